/*
 * Shows an alternate-location screen that pairs each backed-up Dropbox folder with a target folder
 * chosen from a combo box. The constructor fetches the backup manager for the option's source,
 * builds the components and localizes the labels. It then asks DropboxBusinessMappingHelper for
 * the default source-to-target pairs, which fill sourceToTargetMap. One JMappingRow is built per
 * pair; each row lists candidate targets from the helper and writes a new choice back into its
 * target PathMapping. saveMappings later turns the map into a path-to-path RestorePathMapping on
 * the restore options, and any failure during construction is rethrown as a RuntimeException.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.dropbox.IDropboxConstants;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.CloudFileBackupManager;
import com.ixdaria.cloudbacko.CloudFileItem;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.uicomponent.JBoldTextLabel;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JIconTextItemWithListItem;
import com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel;
import com.ixdaria.cloudbacko.uicomponent.MessageDisplay;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.core.restore.cloudfile.dropboxbiz.DropboxBusinessMappingHelper;
import com.ixdaria.obx.core.restore.cloudfile.dropboxbiz.MappingListener;
import com.ixdaria.obx.core.restore.file.RestorePathMapping;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

public class JRestoreDropboxBusinessAlternateLocationMappingPanel extends JPanel implements IDropboxConstants, RestorePanel
{
    /**
     * Icons are loaded once from the classpath when the class initializes and are shared by all
     * instances.
     */
    static final ImageIcon TEAM_MEMBER_ITEM_ICON = new ImageIcon(JRestoreDropboxBusinessAlternateLocationMappingPanel.class.getResource("/images/rcmdsrc_Dropbox_Team_Member_48.png"));
    static final ImageIcon TEAM_FOLDER_ITEM_ICON = new ImageIcon(JRestoreDropboxBusinessAlternateLocationMappingPanel.class.getResource("/images/rcmdsrc_Dropbox_Team_Folder_48.png"));
    static final ImageIcon SHARED_FOLDER_ITEM_ICON = new ImageIcon(JRestoreDropboxBusinessAlternateLocationMappingPanel.class.getResource("/images/rcmdsrc_Dropbox_Shared_Folder_48.png"));

    private MessageDisplay controller = null;

    private Color sectionColor = RESTORE_SECTION_COLOR;

    private RestoreOption restoreOption = null;

    private Office365ExchangeOnlineDestination cloudDestination = null;

    /**
     * Package-visible so JMappingRow can pass it to DropboxBusinessMappingHelper.getItems.
     */
    CloudFileBackupManager cloudFileBackupMgr = null;

    /**
     * Maps each source folder to its target folder and is filled by the listener in
     * loadDropboxItems. The target objects are the same ones the rows update when the user picks
     * another folder, and saveMappings reads them back.
     */
    final Map<PathMapping, PathMapping> sourceToTargetMap = new HashMap<PathMapping, PathMapping>();
    /**
     * Item lists keyed by path, handed to the helper both when mappings are built and when each
     * row lists its choices.
     */
    final Map<String, List<CloudFileItem>> targetItemsByPath = new HashMap<String, List<CloudFileItem>>();
    private JSectionTitleLabel titleLabel;
    private JBoldTextLabel backedUpFolderLabel;
    private JIxdariaScrollablePanel mappingsScrollablePanel;
    private JIxdariaScrollPane scrollPane;
    private JFixedWidthPanel fixedWidthPanel;
    private JBoldTextLabel targetColumnLabel;
    private JPanel jHeaderPanel;
    private JPanel jMappingsPanel;
    private JBoldTextLabel targetFolderLabel;

    public JRestoreDropboxBusinessAlternateLocationMappingPanel(MessageDisplay controller, Color sectionColor, RestoreOption restoreOption)
    {
        this.controller = controller;
        // Called before the components exist, so here it only stores the color, which
        // initComponents then applies to the title. A null color keeps the default
        // RESTORE_SECTION_COLOR.
        setSectionColor(sectionColor);
        this.restoreOption = restoreOption;

        if(restoreOption == null)
        {
            throw new RuntimeException("[JRestoreOffice365SharePointOnlineAlternateSitePanel] RestoreOption cannot be null.");
        }
        try
        {
            // The cast expects the manager for this source to be a CloudFileBackupManager. Any
            // failure is wrapped in a RuntimeException, which ends construction.
            cloudFileBackupMgr = (CloudFileBackupManager) ThemeColors.getBackupManager(restoreOption.getBackupSource());
        }
        catch(Exception e)
        {
            throw new RuntimeException("[JRestoreOffice365SharePointOnlineAlternateSitePanel] Failed to get CloudFileBackupMgr.", e);
        }
        initialize();
    }

    private void initialize()
    {
        // Failures while building or loading are rethrown, so the panel is never shown with
        // missing or partial mapping rows.
        try
        {
            // Order matters: labels must exist before updateLabelTexts replaces their English
            // defaults, and jMappingsPanel must exist before rows are added to it.
            initComponents();
            updateLabelTexts();
            loadItems();
        }
        catch(Exception e)
        {
            throw new RuntimeException("[JRestoreDropboxBusinessAlternateLocationMappingPanel] Failed to load mappings.", e);
        }
    }

    public void updateLabelTexts()
    {
        // ALTERNATE_ITEM is looked up with the localized LOCATION text as its argument.
        titleLabel.setText(CoreMessages.messages.getMessage("ALTERNATE_ITEM", CoreMessages.messages.getMessage("LOCATION")));
        backedUpFolderLabel.setText(CoreMessages.messages.getMessage("BACKED_UP_FOLDER"));
        targetFolderLabel.setText(CoreMessages.messages.getMessage("TARGET_FOLDER"));
    }

    private void loadItems() throws Exception
    {
        loadDropboxItems();
        refreshMappingRows();
    }

    private void loadDropboxItems() throws Exception
    {
        // build mapping
        DropboxBusinessMappingHelper.buildMappings(restoreOption.destination, cloudFileBackupMgr, targetItemsByPath, new MappingListener()
        {
            @Override
            public void onMapping(String sourceOwner, String sourcePath, String targetOwner, String targetPath, String targetInfo)
            {
                // The helper reports each default pair through onMapping, and targetInfo is not
                // kept. Pairs are keyed by source owner and path, so a second report for an equal
                // source replaces the first.
                sourceToTargetMap.put(new PathMapping(sourceOwner, sourcePath), new PathMapping(targetOwner, targetPath));
            }
        });
    }

    private void refreshMappingRows() throws CloudException
    {
        // Existing rows are removed first so a refresh does not duplicate them. A row whose target
        // is not among its choices throws and stops the refresh, and rows follow HashMap iteration
        // order rather than the order the helper reported them.
        jMappingsPanel.removeAll();

        for(Map.Entry<PathMapping, PathMapping> mappingEntry : sourceToTargetMap.entrySet())
        {
            JMappingRow newMappingRow = new JMappingRow(this, mappingEntry.getKey(), mappingEntry.getValue());
            jMappingsPanel.add(newMappingRow);
        }

        // Children were replaced, so the panel must be laid out and painted again for the new rows
        // to appear.
        jMappingsPanel.revalidate();
        jMappingsPanel.repaint();
    }

    public void saveMappings()
    {
        // Owners are dropped and only the source and target paths are kept. Two sources with equal
        // paths but different owners therefore collapse into one entry, and the one iterated last
        // wins.
        Map<String, String> destinationDrivePathMap = new HashMap<String, String>();

        for(Map.Entry<PathMapping, PathMapping> mappingEntry : sourceToTargetMap.entrySet())
        {
            PathMapping sourcePathMapping = mappingEntry.getKey();
            PathMapping targetPathMapping = mappingEntry.getValue();

            // Reads the target's current path; each row calls setTargetPath on this same object
            // when its selection changes.
            destinationDrivePathMap.put(sourcePathMapping.getPath(), targetPathMapping.getPath());
        }

        RestorePathMapping mappings = new RestorePathMapping(destinationDrivePathMap);
        restoreOption.getOptions().setMappings(mappings);
    }

    public void setSectionColor(Color sectionColor)
    {
        // Null is ignored and the previous color stays. The title is recolored only once it
        // exists.
        if(sectionColor == null)
        {
            return;
        }
        this.sectionColor = sectionColor;

        if(titleLabel != null)
        {
            titleLabel.setForeground(sectionColor);
        }
    }

    private void initComponents()
    {
        titleLabel = new JSectionTitleLabel();
        scrollPane = new JIxdariaScrollPane();
        mappingsScrollablePanel = new JIxdariaScrollablePanel();
        fixedWidthPanel = new JFixedWidthPanel();
        jHeaderPanel = new JPanel();
        backedUpFolderLabel = new JBoldTextLabel();
        targetColumnLabel = new JBoldTextLabel();
        targetFolderLabel = new JBoldTextLabel();
        jMappingsPanel = new JPanel();

        setOpaque(false);
        setLayout(new BorderLayout());

        titleLabel.setForeground(sectionColor);
        titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
        titleLabel.setText("Alternate Location");
        add(titleLabel, BorderLayout.NORTH);

        // Leaves a 49-pixel gap under the title. With horizontal scrolling off, the fixed-width
        // content scrolls only vertically.
        scrollPane.setBorder(BorderFactory.createEmptyBorder(49, 0, 0, 0));
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        mappingsScrollablePanel.setLayout(new GridBagLayout());

        fixedWidthPanel.setLayout(new BorderLayout(0, 15));

        jHeaderPanel.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
        jHeaderPanel.setOpaque(false);
        // Three equal columns that match the 1x3 grid of each JMappingRow: source, an empty arrow
        // column, then target.
        jHeaderPanel.setLayout(new GridLayout(1, 3));

        backedUpFolderLabel.setHorizontalAlignment(SwingConstants.CENTER);
        backedUpFolderLabel.setText("Backed Up Folder");
        jHeaderPanel.add(backedUpFolderLabel);

        targetColumnLabel.setHorizontalAlignment(SwingConstants.CENTER);
        jHeaderPanel.add(targetColumnLabel);

        targetFolderLabel.setHorizontalAlignment(SwingConstants.CENTER);
        targetFolderLabel.setText("Target Folder");
        jHeaderPanel.add(targetFolderLabel);

        fixedWidthPanel.add(jHeaderPanel, BorderLayout.PAGE_START);

        jMappingsPanel.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
        jMappingsPanel.setOpaque(false);
        // Zero rows means one column with any number of equal-height rows, one per mapping.
        jMappingsPanel.setLayout(new GridLayout(0, 1));
        fixedWidthPanel.add(jMappingsPanel, BorderLayout.CENTER);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // Vertical fill only, with weights of 1, keeps the fixed-width panel at its own width and
        // centers it horizontally in the scrollable panel.
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        mappingsScrollablePanel.add(fixedWidthPanel, gridBagConstraints);

        scrollPane.setViewportView(mappingsScrollablePanel);

        add(scrollPane, BorderLayout.CENTER);
    }

    /**
     * One mapping row: the source item, an arrow, then the target icon beside a combo box of
     * candidate folders.
     */
    static class JMappingRow extends JPanel
    {
        private JBoldTextLabel arrowLabel;
        private JIconTextItemWithListItem sourceItemComponent;
        private JPanel jTargetItemPanel;
        private Icon jTargetItemIcon;
        private JIxdariaComboBox targetComboBox;

        final JRestoreDropboxBusinessAlternateLocationMappingPanel parentPanel;

        public JMappingRow(JRestoreDropboxBusinessAlternateLocationMappingPanel parent, final PathMapping sourceMapping, final PathMapping targetMapping) throws CloudException
        {
            super();
            this.parentPanel = parent;
            // The icon is read before initLayout because initLayout builds the target label from
            // it.
            this.jTargetItemIcon = targetMapping.getIcon();
            initLayout();

            sourceItemComponent.setItem(sourceMapping);

            // Candidates come from the first element that StringUtil.split yields when splitting
            // the target path on "/", so the combo offers the items the helper returns for that
            // top-level path.
            String firstLevelPath = StringUtil.split(targetMapping.getPath(), "/")[0];
            List<CloudFileItem> firstLevelItems = DropboxBusinessMappingHelper.getItems(parent.cloudFileBackupMgr, parent.targetItemsByPath, firstLevelPath);
            DestinationItem[] destinationItems = new DestinationItem[firstLevelItems.size()];

            // Stays -1 unless some candidate's path equals the target path exactly. An empty
            // candidate list or no match throws, which aborts the whole panel's construction
            // through initialize.
            int selectedIndex = -1;
            for(int i = 0; i < destinationItems.length; i++)
            {
                CloudFileItem driveItem = firstLevelItems.get(i);
                destinationItems[i] = new DestinationItem(driveItem);

                if(driveItem.getPath().equals(targetMapping.getPath()))
                {
                    selectedIndex = i;
                }
            }
            if(selectedIndex == -1)
            {
                throw new RuntimeException("[JMappingRow] Cannot find target item: " + targetMapping.getPath());
            }

            targetComboBox.setModel(new DefaultComboBoxModel<DestinationItem>(destinationItems));
            targetComboBox.setSelectedIndex(selectedIndex);
            // The listener is added after the initial selection so that setting it does not write
            // back. Only SELECTED events act, because a change also fires DESELECTED for the old
            // item.
            targetComboBox.addItemListener(
                new ItemListener()
                {
                    @Override
                    public void itemStateChanged(ItemEvent e)
                    {
                        if(e.getStateChange() == ItemEvent.SELECTED)
                        {
                            DestinationItem destinationItem = (DestinationItem) e.getItem();
                            targetMapping.setTargetPath(destinationItem.fileItem.getPath());
                        }
                    }
                }
            );
        }

        private void initLayout()
        {
            sourceItemComponent = new JIconTextItemWithListItem();
            arrowLabel = new JBoldTextLabel();
            jTargetItemPanel = new JPanel();

            setLayout(new GridLayout(1, 3));

            add(sourceItemComponent);

            arrowLabel.setHorizontalAlignment(SwingConstants.CENTER);
            arrowLabel.setVerticalAlignment(SwingConstants.CENTER);
            arrowLabel.setText("\u2192");
            // Style 1 is Font.BOLD, drawn at 48 points.
            arrowLabel.setFont(new Font("SansSerif", 1, 48));
            add(arrowLabel);

            jTargetItemPanel.setLayout(new GridBagLayout());

            jTargetItemPanel.setOpaque(false);

            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            // The icon sits at its natural size, anchored west. The combo takes the remaining
            // width through horizontal fill and weightx 1.
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            jTargetItemPanel.add(new JLabel(jTargetItemIcon), gridBagConstraints);

            gridBagConstraints.anchor = GridBagConstraints.CENTER;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.weightx = 1.0;
            targetComboBox = new JIxdariaComboBox();
            targetComboBox.setOpaque(false);
            jTargetItemPanel.add(targetComboBox, gridBagConstraints);

            add(jTargetItemPanel);

            setOpaque(false);
        }
    }
}
