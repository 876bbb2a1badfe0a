#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (target/aars/main, target/aars/test), puts their classes where
# kotlinc, javac and surefire see them, then makes R and the resource package with Debian's aapt.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar-unpacked" "$T/generated-sources/r"
mkdir -p "$T/aar-unpacked" "$T/generated-sources/r" "$T/classes" "$T/test-classes" "$T/generated-test-resources/com/android/tools"

res_args=()
packages=()
unpack() { # aar, classes folder
  local dir="$T/aar-unpacked/$(basename "$1" .aar)" jar
  unzip -qo "$1" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
  done
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  if [ -d "$dir/res" ]; then
    # aapt v1 knows neither android:lStar (API 31) nor <id name="x"/>; keep their R fields all the same
    { grep -rl 'android:lStar\|<id name=' "$dir/res" || true; } | xargs -r sed -i \
      -e 's#<attr name="android:lStar"/>#<attr name="android_lStar" format="reference|string|color|dimension|boolean|integer|float|fraction"/>#' \
      -e 's#<id name="\([^"]*\)"/>#<item name="\1" type="id"/>#g'
    res_args+=(-S "$dir/res")
  fi
}
for aar in "$T"/aars/main/*.aar; do unpack "$aar" "$T/classes"; done
for aar in "$T"/aars/test/*.aar; do
  [ -f "$T/aars/main/$(basename "$aar")" ] || unpack "$aar" "$T/test-classes"
done

extra=$(printf '%s\n' "${packages[@]}" | grep -v '^com.solsatia.lingxiliulanqiapp$' | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -A src/main/assets -I "$FRAMEWORK" -J "$T/generated-sources/r" --extra-packages "$extra" -F "$T/resources.ap_"

cat > "$T/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.solsatia.lingxiliulanqiapp
PROPS
