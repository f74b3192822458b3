// Written for this build (in no file): a listener JDefaultFrame.init adds to the frame, as its twin JDefaultDialog adds DialogKeyListener and DialogWindowListener.
package com.ixdaria.afc.ui;

import com.ixdaria.obc.ui.component.panel.LanguageChangeEvent;
import com.ixdaria.obc.ui.component.panel.LanguageChangeListener;

/**
 * Lays a JDefaultFrame out again after a language switch (DateFormats.event), so the texts its
 * components take in the new language get their room.
 */
class UiEventListener implements LanguageChangeListener
{
	private final JDefaultFrame frame;

	UiEventListener(JDefaultFrame frame)
	{
		this.frame = frame;
	}

	@Override
	public void stateChange(LanguageChangeEvent e)
	{
		frame.getContentPane().invalidate();
		frame.validate();
		frame.repaint();
	}
}
