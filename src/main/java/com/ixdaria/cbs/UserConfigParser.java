/*
 * Reads user records from SAX events into UserAccount objects for the owning SysUserXmlParser. A
 * user element starts a new account. The subUser, smtp-server, report-sender and
 * interface-customization elements that follow fill it in, and the closing user tag appends it to
 * owner.users. Plain-text passwords are hashed while reading, and owner.needsSave is raised when
 * that happens.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.mail.MailServer;
import com.ixdaria.afc.util.StringUtil;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

class UserConfigParser
extends DefaultHandler
{	
	private UserAccount currentUser;
	final SysUserXmlParser owner;
	
	public UserConfigParser(SysUserXmlParser owner)
	{
		super();
		this.owner = owner;
		// Starts false; only a user without hashed-pwd="Y" sets it to true.
		owner.needsSave = false;
	}
	
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes)
	{
		// Elements are matched on localName, while attributes are matched on their qName, ignoring
		// case; the qName parameter is reused as the loop variable.
		if ("user".equals(localName))
		{
			String name = "", password = "", role = "", contactName = "", contactEmail = "", hostName = "", uid = "";
			boolean hashedPwd = false, smtpSetting = false;
			for (int i = 0; attributes != null && i < attributes.getLength(); i++)
			{
				qName = attributes.getQName(i);
				if ("name".equalsIgnoreCase(qName))
				{				
					name = attributes.getValue(i);
				}
				else if ("password".equalsIgnoreCase(qName))
				{
					password = attributes.getValue(i);
				}
				else if ("hashed-pwd".equalsIgnoreCase(qName))
				{				
					hashedPwd = "Y".equalsIgnoreCase(attributes.getValue(i));
				}
				if ("role".equalsIgnoreCase(qName))
				{				
					role = attributes.getValue(i);
				}
				else if ("contact-name".equalsIgnoreCase(qName))
				{				
					contactName = attributes.getValue(i);
				}
				else if ("contact-email".equalsIgnoreCase(qName))
				{				
					contactEmail = attributes.getValue(i);
				}
				else if ("host-name".equalsIgnoreCase(qName))
				{				
					hostName = attributes.getValue(i);
				}
				else if ("uid".equalsIgnoreCase(qName))
				{				
					uid = attributes.getValue(i);
				}
				else if ("enable-smtp-setting".equalsIgnoreCase(qName))
				{				
					smtpSetting = "Y".equalsIgnoreCase(attributes.getValue(i));
				}
			}
			
			// Any value but Y, or a missing attribute, means plain text. For example,
			// password="abc" is stored as StringUtil.hashPwd("abc"), which lets authenticate
			// compare hashes.
			if (!hashedPwd)
			{
				// store password as hashed, if it isn't already
				password = StringUtil.hashPwd(password);
				owner.needsSave = true;
			}
			
			currentUser = new UserAccount(name, password, role, contactName, contactEmail, hostName, uid, smtpSetting, new ArrayList(), new ArrayList(), false, "");
		}
		// currentUser stays set after a user closes, so this null check only keeps out child
		// elements that come before the first user.
		if ("subUser".equals(localName) && currentUser != null)
		{
			String name = "";
			for (int i = 0; attributes != null && i < attributes.getLength(); i++)
			{
				qName = attributes.getQName(i);
				if ("name".equalsIgnoreCase(qName))
				{				
					name = attributes.getValue(i);
					// addSubUser drops names already present, ignoring case.
					currentUser.addSubUser(name);
				}
			}
		}
		if ("smtp-server".equals(localName) && currentUser != null)
		{
			String hostName = "", loginName = "", password = "";
			for (int i = 0; attributes != null && i < attributes.getLength(); i++)
			{
				qName = attributes.getQName(i);
				if ("host-name".equalsIgnoreCase(qName))
				{				
					hostName = attributes.getValue(i);
				}
				else if ("login-name".equalsIgnoreCase(qName))
				{
					loginName = attributes.getValue(i);
				}
				else if ("password".equalsIgnoreCase(qName))
				{
					password = attributes.getValue(i);
				}
			}
			
			// A server without a host-name is skipped; login-name and password may be empty.
			if (!"".equals(hostName))
			{
				MailServer mailServer = new MailServer(hostName, loginName, password, null);
				currentUser.addSmtpServer(mailServer);
			}
		}
		
		if ("report-sender".equals(localName) && currentUser != null)
		{
			String name = "", address = "";
			boolean obm = false, acb = false;
			for (int i = 0; attributes != null && i < attributes.getLength(); i++)
			{
				qName = attributes.getQName(i);
				if ("name".equalsIgnoreCase(qName))
				{				
					name = attributes.getValue(i);
				}
				else if ("email".equalsIgnoreCase(qName))
				{
					address = attributes.getValue(i);
				}
				else if ("obm".equalsIgnoreCase(qName))
				{
					obm = "Y".equalsIgnoreCase(attributes.getValue(i));
				}
				else if ("acb".equalsIgnoreCase(qName))
				{
					acb = "Y".equalsIgnoreCase(attributes.getValue(i));
				}
			}
			
			// A sender without an email is skipped; obm and acb are true only for Y.
			if (!"".equals(address))
			{
				MailOptions mailOptions = new MailOptions(name, address, obm, acb);
				currentUser.addReportSender(mailOptions);
			}
		}
		
		if ("interface-customization".equals(localName) && currentUser != null)
		{
			boolean enable = false;
			for (int i = 0; attributes != null && i < attributes.getLength(); i++)
			{
				qName = attributes.getQName(i);
				if ("enable".equalsIgnoreCase(qName))
				{				
					enable = "Y".equalsIgnoreCase(attributes.getValue(i));
				}
			}
			
			// Replaces the toggle set by the UserAccount constructor; without enable="Y" it is
			// off.
			ToggleConfig config = new ToggleConfig(enable);
			currentUser.setInterfaceCustomization(config);
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
	{
		if ("user".equals(localName))
		{
			// Appends the object the child elements filled in; the next user element creates a new
			// one.
			owner.users.add(currentUser);
		}
	}
	
}
