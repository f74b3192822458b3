/*
 * Lists a Google Drive folder into a temporary table of GDriveFileAttribute rows and iterates
 * them, collapsing neighbouring rows that share a name and parent path. load pulls pages from the
 * manager's driveApi; in flat mode each item is inserted at once under this folder's path, while
 * in recursive mode pages are first indexed by parent id and then walked from the root folder.
 * Every insert passes through prepareAttribute, which sets full and parent paths. next and
 * nextAttribute both go through nextUnique, which keeps one read-ahead row in pending.
 */
package com.ixdaria.afc.cloud.gdrive;

import com.ixdaria.cloud.DriveItemType;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.util.StringUtil;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

/**
 * Iterator class for FileAttribute collection
 */

public class GDriveFolderIterator extends FileAttributeIterator implements IConstant
{
  /**
   * Indicates directory to be recursively scanned
   */
  private boolean recursive;

  /**
   * Row read ahead by nextUnique and not yet returned; hasNext counts it.
   */
  private GDriveFileAttribute pending;

  protected GDriveFolderIterator( GDriveManager entryMgr, String sFolderId, String dir )
  {
    this( entryMgr, sFolderId, dir, false, false );
    if ( entryMgr == null )
      throw new IllegalArgumentException( "[GDriveFolderIterator] mgr cannot be null." );
    // Marks the listing as already loaded, the same flag load sets when it finishes.
    cached = true;
  }

  protected GDriveFolderIterator( GDriveManager entryMgr, String sFolderId, String dir, boolean bGzip, boolean bEncrypt )
  {
    this( entryMgr, sFolderId, dir, bGzip, bEncrypt, false );
  }

  protected GDriveFolderIterator( GDriveManager mgr, String sFolderId, String dir, boolean gzip, boolean encrypt, boolean recursive )
  {
    super( sFolderId, dir, mgr, gzip, encrypt, GDriveFileAttribute.class, false );
    if ( mgr == null )
      throw new IllegalArgumentException( "[GDriveFolderIterator] mgr cannot be null." );
    this.recursive = recursive;
  }

  /**
   * Used only by cloneWithTable: the new iterator shares the table, filter, flags and loaded state
   * and walks the given row iterator.
   */
  private GDriveFolderIterator( GDriveManager mgr, String sFolderId, String dir, String fileIdSpec, Class<GDriveFileAttribute> attributeClass, boolean gzip, boolean encrypt, TemporaryTable<GDriveFileAttribute> tempTable, RowIterator<GDriveFileAttribute> iter, boolean loaded, boolean recursive )
  {
    super( sFolderId, dir, fileIdSpec, mgr, attributeClass, gzip, encrypt, tempTable, iter, loaded );
    this.recursive = recursive;
  }

  public GDriveManager getManager()
  {
    return (GDriveManager) manager;
  }

  protected GDriveFolderIterator cloneWithTable( RowIterator<GDriveFileAttribute> tblIter )
  {
    return new GDriveFolderIterator( getManager(), fileId, path, filter, attributeClass, gzip, encrypt, table, tblIter, cached, recursive );
  }

  @SneakyThrows
  public GDriveFileAttribute addAttribute( GDriveFileAttribute fileAttribute )
  {
    // Added attributes go through prepareAttribute like loaded ones, so their paths follow this
    // iterator's mode.
    start();

    prepareAttribute( fileAttribute );
    table.insert( fileAttribute );
    return fileAttribute;
  }

  @Override
  protected void load() throws CloudException
  {
    File root = null;
    Map< String, List< File > > folders = new HashMap< String, List< File > >();
    Map< String, List< File > > files = new HashMap< String, List< File > >();

    String logPrefix = "[GDriveFolderIterator.load] ";
    try
    {
      // The first request goes without a page token; later ones reuse the token each page returns
      // until it is null or empty. A null page ends the loop.
      String sPageToken = null;
      FileList listResult = getManager().driveApi.listFolderPage( fileId, sPageToken, "nextPageToken, files", recursive );
      root = indexPage( listResult, root, folders, files );

      sPageToken = listResult != null ? listResult.getNextPageToken() : null;
      while ( sPageToken != null && !"".equals( sPageToken ) )
      {
        listResult = getManager().driveApi.listFolderPage( fileId, sPageToken, "nextPageToken, files", recursive );
        root = indexPage( listResult, root, folders, files );
        sPageToken = listResult != null ? listResult.getNextPageToken() : null;
      }

      // The tree walk starts from the root with an empty path only once every page has been
      // indexed.
      if ( recursive )
        loadChildren( "", root, folders, files );
    }
    catch ( Throwable e )
    {
      // Any failure, including one from indexing or the walk, is rethrown as CloudException naming
      // the path and id; cached is still set in finally.
      String errMsg = logPrefix + "Failed to load sPath=" + path + ", sFileId=" + fileId;
      throw new CloudException( errMsg, e );
    }
    finally
    {
      cached = true;
    }
  }

  /**
   * Returns the root folder once found in recursive mode; a null page keeps a root found earlier.
   */
  private File indexPage( FileList listResult, File root, Map< String, List< File > > folders, Map< String, List< File > > files )
  {
    if ( listResult == null )
      return root;

    boolean syncEnabled = getManager().isSyncEnabled();

    if ( recursive )
    {
      // The root is the listed item whose id equals this folder's id, ignoring case; once found it
      // is kept across later pages.
      if ( root == null )
      {
        for ( File file : listResult.getFiles() )
          if ( StringUtil.isEqualIgnoreCase( fileId, file.getId() ) )
            root = file;
      }

      // Folders other than the root are indexed under their first parent id only; items without
      // parents are left out of both indexes.
      for ( File file : listResult.getFiles() )
        if ( StringUtil.isEqualIgnoreCase( DriveItemType.FOLDER.mimeType, file.getMimeType() ) && !StringUtil.isEqualIgnoreCase( fileId, file.getId() ) )
        {
          // build folder index
          if ( file.getParents() != null )
          {
            if ( folders.containsKey( file.getParents().get( 0 ) ) )
              folders.get( file.getParents().get( 0 ) ).add( file );
            else
            {
              List< File > mems = new ArrayList< File >();
              mems.add( file );
              folders.put( file.getParents().get( 0 ), mems );
            }
          }
        }
        else if ( syncEnabled || !GDriveFiles.isGoogleAppsFile( file ) )
        {
          // build files index but ignore google appsfiles when not sync
          if ( file.getParents() != null )
          {
            if ( files.containsKey( file.getParents().get( 0 ) ) )
              files.get( file.getParents().get( 0 ) ).add( file );
            else
            {
              List< File > mems = new ArrayList< File >();
              mems.add( file );
              files.put( file.getParents().get( 0 ), mems );
            }
          }
        }
    }
    else
    {
      // Flat mode: the parent id is this folder's id and the path is this folder's path joined
      // with the restored name; Google Apps files are dropped unless sync is enabled.
      for ( File file : listResult.getFiles() )
      {
        String childName = GDriveManager.restoreUnsafeChars( file.getName() );

        String childPath = manager.joinPath( path, childName );
        GDriveFileAttribute fileAttribute = new GDriveFileAttribute( fileId, file, childPath, childName, gzip, encrypt );
        if ( syncEnabled || !fileAttribute.isGoogleAppsFile() )
        {
          prepareAttribute( fileAttribute );
          table.insert( fileAttribute );
        }
      }
    }

    return root;
  }

  // Adds the indexed files and folders under root, descending into sub-folders.
  private void loadChildren( String path, File root, Map< String, List< File > > folders, Map< String, List< File > > files )
  {
    // The root's own path is path joined with its restored name, and the root itself is not
    // inserted; its files are added first, then each sub-folder is added and descended into, depth
    // first. E.g. root "Docs" with folder "x" holding "a.txt" gives joinPath(joinPath(joinPath("",
    // "Docs"), "x"), "a.txt").
    String childName = GDriveManager.restoreUnsafeChars( root.getName() );
    String childPath = manager.joinPath( path, childName );
    String fileId = root.getId();

    if ( files.containsKey( fileId ) )
      for ( File file : files.get( fileId ) )
        addChild( childPath, file, root );

    if ( folders.containsKey( fileId ) )
      for ( File child : folders.get( fileId ) )
      {
        addChild( childPath, child, root );
        loadChildren( childPath, child, folders, files );
      }
  }

  private void addChild( String path, File child, File parent )
  {
    String childName = GDriveManager.restoreUnsafeChars( child.getName() );
    String childPath = manager.joinPath( path, childName );
    // The parent id is the parent File's id, not this iterator's folder id.
    GDriveFileAttribute attribute = new GDriveFileAttribute( parent.getId(), child, childPath, childName, gzip, encrypt );
    prepareAttribute( attribute );
    table.insert( attribute );
  }

  public void prepareAttribute( GDriveFileAttribute fileAttribute )
  {
    if ( fileAttribute == null )
      return;

    String sName = fileAttribute.getName();

    super.prepareAttribute( fileAttribute );

    String sFullPath = fileAttribute.getFullPath();
    // Flat mode rebuilds the full path from this iterator's path and the name; recursive mode
    // keeps the path loadChildren built. Either way the parent path is recomputed from the result.
    if ( !recursive )
    {
      sFullPath = manager.joinPath( path, sName );
      fileAttribute.setFullPath( sFullPath );
    }

    String sParentPath = fileAttribute.getParentPath( sFullPath );
    fileAttribute.setParentPath( sParentPath );
  }

  public GDriveFileAttribute copyAttribute( GDriveFileAttribute fileAttribute )
  {
    return new GDriveFileAttribute( fileAttribute );
  }

  /**
   * Indicates whether entry collection has next entry
   *
   * @return true if entry collection has next entry
   */
  @Override
  public boolean hasNext()
  {
    // A row held in pending still counts even when the table has no more rows.
    return super.hasNext() || pending != null;
  }

  private static boolean isDuplicate( GDriveFileAttribute first, GDriveFileAttribute next )
  {
    // Duplicates need both name and parent path to match; type and file id are ignored.
    return StringUtil.isEqual( first.getName(), next.getName() ) && StringUtil.isEqual( first.getParentPath(), next.getParentPath() );
  }

  public GDriveFileAttribute nextUnique()
  {
    // Starts from pending if there is one, else reads a row; with neither it returns null.
    GDriveFileAttribute previous = pending != null ? pending : super.hasNext() ? (GDriveFileAttribute) super.nextAttribute() : null;

    GDriveFileAttribute next = null;

    // Reads ahead past every row that duplicates previous, flagging previous; the first differing
    // row becomes pending. E.g. rows x, x, y: the first call returns x flagged duplicated and
    // holds y; the second returns y.
    if ( previous != null )
      while ( super.hasNext() )
      {
        next = (GDriveFileAttribute) super.nextAttribute();
        if ( isDuplicate( previous, next ) )
        {
          previous.setDuplicated( true );
          next = null;
        }
        else
          break;
      }

    pending = next;
    return previous;
  }

  @Override
  public FileAttribute copyAttribute( FileAttribute fileAttribute )
  {
    return copyAttribute( (GDriveFileAttribute) fileAttribute );
  }

  @Override
  public void prepareAttribute( FileAttribute fileAttribute )
  {
    prepareAttribute( (GDriveFileAttribute) fileAttribute );
  }

  @Override
  public CloudStorage getCloudStorage()
  {
    return getManager();
  }

  @Override
  public void insert( FileAttribute fileAttribute )
  {
    addAttribute( (GDriveFileAttribute) fileAttribute );
  }

  @Override
  public FileAttribute nextAttribute()
  {
    return nextUnique();
  }

  @Override
  protected FileAttributeIterator createIterator( RowIterator tblIter )
  {
    return cloneWithTable( tblIter );
  }

  @Override
  public FileAttribute next()
  {
    // Same path as nextAttribute, so callers of either get duplicates collapsed.
    return nextUnique();
  }

}
