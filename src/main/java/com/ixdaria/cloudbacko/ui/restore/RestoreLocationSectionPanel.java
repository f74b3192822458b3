/*
 * Confirmation dialog for the restore location section, colored with the owner's accent color,
 * showing only an OK button whose label comes from the message bundle.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.ConfirmDialogPanel;

public class RestoreLocationSectionPanel extends ConfirmDialogPanel
{
	final JRestoreM365GwsSelectLocationPanel owner;

	public RestoreLocationSectionPanel(JRestoreM365GwsSelectLocationPanel owner, MainController linker)
	{
		super(linker);

		this.owner = owner;

		this.setSectionColor(owner.accentColor);

		this.jOKButton.setButtonText(Messages.MessageBundle.getMessage("OK"));

		this.jCancelButton.setVisible(false);
	}

}
