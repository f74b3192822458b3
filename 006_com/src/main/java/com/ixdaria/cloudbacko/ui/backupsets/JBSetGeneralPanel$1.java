/*
 * An item listener that passes each state change, together with its panel, to the static
 * JBSetGeneralPanel.onItemStateChanged.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class JBSetGeneralPanel$1 implements ItemListener
{
	private final JBSetGeneralPanel generalPanel;

	JBSetGeneralPanel$1(JBSetGeneralPanel generalPanel)
	{
		super();
		this.generalPanel = generalPanel;
	}

	public final void itemStateChanged(ItemEvent e)
	{
		JBSetGeneralPanel.onItemStateChanged(this.generalPanel, e);
	}
}
