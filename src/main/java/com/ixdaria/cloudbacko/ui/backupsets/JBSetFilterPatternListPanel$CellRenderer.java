/*
 * Wraps one pattern row in padding and keeps a reference to it, so the list panel can find a row's
 * item and toggle its remove control.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

@SuppressWarnings("serial")
public class JBSetFilterPatternListPanel$CellRenderer extends JPanel
{
	/**
	 * removeItem compares this field against the item it is asked to remove.
	 */
	private JBSetFilterPatternListItem item;

	public JBSetFilterPatternListPanel$CellRenderer(JBSetFilterPatternListItem item)
	{
		this.item = item;
		this.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 10));
		this.setOpaque(false);

		this.setLayout(new BorderLayout());
		this.add(item, BorderLayout.CENTER);
	}

	public final JBSetFilterPatternListItem getItem()
	{
		return item;
	}

	public final void setRemoveEnabled(boolean isEnabled)
	{
		item.setDeleteEnabled(isEnabled); // setRemoveEnabled = built item's setDeleteEnabled (enables its delete button)
	}
}
