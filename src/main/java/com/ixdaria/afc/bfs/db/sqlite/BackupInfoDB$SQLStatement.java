/*
 * Holds fixed SQL texts for the dirInfo, fileInfo, blockInfo, permission and info tables, one
 * constant per query. createStatement wraps a constant's text in a new FixedSqlStatement on each
 * call, so callers bind parameters in the order of the ? marks shown.
 */
package com.ixdaria.afc.bfs.db.sqlite;

enum BackupInfoDB$SQLStatement
{
    FindDirectoryID("SELECT id FROM dirInfo WHERE path = ?"),
    FindPermissionID("SELECT id FROM permission WHERE permission = ?"),
    /**
     * Returns every row of one seq, ordered by chunk_no.
     */
    GetBlockInfoByBlockSeq("SELECT chunk_no, seq, length, checksum, destid FROM blockInfo WHERE seq = ?  ORDER BY chunk_no ASC"),
    GetBlocks("SELECT chunk_no, seq, length, checksum, destid FROM blockInfo ORDER BY seq ASC"),
    GetInfo("SELECT version FROM info"),
    GetFile("SELECT * FROM fileInfo WHERE parent_id = ? AND name = ? AND type = ?"),
    /**
     * On an empty blockInfo, MAX and MIN give a single NULL row, not zero rows.
     */
    GetMaxBlockSeq("SELECT MAX(seq) AS maxseq FROM blockInfo"),
    GetMinBlockSeq("SELECT MIN(seq) AS minseq FROM blockInfo"),
    UpdateDir("UPDATE dirInfo SET action_type = ?, permission_id = ? WHERE id = ?"),
    InsertDir("INSERT INTO dirInfo (action_type,path,permission_id) VALUES(?,?,?)"),
    /**
     * Nine placeholders, bound in the listed column order.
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
     * Without ORDER BY, SQLite may return any row rather than the lowest seq; an empty table gives
     * no row.
     */
    GetFirstItemFromBlockInfo("SELECT seq FROM blockInfo LIMIT 1");
    
    String sSQL;

    private BackupInfoDB$SQLStatement(final String sSQL)
    {
        this.sSQL = sSQL;
    }
    
    StatementCache createStatement()
    {
        return new FixedSqlStatement(sSQL);
    }
}
