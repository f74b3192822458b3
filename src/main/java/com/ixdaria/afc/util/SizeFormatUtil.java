package com.ixdaria.afc.util;

public class SizeFormatUtil
{
    public static String formatSize(final long pSize)
    {
        // Defaults to a precision of 2 and the unit suffix "B".
        return NumberUtil.formatWithUnit(pSize, 2, 0, "B");
    }

    /**
     * Format an amount of bytes into a readable size string.
     *
     * @param pSize The amount of bytes to format into a readable string.
     * @param pPrecision The precision used for the formatting.
     * @return A readable size string.
     */
    public static String formatSize(final long pSize, final int pPrecision)
    {
        return NumberUtil.formatWithUnit(pSize, pPrecision, 0, "B");
    }
}
