/*
 * Restore path item whose change-path popup uses the search chooser. The parent's showChooser
 * calls createChooser, opens the popup, and stores the chosen path only on YES.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.cloudbacko.core.profile.RestoreSet;
import com.ixdaria.cloudbacko.ui.MainController;

import java.awt.Color;

public class JRestoreSearchPathItem extends JRestorePathItem {
	public JRestoreSearchPathItem(MainController m, Color themeColor,
			RestoreSet rs) {
		super(m, themeColor, rs);
	}
	
	protected JRestoreSearchChooserPanel createSearchChooser(MainController m,
			Color themeColor, RestoreSet rs, String title, String pathStr) {
		return new JRestoreSearchChooserPanel(m, themeColor, rs, title, pathStr);
	}

	/**
	 * Delegates to createSearchChooser, so overriding that method changes the panel the popup
	 * opens.
	 */
	@Override
	protected JRestoreChooserPanel createChooser(MainController m,
			Color themeColor, RestoreSet rs, String title, String pathStr) {
		return createSearchChooser(m, themeColor, rs, title, pathStr);
	}
}
