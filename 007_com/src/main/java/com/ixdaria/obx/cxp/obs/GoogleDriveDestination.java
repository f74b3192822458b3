/*
 * Extends the parent Google Drive destination with backup and restore progress records. These are
 * stored as ProgressBean sub-keys and located by their type name. A lookup that finds no record
 * attaches a new default bean, so reads made by the getters, equals or toString can add sub-keys.
 * The constructors append the beans they receive, and the public setters replace the record
 * already stored for that type.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cloud.GoogleDriveConfig;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.obs.ProgressBean$Type;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.security.InvalidParameterException;

public class GoogleDriveDestination extends com.ixdaria.obx.cxp.cloud.GoogleDriveDestination implements IDestination
{
	public GoogleDriveDestination()
	{
		// Default instance: generated ID, empty name, user ID and folder, an all-null Drive
		// config, the flag off, new progress records and empty statistics.
		this(generateID(), "", "", "", new GoogleDriveConfig(null, null, null, null, null, null), false, new ProgressBean(ProgressBean$Type.BACKUP), new ProgressBean(ProgressBean$Type.RESTORE), new Statistics(), "");
	}
	
	public GoogleDriveDestination(String id, String name, String userID, String folder, GoogleDriveConfig GDriveConfig, boolean enabled, ProgressBean backupProgress, ProgressBean restoreProgress, Statistics statistics, String remark)
	{
		// Passes this class's name plus user, folder, config and flag up, then attaches the
		// progress beans.
		super(GoogleDriveDestination.class.getName(), id, name, userID, folder, GDriveConfig, enabled, statistics, remark);
		
		// Appended without lookup because replace is false, avoiding a throwaway default record.
		setBackupProgress(backupProgress, false);
		setRestoreProgress(restoreProgress, false);
	}

	@Override
	@JsonIgnore
	public ProgressBean getBackupProgress()
	{
		return getProgressBean(ProgressBean$Type.BACKUP);
	}

	@Override
	public void setBackupProgress(ProgressBean backupProgress)
	{
		setBackupProgress(backupProgress, true);
	}
	
	@JsonIgnore
	private void setBackupProgress(ProgressBean backupProgress, boolean replace)
	{
		setProgressBean(ProgressBean$Type.BACKUP, backupProgress, replace);
	}

	@Override
	@JsonIgnore
	public ProgressBean getRestoreProgress()
	{
		return getProgressBean(ProgressBean$Type.RESTORE);
	}

	@Override
	public void setRestoreProgress(ProgressBean restoreProgress)
	{
		setRestoreProgress(restoreProgress, true);
	}
	
	@JsonIgnore
	private void setRestoreProgress(ProgressBean restoreProgress, boolean replace)
	{
		setProgressBean(ProgressBean$Type.RESTORE, restoreProgress, replace);
	}

	/**
	 * Chooses backup or restore by the bean's type name; other type names are silently dropped.
	 */
	public void setProgress(ProgressBean progressBean)
	{
		setProgress(progressBean, true);
	}
	
	@JsonIgnore
	private void setProgress(ProgressBean progressBean, boolean replace)
	{
		if(ProgressBean$Type.BACKUP.getName().equals(progressBean.getType()))
		{
			setBackupProgress(progressBean, replace);
		}
		else if(ProgressBean$Type.RESTORE.getName().equals(progressBean.getType()))
		{
			setRestoreProgress(progressBean, replace);
		}
	}
	
	/**
	 * Returns the first ProgressBean sub-key of the given type; if there is none, creates one,
	 * adds it as a sub-key and returns it.
	 */
	private ProgressBean getProgressBean(ProgressBean$Type type)
	{
		if(type == null)
		{
			throw new InvalidParameterException("[GoogleDriveDestination.getProgressBean] Error: null ProgressBean.Type");
		}
		
		for(ProgressBean progressBean : getSubKeys(ProgressBean.class))
		{
			if(type.getName().equals(progressBean.getType()))
			{
				return progressBean;
			}
		}
		
		ProgressBean progressBean = new ProgressBean(type);
		addSubKey(progressBean);
		
		return progressBean;
	}
	
	private void setProgressBean(ProgressBean$Type type, ProgressBean progressBean)
	{
		setProgressBean(type, progressBean, true);
	}
	
	@JsonIgnore
	private void setProgressBean(ProgressBean$Type type, ProgressBean progressBean, boolean replace)
	{
		if(replace)
		{
			if(replaceSubKey(getProgressBean(type), progressBean))
			{
				return;
			}
		}
		
		addSubKey(progressBean, false);
	}
	
	@Override
	public String getDestinationKey()
	{
		// Cloud name and user ID joined by '#': user ID u1 gives GDrive#u1.
		return IConstant$Cloud.GDrive.name() + "#" + getUserID();
	}

	@Override
	public boolean equals(Object object)
	{
		if(!(object instanceof GoogleDriveDestination))
		{
			return false;
		}
		
		if(this == object)
		{
			return true;
		}
		
		if(!super.equals(object))
		{
			return false;
		}
		
		GoogleDriveDestination gdsDestination = (GoogleDriveDestination)object;
		
		// Comparing progress calls the getters on both sides, which can attach default records.
		if(!isEqual(getBackupProgress(), gdsDestination.getBackupProgress()))
		{
			return false;
		}
		
		if(!isEqual(getRestoreProgress(), gdsDestination.getRestoreProgress()))
		{
			return false;
		}
		
		return true;
	}
	
	@Override
	public String toString()
	{
		return super.toString()
			+ ", Backup Progress = [" + toString(getBackupProgress()) + "]"
			+ ", Restore Progress = [" + toString(getRestoreProgress()) + "]";
	}
	
	@Override
	public GoogleDriveDestination clone()
	{
		// A new default instance is filled by the inherited clone from this object.
		return (GoogleDriveDestination)clone(new GoogleDriveDestination());
	}
	
	@Override
	public GoogleDriveDestination copy(IKey key)
	{
		// A null key returns a clone; any key that is not a GoogleDriveDestination is rejected.
		if(key == null)
		{
			return clone();
		}
		
		if(!(key instanceof GoogleDriveDestination))
		{
			throw new IllegalArgumentException("[GoogleDriveDestination.copy] Incompatible type, GoogleDriveDestination object is required.");
		}
		
		return copy((GoogleDriveDestination)key);
	}
	
	public GoogleDriveDestination copy(GoogleDriveDestination key)
	{
		if(key == null)
		{
			return clone();
		}
		
		// Parent copy does the work; the method returns the key passed in, not this.
		super.copy(key);
		
		return key;
	}

}
