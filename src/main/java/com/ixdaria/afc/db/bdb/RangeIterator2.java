package com.ixdaria.afc.db.bdb;

import java.util.Iterator;
import java.util.NavigableMap;
import java.util.NoSuchElementException;

/**
 * Row iterator of BlockDB2.list (the 007 form of RowIterator): the rows of the table from minKey
 * up to maxKey, read from the in-memory map or from the disk tree, whichever holds the rows when
 * the iterator is made. A null minKey starts at the first row; a null maxKey gives the rows of
 * minKey alone; IBptree.MAX_KEY sets no upper bound; excludeSameMaxKey leaves out rows whose key
 * equals maxKey. Written for this build, in no file.
 */
class RangeIterator2 implements Iterator<IBptree$IValue>
{
    private final BlockDB2 table;

    private final IBptree$IKey maxKey;

    private final boolean excludeSameMaxKey;

    private final Iterator<?> rows;

    private IBptree$IValue nextRow;

    private boolean pastMaxKey;

    RangeIterator2(BlockDB2 table, IBptree$IKey minKey, IBptree$IKey maxKey, boolean excludeSameMaxKey)
    {
        this.table = table;
        if (maxKey == null)
        {
            // as RowIterator/KeyRangeIterator: a null maxKey is the single key minKey, inclusive
            this.maxKey = minKey;
            this.excludeSameMaxKey = false;
        }
        else
        {
            this.maxKey = maxKey;
            this.excludeSameMaxKey = excludeSameMaxKey;
        }

        synchronized (table)
        {
            if (table.isInMemory())
            {
                NavigableMap<IBptree$IKey, IBptree$IValue> map = table.getMemoryRows();
                rows = (minKey == null ? map : map.tailMap(minKey, true)).values().iterator();
            }
            else
            {
                rows = table.getStorage().range(minKey, this.maxKey, false);
            }
        }
    }

    @Override
    public boolean hasNext()
    {
        if (nextRow != null)
        {
            return true;
        }
        if (pastMaxKey)
        {
            return false;
        }
        synchronized (table)
        {
            table.touch();
            while (rows.hasNext())
            {
                Object o = rows.next();
                IBptree$IValue row = o instanceof TreeValueNode ? ((TreeValueNode) o).getValue() : (IBptree$IValue) o;
                if (row == null)
                {
                    continue;
                }
                if (maxKey != null && maxKey != IBptree.MAX_KEY)
                {
                    int cmp = row.getKey().compareTo(maxKey);
                    if (cmp > 0 || (cmp == 0 && excludeSameMaxKey))
                    {
                        // keys come in ascending order: the first key out of range ends the rows
                        pastMaxKey = true;
                        return false;
                    }
                }
                nextRow = row;
                return true;
            }
        }
        pastMaxKey = true;
        return false;
    }

    @Override
    public IBptree$IValue next()
    {
        if (!hasNext())
        {
            throw new NoSuchElementException();
        }
        IBptree$IValue row = nextRow;
        nextRow = null;
        return row;
    }
}
