/*
 * Advances the wizard one step on a separate thread and keeps its buttons disabled while the step
 * runs. An incompatible LAN-Manager auth level gets its own dialog. Every other Throwable is shown
 * in an error message box. The finally block re-enables the buttons on every path.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.microsoft.MSExMessageExpt;
import com.ixdaria.afc.ErrorUtil;
import com.ixdaria.cloudbacko.ui.MapiDialogs;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.obx.core.backup.file.BackupFileException;

import javax.swing.JOptionPane;

class JNewBackupSetWizardClosure3 extends Thread {
    final JNewBackupSetWizard wizard;

    JNewBackupSetWizardClosure3(JNewBackupSetWizard wizard) {
        this.wizard = wizard;
    }

    @Override
    public void run() {
        wizard.setButtonsEnabled(false);
        try {
            wizard.goToNextStep();
        }
        catch (com.ixdaria.afc.microsoft.MSExMessageExpt$LmAuthLevelNotCompatibleException e) { // the built flattened name of MSExMessageExpt.LmAuthLevelNotCompatibleException
            MapiDialogs.showLmAuthLevelError(wizard.mainController, wizard.getSectionColor()); // AuthUrlDialog.show = the LAN-Manager auth-level dialog, MapiDialogs
        }
        catch (Throwable e) {
            String message = e.getMessage();
            // ErrorUtil's text replaces the exception message when that message is null or empty,
            // and also always on step 1, even when a message exists.
            if (message == null || "".equals(message) || wizard.currentStep == 1) {
                message = ErrorUtil.getErrorMessage(e);
            }
            if (e instanceof BackupFileException) {
                // Failures of type BackupFileException get an extra line with a connection hint
                // that refers to the localized "HELP" text.
                message = message + "\n" + Messages.bundle.getMessage("CANNOT_CONNECT_HITS", Messages.bundle.getMessage("HELP"));
            }
            wizard.showMessage(JOptionPane.ERROR_MESSAGE, message);
            if (com.ixdaria.backup.cmd.DebugConfig.DEBUG) {
                e.printStackTrace();
            }
        }
        finally {
            wizard.setButtonsEnabled(true);
        }
    }
}
