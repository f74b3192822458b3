package com.ixdaria.cloudbacko.ui;

import com.ixdaria.afc.uicomponent.UiTheme;

/**
 * A panel that shows or edits a backup set; it uses the section colours and fonts of the theme.
 */
public interface BackupSetAware extends UiTheme
{
	/**
	 * The name shown for it (a panel's component name, a list item's name).
	 */
	String getName();
}
