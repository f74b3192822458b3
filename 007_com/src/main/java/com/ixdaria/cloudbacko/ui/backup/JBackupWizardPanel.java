/*
 * Drives a three-step backup wizard: step 1 picks a backup set, step 2 collects backup options and
 * destinations, and step 3 runs the backup in a process panel. Picking a set stores a new model
 * and calls goNext. goNext saves the current step's inputs and validates them on a worker thread,
 * then calls setStep, which swaps the content panel and the button states. Validating step 1 runs
 * prepareBackup, whose verify task is handed to the process panel, so it must finish before step 3
 * is shown. showWizard starts directly at step 3 by raising minStep, and at step 3 the cancel
 * button runs the process until closePanel turns it into Close.
 */
package com.ixdaria.cloudbacko.ui.backup;

import com.ixdaria.afc.microsoft.MSExMessageExpt;
import com.ixdaria.cloudbacko.DestinationType;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.ui.BSetCheckResult;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.BackupSetUtil;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.ProfileManager;
import com.ixdaria.cloudbacko.ui.backupsets.verifyManager.AbstractVerifyManager;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.cloudbacko.uicomponent.JWizardBasePanel;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.core.backup.file.BackupFileManager;
import com.ixdaria.obx.core.profile.ProfileException;

import java.awt.Color;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class JBackupWizardPanel extends JWizardBasePanel implements HelpProvider
{
	/**
	 * Lowest step the wizard may show; setStep clamps to it, and showWizard raises it to 3 so the
	 * selection step and back navigation cannot be reached.
	 */
	protected int minStep = 1;
	/**
	 * Step currently shown; reset puts -1 here so the following setStep(minStep) is never skipped
	 * by the equal-step check.
	 */
	protected int currentStep;
	
	protected JBackupSelectBSetPanel selectBSetPanel;
	protected JBackupOptionPanel optionPanel;
	protected JBackupProcessPanel processPanel;
	
	private BackupWizardModel model;
	/**
	 * Verify task from the last prepareBackup; it is cleared at that method's start and passed to
	 * each new process panel, so it stays null when no verify manager exists or preparation
	 * stopped early.
	 */
	private BackupFileManager verifyTask = null;
	protected JRunningPanel runningPanel = null;
	
	/**
	 * Choosing a set in the selection panel replaces the model and advances the wizard.
	 */
	protected BSetSelectListener selectListener = new BSetSelectListener()
	{
		
		public void bSetSelected(BackupSet set)
		{
			applyBSet(set);
		}
	};
	/**
	 * Given to each new process panel; when that panel closes, the cancel button's text becomes
	 * Close, so the next cancel leaves the wizard instead of running the process.
	 */
	protected ProcessListener closeListener = new CloseListenerAdapter()
	{
		
		@Override
		public void close()
		{
			closePanel();
		}
	};
	
	public JBackupWizardPanel(MainController controller)
	{
		super(controller);
		setSectionColor(BACKUP_SECTION_COLOR);
		runningPanel = new JRunningPanel(controller);
		init();
	}
	
	private void init()
	{
		try
		{
			updateTitle();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public void updateTitle()
	{
		titleLabel.setTitle(Messages.messages.getMessage("BACKUP"));
	}
	
	/**
	 * Clamps the request into minStep..3, e.g. with minStep 1 a goBack from step 1 asks for 0,
	 * which clamps to 1, equals currentStep and returns without rebuilding anything. currentStep
	 * is updated only after the panel and buttons are shown, so an exception from showStepPanel
	 * leaves the old step recorded.
	 */
	protected synchronized void setStep(int step) throws Exception
	{
		if (step < minStep)
			step = minStep;
		else if (step > 3)
			step = 3;
		
		if (step == currentStep)
			return;
		
		showStepPanel(step);
		updateButtons(step);
		
		currentStep = step;
	}
	
	/**
	 * Each selection builds a fresh model, dropping options and destinations saved for a
	 * previously selected set.
	 */
	protected void setSelectedBSet(BackupSet set)
	{
		if (set == null)
			throw new IllegalArgumentException("[JBackupWizardPanel.setSelectedBSet] bSet cannot be null.");
		
		this.model = new BackupWizardModel(set);
	}
	
	protected void setSourceList(List<DestinationType> list)
	{
		model.setSources(list);
	}
	
	/**
	 * Only step 2 has inputs to copy into the model; this runs before validateStep, so
	 * validateDestination sees the destinations just picked.
	 */
	protected void saveCurrentStep()
	{
		switch (currentStep)
		{
			case 2:
				saveOptions();
				break;
			default:
				break;
		}
	}
	
	protected void saveOptions()
	{
		model.setBackupType(optionPanel.getBackupType());
		model.setDeltaType(optionPanel.getDeltaType());
		model.setRetentionEnabled(optionPanel.isRunRetentionPolicy());
		setSourceList(optionPanel.getSelectedDestinations());
	}
	
	protected boolean validateStep() throws Exception
	{
		switch (currentStep)
		{
			case 1:
				return prepareBackup();
			case 2:
				return validateDestination();
			default:
				return true;
		}
	}
	
	/**
	 * Returns false with no message when there is no model, when no stored set has the ID, or when
	 * a check fails. It throws when the set cannot run, when its module type is rejected, or when
	 * host count exceeds the quota, e.g. quota 5 with 6 hosts throws while 5 hosts pass.
	 */
	protected boolean prepareBackup() throws Exception
	{
		verifyTask = null;
		
		BackupSet set = model != null ? model.getBackupSet() : null;
		if (set == null)
		{
			return false;
		}
		
		final String id = set.getID();
		
		BackupSet bSet = BSetHandler.getBackupSetById(id);
		
		if (bSet == null)
			return false;
		
		bSet.validateBackupSetRunnable();
		
		ProjectInfo.validateModuleType(bSet.getType());
		
		UserProfile profile = ProfileManager.getUserProfile();
		if (profile.isHostQuotaEnabled())
		{
			if (profile.getHostCount() > profile.getHostQuota())
			{
				throw new ProfileException(bSet.getProjectInfo());
			}
		}
		
		// Set when either check changed the set, so the profile is saved once for both.
		boolean backupSetDataChanged = false;
		
		// clone in case save fails
		BackupSet bSetClone = bSet.clone();
		
		try
		{
			BSetCheckResult checkResult = BSetHandler.validateEncryptionKeyByIdAndReport(controller, getSectionColor(), runningPanel, id, false);
			if (!checkResult.isPassed())
				return false;
			else if (checkResult.isModified())
				backupSetDataChanged = true;
			
			checkResult = BSetHandler.validateOwnership(controller, getSectionColor(), bSet);
			if (!checkResult.isPassed())
				return false;
			else if (checkResult.isModified())
				backupSetDataChanged = true;
		}
		finally
		{
			// Because this runs in finally, a change made by the encryption-key check is still
			// saved when the ownership check then fails and the method returns false; on a failed
			// save the clone taken before the checks is used to roll back and the exception
			// propagates.
			if (backupSetDataChanged)
			{
				try
				{
					ProfileManager.saveProfile(runningPanel);
					bSet.clone(set); // update outside class reference
				}
				catch (Exception e)
				{
					// restore the original object in case save failed
					bSetClone.clone(bSet);
					throw e;
				}
			}
		}
		
		// perform verify before backup handler
		AbstractVerifyManager vfyMgr = AbstractVerifyManager.create(set);
		// Without a verify manager the backup goes ahead with verifyTask left null.
		if (vfyMgr == null)
			return true;
		else
			vfyMgr.runAll(controller, getSectionColor(), AbstractVerifyManager.Type.Start_Backup, set);
		
		// retrieve verify task
		verifyTask = vfyMgr.getBackupFile(set);
		return true;
	}
	
	/**
	 * A missing or empty destination list throws rather than returning false, so goNext shows the
	 * message as an error and the wizard stays on step 2.
	 */
	protected boolean validateDestination() throws Exception
	{
		List<DestinationType> list = model.getDestinations();
		if (list == null || list.isEmpty())
			throw new Exception(Messages.messages.getMessage("NO_DESTINATION_SELECTED_MSG"));
		
		return true;
	}
	
	protected void showStepPanel(int step) throws Exception
	{
		switch (step)
		{
			case 1:
				showSelectBSetPanel();
				break;
			case 2:
				showOptionPanel();
				break;
			case 3:
				showProcessPanel();
				break;
			default:
				;
		}
	}
	
	/**
	 * Built and loaded only when absent, but its items are refreshed on every visit.
	 */
	protected void showSelectBSetPanel()
	{
		if (selectBSetPanel == null)
		{
			selectBSetPanel = new JBackupSelectBSetPanel(controller);
			selectBSetPanel.setSelection(selectListener);
			selectBSetPanel.reloadBackupSets();
		}
		
		selectBSetPanel.updateItems();
		addPanel(selectBSetPanel);
	}
	
	protected void showOptionPanel()
	{
		if (optionPanel == null)
		{
			optionPanel = new JBackupOptionPanel(controller);
		}
		
		optionPanel.setBackupSet(model.getBackupSet());
		addPanel(optionPanel);
	}
	
	/**
	 * Unlike the other steps, a new process panel is built on every visit so it receives the
	 * current verify task and model.
	 */
	protected void showProcessPanel() throws Exception
	{
		processPanel = new JBackupProcessPanel(controller, verifyTask);
		processPanel.setListener(closeListener);
		processPanel.setModel(model);
		processPanel.setSectionColor(getSectionColor());
		addPanel(processPanel);
	}
	
	/**
	 * Back is hidden on the lowest allowed step and always on step 3; the cancel button reads
	 * Close only on step 1.
	 */
	protected void updateButtons(int step)
	{
		switch (step)
		{
			case 1:
				backButton.setVisible(step != minStep);
				titleLabel.setVisible(false);
				setButtonText("Close");
				break;
			case 2:
				backButton.setVisible(step != minStep);
				titleLabel.setVisible(true);
				setButtonText("Cancel");
				break;
			case 3:
				backButton.setVisible(false);
				titleLabel.setVisible(false);
				setButtonText("Cancel");
				break;
			default:
				;
		}
	}
	
	protected void setButtonsEnabled(boolean enabled)
	{
		backButton.setEnabled(enabled);
		titleLabel.setEnabled(enabled);
		cancelButton.setEnabled(enabled);
		nextButton.setEnabled(enabled);
	}
	
	protected void addPanel(JPanel panel)
	{
		panel.setBorder(BorderFactory.createEmptyBorder(34, 0, 0, 0));
		setContentPanel(panel);
	}
	
	/**
	 * Errors from storing the selection appear as a dialog; goNext reports errors from its own
	 * thread itself.
	 */
	private void applyBSet(BackupSet set)
	{
		try
		{
			setSelectedBSet(set);
			
			goNext();
		}
		catch (Throwable e)
		{
			showTypedMessage(JOptionPane.ERROR_MESSAGE, e.getMessage());
		}
	}
	
	final void closePanel()
	{
		setButtonText("Close");
	}
	
	private void runVerifyAsync()
	{
		new Thread()
		{
			
			@Override
			public void run()
			{
				runProcess();
			}
		}.start();
	}
	
	/**
	 * Buttons stay disabled while the process panel executes and are re-enabled afterwards, even
	 * on failure. Being synchronized, it never overlaps itself when cancel's thread and canFinish
	 * both reach it.
	 */
	final synchronized boolean runProcess()
	{
		boolean status = true;
		
		setButtonsEnabled(false);
		try
		{
			return processPanel.execute();
		}
		catch (Throwable e)
		{
			showTypedMessage(JOptionPane.ERROR_MESSAGE, e.getMessage());
		}
		finally
		{
			setButtonsEnabled(true);
		}
		
		return status;
	}
	
	/**
	 * Only at step 3 with a ready process panel does finishing run the process, on the calling
	 * thread, and return its result; every other case allows finishing.
	 */
	public boolean canFinish()
	{
		if (currentStep == 3)
		{
			if (processPanel != null && processPanel.isReady())
			{
				return runProcess();
			}
			else return true;
		}
		else return true;
	}
	
	@Override
	public String getHelpPage()
	{
		// Step 1 has no chosen set, so it gets the general page. Later steps map the trimmed set
		// type, e.g. " MySQL " becomes "MySQL" and maps to Backup_MySQL.html, while a null, blank
		// or unlisted type yields null.
		if (currentStep == 1)
			return "Backup.html";
		
		BackupSet bSet = model != null ? model.getBackupSet() : null;
		String type = bSet != null ? bSet.getType() : null;
		if (type == null || "".equals((type = type.trim())))
			return null;
		
		if ("FILE".equals(type))
			return "Backup_File.html";
		else if ("Cloud File".equals(type))
			return "Backup_CloudFile.html";
		else if ("Lotus Domino".equals(type))
			return "Backup_IBMDomino.html";
		else if ("Lotus Notes".equals(type))
			return "Backup_IBMNotes.html";
		else if ("Microsoft Exchange Server".equals(type))
			return "Backup_MSExchange.html";
		else if ("Microsoft Exchange Mail".equals(type) || "Microsoft Exchange Mail (MAPI)".equals(type))
			return "Backup_MSExchangeMail.html";
		else if ("Microsoft SQL Server".equals(type))
			return "Backup_MSSQL.html";
		else if ("MySQL".equals(type))
			return "Backup_MySQL.html";
		else if ("Microsoft Windows Virtualization".equals(type))
			return "Backup_MSHyper-V.html";
		else if ("Microsoft Windows System Backup".equals(type))
			return "Backup_MSWinSystem.html";
		else if ("Office 365 Exchange Online".equals(type))
			return "Backup_Office365ExOnline.html";
		else if ("Oracle Database Server".equals(type))
			return "Backup_Oracle.html";
		else if ("System State".equals(type))
			return "Backup_MSWinSystemState.html";
		else if ("ShadowProtect Bare Metal".equals(type))
			return "Backup_ShadowProtect.html";
		else if ("VMware Virtualization".equals(type))
			return "Backup_VMware.html";
		else return null;
	}
	
	@Override
	protected void updateHelpLink()
	{
		if (controller == null)
			return;
		
		String page = getHelpPage();
		controller.showHelp(page, getHelpColor());
	}
	
	@Override
	protected void goBack()
	{
		// Runs on the calling thread and skips saving and validation, so option changes on step 2
		// are not stored when going back.
		setButtonsEnabled(false);
		
		try
		{
			setStep(currentStep - 1);
		}
		catch (Throwable e)
		{
			showTypedMessage(JOptionPane.ERROR_MESSAGE, e.getMessage());
		}
		finally
		{
			setButtonsEnabled(true);
		}
	}
	
	@Override
	protected void goNext()
	{
		setButtonsEnabled(false);
		// Save, validate and step change run on a new thread, so the caller returns at once;
		// buttons stay disabled until the thread ends, whether the wizard advanced, stayed or
		// failed.
		new Thread()
		{
			
			@Override
			public void run()
			{
				try
				{
					saveCurrentStep();
					if (validateStep())
					{
						setStep(currentStep + 1);
					}
				}
				catch (MSExMessageExpt.LmAuthLevelNotCompatibleException e)
				{
					// An incompatible LM authentication level gets its own warning instead of the
					// generic error dialog.
					BackupSetUtil.showLmAuthLevelWarning(controller, getSectionColor());
				}
				catch (Throwable e)
				{
					showTypedMessage(JOptionPane.ERROR_MESSAGE, e.getMessage());
				}
				finally
				{
					setButtonsEnabled(true);
				}
			}
		}.start();
	}
	
	@Override
	public void cancel()
	{
		// At step 3, while the button still reads Cancel, pressing it runs the process on a
		// background thread; once closePanel sets Close, the inherited cancel applies.
		if (currentStep == 3 && "Cancel".equals(cancelButton.getTextKey()))
		{
			runVerifyAsync();
		}
		else super.cancel();
	}
	
	@Override
	public void reset()
	{
		currentStep = -1;
		
		// Dropping the cached panels makes the next visit rebuild them, so the backup set list is
		// reloaded.
		selectBSetPanel = null;
		optionPanel = null;
		
		try
		{
			setStep(minStep);
		}
		catch (Throwable e)
		{
			showTypedMessage(JOptionPane.ERROR_MESSAGE, e.getMessage());
		}
		super.reset();
	}
	
	/**
	 * Prepares the set before any step is shown, and if preparation returns false no wizard
	 * appears. Destinations come from the set itself, since step 2 is skipped, and reset then
	 * shows step 3 directly.
	 */
	public static void showWizard(MainController controller, BackupSet set, Color color) throws Exception
	{
		JBackupWizardPanel bkuWizard = new JBackupWizardPanel(controller);
		bkuWizard.minStep = 3;
		bkuWizard.setSectionColor(color);
		bkuWizard.setSelectedBSet(set);
		if (!bkuWizard.prepareBackup())
			return;
		bkuWizard.setSourceList(BSetHandler.getDestinationItems(set));
		bkuWizard.reset();
	}
}
