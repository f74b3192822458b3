/*
 * Models an Amazon Cloud Drive backup destination whose backup and restore progress are kept as
 * ProgressBean sub-keys beside the inherited account settings. Reading either progress value
 * searches the sub-keys by type name, and it attaches a new bean when none matches, so even
 * getters can change the key tree. Setting a value first removes the bean of that type, then adds
 * the given one. Comparison, text output and cloning extend the parent's versions with the two
 * progress beans. The destination key is built from the user ID.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cloud.CloudDriveAccessInfo;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingRuntimeException.ElementNotFoundExpt;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.security.InvalidParameterException;
import java.util.Collection;
import java.util.Iterator;

public class AmazonCloudDriveDestination extends
		com.ixdaria.obx.cxp.cloud.AmazonCloudDriveDestination implements IDestination
{
	/**
	 * Constructor of AmazonCloudDriveDestination.
	 */
	public AmazonCloudDriveDestination()
	{
		// The ID is the current time in milliseconds as text; the access info starts with every
		// part null and the destination disabled.
		this(Long.toString(System.currentTimeMillis()), "", "", "",
				new CloudDriveAccessInfo(null, null, null, null, null, null), false,
				new ProgressBean(ProgressBean$Type.BACKUP),
				new ProgressBean(ProgressBean$Type.RESTORE), new Statistics(), "");
	}

	/**
	 * Constructor of a complete AmazonCloudDriveDestination object.
	 * 
	 * @param id is a unique destination ID.
	 * @param userId the User ID of the Amazon Cloud Drive account.
	 * @param uniqueName the Unique Name.
	 * @param displayName the Display Name.
	 * @param accessInfo is the information for accessing the Amazon Cloud Drive account.
	 * @param enabled is the destination status enable/disable.
	 * @param backupProgress the backup progress.
	 * @param restoreProgress the restore progress.
	 * @param statistic the statistics.
	 * @param note the note.
	 */
	public AmazonCloudDriveDestination(String id, String userId, String uniqueName,
			String displayName, CloudDriveAccessInfo accessInfo, boolean enabled,
			ProgressBean backupProgress, ProgressBean restoreProgress, Statistics statistic, String note)
	{
		// The key name is fixed to this class's namespace, which validate checks; the parent
		// constructor must run before the setters add the progress beans as sub-keys.
		super("com.ixdaria.obx.cxp.obs.AmazonCloudDriveDestination", id, userId, uniqueName,
				displayName, accessInfo, enabled, statistic, note);
		setBackupProgress(backupProgress);
		setRestoreProgress(restoreProgress);
	}

	@JsonIgnore
	public ProgressBean getBackupProgress()
	{
		return getProgressBean(ProgressBean$Type.BACKUP);
	}

	public void setBackupProgress(ProgressBean progressBean)
	{
		setProgressBean(ProgressBean$Type.BACKUP, progressBean);
	}

	@JsonIgnore
	public ProgressBean getRestoreProgress()
	{
		return getProgressBean(ProgressBean$Type.RESTORE);
	}

	public void setRestoreProgress(ProgressBean progressBean)
	{
		setProgressBean(ProgressBean$Type.RESTORE, progressBean);
	}

	public void setProgress(ProgressBean progressBean)
	{
		// Dispatches on the bean's type name; any other type is dropped without effect, and a null
		// bean throws on getType.
		if (ProgressBean$Type.BACKUP.getName().equals(progressBean.getType()))
		{
			setBackupProgress(progressBean);
		}
		else if (ProgressBean$Type.RESTORE.getName().equals(progressBean.getType()))
		{
			setRestoreProgress(progressBean);
		}
	}

	/**
	 * Always returns a bean of the requested type, creating and attaching one when the sub-key
	 * lookup fails, finds nothing, or finds no bean of that type.
	 */
	private ProgressBean getProgressBean(ProgressBean$Type type)
	{
		if (type == null)
		{
			throw new InvalidParameterException(
					"[AmazonCloudDriveDestination.getProgressBean] Error: null ProgressBean$Type");
		}

		ProgressBean progressBean = new ProgressBean(type);
		Collection progressBeans = null;
		try
		{
			progressBeans = getSubKeys("com.ixdaria.obx.cxp.obs.ProgressBean");
		}
		catch (ElementNotFoundExpt e)
		{
			addSubKey(progressBean);
			return progressBean;
		}

		if (progressBeans == null || progressBeans.isEmpty())
		{
			addSubKey(progressBean);
			return progressBean;
		}

		Iterator it = progressBeans.iterator();
		while (it.hasNext())
		{
			// Sub-keys that are not ProgressBean are skipped, and the first bean whose type name
			// matches wins, so a later duplicate of the same type is never returned.
			Key key = (Key) it.next();
			if (!(key instanceof ProgressBean))
			{
				continue;
			}

			progressBean = (ProgressBean) key;
			if (type.getName().equals(progressBean.getType()))
			{
				return progressBean;
			}
		}

		progressBean = new ProgressBean(type);
		addSubKey(progressBean);

		return progressBean;
	}

	private void setProgressBean(ProgressBean$Type type, ProgressBean progressBean)
	{
		// Because getProgressBean attaches a bean when none exists, the removal always has
		// something to remove before the new bean is added.
		ProgressBean oldProgressBean = getProgressBean(type);
		if (oldProgressBean != null)
		{
			removeSubKey(oldProgressBean);
		}
		addSubKey(progressBean);
	}

	public String getDestinationKey()
	{
		// Joins the CloudDrive constant's name and the user ID with '#', so user ID U7 gives
		// CloudDrive#U7.
		return IConstant$Cloud.CloudDrive.name() + "#" + getUserID();
	}

	public void validate() throws SettingException
	{
		// Only the key name is checked; the access info and progress values are not validated
		// here.
		if (!getKeyName().equals("com.ixdaria.obx.cxp.obs.AmazonCloudDriveDestination"))
		{
			throw new SettingException(
					"Namespace must be com.ixdaria.obx.cxp.obs.AmazonCloudDriveDestination");
		}

	}

	public boolean equals(Object o)
	{
		if (!(o instanceof AmazonCloudDriveDestination))
		{
			return false;
		}

		if (!super.equals(o))
		{
			return false;
		}

		AmazonCloudDriveDestination acdDestination = (AmazonCloudDriveDestination) o;
		// Reading the progress values may attach default beans to either object while they are
		// being compared.
		if (!isEqual(getBackupProgress(), acdDestination.getBackupProgress()))
		{
			return false;
		}

		if (!isEqual(getRestoreProgress(), acdDestination.getRestoreProgress()))
		{
			return false;
		}

		return true;
	}

	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		builder.append(super.toString());
		builder.append(", Backup Progress= [").append(toString(getBackupProgress())).append("]");
		builder.append(", Restore Progress= [").append(toString(getRestoreProgress()))
				.append("]");

		return builder.toString();
	}

	public AmazonCloudDriveDestination clone()
	{
		return clone(new AmazonCloudDriveDestination());
	}

	public AmazonCloudDriveDestination clone(AbstractDestination destination)
	{
		// A null target makes a new destination and copies into it; a target of another
		// destination type is rejected.
		if (destination == null)
		{
			return clone();
		}

		if (!(destination instanceof AmazonCloudDriveDestination))
		{
			throw new IllegalArgumentException(
					"[AmazonCloudDriveDestination.clone] Incompatible type, AmazonCloudDriveDestination object is required.");
		}

		AmazonCloudDriveDestination acdDestination = (AmazonCloudDriveDestination) destination;

		super.clone(acdDestination);

		return acdDestination;
	}
}
