/*
 * Base Struts action for debug requests, holding the shared request parameter names, the Y/N flag
 * values, the RPS_MODE names and a fixed OK reply. writeReply wraps a message in a Reply element
 * on the given writer.
 */
package com.ixdaria.obs.api.support.debug;

import java.io.Writer;
import java.util.HashSet;

import org.apache.struts.action.Action;

public abstract class DebugRequest extends Action
{
    public final static int		BUFFER_SIZE = 512;
    public final static String	CHARACTER_ENCODING = "UTF8";
    public final static String	REPLY_OK = "<Reply><OK/></Reply>";

    public static final String PARAM_ENABLE				= "enable";
    public static final String PARAM_USER				= "user";
    public static final String PARAM_PWD				= "pwd";
    public static final String PARAM_BACKUP_SET_NAME	= "backupSetName";
    public static final String PARAM_BACKUP_SET_ID		= "backupSetID";
    public static final String PARAM_RPS_MODE			= "mode";
    public static final String PARAM_DURATION			= "duration";

    public static final String YES						= "Y";
    public static final String NO						= "N";

    public static final String RPS_MODE_DISABLED		= "DISABLED";
    public static final String RPS_MODE_SYNC			= "SYNC";
    public static final String RPS_MODE_UNSYNC			= "UNSYNC";
    public static final String RPS_MODE_LOGGING			= "LOGGING";

	protected static HashSet<String> reservedValues = new HashSet<String>();

	protected void writeReply(Writer w, String error)
	{
		try
		{
			// A null error produces the literal text null inside Reply, which differs from
			// REPLY_OK.
			String reply = (error == null) ? "null" : error;

			w.write("<Reply>");
			w.write(reply);
			w.write("</Reply>");
		}
		catch (Throwable t)
		{
			// Writer IOExceptions leave through rethrow unchecked, so writeReply needs no throws
			// clause.
			throw rethrow(t);
		}
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T
	{
		throw (T) t;
	}
}
