/*
 * Holds a method's name and parameter classes, plus an optional ParameterNameReader whose
 * collected names become an array once it reports complete. A static table maps each primitive
 * type name except void to its one-letter JVM descriptor.
 */
package codegen.bytecode;

import core.Bridge;
import util.Tags;

public final class MethodSignature {
   public static final String TAG = Tags.of(Bridge.class);
   public static final TypeNameMap PRIMITIVE_DESCRIPTORS;
   public ParameterNameReader paramBuilder;
   public boolean resolved;
   public final String name;
   public final Class[] parameterTypes;

   public MethodSignature(String name, Class[] parameterTypes) {
      this.name = name;
      this.parameterTypes = parameterTypes;
      this.paramBuilder = null;
   }

   public final String[] getParameterNames() {
      ParameterNameReader reader = this.paramBuilder;
      String[] names;
      if (reader != null && reader.complete) {
         // entries are stored as ",name", so the leading comma is dropped
         StringBuilder collected = reader.names;
         String joined;
         if (collected.length() != 0) {
            joined = collected.substring(1);
         } else {
            joined = "";
         }

         // For ",a,b" the trimmed "a,b" splits to {"a", "b"}; an empty buffer gives "", and split
         // then returns one empty string rather than an empty array.
         names = joined.split(",");
      } else {
         names = new String[0];
      }

      return names;
   }

   static {
      TypeNameMap descriptors = new TypeNameMap();
      descriptors.put("int", "I");
      descriptors.put("boolean", "Z");
      descriptors.put("byte", "B");
      descriptors.put("char", "C");
      descriptors.put("short", "S");
      descriptors.put("float", "F");
      descriptors.put("long", "J");
      descriptors.put("double", "D");
      PRIMITIVE_DESCRIPTORS = descriptors;
   }
}
