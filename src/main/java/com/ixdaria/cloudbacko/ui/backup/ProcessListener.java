package com.ixdaria.cloudbacko.ui.backup;

import java.util.EventListener;

/**
 * Listener of a process panel (JBackupProcessPanel.addProcessListener; the backup and restore
 * wizards add one to learn when the run is over). ProcessDispatcher calls it; a listener
 * overrides the callbacks it needs, the others do nothing.
 */
public abstract class ProcessListener implements EventListener
{
	/**
	 * Every job of the panel has stopped (JBackupProcessPanel.onJobStopped; the 006 backup wizard's
	 * JobEventListener.onFinished). By default it passes the end on to processEnded.
	 */
	public void onFinished()
	{
		processEnded();
	}

	/**
	 * The end of the run under the name the restore wizard's listener overrides
	 * (JRestoreWizardPanelClosure6 shows the wizard's close button); reached through onFinished.
	 */
	public void processEnded()
	{
	}

	/**
	 * The user confirmed to cancel all jobs; the jobs are being cancelled and onFinished follows when
	 * the last one has stopped.
	 */
	public void onCancelAll()
	{
	}
}
