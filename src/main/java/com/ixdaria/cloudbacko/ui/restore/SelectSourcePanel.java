/*
 * Wizard page for picking what to restore from a backup set: it wraps a JFileRestorerMainPanel
 * built from the restore option under a centred title. The constructor rejects a missing option or
 * destination ID, creates the explorer, then builds the layout, inserts the explorer and fills the
 * texts. getItemLabel turns the backup set type into the noun shown in the titles, and getExplorer
 * gives the wizard the wrapped restorer.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.microsoft.MAPIExMessageBackupManager;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.uicomponent.TitleLabel;
import com.ixdaria.backup.cmd.ContentPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class SelectSourcePanel extends JPanel implements com.ixdaria.cloudbacko.ui.BackupSetAware
{
    protected com.ixdaria.cloudbacko.ui.MainController owner;

    protected RestoreOption restoreOption;

    protected com.ixdaria.cloudbacko.uicomponent.explorer.JFileRestorerMainPanel explorer; // RestoreSourceExplorer = JFileRestorerMainPanel (same (owner, option, MAPI manager) ctor: the type's restorer with job date and filter)

    public SelectSourcePanel(com.ixdaria.cloudbacko.ui.MainController owner, RestoreOption restoreOption, MAPIExMessageBackupManager mapiExMessageBackupHandler)
    {
        this.owner = owner;
        // Both checks run before anything is built, so a panel never exists without an option and
        // a destination ID.
        if(restoreOption == null)
        {
            throw new RuntimeException("[JRestoreSelectSourcePanel] RestoreOption cannot be null.");
        }

        if(restoreOption.getDestinationId() == null)
        {
            throw new RuntimeException("[JRestoreSelectSourcePanel] Destination ID cannot be null.");
        }

        this.restoreOption = restoreOption;
        // The explorer is made before init because addExplorer, called from init, places it in the
        // holder.
        explorer = new com.ixdaria.cloudbacko.uicomponent.explorer.JFileRestorerMainPanel(owner, restoreOption, mapiExMessageBackupHandler);

        init();
    }

    private void init()
    {
        try
        {
            buildComponents();

            // buildComponents must come first, since it creates explorerHolder and titleLabel,
            // which the next two calls use.
            addExplorer();

            updateTexts();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    private void addExplorer()
    {
        explorer.setSectionColor(HEADING_COLOR); // setTextColor = JFileRestorerMainPanel.setSectionColor (colours its links and restorer)

        explorerHolder.add(explorer, BorderLayout.CENTER);
    }

    public void updateTexts()
    {
        explorer.setTitleText(com.ixdaria.cloudbacko.ui.Messages.resources.getMessage("SELECT_WHAT_TO_RESTORE")); // setTitle = setTitleText

        // The backup set type only matters in the else branch below.
        final String type = restoreOption.getBackupSet().getType();
        String label;

        // When the bare-metal-only flag is set, the title is the plain select message; otherwise
        // the type's noun is put into the generic heading template, so MySQL, for example, gives
        // the databases title.
        if(com.ixdaria.sharepoint.NixBareMetalSystemProperties.restoreNixBareMetalOnly)
        {
            label = com.ixdaria.cloudbacko.ui.Messages.resources.getMessage("SELECT_WHAT_TO_RESTORE");
        }
        else
        {
            label = com.ixdaria.obx.core.ObxResources.resources.getMessage("SELECT_WHAT_TO_BE_RESTORED_TITLE", getItemLabel(type, true));
        }
        titleLabel.setText(label);
    }

    protected static String getSourceLabel(String type)
    {
        // Same noun the title uses, but lower-cased for use inside sentences.
        return getItemLabel(type, false);
    }

    protected static String getItemLabel(String type, boolean capitalize)
    {
        String label;
        // Types are matched by exact, case-sensitive name: PostgreSQL maps to databases and
        // ProxmoxVE to virtual machines, and any unlisted or null type falls through to files.
        if("Lotus Domino".equals(type) || "Lotus Notes".equals(type) || "Microsoft SQL Server".equals(type)
                || "Microsoft Exchange Server".equals(type) || "MySQL".equals(type) || "MariaDB".equals(type)
                || "Oracle Database Server".equals(type) || "PostgreSQL".equals(type) || "Tibero Database Server".equals(type))
        {
            label = com.ixdaria.cloudbacko.ui.Messages.resources.getMessage("TITLE_DATABASES");
        }
        else if("Microsoft Windows Virtualization".equals(type) || "VMware Virtualization".equals(type) || "ProxmoxVE".equals(type))
        {
            label = com.ixdaria.cloudbacko.ui.Messages.resources.getMessage("TITLE_VIRTUAL_MACHINES");
        }
        else if("Microsoft Exchange Mail".equals(type) || "Microsoft Exchange Mail (MAPI)".equals(type))
        {
            label = com.ixdaria.cloudbacko.ui.Messages.resources.getMessage("TITLE_MAIL_OBJECTS");
        }
        else if("Office 365 Exchange Online".equals(type))
        {
            label = com.ixdaria.cloudbacko.ui.Messages.resources.getMessage("ITEMS");
        }
        else if("ShadowProtect Bare Metal".equals(type))
        {
            label = com.ixdaria.cloudbacko.ui.Messages.resources.getMessage("TITLE_VOLUMES");
        }
        else if("Linux Bare Metal".equals(type))
        {
            label = ObcRes.resources.getMessage(ObcRes.resources.getMessage("BS_NIX_BARE_METAL_VOLUME_GROUPS"));
        }
        else
        {
            label = com.ixdaria.cloudbacko.ui.Messages.resources.getMessage("TITLE_FILES");
        }

        // Capitalized callers get the message as stored; otherwise it is lower-cased with the
        // default locale, as for getSourceLabel.
        if(capitalize)
        {
            return label;
        }
        return label.toLowerCase();
    }

    /**
     * The restorer the page shows, which the restore wizard keeps as its explorer
     * (getExplorerModel = getExplorer: the wizard's call; JFileRestorerMainPanel.getRestorer).
     */
    public com.ixdaria.cloudbacko.uicomponent.explorer.JFileRestorer getExplorer()
    {
        return explorer.getRestorer();
    }

    public void setTextColor(Color color)
    {
        // A null colour is ignored; otherwise the title and the explorer's sections get the same
        // colour.
        if (color == null)
        {
            return;
        }

        titleLabel.setForeground(color);
        explorer.setSectionColor(color);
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

        // Top padding of 49 and bottom of 15 around the grid, plus 84 on each side of the holder,
        // frame the explorer.
        contentGrid.setBorder(BorderFactory.createEmptyBorder(49, 0, 15, 0));
        contentGrid.setLayout(new GridBagLayout());

        explorerHolder.setBorder(BorderFactory.createEmptyBorder(0, 84, 0, 84));
        explorerHolder.setOpaque(false);
        explorerHolder.setLayout(new BorderLayout());

        GridBagConstraints constraints = new GridBagConstraints();
        // Filling both ways with both weights at 1 lets the explorer take all the space the grid
        // is given.
        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx = 1;
        constraints.weighty = 1;
        contentGrid.add(explorerHolder, constraints);

        add(contentGrid, BorderLayout.CENTER);
    }

    // end generated objects --------------------------------------------------
}
