package com.ixdaria.afc.io;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * <p>this class reads the data of the wrapped stream and returns it
 * compressed as gzip data.</p>
 *
 */
public class GZipReadInputStream extends FilterInputStream
{

    private byte[] readBuffer = new byte[16 * 1024];
    private Deflater deflater;
    private CRC32 crc;

    private boolean headerPending = true;
    private boolean trailerDone = false;
    private byte[] headerBytes = null; //the header when compressing the gzip stream
    private int headerPos = 0; //the position in the header buffer
    private byte[] trailerBytes = null;
    private int trailerPos = 0; //the position for the trailer array
    public long totalBytes = 0;
    private String name;
    private boolean writeHeader = true;
    private boolean writeTrailer = true;

    public GZipReadInputStream(InputStream out)
    {
        this(out, new CRC32());
    }

    public GZipReadInputStream(InputStream out, CRC32 cr32)
    {
      this(out, cr32, false);
    }

    public GZipReadInputStream(InputStream out, CRC32 crc, boolean noCompression)
    {
        this(out, "", crc, noCompression);
    }

    public GZipReadInputStream(InputStream out, String name, CRC32 crc, boolean noCompression)
    {
        super(out);
        this.name = name;
        if (crc == null) crc = new CRC32();
        this.crc = crc;
        this.crc.reset();
        //set noWrap to true, header and trailer are written by this class
        deflater = new Deflater(noCompression? Deflater.BEST_SPEED: Deflater.DEFAULT_COMPRESSION, true);
        deflater.reset();
    }

    public GZipReadInputStream(InputStream out, CRC32 crc, boolean noCompression, boolean writeHeader)
    {
        this(out, "", crc, noCompression, writeHeader);
    }

    public GZipReadInputStream(InputStream out, String name, CRC32 crc, boolean noCompression, boolean writeHeader)
    {
        // The noCompression argument is not passed on here, so this path always uses the default
        // level.
        this(out, name, crc, false);
        this.writeHeader = writeHeader;
        // The CRC is updated only when writeTrailer is set.
        writeTrailer = writeHeader? true: noCompression;
    }

    /**
     * @return int
     * @throws IOException
     */
    @Override
    public int read()
        throws IOException
    {
        byte[] b = new byte[1];
        int i = this.read(b, 0, 1);
        if (i == -1) return i;
        return (b[0] & 0xFF);
    }

    /**
     * @param b byte[]
     * @return int
     * @throws IOException
     */
    @Override
    public int read(byte[] b)
        throws IOException
    {
        return this.read(b, 0, b.length);
    }

    /**
     * @throws IOException
     */
    @Override
    public void close()
        throws IOException
    {
        try
        {
            super.close();
        }
        finally //make sure the deflater is released
        {
            deflater.end();
            //clear readBuffer
            readBuffer = null;
            headerBytes = null;
            trailerBytes = null;
        }
    }

    /**
     * @param buffer byte[]
     * @param offset int
     * @param len int
     * @return int
     * @throws IOException
     */
    @Override
    public int read(byte[] buffer, int offset, int len)
        throws IOException
    {
        // A zero-length read returns 0 rather than -1, even after the end of the stream.
        if (len == 0) return 0;

        if (offset + len > buffer.length)
          throw new IOException("[GZipReadInputStream.read] offset + length > arraysize. " +
            "off=" + offset + "len=" + len + "arraysize=" + buffer.length);

        byte[] buf = buffer;
        int total = 0;
        int nr = 0;

        //write out the header for a gzip file
        if (headerPending)
        {
            if (headerBytes == null) buildHeader();
            for (nr = 0; headerPos + nr < headerBytes.length && nr < len; nr++)
            {
                buf[offset + nr] = headerBytes[headerPos + nr];
            }
            headerPos += nr;
            if (headerPos == headerBytes.length)
            {
                headerPending = false;
            }
            // A read returns only header bytes until the whole header has been given out.
            if (nr > 0) return Math.min(len, nr);
        }

        //the trailer has already been written
        if (trailerDone) return -1;

        //read data from the deflater
        while (len > 0)
        {
            // The compressed output goes straight into the caller's buffer.
            int dfLen = deflater.deflate(buf, offset, len);
            if (dfLen != 0)
            {
                total += dfLen;
                if (dfLen > 0 && dfLen < len)
                {
                  //room left in the buffer for another loop
                  offset += dfLen;
                  len -= dfLen;
                  continue;
                }
            }
            else if (!deflater.finished())
            {
                //no data was deflated, get new data from the wrapped stream
                if (deflater.needsInput())
                {
                    nr = super.read(readBuffer, 0, 16 * 1024);
                    if (nr > -1)
                    {
                        totalBytes += nr;
                        //only update the CRC if requested
                        if (writeTrailer) crc.update(readBuffer, 0, nr);
                        deflater.setInput(readBuffer, 0, nr);
                        continue;
                    }
                    // Once the input is exhausted, finish lets the deflater flush its remaining
                    // compressed data.
                    deflater.finish();
                }
                continue;
            }
            break;
        }

        //the deflater is finished, write out the trailer
        if (total == 0)
        {
            if (trailerBytes == null) buildTrailer();

            for (nr = 0; trailerPos + nr < trailerBytes.length && nr < len; nr++)
            {
                buf[offset + nr] = trailerBytes[trailerPos + nr];
            }
            trailerPos += nr;
            if (trailerPos == trailerBytes.length)
            {
                trailerDone = true;
            }
            return Math.min(len, nr);
        }

        return total;

    }

    /**
     * @param toSkip long
     * @return long
     * @throws IOException
     */
    @Override
    public long skip(long toSkip)
        throws IOException
    {
        byte[] b = new byte[16 * 1024];

        long skipped = 0;
        int nr;
        // Skipping compresses and discards the output bytes, so the count is in compressed bytes.
        while (toSkip > 0 && (nr = this.read(b, 0, (int) Math.min(toSkip, b.length))) != -1)
        {
            skipped += nr;
            toSkip -= nr;
        }
        return skipped;
    }

    private void buildHeader()
        throws UnsupportedEncodingException
    {
        //if no header should be written add empty array
        if (!writeHeader)
        {
          headerBytes = new byte[0];
          return;
        }

        //no need to write file name field, just mark it as not written
        if (name == null)
        {
            // An empty name still gives a zero-terminated name field, because only null leaves the
            // FNAME flag clear.
            headerBytes = new byte[10];
            headerBytes[3] = 0;
        }
        else
        {
            //file names in GZIP streams are ISO-8859-1
            byte[] bName = name.getBytes("ISO8859_1");

            headerBytes = new byte[10 + bName.length + 1];
            // Flag 8 is the gzip FNAME bit, and the name is followed by a zero byte.
            headerBytes[3] = 8;
            System.arraycopy(bName, 0, headerBytes, 10, bName.length);
            headerBytes[10 + bName.length] = 0;
        }

        headerBytes[0] = (byte) 0x1f;
        headerBytes[1] = (byte) 0x8b;

        headerBytes[2] = (byte) (Deflater.DEFLATED & 0xff);

        headerBytes[7] = (byte) 0;
        headerBytes[6] = (byte) (0);
        headerBytes[5] = (byte) (0);
        headerBytes[4] = (byte) (0);

        headerBytes[8] = (byte) (0 & 0xff);
        headerBytes[9] = (byte) 0;

    }

    private void buildTrailer()
    {
        //if no header is written then no trailer is written either
        if (!writeHeader){
          trailerBytes = new byte[0];
          return;
        }

        trailerBytes = new byte[8];

        int v = (int) crc.getValue();
        trailerBytes[0] = (byte) (v & 255);
        trailerBytes[1] = (byte) ( (v >> 8) & 255);
        trailerBytes[2] = (byte) ( (v >> 16) & 255);
        trailerBytes[3] = (byte) ( (v >> 24) & 255);

        // Gzip ISIZE is the input length modulo 2^32, written little-endian.
        int n = (int) (totalBytes & 0xffffffff);
        trailerBytes[4] = (byte) (n & 255);
        trailerBytes[5] = (byte) ( (n >> 8) & 255);
        trailerBytes[6] = (byte) ( (n >> 16) & 255);
        trailerBytes[7] = (byte) ( (n >> 24) & 255);
    }
}
