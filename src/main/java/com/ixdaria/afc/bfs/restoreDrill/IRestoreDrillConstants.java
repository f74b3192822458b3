package com.ixdaria.afc.bfs.restoreDrill;

import com.ixdaria.afc.db.sqlite.DBConstant;

public interface IRestoreDrillConstants extends DBConstant
{
    /**
     * The constant names are the ones every caller uses (no caller names UNAVAILABLE, BAD or GOOD).
     * The order is the one ListRestoreDrillV3FilesStatement's aggregate needs: UNKNOWN first, VALID
     * below UNVERIFIABLE, INVALID above it.
     */
    static enum Status
    {
        UNKNOWN,
        VALID,
        UNVERIFIABLE,
        INVALID;

        /**
         * A file found INVALID by a restore drill is reported when it is restored.
         */
        public static boolean isActionRequired(Status status)
        {
            return status == INVALID;
        }

        /**
         * A drill result replaces the recorded status only when it outranks it in the order above
         * (the restore drill removers skip a block or file whose status would not rise).
         */
        public static boolean isUpdateRequired(Status current, Status status)
        {
            return status != null && (current == null || status.compareTo(current) > 0);
        }
    }

    /**
     * The reason names the callers use (no caller names BLOCK_NOT_FOUND); no file gives an order
     * beyond UNKNOWN first.
     */
    static enum StatusReason
    {
        UNKNOWN,
        VALIDATED_BY_CHECKSUM,
        VALIDATED_BY_DECOMPRESSION,
        VALIDATED_CHECKSUM_CORRECT_WITH_SRC_FILE,
        NO_CHECKSUM_AND_NO_COMPRESSION,
        CHECKSUM_MISMATCH,
        CORRUPTED,
        INCOMPLETE_BACKUP_FILE,
        BLOCK_DOES_NOT_EXIST,
        CANNOT_FIND_CLOUD_MANAGER_FOR_DEST,
        INVALIDATED_CHECKSUM_INCORRECT_WITH_SRC_FILE;
    }

    /**
     * Rows store these as ordinals that index these arrays, so reordering or inserting constants
     * changes how existing rows decode.
     */
    static final Status[] statuses = Status.values();

    static final StatusReason[] statusReasons = StatusReason.values();
}
