/*
 * Encryption step that replaces the standard encryption settings with the cut-down inner panel.
 * The constructor turns the encrypt switch off, swaps jEncryptionSettingPanel for the inner panel
 * and refreshes the texts. loadSettings pushes currentBackupSet into the inner panel.
 * validateSettings reads the algorithm and password from the inner panel, runs the inherited
 * checks, and only then writes both values into the inner panel's settings object.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.obx.cxp.cloud.ShadowProtectSettings;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;

public class JBSetShadowProtectEncryptionPanel extends JBSetCreateEncryptionPanel
{
    private JBSetShadowProtectEncryptionPanel$JShadowProtectEncryptionPanel shadowProtectPanel = null;

    public JBSetShadowProtectEncryptionPanel( UiContext parent, Color titleColor )
    {
        super( parent, titleColor );

        try
        {
            descriptionParagraph.setBorder( BorderFactory.createEmptyBorder( 14, 0, 0, 0 ) );

            // The switch starts off, the inherited encryption controls are taken out, and the
            // inner panel takes the center of settingsPanel.
            encryptBackupDataSwitch.setSelected( false );
            settingsPanel.remove( jEncryptionSettingPanel );

            shadowProtectPanel = new JBSetShadowProtectEncryptionPanel$JShadowProtectEncryptionPanel( this );
            settingsPanel.add( shadowProtectPanel, BorderLayout.CENTER );

            // The null guards in updateTexts let it run while shadowProtectPanel is still
            // unassigned. This call covers the inner panel's labels once that panel exists.
            updateTexts();
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
    }

    public final void updateTexts()
    {
        super.updateTexts();

        if ( subTitleLabel != null )
        {
            subTitleLabel.setText( Messages.bundle.getMessage( "SHADOW_PROTECT_ENCRYPTION_TITLE" ) );
        }

        if ( shadowProtectPanel != null )
        {
            shadowProtectPanel.refreshLabels();
        }
    }

    public final boolean validateSettings()
    {
        // Without the inner panel there is nothing to save, so validation fails.
        if ( shadowProtectPanel == null )
        {
            return false;
        }

        // Both values are read before the inherited check but written only after it passes, so a
        // failed validation leaves the settings object untouched.
        int algorithm =
                shadowProtectPanel.getSelectedAlgorithm();

        String password =
                shadowProtectPanel.getEncryptionPassword();

        if ( !super.validateSettings() )
        {
            return false;
        }

        ShadowProtectSettings backupSettings = shadowProtectPanel.getShadowProtectSettings();

        backupSettings.setEncryptionAlgorithm( algorithm );
        backupSettings.setEncryptionPassword( password );

        return true;
    }

    protected final void loadSettings()
    {
        // Nothing is loaded until both a backup set and the inner panel exist.
        if ( currentBackupSet == null ||
             shadowProtectPanel == null)
        {
            return;
        }

        shadowProtectPanel.loadBackupSet( currentBackupSet );
    }
}
