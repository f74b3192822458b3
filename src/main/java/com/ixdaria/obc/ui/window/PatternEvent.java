// Written for this build: the listeners of JPatternDialog; members taken from its callers.
package com.ixdaria.obc.ui.window;

import com.ixdaria.afc.event.EventSupport;
import com.ixdaria.obc.BackupSetComboItem;

/** Holds the dialog's PatternListeners and tells them of an added or changed pattern. */
public class PatternEvent extends EventSupport
{
	public void firePatternAdded(BackupSetComboItem pattern)
	{
		for (Object o : listeners)
		{
			if (o instanceof PatternListener) ((PatternListener) o).patternAdded(pattern);
		}
	}

	public void firePatternChanged(BackupSetComboItem pattern)
	{
		for (Object o : listeners)
		{
			if (o instanceof PatternListener) ((PatternListener) o).patternChanged(pattern);
		}
	}
}
