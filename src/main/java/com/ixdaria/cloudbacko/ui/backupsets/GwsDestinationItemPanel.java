package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.cloud.CloudSettings;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.ProxyConfig;
import com.ixdaria.afc.cloud.GwsServiceAccountAccessInfo;
import com.ixdaria.afc.cloud.GwsOAuthAccessInfo;
import com.ixdaria.afc.cloud.google.workspace.GwsManager;
import com.ixdaria.afc.OptionItem;
import com.ixdaria.cloudbacko.BackupSetFactory;
import com.ixdaria.cloudbacko.BackupSetWrapper;
import com.ixdaria.cloudbacko.DestinationType;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.AppSettings;
import com.ixdaria.cloudbacko.ui.BackupSetHandler;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.MessageDialog;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.backup.cmd.DebugLog;
import com.ixdaria.backup.cmd.DestinationListItem;
import com.ixdaria.backup.cmd.FilterCallback;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;
import com.ixdaria.obx.core.backup.googleworkspace.GoogleWorkspaceBackupMgr;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.GoogleWorkspaceSettings;
import com.ixdaria.obx.cxp.cloud.GoogleWorkspaceSource;
import com.ixdaria.obx.cxp.cloud.OffsiteDestination;

import java.awt.Color;
import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.ChangeListener;

/**
 * Destination editor for the single Google Workspace source; the user picks between signing in as
 * a user and an organization-wide service account.
 */
public class GwsDestinationItemPanel extends JBSetCloudFilePanel.JBSetCloudDestinationItemPanel
{
	protected GoogleWorkspaceBackupMgr backupManager = null;
	protected boolean organizationMode;
	protected boolean accessCheckPending;
	protected JPanel parentPanel;
	protected boolean serviceAccount;

	public GwsDestinationItemPanel(MainController parent, Color bg, FilterCallback infoCache, BackupSet backupSet, String oldDestId, boolean organizationMode, JPanel parentPanel)
	{
		super(parent, bg, forwardTo(infoCache), backupSet, oldDestId, organizationMode); // the base's BackupSetWrapper notices are passed on to the GWS panel's FilterCallback
		this.organizationMode = organizationMode;
		this.parentPanel = parentPanel;

		initPanel();
	}

	/**
	 * The base's change notices (BackupSetWrapper) reach the caller's FilterCallback as a filter
	 * change; a null callback gets no notices.
	 */
	private static BackupSetWrapper forwardTo(FilterCallback infoCache)
	{
		BackupSetWrapper w = new BackupSetWrapper();
		if (infoCache != null)
		{
			w.addListener((ChangeListener) e -> infoCache.onFilterChanged());
		}
		return w;
	}

	@Override
	public void setDisplayName(DestinationType dlItem) // configureListItem: the 008 base's type-label hook (as the Exchange Online panel)
	{
		if (dlItem == null)
		{
			return;
		}

		dlItem.setLabel(getValidatedName());
	}

	protected DestinationType[] getSelectableListItems()
	{
		return getStorageTypeModel();
	}

	@Override
	protected DestinationType[] getStorageTypeModel() // createListItems: the 008 base's type list (as the Exchange Online panel)
	{
		List<DestinationType> itemList = new ArrayList<>();

		DestinationType item = new DestinationType(getValidatedName(), IConstant$Cloud.GWS.name());
		itemList.add(item);

		return itemList.toArray(new DestinationType[itemList.size()]);
	}

	@Override
	protected AbstractDestination createDestination(String destId)
	{
		return new GoogleWorkspaceSource();
	}

	@Override
	protected AbstractDestination getCloudFileDestination() // getExistingDestination: the 008 base's hook for the set's own source (as the Exchange Online panel)
	{
		return backupSet.getGoogleWorkspaceSource();
	}

	protected boolean isDestinationSupported(String destID)
	{
		return true;
	}

	/**
	 * All arguments are ignored; test access is built from the backup set's saved source, with the
	 * proxy flag as the only input.
	 */
	protected CloudSettings createTestAccessInfo(ProjectInfo projectInfo, IAccessInfo accessInfo, String proxyStr, boolean useProxy)
	{
		return validateAccessInfo(buildAccessInfo(null, null, null, useProxy));
	}

	protected OptionItem[] getOptionItems()
	{
		return null;
	}

	protected String getDefaultOptionValue(String destId)
	{
		return null;
	}

	protected OptionItem[] getExtraOptionItems()
	{
		return null;
	}

	private void initPanel()
	{
		try
		{
			setupView();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void setupView()
	{
		updateVisibility();

		super.refreshStatus(false);
	}

	@Override
	protected void updateVisibility()
	{
		jNamePanel.setVisible(false);

		// The account details are shown only for existing backup sets; in organization mode fields
		// are edited directly.
		jUsernamePanel.setVisible(!organizationMode);

		secretField.setEnabled(false);

		accessKeyField.setEnabled(false);

		jRunDirectOptionPanel.setVisible(false);

		ProjectInfo info = AppSettings.getProjectInfo();
		// Advanced options appear only for a new backup set on server or portal editions.
		boolean opt = info.isOBM() || info.isCBP();
		jExtraOptionsPanel.setVisible(organizationMode && opt);

		if (organizationMode)
		{
			authorizationRadio.setSelected(true);
		}
		actionButton.setVisible(!organizationMode);
		jOffice365BackupScopePanel.setEnabled(organizationMode);
		jLoginInfoPanel.setEnabled(organizationMode);
	}

	@Override
	protected void updateComponentsEnabled(boolean enabled) // setInputEnabled: the 008 base's enable hook
	{
		// The update-settings button follows the enabled state in both modes, but the other inputs
		// change only in organization mode.
		actionButton.setEnabled(enabled);
		if (!organizationMode)
		{
			return;
		}
		super.updateComponentsEnabled(enabled);

		jBucketPanel.setEnabled(enabled);

		jDestinationStoragePanel.setEnabled(enabled);

		jHostPortPanel.setEnabled(enabled);
	}

	@Override
	public void updateTexts() // refreshText: the 008 base's text refresh hook
	{
		super.updateTexts();

		authorizationRadio.setText(ObxResources.resources.getMessage("GWS_BACKUP_SCOPE_LOGIN_USER"));
		entireOrganizationRadioButton.setText(ObxResources.resources.getMessage("GWS_BACKUP_SCOPE_ORGANIZATION"));
	}

	/** Busy hooks of the update-settings run; by default the base's disable/enable (BackupSetGwsPanel overrides them). */
	protected void beginBusy()
	{
		disablePanel();
	}

	protected void endBusy()
	{
		enablePanel();
	}

	@Override
	protected void startConnectionTest() // updateSettings: the base's action-button handler (Test/Refresh)
	{
		// Runs off the event thread so authorization and the settings dialog do not freeze the UI;
		// endBusy always runs in finally, even on the early returns.
		new Thread()
		{
			@Override
			public void run()
			{
				beginBusy();

				try
				{
					CloudSettings accInf = buildAccessInfo("", "", "", isProxySelected()); // isUsingProxy: the base's proxy checkbox reader
					// Forces a fresh authorization for the rebuilt credentials instead of reusing
					// any earlier grant.
					accInf.clearToken(); // resetAuthorization: drop the granted token

					GwsUpdateSettingsPanel updateSettingPnl = new GwsUpdateSettingsPanel(mainController, sectionColor, backupSet, accInf);
					updateSettingPnl.initComponents();
					// A true result means the dialog was cancelled, so the stored source is left
					// untouched.
					if (updateSettingPnl.addListeners())
					{
						return;
					}

					accInf = updateSettingPnl.init();

					accInf = validateAccessInfo(accInf);
					if (accInf == null)
					{
						return;
					}

					GoogleWorkspaceSource source = backupSet.getGoogleWorkspaceSource();
					source.setAccessInfo(accInf);
					source.setUsingProxy(accInf.getProxyInfo() != null);

					refreshDestination();

					loadDestination(source);

					// Once the new credentials are saved and loaded, no further access check is
					// owed until settings change again.
					accessCheckPending = false;

					accessInfo = accInf; // verifiedAccessInfo: the base's tested access info
				}
				catch (Throwable t)
				{
					String message = DebugLog.getErrorMessage(t);
					MessageDialog.showMessage(mainController, sectionColor, JOptionPane.ERROR_MESSAGE, message, true);

					return;
				}
				finally
				{
					endBusy();
				}
			};
		}.start();
	}

	@Override
	protected String getValidatedName() // getDisplayName: the 008 base's fixed name (as the Exchange Online panel)
	{
		return "Google Workspace";
	}

	protected boolean hasSource(String srcId)
	{
		return false;
	}

	protected boolean isValidDestination(String destId)
	{
		return true;
	}

	@Override
	public void updateBackupMgr()
	{
		// Throws when the factory returns no Google Workspace manager, so the backup set must
		// already carry Google Workspace settings.
		BackupApplicationManager manager = BackupSetFactory.getBackupManager(backupSet);
		if (!(manager instanceof GoogleWorkspaceBackupMgr))
		{
			throw new RuntimeException("[JBSetGWSDestinationItemPanel.updateBackupMgr] Google Workspace backup manager is not available.");
		}

		this.backupManager = (GoogleWorkspaceBackupMgr)manager;
	}

	/**
	 * Replaces the backup set's application settings with a source built from the given
	 * credentials, and also sets backupManager as a side effect.
	 */
	protected GwsManager createCloudClient(IAccessInfo accInf)
	{
		GoogleWorkspaceSource source = new GoogleWorkspaceSource();
		source.setAccessInfo(accInf);

		AbstractApplicationSettings applicationSettings = backupSet.getApplicationSettings();
		if (!(applicationSettings instanceof GoogleWorkspaceSettings))
		{
			applicationSettings = new GoogleWorkspaceSettings();
		}

		GoogleWorkspaceSettings settings = (GoogleWorkspaceSettings)applicationSettings;
		settings.setSource(source);
		backupSet.setApplicationSettings(settings);

		BackupApplicationManager manager = BackupSetFactory.getBackupManager(backupSet, true); // createBackupManager: rebuilt from the set, as the cloud file panel's getCloudManager2
		if (!(manager instanceof GoogleWorkspaceBackupMgr))
		{
			throw new RuntimeException("[JBSetGwsDestinationItemPanel.getCloudManager] Google Workspace backup manager is not available.");
		}

		this.backupManager = (GoogleWorkspaceBackupMgr)manager;

		return backupManager.getGwsManager2(); // getCloudManager: the Google Workspace manager of the backup manager
	}

	@Override
	protected void loadDestination(AbstractDestination destination)
	{
		GoogleWorkspaceSource source = null;
		if (destination != null)
		{
			// Any non-null destination must be a GoogleWorkspaceSource; any other type fails with
			// ClassCastException.
			source = (GoogleWorkspaceSource)destination;
		}

		super.loadDestination(destination); // loadDestinationFields: the base fills the form from the destination

		if (source != null)
		{
			serviceAccount = source.isServiceAccount();
			accessKeyField.setValue(source.getPrimaryEmail());
		}
	}

	/**
	 * Returns null when the user declines authorization; callers must stop there instead of
	 * building a client.
	 */
	protected CloudSettings validateAccessInfo(IAccessInfo accInf)
	{
		if (!(accInf instanceof CloudSettings))
		{
			throw new IllegalArgumentException("[JBSetGwsPanel.testConnect] accessInfo must be an instance of IAccessInfo.GWS");
		}

		CloudSettings cloudSettings = (CloudSettings)accInf;

		// Settings changed since the last check, so the earlier authorization is discarded and the
		// user is asked again.
		if (isAccessCheckPending())
		{
			cloudSettings.clearToken(); // resetAuthorization: drop the granted token
		}

		// Ask the user to authorize access when required; null means it was not granted
		CloudSettings out = cloudSettings;
		if (cloudSettings.getToken() == null || cloudSettings.isExpired()) // isAuthorizationRequired: no token or an expired one
		{
			out = BackupSetHandler.authorizeGoogleWorkspace(mainController, sectionColor, cloudSettings, usesServiceAccount());
			if (out == null)
			{
				refreshStatus(false);
				return null;
			}
		}

		// Builds the client mainly for its side effects on the backup set and backupManager; the
		// returned client is discarded here.
		createCloudClient(out);

		return out;
	}

	protected boolean usesServiceAccount()
	{
		return serviceAccount;
	}

	@Override
	void onDestinationTypeChanged(ItemEvent ie) // onOptionChanged: the base's handler of the scope radios
	{
		// If neither radio button is selected the previous choice is kept.
		if (entireOrganizationRadioButton.isSelected())
		{
			serviceAccount = true;
		}
		else if (authorizationRadio.isSelected())
		{
			serviceAccount = false;
		}
		super.onDestinationTypeChanged(ie);
	}

	protected CloudSettings buildAccessInfo(String keyFile, String privateKey, String user, boolean useProxy)
	{
		ProjectInfo info = AppSettings.getProjectInfo();

		GoogleWorkspaceSource source = backupSet.getGoogleWorkspaceSource();
		// Only the stored credentials are reused; the key-file, private-key and user arguments are
		// never read.
		CloudSettings previousAccessInfo = source != null ? (CloudSettings)backupSet.getAccessInfo(source) : null;
		ProxyConfig proxy = useProxy ? OffsiteDestination.getProxyInfo(proxySettings) : null;
		if (previousAccessInfo == null)
		{
			// No saved credentials means a blank user-account login, so the first test will need
			// authorization.
			return new GwsOAuthAccessInfo("", "", "", "", proxy);
		}
		else if (previousAccessInfo instanceof GwsServiceAccountAccessInfo)
		{
			// service account
			GwsServiceAccountAccessInfo settings = (GwsServiceAccountAccessInfo)previousAccessInfo;
			return new GwsServiceAccountAccessInfo(settings.getServiceAccountJsonKey(), settings.getPrimaryEmail(), proxy);
		}
		else
		{
			// workspace account
			GwsOAuthAccessInfo settings = (GwsOAuthAccessInfo)previousAccessInfo;
			return new GwsOAuthAccessInfo(settings.getClientId(), settings.getClientSecret(), settings.getRefreshToken(), settings.getPrimaryEmail(), proxy);
		}
	}

	protected boolean isAccessCheckPending()
	{
		return accessCheckPending;
	}

	@Override
	protected void resetAccessInfo() // onSettingsChanged: the base drops the access info when the settings change
	{
		// Set before the base handler runs so any check it starts already sees that
		// re-authorization is due.
		accessCheckPending = true;
		super.resetAccessInfo();
	}

	@Override
	protected void refreshStatus(boolean bValidate) // updateInputState: the base's status/action refresh
	{
		// Outside organization mode the inputs are read-only, so validation is never requested.
		if (isEditable())
		{
			super.refreshStatus(bValidate);
		}
		else
		{
			super.refreshStatus(false);
		}
	}

	protected boolean isEditable()
	{
		return organizationMode;
	}

	@Override
	protected void showTestingStatus() // onTestStarted: the base's testing status
	{
		super.showTestingStatus();

		String testingMsg = ObxResources.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", ObxResources.resources.getMessage("TESTING_ACCESS_TO_GWS_MSG"));

		if (usesServiceAccount())
		{
			// Service-account checks get an added note that they may take up to five minutes.
			testingMsg = ObxResources.resources.getMessage("BS_GENERAL_MSG", testingMsg, ObxResources.resources.getMessage("MAY_TAKE_UP_TO_N_MINUTES", 5));
		}
		showProgressMessage(testingMsg);

		jLoginInfoPanel.setVisible(isEditable());
	}

	@Override
	protected void showTestFailure() // onTestEnded: the base's end of a test that did not pass
	{
		super.showTestFailure();

		jLoginInfoPanel.setVisible(isEditable());
	}

	@Override
	protected void showTestSuccess() // onTestPassed: the base's test passed status
	{
		super.showTestSuccess();

		jLoginInfoPanel.setVisible(isEditable());

		notifyUpdated(); // applyTestResult: the base tells the listener the destination changed
	}

	@Override
	protected CloudStorage getCloudManager2(IAccessInfo info) // createCloudStorage: the 008 base's cloud manager hook
	{
		return createCloudClient(info);
	}

	@Override
	protected IAccessInfo getAccessInfo(String keyFile, String privateKey, String user, boolean useProxy) // createAccessInfo: the 008 base's access info hook
	{
		return buildAccessInfo(keyFile, privateKey, user, useProxy);
	}

	protected IAccessInfo prepareAccessInfo(IAccessInfo accInf)
	{
		return validateAccessInfo(accInf);
	}

	/** The 008 base's hook after connecting; prepareAccessInfo stays the step subclasses (restore) override. */
	@Override
	protected IAccessInfo resolveAccessInfo(IAccessInfo accInf)
	{
		return prepareAccessInfo(accInf);
	}

	@Override
	protected IAccessInfo testConnect(ProjectInfo projectInfo, IAccessInfo accessInfo, String proxyStr, boolean useProxy) // getTestAccessInfo: the 008 base's test hook
	{
		return createTestAccessInfo(projectInfo, accessInfo, proxyStr, useProxy);
	}
}
