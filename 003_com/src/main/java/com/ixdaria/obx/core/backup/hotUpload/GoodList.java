/*
 * Keeps a list of paths in a temporary SQLite table, on one connection borrowed from a
 * TempDatabase. create picks a fresh table name, and the constructor creates the table and a path
 * index. release drops the table and hands the connection back, so every other call must come
 * between these two steps. Rows are added with add and read back in insertion order through
 * hasNext/next. contains, findExact, findWithParent and findPath look rows up by exact path, by
 * subtree or by nearest ancestor. Each query's SQL is built once on first use and reused through a
 * PreparedStatementPool.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.PreparedStatementPool;
import com.ixdaria.afc.db.tmp.TempDatabase;
import com.ixdaria.obx.cxp.cloud.SelectedSource;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 在临时SQLite表中保存路径列表，每行包含路径、exist标志和备注。
 *
 * <table-name>{
 * int: id PK,
 * String: path,
 * boolean exist,
 * String: remark
 * }
 */
public class GoodList {
    /**
     * Incremented on every commit(false) call; only its low 12 bits decide whether that call
     * really commits.
     */
    private volatile int commitCounter = 0;
    // 用于生成唯一的表名
    static final AtomicInteger tableCounter = new AtomicInteger(0);

    private TempDatabase pool;
    /**
     * Borrowed from pool in the constructor and held until release returns it. Every statement in
     * this class runs on it, and a TEMPORARY table is visible only on the connection that created
     * it.
     */
    private Connection connection;
    private String tableName;
    /**
     * When true, findWithParent and findPath also try the empty path "" as a last-resort ancestor
     * of every path.
     */
    protected boolean matchEmpty;

    /**
     * Each pool below holds one SQL text. Its builder method creates it on first use, and it is
     * reused until release closes it and sets the field back to null.
     */
    private volatile PreparedStatementPool insertStatement = null;
    private volatile PreparedStatementPool updateStatement = null;
    private volatile PreparedStatementPool clearStatement = null;

    private volatile PreparedStatementPool selectByIdStatement = null;
    private volatile PreparedStatementPool countByIdRangeStatement = null;
    private volatile PreparedStatementPool countByPathStatement = null;
    private volatile PreparedStatementPool spareStatement = null;
    private volatile PreparedStatementPool spareStatement2 = null;
    private volatile PreparedStatementPool selectByIdRangeStatement = null;
    private volatile PreparedStatementPool selectByPathStatement = null;
    private volatile PreparedStatementPool spareStatement3 = null;

    /**
     * Shared column list for SELECT statements. Reads take each result index from a column's
     * ordinal, so the selected order must line up with those ordinals.
     */
    private static final Column[] columns = Column.all();

    /**
     * Cursor for next: the id of the last row handed out. It starts at 0, so the first next reads
     * id 1.
     */
    private int readCount = 0;
    /**
     * Incremented only after an insert succeeds, so in this fresh AUTOINCREMENT table it equals
     * both the row count and the highest id.
     */
    private int insertCount = 0;

    /**
     * [REQUIRED] 构造GoodList类
     *
     * @param pool
     *            [REQUIRED] 用于连接sqlite引擎的连接池
     * @param tableName
     *            [REQUIRED] A unique table name
     * @param matchEmpty
     *            [REQUIRED] 如果空路径匹配其子路径
     * @throws SQLException
     */
    public GoodList(TempDatabase pool, String tableName, boolean matchEmpty) throws SQLException {
        // If creating the table or the index fails, the connection goes back to the pool before
        // the exception is rethrown, so a failed construction does not keep it.
        try
        {
            this.pool = pool;

            connection = pool.getConnection();
            this.tableName = tableName;
            this.matchEmpty = matchEmpty;
            initSchema();
            initIndex();
        }catch(Exception e){
            e.printStackTrace();
            if(connection != null)
                pool.returnConnection(connection);
            throw e;
        }
    }

    protected void initSchema() throws SQLException {
        createTable();
    }

    private void createTable() throws SQLException {
        // PATH and REMARK are NOT NULL, so add must not pass null for either. EXIST is an integer
        // column, which setBoolean and getBoolean map to and from true/false.
        String sql = "CREATE TEMPORARY " + "TABLE " + tableName + " ("
                + Column.ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + Column.PATH + " TEXT NOT NULL" + "" + ", "
                + Column.EXIST + " INTEGER NOT NULL, "
                + Column.REMARK + " TEXT NOT NULL, "
                + "CONSTRAINT unique_identifier UNIQUE(" + Column.ID + ", " + Column.PATH.toString() + ", " + Column.REMARK.toString() + ")"
                + ");";

        Statement statement = connection.createStatement();
        try{
            statement.executeUpdate(sql);
        }finally{
            statement.close();
        }
    }

    /**
     * [REQUIRED] 删除表
     *
     * @throws SQLException
     *             发生异常时
     */
    private void dropTable() throws SQLException {
        // The table name is concatenated straight into the SQL, so it must be a plain identifier;
        // the same holds in every other statement here.
        String sql = "DROP TABLE " + tableName + " ;";
        Statement statement = connection.createStatement();
        try{
            statement.executeUpdate(sql);
        }finally{
            statement.close();
        }
    }

    protected void initIndex() throws SQLException {
        createPathIndex();
    }

    private void createPathIndex() throws SQLException {
        // The PATH index serves the exact-match and range lookups in containsPath, findExact and
        // markAbsent.
        String sql = "CREATE INDEX pathIndex ON " + tableName + " (" + Column.PATH + ");";

        Statement statement = connection.createStatement();
        try{
            statement.executeUpdate(sql);
        }finally{
            statement.close();
        }
    }

    public void close() throws SQLException {
        release();
    }

    /** 已经向GoodList请求记录的次数 */
    public int getReadCount() {
        return readCount;
    }

    /** 将记录插入GoodList的次数 */
    public int getInsertCount() {
        return insertCount;
    }

    /** 将路径添加到GoodList，并将exist标记为true，将remark重置为空字符串。 */
    public void add(String path) {
        add(path, true);
    }

    /**
     * 将路径及其exist值添加到GoodList，备注为空字符串。
     *
     * @param path
     * @param exist
     * @see #add(String, boolean, String)
     */
    public void add(String path, boolean exist) {
        add(path, exist, "");
    }

    /**
     * 将路径、exist标志和备注作为新行添加到GoodList。
     *
     * @param path
     *            [必需]要添加的路径
     * @param exist
     *            [必需]路径是否存在
     * @param remark
     *            [必需]该路径的备注
     */
    public void add(String path, boolean exist, String remark) {
        insertRow(path, exist, remark);
    }

    private void insertRow(String path, boolean exist, String remark) {
        try{
            // The pool hands out a statement prepared on this connection. Releasing it in finally
            // returns it even when executeUpdate throws.
            PreparedStatementPool pooled = insertStatement();
            PreparedStatement statement = pooled.prepare(connection);
            try{
                int i = 1;
                statement.setString(i++, path);
                statement.setBoolean(i++, exist);
                statement.setString(i++, remark);

                statement.executeUpdate();
            }finally{
                pooled.release(statement);
            }

            // Counted only after the row is written, which keeps hasNext in step with the rows
            // that exist.
            ++insertCount;
            // Usually does nothing; see commit(boolean) for which inserts really commit.
            commit();
        }catch(Exception e){
            // Callers get an unchecked RuntimeException that carries the original message.
            throw new RuntimeException(e.getMessage());
        }
    }

    private PreparedStatementPool insertStatement() {
        if(insertStatement == null){
            StringBuilder sb = new StringBuilder(256);
            sb.append("INSERT INTO ");
            sb.append(tableName);
            sb.append(" (");
            sb.append(Column.PATH);
            sb.append(", ");
            sb.append(Column.EXIST);
            sb.append(", ");
            sb.append(Column.REMARK);
            sb.append(") VALUES(?,?,?)");
            String sql = sb.toString();

            insertStatement = new PreparedStatementPool(sql);
        }

        return insertStatement;
    }

    public void commit() throws SQLException {
        commit(false);
    }

    /** force为false时，每4096次调用只提交一次 */
    public synchronized void commit(boolean force) throws SQLException {
        // Example: with force false, the counter's old value is tested, so calls 1, 4097, 8193 and
        // so on commit, and the 4095 calls between them do not. Pass true to commit pending
        // changes at once.
        if(force || (commitCounter++ & 0xfff) == 0)
            connection.commit();
    }

    public boolean hasNext() {
        // Rows are read back by ids 1 to insertCount, so this stays true until next has read as
        // many rows as were inserted.
        return readCount < getInsertCount();
    }

    public SelectedSource next() {
        // Advances the cursor before the lookup, so ids run 1, 2, 3 in insertion order; if no row
        // has that id, the result is null.
        return findById(++readCount);
    }

    /**
     * 按id（用作PK）查找行。
     *
     * @param id
     * @see Column#ID
     */
    public SelectedSource findById(int id) {
        try{
            int i = 1;
            PreparedStatementPool pooled = selectByIdStatement();
            PreparedStatement statement = pooled.prepare(connection);
            try
            {
                statement.setInt(i++, id);

                ResultSet rs = statement.executeQuery();
                try{
                    // Each value is fetched at its column's ordinal, which relies on the selected
                    // column list following ordinal order.
                    return rs.next() ?
                            new GoodListSource(rs.getInt(Column.ID.ordinal()), rs.getString(Column.PATH.ordinal()), rs.getBoolean(Column.EXIST.ordinal()), rs.getString(Column.REMARK.ordinal())) :
                            null;
                }finally{
                    rs.close();
                }
            }finally{
                pooled.release(statement);
            }
        }catch(Exception e){
            throw new RuntimeException(e.getMessage());
        }
    }

    private PreparedStatementPool selectByIdStatement() {
        if(selectByIdStatement == null){
            StringBuilder sb = new StringBuilder(256);
            sb.append("SELECT ");
            // Same column list that findStatement builds, so both kinds of result set are read
            // with the same ordinals.
            sb.append(StringUtil.join(columns, ",", 1, columns.length - 1));
            sb.append(" FROM ");
            sb.append(tableName);
            sb.append(" WHERE ");
            sb.append(Column.ID);
            sb.append(" = ?");
            String sql = sb.toString();

            selectByIdStatement = new PreparedStatementPool(sql);
        }
        return selectByIdStatement;
    }

    /**
     * 检查路径或其子路径是否在GoodList中（忽略id）。
     *
     * @param path
     *            [REQUIRED]key to search
     */
    public boolean contains(String path) {
        return containsPath(path, -1);
    }

    /**
     * 检查路径或其子路径是否在GoodList中。
     * <p>将id值设置为<0，以忽略id；否则只查找id小于该值的行。</p>
     *
     * @param path
     *            要查找的路径，包括任何子路径
     * @param id
     *            id上限，<0表示忽略
     */
    public boolean containsPath(String path, int id) {
        // A negative id picks the query with no id bound. Zero or more adds ID < id, so an id of 0
        // matches nothing.
        boolean deal = id >= 0;
        String separator = FileUtil.toSeparatorString(path);
        // Example: if the separator is "/", "a/b" becomes "a/b/", and "a/b/" stays as it is.
        String pathWithSlash = path.endsWith(separator) ? path : (path + separator);
        try{
            int i = 1;
            PreparedStatementPool pooled = countStatement(deal);
            PreparedStatement statement = pooled.prepare(connection);
            try
            {
                if(deal)
                    statement.setInt(i++, id);
                statement.setString(i++, path);
                statement.setString(i++, pathWithSlash + "\0");
                statement.setString(i++, pathWithSlash + "\uffff");

                ResultSet rs = statement.executeQuery();
                try{
                    // COUNT(*) yields a single row, so the exception only covers an empty result.
                    // A count above zero means the path or something under it is listed.
                    if(rs.next())
                        return rs.getInt(1) > 0;
                    throw new SQLException("Cannot count(*)");
                }finally{
                    rs.close();
                }
            }finally{
                pooled.release(statement);
            }
        }catch(Exception e){
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * With deal set, the count also requires ID < id, so only rows inserted before that id are
     * counted. The two variants are cached in separate fields.
     */
    private PreparedStatementPool countStatement(boolean deal) {
        if(deal){
            if(countByIdRangeStatement != null)
                return countByIdRangeStatement;
            StringBuilder sb = new StringBuilder(256);
            sb.append("SELECT COUNT(*)");
            sb.append(" FROM ");
            sb.append(tableName);
            sb.append(" WHERE ");
            sb.append(Column.ID);
            sb.append(" < ?");
            sb.append(" AND (");
            sb.append(Column.PATH);
            sb.append(" = ?");
            sb.append(" OR (");
            sb.append(Column.PATH);
            sb.append(" >= ?");
            sb.append(" AND ");
            sb.append(Column.PATH);
            sb.append(" < ?)");
            sb.append(")");
            String sql = sb.toString();

            countByIdRangeStatement = new PreparedStatementPool(sql);
            return countByIdRangeStatement;
        }else{
            if(countByPathStatement != null)
                return countByPathStatement;
            StringBuilder sb = new StringBuilder(256);
            sb.append("SELECT COUNT(*)");
            sb.append(" FROM ");
            sb.append(tableName);
            sb.append(" WHERE ");
            sb.append(Column.PATH);
            sb.append(" = ?");
            sb.append(" OR (");
            sb.append(Column.PATH);
            sb.append(" >= ?");
            sb.append(" AND ");
            sb.append(Column.PATH);
            sb.append(" < ?)");
            String sql = sb.toString();

            countByPathStatement = new PreparedStatementPool(sql);
            return countByPathStatement;
        }
    }

    /**
     * First find the exact match of the key if present. If not present then find its parent, then the parent's parent,
     * and finally the empty path if matchEmpty is set.
     *
     * @param key
     *            [REQUIRED]key to search
     * @param id
     *            [REQUIRED] id to search
     * @return found object or null if not found
     */
    public SelectedSource findWithParent(String key, int id) {
        // Example: for key "a/b/c" it tries "a/b/c", then each ancestor that
        // FileUtil.getParentPath yields until that returns null, then "" if matchEmpty is set. It
        // stops at the first hit, and the id bound applies at every step.
        SelectedSource obj = findExact(key, id);
        if(obj != null){
            return obj;
        }else{
            String parent = FileUtil.getParentPath(key);
            if(parent != null){
                return findWithParent(parent, id);
            }else if(!"".equals(key) && matchEmpty){
                return findWithParent("", id);
            }else{
                return null;
            }
        }
    }

    /**
     * Exact-match
     *
     * @param path
     * @param id
     * @return found object or null if not found
     */
    public SelectedSource findExact(String path, int id) {
        // Paths are not unique, because the UNIQUE constraint includes ID. When several rows share
        // the path, only the first row returned is used.
        boolean deal = id >= 0;
        try{
            int i = 1;
            PreparedStatementPool pooled = findStatement(deal);
            PreparedStatement statement = pooled.prepare(connection);
            try{
                if(deal)
                    statement.setInt(i++, id);
                statement.setString(i++, path);

                ResultSet rs = statement.executeQuery();
                try{
                    if(rs.next())
                        return new GoodListSource(rs.getInt(Column.ID.ordinal()), rs.getString(Column.PATH.ordinal()), rs.getBoolean(Column.EXIST.ordinal()),
                                rs.getString(Column.REMARK.ordinal()));
                    return null;
                }finally{
                    rs.close();
                }
            }finally{
                pooled.release(statement);
            }
        }catch(Exception ex){
            throw new RuntimeException(ex.getMessage());
        }
    }

    private PreparedStatementPool findStatement(boolean deal) {
        if(deal){
            if(selectByIdRangeStatement != null)
                return selectByIdRangeStatement;
            StringBuilder sb = new StringBuilder(256);
            sb.append("SELECT ");
            Column[] columns = Column.all();
            sb.append(StringUtil.join(columns, ",", 1, columns.length - 1));
            sb.append(" FROM ");
            sb.append(tableName);
            sb.append(" WHERE ");
            sb.append(Column.ID);
            sb.append(" < ?");
            sb.append(" AND ");
            sb.append(Column.PATH);
            sb.append(" = ?");
            String sql = sb.toString();

            selectByIdRangeStatement = new PreparedStatementPool(sql);

            return selectByIdRangeStatement;
        }else{
            if(selectByPathStatement != null)
                return selectByPathStatement;
            StringBuilder sb = new StringBuilder(256);
            sb.append("SELECT ");
            Column[] columns = Column.all();
            sb.append(StringUtil.join(columns, ",", 1, columns.length - 1));
            sb.append(" FROM ");
            sb.append(tableName);
            sb.append(" WHERE ");
            sb.append(Column.PATH);
            sb.append(" = ?");
            String sql = sb.toString();

            selectByPathStatement = new PreparedStatementPool(sql);
            return selectByPathStatement;
        }
    }

    /**
     * [REQUIRED]
     * 将GoodList表中指定路径的行的exist标志设为false。
     *
     * @param path
     *            [REQUIRED] 要标记的路径
     */
    public void markAbsent(String path) {
        try{
            int i = 1;
            PreparedStatementPool pooled = updateStatement(path);
            PreparedStatement statement = pooled.prepare(connection);
            try
            {
                statement.setBoolean(i++, false);
                statement.setString(i++, path);

                // Updates every row whose path is exactly this one, and none of its subpaths. The
                // change is not committed here; it waits for a later commit.
                statement.executeUpdate();
            }finally{
                pooled.release(statement);
            }
        }catch(Exception ex){
            throw new RuntimeException(ex.getMessage());
        }
    }

    private PreparedStatementPool updateStatement(String path) {
        if(updateStatement != null)
            return updateStatement;

        StringBuilder sb = new StringBuilder(256);
        sb.append("UPDATE ");
        sb.append(tableName);
        sb.append(" SET ");
        sb.append(Column.EXIST.toString());
        sb.append(" = ?");
        sb.append(" WHERE ");
        sb.append(Column.PATH);
        sb.append(" = ?");
        String sql = sb.toString();

        updateStatement = new PreparedStatementPool(sql);
        return updateStatement;
    }

    /**
     * 返回该路径或其最近的父路径在GoodList中的路径，未找到时返回null。
     *
     * @param source
     *            要查找的路径
     * @param id
     *            id上限，<0表示忽略
     */
    public String findPath(String source, int id) {
        // A null source always gives null. "" gives null unless matchEmpty is set, so with
        // matchEmpty off the empty path is never looked up.
        if((source == null) || (!matchEmpty && "".equals(source))){
            return null;
        }else{
            SelectedSource found = findWithParent(source, id);
            // Returns the stored path of the matched row, which may be an ancestor of source
            // rather than source itself.
            return found == null ? null : found.getPath();
        }
    }

    public static long getMaxRows() {
        // Fixed at 16 × 1024 × 1024 = 16,777,216 rows.
        return 16 * 1024 * 1024;
    }

    public void release() throws SQLException {
        // The table is dropped before the statement pools are closed and the connection is
        // returned. After release this instance holds no connection and must not be used again.
        dropTable();
        if(insertStatement != null){
            insertStatement.close();
            insertStatement = null;
        }
        if(updateStatement != null){
            updateStatement.close();
            updateStatement = null;
        }
        if(clearStatement != null){
            clearStatement.close();
            clearStatement = null;
        }
        if(selectByIdStatement != null){
            selectByIdStatement.close();
            selectByIdStatement = null;
        }
        if(spareStatement2 != null){
            spareStatement2.close();
            spareStatement2 = null;
        }
        if(spareStatement != null){
            spareStatement.close();
            spareStatement = null;
        }
        if(countByPathStatement != null){
            countByPathStatement.close();
            countByPathStatement = null;
        }
        if(countByIdRangeStatement != null){
            countByIdRangeStatement.close();
            countByIdRangeStatement = null;
        }
        if(selectByPathStatement != null){
            selectByPathStatement.close();
            selectByPathStatement = null;
        }
        if(selectByIdRangeStatement != null){
            selectByIdRangeStatement.close();
            selectByIdRangeStatement = null;
        }
        if(spareStatement3 != null){
            spareStatement3.close();
            spareStatement3 = null;
        }

        // The connection goes back to the pool last, after everything that used it has been
        // closed.
        pool.returnConnection(connection);
    }

    /**
     * Create an instance of GoodList
     *
     * @param pool
     *            The connection pool to connect to sqlite engine
     * @param matchEmpty
     *            If empty path match its subpaths
     * @return GoodList
     * @throws SQLException
     */
    public static GoodList create(TempDatabase pool, boolean matchEmpty) throws SQLException {
        // Names come from the shared static counter, so each call gets its own table name and
        // lists on the same connection do not collide.
        String tableName = "item_" + tableCounter.getAndIncrement();

        return new GoodList(pool, tableName, matchEmpty);
    }
}
