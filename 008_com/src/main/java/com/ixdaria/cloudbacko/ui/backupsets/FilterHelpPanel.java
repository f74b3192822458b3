/*
 * Filter dialog for Office365FilterItemPanel that keeps the base dialog's behaviour but sends help
 * to the fixed page BS_Filter_M365.html.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.ui.MainController;

import javax.swing.JPanel;

class FilterHelpPanel extends FilterDialog
{
	final Office365FilterItemPanel owner;

	FilterHelpPanel(Office365FilterItemPanel owner, MainController tmpUIContext, JPanel tmpFilterPanel)
	{
		super(owner, tmpUIContext, tmpFilterPanel);

		this.owner = owner;
	}

	@Override
    public String getHelpPage()
	{
		return "BS_Filter_M365.html";
	}
}
