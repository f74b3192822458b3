/*
 * Lists the kinds of change a backup entry can carry, with predicates that group them.
 * BackupFileLocal stores a constant as its ordinal byte and decodes it through VALUES, and it
 * sorts entries by ordinal, so the declared order sets both the stored format and the processing
 * order.
 */
package com.ixdaria.sharepoint;

public enum FileChangeType
{
	GEN_DELTA, UPDATE_PERMISSION, UPDATE_HEADER, UPDATE_FILE, CHANGE_TYPE, NEW_DIRECTORY, COPY_FILE, MOVE_FILE, DELETE_LINK_FILE, DELETE_LINK_DIRECTORY, NEW_FILE, DELETE_FILE, DELETE_DIRECTORY, NEW_LINK_DIRECTORY, NEW_LINK_FILE, FINISH, UNKNOWN, UPDATE_TEAMS_ITEM; // For Teams Item only

	/**
	 * Cached copy of values(), indexed by ordinal to decode stored bytes without cloning the array
	 * on each lookup.
	 */
	public static final FileChangeType[] VALUES = valuesCopy();

	/**
	 * @return FileChangeType
	 */
	public static FileChangeType[] valuesCopy()
	{
		return values().clone();
	}

	/**
	 * method isNew
	 * 
	 * @return boolean
	 */
	public boolean isNew()
	{
		// Covers the four NEW kinds; comparing ordinals gives the same result as comparing the
		// constants themselves.
		return (this.ordinal() == NEW_FILE.ordinal() || this.ordinal() == NEW_DIRECTORY.ordinal() || this.ordinal() == NEW_LINK_FILE.ordinal() || this.ordinal() == NEW_LINK_DIRECTORY.ordinal());
	}

	/**
	 * method isUpdateFile
	 * 
	 * @return boolean
	 */
	public boolean isUpdateFile()
	{
		return (this.ordinal() == UPDATE_FILE.ordinal());
	}

	/**
	 * method isDelete
	 * 
	 * @return boolean
	 */
	public boolean isDelete()
	{
		// Matches the same four constants that setChangeAndIndexPath treats as deletions when
		// deriving the weight.
		return (this.ordinal() == DELETE_FILE.ordinal() || this.ordinal() == DELETE_DIRECTORY.ordinal() || this.ordinal() == DELETE_LINK_FILE.ordinal()
				|| this.ordinal() == DELETE_LINK_DIRECTORY.ordinal());
	}

	public boolean isMove()
	{
		return (this.ordinal() == MOVE_FILE.ordinal());
	}

	public boolean isCopy()
	{
		return (this.ordinal() == COPY_FILE.ordinal());
	}

	public boolean isFinish()
	{
		return (this.ordinal() == FINISH.ordinal());
	}

	public boolean isGenDelta()
	{
		return (this.ordinal() == GEN_DELTA.ordinal());
	}

	public boolean isUpdateHeader()
	{
		return (this.ordinal() == UPDATE_HEADER.ordinal());
	}
}
