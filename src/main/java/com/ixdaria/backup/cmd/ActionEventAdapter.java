// Written for this build: the icon-only action button the client screens subclass; members taken from its callers.
package com.ixdaria.backup.cmd;

import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.JComponent;

import com.ixdaria.afc.uicomponent.JIxdariaIconButton;
import com.ixdaria.afc.uicomponent.JIxdariaIconButton$IxdariaIconButton;

/**
 * An icon button (add, delete, browse, view log...) that paints one icon per state and calls
 * {@link #onAction(java.awt.event.ActionEvent)} when clicked. Its size is
 * {@link #buttonWidth} by {@link #buttonHeight}; while those are 0 the button takes the size of
 * its normal icon (24 by 24 before an icon is set).
 */
public class ActionEventAdapter extends JIxdariaIconButton
{
	/** Width and height of the button; 0 takes the icon's size. */
	protected int buttonWidth;
	protected int buttonHeight;

	private Icon normalIcon;

	public ActionEventAdapter()
	{
		super();
	}

	@Override
	protected JComponent createComponent()
	{
		return new JIxdariaIconButton$IxdariaIconButton(this)
		{
			@Override
			public Dimension getFixedSize()
			{
				return getButtonSize();
			}
		};
	}

	/** The size the button takes: the set size, else the normal icon's, else the default square. */
	protected Dimension getButtonSize()
	{
		int w = buttonWidth;
		int h = buttonHeight;
		if (w <= 0)
		{
			w = normalIcon != null ? normalIcon.getIconWidth() : width;
		}
		if (h <= 0)
		{
			h = normalIcon != null ? normalIcon.getIconHeight() : height;
		}
		return new Dimension(w, h);
	}

	public void setButtonIcon(Icon icon)
	{
		normalIcon = icon;
		setIcon2(icon);
		revalidate();
	}

	public void setButtonDisabledIcon(Icon icon)
	{
		setDisabledIcon2(icon);
	}

	public void setButtonPressedIcon(Icon icon)
	{
		setPressedIcon2(icon);
	}

	public void setButtonRolloverIcon(Icon icon)
	{
		setRolloverIcon2(icon);
	}

	/** Other names of the icon setters that the screens call. */
	public void setIcon(Icon icon)
	{
		setButtonIcon(icon);
	}

	public void setNormalImage(Icon icon)
	{
		setButtonIcon(icon);
	}

	public void setDisabledImage(Icon icon)
	{
		setButtonDisabledIcon(icon);
	}

	public void setPressedImage(Icon icon)
	{
		setButtonPressedIcon(icon);
	}

	public void setRolloverImage(Icon icon)
	{
		setButtonRolloverIcon(icon);
	}
}
