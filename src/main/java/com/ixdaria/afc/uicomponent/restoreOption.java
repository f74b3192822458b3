package com.ixdaria.afc.uicomponent;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicArrowButton;
import javax.swing.plaf.basic.BasicComboBoxUI;

/**
 * The flat look that JIxdariaComboBox sets: a borderless arrow button on the box's background and
 * no painted background behind the current value (the box's border draws the frame).
 */
public class restoreOption extends BasicComboBoxUI implements UiTheme
{
	@Override
	protected JButton createArrowButton()
	{
		JButton button = new BasicArrowButton(SwingConstants.SOUTH, bgColor, bgColor, textColor, bgColor);
		button.setBorder(null);
		button.setFocusable(false);
		button.setName("ComboBox.arrowButton");
		return button;
	}

	@Override
	public void paintCurrentValueBackground(Graphics g, Rectangle bounds, boolean hasFocus)
	{
		g.setColor(comboBox.isEnabled() ? bgColor : buttonDisabledColor);
		g.fillRect(bounds.x, bounds.y, bounds.width, bounds.height);
	}
}
