/*
 * Builds a license-violation notice (warning icon, message text and a list of module usages)
 * inside a scroll pane fixed at 300 pixels high, and pairs it with a confirm popup whose buttons
 * read Close and Buy More Licenses. The constructor stores the usages, then setup runs buildUi to
 * create and lay out every widget before populate creates the popup, hands it this panel as
 * content and fills the widgets. That order matters because populate writes into widgets that only
 * buildUi creates. Any exception in either step is printed, leaving the panel partly built.
 * closePopup and the popup's submit link the two classes: one removes the popup's mask through the
 * controller, the other calls back into onPopupClosed.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.afc.lic.bean.ResponseModuleUsage;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.cloudbacko.ui.settings.JLicenseViolationList;
import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class JLicenseViolationPanel extends JPanel implements RestorePanel {
    /**
     * Stays null until populate runs, so closePopup does nothing if setup failed earlier.
     */
    private JLicenseViolationPopupPanel popupPanel = null;

    /**
     * Kept only so populate can pass it to violationList once the list widget exists.
     */
    private ArrayList<ResponseModuleUsage> violationUsages;

    private JIxdariaScrollPane scrollPane;
    private JIxdariaScrollablePanel scrollablePanel;
    private JFixedWidthPanel fixedWidthPanel;
    private JPanel jViolationPanel;
    private JPanel jViolationContentPanel;
    protected JIxdariaTextLabel warnIconLabel;
    private JIxdariaTextParagraph messageParagraph;
    private JPanel jDetailWarnInfoPanel;
    private JLicenseViolationList violationList;

    /**
     * The usages field must be set before setup, because populate reads it.
     */
    public JLicenseViolationPanel(MainController controller, String message, ArrayList<ResponseModuleUsage> violationUsages) {
        this.violationUsages = violationUsages;
        setup(controller, message);
    }

    /**
     * A failure in buildUi skips populate entirely, since both share one try block.
     */
    private void setup(MainController controller, String message) {
        try {
            buildUi();

            populate(controller, message);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void populate(MainController controller, String message) {
        // The popup receives this panel twice: as parent for the onPopupClosed callback, and as
        // the content it shows.
        popupPanel = new JLicenseViolationPopupPanel(this, controller);
        popupPanel.setContentPanel(this);

        // The icon comes from the popup, so this must run after the popup is created.
        this.warnIconLabel.setIcon(popupPanel.getWarnIcon());
        this.messageParagraph.setForeground(messageTextColor);
        // Replaces the default text set in buildUi.
        this.messageParagraph.setText(message);
        this.violationList.setUsages(violationUsages);

        // Show page
        jViolationPanel.setVisible(true);
        // Runs after the text and list are filled, so a long notice opens at its beginning.
        this.scrollPane.scrollToTop();
    }

    public void closePopup() {
        if(popupPanel != null) {
            popupPanel.hideMask();
        }
    }

    /**
     * Empty hook that the popup calls after its submit; subclasses can override it to react.
     */
    protected void onPopupClosed() {
    }

    private void buildUi() {
        // All three size overrides keep the superclass width but pin the height to 300, so content
        // taller than 300 pixels, such as a long usage list, scrolls instead of growing the panel.
        scrollPane = new JIxdariaScrollPane() {
            @Override
            public Dimension getMaximumSize() {
                Dimension max = super.getMaximumSize();
                max.height = 300;

                return max;
            }

            @Override
            public Dimension getMinimumSize() {
                Dimension min = super.getMinimumSize();
                min.height = 300;

                return min;
            }

            @Override
            public Dimension getPreferredSize() {
                Dimension dim = super.getPreferredSize();
                dim.height = 300;

                return dim;
            }
        };
        scrollablePanel = new JIxdariaScrollablePanel();
        fixedWidthPanel = new JFixedWidthPanel();
        jViolationPanel = new JPanel();
        jViolationContentPanel = new JPanel();
        warnIconLabel = new JIxdariaTextLabel();
        messageParagraph = new JIxdariaTextParagraph();
        jDetailWarnInfoPanel = new JPanel();
        violationList = new JLicenseViolationList();

        this.setOpaque(false);
        this.setLayout(new GridBagLayout());

        scrollablePanel.setLayout(new GridBagLayout());

        fixedWidthPanel.setLayout(new BorderLayout());

        jViolationPanel.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
        jViolationPanel.setOpaque(false);
        jViolationPanel.setLayout(new BorderLayout());

        jViolationContentPanel.setOpaque(false);
        jViolationContentPanel.setLayout(new BorderLayout());

        warnIconLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));
        warnIconLabel.setVerticalAlignment(SwingConstants.TOP);
        jViolationContentPanel.add(warnIconLabel, BorderLayout.WEST);

        // Default text that populate overwrites with the caller's message.
        messageParagraph.setText("License Violation! Your total installations of CloudBacko Pro software and mocules used exceeded the maximum allowed usage. You need to resolve this problem in 14 days by (1). uninstalling the exceeded software and deleting all the backup sets created by the exceeded modules. or (2). buying more licenses. Otherwise, all your CloudBacko Pro software using this license key will be disabled. If you have already uninstalled the exceeded CloudBacko Pro software or deleted the exceeded backup sets, this warning message will not be shown after 2 days.");
        jViolationContentPanel.add(messageParagraph, BorderLayout.CENTER);

        jViolationPanel.add(jViolationContentPanel, BorderLayout.NORTH);

        jDetailWarnInfoPanel.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
        jDetailWarnInfoPanel.setOpaque(false);
        jDetailWarnInfoPanel.setLayout(new BorderLayout());

        violationList.setOpaque(false);
        jDetailWarnInfoPanel.add(violationList, BorderLayout.CENTER);

        jViolationPanel.add(jDetailWarnInfoPanel, BorderLayout.CENTER);

        fixedWidthPanel.add(jViolationPanel, BorderLayout.CENTER);

        // Vertical fill with both weights at 1 centres the fixed-width panel across the width and
        // stretches it to the full height.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        scrollablePanel.add(fixedWidthPanel, gridBagConstraints);

        scrollPane.setViewportView(scrollablePanel);

        // Horizontal fill makes the scroll pane span this panel's width, while its height stays at
        // the fixed 300.
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        add(scrollPane, gridBagConstraints1);
    }

    /**
     * Confirm popup that relabels its buttons, exposes its warning icon to the outer panel, and
     * reports submits back to it.
     */
    public static class JLicenseViolationPopupPanel extends JBasicConfirmPanel {
        final JLicenseViolationPanel parentPanel;

        public JLicenseViolationPopupPanel(JLicenseViolationPanel parentPanel, MainController controller) {
            super(controller);

            this.parentPanel = parentPanel;
            try {
                init();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        /**
         * Sets the section colour and replaces both button labels with localized text looked up by
         * key.
         */
        private void init() {
            this.setSectionColor(BUY_SECTION_COLOR);

            jCancelButton.setButtonText(Messages.messages.getMessage("CLOSE"));
            jOKButton.setButtonText(Messages.messages.getMessage("BUY_MORE_LICENSES"));
        }

        protected Icon getWarnIcon() {
            return warnTypeIcon;
        }

        @Override
        protected void submit() {
            // The inherited submit runs first; the parent's hook follows it.
            super.submit();
            parentPanel.onPopupClosed();
        }

        /**
         * Returns without doing anything when there is no controller; otherwise asks it to remove
         * the mask and revalidates the mask panel.
         */
        public void hideMask() {
            if(mainController == null) {
                return;
            }
            mainController.removeMask(jMaskPanel);
            jMaskPanel.revalidate();
        }

        @Override
        protected synchronized void setContentPanel(JPanel contentPanel) {
            super.setContentPanel(contentPanel);
        }
    }
}
