/*
 * Holds the source and destination CloudManager and the FileFilter3 of one mirroring run. It
 * decides through that filter which paths take part, and keeps a running byte total that
 * concurrent transfer threads add to. The static accepts is the filter test itself, and the
 * instance form passes its own filter to it. waitForTasksToComplete blocks the caller until the
 * given ConcurrencyManager reports no running tasks, polling on the manager's monitor.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.ConcurrencyManager;
import com.ixdaria.aua.CloudManager;

public class MirrorConfig
{
    /**
     * Written only under the object lock in addBytes; volatile lets getBytesTransferred read the
     * latest total without taking that lock.
     */
    private volatile long bytesTransferred = 0;
    private CloudManager source;
    private CloudManager destination;
    private FileFilter3 filter;
    
    /**
     * Initialize a configuration for a transfring/mirroring task. 
     * 
     * @param source        The source
     * @param destination   The destination
     * @param filter        The selection filter
     */
    public MirrorConfig(CloudManager source, CloudManager destination, FileFilter3 filter) throws InvalidParameterException2
    {
        if (source == null) {
            throw new InvalidParameterException2("cmSrc");
        }
        if (destination == null) {
            throw new InvalidParameterException2("cmDest");
        }
        
        this.source = source;
        this.destination = destination;
        this.filter = filter;
    }

    public CloudManager getSource() {
        return source;
    }

    public CloudManager getDestination() {
        return destination;
    }
    
    public boolean accepts(String path, boolean isDirectory) {
        return accepts(path, isDirectory, filter);
    }
    
    /**
     * A null path is rejected first. When the filter does not apply to this kind of entry, the
     * entry passes with no regex check at all; otherwise it must match the include pattern and
     * must not match the exclude pattern. Example: with a filter for files only, every directory
     * passes, while a file passes only if both regex tests agree.
     */
    public static boolean accepts(String path, boolean isDirectory, FileFilter3 filter) {
        if (path == null) {
            return false;
        }
        if (isDirectory) {
            if (!filter.appliesToDirectories) {
                return true;
            }
        }
        else {
            if (!filter.appliesToFiles) {
                return true;
            }
        }
        if (!filter.matchesInclude(path)) {
            return false;
        }
        if (filter.matchesExclude(path)) {
            return false;
        }
        return true;
    }

    public long getBytesTransferred() {
        return bytesTransferred;
    }
    
    /**
     * synchronized because += on a long is a read-modify-write, and concurrent callers would
     * otherwise lose each other's additions.
     */
    public synchronized void addBytes(long bytes) {
        bytesTransferred += bytes;
    }

    public void waitForTasksToComplete(ConcurrencyManager manager) throws InterruptedException {
        // wait requires holding the manager's monitor. The 5-second timeout makes the loop
        // re-check count even if no thread calls notify, and the while loop also covers spurious
        // wakeups. An interrupt ends the wait with InterruptedException.
        synchronized (manager) {
            while (manager.count() > 0) {
                if (com.ixdaria.afc.cloud.IConstant.debug) { source.getLogger().debug("[MirrorConfig.waitForTasks2Complete] Waiting for file transfer to complete ..."); }
                manager.wait(5000L);
            }
        }
    }
    
}
