/*
 * Holds one row of block information, built either from the first ten columns of a ResultSet or
 * from explicit values.
 */
package com.ixdaria.sharepoint;

import java.sql.ResultSet;
import java.sql.SQLException;

public class BlockInfo {

    long id;
    String path;
    public long seq;
    public int chunkNo;

    public int actionType;
    public boolean active;

    public long checksum;
    public long offset;

    public long destId;

    public boolean deleted;

    public int permissionId;

    /**
     * Column order is id, seq, chunk number, action type, active, checksum, offset, dest id,
     * deleted, permission id.
     */
    BlockInfo(ResultSet rs) throws SQLException {
        this(rs.getLong(1), rs.getLong(2), rs.getInt(3), rs.getInt(4), rs.getBoolean(5), rs.getLong(6), rs.getLong(7), rs.getLong(8), rs.getBoolean(9), rs.getInt(10));
    }

    BlockInfo(long id, long seq, int chunkNo, int actionType, boolean active, long checksum, long offset, long destId, boolean deleted, int permissionId) {
        this.id = id;
        this.seq = seq;
        this.chunkNo = chunkNo;
        this.actionType = actionType;
        this.active = active;
        this.checksum = checksum;
        this.offset = offset;
        this.destId = destId;
        this.deleted = deleted;
        this.permissionId = permissionId;

        // path is the BlockKey built from seq, chunkNo and actionType, or null when seq is
        // negative, e.g. -1.
        this.path = (seq >= 0) ? BlockKey.create(seq, chunkNo, actionType) : null;
    }

    public long getId() {
        return id;
    }

    public String getPath() {
        return path;
    }
}
