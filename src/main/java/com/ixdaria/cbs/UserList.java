/*
 * Parses an XML reply into usage records, one per user element, each built from the user id looked
 * up for that element's login name. A reply rooted at err stores its text in errorMessage and
 * turns into a DbsException.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.adt.EntryList;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.DbsException;

import java.io.InputStream;
import java.util.Enumeration;
import java.util.List;

import lombok.SneakyThrows;
import com.ixdaria.obx.core.backup.file.BackupException;

public class UserList
{
	private List<UsageRecord> users;
	private String errorMessage = "";
	
	public UserList(InputStream input) throws DbsException
	{
		// The list must exist before parse runs, since readUsers adds to it.
		users = new EntryList<UsageRecord>(ComparatorUtil.userLoginNameComparator);
		parse(input);
 	}

	public List<UsageRecord> getUsers()
	{
		return users;
	}
	
	// A reply that is neither <Users> nor <err> leaves with expectTag's BackupException.
	@SneakyThrows(BackupException.class)
	private void parse(InputStream input) throws DbsException
	{
		XmlNode xmlelement = (XmlNode) XmlParser.elements(XmlParser2.parse(input)).nextElement();
		try
		{
			XmlParser.expectTag(xmlelement, "Users");
			readUsers(xmlelement);
		}
		catch(BackupException _ex)
		{
			XmlParser.expectTag(xmlelement, "err");
			errorMessage = XmlParser.getValue(xmlelement,"err");
			throw new DbsException(errorMessage);
		}
	}

	private void readUsers(XmlNode xmlelement) 
	{
		Enumeration enumeration = XmlParser.elements(xmlelement);
		if(!enumeration.hasMoreElements())
		{
			return;
		}
		for(XmlNode xmlelement1 = (XmlNode)enumeration.nextElement(); xmlelement1 != null; 
				xmlelement1 = (XmlNode)enumeration.nextElement()) 
		{
			String loginName = XmlParser.getChildValue(xmlelement1,"LoginName"); 
			
			// strip everything from the '#' on
			if (loginName.indexOf("#") != -1)
			{
				// For example "abc#2" becomes "abc", and that shortened name is what getUserId
				// looks up.
				loginName = loginName.substring(0, loginName.indexOf("#"));
			}
			// loadUsersXml is called again for each user element.
			String userId = ServerConfig.loadUsersXml().getUserId(loginName);			
			UsageRecord record = new UsageRecord(userId);

			users.add(record);
			// Checked before advancing, so nextElement is never called after the last child.
			if (!enumeration.hasMoreElements())
			{
				break;
			}
		} 
	}
}
