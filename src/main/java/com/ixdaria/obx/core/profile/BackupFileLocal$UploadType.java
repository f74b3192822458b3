// Written for this build: the upload types of a BackupFileLocal row; constants taken from the callers, order made for this build.
package com.ixdaria.obx.core.profile;

/**
 * What an upload request does with a backup file. The order is the upload queue order (rows sort by ordinal first,
 * and the ordinal is stored as one byte in temporary rows): no file gives it, so it was made for this build from what
 * the callers need: deletions first (links before the files and directories they point to, files before their
 * directories), then moves and copies, then new entries (directories before the files in them, link targets before
 * links), then updates and type changes, delta generation, and FINISH last. UNKNOWN (the default of a new row)
 * comes first.
 */
public enum BackupFileLocal$UploadType
{
	UNKNOWN,
	DELETE_LINK_FILE,
	DELETE_LINK_DIRECTORY,
	DELETE_FILE,
	DELETE_DIRECTORY,
	MOVE_FILE,
	COPY_FILE,
	NEW_DIRECTORY,
	NEW_FILE,
	NEW_LINK_DIRECTORY,
	NEW_LINK_FILE,
	UPDATE_FILE,
	UPDATE_HEADER,
	UPDATE_PERMISSION,
	CHANGE_TYPE,
	GEN_DELTA,
	FINISH;

	/** All constants by ordinal, as stored rows are read back. */
	public static final BackupFileLocal$UploadType[] VALUES = values();
}
