package com.ixdaria.ani.util;

/**
 * Base64 (RFC 4648, standard alphabet, padded) between bytes and text.
 */
public class Base64
{
    /**
     * @return the encoded text, or null for null data
     */
    public static String encode(byte[] data)
    {
        if (data == null) return null;
        return java.util.Base64.getEncoder().encodeToString(data);
    }

    /**
     * Line breaks and other whitespace in the text are ignored.
     *
     * @return the decoded bytes, or null for null text
     */
    public static byte[] decode(String text)
    {
        if (text == null) return null;
        return java.util.Base64.getMimeDecoder().decode(text);
    }
}
