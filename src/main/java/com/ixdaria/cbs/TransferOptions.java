/*
 * Holds backup or restore transfer options as plain properties: splitting, file and retry limits,
 * compression, included and excluded paths, a password, block size and timeout. A second block of
 * properties describes a weekly traffic window with a transfer cap. The two constructors set only
 * the first group; the window fields keep their initial values until their setters are called.
 */
package com.ixdaria.cbs;

import java.util.ArrayList;

/**
 * General options for the backup or restore operation
 */
public class TransferOptions {
    private boolean splitEnabled;
    private int maxFiles;
    private int maxRetries;
    private String splitMode;
    private boolean compressed;
    /**
     * Raw ArrayLists stored by reference; the getters return the same objects, so callers edit
     * them in place.
     */
    private ArrayList includedPaths;
    private ArrayList excludedPaths;
    private String password;
    private boolean verified = false;
    private long offset = 0;
    private boolean deleteOld = false;
    /**
     * 128 * 1024 is 131072. The default constructor passes 64 * 1024 * 2, the same 131072, and
     * every constructor overwrites this initializer.
     */
    private long blockSize = 128 * 1024;
    private boolean skipped = false;
    /**
     * Overwritten by each constructor; the default constructor also passes 60.
     */
    private int timeout = 60;

    public TransferOptions() {
        // Defaults: no splitting, maxFiles 60, maxRetries 10, split mode all-volume, compressed,
        // empty path lists, a null password, offset 0, timeout 60.
        this(false,60,10,"all-volume",true,new ArrayList(),new ArrayList(),null,false,0,false,64 * 1024 * 2,false,60);
    }

    /**
     * Assigns each argument without checks, replacing the field initializers, which Java runs
     * before this body.
     */
    public TransferOptions(boolean splitEnabled, int maxFiles, int maxRetries, String splitMode, boolean compressed,
                           ArrayList includedPaths, ArrayList excludedPaths, String password, boolean verified,
                           long offset, boolean deleteOld,long blockSize,boolean skipped,int timeout) {
        this.splitEnabled = splitEnabled;
        this.maxFiles = maxFiles;
        this.maxRetries = maxRetries;
        this.splitMode = splitMode;
        this.compressed = compressed;
        this.includedPaths = includedPaths;
        this.excludedPaths = excludedPaths;
        this.password = password;
        this.verified = verified;
        this.offset = offset;
        this.deleteOld = deleteOld;
        this.blockSize = blockSize;
        this.skipped = skipped;
        this.timeout = timeout;
    }

    public void setSplitEnabled(boolean splitEnabled) {
        this.splitEnabled = splitEnabled;
    }
    public boolean getSplitEnabled() {
        return splitEnabled;
    }

    public void setMaxFiles(int maxFiles) {
        this.maxFiles = maxFiles;
    }
    public int getMaxFiles() {
        return maxFiles;
    }

    public void setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
    }
    public int getMaxRetries() {
        return maxRetries;
    }

    public void setSplitMode(String splitMode) {
        this.splitMode = splitMode;
    }
    public String getSplitMode() {
        return splitMode;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }
    public boolean getCompressed() {
        return compressed;
    }

    public void setIncludedPaths(ArrayList includedPaths) {
        this.includedPaths = includedPaths;
    }
    public ArrayList getIncludedPaths() {
        return includedPaths;
    }

    public void setExcludedPaths(ArrayList excludedPaths) {
        this.excludedPaths = excludedPaths;
    }
    public ArrayList getExcludedPaths() {
        return excludedPaths;
    }

    /**
     * Null by default; stored as given.
     */
    public void setPassword(String password) {
        this.password = password;
    }
    public String getPassword() {
        return password;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }
    public boolean getVerified() {
        return verified;
    }


    /**
     * Stored as given with no range check; the defaults start at 0.
     */
    public void setOffset(long offset) {
        this.offset = offset;
    }
    public long getOffset() {
        return offset;
    }

    public void setDeleteOld(boolean deleteOld) {
        this.deleteOld = deleteOld;
    }
    public boolean getDeleteOld() {
        return deleteOld;
    }

    public void setBlockSize(long blockSize) {
        this.blockSize = blockSize;
    }
    public long getBlockSize() {
        return blockSize;
    }

    public void setSkipped(boolean skipped) {
        this.skipped = skipped;
    }
    public boolean getSkipped() {
        return skipped;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }
    public int getTimeout() {
        return timeout;
    }

    /*
     * The server's user traffic limit (007 UserProfile.getTrafficLimit, UserCacheManager and
     * DbsFunction.addUser pass a TransferOptions as the user's limit): a weekly window
     * (day of week, hour, minute for start and end) in which at most maxTransfer may be sent.
     * Off by default, so a new user has no limit, as before.
     */
    private boolean enabled = false;
    /**
     * These and maxTransfer start at zero because neither constructor assigns them. Java still
     * runs the enabled initializer before the constructor body, even though it is written below
     * it.
     */
    private int startDayOfWeek;
    private int startHour;
    private int startMinute;
    private int endDayOfWeek;
    private int endHour;
    private int endMinute;
    private long maxTransfer;

    /**
     * Reads the traffic-window flag, not splitEnabled; the two are separate fields.
     */
    public boolean isEnabled() {
        return enabled;
    }
    /**
     * Only flips the flag; it does not check the window values or maxTransfer.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getStartDayOfWeek() {
        return startDayOfWeek;
    }
    /**
     * Values are stored without range checks, so an out-of-range day or hour is kept as given.
     */
    public void setStartDayOfWeek(int startDayOfWeek) {
        this.startDayOfWeek = startDayOfWeek;
    }

    public int getStartHour() {
        return startHour;
    }
    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }
    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public int getEndDayOfWeek() {
        return endDayOfWeek;
    }
    public void setEndDayOfWeek(int endDayOfWeek) {
        this.endDayOfWeek = endDayOfWeek;
    }

    public int getEndHour() {
        return endHour;
    }
    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }
    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    public long getMaxTransfer() {
        return maxTransfer;
    }
    public void setMaxTransfer(long maxTransfer) {
        this.maxTransfer = maxTransfer;
    }

}
