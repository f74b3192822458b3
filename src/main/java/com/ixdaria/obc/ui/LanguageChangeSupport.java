// Written for this build: the type of DateFormats.event, which the windows register their language listeners with.
package com.ixdaria.obc.ui;

import com.ixdaria.afc.event.EventSupport;
import com.ixdaria.obc.ui.component.panel.LanguageChangeEvent;
import com.ixdaria.obc.ui.component.panel.LanguageChangeListener;

/** Holds the LanguageChangeListeners of the open windows and tells them of a language switch. */
public class LanguageChangeSupport extends EventSupport
{
	public void fireLanguageChange(String language)
	{
		LanguageChangeEvent e = new LanguageChangeEvent(this, language);
		for (Object o : listeners)
		{
			if (o instanceof LanguageChangeListener)
			{
				((LanguageChangeListener) o).stateChange(e);
			}
		}
	}
}
