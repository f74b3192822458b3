/*
 * An abstract hover button 57 pixels high, with a line border. It takes its background, border and
 * text colors from the current theme, and it can tile an optional background image behind its icon
 * and text.
 */
package com.ixdaria.obc.ui.component;

import com.ixdaria.afc.ui.JHoverButton;
import com.ixdaria.afc.util.ColorUtil;
import com.ixdaria.obc.ColorBorder;
import com.ixdaria.obc.ui.Theme;
import com.ixdaria.obc.ui.ThemeManager;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;

public abstract class JMainCtrlButton extends JHoverButton
{
	protected ColorBorder lineBorder = new ColorBorder(ColorUtil.fromHex("B2D4EC"));

	protected Image bgImage = null;

	public JMainCtrlButton()
	{
		try
		{
			initLayout();
			addMouseHandler();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * The image is stored after the no-argument constructor has run, and it is only read when
	 * painting.
	 */
	public JMainCtrlButton(Image bgImage)
	{
		this();
		this.bgImage = bgImage;
	}

	private void initLayout()
	{
		fixedHeight = 57;
		insets = new Insets(1, 1, 1, 1);
		setBorder(lineBorder);
		setOpaque(true);

		removeAll();
		add(jIconLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 1.0, GridBagConstraints.SOUTH, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

		add(jTextLabel, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 1, 0, 0), 0, 0));
	}

	private void addMouseHandler()
	{
		// change color to theme
		Theme theme = ThemeManager.getTheme();
		// Without a theme, the button keeps the default border color set in lineBorder and the
		// superclass colors.
		if (theme != null)
		{
			this.setBackground(theme.getBackgroundColor());
			lineBorder.setColor(theme.getBorderColor());
			setTextColor(theme.getTextColor());
		}
	}

	protected void paintComponent(Graphics g)
	{
		Insets insets = getInsets();
		Rectangle rect = getBounds();
		Color oldColor = g.getColor();

		g.setColor(getBackground());
		// The whole area is filled with the background color first, so that any part the tiles do
		// not reach is still painted.
		g.fillRect(0, 0, rect.width, rect.height);
		g.setColor(oldColor);

		if (bgImage != null)
		{
			int imgWidth = bgImage.getWidth(this);
			int imgHeight = bgImage.getHeight(this);

			// Image.getWidth and getHeight return -1 while the size is still unknown. In that case
			// tiling is skipped until a later repaint.
			if (imgWidth > 0 && imgHeight > 0)
			{
				// tile the background image over the button
				for (int x = insets.left; x <= rect.width; x += imgWidth)
				{
					// Each loop starts at the top-left inset. For example, with a width of 100, an
					// image 40 wide and a left inset of 1, tiles are drawn at x = 1, 41 and 81,
					// and the last tile is clipped at the edge.
					for (int y = insets.top; y <= rect.height; y += imgHeight)
					{
						g.drawImage(bgImage, x, y, this);
					}
				}
			}
		}

		// The superclass paints after the background, so the labels appear on top of the image.
		super.paintComponent(g);
	}
}
