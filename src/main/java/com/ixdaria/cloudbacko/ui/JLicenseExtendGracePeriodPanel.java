/*
 * Shows a message panel that extends the licence grace period. Building the panel opens the
 * licence web page with the manager's query and starts a thread that calls updateLicense and
 * checkLicense once a minute until both succeed. The panel moves from a progress state, with close
 * disabled, to an info or error state as results arrive. A licence error closes the panel and
 * hands the exception to the main frame, and pressing close interrupts the polling thread.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.cloudbacko.uicomponent.JMessagePanel;
import com.ixdaria.cloudbacko.util.license.LicenseException;
import com.ixdaria.cloudbacko.util.license.LicenseManager;
import com.ixdaria.cloudbacko.util.license.LicenseRetryException;
import com.ixdaria.core.ProjectInfo;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class JLicenseExtendGracePeriodPanel extends JMessagePanel
{
    protected static final Icon progressTypeIcon = new ImageIcon(com.ixdaria.cloudbacko.ui.JLicenseExtendGracePeriodPanel.class.getResource("/images/bullet_running_48_white.gif"));

    private LicenseManager licenseManager;
    private Thread extendThread = null;

    /**
     * A null manager is rejected because init immediately builds the licence query from it.
     */
    public JLicenseExtendGracePeriodPanel(MainController controller, LicenseManager licenseManager)
    {
        super(controller);
        this.licenseManager = licenseManager;
        if (this.licenseManager == null)
        {
            throw new RuntimeException("[JLicenseExtendGracePeriodProgressPanel] LicenseManager cannot be null.");
        }
        init();
    }

    private void init()
    {
        try
        {
            buildNavigationPanel();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    private void buildNavigationPanel()
    {
        setSectionColor(BUY_SECTION_COLOR);
        jOKButton.setVisible(true);
        jOKButton.setButtonText(Messages.bundle.getMessage("CLOSE"));

        // The extension starts during construction, so the page opens and polling begins as soon
        // as the panel exists.
        extendGracePeriod();
    }

    /**
     * The progress state disables the close button; only showInfo or showError enables it again.
     */
    private void showProgress(String progressMsg)
    {
        jMsgIconLabel.setIcon(progressTypeIcon);
        messageParagraph.setText(progressMsg); // jMsgParagraph -> JMessagePanel.messageParagraph (the message text beside jMsgIconLabel)
        jOKButton.setEnabled(false);
    }

    final void showInfo(String infoMsg)
    {
        jMsgIconLabel.setIcon(infoTypeIcon);
        messageParagraph.setText(infoMsg); // jMsgParagraph -> JMessagePanel.messageParagraph (the message text beside jMsgIconLabel)
        jOKButton.setEnabled(true);
    }

    final void showError(String errorMsg)
    {
        jMsgIconLabel.setIcon(erroTypeIcon);
        messageParagraph.setText(errorMsg); // jMsgParagraph -> JMessagePanel.messageParagraph (the message text beside jMsgIconLabel)
        jOKButton.setEnabled(true);
    }

    protected void extendGracePeriod()
    {

        try
        {
            showProgress(Messages.bundle.getMessage("EXTEND_GRACE_PERIOD_IN_PROGRESS_MSG") + "...");

            AuthUrlDialog.openUrl(ProjectInfo.getWebConstant().getSecureLicUrl() + licenseManager.getLicenseQuery()); // getLicenseUrl -> built getSecureLicUrl (the licence site; the server decides the extension)

            // Polling starts only when building and opening the URL succeeded. Otherwise the error
            // is shown and extendThread stays null.
            addListeners();
        }
        catch (Exception ex)
        {
            showError(ex.getMessage());
        }
    }

    private void addListeners()
    {
        // Polls the license every minute until the grace period is extended
        extendThread = new Thread()
        {
            @Override
            public void run()
            {
                try
                {
                    boolean isSuccess = false;
                    do
                    {
                        // Sleeps before each check, so the first check comes a minute after the
                        // page opens. An interrupt from submit ends the sleep, and the catch-all
                        // below shows the resulting message.
                        Thread.sleep(60000);
                        isSuccess = tryRenewLicense();
                    }
                    while (!isSuccess);

                    String message = Messages.bundle.getMessage("EXTEND_GRACE_PERIOD_SUCCESSFULLY");

                    showInfo(message);
                }
                catch (LicenseException le)
                {
                    // A licence error closes this panel before handing the exception to the main
                    // frame's handler.
                    doEnter();
                    JMainFrame.handleLicenseException(mainController, le);
                }
                catch (Throwable t)
                {
                    showError(t.getMessage());
                }
            }
        };
        extendThread.start();
    }

    /**
     * Returns true when both the update and the check pass, and false for a non-fatal retry
     * exception, so the loop waits another minute. A fatal retry exception is rethrown to the
     * polling thread.
     */
    final boolean tryRenewLicense() throws LicenseException
    {
        try
        {
            licenseManager.updateLicense();
            licenseManager.checkLicense();
        }
        catch (LicenseRetryException lre)
        {
            if (lre.isFatal())
            {
                throw lre;
            }
            else
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Shows the mask panel through the controller again; does nothing when there is no controller.
     */
    public void refreshMask()
    {
        if (mainController == null)
        {
            return;
        }
        mainController.showMask(jMaskPanel);
        jMaskPanel.revalidate();
    }

    @Override
    public void submit()
    {
        // extendThread is null when opening the page failed, so there is nothing to interrupt.
        if (extendThread != null)
        {
            extendThread.interrupt();
        }
        super.submit();
    }
}
