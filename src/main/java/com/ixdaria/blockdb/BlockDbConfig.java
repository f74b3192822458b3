/*
 * Loads the database's XML configuration, from a file path or from an XML string, into attribute
 * fields and one ConfigList per kind of child element, and writes the same structure back with
 * save. load walks the top-level elements, takes the attributes of each one named bdb, and passes
 * each of its children to readElement, which builds the config object matching the element name.
 * After loading, and again in getJournals, an empty journal list gets a default journal placed
 * under an auto-extend directory. Size attributes carry a trailing G that is removed on read and
 * added again on write.
 */
package com.ixdaria.blockdb;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.Enumeration;

/*
 * Reads and writes the block database configuration file.
 */
public class BlockDbConfig implements DbItem
{
  private String     path;
  private String     version;
  private String     keyClass;
  private String     valueClass;
  private String     tableName;
  private String     tableExtension;
  private int        maxDataFileBitSize;
  /**
   * addDefaultJournal compares 1 << maxJournalBitSize with each auto-extend size shifted left by
   * 30.
   */
  private int        maxJournalBitSize;
  private int        maxFreeNodeBitSize;
  /**
   * Parsed from max-auto-extend-size with its last character cut off, e.g. "64G" gives 64.
   */
  private int        maxAutoExtendSize;

  /**
   * Each list is given the comparator of its own element type.
   */
  private ConfigList dataFiles    = new ConfigList(DataFileConfig.comparator);
  private ConfigList journals     = new ConfigList(JournalConfig.comparator);
  private ConfigList snapshots    = new ConfigList(SnapshotConfig.comparator);
  private ConfigList freeNodes    = new ConfigList(FreeNodeConfig.comparator);
  private ConfigList autoExtends  = new ConfigList(AutoExtendConfig.comparator);
  private ConfigList indexComparators = new ConfigList(IndexComparatorConfig.comparator);

  public BlockDbConfig(String path) throws DbException
  {
    this.path = path;

    try
    {
      FileInputStream fis = new FileInputStream(path);
      InputStream is      = fis;

      try
      {
        load(is);
      }
      finally
      {
        if( is != null )
          is.close();
      }
    }
    catch(IOException e)
    {
      // A missing file shows up as FileNotFoundException, which is an IOException, so it is
      // wrapped here together with the path.
      throw new DbException("[BlockDBConfig.init] Failed to open " + path, e);
    }
  }

  public BlockDbConfig(String path, String xml) throws DbException
  {
    this.path = path;

    try
    {
      // The string is encoded as UTF-8 bytes so load parses it the same way as file contents.
      InputStream is = new ByteArrayInputStream(xml.getBytes("UTF8"));

      try
      {
        load(is);
      }
      finally
      {
        if( is != null )
          is.close();
      }
    }
    catch(IOException e)
    {
      throw new DbException("[BlockDBConfig.init] Failed to close InputStream", e);
    }
  }

  public String getPath()
  {
    return path;
  }

  public String getVersion()
  {
    return version;
  }

  public String getKeyClass()
  {
    return keyClass;
  }

  public String getValueClass()
  {
    return valueClass;
  }

  public String getTableName()
  {
    return tableName;
  }

  public String getTableExtension()
  {
    return tableExtension;
  }

  public int getMaxDataFileBitSize()
  {
    return maxDataFileBitSize;
  }

  public int getMaxJournalBitSize()
  {
    return maxJournalBitSize;
  }

  public int getMaxFreeNodeBitSize()
  {
    return maxFreeNodeBitSize;
  }

  public int getMaxAutoExtendSize()
  {
    return maxAutoExtendSize;
  }

  public ConfigList getDataFiles()
  {
    return dataFiles;
  }

  /**
   * Adds the default journal when the list is empty, so callers get at least one entry or the
   * RuntimeException from addDefaultJournal.
   */
  public ConfigList getJournals()
  {
    if (journals.size() == 0)
    {
      addDefaultJournal();
    }
    return journals;
  }

  public ConfigList getSnapshots()
  {
    return snapshots;
  }

  public ConfigList getFreeNodes()
  {
    return freeNodes;
  }

  public ConfigList getAutoExtends()
  {
    return autoExtends;
  }

  public ConfigList getIndexComparators()
  {
    return indexComparators;
  }

  /**
   * Only elements named bdb are read, and any others are skipped. An XmlException is printed and
   * not rethrown, keeping whatever was read before it.
   */
  public void load(InputStream is)
  {
    try
    {
      for( Enumeration xmlElements = XmlUtil.getElements(XmlUtil.parse(is)); xmlElements
          .hasMoreElements(); )
      {
        XmlElement xmlElement = (XmlElement) xmlElements.nextElement();

        if( xmlElement.getName() != null && xmlElement.getName().equals("bdb") )
        {
          readAttributes(xmlElement);

          for( Enumeration childs = xmlElement.getChildren(); childs
              .hasMoreElements(); )
          {
            xmlElement = (XmlElement) childs.nextElement();

            readElement(xmlElement);
          }
        }
      }
    }
    catch(XmlException xe)
    {
      xe.printStackTrace();
    }

    // Runs even when parsing failed, so a configuration without auto-extend entries throws here.
    if( journals.size() == 0 )
    {
      addDefaultJournal();
    }
  }
  
  /**
   * Without auto-extend entries it throws RuntimeException. Otherwise it takes the last entry, in
   * list order, whose size shifted left by 30 exceeds 1 << maxJournalBitSize, and falls back to
   * the first entry if none does.
   */
  private void addDefaultJournal()
  {
    int i;
    String sParent = null;
    
    if (autoExtends.size() == 0)
    {
      throw new RuntimeException("[BlockDBConfig.readConfig] unknown default path for creating new journal file config: " + autoExtends.size());
    }
    else
    {
      AutoExtendConfig autoExConf = null;
      for (i = 0; i < autoExtends.size(); i++)
      {
        AutoExtendConfig conf = (AutoExtendConfig) autoExtends.get(i);
        // Example: with maxJournalBitSize 30 the limit is 1 << 30; a size of 2 gives 2 << 30 and
        // qualifies, while a size of 1 equals the limit and does not. The long cast keeps the
        // shift from overflowing an int.
        if ((((long)conf.getSize()) << 30) > (1L << (getMaxJournalBitSize())))
        {
          autoExConf = conf;
        }
      }
      if (autoExConf == null)
      {
        autoExConf = (AutoExtendConfig) autoExtends.get(0);
      }
      sParent = autoExConf.getPath();
    }

    // The ${table-name} placeholder stays literally in the path; this class does not replace it.
    String sName = "${table-name}-s0.j00";

    try
    {
      File f = new File(sParent, sName);
      // Snapshot 0 and number 0; getCanonicalPath resolves the name against the chosen directory.
      JournalConfig journalConf = new JournalConfig((byte) 0, 0, f.getCanonicalPath());
      journals.add(journalConf);
    }
    catch (IOException e)
    {
      throw new RuntimeException("[BlockDBConfig.readConfig] Failed to create new journal file config, sParent: " + sParent + ", sName: " + sName + ", " + e.getMessage(), e);
    }
  }

  /**
   * Integer.parseInt throws NumberFormatException when a size attribute is not a number.
   */
  private void readAttributes(XmlElement xmlElement)
  {
    version = xmlElement.getAttribute("version");
    keyClass = xmlElement.getAttribute("key-class");
    valueClass = xmlElement.getAttribute("value-class");
    tableName = xmlElement.getAttribute("table-name");
    tableExtension = xmlElement.getAttribute("table-extension");
    maxDataFileBitSize = Integer.parseInt(xmlElement
        .getAttribute("max-data-file-bit-size"));
    maxJournalBitSize = Integer.parseInt(xmlElement
        .getAttribute("max-journal-bit-size"));
    maxFreeNodeBitSize = Integer.parseInt(xmlElement
        .getAttribute("max-free-node-bit-size"));
    // substring drops the final character, e.g. "64G" becomes "64"; an empty value gives an end
    // index of -1 and throws StringIndexOutOfBoundsException.
    maxAutoExtendSize = Integer.parseInt(xmlElement.getAttribute(
        "max-auto-extend-size").substring(
        0,
        xmlElement.getAttribute("max-auto-extend-size").length() - 1));// remove
                                                                       // character
                                                                       // "G"
  }

  /**
   * Dispatches on the element name; null elements and unknown names are ignored. The (byte) casts
   * keep only the low 8 bits of the parsed ints, so 200 would become -56.
   */
  private void readElement(XmlElement xmlElement) throws XmlParseException
  {
    if( xmlElement != null && xmlElement.getName().equals("data-file") )
    {
      DataFileConfig dataFile = new DataFileConfig(Integer.parseInt(XmlUtil.getAttribute(
          xmlElement, "number")), XmlUtil.getText(xmlElement, "data-file"));
      dataFiles.add(dataFile);
    }
    else if( xmlElement != null && xmlElement.getName().equals("journal") )
    {
      JournalConfig journal = new JournalConfig((byte) Integer.parseInt(XmlUtil
          .getAttribute(xmlElement, "snapshot")), Integer.parseInt(XmlUtil.getAttribute(xmlElement,
          "number")), XmlUtil.getText(xmlElement, "journal"));
      journals.add(journal);
    }
    else if( xmlElement != null && xmlElement.getName().equals("snapshot") )
    {
      // A snapshot's text content is parsed as a long, alongside its number, file size and type
      // attributes.
      SnapshotConfig snapshot = new SnapshotConfig((byte) Integer.parseInt(XmlUtil
          .getAttribute(xmlElement, "number")), Long.parseLong(XmlUtil.getAttribute(xmlElement,
          "filesize")), Long.parseLong(XmlUtil.getText(xmlElement, "snapshot")),
          (byte) Integer.parseInt(XmlUtil.getAttribute(xmlElement, "type")));
      snapshots.add(snapshot);
    }
    else if( xmlElement != null && xmlElement.getName().equals("free-node") )
    {
      FreeNodeConfig freeNode = new FreeNodeConfig((byte) Integer.parseInt(XmlUtil
          .getAttribute(xmlElement, "snapshot")), (byte) Integer.parseInt(XmlUtil.getAttribute(
          xmlElement, "index")), Integer.parseInt(XmlUtil
          .getAttribute(xmlElement, "number")), XmlUtil.getText(xmlElement, "free-node"));
      freeNodes.add(freeNode);
    }
    else if( xmlElement != null && xmlElement.getName().equals("auto-extend") )
    {
      // Same G-stripping as max-auto-extend-size: max-size "20G" becomes a size of 20.
      AutoExtendConfig autoExtension = new AutoExtendConfig(Integer
          .parseInt(XmlUtil.getAttribute(xmlElement, "max-size").substring(
              0,
              XmlUtil.getAttribute(xmlElement, "max-size").length() - 1)),
          XmlUtil.getText(xmlElement, "auto-extend"));// remove character "G"
      autoExtends.add(autoExtension);
    }
    else if (xmlElement != null && xmlElement.getName().equals("index-comparator"))
    {
      IndexComparatorConfig cmp = new IndexComparatorConfig((byte) Integer.parseInt(XmlUtil.getAttribute(xmlElement, "index")), XmlUtil.getText(xmlElement, "index-comparator"));
      indexComparators.add(cmp);
    }
  }

  /**
   * Creates the file if it is absent and rewrites it completely as UTF-8: header, entries, then
   * footer. I/O failures are printed rather than thrown, so a caller cannot tell that a save
   * failed.
   */
  public void save()
  {
    File fConfigFile = new File(path);

    try
    {
      if( !fConfigFile.exists() )
        FileUtil.createFile(fConfigFile);

      // PrintWriter truncates an existing file, so the whole configuration is rebuilt from the
      // fields on every save.
      PrintWriter printWriter = new PrintWriter(fConfigFile, "UTF8");

      try
      {
        writeHeader(printWriter);
        writeEntries(printWriter);
        writeFooter(printWriter);
        printWriter.flush();
      }
      finally
      {
        printWriter.close();
      }
    }
    catch(FileNotFoundException fe)
    {
      fe.printStackTrace();
    }
    catch(IOException ie)
    {
      ie.printStackTrace();
    }
  }

  private void writeHeader(PrintWriter printWriter)
  {
    printWriter.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
    printWriter.println("<!DOCTYPE note SYSTEM \"bdb.dtd\">");
    printWriter.print("<bdb ");
    printWriter.append("version=" + "\"" + getVersion() + "\" ");
    printWriter.append("key-class=" + "\"" + getKeyClass() + "\" ");
    printWriter.append("value-class=" + "\"" + getValueClass() + "\" ");
    printWriter.append("table-name=" + "\"" + getTableName() + "\" ");
    printWriter
        .append("table-extension=" + "\"" + getTableExtension() + "\" ");
    printWriter.append("max-data-file-bit-size=" + "\"" + getMaxDataFileBitSize()
        + "\" ");
    printWriter.append("max-journal-bit-size=" + "\"" + getMaxJournalBitSize()
        + "\" ");
    printWriter.append("max-free-node-bit-size=" + "\"" + getMaxFreeNodeBitSize()
        + "\" ");
    // The G suffix restores the form that readAttributes expects.
    printWriter.append("max-auto-extend-size=" + "\"" + getMaxAutoExtendSize() + "G" + "\" ");
    printWriter.append(">");
    printWriter.println();
  }

  /**
   * Writes one line per list entry in each list's current order, grouped as data files, journals,
   * snapshots, free nodes, auto-extends and index comparators; paths pass through
   * StringUtil.escapeXml.
   */
  private void writeEntries(PrintWriter printWriter)
  {
    /* data files */
    for( int i = 0; i < dataFiles.size(); i++ )
    {
      DataFileConfig dataFile = (DataFileConfig) dataFiles.get(i);
      printWriter.print("    <data-file ");
      printWriter.print("number=" + "\"" + dataFile.getNumber() + "\"" + ">");
      printWriter.print(StringUtil.escapeXml(dataFile.getPath()));
      printWriter.print("</data-file>");
      printWriter.println();
    }
    /* journal */
    for( int i = 0; i < journals.size(); i++ )
    {
      // Reads the journals field directly, so saving never adds a default journal.
      JournalConfig journal = (JournalConfig) journals.get(i);
      printWriter.print("    <journal ");
      printWriter.print("snapshot=" + "\"" + journal.getSnapshot() + "\" ");
      printWriter.print("number=" + "\"" + journal.getNumber() + "\"" + ">");
      printWriter.print(StringUtil.escapeXml(journal.getPath()));
      printWriter.print("</journal>");
      printWriter.println();
    }
    /* snapshot */
    for( int i = 0; i < snapshots.size(); i++ )
    {
      SnapshotConfig snapshot = (SnapshotConfig) snapshots.get(i);
      printWriter.print("    <snapshot ");
      printWriter.print("number=" + "\"" + snapshot.getNumber() + "\" ");
      printWriter.print("filesize=" + "\"" + snapshot.getFileSize() + "\" ");
      printWriter.print("type=" + "\"" + snapshot.getType() + "\"" + ">");
      printWriter.print(snapshot.getValue());
      printWriter.print("</snapshot>");
      printWriter.println();
    }
    /* free node */
    for( int i = 0; i < freeNodes.size(); i++ )
    {
      FreeNodeConfig freeNode = (FreeNodeConfig) freeNodes.get(i);
      printWriter.print("    <free-node ");
      printWriter.print("snapshot=" + "\"" + freeNode.getSnapshot() + "\" ");
      printWriter.print("index=" + "\"" + freeNode.getIndex() + "\" ");
      printWriter.print("number=" + "\"" + freeNode.getNumber() + "\"" + ">");
      printWriter.print(StringUtil.escapeXml(freeNode.getPath()));
      printWriter.print("</free-node>");
      printWriter.println();
    }
    /* auto extend */
    for( int i = 0; i < autoExtends.size(); i++ )
    {
      AutoExtendConfig autoExtend = (AutoExtendConfig) autoExtends.get(i);
      printWriter.print("    <auto-extend ");
      // Adds G so that readElement can strip it again on the next load.
      printWriter
          .print("max-size=" + "\"" + autoExtend.getSize() + "G" + "\"" + ">");
      printWriter.print(StringUtil.escapeXml(autoExtend.getPath()));
      printWriter.print("</auto-extend>");
      printWriter.println();
    }
    /* index-comparator */
    for (int i = 0; i < indexComparators.size(); i++)
    {
      IndexComparatorConfig cmp = (IndexComparatorConfig) indexComparators.get(i);
      printWriter.print("    <index-comparator ");
      printWriter.print("index=" + "\"" + cmp.getIndex() + "\"" + ">");
      printWriter.print(cmp.getClassName());
      printWriter.print("</index-comparator>");
      printWriter.println();
    }
  }

  private void writeFooter(PrintWriter printWriter)
  {
    printWriter.println("</bdb>");
  }
}
