/*
 * Popup wizard panel that wraps the given content panel for picking Office 365 items and reports
 * back to the owning selection panel. On OK, the work runs on a new thread that disables the OK
 * and Cancel buttons and shows a running mask while the parent's selection-change notice and the
 * base submit run. On Cancel, the base cancel runs and then the parent is told through
 * notifyConfirmed. The section colour comes from the parent, so the parent reference is stored
 * before the UI is built.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.cloudbacko.uicomponent.JWizardPopupBasePanel;

import javax.swing.JPanel;

public class JBSetOffice365ItemsSelectionPanel$JBSetOffice365ItemsSelectionPopupPanel extends JWizardPopupBasePanel
{
    JRunningPanel runningPanel;
    final JBSetOffice365ItemsSelectionPanel parentPanel;

    public JBSetOffice365ItemsSelectionPanel$JBSetOffice365ItemsSelectionPopupPanel(JBSetOffice365ItemsSelectionPanel parentPanel, MainController mainController, JPanel contentPanel)
    {
        super(mainController);
        // Must be set before buildNavigationPanel, because buildUi reads parentPanel.sectionColor.
        this.parentPanel = parentPanel;
        buildNavigationPanel();
        setContentPanel(contentPanel);
    }

    private void buildNavigationPanel()
    {
        try
        {
            buildUi();
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    private void buildUi()
    {
        setSectionColor(this.parentPanel.sectionColor);

        this.jHelpButton.setVisible(false);
        this.jDeleteItemTextLink.setVisible(false);

        // This mask is shown while the background work in submit runs.
        this.runningPanel = new JRunningPanel(this.mainController);
    }

    protected void setButtonsEnabled(boolean enabled) {
        this.jOKButton.setEnabled(enabled);
        this.jCancelButton.setEnabled(enabled);
    }

    @Override
    protected void submit()
    {
        new Thread()
        {
            @Override
            public void run()
            {
                JBSetOffice365ItemsSelectionPanel$JBSetOffice365ItemsSelectionPopupPanel.this.setButtonsEnabled(false);
                JBSetOffice365ItemsSelectionPanel$JBSetOffice365ItemsSelectionPopupPanel.this.runningPanel.showWithDefaultMessage();
                try
                {
                    JBSetOffice365ItemsSelectionPanel$JBSetOffice365ItemsSelectionPopupPanel.this.parentPanel.notifySelectionChanged();
                    // The base submit runs only if notifySelectionChanged returns without
                    // throwing.
                    JBSetOffice365ItemsSelectionPanel$JBSetOffice365ItemsSelectionPopupPanel.super.submit();
                }
                catch (Throwable throwable)
                {
                    // Any failure, errors included, is shown to the user with its message instead
                    // of escaping the thread.
                    JBackupSetDetailsPanel.showMessage(JBSetOffice365ItemsSelectionPanel$JBSetOffice365ItemsSelectionPopupPanel.this.mainController, 0, throwable.getMessage());
                }
                finally
                {
                    // These run after both success and failure, so the mask is hidden and the
                    // buttons are re-enabled either way.
                    JBSetOffice365ItemsSelectionPanel$JBSetOffice365ItemsSelectionPopupPanel.this.runningPanel.hideMask();
                    JBSetOffice365ItemsSelectionPanel$JBSetOffice365ItemsSelectionPopupPanel.this.setButtonsEnabled(true);
                }
            }
        }
        .start();
    }

    @Override
    protected void cancel()
    {
        super.cancel();

        // The parent is notified only after the base cancel has run.
        this.parentPanel.notifyConfirmed();
    }
}
