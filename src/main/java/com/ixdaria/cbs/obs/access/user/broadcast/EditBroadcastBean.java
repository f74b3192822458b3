package com.ixdaria.cbs.obs.access.user.broadcast;

import com.ixdaria.afc.mail.MailAddress;

import java.util.ArrayList;
import java.util.List;

/**
 * The user broadcast page's data (EditBroadcast). Written from its caller (in no file): the
 * recipient entry ShowAccess's broadcast trigger (ShowAccessClosure5) keeps in the session under
 * "to", one per user ticked on the user list, as the system broadcast's built
 * EditSysBroadcastBean$ToBean.
 */
public class EditBroadcastBean
{
	/**
	 * One recipient user of a broadcast: the user's ID, client type, login name, alias and owner,
	 * with the contact addresses the message goes to (one page row per address).
	 */
	public static class ToBean
	{
		private final String id;
		private final String clientType;
		private final String loginName;
		private final String alias;
		private final String owner;
		private final List<MailAddress> emailList;

		public ToBean(String id, String clientType, String loginName, String alias, String owner, List<? extends MailAddress> emailList)
		{
			this.id = id;
			this.clientType = clientType;
			this.loginName = loginName;
			this.alias = alias;
			this.owner = owner;
			this.emailList = emailList != null ? new ArrayList<MailAddress>(emailList) : new ArrayList<MailAddress>();
		}

		public String getId()
		{
			return id;
		}

		public String getClientType()
		{
			return clientType;
		}

		public String getLoginName()
		{
			return loginName;
		}

		public String getAlias()
		{
			return alias;
		}

		public String getOwner()
		{
			return owner;
		}

		/** The user's contact addresses (never null). */
		public List<MailAddress> getEmailList()
		{
			return emailList;
		}
	}
}
