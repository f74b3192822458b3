/*
 * Wizard page for Oracle restores that edits the flash recovery area path and one path field per
 * archive log destination held in an OracleRestoreConfig. reloadIfChanged rebuilds the destination
 * fields from the config whenever its source path differs from the one last loaded. validateFields
 * checks the entered paths and reports the first problem through the owner, and applyTo writes the
 * paths back to the config. The fields are kept both in a list in display order and in a map keyed
 * by entry name, and loadDestinations resets both together. applyTo does no checking of its own
 * and writes whatever text the fields hold.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.uicomponent.FixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.TitleLabel;
import com.ixdaria.cloudbacko.uicomponent.NoteLabel;
import com.ixdaria.backup.cmd.HintsTextArea;
import com.ixdaria.backup.cmd.ScrollPane;
import com.ixdaria.backup.cmd.ContentPanel;
import com.ixdaria.backup.cmd.RestoreParamEntry; // DbFileInfo -> the config's RestoreParamEntry (one entry class)
import com.ixdaria.backup.cmd.OracleRestoreConfig;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

public class OracleRecoveryLocationPanel extends JPanel implements com.ixdaria.cloudbacko.ui.BackupSetAware
{
    protected com.ixdaria.cloudbacko.uicomponent.HasMainController owner;

    protected RestoreOption restoreOption;

    /**
     * Destination fields keyed by entry name; applyTo uses the key to tell the config which entry
     * each path belongs to.
     */
    private HashMap<String, com.ixdaria.cloudbacko.uicomponent.PathChooserPanel> destinationFields = new HashMap<String, com.ixdaria.cloudbacko.uicomponent.PathChooserPanel>();

    /**
     * The same fields in display order, used for layout, label refresh and validation.
     */
    private ArrayList<com.ixdaria.cloudbacko.uicomponent.PathChooserPanel> destinationFieldList = new ArrayList<com.ixdaria.cloudbacko.uicomponent.PathChooserPanel>();

    /**
     * Source path of the last load; null until the first reloadIfChanged call.
     */
    private String lastLocation = null;

    public OracleRecoveryLocationPanel(com.ixdaria.cloudbacko.uicomponent.HasMainController owner, RestoreOption restoreOption)
    {
        this.owner = owner;
        // Only an OracleRestoreConfig works here, because the other methods cast the location
        // config to it without checking; any other type fails at once.
        if(!(restoreOption.getLocationConfig() instanceof OracleRestoreConfig))
        {
            throw new RuntimeException("[JRestoreOracleRecoveryLocationPanel] RestoreLocation.Oracle is required for Oracle.");
        }
        this.restoreOption = restoreOption;

        init();
    }

    private void init()
    {
        // Any exception from building is printed and swallowed, so the constructor still returns.
        try
        {
            createComponents();

            configureViewport();

            updateTexts();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    private void configureViewport()
    {
        // Paints the scroll viewport white where the content does not cover it.
        scrollPane.getViewport().setBackground(Color.WHITE);
    }

    public void updateTexts()
    {
        titleLabel.setText(com.ixdaria.cloudbacko.ui.Messages.resources.getMessage("RECOVERY_LOCATIONS"));
        flashRecoveryLabel.setText(com.ixdaria.cloudbacko.ui.Messages.resources.getMessage("FLASH_RECOVERY_AREA"));
        flashRecoveryMessage.setText(com.ixdaria.cloudbacko.ui.Messages.resources.getMessage("FLASH_RECOVERY_AREA_MSG"));
        archiveLogLabel.setText(com.ixdaria.cloudbacko.ui.Messages.resources.getMessage("ARCHIVE_LOG_DESTINATIONS"));
        archiveLogMessage.setText(com.ixdaria.cloudbacko.ui.Messages.resources.getMessage("SPECIFY_ARCHIVE_LOG_DESTINATIONS_MSG"));

        // Field labels are reset as well, for the flash recovery field and every destination field
        // currently loaded.
        flashRecoveryField.setDefaultLabels();

        for(com.ixdaria.cloudbacko.uicomponent.PathChooserPanel destinationField : destinationFieldList)
        {
            destinationField.setDefaultLabels();
        }
    }

    protected void reloadIfChanged() throws Exception
    {
        OracleRestoreConfig restoreConfig = (OracleRestoreConfig)restoreOption.getLocationConfig();
        try
        {
            String sourcePath = restoreConfig.getSourcePath();
            // Reloads on the first call and whenever the source path changes, for example from one
            // path to another; an unchanged path keeps the user's edits. If the path is null while
            // lastLocation is null, every call reloads.
            if(lastLocation == null || !lastLocation.equals(sourcePath))
            {
                lastLocation = sourcePath;

                loadDestinations(restoreConfig);
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
            // The failure is rethrown as a plain Exception carrying only the message, so the
            // original type and stack are not passed on.
            throw new Exception(e.getMessage());
        }
    }

    private void loadDestinations(OracleRestoreConfig restoreConfig)
    {
        String selected = restoreConfig.getTargetEntry().getPath(); // getSelectedSource -> getTargetEntry (the entry updateSelectedSource sets)
        // An empty or null target path leaves whatever the flash recovery field already shows.
        if(selected != null && !"".equals(selected))
        {
            flashRecoveryField.setPath(selected);
        }

        // The old fields are removed from the panel and from both collections before rebuilding,
        // so a reload never keeps stale destinations.
        destinationsPanel.removeAll();

        destinationFieldList.clear();
        destinationFields.clear();

        // Each non-null entry of this raw list is read as a RestoreParamEntry and becomes one path
        // chooser prefilled with its path; null entries are skipped.
        ArrayList list = restoreConfig.getTargetEntries(true);
        if(list != null && !list.isEmpty())
        {
            com.ixdaria.cloudbacko.uicomponent.PathChooserPanel field;
            for(Iterator i=list.iterator(); i.hasNext();)
            {
                RestoreParamEntry info = (RestoreParamEntry)i.next();

                if(info == null)
                {
                    continue;
                }

                field = new com.ixdaria.cloudbacko.uicomponent.PathChooserPanel();
                field.setDefaultLabels();
                field.setPath(info.getPath());
                field.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));

                destinationFieldList.add(field);

                // If two entries share a name, both fields are shown and validated, but the map
                // keeps only the later one, so applyTo writes only that path.
                destinationFields.put(info.getName(), field);
            }
        }

        // Sorting happens before layout, so the row order on screen follows the AzClosure
        // comparator; the map is unaffected.
        sortFields(destinationFieldList);
        for(int i = 0; i < destinationFieldList.size(); i++)
        {
            GridBagConstraints constraints = new GridBagConstraints();
            constraints.gridx = 0;
            // One field per grid row, stretched across the full width; for example, three entries
            // fill rows 0, 1 and 2.
            constraints.gridy = i;
            constraints.weightx = 1;
            constraints.fill = GridBagConstraints.HORIZONTAL;
            destinationsPanel.add((destinationFieldList.get(i)), constraints);
        }

        // update visibility
        archiveLogPanel.setVisible(destinationFieldList.size() > 0);
    }

    public boolean validateFields()
    {
        try
        {
            // Paths are compared after trimming, so a field holding only spaces counts as empty.
            final String flashRecovery = getFieldText(flashRecoveryField);
            if("".equals(flashRecovery))
            {
                throw new Exception(com.ixdaria.cloudbacko.ui.Messages.resources.getMessage("ALL_FIELDS_ARE_REQUIRED"));
            }
            ((OracleRestoreConfig)restoreOption.getLocationConfig()).applyPassword(flashRecovery);

            // The config has already received the flash recovery path through applyPassword at
            // this point, so it is applied even when a destination check below fails.
            ArrayList list = new ArrayList();
            for(com.ixdaria.cloudbacko.uicomponent.PathChooserPanel destinationField : destinationFieldList)
            {
                final String destination = getFieldText(destinationField);
                if(destination == null || "".equals(destination))
                {
                    throw new Exception(com.ixdaria.cloudbacko.ui.Messages.resources.getMessage("ALL_FIELDS_ARE_REQUIRED"));
                }
                else if(list.contains(destination.toUpperCase()))
                {
                    throw new Exception(com.ixdaria.cloudbacko.ui.Messages.resources.getMessage(
                            "DUPLICATED_DESTINATION_IS_FOUND_MSG", destination));
                }
                // Destinations are stored upper-cased so the duplicate check ignores case:
                // /u01/arch followed by /U01/ARCH is rejected as duplicated.
                list.add(destination.toUpperCase());
            }
            return true;
        }
        catch(Exception e)
        {
            // Only the first failing check is reported; its text goes to the owner as an error
            // dialog, and the method returns false.
            owner.showMessage(JOptionPane.ERROR_MESSAGE, e.getMessage());
            e.printStackTrace();
        }

        return false;
    }

    public void applyTo()
    {
        OracleRestoreConfig restoreConfig = (OracleRestoreConfig)restoreOption.getLocationConfig();
        // The flash recovery path is always written; archive destinations are written only when
        // the archive section is visible, which loadDestinations sets when at least one field
        // exists.
        restoreConfig.updateSelectedSource(getFieldText(flashRecoveryField));

        if(archiveLogPanel.isVisible())
        {
            Map.Entry entry;
            // Entries are written in the map's own order, not the on-screen order.
            for(Iterator i=destinationFields.entrySet().iterator(); i.hasNext();)
            {
                entry = (Map.Entry)i.next();
                restoreConfig.updateTargetEntry(((String)entry.getKey()), (getFieldText((com.ixdaria.cloudbacko.uicomponent.PathChooserPanel)entry.getValue())));
            }
        }
    }

    private String getFieldText(com.ixdaria.cloudbacko.uicomponent.PathChooserPanel field)
    {
        // Trimmed text of a chooser's path; every read of an entered path goes through here.
        return field.getPath().trim();
    }

    private void sortFields(ArrayList<? extends Object> list)
    {
        Collections.sort(list, new AzClosure(this));
    }

    public void setHeadingColor(Color color)
    {
        // A null colour is ignored and the current colours stay.
        if (color == null)
        {
            return;
        }

        titleLabel.setForeground(color);

        flashRecoveryLabel.setForeground(color);

        archiveLogLabel.setForeground(color);
    }

    // begin generated objects ------------------------------------------------

    private ContentPanel gridPanel;

    private ScrollPane scrollPane;

    private FixedWidthPanel wrapperPanel;

    private NoteLabel archiveLogLabel;

    private JPanel archiveLogPanel;

    private HintsTextArea archiveLogMessage;

    private JPanel destinationsPanel;

    private JPanel archiveLogHeaderPanel;

    private NoteLabel flashRecoveryLabel;

    private JPanel flashRecoveryPanel;

    private JPanel flashRecoveryTextPanel;

    private HintsTextArea flashRecoveryMessage;

    private com.ixdaria.cloudbacko.uicomponent.PathChooserPanel flashRecoveryField;

    private TitleLabel titleLabel;

    private void createComponents()
    {
        titleLabel = new TitleLabel();
        scrollPane = new ScrollPane();
        gridPanel = new ContentPanel();
        wrapperPanel = new FixedWidthPanel();
        flashRecoveryPanel = new JPanel();
        flashRecoveryLabel = new NoteLabel();
        flashRecoveryTextPanel = new JPanel();
        flashRecoveryMessage = new HintsTextArea();
        flashRecoveryField = new com.ixdaria.cloudbacko.uicomponent.PathChooserPanel();
        archiveLogPanel = new JPanel();
        archiveLogHeaderPanel = new JPanel();
        archiveLogLabel = new NoteLabel();
        archiveLogMessage = new HintsTextArea();
        destinationsPanel = new JPanel();

        setOpaque(false);
        setLayout(new BorderLayout());

        titleLabel.setForeground(HEADING_COLOR);
        titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
        titleLabel.setText("Recovery Locations");
        add(titleLabel, BorderLayout.NORTH);

        // Top padding of 49 separates the content from the title, and horizontal scrolling is
        // turned off.
        scrollPane.setBorder(BorderFactory.createEmptyBorder(49, 0, 0, 0));
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        gridPanel.setLayout(new GridBagLayout());

        wrapperPanel.setLayout(new BorderLayout());

        // A negative top inset of 8 pulls the flash recovery section 8 pixels up.
        flashRecoveryPanel.setBorder(BorderFactory.createEmptyBorder(-8, 0, 0, 0));
        flashRecoveryPanel.setOpaque(false);
        flashRecoveryPanel.setLayout(new BorderLayout());
        flashRecoveryLabel.setForeground(HEADING_COLOR);
        flashRecoveryLabel.setText("Flash Recovery Area");
        flashRecoveryPanel.add(flashRecoveryLabel, BorderLayout.NORTH);
        flashRecoveryTextPanel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
        flashRecoveryTextPanel.setOpaque(false);
        flashRecoveryTextPanel.setLayout(new BorderLayout());
        // The default English texts set here are replaced by the localized ones in updateTexts.
        flashRecoveryMessage
                .setText("This is used as the default for all disk based backup and recovery operations, and is also required for "
                        + "automatic disk based backup using Enterprise Manager. Oracle recommends that the database files and recovery "
                        + "files be located on physically different disks for data protection and performance.");

        flashRecoveryTextPanel.add(flashRecoveryMessage, BorderLayout.CENTER);

        flashRecoveryField.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
        flashRecoveryTextPanel.add(flashRecoveryField, BorderLayout.SOUTH);

        flashRecoveryPanel.add(flashRecoveryTextPanel, BorderLayout.CENTER);

        wrapperPanel.add(flashRecoveryPanel, BorderLayout.NORTH);

        // 32 pixels of space separate the archive log section from the flash recovery section
        // above it.
        archiveLogPanel.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
        archiveLogPanel.setOpaque(false);
        archiveLogPanel.setLayout(new BorderLayout());

        archiveLogHeaderPanel.setOpaque(false);
        archiveLogHeaderPanel.setLayout(new BorderLayout());

        archiveLogLabel.setForeground(HEADING_COLOR);
        archiveLogLabel.setText("Archive Log Destinations");
        archiveLogHeaderPanel.add(archiveLogLabel, BorderLayout.NORTH);

        archiveLogMessage.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
        archiveLogMessage
                .setText("Specify the archive log destinations, they will be used instead of Flash Recovery Area for archiving of filled redo logs. "
                        + "It is recommended that archive log files be written to multiple locations spread across different disks.");

        archiveLogHeaderPanel.add(archiveLogMessage, BorderLayout.CENTER);

        archiveLogPanel.add(archiveLogHeaderPanel, BorderLayout.NORTH);

        destinationsPanel.setOpaque(false);
        // GridBagLayout is used so that loadDestinations can stack the destination fields by row
        // index.
        destinationsPanel.setLayout(new GridBagLayout());
        archiveLogPanel.add(destinationsPanel, BorderLayout.CENTER);

        wrapperPanel.add(archiveLogPanel, BorderLayout.CENTER);

        GridBagConstraints constraints = new GridBagConstraints();
        // Vertical fill with weightx 1 lets the wrapper take the full height while keeping its own
        // width, centred in the grid.
        constraints.fill = GridBagConstraints.VERTICAL;
        constraints.weightx = 1;
        constraints.weighty = 1;
        gridPanel.add(wrapperPanel, constraints);

        scrollPane.setViewportView(gridPanel);
        add(scrollPane, BorderLayout.CENTER);
    }

    // end generated objects --------------------------------------------------
}
