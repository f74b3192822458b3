/*
 * Radio button that uses one icon object for every state, leaving the look of each state to that
 * icon. It has no border or focus ring, uses the shared text font, and picks its text color from
 * the enabled state. An enabledAllowed gate caps enabling: while it is false, setEnabled(true)
 * still leaves the button disabled.
 */
package com.ixdaria.afc.uicomponent;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.BorderFactory;
import javax.swing.ButtonModel;
import javax.swing.JRadioButton;

public class JIxdariaRadioButton extends JRadioButton implements IxdariaUIStyle, EnabledAllowedControl
{
	/**
	 * Gate checked by every setEnabled call; true by default.
	 */
	private boolean enabledAllowed = true;

	public JIxdariaRadioButton()
	{
		JIxdariaRadioButton rb = this;

		try
		{
			RadioButtonIcon icon = new RadioButtonIcon(this);

			rb.setIcon(icon);

			rb.setSelectedIcon(icon);

			rb.setPressedIcon(icon);

			rb.setDisabledIcon(icon);

			rb.setDisabledSelectedIcon(icon);

			rb.setRolloverIcon(icon);

			rb.setRolloverSelectedIcon(icon);

			rb.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

			rb.setFocusPainted(false);

			rb.setFont(textFont);

			rb.setIconTextGap(5);

			rb.setOpaque(false);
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
			return textColor;
		}
		else
		{
			return disabledTextColor;
		}
	}

	@Override
	public void setEnabled(boolean enabled)
	{

		// For example, enabledAllowed false with enabled true passes false.
		super.setEnabled(enabled && this.enabledAllowed);
	}

	public final void setEnabledAllowed(boolean enabledAllowed)
	{
		this.enabledAllowed = enabledAllowed;

		// Reapplies the current state through the gate, so clearing the flag disables the button
		// at once. Setting it back to true does not re-enable a button it disabled, because
		// isEnabled then returns false.
		setEnabled(isEnabled());
	}

	@Override
	protected void paintComponent(Graphics g)
	{
		if (g instanceof Graphics2D)
		{
			((Graphics2D) g).setRenderingHint(
					RenderingHints.KEY_TEXT_ANTIALIASING,
					RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB);
		}

		super.paintComponent(g);
	}

	static ButtonModel modelOf(JIxdariaRadioButton button)
	{
		// Lets same-package code reach the protected model field.
		return button.model;
	}
}
