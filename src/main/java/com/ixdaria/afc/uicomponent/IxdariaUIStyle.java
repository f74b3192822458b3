package com.ixdaria.afc.uicomponent;

/**
 * The theme as the older text, radio, progress and scroll components name it; they implement this
 * to use the colours and fonts of UiTheme bare, or name them through it.
 */
public interface IxdariaUIStyle extends UiTheme
{
}
