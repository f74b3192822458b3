package com.ixdaria.afc.microsoft.pst;

import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.ShortPropertyBinding;
import com.ixdaria.afc.microsoft.pst.db.DatabaseFactory;
import com.ixdaria.afc.microsoft.pst.db.PstDatabase;
import com.ixdaria.afc.microsoft.pst.messaging.MessagingNid;
import com.ixdaria.afc.microsoft.pst.ndb.BlockIdBase;
import com.ixdaria.sharepoint.NidType;
import com.ixdaria.afc.microsoft.pst.ndb.NodeId;
import com.ixdaria.afc.microsoft.pst.ndb.NodeIndexEntry;
import com.ixdaria.afc.microsoft.pst.ndb.PlainBlockId;
import com.ixdaria.cbs.EntryIdBase;

import java.io.IOException;

/**
 * PSTFileBase
 * <p>
 * This class is the interface contract between the major components in the PST layer.
 */
public abstract class PSTFileBase
    implements DatabaseFactory
{

  public abstract NodeId getNode( NidType type, int dynamicCounter );

  public abstract NodeId getNodeByType( NidType type );

  public abstract NidType[] getNidTypes( NidType type );

  /** getNidTypes under the name the root and search folders use for their table context types. */
  public NidType[] getTableContext( NidType type ) { return getNidTypes( type ); }

  public abstract BlockIdBase getNodeRootBlock();

  public abstract BlockIdBase getBlockRootBlock();

  public abstract PlainBlockId getNodeIndex();

  /**
   * In PSTFile, null for types without a template block, and every hit counts as a reference.
   */
  public abstract BlockIdBase getBlockByType( NidType type );

  /**
   * Returns the offset the object was written at.
   */
  public abstract long writeObject( PSTWritable obj );

  /**
   * A separate temporary database (for a writer that keeps its own working data apart from the
   * file's B-trees, e.g. the property store's name-to-id map); a null or empty name gets a name of
   * its own. Released by writeObject(PstDatabase).
   */
  public abstract PstDatabase createDatabase( String name )
      throws IOException;

  /**
   * Called by a writer once its data is in the file: the database from createDatabase has done its
   * work and is released (closed; its file removed unless the temporary files are kept).
   */
  public abstract void writeObject( PstDatabase db );

  public abstract void writeBytes( long writeOffset, byte[] buffer )
      throws IOException;

  /**
   * Returns the buffer actually written, which may be an encoded copy.
   */
  public abstract byte[] writeBytesEncoded( long writeOffset, byte[] buffer, int offset, int length )
      throws IOException;

  public abstract void relocateBlock( long oldOffset, int blockSize, long newOffset )
      throws IOException;

  public abstract void addNode( NodeIndexEntry nodeIndexEntry );

  public abstract ShortPropertyBinding resolveProperty( MessagingNid nid, PropertyBinding<?> binding )
      throws Exception;

  /**
   * In PSTFile, the result combines the node id with the file's password bytes.
   */
  public abstract EntryIdBase openNode( NodeId folderNid );

}
