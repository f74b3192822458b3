/*
 * Holds the indexes of one '[' and the first ']' after it within a line.
 */
package com.ixdaria.obx.rpt;

class BracketRange
{
    int start = 0;
    int end   = 0;

    public BracketRange(int start, int end)
    {
        this.start = start;
        this.end = end;
    }
}
