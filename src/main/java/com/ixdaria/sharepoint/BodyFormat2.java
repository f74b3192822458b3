/*
 * Body format choices, each carrying a fixed integer code returned by getValue.
 */
package com.ixdaria.sharepoint;

public enum BodyFormat2
{
    TextOnly(0x0003), HtmlOnly(0x0007), TextAndHtml(0x000B);

    BodyFormat2(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return value;
    }

    private int value;
}
