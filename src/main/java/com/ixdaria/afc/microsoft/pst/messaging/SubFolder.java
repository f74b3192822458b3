package com.ixdaria.afc.microsoft.pst.messaging;

import com.ixdaria.sharepoint.NidType;
import com.ixdaria.cbs.ItemCounter;

/** A normal folder placed directly under the {@link RootFolder}.
 */
public class SubFolder extends FolderBase<RootFolder>
{
    public SubFolder(final RootFolder root, final String name) {
        // Only a RootFolder can be the parent; the name goes to the counter with no description.
        super( NidType.NID_TYPE_NORMAL_FOLDER, root, new ItemCounter(name, null) );
    }

    @Override
    public boolean isSearchFolder()
    {
        return true;
    }

}
