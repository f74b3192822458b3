package com.ixdaria.afc.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.util.zip.GZIPInputStream;

/**
 * <p>Description: this class can read multiple gzip streams one after the other,
 * which the normal GZIPInputStream could not do</p>
 */
public class MultiMemberGZIPInputStream
    extends GZIPInputStream
{
    private MultiMemberGZIPInputStream master;
    private MultiMemberGZIPInputStream next;
    private int level = -1;
    private boolean eof;

    public MultiMemberGZIPInputStream(InputStream in)
    throws IOException
    {
      //by using a push back stream, the unused part of the input stream
      //can be pushed back and be used for the next gzip member
      super(new PushbackInputStream(in, 1024));
    }

    private MultiMemberGZIPInputStream(MultiMemberGZIPInputStream stream)
        throws IOException
    {
        super(stream.in);
        // All chained members point to the first stream, and read forwards to the newest one
        // through master.next.
        this.master = stream.master == null ? stream : stream.master;
        master.next = this;
    }

    private MultiMemberGZIPInputStream(MultiMemberGZIPInputStream stream, int level)
        throws IOException
    {
        super(stream.in, level);
        this.level = level;
        this.master = stream.master == null ? stream : stream.master;
        master.next = this;
    }

    /**
     * @param buffer byte[]
     * @param off int
     * @param len int
     * @return int
     * @throws IOException
     */
    @Override
    public int read(byte[] buffer, int off, int len)
    throws IOException
    {
        //if already at eof then return, otherwise a new input stream
        //would be created endlessly
        if (eof) return -1;

        if (next != null) return next.read(buffer, off, len);
        int nr1 = super.read(buffer, off, len);
        if(nr1 == -1)
        {
            // The inflater's remaining input bytes include the 8-byte trailer of the member that
            // just ended.
            int nextPos = inf.getRemaining();
            //the last 8 bytes are the gzip trailer of the current member
            nextPos -= 8;

            if (nextPos > 0){
                ((PushbackInputStream)this.in).unread(this.buf, this.len - nextPos, nextPos);
            }
            else{
                //check whether at end of the stream
                byte[] arrPeek = new byte[1];
                // A single byte is peeked to detect the real end of input, then pushed back.
                int nr = in.read(arrPeek, 0, 1);
                if (nr == -1){
                    eof = true;
                    return -1;
                }
                ((PushbackInputStream)this.in).unread(arrPeek, 0, 1);
            }
            //read the next gzip member, if there is none
            //then an exception is thrown while reading its header
            MultiMemberGZIPInputStream stream;
            try{
                if(level == -1) stream = new MultiMemberGZIPInputStream(this);
                else stream = new MultiMemberGZIPInputStream(this, level);
            }
            catch(IOException ex){
                //if stream could not be determined as gziped then return end of inner stream
                if (ex.getMessage().indexOf("Not in GZIP format") >= 0) {
                    return -1;
                }
                throw ex;
            }
            // a finished chained member is no longer reachable, so its inflater is released now
            if (master != null) inf.end();
            return stream.read(buffer, off, len);
        }
        return nr1;
    }

    @Override
    public void close()
    throws IOException
    {
        if (next != null) next.inf.end();
        super.close();
    }
}
