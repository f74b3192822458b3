/*
 * A list panel of filter patterns that the Exchange server source item panel uses to hold DAG
 * member server names. It keeps a reference to its owning item panel and builds a nested cell
 * renderer for each list item.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

public class JBSetMSExchangeMailPanel$JBSetMSExchangeServerMailSourceItemPanel$JDAGServerListPanel extends JBSetFilterPatternListPanel {
	final JBSetMSExchangeMailPanel$JBSetMSExchangeServerMailSourceItemPanel owner;
    
    protected JBSetMSExchangeMailPanel$JBSetMSExchangeServerMailSourceItemPanel$JDAGServerListPanel(JBSetMSExchangeMailPanel$JBSetMSExchangeServerMailSourceItemPanel owner)
    {
    	this.owner = owner;
    }
	
	@Override
	protected JBSetMSExchangeMailPanel$JBSetMSExchangeServerMailSourceItemPanel$JDAGServerListPanel$CellRenderer createCellRenderer(JBSetFilterPatternListItem item2)
	{
		// The renderer gets this list panel along with the item, so it can reach the panel and,
		// through owner, the item panel.
		return new JBSetMSExchangeMailPanel$JBSetMSExchangeServerMailSourceItemPanel$JDAGServerListPanel$CellRenderer(this, item2);
	}
}
