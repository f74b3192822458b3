/*
 * Represents a copy destination for a cloud account, adding backup and restore progress tracking
 * on top of its base destination. Both ProgressBean objects are stored as sub-keys and are found
 * by their type name. getProgressBean finds a bean or creates and attaches a default one.
 * setProgressBean either replaces the current bean or appends the new one. Public setters take the
 * replacing path, while the constructor passes false so it appends directly. equals and toString
 * read progress through the getters, so they may attach default beans as a side effect.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.CloudAccessInfo;
import com.ixdaria.afc.setting.Key2;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.security.InvalidParameterException;

public class GwsDocCopyDestination extends com.ixdaria.obx.cxp.cloud.GwsDocCopyDestination implements Destination
{
	public GwsDocCopyDestination()
	{
		// Default instance: a freshly generated ID, an empty name, user ID, email and remark, a
		// CloudAccessInfo of all nulls, disabled, and new backup and restore beans.
		this(generateID(), "", "", "", new CloudAccessInfo(null, null, null, null, null, null), false, new ProgressBean(ProgressBean$Type.BACKUP), new ProgressBean(ProgressBean$Type.RESTORE), new Statistics(), "");
	}
	
	public GwsDocCopyDestination(String id, String name, String userID, String email, CloudAccessInfo cloud, boolean enabled, ProgressBean progressBean1, ProgressBean progressBean2, Statistics statistics, String remark)
	{
		super("com.ixdaria.obx.cxp.obs.GwsDocCopyDestination", id, name, userID, email, cloud, enabled, statistics, remark);
		
		// Passing false skips the lookup in getProgressBean, which would otherwise attach a
		// default bean before this one is added.
		setBackupProgress(progressBean1, false);
		setRestoreProgress(progressBean2, false);
	}
	
	@JsonIgnore
	public ProgressBean getBackupProgress()
	{
		return getProgressBean(ProgressBean$Type.BACKUP);
	}
	
	public void setBackupProgress(ProgressBean backupProgress)
	{
		setBackupProgress(backupProgress, true);
	}
	
	@JsonIgnore
	private void setBackupProgress(ProgressBean backupProgress, boolean checkReadOnly)
	{
		setProgressBean(ProgressBean$Type.BACKUP, backupProgress, checkReadOnly);
	}
	
	@JsonIgnore
	public ProgressBean getRestoreProgress()
	{
		return getProgressBean(ProgressBean$Type.RESTORE);
	}
	
	public void setRestoreProgress(ProgressBean restoreProgress)
	{
		setRestoreProgress(restoreProgress, true);
	}
	
	@JsonIgnore
	private void setRestoreProgress(ProgressBean restoreProgress, boolean checkReadOnly)
	{
		setProgressBean(ProgressBean$Type.RESTORE, restoreProgress, checkReadOnly);
	}
	
	public void setProgress(ProgressBean progressBean)
	{
		setProgress(progressBean, true);
	}
	
	@JsonIgnore
	private void setProgress(ProgressBean progressBean, boolean checkReadOnly)
	{
		// A bean whose type matches neither the BACKUP nor the RESTORE name is silently ignored; a
		// null bean throws NullPointerException at getType().
		if (ProgressBean$Type.BACKUP.getName().equals(progressBean.getType()))
			setBackupProgress(progressBean, checkReadOnly);
		else if (ProgressBean$Type.RESTORE.getName().equals(progressBean.getType()))
			setRestoreProgress(progressBean, checkReadOnly);
	}
	
	private ProgressBean getProgressBean(ProgressBean$Type type)
	{
		if (type == null)
			throw new InvalidParameterException("[GwsDocCopyDestination.getProgressBean] Error: null ProgressBean.Type");
		
		// Returns the first sub-key whose type string equals the requested type's name, so any
		// later bean of the same type is never reached.
		for (ProgressBean progress : getSubKeys(ProgressBean.class))
			if (type.getName().equals(progress.getType()))
				return progress;
		
		// A missing bean is created and attached, so this getter changes the key: calling it on a
		// destination with no beans leaves one bean of that type behind.
		ProgressBean progress = new ProgressBean(type);
		addSubKey(progress);
		
		return progress;
	}
	
	private void setProgressBean(ProgressBean$Type type, ProgressBean progress)
	{
		setProgressBean(type, progress, true);
	}
	
	@JsonIgnore
	private void setProgressBean(ProgressBean$Type type, ProgressBean progress, boolean checkReadOnly)
	{
		// When replaceSubKey reports success, the new bean has taken the old one's place.
		// Otherwise, or when checkReadOnly is false, the bean is appended with addSubKey(progress,
		// false).
		if (checkReadOnly)
			if (replaceSubKey(getProgressBean(type), progress))
				return;
		
		addSubKey(progress, false);
	}
	
	@Override
	public String getDestinationKey()
	{
		// The key is the GDrive constant's name, a '#', then the user ID; for example, if name()
		// yields "GDrive" and the user ID is "u1", the key is "GDrive#u1".
		return IConstant$Cloud.GDrive.name() + "#" + getUserID();
	}
	
	@Override
	public boolean equals(Object obj)
	{
		// The instanceof test comes first, so null returns false before the identity check is
		// reached.
		if (!(obj instanceof GwsDocCopyDestination))
			return false;
		
		if (this == obj)
			return true;
		
		if (!super.equals(obj))
			return false;
		
		GwsDocCopyDestination destination = (GwsDocCopyDestination)obj;
		
		// Progress beans are compared after the base fields; the getters may attach default beans
		// to either object when one is missing.
		if (!isEqual(getBackupProgress(), destination.getBackupProgress()))
			return false;
		
		if (!isEqual(getRestoreProgress(), destination.getRestoreProgress()))
			return false;
		
		return true;
	}
	
	@Override
	public String toString()
	{
		return super.toString() +
			   ", Backup Progress = [" + toString(getBackupProgress()) + "]" +
			   ", Restore Progress = [" + toString(getRestoreProgress()) + "]";
	}
	
	@Override
	public GwsDocCopyDestination clone()
	{
		return (GwsDocCopyDestination)clone(new GwsDocCopyDestination());
	}
	
	@Override
	public GwsDocCopyDestination copy(Key2 key)
	{
		// A null key yields a fresh clone; any other type is rejected with
		// IllegalArgumentException before the typed overload runs.
		if (key == null)
			return clone();
		
		if (!(key instanceof GwsDocCopyDestination))
			throw new IllegalArgumentException("[GwsDocCopyDestination.copy] Incompatible type, GwsDocCopyDestination object is required.");
		
		return copy((GwsDocCopyDestination)key);
	}
	
	public GwsDocCopyDestination copy(GwsDocCopyDestination destination)
	{
		if (destination == null)
			return clone();
		
		super.copy(destination);
		
		return destination;
	}
	
}
