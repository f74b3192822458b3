package com.ixdaria.cloudbacko.ui;

import javax.swing.JPanel;

/**
 * The content of a {@link JIxdariaOKCancelPanel}: the page shown above its OK / Cancel buttons. The
 * popup hands the two buttons' clicks to the content, which knows what OK means on its page.
 */
public abstract class JIxdariaOKCancelContentPanel extends JPanel
{
	public JIxdariaOKCancelContentPanel()
	{
		setOpaque(false);
	}

	/** OK was clicked on the popup. */
	protected abstract void onOK();

	/** Cancel (or Escape) was pressed on the popup; the popup closes after this. */
	protected abstract void onCancel();
}
