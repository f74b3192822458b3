/*
 * Adds one or more source paths to a user's backup set. The request carries either a "SelectedSrc"
 * array of source objects or a single "NewSelectedSrc" object. Each one is mapped to a SourceBean
 * and passed to addSrc, which trims a trailing separator and asks the database manager to record
 * the source. addSrc then logs whatever entries the manager reports as collected. Default users
 * get one comma-joined event per source; other users get a user-change log entry.
 */
package com.ixdaria.obs.api.json.user.backupSet;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.BackupSetNameUtil;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.core.dbs.BackupSetException;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.user.bean.EditBackupSetForm.SourceBean;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddSelectSrc extends JSONUserApi
{
    private static String mandatoryParams[] = new String[] { "BackupSetID" };

    @Override
    protected String getActionName()
    {
        return "AddSelectSrc";
    }

    @Override
    protected String getClientType()
    {
        return "OBM";
    }
    
    @Override
    @SneakyThrows
    protected JSONObject doUserAction(JSONObject jResult, String logKey, HttpServletRequest req)
    {
        String strBackupSetID = jResult.getString("BackupSetID");
        // At least one of the two keys must be present; when both are, only the array is used.
        if(!jResult.has("SelectedSrc") && !jResult.has("NewSelectedSrc"))
        {
            throw new BackupSetException(getEmptyParamMsg("SelectedSrc"));
        }
        
        if(jResult.has("SelectedSrc"))
        {
            JSONArray arr = jResult.getJSONArray("SelectedSrc");
            for(int i = 0; i < arr.length(); i++)
            {
                // Elements are added one at a time, so if a later element fails, the earlier ones
                // are already recorded.
                SourceBean source = (SourceBean) Util.getBean(arr.getJSONObject(i), SourceBean.class);
                addSrc(source, strBackupSetID, logKey);
            }
        }
        else
        {
            SourceBean source = (SourceBean) Util.getBean(jResult, SourceBean.class, "NewSelectedSrc");
            addSrc(source, strBackupSetID, logKey);
        }
        
        return null;
    }
    
    /**
     * An empty source string is skipped without error or log entry.
     */
    private void addSrc(SourceBean source, String strBackupSetID, String logKey)
    {
        String       src      = source.getSrc();
        
        if("".equals(src))
        {
            return;
        }
        
        DbsManager dbsMgr = ServerContext.getDbsManager();
        
        // remove trailing \ or / from source.
        if (src.endsWith("\\") && !src.endsWith(":\\"))
        {
            src = StringUtil.rTrim(src, "\\");
        }
        
        if (src.endsWith("/") && !src.equals("/"))
        {
            src = StringUtil.rTrim(src, "/");
        }
               
        // collectSelectedSource fills this with the entries it recorded; when it stays empty,
        // nothing is logged.
        ArrayList<String> srclist = new ArrayList<String>();
        dbsMgr.collectSelectedSource(getUser(), strBackupSetID, src, srclist);
        
        String bSetName = BackupSetNameUtil.getDisplayName(strBackupSetID, getUser());
        
        if(srclist.size() > 0)
        {
            if (isDefaultUser()) 
            {
                // Builds a list such as "a, b, c", with separators only between entries and none
                // after the last.
                String list = "";
                
                for (int i = 0; i < srclist.size(); i++) 
                {
                    list += srclist.get(i);
                    if (i != srclist.size() - 1) 
                    {
                        list += ", ";
                    }
                }
                    
                // The event is skipped when the request came with no log key or an empty one.
                if(logKey != null && logKey.length() > 0)
                {
                    ServerContext.getSystemLogger().logEvent(logKey, "[Add Selected Source][" + bSetName + "]" + list);
                }
            } 
            else 
            {
                // Here any client type other than "ACB" is logged as OBM, the opposite default
                // from AddSchedule.
                String action = "ACB".equals(getUser().getClientType()) ? "AddAcbSelectedSource" : "AddObmSelectedSource";
                ServerContext.getSystemLogger().logUserChange(action, getUser().getName(), getRemoteAddress(), bSetName, srclist, getUser().getOwner(), SystemLog.Type.UserChangeLog); 
            }
        }        
    }

    @Override
    protected String[] getMandatoryParam()
    {
        return mandatoryParams;
    }
    
}
