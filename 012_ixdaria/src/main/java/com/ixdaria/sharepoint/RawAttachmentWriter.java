/*
 * Extracts attachments from JSON backup items and writes each one as a file under a fixed folder.
 * writeData maps the item's application name to a JSON class, and getAttachments pulls the
 * attachment list from the parsed object. writeAttachment then filters each entry by allowed name,
 * type and location before writing its decoded bytes to the file chosen by resolveFile. All writes
 * run under a private lock, and failures inside writeData are passed to the abstract log methods
 * rather than thrown.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

import org.apache.commons.io.FileUtils;

import com.ixdaria.afc.util.FileUtil;

public abstract class RawAttachmentWriter extends MessageHandler {
    private final Object lock = new Object();
    private boolean closed = false;

    private File folder;
    /**
     * Names still allowed to be written, or null for no filter. Each entry is removed when it is
     * used.
     */
    private List allowedNames;
    private Locale locale;

    protected RawAttachmentWriter(File file, List tags, Locale loc) {
        this.folder = file;
        // The output folder is created up front when it is missing.
        if (!FileUtil.exists(file)) FileUtil.mkdirs(file);
        if (tags != null) {
            // Copied into a new list, so removals here don't change the caller's list.
            this.allowedNames = new LinkedList();
            this.allowedNames.addAll(tags);
        } else
            this.allowedNames = null;

        this.locale = loc;
    }

    @Override
    protected void writeData(FileNode node, InputStream data) {
        synchronized (this.lock) {
            if (this.closed) return;

            if (!this.accepts(node)) return;

            try {
                // getAppName throws for an invalid path; the exception is caught below and logged
                // like any other failure.
                String app = AttachmentUtil.getAppName(node);
                // Only these three application names are handled; any other throws and is then
                // logged.
                if ("Mail".equals(app) || "Calendar".equals(app) || "Task".equals(app)) {
                    List attachments = getAttachments(app, data);

                    // A null list means the item has nothing to write.
                    if (attachments == null) {
                        return;
                    }

                    ListIterator li = attachments.listIterator();
                    while (li.hasNext()) {
                        // An element that is not a KeyedItem throws ClassCastException, which ends
                        // the loop, so the rest of that item's list is not written.
                        KeyedItem item = (KeyedItem)li.next();
                        writeAttachment(item);
                    }
                } else {

                    throw new RuntimeException("[RawAttachmentWriter.createMessage] Invalid application: " + app);
                }
            } catch (Throwable e) {
                this.logException("[RawAttachmentWriter.writeData] Failed to write attachments", e);
            }
        }
    }

    private List getAttachments(String app, InputStream data) {
        if ("Mail".equals(app)) {
            MailMessage msg = (MailMessage) AttachmentUtil.readJson(data, MailMessage.class);
            return msg.getTags();
        } else if ("Calendar".equals(app)) {
            ObsAccountInfo account = (ObsAccountInfo) AttachmentUtil.readJson(data, ObsAccountInfo.class);
            return account.getMembers();
        } else if ("Task".equals(app)) {
            TaskItem3 task = (TaskItem3) AttachmentUtil.readJson(data, TaskItem3.class);
            return task.getCategories();
        } else {
            throw new RuntimeException("[RawAttachmentWriter.getAttachments] Invalid application: " + app);
        }
    }

    private void writeAttachment(KeyedItem item) {
        if (item == null) return;
        String name = item.getLabel();

        // remove both checks and uses up the name, so each allowed name matches one attachment per
        // occurrence. Example: allowed [a.pdf] with two attachments named a.pdf writes only the
        // first.
        if (this.allowedNames != null && !allowedNames.remove(name)) {
            return;
        }

        // Only DescribedItem carries content to decode; other types are logged as errors and
        // skipped.
        if(!(item instanceof DescribedItem)){
            String message = Messages3.resources.getMessage("SHAREPOINT_FAIL_TO_CREATE", locale,
                new Object[] { name });
            this.logError(Messages3.resources.getMessage("MSG_WITH_REASON", locale,
                    new Object[] { message, "Un-supported attachment type: " + item.getClass().getName() }));
            return;
        }
        
        File target = new File(this.folder, name);
        // Names that resolve outside the folder, such as ../x, or to the folder itself are
        // refused.
        if (!isWithinFolder(target)) {
            String message = Messages3.resources.getMessage("SHAREPOINT_FAIL_TO_CREATE", locale,
                new Object[] { name });
            this.logError(Messages3.resources.getMessage("MSG_WITH_REASON", locale,
                    new Object[] { message, "Invalid attachment name: " + name }));
            return;
        }

        // resolveFile may substitute another file for the target. A failed write is logged, and
        // the caller's loop moves on to the next attachment.
        File file = this.resolveFile(target);
        try {
            FileUtils.writeByteArrayToFile(file, AttachmentUtil.decodeContent((DescribedItem) item));
            this.logMessage(Messages3.resources.getMessage("SHAREPOINT_IS_CREATED", locale,
                new Object[] { file.getPath() }));
        } catch (Exception e) {
            this.logException(Messages3.resources.getMessage("SHAREPOINT_FAIL_TO_CREATE", locale,
                new Object[] { file.getPath() }), e);
        }
    }

    private boolean isWithinFolder(File file) {
        try {
            String base = this.folder.getCanonicalPath();
            String path = file.getCanonicalPath();
            // Adding the separator keeps a sibling such as /out2 from passing the prefix test for
            // /out, and the length check rejects the folder itself. Canonical paths have . and ..
            // segments resolved.
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return path.startsWith(prefix) && path.length() > prefix.length();
        } catch (IOException e) {
            return false;
        }
    }

    protected abstract File resolveFile(File file);
    protected abstract void logMessage(String msg);
    protected abstract void logError(String msg);
    protected abstract void logException(String msg, Throwable t);
}
