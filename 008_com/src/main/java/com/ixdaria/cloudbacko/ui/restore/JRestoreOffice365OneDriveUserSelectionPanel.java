/*
 * Alternate-location panel variant that lets the user pick a user as the restore target. It
 * supplies its own title and search hint, loads users only when the restore option carries a users
 * list, and turns the chosen user into a path under a fixed sub-path. restoreLocation then checks
 * that path and records the file restore option on the restore option, adding the destination as
 * well for alternate restores.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.ui.JMainPanel;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.core.restore.file.ExchangeOnlineRestoreOption;
import com.ixdaria.obx.core.restore.file.FileRestoreOption;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.RestoreLocationOption;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination;

import java.awt.Color;
import java.io.File;
import java.io.IOException;

public class JRestoreOffice365OneDriveUserSelectionPanel extends JRestoreOffice365AlternateLocationPanel {
    public JRestoreOffice365OneDriveUserSelectionPanel(MainController mainController, JRestoreWizardPanel wizardPanel, Color sectionColor,
                                                       RestoreOption restoreOption, Office365ExchangeOnlineDestination selectedDestination,
                                                       com.ixdaria.obx.core.backup.office365.Office365BackupMgr backupSet) {
        super(mainController, wizardPanel, sectionColor, restoreOption, selectedDestination, backupSet);
    }

    @Override
    protected String getTitleText() {
        return CoreMessages.Messages.getMessage("CHOOSE_ITEM", CoreMessages.Messages.getMessage("USER"));
    }

    @Override
    protected String getSearchHint() {
        return CoreMessages.Messages.getMessage("SEARCH_USERS");
    }

    @Override
    protected void loadItemsForOption() {
        try {
            // With no users list, nothing is loaded and the icon is left as it was.
            if (restoreOption.users != null) {
                loadUsers();
                iconToUse = USER_ICON;
            }
        } catch (Throwable t) {
            // Any failure while loading is shown to the user in the section colour instead of
            // being thrown.
            JMainPanel.showColoredMessage(restoreWindow, sectionColor, 0, t.getMessage());
        }
    }

    @Override
    protected void notifySelectionChanged() {
        try {
            // Failures from refreshing navigation are discarded, so a selection change never
            // throws.
            wizardPanel.refreshNavigation();
        } catch (Throwable t) {
        }
    }

    @Override
    protected String getSelectedLocation() {
        // A fixed sub-path is appended, for example "alice" becomes "alice/OneDrive/Restore". If
        // nothing is selected (null or empty) it is returned as is, so restoreLocation rejects it.
        String location = selectedLocation;
        return location == null || location.isEmpty() ? location : location + "/OneDrive/Restore";
    }

    public void restoreLocation(RestoreLocation.TYPE restoreLocationType, boolean preserveFileSecurity, boolean processChecksumAtFileLevel, String threadCount)
            throws IOException {

        String restoreLocation = getSelectedLocation();
        // A missing or empty selection stops the restore here with an IOException.
        if (restoreLocation == null || "".equals(restoreLocation)) {
            throw new IOException(Messages.BUNDLE.getMessage("PATH_DOES_NOT_EXIST_MSG", restoreLocation));
        }

        // The chosen path becomes the restore target, and the archive temp directory comes from
        // the restore option's settings.
        FileRestoreOption fileOption = new FileRestoreOption(false, restoreOption.getSettings().getRestoreArchiveTempDir(), restoreLocation,
                preserveFileSecurity, processChecksumAtFileLevel, threadCount);

        File xmlFile = restoreOption.getXmlFile();
        RestoreLocationOption restoreLocationTypeOption = new RestoreLocationOption(restoreLocationType, fileOption,
                xmlFile);
        // The location option is added whatever the location type.
        restoreOption.getRestoreOptions().addOption(restoreLocationTypeOption);

        // Only alternate restores also record the destination, wrapped in an
        // ExchangeOnlineRestoreOption.
        if (restoreLocationType == RestoreLocation.TYPE.ALTERNATE) {
            ExchangeOnlineRestoreOption rlo = new ExchangeOnlineRestoreOption();
            rlo.setDestination(destination);
            restoreOption.getRestoreOptions().addOption(rlo);
        }
    }
}
