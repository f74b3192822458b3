package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;
import com.ixdaria.obc.ui.PrivilegeChecker;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import javax.swing.JPanel;

public class JBSetDestinationItemPanel extends JPanel implements HelpProvider, RestorePanel {
    /**
     * Built once when the class loads, and only when the running app is OBC. In every other build
     * it stays null, so code reading it has to allow for null.
     */
    protected static final BackupDestinationSettings defaultDestinationSettings =
            AppContext.getInstance().isOBC() ? PrivilegeChecker.getDestinationSettings(AppContext.getInstance()) : null;

    protected BackupSetProvider destinationCallback = null;

    protected AbstractDestination destination = null;

    /**
     * While false, the path, destination-type, setting and account handlers return at once. Clear
     * it during programmatic updates so they do not re-enter updateVisibility or onInit. Volatile,
     * so a change made on another thread is seen by the event thread.
     */
    protected volatile boolean itemEventsEnabled = true;

    protected JIxdariaTextLabel descLabel;
    protected JIxdariaTextLabel dropboxBackupScopeLabel;

    protected JIxdariaTextField hostField;
    protected JIxdariaTextLabel secretKeyLabel;
    private JIxdariaTextLabel signatureRegionLabel;
    protected JIxdariaTextField signatureRegionField;
    private JIxdariaComboBox storageClassComboBox;



    private void onPrimarySelected(ItemEvent ie) {
        // Combo and toggle changes fire a DESELECTED event followed by a SELECTED one. Acting only
        // on SELECTED keeps the destination type from being updated twice.
        if ((ie.getStateChange() != ItemEvent.SELECTED)) return;

        updateDestinationType(false, false);
    }

    private void onSecondarySelected(ItemEvent ie) {
        if ((ie.getStateChange() != ItemEvent.SELECTED)) return;

        updateDestinationType(true, false);
    }

    private void onPathChanged(ItemEvent ie) {
        if (!itemEventsEnabled) {
            return;
        }

        onInit();
    }

    private void onFieldClicked(java.awt.event.MouseEvent evt) {
        showStorageMessage();
    }

    private void onDestinationTypeChanged(ItemEvent ie) {
        if (!itemEventsEnabled) {
            return;
        }

        updateVisibility();
        onHide();
    }

    private void onDestinationSettingChanged(ItemEvent ie) {
        if (!itemEventsEnabled) {
            return;
        }

        updateVisibility();
        onHide();
    }

    /**
     * Unlike the other item handlers, these two run even when itemEventsEnabled is false. The
     * signature region widgets therefore always track the key state, and the access info is reset
     * either way.
     */
    private void onEncryptionKeyShown(ItemEvent ie) {
        signatureRegionLabel.setVisible(true);
        signatureRegionField.setVisible(true);

        resetAccessInfo();
    }

    private void onEncryptionKeyHidden(ItemEvent ie) {
        signatureRegionLabel.setVisible(false);
        signatureRegionField.setVisible(false);

        resetAccessInfo();
    }

    private void onAccountStateChanged(ItemEvent ie) {
        if (!itemEventsEnabled) {
            return;
        }

        updateVisibility();
    }

    private void onAccountModeChanged(ItemEvent ie) {
        if (!itemEventsEnabled) {
            return;
        }

        updateVisibility();
    }


}
