/*
 * Stores file and item references as one JSON object in a backup file's reference info, and reads
 * each one back.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.BackupFile;

import org.json.JSONObject;

public class ReferenceInfoCodec
{
	public static String getRawReferenceInfo(BackupFile backupFile)
	{
		return backupFile.getReferenceInfo();
	}

	public static void setReferenceInfo(BackupFile backupFile, String fileRef, String itemRef)
	{
		JSONObject o = new JSONObject();

		// Null references are left out; when both are null, the stored text is an empty object.
		if (fileRef != null)
			o.put("fRef", fileRef);
		if (itemRef != null)
			o.put("IRef", itemRef);

		backupFile.setReferenceInfo(o.toString());
	}

	public static String getFileRef(BackupFile backupFile)
	{
		String json = getRawReferenceInfo(backupFile);

		// A missing key or reference info that cannot be parsed yields null; getItemRef behaves
		// the same for its key.
		try
		{
			JSONObject o = new JSONObject(json);

			return o.optString("fRef", null);
		}
		catch (Throwable e)
		{
			return null;
		}
	}

	public static String getItemRef(BackupFile backupFile)
	{
		String json = getRawReferenceInfo(backupFile);

		try
		{
			JSONObject o = new JSONObject(json);

			return o.optString("IRef", null);
		}
		catch (Throwable e)
		{
			return null;
		}
	}
}
