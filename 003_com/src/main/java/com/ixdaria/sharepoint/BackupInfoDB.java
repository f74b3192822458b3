/*
 * Keeps a SQLite index of a backup in tables for directories, files, blocks and permission
 * strings, plus an info table holding the schema version. Callers get one shared instance per path
 * from open, then pass FileRecord and DirRecord objects to insert and block lists to insertBlocks.
 * File inserts resolve or create parent-directory and permission rows, memoising their ids in two
 * LRU caches that are locked by synchronizing on the cache itself. Each statement is taken from a
 * cache array indexed by DbStatement ordinal, and every write ends with commitIfDue. closeDatabase
 * frees statements, clears the caches and deregisters the instance.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.backup.cmd.PreparedStatementPool;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import com.ixdaria.afc.util.FileUtil;

import org.sqlite.SQLiteConfig;
import org.sqlite.SQLiteConfig.LockingMode;
import org.sqlite.SQLiteConfig.TransactionMode;
import org.sqlite.SQLiteException;

public class BackupInfoDB extends SQLiteDB {
    /**
     * Schema version this code supports; a new database is stamped with it, and checkVersion
     * rejects any stored version numerically above it.
     */
    private static final String VERSION = "1000";
    /**
     * Open instances keyed by the exact database path string; open adds entries and closeDatabase
     * removes them, so a closed database is reopened fresh.
     */
    private static ConcurrentHashMap instances = new ConcurrentHashMap();
    /**
     * Directory path to dirInfo id, up to 100 entries; callers synchronize on this object around
     * lookups that may insert.
     */
    private final Cache dirIds;
    /**
     * Permission string to permission id, up to 100 entries, guarded the same way as dirIds.
     */
    private final Cache permissionIds;
    public static final Comparator comparator = new FileRecordComparator();
    /**
     * One statement cache per DbStatement, indexed by its ordinal; slots are nulled on close.
     */
    private final CachedStatementBase[] statements;
    /**
     * Version text read from or written to the info table by initSchema, then parsed as an integer
     * by checkVersion.
     */
    private String version;
    /**
     * Set once closeDatabase runs, so a second call returns at once.
     */
    private boolean closed;

    public BackupInfoDB(String databasePath) {
        super(databasePath);
        this.dirIds = new LruCache(100);
        this.permissionIds = new LruCache(100);
        this.version = "";
        this.closed = false;
        try {
            DbStatement[] types = DbStatement.getAll();
            this.statements = new CachedStatementBase[types.length];

            // Slot i must hold the cache for the statement type whose ordinal is i, because every
            // query below finds its statement by ordinal, so getAll has to return types in ordinal
            // order.
            for (int i = 0; i < this.statements.length; ++i) {
                this.statements[i] = types[i].createCache();
            }

            // These settings must be placed on the config before open, which applies them to the
            // new connection; exclusive locking mode keeps the database file locked by this
            // connection instead of releasing it after each transaction.
            SQLiteConfig config = createConfig(databasePath, true, false);
            config.setCacheSize(2048);
            config.setPageSize(8192);
            config.setTransactionMode(TransactionMode.EXCLUSIVE);
            config.setLockingMode(LockingMode.EXCLUSIVE);

            this.open(config);

            // Order matters: initSchema creates the info table and loads or stamps the version,
            // then checkVersion rejects a newer stored version before any other table or index is
            // created, so an incompatible file is not altered.
            try {
                this.initSchema();
                checkVersion();
                this.createTables();
                this.createIndexes();
            } catch (Throwable ex) {
                ex.printStackTrace();
                try {
                    this.closeDatabase();
                } catch (Throwable ex_) {
                }
                throw ex instanceof SQLException ? (SQLException) ex : new SQLException(ex);
            }
        } catch (Throwable ex) {
            throw rethrowUnchecked(ex);
        }
    }

    /**
     * Returns the registered instance for this exact path string, or constructs and registers one;
     * the method is synchronized, so two threads asking for the same path get the same instance. A
     * constructor failure propagates and registers nothing.
     */
    public static synchronized BackupInfoDB open(String databasePath) {
        BackupInfoDB db = (BackupInfoDB) instances.get(databasePath);
        if (db == null) {
            db = new BackupInfoDB(databasePath);
            instances.put(databasePath, db);
        }
        return db;
    }

    /**
     * Runs after the version check; each create method skips a table that already exists, so
     * reopening an existing database leaves its data in place.
     */
    protected void createTables() {
        this.createDirInfoTable();
        this.createFileInfoTable();
        this.createBlockInfoTable();
        this.createPermissionTable();
    }

    /**
     * Dispatches a FileRecord to addFile and a DirRecord to insertDir; objects of any other type
     * are ignored without error.
     */
    public void insert(Object object) {
        if (object instanceof FileRecord) {
            this.addFile((FileRecord) object);
        } else if (object instanceof DirRecord) {
            this.insertDir((DirRecord) object);
        }
    }

    /**
     * Creates the single-column version table unless it is present; UNIQUE on version keeps the
     * same version text from being stored twice.
     */
    private void createInfoTable() {
        try {
            if (this.tableExists("info")) {
                return;
            }

            String sql = "CREATE TABLE info (version TEXT  NOT NULL UNIQUE); ";
            Statement stmt = this.connection.createStatement();

            try {
                stmt.executeUpdate(sql);
            } finally {
                stmt.close();
            }
        } catch (Throwable ex) {
            rethrowUnchecked(ex);
        }
    }

    /**
     * Directory rows are keyed by a unique path; files point at them through parent_id, and the
     * empty string serves as the path for root-level files.
     */
    private void createDirInfoTable() {
        try {
            if (this.tableExists("dirInfo")) {
                return;
            }

            String sql = "CREATE TABLE dirInfo (id INTEGER PRIMARY KEY AUTOINCREMENT, action_type TEXT NOT NULL, path TEXT NOT NULL UNIQUE, permission_id INTEGER NOT NULL, FOREIGN KEY (permission_id) REFERENCES permission(id)); ";
            Statement stmt = this.connection.createStatement();

            try {
                stmt.executeUpdate(sql);
            } finally {
                stmt.close();
            }
        } catch (Throwable ex) {
            rethrowUnchecked(ex);
        }
    }

    /**
     * A file row stores only its base name plus its parent directory id, so a full path is rebuilt
     * through dirInfo; seq, offset and length are copied from the record's block fields.
     */
    private void createFileInfoTable() {
        try {
            if (this.tableExists("fileInfo")) {
                return;
            }

            String sql = "CREATE TABLE fileInfo (id INTEGER PRIMARY KEY AUTOINCREMENT, action_type TEXT NOT NULL, name TEXT NOT NULL, type INTEGER NOT NULL, parent_id INTEGER NOT NULL, permission_id INTEGER NOT NULL, checksum INTEGER NOT NULL, seq INTEGER NOT NULL, offset INTEGER NOT NULL, length INTEGER NOT NULL, FOREIGN KEY (parent_id) REFERENCES dirInfo(id), FOREIGN KEY (permission_id) REFERENCES permission(id)); ";
            Statement stmt = this.connection.createStatement();

            try {
                stmt.executeUpdate(sql);
            } finally {
                stmt.close();
            }
        } catch (Throwable ex) {
            rethrowUnchecked(ex);
        }
    }

    /**
     * Rows are keyed by (seq, chunk_no), so each sequence can hold one row per chunk number;
     * insertBlocks adds a row with chunk_no -1 for the sequence as a whole, which cannot clash
     * with per-chunk rows numbered from 0.
     */
    private void createBlockInfoTable() {
        try {
            if (this.tableExists("blockInfo")) {
                return;
            }

            String sql = "CREATE TABLE blockInfo ( seq INTEGER, chunk_no INTEGER, length INTEGER NOT NULL, checksum INTEGER NOT NULL, destID INTEGER NOT NULL, PRIMARY KEY (seq, chunk_no)); ";
            Statement stmt = this.connection.createStatement();

            try {
                stmt.executeUpdate(sql);
            } finally {
                stmt.close();
            }
        } catch (Throwable ex) {
            rethrowUnchecked(ex);
        }
    }

    /**
     * Each permission string is stored once; UNIQUE lets insertPermission treat a duplicate insert
     * as already done.
     */
    private void createPermissionTable() {
        try {
            if (this.tableExists("permission")) {
                return;
            }

            String sql = "CREATE TABLE permission (id INTEGER PRIMARY KEY AUTOINCREMENT, permission TEXT NOT NULL UNIQUE); ";
            Statement stmt = this.connection.createStatement();

            try {
                stmt.executeUpdate(sql);
            } finally {
                stmt.close();
            }
        } catch (Throwable ex) {
            rethrowUnchecked(ex);
        }
    }

    protected void createIndexes() {
        this.createFileInfoIndex();
    }

    /**
     * IF NOT EXISTS lets this run on every open; the column order matches the parent id, base name
     * and type that getFileInfo binds when looking a file up.
     */
    private void createFileInfoIndex() {
        try {
            String sql = "CREATE INDEX IF NOT EXISTS fileInfoIndex ON fileInfo(parent_id, name, type)";
            Statement stmt = this.connection.createStatement();

            try {
                stmt.executeUpdate(sql);
            } finally {
                stmt.close();
            }
        } catch (Throwable ex) {
            rethrowUnchecked(ex);
        }
    }

    /**
     * Inserts unless the action is "new" or "upd" with a real offset: a "new" record with offset
     * 4096 is skipped, while one with offset -1, or a record with any other action, is inserted.
     * Only records with offset -1 can go on to get per-chunk block rows in insertFile.
     */
    private void addFile(FileRecord fileRecord) {
        if (!this.isInsertOrUpdate(fileRecord) || fileRecord.offset == -1L) {
            this.insertFile(fileRecord);
        }
    }

    /**
     * Stores every file of one block, then a summary row for the block with chunk number -1. A
     * null list means the block sequence is absent and raises BlockSequenceException; the list
     * must also be non-empty, since the destination id is taken from the first chunk of the first
     * entry.
     */
    public void insertBlocks(List entries, int blockSeq, long blockChecksum) throws BlockSequenceException, SQLException {
        if (entries == null) {
            throw new BlockSequenceException("Sequence " + blockSeq + " in block database is missing");
        }

        long fileChunksLength = 0L;
        for (Iterator itr = entries.iterator(); itr.hasNext();) {
            FileEntry5 entry = (FileEntry5) itr.next();
            BackupFile2 backupFile = entry.getBackupFile();
            // Add file entry into database
            FileRecord fileRecord = new FileRecord(entry.getAction(), backupFile.getClientPath(), backupFile.getFilePermit(),
                    backupFile.getFileSystemObjectType(), backupFile.getType(),
                    backupFile.getChecksum(), backupFile.getChunks(), backupFile.getBlockSeqNo(),
                    backupFile.getBlockOffset(), backupFile.getBlockLength());
            // Zero-length files count as one byte toward the block total unless their extension
            // type is DRIVE_DOCUMENT: lengths 0 and 10 for ordinary files give 11, while a
            // DRIVE_DOCUMENT of length 0 adds nothing.
            long fl = fileRecord.length;
            if (fl == 0L && !"DRIVE_DOCUMENT".equals(backupFile.getExtType())) {
                fl = 1L;
            }
            fileChunksLength += fl;
            // Calls insertFile directly, bypassing the filter in addFile, so every entry gets a
            // file row whatever its action or offset.
            this.insertFile(fileRecord);
        }

        // Add block into database
        long destID = ((Chunk2) ((FileEntry5) entries.get(0)).getBackupFile().getChunks().get(0)).getDestId();
        // Chunk number -1 marks this as the whole-block row; its length is the sum built above and
        // its checksum is the one passed in for the block.
        BlockRecord blockRecord = new BlockRecord(-1, blockSeq, fileChunksLength, blockChecksum, destID);
        this.insertBlock(blockRecord);
    }

    /**
     * Rewrites the action and permission of an existing directory row, resolving the permission id
     * the way insertFile does; any failure, checked or not, is wrapped in an SQLException.
     */
    private void updateDir(DirRecord dirRecord, Integer dirId) throws SQLException {
        try {
            String sql = "UPDATE dirInfo SET action_type = ?, permission_id = ? WHERE id = ?";
            Integer permissionId = -1;
            String permission = dirRecord.permission;
            Cache map = this.permissionIds;
            // Holding the cache lock across lookup, insert and re-read keeps two threads of this
            // instance from both inserting the same permission between a cache miss and the put.
            synchronized (map) {
                permissionId = (Integer) this.permissionIds.get(permission);
                if (permissionId == null) {
                    permissionId = this.findPermissionId(permission);
                    if (permissionId == -1) {
                        this.insertPermission(permission);
                        permissionId = this.findPermissionId(permission);
                        if (permissionId == -1) {
                            throw new SQLException("[BackupInfoDB.updateDir] Permission id \"" + dirRecord.path + "\" cannot be found");
                        }
                    }
                    this.permissionIds.put(permission, permissionId);
                }
            }

            PreparedStatementPool pooledStmt = statements[DbStatement.UpdateDir.ordinal()].getStatement();
            PreparedStatement stmt = pooledStmt.prepare(this.connection);
            try {
                int nColumn = 1;
                stmt.setString(nColumn++, dirRecord.action);
                stmt.setInt(nColumn++, permissionId);
                stmt.setInt(nColumn++, dirId);
                stmt.executeUpdate();
            } finally {
                pooledStmt.release(stmt);
            }
            this.commitIfDue();
        } catch (Exception ex) {
            throw new SQLException(ex);
        }
    }

    /**
     * Updates the row when the path is already known, from the cache or the table, and otherwise
     * inserts it. A unique-constraint violation on insert is swallowed, so a path added in between
     * is treated as already present; other SQLite errors propagate unchecked.
     */
    private void insertDir(DirRecord dirRecord) {
        try {
            Integer dirId = -1;
            // A cache miss yields null and falls back to the table, where -1 means there is no
            // such row.
            dirId = (Integer) this.dirIds.get(dirRecord.path);
            if (dirId == null) {
                dirId = this.findDirectoryId(dirRecord.path);
            }

            if (dirId != -1) {
                // The new DirRecord carries over only action, path and permission; its last
                // argument is passed as 0 whatever the caller's record held.
                this.updateDir(new DirRecord(dirRecord.action, dirRecord.path, dirRecord.permission, (byte) 0), dirId);
                return;
            }

            try {
                Integer permissionId = -1;
                String permission = dirRecord.permission;
                Cache map = this.permissionIds;
                synchronized (map) {
                    permissionId = (Integer) this.permissionIds.get(permission);
                    if (permissionId == null) {
                        permissionId = this.findPermissionId(permission);
                        if (permissionId == -1) {
                            this.insertPermission(permission);
                            permissionId = this.findPermissionId(permission);
                            if (permissionId == -1) {
                                throw new SQLException("[BackupInfoDB.insertDir] Permission id \"" + dirRecord.path + "\" cannot be found");
                            }
                        }
                        this.permissionIds.put(permission, permissionId);
                    }
                }

                PreparedStatementPool pooledStmt = statements[DbStatement.InsertDir.ordinal()].getStatement();
                PreparedStatement stmt = pooledStmt.prepare(this.connection);
                try {
                    int nColumn = 1;
                    stmt.setString(nColumn++, dirRecord.action);
                    stmt.setString(nColumn++, dirRecord.path);
                    stmt.setInt(nColumn++, permissionId);
                    stmt.executeUpdate();
                } finally {
                    pooledStmt.release(stmt);
                }
                this.commitIfDue();
            } catch (SQLiteException ex) {
                if (!SqliteErrorCodes.isUniqueViolation(ex.getResultCode())) {
                    throw ex;
                }
            }
        } catch (Throwable ex) {
            rethrowUnchecked(ex);
        }
    }

    /**
     * Resolves the permission id, then the parent directory id, creating either row when it is
     * missing, then inserts the file row and, for eligible records, one blockInfo row per chunk.
     * Any error is rethrown unchecked.
     */
    private void insertFile(FileRecord fileRecord) {
        try {
            Integer parentId = -1;
            Integer permissionId = -1;
            String path = fileRecord.path;
            String permission = fileRecord.permission;

            Cache map = this.permissionIds;
            synchronized (map) {
                // Lookup order is cache, then table, then insert and re-read; -1 after the re-read
                // means the insert left no row, which aborts with an SQLException.
                permissionId = (Integer) this.permissionIds.get(permission);
                if (permissionId == null) {
                    permissionId = this.findPermissionId(permission);
                    if (permissionId == -1) {
                        this.insertPermission(fileRecord.permission);
                        permissionId = this.findPermissionId(permission);
                        if (permissionId == -1) {
                            throw new SQLException("[BackupInfoDB.insertFile] Permission id \"" + fileRecord.path + "\" cannot be found");
                        }
                    }
                    this.permissionIds.put(permission, permissionId);
                }
            }

            // A path with no parent is filed under the empty-string directory, so root-level files
            // still have a parent row to reference.
            String parent = FileUtil.getParentPath(path);
            if (parent == null) {
                parent = "";
            }

            Cache map_ = this.dirIds;
            synchronized (map_) {
                parentId = (Integer) this.dirIds.get(parent);
                if (parentId == null) {
                    parentId = this.findDirectoryId(parent);
                    if (parentId == -1) {
                        // A missing parent is created with empty action and permission; only the
                        // direct parent is created here, not its ancestors, and insertDir resolves
                        // the empty permission string to a permission row of its own.
                        this.insertDir(new DirRecord("", parent, "", (byte) 0));
                        parentId = this.findDirectoryId(parent);
                        if (parentId == -1) {
                            throw new SQLException("[BackupInfoDB.insertFile] Parent directory id \"" + parent + "\" cannot be found");
                        }
                    }
                    this.dirIds.put(parent, parentId);
                }
            }

            PreparedStatementPool pooledStmt = statements[DbStatement.InsertFile.ordinal()].getStatement();
            PreparedStatement stmt = pooledStmt.prepare(this.connection);
            try {
                // Binding order must follow the column order of the InsertFile statement: action,
                // name, type, parent, permission, checksum, seq, offset, length.
                int nColumn = 1;
                stmt.setString(nColumn++, fileRecord.action);
                stmt.setString(nColumn++, FileUtil.getBaseName(path));
                stmt.setByte(nColumn++, fileRecord.type);
                stmt.setInt(nColumn++, parentId);
                stmt.setInt(nColumn++, permissionId);
                stmt.setLong(nColumn++, fileRecord.checksum);
                stmt.setInt(nColumn++, fileRecord.blockSeq);
                stmt.setLong(nColumn++, fileRecord.offset);
                stmt.setLong(nColumn++, fileRecord.length);
                stmt.executeUpdate();
            } finally {
                pooledStmt.release(stmt);
            }
            this.commitIfDue();

            // Per-chunk block rows are added only for "new" or "upd" records for which typeCodeOf
            // returns false on fileSystemObjectType and whose offset is -1.
            if (this.isInsertOrUpdate(fileRecord) && !BackupFile2.typeCodeOf(fileRecord.fileSystemObjectType)) {
                if (fileRecord.offset == -1L) {
                    long checksum = -1L;
                    long destId = -1L;

                    // An eligible record with no chunks is an error; the message includes the
                    // record and a stack trace.
                    if (fileRecord.chunks.size() == 0) {
                        throw new Exception("Failed to insert file into backupInfo.db since no chunks found in chunk list. FileInfo: " + fileRecord.toString() + " Stack: " + ErrorFormatter.formatStackTrace(new Exception(), true));
                    }

                    Chunk2 chunk;
                    // checksum is declared outside the loop, so a chunk that is not a
                    // ChecksumChunk reuses the last checksum seen: chunks A (checksum 5), B
                    // (plain), C (checksum 9) get 5, 5, 9, and a plain first chunk gets -1. Chunk
                    // numbers are the list indexes 0, 1, 2.
                    for (int i = 0; i < fileRecord.chunks.size(); ++i) {
                        chunk = (Chunk2) fileRecord.chunks.get(i);
                        if (chunk instanceof ChecksumChunk) {
                            checksum = ((ChecksumChunk) chunk).getChecksum();
                        }
                        destId = chunk.getDestId();
                        // Insert block of each chunk
                        this.insertBlock(new BlockRecord(i, fileRecord.blockSeq, chunk.getLength(), checksum, destId));
                    }
                }
            }
        } catch (Throwable ex) {
            rethrowUnchecked(ex);
        }
    }

    /**
     * Accepts only a BlockRecord and rejects anything else with an SQLException; a second row with
     * the same sequence and chunk number fails on the blockInfo primary key.
     */
    public void insertBlock(Object object) throws SQLException {
        if (!(object instanceof BlockRecord)) {
            throw new SQLException("[BlockInfoDB.insertBlockInfo] insert object mismatch");
        }
        BlockRecord blockRecord = (BlockRecord) object;

        PreparedStatementPool pooledStmt = statements[DbStatement.InsertBlockInfo.ordinal()].getStatement();
        PreparedStatement stmt = pooledStmt.prepare(this.connection);
        try {
            int nColumn = 1;
            stmt.setInt(nColumn++, blockRecord.blockSeq);
            stmt.setInt(nColumn++, blockRecord.chunkNo);
            stmt.setLong(nColumn++, blockRecord.length);
            stmt.setLong(nColumn++, blockRecord.checksum);
            stmt.setLong(nColumn++, blockRecord.destId);
            stmt.executeUpdate();
        } finally {
            pooledStmt.release(stmt);
        }
        this.commitIfDue();
    }

    /**
     * Adds a permission string; a unique violation, meaning the string is already stored, is
     * ignored, so callers can re-read the id either way.
     */
    private void insertPermission(String permission) {
        try {
            try {
                PreparedStatementPool pooledStmt = statements[DbStatement.InsertPermission.ordinal()].getStatement();
                PreparedStatement stmt = pooledStmt.prepare(this.connection);
                try {
                    stmt.setString(1, permission);
                    stmt.executeUpdate();
                } finally {
                    pooledStmt.release(stmt);
                }
                this.commitIfDue();
            } catch (SQLiteException ex) {
                if (!SqliteErrorCodes.isUniqueViolation(ex.getResultCode())) {
                    throw ex;
                }
            }
        } catch (Throwable ex) {
            rethrowUnchecked(ex);
        }
    }

    /**
     * Returns the id of the first matching row, or -1 when no row matches or reading it fails.
     */
    private int findPermissionId(String permission) throws SQLException {
        int permissionId = -1;
        PreparedStatementPool pooledStmt = statements[DbStatement.FindPermissionID.ordinal()].getStatement();
        PreparedStatement stmt = pooledStmt.prepare(this.connection);

        try {
            stmt.setString(1, permission);
            ResultSet rs = stmt.executeQuery();

            try {
                if (rs.next()) {
                    permissionId = rs.getInt(1);
                }
            } catch (Exception ex) {
                permissionId = -1;
            } finally {
                rs.close();
            }
        } finally {
            pooledStmt.release(stmt);
        }
        return permissionId;
    }

    /**
     * Same contract as findPermissionId, for directory paths: the row id, or -1 when it is absent
     * or unreadable.
     */
    private int findDirectoryId(String path) throws SQLException {
        int dirId = -1;
        PreparedStatementPool pooledStmt = statements[DbStatement.FindDirectoryID.ordinal()].getStatement();
        PreparedStatement stmt = pooledStmt.prepare(this.connection);

        try {
            stmt.setString(1, path);
            ResultSet rs = stmt.executeQuery();

            try {
                if (rs.next()) {
                    dirId = rs.getInt(1);
                }
            } catch (Exception ex) {
                dirId = -1;
            } finally {
                rs.close();
            }
        } finally {
            pooledStmt.release(stmt);
        }

        return dirId;
    }

    /**
     * Reads every blockInfo row, including the -1 whole-block rows; values are read by position,
     * so the GetBlocks query must select chunk number, sequence, length, checksum and destination
     * id in that order.
     */
    public ArrayList getBlocks() throws SQLException {
        ArrayList list = new ArrayList();
        PreparedStatementPool pooledStmt = this.statements[DbStatement.GetBlocks.ordinal()].getStatement();
        PreparedStatement stmt = pooledStmt.prepare(this.connection);

        try {
            ResultSet rs = stmt.executeQuery();

            try {
                while (rs.next()) {
                    int nColumn = 1;
                    int chunkNo = rs.getInt(nColumn++);
                    int blockSeq = rs.getInt(nColumn++);

                    long length = rs.getLong(nColumn++);
                    long blockChecksum = rs.getLong(nColumn++);
                    long destID = rs.getLong(nColumn++);
                    list.add(new BlockRecord(chunkNo, blockSeq, length, blockChecksum, destID));
                }
            } finally {
                rs.close();
            }
        } finally {
            pooledStmt.release(stmt);
        }
        return list;
    }

    /**
     * Dumps the counts and every table to standard output in a fixed order; an exception stops the
     * dump and is printed rather than thrown.
     */
    public void printAll() {
        try {
            this.printTotalDirCount();
            this.printDirInfo();
            this.printTotalFileCount();
            this.printFileInfo();
            this.printBlockInfo();
            this.printPermissionInfo();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The header row goes in first because formatTable takes its column count from the first row.
     */
    protected void printDirInfo() throws SQLException {
        System.out.println("Directory Info");
        PreparedStatementPool pooledStmt = this.statements[DbStatement.PrintDirInfo.ordinal()].getStatement();
        PreparedStatement stmt = pooledStmt.prepare(this.connection);

        try {
            ResultSet rs = stmt.executeQuery();

            List rowList;
            try {
                rowList = new ArrayList();
                rowList.add(Arrays.asList("ID", "Action", "Path", "Permission"));

                while (rs.next()) {
                    rowList.add(Arrays.asList(Integer.toString(rs.getInt("id")),
                            rs.getString("action_type"),
                            rs.getString("path"),
                            Integer.toString(rs.getInt("permission_id"))));
                }
            } finally {
                rs.close();
            }

            System.out.println(formatTable(rowList));
        } finally {
            pooledStmt.release(stmt);
        }
    }

    protected void printFileInfo() throws SQLException {
        System.out.println("File Info");
        PreparedStatementPool pooledStmt = this.statements[DbStatement.PrintFileInfo.ordinal()].getStatement();
        PreparedStatement stmt = pooledStmt.prepare(this.connection);

        try {
            ResultSet rs = stmt.executeQuery();

            List rowList;
            try {
                rowList = new ArrayList();
                rowList.add(Arrays.asList("ID", "Action", "Parent", "Name", "Type", "Permission ID", "Block seq", "Offset", "Length"));

                while (rs.next()) {
                    rowList.add(Arrays.asList(Integer.toString(rs.getInt("id")),
                            rs.getString("action_type"),
                            Integer.toString(rs.getInt("parent_id")),
                            rs.getString("name"),
                            Byte.toString(rs.getByte("type")),
                            Integer.toString(rs.getInt("permission_id")),
                            Integer.toString(rs.getInt("seq")),
                            Long.toString(rs.getLong("offset")),
                            Long.toString(rs.getLong("length"))));
                }
            } finally {
                rs.close();
            }

            System.out.println(formatTable(rowList));
        } finally {
            pooledStmt.release(stmt);
        }
    }

    /**
     * Built from getBlocks instead of a query of its own, and shows only chunk number, sequence
     * and length.
     */
    protected void printBlockInfo() throws SQLException {
        System.out.println("Block Info");
        List rowList = new ArrayList();
        rowList.add(Arrays.asList("Chunk no", "Block seq", "Length"));
        ArrayList list = this.getBlocks();
        Iterator itr = list.iterator();
        while (itr.hasNext()) {
            BlockRecord blockInfo = (BlockRecord) itr.next();
            rowList.add(Arrays.asList(Integer.toString(blockInfo.chunkNo), Integer.toString(blockInfo.blockSeq), Long.toString(blockInfo.length)));
        }
        System.out.println(formatTable(rowList));
    }

    protected void printPermissionInfo() throws SQLException {
        System.out.println("Permission Info");
        PreparedStatementPool pooledStmt = this.statements[DbStatement.PrintPermissionInfo.ordinal()].getStatement();
        PreparedStatement stmt = pooledStmt.prepare(this.connection);

        try {
            ResultSet rs = stmt.executeQuery();

            List rowList;
            try {
                rowList = new ArrayList();
                rowList.add(Arrays.asList("Permission ID", "Permission"));

                while (rs.next()) {
                    rowList.add(Arrays.asList(Integer.toString(rs.getInt("id")), rs.getString("permission")));
                }
            } finally {
                rs.close();
            }

            System.out.println(formatTable(rowList));
        } finally {
            pooledStmt.release(stmt);
        }
    }

    /**
     * Pads each column to its widest cell plus two, left-justified: header "ID" with values "7"
     * and "12" gives width 2 and the format %-4s. The first row fixes the column count, so rowList
     * must hold at least a header row and no row may be longer than it.
     */
    private static String formatTable(List rowList) {
        int[] maxLengths = new int[((List) rowList.get(0)).size()];
        Iterator itr = rowList.iterator();
        while (itr.hasNext()) {
            List row = (List) itr.next();
            for (int i = 0; i < row.size(); ++i) {
                maxLengths[i] = Math.max(maxLengths[i], ((String) row.get(i)).length());
            }
        }

        StringBuilder formatBuilder = new StringBuilder();
        for (int maxLength : maxLengths) {
            formatBuilder.append("%-").append(maxLength + 2).append("s");
        }

        String formatStr = formatBuilder.toString();
        StringBuilder result = new StringBuilder();
        Iterator itr_ = rowList.iterator();
        while (itr_.hasNext()) {
            List row = (List) itr_.next();
            result.append(String.format(formatStr, row.toArray())).append("\n");
        }
        return result.toString();
    }

    /**
     * "new" and "upd" are treated alike; any other action, including null, returns false.
     */
    private boolean isInsertOrUpdate(ActionRecord actionRecord) {
        return "new".equals(actionRecord.action) || "upd".equals(actionRecord.action);
    }

    /**
     * Keeps the first column of the last row read, and prints 0 when the query returns nothing.
     */
    public void printTotalFileCount() throws SQLException {
        PreparedStatementPool pooledStmt = this.statements[DbStatement.PrintTotalFileInfo.ordinal()].getStatement();
        PreparedStatement stmt = pooledStmt.prepare(this.connection);

        int totalNumberOfFiles = 0;
        try {
            ResultSet rs = stmt.executeQuery();

            try {
                while (rs.next()) {
                    totalNumberOfFiles = rs.getInt(1);
                }
            } finally {
                rs.close();
            }
        } finally {
            pooledStmt.release(stmt);
        }
        System.out.println("Total number of files: " + totalNumberOfFiles);
    }

    /**
     * Same pattern as printTotalFileCount, for the directory count.
     */
    public void printTotalDirCount() throws SQLException {
        int totalNumberOfDirectories = 0;

        PreparedStatementPool pooledStmt = this.statements[DbStatement.PrintTotalDirInfo.ordinal()].getStatement();
        PreparedStatement stmt = pooledStmt.prepare(this.connection);
        try {
            ResultSet rs = stmt.executeQuery();

            try {
                while (rs.next()) {
                    totalNumberOfDirectories = rs.getInt(1);
                }
            } finally {
                rs.close();
            }
        } finally {
            pooledStmt.release(stmt);
        }

        System.out.println("Total number of directories: " + totalNumberOfDirectories);
    }

    /**
     * Statement caches are closed before the connection. The base close runs inside try so that,
     * even if it throws, the instance is still marked closed, its caches are cleared and it is
     * removed from the shared map, letting open create a new one.
     */
    @Override
    public void closeDatabase() {
        if (this.closed) {
            return;
        }

        for (int i = 0; i < this.statements.length; ++i) {
            this.statements[i].closeStatements();
            this.statements[i] = null;
        }

        try {
            super.closeDatabase();
        } finally {
            this.closed = true;
            this.dirIds.clear();
            this.permissionIds.clear();
            instances.remove(this.databasePath);
        }
    }

    /**
     * Creates the info table and loads the stored version, stamping VERSION into a new database.
     */
    private void initSchema() {
        this.createInfoTable();
        this.version = this.ensureVersion(VERSION);
    }

    /**
     * Returns the stored version when present; otherwise it inserts requestedVersion and re-reads
     * it, failing if the result is still empty. An existing version is returned as is, even when
     * it differs from requestedVersion.
     */
    private String ensureVersion(String requestedVersion) {
        try {
            String version = this.queryVersion();
            if (version == null || "".equals(version)) {
                this.insertInfo(requestedVersion);
                version = this.queryVersion();
                if (version == null || "".equals(version)) {
                    throw new SQLException("Cannot get version");
                }
            }
            return version;
        } catch (Throwable ex) {
            throw rethrowUnchecked(ex);
        }
    }

    /**
     * Public, so a version row can be added outside initSchema; the UNIQUE constraint rejects a
     * repeat of the same text.
     */
    public void insertInfo(String version) throws SQLException {
        PreparedStatementPool pooledStmt = this.statements[DbStatement.InsertInfo.ordinal()].getStatement();
        PreparedStatement stmt = pooledStmt.prepare(this.connection);
        try {
            int nColumn = 1;
            stmt.setString(nColumn++, version);
            stmt.executeUpdate();
        } finally {
            pooledStmt.release(stmt);
        }
        this.commitIfDue();
    }

    /**
     * Returns the first column of the first info row, or null when the table is empty or reading
     * fails.
     */
    private String queryVersion() throws SQLException {
        PreparedStatementPool pooledStmt = this.statements[DbStatement.GetInfo.ordinal()].getStatement();
        PreparedStatement stmt = pooledStmt.prepare(this.connection);

        try {
            ResultSet rs = stmt.executeQuery();

            try {
                if (rs.next()) {
                    int nColumn = 1;
                    return rs.getString(nColumn++);
                }
            } catch (Exception ignored) {
                return null;
            } finally {
                rs.close();
            }
        } finally {
            pooledStmt.release(stmt);
        }
        return null;
    }

    /**
     * Compares the versions as integers, not as text: stored "900" against supported "1000"
     * passes, and "1001" throws IndexVersionException. A non-numeric stored version throws
     * NumberFormatException, and either exception is rethrown unchecked.
     */
    public void checkVersion() {
        try {
            Integer index = Integer.parseInt(this.version);
            Integer supportedVersion = Integer.parseInt(VERSION);
            if (supportedVersion < index) {
                throw new IndexVersionException("Current index version \"" + this.version + "\" is not compatible to supported version \"" + VERSION + "\"", this.version, VERSION);
            }
        } catch (Throwable ex) {
            rethrowUnchecked(ex);
        }
    }

    /**
     * Looks a file up by parent directory id, base name and type without creating anything: an
     * unknown parent raises SQLException, and no match or an unreadable row returns null. The
     * returned record carries the path passed in, not one rebuilt from the table.
     */
    public FileRecord getFileInfo(String path, byte type) throws SQLException {
        String parent = FileUtil.getParentPath(path);
        if (parent == null) {
            parent = "";
        }
        Integer parentId = -1;
        Cache map = this.dirIds;
        synchronized (map) {
            parentId = (Integer) this.dirIds.get(parent);
            if (parentId == null) {
                parentId = this.findDirectoryId(parent);
                if (parentId == -1) {
                    parentId = this.findDirectoryId(parent);
                    if (parentId == -1) {
                        throw new SQLException("[BackupInfoDB.getFileInfo] Parent directory id \"" + parent + "\" cannot be found");
                    }
                }
                this.dirIds.put(parent, parentId);
            }
        }

        PreparedStatementPool pooledStmt = this.statements[DbStatement.GetFile.ordinal()].getStatement();
        FileRecord fileInfo = null;
        PreparedStatement stmt = pooledStmt.prepare(this.connection);

        try {
            int nColumn = 1;
            stmt.setInt(nColumn++, parentId);
            stmt.setString(nColumn++, FileUtil.getBaseName(path));
            stmt.setByte(nColumn++, type);
            ResultSet rs = stmt.executeQuery();

            try {
                if (rs.next()) {
                    fileInfo = new FileRecord(rs.getInt("id"), rs.getString("action_type"), path, rs.getByte("type"), rs.getInt("seq"), rs.getLong("offset"), rs.getLong("length"));
                }
            } catch (Exception ex) {
                fileInfo = null;
            } finally {
                rs.close();
            }
        } finally {
            pooledStmt.release(stmt);
        }
        return fileInfo;
    }

    /**
     * Removes a row by id, such as the id that getFileInfo places in its FileRecord.
     */
    public void deleteFileById(int id) throws SQLException {
        PreparedStatementPool pooledStmt = this.statements[DbStatement.DeleteFileByID.ordinal()].getStatement();
        PreparedStatement stmt = pooledStmt.prepare(this.connection);

        try {
            int nColumn = 1;
            stmt.setInt(nColumn++, id);
            stmt.executeUpdate();
        } finally {
            pooledStmt.release(stmt);
        }
        this.commitIfDue();
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so a checked exception passes
        // through without a throws clause. The method never returns; its return type only lets
        // callers write throw rethrowUnchecked(ex) to end a branch.
        throw (T) thrown;
    }

}
