/*
 * Abstract base for iterators that list Outlook entries into a temporary table. Each one carries
 * the parent folder's file id and whether only changes are wanted. The short constructor starts a
 * fresh listing with changesOnly false. The long one rebuilds an iterator around an existing
 * table, row cursor and first-loop flag, so a listing can carry on from that state. ChangeAnalyser
 * is a separate row type, keyed and ordered by file id, that persists a delta item together with
 * two change types.
 */
package com.ixdaria.afc.cloud.office365.outlook;

import com.ixdaria.sharepoint.ChangeType2;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.IChangeIterator;
import com.ixdaria.afc.cloud.microsoft.graph.resource.IDeltaResource;
import com.ixdaria.afc.cloud.office365.teams.TeamsConstant;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.SortKeys;
import com.ixdaria.afc.db.tmp.TableRow;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.backup.cmd.PersistedField;

public abstract class OutlookAttributeIterator<F extends OutlookAttribute, I extends OutlookAttributeIterator> extends FileAttributeIterator<F, I> implements IChangeIterator, TeamsConstant
{
	protected String parentFileId;

	protected boolean changesOnly = false;

	public OutlookAttributeIterator(String dirPath, String prefix, String parentFileId, CloudStorage<F, I> manager, Class<F> fileAttributeClass)
	{
		super(dirPath, prefix, manager, false, false, fileAttributeClass, 64);
		this.parentFileId = parentFileId;
	}

	public OutlookAttributeIterator(String dirPath, String bqlCond1, String bqlCond2, CloudStorage<F, I> manager, Class<F> fileAttributeClass, boolean ignoreCase, boolean includeString, TemporaryTable<F> tmpTable, RowIterator<F> rows, boolean firstLoop, String parentFileId, boolean changesOnly)
	{
		super(dirPath, bqlCond1, bqlCond2, manager, fileAttributeClass, ignoreCase, includeString, tmpTable, rows, firstLoop);

		this.parentFileId = parentFileId;
		this.changesOnly = changesOnly;
	}

	public String getParentFileId()
	{
		return this.parentFileId;
	}

	@Override
	public boolean isChangesOnly()
	{
		return changesOnly;
	}
	
	@SortKeys(fields = { "sFileID" }, orders = { TemporaryTable$SortOrder.ASCEND })	
	public static class ChangeAnalyser<T extends IDeltaResource> implements TableRow
	{
		@PersistedField
		private String sFileID;

		@PersistedField
		private T deltaItem;

		@PersistedField
		private ChangeType2 firstChangeType;

		@PersistedField
		private ChangeType2 lastChangeType;

	    // Comparing a row with itself returns 0 at once. Otherwise the order is a plain String
	    // comparison of sFileID, which matches the ascending sort key, so the field must be
	    // non-null on both rows.
	    public int compareFileId(ChangeAnalyser o)
	    {
	        if (this == o)
	        {
	            return 0;
	        }
	        
	        return this.sFileID.compareTo(o.sFileID);
	    }

	    @Override
	    public int compareTo(Object o)
		{
		    // Because of the cast, comparing with any row that is not a ChangeAnalyser throws
		    // ClassCastException.
		    return this.compareFileId((ChangeAnalyser)o);
		}
	}
}
