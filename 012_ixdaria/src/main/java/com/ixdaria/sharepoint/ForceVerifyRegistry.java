/*
 * Keeps static state for forced checksum verification. When the class loads, it splits
 * obsChecksumBsetList, a static value reached through its interfaces, into forceVerifyIds.
 * parsePathList turns a JSON path list into a string array on its own. The shared registry comes
 * with a fair read/write lock whose two halves are exposed as protected fields.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ForceVerifyRegistry
    implements ObsTaskListener, ObsTaskHandler, ObsConstants, StatsSupport
{
    protected static final ConcurrentHashMap registry = new ConcurrentHashMap();

    /**
     * Built with fairness on, so waiting threads get the lock in roughly arrival order and a
     * writer is not held off by a steady run of readers.
     */
    protected static final ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock(true);

    protected static final Lock readLock = rwLock.readLock();

    protected static final Lock writeLock = rwLock.writeLock();

    // volatile for inter thread visibility
    protected static volatile boolean enabled = false;

    private static final Random random = new Random();
    private static final ConcurrentHashMap cache = new ConcurrentHashMap();
    private static final ConcurrentLinkedQueue pendingQueue = new ConcurrentLinkedQueue();

    /**
     * Stays null when no list is configured and is empty for "*". Otherwise it holds each backup
     * set ID once, in the order given.
     */
    protected static ArrayList forceVerifyIds = null;

    /**
     * Text that is not a JSON object comes back as a one-element array holding the text itself,
     * and a JSON object without a "paths" array gives null. Example: {"paths":["/a","/b"]} returns
     * ["/a","/b"], while "/a" returns ["/a"].
     */
    public static String[] parsePathList(String at)
    {
        JSONObject jp = null;

        try
        {
            jp = new JSONObject(at);
        }
        catch (JSONException je)
        {
            return new String[]{ at };
        }

        List urlList = new LinkedList();

        JSONArray array = jp.optJSONArray("paths");
        if (array == null)
            return null;

        for (int i = 0; i < array.length(); i++)
        {
            String path = array.getString(i);

            urlList.add(path);
        }

        return (String[])urlList.toArray(new String[0]);
    }

    static
    {
        if (obsChecksumBsetList != null)
        {
            if ("*".equals(obsChecksumBsetList))
            {
                forceVerifyIds = new ArrayList(0);
            }
            else
            {
                String[] entries = StringUtil.split(obsChecksumBsetList, ",");

                forceVerifyIds = new ArrayList();

                // A contains check drops repeats and keeps first positions, so "s1,s2,s1" yields
                // [s1, s2].
                for (String entry : entries)
                {
                    if (!forceVerifyIds.contains(entry))
                    {
                        forceVerifyIds.add(entry);
                    }
                }
            }

            System.out.println("[Service] Force verify file checksum for these backup set(s): "
                               + (forceVerifyIds.isEmpty() ? "ALL" : forceVerifyIds));
        }
    }

}
