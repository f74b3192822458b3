/*
 * Drives a three-stage restore wizard for a virtual machine node: choosing source files, choosing
 * a destination folder, then running the file copy. The int step records the stage (1, 2, then 999
 * once the copy runs), and buildNavigationPanel, goBack, validateSelection and handleCancelAction
 * all branch on it. Next clicks go through performTask, which validates on a new thread and then
 * either advances at once through onResult or hands this panel to completionHandler. Each
 * showPanel call discards the cached step panels and the cancel flag, so every showing starts
 * again at step 1.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.ProgressListener;
import com.ixdaria.cloudbacko.ProgressNotifier;
import com.ixdaria.cloudbacko.core.bset.opendirect.virtualnode.IVirtualVmNode;
import com.ixdaria.cloudbacko.core.profile.RestoreSet;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.backup.ProcessListener;
import com.ixdaria.cloudbacko.ui.backup.ProcessListenerAdapter;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.cloudbacko.uicomponent.JWizardBasePanel;
import com.ixdaria.cloudbacko.uicomponent.MessageDisplay;
import com.ixdaria.obx.core.profile.RestoreProfile;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class JOpenDirectWizardPanel extends JWizardBasePanel implements HelpProvider, ProcessStateListener
{
	/**
	 * Current stage: 1 is source selection, 2 is destination selection and 999 is a running
	 * restore. Each show or start method sets it last, after its panel has been swapped in.
	 */
	protected int step;
	
	protected JRestoreSelectOpenDirectSourcePanel sourcePanel;
	protected JOpenDirectSelectLocationPanel locationPanel;
	protected JRestoreProcessPanel processPanel;
	
	protected RestoreSet restoreSet;
	protected IVirtualVmNode vmNode;
	protected StartHandler completionHandler;
	protected ProcessListener restoreCallback;

	protected ProgressListener eventSource;
	protected ProgressNotifier listener;
	protected JRestoreProcessPanel finalProcessPanel;
	protected JRunningPanel runningPanel;
	protected MessageDisplay previousPanel;

	protected boolean cancelRequested;

	@Override
	protected void resetNextButton()
	{
		// The OK button carries a text key ("Next" or "Restore", set by setOkButtonText), and this
		// maps it to a localized label. Any key other than "Restore" shows the localized NEXT
		// text.
		if ("Restore".equals(jOKButton.getTextKey()))
		{
			jOKButton.setDisplayText(Messages.messages.getMessage("RESTORE"));
		}
		else
		{
			jOKButton.setDisplayText(Messages.messages.getMessage("NEXT"));
		}
	}

	protected void init()
	{
		// Buttons stay disabled while the source step is built, so nothing can be clicked against
		// a half-built panel. A failure is shown as a message, and the finally block re-enables
		// the buttons either way.
		this.setControlsEnabled(false);
		try
		{
			this.showSourceStep();
		}
		catch (Throwable t)
		{
			this.showMessage(0, t.getMessage());
		}
		finally
		{
			this.setControlsEnabled(true);
		}
	}

	protected synchronized void buildNavigationPanel() throws Exception
	{
		// Advances from the current stage: 1 goes to the destination step and 2 starts the
		// restore. At 999 nothing happens.
		switch (step)
		{
			case 1:
				showLocationStep();
				break;
			case 2:
				runRestore();
				break;
		}
	}

	protected synchronized void goBack() throws Exception
	{
		// Only the destination step can go back. At step 1 or 999, Previous does nothing.
		switch (step)
		{
			case 2:
				showSourceStep();
				break;
		}
	}

	protected void showSourceStep() throws Exception
	{
		// The source panel is built and its explorer loaded once per showing, so returning from
		// step 2 reuses it with the user's selection intact.
		if (this.sourcePanel == null)
		{
			this.sourcePanel = new JRestoreSelectOpenDirectSourcePanel(mainController);
			this.sourcePanel.showExplorer(this.vmNode, this.restoreSet.getBackupSet(), this.completionHandler);
		}

		this.showStepPanel(this.sourcePanel);

		// This is the first stage, so Previous is hidden.
		this.previousButton.setVisible(false);
		this.jOKButton.setVisible(true);
		this.jCancelButton.setVisible(true);
		this.helpButton.setVisible(true);

		this.setOkButtonText("Next");
		this.setCancelText("Cancel");

		this.step = 1;
	}

	protected void showLocationStep()
	{
		if (this.locationPanel == null)
		{
			this.locationPanel = new JOpenDirectSelectLocationPanel(mainController, getSectionColor());
		}

		this.showStepPanel(this.locationPanel);

		this.previousButton.setVisible(true);
		this.jOKButton.setVisible(true);
		this.jCancelButton.setVisible(true);
		this.helpButton.setVisible(true);

		// The "Restore" key makes resetNextButton show the localized RESTORE label, so the next
		// click starts the copy.
		this.setOkButtonText("Restore");

		this.step = 2;
	}

	protected void startRestore() throws Exception
	{
		String path = this.locationPanel.getSelectedPath();

		RestoreOption option = new RestoreOption(this.restoreSet);
		option.getOptions().setDestinationPath(path);
		option.setProfile(new RestoreProfile());

		// A new process panel is made for each run, wired to restoreCallback and given the option
		// built above.
		this.processPanel = new JRestoreProcessPanel.OpenDirectFileCopy(this, vmNode);
		this.processPanel.addProcessListener(this.restoreCallback);
		this.processPanel.setSectionColor(this.getSectionColor());
		this.processPanel.setRestoreOption(option);

		this.showStepPanel(this.processPanel);

		this.previousButton.setVisible(false);
		this.jOKButton.setVisible(false);
		this.jCancelButton.setVisible(true);
		this.helpButton.setVisible(true);

		this.setCancelText("Cancel");

		// 999 marks the running stage. OK and Previous are hidden, leaving only Cancel, which
		// handleCancelAction treats differently at this stage.
		this.step = 999;
	}

	protected void setControlsEnabled(boolean enabled)
	{
		this.previousButton.setEnabled(enabled);
		this.jOKButton.setEnabled(enabled);
		this.jCancelButton.setEnabled(enabled);
		this.helpButton.setEnabled(enabled);
	}

	protected void showStepPanel(JPanel panel)
	{
		// A null panel is ignored and the current content stays. The 34-pixel top border spaces
		// each step below the wizard header.
		if (panel != null)
		{
			panel.setBorder(BorderFactory.createEmptyBorder(34, 0, 0, 0));
			this.setContentPanel(panel);
		}
	}

	@Override
	public String getHelpId()
	{
		return null;
	}

	@Override
	protected void onHelpClicked()
	{
		if (mainController == null)
		{
			return;
		}

		// getHelpId returns null here, so showHelp receives a null id together with the section
		// color.
		String helpId = this.getHelpId();
		mainController.showHelp(helpId, this.getHexSectionColor());
	}

	private void runRestore() throws Exception
	{
		this.startRestore();
	}

	private void launchProcessCheckThread()
	{
		// The cancel confirmation runs on its own thread so handleOkClick returns at once. The
		// boolean from runProcessCheck is dropped.
		Thread prc = new Thread()
		{
			@Override
			public void run()
			{
				runProcessCheck();
			}
		};
		prc.start();
	}

	synchronized final boolean runProcessCheck()
	{
		// Starts as true, so if confirmCancelAll throws, the error is shown and true is still
		// returned.
		boolean result = true;
		setControlsEnabled(false);
		try
		{
			result = this.processPanel.confirmCancelAll();
		}
		catch (Throwable t)
		{
			showMessage(0, t.getMessage());
		}
		finally
		{
			setControlsEnabled(true);
		}

		return result;
	}

	@Override
	protected void onPreviousClicked()
	{
		setControlsEnabled(false);
		try
		{
			this.goBack();
		}
		catch (Throwable t)
		{
			this.showMessage(0, t.getMessage());
		}
		finally
		{
			setControlsEnabled(true);
		}
	}

	@Override
	protected void performTask()
	{
		// Validation and advancing run on a new thread. Controls stay disabled for its duration,
		// and the finally block re-enables them even when validation fails and the thread returns
		// early.
		Thread t = new Thread()
		{
			@Override
			public void run()
			{
				setControlsEnabled(false);
				try
				{
					if (!validateSelection())
					{
						return;
					}

					// With no handler, the wizard advances at once through onResult(null).
					// Otherwise the handler receives this panel as its listener.
					if (completionHandler == null)
					{
						onResult(null);
					}
					else
					{
						completionHandler.start(mainController, JOpenDirectWizardPanel.this, null);
					}
				}
				finally
				{
					setControlsEnabled(true);
				}
			}
		};
		t.start();
	}

	final boolean validateSelection()
	{
		try
		{
			// Step 1 needs at least one selected source in the backup set, and step 2 needs a
			// non-null, non-empty destination path; other steps pass. Any throwable raised here is
			// shown and turns into false.
			if (step == 1 && this.restoreSet.getBackupSet().getSelectedSourceList().isEmpty())
			{
				throw new JRestoreWizardPanel.InvalidUserSelectException(Messages.messages.getMessage("NO_FILES_WERE_SELECTED_TO_RESTORE"));
			}
			else if (step == 2)
			{
				String path = this.locationPanel.getSelectedPath();
				if (path == null || "".equals(path))
				{
					throw new Exception(Messages.messages.getMessage("DESTINATION_DIRECTORY_CANNOT_BE_EMPTY_MSG"));
				}
			}
		}
		catch (Throwable t)
		{
			showMessage(0, t.getMessage());
			return false;
		}

		return true;
	}

	@Override
	public void doEscape()
	{
		// Escape is the non-forced cancel. During a running restore it only starts the cancel
		// check and leaves the wizard open.
		this.handleCancelAction(false);
	}

	public boolean handleOkClick()
	{
		this.setControlsEnabled(false);
		try
		{
			// The branch depends on the Cancel button's text key: "Cancel" starts the cancel check
			// on a separate thread, and any other key returns to the source step. This method
			// returns true in every path.
			if ("Cancel".equals(jCancelButton.getTextKey()))
			{
				this.launchProcessCheckThread();
			}
			else
			{
				this.showSourceStep();
			}
		}
		catch (Throwable t)
		{
			this.showMessage(0, t.getMessage());
		}
		finally
		{
			this.setControlsEnabled(true);
		}
		return true;
	}

	@Override
	public synchronized void showPanel()
	{
		// Each showing clears the flag set by requestCancel, so a later cancel request can close
		// the wizard again.
		cancelRequested = false;
		// Dropping the panels makes showSourceStep and showLocationStep build fresh ones for this
		// showing.
		this.sourcePanel = null;
		this.locationPanel = null;

		this.eventSource.addListener(this.listener);

		this.init();
		super.showPanel();
	}

	protected void setOkButtonText(String text)
	{
		jOKButton.setTextKey(text);
		this.resetNextButton();
	}

	private void handleCancelAction(boolean forcePopup)
	{
		// handleOkClick returns true in every path. So for a running restore, a non-forced cancel
		// returns after starting the check, while a forced one also hides the wizard and escapes.
		if (this.step == 999)
		{
			if (handleOkClick())
			{
				if (!forcePopup)
				{
					return;
				}
			}

			this.setVisible(false);
			super.doEscape();
		}
		else if (this.step == 1 || this.step == 2)
		{
			// Closing is wrapped in a callback so it can wait for finalProcessPanel. onComplete
			// collapses the explorer, hides and escapes, then hides the running mask; onStop
			// instead shows the running panel's default message.
			ProcessListener callback = new ProcessListenerAdapter()
			{
				@Override
				public void onComplete()
				{
					if (sourcePanel != null)
					{
						sourcePanel.collapseExplorer();
					}

					JOpenDirectWizardPanel.this.setVisible(false);
					JOpenDirectWizardPanel.super.doEscape();

					if (runningPanel != null)
					{
						runningPanel.hideMask();
					}
				}

				@Override
				public void onStop()
				{
					if (runningPanel != null)
					{
						runningPanel.showWithDefaultMessage();
					}
				}
			};

			// When a final process panel exists and the previous panel is a JRestoreWizardPanel,
			// that wizard is sent back and the callback runs later from the process panel. In
			// every other case the wizard closes immediately.
			if (this.finalProcessPanel != null)
			{
				this.finalProcessPanel.addProcessListener(callback);
				if (this.previousPanel instanceof JRestoreWizardPanel)
				{
					((JRestoreWizardPanel) this.previousPanel).returnToPrevious();
					return;
				}
			}

			callback.onComplete();
		}
	}

	public synchronized void requestCancel()
	{
		// Only the first request acts until showPanel clears the flag. That request forces the
		// close even while a restore is running.
		if (this.cancelRequested)
		{
			return;
		}

		this.cancelRequested = true;
		this.handleCancelAction(true);
	}

	@Override
	public void onResult(Object result)
	{
		// The result object is ignored. This only advances from the current step, and any error is
		// shown as a message.
		try
		{
			this.buildNavigationPanel();
		}
		catch (Throwable t)
		{
			this.showMessage(0, t.getMessage());
		}
	}
}
