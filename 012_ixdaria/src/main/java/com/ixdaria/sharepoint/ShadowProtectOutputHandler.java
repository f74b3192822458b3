package com.ixdaria.sharepoint;

import java.io.PrintWriter;

class ShadowProtectOutputHandler extends CmdListener
{
    private RestoreEventDispatcher listener;

    private PrintWriter outputWriter = null;

    private String prefix = "";

    public ShadowProtectOutputHandler(RestoreEventDispatcher listener, PrintWriter outputWriter, String prefix)
    {
        super();

        this.listener = listener;
        this.outputWriter = outputWriter;
        this.prefix = prefix;
    }

    // Notification handler: forward each stdout line as a progress message
    @Override
    public void outputReceived(BackupEvent event)
    {
        String str = event.toString();

        if (listener != null)
        {
            listener.fireProgressEnd(Messages.INSTANCE.getMessage("BS_SHADOW_PROTECT_RESTORE_OUTPUT", str));
        }

        // Answer the image program prompt through the process input
        if (outputWriter != null && ShadowProtectBackupMgr.isImageProgramOutput(str))
        {
            // Despite its name, prefix holds the encryption password, sent with a newline to
            // answer the prompt.
            outputWriter.print(prefix + "\n");
            outputWriter.flush();
        }
    }

    // Notification handler: Notify "ERROR" for all stderr
    @Override
    public void errorReceived(BackupEvent event)
    {
        String str = event.toString();

        if (listener != null)
        {
            // Every stderr line is reported as an error, even when the process later succeeds.
            listener.fireError(Messages.INSTANCE.getMessage("BS_SHADOW_PROTECT_RESTORE_OUTPUT", str));
        }
    }
}
