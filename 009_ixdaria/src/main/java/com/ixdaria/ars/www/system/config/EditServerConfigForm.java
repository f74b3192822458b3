/*
 * Holds the server settings edited on the configuration page: login name, password, hostname,
 * system home, a collection of SMTP servers, a report sender and a list of admin contacts. It also
 * holds one blank SMTP server and one blank admin contact that the page can fill in to add an
 * entry. UpdateServerConfig reads these through the getters and copies them into the system
 * credentials. Values come either from the full constructor or from the setters that Struts calls
 * while populating the form.
 */
package com.ixdaria.ars.www.system.config;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class EditServerConfigForm extends ActionForm
{
    private String placeholder = "";

    private String loginName = "";
    private String password = "";
    private String hostname = "";
    private String systemHome = "";
    /**
     * Raw collection; UpdateServerConfig casts each element to SmtpServer, so any other element
     * type makes the update end in the failure forward.
     */
    private Collection smtpServers = new ArrayList(2);
    /**
     * Starts as an empty SmtpServer so the page has a slot for a new entry; UpdateServerConfig
     * adds it only when its hostname is non-blank.
     */
    private SmtpServer newSmtpServer = new SmtpServer();
    private List<MailContact> adminContacts = new ArrayList(2);
    private MailContact reportSender = new MailContact();
    private MailContact newAdminContact = new MailContact();

    private String div="";
    
    /**
     * Left empty, so Struts clears nothing before populating; fields keep whatever they held,
     * including values given to the constructor.
     */
    @Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
	}

    public EditServerConfigForm()
    {
    }

    /**
     * Stores the given references as they are; a null admin list is tolerated because
     * getAdminContacts substitutes an empty list.
     */
    public EditServerConfigForm(String loginName,
                                String password,
                                String hostname,
                                String systemHome,
                                Collection smtpServers,
                                MailContact reportSender,
                                List<MailContact> adminContacts)
    {
        this.loginName = loginName;
        this.password = password;
        this.hostname = hostname;
        this.systemHome = systemHome;
        this.smtpServers = smtpServers;
        this.reportSender = reportSender;
        this.adminContacts = adminContacts;
    }

    /**
	 * @return newSmtpServer
	 */
	public SmtpServer getNewSmtpServer()
	{
		return newSmtpServer;
	}

	/**
	 * @param newSmtpServer set newSmtpServer
	 */
	public void setNewSmtpServer(SmtpServer newSmtpServer)
	{
		this.newSmtpServer = newSmtpServer;
	}

    /**
	 * @return newAdminContact
	 */
	public MailContact getNewAdminContact()
	{
		return newAdminContact;
	}

	/**
	 * @param newAdminContact set newAdminContact
	 */
	public void setNewAdminContact(MailContact newAdminContact)
	{
		this.newAdminContact = newAdminContact;
	}

	public String getLoginName()
    {
        return loginName;
    }

    public void setLoginName(String loginName)
    {
        this.loginName = loginName;
    }

    public String getPassword()
    {
        return password;
    }

    public void setPassword(String password)
    {
        this.password = password;
    }

    public String getHostname()
    {
        return hostname;
    }

    public void setHostname(String hostname)
    {
        this.hostname = hostname;
    }

    public String getSystemHome()
    {
        return systemHome;
    }

    public void setSystemHome(String systemHome)
    {
        this.systemHome = systemHome;
    }

    /**
     * Builds a new array from the collection on each call, so changes to the returned array do not
     * reach the stored collection.
     */
    public Object[] getSmtpServers()
    {
        return smtpServers.toArray();
    }

    public void setSmtpServers(Collection smtpServers)
    {
        this.smtpServers = smtpServers;
    }

    public MailContact getReportSender()
    {
        return reportSender;
    }

    public void setReportSender(MailContact reportSender)
    {
        this.reportSender = reportSender;
    }

    /**
     * A null list yields an empty array rather than null, so callers can loop over the result
     * directly; the presized typed argument makes toArray return a MailContact[] instead of
     * Object[].
     */
    public MailContact[] getAdminContacts()
    {
        List contacts
            = adminContacts != null
              ? adminContacts
              : new ArrayList(0);

        return (MailContact[]) contacts.toArray(new MailContact[contacts.size()]);
    }

    public void setAdminContacts(List<MailContact> adminContacts)
    {
        this.adminContacts = adminContacts;
    }

    public void setDiv(String div) {
      this.div = div;
    }

    public String getDiv() {
    return div;
  }
}
