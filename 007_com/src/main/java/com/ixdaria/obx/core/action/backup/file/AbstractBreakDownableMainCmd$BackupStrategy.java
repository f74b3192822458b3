/*
 * Three backup strategies, each fixing a minimal heap size as a power of two, a buffer budget in
 * 256 MB units, and a CPU factor. MINIMAL needs 1 GiB of heap and buffers 256 MB; NORMAL needs 2
 * GiB and buffers 768 MB; MAXIMAL needs 4 GiB and buffers 2 GiB.
 */
package com.ixdaria.obx.core.action.backup.file;

public enum AbstractBreakDownableMainCmd$BackupStrategy
{
    MINIMAL(30, 1, 0.7),
    NORMAL(31, 3, 1.0),
    MAXIMAL(32, 8, 1.4);

    protected int iMinimalXmxBitSize;
    protected int iMemoryMultipleOf256MB;
    protected double dFactor;

    private AbstractBreakDownableMainCmd$BackupStrategy(int iMinimalXmxBitSize, int iMemoryMultipleOf256MB, double dFactor)
    {
        this.iMinimalXmxBitSize = iMinimalXmxBitSize;
        this.iMemoryMultipleOf256MB = iMemoryMultipleOf256MB;
        this.dFactor = dFactor;
    }

    public long getMinimalXmxRequired()
    {
        // Shifts 1 by the stored bit count, so 30 gives 1073741824 bytes.
        return 1L << iMinimalXmxBitSize;
    }

    public long getMemoryForBuffering()
    {
        // A multiple of 256 MB, so NORMAL's 3 gives 805306368 bytes.
        return 268435456L * iMemoryMultipleOf256MB;
    }

    public double getFactor()
    {
        return dFactor;
    }

    /**
     * Maps an ordinal in declaration order: 0 is MINIMAL, 1 is NORMAL, 2 is MAXIMAL, and 3 or
     * higher throws IllegalArgumentException.
     */
    public static AbstractBreakDownableMainCmd$BackupStrategy getInstance(int i)
    {
        if (AbstractBreakDownableMainCmd$BackupStrategy.values().length > i)
        {
            return AbstractBreakDownableMainCmd$BackupStrategy.values()[i];
        }
        else
        {
            throw new IllegalArgumentException("[BackupStrategy.getInstance] Unknown BackupStrategy of ordinal " + i);
        }
    }
}
