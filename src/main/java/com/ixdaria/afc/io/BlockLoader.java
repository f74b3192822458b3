/*
 * Loads one block of the owner's source stream into a ring slot and publishes its length so the
 * owner's readers can use it. readRawData reads the raw bytes, either through an aligned direct
 * buffer or through owner.loadBlock. Without post-load it publishes the block itself under the
 * owner's monitor. With post-load and inline false, it waits on this object until run has set
 * started, then sets readPending and notifies. run then calls postLoadBlock into the slot and
 * publishes the length, so the thread must be started before readRawData is called.
 */
package com.ixdaria.afc.io;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.WindowsFileOpener;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Thread that loads a single block of a ReadAheadInputStream and runs
 * the post-load processing of that block.
 */
class BlockLoader extends Thread {
  /**
   * Set by run and polled by readRawData before it hands a block over.
   */
  private volatile boolean started = false;
  /**
   * Set by readRawData and cleared by run once the block has been processed.
   */
  volatile boolean readPending = false;
  /**
   * When true, readRawData skips the handshake with run; prefetch creates its loader this way.
   */
  private boolean inline;
  /**
   * Ring slot written next; prefetch moves it forward after each block.
   */
  int blockIndex;
  private int alignOffset;
  /**
   * Byte count of the last raw read; -1 means end of stream, which makes run stop.
   */
  private int lastRead;
  ByteBuffer directBuffer;
  byte[] copyBuffer;
  private long offset;
  private int blockSeqNo;
  final ReadAheadInputStream owner;

  public BlockLoader(ReadAheadInputStream owner, int iBufferIdx, boolean inline) {
    // The thread joins the owner's reader group, and its name carries the slot index.
    super(ReadAheadInputStream.readerGroup, "ReadAheadInputStream@" + owner.hashCode() + " aBlockLoaders[" + iBufferIdx + "]");
    this.owner = owner;
    blockIndex = iBufferIdx;
    this.inline = inline;

    if (owner.needsPostLoad()) {
      copyBuffer = new byte[owner.blockCapacity];
    }

    if (owner.directMode) {
      int alignSize = ((BackupInputStream) owner.getSourceStream()).getSectorSize();
      directBuffer = ByteBuffer.allocateDirect(owner.bufferSize + alignSize);
      long addr = WindowsFileOpener.GetDirectBufferAddress(directBuffer);
      alignOffset = alignSize - (int) (addr - (addr & ~(alignSize - 1L))) & alignSize-1;
    }
  }

  /**
   * Internal function to load and cache the content from the original input stream.
   */
  public int readRawData(int seq, long off) throws IOException, InterruptedException {
    boolean postLoadInline = owner.needsPostLoad() && copyBuffer == null;
    boolean directInline = owner.directMode && directBuffer == null;
    // The buffers are nulled by run's or prefetch's finally, so a loader whose buffers were
    // released refuses to read.
    if (postLoadInline || directInline) {
      String lsError = "[ReadAheadInputStream.BlockLoader.readRawData]@" + owner.hashCode() + " BlockLoader has been closed already. (iBufferIdx=" + blockIndex + ")";
      throw new IOException(lsError);
    }
    blockSeqNo = seq;
    offset = off;
    if (owner.directMode) {
      lastRead = ((BackupInputStream) owner.getSourceStream()).readBuffer(directBuffer, alignOffset, owner.bufferSize);
      if (ReadAheadInputStream.debugEnabled) {
        String lsLog = DateUtil.getLogPrefix() + "[ReadAheadInputStream.BlockLoader.readRawData]@" + owner.hashCode() + " iRead value= " + lastRead;
        System.out.println(lsLog);
      }
      if (lastRead != -1) {
        // Copying must start at the aligned offset, where readBuffer placed the data.
        directBuffer.position(alignOffset);
        if (owner.needsPostLoad()) {
          copyBuffer = new byte[owner.blockCapacity];
          directBuffer.get(copyBuffer, 0, lastRead);
        } else {
          directBuffer.get(owner.blockBuffers[blockIndex], 0, lastRead);
        }
      }
    } else if (owner.needsPostLoad()) {
      lastRead = owner.loadBlock(copyBuffer, 0, owner.bufferSize, seq);
    } else {
      lastRead = owner.loadBlock(owner.blockBuffers[blockIndex], 0, owner.bufferSize, seq);
    }

    if (lastRead==-1) {
      return lastRead;
    }

    if (!owner.needsPostLoad()) { // Not reading from buffer in this mode
      synchronized (owner) { // required synchronized to make sure both set to 0
        owner.blockOffsets[blockIndex] = 0;
        // Writing the volatile field publishes the element write above to readers that read the
        // field.
        owner.blockOffsets = owner.blockOffsets;
        owner.blockLengths[blockIndex] = lastRead; // block ready
        owner.blockLengths = owner.blockLengths;
        // A length other than -2 marks the slot ready, and notifyAll wakes readNext waiting on the
        // owner.
        owner.notifyAll();
      }
    } else if (!inline) {
      synchronized (this) {
        long tilTimeout = 0;
        while (!started) {
          if (tilTimeout>0 && tilTimeout<System.currentTimeMillis()) {
            String lsLog = "[ReadAheadInputStream.BlockLoader.readRawData]@" + owner.hashCode() + " READ_TIMEOUT=" + ReadAheadInputStream.readTimeout + " exceeded";
            owner.pendingException = new ReadAheadException(lsLog);
            throw(owner.pendingException);
          }
          // The deadline is set on the first pass, so the timeout fires only after readTimeout has
          // passed. wait(5000) caps each sleep so the deadline is rechecked.
          if (tilTimeout==0) {
            tilTimeout = System.currentTimeMillis()+ReadAheadInputStream.readTimeout;
          }
          this.wait(5000);
        }
        if (!owner.closed) {
          readPending = true;
        }
        // Wakes run, which waits on this same monitor.
        this.notify();
      }
    }
    return lastRead;
  }


  public synchronized void wakeUp() {
    notifyAll();
  }

  /**
   * Thread's run function, it runs the post-load processing of the block
   * read by readRawData and publishes the result to the owner.
   */
  public synchronized void run() {
    started = true;
    try {
      // Wakes a readRawData that is already waiting for started.
      notify();

      long tilTimeout = 0;
      while (true) {
        // -2 means there is no new length to publish.
        int postLength = -2;
        try {
          if (tilTimeout>0 && tilTimeout<System.currentTimeMillis()) {
            tilTimeout = 0;
            String lsLog = "[ReadAheadInputStream.BlockLoader.run]@" + owner.hashCode() + " READ_TIMEOUT=" + ReadAheadInputStream.readTimeout + " exceeded";
            owner.pendingException = new ReadAheadException(lsLog);
            throw(owner.pendingException);
          }
          if (tilTimeout==0) {
            tilTimeout = System.currentTimeMillis()+ReadAheadInputStream.readTimeout;
          }
          this.wait(5000);
          // A close or end of stream ends the loop without post-processing.
          if (owner.closed || lastRead == -1) {
            return;
          }
          if (readPending) {
            try {
              postLength = owner.postLoadBlock(copyBuffer, 0, lastRead, owner.blockBuffers[blockIndex], 0, owner.blockCapacity, blockSeqNo, offset);
              tilTimeout = 0;
            } catch (Throwable e) {
              tilTimeout = 0;
              throw e;
            }
          }
        } catch (Throwable e) {
          // Only the first failure is kept. A failure that is not a ReadAheadException is wrapped
          // in an IOException with its cause.
          if (!owner.closed && owner.pendingException == null) {
            if (e instanceof ReadAheadException) {
              owner.pendingException = (ReadAheadException) e;
            } else {
              owner.pendingException = new IOException("[ReadAheadInputStream.BlockLoader.run]@" + owner.hashCode() + " Throwable=" + e.getMessage());
              owner.pendingException.initCause(e);
            }
            if (ReadAheadInputStream.debugEnabled) {
              owner.pendingException.printStackTrace();
            }
          }
        }
        finally {
          // Clearing the flag keeps the same block from being processed twice.
          readPending = false;
          if (owner.closed || lastRead == -1) {
            break;
          }
          synchronized (owner) { // required synchronized to make sure both set to 0
            if (postLength != -2) {
              owner.blockOffsets[blockIndex] = 0;
              owner.blockOffsets = owner.blockOffsets;
              owner.blockLengths[blockIndex] = postLength; // block ready
              owner.blockLengths = owner.blockLengths;
            }
            // The owner is notified even without a new length, so a waiting readNext rechecks
            // pendingException.
            owner.notifyAll();
          }
        }
      }
    } finally {
      started = false;
      // Releasing the buffers makes any later readRawData on this loader throw.
      copyBuffer = null;
      directBuffer = null;
    }
  }
}
