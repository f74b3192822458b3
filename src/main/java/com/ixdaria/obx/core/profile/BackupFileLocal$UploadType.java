package com.ixdaria.obx.core.profile;

/**
 * The upload type of a BackupFileLocal row (in no file; the v10 BackupFileLocal, its change tables
 * and RequestGenerator name it). It is the same enum as com.ixdaria.sharepoint.FileChangeType, the
 * flattened copy: the constants keep that declaration order, because the ordinal is persisted in
 * one byte and is the first sort key of the change table.
 */
public enum BackupFileLocal$UploadType
{
	GEN_DELTA, UPDATE_PERMISSION, UPDATE_HEADER, UPDATE_FILE, CHANGE_TYPE, NEW_DIRECTORY, COPY_FILE, MOVE_FILE, DELETE_LINK_FILE, DELETE_LINK_DIRECTORY, NEW_FILE, DELETE_FILE, DELETE_DIRECTORY, NEW_LINK_DIRECTORY, NEW_LINK_FILE, FINISH, UNKNOWN, UPDATE_TEAMS_ITEM; // For Teams Item only

	/** Shared copy of values(), used to map stored ordinals back to constants. */
	public static final BackupFileLocal$UploadType[] VALUES = values();

	public boolean isNewType()
	{
		return this == NEW_FILE || this == NEW_DIRECTORY || this == NEW_LINK_FILE || this == NEW_LINK_DIRECTORY;
	}

	public boolean isUpdateType()
	{
		return this == UPDATE_FILE;
	}

	public boolean isDeleteType()
	{
		return this == DELETE_FILE || this == DELETE_DIRECTORY || this == DELETE_LINK_FILE || this == DELETE_LINK_DIRECTORY;
	}

	public boolean isMoveType()
	{
		return this == MOVE_FILE;
	}

	public boolean isCopyType()
	{
		return this == COPY_FILE;
	}

	public boolean isFinishType()
	{
		return this == FINISH;
	}

	public boolean isGenDeltaType()
	{
		return this == GEN_DELTA;
	}

	public boolean isUpdateHeaderType()
	{
		return this == UPDATE_HEADER;
	}
}
