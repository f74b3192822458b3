/*
 * Turns mailbox progress, retry and general events from an Office 365 run into progress messages,
 * publishing each as a progress update with index -1 and as a logger progress line; other event
 * types produce nothing. Warnings, errors and info events are forwarded as their toString text.
 */
package com.ixdaria.cloud;

class Office365ProgressListener extends AbstractProgressListener
{
    final Office365BackupCmd cmd;

    Office365ProgressListener(Office365BackupCmd cmd)
    {
        this.cmd = cmd;
    }

    @Override
    public void onProgress(ProgressEvent event)
    {
        String message;
        if (event instanceof MailboxProgress)
        {
            MailboxProgress mbp = (MailboxProgress) event;
            String id = "[" + mbp.getName() + "] ";
            // Fills LIST_MAILBOX_PROGRESS with current, count, total, description and name,
            // prefixed by the bracketed name.
            message = id +
                    Messages.instance.getMessage("LIST_MAILBOX_PROGRESS", cmd.context.getLocale(),
                            new Object[]{mbp.getCurrent(), mbp.getCount(), mbp.getTotal(), mbp.getDescription(),
                            mbp.getName()});
        }
        else if (event instanceof RetryEvent)
        {
            RetryEvent re = (RetryEvent) event;
            message = re.getPrefix();
            // The detail goes only to the info log. The published text is the prefix plus the
            // RETRY delay, converted from milliseconds to whole seconds.
            cmd.logger.info(message + re.getDetail());
            message += Messages.instance.getMessage("RETRY", cmd.context.getLocale(),
                    new Object[]{re.getDelay() / 1000L});
        }
        else if (event instanceof GeneralEvent)
        {
            // A general event's own text is published unchanged.
            message = event.toString();
        }
        else
        {
            return;
        }

        ProgressUpdate update = new ProgressUpdate();
        update.message = message;
        update.detail = "";
        update.index = -1;
        cmd.logger.publishProgress(update);
        cmd.logger.progress(message);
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
