package com.ixdaria.obc.ui.component;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.SwingConstants;

/**
 * A flat button showing an icon with a text beside it. A click (mouse released over the enabled
 * button) calls {@link #handleMouse(MouseEvent)}; subclasses override it, or callers add an
 * action listener as on any button.
 */
public class JTextIconButton extends JButton
{
	public JTextIconButton(String text, Icon icon)
	{
		super(text, icon);
		initialize();
	}

	public JTextIconButton(Icon icon, String text)
	{
		this(text, icon);
	}

	public JTextIconButton(String text)
	{
		this(text, null);
	}

	private void initialize()
	{
		setHorizontalAlignment(SwingConstants.LEFT);
		setHorizontalTextPosition(SwingConstants.RIGHT);
		setIconTextGap(4);
		setBorderPainted(false);
		setContentAreaFilled(false);
		setFocusPainted(false);
		setOpaque(false);
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		addMouseListener(new MouseAdapter()
		{
			@Override
			public void mouseReleased(MouseEvent e)
			{
				if (isEnabled() && contains(e.getPoint()))
				{
					handleMouse(e);
				}
			}
		});
	}

	/**
	 * The button was clicked. The default passes the click on to {@link #onClick(MouseEvent)}.
	 */
	public void handleMouse(MouseEvent e)
	{
		onClick(e);
	}

	/**
	 * The button was clicked; nothing by default.
	 */
	public void onClick(MouseEvent e)
	{
	}

	public void setButtonText(String text)
	{
		setText(text);
	}

	public String getButtonText()
	{
		return getText();
	}

	/** Other names of setButtonText and setIcon that the screens call. */
	public void setLabelText(String text)
	{
		setButtonText(text);
	}

	public void setButtonIcon(Icon icon)
	{
		setIcon(icon);
	}
}
