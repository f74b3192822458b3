package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.afc.cloud.AppCredentials; // CloudConnection role: the base tests AppCredentials (AppCredentials extends CloudConnection)
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.office365.Office365Constants;
import com.ixdaria.afc.cloud.office365.exchange.Constant.ListAllUsersStatus;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeOnlineManager;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.ListAllSitesStatus;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.BackupSetWrapper;
import com.ixdaria.cloudbacko.ui.backupsets.BackupSetsUi;
import com.ixdaria.cloudbacko.ui.backupsets.JBSetOffice365Panel$JBSetOffice365DestinationItemPanel;
import com.ixdaria.afc.cloud.microsoft.graph.resource.User;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Input panel for the Microsoft 365 destination used by a restore.
 */
@SuppressWarnings("serial")
public class Office365ExchangeDestinationPanel extends JBSetOffice365Panel$JBSetOffice365DestinationItemPanel // twin base of JOffice365InputPanel
{
	/**
	 * This is a snapshot taken at load time; resetDestination restores from it, and the status
	 * getters read from it.
	 */
	private AbstractDestination savedDestination = null;

	// Identifies whether the panel is used for restore or backup
	boolean restoreMode = false;

	final Office365RestoreDestinationPanel parentPanel;

	public Office365ExchangeDestinationPanel(Office365RestoreDestinationPanel parentPanel,
			MainController host, Color accentColor, BackupSetWrapper backupSetWrapper,
			BackupSet backupSet, String destID, boolean isRestore)
	{
		super(host, accentColor, backupSetWrapper, backupSet, destID, true, null);

		this.parentPanel = parentPanel;

		// Restore mode is set before initPanel, because showDestination depends on it.
		setRestoreMode(isRestore);

		initPanel();
	}

	private void initPanel()
	{
		try
		{
			loadDestination();
			updateTexts();
		}
		catch (Exception ex)
		{
			// Load or UI failures are only printed, so the panel may be left partly initialized.
			ex.printStackTrace();
		}
	}

	private void loadDestination()
	{
		AbstractDestination gwsDestination = getCloudFileDestination(); // getExistingDestination: the base's saved-destination reader
		destination = (gwsDestination != null) ? gwsDestination : createDestination(null);
		loadDestination(destination); // showDestination: the base's display hook
		resetAccessInfo(); // updateState: twin JRestoreSelectLocationPanel$JOffice365InputPanel.loadSettings
		// A copy is taken after showDestination and updateState, so later edits to destination
		// leave the snapshot untouched.
		savedDestination = destination.clone();
		dataLoaded = false; // changed: the base's loaded flag, cleared after load as the twin does
	}

	@Override
	public void updateTexts() // initUI: the base's text/layout hook (JOffice365InputPanel.updateTexts)
	{
		super.updateTexts();
		jOffice365BackupScopePanel.setVisible(false); // advancedPanel: the backup scope section
	}

	public void setRestoreMode(boolean restoreMode)
	{
		this.restoreMode = restoreMode;
	}


	@Override
	protected AppCredentials testConnect(IAccessInfo accessInfo) // testConnection: the base's test hook
	{
		// Any IAccessInfo that is not a CloudConnection is rejected before any network work.
		if (!(accessInfo instanceof AppCredentials))
		{
			throw new IllegalArgumentException("[JOffice365InputPanel.testConnect] accessInfo must be an instance of IAccessInfo.Exchange");
		}

		AppCredentials cloudConn = (AppCredentials) accessInfo;

		ExchangeOnlineManager exchangeMgr = null;
		// In restore mode this returns the verification result early and never creates an Exchange
		// manager or reads the login email.
		if (restoreMode)
		{
			boolean isExchange = !cloudConn.isSharePoint(); // isExchange: a connection naming no SharePoint site
			return super.testConnectWithMfa(cloudConn, false, isExchange); // verifyConnection: the base's MFA/authorization test
		}
		else
		{
			exchangeMgr = getCloudManager(cloudConn); // createExchangeManager: the base's manager factory
		}

		// This is reached only outside restore mode, so exchangeMgr has been assigned.
		{
			String email = exchangeMgr.getLoginUserName(); // getLoginEmail/setEmail: the signed-in user, as the base's testConnectWithMfa
			cloudConn.setUsername(email);
			accessKeyField.setValue(email);
		}

		return cloudConn;
	}

	protected boolean isRestoreMode()
	{
		return restoreMode;
	}

	protected boolean isExtendedMode()
	{
		return false;
	}

	protected Office365ExchangeOnlineDestination getExchangeDestination()
	{
		return (Office365ExchangeOnlineDestination) destination;
	}

	protected void resetDestination()
	{
		// Restoring from a clone leaves the snapshot untouched by later edits.
		if (!destination.equals(savedDestination))
		{
			destination = savedDestination.clone();
		}
		loadDestination(destination);
		resetAccessInfo();
	}

	protected OptionItem[] getAlternateDestinations()
	{
		OptionItem[] options = null;
		try
		{
			if (backupManager != null) // alternateSource: the base's Office365BackupMgr
			{
				Iterator<User> list = backupManager.listAllUsers();

				ArrayList<OptionItem> alternateDestList = new ArrayList<OptionItem>();

				while (list != null && list.hasNext())
				{
					// user path as Office365BackupMgr.listUserPaths forms it
					User node = list.next();
					alternateDestList.add(
							new OptionItem("Office 365/Users/" + node.getUserPrincipalName(), node.getDisplayName()));
				}

				int size = alternateDestList.size();

				if (size > 0)
				{
					options = alternateDestList
							.toArray(new OptionItem[size]);
				}
			}
		}
		catch (Throwable t)
		{
		}

		// Callers always get at least one entry; when no users are found it is the
		// NO_ALTERNATE_DEST_FOUND key.
		if (options == null)
		{
			options = new OptionItem[1];
			options[0] = new OptionItem("NO_ALTERNATE_DEST_FOUND",
					Messages.resources.getMessage("NO_USER_FOUND"));
		}
		return options;
	}

	protected Office365BackupMgr getSourceInfo()
	{
		return backupManager;
	}

	/**
	 * Display data for the specified destination.
	 */
	@Override
	protected void loadDestination(AbstractDestination ad) // showDestination: the base's display hook
	{
		Office365ExchangeOnlineDestination gwsDestination = (ad != null)
				? (Office365ExchangeOnlineDestination) ad : null;

		if (typeItems == null)
		{
			typeItems = BackupSetsUi.getTypeOptions(); // regionChoices: the base's region list
		}

		// In restore mode the credentials are never shown; all fields are cleared and the first
		// region is selected.
		if (gwsDestination != null && !restoreMode)
		{
			// User name
			accessKeyField.setValue(gwsDestination.getUserName());

			// Account password
			secretField.setValue(gwsDestination.getAccountPassword());

			// App password
			appPasswordField.setValue(gwsDestination.getAppPassword());

			// Region
			Office365Constants.Region region = Office365Constants.Region
					.parse(gwsDestination.getRegion());

			setLocationItemByName(typeItems, region.name());
		}
		else
		{
			accessKeyField.setValue("");

			// Account password
			secretField.setValue("");

			// App password
			appPasswordField.setValue("");

			setLocationItems(typeItems, 0);
		}

		updateProxyOption(ad); // updateDestinationFields: the base's post-load hook
	}

	private Office365ExchangeOnlineDestination getSavedExchangeDestination()
	{
		Office365ExchangeOnlineDestination savedDest = (savedDestination instanceof Office365ExchangeOnlineDestination)
				? (Office365ExchangeOnlineDestination) savedDestination
				: null;
		return savedDest;
	}

	@Override
	protected ListAllUsersStatus getListAllUsersStatus()
	{
		Office365ExchangeOnlineDestination savedDest = getSavedExchangeDestination();
		// Falls back to the superclass status when the snapshot is not an Exchange destination.
		return savedDest != null ? savedDest.getListAllUsersStatus()
				: super.getListAllUsersStatus();
	}

	@Override
	protected ListAllSitesStatus getListAllSitesStatus()
	{
		Office365ExchangeOnlineDestination savedDest = getSavedExchangeDestination();
		return savedDest != null ? savedDest.getListAllSitesStatus()
				: super.getListAllSitesStatus();
	}

	@Override
	protected void disablePanel() // onTaskStarted: the base's test-start hook
	{
		parentPanel.disablePanel(); // disableControls: JRestoreM365GwsSelectLocationPanel's panel disabler
	}
	
	@Override
	protected void enablePanel() // onTaskFinished: the base's test-end hook
	{
		parentPanel.enablePanel(); // enableControls: its panel enabler
	}

	@Override
	protected IAccessInfo resolveAccessInfo(IAccessInfo accessInfo) // checkAccessInfo: the base's validation hook
	{
		return testConnect(accessInfo);
	}
}
