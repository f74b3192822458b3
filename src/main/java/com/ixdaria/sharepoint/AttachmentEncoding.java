/*
 * Attachment encodings, each mapped to an integer code from 0 to 3 that getValue returns.
 */
package com.ixdaria.sharepoint;

public enum AttachmentEncoding
{
    BinHex(0), UUENCODE(1), AppleSingle(2), AppleDouble(3);

    AttachmentEncoding(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return value;
    }

    private int value;
}
