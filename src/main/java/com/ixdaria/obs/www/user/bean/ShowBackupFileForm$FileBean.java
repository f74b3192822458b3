/*
 * Holds one file entry for a backup listing, including optional mail fields, and turns its raw
 * values into display strings in the getters. The shorter constructor delegates to the full one
 * with empty strings for sender, recipient, subject, both dates, display type and target path.
 * Sizes are kept as longs and formatted through NumberUtil.formatSize, with marker values shown as
 * a dash. The modified time is formatted with masks from ServerConfig in the entry's timezone, and
 * the sender is parsed with InternetAddress on each read.
 */
package com.ixdaria.obs.www.user.bean;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.cbs.FileTypes;

import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;

public class ShowBackupFileForm$FileBean
{
    private String fullPath;
    private String name;
    private long size;
    /**
     * A value of -1 makes getOriginalSize, getZipRatio and getZipInfo show a dash instead of a
     * number.
     */
    private long originalSize;
    private Date lastModified;
    private boolean selected = false;
    private String timezone;
    private String backupByJob;
    private String inBackupJob;
    private String type;
    private String fullBackupJob;
    private String from;
    private String to;
    private String subject;
    private String recievedDate;
    private String sentDate;
    private boolean deleted;
    private String extType;
    private String displayType;
    private long actOriginalSize;
    private String targetPath = "";

    public ShowBackupFileForm$FileBean(String fullPath, String name, long size, Date lastModified, long originalSize, String timezone, String backupByJob, String inBackupJob, String type, String fullBackupJob, boolean deleted, long actOriginalSize) {
        this(fullPath, name, size, lastModified, originalSize, timezone, backupByJob, inBackupJob, type, fullBackupJob, "", "", "", "", "", deleted, "", actOriginalSize, "");
    }

    public ShowBackupFileForm$FileBean(String fullPath, String name, long size, Date lastModified, long originalSize, String timezone, String backupByJob, String inBackupJob, String type, String fullBackupJob, String from, String to, String subject, String recieveDate, String sentDate, boolean deleted, String displayType, long actOriginalSize, String targetPath) {
        this.fullPath = fullPath;
        this.name = name;
        this.size = size;
        this.originalSize = originalSize;
        this.lastModified = lastModified;
        this.timezone = timezone;
        this.backupByJob = backupByJob;
        this.inBackupJob = inBackupJob;
        this.type = type;
        this.fullBackupJob = fullBackupJob;
        this.from = from;
        this.to = to;
        this.subject = subject;
        this.recievedDate = recieveDate;
        this.sentDate = sentDate;
        this.deleted = deleted;
        // Derived from the name only here, so a later setName leaves extType unchanged.
        this.extType = FileTypes.getDescription(name);
        this.displayType = displayType;
        this.actOriginalSize = actOriginalSize;
        this.targetPath = targetPath;
    }

    public String getExtType() {
        return extType;
    }

    public String getRecievedDate() {
        return recievedDate;
    }

    public void setRecieveDate(String recievedDate) {
        this.recievedDate = recievedDate;
    }

    public String getSentDate() {
        return sentDate;
    }

    public void setSentDate(String sentDate) {
        this.sentDate = sentDate;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    /**
     * Returns the personal-name part of the parsed sender when it is present and non-empty,
     * otherwise the raw string. A value that InternetAddress cannot parse is also returned
     * unchanged, rather than the AddressException being thrown.
     */
    public String getFrom() {
        try {
            InternetAddress address = new InternetAddress(from);
            String name = address.getPersonal();
            if (name == null || "".equals(name)) {
                return from;
            } else {
                return name;
            }
        } catch (AddressException ae) {
            return from;
        }
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getFullBackupJob() {
        return fullBackupJob;
    }

    public void setFullBackupJob(String fullBackupJob) {
        this.fullBackupJob = fullBackupJob;
    }

    public String getFullPath() {
        return fullPath;
    }

    public void setFullPath(String fullPath) {
        this.fullPath = fullPath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSize() {
        return NumberUtil.formatSize(size);
    }

    public String getOriginalSize() {
        if (originalSize == -1) {
            return "-";
        }
        return NumberUtil.formatSize(originalSize);
    }

    /**
     * Builds the pattern from ServerConfig.dateMask and timeMaskWithoutSecond, using yyyy/MM/dd
     * and HH:mm for whichever is null or empty. For example, an empty dateMask with a time mask of
     * hh:mm a gives yyyy/MM/dd hh:mm a. Every branch formats with Locale.US in the entry's
     * timezone.
     */
    public String getLastModified() {
        try {
            TimeZone timeZone = DateUtil.getTimeZone(timezone);
            if (ServerConfig.dateMask != null && !"".equals(ServerConfig.dateMask)) {
                if (ServerConfig.timeMaskWithoutSecond != null && !"".equals(ServerConfig.timeMaskWithoutSecond)) {
                    return DateUtil.formatDate(lastModified, ServerConfig.dateMask + " " + ServerConfig.timeMaskWithoutSecond, Locale.US, timeZone);
                } else {
                    return DateUtil.formatDate(lastModified, ServerConfig.dateMask + " HH:mm", Locale.US, timeZone);
                }
            } else if (ServerConfig.timeMaskWithoutSecond != null && !"".equals(ServerConfig.timeMaskWithoutSecond)) {
                return DateUtil.formatDate(lastModified, "yyyy/MM/dd " + ServerConfig.timeMaskWithoutSecond, Locale.US, timeZone);
            } else {
                return DateUtil.formatDate(lastModified, "yyyy/MM/dd HH:mm", Locale.US, timeZone);
            }

        } catch (Exception e) {
            if (ServerConfig.dateMask != null && !"".equals(ServerConfig.dateMask)) {
                if (ServerConfig.timeMaskWithoutSecond != null && !"".equals(ServerConfig.timeMaskWithoutSecond)) {
                    return DateUtil.formatDate(lastModified, ServerConfig.dateMask + " " + ServerConfig.timeMaskWithoutSecond, Locale.US);
                } else {
                    return DateUtil.formatDate(lastModified, ServerConfig.dateMask + " HH:mm", Locale.US);
                }
            } else {
                return DateUtil.formatDate(lastModified, "yyyy/MM/dd HH:mm (z)", Locale.US);
            }
        }
    }

    /**
     * Reports the space saved as a whole percentage. A size of 300 with an original of 1000 gives
     * 100 - 30 = 70, so 70%; 333 of 1000 gives 66.7, which the int cast truncates to 66%.
     */
    public String getZipRatio() {
        float f;
        String result;
        if (originalSize == -1) {
            return "-";
        } else if (originalSize == 0) {
            return "0%";
        } else {
            f = 100.0F - 100.0F * size / originalSize;
        }
        // A stored size larger than the original gives a negative saving, which is shown as 0%.
        if (f < 0) {
            result = "0%";
        } else {
            result = Integer.toString((int) f) + "%";
        }
        return result;
    }

    /**
     * Appends the ratio in brackets to the formatted stored size, for example the size followed by
     * [70%]. For the -1 marker it appends [ - ] with spaces, not the bare dash that getZipRatio
     * returns.
     */
    public String getZipInfo() {
        String result = getSize();
        if (originalSize == -1) {
            return result + " [ - ]";
        } else {
            String ratio = getZipRatio();
            result += " [" + ratio + "]";
        }
        return result;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getBackupByJob() {
        return backupByJob;
    }

    public void setBackupByJob(String backupByJob) {
        this.backupByJob = backupByJob;
    }

    public String getInBackupJob() {
        return inBackupJob;
    }

    public String getInBackupJobAlias() {
        return ShowBackupFileForm.getJobAlias(inBackupJob);
    }

    public void setInBackupJob(String inBackupJob) {
        this.inBackupJob = inBackupJob;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public boolean isDeleted() {
        return deleted;
    }

    /**
     * Unlike getFrom, returns the bare address part of the parsed sender, again falling back to
     * the raw string when parsing fails.
     */
    public String getAddress() {
        try {
            return new InternetAddress(from).getAddress();
        } catch (AddressException ae) {
            return from;
        }
    }

    public String getDisplayType() {
        return this.displayType;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    /**
     * A zero actual original size is shown as a dash instead of a formatted size.
     */
    public String getActOriginalSize() {
        if (actOriginalSize == Long.parseLong("0")) {
            return "-";
        }
        return NumberUtil.formatSize(actOriginalSize);
    }

    public String getTargetPath() {
        return targetPath;
    }
}
