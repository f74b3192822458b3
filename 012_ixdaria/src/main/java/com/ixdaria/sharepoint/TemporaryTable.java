/*
 * Keeps rows of one row class as a temporary table that stays in memory until it reaches maxRows,
 * then moves into a database table managed by a BackupDestination. Each data operation takes the
 * table-level read lock, then the rows lock, and branches on whether rows is still non-null: the
 * in-memory path works on a ClassCache sorted by RowKeyComparator, and the store path calls store
 * methods after populateStore. SQL text for insert, update, delete and duplicate handling is built
 * lazily from the ColumnIndex-annotated fields and the TableInfo primary keys, then cached in
 * volatile fields. Reference counting decides when drop hands a DropTask to the store's executor,
 * and commitIfDue batches commits on the shared connection.
 */
package com.ixdaria.sharepoint;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class TemporaryTable
{

    /**
     * Shared by all tables and starting at 1, it gives each drop task thread name a distinct
     * numeric suffix.
     */
    private static final AtomicInteger dropCounter = new AtomicInteger(1);

    /**
     * Every data operation holds this lock's read side for its whole run, so a holder of the write
     * side excludes all of them at once; the write side is package-visible and is not taken in
     * this file.
     */
    private final ReentrantReadWriteLock tableLock = new ReentrantReadWriteLock();

    private final Lock readLock = tableLock.readLock();

    /**
     * Package-visible write side of tableLock; nothing in this file acquires it.
     */
    final Lock writeLock = tableLock.writeLock();

    /**
     * Guards the rows reference, its contents and totalSize; it is always taken while the
     * table-level read lock is already held, never the other way round.
     */
    private final ReentrantReadWriteLock rowsLock = new ReentrantReadWriteLock();

    private final Lock rowsReadLock = rowsLock.readLock();

    final Lock rowsWriteLock = rowsLock.writeLock();

    /**
     * The concrete list class handed to ClassCache when the plain in-memory list is replaced by a
     * sorted one.
     */
    private final Class listClass = new ArrayList().getClass();

    public static final Class byteArrayClass = new byte[ 0 ].getClass();

    /**
     * One shared empty cursor, wrapped in a new TableIterator whenever a lookup cannot match any
     * row.
     */
    private final RowCursor emptyIterator = new EmptyRowIterator( this );

    private final Comparator sortComparator = new RowKeyComparator();

    /**
     * Number of rows kept in memory; the insert that finds this many rows already present creates
     * the database table and moves them all there.
     */
    private final int maxRows;

    /**
     * Incremented only in auto-commit mode by commitIfDue, and only its low ten bits matter.
     */
    private volatile int commitCount = 0;

    /**
     * When true, the move to the database marks the table populated, so populateStore never calls
     * store.populateTable afterwards.
     */
    private volatile boolean eagerPopulate;

    /**
     * Volatile so that populateStore can test it without locking before entering its synchronized
     * double check.
     */
    private volatile boolean populated = false;

    /**
     * Tested by every data operation after checkNotDropped; this file only reads it, while drop
     * returns early when it is set.
     */
    volatile boolean dropped = false;

    /**
     * Set by createTable on any failure; once it and creating are set, checkNotDropped rejects
     * every later operation and drop returns false.
     */
    private SQLException createError = null;

    private boolean creating = false;

    final BackupDestination store;

    /**
     * In-memory rows, either the initial ArrayList or a ClassCache after switchToSortedRows; null
     * once the rows live in the database table, which is the test every operation branches on.
     */
    volatile List rows;

    private final Class rowClass;

    private final TableInfo tableInfo;

    volatile SqlStatement insertSql = null;

    volatile SqlStatement updateSql = null;

    volatile SqlStatement deleteSql = null;

    volatile SqlStatement deleteByIdsSql = null;

    volatile SqlStatement rowCountSql = null;

    volatile SqlStatement duplicatedRowsSql = null;

    volatile SqlStatement deleteDuplicatesSql = null;

    /**
     * Starts at 1 for the creator; addReference raises it and drop lowers it, scheduling the drop
     * only when it reaches 0.
     */
    private volatile int refCount = 1;

    volatile Query orderedQuery = null;

    volatile Query orderedFsQuery = null;

    volatile Query keyQuery = null;

    /**
     * Holds order-by queries under keys "(FS)" or "(RS)" followed by the order clause, so the two
     * query kinds with the same clause never collide.
     */
    volatile Map queryCache = new ConcurrentHashMap();

    /**
     * Assigned once on first use by getTableName from store.newTableName.
     */
    private volatile String tableName;

    volatile ArrayList columnNames;

    volatile ArrayList columnFields;

    volatile Connection connection = null;

    private volatile ArrayList nestedPaths;

    private volatile int maxDepth = 1;

    /**
     * The first row seen by checkFirstInsertedRow; later rows must share its values along every
     * nested path.
     */
    private volatile BackupEntry firstInsertedRow;

    private volatile boolean autoCommit;

    /**
     * Meaningful only once rows is null: it accumulates the sizes returned by store.insertRow and
     * is lowered by deletes, and count returns it in that mode.
     */
    private volatile long totalSize = 0;

    protected final Logger logger;

    /**
     * Uses auto-commit and the default logger.
     */
    public TemporaryTable(final BackupDestination store, final Class rowClass, final boolean eagerPopulate, final int maxRows)
    {
        this(store, rowClass, eagerPopulate, maxRows, true);
    }

    public TemporaryTable(final BackupDestination store, final Class rowClass, final boolean eagerPopulate, final int maxRows,
                          final boolean autoCommit)
    {

        this(store, rowClass, eagerPopulate, maxRows, autoCommit, null);
    }

    /**
     * The rows list is pre-sized to maxRows, and TableInfo is read from the row class annotation,
     * so primary keys and sort orders come from that annotation for the table's whole life.
     */
    public TemporaryTable(final BackupDestination store, final Class rowClass, final boolean eagerPopulate, final int maxRows,
                          final boolean autoCommit, final Logger logger)
    {
        this.store = store;
        this.rowClass = rowClass;
        this.maxRows = maxRows;
        rows = new ArrayList( maxRows );
        this.tableInfo = (TableInfo) rowClass.getAnnotation( TableInfo.class );
        this.eagerPopulate = eagerPopulate;
        this.autoCommit = autoCommit;
        // A null logger is replaced by a NullSqlLogger so the debug checks in the SQL builders
        // never need a null test.
        this.logger = logger != null ? logger : new NullSqlLogger();
    }

    /**
     * Overridable hook; this class always answers true.
     */
    protected boolean isReady()
    {
        return true;
    }

    /**
     * Adds to totalSize only after the rows have moved to the database table; while rows is still
     * in memory the call returns without any change because count uses the list size then.
     */
    public void addSize( final long size )
    {
        rowsWriteLock.lock();
        try
        {
            if ( rows != null )
            {
                return;
            }
            this.totalSize += size;
        }
        finally
        {
            rowsWriteLock.unlock();
        }
    }

    /**
     * Collects declared fields of the class first, then recursively those of each superclass, so
     * subclass fields come before inherited ones and the walk ends at Object.
     */
    public static List getAllFields( final Class clazz )
    {
        final ArrayList list = new ArrayList( 64 );
        final Field[] fields = clazz.getDeclaredFields();
        for ( final Field f : fields )
        {
            list.add( f );
        }
        final Class parent = clazz.getSuperclass();
        if ( parent != null )
        {
            list.addAll( getAllFields( parent ) );
        }
        return list;
    }

    /**
     * Looks the name up on the class itself and on a miss retries on the superclass; it returns
     * null when no class up to the root declares the field.
     */
    public static Field findField( final Class clazz, final String fieldName )
    {
        try
        {
            return clazz.getDeclaredField( fieldName );
        }
        catch ( NoSuchFieldException e )
        {
            final Class parent = clazz.getSuperclass();
            if ( clazz.getSuperclass() == null )
                return null;
            else
                return findField( parent, fieldName );
        }
    }

    /**
     * Synchronized with drop, so a reference cannot be added while drop is counting down; a failed
     * create or a dropped table is rejected with an SQLException.
     */
    public synchronized void addReference() throws SQLException
    {
        final String msg = "[TemporaryTable.addReference] ";
        checkNotDropped( msg );
        if ( dropped )
        {
            throw new SQLException( msg + "Table '" + getTableName() + "' has been dropped already" );
        }
        refCount++;
    }

    /**
     * Appends to memory while below maxRows; otherwise moves to the database. With maxRows 100,
     * the 101st insert finds 100 rows, creates the table, writes those 100 rows through
     * store.insertRow, sets rows to null and then writes row 101 directly. Any failure, including
     * a checked SQLException, is rethrown unchecked through sneakyThrow because the method
     * declares no exceptions.
     */
    public void insert( final BackupEntry row )
    {
        try
        {
            readLock.lock();
            final String msg = "[TemporaryTable.insert] ";
            try
            {
                checkNotDropped( msg );
                if ( dropped )
                {
                    throw new SQLException( msg + "Table '" + getTableName() + "' has been dropped already" );
                }
                rowsWriteLock.lock();
                try
                {
                    if ( rows != null )
                    {
                        if ( rows.size() < maxRows )
                        {
                            rows.add( row );
                            return;
                        }
                        // The in-memory limit is reached: move all rows into the database table
                        createTable();
                        if ( eagerPopulate )
                        {
                            this.populated = true;
                        }
                        for ( final BackupEntry r2 : (List<BackupEntry>) rows )
                        {
                            final int rowSize = store.insertRow( this, r2 );
                            this.totalSize += rowSize;
                        }
                        // Clearing then nulling rows switches every later operation to the store
                        // path.
                        rows.clear();
                        rows = null;
                    }
                    final int rowSize = store.insertRow( this, row );
                    this.totalSize += rowSize;
                }
                finally
                {
                    rowsWriteLock.unlock();
                }
            }
            catch ( SQLException e )
            {
                // Wraps the cause with the table name and row, keeping the original exception as
                // cause.
                throw new SQLException( msg + "Failed to insert " + row + " to table '" + getTableName() + "' Reason = " + e.getMessage(), e );
            }
            finally
            {
                readLock.unlock();
            }
        }
        catch ( Throwable thrown )
        {
            throw sneakyThrow( thrown );
        }
    }

    public int update( final BackupEntry oldRow, final BackupEntry newRow ) throws SQLException
    {
        return (int) this.updateRows( oldRow, newRow );
    }

    public long updateRows( final BackupEntry oldRow, final BackupEntry newRow ) throws SQLException
    {
        return this.updateWith( oldRow, newRow, null );
    }

    /**
     * Only a row equal to the new one, by reference or equals, may be updated, so the primary key
     * never changes through this method.
     */
    public long updateWith( final BackupEntry oldRow, final BackupEntry newRow, final SqlStatement conditions ) throws SQLException
    {
        if ( oldRow != newRow && !oldRow.equals( newRow ) )
        {
            throw new SQLException( "[TemporaryTable.update] Cannot update a row with different primary key" );
        }
        readLock.lock();
        final String msg = "[TemporaryTable.update] ";
        try
        {
            checkNotDropped( msg );
            if ( dropped )
            {
                throw new SQLException( msg + "Table '" + getTableName() + "' has been dropped already" );
            }
            if ( rows != null )
            {
                rowsWriteLock.lock();
                try
                {
                    // Sorting first lets ClassCache.find locate the stored row by key instead of
                    // by scanning.
                    switchToSortedRows();
                    if ( rows != null )
                    {
                        // The stored instance is changed in place: every column field that is not
                        // a primary key is copied from newRow, and the result is 1 for a hit and 0
                        // when no equal row is stored.
                        final BackupEntry savedRow = (BackupEntry) ( (ClassCache) rows ).find( oldRow );
                        if ( savedRow == null )
                        {
                            return 0;
                        }
                        final String[] primaryKeys = tableInfo.primaryKeys();
                        for ( final Field field : (ArrayList<Field>) getColumnFields() )
                        {
                            final String fieldName = field.getName();
                            boolean primary = false;
                            for ( final String pk : primaryKeys )
                            {
                                if ( pk.equals( fieldName ) )
                                {
                                    primary = true;
                                    break;
                                }
                            }
                            if ( primary )
                            {
                                continue;
                            }
                            // For primary keys a and b and columns a, b, name and size, only name
                            // and size are copied.
                            copyField( field, savedRow, newRow );
                        }
                        return 1;
                    }
                }
                finally
                {
                    rowsWriteLock.unlock();
                }
            }
            // The store path makes sure the database table has been populated before the update
            // runs there.
            populateStore();
            return store.updateRow( this, oldRow, newRow, conditions );
        }
        catch ( SQLException e )
        {
            throw new SQLException( msg + "Failed to update " + oldRow + " on " + newRow + " on table '" + getTableName() + "' Reason = " + e.getMessage(), e );
        }
        finally
        {
            readLock.unlock();
        }
    }

    /**
     * In memory, the result is whatever the sorted list's remove reports; in the store path, the
     * row is reported deleted when store.deleteRow returns a non-zero size, and that size is
     * subtracted from totalSize.
     */
    public boolean delete( final BackupEntry row ) throws SQLException
    {
        readLock.lock();
        final String msg = "[TemporaryTable.delete] ";
        try
        {
            checkNotDropped( msg );
            if ( dropped )
            {
                throw new SQLException( msg + "Table '" + getTableName() + "' has been dropped already" );
            }
            rowsWriteLock.lock();
            boolean b;
            try
            {
                if ( rows != null )
                {
                    switchToSortedRows();
                    return rows.remove( row );
                }
                populateStore();
                final long rowSize = store.deleteRow( this, row );
                this.totalSize -= rowSize;
                b = rowSize != 0;
            }
            finally
            {
                rowsWriteLock.unlock();
            }
            return b;
        }
        catch ( SQLException e )
        {
            throw new SQLException( msg + "Failed to delete " + row + " from table '" + getTableName() + "' Reason = " + e.getMessage(), e );
        }
        finally
        {
            readLock.unlock();
        }
    }

    /**
     * Returns the removed row itself: in memory it is found by a search on the sorted list and
     * removed at that index, and in the store path the store builds it from rowClass and the
     * conditions.
     */
    public BackupEntry deleteWithReturn( final BackupEntry row, final SqlStatement conditions ) throws SQLException
    {
        readLock.lock();
        final String msg = "[TemporaryTable.deleteWithReturn] ";
        try
        {
            checkNotDropped( msg );
            if ( dropped )
            {
                throw new SQLException( msg + "Table '" + getTableName() + "' has been dropped already" );
            }
            rowsWriteLock.lock();
            try
            {
                if ( rows != null )
                {
                    switchToSortedRows();
                    final int index = ( (ClassCache) rows ).search( row );
                    if ( index < 0 )
                    {
                        return null;
                    }
                    return (BackupEntry) rows.remove( index );
                }
                populateStore();
                final BackupEntry entry = store.deleteRowWithReturn( this, conditions, rowClass, row );
                if ( entry != null )
                {
                    // In this path totalSize is lowered by one per returned row, not by a size
                    // reported from the store.
                    this.totalSize -= 1;
                }
                return entry;
            }
            finally
            {
                rowsWriteLock.unlock();
            }
        }
        catch ( SQLException e )
        {
            throw new SQLException( msg + "Failed to delete " + row + " from table '" + getTableName() + "' Reason = " + e.getMessage(), e );
        }
        finally
        {
            readLock.unlock();
        }
    }

    public int clear() throws SQLException
    {
        return (int) this.clearRows();
    }

    /**
     * The in-memory path returns how many rows were in the list before clearing; the store path
     * returns the store's count and resets totalSize to 0.
     */
    public long clearRows() throws SQLException
    {
        readLock.lock();
        final String msg = "[TemporaryTable.clear] ";
        try
        {
            checkNotDropped( msg );
            if ( dropped )
            {
                throw new SQLException( msg + "Table '" + getTableName() + "' has been dropped already" );
            }
            rowsWriteLock.lock();
            long n;
            try
            {
                if ( rows != null )
                {
                    final int rowCount = rows.size();
                    rows.clear();
                    return rowCount;
                }
                n = store.clearTable( this );
                this.totalSize = 0;
            }
            finally
            {
                rowsWriteLock.unlock();
            }
            return n;
        }
        catch ( SQLException e )
        {
            throw new SQLException( msg + "Failed to clear table '" + getTableName() + "' Reason = " + e.getMessage(), e );
        }
        finally
        {
            readLock.unlock();
        }
    }

    public int size() throws SQLException
    {
        return (int) this.count();
    }

    /**
     * In memory the list size is the row count; after the move it is totalSize, which holds the
     * summed values returned by store.insertRow minus deletions.
     */
    public long count() throws SQLException
    {
        readLock.lock();
        final String msg = "[TemporaryTable.size] ";
        try
        {
            checkNotDropped( msg );
            if ( dropped )
            {
                throw new SQLException( msg + "Table '" + getTableName() + "' has been dropped already" );
            }
            rowsReadLock.lock();
            try
            {
                if ( rows != null )
                {
                    return rows.size();
                }
                return this.totalSize;
            }
            finally
            {
                rowsReadLock.unlock();
            }
        }
        catch ( SQLException e )
        {
            throw new SQLException( msg + "Failed to get size of table '" + getTableName() + "' Reason = " + e.getMessage(), e );
        }
        finally
        {
            readLock.unlock();
        }
    }

    public BackupEntry findOne( final BackupEntry low )
    {
        return this.findOneWith( low, (Query) null );
    }

    /**
     * Passing the same object as both bounds makes listFiltered do an exact key lookup, limited to
     * one row, and the cursor is closed in finally so its lock is handed back.
     */
    protected BackupEntry findOneWith( final BackupEntry from, final Query query )
    {
        RowCursor iterator = listFiltered( from, from, null, 1, 0, query );
        try
        {
            if ( iterator.hasNext() )
            {
                return (BackupEntry) iterator.next();
            }
        }
        finally
        {
            iterator.close();
        }
        return null;
    }

    /**
     * With no upper bound this returns the first row ordered at or after from, not necessarily an
     * equal one.
     */
    public BackupEntry findBy( final BackupEntry from )
    {
        return this.findFirstBetween( from, null, null, 0 );
    }

    public BackupEntry findBetween( final BackupEntry from, final BackupEntry to )
    {
        return this.findFirstBetween( from, to, null, 0 );
    }

    public BackupEntry findFirstBetween( final BackupEntry from, final BackupEntry to, final String orderBy, final int offset )
    {
        RowCursor iterator = listOrdered( from, to, orderBy, 1, offset );
        try
        {
            if ( iterator.hasNext() )
            {
                return (BackupEntry) iterator.next();
            }
        }
        finally
        {
            iterator.close();
        }
        return null;
    }

    /**
     * A max of -1 means no limit on the number of rows.
     */
    public RowCursor listAll()
    {
        return this.listPage( null, null, -1, 0 );
    }

    public RowCursor listBetween( final BackupEntry from, final BackupEntry to )
    {
        return this.listOrdered( from, to, null, -1, 0 );
    }

    public RowCursor listPage( final BackupEntry from, final BackupEntry to, final int max, final int offset )
    {
        return this.listOrdered( from, to, null, max, offset );
    }

    public RowCursor listOrdered( final BackupEntry from, final BackupEntry to, final String orderBy, final int max, final int offset )
    {
        return this.listFiltered( from, to, orderBy, max, offset, null );
    }

    /**
     * The read lock taken here is not released in a finally on success; it is passed to the
     * returned cursor, and it is unlocked here only when an exception escapes. Callers such as
     * findOneWith and findFirstBetween close the cursor in a finally block for that reason.
     */
    public RowCursor listFiltered( final BackupEntry from, final BackupEntry to, final String orderBy, int max, final int offset, final Query query )
    {
        try
        {
            readLock.lock();
            final String msg = "[TemporaryTable.list] ";
            try
            {
                checkNotDropped( msg );
                if ( dropped )
                {
                    throw new SQLException( msg + "Table '" + getTableName() + "' has been dropped already" );
                }
                // An order clause or query can only be served by SQL, so such a request first
                // moves any in-memory rows into the database table.
                boolean needData = rows != null && ( query != null || orderBy != null );
                if ( needData )
                {
                    rowsWriteLock.lock();
                    try
                    {
                        if ( rows != null )
                        {
                            createTable();
                            if ( eagerPopulate )
                            {
                                this.populated = true;
                            }
                            for ( final BackupEntry row : (List<BackupEntry>) rows )
                            {
                                final int rowSize = store.insertRow( this, row );
                                this.totalSize += rowSize;
                            }
                            rows.clear();
                            rows = null;
                        }
                    }
                    finally
                    {
                        rowsWriteLock.unlock();
                    }
                }
                // Between releasing and retaking the rows lock another thread may have moved the
                // rows, so each step tests rows again.
                if ( rows != null )
                {
                    if ( !( rows instanceof ClassCache ) )
                    {
                        rowsWriteLock.lock();
                        try
                        {
                            switchToSortedRows();
                        }
                        finally
                        {
                            rowsWriteLock.unlock();
                        }
                    }
                    final boolean forward = true;
                    // Exact lookup is chosen only when both bounds are the same object, not merely
                    // equal ones.
                    boolean precise = from != null && from == to;
                    rowsReadLock.lock();
                    try
                    {
                        if ( rows != null )
                        {
                            final ClassCache sortedRows = (ClassCache) rows;
                            if ( precise )
                            {
                                // An exact lookup yields at most one row, so any positive offset
                                // skips past it and gives an empty cursor.
                                if ( offset > 0 )
                                {
                                    return new TableIterator( this, this.emptyIterator, readLock );
                                }
                                final int index = sortedRows.search( from );
                                if ( index < 0 )
                                {
                                    return new TableIterator( this, this.emptyIterator, readLock );
                                }
                                final Iterator it = sortedRows.range( index, index + 1, forward ).iterator();
                                return new TableIterator( this, it, readLock );
                            }
                            int i = 0;
                            int j = sortedRows.size();
                            // A negative search result encodes the insertion point
                            if ( from != null )
                            {
                                i = sortedRows.search( from );
                                if ( i < 0 )
                                {
                                    // For example a search result of -4 becomes index 3, the first
                                    // row ordered after the bound.
                                    i = -( i + 1 );
                                }
                            }
                            if ( to != null )
                            {
                                j = sortedRows.search( to );
                                if ( j < 0 )
                                {
                                    j = -( j + 1 );
                                }
                            }
                            // With from at index 2, to at index 10 and offset 3, the start becomes
                            // 5; an offset that pushes the start beyond the end gives an empty
                            // cursor.
                            if ( offset > 0 )
                            {
                                i += offset;
                                if ( i > j )
                                {
                                    return new TableIterator( this, this.emptyIterator, readLock );
                                }
                            }
                            // Continuing the example, max 4 makes the end min(9, 10) = 9, so rows
                            // 5 to 8 are returned.
                            if ( max != -1 )
                            {
                                j = Math.min( i + max, j );
                            }
                            final Iterator it = sortedRows.range( i, j, forward ).iterator();
                            return new TableIterator( this, it, readLock );
                        }
                    }
                    finally
                    {
                        rowsReadLock.unlock();
                    }
                }
                this.populateStore();
                // The store receives the read lock as well, so its cursor takes over the same
                // unlocking duty as TableIterator.
                return this.store.listRows( this, this.rowClass, from, to, this.readLock, orderBy, max, offset, query );
            }
            catch ( SQLException e )
            {
                this.readLock.unlock();
                throw new SQLException( msg + "Failed to list on table '" + getTableName() + "' Reason = " + e.getMessage(), e );
            }
            catch ( Throwable t )
            {
                this.readLock.unlock();
                throw new SQLException( t );
            }
        }
        catch ( Throwable thrown )
        {
            throw sneakyThrow( thrown );
        }
    }

    /**
     * Synchronized with addReference. A table whose creation failed is never dropped and reports
     * false; an already dropped table reports true. Otherwise one reference is released, and only
     * when the count reaches 0 is a DropTask given to the store's executor under a thread name
     * built from the table name, the row class name and dropCounter. With one addReference call,
     * the first drop returns false and the second schedules the task; this method itself does not
     * set dropped.
     */
    public synchronized boolean drop()
    {
        try
        {
            if ( creating && createError != null )
            {
                return false;
            }
            if ( this.dropped )
            {
                return true;
            }
            this.refCount--;
            if ( refCount != 0 )
            {
                return false;
            }
            final DropTask task = new DropTask( this );
            try
            {
                final String s = ( tableName != null ? tableName : "" ) + ( rowClass != null ? rowClass.getSimpleName() : "" );
                store.getExecutor().execute( task, "TemporaryTable-Drop-" + s + "-" + dropCounter.getAndIncrement(), false );
            }
            catch ( InterruptedException e )
            {
                // An interruption while handing the task to the executor is reported as an
                // SQLException, which is then rethrown unchecked.
                throw new SQLException( "[TemporaryTable.drop][Unexpected InterruptedException] " + e.getMessage(), e );
            }
            return true;
        }
        catch ( Throwable thrown )
        {
            throw sneakyThrow( thrown );
        }
    }

    /**
     * Overridable hook; empty in this class.
     */
    protected void afterDrop()
    {
    }

    /**
     * Built once and cached. For columns a and b on table t it yields "INSERT INTO t ( a, b)
     * VALUES (?, ? ); ", and the column fields are recorded in the same order as the placeholders.
     */
    public SqlStatement getInsertSql() throws SQLException
    {
        if ( insertSql == null )
        {
            final List attrList = new LinkedList();
            final StringBuilder sql = new StringBuilder( 256 );
            sql.append( "INSERT INTO " );
            sql.append( getTableName() );
            sql.append( " ( " );
            final StringBuilder values = new StringBuilder( 256 );
            final ArrayList columnFields = getColumnFields();
            for ( int i = 0; i < columnFields.size(); i++ )
            {
                Field f = (Field) columnFields.get( i );
                if ( i != 0 )
                {
                    sql.append( ", " );
                    values.append( ", " );
                }
                sql.append( f.getName() );
                values.append( "?" );
                attrList.add( f );
            }
            sql.append( ") VALUES (" );
            sql.append( values );
            sql.append( " ); " );
            String sqlStr = sql.toString();
            if ( logger.isDebugEnabled() )
            {
                logger.debug( "[" + getTableName() + ".getInsertSQL] " + sqlStr );
            }
            insertSql = new FieldSqlStatement( sqlStr, attrList );
        }
        return insertSql;
    }

    /**
     * A field is a table column only when it carries the ColumnIndex annotation.
     */
    protected boolean isIndexed( final Field field )
    {
        final ColumnIndex annotation = field.getAnnotation( ColumnIndex.class );
        return annotation != null;
    }

    protected boolean isReadOnly( final Field field )
    {
        final ReadOnlyColumn annotation = field.getAnnotation( ReadOnlyColumn.class );
        return annotation != null;
    }

    /**
     * Built once and cached. Read-only columns are left out of SET, while primary keys appear in
     * both SET and WHERE; only the SET fields are recorded in the statement's field list. For
     * columns id, name and size with size read-only and key id: "UPDATE t SET id=?, name=? WHERE
     * id=? ; ".
     */
    public SqlStatement getUpdateSql() throws SQLException
    {
        if ( updateSql == null )
        {
            final List attrList = new LinkedList();
            final String[] primaryKeys = tableInfo.primaryKeys();
            final StringBuilder sql = new StringBuilder( 512 );
            sql.append( "UPDATE " );
            sql.append( getTableName() );
            sql.append( " SET " );
            // Despite its name, this flag becomes true once a column has been written, and from
            // then on each column is preceded by a comma.
            boolean first = false;

            final ArrayList columnFields = getColumnFields();
            for ( int i = 0; i < columnFields.size(); i++ )
            {
                Field field = (Field) columnFields.get( i );
                if ( isReadOnly( field ) )
                    continue;
                if ( first )
                {
                    sql.append( ", " );
                }
                first = true;
                sql.append( field.getName() );
                attrList.add( field );
                sql.append( "=?" );
            }

            sql.append( " WHERE " );
            for ( int i = 0; i < primaryKeys.length; i++ )
            {
                final String keys = primaryKeys[ i ];
                if ( i != 0 )
                {
                    sql.append( " AND " );
                }
                sql.append( keys );
                sql.append( "=?" );
            }
            sql.append( " ; " );

            String sqlStr = sql.toString();
            if ( logger.isDebugEnabled() )
            {
                logger.debug( "[" + getTableName() + ".getUpdateSQL] " + sqlStr );
            }
            updateSql = new FieldSqlStatement( sqlStr, attrList );
        }
        return updateSql;
    }

    /**
     * For keys a and b this caches "DELETE FROM t WHERE a=? AND b=? ; ".
     */
    public SqlStatement getDeleteSql()
    {
        if ( deleteSql == null )
        {
            final String[] primaryKeys = tableInfo.primaryKeys();
            final StringBuilder sql = new StringBuilder( 256 );
            sql.append( "DELETE FROM " );
            sql.append( getTableName() );
            sql.append( " WHERE " );
            for ( int i = 0; i < primaryKeys.length; i++ )
            {
                String keys = primaryKeys[ i ];
                if ( i != 0 )
                {
                    sql.append( " AND " );
                }
                sql.append( keys );
                sql.append( "=?" );
            }
            sql.append( " ; " );
            String sqlStr = sql.toString();
            if ( logger.isDebugEnabled() )
            {
                logger.debug( "[" + getTableName() + ".getDeleteSQL] " + sqlStr );
            }
            deleteSql = new SqlStatement( sqlStr );
        }
        return deleteSql;
    }

    public Query getKeyQuery() throws SQLException
    {
        if ( keyQuery == null )
        {
            final String[] primaryKeys = tableInfo.primaryKeys();
            keyQuery = QueryBuilder.createKeyQuery( this.getTableName(), getColumnFields(), primaryKeys, logger );
        }
        return keyQuery;
    }

    /**
     * Order-by queries are cached per kind and clause. When two threads build the same query at
     * once, putIfAbsent keeps the first stored one and the losing thread closes its own statement
     * before using the stored query, so only one statement per key stays open.
     */
    public Query getQuery( final boolean forUpdate, final String orderBy ) throws SQLException
    {
        if ( orderBy != null )
        {
            Query query;
            String key;

            // Cached queries are keyed by kind prefix and order clause
            if ( forUpdate )
            {
                key = "(FS)" + orderBy;
                query = (Query) queryCache.get( key );
                if ( query == null )
                {

                    query = QueryBuilder.createFsQuery( this.getTableName(), getColumnFields(), orderBy, logger );
                    Query current = (Query) queryCache.putIfAbsent( key, query );
                    if ( current != null )
                    {
                        if ( query.statement != null )
                        {
                            query.statement.close();
                        }
                        query = current;
                    }
                }
            }
            else
            {
                key = "(RS)" + orderBy;
                query = (Query) queryCache.get( key );
                if ( query == null )
                {
                    final String[] primaryKeys = tableInfo.primaryKeys();
                    final SortOrder[] sortOrders = tableInfo.sortOrders();
                    query = QueryBuilder.createRsQuery( this.getTableName(), getColumnFields(), primaryKeys, sortOrders, orderBy, logger );
                    Query current = (Query) queryCache.putIfAbsent( key, query );
                    if ( current != null )
                    {
                        if ( query.statement != null )
                        {
                            query.statement.close();
                        }
                        query = current;
                    }
                }
            }
            return query;
        }
        // Without an order clause the order is each primary key followed by a space and the text
        // of its sort order, joined by commas; these two default queries are cached in their own
        // fields instead of queryCache.
        final String[] primaryKeys = tableInfo.primaryKeys();
        final SortOrder[] sortOrders = tableInfo.sortOrders();
        final StringBuffer orderBuf = new StringBuffer( 512 );
        for ( int i = 0; i < primaryKeys.length; i++ )
        {
            if ( i > 0 )
            {
                orderBuf.append( ", " );
            }
            orderBuf.append( primaryKeys[ i ] );
            orderBuf.append( " " );
            orderBuf.append( ( sortOrders[ i ] ).toString() );
        }
        final String orderStr = orderBuf.toString();
        if ( forUpdate )
        {
            if ( this.orderedFsQuery == null )
            {
                this.orderedFsQuery = QueryBuilder.createFsQuery( getTableName(), getColumnFields(), orderStr, logger );
            }
            return this.orderedFsQuery;
        }
        if ( this.orderedQuery == null )
        {
            this.orderedQuery = QueryBuilder.createRsQuery( getTableName(), getColumnFields(), primaryKeys, sortOrders, orderStr, logger );
        }
        return this.orderedQuery;
    }

    /**
     * Selects every row whose primary key occurs more than once, by joining the table with a
     * grouped count of its keys, ordered by the keys in the table's sort orders.
     */
    public SqlStatement getDuplicatedRowsSql()
    {
        if ( duplicatedRowsSql == null )
        {
            final String[] primaryKeys = tableInfo.primaryKeys();
            final StringBuilder sql = new StringBuilder( 1024 );
            sql.append( "SELECT * FROM " ).append( getTableName() ).append( " AS tbl " );
            sql.append( "INNER JOIN ( SELECT " );
            for ( int i = 0; i < primaryKeys.length; i++ )
            {
                if ( i != 0 )
                {
                    sql.append( ", " );
                }
                sql.append( primaryKeys[ i ] );
            }
            sql.append( ", COUNT(*) AS cnt FROM " ).append( getTableName() ).append( " GROUP BY " );
            for ( int i = 0; i < primaryKeys.length; i++ )
            {
                if ( i != 0 )
                {
                    sql.append( ", " );
                }
                sql.append( primaryKeys[ i ] );
            }
            sql.append( " HAVING cnt>1 ) AS NonUniqueKeys " );
            sql.append( " ON " );
            for ( int i = 0; i < primaryKeys.length; i++ )
            {
                if ( i != 0 )
                {
                    sql.append( " AND " );
                }
                sql.append( "tbl." ).append( primaryKeys[ i ] ).append( "=" ).append( "NonUniqueKeys." ).append( primaryKeys[ i ] );
            }
            sql.append( " ORDER BY " );
            final SortOrder[] sortOrders = tableInfo.sortOrders();
            for ( int i = 0; i < primaryKeys.length; i++ )
            {
                if ( i != 0 )
                {
                    sql.append( ", " );
                }
                // No space is written between the column and its sort order; the sort order text
                // is padded with spaces.
                sql.append( "tbl." ).append( primaryKeys[ i ] ).append( sortOrders[ i ].toString() );
            }
            String sqlStr = sql.toString();
            if ( logger.isDebugEnabled() )
            {
                logger.debug( "[" + getTableName() + ".getDuplicatedRowsSQL] " + sqlStr );
            }
            duplicatedRowsSql = new SqlStatement( sqlStr );
        }
        return duplicatedRowsSql;
    }

    /**
     * Keeps, for each primary key group, only the row with the smallest rowid and deletes the
     * rest.
     */
    public SqlStatement getDeleteDuplicatesSql()
    {
        if ( deleteDuplicatesSql == null )
        {
            final String[] primaryKeys = tableInfo.primaryKeys();
            final StringBuilder sql = new StringBuilder( 1024 );
            sql.append( "DELETE FROM " ).append( getTableName() );
            sql.append( " WHERE rowid NOT IN ( " );
            sql.append( "SELECT MIN(rowid)" );
            sql.append( " FROM " ).append( getTableName() ).append( " GROUP BY " );
            for ( int i = 0; i < primaryKeys.length; i++ )
            {
                if ( i != 0 )
                {
                    sql.append( ", " );
                }
                sql.append( primaryKeys[ i ] );
            }
            sql.append( " )" );
            String sqlStr = sql.toString();
            if ( logger.isDebugEnabled() )
            {
                logger.debug( "[" + getTableName() + ".deleteDuplicatedRowsSQL] " + sqlStr );
            }
            deleteDuplicatesSql = new SqlStatement( sqlStr );
        }
        return deleteDuplicatesSql;
    }

    public TableInfo getTableInfo()
    {
        return tableInfo;
    }

    public ArrayList getColumnNames() throws SQLException
    {
        if ( columnNames == null )
        {
            final ArrayList list = new ArrayList( 16 );
            for ( Field field : (ArrayList<Field>) getColumnFields() )
            {
                list.add( field.getName() );
            }
            columnNames = list;
        }
        return columnNames;
    }

    /**
     * Built once from all fields of the row class hierarchy, keeping only ColumnIndex fields in
     * hierarchy order. An SQLException is raised only when the hierarchy declares no fields at
     * all; a class whose fields carry no annotation yields an empty list.
     */
    public ArrayList getColumnFields() throws SQLException
    {
        if ( columnFields == null )
        {
            final ArrayList list = new ArrayList( 16 );
            final List fields = getAllFields( rowClass );
            if ( fields.size() == 0 )
            {
                String className = rowClass.getSimpleName();
                throw new SQLException( "[SQLiteStore.getColumnFields] Class " + className + " doesn't contain any fields" );
            }
            for ( Field field : (List<Field>) fields )
            {
                final Field f = field;
                if ( !this.isIndexed( f ) )
                {
                    continue;
                }
                list.add( f );
            }
            columnFields = list;
        }
        return columnFields;
    }

    /**
     * Computed once and cached, so setMaxDepth has an effect only before the first call.
     */
    public ArrayList getNestedPaths()
    {
        if ( nestedPaths == null )
        {
            ArrayList rowPath = new ArrayList( maxDepth );
            nestedPaths = collectNestedPaths( rowClass, 1, rowPath );
        }
        return nestedPaths;
    }

    /**
     * Each path is a list of fields leading from the row class to a LeafColumn field. Non-leaf
     * fields are followed into their type only while depth is below maxDepth; with the default
     * maxDepth of 1 only direct leaf fields of the row class are collected. With maxDepth 2, a
     * non-leaf field meta whose type has a leaf owner gives the path [meta, owner].
     */
    private ArrayList collectNestedPaths( final Class recordClass, final int depth, final ArrayList masterPath )
    {
        if ( depth > maxDepth )
        {
            return new ArrayList( 0 );
        }
        ArrayList paths = new ArrayList( 16 );
        for ( Field field : (List<Field>) getAllFields( recordClass ) )
        {
            field.setAccessible( true );
            // Each branch gets its own copy of the parent path so sibling fields do not share one
            // list.
            ArrayList newPath = (ArrayList) masterPath.clone();
            newPath.add( field );
            if ( field.getAnnotation( LeafColumn.class ) != null )
            {
                paths.add( newPath );
            }
            else
            {
                if ( depth < maxDepth )
                {
                    paths.addAll( collectNestedPaths( field.getType(), depth + 1, newPath ) );
                }
            }
        }
        return paths;
    }

    /**
     * Relies on getColumnNames being built from getColumnFields in the same order, so a name's
     * index is also its field's index; an unknown name gives null.
     */
    public Field getField( final String name ) throws SQLException
    {
        final ArrayList columnFields = getColumnFields();
        final int pos = getColumnNames().indexOf( name );
        if ( pos == -1 )
        {
            return null;
        }
        return (Field) columnFields.get( pos );
    }

    public Class getRowClass()
    {
        return rowClass;
    }

    /**
     * The name is fetched lazily without locking; every SQL builder and error message calls this,
     * so the first of them fixes the name.
     */
    public String getTableName()
    {
        if ( tableName == null )
        {
            tableName = store.newTableName( this );
        }
        return tableName;
    }

    public boolean isPopulated()
    {
        return populated;
    }

    public RowCursor getEmptyIterator()
    {
        return emptyIterator;
    }

    /**
     * One connection per table, fetched from the source on first call and reused afterwards.
     */
    public synchronized Connection getConnection( final ConnectionSource source )
    {
        if ( connection == null )
        {
            connection = source.getConnection();
        }
        return connection;
    }

    /**
     * The first caller stores its row under the table monitor; the double check inside the block
     * makes a thread that lost the race validate its row instead. Each nested path is followed on
     * both rows and the final values are compared by reference, so equal but distinct objects
     * fail. For path [meta, owner] the reported field prefix is "meta.owner.".
     */
    public void checkFirstInsertedRow( final BackupEntry row ) throws SQLException
    {
        if ( firstInsertedRow != null )
        {
            try
            {
                for ( ArrayList<Field> path : (ArrayList<ArrayList<Field>>) getNestedPaths() )
                {
                    String prefix = "";
                    Object oSaved = firstInsertedRow;
                    Object oNew = row;
                    for ( final Field field : path )
                    {
                        prefix += field.getName() + ".";
                        oSaved = field.get( oSaved );
                        oNew = field.get( oNew );
                    }
                    if ( oSaved != oNew )
                    {
                        throw new SQLException( "[TemporaryTable.setFirstInsertedRow] Field '" + prefix +
                                                "' of inserted row cannot be different from the first inserted row.  oSaved='" +
                                                String.valueOf( oSaved ) + " oNew='" + String.valueOf( oNew ) );
                    }
                }
            }
            catch ( IllegalAccessException e )
            {
                throw new SQLException( "[TemporaryTable.setFirstInsertedRow] Unexpected IllegalAccessException " + e.getMessage(), e );
            }
        }
        else
        {
            synchronized ( this )
            {
                if ( firstInsertedRow == null )
                {
                    firstInsertedRow = row;
                }
                else
                    checkFirstInsertedRow( row );
            }
        }
    }

    public BackupEntry getFirstInsertedRow()
    {
        return firstInsertedRow;
    }

    public void commit() throws SQLException
    {
        this.commitIfDue( false );
    }

    /**
     * Either forced, or in auto-commit mode when the incremented counter is a multiple of 1024: a
     * counter of 1023 becomes 1024, and 1024 & 1023 is 0, so that call commits. Nothing happens
     * while no connection has been obtained.
     */
    public synchronized void commitIfDue( final boolean force ) throws SQLException
    {
        // In auto-commit mode a commit happens on every 1024th call
        if ( force || ( autoCommit && ( ++commitCount & 1023 ) == 0 ) )
        {
            if ( this.connection != null )
            {
                this.connection.commit();
            }
        }
    }

    /**
     * Rolling back is only allowed when commits are explicit; in auto-commit mode batches are
     * committed by commitIfDue.
     */
    public synchronized void rollback() throws SQLException
    {
        if ( autoCommit )
        {
            throw new SQLException( "Cannot rollback when auto commit is set." );
        }
        if ( this.connection != null )
        {
            this.connection.rollback();
        }
    }

    /**
     * Copies one field value from newObj into oldObj using the setter that matches the declared
     * type. Boxed numbers, strings, enums, Serializable and CustomValue types are copied by
     * reference, while char, float and double fields fall through to the final branch and raise an
     * SQLException.
     */
    private void copyField( final Field field, final BackupEntry oldObj, final BackupEntry newObj ) throws SQLException
    {
        final Class classType = field.getType();
        try
        {
            field.setAccessible( true );
            if ( boolean.class.equals( classType ) )
            {
                field.setBoolean( oldObj, field.getBoolean( newObj ) );
            }
            else if ( byte.class.equals( classType ) )
            {
                field.setByte( oldObj, field.getByte( newObj ) );
            }
            else if ( short.class.equals( classType ) )
            {
                field.setShort( oldObj, field.getShort( newObj ) );
            }
            else if ( int.class.equals( classType ) )
            {
                field.setInt( oldObj, field.getInt( newObj ) );
            }
            else if ( long.class.equals( classType ) )
            {
                field.setLong( oldObj, field.getLong( newObj ) );
            }
            else if ( byteArrayClass.equals( classType ) )
            {
                field.set( oldObj, (byte[]) ( field.get( newObj ) ) );
            }
            else if ( String.class.equals( classType ) || Enum.class.isAssignableFrom( classType ) ||
                      Serializable.class.isAssignableFrom( classType ) || CustomValue.class.isAssignableFrom( classType ) )
            {
                field.set( oldObj, field.get( newObj ) );
            }
            else
            {
                throw new SQLException( "[TemporaryTable.updateField] Class " + classType.getCanonicalName() + " not supported" );
            }
        }
        catch ( IllegalArgumentException e )
        {
            throw new SQLException( "[TemporaryTable.updateField] Unexpected IllegalArgumentException " + e.getMessage(), e );
        }
        catch ( IllegalAccessException e )
        {
            throw new SQLException( "[TemporaryTable.updateField] Unexpected IllegalAccessException " + e.getMessage(), e );
        }
    }

    /**
     * The in-memory list is wrapped in a ClassCache sorted by RowKeyComparator the first time a
     * keyed operation needs it, and totalSize is reset because only the list size counts while
     * rows stay in memory.
     */
    private void switchToSortedRows()
    {
        // Replace the plain in-memory list by a sorted one
        if ( rows == null || rows instanceof ClassCache )
        {
            return;
        }
        rows = new ClassCache( rows, sortComparator, listClass );
        this.totalSize = 0;
    }

    /**
     * Double-checked on the volatile populated flag so that store.populateTable runs at most once
     * per table, even when several threads reach the store path together.
     */
    private void populateStore()
    {
        if ( populated )
        {
            return;
        }
        synchronized ( this )
        {
            if ( populated )
            {
                return;
            }
            store.populateTable( this );
            this.populated = true;
        }
    }

    /**
     * Must be set before the first getNestedPaths call to change which paths are collected.
     */
    public void setMaxDepth( int depth )
    {
        this.maxDepth = depth;
    }

    /**
     * The copy gets the same store, row class, eager flag and row limit, but uses the defaults of
     * the four-argument constructor for auto-commit and logger, and starts empty with its own
     * table name and reference count.
     */
    public TemporaryTable copyTable()
    {
        return new TemporaryTable( this.store, this.rowClass, this.eagerPopulate, this.maxRows );
    }

    /**
     * A checked SQLException is stored unchanged, while any other failure is wrapped with its
     * stack messages; in both cases the stored error is rethrown and blocks all later operations
     * through checkNotDropped.
     */
    private void createTable() throws SQLException
    {
        try
        {
            creating = true;
            store.createTable( this, eagerPopulate );
        }
        catch ( SQLException e )
        {
            createError = e;
            throw e;
        }
        catch ( Throwable e )
        {
            createError = new SQLException(
                    "Failed to create table " + getTableName() + ". Error=" + DebugMessages.getStackMessages( e, true ), e );
            throw createError;
        }
    }

    /**
     * Only a failed creation is checked here; callers test the dropped flag themselves right
     * after.
     */
    private void checkNotDropped( final String error ) throws SQLException
    {
        if ( creating && createError != null )
        {
            throw new SQLException( error + "Table '" + getTableName() + "' cannot be created. Error=" +
                                    DebugMessages.getStackMessages( createError, true ) );
        }
    }

    public int getRefCount()
    {
        return refCount;
    }

    /**
     * The cached statement is used only when count matches the list size; any other size gets a
     * freshly built statement that is not cached.
     */
    public SqlStatement getDeleteByIdsSql( List ids, String column, int count )
    {
        if ( count != ids.size() )
        {
            return buildDeleteByIdsSql( column, ids.size() );
        }
        if ( deleteByIdsSql == null )
        {
            deleteByIdsSql = buildDeleteByIdsSql( column, count );
        }
        return deleteByIdsSql;
    }

    /**
     * For count 3 the text is "DELETE FROM t WHERE col IN (?, ?, ?)", with one placeholder per id.
     */
    private SqlStatement buildDeleteByIdsSql( String column, int count )
    {
        StringBuilder sb = new StringBuilder( "DELETE FROM " ).append( this.tableName ).append( " WHERE " ).append( column ).append( " IN (" );
        for ( int i = 0; i < count; i++ )
        {
            sb.append( "?" );
            if ( i < count - 1 )
            {
                sb.append( ", " );
            }
        }
        sb.append( ")" );
        String sql = sb.toString();
        if ( logger.isDebugEnabled() )
        {
            logger.debug( "[" + getTableName() + ".getDeleteByIdsSQL] " + sql );
        }
        return new SqlStatement( sql );
    }

    /**
     * Works only for row classes that implement FileSource and returns 0 otherwise. In memory,
     * each id triggers a scan that removes the first row with that file id and stops, so with ids
     * 7 and 9 at most two rows go; the result counts the successful removals. In the store path,
     * the store's deletion count is subtracted from totalSize.
     */
    public int deleteByIds( List fileIds, String fileIdColumn, int count ) throws SQLException
    {
        if ( !FileSource.class.isAssignableFrom( rowClass ) )
        {
            return 0;
        }
        readLock.lock();
        final String msg = "[TemporaryTable.deleteByIds] ";
        try
        {
            checkNotDropped( msg );
            if ( this.dropped )
            {
                throw new SQLException( msg + "Table '" + tableName + "' has been dropped already" );
            }
            rowsWriteLock.lock();
            try
            {
                int deleted = 0;
                if ( rows != null )
                {
                    switchToSortedRows();
                    for ( final LongField id : (List<LongField>) fileIds )
                    {
                        if ( rows == null )
                            break;
                        for ( final BackupEntry row : (List<BackupEntry>) rows )
                        {
                            if ( ( (FileSource) row ).getFileId() == id.getValue() )
                            {
                                // Removal happens inside the loop over the same list, and the
                                // break right after leaves that loop before it continues over the
                                // changed list.
                                deleted += rows.remove( row ) ? 1 : 0;
                                break;
                            }
                        }
                    }
                    return deleted;
                }
                else
                {
                    this.populateStore();
                    deleted += store.deleteByIds( this, fileIds, fileIdColumn, count );
                    synchronized ( this )
                    {
                        this.totalSize -= deleted;
                    }
                    return deleted;
                }
            }
            finally
            {
                rowsWriteLock.unlock();
            }
        }
        catch ( SQLException e )
        {
            throw new SQLException( msg + "Failed to do bulk deletion from table '" + tableName + "' Reason = " + e.getMessage(), e );
        }
        finally
        {
            readLock.unlock();
        }
    }

    public Logger getLogger()
    {
        return logger;
    }

	/**
	 * Returns a new empty table from copyTable instead of a field-by-field copy.
	 */
	@Override
	public Object clone() {
		return copyTable();
	}

    // Rethrows any throwable without declaring it
    @SuppressWarnings( "unchecked" )
    private static <T extends Throwable> RuntimeException sneakyThrow( final Throwable thrown ) throws T
    {
        throw (T) thrown;
    }

}
