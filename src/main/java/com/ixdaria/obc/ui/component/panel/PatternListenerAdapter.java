// Written for this build: JOBMFilterPanel's listener of the pattern dialog; members taken from its callers.
package com.ixdaria.obc.ui.component.panel;

import com.ixdaria.obc.BackupSetComboItem;
import com.ixdaria.obc.ui.window.PatternListener;

/** Puts a pattern added in the dialog into the panel's list; an edited one (changed in place) is redrawn. */
class PatternListenerAdapter implements PatternListener
{
	private final JOBMFilterPanel panel;

	PatternListenerAdapter(JOBMFilterPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void patternAdded(BackupSetComboItem pattern)
	{
		panel.addPattern(pattern);
	}

	@Override
	public void patternChanged(BackupSetComboItem pattern)
	{
		panel.jPatternList.repaint();
	}
}
