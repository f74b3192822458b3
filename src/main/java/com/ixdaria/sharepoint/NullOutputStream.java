package com.ixdaria.sharepoint;

import java.io.OutputStream;

/**
 * OutputStream that discards all written data
 *
 */
class NullOutputStream extends OutputStream
{
    /**
     * The base OutputStream's array writes end up here one byte at a time, so all data is dropped.
     */
    @Override
    public void write(int b)
    {
        //do nothing
    }
}
