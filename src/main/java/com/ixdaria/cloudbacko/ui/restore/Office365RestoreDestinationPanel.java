package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.LabeledValue; // the choice arrays of JRestoreM365GwsSelectLocationPanel hold LabeledValue entries
import com.ixdaria.afc.OptionItem;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption.SelectedOption;
import com.ixdaria.cloudbacko.BackupSetWrapper; // FilterCallback: the base panel takes the set wrapper (twin JRestoreSelectLocationPanel passes a new one)
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.profile.RestoreSet$SourceType;
import com.ixdaria.obx.core.restore.file.RestoreLocation.Office365SharePointOnline;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.ArrayList;

import javax.swing.DefaultComboBoxModel;

/**
 * Destination step of a Microsoft 365 restore, which turns the Teams, email and Sites selections
 * into the choices the user is offered.
 */
@SuppressWarnings("serial")
public class Office365RestoreDestinationPanel
		extends JRestoreM365GwsSelectLocationPanel
{
	private boolean teamsSelected;
	private boolean emailSelected;
	private boolean sitesSelected;
	private boolean oneDriveEnabled;
	/**
	 * Whether the Office 365 access of the set was already verified for this page. No one sets it
	 * yet, so it stays false and the wizard runs its access check every time.
	 */
	private boolean accessVerified = false;

	public boolean isAccessVerified()
	{
		return accessVerified;
	}

	public void setAccessVerified(boolean accessVerified)
	{
		this.accessVerified = accessVerified;
	}
	private Office365ExchangeDestinationPanel panel2 = null;
	private OptionItem[] modeOptions;

	/**
	 * This initializer runs after the superclass constructor, so getDestinationLabel must not rely
	 * on fields this class sets in its own constructor.
	 */
	private final LabeledValue[] destinationOptions =
			new LabeledValue[] { new LabeledValue(JRestoreM365GwsSelectLocationPanel.DestinationOptions.LOCAL,
					this.getDestinationLabel(JRestoreM365GwsSelectLocationPanel.DestinationOptions.LOCAL)) };

	public Office365RestoreDestinationPanel(MainController host, Color accentColor,
			RestoreOption restoreOption, boolean teams, boolean email,
			boolean sites, boolean onDrive)
	{
		super(host, accentColor, restoreOption);
		this.teamsSelected = teams;
		this.emailSelected = email;
		this.sitesSelected = sites;
		this.oneDriveEnabled = onDrive;

		// Called only after the selection flags are set, because the overridden hooks read them.
		refreshView();
	}

	@Override
	protected String getMethodLabel(
			MethodOptions methodOption)
	{
		if (MethodOptions.TO_CLOUD == methodOption)
		{
			return ObxResources.resources.getMessage(
					"RESTORE_ITEMS_TO_MICROSOFT_365");
		}
		else if (MethodOptions.TO_ARCHIVE_DEST == methodOption)
		{
			return ObxResources.resources.getMessage(
					"SAVE_ARCHIVE_FILES_TO_A_DESTINATION");
		}

		return null;
	}

	@Override
	protected String getDestinationLabel(DestinationOptions destSelection)
	{
		if (DestinationOptions.LOCAL == destSelection)
		{
			return ObxResources.resources.getMessage("LOCAL_DESTINATION");
		}
		else if (DestinationOptions.ORIGINAL_ORG == destSelection)
		{
			return ObxResources.resources.getMessage(
					"ONE_DRIVE_UNDER_ORIGINAL_M365_ORGANIZATION");
		}
		else if (DestinationOptions.ALTERNATE_ORG == destSelection)
		{
			return ObxResources.resources.getMessage(
					"ONE_DRIVE_UNDER_ALTERNATE_M365_ORGANIZATION");
		}
		return null;
	}

	@Override
	protected boolean shouldShowVersionOptions()
	{
		// Version options appear only when Sites are part of the selection.
		return sitesSelected;
	}

	@Override
	public void updateTexts()
	{
		super.updateTexts();

		notificationRadio.setText(ObxResources.resources.getMessage(
				"ONEDRIVE_LOCATION"));
		teamsChatCheckbox.setText(ObxResources.resources.getMessage("SEND_NOTIFICATION_MSG_TO_TEAMS"));

		// The first entry, MERGE_IF_EXIST, is the fallback key that updateControls returns when
		// nothing is selected, so its position matters.
		modeOptions = new OptionItem[] {
				new OptionItem(
						Office365SharePointOnline.UserOptions.Mode.MERGE_IF_EXIST.name(),
						ObxResources.resources.getMessage("OVERWRITE_WHEN_EXIST")),
				new OptionItem(
						Office365SharePointOnline.UserOptions.Mode.SKIP_IF_EXIST.name(),
						ObxResources.resources.getMessage("SKIP_WHEN_EXIST")) };

		modeCombo.setModel(new DefaultComboBoxModel<OptionItem>(modeOptions));
	}

	@Override
	protected ArrayList<String> getWarnings()
	{
		ArrayList<String> warnings = new ArrayList<String>();

		if (teamsSelected)
		{
			warnings.add(ObxResources.resources.getMessage(
					"MS365_DATA_EXPORTING_MSG_TEAMS"));
		}

		if (emailSelected)
		{
			warnings.add(ObxResources.resources.getMessage(
					"MS365_DATA_EXPORTING_MSG_EMAIL"));
		}

		if (sitesSelected)
		{
			warnings.add(ObxResources.resources.getMessage(
					"MS365_DATA_EXPORTING_MSG_SITE"));
		}

		return warnings;
	}

	@Override
	protected void resetSelection()
	{
		// The original location is only offered when the restore set check passes.
		boolean canRestoreToOriginalLocation = true;

		// Any exception from verify hides the original location; the exception itself is
		// discarded.
		try
		{
			restoreOption.getRestoreSet().checkBackupJobVersion(); // verify = the raw-only data check (twin JRestoreOffice365SelectLocationPanel: checkDataNotSupportRawRestoreOnly = checkBackupJobVersion)
		}
		catch (Exception e)
		{
			canRestoreToOriginalLocation = false;
		}

		Office365ExchangeOnlineDestination gwsDestination = restoreOption
				.getBackupSet().getOffice365ExchangeOnlineDestination();

		boolean allowAlternateLocation = gwsDestination != null
				&& gwsDestination.isRestoreAlternateLocationSupported() ? true
						: false;

		// Offer the alternate organization when the destination supports it or folders are selected.
		alternateOrgRadio.setVisible(allowAlternateLocation || updateAdvancedOptions());

		// The notification radio is selected even though it is hidden.
		notificationRadio.setVisible(false);
		notificationRadio.setSelected(true);

		// Default to the original location when it is available, otherwise to an alternate login.
		if (canRestoreToOriginalLocation)
		{
			originalTypeRadio.setSelected(true);
		}
		else
		{
			// Without the original location the alternate organization is hidden too, overriding
			// the visibility set above.
			originalTypeRadio.setVisible(false);
			alternateOrgRadio.setVisible(false);
			alternateLoginRadio.setSelected(true);
		}

		allVersionsRadio.setSelected(true);
		// This model is replaced by one of the branches below, so it never remains in effect.
		destinationCombo.setModel(
				new DefaultComboBoxModel<>(localDestinationChoices));

		// For Sites or Folders, or without alternate location support, only the local
		// destination is available.
		if ((selectedOption == SelectedOption.Sites || selectedOption == SelectedOption.Folders)
				|| !allowAlternateLocation)
		{
			destinationCombo.setModel(
					new DefaultComboBoxModel<>(destinationOptions));
		}
		else
		{
			if (canRestoreToOriginalLocation)
			{
				destinationCombo.setModel(
						new DefaultComboBoxModel<>(destinationChoices));
			}
			else
			{
				destinationCombo.setModel(
						new DefaultComboBoxModel<>(alternateDestinationChoices));
			}
		}

		// With Teams selected for Groups or Users, the second method is preselected.
		if (selectedOption == SelectedOption.Groups && teamsSelected
				&& canRestoreToOriginalLocation)
		{
			methodCombo.setModel(
					new DefaultComboBoxModel<LabeledValue>(methodChoices));
			// Index 1 of methodChoices is the second method; this assumes the array has at least
			// two entries.
			methodCombo.getModel().setSelectedItem(methodChoices[1]);
		}
		else if (selectedOption == SelectedOption.Users && teamsSelected)
		{
			methodCombo.setModel(
					new DefaultComboBoxModel<LabeledValue>(methodChoices));
			methodCombo.getModel().setSelectedItem(methodChoices[1]);
		}
		else
		{
			methodCombo.setModel(
					new DefaultComboBoxModel<LabeledValue>(methodChoices));

			updateMethodVisibility(MethodOptions.TO_CLOUD);
		}
	}

	private boolean updateAdvancedOptions()
	{
		return selectedOption == SelectedOption.Folders;
	}

	/**
	 * With Teams selected, restoring to the cloud shows a warning instead of updating the method.
	 * 
	 * @param methodOption  selected method option
	 */
	@Override
	protected void updateMethodVisibility(MethodOptions methodOption)
	{
		// Teams data cannot go directly to the cloud, so instead of changing the layout this shows
		// an asynchronous prompt that can switch the method to index 1.
		if (teamsSelected && (methodOption == MethodOptions.TO_CLOUD))
		{
			if (selectedOption == SelectedOption.Users)
			{
				getSelectedDestination();
			}
			else
			{
				initComponents();
			}
		}
		else
		{
			super.updateMethodVisibility(methodOption);
		}
	}

	// The mode container is shown only for users, groups and site collections.
	@Override
	protected void onLayoutChanged()
	{
		// Nothing here hides the container, so it stays visible once shown until other code hides
		// it.
		if (advancedShown && getSelectedMethod() != MethodOptions.TO_ARCHIVE_DEST)
		{
			RestoreSet$SourceType srcType = restoreOption.restoreSet.getSourceType();
			if (srcType == RestoreSet$SourceType.USERS || srcType == RestoreSet$SourceType.GROUPS
					|| srcType == RestoreSet$SourceType.SITE_COLLECTIONS)
			{
				modeContainer.setVisible(true);
			}
		}
	}

	@Override
	protected void refreshAlternateSection()
	{
		setPanelEnabled(true);
		// The child panel is forced into restore mode, and its edits are discarded only when the
		// mode actually flips.
		if (panel2 != null)
		{
			// Turn on restore mode in case we display from this dialog
			boolean restoreMode = true;

			if (panel2.restoreMode != restoreMode)
			{
				panel2.setRestoreMode(restoreMode);
				panel2.resetDestination();
			}
		}

		// panel2 is non-null here because setPanelEnabled creates it on first use.
		optionsContainer.add(panel2, BorderLayout.CENTER);

		optionsContainer.setVisible(true);
	}

	@Override
	protected void setPanelEnabled(boolean enabled)
	{
		// The backup set is cloned on every call, but it is only used the first time, when the
		// child panel is created.
		BackupSet backupSet = restoreOption.getBackupSet().clone();

		if (panel2 == null)
		{
			BackupSetWrapper filterCb = new BackupSetWrapper();

			panel2 = new Office365ExchangeDestinationPanel(this, this.host,
					this.accentColor, filterCb, backupSet,
					restoreOption.getDestinationId(), true);
		}
	}

	public String updateControls()
	{
		Object objChoice = modeCombo.getSelectedItem();
		return objChoice instanceof OptionItem ? ((OptionItem) objChoice).getKey()
				: modeOptions[0].getKey();
	}

	public Office365ExchangeDestinationHolder refreshDestinationState()
			throws Exception
	{
		// Despite the argument, this only makes sure the child panel exists; it does not change
		// enablement.
		setPanelEnabled(false);

		if (panel2 != null)
		{
			panel2.setRestoreMode(isAlternateLoginSelected()); // isRestoreModeSelected: the alternate-login radio (fresh credentials of another organisation)
			if (!isAlternateLoginSelected())
			{
				panel2.resetDestination();
			}
			// The child panel stays disabled while input is validated, and the finally block
			// re-enables it on every exit path, including exceptions.
			panel2.setEnabled(false);

			try
			{
				// A null result means validation failed or there is no child panel.
				if (!panel2.saveSettings()) // validateInput: the base's validate-and-build (false = user must still act)
				{
					return null;
				}

				return new Office365ExchangeDestinationHolder(panel2);
			}
			finally
			{
				panel2.setEnabled(true);
			}
		}

		return null;
	}

	/**
	 * The email and Sites selections are not compared, so a change to them alone does not count as
	 * a change.
	 */
	public boolean hasChanged(RestoreOption option, boolean teams, boolean oneDrive)
	{
		return (this.teamsSelected != teams)
				|| (this.oneDriveEnabled != oneDrive
						|| this.selectedOption != option.selectedOption);
	}

	/**
	 * Tells the user that sharing is not enabled on the Microsoft 365 organization, so the
	 * selected site / mailbox shares cannot be restored (the wizard stays on this page), and
	 * clears the shares choice.
	 */
	public void showSharesNotEnabled()
	{
		RestoreLocationSectionPanel mw = new RestoreLocationSectionPanel(this, host);
		mw.showMessage(0, "Sharing is not enabled for this Microsoft 365 organization. The shared items cannot be restored.", true);
		jSharedCheckBox.setSelected(false);
		siteSharesSelected = false;
		emailSharesSelected = false;
	}

	protected void toggleAdvancedOptions()
	{
		RestoreLocationSectionPanel mw = new RestoreLocationSectionPanel(this, host);
		mw.showMessage(2, ObxResources.resources.getMessage(
				"UNABLE_TO_SEND_NOTIFICATION"), true);
		if (mw.isYes()) // isConfirmed -> ConfirmDialogPanel.isYes (OK pressed)
		{
			teamsChatCheckbox.setSelected(false);
			emailRecipientsField.setVisible(false);
			emailCheckbox.setSelected(false);
		}
	}

	private void getSelectedDestination()
	{
		// The dialog runs on a new thread rather than the Swing event thread, and the combo
		// selection is also changed from that thread.
		new Thread(() ->
		{
			RestoreLocationSectionPanel mw1 = new RestoreLocationSectionPanel(this, host);
			String msgContext = ObxResources.resources.getMessage(
					"MS_TEAMS_CHAT_CANNOT_BE_RESTORED_TO_MS365_DIRECTLY")
					+ "\n\n"
					+ ObxResources.resources.getMessage("ALLOW_SAVING_EXPORTED_ITEMS_AS_ARCHIVE_FILES_ONLY")
					+ "\n\n1. "
					+ ObxResources.resources.getMessage(
							"MS365_DATA_EXPORTING_MSG_TEAMS")
					+ "\n2. " + ObxResources.resources.getMessage(
							"MS365_DATA_EXPORTING_MSG_EMAIL")
					+ "\n3. " + ObxResources.resources.getMessage(
							"MS365_DATA_EXPORTING_MSG_SITE") + "\n";
			mw1.showMessage(2, msgContext, true);
			if (mw1.isYes()) // isConfirmed -> ConfirmDialogPanel.isYes (OK pressed)
			{
				methodCombo.getModel().setSelectedItem(methodChoices[1]);
			}
		}).start();
	}

	private void initComponents()
	{
		new Thread(() ->
		{
			RestoreLocationSectionPanel mw1 = new RestoreLocationSectionPanel(
					this, host);

			String msgContext = ObxResources.resources.getMessage(
					"MS_TEAMS_CHANNEL_CANNOT_BE_RESTORED_TO_EXISTING_GROUP")
					+ "\n\n"
					+ ObxResources.resources.getMessage("IMPORT_GROUP_WITH_TEAMS_CHANNELS_TO_NEW_GROUP");
			mw1.showMessage(2, msgContext, true);
			if (mw1.isYes()) // isConfirmed -> ConfirmDialogPanel.isYes (OK pressed)
			{
				methodCombo.getModel().setSelectedItem(methodChoices[1]);
			}
		}).start();
	}
}
