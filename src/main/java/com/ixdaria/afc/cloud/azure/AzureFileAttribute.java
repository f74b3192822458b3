/*
 * Describes one Azure blob or blob directory as a file attribute that can be persisted, sorted and
 * compared by path. Blob constructors set type FILE and take the time and length from the blob's
 * properties. Directory constructors set type DIRECTORY with -1 for both. Every constructor keeps
 * the full path and derives the parent path through getParentPath(String). write and parseBytes
 * handle the superclass data followed by the full path, and compareTo orders by parent path before
 * deferring to the superclass.
 */
package com.ixdaria.afc.cloud.azure;

import com.ixdaria.afc.adt.ByteStream;
import com.ixdaria.afc.cloud.AbstractFileAttributeWithParentPath;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.db.bdb.IBptree$IKey;
import com.ixdaria.afc.db.bdb.RowID;
import com.ixdaria.afc.db.tmp.SortKeys;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.PersistedField;
import com.microsoft.azure.storage.blob.CloudBlob;
import com.microsoft.azure.storage.blob.CloudBlobDirectory;
import com.microsoft.azure.storage.blob.ListBlobItem;

import java.io.UnsupportedEncodingException;

/**
 * Temporary-table sort order: parent path, then object type, sortedName and name, all ascending;
 * of these keys only the parent path is declared in this class.
 */
@SortKeys(names = {"sParentPath", "fsoType",    "sortedName",  "name"},
          orders= {TemporaryTable$SortOrder.ASCEND,  TemporaryTable$SortOrder.ASCEND, TemporaryTable$SortOrder.ASCEND, TemporaryTable$SortOrder.ASCEND})
public class AzureFileAttribute extends AbstractFileAttributeWithParentPath<AzureFileAttribute> 
{
	// Path the attribute was built from; written by write() after the superclass data.
	@PersistedField
	private String sFullPath;
	
	// Parent directory derived from sFullPath; it is the first sort key and the first compareTo
	// key, and setParentPath can change it on its own.
	@PersistedField
	private String sParentPath;

	// Leaves both paths null until parseBytes or the setters fill them.
	public AzureFileAttribute() {
		
	}	

	public AzureFileAttribute(String name, FileSystemObjectType fsoType, long length)
	{
		super(name, fsoType, length);
	}	
	
	// Common target of the blob and directory constructors; name, type, time, length, index and
	// the two flags go to the superclass, while getParentPath(fullPath) fills sParentPath.
	private AzureFileAttribute(ListBlobItem blobItem,
                               String fullPath,
                               String name,
                               FileSystemObjectType fsoType,
                               long lastModified,
                               long length, 
                               int fileIndex,
                               IBptree$IKey groupKey,
                               RowID rowID,
                               boolean isSorted,
                               boolean isCached)
	{
		super(name, fsoType, lastModified, length, fileIndex, isSorted, isCached);
		this.sFullPath = fullPath;
		this.sParentPath = this.getParentPath(fullPath);
	}

	public AzureFileAttribute(CloudBlob blob,
                              String fullPath,
                              String name,
                              long lastModified,
                              long length, 
                              int fileIndex,
                              IBptree$IKey groupKey,
                              RowID rowID,
                              boolean isSorted,
                              boolean isCached) 
	{
		this(blob, fullPath, name, FileSystemObjectType.FILE, lastModified, length, fileIndex, groupKey, rowID, isSorted, isCached);
	}

	public AzureFileAttribute(CloudBlob blob,
			                  String fullPath,
			                  String name,
			                  int fileIndex,
                              IBptree$IKey groupKey,
                              RowID rowID,
			                  boolean isSorted,
			                  boolean isCached) 
	{
		// Modification time is the blob properties' date as epoch milliseconds via Date.getTime(),
		// and length comes from the same properties.
		this(blob, fullPath, name, blob.getProperties().getLastModified().getTime(), blob.getProperties().getLength(), fileIndex, groupKey, rowID, isSorted, isCached);
	}

	public AzureFileAttribute (CloudBlob blob, String fullPath, String name, boolean isSorted, boolean isCached) 
	{
		// Short form: fileIndex -1 and no group key or row ID.
		this(blob, fullPath, name, -1, null, null, isSorted, isCached);
	}

	public AzureFileAttribute (CloudBlob blob, String fullPath, String name)
	{
		this(blob, fullPath, name, false, false);
	}
	
	public AzureFileAttribute(AzureFileAttribute b) 
	{
		// Copies through the FileAttribute constructor, so sParentPath is recomputed from b's full
		// path; a parent path set on b with setParentPath is not carried over.
		this(b.sFullPath, b);
	}
	
	public AzureFileAttribute(String fullPath, String name, FileAttribute fileAttribute) 
	{
		super(name, fileAttribute);
		this.sFullPath = fullPath;
		this.sParentPath = this.getParentPath(fullPath);
	}

	public AzureFileAttribute(String fullPath, FileAttribute fileAttribute) 
	{
		this(fullPath, fileAttribute.getName(), fileAttribute);
	}
	
	public AzureFileAttribute(CloudBlobDirectory dir,
			                  String fullPath,
			                  String dirName,
			                  int fileIndex,
                              IBptree$IKey groupKey,
                              RowID rowID,
			                  boolean isSorted,
			                  boolean isCached) 
	{
		// Directories have no time or length here, so both are -1.
		this(dir, fullPath, dirName, FileSystemObjectType.DIRECTORY, -1, -1, fileIndex, groupKey, rowID, isSorted, isCached);
	}
	
	public AzureFileAttribute(CloudBlobDirectory dir, String fullPath, String dirName, boolean isSorted, boolean isCached) 
	{
		this(dir, fullPath, dirName, -1, null, null, isSorted, isCached);
	}
	
	public AzureFileAttribute(CloudBlobDirectory dir, String fullPath, String dirName) 
	{
		this(dir, fullPath, dirName, false, false);
	}
	
	public String getFullPath()
	{
		return this.sFullPath;
	}
	
	@Override
	public String getParentPath()
	{
		return this.sParentPath;
	}
	
	@Override
	public void setParentPath(String parentPath) 
	{
		// Only the parent changes; sFullPath keeps its value.
		this.sParentPath = parentPath;
	}
	
	@Override
	public String getParentPath(String fullPath)
	{
		// The superclass rule sees the path after StringUtil.lTrim(fullPath, "/"), not the raw
		// path.
		return super.getParentPath(StringUtil.lTrim(fullPath, "/"));
	}
	
	@Override
	public AzureFileAttribute copy()
	{
		return new AzureFileAttribute(this);
	}
	
	// Reads the superclass fields, then sFullPath as a UTF-8 string. This must mirror the order in
	// write(). Returns the offset just past the string. sParentPath is rebuilt from sFullPath.
	@Override
	public int parseBytes(byte[]data, int dataOffset, int dataLen)
	{
		try
		{
			dataOffset = super.parseBytes(data, dataOffset, dataLen);
			StringBuffer sb = new StringBuffer(1024);
			dataOffset = StringUtil.parseString(data, dataOffset, true, "UTF8", sb);
			this.sFullPath = sb.toString();
			this.sParentPath = this.getParentPath(sFullPath);
			return dataOffset;
		}
		catch (UnsupportedEncodingException e)
		{
			// UTF8 is a charset every Java runtime must support, so this is rethrown unchecked
			// instead of being declared.
			throw new RuntimeException("[AzureFileAttribute.parseBytes] Unexpected UnsupportedEncodingException", e);
		}
	}
	
	@Override
	public int write(ByteStream ds)
	{
		super.write(ds);
		// Appended after the superclass fields; parseBytes reads them back in this same order.
		ds.write(this.sFullPath);
		
		return ds.getDataSize();
	}
	
	public void setFullPath(String fullPath) 
	{
		// sParentPath is not recomputed here.
		this.sFullPath = fullPath;
	}
	
	@Override
	public boolean isIdentical(AzureFileAttribute b)
	{
		if (this == b) return true;
		// Null-safe path check: two null paths count as equal and one null does not; only matching
		// paths go on to the superclass check.
		if (this.sFullPath == null) {
			if (b.sFullPath != null) return false;
		} else if (!this.sFullPath.equals(b.sFullPath)) return false;		
		
		return super.isIdentical(b);
	}
	
	@Override
	public int compareTo(FileAttribute fa)
	{
		// The cast throws ClassCastException for any other FileAttribute type.
		AzureFileAttribute b = (AzureFileAttribute) fa;
		int retv = 0;
		// A null parent sorts before any non-null one, and two nulls tie; for example, parents
		// "docs" and "img" give a negative result whatever the names, while equal parents fall
		// through to super.compareTo.
		if (this.sParentPath != null && b.getParentPath() != null)
			retv = this.sParentPath.compareTo(b.getParentPath());
		else if (this.sParentPath == null && b.getParentPath() != null)
			retv = -1;
		else if (this.sParentPath != null && b.getParentPath() == null)
			retv = 1;
		
		if (retv != 0) return retv;
		
		return super.compareTo(b);
	}

}
