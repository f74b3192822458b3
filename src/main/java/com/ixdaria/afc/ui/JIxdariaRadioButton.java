/*
 * A radio button with no border, no focus painting, a plain Dialog 12 font and a transparent
 * background. Its seven state icons come from GIF resources under /lnf, loaded once into static
 * fields that all instances share. Its preferred height is always preferredHeight. Each paint sets
 * the text as tool tip when the preferred width is larger than the current width.
 */
package com.ixdaria.afc.ui;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JRadioButton;

/**
 * Look and Feel implementation of JRadioButton.
 */
public class JIxdariaRadioButton extends JRadioButton
{
	protected int preferredHeight = 19;
	/**
	 * Loaded during class initialization. A missing resource gives a null URL, which ImageIcon's
	 * URL constructor does not accept, so loading the class would fail.
	 */
	protected static Icon defaultIcon = new ImageIcon(JIxdariaRadioButton.class.getResource("/lnf/radiobtn_default.gif"));
	protected static Icon selectedIcon = new ImageIcon(JIxdariaRadioButton.class.getResource("/lnf/radiobtn_selected.gif"));
	protected static Icon disabledIcon = new ImageIcon(JIxdariaRadioButton.class.getResource("/lnf/radiobtn_disabled.gif"));
	protected static Icon disabledSelectedIcon = new ImageIcon(JIxdariaRadioButton.class.getResource("/lnf/radiobtn_disabledSelected.gif"));
	protected static Icon pressedIcon = new ImageIcon(JIxdariaRadioButton.class.getResource("/lnf/radiobtn_pressed.gif"));
	protected static Icon rolloverIcon = new ImageIcon(JIxdariaRadioButton.class.getResource("/lnf/radiobtn_rollover.gif"));
	protected static Icon rolloverSelectedIcon = new ImageIcon(JIxdariaRadioButton.class.getResource("/lnf/radiobtn_rolloverSelected.gif"));

	public JIxdariaRadioButton()
	{
		super();
		init();
	}

	public JIxdariaRadioButton(Action a)
	{
		super(a);
		init();
	}

	public JIxdariaRadioButton(String text)
	{
		super(text);
		init();
	}

	public JIxdariaRadioButton(String text, boolean selected)
	{
		super(text, selected);
		init();
	}

	private void init()
	{
		try
		{
			configure();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Configure basics.
	 */
	private void configure()
	{
		// An empty zero border, so the preferred size covers only the icon, gap and text.
		setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		setFocusPainted(false);
		setFont(new Font("Dialog", Font.PLAIN, 12));
		// Swing picks among these by state: pressed while armed, the disabled icons when disabled,
		// the rollover icons on hover, the selected icon when selected, otherwise the default.
		// Setting a rollover icon turns rollover on.
		setIcon(defaultIcon);
		setRolloverIcon(rolloverIcon);
		setDisabledIcon(disabledIcon);
		setSelectedIcon(selectedIcon);
		setPressedIcon(pressedIcon);
		setRolloverSelectedIcon(rolloverSelectedIcon);
		setDisabledSelectedIcon(disabledSelectedIcon);
		setOpaque(false);
	}

	public Dimension getPreferredSize()
	{
		Dimension d = super.getPreferredSize();
		// Replaces the height unconditionally, so even a negative value is used.
		d.height = preferredHeight;
		return d;
	}

	protected void paintComponent(Graphics g)
	{
		// Unlike JIxdariaLabel, the tooltip is never cleared once set, even if the button grows wide
		// enough later.
		super.paintComponent(g);
		// Runs after painting. A preferred width of 150 in a button 100 wide sets the text as tool
		// tip. Any exception is ignored so painting still completes.
		try
		{
			// Set tool tip text if content is too big.
			if (getPreferredSize().width > getBounds().getWidth())
			{
				setToolTipText(getText());
			}
		}
		catch (Exception e)
		{
			// Ignore.
		}
	}
}
