/*
 * Holds the ticket form's subject, content, chosen sender email, affected user and backup set,
 * along with the option lists and issue date shown beside them. SubmitTicket.execute calls
 * populate to rebuild the lists for the current admin, and the Send trigger later reads the posted
 * values. The button array ties this bean to SubmitTicket's triggers. The list-building here must
 * match SubmitTicket's check helpers, because any value missing there is rejected on send.
 */
package com.ixdaria.cbs.ticket;

import com.ixdaria.afc.mail.MailAddress;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin.SubscriptionSettings;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.ListMerger;
import com.ixdaria.obs.core.ers.EmailRecipients;
import com.ixdaria.obx.cxp.IUser;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

public class SubmitTicketBean extends EditTabsBean implements IConstant, Serializable {
	public static final String NAME = "SubmitTicketBean";

	/**
	 * Computed once for the class and returned through getSetterMethods to the base bean.
	 */
	private static final Method[] SETTER_METHODS = initSetterMethods(SubmitTicketBean.class);

	@Override
	protected Method[] getSetterMethods() {
		return SETTER_METHODS;
	}

	private static final TabInfo[] TAB_LABELS = new TabInfo[] {

	};

	private static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[] {};

	private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[] {

	};

	/**
	 * Used both by the constructor and by SubmitTicket.setRightButtons, pairing the Send and
	 * Cancel labels and icons with their triggers.
	 */
	public static final ButtonInfo[] RIGHT_BUTTONS_NO_HELP = new ButtonInfo[] {
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Send", "images/btn_ico_send_72.png", SubmitTicket.submitTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", SubmitTicket.cancelTrigger),
	};

	private String sTicketSubject;
	private String sDateIssue;
	private String sTicketemail;
	private List<SelectOption> lTicketEmails = new ArrayList<>();
	private String sAffectedUser;
	private List<SelectOption> lAffectedusers = new ArrayList<>();
	/**
	 * Content and backup set start as empty strings rather than null.
	 */
	private String sTicketContent = "";
	private String sAffectedBSet = "";

	public SubmitTicketBean() {
		super(TAB_LABELS, true, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS_NO_HELP);
	}

	public String getTicketemail() {
		return sTicketemail;
	}

	public void setTicketemail(String _sTicketemail) {
		sTicketemail = _sTicketemail;
	}

	public List<SelectOption> getTicketEmailList() {
		return lTicketEmails;
	}

	public void setTicketEmailList(ArrayList<SelectOption> _lTicketEmails) {
		lTicketEmails = _lTicketEmails;
	}

	public String getAffecteduser() {
		return sAffectedUser;
	}

	public void setAffecteduser(String _sAffectedUser) {
		sAffectedUser = _sAffectedUser;
	}

	public List<SelectOption> getAffecteduserList() {
		return lAffectedusers;
	}

	public void setAffecteduserList(ArrayList<SelectOption> _lAffectedusers) {
		lAffectedusers = _lAffectedusers;
	}

	public String getTicketsubject() {
		return sTicketSubject;
	}

	public void setTicketsubject(String _sTicketSubject) {
		sTicketSubject = _sTicketSubject;
	}

	public String getDateissue() {
		return sDateIssue;
	}

	public void setDateissue(String _sDateIssue) {
		sDateIssue = _sDateIssue;
	}

	public String getTicketContent() {
		return sTicketContent;
	}

	public void setTicketContent(final String sTicketContent) {
		this.sTicketContent = sTicketContent;
	}

	public String getAffectedBSet() {
		return sAffectedBSet;
	}

	public void setAffectedBSet(final String sAffectedBSet) {
		this.sAffectedBSet = sAffectedBSet;
	}

	/**
	 * Rebuilds both option lists and stamps today's date; the chosen values are left as posted.
	 */
	public void populate(Admin owner) {
		populateEmailList(owner);
		populateUsers(owner);
		populateDate();
	}

	public void populateDate() {
		// The date comes from the server clock, formatted as year-month-day.
		sDateIssue = DateTimeFormatter.ofPattern("yyyy-MM-dd").format(LocalDateTime.now());
	}

	/**
	 * Lists the subscription email first, then each contact address not already listed. Unlike
	 * SubmitTicket.getTicketEmails, duplicates are dropped here. Each option uses the address as
	 * both label and value.
	 */
	public void populateEmailList(Admin owner) {
		List<SelectOption> result = new ArrayList<SelectOption>();

		List<String> emails = new ArrayList<>();
		SubscriptionSettings ss = owner.getSubscriptionSettings();
		if (ss != null) {
			String email = ss.getEmail();
			if (email != null && !email.isEmpty()) {
				emails.add(email);
			}
		}

		List<MailAddress> contactEmails = EmailRecipients.getAddresses(false, owner.getName());
		for (MailAddress contactEmail : contactEmails) {
			if (!emails.contains(contactEmail.getAddress())) {
				emails.add(contactEmail.getAddress());
			}
		}

		for (String email : emails) {
			result.add(new SelectOption(email, email));
		}

		lTicketEmails = result;
	}

	/**
	 * Uses the same three sources as SubmitTicket.getAffectedUsers: the admin, the admins it owns
	 * directly, then the top-level reseller's users. Label and value are both the name.
	 */
	public void populateUsers(Admin owner) {
		String n = null;
		String v = null;
		List<SelectOption> result = new ArrayList<SelectOption>();
		n = owner.getName();
		v = owner.getName();
		result.add(new SelectOption(n, v));

		for (Admin a : AccountManager.getAdmins()) {
			if (!"".equals(a.getOwner()) && owner.getID().equals(a.getOwner())) {
				n = a.getName();
				v = a.getName();
				result.add(new SelectOption(n, v));
			}
		}

		// users are listed from the top level reseller owning this admin
		if (!owner.isTopLevelResellerSysUser()) {
			// Replaces the local owner with its owning admin, so the user list comes from the
			// reseller above.
			owner = AccountManager.getAdminById(owner.getOwner());
		}
		IUser[] users = owner.getUsers();
		for (IUser u : users) {
			n = u.getName();
			v = u.getName();
			result.add(new SelectOption(n, v));
		}

		lAffectedusers = result;
	}

	@Override
	public SubmitTicketBean clone() {
		return clone(new SubmitTicketBean());
	}

	/**
	 * Copies each scalar field onto h and hands each pair of option lists to ListMerger.merge. A
	 * null h falls back to cloning into a fresh bean.
	 */
	public SubmitTicketBean clone(SubmitTicketBean h) {
		if (h == null) {
			return clone();
		}

		h.setAffecteduser(getAffecteduser());
		ListMerger.merge(getAffecteduserList(), h.getAffecteduserList());
		h.setDateissue(getDateissue());
		h.setTicketemail(getTicketemail());
		ListMerger.merge(getTicketEmailList(), h.getTicketEmailList());
		h.setTicketsubject(getTicketsubject());
		h.setTicketContent(getTicketContent());
		h.setAffectedBSet(getAffectedBSet());

		return h;
	}
}
