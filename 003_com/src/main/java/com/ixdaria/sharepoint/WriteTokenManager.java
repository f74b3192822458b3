/*
 * Counts write-token holders under the file system's monitor. acquireWriteToken waits in 10-minute
 * slices while writeTokenHeld is set, then increments tokenCount. releaseWriteToken decrements it
 * and wakes every waiter. An interrupted wait surfaces as FileSystemException. fileSystem must be
 * assigned before either method runs, since both synchronize on it.
 */
package com.ixdaria.sharepoint;

import java.util.HashMap;

/**
 * A seperate class is declared to handle the write timeout.<br>
 * <br>
 */
class WriteTokenManager {
    private boolean writeTokenHeld;
    private int tokenCount;
    /**
     * Filled only when the debug or trace flags are on and keyed by thread name, so a second
     * acquire by the same thread replaces its record.
     */
    private HashMap writers = new HashMap();

    LoggedFileSystem fileSystem;

    public void acquireWriteToken() throws FileSystemException {
        acquireWriteToken("");
    }

    public void acquireWriteToken(String info) throws FileSystemException {

        synchronized (fileSystem) {
            try {

                while (writeTokenHeld) { // Waits up to 10 minutes at a time
                    LoggedFileSystem.debugLog(Thread.currentThread().getName() + " Waiting for write token. Number of tokens = " + tokenCount);
                    fileSystem.wait(10 * 60 * 1000);
                }
                if (DebugSettings.DEBUG_LFS || DebugSettings.TRACE_WRITE_TOKENS) {
                    writers.put(Thread.currentThread().getName(), new WriteTokenRecord(this, System.currentTimeMillis(), info));
                    LoggedFileSystem.debugLog(Thread.currentThread().getName() + "Write " + info);
                }
                tokenCount++;
            } catch (InterruptedException e) {
                throw new FileSystemException(e.getMessage());

            }
        }
    }

    public void releaseWriteToken() {
        releaseWriteToken("");
    }

    public void releaseWriteToken(String info) {
        synchronized (fileSystem) {
            tokenCount--;
            if (DebugSettings.DEBUG_LFS || DebugSettings.TRACE_WRITE_TOKENS) {
                writers.remove(Thread.currentThread().getName());
                LoggedFileSystem.debugLog(Thread.currentThread().getName() + "Release " + info);
            }

            // Logs the count only while other holders remain.
            if (tokenCount > 0) {
                LoggedFileSystem.debugLog(Thread.currentThread().getName() + " Released write token. Number of tokens = " + tokenCount);
            }

            // Wakes threads blocked in acquireWriteToken so they recheck writeTokenHeld.
            fileSystem.notifyAll();
        }
    }
}
