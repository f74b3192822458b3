package com.ixdaria.afc.microsoft.pst;

import com.ixdaria.afc.microsoft.pst.messaging.AltRootContainer;
import com.ixdaria.afc.microsoft.pst.messaging.FolderBase;
import com.ixdaria.afc.microsoft.pst.messaging.NewMessage;
import com.ixdaria.afc.microsoft.pst.messaging.RootContainer;
import com.ixdaria.afc.microsoft.pst.messaging.RootFolder;
import com.ixdaria.afc.microsoft.pst.messaging.SearchFolder;
import com.ixdaria.afc.microsoft.pst.messaging.SubFolder;
import com.ixdaria.afc.microsoft.pst.messaging.TableColumnTemplate;
import com.ixdaria.afc.microsoft.pst.ndb.BlockIdBase;
import com.ixdaria.sharepoint.NidType;
import com.ixdaria.afc.microsoft.pst.ndb.NodeId;
import com.ixdaria.afc.microsoft.pst.ndb.NodeIndexEntry;
import com.ixdaria.cbs.NodeBlockWriter;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

public class PSTFileTemplate
{

  /**
   * Creates the minimum structure needed by a clean PST file: the template nodes and the default
   * folders.
   * 
   * @param pstFile The PST file to populate.
   * @param password The password buffer of the new PST file.
   * @param userName The user name passed to the initial message.
   * @param blockRefs Receives the block id of each template node, keyed by its node type.
   * @param folders Receives the created default folders, keyed by their type.
   */
  protected static void populate( PSTFileBase pstFile, byte[] password, String userName,
                                  LinkedHashMap<NidType, BlockIdBase> blockRefs,
                                  LinkedHashMap<Type, FolderBase<?>> folders )
      throws Exception
  {
    // Template nodes are created and indexed before any folder, so folders built below can look up
    // their table blocks through getBlockByType.
    List<NodeIndexEntry> entries = new LinkedList<NodeIndexEntry>();
    entries.add( createNodeEntry( pstFile, NodeId.HIERARCHY_TABLE_TEMPLATE, true ) );
    entries.add( createNodeEntry( pstFile, NodeId.CONTENTS_TABLE_TEMPLATE, true ) );
    entries.add( createNodeEntry( pstFile, NodeId.ASSOC_CONTENTS_TABLE_TEMPLATE, true ) );
    entries.add( createNodeEntry( pstFile, NodeId.SEARCH_CONTENTS_TABLE_TEMPLATE, true ) );
    entries.add( createNodeEntry( pstFile, NodeId.ATTACHMENT_TABLE, true ) );
    entries.add( createNodeEntry( pstFile, NodeId.RECIPIENT_TABLE, true ) );
    // The search queue and activity list have no table, so they are indexed without a block and
    // get no entry in blockRefs.
    entries.add( createNodeEntry( pstFile, NodeId.SEARCH_MANAGEMENT_QUEUE, false ) );
    entries.add( createNodeEntry( pstFile, NodeId.SEARCH_ACTIVITY_LIST, false ) );

    for ( NodeIndexEntry entry : entries )
    {
      BlockIdBase ref = entry.getBlockId();
      // Only table nodes carry a block id. A second node of the same type would replace the
      // earlier one in blockRefs.
      if ( ref != null )
      {
        blockRefs.put( entry.getNodeId().getType(), ref );
      }
      pstFile.addNode( entry );
    }

    /*
     * Default folders: the root folder, the search root and the spam search folder under it, the
     * top of personal folders, and the deleted items folder under that.
     */
    RootFolder root = new RootFolder( pstFile, "Root" );
    SubFolder sroot = new SubFolder( root, "Search Root" );
    SearchFolder spamFolder = new SearchFolder( root, "SPAM Search Folder 2" );
    RootContainer top = new RootContainer( root, "Top of Personal Folders" );
    AltRootContainer deleted = new AltRootContainer( top, "Deleted Items" );

    // The initial message is closed here. The folders stay open and are closed later by
    // PSTFile.finish.
    NewMessage newMessage = new NewMessage( pstFile, password, userName, top, deleted, sroot );

    newMessage.close();

    // PSTFile.finish closes folders in this insertion order, so children close before their
    // parents: deleted items before top, and top before root.
    folders.put( Type.SPAM_SEARCH_FOLDER, spamFolder );
    folders.put( Type.SEARCH_FOLDER, sroot );
    folders.put( Type.DELETE_ITEMS_FOLDER, deleted );
    folders.put( Type.TOP_PERSONAL_FOLDER, top );
    folders.put( Type.ROOT_FOLDER, root );
  }

  /**
   * Builds the index entry for a template node. Without a table, the block and sub-block ids stay
   * unset.
   */
  private static NodeIndexEntry createNodeEntry( PSTFileBase pstFile, NodeId nid, boolean hasTable )
      throws Exception
  {
    // Nodes with a table get their table written first.
    NodeBlockWriter writer = null;
    if ( hasTable )
    {
      writer = new NodeBlockWriter( pstFile, pstFile, PstUtils.joinNodeIds( nid ),
                                    TableColumnTemplate.getTableColumns( nid.getType() ) );
    }
    NodeIndexEntry entry = new NodeIndexEntry( nid, null );
    if ( writer != null )
    {
      entry.setBlockId( writer.getBlockId() );
      entry.setSubBlockId( writer.getSubBlockId() );
    }
    return entry;
  }
}
