/*
 * Pairs a transfer buffer size, 131072 (128 × 1024) by default, with a DeltaConfig built from that
 * class's own defaults.
 */
package com.ixdaria.cbs;

public class TransferConfig
{
    private int bufferSize;
    private DeltaConfig deltaConfig;

    public TransferConfig()
    {
        this(131072, new DeltaConfig());
    }

    public TransferConfig(int bufferSize, DeltaConfig deltaConfig)
    {
        this.bufferSize = bufferSize;
        this.deltaConfig = deltaConfig;
    }

    public int getBufferSize()
    {
        return bufferSize;
    }


    public void setBufferSize(int bufferSize)
    {
        this.bufferSize = bufferSize;
    }

    public DeltaConfig getDeltaConfig()
    {
        // Returns the held instance, so setters called on it change this configuration.
        return deltaConfig;
    }
}
