/*
 * Builds a Linux backup-source panel with a vertical shortcut list at the top, holding one
 * home-directory item, and a right-aligned Advanced button at the bottom, inside a gray border.
 * Both constructors run initialize, which lays out the parts, fills the home shortcut from the
 * JVM's user.name and user.home properties and sets the border color. A backup set passed in goes
 * to the superclass and then to the home item. The Advanced button opens a file explorer dialog on
 * that backup set and then refreshes the home item's check state.
 */
package com.ixdaria.obc.ui.component.panel;

import com.ixdaria.afc.util.ColorUtil;
import com.ixdaria.obc.BackupSet;
import com.ixdaria.obc.ColorBorder;
import com.ixdaria.obc.ui.Messages;
import com.ixdaria.obc.ui.component.JShortcutItem;
import com.ixdaria.obc.ui.component.JTextIconButton;
import com.ixdaria.obc.ui.window.JFileExplorerDialog;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class JLnxFileBuSrcPanel extends JBuSrcPanel
{
    protected static final Icon homeIcon = new ImageIcon( JLnxFileBuSrcPanel.class.getResource("/images/fLinuxGroupHome.png"));
    protected static final Icon advancedBIcon = new ImageIcon( JLnxFileBuSrcPanel.class.getResource("/images/ico-b_rightarrow.png"));
    
    ColorBorder thisBorder = new ColorBorder( ColorUtil.parseColor("ADADAD"));
    BorderLayout thisBorderLayout = new BorderLayout();
    JPanel jShortcutPanel = new JPanel();
    JPanel jButtonPanel = new JPanel();
    FlowLayout jButtonPanelFlowLayout = new FlowLayout(FlowLayout.RIGHT,4,4);
    /**
     * A click reaches handleMouse, which goes straight to openFileExplorer.
     */
    JTextIconButton jAdvancedButton = 
        new JTextIconButton(Messages.messages.getMessage("ADVANCED"), advancedBIcon)
        {
            public void handleMouse( MouseEvent e )
            {
                openFileExplorer();
            }
        };
    /**
     * Zero rows and one column let the grid take any number of shortcut items, stacked vertically.
     */
    GridLayout gridLayout1 = new GridLayout(0, 1);
    JShortcutItem jHomeItem = new JShortcutItem(homeIcon, "Home");
    
    public JLnxFileBuSrcPanel()
    {
        
        initialize();
    
    }
    
    /**
     * Setup runs first, so setBackupSet reaches a home item that already has its label and
     * shortcut.
     */
    protected JLnxFileBuSrcPanel(BackupSet backupSet)
    {
        
        initialize();
        setBackupSet(backupSet);
    
    }
    
    private void initialize()
    {
        
        // Any exception during setup is printed and swallowed, so a failure leaves a partly built
        // panel instead of failing the constructor.
        try
        {
            
            initLayout();
            initShortcuts();
            updateBorder();
        
        }
        catch (Exception e)
        {
            
            e.printStackTrace();
        
        }
    
    }
    
    private void initLayout()
    {
        
        setLayout(thisBorderLayout);
        jButtonPanel.setLayout(jButtonPanelFlowLayout);
        jButtonPanelFlowLayout.setAlignment(FlowLayout.RIGHT);
        setBorder(thisBorder);
        setOpaque(false);
        jButtonPanel.setOpaque(false);
        jShortcutPanel.setLayout(gridLayout1);
        jShortcutPanel.setOpaque(false);
        add(jShortcutPanel, BorderLayout.NORTH);
        jShortcutPanel.add(jHomeItem);
        add(jButtonPanel, BorderLayout.SOUTH);
        jButtonPanel.add(jAdvancedButton);
    
    }
    
    private void initShortcuts()
    {
        
        setHomeShortcut();
    
    }
    
    protected void validateBackupSet()
    {
        
        super.validateBackupSet();
        
        // This line runs only after the superclass validation returns without throwing.
        jAdvancedButton.setEnabled(true);
    
    }
    
    public void setBackupSet(BackupSet backupSet)
    {
        
        super.setBackupSet(backupSet);
        
        jHomeItem.setBackupSet(backupSet);
    
    }
    
    private void updateBorder()
    {
        
        thisBorder.setColor(com.ixdaria.afc.util.ColorUtil.parseColor("ADADAD"));
    
    }
    
    /**
     * The label and the shortcut are set separately. A missing or empty user name keeps the
     * default "Home" label. A home path that is missing, empty or not on disk disables the item
     * instead of giving it a shortcut. For example, user name "u1" with an existing home directory
     * gives "u1's Home" and a one-entry shortcut list holding that path.
     */
    private void setHomeShortcut()
    {
        
        ArrayList shortcutList = new ArrayList();
        
        String user = System.getProperty("user.name");
        
        if ((user != null) && !"".equals(user))
        {
            
            jHomeItem.setText(user + "\'s Home");
        
        }
        
        String home = System.getProperty("user.home");
        
        if ((home != null) && !"".equals(home) && new File(home).exists())
        {
            
            shortcutList.add(home);
            
            jHomeItem.setShortcuts(shortcutList);
        
        }
        else
        {
            
            jHomeItem.setEnabled(false);
        
        }
    
    }
    
    protected void openFileExplorer()
    {
        
        // The dialog needs a Dialog or Frame owner. If the top-level ancestor is neither, as when
        // the panel is not in a window, no explorer opens, but the check state is still refreshed.
        Container parent = this.getTopLevelAncestor();
        
        if (parent instanceof Dialog)
            (new JFileExplorerDialog((Dialog)parent, this.backupSet)).setVisible(true);
        else if (parent instanceof Frame)
            (new JFileExplorerDialog((Frame)parent, this.backupSet)).setVisible(true);
        
        jHomeItem.refreshCheckState();
    
    }
    
    public void refresh()
    {}
    
}
