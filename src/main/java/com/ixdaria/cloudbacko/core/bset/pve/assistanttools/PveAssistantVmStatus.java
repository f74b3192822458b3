/*
 * VM connection and update states, each with a three-letter code from getValue; UNKNOWN uses
 * "XXX". Reconnected states and states with a loaded user profile are separate from the plain
 * connected ones.
 */
package com.ixdaria.cloudbacko.core.bset.pve.assistanttools;

public enum   PveAssistantVmStatus
{

	INITIAL                                       ("INT"),

	DISCONNECTED                                  ("DCD"),
	CONNECTING                                    ("CNI"),
	CONNECTED                                     ("CND"),
	RECONNECTING                                  ("RNI"),
	RECONNECTED                                   ("RND"),

	CONNECTED_WITH_USERPROFILE_LOADED             ("CLD"),
	RECONNECTED_WITH_USERPROFILE_LOADED           ("RLD"),

	UPDATE_APP                                    ("UDA"),
	DOWNLOAD_APP                                  ("DLA"),
	UNKNOWN                                       ("XXX");

	private final String value;

	PveAssistantVmStatus(String value)
	{
		this.value = value;
	}

	public String getValue()
	{
		return this.value;
	}
}
