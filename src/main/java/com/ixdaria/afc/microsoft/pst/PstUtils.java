package com.ixdaria.afc.microsoft.pst;

import com.ixdaria.afc.microsoft.pst.ndb.NodeId;

/**
 * Provide helper functions.
 */
public class PstUtils {

    /**
     * Indicate if debugging is enabled
     */
    public static final boolean debugEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.microsoft.pst.debug"));

    /**
     * Set only when the system property com.ixdaria.afc.microsoft.pst.encrypt.disable is "true" in
     * any letter case. An absent property or any other value leaves it false. Like debugEnabled,
     * it is read once when the class loads.
     */
    public static final boolean encryptDisabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.microsoft.pst.encrypt.disable"));

    /**
     * PstBufferFactory.isLittleEndian() returns this value, so changing it changes the byte order
     * reported by every codec using the shared factory.
     */
    protected static boolean defaultFlag = false;

    protected static String defaultTimeZoneId = "GMT"; // Default time zone

    public static String defaultUnicodeCharset = "UTF-16LE"; // Default byte array charset

    // The default code page used to decode Unicode strings
    public static int defaultCodePage = 1200;

    /**
     * Define the default buffer factory to use when creating instances of data block wrapper.
     */
    public static PstBufferFactory bufferFactory = new PstBufferFactory();

    /**
     * Compares two whole arrays. Both must be non-null because their lengths are read first.
     * Arrays of different length are never equal.
     */
    public static boolean arraysEqual(byte[] array1, byte[] array2) {
        return regionEquals(array1, 0, array1.length, array2, 0, array2.length);
    }

    /**
     * True only when the lengths match, both regions fit inside their arrays, and every byte
     * matches. A region running past its array gives false, not an exception. Two zero-length
     * regions are equal.
     */
    public static boolean regionEquals(byte[] array1, int offset1, int len1, byte[] array2, int offset2, int len2) {
        if (len1 != len2 || array1.length < len1 + offset1 || array2.length < len2 + offset2) {
            return false;
        } else {
            for (int i = 0; i < len1; ++i) {
                if (array1[offset1 + i] != array2[offset2 + i]) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Joins the encoded ids with "_". For example, ids whose encode() values are 33 and 65 give
     * "33_65". No ids give an empty string.
     */
    public static String joinNodeIds(NodeId... nodes) {
        StringBuilder builder = new StringBuilder();
        for (NodeId node : nodes) {
            if (builder.length() > 0) {
                builder.append("_");
            }
            builder.append(node.encode());
        }
        return builder.toString();
    }

    /**
     * Print debug message. Debug messages are enabled when com.ixdaria.afc.microsoft.pst.debug is set to true.
     * 
     * @param prefix
     *            the debug message prefix.
     * 
     * @param message
     *            the debug text.
     */
    public static void debugLog(String prefix, String message) {
        // debugEnabled is fixed when the class loads, so setting the property later has no effect.
        if (PstUtils.debugEnabled) {
            System.out.println("[" + prefix + "] " + message);
        }
    }

    /** Little-endian bytes of PST numbers (the byte order of the PST format), as the row and subnode writers take them. */
    public static final class ByteConverter {
        private ByteConverter() {
        }

        /** The 4 bytes of value, low byte first. */
        public static byte[] toBytes(int value) {
            byte[] b = new byte[4];
            for (int i = 0; i < 4; i++) {
                b[i] = (byte) (value >>> (8 * i));
            }
            return b;
        }

        /** The 8 bytes of value, low byte first. */
        public static byte[] toBytes(long value) {
            byte[] b = new byte[8];
            for (int i = 0; i < 8; i++) {
                b[i] = (byte) (value >>> (8 * i));
            }
            return b;
        }
    }
}
