package com.ixdaria.obc.ui.component.panel.explorer;

import com.ixdaria.afc.ui.table.FileTableModel;
import com.ixdaria.obc.ui.Messages;

import java.awt.BorderLayout;

public class JWinServer2008Restorer extends JFileRestorer
{
    protected static String[] columnNames2 =
        new String[]
        {
            Messages.messages.getMessage("NAME"),
            Messages.messages.getMessage("SIZE"),
            Messages.messages.getMessage("CREATION_TIME")
    };

    public JWinServer2008Restorer()
    {
        // Runs after the base constructor has built the panel whose tree and table are replaced
        // here.
        configureComponents();
    }

    private void configureComponents()
    {
        // replace the folder tree with the Windows Server 2008 tree
        jFolderPanel.remove(jFolderTreeExplorer);

        jFolderTreeExplorer = new JWinServer2008TreeRestorer();

        jFolderTreeExplorer.setBorder(null);

        // The listener is added only after the new tree is in the panel; the removed tree keeps no
        // listener.
        jFolderPanel.add(jFolderTreeExplorer, BorderLayout.CENTER);

        // creates customized file table model
        fileTableModel = new FileTableModel(columnNames2);
        // The widths below assume exactly the three columns in columnNames2.
        jFileTable.setModel(fileTableModel);

        // sets some user interface properties
        jFileTable.setCellRenderer(new JFileRestorer$FileRestorerTableCellRenderer());
        jFileTable.getColumnModel().getColumn(0).setPreferredWidth(180); // Name
        jFileTable.getColumnModel().getColumn(1).setPreferredWidth(50); // Size
        jFileTable.getColumnModel().getColumn(2).setPreferredWidth(150); // Creation Time

        // setup the tree explorer's tree listener
        jFolderTreeExplorer.addTreeListener(treeListener);
    }
}
