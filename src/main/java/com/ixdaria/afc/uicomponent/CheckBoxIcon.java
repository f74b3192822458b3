package com.ixdaria.afc.uicomponent;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ButtonModel;
import javax.swing.Icon;

/**
 * The 18 by 18 box of JIxdariaCheckBox and JIxdaria4StatesCheckBox. One instance serves every
 * state of its box: it reads the state from the owner when it paints. An unchecked box is a
 * square on a white (or, for states 2 and 3 of the four-state box, light gray) ground; a checked
 * one shows the tick image, its disabled form when the owner is disabled.
 */
class CheckBoxIcon implements Icon, UiTheme
{
	private static final int SIZE = 18;

	private final JIxdariaCheckBox checkBox;
	private final JIxdaria4StatesCheckBox fourStatesCheckBox;

	CheckBoxIcon(JIxdariaCheckBox owner)
	{
		this.checkBox = owner;
		this.fourStatesCheckBox = null;
	}

	CheckBoxIcon(JIxdaria4StatesCheckBox owner)
	{
		this.checkBox = null;
		this.fourStatesCheckBox = owner;
	}

	@Override
	public int getIconWidth()
	{
		return SIZE;
	}

	@Override
	public int getIconHeight()
	{
		return SIZE;
	}

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y)
	{
		boolean enabled;
		boolean checked;
		Color ground;
		Image tick;

		if (checkBox != null)
		{
			ButtonModel model = JIxdariaCheckBox.modelOf(checkBox);
			enabled = model.isEnabled();
			checked = model.isSelected();
			ground = Color.WHITE;
			tick = enabled ? JIxdariaCheckBox.getSelectedImage() : JIxdariaCheckBox.getDisabledSelectedImage();
		}
		else
		{
			int state = fourStatesCheckBox.getState();
			boolean gray = state >= 2;
			enabled = fourStatesCheckBox.isEnabled() && fourStatesCheckBox.isEnabledFlag();
			checked = state == 1 || state == 3;
			ground = gray ? JIxdaria4StatesCheckBox.uncheckedGrayBgColor : JIxdaria4StatesCheckBox.uncheckedWhiteBgColor;
			if (gray)
			{
				tick = enabled ? JIxdaria4StatesCheckBox.checkedGrayImage : JIxdaria4StatesCheckBox.disabledCheckedGrayImage;
			}
			else
			{
				tick = enabled ? JIxdaria4StatesCheckBox.checkedImage : JIxdaria4StatesCheckBox.disabledCheckedImage;
			}
		}

		Color old = g.getColor();
		if (checked && tick != null)
		{
			g.drawImage(tick, x, y, SIZE, SIZE, c);
		}
		else
		{
			g.setColor(ground);
			g.fillRect(x, y, SIZE - 1, SIZE - 1);
			g.setColor(enabled ? borderColor.darker() : borderColor);
			g.drawRect(x, y, SIZE - 1, SIZE - 1);
		}
		g.setColor(old);
	}
}
