/*
 * Mouse-motion listener for a BSetTableHeader: any drag over the header removes the current header
 * editor.
 */
package com.ixdaria.cloudbacko.uicomponent.table;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class BSetTableHeader$1 extends MouseMotionAdapter {
	final BSetTableHeader header;

	BSetTableHeader$1(BSetTableHeader owner) {
		super();
		header = owner;
	}

	@Override
	public void mouseDragged(MouseEvent mevt) {
		header.removeEditor();
	}
}
