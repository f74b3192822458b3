/*
 * Button whose click handler passes the mouse event, together with the owning explorer, to
 * JRestoreSearchExplorer's static access$000 method.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.uicomponent.JIxdariaButton;

import java.awt.event.MouseEvent;

class JRestoreSearchExplorerClosure5 extends JIxdariaButton
{
	final JRestoreSearchExplorer explorer;
	
	JRestoreSearchExplorerClosure5(final JRestoreSearchExplorer explorer)
	{
		super();
		this.explorer = explorer;
	}
	@Override
	protected void onClick(final MouseEvent me)
	{
		JRestoreSearchExplorer.access$000(this.explorer, me);
	}
}
