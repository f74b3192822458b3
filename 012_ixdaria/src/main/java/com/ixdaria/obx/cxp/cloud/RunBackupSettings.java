package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.StringValue;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.util.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Run-backup settings. Destination IDs are stored as numbered values "destination-id-1",
 * "destination-id-2" and so on.
 */
public class RunBackupSettings extends Key
{
	public RunBackupSettings()
	{
		this(false, "", "", null);
	}
	
	public RunBackupSettings(boolean isEnabled, String backupType, String backupJobID, List destinationIDList)
	{
		super("com.ixdaria.obx.cxp.cloud.RunBackupSettings");
		
		setEnabled(isEnabled);
		setBackupType(backupType);
		setBackupJobID(backupJobID);
		setDestinationIDList(destinationIDList);
	}
	
	/**
	 * Get whether run backup is enabled.
	 * 
	 * @return Whether run backup is enabled
	 */
	public boolean isEnabled()
	{
		try
		{
			return getBooleanValue("enable");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}
	
	/**
	 * Set whether run backup is enabled.
	 * 
	 * @param isEnabled Whether run backup is enabled
	 */
	public void setEnabled(boolean isEnabled)
	{
		updateValue("enable", isEnabled);
	}
	
	/**
	 * Get the type of the backup set.
	 * 
	 * @return Type of the backup set
	 */
	public String getBackupType()
	{
		try
		{
			return getStringValue("backup-type");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}
	
	/**
	 * Set the type of the backup set.
	 * 
	 * @param backupType Type of the backup set
	 */
	public void setBackupType(String backupType)
	{
		updateValue("backup-type", backupType);
	}
	
	/**
	 * Get the job ID of the backup job to be backed up.
	 * 
	 * @return Job ID of the backup job to be backed up
	 */
	public String getBackupJobID()
	{
		try
		{
			return getStringValue("backup-job-id");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}
	
	/**
	 * Set the job ID of the backup job to be backed up.
	 * 
	 * @param backupJobID Job ID of the backup job to be backed up
	 */
	public void setBackupJobID(String backupJobID)
	{
		updateValue("backup-job-id", backupJobID);
	}
	
	/**
	 * Get the list of References to destination which are to be used to backup this backup set properly.
	 * 
	 * @return List of References to destination which are to be used to backup this backup set properly
	 */
	public List getDestinationIDList()
	{
		// Reads upward from 1 and stops at the first missing or mistyped entry. If entries 1, 2
		// and 4 exist, only 1 and 2 are returned.
		int index = 1;
		List list = new LinkedList();
		while(true)
		{
			try
			{
				String id = getStringValue("destination-id-" + index);
				if(id == null)
					break;
				list.add(id);
				index++;
			}
			catch(SettingException$InvalidValueTypeExpt e)
			{
				break;
			}
		}
		return list;
	}
	
	/**
	 * Set the list of References to destination which are to be used to backup this backup set properly.
	 * 
	 * @param destinationIDList List of References to destination which are to be used to backup this backup set properly
	 */
	public void setDestinationIDList(List destinationIDList)
	{
		// Null leaves the existing IDs untouched. Use removeAllDestinationID to clear them.
		if(destinationIDList == null)
			return;
		
		List values = new ArrayList(destinationIDList.size());
		Iterator itr = destinationIDList.iterator();
		while(itr.hasNext())
		{
			String id = (String)itr.next();
			// Every value gets the bare prefix as its name. setPrefixValues is left to assign the
			// numbered names.
			values.add(new StringValue("destination-id-", id));
		}
		setPrefixValues(values, "destination-id-");
	}
	
	public void addDestinationID(String destinationID)
	{
		if(destinationID == null)
			return;
		
		// Returns early if the ID is already present in the contiguous run, so duplicates are not
		// added by this method.
		int index = 1;
		while(true)
		{
			try
			{
				String id = getStringValue("destination-id-" + index);
				if(id == null)
					break;
				if(destinationID.equals(id))
					return;
				index++;
			}
			catch(SettingException$InvalidValueTypeExpt expt)
			{
				break;
			}
		}
		
		// Appends to every stored prefix value, which may include entries after a gap that the
		// scan above did not reach.
		List values = getPrefixValues("destination-id-");
		values.add(new StringValue("destination-id-", destinationID));
		setPrefixValues(values, "destination-id-");
	}
	
	public void removeDestinationID(String destinationID)
	{
		if(destinationID == null)
			return;
		
		int index = 1;
		List list = new LinkedList();
		while(true)
		{
			try
			{
				String id = getStringValue("destination-id-" + index);
				if(id == null)
					break;
				// Drops every copy of the ID from the contiguous run and keeps the order of the
				// rest.
				if(!destinationID.equals(id))
					list.add(id);
				index++;
			}
			catch(SettingException$InvalidValueTypeExpt expt)
			{
				break;
			}
		}
		
		// A non-null list is always passed here, so the stored IDs are rewritten even when nothing
		// matched.
		setDestinationIDList(list);
	}
	
	public void removeAllDestinationID()
	{
		// Null clears all values that carry the prefix.
		setPrefixValues(null, "destination-id-");
	}

	/**
	 * @return a boolean value of true if o is equal to this object; false otherwise.
	 */
	@Override
	public boolean equals(Object o)
	{
		if(!(o instanceof RunBackupSettings))
			return false;
		
		RunBackupSettings rbs = (RunBackupSettings)o;
		if(this.isEnabled() != rbs.isEnabled())
			return false;

		if(!StringUtil.isEqual(this.getBackupType(), rbs.getBackupType()))
			return false;

		if(!StringUtil.isEqual(this.getBackupJobID(), rbs.getBackupJobID())) 
			return false;
		
		// Compares only the contiguous run starting at index 1, in stored order.
		if(!ListUtil.isEqual(this.getDestinationIDList(), rbs.getDestinationIDList()))
			return false;
		
		return true;
	}

	/**
	 * @return a string representation of RunBackupSettings
	 */
	@Override
	public String toString()
	{
		return ("Run Backup Settings: " +
				"Enable = " + this.isEnabled() +
				", Backup Type = " + this.getBackupType() +
				", Backup Job ID = " + this.getBackupJobID() +
				", Destination ID List = [" + ListUtil.toString(this.getDestinationIDList()) + "]");
	}
	
	/**
	 * @return a clone copy of this Key
	 */
	@Override
	public RunBackupSettings clone()
	{
		return (RunBackupSettings)clone(new RunBackupSettings());
	}
	
	/**
	 * @return a clone copy of this Key
	 */
	@Override
	public RunBackupSettings copy(IKey sourceKey)
	{
		if (sourceKey == null)
			return clone();

		if (!(sourceKey instanceof RunBackupSettings))
			throw new IllegalArgumentException("[RunBackupSettings.copy] Incompatible type, RunBackupSettings object is required.");
		
		return copy((RunBackupSettings)sourceKey);
	}

	/**
	 * @return a clone copy of this Key
	 */
	public RunBackupSettings copy(RunBackupSettings sourceKey)
	{
		if (sourceKey == null)
			return clone();
		
		super.copy(sourceKey);
		
		return sourceKey;
	}

	@Override
	public boolean isReadOnly()
	{
		return super.isReadOnly();
	}
}
