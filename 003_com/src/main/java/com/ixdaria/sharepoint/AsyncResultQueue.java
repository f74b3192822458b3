/*
 * Streams BackupFile2 results from work queued elsewhere. enqueue stores numbered QueuedItems in a
 * temporary table and wakes waiters. A producer thread, started by the constructor, pulls the
 * items in index order through fetchNext and takeTask and pushes them into a ten-slot blocking
 * buffer. hasNext and nextResult poll that buffer and resolve each item into a file. finish,
 * setError and close end the stream, and a stored error is rethrown unchecked by whichever loop
 * next checks it.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.ani.util.Idle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import com.ixdaria.afc.bfs.cloud.CloudBasic;

public class AsyncResultQueue implements ResultSource {
   private AtomicLong counter;
   private TemporaryTable itemQueue;
   private volatile boolean finished;
   private volatile boolean closed;
   Exception error;
   private Idle idle;
   private long nextIndex;
   private BackupFile2 pending;
   private Thread worker;
   ArrayBlockingQueue buffer;
   private QueuedItem pendingTask;
   private Object lock;
   private Thread producer;
   private CloudBasic config;
   private ExecutorService executor;
   /**
    * Shared by all instances: intern gives a string's position in this list and lookup maps it
    * back, with -1 standing for null.
    */
   private static final List internedStrings = Collections.synchronizedList(new ArrayList());
   
   protected AsyncResultQueue(DatabaseAccess database, CloudBasic config) {
    this.counter = new AtomicLong();
    this.finished = false;
    this.closed = false;
    this.error = null;
    this.idle = new Idle();
    this.nextIndex = 0L;
    this.pending = null;
    this.worker = null;
    this.buffer = new ArrayBlockingQueue(10);
    this.pendingTask = null;
    this.lock = new Object();
    this.producer = null;
    this.executor = null;
    this.itemQueue = database.getTable(QueuedItem.class, true);
    this.config = config;
    // The four pooled threads are handed to each item's prepare call.
    this.executor = Executors.newFixedThreadPool(4, new WorkerThreadFactory(this));
    this.producer = new Thread(new ProducerTask(this));
    this.producer.start();
  }
  
  protected boolean isCancelled() {
    return false;
  }
  
  protected void enqueue(String fileId, long volumeIx, boolean hasAttrs) {
    if (!this.closed) {
      this.finished = false;
      // Indices come from counter starting at 0, so fetchNext can find items in insertion order. A
      // new item clears finished so readers keep waiting.
      this.itemQueue.insert(new QueuedItem(this.counter.getAndIncrement(), fileId, volumeIx, hasAttrs));
      synchronized (this.lock) {
        this.lock.notifyAll();
      }
    }
  }
  
  protected void finish() {
    this.finished = true;
  }
  
  protected void setError(Throwable exc) {
    if (exc instanceof Exception) {
      this.error = (Exception)exc;
    } else {
      this.error = new Exception(exc);
    }
  }
  
  final boolean fetchNext() {
    try {
      // An item fetched but not yet taken is reported again instead of advancing.
      if (this.pendingTask != null) {
        return true;
      }
      while (true) {
        // The probe carries only nextIndex, so the table returns the next item in enqueue order;
        // it is prepared before being handed out.
        QueuedItem item = (QueuedItem)this.itemQueue.findRow(new QueuedItem(this.nextIndex, null, 0L, false));
        if (item != null) {
          item.prepare(this.config, this.executor);
          ++this.nextIndex;
          if (this.config == null) {
            this.pendingTask = item;
            return true;
          }
          this.pendingTask = item;
          return true;
        }
        if (this.error != null) {
          throw this.error;
        }
        if (this.isCancelled() || this.finished || this.closed) {
          return false;
        }
        synchronized (this.lock) {
          // finish sets no notify, so the five-second timeout is what lets the loop see finished
          // or closed while idle.
          this.lock.wait(5000L);
        }
      }
    } catch (Throwable thrown) {
      // Rethrows checked exceptions without declaring them.
      throw sneakyThrow(thrown);
    }
  }
  
  final QueuedItem takeTask() {
    if (!this.fetchNext()) {
      return null;
    } else {
      QueuedItem task = this.pendingTask;
      this.pendingTask = null;
      return task;
    }
  }

  @Override
  public boolean hasNext() {
    try {
      if (this.pending != null) {
        return true;
      } else {
        for(;!this.isCancelled();) {
          // The five-second poll keeps error, finish and close checks running while the buffer is
          // empty; items that resolve to null are skipped.
          QueuedItem task = (QueuedItem)this.buffer.poll(5L, TimeUnit.SECONDS);
          if (task != null) {
            this.pending = task.resolve(this.config);
            if (this.pending != null) {
              return true;
            }
          }

          if (this.error != null) {
            throw this.error;
          }

          if (this.isCancelled() || this.finished || this.closed) {
            return false;
          }
        }

        return false;
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public BackupFile2 nextResult() {
    if (this.hasNext()) {
      BackupFile2 file = this.pending;
      this.pending = null;
      return file;
    } else {
      return null;
    }
  }

  @Override
  public void close() {
    // The closed flag makes repeat calls do nothing. Interrupting the producer ends its waits, and
    // dropping the table discards unread items.
    if (!this.closed) {
      this.closed = true;
      if (this.worker != null && this.worker.isAlive()) {
        this.worker.interrupt();
      }

      if (this.producer != null) {
        this.producer.interrupt();
      }

      if (this.executor != null) {
        this.executor.shutdown();
      }

      this.itemQueue.drop();
    }
  }

  public void setWorker(Thread worker) {
    this.worker = worker;
  }

  private static int intern(String s) {
    if (s == null) {
      return -1;
    } else {
      int ix = internedStrings.indexOf(s);
      if (ix >= 0) {
        return ix;
      } else {
        // Searches again inside the lock so two threads adding the same string get a single slot.
        synchronized(internedStrings) {
          ix = internedStrings.indexOf(s);
          if (ix >= 0) {
            return ix;
          } else {
            internedStrings.add(s);
            return internedStrings.size() - 1;
          }
        }
      }
    }
  }

  private static String lookup(int ix) {
    return ix < 0 ? null : (String)internedStrings.get(ix);
  }

  @Override
  public Object next() {
    return this.nextResult();
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
