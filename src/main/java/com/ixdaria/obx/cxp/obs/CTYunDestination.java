/*
 * Models a CTYun backup destination that adds backup and restore progress records, stored as
 * ProgressBean sub-keys, to the inherited access settings. Progress getters search the sub-keys by
 * type name and attach a new bean when none matches. Setters swap out the old bean of that type
 * for the given one. equals, toString and clone each start from the parent's result and then cover
 * both progress beans.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cloud.CtyunAccessInfo;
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

public class CTYunDestination extends com.ixdaria.obx.cxp.cloud.CTYunDestination implements
		IDestination
{
	/**
	 * Constructor of CTYunDestination.
	 */
	public CTYunDestination()
	{
		// The ID is the current time in milliseconds as text, with empty access info, the
		// destination disabled and new backup and restore beans.
		this(Long.toString(System.currentTimeMillis()), "", new CtyunAccessInfo("", "", "", "",
				""), false, new ProgressBean(ProgressBean$Type.BACKUP), new ProgressBean(
				ProgressBean$Type.RESTORE), new Statistics(), "");
	}

	public CTYunDestination(String id, String displayName, CtyunAccessInfo accessInfo,
			boolean enabled, ProgressBean backupProgress, ProgressBean restoreProgress,
			Statistics statistic, String note)
	{
		// Fixes the key name to the namespace validate requires, then attaches the progress beans
		// once the parent is built.
		super("com.ixdaria.obx.cxp.obs.CTYunDestination", id, displayName, accessInfo, enabled,
				statistic, note);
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
		// Only the backup and restore types are handled; any other type is ignored, and a null
		// bean throws.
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
	 * Never returns null: when the lookup throws, finds nothing, or finds no bean of this type, it
	 * adds a fresh bean and returns that.
	 */
	private ProgressBean getProgressBean(ProgressBean$Type type)
	{
		if (type == null)
		{
			throw new InvalidParameterException(
					"[CTYunDestination.getProgressBean] Error: null ProgressBean$Type");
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

		// Non-ProgressBean sub-keys are skipped, and the first bean with a matching type name is
		// returned.
		Iterator it = progressBeans.iterator();
		while (it.hasNext())
		{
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
		// The old bean is always found, because the lookup creates one if needed, so exactly one
		// bean of this type remains after the add.
		ProgressBean oldProgressBean = getProgressBean(type);
		if (oldProgressBean != null)
		{
			removeSubKey(oldProgressBean);
		}
		addSubKey(progressBean);
	}

	public String getDestinationKey()
	{
		// Joins the CTYun constant's name and the access key with '#', so access key K9 gives
		// CTYun#K9.
		return IConstant$Cloud.CTYun.name() + "#" + getAccessKey();
	}

	public void validate() throws SettingException
	{
		if (!getKeyName().equals("com.ixdaria.obx.cxp.obs.CTYunDestination"))
		{
			throw new SettingException(
					"Namespace must be com.ixdaria.obx.cxp.obs.CTYunDestination");
		}
	}

	public boolean equals(Object o)
	{
		if (!(o instanceof CTYunDestination))
		{
			return false;
		}

		if (!super.equals(o))
		{
			return false;
		}

		CTYunDestination destination = (CTYunDestination) o;

		if (!isEqual(getBackupProgress(), destination.getBackupProgress()))
		{
			return false;
		}

		if (!isEqual(getRestoreProgress(), destination.getRestoreProgress()))
		{
			return false;
		}

		return true;
	}

	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		builder.append(super.toString());

		builder.append(", Backup Progress = [");
		builder.append(toString(getBackupProgress()));
		builder.append("]");

		builder.append(", Restore Progress = [");
		builder.append(toString(getRestoreProgress()));
		builder.append("]");

		return builder.toString();
	}

	public CTYunDestination clone()
	{
		return clone(new CTYunDestination());
	}

	public CTYunDestination clone(AbstractDestination destination)
	{
		if (destination == null)
		{
			return clone();
		}

		// The target must be a CTYunDestination; the parent copies the settings into it and the
		// same object is returned.
		if (!(destination instanceof CTYunDestination))
		{
			throw new IllegalArgumentException(
					"[CTYunDestination.clone] Incompatible type, CTYunDestination object is required.");
		}

		CTYunDestination ctYunDestination = (CTYunDestination) destination;

		super.clone(ctYunDestination);

		return ctYunDestination;
	}
}
