/*
 * Holds the notification ids, a listener list, a lazily fetched ClientInfo and a lazily loaded
 * ChannelFiles. The ids default to the single TaskFinished code.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.util.Task2;
import com.ixdaria.core.ProjectInfo;

import java.util.LinkedList;

public class ListenerDispatcher extends SmsConfig {
	private int[] defaultIds = { MessageCodes.TaskFinished };
	private ChannelFiles config = null;
	private ClientInfo cache = null;
	private final LinkedList<Task2> listeners = new LinkedList<>();

	public ListenerDispatcher() {
		this(null);
	}
	
	public ListenerDispatcher(final Logger2 logger) {
		super(logger);
		this.ids = defaultIds;
	}

	public void notifyAllListeners() {
		// Runs listeners in list order while holding the list lock; a throwing listener is printed
		// and skipped, so the rest still run.
		synchronized (listeners) {
			for (Task2 listener : listeners) {
				try {
					listener.run();
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}
		}
	}

	public void clearCache() {
		cache = null;
	}

	public ClientInfo getCache(ProjectInfo option) throws Exception {
		// Fetched once and reused until clearCache; if the fetch throws, cache stays null and the
		// next call tries again.
		if (cache == null) {
			cache = MobileAuthUtil.getClientInfo(this, option);
		}

		return cache;
	}
	
	public ChannelFiles getConfig() {
		return config;
	}

	public ChannelFiles loadConfig(ProjectInfo projectInfo, boolean reload) throws Exception {
		if (config == null || reload) {
			config = new ChannelFiles(
					projectInfo.getBaseDir().getAbsolutePath(),
					ChannelFiles.getCommandInfoPath(projectInfo.getSettings()),
					logger);
		}
		return config;
	}
}
