/*
 * Wraps a filter item panel in a wizard popup with OK, Cancel, Help and Delete handling. The
 * delete link is shown only when the item panel already has a filter, that is, when an existing
 * filter is being edited. OK runs the item panel's save on a new thread and closes the popup only
 * if save returns true; an exception is shown as an error message instead. Cancel tells the item
 * panel it changed before closing. Delete asks for confirmation, and the confirmation's OK calls
 * the item panel's onLoad, notifies the listener and closes.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;
import com.ixdaria.cloudbacko.uicomponent.JWizardPopupBasePanel;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class JBSetFilterItemPanel$JBSetFilterItemPopupPanel
        extends JWizardPopupBasePanel
        implements HelpProvider
{
	private final JBSetFilterItemPanel itemPanel;

	public JBSetFilterItemPanel$JBSetFilterItemPopupPanel(JBSetFilterItemPanel itemPanel, UiContext context, JPanel contentPanel)
	{
		super(context);
		
		this.itemPanel = itemPanel;

		try
		{
			setSectionColor(BACKUP_SETS_SECTION_COLOR);

			deleteLink.setText(Messages.instance.getMessage("DELETE_THIS_BACKUP_FILTER"));
			deleteLink.setVisible(JBSetFilterItemPanel.getFilter(this.itemPanel) != null);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}

		setContentPanel(contentPanel);
	}

	protected final void setDeleteButtonEnabled(boolean enabled)
	{
		deleteLink.setEnabledFlag(enabled);
	}

	protected final void onHelp()
	{
		// Help is skipped when no listener is attached.
		if (listener == null)
		{
			return;
		}

		String helpFile = getHelpFile();
		listener.showHelp(helpFile);
	}

	@Override
	public final String getHelpFile()
	{
		// The continuous-backup help page is chosen when the item panel reports it is a continuous
		// panel.
		return JBSetFilterItemPanel.isContinuousPanel(this.itemPanel) ? "BS_CDP_Filter.html" : "BS_Filter.html";
	}

	protected final void onOk()
	{
		new Thread()
		{
			public final void run()
			{
				try
				{
					if (itemPanel.save())
					{
						invokeSuperTask();
					}
				}
				catch (Exception e)
				{
					JBackupSetDetailsPanel.showMessage(listener, JOptionPane.ERROR_MESSAGE, e.getMessage());
				}
			}
		}.start();
	}

	/**
	 * Lets the thread started in onOk reach the base-class onOk.
	 */
	private void invokeSuperTask()
	{
		super.onOk();
	}

	protected final void onCancel()
	{
		this.itemPanel.fireChanged();
		super.onCancel();
	}

	protected final void onDelete()
	{
		ConfirmDeleteFilterPanel confirmPanel = new ConfirmDeleteFilterPanel(listener);
		confirmPanel.showDeleteMessage();
	}

	public class ConfirmDeleteFilterPanel
	        extends JBasicConfirmPanel
	{
		public ConfirmDeleteFilterPanel(UiContext context)
		{
			super(context);

			setSectionColor(BACKUP_SETS_SECTION_COLOR);
		}

		protected final void onOk()
		{
			itemPanel.onLoad();
			JBSetFilterItemPanel$JBSetFilterItemPopupPanel.this.notifyListener();
			super.onOk();
		}

		public final void showDeleteMessage()
		{
			showMessage(JOptionPane.QUESTION_MESSAGE, Messages.instance.getMessage("CONFIRM_DELETE_THIS_BACKUP_FILTER_QUESTION"));
		}
	}

}
