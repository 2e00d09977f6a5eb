/*
 * Packs ints little-endian into byte arrays and converts between bytes and lowercase two-digit
 * hex; encodeHex returns null for null or empty input.
 */
package com.galsaza.utils;

public final class ByteUtils {

    /**
     * Reads bytes 4 to 7 low byte first; masking undoes byte sign extension, so 01 02 00 00 gives
     * 513.
     */
    public static int readInt(byte[] buffer) {
        return buffer[4] & 0xff |
               buffer[5] << 8 & 0xff00 |
               buffer[6] << 16 & 0xff0000 |
               buffer[7] << 24 & 0xff000000;
    }

    /**
     * Each hex pair becomes one byte, and an odd trailing digit is dropped; a pair that fails to
     * parse prints a trace and leaves that byte 0.
     */
    public static String decodeHexString(String s) {
        byte[] bytes = new byte[s.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            try {
                bytes[i] = (byte) (Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16) & 0xff);
            } catch (Exception err) {
                err.printStackTrace();
            }
        }
        try {
            s = new String(bytes, "utf-8");
        } catch (Exception err) {
            err.printStackTrace();
        }
        return s;
    }

    /**
     * Writes location to location+3 low byte first, so 513 becomes 01 02 00 00, which readInt
     * reads back at offset 4.
     */
    public static void writeInt(byte[] buffer, int location, int value) {
        buffer[location] = (byte) (value & 0xff);
        buffer[location + 1] = (byte) ((0xff00 & value) >> 8);
        buffer[location + 2] = (byte) ((0xff0000 & value) >> 16);
        buffer[location + 3] = (byte) ((0xff000000 & value) >> 24);
    }

    public static String encodeHex(byte[] bytes) {
        StringBuilder buf = new StringBuilder("");
        if (bytes == null || bytes.length <= 0) {
            return null;
        }
        for (int i = 0; i < bytes.length; i++) {
            String hex = Integer.toHexString(bytes[i] & 0xFF);
            if (hex.length() < 2) {
                buf.append(0);
            }
            buf.append(hex);
        }
        return buf.toString();
    }
}
