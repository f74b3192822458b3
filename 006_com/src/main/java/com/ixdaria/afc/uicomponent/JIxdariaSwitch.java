/*
 * On/off toggle built from a text label and a clickable icon label placed side by side. Mouse
 * clicks flip the selected flag through setSelected, which rewrites the label text and repaints
 * the icon label. The icon is built with a reference to this switch. reloadText swaps the default
 * English texts for localized ones from the resource bundle. Hover enter and exit add a repaint to
 * the base class handling.
 */
package com.ixdaria.afc.uicomponent;

import com.ixdaria.cloudbacko.core.ObcRes;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

import unnamed.ColorUtil;

public class JIxdariaSwitch extends JIxdariaBasicComponent implements IxdariaUIStyle
{
	protected Color color = ColorUtil.fromHex("3995EE");
	/**
	 * Starts selected, so a new switch shows the on text.
	 */
	protected boolean selected = true;

	private JIxdariaTextLabel textLabel;
	protected JLabel buttonLabel;

	private String onText = "On";
	private String offText = "Off";

	public JIxdariaSwitch()
	{
		JIxdariaSwitch s = this;

		try
		{
			// Both labels must exist before the layout code and updateText below use them.
			this.textLabel = new IxdariaSwitchTextLabel();
			this.buttonLabel = new JLabel();

			s.setLayout(new GridBagLayout());
			GridBagConstraints c = new GridBagConstraints();

			this.textLabel.setFont(switchFont);

			c.gridx = 0;
			c.gridy = 0;
			c.anchor = GridBagConstraints.LINE_START;
			s.add(this.textLabel, c);

			this.buttonLabel.setIcon(new SwitchIcon(this));
			// Mouse events are taken only from the icon label, not from the text label.
			this.buttonLabel.addMouseListener(new ComponentMouseListener(this));
			c.gridx = 1;
			c.gridy = 0;
			c.insets = new Insets(0, 5, 0, 0);
			// Reusing c keeps anchor LINE_START, so the icon column takes all extra width while
			// the icon stays at its leading edge next to the text.
			c.weightx = 1.0;
			s.add(this.buttonLabel, c);

			updateText();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}

	}

	public final void reloadText()
	{
		// Rewrites the visible text at once through updateText, in whichever state the switch is
		// in.
		this.onText = ObcRes.bundle.getMessage("ON");

		this.offText = ObcRes.bundle.getMessage("OFF");

		updateText();
	}

	class IxdariaSwitchTextLabel extends JIxdariaTextLabel
	{
		IxdariaSwitchTextLabel()
		{
			super();
		}

		@Override
		public Color getForeground()
		{
			// Follows the enabled state of the enclosing switch, not the label's own.
			if (JIxdariaSwitch.this.isEnabled())
				return textColor;
			else
				return disabledTextColor;
		}

		@Override
		public Dimension getMinimumSize()
		{
			String text = getText();
			Dimension ret = super.getMinimumSize();
			// The minimum width is 110 whatever the text needs, while getPreferredSize only raises
			// widths below 110. For example, a preferred width of 80 becomes 110 and 140 stays
			// 140.
			ret.width = 110;
			return ret;
		}

		@Override
		public Dimension getPreferredSize()
		{
			Dimension ret = super.getPreferredSize();

			if (ret.width < 110)
				ret.width = 110;

			return ret;
		}
	}

	protected void onMouseClicked(MouseEvent e)
	{
		setSelected(!this.selected);
	}

	protected final void onMouseEntered(MouseEvent e)
	{
		super.onMouseEntered(e);
		repaint();
	}

	protected final void onMouseExited(MouseEvent e)
	{
		super.onMouseExited(e);
		repaint();
	}

	public final Color getColor()
	{
		return this.color;
	}

	public final void setColor(Color color)
	{
		this.color = color;
	}

	public final boolean isSelected()
	{
		return this.selected;
	}

	/**
	 * Keeps text and icon in step: the text is updated first, then the icon label is repainted.
	 */
	public synchronized void setSelected(boolean selected)
	{
		this.selected = selected;
		updateText();
		this.buttonLabel.repaint();
	}

	private void updateText()
	{
		this.textLabel.setText(this.selected ? this.onText : this.offText);
	}
}
