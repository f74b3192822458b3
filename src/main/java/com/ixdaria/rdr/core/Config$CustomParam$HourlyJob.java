/*
 * A job setting made of an enable flag and a line display string. The one-argument constructor
 * defaults the line display to "5000", and the setters replace either value without any checks.
 */
package com.ixdaria.rdr.core;

public class Config$CustomParam$HourlyJob
{
	private boolean enable;
	private String lineDisplay;

	public Config$CustomParam$HourlyJob(boolean enable)
	{
		this(enable, "5000");
	}

	public Config$CustomParam$HourlyJob(boolean enable, String lineDisplay)
    {
		this.enable = enable;
		this.lineDisplay = lineDisplay;
    }

	public void setLineDisplay(String lineDisplay)
    {
		this.lineDisplay = lineDisplay;
    }

	public String getLineDisplay()
    {
	    return lineDisplay;
    }

	public boolean isEnable()
    {
	    return enable;
    }

	public void setEnable(boolean enable)
    {
	    this.enable = enable;
    }
}
