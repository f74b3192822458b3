/*
 * Describes a Rackspace cloud backup destination, adding backup and restore progress tracking to
 * the cloud-level Rackspace destination it extends. The two ProgressBean objects are not fields:
 * they are sub-keys of this key, found by matching their type name. Getters, setters, equals and
 * toString all work on that one sub-key collection. The constructor appends the beans without
 * replacing anything, while the public setters replace an existing bean of the same type. The
 * destination key joins the provider name with the host, user and region.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.RackspaceAccessInfo;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.security.InvalidParameterException;
import java.util.Collection;

public class RackspaceDestination extends com.ixdaria.obx.cxp.cloud.RackspaceDestination implements IDestination
{
	public RackspaceDestination()
	{
		// Defaults are a fresh ID from generateID, an empty name and owner, and an access info
		// made of five empty strings. Archive backup is off, the backup and restore progress beans
		// are new, and the statistics are empty.
		this(generateID(), "", new RackspaceAccessInfo("", "", "", "", ""), false, new ProgressBean(ProgressBean$Type.BACKUP), new ProgressBean(ProgressBean$Type.RESTORE), new Statistics(), "");
	}

	public RackspaceDestination(String inID, String inName, RackspaceAccessInfo inDestAccessInfo, boolean inArchiveDataBackupEnabled, ProgressBean inProgressBackup, ProgressBean inProgressRestore, Statistics inPremiumStatistics, String inOwner)
	{
		super("com.ixdaria.obx.cxp.obs.RackspaceDestination", inID, inName, inDestAccessInfo, inArchiveDataBackupEnabled, inPremiumStatistics, inOwner);

		// Passing false appends each bean as a new sub-key. Replacing would go through
		// getProgressBean, which first adds a blank bean of that type when none exists.
		setBackupProgress(inProgressBackup, false);
		setRestoreProgress(inProgressRestore, false);
	}

	/*
	 * Special ProgressBean objects for RackspaceDestination
	 */
	@Override
	@JsonIgnore
	public ProgressBean getBackupProgress()
	{
		// @JsonIgnore keeps this out of Jackson output. On a destination with no backup bean, this
		// call creates and stores one, so a read can change the key.
		return getProgressBean(ProgressBean$Type.BACKUP);
	}

	@Override
	public void setBackupProgress(ProgressBean inProgressBackup)
	{
		setBackupProgress(inProgressBackup, true);
	}

	@JsonIgnore
	private void setBackupProgress(ProgressBean inProgressBackup, boolean inReplaceExisting)
	{
		setProgressBean(ProgressBean$Type.BACKUP, inProgressBackup, inReplaceExisting);
	}

	@Override
	@JsonIgnore
	public ProgressBean getRestoreProgress()
	{
		return getProgressBean(ProgressBean$Type.RESTORE);
	}

	@Override
	public void setRestoreProgress(ProgressBean inProgressRestore)
	{
		setRestoreProgress(inProgressRestore, true);
	}

	@JsonIgnore
	private void setRestoreProgress(ProgressBean inProgressRestore, boolean inReplaceExisting)
	{
		setProgressBean(ProgressBean$Type.RESTORE, inProgressRestore, inReplaceExisting);
	}

	public void setProgress(ProgressBean inProgressBean)
	{
		setProgress(inProgressBean, true);
	}

	@JsonIgnore
	private void setProgress(ProgressBean inProgressBean, boolean inReplaceExisting)
	{
		// Dispatches on the bean's own type name. A bean whose type is neither BACKUP nor RESTORE
		// is dropped without error.
		if (ProgressBean$Type.BACKUP.getName().equals(inProgressBean.getType()))
		{
			setBackupProgress(inProgressBean, inReplaceExisting);
		}
		else if (ProgressBean$Type.RESTORE.getName().equals(inProgressBean.getType()))
		{
			setRestoreProgress(inProgressBean, inReplaceExisting);
		}
	}

	/**
	 * Returns the first sub-key whose type name equals the name of inType. When none matches, a
	 * new bean of that type is added as a sub-key and returned, so later calls find the same
	 * object.
	 */
	private ProgressBean getProgressBean(ProgressBean$Type inType)
	{
		if (inType == null)
		{
			throw new InvalidParameterException("[RackspaceDestination.getProgressBean] Error: null ProgressBean.Type");
		}
		Collection<ProgressBean> lProgressBeanList = getSubKeys(ProgressBean.class);
		for (ProgressBean progressBean : lProgressBeanList)
		{
			if (inType.getName().equals(progressBean.getType()))
			{
				return progressBean;
			}
		}

		// Not found, return a new ProgressBean object
		ProgressBean progressBean = new ProgressBean(inType);
		addSubKey(progressBean);
		return progressBean;
	}

	private void setProgressBean(ProgressBean$Type inType, ProgressBean inProgressBean)
	{
		setProgressBean(inType, inProgressBean, true);
	}

	@JsonIgnore
	private void setProgressBean(ProgressBean$Type inType, ProgressBean inProgressBean, boolean inReplaceExisting)
	{
		// With replacing on, the current bean of this type (created first if absent) is swapped
		// for the new one. If replaceSubKey reports failure, or replacing is off, the new bean is
		// appended with addSubKey(..., false).
		if (!inReplaceExisting || !replaceSubKey(getProgressBean(inType), inProgressBean))
		{
			addSubKey(inProgressBean, false);
		}
	}

	/*
	 * Create the destination key which is used to indentity the destination
	 */
	@Override
	public String getDestinationKey()
	{
		// Example: host h, user u and region r give Rackspace#h#u#r. The name, ID and progress
		// beans play no part.
		return IConstant$Cloud.Rackspace.name() + "#" + getHostName() + "#" + getUserName() + "#" + getRegion();
	}

	/*
	 * equals method and toString method
	 */
	@Override
	public boolean equals(Object inKey)
	{
		// The type check also rejects null. Progress beans are compared after the base fields.
		// Because the getters create missing beans, comparing can add blank beans to either
		// object.
		if (!(inKey instanceof RackspaceDestination))
		{
			return false;
		}

		if (this == inKey)
		{
			return true;
		}

		if (!super.equals(inKey))
		{
			return false;
		}

		RackspaceDestination rackspaceDestination = (RackspaceDestination) inKey;

		if (!isEqual(getBackupProgress(), rackspaceDestination.getBackupProgress()))
		{
			return false;
		}

		if (!isEqual(getRestoreProgress(), rackspaceDestination.getRestoreProgress()))
		{
			return false;
		}

		return true;
	}

	@Override
	public String toString()
	{
		String str = super.toString();
		str = str + ", Backup Progress = [" + toString(getBackupProgress()) + "]" +
				", Restore Progress = [" + toString(getRestoreProgress()) + "]";
		return str;
	}

	/*
	 * cloneable and copy
	 */
	@Override
	public RackspaceDestination clone()
	{
		// Hands a default-built instance to the inherited clone(IKey) as the target and narrows
		// the result.
		return (RackspaceDestination) clone(new RackspaceDestination());
	}

	@Override
	public RackspaceDestination copy(IKey inKey)
	{
		if (inKey == null)
		{
			return clone();
		}
		else if (!(inKey instanceof RackspaceDestination))
		{
			throw new IllegalArgumentException("[RackspaceDestination.copy] Incompatible type, RackspaceDestination object is required.");
		}

		return copy((RackspaceDestination) inKey);
	}

	public RackspaceDestination copy(RackspaceDestination inRackspaceDestination)
	{
		if (inRackspaceDestination == null)
		{
			return clone();
		}

		// super.copy receives the argument, and the argument is returned, not this. A null
		// argument yields a clone of this instead.
		super.copy(inRackspaceDestination);
		return inRackspaceDestination;
	}
}
