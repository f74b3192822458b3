/*
 * Row type for the temporary cache table of virtual paths, kept sorted by virtual path in
 * ascending order. Ordering and equality use only the virtual path, so a row built from just a
 * path serves as a lookup key for the stored row. The other fields carry the storage path, file
 * size, parent storage path and the listed flag.
 */
package com.ixdaria.cloudbacko.core.bset.opendirect.manager;

import com.ixdaria.afc.db.tmp.SortKeys;
import com.ixdaria.afc.db.tmp.TableRow;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.backup.cmd.AccessTimeField;
import com.ixdaria.backup.cmd.CachedField;
import com.ixdaria.backup.cmd.EvictionField;
import com.ixdaria.backup.cmd.PersistedField;
import com.ixdaria.backup.cmd.SizeField;

@SortKeys(a = "sVirtualPath", b = TemporaryTable$SortOrder.ASCEND)
public class VirtualFileInfoRow implements TableRow
{
	@PersistedField
	@CachedField
	private String sVirtualPath;
	
	@PersistedField
	@CachedField
	private String sPath;
	
	@PersistedField
	@CachedField
	private long lFileSize;
	
	@PersistedField
	@CachedField
	private String sParentPath;
	
	@PersistedField
	private boolean bListed;
	
	@PersistedField
	@SizeField @CachedField
	private long lSize;
	
	@PersistedField
	@AccessTimeField @CachedField @EvictionField
	private long lLastAccess;
	
	public VirtualFileInfoRow()
	{
		this("");
	}
	
	/** 
	 * @param psVirtualPath virtual path
	 */
	public VirtualFileInfoRow(String psVirtualPath)
	{
		// Probe form: only the key is set, and the storage and parent paths are null, so
		// findRestoreFile returns null for such a row.
		this(psVirtualPath, null, 0, null, false);
	}
	
	/**
	 * @param sVirtualPath virtual path
	 * @param sPath actual path in backup storage
	 * @param lFileSize the file size
	 * @param sParentPath parent path, can be null
	 * @param bListed direct children are listed or not
	 */
	public VirtualFileInfoRow(String sVirtualPath, String sPath, long lFileSize, String sParentPath, boolean bListed)
	{
		this.sVirtualPath = sVirtualPath;
		this.sPath = sPath;
		this.lFileSize = lFileSize;
		this.sParentPath = sParentPath;
		this.bListed = bListed;
		
		// Every row gets 1 in the @SizeField field, whatever lFileSize is.
		lSize = 1;
	}
	
	protected String getPath()
	{
		return sPath;
	}
	
	protected long getFileSize()
	{
		return lFileSize;
	}
	
	protected String getParentPath()
	{
		return sParentPath;
	}
	
	protected boolean isListed()
	{
		return bListed;
	}
	
	protected void setListed()
	{
		this.bListed = true;
	}
	
	public String toString()
	{
		return "[VirtualFileInfoRow] sVirtualPath='" + sVirtualPath + "', sPath='" + sPath + "', lSize='" + lFileSize +
				"', sParentPath='" + sParentPath + "', bListed='" + bListed + "'";
	}
	
	public int compareByVirtualPath(VirtualFileInfoRow pxCompare)
	{		
		if (this == pxCompare) return 0;
		
		// Plain String order, so "/a/b" sorts before "/a/c".
		return sVirtualPath.compareTo(pxCompare.sVirtualPath);
	}
	
	public boolean equals(Object pxOther)
	{
		if (!(pxOther instanceof VirtualFileInfoRow)) return false;
		return compareByVirtualPath((VirtualFileInfoRow)pxOther) == 0;
	}
	
	public Object clone()
	{
		// Copies every field, including the size and last-access values that no constructor takes.
		VirtualFileInfoRow loClone = new VirtualFileInfoRow();
		loClone.sVirtualPath = sVirtualPath;
		loClone.sPath = sPath;
		loClone.lFileSize = lFileSize;
		loClone.sParentPath = sParentPath;
		loClone.bListed = bListed;
		loClone.lSize = lSize;
		loClone.lLastAccess = lLastAccess;
		return loClone;
	}
	
	public int compareTo(Object pxCompare)
	{
		// Uses the same order as equals, so sorting and lookup agree.
		return compareByVirtualPath((VirtualFileInfoRow)pxCompare);
	}
}
