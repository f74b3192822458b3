/*
 * Adapts the generic destination item panel to choosing one cloud-file destination: it strips the
 * title, name, type and option sections from the inherited layout and answers the base class's
 * type queries so that only one destination, without encryption or versioning, can be chosen.
 * Connecting stores a new destination in the panel's backup set copy and obtains a
 * CloudFileManager from it, and that manager then supplies storage types, source types and
 * location labels. The cloudFileManager field is set only by connect or
 * updateCloudFileBackupManager, so the storage and label getters need one of those to run first.
 * The skipSave flag reaches the base class through isSkipSave; setSkipSave sets it and every login
 * change clears it.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.BackupSetFactory;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.BackupSetWrapper;
import com.ixdaria.cloudbacko.CloudFileManager;
import com.ixdaria.cloudbacko.DestinationType;
import com.ixdaria.cloudbacko.FilterOption;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.DefaultBackupSets;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.CloudFileSettings;
import com.ixdaria.obx.cxp.cloud.DestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.CloudBackupSourceSettings;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;

public class JBSetCloudFilePanel$JBSetCloudDestinationItemPanel extends JBSetDestinationItemPanel
{
	/**
	 * Evaluated once when the class loads and shared by all instances; it stays null when isOBC is
	 * false, and then isCloudSourceDisabled never disables a type.
	 */
	protected static final CloudBackupSourceSettings cloudSourceSettings = AppContext.getInstance().isOBC() ? PrivilegeChecker.getCloudBackupSourceSettings(AppContext.getInstance()) : null;
	protected boolean skipSave = false;
	
	/**
	 * Stays null until connect or updateCloudFileBackupManager succeeds; the storage, label and
	 * source getters below dereference it.
	 */
	private CloudFileManager cloudFileManager = null;	
	
	public JBSetCloudFilePanel$JBSetCloudDestinationItemPanel(MainController controller, Color color, BackupSetWrapper eventHub, BackupSet set,
	    String destID, boolean isNew)
    {
		super(controller, color, eventHub, set, null, destID, isNew, true);
		// Both login-time checks are switched off for this panel's set, and onLoginChanged
		// switches them off again after each login change.
		backupSet.setEnsureTopDirExistenceInLogin(false);
		backupSet.setVerifyBucketLocationInLogin(false);
		initCloudPanel();
    }

	// === INIT METHODS ============================================================================
	
	private void initCloudPanel()
	{
		// A layout failure is only printed, so construction still completes with the inherited
		// layout.
		try
		{
			layoutCloudPanel();
		}
		catch (Exception e)
		{			
			e.printStackTrace();
		}
	}
	
	private void layoutCloudPanel()
	{
		// Everything is removed and only the content panel is added back, so the inherited title,
		// name and type sections take no space even before they are hidden.
		removeAll();
		
        add(jContentPanel, BorderLayout.CENTER);

        jTitlePanel.setVisible(false);
        jNamePanel.setVisible(false);
        jTypePanel.setVisible(false);

        jContentPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jSingleStorageDestinationSettingPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        
    	jDestinationPanel.remove(jDestinationOptionPanel);
	}

	@Override
	protected void prepareDestination(BackupSet set, AbstractDestination destination)
	{
		// Intentionally does nothing
	}

	// === SETTERS =================================================================================
	
	public void setSkipSave(boolean flag)
	{
		skipSave = flag;
	}
	
	public void updateCloudFileBackupManager() throws Exception
	{
		// Unlike connect, this call omits the extra true argument and uses the set as it currently
		// stands.
		BackupApplicationManager backupFileMgr = BackupSetFactory.getBackupManager(backupSet);	

		// Any other manager type aborts here, leaving the previous cloudFileManager in place.
		if(!(backupFileMgr instanceof CloudFileManager))
			throw new RuntimeException("[JBSetCloudDestinationItemPanel.updateCloudFileBackupMgr] Cloud file backup manager is not available.");
		
		cloudFileManager = (CloudFileManager)backupFileMgr;
	}
	
	// === GETTERS =================================================================================
	@Override
	public void refreshLabels()
	{
		super.refreshLabels();
		jTypeLabel.setText(Messages.bundle.getMessage("CLOUD_TYPE"));
	}
	
	@Override
	protected String getDestinationId()
	{
		// The destination ID is the cloud type name of the selected type, and getDefaultName
		// reuses it, so the name always follows the chosen type.
		return DefaultBackupSets.getCloudTypeName(getSelectedType());
	}

	@Override
	protected String getDefaultName()
	{
		return getDestinationId();
	}
	
	@Override
	protected DestinationType[] getDestinationTypes(boolean isNewBackupSet)
	{
		// Every available type is returned whether or not the backup set is new.
		ArrayList list = getAvailableDestinationTypes();
		return (DestinationType[])list.toArray(new DestinationType[list.size()]);
	}
	
	// === MISC METHODS ************************************************************************************
	
	@Override
	protected boolean isHiddenType(String destType)
	{
		// Both hidden constants are filtered here before the base class applies its own rules.
		if(DestinationType.HIDDEN_TYPE.equals(destType) || DestinationType.HIDDEN_ALT_TYPE.equals(destType))
			return true;
		
		return super.isHiddenType(destType);
	}
	
	@Override
	protected boolean isCloudSourceDisabled(String destType)
	{
		// A type is disabled only when policy settings exist and they report that cloud source as
		// not enabled.
		return cloudSourceSettings != null && !cloudSourceSettings.isCloudSourceEnabled(IConstant$Cloud.valueOf(destType));
	}
	
	@Override
	protected boolean isReadOnlyType(String destType)
	{
		return false;
	}
	
	@Override
	protected boolean isNullDestinationType(String destType)
	{
		// With no destination selected yet, only the null type counts as a null destination; after
		// a selection the base class decides.
		if(selectedDestination != null)
			return super.isNullDestinationType(destType);
		
		return DestinationType.NULL_TYPE.equals(destType);
	}	
	
	@Override
	protected boolean isExcluded(String destType)
	{
		return false;
	}
	
	@Override
	protected boolean isAllowedType(String destType)
	{
		// Nothing counts as allowed until a destination has been selected.
		return selectedDestination == null ? false : super.isAllowedType(destType);
	}
	
	@Override
	protected boolean isMultiple()
	{
		return false;
	}
    
    @Override
    protected CloudStorage connect(IAccessInfo info) throws Exception
    {
    	// The destination is built from the cloud name in the access info and carries those
    	// credentials.
    	AbstractDestination d = createDestination(info.getCloudName());
    	d.setAccessInfo(info);    	
    	AbstractApplicationSettings as = backupSet.getApplicationSettings();
    	// Settings of any other kind are replaced by fresh CloudFileSettings, so an existing
    	// non-cloud-file configuration is dropped from this copy of the set.
    	if (!(as instanceof CloudFileSettings))
   		{
   			as = new CloudFileSettings();
   		}
    	CloudFileSettings cloudFileSettings = (CloudFileSettings) as;
    	cloudFileSettings.setDestination(d);
    	// The destination is stored in the set before the manager is requested from it.
    	backupSet.setApplicationSettings(cloudFileSettings);

    	BackupApplicationManager backupFileMgr = BackupSetFactory.getBackupManager(backupSet, true);	
	
		if(!(backupFileMgr instanceof CloudFileManager))
			throw new RuntimeException("[JBSetCloudDestinationItemPanel.getCloudManager] Cloud file backup manager is not available.");
		
		cloudFileManager = (CloudFileManager)backupFileMgr;
		
		// The returned CloudStorage comes from the manager just stored, so later storage and label
		// queries use the same connection.
		return cloudFileManager.getCloudManager();
    }    
    
    @Override
	protected boolean supportsEncryption()
	{
    	return false;
	}
    
    @Override
	protected boolean supportsVersioning()
	{
    	return false;
	}
    
	protected ArrayList<AbstractDestination> getCloudFileDestinations(DestinationSettings destSettings)
	{
		return null;
	}
	
    @Override
	protected FilterOption[] getStorageTypes()
	{
		// These three label and type lookups all delegate to the manager obtained at the last
		// connect or update.
		return cloudFileManager.getStorageTypes();
	}
    
    @Override
	protected String getDisplayLabel(String locType)
	{
		return cloudFileManager.getStorageLabel(locType);
	}
    
    @Override
	protected String getDisplayTag(String locType)
	{
		return cloudFileManager.getStorageTag(locType);
	}
    
    @Override
	protected FilterOption[] getSourceTypes()
	{
    	return cloudFileManager.getSourceTypes();
	}
    
    @Override
	protected int getTypeIndex()
    {
    	return 1;
    }

	@Override
	protected void onLoginChanged(boolean isDisabled)
	{
		super.onLoginChanged(isDisabled);		
		// After a login change the next save is no longer skipped, even if setSkipSave(true) was
		// called earlier.
		skipSave = false;
		backupSet.setEnsureTopDirExistenceInLogin(false);
		backupSet.setVerifyBucketLocationInLogin(false);
	}
	
	@Override
	protected boolean isSkipSave()
	{
		return skipSave;
	}
	
	@Override
	protected List toList(DestinationSettings destSettings)
	{
		// The list comes from getCloudFileDestinations, so an override of that method changes what
		// toList returns.
		return getCloudFileDestinations(destSettings);
	}
}
