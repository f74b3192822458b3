/*
 * Keeps open RandomAccessFile handles by key, while SegmentCache tracks which keys stay cached, up
 * to cacheSize. put records the handle in the map and the key in the segment cache. get refreshes
 * the key on a hit and returns a handle whose file is null on a miss. onEvict drops the map entry,
 * and closeWithPrefix and flush close handles and remove them.
 */
package com.ixdaria.afc.cloud.local;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.SegmentCache;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class RandomAccessFileCache extends SegmentCache<FileHandle>
{
    private Map<String, RandomAccessFile> handles = new HashMap<>();

    public RandomAccessFileCache(int cacheSize)
    {
        super(cacheSize);
    }

    @Override
    protected void onEvict(String key)
    {
        handles.remove(key);
    }

    @Override
    public void flush() throws IOException
    {
        for(RandomAccessFile raf : handles.values())
            raf.close();

        handles.clear();
    }

    /**
     * Putting a key that is already present replaces its handle in the map without closing the old
     * one.
     */
    public synchronized void put(FileHandle fileHandle) throws CloudException
    {
        handles.put(fileHandle.getKey(), fileHandle.getFile());
        put(fileHandle.getKey());
    }

    /**
     * Callers must check getFile() for null; a miss does not add the key to the segment cache.
     */
    public synchronized FileHandle get(FileHandle fileHandle) throws CloudException
    {
        //RandomAccessFile is NOT thread safe, thus must use whole object locking
        RandomAccessFile raf = handles.get(fileHandle.getKey());

        if(raf != null)
            put(fileHandle.getKey());

        return new FileHandle(fileHandle.getKey(), raf);
    }

    /**
     * Matching is a plain string prefix: "a/" matches "a/b" and "a/c/d" but not "ab". Each key is
     * removed from the segment cache before its file is closed.
     */
    public synchronized void closeWithPrefix(String prefix) throws IOException
    {
        Iterator<Map.Entry<String, RandomAccessFile>> i = handles.entrySet().iterator();
        while(i.hasNext())
        {
            Map.Entry<String, RandomAccessFile> e = i.next();
            if(e.getKey().startsWith(prefix))
            {
                removeKey(e.getKey());
                e.getValue().close();
                i.remove();
            }
        }
    }


    boolean contains(String key)
    {
        return handles.containsKey(key);
    }
}
