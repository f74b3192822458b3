package com.ixdaria.afc.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** A click on JIxdariaRadioButtonPanel's label clicks its radio button, while that is enabled. */
class RadioLabelClickListener extends MouseAdapter
{
	private final JIxdariaRadioButtonPanel owner;

	RadioLabelClickListener(JIxdariaRadioButtonPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public void mouseClicked(MouseEvent e)
	{
		if (owner.jRadioButton.isEnabled())
		{
			owner.jRadioButton.doClick();
		}
	}
}
