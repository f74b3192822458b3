/*
 * Keeps values in a size-accounted cache that reports each insert, update and remove to a
 * UsageMonitor, and swaps entries out when a limited monitor reports its limit exceeded. The
 * constructor finds the one long field marked on the entry class, and sizeOf reads it for each new
 * value. insert and update wrap the data in a VersionedValue and hand it to putEntry, which stores
 * it under the write lock and swaps out any value it replaced. Overflow is then handled either by
 * triggering a SwapTask or by evict, which removes swappable entries under the write lock until
 * the monitor is no longer exceeded.
 */
package com.ixdaria.sharepoint;

import java.lang.reflect.Field;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.locks.Lock;

/**
 * A cache implementation with SwapOut capability
 *
 * @see UsageMonitor
 */
public class MemoryCache extends AbstractCache implements CacheLifecycle {
    /**
     * Built from the name and hashCode, e.g. "[MemCc@users-1234] ", and put in front of every
     * event name and log line.
     */
    private final String logPrefix;
    private final UsageMonitor usageMonitor;
    /**
     * Both locks are supplied by the caller: getEntry and calcUsage take readLock, and putEntry,
     * evict, remove and clearCache take writeLock.
     */
    private final Lock readLock;
    private final Lock writeLock;
    protected final CacheLogOptions logger;
    private final SwapTask swapTask;
    /**
     * The single long field of the entry class that carries the index annotation; the constructor
     * fails if it finds none.
     */
    private Field sizeField = null;

    /**
     * insert counts every call with non-null arguments; update, get and remove call begin before
     * the lookup and succeed only when the key was found.
     */
    private final OperationCounter2 insertCount = new OperationCounter2();
    private final OperationCounter2 updateCount = new OperationCounter2();
    private final OperationCounter2 getCount = new OperationCounter2();
    private final OperationCounter2 removeCount = new OperationCounter2();
    private final OperationCounter2 swapOutCount = new OperationCounter2();

    /**
     * Constructor of this caches.
     *
     * @param name String used to identify this cache
     * @param entryClass Class for the value stored in this cache
     * @param usageMonitor UsageMonitor implementation to monitor the usage
     * @param logOptions logging options
     */
    protected MemoryCache(String name, Class entryClass, UsageMonitor usageMonitor, CacheLogOptions logOptions, Lock readLock, Lock writeLock) {
        // The same key names the SwapTask, so the task and the log prefix share one identity.
        String key = "MemCc@" + name + "-" + hashCode();
        logPrefix = "[" + key + "] ";
        this.usageMonitor = usageMonitor;
        // The monitor is required because every logging hook and clearCache call it without a null
        // check.
        if (usageMonitor == null)
            throw new RuntimeException(logPrefix + "usageMonitor is NULL");

        // Falls back to a ColumnSpec when no options are given, so logger is never null
        // afterwards.
        this.logger = (logOptions != null ? logOptions : new ColumnSpec());
        this.readLock = readLock;
        this.writeLock = writeLock;

        // Scans every field returned by FieldScanner; exactly one field must carry the index
        // annotation and have primitive type long, or construction fails with a RuntimeException.
        Iterator itr = FieldScanner.getFields(entryClass).iterator();
        while (itr.hasNext()) {
            Field field = (Field) itr.next();
            if (FieldAnnotations.hasIndexAnnotation(field)) {
                // A second annotated field is rejected; it does not replace the first.
                if (sizeField != null) {
                    throw new RuntimeException(logPrefix + "Field '" + sizeField.getName() + "' already defined as annotation '@CacheSize'");
                }

                if (!long.class.equals(field.getType())) {
                    throw new RuntimeException(logPrefix + "Field '" + field.getName() + "' is required to defined with type 'long'");
                }

                this.sizeField = field;
                // Made accessible so that sizeOf can read the field even when it is private.
                this.sizeField.setAccessible(true);

            }
        }
        if (this.sizeField == null) {
            throw new RuntimeException(logPrefix + "@CacheSize is NOT defined");
        }

        // A SwapTask exists only for a LimitedUsageMonitor that has a swap executor; in every
        // other case putEntry handles overflow inline through evict.
        if (usageMonitor instanceof LimitedUsageMonitor && ((LimitedUsageMonitor) usageMonitor).getSwapExecutor() != null) {
            this.swapTask = new SwapTask(this, (LimitedUsageMonitor) usageMonitor, key);
        } else {
            this.swapTask = null;
        }
    }

    private long sizeOf(SortKey entry) throws IllegalAccessException {
        // Reads the annotated long from the entry. Field.getLong throws IllegalArgumentException
        // when the entry is not an instance of the scanned class.
        return sizeField.getLong(entry);
    }

    protected void logInsert(VersionedValue n) {
        String eventName = logPrefix + "insert";
        // With isCalcUsage on, the state name is appended to the event, e.g. "[MemCc@users-1234]
        // insert-NEW".
        if (logger.isCalcUsage()) {
            eventName += "-" + n.state.name();
        }
        usageMonitor.add(n.version, (SortKey) n.value, eventName);
    }

    protected void logUpdate(VersionedValue o, VersionedValue n) {
        String eventName = logPrefix + "update";
        if (logger.isCalcUsage()) {
            eventName += "-" + n.state.name();
        }
        // Only the difference in version is added: an old value with version 100 replaced by one
        // with version 160 adds 60, and a smaller new value adds a negative amount.
        usageMonitor.add((n.version - o.version), (SortKey) n.value, eventName);
    }

    protected void logRemove(VersionedValue v) {
        String eventName = logPrefix + "remove";
        if (logger.isCalcUsage()) {
            eventName += "-" + v.state.name();
        }
        // Subtracts the full version of the removed value, the reverse of what logInsert added.
        usageMonitor.subtract(v.version, (SortKey) v.value, eventName);
    }

    /**
     * Check whether the given entry can be swapped out or not. Sub-class can
     * override this method to prevent certain entry from being swapped out.
     *
     * @param v Entry under checking
     * @return true if this entry can be swapped out. False means not.
     */
    protected boolean canSwap(VersionedValue v) {
        return true;
    }

    private void swapOut(VersionedValue v, long size) throws KeyedDataException, IllegalAccessException, SQLException {
        // The counter goes up before onSwapOut runs, so a swap that throws still appears in the
        // summary.
        swapOutCount.increment();
        if (logger.isTraceSwap()) {
            logger.log(logPrefix + "swap : " + ((SortKey) v.value).toString());
        }
        onSwapOut(v, size);
    }

    protected void onSwapOut(VersionedValue v, long size) throws KeyedDataException, IllegalAccessException, SQLException {
        // The base implementation always throws KeyedDataException with the value's text, so any
        // swap that reaches it makes the calling putEntry or evict fail.
        throw new KeyedDataException(((SortKey) v.value).toString());
    }

    /**
     * Put the new value into the cache and trigger swapping (if the limit
     * is met).
     *
     * @param key    Key for the value
     * @param newVal Value to be put
     */
    protected void putEntry(SortKey key, VersionedValue newVal) throws KeyedDataException, IllegalAccessException, SQLException {
        // With a SwapUsageMonitor the value is never stored; it is swapped out at once, with the
        // current time passed as the size argument.
        if (usageMonitor instanceof SwapUsageMonitor) {
            swapOut(newVal, System.currentTimeMillis());
            return;
        }
        CacheEntry e;
        writeLock.lock();
        try {
            // The write lock covers only the put. Swapping out the replaced value and checking the
            // limit both happen outside the lock.
            e = super.put(key, newVal);
        } finally {
            writeLock.unlock();
        }
        // When put replaced an existing entry, the old value is swapped out with that entry's
        // getTime value.
        if (e != null) {
            VersionedValue oldVal = (VersionedValue) e.getValue();
            if (oldVal != null) {
                swapOut(oldVal, e.getTime());
            }
        }
        if (!(usageMonitor instanceof LimitedUsageMonitor)) return;
        // Nothing more happens unless the monitor reports exceeded. A SwapTask is then triggered
        // and this method returns at once; without one, evict runs on the calling thread.
        if (!((LimitedUsageMonitor) usageMonitor).isExceeded(true)) return;
        if (swapTask != null) {
            swapTask.trigger();
            return;
        }
        evict();
    }

    private void evict() throws KeyedDataException, IllegalAccessException, SQLException {
        // Checked again here because evictIfNeeded calls evict directly, not only through
        // putEntry.
        if (!(usageMonitor instanceof LimitedUsageMonitor)) return;
        if (!((LimitedUsageMonitor) usageMonitor).isExceeded(false)) return;

        long counter = 0;
        writeLock.lock();
        try {
            // The whole pass runs under the write lock, so other readers and writers wait until
            // eviction ends.
            final Iterator itr = entryIterator(false);

            // Stops as soon as isStillExceeded turns false or the entries run out. If every entry
            // fails canSwap, the cache is left over its limit.
            while (itr.hasNext() && ((LimitedUsageMonitor) usageMonitor).isStillExceeded()) {
                final CacheEntry e = (CacheEntry) itr.next();
                final VersionedValue oldVal = (VersionedValue) e.getValue();
                final long size = e.getTime();
                if (!canSwap(oldVal)) {
                    if (logger.isTraceSwap()) {
                        logger.log(logPrefix + "skip swap : " + ((SortKey) oldVal.value).toString());
                    }
                    continue;
                }
                counter++;
                // The entry is removed through the iterator before swapOut runs. If swapOut
                // throws, the entry is already gone and onSwapped is not reached.
                itr.remove();
                swapOut(oldVal, size);
            }
        } finally {
            writeLock.unlock();
        }
        ((LimitedUsageMonitor) usageMonitor).onSwapped(counter);
    }

    protected VersionedValue getEntry(SortKey key, boolean count) {
        // A null key returns null without taking the lock. The count flag goes to lookup
        // unchanged: get passes true and update passes false.
        if (key == null) return null;
        readLock.lock();
        try {
            return (VersionedValue) super.lookup(key, count);
        } finally {
            readLock.unlock();
        }

    }

    public void insert(SortKey key, SortKey data) throws KeyedDataException, IllegalAccessException, SQLException {
        // A null key or null data is ignored without a count.
        if ((key == null) || (data == null)) return;
        insertCount.increment();
        // The sizeOf result is the second VersionedValue argument; a new entry always starts in
        // state NEW.
        putEntry(key, new VersionedValue(data, (sizeOf(data)), EntryState.NEW));
    }

    public boolean update(SortKey key, SortKey data) throws KeyedDataException, IllegalAccessException, SQLException {
        if ((key == null) || (data == null)) return false;
        updateCount.begin();
        VersionedValue oldData;
        // update only replaces an existing entry. A missing key returns false, with the attempt
        // counted but no success.
        oldData = getEntry(key, false);
        if (oldData == null)
            return false;
        updateCount.succeed();
        VersionedValue newData;
        // An entry still in NEW stays NEW after an update; an entry in any other state becomes
        // UPDATED.
        if (oldData.state == EntryState.NEW) {
            newData = new VersionedValue(data, (sizeOf(data)), EntryState.NEW);
        } else {
            newData = new VersionedValue(data, (sizeOf(data)), EntryState.UPDATED);
        }
        putEntry(key, newData);
        return true;
    }

    public SortKey get(SortKey key) {
        if (key == null) {
            return null;
        }
        getCount.begin();
        VersionedValue dl = getEntry(key, true);
        if (dl != null) {
            getCount.succeed();
            return (SortKey) dl.value;
        }
        return null;
    }


    public boolean remove(SortKey key) {
        if (key == null) return false;
        removeCount.begin();
        writeLock.lock();
        try {
            // Runs under the write lock; a null result means no entry existed for the key.
            Object old = super.removeEntry(key);
            if (old == null) return false;
            removeCount.succeed();
            return true;
        } finally {
            writeLock.unlock();
        }
    }

    public void clear() {
        clearCache(true);
    }

    public void clearCache(boolean clearEntries) {
        if (clearEntries) {
            writeLock.lock();
            try {
                super.removeAll();
            } finally {
                writeLock.unlock();
            }
        }
        // The usage monitor is reset even when clearEntries is false and the entries are kept.
        usageMonitor.reset();
    }

    public void reset(boolean clearEntries) {
        // The swap task is stopped before the cache is cleared.
        if (swapTask != null) {
            swapTask.stop();
        }
        clearCache(clearEntries);
    }

    public void onReset() {
    }

    private long calcUsage(String eventName) {
        // Adds up the version of every non-null value under the read lock; values with versions 40
        // and 60 give 100. logSummary prints this next to the monitor's own summary.
        long c = 0;
        readLock.lock();
        try {
            for (CacheEntry entry : (Collection<CacheEntry>) super.entries()) {
                VersionedValue value = (VersionedValue) entry.getValue();
                if (value != null) {
                    c += value.version;
                    if (logger.isTraceUsage()) {
                        logger.log(logPrefix + eventName + "  @ usage : " + ((SortKey) value.value).toString());
                    }
                }
            }
        } finally {
            readLock.unlock();
        }
        return c;
    }

    public void logSummary() {
        if (!logger.isSummaryEnabled()) return;
        String eventName = "Summary > ";
        // If no operation of any kind was counted, a single NONE line is logged in place of the
        // full summary.
        if ((insertCount.count)
                + (updateCount.count)
                + (getCount.count)
                + (removeCount.count)
                + (swapOutCount.count) == 0) {
            logger.log(logPrefix + eventName + "NONE");
            return;
        }
        usageMonitor.logSummary(eventName);
        if (logger.isTraceUsage()) {
            // calcUsage locks the cache and walks every entry, so it runs only when usage tracing
            // is on.
            logger.log(logPrefix + eventName + "Calc Usage    : " + calcUsage(eventName));
        }
        logger.log(logPrefix + eventName + "Count Insert  : " + insertCount.toString());
        logger.log(logPrefix + eventName + "Count Update  : " + updateCount.toString());
        logger.log(logPrefix + eventName + "Count Get     : " + getCount.toString());
        logger.log(logPrefix + eventName + "Count Delete  : " + removeCount.toString());
        logger.log(logPrefix + eventName + "Count SwapOut : " + swapOutCount.toString());
    }

    @Override
    public void evictIfNeeded() throws KeyedDataException, IllegalAccessException, SQLException {
        // Runs a synchronous eviction pass on request, apart from any putEntry call.
        evict();
    }

    /**
     * These hook overrides cast their arguments to VersionedValue and forward them to the logging
     * methods, which keep the monitor's usage in step with the stored entries.
     */
    @Override
    protected void onRemove(Object v) {
        logRemove((VersionedValue) v);
    }

    @Override
    protected void onUpdate(Object o, Object n) {
        logUpdate((VersionedValue) o, (VersionedValue) n);
    }

    @Override
    protected void onInsert(Object n) {
        logInsert((VersionedValue) n);
    }
}
