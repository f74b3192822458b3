/*
 * Item listener on the main panel's languageComboBox that records the last deselected item. On a
 * selection it acts only when the main panel is the top component of the frame's layer pane.
 */
package com.ixdaria.cloudbacko.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JLayeredPane;

import com.ixdaria.afc.BackupSetTypeOption;

class JMainPanelClosure implements ItemListener
{
	private Object previousItem;
	final JMainPanel mainPanel;

	JMainPanelClosure( JMainPanel panel )
	{
		this.mainPanel = panel;
		this.previousItem = null;
	}

	@Override
	public void itemStateChanged( ItemEvent event )
	{
		if( !mainPanel.itemListenerEnabled )
			return;

		// Swing fires DESELECTED for the old item before SELECTED for the new one, so previousItem
		// holds the item to revert to.
		if( event.getStateChange() != ItemEvent.SELECTED )
		{
			// deselected
			this.previousItem = event.getItem();
			return;
		}

		// selected
		JLayeredPane layerPane = null;
		if( mainPanel.owner instanceof JMainFrame )
			layerPane = ((JMainFrame) mainPanel.owner).getLayerPane();
		Object currentPanel = layerPane != null ? layerPane.getComponent( 0 ) : null;
		// When owner is not a JMainFrame there is no layer pane, so currentPanel is null and every
		// selection is reverted.
		if( !( currentPanel instanceof JMainPanel ) )
		{
			// another panel is on top: restore the previous selection without reacting to it
			mainPanel.itemListenerEnabled = false;
			// The disabled flag makes the revert's own SELECTED event return early instead of
			// recursing, and finally turns it back on even if setSelectedItem throws.
			try
			{
				mainPanel.languageComboBox.setSelectedItem( this.previousItem );
			}
			finally
			{
				mainPanel.itemListenerEnabled = true;
			}
			return;
		}

		Object item = event.getItem();
		if( item instanceof BackupSetTypeOption )
		{
			BackupSetTypeOption option = (BackupSetTypeOption) item;
			JMainPanel.access$000( mainPanel, option.getValue() );
		}
	}
}
