/*
 * Shows a dialog holding a restore tree chooser picked from the backup set's type string,
 * preselects a start path, and on OK keeps the chooser's selected path for applyTheme to return.
 * Both constructors run setup, which sets the title and then builds the layout. layoutComponents
 * calls initialize to create the chooser before placing it, so the chooser exists by the time
 * selectPath runs. A null source is treated as type FILE and gets the plain file chooser.
 */
package com.ixdaria.obc.ui.window;

import com.ixdaria.obc.BackupSet2;
import com.ixdaria.obc.ui.component.panel.explorer.JFileRestoreTreeChooser;
import com.ixdaria.obc.ui.component.panel.explorer.JShadowProtectRestoreTreeChooser;
import com.ixdaria.obc.ui.component.panel.explorer.JVMwareRestoreTreeChooser;
import com.ixdaria.obc.ui.component.panel.explorer.JWinServer2008RestoreTreeChooser;

import java.awt.Dialog;
import java.awt.Frame;

import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

public class JRestoreChooserDialog extends JBasicCtrlDialog
{
	protected BackupSet2 source = null;
	protected String title = null;
	protected String selectedPath = null;	
	JFileRestoreTreeChooser chooser = null;

    public JRestoreChooserDialog(Dialog parent, 
                                 BackupSet2  source, String title, String startPath)
    {
        super(parent);
        setup(source, title, startPath);
    }

    public JRestoreChooserDialog(Frame parent, 
                                 BackupSet2  source, String title, String startPath)
    {
        super(parent);
        setup(source, title, startPath);
    }

    private void setup(BackupSet2 source, String title, String startPath)
    {
        this.source     = source;
        this.title      = title;

        // Any exception while building is printed and swallowed, so the chooser may still be null
        // afterwards, which is why it is checked below.
        try 
		{
            registerListener();
            initDialog();
		}
		catch (Exception e) 
		{
            e.printStackTrace();
		}

        if (chooser != null)
        {        
            // A null or empty start path leaves the chooser on its own default selection.
            if (startPath != null && startPath.length() > 0)
            {
                chooser.selectPath(startPath);
            }        
        }    
    }

    private void registerListener()
    {
		setTitle(title);
    }

    private void initDialog()
    {
        layoutComponents();			
    }

    protected void initialize()
    {
        // Three exact type strings each pick a specialised chooser; every other type, including
        // the FILE default for a null source, falls through to JFileRestoreTreeChooser.
        String type = (source != null) ? source.getType() : "FILE";
        if ("ShadowProtect Bare Metal".equals(type))
        {
            chooser = new JShadowProtectRestoreTreeChooser();
        }
        else if ("Microsoft Windows System Backup".equals(type))
        {
            chooser = new JWinServer2008RestoreTreeChooser();
        }
        else if ("VMware Virtualization".equals(type))
        {
            chooser = new JVMwareRestoreTreeChooser();
        }
        else
        {
            chooser = new JFileRestoreTreeChooser();
        }
        // The chooser gets the same source, which may be null.
        chooser.setServer(source);
    }
    
    protected void layoutComponents()
    {
        initialize();
        JPanel contentPanel = getContentPanel(); 
        // Without a content panel the chooser is created but never added to the dialog.
        if (contentPanel == null)
        {
            return;
        }
        Border border = contentPanel.getBorder();
        // Keeps the panel's existing border and adds 4 pixels of padding inside it.
        CompoundBorder compoundBorder = new CompoundBorder(border, 
                                            new EmptyBorder(4,4,4,4));
        contentPanel.setBorder(compoundBorder);
        // Clears the panel first so the chooser is its only child.
        contentPanel.removeAll();
        contentPanel.add(chooser, "Center");
    }

    protected void onOk()
    {
        // Reads the path before super.onOk runs, so it is stored even if the base handler closes
        // the dialog.
        selectedPath = chooser.getSelectedPath();
        super.onOk();            
	}            

    /**
     * Returns null until OK has been pressed; closing any other way leaves it null.
     */
    public String applyTheme()
    {
        return selectedPath;
    }
}
