/*
 * Builds replica status rows for one login and backup set, and hands them to the inherited BaseDao
 * helpers to insert, fetch or count. Each row is made with chained setters, so one expression
 * fills the key and payload fields. findRow deletes the row it selected before returning it, so a
 * fetch also consumes that row.
 */
package com.ixdaria.sharepoint;

import java.sql.Connection;
import java.sql.SQLException;

public class ReplicaStatusDao extends BaseDao implements ReplicaDebugConfig
{
    private SelectQuery selectStatement;
    private DeleteQuery countStatement;

    public boolean insert(Connection connection, String sLoginName, String sBackupSetID, int iLogSeq,
                          long iFileSize, FileChange eMode, String sSrcParent, String sDestParent,
                          String sName, String sChecksum)
    {
        ReplicaStatusRow row = new ReplicaStatusRow()
            .setLoginName(sLoginName)
            .setBackupSetId(sBackupSetID)
            .setLogSeq(iLogSeq)
            .setFileSize(iFileSize)
            .setMode(eMode)
            .setSrcParent(sSrcParent)
            .setDestParent(sDestParent)
            .setName(sName)
            .setChecksum(sChecksum);

        // Returns true only when insertRow reports exactly one row. Any other count, such as 0,
        // yields false.
        return insertRow(connection, row) == 1;
    }

    public ReplicaStatusRow findRow(Connection connection, String sLoginName, String sBackupSetID)
        throws SQLException
    {
        // Only the two key fields are set; this partial row is the filter passed to selectRow.
        ReplicaStatusRow row = new ReplicaStatusRow()
            .setLoginName(sLoginName)
            .setBackupSetId(sBackupSetID);

        row = (ReplicaStatusRow) selectRow(connection, selectStatement, row);

        if(row != null)
        {
            // A null result means no match, so nothing is deleted and null is returned.
            deleteRow(connection, row);
        }

        return row;
    }

    public int countRows(Connection connection, String sLoginName, String sBackupSetID)
    {
        // Counting uses the same two-field key as findRow, run through execute with
        // countStatement.
        ReplicaStatusRow row = new ReplicaStatusRow()
            .setLoginName(sLoginName)
            .setBackupSetId(sBackupSetID);

        return execute(connection, countStatement, row);
    }
}
