/*
 * Specializes ChunkBlockIterator so that each row becomes a ChunkRecord, with column 20 of the
 * current row marking where a new block group starts.
 */
package com.ixdaria.afc.bfs;

import com.ixdaria.afc.bfs.db.sqlite.BlockDB;
import com.ixdaria.backup.cmd.PreparedStatementPool;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class BackupFileIterator extends ChunkBlockIterator
{
    public BackupFileIterator(ResultSet resultSet, PreparedStatement statement, PreparedStatementPool statementPool, String key, String jobKey, boolean flag, BlockDB blockDB) { 
        // Passes false as the base class's fourth argument; the other arguments go through
        // unchanged.
        super(resultSet, statement, statementPool, false, key, jobKey, flag, blockDB);
    }
    @Override
    protected boolean isNewBlockGroup() throws SQLException {
        // The query feeding this iterator must place the group-start flag in column 20.
        return this.resultSet.getBoolean(20);
    }
    @Override
    protected BlockInfo createRecord(ResultSet resultSet, boolean first, String key, String jobKey, boolean flag) throws SQLException {
        return new ChunkRecord(resultSet, first, key, jobKey, flag);
    }
    /**
     * Delegates to the base nextRecord.
     */
    @Override
    public Object next() {
        return super.nextRecord();
    }
}
