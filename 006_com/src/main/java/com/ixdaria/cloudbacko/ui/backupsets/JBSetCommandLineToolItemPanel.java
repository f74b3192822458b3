/*
 * Builds the Swing panel for creating or editing one pre- or post-backup command line tool entry
 * (name, working directory and command) of a backup set, and wraps it in a popup section panel.
 * The constructors settle the type, build the layout through jbInit, create the popup, then fill
 * the fields from the existing Command or with a generated unique name. Pressing OK in the popup
 * runs save on a background thread, which validates the input, writes it into a new or existing
 * Command and then tells the BandwidthListener. The shared commands list is what makes
 * name-uniqueness checks possible, and the delete path runs a confirmation panel that calls the
 * onChange hook before deleting.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.BandwidthListener;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.BackupSetNamer;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;
import com.ixdaria.cloudbacko.uicomponent.JFilePathItem;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JSectionPopupBasePanel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.cxp.cloud.Command;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class JBSetCommandLineToolItemPanel extends JPanel
                                      implements RestorePanel
{
    
    /**
     * Only the exact value "pre" selects pre-backup titles and default names; any other value,
     * including "", is treated as post-backup.
     */
    private String type;
    /**
     * Null means this panel creates a new command; non-null means that object is edited in place.
     */
    private Command command;
    /**
     * Used only to look up existing names; when null, no name is ever reported as in use.
     */
    private ArrayList<Command> commands = null;
    private BandwidthListener listener;
    private UiContext parent;
    private BackupSet backupSet;
    
	private JBSetCommandLineToolItemPopupPanel popupPanel = null;

    /**
     * Constructor
     */
    public JBSetCommandLineToolItemPanel(UiContext parent, BackupSet backupSet, BandwidthListener listener, ArrayList<Command> commands, String type)
    {
		// New-command form: no Command is given, so the caller must state the type.
		this(parent, backupSet, listener, commands, null, type);
	}
	
    public JBSetCommandLineToolItemPanel(UiContext parent, BackupSet backupSet, BandwidthListener listener, ArrayList<Command> commands, Command command)
    {
		// Edit form: the type comes from the command itself, and a null command gives "", which
		// behaves like post-backup.
		this(parent, backupSet, listener, commands, command, (command != null) ? command.getType() : "");
	}
	
	private JBSetCommandLineToolItemPanel(UiContext parent, BackupSet backupSet, BandwidthListener listener, ArrayList<Command> commands, Command command, String type)
    {
		this.parent = parent;
		this.type = type;
        this.command = command;
        this.commands = commands;
        this.listener = listener;
        this.backupSet = backupSet;
        
        try
        {
            // jbInit has to run first because the popup and every label below use the components
            // it creates; any exception in this block is only printed and construction carries on.
            jbInit();

            // create popup
            popupPanel = new JBSetCommandLineToolItemPopupPanel(this, parent, this);

            // The title depends on two things: whether the command is new or existing, and whether
            // the type is pre or post.
            titleLabel.setText((command == null) ?
                                (("pre".equals(this.type)) ? Messages.BUNDLE.getMessage("NEW_PRE_BACKUP_COMMAND_LINE_TOOL") : Messages.BUNDLE.getMessage("NEW_POST_BACKUP_COMMAND_LINE_TOOL")):
                                (("pre".equals(this.type)) ? Messages.BUNDLE.getMessage("PRE_BACKUP_COMMAND_LINE_TOOL") : Messages.BUNDLE.getMessage("POST_BACKUP_COMMAND_LINE_TOOL")));

            nameLabel.setText(Messages.BUNDLE.getMessage("NAME"));
            workingDirLabel.setText(Messages.BUNDLE.getMessage("WORKING_DIRECTORY"));
            commandLabel.setText(Messages.BUNDLE.getMessage("COMMAND"));
            workingDirItem.setButtonText(Messages.BUNDLE.getMessage("FILE_CHOOSER_TITLE", Messages.BUNDLE.getMessage("WORKING_DIRECTORY")));
            workingDirItem.setBrowseText(Messages.BUNDLE.getMessage("CHANGE"));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
		
        if (this.command == null)
        {
        	// A new entry starts with the first default name not already taken in the commands
        	// list.
        	nameField.setFieldText(generateUniqueName());
        }
        else
        {
        	// populate
            nameField.setFieldText(command.getName());
            commandField.setFieldText(command != null ? command.getCommand() : "");
        	workingDirItem.setPath(command != null ? command.getWorkingDir() : "");
        }
        
		// check for privileges
		if(AppContext.getInstance().isOBC()) {
			// Privileges are checked only in OBC mode, and only the delete link is affected;
			// outside OBC mode it keeps its default state.
			boolean hasCommandLineToolSettingsPrivilege = PrivilegeChecker.hasPrivilege(this, PrivilegeConstant$Privilege.CommandLineToolSettings.getID(), backupSet, command);
			popupPanel.setDeleteButtonEnabled(hasCommandLineToolSettingsPrivilege);
		}
    }

    // called before the command is deleted; does nothing by default
    protected void onChange()
	{
	}

	private JIxdariaScrollablePanel scrollablePanel;
	private JSubTitleLabel titleLabel;
	private JIxdariaTextField nameField;
	private JIxdariaTextField commandField;

    private JPanel jCommandPanel;
    private JPanel jCommandLineConfigPanel;
    private JPanel jPrePostCommandPanel;
    private JIxdariaTextLabel commandLabel;
    private JFilePathItem workingDirItem;
    private JPanel jWorkingDirPanel;
    private JIxdariaTextLabel workingDirLabel;
    private JPanel jNamePanel;
    private JIxdariaTextLabel nameLabel;
    private JFixedWidthPanel fixedWidthPanel;
    private JIxdariaScrollPane scrollPane;

    /**
     * Component initialization
     */
    private void jbInit() throws Exception
    {
    	// Nesting: scrollPane holds scrollablePanel (GridBag), which holds fixedWidthPanel, which
    	// holds jPrePostCommandPanel with the title at the top; the config panel below stacks name
    	// (north), working directory (center) and command (south).
    	scrollPane = new JIxdariaScrollPane();
		scrollablePanel = new JIxdariaScrollablePanel();
    	
        fixedWidthPanel = new JFixedWidthPanel();
        
    	jPrePostCommandPanel = new JPanel();
        titleLabel = new JSubTitleLabel();
        jCommandLineConfigPanel = new JPanel();
        jNamePanel = new JPanel();
        nameLabel = new JIxdariaTextLabel();
        nameField = new JIxdariaTextField();
        jWorkingDirPanel = new JPanel();
        workingDirItem = new JFilePathItem();
        workingDirLabel = new JIxdariaTextLabel();
        jCommandPanel = new JPanel();
        commandLabel = new JIxdariaTextLabel();
        commandField = new JIxdariaTextField();

        this.setOpaque(false);
        this.setLayout(new BorderLayout());
        
        scrollablePanel.setLayout(new GridBagLayout());
        
        fixedWidthPanel.setBorder(BorderFactory.createEmptyBorder(32, 0, 50, 0));
        fixedWidthPanel.setLayout(new BorderLayout());

        jPrePostCommandPanel.setOpaque(false);
        jPrePostCommandPanel.setLayout(new BorderLayout());

        titleLabel.setForeground(BACKUP_SETS_SECTION_COLOR);
        // These fixed English texts are replaced by localized messages in the constructor after
        // jbInit returns.
        titleLabel.setText("New Pre-Backup Command Line Tool");
        jPrePostCommandPanel.add(titleLabel, BorderLayout.PAGE_START);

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
        
        // fill VERTICAL with weightx 1 keeps the fixed-width panel at its preferred width,
        // centered horizontally, while it stretches to the available height.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.VERTICAL;
        gbc.weightx = 1;
        gbc.weighty = 1;
		scrollablePanel.add(fixedWidthPanel, gbc);
		
		scrollPane.setViewportView(scrollablePanel);

		add(scrollPane, BorderLayout.CENTER);
    }

    /**
     * Validates the entered values and stores them in the command.
     * Returns false if the Windows user check for a UNC working directory fails.
     */
    protected final boolean save() throws Exception
    {
    	String name = null;
    	String command = null;
    	String workingDir = null;
    	
		// The new Command is built before validation so that its ID can be passed to the
		// uniqueness check; an existing command is reused, so edits change the very object held by
		// the caller.
		Command group = (this.command == null) ? new Command("", "", "", this.type) : this.command;
		name = nameField.getFieldText();
		workingDir = workingDirItem.getPath();
		command = commandField.getFieldText();
		
		// some basic infomation check
		if (name != null && !"".equals(name))
		{
			// Passing the command's own ID means that keeping an existing command's current name
			// does not count as a clash.
			if (isNameInUse(group.getID(), name))
				throw new Exception(Messages.BUNDLE.getMessage("THE_NAME_ALREADY_IN_USE") + " - \"" + name + "\"");
		}
		else
			throw new Exception(Messages.BUNDLE.getMessage("NAME_CANNOT_BE_LEFT_BLANK"));

		if ("".equals(workingDir.trim()))
			throw new Exception(Messages.BUNDLE.getMessage("WORKING_DIR_CANNOT_BE_LEFT_BLANK"));
		
		// Existence is checked against the local file system at the moment of saving; a blank path
		// was already rejected above.
		File wdf = new File(workingDir);
        if (!wdf.exists())
            throw new Exception(Messages.BUNDLE.getMessage("WORKING_DIR_DOES_NOT_EXIST") + " - " + workingDir);

		if ("".equals(command.trim()))
			throw new Exception(Messages.BUNDLE.getMessage("COMMAND_CANNOT_BE_LEFT_BLANK"));

		// For a backup set that isn't a NewBackupSet, a UNC working directory needs a Windows user
		// check; if that fails, save returns false without an exception, so no error is shown and
		// nothing is written.
		if (!(this.backupSet instanceof NewBackupSet) && BackupSet.isUNCPath(workingDir)
			&& !BSetHandler.verifyWindowsUser(this.parent, this.backupSet))
			return false;

        // save info
        group.setName(name);
        // Values are written only after every check has passed, so a failed save leaves an
        // existing command unchanged.
        group.setWorkingDir(workingDir);
        group.setCommand(command);

		// A new command is handed to onCommandAdded, while an edit only signals onCommandUpdated
		// because the object was changed in place.
		if (this.listener != null)
		{
			if (this.command == null)
				this.listener.onCommandAdded(group);
			else
				this.listener.onCommandUpdated();
		}

        return true;
    }

	/**
	 * Notify listener about this old command.
	 */
	protected final void notifyListener() {
		
		// Does nothing for a new, unsaved command or when there is no listener; the popup calls
		// this on cancel.
		if ((this.listener == null) || (this.command == null)) return;

		this.listener.onCommandUpdated();
	}
    
    // generate new command name as default name
    private String generateUniqueName()
    {
    	String suggestedName = null;
    	
		boolean isPre = "pre".equals(this.type);
    	
    	// The counter goes up inside the call, and the first unused candidate wins: if the names
    	// for 1 and 2 are taken, the name for 3 is returned. With commands null, the name for 1 is
    	// returned at once.
    	for (int i = 1; true; ) {
    		
			suggestedName = BackupSetNamer.getCommandName(isPre, i++);
    		
    		// A null ID means any command with the same name counts as a clash.
    		if (!isNameInUse(null, suggestedName)) break;
    	}
    	
    	return suggestedName;
    }
    
    /**
     * Finds the first command whose name matches exactly (case-sensitive). The name is in use if
     * such a command exists and either id is null or the command's ID differs. A null or blank
     * name, or a null list, gives false.
     */
    private boolean isNameInUse(String id, String name)
    {
    	Command group = null;
    	if (this.commands != null && name != null && !"".equals(name.trim()))
    	{
    		Iterator<Command> iterator = this.commands.iterator();
    		while (iterator.hasNext())
    		{
    			Command candidate = iterator.next();
    			if (name.equals(candidate.getName()))
    			{
    				group = candidate;
    				break;
    			}
    		}
    	}
		return (group != null && (id == null || !id.equals(group.getID())));
    }

	/**
	 * Refreshing here simply closes the current popup.
	 */
	public final void refreshPopup()
	{
		// close current popup
		popupPanel.close();
	}

    /**
     * Popup wrapper around the item panel; owner gives access to the panel's command and to its
     * save and notify methods.
     */
    public static class JBSetCommandLineToolItemPopupPanel extends JSectionPopupBasePanel
                                                   implements HelpProvider
    { private final JBSetCommandLineToolItemPanel owner;

        public JBSetCommandLineToolItemPopupPanel(JBSetCommandLineToolItemPanel owner, UiContext ctx, JPanel contentPanel)
        {
            super(ctx);

			this.owner = owner;

            try
            {
                setSectionColor(BACKUP_SETS_SECTION_COLOR);
                deleteLink.setLinkText(Messages.BUNDLE.getMessage("DELETE_THIS_COMMAND_LINE_TOOL"));
                // The delete link is shown only when an existing command is being edited.
                deleteLink.setVisible(owner.command != null);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            setContentPanel(contentPanel);
        }

		protected final void setDeleteButtonEnabled(boolean enabled)
		{
			deleteLink.setEnabledFlag(enabled);
		}
		
		protected final void onHelp()
		{
			// listener comes from the base popup class; help is skipped when it is null.
			if (listener == null) return;
			listener.showHelp(getHelpFile());
		}

		// Method in HelpProvider interface
		public final String getHelpFile()
		{
			return "BS_CommandLineTool.html";
		}

        // validate and save in a background thread
        protected final void onOk()
        { new Thread() {
                // save runs off the calling thread. The base onOk, which completes the popup, is
                // reached only when save returns true. A thrown validation message is shown as an
                // error, and a false result leaves the popup open with no message.
                public void run() {
                    try {
                        if (owner.save()) JBSetCommandLineToolItemPopupPanel.super.onOk();
                    } catch (Exception e) {
                        JBackupSetDetailsPanel.showMessage(listener, JOptionPane.ERROR_MESSAGE, e.getMessage());
                    }
                }
            }.start();
        }

        protected final void onCancel()
        {
			// For an existing command the listener gets onCommandUpdated before the popup closes,
			// even though no values were saved.
			owner.notifyListener();
            super.onCancel();
        }

        /**
         * Delete goes through a confirmation panel first; the popup's listener serves as its
         * UiContext.
         */
        protected final void onDelete()
        { ConfirmDeleteCommandPanel p = new ConfirmDeleteCommandPanel(this, listener);
            p.showQuestion();
        }

        /**
         * Yes/no confirmation for deletion; owner is the popup, and owner.owner reaches the item
         * panel.
         */
        public static class ConfirmDeleteCommandPanel extends JBasicConfirmPanel
        { private final JBSetCommandLineToolItemPopupPanel owner;
        
            public ConfirmDeleteCommandPanel(JBSetCommandLineToolItemPopupPanel owner, UiContext ctx)
            {
                super(ctx);
          
                this.owner = owner;
          
                setSectionColor(BACKUP_SETS_SECTION_COLOR);
            }
        
            /**
             * Order: the item panel's onChange hook runs first, then the popup's performDelete,
             * then the base onOk.
             */
            protected final void onOk()
            { owner.owner.onChange();     
                owner.performDelete();
                super.onOk();
            }
      
            /**
             * Shows the localized delete confirmation question as a question-type message.
             */
            public final void showQuestion()
            { showMessage(JOptionPane.QUESTION_MESSAGE, Messages.BUNDLE.getMessage("CONFIRM_DELETE_THIS_COMMAND_LINE_TOOL_QUESTION"));
            }
      
        }
    }
}
