/*
 * File entry whose attribute is a FileEntryInfo, from which its entry name, path and modification
 * time are read. It also keeps separate local and remote names alongside the entry name.
 */
package com.ixdaria.sharepoint;

public class NamedFile
	extends FileEntry4
	implements GraphApi
{
	String localName;
	String remoteName;
	
	public NamedFile(String name, String id, String sLocalName, IdentifiedType et, boolean isFolder)
	{
		// The attribute is typed FileType2.DIRECTORY when isFolder is true and FileType2.FILE
		// otherwise.
		this(name, new FileEntryInfo(id, sLocalName, et, isFolder ? FileType2.DIRECTORY : FileType2.FILE));
	}
	
	public NamedFile(String sName, FileEntryInfo ms)
	{
		// The one name serves as entry, local and remote name.
		this(sName, sName, sName, ms);
	}
	
	public NamedFile(String name, String sLocalName, String sRemoteName, FileEntryInfo ms)
	{
		super(name, ms);
		this.localName = sLocalName;
		this.remoteName = sRemoteName;
	}

	public FileEntryInfo getNode()
	{
		return (FileEntryInfo) attribute;
	}
	
	@Override
	public String getEntryName()
	{
		return getNode().getName();
	}
	
	@Override
	public String getEntryPath()
	{
		return getNode().getPath();
	}
	
	@Override
	public long getLastModified()
	{
		return getNode().getLastModified();
	}
	
	public String getLocalName()
	{
		return this.localName;
	}
	
	public String getRemoteName()
	{
		return this.remoteName;
	}

	@Override
	public boolean equals(Object o)
	{
		// localName and remoteName play no part in equality.
		if (! (o instanceof NamedFile))
		{
			return false;
		}
		else if (! super.equals(o))
		{
			return false;
		}
		else
		{
			return true;
		}
	}
	
	@Override
	public FileAttribute getEntity()
	{
		return this.getNode();
	}
}
