/*
 * Emits JVM bytecode for one method into its own ByteVector, interning every constant it refers to
 * in a SymbolTable shared with other writers. The constructor links the writer into the table's
 * method chain and interns its name, descriptor and exception classes. Each visit method finds or
 * creates a constant-pool entry, then appends the opcode and operand bytes. Forward jumps leave -1
 * placeholders that resolve patches once the target offset is known, so each such label must be
 * resolved after its jumps are written.
 */
package codegen.bytecode;

import androidx.recyclerview.widget.y_2;

import app.browser.Strings;
import codegen.buffer.ByteVector;

public final class MethodWriter {
   public final SymbolTable symbolTable;
   public int exceptionCount;
   public int[] exceptions;
   public int maxLocals;
   public int maxStack;
   public MethodWriter next;
   public final int descriptorIndex;
   public final int nameIndex;
   public final ByteVector code = new ByteVector(7);

   /**
    * Writers join the chain in construction order: the first becomes firstMethod, and each later
    * one is linked from the previous lastMethod. With no exception types, exceptionCount stays 0
    * and exceptions stays null.
    */
   public MethodWriter(SymbolTable symbolTable, String name, String descriptor, String[] exceptionTypes) {
      if (symbolTable.firstMethod == null) {
         symbolTable.firstMethod = this;
      } else {
         symbolTable.lastMethod.next = this;
      }

      symbolTable.lastMethod = this;
      this.symbolTable = symbolTable;
      this.nameIndex = symbolTable.addUtf8(name);
      this.descriptorIndex = symbolTable.addUtf8(descriptor);
      if (exceptionTypes != null && exceptionTypes.length > 0) {
         this.exceptionCount = exceptionTypes.length;
         this.exceptions = new int[this.exceptionCount];

         for(int i = 0; i < this.exceptionCount; ++i) {
            this.exceptions[i] = symbolTable.addClass(exceptionTypes[i]).index;
         }
      }
   }

   /**
    * The table is searched with its memberRefKey, refilled by set with tag 9 (Fieldref), so each
    * owner, name and descriptor gets one entry. Only a miss writes a new one; the opcode then
    * takes that entry's two-byte index.
    */
   public final void visitFieldInsn(String owner, int opcode, String name, String descriptor) {
      SymbolTable table = this.symbolTable;
      Symbol key = table.memberRefKey;
      key.set(owner, 9, name, descriptor);
      Symbol symbol = table.find(key);
      Symbol ownerSymbol;
      if (symbol == null) {
         // The class and name-and-type entries are obtained before the Fieldref bytes are written,
         // so any entries they append come before it, and the new symbol takes the next count.
         ownerSymbol = table.addClass(owner);
         Symbol nameAndType = table.addNameAndType(name, descriptor);
         int ownerIndex = ownerSymbol.index;
         ByteVector pool = table.constantPool;
         pool.putByteShort(9, ownerIndex);
         pool.putShort(nameAndType.index);
         symbol = new Symbol(table.constantPoolCount++, key);
         table.add(symbol);
      }

      ByteVector code = this.code;
      int index = symbol.index;
      code.putByteShort(opcode, index);
   }

   public final void visitInsn(int opcode) {
      this.code.putByte(opcode);
   }

   public final void visitIntInsn(int opcode, int operand) {
      this.code.putByteByte(opcode, operand);
   }

   public final void visitJumpInsn(int opcode, y_2 label) {
      // Only a resolved label gives a backward offset; one below -32768 does not fit a signed
      // two-byte operand, so it is rejected before anything is written. goto_w (200) takes any.
      if (opcode != 200 && (label.a & 2) != 0 && label.b - this.code.length < -32768) {
         throw new UnsupportedOperationException();
      } else {
         this.code.putByte(opcode);
         int length = this.code.length;
         int opcodeOffset = length - 1;
         // 200 is goto_w, which takes a four-byte offset
         boolean wide;
         if (opcode == 200) {
            wide = true;
         } else {
            wide = false;
         }

         // A label whose a lacks the 2 bit gets a -1 placeholder, and label.b receives the opcode
         // offset, the operand position and the width value that resolve tests. A marked label has
         // its offset written at once, counted from the opcode as JVM branches require.
         if ((label.a & 2) == 0) {
            if (wide) {
               label.b(opcodeOffset, length, 536870912);
               this.code.putInt(-1);
            } else {
               label.b(opcodeOffset, length, 268435456);
               this.code.putShort(-1);
            }
         } else if (wide) {
            this.code.putInt(label.b - opcodeOffset);
         } else {
            this.code.putShort(label.b - opcodeOffset);
         }

      }
   }

   /**
    * Sets the 2 bit of label.a and stores the current length in label.b, so later jumps take the
    * direct path. It then patches each pending pair in label.d, c entries long: jump opcode
    * offset, then flagged operand position. Example: opcode at 10, operand at 11, resolve at 30
    * gives delta 20, written as bytes 0 and 20 at 11 and 12.
    */
   public final void resolve(y_2 label) {
      ByteVector code = this.code;
      int offset = code.length;
      byte[] bytes = (byte[])code.data;
      label.a |= 2;
      label.b = offset;

      for(int i = 0; i < label.c; i += 2) {
         int sourceOffset = label.d[i];
         int reference = label.d[i + 1];
         // the top four bits give the width of the placeholder, the rest its position
         int position = reference & 0xfffffff;
         int delta = offset - sourceOffset;
         // Only the two-byte width value selects a two-byte write; any other value is patched as
         // four bytes, big-endian like the rest of the class file.
         if ((reference & 0xf0000000) == 268435456) {
            bytes[position] = (byte)(delta >>> 8);
            bytes[position + 1] = (byte)delta;
         } else {
            bytes[position] = (byte)(delta >>> 24);
            bytes[position + 1] = (byte)(delta >>> 16);
            bytes[position + 2] = (byte)(delta >>> 8);
            bytes[position + 3] = (byte)delta;
         }
      }

   }

   /**
    * Pushes an Integer, String or Type class constant; any other value throws
    * IllegalArgumentException.
    */
   public final void visitLdcInsn(Object value) {
      SymbolTable table = this.symbolTable;
      Symbol symbol;
      if (value instanceof Integer) {
         int intValue = (Integer)value;
         Symbol key = table.integerKey;
         key.tag = 3;
         key.data = intValue;
         // The hash is 3 plus the value with the sign bit cleared, so it stays non-negative even
         // for negative constants.
         key.hash = 3 + intValue & Integer.MAX_VALUE;
         symbol = table.find(key);
         if (symbol == null) {
            table.constantPool.putByte(3);
            table.constantPool.putInt(intValue);
            symbol = new Symbol(table.constantPoolCount++, key);
            table.add(symbol);
         }
      } else if (value instanceof String) {
         String string = (String)value;
         Symbol key = table.stringKey;
         key.set(string, 8, null, null);
         symbol = table.find(key);
         if (symbol == null) {
            // A String entry is tag 8 plus the index of its UTF-8 text, which addUtf8 interns.
            table.constantPool.putByteShort(8, table.addUtf8(string));
            symbol = new Symbol(table.constantPoolCount++, key);
            table.add(symbol);
         }
      } else {
         if (!(value instanceof Type)) {
            throw new IllegalArgumentException(Strings.concat(value, "value "));
         }

         Type type = (Type)value;
         int sort = type.sort;
         char[] buf = type.buf;
         int len = type.len;
         int off = type.off;
         String internalName;
         // getTypeAt gives an object type the slice between 'L' and ';', its internal name, and an
         // array the whole descriptor such as "[I"; either string becomes the class entry's name.
         if (sort == 10) {
            internalName = new String(buf, off, len);
         } else {
            internalName = new String(buf, off, len);
         }

         symbol = table.addClass(internalName);
      }

      int tag = symbol.tag;
      ByteVector code = this.code;
      int index = symbol.index;
      // long and double constants need ldc2_w
      if (tag != 5 && tag != 6) {
         // An index below 256 fits ldc's one-byte operand (18); larger ones need ldc_w (19) with
         // two bytes.
         if (index >= 256) {
            code.putByteShort(19, index);
         } else {
            code.putByteByte(18, index);
         }
      } else {
         code.putByteShort(20, index);
      }
   }

   /**
    * Opcode 185 (invokeinterface) uses an InterfaceMethodref entry, tag 11; every other opcode
    * uses Methodref, tag 10. The entry is found or created as for a field.
    */
   public final void visitMethodInsn(String owner, int opcode, String name, String descriptor) {
      int returnSize = 1;
      boolean isInterface;
      if (opcode == 185) {
         isInterface = true;
      } else {
         isInterface = false;
      }

      SymbolTable table = this.symbolTable;
      int tag;
      if (isInterface) {
         tag = 11;
      } else {
         tag = 10;
      }

      Symbol key = table.memberRefKey;
      key.set(owner, tag, name, descriptor);
      Symbol symbol = table.find(key);
      Symbol ownerSymbol;
      if (symbol == null) {
         ownerSymbol = table.addClass(owner);
         Symbol nameAndType = table.addNameAndType(name, descriptor);
         int ownerIndex = ownerSymbol.index;
         ByteVector pool = table.constantPool;
         pool.putByteShort(tag, ownerIndex);
         pool.putShort(nameAndType.index);
         symbol = new Symbol(table.constantPoolCount++, key);
         table.add(symbol);
      }

      int sizes = symbol.data;
      int index = symbol.index;
      ByteVector code = this.code;
      if (isInterface) {
         // symbol.data packs argument slots shifted left by two with the return slots; zero means
         // not yet computed, and the result is cached there. For "(JLjava/lang/String;)I": 1
         // receiver + 2 for J + 1 object = 4, return 1, so data is 17 and the count byte 4.
         if (sizes == 0) {
            // count the argument slots (plus one for the receiver) and the return slots
            int position = 1;
            int argumentsSize = 1;

            while(true) {
               int next = position + 1;
               char c = descriptor.charAt(position);
               if (c == ')') {
                  char returnType = descriptor.charAt(next);
                  int shifted = argumentsSize << 2;
                  if (returnType == 'V') {
                     returnSize = 0;
                  } else if (returnType == 'D' || returnType == 'J') {
                     returnSize = 2;
                  }

                  sizes = shifted | returnSize;
                  symbol.data = sizes;
                  break;
               }

               if (c == 'L') {
                  while(true) {
                     position = next + 1;
                     if (descriptor.charAt(next) == ';') {
                        break;
                     }

                     next = position;
                  }

                  ++argumentsSize;
               } else if (c == '[') {
                  // An array is one slot whatever its element: skip the brackets and let the
                  // element count it, a long or double element as one slot too.
                  while (descriptor.charAt(next) == '[') {
                     ++next;
                  }

                  if (descriptor.charAt(next) == 'D' || descriptor.charAt(next) == 'J') {
                     --argumentsSize;
                  }

                  position = next;
               } else {
                  if (c != 'D' && c != 'J') {
                     ++argumentsSize;
                  } else {
                     argumentsSize += 2;
                  }

                  position = next;
               }
            }
         }

         code.putByteShort(185, index);
         // invokeinterface takes the two-byte index, the argument count byte and a zero byte.
         code.putByteByte(sizes >> 2, 0);
      } else {
         code.putByteShort(opcode, index);
      }

   }

   /**
    * Interns the class name and writes the opcode with its two-byte class index.
    */
   public final void visitTypeInsn(int opcode, String type) {
      Symbol symbol = this.symbolTable.addClass(type);
      this.code.putByteShort(opcode, symbol.index);
   }

   public final void visitVarInsn(int opcode, int varIndex) {
      ByteVector code = this.code;
      // slots 0-3 have one-byte load/store forms (not for ret)
      if (varIndex < 4 && opcode != 169) {
         int shortOpcode;
         // Loads 21-25 map to four-slot groups from 26, stores 54-58 to groups from 59. Example:
         // aload (25), slot 2 gives (4<<2)+26+2 = 44, aload_2.
         if (opcode < 54) {
            shortOpcode = (opcode - 21 << 2) + 26;
         } else {
            shortOpcode = (opcode - 54 << 2) + 59;
         }

         code.putByte(shortOpcode + varIndex);
      } else if (varIndex >= 256) {
         code.putByte(196);
         code.putByteShort(opcode, varIndex);
      } else {
         code.putByteByte(opcode, varIndex);
      }

   }
}
