package com.ixdaria.cloudbacko.ui.backupsets;

/**
 * Background task for the server list. It clears the list when the task starts and redraws the
 * panel both during the work and when it finishes.
 */
class JBSetMSExchangeMailPanelJBSetMSExchangeServerMailSourceItemPanelClosure
extends DownloadTask
{
	final JBSetMSExchangeMailPanel$JBSetMSExchangeServerMailSourceItemPanel panel;

	JBSetMSExchangeMailPanelJBSetMSExchangeServerMailSourceItemPanelClosure(JBSetMSExchangeMailPanel$JBSetMSExchangeServerMailSourceItemPanel panel)
	{
		super();
		this.panel = panel;
	}

	@Override
	public void onStart()
	{
		panel.clearServerList();
	}

    @Override
    public void execute()
    {
		panel.refreshView();
    }

	@Override
	public void onFinish() {
		panel.refreshView();
	}
}
