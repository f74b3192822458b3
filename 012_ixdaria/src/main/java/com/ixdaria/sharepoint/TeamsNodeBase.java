/*
 * Base for Teams listing iterators. The short constructor starts a fresh listing with
 * TeamsManager.DEFAULT_FOLDER_SETTING, and the long one restores full state for copies. Entries
 * are handed out as new TeamsEntry copies.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.aua.CloudManager;
import com.ixdaria.afc.cloud.FileAttributeIterator;

public abstract class TeamsNodeBase extends FileAttributeIterator implements TeamsItem
{
	public TeamsNodeBase(String id, String path, String displayName, CloudManager session, Class entryClass, boolean cacheEnabled, boolean sorted, TemporaryTable temporaryTable, RowCursor cache, boolean ordered)
	{
		super(id, path, displayName, session, entryClass, cacheEnabled, sorted, temporaryTable, cache, ordered);
	}

	public TeamsNodeBase(String path, CloudManager session, boolean cacheEnabled, boolean sorted, Class entryClass)
	{
		super(path, session, cacheEnabled, sorted, entryClass, TeamsManager.DEFAULT_FOLDER_SETTING);
	}
	
	public TeamsEntry copyEntry(TeamsEntry entry)
	{
		return new TeamsEntry(entry);
	}

	@Override
	public RemoteFile transformEntry(RemoteFile entry)
	{
		// Every entry passed in must be a TeamsEntry, otherwise the cast throws
		// ClassCastException.
		return copyEntry((TeamsEntry)entry);
	}
}
