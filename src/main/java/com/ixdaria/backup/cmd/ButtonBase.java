package com.ixdaria.backup.cmd;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;

/**
 * A flat text button of the client screens (browse, select all, show). A click on the enabled
 * button calls {@link #onMouseClicked(MouseEvent)}, which calls {@link #onClick(MouseEvent)};
 * subclasses override either.
 */
public class ButtonBase extends JButton
{
	public ButtonBase()
	{
		this("");
	}

	public ButtonBase(String text)
	{
		super(text);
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
					onMouseClicked(e);
				}
			}
		});
	}

	protected void onMouseClicked(MouseEvent event)
	{
		onClick(event);
	}

	/** The button was clicked; nothing by default. */
	protected void onClick(MouseEvent event)
	{
	}

	public void setButtonText(String text)
	{
		setText(text);
	}

	public void setCaption(String text)
	{
		setText(text);
	}

	@Override
	public void setLabel(String text)
	{
		setText(text);
	}
}
