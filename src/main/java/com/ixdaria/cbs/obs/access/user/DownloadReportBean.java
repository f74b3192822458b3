/*
 * Struts form bean holding one download request: login name, password, and the backup set, backup
 * job, destination and restore job identifiers. It also holds an access-denied flag that the
 * result view reads through getHasErrMsg. Every string starts as "", so unset fields read as empty
 * rather than null. reset does nothing, so DownloadReport clears the password and the error flag
 * itself.
 */
package com.ixdaria.cbs.obs.access.user;

import jakarta.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class DownloadReportBean extends ActionForm {

    private String loginName = "";

    /**
     * DownloadReport sets this to "" in its finally block once an attempt with a non-empty
     * password has finished.
     */
    private String password = "";

    /**
     * An empty value means not given; DownloadReport overwrites these fields only with request
     * parameters that are present.
     */
    private String backupSetID = "";

    private String backupJob = "";

    private String destinationID = "";

    private String restoreJob = "";

    /**
     * Set for a restricted IP or a failed login, and cleared by resetError at the start of each
     * later login check.
     */
    private boolean accessDenied = false;

    /** Login name of the system user who asked for the report (IsSysUser=Y); "" for a backup user. */
    private String sysUserName = "";

    /** True when the report is asked for by a system user (IsSysUser=Y) rather than the backup user. */
    private boolean sysUser = false;

    /** Kind of restore report for a restore job (Mode parameter: RESTORE or RESTORE_DRILL); "" = RESTORE. */
    private String mode = "";

    public String getSysUserName() {
        return sysUserName;
    }

    public void setSysUserName(String sysUserName) {
        this.sysUserName = sysUserName;
    }

    public boolean isSysUser() {
        return sysUser;
    }

    public void setSysUser(boolean sysUser) {
        this.sysUser = sysUser;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getBackupSetID() {
        return backupSetID;
    }

    public void setBackupSetID(String s) {
        backupSetID = s;
    }

    public String getBackupJob() {
        return backupJob;
    }

    public void setBackupJob(String s) {
        backupJob = s;
    }

    public String getDestinationID() {
        return destinationID;
    }

    public String getRestoreJob() {
        return restoreJob;
    }

    public void setRestoreJob(String s) {
        restoreJob = s;
    }

    public void setDestinationID(String s) {
        destinationID = s;
    }

    /**
     * Left empty, so fields are not cleared before the request is copied in, and values missing
     * from a new request keep their previous contents.
     */
    @Override
    public void reset(ActionMapping mapping, HttpServletRequest request) {
    }

    public boolean isAccessDenied() {
        return accessDenied;
    }

    public void setAccessDenied(boolean accessDenied) {
        this.accessDenied = accessDenied;
    }

    /**
     * The view's error state is exactly accessDenied; nothing else sets it.
     */
    public boolean getHasErrMsg() {
        return isAccessDenied();
    }

    public void resetError() {
        this.accessDenied = false;
    }

}
