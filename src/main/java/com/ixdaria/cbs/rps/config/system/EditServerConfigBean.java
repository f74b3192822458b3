package com.ixdaria.cbs.rps.config.system;

import com.ixdaria.atl.jsp.EditTabsBean; // BasicFormBean: the console's button form bean (EditTabsBean without tabs)
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.IConstant$EditType;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.system.config.email.ListEmailServerSettingsBean; // ListEmailServersBean: the email server list table bean

import java.util.Collection;

import org.apache.struts.action.ActionForward;

public class EditServerConfigBean extends EditTabsBean implements IConstant
{
	private static final EditServerConfig UPDATE_CONFIG = new EditServerConfig();
	/**
	 * Shared by every instance. The privilege check is made against the EditServerConfig class
	 * with an insert edit type, on each press of Add.
	 */
	private static ITrigger<EditServerConfig> updateConfigTrigger = (action, bean, basicFormBean, request, response) ->
    {
    	UPDATE_CONFIG.checkPrivileges(UPDATE_CONFIG.getClass(), request, IConstant$EditType.INSERT);
		EditServerConfigBean billBean = (EditServerConfigBean) basicFormBean;

		// The true flag makes this a redirect rather than a forward, so the browser issues a fresh
		// request for the package list.
		return new ActionForward("/system/bill/ListPackages.do", true);
	};

	/**
	 * Only Add runs a trigger; Cancel passes null.
	 */
	private static final ButtonInfo MID_BUTTONS[] = new ButtonInfo[]
	{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", updateConfigTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", (ITrigger) null),
	};

	private ListEmailServerSettingsBean listEmailServers;
	private Collection emailServers;

	public EditServerConfigBean()
	{
		super(new com.ixdaria.atl.jsp.TabInfo[0], true, null, MID_BUTTONS, null);
	}

	private static final java.lang.reflect.Method[] SETTER_METHODS = initSetterMethods(EditServerConfigBean.class);

	@Override
	protected java.lang.reflect.Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	public Object[] getEmailServers()
	{
		// Requires setEmailServers to have been given a non-null collection first. The array is a
		// new snapshot, so changes to it do not reach the bean.
		return emailServers.toArray();
	}
	
	public Collection getEmailServersCol()
	{
		return emailServers;
	}

	public void setEmailServers(Collection emailServers)
	{
		this.emailServers = emailServers;
	}
	
	public ListEmailServerSettingsBean getListEmailServers()
	{
		return listEmailServers;
	}

	public void setListEmailServers(ListEmailServerSettingsBean listEmailServers)
	{
		this.listEmailServers = listEmailServers;
	}
	/**
	 * One SMTP server row of the replication server's configuration (ars InitFile2.buildServerConfig
	 * fills the list from the init settings' SMTP servers). The arguments follow the console's
	 * EditConfigBean.SMTP row, with the 1-based row id in the display slot: id, host, port, SSL,
	 * login, password, authentication flag, sender address.
	 */
	public static class EmailServerBean extends com.ixdaria.cbs.system.config.EditConfigBean.ServerBean
	{
		private int id;
		private boolean needAuthentication;

		public EmailServerBean(int id, String server, int port, boolean isSSLchecked, String username, String password, boolean needAuthentication, String senderAddress)
		{
			super(server, port, isSSLchecked, senderAddress);
			setUsername(username);
			setPassword(password);
			this.id = id;
			this.needAuthentication = needAuthentication;
		}

		public int getId()
		{
			return id;
		}

		public void setId(int id)
		{
			this.id = id;
		}

		public boolean isNeedAuthentication()
		{
			return needAuthentication;
		}

		public void setNeedAuthentication(boolean needAuthentication)
		{
			this.needAuthentication = needAuthentication;
		}
	}
}
