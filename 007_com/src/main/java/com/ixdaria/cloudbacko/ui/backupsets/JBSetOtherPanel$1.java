package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.uicomponent.JIxdariaSwitch;

import java.awt.event.MouseEvent;

/**
 * Switch that updates the owning panel's retention visibility after each mouse event, once the
 * base handling has run.
 */
class JBSetOtherPanel$1 extends JIxdariaSwitch
{
	final JBSetOtherPanel panel;

	JBSetOtherPanel$1(JBSetOtherPanel jbsetotherpanel)
	{
		super();
		panel = jbsetotherpanel;
	}

	@Override
	protected void handleMouseEvent(MouseEvent mouseevent)
	{
		super.handleMouseEvent(mouseevent);
		panel.updateRetentionVisibility();
	}
}
