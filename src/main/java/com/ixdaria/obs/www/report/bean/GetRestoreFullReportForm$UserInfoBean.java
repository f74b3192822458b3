/*
 * Holds the logged-on user's account details for a full restore report. Names, language, host,
 * quota and contacts are set once in the constructor and read through getters.
 */
package com.ixdaria.obs.www.report.bean;

import com.ixdaria.afc.util.SizeUtil;
import com.ixdaria.obx.cxp.cloud.Contact;

import java.util.LinkedList;
import java.util.List;

	/**
	 * Class to store user logon info
	 *
	 */
	public class GetRestoreFullReportForm$UserInfoBean
	{
		private String loginName;
		private String password;
		private String alias;
		private String language;
		private String hostname;
		private long quota;
		private List<Contact> contacts;

		public GetRestoreFullReportForm$UserInfoBean()
		{
			// Empty strings, a zero quota and an empty list let a form built with no data render
			// without null values.
			this("", "", "", "", "", 0, new LinkedList());
		}

		public GetRestoreFullReportForm$UserInfoBean(String loginName, String password, String alias, String language, String hostname, long quota, List<Contact> contacts)
		{
			this.loginName = loginName;
			this.password = password;
			this.alias = alias;
			this.language = language;
			this.hostname = hostname;
			this.quota = quota;
			this.contacts = contacts;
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
			// The quota is kept as a raw long and returned as text from SizeUtil.
			return SizeUtil.formatSize(quota);
		}

		public Object[] getContacts()
		{
			return contacts.toArray();
		}

	}
