/*
 * Adds two fixed column width tables; rotateIfNeeded just returns the default one, and both
 * methods return the shared arrays themselves, not copies.
 */
package com.ixdaria.obx.rpt;

public class ReportLayout extends LogParser
{
    private static int[] defaultWidths = { 30, 30, 70, 55, 365 };
    private static int[] summaryWidths = { 25, 55, 25, 310, 70, 65 };

    /**
     * Return the default column widths.
     */
    public static int[] rotateIfNeeded()
    {
        return defaultWidths;
    }

    public static int[] getSummaryWidths()
    {
        return summaryWidths;
    }
}
