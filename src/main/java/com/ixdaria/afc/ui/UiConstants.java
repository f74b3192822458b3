// Written for this build: fonts shared by the client screens; members taken from its callers.
package com.ixdaria.afc.ui;

import java.awt.Font;

/**
 * Fonts the client screens share, named by size and style.
 */
public interface UiConstants
{
	Font FONT_20_BOLD = new Font(Font.SANS_SERIF, Font.BOLD, 20);

	Font FONT_20 = new Font(Font.SANS_SERIF, Font.PLAIN, 20);

	Font FONT_14_BOLD = new Font(Font.SANS_SERIF, Font.BOLD, 14);

	Font FONT_12 = new Font(Font.SANS_SERIF, Font.PLAIN, 12);
}
