/*
 * Rebuilds a full file from delta units by overriding the writeUnit and writeFill hooks of
 * DeltaFileMerger. Append units write their literal bytes, copy units copy a byte range from the
 * source random access file, and the end unit writes nothing. generate installs the output stream,
 * runs the inherited execute and then closes the stream, and lFullFileSize counts the bytes the
 * units produced for debug messages.
 */
package com.ixdaria.afc.delta;

import com.ixdaria.afc.io.AbstractRandomAccessFile;
import com.ixdaria.afc.util.SizeUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Random;

public class MergeDeltaToFullGenerator extends DeltaFileMerger
{
    /**
     * 32 KiB, the chunk size for both source copies and fill blocks.
     */
    private final int bufferSize = 0x8000;

    public MergeDeltaToFullGenerator(AbstractRandomAccessFile source, OutputStream output, DeltaEventSource eventSource, ArrayList<DeltaFileSource> a_deltaFileSources, boolean bSkipDeltaFileVersionCheck)
    {
        super(eventSource, a_deltaFileSources, bSkipDeltaFileVersionCheck);
        this.source = source;
        this.output = output;
    }

    public void generate(OutputStream output) throws IOException
    {
        // Replaces the stream given to the constructor.
        this.output = output;
        boolean bSuccess = false;
        try
        {
            super.execute();
            bSuccess = true;
        }
        finally
        {
            // Close is always attempted; a close failure is thrown only after a successful
            // execute, so it cannot hide the exception that execute raised.
            try
            {
                output.close();
            }
            catch(IOException ioe)
            {
                if(bSuccess)
                    throw ioe;
            }
        }
    }

    @Override
    public void writeUnit(DeltaUnit du) throws IOException
    {
        // Without an output stream every unit is ignored.
        if(output == null)
            return;
        String MSG = "[MergeDeltaToFullGenerator.emitUnit] ";
        if(du instanceof DeltaEnd)
        {
            if(DeltaConstants.DEBUG)
                System.out.println("[MergeDeltaToFullGenerator.emitUnit] DeltaUnit.Close");
        } else
        if(du instanceof AppendUnit)
        {
            AppendUnit au = (AppendUnit)du;
            int iDataLength = au.getDataLength();
            int iDataOffset = au.getDataOffset();
            byte abData[] = au.getData();
            if(DeltaConstants.DEBUG)
            {
                long lLength = au.getLength();
                long lOffset = au.getOffset();
                System.out.println("[MergeDeltaToFullGenerator.emitUnit] DeltaUnit.Append" + " lFullFileSize=" + lFullFileSize + "(" + SizeUtil.formatSize(lFullFileSize) + ")" + ", iDataOffset=" + iDataOffset + "(" + SizeUtil.formatSize(iDataOffset) + ")" + ", iDataLength=" + iDataLength + "(" + SizeUtil.formatSize(iDataLength) + ")" + ", lOffset=" + lOffset + "(" + SizeUtil.formatSize(lOffset) + ")" + ", lLength=" + lLength + "(" + SizeUtil.formatSize(lLength) + ")");
            }
            output.write(abData, iDataOffset, iDataLength);
            // Counts no more than the array holds past the offset: a 100-byte array with offset 10
            // and length 40 adds 40.
            lFullFileSize += Math.min(abData.length - iDataOffset, iDataLength);
        } else
        if(du instanceof CopyBlockOutput)
        {
            CopyBlockOutput cbo = (CopyBlockOutput)du;
            long lLength = cbo.getLength();
            long lOffset = cbo.getOffset();
            try
            {
                // Seek and read failures are turned into IOException("NotInGZipFormat"), the one
                // message DeltaUnit.read passes through unwrapped.
                source.seek(lOffset);
            }
            catch(Exception ioe) // seek rethrows IOException unchecked
            {
                throw new IOException("NotInGZipFormat");
            }
            // One buffer per copy unit, reused for every chunk of it.
            byte abBuffer[] = new byte[bufferSize];
            do
            {
                // The loop ends once the whole range has been copied; a zero length copies
                // nothing.
                if(lLength <= 0L)
                    break;
                int iRead;
                try
                {
                    // Each read asks for at most 32768 bytes: a range of 70000 bytes is asked for
                    // as 32768, 32768 and 4464.
                    iRead = source.read(abBuffer, 0, (int)Math.min(lLength, abBuffer.length));
                }
                catch(Exception ioe) // read rethrows IOException unchecked
                {
                    throw new IOException("NotInGZipFormat");
                }
                // An end of source before the range is covered is an error.
                if(iRead == -1)
                    throw new IOException("Unexpected end of source before the used range was copied");
                if(DeltaConstants.DEBUG)
                {
                    System.out.println("[MergeDeltaToFullGenerator.emitUnit] DeltaUnit.Use" + " lFullFileSize=" + lFullFileSize + "(" + SizeUtil.formatSize(lFullFileSize) + ")" + ", lOffset=" + lOffset + "(" + SizeUtil.formatSize(lOffset) + ")" + ", lLength=" + lLength + "(" + SizeUtil.formatSize(lLength) + ")" + ", iRead=" + iRead + "(" + SizeUtil.formatSize(iRead) + ")");
                }
                output.write(abBuffer, 0, iRead);
                lFullFileSize += iRead;
                // Reduced by the count actually read, since read may return fewer bytes than
                // asked.
                lLength -= iRead;
            } while(true);
        }
    }

    /**
     * Writes lSize random bytes in chunks of up to 32768, so 40000 becomes 32768 and then 7232;
     * these bytes are not added to lFullFileSize.
     */
    @Override
    public void writeFill(long lSize)
        throws IOException
    {
        int iChunk;
        for(; lSize > 0L; lSize -= iChunk)
        {
            iChunk = (int)Math.min(lSize, bufferSize);
            byte ab[] = new byte[iChunk];
            (new Random()).nextBytes(ab);
            output.write(ab);
        }

    }

    protected AbstractRandomAccessFile source;
    private OutputStream output;
    /**
     * Bytes written by append and copy units, read only by the debug messages.
     */
    private long lFullFileSize;
}
