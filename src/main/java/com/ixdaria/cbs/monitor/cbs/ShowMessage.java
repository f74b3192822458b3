/*
 * Fills the detail tab for one message from the monitor index. The "id" request parameter holds
 * the hash code of a key in the index bean's shown-message list, and each key is made of a
 * millisecond timestamp, "_", and the message name. editMessageBean finds that key, queries the
 * admin database for messages within a day either side, and copies the row with the same timestamp
 * and name into the form bean. With no id, the tab gets an empty message.
 */
package com.ixdaria.cbs.monitor.cbs;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.core.dbs.admin.MessageLogResult;
import com.ixdaria.cbs.core.dbs.admin.MessageLogRow;
import com.ixdaria.cbs.LoginUser;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.cbs.ChoiceSorter;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.monitor.cbs.IndexBean.MessageBean;
import com.ixdaria.cbs.monitor.cbs.ListMessageView.MessageType;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ShowMessage extends EditTabs<ShowMessage> implements IConstant
{
	
	/**
	 * Cancel returns to the monitor index page through an "ajaxCancel" response.
	 */
	public static final ITrigger<ShowMessage> cancelTrigger = (tabs, mapping, form, request,
			response) -> executeNAddHeader(request, response, IConstant$ParentAction.MONITOR_CBS_INDEX.getUrl(), "ajaxCancel");
	
	/**
	 * Returns no forward, so the trigger does nothing.
	 */
	public static final ITrigger<ShowMessage> noneTrigger = (tabs, mapping, form, request,
			response) -> null;

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		if(session.getAttribute("system") == null)
		{
			return getActionForward(mapping, "system-logon", request, response);
		}

		String systemUserName = "";
		ShowMessageBean bean = (ShowMessageBean)form;
		try
		{
			// Tab and trigger handling may already produce a forward, which is returned before any
			// message lookup.
			ActionForward forward = getActionForward(this, bean, mapping, request, response);
			if(isForward(forward))
			{
				return forward;
			}
			
			// check system
			SystemSession system = (SystemSession)session.getAttribute("system");
			if(!system.getName().equals(ServerContext.getSystemSettings().getSystemUser()) ||
					!StringUtil.hashPwd(system.getPwd()).equals(ServerContext.getSystemSettings().getSystemPwd()))
			{
				systemUserName = system.getName();
			}
			
			String id = request.getParameter("id");
			// If parsing fails, rid stays -1 and the lookup still runs with that value.
			int rid = -1;
			if((id != null) && (id.length() > 0))
			{
				try
				{
					rid = Integer.parseInt(id);
				}
				catch(Exception e)
				{
					DestinationManager.getLogger().logException("", e, Type.SystemStatusError);
				}	
				this.editMessageBean(bean, rid, request);
			}
			else
			{	
				setMessageBean(bean, new MessageBean());
			}	
			
			return getActionForward(mapping, "success", request, response);
		}
		catch(Exception e)
		{
			DestinationManager.getLogger().logException("", e, Type.SystemStatusError);
			return getActionForward(mapping, "failure", request, response);
		}
	}
	
	private void setMessageBean(ShowMessageBean tabs, MessageBean message)
	{
		if(tabs == null)
		{
			return;
		}
		tabs.setMessageBean(message);
	}
	
	private void editMessageBean(ShowMessageBean tab, int rid, HttpServletRequest request)
	{
        // Relies on the index bean in the session; rid is compared with String.hashCode of each
        // shown key, and the first match is used.
        IndexBean ib = (IndexBean)request.getSession().getAttribute("CbsMonitorIndexBean");  
		List<String> keyList = ib.getMsgKeyShownListCol();
		Iterator<String> it = keyList.iterator();
		while(it.hasNext())
		{
			String key = it.next();
			if(key.hashCode() == rid)
			{
				// key = datetime + "_" + messageName;
				long datetime = Long.parseLong(key.substring(0, key.indexOf("_")));
				String messageName = key.substring(key.indexOf("_") + "_".length());
				
				MessageBean message = new MessageBean();
				MessageLogResult ml = new MessageLogResult();
				try
				{
					// 1000 * 60 * 60 * 24 = 86,400,000 ms, so the query spans 48 hours centred on
					// the key's time. A query failure is only printed, and matching then runs over
					// whatever rows the result holds.
					DestinationManager.getAdminDatabase().queryMessages(new Date(datetime - 1000L * 60 * 60 * 24), new Date(datetime + 1000L * 60 * 60 * 24), ml, new LoginUser());
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
				
				ArrayList<MessageLogRow> msgs = new ArrayList<MessageLogRow>(ml.getRows());
				// A sorted copy; the first row whose millisecond timestamp and message text both
				// equal the key's parts fills the bean, and with no such row the bean gets an
				// empty MessageBean.
				Collections.sort(msgs, ChoiceSorter.MESSAGE_COMPARATOR);
				
				for(MessageLogRow mb : msgs)
				{
					// locate the messages
					if(datetime == mb.getTimestamp().getTime() &&
							messageName.equals(mb.getMessage()))
					{
						// Adds a target attribute to every anchor in the account text, so its
						// links open in a new window.
						String urlTarget = mb.getAccount().replace("<a href=", "<a target=\"_blank\" href=");
						
						message = new MessageBean(mb.getTimestamp(), Index.getMsgType(mb.getType(), request),
								mb.getMessage(), mb.getMessage(), mb.getAccount(), urlTarget, getTypeImageUrl(mb.getType()));
						break;
					}
				}
	
				setMessageBean(tab, message);
				
				// Stops at the first matching key; if no key matches, the bean's message is left
				// unchanged.
				return;
			}	
		}
	}
	
	private String getTypeImageUrl(String type)
	{
        // Announcements and branded announcements share one icon, alerts have their own, and any
        // other type gets an empty URL.
        String imageUrl = "";
        
        if("ANNOUNCEMENT".equals(type) 
                || "ANNOUNCE_BRANDED".equals(type))
        {
            imageUrl = MessageType.ANNOUNCEMENT.getImageURL();
        }
        else if ("ALERT".equals(type))
        {
        	imageUrl = MessageType.ALERT.getImageURL();
        }
        
        return imageUrl;
	}
}
