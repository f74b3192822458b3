/*
 * Names a prompt, supplies the user's choice and records a named result summary.
 */
package com.ixdaria.sharepoint;

public interface PromptHandler
{
	String getName();

	UserChoice getChoice();

	void recordResult(String name, String summary);
}
