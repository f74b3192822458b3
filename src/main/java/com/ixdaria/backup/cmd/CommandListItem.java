/*
 * Shows a Command as a list entry with a fixed icon. Both the name and the description are derived
 * from the held command each time they are requested.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.obx.cxp.cloud.Command;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class CommandListItem extends ListItem3<Command>
{
    private static final Icon commandIcon = new ImageIcon(CommandListItem.class.getResource("/images/item_cmdLineTool_32.png"));

    public CommandListItem(Command item)
    {
        super(item.getName(), describeCommand(item), item);
        setIcon(commandIcon);
    }
    
    public Command getCommand() { return item; }

    @Override
    public String getName() { return getCommand().getName(); }
    
    /**
     * The text is rebuilt from the command on each call, so a value stored through setDescription
     * is never returned by this getter.
     */
    @Override
    public String getDescription()
    {
        return describeCommand(getCommand());
    }
    
    /**
     * For example, working directory /tmp and command ls give "WORKING_DIRECTORY label: /tmp,
     * COMMAND label: ls", where each label is the bundle's message for that key.
     */
    private static String describeCommand(Command cmd)
    {
        return Messages.bundle.getMessage("WORKING_DIRECTORY") + ": " + cmd.getWorkingDir() + ", " +
               Messages.bundle.getMessage("COMMAND") + ": " + cmd.getCommand();
    }

}
