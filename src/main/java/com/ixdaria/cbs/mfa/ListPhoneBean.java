/*
 * List-table bean for phone entries, with a Type that picks the create and delete buttons, the
 * edit action and the PhoneListView. It mirrors ListMobileBean, but DEFAULT edits through
 * /VerifyPasscode.do with the summary view. Its create privilege name also differs from its edit
 * privilege name. The chosen Type is passed to the ListTableBean constructor and then kept on the
 * instance.
 */
package com.ixdaria.cbs.mfa;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.system.config.accounts.EditSysUser;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ListPhoneBean extends ListTableBean implements IConstant
{
	private static final Method[] SETTER_METHODS = initSetterMethods(ListPhoneBean.class);

	static final ButtonInfo CREATE_ROW_BUTTON = null;
	static final ButtonInfo DELETE_ROW_BUTTON = null;

	private static final ButtonInfo SEARCH_ROW_BUTTON = null;

	private static final String EDIT_ACTION = "/VerifyPasscode.do";
	private static final String EDIT_VIEW_ACTION = null;
	private static final int EDIT_DIALOG_WIDTH = Integer.MAX_VALUE;
	private static final int EDIT_DIALOG_HEIGHT = Integer.MAX_VALUE;

	/**
	 * Empty list shared by all instances; the view in use comes from the Type.
	 */
	private static final List<PhoneListView> views = new ArrayList<>(0);

	private static final String HEADING = null;

	/**
	 * Viewing and editing are checked against different privilege names here, unlike
	 * ListMobileBean, which uses the edit name for both.
	 */
	private static final String CREATE_VIEW_PRIVILEGE = "ListPhoneViewPriv";
	private static final String EDIT_VIEW_PRIVILEGE = "ListPhoneEditPriv";
	
    private Type type;

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	public ListPhoneBean()
	{
		// DEFAULT has no create or delete buttons and shows the summary view.
		this(Type.DEFAULT);
	}

	public ListPhoneBean(Type type)
	{
		// A null type fails here with a NullPointerException before any state is set.
		super(type.getCreateButtonInfo(), type.getDeleteButtonInfo(), SEARCH_ROW_BUTTON, views, type.getView(), 1, 1, null, EMPTY_CALL_TRIGGER, type.getEditAction(), EDIT_VIEW_ACTION, EDIT_DIALOG_WIDTH, EDIT_DIALOG_HEIGHT, HEADING, CREATE_VIEW_PRIVILEGE, EDIT_VIEW_PRIVILEGE);

		setType(type);
	}
	
	public Type getType() {
		return type;
	}

	public void setType(Type type) {
		this.type = type;
	}

	public enum Type {
		DEFAULT("Default", CREATE_ROW_BUTTON, DELETE_ROW_BUTTON, EDIT_ACTION, PhoneListView.summaryView), 
		/**
		 * USER and SYS_USER share the detail view but edit through different EditPhone.do paths,
		 * user profile versus system account profile. Only the USER buttons carry the
		 * AuthenticationSettings write privilege.
		 */
		USER("User", new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", EditUser.addMfaDeviceTrigger, true, PrivilegeConstant$Privilege.AuthenticationSettings.getWriteName(), null), 
				new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", EditUser.deletePhoneTrigger, true, PrivilegeConstant$Privilege.AuthenticationSettings.getWriteName(), null), 
				"/obs/access/user/profile/EditPhone.do", PhoneListView.detailView), 
		SYS_USER("SysUser", new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", EditSysUser.addDeviceTrigger),
				new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", EditSysUser.deletePhoneTrigger), "/system/config/accounts/profile/EditPhone.do", PhoneListView.detailView);
		

		private String name;
		private ButtonInfo addBtnInfo;
		private ButtonInfo delBtnInfo;
		private String editAction;
		private PhoneListView view;
		
		Type(String name, ButtonInfo addBtnInfo, ButtonInfo delBtnInfo, String editAction, PhoneListView view)
		{
			this.name = name;
			this.addBtnInfo = addBtnInfo;
			this.delBtnInfo = delBtnInfo;
			this.editAction = editAction;
			this.view = view;
		}

		public String getName()
		{
			return name;
		}

		public ButtonInfo getCreateButtonInfo()
		{
			return addBtnInfo;
		}

		public ButtonInfo getDeleteButtonInfo()
		{
			return delBtnInfo;
		}

		public String getEditAction()
		{
			return editAction;
		}

		public PhoneListView getView()
		{
			return view;
		}
	}
}
