/*
 * Settings page for a backup set's pre-backup and post-backup commands, each shown in its own
 * add-new list. Each list gets an action handler that opens a command editor popup with the set's
 * own command list and a listener wrapper. When the popup adds a command, the wrapper's listener
 * computes an insert index and inserts the command at that index in both the list and the backup
 * set. A delete from an edit popup removes it from both. reloadSettings rebuilds both lists from
 * the set, and applyPermissions disables them when the privilege is missing, the set is restricted
 * or the value mode is OVERRIDE.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.BackupSetWrapper;
import com.ixdaria.cloudbacko.CommandItem;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.ListEvent;
import com.ixdaria.cloudbacko.ListItem;
import com.ixdaria.cloudbacko.ListListener;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.uicomponent.AddNewDestListListener;
import com.ixdaria.cloudbacko.uicomponent.JAddNewList;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.cxp.cloud.Command;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.command.CommandSettings;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class JBSetCommandLineToolPanel extends JBSetBasicPanel implements HelpProvider, RestorePanel {

	/**
	 * Carries the listener that receives commands added from a pre-backup popup; the same wrapper
	 * is passed to every pre-backup popup.
	 */
	BackupSetWrapper preBackupListeners = new BackupSetWrapper();

	BackupSetWrapper postBackupListeners = new BackupSetWrapper();

	/**
	 * Controller passed through unchanged to every command editor popup.
	 */
	MainController context;

	public JBSetCommandLineToolPanel(MainController context) {
		this.context = context;
		initialize();
	}

	/**
	 * Order matters: updateLabels and initListeners use the components that initComponents
	 * creates. A failure is only printed, which can leave the panel partly built.
	 */
	private void initialize() {
		try {
			initComponents();
			updateLabels();

			initListeners();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Replaces the fixed English texts set in initComponents with localised messages, and
	 * reinitialises each add-new list after its label text is set.
	 */
	public void updateLabels() {

		preBackupTitle.setText(Messages.messages.getMessage("PRE_BACKUP_COMMAND_LINE_TOOL"));
		preBackupHintLabel.setText(Messages.messages.getMessage("EXISTING_CUSTOM_COMMANDS_TO_RUN_BEFORE_BACKUP"));
		preBackupList.setLabelText(Messages.messages.getMessage("ADD_NEW_PRE_BACKUP_COMMAND_LINE_TOOL"));

		postBackupTitle.setText(Messages.messages.getMessage("POST_BACKUP_COMMAND_LINE_TOOL"));
		postBackupHintLabel.setText(Messages.messages.getMessage("EXISTING_CUSTOM_COMMANDS_TO_RUN_AFTER_BACKUP"));
		postBackupList.setLabelText(Messages.messages.getMessage("ADD_NEW_POST_BACKUP_COMMAND_LINE_TOOL"));

		preBackupList.initComponents();

		postBackupList.initComponents();
	}

	private void initListeners() {
		initPreBackupListeners();

		initPostBackupListeners();
	}

	/**
	 * The wrapper is cleared before its one listener is registered, and the action handler then
	 * opens the popup for add or edit.
	 */
	private void initPreBackupListeners() {
		preBackupListeners.clear();
		preBackupListeners.addListener(new ListListener() {

			@Override
			public void onItemAdded(ListEvent event) {
				Object item = event.getItem();
				if (item instanceof Command) {
					Command command = (Command) item;
					// The same index is used for the list row and the backup set's list, so row
					// order and command order stay aligned.
					int index = findInsertIndex(getPreBackupCommands());
					addCommandItem(preBackupList, command, index);
					currentBackupSet.addPreCommand(index, command);
				}
			}

			@Override
			public void onCancel() {
				preBackupList.clearSelection();
			}
		});

		preBackupList.setActionHandler(new AddNewDestListListener() {
			@Override
			public void onAddClicked() {
				List<Command> commands = getPreBackupCommands();
				// With no backup set loaded there is no list to edit, so no popup opens.
				if (commands == null)
					return;

				// The popup gets the set's live pre-command list and the pre-backup wrapper; the
				// string "pre" marks it as the pre-backup side.
				new JBSetCommandLineToolItemPanel(context, currentBackupSet, preBackupListeners, commands, "pre").showPopup();
			}

			@Override
			public void onEditClicked() {
				List<Command> commands = getPreBackupCommands();
				if (commands == null)
					return;

				ListItem selectedItem = preBackupList.getSelectedItem();
				// Ignores edit clicks when nothing is selected or the row is not a CommandItem.
				if (!(selectedItem instanceof CommandItem)) {
					return;
				}

				final CommandItem commandItem = (CommandItem) selectedItem;
				final Command selectedCommand = commandItem.getCommand();

				new JBSetCommandLineToolItemPanel(context, currentBackupSet, preBackupListeners, commands, selectedCommand) {

					@Override
					public void onDeleted() {
						// A delete removes both the list row and the command in the backup set,
						// keeping the two in step.
						removeCommandItem(preBackupList, commandItem);
						JBSetCommandLineToolPanel.this.currentBackupSet.removePreCommand(selectedCommand);
					}
				}.showPopup();
			}

		});

	}

	/**
	 * Does the same wiring as initPreBackupListeners for the post-backup list, using the post
	 * command list together with addPostCommand and removePostCommand.
	 */
	private void initPostBackupListeners() {
		postBackupListeners.clear();
		postBackupListeners.addListener(new ListListener() {

			@Override
			public void onItemAdded(ListEvent event) {
				Object item = event.getItem();
				if (item instanceof Command) {
					Command command = (Command) item;
					int index = findInsertIndex(getPostBackupCommands());
					addCommandItem(postBackupList, command, index);
					currentBackupSet.addPostCommand(index, command);
				}
			}

			@Override
			public void onCancel() {
				postBackupList.clearSelection();
			}
		});

		postBackupList.setActionHandler(new AddNewDestListListener() {
			@Override
			public void onAddClicked() {
				List<Command> commands = getPostBackupCommands();
				if (commands == null)
					return;

				new JBSetCommandLineToolItemPanel(context, currentBackupSet, postBackupListeners, commands, "post").showPopup();
			}

			@Override
			public void onEditClicked() {
				List<Command> commands = getPostBackupCommands();
				if (commands == null)
					return;

				ListItem selectedItem = postBackupList.getSelectedItem();
				if (!(selectedItem instanceof CommandItem)) {
					return;
				}

				final CommandItem commandItem = (CommandItem) selectedItem;
				final Command selectedCommand = commandItem.getCommand();

				new JBSetCommandLineToolItemPanel(context, currentBackupSet, postBackupListeners, commands, selectedCommand) {

					@Override
					public void onDeleted() {
						removeCommandItem(postBackupList, commandItem);
						JBSetCommandLineToolPanel.this.currentBackupSet.removePostCommand(selectedCommand);
					}
				}.showPopup();
			}

		});

	}

	@Override
	public String getHelpPage() {
		return "BS_CommandLineTool.html";
	}

	/**
	 * Returns the set's own pre-command list, or null when no set is loaded; every caller treats
	 * null as nothing to do.
	 */
	final List<Command> getPreBackupCommands() {
		return currentBackupSet != null ? currentBackupSet.getPreCommandList() : null;
	}

	final List<Command> getPostBackupCommands() {
		return currentBackupSet != null ? currentBackupSet.getPostCommandList() : null;
	}

	/**
	 * Both lists are cleared before they are repopulated, so repeated reloads do not duplicate
	 * rows.
	 */
	private void reloadCommands(List<Command> preBackupCommands, List<Command> postBackupCommands) {
		preBackupList.clearItems();
		populateList(preBackupList, preBackupCommands);
		postBackupList.clearItems();
		populateList(postBackupList, postBackupCommands);
	}

	@Override
	protected void setControlsEnabled(final boolean enabled) {
		preBackupList.setEnabled(enabled);
		postBackupList.setEnabled(enabled);
	}

	/**
	 * Adds each command at its own position i, so the rows follow the backup set's order; null or
	 * empty input leaves the list empty.
	 */
	private void populateList(JAddNewList list, List<Command> items) {
		if (items == null || items.isEmpty())
			return;
		for (int i = 0; i < items.size(); i++) {
			Command item = items.get(i);
			addCommandItem(list, item, i);
		}
	}

	/**
	 * Wraps the command in a CommandItem row at the given index; a null list or null command is
	 * ignored.
	 */
	protected void addCommandItem(JAddNewList list, Command item, int index) {
		if (list == null || item == null)
			return;

		CommandItem commandItem = new CommandItem(item);
		list.addItemAt(commandItem, index);
	}

	protected void removeCommandItem(JAddNewList list, CommandItem commandItem) {
		if (list == null || commandItem == null)
			return;

		list.removeItem(commandItem);
	}

	@Override
	protected void reloadSettings() {

		if (currentBackupSet == null) {
			return;
		}

		reloadCommands(getPreBackupCommands(), getPostBackupCommands());
	}

	@Override
	protected String getPrivilegeId() {
		return PrivilegeConstant$Privilege.CommandLineToolSettings.getID();
	}

	@Override
	protected Key getKey() {
		return null;
	}

	/**
	 * If the feature is restricted, has no privilege or its value mode is OVERRIDE:
	 * <ul>
	 * <li>disable controls</li>
	 * </ul>
	 */
	@Override
	protected void applyPermissions() {
		super.applyPermissions();
		final AbstractValueSettings.ValueMode valueMode = getValueMode();
		final boolean overrideEnabled = valueMode != null && valueMode == AbstractValueSettings.ValueMode.OVERRIDE;

		// Example: with the privilege enabled, an unrestricted set and a null value mode, enabled
		// is true; a mode of OVERRIDE on its own turns both lists off.
		boolean enabled = PrivilegeChecker.isPrivilegeEnabled(getPrivilegeId()) && !PrivilegeChecker.isRestricted(currentBackupSet) && !overrideEnabled;

		PrivilegeChecker.setEnabledByPrivilege(preBackupList, enabled);
		PrivilegeChecker.setEnabledByPrivilege(postBackupList, enabled);
	}

	/**
	 * Outside OBC this returns -1 without asking PrivilegeChecker; in OBC the position comes from
	 * PrivilegeChecker, based on the list and the value mode.
	 */
	protected int findInsertIndex(List<Command> items) {
		return AppContext.getInstance().isOBC() ? PrivilegeChecker.getInsertIndex(items, getValueMode()) : -1;
	}

	/**
	 * Looks up the command settings key for the set's type and application version. Returns null
	 * when no set is loaded or the key is not a CommandSettings; otherwise it returns the mode of
	 * the applied value settings.
	 */
	protected AbstractValueSettings.ValueMode getValueMode() {
		if (currentBackupSet == null) {
			return null;
		}

		final IKey key = PrivilegeChecker.getSettingsKey("com.ixdaria.obx.cxp.cpf.policy.values.command.CommandSettingsList", currentBackupSet.getType(),
				currentBackupSet.getApplicationVersion());

		if (!(key instanceof CommandSettings)) {
			return null;
		}

		final CommandSettings csettings = (CommandSettings) key;
		return AbstractValueSettings.ValueMode.getValueMode(csettings.getAppliedValueSettings().getMode());
	}

	/**
	 * Builds two stacked sections inside a scrollable panel padded 50 pixels at the sides and 40
	 * at the bottom: pre-backup at the north and post-backup at the centre of an inner panel. Each
	 * section has a title, a hint and an add-new list. The texts set here are replaced by
	 * updateLabels.
	 */
	private void initComponents() {
		scrollPane = new JIxdariaScrollPane();
		scrollablePanel = new JIxdariaScrollablePanel();
		jCommandLineToolPanel = new JPanel();
		jPreBackupPanel = new JPanel();
		preBackupTitle = new JSubTitleLabel();
		preBackupHintLabel = new JIxdariaTextLabel();
		preBackupList = new JAddNewList();
		jPostBackupPanel = new JPanel();
		postBackupTitle = new JSubTitleLabel();
		postBackupHintLabel = new JIxdariaTextLabel();
		postBackupList = new JAddNewList();

		setOpaque(false);
		setLayout(new BorderLayout());

		scrollablePanel.setBorder(BorderFactory.createEmptyBorder(0, 50, 40, 50));
		scrollablePanel.setLayout(new BorderLayout());

		jCommandLineToolPanel.setOpaque(false);
		jCommandLineToolPanel.setLayout(new BorderLayout());

		jPreBackupPanel.setOpaque(false);
		jPreBackupPanel.setLayout(new BorderLayout());

		preBackupTitle.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
		preBackupTitle.setForeground(RestorePanel.BACKUP_SETS_SECTION_COLOR);
		preBackupTitle.setText("Pre-Backup Command Line Tool");
		jPreBackupPanel.add(preBackupTitle, BorderLayout.NORTH);

		preBackupHintLabel.setBorder(BorderFactory.createEmptyBorder(19, 0, 0, 0));
		preBackupHintLabel.setText("Existing custom commands to run before backup");
		jPreBackupPanel.add(preBackupHintLabel, BorderLayout.CENTER);

		preBackupList.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
		preBackupList.setLabelText("Add new pre-backup command line tool");
		jPreBackupPanel.add(preBackupList, BorderLayout.SOUTH);

		jCommandLineToolPanel.add(jPreBackupPanel, BorderLayout.NORTH);

		jPostBackupPanel.setOpaque(false);
		jPostBackupPanel.setLayout(new BorderLayout());

		postBackupTitle.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
		postBackupTitle.setForeground(RestorePanel.BACKUP_SETS_SECTION_COLOR);
		postBackupTitle.setText("Post-Backup Command Line Tool");
		jPostBackupPanel.add(postBackupTitle, BorderLayout.NORTH);

		postBackupHintLabel.setBorder(BorderFactory.createEmptyBorder(19, 0, 0, 0));
		postBackupHintLabel.setText("Existing custom commands to run after backup");
		jPostBackupPanel.add(postBackupHintLabel, BorderLayout.CENTER);

		postBackupList.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
		postBackupList.setLabelText("Add new post-backup command line tool");
		jPostBackupPanel.add(postBackupList, BorderLayout.SOUTH);

		jCommandLineToolPanel.add(jPostBackupPanel, BorderLayout.CENTER);

		scrollablePanel.add(jCommandLineToolPanel, BorderLayout.NORTH);

		scrollPane.setViewportView(scrollablePanel);

		add(scrollPane, BorderLayout.CENTER);
	}

	private JPanel jCommandLineToolPanel;

	private JIxdariaScrollPane scrollPane;

	private JIxdariaScrollablePanel scrollablePanel;

	private JIxdariaTextLabel postBackupHintLabel;

	private JIxdariaTextLabel preBackupHintLabel;

	/**
	 * Package-visible so the add and delete callbacks can insert and remove rows in it.
	 */
	JAddNewList postBackupList;

	private JPanel jPostBackupPanel;

	private JSubTitleLabel postBackupTitle;

	/**
	 * Package-visible for the same reason as postBackupList.
	 */
	JAddNewList preBackupList;

	private JPanel jPreBackupPanel;

	private JSubTitleLabel preBackupTitle;
}
