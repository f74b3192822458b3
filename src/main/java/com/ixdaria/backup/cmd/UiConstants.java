// Written for this build: colours shared by the client screens; members taken from its callers.
package com.ixdaria.backup.cmd;

import java.awt.Color;

import com.ixdaria.afc.util.ColorUtil;

/**
 * Colours the client screens share. The overlay is the translucent black painted over the window
 * while a panel waits (the same value as the overlay of the SharePoint screens' theme).
 */
public interface UiConstants
{
	Color OVERLAY_COLOR = ColorUtil.derive(Color.BLACK, 0.75f);
}
