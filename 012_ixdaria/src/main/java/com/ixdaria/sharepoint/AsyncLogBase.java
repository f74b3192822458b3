package com.ixdaria.sharepoint;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Base class for writing logs via a background thread.
 * Log entries are queued for writing until the background
 * thread calls takeEntry.
 */
abstract class AsyncLogBase{

  private SimpleQueue queue;

  AsyncLogBase(){
    queue=new LogEntryQueue();
  }

  /**
   * Call this to get the next queued log entry for the derived
   * class to process.
   */
  protected LogEntry2 takeEntry(){
    // Returns null when nothing is queued.
    return (LogEntry2)queue.dequeue();
  }

  public void log(String sMessage){
    try {
      LogEntry2 logEntry = new LogEntry2(sMessage);
      queue.enqueue(logEntry);
    } catch (InterruptedException e) {
      System.err.println(sMessage);
      e.printStackTrace(System.err);
      Thread.currentThread().interrupt();
    }
  }

  public void logThrowable(Throwable e){
    StringWriter sw=new StringWriter(1024);
    PrintWriter pw=new PrintWriter(sw);
    // The full stack trace is queued as one multi-line entry.
    e.printStackTrace(pw);
    pw.close();
    log(sw.toString());
  }

  protected void clearQueue(){
    queue.clear();
  }

  protected int queueSize(){
    return queue.size();
  }

}
