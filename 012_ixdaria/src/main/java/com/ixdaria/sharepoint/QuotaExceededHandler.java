/*
 * Turns a backup exception into a stop reason on the backup setting, choosing the code and
 * description by the exception's type. The first matching branch wins, and any other type keeps
 * the default code with an empty description. Nothing happens without a backup setting.
 */
package com.ixdaria.sharepoint;

import java.util.Locale;

public class QuotaExceededHandler 
{
	public static void notifyQuotaExceeded(BackupTimestamp backupSetting, BackupException2 bbe, Locale locale)
	{
		if(backupSetting == null)
		    return;
		
		String sDescription = "";
		String sCode = "BS_STOP_BY_QUOTA_EXCEEDED";
		// Storage-full exceptions that are not CloudDefaultException get the group quota code
		// instead.
		if (bbe instanceof ObsStorageFullException && !(bbe instanceof CloudDefaultException))		    	
		{
	    	sDescription = Messages2.INSTANCE.getMessage("CLOUD_SHARED_STORAGE_QUOTA_EXCEEDED",locale);
			sCode = "BS_STOP_BY_GROUP_QUOTA_EXCEEDED";			
		}
	    else if (bbe instanceof GraphApiException)
	    {
	    	GraphApiException qee = (GraphApiException)bbe;
	    	
	    	sDescription += qee.getMessage();
    		sDescription += " (possibly exceeded the daily upload limit)";
	    }
	    else if (bbe instanceof FailedUploadException)
	    {
	    	FailedUploadException qee = (FailedUploadException)bbe;
	    	sDescription = 
	    			Messages2.INSTANCE.getMessage("CLOUD_STORAGE_QUOTA_EXCEEDED",locale);

	    	String sQuota = qee != null?qee.getQuota():"";
	    	String sUsed = qee != null?qee.getUsed():"";    	
	    	// Quota and used text are appended only when both are non-empty, as " (10 GB / 12
	    	// GB)".
	    	if (!"".equals(sQuota) && !"".equals(sUsed))
	    	{
	    		sDescription += " ("+sQuota+" / "+sUsed+")";
	    	}
	    }

		StopReason cbtStopReason = new StopReason(sDescription, sCode);
		backupSetting.setStopReason(cbtStopReason);
	}
	
}
