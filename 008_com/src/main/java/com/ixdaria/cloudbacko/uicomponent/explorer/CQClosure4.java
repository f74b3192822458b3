/*
 * An item panel list that hands panel creation back to its owning restore selection panel, so the
 * rows it builds are the restore item panels that panel makes.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.uicomponent.ItemPanel;
import com.ixdaria.cloudbacko.uicomponent.ItemPanelList;
import com.ixdaria.cloudbacko.uicomponent.RestoreItemPanel;

import java.awt.Color;

class CQClosure4 extends ItemPanelList
{
	final RestoreSelectionPanel panel;

	CQClosure4(RestoreSelectionPanel panel, MainController mainController, Color color, CloudRestoreSet restoreSet)
	{
		super(mainController, color, restoreSet);
		this.panel = panel;
	}

	@Override
	protected RestoreItemPanel createRestoreItemPanel(MainController mainController, Color color, CloudRestoreSet restoreSet, String text, String subText)
	{
		return panel.createRestoreItemPanel(mainController, color, restoreSet, text, subText);
	}

	@Override
	protected ItemPanel createItemPanel(MainController mainController, Color color, CloudRestoreSet restoreSet, String text, String subText)
	{
		// Routes through the override above, so generic item panels are also restore item panels
		// built by the owning panel, with the same colour, restore set and texts.
		return this.createRestoreItemPanel(mainController, color, restoreSet, text, subText);
	}
}
