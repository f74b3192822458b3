/*
 * Scrollable plan list shown as one horizontally wrapping row. Its cells are drawn through a
 * caller-supplied button panel.
 */
package com.ixdaria.cloudbackogo.uicomponent;

import com.ixdaria.cloudbacko.uicomponent.JDefaultList;

import javax.swing.JList;

public class JPlanSelectionList extends JDefaultList
{
	public JPlanSelectionList()
	{
		super();
	}
	
	public JPlanSelectionList(JPlanSelectionList$ButtonPanel planSelectionPanel)
	{
		// Only this constructor installs the custom renderer. The no-argument form keeps the
		// inherited one.
		this.bindButtonPanel(planSelectionPanel);
	}

	private void bindButtonPanel(JPlanSelectionList$ButtonPanel planSelectionPanel)
	{
		this.setScrollable(true);
		jList.setCellRenderer(new JPlanSelectionList$PlanSelectionListCellRenderer(planSelectionPanel));
	}
	
	/**
	 * Neither constructor calls this, so callers must call it to get the single wrapping row.
	 */
	public void initComponents()
	{
		jList.setLayoutOrientation(JList.HORIZONTAL_WRAP);
		jList.setVisibleRowCount(1);
	}
}
