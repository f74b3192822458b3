package com.ixdaria.cloudbacko.ui;

import com.ixdaria.cloudbacko.uicomponent.JSectionPopupBasePanel;

import javax.swing.SwingUtilities;

/**
 * A popup with OK / Cancel buttons around one content page ({@link JIxdariaOKCancelContentPanel}),
 * laid on the window the controller renders on. Subclasses give the page with getContentPanel;
 * goToStep puts it in the popup. OK is handed to the page (the popup stays open: the page decides
 * when it is done); Cancel is handed to the page and then closes the popup.
 */
public abstract class JIxdariaOKCancelPanel extends JSectionPopupBasePanel
{
	public JIxdariaOKCancelPanel(UiContext frame)
	{
		super(frame);
		// Only OK and Cancel: the section popup's delete link is not part of this popup.
		jDeleteItemTextLink.setVisible(false);
	}

	@Override
	protected abstract JIxdariaOKCancelContentPanel getContentPanel();

	/** Shows the subclass's page in the popup. */
	protected void goToStep()
	{
		setContentPanel(getContentPanel());
	}

	@Override
	public void doEnter()
	{
		JIxdariaOKCancelContentPanel content = getContentPanel();
		if (content != null)
		{
			content.onOK();
		}
	}

	@Override
	public void doEscape()
	{
		JIxdariaOKCancelContentPanel content = getContentPanel();
		if (content != null)
		{
			content.onCancel();
		}
		closePanel();
	}

	/** Runs a change of the popup's components on the event thread, then repaints the popup. */
	protected void postRepaint(final Runnable change)
	{
		SwingUtilities.invokeLater(new Runnable()
		{
			@Override
			public void run()
			{
				change.run();
				revalidate();
				repaint();
			}
		});
	}
}
