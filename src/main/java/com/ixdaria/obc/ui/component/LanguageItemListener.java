// Written for this build: the item listener of JLanguageComboBox; members taken from its caller.
package com.ixdaria.obc.ui.component;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import com.ixdaria.cloudbacko.ui.LanguageManager;
import com.ixdaria.obc.BackupSetComboItem;
import com.ixdaria.obc.ui.DateFormats;

/**
 * A language chosen in the combo becomes the GUI's language, and the open windows' language
 * listeners are told (as JLoginPanel$JPopupPanel.applyLanguage does).
 */
class LanguageItemListener implements ItemListener
{
	private final JLanguageComboBox comboBox;

	LanguageItemListener(JLanguageComboBox comboBox)
	{
		this.comboBox = comboBox;
	}

	@Override
	public void itemStateChanged(ItemEvent e)
	{
		if (e.getStateChange() != ItemEvent.SELECTED || !(comboBox.getSelectedItem() instanceof BackupSetComboItem)) return;

		String language = ((BackupSetComboItem) comboBox.getSelectedItem()).getKey();
		LanguageManager.setLanguage(language);
		DateFormats.event.fireLanguageChange(language);
	}
}
