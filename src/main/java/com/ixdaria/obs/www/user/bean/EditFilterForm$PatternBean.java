/*
 * Serializable form bean holding a single pattern string, empty by default.
 */
package com.ixdaria.obs.www.user.bean;

import com.ixdaria.obs.www.SerializableActionForm;

public class EditFilterForm$PatternBean extends SerializableActionForm
{
	private String pattern = "";

	public EditFilterForm$PatternBean()
	{
	}

	public EditFilterForm$PatternBean(String p)
	{
		this.pattern = p;
	}

	public String getPattern()
	{
		return pattern;
	}

	public void setPattern(String p)
	{
		pattern = p;
	}

} // End of class PatternBean
