/*
 * Keeps the form state of a mail source: hostname, username, password, a proxy flag, a list of
 * EditHostExServer2016DAGBean entries and a ListHostExServer2016DAGBean. Entries are found and
 * removed by hostname ID, but add rejects an entry whose hostname is already present. Static
 * helpers turn plain hostname strings into entries and back again. clone(target) copies the scalar
 * fields and rebuilds the target's entry list, reusing target entries that have matching IDs. It
 * leaves the target's ListHostExServer2016DAGBean untouched. reset clears only the proxy flag.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.general;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class EditGeneralBean$MSExMailBean$SourceBean extends ActionForm
	{    
		/**
		 * May become null through the setter. Lookup and remove then do nothing, and add creates a
		 * new list.
		 */
		private List<EditHostExServer2016DAGBean> editHostExServer2016DAGBeanList;
		
		private ListHostExServer2016DAGBean listHostExServer2016DAGBean;
		
	    private String hostname;
	    
	    private String username;
	    
	    private String password;
	    
	    private boolean proxyEnabled;
	    
	    public EditGeneralBean$MSExMailBean$SourceBean()
	    {    	
	        this(new ArrayList<EditHostExServer2016DAGBean>(), new ListHostExServer2016DAGBean(), "", "", "", false);
	    }
	    
	    public EditGeneralBean$MSExMailBean$SourceBean(List<EditHostExServer2016DAGBean> editHostExServer2016DAGBeanList,
	    		ListHostExServer2016DAGBean listHostExServer2016DAGBean, String hostname, String username, String password, boolean proxyEnabled)
	    {
			super();
			
			this.editHostExServer2016DAGBeanList = editHostExServer2016DAGBeanList;
			this.listHostExServer2016DAGBean = listHostExServer2016DAGBean;
			this.hostname = hostname;
			this.username = username;
			this.password = password;
			this.proxyEnabled = proxyEnabled;
		}

		public List<EditHostExServer2016DAGBean> getEditHostExServer2016DAGBeanList()
		{
			return editHostExServer2016DAGBeanList;
		}

		public void setEditHostExServer2016DAGBeanList(List<EditHostExServer2016DAGBean> editHostExServer2016DAGBeanList)
		{
			this.editHostExServer2016DAGBeanList = editHostExServer2016DAGBeanList;
		}
		
		/**
		 * Linear scan that returns the first entry whose getHostnameID equals hostnameId. A null
		 * list, a null ID or no match returns null.
		 */
		public EditHostExServer2016DAGBean getEditHostExServer2016DAGBean(String hostnameId)
		{
			if(editHostExServer2016DAGBeanList == null || hostnameId == null)
			{
				return null;
			}
			
			EditHostExServer2016DAGBean editHostExServer2016DAGBean = null;
			
			for(EditHostExServer2016DAGBean bean : editHostExServer2016DAGBeanList)
			{
				if(hostnameId.equals(bean.getHostnameID()))
				{
					editHostExServer2016DAGBean = bean;
					break;
				}
			}
			
			return editHostExServer2016DAGBean;
		}
		
		/**
		 * Ignores a null bean and skips any bean whose hostname is already in the list. Otherwise
		 * it stores bean.clone(), so later changes to the caller's object do not reach the list.
		 */
		public void addEditHostExServer2016DAGBean(EditHostExServer2016DAGBean bean)
		{
			if(bean == null)
			{
				return;
			}
			
			if(editHostExServer2016DAGBeanList == null)
			{
				editHostExServer2016DAGBeanList = new ArrayList<EditHostExServer2016DAGBean>();
			}
			
			boolean hasDuplicated = false; 
			
			for(EditHostExServer2016DAGBean editHostExServer2016DAGBean : editHostExServer2016DAGBeanList)
			{
				if(editHostExServer2016DAGBean.getHostname().equals(bean.getHostname()))
				{
					hasDuplicated = true;
					break;
				}
			}
			
			if(hasDuplicated)
			{
				return;
			}
			
			editHostExServer2016DAGBeanList.add(bean.clone());
		}
		
		/**
		 * Uses the iterator's remove so the list can change during the scan. It stops after the
		 * first match, so any later entries with the same ID stay.
		 */
		public void removeEditHostExServer2016DAGBean(String hostnameId)
		{
			if(editHostExServer2016DAGBeanList == null || hostnameId == null)
			{
				return;
			}
			
			for(Iterator<EditHostExServer2016DAGBean> it = editHostExServer2016DAGBeanList.iterator(); it.hasNext();)
			{
				EditHostExServer2016DAGBean editHostExServer2016DAGBean = it.next();
				
				if(hostnameId.equals(editHostExServer2016DAGBean.getHostnameID()))
				{
					it.remove();
					break;
				}
			}
		}
		
		/**
		 * Builds one entry per hostname, with the flag set to false. The ID is the decimal form of
		 * hostname.hashCode(): for "a" the hash is 97, so the ID is "97". A null input list gives
		 * an empty list.
		 */
		public static List<EditHostExServer2016DAGBean> getEditHostExServer2016DAGBeanList(List<String> list)
		{
			if(list == null)
			{
				return new ArrayList<EditHostExServer2016DAGBean>();
			}
			
			List<EditHostExServer2016DAGBean> editHostExServer2016DAGBeanList = new ArrayList<EditHostExServer2016DAGBean>();
			
			for(String hostname : list)
			{
				
				editHostExServer2016DAGBeanList.add(new EditHostExServer2016DAGBean(Integer.toString(hostname.hashCode()), hostname, false));
			}
			
			return editHostExServer2016DAGBeanList;
		}
		
		/**
		 * Reverses the step above, keeping only the hostnames in list order. A null input list
		 * gives an empty list.
		 */
		public static List<String> getServerList(List<EditHostExServer2016DAGBean> list)
		{
			List<String> serverList = new ArrayList<String>();
			
			if(list == null)
			{
				return serverList;
			}
			
			for(EditHostExServer2016DAGBean stringListItem : list)
			{
				serverList.add(stringListItem.getHostname());
			}
			
			return serverList;
		}
		
	    public ListHostExServer2016DAGBean getListHostExServer2016DAGBean()
	    {
	    	return listHostExServer2016DAGBean;
	    }
	
	    public void setListHostExServer2016DAGBean(ListHostExServer2016DAGBean listHostExServer2016DAGBean)
	    {
	    	this.listHostExServer2016DAGBean = listHostExServer2016DAGBean;
	    }

		public String getHostname()
		{
			return hostname;
		}

		public void setHostname(String hostname)
		{
			this.hostname = hostname;
		}

		public String getUsername()
		{
			return username;
		}

		public void setUsername(String username)
		{
			this.username = username;
		}

		public String getPassword()
		{
			return password;
		}

		public void setPassword(String password)
		{
			this.password = password;
		}

		public boolean isProxyEnabled()
		{
			return proxyEnabled;
		}

		public void setProxyEnabled(boolean proxyEnabled)
		{
			this.proxyEnabled = proxyEnabled;
		}
		
		/**
		 * Struts calls reset before filling the form from a request, and an unchecked checkbox is
		 * not submitted at all. Setting the flag false here lets an unchecked box read as false.
		 */
		@Override
		public void reset(ActionMapping mapping, HttpServletRequest request)
		{
			setProxyEnabled(false);
		}
		
		@Override
		public EditGeneralBean$MSExMailBean$SourceBean clone()
		{			
			// Clones into a new default instance, whose entry list starts empty.
			return clone(new EditGeneralBean$MSExMailBean$SourceBean());
		}
		
		/**
		 * Copies the entry list, hostname, username, password and proxy flag. A null target falls
		 * back to clone().
		 */
		public EditGeneralBean$MSExMailBean$SourceBean clone(EditGeneralBean$MSExMailBean$SourceBean clone)
		{
			if(clone == null)
			{
				return clone();
			}
						
			clone.setEditHostExServer2016DAGBeanList(cloneEditHostExServer2016DAGBeanList(clone.getEditHostExServer2016DAGBeanList()));
			clone.setHostname(getHostname());
			clone.setUsername(getUsername());
			clone.setPassword(getPassword());
			clone.setProxyEnabled(isProxyEnabled());
			
			return clone;
		}

		/**
		 * Walks this form's entries in order. For each one it removes the target entry with the
		 * same hostname ID and clones into it, or makes a fresh clone when there is none. Then it
		 * refills the target's own list object. Example: this=[A(id1),B(id2)],
		 * target=[B'(id2),C(id3)]; B' is reused for B, A is fresh, C is dropped, and the result is
		 * [A,B'].
		 */
		private List<EditHostExServer2016DAGBean> cloneEditHostExServer2016DAGBeanList(List<EditHostExServer2016DAGBean> list)
		{
			// When this form has no list, null is returned, so the target's list is set to null as
			// well.
			if(editHostExServer2016DAGBeanList == null)
			{
				return null;
			}
			
			if(list == null)
			{
				list = new ArrayList<EditHostExServer2016DAGBean>(editHostExServer2016DAGBeanList.size());
			}

			List<EditHostExServer2016DAGBean> clones = new ArrayList<EditHostExServer2016DAGBean>(editHostExServer2016DAGBeanList.size());
			
			for(EditHostExServer2016DAGBean editHostExServer2016DAGBean : editHostExServer2016DAGBeanList)
			{
				int pos = -1;
				
				for(int i = 0; i < list.size(); i++)
				{
					if(editHostExServer2016DAGBean.getHostnameID().equals(list.get(i).getHostnameID()))
					{
						pos = i;
						break;
					}
				}
				
				EditHostExServer2016DAGBean clone = null;
				
				if(pos == -1)
				{
					clone = editHostExServer2016DAGBean.clone();
				}
				else
				{
					// Removing the matched entry means each target entry is reused at most once.
					clone = editHostExServer2016DAGBean.clone(list.remove(pos));
				}
				
				clones.add(clone);
			}
			
			// Clearing and refilling keeps the caller's List instance instead of replacing it, and
			// drops target entries that had no match.
			list.clear();
			list.addAll(clones);
			
			return list;
		}
	}
