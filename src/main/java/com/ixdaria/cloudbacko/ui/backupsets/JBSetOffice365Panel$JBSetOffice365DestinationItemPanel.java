/*
 * Configures the Office 365 destination form of a backup set and signs in to Exchange Online with
 * it, on top of the Exchange Online destination item panel. The constructor lays out the controls
 * by the primary flag: a primary destination is editable and may show a backup scope choice, while
 * a secondary one shows its add button and user name row. Only for a secondary panel does it then
 * start a closure object. Access info is built from the form plus the saved destination's tokens
 * and tenant, then passed through testConnectWithMfa. That method may ask for MFA sign-in,
 * authorization and consent before getCloudManager stores the settings in the backup set and opens
 * the Exchange manager. The scope radio choice reaches the access info through the list status
 * fields, which onHide sets and createAccessInfo reads.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.BackupSetTypeOption;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.AppCredentials;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.cloud.office365.Office365Helper;
import com.ixdaria.afc.cloud.office365.Office365Constants;
import com.ixdaria.afc.cloud.office365.MfaExpiredException;
import com.ixdaria.afc.cloud.office365.exchange.Constant.ListAllUsersStatus;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeOnlineManager;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.ListAllSitesStatus;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.BackupSetFactory;
import com.ixdaria.cloudbacko.BackupSetWrapper;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;
import com.ixdaria.obx.core.backup.office365.sharepoint.Office365SharePointOnlineBackupMgr;
import com.ixdaria.obx.core.profile.BackupSetHandler;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineSettings;
import com.ixdaria.obx.cxp.cloud.OffsiteDestination;

import java.awt.Color;
import java.util.List;

import javax.swing.JPanel;

import lombok.SneakyThrows;

public class JBSetOffice365Panel$JBSetOffice365DestinationItemPanel
	extends JBSetOffice365Panel$JBSetOffice365ExchangeOnlineDestinationItemPanel
{
	protected Office365BackupMgr backupManager = null;

	protected BackupSetTypeOption[] typeItems = null;

	/**
	 * isNewDestination returns this flag and isSecondary returns its negation, so it drives
	 * layout, enabled state, status panel visibility and the flag passed to refreshStatus.
	 */
	protected boolean primary;

	/**
	 * Set by resetAccessInfo; while true, testConnectWithMfa blanks the app id, secret and both
	 * tokens before signing in.
	 */
	protected boolean credentialsReset = false;

	protected JPanel panel;

	protected JBasicConfirmPanel confirmPanel = null;

	/**
	 * Scope statuses for the destination: loaded from a saved destination, overwritten by onHide
	 * from the radio buttons, and passed into new access info by createAccessInfo. They stay
	 * NOT_SET until one of these runs.
	 */
	protected ListAllUsersStatus listAllUsersStatus = ListAllUsersStatus.NOT_SET;

	protected ListAllSitesStatus listAllSitesStatus = ListAllSitesStatus.NOT_SET;

	public JBSetOffice365Panel$JBSetOffice365DestinationItemPanel(MainController mainController, Color sectionColor, BackupSetWrapper backupSetWrapper,
		BackupSet backupSet, String targetPath, boolean primary, JPanel panel)
	{
		super(mainController, sectionColor, backupSetWrapper, backupSet, targetPath, primary);
		this.primary = primary;
		this.panel = panel;
		initSafely();
		addListeners();
	}

	private void initSafely()
	{
		// A failure in layout or in the first status refresh is printed and swallowed, so
		// construction goes on to addListeners.
		try
		{
			initialize();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void initialize()
	{
		layoutOffice365Controls();
		super.refreshStatus(false);
	}

	protected void layoutOffice365Controls()
	{
		jPasswordPanel.setVisible(false);
		jOffice365AppPasswordPanel.setVisible(false);

		ProjectInfo projectInfo = AppContext.getProjectInfo();
		// The backup scope panel is shown only when the project info reports OBM or CBP; otherwise
		// the login-user authorization radio is preselected.
		boolean showBackupScope = (projectInfo.isOBM() || projectInfo.isCBP());
		jOffice365BackupScopePanel.setVisible(primary && showBackupScope);
		if (primary)
		{
			// For example, on OBM a primary panel preselects entire organization, which onHide
			// turns into ALLOW statuses; elsewhere authorization is selected, and onHide gives
			// DENY.
			entireOrganizationRadioButton.setSelected(showBackupScope);
			authorizationRadio.setSelected(!showBackupScope);
		}

		addButton.setVisible(!primary);
		jUsernamePanel.setVisible(!primary);

		// Disabled at layout, though updateComponentsEnabled may enable it later for a primary
		// panel; after a connection test the field is filled with the signed-in user name.
		accessKeyIdLabel.setEnabled(false);
		accessKeyField.setEnabled(false);
		jLocationPanel.setVisible(true);
		jLocationPanel.setEnabled(primary);
		locationComboBox.setEnabled(primary);
		proxyCheckBox.setEnabled(primary);
		jStatusPanel.setEnabled(primary);
	}

	@Override
	protected void updateComponentsEnabled(boolean enabled)
	{
		// The add button follows the flag for both kinds of panel, but a secondary panel returns
		// before the base and field updates, so its other controls keep their layout state.
		addButton.setEnabled(enabled);

		// skip if non-primary destination
		if (!primary)
		{
			return;
		}

		super.updateComponentsEnabled(enabled);

		// common
		accessKeyField.setEnabled(enabled);
		secretField.setEnabled(enabled);
		locationComboBox.setEnabled(enabled);

		// Office 365
		appPasswordField.setEnabled(enabled);
	}

	@Override
	public void updateTexts()
	{
		super.updateTexts();
		secretKeyLabel.setText(CoreMessages.Messages.getMessage("ACCOUNT_PASSWORD"));

		appPasswordLabel.setText(CoreMessages.Messages.getMessage("APP_PASSWORD"));
		appPasswordHintLabel.setText("(" //
			+ CoreMessages.Messages.getMessage("OFFICE_365_MFA_APP_PASSWORD_REQUIRED") //
			+ ")");

		locationLabel.setText(Messages.instance.getMessage("REGION"));
		authorizationRadio.setText(CoreMessages.Messages.getMessage("OFFICE_365_BACKUP_SCOPE_LOGIN_USER"));
	}

	protected void addListeners()
	{
		// Primary panels start no closure here.
		if (!isSecondary())
		{
			return;
		}

		new JBSetOffice365PanelJBSetOffice365DestinationItemPanelClosure(this).start();
	}

	@Override
	protected void onShow()
	{
		new JBSetOffice365PanelJBSetOffice365DestinationItemPanelClosure2(this).start();
	}

	@Override
	protected String getValidatedName()
	{
		return "Office 365";
	}

	/**
	 * Always needs license
	 */
	@Override
	protected boolean needsLicense(String name)
	{
		return true;
	}

	@Override
	protected boolean isHostEditable(String name)
	{
		return false;
	}

	@Override
	protected boolean isPathEditable(String name)
	{
		return true;
	}

	/**
	 * Throws if the backup set's handler is not an Office365BackupMgr, so the cast below never fails.
	 */
	@Override
	public void updateBackupMgr()
	{
		BackupApplicationManager backupFileHandler = BackupSetFactory.getBackupManager(backupSet);
		if (!(backupFileHandler instanceof Office365BackupMgr))
		{
			throw new RuntimeException("[JBSetOffice365DestinationItemPanel.updateBackupMgr] Office 365 backup manager is not available.");
		}
		backupManager = (Office365BackupMgr) backupFileHandler;
		// Also fills the inherited exchangeBackupMgr field with the Exchange part of the same
		// manager.
		exchangeBackupMgr = backupManager.getExchangeBackupMgr();
	}

	@Override
	protected ExchangeOnlineManager getCloudManager(IAccessInfo accessInfo)
	{
		// set the destination access information into the application settings
		Office365ExchangeOnlineDestination destination = new Office365ExchangeOnlineDestination();
		destination.setAccessInfo(accessInfo);

		AbstractApplicationSettings appSettings = backupSet.getApplicationSettings();
		// Existing Exchange Online settings are updated in place and any other kind is replaced,
		// so the backup set ends up holding Office365ExchangeOnlineSettings that carry this
		// destination.
		appSettings = appSettings instanceof Office365ExchangeOnlineSettings ?
			appSettings : new Office365ExchangeOnlineSettings();

		Office365ExchangeOnlineSettings sharedDriveAppSettings = (Office365ExchangeOnlineSettings) appSettings;
		sharedDriveAppSettings.setDestination(destination);

		backupSet.setApplicationSettings(sharedDriveAppSettings);

		// The manager is looked up only after the new settings are stored, and with the extra true
		// argument that the lookup in updateBackupMgr does not pass.
		BackupApplicationManager backupFileHandler = BackupSetFactory.getBackupManager(backupSet, true);
		if (!(backupFileHandler instanceof Office365BackupMgr))
		{
			throw new RuntimeException("[JBSetOffice365DestinationItemPanel.getCloudManager] Office 365 backup manager is not available.");
		}

		backupManager = (Office365BackupMgr) backupFileHandler;

		exchangeBackupMgr = backupManager.getExchangeBackupMgr();

		return exchangeBackupMgr.getExchangeManager();
	}

	@Override
	protected void loadDestination(AbstractDestination destination)
	{
		Office365ExchangeOnlineDestination office365Destination = destination != null ?
			(Office365ExchangeOnlineDestination) destination
			: null;

		// Type options are fetched once and reused on later loads.
		if(typeItems == null)
		{
			typeItems = BackupSetsUi.getTypeOptions();
		}

		// Without a saved destination the fields are blanked and the first location option is
		// selected; otherwise the saved region string is parsed and the matching enum name is
		// selected.
		if(office365Destination == null)
		{
			accessKeyField.setValue("");
			secretField.setValue("");
			appPasswordField.setValue("");
			setLocationItems(typeItems, 0);
		}
		else
		{
			accessKeyField.setValue(office365Destination.getUserName());
			secretField.setValue(office365Destination.getAccountPassword());
			appPasswordField.setValue(office365Destination.getAppPassword());

			Office365Constants.Region region = Office365Constants.Region.parse(office365Destination.getRegion());
			setLocationItemByName(typeItems, region.name());
		}

		updateProxyOption(destination);
		
		// Statuses are taken from the saved destination only when one exists; otherwise the fields
		// keep their current values.
		if (office365Destination != null)
		{
			listAllUsersStatus = office365Destination.getListAllUsersStatus();
			listAllSitesStatus = office365Destination.getListAllSitesStatus();
		}
	}

	@Override
	protected AppCredentials testConnect(IAccessInfo accessInfo)
	{
		return testConnectWithMfa(accessInfo, false, null);
	}

	protected AppCredentials testConnectWithMfa(IAccessInfo accessInfo, boolean skipVerify, Boolean oauth2Status)
	{
		if (!(accessInfo instanceof AppCredentials))
		{
			throw new IllegalArgumentException("[JBSetOffice365Panel.testConnect] accessInfo must be an instance of IAccessInfo.Exchange");
		}

		AppCredentials office365AccessInfo = (AppCredentials) accessInfo;

		// After a reset, the app id (when set), the secret and both tokens are blanked, so the
		// checks below lead to a fresh authorization.
		if (isCredentialsReset())
		{
			if (office365AccessInfo.isAppIdSet())
			{
				office365AccessInfo.setAppId("");
			}
			office365AccessInfo.setAppSecret("");
			office365AccessInfo.setAccessToken("");
			office365AccessInfo.setRefreshToken("");
		}

		// Check the integrity of the access information
		if (office365AccessInfo.getAppId() == null || "".equals(office365AccessInfo.getAppId())
			|| office365AccessInfo.getAppSecret() == null || "".equals(office365AccessInfo.getAppSecret()))
		{
			skipVerify = true;
		}

		if (!skipVerify)
		{
			try
			{
				ProjectInfo projectInfo = AppContext.getProjectInfo();
				BackupSetHandler.openExchangeManagerWithOption(office365AccessInfo, projectInfo.getLocale(), projectInfo.getTmpHome(), false);
			}
			catch (MfaExpiredException e)
			{
				// let the user complete the sign-in through the MFA panel
				JBSetOffice365MfaPanel mfaPanel = new JBSetOffice365MfaPanel(mainController, sectionColor, null, office365AccessInfo);

				// An expired MFA session brings up the MFA panel. Cancelling ends the test with
				// null and a refreshed status; otherwise the credentials it builds replace the
				// access info.
				mfaPanel.addListeners();
				if (mfaPanel.isCancelled())
				{
					refreshStatus(false);
					return null;
				}
				else
				{
					office365AccessInfo = mfaPanel.buildNavigationPanel();
				}
			}
		}

		// Authorization is requested when the app id is blank or when Office365Helper reports the
		// app as not authorized for the tenant through the proxy. A null from any dialog step ends
		// the test with null.
		if ("".equals(office365AccessInfo.getAppId())
			|| !Office365Helper.isAuthorized(office365AccessInfo.getTenantId(), office365AccessInfo.getAppId(), office365AccessInfo.getProxyInfo()))
		{
			AppCredentials tempOffice365AccessInfo = BSetHandler.requestOffice365Authorization(mainController, sectionColor, office365AccessInfo, oauth2Status);
			if (tempOffice365AccessInfo == null)
			{
				refreshStatus(false);
				return null;
			}
			office365AccessInfo = tempOffice365AccessInfo;

			// Consent is requested when the authorization result requires it; otherwise permission
			// is granted. Either step may return null.
			if (office365AccessInfo.isConsentRequired())
			{
				office365AccessInfo = BSetHandler.requestOffice365Consent(mainController, sectionColor, office365AccessInfo);
			}
			else
			{
				office365AccessInfo = BSetHandler.grantOffice365Permission(mainController, sectionColor, office365AccessInfo);
			}

			if (office365AccessInfo == null)
			{
				refreshStatus(false);
				return null;
			}
		}

		// At this point the credentials are usable: the settings are stored in the backup set, and
		// the Exchange manager supplies the signed-in user name, which also fills the user name
		// field.
		ExchangeOnlineManager cloudManager = getCloudManager(office365AccessInfo);

		{
			String loginName = cloudManager.getLoginUserName();
			office365AccessInfo.setUsername(loginName); // setLoginName: the signed-in user
			accessKeyField.setValue(loginName);
		}

		// Must run after getCloudManager so that backupManager is the one built for these
		// credentials.
		applyListStatuses();

		return office365AccessInfo;
	}

	private void applyListStatuses()
	{
		Office365ExchangeOnlineDestination destination = backupSet.getOffice365ExchangeOnlineDestination();
		// Only ALLOW statuses are replaced by what the managers report, while DENY and NOT_SET
		// stay. With no SharePoint manager, the sites status becomes DENY.
		if (destination.getListAllUsersStatus() == ListAllUsersStatus.ALLOW)
		{
			destination.setListAllUsersStatus(backupManager.getExchangeBackupMgr().getExchangeManager().getListAllUsersStatus());
		}

		if (destination.getListAllSitesStatus() == ListAllSitesStatus.ALLOW)
		{
			Office365SharePointOnlineBackupMgr sharePointBackupMgr = backupManager.getSharePointBackupMgr();
			destination.setListAllSitesStatus(sharePointBackupMgr != null ? sharePointBackupMgr.getSharePointManager().getListAllSitesStatus() : ListAllSitesStatus.DENY);
		}
	}

	protected ListAllUsersStatus getListAllUsersStatus()
	{
		return listAllUsersStatus;
	}

	protected ListAllSitesStatus getListAllSitesStatus()
	{
		return listAllSitesStatus;
	}

	@Override
	protected void onHide()
	{
		// Maps the scope radio buttons to the statuses that createAccessInfo reads. Entire
		// organization gives ALLOW for both, login-user authorization gives DENY for both, and no
		// selection gives NOT_SET.
		if (entireOrganizationRadioButton.isSelected())
		{
			listAllUsersStatus = ListAllUsersStatus.ALLOW;
			listAllSitesStatus = ListAllSitesStatus.ALLOW;
		}
		else if (authorizationRadio.isSelected())
		{
			listAllUsersStatus = ListAllUsersStatus.DENY;
			listAllSitesStatus = ListAllSitesStatus.DENY;
		}
		else
		{
			listAllUsersStatus = ListAllUsersStatus.NOT_SET;
			listAllSitesStatus = ListAllSitesStatus.NOT_SET;
		}
	}

	@Override
	protected AppCredentials createAccessInfo(String appId, String appSecret, String aduserName, boolean inherited)
	{
		return createAccessInfoWithStatus(appId, appSecret, aduserName, inherited,
			getListAllUsersStatus(), getListAllSitesStatus());
	}

	/**
	 * Lombok's SneakyThrows lets the checked Exception below escape without a throws clause, so
	 * callers such as getAccessInfo receive it unchecked.
	 */
	@SneakyThrows
	protected AppCredentials createAccessInfoWithStatus(String appId, String appSecret, String aduserName, boolean inherited,
		ListAllUsersStatus listAllUsersStatus, ListAllSitesStatus listAllSitesStatus)
	{
		ProjectInfo projectInfo = AppContext.getProjectInfo();
		String userName = getAccessKey2(false); // getAccessKeyValue: the base's access key field reader
		String superAdminUsername = getSecretKey(false); // getSecretValue: the base's secret field reader
		String superAdminPassword = getAppPassword();
		String regionName = getSelectedLocation();

		// The user name may be blank only in regions where Office365Helper says it is optional;
		// elsewhere a blank name fails, with the field's label in the message.
		if (!Office365Helper.isUserNameOptional(Office365Constants.Region.parse(regionName)) && "".equals(userName))
		{
			throw new Exception(Messages.instance.getMessage("CANNOT_BE_LEFT_BLANK_MSG", accessKeyIdLabel.getText()));
		}

		Office365ExchangeOnlineDestination destination = backupSet.getOffice365ExchangeOnlineDestination();
		// Tokens, tenant, auth endpoint, session and consent flag are carried over from the saved
		// access info when there is one, so editing the form keeps the existing sign-in; with
		// none, the tokens are blank.
		AppCredentials existingAccessInfo = destination != null ?
			(AppCredentials) backupSet.getAccessInfo(destination)
			: null;
		String accessToken = existingAccessInfo != null ?
			existingAccessInfo.getAccessToken()
			: "";
		String refreshToken = existingAccessInfo != null ?
			existingAccessInfo.getRefreshToken()
			: "";

		// A null status argument falls back to the saved access info's status, or to NOT_SET when
		// there is none.
		if (listAllUsersStatus == null)
		{
			listAllUsersStatus = existingAccessInfo != null ? existingAccessInfo.getListAllUsersStatus()
				: ListAllUsersStatus.NOT_SET;
		}
		if (listAllSitesStatus == null)
		{
			listAllSitesStatus = existingAccessInfo != null ? existingAccessInfo.getListAllSitesStatus()
				: ListAllSitesStatus.NOT_SET;
		}

		// Proxy info is included only when inherited is true.
		ProxyInfo proxyInfo = inherited ? OffsiteDestination.getProxyInfo(proxySettings) : null;

		// The 19-value Office365AccessInfoImpl = built AppCredentials: the form's user, password, app
		// password, region, admin flag, list statuses and proxy; the saved info's tokens, tenant
		// (service/resource URLs, default domain) and auth endpoint are carried over as in
		// BSetHandler's re-authorized copy, so no new sign-in is forced.
		AppCredentials accessInfo = new AppCredentials(userName, superAdminUsername, superAdminPassword,
			null, null, null, null, null, null, null, null,
			regionName,
			(List<?>) null,
			(projectInfo.isOBM() || projectInfo.isCBP()), false, false,
			listAllUsersStatus,
			listAllSitesStatus,
			"",
			proxyInfo);
		accessInfo.setAccessToken(accessToken);
		accessInfo.setRefreshToken(refreshToken);
		if (existingAccessInfo != null)
		{
			accessInfo.setTenantId(existingAccessInfo.getTenantId());
			accessInfo.setAuthEndpoint(existingAccessInfo.getAuthEndpoint());
			accessInfo.setSession(existingAccessInfo.getSession());
		}

		if (existingAccessInfo != null)
		{
			accessInfo.setConsentRequired(existingAccessInfo.isConsentRequired());
		}

		return accessInfo;
	}

	private String getAppPassword()
	{
		return appPasswordField.getPassword(); // getValue: the uicomponent field's reader
	}

	protected boolean isCredentialsReset()
	{
		return credentialsReset;
	}

	protected boolean isSecondary()
	{
		return !primary;
	}

	@Override
	protected void resetAccessInfo()
	{
		credentialsReset = true;
		super.resetAccessInfo();
	}

	@Override
	protected void refreshStatus(boolean inherited)
	{
		// Primary panels pass the caller's inherited flag on, while secondary panels always
		// refresh with false.
		if (isNewDestination())
		{
			super.refreshStatus(inherited);
		}
		else
		{
			super.refreshStatus(false);
		}
	}

	@Override
	protected boolean isNewDestination()
	{
		return primary;
	}

	@Override
	protected void showTestingStatus()
	{
		super.showTestingStatus();

		// In each test status display, the status panel stays visible only on a primary panel.
		jStatusPanel.setVisible(isNewDestination());
	}

	@Override
	protected void showTestSuccess()
	{
		super.showTestSuccess();

		jStatusPanel.setVisible(isNewDestination());
	}

	@Override
	protected void showTestFailure()
	{
		super.showTestFailure();

		jStatusPanel.setVisible(isNewDestination());

		// A failed test also clears the path.
		clearPath();
	}

	/**
	 * Routes the base hooks to this class's versions: this one opens the Exchange manager,
	 * getAccessInfo builds access info from the form, and resolveAccessInfo runs the connection
	 * test with MFA and authorization.
	 */
	@Override
	protected CloudStorage getCloudManager2(IAccessInfo accessInfo) // getCloudAccessContext: the 008 base's hook name
	{
		return getCloudManager(accessInfo);
	}

	@Override
	protected IAccessInfo getAccessInfo(String endPoint, String regionId, String userName, boolean inherited)
	{
		// The three string arguments are passed along, but createAccessInfoWithStatus reads the
		// form fields rather than using them.
		return createAccessInfo(endPoint, regionId, userName, inherited);
	}

	@Override
	protected IAccessInfo resolveAccessInfo(IAccessInfo accessInfo)
	{
		return testConnect(accessInfo);
	}
}
