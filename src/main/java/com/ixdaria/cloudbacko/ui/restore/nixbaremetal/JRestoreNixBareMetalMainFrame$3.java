/*
 * Task that showInLayer queues on the event thread. It makes the component visible, adds it in
 * front within the given layer, sizes it to the whole layered pane and revalidates it.
 */
package com.ixdaria.cloudbacko.ui.restore.nixbaremetal;

import java.awt.Component;

class JRestoreNixBareMetalMainFrame$3 implements Runnable
{

	final JRestoreNixBareMetalMainFrame frame;

	final Component component;

	final Integer layer;

	JRestoreNixBareMetalMainFrame$3(JRestoreNixBareMetalMainFrame value, Component component, Integer integer)
	{
		this.frame = value;
		this.component = component;
		this.layer = integer;
	}

	@Override
	public void run()
	{
		this.component.setVisible(true);
		this.frame.addToLayer(this.component, this.layer);
		this.component.setBounds(this.frame.layeredPane.getBounds());
		this.component.validate();
	}
}
