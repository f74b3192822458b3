/*
 * Represents one Dropbox file or folder entry as a sortable, serializable row. Constructors build
 * it from SDK file or folder metadata or from another attribute, store the path and derive a sort
 * key from it with the leading slash trimmed. The sort key is also the row value, is compared
 * first in compareTo, and falls back to the superclass key comparison on a tie. parse and write
 * extend the superclass record with the path as a trailing string, so the two must keep the same
 * field order.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;
import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.FolderMetadata;

import java.io.UnsupportedEncodingException;

import org.apache.commons.codec.binary.Hex;

public class DropboxFileAttribute extends AbstractNamedItem implements Cancellable
{
	/**
	 * Entry path; from SDK metadata it is the lowercased path. setPath and parse replace it
	 * without touching sortKey.
	 */
	private String path;	
		
	/**
	 * Ordering key returned by getValue. It starts empty and is normally toSafeString(path), so
	 * the path /docs/a.txt is passed to the superclass conversion as docs/a.txt.
	 */
	private String sortKey = "";
	/**
	 * Optional label; while null, getDisplayName falls back to the item name.
	 */
	private String displayName = null;
	private String linkUrl = null;
    
	public DropboxFileAttribute()
	{
	}

	public DropboxFileAttribute(String name, FileType2 type, long modifiedTime)
    {
        super(name, type, modifiedTime);
    }
	
	/**
	 * Files carry the server modified time in milliseconds and a size. A non-empty hex content
	 * hash is decoded into checksumInfo, and a hash that fails to decode leaves checksumInfo unset
	 * instead of failing construction.
	 */
	public DropboxFileAttribute(FileMetadata metadata, int attributes, Key authKey, RowID rowId,  boolean readOnly, boolean hidden)
	{
		super(metadata.getName(), FileType2.FILE, metadata.getServerModified().getTime(), metadata.getSize(), attributes, authKey, rowId, readOnly, hidden);
		
		path = metadata.getPathLower();

		sortKey = toSafeString(path);
		
		String hex = metadata.getContentHash();
		
		if(hex != null && !hex.isEmpty())
		{
			try
			{
				checksumInfo = new ContentHash(HashType.DROPBOX_CONTENT_HASH, Hex.decodeHex(hex));
			}
			catch(Exception e)
			{
				// Ignore this error.
			}
		}
	}

	public DropboxFileAttribute(FileMetadata metadata, boolean readOnly, boolean hidden)
	{
		this(metadata, -1, null, null, readOnly, hidden);
	}
	
	/**
	 * sSortPath becomes the item name passed to the superclass, while sPath alone feeds path and
	 * the sort key.
	 */
	public DropboxFileAttribute(String sPath, String sSortPath, FileAttribute att)
	{
		super(sSortPath, att);
		path = sPath;
		sortKey = toSafeString(path);
	}
	
	public DropboxFileAttribute(String sPath, FileAttribute att)
	{
		this(sPath, att.getName(), att);
	}

	/**
	 * Copy constructor used by duplicate; the chained constructors do not carry the display name
	 * or link URL, so they are copied here.
	 */
	public DropboxFileAttribute(DropboxFileAttribute att)
	{
		this(att.path, att);
		displayName = att.displayName;
		linkUrl = att.linkUrl;
	}

	public DropboxFileAttribute(FolderMetadata metadata, int attributes, Key authKey, RowID rowId,  boolean readOnly, boolean hidden)
	{
		// Folders have no modified time or size, so both are passed as -1.
		super(metadata.getName(), FileType2.DIRECTORY, -1, -1, attributes, authKey, rowId, readOnly, hidden);
		
		path = metadata.getPathLower();
		
		sortKey = toSafeString(path);
	}

	public DropboxFileAttribute(FolderMetadata metadata)
	{
		this(metadata, -1, null, null, false, false);
	}
	
	public String getPath()
	{
		return path;
	}

	public void setPath(String path)
	{
		this.path = path;
	}

	@Override
	public String getValue()
	{
		return sortKey;
	}

	@Override
	public void setValue(String value)
	{
		sortKey = value;		
	}
	
	public String getDisplayName() 
	{
		return displayName!=null?displayName:this.getName();
	}

	public void setDisplayName(String displayName) 
	{
		this.displayName = displayName;
	}
	
	public String getLinkUrl() 
	{
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) 
	{
		this.linkUrl = linkUrl;
	}

	@Override
	public String toSafeString(String str)
	{
		// Strips the leading slash before the superclass conversion, so /a and a yield the same
		// key.
		return super.toSafeString(StringUtil.trimLeading(str, "/"));
	}

	@Override
	public int parse(byte[] data, int offset, int len)
	{
		try
		{
			// The superclass reads its fields and returns the offset past them; the path string
			// follows, matching the order write emits.
			offset = super.parse(data, offset, len);

			StringBuffer buff = new StringBuffer(1024);
			offset = StringUtil.parseString(data, offset, true, "UTF8", buff);
			path = buff.toString();
			return offset;
		}
		catch(UnsupportedEncodingException e)
		{
			// UTF8 is a standard charset, so this branch is not expected to run.
			throw new RuntimeException("[DropboxFileAttribute.parseBytes] Unexpected UnsupportedEncodingException", e);
		}
	}

	@Override
	public int write(DataWriter writer)
	{
		super.write(writer);
		// The path is written after the superclass fields; parse reads it back from the same
		// position.
		writer.writeString(path);
		return writer.position();
	}

	public DropboxFileAttribute duplicate()
	{
		return new DropboxFileAttribute(this);
	}

	/**
	 * A null sort key sorts before any non-null key. Two null keys, or two equal keys, fall
	 * through to the superclass key comparison. Example: keys docs/a and docs/b give a negative
	 * result without consulting the superclass.
	 */
	public int compareAttributes(DropboxFileAttribute otherAtt)
	{
		int res = 0;

		if(sortKey != null && otherAtt.getValue() != null)
		{
			res = sortKey.compareTo(otherAtt.getValue());
		}
		else if(sortKey == null && otherAtt.getValue() != null)
		{
			res = -1;
		}
		else if(sortKey != null && otherAtt.getValue() == null)
		{
			res = 1;
		}

		if(res != 0)
		{
			return res;
		}

		return super.compareByKey(otherAtt);
	}	

	@Override
	public FileAttribute copy()
	{
		return duplicate();
	}

	@Override
	public Row copy2()
	{
		return duplicate();
	}

	@Override
	public int compareTo(Object obj)
	{
		// The cast is unchecked, so comparing with any other attribute type throws
		// ClassCastException.
		return compareAttributes((DropboxFileAttribute) obj);
	}
}
