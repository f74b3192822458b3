/*
 * Quick-start panel for choosing where a backup set is stored. It shows a "Backup to Where"
 * heading above an embedded destination item panel. reloadSettings rebuilds that item panel from a
 * clone of currentBackupSet and hands it the shared destinationListener wrapper. When the wrapper
 * reports an AbstractDestination, setDestination makes it the only destination of
 * currentBackupSet. saveSettings delegates to the item panel, so reloadSettings must run first.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.cloudbacko.BackupSetWrapper;
import com.ixdaria.cloudbacko.ListEvent;
import com.ixdaria.cloudbacko.ListListener;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.DestinationHelper;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class JQuickStartDestinationPanel extends JBSetBasicPanel implements RestorePanel {

    private MainController controller = null;
    private Color sectionColor = null;
    /**
     * Passed to each item panel as its newBSetProvider argument.
     */
    private BackupSetProvider backupSet = null;
    private JQuickStartDestinationPanel$JQuickStartDestinationItemPanel destinationItemPanel = null;
    /**
     * Shared with every item panel; the item panel raises events on it and the listener added in
     * registerListener reacts to them.
     */
    private BackupSetWrapper destinationListener = new BackupSetWrapper();

    private JPanel jDestinationPanel = null;

    private JSectionTitleLabel destinationTitleLabel = null;

    private JPanel jDestinationSettingPanel = null;

    public JQuickStartDestinationPanel(MainController controller, Color sectionColor, BackupSetProvider backupSet) {
        this.controller = controller;
        this.sectionColor = sectionColor;
        this.backupSet = backupSet;
        initPanel();
    }

    private void initPanel() {
        try {
            createLayout();
            // Replaces the fixed "Backup to Where" text set in createLayout with the bundle's
            // "BACKUP_TO_WHERE" text. It must run after createLayout, which creates the label.
            updateTitle();
            registerListener();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateTitle() {
        destinationTitleLabel.setText(Messages.bundle.getMessage("BACKUP_TO_WHERE"));
    }

    private void registerListener() {
        // Applies the destination chosen in the item panel to the current backup set
        destinationListener.addListener(new ListListener() {

            @Override
            public void valueChanged(ListEvent listEvent) {
                Object value = listEvent.getValue();
                if (value instanceof AbstractDestination) {
                    setDestination((AbstractDestination) value);
                }
            }
        });
    }

    /**
     * Does nothing when there is no current set or no destination. Otherwise it replaces the whole
     * destination list with a one-element list, so a set with two destinations ends up with only
     * the new one.
     */
    protected void setDestination(AbstractDestination destination) {
        if (currentBackupSet != null && destination != null) {
            ArrayList list = new ArrayList();
            list.add(destination);
            currentBackupSet.getDestinationSettings().setDestinationList(list);
        }
    }

    @Override
    public boolean saveSettings() throws Exception {
        // The null set is checked first, then the missing item panel, and each case raises its own
        // RuntimeException.
        if (currentBackupSet == null) {
            throw new RuntimeException("[JQuickStartDestinationPanel.saveToBackupSet] Backup Set cannot be NULL.");
        }
        else if (destinationItemPanel == null) {
            throw new RuntimeException("[JQuickStartDestinationPanel.saveToBackupSet] JQuickStartDestinationPanel$JQuickStartDestinationItemPanel is not available.");
        }

        try {
            return destinationItemPanel.saveSettings();
        }
        catch (Throwable t) {
            // Only the message survives the rewrap; the original Throwable is not attached as the
            // cause, so its stack trace is lost.
            throw new Exception(t.getMessage());
        }
    }

    @Override
    protected void setControlsEnabled(boolean enable) {
    }

    @Override
    protected void reloadSettings() {
        if (currentBackupSet == null) {
            throw new RuntimeException("[JQuickStartDestinationPanel.showSetting] Backup Set cannot be NULL.");
        }

        jDestinationSettingPanel.removeAll();
        // By the item panel's parameter order, destinationListener fills its currentBackupSet
        // parameter and the clone fills its backupSet parameter.
        destinationItemPanel = new JQuickStartDestinationPanel$JQuickStartDestinationItemPanel(this, controller, sectionColor, destinationListener,
                currentBackupSet.clone(), backupSet);
        jDestinationSettingPanel.add(destinationItemPanel, BorderLayout.CENTER);
    }

    @Override
    protected String getPrivilegeId() {
        return null;
    }

    @Override
    protected Key getKey() {
        return null;
    }

    private void createLayout() {
        this.jDestinationPanel = new JPanel();
        this.destinationTitleLabel = new JSectionTitleLabel();

        this.jDestinationSettingPanel = new JPanel();

        this.setOpaque(false);
        this.setLayout(new BorderLayout());
        jDestinationPanel.setOpaque(false);
        jDestinationPanel.setLayout(new BorderLayout());
        destinationTitleLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 43, 0));
        destinationTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
        destinationTitleLabel.setText("Backup to Where");
        destinationTitleLabel.setTextColor(sectionColor);
        jDestinationPanel.add(destinationTitleLabel, BorderLayout.NORTH);

        jDestinationSettingPanel.setOpaque(false);
        jDestinationSettingPanel.setLayout(new BorderLayout());
        jDestinationPanel.add(jDestinationSettingPanel, BorderLayout.CENTER);
        this.add(jDestinationPanel, BorderLayout.CENTER);
    }

    /**
     * Destination item panel cut down for quick start. It hides the inherited title, name and type
     * sections and clears two borders, leaving only the single destination settings visible.
     */
    public static class JQuickStartDestinationPanel$JQuickStartDestinationItemPanel extends JBSetDestinationItemPanel {

        final JQuickStartDestinationPanel basicPanel;

        public JQuickStartDestinationPanel$JQuickStartDestinationItemPanel(JQuickStartDestinationPanel basicPanel, MainController controller, Color sectionColor,
                BackupSetWrapper currentBackupSet, BackupSet backupSet, BackupSetProvider newBSetProvider) {
            super(controller, sectionColor, currentBackupSet, backupSet, newBSetProvider);
            this.basicPanel = basicPanel;
            // Runs after the super constructor so the inherited components exist; any failure
            // while hiding them is printed and swallowed.
            initSettings();
        }

        private void initSettings() {
            try {
                hideUnusedComponents();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void hideUnusedComponents() {
            storageDestinationTitleLabel.setVisible(false);
            jNamePanel.setVisible(false);
            jTypePanel.setVisible(false);
            fixedWidthPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
            jSingleStorageDestinationSettingPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        }

        @Override
        protected String getUniqueName() {
            // Lets DestinationHelper pick a new name from the inherited destinations list, passing
            // null as its second argument.
            return DestinationHelper.getNewDestinationName(destinations, (String) null);
        }
    }
}
