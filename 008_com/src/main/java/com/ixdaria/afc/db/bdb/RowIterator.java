/*
 * Iterates rows of a BlockDB table, either one given row or the keys between minKey and maxKey. It
 * delegates to a memory-based or disk-based iterator, chosen from table.isInMemory(). Every
 * hasNext, nextRow and remove call locks the table, records activity on it, and replaces the
 * delegate if the table has moved between memory and disk since the last call. The delegates
 * receive this object, whose package-visible fields hold the key range, the exclusion flag and the
 * current key and value.
 */
package com.ixdaria.afc.db.bdb;

import com.ixdaria.afc.util.DateUtil;

import java.text.MessageFormat;
import java.util.Iterator;

/**
 * <p>
 * An iterator that returns values from the database.
 * </p>
 */
public class RowIterator implements BlockDBConstants, Iterator
{
    /**
     * Set by each constructor and replaced only inside the synchronized methods below.
     */
    private Iterator<IBptree$IValue> delegate; // Note this is NOT instantiated here !

    BlockDB table;
    
    IBptree$IKey minKey;
    IBptree$IKey maxKey;
    boolean excludeSameMaxKey;
    /**
     * Current key and value start as null; this class itself reads them only in toString.
     */
    IBptree$IKey currentKey = null;
    IBptree$IValue currentValue = null;

    /**
     * A single-row delegate is never swapped, because the checks below match only the memory and
     * disk delegate types.
     */
    public RowIterator(BlockDB table, IBptree$IValue single)
    {
        this.table = table;
        delegate = new SingleRowIterator(this,single);
        table.setLastActivity();
    }

    public RowIterator(BlockDB table, IBptree$IKey minKey, IBptree$IKey maxKey,
            boolean excludeSameMaxKey)
    {
        this.table = table;
        this.minKey = minKey;
        this.maxKey = maxKey;
        this.excludeSameMaxKey = excludeSameMaxKey;
        // The delegate type follows where the table's data lives when the iterator is built.
        if (table.isInMemory())
            delegate = new MemoryRowIterator(this);
        else
            delegate = new DiskRowIterator(this);
        table.setLastActivity();
    }

    @Override
    public boolean hasNext()
    {
        synchronized (table)
        {
            table.setLastActivity();
            
            // The table can move between memory and disk after this iterator was made, so the
            // delegate is rebuilt to match; the new one is given this object and its fields.
            if (delegate instanceof DiskRowIterator && table.isInMemory())
            {
                if (debug)
                    System.out.println(DateUtil.getTimestamp()
                            + "[RowIterator.hasNext]["
                            + table.getTablePath()
                            + "] Switching to RowIterator.Memory");
                delegate = new MemoryRowIterator(this);
            }
            else if (delegate instanceof MemoryRowIterator && !table.isInMemory())
            {
                if (debug)
                    System.out.println(DateUtil.getTimestamp()
                            + "[RowIterator.hasNext]["
                            + table.getTablePath()
                            + "] Switching to RowIterator.Disk");
                delegate = new DiskRowIterator(this);
            }
    
            return delegate.hasNext();
        }
    }

    public IBptree$IValue nextRow()
    {
        synchronized (table)
        {
            table.setLastActivity();
            
            // Same switch as in hasNext, so the next row comes from a delegate that matches the
            // table's current state.
            if (delegate instanceof DiskRowIterator && table.isInMemory())
            {
                if (debug)
                    System.out.println(DateUtil.getTimestamp()
                            + "[RowIterator.next][" + table.getTablePath()
                            + "] Switching to RowIterator.Memory");
                delegate = new MemoryRowIterator(this);
            }
            else if (delegate instanceof MemoryRowIterator
                    && !table.isInMemory())
            {
                if (debug)
                    System.out.println(DateUtil.getTimestamp()
                            + "[RowIterator.next][" + table.getTablePath()
                            + "] Switching to RowIterator.Disk");
                delegate = new DiskRowIterator(this);
            }
    
            return (IBptree$IValue) delegate.next();
        }
    }

    @Override
    public void remove()
    {
        synchronized (table)
        {
            table.setLastActivity();
            
            // Same switch again, so the removal goes through a delegate that matches the table's
            // current state.
            if (delegate instanceof DiskRowIterator && table.isInMemory())
            {
                if (debug)
                    System.out.println(DateUtil.getTimestamp()
                            + "[RowIterator.remove]["
                            + table.getTablePath()
                            + "] Switching to RowIterator.Memory");
                delegate = new MemoryRowIterator(this);
            }
            else if (delegate instanceof MemoryRowIterator
                    && !table.isInMemory())
            {
                if (debug)
                    System.out.println(DateUtil.getTimestamp()
                            + "[RowIterator.remove]["
                            + table.getTablePath()
                            + "] Switching to RowIterator.Disk");
                delegate = new DiskRowIterator(this);
            }
    
            delegate.remove();
        }
    }

    @Override
    public String toString()
    {
        String sDesc = "[RowIterator.toString] bdb={0} ibptkeyMin={1} ibptkeyMax={2} bExcludeSameMaxKey={3} ibptkeyCurrent={4} ibptvalCurrent={5} itr={6}";
        sDesc = MessageFormat.format(sDesc,
                new String[] {
                        table.getTablePath(),
                        minKey == null ? "null" : minKey.toString(),
                        maxKey == null ? "null" : maxKey.toString(),
                        Boolean.valueOf(excludeSameMaxKey).toString(),
                        currentKey == null ? "null" : currentKey.toString(),
                        currentValue == null ? "null"
                                : currentValue.toString(),
                        delegate == null ? "null" : delegate.toString() });

        return sDesc;
    }

    /**
     * Untyped Iterator entry point; it forwards to nextRow, so callers get the same locking and
     * delegate switching.
     */
    @Override
    public Object next()
    {
        return nextRow();
    }
}
