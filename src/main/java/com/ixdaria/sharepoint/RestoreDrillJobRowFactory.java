/*
 * Builds a restore-drill job row after requiring non-empty user, backup set and destination ids;
 * description and backup job id stay unset.
 */
package com.ixdaria.sharepoint;

import java.util.Collections;
import java.util.Map;

public class RestoreDrillJobRowFactory extends RowTable
{	
	/**
	 * Declares the lStartTime column with the sqlite LONG type.
	 */
	private static final Map columnTypes = Collections.singletonMap(
			"lStartTime", 
			com.ixdaria.afc.db.sqlite.DataType.LONG);

	public static RestoreDrillJobRow createRow(String userId, String backupSetId, String destId, long timestamp)
	{
		final String MSG_PREFIX = "[RestoreDrillJob.Row] ";
		
		// Each null or empty id throws IllegalArgumentException naming its column, such as
		// "[RestoreDrillJob.Row] sBSetID"; the timestamp is not checked and setStartTime truncates
		// it to seconds.
		if (userId == null || userId.isEmpty())
	    {
	        throw new IllegalArgumentException(MSG_PREFIX + "sUserID");
	    }
	    
	    if(backupSetId == null || backupSetId.isEmpty())
	    {
	        throw new IllegalArgumentException(MSG_PREFIX + "sBSetID");
	    }
	    
	    if(destId == null || destId.isEmpty())
	    {
	        throw new IllegalArgumentException(MSG_PREFIX + "sDestID");
	    }
		
		RestoreDrillJobRow row = new RestoreDrillJobRow();
		
		row.setUserId(userId)
		.setBackupSetId(backupSetId)
		.setDestinationId(destId)
		.setStartTime(timestamp);
		
		return row;
	}
}
