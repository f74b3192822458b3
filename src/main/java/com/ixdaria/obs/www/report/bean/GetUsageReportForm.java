/*
 * Struts ActionForm that carries the full usage report to the view: link and homepage strings, a
 * storage summary, traffic rows with their summary, four user lists, restore rows with their
 * summary, and a system-admin flag. Each list and summary starts as an empty list or a default
 * bean, so a report that fills only some sections still has objects to read. List setters store
 * the caller's ArrayList as is, and list getters copy it into a new array on each call.
 */
package com.ixdaria.obs.www.report.bean;

import java.util.ArrayList;

import org.apache.struts.action.ActionForm;

public class GetUsageReportForm
    extends ActionForm
{
   /**
    * The three strings stay null until their setters run.
    */
   private String embedLogoLink;
   private String embedStubLink;
   private String homepage;
   /**
    * The default summary holds -1 for every size until setStorageSummary replaces it.
    */
   private GetUsageReportForm$StorageSummaryBean storageSummary = new GetUsageReportForm$StorageSummaryBean();
   private ArrayList<GetUsageReportForm$TrafficBean> trafficList = new ArrayList<GetUsageReportForm$TrafficBean>();
   /**
    * The default traffic and restore summaries start with every value at zero.
    */
   private GetUsageReportForm$TrafficSummaryBean trafficSummary = new GetUsageReportForm$TrafficSummaryBean();
   private ArrayList<GetUsageReportForm$UserBean> paidUserList = new ArrayList<GetUsageReportForm$UserBean>();
   private ArrayList<GetUsageReportForm$UserBean> newUserList = new ArrayList<GetUsageReportForm$UserBean>();
   private ArrayList<GetUsageReportForm$UserBean> trialActiveUserList = new ArrayList<GetUsageReportForm$UserBean>();
   private ArrayList<GetUsageReportForm$UserBean> trialIdleUserList = new ArrayList<GetUsageReportForm$UserBean>();
   private ArrayList<GetUsageReportForm$RestoreBean> restoreList = new ArrayList<GetUsageReportForm$RestoreBean>();
   private GetUsageReportForm$RestoreSummaryBean restoreSummary = new GetUsageReportForm$RestoreSummaryBean();
   /**
    * Starts true, so a form whose setter is never called reports true.
    */
   private boolean isSystemAdmin = true;

   public GetUsageReportForm()
   {
      super();
   }

   public void setEmbedStubLink(String embedLink)
   {
      this.embedStubLink = embedLink;
   }

   public String getEmbedStubLink()
   {
      return this.embedStubLink;
   }

   public void setEmbedLogoLink(String embedLink)
   {
      this.embedLogoLink = embedLink;
   }

   public String getEmbedLogoLink()
   {
      return this.embedLogoLink;
   }

   public void setHomepage(String homepage)
   {
      this.homepage = homepage;
   }

   public String getHomepage()
   {
      return this.homepage;
   }

   public GetUsageReportForm$StorageSummaryBean getStorageSummary()
   {
      return this.storageSummary;
   }

   public void setStorageSummary(GetUsageReportForm$StorageSummaryBean storageSummary)
   {
      this.storageSummary = storageSummary;
   }

   /**
    * Returns a new array on each call. Changing that array does not touch the list, but its
    * elements are the same bean objects the list holds.
    */
   public GetUsageReportForm$TrafficBean[] getTrafficList()
   {
      return this.trafficList.toArray(new GetUsageReportForm$TrafficBean[0]);
   }
   /**
    * Keeps the caller's list without copying. The list must be non-null, because getTrafficList
    * calls toArray on it; the other list setters follow the same rule.
    */
   public void setTrafficList(ArrayList<GetUsageReportForm$TrafficBean> trafficList)
   {
      this.trafficList = trafficList;
   }
   
   public GetUsageReportForm$TrafficSummaryBean getTrafficSummary()
   {
      return this.trafficSummary;
   }
   public void setTrafficSummary(GetUsageReportForm$TrafficSummaryBean trafficSummary)
   {
      this.trafficSummary = trafficSummary;
   }
   
   /**
    * The paid, new, trial-active and trial-idle lists all hold UserBean rows and use the same
    * copy-to-array getter.
    */
   public GetUsageReportForm$UserBean[] getPaidUserList()
   {
      return this.paidUserList.toArray(new GetUsageReportForm$UserBean[0]);
   }
   public void setPaidUserList(ArrayList<GetUsageReportForm$UserBean> paidUserList)
   {
      this.paidUserList = paidUserList;
   }

   public GetUsageReportForm$UserBean[] getNewUserList()
   {
      return this.newUserList.toArray(new GetUsageReportForm$UserBean[0]);
   }
   public void setNewUserList(ArrayList<GetUsageReportForm$UserBean> newUserList)
   {
      this.newUserList = newUserList;
   }

   public GetUsageReportForm$UserBean[] getTrialActiveUserList()
   {
	   return this.trialActiveUserList.toArray(new GetUsageReportForm$UserBean[0]);
   }
   public void setTrialActiveUserList(ArrayList<GetUsageReportForm$UserBean> trialActiveUserList)
   {
      this.trialActiveUserList = trialActiveUserList;
   }

   public GetUsageReportForm$UserBean[] getTrialIdleUserList()
   {
      return this.trialIdleUserList.toArray(new GetUsageReportForm$UserBean[0]);
   }
   public void setTrialIdleUserList(ArrayList<GetUsageReportForm$UserBean> trialIdleUserList)
   {
      this.trialIdleUserList = trialIdleUserList;
   }
   
   public GetUsageReportForm$RestoreBean[] getRestoreList()
   {
      return this.restoreList.toArray(new GetUsageReportForm$RestoreBean[0]);
   }
   public void setRestoreList(ArrayList<GetUsageReportForm$RestoreBean> restoreList)
   {
      this.restoreList = restoreList;
   }

   public GetUsageReportForm$RestoreSummaryBean getRestoreSummary()
   {
      return this.restoreSummary;
   }
   public void setRestoreSummary(GetUsageReportForm$RestoreSummaryBean restoreSummary)
   {
      this.restoreSummary = restoreSummary;
   }
   
   /**
    * Named getIsSystemAdmin, so JavaBeans property access sees the property as isSystemAdmin.
    */
   public boolean getIsSystemAdmin()
   {
      return isSystemAdmin;
   }
   public void setIsSystemAdmin(boolean isSystemAdmin)
   {
      this.isSystemAdmin = isSystemAdmin;
   }
}
