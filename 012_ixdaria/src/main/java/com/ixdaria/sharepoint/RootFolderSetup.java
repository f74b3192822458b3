package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.pst.ndb.NodeId;
import java.io.IOException;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * RootFolderSetup creates the initial nodes and folder structure of a PST file: Root, Search Root, SPAM Search Folder 2, Top of Personal Folders, and Deleted Items.
 *
 */
public class RootFolderSetup {

  /**
   * Initializes the node set and creates the five required folders.
   *
   * @param context the heap context backing the PST
   * @param guidBytes 16-byte GUID of the store
   * @param rootName name passed on for the store entry
   * @param offsetFields map to populate with root-level node offset fields
   * @param specialFolders map to populate with the created special folders
   * @throws EntryFullException if an entry does not fit
   * @throws IOException if writing fails
   * @throws SQLException if the node table write fails
   */
  protected static void setup(final HeapContext context, final byte[] guidBytes, final String rootName, final LinkedHashMap offsetFields, final LinkedHashMap specialFolders) throws EntryFullException, IOException, SQLException {
    // Initialize NodeSets required
    final List nodes = new LinkedList();

    nodes.add(buildNode(context, NodeId.MESSAGE_STORE, true));
    nodes.add(buildNode(context, NodeId.NAME_TO_ID_MAP, true));
    nodes.add(buildNode(context, NodeId.HIERARCHY_TABLE_TEMPLATE, true));
    nodes.add(buildNode(context, NodeId.CONTENTS_TABLE_TEMPLATE, true));
    nodes.add(buildNode(context, NodeId.SEARCH_CONTENTS_TABLE_TEMPLATE, true));
    nodes.add(buildNode(context, NodeId.ASSOC_CONTENTS_TABLE_TEMPLATE, true));
    // These two nodes are built without property data, so they add no offset field.
    nodes.add(buildNode(context, NodeId.SEARCH_MANAGEMENT_QUEUE, false));
    nodes.add(buildNode(context, NodeId.SEARCH_ACTIVITY_LIST, false));

    Iterator it = nodes.iterator();
    while (it.hasNext()) {
      final SnapshotNode n = (SnapshotNode) it.next();

      final PstOffsetField offsetField = n.getData();
      if (offsetField != null) {
        offsetFields.put(n.getNid().getType(), offsetField);
      }

      context.storeNode(n);
    }

    // Create the special folders
    final RootFolder root = new RootFolder(context, "Root");

    final NormalFolder searchRoot = new NormalFolder(root, "Search Root");

    final SearchRootFolder spamSearchRoot = new SearchRootFolder(root, "SPAM Search Folder 2");
    final ContainerFolder personalRoot = new ContainerFolder(root, "Top of Personal Folders");
    final RootEntry deletedItemsRoot = new RootEntry(personalRoot, "Deleted Items");

    // Saves the store entry that refers to the Top of Personal Folders, Deleted Items and Search
    // Root folders; the folders are only registered after this save succeeds.
    final NewEntry n = new NewEntry(context, guidBytes, rootName, personalRoot, deletedItemsRoot, searchRoot);
    n.save();

    specialFolders.put(SpecialFolder.SPAM_SEARCH_FOLDER, spamSearchRoot);
    specialFolders.put(SpecialFolder.SEARCH_FOLDER, searchRoot);
    specialFolders.put(SpecialFolder.DELETE_ITEMS_FOLDER, deletedItemsRoot);
    specialFolders.put(SpecialFolder.TOP_PERSONAL_FOLDER, personalRoot);
    specialFolders.put(SpecialFolder.ROOT_FOLDER, root);
  }

  /**
   * Builds a single root-level node snapshot, optionally with its initial property data.
   *
   * @param context the heap context backing the PST
   * @param nid the node id
   * @param empty true to build the node's property data
   * @return the constructed SnapshotNode
   * @throws EntryFullException if an entry does not fit
   * @throws IOException if writing fails
   * @throws SQLException if the node table write fails
   */
  private static SnapshotNode buildNode(final HeapContext context, final NodeId nid, final boolean empty) throws EntryFullException, IOException, SQLException {
    // The row buffer is keyed by the node id string, and its columns come from the node type.
    final PropertyRowBuffer prowBuffer = empty ? new PropertyRowBuffer(context, context, Formats.joinKeys(nid), ColumnRegistry.getTableColumns(nid.getType())) : null;

    final SnapshotNode sn = new SnapshotNode(nid, null);

    if (prowBuffer != null) {
      sn.setData(prowBuffer.finish());
      sn.setSubnodes(prowBuffer.getSubnodes());
    }

    return sn;
  }
}
