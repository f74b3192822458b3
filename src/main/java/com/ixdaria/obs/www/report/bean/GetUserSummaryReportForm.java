/*
 * Struts ActionForm for a user summary report, holding a logo link and two Vectors of untyped
 * entries. Each stays null until its setter runs and is stored as passed, without copying.
 */
package com.ixdaria.obs.www.report.bean;

import java.util.Vector;

import org.apache.struts.action.ActionForm;

public class GetUserSummaryReportForm
   extends ActionForm
{
   private Vector<Object> userStats;
   private Vector<Object> quotaGroups;
   private String embedLogoLink;
   
   /**
    * The first group starts at 0, and QUOTA_GROUP below is also 0, so the two groups overlap in
    * value.
    */
   public static final int LOGIN_NAME = 0;
   public static final int REG_DATE = 1;
   public static final int USER_QUOTA = 2;

   public static final int QUOTA_GROUP = 0;
   public static final int GROUP_ACCOUNT = 1;
   
   public GetUserSummaryReportForm()
   {
   }

   public void setEmbedLogoLink(String embedLink)
   {
      this.embedLogoLink = embedLink;
   }

   public String getEmbedLogoLink()
   {
      return this.embedLogoLink;
   }

   public Vector<Object> getUserStats()
   {
      return this.userStats;
   }
   public void setUserStats(Vector<Object> userStats)
   {
      this.userStats = userStats;
   }
   
   public Vector<Object> getQuotaGroups()
   {
      return this.quotaGroups;
   }
   public void setQuotaGroups(Vector<Object> quotaGroups)
   {
      this.quotaGroups = quotaGroups;
   }
}
