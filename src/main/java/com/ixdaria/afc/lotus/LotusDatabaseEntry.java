package com.ixdaria.afc.lotus;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.IBackupFilterable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

/**
 * Class to describe a Notes Database.
 */
public class LotusDatabaseEntry implements IBackupFilterable
{
  /**
   * Relative path; the constructor strips this prefix from basePath to get the path shown as the
   * full path.
   */
  public final static String DOMINO_DATA_DIR = "Lotus Domino" + File.separator + "Data";
  public final static String NOTES_DATA_DIR = "Lotus Notes" + File.separator + "Data";
  
  private String path;           // Current Physical Path
  private String type;           // e.g. $DIR or $NOTEFILE
  private String linkKind = null;       // Either $DIRLINK or $DBLINK
  private String title;          // Database title
  private long   modifiedTime;   // Last modified time
  private String displayPath;    // Display path
  
  private String dataPath;       // Real pathname where data is stored
  private String linkTarget = null;     // Where a dirlink or dblink points to
  private String basePath;       // Path under the default data directory
  private boolean useDominoDir; 
  private String replicaId = null;
  private String serverName = null;
  private String fileUnid = null;
  private boolean unidKnown = false;
  private int sequence = -1;
                                       
  private boolean linked = false;    // True if the parent is a link or is linked

  public LotusDatabaseEntry(String sFullPath, String sTypeInfo, String sDocumentURL, long lMTime, String sRealPath,
                               String sDisplayRoot, LotusDatabaseEntry ldeParent, boolean domino)
  {
    path = sFullPath;
    title = normalizeLines(sDocumentURL," ");
    modifiedTime = lMTime;
    dataPath = sRealPath;
    useDominoDir = domino;

    parseDescriptor(sTypeInfo);

    // Top-level entries start from the default data directory; children extend their parent's base
    // path.
    basePath = (ldeParent == null)?getDefaultDir():ldeParent.getBasePath();
    
    // An empty name leaves basePath unchanged, so the entry shares its parent's base path.
    if(!"".equals(sFullPath))
      basePath = ((basePath == null)?"":basePath + File.separator) + FileUtil.normalizePath(sFullPath);
    
    // Example: "Lotus Notes/Data/mail/a.nsf" becomes "mail/a.nsf" once the directory and leading
    // separator are removed.
    path = StringUtil.removePrefix(basePath, getDefaultDir());
    path = StringUtil.removePrefix(path, File.separator);

    // Top level items have no data path and no display path
    if (ldeParent == null)
    {
      dataPath = "";
      displayPath = "";
    }
    else if (basePath != null && !"".equals(basePath) && sDisplayRoot != null && !"".equals(sDisplayRoot))
    {
      String sParentBasePath = (ldeParent.getBasePath() == null || "".equals(ldeParent.getBasePath())) ? getDefaultDir() : ldeParent.getBasePath();
      String sParentDbPath = (ldeParent.getDataPath() == null || "".equals(ldeParent.getDataPath())) ? sDisplayRoot : ldeParent.getDataPath();
      // Swaps the parent's base prefix for where the parent's data really lives, following the
      // link target when the parent is a link.
      this.dataPath = basePath.replace(sParentBasePath, ldeParent.isLink() ? ldeParent.linkTarget : sParentDbPath);
      // Display path keeps the logical location under the display root even when the data is
      // linked elsewhere.
      this.displayPath = basePath.replace(getDefaultDir(), sDisplayRoot);
    }
    else
    {
      displayPath = "";
    }

    // A directory whose plain path is missing but which has a ".dir" file beside it is
    // reclassified as a directory link.
    if (this.isDir() && !this.isDirLink() && !FileUtil.exists(new File(dataPath)) && FileUtil.exists(new File(dataPath + ".dir")))
    {
      this.type = "DEFAULT";
      this.linkKind = "$DIRLINK";
    }

    // Directory links always carry the .dir suffix
    if (this.isDirLink())
    {
      // All four paths get the suffix together so they stay consistent with each other.
      this.path += ".dir";
      this.basePath += ".dir";
      this.dataPath += ".dir";
      this.displayPath += ".dir";
    }

    // Read link info to directly store linkTarget
    if (this.isLink())
    {
      // Runs after the suffix is appended, so the link file read is the ".dir" file itself.
      String sTempLinkTarget = readLinkTarget(this.dataPath);
      // An unreadable or empty link file keeps any target already parsed from the descriptor.
      if (sTempLinkTarget != null && !"".equals(sTempLinkTarget))
      {
        linkTarget = sTempLinkTarget;
      }
    }

    // Linked if the parent is a link or is itself linked
    linked = (ldeParent != null && (ldeParent.isLink() || ldeParent.isLinked()));
  } // End of LotusDatabaseEntry constructor

  public void applyDescriptor(NotesDBInfo notesDBInfo)
  {
    if(notesDBInfo == null)
    {
      // A null descriptor clears every replica field and sets the sequence back to -1.
      this.setReplica(null, null, null, false, -1);
    }
    else
    {
      // The descriptor fields map onto differently named fields here; the pairing is kept as
      // written.
      String replicaId = notesDBInfo.name;
      String serverName = notesDBInfo.path;
      String fileUnid = notesDBInfo.replicaId;
      boolean unidKnown = notesDBInfo.flagged;
      int sequence = notesDBInfo.flagValue;

      if(replicaId != null && !isValidReplicaId(replicaId)) replicaId = null;
      if(serverName != null && !isValidReplicaId(serverName)) serverName = null;
      if(fileUnid != null && !isValidUnid(fileUnid)) fileUnid = null;
      // Without a valid UNID, the known flag and sequence are reset so they never describe a
      // missing UNID.
      if(fileUnid == null || !isValidUnid(fileUnid))
      {
        fileUnid = null;
        unidKnown = false;
        sequence = -1;
      }

      this.setReplica(replicaId, serverName, fileUnid, unidKnown, sequence);
    }
  }
  
  public void setReplica(String replicaId, String serverName, String fileUnid, boolean unidKnown, int sequence)
  {
    this.replicaId = replicaId;
    this.serverName = serverName;
    this.fileUnid = fileUnid;
    this.unidKnown = unidKnown;
    this.sequence = sequence;
  }
  
  /**
   * Parses a descriptor of the form type@linkKind@linkTarget, or a plain type.
   */
  private void parseDescriptor(String sTypeInfo)
  {
    String[] _atv = null;
    if(sTypeInfo != null && !"".equals(sTypeInfo))
    {
      // Example: "$DIR@$DIRLINK@C:\x" splits into type, link kind and target.
      _atv = sTypeInfo.split("@");
    }

    // Fewer than three parts means no link information, so the whole string is used as the type.
    if(_atv != null && _atv.length >= 3)
    {
      type = _atv[0];
      linkKind = _atv[1];
      
      linkTarget = _atv[2]; 
      File f = new File(linkTarget);
      try {
        // Falls back to the absolute path when canonicalisation fails, for example on an I/O
        // error.
        linkTarget = f.getCanonicalPath();
      } catch(Exception e) {
        linkTarget = f.getAbsolutePath();
      }
    }
    
    else
    {
      type = sTypeInfo;
    }
  } // End of parseDescriptor

  /**
   * Returns the full pathname of this database or directory.
   */
  public String getFullPath()
  {
    return path;
  } // End of getFullPath

  /**
   * Returns the last modified time of this database or directory.
   */
  public long getModifiedTime()
  {
    return modifiedTime;
  } // End of getModifiedTime

  /**
   * Returns the substring of the filename after the final '.'
   */
  public String getExtension() 
  {
    // Searches the whole path, so a dot in a directory name counts when the file name has none.
    final int k = path.lastIndexOf(".");
    if(k == -1)
    {
      return "";
    }
    else 
    {
      return path.substring(k+1);
    }
  } // End of getExtension
  
  /**
   * Returns true if this object is or contains one or more Lotus databases.
   */
  @Override
  public boolean isDir()
  {
    return "$DIR".equals(type) || isDirLink();
  } // End of isDir.

  /**
   * Returns true if this is a Lotus Notes database.
   *
   * @return True if this is a Lotus Notes database.
   */
  public boolean isNoteFile()
  {
    return "$NOTEFILE".equals(type) || isDbLink();
  } // End of isNoteFile.

  /**
   * Returns true if this object is a either a directory link or database link.
   *
   * @return True if this is a directory or database link. 
   */
  public boolean isLink()
  {
    return isDirLink() || isDbLink();
  } // End of isLink.

  /**
   * Returns true if this object is a directory link.
   * 
   * @return True if this is a directory link.
   */
  public boolean isDirLink()
  {
    return "$DIRLINK".equals(linkKind);
  } // End of isDirLink.

  /**
   * Returns true if this object is a database link.
   *
   * @return True if this is a database link.
   */
  public boolean isDbLink()
  {
    return "$DBLINK".equals(linkKind);
  } // End of isDbLink.

  /**
   * Returns true if the parent of this entry is a link or is itself linked.
   *
   * @return True if this entry is linked through its parent.
   */
  public boolean isLinked()
  {
    return linked;
  }

  /**
   * Returns the path to the data for this database.
   *
   * @return The resolved, path to the data for this database
   */
  public String getResolvedPath()
  {
    return this.getDataPath();
  } // End of getResolvedPath

  /**
   * Returns the path to the data for this database.
   *
   * @return Abosute path for data
   */
  public String getDataPath()
  {
    return this.dataPath;
  } // End of getDataPath

  /**
   * Returns the target for this dblink / dirlink. Otherwise returns empty.
   *
   * @return Absolute path of a dbLink/dirLink or empty
   */
  public String getLinkTarget()
  {
    // Non-link entries report an empty string even when a target was parsed.
    return this.isLink() ? this.linkTarget : "";
  } // End of getLinkTarget

  /**
   * Returns the logical path corresponding to this database.  This may differ from
   * the actual, resolved path if the database is datalinked.
   *
   * @return The logical path corresponding to this database.  
   */
  public String getDisplayPath()
  {
    // Falls back to the data path when no display path was derived.
    return "".equals(displayPath) ? dataPath : displayPath;
  } // End of getDisplayPath

  /**
   * Returns the data path of the database, without the .dir suffix for a dirLink.
   *
   * @return The data path of the database
   */
  public String getDatabasePath()
  {
    String sDbPath = this.dataPath;
    if(this.isDirLink()) sDbPath = StringUtil.removeSuffix(this.dataPath, ".dir");

    return sDbPath;
  }

  /**
   * Returns the title of the database, the part after the last '#'.
   *
   * @return The database title.
   */
  public String getTitle()
  {
    // Example: "Server#Mail Box" gives "Mail Box"; text with no '#' is returned whole.
    int iIndex = title.lastIndexOf("#");
    if (iIndex == -1) return title;

    return title.substring(iIndex + 1);
  } // End of getTitle

  /**
   * Returns the replica id.
   */
  public String getReplicaId()
  {
    return replicaId;
  }

  public String getFileUnid()
  {
    return this.fileUnid;
  }

  public boolean isUnidKnown()
  {
    return this.unidKnown;
  }

  /**
   * Returns the base path.
   */
  public String getBasePath()
  {
    return basePath;
  }

  /**
   * Returns the Domino or Notes data directory.
   */
  private String getDefaultDir()
  {
    return useDominoDir ? DOMINO_DATA_DIR : NOTES_DATA_DIR;
  }

  /**
   * Returns true if the value has at least two '-' separated parts.
   */
  private boolean isValidReplicaId(String s)
  {
    if(s == null) return false;
    String[] atv = s.split("-");

    // Example: "A-B" passes, while "AB" splits into one part and fails.
    if(atv == null || atv.length < 2) return false;

    return true;
  }
  
  /**
   * Returns true if the value has at least four '-' separated parts.
   */
  private boolean isValidUnid(String s)
  {
    if(s == null) return false;
    String[] atv = s.split("-");

    // Needs at least four parts, such as "a-b-c-d".
    if(atv == null || atv.length < 4) return false;

    return true;
  }
  
  @Override
  public String toString()
  {
    // Only the last name component is shown; it is empty for top-level entries.
    File f = new File(displayPath);
    return f.getName();
  }
  
  /**
   * Replaces both CR LF and LF with the given replacement.
   *
   * @param s The string to normalize.
   * @param replacement The replacement text.
   *
   * @return The string with line breaks replaced.
   */
  private String normalizeLines(String s, String replacement)
  {
    // CR LF is replaced first so a lone CR is never left behind before the LF pass.
    s = StringUtil.replaceAll(s, "\r\n", replacement);
    s = StringUtil.replaceAll(s, "\n", replacement);

    return s;
  } // End of normalizeLines

  /**
   * Read the first line of the file to find the real path
   *
   * @param sPath data path of the item
   *
   * @return the link target, an empty string otherwise
   */
  private String readLinkTarget(String sPath)
  {
    // Only the first line is used; any failure yields an empty string rather than an exception.
    String sLinkTarget = "";
    try
    {
      BufferedReader br = new BufferedReader(new FileReader(sPath));
      try
      {
        String sLine = br.readLine();

        if (sLine != null && !"".equals(sLine))
        {
          sLine = normalizeLines(sLine, "");

          if (!"".equals(sLine))
          {
            File file = new File(sLine);
            try
            {
              sLinkTarget = file.getCanonicalPath();
            }
            catch(Exception e)
            {
              sLinkTarget = file.getAbsolutePath();
            }
          }
        }
      }
      finally
      {
        // Closed in finally so the reader is released even if parsing throws.
        br.close();
      }
    }
    catch (Exception e)
    {
      // Return empty string
      sLinkTarget = "";
    }

    return sLinkTarget;
  }

  /**
   * @return basePath
   * @see com.ixdaria.ani.util.IBackupFilterable#getPath()
   */
  @Override
  public String getPath()
  {
    return getBasePath();
  }

  /**
   * @return ""
   * @see com.ixdaria.ani.util.IBackupFilterable#getExtType()
   */
  @Override
  public String getExtType()
  {
    return "";
  }

  /**
   * @return -1
   * @see com.ixdaria.ani.util.IBackupFilterable#size()
   */
  @Override
  public long size()
  {
    // Size is not known for these entries, so -1 is reported.
    return -1;
  }

  /**
   * @return modified time
   * @see com.ixdaria.ani.util.IBackupFilterable#lastModified()
   */
  @Override
  public long lastModified()
  {
    return getModifiedTime();
  }
} // End of LotusDatabaseEntry
