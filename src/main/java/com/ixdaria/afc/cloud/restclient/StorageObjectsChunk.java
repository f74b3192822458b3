/*
 * Holds one page of a storage listing in one of two modes. In offset mode the next page starts at
 * the current offset plus the chunk size. In marker mode the caller passes on the next marker.
 * isListingComplete tells the caller whether another page must be requested.
 */
package com.ixdaria.afc.cloud.restclient;

import java.util.ArrayList;
import java.util.List;

public class StorageObjectsChunk {
    private final static int DEFAULT_CHUNK_SIZE = 500;
    private List<StorageObject> storageObjects;
    private boolean bListingCompleted;
    private int iChunkSize;
    private int iCurrentOffset;
    private String sLastMarker;
    private String sNextMarker;

    public StorageObjectsChunk() { this(1); }
    
    public StorageObjectsChunk(int currentOffset) {
        this(currentOffset, DEFAULT_CHUNK_SIZE);
    }

    public StorageObjectsChunk(int currentOffset, int chunkSize) {
        // Chunk sizes below 100 are raised to 100 here, while the four-argument constructor uses
        // the size as given.
        this(currentOffset, Math.max(chunkSize, 100), new ArrayList<StorageObject>());
    }

    public StorageObjectsChunk(int currentOffset, int chunkSize, List<StorageObject> storageObjects) {
        this.iCurrentOffset = currentOffset;
        this.iChunkSize = chunkSize;
        if (storageObjects == null || storageObjects.isEmpty())
            this.storageObjects = new ArrayList<StorageObject>(0);
        else
            this.storageObjects = new ArrayList<StorageObject>(storageObjects);
        // A list longer than chunkSize means more data remains. For example, 101 items with
        // chunkSize 100 keep the first 100, leave the listing incomplete, and give a next offset
        // of the current offset plus 100.
        this.bListingCompleted = true;
        if (this.storageObjects.size() > chunkSize) {
            this.bListingCompleted = false;
            while (this.storageObjects.size() > chunkSize) {
                this.storageObjects.remove(this.storageObjects.size() - 1);
            }
        }
    }

    public StorageObjectsChunk(String lastMarker, List<StorageObject> storageObjects, String nextMarker) {
        this.sLastMarker = lastMarker;
        this.sNextMarker = nextMarker;
        // An empty page, or a lastMarker equal to nextMarker, drops the objects. A null nextMarker
        // only marks completion and keeps them. A kept list is stored itself, not copied, and the
        // offset stays 0.
        this.bListingCompleted = (storageObjects == null || storageObjects.isEmpty());
        if (!this.bListingCompleted && lastMarker != null)
            this.bListingCompleted = lastMarker.equals(nextMarker);
        this.iChunkSize = (!this.bListingCompleted) ? storageObjects.size() : 0;
        this.storageObjects = (!this.bListingCompleted) ? storageObjects : new ArrayList<StorageObject>(0);

        if (nextMarker == null)
            this.bListingCompleted = true;
    }

    public List<StorageObject> getObjects() {
        return storageObjects;
    }

    public boolean isListingComplete() {
        return this.bListingCompleted;
    }

    public final int getNextOffset() {
        // The result uses the chunk size, not the number of objects held.
        return this.iCurrentOffset + this.iChunkSize;
    }

    public final int getCurrentOffset() {
        return this.iCurrentOffset;
    }

    public final int getChunkSize() {
        return iChunkSize;
    }

    public final String getLastMarker() {
        return this.sLastMarker;
    }

    public final String getNextMarker() {
        return this.sNextMarker;
    }
}
