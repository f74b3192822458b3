/*
 * Struts form backing the backup summary report. It carries the header fields, a
 * GetBackupSummaryForm$UserInfoBean, a GetBackupSummaryForm$CurrentTotalStorageBean and a
 * collection of GetBackupSummaryForm$BackupActivityBean rows. It also defines the status codes
 * those rows compare against. Setters and constructors store references as given, so a null
 * collection makes getBackupActivities throw.
 */
package com.ixdaria.obs.www.report.bean;

import com.ixdaria.cbs.BackupLogManager;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.struts.action.ActionForm;

public class GetBackupSummaryForm extends ActionForm
{
	/**
	 * These copy BackupLogManager's values when the class loads. They are not final, so anything
	 * that reassigns one changes how every BackupActivityBean classifies its status.
	 */
	public static String	BS_STOP_SUCCESS										= BackupLogManager.STOP_SUCCESS;
	public static String	BS_STOP_BY_SYSTEM_ERROR								= BackupLogManager.STOP_BY_SYSTEM_ERROR;
	public static String	BS_STOP_BY_SCHEDULER								= BackupLogManager.STOP_BY_SCHEDULER;
	public static String	BS_STOP_BY_USER										= BackupLogManager.STOP_BY_USER;
	public static String	BS_STOP_BY_QUOTA_EXCEEDED							= BackupLogManager.STOP_BY_QUOTA_EXCEEDED;
	public static String	BS_STOP_SUCCESS_WITH_ERROR							= BackupLogManager.STOP_SUCCESS_WITH_ERROR;
	public static String	BS_STOP_SUCCESS_WITH_WARNING						= BackupLogManager.STOP_SUCCESS_WITH_WARNING;

	/**
	 * These codes are local to the report and describe states the row bean derives itself: an
	 * unfinished job, a still-running job, and a successful job with no files.
	 */
	public static final String	BS_BACKUP_NOT_FINISHED								= "BS_BACKUP_NOT_FINISHED";
	public static final String	BS_STILL_RUNNING									= "BS_STILL_RUNNING";
	public static final String	BS_NO_FILES_BACKUPED_UP								= "BS_NO_FILES_BACKUPED_UP";

    private String loginName = "";
    private String hostName = "";
    private String title = "";
    private GetBackupSummaryForm$UserInfoBean userInfo = new GetBackupSummaryForm$UserInfoBean();
    private GetBackupSummaryForm$CurrentTotalStorageBean currentTotalStorage = new GetBackupSummaryForm$CurrentTotalStorageBean();
    /**
     * This is a raw collection, so the element type is not checked; the row bean's status methods
     * expect BackupActivityBean elements.
     */
    private Collection backupActivities = new ArrayList();
    private String embedLogoLink = null;
    private String homepage = null;

    public GetBackupSummaryForm() {
    	// Defaults are empty strings, empty beans and an empty list. embedLogoLink and homepage
    	// stay null until they are set.
    	this("", "", "", new GetBackupSummaryForm$UserInfoBean(), new GetBackupSummaryForm$CurrentTotalStorageBean(), new ArrayList());
    }

    public GetBackupSummaryForm(String loginName, String hostName, String title,
    							GetBackupSummaryForm$UserInfoBean userInfo, GetBackupSummaryForm$CurrentTotalStorageBean currentTotalStorage,
				    			Collection backupActivities) {
        this.loginName = loginName;
        this.hostName = hostName;
        this.title = title;
        this.userInfo = userInfo;
        this.currentTotalStorage = currentTotalStorage;
        this.backupActivities = backupActivities;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getHostName() {
		return hostName;
	}

	public void setHostName(String string) {
		hostName = string;
	}

	public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public GetBackupSummaryForm$UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(GetBackupSummaryForm$UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public GetBackupSummaryForm$CurrentTotalStorageBean getCurrentTotalStorage() {
        return currentTotalStorage;
    }

    public void setCurrentTotalStorage(GetBackupSummaryForm$CurrentTotalStorageBean currentTotalStorage) {
        this.currentTotalStorage = currentTotalStorage;
    }

    public Object[] getBackupActivities() {
        // toArray returns a new array, so reordering the array leaves the collection untouched,
        // but the row objects themselves are shared.
        return backupActivities.toArray();
    }

    public void setBackupActivities(Collection backupActivities) {
        this.backupActivities = backupActivities;
    }

	public String getEmbedLogoLink() {
		return embedLogoLink;
	}

	public void setEmbedLogoLink(String embedLogoLink) {
		this.embedLogoLink = embedLogoLink;
	}

	public String getHomepage() {
		return homepage;
	}

	public void setHomepage(String homepage) {
		this.homepage = homepage;
	}
}
