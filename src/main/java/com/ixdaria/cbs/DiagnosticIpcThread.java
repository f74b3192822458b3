/*
 * Adds logging hooks to the IPC polling thread. Errors go to the backup set's event dispatcher,
 * and a stop reports the status read over IPC as an interruption. Before a cycle, a file named
 * diagnostic in the IPC directory triggers a thread dump and a memory report. Static helpers
 * format a bracketed log header naming the backup set and action.
 */
package com.ixdaria.cbs;

import java.io.File;
import java.util.Locale;
import com.ixdaria.sharepoint.IpcThread;

public class DiagnosticIpcThread
    extends IpcThread {

    private File diagnosticFile;

    public DiagnosticIpcThread(File dir, String backupSetId, Locale locale, BackupSetEventDispatcher dispatcher) {
        this("[BackupIpcThread]", dir, backupSetId, locale, dispatcher);
    }

    protected DiagnosticIpcThread(String threadName, File dir, String backupSetId, Locale locale, BackupSetEventDispatcher dispatcher) {
        super(threadName, dir, backupSetId, locale, dispatcher);
    }

    @Override
    protected void onError(Throwable t) {
        if (dispatcher != null) {
            dispatcher.fireLogError("[BackupIpcThread.doRunException] error: " + t.toString() + " Message: " + t.getMessage());
        }
    }

    @Override
    protected void onStopped() {
        if (dispatcher == null) {
            return;
        }

        String s = "";
        try {
            // A failure while reading the status is ignored, and the interruption is still fired
            // with an empty string.
            s = readStopStatus();
        } catch (Throwable t) {
            // an unreadable result is reported as empty
        }
        dispatcher.fireInterruptedByIpc(s);
    }

    @Override
    protected void beforeCycle() {
        File diagnosticFile = getDiagnosticFile();
        if (diagnosticFile != null && diagnosticFile.exists()) {
            // The trigger file is removed before dumping, so one file produces one snapshot.
            // Without a dispatcher, both reports go to standard output.
            diagnosticFile.delete();
            ThreadDumper.logThreadDump(dispatcher, "[DIAGNOSTIC] ");
            MemoryReporter.logMemoryUsage(dispatcher, "[DIAGNOSTIC] ");
        }
    }

    /**
     * Returns the IPC diagnostic mode file name.
     *
     * @return  the file name to be used for back up diagnostic job
     */
    protected String getDiagnosticName() {
        return "diagnostic";
    }

    /**
     * Returns the corresponding IPC diagnostic mode file.
     *
     * @return  the file to be used for back up diagnostic job
     */
    protected File getDiagnosticFile() {
        if (diagnosticFile != null) {
            return diagnosticFile;
        } else {
            // The file is built lazily under ipcHome and cached, so getDiagnosticName is read once
            // per thread object.
            diagnosticFile = new File(ipcHome, getDiagnosticName());
            return diagnosticFile;
        }
    }

    public static String buildLogHeader(String bsetType, String bsetName, String action)
    {
        return buildLogHeader(bsetType, bsetName, action, "");
    }

    /**
     * The output puts the name before the type: (Files, Daily, BACKUP) gives
     * [BSET_NAME=Daily][BSET_TYPE=Files][ACTION=BACKUP][RUN_BY=].
     */
    public static String buildLogHeader(String bsetType, String bsetName, String action, String propName)
    {
        return "[BSET_NAME=" + bsetName + "]" +
               "[BSET_TYPE=" + bsetType + "]" +
               "[ACTION=" + action + "]" +
               "[RUN_BY=" + propName + "]";
    }
}
