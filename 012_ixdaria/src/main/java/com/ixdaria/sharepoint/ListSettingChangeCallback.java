/*
 * Receives each element returned by a dispatched list setting query and passes it to
 * updateFileWithFlag with the flag set. It uses the visitor's owner, its hot upload item and the
 * list given at construction.
 */
package com.ixdaria.sharepoint;

import java.util.ArrayList;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;

class ListSettingChangeCallback implements ItemCallback
{
    final ChangeTokenFolderVisitor owner;

    /**
     * The visitor's cloned item list, shared with its other item updates rather than copied.
     */
    final   ArrayList   list;

    ListSettingChangeCallback( ChangeTokenFolderVisitor owner, ArrayList list )
    {
        this.owner = owner;
        this.list = list;
    }

    @Override
    public void accept( SharePointAttribute at ) throws BackupException2
    {
        SharePointElement cle = at.getElement();

        SharePointChangeTokenUtil.updateFileWithFlag( owner.owner,
                                                      owner.hotUploadItem,
                                                      cle,
                                                      this.list,
                                                      true );
    }
}
