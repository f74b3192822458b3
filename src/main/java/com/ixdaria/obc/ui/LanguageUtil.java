// Written for this build: in no copy; member from its caller (obc.ui.component.JLanguageComboBox).
// The language list is the built one of the GUI (cloudbacko.ui.LanguageManager).
package com.ixdaria.obc.ui;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.cloudbacko.ui.LanguageManager;
import com.ixdaria.obc.BackupSetComboItem;

/** The languages of the language combo boxes. */
public final class LanguageUtil
{
	private LanguageUtil()
	{
	}

	/** One item per supported language: key = language code, value = its native name. */
	public static BackupSetComboItem[] getLanguages()
	{
		OptionItem[] options = LanguageManager.getLanguages();
		BackupSetComboItem[] items = new BackupSetComboItem[options.length];
		for (int i = 0; i < options.length; i++)
		{
			items[i] = new BackupSetComboItem(options[i].getKey(), options[i].getLabel());
		}
		return items;
	}
}
