package com.ixdaria.rdr.api;

import org.apache.struts.action.Action;

/**
 * The super-class of the redirector's Struts actions that answer API requests (/rdr/api/X.do,
 * such as ListBackupServers, which the backup servers call); each checks the system user's
 * credentials itself.
 */
public class ApiStrutsAction extends Action
{
}
