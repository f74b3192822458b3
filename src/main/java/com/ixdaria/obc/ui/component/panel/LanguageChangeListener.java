// Written for this build: the listener of the GUI's language changes (DateFormats.event); members taken from its callers.
package com.ixdaria.obc.ui.component.panel;

import java.util.EventListener;

/** Told when the user switches the language of the windows, so texts read once can be rebuilt. */
public interface LanguageChangeListener extends EventListener
{
	void stateChange(LanguageChangeEvent e);
}
