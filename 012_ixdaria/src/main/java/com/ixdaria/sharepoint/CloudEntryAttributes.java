/*
 * Attributes of one cached entry, built from either a contact folder (a KeyValue, typed DIRECTORY)
 * or a contact (an ObsObjectInfo, typed FILE). Each converting constructor keeps the one source
 * object it was given and leaves the other null. Every copy method goes through the copy
 * constructor, which copies the base attributes and reuses the same source object references.
 */
package com.ixdaria.sharepoint;

public class CloudEntryAttributes extends OutlookItem
{
	private KeyValue directory;

	private ObsObjectInfo file;

	@SuppressWarnings( "unused" )
	public CloudEntryAttributes()
	{

	}

	private CloudEntryAttributes( String sId, String sSessionToken, String sPath, FileType2 ft, long lLastModTime, long lSize, String sName, IdentifiedType idType, ChangeType2 chgType, KeyValue directory, ObsObjectInfo file )
	{
		super( sPath, ft, sId, sSessionToken, lLastModTime, lSize, sName, idType, chgType );
		this.directory = directory;
		this.file = file;
	}

	protected CloudEntryAttributes( CloudEntryAttributes attr )
	{
		this( attr.getId(), attr.getSessionToken(), attr.getPath(), attr.getType(), attr.getModifiedTime(), attr.getFileSize(), attr.getName(), attr.getIdentifiedType(), attr.getState(), attr.getDirectory(), attr.getFile() );
	}

	public CloudEntryAttributes( KeyValue directory )
	{
		// The folder value becomes the ID, and its key becomes both the name and the path. No
		// timestamp or size is known, so both are -1, and the session token is empty.
		this( directory.getValue(), "", PathFormatter.toPath( directory.getKey() ), FileType2.DIRECTORY, -1, -1, directory.getKey(), null, ChangeType2.NORMAL, directory, null );
	}

	public CloudEntryAttributes( ObsObjectInfo msg )
	{
		// The contact's version value serves as the ID and, encoded by NameEncoder, as the path,
		// which ContactManager.getInputStream decodes back. msg is dereferenced before getSize
		// runs, so the size here is always 2048.
		this( msg.getVersion(), msg.getSessionToken(), NameEncoder.encode( msg.getVersion() ), FileType2.FILE, msg.getModifiedDate().getTime(), getSize( msg ), msg.getHost(), null, ChangeType2.CREATED, null, msg );
	}

	/**
	 * @return Returns a fixed size of 2048 if the item exists, else -1
	 */
	public static long getSize( ObsObjectInfo msg )
	{
		if( msg == null )
		{
			return -1;
		}
		else
		{
			return 2048;
		}
	}

	public CloudEntryAttributes copyEntry()
	{
		return new CloudEntryAttributes( this );
	}

	@Override
	public OutlookItem copy()
	{
		return copyEntry();
	}

	@Override
	public RemoteFile copyRemoteFile()
	{
		return copyEntry();
	}

	@Override
	public Object copyObject()
	{
		return copyEntry();
	}

	public KeyValue getDirectory()
	{
		return directory;
	}

	public ObsObjectInfo getFile()
	{
		return file;
	}
}
