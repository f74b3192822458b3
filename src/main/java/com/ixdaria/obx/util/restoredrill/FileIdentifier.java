/*
 * Base for the records a restore drill tracks, each holding a status and a reason that only
 * advance unless forced. Subclasses turn a record into string fields through toFields, and
 * toString joins those fields with a tilde. parse splits such a string, and fromFields dispatches
 * on the first field, a type code, to the matching subclass parser. Cloning goes through copy,
 * which throws here, so a subclass is cloneable only if it overrides copy.
 */
package com.ixdaria.obx.util.restoredrill;

import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.db.tmp.Column;

import java.io.Serializable;
import java.util.Arrays;

public abstract class FileIdentifier implements IRestoreDrillConstants, Serializable, Cloneable
{
   protected static final String SEPARATOR = "~";

   protected FileIdentifier(Status status, StatusReason statusReason)
   {
      // Status is still null at construction, so the non-forced path takes the direct branch and
      // sets both values as given.
      setStatus(status, statusReason);
   }

   public Status getStatus()
   {
      return this.status;
   }

   public StatusReason getStatusReason()
   {
      return this.statusReason;
   }

   public void setStatus(Status status, StatusReason statusReason)
   {
      setStatusForced(status, statusReason, false);
   }

   // Unless forced, the status only moves to a higher ordinal; on the same ordinal only a non-null reason replaces the old one
   public void setStatusForced(Status status, StatusReason statusReason, boolean force)
   {
      if (status == null)
      {
         throw new IllegalArgumentException("[FileIdentifier] Status cannot be null");
      }
      if (this.status != null && !force)
      {
         // For example, with a current ordinal of 1, a new status of ordinal 2 replaces both
         // values, while ordinal 0 changes nothing.
         if (status.ordinal() > this.status.ordinal())
         {
            this.status = status;
            this.statusReason = statusReason;
         }
         else if (status.ordinal() == this.status.ordinal() && statusReason != null)
         {
            this.statusReason = statusReason;
         }
      }
      else
      {
         this.status = status;
         this.statusReason = statusReason;
      }
   }

   public abstract String[] toFields();

   public static FileIdentifier parse(String string)
   {
      return FileIdentifier.fromFields(StringUtil.split(string, SEPARATOR));
   }

   public static FileIdentifier fromFields(String[] fields)
   {
      if (fields == null || fields.length == 0)
      {
         return null;
      }
      // Codes 0 to 3 select the block, file, chunk and v3 chunk parsers; any other code yields
      // null, which FileIdentifierReader skips.
      if ("0".equals(fields[0]))
      {
         return BlockIdentifier.parseFields(fields);
      }
      else if ("1".equals(fields[0]))
      {
         return FileIdentifierFile.parseFields(fields);
      }
      else if ("2".equals(fields[0]))
      {
         return ChunkIdentifier.parseFields(fields);
      }
      else if ("3".equals(fields[0]))
      {
         return FileIdentifier$IFDv3Chunk.parseFields(fields);
      }
      return null;
   }

   protected static <T extends Enum<T>> T parseEnum(T[] values, String number, boolean nullable)
   {
      try
      {
         // The number is an ordinal index. A non-numeric or out-of-range value, such as "5" with
         // three constants, is caught and gives null if nullable and an exception otherwise.
         return values[Integer.parseInt(number)];
      }
      catch (Throwable e)
      {
         if (!nullable)
         {
            throw new IllegalArgumentException("Value is not nullable. values=" + Arrays.toString(values) + " ordinal= " + number);
         }
      }
      return null;
   }

   @Override
   public String toString()
   {
      return StringUtil.merge(this.toFields(), SEPARATOR);
   }

   protected FileIdentifier copy() throws CloneNotSupportedException
   {
      throw new CloneNotSupportedException(this.getClass().getName());
   }

   @Override
   protected Object clone() throws CloneNotSupportedException
   {
      return this.copy();
   }

   @Column
   protected Status status;

   @Column
   protected StatusReason statusReason;
}
