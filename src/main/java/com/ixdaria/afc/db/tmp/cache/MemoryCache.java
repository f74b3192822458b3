/*
 * Keeps rows in memory keyed by row and charges each row's size to a UsageMonitor through the add,
 * replace and remove hooks of the held cache. The size is read from the row's single long
 * @CacheSize field. put and replace build a CacheEntry and pass it to putEntry, which stores it
 * under updateLock and swaps out any entry it displaced. When a ThresholdUsageMonitor then reports
 * its limit reached, putEntry either wakes the background SwapThread or calls swapOutExcess
 * itself. swapOutExcess evicts swappable rows until usage falls below the reset threshold, while
 * reads go through getEntry under accessLock and the operation counters feed logSummary.
 */
package com.ixdaria.afc.db.tmp.cache;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.concurrent.locks.Lock;

import com.ixdaria.afc.adt.CacheEntry2;
import com.ixdaria.afc.adt.UnboundedCache;
import com.ixdaria.afc.db.tmp.Row2;

import lombok.SneakyThrows;

public class MemoryCache<T extends Row2<T>> implements Swappable
{
    //--o Variable(s) --------------------------------------------
    //
    // The rows, keyed by row, in the built recency-ordered UnboundedCache (the 008 twin extends it).
    // It is held, not extended: get and remove here hand back the row, where the Cache interface
    // hands back the CacheEntry. Its add/replace/remove hooks feed onInsert/onUpdate/onRemove.
    private final UnboundedCache<T, CacheEntry<T>> rows = new UnboundedCache<T, CacheEntry<T>>() {
        @Override
        protected void onAdd(CacheEntry<T> entry) { MemoryCache.this.onInsert(entry); }

        @Override
        protected void onReplace(CacheEntry<T> previous, CacheEntry<T> current) { MemoryCache.this.onUpdate(previous, current); }

        @Override
        protected void onRemove(CacheEntry<T> entry) { MemoryCache.this.onRemove(entry); }
    };

    /**
     * Has the form "[MemCc@<name>-<hashCode>] " and starts every log line and usage label this
     * cache writes.
     */
    private final String            logPrefix;
    /**
     * Set exactly once by the constructor, which throws if it stays null, so sizeOf can assume it
     * is present.
     */
    private Field                   sizeField = null;
    private final UsageMonitor<T>   usageMonitor;

    /**
     * Taken by getEntry and calcUsage for reads.
     */
    private final Lock          accessLock;
    /**
     * Taken by putEntry, remove, clearAll and the swapOutExcess loop, that is, by every change to
     * rows.
     */
    private final Lock          updateLock;

    protected final Logger2     logger;

    /**
     * Null unless the monitor is a ThresholdUsageMonitor with a non-null lock. Whether it exists
     * decides if putEntry swaps in the background or inline.
     */
    private final SwapThread    swapThread;

    /**
     * put and swapOutEntry only bump a plain count, while get, replace and remove record a request
     * first and a hit only when the key was found.
     */
    private final OperationCounter insertCount   = new OperationCounter();
    private final OperationCounter updateCount   = new OperationCounter();
    private final OperationCounter getCount      = new OperationCounter();
    private final OperationCounter deleteCount   = new OperationCounter();
    private final OperationCounter swapOutCount  = new OperationCounter();

    //--o Constructor(s) -----------------------------------------
    //
    protected MemoryCache(String name, Class<T> rowClass, UsageMonitor<T> monitor, Logger2 logger, Lock accessLock, Lock updateLock) {
        // The hashCode tells apart caches given the same name, and the same id also names the swap
        // thread.
        String id = "MemCc@" + name + "-" + this.hashCode();

        this.logPrefix = "[" + id + "] ";

        this.usageMonitor = monitor;
        if ( this.usageMonitor == null ) {
            throw new RuntimeException(this.logPrefix + "usageMonitor is NULL");
        }

        // A null logger falls back to a CacheConfig, so later code can call this.logger without
        // null checks.
        this.logger     = ((logger != null) ? logger : new CacheConfig());

        this.accessLock = accessLock;
        this.updateLock = updateLock;

        //  --- checking @CacheSize field from row
        //
        for ( Field rowField : FieldScanner.scan(rowClass) ) {
            if ( CacheAnnotations.isCacheSize(rowField) ) {

                if ( this.sizeField != null ) {
                    throw new RuntimeException(this.logPrefix + "Field '" + this.sizeField.getName() + "' already defined as annotation '@CacheSize'");
                }
                else if ( !long.class.equals(rowField.getType()) ) {
                    throw new RuntimeException(this.logPrefix + "Field '" + rowField.getName() + "' is required to defined with type 'long'");
                }
                else {
                    this.sizeField = rowField;
                    // Lets getLong in sizeOf read the field even when it is private.
                    this.sizeField.setAccessible(true);
                }
            }
        }
        if ( this.sizeField == null ) {
            throw new RuntimeException(this.logPrefix + "@CacheSize is NOT defined");
        }

        // The background thread needs a lock to hold while it swaps, so a threshold monitor
        // without one leaves swapping inline in putEntry.
        if ( !((this.usageMonitor instanceof ThresholdUsageMonitor) && (((ThresholdUsageMonitor) monitor).getLock() != null)) ) {
            this.swapThread = null;
        }
        else {
            this.swapThread = new SwapThread(this, (ThresholdUsageMonitor) this.usageMonitor, id);
        }
    }


    //--o Method(s) ----------------------------------------------
    //
    @SneakyThrows
    private long sizeOf(T row) {
        // @SneakyThrows lets the checked IllegalAccessException from getLong escape without a
        // throws clause.
        return this.sizeField.getLong(row);
    }


    //--o Callback Method(s) -------------------------------------

    protected void onInsert(CacheEntry<T> entry) {
        String str;

        // The status name is appended only under trace, because UsageMonitor prints this label
        // only in its trace log.
        str = this.logPrefix + "insert";
        if ( this.logger.isTraceEnabled() ) {
            str += "-" + entry.status.name();
        }

        this.usageMonitor.add(entry.size, entry.value, str);
    }


    protected void onUpdate(CacheEntry<T> previous, CacheEntry<T> current) {
        String str;

        str = this.logPrefix + "update";
        if ( this.logger.isTraceEnabled() ) {
            str += "-" + current.status.name();
        }

        // Only the change in size is charged. For example, a row growing from 40 to 100 adds 60,
        // and shrinking from 100 to 40 adds -60.
        this.usageMonitor.add(current.size - previous.size, current.value, str);
    }


    protected void onRemove(CacheEntry<T> entry) {
        String str;

        str = this.logPrefix + "remove";
        if ( this.logger.isTraceEnabled() ) {
            str += "-" + entry.status.name();
        }

        this.usageMonitor.subtract(entry.size, entry.value, str);
    }


    //--o Method(s) (overridable) ---------------------------------

    protected boolean isSwappable(CacheEntry<T> entry) {
        // A subclass can return false to pin an entry, and swapOutExcess then logs "skip swap" and
        // moves to the next row.
        return true;
    }


    private void swapOutEntry(CacheEntry<T> entry, long timestamp) {
        // Counted before swapOut runs, so a swapOut that throws is still counted.
        this.swapOutCount.add();

        if ( this.logger.isSwapLogEnabled() ) {
            this.logger.log(this.logPrefix + "swap : " + entry.value.toString());
        }

        this.swapOut(entry, timestamp);
    }


    @SneakyThrows
    protected void swapOut(CacheEntry<T> entry, long timestamp) {
    	// By default this raises CacheSwapOutException. A subclass used with a swapping monitor must
    	// override it.
    	throw new CacheSwapOutException(entry.value.toString());
    }


    //--o Method(s) (entry) --------------------------------------

    protected void putEntry(T key, CacheEntry<T> entry) {
        // With a NoCacheUsageMonitor nothing is stored or charged, and each entry goes straight to
        // swapOut stamped with the current time.
        if ( this.usageMonitor instanceof NoCacheUsageMonitor ) {
            this.swapOutEntry(entry, System.currentTimeMillis());
            return;
        }

        //  --- insert to/update cache map
        //
        this.updateLock.lock();
        CacheEntry2<T, CacheEntry<T>> cacheEntry;
        try {
            // put hands back the displaced mapping, or null for a new key.
            cacheEntry = this.rows.put(key, entry);
        }
        finally {
            this.updateLock.unlock();
        }

        //  --- swap out old entry if exists
        //
        if ( cacheEntry != null ) {
            CacheEntry<T> oldEntry = cacheEntry.getValue();
            if ( oldEntry != null ) {
                this.swapOutEntry(oldEntry, cacheEntry.getLastAccess());
            }
        }

        //  --- swap out excess old row if threshold usage monitor is exceed
        //
        if ( !(this.usageMonitor instanceof ThresholdUsageMonitor) ) {
            return;
        }
        else if ( !(((ThresholdUsageMonitor) this.usageMonitor).isLimitExceeded(true)) ) {
            return;
        }

        if ( this.swapThread != null ) {

            //  --- signal/raise error to swap thread
            //
            this.swapThread.rethrowSwapError();
        }
        else {

            //  --- do swapping out old row
            //
            this.swapOutExcess();
        }
    }


    private void swapOutExcess() {
        Iterator<CacheEntry2<T, CacheEntry<T>>> itr;
        long count = 0;

        //  --- swap out excess old row if threshold usage monitor is exceed
        //
        if ( !(this.usageMonitor instanceof ThresholdUsageMonitor) ) {
            return;
        }
        else if ( !(((ThresholdUsageMonitor) this.usageMonitor).isLimitExceeded(false)) ) {
            return;
        }

        this.updateLock.lock();
        try {
            // Evicts until usage falls below the reset threshold. For example, with a limit of
            // 1000, a threshold of 800 and usage at 1050, rows leave until usage is under 800. The
            // loop relies on each removal lowering the monitor's usage through onRemove, and
            // otherwise stops only when the rows run out.
            itr = this.rows.iterator(false);
            while ( itr.hasNext() && ((ThresholdUsageMonitor) this.usageMonitor).isAboveResetThreshold() ) {
                CacheEntry2<T, CacheEntry<T>> cacheEntry = itr.next();
                CacheEntry<T> entry = cacheEntry.getValue();
                long tmstp = cacheEntry.getLastAccess();

                if ( this.isSwappable(entry) ) {
                    count ++;

                    // The row leaves the map before it is written out.
                    itr.remove();
                    this.swapOutEntry(entry, tmstp);
                }
                else {
                    if ( this.logger.isSwapLogEnabled() ) {
                        this.logger.log(this.logPrefix + "skip swap : " + entry.value.toString());
                    }
                }
            }
        }
        finally {
            this.updateLock.unlock();
        }

        ((ThresholdUsageMonitor) this.usageMonitor).onUsageReset(count);
    }


    protected CacheEntry<T> getEntry(T key, boolean record) {
        // A null key returns null without taking the lock.
        if ( key == null ) {
            return null;
        }

        this.accessLock.lock();
        try {
            // record is true for get, which counts as an access, and false for replace, which only
            // peeks.
            return this.rows.getValue(key, record);
        }
        finally {
            this.accessLock.unlock();
        }
    }


    //--o Method(s) (public) -------------------------------------

    public void put(T key, T value) {
        // A null key or value is ignored silently and not counted.
        if ( (key == null) || (value == null) ) {
            return;
        }

        //  --- updating statistic - add new/insert
        //
        this.insertCount.add();

        // The size charged is read from the value, not the key.
        this.putEntry(key, new CacheEntry<T>(value, this.sizeOf(value), CacheEntry$STATUS.NEW));
    }


    public boolean replace(T key, T value) {
        CacheEntry<T> oldEntry;
        CacheEntry<T> newEntry;

        if ( (key == null) || (value == null) ) {
            return false;
        }

        //  --- updating statistic - add new/update
        //
        this.updateCount.addRequest();

        oldEntry = null;
        // Looks up without recording an access. replace never inserts, so a missing key returns
        // false.
        oldEntry = this.getEntry(key, false);
        if ( oldEntry == null ) {
            return false;
        }

        //  --- updating statistic - add new/update
        //
        this.updateCount.addHit();

        // A row still NEW stays NEW, and a row with any other status becomes UPDATED.
        if ( oldEntry.status == CacheEntry$STATUS.NEW ) {
            newEntry = new CacheEntry<T>(value, this.sizeOf(value), CacheEntry$STATUS.NEW);
        }
        else {
            newEntry = new CacheEntry<T>(value, this.sizeOf(value), CacheEntry$STATUS.UPDATED);
        }
        // The old entry displaced here is swapped out by putEntry.
        this.putEntry(key, newEntry);

        return true;
    }


    public T get(T key) {
        CacheEntry<T> entry;

        if ( key == null ) {
            return null;
        }

        //  --- updating statistic - add record/touch/peek
        //
        this.getCount.addRequest();
        entry = this.getEntry(key, true);
        if ( entry != null ) {
            //  --- updating statistic - add record/touch/peek
            //
            this.getCount.addHit();

            return entry.value;
        }

        return null;
    }


    public boolean contains(T key) {
        return (this.remove(key) != null);
    }


    public T remove(T key) {
        CacheEntry<T> entry;

        if ( key == null ) {
            return null;
        }

        //  --- updating statistic - delete
        //
        this.deleteCount.addRequest();

        // The removed row is handed back and not swapped out. Its usage is subtracted through the
        // onRemove hook.
        this.updateLock.lock();
        try {
            entry = this.rows.remove(key);
            if ( entry == null ) {
                return null;
            }

            //  --- updating statistic - delete
            //
            this.deleteCount.addHit();

            return entry.value;
        }
        finally {
            this.updateLock.unlock();
        }
    }


    public void clear() {
        this.clearAll(true);
    }


    public void clearAll(boolean clearMap) {
        // With clearMap false the rows stay and only the monitor's usage is zeroed.
        if ( clearMap ) {
            this.updateLock.lock();
            try {
                this.rows.clear();
            } finally {
                this.updateLock.unlock();
            }
        }
        this.usageMonitor.resetUsage();
    }


    public void destroy(boolean clearMap) {
        // The thread is stopped first so that it does not swap while the rows are being cleared.
        if ( this.swapThread != null ) {
            this.swapThread.stop();
        }

        this.clearAll(clearMap);
    }


    /**
     * An empty hook that a subclass may override.
     */
    public void onReset() {
    }


    //--o Supporting Method(s) -----------------------------------

    private long calcUsage(String prefix) {
        // Recomputes usage by summing the entry sizes, apart from the monitor's running total, so
        // the summary can show both side by side.
        CacheEntry<T> entry;
        long lUsage = 0;

        this.accessLock.lock();
        try {
            for ( CacheEntry2<T, CacheEntry<T>> cacheEntry : this.rows.entries() ) {
                entry = cacheEntry.getValue();
                if ( entry != null ) {
                    lUsage += entry.size;

                    if ( this.logger.isUsageDetailEnabled() ) {
                        this.logger.log(this.logPrefix + prefix + "  @ usage : " + entry.value.toString());
                    }
                }
            }
        }
        finally {
            this.accessLock.unlock();
        }

        return lUsage;
    }


    public void logSummary() {
        if ( !this.logger.isSummaryEnabled() ) {
            return;
        }

        String prefix = "Summary > ";
        // Prints NONE and skips the usage lines when no operation of any kind was counted.
        if ( (this.insertCount.count + this.updateCount.count + this.getCount.count + this.deleteCount.count + this.swapOutCount.count) == 0 ) {
            this.logger.log(this.logPrefix + prefix + "NONE");
            return;
        }

        this.usageMonitor.logUsage(prefix);
        if ( this.logger.isUsageDetailEnabled() ) {
            this.logger.log(this.logPrefix + prefix + "Calc Usage    : " + this.calcUsage(prefix));
        }

        this.logger.log(this.logPrefix + prefix + "Count Insert  : " + this.insertCount.toString());
        this.logger.log(this.logPrefix + prefix + "Count Update  : " + this.updateCount.toString());

        this.logger.log(this.logPrefix + prefix + "Count Get     : " + this.getCount.toString());
        this.logger.log(this.logPrefix + prefix + "Count Delete  : " + this.deleteCount.toString());
        this.logger.log(this.logPrefix + prefix + "Count SwapOut : " + this.swapOutCount.toString());
    }


    //--o Swappable ----------------------------------------------

    @Override
    public void swap() {
        // The entry point called by SwapTask, which holds the monitor's lock around this call.
        this.swapOutExcess();
    }
}
