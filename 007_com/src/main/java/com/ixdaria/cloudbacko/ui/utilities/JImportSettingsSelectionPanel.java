/*
 * Swing panel that lets the user pick settings from a tree explorer and merges the picked items
 * into a clone of the current user profile. The OK button of the inner popup runs importSettings
 * on a new thread, which walks the selected keys and applies each one to the clone. Profile values
 * are copied, backup sets are ownership-checked and then inserted or replaced by ID, and any other
 * key becomes a sub-key. The result is kept in clonedProfile for getClonedProfile, and cancel sets
 * it to null. showPopup blocks its caller until closePopup notifies, so the caller can read the
 * result afterwards.
 */
package com.ixdaria.cloudbacko.ui.utilities;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.Value;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.core.profile.ProfileException;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.JMainPanel;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.ProfileManager;
import com.ixdaria.cloudbacko.uicomponent.JAdvancedConfirmPanel;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.cloudbacko.uicomponent.JWizardPopupBasePanel;
import com.ixdaria.cloudbacko.uicomponent.explorer.JImportSettingsSelectionTreeExplorer;
import com.ixdaria.obx.cxp.cloud.ScheduleSettings;
import com.ixdaria.obx.ui.AdvancedConfirmController.OPTION;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class JImportSettingsSelectionPanel extends JPanel implements RestorePanel
{
	private MainController parent;
	Color sectionColor;
	private UserProfile userProfile = null;
	/**
	 * Result of the last successful import; null until then and after a cancel.
	 */
	UserProfile clonedProfile = null;
	private JImportSettingsSelectionTreeExplorer settingsExplorer = null;
	private JImportSettingsSelectionPopupPanel popupPanel;
	/**
	 * The answer is remembered across backup sets for the life of this panel; once YES_TO_ALL or
	 * NO_TO_ALL is chosen, later ownership questions are not asked.
	 */
	private AdvancedConfirmController.OPTION userOption = AdvancedConfirmController.OPTION.UNKNOWN;

	/**
	 * A null profile is rejected before anything is built. initialize must run before initExplorer
	 * because initExplorer adds to jContentPanel, which initComponents creates.
	 */
	public JImportSettingsSelectionPanel(MainController parent, Color sectionColor, UserProfile userProfile) throws Exception
	{
		if(userProfile == null)
		{
			throw new RuntimeException("[JImportSettingsSelectionPanel.<init>] User profile cannot be NULL.");
		}
		this.parent = parent;
		this.sectionColor = sectionColor;
		this.userProfile = userProfile;
		this.initialize();
		this.initExplorer();
	}

	/**
	 * Any exception while building is printed and swallowed, so construction continues.
	 */
	private void initialize()
	{
		try
		{
			this.initComponents();
			this.createPopupPanel();
			this.refreshTitle();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	private void createPopupPanel()
	{
		this.popupPanel = new JImportSettingsSelectionPopupPanel(parent, this);
	}

	public void refreshTitle()
	{
		subTitleLabel.setText(Messages.INSTANCE.getMessage("SETTINGS"));
	}

	private void initExplorer() throws Exception
	{
		// The explorer is created once and then reused, and the content panel is emptied first so
		// repeated calls never show two explorers.
		if(this.settingsExplorer == null)
		{
			this.settingsExplorer = new JImportSettingsSelectionTreeExplorer(this.parent, this.userProfile);
		}
		jContentPanel.removeAll();
		jContentPanel.add(this.settingsExplorer, BorderLayout.CENTER);
	}

	/**
	 * The keys go into a clone of the profile from ProfileManager, not into the profile passed to
	 * the constructor. clonedProfile is set only after every selected key is imported, so a
	 * ProfileException from any key leaves it unchanged.
	 */
	final void importSettings() throws ProfileException
	{
		UserProfile usp = ProfileManager.getUserProfile();
		if(usp == null)
		{
			throw new RuntimeException("[JImportSettingsSelectionPanel.doImportSettings] User profile cannot be NULL.");
		}
		UserProfile clone = usp.clone();
		List selectedKeyList = this.settingsExplorer.init();
		Iterator itr = selectedKeyList.iterator();
		while(itr.hasNext())
		{
			Key k = (Key) itr.next();
			importKey(clone, k);
		}
		this.clonedProfile = clone;
	}


	private void importKey(UserProfile usp, Key k) throws ProfileException
	{
		// A null profile or a null key is ignored.
		if(usp == null || k == null)
		{
			return;
		}

		if(k instanceof UserProfile)
		{
			// Profile-level keys copy their values into the clone's values through
			// Value.cloneList.
			Value.cloneList(k.getValues(), usp.getValues());
		}
		else if(k instanceof BackupSet)
		{
			BackupSet bs = (BackupSet) k;
			// One specific backup-set type is checked for runnability first, and any exception
			// from that check stops the whole import.
			if("Office 365 Exchange Online".equals(bs.getType()))
			{
				bs.validateOffice365ExchangeOnlineBackupSetRunnable();
			}
			// A set that fails the ownership check is skipped with a message, and the remaining
			// keys still import.
			if(!validateOwnership(bs))
			{
				JMainPanel.showColoredMessageWithOption(this.parent, this.sectionColor, 1, Messages.INSTANCE.getMessage("SKIP_IMPORTING_BACKUP_SET_MSG", bs.getName()), true);
				return;
			}
			// A multiple host backup set with a scheduled computer runs its schedule here
			if(bs.isMultipleHostBackupSet())
			{
				ScheduleSettings sss = bs.getScheduleSettings();
				String computerName = sss != null?sss.getComputerName():null;
				// Only a non-blank computer name counts: the name is trimmed before the empty
				// check, so a name of only spaces does not set the flag.
				if(computerName != null && !"".equals(computerName = computerName.trim()))
				{
					bs.setRunScheduleOnThisComputer(true);
				}
			}

			List bsList = usp.getBackupSetList();
			// Replacing at the same index keeps the list order: a set whose ID sits at index 2 is
			// swapped in at index 2, while a set with a new ID is appended.
			int index = Key.indexOfKey(bsList, bs.getID());
			if(index != -1)
			{
				bsList.remove(index);
				bsList.add(index,bs);
			}
			else
			{
				bsList.add(bs);
			}
			usp.setBackupSetList(bsList);
		}
		else
		{
			// Any other key type is stored as a sub-key of the profile.
			usp.setSubKey(k);
		}
	}

	/**
	 * Multiple-host sets and sets owned by this computer pass, and sets with no owner are claimed.
	 * For any other set the user is asked, unless an earlier to-all answer applies. UNKNOWN
	 * throws, YES and YES_TO_ALL claim the set, and any other answer returns false.
	 */
	private boolean validateOwnership(BackupSet bs)
	{
		if(bs == null)
		{
			throw new IllegalArgumentException("[JImportSettingsSelectionPanel.validateOwnership] Backup set cannot be NULL.");
		}
		else if(bs.isMultipleHostBackupSet())
		{
			return true;
		}
		else if(bs.isOwnedByThisComputer())
		{
			return true;
		}
		else if(bs.isOwnerNotDefined())
		{
			bs.takeOwnership();
			return true;
		}
		else
		{
			if(this.userOption != AdvancedConfirmController.OPTION.YES_TO_ALL && this.userOption != AdvancedConfirmController.OPTION.NO_TO_ALL)
			{
				JAdvancedConfirmPanel acp = new JAdvancedConfirmPanel(this.parent, this.sectionColor);
				// Message type 3 asks the question with the set name and its current owner, and
				// the chosen option becomes the stored answer.
				acp.showMessage(3, Messages.INSTANCE.getMessage("TAKE_BACKUP_SET_OWNERSHIP_QUESTION", bs.getName(), bs.getOwner()), true);
				this.userOption = acp.getSelectedOption();
			}

			if(this.userOption == AdvancedConfirmController.OPTION.UNKNOWN)
			{
				throw new RuntimeException("[JImportSettingsSelectionPanel.validateOwnership] User option cannot be unknown.");
			}
			else if(this.userOption == AdvancedConfirmController.OPTION.YES || this.userOption == AdvancedConfirmController.OPTION.YES_TO_ALL)
			{
				bs.takeOwnership();
				return true;
			}
			else
			{
				return false;
			}
		}
	}

	@Override
	public void setEnabled(boolean b)
	{
		// Also toggles the explorer and the popup buttons, so the panel is locked while the import
		// thread runs.
		super.setEnabled(b);
		this.setControlsEnabled(b);
	}

	private void setControlsEnabled(boolean b)
	{
		this.settingsExplorer.setEnabled(b);
		this.popupPanel.setButtonsEnabled(b);
	}

	public UserProfile getClonedProfile()
	{
		return this.clonedProfile;
	}

	public void resetPopup()
	{
		this.popupPanel.showPopup();
	}

	/**
	 * Wizard popup that wraps the selection panel and shows only OK and Cancel.
	 */
	public class JImportSettingsSelectionPopupPanel extends JWizardPopupBasePanel
	{
		public JImportSettingsSelectionPopupPanel(MainController parent, JPanel c)
		{
			super(parent);
			this.initialize();
			this.setContentPanel(c);
		}

		private void initialize()
		{
			try
			{
				JImportSettingsSelectionPanel.this.initComponents();
				this.initPopup();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}

		private void initPopup()
		{
			this.setSectionColor(sectionColor);
			// Next and Back are hidden because this popup has a single step.
			this.nextButton.setVisible(false);
			this.backButton.setVisible(false);
		}

		private void setButtonsEnabled(boolean b)
		{
			this.okButton.setEnabled(b);
			this.cancelButton.setEnabled(b);
			this.nextButton.setEnabled(b);
			this.backButton.setEnabled(b);
		}

		@Override
		protected void onCancel()
		{
			// Cancel discards any earlier result, so getClonedProfile returns null.
			JImportSettingsSelectionPanel.this.clonedProfile = null;
			super.onCancel();
		}

		@Override
		protected void onOk()
		{
			// The import runs off the event thread, and super.onOk is reached only when
			// importSettings returns normally; any throwable shows an error message instead.
			Thread t = new Thread()
			{
				@Override
				public void run()
				{
					JImportSettingsSelectionPanel.this.setEnabled(false);
					try
					{
						importSettings();
						JImportSettingsSelectionPopupPanel.super.onOk();
					}
					catch(Throwable t)
					{
						JMainPanel.showColoredMessage(mainController, sectionColor, JOptionPane.ERROR_MESSAGE, t.getMessage());
					}
					finally
					{
						// Re-enabled in finally whether the import succeeded or failed.
						JImportSettingsSelectionPanel.this.setEnabled(true);
					}
				}
			};
			t.start();
		}

		/**
		 * Synchronized so that notify can wake the thread waiting in showPopup; notify is in
		 * finally, so the waiter is released even if closing throws.
		 */
		@Override
		protected synchronized void closePopup()
		{
			try
			{
				super.closePopup();
			}
			finally
			{
				this.notify();
			}
		}

		@Override
		public void showPopup()
		{
			super.showPopup();

			// Block until the popup is closed
			try
			{
				// Waits on the same monitor that closePopup notifies; an interrupt also ends the
				// wait.
				synchronized(this)
				{
					this.wait();
				}
			}
			catch(InterruptedException e)
			{
				//Do Nothing
			}
		}
	}

	private JIxdariaScrollPane scrollPane;
	private JIxdariaScrollablePanel scrollablePanel;
	private JPanel jContentPanel;
	private JFixedWidthPanel fixedWidthPanel;
	private JSubTitleLabel subTitleLabel;

	/**
	 * Builds the scroll pane, a fixed-width column with the sub-title on top, and a bordered
	 * content panel in the centre. The GridBag constraints stretch the column vertically and
	 * centre it horizontally.
	 */
	final void initComponents() //GEN-BEGIN:initComponents
	{
		this.scrollPane = new JIxdariaScrollPane();
		this.scrollablePanel = new JIxdariaScrollablePanel();
		this.fixedWidthPanel = new JFixedWidthPanel();
		this.subTitleLabel = new JSubTitleLabel();
		this.jContentPanel = new JPanel();

		this.setOpaque(false);
		this.setLayout(new BorderLayout());

		this.scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

		this.scrollablePanel.setLayout(new GridBagLayout());

		// The empty border leaves 32 pixels above and 50 below, and the BorderLayout puts a
		// 20-pixel gap between the title and the content.
		this.fixedWidthPanel.setBorder(BorderFactory.createEmptyBorder(32, 0, 50, 0));
		this.fixedWidthPanel.setLayout(new BorderLayout(0, 20));

		this.subTitleLabel.setForeground(sectionColor);
		this.subTitleLabel.setText("Settings");
		this.fixedWidthPanel.add(this.subTitleLabel, BorderLayout.NORTH);

		this.jContentPanel.setBorder(BorderFactory.createLineBorder(borderColor));
		this.jContentPanel.setOpaque(false);
		this.jContentPanel.setLayout(new BorderLayout());
		this.fixedWidthPanel.add(this.jContentPanel, BorderLayout.CENTER);

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.VERTICAL;
		gbc.weightx = 1;
		gbc.weighty = 1;
		this.scrollablePanel.add(this.fixedWidthPanel, gbc);

		this.scrollPane.setViewportView(this.scrollablePanel);

		this.add(this.scrollPane, BorderLayout.CENTER);
	} //GEN-END:initComponents
}
