/*
 * Mouse-click listener that lets the base adapter handle each click first, then forwards it to the
 * wrapped ClickablePanel through handleClick.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.backup.cmd.MouseClickAdapter;

import java.awt.event.MouseEvent;

class BvClosure extends MouseClickAdapter
{

	final ClickablePanel panel;

	BvClosure(ClickablePanel panel)
	{
		this.panel = panel;
	}

	@Override
	protected void onMouseClicked(MouseEvent evt)
	{

		super.onMouseClicked(evt);

		panel.handleClick();

	}

}
