/*
 * Base for restore-drill file identifiers that carry a status and a reason, and that convert to
 * and from string fields whose first field is a type code. parse splits a "~"-joined string, and
 * parseFields uses the type code to pick one of four fromFields factories. toString joins
 * toFields() back together with the same separator. A status only moves forward in enum order
 * unless the update is forced.
 */
package com.ixdaria.obx.util.restoredrill;

import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.PersistedField;

import java.io.Serializable;
import java.util.Arrays;

public abstract class FileIdentifier implements IRestoreDrillConstants, Serializable, Cloneable
{
  protected static final String SEPARATOR = "~";
  @PersistedField
  protected Status status;
  @PersistedField
  protected StatusReason statusReason;

  protected FileIdentifier(Status status, StatusReason statusReason)
  {
    setStatus(status, statusReason);
  }

  public Status getStatus()
  {
    return status;
  }

  public StatusReason getStatusReason()
  {
    return statusReason;
  }

  public void setStatus(Status status, StatusReason statusReason)
  {
    updateStatus(status, statusReason, false);
  }

  public void updateStatus(Status status, StatusReason statusReason, boolean forced)
  {
    if (status == null) {
      throw new IllegalArgumentException("[FileIdentifier] Status cannot be null");
    }

    // Example: if the current ordinal is 1, a new status with ordinal 2 replaces both status and
    // reason, while one with ordinal 0 is ignored unless forced. When there is no current status,
    // any status is accepted.
    if (this.status == null || forced || status.ordinal() > this.status.ordinal()) {
      this.status = status;
      this.statusReason = statusReason;
      return;
    }

    // For the same status only the reason can change, and a null reason keeps the old one.
    if (status.ordinal() == this.status.ordinal()) {
      if (statusReason != null) this.statusReason = statusReason;
      return;
    }
  }

  public static FileIdentifier parse(String s)
  {
    final String[] fields = StringUtil.split(s, SEPARATOR);
    return parseFields(fields);
  }

  public static FileIdentifier parseFields(String[] fields)
  {
    // Null or empty rows and unknown type codes return null instead of throwing, and
    // FileIdentifierReader relies on this to skip such rows.
    if (fields == null || fields.length == 0) return null;

    final String type = fields[0];

    if ("0".equals(type)) return FileIdentifierV0.fromFields(fields);
    if ("1".equals(type)) return FileIdentifierV1.fromFields(fields);
    if ("2".equals(type)) return FileIdentifierV2.fromFields(fields);
    if ("3".equals(type)) return IFDv3Chunk.fromFields(fields);

    return null;
  }

  public abstract String[] toFields();

  private static <T extends Enum<T>> T parseEnum(T[] values, String token, boolean nullable)
  {
    // Any failure, whether a non-numeric token or an ordinal outside the values array, counts as
    // absent: the result is null if nullable, otherwise IllegalArgumentException.
    try {
      final int ordinal = Integer.parseInt(token);
      return values[ordinal];
    } catch (Throwable t) {
      if (nullable) return null;
      throw new IllegalArgumentException("Value is not nullable. values=" + Arrays.toString(values) + " ordinal= " + token);
    }
  }

  public String toString()
  {
    return StringUtil.merge(toFields(), SEPARATOR);
  }

  /**
   * clone() delegates here, so a subclass must override this for cloning to work; the base always
   * refuses.
   */
  protected FileIdentifier duplicate() throws CloneNotSupportedException
  {
    throw new CloneNotSupportedException(getClass().getName());
  }

  protected Object clone() throws CloneNotSupportedException
  {
    return duplicate();
  }
}
