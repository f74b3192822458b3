/*
 * Pairs a primary and a secondary SeekableStream behind getters. Nothing in this class assigns
 * either field.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.io.SeekableStream;

public class BlockStreams
{
    private SeekableStream primary;
    
    private SeekableStream secondary;
    
    public static long UNSET_OFFSET = -2; 
    
    public SeekableStream getPrimary()
    {
        return this.primary;
    }
    
    public SeekableStream getSecondary()
    {
        return this.secondary;
    }
}
