package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.RemoteAccessInfo;
import com.ixdaria.afc.cloud.cache.CloudCacheRetryController;
import com.ixdaria.afc.cloud.sftp.ISftpManager;
import com.ixdaria.afc.cloud.sftp.SftpSession;
import com.ixdaria.afc.util.StringUtil;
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


}
