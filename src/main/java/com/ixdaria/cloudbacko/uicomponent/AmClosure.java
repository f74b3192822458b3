package com.ixdaria.cloudbacko.uicomponent;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * The list row's mouse listener (as JOffice365IconTextItem's): hovering highlights the row,
 * pressing marks it, and a click hands the row's item to onItemChanged. Rows without an item do
 * not react.
 */
class AmClosure extends MouseAdapter
{
	final ListItemPanel<?> panel;

	AmClosure(ListItemPanel<?> panel)
	{
		this.panel = panel;
	}

	@Override
	public void mouseEntered(MouseEvent e)
	{
		if (panel.item != null)
		{
			panel.highlight();
		}
	}

	@Override
	public void mousePressed(MouseEvent e)
	{
		if (panel.item != null)
		{
			panel.markSelected();
		}
	}

	@Override
	public void mouseReleased(MouseEvent e)
	{
		if (panel.item != null)
		{
			panel.clearSelected();
		}
	}

	@Override
	public void mouseExited(MouseEvent e)
	{
		if (panel.item != null)
		{
			panel.unhighlight();
		}
	}

	@Override
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void mouseClicked(MouseEvent e)
	{
		if (panel.item != null)
		{
			((ListItemPanel) panel).onItemChanged(panel.item);
		}
	}
}
