package com.ixdaria.cloudbacko.ui;

import com.ixdaria.afc.uicomponent.UiTheme;

/**
 * A panel of the client screens (restore, backup set, utility and settings panels): it uses the
 * section colours and fonts of the theme.
 */
public interface RestorePanel extends UiTheme
{
	/** Result of an operation shown by the panel. */
	int SUCCEEDED = 0;
	int FAILED = 1;
}
