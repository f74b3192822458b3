// Written for this build: the OBS manager's file attribute (in no v10 file; the flattened 003 sharepoint.ObsFileAttribute is its only form): the base attribute plus the object key on the server, kept in the cached rows after the base fields. Members from the v10 obs callers (CloudErrorChecker, ObsFolderIterator, ObsListIterator).
package com.ixdaria.afc.cloud.obs;

import com.ixdaria.afc.adt.ByteStream;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.util.StringUtil;

import java.io.UnsupportedEncodingException;

public class ObsFileAttribute extends FileAttribute<ObsFileAttribute>
{
	private String objectKey;

	public ObsFileAttribute()
	{
	}

	/**
	 * The attribute of an object: its key on the server, the name it is listed under, and the
	 * other values (type, times, size, key and row id) from attr.
	 */
	public ObsFileAttribute(String objectKey, String name, FileAttribute attr)
	{
		super(name, attr.getFileSystemObjectType(), attr.getLastModified(), attr.getSize(), attr.getCrc(), attr.getKey(), attr.getRowID(), attr.isGzip(), attr.isEncrypt());
		this.objectKey = objectKey;
	}

	public ObsFileAttribute(ObsFileAttribute attr)
	{
		this(attr.objectKey, attr.getName(), attr);
	}

	@Override
	public int parseBytes(byte[] bytes, int offset, int len)
	{
		// The base fields first, then the object key as a UTF8 string, as write() writes them.
		offset = super.parseBytes(bytes, offset, len);

		try
		{
			StringBuffer sb = new StringBuffer(1024);
			offset = StringUtil.readString(bytes, offset, true, "UTF8", sb);
			objectKey = sb.toString();
		}
		catch (UnsupportedEncodingException e)
		{
			throw new RuntimeException("[ObsFileAttribute.parseBytes] Unexpected UnsupportedEncodingException", e);
		}

		return offset;
	}

	@Override
	public int write(ByteStream bs)
	{
		super.write(bs);
		bs.writeString(objectKey);

		return bs.getLength();
	}

	@Override
	public ObsFileAttribute copy()
	{
		return new ObsFileAttribute(this);
	}
}
