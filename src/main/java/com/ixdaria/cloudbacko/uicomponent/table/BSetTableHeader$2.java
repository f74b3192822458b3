/*
 * Component listener for a BSetTableHeader: each resize of the header removes the current header
 * editor.
 */
package com.ixdaria.cloudbacko.uicomponent.table;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class BSetTableHeader$2 extends ComponentAdapter {
	final BSetTableHeader header;

	BSetTableHeader$2(BSetTableHeader owner) {
		super();
		header = owner;
	}

	@Override
	public void componentResized(ComponentEvent cevt) {
		header.removeEditor();
	}
}
