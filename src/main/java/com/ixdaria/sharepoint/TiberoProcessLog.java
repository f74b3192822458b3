/*
 * Collects command lines for logging in a shared static queue; while queue is null,
 * runCommandAsync does nothing. Each call starts a CommandLogThread that takes readLock, so a
 * holder of writeLock keeps these threads waiting.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.ani.util.Idle;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.regex.Pattern;

public class TiberoProcessLog
{
    private static final Pattern csvPattern = Pattern.compile("^[^,]*,(.*),([^,]*)$");

    private static final Pattern psLinePattern = Pattern.compile("^\\s*(\\d+)\\s+(.*)$");

    static final Idle idleWait = new Idle();

    public static ConcurrentLinkedQueue queue = null;

    public static ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock();

    public static Lock readLock = rwLock.readLock();

    public static Lock writeLock = rwLock.writeLock();

    public static void runCommandAsync(String[] args)
    {
        if (queue == null)
            return;
        CommandLogThread t = new CommandLogThread(args);
        t.start();
    }

    public static void logCommand(String cmd)
    {
        // Lines starting with "ps " are dropped, and queue must be set before this is called.
        if (cmd.startsWith("ps "))
            return;
        queue.offer(cmd);
    }
}
