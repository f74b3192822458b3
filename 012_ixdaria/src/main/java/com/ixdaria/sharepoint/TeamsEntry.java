/*
 * Remote file entry for Teams listings that carries an optional SerializableItem payload next to
 * the path, display name, target and type kept by RemoteEntry. The constructors chain toward the
 * two RemoteEntry constructors, and copies reuse the same payload object.
 */
package com.ixdaria.sharepoint;

public class TeamsEntry extends RemoteEntry implements TeamsItem
{
	private SerializableItem wrapper;
	
	public TeamsEntry()
	{
	}

	/**
	 * The copy keeps the path, target, type and wrapper.
	 */
	public TeamsEntry(TeamsEntry entry)
	{
		this(entry.path, entry);
	}

	public TeamsEntry(String path, TeamsEntry entry)
	{
		super(entry, path, entry.getTarget(), entry.getType());
		this.wrapper = entry.wrapper;
	}

	public TeamsEntry(String encodedPath, String displayName, Target target, FileType2 type)
	{
		// -1 marks size, modification time and permissions as unknown.
		this(encodedPath, displayName, target, type, -1, -1, -1);
	}
	
	public TeamsEntry(String encodedPath, String displayName, SerializableItem wrapper, Target target, FileType2 type)
	{
		this(encodedPath, displayName, wrapper, target, type, -1);
	}
	
	public TeamsEntry(String encodedPath, String displayName, SerializableItem wrapper, Target target, FileType2 type, long size)
	{
		this(encodedPath, displayName, target, type, size, -1, -1);
		// The payload is assigned after delegation, because this(...) must come first and the
		// seven-argument constructor has no payload parameter.
		this.wrapper = wrapper;
	}

	public TeamsEntry(String encodedPath, String displayName, Target target, FileType2 type, long size, long modifiedTimeMillis, int permissions)
	{
		super(encodedPath, type, size, modifiedTimeMillis, permissions, null, null, false, false, displayName, target);
	}

	public TeamsEntry copy()
	{
		return new TeamsEntry(this);
	}

	public SerializableItem getSerializable( )
	{
		// Returns null for entries built without a payload.
		return wrapper != null ? wrapper.toSerializable( ) : null;
	}

	@Override
	public RemoteFile copyEntry()
	{
		return copy();
	}

	@Override
	public Object copyAsObject( )
	{
		return copy( );
	}
}
