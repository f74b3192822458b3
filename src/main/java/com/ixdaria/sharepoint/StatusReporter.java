package com.ixdaria.sharepoint;

/**
 * Builds localized status messages from a title and an optional name and sends them to the logger,
 * suppressing repeats.
 */
public abstract class StatusReporter
{
    protected StatusLogger logger;

    private String title;

    private String name;

    private String lastStatus;

    /**
     * lastStatus starts null so the first message is always logged.
     */
    protected StatusReporter(StatusLogger logger)
    {
        this.title = "";
        this.name = "";
        this.lastStatus = null;
        this.logger = logger;
    }

    protected void setTitle(String title)
    {
        this.title = title;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getTitle()
    {
        return this.formatWithName(this.title, this.name);
    }

    /**
     * An empty or null name leaves the bare title.
     */
    protected String formatWithName(String title, String name)
    {
        if (name != null && !"".equals(name))
        {
            return Messages2.messages.getMessage("SHAREPOINT_TITLE_WITH_NAME", this.logger.getLocale(), new Object[]{title, name});
        }
        else
        {
            return title;
        }
    }

    protected String formatForName(String title, String name)
    {
        if (name != null && !"".equals(name))
        {
            return Messages2.messages.getMessage("SHAREPOINT_TITLE_FOR_NAME", this.logger.getLocale(), new Object[]{title, name});
        }
        else
        {
            return title;
        }
    }

    /**
     * A status with no match here keeps the plain title; a non-empty reason is appended in
     * brackets.
     */
    private String buildStatusMessage(ItemStatus status, String reason)
    {
        String msg = this.getTitle();
        if (ItemStatus.Creating == status)
        {
            msg = Messages2.messages.getMessage("SHAREPOINT_CREATING", this.logger.getLocale(), new Object[]{msg});
        }
        else if (ItemStatus.Created == status)
        {
            msg = Messages2.messages.getMessage("SHAREPOINT_IS_CREATED", this.logger.getLocale(), new Object[]{msg});
        }
        else if (ItemStatus.SkipCreate == status)
        {
            msg = Messages2.messages.getMessage("SHAREPOINT_SKIP_TO_CREATE", this.logger.getLocale(), new Object[]{msg});
        }
        else if (ItemStatus.FailCreate == status)
        {
            msg = Messages2.messages.getMessage("SHAREPOINT_FAIL_TO_CREATE", this.logger.getLocale(), new Object[]{msg});
        }
        else if (ItemStatus.Updating == status)
        {
            msg = Messages2.messages.getMessage("SHAREPOINT_UPDATING", this.logger.getLocale(), new Object[]{msg});
        }
        else if (ItemStatus.Updated == status)
        {
            msg = Messages2.messages.getMessage("SHAREPOINT_IS_UPDATED", this.logger.getLocale(), new Object[]{msg});
        }
        else if (ItemStatus.SkipUpdate == status)
        {
            msg = Messages2.messages.getMessage("SHAREPOINT_SKIP_TO_UPDATE", this.logger.getLocale(), new Object[]{msg});
        }
        else if (ItemStatus.FailUpdate == status)
        {
            msg = Messages2.messages.getMessage("SHAREPOINT_FAIL_TO_UPDATE", this.logger.getLocale(), new Object[]{msg});
        }
        else if (ItemStatus.NoNeedToUpdate == status)
        {
            msg = Messages2.messages.getMessage("SHAREPOINT_NO_NEED_TO_UPDATE", this.logger.getLocale(), new Object[]{msg});
        }
        else if (ItemStatus.Adding == status)
        {
            msg = Messages2.messages.getMessage("SHAREPOINT_ADDING", this.logger.getLocale(), new Object[]{msg});
        }
        else if (ItemStatus.Added == status)
        {
            msg = Messages2.messages.getMessage("SHAREPOINT_IS_ADDED", this.logger.getLocale(), new Object[]{msg});
        }
        else if (ItemStatus.SkipAdd == status)
        {
            msg = Messages2.messages.getMessage("SHAREPOINT_SKIP_TO_ADD", this.logger.getLocale(), new Object[]{msg});
        }
        else if (ItemStatus.FailAdd == status)
        {
            msg = Messages2.messages.getMessage("SHAREPOINT_FAIL_TO_ADD", this.logger.getLocale(), new Object[]{msg});
        }
        else if (ItemStatus.Deleting == status)
        {
            msg = Messages2.messages.getMessage("SHAREPOINT_DELETING", this.logger.getLocale(), new Object[]{msg});
        }
        else if (ItemStatus.Deleted == status)
        {
            msg = Messages2.messages.getMessage("SHAREPOINT_IS_DELETED", this.logger.getLocale(), new Object[]{msg});
        }
        else if (ItemStatus.SkipDelete == status)
        {
            msg = Messages2.messages.getMessage("SHAREPOINT_SKIP_TO_DELETE", this.logger.getLocale(), new Object[]{msg});
        }
        else if (ItemStatus.FailDelete == status)
        {
            msg = Messages2.messages.getMessage("SHAREPOINT_FAIL_TO_DELETE", this.logger.getLocale(), new Object[]{msg});
        }
        else if (ItemStatus.Publishing == status)
        {
            msg = Messages2.messages.getMessage("SHAREPOINT_PUBLISHING", this.logger.getLocale(), new Object[]{msg});
        }
        else if (ItemStatus.Published == status)
        {
            msg = Messages2.messages.getMessage("SHAREPOINT_IS_PUBLISHED", this.logger.getLocale(), new Object[]{msg});
        }
        else if (ItemStatus.Processing == status)
        {
            msg = Messages2.messages.getMessage("SHAREPOINT_PROCESSING", this.logger.getLocale(), new Object[]{msg});
        }
        else if (ItemStatus.Processed == status)
        {
            msg = Messages2.messages.getMessage("SHAREPOINT_IS_PROCESSED", this.logger.getLocale(), new Object[]{msg});
        }
        else if (ItemStatus.AlreadyExist == status)
        {
            msg = Messages2.messages.getMessage("SHAREPOINT_ALREADY_EXIST", this.logger.getLocale(), new Object[]{msg});
        }
        else if (ItemStatus.SkipRestore == status)
        {
            msg = Messages2.messages.getMessage("SHAREPOINT_SKIP_TO_RESTORE", this.logger.getLocale(), new Object[]{msg});
        }

        if (reason != null && !"".equals(reason))
        {
            msg = msg + " (" + reason + ")";
        }

        return msg;
    }

    /**
     * Only the Skip statuses count as skips; by default they are logged as warnings.
     */
    protected boolean isSkipStatus(ItemStatus status)
    {
        return ItemStatus.SkipCreate == status || ItemStatus.SkipUpdate == status || ItemStatus.SkipAdd == status || ItemStatus.SkipDelete == status
            || ItemStatus.SkipRestore == status;
    }

    public void reportStatus(ItemStatus status)
    {
        this.reportStatus(status, this.isSkipStatus(status));
    }

    public void reportStatus(ItemStatus status, boolean skip)
    {
        this.reportStatus(status, (String) null, (Throwable) null, skip);
    }

    public void reportStatus(ItemStatus status, String reason, boolean skip)
    {
        this.reportStatus(status, reason, (Throwable) null, skip);
    }

    public void reportStatus(ItemStatus status, Throwable error)
    {
        this.reportStatus(status, error, this.isSkipStatus(status));
    }

    public void reportStatus(ItemStatus status, Throwable error, boolean skip)
    {
        this.reportStatus(status, (String) null, error, skip);
    }

    public void reportStatus(ItemStatus status, String reason, Throwable error, boolean skip)
    {
        // The stack trace is appended only on this branch; failure messages pass the error to
        // logError instead.
        String msg = this.buildStatusMessage(status, reason);
        // Failures are always logged; other messages are logged only when they differ from the previous one
        if (ItemStatus.FailCreate != status && ItemStatus.FailUpdate != status && ItemStatus.FailAdd != status && ItemStatus.FailDelete != status)
        {
            if (error != null)
            {
                msg = msg + " (" + ExceptionText.stackTraceOf(error) + ")";
            }

            // A message equal to the last one logged is dropped, so repeated identical progress
            // lines appear once.
            if (this.lastStatus == null || !this.lastStatus.equals(msg))
            {
                this.lastStatus = msg;
                if (skip)
                {
                    this.logger.logWarning(msg);
                }
                else
                {
                    this.logger.logInfo(msg);
                }
            }
        }
        else if (skip)
        {
            // A failure with skip set is logged only as a warning, and the error is not passed on.
            this.logger.logWarning(msg);
        }
        else
        {
            this.logger.logError(msg, error);
        }
    }
}
