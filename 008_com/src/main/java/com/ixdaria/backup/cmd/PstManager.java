/*
 * Restores mailbox items into PST files, one PstWriter per name that resolveName derives from an
 * item's canonical path. getWriter creates writers on first use and caches them in a map, so every
 * item that resolves to the same name shares one writer. shouldRestore and the readers built by
 * createFile both reach the writers through getWriter. finish closes them all and sets stopped,
 * after which getWriter returns null. The map is used only under this.lock.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;
import com.ixdaria.obx.core.restore.file.FileRestorer;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.TeamsArchiveOptions;

import java.io.File;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class PstManager extends RestoreFileSetBase
{
    /**
     * The map is keyed by the resolved PST name. LinkedHashMap keeps creation order, so finish
     * closes the writers in the order they were opened.
     */
    protected Map<String, PstWriter> writers = new LinkedHashMap<String, PstWriter>();

    public PstManager(RestoreContext context)
    {
        super(context);
    }

    @Override
    public void finish()
    {
        synchronized(this.lock)
        {
            // stopped is set under the same lock getWriter takes, so no new writer can appear
            // while the map is being closed and cleared.
            this.stopped = true;

            Iterator<Map.Entry<String, PstWriter>> it = this.writers.entrySet().iterator();
            while(it.hasNext())
            {
                Map.Entry<String, PstWriter> e = it.next();
                try
                {
                    PstWriter writer = e.getValue();
                    writer.finish();
                }
                catch(Throwable t)
                {
                    // continue closing the remaining writers
                    this.logError("Failed to close PST file for " + e.getKey() + ".", t);
                }
            }
            // The map is cleared after every writer has been attempted, whether or not its finish
            // succeeded.
            this.writers.clear();
        }
    }

    /**
     * Returns the cached writer for the file's PST name, or creates one. The target directory is
     * computed and created on every call, even when a cached writer is returned.
     */
    protected PstWriter getWriter(BackupFile file) throws Exception
    {
        synchronized(this.lock)
        {
            if(this.stopped) return null;

            String pstFileName = resolveName(file.getCanonicalPath());

            PstWriter writer = this.writers.get(pstFileName);

            RestoreLocation location = this.fileSet.getLocation();
            File dir;

            // Raw locations put each PST directly in the location path. Archive locations put it
            // under the mailbox directory below the archive target. Any other type is rejected.
            if(location.isRaw())
            {
                dir = new File(this.fileSet.getLocation().getPath());
            }
            else if(location.isArchive())
            {
                /*
                 * The PST files are placed under the mailbox path, i.e. the first 3 levels
                 * of a public folder path, or the first 4 levels otherwise.
                 */
                int numOfLevel = Office365BackupMgr.isPublicFolderPath(file.getCanonicalPath()) ? 3 : 4;
                String[] pathComps = StringUtil.split(file.getCanonicalPath(), "/");
                // Example: with numOfLevel 4 and components A, B, C, D, E, the mailbox path is
                // "A/B/C/D". Fewer than 4 components fail.
                if(pathComps.length < numOfLevel)
                    throw new Exception("[PSTManager.getWriter] Failed to extract mailbox path from canonical path!");

                String mailboxPath = StringUtil.merge(Arrays.copyOf(pathComps, numOfLevel), "/");

                if(SystemInfo.IS_WINDOWS)
                    mailboxPath = FileUtil.removeTrailingSpaceAndPeriod(mailboxPath);

                dir = FileRestorer.getRestorePath(mailboxPath, "", ((TeamsArchiveOptions)location.getOptions()).getTarget().getPath());
            }
            else
                throw new Exception("[PSTManager.getWriter] Unexpected restore type " + location.getType().name());

            FileUtil.ensureDirExistence(dir);

            if(writer == null)
            {
                File pstFile = new File(dir, this.buildRestoredName(pstFileName) + ".pst");

                String displayName = pstFileName;

                // Group mailboxes take their display name from the restore file under "Office
                // 365/Groups/" and keep the PST name if none is found. User archive paths get an
                // "In-Place Archive - " prefix.
                if(Office365BackupMgr.isGroupsPath(file.getCanonicalPath()))
                {
                    String backupFileId = "Office 365/Groups/" + pstFileName;
                    RestoreFile restoreFile = this.fileSet.context.findFile(backupFileId);
                    if(restoreFile != null)
                        displayName = restoreFile.getDisplayName();
                }
                else if(Office365BackupMgr.isUserArchivePath(file.getCanonicalPath()))
                    displayName = "In-Place Archive - " + pstFileName;

                writer = createWriter(pstFile, pstFileName, displayName);

                this.writers.put(pstFileName, writer);
            }

            return writer;
        }
    }

    /**
     * The anonymous subclass sends the writer's status reports to this manager's info log. The PST
     * path passes through findAvailableFile first.
     */
    protected PstWriter createWriter(File pstFile, String folderName, String displayName) throws Exception
    {
        return new PstWriter(fileSet.context.getCloud(), fileSet.context.getWorkingDir(), findAvailableFile(pstFile), fileSet.storageName, folderName, displayName, fileSet.getSettings().getLocale())
        {
            @Override
            protected void reportStatus(String status)
            {
                PstManager.this.logInfo(status);
            }
        };
    }

    @Override
    public boolean shouldRestore(BackupFile file, boolean isAddMode) throws Exception
    {
        // stopped is read without the lock; once it is set, items are accepted without touching
        // any writer.
        if(this.stopped) return true;

        synchronized(this.lock)
        {
            // Only items that MailboxRestorer supports get a writer. A null writer, for an
            // unsupported item or after finish, leaves nothing to do.
            PstWriter writer = MailboxRestorer.isSupported(file) ? this.getWriter(file) : null;

            if(writer != null)
            {
                if(isAddMode)
                    writer.getFolder(file);
                else
                    writer.removeFolder(file);
            }
        }

        // true is returned on every path, so this method never filters items out.
        return true;
    }

    @Override
    public FileRestorer createFile(RestoreFile file)
    {
        // Each file's restorer is its PST writer from getWriter, the same cached instance that
        // shouldRestore uses.
        return new ReaderFactory()
        {
            @Override
            protected MailboxRestorer getRestorer(RestoreFile file) throws Exception
            {
                return PstManager.this.getWriter(file);
            }
        }.create(this.fileSet, file);
    }
}
