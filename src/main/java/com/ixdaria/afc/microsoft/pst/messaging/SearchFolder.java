/*
 * Folder beneath a RootFolder that always takes the SPAM_SEARCH_FOLDER node id and the
 * search-folder table context from the root's store, and reports itself as a search folder.
 */
package com.ixdaria.afc.microsoft.pst.messaging;

import com.ixdaria.afc.microsoft.exchange.protocol.property.ShortPropertyTag;
import com.ixdaria.sharepoint.NidType;
import com.ixdaria.afc.microsoft.pst.ndb.NodeId;
import com.ixdaria.cbs.ItemCounter;

import java.util.List;

public class SearchFolder extends FolderBase<RootFolder>
{

    public SearchFolder( RootFolder root, String name)
    {
        super( NodeId.SPAM_SEARCH_FOLDER, root.store.getTableContext( NidType.NID_TYPE_SEARCH_FOLDER ), root, new ItemCounter( name, null) );
    }

    /**
     * Returns null for every node type instead of a column list.
     */
    @Override
    protected List<ShortPropertyTag> getTableColumns(final NidType type)
    {
        return null;
    }

    @Override
    public boolean isSearchFolder()
    {
        return true;
    }

}
