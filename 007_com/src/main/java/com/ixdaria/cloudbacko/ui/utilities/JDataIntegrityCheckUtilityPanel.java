/*
 * Builds a Swing utility panel where the user picks a backup set (or all of them), a destination
 * (or all), and the CRC and rebuild-index options, then starts or stops an integrity check run by
 * a DiskMapper worker. The constructor builds the component tree, sets localized texts, attaches
 * listeners and fills both combo boxes. Each combo selection is validated on a new thread, and a
 * failed check puts the combo back on its "All" entry. The start button's current text acts as the
 * panel's state and decides what a click does. An IncompleteDataMigrationException accepts the
 * destination but hides and turns off both options.
 */
package com.ixdaria.cloudbacko.ui.utilities;

import com.ixdaria.afc.uicomponent.JIxdariaButton;
import com.ixdaria.afc.uicomponent.JIxdariaCheckBox;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.cloudbacko.DestinationType;
import com.ixdaria.cloudbacko.FilterOption;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.MessageResources;
import com.ixdaria.cloudbacko.SystemLogger;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.BSetCheckResult;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.ProfileManager;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.uicomponent.JBulletLabel;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obc.ui.JMainPanel;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet.IncompleteDataMigrationException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class JDataIntegrityCheckUtilityPanel extends JPanel implements HelpProvider, RestorePanel
{
	UserProfile userProfile;
	/**
	 * Created by each startCheck run and told to stop by stopCheck; it stays null until the first
	 * check starts.
	 */
	DiskMapper integrityCheckWorker;
	/**
	 * Index 0 always holds the "All" sentinel option, and the configured backup sets follow in
	 * list order.
	 */
	private FilterOption[] backupSetItems;
	private FilterOption[] destinationItems;

	MainController parentFrame;

	/**
	 * Colour handed to every message dialog and validation call so they match the utilities
	 * section.
	 */
	private Color sectionColor = UTILITIES_SECTION_COLOR;
	/**
	 * Shared progress panel passed to encryption-key validation and to profile saving.
	 */
	private JRunningPanel runningPanel = null;
	/**
	 * Only setRunning writes this flag and only getRunning reads it.
	 */
	private boolean running;
	/**
	 * Resolved once for the class and null when AppContext has no project info; showLog checks for
	 * that case.
	 */
	private static final SystemLogger logger;
	private JIxdariaComboBox backupSetComboBox;
	private JIxdariaTextLabel backupSetLabel;
	private JPanel jBackupSetListPanel;
	private JPanel jBackupSetSelectionPanel;
	private JPanel jDataIntegrityCheckPanel;
	private JIxdariaScrollPane scrollPane;
	private JIxdariaScrollablePanel scrollablePanel;
	private JIxdariaTextParagraph descriptionParagraph;
	private JIxdariaComboBox destinationComboBox;
	private JIxdariaTextLabel destinationLabel;
	private JPanel jDestinationListPanel;
	JBulletLabel statusLabel;
	JIxdariaCheckBox rebuildIndexCheckBox;
	private JPanel jRebuildIndexCheckBoxPanel;
	private JPanel jRebuildIndexPanel;
	private JIxdariaTextParagraph rebuildIndexParagraph;

	JIxdariaCheckBox runCrcCheckBox;
	private JPanel jRunCrcCheckBoxPanel;
	private JPanel jRunCrcPanel;
	private JIxdariaTextParagraph runCrcParagraph;
	private JPanel jSelectionPanel;
	private JPanel jSettingsPanel;
	JIxdariaButton startButton;
	private JSubTitleLabel subTitleLabel;
	private JPanel jSubTitlePanel;

	/**
	 * Runs once when the class loads, so every panel instance shares the same logger.
	 */
	static
	{
		ProjectInfo info = AppContext.getProjectInfo();
		logger = info != null ? info.getSystemLogger() : null;
	}

	/**
	 * runningPanel and userProfile must be set before initialize, because refresh reads the
	 * profile to fill the combo boxes.
	 */
	public JDataIntegrityCheckUtilityPanel(MainController parentFrame)
	{
		this.parentFrame = parentFrame;
		this.runningPanel = new JRunningPanel(parentFrame);
		this.userProfile = ProfileManager.getUserProfile();
		this.initialize();
	}

	/**
	 * Errors while building the components are printed and swallowed. refresh still runs
	 * afterwards, and it runs after addListeners, so the listeners are already attached when the
	 * models are replaced.
	 */
	private void initialize()
	{
		try
		{
			initComponents();
			initView();
			refreshTexts();
			addListeners();
		}
		catch (Throwable t)
		{
			t.printStackTrace();
		}
		refresh();
	}

	/**
	 * The status label stays hidden until startCheck shows it.
	 */
	private void initView()
	{
		statusLabel.setVisible(false);
		scrollPane.getViewport().setBackground(Color.white);
	}

	/**
	 * Sets the localized labels and messages.
	 */
	public void refreshTexts()
	{
		// Replaces the English default texts set in initComponents with localized ones. The
		// rebuild-index text comes from MessageResources, not from Messages.
		subTitleLabel.setText(Messages.bundle.getMessage("DATA_INTEGRITY_CHECK"));
		descriptionParagraph.setText(Messages.bundle.getMessage("PERFORM_HEALTH_CHECK_FOR_BACKED_UP_DATA_MSG"));
		backupSetLabel.setText(Messages.bundle.getMessage("SELECT_A_BACKUP_SET"));
		destinationLabel.setText(Messages.bundle.getMessage("SELECT_A_DESTINATION"));
		runCrcParagraph.setText(Messages.bundle.getMessage("RUN_CRC_DURING_DATA_INTEGRITY_CHECK"));
		rebuildIndexParagraph.setText(MessageResources.bundle.getMessage("REBUILD_INDEX"));
		startButton.setButtonText(Messages.bundle.getMessage("START"));
	}

	/**
	 * Re-populate backup set and destination option
	 */
	public void refresh()
	{
		// Order matters: populateDestinations reads the backup set that populateBackupSets has
		// just selected.
		resetOptions();
		this.populateBackupSets();
		this.populateDestinations();
	}

	@Override
	public String getHelpPage()
	{
		return "Utilities_IntegrityCheck.html";
	}

	public void resetOptions()
	{
		runCrcCheckBox.setSelected(false);
		rebuildIndexCheckBox.setSelected(false);
		resetLogButton();
	}

	/**
	 * Sizes the array as the set count plus one for the "All" entry. For example, three backup
	 * sets give four items: All, set 1, set 2, set 3. Each item pairs the set ID with its display
	 * name.
	 */
	private void populateBackupSets()
	{
		List backupSetList = userProfile.getBackupSetList();
		int index = 0;
		backupSetItems = new FilterOption[(backupSetList.size() + 1)];
		backupSetItems[index] = new FilterOption("All", Messages.bundle.getMessage("ALL"));
		index++;
		Iterator iiBSet = backupSetList.iterator();
		while (iiBSet.hasNext())
		{
			BackupSet bs = (BackupSet) iiBSet.next();
			backupSetItems[index] = new FilterOption(bs.getID(), bs.getName());
			index++;
		}

		backupSetComboBox.setModel(new DefaultComboBoxModel(backupSetItems));
	}

	/**
	 * With "All" selected, the destination combo is emptied and hidden, so
	 * getSelectedDestinationId returns "", which startCheck treats as all destinations. Otherwise
	 * it lists the selected set's destinations after an "All" entry.
	 */
	private void populateDestinations()
	{
		String backupSetId = getSelectedBackupSetId();
		if ("All".equals(backupSetId))
		{
			destinationComboBox.removeAllItems();
			destinationComboBox.setSelectedItem(null);
			jDestinationListPanel.setVisible(false);
		}
		else
		{
			destinationComboBox.setEnabled(true);

			BackupSet bSet = userProfile.getBackupSet(backupSetId);
			List destinationList = bSet.getDestinationSettings().getDestinationList();
			int index = 0;
			destinationItems = new FilterOption[destinationList.size() + 1];
			destinationItems[index] = new FilterOption("All", Messages.bundle.getMessage("ALL"));
			index++;
			Iterator destinations = destinationList.iterator();
			while (destinations.hasNext())
			{
				AbstractDestination dest = (AbstractDestination) destinations.next();
				String destName = dest.getName();
				String destLabel = DestinationType.getDescription(dest);
				// A destination named "D1" whose type description is "X" is shown as "D1 (X)". A
				// null or empty description leaves just "D1".
				destinationItems[index] = new FilterOption(dest.getID(), destName + (destLabel != null && !"".equals(destLabel) ? " (" + destLabel + ")" : ""));
				index++;
			}

			destinationComboBox.setModel(new DefaultComboBoxModel(destinationItems));
			jDestinationListPanel.setVisible(true);
		}
	}

	public void setRunning(boolean v)
	{
		running = v;
	}

    public boolean getRunning()
	{
		return running;
	}

	/**
	 * Implements individual backupset field change listener.
	 */
	private void onBackupSetChanged(ItemEvent e)
	{
		if (e.getStateChange() != ItemEvent.SELECTED)
		{
			return;
		}
		new Thread()
		{
			public void run()
			{
				onBackupSetSelected();
			}
		}.start();
	}

	/**
	 * A set that fails checkBackupSet makes the combo jump back to index 0 ("All"). That selection
	 * fires another SELECTED event, which passes without checks. The finally block always shows
	 * the option panels again.
	 */
	final void onBackupSetSelected()
	{
		try
		{
			String backupSetId = getSelectedBackupSetId();
			if ("All".equals(backupSetId) || checkBackupSet(backupSetId))
			{
				resetLogButton();
				populateDestinations();
			}
			else
			{
				backupSetComboBox.setSelectedIndex(0);
			}
		}
		finally
		{
			setOptionPanelsVisible(false);
		}
	}

	/**
	 * Implements individual destination field change listener.
	 */
	private void onDestinationChanged(ItemEvent e)
	{
		if (e.getStateChange() != ItemEvent.SELECTED)
		{
			return;
		}
		new Thread()
		{
			public void run()
			{
				onDestinationSelected();
			}
		}.start();
	}

	/**
	 * "All" skips validation. A failed check resets the combo to "All" and returns before
	 * resetLogButton, but the finally block still runs. A migration exception keeps the selection
	 * and hides the CRC and rebuild-index panels.
	 */
	final void onDestinationSelected()
	{
		boolean incompleteDataMigrationExceptionCatched = false;
		try
		{
			String destId = getSelectedDestinationId();
			try
			{
				if (!"All".equals(destId) && !checkDestinationsFor(destId))
				{
					destinationComboBox.setSelectedIndex(0);
					return;
				}
			}
			catch (IncompleteDataMigrationException e)
			{
				incompleteDataMigrationExceptionCatched = true;
			}
			resetLogButton();
		}
		finally
		{
			setOptionPanelsVisible(incompleteDataMigrationExceptionCatched);
		}
	}

	/**
	 * The two checkbox listeners keep one rule: CRC can be selected only together with rebuild
	 * index. Checking CRC also checks rebuild index, and clearing rebuild index also clears CRC.
	 * Each toggle turns a View Log button back to Start.
	 */
	private void addListeners()
	{
		backupSetComboBox.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{
				onBackupSetChanged(e);
			}
		});

		destinationComboBox.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{
				onDestinationChanged(e);
			}
		});

		runCrcCheckBox.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{
				resetLogButton();
				if (runCrcCheckBox.isSelected())
				{
					rebuildIndexCheckBox.setSelected(true);
				}
			}
		});

		rebuildIndexCheckBox.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{
				resetLogButton();
				if (!rebuildIndexCheckBox.isSelected())
				{
					runCrcCheckBox.setSelected(false);
				}
			}
		});
	}

	/**
	 * Acts only when the button shows the VIEW_LOG text. Start and Stop are left alone, so a
	 * running check keeps its Stop button.
	 */
	final void resetLogButton()
	{
		if (Messages.bundle.getMessage("VIEW_LOG").equals(startButton.getButtonText()))
		{
			resetStartButton();
		}
	}

	private void resetStartButton()
	{
		startButton.setButtonText(Messages.bundle.getMessage("START"));
		startButton.setVisible(true);
		statusLabel.setVisible(false);
	}

	/**
	 * Chooses the action by comparing the button text with the localized START, STOP and VIEW_LOG
	 * messages. Text that matches none of them does nothing.
	 */
	public void onButtonClick()
	{
		if (Messages.bundle.getMessage("START").equals(startButton.getButtonText()))
		{
			startCheck();
		}
		else if (Messages.bundle.getMessage("STOP").equals(startButton.getButtonText()))
		{
			stopCheck();
		}
		else if (Messages.bundle.getMessage("VIEW_LOG").equals(startButton.getButtonText()))
		{
			showLog();
		}
	}

	/**
	 * Returns false for a null or empty ID or a set not in the profile. It then checks, in order,
	 * that the set is runnable, its module type and its encryption key. Any throwable is shown in
	 * a message and yields false.
	 */
	protected boolean checkBackupSet(String backupSetId)
	{
		if (backupSetId == null || "".equals(backupSetId))
		{
			return false;
		}

		BackupSet bSet = (userProfile == null ? null : userProfile.getBackupSet(backupSetId));
		if (bSet == null)
		{
			return false;
		}

		try
		{
			bSet.validateBackupSetRunnable();

			ProjectInfo.validateModuleType(bSet.getType());

			BSetCheckResult r = BSetHandler.validateEncryptionKeyById(parentFrame, sectionColor, runningPanel, backupSetId);

			return r.isValid();
		}
		catch (Throwable t)
		{
			JMainPanel.showMessage(parentFrame, sectionColor, 0, t.getMessage(), true);
			return false;
		}

	}

	/**
	 * Used for the "All" selection. An empty or null list returns false, so startCheck stops
	 * without a message. The first invalid set returns false at once. If any key check reports a
	 * change, the profile is saved once at the end. A failed save is shown, but the method still
	 * returns true.
	 */
	protected boolean checkBackupSets(List<BackupSet> bSets)
	{
		if (bSets == null || bSets.isEmpty())
		{
			return false;
		}

		boolean confirmed = false;
		Iterator<BackupSet> iiBSet = bSets.iterator();
		while (iiBSet.hasNext())
		{
			BackupSet bSet = iiBSet.next();
			try
			{
				bSet.validateBackupSetRunnable();

				ProjectInfo.validateModuleType(bSet.getType());

				BSetCheckResult r = BSetHandler.validateEncryptionKeyByIdAndReport(parentFrame, sectionColor, runningPanel, bSet.getID(), false);
				if (r.isValid())
				{
					confirmed = confirmed || r.isModified();
				}
				else
				{
					return false;
				}
			}
			catch (Throwable t)
			{
				JMainPanel.showMessage(parentFrame, sectionColor, 0, t.getMessage(), true);
				return false;
			}
		}

		if (confirmed)
		{
			try
			{
				ProfileManager.saveUserProfile(runningPanel);
			}
			catch (Throwable t)
			{
				JMainPanel.showMessage(parentFrame, sectionColor, 0, t.getMessage(), true);
			}
		}
		return true;
	}

	/**
	 * Finds the destination in the currently selected backup set, so it is meaningful only while a
	 * single set is selected.
	 */
	protected boolean checkDestinationsFor(String destinationId) throws IncompleteDataMigrationException
	{
		if (destinationId == null || "".equals(destinationId))
		{
			return false;
		}
		String backupSetId = getSelectedBackupSetId();
		BackupSet bSet = userProfile.getBackupSet(backupSetId);
		AbstractDestination dest = bSet.getDestination(destinationId);
		return checkDestination(dest, bSet);
	}

	/**
	 * Rethrows IncompleteDataMigrationException so callers can treat it as a soft failure. Other
	 * errors are shown and return false.
	 */
	protected boolean checkDestination(AbstractDestination dest, BackupSet bSet) throws IncompleteDataMigrationException
	{
		if (dest == null || bSet == null)
		{
			return false;
		}
		try
		{
			bSet.validateDestination(dest, true);
			return true;
		}
		catch (IncompleteDataMigrationException e)
		{
			throw e;
		}
		catch (Throwable t)
		{
			JMainPanel.showMessage(parentFrame, sectionColor, 0, t.getMessage(), true);
			return false;
		}
	}

	/**
	 * Keeps checking after a migration exception but returns false on the first hard failure. The
	 * first migration exception is rethrown only when every destination passes. Example: [A ok, B
	 * migration, C ok] throws B's exception, while [A migration, B fails] returns false.
	 */
	protected boolean checkDestinations(List<AbstractDestination> destinations, BackupSet bSet) throws IncompleteDataMigrationException
	{
		if (destinations == null || destinations.isEmpty() || bSet == null)
		{
			return false;
		}
		IncompleteDataMigrationException err = null;
		Iterator<AbstractDestination> iiDest = destinations.iterator();
		while (iiDest.hasNext())
		{
			AbstractDestination dest = iiDest.next();
			try
			{
				if (!checkDestination(dest, bSet))
					return false;
			}
			catch (IncompleteDataMigrationException e)
			{
				if (err == null)
					err = e;
			}
		}
		if (err != null)
			throw err;

		return true;
	}

	/**
	 * Runs on its own thread. A single selected set is not revalidated here, because its selection
	 * already passed checkBackupSet. The worker receives the selected IDs, not the lists checked
	 * here.
	 */
	private void startCheck()
	{
		new Thread()
		{
			public void run()
			{
				String backupSetId = getSelectedBackupSetId();
				List<BackupSet> bSets = null;
				if ("All".equals(backupSetId))
				{
					bSets = userProfile.getBackupSetList();
					if (!checkBackupSets(bSets))
					{
						return;
					}
				}
				else
				{
					bSets = new ArrayList<BackupSet>();
					bSets.add(userProfile.getBackupSet(backupSetId));
				}

				String destId = getSelectedDestinationId();
				boolean incompleteDataMigration = false;
				Iterator<BackupSet> iiBSet = bSets.iterator();
				while (iiBSet.hasNext())
				{
					BackupSet bSet = iiBSet.next();
					List<AbstractDestination> destinations = null;
					// "" occurs when the destination combo was emptied for the "All" backup-set
					// case, so it also means every destination of each set.
					if ("All".equals(destId) || "".equals(destId))
					{
						destinations = bSet.getDestinationSettings().getDestinationList();
					}
					else
					{
						destinations = new ArrayList<AbstractDestination>(1);
						destinations.add(bSet.getDestination(destId));
					}
					try
					{
						if (!checkDestinations(destinations, bSet))
						{
							return;
						}
					}
					catch (IncompleteDataMigrationException e)
					{
						incompleteDataMigration = true;
					}
				}

				// One migration exception in any set turns off both options. For example, with
				// both boxes checked and one set throwing, runCrc and rebuildIndex are both false.
				boolean runCrc = !incompleteDataMigration && runCrcCheckBox.isSelected();
				boolean rebuildIndex = !incompleteDataMigration && rebuildIndexCheckBox.isSelected();
				// From here the button reads STOP, so the next click goes to stopCheck.
				startButton.setButtonText(Messages.bundle.getMessage("STOP"));
				statusLabel.setVisible(true);
				statusLabel.setStatus(2);
				statusLabel.setText(Messages.bundle.getMessage("PENDING"));
				setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				// Passing true disables the inputs, because setControlsEnabled inverts its
				// argument.
				setControlsEnabled(true);

				try
				{
					integrityCheckWorker = new DiskMapper(JDataIntegrityCheckUtilityPanel.this, backupSetId, destId, runCrc, rebuildIndex);
					integrityCheckWorker.execute();
				}
				catch (Throwable t)
				{
					JUtilitiesSectionPanel.showMessage(parentFrame, 0, t.getMessage());
				}
			}
		}.start();
	}

	/**
	 * Returns "" when the selected item is not a FilterOption, for example when the combo is empty
	 * and its selection is null.
	 */
	final String getSelectedBackupSetId()
	{
		Object selectedItem = backupSetComboBox.getSelectedItem();
		return selectedItem instanceof FilterOption ? ((FilterOption) selectedItem).getId() : "";
	}

	final String getSelectedDestinationId()
	{
		Object selectedItem = destinationComboBox.getSelectedItem();
		return selectedItem instanceof FilterOption ? ((FilterOption) selectedItem).getId() : "";
	}

	/**
	 * Any throwable from requestStop is ignored, including when no worker has been created yet.
	 * Hiding the button keeps it from being clicked again while the process stops.
	 */
	public void stopCheck()
	{
		try
		{
			integrityCheckWorker.requestStop();
		}
		catch (Throwable t)
		{
		}
		startButton.setVisible(false);

		statusLabel.setVisible(true);
		statusLabel.setStatus(5);
		statusLabel.setText(Messages.bundle.getMessage("STOPPING_THE_PROCESS") + " ...");
		setCursor(null);
	}

	/**
	 * Opens the log viewer with the shared logger and the "IntegrityCheck" name, or shows a
	 * message when no logger is available.
	 */
	final void showLog()
	{
		if (logger == null)
		{
			JUtilitiesSectionPanel.showMessage(parentFrame, 0, Messages.bundle.getMessage("CANNOT_RETRIEVE_LOGGER_MSG"));
		}
		else
		{
			JUtilityLogPanel logPanel = new JUtilityLogPanel(parentFrame, sectionColor, logger, "IntegrityCheck");
			logPanel.display();
		}
	}

	/**
	 * The argument is inverted: true disables the combo boxes, checkboxes and option texts. The
	 * start button is not touched.
	 */
	protected void setControlsEnabled(boolean v)
	{
		backupSetComboBox.setEnabled(!v);
		destinationComboBox.setEnabled(!v);
		runCrcCheckBox.setEnabled(!v);
		runCrcParagraph.setEnabled(!v);
		rebuildIndexCheckBox.setEnabled(!v);
		rebuildIndexParagraph.setEnabled(!v);
	}

	/**
	 * The argument is the migration-exception flag, so true hides both option panels and false
	 * shows them.
	 */
	private void setOptionPanelsVisible(boolean incompleteDataMigrationExceptionCatched)
	{
		jRunCrcPanel.setVisible(!incompleteDataMigrationExceptionCatched);
		jRebuildIndexPanel.setVisible(!incompleteDataMigrationExceptionCatched);
	}

	// <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
	private void initComponents()
	{
		scrollPane = new com.ixdaria.afc.uicomponent.JIxdariaScrollPane();
		scrollablePanel = new JIxdariaScrollablePanel();
		jDataIntegrityCheckPanel = new JPanel();
		jSettingsPanel = new JPanel();
		jSubTitlePanel = new JPanel();
		subTitleLabel = new com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel();
		descriptionParagraph = new com.ixdaria.afc.uicomponent.JIxdariaTextParagraph();
		jBackupSetSelectionPanel = new JPanel();
		jSelectionPanel = new JPanel();
		jBackupSetListPanel = new JPanel();
		backupSetLabel = new JIxdariaTextLabel();
		backupSetComboBox = new JIxdariaComboBox();
		jDestinationListPanel = new JPanel();
		destinationLabel = new JIxdariaTextLabel();
		destinationComboBox = new JIxdariaComboBox();
		jRunCrcPanel = new JPanel();
		jRunCrcCheckBoxPanel = new JPanel();
		runCrcCheckBox = new com.ixdaria.afc.uicomponent.JIxdariaCheckBox();
		runCrcParagraph = new com.ixdaria.afc.uicomponent.JIxdariaTextParagraph();
		jRebuildIndexPanel = new JPanel();
		jRebuildIndexCheckBoxPanel = new JPanel();
		rebuildIndexCheckBox = new com.ixdaria.afc.uicomponent.JIxdariaCheckBox();
		rebuildIndexParagraph = new com.ixdaria.afc.uicomponent.JIxdariaTextParagraph();
		// Every click on the button goes through onButtonClick, which chooses the action from the
		// button's current text.
		startButton = new com.ixdaria.afc.uicomponent.JIxdariaButton()
		{
			@Override
			protected void onClick(MouseEvent evt)
			{
				onButtonClick();
			}
		};
		statusLabel = new JBulletLabel();

		setOpaque(false);
		setLayout(new BorderLayout());

		scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		scrollablePanel.setLayout(new BorderLayout());

		jDataIntegrityCheckPanel.setBorder(BorderFactory.createEmptyBorder(0, 50, 40, 50));
		jDataIntegrityCheckPanel.setOpaque(false);
		jDataIntegrityCheckPanel.setLayout(new BorderLayout());

		jSettingsPanel.setOpaque(false);
		jSettingsPanel.setLayout(new BorderLayout());

		jSubTitlePanel.setOpaque(false);
		jSubTitlePanel.setLayout(new BorderLayout());

		subTitleLabel.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
		subTitleLabel.setForeground(sectionColor);
		subTitleLabel.setText("Data Integrity Check");
		jSubTitlePanel.add(subTitleLabel, BorderLayout.NORTH);

		descriptionParagraph.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		descriptionParagraph.setText("Perform health check for your backed up data to ensure the data integrity and restorability");
		jSubTitlePanel.add(descriptionParagraph, BorderLayout.CENTER);

		jSettingsPanel.add(jSubTitlePanel, BorderLayout.NORTH);

		jBackupSetSelectionPanel.setOpaque(false);
		jBackupSetSelectionPanel.setLayout(new BorderLayout());

		jSelectionPanel.setOpaque(false);
		jSelectionPanel.setLayout(new GridBagLayout());

		jBackupSetListPanel.setOpaque(false);
		jBackupSetListPanel.setLayout(new BorderLayout(0, 4));

		backupSetLabel.setBorder(BorderFactory.createEmptyBorder(8, 0, 0, 0));
		backupSetLabel.setText("Select a backup set");
		jBackupSetListPanel.add(backupSetLabel, BorderLayout.NORTH);
		jBackupSetListPanel.add(backupSetComboBox, BorderLayout.CENTER);

		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints1.weightx = 1.0;
		jSelectionPanel.add(jBackupSetListPanel, gridBagConstraints1);

		jDestinationListPanel.setOpaque(false);
		jDestinationListPanel.setLayout(new BorderLayout(0, 4));

		destinationLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		destinationLabel.setText("Select a destination");
		jDestinationListPanel.add(destinationLabel, BorderLayout.NORTH);
		jDestinationListPanel.add(destinationComboBox, BorderLayout.CENTER);

		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.gridy = 1;
		gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints2.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints2.weightx = 1.0;
		jSelectionPanel.add(jDestinationListPanel, gridBagConstraints2);

		jBackupSetSelectionPanel.add(jSelectionPanel, BorderLayout.NORTH);

		jRunCrcPanel.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
		jRunCrcPanel.setOpaque(false);
		jRunCrcPanel.setLayout(new BorderLayout());

		jRunCrcCheckBoxPanel.setOpaque(false);
		jRunCrcCheckBoxPanel.setLayout(new BorderLayout());
		jRunCrcCheckBoxPanel.add(runCrcCheckBox, BorderLayout.NORTH);

		jRunCrcPanel.add(jRunCrcCheckBoxPanel, BorderLayout.WEST);

		// The negative top inset moves the paragraph up one pixel beside its checkbox.
		runCrcParagraph.setBorder(BorderFactory.createEmptyBorder(-1, 5, 0, 0));
		runCrcParagraph.setText("Run Cyclic Redundancy Check (CRC) during data integrity check");
		jRunCrcPanel.add(runCrcParagraph, BorderLayout.CENTER);

		jBackupSetSelectionPanel.add(jRunCrcPanel, BorderLayout.CENTER);

		jRebuildIndexPanel.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
		jRebuildIndexPanel.setOpaque(false);
		jRebuildIndexPanel.setLayout(new BorderLayout());

		jRebuildIndexCheckBoxPanel.setOpaque(false);
		jRebuildIndexCheckBoxPanel.setLayout(new BorderLayout());
		jRebuildIndexCheckBoxPanel.add(rebuildIndexCheckBox, BorderLayout.NORTH);

		jRebuildIndexPanel.add(jRebuildIndexCheckBoxPanel, BorderLayout.WEST);

		rebuildIndexParagraph.setBorder(BorderFactory.createEmptyBorder(-1, 5, 0, 0));
		rebuildIndexParagraph.setText("Rebuild index");
		jRebuildIndexPanel.add(rebuildIndexParagraph, BorderLayout.CENTER);

		jBackupSetSelectionPanel.add(jRebuildIndexPanel, BorderLayout.SOUTH);

		jSettingsPanel.add(jBackupSetSelectionPanel, BorderLayout.CENTER);

		jDataIntegrityCheckPanel.add(jSettingsPanel, BorderLayout.NORTH);

		startButton.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
		startButton.setButtonText("Start");
		jDataIntegrityCheckPanel.add(startButton, BorderLayout.SOUTH);

		statusLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		// This placeholder text stays hidden until startCheck sets the real status.
		statusLabel.setText("Testing");
		jDataIntegrityCheckPanel.add(statusLabel, BorderLayout.CENTER);

		scrollablePanel.add(jDataIntegrityCheckPanel, BorderLayout.CENTER);

		scrollPane.setViewportView(scrollablePanel);

		add(scrollPane, BorderLayout.CENTER);

	}// </editor-fold>//GEN-END:initComponents
}
