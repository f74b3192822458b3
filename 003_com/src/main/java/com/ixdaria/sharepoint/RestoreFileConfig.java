/*
 * Shared constants for implementing classes: debug switches read once when the interface is
 * initialized, aliases for ConfirmAnswer values, and single comparator instances. The
 * system-property switches are true only for the value "true", in any case. Going by the code,
 * descTimeComparator lists the oldest dated job first and ascTimeComparator the newest first.
 */
package com.ixdaria.sharepoint;

import java.util.Comparator;

public abstract interface RestoreFileConfig extends ScopedSource
{
  public static final boolean debugEnabled = Settings.DEBUG;

  public static final ConfirmAnswer unknownAnswer = ConfirmAnswer.UNKNOWN;
  public static final ConfirmAnswer yesToAll = ConfirmAnswer.YES_TO_ALL;
  public static final ConfirmAnswer noToAll = ConfirmAnswer.NO_TO_ALL;

  public static final boolean debugRset = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.rset.file.debug"));

  public static final boolean showRelatedFileStat = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.core.restore.file.showRelatedFileStat"));

  public static final Comparator descValueComparator = new DescendingValueComparator();
  public static final Comparator descTimeComparator = new DescendingBackupTimeComparator();
  public static final Comparator ascTimeComparator = new AscendingBackupTimeComparator();
}
