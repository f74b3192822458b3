// Written for this build: the key listener of JRestoreFilterPanel's pattern field; members taken from its caller and the v10 JRestoreFilterPanel.
package com.ixdaria.obc.ui.component.panel;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/** Apply is enabled while the pattern holds non-blank text (as the v10 panel's pattern listener). */
class PatternKeyListener extends KeyAdapter
{
	private final JRestoreFilterPanel panel;

	PatternKeyListener(JRestoreFilterPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void keyReleased(KeyEvent e)
	{
		updateApply(panel);
	}

	static void updateApply(JRestoreFilterPanel panel)
	{
		String pattern = panel.jPatternTextField.getText();
		panel.setApplyEnabled(pattern != null && pattern.trim().length() > 0);
	}
}
