/*
 * Message panel whose OK button, labelled with the RETRY text, asks the license manager to recheck
 * the system time. A LicenseException keeps the panel open and shows its message, while success or
 * a BuyManagerException goes on to the superclass OK handling.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.cloudbacko.BuyManagerException;
import com.ixdaria.cloudbacko.LicenseException;
import com.ixdaria.cloudbacko.LicenseManager;
import com.ixdaria.cloudbacko.uicomponent.JMessagePanel;
import com.ixdaria.core.ProjectInfo;

public class JMainPanel$SystemTimeNotSynchronizedPanel extends JMessagePanel
{
    @Override
    protected final void onOk() {
        try {
            final ProjectInfo projectInfo = AppContext.getProjectInfo();
            LicenseManager licenseManager = null;
            if (projectInfo != null) {
                licenseManager = projectInfo.getLicenseManager();
            }
            // A missing project info or license manager becomes a RuntimeException, which the last
            // catch reports like any other failure, without calling super.onOk.
            if (licenseManager == null) {
                throw new RuntimeException("[JMainPanel.SystemTimeNotSyncPanel.doOK] Cannot retrieve license manager.");
            }
            licenseManager.recheckSystemTime();
            super.onOk();
        }
        catch (final LicenseException ex) {
            JMainPanel.showColoredMessage(this.ownerPanel, this.getSectionColor(), 0, ex.getMessage());
        }
        catch (final BuyManagerException ex) {
            // Reported through the frame's handler, after which the panel proceeds as it does on
            // success.
            JMainFrame.handleException(this.ownerPanel, this.getSectionColor(), ex);
            super.onOk();
        }
        catch (final Throwable t) {
            JMainPanel.showColoredMessage(this.ownerPanel, this.getSectionColor(), 0, t.getMessage());
        }
    }
    
    public JMainPanel$SystemTimeNotSynchronizedPanel(final JMainPanel jMainPanel, final UiContext uiContext) {
        super(uiContext);
        this.setSectionColor(BUY_SECTION_COLOR);
        this.setOkText(Messages.messages.getMessage("RETRY"));
    }
}
