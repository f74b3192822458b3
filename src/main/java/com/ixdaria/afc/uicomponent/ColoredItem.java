package com.ixdaria.afc.uicomponent;

import java.awt.Color;

/**
 * A combo box entry that is drawn in its own colour: JFileRestorerMainPanel sets the date and
 * time combos' foreground to the selected entry's colour (e.g. a backup job outside retention).
 */
public interface ColoredItem
{
	Color getColor();
}
