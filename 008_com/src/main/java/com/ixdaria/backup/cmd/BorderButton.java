/*
 * Defines a button whose content is a BorderButtonView and which holds the fill color that view
 * paints. The view and its BorderButtonBorder read this button's enabled, pressed, hovered and
 * focus state when they paint.
 */
package com.ixdaria.backup.cmd;

import java.awt.Color;

import javax.swing.JComponent;

import com.ixdaria.afc.util.ColorUtil;

public class BorderButton
	extends ButtonBase {
	//////////////////////////////////////////////////////////////////////

//////////////////////////////////////////////////////////////////////
// Protected fields

	/*
	 * The button color.
	 */
	protected Color color = ColorUtil.parseColor("3995EE");

//////////////////////////////////////////////////////////////////////
// Constructors

	public BorderButton() {
		init();
	}

//////////////////////////////////////////////////////////////////////
// Initialization

	private void init() {
		try {
			initName();
		} catch (Exception e) {
			// Init failures are printed and not rethrown, so the constructor still completes and
			// returns a button.
			e.printStackTrace();
		}
	}

	private void initName() {
		this.setComponentName("JIxdariaBorderButton");
	}

//////////////////////////////////////////////////////////////////////
// Protected methods

	@Override
	protected JComponent createContent() {
		return new BorderButtonView(this);
	}

//////////////////////////////////////////////////////////////////////
// Public methods

	public Color getColor() {
		// A null color, for example after setColor(null), falls back to the inherited
		// defaultColor, so passing null restores the default.
		return color != null ? color : defaultColor;
	}

	public void setColor(Color c) {
		color = c;
	}

//////////////////////////////////////////////////////////////////////

}
