/*
 * Backs the edit-custom-destination page as a tabbed Struts form: the selected destination, its
 * option list, a mode string and three flags, plus one nested form bean per cloud service. The
 * nested beans are exposed under property names such as gd, oneDrive, oneDrive4Biz, dropbox and
 * amazonCloudDrive. Request parameters therefore reach them through those names. reset forwards to
 * each nested bean only when the EditTabs check passes. clone builds a copy whose nested beans are
 * themselves cloned.
 */
package com.ixdaria.cbs.obs.policy.userSettings;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.ListMerger;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionMapping;

public class EditCustomDestinationBean extends EditTabsBean implements IConstant
{
	/**
	 * Computed once for the class by initSetterMethods and returned from getSetterMethods, so it
	 * must list this class's setters.
	 */
	private static final Method[] SETTER_METHODS = initSetterMethods(EditCustomDestinationBean.class);
	private static final boolean USE_FORM = true;
	private static final TabInfo[] TAB_LABELS = {};
	private static final ButtonInfo[] LEFT_BUTTONS = {};
	private static final ButtonInfo[] MID_BUTTONS = {};
	/**
	 * Add, Cancel and Help buttons, each wired to a trigger of EditCustomDestination. The
	 * constructor itself uses RIGHT_BUTTONS_EDIT, so any other set has to be supplied by callers.
	 */
	public static final ButtonInfo[] RIGHT_BUTTONS_ADD =
	{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", EditCustomDestination.saveTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditCustomDestination.cancelTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", EditCustomDestination.emptyTrigger)
	};
	public static final ButtonInfo[] RIGHT_BUTTONS_EDIT =
	{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", EditCustomDestination.saveTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditCustomDestination.cancelTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", EditCustomDestination.emptyTrigger)
	};
	/**
	 * Variants without the Help button, for pages that show none.
	 */
	public static final ButtonInfo[] RIGHT_BUTTONS_ADD_NO_HELP =
	{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", EditCustomDestination.saveTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditCustomDestination.cancelTrigger)
	};
	public static final ButtonInfo[] RIGHT_BUTTONS_EDIT_NO_HELP =
	{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", EditCustomDestination.saveTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditCustomDestination.cancelTrigger)
	};

	private String resKey, destination;
	private List<SelectOption> destinationList;
	/**
	 * Each nested bean may be null: reset skips null ones and clone copies null through unchanged.
	 */
	protected EditCustomDestinationBean$GDriveBean gdBean;
	protected EditCustomDestinationBean$OneDriveBean oneDriveBean;
	protected EditCustomDestinationBean$OneDrive4BizBean oneDrive4BizBean;
	protected EditCustomDestinationBean$DropboxBean dropboxBean;
	protected EditCustomDestinationBean$AmazonCloudDriveBean cloudDriveBean;
	private String mode;
	private boolean mobile, enable, isRestoreDrillEnabled;

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	/**
	 * Defaults: empty resKey and destination, an empty option list, fresh nested beans, mode
	 * "edit", mobile and enable false, restore drill true.
	 */
	public EditCustomDestinationBean()
	{
		this("", "", new ArrayList<SelectOption>(), new EditCustomDestinationBean$GDriveBean(), new EditCustomDestinationBean$OneDriveBean(), new EditCustomDestinationBean$OneDrive4BizBean(), new EditCustomDestinationBean$DropboxBean(), new EditCustomDestinationBean$AmazonCloudDriveBean(), "edit", false, false, true);
	}

	public EditCustomDestinationBean(String resKey, String destination,
			                         List<SelectOption> destinationList,
									 EditCustomDestinationBean$GDriveBean gdBean,
									 EditCustomDestinationBean$OneDriveBean oneDriveBean,
									 EditCustomDestinationBean$OneDrive4BizBean oneDrive4BizBean,
									 EditCustomDestinationBean$DropboxBean dropboxBean,
									 EditCustomDestinationBean$AmazonCloudDriveBean cloudDriveBean,
	                                 String mode,
									 boolean mobile,
									 boolean enable,
									 boolean isRestoreDrillEnabled)
	{
		// The page starts with no tabs and no left or middle buttons, and with the OK, Cancel and
		// Help set on the right.
		super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS_EDIT);
		this.resKey = resKey;
		this.destination = destination;
		this.destinationList = destinationList;
		this.gdBean = gdBean;
		this.oneDriveBean = oneDriveBean;
		this.oneDrive4BizBean = oneDrive4BizBean;
		this.dropboxBean = dropboxBean;
		this.cloudDriveBean = cloudDriveBean;
		this.mode = mode;
		this.mobile = mobile;
		this.enable = enable;
		this.isRestoreDrillEnabled = isRestoreDrillEnabled;
	}

	public String getResKey()
	{
		return resKey;
	}

	public void setResKey(String resKey)
	{
		this.resKey = resKey;
	}

	public String getDestination()
	{
		return destination;
	}

	public void setDestination(String destination)
	{
		this.destination = destination;
	}

	public List<SelectOption> getDestinationList()
	{
		return destinationList;
	}

	public void setDestinationList(List<SelectOption> destinationList)
	{
		this.destinationList = destinationList;
	}

	/**
	 * Property name gd, not gdBean, so form fields for this bean use gd as the prefix.
	 */
	public EditCustomDestinationBean$GDriveBean getGd()
	{
		return gdBean;
	}

	public void setGd(EditCustomDestinationBean$GDriveBean googleDrive)
	{
		this.gdBean = googleDrive;
	}

	public EditCustomDestinationBean$AmazonCloudDriveBean getAmazonCloudDrive()
	{
		return cloudDriveBean;
	}

	public void setAmazonCloudDrive(EditCustomDestinationBean$AmazonCloudDriveBean cloudDriveBean)
	{
		this.cloudDriveBean = cloudDriveBean;
	}

	public EditCustomDestinationBean$OneDriveBean getOneDrive()
	{
		return oneDriveBean;
	}

	public void setOneDrive(EditCustomDestinationBean$OneDriveBean oneDriveBean)
	{
		this.oneDriveBean = oneDriveBean;
	}
	public EditCustomDestinationBean$OneDrive4BizBean getOneDrive4Biz()
	{
		return oneDrive4BizBean;
	}

	public void setOneDrive4Biz(EditCustomDestinationBean$OneDrive4BizBean oneDrive4BizBean)
	{
		this.oneDrive4BizBean = oneDrive4BizBean;
	}

	public EditCustomDestinationBean$DropboxBean getDropbox()
	{
		return dropboxBean;
	}

	public void setDropbox(EditCustomDestinationBean$DropboxBean dropboxBean)
	{
		this.dropboxBean = dropboxBean;
	}

	public String getMode()
	{
		return mode;
	}

	public void setMode(String mode)
	{
		this.mode = mode;
	}

	public boolean isMobile()
	{
		return mobile;
	}

	public void setMobile(boolean mobile)
	{
		this.mobile = mobile;
	}

	public boolean isEnable()
	{
		return enable;
	}

	public void setEnable(boolean enable)
	{
		this.enable = enable;
	}

	public boolean isRestoreDrillEnabled()
	{
		return isRestoreDrillEnabled;
	}

	public void setRestoreDrillEnabled(boolean restoreDrillEnabled)
	{
		isRestoreDrillEnabled = restoreDrillEnabled;
	}

	/**
	 * Nested checkbox flags are cleared only when EditTabs.isReset4NoIframe accepts this request
	 * for the URL list of OBS_POLICY_USERSETTINGS_EDITCUSTOMDESTINATION. Otherwise the method
	 * returns at once and every flag keeps its value.
	 */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		if(!EditTabs.isReset4NoIframe(request, IConstant$ParentAction.getUrlList(IConstant$ParentAction.OBS_POLICY_USERSETTINGS_EDITCUSTOMDESTINATION)))
		{
			return;
		}

		// Each nested bean is reset only if present, since any of them may have been set to null.
		if(gdBean != null)
		{
			gdBean.reset(mapping, request);
		}

		if(oneDriveBean != null)
		{
			oneDriveBean.reset(mapping, request);
		}


		if(oneDrive4BizBean != null)
		{
			oneDrive4BizBean.reset(mapping, request);
		}

		if(dropboxBean != null)
		{
			dropboxBean.reset(mapping, request);
		}

		if(cloudDriveBean != null)
		{
			cloudDriveBean.reset(mapping, request);
		}
	}

	@Override
	public EditCustomDestinationBean clone()
	{
		return clone(new EditCustomDestinationBean());
	}

	/**
	 * A null copy falls back to clone(), which creates a default instance and returns here with
	 * it.
	 */
	public EditCustomDestinationBean clone(EditCustomDestinationBean copy)
	{
		if(copy == null)
		{
			return clone();
		}

		copy.setResKey(getResKey());
		copy.setDestination(getDestination());
		// The option list goes through ListMerger.copyList together with copy's own current list,
		// and its result becomes copy's list.
		copy.setDestinationList(ListMerger.copyList(getDestinationList(), copy.getDestinationList()));
		// Nested beans are cloned instead of shared, so editing the copy's service settings leaves
		// this bean's alone; a null bean stays null.
		copy.setGd(getGd() != null ? getGd().clone() : null);
		copy.setOneDrive(getOneDrive() != null ? getOneDrive().clone() : null);
		copy.setOneDrive4Biz(getOneDrive4Biz() != null ? getOneDrive4Biz().clone() : null);
		copy.setDropbox(getDropbox() != null ? getDropbox().clone() : null);
		copy.setAmazonCloudDrive(getAmazonCloudDrive() != null ? getAmazonCloudDrive().clone() : null);
		copy.setMode(getMode());
		copy.setMobile(isMobile());
		copy.setEnable(isEnable());
		copy.setRestoreDrillEnabled(isRestoreDrillEnabled());

		return copy;
	}
}
