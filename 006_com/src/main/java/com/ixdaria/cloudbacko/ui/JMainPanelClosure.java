/*
 * An item listener that changes the main panel's language to the language code of a newly selected
 * ComboItem.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.cloudbacko.ComboItem;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/*package */final class JMainPanelClosure implements ItemListener {
	private final JMainPanel	mainPanel;
	
	JMainPanelClosure(final JMainPanel mainPanel) {
		this.mainPanel	= mainPanel;
	}
	
	@Override
	public final void itemStateChanged(ItemEvent event) {
		// It acts only while the main panel's updating flag is true; deselect events and items
		// that are not ComboItem are ignored as well.
		if (!this.mainPanel.updating)
			return;
		
		if (event.getStateChange() == ItemEvent.SELECTED) {
			final Object item;
			if ((item	= event.getItem()) instanceof ComboItem) {
				JMainPanel.changeLanguage(this.mainPanel, ((ComboItem)item).getLanguageCode());
			}
		}
	}
}
