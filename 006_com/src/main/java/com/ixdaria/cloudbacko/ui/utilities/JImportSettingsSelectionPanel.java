/*
 * Shows a scrollable tree of settings from a user profile, lets the user pick entries, and on OK
 * copies the picked entries into a clone of the current profile. The constructor builds the
 * layout, creates the inner popup panel that hosts this panel, and places the tree explorer in the
 * content area. OK runs doImportSettings on a background thread with the controls disabled, then
 * finishes the popup. Callers read the result through getClonedProfile. waitForClose closes the
 * popup and blocks the caller until notifyListener has run.
 */
package com.ixdaria.cloudbacko.ui.utilities;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.Value;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.ui.ConfirmState;
import com.ixdaria.cloudbacko.ui.JMainPanel;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.ui.UiMessages;
import com.ixdaria.cloudbacko.uicomponent.JAdvancedConfirmPanel;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.cloudbacko.uicomponent.JWizardPopupBasePanel;
import com.ixdaria.cloudbacko.uicomponent.explorer.JImportSettingsSelectionTreeExplorer;
import com.ixdaria.obx.cxp.cloud.ScheduleSettings;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;

import unnamed.ColorUtil;

public class JImportSettingsSelectionPanel extends JPanel implements RestorePanel
{
	/**
	 * Parent context for the confirm and message panels that doImportSettings shows.
	 */
	private UiContext mainPanel;

	private Color sectionColor;

	private UserProfile userProfile = null;
	/**
	 * Stays null until doImportSettings runs and is replaced by a fresh clone on each run.
	 */
	private UserProfile clonedProfile = null;

	private JImportSettingsSelectionTreeExplorer treeExplorer = null;
	private JImportSettingsSelectionPopupPanel popupPanel;

	/**
	 * Ownership answer kept across backup sets and across OK presses. Once YES_TO_ALL or NO_TO_ALL
	 * is chosen, the question is not asked again for this panel.
	 */
	private ConfirmState ownershipOption = ConfirmState.UNKNOWN;

	public JImportSettingsSelectionPanel(UiContext mainPanel, Color sectionColor, UserProfile userProfile)
		throws Exception
	{
		if (userProfile == null)
		{
			throw new RuntimeException("[JImportSettingsSelectionPanel.<init>] User profile cannot be NULL.");
		}

		this.mainPanel = mainPanel;
		this.sectionColor = sectionColor;
		this.userProfile = userProfile;

		// A failure while building the components or the popup is only printed, and construction
		// goes on.
		try
		{
			initComponents();

			popupPanel = new JImportSettingsSelectionPopupPanel(
			mainPanel, this);
			subTitleLabel.setText(UiMessages.bundle.getMessage("SETTINGS"));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		if (treeExplorer == null)
		{
			treeExplorer = new JImportSettingsSelectionTreeExplorer(
			mainPanel, userProfile);
		}

		// Clears the content area so that it holds only the tree explorer.
		jContentPanel.removeAll();
		jContentPanel.add(treeExplorer, BorderLayout.CENTER);
	}

	@Override
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		// Forwarding to the tree and to the popup buttons lets the OK worker thread lock the whole
		// form during an import.
		treeExplorer.setEnabled(enabled);
		popupPanel.setControlsEnabled(enabled);
	}

	public final UserProfile getClonedProfile()
	{
		return clonedProfile;
	}

	@Override
	public final void waitForClose()
	{
		popupPanel.close();
	}

	/**
	 * Creates the component fields declared at the end of the class and nests them as scroll pane,
	 * then scrollable panel, then fixed-width panel with the subtitle above the content panel. It
	 * reads sectionColor, so that field must be set before this runs.
	 */
	private void initComponents()
	{
		scrollPane = new JIxdariaScrollPane();
		scrollablePanel = new JIxdariaScrollablePanel();
		fixedWidthPanel = new JFixedWidthPanel();
		subTitleLabel = new JSubTitleLabel();
		jContentPanel = new JPanel();

		setOpaque(false);
		setLayout(new BorderLayout());

		scrollPane.setHorizontalScrollBarPolicy(
		ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		scrollablePanel.setLayout(new GridBagLayout());

		fixedWidthPanel.setBorder(BorderFactory.
		createEmptyBorder(32, 0, 50, 0));
		fixedWidthPanel.setLayout(new BorderLayout(0, 20));

		subTitleLabel.setForeground(sectionColor);
		// The constructor replaces this text with the localized SETTINGS message.
		subTitleLabel.setText("Settings");

		fixedWidthPanel.add(subTitleLabel, BorderLayout.
		NORTH);

		jContentPanel.setBorder(BorderFactory.
		createLineBorder(borderColor));
		jContentPanel.setOpaque(false);
		jContentPanel.setLayout(new BorderLayout());

		fixedWidthPanel.add(jContentPanel, BorderLayout.CENTER);

		GridBagConstraints gridBagConstraints;
		gridBagConstraints = new GridBagConstraints();
		// Vertical fill with both weights at 1 lets the fixed-width panel take the full height
		// while keeping its own width.
		gridBagConstraints.fill =
		GridBagConstraints.VERTICAL;
		gridBagConstraints.weightx =
		1.0;
		gridBagConstraints.weighty =
		1.0;
		scrollablePanel.add(fixedWidthPanel, gridBagConstraints);

		scrollPane.setViewportView(scrollablePanel);

		add(scrollPane, BorderLayout.CENTER);
	}

	/**
	 * Wizard popup that wraps the outer panel and hides its help button and delete link. close
	 * waits on listenerNotified, which notifyListener sets.
	 */
	public class JImportSettingsSelectionPopupPanel
		extends JWizardPopupBasePanel
	{
		private boolean listenerNotified = false;

		public JImportSettingsSelectionPopupPanel(UiContext contentPanelBase, JPanel contentPanel)
		{
			super(contentPanelBase);

			try
			{
				JImportSettingsSelectionPanel.this.initComponents();
				setSectionColor(JImportSettingsSelectionPanel.this.sectionColor);

				helpButton.setVisible(false);
				deleteLink.setVisible(false);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			// Installs the outer panel passed in by the constructor as the popup's content.
			setContentPanel(contentPanel);
		}

		@Override
		protected final void onOk()
		{
			// The import runs on a new thread, so onOk returns at once. super.onOk is reached only
			// if doImportSettings throws nothing. Otherwise the exception message is shown and
			// super.onOk is skipped.
			Thread thread;
			thread = new Thread()
			{
				@Override
				public final void run()
				{
					JImportSettingsSelectionPanel.this.setEnabled(false);
					try
					{
						doImportSettings(JImportSettingsSelectionPanel.this);
						JImportSettingsSelectionPopupPanel.super.onOk();
					}
					catch (Throwable e)
					{
						JMainPanel.showColoredMessage(
						listener, JImportSettingsSelectionPanel.this.sectionColor,
						0,
						e.getMessage());
					}
					finally
					{
						JImportSettingsSelectionPanel.this.setEnabled(true);
					}
				}
			};
			thread.start();
		}

		@Override
		protected final synchronized void notifyListener()
		{
			try
			{
				super.notifyListener();
			}
			finally
			{
				// Setting the flag in finally releases a waiting close even if the listener
				// throws.
				listenerNotified = true;
				notify();
			}
		}

		@Override
		public final void close()
		{
			super.close();
			// Block until notifyListener() signals that the popup is done
			try
			{
				// The wait ends once notifyListener has run. An interrupt ends the wait silently.
				synchronized (this)
				{
					// The loop re-checks the flag after each wakeup. The flag is never reset, so
					// later calls to close return without waiting.
					while (!listenerNotified)
					{
						wait();
					}
				}
			}
			catch (InterruptedException e)
			{

			}
		}

		void setControlsEnabled(boolean enabled)
		{
			okButton.setEnabled(enabled);
			cancelButton.setEnabled(enabled);
			helpButton.setEnabled(enabled);
			deleteLink.setEnabled(enabled);
		}
	}

	private void doImportSettings(JImportSettingsSelectionPanel importPanel)
	{
		UserProfile userProfile;
		// The profile comes from ColorUtil, not from the constructor's userProfile field. Only the
		// clone is modified.
		userProfile = ColorUtil.getUserProfile();
		if (userProfile == null)
		{
			throw new RuntimeException("[JImportSettingsSelectionPanel.doImportSettings] User profile cannot be NULL.");
		}

		clonedProfile = userProfile.clone();

		ArrayList<Key> keyList
		= importPanel.treeExplorer.getSelectedKeys();

		UserProfile thisUserProfile
		= importPanel.clonedProfile;
		// Each selected key is routed by type: profile values, backup sets, or any other sub key.
		// Null keys are skipped.
		for (Key key : keyList)
		{
			if ((thisUserProfile == null)
			|| (key == null))
			{
				continue;
			}
			if (key instanceof UserProfile)
			{
				Value.cloneList(key.getValues(),
				thisUserProfile.getValues());
			}
			else if (key instanceof BackupSet)
			{
				BackupSet backupSet
				= (BackupSet)key;

				if (backupSet == null)
				{
					throw new IllegalArgumentException("[JImportSettingsSelectionPanel.validateOwnership] Backup set cannot be NULL.");
				}

				// Decide whether this computer may own the imported backup set
				boolean valid = true;
				// A set is accepted without asking if it is multi-host or already owned here. A
				// set with no owner is claimed silently. Only a set owned by another computer
				// leads to the question.
				if (backupSet.isMultipleHostBackupSet())
				{
					valid = true;
				}
				else if (backupSet.isOwnedByThisComputer())
				{
					valid = true;
				}
				else if (backupSet.isOwnerNotDefined())
				{
					backupSet.takeOwnership();
					valid = true;
				}
				else
				{
					// The dialog is shown only when no to-all answer is stored.
					if ((ownershipOption != ConfirmState.YES_TO_ALL) &&
					(ownershipOption != ConfirmState.NO_TO_ALL))
					{
						JAdvancedConfirmPanel confirmPanel;
						confirmPanel = new JAdvancedConfirmPanel(
						mainPanel, sectionColor);
						confirmPanel.
						showMessageDetailed(
						3,
						UiMessages.bundle.getMessage(
						"TAKE_BACKUP_SET_OWNERSHIP_QUESTION",
						backupSet.getName(),
						backupSet.getOwner()),
						true);

						ownershipOption = confirmPanel.getConfirmState();
					}
					// The exception is caught by the OK thread and shown as a message, so the
					// import stops there.
					if (ownershipOption == ConfirmState.UNKNOWN)
					{
						throw new RuntimeException("[JImportSettingsSelectionPanel.validateOwnership] User option cannot be unknown.");
					}
					if (ownershipOption == ConfirmState.YES
					|| ownershipOption == ConfirmState.YES_TO_ALL)
					{
						backupSet.takeOwnership();
						valid = true;
					}
					else
					{
						valid = false;
					}
				}
				// A refused set is left out of the clone. A skip message is shown and the loop
				// moves to the next key.
				if (!valid)
				{
					JMainPanel.showMessagePanel(
					this.mainPanel, sectionColor,
					1,
					UiMessages.bundle.getMessage(
					"SKIP_IMPORTING_BACKUP_SET_MSG",
					backupSet.getName()), true);
					continue;
				}
				if (backupSet.isMultipleHostBackupSet())
				{
					ScheduleSettings scheduleSettings
					= backupSet.getScheduleSettings();
					String computerName = null;
					if (scheduleSettings != null)
					{
						computerName = scheduleSettings
						.getComputerName();
					}
					// A blank name is ignored. For example, "  " trims to "", so the set is not
					// marked to run here.
					if ((computerName != null)
					&& (!"".equals(computerName.trim())))
					{
						backupSet.setRunScheduleOnThisComputer(true);
					}
				}

				ArrayList<BackupSet> backupSetList;
				backupSetList = thisUserProfile.
				getBackupSetList();
				int index;
				// A matching ID is replaced at the same index to keep the order. For example,
				// [A,B,C] with a new B gives [A,B',C], while a new ID D is appended.
				index = Key.indexOfKey(backupSetList,
				backupSet.getID());
				if (index != -1)
				{
					backupSetList.remove(index);
					backupSetList.add(index, backupSet);
				}
				else
				{
					backupSetList.add(backupSet);
				}

				thisUserProfile.setBackupSetList(backupSetList);
			}
			else
			{
				// Keys that are neither profiles nor backup sets go to setSubKey on the clone.
				thisUserProfile.setSubKey(key);
			}
		}
	}

	/**
	 * The component fields below are created by initComponents.
	 */
	private JIxdariaScrollPane scrollPane;

	private JIxdariaScrollablePanel scrollablePanel;

	private JPanel jContentPanel;

	private JFixedWidthPanel fixedWidthPanel;

	private JSubTitleLabel subTitleLabel;
}
