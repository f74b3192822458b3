/*
 * Handles an API request that adds a backup schedule for the calling user. The request JSON is
 * checked against the mandatory keys and its optional "Time" object is validated. The whole JSON
 * then goes to the database manager, which creates the schedule and fills a list of changed items.
 * How the change is logged depends on the user: default users get a free-text event under the
 * request's log key, and others get a user-change entry only when that list is non-empty.
 * validateTime and is12HourFormat are public static, so they need no instance.
 */
package com.ixdaria.obs.api.json.user.backupSet;

import com.ixdaria.afc.util.TimeValidator;
import com.ixdaria.cbs.BackupSetNameUtil;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.core.dbs.BackupSetException;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.user.bean.EditScheduleForm.TimeBean;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import lombok.SneakyThrows;

import org.json.JSONObject;

public class AddSchedule extends JSONUserApi
{
    /**
     * getMandatoryParam returns this same array instance every time, so changing its contents
     * changes the required keys for every later request.
     */
    private static String mandatoryParams[] = new String[] { "BackupSetID", "Name", "Type", "FullBackup", "Time", "SpaceFreeUpEnabled", "SkipBackupEnabled" };

    @Override
    protected String getActionName()
    {
        return "AddSchedule";
    }

    @Override
    protected String getClientType()
    {
        return "OBM";
    }
    
    @Override
    protected JSONObject doUserAction(JSONObject jResult, String logKey, HttpServletRequest req)
    {
        DbsManager manager = ServerContext.getDbsManager();
        
        // Validation runs before addSchedules, so a malformed time throws before any schedule is
        // stored.
        validateTime(jResult);

        // addSchedules fills this with the items it changed; an empty list means non-default users
        // get no log entry.
        ArrayList<String> listAllItem = new ArrayList<String>();
        manager.addSchedules(jResult, getUser(), listAllItem, true, true, req);
        
        String name = BackupSetNameUtil.getDisplayName(jResult.getString("BackupSetID"), getUser());
        // For default users the event is written only if the backup set ID still resolves to a set
        // on the user.
        if (isDefaultUser()) {
            BackupSet bSet = getUser().getBackupSet(jResult.getString("BackupSetID"));
            
            if (bSet != null) {
                ServerContext.getSystemLogger().logEvent(logKey, "[Create Schedule][" + name + "] Created schedule \"" + jResult.getString("Name") + "\"");
            }
        } else if (listAllItem.size() > 0) {
            // Any client type other than "OBM" is logged as an ACB schedule change.
            String action = "OBM".equals(getUser().getClientType()) ? "AddObmSchedule" : "AddAcbSchedule";
            ServerContext.getSystemLogger().logUserChange(action, getUser().getName(), Util.getRemoteAddr(req), name, listAllItem, getUser().getOwner(), SystemLog.Type.UserChangeLog); 
        }
        
        return null;
    }
    
    /**
     * SneakyThrows lets BackupSetException leave without a throws clause. A request with no "Time"
     * key passes. A present "Time" throws if it cannot be mapped to a TimeBean or if TimeValidator
     * rejects it. Example: Period "PM" gives flag 1, so the hour is checked in 12-hour form; a
     * null or empty Period gives 0.
     */
    @SneakyThrows
    public static void validateTime(JSONObject jResult)
    {
        if (!jResult.has("Time"))
        {
            return;
        }
        
        TimeBean timeBean = (TimeBean) Util.getBean(jResult, TimeBean.class, "Time");
        if(timeBean == null)
        {
            throw new BackupSetException("Invalid parameter 'Time'");
        }

        // 1 for 12-hour format, 0 for 24-hour format
        int is12Hr = is12HourFormat(timeBean) ? 1 : 0;
        TimeValidator timeValidator = new TimeValidator(timeBean.getHour(), timeBean.getMinute(), timeBean.getPeriod(), is12Hr);
        if (!timeValidator.isValid())
        {
            throw new BackupSetException("[Error] Invalid time!");
        }        
    }

    /**
     * Period "AM" gives true; null and "" both give false, which means 24-hour format.
     */
    public static boolean is12HourFormat(TimeBean card)
    {
        return card.getPeriod() != null && !"".equals(card.getPeriod());
    }
    
    @Override
    protected String[] getMandatoryParam()
    {
        return mandatoryParams;
    }
}
