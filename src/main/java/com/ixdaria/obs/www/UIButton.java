/*
 * Holds the label resource, id, value, action, text, extra message and disabled flag of a page
 * button, plus an optional list of next fields.
 */
package com.ixdaria.obs.www;

import java.util.ArrayList;

public class UIButton
{
	private String labelRes;
	private String id;
	private String value;
	private String action;
	private String text;
	private String extraMsg;
	private ArrayList nextFields;

	private boolean disabled;
	
	/**
	 * The shorter constructors pass an empty extra message, and the five-argument one also leaves
	 * the button enabled.
	 */
	public UIButton(String l, String id, String v, String a, String t, boolean disabled)
	{
		this(l, id, v, a, t, "", disabled);
		
	}

	public UIButton(String l, String id, String v, String a, String t)
	{
		this(l, id, v, a, t, "", false);
		
	}

	public UIButton(String l, String id, String v, String a, String t, String e, boolean disabled)
	{
		labelRes = l;
		this.id = id;
		value = v;
		action = a;
		text = t;
		extraMsg = e;
		this.disabled = disabled;
		
	}
	
	public String getAction()
	{
		return this.action;
	}

	public String getText()
	{
		return text;
	}

	/**
	 * The list is stored as given, not copied, and getNextFields returns null until this is
	 * called.
	 */
	public void setNextFields(ArrayList next)
	{
		nextFields = next;
	}

	public ArrayList getNextFields()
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
