package com.ixdaria.sharepoint;

import com.ixdaria.afc.adt.EntryList;
import com.ixdaria.ani.db.tmp.Column;
import com.ixdaria.ani.db.tmp.ReadOnly;
import com.ixdaria.backup.cmd.PreparedStatementPool;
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

import lombok.SneakyThrows;

public class TemporaryTable {
    private static final AtomicInteger dropCounter = new AtomicInteger(1);

    protected final SqlDebugSettings logger;

    /**
     * Table iteration lock
     */
    private final ReentrantReadWriteLock tableReadWriteLock = new ReentrantReadWriteLock();
    private final Lock                   readLock            = tableReadWriteLock.readLock();
    /**
     * Every operation here takes the read side, so a holder of this lock excludes them all while
     * it runs.
     */
    final Lock writeLock = this.tableReadWriteLock.writeLock();

    private final ReentrantReadWriteLock rowsReadWriteLock = new ReentrantReadWriteLock();
    private final Lock                   rowsReadLock      = rowsReadWriteLock.readLock();
    /**
     * Guards rows, its replacement by an indexed list or null, and the rowCount updates made
     * alongside.
     */
    final Lock rowsWriteLock = this.rowsReadWriteLock.writeLock();

    private final Class arrayListClass = (new ArrayList()).getClass();

    public static final Class byteArrayClass = new byte[0].getClass();

    final DatabaseAccess store;

    private final RowCursor emptyCursor = new EmptyIterator(this);

    private final Class rowClass;

    /**
     * Becomes null once its contents move to the store and never becomes non-null again in this
     * class.
     */
    volatile List rows; // Rows held in memory until they are written to the db table

    private final Comparator comparator = new KeyComparator4(); // Key comparator used for the indexed rows list

    private final int initialCapacity; // Max number of rows to hold before saving into the database

    private final TableIndex tableInfo;

    private volatile int commitCount = 0; // Counter for autocommit

    private volatile boolean createEagerly; // true = mark the table flushed as soon as it is created

    volatile boolean flushed = false; // True if the rows list has been converted to the database table

    volatile boolean dropped = false; // True if the table was dropped due to being unused

    // SQL error occured if the creation process fails on the fly
    private SQLException creationError   = null;
    private boolean      creationFailed  = false;
    private volatile boolean autoCommit;
    /**
     * Only meaningful while rows is null; it accumulates the counts the store calls return.
     */
    private volatile long    rowCount        = 0;

    protected boolean isAvailable() {
        return true;
    }

    /**
     * Ignored while rows is held in memory, because size() then reports the list size and rowCount
     * is zeroed on conversion.
     */
    public void addRowCount(long value) {
        // Protect the rows table
        this.rowsWriteLock.lock();

        try {
            // Don't add if rows list is active
            if (this.rows != null) {
                return;
            }

            this.rowCount += value;

        } finally {
            this.rowsWriteLock.unlock();
        }
    }

    // SQL statements
    volatile PreparedStatementPool insertStatement         = null;
    volatile PreparedStatementPool updateStatement         = null;
    volatile PreparedStatementPool deleteStatement         = null;
    volatile PreparedStatementPool deleteByIdsStatement    = null;
    volatile PreparedStatementPool spareStatement          = null;
    volatile PreparedStatementPool duplicatedRowsStatement = null;
    volatile PreparedStatementPool deleteDuplicatedStatement = null;

    /**
     * Starts at 1 for the creator; addReference raises it and drop lowers it.
     */
    private volatile int referenceCount = 1;

    /**
     * Get the list of fields and any sub-class from a class. This method gets any inherited field.
     */
    public static List getAllFields(Class type) {
        // The class's own declared fields come first, then those of each superclass in turn.
        // Column order, INSERT placeholders and findColumnField's indexes all follow this order.
        ArrayList fields = new ArrayList(64);

        Field[] classFields = type.getDeclaredFields();
        for (Field field : classFields) {
            fields.add(field);
        }

        Class superClass = type.getSuperclass();
        if (superClass != null) {
            fields.addAll(getAllFields(superClass));
        }
        return fields;
    }

    /**
     * The class itself is searched first, then each superclass; null is returned only when no
     * class up to Object declares the name.
     */
    public static Field findField(Class type, String name) {
        try {
            return type.getDeclaredField(name);
        } catch (NoSuchFieldException e) {
            Class superclazz = type.getSuperclass();
            if (type.getSuperclass() == null) {
                return null;
            } else {
                return findField(superclazz, name);
            }
        }
    }

    /**
     * Add a reference to this table
     */
    public synchronized void addReference() throws SQLException {
        String msg = "[TemporaryTable.addReference] ";
        // Throw exception if creation has failed
        this.checkNotFailed(msg);
        // Check if table has been dropped already
        if (this.dropped) {
            String error = msg + "Table '" + this.getTableName() + "' has been dropped already";
            throw new SQLException(error);
        }
        this.referenceCount++;
    }

    /**
     * Cached prepared queries
     */
    volatile IndexScan sortedQuery      = null;
    volatile IndexScan filteredQuery    = null;
    volatile IndexScan primaryKeyQuery  = null;
    volatile Map       queryCache       = new ConcurrentHashMap();

    private volatile String tableName; // Table name in the database
    volatile ArrayList columnNames;

    // Column fields for generating SQL statements
    volatile ArrayList columnFields;

    volatile Connection connection = null; // The connection used if autoCommit = false

    private volatile ArrayList    keyFieldPaths; // Field used for easy foreign key reference setting
    private volatile int          maxDepth    = 1; // Foreign key depth, default to 1
    private volatile SortKey firstRow; // First inserted row, used when foreign table needs to be combined

    /**
     * Constructor with auto commit enabled
     */
    public TemporaryTable(DatabaseAccess store, Class rowClass, boolean createEagerly, int initialCapacity) {
        this(store, rowClass, createEagerly, initialCapacity, true);
    }

    public TemporaryTable(DatabaseAccess store, Class rowClass, boolean createEagerly, int initialCapacity, boolean autoCommit) {
        this(store, rowClass, createEagerly, initialCapacity, autoCommit, null);
    }

    /**
     * Inserted rows are held in memory until the initial capacity is reached, then they are written to a database table.
     * There is no check for duplicates.
     */
    public TemporaryTable(DatabaseAccess store, Class rowClass, boolean createEagerly, int initialCapacity, boolean autoCommit, SqlDebugSettings logger) {
        super();
        this.store           = store;
        this.rowClass        = rowClass;
        this.initialCapacity = initialCapacity;
        // A negative capacity makes ArrayList throw here.
        this.rows            = new ArrayList(initialCapacity);

        // The row class is expected to carry @TableIndex; key columns and their orders come from
        // it.
        this.tableInfo      = (TableIndex)rowClass.getAnnotation(TableIndex.class);
        this.createEagerly  = createEagerly;
        this.autoCommit = autoCommit;
        this.logger = logger != null ? logger : new SqlStatementLogger();
    }

    /**
     * Hook for subclasses
     */
    protected void onInit() {
    }

    /**
     * Example for column fields id, name: "INSERT INTO t ( id, name) VALUES (?, ? ); ", with
     * params id and name in that order.
     */
    public PreparedStatementPool getInsertStatement() throws SQLException {
        if (this.insertStatement == null) {
            List           params = new LinkedList();
            StringBuilder  sb     = new StringBuilder(256);
            sb.append("INSERT INTO ");
            sb.append(this.getTableName());
            sb.append(" ( ");
            StringBuilder  sbVal  = new StringBuilder(256);

            ArrayList fields = this.getColumnFields();

            for (int i = 0; i < fields.size(); i++) {
                Field field = (Field)fields.get(i);
                if (i != 0) {
                    sb.append(", ");
                    sbVal.append(", ");
                }
                sb.append(field.getName());
                sbVal.append("?");
                params.add(field);
            }

            sb.append(") VALUES (");
            sb.append(sbVal);
            sb.append(" ); ");
            String sql = sb.toString();
            if (logger.isSqlStatementDebugEnabled()) {
                logger.logSqlStatement("[" + getTableName() + ".getInsertSQL] " + sql);
            }
            this.insertStatement = new ValueList(sql, params);
        }
        return this.insertStatement;
    }

    protected boolean isColumnField(Field field) {
        Column an = field.getAnnotation(Column.class);

        return an != null;
    }

    protected boolean isReadOnlyField(Field field) {
        ReadOnly an = field.getAnnotation(ReadOnly.class);

        return an != null;
    }

    public PreparedStatementPool getUpdateStatement() throws SQLException {
        if (this.updateStatement == null) {
            List      params  = new LinkedList();
            String[]  columns = this.tableInfo.columns();
            StringBuilder sb      = new StringBuilder(512);
            sb.append("UPDATE ");
            sb.append(this.getTableName());
            sb.append(" SET ");
            ArrayList fields  = this.getColumnFields();
            int       count   = 0;

            for (int i = 0; i < fields.size(); i++) {
                Field field = (Field)fields.get(i);
                if (isReadOnlyField(field)) {
                    continue;
                }
                if (count != 0) {
                    sb.append(", ");
                }
                ++count;
                sb.append(field.getName());
                params.add(field);
                sb.append("=?");
            }
            sb.append(" WHERE ");
            for (int i = 0; i < columns.length; i++) {
                String colName = columns[i];
                if (i != 0) {
                    sb.append(" AND ");
                }
                sb.append(colName);
                sb.append("=?");
            }
            sb.append(" ; ");
            String sql = sb.toString();
            if (logger.isSqlStatementDebugEnabled()) {
                logger.logSqlStatement("[" + getTableName() + ".getUpdateSQL] " + sql);
            }
            this.updateStatement = new ValueList(sql, params);
        }
        return this.updateStatement;
    }

    /**
     * Example for key columns a, b: "DELETE FROM t WHERE a=? AND b=? ; ".
     */
    public PreparedStatementPool getDeleteStatement() {
        if (this.deleteStatement == null) {
            String[]  columns = this.tableInfo.columns();
            StringBuilder sb      = new StringBuilder(256);
            sb.append("DELETE FROM ");
            sb.append(this.getTableName());
            sb.append(" WHERE ");
            for (int i = 0; i < columns.length; i++) {
                String colName = columns[i];
                if (i != 0) {
                    sb.append(" AND ");
                }
                sb.append(colName);
                sb.append("=?");
            }
            sb.append(" ; ");
            String sql = sb.toString();
            if (logger.isSqlStatementDebugEnabled()) {
                logger.logSqlStatement("[" + getTableName() + ".getDeleteSQL] " + sql);
            }
            this.deleteStatement = new PreparedStatementPool(sql);
        }
        return this.deleteStatement;
    }

    public IndexScan getPrimaryKeyQuery() throws SQLException {
        if (this.primaryKeyQuery == null) {
            String[] columnNames = this.tableInfo.columns();
            this.primaryKeyQuery = QueryBuilder.createKeyQuery(this.getTableName(), this.getColumnFields(), columnNames, logger);
        }
        return this.primaryKeyQuery;
    }

    /**
     * Get the prepared SQL query
     */
    public IndexScan getQuery(boolean filtered, String orderBy) throws SQLException {
        if (orderBy != null) {
            IndexScan query;
            IndexScan prev;
            // Try to get from cache
            // Filtered
            if (filtered) {
                // Filtered and sorted queries with the same orderBy are kept apart by the "(FS)"
                // and "(RS)" key prefixes.
                String key = "(FS)" + orderBy;
                query = (IndexScan)this.queryCache.get(key);
                // Still not found, create new
                if (query == null) {
                    query = QueryBuilder.createFilteredQuery(this.getTableName(), this.getColumnFields(), orderBy, logger);
                    // When another thread cached a query first, this thread's index is released
                    // and the cached query returned, so one query per key stays in use.
                    prev = (IndexScan)this.queryCache.putIfAbsent(key, query);
                    if (prev != null) {
                        if (query.index != null) {
                            query.index.release();
                        }
                        query = prev;
                    }
                }
            } else {
                String key = "(RS)" + orderBy;
                query = (IndexScan)this.queryCache.get(key);
                // Still not found
                if (query == null) {
                    String[] columnNames = this.tableInfo.columns();
                    SortOrder[] columnOrders = this.tableInfo.orders();
                    query = QueryBuilder.createSortedQuery(this.getTableName(), this.getColumnFields(), columnNames, columnOrders, orderBy, logger);
                    prev = (IndexScan)this.queryCache.putIfAbsent(key, query);
                    // Another thread put first
                    if (prev != null) {
                        if (query.index != null) {
                            query.index.release();
                        }
                        query = prev;
                    }
                }
            }
            return query;
        } else {
            // Build the order by here
            String[] columnNames = this.tableInfo.columns();
            // The default order is each key column followed by its SortOrder's text, comma
            // separated, e.g. "a <order>, b <order>".
            SortOrder[] columnOrders = this.tableInfo.orders();
            StringBuffer sb = new StringBuffer(512);
            for (int i = 0; i < columnNames.length; i++) {
                if (i > 0) {
                    sb.append(", ");
                }
                sb.append(columnNames[i]);
                sb.append(" ");
                sb.append(columnOrders[i].toString());
            }
            orderBy = sb.toString();
            // Filtered
            if (filtered) {
                // Create the filterd prepared query
                if (this.filteredQuery == null) {
                    this.filteredQuery = QueryBuilder.createFilteredQuery(this.getTableName(), this.getColumnFields(), orderBy, logger);
                }
                return this.filteredQuery;
            }
            // Don't filter
            // Create the unfiltered prepared query
            if (this.sortedQuery == null) {
                this.sortedQuery = QueryBuilder.createSortedQuery(this.getTableName(), this.getColumnFields(), columnNames, columnOrders, orderBy, logger);
            }
            return this.sortedQuery;
        }
    }

    public PreparedStatementPool getDuplicatedRowsStatement() {
        if (this.duplicatedRowsStatement == null) {
            String[] columns = this.tableInfo.columns();
            StringBuilder sb = new StringBuilder(1024);
            sb.append("SELECT * FROM ").append(this.getTableName()).append(" AS tbl ");
            sb.append("INNER JOIN ( SELECT ");
            for (int i = 0; i < columns.length; i++) {
                if (i != 0) {
                    sb.append(", ");
                }
                sb.append(columns[i]);
            }
            sb.append(", COUNT(*) AS cnt FROM ").append(this.getTableName()).append(" GROUP BY ");
            for (int i = 0; i < columns.length; i++) {
                if (i != 0) {
                    sb.append(", ");
                }
                sb.append(columns[i]);
            }
            // Only key groups occurring more than once survive, so the join returns every copy of
            // each repeated key.
            sb.append(" HAVING cnt>1 ) AS NonUniqueKeys ");
            sb.append(" ON ");
            for (int i = 0; i < columns.length; i++) {
                if (i != 0) {
                    sb.append(" AND ");
                }
                sb.append("tbl.").append(columns[i]).append("=").append("NonUniqueKeys.").append(columns[i]);
            }
            sb.append(" ORDER BY ");
            SortOrder[] orders = this.tableInfo.orders();
            for (int i = 0; i < columns.length; i++) {
                if (i != 0) {
                    sb.append(", ");
                }
                // Use order by table alias dot column name
                sb.append("tbl.").append(columns[i]).append(orders[i].toString());
            }
            String sql = sb.toString();
            if (logger.isSqlStatementDebugEnabled()) {
                logger.logSqlStatement("[" + getTableName() + ".getDuplicatedRowsSQL] " + sql);
            }
            this.duplicatedRowsStatement = new PreparedStatementPool(sql);
        }
        return this.duplicatedRowsStatement;
    }

    public PreparedStatementPool getDeleteDuplicatedStatement() {
        if (this.deleteDuplicatedStatement == null) {
            String[] columns = this.tableInfo.columns();
            StringBuilder sb = new StringBuilder(1024);
            sb.append("DELETE FROM ").append(this.getTableName());
            // For each key, the row with the smallest rowid (the implicit SQLite row identifier)
            // is kept and all other copies are deleted.
            sb.append(" WHERE rowid NOT IN ( ");
            sb.append("SELECT MIN(rowid)");
            sb.append(" FROM ").append(this.getTableName()).append(" GROUP BY ");
            for (int i = 0; i < columns.length; i++) {
                if (i != 0) {
                    sb.append(", ");
                }
                sb.append(columns[i]);
            }
            sb.append(" )");
            String sql = sb.toString();
            if (logger.isSqlStatementDebugEnabled()) {
                logger.logSqlStatement("[" + getTableName() + ".deleteDuplicatedRowsSQL] " + sql);
            }
            this.deleteDuplicatedStatement = new PreparedStatementPool(sql);
        }
        return this.deleteDuplicatedStatement;
    }

    /**
     * Get the annotation object
     */
    public TableIndex getTableInfo() {
        return this.tableInfo;
    }

    /**
     * Get the column names list
     */
    public ArrayList getColumnNames() throws SQLException {
        if (this.columnNames == null) {
            ArrayList temp = new ArrayList(16);
            for (Field field : (ArrayList<Field>)this.getColumnFields()) {
                temp.add(field.getName());
            }
            this.columnNames = temp;
        }
        return this.columnNames;
    }

    /**
     * Gets the list of table fields to be stored
     */
    public ArrayList getColumnFields() throws SQLException {
        if (this.columnFields == null) {
            ArrayList fields = new ArrayList(16);

            List classFields = getAllFields(this.rowClass);
            // This fails only when the class and its superclasses declare no fields at all. A
            // class with fields but no @Column ones yields an empty list.
            if (classFields.size() == 0) {
                String msg = "[SQLiteStore.getColumnFields] Class " + this.rowClass.getSimpleName() + " doesn't contain any fields";
                throw new SQLException(msg);
            }
            for (Field field : (List<Field>)classFields) {
                if (!this.isColumnField(field)) {
                    continue;
                }
                fields.add(field);
            }
            this.columnFields = fields;
        }
        return this.columnFields;
    }

    /**
     * Get the list of field paths
     */
    public ArrayList getKeyFieldPaths() {
        // The result is cached, so setMaxDepth after the first call has no effect on the paths.
        if (this.keyFieldPaths == null) {
            this.keyFieldPaths = this.collectKeyFieldPaths(this.rowClass, 1, new ArrayList(this.maxDepth));
        }
        return this.keyFieldPaths;
    }

    private ArrayList collectKeyFieldPaths(Class clazz, int level, ArrayList currPath) {
        if (level > this.maxDepth) {
            return new ArrayList(0);
        }
        ArrayList fields = new ArrayList(16);
        for (Field field : (List<Field>)getAllFields(clazz)) {
            // Needed so setFirstInsertedRow can read private fields along each path.
            field.setAccessible(true);
            // Add field path to list
            ArrayList tmp = (ArrayList)currPath.clone();
            tmp.add(field);
            NoPersist np = field.getAnnotation(NoPersist.class);
            // Has @NoPersist, stop here
            if (np != null) {
                fields.add(tmp);
            } else {
                // Recurse to sub field
                if (level < this.maxDepth) {
                    fields.addAll(this.collectKeyFieldPaths(field.getType(), level + 1, tmp));
                }
            }
        }
        return fields;
    }

    /**
     * Gets the field by field name
     */
    public Field findColumnField(String name) throws SQLException {
        ArrayList fields = this.getColumnFields();
        // Relies on getColumnNames being built in the same order as getColumnFields.
        int       idx    = this.getColumnNames().indexOf(name);
        if (idx == -1) {
            return null;
        }
        return (Field)fields.get(idx);
    }

    public Class getRowClass() {
        return this.rowClass;
    }

    public String getTableName() {
        if (this.tableName == null) {
            this.tableName = this.store.getTableName(this);
        }
        return this.tableName;
    }

    public boolean isFlushed() {
        return this.flushed;
    }

    /**
     * Get a connection from the pool and keep it for reuse
     */
    synchronized public Connection getConnection(ConnectionPool pool) {
        // The first pooled connection is kept for the table's lifetime; commit and rollback act on
        // it.
        if (this.connection == null) {
            this.connection = pool.getConnection();
        }
        return this.connection;
    }

    /**
     * Sets the first inserted row, or checks that the key field paths of the row match the first inserted row
     */
    public void setFirstInsertedRow(SortKey row) throws SQLException {
        // The first row given is stored. Every later row must hold the very same objects at each
        // key field path; values are compared with !=, so equal but distinct objects are rejected.
        if (this.firstRow != null) {
            try {
                // Traverse to keyfieldpath
                for (ArrayList path : (ArrayList<ArrayList>)this.getKeyFieldPaths()) {
                    String fieldName = "";
                    Object oSaved    = this.firstRow;
                    Object oNew      = row;
                    for (Field p : (ArrayList<Field>)path) {
                        fieldName += p.getName() + ".";
                        oSaved = p.get(oSaved);
                        oNew   = p.get(oNew);
                    }
                    // Objects in field are not the same
                    if (oSaved != oNew) {
                        throw new SQLException("[TemporaryTable.setFirstInsertedRow] Field '" + fieldName + "' of inserted row cannot be different from the first inserted row. " +
                                               " oSaved='" + String.valueOf(oSaved) + " oNew='" + String.valueOf(oNew));
                    }
                }
            } catch (IllegalAccessException e) {
                throw new SQLException("[TemporaryTable.setFirstInsertedRow] Unexpected IllegalAccessException " + e.getMessage(), e);
            }
        } else {
            // Assign the first row
            synchronized (this) {
                // Another thread may have stored a first row after the unlocked null check. The
                // recursion then compares against that row instead of overwriting it.
                if (this.firstRow == null) {
                    this.firstRow = row;
                } else {
                    // Retries, different values are compared.
                    this.setFirstInsertedRow(row);
                }
            }
        }
    }

    /**
     * Return the first inserted row
     */
    public SortKey getFirstInsertedRow() {
        return this.firstRow;
    }

    /**
     * Commit the associated connection when due
     */
    public void commit() throws SQLException {
        this.commitIfNeeded(false);
    }

    synchronized public void commitIfNeeded(boolean force) throws SQLException {
        // With autoCommit, every call counts and only every 1024th commits, since the low 10 bits
        // of the count wrap to zero (e.g. calls 1024, 2048, …). force commits at once and leaves
        // the count untouched. Without autoCommit, only force commits.
        if (force || autoCommit && (++commitCount & 0x3ff) == 0) {
            if (connection != null) {
                connection.commit();
            }
        }
    }

    /**
     * Rollback this connection
     */
    synchronized public void rollback() throws SQLException {
        // Rollback is refused under autoCommit, since commits then happen on their own every 1024
        // calls.
        if (autoCommit) {
            throw new SQLException("Cannot rollback when auto commit is set.");
        }
        if (connection != null) {
            connection.rollback();
        }
    }

    /**
     * Update fields based on type
     */
    private void copyField(Field field, SortKey rowNew, SortKey rowOld) throws SQLException {
        // Get the field class
        Class fieldClass = field.getType();
        // Primitive fields use typed accessors and reference fields are copied by reference, so
        // arrays and lists end up shared between both rows. Types such as float, double or char
        // fall through to the exception.
        try {
            field.setAccessible(true);
            if (boolean.class.equals(fieldClass)) {
                field.setBoolean(rowNew, field.getBoolean(rowOld));
            } else
                if (byte.class.equals(fieldClass)) {
                    field.setByte(rowNew, field.getByte(rowOld));
                } else
                    if (short.class.equals(fieldClass)) {
                        field.setShort(rowNew, field.getShort(rowOld));
                    } else
                        if (int.class.equals(fieldClass)) {
                            field.setInt(rowNew, field.getInt(rowOld));
                        } else
                            if (long.class.equals(fieldClass)) {
                                field.setLong(rowNew, field.getLong(rowOld));
                            } else
                                if (TemporaryTable.byteArrayClass.equals(fieldClass)) {
                                    field.set(rowNew, (byte[])field.get(rowOld));
                                } else
                                    if (String.class.equals(fieldClass) || Enum.class.isAssignableFrom(fieldClass) || Serializable.class.isAssignableFrom(fieldClass) ||
                                        ValueType.class.isAssignableFrom(fieldClass) || List.class.isAssignableFrom(fieldClass)) {
                                        field.set(rowNew, field.get(rowOld));
                                    } else {
                                        String msg = "[TemporaryTable.updateField] Class " + fieldClass.getCanonicalName() + " not supported";
                                        throw new SQLException(msg);
                                    }
        } catch (IllegalArgumentException e) {
            throw new SQLException("[TemporaryTable.updateField] Unexpected IllegalArgumentException " + e.getMessage(), e);
        } catch (IllegalAccessException e) {
            throw new SQLException("[TemporaryTable.updateField] Unexpected IllegalAccessException " + e.getMessage(), e);
        }
    }

    /**
     * Swaps the plain insertion-order list for an EntryList kept in KeyComparator4 order,
     * which the binary searches below need. The caller must hold rowsWriteLock. rowCount is zeroed
     * because, while rows exists, size comes from the list.
     */
    private void convertToIndexed() {
        if (this.rows != null &&
            !(this.rows instanceof EntryList)) {
            this.rows = new EntryList(this.rows, this.comparator, this.arrayListClass);
            this.rowCount = 0;
        }
    }

    /**
     * Calls store.dropTable at most once per table. The volatile read lets calls after the first
     * skip the monitor, and the check is repeated inside it for racing threads.
     */
    private void flush() {
        if (this.flushed) {
            return;
        }
        synchronized (this) {
            if (!this.flushed) {
                this.store.dropTable(this);
                this.flushed = true;
            }
        }
    }

    /**
     * Check if this table has been dropped.
     */
    public boolean isDropped() {
        return this.dropped;
    }

    public void setMaxDepth(int depth) {
        this.maxDepth = depth;
    }

    /**
     * Rows are not copied. The copy uses the default autoCommit and logger, not this table's.
     */
    public TemporaryTable copy() {
        return new TemporaryTable(this.store, this.rowClass, this.createEagerly, this.initialCapacity);
    }

    private void createTable() throws SQLException {
        try {
            // creationFailed is set before the call and never cleared. Later calls fail only if
            // creationError is also set, which happens only in the catch blocks.
            this.creationFailed = true;
            this.store.setTableCached(this, this.createEagerly);
        } catch (SQLException e) {
            this.creationError = e;
            throw e;
        } catch (Throwable e) {
            this.creationError = new SQLException("Failed to create table " + getTableName() + ". Error=" + ErrorFormatter.format(e, true), e);
            throw this.creationError;
        }
    }

    /**
     * Both flags must be set; creationFailed alone does not block callers.
     */
    private void checkNotFailed(String msgPrefix) throws SQLException {
        // Table creation earlier has failed
        if (this.creationFailed &&
            this.creationError != null) {
            throw new SQLException(msgPrefix + "Table '" + getTableName() + "' cannot be created. Error=" + ErrorFormatter.format(creationError, true));
        }
    }

    public int getReferenceCount() {
        return this.referenceCount;
    }

    /**
     * Only a call whose size equals idsList.size() uses or fills the cached statement. The first
     * such call fixes both the placeholder count and idColName for later cached uses. Other sizes
     * get a fresh, uncached statement.
     */
    public PreparedStatementPool getDeleteByIdsStatement(List idsList, String idColName, int size) {
        if (size != idsList.size()) {
            return this.buildDeleteByIdsStatement(idColName, idsList.size());
        }
        if (this.deleteByIdsStatement == null) {
            this.deleteByIdsStatement = this.buildDeleteByIdsStatement(idColName, size);
        }
        return this.deleteByIdsStatement;
    }

    /**
     * Example for size 3: "DELETE FROM t WHERE id IN (?, ?, ?)".
     */
    private PreparedStatementPool buildDeleteByIdsStatement(String idColName, int size) {
        StringBuilder sb = new StringBuilder("DELETE FROM ").append(this.tableName).append(" WHERE ").append(idColName).append(" IN (");
        for (int i = 0; i < size; i++) {
            sb.append("?");
            if (i < size - 1) {
                sb.append(", ");
            }
        }
        sb.append(")");
        String sql = sb.toString();
        if (logger.isSqlStatementDebugEnabled()) {
            logger.logSqlStatement("[" + getTableName() + ".getDeleteByIdsSQL] " + sql);
        }
        return new PreparedStatementPool(sql);
    }

    public int deleteByIds(List idsList, String idColName, int size) throws SQLException {
        // Row classes that do not implement RowWithId report 0 without touching the table.
        if (!RowWithId.class.isAssignableFrom(this.rowClass)) {
            return 0;
        }

        // Protect the rows list iteration
        this.readLock.lock();

        String msg = "[TemporaryTable.deleteByIds] ";

        try {
            // Throw exception if creation has failed
            this.checkNotFailed(msg);
            // Check if table has been dropped already
            if (this.dropped) {
                String error = msg + "Table '" + this.tableName + "' has been dropped already";
                throw new SQLException(error);
            }
            // Protect the rows table
            this.rowsWriteLock.lock();
            try {
                int total = 0;
                // Rows list has not been flushed
                if (this.rows != null) {
                    // Convert it to indexed list
                    this.convertToIndexed();
                    for (IdHolder holder : ((List<IdHolder>)idsList)) {
                        // Rows have been flushed
                        if (this.rows == null) {
                            return total;
                        }
                        for (SortKey row : ((List<SortKey>)this.rows)) {
                            if (((RowWithId)row).getId() == holder.getId()) {
                                // Row found, remove it
                                total += (this.rows.remove(row)) ? 1 : 0;
                                // At most one row is removed per id. Breaking right after remove
                                // keeps the loop from advancing over the list it just changed.
                                break;
                            }
                        }
                    }
                    return total;
                }
                // Has been flushed
                this.flush();
                // Delete them from the db table
                total += this.store.updateColumn(this, idsList, idColName, size);
                // Update the row count
                synchronized (this) {
                    this.rowCount -= total;
                }
                return total;

            } finally {
                this.rowsWriteLock.unlock();
            }

        } catch (SQLException e) {
            throw new SQLException(msg + "Failed to do bulk deletion from table '" + this.tableName + "' Reason = " + e.getMessage(), e);
        } finally {
            // Unlock the readwrite lock
            this.readLock.unlock();
        }
    }

    public SqlDebugSettings getLogger() {
        return this.logger;
    }

    /**
     * Insert a row
     */
    @SneakyThrows
    public void insert(SortKey row) {
        // Do the table read lock
        this.readLock.lock();

        String msg = "[TemporaryTable.insert] ";

        try {
            // Throw exception if creation has failed
            this.checkNotFailed(msg);
            // Check if table has been dropped already
            if (this.dropped) {
                String error = msg + "Table '" + this.getTableName() + "' has been dropped already";
                throw new SQLException(error);
            }
            // Protect the rows table
            this.rowsWriteLock.lock();
            // Every method here takes the table read lock first and a rows lock second. Keep that
            // order when adding code, since mixing the order risks deadlock.
            try {
                if (this.rows != null) {
                    // Not full, insert list
                    if (this.rows.size() < this.initialCapacity) {
                        // Rows are held in memory while fewer than initialCapacity exist. For
                        // example, with 100 the 101st insert writes the first 100 to the store and
                        // then itself. With 0, the first insert already goes to the store.
                        this.rows.add(row);
                        return;
                    }
                    // Full, insert into database
                    // Create the SQL Table here
                    this.createTable();
                    // With createEagerly, marking flushed here makes the later flush() skip its
                    // store.dropTable call.
                    if (this.createEagerly) {
                        this.flushed = true;
                    }
                    // Traverse the rows and add into the database table
                    for (SortKey rowTemp : ((List<SortKey>)this.rows)) {
                        int added = this.store.updateRow(this, rowTemp);
                        this.rowCount += added;
                    }
                    this.rows.clear();
                    // Setting rows to null switches this table to the store for good. Every later
                    // call sees null and takes the store path, and size() switches to rowCount.
                    this.rows = null;
                }
                // rows is null, insert into database
                int added = this.store.updateRow(this, row);
                this.rowCount += added;

            } finally {
                this.rowsWriteLock.unlock();
            }

        } catch (SQLException e) {
            throw new SQLException(msg + "Failed to insert " + row + " to table '" + this.getTableName() + "' Reason = " + e.getMessage(), e);
        } finally {
            // Unlock the readwrite lock
            this.readLock.unlock();
        }
    }

    /**
     * Update a row
     */
    public int updateRow(SortKey rowiterator, SortKey rowNew) {
        return (int)this.updateRowCount(rowiterator, rowNew);
    }

    public long updateRowCount(SortKey rowiterator, SortKey rowNew) {
        return this.update(rowiterator, rowNew, null);
    }

    @SneakyThrows
    public long update(SortKey rowiterator, SortKey rowNew, PreparedStatementPool dbUpdateStatement) {
        // If both rows have different keys
        if (rowiterator != rowNew && !rowiterator.equals(rowNew)) {
            // The rows must be the same object or equal, so a key can never be changed through
            // update.
            throw new SQLException("[TemporaryTable.update] Cannot update a row with different primary key");
        }
        // Do the table read lock
        this.readLock.lock();

        String msg = "[TemporaryTable.update] ";

        try {
            // Throw exception if creation has failed
            this.checkNotFailed(msg);
            // Check if table has been dropped already
            if (this.dropped) {
                String error = msg + "Table '" + this.getTableName() + "' has been dropped already";
                throw new SQLException(error);
            }
            if (this.rows != null) {
                // Protect the rows table
                this.rowsWriteLock.lock();

                try {
                    this.convertToIndexed();
                    // Row has not been flushed
                    if (this.rows != null) {
                        // Get the previous row if any
                        SortKey existing = (SortKey)((EntryList)this.rows).find(rowiterator);
                        // In memory, a missing row reports 0 and a found row reports 1, even when
                        // no value differs.
                        if (existing == null) {
                            // No row found
                            return 0;
                        }

                        // Update the values except primary key
                        String[] primaryKeys = this.tableInfo.columns();
                        // Traverse through the fields
                        for (Field field : (ArrayList<Field>)this.getColumnFields()) {
                            // Get name
                            String fieldName = field.getName();
                            // Flag to identify if column is a primary key, if true, skip
                            boolean isKey = false;
                            for (String s : primaryKeys) {
                                if (s.equals(fieldName )) {
                                    isKey = true;
                                    break;
                                }
                            }
                            // Last resort, update the field
                            if (!isKey) {
                                // Key columns are never copied, so the stored row keeps its sort
                                // position in the indexed list. Non-key values are copied into the
                                // stored object in place, and rowNew itself is not kept.
                                this.copyField(field, existing, rowNew);
                            }
                        }
                        return 1;
                    }
                } finally {
                    this.rowsWriteLock.unlock();
                }
            }
            // Flushed
            this.flush();
            // Update on the database
            long updated = this.store.countRows(this, rowiterator, rowNew, dbUpdateStatement);
            return updated;

        } catch (SQLException e) {
            throw new SQLException(msg + "Failed to update " + rowiterator + " on " + rowNew + " on table '" + this.getTableName() + "' Reason = " + e.getMessage(), e);
        } finally {
            // Unlock the readwrite lock
            this.readLock.unlock();
        }
    }

    /**
     * Delete a row
     */
    @SneakyThrows
    public boolean deleteRow(SortKey row) {
        // Do the table read lock
        this.readLock.lock();

        String msg = "[TemporaryTable.delete] ";

        try {
            // Throw exception if creation has failed
            this.checkNotFailed(msg);
            // Check if table has been dropped already
            if (this.dropped) {
                String error = msg + "Table '" + this.getTableName() + "' has been dropped already";
                throw new SQLException(error);
            }
            // Protect the rows table
            this.rowsWriteLock.lock();
            try {
                if (this.rows != null) {
                    // Convert it to indexed list
                    this.convertToIndexed();
                    // Return removed status
                    return this.rows.remove(row);
                }
                // Rows list has been flushed
                this.flush();
                // Delete it from the db table
                long deleted = this.store.insertRow(this, row);
                // Accurate row counting
                this.rowCount -= deleted;
                // return if it is deleted
                return deleted != 0;

            } finally {
                this.rowsWriteLock.unlock();
            }

        } catch (SQLException e) {
            throw new SQLException(msg + "Failed to delete " + row + " from table '" + this.getTableName() + "' Reason = " + e.getMessage(), e);
        } finally {
            // Unlock the readwrite lock
            this.readLock.unlock();
        }
    }

    /**
     * Delete a row and return the previous value if any
     */
    public SortKey deleteAndReturn(SortKey candidate, PreparedStatementPool dbUpdateStatement) throws SQLException {
        // Do the table read lock
        this.readLock.lock();

        String msg = "[TemporaryTable.deleteWithReturn] ";

        try {
            // Throw exception if creation has failed
            this.checkNotFailed(msg);
            // Check if table has been dropped already
            if (this.dropped) {
                String error = msg + "Table '" + this.getTableName() + "' has been dropped already";
                throw new SQLException(error);
            }
            // Protect the rows table
            this.rowsWriteLock.lock();
            try {
                // List has not been flushed
                if (this.rows != null) {
                    // Convert it to indexed list
                    this.convertToIndexed();
                    // Get the index
                    int idx = ((EntryList)this.rows).binarySearch(candidate);
                    // Delete it instead
                    return (SortKey)this.rows.remove(idx);
                }
                // List has been flushed
                this.flush();
                // Delete the row from the database and get it back
                SortKey deleted = this.store.findRow(this, dbUpdateStatement, this.rowClass, candidate);
                // Decrease row count if deemed row got deleted
                if (deleted != null) {
                    this.rowCount--;
                }

                return deleted;

            } finally {
                this.rowsWriteLock.unlock();
            }

        } catch (SQLException e) {
            throw new SQLException(msg + "Failed to delete " + candidate + " from table '" + this.getTableName() + "' Reason = " + e.getMessage(), e);
        } finally {
            // Unlock the readwrite lock
            this.readLock.unlock();
        }
    }

    public int clearAndCount() throws SQLException {
        return (int)this.clear();
    }

    /**
     * Clears the table
     */
    public long clear() throws SQLException {
        // Do the table read lock
        this.readLock.lock();

        String msg = "[TemporaryTable.clear] ";

        try {
            // Throw exception if creation has failed
            this.checkNotFailed(msg);
            // Check if table has been dropped already
            if (this.dropped) {
                String error = msg + "Table '" + this.getTableName() + "' has been dropped already";
                throw new SQLException(error);
            }
            // Protect the rows table
            this.rowsWriteLock.lock();
            try {
                if (this.rows != null) {
                    // Clear it out and return the rows count
                    int total = this.rows.size();
                    // The list is emptied but kept, so the table stays in memory mode after clear.
                    this.rows.clear();
                    return total;
                }
                // Let the store handle the db table
                long total = this.store.getRowCount(this);
                // Reset the row count
                this.rowCount = 0;
                return total;
            } finally {
                this.rowsWriteLock.unlock();
            }
        } catch (SQLException e) {
            throw new SQLException(msg + "Failed to clear table '" + this.getTableName() + "' Reason = " + e.getMessage(), e);
        } finally {
            // Unlock the readwrite lock
            this.readLock.unlock();
        }
    }

    public int count() {
        return (int)this.size();
    }

    @SneakyThrows
    public long size() {
        // Do the table read lock
        this.readLock.lock();

        String msg = "[TemporaryTable.size] ";

        try {
            // Throw exception if creation has failed
            this.checkNotFailed(msg);
            // Check if table has been dropped already
            if (this.dropped) {
                String error = msg + "Table '" + this.getTableName() + "' has been dropped already";
                throw new SQLException(error);
            }
            // Protect the rows table
            this.rowsReadLock.lock();
            try {
                // size() takes only the rows read lock, so concurrent size calls do not block each
                // other.
                if (this.rows != null) {
                    // list is available, get its size
                    return this.rows.size();
                }
                // Rows list has been flushed
                // Get how many rows in the db table
                return this.rowCount;

            } finally {
                this.rowsReadLock.unlock();
            }
        } catch (SQLException e) {
            throw new SQLException(msg + "Failed to get size of table '" + this.getTableName() + "' Reason = " + e.getMessage(), e);
        } finally {
            // Unlock the readwrite lock
            this.readLock.unlock();
        }
    }

    /**
     * Return a specifc row based on primary key
     */
    public SortKey findRow(SortKey where) {
        return this.findRowWithQuery(where, null);
    }

    protected SortKey findRowWithQuery(SortKey where, IndexScan preparedQuery) {
        // One key is passed as both bounds with limit 1, which selects the single-row path in
        // memory.
        RowCursor i = this.listWithQuery(where, where, null, 1, 0, preparedQuery);
        try {
            // No row found
            if (!i.hasNext()) {
                return null;
            }

            return (SortKey)i.next();
        } finally {
            i.close();
        }
    }

    /**
     * Return the first row value that is greater than or equal to specified value
     */
    public SortKey findRowFrom(SortKey where) {
        return this.findFirstRowIn(where, null, null, 0);
    }

    public SortKey findFirstRow(SortKey where1, SortKey where2) {
        return this.findFirstRowIn(where1, where2, null, 0);
    }

    /**
     * firstRow is the offset into the range, and only one row is fetched.
     */
    public SortKey findFirstRowIn(SortKey where1, SortKey where2, String orderby, int firstRow) {
        // Get the first row in the range, only fetch for 1 row
        RowCursor i = this.listOrdered(where1, where2, orderby, 1, firstRow);
        try {
            if (!i.hasNext()) {
                return null;
            }

            return (SortKey)i.next();
        } finally {
            // Unlock the readwrite lock
            i.close();
        }
    }

    public RowCursor list() {
        // -1 means no limit and null bounds mean the whole table.
        return this.listPage(null, null, -1, 0);
    }

    public RowCursor listRange(SortKey where1, SortKey where2) {
        // Iterate the entire rows only
        return this.listOrdered(where1, where2, null, -1, 0);
    }

    public RowCursor listPage(SortKey where1, SortKey where2, int limit, int offset) {
        return this.listOrdered(where1, where2, null, limit, offset);
    }

    /**
     * List the results from and to based on primary key value
     */
    public RowCursor listOrdered(SortKey where1, SortKey where2, String orderBy, int limit, int offset) {
        return this.listWithQuery(where1, where2, orderBy, limit, offset, null);
    }

    /**
     * On success the table read lock stays held and passes to the returned cursor
     * (LockedRowCursor, or the one from store.queryRows). Callers must close the cursor to release
     * it, as findRowWithQuery does in its finally block.
     */
    @SneakyThrows
    public RowCursor listWithQuery(SortKey where1, SortKey where2, String orderBy, int limit, int offset, IndexScan dbStatement) {
        // Do the table read lock, released by the returned cursor
        this.readLock.lock();

        String msg = "[TemporaryTable.list] ";

        try {
            // Throw exception if creation has failed
            this.checkNotFailed(msg);
            // Check if table has been dropped already
            if (this.dropped) {
                String error = msg + "Table '" + this.getTableName() + "' has been dropped already";
                throw new SQLException(error);
            }

            // A prepared query or custom order needs the rows in the db table
            boolean needFlush = (this.rows != null && (dbStatement != null || orderBy != null));

            // Need to flush the rows table
            if (needFlush) {

                // Protect the rows table temporarily to be converted into db table
                this.rowsWriteLock.lock();
                try {
                    // rows is checked again under the write lock because another thread may have
                    // spilled it to the store between the unlocked check and acquiring the lock.
                    if (this.rows != null) {
                        // Create the SQL Table here
                        this.createTable();
                        if (this.createEagerly) {
                            this.flushed = true;
                        }

                        // Traverse the rows and save them into the db table
                        for (SortKey row : ((List<SortKey>)this.rows)) {
                            int added = this.store.updateRow(this, row);
                            this.rowCount += added;
                        }
                        // Release the data
                        this.rows.clear();
                        this.rows = null;
                    }
                } finally {
                    this.rowsWriteLock.unlock();
                }
            }

            // Table is still not flushed
            if (this.rows != null) {

                // Rows list is not indexed yet
                if (!(this.rows instanceof EntryList)) {
                    this.rowsWriteLock.lock();
                    try {
                        // Convert it to indexed list instead
                        this.convertToIndexed();
                    } finally {
                        this.rowsWriteLock.unlock();
                    }
                }

                // Get the indexed rows list
                boolean inclusive = true;
                // Iterate for 1 item only
                boolean seek      = (where1 != null && where1 == where2);

                this.rowsReadLock.lock();
                try {
                    // A checked again under the read lock, since rows may have become null after
                    // the conversion's lock was released.
                    if (this.rows != null) {
                        EntryList rowsList = (EntryList)this.rows;

                        // The single-row path runs only when both bounds are the very same object
                        // (an identity check, not equals). findRowWithQuery passes one key for
                        // both bounds to get here.
                        if (seek) {
                            // Return empty iterator when an offset is given
                            if (offset > 0) {
                                // A single-row lookup has nothing left after skipping one or more
                                // rows, so any positive offset yields an empty cursor.
                                return new LockedRowCursor(this, emptyCursor, this.readLock);
                            }

                            // Return empty iterator to caller
                            int i = rowsList.binarySearch(where1);
                            if (i < 0) {
                                return new LockedRowCursor(this, emptyCursor, this.readLock);
                            }
                            // Rows was found
                            Iterator singleRowIt = rowsList.range(i, i + 1, inclusive)
                                                           .iterator();

                            return new LockedRowCursor(this, singleRowIt, this.readLock);
                        }
                        // Not seeking for a single row, iterate through all rows instead
                        int fromIndex = 0;
                        int toIndex   = rowsList.size();

                        // Get the index for from
                        if (where1 != null) {
                            fromIndex = rowsList.binarySearch(where1);
                            // Get the actual from negative
                            if (fromIndex < 0) {
                                // A negative search result is treated as -(insertion point) - 1.
                                // For example, -3 becomes index 2, the first row above where1.
                                fromIndex = -(fromIndex + 1);
                            }
                        }
                        // Get the index for to
                        if (where2 != null) {
                            toIndex = rowsList.binarySearch(where2);
                            // Get actual to
                            if (toIndex < 0) {
                                // The same decoding gives the first row above where2 when it is
                                // absent. When where2 is present, its index is passed as the end,
                                // and range gets inclusive=true.
                                toIndex = -(toIndex + 1);
                            }
                        }

                        // Apply offset if needed
                        if (offset > 0) {
                            // The offset counts from the lower bound. For example, from 4 with
                            // offset 3 starts at 7, and a start beyond toIndex gives an empty
                            // cursor.
                            fromIndex += offset;
                            if (fromIndex > toIndex) {
                                return new LockedRowCursor(this, emptyCursor, this.readLock);
                            }
                        }
                        // Limit number of rows if any
                        if (limit != -1) {
                            // A limit of -1 means no limit. For example, from 7, limit 10 and
                            // toIndex 12 gives toIndex 12; with limit 2 it gives 9.
                            toIndex = Math.min(fromIndex + limit, toIndex);
                        }
                        // Get the iterator
                        Iterator rowIt = rowsList.range(fromIndex, toIndex, inclusive)
                                                 .iterator();

                        return new LockedRowCursor(this, rowIt, this.readLock);

                    }
                } finally {
                    this.rowsReadLock.unlock();
                }
            }

            // Rows table has been flushed to the database table, list from the database table
            this.flush();

            RowCursor i = this.store.queryRows(this, this.rowClass, where1, where2, this.readLock, orderBy, limit, offset, dbStatement);

            return i;

        } catch (SQLException e) {
            this.readLock.unlock();
            throw new SQLException(msg + "Failed to list on table '" + this.getTableName() + "' Reason = " + e.getMessage(), e);
        } catch (Throwable e) {
            // Unlock the readwrite lock since an error occured
            this.readLock.unlock();
            throw new SQLException(e);
        }
    }

    /**
     * Drop the table when no references remain
     */
    @SneakyThrows
    public synchronized boolean drop() {
        // Error creating table, just return
        if (this.creationFailed && this.creationError != null) {
            // A table whose creation failed returns false without consuming a reference.
            return false;
        }

        // Dropped already
        if (this.dropped) {
            return true;
        }

        // There are references to it somewhere
        this.referenceCount--;
        // The constructor's reference counts as one, and each addReference adds one. Only the call
        // that brings the count to zero schedules the background DropTableTask. Calls on a count
        // that is already zero take it negative and return false.
        if (this.referenceCount != 0) {
            return false;
        }

        // Do a background task for the actual drop table
        DropTableTask task = new DropTableTask(this);
        try {
            // tableName is read directly and may still be null here, so an empty string stands in.
            // dropCounter keeps each task name unique.
            String name = (this.tableName != null ? this.tableName : "") + (this.rowClass != null ? this.rowClass.getSimpleName() : "");
            this.store.getPlatformUtil().runTask(task, "TemporaryTable-Drop-" + name + "-" + dropCounter.getAndIncrement(), false);
        } catch (InterruptedException e) {
            String msg = "[TemporaryTable.drop][Unexpected InterruptedException] " + e.getMessage();
            throw new SQLException(msg, e);
        }
        return true;
    }

    @Override
    public Object clone() {
        // Returns a fresh empty table via copy(), not Object.clone.
        return this.copy();
    }
}
