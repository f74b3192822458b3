// Written for this build (in no file): a listener JDefaultFrame.init adds to the frame, as its twin JDefaultDialog adds DialogKeyListener and DialogWindowListener.
package com.ixdaria.afc.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/** The Escape key closes a JDefaultFrame (its onClose hook), as DialogKeyListener cancels a JDefaultDialog. */
class FrameKeyListener extends KeyAdapter
{
	private final JDefaultFrame frame;

	FrameKeyListener(JDefaultFrame frame)
	{
		this.frame = frame;
	}

	@Override
	public void keyPressed(KeyEvent e)
	{
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
		{
			frame.onClose();
		}
	}
}
