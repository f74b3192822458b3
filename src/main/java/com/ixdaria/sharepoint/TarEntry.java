package com.ixdaria.sharepoint;

import java.io.File;
import java.util.Date;
import java.util.Locale;

/**
 * This class represents an entry in a Tar archive. It consists
 * of the entry's header, as well as the entry's File.
 * <p>
 * TarEntries that are created from Files that are to be written
 * into an archive are instantiated with the TarEntry( File )
 * constructor. These entries have their header filled in using
 * the File's information. They also keep a reference to the File
 * for convenience when writing entries.
 * <p>
 * TarEntries can also be constructed from nothing but a name.
 * This allows the programmer to construct the entry by hand, for
 * instance when only an InputStream is available for writing to
 * the archive, and the header information is constructed from
 * other information. In this case the header fields are set to
 * defaults and the File is set to null.
 * 
 *   UNIX header for entry:
 *   offset	size	field
 *       0		    100	  File name
 *	     100		    8	  File mode
 *	     108		    8	  Owner's numeric user ID
 *	     116		    8	  Group's numeric user ID
 *	     124		   12	  File size in bytes
 *	     136		   12	  Last modification time in numeric Unix time format
 *	     148		    8	  Checksum for header block
 *	     156		    1	  Link indicator (file type)
 *	     157		  100	  Name of linked file
 *	     257		    8	  UStar indicator "ustar" then NUL
 *	     265		   32	  Owner user name
 *	     297		   32	  Owner group name
 *	     329		    8	  Device major number
 *	     337		    8	  Device minor number
 *	     345		  167	  Filename prefix
 */
public class TarEntry implements TarDebugConfig
{
    /**
     * The name of the entry.
     */
    private StringBuffer name;

    /**
     * The permission mode of the entry.
     */
    private int          mode;

    /**
     * The user id of the entry.
     */
    private int          userId;

    /**
     * The group id of the entry.
     */
    private int          groupId;

    /**
     * The size of the entry's File.
     */
    private long           size;

    /**
     * The mod time of the entry.
     */
    private long	   modTime;

    /**
     * The link flag of the entry.
     */
    private byte         typeFlag;

    /**
     * The link name of the entry.
     */
    private StringBuffer linkName;

    /**
     * The magic tag of the entry.
     */
    private StringBuffer magic = new StringBuffer("ustar");

    /**
     * The user name of the entry.
     */
    private StringBuffer userName;

    /**
     * The group name of the entry.
     */
    private StringBuffer groupName;

    /**
     * The major device number of the entry.
     */
    private int devMajor;

    /**
     * The minor device number of the entry.
     */
    private int devMinor;

    /**
     * The file reference of the entry, if it has one.
     */
    private File file;

    /**
     * Set the common header defaults. The user name is taken from the
     * "user.name" system property and File is set to null.
     */
    private TarEntry()
    {
        // Header defaults shared by every constructor; the public constructors overwrite most of
        // these fields afterwards.
        name = new StringBuffer();
        linkName = new StringBuffer();
        String user = System.getProperty("user.name", "");

        // Capped at 31 characters so the 32-byte user name field always ends with at least one
        // NUL.
        if( user.length() > 31 ) user = user.substring(0, 31);

        userId = 0;
        groupId = 0;
	    userName = new StringBuffer(user);
	    groupName = new StringBuffer("");
	    file = null;
    }

    public TarEntry(String name)
    {
    	this();

    	// A trailing slash marks a directory: mode 040755 with type flag '5'. Otherwise the entry
    	// is a regular file with mode 0100644 and flag '0'.
    	boolean isDir = name.endsWith("/");

    	devMajor = 0;
    	devMinor = 0;

    	this.name = new StringBuffer(name);
    	mode = isDir ? 040755 : 0100644;
    	typeFlag = isDir ? (byte) '5' : (byte) '0';
    	userId = 0;
    	groupId = 0;
    	size = 0;
    	// Tar stores modification times in whole seconds since the epoch.
    	modTime = (new Date()).getTime() / 1000;
    	linkName = new StringBuffer("");
    	// Replaces the user name set by this(), so name-only entries always carry an empty owner.
    	userName = new StringBuffer("");
    	groupName = new StringBuffer("");
    	devMajor = 0;
    	devMinor = 0;
    }

    public TarEntry(String name ,byte GOLDTAG)
    {
    	// The mode still follows the trailing slash; only the type flag is replaced by GOLDTAG.
    	this(name);
    	typeFlag = GOLDTAG;
    }

    /**
     * Construct an entry for a file. File is set to file, and the
     * header is constructed from information from the file.
     *
     * @param file The file that the entry represents.
     */
    public TarEntry(File file)
    {
        this();

        this.file = file;

    	// The archive name is the path made relative. On Windows a leading drive is dropped, so
    	// "C:\dir\a.txt" becomes "dir/a.txt". On NetWare everything through the first colon is
    	// dropped.
    	String filePath = file.getPath();
    	String osname = System.getProperty("os.name").toLowerCase(Locale.US);

    	if (osname != null)
        {
            if (osname.startsWith("windows"))
            {
                // A bare "C:" of length 2 is left as it is.
                if (filePath.length() > 2)
                {
                    char ch1 = filePath.charAt(0);
                    char ch2 = filePath.charAt(1);

                    if (ch2 == ':' && ((ch1 >= 'a' && ch1 <= 'z') ||
                            (ch1 >= 'A' && ch1 <= 'Z')))
                        filePath = filePath.substring(2);
                }
            }
            else if (osname.indexOf("netware") > -1)
            {
                int nameEnd = filePath.indexOf(':');

                if (nameEnd != -1)
                    filePath = filePath.substring(nameEnd + 1);
            }
        }

    	// Archive names always use '/' and never start with it, whatever the platform separator.
    	String csPath = filePath.replace(File.separatorChar, '/');
        while (csPath.startsWith("/")) csPath = csPath.substring(1);
        linkName = new StringBuffer("");
        name = new StringBuffer(csPath);

        if( file.isDirectory() )
        {
            mode = 040755;
            typeFlag = (byte) '5';

            // Directory names must end in '/' so that isDirectory and tar readers recognise them
            // by name.
            if( name.charAt( name.length() - 1 ) != '/' )
                name.append("/");
        }
        else
        {
            mode = 0100644;
            typeFlag = (byte) '0';
        }

        // Only regular files carry data; directories and other entries get size 0.
        size = file.isFile() ? file.length() : 0;
        modTime = file.lastModified() / 1000;
        devMajor = 0;
        devMinor = 0;
    }

    public boolean isSameName(TarEntry ta)
    {
        return getName().equals( ta.getName() );
    }

    /**
     * Entries are equal when their names match. hashCode uses the same name, so both stay
     * consistent in hash collections.
     */
    public boolean equals(Object other)
    {
        if( other == null || (getClass() != other.getClass()))
            return false;

        return isSameName( (TarEntry) other );
    }

    public int hashCode() { return getName().hashCode(); }

    public String getName()
    {
        return name.toString();
    }

    public void setName(String name)
    {
    	this.name = new StringBuffer(name);
    }

    public long getSize()
    {
        return size;
    }

    public void setSize(long size)
    {
    	this.size = size;
    }

    public boolean isDirectory()
    {
        // A file-backed entry asks the file system on every call. Otherwise the type flag or a
        // trailing slash decides.
        if (file != null) return file.isDirectory();
    	if (typeFlag == '5') return true;
    	if (getName().endsWith("/")) return true;
    	return false;
    }

    /**
     * Fill the header bytes from the entry's header information.
     *
     * @param outbuf The buffer containing the entry header to write.
     */
    public void writeHeader( byte[] outbuf )
    {
        // Fills outbuf with the ustar layout above, which needs at least 345 bytes. Bytes past the
        // last field are zeroed before the checksum is taken.
        int offset = 0;

        offset = TarUtils.writeString( name, outbuf, offset, 100 );

        offset = TarUtils.writeOctal( mode, outbuf, offset, 8 );
        offset = TarUtils.writeOctal( userId, outbuf, offset, 8 );
        offset = TarUtils.writeOctal( groupId, outbuf, offset, 8 );
        // An octal size fits in 11 digits below 8589934592, which is 8^11 and the first size that
        // needs a twelfth digit.
        if(this.size < 8589934592L) /* 8GB */
            offset = TarUtils.writeOctalField( size, outbuf, offset, 12 );
        else
        {
            // Larger sizes use the binary form, flagged by the high bit of the first byte. The
            // field stays 12 bytes only when toBytes returns 8 bytes; offset advances by whatever
            // length it returns.
            outbuf[offset++] = (byte)0x80;
            outbuf[offset++] = (byte)0x00;
            outbuf[offset++] = (byte)0x00;
            byte[] bArr = com.ixdaria.afc.util.LongByteConverter.toBytes(size);
            System.arraycopy(bArr, 0, outbuf, offset, bArr.length);
            offset += bArr.length;
            outbuf[offset++] = (byte)32;
        }
        offset = TarUtils.writeOctalField( modTime, outbuf, offset, 12 );

        // The checksum is summed with its own field set to eight spaces, then written over them.
        int csOffset = offset;

        for( int c = 0; c < 8; c++ )
            outbuf[ offset++ ] = 32;

        outbuf[ offset++ ] = typeFlag;

        offset = TarUtils.writeString( linkName, outbuf, offset, 100 );
        offset = TarUtils.writeString( magic, outbuf, offset, 8 );
        offset = TarUtils.writeString( userName, outbuf, offset, 32 );
        offset = TarUtils.writeString( groupName, outbuf, offset, 32 );
        offset = TarUtils.writeOctal( devMajor, outbuf, offset, 8 );
        offset = TarUtils.writeOctal( devMinor, outbuf, offset, 8 );

        // The tail is zeroed so stale buffer contents don't enter the checksum.
        while( offset < outbuf.length )
            outbuf[ offset++ ] = 0;

        long chk = TarUtils.sumBytes(outbuf);
        TarUtils.writeChecksum( chk, outbuf, csOffset, 8);
    }
}
