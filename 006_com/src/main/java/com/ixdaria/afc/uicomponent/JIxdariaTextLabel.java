/*
 * Label with the shared text font and no opaque background, drawn in the disabled text color when
 * disabled. Unless a non-blank tooltip was set explicitly, each paint sets the tooltip to the full
 * text when the preferred width exceeds the current width, and clears it otherwise.
 */
package com.ixdaria.afc.uicomponent;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;
import javax.swing.JLabel;

public class JIxdariaTextLabel extends JLabel implements IxdariaUIStyle
{
	/**
	 * Holds only the caller's tooltip, so paintComponent can tell it apart from the automatic one
	 * it sets through super.
	 */
	private String toolTipText = null;

	public JIxdariaTextLabel()
	{
		initLabel();
	}

	public JIxdariaTextLabel(String text, Icon icon)
	{
		super(text, icon, JLabel.LEADING);
		initLabel();
	}

	private void initLabel()
	{
		final JIxdariaTextLabel label = this;

		try
		{
			label.setFont(textFont);

			label.setOpaque(false);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	@Override
	public Color getForeground()
	{
		if (isEnabled())
		{
			return super.getForeground();
		}
		else
		{
			return disabledTextColor;
		}
	}

	public final Color getTextColor()
	{
		return getForeground();
	}

	public final void setTextColor(Color color)
	{
		setForeground(color);
	}

	public void setToolTipText(String text)
	{
		this.toolTipText = text;

		super.setToolTipText(text);
	}

	@Override
	protected void paintComponent(Graphics g)
	{
		try
		{
			// without an explicit tooltip, show the full text when it does not fit
			if (this.toolTipText == null || "".equals(this.toolTipText.trim()))
			{
				// For example, a preferred width of 150 in a label 100 wide sets the full text as
				// tooltip, and at 200 wide the tooltip is cleared.
				super.setToolTipText(getPreferredSize().width > getSize().width ? getText() : null);
			}
		}
		catch (Throwable t)
		{
			t.printStackTrace();
		}

		if (g instanceof Graphics2D)
		{
			((Graphics2D) g).setRenderingHint(
					RenderingHints.KEY_TEXT_ANTIALIASING,
					RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB);
		}

		super.paintComponent(g);
	}
}
