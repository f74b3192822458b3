/*
 * Carries one user's account details for a restore summary report as read-only bean properties.
 * Values are set once through a constructor and read back through getters. The quota is turned
 * into text by SizeUtil, and the contact list is handed out as an array.
 */
package com.ixdaria.obs.www.report.bean;

import com.ixdaria.afc.util.SizeUtil;
import com.ixdaria.obx.cxp.cloud.Contact;

import java.util.LinkedList;
import java.util.List;

	public class GetRestoreSummaryReportForm$UserInfoBean
	{
		private String loginName;
		private String password;
		private String alias;
		private String language;
		private String hostname;
		private long quota;
		private List<Contact> contacts;
		private boolean isOBM;
		private boolean isACB;

		public GetRestoreSummaryReportForm$UserInfoBean()
		{
			// Empty strings, a zero quota and an empty contact list let a bean built with no data
			// be read without null values. The two flags default to true and false.
			this("", "", "", "", "", 0, new LinkedList(), true, false);
		}

		public GetRestoreSummaryReportForm$UserInfoBean(String loginName, String password, String alias, String language, String hostname, long quota, List<Contact> contacts, boolean isOBM, boolean isACB)
		{
			this.loginName = loginName;
			this.password = password;
			this.alias = alias;
			this.language = language;
			this.hostname = hostname;
			this.quota = quota;
			this.contacts = contacts;
			this.isOBM = isOBM;
			this.isACB = isACB;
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
			return SizeUtil.formatSize(quota);
		}

		public Object[] getContacts()
		{
			return contacts.toArray();
		}

		public boolean getIsOBM()
		{
			return isOBM;
		}

		public boolean getIsACB()
		{
			return isACB;
		}

	}
