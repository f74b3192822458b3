/*
 * Builds the "Free Up Storage Space" utilities panel and runs the job. It fills a backup-set combo
 * and, for one set, a destination combo, and validates each choice in a background thread. The
 * Start button's localized text holds the state: Start checks the selection and launches a
 * UtilityWorker, Stop aborts it, and View Log opens the "SpaceFreeUp" log. Each item list starts
 * with an "All" entry, and the worker gets only the selected IDs. The button's text goes back to
 * Start via resetStartButton when the selection changes or the sets are repopulated.
 */
package com.ixdaria.cloudbacko.ui.utilities;

import com.ixdaria.afc.uicomponent.JIxdariaButton;
import com.ixdaria.afc.uicomponent.JIxdariaCheckBox;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.cloudbacko.ComboItem;
import com.ixdaria.cloudbacko.DestinationType;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.SystemLogger;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.BackupSetCheckResult;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.JBulletLabel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obc.ui.JMainPanel;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;

import unnamed.ColorUtil;

public class JSpaceFreeingUpUtilityPanel extends JPanel implements HelpProvider, RestorePanel
{
	/**
	 * Source of the backup sets and destinations. It is loaded once in the constructor, and every
	 * lookup by ID goes through it.
	 */
	private UserProfile userProfile;
	/**
	 * Worker from the most recent Start. stopProcess aborts whichever worker was stored here last.
	 */
	private UtilityWorker worker;
	/**
	 * Combo models rebuilt by the populate methods. Each array is one longer than its source list
	 * because index 0 always holds the "All" item.
	 */
	private ComboItem[] backupSetItems, destinationItems;

	private UiContext uiContext;
	/**
	 * Passed to every dialog, validation call and the log panel so they share this section's
	 * color.
	 */
	private Color sectionColor = UTILITIES_SECTION_COLOR;

	/**
	 * Flag set and read only through setBusy and isBusy.
	 */
	private boolean busy;

	/**
	 * Stays null when no ProjectInfo is available, and View Log then shows an error instead of
	 * opening the log panel.
	 */
	private static final SystemLogger systemLogger;
	static
	{
		ProjectInfo projectInfo = AppContext.getProjectInfo();
		if (projectInfo != null)
		{
			systemLogger = projectInfo.getSystemLogger();
		}
		else
		{
			systemLogger = null;
		}
	}

	/**
	 * Any Throwable from building the components is printed rather than thrown. populateBackupSets
	 * still runs afterwards, so the panel always tries to fill its combos.
	 */
	public JSpaceFreeingUpUtilityPanel(UiContext uiContext)
	{
		this.uiContext = uiContext;
		this.userProfile = ColorUtil.getUserProfile();

		try
		{
			initComponents();
		}
		catch (Throwable t)
		{
			t.printStackTrace();
		}

		populateBackupSets();
	}

	/**
	 * Creates and lays out every component, then swaps in localized text and hides the merge
	 * checkbox and progress label until a run starts. In the selection grid the destination panel
	 * sits in row 1 and the merge checkbox in row 2.
	 */
	private void initComponents()
	{
		backupSetCombo = new JIxdariaComboBox();
		scrollPane = new JIxdariaScrollPane();
		scrollContent = new JIxdariaScrollablePanel();
		jFreeUpStorageSpacePanel = new JPanel();
		jHeaderSelectionPanel = new JPanel();
		titleLabel = new JSubTitleLabel();
		descriptionText = new JIxdariaTextParagraph();
		jSelectionPanel = new JPanel();
		mergeCheckBox = new JIxdariaCheckBox();
		jBackupSetListPanel = new JPanel();
		backupSetLabel = new JIxdariaTextLabel();
		backupSetCombo = new JIxdariaComboBox();
		jDestinationListPanel = new JPanel();
		destinationLabel = new JIxdariaTextLabel();
		destinationCombo = new JIxdariaComboBox();
		jProgressBarPanel = new JPanel();
		progressLabel = new JBulletLabel();
		startButton = new JIxdariaButton()
		{
			protected final void onMouseClicked(MouseEvent e)
			{
				onStartButtonClick();
			}
		};

		this.setOpaque(false);
		this.setLayout(new BorderLayout());

		// scrollPane
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		scrollContent.setLayout(new BorderLayout());

		// jFreeUpStorageSpacePanel
		jFreeUpStorageSpacePanel.setBorder(BorderFactory.createEmptyBorder(0, 50, 40, 50));
		jFreeUpStorageSpacePanel.setOpaque(false);
		jFreeUpStorageSpacePanel.setLayout(new BorderLayout());

		// jHeaderSelectionPanel
		jHeaderSelectionPanel.setOpaque(false);
		jHeaderSelectionPanel.setLayout(new BorderLayout());

		// titleLabel
		titleLabel.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
		titleLabel.setForeground(sectionColor);
		titleLabel.setText("Free Up Storage Space");
		jHeaderSelectionPanel.add(titleLabel, BorderLayout.NORTH);

		// descriptionText
		descriptionText.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		descriptionText.setText("To remove obsolete files from your backup destination according to your retention policy setting to free up your storage space, select backup set(s), destination(s) and then press Start.");
		jHeaderSelectionPanel.add(descriptionText, BorderLayout.CENTER);

		// jSelectionPanel
		jSelectionPanel.setOpaque(false);
		jSelectionPanel.setLayout(new GridBagLayout());

		// mergeCheckBox
		mergeCheckBox.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
		mergeCheckBox.setText("Merge In-File Delta files");
		GridBagConstraints cls = new GridBagConstraints();
		cls.gridx = 0;
		cls.gridy = 2;
		cls.anchor = GridBagConstraints.LINE_START;
		cls.weightx = 1.0;
		jSelectionPanel.add(mergeCheckBox, cls);

		// jBackupSetListPanel
		jBackupSetListPanel.setOpaque(false);
		jBackupSetListPanel.setLayout(new BorderLayout(0, 4));

		// backupSetLabel
		backupSetLabel.setBorder(BorderFactory.createEmptyBorder(8, 0, 0, 0));
		backupSetLabel.setText("Select a backup set");
		jBackupSetListPanel.add(backupSetLabel, BorderLayout.NORTH);

		// backupSetCombo
		backupSetCombo.setPreferredSize(new Dimension(500, 19));
		jBackupSetListPanel.add(backupSetCombo, BorderLayout.CENTER);

		cls = new GridBagConstraints();
		cls.fill = GridBagConstraints.HORIZONTAL;
		cls.anchor = GridBagConstraints.LINE_START;
		cls.weightx = 1.0;
		jSelectionPanel.add(jBackupSetListPanel, cls);

		// jDestinationListPanel
		jDestinationListPanel.setOpaque(false);
		jDestinationListPanel.setLayout(new BorderLayout(0, 4));

		// destinationLabel
		destinationLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		destinationLabel.setText("Select a destination");
		jDestinationListPanel.add(destinationLabel, BorderLayout.NORTH);

		jDestinationListPanel.add(destinationCombo, BorderLayout.CENTER);

		cls = new GridBagConstraints();
		cls.gridx = 0;
		cls.gridy = 1;
		cls.fill = GridBagConstraints.HORIZONTAL;
		cls.anchor = GridBagConstraints.LINE_START;
		cls.weightx = 1.0;
		jSelectionPanel.add(jDestinationListPanel, cls);

		jHeaderSelectionPanel.add(jSelectionPanel, BorderLayout.SOUTH);

		jFreeUpStorageSpacePanel.add(jHeaderSelectionPanel, BorderLayout.NORTH);

		// jProgressBarPanel
		jProgressBarPanel.setOpaque(false);
		jProgressBarPanel.setLayout(new BorderLayout());

		// progressLabel
		progressLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		progressLabel.setText("Completed successfully");
		progressLabel.setType(5);
		jProgressBarPanel.add(progressLabel, BorderLayout.CENTER);

		jFreeUpStorageSpacePanel.add(jProgressBarPanel, BorderLayout.CENTER);

		// startButton
		startButton.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
		startButton.setButtonText("Start");
		jFreeUpStorageSpacePanel.add(startButton, BorderLayout.PAGE_END);

		scrollContent.add(jFreeUpStorageSpacePanel, BorderLayout.NORTH);

		scrollPane.setViewportView(scrollContent);

		this.add(scrollPane, BorderLayout.CENTER);

		// Must run after all components exist, because it overwrites the hard-coded English texts
		// set above.
		languageCustomization();

		// The checkbox is never shown, and populateBackupSets keeps it unselected.
		mergeCheckBox.setVisible(false);

		startButton.setButtonText(Messages.instance.getMessage("START"));
		startButton.setVisible(true);
		progressLabel.setVisible(false);

		scrollPane.getViewport().setBackground(Color.white);

		// selection changes are handled in background threads
		backupSetCombo.addItemListener(new ItemListener()
		{
			// A combo fires DESELECTED for the old item as well as SELECTED for the new one.
			// Filtering on SELECTED runs the handler once per change, and the new thread keeps
			// validation dialogs off the event thread.
			public void itemStateChanged(ItemEvent e)
			{
				if (e.getStateChange() == ItemEvent.SELECTED)
				{
					new Thread()
					{
						public void run()
						{
							onBackupSetChanged();
						}
					}.start();
				}
			}
		});

		destinationCombo.addItemListener(new ItemListener()
		{
			// Same filtering as the backup-set listener. A destination change only re-validates
			// and resets the button.
			public void itemStateChanged(ItemEvent e)
			{
				if (e.getStateChange() == ItemEvent.SELECTED)
				{
					new Thread()
					{
						public void run()
						{
							onDestinationChanged();
						}
					}.start();
				}
			}
		});
	}

	private void languageCustomization()
	{
		titleLabel.setText(Messages.instance.getMessage("FREE_UP_STORAGE_SPACE"));
		descriptionText.setText(Messages.instance.getMessage("FREE_UP_STORAGE_SPACE_MSG"));
		mergeCheckBox.setText(Messages.instance.getMessage("MERGE_INFILE_DELTA_FILES"));

		backupSetLabel.setText(Messages.instance.getMessage("SELECT_A_BACKUP_SET"));
		destinationLabel.setText(Messages.instance.getMessage("SELECT_A_DESTINATION"));

		startButton.setButtonText(Messages.instance.getMessage("START"));
	}

	/**
	 * Resets the merge checkbox and the button, then rebuilds the backup-set model. For example,
	 * two sets give three items: "All", then the two sets with their IDs. It then rebuilds the
	 * destinations for the newly selected item.
	 */
	public final void populateBackupSets()
	{
		mergeCheckBox.setSelected(false);
		resetStartButton();

		ArrayList backupSetList = userProfile.getBackupSetList();
		backupSetItems = new ComboItem[backupSetList.size() + 1];

		int index = 0;
		backupSetItems[index++] = new ComboItem("All", Messages.instance.getMessage("ALL"));
		Iterator i = backupSetList.iterator();
		while (i.hasNext())
		{
			BackupSet backupSet = (BackupSet)i.next();
			backupSetItems[index++] = new ComboItem(backupSet.getID(), backupSet.getName());
		}

		backupSetCombo.setModel(new DefaultComboBoxModel<>(backupSetItems));

		populateDestinations();
	}

	/**
	 * Returns the name of the help page for this utility.
	 */
	public final String getHelpFile()
	{
		return "Utilities_SpaceFreeUp.html";
	}

	/**
	 * With "All" selected it hides the destination panel and returns early, leaving the old
	 * destination model in place. Otherwise it lists the chosen set's destinations after an "All"
	 * item. A non-empty type description is appended in brackets, so a destination named "Disk-1"
	 * with description "Local" shows as "Disk-1 (Local)".
	 */
	private void populateDestinations()
	{
		String selectedBackupSetID = getSelectedBackupSetId();
		if ("All".equals(selectedBackupSetID))
		{
			jDestinationListPanel.setVisible(false);
			return;
		}

		jDestinationListPanel.setVisible(true);
		
		BackupSet selectedBackupSet = userProfile.getBackupSetById(selectedBackupSetID);

		ArrayList destinationList = selectedBackupSet.getDestinationSettings().getDestinationList();
		destinationItems = new ComboItem[destinationList.size() + 1];

		int index = 0;
		destinationItems[index++] = new ComboItem("All", Messages.instance.getMessage("ALL"));
		Iterator i = destinationList.iterator();
		while (i.hasNext())
		{
			AbstractDestination destination = (AbstractDestination)i.next();

			String destinationName = destination.getName();

			String destinationTempString = DestinationType.getDescription(destination);
			if (destinationTempString != null && !"".equals(destinationTempString))
			{
				destinationName += " (" + destinationTempString + ")";
			}

			destinationItems[index++] = new ComboItem(destination.getID(), destinationName);
		}

		destinationCombo.setModel(new DefaultComboBoxModel<>(destinationItems));
	}

	public final void setBusy(boolean busy)
	{
		this.busy = busy;
	}

	public final boolean isBusy()
	{
		return this.busy;
	}

	/**
	 * Only the View Log state is reset, so a running job keeps its Stop button when the selection
	 * changes.
	 */
	private void resetStartButton()
	{
		if (Messages.instance.getMessage("VIEW_LOG").equals(startButton.getButtonText()))
		{
			startButton.setButtonText(Messages.instance.getMessage("START"));
			startButton.setVisible(true);
			progressLabel.setVisible(false);
		}
	}

	/**
	 * The action depends on the button's current localized text, so this relies on Messages
	 * returning the same strings each time.
	 */
	public final void onStartButtonClick()
	{
		if (Messages.instance.getMessage("START").equals(startButton.getButtonText()))
		{
			Thread t = new Thread()
			{
				public void run()
				{
					// This runs on a new thread. Any failed validation returns with the button
					// still on Start and shows its dialog.
					String selectedBackupSetID = getSelectedBackupSetId();

					Collection selectedBackupSetList;
					if ("All".equals(selectedBackupSetID))
					{
						// With "All", each set's module type and encryption key are checked here.
						// A single set was already checked when it was selected in
						// onBackupSetChanged.
						selectedBackupSetList = userProfile.getBackupSetList();

						if (!validateBackupSets(selectedBackupSetList))
						{
							return;
						}
					}
					else
					{
						selectedBackupSetList = new ArrayList();
						selectedBackupSetList.add(userProfile.getBackupSetById(selectedBackupSetID));
					}

					// Stays "" when the destination panel is hidden, which happens when the backup
					// set is "All". Below, "" is treated like "All".
					String selectedDestinationID = "";

					if (jDestinationListPanel.isVisible())
					{
						selectedDestinationID = getSelectedDestinationId();
					}

					Collection selectedDestinationList;
					for (Iterator i = selectedBackupSetList.iterator(); i.hasNext(); )
					{
						BackupSet backupSet = (BackupSet)i.next();

						// Either "All" or "" means every destination of this set is validated.
						// Otherwise only the one with the selected ID is validated.
						if ("All".equals(selectedDestinationID) || "".equals(selectedDestinationID))
						{
							selectedDestinationList = backupSet.getDestinationSettings().getDestinationList();
						}
						else
						{
							selectedDestinationList = new ArrayList();
							selectedDestinationList.add(backupSet.getDestination(selectedDestinationID));
						}

						if (!validateDestinations(selectedDestinationList, backupSet))
						{
							return;
						}
					}

					// Switches to the running state. Passing true to setSelectionEnabled disables
					// the combos and the checkbox.
					startButton.setButtonText(Messages.instance.getMessage("STOP"));
					progressLabel.setVisible(true);
					progressLabel.setType(2);
					progressLabel.setText(Messages.instance.getMessage("PENDING"));
					JSpaceFreeingUpUtilityPanel.this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
					JSpaceFreeingUpUtilityPanel.this.setSelectionEnabled(true);

					try
					{
						// The worker gets the selected IDs, not the validated collections. The
						// final argument is always false while the merge checkbox stays hidden.
						worker = new UtilityWorker(JSpaceFreeingUpUtilityPanel.this, selectedBackupSetID, selectedDestinationID, false);
						worker.execute();
					}
					catch (Throwable t)
					{
						// Undoes the running state: the button goes back to Start, the selection
						// controls are enabled again, and the error is shown in the section.
						startButton.setButtonText(Messages.instance.getMessage("START"));
						progressLabel.setVisible(false);
						JSpaceFreeingUpUtilityPanel.this.setCursor(null);
						JSpaceFreeingUpUtilityPanel.this.setSelectionEnabled(false);
						JUtilitiesSectionPanel.showSection(uiContext, 0, t.getMessage());
					}
				}
			};
			t.start();
		}
		else if (Messages.instance.getMessage("STOP").equals(startButton.getButtonText()))
		{
			stopProcess();
		}
		else if (Messages.instance.getMessage("VIEW_LOG").equals(startButton.getButtonText()))
		{
			// The log panel needs the logger from the static initializer.
			if (systemLogger == null)
			{
				JUtilitiesSectionPanel.showSection(uiContext, 0, Messages.instance.getMessage("CANNOT_RETRIEVE_LOGGER_MSG"));
				return;
			}

			JUtilityLogPanel log = new JUtilityLogPanel(uiContext, sectionColor, systemLogger, "SpaceFreeUp");
			log.display();
		}
	}

	/**
	 * Returns false for a null or empty ID, a missing profile or an unknown set. Any Throwable
	 * from the module-type or encryption-key check is shown in a dialog and also gives false.
	 */
	private boolean validateBackupSet(String backupSetID)
	{
		if (backupSetID == null || "".equals(backupSetID))
		{
			return false;
		}

		BackupSet backupSet = userProfile != null ? userProfile.getBackupSetById(backupSetID) : null;

		if (backupSet == null)
		{
			return false;
		}

		boolean result = false;
		try
		{
			BSetHandler.validateModuleType(backupSet.getType());
			BackupSetCheckResult checkResult = BSetHandler.validateEncryptionKeyById(uiContext, sectionColor, backupSetID, true);
			result = checkResult.isValid();
		}
		catch (Throwable t)
		{
			JMainPanel.showMessageDialog(uiContext, sectionColor, 0, t.getMessage(), true);
		}

		return result;
	}

	/**
	 * Checks every set in order and stops at the first invalid one or the first Throwable. If any
	 * key check reports an update, the profile is saved once after all sets pass. A failed save is
	 * only shown in a dialog and the result is still true. A null or empty collection gives false.
	 */
	protected final boolean validateBackupSets(Collection<BackupSet> backupSetList)
	{
		if (backupSetList == null || backupSetList.isEmpty())
		{
			return false;
		}

		boolean result = false;

		boolean isMergeRequired = false;
		for (Iterator i = backupSetList.iterator(); i.hasNext(); )
		{
			BackupSet backupSet = (BackupSet)i.next();
			try
			{
				BSetHandler.validateModuleType(backupSet.getType());
				BackupSetCheckResult checkResult = BSetHandler.validateEncryptionKeyById(uiContext, sectionColor, backupSet.getID(), false);

				if (!checkResult.isValid())
				{
					return false;
				}
				else
				{
					if (checkResult.isUpdated())
					{
						isMergeRequired = true;
					}
				}
			}
			catch (Throwable t)
			{
				JMainPanel.showMessageDialog(uiContext, sectionColor, 0, t.getMessage(), true);
				return false;
			}
		}

		if (isMergeRequired)
		{
			try
			{
				ColorUtil.saveUserProfile();
			}
			catch (Throwable t)
			{
				JMainPanel.showMessageDialog(uiContext, sectionColor, 0, t.getMessage(), true);
			}
		}

		result = true;
		return result;
	}

	/**
	 * Valid only when backupSet.validateDestination completes without throwing. Its message is
	 * shown in a dialog, and null arguments give false without a dialog.
	 */
	private boolean validateDestination(AbstractDestination destination, BackupSet backupSet)
	{
		if (destination == null || backupSet == null)
		{
			return false;
		}

		boolean result = false;
		try
		{
			backupSet.validateDestination(destination, true);

			result = true;
		}
		catch (Throwable t)
		{
			JMainPanel.showMessageDialog(uiContext, sectionColor, 0, t.getMessage(), true);
		}

		return result;
	}

	/**
	 * Stops at the first destination that fails, so at most one error dialog appears. A null or
	 * empty list, or a null set, gives false.
	 */
	protected final boolean validateDestinations(Collection<AbstractDestination> destinationList, BackupSet backupSet)
	{
		if (destinationList == null || destinationList.isEmpty() || backupSet == null)
		{
			return false;
		}

		for (Iterator i = destinationList.iterator(); i.hasNext(); )
		{
			AbstractDestination destination = (AbstractDestination)i.next();

			if (!validateDestination(destination, backupSet))
			{
				return false;
			}
		}

		return true;
	}

	/**
	 * Returns the ID of the selected ComboItem, or "" when nothing of that type is selected.
	 * Callers compare the result against "All".
	 */
	private String getSelectedBackupSetId()
	{
		Object object = backupSetCombo.getSelectedItem();
		if (object instanceof ComboItem)
		{
			ComboItem selectedBackupSet = (ComboItem)object;
			return selectedBackupSet.getId();
		}
		else
		{
			return "";
		}
	}

	/**
	 * Same contract as getSelectedBackupSetId, but for the destination combo.
	 */
	private String getSelectedDestinationId()
	{
		Object object = destinationCombo.getSelectedItem();
		if (object instanceof ComboItem)
		{
			ComboItem selectedDestination = (ComboItem)object;
			return selectedDestination.getId();
		}
		else
		{
			return "";
		}
	}

	/**
	 * Uses the worker from the last Start and moves the button to View Log, so a later click opens
	 * the log. The wait cursor set on Start is cleared here.
	 */
	public final void stopProcess()
	{
		worker.abort();

		startButton.setButtonText(Messages.instance.getMessage("VIEW_LOG"));
		progressLabel.setVisible(true);
		progressLabel.setType(5);
		progressLabel.setText(Messages.instance.getMessage("STOPPING_THE_PROCESS") + " ...");
		setCursor(null);
	}

	/**
	 * The parameter means disabled: true disables all three controls and false enables them.
	 */
	protected final void setSelectionEnabled(boolean disabled)
	{
		backupSetCombo.setEnabled(!disabled);
		destinationCombo.setEnabled(!disabled);
		mergeCheckBox.setEnabled(!disabled);
	}

	/*************************************** Event Handlers - Start ***************************************/
	private void onBackupSetChanged()
	{
		// A set that fails validation sends the selection back to index 0 ("All"). That new
		// selection fires the listener again, and with "All" validation is skipped and the
		// destination panel is hidden.
		String selectedBackupSetID = getSelectedBackupSetId();

		if (!"All".equals(selectedBackupSetID) && !validateBackupSet(selectedBackupSetID))
		{
			backupSetCombo.setSelectedIndex(0);
			return;
		}

		resetStartButton();

		populateDestinations();
	}

	private void onDestinationChanged()
	{
		// "All" needs no check. An empty ID, or a destination that fails validation, sends the
		// selection back to index 0 ("All"), which fires this handler again and takes the "All"
		// path.
		String selectedDestinationID = getSelectedDestinationId();

		if (!"All".equals(selectedDestinationID))
		{
			boolean destinationCheckResult = false;
			if (selectedDestinationID != null && !"".equals(selectedDestinationID))
			{
				String selectedBackupSetID = getSelectedBackupSetId();
				BackupSet backupSet = userProfile.getBackupSetById(selectedBackupSetID);
				AbstractDestination destination = backupSet.getDestination(selectedDestinationID);

				destinationCheckResult = validateDestination(destination, backupSet);
			}

			// Check whether the destination can be used

			if (!destinationCheckResult)
			{
				destinationCombo.setSelectedIndex(0);
				return;
			}
		}

		resetStartButton();
	}
	/*************************************** Event Handlers - End *****************************************/

	/*************************************** UI Components - Start ****************************************/
	private JIxdariaComboBox backupSetCombo;
	private JIxdariaTextLabel backupSetLabel;
	private JPanel jBackupSetListPanel;
	private JIxdariaComboBox destinationCombo;
	private JIxdariaTextLabel destinationLabel;
	private JPanel jDestinationListPanel;
	private JIxdariaTextParagraph descriptionText;
	private JPanel jFreeUpStorageSpacePanel;
	private JIxdariaScrollPane scrollPane;
	private JIxdariaScrollablePanel scrollContent;
	private JSubTitleLabel titleLabel;
	private JPanel jHeaderSelectionPanel;
	private JIxdariaCheckBox mergeCheckBox;
	private JPanel jProgressBarPanel;
	private JBulletLabel progressLabel;
	private JPanel jSelectionPanel;
	private JIxdariaButton startButton;
	/*************************************** UI Components - End ******************************************/
}
