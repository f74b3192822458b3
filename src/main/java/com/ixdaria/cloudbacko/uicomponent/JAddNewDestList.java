/*
 * Extends the add-new list with scrolling and with moving a list item one place up or down,
 * keeping the moved item selected and in view.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.cloudbacko.ListItem;

import javax.swing.BorderFactory;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class JAddNewDestList extends JAddNewList {
	public JAddNewDestList() {
		super();
		try {
			scrollablePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 50));
			
			setScrollable(true);
			// Keeps the right margin at 50 pixels in total: when the vertical scroll bar shows,
			// its width comes off the border, so a 15-pixel bar leaves a 35-pixel border.
			scrollPane.getViewport().addChangeListener(new ChangeListener() {
				public final void stateChanged(ChangeEvent changeEvent) {
					if (scrollPane.getVerticalScrollBar().isVisible()) {
						int scrollBarWidth = scrollPane.getVerticalScrollBar().getWidth();
						scrollablePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, (50 - scrollBarWidth)));
					}
					else {
						scrollablePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 50));
					}
					updateUI();
				}
			});
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public final void moveItemUp(int index) {
		// Index 0 or below is left as is, and entries that are not ListItem instances are never
		// moved.
		if (index > 0) {
			Object obj = itemModel.getElementAt(index);
			if (!(obj instanceof ListItem)) return;
			ListItem li = (ListItem) obj;
			itemModel.removeElementAt(index);
			itemModel.insertElementAt(li, index - 1);
			jList.setSelectedIndex(index-1);
			jList.ensureIndexIsVisible(index-1);
		}
	}
	
	public final void moveItemDown(int index) {
		// Ignores no selection (-1) and the last index; in a list of 4 items, index 3 has nowhere
		// to go.
		if (index == -1 || index >= itemModel.getSize()-1) return;
		
		Object obj = itemModel.getElementAt(index);
		if (!(obj instanceof ListItem)) return;
		ListItem li = (ListItem) obj;
		itemModel.removeElementAt(index);
		itemModel.insertElementAt(li, index + 1);
		jList.setSelectedIndex(index+1);
		jList.ensureIndexIsVisible(index+1);
	}
	
	public final int getPreferredHeight() {
		// Sums only the header and list heights; the Add button panel is not counted.
		return jAddNewPanel.getPreferredSize().height + jList.getPreferredSize().height;
	}
}
