/*
 * Package-private, mutable pair of int positions, start and end, both zero until the constructor
 * sets them.
 */
package com.ixdaria.backup.cmd;

class BracketRange
{
    int start = 0;
    int end = 0;

    public BracketRange(int start, int end)
    {
        this.start = start;
        this.end = end;
    }
}
