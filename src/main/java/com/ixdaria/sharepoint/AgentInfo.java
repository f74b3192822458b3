// Written for this build: the update agent's own settings (the <agent> element of its config.xml), a thin join on
// the built 004 com.ixdaria.autoupdate.UpdatePolicy, which reads that same element (home-dir, work-dir, update,
// download, install); members are the ones AutoUpdateConfig, AutoUpdateHandler and UpdateKeeper call.
package com.ixdaria.sharepoint;

import com.ixdaria.autoupdate.UpdatePolicy;

import java.io.File;

import org.jdom.Element;

/**
 * The agent's settings: its home and work directories, the update interval in minutes, whether
 * updates are automatic, and where the update index is fetched from.
 */
public class AgentInfo extends UpdatePolicy
{
	/**
	 * AutoUpdateConfig hands in the application home; the agent's directories themselves come
	 * from the element's home-dir and work-dir, as UpdatePolicy reads them.
	 */
	public AgentInfo(File appHome)
	{
	}

	/** Reads the &lt;agent&gt; element, as UpdatePolicy.fromElement does. */
	public void load(Element agent)
	{
		fromElement(agent);
	}

	/** True when the config's &lt;update auto="false"&gt; turns automatic updates off. */
	public boolean isAutoUpdateDisabled()
	{
		return isDisabled();
	}
}
