/*
 * Fills a combo box with the languages from LanguageUtil and selects the current language from
 * Messages.
 */
package com.ixdaria.obc.ui.component;

import com.ixdaria.afc.ui.JIxdariaComboBox;
import com.ixdaria.obc.BackupSetComboItem;
import com.ixdaria.obc.ui.LanguageUtil;
import com.ixdaria.obc.ui.Messages;

import javax.swing.DefaultComboBoxModel;

public class JLanguageComboBox extends JIxdariaComboBox
{
	BackupSetComboItem[] languages;

	public JLanguageComboBox()
	{
		try
		{
			init();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void init()
	{
		languages = LanguageUtil.getLanguages();
		// When no languages are available, the model is left as it is and no listener is attached.
		if (languages == null || languages.length <= 0)
		{
			return;
		}
		setModel(new DefaultComboBoxModel(languages));
		// The current language is selected before the item listener is added, so this first
		// selection never reaches the listener.
		selectLanguage(Messages.getLanguage());
		this.addItemListener(new LanguageItemListener(this));
	}

	private void selectLanguage(String lang)
	{
		int index = BackupSetComboItem.indexOf(languages, lang);
		// An unknown language leaves the model's own selection unchanged.
		if (index >= 0)
		{
			setSelectedIndex(index);
		}
	}
}
