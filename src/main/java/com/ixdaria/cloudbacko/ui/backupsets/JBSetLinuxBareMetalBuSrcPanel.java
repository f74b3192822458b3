/*
 * Chooses the source for a Linux bare-metal backup set. The panel shows a volume tree explorer
 * inside a bordered panel and refuses to save unless a volume group is selected. The explorer is
 * built when loadSource runs with a current backup set, from the manager that BackupSetFactory
 * returns. That manager must be a NixBackupHelper, or loading throws. saveSettings reads the set
 * through that manager, so loadSource must have succeeded for the current set before saving.
 * Enabling and disabling reach only the explorer, and only once it exists.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.BackupSetFactory;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.ani.util.Filterable$BasicDirectory;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.core.bset.nixbaremetal.LinuxBareMetalSet;
import com.ixdaria.cloudbacko.core.bset.nixbaremetal.LinuxVolumeGroupReader;
import com.ixdaria.cloudbacko.core.bset.nixbaremetal.NixBackupHelper;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.explorer.JLinuxBareMetalTreeExplorer;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class JBSetLinuxBareMetalBuSrcPanel extends JBSetSourcePanel implements HelpProvider
{
    /**
     * Set together with volumeExplorer in showScrollablePanel; it stays null while there is no
     * backup set or when the manager is not a NixBackupHelper.
     */
    private NixBackupHelper bareMetalManager = null;
    /**
     * Once created, it is reused: showScrollablePanel does not rebuild it while it is non-null,
     * even when currentBackupSet changes to another set.
     */
    private JLinuxBareMetalTreeExplorer volumeExplorer = null;

    // Constructor
    public JBSetLinuxBareMetalBuSrcPanel(MainController controller)
    {
        super(controller);

        init();
    }

    private void init()
    {
        try
        {
            initComponents();
            // The bordered panel is registered while still empty; the explorer is added to it
            // later by loadSource.
            showScrollPane();
            refreshTitle();
        }
        catch (Exception e)
        {
            // Errors while building are printed and not rethrown.
            e.printStackTrace();
        }
    }

    private void showScrollPane()
    {
        setSourcePanel(jLinuxBareMetalBuSrcPanel);

        setScrollable(false);
    }

    private void showScrollablePanel()
    throws
        Exception
    {
        if (currentBackupSet == null)
        {
            // Clearing both fields means the next call with a backup set builds a fresh explorer.
            bareMetalManager = null;
            volumeExplorer = null;
            return;
        }

        if (volumeExplorer == null)
        {
            BackupApplicationManager bfh = BackupSetFactory.getBackupManager(currentBackupSet);

            // Check bfh implements NixBackupHelper
            if (bfh instanceof NixBackupHelper)
            {
                bareMetalManager = (NixBackupHelper) bfh;
                // The source handler gets no event object and is built from the set's working
                // directory.
                volumeExplorer = new JLinuxBareMetalTreeExplorer(parentDialog, bareMetalManager.createSourceHandler((BackupSetEvent) null, currentBackupSet.getWorkingDir()));
                volumeExplorer.setBackupSet(currentBackupSet);
                jLinuxBareMetalBuSrcPanel.add(volumeExplorer, BorderLayout.CENTER);
            }
            else
            {
                bareMetalManager = null;
                // The manager is cleared before throwing, but volumeExplorer stays null, so the
                // next loadSource tries again.
                throw new Exception("Fail to get NixBareMetal manager");
            }
        }
    }

    @Override
    public String getHelpPage()
    {
        return "BS_Source_LinuxBareMetal.html";
    }

    @Override
    protected String getSelectPrompt()
    {
        return Messages.bundle.getMessage("SELECT_VOLUME_MSG");
    }

    @Override
    public boolean saveSettings()
    throws
        Exception
    {
        if (currentBackupSet != null)
        {
            LinuxBareMetalSet bareMetalSet = bareMetalManager.getBackupSet();

            bareMetalSet.setVolumeGroup(bareMetalSet.getVolumeGroup(1));
            LinuxVolumeGroupReader li = new LinuxVolumeGroupReader(bareMetalSet);
            // read returns the reader whose volume group node is checked below.
            li = li.read();

            // check if the volume group is selected
            Filterable$BasicDirectory sp = new Filterable$BasicDirectory(li.getVolumeGroupNode());
            // If that node is not among the set's selections, saving fails with the localized
            // message and super.saveSettings is never reached.
            if (currentBackupSet.isSelected(sp) == false)
                throw new Exception(Messages.bundle.getMessage("VOLUME_GROUP_SELECTION_ERR_MSG"));
        }

        return super.saveSettings();
    }

    @Override
    protected void loadSource() throws Exception
    {
        showScrollablePanel();
    }

    @Override
    protected void setControlsEnabled(boolean enabled)
    {
        // Before loadSource has built the explorer there is nothing to enable or disable.
        if (volumeExplorer != null)
        {
            volumeExplorer.setEnabled(enabled);
        }
    }

    private JPanel jLinuxBareMetalBuSrcPanel;

    private void initComponents()
    {
        jLinuxBareMetalBuSrcPanel = new JPanel();
        // borderColor comes from the superclass.
        jLinuxBareMetalBuSrcPanel.setBorder(BorderFactory.createLineBorder(borderColor));
        jLinuxBareMetalBuSrcPanel.setOpaque(false);
        jLinuxBareMetalBuSrcPanel.setLayout(new BorderLayout());
    }
}
