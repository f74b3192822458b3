/*
 * Builds a Swing panel where the user picks a backup set (or all of them), then a destination (or
 * all of them), then for one destination either deletes everything there or picks files in an
 * embedded file browser, and then removes that backed-up data. Selection changes flow from three
 * combo box listeners through onBackupSetSelected, onDestinationSelected and onSelectDeleteMode,
 * which validate each choice and rebuild restoreOption and restorerPanel. Pressing the action
 * button runs optional mobile authentication, then confirmAndDelete, which picks one of four start
 * methods from the combination of "All" selections. Each start method registers eventListener on a
 * CloudEventSource and records pending destination IDs per backup set in
 * destinationIdsByBackupSet, which releaseDestination and closeSession later shrink under the
 * activeSessions lock. showDeleteResult reports the outcome and can turn the action button into a
 * log viewer link.
 */
package com.ixdaria.cloudbacko.ui.utilities;

import com.ixdaria.afc.BackupSetTypeOption;
import com.ixdaria.afc.cloud.CloudEventSource;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudFileAdapter;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.obs.ProgressInfo;
import com.ixdaria.afc.cloud.obs.ProgressInfo$Operation;
import com.ixdaria.afc.uicomponent.JIxdariaButton;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cloudbacko.BackupSetIpcProcess;
import com.ixdaria.cloudbacko.DestinationLabels;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.SystemLogger;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.RestoreSet;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.BackupSetAuthResult;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.UserProfileProvider;
import com.ixdaria.cloudbacko.ui.backupsets.JBackupSetsSectionPanel.JAuthenticationPopupPanel;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;
import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.cloudbacko.uicomponent.explorer.ExplorerListener;
import com.ixdaria.cloudbacko.uicomponent.explorer.JFileRestorer;
import com.ixdaria.cloudbacko.uicomponent.explorer.JFileRestorerMainPanel;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obc.ui.JMainPanel;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.core.profile.ProfileUtil;
import com.ixdaria.obx.core.profile.RestoreSettings;
import com.ixdaria.obx.core.restore.CloudRestoreListUtil;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.DestinationSettings;
import com.ixdaria.obx.cxp.cloud.MobileAuthenticationSettings;

import java.awt.Color;
import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class JDeleteBackupDataUtilityPanel extends JPanel implements HelpProvider, RestorePanel
{
	/**
	 * File browser in delete mode, built lazily by onSelectDeleteMode and set back to null
	 * whenever the backup set or destination changes. While it is null, confirmAndDelete treats
	 * the delete mode as DELETE_ALL_FILES.
	 */
	protected JFileRestorerMainPanel restorerPanel = null;

	protected MainController owner = null;

	/**
	 * Built for the single selected backup set with the "delete" tag. It stays null while "All"
	 * backup sets is selected, and it is released before being replaced.
	 */
	protected RestoreOption restoreOption = null;

	/**
	 * Copy of the restorable sets reloaded on every loadBackupSets call; null when project info is
	 * missing or the lookup throws.
	 */
	protected ArrayList restorableSets;

	/**
	 * Kept in the same order as backupSetCombo but shifted by one, because combo item 0 is "All";
	 * getSelectedBackupSet depends on this offset.
	 */
	protected List<BackupSet> backupSets;

	/**
	 * Destination list of the last selected backup set, in the same order as destinationCombo
	 * items 1 onward.
	 */
	protected List<AbstractDestination> destinations;

	protected Color sectionColor = UTILITIES_SECTION_COLOR;

	protected JRunningPanel runningPanel;

	/**
	 * Cleared before the immutable-destination dialog in onSelectDeleteMode and set through
	 * access$900. If it is true once the dialog returns, the mode is forced back to delete-all and
	 * the file browser is not built.
	 */
	boolean fallbackToAllFiles;

	/**
	 * Cleared at the start of each confirmAndDelete. If it is non-empty when a success result
	 * arrives, showDeleteResult shows this text with the failure icon instead.
	 */
	String statusMessage = "";

	/**
	 * The two delete modes, keyed by their value strings. DELETE_ALL_FILES removes everything for
	 * the chosen destination, and ALL_FILES opens the file browser. Indexes are always looked up
	 * by value through BackupSetTypeOption.indexOf, never hard-coded.
	 */
	protected BackupSetTypeOption[] deleteModes = new BackupSetTypeOption[] {
		new BackupSetTypeOption("DELETE_ALL_FILES", Messages.messages.getMessage("DELETE_ALL_BACKED_UP_DATA")),
		new BackupSetTypeOption("ALL_FILES", Messages.messages.getMessage("CHOOSE_FROM_ALL_FILES"))
	};

	/**
	 * Running processes keyed by backup set ID. The map also serves as the lock that guards
	 * destinationIdsByBackupSet in clearAllSessions, closeSession and releaseDestination.
	 */
	final Map<String, BackupSetIpcProcess> activeSessions = new HashMap<String, BackupSetIpcProcess>();

	/**
	 * Destination IDs still pending for each backup set in the current deletion. When
	 * releaseDestination empties a list, the session of that backup set is closed.
	 */
	private final Map<String, ArrayList<String>> destinationIdsByBackupSet = new HashMap<String, ArrayList<String>>();

	/**
	 * Replaced at the start of every deletion. For file-level deletion it is taken from the
	 * restore handler instead of being created, so it may be null there.
	 */
	protected CloudEventSource eventSource;

	/**
	 * Added to eventSource before any delete work starts, and removed again if starting the
	 * deletion throws.
	 */
	protected CloudFileAdapter eventListener = new JDeleteBackupDataUtilityPanelClosure(this);

	ExplorerListener explorerListener = new JDeleteBackupDataUtilityPanelClosure7(this);

	protected ProjectInfo projectInfo = AppContext.getProjectInfo();

	/**
	 * Null when no ProjectInfo is available at class load; openLogViewer then shows a notice
	 * instead of opening a viewer.
	 */
	private static final SystemLogger logger;

	static
	{
		ProjectInfo info = AppContext.getProjectInfo();
		logger = info != null ? info.getSystemLogger() : null;
	}

	/* Components - Start */
	private com.ixdaria.cloudbacko.uicomponent.JBulletLabel statusLabel;

	private com.ixdaria.afc.uicomponent.JIxdariaTextParagraph descriptionText;

	private javax.swing.JPanel jContentPanel;

	/**
	 * The button text also acts as state: onButtonClicked compares it with the localized DELETE
	 * and VIEW_LOG texts to decide what a press does.
	 */
	JIxdariaButton actionButton;

	JPanel jMainExplorerPanel;

	JPanel jSelectModePanel;

	JIxdariaComboBox modeCombo;

	private JIxdariaTextLabel modeLabel;

	private JPanel jSelectBackupSetPanel;

	private JIxdariaScrollablePanel scrollablePanel;

	private JPanel jDeleteBackupSetMainPanel;

	private JPanel jSelectSourcePanel;

	private JIxdariaTextLabel backupSetLabel;

	private JIxdariaComboBox backupSetCombo;

	private JPanel jSelectDestPanel;

	private JIxdariaTextLabel destinationLabel;

	private JIxdariaComboBox destinationCombo;

	private JPanel jDeleteControlPanel;

	private JPanel jDeleteBackupSetPanel;

	private JPanel jSubTitlePanel;

	private com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel subTitleLabel;

	private JIxdariaScrollPane scrollPane;

	/* Components - End */

	public JDeleteBackupDataUtilityPanel(MainController obj)
	{
		// Created before init because init ends in loadBackupSets, whose selection events lead to
		// validation calls that take runningPanel.
		runningPanel = new JRunningPanel(obj);

		owner = obj;

		init();
	}

	private void setFallbackToAllFiles(boolean b)
	{
		fallbackToAllFiles = b;
	}

	private void init()
	{
		// Layout, combo and text errors are printed and swallowed, so loadBackupSets still runs
		// after them.
		try
		{
			initComponents();

			populateModeCombo();

			updateTexts();
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}

		loadBackupSets();
	}

	private void populateModeCombo()
	{
		modeCombo.setModel(new DefaultComboBoxModel(deleteModes));
	}

	public void updateTexts()
	{
		subTitleLabel.setText(Messages.messages.getMessage("UTILITIES_TAB_DELETE_BACKED_UP_DATA"));
		descriptionText.setText(Messages.messages.getMessage("DELETE_BACKED_UP_DATA_MSG"));
		backupSetLabel.setText(Messages.messages.getMessage("SELECT_A_BACKUP_SET"));
		destinationLabel.setText(Messages.messages.getMessage("SELECT_A_DESTINATION"));
		modeLabel.setText(Messages.messages.getMessage("SELECT_WHAT_TO_DELETE"));
		actionButton.setButtonText(Messages.messages.getMessage("DELETE"));
	}

	public void loadBackupSets()
	{
		resetPanel();

		this.restorableSets = loadRestorableSets();
		this.backupSets = BSetHandler.currentBackupSets();

		// With no backup sets a notice is shown, and both the backup set combo and the delete
		// button stay disabled.
		if (backupSets == null || backupSets.size() <= 0)
		{
			JUtilitiesSectionPanel.showNotice(owner, 2, Messages.messages.getMessage("NOT_PERFORMED_ANY_BACKUP_OR_CREATED_ANY_BACKUP_SET_MSG"));
			backupSetCombo.setEnabled(false);
			actionButton.setEnabled(false);
			return;
		}

		// Slot 0 is "All" and slot i holds backupSets.get(i - 1); for sets A and B the items are
		// ["All", "A", "B"].
		String[] itemList = new String[backupSets.size() + 1];
		itemList[0] = Messages.messages.getMessage("ALL");
		int idx = 1;
		for (BackupSet bs : backupSets)
		{
			itemList[idx++] = bs.getName();
		}

		backupSetCombo.setModel(new DefaultComboBoxModel(itemList));
		// The new model already selects item 0, so index 0 alone would fire no change. Going
		// through -1 first forces a SELECTED event, and onBackupSetChanged then rebuilds the rest
		// of the panel.
		backupSetCombo.setSelectedIndex(-1);
		backupSetCombo.setSelectedIndex(0);
	}

	public void resetPanel()
	{
		backupSetCombo.setEnabled(true);
		// The destination, mode and browser panels are hidden here and reappear only as later
		// selections pass validation.
		jSelectDestPanel.setVisible(false);
		jSelectModePanel.setVisible(false);
		jMainExplorerPanel.setVisible(false);

		showDeleteControls();
		actionButton.setEnabled(true);
	}

	protected void updateDeleteButton()
	{
		showDeleteControls();
	}

	protected void onSelectDeleteModeAsync(String selectedOption)
	{
		new JDeleteBackupDataUtilityPanelClosure8(this, selectedOption).start();
	}

	protected void onSelectDeleteMode(String selectedOption)
	{
		// An option value that is not among deleteModes is ignored.
		int selectedDeleteModeIndex = BackupSetTypeOption.indexOf(deleteModes, selectedOption);
		if (selectedDeleteModeIndex == -1)
		{
			return;
		}

		showDeleteControls();
		// Delete-all needs no browser, so the combo is only brought in line with the option.
		if ("DELETE_ALL_FILES".equals(selectedOption))
		{
			modeCombo.setSelectedIndex(selectedDeleteModeIndex);
			return;
		}
		setFallbackToAllFiles(false);

		try
		{
			BackupSet tempBSet = restoreOption.getBackupSet();
			AbstractDestination dest = getSelectedDestination();
			// Only for a non-system immutable destination whose cloud type parses, is not OBS and
			// supports immutability. A dialog built from the backup set and destination is
			// displayed, and fallbackToAllFiles is read right after it returns.
			if (!dest.isSystemDestination() && dest.isImmutable())
			{
				IConstant$Cloud cloudType = IConstant$Cloud.parse(dest.getType());
				if (cloudType != null && cloudType != IConstant$Cloud.OBS && cloudType.isImmutabilitySupported())
				{
					new JDeleteBackupDataUtilityPanelClosure4(this, owner, sectionColor, runningPanel, tempBSet, dest).display(true);

					if (fallbackToAllFiles)
					{
						int allFilesIdx = BackupSetTypeOption.indexOf(deleteModes, "DELETE_ALL_FILES");
						modeCombo.setSelectedIndex(allFilesIdx);
						actionButton.setEnabled(true);
						return;
					}
				}
			}

			// Built once per destination choice; onBackupSetSelected and onDestinationSelected set
			// it to null, so a new selection always gets a new browser bound to the current
			// restoreOption.
			if (restorerPanel == null)
			{
				restorerPanel = new JFileRestorerMainPanel(owner, restoreOption, null);
				restorerPanel.setBorder(null);
				restorerPanel.addExplorerListener(explorerListener);
				restorerPanel.setSectionColor(sectionColor);
				restorerPanel.initPanel();
				restorerPanel.setOptions(deleteModes);
				restorerPanel.setDeleteMode(true);
				jMainExplorerPanel.add(restorerPanel, java.awt.BorderLayout.CENTER);
			}

			restorerPanel.selectOption(selectedOption);

			// Queues a follow-up task on the Swing event thread after the browser option is set.
			SwingUtilities.invokeLater(new JDeleteBackupDataUtilityPanelClosure9(this));
		}
		catch (Throwable t)
		{
			// Any failure puts the mode back to delete-all. A CloudException message is shown as
			// it is; any other error is wrapped in the DELETE_DATA_IDX_CORRUPTED text naming the
			// destination and the backup set.
			int allFilesIdx = BackupSetTypeOption.indexOf(deleteModes, "DELETE_ALL_FILES");
			if (allFilesIdx != -1)
			{
				modeCombo.setSelectedIndex(allFilesIdx);
			}

			String errMsg = t.getMessage();
			if (!(t instanceof CloudException))
			{
				errMsg = Messages.messages.getMessage("DELETE_DATA_IDX_CORRUPTED", getSelectedDestination().getName(), getSelectedBackupSet().getName(), t.getMessage());
			}

			JUtilitiesSectionPanel.showNotice(owner, 0, errMsg);
		}
	}

	@Override
	public String getHelpPage()
	{
		return "Utilities_DeleteData.html";
	}

	protected ArrayList loadRestorableSets()
	{
		try
		{
			// Without project info, or when the lookup throws, the result is null rather than an
			// empty list.
			Collection cSets = (projectInfo != null) ? CloudRestoreListUtil.getRestorableSets(projectInfo) : null;
			ArrayList deletableSetsList = cSets != null ? new ArrayList(cSets) : null;

			return deletableSetsList;
		}
		catch (Throwable e)
		{
			return null;
		}
	}

	protected void setPanelsEnabled(boolean b)
	{
		// The argument is inverted: passing true disables the three panels. prepareDeleteProgress
		// passes true and showDeleteResult passes false.
		jSelectSourcePanel.setEnabled(!b);
		jMainExplorerPanel.setEnabled(!b);
		jDeleteControlPanel.setEnabled(!b);
	}

	protected void setControlsEnabled(boolean b)
	{
		// Passing !b cancels the inversion in setPanelsEnabled, so the panels end up enabled
		// exactly when the combos and the button are.
		setPanelsEnabled(!b);
		backupSetCombo.setEnabled(b);
		destinationCombo.setEnabled(b);
		modeCombo.setEnabled(b);
		actionButton.setEnabled(b);
	}

	protected void refreshFileList(String fileSelectionPath)
	{
		// No-op until a file browser exists. Reload, prepare and setPath run in this order, and
		// any error becomes a notice.
		if (restorerPanel != null)
		{
			try
			{
				restorerPanel.reloadRestorer();
				restorerPanel.prepareRestore();
				restorerPanel.setPath(fileSelectionPath);
			}
			catch (Throwable t)
			{
				JUtilitiesSectionPanel.showNotice(owner, 0, t.getMessage());
			}
		}
	}

	protected boolean isAllBackupSets()
	{
		return backupSetCombo.getSelectedIndex() == 0;
	}

	protected BackupSet getSelectedBackupSet()
	{
		int index = backupSetCombo.getSelectedIndex();

		// Index -1 or 0 ("All") gives null. Otherwise the combo index is shifted down by one:
		// index 2 with sets [A, B] gives B.
		BackupSet backupSet = (index > 0 && backupSets != null && index <= backupSets.size()) ? backupSets.get(index - 1) : null;
		return backupSet;
	}

	protected boolean isAllDestinations()
	{
		return destinationCombo.getSelectedIndex() == 0;
	}

	protected AbstractDestination getSelectedDestination()
	{
		int index = destinationCombo.getSelectedIndex();
		// Returns null for "All" or no selection. The list is read from the selected backup set's
		// settings, so the result is null while "All" backup sets is selected.
		if (index <= 0)
		{
			return null;
		}

		BackupSet bs = getSelectedBackupSet();
		DestinationSettings dstSettings = bs != null ? bs.getDestinationSettings() : null;
		List<AbstractDestination> dstList = dstSettings != null ? dstSettings.getDestinationList() : null;
		return dstList != null && index <= dstList.size() ? dstList.get(index - 1) : null;
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	@SuppressWarnings("unchecked")
	// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
	private void initComponents()
	{
		scrollPane = new JIxdariaScrollPane();
		scrollablePanel = new JIxdariaScrollablePanel();
		jContentPanel = new javax.swing.JPanel();
		jDeleteBackupSetMainPanel = new javax.swing.JPanel();
		jDeleteBackupSetPanel = new javax.swing.JPanel();
		jSubTitlePanel = new javax.swing.JPanel();
		subTitleLabel = new com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel();
		descriptionText = new com.ixdaria.afc.uicomponent.JIxdariaTextParagraph();
		jSelectSourcePanel = new javax.swing.JPanel();
		jSelectBackupSetPanel = new javax.swing.JPanel();
		backupSetLabel = new JIxdariaTextLabel();
		backupSetCombo = new com.ixdaria.afc.uicomponent.JIxdariaComboBox();
		jSelectDestPanel = new javax.swing.JPanel();
		destinationLabel = new JIxdariaTextLabel();
		destinationCombo = new com.ixdaria.afc.uicomponent.JIxdariaComboBox();
		jSelectModePanel = new javax.swing.JPanel();
		modeLabel = new JIxdariaTextLabel();
		modeCombo = new JIxdariaComboBox();
		jMainExplorerPanel = new javax.swing.JPanel();
		jDeleteControlPanel = new javax.swing.JPanel();
		statusLabel = new com.ixdaria.cloudbacko.uicomponent.JBulletLabel();
		actionButton = new JDeleteBackupDataUtilityPanelClosure6(this);

		setOpaque(false);
		setLayout(new java.awt.BorderLayout());

		scrollPane.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		scrollablePanel.setLayout(new java.awt.BorderLayout());

		jContentPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 50, 0, 50));
		jContentPanel.setOpaque(false);
		jContentPanel.setLayout(new java.awt.BorderLayout());

		jDeleteBackupSetMainPanel.setOpaque(false);
		jDeleteBackupSetMainPanel.setLayout(new java.awt.BorderLayout());

		jDeleteBackupSetPanel.setOpaque(false);
		jDeleteBackupSetPanel.setLayout(new java.awt.BorderLayout());

		jSubTitlePanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
		jSubTitlePanel.setOpaque(false);
		jSubTitlePanel.setLayout(new java.awt.BorderLayout());

		subTitleLabel.setBorder(javax.swing.BorderFactory.createEmptyBorder(32, 0, 0, 0));
		subTitleLabel.setForeground(RestorePanel.UTILITIES_SECTION_COLOR);
		// Placeholder texts; updateTexts replaces them with localized messages right after
		// initComponents.
		subTitleLabel.setText("Delete Backed Up Data");
		jSubTitlePanel.add(subTitleLabel, java.awt.BorderLayout.NORTH);

		descriptionText.setBorder(javax.swing.BorderFactory.createEmptyBorder(14, 0, 0, 0));
		descriptionText.setText("Delete backed up data of a specific backup set from a specific destination. This action will physically delete the selected data regardless the defined retention policy. Therefore, make sure you know what you are deleting and NO undo will be available afterward.");
		jSubTitlePanel.add(descriptionText, java.awt.BorderLayout.CENTER);

		jDeleteBackupSetPanel.add(jSubTitlePanel, java.awt.BorderLayout.NORTH);

		jSelectSourcePanel.setOpaque(false);
		jSelectSourcePanel.setLayout(new java.awt.BorderLayout());

		jSelectBackupSetPanel.setOpaque(false);
		jSelectBackupSetPanel.setLayout(new java.awt.BorderLayout());

		backupSetLabel.setBorder(javax.swing.BorderFactory.createEmptyBorder(8, 0, 4, 0));
		backupSetLabel.setText("Select a backup set");
		jSelectBackupSetPanel.add(backupSetLabel, java.awt.BorderLayout.NORTH);

		backupSetCombo.addItemListener(new JDeleteBackupDataUtilityPanelClosure11(this));
		jSelectBackupSetPanel.add(backupSetCombo, java.awt.BorderLayout.CENTER);

		jSelectSourcePanel.add(jSelectBackupSetPanel, java.awt.BorderLayout.PAGE_START);

		jSelectDestPanel.setOpaque(false);
		jSelectDestPanel.setLayout(new java.awt.BorderLayout());

		destinationLabel.setBorder(javax.swing.BorderFactory.createEmptyBorder(9, 0, 4, 0));
		destinationLabel.setText("Select a destination");
		jSelectDestPanel.add(destinationLabel, java.awt.BorderLayout.NORTH);

		destinationCombo.addItemListener(new JDeleteBackupDataUtilityPanelClosure13(this));
		jSelectDestPanel.add(destinationCombo, java.awt.BorderLayout.CENTER);

		jSelectSourcePanel.add(jSelectDestPanel, java.awt.BorderLayout.CENTER);

		jSelectModePanel.setOpaque(false);
		jSelectModePanel.setLayout(new java.awt.GridBagLayout());

		modeLabel.setBorder(javax.swing.BorderFactory.createEmptyBorder(9, 0, 4, 0));
		modeLabel.setText("Select what to delete");
		java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jSelectModePanel.add(modeLabel, gridBagConstraints);

		modeCombo.addItemListener(new JDeleteBackupDataUtilityPanelClosure14(this));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		jSelectModePanel.add(modeCombo, gridBagConstraints);

		jSelectSourcePanel.add(jSelectModePanel, java.awt.BorderLayout.PAGE_END);

		jDeleteBackupSetPanel.add(jSelectSourcePanel, java.awt.BorderLayout.CENTER);

		jDeleteBackupSetMainPanel.add(jDeleteBackupSetPanel, java.awt.BorderLayout.NORTH);

		jMainExplorerPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(14, 0, 0, 0));
		jMainExplorerPanel.setOpaque(false);
		jMainExplorerPanel.setLayout(new java.awt.BorderLayout());
		jDeleteBackupSetMainPanel.add(jMainExplorerPanel, java.awt.BorderLayout.CENTER);

		jContentPanel.add(jDeleteBackupSetMainPanel, java.awt.BorderLayout.NORTH);

		jDeleteControlPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(15, 0, 15, 0));
		jDeleteControlPanel.setOpaque(false);
		jDeleteControlPanel.setLayout(new java.awt.BorderLayout());

		statusLabel.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 15, 0));
		// Placeholder status text; showDeleteControls hides the label until a deletion starts.
		statusLabel.setText("Files deleted successfully");
		jDeleteControlPanel.add(statusLabel, java.awt.BorderLayout.NORTH);

		actionButton.setButtonText("Delete");
		jDeleteControlPanel.add(actionButton, java.awt.BorderLayout.CENTER);

		jContentPanel.add(jDeleteControlPanel, java.awt.BorderLayout.CENTER);

		scrollablePanel.add(jContentPanel, java.awt.BorderLayout.CENTER);

		scrollPane.setViewportView(scrollablePanel);

		add(scrollPane, java.awt.BorderLayout.CENTER);
	}// </editor-fold>//GEN-END:initComponents

	public RestoreSettings getRestoreSettings()
	{
		// Valid only once restorerPanel exists; only startDeleteFiles calls it, after the browser
		// was built.
		return restorerPanel.getRestoreSettings();
	}

	private void startDeleteAll()
	{
		// The listener is registered before any work starts, so progress events from the delete
		// reach this panel. If setup fails, the listener is removed and the exception goes back to
		// the caller.
		eventSource = new CloudEventSource();
		eventSource.addListener(eventListener);
		try
		{
			prepareDeleteProgress();

			// The task ID is formatted from the current time and shared by the delete manager's
			// prepare call and the delete call.
			String deleteTaskId = DateUtil.formatTimestamp(System.currentTimeMillis());
			projectInfo.getDeleteManager().prepare(deleteTaskId, projectInfo.getLocale());

			// Records every destination of every backup set before deleting, so releaseDestination
			// can close each set's session once all its destinations are released.
			for (BackupSet bs : projectInfo.getUserProfile().getBackupSetList())
			{
				java.util.List<AbstractDestination> dstList = bs.getDestinationSettings().getDestinationList();
				ArrayList<String> dstIdList = new ArrayList<String>();
				for (AbstractDestination dst : dstList)
				{
					dstIdList.add(dst.getID());
				}
				destinationIdsByBackupSet.put(bs.getID(), dstIdList);
			}

			CloudRestoreListUtil.deleteAllBackupSets(projectInfo, deleteTaskId, eventSource);
		}
		catch (Exception e)
		{
			eventSource.removeListener(eventListener);
			throw e;
		}
	}

	private void startDeleteBackupSet()
	{
		eventSource = new CloudEventSource();
		eventSource.addListener(eventListener);
		try
		{
			prepareDeleteProgress();

			String deleteTaskId = DateUtil.formatTimestamp(System.currentTimeMillis());
			projectInfo.getDeleteManager().prepare(deleteTaskId, projectInfo.getLocale());

			// All destinations of the one selected backup set become pending.
			BackupSet bs = getSelectedBackupSet();
			java.util.List<AbstractDestination> dstList = bs.getDestinationSettings().getDestinationList();
			ArrayList<String> dstIdList = new ArrayList<String>();
			for (AbstractDestination dst : dstList)
			{
				dstIdList.add(dst.getID());
			}
			destinationIdsByBackupSet.put(bs.getID(), dstIdList);

			CloudRestoreListUtil.deleteBackupSet(projectInfo, getSelectedBackupSet(), deleteTaskId, eventSource);
		}
		catch (Exception e)
		{
			eventSource.removeListener(eventListener);
			throw e;
		}
	}

	protected CloudRestoreListUtil getRestoreListUtil()
	{
		// Null when no single backup set is selected or the restore set is missing;
		// startDeleteFiles rejects that case.
		RestoreSet rSet = restoreOption != null ? restoreOption.getRestoreSet() : null;
		return rSet != null ? rSet.getCloudRestoreListUtil() : null;
	}

	private void startDeleteDestination()
	{
		eventSource = new CloudEventSource();
		eventSource.addListener(eventListener);
		try
		{
			prepareDeleteProgress();

			String deleteTaskId = DateUtil.formatTimestamp(System.currentTimeMillis());
			projectInfo.getDeleteManager().prepare(deleteTaskId, projectInfo.getLocale());

			BackupSet bs = getSelectedBackupSet();
			AbstractDestination dst = getSelectedDestination();
			// Only the single selected destination becomes pending for this backup set.
			ArrayList<String> dstIdList = new ArrayList<String>();
			dstIdList.add(dst.getID());
			destinationIdsByBackupSet.put(bs.getID(), dstIdList);

			CloudRestoreListUtil.deleteDestination(projectInfo, getSelectedBackupSet(), dst.getID(), deleteTaskId, eventSource);
		}
		catch (Exception e)
		{
			eventSource.removeListener(eventListener);
			throw e;
		}
	}

	private void startDeleteFiles(String deleteMode) throws Exception
	{
		CloudRestoreListUtil ru = getRestoreListUtil();

		if (ru == null)
		{
			throw new RuntimeException("[JDeleteBackedUpDataUtilityPanel.startDeleteFiles] CloudRestoreListUtil cannot be null.");
		}

		// The event source comes from the restore handler and may be null, so the listener calls
		// below are guarded.
		eventSource = ru.getRestoreHandler().getCloudEvent();

		JFileRestorer tempRestorer = restorerPanel.getRestorer();
		// Each exception with an empty message stops the delete flow after the user has already
		// seen a notice.
		if (tempRestorer == null)
		{
			JUtilitiesSectionPanel.showNotice(owner, 0, Messages.messages.getMessage("FAIL_IN_SELECTION_SOURCE"));
			throw new Exception("");
		}

		if (tempRestorer.getSelection().getSelectedSrc() == null || tempRestorer.getSelection().getSelectedSrc().size() <= 0)
		{
			JUtilitiesSectionPanel.showNotice(owner, 2, Messages.messages.getMessage("NO_FILES_SELECTED_DELETE"));
			throw new Exception("");
		}

		// select delete type
		int selectedType = -1;
		// Only ALL_FILES maps to delete type 1. DELETE_ALL_FILES never gets here, because
		// confirmAndDelete sends it to startDeleteDestination.
		if ("ALL_FILES".equals(deleteMode))
		{
			selectedType = 1;
		}
		else
		{
			throw new RuntimeException("[JDeleteBackedUpDataUtility.startDeleteFiles] Delete file option unknown.");
		}

		// start delete files
		if (eventSource != null)
		{
			eventSource.addListener(eventListener);
		}
		try
		{
			prepareDeleteProgress();

			// Always passed to deleteFiles as false from this panel.
			boolean hasMetaDataError = false;

			String fileRestoreTaskId = DateUtil.formatTimestamp(System.currentTimeMillis());
			projectInfo.getDeleteManager().prepare(fileRestoreTaskId, projectInfo.getLocale());

			BackupSet bs = getSelectedBackupSet();
			AbstractDestination dst = getSelectedDestination();
			ArrayList<String> dstIdList = new ArrayList<String>();
			dstIdList.add(dst.getID());
			destinationIdsByBackupSet.put(bs.getID(), dstIdList);

			ru.deleteFiles(tempRestorer.getSelection(), fileRestoreTaskId, selectedType, getRestoreSettings(), Locale.getDefault(), hasMetaDataError);
		}
		catch (Exception e)
		{
			if (eventSource != null)
			{
				eventSource.removeListener(eventListener);
			}
			throw e;
		}
	}

	final void confirmAndDelete() throws Exception
	{
		statusMessage = "";
		String confirmMsg = null;
		// With no file browser the mode is delete-all, because the browser only exists after
		// ALL_FILES was chosen.
		String deleteMode = restorerPanel != null ? restorerPanel.getDeleteOption() : "DELETE_ALL_FILES";
		boolean isAllBackupSets = isAllBackupSets();
		boolean isAllDestinations = isAllDestinations();
		boolean isAllFiles = "DELETE_ALL_FILES".equals(deleteMode);

		if (isAllBackupSets)
		{
			boolean isAllDestsImmutable = true;
			int numImmutableDests = 0;

			// Backup sets without destinations are skipped. isAllDestsImmutable stays true only if
			// every remaining set has only immutable destinations: with A at 2 of 2 immutable and
			// B at 1 of 2, it becomes false and deletion goes on.
			for (BackupSet bs : projectInfo.getUserProfile().getBackupSetList())
			{
				List<AbstractDestination> dstList = bs.getDestinationSettings().getDestinationList();
				if (dstList.isEmpty())
				{
					continue;
				}

				int numImmutable = ProfileUtil.countImmutableDestinations(projectInfo, dstList);
				if (numImmutable != dstList.size())
				{
					isAllDestsImmutable = false;
				}
				numImmutableDests += numImmutable;
			}

			if (numImmutableDests > 0 && isAllDestsImmutable)
			{
				// The singular message is used when exactly one immutable destination was counted
				// across all sets.
				String subCaptionMsg = numImmutableDests == 1 ? CoreMessages.Messages.getMessage("DESTINATION_IS_IMMUTABLE") : CoreMessages.Messages.getMessage("ALL_DESTINATION_ARE_IMMUTABLE");
				String errMsg = CoreMessages.Messages.getMessage("DELETE_ALL_BSET_FILES_NOT_APPLICABLE", subCaptionMsg);
				JMainPanel.showColoredMessage(owner, sectionColor, 0, errMsg, true);
				actionButton.setEnabled(false);
				throw new Exception("");
			}

			confirmMsg = Messages.messages.getMessage("CONFIRM_DELETE_ALL_BSET_FILES_QUESTION");
		}
		else if (isAllDestinations)
		{
			BackupSet bs = getSelectedBackupSet();

			List<AbstractDestination> dstList = bs.getDestinationSettings().getDestinationList();
			// Aborts only when the set has destinations and every one of them is immutable.
			if (!dstList.isEmpty() && ProfileUtil.countImmutableDestinations(projectInfo, dstList) == dstList.size())
			{
				String subCaptionMsg = dstList.size() == 1 ? CoreMessages.Messages.getMessage("DESTINATION_IS_IMMUTABLE") : CoreMessages.Messages.getMessage("ALL_DESTINATION_ARE_IMMUTABLE");
				String errMsg = com.ixdaria.obx.core.CoreMessages.Messages.getMessage("DELETE_ALL_DEST_FILES_OF_A_BSET_NOT_APPLICABLE", bs.getName(), subCaptionMsg);
				JMainPanel.showColoredMessage(owner, sectionColor, 0, errMsg, true);
				actionButton.setEnabled(false);
				throw new Exception("");
			}

			confirmMsg = Messages.messages.getMessage("CONFIRM_DELETE_ALL_DEST_FILES_OF_A_BSET_QUESTION", getSelectedBackupSet().getName());
		}
		else
		{
			try
			{
				// validateMutable throws for an immutable destination, which lands in the catch
				// below. A confirmation is asked only for delete-all; file mode gets no
				// confirmation here.
				ProfileUtil.validateMutable(projectInfo, getSelectedDestination());

				if (isAllFiles)
				{
					confirmMsg = Messages.messages.getMessage("CONFIRM_DELETE_ALL_FILES_OF_A_DEST_QUESTION", backupSetCombo.getSelectedItem().toString(), destinationCombo.getSelectedItem().toString());
				}
			}
			catch (Throwable e)
			{
				// Show error if the selected destination is immutable
				String errMsg = com.ixdaria.obx.core.CoreMessages.Messages.getMessage("DELETE_ALL_DEST_FILES_OF_A_BSET_NOT_APPLICABLE", getSelectedBackupSet().getName(), CoreMessages.Messages.getMessage("DESTINATION_IS_IMMUTABLE") + ". " + e.getMessage());
				JMainPanel.showColoredMessage(owner, sectionColor, 0, errMsg, true);
				actionButton.setEnabled(false);
				throw new Exception("");
			}
		}

		// Dialog type 3 is shown, and any answer but yes stops the run with an empty-message
		// exception.
		if (confirmMsg != null && !"".equals(confirmMsg))
		{
			final JBasicConfirmPanel alert = new JBasicConfirmPanel(owner);
			alert.setSectionColor(UTILITIES_SECTION_COLOR);
			alert.showMessage(3, confirmMsg, true);
			if (!alert.isYes())
			{
				throw new Exception("");
			}
		}

		// Dispatch order matters: all sets first, then all destinations of one set, then
		// everything at one destination, and file selection last.
		if (isAllBackupSets)
		{
			startDeleteAll();
			return;
		}

		if (isAllDestinations)
		{
			startDeleteBackupSet();
			return;
		}

		if (isAllFiles)
		{
			startDeleteDestination();
			return;
		}

		startDeleteFiles(deleteMode);
	}

	protected boolean validateBackupSet(BackupSet bset)
	{
		if (bset == null)
		{
			return false;
		}

		try
		{
			// Checks that the set can run a DELETE operation, that its module type is allowed, and
			// that its encryption key is valid. A thrown error is shown as a message, while a
			// failed key check returns false without a message here.
			bset.validateBackupSetRunnable(ProgressInfo$Operation.DELETE);
			ProjectInfo.validateModuleType(bset.getType());

			String bsetID = bset.getID();

			BackupSetAuthResult eResult = BSetHandler.validateEncryptionKeyById(owner, sectionColor, runningPanel, bsetID);
			if (!eResult.isSuccess())
			{
				return false;
			}
		}
		catch (Throwable t)
		{
			JUtilitiesSectionPanel.showMessage(owner, 0, t.getMessage(), true);
			return false;
		}

		return true;
	}

	protected boolean validateBackupSets(Collection<BackupSet> bsetCol) throws Exception
	{
		if (bsetCol == null || bsetCol.isEmpty())
		{
			return false;
		}

		// Unlike validateBackupSet, errors thrown by the checks reach the caller. The loop stops
		// at the first failed key check.
		boolean isEncKeyRefreshed = false;
		for (BackupSet bset : bsetCol)
		{
			bset.validateBackupSetRunnable(ProgressInfo$Operation.DELETE);
			ProjectInfo.validateModuleType(bset.getType());

			String bsetID = bset.getID();

			BackupSetAuthResult eResult = BSetHandler.validateEncryptionKeyByIdWithRefresh(owner, sectionColor, runningPanel, bsetID, false);
			if (!eResult.isSuccess())
			{
				return false;
			}
			if (eResult.isRefreshed())
			{
				isEncKeyRefreshed = true;
			}
		}
		// The user profile is reloaded once, after all sets, if any key was refreshed. A failed
		// reload is shown but still returns true.
		if (isEncKeyRefreshed)
		{
			try
			{
				UserProfileProvider.loadUserProfile(runningPanel);
			}
			catch (Throwable t)
			{
				JMainPanel.showColoredMessage(owner, sectionColor, 0, t.getMessage(), true);
			}
		}
		return true;
	}

	protected boolean validateDestination(AbstractDestination destination, BackupSet bset, boolean ingnoreMobileAuth)
	{
		if (destination == null || bset == null)
		{
			return false;
		}

		try
		{
			// Unless ignoreMobileAuth is set, any immutable destination is rejected with the
			// notice that points to the profile authentication settings. onDestinationSelected
			// always passes true.
			if (!ingnoreMobileAuth && destination.isImmutable())
			{
				String lackingMobileAuth = CoreMessages.Messages.getMessage("MOBILE_AUTH_NOT_SETUP", Messages.messages.getMessage("PROFILE") + " > " + Messages.messages.getMessage("SETTINGS_TAB_AUTHENTICATION"));

				JMainPanel.showColoredMessage(owner, sectionColor, 0, lackingMobileAuth, true);
				return false;
			}
			bset.validateDestination(destination, true);
		}
		catch (Throwable t)
		{
			JMainPanel.showColoredMessage(owner, sectionColor, 0, t.getMessage(), true);
			return false;
		}

		return true;
	}

	protected boolean validateDestinations(Collection<AbstractDestination> dstCol, BackupSet bset, boolean ingnoreMobileAuth)
	{
		if (dstCol == null || dstCol.isEmpty() || bset == null)
		{
			return false;
		}

		// Stops at the first destination that fails, which has already shown its message.
		for (AbstractDestination dst : dstCol)
		{
			if (!validateDestination(dst, bset, ingnoreMobileAuth))
			{
				return false;
			}
		}

		return true;
	}

	private void authenticateAndDelete()
	{
		UserProfile userProfile = UserProfileProvider.getUserProfile();
		MobileAuthenticationSettings mobileDevice = userProfile != null ? userProfile.getMobileAuthenticationSettings() : null;
		// With no profile, disabled mobile authentication or no registered devices, deletion
		// starts at once without mobile authorization.
		if (mobileDevice == null || !mobileDevice.isEnable() || mobileDevice.getDeviceList().isEmpty())
		{
			runDeleteAsync(false);
			return;
		}

		// Otherwise an authentication popup built with the mobile settings is opened and then its
		// UI is built.
		JAuthenticationPopupPanel aPopUp = new JDeleteBackupDataUtilityPanelClosure10(this, owner, sectionColor, runningPanel, mobileDevice);
		aPopUp.open();
		aPopUp.buildUi();
	}

	private void runDeleteAsync(final boolean isMobileAuthorised)
	{
		// The button is disabled before the helper starts, so a second press cannot start another
		// run.
		actionButton.setEnabled(false);
		new JDeleteBackupDataUtilityPanelClosure2(this, isMobileAuthorised).start();
	}

	private void openLogViewer()
	{
		if (logger == null)
		{
			JUtilitiesSectionPanel.showNotice(owner, 0, Messages.messages.getMessage("CANNOT_RETRIEVE_LOGGER_MSG"));
			return;
		}

		// Opens a log viewer for the "delete" category with the shared logger.
		new JDeleteBackupDataUtilityPanelClosure12(this, owner, sectionColor, logger, "delete").open();
	}

	final void clearAllSessions()
	{
		synchronized (activeSessions)
		{
			destinationIdsByBackupSet.clear();
			// Keys are copied first because closeSession removes entries from activeSessions while
			// the loop runs. Java monitors are reentrant, so the nested lock in closeSession does
			// not block.
			ArrayList<String> list = new ArrayList<String>();
			list.addAll(activeSessions.keySet());

			for (String bSetID : list)
			{
				closeSession(bSetID);
			}
		}
	}

	private void closeSession(String bSetID)
	{
		if (bSetID == null)
		{
			return;
		}

		// Stops the process if there is one, then drops both the process and the pending
		// destination list of that backup set.
		synchronized (activeSessions)
		{
			destinationIdsByBackupSet.remove(bSetID);
			BackupSetIpcProcess proc = activeSessions.get(bSetID);
			if (proc != null)
			{
				proc.stopProcess();
			}
			activeSessions.remove(bSetID);
		}
	}

	final void releaseDestination(String destID)
	{
		if (destID == null)
		{
			return;
		}

		synchronized (activeSessions)
		{
			// Keys are copied because closeSession may remove entries. Only the first backup set
			// whose list holds destID is changed: with {A: [d1, d2]}, releasing d1 leaves [d2],
			// and then releasing d2 empties the list and closes A's session.
			ArrayList<String> bsetIds = new ArrayList<String>();
			bsetIds.addAll(destinationIdsByBackupSet.keySet());

			for (String bsId : bsetIds)
			{
				ArrayList<String> dstList = destinationIdsByBackupSet.get(bsId);
				if (!dstList.contains(destID))
				{
					continue;
				}

				dstList.remove(destID);
				if (dstList.size() <= 0)
				{
					closeSession(bsId);
				}
				break;
			}
		}
	}

	public void prepareDeleteProgress()
	{
		// Shows the running mask, shows an in-progress status, hides the button and disables the
		// selection panels until showDeleteResult undoes this.
		runningPanel.showWithDefaultMessage();
		statusLabel.setText(Messages.messages.getMessage("DELETING_FILES"));
		statusLabel.setIconType(2);
		actionButton.setVisible(false);
		statusLabel.setVisible(true);
		setPanelsEnabled(true);
	}

	public void showDeleteResult(int msgType, String msg, boolean withViewLogButton)
	{
		switch (msgType)
		{
			// Type 1 is a failure, and an empty message falls back to the check-the-log text.
			case 1:
				if ("".equals(msg))
				{
					statusLabel.setText(Messages.messages.getMessage("FILES_DELETED_FAILED_CHECK_LOG"));
				}
				else
				{
					statusLabel.setText(msg);
				}
				break;
			case 3:
				// Type 3 is success, but a pending statusMessage turns it into a type 1 result
				// showing that message. Other types keep the current label text.
				if ("".equals(statusMessage))
				{
					statusLabel.setText(Messages.messages.getMessage("FILES_DELETED_SUCCESSFULLY"));
				}
				else
				{
					msgType = 1;
					statusLabel.setText(statusMessage);
				}
				break;
			default:
				break;
		}

		// The button text becomes VIEW_LOG, so the next press opens the log viewer instead of
		// deleting.
		if (withViewLogButton)
		{
			actionButton.setVisible(true);
			actionButton.setButtonText(Messages.messages.getMessage("VIEW_LOG"));
		}
		else
		{
			actionButton.setVisible(false);
		}

		setPanelsEnabled(false);
		statusLabel.setIconType(msgType);
		runningPanel.hideMask();
	}

	/**
	 * Synchronized on the panel so that progress updates from different callers set the mask
	 * message one at a time.
	 */
	protected synchronized void updateProgress(String progressMsg)
	{
		runningPanel.setMessage(progressMsg);
	}

	public void showDeleteControls()
	{
		// Restores the idle state: Delete button visible, status label hidden, and its icon set
		// back to type 2.
		jDeleteControlPanel.setVisible(true);

		actionButton.setButtonText(Messages.messages.getMessage("DELETE"));
		actionButton.setVisible(true);
		statusLabel.setVisible(false);
		statusLabel.setIconType(2);
	}

	public void onButtonClicked()
	{
		// The button's mode is read back from its localized text, which prepareDeleteProgress,
		// showDeleteResult and showDeleteControls set.
		if (Messages.messages.getMessage("DELETE").equals(actionButton.getButtonText()))
		{
			authenticateAndDelete();
		}
		else if (Messages.messages.getMessage("VIEW_LOG").equals(actionButton.getButtonText()))
		{
			openLogViewer();
		}
	}

	private void onBackupSetChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_onBackupSetChanged
		// Only SELECTED events are handled; the deselect event that comes with every change is
		// ignored. The work is handed to a helper that is started with this panel.
		if (evt.getStateChange() != java.awt.event.ItemEvent.SELECTED)
		{
			return;
		}
		
		new JDeleteBackupDataUtilityPanelClosure3(this).start();
	}//GEN-LAST:event_onBackupSetChanged

	final void onBackupSetSelected()
	{
		BackupSet bset = isAllBackupSets() ? null : getSelectedBackupSet();

		// A set that fails validation sends the combo back to "All", which fires a new selection
		// with no set chosen.
		if (bset != null && !validateBackupSet(bset))
		{
			backupSetCombo.setSelectedIndex(0);
			return;
		}

		showDeleteControls();
		try
		{
			jSelectModePanel.setVisible(false);
			jMainExplorerPanel.setVisible(false);

			// The previous restore option is released and the old browser removed before anything
			// new is built, so no browser stays bound to a released option.
			if (restoreOption != null)
			{
				restoreOption.release(false);
				restoreOption = null;
			}

			if (restorerPanel != null)
			{
				jMainExplorerPanel.remove(restorerPanel);
				restorerPanel = null;
			}

			// With "All" backup sets the destination panel is hidden and nothing more is built.
			jSelectDestPanel.setVisible(bset != null);
			if (bset == null)
			{
				return;
			}

			restoreOption = new RestoreOption(bset, "delete");

			// Get Destinations info
			destinations = bset.getDestinationSettings().getDestinationList();
			String[] destItemList = new String[destinations.size() + 1];
			destItemList[0] = Messages.messages.getMessage("ALL");

			// Populate destination combo based on destinations info
			for (int i = 0; i < destinations.size(); i++)
			{
				AbstractDestination dst = destinations.get(i);
				String dstName = dst.getName();
				String dstGroup = DestinationLabels.getGroupLabel(dst);
				// Each label is the name plus a group suffix when the group is non-empty, for
				// example "Store1 (Group1)".
				destItemList[i + 1] = dstName + ((dstGroup == null || "".equals(dstGroup)) ? "" : " (" + dstGroup + ")");
			}
			destinationCombo.setModel(new DefaultComboBoxModel(destItemList));
			destinationCombo.setSelectedIndex(0);
		}
		catch (Throwable t)
		{
			JUtilitiesSectionPanel.showMessage(owner, 0, t.getMessage(), true);
		}
	}

	public void releaseRestoreOption()
	{
		// The finally block sets the field to null even if release throws.
		try
		{
			if (restoreOption != null)
			{
				restoreOption.release(false);
			}
		}
		finally
		{
			restoreOption = null;
		}
	}

	private void onDestinationChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_onDestinationChanged
		// Only SELECTED events are handled, and the work is passed to a helper that is started
		// with this panel.
		if (evt.getStateChange() != java.awt.event.ItemEvent.SELECTED)
		{
			return;
		}
		
		new JDeleteBackupDataUtilityPanelClosure5(this).start();
	}//GEN-LAST:event_onDestinationChanged

	final void onDestinationSelected()
	{
		showDeleteControls();
		try
		{
			jMainExplorerPanel.setVisible(false);

			if (restoreOption != null)
			{
				restoreOption.release(false);
			}

			if (restorerPanel != null)
			{
				jMainExplorerPanel.remove(restorerPanel);
				restorerPanel = null;
			}

			// With no restore option or with "All" chosen, dst is null. validateDestination then
			// returns false, so the combo is set to index 0 again and the method returns after
			// hiding the mode panel.
			AbstractDestination dst = restoreOption == null || isAllDestinations() ? null : getSelectedDestination();
			if (!validateDestination(dst, restoreOption != null ? restoreOption.getBackupSet() : null, true))
			{
				destinationCombo.setSelectedIndex(0);
				dst = null;
			}

			// The mode panel is offered only for a single valid destination whose restore option
			// supports file selection.
			boolean isVisible = dst != null && restoreOption.supportsFileSelection();
			jSelectModePanel.setVisible(isVisible);
			if (dst == null)
			{
				return;
			}

			restoreOption.setDestinationId(dst.getID());
			// Every new destination starts in delete-all mode.
			int selectedDeleteModeIndex = BackupSetTypeOption.indexOf(deleteModes, "DELETE_ALL_FILES");
			if (selectedDeleteModeIndex != -1)
			{
				modeCombo.setSelectedIndex(selectedDeleteModeIndex);
			}
			// The mode handler shows the mode panel on that reset; keep the visibility decided above.
			jSelectModePanel.setVisible(isVisible);
		}
		catch (Throwable t)
		{
			JUtilitiesSectionPanel.showMessage(owner, 0, t.getMessage(), true);
		}
	}

	private void onModeChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_onModeChanged
		if (evt.getStateChange() != java.awt.event.ItemEvent.SELECTED)
		{
			return;
		}

		Object selectedObj = evt.getItem();
		if (!(selectedObj instanceof BackupSetTypeOption))
		{
			return;
		}

		String selectedMode = ((BackupSetTypeOption) selectedObj).getValue();
		// Delete-all is handled right here on the event thread: the mode panel stays visible and
		// the browser is hidden. Any other mode goes through onSelectDeleteModeAsync.
		if ("DELETE_ALL_FILES".equals(selectedMode))
		{
			jSelectModePanel.setVisible(true);
			jMainExplorerPanel.setVisible(false);
			return;
		}

		onSelectDeleteModeAsync(selectedMode);
	}//GEN-LAST:event_onModeChanged

	/**
	 * Static entry points that forward to private members of the given panel: this one to
	 * setFallbackToAllFiles, and the ones below to the three combo handlers and to runDeleteAsync.
	 */
	static void access$900(JDeleteBackupDataUtilityPanel panel, boolean b)
	{
		panel.setFallbackToAllFiles(b);
	}

	static void access$1000(JDeleteBackupDataUtilityPanel panel, ItemEvent evt)
	{
		panel.onBackupSetChanged(evt);
	}

	static void access$1300(JDeleteBackupDataUtilityPanel panel, ItemEvent evt)
	{
		panel.onDestinationChanged(evt);
	}

	static void access$1400(JDeleteBackupDataUtilityPanel panel, ItemEvent evt)
	{
		panel.onModeChanged(evt);
	}

	static void access$1600(JDeleteBackupDataUtilityPanel panel, boolean b)
	{
		panel.runDeleteAsync(b);
	}
}
