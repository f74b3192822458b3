// Written for this build: the form bean of one billing contact of a user group; members from its callers (obs.access.userGroup.EditBillingContact, EditUserGroupBean, obs.access.ShowAccess.addUserGroup/updateBillingContactList).
package com.ixdaria.cbs.obs.access.userGroup;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;

import java.io.Serializable;
import java.lang.reflect.Method;

/**
 * A contact (id, name, e-mail, address, company, web site, two phone numbers) as the group's
 * contact dialog edits it. EditBillingContact sets the buttons: add for a new contact, OK for an
 * existing one, cancel for both.
 */
public class EditBillingContactBean extends EditTabsBean implements Serializable, Cloneable
{
	private static final long serialVersionUID = 1L;

	private static final Method[] SETTER_METHODS = initSetterMethods(EditBillingContactBean.class);

	private static final TabInfo[] TAB_LABELS = new TabInfo[] {};
	/** The dialog has no left-hand action (EditBillingContact has only OK, add and cancel). */
	public static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[] {};
	private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[] {};
	public static final ButtonInfo[] RIGHT_BUTTONS_ADD = new ButtonInfo[] {
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", EditBillingContact.addTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditBillingContact.cancelTrigger) };
	public static final ButtonInfo[] RIGHT_BUTTONS_EDIT = new ButtonInfo[] {
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", EditBillingContact.okTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditBillingContact.cancelTrigger) };

	private String contactId = "";
	private String name = "";
	private String email = "";
	private String address = "";
	private String company = "";
	private String website = "";
	private String phone1 = "";
	private String phone2 = "";

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	public EditBillingContactBean()
	{
		super(TAB_LABELS, true, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS_EDIT);
	}

	public EditBillingContactBean(String contactId, String name, String email, String address, String company, String website, String phone1,
		String phone2)
	{
		this();
		this.contactId = contactId;
		this.name = name;
		this.email = email;
		this.address = address;
		this.company = company;
		this.website = website;
		this.phone1 = phone1;
		this.phone2 = phone2;
	}

	public String getContactId()
	{
		return contactId;
	}

	public void setContactId(String contactId)
	{
		this.contactId = contactId;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getEmail()
	{
		return email;
	}

	public void setEmail(String email)
	{
		this.email = email;
	}

	public String getAddress()
	{
		return address;
	}

	public void setAddress(String address)
	{
		this.address = address;
	}

	public String getCompany()
	{
		return company;
	}

	public void setCompany(String company)
	{
		this.company = company;
	}

	public String getWebsite()
	{
		return website;
	}

	public void setWebsite(String website)
	{
		this.website = website;
	}

	public String getPhone1()
	{
		return phone1;
	}

	public void setPhone1(String phone1)
	{
		this.phone1 = phone1;
	}

	public String getPhone2()
	{
		return phone2;
	}

	public void setPhone2(String phone2)
	{
		this.phone2 = phone2;
	}

	/**
	 * Copies the contact's fields into target (the dialog's form, or the group's stored entry) and
	 * returns it, as the other beans' clone(target) (Copyable); a null target gives clone().
	 */
	public EditBillingContactBean clone(EditBillingContactBean target)
	{
		if (target == null)
		{
			return clone();
		}
		target.setContactId(contactId);
		target.setName(name);
		target.setEmail(email);
		target.setAddress(address);
		target.setCompany(company);
		target.setWebsite(website);
		target.setPhone1(phone1);
		target.setPhone2(phone2);
		return target;
	}

	@Override
	public EditBillingContactBean clone()
	{
		return new EditBillingContactBean(contactId, name, email, address, company, website, phone1, phone2);
	}
}
