/*
 * Chooses tree icons and descriptive text for Lotus Notes/Domino entries in backup and restore
 * views. Icons are loaded once from classpath images into static fields. getIcon picks one by
 * folder and link flags and by file extension, and falls back to FileIconCache. The other helpers
 * read a permission string of key=value pairs joined by '|' through getPermissionValue: db=Y flags
 * a database, linkName= marks a link, dbdesc= holds a description and dpath= a database path. The
 * path helpers compare paths after resolving them, ignoring case on Windows.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;

import java.io.File;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Provides custom icons and descriptions for Lotus Notes/Domino files and
 * folders.
 *
 */
public class LotusIcons {

  /**
   * Created once at class initialisation and shared by every caller.
   */
  protected static final Icon dominoIcon = new ImageIcon(
  LotusIcons.class.getResource("/images/system/node_lotusDomino.gif"));
  
  protected static final Icon notesIcon = new ImageIcon(
  LotusIcons.class.getResource("/images/system/node_lotusNotes.gif"));
  
  protected static final Icon dominoFolderOpenIcon = 
  new ImageIcon(LotusIcons.class.getResource(
  "/images/system/node_lotus_folder-open.png"));
  
  /**
   * The folder icon is an OverlayIcon that carries the open-folder image as its fallbackIcon; the
   * folder-link icon below is paired the same way.
   */
  protected static final Icon folderIcon = new OverlayIcon(
  LotusIcons.class.getResource("/images/system/node_lotus_folder.png"), dominoFolderOpenIcon);
  
  protected static final Icon folderLinkOpenIcon = new ImageIcon(
  LotusIcons.class.getResource("/images/system/node_lotus_folderLink-open.png"));
  
  protected static final Icon folderLinkIcon = new OverlayIcon(
  LotusIcons.class.getResource("/images/system/node_lotus_folderLink.png"), folderLinkOpenIcon);
  
  protected static final Icon dbIcon = new ImageIcon(
  LotusIcons.class.getResource("/images/system/node_lotus_db.png"));
  
  protected static final Icon dbLinkIcon = new ImageIcon(
  LotusIcons.class.getResource("/images/system/node_lotus_dbLink.png"));
  
  protected static final Icon templateIcon = new ImageIcon(
  LotusIcons.class.getResource("/images/system/node_lotus_template.png"));
  
  protected static final Icon advancedTemplateIcon = new ImageIcon(
  LotusIcons.class.getResource("/images/system/node_lotus_template-advanced.png"));
  
  protected static final Icon mailboxIcon = new ImageIcon(
  LotusIcons.class.getResource("/images/system/node_lotus_mailbox.png"));
  
  /**
   * The product name must match exactly and in the same case. Any other string, including null,
   * returns null.
   */
  public static Icon getProductIcon(String productString) {
    if ("Lotus Domino".equals(productString)) {
      return dominoIcon;
    } else if ("Lotus Notes".equals(productString)) {
      return notesIcon;
    } else {
      return null;
    }
  }

  /**
   * Get custom Lotus icons based on the filename extension.
   * 
   * @return custom icon for the specified Lotus file extension
   */
  public static Icon getIcon(String path, boolean folder, boolean link) {
    Icon icon = null;
    // The folder flag wins over the extension, so a folder named x.nsf still gets a folder icon.
    // The extension tests are case-sensitive: MAIL.NSF finds no Lotus icon and falls through to
    // the system file icon.
    if (folder) {
      if (link) {
        icon = folderLinkIcon;
      } else {
        icon = folderIcon;
      }
    } else if (path.endsWith(".box")) {
      icon = mailboxIcon;
    } else if (path.endsWith(".nsf")) {
      if (link) {
        icon = dbLinkIcon;
      } else {
        icon = dbIcon;
      }
    } else if (path.endsWith(".ntf")) {
      icon = templateIcon;
    }
    if (icon == null) {
      // Any path not matched above, such as report.txt, uses the icon FileIconCache gives for that
      // file.
      icon = FileIconCache.getFileIcon(new File(path));
    }
    return icon;
  }

  /**
   * Get the database description
   * 
   * @return restore file description or "" if none available
   */
  public static String getDatabaseDescription(RestoreFile file) {
    String description = "";
    // The cast selects the BackupFile overload instead of this one. Its null result, for a
    // non-Notes file or a missing dbdesc, becomes "".
    String fileDescription = getDatabaseDescription((BackupFile) file);
    if (fileDescription != null) description = fileDescription;
    return description;
  }

  /**
   * Gets the database description from a BackupFile.
   * 
   * @return a databases description
   */
  public static String getDatabaseDescription(BackupFile file) {
    // Only files flagged db=Y, or whose name has a database extension, can yield a description;
    // any other file gets null.
    if (isNotesFile(file)) {
      return decodeNewlines(getPermissionValue(file.getFilePermission(), "dbdesc="));
    } else {
      return null;
    }
  }

  /**
   * Turns the "&#x000A" and "&#x000D" markers, written without a trailing semicolon, back into
   * newline and carriage return.
   */
  private static String decodeNewlines(String description) {
    String newDesc = description;
    if (newDesc!=null) {
      // The markers are matched without a trailing semicolon, so Line1&#x000ALine2 becomes two
      // lines.
      newDesc = StringUtil.StringReplace(newDesc,"&#x000A","\n");
      newDesc = StringUtil.StringReplace(newDesc,"&#x000D","\r");
    }
    
    return newDesc;
  }
  
  /**
   * Gets the database path from a backup permission string.
   * 
   * @return the database path, or null if none is set
   */
  public static String getDatabasePath(String permission) {
    return getPermissionValue(permission, "dpath=");
  }

  public static boolean isNotesFile(BackupFile file) {
    // A file counts as Notes data if its permission has db=Y or its extension is box, nsf or ntf
    // in any case; MAIL.NSF qualifies by its extension.
    return hasDbFlag(file.getFilePermission()) ||
        LotusNotesBase.isDbExtension(LotusNotesBase.getFileExtension(file.getName()));
  }

  /**
   * 
   * @return true if the file is a folder
   */
  public static boolean isFolder(BackupFile file) {
    // Operator precedence groups this as: a link permission without db=Y, or a RestoreFile with a
    // virtual path and object type 0, or object type 18 for any file.
    return isFolderLinkPermission(file.getFilePermission()) ||
        file instanceof RestoreFile && ((RestoreFile) file).getVirtualPath() != null &&
        file.getFileSystemObjectType() == 0 ||
        file.getFileSystemObjectType() == 18;
  }

  /**
   * 
   * @return true if the file is a database
   */
  public static boolean isDatabase(BackupFile file) {
    // Grouped the same way: a link permission with db=Y, or a RestoreFile with a virtual path and
    // object type 2, or object type 17 for any file.
    return isDatabaseLinkPermission(file.getFilePermission()) ||
        file instanceof RestoreFile && ((RestoreFile) file).getVirtualPath() != null &&
        file.getFileSystemObjectType() == 2 ||
        file.getFileSystemObjectType() == 17;
  }

  private static boolean hasLinkName(String permission) {
    String linkName = getLinkName(permission);
    // An empty linkName= value counts as no link.
    return linkName != null && !"".equals(linkName);
  }

  private static boolean isFolderLinkPermission(String permission) {
    // Among links, db=Y separates database links from folder links, so the two predicates never
    // both hold for the same permission.
    return hasLinkName(permission) && !hasDbFlag(permission);
  }

  private static boolean isDatabaseLinkPermission(String permission) {
    return hasLinkName(permission) && hasDbFlag(permission);
  }

  /**
   * Gets the Link name.
   * 
   * @return returns Link's name if there is one or null if no Link name exists
   */
  public static String getLinkName(String permission) {
    return getPermissionValue(permission, "linkName=");
  }

  private static String getPermissionValue(String permission, String key) {
    // Null or empty permissions give null, so every caller must handle a null value.
    if (permission == null || "".equals(permission))
      return null;
    String[] vars = StringUtil.split(permission, "|");
    if (vars != null) {
      // The first pair that starts with the key wins, and the text after the key is returned; for
      // db=Y|dpath=C:\x and key dpath= the result is C:\x. When no pair matches, the result is
      // null.
      for (String var : vars) {
        if (var.startsWith(key)) {
          return StringUtil.lTrim(var, key);
        }
      }
    }
    return null;
  }

  public static boolean isSamePath(String permissionPath, String filePath) {
    if (permissionPath != null && filePath != null) {
      String notesPathResolved =
          FileUtil.resolveDotsAndTailingSlashFromPath(permissionPath);
      String filePathResolved =
          FileUtil.resolveDotsAndTailingSlashFromPath(filePath);
      // Both paths have dots and trailing slashes resolved before comparison, and case is ignored
      // only on Windows. Either path being null gives false.
      if (StringUtil.isEqual(notesPathResolved, filePathResolved,
          SystemInfo.IS_WINDOWS)) {
        return true;
      }
    }
    return false;
  }

  public static boolean isPathUnder(String childPath, String notesPath) {
    if (childPath != null && notesPath != null) {
      String childPathResolved =
          FileUtil.resolveDotsAndTailingSlashFromPath(childPath);
      String notesPathResolved =
          FileUtil.resolveDotsAndTailingSlashFromPath(notesPath);
      if (SystemInfo.IS_WINDOWS) {
        childPathResolved = childPathResolved.toUpperCase();
        notesPathResolved = notesPathResolved.toUpperCase();
      }
      // A plain string-prefix test on the resolved paths, with case folded to upper only on
      // Windows.
      return childPathResolved.startsWith(notesPathResolved);
    }
    return false;
  }

  public static boolean hasDbFlag(String permission) {
    // Only the exact value Y counts; y, yes or a missing key are false.
    return "Y".equals(getPermissionValue(permission, "db="));
  }

}
