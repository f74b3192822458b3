/*
 * Form bean for the server setting editor: it holds a record ID, a web server bean, protocol and
 * certificate option lists, and an error message with its reset flag. It registers no tabs and no
 * left or middle buttons, and the constructor passes RIGHT_BUTTONS to the superclass. The other
 * right-button arrays are public so that callers can use them instead. Copying goes through
 * clone(bean), which clones the web server bean and merges the option lists into the target.
 */
package com.ixdaria.cbs.system.config.system;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.ListMerger;
import com.ixdaria.cbs.system.config.EditConfigBean;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EditServerSettingBean extends EditTabsBean implements IConstant
{
	/**
	 * The reflective setter lookup runs once per class, and all instances share the result through
	 * getSetterMethods.
	 */
	private static final Method[] SETTER_METHODS = initSetterMethods(EditServerSettingBean.class);

	private static final boolean USE_FORM = true;
	
	private static final TabInfo TAB_LABELS[] = new TabInfo[0];

	private static final ButtonInfo LEFT_BUTTONS[] = new ButtonInfo[0];

	private static final ButtonInfo MID_BUTTONS[] = new ButtonInfo[0];

	/**
	 * Buttons wired to the triggers of EditServerSetting in the accounts.server package; here the
	 * help button uses that class's emptyTrigger.
	 */
	public static final ButtonInfo RIGHT_BUTTONS_CBS[] = {new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", com.ixdaria.cbs.system.config.accounts.server.EditServerSetting.saveTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", com.ixdaria.cbs.system.config.accounts.server.EditServerSetting.cancelTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", com.ixdaria.cbs.system.config.accounts.server.EditServerSetting.emptyTrigger)};
	/**
	 * Same labels and icons, but the triggers come from the unqualified EditServerSetting class,
	 * and the help button uses nullTrigger.
	 */
	public static final ButtonInfo RIGHT_BUTTONS[] = {new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", EditServerSetting.saveTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditServerSetting.cancelTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", EditServerSetting.nullTrigger)};
	/**
	 * The NO_HELP variants repeat the first two buttons, OK and Cancel, and drop the third, help,
	 * button.
	 */
	public static final ButtonInfo RIGHT_BUTTONS_CBS_NO_HELP[] = {new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", com.ixdaria.cbs.system.config.accounts.server.EditServerSetting.saveTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", com.ixdaria.cbs.system.config.accounts.server.EditServerSetting.cancelTrigger)};
	public static final ButtonInfo RIGHT_BUTTONS_NO_HELP[] = {new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", EditServerSetting.saveTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditServerSetting.cancelTrigger)};

	private int id;
	private EditConfigBean.WebServerBean webServerBean;
	private List<SelectOption> protocolList;
	private List<SelectOption> certificatesList;
	private String errorMessage;
	/**
	 * Starts false, while errorMessage starts as the empty string rather than null.
	 */
	private boolean resetErrorMessage;

	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	/**
	 * Default state: ID 0, a new WebServerBean and two empty mutable option lists.
	 */
	public EditServerSettingBean()
	{
		this(0, new EditConfigBean.WebServerBean(), new ArrayList<SelectOption>(), new ArrayList<SelectOption>());
	}
	
	public EditServerSettingBean(int id, EditConfigBean.WebServerBean webServerBean, List<SelectOption> protocolList, List<SelectOption> certificatesList)
	{
		super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);

		this.id       = id;
		this.webServerBean  = webServerBean;
		this.protocolList = protocolList;
		this.certificatesList = certificatesList;
		this.errorMessage = "";
		this.resetErrorMessage = false;
	}

	public int getId() { return id; }
	public void setId(int id) { this.id = id; }

	public EditConfigBean.WebServerBean getWebServerBean() { return webServerBean; }
	public void setWebServerBean(EditConfigBean.WebServerBean webServerBean) { this.webServerBean = webServerBean; }
	
	public List<SelectOption> getProtocolList() { return protocolList; }
	public void setProtocolList(List<SelectOption> protocolList) { this.protocolList = protocolList; }

	public List<SelectOption> getCertificatesList() { return certificatesList; }
	public void setCertificatesList(List<SelectOption> certificatesList) { this.certificatesList = certificatesList; }

	public String getErrorMessage() { return errorMessage; }
	public void setErrorMessage(String errorMessage) { this.errorMessage = errorMessage; }
	
	public boolean isResetErrorMessage() { return resetErrorMessage; }
	public void setResetErrorMessage(boolean resetErrorMessage) { this.resetErrorMessage = resetErrorMessage; }

	/**
	 * Copies into a freshly constructed bean, so the target's lists start empty before merging.
	 */
	public EditServerSettingBean clone()
	{
		return clone(new EditServerSettingBean());
	}

	/**
	 * A null target falls back to clone(). The web server bean is cloned when present. The option
	 * lists are combined by ListMerger.merge, with this bean's list as the first argument and the
	 * target's as the second. Scalar fields are copied, and the target itself is returned.
	 */
	public EditServerSettingBean clone(EditServerSettingBean bean)
	{
		if (bean == null)
			return clone();

		bean.setId(getId());
		bean.setWebServerBean(getWebServerBean() == null ? null : getWebServerBean().clone());
		bean.setProtocolList(ListMerger.merge(getProtocolList(), bean.getProtocolList()));
		bean.setCertificatesList(ListMerger.merge(getCertificatesList(), bean.getCertificatesList()));
		bean.setErrorMessage(getErrorMessage());
		bean.setResetErrorMessage(isResetErrorMessage());
		return bean;
	}
}
