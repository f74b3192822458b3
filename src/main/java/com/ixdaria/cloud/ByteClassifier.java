package com.ixdaria.cloud;

public class ByteClassifier {

    /**
     * A byte is safe unless it is in 0x10 ~ 0x32 or is 0x71.
     */
    private static boolean isSafeByte(byte b) {
        // Java bytes are signed, so every byte from 0x80 up is negative and counts as safe.
        if ((b >= 0x10 && b <= 0x32) || b == 0x71) {
            // exclude those 0x10 ~ 0x32 and 0x71 from safe
            return false;
        }
        else {
            return true;
        }
    }

    /**
     * Control bytes: 0x10, 0x11, 0x12, 0x21, 0x32 and 0x71.
     */
    private static boolean isControlByte(byte b) {
        return b == 0x12 || b == 0x11 || b == 0x10 || b == 0x21 || b == 0x32 || b == 0x71;
    }

    /**
     * A byte is allowed if it is not a safe byte and it is either a control byte, 0x22 or 0x31.
     *
     * @param b
     *            byte
     *
     * @return true if it is allowed
     */
    public static boolean isAllowedByte(byte b) {
        // Only unsafe bytes can be allowed. The allowed set is 0x10, 0x11, 0x12, 0x21, 0x22, 0x31,
        // 0x32 and 0x71; for example, 0x20 is unsafe but still rejected.
        if (isSafeByte(b)) {
            return false;
        }

        return isControlByte(b) || 0x22 == b || 0x31 == b;
    }
}
