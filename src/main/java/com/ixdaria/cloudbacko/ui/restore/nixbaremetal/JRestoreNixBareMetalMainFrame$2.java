/*
 * Task that hideComponent queues on the event thread; it hides the component first, then removes
 * it from the frame's layered pane.
 */
package com.ixdaria.cloudbacko.ui.restore.nixbaremetal;

import java.awt.Component;

class JRestoreNixBareMetalMainFrame$2 implements Runnable
{

	final JRestoreNixBareMetalMainFrame frame;

	final Component component;

	JRestoreNixBareMetalMainFrame$2(JRestoreNixBareMetalMainFrame value, Component component)
	{
		this.frame = value;
		this.component = component;
	}

	@Override
	public void run()
	{
		this.component.setVisible(false);
		this.frame.layeredPane.remove(this.component);
	}
}
