package com.ixdaria.obc.ui;

import javax.swing.JComponent;

public class JMainSectionButton extends com.ixdaria.cloudbacko.ui.JMainSectionButton
{
	@Override
	protected final JComponent createComponent()
	{
		// Each call returns a new inner component that is bound to this button.
		return new JMainSectionButton$MainSectionButton(this);
	}

	// Lets MainSectionButton read the protected section height of its owner.
	static int sectionHeightOf(JMainSectionButton button)
	{
		return button.sectionHeight;
	}
}
