/*
 * Paints a button as a flat colored block with a fixed 30-pixel height. createComponent supplies
 * an IxdariaBorderButtonLabel. That inner label reads the outer button's enabled, pressed,
 * rollover and focus state to pick its fill and text colors. The fill comes from
 * getEffectiveColor, which uses the color given to setColor and falls back to buttonColor when
 * that is null.
 */
package com.ixdaria.afc.uicomponent;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;

import unnamed.ColorUtil;

public class JIxdariaBorderButton extends JIxdariaButton {

	// *******************************************
	// Inner class IxdariaBorderButtonLabel
	// *******************************************
	public class IxdariaBorderButtonLabel extends JIxdariaTextLabel {
		public IxdariaBorderButtonLabel() {
			try {
				setFont(navigationButtonFont);
				setBorder(new ButtonBorder(JIxdariaBorderButton.this));
			} catch (Exception ex) {
				ex.printStackTrace();
			}
	  	}

		/**
		 * Disabled text is the normal text color passed through adjustColor with 0.5. The pressed
		 * color is used only while the button is enabled.
		 */
		public Color getForeground() {
			if (!JIxdariaBorderButton.this.isEnabled()) {
				return ColorUtil.adjustColor(navigationButtonTextColor, 0.5f);
			} else if (JIxdariaBorderButton.this.pressed) {
				return navigationButtonPressedTextColor;
			} else {
				return navigationButtonTextColor;
			}
		}

	  	/**
	  	 * Changes the given Dimension in place and keeps its width. The height is forced to 30
	  	 * whatever the font needs, and null passes through unchanged.
	  	 */
	  	protected Dimension fixHeight (Dimension dim) {
	  		if (dim == null) {
	  			return null;
	  		} else {
	  			dim.height = 30;
	    		return dim;
	  		}
	  	}

	  	public Dimension getMinimumSize() {
	    	return fixHeight(super.getMinimumSize());
	  	}

	  	public Dimension getPreferredSize() {
	    	return fixHeight(super.getPreferredSize());
	  	}

  		/**
  		 * While enabled, the fill follows this order: pressed, then rollover (effective color
  		 * adjusted by 0.5), then focus (adjusted by 0.75), then the plain effective color. When
  		 * disabled, the fill is always the plain color. The original graphics color is restored
  		 * before super.paintComponent, so the text is drawn over the fill.
  		 */
  		protected void paintComponent(Graphics g) {
  			Color oriColor = g.getColor();
  			Graphics gfx = g;
  			Dimension size = getSize();
  			gfx.setColor(Color.WHITE);
  			gfx.fillRect(0, 0, size.width, size.height);
	  		Color c;
  			if (JIxdariaBorderButton.this.isEnabled()) {
	  			if (JIxdariaBorderButton.this.pressed) {
	  				c = navigationButtonPressedColor;
	  			} else if (JIxdariaBorderButton.this.rollover) {
	  				c = ColorUtil.adjustColor(JIxdariaBorderButton.this.getEffectiveColor(), 0.5f);
  				} else if (JIxdariaBorderButton.this.isFocusOwner()) {
		   			c = ColorUtil.adjustColor(JIxdariaBorderButton.this.getEffectiveColor(), 0.75f);
  				} else {
	  				c = JIxdariaBorderButton.this.getEffectiveColor();
  				}
  			} else {
	  			c = JIxdariaBorderButton.this.getEffectiveColor();
  			}
	  		gfx.setColor(c);
	  		gfx.fillRect(0, 0, size.width, size.height);
  			g.setColor(oriColor);
	  		super.paintComponent(g);
  		}
	}

  	protected Color color;

	public JIxdariaBorderButton() {
		super();

		// This is assigned only after super() returns. Until then, and after setColor(null),
		// getEffectiveColor returns buttonColor.
		this.color = ColorUtil.parseColor("3995EE");

		try {
			setButtonText("JIxdariaBorderButton");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
  	}

  	protected JComponent createComponent() {
    	return new IxdariaBorderButtonLabel();
  	}

  	public final Color getEffectiveColor() {
  		return (color != null) ? color : buttonColor;
  	}

  	public final void setColor(Color color) {
  		this.color = color;
  	}
}
