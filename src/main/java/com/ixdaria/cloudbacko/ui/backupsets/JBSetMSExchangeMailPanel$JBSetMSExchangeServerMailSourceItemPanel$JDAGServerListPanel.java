/*
 * List panel of DAG servers that reuses the filter pattern list panel and changes only the row
 * renderer. The base class's createRenderer hook delegates to createServerCellRenderer, which
 * builds a CellRenderer tied to this list. The owning server mail source item panel is kept in
 * panel.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

public class JBSetMSExchangeMailPanel$JBSetMSExchangeServerMailSourceItemPanel$JDAGServerListPanel
extends JBSetFilterPatternListPanel
{

	protected JBSetMSExchangeMailPanel$JBSetMSExchangeServerMailSourceItemPanel$JDAGServerListPanel$CellRenderer createServerCellRenderer(JBSetFilterPatternListItem field)
	{
		return new JBSetMSExchangeMailPanel$JBSetMSExchangeServerMailSourceItemPanel$JDAGServerListPanel$CellRenderer(this, field);
	}
	protected JBSetMSExchangeMailPanel$JBSetMSExchangeServerMailSourceItemPanel$JDAGServerListPanel(JBSetMSExchangeMailPanel$JBSetMSExchangeServerMailSourceItemPanel panel) {
		super();
		this.panel = panel;
	}
	final JBSetMSExchangeMailPanel$JBSetMSExchangeServerMailSourceItemPanel panel;

	@Override
	protected JBSetFilterPatternListPanel$CellRenderer createRenderer(JBSetFilterPatternListItem field)
	{
		return createServerCellRenderer(field);
	}
}
