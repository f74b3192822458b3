/*
 * Panel that frames a JRestoreOffice365MainPanel for choosing items to restore: a centred section
 * title sits above a scrollable area, and a 900-pixel-wide inner panel in that area holds the main
 * panel. The constructor builds the main panel from the controller and backup set and then lays
 * everything out. setRestoreOption later passes the chosen option to the main panel. The section
 * colour can be changed afterwards and is applied to both the main panel and the title.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class JRestoreOffice365NewOptionSelectedPanel extends JPanel implements RestorePanel {
    protected MainController wizardPanel;
    /**
     * Stays null until setRestoreOption is called.
     */
    protected RestoreOption restoreOption;

    protected com.ixdaria.obx.core.backup.office365.Office365BackupMgr backupSet;

    protected JRestoreOffice365MainPanel mainPanel;

    private JSectionTitleLabel sectionTitleLabel;
    private JIxdariaScrollablePanel scrollablePanel;
    private JFixedWidthPanel fixedWidthPanel;

    public JRestoreOffice365NewOptionSelectedPanel(MainController wizardPanel, com.ixdaria.obx.core.backup.office365.Office365BackupMgr backupSet) {
        this.wizardPanel = wizardPanel;
        this.backupSet = backupSet;

        // Created before initLayout, because addMainPanel places this instance into the
        // fixed-width panel.
        this.mainPanel = new JRestoreOffice365MainPanel(wizardPanel, backupSet);

        initLayout();
    }

    private void initLayout() {
        // Components must exist first: addMainPanel and refreshTitle use the fixed-width panel and
        // the title label, which are null before this call.
        createComponents();
        addMainPanel();
        refreshTitle();
    }

    private void addMainPanel() {
        mainPanel.setSectionColor(RESTORE_SECTION_COLOR);
        fixedWidthPanel.add(mainPanel);
        fixedWidthPanel.revalidate();
        fixedWidthPanel.repaint();
    }

    public void setRestoreOption(RestoreOption restoreOption) {
        this.restoreOption = restoreOption;

        mainPanel.loadOption(restoreOption);
    }

    public void refreshTitle() {
        // The localized title is built with the ITEMS message and replaces the placeholder text
        // set in createComponents.
        String selectWhatToBeRestoredTitle = com.ixdaria.obx.core.CoreMessages.Messages.getMessage("SELECT_WHAT_TO_BE_RESTORED_TITLE",
                com.ixdaria.obx.core.CoreMessages.Messages.getMessage("ITEMS"));
        sectionTitleLabel.setText(selectWhatToBeRestoredTitle);
    }

    public void setSectionColor(Color c) {
        // A null colour is ignored, which leaves both the main panel and the title unchanged.
        if (c == null)
            return;

        mainPanel.setSectionColor(c);
        sectionTitleLabel.setForeground(c);
    }

    public void clear() {

    }

    private void createComponents() {
        sectionTitleLabel = new JSectionTitleLabel();
        scrollablePanel = new JIxdariaScrollablePanel();
        fixedWidthPanel = new JFixedWidthPanel();

        setOpaque(false);
        setLayout(new BorderLayout());

        sectionTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
        sectionTitleLabel.setText("Select Items To Restore");
        add(sectionTitleLabel, BorderLayout.PAGE_START);

        // Insets of 30 at the top, 100 on each side and 10 at the bottom surround the content.
        scrollablePanel.setBorder(BorderFactory.createEmptyBorder(30, 100, 10, 100));
        scrollablePanel.setMinimumSize(new Dimension(900, 64));
        scrollablePanel.setPreferredSize(new Dimension(900, 64));
        scrollablePanel.setLayout(new GridBagLayout());

        fixedWidthPanel.setMinimumSize(new Dimension(900, 0));
        fixedWidthPanel.setPreferredSize(new Dimension(900, 0));
        fixedWidthPanel.setLayout(new BorderLayout());

        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        // Filling both ways with weights of 1 lets the fixed-width panel take all the free space
        // in the scrollable panel.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0d;
        gridBagConstraints.weighty = 1.0d;
        scrollablePanel.add(fixedWidthPanel, gridBagConstraints);
        add(scrollablePanel, BorderLayout.CENTER);
    }
}
