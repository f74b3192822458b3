/*
 * Read-only summary of an existing backup set's encryption. The constructor hides the inherited
 * title, method and key-length rows and pads the info area, and the key row is relabelled with the
 * encryption-password message.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.ui.Messages;

import javax.swing.BorderFactory;

public class JBSetShadowProtectPanel$JShadowProtectEncryptionContentPanel extends JBSetEncryptionContentPanel
{
	public JBSetShadowProtectPanel$JShadowProtectEncryptionContentPanel(JBSetShadowProtectPanel panel)
	{
		try
		{
			titleLabel.setVisible(false);
			methodLabel.setVisible(false);
			methodValue.setVisible(false);
			keyLengthLabel.setVisible(false);
			keyLengthValue.setVisible(false);
			jEncryptionInfoPanel.setBorder(BorderFactory.createEmptyBorder(14, 0, -18,0));
		}
		catch(Throwable e)
		{
			e.printStackTrace();
		}
	}
	
	@Override
	protected final String getKeyLabelText()
	{
		return Messages.messages.getMessage("ENCRYPTION_PASSWORD");
	}
}
