/*
 * Builds the backup-set settings page that lists the commands run before and after a backup, and
 * keeps each on-screen list in step with the current backup set's pre- and post-command lists. The
 * constructor lays out the components, replaces the default English text with localized messages,
 * and wires each list to a controller that opens a JBSetCommandLineToolItemPanel popup for adding
 * or editing. It also wires each list to a listener that receives the Command the popup produces.
 * A new command goes into the UI list and the backup set at the same index, so their orders match.
 * Editing removes the old command from the backup set and rebuilds both lists through
 * loadSettings. Whether the lists can be edited depends on privilege, the lock state and the
 * policy value mode.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.AbstractEventListener;
import com.ixdaria.cloudbacko.ActionEventArgs;
import com.ixdaria.cloudbacko.BandwidthListener;
import com.ixdaria.cloudbacko.CommandItem;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.ListItem;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.ActionAdapter;
import com.ixdaria.cloudbacko.uicomponent.JAddNewList;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.cxp.cloud.Command;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings$ValueMode;
import com.ixdaria.obx.cxp.cpf.policy.values.command.CommandSettings;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class JBSetCommandLineToolPanel extends JBSetBasicPanel implements HelpProvider, RestorePanel
{
	/**
	 * Listener containers handed to the item popups; the listener registered in the constructor
	 * turns each Command they deliver into a new entry.
	 */
	private BandwidthListener preListenerList;
	private BandwidthListener postListenerList;
	
	private UiContext uiContext;
	private JPanel jCommandLineToolPanel;
	private JIxdariaScrollPane scrollPane;
	private JIxdariaScrollablePanel scrollablePanel;
	private JIxdariaTextLabel postDescriptionLabel;
	private JIxdariaTextLabel preDescriptionLabel;
	private JAddNewList postAddNewList;
	private JPanel jPostBackupPanel;
	private JSubTitleLabel postTitleLabel;
	private JAddNewList preAddNewList;
	private JPanel jPreBackupPanel;
	private JSubTitleLabel preTitleLabel;
	
	public JBSetCommandLineToolPanel(UiContext uiContext)
	{
		preListenerList = new BandwidthListener();
		postListenerList = new BandwidthListener();
		this.uiContext = uiContext;
		
		// Any exception during setup is printed and the constructor still returns, so the panel
		// may be only partly wired.
		try
		{
			jbInit();
			
			// Runs after jbInit, because jbInit sets hard-coded English text that these calls
			// overwrite.
			preTitleLabel.setText(Messages.messages.getMessage("PRE_BACKUP_COMMAND_LINE_TOOL"));
			preDescriptionLabel.setText(Messages.messages.getMessage("EXISTING_CUSTOM_COMMANDS_TO_RUN_BEFORE_BACKUP"));
			preAddNewList.setTitle(Messages.messages.getMessage("ADD_NEW_PRE_BACKUP_COMMAND_LINE_TOOL"));
			postTitleLabel.setText(Messages.messages.getMessage("POST_BACKUP_COMMAND_LINE_TOOL"));
			postDescriptionLabel.setText(Messages.messages.getMessage("EXISTING_CUSTOM_COMMANDS_TO_RUN_AFTER_BACKUP"));
			postAddNewList.setTitle(Messages.messages.getMessage("ADD_NEW_POST_BACKUP_COMMAND_LINE_TOOL"));
			
			preAddNewList.updateAddButtonText();
			postAddNewList.updateAddButtonText();
			
			// Clears the freshly created container so the handler below is the only listener
			// registered.
			preListenerList.clear();
			preListenerList.addListener(new AbstractEventListener()
			{
				public final void onEvent(ActionEventArgs args)
				{
					Object obj = args.getValue();
					if (obj instanceof Command)
					{
						Command command = (Command)obj;

						// The same index is passed to the UI list and to the backup set, so both
						// stay in the same order.
						int insertIndex = getInsertIndex(getPreCommands());

						addCommand(preAddNewList, command, insertIndex);
						currentBackupSet.addPreCommand(insertIndex, command);
					}
				}

				public final void onClear()
				{
					preAddNewList.clearSelection();
				}
			});
			preAddNewList.setController(new ActionAdapter()
			{
				public final void onAddButtonPressed()
				{
					// Null when no backup set is loaded, and then no popup opens.
					ArrayList commandList = getPreCommands();
					if (commandList == null)
					{
						return;
					}

					// preListenerList is passed to the popup so that the command it produces
					// reaches the onEvent handler above.
					JBSetCommandLineToolItemPanel panel = new JBSetCommandLineToolItemPanel(uiContext, currentBackupSet, preListenerList, commandList, "pre");
					panel.refreshPopup();
				}

				public final void onIconButtonPressed()
				{
					final ArrayList commandList = getPreCommands();
					if (commandList == null)
					{
						return;
					}

					// Only CommandItem entries can be edited; other entries and an empty selection
					// are ignored.
					ListItem listItem = preAddNewList.getSelectedItem();
					if (!(listItem instanceof CommandItem))
					{
						return;
					}

					final CommandItem commandItem = (CommandItem)listItem;
					final Command selectedCommand = commandItem.getCommand();

					// Built with the selected command so the popup edits that command rather than
					// creating a blank one.
					JBSetCommandLineToolItemPanel panel = new JBSetCommandLineToolItemPanel(uiContext, currentBackupSet, preListenerList, commandList, selectedCommand)
					{
						// On change, the old command is removed from the backup set, and the UI
						// lists are then reloaded from the backup set.
						public final void onChange()
						{
							// The outer class is named explicitly so these calls reach this
							// panel's backup set and reload, not members the popup subclass may
							// have.
							JBSetCommandLineToolPanel.this.currentBackupSet.removePreCommand(selectedCommand);
							JBSetCommandLineToolPanel.this.loadSettings();
						}
					};
					panel.refreshPopup();
				}
			});

			// The post-backup wiring repeats the pre-backup wiring, but uses the post lists and
			// the post-command methods of the backup set.
			postListenerList.clear();
			postListenerList.addListener(new AbstractEventListener()
			{
				public final void onEvent(ActionEventArgs args)
				{
					Object obj = args.getValue();
					if (obj instanceof Command)
					{
						Command command = (Command)obj;

						int insertIndex = getInsertIndex(getPostCommands());

						addCommand(postAddNewList, command, insertIndex);
						currentBackupSet.addPostCommand(insertIndex, command);
					}
				}

				public final void onClear()
				{
					postAddNewList.clearSelection();
				}
			});
			postAddNewList.setController(new ActionAdapter()
			{
				public final void onAddButtonPressed()
				{
					ArrayList commandList = getPostCommands();
					if (commandList == null)
					{
						return;
					}

					JBSetCommandLineToolItemPanel panel = new JBSetCommandLineToolItemPanel(uiContext, currentBackupSet, postListenerList, commandList, "post");
					panel.refreshPopup();
				}

				public final void onIconButtonPressed()
				{
					final ArrayList commandList = getPostCommands();
					if (commandList == null)
					{
						return;
					}

					ListItem listItem = postAddNewList.getSelectedItem();
					if (!(listItem instanceof CommandItem))
					{
						return;
					}

					final CommandItem commandItem = (CommandItem)listItem;
					final Command selectedCommand = commandItem.getCommand();

					JBSetCommandLineToolItemPanel panel = new JBSetCommandLineToolItemPanel(uiContext, currentBackupSet, postListenerList, commandList, selectedCommand)
					{
						// Removes the old command from the post-command list, then rebuilds both
						// UI lists from the backup set.
						public final void onChange()
						{
							JBSetCommandLineToolPanel.this.currentBackupSet.removePostCommand(selectedCommand);
							JBSetCommandLineToolPanel.this.loadSettings();
						}
					};
					panel.refreshPopup();
				}
			});
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public final String getHelpFile()
	{
		return "BS_CommandLineTool.html";
	}

	/**
	 * Nests the scroll pane, the scrollable panel and the content panel; the pre section sits in
	 * NORTH and the post section in CENTER. Each section has its title in NORTH, its description
	 * in CENTER and its list in SOUTH.
	 */
	private void jbInit() throws Exception
	{
		scrollPane = new JIxdariaScrollPane();
		scrollablePanel = new JIxdariaScrollablePanel();
		jCommandLineToolPanel = new JPanel();
		jPreBackupPanel = new JPanel();
		preTitleLabel = new JSubTitleLabel();
		preDescriptionLabel = new JIxdariaTextLabel();
		preAddNewList = new JAddNewList();
		jPostBackupPanel = new JPanel();
		postTitleLabel = new JSubTitleLabel();
		postDescriptionLabel = new JIxdariaTextLabel();
		postAddNewList = new JAddNewList();
		setOpaque(false);
		setLayout(new BorderLayout());
		// Adds 50 px of padding on the left and right and 40 px at the bottom around the scrolling
		// content.
		scrollablePanel.setBorder(BorderFactory.createEmptyBorder(0, 50, 40, 50));
		scrollablePanel.setLayout(new BorderLayout());
		jCommandLineToolPanel.setOpaque(false);
		jCommandLineToolPanel.setLayout(new BorderLayout());
		jPreBackupPanel.setOpaque(false);
		jPreBackupPanel.setLayout(new BorderLayout());
		preTitleLabel.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
		preTitleLabel.setForeground(BACKUP_SETS_SECTION_COLOR);
		preTitleLabel.setText("Pre-Backup Command Line Tool");
		jPreBackupPanel.add(preTitleLabel, BorderLayout.NORTH);
		preDescriptionLabel.setBorder(BorderFactory.createEmptyBorder(19, 0, 0, 0));
		preDescriptionLabel.setText("Existing custom commands to run before backup");
		jPreBackupPanel.add(preDescriptionLabel, BorderLayout.CENTER);
		preAddNewList.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
		preAddNewList.setTitle("Add new pre-backup command line tool");
		jPreBackupPanel.add(preAddNewList, BorderLayout.SOUTH);
		jCommandLineToolPanel.add(jPreBackupPanel, BorderLayout.NORTH);
		jPostBackupPanel.setOpaque(false);
		jPostBackupPanel.setLayout(new BorderLayout());
		postTitleLabel.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
		postTitleLabel.setForeground(BACKUP_SETS_SECTION_COLOR);
		postTitleLabel.setText("Post-Backup Command Line Tool");
		jPostBackupPanel.add(postTitleLabel, BorderLayout.NORTH);
		postDescriptionLabel.setBorder(BorderFactory.createEmptyBorder(19, 0, 0, 0));
		postDescriptionLabel.setText("Existing custom commands to run after backup");
		jPostBackupPanel.add(postDescriptionLabel, BorderLayout.CENTER);
		postAddNewList.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
		postAddNewList.setTitle("Add new post-backup command line tool");
		jPostBackupPanel.add(postAddNewList, BorderLayout.SOUTH);
		jCommandLineToolPanel.add(jPostBackupPanel, BorderLayout.CENTER);
		// Placing the content in NORTH keeps the sections at their preferred height at the top
		// instead of stretching them to fill the viewport.
		scrollablePanel.add(jCommandLineToolPanel, BorderLayout.NORTH);
		scrollPane.setViewportView(scrollablePanel);
		this.add(scrollPane, BorderLayout.CENTER);
	}

	/**
	 * Returns null when no backup set is loaded; callers treat that as "do nothing".
	 */
	private ArrayList<Command> getPreCommands()
	{
		if (currentBackupSet != null)
		{
			return currentBackupSet.getPreCommandList();
		}

		return null;
	}

	private ArrayList<Command> getPostCommands()
	{
		if (currentBackupSet != null)
		{
			return currentBackupSet.getPostCommandList();
		}
		
		return null;
	}

	protected final void setControlsEnabled(boolean isToEnabled)
	{
		preAddNewList.setEnabled(isToEnabled);
		postAddNewList.setEnabled(isToEnabled);
	}

	/**
	 * Inserts each command at its own position, 0 to size-1, so the UI order matches the list. For
	 * example, [a, b, c] is inserted at 0, 1 and 2. A null or empty list adds nothing.
	 */
	private void addCommands(JAddNewList addNewList, ArrayList<Command> commandList)
	{
		if (commandList != null && !commandList.isEmpty())
		{
			int size = commandList.size();
			for (int index = 0; index < size; index++)
			{
				Command command = commandList.get(index);
				addCommand(addNewList, command, index);
			}
		}
	}

	/**
	 * Wraps the command in a CommandItem before inserting it; a null list or a null command is
	 * ignored.
	 */
	protected static void addCommand(JAddNewList addNewList, Command command, int insertIndex)
	{
		if (addNewList == null || command == null)
		{
			return;
		}

		CommandItem item = new CommandItem(command);
		addNewList.insertItem(item, insertIndex);
	}
	
	/**
	 * Appends the item at the end, unlike addCommand, which inserts at a given index.
	 */
	protected static void addItem(JAddNewList addNewList, CommandItem item)
	{
		if (addNewList == null || item == null)
		{
			return;
		}

		addNewList.addItem(item);
	}

	/**
	 * Clears both lists and refills them from the backup set, which discards any selection. It
	 * does nothing when no backup set is loaded.
	 */
	protected final void loadSettings()
	{
		if (currentBackupSet == null)
		{
			return;
		}
		
		ArrayList<Command> preCommandList = getPreCommands();
		ArrayList<Command> postCommandList = getPostCommands();

		preAddNewList.clear();
		addCommands(preAddNewList, preCommandList);

		postAddNewList.clear();
		addCommands(postAddNewList, postCommandList);
	}

	protected final String getPrivilegeId()
	{
		return PrivilegeConstant$Privilege.CommandLineToolSettings.getID();
	}

	protected final Key getKey()
	{
		return null;
	}

	/**
	 * Both lists are editable only when the user holds the command-line-tool privilege, the backup
	 * set is not locked, and the value mode is not OVERRIDE. For example, a user with the
	 * privilege on an unlocked set whose mode is OVERRIDE still sees both lists disabled.
	 */
	protected final void updateAccessState()
	{
		super.updateAccessState();
		
		AbstractValueSettings$ValueMode valueMode = getValueMode();
		boolean isOverride = valueMode != null && valueMode == AbstractValueSettings$ValueMode.OVERRIDE;

		boolean isToEnabled = PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.CommandLineToolSettings.getID()) && !PrivilegeChecker.isLocked(currentBackupSet) && !isOverride;
		PrivilegeChecker.setEnabledByPrivilege(preAddNewList, isToEnabled);
		PrivilegeChecker.setEnabledByPrivilege(postAddNewList, isToEnabled);
	}
	
	/**
	 * In OBC mode, PrivilegeChecker chooses the index from the list and the value mode; otherwise
	 * it returns -1.
	 */
	protected final int getInsertIndex(ArrayList<Command> commandList)
	{
		boolean isOBC = AppContext.getInstance().isOBC();
		return isOBC ? PrivilegeChecker.getInsertIndex(commandList, getValueMode()) : -1;
	}
	
	/**
	 * Looks up the command value settings by class name, backup set type and application version.
	 * It returns a mode only when the result is a CommandSettings, and returns null otherwise or
	 * when no backup set is loaded.
	 */
	private AbstractValueSettings$ValueMode getValueMode()
	{
		if (currentBackupSet == null) return null;
		
		Key key = PrivilegeChecker.getValueSettings("com.ixdaria.obx.cxp.cpf.policy.values.command.CommandSettingsList", currentBackupSet.getType(), currentBackupSet.getApplicationVersion());
		if (key instanceof CommandSettings)
		{
			return AbstractValueSettings$ValueMode.getValueMode(((CommandSettings)key).getAppliedValueSettings().getMode());
		}
		
		return null;
	}
}
