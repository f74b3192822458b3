/*
 * Struts form carrying the data for an error report page: a list of system error rows, a list of
 * backup error rows, link and homepage strings, and two over-limit flags. The action fills it
 * through the setters and the view reads it through the getters. Both lists start empty, so a page
 * rendered without setting them shows no rows.
 */
package com.ixdaria.obs.www.report.bean;

import java.util.ArrayList;

import org.apache.struts.action.ActionForm;

public class GetErrorReportForm extends ActionForm
{
    /**
     * The setters replace these references with the caller's list, so later changes the caller
     * makes to that list show up here. A null list makes the matching getter throw
     * NullPointerException.
     */
    private ArrayList<GetErrorReportForm$SystemErrorBean> systemErrList = new ArrayList<GetErrorReportForm$SystemErrorBean>();
    private ArrayList<GetErrorReportForm$BackupErrorBean> backupErrList = new ArrayList<GetErrorReportForm$BackupErrorBean>();

    private String embedLogoLink;
    private String embedStubLink;
    /**
     * Both flags default to false and change only through their setters; nothing here derives them
     * from the list sizes.
     */
    private boolean overlimitErr = false;
    private boolean overlimitSys = false;
    
    private String homepage;
    
    public void setEmbedStubLink(String embedStubLink)
    {
        this.embedStubLink = embedStubLink;
    }

    public String getEmbedStubLink()
    {
        return embedStubLink;
    }
    
    public void setEmbedLogoLink(String embedLogoLink)
    {
        this.embedLogoLink = embedLogoLink;
    }

    public String getEmbedLogoLink()
    {
        return embedLogoLink;
    }
    
    public void setHomepage(String homepage)
    {
        this.homepage = homepage;
    }

    public String getHomepage()
    {
        return homepage;
    }
    
    /**
     * Returns a fresh array copied from the list, so changing the array does not change the stored
     * rows; an empty list yields a zero-length array.
     */
    public GetErrorReportForm$SystemErrorBean[] getSystemErrList()
    {
        return systemErrList.toArray(new GetErrorReportForm$SystemErrorBean[0]);
    }

    public void setSystemErrList(ArrayList<GetErrorReportForm$SystemErrorBean> systemErrList)
    {
        this.systemErrList = systemErrList;
    }

    public GetErrorReportForm$BackupErrorBean[] getBackupErrList()
    {
        return backupErrList.toArray(new GetErrorReportForm$BackupErrorBean[0]);
    }

    public void setBackupErrList(ArrayList<GetErrorReportForm$BackupErrorBean> backupErrList)
    {
        this.backupErrList = backupErrList;
    }
    
    public void setOverlimitErr(boolean overlimit)
    {
        this.overlimitErr = overlimit;
    }
    
    public boolean isOverlimitErr()
    {
        return overlimitErr;
    }
    
    public void setOverlimitSys(boolean overlimit)
    {
        this.overlimitSys = overlimit;
    }
    
    public boolean isOverlimitSys()
    {
        return overlimitSys;
    }
}
