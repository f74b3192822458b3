/*
 * Lets the user pick settings and backup sets from a given user profile and merge them into the
 * application's current profile. The constructor builds the layout, creates the popup (which
 * rebuilds the layout), sets the title and only then adds the selection tree. On submit,
 * doImportSettings imports each checked key into a clone of the current profile and publishes the
 * clone in updatedProfile only if every key succeeds. A backup set key passes an Office 365 check,
 * an ownership check, a schedule-computer adjustment and a possible rename prompt. It then
 * replaces the entry with the same ID or is appended. ownershipOption persists between backup
 * sets, so a YES_TO_ALL or NO_TO_ALL answer covers later sets on this panel.
 */
package com.ixdaria.cloudbacko.ui.utilities;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.profile.ProfileException; // the profile classes throw the obx one
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.JMainPanel;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UserProfileProvider;
import com.ixdaria.cloudbacko.ui.backupsets.JBSetGeneralPanel;
import com.ixdaria.cloudbacko.uicomponent.JAdvancedConfirmPanel;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.cloudbacko.uicomponent.explorer.SettingsSelectionTree; // 008 twin of the 006 tree explorer of the same job (check-box tree of a profile's settings and backup sets)
import com.ixdaria.obx.cxp.cloud.ScheduleSettings;
import com.ixdaria.obx.ui.AdvancedConfirmController;
import com.ixdaria.obx.ui.AdvancedConfirmController.OPTION;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;

public class JImportSettingsSelectionPanel extends JPanel implements RestorePanel
{

	private MainController controller;

	/**
	 * Package-private so the popup can read it for its colours and messages.
	 */
	Color sectionColor;

	private UserProfile userProfile = null;
	/**
	 * Stays null until a submit succeeds, and the popup resets it on cancel.
	 */
	UserProfile updatedProfile = null;
	private SettingsSelectionTree treeExplorer = null;

	private JImportSettingsSelectionPanel$JImportSettingsSelectionPopupPanel popupPanel;

	/**
	 * This is assigned only from the confirm dialog's answer and is never reset, so a "to all"
	 * answer lasts for the life of this panel.
	 */
	private AdvancedConfirmController.OPTION ownershipOption = AdvancedConfirmController.OPTION.UNKNOWN;

	/* Start of GUI components */
	private JIxdariaScrollPane scrollPane;
	private JIxdariaScrollablePanel scrollablePanel;
	private JPanel jContentPanel;
	private JFixedWidthPanel fixedWidthPanel;
	private JSubTitleLabel subTitleLabel;

	/**
	 * Creates the settings selection panel for the given user profile.
	 */
	public JImportSettingsSelectionPanel(MainController controller, Color sectionColor, UserProfile userProfile) throws Exception
	{
		if (userProfile == null)
		{
			// A null source profile is rejected before any component is built.
			throw new RuntimeException("[JImportSettingsSelectionPanel.<init>] User profile cannot be NULL.");
		}

		this.controller = controller;
		this.sectionColor = sectionColor;
		this.userProfile = userProfile;

		initialize();
		// The tree is added after initialize because the popup's constructor calls initLayout
		// again. Only the last jContentPanel is on screen.
		refreshTreeExplorer();
	}

	private void initialize()
	{
		try
		{
			initLayout();
			createPopupPanel();

			updateTitle();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void createPopupPanel()
	{
		popupPanel = new JImportSettingsSelectionPanel$JImportSettingsSelectionPopupPanel(this, controller, this);
	}

	public void updateTitle()
	{
		subTitleLabel.setText(Messages.messages.getMessage("SETTINGS"));
	}

	private void refreshTreeExplorer() throws Exception
	{
		// The tree is built once from the source profile, and later calls reuse it.
		if (treeExplorer == null)
		{
			treeExplorer = new SettingsSelectionTree(controller, userProfile);
		}

		// The content panel is cleared first, so repeated calls leave a single tree in it.
		jContentPanel.removeAll();
		jContentPanel.add(treeExplorer, BorderLayout.CENTER);
	}

	final void doImportSettings() throws ProfileException
	{
		// Keys are imported into the current profile from the provider, not the constructor's
		// source profile. This local variable hides the field.
		UserProfile userProfile = UserProfileProvider.getUserProfile();
		if (userProfile == null)
		{
			throw new RuntimeException("[JImportSettingsSelectionPanel.doImportSettings] User profile cannot be NULL.");
		}

		// Keys are applied to a clone, so if any key throws, updatedProfile keeps its previous
		// value.
		UserProfile clone = userProfile.clone();

		// Each key is imported in the order the tree returns it. A later key of the same kind can
		// overwrite an earlier one.
		for (Key key : treeExplorer.initialize()) // getSelectedKeys = the 008 tree's initialize (the keys left checked)
		{
			importKey(clone, key);
		}
		updatedProfile = clone;
	}

	@lombok.SneakyThrows // the O365 limit check's MultipleMailboxAccountsException goes up to the popup's catch (Throwable), shown like the other import errors
	private void importKey(UserProfile up, Key key) throws ProfileException
	{
		// A null profile or key is skipped without error.
		if (up == null || key == null)
		{
			return;
		}

		if (key instanceof UserProfile)
		{
			// A profile key overwrites every top-level value of the clone with the source's
			// values.
			up.replaceAllValues(key.getValues());
		}
		else if (key instanceof BackupSet)
		{
			BackupSet bs = (BackupSet) key;
			// The Office 365 check runs before the ownership question. A failure aborts the whole
			// import rather than skipping just this set.
			if ("Office 365 Exchange Online".equals(bs.getType()))
			{
				bs.validateOffice365ExchangeOnlineBackupSetRunnable();
			}

			if (!validateOwnership(bs))
			{
				// A declined set gets message type 1 and is left out. Later keys are still
				// imported.
				JMainPanel.showColoredMessage(controller, sectionColor, 1, Messages.messages.getMessage("SKIP_IMPORTING_BACKUP_SET_MSG", bs.getName()), true);
				return;
			}

			// For a multi-host set with a non-blank schedule computer name, the schedule is set to
			// run on this computer. A name of "  " trims to empty and leaves the flag unchanged.
			if (bs.isMultipleHostBackupSet())
			{
				ScheduleSettings ss = bs.getScheduleSettings();
				String name = (ss != null) ? ss.getComputerName() : null;
				if (name != null && !"".equals(name = name.trim()))
				{
					bs.setRunScheduleOnThisComputer(true);
				}
			}

			List<BackupSet> bsList = up.getBackupSetList();
			// The rename prompt gets the target list, so the new name is checked against sets
			// already in the clone.
			if (JBSetGeneralPanel.isDuplicateName(bs, bsList)) // static isNameInUse(set, list) -> 008 JBSetGeneralPanel.isDuplicateName (same check; its isNameInUse is the private 1-arg form)
			{
				requestRenameBackupSet(controller, sectionColor, bs, bsList);
			}

			// The set is matched by ID, not name. If the same ID sits at index 2, it is replaced
			// in place at index 2, which keeps the list order. Otherwise the set is appended.
			int index = Key.indexOfKey(bsList, bs.getID());
			if (index != -1)
			{
				bsList.remove(index);
				bsList.add(index, bs);
			}
			else
			{
				bsList.add(bs);
			}

			// The changed list is written back so the clone holds the new entries.
			up.setBackupSetList(bsList);
		}
		else
		{
			// Any other key type is stored as a sub-key of the clone.
			up.setSubKey(key);
		}
	}

	private void requestRenameBackupSet(MainController controller, Color sectionColor, BackupSet bs, List<BackupSet> bsList)
	{
		JImportSettingsSelectionPanel$JRequestRenameBackupSetPanel requestRenameBackupSetPanel = new JImportSettingsSelectionPanel$JRequestRenameBackupSetPanel(controller, sectionColor);
		requestRenameBackupSetPanel.open(bs, bsList);
	}

	private boolean validateOwnership(BackupSet bs)
	{
		if (bs == null)
		{
			throw new IllegalArgumentException("[JImportSettingsSelectionPanel.validateOwnership] Backup set cannot be NULL.");
		}

		// Multi-host and locally owned sets are accepted without a prompt. A set with no owner is
		// claimed silently.
		if (bs.isMultipleHostBackupSet())
		{
			return true;
		}

		if (bs.isOwnedByThisComputer())
		{
			return true;
		}

		if (bs.isOwnerNotDefined())
		{
			bs.takeOwnership();
			return true;
		}

		// After a "to all" answer, the dialog is skipped and that answer is reused.
		if (ownershipOption == AdvancedConfirmController.OPTION.YES_TO_ALL || ownershipOption == AdvancedConfirmController.OPTION.NO_TO_ALL)
		{
			// Do nothing.
		}
		else
		{
			JAdvancedConfirmPanel advancedConfirmPanel = new JAdvancedConfirmPanel(controller, sectionColor);
			// Message type 3 asks whether to take ownership. It is filled with the set's name and
			// its current owner.
			advancedConfirmPanel.showMessage(3, Messages.messages.getMessage("TAKE_BACKUP_SET_OWNERSHIP_QUESTION", bs.getName(), bs.getOwner()), true);

			ownershipOption = advancedConfirmPanel.getOption();
		}

		// An UNKNOWN answer from the dialog throws. The exception travels out of importKey to the
		// popup's error message.
		if (ownershipOption == AdvancedConfirmController.OPTION.UNKNOWN)
		{
			throw new RuntimeException("[JImportSettingsSelectionPanel.validateOwnership] User option cannot be unknown.");
		}

		// YES or YES_TO_ALL takes ownership. NO, NO_TO_ALL and any other answer return false, and
		// the set is skipped.
		if (ownershipOption == AdvancedConfirmController.OPTION.YES || ownershipOption == AdvancedConfirmController.OPTION.YES_TO_ALL)
		{
			bs.takeOwnership();
			return true;
		}

		return false;
	}

	@Override
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		setChildrenEnabled(enabled);
	}

	private void setChildrenEnabled(boolean enabled)
	{
		treeExplorer.setEnabled(enabled);
		// The tree and the popup's buttons are switched together, so a running import leaves
		// nothing clickable.
		popupPanel.setAllButtonsEnabled(enabled);
	}

	public UserProfile getUpdatedProfile()
	{
		return updatedProfile;
	}

	public void open()
	{
		// The popup's open blocks until it closes, so getUpdatedProfile can be read right after
		// this returns.
		popupPanel.open();
	}

	/**
	 * Creates and lays out the GUI components.
	 */
	final void initLayout()
	{

		// Every call creates new components and fields, so references to the earlier ones are
		// lost.
		this.scrollPane = new JIxdariaScrollPane();
		this.scrollablePanel = new JIxdariaScrollablePanel();
		this.fixedWidthPanel = new JFixedWidthPanel();
		this.subTitleLabel = new JSubTitleLabel();
		this.jContentPanel = new JPanel();

		setOpaque(false);
		setLayout(new BorderLayout());

		// The content never scrolls sideways, because the fixed-width panel sets its width.
		this.scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		this.scrollablePanel.setLayout(new GridBagLayout());

		// The border adds 32 pixels above and 50 below the content, with no side margins.
		this.fixedWidthPanel.setBorder(BorderFactory.createEmptyBorder(32, 0, 50, 0));
		this.fixedWidthPanel.setLayout(new BorderLayout(0, 20));

		this.subTitleLabel.setForeground(sectionColor);
		// This text is replaced by the localized SETTINGS message in updateTitle.
		this.subTitleLabel.setText("Settings");
		this.fixedWidthPanel.add(this.subTitleLabel, BorderLayout.NORTH);

		this.jContentPanel.setBorder(BorderFactory.createLineBorder(borderColor));
		this.jContentPanel.setOpaque(false);
		this.jContentPanel.setLayout(new BorderLayout());
		this.fixedWidthPanel.add(this.jContentPanel, BorderLayout.CENTER);

		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		// The fixed-width panel stretches vertically and stays centred across the available width.
		gridBagConstraints.fill = GridBagConstraints.VERTICAL;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.weighty = 1.0D;
		this.scrollablePanel.add(this.fixedWidthPanel, gridBagConstraints);

		this.scrollPane.setViewportView(this.scrollablePanel);

		add(this.scrollPane, BorderLayout.CENTER);
	}
}
