/*
 * Wraps the parent FTP destination with a backup and a restore progress record. Each record is a
 * ProgressBean kept among the destination's own sub-keys, found by its type name, not held in a
 * field. The getters create and attach a default record when none exists, so reading can change
 * the sub-key set. The constructors append the beans they are given, while the public setters swap
 * out the record already stored for that type.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cloud.FtpConfig;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.obs.ProgressBean$Type;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.security.InvalidParameterException;

public class FtpDestination extends com.ixdaria.obx.cxp.cloud.FtpDestination implements IDestination
{
	public FtpDestination()
	{
		// Default instance: a newly generated ID, empty FTP settings, fresh backup and restore
		// records and empty statistics.
		this(generateID(), "", new FtpConfig("", 0, "", "", false, null, "", ""), false, new ProgressBean(ProgressBean$Type.BACKUP), new ProgressBean(ProgressBean$Type.RESTORE), new Statistics(), "");
	}
	
	public FtpDestination(String id, String name, FtpConfig ftpConfig, boolean crushFtp, ProgressBean backupProgress, ProgressBean restoreProgress, Statistics statistics, String remark)
	{
		super(FtpDestination.class.getName(), id, name, ftpConfig, crushFtp, statistics, remark);
		
		// replace is false here, so each bean is appended directly rather than swapped for an
		// existing record.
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
	 * Dispatches on the bean's type name; a bean whose type is neither backup nor restore is
	 * ignored.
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
	 * Returns the first ProgressBean sub-key whose type name matches; when none matches, a new
	 * bean of that type is added and returned, so the result is never null.
	 */
	private ProgressBean getProgressBean(ProgressBean$Type type)
	{
		if(type == null)
		{
			throw new InvalidParameterException("[FtpDestination.getProgressBean] Error: null ProgressBean.Type");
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
		// Joins the cloud name, host and user with '#': host h1 and user u1 give FTP#h1#u1.
		return IConstant$Cloud.FTP.name() + "#" + getHostName() + "#" + getUserName();
	}

	@Override
	public boolean equals(Object object)
	{
		if(!(object instanceof FtpDestination))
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
		
		FtpDestination ftpDestination = (FtpDestination)object;
		
		// Reading progress on either side may attach default records before they are compared.
		if(!isEqual(getBackupProgress(), ftpDestination.getBackupProgress()))
		{
			return false;
		}
		
		if(!isEqual(getRestoreProgress(), ftpDestination.getRestoreProgress()))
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
	public FtpDestination clone()
	{
		return (FtpDestination)clone(new FtpDestination());
	}
	
	@Override
	public FtpDestination copy(IKey key)
	{
		// A null key yields a clone of this destination; a key of any other type is rejected.
		if(key == null)
		{
			return clone();
		}
		
		if(!(key instanceof FtpDestination))
		{
			throw new IllegalArgumentException("[FtpDestination.copy] Incompatible type, FtpDestination object is required.");
		}
		
		return copy((FtpDestination)key);
	}
	
	public FtpDestination copy(FtpDestination key)
	{
		if(key == null)
		{
			return clone();
		}
		
		// Hands the key to the parent copy and returns the key itself, not this object.
		super.copy(key);
		
		return key;
	}

}
