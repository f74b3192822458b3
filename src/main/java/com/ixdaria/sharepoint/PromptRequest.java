/*
 * Holds prompt text and the response that a handler sets.
 */
package com.ixdaria.sharepoint;

public class PromptRequest
{
	private String prompt;
	private String response;

	public String getPrompt()
	{
		return prompt;
	}

	public void setResponse(String s)
	{
		response = s;
	}
}
