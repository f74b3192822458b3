/*
 * Holds the ticket form's state: the chosen email and affected user, subject, content, backup set
 * and issue date, plus the lists offered for email and user. populate builds those lists from the
 * admin's subscription settings, contacts, owned admins and users. SubmitTicket's validation
 * accepts the same sets. The bean has no tabs and no left or middle buttons; its right-hand
 * buttons are the send and cancel triggers.
 */
package com.ixdaria.cbs.ticket;

import com.ixdaria.afc.mail.MailAddress;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$SubscriptionSettings;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.obs.core.emailreport.ReportEmailSender;
import com.ixdaria.obx.cxp.IUser;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

public class SubmitTicketBean extends EditTabsBean implements IConstant, Serializable
{

	public static final String NAME = "SubmitTicketBean";
	/**
	 * Setter list from initSetterMethods, computed once per class and returned by getSetterMethods
	 * for the base class's use.
	 */
	private static final Method[] SETTER_METHODS = initSetterMethods(SubmitTicketBean.class);

	private static final TabInfo[] TAB_LABELS = new TabInfo[0];
	private static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[0];
	private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[0];
	/**
	 * Both buttons are bound to SubmitTicket's triggers, so pressing one runs that trigger rather
	 * than a plain page submit.
	 */
	public static final ButtonInfo[] RIGHT_BUTTONS_NO_HELP = new ButtonInfo[] {
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Send", "images/btn_ico_send_72.png", SubmitTicket.sendTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", SubmitTicket.cancelTrigger) };

	private String sAffectedUser;
	private String sTicketEmail;
	private List<SelectOption> lTicketEmails = new ArrayList<SelectOption>();
	private List<SelectOption> lAffectedUsers = new ArrayList<SelectOption>();
	private String sTicketContent = "";
	private String sTicketSubject;
	private String sDateIssue;
	private String sAffectedBSet = "";

	public SubmitTicketBean()
	{
		super(TAB_LABELS, true, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS_NO_HELP);
	}

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	public String getTicketEmail()
	{
		return sTicketEmail;
	}

	public void setTicketEmail(String sTicketEmail)
	{
		this.sTicketEmail = sTicketEmail;
	}

	public List<SelectOption> getTicketEmailList()
	{
		return lTicketEmails;
	}

	public void setTicketEmailList(ArrayList<SelectOption> lTicketEmails)
	{
		this.lTicketEmails = lTicketEmails;
	}

	public String getAffectedUser()
	{
		return sAffectedUser;
	}

	public void setAffectedUser(String sAffectedUser)
	{
		this.sAffectedUser = sAffectedUser;
	}

	public List<SelectOption> getAffectedUserList()
	{
		return lAffectedUsers;
	}

	public void setAffectedUserList(ArrayList<SelectOption> lAffectedUsers)
	{
		this.lAffectedUsers = lAffectedUsers;
	}

	public String getTicketSubject()
	{
		return sTicketSubject;
	}

	public void setTicketSubject(String sTicketSubject)
	{
		this.sTicketSubject = sTicketSubject;
	}

	public String getDateIssue()
	{
		return sDateIssue;
	}

	public void setDateIssue(String sDateIssue)
	{
		this.sDateIssue = sDateIssue;
	}

	public String getTicketContent()
	{
		return sTicketContent;
	}

	public void setTicketContent(String sTicketContent)
	{
		this.sTicketContent = sTicketContent;
	}

	public String getAffectedBSet()
	{
		return sAffectedBSet;
	}

	public void setAffectedBSet(String sAffectedBSet)
	{
		this.sAffectedBSet = sAffectedBSet;
	}

	/**
	 * Call order fixes what the form offers: emails, then affected users, then today's date.
	 */
	public void populate(Admin admin)
	{
		populateEmailList(admin);
		populateUsers(admin);
		populateDate();
	}

	public void populateDate()
	{
		// Formats the current local date as four-digit year, month and day separated by hyphens.
		sDateIssue = DateTimeFormatter.ofPattern("yyyy-MM-dd").format(LocalDateTime.now());
	}

	/**
	 * The subscription email, when non-empty, comes first. Contact addresses follow in their given
	 * order, and an address already in the list is skipped. Each option uses the address as both
	 * value and label.
	 */
	public void populateEmailList(Admin admin)
	{
		ArrayList<SelectOption> retMailList = new ArrayList<SelectOption>();
		ArrayList<String> lAddresses = new ArrayList<String>();

		Admin$SubscriptionSettings ss = admin.getSubscriptionSettings();
		if (ss != null)
		{
			String sAddress = ss.getEmail();
			if (sAddress != null && !sAddress.isEmpty())
			{
				lAddresses.add(sAddress);
			}
		}

		List<MailAddress> lMailAddresses = ReportEmailSender.getAdminContacts2(false, admin.getName());
		for (MailAddress mailAddress : lMailAddresses)
		{
			String sAddress = mailAddress.getAddress();
			if (!lAddresses.contains(sAddress))
			{
				lAddresses.add(sAddress);
			}
		}

		for (String sAddress : lAddresses)
		{
			retMailList.add(new SelectOption(sAddress, sAddress));
		}

		lTicketEmails = retMailList;
	}

	/**
	 * The admin's own name comes first, then admins whose owner is this admin's ID, then the users
	 * of the owning admin. A top-level reseller system user lists its own users instead. Duplicate
	 * names are not removed.
	 */
	public void populateUsers(Admin admin)
	{
		List<SelectOption> retAdminAccList = new ArrayList<SelectOption>();
		retAdminAccList.add(new SelectOption(admin.getName(), admin.getName()));
		for (Admin a : AccountManager.getAdmins())
		{
			if (!"".equals(a.getOwner()) && admin.getID().equals(a.getOwner()))
			{
				retAdminAccList.add(new SelectOption(a.getName(), a.getName()));
			}
		}

		Admin subAdmin = admin;
		if (!admin.isTopLevelResellerSysUser())
		{
			subAdmin = AccountManager.getAdminByID(admin.getOwner());
		}
		for (IUser user : subAdmin.getUsers())
		{
			retAdminAccList.add(new SelectOption(user.getName(), user.getName()));
		}
		lAffectedUsers = retAdminAccList;
	}

	@Override
	public SubmitTicketBean clone()
	{
		return clone(new SubmitTicketBean());
	}

	/**
	 * Copies every scalar field onto the target. The two option lists are combined through
	 * CbsWebUtil.mergeSelectOptions rather than assigned. A null target makes clone() create a
	 * fresh bean, which then comes back here.
	 */
	public SubmitTicketBean clone(SubmitTicketBean clone)
	{
		if (clone == null)
		{
			return this.clone(); // copy into a new object if none is passed in
		}
		else
		{
			clone.setAffectedUser(this.getAffectedUser());
			CbsWebUtil.mergeSelectOptions(this.getAffectedUserList(), clone.getAffectedUserList());
			clone.setDateIssue(this.getDateIssue());
			clone.setTicketEmail(this.getTicketEmail());
			CbsWebUtil.mergeSelectOptions(this.getTicketEmailList(), clone.getTicketEmailList());
			clone.setTicketSubject(this.getTicketSubject());
			clone.setTicketContent(this.getTicketContent());
			clone.setAffectedBSet(this.getAffectedBSet());
			return clone;
		}
	}
}
