/*
 * Thin horizontal progress bar, 180 by 8 pixels, with no insets, border or percentage string. Its
 * basic UI has zero cell spacing, so the filled part is drawn as one piece. Minimum, preferred and
 * maximum sizes all come from getBarDimension, so layouts can neither stretch nor shrink it.
 */
package com.ixdaria.afc.uicomponent;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JProgressBar;
import javax.swing.plaf.basic.BasicProgressBarUI;

public class JIxdariaProgressBar extends JProgressBar implements IxdariaUIStyle
{
	private int width = 180;

	public JIxdariaProgressBar()
	{
		super(JProgressBar.HORIZONTAL);
		JIxdariaProgressBar p = this;

		try
		{
			p.setBackground(progressBarBgColor);

			p.setBorderPainted(false);

			// Only the background is the shared style color; the fill uses black.
			p.setForeground(Color.BLACK);

			p.setUI(new BasicProgressBarUI() {
				protected final int getCellSpacing() { return 0; }
			});

			p.setStringPainted(false);

			p.setValue(0);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	private Dimension getBarDimension()
	{
		return new Dimension(this.width, 8);
	}

	public Insets getInsets()
	{
		return new Insets(0, 0, 0, 0);
	}

	public Dimension getMaximumSize()
	{
		return getBarDimension();
	}

	public Dimension getMinimumSize()
	{
		return getBarDimension();
	}

	public Dimension getPreferredSize()
	{
		return getBarDimension();
	}
}
