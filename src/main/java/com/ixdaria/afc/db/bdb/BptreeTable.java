/*
 * Operations a B+ tree table offers: iteration and range listing, lookup of the first value for a
 * key, insertion, update and deletion of values, and commit, close and removal of the whole table.
 */
package com.ixdaria.afc.db.bdb;

import java.util.Iterator;

public interface BptreeTable extends BlockDBConstants
{
    public abstract Iterator<IBptree$IValue> iterator();

    public abstract void updateLockFile();

    public abstract String getTablePath();

    public abstract boolean isActive();

    public abstract Iterator<IBptree$IValue> list(IBptree$IKey from, IBptree$IKey to, boolean isMinInclusive);

    public abstract IBptree$IValue getFirst(IBptree$IKey iKey);

    public abstract void insert(IBptree$IKey iKey, IBptree$IValue value);

    public abstract void update(IBptree$IValue oldSv, IBptree$IValue newSv);

    public abstract void delete(IBptree$IValue vRow);

    public abstract void deleteTable();

    public abstract void commit();

    public abstract void close();
}
