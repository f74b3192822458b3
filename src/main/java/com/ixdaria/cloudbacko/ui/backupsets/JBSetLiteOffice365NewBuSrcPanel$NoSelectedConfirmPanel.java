/*
 * Confirmation panel that always shows its OK button and shows its cancel button only when the
 * empty flag is false.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;

public class JBSetLiteOffice365NewBuSrcPanel$NoSelectedConfirmPanel extends JBasicConfirmPanel
{
    final JBSetLiteOffice365NewBuSrcPanel panel;

    public JBSetLiteOffice365NewBuSrcPanel$NoSelectedConfirmPanel(JBSetLiteOffice365NewBuSrcPanel outerPanel, MainController c, boolean empty)
    {
        super(c);
        panel = outerPanel;
        init(empty);
    }

    private void init(boolean empty)
    {
        try
        {
            setButtonVisibility(empty);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void setButtonVisibility(boolean empty)
    {
        jOKButton.setVisible(true);
        // With empty true the user gets OK alone; with empty false both OK and cancel are visible.
        jCancelButton.setVisible(!empty);
    }
}
