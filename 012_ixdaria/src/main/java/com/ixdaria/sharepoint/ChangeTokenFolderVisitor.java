/*
 * Runs change-token based incremental backup for one SharePoint path through the int-returning
 * visitor hooks. processChangeTokenFolder reads the token stored on the path's backup file and
 * walks the list changes made since that token. It records deleted, renamed and updated item ids
 * in database temporary tables, then replays them in a fixed order: deletions, then items carried
 * in the change events, then renamed ids fetched in batches. Only after that does it save the next
 * token. processFolder scans the changes once per path for list setting events. Per-path state
 * such as skipIds and pendingUpdates lives in the shared owner.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.BackupFile;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadItem;
import com.ixdaria.obx.core.backup.file.BackupException;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;

/**
 * Visits the site objects of a path and, where a change token is stored for it,
 * applies the list changes reported since that token.
 */
class ChangeTokenFolderVisitor extends ItemVisitorBase
{
    /**
     * Shared helper that supplies the logger, the backup file index, skipIds and pendingUpdates to
     * the hooks.
     */
    final SharePointChangeTokenUtil owner;

    final String path;

    final HotUploadItem hotUploadItem;

    /**
     * Passed unchanged to updateChangeToken; change processing works on a clone of it, and a null
     * list stays null.
     */
    final ArrayList itemList;

    ChangeTokenFolderVisitor( SharePointChangeTokenUtil owner, String path, HotUploadItem hotUploadItem, ArrayList itemList )
    {
        this.owner = owner;
        this.path = path;
        this.hotUploadItem = hotUploadItem;
        this.itemList = itemList;
    }

    /**
     * Overrides the base test, so no object type counts as a raw folder for this visitor.
     */
    @Override
    protected boolean isRawFolder( SiteObjectType objType )
    {
        return false;
    }

    /**
     * Likewise, no file type counts as a raw or history file here.
     */
    @Override
    protected boolean isRawOrHistoryFile( VersionFileType fileType )
    {
        return false;
    }

    /**
     * Returns 2 only when the path has a backup file and the path from its type info is already in
     * skipIds. Otherwise it returns 0, including when the type info is null.
     */
    @Override
    protected int skipExcludedFolder( SiteObjectType objType )
    {
        if ( owner.getBackupFile( path ) == null )
            return 0;

        BackupTypeInfo info = MetaFolderFactory.getTypeInfo( path );
        if ( info != null && owner.skipIds.contains( info.getPath() ) )
        {
            if ( SharePointChangeTokenUtil.DEBUG )
                owner.logger.info( "skip folder (" + objType.name() + ") : " + path );

            return 2;
        }

        return 0;
    }

    /**
     * Returns 2 whenever the path has a backup file and 0 when it has none; objType only appears
     * in the debug log.
     */
    @Override
    protected int skipFolder( SiteObjectType objType )
    {
        if ( owner.getBackupFile( path ) == null )
            return 0;

        if ( SharePointChangeTokenUtil.DEBUG )
            owner.logger.info( "skip folder (" + objType.name() + ") : " + path );

        return 2;
    }

    /**
     * Returns 2 once the changes are applied or the path was handled earlier. Returns 0 to leave
     * token mode when there is no backup file, an empty token, a deleted list or a failed change
     * query. Other service errors and database errors propagate.
     */
    @Override
    protected int processChangeTokenFolder( SiteObjectType objType ) throws ServiceException2, BackupException, BackupException2, SQLException
    {
        // skipIds gets this path below after a successful change query, so a repeated call for the
        // same path stops here.
        if ( owner.skipIds.contains( path ) )
            return 2;

        BackupFile bf = owner.getBackupFile( path );
        if ( bf == null )
            return 0;

        if ( SharePointChangeTokenUtil.DEBUG )
            owner.logger.info( "skip folder (" + objType.name() + ") : " + path );

        String _dataPath = bf.getPath();
        String _site = bf.getSitePath();
        String _token = bf.getChangeToken();
        String _list = bf.getListName();
        String _listID = bf.getListId();

        // A null or empty token leaves the path to processing without a token.
        if ( _token == null || "".equals( _token ) )
        {
            owner.logger.info( "ChangeToken not found. Skip token mode on path : " + path );
            return 0;
        }

        owner.logger.info( "Using ChangeToken '" + _token + "' on path : " + path );

        MetaFolderFactory msf = owner.getSite( path );
        SharePointListElement sle;
        try {
            // Both paths are slash-encoded and then encoded by the owner before the list element
            // is built; any ServiceException2 other than the one matched below is rethrown.
            sle = ListElementFactory.create( msf, _list, _listID, owner.encodePath( UrlUtil.encodeSlash( _dataPath ) ), owner.encodePath( UrlUtil.encodeSlash( _site ) ) );
        }
        catch (ServiceException2 ex) {
            if (ex.getCode() == 404 && "-2130575322, Microsoft.SharePoint.SPException".equals(ex.getReason())) {
                // The list this change token belonged to no longer exists
                owner.logger.info( "Disable token mode on path '" + path + "' because token's list has been deleted. Reason=" + ex );
                return 0;
            }
            else {
                throw ex;
            }
        }

        // Declared null outside the try so that the finally block drops only the tables actually
        // created if creation fails partway.
        TemporaryTable tmpDeletedItems=null;
        TemporaryTable tmpRenamedItems=null;
        TemporaryTable tmpSourceItems=null;
        try {
            tmpDeletedItems = msf.getDatabase().createTemporaryTable(ItemIdRow.class);
            tmpRenamedItems = msf.getDatabase().createTemporaryTable(ItemIdRow.class);
            tmpSourceItems  = msf.getDatabase().createTemporaryTable(ItemRow.class);

            boolean _updateListSetting = false;
            // Updates get a clone of itemList, while updateChangeToken below gets the original
            // list.
            ArrayList clonedItemList = itemList == null ? null : (ArrayList)itemList.clone();

            ChangeTokenLogListener _bel = new ChangeTokenLogListener( this );

            ChangesListIterator cf = new ChangesListIterator( sle, _token );
            cf.addListener( _bel );

            try
            {
                // The iterator reports a query failure up front; returning here leaves the path
                // out of skipIds, and both finally blocks still run.
                Throwable error = cf.getError();
                if ( error != null )
                {
                    owner.logger.info( "Disable token mode on path '" + path + "' because fail to get changes by ChangeToken. Reason=" + error.getMessage() );
                    return 0;
                }

                // Added before any change is applied, so the path stays marked even if a later
                // step throws.
                owner.skipIds.add( path );

                while ( cf.hasNext() )
                {
                    SharePointAttribute at = ( SharePointAttribute ) cf.nextItem();
                    SharePointElement cle = at.getElement();
                       
                    if ( ! ( cle instanceof ChangeItemElement ) )
                           continue;

                    ChangeEvent changeEvent = ( ( ChangeItemElement ) cle ).getChange();
                        
                    if ( SharePointChangeTokenUtil.DEBUG )
                        owner.logger.info( " - " + changeEvent.toString() );

                    // A list setting change updates the list element itself. When that update
                    // returns true, a ListSettingQuery is dispatched and each result goes through
                    // ListSettingChangeCallback with the same cloned list.
                    if ( changeEvent instanceof ListSettingChangeEvent )
                    {
                        // List setting has updated
                        owner.logger.info( "Get list setting updates on path : " + path );

                           _updateListSetting = true;

                           if ( SharePointChangeTokenUtil.updateFileWithFlag( owner,
                                                                              hotUploadItem,
                                                                              sle,
                                                                              clonedItemList,
                                                                              true ) )
                           {
                               Dispatch.dispatch( new ListSettingQuery( sle ),
                                                  new ListSettingChangeCallback( this,
                                                                                 clonedItemList ) );
                           }
                    }
                    else if ( changeEvent instanceof ItemChangeEvent )
                    {
                        // Events that are neither delete nor rename, including a null change type,
                        // count as updates, but only when the event carries its item.
                        ChangeTypeValue changeType = changeEvent.getValue();
                        int changeId = ( ( ItemChangeEvent )changeEvent ).getItemId();

                        if (changeType != null  && changeType.matches(ChangeType.DELETE_OBJECT))
                        {
                            // Item has deleted
                            BackupFile bfiledel = owner.backupFiles.findItem( _list, _listID, String.valueOf( changeId ), "Current" );
                            List<TemporaryTable> targetTables = new ArrayList<TemporaryTable>();

                            // The item id is queued even when no backup entry is found; a found
                            // entry also adds its descendants' ids.
                            tmpDeletedItems.insert(new ItemIdRow(changeId));
                            targetTables.add(tmpDeletedItems);
                            collectChildItemIds(targetTables, bfiledel);
                        }
                        else if (changeType != null && changeType.matches(ChangeType.RENAME))
                        {
                            // Item has been renamed
                            Source2 _sourceItem = ( ( ItemChangeEvent ) changeEvent ).getItem();

                            // A renamed item that comes with its data is synced directly; without
                            // it, the id is queued for a later fetch by id.
                            if (_sourceItem != null)
                                tmpSourceItems.insert(new ItemRow(_sourceItem));
                            else
                                tmpRenamedItems.insert(new ItemIdRow(changeId));

                            BackupFile bfilerenm = owner.backupFiles.findItem( _list, _listID, String.valueOf( changeId ), "Current" );
                            List<TemporaryTable> targetTables = new ArrayList<TemporaryTable>();

                            // The old copy is deleted too, and descendants of the renamed entry go
                            // into both the delete and rename tables, so they are removed and
                            // fetched again. For example, renaming folder 5 that holds file 8
                            // deletes 5 and 8 and refetches 8. Folder 5 is synced from its event
                            // data, or refetched if the event had none.
                            tmpDeletedItems.insert(new ItemIdRow(changeId));
                            targetTables.add(tmpDeletedItems);
                            targetTables.add(tmpRenamedItems);
                            collectChildItemIds(targetTables, bfilerenm);
                        }
                        else
                        {
                            Source2 _sourceItem = ( ( ItemChangeEvent ) changeEvent ).getItem();

                            if ( _sourceItem != null )
                                tmpSourceItems.insert(new ItemRow(_sourceItem));
                        }
                    }
                }
                // Counts are table sizes, so they include the descendant ids collected above.
                owner.logger.info( "Get '" + tmpDeletedItems.size() + "' item delete on path : " + path );
                owner.logger.info( "Get '" + tmpRenamedItems.size() + "' item renamed on path : " + path );
                owner.logger.info( "Get '" + tmpSourceItems.size() + "' item updated on path : " + path );
            }
            finally
            {
                // Runs on every exit from the change loop, including the early return on error.
                cf.removeListener( _bel );
                cf.close();
            }

            int delCount = 0, updCount = 0;

            // Deletions run before any sync, so the entry rewritten for a renamed item is not
            // removed afterwards.
            RowCursor it=tmpDeletedItems.listAll();
            try {
                while( it.hasNext()) {
                    ItemIdRow irow = (ItemIdRow)it.next();
                    int id = irow.getId();
                    // A missing backup entry gives null here, which is passed to
                    // deleteFileRecursive as is.
                    BackupFile bfivtdel = owner.backupFiles.findItem( _list, _listID, String.valueOf( id ), "Current" );
                            
                    delCount += SharePointChangeTokenUtil.deleteFileRecursive( owner,
                                                                               bfivtdel,
                                                                               null,
                                                                               null,
                                                                               true );
                }
            }
            finally {
                it.close();
            }

            // One map is shared by every syncItem call in both loops below, so whatever createItem
            // stores in it carries over between items.
            HashMap cachedFoldersPath = new HashMap();
            it=tmpSourceItems.listAll();
            try {
                while( it.hasNext()) {
                    ItemRow irow = (ItemRow)it.next();
                    Source2 _sourceItem = irow.getItem();
                    
                    syncItem(
                        sle,
                        _sourceItem,
                        cachedFoldersPath,
                        clonedItemList
                    );
                    updCount++;
                    
                    // Removing a synced id from the rename table keeps the batch fetch below from
                    // syncing the same item twice.
                    ItemIdRow idRow = new ItemIdRow(_sourceItem.getItemId());
                    if (tmpRenamedItems.findOne(idRow) != null)
                        tmpRenamedItems.delete(idRow);
                }
            }
            finally {
                it.close();
            }

            it=tmpRenamedItems.listAll();
            try {
                // Ids are collected until a batch of PAGE_SIZE is full or the cursor runs out, and
                // then fetched together. For example, with a page size of 100 and 250 ids, fetches
                // happen after 100, 200 and the final 50.
                final int    BATCH_SIZE  = PagingConstants.PAGE_SIZE;
            
                List<Integer>  idList=new ArrayList<Integer>();
                while( it.hasNext()) {
                    ItemIdRow irow = (ItemIdRow)it.next();
                    idList.add(irow.getId());
                    if (idList.size() < BATCH_SIZE && it.hasNext())
                        continue;
                            
                    List<Source2> listItems = ItemQuery.fetchByIds(
                         sle,
                         idList,
                         0,
                         ItemQuery.BATCH_SIZE,
                         false,
                         true
                     );
                            
                 for (Source2 _sourceItem: listItems) {
                        
                        syncItem(
                            sle,
                            _sourceItem,
                            cachedFoldersPath,
                            clonedItemList
                        );
                        updCount++;
                    }
                    // Cleared after each fetch, so the next batch starts empty.
                    idList.clear();
                }
            }
            finally {
                it.close();
            }

            owner.logger.info( "Deleted '" + delCount + "' files on path : " + path );
            owner.logger.info( "Updated '" + updCount + "' files on path : " + path );

            // Reached only when every delete and sync above completed; any exception before this
            // point skips saving the next token.
            owner.updateChangeToken( hotUploadItem,
                                     bf,
                                     _token,
                                     cf.getNextToken(),
                                     itemList );

            // Dependency links are added for each path from splitPaths only when this run saw no
            // list setting change.
            if ( ! _updateListSetting )
            {
                List<String> _list_paths = ListSettingQuery.splitPaths( path );

                for ( String _list_path: _list_paths )
                    SharePointChangeTokenUtil.addDependencyLinks( owner, msf, _list_path );
            }
        }
        finally {
            // Each created table is dropped whether the method returns or throws.
            if (tmpDeletedItems != null)
                tmpDeletedItems.drop();

            if (tmpRenamedItems != null)
                tmpRenamedItems.drop();

            if (tmpSourceItems != null)
                tmpSourceItems.drop();
        }

        return 2;
    }

    /**
     * Builds a list item element from the item. When its update returns true, it writes the
     * metadata in two steps: first the wrapped metadata element with the flag, then the metadata
     * element itself through updateFile. A null element from createItem skips the item.
     */
    protected void syncItem(
        SharePointListElement sle,
        Source2 _sourceItem,
        HashMap cachedFoldersPath,
        List clonedItemList)throws BackupException2 {
        
        SharePointListItemElement lie = ListElementFactory.createItem(sle, _sourceItem, cachedFoldersPath);
        if (lie != null)
            if (SharePointChangeTokenUtil.updateFileWithFlag(
                owner,
                hotUploadItem,
                lie,
                clonedItemList,
                true
            )) {
            
                ListItemMetadataElement lime = ListItemMetadataFactory.create(lie, _sourceItem);

                SharePointChangeTokenUtil.updateFileWithFlag(
                    owner,
                    hotUploadItem,
                    MetaFolderFactory.create( new SharePointAttribute(lime) ).getElement(),
                    clonedItemList,
                    true
                );
                SharePointChangeTokenUtil.updateFile(
                    owner,
                    hotUploadItem,
                    lime,
                    clonedItemList
                );
            }
    }
    
    /**
     * Walks the 'Current' children of the given entry depth first and inserts each numeric item id
     * into every given table; a null parent adds nothing.
     */
    private void collectChildItemIds(List<TemporaryTable> tables, BackupFile biparent)
    {
        if (biparent == null)
            return;
        
        FileIterator2 it = owner.backupFiles.listChildren(biparent.getPath(), "Current");
        try {
            while (it.hasNext()) {
                BackupFile bf = it.nextFile();
                String itemID = bf.getItemId();
                // Entries with no id, or an id that is not an integer, are not inserted, but a
                // directory among them is still descended into.
                if (itemID != null && !itemID.isEmpty())
                    try {
                        int id = Integer.parseInt(itemID);
                        ItemIdRow irow = new ItemIdRow(id);
                        for (TemporaryTable table: tables)
                            table.insert(irow);
                    }
                    catch(NumberFormatException ne) {
                        owner.logger.warn("[Office365SharePointChangeTokenUtil.findChildItemIDsRecursively] " + "Invalid item ID, bf="+biparent);
                    }
                if (bf.isDir())
                    collectChildItemIds(tables, bf);
            }
        }
        finally {
            // Closed in finally, so each recursion level releases its iterator even if an insert
            // throws.
            it.close();
        }
    }

    /**
     * Returns 1 in all cases. pendingUpdates makes the scan run at most once per path; later calls
     * return at once.
     */
    @Override
    protected int processFolder( SiteObjectType objType )
    {
        if ( ! owner.pendingUpdates.contains( path ) )
        {
            owner.pendingUpdates.add( path );

            if ( SharePointChangeTokenUtil.DEBUG )
                owner.logger.info( "process folder (" + objType.name() + ") : " + path );

            BackupFile bf = owner.getBackupFile( path );
            // The path is already in pendingUpdates at this point, so a path without a backup file
            // is not retried.
            if ( bf == null )
                return 1;

            String _token = bf.getChangeToken();
            String _list = bf.getListName();

            owner.logger.info( "Using ChangeToken '" + _token + "' on path : " + path );

            MetaFolderFactory msf = owner.getSite( path );

            ListChangesIterator cf = new ListChangesIterator( msf, _list, path, _token );

            FolderChangeLogListener _bel = new FolderChangeLogListener( this );
            cf.addListener( _bel );

            try
            {
                Throwable error = cf.getError();
                if ( error != null )
                {
                    // A failure occurred while getting list changes, so the deletion of
                    // unavailable lists is skipped.

                    owner.logger.info( "Skip to delete non-exist list(s) under '"
                                    + path
                                    + "' because fail to get changes by ChangeToken. Reason="
                                    + error.getMessage() );
                }
                else
                {
                    while ( cf.hasNext() )
                    {
                        SharePointAttribute at = ( SharePointAttribute ) cf.nextItem();
                        SharePointElement cle = at.getElement();

                        if ( ! ( cle instanceof ChangeItemElement ) )
                            continue;

                        ChangeEvent _changeEvent = ( ( ChangeItemElement ) cle ).getChange();

                        if ( SharePointChangeTokenUtil.DEBUG )
                            owner.logger.info( " - " + _changeEvent.toString() );

                        // Only list setting events are used; each one records the folder's list
                        // name with the changed list's name on the owner.
                        if ( _changeEvent instanceof ListSettingChangeEvent )
                        {
                            ListSettingChangeEvent lsce = (ListSettingChangeEvent)_changeEvent;
                            owner.recordToken( _list, lsce.getListName() );
                        }
                    }

                    // The next token is saved only when the change query did not fail.
                    owner.updateChangeToken( hotUploadItem,
                                             bf,
                                             _token,
                                             cf.getNextToken(),
                                             itemList );
                }
            }
            finally
            {
                cf.removeListener( _bel );
                cf.close();
            }
        }

        return 1;
    }

    /**
     * Same rule as skipFolder, applied to files: 2 if the path has a backup file, else 0.
     */
    @Override
    protected int skipFile( VersionFileType fileType )
    {
        if ( owner.getBackupFile( path ) == null )
            return 0;

        if ( SharePointChangeTokenUtil.DEBUG )
            owner.logger.info( "skip file (" + fileType.name() + ") : " + path );

        return 2;
    }

    /**
     * Same rule for metadata: 2 if the path has a backup file, else 0.
     */
    @Override
    protected int skipMetadata( ItemTypeCode itemType )
    {
        if ( owner.getBackupFile( path ) == null )
            return 0;

        if ( SharePointChangeTokenUtil.DEBUG )
            owner.logger.info( "skip metadata (" + itemType.name() + ") : " + path );

        return 2;
    }
}
