/*
 * Adapts a DownloadFileSet to the MailItemInfo view passed to the Exchange manager when folders
 * are created and items are written. Every getter tolerates a null set by returning null or false,
 * and no parent context is ever supplied.
 */
package com.ixdaria.obx.core.restore.office365.exchange;

import com.ixdaria.afc.cloud.office365.exchange.MailItemInfo;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.RestoreContext;

public class DownloadFileMailInfo implements MailItemInfo
{
    private final RestoreContext restoreFile;
    private final DownloadFileSet downloadFileSet;

    public DownloadFileMailInfo(RestoreContext restoreFile, DownloadFileSet downloadFileSet)
    {
        this.restoreFile = restoreFile;
        this.downloadFileSet = downloadFileSet;
    }

    @Override
    public boolean isNewFormat()
    {
        // True only when the version is at least 10080.
        return downloadFileSet != null && downloadFileSet.getVersion() >= 10080;
    }

    @Override
    public String getMailClass()
    {
        return downloadFileSet != null ? downloadFileSet.getMailClass() : null;
    }

    @Override
    public String getMailId()
    {
        return downloadFileSet != null ? downloadFileSet.getMailID() : null;
    }

    @Override
    public MailItemInfo getContext()
    {
        // Always null, because getParentInfo returns null.
        return getParentInfo();
    }

    @Override
    public String getMailSubject()
    {
        return downloadFileSet != null ? downloadFileSet.getMailSubject() : null;
    }

    public DownloadFileMailInfo getParentInfo()
    {
        /*No parent info is available*/
        return null;
    }
}
