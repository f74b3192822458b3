/*
 * The third button for JCancellableConfirmPanel. Each click calls cancelByEscape, which runs
 * doEscape without going through cancel, so option is not set to NO.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.JIxdariaBorderButton;

import java.awt.event.MouseEvent;

class JCancellableConfirmPanel$1 extends JIxdariaBorderButton
{

	final JCancellableConfirmPanel panel;

	JCancellableConfirmPanel$1(JCancellableConfirmPanel jcancellableconfirmpanel)
	{
		super();
		panel = jcancellableconfirmpanel;
	}

	@Override
	protected void onClick(MouseEvent mouseevent)
	{
		panel.cancelByEscape();
	}
}
