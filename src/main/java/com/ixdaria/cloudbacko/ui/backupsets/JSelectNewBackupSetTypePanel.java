/*
 * Builds the panel where the user picks the type of a new backup set from a list of two entries,
 * each with a label, a description and a type key. The constructor runs init once, which nests the
 * components, fills the list and hooks up the click handler; buildLayout is called separately to
 * re-wrap the content in a centred fixed-width column and add the title. The choice lives in
 * selectedType, which list clicks (through syncSelection) and selectTypeByName both change through
 * selectType, and which getSelectedType reads back as a type key.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.cloudbacko.BackupTypeItem;
import com.ixdaria.cloudbacko.ListItem;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.uicomponent.ClickHandler;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel;
import com.ixdaria.cloudbackogo.uicomponent.JBackupTypeList;
import com.ixdaria.obx.core.CoreMessages;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

public class JSelectNewBackupSetTypePanel extends JBSetBasicPanel implements RestorePanel {

    private Color sectionColor;
    private BackupTypeItem selectedType;

    private JPanel jBSetPanel;
    private JPanel jBSetSourcePanel;
    private JBackupTypeList backupTypeList;
    private JPanel jCBKGoNewBSetPanel;

    private JIxdariaScrollPane scrollPane;
    private JIxdariaScrollablePanel scrollablePanel;
    private JIxdariaTextParagraph descriptionText;

    /**
     * Builds every component at construction time, so buildLayout can rely on them already
     * existing.
     */
    public JSelectNewBackupSetTypePanel() {
        init();
    }

    /**
     * Empty: nothing on this panel is enabled or disabled through the base class.
     */
    @Override
    protected void setControlsEnabled(boolean b) {
    }

    @Override
    protected void reloadSettings() {
    }

    /**
     * Returning null here and in getKey gives the base class no privilege id and no key for this
     * panel.
     */
    @Override
    protected String getPrivilegeId() {
        return null;
    }

    @Override
    protected Key getKey() {
        return null;
    }

    public void buildLayout() {
        // Clears the BorderLayout content that createComponents set and re-adds jCBKGoNewBSetPanel
        // inside an 800-pixel fixed-width panel, so the content is moved rather than shown twice.
        scrollablePanel.removeAll();
        scrollablePanel.setLayout(new GridBagLayout());
        scrollablePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        JFixedWidthPanel jfwp = new JFixedWidthPanel();
        jfwp.setPreferredWidth(800);
        GridBagConstraints gbc = new GridBagConstraints();
        // With vertical fill only and weightx 1, the fixed-width panel keeps its preferred width
        // and sits centred across the wider scrollable panel.
        gbc.fill = GridBagConstraints.VERTICAL;
        gbc.weightx = 1;
        gbc.weighty = 1;

        jfwp.setLayout(new BorderLayout());
        jfwp.setBorder(BorderFactory.createEmptyBorder(0, 0, 50, 0));
        jfwp.add(jCBKGoNewBSetPanel, BorderLayout.CENTER);
        scrollablePanel.add(jfwp, gbc);

        // header title
        JSectionTitleLabel jSectionTitleLabel = new JSectionTitleLabel();
        jSectionTitleLabel.setText(Messages.bundle.getMessage("CREATE_BACKUP_SET"));
        // Uses whatever sectionColor holds when buildLayout runs; init has already set it to the
        // backup-sets colour.
        jSectionTitleLabel.setTitleColor(sectionColor);
        jSectionTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
        jSectionTitleLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 43, 0));
        add(jSectionTitleLabel, BorderLayout.NORTH);
    }
    /**
     * Creates and sets up the components of this panel.
     */
    private void init() {
        // Order matters: the list must exist before initStyle adds items to it and before the
        // click handler is attached. Any Throwable is only printed, which can leave a partly built
        // panel.
        try {
            createComponents();
            initStyle();
            refreshDescription();
            addSelectionListener();
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private void initStyle() {
        populateTypes();

        setSectionColor(BACKUP_SETS_SECTION_COLOR);

        // bgColor comes from the base class and fills the viewport behind the non-opaque inner
        // panels.
        scrollPane.getViewport().setBackground(bgColor);
    }

    /**
     * Re-reads the same message key that createComponents already set, for callers that refresh
     * the text later.
     */
    public void refreshDescription() {
        descriptionText.setText(Messages.bundle.getMessage("CBK_GO_NEW_BACKUP_SET_DESCRIPTION"));
    }

    private void addSelectionListener() {
        backupTypeList.setActionHandler(new ClickHandler() { // addClickHandler = JDefaultList.setActionHandler

            @Override
            public void onClick() {
                syncSelection();
            }
        });
    }


    protected void populateTypes() {
        addBackupTypes();
    }

    /**
     * Each item takes a display label, a description and a type key. Selection matching and
     * getSelectedType use the key (here "FILE" for the first item), not the label.
     */
    protected void addBackupTypes() {

        //file
        BackupTypeItem cbkGoFileType = new BackupTypeItem(Messages.bundle.getMessage("FILE"), Messages.bundle.getMessage("CBK_GO_FILE_TYPE_DESCRIPTION"), "FILE");
        backupTypeList.addItem(cbkGoFileType);

        //MS365
        BackupTypeItem cbkGoMS365Type = new BackupTypeItem(CoreMessages.bundle.getMessage("OFFICE365"), Messages.bundle.getMessage("CBK_GO_MICROSOFT365_TYPE_DESCRIPTION"), "Office 365 Exchange Online");
        backupTypeList.addItem(cbkGoMS365Type);

    }

    public void setSectionColor(Color color) {
        // A null colour is ignored, and the previous value is kept.
        if (color == null) return;
        sectionColor = color;
    }


    final void syncSelection() {
        ListItem selectedItem = backupTypeList.getSelectedItem();
        if (selectedItem instanceof BackupTypeItem) {
            BackupTypeItem type = (BackupTypeItem) selectedItem;
            // Clicking the type that is already selected returns here and leaves it unchanged; any
            // other type goes to selectType. Items that are not BackupTypeItem are ignored.
            if (type.getType().equals(selectedType.getType())) {
                return;
            }
            selectType(type);
        }
    }

    /**
     * @param name type name of the backup set type to select.
     */
    public void selectTypeByName(String name) {
        // Matches on the type key, so "FILE" selects the file item. A name with no match leaves
        // the selection unchanged, and if several items shared a key, the last one would end up
        // selected.
        for (ListItem item : backupTypeList.getItems()) {
            if (item instanceof BackupTypeItem) {
                BackupTypeItem type = (BackupTypeItem) item;
                if (name.equals(type.getType())) {
                    selectType(type);
                }
            }
        }
    }

    protected void selectType(BackupTypeItem selectedItem) {
        // Clearing the old item's flag before setting the new one keeps at most one item flagged
        // through this method; repaint then shows the change.
        if (selectedType != null) {
            selectedType.setSelected(false);
        }
        selectedItem.setSelected(true);
        selectedType = selectedItem;
        backupTypeList.repaint();
    }

    /**
     * Returns the type key of the current choice, which is set only by a click or by
     * selectTypeByName.
     */
    public String getSelectedType() {
        return selectedType.getType();
    }

    private void createComponents()
    {
        scrollPane = new JIxdariaScrollPane();
        scrollablePanel = new JIxdariaScrollablePanel();
        jCBKGoNewBSetPanel = new JPanel();
        jBSetPanel = new JPanel();
        descriptionText = new JIxdariaTextParagraph();
        backupTypeList = new JBackupTypeList();
        jBSetSourcePanel = new JPanel();

        setOpaque(false);
        setLayout(new BorderLayout());

        // Disables the horizontal scroll bar, so only vertical scrolling is offered.
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        scrollablePanel.setLayout(new BorderLayout());

        // Nesting is scrollPane, then scrollablePanel, then this panel with 50-pixel side margins,
        // then jBSetPanel holding the description on top, the type list in the middle and an empty
        // source panel below.
        jCBKGoNewBSetPanel.setBorder(BorderFactory.createEmptyBorder(0, 50, 0, 50));
        jCBKGoNewBSetPanel.setOpaque(false);
        jCBKGoNewBSetPanel.setLayout(new BorderLayout());

        jBSetPanel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
        jBSetPanel.setOpaque(false);
        jBSetPanel.setLayout(new BorderLayout());

        descriptionText.setBorder(BorderFactory.createEmptyBorder(0, 50, 0, 0));
        descriptionText.setText(Messages.bundle.getMessage("CBK_GO_NEW_BACKUP_SET_DESCRIPTION"));
        jBSetPanel.add(descriptionText, BorderLayout.NORTH);

        // Starts the list empty; populateTypes adds the items afterwards, from initStyle.
        backupTypeList.setItems((ArrayList) null);
        backupTypeList.setOpaque(true);
        jBSetPanel.add(backupTypeList, BorderLayout.CENTER);

        jBSetSourcePanel.setOpaque(false);
        jBSetSourcePanel.setLayout(new BorderLayout());
        jBSetPanel.add(jBSetSourcePanel, BorderLayout.SOUTH);

        jCBKGoNewBSetPanel.add(jBSetPanel, BorderLayout.CENTER);

        scrollablePanel.add(jCBKGoNewBSetPanel, BorderLayout.CENTER);

        scrollPane.setViewportView(scrollablePanel);

        add(scrollPane, BorderLayout.CENTER);
    }

}
