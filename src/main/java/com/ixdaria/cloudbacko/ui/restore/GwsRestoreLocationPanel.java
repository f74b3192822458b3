/*
 * Sets up the restore-location step for a Google Workspace backup set. It supplies the method and
 * destination labels, chooses which radios and combo choices apply from the restore and backup
 * set, and warns when chat or meet data cannot go back to the cloud. The shortcut flags passed in
 * drive the version options, the warnings and the default method. setPanelEnabled creates one
 * alternate-location panel and reuses it after that. updateControls turns that panel's settings
 * into a GwsRestoreTarget, or into null when the settings are incomplete.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.LabeledValue; // the choice arrays of JRestoreM365GwsSelectLocationPanel hold LabeledValue entries
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.backup.cmd.FilterCallback;
import com.ixdaria.backup.cmd.GwsItemHelper;
import com.ixdaria.backup.cmd.ListItem3;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.backup.googleworkspace.GoogleWorkspaceBackupApi;
import com.ixdaria.obx.cxp.cloud.BackupSet$GwsShortcutSettings; // A$X file (BUILDING.md): BackupSet.GwsShortcutSettings -> BackupSet$GwsShortcutSettings, hasShortcut -> isFlagSet (as GwsItemHelper)
import com.ixdaria.obx.cxp.cloud.BackupSet$GwsShortcutSettings$ShortcutType;
import com.ixdaria.obx.cxp.cloud.GoogleWorkspaceSource;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.ArrayList;

import javax.swing.DefaultComboBoxModel;

public class GwsRestoreLocationPanel extends JRestoreM365GwsSelectLocationPanel implements GoogleWorkspaceBackupApi
{
	/**
	 * Read only through isFlagSet, for the DRIVE, CHAT and MEET flags.
	 */
	private BackupSet$GwsShortcutSettings shortcutSettings;
	/**
	 * Stays null until setPanelEnabled first runs, then is reused, so the connection state of the
	 * alternate panel lasts across refreshes.
	 */
	private GwsAlternateLocationPanel alternateLocationPanel = null;

	public GwsRestoreLocationPanel(MainController controller, Color accentColour, RestoreOption restoreOption, BackupSet$GwsShortcutSettings shortcutSettings)
	{
		super(controller, accentColour, restoreOption);
		
		this.shortcutSettings = shortcutSettings;
		
		// shortcutSettings is assigned before this call; each override here that reads it would
		// throw on a null field.
		refreshView();
	}
	
	@Override
	protected String getMethodLabel(MethodOptions method)
	{
		// Only these two methods get a label; any other method yields null.
		if(MethodOptions.TO_CLOUD == method)
		{
			return ObxResources.resources.getMessage("RESTORE_ITEMS_TO_GWS");
		}
		else if(MethodOptions.TO_ARCHIVE_DEST == method)
		{
			return ObxResources.resources.getMessage("SAVE_ARCHIVE_FILES_TO_A_DESTINATION");
		}
		
		return null;
	}
	
	@Override
	protected String getDestinationLabel(DestinationOptions destination)
	{
		// Any destination not listed here yields null.
		if (DestinationOptions.LOCAL == destination)
		{
			return ObxResources.resources.getMessage("LOCAL_DESTINATION");
		}
		else if(DestinationOptions.ORIGINAL_ORG == destination)
		{
			return ObxResources.resources.getMessage("DRIVE_UNDER_ORIGINAL_GWS_ORGANIZATION");
		}
		else if(DestinationOptions.ALTERNATE_ORG == destination)
		{
			return ObxResources.resources.getMessage("DRIVE_UNDER_ALTERNATE_GWS_ORGANIZATION");
		}
		
		return null;
	}
	
	@Override
	protected boolean shouldShowVersionOptions()
	{
		// Version options are offered only when drive data was backed up.
		return shortcutSettings.isFlagSet(BackupSet$GwsShortcutSettings$ShortcutType.DRIVE);
	}

	@Override
	public void updateTexts()
	{
		super.updateTexts();

		// Set after super.updateTexts so these Workspace wordings replace the base texts.
		notificationRadio.setText(ObxResources.resources.getMessage("DRIVE_LOCATION"));
		teamsChatCheckbox.setText(ObxResources.resources.getMessage("SEND_NOTIFICATION_MSG_TO_CHAT"));
	}
	
	@Override
	protected String getItemName(ListItem3<?> item)
	{
		// The id is taken from the last parenthesised part of the name. For example, "Team (x7)"
		// gives start 5 and end 8, and substring(6, 8) is "x7". "Team" has no "(" so it gives "",
		// and so does "a)b(c", where end < start.
		String text = item.getName(); // getText = ListItem3.getName (the shown "name (id)" text)
		int start = text.lastIndexOf("(");
		int end = text.lastIndexOf(")");

		return start >= 0 && end > start ? text.substring(start + 1, end) : "";
	}
	
	@Override
	protected ArrayList<String> getWarnings()
	{
		return GwsItemHelper.listExportingMessages(shortcutSettings, null);
	}

	@Override
	protected void resetSelection()
	{
		boolean isOriginalSupported;
		try {
			// The call only probes. Its result is dropped, and any exception means the original
			// location is not offered.
			restoreOption.getRestoreSet().getSourceInfo(); // if successfully retrieved source info, will enable original destinations group
			isOriginalSupported = true;
		} catch (Exception err) {
			isOriginalSupported = false;
		}

		GoogleWorkspaceSource backupSource = restoreOption.getBackupSet().getGoogleWorkspaceSource();

		// A missing Workspace source counts as unsupported.
		boolean isAlternateSupported = backupSource != null && backupSource.isRestoreAlternateLocationSupported();

		alternateOrgRadio.setVisible(isAlternateSupported);

		// The notification radio stays selected even though it is hidden.
		notificationRadio.setVisible(false);
		notificationRadio.setSelected(true);

		if (isOriginalSupported)
		{
			originalTypeRadio.setSelected(true);
		}
		else
		{
			// Without source info, both the original and the alternate-organization radios are
			// hidden, and alternate login becomes the selected choice.
			originalTypeRadio.setVisible(false);
			alternateOrgRadio.setVisible(false);
			alternateLoginRadio.setSelected(true);
		}

		allVersionsRadio.setSelected(true);
		
		// For example, on the Users tab with alternate supported but no source info, the choices
		// are alternateDestinationChoices. The SharedDrives tab always gets
		// localDestinationChoices.
		if(selectedOption != RestoreOption.SelectedOption.SharedDrives && isAlternateSupported)
		{
			if(isOriginalSupported)
			{
				destinationCombo.setModel(new DefaultComboBoxModel<LabeledValue>(destinationChoices));
			}
			else
			{
				destinationCombo.setModel(new DefaultComboBoxModel<LabeledValue>(alternateDestinationChoices));
			}
		}
		else
		{
			destinationCombo.setModel(new DefaultComboBoxModel<LabeledValue>(localDestinationChoices));
		}
		
		if(selectedOption == RestoreOption.SelectedOption.Users && 
				(shortcutSettings.isFlagSet(BackupSet$GwsShortcutSettings$ShortcutType.CHAT) 
					|| shortcutSettings.isFlagSet(BackupSet$GwsShortcutSettings$ShortcutType.MEET)))
		{
			//if any of the user has chat/meet data backed up, default to the second method
			methodCombo.setModel(new DefaultComboBoxModel<LabeledValue>(methodChoices));
			// Index 1 is the second method entry, so methodChoices must hold at least two entries.
			methodCombo.getModel().setSelectedItem(methodChoices[1]);
		}
		else
		{
			methodCombo.setModel(new DefaultComboBoxModel<LabeledValue>(methodChoices));
			// This branch also covers the SharedDrives tab with chat or meet flags set. Passing
			// TO_CLOUD there still triggers the notice in updateMethodVisibility.
			updateMethodVisibility(MethodOptions.TO_CLOUD);
		}
	}
	
	@Override
	protected void updateMethodVisibility(MethodOptions method)
	{
		// With chat or meet flags set, choosing the cloud method shows the notice and skips the
		// base visibility update.
		if(method == MethodOptions.TO_CLOUD 
				&& (shortcutSettings.isFlagSet(BackupSet$GwsShortcutSettings$ShortcutType.CHAT) 
					|| shortcutSettings.isFlagSet(BackupSet$GwsShortcutSettings$ShortcutType.MEET)))
		{
			//if any of the user has chat/meet data backed up, show a notice
			new Thread(() ->
			{
				// The notice runs on its own thread, so the caller returns before the user
				// answers.
				RestoreLocationSectionPanel restoreSectionWarn = new RestoreLocationSectionPanel(this, host);
				restoreSectionWarn.showMessage(2, GwsItemHelper.buildCannotRestoreNotice(getWarnings(), null), true);
				
				// Confirming switches the method combo to the second entry. Declining leaves the
				// cloud method selected.
				if (restoreSectionWarn.isYes()) // isConfirmed -> ConfirmDialogPanel.isYes (OK pressed)
				{
					methodCombo.getModel().setSelectedItem(methodChoices[1]);
				}
			}).start();
		}
		else
		{
			super.updateMethodVisibility(method);
		}
	}
	
	@Override
	protected void refreshAlternateSection()
	{
		// On the first call this creates the alternate panel, so the add below never receives
		// null.
		setPanelEnabled(true);

		if (alternateLocationPanel != null)
		{
			boolean isAlternateNotification = true;
			// The panel is forced into read-only mode. setupView runs only when that flag changes,
			// reloading the last loaded destination.
			if (alternateLocationPanel.readOnly != isAlternateNotification)
			{
				alternateLocationPanel.setReadOnly(isAlternateNotification);
				alternateLocationPanel.setupView();
			}

		}

		optionsContainer.add(alternateLocationPanel, BorderLayout.CENTER);
		optionsContainer.setVisible(true);
	}

	@Override
	protected void setPanelEnabled(boolean enabled)
	{
		// The alternate panel gets the result of clone() on the restore option's backup set, not
		// the set object itself.
		BackupSet backupSet = restoreOption.getBackupSet().clone();

		if (alternateLocationPanel == null)
		{
			// Because of the null check, the panel is built once, with read-only set to true.
			alternateLocationPanel = new GwsAlternateLocationPanel(this, host, accentColor, new FilterCallback(), backupSet, restoreOption.getDestinationId(), true);
		}
	}

	public GwsRestoreTarget updateControls() throws Exception
	{
		setPanelEnabled(false);
		if (alternateLocationPanel != null)
		{
			// Read-only mode follows isAlternateNotification(). Outside notification mode,
			// setupView drops unsaved edits by going back to the destination the panel last
			// loaded.
			alternateLocationPanel.setReadOnly(isAlternateNotification());
			if (!isAlternateNotification())
			{
				alternateLocationPanel.setupView();
			}
			// The panel is disabled while its settings are checked. The finally block re-enables
			// it on every exit, including the null return and thrown exceptions.
			alternateLocationPanel.setEnabled(false);

			try
			{
				// Validation passes only with a Google Workspace destination and a backup manager
				// that is set.
				if (!alternateLocationPanel.validateSettings())
				{
					return null;
				}

				return new GwsRestoreTarget(alternateLocationPanel);
			}
			finally
			{
				alternateLocationPanel.setEnabled(true);
			}
		}

		return null;
	}

	public boolean isSameSettings(RestoreOption restoreOption, BackupSet$GwsShortcutSettings shortcutSettings)
	{
		return this.selectedOption != restoreOption.selectedOption || this.shortcutSettings.getValue() == shortcutSettings.getValue();
	}
}
