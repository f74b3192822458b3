package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.BackupSetTypeOption;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.AppCredentials;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.cloud.office365.exchange.Constant.ListAllUsersStatus;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeOnlineManager;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.ListAllSitesStatus;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.BackupSetFactory;
import com.ixdaria.cloudbacko.DestinationType;
import com.ixdaria.cloudbacko.BackupSetWrapper;
import com.ixdaria.cbs.ExchangeAppManager;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineSettings;
import com.ixdaria.obx.cxp.cloud.OffsiteDestination;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Base destination panel for Office 365 Exchange Online. It hides the storage section and offers a
 * single Exchange storage type.
 */
public class JBSetOffice365Panel$JBSetOffice365ExchangeOnlineDestinationItemPanel extends JBSetCloudFilePanel.JBSetCloudDestinationItemPanel
{
	protected ExchangeAppManager exchangeBackupMgr = null;

	public JBSetOffice365Panel$JBSetOffice365ExchangeOnlineDestinationItemPanel(MainController mainController, Color sectionColor, BackupSetWrapper backupSetWrapper,
		BackupSet backupSet, String targetPath, boolean advance)
	{
		super(mainController, sectionColor, backupSetWrapper, backupSet, targetPath, advance);
		initSafely();
	}

	/**
	 * Errors while hiding the storage section are printed and ignored.
	 */
	private void initSafely()
	{
		try
		{
			hideStorageSection();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void hideStorageSection()
	{
		jDestinationStoragePanel.setVisible(false);
	}

	@Override
	protected String getValidatedName()
	{
		return "Office 365 Exchange Online";
	}

	@Override
	public void setDisplayName(DestinationType destination)
	{
		if (destination == null)
		{
			return;
		}
		// A label is applied only to types that are not system types.
		if (!isSystemType(destination.getTypeName()))
		{
			destination.setLabel(getValidatedName());
		}
	}

	@Override
	public void updateBackupMgr()
	{
		BackupApplicationManager backupFileHandler = BackupSetFactory.getBackupManager(backupSet);
		if (!(backupFileHandler instanceof ExchangeAppManager))
		{
			throw new RuntimeException("[JBSetOffice365ExchangeOnlineDestinationItemPanel.updateBackupMgr] Office 365 Exchange Online backup manager is not available.");
		}

		exchangeBackupMgr = (ExchangeAppManager) backupFileHandler;
	}

	@Override
	protected DestinationType[] getStorageTypeModel()
	{
		ArrayList<DestinationType> list = new ArrayList<>();
		list.add(new DestinationType(getValidatedName(), IConstant$Cloud.Exchange.name()));

		return list.toArray(new DestinationType[list.size()]);
	}

	@Override
	protected AbstractDestination createDestination(String destinationName)
	{
		return new Office365ExchangeOnlineDestination();
	}

	/**
	 * All three parameters are ignored. The app ID, app secret and region come from the form
	 * instead. Only inherited matters, and it decides whether a proxy is attached.
	 */
	protected AppCredentials createAccessInfo(String domain, String clientId, String clientSecret, boolean inherited)
	{
		ProjectInfo projectInfo = AppContext.getProjectInfo();
		String appId = getAppId();
		String appSecret = getAppSecret();
		String regionName = getSelectedLocation();

		ProxyInfo proxyInfo = inherited ? OffsiteDestination.getProxyInfo(proxySettings) : null;

		// Office365AccessInfoImpl = built AppCredentials (app registration form: app id/secret as
		// appClientId/appClientSecret, which makes it app authentication; no user, no tokens yet).
		AppCredentials accessInfo = new AppCredentials("", "", null, null, null, null, null, appId, appSecret,
			null, null, regionName, (List<?>) null,
			(projectInfo.isOBM() || projectInfo.isCBP()), false, false,
			ListAllUsersStatus.NOT_SET,
			ListAllSitesStatus.NOT_SET,
			"",
			proxyInfo);

		return accessInfo;
	}

	/**
	 * The app registration (app id and secret) this panel signs in with: that of the set's saved
	 * Exchange Online access info, as createAccessInfoWithStatus of the Office 365 panel carries the
	 * saved info over; blank until an authorization has registered one (the Office 365 panel then
	 * asks for authorization on a blank app id).
	 */
	protected String getAppId()
	{
		AppCredentials saved = getSavedAccessInfo();
		return saved != null && saved.getAppId() != null ? saved.getAppId() : "";
	}

	protected String getAppSecret()
	{
		AppCredentials saved = getSavedAccessInfo();
		return saved != null && saved.getAppSecret() != null ? saved.getAppSecret() : "";
	}

	private AppCredentials getSavedAccessInfo()
	{
		AbstractDestination saved = backupSet.getOffice365ExchangeOnlineDestination();
		IAccessInfo info = saved != null ? backupSet.getAccessInfo(saved) : null;
		return info instanceof AppCredentials ? (AppCredentials) info : null;
	}

	@Override
	protected AbstractDestination getCloudFileDestination()
	{
		return backupSet.getOffice365ExchangeOnlineDestination();
	}

	@Override
	protected boolean isTypeHidden(String name)
	{
		return true;
	}

	protected AppCredentials testConnect(IAccessInfo accessInfo)
	{
		if (!(accessInfo instanceof AppCredentials))
		{
			throw new IllegalArgumentException("[JBSetOffice365ExchangeOnlineDestinationItemPanel.testConnect] accessInfo must be an instance of IAccessInfo.Exchange");
		}

		AppCredentials office365AccessInfo = (AppCredentials) accessInfo;
		// This throws a RuntimeException when no Exchange manager can be obtained. The login name
		// is then copied into the access key field.
		ExchangeOnlineManager cloudManager = getCloudManager(office365AccessInfo);

		{
			String loginName = cloudManager.getLoginUserName();
			office365AccessInfo.setUsername(loginName); // setLoginName: the signed-in user of the app registration
			accessKeyField.setValue(loginName);
		}

		return office365AccessInfo;
	}

	protected AppCredentials testConnectDefault(ProjectInfo projectInfo, IAccessInfo sftpAccessInfo, String sftpBasePath, boolean save)
	{
		// Only save is used, and it is passed on as the inherited proxy flag. The SFTP arguments
		// are ignored.
		return testConnect(createAccessInfo(null, null, null, save));
	}

	protected ExchangeOnlineManager getCloudManager(IAccessInfo accessInfo)
	{
		// set the destination access information into the application settings
		Office365ExchangeOnlineDestination destination = new Office365ExchangeOnlineDestination();
		destination.setAccessInfo(accessInfo);

		AbstractApplicationSettings appSettings = backupSet.getApplicationSettings();
		appSettings = appSettings instanceof Office365ExchangeOnlineSettings ?
			appSettings : new Office365ExchangeOnlineSettings();

		Office365ExchangeOnlineSettings sharedDriveAppSettings = (Office365ExchangeOnlineSettings) appSettings;
		sharedDriveAppSettings.setDestination(destination);
		backupSet.setApplicationSettings(sharedDriveAppSettings);

		BackupApplicationManager backupFileHandler = BackupSetFactory.getBackupManager(backupSet, true);
		// A combined Office 365 handler is unwrapped to its Exchange manager, so both backup set
		// kinds pass the check below.
		if (backupFileHandler instanceof Office365BackupMgr)
		{
			backupFileHandler = ((Office365BackupMgr) backupFileHandler).getExchangeBackupMgr();
		}

		if (!(backupFileHandler instanceof ExchangeAppManager))
		{
			throw new RuntimeException("[JBSetOffice365ExchangeOnlineDestinationItemPanel.getCloudManager] Office 365 Exchange Online backup manager is not available.");
		}

		exchangeBackupMgr = (ExchangeAppManager) backupFileHandler;

		return exchangeBackupMgr.getExchangeManager();
	}

	/**
	 * This type has no default items, endpoint or storage classes. Callers receive null for each.
	 */
	@Override
	protected BackupSetTypeOption[] getDefaultItems()
	{
		return null;
	}

	@Override
	protected String getEndpoint(String defaultEndPoint)
	{
		return null;
	}

	@Override
	protected BackupSetTypeOption[] getStorageClassItems()
	{
		return null;
	}

	@Override
	protected void updateComponentsEnabled(boolean enabled)
	{
		super.updateComponentsEnabled(enabled);

		secretField.setEnabled(enabled);
	}

	@Override
	protected void loadDestination(AbstractDestination destination)
	{
		Office365ExchangeOnlineDestination office365Destination = destination != null ?
			(Office365ExchangeOnlineDestination) destination
			: null;

		accessKeyField.setValue(office365Destination != null ?
			office365Destination.getUserName() : "");
		secretField.setValue(office365Destination != null ?
			office365Destination.getAccountPassword() : "");

		updateProxyOption(destination);
	}

	@Override
	protected CloudStorage getCloudManager2(IAccessInfo accessInfo) // getCloudAccessContext: the 008 base's hook name
	{
		return getCloudManager(accessInfo);
	}

	@Override
	protected IAccessInfo getAccessInfo(String endPoint, String regionId, String userName, boolean inherited)
	{
		return createAccessInfo(endPoint, regionId, userName, inherited);
	}

	@Override
	protected IAccessInfo resolveAccessInfo(IAccessInfo accessInfo)
	{
		return testConnect(accessInfo);
	}

	@Override
	protected IAccessInfo testConnect(ProjectInfo projectInfo, IAccessInfo sftpAccessInfo, String sftpBasePath, boolean save)
	{
		return testConnectDefault(projectInfo, sftpAccessInfo, sftpBasePath, save);
	}

	/**
	 * Shows or hides the sign-in controls of the form (user name, password and app password rows); the app-registration
	 * forms (JBSetOffice365AuthPanel) keep them hidden.
	 */
	protected void setAuthVisible(boolean isVisible)
	{
		jUsernamePanel.setVisible(isVisible);
		jPasswordPanel.setVisible(isVisible);
		jOffice365AppPasswordPanel.setVisible(isVisible);
	}

	/**
	 * The access info of an app-registration form: the given user, password, app password, SharePoint site URL, app id and
	 * app secret, the selected region, the proxy when ticked; the scope and list statuses as createAccessInfo sets them.
	 * No sign-in is done here.
	 */
	protected AppCredentials buildAccessInfo(String userName, String password, String appPassword, String siteUrl, String appId, String appSecret)
	{
		ProjectInfo projectInfo = AppContext.getProjectInfo();
		ProxyInfo proxyInfo = isProxySelected() ? OffsiteDestination.getProxyInfo(proxySettings) : null;
		AppCredentials accessInfo = new AppCredentials(userName, password, appPassword, null, null, null, null, appId, appSecret,
			null, null, getSelectedLocation(), (List<?>) null,
			(projectInfo.isOBM() || projectInfo.isCBP()), false, false,
			ListAllUsersStatus.NOT_SET,
			ListAllSitesStatus.NOT_SET,
			"",
			proxyInfo);
		accessInfo.setSiteUrl(siteUrl);
		return accessInfo;
	}

	/**
	 * Rows of the app-registration form of JBSetOffice365AuthPanel (another version's sign-in form): the status hint, the app
	 * id and SharePoint site URL fields, and the user / site list rows its list statuses show. Plain Swing state, made here so
	 * they exist before the subclass layout hooks run from the constructor.
	 */
	protected final JPanel statusHintPanel = new JPanel();

	protected final JTextField appIdField = new JTextField();

	protected final JTextField siteField = new JTextField();

	protected final JPanel userListPanel = new JPanel();

	protected final JPanel siteListPanel = new JPanel();

	/** The SharePoint site URL typed in the form ("" when none). */
	protected String getSiteUrl()
	{
		String text = siteField.getText();
		return text == null ? "" : text.trim();
	}

	protected void setUserListVisible(boolean isVisible)
	{
		userListPanel.setVisible(isVisible);
	}

	protected void setSiteListVisible(boolean isVisible)
	{
		siteListPanel.setVisible(isVisible);
	}

	/** Whether the form's sign-in asks for a password: when its password row is shown (the app-registration form says no). */
	protected boolean isPasswordRequired()
	{
		return jPasswordPanel.isVisible();
	}
}
