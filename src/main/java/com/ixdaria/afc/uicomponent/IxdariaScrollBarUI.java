/*
 * Builds both arrow buttons as IxdariaScrollBarArrowButton instances, sized from the bar and
 * shaded while hovered or pressed. Their mouse listeners forward hover and press through
 * setHovered and setPressed. The installed ScrollBarTrackListener sets thumbPressed on a press
 * inside the thumb and clears it on any release. paintThumb reads that flag on the repaint that
 * follows.
 */
package com.ixdaria.afc.uicomponent;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicScrollBarUI;

/**
 * Flat scroll bar: no track, a filled thumb only while enabled, and arrow buttons that push hover
 * and press states to a JIxdariaScrollBar.
 */
public final class IxdariaScrollBarUI extends BasicScrollBarUI implements UiTheme {

	// ****************************************************************************
	// Inner Class IxdariaScrollBarArrowButton
	// ****************************************************************************
	protected class IxdariaScrollBarArrowButton extends IxdariaArrowButton {

		/**
		 * Set only by this button's own enter and exit events. paint combines it with the model's
		 * pressed state.
		 */
		protected boolean hovered = false;

		public IxdariaScrollBarArrowButton(final int direction) {
			super(direction);

			try {
		        addMouseListener(new MouseAdapter() {
					@Override
					public void mouseEntered(final MouseEvent event) {
						hovered = true;
						IxdariaScrollBarUI.this.setHovered(true);
					}
					@Override
					public void mouseExited(final MouseEvent event) {
						hovered = false;
						IxdariaScrollBarUI.this.setHovered(false);
					}
					@Override
					public void mousePressed(final MouseEvent event) {
						IxdariaScrollBarUI.this.setPressed(true);
					}
					@Override
					public void mouseReleased(final MouseEvent event) {
						IxdariaScrollBarUI.this.setPressed(false);
					}
				});
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		@Override
		protected final Image getArrowImage(final boolean enabled) {
		    return (enabled && getModel().isPressed()) ? IxdariaArrowButton.arrowPressedmage : super.getArrowImage(enabled);
		}

		@Override
		protected final int getArrowOffset() {
		    // A fixed 5 replaces centering. In a 34-pixel button a SOUTH arrow sits at y = 5 and a
		    // NORTH arrow at y = 34 - 12 - 5 = 17. With the NORTH and SOUTH directions that
		    // BasicScrollBarUI gives a vertical bar, both arrows therefore sit toward the track.
		    return 5;
		}

		@Override
		public Dimension getPreferredSize() {
			// Across the bar the button takes the bar's preferred thickness; along the bar it
			// takes buttonSize, which is 34.
			Dimension size = IxdariaScrollBarUI.this.scrollbar.getPreferredSize();
		    if (IxdariaScrollBarUI.this.scrollbar.getOrientation() == SwingConstants.VERTICAL) {
		        return new Dimension(size.width, buttonSize);
		    }
		    return new Dimension(buttonSize, size.height);
		}

		@Override
		public void paint(final Graphics graphics) {
		    final int width = getSize().width;
		    final int height = getSize().height;
			final boolean enabled = isEnabled();
			final boolean pressed = getModel().isPressed();
			// The background is filled before super.paint, so the arrow lands on top. Pressed wins
			// over hover, and a disabled button gets no fill.
			if (enabled && (hovered || pressed)) {
			    Color color = graphics.getColor();
			    graphics.setColor(pressed ? UiTheme.scrollBarButtonPressedColor : UiTheme.scrollBarButtonRolloverColor);
			    graphics.fillRect(0, 0, width, height);
			    graphics.setColor(color);
			}
			super.paint(graphics);
		}
	}

	protected final JButton createDecreaseButton(final int orientation) {
		return new IxdariaScrollBarArrowButton(orientation);
	}

	protected final JButton createIncreaseButton(final int orientation) {
		return new IxdariaScrollBarArrowButton(orientation);
	}

	// ****************************************************************************
	// Inner Class ScrollBarTrackListener
	// ****************************************************************************
	// Tracks presses on the thumb so that it can be painted in its pressed state
	protected class ScrollBarTrackListener extends TrackListener {

		@Override
		public void mousePressed(final MouseEvent evt) {
			// super runs first, so BasicScrollBarUI's own scrolling and dragging still happen. The
			// thumb is marked pressed only when the press lands inside its bounds, so a click in
			// the track leaves it unmarked.
			super.mousePressed(evt);
			if (getThumbBounds().contains(evt.getX(), evt.getY())) {
				thumbPressed = true;
				scrollbar.repaint();
			}
		}

		@Override
		public void mouseReleased(final MouseEvent evt) {
			super.mouseReleased(evt);
			// Cleared on every release, wherever the press started.
			thumbPressed = false;
			scrollbar.repaint();
		}
	}

	// ****************************************************************************
	// Members of IxdariaScrollBarUI
	// ****************************************************************************
	protected int buttonSize = 34;
	/**
	 * Written only by ScrollBarTrackListener and read by paintThumb.
	 */
	boolean thumbPressed = false;

	/**
	 * Empty, so the track area is left unpainted.
	 */
	protected final void paintTrack(final Graphics graphics, final JComponent c, final Rectangle bounds) {}

	protected final void paintThumb(Graphics g, JComponent c, Rectangle thumbBounds) {
		// A disabled bar shows no thumb at all. Otherwise the pressed color takes priority over
		// rollover, which BasicScrollBarUI tracks, and rollover over the plain color.
		if (thumbBounds.isEmpty() || !scrollbar.isEnabled()) {
			return;
		}
		g.setColor(thumbPressed ? scrollBarThumbPressedColor : isThumbRollover() ? scrollBarThumbRolloverColor : scrollBarThumbColor);
		g.fillRect(thumbBounds.x, thumbBounds.y, thumbBounds.width, thumbBounds.height);
	}

	protected final BasicScrollBarUI.TrackListener createTrackListener() {
		return new ScrollBarTrackListener();
	}

	/**
	 * Has no effect unless the scroll bar is a JIxdariaScrollBar.
	 */
	protected final void setHovered(final boolean hovered) {
		if (scrollbar instanceof JIxdariaScrollBar) {
			((JIxdariaScrollBar) scrollbar).setHovered(hovered);
		}
	}

	protected final void setPressed(final boolean pressed) {
		if (scrollbar instanceof JIxdariaScrollBar) {
			((JIxdariaScrollBar) scrollbar).setPressed(pressed);
		}
	}
}
