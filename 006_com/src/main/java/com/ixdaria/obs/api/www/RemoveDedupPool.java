/*
 * Deletes a dedup pool by ID and reports the outcome either through the response writer or by
 * exception. The request JSON is taken from the "reqParam" attribute when another Struts action
 * forwarded it, and from the request body otherwise; only in the second case is a writer opened.
 * Without a "system" session, a request carrying JSON is handed to checkSysPwd, while one without
 * JSON goes to the "system-logon" forward. removeDedupPool logs and saves the dedup XML only when
 * a pool was actually removed.
 */
package com.ixdaria.obs.api.www;

import com.ixdaria.afc.bfs.DedupPool;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.www.Util;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoveDedupPool extends ApiStructsAction
{
	 	
	public ActionForward execute(ActionMapping mapping, 
								 ActionForm form, 
								 HttpServletRequest request,
								 HttpServletResponse response)
	{
		try
		{
			response.setContentType("text/xml");		
			Writer w = null;
					
			JSONObject reqJsonObj = null;
			JSONObject responseJSONObj = new JSONObject();
			
			try
			{
				boolean isRequestFromStruts = false;
				
				try
				{
					reqJsonObj = (JSONObject) request.getAttribute("reqParam");
				}
				catch (Exception e)
				{
					/* It could be that the request parameter has the Json object. Do nothing for the moment. */	
				}
				
				// A non-null attribute marks a forwarded call. That leaves w null, so errors are
				// rethrown to the caller and no <OK/> is written.
				if(reqJsonObj != null)
				{
					isRequestFromStruts = true;	
				}
				else
				{
					w = new OutputStreamWriter(response.getOutputStream(), "UTF8");
					try
					{
						reqJsonObj = Util.getReqJSONObj(request);
					}
					catch (JSONException je)
					{
						// A body that does not parse is treated as absent. This leads to the logon
						// forward, or to reading ID from the request parameter.
						reqJsonObj = null;
					}
				}
				
				if (request.getSession().getAttribute("system") == null)
				{
					if (reqJsonObj == null)
					{
						return getActionForward(mapping, "system-logon", request, response);
					}
					else
					{
						checkSysPwd(reqJsonObj, isRequestFromStruts, Util.getRemoteAddr(request));
					}
				}
						
				removeDedupPool(request, reqJsonObj);
					
				if (w != null)
				{
					w.write("<OK/>");
				}
			}
			catch (Exception e)
			{
				if (w == null)
				{
					throw e;
				}
				String result = "";
				
				// Errors come back as a JSON object with Status and Message when the request had
				// JSON, and as <err>message</err> otherwise.
				if (reqJsonObj != null)
				{
					try
					{
						responseJSONObj.put("Status", "Error");
						responseJSONObj.put("Message", e.getMessage());
						result = responseJSONObj.toString();
					}
					catch (JSONException jsonE)
					{
						/* this should not happen. */
					}
				}
				else
				{
					result = MessageFormat.format("<err>{0}</err>", new Object[]{e.getMessage()});
				}
				w.write(result);	
			}
			finally
			{
				if (w != null)
				{
					w.close();
				}
			}
			return null;
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}
	
	private void removeDedupPool(HttpServletRequest request, JSONObject reqJsonObj)
	{
		String id = (reqJsonObj == null ? request.getParameter("ID") : reqJsonObj.getString("ID"));
		DedupPool pool = ServerContext.getDedupManager().removePool(id);
		if (pool != null)
		{
			String name = pool.getName();
			
			ServerContext.getServerLogger().logAdminEvent("", "[RemoveDedupPool] Removed dedup pool \"" + name + "\"");
			ServerContext.saveDedupXml();
		}		
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
	{
		throw (T) t;
	}
}
