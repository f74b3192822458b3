/*
 * Merges an ordered list of delta files. It opens each file, chains one DeltaMergeStage per file
 * onto the stage before it, then executes the last stage. run calls execute, which calls process,
 * between taskLog begin and end calls, and reports any exception through taskLog.fail. A
 * MergeCancelListener is registered on taskLog for the length of process and sets cancelled, which
 * the setup loop checks before each file. Subclasses implement the unit and offset callbacks and
 * may override onMergeDone, which runs before the streams are closed whether the merge succeeded
 * or not.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.util.ArrayList;

import lombok.SneakyThrows;

/**
 * Base class for mergers of a chain of delta files.
 */
public abstract class DeltaFileMerger
    implements DeltaConstants, Runnable
{
    private DeltaOptions taskLog;

    private DeltaMergeStage lastStage;

    /**
     * Raw list whose elements must be DeltaFileSource, since process casts each one. List order is
     * chain order: element 0 becomes the stage with no predecessor.
     */
    private ArrayList deltaFiles;

    private boolean keepDeltaFiles;

    /**
     * Holds a back reference to this merger. process adds it to taskLog and removes it again, so
     * cancel events only reach this merger while a merge is running.
     */
    private MergeCallback mergeListener = new MergeCancelListener(this);

    /**
     * Package-private so MergeCancelListener.onCancel can set it directly.
     */
    boolean cancelled = false;

    public DeltaFileMerger(DeltaOptions taskLog, ArrayList deltaFiles, boolean keepDeltaFiles)
    {
        this.taskLog = taskLog;
        this.deltaFiles = deltaFiles;
        this.keepDeltaFiles = keepDeltaFiles;
    }

    /**
     * Abstract callbacks for subclasses. Nothing in this class calls them, but each stage built in
     * process is given this merger as its owner.
     */
    public abstract void onUnit(DeltaUnit unit) throws java.io.IOException;

    public abstract void onOffset(long offset) throws java.io.IOException;

    @Override
    public void run()
    {
        // The catch below swallows every Exception, so end is still called after begin when the
        // merge fails.
        taskLog.begin("");
        try
        {
            this.execute();
        } catch (Exception ex)
        {
            if (DEBUG)
                ex.printStackTrace();
            taskLog.fail(ex);
        }
        taskLog.end("");
    }

    public void execute()
    {
        this.process();
    }

    protected void onMergeDone()
    {
    }

    /**
     * SneakyThrows lets the checked DeltaException and IOException thrown here escape without a
     * throws clause; run catches them.
     */
    @SneakyThrows
    public void process()
    {
        taskLog.addListener(mergeListener);

        int count = deltaFiles.size();
        // Declared outside the inner try so the finally block can close every stream opened before
        // a failure. Slots never reached stay null and are skipped.
        com.ixdaria.afc.io.BufferedRandomAccessFile array[] = new com.ixdaria.afc.io.BufferedRandomAccessFile[count];
        try
        {
            try
            {
                DeltaMergeStage[] stages = new DeltaMergeStage[count];

                DeltaMergeStage prev = null;
                for (int i = 0; i < count; i++)
                {
                    // Cancellation is checked only here, before each file is opened. Once
                    // lastStage.execute starts, this method no longer looks at the flag.
                    if (cancelled == true)
                        throw new CancelledException("");

                    DeltaFileSource df = (DeltaFileSource) deltaFiles.get(i);
                    if (DEBUG)
                        System.out.println("[DeltaFileMerger.process] DeltaFile" + i + "=" + df.getPath());

                    com.ixdaria.afc.io.BufferedRandomAccessFile stream = df.getStream();
                    // A source without a prepared stream is opened read-only from its File. A
                    // supplied stream is put in the same array, so it is closed here too.
                    if(stream == null) stream = new com.ixdaria.afc.io.BufferedFile(df.getFile(), "r", 12, 33554432, 20, 0, true, 0);

                    array[i] = stream;

                    // Each stage receives the previous stage, and the first receives null. With
                    // three files the chain is stage 2, then stage 1, then stage 0, then null.
                    stages[i] = new DeltaMergeStage(this, array[i], df.getPath(), prev, df.getLength());
                    prev = stages[i];
                }

                // Needs at least one file: with an empty list, prev stays null here.
                lastStage = prev;
                lastStage.execute();
            } catch (DeltaException rq)
            {
                // Wraps the error again to add this method's prefix, keeping the original as the
                // cause.
                throw new DeltaException("[DeltaFileMerger.process] Error=" + rq.getMessage(), rq);
            } catch (java.io.IOException rq)
            {
                if (DEBUG)
                    rq.printStackTrace();
                
                // A VerificationException, and an IOException whose message is exactly
                // NotInGZipFormat, propagate unchanged so callers can tell them apart from a
                // generic DeltaException.
                if(rq instanceof com.ixdaria.sharepoint.VerificationException)
                    throw (com.ixdaria.sharepoint.VerificationException)rq;

                if("NotInGZipFormat".equals(rq.getMessage()))
                	throw rq;
                
                throw new DeltaException("[DeltaFileMerger.process] IOException=" + rq.getMessage(), rq);
            }
        } finally
        {
            // Runs before any stream is closed, on success, failure or cancellation.
            onMergeDone();

            try
            {
                for (int i = 0; i < count; i++)
                {
                    if (array[i] != null)
                        array[i].close();
                }
            } catch (java.io.IOException rq)
            {
                if (DEBUG)
                    rq.printStackTrace();
                // By Java finally semantics, a close failure thrown here replaces any exception
                // already propagating from the merge.
                java.io.IOException ex = new java.io.IOException("[DeltaFileMerger.process] Fail to close file");
                ex.initCause(rq);
                throw ex;
            } finally
            {
                // Runs even when closing fails, so the listener never outlives the call.
                taskLog.removeListener(mergeListener);
            }
        }
    }

    public boolean isCancelled()
    {
        return cancelled;
    }

    public boolean isKeepDeltaFiles()
    {
        return keepDeltaFiles;
    }
}
