package com.ixdaria.cloudbacko.ui;

import com.ixdaria.afc.uicomponent.UiTheme;

/**
 * A panel that shows or edits a backup set; it uses the section colours and fonts of the theme.
 */
public interface BackupSetAware extends UiTheme
{
}
