/*
 * Swing page that shows a VM file explorer for choosing what to restore, under a centred title and
 * inside a padded holder. The constructor builds the widgets, then the status row, then fills the
 * localized texts. showFileExplorer creates the explorer once and places it in the holder with the
 * status row attached. The explorer, holder and status row are fields shared by these calls, so
 * showFileExplorer relies on construction having finished.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.core.bset.opendirect.virtualnode.IVirtualVmNode;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.uicomponent.TitleLabel;
import com.ixdaria.cloudbacko.uicomponent.explorer.VmFileExplorer;
import com.ixdaria.backup.cmd.TextLabel;
import com.ixdaria.backup.cmd.ContentPanel;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class ExplorerSelectPanel extends JPanel implements com.ixdaria.cloudbacko.ui.BackupSetAware
{
    protected final com.ixdaria.cloudbacko.ui.MainController owner;

    protected VmFileExplorer fileExplorer = null;

    protected JPanel selectionPanel = null;

    protected TextLabel transferRateLabel = null;

    protected TextLabel detailLabel = null;

    protected TextLabel extraLabel = null;

    public ExplorerSelectPanel(com.ixdaria.cloudbacko.ui.MainController owner)
    {
        this.owner = owner;
        init();
    }

    private void init()
    {
        // Any exception thrown while building is printed and swallowed, so the constructor still
        // returns a panel.
        try
        {
            buildComponents();

            createSelectionPanel();

            // buildComponents and createSelectionPanel must run first, because updateTexts writes
            // into titleLabel and transferRateLabel, which they create.
            updateTexts();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Status row handed to the explorer: the transfer-rate caption sits on the left and the detail
     * label fills the rest.
     */
    private void createSelectionPanel()
    {
        selectionPanel = new JPanel();

        selectionPanel.setOpaque(false);
        selectionPanel.setLayout(new BorderLayout());

        transferRateLabel = new TextLabel();
        selectionPanel.add(transferRateLabel, BorderLayout.WEST);

        detailLabel = new TextLabel();
        selectionPanel.add(detailLabel, BorderLayout.CENTER);
    }

    public void updateTexts()
    {
        // The files title is inserted into the generic heading template, replacing the placeholder
        // text set in buildComponents.
        String text = com.ixdaria.obx.core.ObxResources.resources.getMessage("SELECT_WHAT_TO_BE_RESTORED_TITLE", com.ixdaria.cloudbacko.ui.Messages.resources
                .getMessage("TITLE_FILES"));
        titleLabel.setText(text);
        transferRateLabel.setText(com.ixdaria.cloudbacko.ui.Messages.resources.getMessage("TRANSFER_RATE")
                + com.ixdaria.cloudbacko.ui.Messages.resources.getMessage("COLON"));
    }

    public void showFileExplorer(IVirtualVmNode vmnames, BackupSet backupSet, ExplorerListener listener) throws Exception
    {
        // The explorer is made only on the first call; later calls reuse it and ignore the node,
        // backup set and listener passed in.
        if(fileExplorer == null)
        {
            fileExplorer = new VmFileExplorer(owner, vmnames, listener);
            // A backup set is applied and the tree reloaded only at creation; with null the
            // explorer keeps its initial contents.
            if(backupSet != null)
            {
                fileExplorer.setBackupSet(backupSet);
                fileExplorer.reload();
            }
        }
        // Clearing the holder first keeps a single explorer in it when this is called again.
        explorerHolder.removeAll();
        explorerHolder.add(fileExplorer, BorderLayout.CENTER);

        fileExplorer.setStatusPanel(selectionPanel);
    }

    public void setExplorerEnabled()
    {
        if(fileExplorer != null)
        {
            fileExplorer.setExplorerEnabled(false);
        }
    }

    // begin generated objects ------------------------------------------------

    private ContentPanel contentGrid;

    private JPanel explorerHolder;

    private TitleLabel titleLabel;

    private void buildComponents()
    {
        titleLabel = new TitleLabel();
        contentGrid = new ContentPanel();
        explorerHolder = new JPanel();

        setOpaque(false);
        setLayout(new BorderLayout());

        titleLabel.setForeground(HEADING_COLOR);
        titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
        titleLabel.setText("Select Your Files To Be Restored");

        add(titleLabel, BorderLayout.NORTH);

        // Top padding of 49 and bottom of 15 separate the explorer from the title, and the holder
        // adds 84 on each side.
        contentGrid.setBorder(BorderFactory.createEmptyBorder(49, 0, 15, 0));
        contentGrid.setLayout(new GridBagLayout());

        explorerHolder.setBorder(BorderFactory.createEmptyBorder(0, 84, 0, 84));
        explorerHolder.setOpaque(false);
        explorerHolder.setLayout(new BorderLayout());

        GridBagConstraints constraints = new GridBagConstraints();
        // Filling both ways with both weights at 1 lets the holder take all the space the grid
        // has.
        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx = 1;
        constraints.weighty = 1;
        contentGrid.add(explorerHolder, constraints);

        add(contentGrid, BorderLayout.CENTER);
    }

    // end generated objects --------------------------------------------------
}
