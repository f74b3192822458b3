/*
 * Form for adding or editing one pre- or post-backup command line tool of a backup set, with name,
 * working directory and command fields. Construction builds the form and its popup, fills the
 * fields from the edited command or a generated unique name, then applies the delete privilege.
 * When the popup submits, save validates the input, stores any network share credential in the
 * backup set and reports the new or changed command to the listener. A null command means add
 * mode; a non-null command is edited in place.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.BackupSetWrapper;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.PolicyNameGenerator;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JNetworkAddressPathItem;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.cxp.cloud.Command;
import com.ixdaria.obx.cxp.cloud.Credentials;
import com.ixdaria.obx.cxp.cloud.NetworkSourceSettings;
import com.ixdaria.obx.cxp.cloud.InvalidCredentialException;
import com.ixdaria.obx.cxp.cloud.InvalidNetworkAddressException;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class JBSetCommandLineToolItemPanel extends JPanel implements RestorePanel
{
	/**
	 * Commands already in the set, used only to detect duplicate names; if it is null, no name
	 * counts as taken.
	 */
	private List<Command> commandList;

	/**
	 * The command being edited, or null when adding a new one; it is package-visible so the popup
	 * can hide the delete link in add mode.
	 */
	Command command;

	/**
	 * "pre" selects the pre-backup texts and names; any other value, including the empty string,
	 * is treated as post-backup.
	 */
	private String commandType;

	private MainController mainController;

	private BackupSetWrapper listener;

	private BackupSet backupSet;

	private JBSetCommandLineToolItemPanel$JBSetCommandLineToolItemPopupPanel popupPanel;

	public JBSetCommandLineToolItemPanel(MainController mainController, BackupSet backupSet, BackupSetWrapper listener, List<Command> commandList, String commandType)
	{
		this(mainController, backupSet, listener, commandList, null, commandType);
	}

	public JBSetCommandLineToolItemPanel(MainController mainController, BackupSet backupSet, BackupSetWrapper listener, List<Command> commandList, Command command)
	{
		// Edit mode takes the type from the command itself; with a null command the type becomes
		// empty, which refreshTexts and generateUniqueName treat as post-backup.
		this(mainController, backupSet, listener, commandList, command, command != null ? command.getType() : "");
	}

	private JBSetCommandLineToolItemPanel(MainController mainController, BackupSet backupSet, BackupSetWrapper l, List<Command> commandList, Command command, String commandType)
	{
		this.popupPanel = null;
		this.commandList = null;
		this.mainController = mainController;
		this.commandType = commandType;
		this.command = command;
		this.commandList = commandList;
		listener = l;
		this.backupSet = backupSet;

		// Order matters: populate writes into the fields that buildUi creates, and applyPrivilege
		// uses the popup that createPopup makes.
		initialize();
		populate(command);
		applyPrivilege(backupSet, command);
	}

	private void initialize()
	{
		try
		{
			buildUi();
			createPopup();
			refreshTexts();
		}
		catch (Exception e1)
		{
			e1.printStackTrace();
		}
	}

	private void createPopup()
	{
		// This panel is passed as both the parent and the popup's content, so the popup displays
		// this form.
		popupPanel = new JBSetCommandLineToolItemPanel$JBSetCommandLineToolItemPopupPanel(this, mainController, this);
		workingDirItem.setBrowseEnabled(false);
	}

	public void refreshTexts()
	{
		String newCmdLineTool = "";
		String editCmdLineTool = "";

		// Worked case: with command null and commandType "pre", the subtitle reads the new
		// pre-backup text; with a command present, the edit text for its type is used instead.
		newCmdLineTool = (command == null) ? ("pre".equals(commandType) ? Messages.bundle.getMessage("NEW_PRE_BACKUP_COMMAND_LINE_TOOL") : Messages.bundle.getMessage("NEW_POST_BACKUP_COMMAND_LINE_TOOL")) : "";
		editCmdLineTool = "pre".equals(commandType) ? Messages.bundle.getMessage("PRE_BACKUP_COMMAND_LINE_TOOL") : Messages.bundle.getMessage("POST_BACKUP_COMMAND_LINE_TOOL");

		subTitleLabel.setText(command == null ? newCmdLineTool : editCmdLineTool);

		nameLabel.setText(Messages.bundle.getMessage("NAME"));
		// The label wording depends on whether the path item holds a network path at the time of
		// this call.
		if (workingDirItem.isNetworkPath())
		{
			// change network working directory
			workingDirLabel.setText(Messages.bundle.getMessage("NETWORK_WORKING_DIRECTORY", Messages.bundle.getMessage("CHANGE")));
		}
		else
		{
			// change working directory
			workingDirLabel.setText(Messages.bundle.getMessage("WORKING_DIRECTORY"));
		}

		commandLabel.setText(Messages.bundle.getMessage("COMMAND"));
		workingDirItem.setButtonText(Messages.bundle.getMessage("FILE_CHOOSER_TITLE", Messages.bundle.getMessage("WORKING_DIRECTORY")));
		workingDirItem.setBrowseText(Messages.bundle.getMessage("CHANGE"));

	}

	/**
	 * Called by the confirm-delete panel before the popup closes; this base version does nothing,
	 * and subclasses may override it to act on the delete.
	 */
	protected void onDeleted()
	{
		// nothing to do by default
	}

	private void populate(Command command)
	{
		if (command == null)
		{
			// Add mode starts with a generated name that is free in the command list; the command
			// and working directory are not filled.
			nameField.setText3(generateUniqueName());
		}
		else
		{
			nameField.setText3(command.getName());

			fillCommand(command);
			fillWorkingDir(command);
		}
	}

	private void applyPrivilege(BackupSet backupSet, Command command)
	{
		// Outside the OBC context the delete link is left as the popup set it; inside it, the link
		// is enabled only if the command line tool settings privilege is editable.
		if (!(AppContext.getInstance().isOBC()))
		{
			return;
		}

		boolean v = PrivilegeChecker.isEditable(PrivilegeConstant$Privilege.CommandLineToolSettings.getID());
		this.popupPanel.setDeleteAllowed(v);
	}

	private void fillCommand(Command command)
	{
		commandField.setText3((command != null) ? command.getCommand() : "");
	}

	private void fillWorkingDir(Command command)
	{
		String workingDir = (command != null) ? command.getWorkingDir() : "";
		workingDirItem.setPath(workingDir);
		// For a network path the credential saved in the backup set for that path is loaded. With
		// none saved, the credential fields are cleared and switched off, so values from an
		// earlier fill do not linger.
		if (workingDirItem.isNetworkPath())
		{
			Credentials nc = backupSet.getNetworkCredentials(workingDir);
			if (nc != null)
			{
				workingDirItem.setUseCredential(true);
				workingDirItem.setUserName(nc.getUser());
				workingDirItem.setPassword(nc.getPassword());
			}
			else
			{
				workingDirItem.setUseCredential(false);
				workingDirItem.setUserName("");
				workingDirItem.setPassword("");
			}
		}
	}

	protected boolean save() throws Exception
	{
		// In add mode a blank command of the current type is built here, and it reaches the
		// listener only at the end, after every check has passed.
		Command cmdOnEdit = command;
		if (command == null)
		{
			cmdOnEdit = new Command("", "", "", commandType);
		}

		String name = nameField.getText3();
		String workingDir = workingDirItem.getPath();
		String cmd = commandField.getText3();

		NetworkSourceSettings networkSourceSettings = null;
		// Credential handling runs only when the path item is in network mode and the typed path
		// is also a network path.
		if (workingDirItem.isNetworkPath() && com.ixdaria.afc.util.FileUtil.isNetworkPath(workingDir) /* isNetworkAddress -> built FileUtil.isNetworkPath (as JBSetDestinationItemPanel) */)
		{
			String username = workingDirItem.getUserName();
			String password = workingDirItem.getPassword();

			// A blank username or password is rejected only when the user chose to supply a
			// credential.
			if (workingDirItem.isUseCredential())
			{
				if (username.isEmpty())
				{
					throw new Exception(Messages.bundle.getMessage("CANNOT_BE_LEFT_BLANK_MSG", Messages.bundle.getMessage("USERNAME")));
				}
				if (password.isEmpty())
				{
					throw new Exception(Messages.bundle.getMessage("CANNOT_BE_LEFT_BLANK_MSG", Messages.bundle.getMessage("PASSWORD")));
				}
			}

			// The settings are taken through clone() and the result is stored back into the backup
			// set only at the end, after every check has passed.
			networkSourceSettings = backupSet.getNetworkSourceSettings().clone();
			try
			{
				networkSourceSettings.updateNetUseCredential(ThemeColors.getDriveInfo(), workingDir, username, password); // getDomain -> getDriveInfo: the WinFileUtil that connects the share (as JBSetDestinationItemPanel)
			}
			catch (InvalidCredentialException certPermissionDeniedE)
			{
				throw new Exception(Messages.bundle.getMessage("CREDENTIAL_ACCESS_DENIED"));
			}
			catch (InvalidNetworkAddressException wrd)
			{
				throw new Exception(Messages.bundle.getMessage("WORKING_DIR_DOES_NOT_EXIST") + " - " + workingDir);
			}
		}

		// Checks run in a fixed order and the first failure throws, so the user sees one message
		// at a time: name, duplicate name, blank working directory, missing directory, then blank
		// command.
		if (name == null || "".equals(name))
		{
			throw new Exception(Messages.bundle.getMessage("NAME_CANNOT_BE_LEFT_BLANK"));
		}
		// Passing the edited command's ID lets it keep its own name without counting as a
		// duplicate.
		if (isNameInUse(cmdOnEdit.getID(), name))
		{
			throw new Exception(Messages.bundle.getMessage("THE_NAME_ALREADY_IN_USE") + " - \"" + name + "\"");
		}
		if ("".equals(workingDir.trim()))
		{
			throw new Exception(Messages.bundle.getMessage("CANNOT_BE_LEFT_BLANK_MSG", workingDirLabel.getText()));
		}
		if (!new File(workingDir).exists())
		{
			throw new Exception(Messages.bundle.getMessage("WORKING_DIR_DOES_NOT_EXIST") + " - " + workingDir);
		}
		if ("".equals(cmd.trim()))
		{
			throw new Exception(Messages.bundle.getMessage("COMMAND_CANNOT_BE_LEFT_BLANK"));
		}

		// Only for an existing backup set with a UNC working directory, a failed Windows user
		// check returns false without throwing, and neither the command nor the backup set is
		// changed.
		if (!BSetHandler.isNewBackupSet(backupSet) && BackupSet.isUNCPath(workingDir) && !BSetHandler.verifyWindowsUserAuthentication(mainController, backupSet))
		{
			return (false);
		}

		if (networkSourceSettings != null)
		{
			backupSet.setNetworkSourceSettings(networkSourceSettings);
		}

		// Fields are written only after all checks pass, so a failed save never leaves the edited
		// command half changed.
		cmdOnEdit.setName(name);
		cmdOnEdit.setWorkingDir(workingDir);
		cmdOnEdit.setCommand(cmd);

		// A new command is passed to onCommandAdded; an edited one was changed in place, so the
		// listener is only told that something changed.
		if (listener != null)
		{
			if (command == null)
			{
				listener.onCommandAdded(cmdOnEdit);
			}
			else
			{
				listener.onCommandChanged();
			}
		}

		return true;
	}

	protected void notifyChanged()
	{
		// Called when the popup is cancelled; only an existing command triggers onCommandChanged,
		// while cancelling an add reports nothing.
		if ((listener != null) && (command != null))
		{
			listener.onCommandChanged();
		}
	}

	protected String generateUniqueName()
	{
		// Tries generated names for index 1, 2, 3 and so on; for example, if the names for 1 and 2
		// are taken, the name for index 3 is returned. The null ID makes any match count as in
		// use.
		boolean isPre = "pre".equals(commandType);
		int index = 1;
		String name = PolicyNameGenerator.generate(isPre, index++);
		while (isNameInUse((String) null, name))
		{
			name = PolicyNameGenerator.generate(isPre, index++);
		}
		return (name);
	}

	protected boolean isNameInUse(String id, String name)
	{
		Command cmdWithInputName = findCommand(commandList, name);

		// True when another command holds the name: with id null any holder counts, otherwise the
		// holder must have a different ID. Example: checking "Backup" with id "a" gives false when
		// the command named "Backup" has ID "a".
		return ((cmdWithInputName != null) && ((id == null) || (!id.equals(cmdWithInputName.getID()))));
	}

	protected Command findCommand(List<Command> commandList, String name)
	{
		// A null list, or a null or blank name, finds nothing, so such names never count as in
		// use.
		if (commandList == null || name == null || "".equals(name.trim()))
		{
			return null;
		}

		for (Command cmd : commandList)
		{
			// Names must match exactly, including case, and the first match in list order is
			// returned.
			if (name.equals(cmd.getName()))
			{
				return (cmd);
			}
		}

		return (null);
	}

	public void showPopup()
	{
		popupPanel.open();
	}

	private void buildUi()
	{

		scrollPane = new JIxdariaScrollPane();
		scrollablePanel = new JIxdariaScrollablePanel();
		fixedWidthPanel = new JFixedWidthPanel();
		jPrePostCommandPanel = new JPanel();
		subTitleLabel = new JSubTitleLabel();
		jCommandLineConfigPanel = new JPanel();
		jNamePanel = new JPanel();
		nameLabel = new JIxdariaTextLabel();
		nameField = new JIxdariaTextField();
		jWorkingDirPanel = new JPanel();
		workingDirItem = new JNetworkAddressPathItem();
		workingDirLabel = new JIxdariaTextLabel();
		jCommandPanel = new JPanel();
		commandLabel = new JIxdariaTextLabel();
		commandField = new JIxdariaTextField();

		setOpaque(false);
		setLayout(new BorderLayout());

		scrollablePanel.setLayout(new GridBagLayout());

		fixedWidthPanel.setBorder(BorderFactory.createEmptyBorder(32, 0, 50, 0));
		fixedWidthPanel.setLayout(new BorderLayout());

		jPrePostCommandPanel.setOpaque(false);
		jPrePostCommandPanel.setLayout(new BorderLayout());

		subTitleLabel.setForeground(BACKUP_SETS_SECTION_COLOR);
		// These placeholder texts are replaced by refreshTexts, which initialize calls right after
		// building.
		subTitleLabel.setText("New Pre-Backup Command Line Tool");
		jPrePostCommandPanel.add(subTitleLabel, BorderLayout.PAGE_START);

		jCommandLineConfigPanel.setOpaque(false);
		jCommandLineConfigPanel.setLayout(new BorderLayout());

		jNamePanel.setOpaque(false);
		jNamePanel.setLayout(new BorderLayout());

		nameLabel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		nameLabel.setText("Name");
		jNamePanel.add(nameLabel, BorderLayout.NORTH);

		nameField.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
		jNamePanel.add(nameField, BorderLayout.CENTER);

		jCommandLineConfigPanel.add(jNamePanel, BorderLayout.NORTH);

		jWorkingDirPanel.setOpaque(false);
		jWorkingDirPanel.setLayout(new BorderLayout());

		workingDirItem.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
		jWorkingDirPanel.add(workingDirItem, BorderLayout.CENTER);

		workingDirLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		workingDirLabel.setText("Working directory");
		jWorkingDirPanel.add(workingDirLabel, BorderLayout.NORTH);

		jCommandLineConfigPanel.add(jWorkingDirPanel, BorderLayout.CENTER);

		jCommandPanel.setOpaque(false);
		jCommandPanel.setLayout(new BorderLayout());

		commandLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		commandLabel.setText("Command");
		jCommandPanel.add(commandLabel, BorderLayout.NORTH);

		commandField.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
		jCommandPanel.add(commandField, BorderLayout.SOUTH);

		jCommandLineConfigPanel.add(jCommandPanel, BorderLayout.SOUTH);

		jPrePostCommandPanel.add(jCommandLineConfigPanel, BorderLayout.CENTER);

		fixedWidthPanel.add(jPrePostCommandPanel, BorderLayout.NORTH);

		GridBagConstraints c = new GridBagConstraints();
		// Vertical fill with full weights lets the fixed-width panel stretch in height while
		// staying centred horizontally in the scrollable panel.
		c.fill = GridBagConstraints.VERTICAL;
		c.weightx = 1.0D;
		c.weighty = 1.0D;
		scrollablePanel.add(fixedWidthPanel, c);

		scrollPane.setViewportView(scrollablePanel);

		add(scrollPane, BorderLayout.CENTER);

	}

	private JIxdariaScrollPane scrollPane;

	private JIxdariaScrollablePanel scrollablePanel;

	private JFixedWidthPanel fixedWidthPanel;

	private JPanel jPrePostCommandPanel;

	private JSubTitleLabel subTitleLabel;

	private JPanel jCommandLineConfigPanel;

	private JPanel jNamePanel;

	private JIxdariaTextLabel nameLabel;

	private JIxdariaTextField nameField;

	private JPanel jCommandPanel;

	private JIxdariaTextLabel commandLabel;

	private JIxdariaTextField commandField;

	private JPanel jWorkingDirPanel;

	/**
	 * Path picker for the working directory; it can hold a local or network path with an optional
	 * username and password, and its browse button is turned off when the popup is created.
	 */
	private JNetworkAddressPathItem workingDirItem;

	private JIxdariaTextLabel workingDirLabel;
}
