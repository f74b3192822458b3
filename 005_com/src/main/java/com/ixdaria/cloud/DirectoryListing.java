/*
 * Fills a listing's cache with the entries under one path of a Drive view. load() picks one of
 * four routes: shared drives when the storage is a GwsManager2, a file's revisions folder, a
 * single revision folder, or an ordinary file, folder or root. Every entry passes through
 * prepareItem before cache.add. For an ordinary path, the item's own metadata entry comes first,
 * followed by either its revisions folder (for a file) or its children page by page (for a folder
 * or root). copyWith and createCopy rebuild the listing with another FileSystemConfig, and
 * adaptItem hands out copies of cached DriveNodes.
 */
package com.ixdaria.cloud;

import com.ixdaria.afc.cloud.CloudException;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;
import com.google.api.services.drive.model.Revision;

import java.sql.SQLException;
import java.util.Iterator;

/**
 * Lists the items of a Google Drive folder.
 */
public class DirectoryListing extends FileListing implements Settings
{
    public DirectoryListing(String fileId, String virtualPath, DriveManager folder)
    {
        // Entries of this listing are created as DriveNode.
        super(virtualPath,
            fileId,
            folder,
            false,
            false,
            DriveNode.class);
    }
    
    protected DirectoryListing(String fileId,
        boolean doc,
        boolean fxc,
        String virtualPath,
        DriveManager folder,
        FileSystemConfig fsc,
        String afterInTime,
        Class itemType,
        CacheConfig cc,
        boolean cacheEnabled)
    {
        super(virtualPath,
            fileId,
            afterInTime,
            folder,
            itemType,
            doc,
            fxc,
            cc,
            fsc,
            cacheEnabled);
    }

    protected DirectoryListing copyWith(FileSystemConfig fsc)
    {
        // itemPath fills the fileId slot, so the copy loads the same path and only the
        // FileSystemConfig differs.
        return new DirectoryListing(itemPath,
            doc,
            fxc,
            virtualPath,
            getDriveFolder(),
            fsc,
            afterInTime,
            itemType,
            cache,
            cacheEnabled);
    }
    
    @Override
    protected void load() throws CloudException, SQLException
    {
        try
        {
            // A GwsManager2 store lists its shared drives into the cache and skips all the path
            // checks below.
            if (storage instanceof GwsManager2)
            {
                ((GwsManager2) storage).listSharedDrives(this, cache);
                
                return;
            }
            
            // The revisions-folder test runs before the single-revision test, so a path matching
            // both is loaded as a revisions folder.
            if (GoogleDriveUtil.isRevisionsFolderPath(itemPath))
            {
                loadRevisionsFolder(itemPath);
            }
            else if (GoogleDriveUtil.isRevisionFolderPath(itemPath))
            {
                loadRevisionIdFolder(itemPath);
            }
            else
            {
                loadItem(itemPath);
            }
        }
        catch (SQLException e)
        {
            throw e;
        }
        catch (CloudException e)
        {
            throw e;
        }
        catch (Throwable t)
        {
            throw new CloudException(t.getMessage(), t);
        }
    }
    
    public DriveManager getDriveFolder()
    {
        return (DriveManager) super.getFolder();
    }
    
    private void loadItem(String path)
    {
        DriveManager fb = this.getDriveFolder();
        boolean trd = fb.isRootTeamDrive();
        DriveApi api = fb.getApi();
        
        String pt = path;
        
        // An empty path means the drive root only outside a root team drive; in a root team drive
        // an empty path leaves parent null, adds no item entry and lists children with a null file
        // id.
        boolean isRoot = !trd && pt.isEmpty();
        File parent = null;
        
        if (isRoot)
        {   
            parent = api.getFile(fb.getRootFolderId());

            // The root's permissions are fetched separately and attached before its entry is
            // built.
            parent.setPermissions(api.listPermissions(parent.getId()).getPermissions());
        }
        else if (!pt.isEmpty())
        {   
            FileAttributes fpu = fb.findItem(pt);
            
            // A path that does not resolve to a DriveNode gives an empty listing rather than an
            // error.
            if (!(fpu instanceof DriveNode))
            {
                return;
            }
            
            parent = ((DriveNode) fpu).getFile();
        }
        
        if (!pt.isEmpty() || isRoot)
        {
            // Add the metadata JSON entry of the item itself
            DriveNode ge = new DriveNode(parent, false);
            
            prepareItem(ge);
            
            cache.add(ge);
        }
        
        // The root never takes the file branch, because its path is empty; any non-folder path,
        // shortcuts included, does.
        boolean isFile = (!pt.isEmpty() && !GoogleDriveUtil.isFolder(parent));
        if (isFile)
        {
            // Not a folder: add the revisions folder of the file, unless it is a shortcut
            String fileId = parent.getId();
            
            if (!GoogleDriveUtil.isShortcut(parent))
            {
                // The revisions folder entry's parentId comes from the path through
                // getParentPathSegment, not from Drive.
                String parentId = GoogleDriveUtil.getParentPathSegment(pt);
                
                DriveNode ge = new DriveNode(fileId, parentId);
                
                prepareItem(ge);
                
                cache.add(ge);
            }
        }
        else
        {
            // The root or a folder: list its children page by page
            String fileId = parent != null ? parent.getId() : null;
            
            FileList gfl;
            String pageToken = null;
            
            do
            {
                // Pages are fetched until nextPageToken is null: three pages use tokens null, t1
                // and t2, and the third page returns null, which ends the loop.
                gfl = api.listFiles(fileId, pageToken);
                
                // Permissions are batch-fetched for each page, except in a root team drive.
                if (!fb.isRootTeamDrive())
                {
                    api.batchListPermissions(gfl.getFiles());                    
                }
                
                for (File file : gfl.getFiles())
                {
                    // A child is kept only if it is a folder, a shortcut, has an MD5 checksum, has
                    // export links, or has a MIME type the folder can export; each kept child
                    // becomes a directory-style DriveNode named by its id.
                    if (GoogleDriveUtil.isFolder(file) || GoogleDriveUtil.isShortcut(file) || GoogleDriveUtil.hasMd5Checksum(file) || GoogleDriveUtil.hasExportLinks(file) || fb.hasExportFormats(file.getMimeType()))
                    {
                        DriveNode childItem = new DriveNode(file, true);

                        prepareItem(childItem);

                        cache.add(childItem);
                    }
                }
                
                pageToken = gfl.getNextPageToken();
            }
            while (pageToken != null);
        }
    }
    
    private void loadRevisionsFolder(String folderPath) throws CloudException
    {
        DriveManager fb = this.getDriveFolder();
        // The parent of folderPath is looked up as the file, and getName of that parent path
        // becomes each revision entry's parentId.
        String path = com.ixdaria.afc.util.PathUtil.getParent(folderPath);
        String revisionFolderName = com.ixdaria.afc.util.PathUtil.getName(path);
        
        FileAttributes ge = fb.findItem(path);
        
        if (!(ge instanceof DriveNode))
        {
            throw new CloudException("[DriveFolderIterator.loadRevisionsFolder] Cannot find attribute for " + path);
        }
        
        DriveNode file = (DriveNode) ge;
        Iterator<CacheKey> revisions = fb.listRevisions(file);
        
        try
        {
            // A file with no revisions raises an error instead of giving an empty listing.
            if (revisions.hasNext())
            {
                while (revisions.hasNext())
                {
                    CacheKey iTime = revisions.next();
                    
                    DriveNode item = new DriveNode(iTime.getRevision(), revisionFolderName, false, true);

                    prepareItem(item);
                    
                    cache.add(item);
                }
            }
            else
            {
                throw new CloudException("[DriveFolderIterator.loadRevisionsFolder] No revisions found for " + revisionFolderName);
            }
        }       
        finally
        {
            // The iterator is closed whether the loop finished or threw, but only when it is a
            // CloseableIterator.
            if (revisions instanceof com.ixdaria.afc.util.CloseableIterator)
            {
                ((com.ixdaria.afc.util.CloseableIterator) revisions).close();
            }
        }
    }
    
    private void loadRevisionIdFolder(String folderPath) throws CloudException
    {
        // Both the parent file id and the revision id are parsed out of folderPath.
        String parentId = GoogleDriveUtil.getRevisionFolderParentFileId(folderPath);
        String revisionId = GoogleDriveUtil.getRevisionFolderRevisionId(folderPath);
        
        CacheKey key = getDriveFolder().loadFileEntry(parentId, revisionId);

        if (key == null)
        {
            throw new CloudException("[DriveFolderIterator.loadRevisionIdFolder] No revision found for " + parentId + " " + revisionId);
        }
        
        Revision revision = key.getRevision();
        
        // When isFileAsRevision holds for the revision id, only the content entry is added;
        // otherwise a revision.json entry comes first.
        if (!GoogleDriveUtil.isFileAsRevision(revisionId))
        {
            // Metadata file of the revision
            DriveNode metadata = new DriveNode(revision, parentId, false, false);

            prepareItem(metadata);

            cache.add(metadata);
        }
        
        DriveNode content = new DriveNode(revision, parentId, true, false);
        
        prepareItem(content);
        
        cache.add(content);
    }
    
    public DriveNode copyItem(DriveNode item)
    {
        // Callers get a separate DriveNode, though it shares the same File and Revision objects as
        // the cached one.
        return item.copy5();
    }
    
    @Override
    public FileAttributes adaptItem(FileAttributes item)
    {
        // A non-DriveNode item throws ClassCastException here.
        return copyItem((DriveNode) item);
    }

    @Override
    public CloudStorage getFolder()
    {
        return getDriveFolder();
    }

    @Override
    protected FileListing createCopy(FileSystemConfig jobCtrl)
    {
        return copyWith(jobCtrl);
    }
}
