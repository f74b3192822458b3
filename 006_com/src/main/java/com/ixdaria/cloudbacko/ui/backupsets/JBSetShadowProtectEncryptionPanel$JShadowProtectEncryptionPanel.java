/*
 * Reuses the inherited panel but cuts it down to its encryption controls. The constructor removes
 * the outer border, the title, the path panel and the encrypt check box. loadBackupSet stores the
 * backup set and selects its saved algorithm in the combo box. The enclosing encryption panel
 * creates this panel, calls loadBackupSet when loading, and reads the selected algorithm and
 * password back when validating.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.IntOption;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.cxp.cloud.ShadowProtectSettings;

import javax.swing.BorderFactory;

class JBSetShadowProtectEncryptionPanel$JShadowProtectEncryptionPanel extends JBSetShadowProtectPanel
{
    public JBSetShadowProtectEncryptionPanel$JShadowProtectEncryptionPanel( JBSetShadowProtectEncryptionPanel panel ) {

        try
        {
            // Only the encryption settings of the ShadowProtect panel are shown here.
            jShadowProtectPanel.setBorder( BorderFactory.createEmptyBorder( 0, 0, 0, 0 ) );
            jShadowProtectPanel.remove( titleLabel );
            jShadowProtectContentPanel.remove( jShadowProtectPathPanel );
            jShadowProtectEncryptionPanel.remove( encryptCheckBox );
        }
        catch (Exception e)
        {
            // A failure while removing components is only printed, and the panel keeps whatever
            // layout it had reached.
            e.printStackTrace();
        }
    }

    public final void loadBackupSet(BackupSet backupSet)
    {
        // A null backup set leaves both the stored set and the combo box unchanged.
        if (backupSet == null) return;

        this.backupSet = backupSet;

        ShadowProtectSettings backupSettings = getShadowProtectSettings();
        // indexOf looks up the saved algorithm among the options in algorithms. A result of -1
        // means that value is not offered, and the current selection is then kept.
        int index =
                IntOption.indexOf(algorithms, backupSettings.getEncryptionAlgorithm());

        if (index != -1)
        {
            algorithmComboBox.setSelectedIndex(index);
        }

    }
}
