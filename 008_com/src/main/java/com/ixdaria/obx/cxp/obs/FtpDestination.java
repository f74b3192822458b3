/*
 * Keeps an FTP destination together with one backup and one restore ProgressBean. The two beans
 * are held as sub keys of the inherited setting key, not as fields. Getters find a bean by its
 * type name among those sub keys; when none matches, they create an empty one and attach it, so
 * reading progress can change the key. Setters either append the bean directly or, when replacing,
 * look up the current bean and swap the new one in. Equality, text form and the destination key
 * build on the parent's values plus the two beans.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.FtpConfig;
import com.ixdaria.afc.setting.Key2;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.security.InvalidParameterException;
import java.util.List;

public class FtpDestination extends com.ixdaria.obx.cxp.cloud.FtpDestination implements ProgressDestination
{	
	public FtpDestination()
	{
		// Default instance: a freshly generated ID, empty name and comment, a blank FtpConfig, and
		// new empty backup and restore beans.
		this(generateID(), "", new FtpConfig("", 0, "", "", false, null, "", ""), false, new ProgressBean(ProgressBean$Type.BACKUP), new ProgressBean(ProgressBean$Type.RESTORE), new Statistics(), "");
	}
	
	public FtpDestination(String id, String name, FtpConfig ftpConfig, boolean isVersionFormat, ProgressBean backupProgress, ProgressBean restoreProgress, Statistics statistics, String comment)
	{
		super(com.ixdaria.obx.cxp.obs.FtpDestination.class.getName(), id, name, ftpConfig, isVersionFormat, statistics, comment);
		// Passing false appends the given beans without a lookup; a lookup here would first attach
		// a default bean through getProgressBean.
		setBackupProgress(backupProgress, false);
		setRestoreProgress(restoreProgress, false);
	}
	
	@JsonIgnore
	public ProgressBean getBackupProgress()
	{
		return getProgressBean(ProgressBean$Type.BACKUP);
	}
	
	public void setBackupProgress(ProgressBean progressBean)
	{
		setBackupProgress(progressBean, true);
	}
	
	@JsonIgnore
	private void setBackupProgress(ProgressBean progressBean, boolean replaceExisting)
	{
		setProgressBean(ProgressBean$Type.BACKUP, progressBean, replaceExisting);
	}
	
	@JsonIgnore
	public ProgressBean getRestoreProgress()
	{
		return getProgressBean(ProgressBean$Type.RESTORE);
	}
	
	public void setRestoreProgress(ProgressBean progressBean)
	{
		setRestoreProgress(progressBean, true);
	}
	
	@JsonIgnore
	private void setRestoreProgress(ProgressBean progressBean, boolean replaceExisting)
	{
		setProgressBean(ProgressBean$Type.RESTORE, progressBean, replaceExisting);
	}
	
	public void setProgress(ProgressBean progressBean)
	{
		setProgress(progressBean, true);
	}

	@JsonIgnore
	private void setProgress(ProgressBean progressBean, boolean replaceExisting)
	{
		// Dispatch is by the bean's type name; a bean of any other type is ignored, and a null
		// bean throws NullPointerException here.
		if (ProgressBean$Type.BACKUP.getName().equals(progressBean.getType()))
		{
			setBackupProgress(progressBean, replaceExisting);
		}
		else if (ProgressBean$Type.RESTORE.getName().equals(progressBean.getType()))
		{
			setRestoreProgress(progressBean, replaceExisting);
		}
	}

	private ProgressBean getProgressBean(ProgressBean$Type type)
	{
		if (type == null)
		{
			throw new InvalidParameterException("[FtpDestination.getProgressBean] Error: null ProgressBean.Type");
		}

		// Returns the first sub key whose type name matches; e.g. with only a RESTORE bean
		// attached, asking for BACKUP finds nothing and falls through to create one.
		List<ProgressBean> subKeys = getSubKeys(ProgressBean.class);
		for (ProgressBean progressBean : subKeys)
		{
			if (type.getName().equals(progressBean.getType()))
			{
				return progressBean;
			}
		}
		// The new empty bean is attached before it is returned, so later lookups for the same type
		// find it instead of creating another.
		ProgressBean result = new ProgressBean(type);
		addSubKey(result);

		return result;
	}

	private void setProgressBean(ProgressBean$Type type, ProgressBean progressBean)
	{
		setProgressBean(type, progressBean, true);
	}

	@JsonIgnore
	private void setProgressBean(ProgressBean$Type type, ProgressBean progressBean, boolean replaceExisting)
	{
		// When replacing, getProgressBean yields the current bean (creating one if absent) and
		// replaceSubKey swaps it; if that reports false, or replacing was not asked for, the bean
		// is appended.
		if (!replaceExisting || !replaceSubKey(getProgressBean(type), progressBean))
		{
			addSubKey(progressBean, false);
		}
	}
	
	@Override
	public String getDestinationKey()
	{
		// For host H and user U this yields FTP#H#U; the name and the other settings are not part
		// of the key.
		return IConstant$Cloud.FTP.name() + "#" + getHostName() + "#" + getUserName();
	}
	
	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof FtpDestination)) return false;
        if (this == obj) return true;

        if (!super.equals(obj))
        {
            return false;
        }

		FtpDestination fd = (FtpDestination)obj;

		// Both getters go through getProgressBean, so comparing may attach default beans to either
		// object.
		if (!isEqual(getBackupProgress(), fd.getBackupProgress())) return false;
		if (!isEqual(getRestoreProgress(), fd.getRestoreProgress())) return false;

		return true;
	}
	
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append(super.toString());
		sb.append(", Backup Progress = [").append(toString(getBackupProgress())).append("]");
		sb.append(", Restore Progress = [").append(toString(getRestoreProgress())).append("]");
		return sb.toString();
	}

	@Override
	public FtpDestination clone()
	{
		// Passes a fresh default instance to the parent's clone helper, so the cast to this
		// subclass holds.
		return (FtpDestination)clone(new FtpDestination());
	}
	
	@Override
	public FtpDestination copy(Key2 fd)
	{
		// A null argument yields a clone of this object; any other Key2 type throws
		// IllegalArgumentException.
		if (fd == null)
		{
			return clone();
		}
		else if (!(fd instanceof FtpDestination))
		{
			throw new IllegalArgumentException("[FtpDestination.copy] Incompatible type, FtpDestination object is required.");
		}
		else return copy((FtpDestination)fd);
	}
	
	public FtpDestination copy(FtpDestination fd)
	{
		if (fd == null)
		{
			return clone();
		}
		else
		{
			super.copy(fd);
			
			// Returns the argument after the parent's copy, not this object.
			return fd;
		}
	}
}
