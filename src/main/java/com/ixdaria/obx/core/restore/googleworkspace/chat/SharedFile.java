/*
 * Holds one temporary-table row that pairs a file id with a path. The sort keys and compareTo both
 * order rows by file id ascending, so they must name the same field.
 */
package com.ixdaria.obx.core.restore.googleworkspace.chat;

import com.ixdaria.afc.db.tmp.SortKeys;
import com.ixdaria.afc.db.tmp.TableRow;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.PersistedField;

@SortKeys(fields = "sFileId", orders = TemporaryTable$SortOrder.ASCEND)
public class SharedFile implements TableRow
{
	@PersistedField
	private String sFileId;
	
	@PersistedField
	private String sPath;
	
	private SharedFile() {}
	
	public SharedFile(String sFileId, String sPath)
	{
		this.sFileId = sFileId;
		this.sPath = sPath;
	}
	
	public String getFileId() { return sFileId; }
	
	public String getPath() { return sPath; }
	
	/**
	 * A null argument yields 1, so this row sorts after null; otherwise the file ids decide the
	 * order.
	 */
	public int compareByFileId(SharedFile obj)
	{
		if (obj == null) return 1;
		return StringUtil.compareTo(sFileId, obj.sFileId);
	}
	
	@Override
	public int compareTo(Object o) { return compareByFileId((SharedFile)o); }
}
