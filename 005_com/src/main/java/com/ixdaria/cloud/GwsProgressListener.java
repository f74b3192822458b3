/*
 * Turns item progress and retry events from a backup run into localized progress messages and
 * publishes them through the command's logger; other event types produce no progress output.
 * Warnings, errors and info events are forwarded as their toString text.
 */
package com.ixdaria.cloud;

class GwsProgressListener extends AbstractProgressListener
{
    final Office365BackupCmd cmd;

    GwsProgressListener(Office365BackupCmd cmd)
    {
        this.cmd = cmd;
    }

    @Override
    public void onProgress(ProgressEvent event)
    {
        String message;
        if (event instanceof ItemProgress)
        {
            ItemProgress item = (ItemProgress) event;
            String type = Messages.instance.getMessage(item.getType().name(), cmd.context.getLocale());
            String id = "[" + item.getName() + "] ";
            // With a known total, the message carries current, count, total, type and name.
            // Without it, the message carries count, then type twice, then name.
            if (item.isTotalKnown())
            {
                message = id +
                        Messages.instance.getMessage("LIST_ITEM_PROGRESS", cmd.context.getLocale(),
                                new Object[]{item.getCurrent(), item.getCount(), item.getTotal(), type,
                                item.getName()});
            }
            else
            {
                message = id +
                        Messages.instance.getMessage("LIST_ITEM_PROGRESS_TOTAL_COUNT_UNKNOWN",
                                cmd.context.getLocale(),
                                new Object[]{item.getCount(), type, type, item.getName()});
            }
        }
        else if (event instanceof RetryEvent)
        {
            RetryEvent re = (RetryEvent) event;
            message = re.getPrefix();
            // The retry detail goes only to the info log. The published text is the prefix plus
            // the RETRY message.
            cmd.logger.info(message + re.getDetail());
            // The delay is in milliseconds and is shown in whole seconds by integer division; for
            // example, 1500 becomes 1.
            message += Messages.instance.getMessage("RETRY", cmd.context.getLocale(),
                    new Object[]{re.getDelay() / 1000L});
        }
        else
        {
            return;
        }

        ProgressUpdate update = new ProgressUpdate();
        update.message = message;
        update.detail = "";
        // Index -1 is set on every update this listener builds. The same text is published both as
        // a progress update and as a progress message.
        update.index = -1;
        cmd.logger.publishProgress(update);
        cmd.logger.publish(new ProgressMessage(message, true, false));
    }

    @Override
    public void onWarning(ProgressEvent event)
    {
        cmd.logger.warning(event.toString());
    }

    @Override
    public void onError(ProgressEvent event)
    {
        cmd.logger.errorMessage(event.toString());
    }

    @Override
    public void onInfo(ProgressEvent event)
    {
        cmd.logger.infoMessage(event.toString());
    }

}
