/*
 * Models an S3 backup destination that adds backup and restore progress records to the inherited
 * cloud destination settings, keeping each record as a ProgressBean sub-key rather than in a
 * field. The progress getters look for the sub-key whose type name matches. When there is none,
 * they create one and attach it, so a read can add sub-keys. The setters replace the existing bean
 * of that type. equals, toString and clone call the parent's versions first and then handle the
 * two progress beans.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.S3AccessInfo;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingRuntimeException.ElementNotFoundExpt;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.security.InvalidParameterException;
import java.util.Collection;
import java.util.Iterator;

public class AmazonS3Destination extends com.ixdaria.obx.cxp.cloud.AmazonS3Destination implements
		IDestination
{
	/**
	 * Constructor of AmazonS3Destination.
	 */
	public AmazonS3Destination()
	{
		// The ID is the current time in milliseconds as text, so two destinations built in the
		// same millisecond get the same ID; every other setting starts empty or disabled.
		this(Long.toString(System.currentTimeMillis()), "", new S3AccessInfo("", "", "", "", "",
				""), false, new ProgressBean(ProgressBean$Type.BACKUP), new ProgressBean(
				ProgressBean$Type.RESTORE), new Statistics(), "");
	}

	public AmazonS3Destination(String id, String displayName, S3AccessInfo accessInfo,
			boolean enabled, ProgressBean backupProgress, ProgressBean restoreProgress,
			Statistics statistic, String note)
	{
		// Fixes the key name to this class's namespace, which validate later requires.
		this("com.ixdaria.obx.cxp.obs.AmazonS3Destination", id, displayName, accessInfo, enabled,
				backupProgress, restoreProgress, statistic, note);
	}

	/**
	 * Lets the caller choose the key name, but any name other than this class's namespace fails
	 * validate; the parent constructor runs before the two setters attach the progress beans as
	 * sub-keys.
	 */
	protected AmazonS3Destination(String keyName, String id, String displayName,
			S3AccessInfo accessInfo, boolean enabled, ProgressBean backupProgress,
			ProgressBean restoreProgress, Statistics statistic, String note)
	{
		super(keyName, id, displayName, accessInfo, enabled, statistic, note);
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
		// A bean whose type is neither backup nor restore is silently ignored, and a null bean
		// throws when its type is read.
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
	 * Never returns null: with no ProgressBean sub-keys, or none of the requested type, it adds a
	 * fresh bean of that type and returns it; otherwise it returns the first matching sub-key.
	 */
	private ProgressBean getProgressBean(ProgressBean$Type type)
	{
		if (type == null)
		{
			throw new InvalidParameterException(
					"[AmazonS3Destination.getProgressBean] Error: null ProgressBean.Type");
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
		// getProgressBean never yields null, so the removal always runs; if no bean of this type
		// existed, the one it just added is removed again before the new bean goes in.
		ProgressBean oldProgressBean = getProgressBean(type);
		if (oldProgressBean != null)
		{
			removeSubKey(oldProgressBean);
		}
		addSubKey(progressBean);
	}

	public String getDestinationKey()
	{
		// Joins the S3 constant's name and the access key with '#', so access key AK1 gives
		// S3#AK1.
		return IConstant$Cloud.S3.name() + "#" + getAccessKey();
	}

	public void validate() throws SettingException
	{
		if (!getKeyName().equals("com.ixdaria.obx.cxp.obs.AmazonS3Destination"))
		{
			throw new SettingException(
					"Namespace must be com.ixdaria.obx.cxp.obs.AmazonS3Destination");
		}
	}

	public boolean equals(Object o)
	{
		if (!(o instanceof AmazonS3Destination))
		{
			return false;
		}

		if (!super.equals(o))
		{
			return false;
		}

		AmazonS3Destination s3Destination = (AmazonS3Destination) o;

		if (!isEqual(getBackupProgress(), s3Destination.getBackupProgress()))
		{
			return false;
		}

		if (!isEqual(getRestoreProgress(), s3Destination.getRestoreProgress()))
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

	public AmazonS3Destination clone()
	{
		return clone(new AmazonS3Destination());
	}

	/**
	 * Copies this destination's settings into the given object through the parent's clone and
	 * returns that same object; null makes a fresh copy instead.
	 */
	public AmazonS3Destination clone(AbstractDestination destination)
	{
		if (destination == null)
		{
			return clone();
		}

		if (!(destination instanceof AmazonS3Destination))
		{
			throw new IllegalArgumentException(
					"[AmazonS3Destination.clone] Incompatible type, AmazonS3Destination object is required.");
		}

		AmazonS3Destination s3Destination = (AmazonS3Destination) destination;

		super.clone(s3Destination);

		return s3Destination;
	}
}
