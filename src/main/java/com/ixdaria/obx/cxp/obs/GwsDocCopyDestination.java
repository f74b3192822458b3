/*
 * Adds backup and restore progress tracking to the cloud document-copy destination. Each progress
 * is stored as a ProgressBean sub-key and identified by its type name. Reading a progress creates
 * and attaches an empty bean of that type if none exists, so getters can change the sub-key list.
 * Public setters replace the current bean of the matching type and add the new bean only if
 * replacement does not succeed, while the constructor adds its beans without replacing. The
 * destination key joins the GDrive cloud name and the user ID.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cloud.GDriveLegacyAccessInfo;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.security.InvalidParameterException;
import java.util.List;

public class GwsDocCopyDestination extends com.ixdaria.obx.cxp.cloud.GwsDocCopyDestination implements IDestination
{
	public GwsDocCopyDestination()
	{
		// Each default instance gets a newly generated ID, empty text fields, access info built
		// from nulls, and fresh backup and restore beans.
		this(generateID(), "", "", "", new GDriveLegacyAccessInfo(null, null, null, null, null, null), false, new ProgressBean(ProgressBean$Type.BACKUP), new ProgressBean(ProgressBean$Type.RESTORE), new Statistics(), "");
	}

	public GwsDocCopyDestination(String id, String name, String userID, String email, GDriveLegacyAccessInfo connectionInfo, boolean keepForeverOnDisable, ProgressBean backupProgress, ProgressBean restoreProgress, Statistics statistics, String remark)
	{
		super("com.ixdaria.obx.cxp.obs.GwsDocCopyDestination", id, name, userID, email, connectionInfo, keepForeverOnDisable, statistics, remark);

		// replace is false here, so the constructor's beans are added directly instead of going
		// through a lookup that would first attach an empty bean of the same type.
		setBackupProgress(backupProgress, false);
		setRestoreProgress(restoreProgress, false);
	}

	@JsonIgnore
	@Override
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

	@JsonIgnore
	@Override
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

	public void setProgress(ProgressBean progress)
	{
		setProgress(progress, true);
	}

	@JsonIgnore
	private void setProgress(ProgressBean progress, boolean replace)
	{
		// Dispatch uses the bean's type name. A bean of any other type is ignored, and a null bean
		// throws NullPointerException at getType.
		if (ProgressBean$Type.BACKUP.getName().equals(progress.getType()))
			setBackupProgress(progress, replace);
		else if (ProgressBean$Type.RESTORE.getName().equals(progress.getType()))
			setRestoreProgress(progress, replace);
	}

	private ProgressBean getProgressBean(ProgressBean$Type type)
	{
		if (type == null)
			throw new InvalidParameterException("[GwsDocCopyDestination.getProgressBean] Error: null ProgressBean$Type");

		// A linear scan returns the first bean whose type name matches, so a later bean of the
		// same type is never reached.
		List<ProgressBean> childKeys = getSubKeys(ProgressBean.class);
		for (ProgressBean progressBean : childKeys)
		{
			if (type.getName().equals(progressBean.getType()))
				return progressBean;
		}

		// With no match, a new bean of the requested type is attached and returned, so later calls
		// find that same instance.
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
		// getProgressBean runs before replaceSubKey, so a bean of this type exists to be replaced.
		// If replaceSubKey reports false, or replace is off, the given bean is added instead.
		if (replace && replaceSubKey(getProgressBean(type), progressBean))
			return;

		addSubKey(progressBean, false);
	}

	@Override
	public String getDestinationKey()
	{
		// For a user ID "u1", this yields "GDrive#u1".
		return IConstant$Cloud.GDrive.name() + "#" + getUserID();
	}

	@Override
	public boolean equals(Object obj)
	{
		// The type check comes before the identity test, so null and foreign types return false at
		// once.
		if (!(obj instanceof GwsDocCopyDestination))
			return false;

		if (this == obj)
			return true;
		
		if (!super.equals(obj))
			return false;
		
		GwsDocCopyDestination gwsDocCopyDestination = (GwsDocCopyDestination) obj;

		// Reading progress on either side may attach empty beans to that object if it had none.
		if (!isEqual(getBackupProgress(), gwsDocCopyDestination.getBackupProgress()))
			return false;

		if (!isEqual(getRestoreProgress(), gwsDocCopyDestination.getRestoreProgress()))
			return false;

		return true;
	}

	@Override
	public String toString()
	{
		return super.toString() + ", Backup Progress = [" + toString(getBackupProgress()) + "], Restore Progress = [" + toString(getRestoreProgress()) + "]";
	}

	@Override
	public GwsDocCopyDestination clone()
	{
		return (GwsDocCopyDestination) clone(new GwsDocCopyDestination());
	}

	@Override
	public GwsDocCopyDestination copy(IKey key)
	{
		if (key == null)
			return clone();

		if (!(key instanceof GwsDocCopyDestination))
			throw new IllegalArgumentException("[GwsDocCopyDestination.copy] Incompatible type, GwsDocCopyDestination object is required.");

		return copy((GwsDocCopyDestination) key);
	}

	public GwsDocCopyDestination copy(GwsDocCopyDestination gwsDocCopyDestination)
	{
		// A null target yields a fresh clone. Otherwise the base copy runs with the target, and
		// that same target is returned.
		if (gwsDocCopyDestination == null)
			return clone();

		super.copy(gwsDocCopyDestination);
		return gwsDocCopyDestination;
	}

}
