/*
 * Builds the "create backup set" screen for an Office 365 backup set on top of
 * JBSetOffice365Panel. The constructor first loads the new backup set into the inherited panel
 * state. It then builds a scroll pane whose content holds a nested JBSetOffice365Panel, and that
 * nested panel hands its disable and enable hooks back to this outer panel. A later call to init()
 * rebuilds the scroll area around the inherited titleLabel and
 * jOffice365ExchangeOnlineSettingPanel and adds a "CREATE_BACKUP_SET" heading. init() depends on
 * buildUI having run, because scrollablePanel is only created there.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel;
import com.ixdaria.obx.core.CoreMessages;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

public class JNewBSetOffice365Panel extends JBSetOffice365Panel {

    /**
     * Assigned in the constructor before buildUI runs, so the nested panel receives a non-null
     * controller.
     */
    private MainController controller = null;

    private JIxdariaScrollPane scrollPane = null;
    private JIxdariaScrollablePanel scrollablePanel = null;
    private JPanel jOffice365Panel = null;

    private JPanel jBackupSetTypePanel = null;
    private JBSetOffice365Panel backupSetTypeContentPanel = null;

    public JNewBSetOffice365Panel(MainController controller, Color sectionColor, BackupSet newBackupSet) {
        super(controller, sectionColor);
        this.controller = controller;
        // Loads newBackupSet into this panel's inherited state only; the nested
        // backupSetTypeContentPanel is created afterwards and is never given the backup set.
        super.loadBackupSet(newBackupSet);
        registerListener();
    }

    private void registerListener() {
        try {
            // If buildUI throws, the exception is only printed and scrollablePanel may stay null,
            // so a later init() call would fail.
            buildUI();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void init() {
        // Removes the jOffice365Panel that buildUI placed here, so after init the scroll area
        // shows only topPanel and no longer shows the nested content panel.
        scrollablePanel.removeAll();
        scrollablePanel.setLayout(new GridBagLayout());
        scrollablePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        JFixedWidthPanel topPanel = new JFixedWidthPanel();

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // Vertical fill with both weights at 1.0 lets topPanel take the extra height, while its
        // width stays fixed and it stays centred horizontally under the default anchor.
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;

        topPanel.setLayout(new BorderLayout());
        topPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 50, 0));
        topPanel.add(titleLabel, BorderLayout.CENTER);
        topPanel.add(jOffice365ExchangeOnlineSettingPanel, BorderLayout.SOUTH);

        scrollablePanel.add(topPanel, gridBagConstraints);

        JSectionTitleLabel lblOffice365 = new JSectionTitleLabel();
        lblOffice365.setText(Messages.bundle.getMessage("CREATE_BACKUP_SET"));
        lblOffice365.setTextColor(BACKUP_SETS_SECTION_COLOR);
        lblOffice365.setHorizontalAlignment(SwingConstants.CENTER);
        lblOffice365.setBorder(BorderFactory.createEmptyBorder(0, 0, 43, 0));

        add(lblOffice365, BorderLayout.NORTH);

        titleLabel.setVisible(true);
        titleLabel.setForeground(Color.BLACK);
        titleLabel.setText(CoreMessages.bundle.getMessage("OFFICE365"));
    }

    private void buildUI() {
        this.scrollPane = new JIxdariaScrollPane();
        this.scrollablePanel = new JIxdariaScrollablePanel();
        this.jOffice365Panel = new JPanel();
        this.jBackupSetTypePanel = new JPanel();

        // Forwards enable/disable requests of the embedded panel to this panel
        backupSetTypeContentPanel = new JBSetOffice365Panel(controller, BACKUP_SETS_SECTION_COLOR) {

            @Override
            protected void disablePanel() {
                // The outer-class qualifier is required: an unqualified disablePanel() here would
                // call this same override and recurse without end.
                JNewBSetOffice365Panel.this.disablePanel();
            }

            @Override
            protected void enablePanel() {
                JNewBSetOffice365Panel.this.enablePanel();
            }
        };

        // Only vertical scrolling is offered; content wider than the viewport is not scrolled
        // sideways.
        this.scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        // Leaves 50 px on the left and right and 40 px at the bottom; init() later replaces this
        // with a zero border.
        this.scrollablePanel.setBorder(BorderFactory.createEmptyBorder(0, 50, 40, 50));
        this.scrollablePanel.setLayout(new BorderLayout());
        this.jOffice365Panel.setOpaque(false);
        this.jOffice365Panel.setLayout(new BorderLayout());
        this.jBackupSetTypePanel.setOpaque(false);
        this.jBackupSetTypePanel.setLayout(new BorderLayout());
        this.jBackupSetTypePanel.add(backupSetTypeContentPanel, BorderLayout.CENTER);
        this.jOffice365Panel.add(this.jBackupSetTypePanel, BorderLayout.CENTER);
        // Placing the content at NORTH keeps it at its preferred height instead of stretching it
        // to fill the viewport.
        this.scrollablePanel.add(this.jOffice365Panel, BorderLayout.NORTH);
        this.scrollPane.setViewportView(this.scrollablePanel);
        add(this.scrollPane, BorderLayout.CENTER);
    }

}
