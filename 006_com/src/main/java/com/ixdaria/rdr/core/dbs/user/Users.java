/*
 * Turns an XML user list read from a stream into User objects, kept in a RepBSetList ordered by
 * Compare.USER_COMPARATOR. The constructor runs load, which takes the first child of the parsed
 * document as the root. A root tagged Users is walked by readUsers, which makes one User per child
 * node. A root tagged err is read as an error reply from the server instead.
 */
package com.ixdaria.rdr.core.dbs.user;

import com.ixdaria.cbs.ProfileException;
import com.ixdaria.cbs.RepBSetList;
import com.ixdaria.cbs.XmlHelper;
import com.ixdaria.cbs.XmlNode;
import com.ixdaria.rdr.core.dbs.DbsException;
import com.ixdaria.rdr.core.util.Compare;
import com.ixdaria.rdr.www.Util;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;

public class Users {
    /**
     * setUsers replaces this collection outright, so the comparator ordering holds only while the
     * original RepBSetList is in use.
     */
    private Collection users = new RepBSetList(Compare.USER_COMPARATOR);
    private XmlHelper xmlUtil = new XmlHelper();
    /**
     * Set only on the error path of load, where it holds the text of the err node.
     */
    private String errorMsg;

    public Users(InputStream inputStream, boolean isNBSvr1) throws ProfileException, DbsException.ExtractUsersExpt {
        load(inputStream, isNBSvr1);
    }

    public Collection getUsers() {
        return users;
    }

    public void setUsers(Collection users) {
        this.users = users;
    }

    private void load(InputStream inputStream, boolean isNBSvr1) throws ProfileException, DbsException.ExtractUsersExpt {
        XmlNode xmlRoot = null;

        // Only the first child of the parsed document is used as the root, so any later top-level
        // nodes are ignored.
        xmlRoot = (XmlNode) xmlUtil.parse(inputStream).getChildren().nextElement();
        try {
            xmlUtil.checkTagName(xmlRoot, "Users");
            readUsers(xmlRoot, isNBSvr1);
        } catch (ProfileException pe) {
            xmlUtil.checkTagName(xmlRoot, "err");
            errorMsg = xmlUtil.getValue(xmlRoot, "err");
            if (errorMsg.contains("NoSuchUserExpt")) {
                throw new DbsException.ExtractUsersExpt(errorMsg);
            }
            throw pe;
        }
    }

    private void readUsers(XmlNode xmlRoot, boolean isNBSvr1) {
        Enumeration e = xmlRoot.getChildren();
        String userLogin, status;
        String hostname, userType, clientType;
        int quotaUsed;
        User user;

        // A root with no children leaves the collection empty.
        if (!e.hasMoreElements()) {
            return;
        }

        // The loop ends through the break at the bottom, so nextElement is only called after
        // hasMoreElements has confirmed that another node exists.
        for (XmlNode xmlNode = (XmlNode) e.nextElement(); xmlNode != null; xmlNode = (XmlNode) e.nextElement()) {
            userLogin = Util.getLoginByBackupUserKey(xmlUtil.getAttribute(xmlNode, "LoginName"));
            // For example, login "alice" with Hostname "pc1" becomes "alice#pc1"; a missing or
            // empty Hostname keeps "alice".
            if (isNBSvr1) {
                hostname = xmlUtil.getAttribute(xmlNode, "Hostname");
                if (hostname != null && !"".equals(hostname)) {
                    userLogin = userLogin + "#" + hostname;
                }
            }
            userType = xmlUtil.getAttribute(xmlNode, "UserType");
            clientType = xmlUtil.getAttribute(xmlNode, "ClientType");
            status = xmlUtil.getAttribute(xmlNode, "Status");
            // QuotaUsed defaults to 1 when the attribute is missing, empty or not an integer: "3"
            // gives 3, "abc" gives 1.
            quotaUsed = 1;
            try {
                String strNumOfBS = xmlUtil.getAttribute(xmlNode, "QuotaUsed");
                if (strNumOfBS != null && strNumOfBS.length() > 0) {
                    quotaUsed = Integer.parseInt(strNumOfBS);
                }
            } catch (Exception ex) {
                quotaUsed = 1;
            }

            // Each user starts with an empty list.
            user = new User(userLogin, userType, clientType, status, new ArrayList(), quotaUsed);
            users.add(user);

            if (!e.hasMoreElements()) {
                break;
            }
        }
    }

}
