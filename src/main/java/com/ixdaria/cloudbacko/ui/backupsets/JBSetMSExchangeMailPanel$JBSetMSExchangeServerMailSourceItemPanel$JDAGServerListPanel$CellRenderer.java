/*
 * Row renderer for the DAG server list: it reuses the filter pattern row renderer, removes the row
 * item's icon, and puts 5 pixels of empty space above and below each row. It keeps a reference to
 * the list panel that created it.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import javax.swing.BorderFactory;
import javax.swing.Icon;

public class JBSetMSExchangeMailPanel$JBSetMSExchangeServerMailSourceItemPanel$JDAGServerListPanel$CellRenderer
extends JBSetFilterPatternListPanel$CellRenderer
{
	final JBSetMSExchangeMailPanel$JBSetMSExchangeServerMailSourceItemPanel$JDAGServerListPanel listPanel;

	public JBSetMSExchangeMailPanel$JBSetMSExchangeServerMailSourceItemPanel$JDAGServerListPanel$CellRenderer(JBSetMSExchangeMailPanel$JBSetMSExchangeServerMailSourceItemPanel$JDAGServerListPanel listPanel,
			JBSetFilterPatternListItem field)
	{
		super(field);
		this.listPanel = listPanel;
		// server entries are shown without an icon
		field.setIcon((Icon) null);
		this.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));
	}
}
