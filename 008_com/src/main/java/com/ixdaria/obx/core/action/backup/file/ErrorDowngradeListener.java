/*
 * Routes backup set log messages to the BackupSetEventHandler base. Info messages are first passed
 * through MessageFilter. When errorsAsInfo is set, errors go to the info channel and plain
 * messages at level ERROR are rewritten to INFO. Warnings pass through unchanged.
 */
package com.ixdaria.obx.core.action.backup.file;

import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.backup.cmd.BackupSetEventHandler;
import com.ixdaria.backup.cmd.EventSource;
import com.ixdaria.backup.cmd.LogMessage2;
import com.ixdaria.backup.cmd.PlainMessage;
import com.ixdaria.obx.util.integritycheck.MessageFilter;

/**
 * A BackupSetEventHandler that can downgrade an error to info.
 */
class ErrorDowngradeListener extends BackupSetEventHandler
{
    private boolean errorsAsInfo;

    private boolean hasWarning = false;

    private boolean hasError = false;

    protected ErrorDowngradeListener(BackupSetEvent event, boolean errorsAsInfo)
    {
        super(event);
        this.errorsAsInfo = errorsAsInfo;
    }

    @Override
    public void doInfo(LogMessage2 message)
    {
        // The base handler receives the filtered message, not the original.
        message = MessageFilter.filter(message);
        super.doInfo(message);
    }

    @Override
    public void doWarn(LogMessage2 message)
    {
        hasWarning = true;
        super.doWarn(message);
    }

    @Override
    public void doError(LogMessage2 message)
    {
        // Recorded before routing, so it is set even when the error is downgraded to info.
        hasError = true;
        if (errorsAsInfo)
        {
            super.doInfo(message);
        }
        else
        {
            super.doError(message);
        }
    }

    /**
     * Logs a plain message, downgrading the ERROR level to INFO when errors are treated as info.
     */
    @Override
    public void doPlain(LogMessage2 message)
    {
        // With no event to report to, the plain message is dropped entirely rather than passed to
        // the base.
        if (backupSetEvent == null)
        {
            return;
        }

        if (errorsAsInfo)
        {
            PlainMessage plainMessage = (PlainMessage) message;
            if ("ERROR".equals(plainMessage.getLevel()))
            {
                // The new PlainMessage copies source, data and text and changes only the level.
                message = new PlainMessage((EventSource) plainMessage.getSource(), plainMessage.getData(), "INFO", plainMessage.getText());
            }
        }

        super.doPlain(message);
    }
}
