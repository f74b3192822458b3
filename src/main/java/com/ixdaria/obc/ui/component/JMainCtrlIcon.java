/*
 * An abstract, square, icon-only hover button, 38 by 38 pixels. It can optionally be given an icon
 * and a tooltip.
 */
package com.ixdaria.obc.ui.component;

import com.ixdaria.afc.ui.JHoverButton;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.Icon;

public abstract class JMainCtrlIcon extends JHoverButton
{
	public JMainCtrlIcon()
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

	public JMainCtrlIcon(Icon icon)
	{
		this();
		setIcon(icon);
	}

	public JMainCtrlIcon(Icon icon, String toolTipText)
	{
		this(icon);
		setToolTipText(toolTipText);
	}

	private void initLayout()
	{
		pressedMotionEnabled = true;

		this.setPreferredSize(new Dimension(38, 38));

		removeAll();

		// Only the icon label is re-added, and it fills its cell in both directions.
		add(jIconLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTH, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
	}

	// icon-only button: label text is ignored
	public void setLabelText(String text)
	{
	}
}
