/*
 * A user profile that holds only backup sets added in memory, keyed by their ID, and never
 * persists anything. getBackupSetList exposes the sets added through addDecryptBackupSet. Every
 * write, update and settings method inherited from UserProfile is overridden to do nothing and
 * report success, so saving this profile has no effect. copy carries the sets over as clones into
 * another instance of the same type.
 */
package com.ixdaria.cloudbacko.core.profile;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.DestinationSettings;
import com.ixdaria.obx.cxp.cloud.OneDriveDestination;
import com.ixdaria.obx.cxp.cloud.User;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xml.sax.SAXException;

public class DecryptUserProfile extends UserProfile
{
	/**
	 * Keyed by BackupSet.getID(), so adding a second set with the same ID replaces the first.
	 */
	private Map<String, BackupSet> decryptBackupSets = new HashMap<String, BackupSet>();
		
	protected DecryptUserProfile()
	{
	}
	
	public DecryptUserProfile(ProjectInfo pi, File file) throws IOException, SAXException
	{
		super(pi, file);
	}
	
	public void addDecryptBackupSet(BackupSet backupSet)
	{
		// Null is ignored instead of being stored.
		if(backupSet != null)
			decryptBackupSets.put(backupSet.getID(), backupSet);
	}
		
	public void removeDecryptBackupSet(BackupSet backupSet)
	{
		if(backupSet != null)
			decryptBackupSets.remove(backupSet.getID());
	}
		
	public void removeAllDecryptBackupSets()
	{
		decryptBackupSets.clear();
	}
	
	@Override
	public DecryptUserProfile clone()
	{
		return (DecryptUserProfile)clone(new DecryptUserProfile());
	}
	
	@Override
	public DecryptUserProfile copy(IKey key)
	{
		if(key == null)
		{
			return this.clone();
		}
		else if(key instanceof DecryptUserProfile)
		{
			DecryptUserProfile	k = (DecryptUserProfile)key;
			
			// The target's existing sets are not cleared first. Cloned sets are added on top of
			// them, and any with a matching ID replace the target's entries.
			super.copy(k);
			
			Iterator<BackupSet> iter = decryptBackupSets.values().iterator();
			
			while(iter.hasNext())
				k.addDecryptBackupSet(iter.next().clone());
			
			return k;
		}
		else
		{
			throw new IllegalArgumentException("[DecryptUserProfile.copy] Incompatible type, DecryptUserProfile object is required.");
		}
	}
	
	@Override
	public List<BackupSet> getBackupSetList() 
	{		
		// Returns a new list on each call, so changes to it do not reach the map; its order
		// follows the HashMap, not the order of insertion.
		return new ArrayList<BackupSet>(decryptBackupSets.values());
	}
	
	@Override
	public void writeSettingFiles()
	{
		
	}
	
	@Override
	public synchronized boolean write(String id, boolean writeLastAccessTime, boolean outputProfile)
	{
		// Nothing is written, yet success is reported so that callers carry on as if the profile
		// had been saved.
		return true;
	}
	
	@Override
	public synchronized boolean write(File outputFile)
	{
		return true;
	}	
	
	@Override
	public User getCloudUser(boolean isEncrypted)
	{
		// No cloud user is attached to this profile.
		return null;
	}
	
	@Override
	public synchronized void write(OutputStream profileOut, boolean outputProfile)
	{
			 
	}
	
	@Override
	protected void writeToServer(String sEncProfileData)
	{
			 
	} 
	
	@Override
	protected boolean updateBackupSet(BackupSet backupSet, List excList)
	{
		// The stubs from here down return true without reading or updating anything.
		return true;
	}
	
	@Override
	protected boolean updateOneDriveDestUserInfo(BackupSet backupSet, OneDriveDestination oneDrive)
	{
		return true;
	}
		
	@Override
	public boolean updateOfflineBackupSettingsFromReminder()
	{
		return true;
	}
	
	@Override
	protected boolean readTransientBackupSetSettings(BackupSet backupSet, List excList)
	{
		return true;
	}
	
	@Override
	protected boolean setTransientApplicationSettings(AbstractApplicationSettings appSettings, JSONObject json)
	{
		return true;
	}
	
	@Override
	protected boolean setTransientDestinationSettings(DestinationSettings destSettings, JSONArray destArray)
	{
		return true;
	}
	
	@Override
	protected boolean setTransientSources(BackupSet backupSet, JSONArray sourceArray, boolean hasClientAgent)
	{
		return true;
	}
	
	@Override
	public void writeBackupSetSettings(AbstractCommandInfo commandInfo, String storageId, boolean writeEncBS, boolean writeBSS, boolean writeBLKI, boolean writeBLKI2, boolean writeAS, boolean writeDS, boolean writeEBSSS, boolean writeSource, boolean writeSTMS, boolean isMigrate)
	{
		
	}
	
	@Override
	public void writeDestinationSettings(AbstractCommandInfo commandInfo, String storageId, String destId, boolean writeDest, boolean writeDestLINS, boolean writeDestMT, boolean writeDestZBDB, boolean writeDef, boolean writeLogReporOpt, boolean writeSI, boolean isMigrate)
	{
		
	}
	
	@Override
	public void writeDestinationDICStatus(AbstractCommandInfo commandInfo, String storageId, String destId)
	{
		
	}
	
	@Override
	public void updateHostInfo(boolean isGlobalDBManager)
	{
		
	}
}
