package com.ixdaria.cbs.obs.access.user.backupSet.source;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$LocalBean;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;

import org.apache.struts.action.ActionMapping;

/**
 * This class is the bean for the {@link com.ixdaria.cbs.obs.access.user.backupSet.source.EditBackupSource} class to handle the screen of
 * editing a backup source.
 */
public class EditBackupSourceBean extends EditTabsBean implements IConstant
{
	/**
	 * Setter methods are looked up once per class and returned by getSetterMethods.
	 */
	private static final Method[] SETTER_METHODS = initSetterMethods(EditBackupSourceBean.class);
	
	/**
	 * The screen has no tabs and no left or middle buttons. EditBackupSource sets the right
	 * buttons per request.
	 */
	private static final boolean USE_FORM = true;

	private static final TabInfo[] TAB_LABELS = new TabInfo[] {};
	
	/**
	 * This is the buttons at the left side. 
	 */
	public static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[] { };
	
	private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[] { };
	
	/**
	 * This is the buttons at the right side for "edit" button. 
	 */
	public static final ButtonInfo[] RIGHT_BUTTONS_EDIT = new ButtonInfo[] {
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", EditBackupSource.okTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditBackupSource.cancelTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", EditBackupSource.helpTrigger)
	};
	
	/**
	 * This is the buttons at the right side for "add" button. 
	 */
	public static final ButtonInfo[] RIGHT_BUTTONS_ADD = new ButtonInfo[] {
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", EditBackupSource.okTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditBackupSource.cancelTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", EditBackupSource.helpTrigger)
	};
	
	/**
	 * This is the buttons at the right side when the user has no permission of the help function. 
	 */
	public static final ButtonInfo[] RIGHT_BUTTONS_EDIT_NO_HELP = new ButtonInfo[] {
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", EditBackupSource.okTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditBackupSource.cancelTrigger)
	};
	
	/**
	 * This is the buttons at the right side when the user has no permission of the help function
	 * and at the adding source. 
	 */
	public static final ButtonInfo[] RIGHT_BUTTONS_ADD_NO_HELP = new ButtonInfo[] {
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", EditBackupSource.okTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditBackupSource.cancelTrigger)
	};

	/**
	 * This is the ID to identify the source was edit. 
	 */
	private String sourceId;
	
	/**
	 * This is the type to identify the source was at selected list or deselected list. 
	 */
	private String type;
		
	/**
	 * This is the source of data set. 
	 */
	private String path;
	
	/**
	 * This is the information about the source is readonly or not. 
	 */
	private boolean readOnly;
	
	/**
	 * This is the information about the source is allowed to be a network address or not. 
	 */
	private boolean isNetworkAddressAllowed;
	
	/**
	 * This is the information about the source required credential or not. 
	 */
	private boolean isRequireCredential;
	
	/**
	 * This is the username of the network drive. 
	 */
	private String username;
	
	/**
	 * This is the password of the network drive. 
	 */
	private String password;	
	
	@Override
   protected Method[] getSetterMethods() 
   {
		return SETTER_METHODS;
	}
	
	/**
	 * Initialize the class.
	 */
	public EditBackupSourceBean()
	{
		// Gets a freshly generated ID, which clone(b) overwrites when this bean is used as a copy
		// target.
		this(Key.generateID(), "", "", false, false, false, "", "");
	}
	
	/**
	 * Initialize the class with parameters.
	 * 
	 * @param sourceId The source ID to be updated
	 * @param type The type to be updated, either "selected" or "deselected"
	 * @param path The source of the data set to be updated
	 * @param readonly The read only information
	 */
	public EditBackupSourceBean(String sourceId, String type, String path, boolean readonly)
	{
		this(sourceId, type, path, readonly, false, false, "", "");
	}
	
	/** The path and its credentials taken from the path bean the caller filled. */
	public EditBackupSourceBean(String sourceId, String type, EditDestinationBean$LocalBean pathBean, boolean readonly, boolean isNetworkAddressAllowed)
	{
		this(sourceId, type, pathBean.getTopDir(), readonly, isNetworkAddressAllowed, pathBean.isRequireCredential(), pathBean.getUsername(), pathBean.getPassword());
	}
	
	public EditBackupSourceBean(String sourceId, String type, String path, boolean readonly, boolean isNetworkAddressAllowed, boolean isRequireCredential, String username, String password)
	{
		// Starts with the edit buttons. setButtons replaces them for new rows or when help is
		// hidden.
		super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS_EDIT);
		
		this.sourceId = sourceId;
		this.type = type;
		this.path = path;
		this.readOnly = readonly;
		this.isNetworkAddressAllowed = isNetworkAddressAllowed;
		this.isRequireCredential = isRequireCredential;
		this.username = username;
		this.password = password;
	}

	/**
	 * Retrieve the source ID of the source.
	 * 
	 * @return The source ID
	 */
	public String getSourceId()
	{
		return this.sourceId;
	}
	
	/**
	 * Set the source ID of the source.
	 * 
	 * @param sourceId The source ID to be set
	 */
	public void setSourceId(String sourceId)
	{
		this.sourceId = sourceId;
	}
	
	/**
	 * Expected to be "selected" or "deselected". okTrigger returns no forward for anything else.
	 */
	public String getType()
	{
		return this.type;
	}
	
	public void setType(String type)
	{
		this.type = type;
	}
	
	/**
	 * Retrieve the source of the data set.
	 * 
	 * @return The source of the data set
	 */
	public String getPath()
	{
		return this.path;
	}
	
	/**
	 * Set the source of the data set.
	 * 
	 * @param path The source of the data set
	 */
	public void setPath(String path)
	{
		this.path = path;
	}
	
	/**
	 * Retrieve the information about the source is read only or not.
	 * 
	 * @return true if the source is read only, otherwise false
	 */
	public boolean isReadOnly()
	{
	   return this.readOnly;
	}
	
	/**
	 * Set this source as read only.
	 * 
	 * @param readOnly true if the source will be read only, otherwise false.
	 */
	public void setReadOnly(boolean readOnly)
	{
	   this.readOnly = readOnly;
	}
	
	/**
	 * Retrieve the information about the source is allowed to be a network address or not.
	 * 
	 * @return true if a network address is allowed, otherwise false
	 */
	public boolean isNetworkAddressAllowed()
	{
	   return this.isNetworkAddressAllowed;
	}
	
	/**
	 * Set whether this source is allowed to be a network address.
	 * 
	 * @param isNetworkAddressAllowed true if a network address is allowed, otherwise false.
	 */
	public void setNetworkAddressAllowed(boolean isNetworkAddressAllowed)
	{
	   this.isNetworkAddressAllowed = isNetworkAddressAllowed;
	}
	
	/**
	 * Retrieve the information about the source is required credential or not.
	 * 
	 * @return true if the source is network drive which required by credential, otherwise false
	 */
	public boolean isRequireCredential()
	{
		return this.isRequireCredential;
	}
	
	/**
	 * Set this source as required by credential.
	 * 
	 * @param isRequireCredential true if the source is network drive which required by credential, otherwise false.
	 */
	public void setRequireCredential(boolean isRequireCredential)
	{
		this.isRequireCredential = isRequireCredential;
	}
	
	public String getUsername()
	{
		return this.username;
	}
	
	public void setUsername(String username)
	{
		this.username = username;
	}

	public String getPassword()
	{
		return this.password;
	}
	
	public void setPassword(String password)
	{
		this.password = password;
	}

	/**
	 * The copy has the same source fields but its own default buttons, because buttons are not
	 * copied.
	 */
	@Override
	public EditBackupSourceBean clone()
	{
		EditBackupSourceBean editBackupSourceBeanClone = new EditBackupSourceBean();
			
		return clone(editBackupSourceBeanClone);
	}
		
	/**
	 * Clone the current {@link EditBackupSourceBean}. 
	 * 
	 * @param b The {@link EditBackupSourceBean} use to store clone data
	 * @return The {@link EditBackupSourceBean} after cloned
	 */
	public EditBackupSourceBean clone(EditBackupSourceBean b)
	{	
		// A null target produces a new bean instead of failing.
		if (b == null)
		{
			return clone();
		}
		
		// Only these eight fields are copied. The target's buttons and any other state stay as
		// they were.
		b.setSourceId(getSourceId());
		b.setType(getType());
		b.setPath(getPath());
		b.setReadOnly(isReadOnly());
		b.setNetworkAddressAllowed(isNetworkAddressAllowed());
		b.setRequireCredential(isRequireCredential());
		b.setUsername(getUsername());
		b.setPassword(getPassword());
			
		return b;
	}

	/**
	 * Reset the network address and credential flags of the {@link EditBackupSourceBean}.
	 * 
	 * @param mapping The struts action mapping
	 * @param request The Http Servlet request
	 */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{	
		// Struts calls reset before populating the form. Clearing these flags lets an unchecked
		// checkbox, which is not submitted, read as false. readOnly is kept.
		setNetworkAddressAllowed(false);
		setRequireCredential(false);
	}
}
