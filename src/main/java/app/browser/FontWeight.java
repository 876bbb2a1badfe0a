/*
 * A value type for a font weight in the range 1 to 1000, ordered, hashed and compared for equality
 * by its number alone. NORMAL (400) and SEMI_BOLD (600) are the constants ActionLambda kind 0
 * uses, with 600 as its bold threshold.
 */
package app.browser;

import app.lang.NullChecks;
import app.lists.ArrayExt;

public final class FontWeight implements Comparable {
    public static final FontWeight NORMAL;
    public static final FontWeight SEMI_BOLD;
    public final int weight;

    static {
        // Builds the nine standard weights 100 to 900; only 400 and 600 are kept in fields.
        FontWeight fontWeight = new FontWeight(400);
        NORMAL = fontWeight;
        FontWeight fontWeight2 = new FontWeight(100);
        FontWeight fontWeight3 = new FontWeight(200);
        FontWeight fontWeight4 = new FontWeight(300);
        FontWeight fontWeight5 = new FontWeight(500);
        SEMI_BOLD = new FontWeight(600);
        FontWeight fontWeight6 = new FontWeight(700);
        FontWeight fontWeight7 = new FontWeight(800);
        ArrayExt.asList(new FontWeight[]{fontWeight2, fontWeight3, fontWeight4, fontWeight, fontWeight5, SEMI_BOLD, fontWeight6, fontWeight7, new FontWeight(900)});
    }

    public FontWeight(int weight) {
        this.weight = weight;
        // Bounds are inclusive: 1 and 1000 are accepted, while 0 or 1001 throw
        // IllegalArgumentException with the value appended to the message.
        if (1 > weight || weight >= 1001) {
            throw new IllegalArgumentException(MessageText.withValue(weight, "Font weight can be in range [1, 1000]. Current value: ").toString());
        }
    }

    @Override
    public final int compareTo(Object obj) {
        return NullChecks.compare(this.weight, ((FontWeight) obj).weight);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FontWeight)) {
            return false;
        }
        // Equality depends only on the number, so new FontWeight(400) equals NORMAL; this is why
        // kind 0 compares with areEqual rather than by identity.
        return this.weight == ((FontWeight) obj).weight;
    }

    public final int hashCode() {
        return this.weight;
    }

    public final String toString() {
        return "FontWeight(weight=" + this.weight + ")";
    }
}
