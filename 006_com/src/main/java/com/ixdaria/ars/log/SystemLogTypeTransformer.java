package com.ixdaria.ars.log;

import com.ixdaria.atl.jsp.IDataManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.monitor.rps.SystemLogColumn;

public class SystemLogTypeTransformer
  extends IDataManager.RowMatcher.RowTransformer
{
  /**
   * Only the type column is rewritten; a numeric value becomes the name of the SystemLog.Type
   * constant at that ordinal. Negative, non-numeric or out-of-range values come back unchanged.
   */
  @Override
  public String transformStr(String[] paramArrayOfString, long paramLong, String paramString, int paramInt)
  {
    if (paramLong == SystemLogColumn.TYPE.getID()) {
      try
      {
        int i = -1;
        i = Integer.parseInt(paramString);
        if (i < 0) {
          return paramString;
        }
        SystemLog.Type[] arrayOfType = SystemLog.Type.values();
        paramString = arrayOfType[i].name();
      }
      catch (Exception localException)
      {
        return paramString;
      }
    }
    return paramString;
  }
}
