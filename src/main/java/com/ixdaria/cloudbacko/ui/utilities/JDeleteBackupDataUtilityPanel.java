/*
 * Swing panel that deletes backed-up data at one of four scopes: every backup set, every
 * destination of one set, everything at one destination, or files the user picks from a file tree.
 * Each combo's SELECTED event starts a background thread that validates the choice and rebuilds
 * the next step (set, then destination, then mode, then the file explorer). The Delete button runs
 * confirmAndDelete on a new thread, which asks for confirmation and then runs one delete routine.
 * Each routine registers cloudListener on cloudTask, records pending destination ids in
 * destinationIdMap, calls prepareDelete and hands the work to BackupSetLoader. Later events update
 * the progress text and result label and shrink destinationIdMap under the sessionMap lock.
 */
package com.ixdaria.cloudbacko.ui.utilities;

import com.ixdaria.cloudbacko.BackupSetLoader.CloudEvent; // the delete engine's event source in this panel's listener form (over the built afc.cloud.CloudEvent)
import com.ixdaria.cloudbacko.BackupSetLoader.CloudEventListener; // removeSession/processEvent: the listener form of the delete reports (built afc.cloud.CloudEventListener is the onEventE..W form)
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.uicomponent.JIxdariaButton;
import com.ixdaria.afc.uicomponent.JIxdariaCheckBox;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.afc.util.LogUtil;
import com.ixdaria.cloudbacko.FilterOption;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.DestinationType;
import com.ixdaria.cloudbacko.BackupSetLoader;
import com.ixdaria.cloudbacko.BackupSetDeleter;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.BackupSetAuthResult; // BSetCheckResult = BackupSetAuthResult
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.UserProfileProvider; // ProfileManager -> UserProfileProvider
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;
import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;
import com.ixdaria.cloudbacko.uicomponent.JBulletLabel;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.cloudbacko.uicomponent.explorer.JFileRestorer;
import com.ixdaria.cloudbacko.uicomponent.explorer.JFileRestorerMainPanel;
import com.ixdaria.cloudbacko.uicomponent.explorer.ExplorerAdapter;
import com.ixdaria.cloudbacko.uicomponent.explorer.RestoreFileTreeNode;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obc.ui.JMainPanel;
import com.ixdaria.obx.core.profile.CloudFileFilterHolder; // RestoreFileProfile = CloudFileFilterHolder (same (pattern, type, target) restore filter)
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.DestinationSettings;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;

public class JDeleteBackupDataUtilityPanel extends JPanel implements HelpProvider, RestorePanel
{
	/**
	 * Built only by selectDeleteMode for a file-choosing mode, and set back to null whenever the
	 * backup set or destination changes; confirmAndDelete reads a null panel as the
	 * DELETE_ALL_FILES mode.
	 */
	protected JFileRestorerMainPanel fileRestorerPanel = null;

	protected MainController parentPanel = null;

	/**
	 * RestoreOption for the backup set chosen in the combo, made in updateDestinations with the
	 * "delete" tag and released when the set or destination changes; the file restorer panel and
	 * getRestoreListUtil both read it.
	 */
	protected RestoreOption restoreHandler = null;

	/**
	 * Raw list refreshed on each reloadBackupSets; null if projectInfo is null or loading fails.
	 */
	protected ArrayList restoreList;

	/**
	 * Combo index i + 1 maps to backupSets index i, because combo index 0 holds the "ALL" entry.
	 */
	protected List<BackupSet> backupSets; // all backup sets

	/**
	 * Destination list of the set chosen in updateDestinations; destination combo index i + 1 maps
	 * to list index i.
	 */
	protected List<AbstractDestination> destinations;

	protected Color sectionColor = UTILITIES_SECTION_COLOR;

	/**
	 * Started by prepareDelete and stopped by showDeleteResult; updateProgress writes its progress
	 * line and the validation helpers receive it.
	 */
	protected JRunningPanel runningPanel;	
	
	/**
	 * Cleared at the start of each confirmAndDelete and set to a failure text by type 0 delete
	 * events; showDeleteResult(3, ...) reads it to choose between success and failure text.
	 */
	String resultMessage = "";

	/**
	 * Array order is the combo order: FilterOption.indexOf returns the array index, which is then
	 * used as a combo index, and the same array is handed to the file restorer as its choices.
	 */
	protected FilterOption[] deleteModeItems = { new FilterOption("DELETE_ALL_FILES", Messages.bundle.getMessage("DELETE_ALL_BACKED_UP_DATA")),
																							 new FilterOption("PIT_JOB", Messages.bundle.getMessage("CHOOSE_FROM_FILES_AS_OF_JOB")),
																							 new FilterOption("ALL_FILES", Messages.bundle.getMessage("CHOOSE_FROM_ALL_FILES")) };
	
	/**
	 * Maps a session key to its deleter; also the lock that guards both this map and
	 * destinationIdMap.
	 */
	final Map<String, BackupSetDeleter> sessionMap = new HashMap();
	/**
	 * Keys are backup-set IDs; removeDestinationId drops one id per event, and when a list becomes
	 * empty the key is passed to removeSession.
	 */
	private final Map<String, ArrayList<String>> destinationIdMap = new HashMap(); // backup set id -> ids of the destinations still being deleted

	// ///////////////////////////////////////////////////////////////////////
	// //////
	// // Cloud event handles. These objects process the cloud events sent
	// from
	// // the BackupSetLoader object.
	// ///////
	protected CloudEvent cloudTask;

	/**
	 * Receives delete events: removeSession events retire a destination id, and processEvent
	 * branches on event types 2, 0 and 1.
	 */
	protected CloudEventListener cloudListener = new CloudEventListener()
	{
		public void removeSession(CloudEvent cloudevent, String id)
		{
			// A null id passes through as null, which removeDestinationId ignores.
			JDeleteBackupDataUtilityPanel.this.removeDestinationId((id != null) ? String.valueOf(id) : null);
		}

		public void processEvent(CloudEvent cloudevent)
		{
			if (cloudevent.getType() == 2)
			{
				// Clears resultMessage so showDeleteResult(1, "") falls back to the
				// FILES_DELETED_FAILED_CHECK_LOG text.
				resultMessage = "";
				showDeleteResult(1, resultMessage);
			}
			else if (cloudevent.getType() == 0)
			{
				if (cloudTask == null)
				{
					return;
				}
				// Type 0 events carry a DeleteEvent whose status, when present, marks the delete
				// as failed.
				BackupSetLoader.DeleteEvent restoredFile = (BackupSetLoader.DeleteEvent) cloudevent.getBusinessObject();

				if (restoredFile != null)
				{
					// The connection pool is cleared on every event that carries a business
					// object, before its status or file names are read.
					cloudTask.clearConnectionPool(null);
					if (restoredFile.getDeleteStatus() != null)
					{
						BackupSetLoader.DeleteStatus restoreStatus = restoredFile.getDeleteStatus();
						// Setting resultMessage here makes any later showDeleteResult(3, ...)
						// report failure instead of success.
						resultMessage = Messages.bundle.getMessage("DELETE_FAIL_STATUS_REPORT_CHECK_LOG");
						String sourcePath = "";
						// The progress label becomes the status file's name if pending files
						// exist, otherwise the DELETED text if some files were deleted, "-" if the
						// deleted list is empty, and "" if both lists are null.
						if (restoreStatus.getPendingFilesToDelete() != null)
						{
							sourcePath = restoredFile.getDeleteStatus().getFile().getName();
						}
						else if (restoreStatus.getFilesDeleted() != null)
						{
							if (restoreStatus.getFilesDeleted().size() > 0)
							{
								sourcePath = Messages.bundle.getMessage("DELETED_STATUS_REPORT_CHECK_LOG");
							}
							else
							{
								sourcePath = "-";
							}
						}
						
						showDeleteResult(1, resultMessage);
						updateProgress(Messages.bundle.getMessage("SOURCE_FILE_OR_FOLDER") + " " + sourcePath);
					}
				}
			}
			else if (cloudevent.getType() == 1)
			{
				if (cloudTask == null)
				{
					return;
				}
				// Type 1 events report progress; up to three updateProgress calls run per event,
				// each replacing the previous text, so the last non-null of source file, user and
				// file name is what stays shown.
				BackupSetLoader.DeleteEvent restoredFile = (BackupSetLoader.DeleteEvent) cloudevent.getBusinessObject();
				if (restoredFile != null)
				{
					cloudTask.clearConnectionPool(null);
					
					if (restoredFile.getSourceFile() != null)
					{
						String sourcePath = "";
						// Without a base, the source file's own name is shown; otherwise the
						// base's name.
						if (restoredFile.getSourceFile().getBase() == null)
						{
							sourcePath = restoredFile.getSourceFile().getName();

						}
						else
						{
							sourcePath = restoredFile.getSourceFile().getBase().getName();
						}
						updateProgress(Messages.bundle.getMessage("SOURCE_FILE_OR_FOLDER") + " " + sourcePath);
					}
					
					if(restoredFile.getUser() != null)
					{
						String fullName = restoredFile.getUser();
						String shortName = fullName;
						
						// A user value longer than 15 characters is cut to its last path
						// component, e.g. "/data/accounts/user01" becomes "user01".
						if (fullName.length() > 15)
						{
							shortName = new File(fullName).getName();
						}
						
						updateProgress(Messages.bundle.getMessage("SOURCE_FILE_OR_FOLDER") + " " + shortName);
					}
					
					if (restoredFile.getFileName() != null)
					{
						String fullName = restoredFile.getFileName();
						String shortName = fullName;

						// Names over 15 characters keep their extension:
						// "quarterly_report_final.xlsx" (27 chars, ".xlsx" is 5) keeps the first
						// 10 chars, giving "quarterly_.xlsx" of 15. With no dot, or an extension
						// of 15 chars or more, the last path component is used instead.
						if (fullName.length() > 15)
						{
							int max = 15;
							int index = fullName.lastIndexOf('.');
							String extension = "";
							if(index >= 0)
							{
								extension = fullName.substring(index);
								if(extension.length() < max)
								{
									shortName = fullName.substring(0, max - extension.length()) + extension;
								}
								else
								{
									shortName = new File(fullName).getName();
								}
							}
							else
							{
								shortName = new File(fullName).getName();
							}
						}

						updateProgress(Messages.bundle.getMessage("SOURCE_FILE_OR_FOLDER") + " " + shortName);
					}
					

				}
			}

		}
	};

	/**
	 * Listens to the file explorer: success reveals the mode selector, failure shows an error
	 * section.
	 */
	ExplorerAdapter explorerListener = new ExplorerAdapter()
	{
		public void selectionChanged(int resultType, RestoreFileTreeNode[] rftns, String errMsg, Throwable e)
		{
			if (RestorePanel.SUCCEEDED == resultType)
			{
				jSelectModePanel.setVisible(true);
			}
			else if (RestorePanel.FAILED == resultType)
			{
				if (e != null)
				{
					String message = e.getMessage();
					// Errors that are not CloudException are wrapped into
					// DELETE_DATA_IDX_CORRUPTED with the destination and backup set names plus the
					// original message.
					if (!(e instanceof CloudException))
					{
						message = Messages.bundle.getMessage("DELETE_DATA_IDX_CORRUPTED", getSelectedDestination().getName(), getSelectedBackupSet().getName(), e.getMessage());
					}
					
					JUtilitiesSectionPanel.showSection(parentPanel, 0, message);
				}
				else if (errMsg != null)
				{
					// Line breaks become the two-character sequence backslash-n before the text is
					// passed to the section display.
					errMsg = errMsg.replace("\n", "\\n");
					JUtilitiesSectionPanel.showSection(parentPanel, 0, errMsg);
				}

			}
		}
	};

	/**
	 * Read once when the panel is built; loadRestoreList and all delete routines use it.
	 */
	protected ProjectInfo projectInfo = AppContext.getProjectInfo();

	private JIxdariaTextParagraph descriptionText;
	
	private JIxdariaScrollablePanel scrollablePanel;

	private JIxdariaScrollPane scrollPane;

	private JPanel jContentPanel;

	private JPanel jDeleteBackupSetMainPanel;

	private JPanel jDeleteBackupSetPanel;

	JIxdariaButton deleteButton;

	private JBulletLabel resultLabel;

	private JPanel jDeleteControlPanel;
	
	private JIxdariaCheckBox followLinkCheckBox;
	
	JPanel jMainExplorerPanel;

	private JIxdariaComboBox backupSetComboBox;

	private JIxdariaTextLabel backupSetLabel;

	private JPanel jSelectBackupSetPanel;

	private JIxdariaComboBox destinationComboBox;

	private JIxdariaTextLabel destinationLabel;

	private JPanel jSelectDestPanel;

	private JIxdariaComboBox deleteModeComboBox;

	private JIxdariaTextLabel deleteModeLabel;

	private JPanel jSelectModePanel;

	private JPanel jSelectSourcePanel;

	private JPanel jSubTitilePanel;

	private JSubTitleLabel subTitleLabel;

	/**
	 * runningPanel and parentPanel are set before initialize because reloadBackupSets may show a
	 * section through parentPanel.
	 */
	public JDeleteBackupDataUtilityPanel(MainController parent)
	{
		runningPanel = new JRunningPanel(parent);
		parentPanel = parent;
		initialize();
	}

	/**
	 * Layout, modes and texts are built first; a failure there is only printed, and
	 * reloadBackupSets still runs.
	 */
	private void initialize()
	{
		try
		{
			buildLayout();
			populateDeleteModes();
			applyLocalizedText();
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}

		// Load backup sets in current profiles.
		reloadBackupSets();
	}

	private void populateDeleteModes()
	{
		deleteModeComboBox.setModel(new DefaultComboBoxModel(deleteModeItems));
	}

	/**
	 * Replaces the English defaults set in buildLayout with bundle texts.
	 */
	public void applyLocalizedText()
	{
		subTitleLabel.setText(Messages.bundle.getMessage("UTILITIES_TAB_DELETE_BACKED_UP_DATA"));
		descriptionText.setText(Messages.bundle.getMessage("DELETE_BACKED_UP_DATA_MSG"));
		backupSetLabel.setText(Messages.bundle.getMessage("SELECT_A_BACKUP_SET"));
		destinationLabel.setText(Messages.bundle.getMessage("SELECT_A_DESTINATION"));
		deleteModeLabel.setText(Messages.bundle.getMessage("SELECT_WHAT_TO_DELETE"));
		deleteButton.setButtonText(Messages.bundle.getMessage("DELETE"));
		
		followLinkCheckBox.setText(Messages.bundle.getMessage("RESTORE_FOLLOW_LINK"));
	}

	/**
	 * Builds the set combo as "ALL" plus each set's name, e.g. sets A and B give ["ALL", "A",
	 * "B"]; with no sets it disables the combo and the Delete button and shows a type 2 section
	 * instead.
	 */
	public void reloadBackupSets()
	{
		resetPanel();
		restoreList = loadRestoreList();
		backupSets = BSetHandler.currentBackupSets(); // the current user's backup sets

		if (backupSets == null || backupSets.size() <= 0)
		{
			JUtilitiesSectionPanel.showSection(parentPanel, 2, Messages.bundle.getMessage("NOT_PERFORMED_ANY_BACKUP_OR_CREATED_ANY_BACKUP_SET_MSG"));
			backupSetComboBox.setEnabled(false);
			deleteButton.setEnabled(false);
		}
		else
		{
			// Initialize number of backup sets.
			String backupSetNames[] = new String[1 + backupSets.size()];
			backupSetNames[0] = Messages.bundle.getMessage("ALL");
			int i = 1;
			for (BackupSet backupSet : backupSets)
			{
				backupSetNames[i++] = backupSet.getName();
			}
			backupSetComboBox.setModel(new DefaultComboBoxModel(backupSetNames));
			backupSetComboBox.setSelectedIndex(0);
		}
	}

	/**
	 * Hides the destination, mode and explorer steps, re-checks follow link and restores the
	 * Delete button.
	 */
	public void resetPanel()
	{
		backupSetComboBox.setEnabled(true);
		jSelectDestPanel.setVisible(false);
		jSelectModePanel.setVisible(false);
		jMainExplorerPanel.setVisible(false);
		followLinkCheckBox.setSelected(true);
		resetControls();
	}

	protected void resetControls()
	{
		showDeleteControls();
	}

	/**
	 * Runs selectDeleteMode on a new thread so building the file restorer does not block the
	 * caller.
	 */
	protected void startSelectionAsync(String deleteMode)
	{
		new Thread()
		{
			@Override
			public void run()
			{
				selectDeleteMode(deleteMode);
			}
		}.start();
	}

	/**
	 * An unknown key does nothing and DELETE_ALL_FILES only selects the combo item; other modes
	 * build the restorer panel once per destination, set its option, then swap the mode selector
	 * for the explorer.
	 */
	protected void selectDeleteMode(String deleteMode)
	{
		int modeIndex = FilterOption.indexOf(deleteModeItems, deleteMode);
		if (modeIndex == -1)
		{
			return;
		}
		showDeleteControls();

		if ("DELETE_ALL_FILES".equals(deleteMode))
		{
			deleteModeComboBox.setSelectedIndex(modeIndex);
			return;
		}

		try
		{
			if (fileRestorerPanel == null)
			{
				fileRestorerPanel = new JFileRestorerMainPanel(parentPanel, restoreHandler, null);
				fileRestorerPanel.setBorder(null);
				fileRestorerPanel.setExplorerListener(explorerListener);
				fileRestorerPanel.setSectionColor(sectionColor);
				fileRestorerPanel.hideFilterPanel();
				fileRestorerPanel.setFileChoices(deleteModeItems); // setSelectionOptions = the panel's mode combo choices (FilterOption extends BackupSetTypeOption)
				fileRestorerPanel.setRestoreEnabled(true);

				jMainExplorerPanel.add(fileRestorerPanel, BorderLayout.CENTER);

				BackupSet bset = (restoreHandler != null) ? restoreHandler.getBackupSet() : null;
				// The follow-link checkbox is shown only for "FILE" sets; deleteSelectedFiles
				// treats a hidden checkbox as follow link on.
				followLinkCheckBox.setVisible(bset != null && "FILE".equals(bset.getType()));
			}
			fileRestorerPanel.setDeleteOption(deleteMode); // selectOption = select the mode combo item by key

			jSelectModePanel.setVisible(false);
			jMainExplorerPanel.setVisible(true);
			updateUI();
		}
		catch (Throwable e)
		{
			// if error, reset to delete all option
			int deleteAllModeIndex = FilterOption.indexOf(deleteModeItems, "DELETE_ALL_FILES");
			if (deleteAllModeIndex != -1)
			{
				deleteModeComboBox.setSelectedIndex(deleteAllModeIndex);
			}

			
			String message = e.getMessage();
			if (!(e instanceof CloudException))
			{
				message = Messages.bundle.getMessage("DELETE_DATA_IDX_CORRUPTED", getSelectedDestination().getName(), getSelectedBackupSet().getName(), e.getMessage());
			}			
			JUtilitiesSectionPanel.showSection(parentPanel, 0, message);
		}
	}


	@Override
	public String getHelpPage()
	{
		return "Utilities_DeleteData.html";
	}

	/**
	 * Returns a new ArrayList copy of the restore sets, or null when projectInfo is null, the
	 * loader returns null or it throws.
	 */
	protected ArrayList loadRestoreList()
	{
		try
		{
			Collection collec = (projectInfo != null) ? BackupSetLoader.getRestoreSets(projectInfo) : null;
			return (collec != null) ? new ArrayList(collec) : null;
		}
		catch (Throwable e)
		{
			return null;
		}
	}

	// Enable/disable some components while running a job
	protected void setPanelsEnabled(boolean enabled)
	{
		// The flag means "job running": true disables these three panels (prepareDelete) and false
		// enables them (showDeleteResult).
		jSelectSourcePanel.setEnabled(!enabled);
		jMainExplorerPanel.setEnabled(!enabled);
		jDeleteControlPanel.setEnabled(!enabled);
	}

	/**
	 * Clears the restorer, reloads its files and applies the mode as filter pattern; errors are
	 * shown as a type 0 section.
	 */
	protected void refreshRestorer(String deleteMode)
	{
		if (fileRestorerPanel != null)
		{
			try
			{
				fileRestorerPanel.clearRestorer();
				fileRestorerPanel.prepareRestore(); // startRestore = prepare the restorer and load the files for the mode (all files or the job's)
				fileRestorerPanel.setFilterPattern(deleteMode);
			}
			catch (Throwable e)
			{
				JUtilitiesSectionPanel.showSection(parentPanel, 0, e.getMessage());
			}
		}
	}

	protected boolean isAllBackupSetsSelected()
	{
		return backupSetComboBox.getSelectedIndex() == 0;
	}

	/**
	 * Combo index 2 gives backupSets.get(1); index 0 ("ALL"), -1 (nothing selected), a missing
	 * list or an index past the list gives null.
	 */
	protected BackupSet getSelectedBackupSet()
	{
		int selectedIndex = backupSetComboBox.getSelectedIndex();
		if (selectedIndex <= 0 || backupSets == null || selectedIndex > backupSets.size())
		{
			return null;
		}
		return backupSets.get(selectedIndex - 1);
	}

	protected boolean isAllDestinationsSelected()
	{
		return destinationComboBox.getSelectedIndex() == 0;
	}

	/**
	 * Resolves through the selected set's destination list rather than the destinations field;
	 * index 0, an index past the list, or no selected set gives null.
	 */
	protected AbstractDestination getSelectedDestination()
	{
		int selectedIndex = destinationComboBox.getSelectedIndex();
		if (selectedIndex <= 0)
		{
			return null;
		}

		BackupSet backupSet = getSelectedBackupSet();
		DestinationSettings dsetting = (backupSet != null) ? backupSet.getDestinationSettings() : null;
		List destinations = (dsetting != null) ? dsetting.getDestinationList() : null;

		return (destinations != null && selectedIndex <= destinations.size()) ? (AbstractDestination) destinations.get(selectedIndex - 1) : null;

	}

	// //////////////////////////////////////////////////////////////////////////////////////////
	// Components declaration
	// //////////////////////////////////////////////////////////////////////////////////////////

	private void buildLayout()
	{
		scrollPane = new JIxdariaScrollPane();
		scrollablePanel = new JIxdariaScrollablePanel();
		jContentPanel = new JPanel();
		jDeleteBackupSetMainPanel = new JPanel();
		jDeleteBackupSetPanel = new JPanel();
		jSubTitilePanel = new JPanel();
		subTitleLabel = new JSubTitleLabel();
		descriptionText = new JIxdariaTextParagraph();
		jSelectSourcePanel = new JPanel();
		jSelectBackupSetPanel = new JPanel();
		backupSetLabel = new JIxdariaTextLabel();
		backupSetComboBox = new JIxdariaComboBox();
		jSelectDestPanel = new JPanel();
		destinationLabel = new JIxdariaTextLabel();
		destinationComboBox = new JIxdariaComboBox();
		jSelectModePanel = new JPanel();
		deleteModeLabel = new JIxdariaTextLabel();
		deleteModeComboBox = new JIxdariaComboBox();
		jMainExplorerPanel = new JPanel();
		followLinkCheckBox = new JIxdariaCheckBox();
		jDeleteControlPanel = new JPanel();
		// Overriding fireActionPerformed without calling super makes every button action start
		// deleteAllFilesAsync, and registered ActionListeners are not notified.
		deleteButton = new JIxdariaButton()
		{
			protected void fireActionPerformed(java.awt.event.ActionEvent event)
			{
				deleteAllFilesAsync();
			}
		};
		resultLabel = new JBulletLabel();

		setOpaque(false);
		setLayout(new BorderLayout());

		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		scrollablePanel.setLayout(new BorderLayout());

		jContentPanel.setBorder(BorderFactory.createEmptyBorder(0, 50, 0, 50));
		jContentPanel.setOpaque(false);
		jContentPanel.setLayout(new BorderLayout());

		jDeleteBackupSetMainPanel.setOpaque(false);
		jDeleteBackupSetMainPanel.setLayout(new BorderLayout());

		jDeleteBackupSetPanel.setOpaque(false);
		jDeleteBackupSetPanel.setLayout(new BorderLayout());

		jSubTitilePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		jSubTitilePanel.setOpaque(false);
		jSubTitilePanel.setLayout(new BorderLayout());

		subTitleLabel.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
		subTitleLabel.setForeground(RestorePanel.UTILITIES_SECTION_COLOR);
		subTitleLabel.setText("Delete Backed Up Data");
		jSubTitilePanel.add(subTitleLabel, BorderLayout.NORTH);

		descriptionText.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		descriptionText.setText("Delete backed up data of a specific backup set from a specific destination. This action will physically delete the selected data regardless the defined retention policy. Therefore, make sure you know what you are deleting and NO undo will be available afterward.");
		jSubTitilePanel.add(descriptionText, BorderLayout.CENTER);

		jDeleteBackupSetPanel.add(jSubTitilePanel, BorderLayout.NORTH);

		jSelectSourcePanel.setOpaque(false);
		jSelectSourcePanel.setLayout(new BorderLayout());

		jSelectBackupSetPanel.setOpaque(false);
		jSelectBackupSetPanel.setLayout(new BorderLayout());

		backupSetLabel.setBorder(BorderFactory.createEmptyBorder(8, 0, 4, 0));
		backupSetLabel.setText("Select a backup set");
		jSelectBackupSetPanel.add(backupSetLabel, BorderLayout.NORTH);

		// Each combo forwards its item events to a handler that ignores DESELECTED events.
		backupSetComboBox.addItemListener(new ItemListener()
		{
			public void itemStateChanged(final ItemEvent evt)
			{
				onBackupSetSelected(evt);
			}
		});
		jSelectBackupSetPanel.add(backupSetComboBox, BorderLayout.CENTER);

		jSelectSourcePanel.add(jSelectBackupSetPanel, BorderLayout.PAGE_START);

		jSelectDestPanel.setOpaque(false);
		jSelectDestPanel.setLayout(new BorderLayout());

		destinationLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 4, 0));
		destinationLabel.setText("Select a destination");
		jSelectDestPanel.add(destinationLabel, BorderLayout.NORTH);

		destinationComboBox.addItemListener(new ItemListener()
		{
			public void itemStateChanged(final ItemEvent evt)
			{
				onDestinationSelected(evt);
			}
		});
		jSelectDestPanel.add(destinationComboBox, BorderLayout.CENTER);

		jSelectSourcePanel.add(jSelectDestPanel, BorderLayout.CENTER);

		jSelectModePanel.setOpaque(false);
		jSelectModePanel.setLayout(new GridBagLayout());

		deleteModeLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 4, 0));
		deleteModeLabel.setText("Select what to delete");
		// Label in row 0 and combo in row 1, both aligned to the line start.
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1;
		jSelectModePanel.add(deleteModeLabel, gridBagConstraints);

		deleteModeComboBox.addItemListener(new ItemListener()
		{
			public void itemStateChanged(final ItemEvent evt)
			{
				onDeleteModeSelected(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		jSelectModePanel.add(deleteModeComboBox, gridBagConstraints);

		jSelectSourcePanel.add(jSelectModePanel, BorderLayout.PAGE_END);

		jDeleteBackupSetPanel.add(jSelectSourcePanel, BorderLayout.CENTER);

		jDeleteBackupSetMainPanel.add(jDeleteBackupSetPanel, BorderLayout.NORTH);

		jMainExplorerPanel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		jMainExplorerPanel.setOpaque(false);
		jMainExplorerPanel.setLayout(new BorderLayout());

		followLinkCheckBox.setBorder(BorderFactory.createEmptyBorder(15,0,0,0));
		followLinkCheckBox.setSelected(true);
		followLinkCheckBox.setText("Follow link");
		// The checkbox stays south of the explorer area; selectDeleteMode adds the restorer panel
		// to its center.
		jMainExplorerPanel.add(followLinkCheckBox, BorderLayout.SOUTH);

		jDeleteBackupSetMainPanel.add(jMainExplorerPanel, BorderLayout.CENTER);

		jContentPanel.add(jDeleteBackupSetMainPanel, BorderLayout.NORTH);

		jDeleteControlPanel.setBorder(BorderFactory.createEmptyBorder(15, 0, 15, 0));
		jDeleteControlPanel.setOpaque(false);
		jDeleteControlPanel.setLayout(new GridBagLayout());

		deleteButton.setButtonText("Delete");
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.gridy = 0;
		gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints2.weightx = 1;
		jDeleteControlPanel.add(deleteButton, gridBagConstraints2);

		// Placeholder text; showDeleteControls hides the label until prepareDelete shows it.
		resultLabel.setText("Files deleted successfully");
		GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.gridx = 1;
		gridBagConstraints3.gridy = 0;
		gridBagConstraints3.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints3.weightx = 1;
		jDeleteControlPanel.add(resultLabel, gridBagConstraints3);

		jContentPanel.add(jDeleteControlPanel, BorderLayout.CENTER);

		scrollablePanel.add(jContentPanel, BorderLayout.CENTER);

		scrollPane.setViewportView(scrollablePanel);

		add(scrollPane, BorderLayout.CENTER);
	}

	/**
	 * Needs fileRestorerPanel to exist, which holds in deleteSelectedFiles because that path runs
	 * only when the panel supplied the mode.
	 */
	public CloudFileFilterHolder getRestoreSourceInfo()
	{
		return fileRestorerPanel.getRestoreSettings();
	}
	
	
	/**
	 * Deletes every backup set: cloudTask must be assigned before prepareDelete, which adds its
	 * own listener to it. Every set in the profile is mapped to all its destination ids; on
	 * failure cloudListener is removed and the exception rethrown.
	 */
	private void deleteAllBackupSetFiles()
	{
		// Register listener to listen for cloud events.
		cloudTask = new CloudEvent();
		cloudTask.addListener(cloudListener);
	
		try
		{
			prepareDelete();

			// The session id is the current time formatted by LogUtil.
			String sessionId = LogUtil.formatTime(System.currentTimeMillis());

			// populate destId map
			for (BackupSet backupSet : (List<BackupSet>) projectInfo.getUserProfile().getBackupSetList()) // raw List of the profile's BackupSets
			{
				List<AbstractDestination> destList = backupSet.getDestinationSettings().getDestinationList();
				ArrayList<String> destIdList = new ArrayList();
				for (AbstractDestination dest : destList)
				{
					destIdList.add(dest.getID());
				}
				// Keyed by backup-set id, so removeSession later uses that id as the key in both
				// maps.
				destinationIdMap.put(backupSet.getID(), destIdList);
			}

			// Delete all files
			BackupSetLoader.deleteAllBackupSets(projectInfo, sessionId, cloudTask);
		}
		catch (Exception e)
		{
			cloudTask.removeListener(cloudListener);
			throw e;
		}
	}

	/**
	 * Deletes all destinations of the selected set, mapping the set to each of its destination
	 * ids.
	 */
	private void deleteSelectedBackupSetFiles()
	{
		// Register listener to listen for cloud events.
		cloudTask = new CloudEvent();
		cloudTask.addListener(cloudListener);

		try
		{
			prepareDelete();

			String sessionId = LogUtil.formatTime(System.currentTimeMillis());

			// populate destId map
			BackupSet backupSet = getSelectedBackupSet();
			List<AbstractDestination> destList = backupSet.getDestinationSettings().getDestinationList();
			ArrayList<String> destIdList = new ArrayList();
			for (AbstractDestination dest : destList)
			{
				destIdList.add(dest.getID());
			}
			destinationIdMap.put(backupSet.getID(), destIdList);

			// Delete all files
			BackupSetLoader.deleteBackupSet(projectInfo, getSelectedBackupSet(), sessionId, cloudTask);
		}
		catch (Exception e)
		{
			cloudTask.removeListener(cloudListener);
			throw e;
		}
	}

	/**
	 * Null when there is no restoreHandler or it has no restore set; deleteSelectedFiles turns
	 * null into a RuntimeException.
	 */
	protected BackupSetLoader getRestoreListUtil() throws IOException
	{
		CloudRestoreSet restoreSet = (restoreHandler != null) ? restoreHandler.getRestoreSet() : null;
		return (restoreSet != null) ? BackupSetLoader.getCloudRestoreListUtil(restoreSet) : null; // getCloudRestoreListUtil: the delete engine on the set's own cloud (its RestoreListUtil)

	}

	/**
	 * Deletes everything the selected set holds at one destination, so only that destination's id
	 * is tracked.
	 */
	private void deleteDestinationFiles()
	{
		// Register listener to listen for cloud events.
		cloudTask = new CloudEvent();
		cloudTask.addListener(cloudListener);

		try
		{
			prepareDelete();

			String sessionId = LogUtil.formatTime(System.currentTimeMillis());
			BackupSet backupSet = getSelectedBackupSet();
			AbstractDestination dest = getSelectedDestination();

			// populate destId map
			ArrayList<String> destIdList = new ArrayList();
			destIdList.add(dest.getID());
			destinationIdMap.put(backupSet.getID(), destIdList);

			// Delete all files
			BackupSetLoader.deleteDestination(projectInfo, getSelectedBackupSet(), dest.getID(), sessionId, cloudTask);
		}
		catch (Exception e)
		{
			cloudTask.removeListener(cloudListener);
			throw e;
		}
	}

	/**
	 * Deletes the files picked in the explorer, using the cloud manager's own event handler as
	 * cloudTask. It checks the restorer and selection, maps PIT_JOB to 0 and ALL_FILES to 1, and
	 * rejects any other key.
	 */
	private void deleteSelectedFiles(String deleteMode) throws Exception
	{
		// Get an instance of CloudRestoreListUtil
		BackupSetLoader cloudRestoreListUtil = getRestoreListUtil();
		if (cloudRestoreListUtil == null)
		{
			throw new RuntimeException("[JDeleteBackedUpDataUtilityPanel.startDeleteFiles] CloudRestoreListUtil cannot be null.");
		}

		// cloudTask is replaced before the checks but cloudListener is added only after them, so
		// an early throw leaves no listener registered.
		this.cloudTask = cloudRestoreListUtil.getCloudManager().getEventHandler();
		JFileRestorer restorer = fileRestorerPanel.getRestorer();

		// Do some checks
		if (restorer == null)
		{
			JUtilitiesSectionPanel.showSection(parentPanel, 0, Messages.bundle.getMessage("FAIL_IN_SELECTION_SOURCE"));
			// The empty message marks an abort already reported to the user; deleteAllFilesAsync
			// returns silently on it.
			throw new Exception("");
		}
		else if (!(restorer.getRestoreSet().getSelectedFiles() != null && restorer.getRestoreSet().getSelectedFiles().size() > 0)) // getSourceSelection = the restorer's CloudRestoreSet (holds the selected files)
		{
			JUtilitiesSectionPanel.showSection(parentPanel, 2, Messages.bundle.getMessage("NO_FILES_SELECTED_DELETE"));
			throw new Exception("");
		}
		
		int deleteOption = -1;
		if ("PIT_JOB".equals(deleteMode))
		{
			deleteOption = 0;
		}
		else if ("ALL_FILES".equals(deleteMode))
		{
			deleteOption = 1;
		}
		else
		{
			throw new RuntimeException("[JDeleteBackedUpDataUtility.startDeleteFiles] Delete file option unknown.");
		}

		// Start to delete files.
		if (this.cloudTask != null)
		{
			this.cloudTask.addListener(cloudListener);
		}

		try
		{
			prepareDelete();
			// Follow link is on when the checkbox is hidden (non-FILE sets) or checked.
			boolean followLink = ( ! followLinkCheckBox.isVisible() || followLinkCheckBox.isSelected());
			String sessionId = LogUtil.formatTime(System.currentTimeMillis());
			
			// populate destId map
			BackupSet backupSet = getSelectedBackupSet();
			AbstractDestination dest = getSelectedDestination();
			ArrayList<String> destIdList = new ArrayList();
			destIdList.add(dest.getID());
			destinationIdMap.put(backupSet.getID(), destIdList);

			cloudRestoreListUtil.deleteFiles(restorer.getRestoreSet(), sessionId, deleteOption, getRestoreSourceInfo(), Locale.getDefault(), followLink);
		}
		catch (Exception e)
		{
			if (this.cloudTask != null)
			{
				this.cloudTask.removeListener(cloudListener);
			}
			throw e;
		}
	}

	/**
	 * Scope priority is all sets, then all destinations, then DELETE_ALL_FILES, then picked files,
	 * e.g. set "Docs", destination "D1", mode PIT_JOB asks no confirmation and calls
	 * deleteSelectedFiles("PIT_JOB"). The first three scopes ask for confirmation, and declining
	 * throws Exception("").
	 */
	final void confirmAndDelete() throws Exception
	{
		resultMessage = "";
		
		String confirmMessage = null;

		// The mode comes from the restorer panel only if one exists for the current destination;
		// otherwise DELETE_ALL_FILES is assumed.
		String deleteMode = (fileRestorerPanel != null) ? fileRestorerPanel.getDeleteOption() /* getSelectedOption = the selected mode key */ : "DELETE_ALL_FILES";

		boolean isAllBackupSetsSelected = isAllBackupSetsSelected();
		// Read even when the destination step is hidden; the all-sets check is tested first, so it
		// takes precedence.
		boolean isAllDestinationsSelected = isAllDestinationsSelected();
		boolean isAllFilesSelected = "DELETE_ALL_FILES".equals(deleteMode);

		// confirmation message before starting
		if (isAllBackupSetsSelected)
		{
			confirmMessage = Messages.bundle.getMessage("CONFIRM_DELETE_ALL_BSET_FILES_QUESTION");
		}
		else if (isAllDestinationsSelected)
		{
			confirmMessage = Messages.bundle.getMessage("CONFIRM_DELETE_ALL_DEST_FILES_OF_A_BSET_QUESTION", getSelectedBackupSet().getName());
		}
		else if (isAllFilesSelected)
		{
			confirmMessage = Messages.bundle.getMessage("CONFIRM_DELETE_ALL_FILES_OF_A_DEST_QUESTION", backupSetComboBox.getSelectedItem().toString(), destinationComboBox.getSelectedItem().toString());
		}
		
		if (confirmMessage != null && !("").equals(confirmMessage))
		{
			JBasicConfirmPanel confirmPanel = new JBasicConfirmPanel(parentPanel);
			confirmPanel.setSectionColor(UTILITIES_SECTION_COLOR);
			confirmPanel.showMessage(3, confirmMessage, true); // setMessage/confirm = showMessage/isYes (twin BSetHandler)
			
			if ( ! confirmPanel.isYes())
			{
				// The empty message makes the worker thread return without showing an error.
				throw new Exception("");
			}
		}

		if (isAllBackupSetsSelected)
		{
			deleteAllBackupSetFiles();
		}
		else if (isAllDestinationsSelected)
		{
			deleteSelectedBackupSetFiles();
		}
		else if (isAllFilesSelected)
		{
			deleteDestinationFiles();
		}
		else
		{
			deleteSelectedFiles(deleteMode);
		}
	}

	// return true if the backup set passes all checks.
	protected boolean validateBackupSet(BackupSet bset)
	{
		if (bset == null)
		{
			return false;
		}

		try
		{
			bset.validateBackupSetRunnable();
			// check if correct module is running
			ProjectInfo.validateModuleType(bset.getType());
			
			BackupSetAuthResult result = BSetHandler.validateEncryptionKeyById(parentPanel, sectionColor, runningPanel, bset.getID());				
			return result.isValid();
		}
		catch (Throwable e)
		{
			JUtilitiesSectionPanel.showSection(parentPanel, 0, e.getMessage(), true);
			return false;
		}
	}

	/**
	 * Unlike validateBackupSet, errors from the runnable and module checks propagate. It stops at
	 * the first invalid key, saves the profile once if any key result changed, and still returns
	 * true if that save fails after showing the error.
	 */
	protected boolean validateBackupSets(Collection<BackupSet> backupSets) throws Exception
	{
		if (backupSets == null || backupSets.isEmpty())
		{
			return false;
		}

		boolean changed = false;
		for (BackupSet bset : backupSets)
		{
			bset.validateBackupSetRunnable();
			// check if correct module is running
			ProjectInfo.validateModuleType(bset.getType());
			BackupSetAuthResult result = BSetHandler.validateEncryptionKeyByIdWithRefresh(parentPanel, sectionColor, runningPanel, bset.getID(), false); // AndReport = the twin's WithRefresh form
			if ( !  result.isValid())
			{
				return false;
			}
			else if (result.isChanged())
			{
				changed = true;
			}
		}

		if (changed)
		{
			try
			{
				UserProfileProvider.saveProfile(runningPanel);
			}
			catch (Throwable e)
			{
				JMainPanel.showColoredMessage(parentPanel, sectionColor, 0, e.getMessage(), true);
			}
		}
		return true;
	}

	/**
	 * A null destination or set returns false without a message; a failed check shows its message
	 * and returns false.
	 */
	protected boolean validateDestination(AbstractDestination dest, BackupSet bset)
	{
		if (dest == null || bset == null)
		{
			return false;
		}

		try
		{
			bset.validateDestination(dest, true);
			return true;
		}
		catch (Throwable e)
		{
			JMainPanel.showColoredMessage(parentPanel, sectionColor, 0, e.getMessage(), true);
			return false;
		}
	}

	/**
	 * All destinations must pass; it stops at the first failure, whose message validateDestination
	 * has already shown.
	 */
	protected boolean validateDestinations(Collection<AbstractDestination> dests, BackupSet bset)
	{
		if (dests == null || dests.isEmpty() || bset == null)
		{
			return false;
		}

		for (AbstractDestination dest : dests)
		{
			if ( ! validateDestination(dest, bset))
			{
				return false;
			}
		}
		return true;
	}

	
	/**
	 * Disables the button on the calling thread, then confirms and deletes on a new thread; the
	 * button comes back through showDeleteControls, which prepareDelete does not call.
	 */
	final void deleteAllFilesAsync()
	{
		deleteButton.setEnabled(false);
		// Start a new thread to delete all files.
		new Thread()
		{
			public void run()
			{
				try
				{
					confirmAndDelete();
				}
				catch (Throwable e)
				{
					String errMsg = e.getMessage();
					// An empty message is the silent-abort signal used after a declined
					// confirmation or an already reported check.
					if ("".equals(errMsg))
					{
						return;
					}
					else if(e instanceof CloudException)
					{
						errMsg = e.getMessage();
					}
					else
					{
						// Other errors are wrapped with the selected destination and set names.
						errMsg = Messages.bundle.getMessage("DELETE_DATA_IDX_CORRUPTED", getSelectedDestination().getName(), getSelectedBackupSet().getName(), e.getMessage());
					}					
					JUtilitiesSectionPanel.showSection(parentPanel, 0, errMsg);
				}
			}
		}.start();
	}

	/**
	 * Holding the lock, clears the destination map and removes every session from a copy of the
	 * keys, since removeSession changes sessionMap during the loop.
	 */
	final void clearAllSessions()
	{
		synchronized (sessionMap)
		{
			destinationIdMap.clear();
			ArrayList<String> sessionKeyList = new ArrayList();
			sessionKeyList.addAll(sessionMap.keySet());

			for (String key : sessionKeyList)
			{
				removeSession(key);
			}
		}
	}

	/**
	 * Drops the key from both maps and terminates its deleter if one exists; the lock is
	 * reentrant, so callers already holding it are fine.
	 */
	private void removeSession(String sessionId)
	{
		if (sessionId == null)
		{
			return;
		}
		synchronized (sessionMap)
		{
			destinationIdMap.remove(sessionId);
			BackupSetDeleter deleter = sessionMap.get(sessionId);
			if (deleter != null)
			{
				deleter.terminate();
			}
			sessionMap.remove(sessionId);
		}
	}

	/**
	 * Removes the id from the first list that contains it, e.g. {set1: [d1, d2]}: d1 leaves [d2],
	 * then d2 empties the list and removeSession("set1") runs. The break means one event retires
	 * one id even if several sets list it.
	 */
	final void removeDestinationId(String destId)
	{
		if (destId == null)
		{
			return;
		}

		synchronized (sessionMap)
		{
			// find sessionIdList that contains the destination
			// IF it is the last destination in the sessionIdList, remove the key and the BackupSetDeleter in the sessionMap
			ArrayList<String> sessionKeyList = new ArrayList();
			sessionKeyList.addAll(destinationIdMap.keySet());
			
			for(String key : sessionKeyList)
			{
				ArrayList<String> destIds = destinationIdMap.get(key);
				if(destIds.contains(destId))
				{
					destIds.remove(destId);
					
					if(destIds.size() <= 0)
					{
						removeSession(key);
					}
					break;
				}
			}
		}
	}
	
	/**
	 * Needs cloudTask set by the caller. It starts the running mask, adds the result listener,
	 * swaps the Delete button for the "deleting" label and disables the selection panels.
	 */
	public void prepareDelete()
	{
		runningPanel.start(); // startRunning = JRunningPanel.start (mask with default message)
		cloudTask.addListener(new JDeleteBackupDataUtilityPanel$1(this)); // the delete's end shows its result
		resultLabel.setText(Messages.bundle.getMessage("DELETING_FILES"));
		resultLabel.setIconType(2);
		deleteButton.setVisible(false);
		resultLabel.setVisible(true);
		setPanelsEnabled(true);
	}

	/**
	 * Type 1 shows the given message or the failure fallback; type 3 shows success unless
	 * resultMessage is set, in which case it becomes type 1 with that text. Other types keep the
	 * label text, and every call re-enables panels, sets the icon and stops the mask.
	 */
	public void showDeleteResult(int resultType, String message)
	{
		switch (resultType)
		{
			case 1:
				if ("".equals(message))
				{
					resultLabel.setText(Messages.bundle.getMessage("FILES_DELETED_FAILED_CHECK_LOG"));
				}
				else
				{
					resultLabel.setText(message);
				}
				break;

			case 3:
				if ("".equals(resultMessage))
				{
					resultLabel.setText(Messages.bundle.getMessage("FILES_DELETED_SUCCESSFULLY"));
				}
				else
				{
					resultType = 1; // change result
																										// type
					resultLabel.setText(resultMessage);
				}
				break;
		}

		setPanelsEnabled(false);

		resultLabel.setIconType(resultType);
		runningPanel.stop();
	}

	/**
	 * Synchronized because progress events arrive from delete threads while other threads may also
	 * write.
	 */
	protected synchronized void updateProgress(String progressStr)
	{
		runningPanel.setProgressText(progressStr);
	}

	/**
	 * Shows an enabled Delete button and hides the result label.
	 */
	public void showDeleteControls()
	{
		jDeleteControlPanel.setVisible(true);
		deleteButton.setEnabled(true);
		deleteButton.setVisible(true);
		resultLabel.setVisible(false);
		resultLabel.setIconType(2);
	}

	/**
	 * Validation and rebuilding run on a new thread, so the event handler returns at once.
	 */
	private void onBackupSetSelected(final ItemEvent evt)
	{
		if (evt.getStateChange() != ItemEvent.SELECTED) 
		{
			return;
		}

		new Thread()
		{
			public void run()
			{
				updateDestinations();
			}
		}.start();
	}

	/**
	 * A set that fails validation resets the combo to "ALL", which triggers a second run with no
	 * set. Otherwise it releases the old handler, drops the restorer and builds names as "name
	 * (label)", e.g. "D1 (X)", or just "D1" when the label is null or empty.
	 */
	final void updateDestinations()
	{
		BackupSet backupSet = ( ! isAllBackupSetsSelected()) ? getSelectedBackupSet() : null;
		if (backupSet != null)
		{
			if ( ! validateBackupSet(backupSet))
			{
				backupSetComboBox.setSelectedIndex(0);
				return;
			}
		}

		showDeleteControls();

		try
		{
			jSelectModePanel.setVisible(false);
			jMainExplorerPanel.setVisible(false);

			if (restoreHandler != null)
			{
				restoreHandler.release(false);
				restoreHandler = null;
			}

			if (fileRestorerPanel != null)
			{
				jMainExplorerPanel.remove(fileRestorerPanel);
				fileRestorerPanel = null;
			}

			// Update UI here.
			// Initialize number of destinations.
			jSelectDestPanel.setVisible(backupSet != null);
			// With "ALL" selected the destination step stays hidden and no new handler is made.
			if (backupSet == null)
			{
				return;
			}

			restoreHandler = new RestoreOption(backupSet, "delete"); // 1-arg RestoreOption(BackupSet) = RestoreOption(bset, "delete") (008 twin of this panel)
			destinations = backupSet.getDestinationSettings().getDestinationList();
			String destNames[] = new String[1 + destinations.size()];
			destNames[0] = Messages.bundle.getMessage("ALL");
			for (int i = 0; i < destinations.size(); i++)
			{
				AbstractDestination dest = destinations.get(i);
				String destName = dest.getName();
				String destLabel = DestinationType.getLabel(dest);
				destNames[i + 1] = destName + ((destLabel != null && ! "".equals(destLabel)) ? " (" + destLabel + ")" : "");
			}
			destinationComboBox.setModel(new DefaultComboBoxModel(destNames));
			destinationComboBox.setSelectedIndex(0);

		}
		catch (Throwable e)
		{
			JUtilitiesSectionPanel.showSection(parentPanel, 0, e.getMessage(), true);
		}
	}

	/**
	 * restoreHandler becomes null even when release throws.
	 */
	public void closeRestorer()
	{
		try
		{
			if (restoreHandler != null)
			{
				restoreHandler.release(false);
			}
		}
		finally
		{
			restoreHandler = null;
		}
	}

	/**
	 * Rebuilding the mode step runs on a new thread, as validation may show messages.
	 */
	private void onDestinationSelected(final ItemEvent evt)
	{
		if (evt.getStateChange() != ItemEvent.SELECTED) 
		{
			return;
		}

		new Thread()
		{
			public void run()
			{
				updateDeleteModes();
			}
		}.start();
	}

	/**
	 * Releases the handler's resources but keeps the handler itself, since its backup set and
	 * setDestination are used below; the restorer panel is discarded so selectDeleteMode builds a
	 * fresh one.
	 */
	final void updateDeleteModes()
	{
		showDeleteControls();

		try
		{
			jMainExplorerPanel.setVisible(false);

			if (restoreHandler != null)
			{
				restoreHandler.release(false);
			}

			if (fileRestorerPanel != null)
			{
				jMainExplorerPanel.remove(fileRestorerPanel);
				fileRestorerPanel = null;
			}

			// Update UI here.
			AbstractDestination dest = (restoreHandler != null && ! isAllDestinationsSelected()) ? getSelectedDestination() : null;
			// A destination that fails validation, or "ALL", resets the combo to index 0 and
			// leaves the mode step hidden.
			if ( ! validateDestination(dest, restoreHandler.getBackupSet()))
			{
				destinationComboBox.setSelectedIndex(0);
				dest = null;
			}

			jSelectModePanel.setVisible(dest != null);
			if (dest == null)
			{
				return;
			}

			restoreHandler.setDestination(dest.getID()); // setDestinationId = RestoreOption.setDestination (it takes the destination id)

			// Each new destination starts in the delete-all mode.
			int deleteAllModeIndex = FilterOption.indexOf(deleteModeItems, "DELETE_ALL_FILES");
			if (deleteAllModeIndex != -1)
			{
				deleteModeComboBox.setSelectedIndex(deleteAllModeIndex);
			}
		}
		catch (Throwable e)
		{
			JUtilitiesSectionPanel.showSection(parentPanel, 0, e.getMessage());
		}

	}

	/**
	 * DELETE_ALL_FILES switches back to the mode selector at once; other modes build the explorer
	 * through startSelectionAsync.
	 */
	private void onDeleteModeSelected(final ItemEvent evt)
	{
		if (evt.getStateChange() != ItemEvent.SELECTED) 
		{
			return;
		}

		Object item = evt.getItem();
		if (!(item instanceof FilterOption))
		{
			return;
		}

		final String deleteMode = ((FilterOption) item).getKey();
		if ("DELETE_ALL_FILES".equals(deleteMode))
		{
			jSelectModePanel.setVisible(true);
			jMainExplorerPanel.setVisible(false);
			return;
		}

		// change to delete mode further selection
		startSelectionAsync(deleteMode);

	}
}
