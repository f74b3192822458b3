/*
 * Result carrying an integer code and a message, turned into JSON by its JsonBean base.
 */
package com.ixdaria.sharepoint;

public abstract class ResultBase extends JsonBean
{
	private int code;
	private String message;

	/**
	 * Assigns through the setters, so any subclass override of them also runs during construction.
	 */
	public ResultBase(int code, String message)
	{
		setCode(code);
		setMessage(message);
	}

	public int getCode()
	{
		return code;
	}

	public void setCode(int code)
	{
		this.code = code;
	}

	public String getMessage()
	{
		return message;
	}

	public void setMessage(String message)
	{
		this.message = message;
	}

}
