package com.ixdaria.backup.cmd;

import javax.swing.plaf.basic.BasicComboBoxRenderer;

/**
 * Label renderer of a ComboField's drop-down list (IconListCellRenderer of IconComboBox draws
 * icon + text on it); it keeps the combo box it renders for.
 */
public class ComboCellRenderer extends BasicComboBoxRenderer
{
	protected final ComboField combo;

	public ComboCellRenderer(ComboField combo)
	{
		super();
		this.combo = combo;
	}
}
