package com.ixdaria.cbs.obs.access.user.profile;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.obs.access.user.EditUser;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * List-table bean of a user's contacts (EditUserProfileBean.getListContacts, shown by the profile
 * page's contact/listContacts.jsp): create opens the contact editor, delete removes the checked
 * contacts. The 009 EditPolicy makes one for a policy's BCC contacts and sets its own buttons and
 * edit action on it. In no file: written from its callers.
 */
public class ListContactsBean extends ListTableBean implements IConstant
{
	private static final Method[] SETTER_METHODS = initSetterMethods(ListContactsBean.class);

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	private static final ButtonInfo CREATE_ROW_BUTTON = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", EditUser.addContactTrigger);
	private static final ButtonInfo DELETE_ROW_BUTTON = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", EditUser.deleteContactTrigger);

	private static final String EDIT_ACTION = "/obs/access/user/profile/EditContact.do";

	/** Empty, so ContactListColumns.allView is the only view. */
	private static final List<View<?, ?>> views = new ArrayList<View<?, ?>>(0);

	public ListContactsBean()
	{
		super(CREATE_ROW_BUTTON, DELETE_ROW_BUTTON, null, views, ContactListColumns.allView, 1, 1, null, EMPTY_CALL_TRIGGER, EDIT_ACTION, null, Integer.MAX_VALUE, Integer.MAX_VALUE);
	}
}
