/*
 * Carries the data for one page button: the label resource key, id, value, action, display text,
 * extra message and disabled flag, all fixed by a constructor and read through getters. It also
 * holds a list of next field names, which only setNextFields assigns.
 */
package com.ixdaria.obs.www;

import java.util.ArrayList;

/**
 * Button (action) for the UI page.
 *
 */
public class UIButton
{
	private String labelRes;

	private String value;     ///< button's value
	private String extraMsg;  ///< extra message

	private String id;
	private String action;

	private String text;	  ///< button's display text

	/**
	 * Stays null until setNextFields runs; the setter keeps the caller's list reference.
	 */
	private ArrayList<String> nextFields;

	private boolean disabled; ///< disable the button?

	/**
	 * The shorter constructors delegate to the seven-argument one with an empty extra message; the
	 * five-argument form also leaves the button enabled.
	 */
	public UIButton(String labelRes, String id, String value, String action, String text, boolean disabled)
	{
		this(labelRes, id, value, action, text, "", disabled);
	}

	public UIButton(String labelRes, String id, String value, String action, String text)
	{
		this(labelRes, id, value, action, text, "", false);
	}

	public UIButton(String labelRes, String id, String value, String action, String text, String extraMsg, boolean disabled)
	{
		this.labelRes = labelRes;
		this.id = id;
		this.value = value;
		this.action = action;
		this.text = text;
		this.extraMsg = extraMsg;
		this.disabled = disabled;
	}

	public String getAction()
	{
		return action;
	}

	public String getText()
	{
		return text;
	}

	public void setNextFields(ArrayList<String> nextFields)
	{
		this.nextFields = nextFields;
	}

	public ArrayList<String> getNextFields()
	{
		return nextFields;
	}

	public String getLabelRes()
	{
		return labelRes;
	}

	public String getValue()
	{
		return value;
	}

	public String getExtraMsg()
	{
		return extraMsg;
	}

	public String getId()
	{
		return id;
	}

	public boolean getDisabled()
	{
		return disabled;
	}
}
