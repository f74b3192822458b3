/*
 * Stores and reads a backup file's change token as a small JSON object with "fRef" and "IRef"
 * keys.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.BackupFile;

import org.json.JSONObject;

public class ChangeTokenUtil {
	/*
	 * Returns the change token of the backup file
	 */
	public static String getChangeToken(BackupFile pFile) {
		return pFile.getChangeToken();
	}
	
	public static void setChangeToken(BackupFile pFile, String fRef, String ref) {
		JSONObject lChange = new JSONObject();
		// Null values are left out, so setChangeToken(f, null, null) stores "{}".
		if (fRef != null)
			lChange.put("fRef", fRef);
		if (ref != null)
			lChange.put("IRef", ref);
		
		pFile.setChangeToken(lChange.toString());				
	}
	
	public static String getFRef(BackupFile pFile) {
		String lChgToken = getChangeToken(pFile);
		// Here and in getIRef, a missing key or a token that does not parse as JSON gives null.
		try {
			JSONObject lObj = new JSONObject(lChgToken);
			return lObj.optString("fRef", null);
		} catch (Throwable t) {
			return null;
		}
	}
	
	public static String getIRef(BackupFile pFile) {
		String lChgToken = getChangeToken(pFile);
		try {
			JSONObject lObj = new JSONObject(lChgToken);
			return lObj.optString("IRef", null);
		} catch (Throwable t) {
			return null;
		}
	}
}
