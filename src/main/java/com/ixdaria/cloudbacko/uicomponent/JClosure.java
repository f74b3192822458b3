package com.ixdaria.cloudbacko.uicomponent;

import javax.swing.BorderFactory;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * DestinationOrderPanel's viewport listener: keeps the list's 50px right margin, taking the vertical
 * scroll bar's width off it while the bar is shown (as the JAddNewDestList twin).
 */
class JClosure implements ChangeListener
{
	private final DestinationOrderPanel owner;

	JClosure(DestinationOrderPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public void stateChanged(ChangeEvent e)
	{
		if (owner.scrollPane.getVerticalScrollBar().isVisible())
		{
			int scrollBarWidth = owner.scrollPane.getVerticalScrollBar().getWidth();
			owner.listPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 50 - scrollBarWidth));
		}
		else
		{
			owner.listPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 50));
		}
		owner.updateUI();
	}
}
