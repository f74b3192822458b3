/*
 * Builds a white panel with a bottom navigation bar that holds OK and Cancel buttons on its right,
 * plus a centre slot for a content panel that can be swapped. OK goes through onOk to submit and
 * Cancel through onCancel to dismiss; both end by telling the optional UiContext that this panel
 * is done. Subclasses override the hooks to record what happened before that call. The section
 * colour tints the bar and buttons and is passed on whenever a message is shown.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.JIxdariaBorderButton;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.JMainPanel;
import com.ixdaria.cloudbacko.ui.UiContext;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * Basic panel class containing common UI components.
 */
public class JBasicBasePanel extends JPanel
        implements RestorePanel, MessageDisplay {
    private JPanel contentPanel;
    /**
     * Starts as the backup-sets colour until setSectionColor replaces it; showMessageDetailed
     * passes it on to message panels.
     */
    private Color sectionColor = BACKUP_SETS_SECTION_COLOR;
    /**
     * Stays null when only the no-argument constructor is used; notifyListener then does nothing.
     */
    protected UiContext listener;
    protected JPanel jNavigationPanel;
    protected JPanel jNavigationButtonPanel;
    protected JIxdariaBorderButton okButton;
    protected JIxdariaBorderButton cancelButton;
    public JBasicBasePanel() {
        super();
        try {
            this.jNavigationPanel = new JPanel();
            this.jNavigationButtonPanel = new JPanel();
            // The buttons call back into this panel, so they must be created with it and cannot be
            // shared with another panel.
            this.okButton = new JBasicBasePanel$1(this);
            this.cancelButton = new JBasicBasePanel$2(this);
            this.setBackground(Color.WHITE);
            this.setLayout(new BorderLayout());
            this.setOpaque(true);
            this.jNavigationPanel.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
            this.jNavigationPanel.setLayout(new BorderLayout(20, 0));
            this.jNavigationPanel.setOpaque(true);

            // FlowLayout also puts its 10-pixel gap before the first and after the last button;
            // the negative side insets cancel those gaps, so the buttons line up with the bar's
            // 20-pixel padding.
            this.jNavigationButtonPanel.setBorder(BorderFactory.createEmptyBorder(0, -10, 0, -10));
            this.jNavigationButtonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 0));
            this.jNavigationButtonPanel.setOpaque(false);

            this.okButton.setButtonText(Messages.bundle.getMessage("OK"));
            this.jNavigationButtonPanel.add(this.okButton);

            this.cancelButton.setButtonText(Messages.bundle.getMessage("CANCEL"));
            this.jNavigationButtonPanel.add(this.cancelButton);

            this.jNavigationPanel.add(this.jNavigationButtonPanel, BorderLayout.LINE_END);
            this.add(this.jNavigationPanel, BorderLayout.PAGE_END);
            // empty listener so the panel itself receives mouse events
            this.addMouseListener(new JBasicBasePanel$3(this));
        } catch (Exception ex) {
            // If any step throws, the error is only printed and the panel stays partly built, for
            // example with no bar added.
            ex.printStackTrace();
        }
    } //constructor

    /**
     * Chains to the no-argument constructor first, so all components exist before the listener is
     * stored.
     */
    public JBasicBasePanel(UiContext listener) {
        this();
        this.listener = listener;
    } //constructor with listener support.

    /**
     * Hook for the Cancel button; the default simply dismisses.
     */
    protected void onCancel() {
        dismiss();
    }

    public void dismiss() {
        notifyListener();
    }

    /**
     * Hook for the OK button; the default simply submits.
     */
    protected void onOk() {
        submit();
    }

    public void submit() {
        notifyListener();
    }

    /**
     * Submit and dismiss both end here and pass only this panel, so the listener cannot tell OK
     * from Cancel by this call alone; subclasses keep their own state for that.
     */
    protected void notifyListener() {
        if (this.listener != null) this.listener.onPanelDone(this);
    }

    public final UiContext getListener() {
        return this.listener;
    }

    protected final void refreshButtons() {
        this.okButton.refresh();
        this.cancelButton.refresh();
    }

    public final void setCancelText(String s) {
        this.cancelButton.setButtonText(s);
    }

    protected final synchronized JPanel getContentPanel() {
        return this.contentPanel;
    }

    protected synchronized void setContentPanel(JPanel panel) {
        replaceContent(this, panel);
    }

    /**
     * Keeps one current content panel. A null argument is ignored, and passing the current panel
     * again does nothing. Otherwise the old panel is removed from the container, the new one is
     * added at its centre, and the new one is revalidated and repainted.
     */
    protected final synchronized void replaceContent(JPanel containerPanel, JPanel subcontentPanel) {
        if (containerPanel == null || subcontentPanel == null) return;

        if (this.contentPanel != null) {
            if (subcontentPanel == this.contentPanel) return;
            containerPanel.remove(this.contentPanel);
        }

        this.contentPanel = subcontentPanel;
        containerPanel.add(subcontentPanel, BorderLayout.CENTER);
        subcontentPanel.revalidate();
        subcontentPanel.repaint();
    }

    public final void setOkText(String s) {
        this.okButton.setButtonText(s);
    }

    public final Color getSectionColor() {
        return this.sectionColor;
    }

    /**
     * A null colour is ignored, so the bar and buttons keep the colour they had.
     */
    public void setSectionColor(Color color) {
        if (color == null) return;

        this.sectionColor = color;

        this.jNavigationPanel.setBackground(color);
        this.okButton.setColor(color);
        this.cancelButton.setColor(color);
    }

    /**
     * The button states are refreshed before every show or hide.
     */
    public void setVisible(boolean b) {
        refreshButtons();
        super.setVisible(b);
    }

    public void showMessage(int type, String messsage) {
        showMessageDetailed(type, messsage, false);
    }

    /**
     * The message is shown by the main panel through the listener, in this panel's section colour.
     */
    public void showMessageDetailed(int type, String message, boolean hasLogFile) {
        JMainPanel.showMessagePanel(this.listener, this.sectionColor, type, message, hasLogFile);
    }
} //class
