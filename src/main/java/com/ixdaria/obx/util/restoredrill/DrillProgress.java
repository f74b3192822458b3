/*
 * Holds the resumable progress of one restore drill and reports it. Callers register index names
 * with addIndexes, mark one as current, and record sizes, resume identifiers and per-file
 * verification results, then finish the index; every change sets a dirty flag. As a
 * PeriodicAction, doAction2 turns the shared ProgressInfo2 state into JSON only when it is dirty,
 * prints it and, when an OBS manager is given, pushes it to the server. Classified file
 * identifiers are also written to one writer per index, opened on first use and closed by
 * finishIndex or stop.
 */
package com.ixdaria.obx.util.restoredrill;

import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants;
import com.ixdaria.afc.cloud.obs.CloudErrorChecker;
import com.ixdaria.afc.util.PeriodicAction;
import com.ixdaria.cbs.ThrowableFormatter;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxMessages;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DrillProgress extends PeriodicAction
{
    private final String backupSetId;
    private final String destinationId;
    private final String drillId;
    private final AbstractCommandInfo cmdInfo;
    private final CloudErrorChecker obsManager;
    /**
     * Keyed by the raw index name; each writer targets the CSV file that
     * RestoreDrillManager.getIndexFile gives for the normalized name.
     */
    private final Map<String, FileIdentifierWriter> writers = new HashMap<>();
    /**
     * Starts true so the first periodic run reports the initial state even before any change.
     */
    private boolean dirty = true;
    private final ProgressInfo2 state;

    public DrillProgress(String sBackupSetId, String sDestinationId, String drillId, AbstractCommandInfo cmdInfo, CloudErrorChecker obsManager, String logDir)
    {
        // The value 1000 * 10 is the period handed to PeriodicAction for doAction2.
        super(1000 * 10);

        this.backupSetId = sBackupSetId;
        this.destinationId = sDestinationId;
        this.cmdInfo = cmdInfo;
        this.obsManager = obsManager;
        this.drillId = drillId;

        this.state = new ProgressInfo2(logDir, true);
    }

    @Override
    protected synchronized void doAction2()
    {
        // Skips the report when nothing changed since the last successful one.
        if (!dirty)
            return;

        try
        {
            String content = state.toJson().toString();

            System.out.println("RESTORE_DRILL_PROGRESS|" + content);

            if (obsManager != null)
                obsManager.updateRestoreDrillProgress(backupSetId, destinationId, drillId, content, false);
            // Cleared only after both the print and the server update succeed; an IOException
            // leaves it set, so the next period sends the same state again.
            dirty = false;
        }
        catch (IOException ex)
        {
            String msg = ObxMessages.bundle.getMessage("FAILED_TO_UPDATE_PROGRESS_TO_SERVER", cmdInfo.getLocale()) + " " + ex;
            cmdInfo.getStorageContext().logError("[RestoreDrillProgress.doAction]", "RestoreDrill", msg);
        }
    }

    @Override
    public void stop()
    {
        // Writers are closed before the periodic action stops; closeWriter logs close errors, so
        // one failing writer does not stop the loop.
        for (FileIdentifierWriter writer : writers.values())
            closeWriter(writer);
        super.stop();
    }

    public synchronized boolean hasIndexes()
    {
        return !state.indices.isEmpty();
    }

    public synchronized void addIndexes(List<String> indexes)
    {
        for (String index : indexes)
            state.indices.putIfAbsent(index, new IndexProgress());

        dirty = true;
    }

    public boolean isIndexDone(String sIndexName)
    {
        IndexProgress progress = state.indices.get(sIndexName);
        return progress != null && progress.completed;
    }

    public String getCurrentIndex()
    {
        return state.currentIndex;
    }

    public synchronized void setCurrentIndex(String currentIndex)
    {
        state.currentIndex = currentIndex;
        dirty = true;
    }

    public boolean hasData(String sIndexName)
    {
        IndexProgress progress = getIndexProgress(sIndexName);
        // Throws through getIndexProgress when the index was never added; zero means addProgress
        // has not stored a size yet.
        return progress.totalChunkSize > 0;
    }

    public FileIdentifier getIdentifier(String sIndexName)
    {
        IndexProgress progress = getIndexProgress(sIndexName);
        return FileIdentifier.parse(progress.lastProcessedBlockIdentifier);
    }

    public synchronized void addProgress(String sIndexName, long dataSize, long progressSize)
    {
        IndexProgress progress = getIndexProgress(sIndexName);
        // The index's own size is replaced, while the drill-wide totals below accumulate across
        // calls.
        progress.totalChunkSize = progressSize;

        state.totalChunkCount += dataSize;
        state.totalChunkSize += progressSize;
        dirty = true;
    }

    public synchronized void setFileIdentifier(String sIndexName, NamedFileIdentifier identifier, String file)
    {
        // Only block and chunk identifiers are stored as the resume point; other types leave the
        // progress unchanged and do not mark it dirty.
        if (identifier instanceof BlockIdentifier || identifier instanceof ChunkIdentifier)
        {
            IndexProgress progress = getIndexProgress(sIndexName);
            progress.lastProcessedBlockIdentifier = identifier.toString();
            state.currentFile = file;
            dirty = true;
        }
    }

    public synchronized void addFile(String sIndexName, FileIdentifier fileIdentifier, int count, long bytes, boolean incompleteEntry) throws IOException
    {
        // Other identifier types are ignored entirely.
        if (!(fileIdentifier instanceof FileIdentifierFile || fileIdentifier instanceof FileIdentifier$IFDv3Chunk))
            return;

        IndexProgress progress = getIndexProgress(sIndexName);
        // Counted for incomplete entries too, so the processed size can rise before the entry's
        // status is tallied.
        progress.processedChunkSize += bytes;
        dirty = true;

        if (incompleteEntry)
            return;

        IRestoreDrillConstants.Status stat = fileIdentifier.getStatus();
        if (stat == IRestoreDrillConstants.Status.VALID)
        {
            state.validChunkSize += bytes;
            state.validChunkCount += count;
        }
        else if (stat == IRestoreDrillConstants.Status.INVALID)
        {
            state.invalidChunkSize += bytes;
            state.invalidChunkCount += count;
            // The end status is raised through updateStatus, so a later result never lowers it.
            updateStatus(EndStatus.INVALID_DETECTED);
        }
        else if (stat == IRestoreDrillConstants.Status.UNVERIFIABLE)
        {
            state.unverifiableChunkSize += bytes;
            state.unverifiableChunkCount += count;
            updateStatus(EndStatus.UNVERIFIABLE_DETECTED);
        }
        else
            throw new IllegalStateException("Unknown file identifier type: " + stat);

        // Only classified entries reach the per-index file; the writer is opened here on the first
        // one.
        getWriter(sIndexName).writeIdentifier(fileIdentifier);
    }

    public synchronized void finishIndex(String sIndexName)
    {
        IndexProgress progress = getIndexProgress(sIndexName);
        progress.completed = true;
        // The lock is already held and Java monitors are reentrant, so this synchronized call
        // proceeds.
        setCurrentIndex(null);

        // The writer is null when the index had no classified files, and closeWriter ignores null.
        closeWriter(writers.get(sIndexName));
        dirty = true;
    }

    public EndStatus getEndStatus()
    {
        return state.endStatus;
    }

    public synchronized void updateStatus(EndStatus status)
    {
        // EndStatus declaration order ranks the statuses: a status is kept only if its ordinal is
        // higher than the current one, so a null, equal or earlier status is ignored.
        if (status != null && status.ordinal() > state.endStatus.ordinal())
        {
            state.endStatus = status;
            dirty = true;
        }
    }

    private IndexProgress getIndexProgress(String sIndexName)
    {
        IndexProgress progress = state.indices.get(sIndexName);
        // Every index must be registered through addIndexes first; the message carries the
        // caller's stack trace to find the offending call.
        if (progress == null)
            throw new RuntimeException("Missing index progress, sIndexName=" + sIndexName + ". stacktrace=" + ThrowableFormatter.getStackTrace(new Exception(), true));
        return progress;
    }

    private FileIdentifierWriter getWriter(String sIndexName) throws IOException
    {
        FileIdentifierWriter writer = writers.get(sIndexName);
        if (writer == null)
        {
            // Rooted at getRootFile; normalizeIndex maps null, empty or "main" to "main" and
            // encodes other names.
            writer = new FileIdentifierWriter(RestoreDrillManager.getIndexFile(cmdInfo.getRootFile(), backupSetId, destinationId, drillId, RestoreDrillManager.normalizeIndex(sIndexName)));
            writers.put(sIndexName, writer);
        }
        
        return writer;
    }

    private void closeWriter(FileIdentifierWriter writer)
    {
        if (writer != null)
        {
            try
            {
                writer.close();
            }
            catch (IOException ex)
            {
                cmdInfo.getStorageContext().logError("[RestoreDrillProgress.closeWriter]", "RestoreDrill", String.valueOf(ex));
            }
        }
    }

    public String getDrillId()
    {
        return drillId;
    }
}
