/*
 * Iterates the file attributes in a cloud listing for one prefix, read from the stream the owner's
 * list service returns. open() must run before hasNext; it closes any earlier reader and starts a
 * new listing with the same settings. hasNext reads ahead one item through the reader into
 * itemHolder and caches it in nextItem until consumeNext hands it out. close releases the reader
 * and the stream, and duplicate copies the settings into an unopened iterator.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.TreeMap;

class ObsListIterator implements RowCursor {
    final ObsFolderIterator owner;

    private String prefix;
    private boolean recursive;
    private ListOptions listFilter = null;
    private boolean includeFiles;
    private boolean includeDirs;

    /**
     * Passed to the list service on every open and never filled here, so each listing gets an
     * empty option map.
     */
    private Map options = new TreeMap();
    private InputStream inputStream = null;
    private ObsListReader reader = null;
    private ObsFileAttribute nextItem;
    /**
     * Receives the items the reader produces; poll yields null when the reader produced none,
     * which hasNext treats as the end of the listing.
     */
    private ObsItemConsumer itemHolder = new ObsItemSlot(this);

    public ObsListIterator(ObsFolderIterator owner, String prefix, boolean recursive, ListOptions listFilter, boolean includeFiles, boolean includeDirs) {
        this.owner = owner;
        this.prefix = prefix;
        this.recursive = recursive;
        this.listFilter = listFilter;
        this.includeFiles = includeFiles;
        this.includeDirs = includeDirs;
    }

    final void open() throws CloudException, IOException {
        if (reader != null) {
            close();
        }
        inputStream = owner.config.listService.list(prefix, options, recursive, listFilter);
        try {
            inputStream = new com.ixdaria.afc.io.WrappedInputStream(inputStream);
            reader = new ObsListReader(inputStream, owner.config, prefix, includeFiles, includeDirs);
        } catch (Throwable t) {
            inputStream.close();
            inputStream = null;
            throw t;
        }
    }

    @Override
    public boolean hasNext() {
        // A cached item is kept until consumeNext, so repeated hasNext calls do not advance the
        // listing.
        if (nextItem != null) {
            return true;
        }

        if (reader == null) {
            throw new RuntimeException("[ObsListIterator.hasNext] call init before get items");
        }

        try {
            reader.readNext(itemHolder);
        }
        catch (Throwable t) {
            throw new RuntimeException("[ObsListIterator.hasNext] Fail to get next items", t);
        }

        nextItem = (ObsFileAttribute) itemHolder.poll();
        return nextItem != null;
    }

    public ObsFileAttribute consumeNext() {
        ObsFileAttribute result = nextItem;
        nextItem = null;
        return result;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("remove");
    }

    @Override
    public void close() {
        try {
            if (reader != null) {
                reader.release();
                reader = null;
            }
            if (inputStream != null) {
                inputStream.close();
                inputStream = null;
            }
        }
        catch (Throwable t) {
            throw new RuntimeException("[ObsListIterator.close] Fail to close", t);
        }
    }

    /**
     * Only the settings are copied; the new iterator needs open() before use.
     */
    public ObsListIterator duplicate() {
        return new ObsListIterator(owner, prefix, recursive, listFilter, includeFiles, includeDirs);
    }

    @Override
    public Object clone() {
        return duplicate();
    }

    @Override
    public Object next() {
        // At the end of the listing this returns null rather than throwing NoSuchElementException.
        hasNext();
        return consumeNext();
    }
}
