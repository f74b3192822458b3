/*
 * Holds the host and deployment details that go into a license request: network endpoint, locale,
 * admin and contact details, OS, user and instance counts, a hashed board id and a mismatch flag.
 * The no-argument constructor fills only the OS and locale from the running system. The long
 * constructor takes every value from a caller such as ReqInfo.generateInfo55, and routes the
 * locale and admin contacts through getLocaleName and setAdminContacts. ReqXml reads the values
 * back through the getters when it writes the request attributes. Apart from randomKey, every
 * string field starts as an empty string, so getters return "" rather than null until something
 * sets them.
 */
package com.ixdaria.rdr.core.util;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.mail.MailAddress;
import com.ixdaria.rdr.core.Config;

import java.util.List;
import java.util.Locale;

public class ReqInfo$ReqInfo55Bean {

    private String localIp = "";
    private String port = "";
    private String domainName = "";
    private String domainUser = "";
    private String serverUrl = "";
    private String locale = "";
    private String adminName = "";
    private String adminEmail = "";
    private String companyName = "";
    private String contactName = "";
    private String contactEmail = "";
    private String contactPhone = "";
    /**
     * Written as "Y" or "N" in the request's mismatch attribute.
     */
    private boolean mismatch = false;
    private String os = "";
    private String numOfObmUsers = "";
    private String numOfAcbUsers = "";
    /**
     * Read from the license key parameter once, when the bean is created, and no setter changes it
     * afterwards.
     */
    private String randomKey = Config.getLicenseKeyParam().getRandomKey();
    private String numOfInstances = "";
    private String numOfUsers = "";
    private String logTime = "";
    private String motherboardId = "";
    private String ubs = "";

    /**
     * Every other field keeps its default. The OS name gets the literal " (NAS)" suffix on a
     * headless JVM, the same rule generateInfo55 applies.
     */
    public ReqInfo$ReqInfo55Bean() {
        os = SystemInfo.OS_FULL_NAME;
        if (SystemInfo.IS_AWT_HEADLESS)
        {
            os += " (NAS)";
        }
        locale = getLocaleName(Locale.getDefault());
    }

    /**
     * Field initialisers run before this body, so randomKey is already read. A null or empty email
     * list leaves adminName and adminEmail as empty strings. The os argument is stored as given,
     * without the headless suffix the no-argument constructor adds.
     */
    public ReqInfo$ReqInfo55Bean(String localIp, String port, String domainName, String domainUser, String serverUrl, Locale locale, List<MailAddress> email, String companyName, String contactName, String contactEmail, String contactPhone, boolean mismatch, String os, String numOfObmUsers,
            String numOfAcbUsers, String numOfInstances, String numOfUsers, String logTime, String motherboardId, String ubs) {
        this.localIp = localIp;
        this.port = port;
        this.domainName = domainName;
        this.domainUser = domainUser;
        this.serverUrl = serverUrl;
        this.locale = getLocaleName(locale);
        setAdminContacts(email);
        this.companyName = companyName;
        this.contactName = contactName;
        this.contactEmail = contactEmail;
        this.contactPhone = contactPhone;
        this.mismatch = mismatch;
        this.os = os;
        this.numOfObmUsers = numOfObmUsers;
        this.numOfAcbUsers = numOfAcbUsers;
        this.numOfInstances = numOfInstances;
        this.numOfUsers = numOfUsers;
        this.logTime = logTime;
        this.motherboardId = motherboardId;
        this.ubs = ubs;
    }

    public void setLocalIP(String localIp) {
        this.localIp = localIp;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    public void setDomainUser(String domainUser) {
        this.domainUser = domainUser;
    }

    public void setServerURL(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public void setLocale(Locale locale) {
        this.locale = getLocaleName(locale);
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getLocalIP() {
        return localIp;
    }

    public String getPort() {
        return port;
    }

    public String getDomainName() {
        return domainName;
    }

    public String getDomainUser() {
        return domainUser;
    }

    public String getServerURL() {
        return serverUrl;
    }

    public String getLocale() {
        return locale;
    }

    public String getAdminEmail() {
        return adminEmail;
    }

    public String getAdminName() {
        return adminName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    /**
     * Stores the country's English display name rather than a locale code, e.g. Locale.US gives
     * "United States". A locale with no country, such as Locale.ENGLISH, gives an empty string,
     * and a null locale throws NullPointerException.
     */
    public String getLocaleName(Locale aLocale) {
        return aLocale.getDisplayCountry(Locale.ENGLISH);
    }

    /**
     * A null or empty list keeps the previous names and addresses. Otherwise both are rebuilt as
     * comma-joined lists in list order: contacts (Ann, a@x) and (Bob, b@x) give "Ann,Bob" and
     * "a@x,b@x". A comma is added only once the accumulated string is non-empty, so a leading
     * empty name adds no separator to adminName.
     */
    public void setAdminContacts(List<MailAddress> adminContacts) {
        if ((adminContacts == null) || (adminContacts.size() == 0)) {
            return;
        }

        adminName = "";
        adminEmail = "";
        for (Object element : adminContacts) {
            if (adminName.length() > 0) {
                adminName += ",";
            }
            if (adminEmail.length() > 0) {
                adminEmail += ",";
            }
            adminName += ((MailAddress) element).getName();
            adminEmail += ((MailAddress) element).getAddress();
        }
    }

    public void setMismatch(boolean mismatch) {
        this.mismatch = mismatch;
    }

    public boolean getMismatch() {
        return mismatch;
    }

    public void setOS(String os) {
        this.os = os;
    }

    public String getOS() {
        return os;
    }

    public void setNumOfOBMUsers(String num) {
        this.numOfObmUsers = num;
    }

    public String getNumOfOBMUsers() {
        return numOfObmUsers;
    }

    public void setNumOfACBUsers(String num) {
        this.numOfAcbUsers = num;
    }

    public String getNumOfACBUsers() {
        return numOfAcbUsers;
    }

    /**
     * Returns a fixed string rather than a stored field, so every bean reports the same version.
     */
    public String getVersion() {
        return "10.1.0.24";
    }

    public String getRandomKey() {
        return randomKey;
    }

    public void setNumOfInstances(String num) {
        this.numOfInstances = num;
    }

    public String getNumOfInstances() {
        return numOfInstances;
    }

    public void setNumOfUsers(String num) {
        this.numOfUsers = num;
    }

    public String getNumOfUsers() {
        return numOfUsers;
    }

    public void setLogTime(String logtime) {
        this.logTime = logtime;
    }

    public String getLogTime() {
        return logTime;
    }

    /**
     * Only the long constructor sets this, since there is no setter.
     */
    public String getMotherboardId() {
        return motherboardId;
    }

    public void setUBS(String ubs) {
        this.ubs = ubs;
    }

    public String getUBS() {
        return ubs;
    }

}
