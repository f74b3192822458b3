/*
 * Shows the Windows shortcut source options for a file backup set and moves their state between
 * the option panels and the set's FileSettings. The six option panels are built lazily by
 * initOptionPanels, which every entry point calls first, so the methods can run in any order.
 * reloadSettings checks the boxes from the stored settings. addOptionPanels lays them out
 * according to the Windows version. applyToSettings validates the selection, writes it back and
 * then refreshes the selected shortcuts.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.core.backup.file.BackupSrcShortCutManager;
import com.ixdaria.cloudbacko.core.backup.file.BackupSrcShortCutManagerWindows;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.FileSettings;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

/**
 * This panel is used to get Backup source option of Windows Backup Set.
 * <p>
 */

public class BackupSetFilePanel extends BackupSourcePanel {
	/**
	 * The option panels belong to this instance, including their checked and enabled state and
	 * borders. They are created on first use.
	 */
	private ShortcutSourcePanel desktopOption;

	private ShortcutSourcePanel myDocumentsOption;

	private ShortcutSourcePanel favouritesOption;

	private ShortcutSourcePanel outlookOption;

	private ShortcutSourcePanel outlookMailOption;

	private ShortcutSourcePanel liveMailOption;

	public BackupSetFilePanel(MainController controller) {
		super(controller);
	}

	/**
	 * desktopOption acts as the guard, so all six panels are built together once and later calls
	 * keep the same instances with their checked and enabled state.
	 */
	private void initOptionPanels() {
		if (desktopOption != null) {
			return;
		}
		desktopOption = ShortcutSourcePanel.createDesktopPanel();
		myDocumentsOption = ShortcutSourcePanel.createMyDocumentsPanel();
		favouritesOption = ShortcutSourcePanel.createFavoritesPanel();
		outlookOption = ShortcutSourcePanel.createOutlookPanel();
		outlookMailOption = ShortcutSourcePanel.createDefaultMailPanel();
		liveMailOption = ShortcutSourcePanel.createWindowsLiveMailPanel();
	}

	@Override
	protected void addOptionPanels() {
		initOptionPanels();
		// Clearing first lets this run repeatedly without adding the same panels twice.
		optionsPanel.removeAll();

		// Each option gets a 5-pixel top gap from the one above it; the desktop option is placed
		// first and gets none.
		Border emptyBorder = BorderFactory.createEmptyBorder(5,
				0,
				0,
				0);

		optionsPanel.add(desktopOption);
		myDocumentsOption.setBorder(emptyBorder);
		optionsPanel.add(myDocumentsOption);
		favouritesOption.setBorder(emptyBorder);
		optionsPanel.add(favouritesOption);
		outlookOption.setBorder(emptyBorder);
		optionsPanel.add(outlookOption);

		// The mail option appears only on legacy or modern Windows, the same versions for which
		// applyToSettings writes it to Outlook Express or Mail.
		if (BackupSrcShortCutManagerWindows.isLegacyWindows() || BackupSrcShortCutManagerWindows.isModernWindows()) {
			outlookMailOption.setBorder(emptyBorder);
			optionsPanel.add(outlookMailOption);
		}

		if (BackupSrcShortCutManagerWindows.isWindowsVersionSupported()) {
			liveMailOption.setBorder(emptyBorder);
			optionsPanel.add(liveMailOption);
		}

		optionsRefresher.refresh();
	}

	private void updateOptionStates() {
		initOptionPanels();
		boolean bDesktop = false;
		boolean bMyDocuments = false;
		boolean bFavourites = false;
		boolean bOutlook = false;
		boolean bOutlookMail = false;
		boolean bLiveMail = false;

		FileSettings settings;
		// With no backup set, or with settings that are not file settings, every flag stays false,
		// so every option ends up unchecked.
		if ((backupSet != null && backupSet.getApplicationSettings() instanceof FileSettings)) {
			settings = (FileSettings) backupSet.getApplicationSettings();
			bDesktop = BackupSrcShortCutManager.isDesktop(settings);
			bMyDocuments = BackupSrcShortCutManager.isMyDocuments(settings);
			bFavourites = BackupSrcShortCutManager.isFavourites(settings);
			bOutlook = BackupSrcShortCutManager.isOutlook(settings);
			// One option stands for both mail kinds: it is checked if either Outlook Express or
			// Mail is on.
			bOutlookMail = BackupSrcShortCutManager.isOutlookExpress(settings) || BackupSrcShortCutManager.isMail(settings);
			bLiveMail = BackupSrcShortCutManager.isLiveMail(settings);
		}

		// A panel that reports itself unavailable is unchecked whatever the stored flag says.
		desktopOption.setChecked(desktopOption.isAvailable() && bDesktop);
		myDocumentsOption.setChecked(myDocumentsOption.isAvailable() && bMyDocuments);
		favouritesOption.setChecked(favouritesOption.isAvailable() && bFavourites);
		outlookOption.setChecked(outlookOption.isAvailable() && bOutlook);
		outlookMailOption.setChecked(outlookMailOption.isAvailable() && bOutlookMail);
		liveMailOption.setChecked(liveMailOption.isAvailable() && bLiveMail);
	}

	/*
	 * Deselect any non supported shortcut and select all the requested but non selected shortcut
	 */

	@Override
	protected void reloadSettings() {
		// Option states are refreshed before the base reload runs.
		updateOptionStates();
		super.reloadSettings();
	}

	@Override
	protected void updateEnabledState(boolean bEnabled) {
		super.updateEnabledState(bEnabled);
		initOptionPanels();

		desktopOption.setEnabled(bEnabled);
		myDocumentsOption.setEnabled(bEnabled);
		favouritesOption.setEnabled(bEnabled);
		outlookOption.setEnabled(bEnabled);
		outlookMailOption.setEnabled(bEnabled);
		liveMailOption.setEnabled(bEnabled);
	}

	@Override
	public boolean applyToSettings() throws Exception {
		FileSettings settings;

		// Base validation runs first; a false result stops here with nothing written.
		if (backupSet == null || !super.applyToSettings()) {
			return false;
		}

		AbstractApplicationSettings appSettings = backupSet.getApplicationSettings();
		// Other settings types are accepted without writing any shortcut flags.
		if (!(appSettings instanceof FileSettings)) {
			return true;
		}

		initOptionPanels();
		// The save fails with the select-files prompt when the set reports no source selected and
		// none of the six options is checked.
		boolean bSrcSelectionRequired = backupSet.isNoSrcSelected();
		boolean bNoSrcSelected = !desktopOption.isChecked()
				&& !myDocumentsOption.isChecked()
				&& !favouritesOption.isChecked()
				&& !outlookOption.isChecked()
				&& !outlookMailOption.isChecked()
				&& !liveMailOption.isChecked();

		if (bSrcSelectionRequired && bNoSrcSelected) {
			throw new Exception(getSelectFilesPrompt());
		}

		settings = (FileSettings) appSettings;

		settings.setWindowsDesktop(desktopOption.isChecked());
		settings.setWindowsMyDocuments(myDocumentsOption.isChecked());
		settings.setWindowsFavourites(favouritesOption.isChecked());
		settings.setWindowsOutlook(outlookOption.isChecked());

		// The single mail checkbox is stored as Outlook Express on legacy Windows and as Mail on
		// modern Windows; on other versions it is not written.
		if (BackupSrcShortCutManagerWindows.isLegacyWindows()) {
			settings.setWindowsOutlookExpress(outlookMailOption.isChecked());
		}
		else if (BackupSrcShortCutManagerWindows.isModernWindows()) {
			settings.setWindowsMail(outlookMailOption.isChecked());
		}

		if (BackupSrcShortCutManagerWindows.isWindowsVersionSupported()) {
			settings.setWindowsLiveMail(liveMailOption.isChecked());
		}

		// This runs after every flag is set, so the shortcut update sees this save's selection.
		BackupSrcShortCutManagerWindows.updateSelectedShortcuts(settings,
				backupSet,
				false);

		return true;
	}

}
