/*
 * Error for a user without DBA privilege; its message comes from a resource bundle key, with the
 * user name as argument.
 */
package com.ixdaria.cloudbacko.core.bset.tiberodb;

import com.ixdaria.cloudbacko.core.ObcRes;

public class TiberoNoDbaPrivException
   extends TiberoException
{
   public TiberoNoDbaPrivException(String user)
   {
      super(ObcRes.BUNDLE.getMessage("TIBERO_DB_NO_DBA_PRIV", user));
   }
}
