/*
 * Specialises the generic item list for TargetListItem and installs the renderer on the inherited
 * itemList during construction.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.backup.cmd.TargetListItem;

/**
 * List panel that renders its items with a TargetCellRenderer.
 */
public class TargetListPanel extends ItemListPanel<TargetListItem>
{
	
	public TargetListPanel()
	{
		super();
		initialize();
	}

	private void initialize()
	{
		// Setup exceptions are printed and swallowed.
		try
		{
			initLayout();
			initRenderer();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void initRenderer()
	{
		itemList.setCellRenderer(new TargetCellRenderer());
	}

	private void initLayout()
	{
		
	}
}
