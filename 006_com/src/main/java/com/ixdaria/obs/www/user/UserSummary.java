/*
 * Prepares the read-only storage summary page for one user. After the logon gate, it reloads the
 * user from the database manager and checks group-policy read rights. Ordinary users are checked
 * under their own login name; the system session is checked under its system login name, with one
 * extra right when "showOption" is true. setBean then copies the user's totals and per-backup-set
 * statistics into the form. It also builds a backup-set selection list that starts with an "ALL"
 * entry. Any exception is logged against the session user and saved as a Struts error before the
 * "failure" forward.
 */
package com.ixdaria.obs.www.user;

import com.ixdaria.afc.cpf.DefaultBackupSetPolicy;
import com.ixdaria.cbs.CbsComparators;
import com.ixdaria.cbs.GroupPolicyManager;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.cxp.TotalStatisticsBean;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Resource;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.user.bean.UserSummaryForm;
import com.ixdaria.obx.cxp.cloud.StatisticsBean;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.util.ArrayList;
import java.util.Collections;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

/**
 * The UserSummary action class
 */
public class UserSummary extends StrutsAction
{
    /**
     * Resource key for the label of the leading "ALL" entry in the backup-set selection list.
     */
    private static String allLabelKey = "jsp.system.user.listUser.jsp.All";

    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        HttpSession session = request.getSession();
        User user = (User) session.getAttribute("user");

        // The system session needs both a user and a "system" login context; other sessions need
        // only a user.
        if (ServerContext.getSystemSessionId().equals(session.getId()))
        {
            if (user == null || session.getAttribute("system") == null)
            {
                return getActionForward(mapping, "system-logon", request, response);
            }
        }
        else
        {
            if (user == null)
            {
                return getActionForward(mapping, "user-logon", request, response);
            }
        }

        try
        {
            DbsManager dbsManager = ServerContext.getDbsManager();
            // The statistics come from this freshly loaded user, not from the copy held in the
            // session.
            User secUser = dbsManager.getUser(user.getName(), true, user.getOwner());

            com.ixdaria.afc.cpf.User gpUser = null;

            if (!ServerContext.getSystemSessionId().equals(session.getId()))
            {
                // An ordinary user is checked under their long login name and needs read access to
                // OBS-UUP-10001.
                gpUser = ServerContext.getGroupPolicyManager().getUserForGroupPolicy(secUser.getLongLoginName());
                if (!Util.canAccess(request, gpUser, "OBS-UUP-10001", "read"))
                {
                    return getActionForward(mapping, "userCannotAccess", request, response);
                }
            }
            else
            {
                if (session.getAttribute("system") != null)
                {
                    LoginContext lc = (LoginContext) session.getAttribute("system");
                    // The system session is checked under the system login's user name. The logon
                    // gate above guarantees the "system" attribute is present here.
                    gpUser = ServerContext.getGroupPolicyManager().getUserForGroupPolicy(lc.getUserName());

                    // Both read privileges are required; one more is needed when "showOption" is "True"
                    if (!Util.canAccess(request, gpUser, "OBS-MM-10003", "read") || !Util.canAccess(request, gpUser, "OBS-AUP-10001", "read") || ((null != request.getParameter("showOption")) && (!"".equals(request.getParameter("showOption"))) && "True".equalsIgnoreCase(request.getParameter("showOption")) && !Util.canAccess(request, gpUser, "OBS-AUP-10003", "read")))
                    {
                        // For example, with showOption "true" in any letter case, denying
                        // OBS-AUP-10003 read blocks access even when the other two rights are
                        // granted.
                        return getActionForward(mapping, "systemCannotAccess", request, response);
                    }
                }
            }

            UserSummaryForm summaryForm = (UserSummaryForm) form;
            setBean(request, secUser, gpUser, summaryForm);

            if (!ServerContext.getSystemSessionId().equals(session.getId()))
            {
                // The name passed matches the one used for the access check above: the long login
                // name for users, the system login name otherwise.
                setFunctionAreas(ServerContext.getGroupPolicyManager(), secUser.getLongLoginName(), summaryForm);
            }
            else
            {
                LoginContext lc = (LoginContext) session.getAttribute("system");
                setFunctionAreas(ServerContext.getGroupPolicyManager(), lc.getUserName(), summaryForm);
            }

            return getActionForward(mapping, "success", request, response);
        }
        catch (Exception ex)
        {
            ServerContext.getUserAccessManager();

            String userName = UserAccessManager.appendOwnerSuffix(user.getName(), user.getOwner());
            ServerContext.getSystemLogger().logException(ex, userName, "", SystemLog.Type.GUIConfigError);

            ActionMessages ams = new ActionMessages();
            // The error is stored under the global Struts error key so the "failure" page can
            // display it.
            ams.add("org.apache.struts.action.ERROR", new ActionMessage(ex.getMessage()));
            saveErrors(request, ams);
            return getActionForward(mapping, "failure", request, response);
        }
    }

    /**
     * Copies totals, per-set statistics and the set selection list into the form. All figures come
     * from secUser.
     */
    private void setBean(HttpServletRequest request, User secUser, com.ixdaria.afc.cpf.User gpUser, UserSummaryForm summaryForm)
    {
        TotalStatisticsBean statistics = secUser.getTotalStatistics();
        summaryForm.setBackupDataSize(statistics.backupDataSize);
        summaryForm.setBackupDataFile(statistics.backupDataFile);
        // The total uncompressed size adds backup data and recycle bin. For example, 300 and 50
        // give 350.
        summaryForm.setTotalUncompressSize(statistics.backupDataUncompressSize + statistics.recycleBinUncompressSize);
        summaryForm.setBackupDataUncompressSize(statistics.backupDataUncompressSize);
        summaryForm.setRecycleBinSize(statistics.recycleBinSize);
        summaryForm.setRecycleBinFile(statistics.recycleBinFile);
        summaryForm.setRecycleBinUncompressSize(statistics.recycleBinUncompressSize);

        summaryForm.setRecycleBinSize(statistics.recycleBinSize);
        summaryForm.setRecycleBinFile(statistics.recycleBinFile);
        summaryForm.setRecycleBinUncompressSize(statistics.recycleBinUncompressSize);

        StatisticsBean statisticsBean = secUser.getTotalBackupStatistic();
        summaryForm.setTotalUploadSize(statisticsBean.getCompressedSize());
        summaryForm.setTotalUploadFile(statisticsBean.getFileCount());

        statisticsBean = secUser.getTotalRestoreStatistic();
        summaryForm.setTotalRestoreSize(statisticsBean.getCompressedSize());
        summaryForm.setTotalRestoreFile(statisticsBean.getFileCount());
        summaryForm.setLastRebuildTime(Long.toString(secUser.getLastStorageRebuildTime()));

        // The total file count adds the same two areas. For example, 1200 backup files and 30
        // recycle-bin files give 1230.
        summaryForm.setTotalFileNo(statistics.backupDataFile + statistics.recycleBinFile);

        /* backup set */
        ArrayList backupSetList = secUser.getBackupSetList();

        // Non-ACB users get their sets sorted by name, ignoring case. ACB users keep the list's
        // own order.
        if (!"ACB".equals(secUser.getClientType()))
        {
            Collections.sort(backupSetList, CbsComparators.backupSetNameCIComparator);
        }

        // The list is sized for one statistics entry per backup set.
        ArrayList backupSetStatisticsList = new ArrayList(backupSetList.size());
        int pos = 0;

        for (int i = 0; i < backupSetList.size(); i++)
        {
            // Get each backupset one by one
            BackupSet backupSet = (BackupSet) backupSetList.get(i);

            if ("ACB".equals(secUser.getClientType()))
            {
                // if it is not a enforcement backup set and it's not 1st tier backup set
                if (DefaultBackupSetPolicy.isEnforcement(backupSet.getID()) == false && pos != 0)
                {
                    break;
                }
            }

            // Get backup set details
            BackupSet bs = backupSet;
            String backupSetName = bs.getName();
            // Each set contributes four statistics: data area, retention area, total upload and
            // total restore. Their sizes and counts fill the twelve-argument bean in a fixed
            // order.
            StatisticsBean backupAreaStatisticsBean = bs.getDataAreaStatistic();
            long bsCompressedSize = backupAreaStatisticsBean.getCompressedSize();
            long bsUncompressedSize = backupAreaStatisticsBean.getUncompressedSize();
            long bsSizeFileCount = backupAreaStatisticsBean.getFileCount();
            StatisticsBean retentionStatisticsBean = bs.getRetentionAreaStatistic();
            long rpCompressedSize = retentionStatisticsBean.getCompressedSize();
            long rpUncompressedSize = retentionStatisticsBean.getUncompressedSize();
            long rpFileCount = retentionStatisticsBean.getFileCount();
            StatisticsBean totalUploadStatisticsBean = bs.getTotalBackupStatistic();
            long totalUploadSize = totalUploadStatisticsBean.getCompressedSize();
            long totalUploadFileCount = totalUploadStatisticsBean.getFileCount();
            StatisticsBean totalRestoreStatisticsBean = bs.getTotalRestoreStatistic();
            long totalRestoreSize = totalRestoreStatisticsBean.getCompressedSize();
            long totalRestoreFileCount = totalRestoreStatisticsBean.getFileCount();

            UserSummaryForm.BackupSetStatisticsBean backupSetStatisticsBean =
            new UserSummaryForm.BackupSetStatisticsBean(backupSetName, bs.getID(), bsCompressedSize, bsUncompressedSize, bsSizeFileCount, rpCompressedSize, rpUncompressedSize, rpFileCount, totalUploadSize, totalUploadFileCount, totalRestoreSize, totalRestoreFileCount);

            // Store backup set detail
            backupSetStatisticsList.add(backupSetStatisticsBean);
        }

        summaryForm.setBackupSets(backupSetStatisticsList);

        summaryForm.setLoginName(secUser.getName());
        summaryForm.setOwner(secUser.getOwner());

        // The page starts with "ALL" selected, which matches the first entry of the list built
        // below.
        summaryForm.setBackupSetId("ALL");

        ArrayList backupSetStatisticsListTierOne = new ArrayList();
        // The selection list starts with "ALL" under a localized label, followed by each set's ID
        // and name in the same order as backupSetList.
        backupSetStatisticsListTierOne.add(new UserSummaryForm.BackupSetBean("ALL", Resource.getMessage(request, allLabelKey)));

        for (int i = 0; i < backupSetList.size(); i++)
        {
            BackupSet bs = (BackupSet) backupSetList.get(i);
            backupSetStatisticsListTierOne.add(new UserSummaryForm.BackupSetBean(bs.getID(), bs.getName()));
        }

        summaryForm.setBackupSetList(backupSetStatisticsListTierOne);
    }

    private void setFunctionAreas(GroupPolicyManager manager, String userName, UserSummaryForm form)
    {
        // Intentionally empty
    }
}
