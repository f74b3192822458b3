/*
 * Base for seekable output streams. seek only records the offset that the subclasses' writes use,
 * resizing is refused with an IOException, and single-byte writes are routed through the array
 * write.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.io.SeekableOutput;

import java.io.IOException;
import java.io.OutputStream;

public abstract class SeekableOutputStream extends OutputStream implements SeekableOutput
{
    protected boolean closed = false;
    
    protected long position = 0;
    
    protected SeekableOutputStream()
    {
        
    }
    
    @Override
    public void seek( long position )
    {
        this.position = position;
    }
    
    @Override
    public void setFileSize( long fileSize ) throws IOException
    {
        throw new IOException( "Operation not support" );
    }
    
    @Override
    public void write( int b ) throws IOException
    {
        byte[] bytes = new byte[1];
        
        // Keeps the low 8 bits, so 0x1FF is written as 0xFF. OutputStream.write(byte[]) then calls
        // write(bytes, 0, 1) in the subclass.
        bytes[0] = (byte) ( b & 0xff );
        
        write( bytes );
    }
}
