/*
 * Writes a PST file. The constructor creates the output file and a temporary "_pst" directory,
 * opens the default temporary session behind the node and block tables, and sets up the root nodes
 * and special folders. Callers then add content through the folders and call save. save saves each
 * folder, flushes named properties, writes the block B-tree and then the node B-tree, writes the
 * header, and trims the file. The HeapContext methods hand id allocation to the header, page
 * placement to the page allocator, and block reference counts to the counting writer.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.pst.ndb.NodeId;
import com.ixdaria.afc.util.FileUtil;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;

/**
 * PST file writer: creates the file and writes its folders, nodes and blocks into it.
 */
public class PstFile extends HeapContext {
  /**
   * The output file; cleanup closes it, so it cannot be used after save.
   */
  private RandomAccessFile dataFile = null;

  /**
   * Deleted by cleanup unless isDebug is true.
   */
  private File tempDir = null;

  private boolean keepTempFiles;

  private DbSession defaultSession = null;

  private PstHeader header;

  private PageAllocator pageAllocator;

  private NodeBtreeWriter nodeWriter;

  private PstBtreeCountingWriter countingWriter;

  private PropertyStoreWriter propertyWriter;

  /**
   * Filled by RootFolderSetup with each root node's data offset, keyed by NidType.
   */
  private LinkedHashMap offsetFields = new LinkedHashMap();

  /**
   * SpecialFolder to Folder; save walks it in insertion order.
   */
  private LinkedHashMap specialFolders = new LinkedHashMap();

  /**
   * The store GUID used in every entry id made by createEntryId.
   */
  private final byte[] guidBytes = new byte[16];

  private java.util.List filters = new LinkedList();

  public PstFile(final File dataFile, final File tempDir, final String fileNameGuid, final String rootName, boolean keepTempFiles) {
    super();
    this.keepTempFiles = keepTempFiles;

    try {
      // An existing file is deleted first, because opening in "rw" mode would not truncate old
      // content.
      if (FileUtil.exists(dataFile)) {
        FileUtil.delete(dataFile);
      }

      this.dataFile = new RandomAccessFile(dataFile, "rw");
      try {
        // Create directory for storing temporary files
        this.tempDir = new File(tempDir, "_pst");
        // A leftover temporary directory must be a directory and must be fully removable, or
        // construction fails.
        if (FileUtil.exists(this.tempDir)) {
          if (!this.tempDir.isDirectory()) {
            throw new Exception("Temporary directory path \"" + this.tempDir.getPath() + "\" is not a directory.");
          }
          else {
            FileUtil.deleteAll(this.tempDir);
            if (FileUtil.exists(this.tempDir)) {
              throw new Exception("Fail to clean up temporary directory \"" + this.tempDir.getPath() + "\".");
            }
          }
        }

        if (!FileUtil.mkdirs(this.tempDir)) {
          throw new Exception("Temporary directory \"" + this.tempDir.getPath() + "\" not exist.");
        }

        // Open the default temporary database shared by the node and block tables
        defaultSession = openSession("000", true);
        
        // Writers for the node and block B-trees, both backed by the default session
        this.nodeWriter = new NodeBtreeWriter(new NodeTable(defaultSession));
        this.countingWriter = new PstBtreeCountingWriter(new BlockTable(defaultSession));
        this.header = new PstHeader();
        this.pageAllocator = new PageAllocator();
        this.propertyWriter = new PropertyStoreWriter(this);

        // getBytes uses the platform default charset. A 10-byte result fills 10 bytes followed by
        // 6 zeros, and a 20-byte one keeps its first 16 bytes.
        final byte[] bytes = fileNameGuid.getBytes();
        for (int i = 0; i < this.guidBytes.length; i++) {
          this.guidBytes[i] = (bytes.length > i) ? bytes[i] : 0;
        }

        // Must run after the writers, header and GUID exist, because setup stores nodes and
        // allocates ids through this object.
        RootFolderSetup.setup(this, this.guidBytes, rootName, this.offsetFields, this.specialFolders);

        // mapProperty consults this filter list.
        this.filters.add(new EntryIdMapper());
      }
      catch (Throwable t) {
        // A failure after the file is opened closes it, closes the session and removes temporary
        // files before rethrowing.
        cleanup();

        throw new Exception(t);
      }
    }
    catch (Throwable t) {
      // Rethrown unchecked, so the constructor can fail with checked exceptions it does not
      // declare.
      throw sneakyThrow(t);
    }
  }

  private boolean isDebug() {
    return this.keepTempFiles || Formats.DEBUG;
  }

  /**
   * Each table gets a fresh "<name>.dat" in the temporary directory; an existing file is an error,
   * not reused.
   */
  private DbSession openSession(final String fileName, final boolean createNew) throws IOException {
    final File dataFile = new File(this.tempDir, fileName + ".dat");
    if (FileUtil.exists(dataFile)) {
      throw new IOException("File '" + dataFile.getPath() + "' already exist");
    }

    return new DbSession(CacheFileFactory.open(dataFile, true), dataFile, false, createNew, isDebug());
  }

  /**
   * Folders are saved first so their nodes and blocks exist before the B-trees are written. The
   * header needs the offsets of both B-trees. The finally block closes everything, even when save
   * fails.
   */
  public void save() throws EntryFullException, IOException, SQLException {
    try {
      Iterator i = this.specialFolders.values().iterator();
      while (i.hasNext()) {
        Folder f = (Folder) i.next();
        f.save();
      }

      if (this.propertyWriter != null) {
        this.propertyWriter.flush();
      }

      final OffsetPair btreeOffset = this.countingWriter.writePages(this);
      final OffsetPair nodeOffset = this.nodeWriter.writePages(this);

      this.header.write(this, nodeOffset, btreeOffset, this.pageAllocator);

      // The file is cut to the offset the header reports for the block B-tree.
      this.dataFile.setLength(this.header.getBtreeOffset());
    }
    finally {
      cleanup();
    }
  }

  /**
   * Each close has its own try block, so one failure does not skip the rest. Errors are printed,
   * not thrown.
   */
  public void cleanup() {
    try {
      if (this.dataFile != null) {
        this.dataFile.close();
      }
    }
    catch (Throwable t) {
      t.printStackTrace();
    }

    try {
      if (this.defaultSession != null) {
        this.defaultSession.close();
      }
    }
    catch (Throwable t) {
      t.printStackTrace();
    }

    if (!isDebug()) {
      if (FileUtil.exists(this.tempDir)) {
        FileUtil.deleteAll(this.tempDir);
      }
    }
  }

  public ContainerFolder getTopPersonalFolder() {
    // Throws a runtime exception if the folder is missing or is not a ContainerFolder.
    Folder f = (Folder) this.specialFolders.get(SpecialFolder.TOP_PERSONAL_FOLDER);
    if (!(f instanceof ContainerFolder)) {
      throw new RuntimeException("[PSTFile.getTopPersonalFolder] Fail to find folder");
    }

    return (ContainerFolder) f;
  }

  public RootEntry getDeletedItemsFolder() {
    Folder f = (Folder) this.specialFolders.get(SpecialFolder.DELETE_ITEMS_FOLDER);

    if (!(f instanceof RootEntry)) {
      throw new RuntimeException("[PSTFile.getDeletedItemsFolder] Fail to find folder");
    }

    return (RootEntry) f;
  }

  @Override
  public NodeId createNode(NidType nidType, int index) {
    return this.header.createNode(nidType, index);
  }

  @Override
  public NodeId getNextNode(NidType nidType) {
    return this.header.getNextNode(nidType);
  }

  @Override
  public NidType[] getSubNids(NidType nidType) {
    return this.header.getSubNids(nidType);
  }

  @Override
  public PstOffsetField newOffsetField() {
    return this.header.newOffset(true);
  }

  @Override
  public PstOffsetField newOffsetFieldAlt() {
    return this.header.newOffset(false);
  }

  @Override
  public BlockOffset allocateBid() {
    return this.header.allocateBid();
  }

  /**
   * Returns null for a type with no root offset. Each successful lookup adds one reference to that
   * offset in the counting writer, so callers should call it once per use.
   */
  @Override
  public PstOffsetField getOffsetField(NidType nidType) {
    PstOffsetField offset = (PstOffsetField) this.offsetFields.get(nidType);
    if (offset == null) {
      return null;
    }

    this.countingWriter.incrementCount(Long.valueOf(offset.getValue()));

    return offset;
  }

  @Override
  public long write(PageWriter pageWriter) {
    try {
      // The allocator picks the offset, and a negative result is rejected before anything is
      // written.
      final long offset = this.pageAllocator.allocate(this, pageWriter);
      if (offset < 0) {
        throw new Exception("[PSTFile.write] Invalid write offset. ");
      }

      pageWriter.write(this, offset);

      // Only data blocks are recorded for the block B-tree.
      if (pageWriter instanceof DataBlock) {
        this.countingWriter.writeRecord((DataBlock) pageWriter, offset);
      }

      return offset;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public void writeBytes(final long offset, final byte[] bytes) throws IOException {
    writeRaw(offset, bytes, 0, bytes.length);
  }

  private void writeRaw(final long offset, final byte[] bytes, final int start, final int length) throws IOException {
    this.dataFile.seek(offset);
    this.dataFile.write(bytes, start, length);
  }

  @Override
  public byte[] writeEncrypted(final long offset, final byte[] bytes, final int start, final int length) throws IOException {
    // Bytes are encoded only when the header reports little-endian; otherwise they are written as
    // given. Returns the array actually written.
    final byte[] target = this.header.isLittleEndian() ? PstEncoder.encode(bytes, start, length) : bytes;
    writeRaw(offset, target, start, length);
    return target;
  }

  @Override
  public void copyDecrypted(final long startOffset, final int length, long crcOffset) throws IOException {
    byte[] bytes = new byte[length];
    this.dataFile.seek(startOffset);
    this.dataFile.readFully(bytes);

    // The CRC is written as a 4-byte value in the shared context's byte order.
    int crc = (int) CrcCalculator.compute(bytes, length);

    writeBytes(crcOffset, Formats.context.toBytes(crc));
  }

  @Override
  public void storeNode(SnapshotNode n) throws SQLException {
    this.nodeWriter.storeNode(n);
  }

  @Override
  public TaggedPropertyValue mapProperty(MessagingNid nid, PropertyEntry pe) {
    try {
      PropertyTag ptag = pe.getTag();
      PropertyValue pvalue = pe.getValue();

      // Check and translate entry is any of the filter for EntryId Mapping
      Iterator i = this.filters.iterator();

      while (i.hasNext()) {
        MessageFilter filter = (MessageFilter) i.next();
        // Only the first filter that accepts the entry may replace its value.
        if (filter.accepts(pe)) {
          pvalue = filter.readValue(this, nid, pe);
          break;
        }
      }

      // Check to skip if pvalue is null
      if (pvalue == null) {
        // Skip this property entry
        return null;
      }

      PropertyTag2 ptag2 = null;

      if (ptag instanceof PropertyTag2) {
        ptag2 = (PropertyTag2) ptag;
      }

      // Named properties are mapped to a numeric id from the property writer, then tagged with
      // that id and the original type.
      if (ptag instanceof NamedProperty) {
        NamedItem item = null;

        if (ptag instanceof NumericNamedProperty) {
          item = new NamedIntValue(((NumericNamedProperty) ptag).getGuid(), ((NumericNamedProperty) ptag).getId());
        }
        else if (ptag instanceof StringNamedProperty) {
          item = new NamedStringValue(((StringNamedProperty) ptag).getGuid(), ((StringNamedProperty) ptag).getName());
        }
        else {
          throw new Exception("Un-expected NamedPropertyTag");
        }

        short nid2 = this.propertyWriter.getPropertyId(item);
        ptag2 = new PropertyTag2(nid2, ptag.getType());
      }

      if (ptag2 != null) {
        return new TaggedPropertyValue(ptag2, pvalue);
      }

      // A tag that is neither a PropertyTag2 nor a named property is dropped.
      return null;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public EntryId createEntryId(final NodeId nid) {
    return new MessageEntryId(nid, new ByteSlice(this.guidBytes));
  }

  @Override
  public DbSession openTable(String tableName) throws IOException {
    // A null or empty name returns the shared default session; any other name opens a new
    // temporary table file.
    if (tableName == null || "".equalsIgnoreCase(tableName)) {
      return this.defaultSession;
    }
    else {
      return openSession(tableName, false);
    }
  }

  @Override
  public void closeTable(DbSession table) throws SQLException {
    // Read-only sessions stay open.
    if (!table.isReadOnly()) {
      table.close();
    }
  }

  @Override
  public boolean isOpen() {
    return false;
  }

  @Override
  public void setCount(long count) {
  }

  // Rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable t) throws T {
    // At call sites T is inferred as RuntimeException, so the unchecked cast lets the original
    // throwable escape unwrapped, and callers can write "throw" before the call.
    throw (T) t;
  }
}
