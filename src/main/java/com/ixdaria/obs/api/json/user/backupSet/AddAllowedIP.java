package com.ixdaria.obs.api.json.user.backupSet;

import com.ixdaria.cbs.BackupSetIdUtil;
import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.user.bean.EditBackupSetForm$AllowedIPBean;

import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

import org.json.JSONObject;

/**
 * User.AddAllowedIP<br>
 * <br style=""/>
 * Adds an allowed IP address range to a backup set.<br>
 * <br style=""/>
 * <table border="1">
 * <tr>
 * <td width="5%">Accepts:</td>
 * <td>JSON Object with 2 parameters</td>
 * </tr>
 * <tr>
 * <td>BackupSetID:</td>
 * <td width="15%">Mandatory. The backup Set's ID</td>
 * </tr>
 * <tr>
 * <td>NewAllowedIP[StartIP]:</td>
 * <td>The starting IP address of the range of addresses to be added</td>
 * </tr>
 * <tr>
 * <td>NewAllowedIP[EndIP]:</td>
 * <td>The end ip address of the range of addresses to be added</td>
 * </tr>
 * </table>
 * At least one of StartIP and EndIP must be given.
 */
public class AddAllowedIP extends JSONUserApi {
    private final static String[] mandatoryParams = new String[] { "BackupSetID", "NewAllowedIP" };

    @Override
    @SneakyThrows
    protected JSONObject doUserAction(JSONApiCommon.CommonParams commonParams, JSONApiCommon.UserParams userParams) {
        JSONObject json = commonParams.getParamJSONObject();

        User userObj = userParams.getUser();
        DbsManager dbsManager = ServerConfig.removeUnsafeUserXmlValues();

        // Passed to addAllowedIP to be filled with the ranges it added; nothing is logged below if
        // it stays empty.
        List successAddIpRangeList = new ArrayList();
        String backupsetId = json.getString("BackupSetID");
        EditBackupSetForm$AllowedIPBean iPBean = (EditBackupSetForm$AllowedIPBean) Util.getBean(json, EditBackupSetForm$AllowedIPBean.class, "NewAllowedIP");
        String startIP = iPBean.getStartIP();
        String endIP = iPBean.getEndIP();
        // Only a range with both bounds empty is rejected, so a single StartIP or EndIP is passed
        // through as given.
        if (startIP.length() == 0 && endIP.length() == 0) {
            throw new DbsException(getEmptyParamMsg("NewAllowedIP"));
        }
        dbsManager.addAllowedIP(userObj, backupsetId, startIP, endIP, successAddIpRangeList);
        String displayBackupsetId = BackupSetIdUtil.toDisplayBackupSetId(backupsetId, userObj);
        if (successAddIpRangeList.size() > 0) {
            // Default-user calls go to the system log under the login name; other calls go to the
            // backup set log with the client address and owner.
            if (userParams.isDefaultUser()) {
                String successAddIpRangeMsg = "";
                // Joins entries with ", " and no trailing separator, so two entries "A" and "B"
                // give "A, B".
                for (int i = 0; i < successAddIpRangeList.size(); i++) {
                    successAddIpRangeMsg += successAddIpRangeList.get(i);
                    if (i != successAddIpRangeList.size() - 1) {
                        successAddIpRangeMsg += ", ";
                    }
                }
                ServerConfig.getSystemLogger().logSystemAction(commonParams.getSystemLoginName(), "[API:AddAllowedIP][" + displayBackupsetId + "]" + successAddIpRangeMsg);
            } else {
                ServerConfig.getSystemLogger().logApiBackupSetListAction("AddObmAllowedIP", userObj.getName(), Util.getRemoteAddr(commonParams.getRequest()), displayBackupsetId, new ArrayList<String>(successAddIpRangeList), userObj.getOwner(), SystemLog.Type.APIServiceInfo);
            }
        }
        // Success carries no data of its own; failures surface as thrown exceptions.
        return null;
    }

    @Override
    protected String[] getMandatoryParam() {
        return mandatoryParams;
    }

    @Override
    protected String getActionName() {
        return "AddAllowedIP";
    }
}
