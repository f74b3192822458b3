/*
 * Extends the cloud FTP destination with one backup and one restore ProgressBean, both held in the
 * inherited sub-key list rather than in fields. Every progress getter and setter goes through
 * getProgressBean, which scans the sub-keys for a bean whose type value matches and adds a default
 * one when none does, so reading progress can itself grow the list. Setters either append directly
 * during construction or swap out the bean that lookup finds. Equality, toString and cloning
 * extend the superclass versions with the two beans.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.sharepoint.FtpConfig;
import com.ixdaria.obx.cxp.cloud.Statistics;

import java.security.InvalidParameterException;
import java.util.List;

/**
 * The OBS version of cxp.cloud.FtpDestination, which contains Backup/Restore progress info.
 */
public class FtpDestination extends com.ixdaria.obx.cxp.cloud.FtpDestination implements Destination
{
	public FtpDestination()
	{
		// A generated ID and a blank FtpConfig give a placeholder destination, which clone() uses
		// as its target object.
		this(generateID(), "", new FtpConfig("", 0, "", "", false, null, "", ""), false, new ProgressBean(ProgressBean$Type.BACKUP), new ProgressBean(ProgressBean$Type.RESTORE), new Statistics(), "");
	}
	
	public FtpDestination(String id, String name, FtpConfig ftpConfig, boolean withSSL, ProgressBean backupProgress, ProgressBean restoreProgress, Statistics statistics, String description) 
	{
		super("com.ixdaria.obx.cxp.obs.FtpDestination", id, name, ftpConfig, withSSL, statistics, description);
		
		// Passing false appends each bean straight to the sub-key list without first looking up a
		// bean of the same type.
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
	 * Routes by the bean's type string: a bean whose type matches neither BACKUP nor RESTORE is
	 * ignored, and a null bean throws NullPointerException at getType().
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
		if (type == null) throw new InvalidParameterException("[FtpDestination.getProgressBean] Error: null ProgressBean.Type");

		List<ProgressBean> progressBeans = getSubKeys(ProgressBean.class);
		for(ProgressBean pb : progressBeans)
		{
			if(type.getValue().equals(pb.getType())) return pb;
		}

		// No bean of this type exists yet, so a default one is created and added as a sub-key
		// before it is returned.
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
		// When replacing, the lookup finds or creates the current bean of this type, and
		// replaceSubKey swaps it for newValue. Only if replaceSubKey returns false is newValue
		// appended instead.
		if(!replacing || !replaceSubKey(getProgressBean(type), newValue)) addSubKey(newValue, false);
	}
	
	public String getDestinationKey()
	{
		// Built from the enum constant's name, host and user, so host "host1" and user "backup"
		// give "FTP#host1#backup".
		return IConstant$Cloud.FTP.name() + "#" + getHostName() + "#" + getUserName();
	}
	
	public boolean equals(Object objIn)
	{
		if (!(objIn instanceof FtpDestination)) return false;
		if (this == objIn) return true;
		
		if (!super.equals(objIn)) return false;
		FtpDestination kIn = (FtpDestination)objIn;
		
		// Both getters add a default bean to either object that lacks one, so comparing can change
		// the sub-keys of both sides.
		if (!isEqual(getBackupProgress(), kIn.getBackupProgress())) return false;
		if (!isEqual(getRestoreProgress(), kIn.getRestoreProgress())) return false;
		
		return true;
	}

	public String toString()
	{
		return super.toString() + ", Backup Progress = [" + toString(getBackupProgress()) + "], Restore Progress = [" + toString(getRestoreProgress()) + "]";
	}

	public FtpDestination clone()
	{
		return (FtpDestination)clone(new FtpDestination());
	}

	public FtpDestination copy(IKey keyIn)
	{
		if (keyIn == null) return clone();
		if (!(keyIn instanceof FtpDestination)) throw new IllegalArgumentException("[FtpDestination.copy] Incompatible type, FtpDestination object is required.");

		return copy((FtpDestination)keyIn);
	}

	public FtpDestination copy(FtpDestination destIn)
	{
		if (destIn == null) return clone();
		super.copy(destIn);
		// Returns the argument handed to super.copy, not this. A null argument is answered with a
		// clone of this object instead.
		return destIn;
	}
}
