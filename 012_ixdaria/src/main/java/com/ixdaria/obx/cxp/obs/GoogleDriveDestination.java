/*
 * Adds backup and restore progress tracking to the cloud Google Drive destination, keeping each
 * ProgressBean in the inherited sub-key list. Lookups go through getProgressBean, which matches a
 * bean by its type value and, if nothing matches, adds and returns a new default bean. The
 * constructor appends the given beans without a lookup, and the public setters replace the bean
 * currently found for that type. Equality, string form and copying build on the superclass and add
 * both beans, and the destination key is formed from the user ID.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.sharepoint.GoogleDriveConfig;
import com.ixdaria.obx.cxp.cloud.Statistics;

import java.security.InvalidParameterException;
import java.util.List;

/**
 * The OBS version of cxp.cloud.GoogleDriveDestination, which contains Backup/Restore progress info.
 */
public class GoogleDriveDestination extends com.ixdaria.obx.cxp.cloud.GoogleDriveDestination implements Destination
{
	public GoogleDriveDestination()
	{
		// A generated ID, empty strings and an all-null GoogleDriveConfig make the blank instance
		// that clone() copies into.
		this(generateID(), "", "", "", new GoogleDriveConfig(null, null, null, null, null, null), false, new ProgressBean(ProgressBean$Type.BACKUP), new ProgressBean(ProgressBean$Type.RESTORE), new Statistics(), "");
	}
	
	public GoogleDriveDestination(String id, String name, String userID, String accessToken, GoogleDriveConfig config, boolean isUserEncryptedKey, ProgressBean backupProgress, ProgressBean restoreProgress, Statistics statistics, String description) 
	{
		super("com.ixdaria.obx.cxp.obs.GoogleDriveDestination", id, name, userID, accessToken, config, isUserEncryptedKey, statistics, description);
		
		// false means no existing bean is searched for, so each argument is appended as a new
		// sub-key.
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
	 * Decides between the backup and restore slot by comparing type strings. Other types are
	 * dropped silently, and null input throws NullPointerException.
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
		if (type == null) throw new InvalidParameterException("[GoogleDriveDestination.getProgressBean] Error: null ProgressBean.Type");

		List<ProgressBean> progressBeans = getSubKeys(ProgressBean.class);
		for(ProgressBean pb : progressBeans)
		{
			if(type.getValue().equals(pb.getType())) return pb;
		}

		// Missing type: a default bean is added to the sub-keys, so later calls return this same
		// object.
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
		// With replacing true, the current bean, or a freshly added default one, is handed to
		// replaceSubKey along with newValue. A false result falls back to appending newValue. With
		// replacing false, newValue is appended at once.
		if(!replacing || !replaceSubKey(getProgressBean(type), newValue)) addSubKey(newValue, false);
	}
	
	public String getDestinationKey()
	{
		// A user ID "u42" yields "GDrive#u42", using the enum constant's name as the prefix.
		return IConstant$Cloud.GDrive.name() + "#" + getUserID();
	}
	
	public boolean equals(Object objIn)
	{
		if (!(objIn instanceof GoogleDriveDestination)) return false;
		if (this == objIn) return true;
		
		if (!super.equals(objIn)) return false;
		GoogleDriveDestination kIn = (GoogleDriveDestination)objIn;
		
		// The getters create missing beans on both sides, so equals is not free of side effects on
		// either object.
		if (!isEqual(getBackupProgress(), kIn.getBackupProgress())) return false;
		if (!isEqual(getRestoreProgress(), kIn.getRestoreProgress())) return false;
		
		return true;
	}

	public String toString()
	{
		return super.toString() + ", Backup Progress = [" + toString(getBackupProgress()) + "], Restore Progress = [" + toString(getRestoreProgress()) + "]";
	}

	public GoogleDriveDestination clone()
	{
		return (GoogleDriveDestination)clone(new GoogleDriveDestination());
	}

	public GoogleDriveDestination copy(IKey keyIn)
	{
		if (keyIn == null) return clone();
		if (!(keyIn instanceof GoogleDriveDestination)) throw new IllegalArgumentException("[GoogleDriveDestination.copy] Incompatible type, GoogleDriveDestination object is required.");

		return copy((GoogleDriveDestination)keyIn);
	}

	public GoogleDriveDestination copy(GoogleDriveDestination destIn)
	{
		if (destIn == null) return clone();
		super.copy(destIn);
		// Hands back destIn, the object given to super.copy, and not this. A null destIn returns a
		// clone of this object.
		return destIn;
	}
}
