/*
 * Lets the user pick a backup set, and for a single set one of its destinations, then run a space
 * free-up job on that selection. refresh() rebuilds both combo box models from the user profile,
 * with an "All" entry first in each. Each combo box has an item listener that starts a background
 * thread; the thread locks the controls, checks the new selection, and puts the combo back on
 * "All" if the check fails. The start button acts on its current label: Start goes through
 * optional mobile authentication into startFreeUp, Stop cancels the task, and View Log opens a log
 * popup. The helper classes reach this panel through its package-visible fields, such as task,
 * statusLabel, startButton and destinationComboBox, and through its final package methods.
 */
package com.ixdaria.cloudbacko.ui.utilities;

import com.ixdaria.afc.cloud.obs.ProgressInfo$Operation;
import com.ixdaria.afc.BackupSetTypeOption;
import com.ixdaria.afc.uicomponent.JIxdariaButton;
import com.ixdaria.afc.uicomponent.JIxdariaCheckBox;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cbs.LogManager2;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.BackupSetAuthResult;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.UserProfileProvider;
import com.ixdaria.cloudbacko.ui.backupsets.JBackupSetsSectionPanel$JAuthenticationPopupPanel;
import com.ixdaria.cloudbacko.uicomponent.JBulletLabel;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obc.ui.JMainPanel;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.MobileAuthenticationSettings;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;

public class JSpaceFreeingUpUtilityPanel extends JPanel implements HelpProvider, RestorePanel
{
	/**
	 * Read once in the constructor; loadBackupSets and checkDestinationsOfSelectedSet use it
	 * without a null check, but checkBackupSetRunnable and showMobileAuthentication do check for
	 * null.
	 */
	UserProfile userProfile = null;
	/**
	 * stopProcess calls cancel() on this, so it must be assigned before Stop can be pressed.
	 */
	SpaceFreeingUpTask task = null;
	/**
	 * Index 0 always holds the "All" entry, followed by one entry per backup set in profile order;
	 * the array is rebuilt on every loadBackupSets call.
	 */
	private BackupSetTypeOption[] backupSetItems = null;
	/**
	 * Same layout as backupSetItems, but for the selected set's destinations; it is left unchanged
	 * while "All" is the selected backup set.
	 */
	private BackupSetTypeOption[] destinationItems = null;

	MainController parent = null;

	// other variables
	Color sectionColor = JSpaceFreeingUpUtilityPanel.UTILITIES_SECTION_COLOR;
	/**
	 * Shared with encryption-key validation, profile refresh and the popups opened from this
	 * panel.
	 */
	JRunningPanel runningPanel = null;

	/**
	 * Only stored and returned here.
	 */
	private boolean busy = false;
	/**
	 * Package-visible; the free-up thread's destination popups raise it through setSuppressEvents
	 * when they are cancelled.
	 */
	boolean suppressEvents = false;

	/**
	 * Null when AppContext has no ProjectInfo; viewLog checks for this before opening the log
	 * popup.
	 */
	private static final LogManager2 systemLogger;

	static
	{
		ProjectInfo projInfo = AppContext.getProjectInfo();
		systemLogger = projInfo == null ? null : projInfo.getSystemLogger();
	}

	/**
	 * parent and runningPanel are set before initialize() because component creation, and the
	 * start button built with this panel, rely on the finished fields.
	 */
	public JSpaceFreeingUpUtilityPanel(MainController parent)
	{
		this.parent = parent;
		this.runningPanel = new JRunningPanel(parent);

		this.userProfile = UserProfileProvider.get();

		this.initialize();
	}

	private void initialize()
	{
		// Components must exist before the state, label and listener steps touch them, and
		// listeners are attached last so that setup does not trigger selection handling.
		try
		{
			createComponents();
			setInitialState();
			this.updateLabels();
			addListeners();
		}
		catch (Throwable e)
		{
			// A failure here is only printed, and construction still goes on to refresh().
			e.printStackTrace();
		}

		this.refresh();
	}

	/**
	 * The merge-delta checkbox stays hidden. The status label stays hidden until stopProcess shows
	 * it.
	 */
	private void setInitialState()
	{
		mergeDeltaCheckBox.setVisible(false);
		startButton.setLabel(Messages.messages.getMessage("START"));
		startButton.setVisible(true);

		statusLabel.setVisible(false);

		scrollPane.getViewport().setBackground(Color.white);
	}

	/**
	 * The button's label is what onStartButtonClicked compares against, so resetting it to START
	 * also puts the button back into Start mode; the visible text is then copied from that label.
	 */
	public void updateLabels()
	{
		titleLabel.setText(Messages.messages.getMessage("FREE_UP_STORAGE_SPACE"));
		descriptionText.setText(Messages.messages.getMessage("FREE_UP_STORAGE_SPACE_MSG"));
		mergeDeltaCheckBox.setText(Messages.messages.getMessage("MERGE_INFILE_DELTA_FILES"));
		backupSetLabel.setText(Messages.messages.getMessage("SELECT_A_BACKUP_SET"));
		destinationLabel.setText(Messages.messages.getMessage("SELECT_A_DESTINATION"));
		startButton.setLabel(Messages.messages.getMessage("START"));
		startButton.setButtonText(startButton.getLabel());
	}

	/**
	 * Order matters: loadDestinations reads the backup set selection that loadBackupSets has just
	 * made. A new DefaultComboBoxModel selects its first item, so after a refresh "All" is
	 * selected and the destination panel is hidden.
	 */
	public void refresh()
	{
		resetSelection();
		loadBackupSets();
		loadDestinations();
	}

	@Override
    public String getHelpPage()
    {
        return "Utilities_SpaceFreeUp.html";
    }

	/**
	 * Clears the merge-delta choice and turns a View Log button back into Start; any other button
	 * label is left alone.
	 */
	public void resetSelection() {
		mergeDeltaCheckBox.setSelected(false);
		resetStartButtonIfViewingLog();
	}

	// private methods
	private void loadBackupSets()
	{
        List backupSetList = userProfile.getBackupSetList();

        int index = 0;
        // One extra slot for "All". For example, 3 backup sets give an array of length 4: index 0
        // is "All" and indexes 1 to 3 hold the sets.
        backupSetItems = new BackupSetTypeOption[backupSetList.size() +1];
        backupSetItems[index] = new BackupSetTypeOption("All", Messages.messages.getMessage("ALL"));
        index++;
        for (Iterator it = backupSetList.iterator(); it.hasNext();)
        {
        	BackupSet backupSet = (BackupSet) it.next();
        	backupSetItems[index] = new BackupSetTypeOption(backupSet.getID(), backupSet.getName());
        	index++;
        }
        backupSetComboBox.setModel(new DefaultComboBoxModel(backupSetItems));
	}

	private void loadDestinations()
	{
		String selectedBackupSetId = getSelectedBackupSetId();

		// With "All" selected there is no single set to list destinations for, so the whole
		// destination row is hidden.
		if ("All".equals(selectedBackupSetId)) {
			jDestinationListPanel.setVisible(false);
		}
		else
		{
			jDestinationListPanel.setVisible(true);
			BackupSet backupSet = userProfile.getBackupSet(selectedBackupSetId);
			List destinationList = backupSet.getDestinationSettings().getDestinationList();

			int index = 0;
			destinationItems = new BackupSetTypeOption[ destinationList.size() + 1 ];
			destinationItems[index] = new BackupSetTypeOption("All",Messages.messages.getMessage("ALL"));
			index++;
			for (Iterator it = destinationList.iterator(); it.hasNext();)
			{
				AbstractDestination destination = (AbstractDestination) it.next();
				String destinationName = destination.getName();
				String destinationType = com.ixdaria.cloudbacko.DestinationType.getLabel(destination);
				// A destination named "Office" whose type label is "SFTP" is shown as "Office
				// (SFTP)"; when the type label is null or empty, only "Office" is shown.
				destinationItems[index] = new BackupSetTypeOption(destination.getID(), destinationName + ((destinationType != null && !"".equals(destinationType))? " (" +destinationType + ")" : ""));
				index++;
			}
			destinationComboBox.setModel(new DefaultComboBoxModel(destinationItems));
		}
	}

	public void setBusy(boolean busy)
	{
		this.busy = busy;
	}

	public boolean isBusy()
	{
		return busy;
	}

	/**
	 * Package-level hook for the destination popups created by the free-up thread.
	 */
	final void setSuppressEvents(boolean isSuppress) {
		suppressEvents = isSuppress;
	}

	// backupSetComboBox item changed
	private void onBackupSetChanged(ItemEvent evt)
	{
		// A selection change fires DESELECTED for the old item and SELECTED for the new one, so
		// acting only on SELECTED runs the validation once per change.
		if(evt.getStateChange() != ItemEvent.SELECTED) {
			return;
		}

		// Validation runs on a new thread, not on the event dispatch thread that delivered the
		// item event.
		new Thread()
        {
            public void run()
            {
            	// false disables both combo boxes, the checkbox and the start button until
            	// validation ends; the finally block turns them all back on even if validation
            	// throws.
            	setRunningState(false);

            	try
                {
            		validateSelectedBackupSet();
                }
                finally
                {
                	setRunningState(true);
                }
            }
        }.start();
	}

	/**
	 * If a specific set fails its checks, the combo goes back to index 0. That raises a new
	 * SELECTED event, whose thread sees "All" and hides the destination row.
	 */
	final void validateSelectedBackupSet() {
		String selectedBackupSetId = getSelectedBackupSetId();
		// "All" is never validated here; each specific set is checked by checkBackupSetRunnable.
		if( !"All".equals(selectedBackupSetId) && !checkBackupSetRunnable(selectedBackupSetId) ) {
			backupSetComboBox.setSelectedIndex(0);
		}
		else {
			resetStartButtonIfViewingLog();
			loadDestinations();
		}
	}

	// destinationComboBox item changed
	private void onDestinationChanged(ItemEvent evt)
	{
		if(evt.getStateChange() != ItemEvent.SELECTED) {
			return;
		}

		new Thread()
        {
            public void run()
            {
            	setRunningState(false);

            	try
                {
            		// Unlike the backup set path, an exception here is caught and its message
            		// shown in the section colour.
            		validateSelectedDestination();
                }
                catch (Throwable t)
                {
                	JMainPanel.showColoredMessage(parent, sectionColor, 0, t.getMessage(), true);
                }
                finally
                {
                	setRunningState(true);
                }
            }
        }.start();
	}

	/**
	 * Passes true for isImmutableAllowed, so an immutable destination is accepted when it is
	 * picked here.
	 */
	final void validateSelectedDestination() {
		String selectedDestinationId = getSelectedDestinationId();
		if("All".equals(selectedDestinationId) || checkDestinationsOfSelectedSet(selectedDestinationId, true)) {
			resetStartButtonIfViewingLog();
		}
		else {
			// Reverting to index 0 raises another SELECTED event, and that event's thread accepts
			// "All" without any check.
			destinationComboBox.setSelectedIndex(0);
		}
	}

	private void addListeners()
	{
		backupSetComboBox.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				onBackupSetChanged(evt);
			}
		});

		destinationComboBox.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				onDestinationChanged(evt);
			}
		});
	}

	// Restore the Start button when it currently shows "View Log"
	private void resetStartButtonIfViewingLog()
	{
		// The button's mode lives only in its label text, compared against the current localized
		// strings.
		if (Messages.messages.getMessage("VIEW_LOG").equals(startButton.getLabel())) {
			resetStartButton();
		}
	}

	/**
	 * Puts the button back into Start mode and hides the status line.
	 */
	private void resetStartButton()
	{
		startButton.setLabel(Messages.messages.getMessage("START"));
		startButton.setButtonText(startButton.getLabel());
		startButton.setVisible(true);
		statusLabel.setVisible(false);
	}

	// Start button clicked
	public void onStartButtonClicked()
	{
		// Any label that matches none of START, STOP or VIEW_LOG makes a click do nothing.
		if (Messages.messages.getMessage("START").equals(startButton.getLabel()))
		{
			showMobileAuthentication();
		}
		else if (Messages.messages.getMessage("STOP").equals(startButton.getLabel()))
		{
			stopProcess();
		}
		else if (Messages.messages.getMessage("VIEW_LOG").equals(startButton.getLabel()))
		{
			viewLog();
		}
	}

	/**
	 * Checks run in order: the set must be runnable for SPACE_FREE_UP, its module type must be
	 * valid, then its encryption key must validate. An exception's message is shown and gives
	 * false; a failed key check gives false with no extra message from this method.
	 */
	protected boolean checkBackupSetRunnable(String backupSetId) {
		if(backupSetId == null || "".equals(backupSetId)) {
			return false;
		}

		BackupSet backupSet = userProfile != null ? userProfile.getBackupSet(backupSetId) : null;
		if(backupSet == null) {
			return false;
		}

		try {
			backupSet.validateBackupSetRunnable(ProgressInfo$Operation.SPACE_FREE_UP);
			ProjectInfo.validateModuleType(backupSet.getType());

			BackupSetAuthResult result = BSetHandler.validateEncryptionKeyById(parent, sectionColor, runningPanel, backupSetId);
			if(!result.isSuccess()) {
				return false;
			}
		}
		catch (Throwable e) {
			JMainPanel.showColoredMessage(parent, sectionColor, 0, e.getMessage(), true);
			return false;
		}
		return true;
	}

	/**
	 * Every set must pass the same checks as checkBackupSetRunnable, and the loop stops at the
	 * first failure; a null or empty collection gives false.
	 */
	protected boolean checkBackupSetsRunnable(Collection<BackupSet> backupSets) {
		if(backupSets == null || backupSets.isEmpty()) {
			return false;
		}

		boolean refresh = false;
		for(BackupSet backupSet : backupSets) {
			try {
				backupSet.validateBackupSetRunnable(ProgressInfo$Operation.SPACE_FREE_UP);
				ProjectInfo.validateModuleType(backupSet.getType());

				BackupSetAuthResult result = BSetHandler.validateEncryptionKeyByIdWithRefresh(parent, sectionColor, runningPanel, backupSet.getID(), false);
				if(result.isSuccess()) {
					if(result.isRefreshRequired()) {
						refresh = true;
					}
				}
				else {
					return false;
				}
    		}
			catch (Throwable e) {
				JMainPanel.showColoredMessage(parent, sectionColor, 0, e.getMessage(), true);
				return false;
			}
		}

		// If any key check asked for a refresh, the profile is refreshed once after the loop. A
		// refresh error is shown, but the result is still true.
		if(refresh) {
	        try {
				UserProfileProvider.refresh(runningPanel);
			}
	        catch (Throwable e) {
				JMainPanel.showColoredMessage(parent, sectionColor, 0, e.getMessage(), true);
			}
		}
		return true;
	}

	/**
	 * The id is looked up in the backup set currently selected in the combo, not in a set passed
	 * in; a null or empty id gives false.
	 */
	protected boolean checkDestinationsOfSelectedSet(String destinationIds, boolean isImmutableAllowed) {
		if(destinationIds == null || "".equals(destinationIds)) {
			return false;
		}

		String backupSetId = getSelectedBackupSetId();
		BackupSet backupSet = userProfile.getBackupSet(backupSetId);

		AbstractDestination destination = backupSet.getDestination(destinationIds);
		return checkDestination(destination, backupSet, isImmutableAllowed);
	}

	/**
	 * A null destination or null set gives false without any message.
	 */
	protected boolean checkDestination(AbstractDestination destination, BackupSet backupSet, boolean isImmutableAllowed) {
		if(destination == null || backupSet == null) {
			return false;
		}

		try {
			// When immutable destinations are not allowed, one is rejected with the
			// mobile-authentication-not-set-up message, which points to the Profile >
			// Authentication settings path.
			if(!isImmutableAllowed && destination.isImmutable()) {
				String message = CoreMessages.Messages.getMessage("MOBILE_AUTH_NOT_SETUP", Messages.messages.getMessage("PROFILE") + " > " + Messages.messages.getMessage("SETTINGS_TAB_AUTHENTICATION"));
				JMainPanel.showColoredMessage(parent, sectionColor, 0, message, true);
				return false;
			}

			 // Any exception from this validation is shown and turns into false.
			 backupSet.validateDestination(destination, true);
		}
		catch (Throwable e) {
			JMainPanel.showColoredMessage(parent, sectionColor, 0, e.getMessage(), true);
			return false;
		}

		return true;
	}

	/**
	 * Every destination must pass checkDestination, and the loop stops at the first failure; a
	 * null or empty list, or a null set, gives false.
	 */
	protected boolean checkDestinations(List<AbstractDestination> destinationList, BackupSet backupSet, boolean isImmutableAllowed) {
		if(destinationList == null || destinationList.isEmpty() || backupSet == null) {
			return false;
		}

		for(AbstractDestination destination : destinationList) {
			if( !checkDestination(destination, backupSet, isImmutableAllowed) ) {
				return false;
			}
		}
		return true;
	}

    private void showMobileAuthentication() {
    	MobileAuthenticationSettings setting = userProfile != null ? userProfile.getMobileAuthenticationSettings() : null;
    	// Authentication is skipped, and the flag passed to startFreeUp is false, when settings
    	// are missing, turned off, or have no devices.
    	if(setting == null || !setting.isEnable() || setting.getDeviceList().isEmpty()) {
    		startFreeUp(false);
    	}
    	else {
    		// The overridden buildNavigationPanel starts the free-up with true and closes the
    		// popup, so the flag is true only on this path.
    		JBackupSetsSectionPanel$JAuthenticationPopupPanel authPopup = new JBackupSetsSectionPanel$JAuthenticationPopupPanel(parent, sectionColor, runningPanel, setting) {
				@Override
				protected void buildNavigationPanel() {
					startFreeUp(true);
					closePanel();
				}
			};
			authPopup.open();
			authPopup.buildUi();
    	}
    }

	/**
	 * The free-up work runs on a JSpaceFreeingUpUtilityPanelClosure6 thread that is given this
	 * panel and the flag.
	 */
	final void startFreeUp(final boolean isOffsiteDrSystemIncluded)
	{
		new JSpaceFreeingUpUtilityPanelClosure6(this, isOffsiteDrSystemIncluded).start();
	}

	/**
	 * Returns "" instead of null when the selection is not a BackupSetTypeOption, for example when
	 * nothing is selected.
	 */
	final String getSelectedBackupSetId()
    {
        Object selectedItem = backupSetComboBox.getSelectedItem();

        if(selectedItem instanceof BackupSetTypeOption)
        {
            BackupSetTypeOption bso = (BackupSetTypeOption)selectedItem;
            return bso.getId();
        }
        else
        {
            return "";
        }
    }

	final String getSelectedDestinationId()
    {
        Object selectedItem = destinationComboBox.getSelectedItem();

        if(selectedItem instanceof BackupSetTypeOption)
        {
            BackupSetTypeOption bso = (BackupSetTypeOption)selectedItem;
            return bso.getId();
        }
        else
        {
            return "";
        }
    }

	/**
	 * After cancelling, the button switches straight to View Log and the status line shows the
	 * stopping message. setCursor(null) makes this panel inherit its parent's cursor.
	 */
	public void stopProcess()
	{
		task.cancel();

		startButton.setLabel(Messages.messages.getMessage("VIEW_LOG"));
		startButton.setButtonText(startButton.getLabel());
		statusLabel.setVisible(true);
		statusLabel.setIconType(5);
		statusLabel.setText(Messages.messages.getMessage("STOPPING_THE_PROCESS") + " ...");
		setCursor(null);
	}

	private void viewLog()
	{
		// With no system logger, only a message is shown and no popup opens.
		if (systemLogger == null)
		{
			JUtilitiesSectionPanel.showSection(parent, 0, Messages.messages.getMessage("CANNOT_RETRIEVE_LOGGER_MSG"));
			return;
		}

		// Opens the log popup with the "SpaceFreeUp" name for this job's entries.
		JSpaceFreeingUpUtilityPanelClosure7 popup = new JSpaceFreeingUpUtilityPanelClosure7(this, parent, sectionColor, systemLogger, "SpaceFreeUp");
		popup.open();
	}

	/**
	 * The flag works in reverse: true disables the two combo boxes and the checkbox, and false
	 * enables them.
	 */
	protected void setControlsEnabled(boolean isEnable)
	{
		backupSetComboBox.setEnabled(!isEnable);
		destinationComboBox.setEnabled(!isEnable);
		mergeDeltaCheckBox.setEnabled(!isEnable);
	}

	/**
	 * Through the reversed setControlsEnabled, false disables everything, including the start
	 * button, and true enables everything.
	 */
	protected void setRunningState(boolean isRunning)
	{
		setControlsEnabled(!isRunning);
		startButton.setEnabled(isRunning);
	}

	//==================================================================
	// Component creation and layout
	//==================================================================
	private void createComponents()
	{
		scrollPane = new JIxdariaScrollPane();
        scrollablePanel = new JIxdariaScrollablePanel();
        jFreeUpStorageSpacePanel = new JPanel();
        jHeaderSelectionPanel = new JPanel();
        titleLabel = new JSubTitleLabel();
        descriptionText = new JIxdariaTextParagraph();
        jSelectionPanel = new JPanel();
        mergeDeltaCheckBox = new JIxdariaCheckBox();
        jBackupSetListPanel = new JPanel();
        backupSetLabel = new JIxdariaTextLabel();
        backupSetComboBox = new JIxdariaComboBox();
        jDestinationListPanel = new JPanel();
        destinationLabel = new JIxdariaTextLabel();
        destinationComboBox = new JIxdariaComboBox();
        jProgressBarPanel = new JPanel();
		statusLabel = new JBulletLabel();
		startButton = new JSpaceFreeingUpUtilityPanelClosure8(this);
		GridBagConstraints gridBagConstraints;
        setOpaque(false);
        setLayout(new BorderLayout());
        scrollPane.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        scrollablePanel.setLayout(new BorderLayout());
        jFreeUpStorageSpacePanel.setBorder(BorderFactory.createEmptyBorder(0, 50, 40, 50));
        jFreeUpStorageSpacePanel.setOpaque(false);
        jFreeUpStorageSpacePanel.setLayout(new BorderLayout());
        jHeaderSelectionPanel.setOpaque(false);
        jHeaderSelectionPanel.setLayout(new BorderLayout());
        titleLabel.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
        titleLabel.setForeground(sectionColor);
        // These English texts are replaced by updateLabels, which initialize calls right after
        // this method.
        titleLabel.setText("Free Up Storage Space");
        jHeaderSelectionPanel.add(titleLabel, BorderLayout.NORTH);
        descriptionText.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
        descriptionText.setText("To remove obsolete files from your backup destination according to your retention policy setting to free up your storage space, select backup set(s), destination(s) and then press Start.");
        jHeaderSelectionPanel.add(descriptionText, BorderLayout.CENTER);
        jSelectionPanel.setOpaque(false);
        jSelectionPanel.setLayout(new GridBagLayout());
        mergeDeltaCheckBox.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
        mergeDeltaCheckBox.setText("Merge In-File Delta files");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // The checkbox is placed in grid row 2, below the destination row at row 1.
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        jSelectionPanel.add(mergeDeltaCheckBox, gridBagConstraints);
        jBackupSetListPanel.setOpaque(false);
        jBackupSetListPanel.setLayout(new BorderLayout(0, 4));
        backupSetLabel.setBorder(BorderFactory.createEmptyBorder(8, 0, 0, 0));
        backupSetLabel.setText("Select a backup set");
        jBackupSetListPanel.add(backupSetLabel, BorderLayout.NORTH);
        // Sets the preferred width to 500 and the height to 19 pixels; the destination combo gets
        // no preferred size of its own.
        backupSetComboBox.setPreferredSize(new Dimension(500, 19));
        jBackupSetListPanel.add(backupSetComboBox, BorderLayout.CENTER);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        jSelectionPanel.add(jBackupSetListPanel, gridBagConstraints);
        jDestinationListPanel.setOpaque(false);
        jDestinationListPanel.setLayout(new BorderLayout(0, 4));
        destinationLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
        destinationLabel.setText("Select a destination");
        jDestinationListPanel.add(destinationLabel, BorderLayout.NORTH);
        jDestinationListPanel.add(destinationComboBox, BorderLayout.CENTER);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        jSelectionPanel.add(jDestinationListPanel, gridBagConstraints);
        jHeaderSelectionPanel.add(jSelectionPanel, BorderLayout.SOUTH);
        jFreeUpStorageSpacePanel.add(jHeaderSelectionPanel, BorderLayout.NORTH);
        jProgressBarPanel.setOpaque(false);
        jProgressBarPanel.setLayout(new BorderLayout());
        statusLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
        // This text and icon stay hidden, because setInitialState hides the label until
        // stopProcess shows it.
        statusLabel.setText("Completed successfully");
        statusLabel.setIconType(5);
        jProgressBarPanel.add(statusLabel, BorderLayout.CENTER);
        jFreeUpStorageSpacePanel.add(jProgressBarPanel, BorderLayout.CENTER);
        startButton.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
        startButton.setLabel("Start");
        jFreeUpStorageSpacePanel.add(startButton, BorderLayout.PAGE_END);
        scrollablePanel.add(jFreeUpStorageSpacePanel, BorderLayout.NORTH);
        scrollPane.setViewportView(scrollablePanel);
        add(scrollPane, BorderLayout.CENTER);
	}

    // Variables declaration
    private JIxdariaComboBox backupSetComboBox;
    private JIxdariaTextLabel backupSetLabel;
    private JPanel jBackupSetListPanel;
    /**
     * Package-visible so the helper classes in this package can read it.
     */
    JIxdariaComboBox destinationComboBox;
    private JIxdariaTextLabel destinationLabel;
    private JPanel jDestinationListPanel;
    private JIxdariaTextParagraph descriptionText;
    private JPanel jFreeUpStorageSpacePanel;
    private JIxdariaScrollPane scrollPane;
    private JIxdariaScrollablePanel scrollablePanel;
    private JSubTitleLabel titleLabel;
    private JPanel jHeaderSelectionPanel;
    private JIxdariaCheckBox mergeDeltaCheckBox;
    private JPanel jProgressBarPanel;
    /**
     * Package-visible, like startButton, so the helper classes can update the status line and the
     * button.
     */
    JBulletLabel statusLabel;
    private JPanel jSelectionPanel;
    JIxdariaButton startButton;
}
