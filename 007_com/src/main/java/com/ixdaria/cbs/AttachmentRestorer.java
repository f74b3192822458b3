/*
 * Assembles one attachment from a stream of message properties. The file name, attach method and
 * binary data each arrive as separate properties, and each sets one bit in flags. processProperty
 * is called once per property, and isComplete turns true only when all three bits are set;
 * getAttachFile then names dir/attachName, while the bytes themselves sit in the temp file in the
 * same directory. A name missing from the wanted attachments list clears the flags, so that
 * attachment cannot complete.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.AttachMethod;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;
import com.ixdaria.afc.microsoft.exchange.protocol.property.ShortPropertyBinding;
import com.ixdaria.afc.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Path;
import java.util.List;

public class AttachmentRestorer
{
    private String attachName = null;

    private AttachMethod attachMethod = null;

    private File tempFile;

    /**
     * Bit set of parts received: 0x1 is the name, 0x2 the method and 0x4 the data, so 0x7 means
     * all three.
     */
    private int flags = 0x0;

    private File dir;

    protected AttachmentRestorer( File dir, String tempFileName )
    {
        this.dir = dir;
        tempFile = new File( dir, tempFileName );
    }

    protected String getAttachName()
    {
        return attachName;
    }

    protected AttachMethod getAttachMethod()
    {
        return attachMethod;
    }

    protected File getTempFile()
    {
        return tempFile;
    }

    protected File getAttachFile()
    {
        // Null until complete; nothing in this class writes to the returned path, because the data
        // is in tempFile.
        return isComplete() ? new File( dir, attachName ) : null;
    }

    protected boolean isComplete()
    {
        return ( flags == 0x7 );
    }

    /**
     * Accepts only a name that resolves to a direct child of dir: "a.txt" passes, while
     * "../a.txt", "sub/a.txt" and "." resolve elsewhere or to dir itself and fail. Any runtime
     * error while building the paths counts as outside.
     */
    private boolean isWithinDir( String name )
    {
        if ( name == null )
        {
            return false;
        }
        try
        {
            Path base = dir.toPath().toAbsolutePath().normalize();
            Path target = new File( dir, name ).toPath().toAbsolutePath().normalize();
            return !target.equals( base ) && target.getParent() != null && target.getParent().equals( base );
        }
        catch ( RuntimeException e )
        {
            return false;
        }
    }

    /**
     * Returns true when the property was one of the three attachment parts and was consumed.
     * Returns false when the property is unrelated or the current attachment is filtered out. A
     * recognized tag whose value has an unexpected type throws.
     */
    protected boolean processProperty( PropertyBinding<?> property, List<String> attachments ) throws Exception
    {
        // exit properly if the attachment is not in the list
        if ( attachName != null && attachments != null && !attachments.contains( attachName ) )
        {
            flags = 0x0; // reset
            return false;
        }

        PropertyValue value = property.getValue();

        if ( property instanceof ShortPropertyBinding && PropertyConstants.ATTACH_FILENAME_TAG.matches( ( ( ShortPropertyBinding ) property ).getShortTag() ) )
        {
            if ( value instanceof StringValue2 )
            {
                String name = ( ( StringValue2 ) value ).getString();
                // The check comes before attachName is stored, so a rejected name never becomes
                // the attach file path.
                if ( !isWithinDir( name ) )
                {
                    throw new Exception( "Un-expected attachment file name \"" + name + "\". " );
                }
                attachName = name;
                flags |= 0x1;
                // An unwanted attachment still keeps its name, so later calls hit the early exit
                // above, but its flags are reset.
                if ( attachments != null && !attachments.contains( attachName ) )
                    flags = 0x0;
                return true;
            }

            throw new Exception( "Un-expected attachment file name format. " );
        }
        else if ( property instanceof ShortPropertyBinding && PropertyConstants.ATTACH_METHOD_TAG.matches( ( ( ShortPropertyBinding ) property ).getShortTag() ) )
        {
            if ( value instanceof Integer32Property )
            {
                attachMethod = AttachMethod.getInstance( ( ( Integer32Property ) value ).getValue() );
                flags |= 0x2;
                return true;
            }

            throw new Exception( "Un-expected attachment method format. " );
        }
        else if ( property instanceof ShortPropertyBinding && PropertyConstants.ATTACH_DATA_TAG.matches( ( ( ShortPropertyBinding ) property ).getShortTag() ) )
        {
            if ( value instanceof BinaryProperty )
            {
                FileUtil.createWritableRestoreFile( tempFile ); // the file could exist already with read only flag on

                InputStream in = ( ( BinaryProperty ) value ).getInputStream();
                OutputStream out;
                // If the output cannot be opened, the input is closed here, because the finally
                // below does not cover this step yet.
                try
                {
                    out = new FileOutputStream( tempFile );
                }
                catch ( Exception e )
                {
                    in.close();
                    throw e;
                }
                try
                {
                    byte[] b = new byte[ 64 * 1024 ];
                    int bytesRead;
                    while ( ( bytesRead = in.read( b ) ) != -1 )
                        out.write( b, 0, bytesRead );
                    // The data bit is set only after the whole stream is copied; a read or write
                    // failure leaves it clear.
                    flags |= 0x4;

                }
                finally
                {
                    // The nested finally closes the input even if closing the output throws.
                    try
                    {
                        out.close();
                    }
                    finally
                    {
                        in.close();
                    }
                }
                return true;
            }

            throw new Exception( "Un-expected attachment data format. " );
        }

        return false;
    }
}
