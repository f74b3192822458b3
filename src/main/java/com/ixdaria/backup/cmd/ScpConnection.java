package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.RemoteAccessInfo;
import com.ixdaria.afc.cloud.cache.CloudCacheRetryController;
import com.ixdaria.afc.cloud.sftp.ISftpManager;
import com.ixdaria.afc.cloud.sftp.SftpSession;
import com.ixdaria.afc.util.StringUtil;
import com.jcraft.jsch.ChannelExec;
import com.jcraft.jsch.JSchException;

import lombok.SneakyThrows;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * SSH connection that moves files by SCP, using the buffer size and file mode given by ScpStorage.
 */
public class ScpConnection extends SftpSession
{
    private String fileMode;

    private int bufferSize;

    public ScpConnection( RemoteAccessInfo sci, CloudCacheRetryController retryLogic, ISftpManager sftpSession )
    {
        super( sci, retryLogic, sftpSession );
    }

    public void setBufferSize( int size )
    {
        bufferSize = size;
    }

    public void setFileMode( String strFileMode )
    {
        fileMode = strFileMode;
    }

    /**
     * Reads one SCP reply byte. 0 is success and -1 is end of stream; both are returned. 1 (error)
     * and 2 (fatal) are followed by a message up to a newline, which is thrown as an IOException.
     * Any other byte is returned unchanged.
     */
    @SneakyThrows
    private static int checkAck( InputStream in )
    {
        int b = in.read();
        if( b == 0 || b == -1 )
            return b;

        if( b == 1 || b == 2 )
        {
            StringBuffer sb = new StringBuffer();

            int c;
            do
            {
                c = in.read();
                // At end of stream -1 is appended as the char U+FFFF before the loop stops.
                sb.append( (char) c );
            }
            while( c != '\n' && c != -1 );

            if( b == 1 )
            {
                // error
                throw new IOException( "[ScpService.checkAck] Error=" + sb.toString() );
            }
            if( b == 2 )
            {
                // fatal error
                throw new IOException( "[ScpService.checkAck] Fatal error" + sb.toString() );
            }
        }
        return b;
    }

    /**
     * Escapes shell metacharacters in a remote path with backslashes.
     */
    public static String escapePath( String remotefile )
    {
        remotefile = StringUtil.StringReplace( remotefile, "\\", "\\\\" );
        remotefile = StringUtil.StringReplace( remotefile, "$", "\\$" );
        remotefile = StringUtil.StringReplace( remotefile, "`", "\\`" );
        remotefile = StringUtil.StringReplace( remotefile, "\"", "\\\"" );
        remotefile = StringUtil.StringReplace( remotefile, "(", "\\(" );
        remotefile = StringUtil.StringReplace( remotefile, ")", "\\)" );
        remotefile = StringUtil.StringReplace( remotefile, "&", "\\&" );
        remotefile = StringUtil.StringReplace( remotefile, "<", "\\<" );
        remotefile = StringUtil.StringReplace( remotefile, ">", "\\>" );
        remotefile = StringUtil.StringReplace( remotefile, "*", "\\*" );
        remotefile = StringUtil.StringReplace( remotefile, "'", "\\'" );
        remotefile = StringUtil.StringReplace( remotefile, ";", "\\;" );
        remotefile = StringUtil.StringReplace( remotefile, "?", "\\?" );
        remotefile = StringUtil.StringReplace( remotefile, " ", "\\ " );
        remotefile = StringUtil.StringReplace( remotefile, "|", "\\|" );
        // a newline would end the shell command; quote it so it stays part of the name
        remotefile = StringUtil.StringReplace( remotefile, "\n", "'\n'" );
        return remotefile;
    }

    @Override
    public InputStream openInputStream( String filename ) throws JSchException, IOException
    {
        return new ScpInputStream( this, filename );
    }
    
    /**
     * Opens an OutputStream that writes directly to the remote file
     * 
     * @param path, String
     * @param filename, String
     * @param offset long
     * @return the opened OutputStream to direct write to remote file
     */
    public OutputStream openOutputStream( String path, String filename, long offset )
    {
        // The stream takes the current bufferSize and fileMode, so setters called later do not
        // affect streams already open.
        return new ScpOutputStream( this, path, filename, offset, bufferSize, fileMode );
    }

    /**
     * Method for appending <b>".tmp."</b> and an integer i to the end of a given file name, if
     * given number i is not zero. E.g.: given file name is <b>"abc"</b> and i is <b>1</b>, this
     * method will return <b>"abc.tmp.1"</b>.
     * 
     * @param sLogicalName  Logical name of a file, path excluded.
     * @param i             Number to be appended to the end of sLogicalName.
     * @return the temporary name, or sLogicalName itself when i is zero
     */
    private String getTempName( String sLogicalName, int i )
    {
        // Index 0 means the real name, so the first attempt writes directly without a temporary
        // suffix.
        return i == 0 ? sLogicalName : sLogicalName + ".tmp." + i;
    }

    /**
     * Reads one remote file through "scp -f", giving exactly the byte count the file header
     * declares (the v7 cbs.ScpInputStream over this connection). Written for this build: the
     * stream is in no file of this line.
     */
    private static class ScpInputStream extends InputStream
    {
        private final ScpConnection connection;
        private boolean closed = false;
        private final ChannelExec channel;
        private final OutputStream out;
        private final InputStream in;
        private long remaining = 0;

        ScpInputStream( ScpConnection connection, String path ) throws JSchException, IOException
        {
            this.connection = connection;
            channel = connection.openExecChannel( "scp -f " + escapePath( path ) );
            out = channel.getOutputStream();
            in = channel.getInputStream();

            try
            {
                // A zero byte asks the sender to start: it answers with the header "C<mode> <size> <name>\n"
                out.write( 0 );
                out.flush();

                if( checkAck( in ) != 'C' )
                    throw new IOException( "[ScpConnection.ScpInputStream] C character not found" );

                // The mode, e.g. "0644 ", is skipped up to its space
                int c;
                while( ( c = in.read() ) != ' ' )
                {
                    if( c < 0 )
                        throw new IOException( "[ScpConnection.ScpInputStream] Incomplete file header" );
                }
                // The size, in decimal digits up to a space
                while( ( c = in.read() ) != ' ' )
                {
                    if( c < '0' || c > '9' )
                        throw new IOException( "[ScpConnection.ScpInputStream] Invalid file size in header" );
                    remaining = remaining * 10 + ( c - '0' );
                }
                // The name, up to the end of the header line
                while( ( c = in.read() ) != '\n' )
                {
                    if( c < 0 )
                        throw new IOException( "[ScpConnection.ScpInputStream] Incomplete file header" );
                }

                // A second zero byte accepts the header; the file data follows
                out.write( 0 );
                out.flush();
            }
            catch( IOException e )
            {
                close();
                throw e;
            }
        }

        @Override
        public int read() throws IOException
        {
            byte[] b = new byte[1];
            int n = read( b, 0, 1 );
            return n == -1 ? -1 : b[0] & 0xFF;
        }

        @Override
        public int read( byte[] b, int off, int len ) throws IOException
        {
            if( remaining == 0L )
            {
                // The sender's status byte follows the data
                checkAck( in );
                return -1;
            }
            if( len == 0 )
                return 0;

            // Never reads past the declared size, so the status byte is not given out as data
            int n = in.read( b, off, (int) Math.min( len, remaining ) );
            if( n == -1 )
                throw new IOException( "[ScpConnection.ScpInputStream] Failed to read all data" );
            remaining -= n;
            return n;
        }

        @Override
        public long skip( long n ) throws IOException
        {
            // Skipped bytes are read and dropped, so the count of what is left stays right
            byte[] b = new byte[(int) Math.min( Math.max( n, 0 ), 8192 )];
            long skipped = 0;
            while( skipped < n )
            {
                int r = read( b, 0, (int) Math.min( b.length, n - skipped ) );
                if( r < 0 )
                    break;
                skipped += r;
            }
            return skipped;
        }

        @Override
        public void close() throws IOException
        {
            if( closed )
                return;
            closed = true;
            try
            {
                in.close();
                out.close();
            }
            finally
            {
                connection.closeChannel( channel );
            }
        }
    }

    /**
     * Writes one remote file through "scp -t" (the v7 cbs.ScpOutputStream over this connection,
     * written for this build: the stream is in no file of this line). The size is not known in
     * advance, so the data goes in parts of bufferSize bytes: part 0 is the file itself, each later
     * part is uploaded as "name.tmp.N" and appended to the file on the server (cat, then rm), in
     * order, on a thread of its own while the next part fills. Written from offset > 0, the file is
     * first cut to offset bytes and every part is appended to it.
     */
    private static class ScpOutputStream extends OutputStream
    {
        private final ScpConnection connection;
        private final String remotePath;
        private final String fileName;
        private final String mode;
        private final byte[] buffer;
        private int bufferCount = 0;
        // The number of the next part; part 0 is the file itself
        private int partNo;
        private boolean closed = false;
        private Thread appender = null;
        // The first failure of the stream or of an append; every later write, flush or close throws it
        private volatile IOException error = null;

        ScpOutputStream( ScpConnection connection, String path, String filename, long offset, int bufferSize, String fileMode )
        {
            this.connection = connection;
            remotePath = path;
            fileName = filename;
            mode = fileMode == null || "".equals( fileMode ) ? "0644" : fileMode;
            buffer = new byte[bufferSize > 0 ? bufferSize : 4194304];
            partNo = offset > 0 ? 1 : 0;
            if( offset > 0 )
            {
                // dd with no input cuts the file at the seek position; a failure is thrown by the
                // first write
                runCommand( "dd if=/dev/null of=" + escapePath( fileName ) + " bs=1 seek=" + offset, "cut" );
            }
        }

        @Override
        public void write( int b ) throws IOException
        {
            write( new byte[] { (byte) b }, 0, 1 );
        }

        @Override
        public void write( byte[] b, int off, int len ) throws IOException
        {
            checkError();
            if( closed )
                throw new IOException( "[ScpConnection.ScpOutputStream.write] Stream closed" );
            while( len > 0 )
            {
                int n = Math.min( buffer.length - bufferCount, len );
                System.arraycopy( b, off, buffer, bufferCount, n );
                bufferCount += n;
                off += n;
                len -= n;
                if( bufferCount == buffer.length )
                    sendPart();
            }
        }

        /** Sends what is buffered as the next part. */
        @Override
        public synchronized void flush() throws IOException
        {
            checkError();
            if( bufferCount > 0 )
                sendPart();
        }

        @Override
        public void close() throws IOException
        {
            if( closed )
                return;
            closed = true;
            // An empty new file is still created, as part 0 of no bytes
            if( bufferCount > 0 || partNo == 0 )
            {
                checkError();
                sendPart();
            }
            waitForAppender();
            checkError();
        }

        private void checkError() throws IOException
        {
            if( error != null )
                throw error;
        }

        private void fail( String msg, Throwable t )
        {
            if( error == null )
                error = new IOException( msg + " " + t.getMessage(), t );
        }

        private synchronized void sendPart() throws IOException
        {
            final int part = partNo;
            final String partName = connection.getTempName( fileName, part );
            ChannelExec channel = null;
            try
            {
                channel = connection.openExecChannel( "scp -t " + escapePath( remotePath ) );
                OutputStream out = channel.getOutputStream();
                InputStream in = channel.getInputStream();
                try
                {
                    String header = "C" + mode + " " + bufferCount + " " + partName + "\n";
                    out.write( header.getBytes( "UTF-8" ) );
                    out.write( buffer, 0, bufferCount );
                    // A zero byte ends the data
                    out.write( 0 );
                    out.flush();
                }
                finally
                {
                    out.close();
                }
                try
                {
                    // The receiver's replies, up to the end of the channel: an error reply throws
                    while( checkAck( in ) != -1 )
                    {
                    }
                }
                finally
                {
                    in.close();
                }
            }
            catch( JSchException e )
            {
                fail( "[ScpConnection.ScpOutputStream.flush][JSchException]", e );
                throw error;
            }
            catch( IOException e )
            {
                fail( "[ScpConnection.ScpOutputStream.flush][IOException]", e );
                throw error;
            }
            finally
            {
                if( channel != null )
                    connection.closeChannel( channel );
            }

            bufferCount = 0;
            partNo++;
            if( part != 0 )
            {
                // Parts are appended in order: the previous append ends before this one starts
                waitForAppender();
                checkError();
                appender = new Thread( new Runnable()
                {
                    @Override
                    public void run()
                    {
                        String tmp = escapePath( partName );
                        runCommand( "cat " + tmp + " >> " + escapePath( fileName ) + " && rm " + tmp, "append" );
                    }
                }, "ScpConnection.getOutputStream.Appender." + part );
                appender.start();
            }
        }

        private void waitForAppender() throws IOException
        {
            Thread t = appender;
            if( t == null )
                return;
            try
            {
                t.join();
            }
            catch( InterruptedException e )
            {
                Thread.currentThread().interrupt();
                fail( "[ScpConnection.ScpOutputStream.close][InterruptedException]", e );
                throw error;
            }
            appender = null;
        }

        /** Runs a shell command in the remote directory; a non-zero exit status is the stream's error. */
        private void runCommand( String command, String what )
        {
            ChannelExec channel = null;
            try
            {
                channel = connection.openExecChannel( "cd " + escapePath( remotePath ) + " && " + command );
                InputStream in = channel.getInputStream();
                try
                {
                    byte[] b = new byte[256];
                    while( in.read( b ) != -1 )
                    {
                    }
                }
                finally
                {
                    in.close();
                }
                while( !channel.isClosed() )
                {
                    Thread.sleep( 10 );
                }
                if( channel.getExitStatus() != 0 )
                    fail( "[ScpConnection.ScpOutputStream." + what + "] Command failed, exit status " + channel.getExitStatus() + ":", new IOException( command ) );
            }
            catch( Exception e )
            {
                fail( "[ScpConnection.ScpOutputStream." + what + "][" + e.getClass().getSimpleName() + "]", e );
            }
            finally
            {
                if( channel != null )
                    connection.closeChannel( channel );
            }
        }
    }
}
