/*
 * Describes one Rackspace destination. The parent class receives the id, description, access info,
 * enabled flag, statistics and version info, and this class adds one backup and one restore
 * progress bean kept as sub-keys under the ProgressBean key name. Getters and setters both go
 * through getProgressBean, which searches the sub-keys by type and adds a fresh default bean when
 * none matches, so reading progress can change the stored sub-keys. getDestinationKey joins the
 * cloud name, host, user and region into one string.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.RackspaceAccessInfo;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.security.InvalidParameterException;
import java.util.Collection;

public class RackspaceDestination extends com.ixdaria.obx.cxp.cloud.RackspaceDestination implements IDestination
{
	/**
	 * The id defaults to the current time in milliseconds as a decimal string, so two objects
	 * built in the same millisecond share an id.
	 */
	public RackspaceDestination()
	{
		this(
				Long.toString(System.currentTimeMillis()),
				"",
				new RackspaceAccessInfo("", "", "", "", ""),
				false,
				new ProgressBean(ProgressBean$Type.BACKUP),
				new ProgressBean(ProgressBean$Type.RESTORE),
				new Statistics(),
				"");
	}

	public RackspaceDestination(
			String					id,
			String					description,
			RackspaceAccessInfo		accessInfo,
			boolean					enabled,
			ProgressBean			backupProgress,
			ProgressBean			restoreProgress,
			Statistics				statistics,
			String					versionInfo)
	{
		super("com.ixdaria.obx.cxp.obs.RackspaceDestination", id, description, accessInfo, enabled, statistics, versionInfo);

		// Each setter first finds or creates a bean of that type among the sub-keys, then swaps in
		// the one given.
		setBackupProgress(backupProgress);
		setRestoreProgress(restoreProgress);
	}

	@Override
	@JsonIgnore
	public ProgressBean getBackupProgress()
	{
		return getProgressBean(ProgressBean$Type.BACKUP);
	}

	@Override
	public void setBackupProgress(ProgressBean progress)
	{
		setProgressBean(ProgressBean$Type.BACKUP, progress);
	}

	@Override
	@JsonIgnore
	public ProgressBean getRestoreProgress()
	{
		return getProgressBean(ProgressBean$Type.RESTORE);
	}

	@Override
	public void setRestoreProgress(ProgressBean progress)
	{
		setProgressBean(ProgressBean$Type.RESTORE, progress);
	}

	/**
	 * Routes by the bean's stored type string; a type matching neither name is dropped without
	 * error, and a null bean throws NullPointerException.
	 */
	@Override
	public void setProgress(ProgressBean progress)
	{
		if (ProgressBean$Type.BACKUP.getName().equals(progress.getType()))
		{
			setBackupProgress(progress);
		}
		else if (ProgressBean$Type.RESTORE.getName().equals(progress.getType()))
		{
			setRestoreProgress(progress);
		}
	}

	/**
	 * Returns the first sub-key that is a ProgressBean with a matching type name, skipping other
	 * key types. Example: with only a RESTORE bean stored, asking for BACKUP adds a new zeroed
	 * BACKUP bean and returns it, leaving two sub-keys.
	 */
	private ProgressBean getProgressBean(ProgressBean$Type type)
	{
		if(type == null)
		{
			throw new InvalidParameterException("[RackspaceDestination.getProgressBean] Error: null ProgressBean$Type");
		}

		ProgressBean progress = new ProgressBean(type);

		Collection<Key> progressBeans = null;
		try
		{
			progressBeans =  getSubKeys("com.ixdaria.obx.cxp.obs.ProgressBean");
		}
		catch(SettingRuntimeException.ElementNotFoundExpt snfe)
		{
			addSubKey(progress);

			return progress;
		}

		if((progressBeans == null) || progressBeans.isEmpty())
		{
			addSubKey(progress);

			return progress;
		}

		for(Key progressBean : progressBeans)
		{
			if(!(progressBean instanceof ProgressBean))
			{
				continue;
			}

			ProgressBean existingProgress = (ProgressBean) progressBean;

			if(type.getName().equals(existingProgress.getType()))
			{
				return existingProgress;
			}
		}

		addSubKey(progress);

		return progress;
	}

	/**
	 * The given bean is stored as is, so its own type must match the slot; a RESTORE bean set
	 * through the backup setter would not be found by getBackupProgress later.
	 */
	private void setProgressBean(ProgressBean$Type type, ProgressBean progress)
	{
		ProgressBean	progressBean = getProgressBean(type);

		if(progressBean != null)
		{
			removeSubKey(progressBean);
		}

		addSubKey(progress);
	}

	/**
	 * Example: host h, user u and region r give Rackspace#h#u#r.
	 */
	@Override
	public String getDestinationKey()
	{
		return IConstant$Cloud.Rackspace.name() + "#" + getHostName() + "#" + getUserName() + "#" + getRegion();
	}

	@Override
	public void validate() throws SettingException
	{
		if(!getKeyName().equals("com.ixdaria.obx.cxp.obs.RackspaceDestination"))
		{
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.obs.RackspaceDestination");
		}
	}

	/**
	 * Reading both progress beans can add default beans to either object that lacks one, so equals
	 * may change the sub-keys it compares.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if(!(obj instanceof RackspaceDestination))
		{
			return false;
		}

		if(!super.equals(obj))
		{
			return false;
		}

		RackspaceDestination destination = (RackspaceDestination) obj;

		if(!isEqual(getBackupProgress(), destination.getBackupProgress()))
		{
			return false;
		}

		if(!isEqual(getRestoreProgress(), destination.getRestoreProgress()))
		{
			return false;
		}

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
	public RackspaceDestination clone()
	{
		return clone(new RackspaceDestination());
	}

	/**
	 * The target must be this class, not merely any AbstractDestination or the parent Rackspace
	 * class; it is handed to the parent clone and then returned itself.
	 */
	@Override
	public com.ixdaria.obx.cxp.obs.RackspaceDestination clone(AbstractDestination destination)
	{
		if(destination == null)
		{
			return clone();
		}

		if (!(destination instanceof RackspaceDestination))
		{
			throw new IllegalArgumentException("[RackspaceDestination.clone] Incompatible type, RackspaceDestination object is required.");
		}

		RackspaceDestination rackspaceDestination = (RackspaceDestination) destination;

		super.clone(rackspaceDestination);

		return rackspaceDestination;
	}
}
