/*
 * Message dialog asking for a manual shutdown, with its OK button relabelled as retry and its
 * cancel button shown. A button press records a code in result and only hides the dialog without
 * disposing it, so result stays readable on the instance.
 */
package com.ixdaria.obc.ui.window.wizard;

import com.ixdaria.obc.ui.DialogActions;
import com.ixdaria.obc.ui.Messages;
import com.ixdaria.obc.ui.window.JMessageDialog;

import java.awt.Dialog;
import java.awt.Frame;

public class JVMwareManualShutdownRequestDialog extends JMessageDialog
    implements DialogActions
{
    /**
     * Stays -1 until a button is pressed; onOk sets 1 and onCancel sets 0.
     */
    protected int result = -1;

    public JVMwareManualShutdownRequestDialog()
    {
      initialize();
    }

    public JVMwareManualShutdownRequestDialog(Dialog parent)
    {
        super(parent, "", 2);
        initialize();
    }

    public JVMwareManualShutdownRequestDialog(Frame parent)
    {
        super(parent, "", 2);
        initialize();
    }

    private void initialize()
    {
        // Layout failures are printed and swallowed, so construction still completes.
        try
        {
            layoutComponents();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

    }


    private void layoutComponents()
    {
        jOKButton.setLabelText(Messages.bundle.getMessage("RETRY"));
        jCancelButton.setVisible(true);
    }

    protected void onCancel()
    {
        result = 0;
        close();
    }

    protected void onOpen()
    {
    }
    protected void close()
    {
        setVisible(false);
    }

    protected void onOk()
    {
        result = 1;
        close();
    }

}
