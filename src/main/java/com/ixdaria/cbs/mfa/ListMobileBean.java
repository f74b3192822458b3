/*
 * List-table bean for mobile authentication devices, set up by a Type that picks the create and
 * delete buttons, the edit action and the column view. The constructor passes these Type values to
 * ListTableBean together with shared statics: no search button, an empty view list and fixed
 * create and edit privilege names. The Type is also kept on the instance so callers can read which
 * variant built the table. ListRecoverDevice builds the DEFAULT variant and fills its rows.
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

public class ListMobileBean extends ListTableBean implements IConstant
{
	private static final Method[] SETTER_METHODS = initSetterMethods(ListPhoneBean.class);

	static final ButtonInfo CREATE_ROW_BUTTON = null;
	static final ButtonInfo DELETE_ROW_BUTTON = null;
	
	private static final ButtonInfo SEARCH_ROW_BUTTON = null;

	private static final String EDIT_ACTION = "/RecoverDevice.do";
	private static final String EDIT_VIEW_ACTION = null;
	private static final int EDIT_DIALOG_WIDTH = Integer.MAX_VALUE;
	private static final int EDIT_DIALOG_HEIGHT = Integer.MAX_VALUE;

	/**
	 * Empty list shared by every instance; the view actually used comes from the Type and is
	 * passed to the superclass next to it.
	 */
	private static final List<MfaLoginListMobileView> views = new ArrayList<>(0);

	private static final String HEADING = null;

	private static final String CREATE_VIEW_PRIVILEGE = "ListPhoneEditPriv";
	private static final String EDIT_VIEW_PRIVILEGE = "ListPhoneEditPriv";
	
    private Type type;
	
	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}
	
	public ListMobileBean()
	{
		// DEFAULT has null create and delete buttons and edits through /RecoverDevice.do, which
		// gives the read-only device list that the recovery page uses.
		this(Type.DEFAULT);
	}

	public ListMobileBean(Type type)
	{
		// The Type getters are called before anything else is set, so a null type ends in a
		// NullPointerException here.
		super(type.getCreateButtonInfo(), type.getDeleteButtonInfo(), SEARCH_ROW_BUTTON, views, type.getView(), 1, 1, null, EMPTY_CALL_TRIGGER, type.getEditAction(), EDIT_VIEW_ACTION, EDIT_DIALOG_WIDTH, EDIT_DIALOG_HEIGHT, HEADING, CREATE_VIEW_PRIVILEGE, EDIT_VIEW_PRIVILEGE);

		// The type can only be stored after super(...) returns, because the super call has to come
		// first in a constructor.
		setType(type);
	}
	
	public Type getType() {
		return type;
	}

	public void setType(Type type) {
		this.type = type;
	}

	/**
	 * Variants of the device table: DEFAULT is for device recovery, while USER and SYS_USER are
	 * for editing a profile's devices.
	 */
	public enum Type {
		DEFAULT("Default", CREATE_ROW_BUTTON, DELETE_ROW_BUTTON, EDIT_ACTION, MfaLoginListMobileView.mobileDefaultView),
		/**
		 * USER buttons use the longer ButtonInfo constructor, which also carries the
		 * AuthenticationSettings write privilege name; SYS_USER buttons below use the
		 * three-argument form without it.
		 */
		USER("User", new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", EditUser.addMfaDeviceTrigger, true, PrivilegeConstant$Privilege.AuthenticationSettings.getWriteName(), null),
				new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", EditUser.deleteMobileTrigger, true, PrivilegeConstant$Privilege.AuthenticationSettings.getWriteName(), null),
				"/obs/access/user/profile/MfaAppDownload.do", MfaLoginListMobileView.detailedView),
		SYS_USER("SysUser", new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", EditSysUser.addDeviceTrigger),
				new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", EditSysUser.deleteMobileDeviceTrigger),
				"/obs/access/user/profile/MfaAppDownload.do", MfaLoginListMobileView.detailedView);
		
		private String name;
		private ButtonInfo addBtnInfo;
		private ButtonInfo delBtnInfo;
		private String editAction;
		private MfaLoginListMobileView view;
		
		private Type(String name, ButtonInfo addBtnInfo, ButtonInfo delBtnInfo, String editAction, MfaLoginListMobileView view)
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

		public MfaLoginListMobileView getView()
		{
			return view;
		}
	};
}
