/*
 * Lists a folder's entries once, when the iterator is built, using java.io.File.listFiles, then
 * returns them one at a time as ChildFile objects created by reflection from entryClass. The
 * constructor stores the listing in items. hasNext and nextFile share itemIndex as a cursor, and
 * only nextFile advances it. A missing or unreadable path gives an empty array, so iteration ends
 * at once. close does nothing because this class keeps nothing open.
 */
package com.ixdaria.ani.fsutil;

import java.io.File;
import java.util.NoSuchElementException;

/**
 * Java counter part of FolderIteratorNative.
 *
 */
class FolderIteratorJava extends FolderIterator {
    ///////////////////////////////////////////////////////////////////////////
    // Static fields

    private static final File[] EMPTY_FILES = new File[0];

    ///////////////////////////////////////////////////////////////////////////
    // Instance fields

    private final File[] items;
    /**
     * Index of the next entry to return, from 0 to items.length; it equals items.length once every
     * entry has been returned.
     */
    private int itemIndex;

    ///////////////////////////////////////////////////////////////////////////
    // Constructors
    //

    /**
     * Constructor.
     */
    public FolderIteratorJava(String path, Class entryClass) {
        super(path, false, entryClass);

        if (debugEnabled) {
            System.out.println("[FolderIteratorJava.init][" + path + "]");
        }

        // The whole listing is taken here, so entries created or deleted after construction do not
        // change what the iterator returns.
        File[] files = new File(path).listFiles();
        if (files == null) {
            // Folder does not exist or is a file instead of a folder, or any error
            items = EMPTY_FILES;
        } else {
            items = files;
        }

        if (debugEnabled) {
            System.out.println("[FolderIteratorJava.init][" + path + "] There are " + items.length + " item(s)");
        }

        itemIndex = 0;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Implements abstract method from the FolderIterator
    //

    /**
     * @see com.ixdaria.ani.fsutil.FolderIterator#getPlatform()
     */
    protected FileSysImpl getPlatform() {
        return FileSysImpl.JAVA;
    }

    /**
     * @see com.ixdaria.ani.fsutil.FolderIterator#hasNext()
     */
    public boolean hasNext() {
        if (itemIndex >= items.length) {
            if (debugEnabled) {
                System.out.println("[FolderIteratorJava.hasNext][" + this.path + "'] It has no more item (iIdx="
                        + itemIndex + ")");
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns the next entry of the folder.
     */
    public ChildFile nextFile() {

        // An equality test is enough because itemIndex grows by one per call and this check throws
        // before it could pass items.length.
        if (itemIndex == items.length) {
            throw new NoSuchElementException("[FolderIteratorJava.next] No more elements");
        }

        // Post-increment reads the current entry and then advances. With 3 items, calls read
        // indices 0, 1 and 2, and the fourth call throws above.
        File file = items[itemIndex++];
        if (debugEnabled) {
            System.out.println("[FolderIteratorJava.next][" + path + "] Returning " + file.getName());
        }

        try {
            // entryClass must be a ChildFile type with an accessible no-argument constructor;
            // reflection failures are rethrown below as RuntimeException.
            ChildFile child = (ChildFile) entryClass.newInstance();
            child.setParentPath(path);
            child.setPlatform(FileSysImpl.JAVA);
            // Anything that is not a directory is typed FILE. Time and size are read now, not at
            // listing time, and File returns 0 for both if the entry has vanished in between.
            child.setBasic(file.getName(),
                    file.isDirectory() ? FsoType.DIRECTORY : FsoType.FILE,
                    file.lastModified(),
                    file.length());
            return child;
        } catch (InstantiationException ex) {
            throw new RuntimeException("[FolderIteratorJava.hasNext] Unexpected InstantiationException. Err='"
                    + ex.getMessage() + "'", ex);
        } catch (IllegalAccessException ex) {
            throw new RuntimeException("[FolderIteratorJava.hasNext] Unexpected IllegalAccessException. Err='"
                    + ex.getMessage() + "'", ex);
        }
    }

    /**
     * @see com.ixdaria.ani.fsutil.FolderIterator#close()
     */
    public void close() {
    }

    /**
     * @see com.ixdaria.ani.fsutil.FolderIterator#next()
     */
    public Object next() {
        // Delegates so Iterator callers get the same ChildFile objects as nextFile.
        return nextFile();
    }
}
