/*
 * Holds a trial user's details for a reminder message and renders the quota, last login, last
 * backup and trial end as text. Times use the ServerConfig masks, with no zone or locale passed to
 * DateUtil. The two activity times carry a (z) zone name, and a zero epoch value for either prints
 * as a dash.
 */
package com.ixdaria.obs.www.report.bean;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.SizeUtil;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obx.cxp.cloud.Contact;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

	public class GetTrialUserReminderForm$UserInfoBean
	{
		private String loginName;
		private String password;
		private String alias;
		private String language;
		private String hostname;
		private long quota;
		private Date lastLogin;
		private Date lastBackup;
		private Date trialEnd;
		private List<Contact> contacts;

		public GetTrialUserReminderForm$UserInfoBean()
		{
			// All three dates default to epoch zero; the last-login and last-backup getters show
			// that as a dash, while getTrialEnd formats it as a date.
			this("", "", "", "", "", 0, new LinkedList(), new Date(0), new Date(0), new Date(0));
		}

		public GetTrialUserReminderForm$UserInfoBean(
			String loginName,
			String password,
			String alias,
			String language,
			String hostname,
			long quota,
			List<Contact> contacts,
			Date lastLogin,
			Date lastBackup,
			Date trialEnd)
		{
			this.loginName = loginName;
			this.password = password;
			this.alias = alias;
			this.language = language;
			this.hostname = hostname;
			this.quota = quota;
			this.contacts = contacts;
			this.lastLogin = lastLogin;
			this.lastBackup = lastBackup;
			this.trialEnd = trialEnd;
		}

		public String getLoginName()
		{
			return loginName;
		}

		public String getPassword()
		{
			return password;
		}

		public String getAlias()
		{
			return alias;
		}

		public String getLanguage()
		{
			return language;
		}

		public String getHostname()
		{
			return hostname;
		}

		public String getQuota()
		{
			// Passes 2 as a second argument to SizeUtil, unlike the other beans, which use its
			// one-argument form.
			return SizeUtil.formatSize(quota, 2);
		}

		public Object[] getContacts()
		{
			return contacts.toArray();
		}

		public String getLastBackup()
		{
			// A zero epoch value prints as a spaced dash instead of a date.
			if(lastBackup.getTime() == 0)
				return  " - ";

			// The date mask falls back to dd-MM-yyyy and the time mask to HH:mm separately; with
			// both blank, the pattern is dd-MM-yyyy HH:mm (z).
			if(ServerConfig.dateMask != null && !"".equals(ServerConfig.dateMask))
			{
				if(ServerConfig.timeMaskWithoutSecond != null && !"".equals(ServerConfig.timeMaskWithoutSecond))
					return DateUtil.formatDate(lastBackup, ServerConfig.dateMask + " " + ServerConfig.timeMaskWithoutSecond + " (z)");
				else
					return DateUtil.formatDate(lastBackup, ServerConfig.dateMask + " HH:mm (z)");
			}
			else
			{
				if(ServerConfig.timeMaskWithoutSecond != null && !"".equals(ServerConfig.timeMaskWithoutSecond))
					return DateUtil.formatDate(lastBackup, "dd-MM-yyyy " + ServerConfig.timeMaskWithoutSecond + " (z)");
				else
					return DateUtil.formatDate(lastBackup, "dd-MM-yyyy HH:mm (z)");
			}
		}

		public String getLastLogin()
		{
			// Same dash rule and pattern choice as getLastBackup.
			if(lastLogin.getTime() == 0)
				return " - ";

			if(ServerConfig.dateMask != null && !"".equals(ServerConfig.dateMask))
			{
				if(ServerConfig.timeMaskWithoutSecond != null && !"".equals(ServerConfig.timeMaskWithoutSecond))
					return DateUtil.formatDate(lastLogin, ServerConfig.dateMask + " " + ServerConfig.timeMaskWithoutSecond  + " (z)");
				else
					return DateUtil.formatDate(lastLogin, ServerConfig.dateMask + " HH:mm (z)");
			}
			else
			{
				if(ServerConfig.timeMaskWithoutSecond != null && !"".equals(ServerConfig.timeMaskWithoutSecond))
					return DateUtil.formatDate(lastLogin, "dd-MM-yyyy " + ServerConfig.timeMaskWithoutSecond + " (z)");
				else
					return DateUtil.formatDate(lastLogin, "dd-MM-yyyy HH:mm (z)");
			}
		}

		public String getTrialEnd()
		{

			// There is no zero check here, so an epoch-zero trial end is printed as that date.
			// Only the date mask applies, with no time part.
			if(ServerConfig.dateMask != null && !"".equals(ServerConfig.dateMask))
				return DateUtil.formatDate(trialEnd, ServerConfig.dateMask);
			else
				return DateUtil.formatDate(trialEnd, "dd-MM-yyyy");

		}

	}
