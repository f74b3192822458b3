/*
 * Supplies the Exchange Online variant of the email preview restore panel. It gives the generic
 * panel an Office 365 restore-location builder for the chosen root node, and names the HTML page
 * the preview uses.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.uicomponent.explorer.Office365TreeNode;

import java.awt.Color;

public class Office365ExchangeOnlineRestorePanel
    extends EmailPreviewPanel<Office365TreeNode>
{

	public Office365ExchangeOnlineRestorePanel(MainController mainController, Color foreground, Office365TreeNode selectedRootNode, RestoreOption restoreOption)
	{
		super(mainController, foreground, selectedRootNode, restoreOption);
	}

	@Override
	protected Office365RestoreLocationBuilder createBuilder(MainController mainController, Color foreground, RestoreOption restoreOption, Office365TreeNode selectedRootNode)
	{
		// The builder takes the restore option before the root node, which is the reverse of this
		// constructor's argument order.
		return new Office365RestoreLocationBuilder(mainController, foreground, restoreOption, selectedRootNode);
	}

	@Override
	protected String getPreviewType()
	{
		return "Restore_Office365ExOnline.html";
	}
}
