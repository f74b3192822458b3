/*
 * Holds one pre- or post-backup command (id, name, working directory, command line, type and a
 * read-only flag) as the form bean of the command edit page, and defines the button sets that wire
 * OK, Add, Cancel and Help to the triggers of EditCommand. The same type is used for the entries
 * stored in the pre and post lists, and clone copies values between a form bean and a stored entry
 * in either direction.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.command;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;

public class EditCommandBean extends EditTabsBean implements IConstant
{
	/**
	 * Computed once for the class and handed out through getSetterMethods below.
	 */
	private static final java.lang.reflect.Method[] SETTER_METHODS = initSetterMethods(EditCommandBean.class);
	private static final boolean USE_FORM = true;

	private static final TabInfo[] TAB_LABELS = new TabInfo[] {};

	public static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[] {};

	private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[] {};

	/**
	 * OK and Add both run okTrigger, which saves the form into the list; EditCommand.setButtons
	 * uses the Add sets for a new row and the OK sets for an existing command, with or without
	 * Help.
	 */
	public static final ButtonInfo[] RIGHT_BUTTONS_EDIT = new ButtonInfo[] { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", EditCommand.okTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditCommand.cancelTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", EditCommand.helpTrigger) };

	public static final ButtonInfo[] RIGHT_BUTTONS_ADD = new ButtonInfo[] { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", EditCommand.okTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditCommand.cancelTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", EditCommand.helpTrigger) };

	public static final ButtonInfo[] RIGHT_BUTTONS_EDIT_NO_HELP = new ButtonInfo[] { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", EditCommand.okTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditCommand.cancelTrigger) };

	public static final ButtonInfo[] RIGHT_BUTTONS_ADD_NO_HELP = new ButtonInfo[] { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", EditCommand.okTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditCommand.cancelTrigger) };


	protected java.lang.reflect.Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	private String commandId;
	private String name;
	private String workingDir;
	private String command;
	private String type;
	private boolean readOnly;

	/**
	 * Gives a freshly generated id and empty strings, so a bean built with no arguments, as
	 * clone() does, never starts with a null id or name.
	 */
	public EditCommandBean()
	{
		this(Key.generateID(), "", "", "", "", false);
	}// public EditCommandBean()

	public EditCommandBean(String keyId, String name, String workingDir, String command, String type, boolean readOnly)
	{
		// Starts with the edit button set; EditCommand.setButtons replaces the right buttons on
		// each request.
		super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS_EDIT);
		this.commandId = keyId;
		this.name = name;
		this.workingDir = workingDir;
		this.command = command;
		this.type = type;
		this.readOnly = readOnly;
	}// EditCommandBean(...)

	public String getCommandId()
	{
		return commandId;
	}// public String getCommandId()

	public void setCommandId(String commandId)
	{
		this.commandId = commandId;
	}// public void setCommandId(...)

	public String getName()
	{
		return name;
	}// public String getName()

	public void setName(String name)
	{
		this.name = name;
	}// public void setName()

	public String getWorkingDir()
	{
		return workingDir;
	}// public String getWorkingDir()

	public void setWorkingDir(String workingDir)
	{
		this.workingDir = workingDir;
	}// public void setWorkingDir(...)

	public String getCommand()
	{
		return command;
	}// public String getCommand()

	public void setCommand(String command)
	{
		this.command = command;
	}// public void setCommand(...)

	public String getType()
	{
		return type;
	}// public String getType()

	public void setType(String type)
	{
		this.type = type;
	}

	public boolean isReadOnly()
	{
		return readOnly;
	}// public boolean isReadOnly()

	public void setReadOnly(boolean readOnly)
	{
		this.readOnly = readOnly;
	}

	/**
	 * Returns a new bean with the same six field values; the new bean's own generated id is
	 * overwritten by this bean's id.
	 */
	public EditCommandBean clone()
	{
		return clone(new EditCommandBean());
	}

	/**
	 * Copy EditCommandBean into a input EditCommandBean object b
	 */
	public EditCommandBean clone(EditCommandBean b)
	{
		// Copies only the six command fields into b and returns b; a null target falls back to a
		// new bean, and b's button and tab state stay as they are.
		if (b == null) return clone();
		b.setCommandId(getCommandId());
		b.setName(getName());
		b.setWorkingDir(getWorkingDir());
		b.setCommand(getCommand());
		b.setType(getType());
		b.setReadOnly(isReadOnly());
		return b;
	}
}
