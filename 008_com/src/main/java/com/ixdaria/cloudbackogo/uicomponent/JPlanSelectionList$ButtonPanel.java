/*
 * Panel that the plan-list cell renderer rebinds to each DataIntegrityCheckTask it draws.
 */
package com.ixdaria.cloudbackogo.uicomponent;

import javax.swing.JPanel;

public abstract class JPlanSelectionList$ButtonPanel extends JPanel
{
	public abstract void bindItem(DataIntegrityCheckTask ditl);
}
