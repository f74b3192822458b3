package com.ixdaria.obx.core.restore.office365.sharepoint.remote.log;

/**
 * The reason text of a failure for the SharePoint restore log lines and skip details (callers:
 * 007 ListRestorer, SiteCollectionRestorer, SiteRestoreBase, cbs.DownloadRestoreFileSet, each
 * writing "Reason = " + format(t)). In no file; it gives the text LogUtils.getMessage gives.
 */
public class ExceptionFormatter
{
    private ExceptionFormatter()
    {
    }

    public static String format(Throwable t)
    {
        return LogUtils.getMessage(t);
    }
}
