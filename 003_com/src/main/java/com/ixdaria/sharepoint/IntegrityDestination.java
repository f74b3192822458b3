/*
 * Restore file set for integrity checks whose output is thrown away. It hands out discarding
 * output streams and builds restorers that also write to one. It tracks completion with
 * IntegrityCompletion, so each file's result reaches the checker.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.io.OutputStream;

class IntegrityDestination extends RestoreFileSet {
    final IntegrityChecker owner;

    IntegrityDestination(IntegrityChecker checksApp, RestoreTask baseTask, RestoreFile rf, File parent, String name, BlockDb local, BlockDb deltaMap) {
        super(baseTask, rf, parent, name, local, deltaMap);
        this.owner = checksApp;
    }

    @Override
    public OutputStream openOutputStream() {
        return new NullOutputStream2();
    }

    @Override
    public RestorerTask createRestorer(ParticipantNode pn, File targetDir, File cacheDir, String srcPath, boolean insideArchive) {
        return new IntegrityStreamTask(this, this.context, pn, this, targetDir, cacheDir, srcPath, insideArchive);
    }

    @Override
    public TransferTracker createTransferTracker(RestoreTask context, ParticipantNode pn, String outName, long lengthLimit, String progErrorMsg) {
        // The node is passed both as the tracked file and as the node later reported to
        // recordFailure.
        return new IntegrityCompletion(this, context, pn, outName, lengthLimit, progErrorMsg, this.getDeltaMergeHandler(), pn);
    }

    /**
     * Left empty, so no output index file is written during a check.
     */
    @Override
    protected void writeOutputIndex(File outputIndex) {
    }
}
