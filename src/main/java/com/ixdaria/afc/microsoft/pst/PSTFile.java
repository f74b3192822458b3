/*
 * The constructor deletes any existing destination, opens it read-write, makes a fresh "_pst" temp
 * directory with the main database "000", and populates the template nodes and default folders.
 * writeObject asks the allocation map for an offset, has the object write itself there, and
 * records BlockItems in the block B-tree. Nodes reach the node B-tree through addNode. finish
 * closes the folders, writes the message store, both trees and the header, and sets the file
 * length. Both finish and a failed constructor end in cleanup, which closes the file and the main
 * database.
 */
package com.ixdaria.afc.microsoft.pst;

import com.ixdaria.afc.db.tmp.TempDatabase;
import com.ixdaria.afc.microsoft.exchange.protocol.property.NamedIdProperty;
import com.ixdaria.afc.microsoft.exchange.protocol.property.NamedProperty;
import com.ixdaria.afc.microsoft.exchange.protocol.property.NamedStringProperty;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTag;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;
import com.ixdaria.afc.microsoft.exchange.protocol.property.ShortPropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.ShortPropertyTag;
import com.ixdaria.afc.microsoft.pst.db.BlockBTreeDB;
import com.ixdaria.afc.microsoft.pst.db.NodeBTreeDB;
import com.ixdaria.afc.microsoft.pst.db.PstDatabase;
import com.ixdaria.afc.microsoft.pst.messaging.AltRootContainer;
import com.ixdaria.afc.microsoft.pst.messaging.FolderBase;
import com.ixdaria.afc.microsoft.pst.messaging.MessagingNid;
import com.ixdaria.afc.microsoft.pst.messaging.PropertyStoreWriter;
import com.ixdaria.afc.microsoft.pst.messaging.RootContainer;
import com.ixdaria.afc.microsoft.pst.ndb.BlockIdBase;
import com.ixdaria.afc.microsoft.pst.ndb.BlockRefPair;
import com.ixdaria.sharepoint.NidType;
import com.ixdaria.afc.microsoft.pst.ndb.NodeId;
import com.ixdaria.afc.microsoft.pst.ndb.NodeIndex;
import com.ixdaria.afc.microsoft.pst.ndb.NodeIndexEntry;
import com.ixdaria.afc.microsoft.pst.ndb.PlainBlockId;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cbs.AllocationMap;
import com.ixdaria.cbs.BlockItem;
import com.ixdaria.cbs.ByteSlice;
import com.ixdaria.cbs.EntryIdBase;
import com.ixdaria.cbs.EntryIdPropertyRewriter;
import com.ixdaria.cbs.NamedIntItem;
import com.ixdaria.cbs.NamedItem;
import com.ixdaria.cbs.NamedStringItem;
import com.ixdaria.cbs.PropertyReader;
import com.ixdaria.cbs.ReferencedEntryId;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * PSTFile
 * <p>
 * Creates a brand-new PST file from Java code. The node and block B-trees are collected in a
 * temporary database and written out when the file is finished.
 */
public class PSTFile
    extends PSTFileBase
{

  /**
   * All writes seek into this file; cleanup closes it.
   */
  private RandomAccessFile randomAccessFile = null;

  /**
   * Deleted by cleanup unless isPersistent is true.
   */
  private File tempDir = null;

  private boolean keepTemp;

  /**
   * Both B-tree databases share this, and openDatabase returns it for a null or empty name.
   */
  private PstDatabase mainDb = null;

  /**
   * Supplies node ids, the root and index blocks and the encryption flag. It also writes the
   * header and gives the final file size.
   */
  private NodeIndex ndbLayer;

  /**
   * Chooses each write offset in writeObject and is passed to the header in finish.
   */
  private AllocationMap blockAllocator;

  private NodeBTree nodeTree;

  private BlockBTree blockTree;

  /**
   * Turns named property tags into short ids in resolveProperty; finish writes it.
   */
  private PropertyStoreWriter messageStore;

  /**
   * Filled by PSTFileTemplate.populate with each template node's block id, keyed by node type;
   * getBlockByType reads it.
   */
  private LinkedHashMap<NidType, BlockIdBase> nidBlocks = new LinkedHashMap<NidType, BlockIdBase>();

  /**
   * Default folders in insertion order; finish closes them in that order.
   */
  private LinkedHashMap<Type, FolderBase<?>> folders =
      new LinkedHashMap<Type, FolderBase<?>>();

  /**
   * The password's bytes, cut or zero-padded to 16. openNode also wraps this array in a ByteSlice.
   */
  private final byte[] passwordBytes = new byte[16];

  /**
   * In resolveProperty, the first handler whose supports accepts a binding supplies its value.
   */
  private List<PropertyReader> propertyHandlers = new LinkedList<PropertyReader>();

  /**
   * PSTFile(destination:File)
   * <p>
   * Opens the destination file and prepares the initial PST structure.
   * 
   * @param fileDest The destination file of the new PST file. An existing file is deleted first.
   * @param tempRoot The directory under which the temporary "_pst" directory is created.
   * @param password The password of the new PST file; only its first 16 bytes are used.
   * @param userName The user name passed to the initial structure.
   * @param keepTempDB Whether the temporary databases are kept after cleanup.
   */
  public PSTFile( File fileDest, File tempRoot, String password, String userName,
                  boolean keepTempDB )
      throws Exception
  {
    this.keepTemp = keepTempDB;
    // Deleting an existing destination first means no bytes of an older file remain past what is
    // written.
    if ( FileUtil.exists( fileDest ) )
    {
      FileUtil.delete( fileDest );
    }
    // Store the underline file.
    this.randomAccessFile = new RandomAccessFile( fileDest, "rw" );
    // Any failure from here on runs cleanup, which closes what is open and removes the temp
    // directory unless it is kept. The failure is then rethrown wrapped in an Exception.
    try
    {
      // Create the temporary directory.
      this.tempDir = new File( tempRoot, "_pst" );
      // A leftover "_pst" directory is removed. A non-directory at that path, or a tree that
      // cannot be removed, aborts the constructor.
      if ( FileUtil.exists( tempDir ) )
      {
        if ( !tempDir.isDirectory() )
        {
          throw new Exception( "Temporary directory path \"" + this.tempDir.getPath()
              + "\" is not a directory." );
        }

        FileUtil.deleteTree( tempDir );
        if ( FileUtil.exists( tempDir ) )
        {
          throw new Exception( "Fail to clean up temporary directory \"" + this.tempDir.getPath()
              + "\"." );
        }
      }

      if ( !FileUtil.mkdirs( this.tempDir ) )
      {
        throw new Exception( "Temporary directory \"" + this.tempDir.getPath() + "\" not exist." );
      }

      // The database and both trees must exist before populate runs, because populate adds nodes
      // through addNode, which inserts into the node tree's database.
      this.mainDb = this.createDb( "000", true );
      this.nodeTree = new NodeBTree( new NodeBTreeDB( this.mainDb ) );
      this.blockTree = new BlockBTree( new BlockBTreeDB( this.mainDb ) );

      this.ndbLayer = new NodeIndex();
      this.blockAllocator = new AllocationMap();

      this.messageStore = new PropertyStoreWriter( this );

      // Uses the platform default charset. For example, "abc" gives 3 bytes followed by 13 zeros,
      // and anything beyond 16 bytes is dropped.
      byte[] data = password.getBytes();
      for ( int i = 0; i < this.passwordBytes.length; i++ )
      {
        this.passwordBytes[ i ] = data.length > i ? data[ i ] : 0;
      }
      // Populate the initial structure.
      PSTFileTemplate.populate( this,
                                this.passwordBytes,
                                userName,
                                this.nidBlocks,
                                this.folders );

      // Added after populate, so any resolveProperty call made during populate finds no handler.
      this.propertyHandlers.add( new EntryIdPropertyRewriter() );
    }
    catch ( Throwable tex )
    {
      cleanup();
      throw new Exception( tex );
    }
  }

  private boolean isPersistent()
  {
    // The temp files are kept if the caller asked for it or debugging is on; each PstDatabase
    // created here also receives this flag.
    return this.keepTemp || PstUtils.debugEnabled;
  }

  private PstDatabase createDb( String fileName, boolean isTemp )
      throws IOException
  {
    // For example, name "000" gives "000.dat" in the temp directory. An existing file is refused,
    // so two databases never share a file.
    File tempFile = new File( this.tempDir, fileName + ".dat" );
    if ( FileUtil.exists( tempFile ) )
    {
      throw new IOException( "File '" + tempFile.getPath() + "' already exist" );
    }

    return new PstDatabase( TempDatabase.openFile( tempFile, true),
                            tempFile,
                            false,
                            isTemp,
                            isPersistent() );
  }

  public void finish()
      throws Exception
  {
    try
    {

      // The folders are closed before the message store and the trees are written.
      for ( FolderBase<?> fold : this.folders.values() )
      {
        fold.close();
      }

      if ( this.messageStore != null )
      {
        this.messageStore.write();
      }
      BlockRefPair blockRoot = null, nodeRoot = null;

      // The block tree is written before the node tree, and the header needs both roots plus the
      // allocator.
      blockRoot = this.blockTree.writeTree( this );

      nodeRoot = this.nodeTree.writeTree( this );

      this.ndbLayer.writeHeader( this, nodeRoot, blockRoot, this.blockAllocator );
      // The file is set to exactly the size the header reports.
      this.randomAccessFile.setLength( this.ndbLayer.getFileSize() );
    }
    finally
    {
      // Always release the file and the temporary database.
      cleanup();

    }
  }

  public void cleanup()
  {
    // Each release step has its own try, so a failed close does not skip the others. Failures are
    // printed, not thrown.
    try
    {
      if ( this.randomAccessFile != null )
      {
        this.randomAccessFile.close();
      }
    }
    catch ( Throwable th )
    {
      th.printStackTrace();
    }
    try
    {
      if ( this.mainDb != null )
      {
        this.mainDb.close();
      }
    }
    catch ( Throwable th )
    {
      th.printStackTrace();
    }

    if ( ! isPersistent() && FileUtil.exists( this.tempDir ) )
    {
      FileUtil.deleteTree( this.tempDir );
    }
  }

  public RootContainer getTopPersonalFolder()
  {
    // Throws if the folder is missing or is not a RootContainer.
    FolderBase<?> folder = this.folders.get( Type.TOP_PERSONAL_FOLDER );
    if ( folder instanceof RootContainer )
    {
      return (RootContainer) folder;
    }
    throw new RuntimeException( "[PSTFile.getTopPersonalFolder] Fail to find folder" );
  }

  public AltRootContainer getDeletedItemsFolder()
  {
    FolderBase<?> folder = this.folders.get( Type.DELETE_ITEMS_FOLDER );
    if ( folder instanceof AltRootContainer )
    {
      return (AltRootContainer) folder;
    }
    throw new RuntimeException( "[PSTFile.getDeletedItemsFolder] Fail to find folder" );
  }

  @Override
  public NodeId getNode( NidType type, int dynamicCounter )
  {
    return this.ndbLayer.getNode( type, dynamicCounter );
  }

  @Override
  public NodeId getNodeByType( NidType type )
  {
    return this.ndbLayer.getNodeByType( type );
  }

  @Override
  public NidType[] getNidTypes( NidType type )
  {
    return this.ndbLayer.getNidTypes( type );
  }

  @Override
  public BlockIdBase getNodeRootBlock()
  {
    return this.ndbLayer.getRootBlock( true );
  }

  @Override
  public BlockIdBase getBlockRootBlock()
  {
    return this.ndbLayer.getRootBlock( false );
  }

  @Override
  public PlainBlockId getNodeIndex()
  {
    return this.ndbLayer.getIndexBlock();
  }

  @Override
  public BlockIdBase getBlockByType( NidType type )
  {
    // A type with no template block returns null and counts nothing.
    BlockIdBase ref = this.nidBlocks.get( type );
    if ( ref == null )
    {
      return null;
    }

    // Each call counts one more reference to the block; that count goes into the block's record
    // when the block tree is written in finish.
    this.blockTree.incrementRefCount( ref.getId() );
    return ref;
  }

  @Override
  public long writeObject( PSTWritable writable )
  {
    try
    {
      // A negative offset is rejected. Checked exceptions leave through sneakyThrow unchanged,
      // even though the method declares none.
      long writeOffset = this.blockAllocator.allocate( this, writable );
      if ( writeOffset >= 0 )
      {
        writable.writeTo( this, writeOffset );

        if ( writable instanceof BlockItem )
        {
          // Only BlockItems also get a block B-tree record with this offset and their data length.
          this.blockTree.writeBlock( (BlockItem) writable, writeOffset );
        }
      }
      else
      {
        throw new Exception( "[PSTFile.write] Invalid write offset. " );
      }

      return writeOffset;
    }
    catch ( Throwable ex )
    {
      throw sneakyThrow( ex );
    }
  }

  @Override
  public void writeBytes( long writeOffset, byte[] buffer )
      throws IOException
  {
    rawWrite( writeOffset, buffer, 0, buffer.length );
  }

  private void rawWrite( long writeOffset, byte[] buffer, int offset, int length )
      throws IOException
  {
    // Writes the bytes as given, with no encoding.
    this.randomAccessFile.seek( writeOffset );
    this.randomAccessFile.write( buffer, offset, length );
  }

  @Override
  public byte[] writeBytesEncoded( long writeOffset, byte[] buffer, int offset, int length )
      throws IOException
  {
    // When encryption is on, the result of Encryptor.encode is written and returned; otherwise the
    // caller's own array is. rawWrite reads the result at the caller's offset and length.
    byte[] enc = this.ndbLayer.isEncrypted() ? Encryptor.encode( buffer, offset, length ) : buffer;
    rawWrite( writeOffset, enc, offset, length );
    return enc;
  }

  @Override
  public void relocateBlock( long oldOffset, int blockSize, long newOffset )
      throws IOException
  {
    // Reads blockSize bytes at oldOffset, then writes only their int checksum at newOffset,
    // through bufferFactory.
    byte[] buffer = new byte[blockSize];
    this.randomAccessFile.seek( oldOffset );
    this.randomAccessFile.readFully( buffer );
    int signature = (int) Checksum.compute( buffer, blockSize );

    writeBytes( newOffset, PstUtils.bufferFactory.toBytes( signature ) );
  }

  @Override
  public void addNode( NodeIndexEntry entry )
  {
    this.nodeTree.addEntry( entry );
  }

  @Override
  public boolean hasCapacity()
  {
    return false;
  }

  @Override
  public void reserve( long numBlob )
  {
  }

  @Override
  public EntryIdBase openNode( NodeId nid )
  {
    // Builds the entry id from the node id and the 16 password bytes.
    return new ReferencedEntryId( nid, new ByteSlice( this.passwordBytes ) );
  }

  @Override
  public PstDatabase openDatabase( String name )
      throws IOException
  {
    // A null or empty name returns the shared main database. Any other name gets a new "name.dat",
    // and createDb throws if that name was used before.
    if ( name == null || "".equalsIgnoreCase( name ) )
    {
      return this.mainDb;
    }

    return createDb( name, false );
  }

  /**
   * Number of the separate databases created so far (names of their own: "tmp1", "tmp2", ...,
   * apart from the node-id names openDatabase is given and the main "000").
   */
  private int extraDbCount = 0;

  /**
   * A separate temporary database under the temp directory (closable, unlike the main one).
   */
  @Override
  public PstDatabase createDatabase( String name )
      throws IOException
  {
    if ( name == null || "".equals( name ) )
    {
      // The first unnamed call gives "tmp1", the next "tmp2". A caller-chosen name equal to one of
      // these would make createDb throw.
      name = "tmp" + ( ++this.extraDbCount );
    }

    return createDb( name, false );
  }

  /**
   * The writer's data is in the file by now: the database is released.
   */
  @Override
  public void writeObject( PstDatabase db )
  {
    closeDatabase( db );
  }

  @Override
  public void closeDatabase( PstDatabase db )
  {
    // Read-only databases are left open.
    if ( !db.isReadOnly() )
    {
      db.close();
    }
  }

  @Override
  public ShortPropertyBinding resolveProperty( MessagingNid nid, PropertyBinding<?> binding )
      throws Exception
  {
    PropertyTag tag = binding.getTag();
    PropertyValue value = binding.getValue();
    // The first handler that supports the binding replaces its value, even with null; a null value
    // makes the method return null.
    for ( PropertyReader handler : this.propertyHandlers )
    {
      if ( handler.supports( binding ) )
      {
        value = handler.readProperty( this, nid, binding );
        break;
      }
    }
    if ( value != null )
    {
      NamedItem named;
      ShortPropertyTag shortTag = null;
      if ( tag instanceof ShortPropertyTag )
      {
        shortTag = (ShortPropertyTag) tag;
      }
      // Named tags, by id or by string, get a short id from the message store and keep their type.
      // A tag that is neither short nor named gives null.
      if ( tag instanceof NamedProperty )
      {
        if ( tag instanceof NamedIdProperty )
        {
          NamedIdProperty idProp = (NamedIdProperty) tag;
          named = new NamedIntItem( idProp.getName(), idProp.getId() );
        }
        else if ( tag instanceof NamedStringProperty )
        {
          NamedStringProperty idProp = (NamedStringProperty) tag;
          named = new NamedStringItem( idProp.getName(), idProp.getValue() );
        }
        else
        {
          throw new Exception( "Un-expected NamedPropertyTag" );
        }
        short propId = this.messageStore.nameToId( named );
        shortTag = new ShortPropertyTag( propId, tag.getType() );
      }

      return shortTag != null ? new ShortPropertyBinding( shortTag, value ) : null;
    }
    return null;
  }

  // Rethrows any throwable unchanged without declaring it.
  @SuppressWarnings( "unchecked" )
  private static <T extends Throwable> RuntimeException sneakyThrow( Throwable thrown )
      throws T
  {
    // The cast is unchecked and erased, so the original throwable propagates. The RuntimeException
    // return type lets a caller write "throw sneakyThrow(ex)" so the compiler sees that path end.
    throw (T) thrown;
  }

}
