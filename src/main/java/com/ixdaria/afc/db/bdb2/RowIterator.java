/*
 * Iterates the rows of a BlockDB within a key range, or returns one given row. For a range, it
 * delegates to an in-memory or on-disk iterator according to the database's current mode. Each
 * call holds the database's lock, checks the mode again and, if the mode has changed, builds a new
 * delegate of the other kind. The new delegate resumes from the shared currentKey. Every call also
 * records an access on the database.
 */
package com.ixdaria.afc.db.bdb2;

import com.ixdaria.afc.db.bdb.IBptree$IKey;
import com.ixdaria.afc.util.DateUtil;

import java.util.Iterator;

/**
 * Iterator of rows in a BDB
 */
public class RowIterator
implements IBptreeConstants,
    Iterator {
    /**
     * These package-private fields are read and written directly by the delegate iterators.
     */
    BlockDB db;
    IBptree$IKey keyMin;
    /**
     * In memory mode, IBptree.MAX_KEY means no upper bound, and null means only rows at the start
     * key.
     */
    IBptree$IKey keyMax;
    boolean excludeSameMaxKey;

    /**
     * Resume point written by the delegates. It starts as null, so the first delegate begins at
     * keyMin.
     */
    IBptree$IKey currentKey = null;
    IBptree$IValue currentValue = null;

    private Iterator<IBptree$IValue> activeIterator;

    /**
     * These flags are passed to the disk scan only; the memory delegate does not read them.
     */
    byte boundFlagMin;
    byte boundFlagMax;

    /**
     * Create RowIterator with min and max IKey(s).
     *
     * @param bdb_  BlockDB
     * @param keyMin_  IKey
     * @param keyMax_  IKey
     * @param excludeSameMaxKey_  rows with the same maxkey as supplied will not be returned
     * @param boundFlagMin_  bound flag of the minimum key
     * @param boundFlagMax_  bound flag of the maximum key
     */
    public RowIterator(final BlockDB bdb_,
                       final IBptree$IKey keyMin_,
                       final IBptree$IKey keyMax_,
                       final boolean excludeSameMaxKey_,
                       final byte boundFlagMin_,
                       final byte boundFlagMax_) {
        this.db = bdb_;
        this.keyMin = keyMin_;
        this.keyMax = keyMax_;
        this.excludeSameMaxKey = excludeSameMaxKey_;
        this.boundFlagMin = boundFlagMin_;
        this.boundFlagMax = boundFlagMax_;

        // The mode at construction picks the first delegate.
        if (this.db.isMemoryMode()) {
            this.activeIterator = new RowIterator$Memory(this);

        }
        else {
            this.activeIterator = new RowIterator$Disk(this);
        }
        this.db.updateLastAccess();
    }

    /**
     * Create RowIterator to only return a single row.
     *
     * @param bdb_  BlockDB
     * @param ibptval_  IValue
     */
    public RowIterator(final BlockDB bdb_,
                       final IBptree$IValue ibptval_) {
        this.db = bdb_;
        // The range fields stay unset. A Single delegate matches neither switch test, so it is
        // never replaced.
        this.activeIterator = new RowIterator$Single(this, ibptval_);
        this.db.updateLastAccess();
    }

    /**
     * Returns true if there are more rows.
     *
     * @return boolean
     */
    public boolean hasNext() {
        // hasNext, next and remove all lock on the database, so a mode switch cannot happen in the
        // middle of a call.
        synchronized (this.db) {
            this.db.updateLastAccess();
            // A delegate built here resumes after the row at currentKey, so rows already returned
            // are not repeated.
            if (this.activeIterator instanceof RowIterator$Disk &&
                this.db.isMemoryMode()) {
                if (DEBUG) {
                    String message = DateUtil.getLogTime() + "[RowIterator.hasNext][" + this.db.getTablePath() + "] Switching to RowIterator.Memory";
                    System.out.println(message);
                }

                this.activeIterator = new RowIterator$Memory(this);
            }
            else if (this.activeIterator instanceof RowIterator$Memory &&
                     !this.db.isMemoryMode()) {
                if (DEBUG) {
                    String message = DateUtil.getLogTime() + "[RowIterator.hasNext][" + this.db.getTablePath() + "] Switching to RowIterator.Disk";
                    System.out.println(message);
                }

                this.activeIterator = new RowIterator$Disk(this);
            }

            return this.activeIterator.hasNext();
        }
    }

    public Object next() {
        return nextValue();
    }

    /**
     * Returns the next row. <p/>
     *
     * @return IValue
     */
    public IBptree$IValue nextValue() {
        synchronized (this.db) {
            this.db.updateLastAccess();
            
            if (this.activeIterator instanceof RowIterator$Disk &&
                this.db.isMemoryMode()) {
                if (DEBUG) {
                    String message = DateUtil.getLogTime() + "[RowIterator.next][" + this.db.getTablePath() + "] Switching to RowIterator.Memory";
                    System.out.println(message);
                }

                this.activeIterator = new RowIterator$Memory(this);
            }
            else if (this.activeIterator instanceof RowIterator$Memory &&
                     !this.db.isMemoryMode()) {
                if (DEBUG) {
                    String message = DateUtil.getLogTime() + "[RowIterator.next][" + this.db.getTablePath() + "] Switching to RowIterator.Disk";
                    System.out.println(message);
                }

                this.activeIterator = new RowIterator$Disk(this);
            }

            // At the end of the rows, the disk delegate returns null, while the memory and single
            // delegates throw NoSuchElementException.
            return this.activeIterator.next();
        }
    }

    /**
     * Deletes the last returned row.
     */
    public void remove() {
        synchronized (this.db) {
            this.db.updateLastAccess();
            if (this.activeIterator instanceof RowIterator$Disk &&
                this.db.isMemoryMode()) {
                if (DEBUG) {
                    String message = DateUtil.getLogTime() + "[RowIterator.remove][" + this.db.getTablePath() + "] Switching to RowIterator.Memory";
                    System.out.println(message);
                }

                this.activeIterator = new RowIterator$Memory(this);

            }
            else if (this.activeIterator instanceof RowIterator$Memory &&
                     !this.db.isMemoryMode()) {
                if (DEBUG) {
                    String message = DateUtil.getLogTime() + "[RowIterator.remove][" + this.db.getTablePath() + "] Switching to RowIterator.Disk";
                    System.out.println(message);
                }

                this.activeIterator = new RowIterator$Disk(this);
            }

            // If the delegate was just switched to memory, its constructor has already stepped
            // past the entry at currentKey, so this removes that entry.
            this.activeIterator.remove();
        }
    }

    /**
     * Lists the bounds, the current position and the delegate for debugging.
     */
    public String toString() {
        return "[RowIterator.toString]" +
            " bdb=" + this.db.getTablePath() +
            " ibptkeyMin=" + ( (this.keyMin == null) ? "null" : this.keyMin.toString()) +
            " ibptkeyMax=" + ( (this.keyMax == null) ? "null" : this.keyMax.toString()) +
            " bExcludeSameMaxKey=" + this.excludeSameMaxKey +
            " ibptkeyCurrent=" + ( (this.currentKey == null) ? "null" : this.currentKey.toString()) +
            " ibptvalCurrent=" + ( (this.currentValue == null) ? "null" : this.currentValue.toString()) +
            " itr=" + ( (this.activeIterator == null) ? "null" : this.activeIterator.toString());
    }
}
