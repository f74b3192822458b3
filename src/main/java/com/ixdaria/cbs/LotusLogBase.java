package com.ixdaria.cbs;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import java.io.PrintWriter;
import java.io.StringWriter;


/**
 * Queues log entries for a consumer. Producers add text with addMessage, and the consumer takes
 * LotusLogEntry objects back in queue order.
 */
abstract class LotusLogBase
{
    private BlockingQueue<Object> messageQueue = new LinkedBlockingQueue<Object>();

    protected LotusLogEntry nextMessage() {
        // Blocks until an entry is available. The cast holds because the queue is private and
        // addMessage puts only LotusLogEntry objects.
        try {
            return (LotusLogEntry) messageQueue.take();
        } catch (InterruptedException e) {
            // An interrupted wait gives no entry; the interrupt is kept for the caller to see.
            Thread.currentThread().interrupt();
            return null;
        }
    }

    /**
     * Adds a new log entry to the queue. Execution of the task is unaffected by this operation.
     *
     * @param message
     *            the message to add to the queue
     */
    public void addMessage(String message) {
        try {
            LotusLogEntry entry = new LotusLogEntry(message);
            messageQueue.put(entry);
        } catch (InterruptedException e) {
            // An interrupted put drops the entry and prints the trace rather than passing the
            // interrupt on.
            e.printStackTrace(System.err);
        }
    }

    /**
     * Adds a serialized representation of a throwable object to the log entry queue as a {@link
     * LotusLogEntry LotusLogEntry}. Execution of the task is unaffected by this operation.
     *
     * @param throwable
     *            the <code>Throwable</code> whose stack trace will be added to the queue
     */
    public void logThrowable(Throwable throwable) {
        StringWriter stringWriter = new StringWriter(1024);
        PrintWriter printWriter = new PrintWriter(stringWriter);
        throwable.printStackTrace(printWriter);
        // Closing flushes the print writer, so the full stack trace is in the buffer before it is
        // queued.
        printWriter.close();
        addMessage(stringWriter.toString());
    }

    protected void clear() {
        messageQueue.clear();
    }

    protected int size() {
        return messageQueue.size();
    }

}
