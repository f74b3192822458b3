/*
 * Tree renderer for the mail explorer that, after the base configuration, paints the names of
 * ServerNode2 items red and all other items black.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import java.awt.Color;
import java.awt.Font;

public class JMSExchangeMailTreeExplorer$MSExchangeMailExplorerTreeCellRenderer extends ExplorerTreeCellRenderer {
	protected JMSExchangeMailTreeExplorer$MSExchangeMailExplorerTreeCellRenderer() {
	}

	protected final ExplorerTreeCellRenderer configureRenderer(ExplorerItem value, Font fl, boolean selected, boolean hasFocus) { // setCellColors = the base's configureRenderer (same form; CloudFileTreeCellRenderer recolours there too)
		super.configureRenderer(value, fl, selected, hasFocus);
		// The same label is reused row after row, so non-server rows are set back to black
		// explicitly.
		if (value != null && value.getUserObject() instanceof ServerNode2) {
			nameLabel.setForeground(Color.RED);
		} else {
			nameLabel.setForeground(Color.BLACK);
		}
		return this;
	}
}
