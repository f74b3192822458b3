package com.ixdaria.afc.uicomponent;

/**
 * The theme as the older components (check box, arrow button, the basic component) name it:
 * they implement this to use the colours and fonts of UiTheme bare.
 */
public interface ArrowImageProvider extends UiTheme
{
}
