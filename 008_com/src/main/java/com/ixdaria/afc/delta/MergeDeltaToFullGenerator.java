/*
 * Rebuilds a full image from delta units and writes it to an output stream. An append unit writes
 * bytes it carries, a use unit seeks in the source and copies a byte range from it, and a close
 * unit only logs in debug mode. emitUnit and writePadding override DeltaGenerator methods.
 * generate(OutputStream) swaps in the target stream, runs the inherited generation and then closes
 * that stream. bytesWritten keeps a running total that only the debug output reads.
 */
package com.ixdaria.afc.delta;

import com.ixdaria.afc.io.RandomAccessBase;
import com.ixdaria.afc.util.ByteUtil;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Random;

public class MergeDeltaToFullGenerator extends DeltaGenerator
{
    private final int bufferSize = 0x8000;
    protected RandomAccessBase source;
    private OutputStream output;
    private long bytesWritten = 0;

    /**
     * The output given here can be replaced by generate(OutputStream); while it is null, emitUnit
     * discards every unit.
     */
    public MergeDeltaToFullGenerator(RandomAccessBase source, OutputStream output, DeltaEvent deltaEvent, ArrayList<DeltaSource> alDeltaSources, boolean useMultiThread)
    {
        super(deltaEvent, alDeltaSources, useMultiThread);
        this.source = source;
        this.output = output;
    }

    public void generate(OutputStream output) throws IOException
    {
        // bSuccess decides what happens when close fails. If generation succeeded, the close error
        // is rethrown. If generation already threw, the close error is dropped so the first
        // exception propagates.
        boolean bSuccess = false;
        this.output = output;
        try
        {
            super.generate();
            bSuccess = true;
        }
        finally
        {
            try
            {
                output.close();
            }
            catch (IOException e)
            {
                if (bSuccess)
                {
                    throw e;
                }
            }
        }
    }

    @Override
    public void emitUnit(DeltaUnit deltaUnit) throws IOException
    {
        if (output == null)
        {
            return;
        }

        String strLabel = "[MergeDeltaToFullGenerator.emitUnit] ";
        if (deltaUnit instanceof DeltaCloseUnit)
        {
            if (DeltaConstants.DEBUG)
            {
                System.out.println(strLabel + "DeltaUnit.Close");
            }
        }
        else if (deltaUnit instanceof DeltaAppendUnit)
        {
            DeltaAppendUnit appendUnit = (DeltaAppendUnit) deltaUnit;
            int iDataLength = appendUnit.getDataLength();
            int iDataOffset = appendUnit.getDataOffset();

            byte pb[] = appendUnit.getData();
            if (DeltaConstants.DEBUG)
            {
                long lLength = appendUnit.getLength();
                long lOffset = appendUnit.getOffset();
                System.out.println(strLabel + "DeltaUnit.Append lFullFileSize=" + bytesWritten + "(" + ByteUtil.formatSize(bytesWritten) + "), iDataOffset=" + iDataOffset + "(" + ByteUtil.formatSize(iDataOffset) + "), iDataLength=" + iDataLength + "(" + ByteUtil.formatSize(iDataLength) + "), lOffset=" + lOffset + "(" + ByteUtil.formatSize(lOffset) + "), lLength=" + lLength + "(" + ByteUtil.formatSize(lLength) + ")");
            }

            output.write(pb, iDataOffset, iDataLength);
            // Adds the smaller of the bytes left in the array after iDataOffset and iDataLength.
            bytesWritten += Math.min(pb.length - iDataOffset, iDataLength);
        }
        else if (deltaUnit instanceof DeltaUseUnit)
        {
            DeltaUseUnit useUnit = (DeltaUseUnit) deltaUnit;
            long lLength = useUnit.getLength();
            long lOffset = useUnit.getOffset();

            try
            {
                // Seek and read failures are rethrown as a new IOException with a fixed message,
                // and the original cause is not attached.
                source.seek(lOffset);
            }
            catch (IOException e)
            {
                throw new IOException("NotInGZipFormat");
            }
            byte pb[] = new byte[bufferSize];
            int iRead;
            // Copies in chunks of at most bufferSize bytes; an early end of the source is an
            // error.
            while (lLength > 0)
            {
                try
                {
                    // Each read asks for at most bufferSize (32768) bytes. A 70000-byte range with
                    // full reads takes 32768, 32768 and 4464; shorter reads just add more passes.
                    iRead = source.read(pb, 0, (int) Math.min(lLength, pb.length));
                }
                catch (IOException e)
                {
                    throw new IOException("NotInGZipFormat");
                }
                if (iRead == -1)
                {
                    throw new IOException("Unexpected end of source before the used range was copied");
                }

                if (DeltaConstants.DEBUG)
                {
                    System.out.println(strLabel + "DeltaUnit.Use lFullFileSize=" + bytesWritten + "(" + ByteUtil.formatSize(bytesWritten) + "), lOffset=" + lOffset + "(" + ByteUtil.formatSize(lOffset) + "), lLength=" + lLength + "(" + ByteUtil.formatSize(lLength) + "), iRead=" + iRead + "(" + ByteUtil.formatSize(iRead) + ")");
                }
                output.write(pb, 0, iRead);
                bytesWritten += iRead;
                lLength -= iRead;
            }
        }
    }

    @Override
    public void writePadding(long lPaddingSize) throws IOException
    {
        int iWriteSize;
        byte pb[];
        Random rand;
        while (lPaddingSize > 0)
        {
            // Padding is random bytes in chunks of at most bufferSize. 40000 bytes are written as
            // 32768 and then 7232, with a new array and a new Random for each chunk.
            iWriteSize = (int) Math.min(lPaddingSize, bufferSize);
            pb = new byte[iWriteSize];
            rand = new Random();
            rand.nextBytes(pb);
            output.write(pb);

            lPaddingSize -= iWriteSize;
        }
    }
}
