/*
 * Builds a fixed two-level system state tree: a hidden root holding one computer node, which in
 * turn holds a single system state node, both labeled from localized messages.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import java.io.File;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import com.ixdaria.afc.ui.FileChooserUtil;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;

public class JSystemStateTreeExplorer extends JTreeExplorer
{

    public JSystemStateTreeExplorer(UiContext context)
    {
        super(context);
        // With the root hidden, the computer node is the top visible row.
        jExplorerTree.setRootVisible(false);
    }

    protected final ExplorerItem createRootNode()
    {
        FileNode node = new FileNode(this);
        String s = Messages.messages.getMessage("MY_COMPUTER");
        FileNode fileNode = new FileNode(this, new File(s), backupSet, FileChooserUtil.COMPUTER_ICON, s, true, false, isSourceEditable(), false) {

            // This override loads nothing, so the computer node keeps only the system state child
            // added below.
            public final boolean loadChildren()
            {
                return false;
            }

        };
        String s1 = Messages.messages.getMessage("BTYPE_SYSSTATE");
        fileNode.add(new FileNode(this, new File(s1), backupSet, SystemStateIcon, s1, false, false, isSourceEditable(), false));
        node.add(fileNode);
        return node;
    }

    public static final Icon SystemStateIcon = new ImageIcon(JSystemStateTreeExplorer.class.getResource("/images/system/node_ss.gif"));

}
