package com.ixdaria.obx.cxp.cloud;

import java.util.BitSet;

/**
 * A set of flags keyed by enum ordinals, which can be converted to and from a long value.
 */
class FlagSet
{

    private final BitSet bits = new BitSet();

    /**
     * Clear all the bits in this FlagSet.
     */
    public void clear()
    {
        bits.clear();
    }

    /**
     * Sets the bit corresponding to the given key either to true or false.
     */
    public void setFlag(Enum key, boolean value)
    {
        // The bit index is the enum ordinal, so reordering enum constants changes the stored long
        // value.
        bits.set(key.ordinal(), value);
    }

    /**
     * Checks whether the bit corresponding to the given key is true.
     *
     * @return value of the bit
     */
    public boolean isFlagSet(Enum key)
    {
        return bits.get(key.ordinal());
    }

    /**
     * Gets the value of the first 64 bits of this bit set as a long.
     */
    public long toLong()
    {
        // Only the lowest 64 bits survive; ordinals of 64 or more are lost.
        return isEmpty() ? 0 : bits.toLongArray()[0];
    }

    /**
     * Backs this bit set with the given long.
     */
    protected void fromLong(long value)
    {
        // Unsigned shift ends the loop even for negative values; e.g. 5 sets bits 0 and 2.
        bits.clear();
        for (int i = 0; value != 0; i++, value >>>= 1)
        {
            if (value % 2 != 0)
                bits.set(i);
        }
    }

    private boolean isEmpty()
    {
        return bits.isEmpty();
    }
}
