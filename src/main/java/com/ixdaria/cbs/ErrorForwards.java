package com.ixdaria.cbs;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.struts.action.ActionForward;

/**
 * The forwards an Ajax action returns in place of a page: a redirect to a small page that
 * hands a typed message to the script of the calling page. An error goes to
 * "/errorMsg.jsp?errorMessage=[Error]...", any other message to "/data.jsp?data=[Type]...",
 * where the bracketed prefix tells the script what to do with the text.
 */
public class ErrorForwards
{
	public static final String ERROR_PAGE = "/errorMsg.jsp";
	public static final String DATA_PAGE = "/data.jsp";

	private ErrorForwards()
	{
	}

	private static ActionForward redirect(String page, String param, String message)
	{
		try
		{
			return new ActionForward(page + "?" + param + "=" + URLEncoder.encode(message == null ? "" : message, "UTF-8"), true);
		}
		catch (UnsupportedEncodingException e)
		{
			// UTF-8 is always supported.
			throw new IllegalStateException("[ErrorForwards] Cannot return the Ajax forward", e);
		}
	}

	/**
	 * A redirect to the error page with the message, prefixed by "[Error]", as the URL-encoded
	 * errorMessage parameter.
	 */
	public static ActionForward getErrorForward(String msg)
	{
		return redirect(ERROR_PAGE, "errorMessage", "[Error]" + (msg == null ? "" : msg));
	}

	/** A redirect to the data page with a message of the type ("Info", "Prompt", ...). */
	public static ActionForward getDataForward(String type, String msg)
	{
		return redirect(DATA_PAGE, "data", "[" + type + "]" + (msg == null ? "" : msg));
	}

	// The callers name the error forward in several ways.

	public static ActionForward error(String msg) { return getErrorForward(msg); }

	public static ActionForward errorForward(String msg) { return getErrorForward(msg); }

	public static ActionForward createErrorForward(String msg) { return getErrorForward(msg); }

	public static ActionForward fromMessage(String msg) { return getErrorForward(msg); }

	public static ActionForward forwardError(String msg) { return getErrorForward(msg); }

	public static ActionForward forMessage(String msg) { return getErrorForward(msg); }

	public static ActionForward create(String msg) { return getErrorForward(msg); }

	public static ActionForward forError(String msg) { return getErrorForward(msg); }

	public static ActionForward forward(String msg) { return getErrorForward(msg); }

	public static ActionForward ajaxError(String msg) { return getErrorForward(msg); }

	public static ActionForward toErrorForward(String msg) { return getErrorForward(msg); }

	public static ActionForward getForward(String msg) { return getErrorForward(msg); }

	public static ActionForward forwardMessage(String msg) { return getErrorForward(msg); }

	public static ActionForward getMessageForward(String msg) { return getErrorForward(msg); }

	public static ActionForward destinationError(String msg) { return getErrorForward(msg); }

	public static ActionForward grantPermissionError(String msg) { return getErrorForward(msg); }

	/** A message shown to the user as information ("[Info]"). */
	public static ActionForward message(String msg)
	{
		return getDataForward("Info", msg);
	}

	/** A message the page asks the user to confirm ("[Prompt]"). */
	public static ActionForward prompt(String msg)
	{
		return getDataForward("Prompt", msg);
	}

	/** A question the user answers with yes or no ("[Confirm]"). */
	public static ActionForward confirm(String msg)
	{
		return getDataForward("Confirm", msg);
	}

	/** Tells the page to go on without asking ("[Proceed]"). */
	public static ActionForward proceed(String msg)
	{
		return getDataForward("Proceed", msg);
	}

	/** A host key fingerprint the user is asked to accept ("[Fingerprint]"). */
	public static ActionForward fingerprint(String msg)
	{
		return getDataForward("Fingerprint", msg);
	}

	/** Tells the page's script to load another URL ("[Redirect]"). */
	public static ActionForward redirect(String url)
	{
		return getDataForward("Redirect", url);
	}

	/** A warning shown to the user ("[Warning]"). */
	public static ActionForward warning(String msg)
	{
		return getDataForward("Warning", msg);
	}

	/** A success with an optional message ("[Success]"). */
	public static ActionForward successForward(String msg)
	{
		return getDataForward("Success", msg);
	}

	public static ActionForward success(String msg) { return successForward(msg); }

	/** A JSON reply for the page's script ("[JSON]"). */
	public static ActionForward jsonForward(String json)
	{
		return getDataForward("JSON", json);
	}

	/** Data for the page's script ("[Data]"). */
	public static ActionForward ajax(String data)
	{
		return getDataForward("Data", data);
	}

	public static ActionForward resultForward(String result) { return createResultForward(result); }

	/** The name of a result for the page's script ("[Result]"). */
	public static ActionForward createResultForward(String result)
	{
		return getDataForward("Result", result);
	}
}
