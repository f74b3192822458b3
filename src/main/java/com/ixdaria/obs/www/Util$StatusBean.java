/*
 * A mutable bean pairs a status string with its key; both fields start as empty strings, and the
 * no-argument constructor keeps them that way.
 */
package com.ixdaria.obs.www;

/**
 * javabean holding a status and its key.
 *
 */
public class Util$StatusBean
{
	private String statusKey = "";
	private String status = "";

	public Util$StatusBean()
	{
		this("", "");
	}

	/**
	 * Stores the arguments as given, so passing null leaves a null field despite the ""
	 * initializers.
	 */
	public Util$StatusBean(String statusKey, String status)
	{
		this.statusKey = statusKey;
		this.status = status;
	}

	public String getStatus()
	{
		return status;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

	public String getStatusKey()
	{
		return statusKey;
	}

	public void setStatusKey(String statusKey)
	{
		this.statusKey = statusKey;
	}
}
