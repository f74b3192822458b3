/*
 * Draws the outline of a BorderButton's view by reusing LineBorderBase. Whatever vertical insets
 * the base computes are kept, but the left and right insets are forced to 15 pixels each. The line
 * color is dimmed while the owner is disabled, and the highlighted state follows the owner's hover
 * flag or keyboard focus.
 */
package com.ixdaria.backup.cmd;

import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;

import com.ixdaria.afc.util.ColorUtil;

public class BorderButtonBorder
	extends LineBorderBase {
	//////////////////////////////////////////////////////////////////////

	final BorderButton owner;

//////////////////////////////////////////////////////////////////////
// Constructor

	protected BorderButtonBorder(BorderButton owner) {
		this.owner = owner;
	}

//////////////////////////////////////////////////////////////////////
// Public methods

	public Insets adjustInsets(Insets i) {
		// A null result from the base border passes through as null.
		if (i == null) {
			return null;
		}

		// x pad
		i.right = 15;
		i.left = 15;

		return i;
	}

//////////////////////////////////////////////////////////////////////
// LineBorderBase methods

	@Override
	public Insets getBorderInsets(Component c) {
		return adjustInsets(super.getBorderInsets(c));
	}

	@Override
	public Insets getBorderInsets(Component c, Insets i) {
		// A caller's Insets object that is reused here still comes back with 15 on both sides,
		// whatever it held before.
		return adjustInsets(super.getBorderInsets(c, i));
	}

	@Override
	public Color getLineColor() {
		// A disabled owner gets BORDER_COLOR passed through deriveColor with 0.5f, and an enabled
		// one gets it unchanged.
		return isActive()
			? BORDER_COLOR
			: ColorUtil.deriveColor(BORDER_COLOR, 0.5f);
	}

	@Override
	protected boolean isActive() {
		return owner.isEnabled();
	}

	@Override
	protected boolean isHighlighted() {
		return owner.hovered || owner.isFocusOwner();
	}

//////////////////////////////////////////////////////////////////////

}
