package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.OnlineAccessInfo;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.cloudbacko.BandwidthControlCallback;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.DestinationType;
import com.ixdaria.cloudbacko.FilterOption;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.core.backup.file.BackupFileManager;
import com.ixdaria.obx.core.backup.office365.Office365BackupManager;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineSettings;
import com.ixdaria.obx.cxp.cloud.OffsiteDestination;

import java.awt.Color;

public class JBSetOffice365ExchangeOnlinePanel$JBSetOffice365ExchangeOnlineDestinationItemPanel extends JBSetCloudFilePanel$JBSetCloudDestinationItemPanel
{
	/**
	 * Set by updateCloudFileBackupManager or connect; connect returns this manager's cloud
	 * manager.
	 */
	private Office365BackupManager backupManager = null;

	public JBSetOffice365ExchangeOnlinePanel$JBSetOffice365ExchangeOnlineDestinationItemPanel(MainController hostPanel, 
																	   Color sectionColor, 
																	   BandwidthControlCallback eventHub,
																	   BackupSet backupSet, 
																	   String selectedDestId, 
																	   boolean isNew)
	{
		super(hostPanel, sectionColor, eventHub, backupSet, selectedDestId, isNew);

		initialize();
	} // JBSetOffice365ExchangeOnlineDestinationItemPanel(MainController, Color, BandwidthControlCallback, BackupSet, String, boolean)

	private void initialize()
	{
		try
		{
			hideDestinationStoragePanel();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	} // initialize()
	
	private void hideDestinationStoragePanel()
	{
		// jDestinationStoragePanel is inherited and is hidden right after construction.
		jDestinationStoragePanel.setVisible(false);
	} // hideDestinationStoragePanel()

	@Override
	protected String getDefaultName()
	{
		return "Office 365 Exchange Online";
	} // getDefaultName()

	@Override
	public void addServiceItem(DestinationType item)
	{
		if (item == null)
		{
			return;
		}

		// Only renames the item: a name that isKnownName rejects becomes the default name.
		if (!isKnownName(item.getName()))
		{
			item.setName(getDefaultName());
		}
	} // addServiceItem(DestinationType)

	@Override
	public void updateCloudFileBackupManager() throws Exception
	{
		// Anything other than an Office365BackupManager throws a RuntimeException and leaves
		// backupManager unchanged.
		BackupFileManager fileBackupManager = ThemeColors.getManager(backupSet);
		if (!(fileBackupManager instanceof Office365BackupManager))
		{
			throw new RuntimeException("[JBSetOffice365ExchangeOnlineDestinationItemPanel.updateBackupMgr] Office 365 Exchange Online backup manager is not available.");
		}
		else
		{
			backupManager = (Office365BackupManager) fileBackupManager;
		}
	} // updateCloudFileBackupManager()

	@Override
	protected DestinationType[] getItems(boolean forReconfig)
	{
		return getDestinationTypes(forReconfig);
	} // getItems(boolean)

	@Override
	protected DestinationType[] getDestinationTypes(boolean forReconfig)
	{
		// One entry whose value is the name of the Exchange cloud constant; forReconfig has no
		// effect.
		DestinationType[] defaultItems =
		{
			new DestinationType(getDefaultName(), IConstant$Cloud.Exchange.name())
		};
		return defaultItems;
	} // getDestinationTypes(boolean)

	@Override
	protected AbstractDestination createDestination(String selectedItemValue)
	{
		// The selected value is ignored because only one destination type exists.
		return new Office365ExchangeOnlineDestination();
	} // createDestination(String)

	@Override
	protected IAccessInfo createAccessInfo(String username, String password, String host, boolean useProxy) throws Exception
	{
		ProjectInfo info = AppContext.getProjectInfo();

		String userId = getUserId();
		String displayName = getDisplayName();

		// Proxy details come from the inherited proxySettings only when useProxy is set; otherwise
		// null is passed.
		ProxyInfo proxy = useProxy ? OffsiteDestination.getProxyInfo(proxySettings) : null;
		// The endpoint is fixed, and the boolean is true when the project is OBM or CBP.
		return new OnlineAccessInfo(userId, displayName, IConstant.DEFAULT_ENDPOINT, info.isOBM() || info.isCBP(), "",
				proxy);
	} // createAccessInfo(String, String, String, boolean)

	@Override
	protected AbstractDestination getDestinationFromSet()
	{
		return backupSet.getOffice365ExchangeOnlineDestination();
	} // getDestinationFromSet()

	@Override
	protected boolean isHiddenType(String type)
	{
		// Every type counts as hidden, whatever the argument.
		return true;
	} // isHiddenType(String)

	@Override
	protected IAccessInfo prepareAccessInfo(IAccessInfo accessInfo) throws Exception
	{
		// Called for its side effects: connect writes the destination into the set's settings and
		// sets backupManager. The returned storage is dropped and the same access info comes back.
		connect(accessInfo);
		return accessInfo;
	} // prepareAccessInfo(IAccessInfo)
	
	@Override
	protected IAccessInfo createCloudAccessInfo(ProjectInfo info, String destType, boolean useProxy) throws Exception
	{
		// info and destType are unused, and nulls for username, password and host are fine because
		// createAccessInfo ignores them.
		return prepareAccessInfo(createAccessInfo(null, null, null, useProxy));
	} // createCloudAccessInfo(ProjectInfo, String, boolean)

	@Override
	protected CloudStorage connect(IAccessInfo accessInfo) throws Exception
	{
		Office365ExchangeOnlineDestination dest = new Office365ExchangeOnlineDestination();
		dest.setAccessInfo(accessInfo);
		
		AbstractApplicationSettings appSettings = backupSet.getApplicationSettings();
		// Settings of another type, or none, are replaced by fresh Exchange Online settings, so
		// their previous content is lost.
		if (!(appSettings instanceof Office365ExchangeOnlineSettings))
		{
			appSettings = new Office365ExchangeOnlineSettings();
		}
		Office365ExchangeOnlineSettings updatedSettings = (Office365ExchangeOnlineSettings) appSettings;
		updatedSettings.setDestination(dest);
		// The settings are written back into the set before the manager lookup below.
		backupSet.setApplicationSettings(updatedSettings);
		
		BackupFileManager fileBackupManager = ThemeColors.getManager(backupSet, true);
		if (!(fileBackupManager instanceof Office365BackupManager))
		{
			throw new RuntimeException("[JBSetOffice365ExchangeOnlineDestinationItemPanel.getCloudManager] Office 365 Exchange Online backup manager is not available.");
		}
		else
		{
			backupManager = (Office365BackupManager) fileBackupManager;
		}

		return backupManager.getCloudManager();
	} // connect(IAccessInfo)

	@Override
	protected FilterOption[] getStorageTypes()
	{
		// No storage types, display labels or source types are offered; these three methods return
		// null.
		return null;
	} // getStorageTypes()

	@Override
	protected String getDisplayLabel(String type)
	{
		return null;
	} // getDisplayLabel(String)

	@Override
	protected FilterOption[] getSourceTypes()
	{
		return null;
	} // getSourceTypes()

	@Override
	protected void setControlsEnabled(boolean enabled)
	{
		super.setControlsEnabled(enabled);
		
		// The password field is toggled in addition to the inherited controls.
		passwordField.setEnabled(enabled);
	} // setControlsEnabled()

	@Override
	protected void fillFields(AbstractDestination destination)
	{
		// A non-null destination must be an Office365ExchangeOnlineDestination for this cast to
		// succeed. Null clears both fields to empty text.
		Office365ExchangeOnlineDestination adestination = destination != null ? (Office365ExchangeOnlineDestination) destination : null;
		userNameField.setValue((adestination != null ? adestination.getUserName() : ""));
		passwordField.setValue((adestination != null ? adestination.getPassword() : ""));
		
		showDestination(destination);
	} // fillFields(AbstractDestination)
}
