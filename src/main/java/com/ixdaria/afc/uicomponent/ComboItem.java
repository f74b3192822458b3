package com.ixdaria.afc.uicomponent;

import java.awt.Color;
import java.awt.Font;

/**
 * An entry of a JIxdariaComboBox that chooses its own look. The renderer uses the display text for
 * the closed box and the list text for the rows of the popup; a null colour or font keeps the
 * list's own.
 */
public interface ComboItem
{
	String getDisplayText();

	String getListText();

	String getToolTipText();

	Font getFont();

	Color getForeground();

	Color getSelectedForeground();

	Color getBackground();
}
