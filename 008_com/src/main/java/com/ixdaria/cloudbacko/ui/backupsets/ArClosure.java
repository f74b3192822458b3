/*
 * Re-flows the owner's selection grids on resize at one column per 425 pixels of width. When both
 * matched lists are empty, each group entry's grid is updated; otherwise only the owner's
 * gridLayout is. The content panel is then revalidated and repainted.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.Iterator;

class ArClosure extends ComponentAdapter
{
	final GwsUsersSelectionPanel owner;

	ArClosure(GwsUsersSelectionPanel owner) {
		this.owner = owner;
	}

	@Override
	public void componentResized(ComponentEvent event)
	{
		int i = event.getComponent().getWidth();
		// Integer division floors, and widths under 850 become one column: 900 gives 2, while 300
		// gives 0 and then 1.
		i /= 425;
		if (i <= 1) {
			i = 1;
		}
		if ((owner.matchedGroups.isEmpty()) && (owner.matchedItems.isEmpty())) {
			Iterator iterator = owner.groups.iterator();
			while (iterator.hasNext()) {
				SourceGroupEntry groupEntry = (SourceGroupEntry)iterator.next();
				groupEntry.getLayout().setColumns(i);
				groupEntry.getContentPanel().revalidate();
				groupEntry.getContentPanel().repaint();
			}
		}
		else {
			owner.gridLayout.setColumns(i);
		}

		owner.contentPanel.revalidate();
		owner.contentPanel.repaint();
	}
}
