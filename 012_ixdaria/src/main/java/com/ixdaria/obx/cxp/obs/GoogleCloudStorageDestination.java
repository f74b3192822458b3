/*
 * Gives the cloud Google Cloud Storage destination a backup ProgressBean and a restore
 * ProgressBean, stored as sub-keys of the inherited key rather than as fields. getProgressBean is
 * the single lookup behind all accessors: it returns the first sub-key whose type value matches,
 * or creates, adds and returns a default bean. Public setters replace the bean that lookup yields,
 * while the constructor appends its beans directly. equals, toString, clone and copy extend the
 * superclass versions to cover both beans, and getDestinationKey identifies the destination by its
 * access key.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.sharepoint.GcsConfig;
import com.ixdaria.obx.cxp.cloud.Statistics;

import java.security.InvalidParameterException;
import java.util.List;

/**
 * The OBS version of cxp.cloud.GoogleCloudStorageDestination, which contains Backup/Restore progress info.
 */
public class GoogleCloudStorageDestination extends com.ixdaria.obx.cxp.cloud.GoogleCloudStorageDestination implements Destination
{
	public GoogleCloudStorageDestination()
	{
		// Builds a blank GcsConfig under a newly generated ID. clone() needs this empty instance
		// as the object to fill.
		this(generateID(), "", new GcsConfig("", "", null, null, "", "", "", false, "", null), false, new ProgressBean(ProgressBean$Type.BACKUP), new ProgressBean(ProgressBean$Type.RESTORE), new Statistics(), "");
	}
	
	public GoogleCloudStorageDestination(String id, String name, GcsConfig gcsConfig, boolean isUserEncryptedKey, ProgressBean backupProgress, ProgressBean restoreProgress, Statistics statistics, String description) 
	{
		super("com.ixdaria.obx.cxp.obs.GoogleCloudStorageDestination", id, name, gcsConfig, isUserEncryptedKey, statistics, description);
		
		// Passing false skips the lookup, so the given beans are added as sub-keys exactly as
		// passed.
		setBackupProgress(backupProgress, false);
		setRestoreProgress(restoreProgress, false);
	}

	public ProgressBean getBackupProgress()
	{
		return getProgressBean(ProgressBean$Type.BACKUP);
	}
	
	public void setBackupProgress(ProgressBean backupProgress)
	{
		setBackupProgress(backupProgress, true);
	}

	private void setBackupProgress(ProgressBean backupProgress, boolean replacing)
	{
		setProgressBean(ProgressBean$Type.BACKUP, backupProgress, replacing);
	}

	public ProgressBean getRestoreProgress()
	{
		return getProgressBean(ProgressBean$Type.RESTORE);
	}
	
	public void setRestoreProgress(ProgressBean restoreProgress)
	{
		setRestoreProgress(restoreProgress, true);
	}
	
	private void setRestoreProgress(ProgressBean restoreProgress, boolean replacing)
	{
		setProgressBean(ProgressBean$Type.RESTORE, restoreProgress, replacing);
	}

	public void setProgress(ProgressBean progressBean)
	{
		setProgress(progressBean, true);
	}
	
	/**
	 * Chooses the slot from the bean's own type string. Any other type leaves the destination
	 * unchanged, and a null bean fails with NullPointerException.
	 */
	private void setProgress(ProgressBean progressBean, boolean replacing)
	{
		if(ProgressBean$Type.BACKUP.getValue().equals(progressBean.getType()))
		{
			setBackupProgress(progressBean, replacing);
		}
		else if(ProgressBean$Type.RESTORE.getValue().equals(progressBean.getType()))
		{
			setRestoreProgress(progressBean, replacing);
		}
	}
	
	private ProgressBean getProgressBean(ProgressBean$Type type)
	{
		if (type == null) throw new InvalidParameterException("[GoogleCloudStorageDestination.getProgressBean] Error: null ProgressBean.Type");

		List<ProgressBean> progressBeans = getSubKeys(ProgressBean.class);
		for(ProgressBean pb : progressBeans)
		{
			if(type.getValue().equals(pb.getType())) return pb;
		}

		// Reached only when no sub-key has this type. The default bean is stored before it is
		// returned, so the next lookup finds it.
		ProgressBean pb = new ProgressBean(type);
		addSubKey(pb);
		return pb;
	}

	private void setProgressBean(ProgressBean$Type type, ProgressBean newValue)
	{
		setProgressBean(type, newValue, true);
	}
	
	private void setProgressBean(ProgressBean$Type type, ProgressBean newValue, boolean replacing)
	{
		// The replacing path first calls getProgressBean, which may itself add a default bean,
		// then asks replaceSubKey to swap that bean for newValue. If the swap returns false,
		// newValue is appended as a further sub-key.
		if(!replacing || !replaceSubKey(getProgressBean(type), newValue)) addSubKey(newValue, false);
	}
	
	public String getDestinationKey()
	{
		// An access key "AK1" gives "GCS#AK1"; the key carries no bucket or other config field.
		return IConstant$Cloud.GCS.name() + "#" + this.getAccessKey();
	}
	
	public boolean equals(Object objIn)
	{
		if (!(objIn instanceof GoogleCloudStorageDestination)) return false;
		if (this == objIn) return true;
		
		if (!super.equals(objIn)) return false;
		GoogleCloudStorageDestination kIn = (GoogleCloudStorageDestination)objIn;
		
		// Each getter can add a default bean when one is missing, so equals can change the
		// sub-keys of either object.
		if (!isEqual(getBackupProgress(), kIn.getBackupProgress())) return false;
		if (!isEqual(getRestoreProgress(), kIn.getRestoreProgress())) return false;
		
		return true;
	}

	public String toString()
	{
		return super.toString() + ", Backup Progress = [" + toString(getBackupProgress()) + "], Restore Progress = [" + toString(getRestoreProgress()) + "]";
	}

	public GoogleCloudStorageDestination clone()
	{
		return (GoogleCloudStorageDestination)clone(new GoogleCloudStorageDestination());
	}

	public GoogleCloudStorageDestination copy(IKey keyIn)
	{
		if (keyIn == null) return clone();
		if (!(keyIn instanceof GoogleCloudStorageDestination)) throw new IllegalArgumentException("[GoogleCloudStorageDestination.copy] Incompatible type, GoogleCloudStorageDestination object is required.");

		return copy((GoogleCloudStorageDestination)keyIn);
	}

	public GoogleCloudStorageDestination copy(GoogleCloudStorageDestination destIn)
	{
		if (destIn == null) return clone();
		super.copy(destIn);
		// The method returns destIn, the object given to super.copy, rather than this.
		return destIn;
	}
}
