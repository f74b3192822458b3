/*
 * Lays out and drives a Swing panel where the user picks where backed-up Office 365 items are
 * restored: directly into Microsoft 365, or as exported archive files to a local or OneDrive
 * destination, plus notifications, version history and advanced options. The constructor runs
 * buildComponents, then applyInitialState, then refreshTexts, in that order, because the defaults
 * and texts need the components to exist first. Selection changes flow from the combo and radio
 * listeners through updateForMethod to updateLocationVisibility and then updatePanelVisibility,
 * each of which re-reads the combos to decide which sub-panels are shown. The public is... and
 * get... methods read the same combo and radio state, and buildDestinationConfig and
 * createRestoreProfile turn it into restore settings for the caller.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.BackupSetTypeOption;
import com.ixdaria.afc.VersionItem;
import com.ixdaria.afc.uicomponent.JIxdariaCheckBox;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaRadioButton;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLink;
import com.ixdaria.afc.util.EmailUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.ListItem;
import com.ixdaria.cloudbacko.BackupSetWrapper;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption.SelectedOption;
import com.ixdaria.cloudbacko.uicomponent.JAdvancedConfirmPanel;
import com.ixdaria.cloudbacko.uicomponent.JEncryptingKeyRequestPanel;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel;
import com.ixdaria.obx.core.messages.Messages;
import com.ixdaria.obx.core.profile.RestoreProfile;
import com.ixdaria.obx.core.profile.RestoreSet$SourceType;
import com.ixdaria.obx.core.restore.file.RestoreLocation.Office365SharePointOnline.UserOptions.Mode;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class JRestoreOffice365SelectLocationPanel extends JPanel implements RestorePanel
{

	private final MainController context;
	/**
	 * Starts as the interface colour but is overwritten by the constructor argument before any
	 * component is built.
	 */
	Color sectionColor = RESTORE_SECTION_COLOR;
	private RestoreOption restoreOption;
	/**
	 * hasTeams, hasEmail and hasSite each add one export notice line in refreshTexts, and hasTeams
	 * also triggers the Teams warnings in updateForMethod.
	 */
	private boolean hasTeams;
	private boolean hasEmail;
	private boolean showVersions;
	private boolean hasSite;
	/**
	 * Captured once from restoreOption at construction; isOptionChanged compares it against a
	 * fresh option to tell whether this panel's setup still matches.
	 */
	private SelectedOption selectedOption;
	private static final javax.swing.Icon infoTypeIcon = new ImageIcon(JRestoreOffice365SelectLocationPanel.class.getResource("/images/msgtype_info_16.png"));
	/**
	 * Toggled by toggleAdvanced; it controls the SharePoint mode panel, the checksum box and the
	 * link text.
	 */
	private boolean advancedVisible = false;

	/**
	 * Created lazily by ensureAlternatePanel and reused afterwards; it stays null when the backup
	 * set type does not match the Exchange Online string.
	 */
	private JRestoreOffice365SelectLocationPanel$JOffice365InputPanel alternateDestPanel = null;
	private boolean restoreNew = false;
	/**
	 * Rebuilt on every refreshTexts call so the labels follow the current language; getModeKey
	 * falls back to element 0.
	 */
	private BackupSetTypeOption[] modeOptions;

	/**
	 * Index 0 is TO_MS365 and index 1 is TO_ARCHIVE_DEST; the code elsewhere selects
	 * methodOptions[1] to switch to archive.
	 */
	private final VersionItem[] methodOptions = new VersionItem[] {
		new VersionItem(JRestoreOffice365SelectLocationPanel$MethodOptions.TO_MS365, JRestoreOffice365SelectLocationPanel$MethodOptions.TO_MS365.getLabel()),
		new VersionItem(JRestoreOffice365SelectLocationPanel$MethodOptions.TO_ARCHIVE_DEST, JRestoreOffice365SelectLocationPanel$MethodOptions.TO_ARCHIVE_DEST.getLabel())
	};

	/**
	 * Full destination list, used only when MS365 restore is possible and the option is neither
	 * Sites nor Folders.
	 */
	private final VersionItem[] allDestinations = new VersionItem[] {
		new VersionItem(JRestoreOffice365SelectLocationPanel$DestinationOptions.LOCAL, JRestoreOffice365SelectLocationPanel$DestinationOptions.LOCAL.getLabel()),
		new VersionItem(JRestoreOffice365SelectLocationPanel$DestinationOptions.ORIGINAL_ORG, JRestoreOffice365SelectLocationPanel$DestinationOptions.ORIGINAL_ORG.getLabel()),
		new VersionItem(JRestoreOffice365SelectLocationPanel$DestinationOptions.ALTERNATE_ORG, JRestoreOffice365SelectLocationPanel$DestinationOptions.ALTERNATE_ORG.getLabel())
	};

	/**
	 * Same as allDestinations without ORIGINAL_ORG, used when the data cannot go back to MS365
	 * directly.
	 */
	private final VersionItem[] altDestinations = new VersionItem[] {
		new VersionItem(JRestoreOffice365SelectLocationPanel$DestinationOptions.LOCAL, JRestoreOffice365SelectLocationPanel$DestinationOptions.LOCAL.getLabel()),
		new VersionItem(JRestoreOffice365SelectLocationPanel$DestinationOptions.ALTERNATE_ORG, JRestoreOffice365SelectLocationPanel$DestinationOptions.ALTERNATE_ORG.getLabel())
	};

	private final VersionItem[] localOnlyDestinations = new VersionItem[] {
		new VersionItem(JRestoreOffice365SelectLocationPanel$DestinationOptions.LOCAL, JRestoreOffice365SelectLocationPanel$DestinationOptions.LOCAL.getLabel())
	};

	/**
	 * Holds only LOCAL, like localOnlyDestinations; initSelectionDefaults installs it and then
	 * immediately replaces it with the list its conditions pick.
	 */
	private final VersionItem[] initialDestinations = new VersionItem[] {
		new VersionItem(JRestoreOffice365SelectLocationPanel$DestinationOptions.LOCAL, JRestoreOffice365SelectLocationPanel$DestinationOptions.LOCAL.getLabel())
	};

	private JIxdariaTextLink showAdvancedLink;
	private JPanel jAdvancedOptionPanel;
	private JIxdariaRadioButton alternateLoginButton;
	private JIxdariaRadioButton alternateUnderOrgButton;
	private JPanel jAlternateOffice365DestInputPanel;
	private JIxdariaTextLabel archiveInfoIconLabel;
	private JIxdariaTextLabel archiveInfoLabel;
	private JPanel jArchiveDestInfoPanel;
	private JPanel jArchiveLocationSelectionPanel;
	private JFixedWidthPanel fixedWidthPanel;
	private JPanel jDestinationComboBoxPanel;
	private JPanel jDestinationLocationPanel;
	private JPanel jDestinationPanel;
	private JIxdariaComboBox destinationCombo;
	private JIxdariaTextLabel restoreLocationLabel;
	private JPanel jLocationSelectionPanel;
	private JIxdariaScrollPane scrollPane;
	private JIxdariaScrollablePanel scrollablePanel;
	private JPanel jMS365LocationSelectionPanel;
	private JIxdariaComboBox methodCombo;
	private JPanel jOneDriveInfoPanel;
	private JPanel jOneDriveLocationPanel;
	private JIxdariaRadioButton oneDriveRadio;
	private JPanel jOptionsPanel;
	private JIxdariaRadioButton originalTypeRadio;
	private JIxdariaRadioButton allVersionsRadio;
	private JIxdariaRadioButton latestVersionRadio;
	private JPanel jRestoreLocationPanel;
	private JPanel jRestoreLocationSelectionPanel;
	private JIxdariaTextLabel notificationLabel;
	private JPanel jRestoreMethodPanel;
	private JIxdariaTextLabel restoreMethodLabel;
	private JPanel jRestoreVersionSelectionPanel;
	private JPanel jRestoreVersionsPanel;
	private JIxdariaTextLabel versionHistoryLabel;
	private JSectionTitleLabel sectionTitleLabel;
	private JPanel jSelectionComboBoxPanel;
	private JIxdariaCheckBox emailNotifyCheck;
	private JIxdariaCheckBox teamsNotifyCheck;
	private JIxdariaComboBox modeCombo;
	private JIxdariaTextLabel modeLabel;
	private JPanel jSharePointModePanel;
	private JPanel jSharePointOptionPanel;
	private JIxdariaTextField emailField;
	private JIxdariaCheckBox checksumCheck;
	private ButtonGroup restoreToArchiveButtonGroup;
	private ButtonGroup restoreToMS365ButtonGroup;
	private ButtonGroup restoreVersionsButtonGroup;

	/**
	 * hasTeams, hasEmail, showVersions and hasSite are fixed for the life of the panel; only texts
	 * and selections change afterwards.
	 */
	public JRestoreOffice365SelectLocationPanel(final MainController context, final Color sectionColor, final RestoreOption restoreOption, final boolean hasTeams,
												final boolean hasEmail, final boolean showVersions, final boolean hasSite)
	{
		this.context = context;
		this.sectionColor = sectionColor;
		this.restoreOption = restoreOption;
		this.hasTeams = hasTeams;
		this.hasEmail = hasEmail;
		this.showVersions = showVersions;
		this.hasSite = hasSite;
		this.selectedOption = restoreOption.selectedOption;

		initPanel();
	}

	/**
	 * Any exception from the three steps is printed and swallowed, so the constructor still
	 * returns and a failure part-way leaves only the earlier steps applied.
	 */
	private void initPanel()
	{
		try
		{
			buildComponents();
			applyInitialState();
			refreshTexts();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Runs before refreshTexts, so the method combo already has a selection when refreshTexts
	 * reads it. updateAdvancedVisibility here starts with advancedVisible false, hiding the
	 * SharePoint panel and the checksum box.
	 */
	private void applyInitialState()
	{
		initSelectionDefaults();
		// Configure panels
		jOneDriveInfoPanel.setVisible(false);
		emailField.setVisible(false);
		// Apply colors
		sectionTitleLabel.setForeground(sectionColor);
		showAdvancedLink.setTextColor(sectionColor);
		updateAdvancedVisibility();
		// Set versions panel
		jRestoreVersionsPanel.setVisible(showVersions);

	}

	/**
	 * Reapplies every localized text and rebuilds the mode combo model; the notification label and
	 * info panel depend on the method selected at the time of the call.
	 */
	@Override
	public void refreshTexts()
	{
		// Titles
		sectionTitleLabel.setText(Messages.getMessage("CHOOSE_WHERE_TO_BE_RESTORED_TO_TITLE", Messages.getMessage("ITEMS")));
		restoreMethodLabel.setText(Messages.getMessage("RESTORE_METHOD"));
		restoreLocationLabel.setText(Messages.getMessage("RESTORE_LOCATION"));

		// Dynamic notification based on selected option
		JRestoreOffice365SelectLocationPanel$MethodOptions selected = getSelectedMethod();
		// Mirrors the label logic in updateForMethod; when no method is selected (null) the label
		// keeps its previous text.
		if (selected == JRestoreOffice365SelectLocationPanel$MethodOptions.TO_ARCHIVE_DEST)
		{
			notificationLabel.setText(Messages.getMessage("NOTIFICATION"));
		}
		else if (selected == JRestoreOffice365SelectLocationPanel$MethodOptions.TO_MS365)
		{
			notificationLabel.setText(Messages.getMessage("RESTORE_LOCATION"));
		}

		// For any selectedOption other than the four listed, restoreType stays null and is passed
		// into the two messages as is.
		String restoreType = null;
		if (selectedOption == SelectedOption.Users)
		{
			restoreType = Messages.getMessage("USER");
		}
		else if (selectedOption == SelectedOption.Groups)
		{
			restoreType = Messages.getMessage("TEAM");
		}
		else if (selectedOption == SelectedOption.Sites)
		{
			restoreType = Messages.getMessage("SITE");
		}
		else if (selectedOption == SelectedOption.Folders)
		{
			restoreType = Messages.getMessage("PUBLIC_FOLDER");
		}

		originalTypeRadio.setText(Messages.getMessage("ORIGINAL_RESTORE_TYPE", restoreType));
		alternateUnderOrgButton.setText(Messages.getMessage("ALTERNATE_UNDER_ORIGINAL_M365_ORGANIZATION", restoreType));
		alternateLoginButton.setText(Messages.getMessage("ALTERNATE_LOGIN_ACCOUNT"));
		oneDriveRadio.setText(Messages.getMessage("ONEDRIVE_LOCATION"));

		// Pre-fills the notification address with the selected user's email followed by a comma.
		if (selectedOption == SelectedOption.Users) {
			ListItem selectedItem = (ListItem) restoreOption.getSelectedItem();
			emailField.setFieldText(selectedItem.getEmailAddress() + ",");
		}

		emailNotifyCheck.setText(Messages.getMessage("SEND_NOTIFICATION_MSG_TO_EMAIL"));
		teamsNotifyCheck.setText(Messages.getMessage("SEND_NOTIFICATION_MSG_TO_TEAMS"));
		modeLabel.setText(Messages.getMessage("MODE"));
		checksumCheck.setText(Messages.getMessage("VERIFY_IN_FILE_DELTA_CHECKSUM_DURING_RESTORE"));


		String advancedText = advancedVisible ? Messages.getMessage("HIDE_ADVANCED_OPTION") : Messages.getMessage("SHOW_ADVANCED_OPTION");
		showAdvancedLink.setLinkText(advancedText);

		versionHistoryLabel.setText(Messages.getMessage("VERSION_HISTORY"));
		allVersionsRadio.setText(Messages.getMessage("RESTORE_ALL_VERSIONS"));
		latestVersionRadio.setText(Messages.getMessage("RESTORE_LATEST_VERSION_ONLY"));

		// Builds one notice line per content kind present; for example, with Teams and email but
		// no site the label becomes "<html>teamsMsg<br/>emailMsg</html>".
		List<String> infos = new ArrayList<>();
		if (hasTeams)
		{
			infos.add(Messages.getMessage("MS365_DATA_EXPORTING_MSG_TEAMS"));
		}

		if (hasEmail)
		{
			infos.add(Messages.getMessage("MS365_DATA_EXPORTING_MSG_EMAIL"));
		}

		if (hasSite)
		{
			infos.add(Messages.getMessage("MS365_DATA_EXPORTING_MSG_SITE"));
		}

		if (infos.size() > 0)
		{
			StringBuilder sb = new StringBuilder();
			sb.append("<html>");
			for (int idx = 0; idx < infos.size(); idx++)
			{
				if (idx > 0)
				{
					sb.append("<br/>");
				}
				sb.append(infos.get(idx));
			}
			sb.append("</html>");

			archiveInfoLabel.setText(sb.toString());
			// The notices are shown only while the archive method is selected; updateForMethod
			// repeats this check on later method changes.
			jArchiveDestInfoPanel.setVisible(selected == JRestoreOffice365SelectLocationPanel$MethodOptions.TO_ARCHIVE_DEST);
		}
		else
		{
			jArchiveDestInfoPanel.setVisible(false);
		}

		modeOptions = new BackupSetTypeOption[]{
			new BackupSetTypeOption(Mode.MERGE_IF_EXIST.name(), Messages.getMessage("OVERWRITE_WHEN_EXIST")),
			new BackupSetTypeOption(Mode.SKIP_IF_EXIST.name(), Messages.getMessage("SKIP_WHEN_EXIST"))
		};

		// Replacing the model resets the mode selection to its first entry, MERGE_IF_EXIST.
		modeCombo.setModel(new DefaultComboBoxModel<>(modeOptions));
	}

	/**
	 * Decides which choices are offered and which are preselected, based on whether the data can
	 * be restored to MS365, whether the Exchange destination allows alternate restore, and the
	 * selected option.
	 */
	private void initSelectionDefaults()
	{
		boolean useMS365 = true;

		try
		{
			// If this check throws for any reason, useMS365 becomes false and the panel offers
			// only alternate-login restore and destinations without ORIGINAL_ORG.
			restoreOption.getRestoreData().checkDataNotSupportRawRestoreOnly();
		}
		catch (Exception e)
		{
			useMS365 = false;
		}

		final BackupSet backupSet = restoreOption.getBackupSet();

		final Office365ExchangeOnlineDestination office365ExchangeOnlineDestination = backupSet.getOffice365ExchangeOnlineDestination();
		boolean allowAlternateRestore = office365ExchangeOnlineDestination != null && office365ExchangeOnlineDestination.isRestoreAlternateLocationSupported();
		// Folder restores show the alternate-under-org choice even when the destination does not
		// allow alternate restore.
		alternateUnderOrgButton.setVisible(allowAlternateRestore || isFolderOption());

		// Step 1: Default the main branch selection
		oneDriveRadio.setVisible(false);
		oneDriveRadio.setSelected(true);

		// Step 2: Original vs alternate login
		if (useMS365)
		{
			originalTypeRadio.setSelected(true);
		}
		else
		{
			// Without MS365 support, only the alternate-login radio is left visible, and it is
			// selected so the MS365 group never ends up with a hidden button selected.
			originalTypeRadio.setVisible(false);
			alternateUnderOrgButton.setVisible(false);
			alternateLoginButton.setSelected(true);
		}

		allVersionsRadio.setSelected(true);

		// Default: set initial rules
		destinationCombo.setModel(new DefaultComboBoxModel<>(initialDestinations));

		// Example: Users with alternate restore allowed and useMS365 true gets LOCAL, ORIGINAL_ORG
		// and ALTERNATE_ORG; Sites always gets LOCAL only. A new DefaultComboBoxModel selects its
		// first item, so LOCAL is preselected in every case.
		if (selectedOption == SelectedOption.Sites || selectedOption == SelectedOption.Folders || !allowAlternateRestore)
		{
			destinationCombo.setModel(new DefaultComboBoxModel<>(localOnlyDestinations));
		}
		else
		{
			if (useMS365)
			{
				destinationCombo.setModel(new DefaultComboBoxModel<>(allDestinations));
			}
			else
			{
				destinationCombo.setModel(new DefaultComboBoxModel<>(altDestinations));
			}
		}

		// The new model preselects TO_MS365, so choosing methodOptions[1] here is a real change
		// that makes the combo fire item events to its listener, which routes into updateForMethod
		// for the archive method.
		if (selectedOption == SelectedOption.Groups && hasTeams && useMS365)
		{
			methodCombo.setModel(new DefaultComboBoxModel<>(methodOptions));
			methodCombo.getModel().setSelectedItem(methodOptions[1]);
		}
		else if (selectedOption == SelectedOption.Users && hasTeams)
		{
			// Users with Teams data go to archive even when useMS365 is true, since Teams chat
			// cannot be restored directly.
			methodCombo.setModel(new DefaultComboBoxModel<>(methodOptions));
			methodCombo.getModel().setSelectedItem(methodOptions[1]);
		}
		else
		{
			// TO_MS365 is already the model's first item, so no selection-change event fires and
			// updateForMethod must be called directly; with hasTeams set (e.g. Groups when
			// useMS365 is false) this call shows a Teams warning instead.
			methodCombo.setModel(new DefaultComboBoxModel<>(methodOptions));
			updateForMethod(JRestoreOffice365SelectLocationPanel$MethodOptions.TO_MS365);
		}
	}

	private boolean isFolderOption()
	{
		return selectedOption == SelectedOption.Folders;
	}

	/**
	 * With Teams data and TO_MS365 chosen, the method only starts the warning dialog and returns
	 * without changing any panel; if the user confirms, the combo is switched to archive and this
	 * method runs again with TO_ARCHIVE_DEST.
	 */
	private void updateForMethod(JRestoreOffice365SelectLocationPanel$MethodOptions method)
	{
		if (hasTeams)
		{
			if (method == JRestoreOffice365SelectLocationPanel$MethodOptions.TO_MS365)
			{
				if (selectedOption == SelectedOption.Users)
				{
					warnTeamsChatNotRestorable();
				}
				else
				{
					warnTeamsChannelNotRestorable();
				}

				return;
			}
		}

		// Generic: show/hide destination
		jDestinationPanel.setVisible(method == JRestoreOffice365SelectLocationPanel$MethodOptions.TO_ARCHIVE_DEST);

		// Show info panel text if archive
		if (method == JRestoreOffice365SelectLocationPanel$MethodOptions.TO_ARCHIVE_DEST)
		{
			// Shows the info row only when refreshTexts has given the label some notice text.
			jArchiveDestInfoPanel.setVisible(!archiveInfoLabel.getText().isEmpty());
		}
		else
		{
			jArchiveDestInfoPanel.setVisible(false);
		}

		// Swap content panels
		jArchiveLocationSelectionPanel.setVisible(method == JRestoreOffice365SelectLocationPanel$MethodOptions.TO_ARCHIVE_DEST);
		// Exactly one of the two selection panels is visible for a known method; both are hidden
		// when the method is null.
		jMS365LocationSelectionPanel.setVisible(method == JRestoreOffice365SelectLocationPanel$MethodOptions.TO_MS365);

		if (method == JRestoreOffice365SelectLocationPanel$MethodOptions.TO_ARCHIVE_DEST)
		{
			notificationLabel.setText(Messages.getMessage("NOTIFICATION"));
		}
		else if (method == JRestoreOffice365SelectLocationPanel$MethodOptions.TO_MS365)
		{
			notificationLabel.setText(Messages.getMessage("RESTORE_LOCATION"));
		}

		// Update based on destination
		updateLocationVisibility(method, getSelectedDestination());
	}

	/**
	 * The restore location panel is always visible for MS365, hidden for a LOCAL archive, shown
	 * for ORIGINAL_ORG or ALTERNATE_ORG archives, and hidden when no method is selected.
	 */
	private void updateLocationVisibility(JRestoreOffice365SelectLocationPanel$MethodOptions method, JRestoreOffice365SelectLocationPanel$DestinationOptions destination)
	{
		if (method == JRestoreOffice365SelectLocationPanel$MethodOptions.TO_MS365)
		{
			jRestoreLocationPanel.setVisible(true);
		}
		else if (method == JRestoreOffice365SelectLocationPanel$MethodOptions.TO_ARCHIVE_DEST)
		{
			// If local destination selected, hide the restore location panel
			if (destination == JRestoreOffice365SelectLocationPanel$DestinationOptions.LOCAL)
			{
				jRestoreLocationPanel.setVisible(false);
			}
			else  // Show Restore Location for onedrive restore to original org or onedrive restore to alternate azure org
			{
				jRestoreLocationPanel.setVisible(true);
			}
		}
		else
		{
			// Hide other combinations safely
			jRestoreLocationPanel.setVisible(false);
		}

		updatePanelVisibility();
	}

	/**
	 * Starts by hiding and emptying every conditional sub-panel, then shows only what the current
	 * method, destination and radios call for, so repeated calls never leave stale panels visible.
	 */
	private void updatePanelVisibility()
	{
		jAlternateOffice365DestInputPanel.setVisible(false);
		jAlternateOffice365DestInputPanel.removeAll();
		jSharePointOptionPanel.setVisible(false);
		jOneDriveInfoPanel.setVisible(false);

		final JRestoreOffice365SelectLocationPanel$MethodOptions method = getSelectedMethod();
		final JRestoreOffice365SelectLocationPanel$DestinationOptions destination = getSelectedDestination();

		if (method == JRestoreOffice365SelectLocationPanel$MethodOptions.TO_MS365)
		{
			if (alternateLoginButton.isSelected())
			{
				// The alternate credentials panel appears under MS365 only when alternate login is
				// picked; original and alternate-under-org need no extra input.
				showAlternateInputPanel();
			}

			// Only for these source types
			if ("Office 365 Exchange Online".equals(restoreOption.getBackupSet().getType())
				&& (restoreOption.restoreSet.getSourceType() == RestoreSet$SourceType.USERS || restoreOption.restoreSet.getSourceType() == RestoreSet$SourceType.GROUPS
				|| restoreOption.restoreSet.getSourceType() == RestoreSet$SourceType.SITE_COLLECTIONS))
			{
				jSharePointOptionPanel.setVisible(advancedVisible);
			}
		}
		else if (method == JRestoreOffice365SelectLocationPanel$MethodOptions.TO_ARCHIVE_DEST)
		{
			// For ORIGINAL_ORG or ALTERNATE_ORG archive restores the notification options are
			// shown; ALTERNATE_ORG also needs the alternate login panel to name the other
			// organization.
			if (destination != JRestoreOffice365SelectLocationPanel$DestinationOptions.LOCAL)
			{
				if (oneDriveRadio.isSelected())
				{
					jOneDriveInfoPanel.setVisible(true);
					if (destination == JRestoreOffice365SelectLocationPanel$DestinationOptions.ALTERNATE_ORG)
					{
						showAlternateInputPanel();
					}
				}
			}
		}
	}

	/**
	 * Package-private so other classes in this package can trigger it; updateAdvancedVisibility
	 * then reapplies the link text and panel visibility.
	 */
	final void toggleAdvanced()
	{
		advancedVisible = !advancedVisible;
		updateAdvancedVisibility();
	}

	private void updateAdvancedVisibility()
	{
		String text = advancedVisible ? Messages.getMessage("HIDE_ADVANCED_OPTION") : Messages.getMessage("SHOW_ADVANCED_OPTION");
		showAdvancedLink.setLinkText(text);

		// Shown when advanced is on and the method is anything but archive, including when no
		// method is selected.
		jSharePointOptionPanel.setVisible(advancedVisible && this.getSelectedMethod() != JRestoreOffice365SelectLocationPanel.MethodOptions.TO_ARCHIVE_DEST);
		checksumCheck.setVisible(advancedVisible);
	}

	/**
	 * Called with the newly selected combo item; entries that are not VersionItem are ignored.
	 */
	private void onMethodChanged(ItemEvent e)
	{
		Object obj = e.getItem();
		if (!(obj instanceof VersionItem))
		{
			return;
		}

		final JRestoreOffice365SelectLocationPanel$MethodOptions method = (JRestoreOffice365SelectLocationPanel$MethodOptions) ((VersionItem) obj).getValue();
		updateForMethod(method);
	}

	/**
	 * Uses the destination carried by the event, while updatePanelVisibility later re-reads the
	 * combo, which by then holds the same selection.
	 */
	private void onDestinationChanged(ItemEvent e)
	{
		Object obj = e.getItem();
		if (!(obj instanceof VersionItem))
		{
			return;
		}

		final JRestoreOffice365SelectLocationPanel$DestinationOptions destination = (JRestoreOffice365SelectLocationPanel$DestinationOptions) ((VersionItem) obj).getValue();
		updateLocationVisibility(getSelectedMethod(), destination);
	}

	private void onSelectionChanged(ItemEvent e)
	{
		updatePanelVisibility();
	}

	/**
	 * Returns null when nothing is selected, which makes every method comparison in the callers
	 * fail.
	 */
	private JRestoreOffice365SelectLocationPanel$MethodOptions getSelectedMethod()
	{
		Object obj = methodCombo.getSelectedItem();
		if (!(obj instanceof VersionItem)) return null;
		return (JRestoreOffice365SelectLocationPanel$MethodOptions) ((VersionItem) obj).getValue();
	}

	private JRestoreOffice365SelectLocationPanel$DestinationOptions getSelectedDestination()
	{
		Object obj = destinationCombo.getSelectedItem();
		if (!(obj instanceof VersionItem)) return null;
		return (JRestoreOffice365SelectLocationPanel$DestinationOptions) ((VersionItem) obj).getValue();
	}

	/**
	 * Marks the alternate panel as requiring input before showing it, so its validation applies
	 * while it is visible; refreshInputState runs only when the flag actually changes.
	 */
	private void showAlternateInputPanel()
	{
		ensureAlternatePanel(true);
		if (alternateDestPanel != null && alternateDestPanel.inputRequired != true)
		{
			alternateDestPanel.setInputRequired(true);
			alternateDestPanel.refreshInputState();
		}

		jAlternateOffice365DestInputPanel.add(alternateDestPanel, BorderLayout.CENTER);
		jAlternateOffice365DestInputPanel.setVisible(true);
	}

	/**
	 * Builds the alternate panel at most once, passing it a clone of the backup set together with
	 * the current restore settings; later calls leave the existing panel in place.
	 */
	private void ensureAlternatePanel(final boolean useTempBackupSet)
	{
		final BackupSet ori = restoreOption.getBackupSet();
		final BackupSet backupSet = ori.clone();
		if ("Office 365 Exchange Online".equals(backupSet.getType()) && alternateDestPanel == null)
		{
			alternateDestPanel = new JRestoreOffice365SelectLocationPanelClosure(this, context, sectionColor, new BackupSetWrapper(), backupSet, restoreOption.getRestoreSettings(), true);
		}
	}

	protected void disableInput()
	{
		this.setEnabled(false);
	}

	protected void enableInput()
	{
		this.setEnabled(true);
	}

	/**
	 * Returns the enum name of the chosen mode, or MERGE_IF_EXIST's name when the combo holds no
	 * BackupSetTypeOption.
	 */
	public String getModeKey()
	{
		Object obj = modeCombo.getSelectedItem();
		if (obj instanceof BackupSetTypeOption)
		{
			return ((BackupSetTypeOption) obj).getKey();
		}
		return modeOptions[0].getKey();
	}

	/**
	 * Each of these radio checks also requires the MS365 method, so a radio left selected under
	 * the archive method does not count.
	 */
	public boolean isAlternateLoginSelected()
	{
		return isMs365Destination() && alternateLoginButton.isSelected();
	}

	public boolean isAlternateUnderOrgSelected()
	{
		return isMs365Destination() && alternateUnderOrgButton.isSelected();
	}

	public boolean isLocalDestination()
	{
		return isArchiveDestination() && this.getSelectedDestination() == JRestoreOffice365SelectLocationPanel$DestinationOptions.LOCAL;
	}

	/**
	 * Always reports a normal run; the panel offers no dry-run choice.
	 */
	public boolean isDryRun()
	{
		return false;
	}

	/**
	 * When the versions panel is hidden (showVersions false) this returns true regardless of the
	 * radio, so all versions are restored.
	 */
	public boolean isAllVersionsRestore()
	{
		return !jRestoreVersionsPanel.isVisible() || allVersionsRadio.isSelected();
	}

	public boolean isOriginalTypeSelected()
	{
		return isMs365Destination() && originalTypeRadio.isSelected();
	}

	public boolean isArchiveDestination()
	{
		return this.getSelectedMethod() == JRestoreOffice365SelectLocationPanel$MethodOptions.TO_ARCHIVE_DEST;
	}

	public boolean isMs365Destination()
	{
		return this.getSelectedMethod() == JRestoreOffice365SelectLocationPanel$MethodOptions.TO_MS365;
	}

	/**
	 * ORIGINAL_ORG and ALTERNATE_ORG archive destinations count as OneDrive only while
	 * oneDriveRadio is selected, which initSelectionDefaults sets.
	 */
	public boolean isOneDriveOriginalOrg()
	{
		return isArchiveDestination() && this.getSelectedDestination() == JRestoreOffice365SelectLocationPanel$DestinationOptions.ORIGINAL_ORG && oneDriveRadio.isSelected();
	}

	public boolean isOneDriveAlternateOrg()
	{
		return (isArchiveDestination() && this.getSelectedDestination() == JRestoreOffice365SelectLocationPanel$DestinationOptions.ALTERNATE_ORG && oneDriveRadio.isSelected());
	}

	public boolean isOneDriveDestination()
	{
		return isOneDriveOriginalOrg() || isOneDriveAlternateOrg();
	}

	/**
	 * True for the two cases where updatePanelVisibility shows the alternate input panel: MS365
	 * with alternate login, and archive to ALTERNATE_ORG.
	 */
	public boolean needsAlternateDest()
	{
		return isAlternateLoginSelected() || isOneDriveAlternateOrg();
	}

	/**
	 * Returns null when email notification is off, which isValidEmailList treats as invalid.
	 */
	protected String getNotificationEmails()
	{
		return emailNotifyCheck.isSelected() ? emailField.getFieldText() : null;
	}

	protected boolean isEmailNotifyEnabled()
	{
		return emailNotifyCheck.isSelected();
	}

	protected boolean isTeamsNotifyEnabled()
	{
		return teamsNotifyCheck.isSelected();
	}

	/**
	 * Returns null when no alternate panel exists or its input fails validation; otherwise wraps
	 * the panel in a Selectable. The panel is disabled during validation and re-enabled in the
	 * finally block even if validateInput throws.
	 */
	public Selectable buildDestinationConfig() throws Exception
	{
		ensureAlternatePanel(false);
		if (alternateDestPanel != null)
		{
			// Input is required only when the current choices need an alternate destination; when
			// they do not, refreshInputState re-reads the state after the flag is cleared.
			alternateDestPanel.setInputRequired(this.needsAlternateDest());
			if (!this.needsAlternateDest())
			{
				alternateDestPanel.refreshInputState();
			}

			alternateDestPanel.setEnabled(false);
			try
			{
				if (!alternateDestPanel.validateInput())
				{
					return null;
				}

				return new Selectable(alternateDestPanel);
			}
			finally
			{
				alternateDestPanel.setEnabled(true);
			}
		}
		else
		{
			return null;
		}
	}

	/**
	 * Only the alternate-under-org choice and the checksum box come from the user here; raw
	 * restore is passed as false and restoreNew as its current field value.
	 */
	public RestoreProfile createRestoreProfile()
	{
		boolean rawRestoreMode = false;
		boolean verifyCheckSum = checksumCheck.isSelected();

		RestoreProfile restoreProfile = JRestoreSelectLocationPanel.createProfileOptions(restoreOption.getBackupSet(), restoreNew, isAlternateUnderOrgSelected(), rawRestoreMode, verifyCheckSum);
		// Attaches the panels used to ask for an encryption key and to confirm advanced settings
		// while the restore runs.
		restoreProfile.setRequestPanels(new JEncryptingKeyRequestPanel(context, sectionColor), new JAdvancedConfirmPanel(context, sectionColor));

		return restoreProfile;
	}

	/**
	 * Compares only Teams, site and the selected option; a change in any of them means this
	 * panel's choices and texts were set up for different data.
	 */
	public boolean isOptionChanged(final RestoreOption restoreOption, boolean hasTeams, boolean hasSite)
	{
		return this.hasTeams != hasTeams || this.hasSite != hasSite || selectedOption != restoreOption.selectedOption;
	}

	/**
	 * If the user confirms the warning, both notification boxes are cleared and the email field
	 * hidden, so getNotificationEmails then returns null.
	 */
	protected void showTeamsWarning()
	{
		JRestoreOffice365SelectLocationPanel.TeamsWarningConfirmPanel teamsWarningConfirmPanel = new JRestoreOffice365SelectLocationPanel.TeamsWarningConfirmPanel(
			this, this.context);
		teamsWarningConfirmPanel.showMessage(JOptionPane.WARNING_MESSAGE, Messages.getMessage("UNABLE_TO_SEND_NOTIFICATION"), true);
		if (teamsWarningConfirmPanel.isConfirmed())
		{
			teamsNotifyCheck.setSelected(false);
			emailField.setVisible(false);
			emailNotifyCheck.setSelected(false);
		}
	}

	private void warnTeamsChatNotRestorable()
	{
		// The dialog runs on a separate thread so the caller, possibly an item listener, returns
		// first. On confirm, the method switches to archive on the event thread, which fires the method listener.
		new Thread(() -> {
			JRestoreOffice365SelectLocationPanel.TeamsWarningConfirmPanel panel = new JRestoreOffice365SelectLocationPanel$TeamsWarningConfirmPanel(this, this.context);
			panel.showMessage(JOptionPane.WARNING_MESSAGE, Messages.getMessage("MS_TEAMS_CHAT_CANNOT_BE_RESTORED_TO_MS365_DIRECTLY") +
					"\n\n" + Messages.getMessage("ALLOW_SAVING_EXPORTED_ITEMS_AS_ARCHIVE_FILES_ONLY") +
				"\n\n1. " + Messages.getMessage("MS365_DATA_EXPORTING_MSG_TEAMS") +
				"\n2. " + Messages.getMessage("MS365_DATA_EXPORTING_MSG_EMAIL") +
				"\n3. " + Messages.getMessage("MS365_DATA_EXPORTING_MSG_SITE") + "\n", true);
			if (panel.isConfirmed())
			{
				SwingUtilities.invokeLater(() -> methodCombo.getModel().setSelectedItem(methodOptions[1]));
			}

		}).start();
	}

	/**
	 * Same pattern as warnTeamsChatNotRestorable with the channel message: the dialog runs off the
	 * caller's thread, and on confirm the method combo is switched to archive on the event thread.
	 */
	private void warnTeamsChannelNotRestorable()
	{
		new Thread(() -> {
			JRestoreOffice365SelectLocationPanel.TeamsWarningConfirmPanel panel = new JRestoreOffice365SelectLocationPanel$TeamsWarningConfirmPanel(this, this.context);
			panel.showMessage(JOptionPane.WARNING_MESSAGE, Messages.getMessage("MS_TEAMS_CHANNEL_CANNOT_BE_RESTORED_TO_EXISTING_GROUP") +
				"\n\n" + Messages.getMessage("IMPORT_GROUP_WITH_TEAMS_CHANNELS_TO_NEW_GROUP"), true);
			if (panel.isConfirmed())
			{
				SwingUtilities.invokeLater(() -> methodCombo.getModel().setSelectedItem(methodOptions[1]));
			}

		}).start();
	}

	protected void showInvalidEmailWarning()
	{
		JRestoreOffice365SelectLocationPanel.TeamsWarningConfirmPanel confirmPanel = new JRestoreOffice365SelectLocationPanel.TeamsWarningConfirmPanel(
			this, this.context);
		confirmPanel.showMessage(JOptionPane.WARNING_MESSAGE, Messages.getMessage("INVALID_EMAIL_ADDRESS_FORMAT"), true);
	}

	protected boolean isValidEmailList()
	{
		String text = getNotificationEmails();
		if (text == null || text.isEmpty())
		{
			return false;
		}

		String[] emails = StringUtil.split(text, ",");
		for (String email : emails)
		{
			email = email.trim();
			if (email.isEmpty())
			{
				return false;
			}

			if (!EmailUtil.isValidEmail(email))
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * Creates every component, nests them and registers the listeners; the default English texts
	 * set here are replaced by refreshTexts right after construction.
	 */
	private void buildComponents()
	{
		this.restoreToMS365ButtonGroup = new ButtonGroup();
		this.restoreToArchiveButtonGroup = new ButtonGroup();
		this.restoreVersionsButtonGroup = new ButtonGroup();
		this.sectionTitleLabel = new JSectionTitleLabel();
		this.scrollPane = new JIxdariaScrollPane();
		this.scrollablePanel = new JIxdariaScrollablePanel();
		this.fixedWidthPanel = new JFixedWidthPanel();
		this.jLocationSelectionPanel = new JPanel();
		this.jRestoreMethodPanel = new JPanel();
		this.restoreMethodLabel = new JIxdariaTextLabel();
		this.jSelectionComboBoxPanel = new JPanel();
		this.methodCombo = new JIxdariaComboBox();
		this.jArchiveDestInfoPanel = new JPanel();
		this.archiveInfoIconLabel = new JIxdariaTextLabel("", infoTypeIcon);
		this.archiveInfoLabel = new JIxdariaTextLabel();
		this.jDestinationLocationPanel = new JPanel();
		this.jDestinationPanel = new JPanel();
		this.restoreLocationLabel = new JIxdariaTextLabel();
		this.jDestinationComboBoxPanel = new JPanel();
		this.destinationCombo = new JIxdariaComboBox();
		this.jRestoreLocationPanel = new JPanel();
		this.notificationLabel = new JIxdariaTextLabel();
		this.jRestoreLocationSelectionPanel = new JPanel();
		this.jMS365LocationSelectionPanel = new JPanel();
		this.originalTypeRadio = new JIxdariaRadioButton();
		this.alternateUnderOrgButton = new JIxdariaRadioButton();
		this.alternateLoginButton = new JIxdariaRadioButton();
		this.jArchiveLocationSelectionPanel = new JPanel();
		this.jOneDriveLocationPanel = new JPanel();
		this.oneDriveRadio = new JIxdariaRadioButton();
		this.jOneDriveInfoPanel = new JPanel();
		this.emailNotifyCheck = new JIxdariaCheckBox();
		this.emailField = new JIxdariaTextField();
		this.teamsNotifyCheck = new JIxdariaCheckBox();
		this.jRestoreVersionsPanel = new JPanel();
		this.versionHistoryLabel = new JIxdariaTextLabel();
		this.jRestoreVersionSelectionPanel = new JPanel();
		this.allVersionsRadio = new JIxdariaRadioButton();
		this.latestVersionRadio = new JIxdariaRadioButton();
		this.jAlternateOffice365DestInputPanel = new JPanel();
		this.jOptionsPanel = new JPanel();
		this.jAdvancedOptionPanel = new JPanel();
		this.jSharePointOptionPanel = new JPanel();
		this.jSharePointModePanel = new JPanel();
		this.modeLabel = new JIxdariaTextLabel();
		this.modeCombo = new JIxdariaComboBox();
		this.checksumCheck = new JIxdariaCheckBox();
		this.showAdvancedLink = new JRestoreOffice365SelectLocationPanelClosure2(this);

		this.setOpaque(false);
		this.setLayout(new BorderLayout());

		this.sectionTitleLabel.setForeground(sectionColor);
		this.sectionTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		this.sectionTitleLabel.setText("Choose Where The Items To Be Restored");
		// The title sits at the top and the scroll pane fills the centre, so only the content
		// below the title scrolls.
		this.add(this.sectionTitleLabel, "North");
		this.scrollPane.setBorder(BorderFactory.createEmptyBorder(50, 0, 0, 0));
		this.scrollablePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 20, 0));
		// A GridBagLayout with default constraints centres fixedWidthPanel without stretching it.
		this.scrollablePanel.setLayout(new GridBagLayout());
		this.fixedWidthPanel.setLayout(new BorderLayout());

		this.jLocationSelectionPanel.setOpaque(false);
		this.jLocationSelectionPanel.setLayout(new BorderLayout());

		this.jRestoreMethodPanel.setOpaque(false);
		this.jRestoreMethodPanel.setLayout(new BorderLayout());

		this.restoreMethodLabel.setText("Restore Method");
		this.jRestoreMethodPanel.add(this.restoreMethodLabel, "First");

		this.jSelectionComboBoxPanel.setOpaque(false);
		this.jSelectionComboBoxPanel.setLayout(new BorderLayout());

		// Selection changes in the method combo reach this panel through this listener object.
		this.methodCombo.addItemListener(new JRestoreOffice365SelectLocationPanelClosure4(this));
		this.jSelectionComboBoxPanel.add(this.methodCombo, "West");

		this.jRestoreMethodPanel.add(this.jSelectionComboBoxPanel, "Center");

		this.jArchiveDestInfoPanel.setBorder(BorderFactory.createEmptyBorder(3, 0, 0, 0));
		this.jArchiveDestInfoPanel.setOpaque(false);
		// FlowLayout alignment 0 is FlowLayout.LEFT, with a 5-pixel gap between the icon and the
		// notice text.
		this.jArchiveDestInfoPanel.setLayout(new FlowLayout(0, 5, 0));
		this.jArchiveDestInfoPanel.add(this.archiveInfoIconLabel);
		this.jArchiveDestInfoPanel.add(this.archiveInfoLabel);

		this.jRestoreMethodPanel.add(this.jArchiveDestInfoPanel, "Last");

		this.jLocationSelectionPanel.add(this.jRestoreMethodPanel, "First");

		this.jDestinationLocationPanel.setOpaque(false);
		this.jDestinationLocationPanel.setLayout(new BorderLayout());

		this.jDestinationPanel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		this.jDestinationPanel.setOpaque(false);
		this.jDestinationPanel.setLayout(new BorderLayout());

		this.restoreLocationLabel.setText("Restore Location");
		this.jDestinationPanel.add(this.restoreLocationLabel, "First");

		this.jDestinationComboBoxPanel.setOpaque(false);
		this.jDestinationComboBoxPanel.setLayout(new BorderLayout());

		this.destinationCombo.addItemListener(new JRestoreOffice365SelectLocationPanelClosure5(this));
		this.jDestinationComboBoxPanel.add(this.destinationCombo, "West");

		this.jDestinationPanel.add(this.jDestinationComboBoxPanel, "Center");

		this.jDestinationLocationPanel.add(this.jDestinationPanel, "First");

		this.jRestoreLocationPanel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		this.jRestoreLocationPanel.setOpaque(false);
		this.jRestoreLocationPanel.setLayout(new BorderLayout());

		this.notificationLabel.setText("Notification");
		this.jRestoreLocationPanel.add(this.notificationLabel, "First");

		this.jRestoreLocationSelectionPanel.setOpaque(false);
		this.jRestoreLocationSelectionPanel.setLayout(new BorderLayout());

		this.jMS365LocationSelectionPanel.setOpaque(false);
		this.jMS365LocationSelectionPanel.setLayout(new BorderLayout(0, 3));

		this.originalTypeRadio.setBorder(null);
		// The three MS365 radios share one ButtonGroup, so selecting one deselects the others and
		// each fires its own item event.
		this.restoreToMS365ButtonGroup.add(this.originalTypeRadio);
		this.originalTypeRadio.addItemListener(new JRestoreOffice365SelectLocationPanelClosure6(this));
		this.jMS365LocationSelectionPanel.add(this.originalTypeRadio, "First");

		this.alternateUnderOrgButton.setBorder(null);
		this.restoreToMS365ButtonGroup.add(this.alternateUnderOrgButton);
		this.alternateUnderOrgButton.addItemListener(new JRestoreOffice365SelectLocationPanelClosure7(this));
		this.jMS365LocationSelectionPanel.add(this.alternateUnderOrgButton, "Center");

		this.alternateLoginButton.setBorder(null);
		this.restoreToMS365ButtonGroup.add(this.alternateLoginButton);
		this.alternateLoginButton.addItemListener(new JRestoreOffice365SelectLocationPanelClosure8(this));
		this.jMS365LocationSelectionPanel.add(this.alternateLoginButton, "Last");

		this.jRestoreLocationSelectionPanel.add(this.jMS365LocationSelectionPanel, "First");

		this.jArchiveLocationSelectionPanel.setOpaque(false);
		this.jArchiveLocationSelectionPanel.setLayout(new BorderLayout(0, 3));

		// Hidden until updateForMethod shows it for the archive method.
		this.jArchiveLocationSelectionPanel.setVisible(false);
		this.jOneDriveLocationPanel.setOpaque(false);
		this.jOneDriveLocationPanel.setLayout(new BorderLayout());

		this.oneDriveRadio.setBorder(null);
		// oneDriveRadio is alone in its group, so the user cannot deselect it by clicking another
		// archive option.
		this.restoreToArchiveButtonGroup.add(this.oneDriveRadio);
		this.oneDriveRadio.addItemListener(new JRestoreOffice365SelectLocationPanelClosure9(this));
		this.jOneDriveLocationPanel.add(this.oneDriveRadio, "First");

		this.jOneDriveInfoPanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));
		this.jOneDriveInfoPanel.setOpaque(false);
		this.jOneDriveInfoPanel.setLayout(new BorderLayout(0, 5));

		this.emailNotifyCheck.setBorder(null);
		this.emailNotifyCheck.setText("Send notification message to email address(es)");
		// Email notification uses an action listener, which fires on user clicks, so the address
		// field's visibility follows the user's toggling.
		this.emailNotifyCheck.addActionListener(new JRestoreOffice365SelectLocationPanelClosure10(this));
		this.jOneDriveInfoPanel.add(this.emailNotifyCheck, "First");

		this.emailField.setBorder(BorderFactory.createEmptyBorder(0, 15, 0, 0));
		this.jOneDriveInfoPanel.add(this.emailField, "Center");

		this.teamsNotifyCheck.setBorder(null);
		this.teamsNotifyCheck.setText("Send notification message to Teams Chat");
		this.teamsNotifyCheck.addActionListener(new JRestoreOffice365SelectLocationPanelClosure3(this));
		this.jOneDriveInfoPanel.add(this.teamsNotifyCheck, "Last");

		this.jOneDriveLocationPanel.add(this.jOneDriveInfoPanel, "Center");

		this.jArchiveLocationSelectionPanel.add(this.jOneDriveLocationPanel, "Center");

		this.jRestoreLocationSelectionPanel.add(this.jArchiveLocationSelectionPanel, "Center");

		this.jRestoreLocationPanel.add(this.jRestoreLocationSelectionPanel, "Center");

		this.jDestinationLocationPanel.add(this.jRestoreLocationPanel, "Center");

		this.jRestoreVersionsPanel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		this.jRestoreVersionsPanel.setOpaque(false);
		this.jRestoreVersionsPanel.setLayout(new BorderLayout(0, 3));

		this.versionHistoryLabel.setText("Version History");
		this.jRestoreVersionsPanel.add(this.versionHistoryLabel, "First");

		this.jRestoreVersionSelectionPanel.setOpaque(false);
		this.jRestoreVersionSelectionPanel.setLayout(new BorderLayout(0, 3));

		this.allVersionsRadio.setBorder(null);
		// Version radios are grouped separately from the location radios, so a version choice
		// never clears a location choice.
		this.restoreVersionsButtonGroup.add(this.allVersionsRadio);
		this.jRestoreVersionSelectionPanel.add(this.allVersionsRadio, "First");

		this.latestVersionRadio.setBorder(null);
		this.restoreVersionsButtonGroup.add(this.latestVersionRadio);
		this.jRestoreVersionSelectionPanel.add(this.latestVersionRadio, "Center");

		this.jRestoreVersionsPanel.add(this.jRestoreVersionSelectionPanel, "Center");

		this.jDestinationLocationPanel.add(this.jRestoreVersionsPanel, "Last");

		this.jLocationSelectionPanel.add(this.jDestinationLocationPanel, "Center");

		this.fixedWidthPanel.add(this.jLocationSelectionPanel, "First");

		this.jAlternateOffice365DestInputPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		this.jAlternateOffice365DestInputPanel.setOpaque(false);
		this.jAlternateOffice365DestInputPanel.setLayout(new BorderLayout());

		// The alternate input holder sits between the location choices and the options;
		// updatePanelVisibility fills or empties it.
		this.fixedWidthPanel.add(this.jAlternateOffice365DestInputPanel, "Center");

		this.jOptionsPanel.setOpaque(false);
		this.jOptionsPanel.setLayout(new BorderLayout());

		this.jAdvancedOptionPanel.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
		this.jAdvancedOptionPanel.setOpaque(false);
		this.jAdvancedOptionPanel.setLayout(new BorderLayout());

		this.jSharePointOptionPanel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		this.jSharePointOptionPanel.setOpaque(false);
		this.jSharePointOptionPanel.setLayout(new BorderLayout(0, 14));

		this.jSharePointModePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 14, 0));
		this.jSharePointModePanel.setOpaque(false);
		this.jSharePointModePanel.setLayout(new BorderLayout(0, 3));

		this.modeLabel.setText("Mode");
		this.jSharePointModePanel.add(this.modeLabel, "North");
		this.jSharePointModePanel.add(this.modeCombo, "West");

		this.jSharePointOptionPanel.add(this.jSharePointModePanel, "Center");

		this.jAdvancedOptionPanel.add(this.jSharePointOptionPanel, "First");

		this.checksumCheck.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
		this.checksumCheck.setText("Verify checksum of in-file delta files during restore");
		this.jAdvancedOptionPanel.add(this.checksumCheck, "Center");

		this.showAdvancedLink.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
		this.showAdvancedLink.setLinkText("Show advanced option");
		// The advanced link stays at the bottom of the advanced panel, below the SharePoint mode
		// and checksum rows it toggles.
		this.jAdvancedOptionPanel.add(this.showAdvancedLink, "Last");

		this.jOptionsPanel.add(this.jAdvancedOptionPanel, "Last");

		this.fixedWidthPanel.add(this.jOptionsPanel, "Last");

		this.scrollablePanel.add(this.fixedWidthPanel, new GridBagConstraints());
		this.scrollPane.setViewportView(this.scrollablePanel);
		this.add(this.scrollPane, "Center");
	}

	/**
	 * The combo fires DESELECTED for the old item and SELECTED (value 1) for the new one, so
	 * checking for 1 makes each switch run onMethodChanged once.
	 */
	final void onMethodStateChanged(ItemEvent e) {
		if (e.getStateChange() == 1)
		{
			this.onMethodChanged(e);
		}
	}

	/**
	 * Radios in a ButtonGroup also fire DESELECTED on the previous button; only the SELECTED event
	 * (1) refreshes the panels. The next three handlers follow the same rule.
	 */
	final void onRestoreToMs365Changed(ItemEvent e) {
		if (e == null) {
			return;
		} else {
			if (e.getStateChange() == 1) {
				this.onSelectionChanged(e);
			}

		}
	}

	final void onAlternateChanged(ItemEvent e) {
		if (e == null) {
			return;
		} else {
			if (e.getStateChange() == 1) {
				this.onSelectionChanged(e);
			}

		}
	}

	final void onOneDriveChanged(ItemEvent e) {
		if (e == null) {
			return;
		} else {
			if (e.getStateChange() == 1) {
				this.onSelectionChanged(e);
			}

		}
	}

	final void onOriginalChanged(ItemEvent e) {
		if (e == null) {
			return;
		} else {
			if (e.getStateChange() == 1) {
				this.onSelectionChanged(e);
			}

		}
	}

	private void onTeamsAction(ActionEvent e) {
	}

	/**
	 * Ignores null events and the DESELECTED half of a destination switch, so
	 * updateLocationVisibility runs once per change.
	 */
	final void onDestinationStateChanged(ItemEvent e){
		if (e == null){
			return;
		}

		if (e.getStateChange() == 1)
		{
			this.onDestinationChanged(e);
		}
	}

	/**
	 * The address field is shown only while the email notification box is ticked.
	 */
	private void onEmailToggled(ActionEvent e) {
		this.emailField.setVisible(this.emailNotifyCheck.isSelected());
	}

	/**
	 * Static package-private bridges that forward to the private handlers, so code elsewhere in
	 * this package can reach them by passing the panel.
	 */
	static void access$1000(JRestoreOffice365SelectLocationPanel panel, ActionEvent e) {
		panel.onEmailToggled(e);
	}

	static void access$1300(JRestoreOffice365SelectLocationPanel panel, ActionEvent e) {
		panel.onTeamsAction(e);
	}
}
