/*
 * Models a Google Drive backup destination on top of the cloud-level Drive destination. It keeps
 * one backup and one restore ProgressBean as sub keys. All progress access funnels through
 * getProgressBean, which looks a bean up by type name and registers a fresh one when none is
 * present. As a result even getters, equals and toString can add sub keys. The destination key is
 * derived from the Drive user id.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cloud.GDriveAccessInfo;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.security.InvalidParameterException;
import java.util.Collection;

public class GoogleDriveDestination extends com.ixdaria.obx.cxp.cloud.GoogleDriveDestination implements IDestination
{
	public GoogleDriveDestination()
	{
		// The id comes from the current millisecond time. Account name and path start empty, and
		// every access info field is null.
		this(Long.toString(System.currentTimeMillis()),
				"",
				"",
				"",
				new GDriveAccessInfo(null, null, null, null, null, null),
				false,
				new ProgressBean(ProgressBean$Type.BACKUP),
				new ProgressBean(ProgressBean$Type.RESTORE),
				new Statistics(),
				"");
	}
	
	public GoogleDriveDestination(String aId,
								  String aName,
								  String aAccountName,
								  String aPath,
								  GDriveAccessInfo aAccessInfo,
								  boolean aRunOnClient,
								  ProgressBean aBackupProgress,
								  ProgressBean aRestoreProgress,
								  Statistics aStatistics,
								  String aTemplateKey)
	{
		super("com.ixdaria.obx.cxp.obs.GoogleDriveDestination",
				aId,
				aName,
				aAccountName,
				aPath,
				aAccessInfo,
				aRunOnClient,
				aStatistics,
				aTemplateKey);
		// Each setter deletes the bean of its type that getProgressBean finds or newly creates,
		// then adds the given bean.
		setBackupProgress(aBackupProgress);
		setRestoreProgress(aRestoreProgress);
	}

	/**
	 * Cannot return null. A missing backup bean is created and stored first, so the call may
	 * mutate this object. Excluded from Jackson output.
	 */
	@JsonIgnore
	@Override
	public ProgressBean getBackupProgress()
	{
		return getProgressBean(ProgressBean$Type.BACKUP);
	}
	
	@Override
	public void setBackupProgress(ProgressBean aProgress)
	{
		setProgressBean(ProgressBean$Type.BACKUP, aProgress);
	}
	
	@JsonIgnore
	@Override
	public ProgressBean getRestoreProgress()
	{
		return getProgressBean(ProgressBean$Type.RESTORE);
	}
	
	@Override
	public void setRestoreProgress(ProgressBean aProgress)
	{
		setProgressBean(ProgressBean$Type.RESTORE, aProgress);
	}

	@Override
	public void setProgress(ProgressBean aProgress)
	{
		// Dispatch is by type name. Beans of any other type change nothing.
		if (ProgressBean$Type.BACKUP.getName().equals(aProgress.getType()))
		{
			setBackupProgress(aProgress);
		}
		else if (ProgressBean$Type.RESTORE.getName().equals(aProgress.getType()))
		{
			setRestoreProgress(aProgress);
		}
	}

	/**
	 * Iterates the ProgressBean sub keys, ignoring non-ProgressBean entries, and returns the first
	 * with a matching type name. When the namespace lookup throws ElementNotFoundExpt or no entry
	 * matches, a new bean of progType is added as a sub key and returned.
	 */
	private ProgressBean getProgressBean(ProgressBean$Type progType)
	{
		if (progType == null)
		{
			throw new InvalidParameterException("[GoogleDriveDestination.getProgressBean] Error: null ProgressBean$Type");
		}
		
		ProgressBean targetProgress = new ProgressBean(progType);
		
		Collection subKeys;
		try
		{
			subKeys = this.getSubKeys("com.ixdaria.obx.cxp.obs.ProgressBean");
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e)
		{
			addSubKey(targetProgress);
			return targetProgress;
		}
		
		if (subKeys != null && !subKeys.isEmpty())
		{
			for (Object subKey : subKeys)
			{
				if (!(subKey instanceof ProgressBean)) continue;
				ProgressBean subProgress = (ProgressBean) subKey;
				
				if (progType.getName().equals(subProgress.getType()))
				{
					return subProgress;
				}
			}
		}
		
		// no progress of this type yet, register a new one
		addSubKey(targetProgress);
		return targetProgress;
	}

	private void setProgressBean(ProgressBean$Type progType, ProgressBean aProgress)
	{
		// oldProgress is always non-null, so an entry is removed every time, possibly one created
		// by this very lookup.
		ProgressBean oldProgress = getProgressBean(progType);
		if (oldProgress != null)
		{
			this.removeSubKey(oldProgress);
		}
		this.addSubKey(aProgress);
	}

	@Override
	public String getDestinationKey()
	{
		// Example: user id u42 gives GDrive#u42. Account name and path do not affect the key.
		return IConstant$Cloud.GDrive.name() + "#" + getUserID();
	}
	
	@Override
	public void validate() throws SettingException
	{
		if (!getKeyName().equals("com.ixdaria.obx.cxp.obs.GoogleDriveDestination"))
		{
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.obs.GoogleDriveDestination");
		}
	}
	
	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof GoogleDriveDestination))
		{
			return false;
		}
		// Once parent fields match, the progress getters run on both objects and may add default
		// beans to them.
		if (!super.equals(obj))
		{
			return false;
		}
		GoogleDriveDestination other = (GoogleDriveDestination) obj;
		if (!isEqual(this.getBackupProgress(), other.getBackupProgress()))
		{
			return false;
		}
		if (!isEqual(this.getRestoreProgress(), other.getRestoreProgress()))
		{
			return false;
		}

		return true;
	}
	
	@Override
	public String toString()
	{
		StringBuilder buf = new StringBuilder();
		
		buf.append(super.toString());
		buf.append(", Backup Progress= [").append(toString(getBackupProgress())).append("]");
		buf.append(", Restore Progress= [").append(toString(getRestoreProgress())).append("]");
		
		return buf.toString();
	}
	
	@Override
	public GoogleDriveDestination clone()
	{
		return clone(new GoogleDriveDestination());
	}

	@Override
	public GoogleDriveDestination clone(AbstractDestination o)
	{
		if (o == null)
		{
			return clone();
		}
		
		// Rejects any target that is not a GoogleDriveDestination with IllegalArgumentException.
		if (!(o instanceof GoogleDriveDestination))
		{
			throw new IllegalArgumentException("[GoogleDriveDestination.clone] Incompatible type, GoogleDriveDestination object is required.");
		}

		GoogleDriveDestination target = (GoogleDriveDestination) o;
		
		// Copies this object's state into target and returns the caller's own object.
		super.clone(target);
		
		return target;
	}
}
