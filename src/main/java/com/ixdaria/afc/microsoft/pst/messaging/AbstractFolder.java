package com.ixdaria.afc.microsoft.pst.messaging;

import com.ixdaria.sharepoint.NidType;
import com.ixdaria.cbs.ItemCounter;

/**<p>A standard PST folder, created with the normal folder node type.</p>
 */
public abstract class AbstractFolder extends FolderBase<FolderBase<?>>
{
    /**<p>Create a new instance of a standard mailbox folder.</p>
     * @param parent The parent folder of this folder.
     * @param name The display name of the folder.
     */
    protected AbstractFolder( final FolderBase<?> parent, final String name, final String desc )
    {
        // Unlike SubFolder, any FolderBase may be the parent, and the description is passed to the
        // counter instead of null.
        super( NidType.NID_TYPE_NORMAL_FOLDER, parent, new ItemCounter( name, desc ) );
    }
}
