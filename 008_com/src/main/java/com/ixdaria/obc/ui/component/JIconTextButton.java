/*
 * Lays out an abstract text button with the icon on the left and the text to its right. The
 * inherited labels are kept, and both are anchored to the top of the button.
 */
package com.ixdaria.obc.ui.component;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.Icon;

public abstract class JIconTextButton extends JTextButton
{
	public JIconTextButton(String text, Icon icon)
	{
		super(text);
		try
		{
			initLayout();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		this.setIcon(icon);
	}

	private void initLayout()
	{
		// The inherited children are cleared first so that the two labels are not added a second
		// time with the old constraints.
		removeAll();
		add(jIconLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 1.0, GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(2, 5, 0, 0), 0, 0));
		add(jTextLabel, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(0, 9, 0, 12), 0, 0));
	}
}
