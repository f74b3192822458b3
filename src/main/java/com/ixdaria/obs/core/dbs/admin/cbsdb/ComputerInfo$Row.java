/*
 * Models one ComputerInfo row: a machine's info ID, a last-access time in milliseconds, and
 * strings for OS, RAM, vendor, CPU, time zone and client version. Every constructor routes through
 * the eight-argument one. Any row built without an explicit time is therefore stamped with
 * System.currentTimeMillis(), which ComputerInfo.buildSurveySummary later compares against the
 * current time to expire old rows.
 */
package com.ixdaria.obs.core.dbs.admin.cbsdb;

import com.ixdaria.afc.db.sqlite.Column2;
import com.ixdaria.afc.db.sqlite.Row2;
import com.ixdaria.afc.db.sqlite.IConstraint$Column;

public class ComputerInfo$Row extends Row2
{
    @Column2(name = "InfoID", constraint = IConstraint$Column.NOT_NULL)
    private String sInfoId;

    /**
     * LastAccess is held in epoch milliseconds. As a primitive it is never null, and a value of 0
     * makes the row count as expired in buildSurveySummary.
     */
    @Column2(name = "LastAccess", constraint = IConstraint$Column.NOT_NULL)
    private long lLastAccess;

    @Column2(name = "OS")
    private String sOs;

    @Column2(name = "Ram")
    private String sRam;

    @Column2(name = "Vendor")
    private String sVendor;

    @Column2(name = "CPU")
    private String sCpu;

    @Column2(name = "TimeZone")
    private String sTimeZone;

    @Column2(name = "ClientVersion")
    private String sClientVersion;

    /**
     * All strings, including the NOT_NULL InfoID, start as null, but LastAccess is still set to
     * the current time.
     */
    public ComputerInfo$Row() {
        this(null, null, null, null, null, null, null);
    }

    public ComputerInfo$Row(String sInfoId) {
        this(sInfoId, null, null, null, null, null, null);
    }

    /**
     * Parameters go OS, CPU, RAM, vendor, which is not the field order (RAM before vendor and
     * CPU), so callers must pass arguments in this order.
     */
    public ComputerInfo$Row(String sInfoId, String sOs, String sCpu, String sRam, String sVendor, String sTimeZone, String sClientVersion) {
        this(sInfoId, sOs, sCpu, sRam, sVendor, sTimeZone, sClientVersion, System.currentTimeMillis());
    }

    /**
     * Each setter's returned this is ignored. The calls only assign the fields.
     */
    public ComputerInfo$Row(String sInfoId, String sOs, String sCpu, String sRam, String sVendor, String sTimeZone, String sClientVersion, long lLastAccess)
    {
        setInfoId(sInfoId);
        setOs(sOs);
        setCpu(sCpu);
        setRam(sRam);
        setVendor(sVendor);
        setTimeZone(sTimeZone);
        setClientVersion(sClientVersion);
        setLastAccess(lLastAccess);
    }

    public String getInfoId() {
        return sInfoId;
    }

    public ComputerInfo$Row setInfoId(String sInfoId) {
        this.sInfoId = sInfoId;
        return this;
    }

    public String getOs() {
        return sOs;
    }

    public ComputerInfo$Row setOs(String sOs) {
        this.sOs = sOs;
        return this;
    }

    public String getRam() {
        return sRam;
    }

    public ComputerInfo$Row setRam(String sRam) {
        this.sRam = sRam;
        return this;
    }

    public String getVendor() {
        return sVendor;
    }

    public ComputerInfo$Row setVendor(String sVendor) {
        this.sVendor = sVendor;
        return this;
    }

    public String getCpu() {
        return sCpu;
    }

    public ComputerInfo$Row setCpu(String sCpu) {
        this.sCpu = sCpu;
        return this;
    }

    public String getTimeZone() {
        return sTimeZone;
    }

    public ComputerInfo$Row setTimeZone(String sTimeZone) {
        this.sTimeZone = sTimeZone;
        return this;
    }

    public long getLastAccess() {
        return lLastAccess;
    }

    public ComputerInfo$Row setLastAccess(long lLastAccess) {
        this.lLastAccess = lLastAccess;
        return this;
    }

    public String getClientVersion() {
        return sClientVersion;
    }

    public ComputerInfo$Row setClientVersion(String sClientVersion) {
        this.sClientVersion = sClientVersion;
        return this;
    }
}
