/*
 * Builds Struts redirect forwards that carry a tagged, URL-encoded message to a JSP. Errors go to
 * /errorMsg.jsp as the errorMessage parameter, while info, confirm and reload messages go to
 * /data.jsp as the data parameter. The four static methods differ only in the target page, the
 * parameter name and the bracketed tag put before the text.
 */
package com.ixdaria.cbs;

import com.ixdaria.atl.jsp.AtlException;
import com.ixdaria.atl.jsp.IConstant;

import java.io.UnsupportedEncodingException;

import org.apache.struts.action.ActionForward;

public class AjaxForwards implements IConstant
{
	/**
	 * Returns a redirect forward. A null msg still works, because string concatenation turns it
	 * into "[Error]null".
	 */
	public static  ActionForward errorForward(String msg)
	{
		ActionForward forward = new ActionForward("/errorMsg.jsp");
		String message = "[Error]" + msg;
		try
		{
			String path = forward.getPath();
			// For msg "disk full" the path becomes
			// /errorMsg.jsp?errorMessage=%5BError%5Ddisk+full, since URLEncoder encodes the
			// brackets as %5B and %5D and each space as +.
			String result = path  + "?" + "errorMessage" + "=" + java.net.URLEncoder.encode(message, "UTF-8");
			// The second argument marks the forward as a redirect, so the browser issues a new
			// request that carries the query string.
			forward = new ActionForward(result, true);
		}
		catch (UnsupportedEncodingException e)
		{
			throw new AtlException("[SmsManager.returnAjaxErrorAction] Cannot return Ajax Error ActionForward", e);
		}
		return forward;
	}
	
	public static ActionForward infoForward(String msg)
	{
		ActionForward forward = new ActionForward("/data.jsp");
		String message = "[Info]" + msg;
		try
		{
			String path = forward.getPath();
			String result = path + "?" + "data" + "=" + java.net.URLEncoder.encode(message, "UTF-8");
			forward = new ActionForward(result, true);
		}
		catch (UnsupportedEncodingException e)
		{
			throw new AtlException("[SmsManager.returnAjaxErrorAction] Cannot return Ajax Error ActionForward", e);
		}
		return forward;
	}

	public static ActionForward confirmForward(String msg)
	{
		ActionForward forward = new ActionForward("/data.jsp");
		String message = "[Confirm]" + msg;
		try
		{
			String path = forward.getPath();
			String result = path + "?" + "data" + "=" + java.net.URLEncoder.encode(message, "UTF-8");
			forward = new ActionForward(result, true);
		}
		catch (UnsupportedEncodingException e)
		{
			throw new AtlException("[SmsManager.returnAjaxErrorAction] Cannot return Ajax Error ActionForward", e);
		}
		return forward;
	}

	public static ActionForward reloadForward(String msg)
	{
		ActionForward forward = new ActionForward("/data.jsp");
		String message = "[Reload]" + msg;
		try
		{
			String path = forward.getPath();
			String result = path + "?" + "data" + "=" + java.net.URLEncoder.encode(message, "UTF-8");
			forward = new ActionForward(result, true);
		}
		catch (UnsupportedEncodingException e)
		{
			throw new AtlException("[SmsManager.returnAjaxErrorAction] Cannot return Ajax Error ActionForward", e);
		}
		return forward;
	}

}
