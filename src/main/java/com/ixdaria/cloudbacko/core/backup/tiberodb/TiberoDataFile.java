/*
 * Describes a data file by its path plus the ids of its tablespace and of the file itself. It
 * round-trips through a three-key JSON object with the keys "path", "tblsid" and "fid".
 */
package com.ixdaria.cloudbacko.core.backup.tiberodb;

import com.ixdaria.obx.core.backup.tiberodb.TiberoConstants;
import com.ixdaria.obx.core.backup.tiberodb.TiberoFile;

import org.json.JSONObject;

public class TiberoDataFile extends TiberoFile
{
	protected String tablespaceId;
	protected String fileId;

	protected TiberoDataFile(String name, String name2, String name3)
	{
		super(name, TiberoConstants.Type.DataFile);
		this.tablespaceId = name2;
		this.fileId = name3;
	}

	public String getTablespaceId()
	{
		return tablespaceId;
	}

	public String getFileId()
	{
		return fileId;
	}

	@Override
	public boolean equals(Object obj)
	{
		// The two ids are not compared here; equality rests on the base file, and only another
		// data-file object can match.
		if (obj instanceof TiberoDataFile)
		{
			return super.equals(obj);
		}
		return false;
	}

	@Override
	public String toString()
	{
		return "[TiberoDataFile] Path=" + path + ", TblsID=" + tablespaceId + ", FID=" + fileId;
	}

	@Override
	public String toJson()
	{
		JSONObject json = new JSONObject();
		json.put("path", this.path);
		json.put("tblsid", this.tablespaceId);
		json.put("fid", this.fileId);
		return json.toString();
	}
	
	public static TiberoDataFile fromJson(String json)
	{
		try
		{
			JSONObject jsonObj = new JSONObject(json);
			// optString yields an empty string for a missing key, so {"path":"a.dbf"} still builds
			// a file with empty ids. Only unparsable text reaches the catch, which prints the
			// trace and returns null.
			return new TiberoDataFile(jsonObj.optString("path"), jsonObj.optString("tblsid"), jsonObj.optString("fid"));
		}
		catch (Throwable t)
		{
			t.printStackTrace();
		}
		return null;
	}
}
