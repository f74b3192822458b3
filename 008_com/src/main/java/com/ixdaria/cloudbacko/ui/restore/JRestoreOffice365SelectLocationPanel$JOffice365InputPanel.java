/*
 * Microsoft 365 destination input panel used when choosing a restore location, built on the
 * backup-set destination item panel. The constructor records the alternate-mode flag, loads the
 * existing destination or creates a new one, fills the fields, and keeps a clone as the saved copy
 * that resetDestination returns to. In alternate mode the credential fields start empty and a
 * connection test authenticates through the parent class. Otherwise the fields are filled from the
 * destination, and a connection test creates an Exchange manager whose domain is copied into
 * domain access info and into the user name field. Alternate user choices come from the user
 * lister, with one placeholder option when none are found.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.BackupSetTypeOption;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.Office365AccessInfo;
import com.ixdaria.afc.cloud.office365.Office365Constants;
import com.ixdaria.afc.cloud.office365.exchange.Constant.ListAllUsersStatus;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeOnlineManager;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.ListAllSitesStatus;
import com.ixdaria.cloudbacko.BackupSetWrapper;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.Office365DomainAccessInfo;
import com.ixdaria.cloudbacko.ui.backupsets.BackupSetsUi;
import com.ixdaria.cloudbacko.ui.backupsets.JBSetOffice365Panel$JBSetOffice365DestinationItemPanel;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;
import com.ixdaria.obx.core.backup.office365.Office365User;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination;

import java.awt.Color;
import java.util.ArrayList;

public class JRestoreOffice365SelectLocationPanel$JOffice365InputPanel extends JBSetOffice365Panel$JBSetOffice365DestinationItemPanel
{
	/**
	 * Copy taken once the destination is loaded; resetDestination restores from it and the
	 * list-all status getters read from it.
	 */
	private AbstractDestination savedDestination = null;
	/**
	 * Chooses the alternate-organization behaviour in testConnect, loadDestination and
	 * isAlternateOrganization.
	 */
	boolean alternateMode = false;
	final JRestoreOffice365SelectLocationPanel selectLocationPanel;

	public JRestoreOffice365SelectLocationPanel$JOffice365InputPanel(JRestoreOffice365SelectLocationPanel selectLocationPanel, MainController mainController, Color sectionColor, BackupSetWrapper currentWrapper, BackupSet set, String beforeLocationChange, boolean alternateMode)
	{
		// The true and null arguments are passed to the parent panel unchanged.
		super(mainController, sectionColor, currentWrapper, set, beforeLocationChange, true, null);
		this.selectLocationPanel = selectLocationPanel;

		// Must run before loadInitialDestination, because loadDestination reads alternateMode when
		// filling the fields.
		setAlternateMode(alternateMode);
		loadInitialDestination();
	}

	private void loadInitialDestination()
	{
		try
		{
			// Exceptions from loading or from the text update are only printed, leaving the panel
			// in whatever state it had reached.
			setupDestination();
			updateTexts();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void setupDestination()
	{
		AbstractDestination initDestination = getExistingDestination();
		// Falls back to a new destination when no existing one is found.
		currentDestination = initDestination != null ? initDestination : createDestination(null);

		loadDestination(currentDestination);
		refreshDisplay();
		// Taken after the fields are loaded; resetDestination compares against this copy and
		// restores from it.
		savedDestination = currentDestination.clone();

		// Marks the freshly loaded destination as unchanged.
		modified = false;
	}

	@Override
	public void updateTexts()
	{
		super.updateTexts();

		// The backup scope section stays hidden in this restore panel; it is hidden again after
		// each text update by the parent.
		jOffice365BackupScopePanel.setVisible(false);
	}

	public void setAlternateMode(boolean alternateMode)
	{
		this.alternateMode = alternateMode;
	}

	@Override
	protected Office365AccessInfo testConnect(IAccessInfo accessInfo)
	{
		// Make sure IAccessInfo is instance of Office365AccessInfo.
		if (!(accessInfo instanceof Office365AccessInfo)) throw new IllegalArgumentException("[JOffice365InputPanel.testConnect] accessInfo must be an instance of IAccessInfo.Exchange");

		Office365AccessInfo office365Info;
		office365Info = (Office365AccessInfo)accessInfo;
		// The same access info object is returned unless alternate mode replaces it with the
		// result of authenticate.
		if (alternateMode)
		{
			// Passes false and the access info's MFA flag to the parent's authenticate.
			office365Info = super.authenticate((Office365AccessInfo)accessInfo, false, Boolean.valueOf(office365Info.isMfaEnabled()));
		}
		else
		{
			ExchangeOnlineManager eom = createExchangeManager((Office365AccessInfo)accessInfo);
			// Only domain access info receives the manager's domain; other access info is returned
			// as given.
			if (office365Info instanceof Office365DomainAccessInfo)
			{
				String domain = eom.getDomain();
				((Office365DomainAccessInfo)office365Info).setDomain(domain);
				userNameField.setValue(domain);
			}
		}

		return office365Info;
	}

	@Override
	protected boolean isAlternateOrganization()
	{
		return alternateMode;
	}

	@Override
	protected boolean isEditable()
	{
		// Fields are reported as not editable in this panel.
		return false;
	}

	protected Office365ExchangeOnlineDestination getExchangeDestination()
	{
		// The cast expects the current destination to be an Exchange Online destination; any other
		// type throws ClassCastException.
		return (Office365ExchangeOnlineDestination)currentDestination;
	}

	protected void resetDestination()
	{
		// Restores from the saved copy only when the current destination differs from it, then
		// reloads the fields either way.
		if (!currentDestination.equals(savedDestination))
		{
			currentDestination = savedDestination.clone();
		}

		loadDestination(currentDestination);
		refreshDisplay();
	}

	protected BackupSetTypeOption[] getAlternateDestinations()
	{
		BackupSetTypeOption[] typeOptions = null;

		try
		{
			// With no user lister, the method returns the placeholder option.
			if (userLister != null)
			{
				ArrayList<Office365User> userList = userLister.getUsers();
				ArrayList<BackupSetTypeOption> typeOptionList = new ArrayList<BackupSetTypeOption>();

				if (userList != null && !userList.isEmpty())
				{
					for (Office365User user : userList)
					{
						// Each user becomes an option keyed by its path and labelled with its
						// display name.
						typeOptionList.add(new BackupSetTypeOption(user.getPath(), user.getDisplayName()));
					}
				}

				int userListSize = typeOptionList.size();
				if (userListSize > 0)
				{
					typeOptions = typeOptionList.toArray(new BackupSetTypeOption[userListSize]);
				}
			}
		}
		catch (Throwable throwable)
		{
		}

		// An empty list, a missing lister or any throwable while listing all end here with a
		// single placeholder option.
		if (typeOptions == null)
		{
			typeOptions = new BackupSetTypeOption[1];
			typeOptions[0] = new BackupSetTypeOption("NO_ALTERNATE_DEST_FOUND", Messages.bundle.getMessage("NO_USER_FOUND"));
		}

		return typeOptions;
	}

	protected Office365BackupMgr getBackup()
	{
		return backup;
	}

	@Override
	protected void loadDestination(AbstractDestination destination)
	{
		// A non-null destination is cast to the Exchange Online type; null leads to the
		// empty-field branch.
		Office365ExchangeOnlineDestination con = destination != null ? (Office365ExchangeOnlineDestination)destination : null;

		// The region list source is looked up on first use and then reused.
		if (regionSource == null)
		{
			regionSource = BackupSetsUi.getInstance();
		}

		// Stored credentials and region are shown only for the original organization; alternate
		// mode starts blank with the first region selected.
		if (con != null && !alternateMode)
		{
			userNameField.setValue(con.getUserName());
			passwordField.setValue(con.getAccountPassword());
			appPasswordField.setValue(con.getAppPassword());

			// Pre-select retrieved region information in region fetch field.
			Office365Constants.Region region = Office365Constants.Region.parse(con.getRegion());
			// The parsed region's enum name selects the matching entry in the region list.
			selectRegion(regionSource, region.name());
		}
		else
		{
			userNameField.setValue("");
			passwordField.setValue("");
			appPasswordField.setValue("");

			// Pre-select the first region.
			selectRegionIndex(regionSource, 0);
		}
		// The destination is passed on even when null, after the fields are filled.
		applyDestination(destination);
	}

	private Office365ExchangeOnlineDestination getOnlineDestination()
	{
		// Returns null when the saved copy is absent or is not an Exchange Online destination, so
		// both status getters fall back to the parent.
		return savedDestination instanceof Office365ExchangeOnlineDestination ? (Office365ExchangeOnlineDestination)savedDestination : null;
	}

	@Override
	protected ListAllUsersStatus getListAllUsersStatus()
	{
		Office365ExchangeOnlineDestination online = getOnlineDestination();
		return online != null ? online.getListAllUsersStatus() : super.getListAllUsersStatus();
	}

	@Override
	protected ListAllSitesStatus getListAllSitesStatus()
	{
		Office365ExchangeOnlineDestination online = getOnlineDestination();
		return online != null ? online.getListAllSitesStatus() : super.getListAllSitesStatus();
	}

	@Override
	protected IAccessInfo resolveAccessInfo(IAccessInfo accessInfo)
	{
		// Resolving access info runs the same connection test as testConnect.
		return testConnect(accessInfo);
	}

}
