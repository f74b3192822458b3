/*
 * Holds a directory user's identifiers, names and mail, and renders them as text or as a
 * JSONObject. equals and hashCode use only userPrincipalName, so two objects with the same
 * principal name match however their other fields differ. getPreferredEmail likewise prefers the
 * principal name and falls back to mail.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

public class AzureUser extends AbstractModel {
    protected String userId;

    private List assignedLicenses;

    protected String displayName;

    protected String mail;

    private String sourceId;

    protected String userPrincipalName;

    private List licenseDetails;

    public AzureUser() {
    }

    public AzureUser(String sUserPrincipalName) {
        this.userPrincipalName = sUserPrincipalName;
    }

    public AzureUser(String sId, String sDisplayName, String sMail, String sUserPrincipalName) {
        this.userId = sId;
        this.displayName = sDisplayName;
        this.mail = sMail;
        this.userPrincipalName = sUserPrincipalName;
    }

    /**
     * False for a null list as well as an empty one.
     */
    public boolean hasAssignedLicenses() {
        return assignedLicenses != null && !assignedLicenses.isEmpty();
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getId() {
        return userId;
    }

    public String getMail() {
        return mail;
    }

    public String getUserPrincipalName() {
        return userPrincipalName;
    }

    public String getSourceId() {
        return sourceId;
    }

    /**
     * A null or empty principal name falls back to mail, which may itself be null; a principal
     * name of "" returns mail.
     */
    public String getPreferredEmail() {
        return userPrincipalName != null && !userPrincipalName.isEmpty() ? userPrincipalName : mail;
    }

    public List getLicenseDetails() {
        return licenseDetails;
    }

    public String toString() {
        return "User{" + "sId='" + userId + '\'' + ", sDisplayName='" + displayName + '\'' + ", sMail='"
                + mail + '\'' + ", sUserPrincipalName='" + userPrincipalName + '\'' + ", assignedLicenses="
                + assignedLicenses + '}';
    }

    /**
     * Writes mail under the key "email" and leaves out sourceId and both license lists; with
     * org.json, a null field leaves its key out.
     */
    public JSONObject toJson() {
        JSONObject jUser = new JSONObject();
        jUser.put("id", userId);
        jUser.put("displayName", displayName);
        jUser.put("email", mail);
        jUser.put("userPrincipalName", userPrincipalName);

        return jUser;
    }

    /**
     * Requires the same runtime class, so a subclass instance never equals a plain AzureUser;
     * principal names are compared with StringUtil.isEqual.
     */
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (obj.getClass() != getClass()) {
            return false;
        }
        AzureUser rhs = (AzureUser) obj;
        return StringUtil.isEqual(this.userPrincipalName, rhs.userPrincipalName);
    }

    /**
     * Hashes the same single field that equals compares; Objects.hashCode gives 0 for a null
     * principal name.
     */
    public int hashCode() {
        return Objects.hashCode(this.userPrincipalName);
    }
}
