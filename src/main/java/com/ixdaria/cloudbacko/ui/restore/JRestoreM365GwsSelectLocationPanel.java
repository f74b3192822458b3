/*
 * A restore wizard page, built with Swing, where the user chooses how the selected items are
 * restored. They can go back to the cloud service (original item, alternate item under the same
 * organization, or an alternate login) or to an archive destination (local, original organization
 * or alternate organization). The page also covers notification options, version history and an
 * advanced checksum option, and the choices are turned into ProfileOptions. refreshView builds a
 * fresh component tree, lets the subclass preset selections, then fills texts from ObxResources.
 * Combo and radio listeners pass through the on...Changed methods into updateMethodVisibility,
 * updateDestinationVisibility and refreshDestinationState, which show or hide panels from the live
 * widget state. Every query method reads the widgets directly, so refreshView must have run before
 * any of them is called.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.LabeledValue;
import unnamed.ColorUtil; // EmailUtil.isValidEmail -> built unnamed.ColorUtil.isValidEmail
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.ui.BackupSetAware;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.uicomponent.FixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JEncryptingKeyRequestPanel; // RestoreCallback = JEncryptingKeyRequestPanel (twin JRestoreOffice365SelectLocationPanel.createRestoreProfile sets the same two panels)
import com.ixdaria.cloudbacko.uicomponent.JAdvancedConfirmPanel; // RestoreManager = JAdvancedConfirmPanel (same twin)
import com.ixdaria.cloudbacko.uicomponent.TitleLabel;
import com.ixdaria.afc.uicomponent.JIxdariaRadioButton;
import com.ixdaria.backup.cmd.CheckBox;
import com.ixdaria.backup.cmd.ComboField;
import com.ixdaria.backup.cmd.ContentPanel;
import com.ixdaria.backup.cmd.FileNameField;
import com.ixdaria.backup.cmd.ListItem3;
import com.ixdaria.afc.uicomponent.JIxdariaTextLink; // QuickDownloadButton = the built text link (setLinkText/setTextColor, onClick hook)
import com.ixdaria.backup.cmd.ScrollPane;
import com.ixdaria.backup.cmd.TextLabel;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.profile.ProfileOptions;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Subclasses supply the labels, the warnings, whether version options show, the initial selection
 * and the content of the alternate section; this base class owns the layout and the show/hide
 * rules between method, destination and notification controls.
 */
public abstract class JRestoreM365GwsSelectLocationPanel extends JPanel implements BackupSetAware
{
	/**
	 * Owner passed to each dialog and helper panel this page creates (shares confirmation,
	 * encrypting-key request, advanced confirm, invalid-email message).
	 */
	protected final MainController host;
	/**
	 * Overwritten by the constructor; applied to the title, the advanced link and the confirmation
	 * dialog's section colour.
	 */
	protected Color accentColor = DEFAULT_COLOR;
	protected RestoreOption restoreOption;
	/**
	 * Read once from restoreOption in the constructor, so a later reassignment of
	 * restoreOption.selectedOption does not change the owner label that updateTexts picks.
	 */
	protected RestoreOption.SelectedOption selectedOption;

	/**
	 * Loaded once for the class from the classpath and shown to the left of the warning text.
	 */
	private static final Icon infoIcon = new ImageIcon(JRestoreM365GwsSelectLocationPanel.class.getResource("/images/msgtype_info_16.png"));

	/**
	 * Flipped by toggleAdvancedOptions; while false the checksum check box is hidden and the link
	 * offers to show the advanced option.
	 */
	protected boolean advancedShown = false;

	/**
	 * Passed straight to buildRestoreOptions; nothing in this class assigns it, so it keeps its
	 * initial false.
	 */
	private boolean verifyFlag = false;  // default to false

	/**
	 * TO_CLOUD shows the cloud radios; TO_ARCHIVE_DEST shows the destination combo, the archive
	 * notification options and any warnings.
	 */
	protected enum MethodOptions
	{
		TO_CLOUD, TO_ARCHIVE_DEST
	}

	/**
	 * Only consulted when the method is TO_ARCHIVE_DEST; LOCAL hides the whole notification
	 * section.
	 */
	protected enum DestinationOptions
	{
		ORIGINAL_ORG, ALTERNATE_ORG, LOCAL
	}

	/**
	 * These field initializers call the abstract label methods while the base constructor is still
	 * running, before any subclass field initializer or constructor body. Implementations must
	 * therefore not rely on subclass instance state.
	 */
	protected final LabeledValue[] methodChoices = new LabeledValue[]
	{
		new LabeledValue(MethodOptions.TO_CLOUD, getMethodLabel(MethodOptions.TO_CLOUD)),
		new LabeledValue(MethodOptions.TO_ARCHIVE_DEST, getMethodLabel(MethodOptions.TO_ARCHIVE_DEST))
	};

	/**
	 * Three destination choice sets, from widest to narrowest: all three destinations, the set
	 * without ORIGINAL_ORG, and LOCAL alone. LOCAL comes first in each.
	 */
	protected final LabeledValue[] destinationChoices = new LabeledValue[]
	{
		new LabeledValue(DestinationOptions.LOCAL, getDestinationLabel(DestinationOptions.LOCAL)),
		new LabeledValue(DestinationOptions.ORIGINAL_ORG, getDestinationLabel(DestinationOptions.ORIGINAL_ORG)),
		new LabeledValue(DestinationOptions.ALTERNATE_ORG, getDestinationLabel(DestinationOptions.ALTERNATE_ORG))
	};

	protected final LabeledValue[] alternateDestinationChoices = new LabeledValue[]
	{
		new LabeledValue(DestinationOptions.LOCAL, getDestinationLabel(DestinationOptions.LOCAL)),
		new LabeledValue(DestinationOptions.ALTERNATE_ORG, getDestinationLabel(DestinationOptions.ALTERNATE_ORG))
	};

	protected final LabeledValue[] localDestinationChoices = new LabeledValue[]
	{
		new LabeledValue(DestinationOptions.LOCAL, getDestinationLabel(DestinationOptions.LOCAL))
	};

	/**
	 * Called during base construction from the choice arrays, so it has to work on a subclass
	 * instance whose own fields are not yet set.
	 */
	protected abstract String getMethodLabel(JRestoreM365GwsSelectLocationPanel.MethodOptions method);

	/**
	 * Same constraint as getMethodLabel: it runs from field initializers before the subclass is
	 * initialized.
	 */
	protected abstract String getDestinationLabel(JRestoreM365GwsSelectLocationPanel.DestinationOptions destOption);

	/**
	 * Stores state only and builds no components; restoreOption must be non-null because its
	 * selectedOption is read here.
	 */
	public JRestoreM365GwsSelectLocationPanel(MainController host, Color accentColor, RestoreOption restoreOption)
	{
		this.host = host;
		this.accentColor = accentColor;
		this.restoreOption = restoreOption;
		this.selectedOption = restoreOption.selectedOption;
	}

	/**
	 * The order matters. initComponents creates the widgets that the other two dereference, and
	 * updateTexts reads the method combo after updateControls has let the subclass set it. Any
	 * exception is printed and swallowed, which can leave a partly built page with no error shown
	 * to the caller.
	 */
	protected void refreshView()
	{
		try
		{
			initComponents();
			updateControls();
			updateTexts();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * resetSelection runs first so the subclass can set combos and radios before the defaults
	 * below hide the notification options and the email field.
	 */
	private void updateControls()
	{
		resetSelection();

		notificationOptionsPanel.setVisible(false);
		emailRecipientsField.setVisible(false);

		titleLabel.setForeground(accentColor);
		advancedToggle.setLinkColor(accentColor); // setAccentColor -> setLinkColor

		updateAdvancedOptions();

		// When the subclass hides this panel, isAllVersionsSelected reports true whatever the
		// radios hold.
		versionPanel.setVisible(shouldShowVersionOptions());
	}

	protected abstract boolean shouldShowVersionOptions();

	/**
	 * Re-reads every text from the resource bundle, replacing the English defaults set in
	 * initComponents. The notification heading reads "NOTIFICATION" for archive and
	 * "RESTORE_LOCATION" for cloud; if no method is selected it keeps its previous text.
	 */
	public void updateTexts()
	{
		titleLabel.setText(ObxResources.resources.getMessage("CHOOSE_WHERE_TO_BE_RESTORED_TO_TITLE", ObxResources.resources.getMessage("ITEMS")));
		restoreMethodLabel.setText(ObxResources.resources.getMessage("RESTORE_METHOD"));
		restoreLocationLabel.setText(ObxResources.resources.getMessage("RESTORE_LOCATION"));

		JRestoreM365GwsSelectLocationPanel.MethodOptions selectedMethod = getSelectedMethod();
		if (selectedMethod == JRestoreM365GwsSelectLocationPanel.MethodOptions.TO_ARCHIVE_DEST)
		{
			notificationLabel.setText(ObxResources.resources.getMessage("NOTIFICATION"));
		}
		else if (selectedMethod == JRestoreM365GwsSelectLocationPanel.MethodOptions.TO_CLOUD)
		{
			notificationLabel.setText(ObxResources.resources.getMessage("RESTORE_LOCATION"));
		}

		// Stays null when selectedOption is none of the five handled values, and null is then
		// passed as the placeholder argument of the two radio texts.
		String ownerLabel = null;
		if (selectedOption == RestoreOption.SelectedOption.Users)
		{
			ownerLabel = ObxResources.resources.getMessage("USER");
		}
		else if (selectedOption == RestoreOption.SelectedOption.Groups)
		{
			ownerLabel = ObxResources.resources.getMessage("TEAM");
		}
		else if (selectedOption == RestoreOption.SelectedOption.Sites)
		{
			ownerLabel = ObxResources.resources.getMessage("SITE");
		}
		else if (selectedOption == RestoreOption.SelectedOption.Folders)
		{
			ownerLabel = ObxResources.resources.getMessage("PUBLIC_FOLDER");
		}
		else if (selectedOption == RestoreOption.SelectedOption.SharedDrives)
		{
			ownerLabel = ObxResources.resources.getMessage("SHARED_DRIVE");
		}
		originalTypeRadio.setText(ObxResources.resources.getMessage("ORIGINAL_RESTORE_TYPE", ownerLabel));
		alternateOrgRadio.setText(ObxResources.resources.getMessage("ALTERNATE_UNDER_ORIGINAL_M365_ORGANIZATION", ownerLabel));
		alternateLoginRadio.setText(ObxResources.resources.getMessage("ALTERNATE_LOGIN_ACCOUNT"));

		// Only for user restores: the email field's tooltip shows the selected item's name.
		// getSelection must return non-null here, because getItemName dereferences it.
		if (selectedOption == RestoreOption.SelectedOption.Users)
		{
			// Get selected user
			ListItem3 selectedUser = restoreOption.getSelection();

			emailRecipientsField.setToolTipText(getItemName(selectedUser)); // setHint = the field's hint text (FileNameField.setToolTipText; the field has no placeholder)
		}
		emailCheckbox.setText(ObxResources.resources.getMessage("SEND_NOTIFICATION_MSG_TO_EMAIL"));

		modeLabel.setText(ObxResources.resources.getMessage("MODE"));
		checksumCheckbox.setText(ObxResources.resources.getMessage("VERIFY_IN_FILE_DELTA_CHECKSUM_DURING_RESTORE"));

		// Advanced options
		String advancedOptionText = advancedShown ? ObxResources.resources.getMessage("HIDE_ADVANCED_OPTION") : ObxResources.resources.getMessage("SHOW_ADVANCED_OPTION");
		advancedToggle.setLinkText(advancedOptionText);

		versionHistoryLabel.setText(ObxResources.resources.getMessage("VERSION_HISTORY"));
		allVersionsRadio.setText(ObxResources.resources.getMessage("RESTORE_ALL_VERSIONS"));
		latestVersionRadio.setText(ObxResources.resources.getMessage("RESTORE_LATEST_VERSION_ONLY"));

		// Builds an HTML block whose width is three quarters of the content panel's preferred
		// width, so the text wraps inside it. For example, 400 px gives 300 px. Warnings are
		// joined with line breaks and framed by 1px spacer spans.
		ArrayList<String> warnings = getWarnings();
		if (!warnings.isEmpty())
		{
			int width = contentPanel.getPreferredSize().width;
			int htmlWidth = (3 * width) / 4;
			StringBuilder warningBuilder = new StringBuilder("<html><body  style='width: " + htmlWidth + "px;'>");

			warningBuilder.append("<span style='font-size:1px; line-height:0px;'>&nbsp;</span>");
			for (int i = 0; i < warnings.size(); i++)
			{
				if (i > 0)
				{
					warningBuilder.append("<br/>");
				}
				warningBuilder.append(warnings.get(i));
			}
			warningBuilder.append("<span style='font-size:1px; line-height:0px;'>&nbsp;</span>");

			warningBuilder.append("<body></html>");
			warningText.setText(warningBuilder.toString());

			// The text is set whatever the method, but the panel only shows for the archive
			// method; updateMethodVisibility applies the same rule when the method changes later.
			warningPanel.setVisible(selectedMethod == MethodOptions.TO_ARCHIVE_DEST);
		}
		else
		{
			warningPanel.setVisible(false);
		}
	}

	/**
	 * Hook for how an item is named in the tooltip; item must be non-null.
	 */
	protected String getItemName(ListItem3<?> item)
	{
		return item.getName(); // getDisplayName = ListItem3.getName (the name the list shows)
	}

	protected abstract ArrayList<String> getWarnings();

	protected abstract void resetSelection();

	/**
	 * Entry point when the method combo changes. It toggles the archive-only and cloud-only
	 * panels, relabels the notification heading, then cascades into the destination logic with the
	 * destination combo's current selection.
	 */
	protected void updateMethodVisibility(JRestoreM365GwsSelectLocationPanel.MethodOptions method)
	{
		locationFieldPanel.setVisible(method == JRestoreM365GwsSelectLocationPanel.MethodOptions.TO_ARCHIVE_DEST);
		// Shown only for the archive method and only when updateTexts has put non-empty text into
		// the warning label.
		warningPanel.setVisible(method == JRestoreM365GwsSelectLocationPanel.MethodOptions.TO_ARCHIVE_DEST && !warningText.getText().isEmpty());
		archiveOptionsPanel.setVisible(method == JRestoreM365GwsSelectLocationPanel.MethodOptions.TO_ARCHIVE_DEST);
		cloudOptionsPanel.setVisible(method == JRestoreM365GwsSelectLocationPanel.MethodOptions.TO_CLOUD);

		// Update notification label based on method
		// Cloud = "Restore Location", Archive = "Notification"
		if (method == JRestoreM365GwsSelectLocationPanel.MethodOptions.TO_ARCHIVE_DEST)
		{
			notificationLabel.setText(ObxResources.resources.getMessage("NOTIFICATION"));
		}
		else if (method == JRestoreM365GwsSelectLocationPanel.MethodOptions.TO_CLOUD)
		{
			notificationLabel.setText(ObxResources.resources.getMessage("RESTORE_LOCATION"));
		}

		updateDestinationVisibility(method, getSelectedDestination());
	}

	/**
	 * The notification section shows for every cloud restore. For archive it shows only when the
	 * destination is not LOCAL, and a null destination (nothing selected) counts as not LOCAL.
	 */
	private void updateDestinationVisibility(JRestoreM365GwsSelectLocationPanel.MethodOptions method, JRestoreM365GwsSelectLocationPanel.DestinationOptions destination)
	{
		notificationSectionPanel.setVisible(method == JRestoreM365GwsSelectLocationPanel.MethodOptions.TO_CLOUD || (method == JRestoreM365GwsSelectLocationPanel.MethodOptions.TO_ARCHIVE_DEST && destination != DestinationOptions.LOCAL));

		refreshDestinationState();
	}

	/**
	 * Recomputes the dynamic part from the widgets themselves, ignoring any event values. The
	 * options container is emptied and hidden first, so a subclass's refreshAlternateSection must
	 * rebuild its content on every call. If no branch matches (no method, or archive to LOCAL),
	 * the container and notification options stay hidden.
	 */
	private void refreshDestinationState()
	{
		optionsContainer.setVisible(false);
		optionsContainer.removeAll();
		modeContainer.setVisible(false);

		// Hide notification options by default, then show if needed
		notificationOptionsPanel.setVisible(false);

		JRestoreM365GwsSelectLocationPanel.MethodOptions method = getSelectedMethod();
		JRestoreM365GwsSelectLocationPanel.DestinationOptions destination = getSelectedDestination();

		if (method == JRestoreM365GwsSelectLocationPanel.MethodOptions.TO_CLOUD)
		{
			// Only the alternate-login radio needs the subclass section for cloud restores; the
			// original and alternate-organization radios leave the container empty.
			if (alternateLoginRadio.isSelected())
			{
				refreshAlternateSection();
			}
			onLayoutChanged();
		}
		else if (method == JRestoreM365GwsSelectLocationPanel.MethodOptions.TO_ARCHIVE_DEST && destination != JRestoreM365GwsSelectLocationPanel.DestinationOptions.LOCAL)
		{
			// Archive notifications expand only when the notification radio is on. The alternate
			// section is added just for ALTERNATE_ORG, since the original organization needs no
			// extra input.
			if (notificationRadio.isSelected())
			{
				notificationOptionsPanel.setVisible(true);
				if (destination == JRestoreM365GwsSelectLocationPanel.DestinationOptions.ALTERNATE_ORG)
				{
					refreshAlternateSection();
				}
			}
		}
	}

	/**
	 * No-op hook called after cloud refreshes and after the advanced toggle, for subclasses that
	 * must re-layout.
	 */
	protected void onLayoutChanged()
	{
	}

	/**
	 * Flips the advanced state and reapplies link text and checksum visibility.
	 */
	void toggleAdvancedOptions() // package access: the advanced link closure calls it
	{
		advancedShown = !advancedShown;
		updateAdvancedOptions();
	}

	/**
	 * Hiding the checksum box does not clear it: buildRestoreProfile still reads its selected
	 * state while it is collapsed.
	 */
	private void updateAdvancedOptions()
	{
		String label = advancedShown ? ObxResources.resources.getMessage("HIDE_ADVANCED_OPTION") : ObxResources.resources.getMessage("SHOW_ADVANCED_OPTION");
		advancedToggle.setLinkText(label);

		onLayoutChanged();

		checksumCheckbox.setVisible(advancedShown);
	}

	/**
	 * Combo items that are not LabeledValue are ignored. A LabeledValue whose value is not a
	 * MethodOptions would throw ClassCastException at the cast.
	 */
	private void onMethodSelected(ItemEvent event)
	{
		Object item = event.getItem();
		if (!(item instanceof LabeledValue))
		{
			return;
		}

		JRestoreM365GwsSelectLocationPanel.MethodOptions method = (JRestoreM365GwsSelectLocationPanel.MethodOptions) ((LabeledValue) item).getValue();
		updateMethodVisibility(method);
	}

	/**
	 * Passes the new destination from the event, but refreshDestinationState then re-reads it from
	 * the combo, so both must agree by the time the event fires.
	 */
	private void onDestinationSelected(ItemEvent event)
	{
		Object item = event.getItem();
		if (!(item instanceof LabeledValue))
		{
			return;
		}

		final JRestoreM365GwsSelectLocationPanel.DestinationOptions destination = (JRestoreM365GwsSelectLocationPanel.DestinationOptions) ((LabeledValue) item).getValue();
		updateDestinationVisibility(getSelectedMethod(), destination);
	}

	/**
	 * The event content is irrelevant; any cloud-radio or notification-radio selection recomputes
	 * the whole destination state.
	 */
	private void onSelectionChanged(ItemEvent event)
	{
		refreshDestinationState();
	}

	/**
	 * Returns null when nothing is selected or the item is not a LabeledValue, in which case
	 * isCloudDestination and isArchiveDestination are both false.
	 */
	protected JRestoreM365GwsSelectLocationPanel.MethodOptions getSelectedMethod()
	{
		Object selected = methodCombo.getSelectedItem();
		if (!(selected instanceof LabeledValue))
		{
			return null;
		}
		return (JRestoreM365GwsSelectLocationPanel.MethodOptions) ((LabeledValue) selected).getValue();
	}

	/**
	 * Null under the same conditions as getSelectedMethod, which callers compare against LOCAL as
	 * "not local".
	 */
	private JRestoreM365GwsSelectLocationPanel.DestinationOptions getSelectedDestination()
	{
		Object selected = destinationCombo.getSelectedItem();
		if (!(selected instanceof LabeledValue))
		{
			return null;
		}
		return (JRestoreM365GwsSelectLocationPanel.DestinationOptions) ((LabeledValue) selected).getValue();
	}

	protected abstract void refreshAlternateSection();

	protected abstract void setPanelEnabled(boolean enabled);

	/**
	 * Component.setEnabled changes only this container's own flag and does not reach the child
	 * controls; setPanelEnabled is the subclass hook that handles controls.
	 */
	protected void disablePanel()
	{
		setEnabled(false);
	}

	protected void enablePanel()
	{
		setEnabled(true);
	}

	/**
	 * The cloud radios can stay selected after switching to archive, so each query also checks the
	 * current method; otherwise a stale radio would report true.
	 */
	public boolean isAlternateLoginSelected()
	{
		return isCloudDestination() && alternateLoginRadio.isSelected();
	}

	public boolean isAlternateOrgSelected()
	{
		return isCloudDestination() && alternateOrgRadio.isSelected();
	}

	public boolean isLocalDestination()
	{
		// True only for archive to LOCAL; false for cloud even if the destination combo still
		// shows LOCAL.
		return isArchiveDestination() && getSelectedDestination() == JRestoreM365GwsSelectLocationPanel.DestinationOptions.LOCAL;
	}

	/**
	 * Options of the wizard's merge / shortcut / shared-items routes. This panel has no control
	 * for them, so they stay off (the wizard then takes its plain original / alternate / archive
	 * route); a subclass or caller that offers the choice sets them.
	 */
	protected boolean mergeSelected = false;
	protected boolean restoreAllShortcuts = false;
	protected boolean sharedFeatureEnabled = false;
	protected boolean siteSharesSelected = false;
	protected boolean emailSharesSelected = false;

	/** Restore into one merged archive file through the temporary directory step. */
	public boolean isMergeSelected()
	{
		return mergeSelected;
	}

	public void setMergeSelected(boolean mergeSelected)
	{
		this.mergeSelected = mergeSelected;
	}

	/** Restore every shortcut of the selected drives, not only the selected ones. */
	public boolean isRestoreAllShortcuts()
	{
		return restoreAllShortcuts;
	}

	public void setRestoreAllShortcuts(boolean restoreAllShortcuts)
	{
		this.restoreAllShortcuts = restoreAllShortcuts;
	}

	/** Shared items (site / mailbox shares) offered on this page. */
	public boolean isSharedFeatureEnabled()
	{
		return sharedFeatureEnabled;
	}

	public boolean isSiteSharesSelected()
	{
		// Both flags must hold. For example, the shares box ticked while sharedFeatureEnabled is
		// false gives false.
		return sharedFeatureEnabled && siteSharesSelected;
	}

	public boolean isEmailSharesSelected()
	{
		return sharedFeatureEnabled && emailSharesSelected;
	}

	/** Whether the user has confirmed the restore of the selected site shares (confirmShares). */
	protected boolean sharesConfirmed = false;

	/**
	 * The shares toggle of this page: its state is the site / mailbox shares choice, and the
	 * wizard clears it when the shares cannot be restored (no Workspace admin access). A change
	 * asks for the shares confirmation again.
	 */
	protected final javax.swing.JCheckBox jSharedCheckBox = new javax.swing.JCheckBox();
	{
		// Runs on both select and deselect, keeps site and mailbox shares equal to the box, and
		// drops any earlier confirmation so it has to be given again. This instance initializer
		// runs during construction, after the field initializers above it.
		jSharedCheckBox.addItemListener(e -> {
			boolean on = jSharedCheckBox.isSelected();
			siteSharesSelected = on;
			emailSharesSelected = on;
			sharesConfirmed = false;
		});
	}

	/**
	 * Extra option string of the shares restore, handed to the drive page's archive destination
	 * (RestoreLocationHandler.setLocation's last argument). No control of this page sets it, so it
	 * stays null (none) unless a caller sets it.
	 */
	protected String sharesOptions = null;

	public boolean isSharesConfirmed()
	{
		return sharesConfirmed;
	}

	/**
	 * Asks the user to confirm the restore of the selected site shares (Yes / No). Yes records the
	 * confirmation, so Next proceeds on the next press; No leaves it unconfirmed.
	 */
	public void confirmShares()
	{
		// A new dialog each call, coloured with the page's accent; its text joins the CONFIRM and
		// SHARE messages.
		com.ixdaria.cloudbacko.uicomponent.ConfirmDialogPanel confirmPanel = new com.ixdaria.cloudbacko.uicomponent.ConfirmDialogPanel(host);
		confirmPanel.setSectionColor(accentColor);
		confirmPanel.showMessage(2, com.ixdaria.cloudbacko.ui.Messages.MessageBundle.getMessage("CONFIRM") + ": " + com.ixdaria.cloudbacko.ui.Messages.MessageBundle.getMessage("SHARE"), false);
		// Read right after showMessage returns, so it records the user's answer only if the dialog
		// has been answered by then; any answer other than Yes leaves the shares unconfirmed.
		sharesConfirmed = confirmPanel.isYes();
	}

	public String getSharesOptions()
	{
		return sharesOptions;
	}

	public void setSharesOptions(String sharesOptions)
	{
		this.sharesOptions = sharesOptions;
	}

	/**
	 * Always false in this class; a subclass may override it to block the restore.
	 */
	public boolean isRestoreDisabled()
	{
		return false;
	}

	public boolean isAllVersionsSelected()
	{
		// A hidden version panel counts as all versions. When it is visible, the result follows
		// the all-versions radio, and neither radio is selected by initComponents.
		return !versionPanel.isVisible() || allVersionsRadio.isSelected();
	}

	public boolean isOriginalTypeSelected()
	{
		// Requires the cloud method as well, for the same stale-radio reason as the other cloud
		// queries.
		return isCloudDestination() && originalTypeRadio.isSelected();
	}

	public boolean isArchiveDestination()
	{
		return getSelectedMethod() == JRestoreM365GwsSelectLocationPanel.MethodOptions.TO_ARCHIVE_DEST;
	}

	public boolean isCloudDestination()
	{
		return getSelectedMethod() == JRestoreM365GwsSelectLocationPanel.MethodOptions.TO_CLOUD;
	}

	/**
	 * Archive saved back to the original organisation (archive method, original-org destination).
	 */
	public boolean isSaveToOriginal()
	{
		return isArchiveDestination() && getSelectedDestination() == JRestoreM365GwsSelectLocationPanel.DestinationOptions.ORIGINAL_ORG;
	}

	/**
	 * Archive saved to an alternate organisation (archive method, alternate-org destination).
	 */
	public boolean isSaveToAlternate()
	{
		return isArchiveDestination() && getSelectedDestination() == JRestoreM365GwsSelectLocationPanel.DestinationOptions.ALTERNATE_ORG;
	}

	public boolean isOriginalOrgNotification()
	{
		// Needs all three conditions: archive method, original-organization destination and the
		// notification radio. With LOCAL or the radio off it is false.
		return isArchiveDestination() && getSelectedDestination() == JRestoreM365GwsSelectLocationPanel.DestinationOptions.ORIGINAL_ORG && notificationRadio.isSelected();
	}

	public boolean isAlternateOrgNotification()
	{
		return isArchiveDestination() && getSelectedDestination() == JRestoreM365GwsSelectLocationPanel.DestinationOptions.ALTERNATE_ORG && notificationRadio.isSelected();
	}

	public boolean isAnyOrgNotification()
	{
		return isOriginalOrgNotification() || isAlternateOrgNotification();
	}

	/**
	 * True for a cloud alternate-login restore even without the notification radio, or for archive
	 * alternate-organization notifications.
	 */
	public boolean isAlternateNotification()
	{
		return isAlternateLoginSelected() || isAlternateOrgNotification();
	}

	/**
	 * Returns the raw field text, unsplit and untrimmed, but only while the box is ticked;
	 * otherwise null even if the field holds text.
	 */
	protected String getEmailRecipients()
	{
		if (emailCheckbox.isSelected())
		{
			return emailRecipientsField.getFieldText();
		}
		return null;
	}

	protected boolean isEmailNotificationSelected()
	{
		return emailCheckbox.isSelected();
	}

	protected boolean isTeamsChatSelected()
	{
		return teamsChatCheckbox.isSelected();
	}

	/**
	 * The restore-original-type flag is always passed as false and verifyFlag as its current
	 * value. The checksum state is read even when the advanced options are collapsed. Each call
	 * builds new encrypting-key and confirm panels bound to host and the accent colour, and
	 * registers them on the profile.
	 */
	public ProfileOptions buildRestoreProfile()
	{
		boolean restoreOriginalTypeFlag = false;
		boolean checksumVerificationFlag = checksumCheckbox.isSelected();

		ProfileOptions profileOptions = RestoreSelectLocationPanel.buildRestoreOptions(this.restoreOption.getBackupSet(), verifyFlag,
				isAlternateOrgSelected(),
				restoreOriginalTypeFlag,
				checksumVerificationFlag
				);

		JEncryptingKeyRequestPanel callBack = new JEncryptingKeyRequestPanel(host, accentColor);
		JAdvancedConfirmPanel rsManager = new JAdvancedConfirmPanel(host, accentColor);
		profileOptions.setControllers(callBack, rsManager); // setHandlers = ProfileOptions.setControllers (slots each by its controller type; RestoreTaskPanel passes the same panels)

		return profileOptions;
	}

	protected void showInvalidEmailMessage()
	{
		// A new message panel tied to this page and host is created for each message.
		new RestoreLocationSectionPanel(this, host).showMessage(2, ObxResources.resources.getMessage("INVALID_EMAIL_ADDRESS_FORMAT"), true);
	}

	protected boolean validateEmailAddresses()
	{
		String recipients = getEmailRecipients();
		if (recipients == null || recipients.isEmpty())
		{
			return false;
		}
		else
		{
			String[] emails = StringUtil.split(recipients, ",");
			for (String email : emails)
			{
				String trimmedEmail = email.trim();
				if (trimmedEmail.isEmpty())
				{
					return false;
				}
				if (!ColorUtil.isValidEmail(trimmedEmail))
				{
					return false;
				}
			}
		}
		return true;
	}

	// Declare UI components
	private ButtonGroup notificationGroup;
	private ButtonGroup methodGroup;
	private ButtonGroup versionGroup;

	/**
	 * All widgets below are null until refreshView runs initComponents, and each later refreshView
	 * replaces them with new instances.
	 */
	protected JIxdariaTextLink advancedToggle;
	protected JPanel advancedPanel;
	protected JIxdariaRadioButton alternateLoginRadio;
	protected JIxdariaRadioButton alternateOrgRadio;
	protected JPanel optionsContainer;
	protected TextLabel warningIcon;
	protected TextLabel warningText;
	protected JPanel warningPanel;
	protected JPanel archiveOptionsPanel;
	protected JPanel cloudOptionsPanel;
	protected FixedWidthPanel contentPanel;
	protected JPanel destinationPanel;
	protected JPanel locationPanel;
	protected JPanel locationFieldPanel;
	protected ComboField destinationCombo;
	protected TextLabel restoreLocationLabel;
	protected JPanel notificationOptionsPanel;
	protected JPanel notificationPanel;
	protected JIxdariaRadioButton notificationRadio;
	protected JPanel methodPanel;
	protected ScrollPane scrollPane;
	protected ContentPanel scrollContentPanel;
	protected ComboField methodCombo;
	protected JPanel advancedContainer;
	protected JIxdariaRadioButton originalTypeRadio;
	protected JIxdariaRadioButton allVersionsRadio;
	protected JIxdariaRadioButton latestVersionRadio;
	protected JPanel notificationSectionPanel;
	protected JPanel notificationWrapper;
	protected TextLabel notificationLabel;
	protected JPanel methodLabelPanel;
	protected TextLabel restoreMethodLabel;
	protected JPanel versionOptionsPanel;
	protected JPanel versionPanel;
	protected TextLabel versionHistoryLabel;
	protected TitleLabel titleLabel;
	protected JPanel methodComboPanel;
	protected CheckBox teamsChatCheckbox;
	protected CheckBox emailCheckbox;
	protected ComboField modeCombo;
	protected TextLabel modeLabel;
	protected JPanel modePanel;
	protected JPanel modeContainer;
	protected FileNameField emailRecipientsField;
	protected CheckBox checksumCheckbox;

	/**
	 * Layout: the title sits at the top and a scroll pane fills the rest. Inside the scroll pane,
	 * the content panel is centred and stacks the method/location/notification/version block, the
	 * subclass options container, and the advanced block with its toggle link at the bottom.
	 * Listener objects receive this page and call back into the package-access on...Changed
	 * methods.
	 */
	private void initComponents()
	{
		methodGroup = new ButtonGroup();
		notificationGroup = new ButtonGroup();
		versionGroup = new ButtonGroup();
		titleLabel = new TitleLabel();
		scrollPane = new ScrollPane();
		scrollContentPanel = new ContentPanel();
		contentPanel = new FixedWidthPanel();
		methodPanel = new JPanel();
		methodLabelPanel = new JPanel();
		restoreMethodLabel = new TextLabel();
		methodComboPanel = new JPanel();
		methodCombo = new ComboField();
		warningPanel = new JPanel();
		warningIcon = new TextLabel("", infoIcon);
		warningText = new TextLabel();
		locationPanel = new JPanel();
		locationFieldPanel = new JPanel();
		restoreLocationLabel = new TextLabel();
		destinationPanel = new JPanel();
		destinationCombo = new ComboField();
		notificationSectionPanel = new JPanel();
		notificationLabel = new TextLabel();
		notificationWrapper = new JPanel();
		cloudOptionsPanel = new JPanel();
		originalTypeRadio = new JIxdariaRadioButton();
		alternateOrgRadio = new JIxdariaRadioButton();
		alternateLoginRadio = new JIxdariaRadioButton();
		archiveOptionsPanel = new JPanel();
		notificationPanel = new JPanel();
		notificationRadio = new JIxdariaRadioButton();
		notificationOptionsPanel = new JPanel();
		emailCheckbox = new CheckBox();
		emailRecipientsField = new FileNameField();
		teamsChatCheckbox = new CheckBox();
		versionPanel = new JPanel();
		versionHistoryLabel = new TextLabel();
		versionOptionsPanel = new JPanel();
		allVersionsRadio = new JIxdariaRadioButton();
		latestVersionRadio = new JIxdariaRadioButton();
		optionsContainer = new JPanel();
		advancedContainer = new JPanel();
		advancedPanel = new JPanel();
		modeContainer = new JPanel();
		modePanel = new JPanel();
		modeLabel = new TextLabel();
		modeCombo = new ComboField();
		checksumCheckbox = new CheckBox();
		advancedToggle = new JRestoreM365GwsSelectLocationPanelClosure(this);
		this.setOpaque(false);
		this.setLayout(new BorderLayout());
		titleLabel.setForeground(accentColor);
		titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		titleLabel.setText("Choose Where The Items To Be Restored");
		this.add(titleLabel, BorderLayout.NORTH);
		// The 50 px top border separates the scrolling content from the title.
		scrollPane.setBorder(BorderFactory.createEmptyBorder(50, 0, 0, 0));
		scrollContentPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 20, 0));
		scrollContentPanel.setLayout(new GridBagLayout());
		contentPanel.setLayout(new BorderLayout());
		methodPanel.setOpaque(false);
		methodPanel.setLayout(new BorderLayout());
		methodLabelPanel.setOpaque(false);
		methodLabelPanel.setLayout(new BorderLayout());
		restoreMethodLabel.setText("Restore Method");
		methodLabelPanel.add(restoreMethodLabel, BorderLayout.PAGE_START);
		methodComboPanel.setOpaque(false);
		methodComboPanel.setLayout(new BorderLayout());
		methodCombo.addItemListener(new JRestoreM365GwsSelectLocationPanelClosure2(this));
		methodComboPanel.add(methodCombo, BorderLayout.WEST);
		methodLabelPanel.add(methodComboPanel, BorderLayout.CENTER);
		warningPanel.setBorder(BorderFactory.createEmptyBorder(3, 0, 0, 0));
		warningPanel.setOpaque(false);
		warningPanel.setLayout(new BorderLayout(5, 0));
		warningPanel.add(warningIcon, BorderLayout.WEST);
		warningPanel.add(warningText, BorderLayout.CENTER);
		methodLabelPanel.add(warningPanel, BorderLayout.PAGE_END);
		methodPanel.add(methodLabelPanel, BorderLayout.PAGE_START);
		locationPanel.setOpaque(false);
		locationPanel.setLayout(new BorderLayout());
		locationFieldPanel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		locationFieldPanel.setOpaque(false);
		locationFieldPanel.setLayout(new BorderLayout());
		restoreLocationLabel.setText("Restore Location");
		locationFieldPanel.add(restoreLocationLabel, BorderLayout.PAGE_START);
		destinationPanel.setOpaque(false);
		destinationPanel.setLayout(new BorderLayout());
		destinationCombo.addItemListener(new JRestoreM365GwsSelectLocationPanelClosure3(this));
		destinationPanel.add(destinationCombo, BorderLayout.WEST);
		locationFieldPanel.add(destinationPanel, BorderLayout.CENTER);
		locationPanel.add(locationFieldPanel, BorderLayout.PAGE_START);
		notificationSectionPanel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		notificationSectionPanel.setOpaque(false);
		notificationSectionPanel.setLayout(new BorderLayout());
		notificationLabel.setText("Notification");
		notificationSectionPanel.add(notificationLabel, BorderLayout.PAGE_START);
		notificationWrapper.setOpaque(false);
		notificationWrapper.setLayout(new BorderLayout());
		cloudOptionsPanel.setOpaque(false);
		cloudOptionsPanel.setLayout(new BorderLayout(0, 3));
		originalTypeRadio.setBorder(null);
		// Each of these radio listeners reacts only to SELECTED, so a switch between two grouped
		// radios triggers one refresh, not a second one for the deselected button.
		methodGroup.add(originalTypeRadio);
		originalTypeRadio.addItemListener(new JRestoreM365GwsSelectLocationPanelClosure4(this));
		cloudOptionsPanel.add(originalTypeRadio, BorderLayout.PAGE_START);
		alternateOrgRadio.setBorder(null);
		methodGroup.add(alternateOrgRadio);
		alternateOrgRadio.addItemListener(new JRestoreM365GwsSelectLocationPanelClosure5(this));
		cloudOptionsPanel.add(alternateOrgRadio, BorderLayout.CENTER);
		alternateLoginRadio.setBorder(null);
		methodGroup.add(alternateLoginRadio);
		alternateLoginRadio.addItemListener(new JRestoreM365GwsSelectLocationPanelClosure6(this));
		cloudOptionsPanel.add(alternateLoginRadio, BorderLayout.PAGE_END);
		notificationWrapper.add(cloudOptionsPanel, BorderLayout.PAGE_START);
		archiveOptionsPanel.setOpaque(false);
		archiveOptionsPanel.setLayout(new BorderLayout(0, 3));
		// Starts hidden; only updateMethodVisibility with the archive method shows it.
		archiveOptionsPanel.setVisible(false);
		notificationPanel.setOpaque(false);
		notificationPanel.setLayout(new BorderLayout());
		notificationRadio.setBorder(null);
		notificationGroup.add(notificationRadio);
		notificationRadio.addItemListener(new JRestoreM365GwsSelectLocationPanelClosure7(this));
		notificationPanel.add(notificationRadio, BorderLayout.PAGE_START);
		notificationOptionsPanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));
		notificationOptionsPanel.setOpaque(false);
		notificationOptionsPanel.setLayout(new BorderLayout(0, 5));
		emailCheckbox.setBorder(null);
		emailCheckbox.setText("Send notification message to email address(es)");
		emailCheckbox.addActionListener(new JRestoreM365GwsSelectLocationPanelClosure8(this));
		notificationOptionsPanel.add(emailCheckbox, BorderLayout.PAGE_START);
		// The 15 px left inset indents the address field under its check box.
		emailRecipientsField.setBorder(BorderFactory.createEmptyBorder(0, 15, 0, 0));
		notificationOptionsPanel.add(emailRecipientsField, BorderLayout.CENTER);
		teamsChatCheckbox.setBorder(null);
		teamsChatCheckbox.setText("Send notification message to Teams Chat");
		teamsChatCheckbox.addActionListener(new JRestoreM365GwsSelectLocationPanelClosure9(this));
		notificationOptionsPanel.add(teamsChatCheckbox, BorderLayout.PAGE_END);
		notificationPanel.add(notificationOptionsPanel, BorderLayout.CENTER);
		archiveOptionsPanel.add(notificationPanel, BorderLayout.CENTER);
		notificationWrapper.add(archiveOptionsPanel, BorderLayout.CENTER);
		notificationSectionPanel.add(notificationWrapper, BorderLayout.CENTER);
		locationPanel.add(notificationSectionPanel, BorderLayout.CENTER);
		versionPanel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		versionPanel.setOpaque(false);
		versionPanel.setLayout(new BorderLayout(0, 3));
		versionHistoryLabel.setText("Version History");
		versionPanel.add(versionHistoryLabel, BorderLayout.PAGE_START);
		versionOptionsPanel.setOpaque(false);
		versionOptionsPanel.setLayout(new BorderLayout(0, 3));
		allVersionsRadio.setBorder(null);
		versionGroup.add(allVersionsRadio);
		versionOptionsPanel.add(allVersionsRadio, BorderLayout.PAGE_START);
		latestVersionRadio.setBorder(null);
		versionGroup.add(latestVersionRadio);
		versionOptionsPanel.add(latestVersionRadio, BorderLayout.CENTER);
		versionPanel.add(versionOptionsPanel, BorderLayout.CENTER);
		locationPanel.add(versionPanel, BorderLayout.PAGE_END);
		methodPanel.add(locationPanel, BorderLayout.CENTER);
		contentPanel.add(methodPanel, BorderLayout.PAGE_START);
		optionsContainer.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		optionsContainer.setOpaque(false);
		optionsContainer.setLayout(new BorderLayout());
		contentPanel.add(optionsContainer, BorderLayout.CENTER);
		advancedContainer.setOpaque(false);
		advancedContainer.setLayout(new BorderLayout());
		advancedPanel.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
		advancedPanel.setOpaque(false);
		advancedPanel.setLayout(new BorderLayout());
		modeContainer.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		modeContainer.setOpaque(false);
		modeContainer.setLayout(new BorderLayout(0, 14));
		modePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 14, 0));
		modePanel.setOpaque(false);
		modePanel.setLayout(new BorderLayout(0, 3));
		modeLabel.setText("Mode");
		modePanel.add(modeLabel, BorderLayout.NORTH);
		modePanel.add(modeCombo, BorderLayout.WEST);
		modeContainer.add(modePanel, BorderLayout.CENTER);
		advancedPanel.add(modeContainer, BorderLayout.PAGE_START);
		checksumCheckbox.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
		checksumCheckbox.setText("Verify checksum of in-file delta files during restore");
		advancedPanel.add(checksumCheckbox, BorderLayout.CENTER);
		advancedToggle.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
		advancedToggle.setLinkText("Show advanced option");
		advancedPanel.add(advancedToggle, BorderLayout.PAGE_END);
		advancedContainer.add(advancedPanel, BorderLayout.PAGE_END);
		contentPanel.add(advancedContainer, BorderLayout.PAGE_END);
		// Default GridBagConstraints centre the content panel at its preferred size inside the
		// scroll content, instead of stretching it.
		scrollContentPanel.add(contentPanel, new GridBagConstraints());
		scrollPane.setViewportView(scrollContentPanel);
		this.add(scrollPane, BorderLayout.CENTER);
	}

	/**
	 * A combo change fires DESELECTED for the old item and SELECTED for the new one; acting on
	 * SELECTED alone runs the update once, with the new method.
	 */
	final void onMethodChanged(ItemEvent evt)
	{
		if (evt.getStateChange() == ItemEvent.SELECTED)
		{
			onMethodSelected(evt);
		}
	}

	/**
	 * A null event is ignored, and deselection of this radio triggers nothing because the newly
	 * selected radio's own SELECTED event does the refresh.
	 */
	final void onAlternateOrgChanged(ItemEvent evt)
	{
		if (evt == null)
		{
			return;
		}
		if (evt.getStateChange() == ItemEvent.SELECTED)
		{
			onSelectionChanged(evt);
		}
	}

	final void onAlternateLoginChanged(ItemEvent evt)
	{
		if (evt == null)
		{
			return;
		}
		if (evt.getStateChange() == ItemEvent.SELECTED)
		{
			onSelectionChanged(evt);
		}
	}

	final void onOriginalTypeChanged(ItemEvent evt)
	{
		if (evt == null)
		{
			return;
		}
		if (evt.getStateChange() == ItemEvent.SELECTED)
		{
			onSelectionChanged(evt);
		}
	}

	/**
	 * Same SELECTED-only rule for the notification radio; a deselect triggers no refresh here.
	 */
	final void onNotificationChanged(ItemEvent evt)
	{
		if (evt == null)
		{
			return;
		}
		if (evt.getStateChange() == ItemEvent.SELECTED)
		{
			onSelectionChanged(evt);
		}
	}

	/**
	 * No-op in this class; it receives the Teams chat check box action.
	 */
	void onSendAction(ActionEvent evt) // package access: Closure9 (Teams chat check box)
	{
	}

	/**
	 * Same null and SELECTED-only filtering as the method combo, so one destination change gives
	 * one update.
	 */
	final void onDestinationChanged(ItemEvent evt)
	{
		if (evt == null)
		{
			return;
		}
		if (evt.getStateChange() == ItemEvent.SELECTED)
		{
			onDestinationSelected(evt);
		}
	}

	/**
	 * Hiding the field keeps its text, but getEmailRecipients returns null while the box is
	 * unticked, so stale text is not used.
	 */
	void onEmailToggled(ActionEvent evt) // package access: Closure8 (e-mail check box)
	{
		emailRecipientsField.setVisible(emailCheckbox.isSelected());
	}
}
