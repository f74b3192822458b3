/*
 * Draws a 12-pixel arrow image instead of the basic triangle, using normal, disabled and pressed
 * images loaded once when the class loads. paint places the image along the arrow's axis using
 * getArrowOffset and centers it across that axis. paintTriangle then rotates the graphics so the
 * single image, drawn as-is for SOUTH, points the right way. The enabled state is the requested
 * state combined with the arrowEnabled flag.
 */
package com.ixdaria.afc.uicomponent;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicArrowButton;

public class IxdariaArrowButton extends BasicArrowButton implements ArrowImageProvider {

	protected final static Image arrowImage;
	protected final static Image arrowDisabledImage;
	protected final static Image arrowPressedmage;

	static {
		arrowImage = new ImageIcon(IxdariaArrowButton.class.getResource("/images/lnf/arrowBtn_12.png")).getImage();
		arrowDisabledImage = new ImageIcon(IxdariaArrowButton.class.getResource("/images/lnf/arrowBtn_disabled_12.png")).getImage();
		arrowPressedmage = new ImageIcon(IxdariaArrowButton.class.getResource("/images/lnf/arrowBtn_pressed_12.png")).getImage();
	}

	private boolean arrowEnabled = true;

	public IxdariaArrowButton() {
		this(SwingConstants.SOUTH);
	}

	public IxdariaArrowButton(final int direction) {
		super(direction);

		try {
			setOpaque(false);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	protected Image getArrowImage(final boolean enabled) {
		return enabled ? arrowImage : arrowDisabledImage;
	}

	/**
	 * Centers the image along the arrow's axis, which is the height for NORTH and SOUTH and the
	 * width otherwise. For example, a 28-pixel button gives (28 - 12) / 2 = 8.
	 */
	protected int getArrowOffset() {
		return ((((direction == SwingConstants.NORTH)||(direction == SwingConstants.SOUTH)) ? getSize().height
		: getSize().width) - 12) / 2;
	}

	@Override
	public Dimension getPreferredSize() {
		return new Dimension(28, 28);
	}

	@Override
	public Dimension getMinimumSize() {
		return new Dimension(12, 12);
	}

	@Override
	public void setEnabled(final boolean enabled) {
		// While arrowEnabled is false, the button stays disabled whatever is requested.
		super.setEnabled(enabled ? arrowEnabled : false);
	}

	public final void setArrowEnabled(final boolean enabled) {
		arrowEnabled = enabled;
		// Passes the current state back through setEnabled, so a false flag disables the button at
		// once.
		setEnabled(isEnabled());
	}

	@Override
	public void paint(final Graphics graphics) {
		final int width = getSize().width;
		final int height = getSize().height;
		int x = 0;
		int y = 0;
		final int offset = getArrowOffset();

		switch (direction) {
			case SwingConstants.NORTH: {
				x = (width - 12) / 2;
				// The offset is measured from the bottom edge here, and from the right edge for
				// WEST, so it is the gap between the arrow and that edge.
				y = height - 12 - offset;
				break;
			}
			case SwingConstants.EAST: {
				x = offset;
				y = (height - 12) / 2;
				break;
			}
			case SwingConstants.SOUTH: {
				x = (width - 12) / 2;
				y = offset;
				break;
			}
			case SwingConstants.WEST: {
				x = width - 12 - offset;
				y = (height - 12) / 2;
				break;
			}
		}
		paintTriangle(graphics, x, y, 12, direction, isEnabled());
	}

	public void paintTriangle(final Graphics graphics, final int x, final int y, final int size, final int direction, final boolean enabled) {
		// For NORTH, the 180-degree turn followed by a translation of minus size on both axes maps
		// the image back into the box from x, y to x + 12, y + 12. EAST and WEST use a quarter
		// turn with one translation each. Without Graphics2D the image is only translated and
		// drawn unrotated.
		graphics.translate(x, y);
		switch (direction) {
			case SwingConstants.NORTH: {
				if (graphics instanceof Graphics2D) {
					((Graphics2D) graphics).rotate(Math.toRadians(180));
					graphics.translate(-size, -size);
				}
				break;
			}
			case SwingConstants.EAST: {
				if (graphics instanceof Graphics2D) {
					((Graphics2D) graphics).rotate(Math.toRadians(-90));
					graphics.translate(-size, 0);
				}
				break;
			}
			case SwingConstants.WEST: {
				if (graphics instanceof Graphics2D) {
					((Graphics2D) graphics).rotate(Math.toRadians(90));
					graphics.translate(0, -size);
				}
				break;
			}
			default: {
				break;
			}
		}
		graphics.drawImage(getArrowImage(enabled), 0, 0 , this);
	}
}
