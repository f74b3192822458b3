/*
 * An immutable restore-tree entry that carries a restore view's fields plus a node reference and a
 * version code, and answers PveNode queries from that node reference. fromRestoreFile copies any
 * RestoreFileView, toJson writes every field under short keys, and fromJson rebuilds the entry
 * from them. The parent link is not serialized, so fromJson takes it as an argument. The node
 * reference is stored as nested JSON text under "ei" and parsed again by the PveNodeRef string
 * constructor.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.RestoreFileView;
import com.ixdaria.obx.core.bset.pve.PveConstant;
import com.ixdaria.afc.pve.PveConstant.NodeType;

import org.json.JSONObject;

public class RestoreFileItem implements RestoreFileView, PveNode
  {
  /**
   * The parent item, or null
   */
  private final RestoreFileItem parent;

  /**
   * Specify if it is a directory or file
   */
  private final boolean isDirectory;

  /**
   * The name of the backup file/directory which will be used for display
   */
  private final String displayName;

  /**
   * The actual name of the backup file/directory
   */
  private final String name;

  /**
   * Flag to indicate which backup job does this folder/file belong to
   */
  private final String backupJob;

  /**
   * Copied as-is from the source view and carried through JSON under "ij".
   */
  private final String inBackupJob;

  /**
   * Copied as-is from the source view and carried through JSON under "fj".
   */
  private final String fullBackupJob;

  /**
   * Written as a number and narrowed back with (byte) in fromJson, so the value survives a round
   * trip unchanged.
   */
  private final byte typeCode;

  /**
   * File type
   */
  private final String type;

  /**
   * The path of the backup file/directory under Backup Set
   */
  private final String fullPath;

  /**
   * The file extension
   */
  private final String extType;

  /**
   * The actual file size in string
   */
  private final String actualOrgFileSize;

  /**
   * The last modified date in long
   */
  private final long longLastModified;

  /**
   * Carried through JSON under "vp".
   */
  private final String virtualPath;

  private final String fileSystemObjectTargetPath;

  /**
   * Never null after construction; see the constructor.
   */
  private final PveNodeRef nodeInfo;
  /**
   * Has no getter here; only toJson reads it, under "vc".
   */
  private final String versionCode;

  public RestoreFileItem(RestoreFileItem parent, boolean isDirectory, String displayName, String name, String backupJob, String inBackupJob, String fullBackupJob, byte typeCode, String type, String fullPath, String extType, String actualOrgFileSize, long longLastModified, String virtualPath, String fileSystemObjectTargetPath, PveNodeRef nodeInfo, String versionCode)
    {
    this.parent = parent;
    this.isDirectory = isDirectory;
    this.displayName = displayName;
    this.name = name;
    this.backupJob = backupJob;
    this.inBackupJob = inBackupJob;
    this.fullBackupJob = fullBackupJob;
    this.typeCode = typeCode;
    this.type = type;
    this.fullPath = fullPath;
    this.extType = extType;
    this.actualOrgFileSize = actualOrgFileSize;
    this.longLastModified = longLastModified;
    this.virtualPath = virtualPath;
    this.fileSystemObjectTargetPath = fileSystemObjectTargetPath;
    // A null reference is replaced by one built from "", whose JSON is empty, so the PveNode
    // getters return "" rather than throwing.
    this.nodeInfo = nodeInfo != null ? nodeInfo : new PveNodeRef("");
    this.versionCode = versionCode;
    }

  public boolean isDir()
    {
    return isDirectory;
    }

  public String getDisplayName()
    {
    return displayName;
    }

  public String getName()
    {
    return name;
    }

  public String getBackupJob()
    {
    return backupJob;
    }

  public String getInBackupJob()
    {
    return inBackupJob;
    }

  public String getFullBackupJob()
    {
    return fullBackupJob;
    }

  public byte getTypeCode()
    {
    return typeCode;
    }

  public String getType()
    {
    return type;
    }

  public String getFullPath()
    {
    return fullPath;
    }

  public String getExtType()
    {
    return extType;
    }

  @Override
  public String getActualOrgFileSize()
    {
    return actualOrgFileSize;
    }

  public long getLongLastModified()
    {
    return longLastModified;
    }

  public String getVirtualPath()
    {
    return virtualPath;
    }

  public String getFileSystemObjectTargetPath()
    {
    return fileSystemObjectTargetPath;
    }

  public RestoreFileItem getParent()
    {
    return parent;
    }

  /**
   * Returns the same parent as getParent, typed as RestoreFileView for that interface.
   */
  public RestoreFileView getParentRestoreFile()
    {
    return getParent();
    }

  // --- PveNode ---

  public NodeType getNodeType()
    {
    // The extension-type string doubles as the node type value and is resolved through
    // NodeType.getInstanceByValue.
    return NodeType.getInstanceByValue(getExtType());
    }

  public String getId()
    {
    // Reads key "k", which PveNodeRef fills from the entry's id.
    return nodeInfo.getKind();
    }

  public String getRemoteName()
    {
    return nodeInfo.getRemoteName();
    }

  /**
   * Reads "cnip", the key PveNodeRef fills from the entry's node name, so the value round-trips
   * even though the getter names differ.
   */
  public String getNodeName()
    {
    return nodeInfo.getClientNodeIp();
    }

  /**
   * Reads "cnrn", the key PveNodeRef fills from the entry's pool name.
   */
  public String getPoolName()
    {
    return nodeInfo.getClientNodeName();
    }

  public JSONObject toJson()
    {
    JSONObject obj = new JSONObject();

    // Written as 1 or 0; fromJson treats any value above 0 as a directory.
    obj.put("d", this.isDirectory ? 1 : 0);
    obj.put("dn", this.displayName);
    obj.put("n", this.name);
    obj.put("bj", this.backupJob);
    obj.put("ij", this.inBackupJob);
    obj.put("fj", this.fullBackupJob);
    obj.put("tc", this.typeCode);
    obj.put("t", this.type);
    obj.put("fp", this.fullPath);
    obj.put("et", this.extType);
    obj.put("fs", this.actualOrgFileSize);
    obj.put("lm", this.longLastModified);
    obj.put("vp", this.virtualPath);
    obj.put("tp", this.fileSystemObjectTargetPath);
    // Stored as a JSON string, not a nested object, which is the form the PveNodeRef string
    // constructor parses.
    obj.put("ei", this.nodeInfo.toString());
    obj.put("vc", this.versionCode);

    return obj;
    }

  public String toString()
    {
    return toJson().toString();
    }

  public static RestoreFileItem fromJson(RestoreFileItem parent, JSONObject obj)
    {
    // "d" and "tc" are required, and getInt throws JSONException if either is missing; other
    // strings default to "" and "lm" to 0. org.json's put drops keys whose value is null, so a
    // null field comes back as "" after a round trip.
    return new RestoreFileItem(
      parent,
      obj.getInt("d") > 0 ,
      obj.optString("dn"),
      obj.optString("n"),
      obj.optString("bj"),
      obj.optString("ij"),
      obj.optString("fj"),
      (byte) obj.getInt("tc"),
      obj.optString("t"),
      obj.optString("fp"),
      obj.optString("et"),
      obj.optString("fs"),
      obj.optLong("lm"),
      obj.optString("vp"),
      obj.optString("tp"),
      new PveNodeRef(obj.optString("ei")),
      obj.optString("vc")
    );
    }

  /**
   * Null in gives null out; the copy never has a parent, even when rf has one.
   */
  public static RestoreFileItem fromRestoreFile(RestoreFileView rf, PveNodeRef nodeInfo, String versionCode)
    {
    if (rf == null)
      {
      return null;
      }

    return new RestoreFileItem(
      null,
      rf.isDir(),
      rf.getDisplayName(),
      rf.getName(),
      rf.getBackupJob(),
      rf.getInBackupJob(),
      rf.getFullBackupJob(),
      rf.getTypeCode(),
      rf.getType(),
      rf.getFullPath(),
      rf.getExtType(),
      rf.getActualOrgFileSize(),
      rf.getLongLastModified(),
      rf.getVirtualPath(),
      rf.getFileSystemObjectTargetPath(),
      nodeInfo,
      versionCode
    );
    }
  }
