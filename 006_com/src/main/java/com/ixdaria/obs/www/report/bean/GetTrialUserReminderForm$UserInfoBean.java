/*
 * Carries a trial user's account details, quota, contacts and three dates for the trial reminder
 * report, and turns the dates and quota into display strings. Last login and last backup use
 * ServerContext.dateFormat or dd-MM-yyyy, then ServerContext.timeFormat or HH:mm, with the zone
 * name added. The trial end date uses the date pattern alone. Dates are formatted with no explicit
 * zone or locale.
 */
package com.ixdaria.obs.www.report.bean;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.cbs.ServerContext;

import java.util.ArrayList;
import java.util.Date;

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
	/**
	 * Raw list with no element type; getContacts hands it out as an Object array.
	 */
	private ArrayList contacts;

	public GetTrialUserReminderForm$UserInfoBean(String loginName, String password, String alias, String language, String hostname, long quota, 
																ArrayList contacts, Date lastLogin, Date lastBackup, Date trialEnd)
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

	public GetTrialUserReminderForm$UserInfoBean()
	{
		// All three dates default to epoch zero, which the last-login and last-backup getters show
		// as " - ".
		this("", "", "", "", "", 0, new ArrayList(), new Date(0), new Date(0), new Date(0));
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
		// The quota goes through the two-argument NumberUtil.formatSize overload, unlike the
		// one-argument call in the restore summary user bean.
		return NumberUtil.formatSize(quota, 2);
	}

	public Object[] getContacts()
	{
		// toArray copies the list into a new array, so changes to the array do not reach the list;
		// a null list passed to the constructor would throw here.
		return contacts.toArray();
	}

	public String getLastBackup()
	{
		// Epoch zero marks a backup that never happened and shows as " - ".
		if(lastBackup.getTime() == 0)
		{
			return " - ";
		} else {
			if(ServerContext.dateFormat != null && !"".equals(ServerContext.dateFormat)) {
				if(ServerContext.timeFormat != null && !"".equals(ServerContext.timeFormat)) {
					// E.g. dateFormat "MM/dd/yyyy" and timeFormat "hh:mm a" give "MM/dd/yyyy hh:mm
					// a (z)"; with both empty the pattern is "dd-MM-yyyy HH:mm (z)".
					return DateUtil.format(lastBackup, ServerContext.dateFormat + " " + ServerContext.timeFormat + " (z)");
				} else {
					return DateUtil.format(lastBackup, ServerContext.dateFormat + " HH:mm (z)");
				}
			} else {
				if(ServerContext.timeFormat != null && !"".equals(ServerContext.timeFormat)) {
					return DateUtil.format(lastBackup, "dd-MM-yyyy " + ServerContext.timeFormat + " (z)");
				} else {
					return DateUtil.format(lastBackup, "dd-MM-yyyy HH:mm (z)");
				}
			}
		}
	}

	public String getLastLogin()
	{
		// Same epoch-zero and pattern rules as getLastBackup.
		if(lastLogin.getTime() == 0)
		{
			return " - ";
		} else {
			if(ServerContext.dateFormat != null && !"".equals(ServerContext.dateFormat)) {
				if(ServerContext.timeFormat != null && !"".equals(ServerContext.timeFormat)) {
					return DateUtil.format(lastLogin, ServerContext.dateFormat + " " + ServerContext.timeFormat + " (z)");
				} else {
					return DateUtil.format(lastLogin, ServerContext.dateFormat + " HH:mm (z)");
				}
			} else {
				if(ServerContext.timeFormat != null && !"".equals(ServerContext.timeFormat)) {
					return DateUtil.format(lastLogin, "dd-MM-yyyy " + ServerContext.timeFormat + " (z)");
				} else {
					return DateUtil.format(lastLogin, "dd-MM-yyyy HH:mm (z)");
				}
			}
		}
	}

	public String getTrialEnd()
	{
		// There is no epoch-zero check here, so the default trial end is formatted as a real date
		// rather than " - ".
		if(ServerContext.dateFormat != null && !"".equals(ServerContext.dateFormat)) {
			return DateUtil.format(trialEnd, ServerContext.dateFormat);
		} else {
			return DateUtil.format(trialEnd, "dd-MM-yyyy");
		}
	}
}
