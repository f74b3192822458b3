/*
 * Shows the current backup sets as a scrollable list under a title and turns a click on one into a
 * selection event. The constructor builds the components, sets the localized title and wires the
 * list's selection listener to onBackupSetSelected. That method passes the chosen BackupSet to a
 * shared BackupSetSelection and then clears the highlight. Listeners reach that selection through
 * setSelection. reloadBackupSets fills the list from BSetHandler, and updateItems refreshes the
 * existing entries in place.
 */
package com.ixdaria.cloudbacko.ui.backup;

import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.cloudbacko.ListItem;
import com.ixdaria.cloudbacko.BackupSetIcons;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.uicomponent.ActionAdapter;
import com.ixdaria.cloudbacko.uicomponent.ActionListener2;
import com.ixdaria.cloudbacko.uicomponent.JBackupSetList;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

public class JBackupSelectBSetPanel extends JPanel implements RestorePanel {
    protected MainController handler;
    /**
     * Holds the listeners added by setSelection; each pick from the list is handed to its select
     * method.
     */
    protected BackupSetSelection selection = new BackupSetSelection();

    protected ActionListener2 selectionListener = new ActionAdapter() {
        @Override
        public void onAction() {
            onBackupSetSelected();
        }
    };

    protected JBackupSetList backupSetList;

    private JIxdariaScrollablePanel scrollablePanel;
    protected JIxdariaScrollPane scrollPane;
    private JFixedWidthPanel fixedWidthPanel;
    protected JSectionTitleLabel titleLabel;

    public JBackupSelectBSetPanel(MainController handler) {
        this.handler = handler;

        initComponents();
    }

    /**
     * buildLayout must run first, because the later steps use the scroll pane, title label and
     * list it creates. Any exception is printed and swallowed, so the constructor still returns.
     */
    private void initComponents() {
        try {
            buildLayout();

            setViewportBackground();
            // Replaces the fixed English text set in buildLayout with the message from the bundle.
            refreshTitle();
            registerListeners();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setViewportBackground() {
        scrollPane.getViewport().setBackground(Color.WHITE);
    }

    public void refreshTitle() {
        titleLabel.setText(Messages.bundle.getMessage("PLEASE_SELECT_BACKUP_SET_TO_BACKUP"));
    }

    private void registerListeners() {
        backupSetList.addSelectionListener(selectionListener);
    }

    /**
     * A null or empty list leaves the list cleared. The scroll pane is refreshed in every case so
     * the view matches the new item count.
     */
    public void reloadBackupSets() {
        backupSetList.clearItems();
        List<BackupSet> bSetList = BSetHandler.getCurrentBackupSetList();

        if (bSetList != null && bSetList.size() > 0) {
            for (BackupSet bSet : bSetList) {
                backupSetList.addItem(new BackupSetIcons(bSet));
            }
        }

        scrollPane.refresh();
    }

    /**
     * Items that are not BackupSetIcons are ignored, but the list selection is cleared either way.
     */
    protected void onBackupSetSelected() {
        ListItem item = backupSetList.getSelectedItem();
        if (item instanceof BackupSetIcons) {
            BackupSetIcons opItem = (BackupSetIcons)item;

            selection.select(opItem.getBackupSet());
        }

        backupSetList.clearSelection();
    }

    public void setTitleColor(Color c) {
        // A null colour leaves the current foreground unchanged.
        if (c == null) return;

        titleLabel.setForeground(c);
    }

    /**
     * Only BackupSetIcons entries are updated; other item types are skipped.
     */
    public void updateItems() {
        List<ListItem> items = backupSetList.getItems();

        for (ListItem item : items) {
            if (item instanceof BackupSetIcons) {
                BackupSetIcons bsItem = (BackupSetIcons)item;
                bsItem.updateItem();
            }
        }
    }

    // Component layout

    private void buildLayout() {
        titleLabel = new JSectionTitleLabel();

        scrollPane = new JIxdariaScrollPane();
        scrollablePanel = new JIxdariaScrollablePanel();
        fixedWidthPanel = new JFixedWidthPanel();
        backupSetList = new JBackupSetList();

        setOpaque(false);
        setLayout(new BorderLayout());

        titleLabel.setForeground(BACKUP_SECTION_COLOR);
        titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
        titleLabel.setText("Please Select The Backup Set To Backup");

        add(titleLabel, BorderLayout.NORTH);

        // The 49-pixel top gap separates the list from the title. Horizontal scrolling is
        // disabled, so the view scrolls only vertically.
        scrollPane.setBorder(BorderFactory.createEmptyBorder(49, 0, 0, 0));
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        scrollablePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 50, 0));
        scrollablePanel.setLayout(new GridBagLayout());

        fixedWidthPanel.setLayout(new BorderLayout());

        fixedWidthPanel.add(backupSetList, BorderLayout.CENTER);

        GridBagConstraints constraints = new GridBagConstraints();
        // Vertical fill with both weights at 1 lets the fixed-width panel stretch to the full
        // height while keeping its preferred width, centred horizontally by the default anchor.
        constraints.fill = GridBagConstraints.VERTICAL;
        constraints.weightx = 1;
        constraints.weighty = 1;

        scrollablePanel.add(fixedWidthPanel, constraints);
        scrollPane.setViewportView(scrollablePanel);

        add(scrollPane, BorderLayout.CENTER);
    }

    /**
     * Adds rather than replaces, so each call registers one more listener.
     */
    public void setSelection(BSetSelectListener listener) {
        selection.addListener(listener);
    }
}
