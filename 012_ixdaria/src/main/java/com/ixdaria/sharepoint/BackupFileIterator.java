/*
 * Merges several FileIterator2 sources of BackupFile versions into one stream grouped by path. The
 * constructor seeds heap with the first file of each source. findNext repeatedly takes heap's
 * first entry, refills heap from that entry's source, and gathers consecutive entries with the
 * same path into jobHeap through addToSsl. When the path changes, findNext returns one acceptable
 * entry from jobHeap under the timestamp and directory rules. hasNext caches that result in
 * peeked, so nextFile and next hand each file out once; closeAll closes the sources.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.BackupFile;

import com.ixdaria.afc.util.Closable;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * An Iterator implementation for {@link BackupFile} objects that merges the files of several source iterators.
 *
 */
public class BackupFileIterator implements Closable, BfsConstants, Iterator {
    /**
     * Lookahead filled by hasNext and cleared by nextFile, so findNext runs once per returned file
     * even when hasNext is called repeatedly.
     */
    private BackupFile peeked = null;
    private BackupFile returned = null;

    private ArrayList sources; // iterators over each backupset

    private String startPath; // start timestamp
    private ClassCache heap; // heap of the next file of each source
    /**
     * When true, jobHeap is cleared after each pick, so one entry per path group is returned; when
     * false, the remaining acceptable entries of the group come out on later calls.
     */
    private boolean recursive;

    /**
     * Path of the group being gathered in jobHeap; starts as "" and becomes null after a drain
     * pass that held no file.
     */
    private String lastPath;
    private BackupFile matched;

    private String filterType;
    private ChunkPathBuilder sourceCy;
    /**
     * Versions of the current path, filled by addToSsl and drained by findNext; every visited
     * entry is removed whether or not it is returned.
     */
    ClassCache jobHeap = null;

    /**
     * File just taken from heap; while pendingJob is true it is held here across calls and enters
     * jobHeap only after jobHeap has drained.
     */
    private BackupFile smallest = null;
    /**
     * True while jobHeap must be drained before another file is taken from heap; set on a path
     * change or when heap is empty.
     */
    private boolean pendingJob = false;
    /**
     * The first entry returned from each group gets skip flag false and later ones true; reset to
     * true when jobHeap empties.
     */
    private boolean firstFile = true;
    /**
     * Set once a non-folder directory is returned from the current group; in a non-recursive
     * listing later such directories in the group are then skipped.
     */
    private boolean descended = false;
    /**
     * Once a DIR-filtered source yields a non-directory this is set and never reset, and findNext
     * then stops whenever jobHeap is empty.
     */
    private boolean skipped = false;
    private boolean includeAll;

    /**
     * Puts the first file of each {@link FileIterator2} in the given ArrayList into a heap.
     *
     * @param sources - The ArrayList of source {@link FileIterator2} objects.
     * @param sourceCy - The {@link ChunkPathBuilder} of the sources.
     * @param startPath - The start timestamp.
     * @param filterType - Search target file type.
     * @param recursive - Flag that will ensure search recursion.
     */
    public BackupFileIterator(ArrayList sources, ChunkPathBuilder sourceCy, String startPath, String filterType, boolean recursive) {
        this(sources, sourceCy, startPath, filterType, recursive, false);
    }

    /**
     * Puts the first file of each {@link FileIterator2} in the given ArrayList into a heap.
     *
     * @param sources - The ArrayList of source {@link FileIterator2} objects.
     * @param sourceCy - The {@link ChunkPathBuilder} of the sources.
     * @param startPath - The start timestamp.
     * @param filterType - Search target file type.
     * @param recursive - Flag that will ensure search recursion.
     * @param includeAll - Flag that will decide if all backup files must be included in the search.
     */
    public BackupFileIterator(ArrayList sources, ChunkPathBuilder sourceCy, String startPath, String filterType, boolean recursive, boolean includeAll) {
        this.sources = sources;
        this.startPath = startPath;

        this.recursive = recursive;

        // heap orders HeapEntry objects with typeComparator, so get(0) is the next file to merge.
        heap = new ClassCache(typeComparator);

        // Without a start timestamp jobHeap uses ownerComparator, otherwise chunkComparator; that
        // order decides which version of a path findNext returns first.
        if (startPath == null || "".equals(startPath)) {
            this.jobHeap = new ClassCache(ownerComparator);
        } else {
            this.jobHeap = new ClassCache(chunkComparator);
        }

        // i counts every source, empty ones included, so a HeapEntry index equals the source's
        // position in sources and findNext can refill through sources.get(index).
        int i = 0;
        BackupFile file;

        FileIterator2 source;
        Iterator iter = sources.iterator();

        while (iter.hasNext()) {
            source = ((FileIterator2) iter.next());
            if (source.hasNext()) {
                file = source.nextFile();
                heap.add(new HeapEntry(i, file));
            }
            i++;
        }

        this.filterType = filterType;
        this.sourceCy = sourceCy;
        this.includeAll = includeAll;

        // Starting from "" makes the first file taken by findNext count as a new path.
        lastPath = "";
    }

    @Override
    public boolean hasNext() {
        // Returns the cached file without searching again; when findNext finds nothing, peeked
        // stays null and the next call searches again.
        if (peeked != null) {
            return true;
        }
        peeked = findNext();
        if (peeked != null) {
            return true;
        }
        return false;
    }

    public BackupFile nextFile() {
        // Returns null instead of throwing when exhausted, so next() also yields null at the end.
        if (hasNext()) {
            returned = peeked;
            peeked = null;
            return returned;
        }
        return null;
    }

    @Override
    public void remove() {
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }


    /**
     * Example with no startPath, sources S0 giving /a then /b and S1 giving /a: /a from S0 differs
     * from lastPath "", the empty jobHeap yields nothing and /a is stored; /a from S1 matches and
     * is stored; /b differs, so the first /a in jobHeap order is returned with skip flag false. If
     * recursive, the other /a is dropped and /b is stored; otherwise /b is held and the next call
     * returns the other /a with skip flag true.
     */
    public BackupFile findNext() {
        BackupFile bfTemp;
        matched = null;
        boolean isFilterOut = false;

        while (matched == null && (heap.size() > 0 || jobHeap.size() > 0)) {
            // Once heap is empty the versions left in jobHeap still have to come out, so the heap
            // pull is skipped.
            if ((heap.size() == 0) && (jobHeap.size() > 0)) {
                pendingJob = true;
            }
            if (!pendingJob) {
                isFilterOut = false;

                HeapEntry bfP1 = (HeapEntry) heap.get(0);
                smallest = bfP1.getFile();
                if (bfsDebug) {
                    System.out.println("bfSmallest path = " + smallest.getFullPath() + ", backup job = " + smallest.getJobTime() + ", in job = " + smallest.getJobId());
                }
                // The entry is removed before its source is read again, so each source has at most
                // one entry in heap at a time.
                heap.remove(0);
                int index = bfP1.getIndex();
                FileIterator2 source = (FileIterator2) sources.get(index);
                if (source.hasNext()) {
                    BackupFile bfTemp2 = source.nextFile();
                    // Under the DIR filter a non-directory refill is dropped and not replaced, so
                    // that source feeds heap no more.
                    if ("DIR".equals(filterType) && !bfTemp2.isDir()) {
                        skipped = true;
                    } else {
                        heap.add(new HeapEntry(index, bfTemp2));
                    }
                }
                // A filtered file still advances its source, but it never reaches jobHeap.
                if (smallest.isPlaceholder() || !smallest.isComplete() || smallest.isExcluded() ||
                        (!smallest.isTagged() && !includeAll) || smallest.isUnreadable()) {
                    isFilterOut = true;
                }
                if ("FILE".equals(filterType) && smallest.isDir()) {
                    isFilterOut = true;
                }

                // A current directory whose job id sorts after startPath as a string is dropped,
                // e.g. job id "C" with startPath "B"; a job id of "Current" is kept.
                if (smallest.isDir() && smallest.getJobTime().equals("Current")
                        && startPath != null && startPath.length() > 0) {
                    String jobId = smallest.getJobId();
                    if (!jobId.equals("Current") && jobId.compareTo(startPath) > 0) {
                        smallest = null;
                        continue;
                    }
                }
            }

            if ((!isFilterOut) || pendingJob) {
                String myPath = null;

                if (isFilterOut) {
                    smallest = null;
                }

                // myPath stays null when the file was filtered or none is held, which forces a
                // drain pass below.
                if ((!isFilterOut) && (smallest != null)) {
                    myPath = smallest.getRelativePath();
                    // Relative path falls back to full path, and SQL instance paths lose their
                    // instance suffix so all versions of an instance share one group.
                    if (myPath == null || myPath.length()==0) {
                        myPath = smallest.getFullPath();
                    }
                    if(smallest.isSqlInstance()) {
                        myPath = com.ixdaria.afc.microsoft.MsPathUtil.stripInstanceSuffix(myPath);
                    }
                }

                // A new path, or a forced drain, closes the group in jobHeap, so one entry is
                // picked from it before the new file is stored.
                if ((myPath == null) || (!myPath.equals(lastPath)) || pendingJob) {
                    pendingJob = true;

                    // dirList lives only for this pass, so duplicate folder entries are skipped
                    // only within one pass.
                    ArrayList dirList = new ArrayList();
                    Iterator iter = jobHeap.iterator();

                    while (iter.hasNext() && (matched == null)) {
                        // The finally block removes every visited entry, including ones rejected
                        // by continue, and the break after a match limits each pass to one
                        // returned entry.
                        try {
                            bfTemp = (BackupFile) iter.next();

                            // Skip entries with the placeholder timestamp, unless they are special or all are included.
                            String timestamp = bfTemp.getTimestamp();
                            if(!bfTemp.isSpecial() &&
                               !includeAll &&
                               "9999-01-01-00-00-00".equals(timestamp)) {
                                continue;
                            }

                            // In a non-recursive listing, skip directories once a directory has been returned.
                            if (!recursive &&
                                bfTemp.isDir() &&
                                !bfTemp.isFolderEntry() &&
                                descended) {
                                continue;
                            }

                            // Timestamps and job times are compared with startPath as strings,
                            // e.g. startPath "B" rejects "C"; a later timestamp survives only on
                            // the last entry in jobHeap whose timestamp equals its job id.
                            if (startPath != null && startPath.length() > 0) {
                                if (bfTemp.isSpecial() || (timestamp == null)) {
                                    // no timestamp limit
                                } else if (!timestamp.equals("Current") && (startPath.compareTo(timestamp) < 0)) {
                                    if (!iter.hasNext() && timestamp.equals(bfTemp.getJobId())) {
                                        // the last entry of its own job is kept
                                    } else {
                                        continue;
                                    }
                                }
                                String jobTime = bfTemp.getJobTime();
                                if (jobTime.compareTo(startPath) > 0 && !jobTime.equals("Current")) {
                                    continue;
                                }
                            }

                            if(bfTemp.isFolderEntry()) {
                                if (dirList.contains(bfTemp.getKey())) {
                                    continue;
                                }
                                dirList.add(bfTemp.getKey());
                            }

                            if (!bfTemp.isFlagged() && bfTemp.isExcluded()) {
                            }

                            if (firstFile) {
                                bfTemp.setSkipFlag(false);
                                firstFile= false;
                            } else {
                                bfTemp.setSkipFlag(true);
                            }

                            matched = bfTemp;
                            lastPath = myPath;
                            if (bfTemp.isDir() && !bfTemp.isFolderEntry()) {
                                descended = true;
                            }
                        } finally {
                            // remove an item from the collection
                            iter.remove();
                        }
                        break;
                    }

                    // In recursive mode the rest of the group is discarded after one pick.
                    if (recursive) {
                        this.jobHeap.clear();
                    }

                    // Once the group is drained, the held file starts the next group and the
                    // per-group flags reset; otherwise pendingJob stays true and smallest waits
                    // for the next pass or call.
                    if (jobHeap.size() == 0) {
                        if (smallest != null) {
                            boolean isAdded = this.addToSsl(jobHeap, smallest, this.startPath);
                            if (bfsDebug) {
                                if (isAdded) {
                                    System.out.println("SSL is empty. Added backup file path = " + smallest.getFullPath() + ", backup job = " + smallest.getJobTime() + ", in job = " + smallest.getJobId() + " into sslFilesByDifferentJobs");
                                } else {
                                    System.out.println("SSL is empty. FAILED to add backup file path = " + smallest.getFullPath() + ", backup job = " + smallest.getJobTime() + ", in job = " + smallest.getJobId() + " into sslFilesByDifferentJobs");
                                }
                            }
                            pendingJob = false;
                            smallest = null;
                        }
                        firstFile = true;
                        descended = false;
                    }
                } else {
                    // Same path as the group being gathered, so the file joins jobHeap subject to
                    // addToSsl's time limits.
                    boolean isAdded = this.addToSsl(jobHeap, smallest, this.startPath);
                    if (bfsDebug) {
                        if (isAdded) {
                            System.out.println("Added backup file path = " + smallest.getFullPath() + ", backup job = " + smallest.getJobTime() + ", in job = " + smallest.getJobId() + " into sslFilesByDifferentJobs");
                        } else {
                            System.out.println("FAILED to add backup file path = " + smallest.getFullPath() + ", backup job = " + smallest.getJobTime() + ", in job = " + smallest.getJobId() + " into sslFilesByDifferentJobs");
                        }
                    }
                    smallest = null;
                }
                lastPath = myPath;
            }

            // Stops when jobHeap is empty and either heap is empty or the skipped flag is set,
            // even if heap still holds entries.
            if ((skipped || heap.isEmpty()) && jobHeap.isEmpty()) {
                break;
            }
        }

        if (bfsDebug) {
            if (matched != null) {
                System.out.println("returning backup file path = " + matched.getFullPath() + ", backup job = " + matched.getJobTime() + ", in job = " + matched.getJobId());
            }
        }

        return matched;
    }

    @Override
    public void closeAll() {
        Object o;

        Iterator iter = sources.iterator();

        while (iter.hasNext()) {
            o = iter.next();
            if (o instanceof Closable) {
                ((Closable) o).closeAll();
            }
        }
    }

    /**
     * Returns whether bf was added. Example with startPath "M": job time "N" is rejected; a
     * pending bf with job id "J" and job time "K" first removes any stored entry of job "J" whose
     * job time sorts before "K", such as "H".
     */
    private boolean addToSsl(ClassCache ssl, BackupFile bf, String startPath) {
        // A null or empty startPath or a special file skips the time limits and is always added.
        if (startPath == null || ("".equals(startPath)) || bf.isSpecial()) {
            return ssl.add(bf);
        }

        String timestamp = bf.getJobTime();
        if (!timestamp.equals("Current") && timestamp.compareTo(startPath) > 0) {
            return false;
        }

        BackupFile matched;
        Iterator iter = ssl.iterator();

        while (iter.hasNext()) {
            matched = (BackupFile) iter.next();
            // The removal applies when either the stored entry or bf is pending; bf is added
            // afterwards whether or not anything was removed.
            if (matched.isPending() || bf.isPending()) {
                if (matched.getJobId().equals(bf.getJobId())) {
                    if (matched.getJobTime().compareTo(timestamp) < 0) {
                        iter.remove();
                    }
                }
            }
        }

        return ssl.add(bf);
    }

    @Override
    public Object next() {
        return nextFile();
    }
}
