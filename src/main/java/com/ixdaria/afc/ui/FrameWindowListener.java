// Written for this build (in no file): a listener JDefaultFrame.init adds to the frame, as its twin JDefaultDialog adds DialogKeyListener and DialogWindowListener.
package com.ixdaria.afc.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Closing a JDefaultFrame from its title bar calls its onClose hook (the frame does nothing on close itself). */
class FrameWindowListener extends WindowAdapter
{
	private final JDefaultFrame frame;

	FrameWindowListener(JDefaultFrame frame)
	{
		this.frame = frame;
	}

	@Override
	public void windowClosing(WindowEvent e)
	{
		frame.onClose();
	}
}
