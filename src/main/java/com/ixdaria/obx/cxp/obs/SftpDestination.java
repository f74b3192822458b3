/*
 * Adds backup and restore progress tracking to the shared SFTP destination. Progress is kept as
 * ProgressBean sub-keys told apart by type name. The private getProgressBean finds the one for a
 * type or attaches a new one, and setProgressBean swaps it out, so even the public getters, equals
 * and toString can add sub-keys. A protected constructor accepts any namespace, while the public
 * ones pass a fixed key name that validate later requires. The destination key is the SFTP cloud
 * name, host and user joined by '#'.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.SftpAccessInfo;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingRuntimeException.ElementNotFoundExpt;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.security.InvalidParameterException;
import java.util.Collection;

public class SftpDestination
	extends com.ixdaria.obx.cxp.cloud.SftpDestination
	implements IDestination
{
	public SftpDestination()
	{
		// Builds a disabled destination whose ID is the current millisecond time, with empty
		// access info and fresh backup and restore beans.
		this(Long.toString(System.currentTimeMillis()), "", new SftpAccessInfo("", 0, "", "", "", "", ""), false, new ProgressBean(ProgressBean$Type.BACKUP), new ProgressBean(ProgressBean$Type.RESTORE), new Statistics(), "");
	}

	public SftpDestination(String destID, String name, SftpAccessInfo accessInfo, boolean enable, ProgressBean backupPB, ProgressBean restorePB, Statistics statistics, String note)
	{
		this("com.ixdaria.obx.cxp.cloud.SftpDestination", destID, name, accessInfo, enable, backupPB, restorePB, statistics, note);
	}

	protected SftpDestination(String namespace, String destID, String name, IAccessInfo accessInfo, boolean enable, ProgressBean backupPB, ProgressBean restorePB, Statistics statistics, String note)
	{
		// Progress beans are attached only after the superclass constructor has set up the key and
		// its values.
		super(namespace, destID, name, accessInfo, enable, statistics, note);

		setBackupProgress(backupPB);
		setRestoreProgress(restorePB);
	}

	@Override @JsonIgnore public ProgressBean getBackupProgress()
	{
		return getProgressBean(ProgressBean$Type.BACKUP);
	}

	@Override public void setBackupProgress(ProgressBean progressBean)
	{
		setProgressBean(ProgressBean$Type.BACKUP, progressBean);
	}

	@Override @JsonIgnore public ProgressBean getRestoreProgress()
	{
		return getProgressBean(ProgressBean$Type.RESTORE);
	}

	@Override public void setRestoreProgress(ProgressBean progressBean)
	{
		setProgressBean(ProgressBean$Type.RESTORE, progressBean);
	}

	@Override public void setProgress(ProgressBean col)
	{
		// Dispatch is by the bean's type name; other types change nothing, and a null bean throws
		// NullPointerException.
		if (ProgressBean$Type.BACKUP.getName().equals(col.getType()))
		{
			setBackupProgress(col);
		}
		else if (ProgressBean$Type.RESTORE.getName().equals(col.getType()))
		{
			setRestoreProgress(col);
		}
	}

	private ProgressBean getProgressBean(ProgressBean$Type type)
	{
		if (type == null)
			throw new InvalidParameterException("[SftpDestination.getProgressBean] Error: null ProgressBean$Type");

		ProgressBean pb = new ProgressBean(type);
		Collection<Key> progressBeanList = null;

		try
		{
			// An ElementNotFoundExpt, a null result and an empty list all end the same way: a new
			// bean of the requested type is attached and returned.
			progressBeanList = getSubKeys("com.ixdaria.obx.cxp.obs.ProgressBean");
		}
		catch (ElementNotFoundExpt e)
		{
			addSubKey(pb);
			return pb;
		}

		if (progressBeanList == null || progressBeanList.isEmpty())
		{
			addSubKey(pb);
			return pb;
		}

		for (Key key : progressBeanList)
		{
			// Sub-keys under the ProgressBean name that are not ProgressBean instances are
			// skipped; the first bean with a matching type name is returned unchanged.
			if (key instanceof ProgressBean)
			{
				ProgressBean existingPB = (ProgressBean) key;
				if (type.getName().equals(existingPB.getType()))
				{
					return existingPB;
				}
			}
		}
		addSubKey(pb);
		return pb;
	}

	private void setProgressBean(ProgressBean$Type type, ProgressBean col)
	{
		// Because the lookup creates a bean when none exists, the first set for a type attaches a
		// default bean and removes it right away before adding the given one.
		ProgressBean pb = getProgressBean(type);
		if (pb != null)
		{
			removeSubKey(pb);
		}
		addSubKey(col);
	}

	@Override public String getDestinationKey()
	{
		// For example, host h1 and user u1 give "SFTP#h1#u1".
		return IConstant$Cloud.SFTP.name() + "#" + getHostName() + "#" + getUserName();
	}

	@Override public void validate() throws SettingException
	{
		// An instance built through the protected constructor with a different namespace fails
		// this check.
		if (!getKeyName().equals("com.ixdaria.obx.cxp.cloud.SftpDestination"))
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cloud.SftpDestination");
	}

	@Override public boolean equals(Object obj)
	{
		if (!(obj instanceof SftpDestination))
			return false;

		if (!super.equals(obj))
			return false;

		SftpDestination sftpDestination = (SftpDestination) obj;

		// The superclass comparison has already passed; these progress reads may attach missing
		// beans on either object.
		if (!isEqual(getBackupProgress(), sftpDestination.getBackupProgress()))
			return false;

		if (!isEqual(getRestoreProgress(), sftpDestination.getRestoreProgress()))
			return false;

		return true;
	}

	@Override public String toString()
	{
		return super.toString() +
			", Backup Progress = [" + toString(getBackupProgress()) + "]" +
			", Restore Progress = [" + toString(getRestoreProgress()) + "]";
	}

	@Override public SftpDestination clone()
	{
		return clone(new SftpDestination());
	}

	@Override public SftpDestination clone(AbstractDestination abstractDestination)
	{
		if (abstractDestination == null)
			return clone();

		// The copy target must be an SftpDestination; any other destination type raises
		// IllegalArgumentException.
		if (!(abstractDestination instanceof SftpDestination))
			throw new IllegalArgumentException("[SftpDestination.clone] Incompatible type, SftpDestination object is required.");

		SftpDestination sftpDestination = (SftpDestination) abstractDestination;

		super.clone(sftpDestination);
		return sftpDestination;
	}
}
