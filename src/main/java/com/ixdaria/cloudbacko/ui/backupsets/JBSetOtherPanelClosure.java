package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.uicomponent.JIxdariaSwitch;

import java.awt.event.MouseEvent;

/**
 * The archived log deletion switch of JBSetOtherPanel: after each click the panel shows or hides
 * the retention day selector (as JBSetLiteOtherPanelClosure does for its continuous backup switch).
 */
class JBSetOtherPanelClosure extends JIxdariaSwitch
{
	final JBSetOtherPanel panel;

	JBSetOtherPanelClosure(JBSetOtherPanel outerPanel)
	{
		super();
		panel = outerPanel;
	}

	@Override
	public void onMouseClicked(MouseEvent mouseevent)
	{
		// The switch state is updated first, so visibility is worked out from the new state.
		super.onMouseClicked(mouseevent);
		panel.updateRetentionVisibility();
	}
}
