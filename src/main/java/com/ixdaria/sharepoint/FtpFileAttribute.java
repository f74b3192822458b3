/*
 * FTP file attribute with no fields of its own. Its constructors copy type, modified time, size,
 * attributes and flags from another attribute, optionally under a new path, and both copy methods
 * return such a copy.
 */
package com.ixdaria.sharepoint;

public class FtpFileAttribute extends FileAttribute
{
	public FtpFileAttribute()
	{
	}
	
	public FtpFileAttribute(FileAttribute att)
	{
		this(att.getName(), att);
	}
	
	public FtpFileAttribute(String path, FileAttribute att)
	{
		// The given path becomes the copy's name; only these fields of att are carried over.
		this(path, att.getType(), att.getModifiedTime (), att.getSize(), att.getAttributes(), att.isReadOnly(), att.isHidden());
	}

	public FtpFileAttribute(String path, FileType2 type, long modifiedTime, long size, int attributes, boolean readOnly, boolean hidden)
	{
		super(path, type, modifiedTime, size, attributes, readOnly, hidden);
	}

	public FtpFileAttribute duplicate()
	{
		return new FtpFileAttribute(this);
	}
	
	@Override
	public FileAttribute copy()
	{
		return duplicate();
	}

	@Override
	public FileAttribute copy2()
	{
		return duplicate();
	}
}
