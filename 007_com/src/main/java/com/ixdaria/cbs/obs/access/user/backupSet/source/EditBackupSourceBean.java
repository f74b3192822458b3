/*
 * Form bean holding the edit state of one backup source: an id, a type string, read-only and
 * network-address flags, and an EditDestinationBean$LocalBean that carries the top directory, the
 * limit-to-top-dir flag and credentials. Constructors either build that path bean from loose
 * values under Type.Local or take a ready-made one. Copies go through clone(target), which also
 * clones the path bean. Equality looks only at sourceId, and reset clears the network flag and
 * passes the reset on to the path bean.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.source;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.util.Copyable;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.obx.util.netshare.NetShareConstants.Type;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;
import java.util.ArrayList;

import org.apache.struts.action.ActionMapping;

public class EditBackupSourceBean extends EditTabsBean implements Copyable<EditBackupSourceBean>, IConstant
{
	/**
	 * Computed once when the class loads and returned by getSetterMethods, so every instance
	 * shares the same array.
	 */
	private static final Method[] SETTER_METHODS         = initSetterMethods(EditBackupSourceBean.class);
	private static final boolean  USE_FORM               = true;
	private static final TabInfo  TAB_LABELS[]           = {};
	public static final ButtonInfo[] LEFT_BUTTONS        = {};
	private static final ButtonInfo MID_BUTTONS[]        = {};

	/**
	 * Every constructor in this class passes this array to the superclass as its right-hand
	 * buttons.
	 */
	public static final ButtonInfo RIGHT_BUTTONS_EDIT[] = { 
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", EditBackupSource.ACTION_SAVE),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditBackupSource.ACTION_CANCEL),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", EditBackupSource.ACTION_HELP)
	};

	/**
	 * Same three actions as the edit set; only the first button's label and icon differ (Add
	 * instead of OK), and it still maps to ACTION_SAVE.
	 */
	public static final ButtonInfo RIGHT_BUTTONS_ADD[] = { 
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", EditBackupSource.ACTION_SAVE),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditBackupSource.ACTION_CANCEL),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", EditBackupSource.ACTION_HELP)
	};
	
	/**
	 * Same as the edit and add sets without the third button, so no ACTION_HELP entry is offered.
	 */
	public static final ButtonInfo RIGHT_BUTTONS_EDIT_NO_HELP[] = { 
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", EditBackupSource.ACTION_SAVE),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditBackupSource.ACTION_CANCEL)
	};

	public static final ButtonInfo RIGHT_BUTTONS_ADD_NO_HELP[] = { 
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", EditBackupSource.ACTION_SAVE),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditBackupSource.ACTION_CANCEL)
	};

	private String sourceId;
	private String type;
	private boolean readOnly;
	private boolean isNetworkAddressAllowed;
	private EditDestinationBean$LocalBean pathBean;

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	public EditBackupSourceBean()
	{
		// Defaults are the id returned by Key.generateID(), empty strings for type, top directory,
		// username and password, and every flag false; clone() builds its target through this
		// constructor.
		this(Key.generateID(), "", "", false, false, false, "", "");
	}

	public EditBackupSourceBean(String sourceId, String type, String topDir, boolean readOnly)
	{
		this(sourceId, type, topDir, readOnly, false, false, "", "");
	}
	
	/**
	 * Only topDir, isLimitedToTopDir and the credentials reach the path bean; its type is always
	 * Type.Local's name and its other arguments are fixed false, "" and two fresh ArrayLists, so
	 * no two beans share those lists.
	 */
	public EditBackupSourceBean(String sourceId, String type, String topDir, boolean readOnly, boolean isNetworkAddressAllowed, boolean isLimitedToTopDir, String username, String password)
	{
		super(TAB_LABELS, true, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS_EDIT);
		this.sourceId = sourceId;
		this.type = type;
		this.readOnly = readOnly;
		this.isNetworkAddressAllowed = isNetworkAddressAllowed;
		this.pathBean = new EditDestinationBean$LocalBean(false, Type.Local.name(), topDir, false, isLimitedToTopDir, username, password, "", new ArrayList<>(), new ArrayList<>());
	}

	/**
	 * The given path bean is stored as is, not copied, so later changes through either reference
	 * show in both.
	 */
	public EditBackupSourceBean(String sourceId, String type, EditDestinationBean$LocalBean pathBean, boolean readOnly, boolean isNetworkAddressAllowed)
	{
		super(TAB_LABELS, true, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS_EDIT);
		this.sourceId = sourceId;
		this.type = type;
		this.readOnly = readOnly;
		this.isNetworkAddressAllowed = isNetworkAddressAllowed;
		this.pathBean = pathBean;
	}

	public String getSourceId()
	{
		return sourceId;
	}

	public void setSourceId(String sourceId)
	{
		this.sourceId = sourceId;
	}

	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public EditDestinationBean$LocalBean getPathBean()
	{
		return pathBean;
	}

	public void setPathBean(EditDestinationBean$LocalBean pathBean)
	{
		this.pathBean = pathBean;
	}

	public boolean isReadOnly()
	{
		return readOnly;
	}

	public void setReadOnly(boolean readOnly)
	{
		this.readOnly = readOnly;
	}
	
	public boolean isNetworkAddressAllowed()
	{
		return isNetworkAddressAllowed;
	}

	public void setNetworkAddressAllowed(boolean isNetworkAddressAllowed)
	{
		this.isNetworkAddressAllowed = isNetworkAddressAllowed;
	}

	// implements Copyable
	/**
	 * Return a clone of this EditBackupSourceBean instance. Child classes should override this method.
	 *
	 * @return A clone of this EditBackupSourceBean instance.
	 */
	@Override
	public EditBackupSourceBean clone()
	{
		// The new bean first gets its own generated id, which clone(target) then overwrites with
		// this bean's sourceId.
		return this.clone(new EditBackupSourceBean());
	}

	/**
	 * Copy the properties of this EditBackupSourceBean instance to the target EditBackupSourceBean instance given.
	 *
	 * @param target The target EditBackupSourceBean instance to copy to.
	 * @return The target EditBackupSourceBean instance.
	 */
	@Override
	public EditBackupSourceBean clone(EditBackupSourceBean target)
	{
		// A null target falls back to clone(), so the caller gets a new copy rather than null.
		if(target == null)
		{
			return this.clone();
		}
		target.setSourceId(this.getSourceId());
		target.setType(this.getType());
		target.setReadOnly(this.isReadOnly());
		target.setNetworkAddressAllowed(this.isNetworkAddressAllowed());
		// The path bean is cloned so that editing the copy's path never changes the original; a
		// null path bean stays null.
		target.setPathBean(this.pathBean != null ? this.pathBean.clone() : null);

		return target;
	}

	@Override
	public boolean equals(Object obj)
	{
		// Only sourceId is compared, so two beans with the same id but a different type, flags or
		// path count as equal.
		if(obj instanceof EditBackupSourceBean && StringUtil.isEqual(this.getSourceId(), ((EditBackupSourceBean)obj).getSourceId()))
		{
			return true;
		}
		return false;
	}

	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		// Struts calls reset before it fills the form from a request, so the network flag ends up
		// true only if the request sets it; id, type and readOnly are left as they are.
		this.setNetworkAddressAllowed(false);
		if(this.pathBean != null)
		{
			this.pathBean.reset(mapping, request);
		}
	}
	
}
