/*
 * Describes a restore run as keys in a JSONObject. The keys hold the backup and restore job IDs,
 * the selected and deselected source files, the restore location as its own JSON text, and flags
 * for all-view, overwrite, delta checksum check and site. The full constructor writes each key
 * through its setter, the JSON constructor adopts an existing object, and the no-argument one
 * starts empty. Source files are written in a four-field form by toRestoreFileJson and read back
 * through SimpleRestoreFile.getInstance.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore.ws.entity.json;

import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.ws.SimpleRestoreFile;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RestoreRunJob extends RestoreJsonObject
{
	public final static String CLASS_NAME = "com.ixdaria.cbs.obs.access.user.backupSet.restore.ws.entity.json.RestoreRunJob";
	
	// JSON Keys
	private final String TAG_RESTORE_JOB_ID = "rjid";
	/**
	 * These short key strings are the stored format, so changing one stops objects written earlier
	 * from being read under that key.
	 */
	private final String TAG_BACKUP_JOB_ID = "bjid";
	private final String TAG_SELECTED_SOURCE = "ss";
	private final String TAG_DESELECTED_SOURCE = "ds";
	private final String TAG_RESTORE_LOCATION = "rl";
	private final String TAG_IS_ALL_VIEW = "av";
	private final String TAG_IS_OVERWRITE = "ow";
	private final String TAG_IS_VERIFY_CHKSUM = "vdc";
	private final String TAG_IS_SITE = "is";
	
	/**
	 * Starts from the parent's empty JSONObject. Until a value is set, optBoolean getters read
	 * false and optString getters read an empty string.
	 */
	public RestoreRunJob()
	{
	}
	
	public RestoreRunJob(JSONObject object)
	{
		super(object);
	}

	public RestoreRunJob(String backupJobId, String restoreJobId, ArrayList<SimpleRestoreFile> selectedSource, 
			ArrayList<SimpleRestoreFile> deselectedSource, RestoreLocation restoreLocation, boolean isAllView,
			boolean isOverwrite, boolean isVerifyDeltaFileChkSum, boolean isSite)
	{
		this.setBackupJobId(backupJobId);
		this.setRestoreJobId(restoreJobId);
		this.setAllView(isAllView);
		this.setOverwrite(isOverwrite);
		this.setVerifyDeltaFileChecksum(isVerifyDeltaFileChkSum);
		this.setRestoreLocation(restoreLocation);
		this.setSelectedSource(selectedSource);
		this.setDeselectedSource(deselectedSource);
		this.setSite(isSite);
	}
	
	@Override
	protected String getQualifiedName()
	{
		return CLASS_NAME;
	}
	
	public String getBackupJobId()
	{
		// optString gives an empty string for a missing key. Putting a null ID removes the key, so
		// a null ID also reads back empty.
		return object.optString(TAG_BACKUP_JOB_ID);
	}
	
	public void setBackupJobId(String backupJobId)
	{
		object.put(TAG_BACKUP_JOB_ID, backupJobId);
	}
	
	public String getRestoreJobId()
	{
		return object.optString(TAG_RESTORE_JOB_ID);
	}

	public void setRestoreJobId(String restoreJobId)
	{
		object.put(TAG_RESTORE_JOB_ID, restoreJobId);
	}

	public boolean isAllView()
	{
		return object.optBoolean(TAG_IS_ALL_VIEW);
	}
	
	public void setAllView(boolean isAllView)
	{
		object.put(TAG_IS_ALL_VIEW, isAllView);
	}
	
	public boolean isOverwrite()
	{
		return object.optBoolean(TAG_IS_OVERWRITE);
	}

	public void setOverwrite(boolean isOverwrite)
	{
		object.put(TAG_IS_OVERWRITE, isOverwrite);
	}
	
	public boolean isVerifyDeltaFileChecksum()
	{
		return object.optBoolean(TAG_IS_VERIFY_CHKSUM);
	}
	
	public void setVerifyDeltaFileChecksum(boolean isVerifyDeltaFileChkSum)
	{
		object.put(TAG_IS_VERIFY_CHKSUM, isVerifyDeltaFileChkSum);
	}
	
	public RestoreLocation getRestoreLocation()
	{
		// The location is kept as a string and parsed again on each call; when the key is absent,
		// fromJson receives an empty string.
		return RestoreLocation.fromJson(object.optString(TAG_RESTORE_LOCATION));
	}
	
	public void setRestoreLocation(RestoreLocation restoreLocation)
	{
		// A null location becomes a null value, and org.json's put with null removes the key.
		String restoreLocationStr = restoreLocation == null ? null : restoreLocation.toJson();
		object.put(TAG_RESTORE_LOCATION, restoreLocationStr);
	}
	
	public ArrayList<SimpleRestoreFile> getSelectedSource()
	{
		// Each call builds new SimpleRestoreFile objects in a new list, so adding to or removing
		// from the result does not touch the stored array.
		JSONArray selectedSourceArr = object.optJSONArray(TAG_SELECTED_SOURCE);
		
		ArrayList<SimpleRestoreFile> selectedSource = new ArrayList<SimpleRestoreFile>();
		for (int i = 0; i < selectedSourceArr.length(); i++)
		{
			selectedSource.add(SimpleRestoreFile.getInstance(selectedSourceArr.getJSONObject(i)));
		}
		
		return selectedSource;
	}

	public void setSelectedSource(ArrayList<SimpleRestoreFile> selectedSource)
	{
		JSONArray selectedSourceArr = new JSONArray();
		// A null list is written as an empty array, so the key is always present after this setter
		// runs.
		if (selectedSource != null)
		{
			for (SimpleRestoreFile sourceFile : selectedSource)
			{
				selectedSourceArr.put(toRestoreFileJson(sourceFile));
			}
		}
		
		object.put(TAG_SELECTED_SOURCE, selectedSourceArr);
	}
	
	public ArrayList<SimpleRestoreFile> getDeselectedSource()
	{
		JSONArray selectedSourceArr = object.optJSONArray(TAG_DESELECTED_SOURCE);
		
		ArrayList<SimpleRestoreFile> deselectedSource = new ArrayList<SimpleRestoreFile>();
		for (int i = 0; i < selectedSourceArr.length(); i++)
		{
			deselectedSource.add(SimpleRestoreFile.getInstance(selectedSourceArr.getJSONObject(i)));
		}
		
		return deselectedSource;
	}

	public void setDeselectedSource(ArrayList<SimpleRestoreFile> deselectedSource)
	{
		JSONArray deselectedSourceArr = new JSONArray();
		if (deselectedSource != null)
		{
			for (SimpleRestoreFile sourceFile : deselectedSource)
			{
				deselectedSourceArr.put(toRestoreFileJson(sourceFile));
			}
		}
				
		object.put(TAG_DESELECTED_SOURCE, deselectedSourceArr);
	}
	
	/**
	 * Writes only the full path, backup job, in-backup-job value and type, under the keys fp, bj,
	 * ij and t. Files read back from these arrays are therefore built from these four values
	 * alone.
	 */
	private JSONObject toRestoreFileJson(SimpleRestoreFile file)
	{
		JSONObject restoreFileObj = new JSONObject();
		restoreFileObj.put("fp", file.getFullPath());
		restoreFileObj.put("bj", file.getBackupJob());
		restoreFileObj.put("ij", file.getInBackupJob());
		restoreFileObj.put("t", file.getType());		
		
		return restoreFileObj;
	}
	
	public boolean isSite()
	{
		return object.optBoolean(TAG_IS_SITE);
	}
	
	public void setSite(boolean isSite)
	{
		object.put(TAG_IS_SITE, isSite);
	}
}
