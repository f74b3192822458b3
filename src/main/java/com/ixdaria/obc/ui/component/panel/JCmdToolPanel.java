/*
 * Edits a command and its working directory held in a CmdToolSettings object. setSettings enables
 * the fields to match, stores the settings and copies their values into the fields. save checks
 * the fields and writes them back. Nothing is written to the settings until save passes all its
 * checks.
 */
package com.ixdaria.obc.ui.component.panel;

import com.ixdaria.afc.ui.JIxdariaTextField;
import com.ixdaria.obc.CmdToolSettings;
import com.ixdaria.obc.ui.Messages;
import com.ixdaria.obc.ui.component.JFilePathItem;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.io.File;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class JCmdToolPanel extends JPanel
{
    private static final Icon preCmdToolTitleIcon =
            new ImageIcon(JCmdToolPanel.class.
                getResource("/images/subtitle_prebk.png"));
    private static final String commandBlankMessage = Messages.messages.getMessage("COMMAND_CANNOT_BE_LEFT_BLANK");
    private static final String workingDirBlankMessage = Messages.messages.getMessage("WORKING_DIR_CANNOT_BE_LEFT_BLANK");
    private static final String workingDirNotExistMessage = Messages.messages.getMessage("WORKING_DIR_DOES_NOT_EXIST");
    
    /**
     * Null means no settings are attached: the fields are disabled and cleared, and save does
     * nothing.
     */
    protected CmdToolSettings settings = null;
    
    BorderLayout thisBorderLayout = new BorderLayout(8, 0);
    
    JPanel jWThisPanel = new JPanel();
    GridLayout jWThisGridLayout = new GridLayout(0, 1, 0, 2);
    JLabel jCmdLabel = new JLabel(Messages.messages.getMessage("COMMAND") +" :");
    JLabel jWorkingPathLabel = new JLabel(Messages.messages.getMessage("WORKING_DIRECTORY") +" :");
    
    JPanel jCThisPanel = new JPanel();
    GridLayout jCThisGridLayout = new GridLayout(0, 1, 0, 2);
    JIxdariaTextField jCmdTextField = new JIxdariaTextField();
    JFilePathItem jWorkingPathItem = new JFilePathItem(Messages.messages.getMessage("CHANGE_WORKING_DIRECTORY"));
    
    public JCmdToolPanel()
    {
        try
        {
            buildLayout();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    
    private void buildLayout()
    {
        setLayout(thisBorderLayout);
        
        setOpaque(false);
        
        jWThisPanel.setLayout(jWThisGridLayout);
        jCThisPanel.setLayout(jCThisGridLayout);
        
        jWThisPanel.setOpaque(false);
        jCThisPanel.setOpaque(false);
        
        // Both the label panel and the input panel are one-column grids, so rows pair by the order
        // components are added. These two adds must stay in the same order as the two adds below.
        jWThisPanel.add(jWorkingPathLabel);
        jWThisPanel.add(jCmdLabel);
        
        jCThisPanel.add(jWorkingPathItem);
        jCThisPanel.add(jCmdTextField);
        
        add(jWThisPanel, BorderLayout.WEST);
        add(jCThisPanel, BorderLayout.CENTER);
    }
    
    protected String getCommand() { return jCmdTextField.getText(); }
    
    protected void setCommand(String cmd)
    {
        if (settings != null)
        {
            settings.setCommand(cmd);
        }
    }
    
    protected void loadCommandField()
    {
        String str = "";
        if (settings != null)
        {
            str = settings.getCommand();
        }
        jCmdTextField.setText(str);        
    }
    
    protected String getWorkingPath() { return jWorkingPathItem.getPath(); }
    
    protected void setWorkingPath(String path)
    {
        if (settings != null)
        {
            settings.setWorkingDir(path);
        }
    }
    
    protected void loadWorkingPath()
    {
        String str = "";
        if (settings != null)
        {
            str = settings.getWorkingDir();
        }
        jWorkingPathItem.setPath(str);        
    }
    
    public void save() throws Exception
    {
        if (settings == null)  return;
        
        String workingPath = getWorkingPath();
        // The checks run in this order: working directory blank, then directory exists, then
        // command blank. With everything blank, the working-directory message is the one reported.
        // Trimming is used only for the blank test; the untrimmed text is what gets saved.
        if ("".equals(workingPath.trim()))
        {
            throw new Exception(workingDirBlankMessage);
        }
        
        // java.io.File resolves a relative path against the process's current directory, not
        // against anything in the settings.
        File file = new File(workingPath);
        if (!file.exists())
        {
            throw new Exception(workingDirNotExistMessage +" - " +workingPath);
        }        
        
        String cmd = getCommand();
        if ("".equals(cmd.trim()))
        {
            throw new Exception(commandBlankMessage);
        }
        
        // Reached only after all three checks pass, so a failed save leaves the settings
        // unchanged.
        setWorkingPath(workingPath);
        setCommand(cmd);
    }    
    
    public CmdToolSettings getSettings() { return settings; }
    
    public void setSettings(CmdToolSettings s, boolean isEnabled)
    {        
        // Enabled state is set before the settings change. Passing null disables everything, and
        // the load calls below then fill both fields with empty strings.
        setFieldsEnabled(s != null, isEnabled);
        
        settings = s;
        loadCommandField();
        loadWorkingPath();
    }
    
    public void setFieldsEnabled(boolean val, boolean isEnabled)
    {
        // val controls the panel and the labels, while the editable inputs need both flags. For
        // example, setSettings(s, false) shows enabled labels beside disabled inputs.
        super.setEnabled(val);
        
        jCmdLabel.setEnabled(val);
        jCmdTextField.setEnabled(val && isEnabled);
        
        jWorkingPathLabel.setEnabled(val);
        jWorkingPathItem.setEnabled(val && isEnabled);
    }
}
