/*
 * Writes a list of delta segments, given as offset and length pairs, from a byte stream into a
 * VDDK disk or into an optional output stream. Incoming bytes collect in a small buffer. Each time
 * enough have arrived, one block is written at the current segment's position, and segmentIndex
 * and segmentOffset track how far the segments are filled. The meta data goes to the disk on the
 * first write unless an output stream is set, so setOutputStream must come before writing.
 */
package com.ixdaria.afc.vmware.vddk;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.util.List;

import com.ixdaria.afc.vmware.VMOperationException;
import com.ixdaria.afc.vmware.VmwareException;

public class VddkDiskStreamWriter
{
    private VddkLib vddkLib = null;

    private VddkDiskHandle diskHandle = new VddkDiskHandle(0);

    private String diskName;

    private String filePath;

    private List<String> metaData = null;

    private List<DeltaSegment> deltaSegments = null;

    private AbortableRequest handler = null;

    private long totalSize = 0;

    private long writtenSize = 0;

    private int segmentIndex = 0;

    private long segmentOffset = 0;

    private boolean started = false;

    private byte[] buffer;

    private int bufferFill = 0;

    private BufferedOutputStream outStream = null;

    public static VddkDiskStreamWriter create(VddkLib vddkLib, String diskName, String filePath, List<String> metaData, List<DeltaSegment> deltaSegments, AbortableRequest handler)
        throws VddkException
    {
        // The handle returned here is not kept; the constructor obtains its own through
        // createDiskHandle, and on failure the disk is closed by name and path.
        VddkUtils.openDiskHandle(vddkLib, diskName, filePath, false, handler);
        try {
            return new VddkDiskStreamWriter(vddkLib, diskName, filePath, metaData, deltaSegments, handler);
        } catch (Throwable e) {
            try {
                VddkUtils.closeDiskHandle(vddkLib, diskName, filePath);
            } catch (Throwable e1) {
                e1.printStackTrace();
            }

            if (e instanceof VddkException)
                throw (VddkException) e;
            throw new VddkException("Fail to create disk stream writer for \"" + filePath + "\"", e);
        }

    }

    public VddkDiskStreamWriter(VddkLib vddkLib, String diskName, String filePath, List<String> metaData, List<DeltaSegment> deltaSegments, AbortableRequest handler)
        throws VddkException
    {
        if (vddkLib == null) {
            throw new VddkException("Fail to create VDDK stream writer", new VMOperationException("VddkLib is NULL"));
        }
        diskHandle = vddkLib.createDiskHandle(VddkUtils.resolveDiskPath(vddkLib, diskName), filePath);

        if (diskHandle != null && (diskHandle.getSize() > 0)) {
            if (metaData == null || metaData.size() == 0) {
                throw new VddkException("Fail to create VDDK stream writer", new VMOperationException("No meta data"));
            }

            if (deltaSegments == null || deltaSegments.size() == 0) {
                throw new VddkException("Fail to create VDDK stream writer", new VMOperationException("No delta segment data"));
            }

            // The buffer holds one block of floorToSectorLength(256L) bytes, while each flush
            // passes a length of at most 256.
            buffer = new byte[(int) vddkLib.floorToSectorLength(256L)];
            this.vddkLib = vddkLib;
            this.diskName = diskName;
            this.filePath = filePath;
            this.metaData = metaData;
            this.deltaSegments = deltaSegments;
            // totalSize is the sum of the raw segment lengths; writtenSize counts bytes accepted
            // into the buffer, not bytes flushed.
            for (DeltaSegment segment : deltaSegments) {
                totalSize += segment.length;
            }
            this.handler = handler;
        } else {
            throw new VddkException("Fail to create VDDK stream writer", new VMOperationException("lVddkDiskManager is not valid"));
        }
    }

    public void close() throws VddkException
    {
        VddkUtils.closeDiskHandle(vddkLib, diskName, filePath);
    }

    public void setOutputStream(BufferedOutputStream outStream)
    {
        this.outStream = outStream;
    }

    public long getTotalSize()
    {
        return totalSize;
    }

    public long getWrittenSize()
    {
        return writtenSize;
    }

    public boolean isComplete()
    {
        // Can be true while bytes still sit in the buffer, which is why writeSegments has a
        // draining mode.
        return getWrittenSize() >= getTotalSize();
    }

    public int write(byte[] src, int offset, int length) throws IOException
    {
        return writeSegments(src, offset, length, 0);
    }

    private int writeSegments(byte[] src, int offset, int length, int done) throws IOException
    {
        long start = -1;
        long fill = -1;

        try {
            if (!started) {
                started = true;
                if (outStream == null) {
                    VddkUtils.writeMetaData(vddkLib, diskHandle, metaData);
                }
            }

            // Draining means a call with length 0 after all expected bytes were accepted but some
            // remain buffered; it lets the last partial block be flushed.
            boolean draining = (src != null) && (offset >= 0) && (offset <= src.length) && (length == 0) && (bufferFill > 0) && isComplete();
            if (!draining && (src == null || (offset < 0) || (offset >= src.length) || (length <= 0) || ((length - offset) > src.length))) {
                return done;
            }

            if ((segmentIndex < 0) || (segmentIndex >= deltaSegments.size())) {
                return done;
            }

            if (!draining && isComplete()) {
                return done;
            }

            DeltaSegment segment = deltaSegments.get(segmentIndex);
            // remaining is what is still unwritten in the current segment, and blockSize the part
            // of it that floorToSectorLength keeps.
            long segmentStart = vddkLib.toDiskOffset(segment.offset);
            long remaining = vddkLib.toDiskLength(segment.length) - segmentOffset;
            long blockSize = vddkLib.floorToSectorLength(remaining);
            int limit;

            // Three cases: enough input to fill the whole buffer, too little to reach the rest of
            // the segment so it is only buffered, or enough to finish the segment, in which case
            // the buffer is filled just up to blockSize.
            if (((length + bufferFill) >= buffer.length)) {
                limit = buffer.length;
            } else if ((length + bufferFill) < blockSize) {
                // Example with a 256-byte buffer and 1000 left in the segment: 50 buffered plus
                // 100 new stays below both limits, so the 100 are stored and added to done without
                // any write.
                System.arraycopy(src, offset, buffer, bufferFill, length);
                bufferFill += length;
                writtenSize += length;

                return done + length;
            } else {
                limit = (int) Math.max(blockSize, bufferFill);
            }

            int copied = (limit - bufferFill);
            System.arraycopy(src, offset, buffer, bufferFill, copied);
            bufferFill += copied;
            writtenSize += copied;
            done += copied;
            length -= copied;

            // A write never exceeds 256 nor what is left of the segment; a write that takes all
            // that is left ends the segment.
            long writeLength = 256L;
            if (remaining < writeLength) {
                writeLength = remaining;
            }

            // Flush the full block to the output stream or to the disk.
            if (outStream != null) {
                // With an output stream the block is written without any disk offset, so the
                // segments are laid end to end.
                outStream.write(buffer, 0, (int) vddkLib.floorToSectorLength(writeLength));
            } else {
                start = segmentStart + segmentOffset;
                fill = writeLength;
                VddkUtils.writeRange(vddkLib, diskHandle, segmentStart + segmentOffset, writeLength, buffer, handler);
            }

            bufferFill = 0;

            if ((remaining - writeLength) <= 0) {
                if (VddkUtils.isLogEnabled(vddkLib, 2)) {
                    VddkUtils.logMessage(vddkLib, "VDDK DiskStreamWriter - Start: " + segment.offset + " , Length: " + segment.length + " , Total Size: " +
                                                  totalSize + " , Current Size: " + writtenSize);
                }
                segmentIndex++;
                segmentOffset = 0;

                // Keep the bytes beyond the finished segment for the next one.
                int remainingSize = (int) vddkLib.floorToSectorLength(writeLength);
                bufferFill = (limit - remainingSize);
                if (bufferFill > 0) {
                    System.arraycopy(buffer, remainingSize, buffer, 0, bufferFill);
                }
            } else {
                // A partly written segment keeps its index; the next block continues at the
                // advanced segmentOffset.
                segmentOffset += writeLength;
            }

            // Recurses once per block, with offset moved past the bytes consumed, until the input
            // is used up or the final buffered bytes are drained.
            if (length > 0 || (bufferFill > 0 && isComplete())) {
                return writeSegments(src, offset + copied, length, done);
            }
        } catch (Throwable e) {
            // start and fill stay -1 in the message when the failure came before a disk write was
            // attempted.
            IOException e2 = new VmwareException("Fail to write '" + filePath + "' by VDDK stream writer (Offset: " + start + " , Length: " + fill +
                                                  " , Total Size: " + totalSize + " , Current Size: " + writtenSize + ")",
                                                 e);

            if (VddkUtils.isLogEnabled(vddkLib, 1)) {
                VddkUtils.logMessage(vddkLib, e2.getMessage());
            }

            throw e2;
        }

        return done;
    }
}
