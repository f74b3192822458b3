package com.ixdaria.afc.db.tmp.cache;

import com.ixdaria.afc.db.tmp.Row2;

/**
 * Keeps the bulky part of a cached row (B, the booster row) apart from the row itself (T): the
 * disk tier of a TemporaryCacheTable stores B rows in booster tables of at most maxRowsPerTable
 * rows and reuses a table once minReuseRows of its rows are free; the row keeps only the id of
 * its booster. Subclasses say how a row and its booster row convert (007 ChunkDataBooster).
 * Written for this build, in no file.
 */
public abstract class CacheBooster<B extends Row2<B>, T extends Row2<T>>
{
    protected final Class<B> boosterClass;
    protected final int maxRowsPerTable;
    protected final int minReuseRows;
    protected final boolean limitSize;

    protected CacheBooster(Class<B> boosterClass, int maxRowsPerTable, int minReuseRows, boolean limitSize)
    {
        this.boosterClass = boosterClass;
        this.maxRowsPerTable = maxRowsPerTable;
        this.minReuseRows = minReuseRows;
        this.limitSize = limitSize;
    }

    public Class<B> getBoosterClass()
    {
        return boosterClass;
    }

    public int getMaxRowsPerTable()
    {
        return maxRowsPerTable;
    }

    public int getMinReuseRows()
    {
        return minReuseRows;
    }

    public boolean isLimitSize()
    {
        return limitSize;
    }

    /** The booster row holding the bulky part of the row. */
    protected abstract B toBoosterRow(T row);

    /** Puts the bulky part kept in the booster row back into the row. */
    protected abstract void fromBoosterRow(B booster, T row);

    protected abstract int getBoosterId(T row);

    protected abstract void setBoosterId(T row, int id);
}
