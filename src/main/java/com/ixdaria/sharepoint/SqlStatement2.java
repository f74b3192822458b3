package com.ixdaria.sharepoint;

/**
 * The SQL statements used on the block database. Each one is turned into a statement object only when
 * {@link #createStatement()} is called.
 */
enum SqlStatement2 {
    /**
     * Lookups by path or permission text return the id used as a foreign key by fileInfo and
     * dirInfo.
     */
    FindDirectoryID("SELECT id FROM dirInfo WHERE path = ?"),
    FindPermissionID("SELECT id FROM permission WHERE permission = ?"),
    /**
     * Chunks come back in chunk_no order, so a block is read back in the order it was written.
     */
    GetBlockInfoByBlockSeq("SELECT chunk_no, seq, length, checksum, destid FROM blockInfo WHERE seq = ?  ORDER BY chunk_no ASC"),
    /**
     * Ordered by seq so all chunks of one block come out next to each other.
     */
    GetBlocks("SELECT chunk_no, seq, length, checksum, destid FROM blockInfo ORDER BY seq ASC"),
    GetInfo("SELECT version FROM info"),
    GetFile("SELECT * FROM fileInfo WHERE parent_id = ? AND name = ? AND type = ?"),
    /**
     * MAX and MIN give a single row, which is NULL when blockInfo is empty.
     */
    GetMaxBlockSeq("SELECT MAX(seq) AS maxseq FROM blockInfo"),
    GetMinBlockSeq("SELECT MIN(seq) AS minseq FROM blockInfo"),

    UpdateDir("UPDATE dirInfo SET action_type = ?, permission_id = ? WHERE id = ?"),

    InsertDir("INSERT INTO dirInfo (action_type,path,permission_id) VALUES(?,?,?)"),
    /**
     * The nine placeholders must be bound in this column order.
     */
    InsertFile("INSERT INTO fileInfo (action_type,name,type,parent_id,permission_id,checksum,seq,offset,length) VALUES(?,?,?,?,?,?,?,?,?)"),
    InsertBlockInfo("INSERT INTO blockInfo (seq,chunk_no,length,checksum,destid) VALUES(?,?,?,?,?)"),
    InsertPermission("INSERT INTO permission (permission) VALUES(?)"),
    InsertInfo("INSERT INTO info (version) VALUES(?)"),

    DeleteFileByID("DELETE FROM fileInfo WHERE id = ?"),

    PrintDirInfo("SELECT * FROM dirInfo ORDER BY path ASC"),
    PrintFileInfo("SELECT * FROM fileInfo ORDER BY parent_id ASC"),
    PrintPermissionInfo("SELECT * FROM permission ORDER BY id ASC"),
    PrintTotalBlockInfo("SELECT COUNT(*) AS total FROM blockInfo"),
    PrintTotalFileInfo("SELECT COUNT(*) AS total FROM fileInfo"),
    PrintTotalDirInfo("SELECT COUNT(*) AS total FROM dirInfo"),

    /**
     * Returns any one row, which is only enough to tell whether blockInfo is empty.
     */
    GetFirstItemFromBlockInfo("SELECT seq FROM blockInfo LIMIT 1"),


    ;

    // The SQL query text of this statement.
    String sql;

    /**
     * @return A copy of the array of all the enum values.
     */
    public static SqlStatement2[] copyValues() {
        // Cloned so callers cannot change the array that values() hands back.
        return values().clone();
    }

    /**
     * Links the enum name with its sql text.
     * @param sql - The sql text representing the database query.
     */
    private SqlStatement2(String sql) {
        this.sql = sql;
    }

    /**
     * Wraps the {@link #sql} text into a {@link LazyStatement}.
     *
     * @return The statement object for the SQL query.
     */
    AbstractStatementPool createStatement() {
        // Each call builds a new statement object; nothing is shared between calls.
        return new LazyStatement(sql);
    }
}
