/*
 * File or folder record for a Backblaze B2 bucket entry, holding the object's full name, its file
 * id and its parent path alongside the base attribute fields. The constructors derive the name and
 * parent path from the full name, and the B2FileVersion constructors take the type, upload time
 * and size from the listing result. parseBytes and write handle the base fields followed by the
 * full path and file id, in that order. compareTo and the sort keys order entries by parent path
 * before anything else.
 */
package com.ixdaria.afc.cloud.backblaze;

import com.ixdaria.afc.adt.ByteStream;
import com.ixdaria.afc.cloud.AbstractFileAttributeWithParentPath;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.db.bdb.IBptree$IKey;
import com.ixdaria.afc.db.bdb.RowID;
import com.ixdaria.afc.db.tmp.SortKeys;
import static com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder.ASCEND;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.PersistedField;
import com.backblaze.b2.client.structures.B2FileVersion;

import java.io.UnsupportedEncodingException;

/**
 * Rows sort by parent path, then type, then the two name keys, all ascending, so the children of
 * one folder stay grouped together.
 */
@SortKeys( keys = {"sParentPath", "fsoType", "sortedName", "name"}, orders = {ASCEND, ASCEND, ASCEND, ASCEND})
public class BackblazeFileAttribute extends AbstractFileAttributeWithParentPath<BackblazeFileAttribute>
{
	@PersistedField
	private String sFullPath;
	
	@PersistedField
	private String sFileId;
	
	@PersistedField
	private String sParentPath = "";

	public BackblazeFileAttribute() {}

	public BackblazeFileAttribute( String sName, FileSystemObjectType fsoType, long lastModified)
	{
		super( sName, fsoType, lastModified);
	}
	
	public BackblazeFileAttribute( B2FileVersion b2FileVersion, int index, IBptree$IKey parentKey, RowID parentRowId, boolean useDb, boolean updateDb)
	{
		// A folder entry becomes DIRECTORY and anything else becomes FILE; the name is the last
		// path segment, e.g. "docs/report.pdf" gives "report.pdf".
		super( getName( b2FileVersion.getFileName()), b2FileVersion.isFolder() ? FileSystemObjectType.DIRECTORY : FileSystemObjectType.FILE, b2FileVersion.getUploadTimestamp(), b2FileVersion.getContentLength(),
				index, parentKey, parentRowId, useDb, updateDb);
		
		this.sFullPath = b2FileVersion.getFileName();
		
		this.sFileId = b2FileVersion.getFileId();
		
		this.sParentPath = getParentPath( sFullPath);
	}
	
	public BackblazeFileAttribute( B2FileVersion b2FileVersion, boolean useDb, boolean updateDb)
	{
		this( b2FileVersion, -1, null, null, useDb, updateDb);
	}	

	public BackblazeFileAttribute( B2FileVersion b2FileVersion)
	{
		this( b2FileVersion, false, false);
	}	
	
	public BackblazeFileAttribute( String sFullPath, String sFileId, String sName, FileAttribute fileAttribute)
	{
		super( sName, fileAttribute);
		
		this.sFullPath = sFullPath;
		
		this.sFileId = sFileId;
		
		this.sParentPath = getParentPath( sFullPath);
	}
	
	public BackblazeFileAttribute( String sFullPath)
	{
		// Folder placeholder built from a path alone: it has no file id and uses -1 for time, size
		// and index.
		super( getName( sFullPath), FileSystemObjectType.DIRECTORY, -1, -1, -1, null, null, false, false);
		
		this.sFullPath = sFullPath;
		
		this.sFileId = null;
		
		this.sParentPath = getParentPath( this.sFullPath);
	}
	
	public BackblazeFileAttribute( BackblazeFileAttribute fileAttribute)
	{
		// The cast selects the (String, String, String, FileAttribute) constructor, so the base
		// fields are copied from the source and the parent path is recomputed from the full path.
		this( fileAttribute.sFullPath, fileAttribute.sFileId, fileAttribute.getName(), (FileAttribute)fileAttribute);
	}
	
	protected static String getParent( String sPath)
	{
		// Strips one trailing "/" and then cuts at the last slash: "a/b/c/" gives "a/b", and
		// "file" gives "".
		if ( sPath == null) return null;
		
		String sResult = sPath;
		if ( sResult.endsWith( "/"))
		{
			sResult = sResult.substring(0, sResult.length() - 1);
		}
		
		int iLastSlash = sResult.lastIndexOf( "/");
		if ( iLastSlash < 0) return "";
		
		return sResult.substring( 0, iLastSlash);
	}

	protected static String getName( String sPath)
	{
		// Strips one trailing "/" and then keeps what follows the last slash: "a/b/c/" gives "c",
		// and "file" stays "file".
		if ( sPath == null) return null;
		
		String sResult = sPath;
		if ( sResult.endsWith( "/"))
		{
			sResult = sResult.substring(0, sResult.length() - 1);
		}
		
		int iLastSlash = sResult.lastIndexOf( "/");
		if ( iLastSlash < 0) return sResult;
		
		return sResult.substring(iLastSlash + 1);
	}

    public String getFullPath()
    {
    	return sFullPath;
    }

    public void setFullPath( String sFullPath)
    {
    	this.sFullPath = sFullPath;
    }

    public String getFileId()
    {
    	return sFileId;
    }
	
	@Override
	public String getParentPath()
	{
		return sParentPath;
	}
	
	@Override
	public void setParentPath( String sParentPath)
	{
		this.sParentPath = sParentPath;
	}
	
	@Override
	public String getParentPath( String sFullPath)
	{
		// Trims the trailing "/" before the superclass derives the parent, so "a/b/" and "a/b" are
		// handled alike.
		return super.getParentPath( StringUtil.rTrim( sFullPath, "/"));
	}
	
    @Override
    public int parseBytes( byte[] buf, int iOffset, int iLength)
    {
    	try
		{
    		// The base fields come first; the two strings below must be read in the order write()
    		// stores them.
    		int pos = super.parseBytes( buf, iOffset, iLength);
    		
    		StringBuffer sb = new StringBuffer( 1024);
    		
    		pos = StringUtil.parseString( buf, pos, true, "UTF8", sb);
    		sFullPath = sb.toString();
    		
    		pos = StringUtil.parseString( buf, pos, true, "UTF8", sb);
    		sFileId = sb.toString();
    		
    		return pos;
		}
    	catch (UnsupportedEncodingException e)
		{
    		// UTF-8 is a required charset on every JVM, so the checked exception is rethrown
    		// unchecked.
    		throw new RuntimeException( "[BackblazeFileAttribute.parseBytes] Unexpected UnsupportedEncodingException", e);
		}
    }

    @Override
    public int write( ByteStream bs)
    {
    	super.write( bs);
    	
		// Writes the full path and then the file id, matching the read order in parseBytes.
		bs.write( sFullPath);
		bs.write( sFileId);
	    
    	return bs.getDataSize();
    }

	@Override
	public BackblazeFileAttribute copy()
	{
		return new BackblazeFileAttribute( this);
	}
	
	@Override
	public boolean isIdentical( BackblazeFileAttribute fileAttribute)
	{
		// Compares path and file id with null handled (two nulls count as equal) before the base
		// comparison decides.
		if ( this == fileAttribute) return true;
		
		if ( this.sFullPath == null)
		{
			if ( fileAttribute.sFullPath != null) return false;
		}
		else
		{
			if ( ! this.sFullPath.equals( fileAttribute.sFullPath)) return false;
		}

		if ( this.sFileId == null)
		{
			if ( fileAttribute.sFileId != null) return false;
		}
		else
		{
			if ( ! this.sFileId.equals( fileAttribute.sFileId)) return false;
		}
		
		return super.isIdentical( fileAttribute);
	}
	
	@Override
	public int compareTo( FileAttribute fa)
	{
		// fa must be a BackblazeFileAttribute, or the cast throws ClassCastException.
		BackblazeFileAttribute that = (BackblazeFileAttribute) fa;
		int iResult = 0;
		
		// Parent paths are compared first, with null ordered before any non-null: "a" against "b"
		// returns a negative result without reaching the base comparison, while two nulls fall
		// through to it.
		if ( this.sParentPath != null && that.getParentPath() != null)
    	{
    		iResult = this.sParentPath.compareTo( that.getParentPath());
    	}
    	else if ( this.sParentPath == null && that.getParentPath() != null)
    	{
    		iResult = -1;
    	}
    	else if ( this.sParentPath != null && that.getParentPath() == null)
    	{
    		iResult = 1;
    	}
		
		if ( iResult != 0) return iResult;
    	
		return super.compareTo( that);
	}
}
