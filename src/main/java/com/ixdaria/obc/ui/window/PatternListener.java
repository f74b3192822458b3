// Written for this build: the listener of JPatternDialog; members taken from its callers.
package com.ixdaria.obc.ui.window;

import java.util.EventListener;

import com.ixdaria.obc.BackupSetComboItem;

/** Told when the pattern dialog adds a new pattern or changes the one it edits (in place). */
public interface PatternListener extends EventListener
{
	void patternAdded(BackupSetComboItem pattern);

	void patternChanged(BackupSetComboItem pattern);
}
