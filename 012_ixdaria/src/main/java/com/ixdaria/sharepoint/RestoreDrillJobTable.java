/*
 * Builds rows for the restore drill job table after checking that user, backup set and destination
 * are all given.
 */
package com.ixdaria.sharepoint;

import java.util.Collections;
import java.util.Map;

public class RestoreDrillJobTable extends BaseDao
{
  /**
   * Marks lStartTime as a long column; no other column type is listed.
   */
  private static final Map columnTypes = Collections.singletonMap("lStartTime", ColumnType.LONG);

  public static RestoreDrillJobRowBuilder newRow(String userID, String backupSetID, String destPath,
      long startTs)
  {
    String errorMsgPrefix = "[RestoreDrillJob.Row] ";

    // Checks run in order, and the first null or empty value decides the message, which names the
    // failing column.
    if (userID == null || userID.isEmpty())
    {
      throw new IllegalArgumentException(errorMsgPrefix + "sUserID");
    }
    else if (backupSetID == null || backupSetID.isEmpty())
    {
      throw new IllegalArgumentException(errorMsgPrefix + "sBSetID");
    }
    else if (destPath == null || destPath.isEmpty())
    {
      throw new IllegalArgumentException(errorMsgPrefix + "sDestID");
    }
    return new RestoreDrillJobRowBuilder()
      .setUserId(userID)
      .setBsetId(backupSetID)
      .setDestId(destPath)
      .setStartTime(startTs);
  }
}
