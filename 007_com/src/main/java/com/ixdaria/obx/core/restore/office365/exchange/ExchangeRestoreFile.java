/*
 * Restores one Exchange Online mail item or folder from backup. When restoring to the cloud, the
 * constructor collects existing items at the target that count as the same item; prepareTarget
 * deletes them, getOutputFileType and isSameAsOutput inspect them, and hasOutputFile reports
 * whether any exist. Data is written through a BatchUploader chosen by mailbox kind when one is
 * supplied, or else straight through the Exchange manager. getCloudPath maps the source path into
 * another mailbox when the restore targets an alternate mailbox, and most lookups go through it.
 */
package com.ixdaria.obx.core.restore.office365.exchange;

import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.CloudLookupException;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.office365.MailPath;
import com.ixdaria.afc.cloud.office365.exchange.Constant;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeAttribute;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeOnlineManager;
import com.ixdaria.afc.db.bdb.BlockDB2;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.AbstractExchangeRestoreCmd;
import com.ixdaria.cbs.ExchangeAppManager;
import com.ixdaria.cbs.CloudFileRestoreFileSet;
import com.ixdaria.obx.core.backup.office365.CloudEntry;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.FileRestoreOption;

import java.io.File;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

public class ExchangeRestoreFile<C extends AbstractExchangeRestoreCmd<?, AM>, AM extends ExchangeAppManager> extends CloudFileRestoreFileSet<C, AM> {
    /**
     * Stays null for a local restore; otherwise holds the existing target items that match this
     * file set, possibly none.
     */
    private ArrayList<ExchangeAttribute> matchedAttributes = null;

    /**
     * Uploaders keyed by mailbox kind; a null or empty map turns batching off.
     */
    private final Map<BatchUploader$Key, BatchUploader> uploaders;

    protected ExchangeRestoreFile(FileRestoreOption restoreOption, DownloadFileSet fileSet, File file, String groupFileLoc, BlockDB2 cloudAttrDB, BlockDB2 cloudHistDB, C action, Map<BatchUploader$Key, BatchUploader> uploaders) {
        super(restoreOption, fileSet, file, groupFileLoc, cloudAttrDB, cloudHistDB, action);

        this.uploaders = uploaders;
    }

    public ExchangeRestoreFile(FileRestoreOption restoreOption, DownloadFileSet fileSet, File file, String groupFileLoc, BlockDB2 cloudAttrDB, BlockDB2 cloudHistDB, C action, AM cloudDriver, Map<BatchUploader$Key, BatchUploader> uploaders) throws CloudException {
        this(restoreOption, fileSet, file, groupFileLoc, cloudAttrDB, cloudHistDB, action, uploaders);

        this.cloudDriver = cloudDriver;

        // A local restore looks for nothing at the target, leaving matchedAttributes null.
        if (this.restoreOption.isRestoreToLocal()) return;

        matchedAttributes = new ArrayList<>();

        if (fileSet.isDirectory()) {
            // A folder matches only the attribute at its own cloud path, and only if the manager
            // returns one.
            ExchangeAttribute folder = cloudDriver.getExchangeManager().getAttribute(getCloudPath());
            if (folder instanceof ExchangeAttribute) matchedAttributes.add(folder);

        } else {
            if (Constant.MATCH_EXISTING_BY_LIST) {
                // Listing mode scans every entry in the target folder and matches those with the
                // same item name or whose original file id equals the backed-up mail id, so
                // several items can match.
                RowIterator cfIter = cloudDriver.getExchangeManager().listFiles(new MailPath(getCloudPath()).getFolderPath());
                if (cfIter != null) {
                    String fileName = new MailPath(fileSet.getFullPath()).getName();
                    String entryIdText = fileSet.getMailID();
                    while (cfIter.hasNext()) {
                        FileAttribute fileAtt = (FileAttribute) cfIter.next();
                        if ((fileAtt instanceof ExchangeAttribute))  {
                            ExchangeAttribute mailAtt = (ExchangeAttribute) fileAtt;
                            if (StringUtil.isEqual(mailAtt.getName(), fileName) || StringUtil.isEqual(mailAtt.getOriginalFileId(), entryIdText)) matchedAttributes.add(mailAtt);
                        }
                    }
                }
            } else {
                // Without the check-existing setting nothing is matched, so an existing copy is
                // neither deleted nor compared.
                if (this.restoreOption.getRestoreSettings().isCheckExisting()) {
                    FileAttribute mailAtt = null;
                    try {
                        mailAtt = cloudDriver.getExchangeManager().findMail(getFinalPath(), fileSet.getMailID());
                    } catch (CloudLookupException ignore) {
                        // A failed lookup is treated as no existing item.
                        return;
                    }

                    if (!(mailAtt instanceof ExchangeAttribute)) return;

                    // The found mail is kept only if the target folder contains its item.
                    if (cloudDriver.getExchangeManager().containsItem(new MailPath(getCloudPath()), ((ExchangeAttribute) mailAtt).getItem())) matchedAttributes.add((ExchangeAttribute) mailAtt);
                }
            }
        }
    }

    @Override
    protected void prepareTarget() {
        if (hasOutputFile()) {
            final MailPath mail = new MailPath(getCloudPath());
            // Every matched item is deleted from the target folder by name before the new copy is
            // written.
            for (ExchangeAttribute alFAtt : matchedAttributes) {
                cloudDriver.getExchangeManager().deleteFile(mail.getFolderPath(), alFAtt.getName());
            }
        } else {
            throw new RuntimeException("[Office365ExchangeOnlineRestoreFileSet.deleteExistingOutputFile] alFAttOutputFile does not exist.");
        }
    }

    @Override
    protected OutputStream createOutputStream() {
        String finalPath = getCloudPath();
        String folderPath = FileUtil.getParent(finalPath);
        String mailSubject = FileUtil.getName(finalPath);
        ExchangeOnlineManager manager = cloudDriver.getExchangeManager();
        if (uploaders != null && !uploaders.isEmpty()) {
            // Archive-mailbox paths map to the ARCHIVE uploader and primary or default-mailbox
            // paths to PRIMARY; any other path, or a key with no uploader, falls back to a direct
            // manager stream.
            BatchUploader$Key key = BatchUploader.resolveKey(manager, folderPath, mailSubject);
            BatchUploader uploader = uploaders.get(key);
            if (uploader != null) {
                return uploader.openOutputStream(folderPath, mailSubject, new ExchangeMailInfo(restoreOption, fileSet));
            }
        }
        return manager.getOutputStream(folderPath, mailSubject, new ExchangeMailInfo(restoreOption, fileSet));
    }

    @Override
    protected OutputStream createOutputStreamAt(long position) {
        // The position is ignored, so an item is always written again from the start.
        return createOutputStream();
    }

    /**
     * Builds the path of the item from the path of the super class and the mail subject.
     */
    @Override
    public String getFinalPath() {
        String finalPath = super.getFinalPath();
        // Folders carry an empty subject, so only the path from the super class shapes their entry
        // path.
        String mailSubject = fileSet.isDirectory() ? "" : fileSet.getMailSubject();

        return CloudEntry.toEntryPath(finalPath, mailSubject, BaseBackupSet.getEntryFormat());
    }

    @Override
    public String getIndexPath() {
        return getFinalPath();
    }

    @Override
    protected String getCloudPath() {
        String cloudPath = fileSet.getCanonicalPath();

        // The path is kept as is unless an alternate mailbox is set and the path lies in a user,
        // group or shared mailbox.
        if (!restoreOption.getRestoreSettings().isAlternateMailbox() || !isMailboxPath(cloudPath)) {
            return cloudPath;
        }

        // Use target path instead of source path if restore to different email address
        String cloudPathSeparater = FileUtil.getFileSeparatorString(cloudPath);
        String[] cloudPaths = StringUtil.split(cloudPath, cloudPathSeparater);

        String targetPath = file.getPath();
        String targetPathSeparater = FileUtil.getFileSeparatorString(targetPath);
        String[] targetPaths = StringUtil.split(targetPath, targetPathSeparater);

        // Replace the email address
        if (targetPaths.length > 2) {
            cloudPaths[2] = targetPaths[2];
            cloudPath = StringUtil.merge(cloudPaths, cloudPathSeparater);
        }

        return cloudPath;
    }

    protected boolean isMailboxPath(String path) {
        ExchangeOnlineManager manager = cloudDriver.getExchangeManager();
        return manager.isUserMailbox(new MailPath(path)) || manager.isGroupMailbox(new MailPath(path)) || manager.isSharedMailbox(new MailPath(path));
    }

    @Override
    public byte getOutputFileType() {
        if (restoreOption.isRestoreToLocal()) return super.getOutputFileType();

        if (!hasOutputFile()) {
            throw new RuntimeException("[Office365ExchangeOnlineRestoreFileSet.getOutputFileType] alFAttOutputFile does not exist.");
        }

        // The first matched item alone decides the type: 2 when it is a file, otherwise 0.
        ExchangeAttribute msgAtt = matchedAttributes.get(0);
        return msgAtt.getFileSystemObjectType().isFile() ? (byte) 2 : (byte) 0;
    }

    @Override
    protected boolean isSameAsOutput(Date fileLastModDate, long fileSize) {
        // Without a modification date or any match the item counts as not present; otherwise one
        // matching attribute among all the matches is enough.
        if (fileLastModDate == null || !hasOutputFile()) return false; // Not exist

        for (ExchangeAttribute msgAtt : matchedAttributes) {
            if (isSameAttribute(msgAtt, fileLastModDate, fileSize)) return true;
        }

        return false;
    }

    @Override
    protected void deleteRemote(String path) {
        cloudDriver.getExchangeManager().ensureFolder(path, new ExchangeMailInfo(restoreOption, fileSet));
    }

    @Override
    protected boolean hasOutputFile() {
        // False both for a local restore, where the list is null, and when nothing matched.
        return matchedAttributes != null && !matchedAttributes.isEmpty();
    }
}
