package com.ixdaria.cloudbacko.uicomponent;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * The credentials panel's "this share requires access credentials" checkbox listener: ticking or
 * unticking it shows or hides the user name and password fields
 * (CredentialsPanel.updateDetailsVisibility).
 */
class AJClosure2 implements ItemListener
{
	final CredentialsPanel panel;

	AJClosure2(CredentialsPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void itemStateChanged(ItemEvent e)
	{
		panel.updateDetailsVisibility();
	}
}
