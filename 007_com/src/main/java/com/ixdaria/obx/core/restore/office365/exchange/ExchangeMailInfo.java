/*
 * Adapts a restore file set to the MailItemInfo view, reading the mail class, id and subject from
 * it.
 */
package com.ixdaria.obx.core.restore.office365.exchange;

import com.ixdaria.afc.cloud.office365.exchange.MailItemInfo;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.FileRestoreOption;

/**
 * Supplies the mail details of a restored file set to the Exchange Online manager.
 */
public class ExchangeMailInfo implements MailItemInfo {

    private final FileRestoreOption restoreFile;

    private final DownloadFileSet fileSet;

    public ExchangeMailInfo(FileRestoreOption restoreFile, DownloadFileSet fileSet) {
        this.restoreFile = restoreFile;
        this.fileSet = fileSet;
    }

    @Override
    public boolean isNewFormat() {
        // A file set version of 10080 or higher counts as new format; a null file set never does.
        return fileSet != null && fileSet.getVersion() >= 10080;
    }

    @Override
    public String getMailClass() {
        // Each getter returns null when there is no file set.
        return fileSet != null ? fileSet.getMailClass() : null;
    }

    @Override
    public String getMailId() {
        return fileSet != null ? fileSet.getMailID() : null;
    }

    /**
     * Always returns null, so getContext never yields a context.
     */
    public ExchangeMailInfo noContext() { return null;}

    @Override
    public String getMailSubject() {
        return fileSet != null ? fileSet.getMailSubject() : null;
    }

    @Override
    public MailItemInfo getContext() {
        return noContext();
    }
}
