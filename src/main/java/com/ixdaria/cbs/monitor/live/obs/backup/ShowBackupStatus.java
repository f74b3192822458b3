/*
 * Serves the page that shows one backup job's full status. execute requires an admin or user in
 * the session and lets trigger dispatch end the request early. It then matches the request's "id"
 * against the hash codes of the key strings the listing bean stored in the session. The matched
 * key selects the user and the live backup progress entry, whose fields are formatted into a
 * FullUserStatusBean and set on the form bean. setProgress, getClientTypeImageUrl and
 * getPredefinedDestTypeImageUrl are static helpers that need no instance.
 */
package com.ixdaria.cbs.monitor.live.obs.backup;

import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.SizeUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$BackupSetType;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.ListMerger;
import com.ixdaria.cbs.ReportKey;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.monitor.live.obs.ShowUserStatusBean.FullUserStatusBean;
import com.ixdaria.cbs.obs.access.user.ListUsersView;
import com.ixdaria.cbs.obs.access.user.ListUsersView$ClientType;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.ProgressInfoList$ProgressInfo;
import com.ixdaria.obs.core.dbs.ProgressInfoList$ProgressInfo$Type;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ShowBackupStatus extends EditTabs<ShowBackupStatus> implements IConstant
{    
    /**
     * Trigger that answers through executeNAddHeader with the monitor live index URL and the
     * "ajaxCancel" marker.
     */
    public static final ITrigger<ShowBackupStatus> ajaxCancelTrigger = (act, map, form, req, res) -> executeNAddHeader(req, res, IConstant$ParentAction.MONITOR_LIVE_INDEX.getUrl(), "ajaxCancel");
    /**
     * Trigger that returns null instead of a forward.
     */
    public static final ITrigger<ShowBackupStatus> noOpTrigger = (act, map, form, req, res) -> null;
    
    @Override
    public ActionForward execute(ActionMapping map, ActionForm form, HttpServletRequest req, HttpServletResponse res)
    {
        HttpSession lSession = req.getSession();
        Admin lAdmin = (Admin) lSession.getAttribute("system");
        User lUser = (User) lSession.getAttribute("user");
        // Either an admin ("system") or a user ("user") session attribute is enough; with neither,
        // the request goes to the logon forward.
        if (lAdmin == null && lUser == null)
        {
            return getActionForward(map, "system-logon", req, res);
        }
        
        ShowBackupStatusBean lBean = (ShowBackupStatusBean) form;
        
        try
        {
            // A trigger handled here can end the request early; the status page is built only when
            // no forward is produced.
            ActionForward lForward = getActionForward(this, lBean, map, req, res);
            if (isForward(lForward))
            {
                return lForward;
            }
            
            if (lAdmin != null)
            {
                if (!lAdmin.getName().equals(ServerContext.getSystemSettings().getSystemUser()) ||
                    !StringUtil.hashPwd(lAdmin.getPwd()).equals(ServerContext.getSystemSettings().getSystemPwd()))
                {
                    lAdmin.getName();
                }
            }
            
            String lId = req.getParameter("id");
            // -1 stands for no parsed id. If the parameter is not a number, the error is logged
            // and the lookup still runs with -1, which matches only a key whose hash code is -1.
            int lBkpStatusId = -1;
            if (lId != null && lId.length() > 0)
            {
                try
                {
                    lBkpStatusId = Integer.parseInt(lId);
                }
                catch (Exception e)
                {
                    DestinationManager.getSystemLog().logError("", e, Type.BackupStatusError);
                }
                
                editFullUserStatusBean(lBean, lBkpStatusId, req, lAdmin != null);
            }
            else
            {
                // Without an id, the page gets an empty FullUserStatusBean rather than none.
                setFullUserStatusBean(lBean, req, new FullUserStatusBean());
            }
            
            return getActionForward(map, "success", req, res);
            
        }
        catch (Exception e)
        {
            // An exception from trigger dispatch or bean building ends here and leads to the
            // failure forward.
            DestinationManager.getSystemLog().logError("", e, Type.BackupStatusError);
            
            return getActionForward(map, "failure", req, res);
        }
    }
    
    private void setFullUserStatusBean(ShowBackupStatusBean pBean, HttpServletRequest pReq, FullUserStatusBean pFullBean)
    {
        // A null form bean is ignored.
        if (pBean == null)
        {
            return;
        }
        
        pBean.setRequest(pReq);
        pBean.setFullUserStatusBean(pFullBean);
    }
    
    private void editFullUserStatusBean(ShowBackupStatusBean pBean, int pBkpStatusId, HttpServletRequest pReq, boolean pAdmin)
    {
        // The listing bean in the session holds the key strings of the rows it showed. When it is
        // absent, an empty list is used, so no key matches and the form bean is left as it was.
        ShowListBackupStatusBean lkshlbkpStatus = (ShowListBackupStatusBean) pReq.getSession().getAttribute("ShowListBackupStatusBean");
        List<String> lVector = lkshlbkpStatus != null ? lkshlbkpStatus.getBkpStatusKeyShownList() : new ArrayList<>();
        ReportKey lKey = getJobKey(lVector, pBkpStatusId);
        
        // Each early return below leaves the form bean's status bean unchanged.
        if (lKey == null)
        {
            return;
        }
        
        User lUser = ServerContext.getUserManager().getUser(lKey.userId);
        if (lUser == null)
        {
            return;
        }
        
        // The live entry is looked up by backup type, user name and the key's backup set,
        // destination and job IDs. When none is registered, a new entry is built from the same
        // values so a bean can still be produced.
        ProgressInfoList$ProgressInfo lInfo = ServerContext.getProgressInfoList().getProgressInfo(ProgressInfoList$ProgressInfo$Type.BACKUP, lUser.getName(), lKey.backupSetId, lKey.destinationId, lKey.jobId);
        if (lInfo == null)
        {
            lInfo = new ProgressInfoList$ProgressInfo(ProgressInfoList$ProgressInfo$Type.BACKUP, lUser.getName(), lKey.backupSetId, lKey.destinationId, lKey.jobId);
        }
        
        FullUserStatusBean lFullBean = getFullUserStatusBean(pReq, pBkpStatusId, pAdmin, lKey, lInfo);
        if (lFullBean == null)
        {
            return;
        }
        
        setFullUserStatusBean(pBean, pReq, getFullUserStatusBean(pReq, pBkpStatusId, pAdmin, lKey, lInfo));
    }
    
    /**
     * The id is compared with String.hashCode of each shown key, and the first key in list order
     * whose hash equals it is parsed. Two keys with the same hash therefore resolve to the earlier
     * one. For example, a key string whose hashCode is 12345 is chosen by id=12345.
     */
    private ReportKey getJobKey(List<String> pVector, int pBkpStatusId)
    {
        if (pVector == null)
        {
            return null;
        }
        
        for (Iterator<String> lIter = pVector.iterator(); lIter.hasNext();)
        {
            String lKeyStr = lIter.next();
            if (lKeyStr.hashCode() != pBkpStatusId)
            {
                continue;
            }
            
            return ReportKey.parse(lKeyStr);
        }
        
        return null;
    }
    
    private FullUserStatusBean getFullUserStatusBean(HttpServletRequest pReq, int pBkpStatusId, boolean pAdmin, ReportKey pKey, ProgressInfoList$ProgressInfo pInfo)
    {
        if (pKey == null || pInfo == null)
        {
            return null;
        }
        
        String lDestId = pInfo.getDestinationId();        
        String lDestName = pInfo.getDestinationName();
        String lDestinationType = pInfo.getDestinationType();
        // A negative job status shows as "Running"; other values go through the pre-v7 conversion.
        String lJobStatus = pInfo.getJobStatus() < 0 ? "Running" : ShowListBackupStatus.convertInt4PreV7Obc(pInfo.getJobStatus());
        String lLastIndexFileUpload = pInfo.getLastIndexFileUpload();
        String lLastDataFileUpload = pInfo.getLastDataFileUpload();
        Locale locale = MessageLookup.getLocale(pReq);
        // The backup time is an epoch-millisecond value, formatted with the locale's date pattern
        // with both date and time.
        String lBackupTime = DateUtil.format(new Date(pInfo.getBackupTime()), 
        		DateUtil.getDateTimeFormat(MessageLookup.getDateFormat(locale), true, true), locale);
        String lRunTime = ShowListBackupStatus.convertSecToDayHourMin(pInfo.getRunTime());
        String lNewData = ShowListBackupStatus.convertStr4PreV7Obc(NumberUtil.format(pInfo.getNewData()));
        String lProcFiles = ShowListBackupStatus.convertStr4PreV7Obc(NumberUtil.format(pInfo.getProcessedFiles()));
        String lRedundancy = ShowListBackupStatus.convertLong4PreV7Obc(pInfo.getRedundancy());
        String lAvgUtilization = ShowListBackupStatus.convertLong4PreV7Obc(pInfo.getAvgUtilization());
        String lBackupData = ShowListBackupStatus.convertLong4PreV7Obc(pInfo.getBackupData());
        String lEstimatedTime = ShowListBackupStatus.convertSecToDayHourMin(pInfo.getEstimatedTime());
        // A negative speed is shown as an empty string.
        String lSpeed = pInfo.getSpeed() < 0 ? "" : ListMerger.formatSpeed(pInfo.getSpeed());
        String lCurrentFile = ShowListBackupStatus.getBase64DecodedPath(pInfo.getCurrentFile());
        String lProgress = ShowListBackupStatus.convertInt4PreV7Obc(pInfo.getProgress());
        String lFile = pInfo.getFile();
        String lFtpPublicIPAddress = pInfo.getFtpPublicIPAddress();
        String lProxy = pInfo.getProxy();
        String lBuildNumForAcb = ShowListBackupStatus.convertInt4PreV7Obc(pInfo.getBuildNumForAcb());
        String lVersionNum = pInfo.getVersionNum();
        String lClientTypeImageURL = getClientTypeImageUrl(pReq, pInfo.getClientType());
        // The product icon path is prefixed with the context path so it resolves within the web
        // application.
        String lProductImageURL = pReq.getContextPath() + "/" + IConstant$BackupSetType.getOnImageURL(pInfo.getBackupSetType());
        
        String lPredefinedDestImageURL = null;
        // Destination IDs starting with "-" are looked up among the configured destinations, after
        // a preempted ID is mapped back to its original ID. The name is cleared first, so if no
        // configured destination matches it stays empty, while type and image keep the progress
        // entry's values.
        if (lDestId.startsWith("-"))
        {
        	String lDestOriginalId = User.isPreemptedDestination(lDestId) ? User.getPreemptedDestinationOriginalID(lDestId) : lDestId;
        	lDestName = "";
            Iterable<EditDestinationBean> lDestinations = DestinationManager.getInstance().getDestinationsCol();
            for (Iterator<EditDestinationBean> iter = lDestinations.iterator(); iter.hasNext();)
            {
                EditDestinationBean lObsBean = iter.next();
                if (lObsBean.getID().equals(lDestOriginalId))
                {
                    lDestName = lObsBean.getName();
                    lDestinationType = lObsBean.getDestination();
                    lPredefinedDestImageURL = IConstant.DestinationType.PREDEFINED_DEST.getImageURL();
                    break;
                }
            }
        }
        // When no configured destination matched, or the ID does not start with "-", the image
        // falls back to the one in the progress entry.
        if (lPredefinedDestImageURL == null || "".equals(lPredefinedDestImageURL))
        {
        	lPredefinedDestImageURL = pInfo.getDestinationImageUrl();
        }
        
        FullUserStatusBean lBean = new FullUserStatusBean(Integer.toString(pBkpStatusId), pInfo.getUserName(), pInfo.getLoginName(), pKey.userId, pInfo.getAlias(), pInfo.getHostName(), pInfo.getClientType(), pInfo.getBackupSetType(), pInfo.getBackupSetName(), pInfo.getBackupSetId(), lDestId, lDestName, lDestinationType, pInfo.getJobId(),
                lJobStatus, lLastIndexFileUpload, lLastDataFileUpload, lBackupTime, lRunTime, lNewData, lProcFiles, lRedundancy, lAvgUtilization, lBackupData, lEstimatedTime, lSpeed, lCurrentFile, lProgress, lFile, lFtpPublicIPAddress,
                lProxy, lBuildNumForAcb, lVersionNum, lClientTypeImageURL, lProductImageURL, lPredefinedDestImageURL);
        // The live progress fields are filled on the same bean before it is returned.
        setProgress(pReq, lBean, pInfo);
        
        return lBean;
    }
    
    /**
     * Fills the job's live progress (what the status page shows and its script polls from
     * /api/json/GetUserStatus.do) from the progress info, each value formatted as
     * ShowListBackupStatus.getJObjBkpStatus formats it, so the first render and the polls agree.
     */
    public static void setProgress(HttpServletRequest pReq, FullUserStatusBean pBean, ProgressInfoList$ProgressInfo pInfo)
    {
        Locale lLocale = WebResources.getRequestLocale(pReq);
        // An overall percent below zero shows as "Running", and a negative transfer rate as an
        // empty string. The update time's pattern is picked by the request locale's language code.
        pBean.setProgress(pInfo.getOwner(), pInfo.getOverallPercent() < 0 ? "Running" : ShowListBackupStatus.convertInt4PreV7Obc(pInfo.getOverallPercent()),
                pInfo.getBackupStatus(), pInfo.getLastMessage(),
                DateUtil.formatDate(new Date(pInfo.getLastUpdateTime()), DateUtil.getDateTimePattern(WebResources.getLanguageCode(lLocale), true, true), lLocale),
                ShowListBackupStatus.convertSecToDayHourMin(pInfo.getEstimatedTimeLeft()), ShowListBackupStatus.convertStr4PreV7Obc(SizeUtil.formatSize(pInfo.getSizeLeft())),
                ShowListBackupStatus.convertStr4PreV7Obc(SizeUtil.formatSize(pInfo.getUploadedSize())), ShowListBackupStatus.convertLong4PreV7Obc(pInfo.getUploadedFiles()),
                ShowListBackupStatus.convertLong4PreV7Obc(pInfo.getUploadedDirs()), ShowListBackupStatus.convertLong4PreV7Obc(pInfo.getUploadedLinks()),
                ShowListBackupStatus.convertSecToDayHourMin(pInfo.getElapsedTime()), pInfo.getTransferRate() < 0 ? "" : CbsWebUtil.formatBitRate(pInfo.getTransferRate()),
                ShowListBackupStatus.convertInt4PreV7Obc(pInfo.getCurrentFilePercent()), pInfo.getCurrentFileType(), pInfo.getCurrentFileOperation(),
                pInfo.getDeltaFile(), ShowListBackupStatus.convertInt4PreV7Obc(pInfo.getDeltaFilePercent()), pInfo.getDeltaType());
    }
    
	public static String getClientTypeImageUrl(HttpServletRequest pReq, String pClientType)
	{
		String lClientTypeId = "";
		// Only "OBM" and "ACB" map to a client type id; any other value looks up the empty id.
		if ("OBM".equals(pClientType)){
			lClientTypeId = ListUsersView$ClientType.OBM.getId();
		} else if ("ACB".equals(pClientType)){
			lClientTypeId = ListUsersView$ClientType.ACB.getId();
		}
		
		String lUrl = ListUsersView.createBrandedClientTypeImageMap(pReq).get(lClientTypeId);
		// A missing map entry yields an empty string instead of null.
		return lUrl != null ? lUrl : "";
	}
    
    public static String getPredefinedDestTypeImageUrl(boolean pShowURL, String pDestType)
    {
    	// With pShowURL true, the image comes from the given destination type; otherwise the
    	// generic predefined-destination image is returned regardless of pDestType.
    	if (pShowURL) {
    		return IConstant.DestinationType.getImageURL(pDestType);
    	} else {
    		return IConstant.DestinationType.PREDEFINED_DEST.getImageURL();
    	}
    }
}
