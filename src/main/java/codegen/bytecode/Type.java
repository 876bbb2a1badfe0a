/*
 * Describes a JVM type as a sort code plus, for object and array types, a slice of a char buffer
 * holding its descriptor. getTypeAt reads one descriptor at an offset. Primitive letters return
 * shared constants, 'L' or any unmatched letter yields sort 10 over the text between it and ';',
 * and '[' yields sort 9 over the whole array descriptor. getClassName turns a Type back into a
 * source-style name, calling getTypeAt again for an array's element.
 */
package codegen.bytecode;

public final class Type {
   /**
    * Primitive constants have no buffer; getClassName names them by sort alone and never reads
    * their off or len.
    */
   public static final Type BOOLEAN_TYPE = new Type(1, null, 1509950721, 1);
   public static final Type BYTE_TYPE = new Type(3, null, 1107297537, 1);
   public static final Type CHAR_TYPE = new Type(2, null, 1124075009, 1);
   public static final Type DOUBLE_TYPE = new Type(8, null, 1141048066, 1);
   public static final Type FLOAT_TYPE = new Type(6, null, 1174536705, 1);
   public static final Type INT_TYPE = new Type(5, null, 1224736769, 1);
   public static final Type LONG_TYPE = new Type(7, null, 1241579778, 1);
   public static final Type SHORT_TYPE = new Type(4, null, 1392510721, 1);
   public static final Type VOID_TYPE = new Type(0, null, 1443168256, 1);
   public final char[] buf;
   public final int len;
   public final int off;
   public final int sort;

   public Type(int sort, char[] buf, int off, int len) {
      this.sort = sort;
      this.buf = buf;
      this.off = off;
      this.len = len;
   }

   /**
    * The buffer is kept, not copied, so it must not change while the returned Type is in use.
    */
   public static Type getTypeAt(int offset, char[] chars) {
      char c = chars[offset];
      if (c != 'F') {
         if (c != 'S') {
            if (c != 'V') {
               if (c != 'I') {
                  if (c != 'J') {
                     if (c != 'Z') {
                        if (c != '[') {
                           switch(c) {
                           case 'B':
                              return BYTE_TYPE;
                           case 'C':
                              return CHAR_TYPE;
                           case 'D':
                              return DOUBLE_TYPE;
                           default:
                              // For "Ljava/lang/String;" the scan stops at the ';' at index 17,
                              // giving off 1 and len 16, the text java/lang/String. Without a ';'
                              // the scan runs past the array and throws.
                              int length = 1;

                              while(chars[offset + length] != ';') {
                                 ++length;
                              }

                              return new Type(10, chars, offset + 1, length - 1);
                           }
                        } else {
                           // For "[[I" two brackets are counted, 'I' is not 'L', so the Type spans
                           // 3 chars from offset; for "[Ljava/lang/String;" the scan reaches the
                           // ';' at 18, giving len 19.
                           int length;
                           for(length = 1; chars[offset + length] == '['; ++length) {
                           }

                           int end = length;
                           if (chars[offset + length] == 'L') {
                              do {
                                 ++length;
                              } while(chars[offset + length] != ';');

                              end = length;
                           }

                           return new Type(9, chars, offset, end + 1);
                        }
                     } else {
                        return BOOLEAN_TYPE;
                     }
                  } else {
                     return LONG_TYPE;
                  }
               } else {
                  return INT_TYPE;
               }
            } else {
               return VOID_TYPE;
            }
         } else {
            return SHORT_TYPE;
         }
      } else {
         return FLOAT_TYPE;
      }
   }

   public static Type getType(String descriptor) {
      return getTypeAt(0, descriptor.toCharArray());
   }

   public final String getClassName() {
      String name;
      switch(sort) {
      case 0:
         name = "void";
         break;
      case 1:
         name = "boolean";
         break;
      case 2:
         name = "char";
         break;
      case 3:
         name = "byte";
         break;
      case 4:
         name = "short";
         break;
      case 5:
         name = "int";
         break;
      case 6:
         name = "float";
         break;
      case 7:
         name = "long";
         break;
      case 8:
         name = "double";
         break;
      case 9:
         // For "[[I" the element starts at 2 and is int, and two dimensions give "int[][]".
         int elementStart = 1;

         while(buf[off + elementStart] == '[') {
            ++elementStart;
         }

         Type elementType = getTypeAt(elementStart + off, buf);
         StringBuilder builder = new StringBuilder(elementType.getClassName());
         int dimensions = 1;

         while(buf[off + dimensions] == '[') {
            ++dimensions;
         }

         while(dimensions > 0) {
            builder.append("[]");
            --dimensions;
         }

         name = builder.toString();
         break;
      case 10:
      default:
         // An object's internal name has its slashes turned to dots, so java/lang/String becomes
         // java.lang.String; unknown sorts take this path too.
         name = (new String(buf, off, this.len)).replace('/', '.');
      }

      return name;
   }
}
