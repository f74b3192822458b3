package com.ixdaria.afc.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** A click on JIxdariaCheckBoxPanel's label clicks its check box, while that is enabled. */
class CheckBoxLabelMouseListener extends MouseAdapter
{
	private final JIxdariaCheckBoxPanel owner;

	CheckBoxLabelMouseListener(JIxdariaCheckBoxPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public void mouseClicked(MouseEvent e)
	{
		if (owner.jCheckBox.isEnabled())
		{
			owner.jCheckBox.doClick();
		}
	}
}
