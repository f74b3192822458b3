/*
 * Base for status reporters that turn an item's title and name plus a LogType into a localized log
 * line. Subclasses set the title in their constructor and the name through setName, and getTitle
 * merges the two through formatWithName. buildStatusMessage wraps that in the message for the
 * status and appends any reason, and reportStatus sends the result to the StatusLogger. The last
 * non-failure message is remembered so that an identical line is not logged twice in a row.
 * setName has to be called before reportStatus for the name to appear in the line.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.core.restore.office365.sharepoint.remote.log.LogType;

public abstract class StatusReporter
{
    /**
     * Supplies the locale for every message lookup and receives each log call; a null logger makes
     * those calls throw NullPointerException.
     */
    protected StatusLogger logger;

    private String title;

    private String name;

    /**
     * Last non-failure message passed to the logger, or null before the first one; a new message
     * that equals it is dropped.
     */
    private String lastStatus;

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

    /**
     * Returns the title combined with the current name, or the bare title when the name is null or
     * empty.
     */
    public String getTitle()
    {
        return this.formatWithName(this.title, this.name);
    }

    /**
     * Uses the SHAREPOINT_TITLE_WITH_NAME pattern with title and name as its two arguments;
     * ListSettingsStatusReporter overrides this to use the FOR pattern.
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

    /**
     * Same empty-name rule as formatWithName, but with the SHAREPOINT_TITLE_FOR_NAME pattern.
     */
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
     * Looks up the message code matching the status and passes the titled name as its single
     * argument. A status matching none of the branches, null included, leaves the plain title. A
     * non-empty reason is then appended in parentheses, so a reason of "timeout" gives "<message>
     * (timeout)".
     */
    private String buildStatusMessage(LogType status, String reason)
    {
        String msg = this.getTitle();
        if (LogType.Creating == status)
        {
            msg = Messages2.messages.getMessage("SHAREPOINT_CREATING", this.logger.getLocale(), new Object[]{msg});
        }
        else if (LogType.Created == status)
        {
            msg = Messages2.messages.getMessage("SHAREPOINT_IS_CREATED", this.logger.getLocale(), new Object[]{msg});
        }
        else if (LogType.SkipCreate == status)
        {
            msg = Messages2.messages.getMessage("SHAREPOINT_SKIP_TO_CREATE", this.logger.getLocale(), new Object[]{msg});
        }
        else if (LogType.FailCreate == status)
        {
            msg = Messages2.messages.getMessage("SHAREPOINT_FAIL_TO_CREATE", this.logger.getLocale(), new Object[]{msg});
        }
        else if (LogType.Updating == status)
        {
            msg = Messages2.messages.getMessage("SHAREPOINT_UPDATING", this.logger.getLocale(), new Object[]{msg});
        }
        else if (LogType.Updated == status)
        {
            msg = Messages2.messages.getMessage("SHAREPOINT_IS_UPDATED", this.logger.getLocale(), new Object[]{msg});
        }
        else if (LogType.SkipUpdate == status)
        {
            msg = Messages2.messages.getMessage("SHAREPOINT_SKIP_TO_UPDATE", this.logger.getLocale(), new Object[]{msg});
        }
        else if (LogType.FailUpdate == status)
        {
            msg = Messages2.messages.getMessage("SHAREPOINT_FAIL_TO_UPDATE", this.logger.getLocale(), new Object[]{msg});
        }
        else if (LogType.NoNeedToUpdate == status)
        {
            msg = Messages2.messages.getMessage("SHAREPOINT_NO_NEED_TO_UPDATE", this.logger.getLocale(), new Object[]{msg});
        }
        else if (LogType.Adding == status)
        {
            msg = Messages2.messages.getMessage("SHAREPOINT_ADDING", this.logger.getLocale(), new Object[]{msg});
        }
        else if (LogType.Added == status)
        {
            msg = Messages2.messages.getMessage("SHAREPOINT_IS_ADDED", this.logger.getLocale(), new Object[]{msg});
        }
        else if (LogType.SkipAdd == status)
        {
            msg = Messages2.messages.getMessage("SHAREPOINT_SKIP_TO_ADD", this.logger.getLocale(), new Object[]{msg});
        }
        else if (LogType.FailAdd == status)
        {
            msg = Messages2.messages.getMessage("SHAREPOINT_FAIL_TO_ADD", this.logger.getLocale(), new Object[]{msg});
        }
        else if (LogType.Deleting == status)
        {
            msg = Messages2.messages.getMessage("SHAREPOINT_DELETING", this.logger.getLocale(), new Object[]{msg});
        }
        else if (LogType.Deleted == status)
        {
            msg = Messages2.messages.getMessage("SHAREPOINT_IS_DELETED", this.logger.getLocale(), new Object[]{msg});
        }
        else if (LogType.SkipDelete == status)
        {
            msg = Messages2.messages.getMessage("SHAREPOINT_SKIP_TO_DELETE", this.logger.getLocale(), new Object[]{msg});
        }
        else if (LogType.FailDelete == status)
        {
            msg = Messages2.messages.getMessage("SHAREPOINT_FAIL_TO_DELETE", this.logger.getLocale(), new Object[]{msg});
        }
        else if (LogType.Publishing == status)
        {
            msg = Messages2.messages.getMessage("SHAREPOINT_PUBLISHING", this.logger.getLocale(), new Object[]{msg});
        }
        else if (LogType.Published == status)
        {
            msg = Messages2.messages.getMessage("SHAREPOINT_IS_PUBLISHED", this.logger.getLocale(), new Object[]{msg});
        }
        else if (LogType.Processing == status)
        {
            msg = Messages2.messages.getMessage("SHAREPOINT_PROCESSING", this.logger.getLocale(), new Object[]{msg});
        }
        else if (LogType.Processed == status)
        {
            msg = Messages2.messages.getMessage("SHAREPOINT_IS_PROCESSED", this.logger.getLocale(), new Object[]{msg});
        }
        else if (LogType.AlreadyExist == status)
        {
            msg = Messages2.messages.getMessage("SHAREPOINT_ALREADY_EXIST", this.logger.getLocale(), new Object[]{msg});
        }
        else if (LogType.SkipRestore == status)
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
     * True for the five skip statuses; the overloads that take no skip flag use this to log a
     * warning instead of info.
     */
    protected boolean isSkipStatus(LogType status)
    {
        return LogType.SkipCreate == status || LogType.SkipUpdate == status || LogType.SkipAdd == status || LogType.SkipDelete == status
            || LogType.SkipRestore == status;
    }

    /**
     * Every overload funnels into the four-argument reportStatus, filling a missing reason or
     * error with null and, where no flag is given, deriving skip from isSkipStatus.
     */
    public void reportStatus(LogType status)
    {
        this.reportStatus(status, this.isSkipStatus(status));
    }

    public void reportStatus(LogType status, boolean skip)
    {
        this.reportStatus(status, (String) null, (Throwable) null, skip);
    }

    public void reportStatus(LogType status, String reason, boolean skip)
    {
        this.reportStatus(status, reason, (Throwable) null, skip);
    }

    public void reportStatus(LogType status, Throwable error)
    {
        this.reportStatus(status, error, this.isSkipStatus(status));
    }

    public void reportStatus(LogType status, Throwable error, boolean skip)
    {
        this.reportStatus(status, (String) null, error, skip);
    }

    /**
     * For non-failure statuses, an error's stack-trace text is appended to the message, and the
     * line goes to logWarning when skip is set, otherwise to logInfo. For FailCreate, FailUpdate,
     * FailAdd and FailDelete, the error is passed to logError without being appended, or the line
     * goes to logWarning if skip is set. The failure branch neither checks nor updates lastStatus.
     */
    public void reportStatus(LogType status, String reason, Throwable error, boolean skip)
    {
        String msg = this.buildStatusMessage(status, reason);
        // Failures are always logged; other messages are logged only when they differ from the previous one
        if (LogType.FailCreate != status && LogType.FailUpdate != status && LogType.FailAdd != status && LogType.FailDelete != status)
        {
            if (error != null)
            {
                // The error text is appended before the repeat check, so the same status with a
                // different error counts as a new message.
                msg = msg + " (" + ExceptionText.stackTraceOf(error) + ")";
            }

            // Example: reporting Created twice for the same name logs once; a Creating in between
            // changes lastStatus and lets the second Created through.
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
            this.logger.logWarning(msg);
        }
        else
        {
            this.logger.logError(msg, error);
        }
    }
}
