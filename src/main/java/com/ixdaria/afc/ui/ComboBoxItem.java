package com.ixdaria.afc.ui;

import java.awt.Color;

/**
 * An entry of a JIxdariaComboBox that chooses its own text, tooltip and colours; a null colour keeps
 * the box's own.
 */
public interface ComboBoxItem
{
	String getText();

	String getToolTipText();

	/** The colour of the entry's text in the box's editor. */
	Color getColor();

	Color getForegroundColor();

	Color getSelectedForegroundColor();
}
