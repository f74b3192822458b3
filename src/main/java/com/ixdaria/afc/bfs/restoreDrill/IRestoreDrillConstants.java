package com.ixdaria.afc.bfs.restoreDrill;

import com.ixdaria.afc.db.sqlite.DBConstant;

public interface IRestoreDrillConstants extends DBConstant
{
    static enum Status
    {
        UNKNOWN,
        UNAVAILABLE,
        BAD,
        GOOD;
    }

    static enum StatusReason
    {
        UNKNOWN,
        BLOCK_NOT_FOUND,
        CHECKSUM_MISMATCH;
    }

    /**
     * Rows store these as ordinals that index these arrays, so reordering or inserting constants
     * changes how existing rows decode.
     */
    static final Status[] statuses = Status.values();

    static final StatusReason[] statusReasons = StatusReason.values();
}
