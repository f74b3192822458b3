/*
 * Restores mail items as files: writeData runs an FtsParser over an item's stream with this object
 * as listener, and each property goes to whichever builder is open, recipient first, then
 * attachment, then message. Attachments are written to temporary files, renamed to their final
 * names and, while a message is being built, added to it; the message is then written as an .eml
 * file in the output directory. A message is built only when the system property
 * Office365.ExchangeOnline.Export.FTS.Mail is "true" (case ignored); otherwise only attachments
 * are produced. writeData holds the lock for the whole parse, and the builder fields it shares
 * with the callbacks are cleared on failure.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public abstract class MailMessageWriter extends MessageHandler implements FtsListener
{
    /**
     * Read once when the class is loaded, so changing the property later has no effect.
     */
    private final static boolean ftsEnabled = "true".equalsIgnoreCase(System.getProperty("Office365.ExchangeOnline.Export.FTS.Mail"));

    private final Object lock = new Object();
    private boolean closed = false;

    private File   outputDir;
    /**
     * Own copy of the allowed attachment names; null means no filter. Names are removed as their
     * attachments complete, so an empty list means every wanted attachment has been found.
     */
    private List   allowedNames;
    private Locale locale;

    private MimeMessageBuilder currentMessage    = null;
    private RecipientBuilder   currentRecipient  = null;
    private AttachmentBuffer   currentAttachment = null;

    protected abstract String getTempName();
    protected abstract String getFileBaseName();
    protected abstract File resolveStorageFile(File aFile);
    protected abstract void onFolderStart(String aMessage);
    protected abstract void onFolderEnd(String aMessage);

    protected MailMessageWriter(File outputDir, List allowedNames, Locale locale)
    {
        this.outputDir = outputDir;
        if (!FileUtil.exists(outputDir))
            FileUtil.mkdirs(outputDir);

        // null means “allow all”
        if (allowedNames != null) {
            this.allowedNames = new LinkedList();
            this.allowedNames.addAll(allowedNames);
        }
        else
            this.allowedNames = null;

        this.locale = locale;
    }

    @Override
    protected void writeData(FileNode fn, InputStream in)
    {
        synchronized(lock)
        {
            if (closed)
                return;
            else if (!hasValue(fn))
                return;

            try
            {
                // With message building off, currentMessage stays null, so recipient starts are
                // ignored and only attachment properties are handled.
                if (ftsEnabled)
                    currentMessage = new MimeMessageBuilder();

                FtsParser parser = new FtsParser(in);
                try
                {
                    parser.parse(this);
                }
                finally
                {
                    parser.close();
                }

                if (currentMessage != null)
                {
                    // The name is getFileBaseName() plus ".eml"; FileOutputStream replaces an
                    // existing file with that name.
                    File outFile = new File(outputDir, getFileBaseName() + ".eml");
                    FileOutputStream fos = new FileOutputStream(outFile);
                    try
                    {
                        currentMessage.writeMessage(fos);
                    }
                    finally
                    {
                        fos.close();
                    }
                    currentMessage = null;

                    onFolderStart(Messages2.bundle.getMessage("SHAREPOINT_IS_CREATED", locale, new Object[]{ outFile.getPath() }));
                }
            }
            catch(Throwable t)
            {
                // Failures are printed and swallowed, so one bad item does not stop the rest of
                // the restore. Any partly built message, recipient or attachment is dropped.
                t.printStackTrace();
                currentMessage    = null;
                currentRecipient  = null;
                currentAttachment = null;
            }
        }
    }

    @Override
    public boolean isDone()
    {
        // With no filter this is always false; it becomes true only once every allowed name has
        // been removed and no message is in progress.
        return currentMessage == null && allowedNames != null && allowedNames.size() == 0;
    }

    @Override
    public boolean onProperty(PropertyEntry property)
    {
        // An open recipient or attachment gets each property first; the message sees only
        // properties that arrive outside both.
        if (currentRecipient != null)
            return currentRecipient.handleProperty(property);
        else if (currentAttachment != null)
            return currentAttachment.applyProperty(property, allowedNames);
        else if (currentMessage != null)
            return currentMessage.applyProperty(property);
        else
            return false;
    }

    @Override
    public void onRecipientStart()
    {
        try
        {
            // A recipient start inside another recipient is an error; one outside any message is
            // ignored.
            if (currentRecipient != null)
                throw new Exception("Un-expected fts recipient start. ");
            else if (currentMessage != null)
                currentRecipient = new RecipientBuilder();
            else
                return;
        }
        catch(Throwable t)
        {
            throw sneakyThrow(t);
        }
    }

    @Override
    public void onRecipientEnd()
    {
        if (currentRecipient == null)
            return;

        if (currentMessage != null && currentRecipient.isComplete())
            currentMessage.addRecipient(currentRecipient);

        currentRecipient = null;
    }

    @Override
    public void onAttachStart()
    {
        try
        {
            // Attachments are collected even without a message; each one gets a fresh temporary
            // name from getTempName.
            if (currentAttachment != null)
                throw new Exception("Un-expected fts attachment start");
            else
                currentAttachment = new AttachmentBuffer(outputDir, getTempName());
        }
        catch(Throwable t)
        {
            throw sneakyThrow(t);
        }
    }

    @Override
    public void onAttachEnd()
    {
        try
        {
            if (currentAttachment == null)
                return;

            File attFile = currentAttachment.getAttachFile();
            // Attachments that are incomplete, filtered out or missing a part, are only cleaned up
            // below.
            if (currentAttachment.isComplete())
            {
                String attName = currentAttachment.getAttachmentName();
                // Removing the name counts it as found for isDone.
                if (allowedNames != null)
                    allowedNames.remove(attName);

                AttachmentMethod aMethod = currentAttachment.getAttachMethod();
                // Only by-value attachments, or ones whose method is null, are stored; any other
                // method is reported as a warning through onFolderEnd and its temporary file is
                // deleted below.
                if (aMethod != null && !AttachmentMethod.afByValue.equals(aMethod))
                {
                    String errMsg = Messages2.bundle.getMessage("SHAREPOINT_FAIL_TO_CREATE", locale, new Object[]{ currentAttachment.getResolvedFile() });
                    onFolderEnd(Messages2.bundle.getMessage("MSG_WITH_REASON", locale, new Object[]{ errMsg , "Un-supported attach method: " + aMethod.name() }));
                }
                else
                {
                    File outFile = resolveStorageFile(currentAttachment.getResolvedFile());
                    // A failed rename aborts the item with an exception that names both files.
                    if (!FileUtil.rename(attFile, outFile))
                        throw new Exception(Messages2.bundle.getMessage("UNABLE_TO_RENAME_FILE", locale, new Object[]{ outFile.getPath() }) + " (" + attFile.getPath() + ")");

                    onFolderStart(Messages2.bundle.getMessage("SHAREPOINT_IS_CREATED", locale, new Object[]{ outFile.getPath() }));

                    // Added after the rename, because addAttachment reads the file at the
                    // attachment's resolved path and skips it when no file is there.
                    if (currentMessage != null)
                        currentMessage.addAttachment(currentAttachment);
                }
            }
            // Deletes the temporary file whenever it is still present, e.g. after a skipped,
            // incomplete or unsupported attachment.
            if (FileUtil.exists(attFile))
                FileUtil.delete(attFile); // Delete existing temporary file;

            currentAttachment = null;
        }
        catch(Throwable t)
        {
            throw sneakyThrow(t);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
    {
        throw (T)t;
    }
}
