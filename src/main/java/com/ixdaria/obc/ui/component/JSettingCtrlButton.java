/*
 * An abstract hover button for choosing a setting. While it is selected, it draws a bordered box
 * behind its content, stops reacting to hover, and switches its text color. The constructor runs
 * the layout first, then initExtra loads the theme colors, then initLayout applies the text color.
 * initLayout must come last because it reads the theme's unselected text color.
 */
package com.ixdaria.obc.ui.component;

import com.ixdaria.afc.ui.JHoverButton;
import com.ixdaria.afc.util.ColorUtil;
import com.ixdaria.obc.ui.Theme;
import com.ixdaria.obc.ui.ThemeManager;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.Icon;

public abstract class JSettingCtrlButton extends JHoverButton
{
	protected boolean selected = false;

	protected static final Color selectedBgColor = Color.WHITE;
	protected static final Color selectedTextColor = Color.BLACK;
	protected Color selectedBorderColor = ColorUtil.fromHex("B1B1B1");
	/**
	 * When a theme is present, initExtra overwrites this color and selectedBorderColor.
	 */
	protected Color unselectedTextColor = Color.BLACK;

	public JSettingCtrlButton()
	{
		try
		{
			addMouseHandler();
			initExtra();
			initLayout();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public JSettingCtrlButton(String text, Icon icon)
	{
		this();
		setIcon(icon);
		setLabelText(text);
	}

	// sets up size, insets and the icon/text layout
	private void addMouseHandler()
	{
		fixedHeight = 32;
		insets = new Insets(1, 1, 1, 13);

		this.setOpaque(false);
		removeAll();
		add(jIconLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		add(jTextLabel, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 1, 0, 0), 0, 0));
	}

	private void initExtra()
	{
		// change color to theme
		Theme theme = ThemeManager.getTheme();
		if (theme != null)
		{
			selectedBorderColor = theme.getSelectedBorderColor();
			unselectedTextColor = theme.getTextColor();
		}
	}

	/**
	 * A selected button reports itself as not hoverable, so hovering does not change its look.
	 */
	protected boolean isHoverable()
	{
		return !selected;
	}

	protected void paintComponent(Graphics g)
	{
		// The selection border and fill are painted before the superclass paints the labels on
		// top.
		if (selected)
		{
			int w = getWidth();
			int h = getHeight();
			Color oldColor = g.getColor();

			g.setColor(selectedBorderColor);
			g.drawRect(0, 0, w-1, h-1);

			g.setColor(selectedBgColor);
			g.fillRect(1, 1, w-1, h-2);

			g.setColor(oldColor);

		}
		super.paintComponent(g);
	}

	public void setSelected(boolean selected)
	{
		// The method does nothing when the state is unchanged. Otherwise it clears hovered and
		// pressed so the old pointer state does not carry over, updates the text color, and
		// repaints.
		if (this.selected == selected)
		{
			return;
		}
		this.selected = selected;

		hovered = false;
		pressed = false;

		initLayout();
		repaint();
	}

	// applies the text color for the current selection state
	protected void initLayout()
	{
		setTextColor((selected) ? selectedTextColor : unselectedTextColor);
	}

}
