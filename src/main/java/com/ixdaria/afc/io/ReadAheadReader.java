/*
 * Runs as the background producer for a ReadAheadInputStream, moving data into its ring of block
 * buffers in up to three phases: a plain pre-read, a phase that hands each slot to a BlockLoader,
 * and a plain post-read. A phase is skipped when the stream's flags show it is done. A slot is
 * free to load only while its blockLengths entry is -2; the reader fills it, publishes it under
 * the stream's monitor, notifies waiters and steps loadIdx with windowMask. Waits are bounded by
 * readTimeout, failures land in pendingException, and eof is set with all waiters woken when run
 * ends.
 */
package com.ixdaria.afc.io;

import com.ixdaria.afc.util.DateUtil;

import java.io.IOException;

/**
 * Background reader that fills the block buffers of a ReadAheadInputStream.
 */
class ReadAheadReader implements Runnable {
    final ReadAheadInputStream stream;

    ReadAheadReader(ReadAheadInputStream cltInputStream) {
        stream = cltInputStream;
    }

    @Override
    public void run() {
        try {
            // The phases run in order. Each returns on end of data or close, and the next phase
            // resumes at the loadIdx the previous one left.
            if (! stream.loaderStarted)
                preReadStream();

            if (! stream.tailLoading)
                readStream();

            // After the loader phase, waits on the loader in every slot that has one while its
            // readPending flag is set, so postReadStream starts only once those loads finish or
            // time out.
            for (int i = 0; i < stream.windowCount; i ++) {
                if (stream.loaders[i] == null)
                    continue;

                long lTimeout = 0;

                while (stream.loaders[i].readPending) {
                    // The deadline is set on the first pass and checked on later ones. With
                    // readTimeout 30000, the error is raised at the first wake-up after 30 s,
                    // since each wait lasts up to 5000 ms or until a notify.
                    if (lTimeout > 0 && lTimeout < System.currentTimeMillis()) {
                        String sErrMsg = "[ReadAheadInputStream.Reader.run]@" + stream.hashCode() + " READ_TIMEOUT=" + stream.readTimeout + " exceeded";
                        stream.pendingException = new ReadAheadException(sErrMsg);
                        throw stream.pendingException;
                    }
                    else if (lTimeout == 0) {
                        lTimeout = System.currentTimeMillis() + stream.readTimeout;
                    }
                    // Always sleep since the total wait time is controlled by READ_TIMEOUT
                    
                    synchronized (stream) {
                        if (stream.debugEnabled)
                            System.out.println(DateUtil.getTimestamp() + "[ReadAheadInputStream.Reader.run]@" + stream.hashCode() + 
                                              " Waiting for index=" + i + " to finish. ");

                        stream.wait(5000L);
                    }
                }
            }

            if (! stream.streamEnded)
                postReadStream();
        }
        catch (Throwable e) {
            // Errors raised after close are dropped, and an existing pendingException is never
            // replaced, so the first failure is the one kept.
            if (! stream.closed) {
                if (stream.pendingException == null) {
                    // Keep the exception so that it can be reported to the consumer
                    if (e instanceof ReadAheadException)
                        stream.pendingException = (ReadAheadException) e;
                    else {
                        // Other throwables, including InterruptedException from the waits, are
                        // wrapped in an IOException that keeps the original as its cause.
                        stream.pendingException = new IOException("[ReadAheadInputStream.Reader.run]@" + stream.hashCode() + " Throwable=" + e.getMessage());
                        stream.pendingException.initCause(e);
                    }
                }
            }

        }
        finally {
            // Set before notifyAll, so woken consumers see end of input whether the phases
            // finished or failed.
            stream.eof = true;

            synchronized (stream) {
                stream.notifyAll();
            }
        }
    }

    /**
     * Reads blocks from the stream into the block buffers as is
     * 
     * @throws IOException
     */
    private void preReadStream() throws IOException, InterruptedException {
        int iRead;

        while (true) {
            long lTimeout = 0;

            // Waits until the slot at loadIdx is free (-2) or the stream is closed. The deadline
            // restarts for each block because lTimeout is reset in the outer loop.
            while ((! stream.closed) && (stream.blockLengths[stream.loadIdx] != -2)) {
                if (stream.pendingException != null)
                    // Something has already failed, pass it on
                    throw stream.pendingException;

                if (lTimeout > 0 && lTimeout < System.currentTimeMillis()) {
                    String sErrMsg = "[ReadAheadInputStream.Reader.preReadStream]@" + stream.hashCode() + " READ_TIMEOUT=" + stream.readTimeout + " exceeded";
                    stream.pendingException = new ReadAheadException(sErrMsg);
                    throw stream.pendingException;
                }
                else if (lTimeout == 0) {
                    lTimeout = System.currentTimeMillis() + stream.readTimeout;
                }
                // Always sleep since the total wait time is controlled by READ_TIMEOUT
                
                synchronized (stream) {
                    if (stream.debugEnabled) {
                        long lSleepTime = System.currentTimeMillis();
                        stream.wait(5000L);
                        System.out.println(DateUtil.getTimestamp() + "[ReadAheadInputStream.Reader.preReadStream]@" + stream.hashCode() + " iEmptyIdx=" + stream.loadIdx + " Slept for "
                                          + (System.currentTimeMillis() - lSleepTime) + "ms");
                    }
                    else
                        stream.wait(5000L);

                }
            }

            if (stream.closed)
                return;

            // Fills the whole buffer from its start, up to blockCapacity bytes. blockSeq is not
            // advanced in this phase.
            iRead = stream.readBlock(stream.blockBuffers[stream.loadIdx], 0, stream.blockCapacity);

            if (stream.debugEnabled)
                System.out.println(DateUtil.getTimestamp() + "[ReadAheadInputStream.Reader.preReadStream]@" + stream.hashCode() + " iEmptyIdx=" + stream.loadIdx + " iRead=" + iRead);

            // At end of data, loadIdx stays on the still-free slot, so the next phase starts
            // there.
            if (iRead == -1) {
                return;
            }

            synchronized (stream) {
                // Offset and length are both set under the monitor before notifyAll, so a woken
                // consumer sees a complete block.
                stream.blockOffsets[stream.loadIdx] = 0;
                stream.blockOffsets = stream.blockOffsets; // Just to force a PutField
                
                stream.blockLengths[stream.loadIdx] = iRead;
                stream.blockLengths = stream.blockLengths; // Just to force a PutField
                
                stream.notifyAll();
            }

            // Masking wraps the index; for example, with windowMask 7, slot 7 steps to (7 + 1) & 7
            // = 0. This wraps correctly only when windowMask is one less than a power of two.
            stream.loadIdx = (stream.loadIdx + 1) & stream.windowMask;
        }
    }

    /**
     * Hands each block to a loader that reads its raw data
     * 
     * @throws IOException
     */
    private void readStream() throws IOException, InterruptedException {
        int iRead;

        while (true) {
            long lTimeout = 0;

            // The same timed free-slot wait as preReadStream, except that a pending failure is
            // logged before it is rethrown.
            while ((! stream.closed) && (stream.blockLengths[stream.loadIdx] != -2)) {
                if (stream.pendingException != null) {
                    // Something has already failed, pass it on
                    if (stream.debugEnabled)
                        System.out.println(DateUtil.getTimestamp() + "[ReadAheadInputStream.Reader.readStream]@" + stream.hashCode() + " eThrown !=null" + stream.pendingException.getMessage());
                    throw stream.pendingException;
                }

                if (lTimeout > 0 && lTimeout < System.currentTimeMillis()) {
                    String sErrMsg = "[ReadAheadInputStream.Reader.readStream]@" + stream.hashCode() + " READ_TIMEOUT=" + stream.readTimeout + " exceeded";
                    stream.pendingException = new ReadAheadException(sErrMsg);
                    throw stream.pendingException;
                }
                else if (lTimeout == 0) {
                    lTimeout = System.currentTimeMillis() + stream.readTimeout;
                }
                // Always sleep since the total wait time is controlled by READ_TIMEOUT
                
                synchronized (stream) {
                    if (stream.debugEnabled) {
                        long lSleepTime = System.currentTimeMillis();
                        stream.wait(5000L);
                        System.out.println(DateUtil.getTimestamp() + "[ReadAheadInputStream.Reader.readStream]@" + stream.hashCode() + " iEmptyIdx=" + stream.loadIdx + " Slept for "
                                          + (System.currentTimeMillis() - lSleepTime) + "ms");
                    }
                    else
                        stream.wait(5000L);
                }
            }

            if (stream.closed)
                return;

            if (stream.debugEnabled)
                System.out.println(DateUtil.getTimestamp() + "[ReadAheadInputStream.Reader.readStream]@" + stream.hashCode() + " setting aiBufferLength[" + stream.loadIdx + "] to " +
                                   -3);
            // -3 marks the slot as claimed, so the free-slot wait no longer matches it until it is
            // set back to -2.
            stream.blockLengths[stream.loadIdx] = -3;
            stream.blockLengths = stream.blockLengths; // Just to force a PutField

            // Each slot's loader is created once and reused on later laps of the ring. Its thread
            // starts only when needsPostLoad is true, but readRawData below is called on this
            // thread in either case.
            if (stream.loaders[stream.loadIdx] == null) {
                // Start a separate loader thread only when post-loading is needed
                stream.loaders[stream.loadIdx] = new BlockLoader(stream, stream.loadIdx, false);
                if (stream.needsPostLoad())
                    stream.loaders[stream.loadIdx].start();
            }

            // The loader receives the block sequence number and the byte count so far. For
            // example, after two 4096-byte blocks it is called with blockSeq 2 and totalRead 8192.
            iRead = stream.loaders[stream.loadIdx].readRawData(stream.blockSeq, stream.totalRead);

            if (iRead > 0) {
                // Results that are not positive, including -1, are not added, so totalRead counts
                // only bytes actually read.
                stream.totalRead += iRead;
            }

            if (stream.debugEnabled)
                System.out.println(DateUtil.getTimestamp() + "[ReadAheadInputStream.Reader.readStream]@" + stream.hashCode() + " iEmptyIdx=" + stream.loadIdx + " iRead=" + iRead);

            if (iRead == -1) {
                // At end of data the slot is marked free again, and loadIdx stays on it for
                // postReadStream.
                stream.blockLengths[stream.loadIdx] = -2;
                stream.blockLengths = stream.blockLengths; // Just to force a PutField
                
                return;
            }

            // blockSeq advances together with loadIdx, so each loaded block gets the next sequence
            // number.
            stream.loadIdx = (stream.loadIdx + 1) & stream.windowMask;
            stream.blockSeq ++;
        }
    }

    /**
     * Reads the remaining blocks from the stream into the block buffers as is
     * 
     * @throws IOException
     */
    private void postReadStream() throws IOException, InterruptedException {
        int iRead;

        while (true) {
            long lTimeout = 0;

            // The same timed free-slot wait as the earlier phases, with the deadline reset for
            // each block.
            while ((! stream.closed) && (stream.blockLengths[stream.loadIdx] != -2)) {
                if (stream.pendingException != null)
                    // Something has already failed, pass it on
                    throw stream.pendingException;

                if (lTimeout > 0 && lTimeout < System.currentTimeMillis()) {
                    String sErrMsg = "[ReadAheadInputStream.Reader.postReadStream]@" + stream.hashCode() + " READ_TIMEOUT=" + stream.readTimeout + " exceeded";
                    stream.pendingException = new ReadAheadException(sErrMsg);
                    throw stream.pendingException;
                }
                else if (lTimeout == 0) {
                    lTimeout = System.currentTimeMillis() + stream.readTimeout;
                }
                // Always sleep since the total wait time is controlled by READ_TIMEOUT
                
                synchronized (stream) {
                    if (stream.debugEnabled) {
                        long lSleepTime = System.currentTimeMillis();
                        stream.wait(5000L);
                        System.out.println(DateUtil.getTimestamp() + "[ReadAheadInputStream.Reader.postReadStream]@" + stream.hashCode() + " iEmptyIdx=" + stream.loadIdx + " Slept for "
                                          + (System.currentTimeMillis() - lSleepTime) + "ms");
                    }
                    else
                        stream.wait(5000L);
                }
            }

            if (stream.closed)
                return;

            // Unlike preReadStream, this reads by block sequence and running total and advances
            // blockSeq after each block. totalRead is passed but not updated here.
            iRead = stream.readBlockAt(stream.blockBuffers[stream.loadIdx], 0, stream.blockCapacity, stream.blockSeq, stream.totalRead);

            if (stream.debugEnabled)
                System.out.println(DateUtil.getTimestamp() + "[ReadAheadInputStream.Reader.postReadStream]@" + stream.hashCode() + " iEmptyIdx=" + stream.loadIdx + " iRead=" + iRead);

            // Returns with loadIdx on the slot that stayed free; run then waits on no further
            // slots and sets eof.
            if (iRead == -1) {
                return;
            }

            synchronized (stream) {
                stream.blockOffsets[stream.loadIdx] = 0;
                stream.blockOffsets = stream.blockOffsets;
                
                stream.blockLengths[stream.loadIdx] = iRead;
                stream.blockLengths = stream.blockLengths;
                
                stream.notifyAll();
            }

            stream.loadIdx = (stream.loadIdx + 1) & stream.windowMask;
            stream.blockSeq++;
        }
    }

}
