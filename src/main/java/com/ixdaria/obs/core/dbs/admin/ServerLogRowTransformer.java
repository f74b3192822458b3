/*
 * Rewrites one system log cell for display by column id. Login and owner cells are derived from
 * the row's user column, index 2 in SystemLogRow's column order, not from their own value. Any
 * failure gives an empty string.
 */
package com.ixdaria.obs.core.dbs.admin;

import com.ixdaria.atl.jsp.IDataManager;
import com.ixdaria.atl.jsp.IDataManager$RowMatcher$RowTransformer;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.monitor.obs.SystemLogView;
import com.ixdaria.obs.core.ServerConfig;

public class ServerLogRowTransformer extends IDataManager$RowMatcher$RowTransformer
{
   @Override
   public String transformStr(String[] vSysLogCol, long lColId, String sValue, int nOrigLine)
   {
      try
      {
         if (lColId == SystemLogView.loginNameColumnSpec.getID())
         {
            String sParentPath= ServerConfig.loadUsersXml().getParentPath(vSysLogCol[2]);
            return sParentPath;
         }
         else if (lColId == SystemLogView.ownerColumnSpec.getID())
         {
            String sParentName= ServerConfig.loadUsersXml().getParentName(vSysLogCol[2]);
            // A null or empty parent name is returned as it is; only a real name is mapped to the
            // admin display name.
            if(sParentName!=null && !"".equals(sParentName))
            {
               sParentName= AccountManager.getAdminDisplayName(sParentName);
            }
            return sParentName;

         }
         else if (lColId == SystemLogView.timestampColumnSpec.getID())
         {
            return SystemLog.formatTime(sValue, getLocale());
         }
         else if (lColId == SystemLogView.typeColumnSpec.getID())
         {
            try
            {
               int ordinal= Integer.parseInt(sValue);
               // A stored ordinal such as 2 becomes the name of the third SystemLog.Type constant.
               // A negative, out-of-range or non-numeric value falls through to the raw value.
               if (ordinal>=0)
               {
                  return SystemLog.Type.values()[ordinal].name();
               }
            }
            catch (Exception et)
            {
               // keep the raw value
            }
         }
         return sValue;
      }
      catch (Exception x)
      {
         return "";
      }
   }
}
