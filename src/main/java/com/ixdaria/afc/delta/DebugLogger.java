/*
 * Default logger that reports level 0, so level-gated output stays off; log prints to stdout with
 * no added newline.
 */
package com.ixdaria.afc.delta;

public class DebugLogger
{
    public int getDebugLevel()
    {
        return 0;
    }

    public void log(String sLog)
    {
        System.out.print(sLog);
    }
}
