/*
 * Restores mail items into PST files, one writer per name derived from the item's full path, kept
 * in pstWriters in the order they were created. getPstWriter picks the target folder from the
 * restore location: a raw location uses the location path, and an archive location uses a folder
 * built from the leading mailbox segments of the path. It creates the writer on first use.
 * shouldRestore uses the writer to open or remove the item's folder, createTask hands the manager
 * to a restore factory, and cancel marks the manager finished and finishes every open writer.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.BackupFile;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import com.ixdaria.obx.core.restore.file.RestoreContext;

public abstract class PstFileManager extends RestoreHandler
{
	/**
	 * Keyed by the buildFileName result; insertion order is kept, so cancel finishes writers in
	 * creation order.
	 */
	protected Map pstWriters = new LinkedHashMap();

    public PstFileManager(RestoreContext context)
    {
        super(context);
    }

    @Override
    public void cancel()
    {
        synchronized(lock)
        {
            finished = true;

            // A writer that fails to finish is logged, and the remaining writers are still
            // finished.
            for(Iterator i = pstWriters.entrySet().iterator();i.hasNext();)
            {
                Map.Entry entry = (Map.Entry)i.next();
                try
                {
                    ((AbstractPstWriter)entry.getValue()).finish();
                }
                catch(Throwable t)
                {
                    logError("Failed to close PST file for " + (String)entry.getKey() + ".", t);
                }
            }

            pstWriters.clear();
        }
    }

    protected AbstractPstWriter getPstWriter(BackupFile bkFile)
    {
    	try
        {
	        synchronized(lock)
	        {
	            // After cancel no writer is returned or created.
	            if (finished)
	                return null;

	            String s = buildFileName(bkFile.getFullPath());

	            AbstractPstWriter pw = (AbstractPstWriter)pstWriters.get(s);

	            File f;

				Location location = context.getLocation();
				if (location.isRaw())
					f = new File(context.getLocation().getPath());
				else if (location.isArchive())
				{
					// Short mailbox paths keep the first three segments, others four; e.g. a split
					// of [a, b, c, d, e] with pos 4 gives "a/b/c/d".
					int pos = Office365Util.isShortMailboxPath(bkFile.getFullPath()) ? 3 : 4;

					String[] pp = StringUtil.split(bkFile.getFullPath(), "/");
					// A path with fewer segments than needed cannot form the mailbox folder.
					if (pp.length < pos)
					{
						throw new Exception("[PSTManager.getWriter] Failed to extract mailbox path from canonical path!");
					}

					String template;
					if (SystemInfo.sanitizeNames)
						template = FileUtil.sanitizeName(StringUtil.join((Object[])Arrays.copyOf(pp, pos), "/"));
					else
						template = StringUtil.join((Object[])Arrays.copyOf(pp, pos), "/");

					f = RestoreFileSet.buildRestoreFile(template, "", ((ArchiveOptions)location.getOptions()).getLocation().getBasePath());
				}
				else
					throw new Exception("[PSTManager.getWriter] Unexpected restore type " + location.getType().name());

				// The folder is created on every call, even when a writer already exists.
				FileUtil.createFolder(f);

	            if (pw == null)
	            {
	                File file = new File(f, buildRestoredName(s) + ".pst");

	                String displName = s;
	                // Group mailboxes take their display name from the node at "Office
	                // 365/Groups/<name>", falling back to the plain name when no node is found.
	                if (Office365Util.isGroup(bkFile.getFullPath()))
	                {
	                	String groupPath = "Office 365/Groups/" + s;
	                	FileNode fn = context.backupFiles.findByPath(groupPath);
	                	if (fn != null)
	                		displName = fn.getName();
	                }
	                else if (Office365Util.isInPlaceArchive(bkFile.getFullPath()))
	                	displName = "In-Place Archive - " + s;

	                pw = createPstWriter(file, s, displName);
	                pstWriters.put(s, pw);
	            }

	            return pw;
	        }
        }
        catch(Throwable t)
        {
            throw sneakyThrow(t);
        }
    }

    protected AbstractPstWriter createPstWriter(File file, String userName, String displayName) throws EntryFullException, IOException, SQLException
    {
            // avoid overwriting an existing PST file
            return new PstFileWriter2(this, context.backupFiles.getBackupSet(), context.backupFiles.getTargetPath(), findFreeFile(file), context.jobName, userName, displayName, context.getOptions().getLocale());
    }

    @Override
    public boolean shouldRestore(BackupFile bkFile, boolean isExists) throws EntryFullException, IOException, SQLException
    {
        // After cancel, items are still reported as restorable but nothing is written; the flag is
        // read here before taking the lock.
        if (finished)
            return true;

        synchronized(lock)
        {
        // Items that fail hasValue get no writer and are skipped.
        AbstractPstWriter pstWriter = MessageHandler.hasValue(bkFile) ? getPstWriter(bkFile) : null;
        if (pstWriter != null)
        {
        	if (isExists)
        		pstWriter.getFolder(bkFile);
        	else
        		pstWriter.removeFolder(bkFile);
        }
        }

        return true;
    }

    @Override
    public RestoreFileSet createTask(FileNode fn) throws IOException
    {
        return new PstHandlerAdapter(this).createRestoreTask(context, fn);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
    {
        throw (T)t;
    }
}
