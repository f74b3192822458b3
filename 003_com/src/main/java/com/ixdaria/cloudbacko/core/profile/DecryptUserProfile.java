/*
 * Keeps a profile limited to the backup sets chosen for decryption. Sets are added and removed by
 * ID in a private map, and getBackupSetList returns a fresh list built from that map rather than
 * anything the parent class loaded. The write, server-update and transient-settings overrides do
 * nothing: the boolean ones return true and getCloudUser returns null, so the parent's save paths
 * see success while nothing is persisted. copy hands the inherited state to UserProfile.copy and
 * then adds a clone of each held backup set to the target.
 */
package com.ixdaria.cloudbacko.core.profile;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.sharepoint.AbstractCommandInfo;
import com.ixdaria.sharepoint.ProjectInfo;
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

/**
 * <p>Extended class for {@link UserProfile} used by the decryption module. It only holds the backup sets to decrypt;
 * nothing is written or updated.</p>
 * 
 */
public class DecryptUserProfile extends UserProfile
{
	/**
	 * Keyed by BackupSet.getID(). Adding a set whose ID is already present replaces the earlier
	 * entry, so at most one set per ID is held.
	 */
	private Map backupSets = new HashMap();
	
	/**
	 * Gives clone() an empty instance for the parent's clone(target) to fill.
	 */
	protected DecryptUserProfile()
	{
		super();
	}

	/**
	 * The parent loads the profile file, but the decrypt map starts empty whatever that file
	 * lists.
	 */
	public DecryptUserProfile(ProjectInfo sProjectInfo, File sProfileFile) throws IOException, SAXException {
		super(sProjectInfo, sProfileFile);
	}
	
	public void addDecryptBackupSet(BackupSet sBackupSet)
	{
		// Null is ignored rather than stored, so the list returned by getBackupSetList holds no
		// null entries.
		if (sBackupSet != null)
		{
			backupSets.put(sBackupSet.getID(), sBackupSet);
		}
	}
	
	public void removeDecryptBackupSet(BackupSet sBackupSet)
	{
		// Removal goes by ID, so a different BackupSet object with the same ID removes the stored
		// one.
		if (sBackupSet != null)
		{
			backupSets.remove(sBackupSet.getID());
		}
	}
	
	/**
	 * Remove all of the decrypt backup sets
	 */
	public void removeAllDecryptBackupSets()
	{
		backupSets.clear();
	}

	@Override
	public DecryptUserProfile clone()
	{
		return (DecryptUserProfile) clone(new DecryptUserProfile());
	}

	@Override
	public DecryptUserProfile copy(IKey sObjectToCopy)
	{
		if (sObjectToCopy == null)
		{
			return clone();
		}
		
		// A null target was answered with a clone above. Any other target that is not a
		// DecryptUserProfile is rejected before anything is written to it.
		if (!(sObjectToCopy instanceof DecryptUserProfile))
		{
			throw new IllegalArgumentException("[DecryptUserProfile.copy] Incompatible type, DecryptUserProfile object is required.");
		}
		
		DecryptUserProfile lCopy = (DecryptUserProfile) sObjectToCopy;
		// Inherited state is copied first. The decrypt sets are then added on top of whatever the
		// target already holds, so its entries with other IDs stay and matching IDs are
		// overwritten.
		super.copy(lCopy);
		
		// add the decrypt backup sets

		for (Iterator lIterator = backupSets.values().iterator(); lIterator.hasNext();)
		{
    		BackupSet lBackupSet = (BackupSet) lIterator.next();
    		
			// The target receives the result of each set's clone() rather than the stored
			// instance.
			lCopy.addDecryptBackupSet((BackupSet) lBackupSet.clone());
		}		
		return lCopy;
	}
	
	/**
	 * These overrides send nothing to a server or to disk. The write methods below still report
	 * true, so callers in the parent's save paths carry on as if the save succeeded.
	 */
	@Override
	protected void writeToServer(String sXML) {}
	@Override
	public void writeSettingFiles() {}
	@Override
	public synchronized boolean write(File sFile)
	{
	    return true;
	}
	
	@Override
	public synchronized boolean write(String sFileName, boolean sEncrypt, boolean sOverwrite)
	{
		return true;
	}

	@Override
	public void updateHostInfo(boolean sIsAdded) {}
	/**
	 * A new list is built on each call, so callers can change it without touching the map. Its
	 * order follows HashMap iteration.
	 */
	@Override
	public List getBackupSetList() { return new ArrayList(backupSets.values()); }
	@Override
	protected boolean updateBackupSet(BackupSet sBackupSet, List sDestinationInfoList) { return true; }
	@Override
	protected boolean updateOneDriveDestUserInfo(BackupSet sBackupSet, OneDriveDestination sOneDriveDestination) { return true; }
	@Override
	public boolean updateOfflineBackupSettingsFromReminder() { return true; }
	@Override
	protected boolean readTransientBackupSetSettings(BackupSet sBackupSet, List sDestinationInfoList) { return true; }
	@Override
	protected boolean setTransientApplicationSettings(AbstractApplicationSettings sAppSettings, JSONObject sJSONObject) { return true; }
	@Override
	protected boolean setTransientDestinationSettings(DestinationSettings sDestinationSettings, JSONArray sJSONArray) { return true; }
	@Override
	protected boolean setTransientSources(BackupSet sBackupSet, JSONArray sJSONArray, boolean sForBackupSetSettings) { return true; }
	/**
	 * Callers get null instead of a user and must handle that on a decrypt profile.
	 */
	@Override
	public User getCloudUser(boolean sIsShallowCopy) { return null; }
	@Override
	public void writeBackupSetSettings(AbstractCommandInfo sCommandInfo, String sId, boolean sChange, boolean sChangeType, boolean sChangeListing, boolean sChangeFile, boolean sChangeOneDriveUsage, boolean sChangeOneDriveLastUpdateTime, boolean sChangeDestination, boolean sChangeSchedule, boolean sChangeReport, boolean sOverwrite) {}

	@Override
	public void writeDestinationSettings(AbstractCommandInfo sCommandInfo, String sName, String sId, boolean sChange, boolean sChangeType, boolean sChangeOneDriveUsage, boolean sChangeOneDriveLastUpdateTime, boolean sChangeLogin, boolean sChangeConnInfo, boolean sChangeListing, boolean sChangeFile) {}

	@Override
	public void writeDestinationDICStatus(AbstractCommandInfo sCommandInfo, String sName, String sAction) {}

	/**
	 * Nothing is written to the stream, not even transient data.
	 */
	@Override
	public synchronized void write(OutputStream sOut, boolean sTransientDataOnly)
	{
	}
	
}
