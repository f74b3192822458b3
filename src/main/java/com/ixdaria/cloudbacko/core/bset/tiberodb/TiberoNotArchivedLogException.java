/*
 * Error for a database that is not in archived-log mode; its fixed message text comes from a
 * resource bundle key.
 */
package com.ixdaria.cloudbacko.core.bset.tiberodb;

import com.ixdaria.cloudbacko.core.ObcRes;

public class TiberoNotArchivedLogException
   extends TiberoException
{
   public TiberoNotArchivedLogException()
   {
      super(ObcRes.BUNDLE.getMessage("ORA_NOT_ARCHIVED_LOG_MODE"));
   }
}
