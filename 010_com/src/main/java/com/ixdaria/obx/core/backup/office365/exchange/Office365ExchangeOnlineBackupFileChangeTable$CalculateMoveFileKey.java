/*
 * Builds the key used to recognise moved Exchange Online backup entries. The key holds a name, two
 * long fields fixed at -1, an int hash of a path, and the entry's directory flag. For a file with
 * a non-empty mail id, the name is the URL-encoded id, and the hashed path is the item's folder
 * path joined to that encoded id. Because neither value depends on getName, such a message keeps
 * its key when its name changes. Every other entry uses getName and getFullPath.
 */
package com.ixdaria.obx.core.backup.office365.exchange;

import com.ixdaria.afc.cloud.office365.Office365FolderPath;
import com.ixdaria.obx.core.backup.file.BackupFileChangeTable$CalculateMoveFileKey;
import com.ixdaria.obx.core.profile.BackupFileLocal;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class Office365ExchangeOnlineBackupFileChangeTable$CalculateMoveFileKey
  extends BackupFileChangeTable$CalculateMoveFileKey
{
  public Office365ExchangeOnlineBackupFileChangeTable$CalculateMoveFileKey(BackupFileLocal paramBackupFileLocal)
    throws UnsupportedEncodingException
  {
    super(
      getKeyName(paramBackupFileLocal), 
      -1L, 
      -1L, 
      (int)Office365ExchangeOnlineBackupFileChangeTable.calculatePathHash(getKeyPath(paramBackupFileLocal)), 
      paramBackupFileLocal.isDir());
  }
  
  // Mail items are keyed by their URL-encoded mail id when one is present
  private static String getKeyName(BackupFileLocal paramBackupFileLocal)
    throws UnsupportedEncodingException
  {
    if (paramBackupFileLocal.isFile())
    {
      // A null or empty mail id falls through to the plain name, the same result a directory gets.
      String str = paramBackupFileLocal.getExMailId();
      if ((str != null) && (!"".equals(str))) {
        // Encodes reserved characters, so an id such as "A/B=" becomes "A%2FB%3D" and cannot add
        // extra "/" segments to the key path.
        return URLEncoder.encode(str, "UTF8");
      }
    }
    return paramBackupFileLocal.getName();
  }
  
  private static String getKeyPath(BackupFileLocal paramBackupFileLocal)
    throws UnsupportedEncodingException
  {
    if (paramBackupFileLocal.isFile())
    {
      String str1 = paramBackupFileLocal.getFullPath();
      Office365FolderPath localOffice365FolderPath = new Office365FolderPath(str1);
      // Calls getKeyName again, so the file's path ends with the same encoded id used as the key
      // name.
      String str2 = localOffice365FolderPath.getFolderPath() + "/" + getKeyName(paramBackupFileLocal);
      return str2;
    }
    return paramBackupFileLocal.getFullPath();
  }
}
