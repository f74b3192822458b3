/*
 * Applies the server configuration form to the running system. After checking for the system
 * session, it copies credentials, hostname and system home into the shared system credentials,
 * points the system log at the new home, and rebuilds the SMTP server and admin contact lists. It
 * then asks the replication manager to reload its configuration. Any exception during the update
 * is written to the system log, and the user is sent to the failure forward instead of success.
 */
package com.ixdaria.ars.www.system.config;

import com.ixdaria.afc.mail.MailAddress;
import com.ixdaria.afc.mail.MailServer;
import com.ixdaria.ars.ReplicationManager;
import com.ixdaria.ars.ArsServiceMarker;
import com.ixdaria.ars.SystemCredentials;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.ars.log.LogManager;
import com.ixdaria.ars.www.StrutsAction;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UpdateServerConfig extends StrutsAction implements ArsServiceMarker
{
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		// Requests without the system session attribute go to the logon page before the form is
		// read.
		if (request.getSession().getAttribute("SYSTEM_SESSION_KEY") == null)
		{
			return getActionForward(mapping, "system-logon", request, response);
		}
		
		LogManager systemLogger = ReplicationManager.getSystemLog();
		EditServerConfigForm configForm = (EditServerConfigForm) form;
		
        try
        {
            this.updateConfig(configForm);

            return getActionForward(mapping, "success", request, response);
        }
        catch (Exception e)
        {
            // Logged as GUIConfigError; the user sees only the failure forward.
            systemLogger.log(e, SystemLog.Type.GUIConfigError, -1L);
            return getActionForward(mapping, "failure", request, response);
        }
    }

    private void updateConfig(EditServerConfigForm configForm)
    {
        ReplicationManager arsServer = ReplicationManager.getInstance();

        SystemCredentials systemCredentials = ReplicationManager.getSystemCredentials();
        systemCredentials.setLoginName(configForm.getLoginName());
        systemCredentials.setPassword(configForm.getPassword());

        String systemHome = configForm.getSystemHome();
        systemCredentials.setSystemHome(systemHome);
        LogManager systemLogger = ReplicationManager.getSystemLog();
        // The log home is set to the same path as the system home.
        systemLogger.setLogHome(new File(systemHome));

        systemCredentials.setHostname(configForm.getHostname());

        // Existing entries are converted in form order, and the new entry is appended last;
        // hostnames a, blank and b plus a new c give servers a, b and c, because blank or null
        // hostnames are dropped.
        Object[] smtpServers = configForm.getSmtpServers();
        List mailServers = new ArrayList();
        for (int i = 0; smtpServers != null && i < smtpServers.length; i++)
        {
            MailServer mailServer = new MailServer();

            SmtpServer smtpServer = (SmtpServer) smtpServers[i];
            String hostname = smtpServer.getHostname();

            if (hostname == null || "".equals(hostname))
            {
                continue;
            }

            mailServer.setHostName(hostname);
            mailServer.setAuthUser(smtpServer.getLoginName());
            mailServer.setAuthPwd(smtpServer.getPassword());

            mailServers.add(mailServer);
        }
        SmtpServer smtpServer = configForm.getNewSmtpServer();
        String hostname = smtpServer.getHostname();
        if(hostname != null && !"".equals(hostname))
        {
            MailServer mailServer = new MailServer();
            mailServer.setHostName(hostname);
            mailServer.setAuthUser(smtpServer.getLoginName());
            mailServer.setAuthPwd(smtpServer.getPassword());
            mailServers.add(mailServer);
        }
        systemCredentials.setSmtpServers(mailServers);

        MailContact reportSender = configForm.getReportSender();
        String senderName = reportSender.getName();
        String senderEmail = reportSender.getEmail();
        systemCredentials.setReportSender(new MailAddress(senderName, senderEmail));

        // An admin contact is kept only when its email is non-blank, and a null name is allowed;
        // the new contact below also needs a non-null name.
        MailContact[] adminContacts = configForm.getAdminContacts();
        List adminAddresses = new ArrayList();
        if (adminContacts != null)
        {
            for (int i = 0; i < adminContacts.length; i++)
            {
                MailContact contact = adminContacts[i];
                String name = contact.getName();
                String email = contact.getEmail();

                if (email != null && !"".equals(email))
                {
                    MailAddress address = new MailAddress(name, email);
                    adminAddresses.add(address);
                }
            }
        }

        MailContact addNewAdminContacts = configForm.getNewAdminContact();
        if (addNewAdminContacts != null) {
            if (addNewAdminContacts.getEmail() != null && addNewAdminContacts.getName() != null && !"".equals(addNewAdminContacts.getEmail())) {
                String name =   addNewAdminContacts.getName();
                String email = addNewAdminContacts.getEmail();
                MailAddress address = new MailAddress(name, email);
                adminAddresses.add(address);
            }
        }
        systemCredentials.setAdminContacts(adminAddresses);

        // Runs last, only after every setter call above has completed without an exception.
        arsServer.reloadConfig();
    }
}
