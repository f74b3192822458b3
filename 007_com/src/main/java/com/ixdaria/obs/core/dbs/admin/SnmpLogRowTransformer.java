/*
 * Rewrites one SNMP log cell for display, picking the case by matching the column id against the
 * SnmpLogView specs. Unmatched columns pass through unchanged, and any exception yields an empty
 * string.
 */
package com.ixdaria.obs.core.dbs.admin;

import com.ixdaria.atl.jsp.IDataManager;
import com.ixdaria.atl.jsp.IDataManager$RowMatcher$RowTransformer;
import com.ixdaria.cbs.monitor.cbs.SnmpLogView;
import com.ixdaria.obs.core.ServerConfig;

public class SnmpLogRowTransformer extends IDataManager$RowMatcher$RowTransformer
{
   @Override
   public String transformStr(String[] vSysLogCol, long lColId, String sValue, int nOrigLine)
   {
      try
      {
         if (lColId == SnmpLogView.loginNameColumnSpec.getID())
         {
            // The login cell shows the parent path of the stored login name.
            String parentName= ServerConfig.loadUsersXml().getParentPath(sValue);
            return parentName;
         }
         else if (lColId == SnmpLogView.summaryColumnSpec.getID())
         {
            // The summary cell is replaced by the admin display name looked up from the row's
            // second column, not from its own value.
            String displayedName= ServerConfig.loadUsersXml().getAdminDisplayName(vSysLogCol[1]);
            return displayedName;
         }
         else if (lColId == SnmpLogView.timestampColumnSpec.getID())
         {
            return SystemLog.formatTime(sValue, getLocale());
         }
         else if (lColId == SnmpLogView.levelColumnSpec.getID())
         {
            return SnmpLogFile.toLevelName(sValue);
         }
         else
         {
            return sValue;
         }
      }
      catch (Exception x)
      {
         return "";
      }
   }
}
