package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.afc.cloud.CloudConnection;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.office365.Office365Constants;
import com.ixdaria.afc.cloud.office365.exchange.Constant.ListAllUsersStatus;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeOnlineManager;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.ListAllSitesStatus;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UIAccessInfo;
import com.ixdaria.cloudbacko.ui.backupsets.Office365DestinationInputPanel;
import com.ixdaria.cloudbacko.ui.backupsets.RegionChoices;
import com.ixdaria.backup.cmd.FilterCallback;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;
import com.ixdaria.obx.core.backup.office365.CloudNode; // Office365Item = built CloudNode (S36 ruling)
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination;

import java.awt.Color;
import java.util.ArrayList;

/**
 * Input panel for the Microsoft 365 destination used by a restore.
 */
@SuppressWarnings("serial")
public class Office365ExchangeDestinationPanel extends Office365DestinationInputPanel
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
			MainController host, Color accentColor, FilterCallback filterCallback,
			BackupSet backupSet, String destID, boolean isRestore)
	{
		super(host, accentColor, filterCallback, backupSet, destID, true, null);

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
			initUI();
		}
		catch (Exception ex)
		{
			// Load or UI failures are only printed, so the panel may be left partly initialized.
			ex.printStackTrace();
		}
	}

	private void loadDestination()
	{
		AbstractDestination gwsDestination = getExistingDestination();
		destination = (gwsDestination != null) ? gwsDestination : createDestination(null);
		showDestination(destination);
		updateState();
		// A copy is taken after showDestination and updateState, so later edits to destination
		// leave the snapshot untouched.
		savedDestination = destination.clone();
		changed = false;
	}

	@Override
	public void initUI()
	{
		super.initUI();
		advancedPanel.setVisible(false);
	}

	public void setRestoreMode(boolean restoreMode)
	{
		this.restoreMode = restoreMode;
	}


	@Override
	protected CloudConnection testConnection(IAccessInfo accessInfo)
	{
		// Any IAccessInfo that is not a CloudConnection is rejected before any network work.
		if (!(accessInfo instanceof CloudConnection))
		{
			throw new IllegalArgumentException("[JOffice365InputPanel.testConnect] accessInfo must be an instance of IAccessInfo.Exchange");
		}

		CloudConnection cloudConn = (CloudConnection) accessInfo;

		ExchangeOnlineManager exchangeMgr = null;
		// In restore mode this returns the verification result early and never creates an Exchange
		// manager or reads the login email.
		if (restoreMode)
		{
			boolean isExchange = cloudConn.isExchange();
			return super.verifyConnection(cloudConn, false, isExchange);
		}
		else
		{
			exchangeMgr = createExchangeManager(cloudConn);
		}

		// This is reached only outside restore mode, so exchangeMgr has been assigned.
		if (cloudConn instanceof UIAccessInfo)
		{
			String email = exchangeMgr.getLoginEmail();
			((UIAccessInfo) cloudConn).setEmail(email);
			userNameField.setFieldText(email);
		}

		return cloudConn;
	}

	@Override
	protected boolean isRestoreMode()
	{
		return restoreMode;
	}

	@Override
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
		showDestination(destination);
		updateState();
	}

	protected OptionItem[] getAlternateDestinations()
	{
		OptionItem[] options = null;
		try
		{
			if (alternateSource != null)
			{
				ArrayList<CloudNode> list = alternateSource.listUsers();

				ArrayList<OptionItem> alternateDestList = new ArrayList<OptionItem>();

				if (list != null && !list.isEmpty())
				{
					for (CloudNode node : list)
					{
						alternateDestList.add(
								new OptionItem(node.getPath(), node.getDisplayName()));
					}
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
		return backupMgr;
	}

	/**
	 * Display data for the specified destination.
	 */
	@Override
	protected void showDestination(AbstractDestination ad)
	{
		Office365ExchangeOnlineDestination gwsDestination = (ad != null)
				? (Office365ExchangeOnlineDestination) ad : null;

		if (regionChoices == null)
		{
			regionChoices = RegionChoices.create();
		}

		// In restore mode the credentials are never shown; all fields are cleared and the first
		// region is selected.
		if (gwsDestination != null && !restoreMode)
		{
			// User name
			userNameField.setFieldText(gwsDestination.getUserName());

			// Account password
			passwordField.setPasswordText(gwsDestination.getAccountPassword());

			// App password
			appPasswordField.setPasswordText(gwsDestination.getAppPassword());

			// Region
			Office365Constants.Region region = Office365Constants.Region
					.parse(gwsDestination.getRegion());

			selectRegionByName(regionChoices, region.name());
		}
		else
		{
			userNameField.setFieldText("");

			// Account password
			passwordField.setPasswordText("");

			// App password
			appPasswordField.setPasswordText("");

			selectRegionByIndex(regionChoices, 0);
		}

		updateDestinationFields(ad);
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
	protected void onTaskStarted()
	{
		parentPanel.disableControls();
	}
	
	@Override
	protected void onTaskFinished()
	{
		parentPanel.enableControls();
	}

	@Override
	protected IAccessInfo checkAccessInfo(IAccessInfo accessInfo)
	{
		return testConnection(accessInfo);
	}
}
