/*
 * Both methods return a UTF-8 InputStream fed by a new background thread, which writes text lines
 * into a PipedWriter connected to the wrapped reader. getTaskPositionsStream writes one
 * "taskId,taskName,position" line per table row in the task's key range.
 * getTaskListPositionsStream writes one line per id in the list. The writer thread records the
 * first error in an AtomicReference and always closes the pipe, and the check given to
 * ErrorCheckingReader rethrows that error as an IOException. The caller must keep reading, since
 * the thread blocks once the pipe's buffer is full.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.io.InputStream;
import java.io.PipedReader;
import java.io.PipedWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.apache.commons.io.input.ReaderInputStream;

public class TasksUtil
{
    protected static InputStream getTaskPositionsStream(TemporaryTable tblTaskPositions, String sTaskId)
        throws IOException
    {
        String preLog = "[TasksUtil.getTaskPositionsStream] ";

        // These checks run on the caller's thread, so they fail at once rather than through the
        // stream.
        if (tblTaskPositions == null)
            throw new IllegalArgumentException(preLog + "tblTaskPositions is null");

        if (tblTaskPositions.isDropped())
            throw new IllegalArgumentException(preLog + "tblTaskPositions is dropped");

	    PipedReader r = new PipedReader();
        PipedWriter w = new PipedWriter(r);
		final AtomicReference thErr = new AtomicReference<>();
		new Thread( () -> {
			try {
				// Each row between the start and end keys built for sTaskId is cast to
				// PositionListener.
				RowCursor rc = tblTaskPositions.listRange(PositionListener.createStartKey(sTaskId), PositionListener.createEndKey(sTaskId));
				try {
                    while (rc.hasNext()) {
                        PositionListener pos = (PositionListener) rc.next();
                        w.write(pos.getTaskId());
                        w.write(",");
                        String s = pos.getTaskName();
                        // A null task name is written as an empty field, which keeps three
                        // comma-separated fields on each line.
                        w.write(s != null ? s : "");
                        w.write(",");
                        w.write(pos.getPosition());
                        w.write("\n");
                    }
                }
                finally {
                    // The cursor is closed even when a write fails.
                    rc.close();
                }
            } catch (Throwable e) {
                thErr.set(e);
            }
            finally {
                // Closing the writer marks the end of the stream for the reader. A close failure
                // is recorded only if no earlier error was.
                try {
                    w.close();
                }
                catch(IOException ex) {
                    if (thErr.get() == null)
                        thErr.set(ex);
                }
            }
		}, "getTaskPositionsStream - " + sTaskId).start();

        return ReaderInputStream.builder().
            setReader(new com.ixdaria.afc.io.ErrorCheckingReader(r,() -> {
                Throwable e = (Throwable)thErr.get();
                if (e != null)
                    throw new IOException(preLog + "Failed. " + e.getMessage(), e);
            })).
            setCharset(StandardCharsets.UTF_8).get();
    }

    public static InputStream getTaskListPositionsStream(ArrayList liTaskListIds)
        throws IOException
    {
        String preLog = "[TasksUtil.getTaskListPositionsStream] ";

        if (liTaskListIds == null)
            throw new IllegalArgumentException(preLog + "liTaskListIds is null");

        PipedReader r = new PipedReader();
        PipedWriter w = new PipedWriter(r);
        final AtomicReference thErr = new AtomicReference<>();
        new Thread( () -> {
            try {
                // Each element is cast to String, and any other type ends the thread with a
                // ClassCastException that is recorded for the check. An empty list gives an empty
                // stream.
                for (Object idListId : liTaskListIds) {
                    w.write((String)idListId);
                    w.write("\n");
                }
            } catch (Throwable e) {
                thErr.set(e);
            }
            finally {
                try {
                    w.close();
                }
                catch(IOException ex) {
                    if (thErr.get() == null)
                        thErr.set(ex);
                }
            }
        }, "getTaskListPositionsStream").start();

        return ReaderInputStream.builder().
            setReader(new com.ixdaria.afc.io.ErrorCheckingReader(r,() -> {
                Throwable e = (Throwable)thErr.get();
                if (e != null)
                    throw new IOException(preLog + "Failed. " + e.getMessage(), e);
            })).
            setCharset(StandardCharsets.UTF_8).get();
    }
}
