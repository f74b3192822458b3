package com.ixdaria.afc.uicomponent;

/**
 * A themed component whose columns (lists, tables) are laid out again when its data changes.
 */
public interface ColumnRefreshable extends UiTheme
{
}
