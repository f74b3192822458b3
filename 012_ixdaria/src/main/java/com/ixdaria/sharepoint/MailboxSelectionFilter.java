/*
 * MAPI filter that accepts an item when the owning hot upload's backup set selects it or marks its
 * path as partial. When the manager's IPM filter is on and the path is an IPM path, an accepted
 * item is rejected unless its name matches the include filter or the default filter.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.exchange.mapi.MAPIExMessageBackupManager;
import com.ixdaria.afc.microsoft.exchange.mapi.MapiFilter;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.util.PathItem;

class MailboxSelectionFilter
    extends MapiFilter
{
    final MailboxHotUpload owner;

    MailboxSelectionFilter( MailboxHotUpload owner, MAPIExMessageBackupManager manager )
    {
        super( manager );
        this.owner = owner;
    }

    @Override
    public boolean accepts( PathItem sourceItem )
    {
        String path = sourceItem.getPath();

        boolean selected = owner.backupSet.isSelected( sourceItem );
        boolean partial = owner.backupSet.isPartial( path );
        // For example, a selected IPM path whose name matches neither filter is rejected, while a
        // non-IPM path keeps its selection result.
        boolean accepted = ( selected || partial );

        if ( accepted )
        {
            if ( backupManager.isIpmFilterEnabled() )
            {
                if ( backupManager.isIpmPath( path ) )
                {
                    // Only the last path component is tested against both filters.
                    if ( !backupManager.matchesIncludeFilter( FileUtil.getName( path ) ) )
                    {
                        if ( !backupManager.matchesDefaultFilter( FileUtil.getName( path ) ) )
                        {
                            accepted = false;
                        }
                    }
                }
            }
        }
        return accepted;
    }
}
