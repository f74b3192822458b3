/*
 * Extends BaseTask and nests the three firewall-rule log message levels.
 */
package com.ixdaria.core;

import com.ixdaria.obx.core.BaseTask;

public class InstallerUtil extends BaseTask {

	public static class FirewallRuleLogger {
		public static enum LOG_MESSAGE_TYPE {
			INFO, WARNING, ERROR
		}
	}

}
