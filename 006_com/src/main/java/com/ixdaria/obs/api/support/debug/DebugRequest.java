/*
 * Base Struts action for debug endpoints, holding the parameter names, reply strings, encoding and
 * buffer size its subclasses share. It also holds a static activeKeys set that subclasses lock on
 * to refuse a second concurrent request for the same work. A writeReply helper wraps a message in
 * a Reply element.
 */
package com.ixdaria.obs.api.support.debug;

import java.io.Writer;
import java.util.HashSet;

import lombok.SneakyThrows;

import org.apache.struts.action.Action;

public abstract class DebugRequest extends Action
{
	public static final int BUFFER_SIZE = 512;
	public static final String CHARACTER_ENCODING = "UTF8";
	public static final String REPLY_OK = "<Reply><OK/></Reply>";

	public static final String PARAM_ENABLE = "enable"; // Y or N
	public static final String PARAM_USER = "user"; // OBS user profile name
	public static final String PARAM_PWD = "pwd";
	public static final String PARAM_BACKUP_SET_NAME = "backupSetName";
	public static final String PARAM_BACKUP_SET_ID = "backupSetID";
	public static final String PARAM_RPS_MODE = "mode"; // RPS mode required: DISABLED, SYNC, UNSYNC, LOGGING
	public static final String PARAM_DURATION = "duration";

	public static final String YES = "Y";
	public static final String NO = "N";

	public static final String RPS_MODE_DISABLED = "DISABLED";
	public static final String RPS_MODE_SYNC = "SYNC";
	public static final String RPS_MODE_UNSYNC = "UNSYNC";
	public static final String RPS_MODE_LOGGING = "LOGGING";

	/**
	 * Static, so one set is shared by every subclass and every request. HashSet is not
	 * synchronized, so each access must hold the set's monitor, as Purge does.
	 */
	protected static HashSet activeKeys = new HashSet(); // For checking if existing transaction is still running

	@SneakyThrows
	protected void writeReply(Writer w, String msg)
	{
		// A null message is written as the text null, so the reply still carries something between
		// the tags.
		if(msg == null)msg = "null";
		w.write("<Reply>");
		w.write(msg);
		w.write("</Reply>");
	}
}
