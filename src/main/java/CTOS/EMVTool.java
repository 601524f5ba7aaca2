/*
 * Holds static helpers: reading a byte as unsigned, and writing hex dumps or integers to the debug
 * log through android.util.Log.
 */
package CTOS;

import android.util.Log;

// Helpers shared by the library's classes.
class EMVTool {

    static class UnsignedConverter {

        /**
         * Masking drops the sign extension: (byte) 0xF0 is -16, and -16 & 0xFF is 240.
         */
        static int unsignedByteToInt(byte b) {
            return (b & 0xFF);
        }
    }

    static class Debugger {

        static void addHex(String tag, String text, byte[] data, int length) {
            addHex(tag, text, data, 0, length);
        }

        /**
         * offset + length must not pass the end of data, or the indexing throws.
         */
        static void addHex(String tag, String text, byte[] data, int offset, int length) {
            StringBuilder sb = new StringBuilder(text);
            for (int i = 0; i < length; i++) {
                sb.append(String.format("%02X ", data[offset + i]));
            }
            Log.d(tag, sb.toString());
        }

        static void addINT(String tag, String text, int value) {
            Log.d(tag, text + value);
        }
    }
}
