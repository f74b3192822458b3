/*
 * Applies a profile uploaded by a version 6 client to the stored user. setProfile authenticates,
 * clones the user to keep the stored state, and parses the uploaded XML into an XmlProfile6. It
 * then copies the password hash, timezone, alias, language, backup sets and contacts onto the
 * user, writes the user, and compares the result with the clone.
 */
package com.ixdaria.obs.obc6;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.core.pol.PolicyLoader;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.BackupSetSummary;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.cxp.ContactListConverter;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.dbs.ActiveDirectoryPasswordException;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.obc7.ProfileService;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;

import lombok.SneakyThrows;
import com.ixdaria.obs.obc.ObcRequest;

public class SetUserProfileRqt extends com.ixdaria.obs.obc.SetUserProfileRqt {
    @Override
    @SneakyThrows
    protected void setProfile(HttpServletRequest request, ObcRequest.Param param) {
        DbsManager dbs = ServerContext.getDbsManager();
        String u = param.getLoginName();
        String p = param.getPassword();
        String host = getSubAdminHostname(request, param);
        String domain = ServerContext.getDomainResolver().resolveDomain(host, u);
        User user = dbs.authenticateUser(u, p, domain);
        // The clone keeps the stored state: its password hash is compared with the uploaded one
        // below, and compareProfile later compares against it.
        User tmpUser = user.clone();
        String others = param.getOthers();
        XmlProfile6 xmlProfile = new XmlProfile6(others, domain);
        String oldPasswordEncrypted = tmpUser.getPassword();
        // The uploaded password is hashed with SHA-2 and compared with the stored hash. A changed
        // password for an LDAP user while LDAP is in use raises ActiveDirectoryPasswordException
        // with a localized message before any field is set.
        String newPasswordEncrypted = StringUtil.hashPwdSHA2(xmlProfile.getPassword());
        if(!newPasswordEncrypted.equals(oldPasswordEncrypted)
                && user.getLdapSettings().isLdapUser()
                && ServerContext.getLdapConfig().isUseLdap()) {
            String errMsg = MessageLookup.getMessage(request, "jsp.user.admin.userProfile.errorMsg.CannotChangePwdLdapUser");
            throw new ActiveDirectoryPasswordException(errMsg);
        }
        user.setPassword(newPasswordEncrypted);
        user.setTimezone(xmlProfile.getTimezone());
        user.setAlias(xmlProfile.getAlias());
        user.setLanguage(xmlProfile.getLanguage());
        String os = getOS(request.getParameter("os"));
    	if(DebugFlags.validateMissedBackupSet) {
			String msg = "[Debug:ValidateMissedBackupSet] [SetUserProfileRqt] Client side backup set.";
			// The first log lists the client's backup sets for this OS and the second lists the
			// sets stored on the server, each with a 1-based position, id and name.
			for (int i = 0; xmlProfile.getBackupSets(os, true) != null && i < xmlProfile.getBackupSets(os, true).size(); i++) {
				BackupSetSummary backupSet = (BackupSetSummary) xmlProfile.getBackupSets(os, true).get(i);
				msg += " Backup Set " + (i + 1) + " [Backup Set Id = '" + backupSet.getId() + ", Backup Set Name = '" + backupSet.getName() + "], ";	
			}
			ServerContext.getSystemLog().logInfo(msg, user.getLongLoginName(), "", SystemLog.Type.V6ServiceInfo);
			msg = "[Debug:ValidateMissedBackupSet] [SetUserProfileRqt] Server side backup set.";
			for (int i = 0; user.getBackupSetList() != null && i < user.getBackupSetList().size(); i++) {
				BackupSet backupSet = (BackupSet) user.getBackupSetList().get(i);
				msg += " Backup Set " + (i + 1) + " [Backup Set Id = '" + backupSet.getID() + ", Backup Set Name = '" + backupSet.getName() + "], ";	
			}
			ServerContext.getSystemLog().logInfo(msg, user.getLongLoginName(), "", SystemLog.Type.V6ServiceInfo);
    	}
        setOS(os, xmlProfile.getBackupSets(os, true));
        String v = request.getParameter("ver");
        // Unlike the profile download, a missing or empty "ver" gives "" here; ver=3 gives "6.3".
        String clientVersion = v == null || "".equals(v) ? "" : "6." + v;
        // The owner is set from the "host" parameter before the host limit check, so the check
        // works on the updated profile.
        xmlProfile.updateOwner(request.getParameter("host"));
        // The host limit check runs before the backup sets are updated and before anything is
        // written.
        ProfileService.checkHostLimit(user, xmlProfile, PolicyLoader.getPolicy(user, false), request);
        user.updateBackupSetsByClient(xmlProfile, true, os, clientVersion);
        user.setContactList(ContactListConverter.toContactList(xmlProfile.getContacts()));
        // This single write saves every change made above; the comparison with the clone runs only
        // afterwards.
        user.write();
        ArrayList<String> c = new ArrayList<String>();
        user.compareProfile(tmpUser);
        if (c.size()>0)
            ServerContext.getSystemLog().logChanges("SetUserProfileRqt", u, Util.getRemoteAddr(request), c, user.getOwner(), SystemLog.Type.V6ServiceInfo);
    }
}
