/*
 * Holds run-backup settings on a Key: an enable flag, a backup type, a backup job ID and a list of
 * destination IDs. The destination IDs have no list value of their own; they are kept as numbered
 * string values "destination-id-1", "destination-id-2" and so on. Every list method scans from 1
 * until the first missing number, so the numbering must stay without gaps. Adding appends after
 * the last number, and removing rewrites the whole run so the numbers stay continuous.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.ListUtil;

import java.util.ArrayList;

public class RunBackupSettings extends Key
{
	// --------------------------------------------------------------- Constructor begin
	
	public RunBackupSettings()
	{
		// Defaults are disabled, with an empty type and job ID and no destinations.
		this(false, "", "", new ArrayList<String>());
	}

	public RunBackupSettings(boolean enabled, String backupType, String backupJobID, ArrayList<String> destinationIDList)
	{
		// validate accepts only this exact key name.
		super("com.ixdaria.obx.cxp.cloud.RunBackupSettings");

		setEnabled(enabled);
		setBackupType(backupType);
		setBackupJobID(backupJobID);
		setDestinationIDList(destinationIDList);
	}

	// --------------------------------------------------------------- Constructor end
	
	
	// --------------------------------------------------------------- Public method begin
	
	public boolean isEnabled() 
	{
		try 
		{
			// The value is stored under "enable", not "enabled".
			return getBooleanValue("enable");
		} catch (SettingException$InvalidValueTypeExpt expt) 
		{
			return false;
		}
	}
	
	public void setEnabled(boolean enabled)
	{
		updateValue("enable", enabled);
	}
	
	public String getBackupType()
	{
		try 
		{
			return getStringValue("backup-type");
		} catch (SettingException$InvalidValueTypeExpt expt) 
		{
			return "";
		}
	}

	public void setBackupType(String backupType)
	{
		updateValue("backup-type", backupType);
	}
	
	public String getBackupJobID()
	{
		try 
		{
			return getStringValue("backup-job-id");
		} catch (SettingException$InvalidValueTypeExpt expt) 
		{
			return "";
		}
	}

	public void setBackupJobID(String backupJobID)
	{
		updateValue("backup-job-id", backupJobID);
	}
	
	/**
	 * Reads numbered values from 1 upward and stops at the first null; with values at 1, 2 and 4,
	 * only the first two are returned, because the gap at 3 hides 4.
	 */
	public ArrayList<String> getDestinationIDList()
	{
		ArrayList<String> destinationIDList = new ArrayList<String>();
		
		String destinationID;
		int i = 1;
		
		try 
		{
			while(true) 
			{
				destinationID = getStringValue("destination-id-" + i);

				if(destinationID == null)
				{
					return destinationIDList;
				}
				else
				{
					destinationIDList.add(destinationID);
					i++;
				}
			}
		} 
		catch (SettingException$InvalidValueTypeExpt expt) 
		{
			
		}
		
		return destinationIDList;
	}
	
	public void setDestinationIDList(ArrayList<String> destinationIDList)
	{
		if(destinationIDList == null)
		{
			return;
		}

		// Old entries must go first; otherwise replacing three IDs with two would leave
		// "destination-id-3", which would still be read as part of the list.
		removeAllDestinationID();
		
		for(int i = 0; i < destinationIDList.size(); i++)
		{
			String destinationID = destinationIDList.get(i);
			// List index 0 is stored as number 1, so [x, y] becomes destination-id-1 = x and
			// destination-id-2 = y.
			updateValue("destination-id-" + (i + 1), destinationID);
		}
	}
	
	/**
	 * Appends an ID unless it is already stored; a null ID is ignored.
	 */
	public void addDestinationID(String destinationID)
	{
		if(destinationID == null)
		{
			return;
		}
		
		String id;
		int i = 1;
		int last = 0;

		try 
		{
			while(true) 
			{
				id = getStringValue("destination-id-" + i);

				if(id == null)
				{
					break;
				}
				else
				{
					if(destinationID.equals(id))
					{
						// An ID that is already present is not added a second time.
						return;
					}
					
					i++;
					// last ends equal to the count of IDs read; with IDs at 1 and 2 the loop
					// leaves last = 2, and the new ID is written at 3.
					last = i - 1;
				}
			}
		} 
		catch (SettingException$InvalidValueTypeExpt expt) 
		{
		
		}

		// If a non-string value ended the scan, last stays at the count before it, so the new ID
		// is written into that slot.
		updateValue("destination-id-" + (last + 1), destinationID);
	}
	
	/**
	 * Collects every stored ID except the matching ones, so all duplicates go, and then rewrites
	 * the list. For example, [a, b, c] without b is stored as 1 = a, 2 = c, and the old entry 3 is
	 * cleared by the setter.
	 */
	public void removeDestinationID(String destinationID)
	{
		if(destinationID == null)
		{
			return;
		}
		
		ArrayList<String> destinationIDListNew = new ArrayList<String>();
		
		String id;
		int i = 1;
		
		try 
		{
			while(true) 
			{
				id = getStringValue("destination-id-" + i);

				if(id == null)
				{
					break;
				}
				else
				{
					if(!destinationID.equals(id))
					{
						destinationIDListNew.add(id);	
					}
					
					i++;
				}
			}
		} 
		catch (SettingException$InvalidValueTypeExpt expt) 
		{
		
		}
		
		setDestinationIDList(destinationIDListNew);
	}
	
	/**
	 * Removes numbered values from 1 up to the first missing one, so entries after a gap stay
	 * stored.
	 */
	public void removeAllDestinationID()
	{
		String destinationID;
		int i = 1;
		
		try 
		{
			while(true) 
			{
				destinationID = getStringValue("destination-id-" + i);

				if(destinationID == null)
				{
					break;
				}
				else
				{
					// Removing number i does not change how i + 1 is found, because each value is
					// looked up by its own number.
					removeValue("destination-id-" + i);
					i++;
				}
			}
		} 
		catch (SettingException$InvalidValueTypeExpt e) 
		{
			
		}
	}
	
	// --------------------------------------------------------------- Public method end
	
	
	// --------------------------------------------------------------- Override method begin
	
	@Override
	public void validate() throws SettingException
	{
		if(!getKeyName().equals("com.ixdaria.obx.cxp.cloud.RunBackupSettings"))
		{
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cloud.RunBackupSettings");
		}
	}

	@Override
	public boolean equals(Object obj)
	{
		if(!(obj instanceof RunBackupSettings))
		{
			return false;
		}
		
		RunBackupSettings runBackupSettings = (RunBackupSettings)obj;
	
		// Destination lists are compared as built by getDestinationIDList, so entries hidden
		// behind a gap do not count.
		if(isEnabled() != runBackupSettings.isEnabled()) 
		{
			return false;
		}
		
		if(!StringUtil.areEqual(getBackupType(), runBackupSettings.getBackupType()))
		{
			return false;
		}

		if(!StringUtil.areEqual(getBackupJobID(), runBackupSettings.getBackupJobID()))
		{
			return false;
		}
		
		if(!ListUtil.areEqual(getDestinationIDList(), runBackupSettings.getDestinationIDList()))
		{
			return false;
		}
		
		return true;
	}
	
	@Override
	public String toString()
	{
		return "Run Backup Settings: " +
			"Enable = " + isEnabled() + ", " + 
			"Backup Type = " + getBackupType() + ", " +
			"Backup Job ID = " + getBackupJobID() + ", " +
			"Destination ID List = " + "[" + ListUtil.toDisplayString(getDestinationIDList()) + "]";
	}

	@Override
	public RunBackupSettings clone()
	{
		return clone(new RunBackupSettings());
	}

	/**
	 * A null target falls back to a fresh instance; otherwise Key.clone copies this key into the
	 * target, which is returned.
	 */
	public RunBackupSettings clone(RunBackupSettings clone)
	{
		if (clone == null)
		{
			return clone();
		}
		else
		{
			super.clone(clone);
			return clone;
		} 
	}

	// --------------------------------------------------------------- Override method end
}
