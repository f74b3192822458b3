/*
 * Resize listener on the frame's layered pane. Each resize stretches every child to the pane's
 * bounds and revalidates the frame, so full-pane layers keep covering it; an empty pane is
 * skipped.
 */
package com.ixdaria.cloudbacko.ui.restore.nixbaremetal;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class JRestoreNixBareMetalMainFrame$1 extends ComponentAdapter
{

	final JRestoreNixBareMetalMainFrame frame;

	JRestoreNixBareMetalMainFrame$1(JRestoreNixBareMetalMainFrame value)
	{
		this.frame = value;
	}

	@Override
	public void componentResized(ComponentEvent e)
	{
		Rectangle r = this.frame.layeredPane.getBounds();
		if (this.frame.layeredPane.getComponentCount() > 0)
		{
			Component[] list = this.frame.layeredPane.getComponents();
			for (Component c : list)
			{
				c.setBounds(r);
			}

			this.frame.validate();
		}
	}
}
