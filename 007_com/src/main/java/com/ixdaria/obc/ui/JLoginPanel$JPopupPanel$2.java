/*
 * Language combo listener that passes the chosen option's value to the popup's language change.
 */
package com.ixdaria.obc.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import com.ixdaria.cloudbacko.FilterOption;

class JLoginPanel$JPopupPanel$2 implements ItemListener {
	final JLoginPanel$JPopupPanel popupPanel;

	JLoginPanel$JPopupPanel$2(JLoginPanel$JPopupPanel panel) {
		this.popupPanel = panel;
	}

	public void itemStateChanged(ItemEvent event) {
		// 1 is ItemEvent.SELECTED, so the DESELECTED event a combo also fires for the old item is
		// ignored.
		if (event.getStateChange() != 1) {
			return;
		}
		Object item = event.getItem();
		if ((item instanceof FilterOption)) {
			FilterOption option = (FilterOption) item;
			String language = option.getValue();
			JLoginPanel$JPopupPanel.access$000(this.popupPanel, language);
		}
	}
}
