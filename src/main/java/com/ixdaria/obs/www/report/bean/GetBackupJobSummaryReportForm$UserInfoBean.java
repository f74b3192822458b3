/*
 * Carries the account details shown with a backup job summary. That covers the login name,
 * password, alias, language, hostname, quota, contacts, and stored and retained data sizes with
 * file counts. It also holds the total upload, the remaining quota and two boolean flags. All
 * values are set once through the constructor. Getters return strings and counts unchanged, format
 * each size with SizeUtil.formatSize, and copy the contacts list into an array.
 */
package com.ixdaria.obs.www.report.bean;

import com.ixdaria.afc.util.SizeUtil;
import com.ixdaria.obx.cxp.cloud.Contact;

import java.util.LinkedList;
import java.util.List;

public class GetBackupJobSummaryReportForm$UserInfoBean
{
    private String loginName;
    private String password;
    private String alias;
    private String language;
    private String hostname;

    private long quota;
    private long dataSize = 0;
    private long dataFileNo = 0;
    private long retainSize = 0;
    private long retainFileNo = 0;
    private long totalUploadSize = 0;
    private long remainQuota = 0;

    private List<Contact> contacts;

    private boolean isOBM;
    private boolean isACB;
    private long dataUncompressed = 0;
    private long retainUncompressed = 0;

    public GetBackupJobSummaryReportForm$UserInfoBean()
    {
        // Delegates with empty strings, zero numbers, an empty LinkedList, isOBM true and isACB
        // false, so the owning form holds a readable bean before real data is supplied.
        this("", "", "", "", "", 0, new LinkedList(), 0, 0, 0, 0, 0, 0, 0, 0, true, false);
    }

    /**
     * The parameter order differs from the field order. After contacts it runs dataSize,
     * dataUncompressed, dataFileNo, then retainSize, retainUncompressed, retainFileNo. Callers
     * must follow this order, because the compiler cannot catch two swapped longs.
     */
    public GetBackupJobSummaryReportForm$UserInfoBean(String loginName, String password, String alias, String language, String hostname, long quota,
        List<Contact> contacts, long dataSize, long dataUncompressed, long dataFileNo,
        long retainSize, long retainUncompressed, long retainFileNo, long totalUploadSize, long remainQuota, boolean isOBM, boolean isACB)
    {
        this.loginName = loginName;
        this.password = password;
        this.alias = alias;
        this.language = language;
        this.hostname = hostname;
        this.quota = quota;
        this.contacts = contacts;
        this.dataSize = dataSize;
        this.dataFileNo = dataFileNo;
        this.retainSize = retainSize;
        this.retainFileNo = retainFileNo;
        this.dataUncompressed = dataUncompressed;
        this.retainUncompressed = retainUncompressed;
        this.totalUploadSize = totalUploadSize;
        this.remainQuota = remainQuota;
        this.isOBM = isOBM;
        this.isACB = isACB;
    }

    public String getLoginName()
    {
        return loginName;
    }

    public String getPassword()
    {
        return password;
    }

    public String getAlias()
    {
        return alias;
    }

    public String getLanguage()
    {
        return language;
    }

    public String getHostname()
    {
        return hostname;
    }

    /**
     * Sizes here use the one-argument SizeUtil.formatSize, unlike the two-argument form used by
     * the job status bean.
     */
    public String getQuota()
    {
        return SizeUtil.formatSize(quota);
    }

    public String getDataSize()
    {
        return SizeUtil.formatSize(dataSize);
    }

    public long getDataFileNo()
    {
        return dataFileNo;
    }

    public String getRetainSize()
    {
        return SizeUtil.formatSize(retainSize);
    }

    public long getRetainFileNo()
    {
        return retainFileNo;
    }

    public String getTotalUploadSize()
    {
        return SizeUtil.formatSize(totalUploadSize);
    }

    public String getRemainQuota()
    {
        return SizeUtil.formatSize(remainQuota);
    }

    /**
     * Returns a new array on each call; a null contacts list given to the constructor makes this
     * throw NullPointerException.
     */
    public Object[] getContacts()
    {
        return contacts.toArray();
    }

    /**
     * Because the getter is named getIsOBM, JavaBeans introspection exposes the property as isOBM;
     * getIsACB works the same way.
     */
    public boolean getIsOBM()
    {
        return isOBM;
    }

    public boolean getIsACB()
    {
        return isACB;
    }

    public String getDataUncompressed()
    {
        return SizeUtil.formatSize(dataUncompressed);
    }

    public String getRetainUncompressed()
    {
        return SizeUtil.formatSize(retainUncompressed);
    }
}
