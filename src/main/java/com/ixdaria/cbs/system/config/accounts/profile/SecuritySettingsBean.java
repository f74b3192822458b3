/*
 * Form bean for security settings: an enabled flag, a ListPhoneBean, and a lazily created list of
 * EditPhoneBean rows. The static converter builds those rows from Phone records, and
 * getEditPhoneBean finds a row again by phone id. reset clears only the enabled flag before a
 * request fills the form. clone yields a copy that shares the same ListPhoneBean.
 */
package com.ixdaria.cbs.system.config.accounts.profile;

import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.cbs.mfa.ListPhoneBean;
import com.ixdaria.cbs.mfa.ListPhoneBean.Type;
import com.ixdaria.cbs.obs.access.user.profile.EditPhoneBean;
import com.ixdaria.obx.cxp.cloud.Phone;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class SecuritySettingsBean extends ActionForm
{
	private boolean enabled;
	private ListPhoneBean listPhoneBean;
	private List<EditPhoneBean> editPhoneBeanList;
	private boolean userView;
	private boolean update;
	
	public SecuritySettingsBean()
	{
		// Starts disabled, with a ListPhoneBean of the DEFAULT type.
		this(false, new ListPhoneBean(Type.DEFAULT));
	}

	public SecuritySettingsBean(ListPhoneBean.Type type)
	{
		this(false, new ListPhoneBean(type));
	}

	public SecuritySettingsBean(boolean enabled, ListPhoneBean listPhoneBean)
	{
		this.enabled = enabled;
		setListPhoneBean(listPhoneBean);
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	public ListPhoneBean getListPhoneBean()
	{
		return listPhoneBean;
	}

	public void setListPhoneBean(ListPhoneBean listPhoneBean)
	{
		this.listPhoneBean = listPhoneBean;
	}

	/**
	 * Creates an empty ArrayList whenever the field is null, so this getter never returns null,
	 * even after setEditPhoneBeanList(null).
	 */
	public List<EditPhoneBean> getEditPhoneBeanList()
	{
		if (editPhoneBeanList == null)
		{
			setEditPhoneBeanList(new ArrayList<EditPhoneBean>());
		}
		return editPhoneBeanList;
	}

	public void setEditPhoneBeanList(List<EditPhoneBean> editPhoneBeanList)
	{
		this.editPhoneBeanList = editPhoneBeanList;
	}

	public EditPhoneBean getEditPhoneBean(String phoneId)
	{
		// Null or empty ids match nothing. Otherwise the first row whose phone id equals the
		// argument is returned, and an id with no match also yields null.
		if (phoneId == null || "".equals(phoneId)) return null;
		if (getEditPhoneBeanList() != null)
		{
			for (EditPhoneBean bean : getEditPhoneBeanList())
			{
				if (phoneId.equals(bean.getPhoneId()))
				{
					return bean;
				}
			}
		}

		return null;
	}
	
	public boolean isUpdate()
	{
		return update;
	}

	public void setUpdate(boolean update)
	{
		this.update = update;
	}
	
	public boolean isUserView()
	{
		return userView;
	}

	public void setUserView(boolean userView)
	{
		this.userView = userView;
	}

	public static ArrayList<EditPhoneBean> getEditPhoneBeanList(List<Phone> userPhoneList)
	{
		ArrayList<EditPhoneBean> list = new ArrayList<EditPhoneBean>();
		// Null or empty input gives an empty list, never null. Each Phone becomes one row, in
		// input order, carrying its id, country code, number and verified time.
		if (userPhoneList != null && !userPhoneList.isEmpty())
		{
			for (Phone phone : userPhoneList)
			{
				list.add(new EditPhoneBean(phone.getID(), phone.getCountryCode(), phone.getPhoneNumber(), phone.getVerifiedTime()));
			}
		}
		return list;
	}

	@Override
	protected SecuritySettingsBean clone()
	{
		return clone(new SecuritySettingsBean());
	}

	private SecuritySettingsBean clone(SecuritySettingsBean cloneBean)
	{
		cloneBean.setEnabled(isEnabled());
		// The copy's list is read through its getter, so ListUtil.mergeClones receives this bean's
		// list together with a fresh empty ArrayList.
		cloneBean.setEditPhoneBeanList(ListUtil.mergeClones(getEditPhoneBeanList(), cloneBean.getEditPhoneBeanList()));
		// Assigns the same ListPhoneBean instance, so both beans share it. userView and update
		// stay false in the copy.
		cloneBean.setListPhoneBean(getListPhoneBean());
		return cloneBean;
	}

	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		// Struts calls reset before filling the form from request parameters, so enabled ends up
		// true only when the request sends it.
		setEnabled(false);
	}
}
