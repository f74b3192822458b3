package com.ixdaria.cbs;

import java.util.LinkedList;

/**
 * A first-in first-out queue of log entries (or other work items) shared by the threads that add
 * entries and the thread that takes them out. Taking from an empty queue returns null at once,
 * or after waiting up to the given time; close() wakes a waiting taker.
 */
public class LogEntryQueue {
    private final LinkedList<Object> entries = new LinkedList<Object>();

    private boolean closed;

    public synchronized boolean add(Object entry) {
        entries.addLast(entry);
        notifyAll();
        return true;
    }

    public void enqueue(Object entry) throws InterruptedException {
        if(Thread.interrupted()) {
            throw new InterruptedException();
        }
        add(entry);
    }

    public synchronized Object poll() {
        return entries.isEmpty() ? null : entries.removeFirst();
    }

    public Object dequeue() {
        return poll();
    }

    public synchronized Object poll(long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while(entries.isEmpty() && !closed) {
            long left = end - System.currentTimeMillis();
            if(left <= 0) {
                break;
            }
            wait(left);
        }
        return poll();
    }

    public synchronized boolean isEmpty() {
        return entries.isEmpty();
    }

    public synchronized int size() {
        return entries.size();
    }

    public synchronized void clear() {
        entries.clear();
    }

    public synchronized void close() {
        closed = true;
        notifyAll();
    }
}
