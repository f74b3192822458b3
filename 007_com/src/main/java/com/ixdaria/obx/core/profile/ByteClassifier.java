package com.ixdaria.obx.core.profile;

/**
 * Classifies single bytes against fixed value sets.
 */
public class ByteClassifier
{
    /**
     * Most bytes are ordinary bytes, excluding the filter byte ranges: 0x10 - 0x32 and 0x71
     *
     * @param data byte being tested
     *
     * @return true if ordinary byte
     */
    private static boolean isOrdinaryByte(byte data)
    {
        // Java bytes are signed, so 0x80 to 0xFF are negative and always count as ordinary.
        if (data >= 0x10 && data <= 0x32 || data == 0x71)
            return false;
        else
            return true;
    }

    /**
     * Control byte checking method.
     * Control bytes are 0x12, 0x11, 0x10, 0x21, 0x32 and 0x71
     *
     * @param data byte being tested
     *
     * @return true if a control byte
     */
    private static boolean isControlByte(byte data)
    {
        return
                (0x12 == data) ||
                        (0x11 == data) ||
                        (0x10 == data) ||
                        (0x21 == data) ||
                        (0x32 == data) ||
                        (0x71 == data);
    }

    /**
     * Determine if data is a special byte
     *
     * @param data byte being tested
     *
     * @return true if a special byte
     */
    public static boolean isSpecialByte(byte data)
    {
        // Everything outside 0x10 to 0x32 and 0x71 returns false here. Only 0x10, 0x11, 0x12,
        // 0x21, 0x22, 0x31, 0x32 and 0x71 end up true.
        if (isOrdinaryByte(data))
        {
            return false;
        }

        if (isControlByte(data))
            return true;

        // 0x22 and 0x31 are special bytes as well
        return (0x22 == data) || (0x31 == data);
    }
}
