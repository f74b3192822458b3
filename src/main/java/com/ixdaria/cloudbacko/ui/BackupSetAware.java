package com.ixdaria.cloudbacko.ui;

import com.ixdaria.afc.uicomponent.UiTheme;

/**
 * A panel that shows or edits a backup set; it uses the section colours and fonts of the theme.
 * It has a name: a panel's component name, a list item's (ListItem3) shown name.
 */
public interface BackupSetAware extends UiTheme
{
	String getName();
}
