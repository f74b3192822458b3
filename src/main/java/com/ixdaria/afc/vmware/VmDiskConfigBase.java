// Written for this build, in no file: the virtual disk descriptor (.vmdk header) that 007 VmDiskConfig extends and
// VMHostVCenter.listVmDiskFiles reads (members from those callers: parse, load, the copy constructor, properties,
// dependants, relinkEntries, getFileNames, isRootHeader, getExtents, getFilePath). It is read as ConfigFileBase reads a
// .vmx file ("key = value" lines in file order), the other lines (comments, extent lines) kept as ChangeTrackEntry.
// The flag of relinkEntries/getFileNames is read as "with the parent hint" (listVmDiskFiles follows the descriptor
// files it names recursively: the parent descriptor is one of them), the plainest reading; the entries are the
// extents, the change-tracking file and (with the flag) the parent file hint.
package com.ixdaria.afc.vmware;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * The entries of a virtual disk descriptor, in file order.
 */
public class VmDiskConfigBase extends ConfigFileBase
{
  /** The charset the descriptor is written back in (its "encoding" entry, else the one it was read with). */
  protected String dependants;

  protected VmDiskConfigBase(String path, String encoding)
  {
    super(path, encoding);
    this.dependants = this.encoding;
  }

  /** A descriptor with the same file, charset and entries (the entries are shared). */
  protected VmDiskConfigBase(VmDiskConfigBase config)
  {
    super(config);
    this.dependants = config.dependants;
  }

  /** The descriptor file's path. */
  public String getFilePath()
  {
    return path;
  }

  /** Whether this is the base disk's descriptor (no parent: parentCID ffffffff or none). */
  public boolean isRootHeader()
  {
    String parentCid = getValue("parentCID");
    return parentCid == null || "ffffffff".equalsIgnoreCase(parentCid.trim());
  }

  /** The extent lines, in file order (empty when there is none). */
  public List<ConfigEntry2> getExtents()
  {
    List<ConfigEntry2> extents = new ArrayList<ConfigEntry2>();
    for (ConfigEntry2 entry : properties.values())
    {
      if (entry instanceof ChangeTrackEntry && ((ChangeTrackEntry) entry).isExtent())
        extents.add(entry);
    }
    return extents;
  }

  /**
   * The entries that name another file: the extents, the change-tracking file and, when
   * withParentHint is set, the parent descriptor hint.
   */
  public List<ConfigEntry2> relinkEntries(boolean withParentHint)
  {
    List<ConfigEntry2> entries = getExtents();
    ConfigEntry2 ctk = properties.get("changeTrackPath");
    if (ctk != null)
      entries.add(ctk);
    if (withParentHint)
    {
      ConfigEntry2 parent = properties.get("parentFileNameHint");
      if (parent != null)
        entries.add(parent);
    }
    return entries;
  }

  /** The non-empty file names of relinkEntries(withParentHint), as written in the descriptor. */
  public List<String> getFileNames(boolean withParentHint)
  {
    List<String> names = new ArrayList<String>();
    for (ConfigEntry2 entry : relinkEntries(withParentHint))
    {
      String value = entry.getValue();
      if (value != null && !"".equals(value))
        names.add(value);
    }
    return names;
  }

  /**
   * Reads a descriptor from the stream: "key = value" lines as properties, every other non-blank
   * line kept as written. Null when it has no extent and allowNoExtent is not set.
   */
  private static VmDiskConfigBase parseStream(InputStream stream, String title, String encoding, boolean allowNoExtent, String loggingID, RestoreLogger logger)
    throws IOException
  {
    final String method = "ParseVmdk";
    boolean logging = logger != null && ConfigEntry.isLogging(logger);

    VmDiskConfigBase output = new VmDiskConfigBase(title, encoding);
    BufferedReader br = new BufferedReader(new InputStreamReader(stream, output.encoding));
    try
    {
      if (logging)
        ConfigEntry.logLine(loggingID, method, "Start reading disk config from '" + title + "'", logger);

      String line;
      int lineNo = 0;
      while ((line = br.readLine()) != null)
      {
        lineNo++;
        if (logging)
          ConfigEntry.logLine(loggingID, method, line, logger);

        ConfigProperty entry = line.trim().startsWith("#") ? null : ConfigProperty.parseLine(line);
        if (entry != null)
        {
          output.properties.put(entry.key, entry);
          // The declared charset is the one the descriptor is written back in.
          if (entry.key.equals("encoding") && entry.value != null && !"".equals(entry.value))
            output.dependants = entry.value;
        }
        else if (!"".equals(line.trim()))
        {
          // Lines other than properties are kept in file order under a key no property has.
          output.properties.put("#" + lineNo, new ChangeTrackEntry(line));
        }
      }

      if (logging)
        ConfigEntry.logLine(loggingID, method, "End reading disk config from '" + title + "'", logger);
    }
    finally
    {
      br.close();
    }

    if (!allowNoExtent && output.getExtents().isEmpty())
      return null;
    return output;
  }

  /** Reads the descriptor of a local file (null: see parseStream); a read error is thrown. */
  public static VmDiskConfigBase parse(String sourceFilePath, String encoding, boolean allowNoExtent, String loggingID, RestoreLogger logger)
    throws IOException
  {
    return parseStream(new FileInputStream(sourceFilePath), sourceFilePath, encoding, allowNoExtent, loggingID, logger);
  }

  /**
   * Reads the descriptor of a file on the host (any number of extents); null when the host gives
   * no stream for it.
   */
  public static VmDiskConfigBase load(VMHost storage, VMFile file, String encoding, String loggingID)
    throws IOException
  {
    InputStream is = storage.getInputStream(file);
    if (is == null)
      return null;
    return parseStream(is, file.getName(), encoding, true, loggingID, storage.getRestoreLogger());
  }
}
