/*
 * An abstract hover button 37 pixels high, with the icon and the text side by side and the text
 * left-aligned.
 */
package com.ixdaria.obc.ui.component;

import com.ixdaria.afc.ui.JHoverButton;

import java.awt.GridBagConstraints;
import java.awt.Insets;

public abstract class JMainHeaderCtrlButton extends JHoverButton
{
	public JMainHeaderCtrlButton()
	{
		try
		{
			initLayout();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	private void initLayout()
	{
		fixedHeight = 37;

		removeAll();
		add(jIconLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 1.0, GridBagConstraints.SOUTH, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

		add(jTextLabel, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 1, 0, 0), 0, 0));
	}

}
