/*
 * Read-only summary panel for an encrypted existing backup set. It hides the title, method and
 * key-length rows, pulls the layout up with a negative bottom inset, and labels the shown key as a
 * password.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.ui.Messages;

import javax.swing.BorderFactory;

public class JBSetShadowProtectPanel$JShadowProtectEncryptionContentPanel extends JBSetEncryptionContentPanel
{

	final JBSetShadowProtectPanel jBSetShadowProtectPanel;

	public JBSetShadowProtectPanel$JShadowProtectEncryptionContentPanel(JBSetShadowProtectPanel _jBSetShadowProtectPanel) {
    	this.jBSetShadowProtectPanel = _jBSetShadowProtectPanel;
    	initialize();
    }

    private void initialize() {
    	try {
	    	this.refreshKeyText();
    	} catch(Throwable e) {
    		e.printStackTrace();
    	}
    }

    private void refreshKeyText() {
    	this.titleLabel.setVisible(false);
    	this.methodLabel.setVisible(false);
    	this.methodValue.setVisible(false);
    	this.keyLengthLabel.setVisible(false);
    	this.keyLengthValue.setVisible(false);
    	this.jEncryptionInfoPanel.setBorder(BorderFactory.createEmptyBorder(14, 0, -18, 0));
    }

    /**
     * Relabels the key row, which the parent's setBackupSet fills with the stored image password.
     */
    @Override
    protected String getEncryptionKeyText() {
   		return Messages.messages.getMessage("ENCRYPTION_PASSWORD");
    }

}
