/*
 * A HashMap from String keys to String values, with optional initial capacity.
 */
package codegen.bytecode;

import java.util.HashMap;

public final class TypeNameMap extends HashMap<String, String> {
   public TypeNameMap() {
   }

   public TypeNameMap(int initialCapacity) {
      super(initialCapacity);
   }
}
