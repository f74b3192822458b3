/*
 * Root folder of a store: it uses the ROOT_FOLDER node id, the store's table context for that id's
 * type, an anonymous ObjectBase whose getNid returns the same id, and an ItemCounter with no
 * description.
 */
package com.ixdaria.afc.microsoft.pst.messaging;

import com.ixdaria.afc.microsoft.pst.PSTFileBase;
import com.ixdaria.afc.microsoft.pst.ndb.NodeId;
import com.ixdaria.cbs.ItemCounter;

public class RootFolder extends FolderBase<ObjectBase>
{

    public RootFolder(PSTFileBase store, String name) {
        super( NodeId.ROOT_FOLDER, store.getTableContext( NodeId.ROOT_FOLDER.getType() ), new ObjectBase(store) {
            @Override
            protected MessagingNid getNid() {
                return new MessagingNid( NodeId.ROOT_FOLDER );
            }
        }, new ItemCounter(name, null) );
    }

    @Override
    public boolean isSearchFolder()
    {
        return true;
    }

}
