/*
 * Wraps the cloud Dropbox destination so that it also carries a backup and a restore ProgressBean,
 * kept among the inherited sub-keys. getProgressBean resolves a type to the first sub-key whose
 * type value matches, adding a default bean when there is none, and every accessor relies on it.
 * Beans passed to the constructor are appended as they are, while later calls to
 * setBackupProgress, setRestoreProgress or setProgress replace the bean found by the lookup.
 * equals, toString, clone and copy all extend the superclass by also covering both beans.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cloud.DropboxAccessInfo;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.obx.cxp.cloud.MigrationState;
import com.ixdaria.obx.cxp.cloud.Statistics;

import java.security.InvalidParameterException;
import java.util.List;

/**
 * The OBS version of cxp.cloud.DropboxDestination, which contains Backup/Restore progress info.
 */
public class DropboxDestination extends com.ixdaria.obx.cxp.cloud.DropboxDestination implements IDestination
{
	/**
	 * Builds an empty destination under a freshly generated ID, with new backup and restore
	 * progress beans, so every field starts non-null apart from those inside DropboxAccessInfo.
	 */
	public DropboxDestination()
	{
		this(generateID(), "", "", "", MigrationState.NONE, new DropboxAccessInfo(null, null, null, null, null, null, null, null, null), false, new ProgressBean(ProgressBean$Type.BACKUP), new ProgressBean(ProgressBean$Type.RESTORE), new Statistics(), "");
	}
	
	public DropboxDestination(String id, String name, String userID, String accessToken, MigrationState migrationState, DropboxAccessInfo accountInfo, boolean isUserEncryptedKey, 
		ProgressBean backupProgress, ProgressBean restoreProgress, Statistics statistics, String description) 
	{
		// The class name is passed as a string to the superclass constructor along with the
		// Dropbox account fields and statistics. The progress beans are handled separately below.
		super("com.ixdaria.obx.cxp.obs.DropboxDestination", id, name, userID, accessToken, migrationState, accountInfo, isUserEncryptedKey, statistics, description);
		
		// These calls use replacing false, so each bean goes straight into the sub-key list
		// without searching for an existing bean of its type.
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
	 * Compares the bean's type string with the BACKUP and then the RESTORE value. A bean of any
	 * other type is ignored, and a null bean throws NullPointerException.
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
		if (type == null) throw new InvalidParameterException("[DropboxDestination.getProgressBean] Error: null ProgressBean$Type");

		List<ProgressBean> progressBeans = getSubKeys(ProgressBean.class);
		for(ProgressBean pb : progressBeans)
		{
			if(type.getValue().equals(pb.getType())) return pb;
		}

		// No sub-key carries this type, so a default bean is created and registered before being
		// returned. This is why even a getter call can add a sub-key.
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
		// In the replacing case the lookup yields an existing or freshly added bean, which
		// replaceSubKey tries to swap for newValue. If the swap returns false, newValue is
		// appended, leaving the looked-up bean in place as well.
		if(!replacing || !replaceSubKey(getProgressBean(type), newValue)) addSubKey(newValue, false);
	}
	
	public String getDestinationKey()
	{
		// Uses only the enum constant's name and the user ID, so user "u42" yields "Dropbox#u42"
		// whatever the access token or migration state.
		return IConstant$Cloud.Dropbox.name() + "#" + getUserID();
	}

	public boolean equals(Object objIn)
	{
		if (!(objIn instanceof DropboxDestination)) return false;
		if (this == objIn) return true;
		
		if (!super.equals(objIn)) return false;
		DropboxDestination kIn = (DropboxDestination)objIn;
		
		// Calling either getter adds a default bean to an object that lacks one, so comparing two
		// destinations can change both.
		if (!isEqual(getBackupProgress(), kIn.getBackupProgress())) return false;
		if (!isEqual(getRestoreProgress(), kIn.getRestoreProgress())) return false;
		
		return true;
	}

	public String toString()
	{
		return super.toString() + ", Backup Progress = [" + toString(getBackupProgress()) + "], Restore Progress = [" + toString(getRestoreProgress()) + "]";
	}

	public DropboxDestination clone()
	{
		return (DropboxDestination)clone(new DropboxDestination());
	}

	public DropboxDestination copy(IKey keyIn)
	{
		if (keyIn == null) return clone();
		if (!(keyIn instanceof DropboxDestination)) throw new IllegalArgumentException("[DropboxDestination.copy] Incompatible type, DropboxDestination object is required.");

		return copy((DropboxDestination)keyIn);
	}

	public DropboxDestination copy(DropboxDestination destIn)
	{
		if (destIn == null) return clone();
		super.copy(destIn);
		// The result is the argument given to super.copy, not this, and a null argument returns a
		// clone of this object.
		return destIn;
	}
}
