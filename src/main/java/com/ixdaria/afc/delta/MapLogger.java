/*
 * Minimal logger whose level is fixed at zero and which prints messages to standard output with no
 * added newline.
 */
package com.ixdaria.afc.delta;

public class MapLogger
{
    public int getLevel()
    {
        return 0;
    }

    public void print(String MSG)
    {
        System.out.print(MSG);
    }
}
