/*
 * Iterates folder attributes without any page loader: hasMoreItems and nextItem forward to the
 * inherited hasNext and readNext. The public constructor sets the inherited cached flag to true.
 * Copies built for another row iterator carry that flag along with the rest of the inherited
 * state.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointFolderElement;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;

public class SharePointSimpleIterator extends SharePointIterator<SharePointAttribute, SharePointFolderElement>
{
	public SharePointSimpleIterator(SharePointFolderElement element)
	{
		super(element,SharePointAttribute.class);
		// Assigned after the superclass constructor has run, so it overrides any value that
		// constructor set.
		cached = true;
	}

	private SharePointSimpleIterator(String sSiteUrl, String sParentPath, String sStatePoint, SharePointBaseManager manager,
			 Class<SharePointAttribute> attributeType, boolean bReturnFile, boolean bDeleteAllAfterClose,
			 TemporaryTable<SharePointAttribute> dataSet,  RowIterator<SharePointAttribute> iterator, boolean bReused,
			SharePointFolderElement element, boolean bPrefetchItemEnabled)
	{
		super(sSiteUrl, sParentPath, sStatePoint, manager, attributeType, bReturnFile, bDeleteAllAfterClose, dataSet, iterator, bReused, element, bPrefetchItemEnabled);
	}

	protected SharePointSimpleIterator copyWith(RowIterator<SharePointAttribute> rowIterator)
	{
		// cached goes into the bReused position of the private constructor.
		return new SharePointSimpleIterator(fileId, path, filter, getCloudManager(), attributeClass, gzip, encrypt, table, rowIterator, cached, (SharePointFolderElement) element, skipHidden);
	}

	@Override
    protected boolean hasMoreItems()
    {
        // Availability is decided entirely by the inherited hasNext.
        return hasNext();
    } 

    @Override
    protected SharePointAttribute nextItem() 
    {
        return readNext();
    }

    @Override
    protected FileAttributeIterator createIterator(RowIterator rowIterator)
    {
    	return copyWith(rowIterator);
    }
}
