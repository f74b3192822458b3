/*
 * Confirmation panel whose OK button reads as continue and whose cancel button reads as revert,
 * coloured to match the outer source panel.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;
import com.ixdaria.obx.core.CoreMessages;

public class JBSetLiteOffice365NewBuSrcPanel$NoOneDriveConfirmPanel extends JBasicConfirmPanel
{
    final JBSetLiteOffice365NewBuSrcPanel panel;

    public JBSetLiteOffice365NewBuSrcPanel$NoOneDriveConfirmPanel(JBSetLiteOffice365NewBuSrcPanel outerPanel, MainController c)
    {
        super(c);
        panel = outerPanel;
        init();
    }

    private void init()
    {
        try
        {
            buildNavigationPanel();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void buildNavigationPanel()
    {
        // Reads the outer panel's sectionColor, so the constructor must store panel before calling
        // init; if this throws, the exception is printed and the button labels stay unset.
        setSectionColor(panel.sectionColor);
        jOKButton.setText(Messages.messages.getMessage("CONTINUE"));
        jCancelButton.setText(CoreMessages.messages.getMessage("REVERT"));
    }
}
