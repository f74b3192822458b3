/*
 * Stores on/off flags for the constants of an enum in a BitSet indexed by each constant's ordinal,
 * and converts the set to and from a single long whose bit n holds the flag for ordinal n. The
 * remaining getters and setters are aliases over the same bits.
 */
package com.ixdaria.obx.cxp.cloud;

import java.util.BitSet;

class BackupSet$AbstractShortcutSettings<T extends Enum<T>>
{
    private final BitSet bits = new BitSet();

    public void clear()
    {
        bits.clear();
    }

    public void setFlag(T option, boolean flag)
    {
        bits.set(option.ordinal(), flag);
    }

    public boolean isFlagSet(T option)
    {
        return bits.get(option.ordinal());
    }

    public long toLongValue()
    {
        if (isEmpty())
        {
            return 0L;
        }
        // Only the first 64-bit word is returned, so flags for ordinals 64 and above are dropped
        // from the long.
        long[] longs = bits.toLongArray();
        return longs[0];
    }

    protected void setFromLong(long value)
    {
        bits.clear();
        int currentBit = 0;
        while (value != 0L)
        {
            // Example: 5 (binary 101) sets bits 0 and 2. The unsigned shift moves in zeros, so a
            // negative value also reaches 0 within 64 steps, and its sign bit becomes bit 63.
            if ((value % 2L) != 0L)
            {
                bits.set(currentBit);
            }
            ++currentBit;
            value = value >>> 1;
        }
    }

    private boolean isEmpty()
    {
        return bits.isEmpty();
    }

    // Members the v10 callers use (BackupSet, EditSource, EditUser, DefaultBackupSets, the GUI panels).
    public void reset()
    {
        clear();
    }

    public long getValue()
    {
        return toLongValue();
    }

    public long toValue()
    {
        return toLongValue();
    }

    public long getIncludes()
    {
        return toLongValue();
    }

    public void setValue(long value)
    {
        setFromLong(value);
    }

    public void copyFrom(BackupSet$AbstractShortcutSettings<T> other)
    {
        setFromLong(other.toLongValue());
    }

    public boolean isIncluded(T option)
    {
        return isFlagSet(option);
    }

    public void setIncluded(T option, boolean flag)
    {
        setFlag(option, flag);
    }

    public boolean isEnabled(T option)
    {
        return isFlagSet(option);
    }

    public void setEnabled(T option, boolean flag)
    {
        setFlag(option, flag);
    }

    public void setShortcut(T option, boolean flag)
    {
        setFlag(option, flag);
    }

    public void setSelected(T option, boolean flag)
    {
        setFlag(option, flag);
    }
}
