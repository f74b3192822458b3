/*
 * Logs command lines on a background thread. executeCommand starts a CommandRunnerThread only once
 * outputQueue has been set. The thread later builds a quoted line and passes it to logLine, which
 * queues it. The read/write lock and the idle object are shared statics used by those threads.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.ani.util.Idle;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.regex.Pattern;

public class CommandLog
{
    private static final Pattern CSV_LINE_PATTERN = Pattern.compile("^[^,]*,(.*),([^,]*)$");
    
    private static final Pattern PS_LINE_PATTERN = Pattern.compile("^\\s*(\\d+)\\s+(.*)$");

    static final Idle idle = new Idle();

    public static void executeCommand(final String[] commands)
    {
        // With no queue installed the command is dropped and no thread starts.
        if(outputQueue==null)
            return;
        
        Thread th = new CommandRunnerThread(commands);
        
        th.start();
    }

    public static ConcurrentLinkedQueue outputQueue = null;

    public static ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock();

    public static Lock readLock = rwLock.readLock();

    public static Lock writeLock = rwLock.writeLock();

    public static void logLine(String msg)
    {
        // Lines starting with "ps " are discarded. Other lines go straight to the queue, which
        // logLine itself does not check for null.
        if(msg.startsWith("ps "))
            return;
        
        outputQueue.offer(msg);
    }
}
