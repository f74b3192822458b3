package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.LocalAccessInfo;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.security.InvalidParameterException;

public class LocalDestination extends com.ixdaria.obx.cxp.cloud.LocalDestination implements IDestination
{
	// ------------
	// Constructors
	// ------------

	// No argument constructor
	public LocalDestination()
	{
		// Defaults are a fresh ID, an empty top directory and credential, both flags off, empty
		// backup and restore beans, new statistics, and an empty storage limit with checking off.
		this(generateID(),
			 "",
			 new LocalAccessInfo("", ""),
			 false,
			 false,
			 new ProgressBean(ProgressBean$Type.BACKUP), 
			 new ProgressBean(ProgressBean$Type.RESTORE), 
			 new Statistics(), "", false);
	} // public LocalDestination()

	public LocalDestination(String id,
							String topDir,
							LocalAccessInfo credential, 
							boolean manageStorageFlag,
							boolean accessedFlag,
							ProgressBean backupProgress, 
							ProgressBean restoreProgress, 
							Statistics statistics, 
							String storageLimit,
							boolean storageLimitChecking)
	{
		// Passes this class's name rather than the parent's as the key name.
		super(LocalDestination.class.getName(), id, topDir, credential, manageStorageFlag, accessedFlag, statistics, storageLimit, storageLimitChecking);

		// Set attributes	
		setBackupProgress(backupProgress, false);
		// replaceFlag is false here, so each bean is added as is. With true, getProgressBean would
		// first create and add a default bean of that type only for it to be replaced.
		setRestoreProgress(restoreProgress, false);
	} // public LocalDestination(
	
	// ----------------------
	// Attribute getter/setter
	// ----------------------

	// Overrides interface method
	// Make it not part of JSON string
	@Override
	@JsonIgnore
	public ProgressBean getBackupProgress()
	{
		// Never returns null. If no backup bean exists, one is created and added, so calling the
		// getter can change the sub keys.
		return getProgressBean(ProgressBean$Type.BACKUP);
	} // public ProgressBean getBackupProgress()

	@Override
	public void setBackupProgress(ProgressBean backupProgress)
	{
		// Public setters always replace an existing bean of the same type in place.
		setBackupProgress(backupProgress, true);
	} // public void setBackupProgress(ProgressBean backupProgress)
	
	@JsonIgnore
	private void setBackupProgress(ProgressBean backupProgress, boolean replaceFlag)
	{
		setProgressBean(ProgressBean$Type.BACKUP, backupProgress, replaceFlag);
	} // private void setBackupProgress(ProgressBean backupProgress, boolean replaceFlag)

	// Overrides interface method
	// Make it not part of JSON string
	@Override
	@JsonIgnore
	public ProgressBean getRestoreProgress()
	{
		return getProgressBean(ProgressBean$Type.RESTORE);
	} // public ProgressBean getRestoreProgress()

	@Override
	public void setRestoreProgress(ProgressBean restoreProgress)
	{
		setRestoreProgress(restoreProgress, true);
	} // public void setRestoreProgress(ProgressBean restoreProgress)
	
	@JsonIgnore
	private void setRestoreProgress(ProgressBean restoreProgress, boolean replaceFlag)
	{
		setProgressBean(ProgressBean$Type.RESTORE, restoreProgress, replaceFlag);
	} // private void setRestoreProgress(ProgressBean restoreProgress, boolean replaceFlag)
	
	/**
	 * A null bean throws NullPointerException on getType(). A bean whose type is neither BACKUP
	 * nor RESTORE is dropped silently.
	 */
	public void setProgress(ProgressBean progress)
	{
		setProgress(progress, true);
	} // public void setProgress(ProgressBean progress)
	
	// Dispatches the bean to the backup or restore progress by its type
	@JsonIgnore
	private void setProgress(ProgressBean progress, boolean replaceFlag)
	{
		if(ProgressBean$Type.BACKUP.getName().equals(progress.getType()))
		{
			setBackupProgress(progress, replaceFlag);
		} // if(ProgressBean$Type.BACKUP.getName().equals(progress.getType()))
		else if(ProgressBean$Type.RESTORE.getName().equals(progress.getType()))
		{
			setRestoreProgress(progress, replaceFlag);
		} // else if(ProgressBean$Type.RESTORE.getName().equals(progress.getType()))
	} // private void setProgress(ProgressBean progress, boolean replaceFlag)
	
	/**
	 * Returns the first sub key whose type matches the type's name, or creates and adds one on a
	 * miss. A null type throws InvalidParameterException.
	 */
	private ProgressBean getProgressBean(ProgressBean$Type type)
	{
		if(type == null)
		{
			throw new InvalidParameterException("[LocalDestination.getProgressBean] Error: null ProgressBean$Type");
		} // if(type == null)
		
		// Find and return progress section
		for(ProgressBean progress : getSubKeys(ProgressBean.class))
		{
			if(type.getName().equals(progress.getType()))
			{
				return progress;
			} // if(type.getName().equals(progress.getType()))
		} // for(ProgressBean progress : getSubKeys(ProgressBean.class))
		
		// Create and return a new bean if it does not exist before
		ProgressBean progress = new ProgressBean(type);
		// Adding the bean makes later lookups return this same instance instead of a new one each
		// time.
		addSubKey(progress);
		return progress;
	} // private ProgressBean getProgressBean(ProgressBean$Type type)
	
	private void setProgressBean(ProgressBean$Type type, ProgressBean progress)
	{
		setProgressBean(type, progress, true);
	} // private void setProgressBean(ProgressBean$Type type, ProgressBean progress)
	
	@JsonIgnore
	private void setProgressBean(ProgressBean$Type type, ProgressBean progress, boolean replaceFlag)
	{
		// getProgressBean runs first and may add a default bean of the type. If replaceSubKey
		// returns false, the bean is appended below instead.
		if(replaceFlag && replaceSubKey(getProgressBean(type), progress) == true)
		{
			return;
		} // if(replaceFlag && replaceSubKey(getProgressBean(type), progress) == true)
		
		addSubKey(progress, false);
	} // private void setProgressBean(ProgressBean$Type type, ProgressBean progress, boolean replaceFlag)
	

	// Overrides interface method
	@Override
	public String getDestinationKey()
	{
		// The format of destination key is cloud name + "#" + top directory
		return IConstant$Cloud.Local.name() + "#" + getTopDir();
	} // public String getDestinationKey()
	
	/**
	 * The type check comes first, so null and other classes give false. Parent fields are compared
	 * next, then both progress beans. The getters create missing beans on both objects, so equals
	 * can add sub keys.
	 */
	@Override
	public boolean equals(Object accountInfo) 
	{
		if(accountInfo instanceof LocalDestination == false)
		{
			return false;
		} // if(accountInfo instanceof LocalDestination == false)
		
		if(this == accountInfo)
		{
			return true;
		} // if(this == accountInfo)
		
		if(super.equals(accountInfo) == false)
		{
			return false;
		} // if(super.equals(accountInfo) == false)

		LocalDestination localDestination = (LocalDestination)accountInfo;

		// Compare - backup Progress
		if(isEqual(getBackupProgress(), localDestination.getBackupProgress()) == false)
		{
			return false;
		} // if(isEqual(getBackupProgress(), localDestination.getBackupProgress()) == false)

		// Compare - restore Progress
		if(isEqual(getRestoreProgress(), localDestination.getRestoreProgress()) == false)
		{
			return false;
		} // if(isEqual(getRestoreProgress(), localDestination.getRestoreProgress()) == false)

		return true;
	} // public boolean equals(Object accountInfo) 
	
	// -----------------------
	// Inherited from Object
	// -----------------------
	
	@Override
	public String toString()
	{
		return super.toString() + 
				", Backup Progress = [" + toString(getBackupProgress()) + "]" + 
				", Restore Progress = [" + toString(getRestoreProgress()) + "]";
	} // public String toString()
	
	// ------------------
	// Interface-Key
	// ------------------

	@Override
	public com.ixdaria.obx.cxp.obs.LocalDestination clone()
	{
		// Fills an instance built by the no-argument constructor, which already holds default
		// progress beans.
		return (com.ixdaria.obx.cxp.obs.LocalDestination)clone(new com.ixdaria.obx.cxp.obs.LocalDestination());
	} // public com.ixdaria.obx.cxp.obs.LocalDestination clone()

	@Override
	public com.ixdaria.obx.cxp.obs.LocalDestination copy(IKey stat)
	{
		// null gives a clone. Any other type that is not this LocalDestination throws
		// IllegalArgumentException.
		if(stat == null)
		{
			return clone();
		} // if(stat == null)
		
		if(stat instanceof com.ixdaria.obx.cxp.obs.LocalDestination == false)
		{
			throw new IllegalArgumentException("[" + LocalDestination.class.getSimpleName() + ".copy] Incompatible type, " + LocalDestination.class.getSimpleName() + " object is required.");
		} // if(stat instanceof LocalDestination == false)
		
		return copy((com.ixdaria.obx.cxp.obs.LocalDestination)stat);
	} // public com.ixdaria.obx.cxp.obs.LocalDestination copy(IKey stat)

	public com.ixdaria.obx.cxp.obs.LocalDestination copy(com.ixdaria.obx.cxp.obs.LocalDestination stat)
	{
		if(stat == null)
		{
			return clone();
		} // if(stat == null)
		
		super.copy(stat);
		
		return stat;
	} // public com.ixdaria.obx.cxp.obs.LocalDestination copy(com.ixdaria.obx.cxp.obs.LocalDestination stat)
} // public class LocalDestination extends com.ixdaria.obx.cxp.cloud.LocalDestination
