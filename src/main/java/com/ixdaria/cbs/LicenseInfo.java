/*
 * Holds one product's licence identity, read from XML attributes or JSON and written back as XML,
 * together with per-feature counters that requestQuota draws down. setLimits loads the counters
 * from a License2 when getLicense first creates the licence, or when setLicense or
 * setProductAndLicense installs one. After that, addUsage adds to the counters and requestQuota
 * grants or refuses amounts per feature type. saveCounters takes a snapshot that restoreCounters
 * rolls back to, and getPeriod turns the expiry time into whole days left.
 */
package com.ixdaria.cbs;

import java.io.IOException;
import java.io.Writer;

import org.json.JSONObject;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.lic.License2;
import com.ixdaria.obs.core.lic.LicenseConstants;

public class LicenseInfo {

    /** A licence period in days (getPeriod). */
    public static final class Period {
        private final long totalDays;

        /**
         * Package-private, so only code in this package builds periods, as getPeriod does.
         */
        Period(long totalDays) {
            this.totalDays = totalDays;
        }

        public long getTotalDays() {
            return totalDays;
        }
    }

    /**
     * One day in milliseconds, 86,400,000, the unit that getPeriod divides by.
     */
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /**
     * The licence's period (EditEffectivePolicyBean: total days less the days used is the time left): only a
     * valid licence has one, from now to its expiry; without one it has 0 days, so no time is left.
     */
    public Period getPeriod() {
        // The default expiry of -1 is always in the past, so an expiry that was never set gives a
        // zero period.
        if (!License2.isValidLicense(license) || expiry <= System.currentTimeMillis()) {
            return new Period(0L);
        }
        // Rounds up to whole days: 36 hours left is 129,600,000 ms, and (129,600,000 + 86,399,999)
        // / 86,400,000 gives 2.
        return new Period((expiry - System.currentTimeMillis() + DAY_MILLIS - 1) / DAY_MILLIS);
    }

    /** The days of getPeriod already used: the period starts now, so none. */
    public long getDaysUsed() {
        return 0L;
    }

    /**
     * Element and attribute names shared by loadFromXml and writeXml, so what one writes the other
     * reads.
     */
    private static final String ELEMENT_NAME = LicenseConstants.LICENSE_INFO_TAG;

    private static final String ATTR_PRODUCT_ID = LicenseConstants.PRODUCT_ID;

    private static final String ATTR_PRODUCT_VERSION = LicenseConstants.PRODUCT_VERSION;

    private static final String ATTR_CATEGORY = LicenseConstants.CATEGORY;

    private static final String ATTR_EDITION = LicenseConstants.EDITION;

    private static final String ATTR_MODE = LicenseConstants.MODE;

    private static final String ATTR_TYPE = LicenseConstants.TYPE;

    private static final String ATTR_ENABLED = LicenseConstants.ENABLED;

    private String productId = "";

    private String productVersion = "";

    /**
     * Null until getLicense, setLicense or setProductAndLicense supplies one; requestQuota and the
     * lazy counter getters call into it without checking for null.
     */
    protected License2 license = null;

    /**
     * Read from XML and written back, but copy does not carry it over.
     */
    private String brandedProductName = "";

    private String edition = "";

    private String mode = "";

    private String category = "";

    private String type = "";

    /**
     * True only when the XML attribute is exactly "true" or the JSON flag is true.
     */
    private boolean enabled = false;

    /**
     * Each counter holds what is left of a licence limit and shrinks as requestQuota grants quota.
     * A counter at -1 counts as not loaded: its lazy getter, which requestQuota also calls,
     * replaces a negative value with the licence limit.
     */
    private long sqlUsage = -1L;

    private long msExchangeUsage = -1L;

    private long exchangeMailboxUsage = -1L;

    private long oracleUsage = -1L;

    private long dominoUsage = -1L;

    private long notesUsage = -1L;

    private long infileDeltaUsage = -1L;

    private long shadowCopyUsage = -1L;

    /**
     * Counters that start at 0 do not count as unloaded; only a negative value triggers a lazy
     * load.
     */
    private long obmUsage = 0;

    private long acbUsage = -1L;

    private long acbUseObmUsage = 0;

    private long nasClientUsage = 0;

    private long deltaMergeUsage = 0;

    private long msVmUsage = 0;

    private long vmwareUsage = 0;

    private long dagUseObmUsage = 0;

    private long mobileUsage = 0;

    private long vmwareSocketUsage = 0;

    private long msVmSocketUsage = 0;

    /**
     * Snapshot written by saveCounters and read back by restoreCounters; its defaults match the
     * live counters' defaults, so restoring before any save resets every counter to its starting
     * value.
     */
    private long savedSqlUsage = -1L;

    private long savedMsExchangeUsage = -1L;

    private long savedExchangeMailboxUsage = -1L;

    private long savedOracleUsage = -1L;

    private long savedDominoUsage = -1L;

    private long savedNotesUsage = -1L;

    private long savedInfileDeltaUsage = -1L;

    private long savedShadowCopyUsage = -1L;

    private long savedObmUsage = 0;

    private long savedAcbUsage = -1L;

    private long savedAcbUseObmUsage = 0;

    private long savedNasClientUsage = 0;

    private long savedDeltaMergeUsage = 0;

    private long savedMsVmUsage = 0;

    private long savedVmwareUsage = 0;

    private long savedDagUseObmUsage = 0;

    private long savedMobileUsage = 0;

    private long savedVmwareSocketUsage = 0;

    private long savedMsVmSocketUsage = 0;

    /**
     * Milliseconds since the epoch, compared with System.currentTimeMillis in getPeriod; -1 means
     * unset.
     */
    private long expiry = -1L;

    private String extra = "";

    /**
     * Filled by setLimits and read only by getBaseLimit; requestQuota takes its base amount as an
     * argument instead.
     */
    private long baseLimit = 0;

    public LicenseInfo() {
    }

    /**
     * Stores each limit in its usage counter, because a counter holds what is still available;
     * baseLimit, the seventeenth argument, is the only value kept as a limit. The licence-based
     * callers pass 0 for the acb-use-obm and dag-use-obm counters.
     */
    public void setLimits(long sqlLimit, long msExchangeLimit, long exchangeMailboxLimit, long oracleLimit, long dominoLimit, long notesLimit, long infileDeltaLimit, long shadowCopyLimit, long obmLimit, long acbLimit, long acbUseObmLimit, long nasClientLimit, long deltaMergeLimit, long msVmLimit, long vmwareLimit, long dagUseObmLimit, long baseLimit, long mobileLimit, long vmwareSocketLimit, long msVmSocketLimit) {
        sqlUsage = sqlLimit;
        msExchangeUsage = msExchangeLimit;
        exchangeMailboxUsage = exchangeMailboxLimit;
        oracleUsage = oracleLimit;
        dominoUsage = dominoLimit;
        notesUsage = notesLimit;
        infileDeltaUsage = infileDeltaLimit;
        shadowCopyUsage = shadowCopyLimit;
        obmUsage = obmLimit;
        acbUsage = acbLimit;
        acbUseObmUsage = acbUseObmLimit;
        nasClientUsage = nasClientLimit;
        deltaMergeUsage = deltaMergeLimit;
        msVmUsage = msVmLimit;
        vmwareUsage = vmwareLimit;
        dagUseObmUsage = dagUseObmLimit;
        this.baseLimit = baseLimit;
        mobileUsage = mobileLimit;
        vmwareSocketUsage = vmwareSocketLimit;
        msVmSocketUsage = msVmSocketLimit;
    }

    /**
     * Counts one unit under the same type rules as addUsage.
     */
    public void incrementUsage(String type) {
        addUsage(type, 1);
    }

    /**
     * Adds amount to the counter for type, so a negative amount takes units away. The first eight
     * types must match exactly, the rest ignore case, any other type changes nothing, and a null
     * type throws NullPointerException. Adding to a counter still at -1 moves it off the unloaded
     * marker, for example -1 + 1 = 0, after which its lazy getter no longer loads the licence
     * limit.
     */
    public void addUsage(String type, long amount) {
        if (type.equals("sql")) {
            sqlUsage += amount;
        } else if (type.equals("oracle")) {
            oracleUsage += amount;
        } else if (type.equals("domino")) {
            dominoUsage += amount;
        } else if (type.equals("notes")) {
            notesUsage += amount;
        } else if (type.equals("msexchange")) {
            msExchangeUsage += amount;
        } else if (type.equals("exchange-mailbox")) {
            exchangeMailboxUsage += amount;
        } else if (type.equals("infile-delta")) {
            infileDeltaUsage += amount;
        } else if (type.equals("shadow-copy")) {
            shadowCopyUsage += amount;
        } else if (type.equalsIgnoreCase("obm")) {
            obmUsage += amount;
        } else if (type.equalsIgnoreCase("acb")) {
            acbUsage += amount;
        } else if (type.equalsIgnoreCase("acb-use-obm")) {
            acbUseObmUsage += amount;
        } else if (type.equalsIgnoreCase("nas-client")) {
            nasClientUsage += amount;
        } else if (type.equalsIgnoreCase("delta-merge")) {
            deltaMergeUsage += amount;
        } else if (type.equalsIgnoreCase("ms-vm")) {
            msVmUsage += amount;
        } else if (type.equalsIgnoreCase("vmware")) {
            vmwareUsage += amount;
        } else if (type.equalsIgnoreCase("dag-use-obm")) {
            dagUseObmUsage += amount;
        } else if (type.equalsIgnoreCase("mobile")) {
            mobileUsage += amount;
        } else if (type.equalsIgnoreCase("vmware-socket")) {
            vmwareSocketUsage += amount;
        } else if (type.equalsIgnoreCase("ms-vm-socket")) {
            msVmSocketUsage += amount;
        }
    }

    // counts at or above Short.MAX_VALUE are treated as unlimited
    public long requestQuota(String type, long baseQuota, long quota) {
        // For sql, the pool is loaded if needed, and a pool at or above Short.MAX_VALUE grants
        // baseQuota outright. A licence limit below quota refuses with 0, and a limit below
        // baseQuota grants quota and leaves the pool alone. Otherwise quota is credited to the
        // pool, and baseQuota is taken from it, or everything if the pool is short. With limit 20:
        // pool 12, quota 2 and baseQuota 10 give 14, so 10 is granted and 4 stays; pool 5 gives 7,
        // so 7 is granted and the pool is emptied.
        if (type.equals("sql")) {
            if (sqlUsage < 0L) {
                getSqlUsage();
            }
            if (sqlUsage >= Short.MAX_VALUE) {
                return baseQuota;
            }
            if (license.getSqlLimit() < quota) {
                return 0L;
            }
            if (license.getSqlLimit() < baseQuota) {
                return quota;
            }
            sqlUsage += quota;
            if (sqlUsage >= baseQuota) {
                sqlUsage -= baseQuota;
                return baseQuota;
            }
            // A pool that is still not positive after the credit grants nothing and keeps its
            // value.
            if (sqlUsage > 0L) {
                long left = sqlUsage;
                // Subtracting the pool from itself empties it once its whole remainder has been
                // handed out.
                sqlUsage -= sqlUsage;
                return left;
            }
            return 0L;
        } else if (type.equals("oracle")) {
            // Oracle goes through the same steps as sql, against the licence's oracle limit.
            if (oracleUsage < 0L) {
                getOracleUsage();
            }
            if (oracleUsage >= Short.MAX_VALUE) {
                return baseQuota;
            }
            if (license.getOracleLimit() < quota) {
                return 0;
            }
            if (license.getOracleLimit() < baseQuota) {
                return quota;
            }
            oracleUsage += quota;
            if (oracleUsage >= baseQuota) {
                oracleUsage -= baseQuota;
                return baseQuota;
            }
            if (oracleUsage > 0L) {
                long left = oracleUsage;
                oracleUsage -= oracleUsage;
                return left;
            }
            return 0;
        } else if (type.equals("domino")) {
            if (dominoUsage < 0L) {
                getDominoUsage();
            }
            if (dominoUsage >= Short.MAX_VALUE) {
                return baseQuota;
            }
            if (license.getDominoLimit() < quota) {
                return 0;
            }
            if (license.getDominoLimit() < baseQuota) {
                return quota;
            }
            dominoUsage += quota;
            // The comparison is strict here, but for a positive baseQuota a pool exactly equal to
            // it is handed out whole by the next branch, which empties it, so the result matches
            // the >= used for sql.
            if (dominoUsage > baseQuota) {
                dominoUsage -= baseQuota;
                return baseQuota;
            }
            if (dominoUsage > 0L) {
                long left = dominoUsage;
                dominoUsage -= dominoUsage;
                return left;
            }
            return 0;
        } else if (type.equals("notes")) {
            // Notes goes through the domino steps, strict comparison included, against its own
            // limit.
            if (notesUsage < 0L) {
                getNotesUsage();
            }
            if (notesUsage >= Short.MAX_VALUE) {
                return baseQuota;
            }
            if (license.getNotesLimit() < quota) {
                return 0;
            }
            if (license.getNotesLimit() < baseQuota) {
                return quota;
            }
            notesUsage += quota;
            if (notesUsage > baseQuota) {
                notesUsage -= baseQuota;
                return baseQuota;
            }
            if (notesUsage > 0L) {
                long left = notesUsage;
                notesUsage -= notesUsage;
                return left;
            }
            return 0;
        } else if (type.equals("msexchange")) {
            if (msExchangeUsage < 0L) {
                getMsExchangeUsage();
            }
            if (msExchangeUsage >= Short.MAX_VALUE) {
                return baseQuota;
            }
            if (license.getMsExchangeLimit() < quota) {
                return 0;
            }
            if (license.getMsExchangeLimit() < baseQuota) {
                return 0;
            }
            msExchangeUsage += quota;
            if (msExchangeUsage >= baseQuota) {
                msExchangeUsage -= baseQuota;
                return baseQuota;
            }
            msExchangeUsage -= quota;
            return 0;
        } else if (type.equals("exchange-mailbox")) {
            if (exchangeMailboxUsage < 0L) {
                getExchangeMailboxUsage();
            }
            if (exchangeMailboxUsage >= Short.MAX_VALUE) {
                return baseQuota;
            }
            if (license.getExchangeMailboxLimit() < quota) {
                return 0;
            }
            if (license.getExchangeMailboxLimit() < baseQuota) {
                return 0;
            }
            exchangeMailboxUsage += quota;
            if (exchangeMailboxUsage >= baseQuota) {
                exchangeMailboxUsage -= baseQuota;
                return baseQuota;
            }
            exchangeMailboxUsage -= quota;
            return 0;
        } else if (type.equals("infile-delta")) {
            if (infileDeltaUsage < 0L) {
                getInfileDeltaUsage();
            }
            if (infileDeltaUsage >= Short.MAX_VALUE) {
                return baseQuota;
            }
            if (license.getInfileDeltaLimit() < quota) {
                return 0;
            }
            if (license.getInfileDeltaLimit() < baseQuota) {
                return quota;
            }
            infileDeltaUsage += quota;
            if (infileDeltaUsage > baseQuota) {
                infileDeltaUsage -= baseQuota;
                return baseQuota;
            }
            if (infileDeltaUsage > 0) {
                long left = infileDeltaUsage;
                infileDeltaUsage -= infileDeltaUsage;
                return left;
            }
            return 0;
        } else if (type.equals("shadow-copy")) {
            if (shadowCopyUsage < 0L) {
                getShadowCopyUsage();
            }
            if (shadowCopyUsage >= Short.MAX_VALUE) {
                return baseQuota;
            }
            if (license.getShadowCopyLimit() < quota) {
                return 0;
            }
            if (license.getShadowCopyLimit() < baseQuota) {
                return quota;
            }
            shadowCopyUsage += quota;
            if (shadowCopyUsage >= baseQuota) {
                shadowCopyUsage -= baseQuota;
                return baseQuota;
            }
            if (shadowCopyUsage > 0) {
                long left = shadowCopyUsage;
                shadowCopyUsage -= shadowCopyUsage;
                return left;
            }
            return 0;
        } else if (type.equals("nas-client")) {
            if (nasClientUsage < 0L) {
                getNasClientUsage();
            }
            if (nasClientUsage >= Short.MAX_VALUE) {
                return baseQuota;
            }
            if (license.getNasClientLimit() < quota) {
                return 0;
            }
            if (license.getNasClientLimit() < baseQuota) {
                return quota;
            }
            nasClientUsage += quota;
            if (nasClientUsage >= baseQuota) {
                nasClientUsage -= baseQuota;
                return baseQuota;
            }
            if (nasClientUsage > 0) {
                long left = nasClientUsage;
                nasClientUsage -= nasClientUsage;
                return left;
            }
            return 0;
        } else if (type.equals("delta-merge")) {
            if (deltaMergeUsage < 0L) {
                getDeltaMergeUsage();
            }
            if (deltaMergeUsage >= Short.MAX_VALUE) {
                return baseQuota;
            }
            if (license.getDeltaMergeLimit() < quota) {
                return 0;
            }
            if (license.getDeltaMergeLimit() < baseQuota) {
                return quota;
            }
            deltaMergeUsage += quota;
            if (deltaMergeUsage >= baseQuota) {
                deltaMergeUsage -= baseQuota;
                return baseQuota;
            }
            if (deltaMergeUsage > 0) {
                long left = deltaMergeUsage;
                deltaMergeUsage -= deltaMergeUsage;
                return left;
            }
            return 0;
        } else if (type.equals("ms-vm")) {
            if (msVmUsage < 0L) {
                getMsVmUsage();
            }
            if (msVmUsage >= Short.MAX_VALUE) {
                return baseQuota;
            }
            if (license.getMsVmLimit() < quota) {
                return 0;
            }
            if (license.getMsVmLimit() < baseQuota) {
                return 0;
            }
            msVmUsage += quota;
            if (msVmUsage >= baseQuota) {
                msVmUsage -= baseQuota;
                return baseQuota;
            }
            msVmUsage -= quota;
            return 0;
        } else if (type.equals("vmware")) {
            if (vmwareUsage < 0L) {
                getVmwareUsage();
            }
            if (vmwareUsage >= Short.MAX_VALUE) {
                return baseQuota;
            }
            if (license.getVmwareLimit() < quota) {
                return 0;
            }
            if (license.getVmwareLimit() < baseQuota) {
                return 0;
            }
            vmwareUsage += quota;
            if (vmwareUsage >= baseQuota) {
                vmwareUsage -= baseQuota;
                return baseQuota;
            }
            vmwareUsage -= quota;
            return 0;
        } else if (type.equals("mobile")) {
            if (mobileUsage < 0L) {
                getMobileUsage();
            }
            if (mobileUsage >= Short.MAX_VALUE) {
                return baseQuota;
            }
            if (license.getMobileLimit() < quota) {
                return 0;
            }
            if (license.getMobileLimit() < baseQuota) {
                return 0;
            }
            mobileUsage += quota;
            if (mobileUsage >= baseQuota) {
                mobileUsage -= baseQuota;
                return baseQuota;
            }
            mobileUsage -= quota;
            return 0;
        } else if (type.equals("vmware-socket")) {
            if (vmwareSocketUsage < 0L) {
                getVmwareSocketUsage();
            }
            if (vmwareSocketUsage >= Short.MAX_VALUE) {
                return baseQuota;
            }
            if (license.getVmwareSocketLimit() < quota) {
                return 0;
            }
            if (license.getVmwareSocketLimit() < baseQuota) {
                return 0;
            }
            vmwareSocketUsage += quota;
            if (vmwareSocketUsage >= baseQuota) {
                vmwareSocketUsage -= baseQuota;
                return baseQuota;
            }
            vmwareSocketUsage -= quota;
            return 0;
        } else if (type.equals("ms-vm-socket")) {
            if (msVmSocketUsage < 0L) {
                getMsVmSocketUsage();
            }
            if (msVmSocketUsage >= Short.MAX_VALUE) {
                return baseQuota;
            }
            if (license.getMsVmSocketLimit() < quota) {
                return 0;
            }
            if (license.getMsVmSocketLimit() < baseQuota) {
                return 0;
            }
            msVmSocketUsage += quota;
            if (msVmSocketUsage >= baseQuota) {
                msVmSocketUsage -= baseQuota;
                return baseQuota;
            }
            msVmSocketUsage -= quota;
            return 0;
        } else if (type.equalsIgnoreCase("obm")) {
            if (baseQuota < 1) {
                baseQuota = 1;
            }
            // A counter and a licence limit both at -1 grant baseQuota without touching the
            // counter.
            if (obmUsage == -1L && license.getObmLimit() == -1L) {
                return baseQuota;
            }
            if (quota < 1 && baseQuota < 1) {
                if (obmUsage < quota) {
                    return -1L;
                }
                if (obmUsage < baseQuota) {
                    return -1L;
                }
            }
            // The same credit-then-take as exchange: pool 3, quota 0 and baseQuota 2 leave 1 and
            // grant 2, while pool 0 and baseQuota 1 restore the pool and refuse.
            obmUsage += quota;
            if (obmUsage >= baseQuota) {
                obmUsage -= baseQuota;
                return baseQuota;
            }
            obmUsage -= quota;
            return -1L;
        } else if (type.equalsIgnoreCase("acb")) {
            if (baseQuota < 1) {
                baseQuota = 1;
            }
            if (!license.isAcbEnabled()) {
                return -1L;
            }
            if (acbUsage < 0L) {
                getAcbUsage();
            }
            if (acbUsage >= Short.MAX_VALUE) {
                return baseQuota;
            }
            // Example: baseQuota 3 and quota 1 need 2; with an acb pool of 1 and an obm pool of 5,
            // the shortfall of 1 moves out of obm, leaving 4, acbUseObmUsage rises by 1, the acb
            // pool stays at 1, and 3 is granted.
            long actualQuota = baseQuota - quota;
            if (acbUsage >= actualQuota) {
                acbUsage -= actualQuota;
                return baseQuota;
            } else if (license.getObmLimit() == -1L) {
                return baseQuota;
            } else {
                if (obmUsage >= (actualQuota - acbUsage)) {
                    obmUsage -= (actualQuota - acbUsage);
                    acbUseObmUsage += (actualQuota - acbUsage);
                    return baseQuota;
                } else if (license.getAcbLimit() < (acbUsage + baseQuota - quota)) {
                    acbUsage += baseQuota;
                    return baseQuota;
                } else {
                    return -1L;
                }
            }
        }
        // Types not matched above, such as dag-use-obm or a case variant like "SQL", get 0.
        return 0;
    }

    /**
     * Copies every counter, but not baseLimit, expiry or the licence. Paired with restoreCounters
     * it undoes grants: save, take 10 sql units through requestQuota, restore, and the 10 units
     * are back.
     */
    public void saveCounters() {
        savedSqlUsage = sqlUsage;
        savedOracleUsage = oracleUsage;
        savedDominoUsage = dominoUsage;
        savedNotesUsage = notesUsage;
        savedMsExchangeUsage = msExchangeUsage;
        savedExchangeMailboxUsage = exchangeMailboxUsage;
        savedInfileDeltaUsage = infileDeltaUsage;
        savedShadowCopyUsage = shadowCopyUsage;
        savedObmUsage = obmUsage;
        savedAcbUsage = acbUsage;
        savedAcbUseObmUsage = acbUseObmUsage;
        savedNasClientUsage = nasClientUsage;
        savedDeltaMergeUsage = deltaMergeUsage;
        savedMsVmUsage = msVmUsage;
        savedVmwareUsage = vmwareUsage;
        savedDagUseObmUsage = dagUseObmUsage;
        savedMobileUsage = mobileUsage;
        savedMsVmSocketUsage = msVmSocketUsage;
        savedVmwareSocketUsage = vmwareSocketUsage;
    }

    /**
     * Brings back the values from the latest saveCounters, so counter changes made by setLimits
     * after that save are rolled back as well.
     */
    public void restoreCounters() {
        sqlUsage = savedSqlUsage;
        oracleUsage = savedOracleUsage;
        dominoUsage = savedDominoUsage;
        notesUsage = savedNotesUsage;
        msExchangeUsage = savedMsExchangeUsage;
        exchangeMailboxUsage = savedExchangeMailboxUsage;
        infileDeltaUsage = savedInfileDeltaUsage;
        shadowCopyUsage = savedShadowCopyUsage;
        obmUsage = savedObmUsage;
        acbUsage = savedAcbUsage;
        acbUseObmUsage = savedAcbUseObmUsage;
        nasClientUsage = savedNasClientUsage;
        deltaMergeUsage = savedDeltaMergeUsage;
        msVmUsage = savedMsVmUsage;
        vmwareUsage = savedVmwareUsage;
        dagUseObmUsage = savedDagUseObmUsage;
        mobileUsage = savedMobileUsage;
        vmwareSocketUsage = savedVmwareSocketUsage;
        msVmSocketUsage = savedMsVmSocketUsage;
    }

    public long getObmUsage() {
        return obmUsage;
    }

    public long getAcbUsage() {
        return acbUsage;
    }

    /**
     * The total moved from obm to cover acb requests in requestQuota, plus whatever addUsage has
     * added for acb-use-obm.
     */
    public long getAcbUseObmUsage() {
        return acbUseObmUsage;
    }

    /**
     * Replaces a negative counter with the licence limit on first read and keeps it, so license
     * must be set by then or a NullPointerException follows; the oracle, domino, notes,
     * msexchange, in-file delta, shadow copy, NAS client and delta merge getters work the same
     * way.
     */
    public long getSqlUsage() {
        if (sqlUsage < 0L) sqlUsage = license.getSqlLimit();
        return sqlUsage;
    }

    public long getMsExchangeUsage() {
        if (msExchangeUsage < 0L) msExchangeUsage = license.getMsExchangeLimit();
        return msExchangeUsage;
    }

    /**
     * Returns the counter as stored, with no lazy load, as do the obm, acb, VM, socket, mobile and
     * dag getters; a value of -1 comes back unchanged.
     */
    public long getExchangeMailboxUsage() {
        return exchangeMailboxUsage;
    }

    public long getOracleUsage() {
        if (oracleUsage < 0L) oracleUsage = license.getOracleLimit();
        return oracleUsage;
    }

    public long getDominoUsage() {
        if (dominoUsage < 0L) dominoUsage = license.getDominoLimit();
        return dominoUsage;
    }

    public long getNotesUsage() {
        if (notesUsage < 0L) notesUsage = license.getNotesLimit();
        return notesUsage;
    }

    public long getInfileDeltaUsage() {
        if (infileDeltaUsage < 0L) infileDeltaUsage = license.getInfileDeltaLimit();
        return infileDeltaUsage;
    }

    public long getShadowCopyUsage() {
        if (shadowCopyUsage < 0L) shadowCopyUsage = license.getShadowCopyLimit();
        return shadowCopyUsage;
    }

    public long getNasClientUsage() {
        if (nasClientUsage < 0L) nasClientUsage = license.getNasClientLimit();
        return nasClientUsage;
    }

    public long getDeltaMergeUsage() {
        if (deltaMergeUsage < 0L) deltaMergeUsage = license.getDeltaMergeLimit();
        return deltaMergeUsage;
    }

    public long getMsVmUsage() {
        return msVmUsage;
    }

    public long getVmwareUsage() {
        return vmwareUsage;
    }

    public long getMsVmSocketUsage() {
        return msVmSocketUsage;
    }

    public long getVmwareSocketUsage() {
        return vmwareSocketUsage;
    }

    public long getMobileUsage() {
        return mobileUsage;
    }

    public long getDagUseObmUsage() {
        return dagUseObmUsage;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductVersion() {
        return productVersion;
    }

    public String getBrandedProductName() {
        return brandedProductName;
    }

    public void setEdition(String edition) {
        this.edition = edition;
    }

    public String getEdition() {
        return edition;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getMode() {
        return mode;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategory() {
        return category;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setExpiry(long expiry) {
        this.expiry = expiry;
    }

    public long getExpiry() {
        return this.expiry;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getExtra() {
        return this.extra;
    }

    public long getBaseLimit() {
        return baseLimit;
    }

    /**
     * Ignores a node with any other name. The product id and version attributes are required: if
     * one is missing, getNamedItem returns null and getNodeValue throws NullPointerException. The
     * other attributes are optional and a missing one keeps its current value, while a node with
     * no attributes changes nothing.
     */
    public void loadFromXml(Node node) {
        String name = node.getNodeName();
        if (!ELEMENT_NAME.equals(name)) return;

        NamedNodeMap attr = node.getAttributes();
        if (attr != null) {
            productId = attr.getNamedItem(ATTR_PRODUCT_ID).getNodeValue();
            productVersion = attr.getNamedItem(ATTR_PRODUCT_VERSION).getNodeValue();
            if (attr.getNamedItem("branded-product-name") != null) brandedProductName = attr.getNamedItem("branded-product-name").getNodeValue();
            if (attr.getNamedItem(ATTR_EDITION) != null) edition = attr.getNamedItem(ATTR_EDITION).getNodeValue();
            if (attr.getNamedItem(ATTR_MODE) != null) mode = attr.getNamedItem(ATTR_MODE).getNodeValue();
            if (attr.getNamedItem(ATTR_CATEGORY) != null) category = attr.getNamedItem(ATTR_CATEGORY).getNodeValue();
            if (attr.getNamedItem(ATTR_TYPE) != null) type = attr.getNamedItem(ATTR_TYPE).getNodeValue();
            // Only the exact text "true" enables; "TRUE" or "yes" leave enabled false.
            if (attr.getNamedItem(ATTR_ENABLED) != null) enabled = "true".equals(attr.getNamedItem(ATTR_ENABLED).getNodeValue());
        }
    }

    /**
     * Writes one self-closing element with all eight identity attributes, empty ones included,
     * matching what loadFromXml reads; counters, expiry, extra and the licence are not written.
     */
    public void writeXml(Writer out) throws IOException {
        out.write("<");
        out.write(ELEMENT_NAME);
        out.write(ServerConfig.toXmlAttribute((Object) ATTR_PRODUCT_ID, (Object) productId));
        out.write(ServerConfig.toXmlAttribute((Object) ATTR_PRODUCT_VERSION, (Object) productVersion));
        out.write(ServerConfig.toXmlAttribute((Object) "branded-product-name", (Object) brandedProductName));
        out.write(ServerConfig.toXmlAttribute((Object) ATTR_EDITION, (Object) edition));
        out.write(ServerConfig.toXmlAttribute((Object) ATTR_MODE, (Object) mode));
        out.write(ServerConfig.toXmlAttribute((Object) ATTR_CATEGORY, (Object) category));
        out.write(ServerConfig.toXmlAttribute((Object) ATTR_TYPE, (Object) type));
        out.write(ServerConfig.toXmlAttribute(ATTR_ENABLED, Boolean.valueOf(enabled)));
        out.write("/>");
    }

    /**
     * The first call creates the licence from the current product id and version and loads its
     * limits into the counters; later calls return the same object and leave the counters alone.
     * Set the product first, because a later setProductInfo does not replace the licence.
     */
    public License2 getLicense() {
        if (license == null) {
            license = License2.create(productId, productVersion);
            setLimits(license.getSqlLimit(), license.getMsExchangeLimit(), license.getExchangeMailboxLimit(), license.getOracleLimit(), license.getDominoLimit(), license.getNotesLimit(), license.getInfileDeltaLimit(), license.getShadowCopyLimit(), license.getObmLimit(), license.getAcbLimit(), 0, license.getNasClientLimit(), license.getDeltaMergeLimit(), license.getMsVmLimit(), license.getVmwareLimit(), 0, license.getBaseLimit(), license.getMobileLimit(), license.getVmwareSocketLimit(), license.getMsVmSocketLimit());
        }
        return license;
    }

    /**
     * Installing a licence resets every counter to its limits and discards usage counted so far; a
     * null licence throws when its limits are read.
     */
    public void setLicense(License2 license) {
        this.license = license;
        setLimits(license.getSqlLimit(), license.getMsExchangeLimit(), license.getExchangeMailboxLimit(), license.getOracleLimit(), license.getDominoLimit(), license.getNotesLimit(), license.getInfileDeltaLimit(), license.getShadowCopyLimit(), license.getObmLimit(), license.getAcbLimit(), 0, license.getNasClientLimit(), license.getDeltaMergeLimit(), license.getMsVmLimit(), license.getVmwareLimit(), 0, license.getBaseLimit(), license.getMobileLimit(), license.getVmwareSocketLimit(), license.getMsVmSocketLimit());
    }

    /**
     * Changes only the ids, and a licence already created keeps the old product;
     * setProductAndLicense replaces both.
     */
    public void setProductInfo(String productId, String productVersion) {
        this.productId = productId;
        this.productVersion = productVersion;
    }

    public void setProductAndLicense(String productId, String productVersion) {
        // The licence is created before the ids are assigned, so if create throws, the old ids and
        // licence stay in place.
        license = License2.create(productId, productVersion);
        this.productId = productId;
        this.productVersion = productVersion;
        setLimits(license.getSqlLimit(), license.getMsExchangeLimit(), license.getExchangeMailboxLimit(), license.getOracleLimit(), license.getDominoLimit(), license.getNotesLimit(), license.getInfileDeltaLimit(), license.getShadowCopyLimit(), license.getObmLimit(), license.getAcbLimit(), 0, license.getNasClientLimit(), license.getDeltaMergeLimit(), license.getMsVmLimit(), license.getVmwareLimit(), 0, license.getBaseLimit(), license.getMobileLimit(), license.getVmwareSocketLimit(), license.getMsVmSocketLimit());
    }

    /**
     * Copies the identity fields only: the new object has no licence, default counters, expiry and
     * extra, and no branded name, so its getLicense builds a fresh licence from the same product
     * id and version.
     */
    public LicenseInfo copy() {
        LicenseInfo ret = new LicenseInfo();
        ret.setEdition(getEdition());
        ret.setCategory(getCategory());
        ret.setMode(getMode());
        ret.setType(getType());
        ret.setEnabled(isEnabled());
        ret.setProductInfo(getProductId(), getProductVersion());
        return ret;
    }

    /**
     * Product id and version are required, so org.json's getString throws JSONException when
     * either key is missing; enabled is read only if present, and every other field keeps its
     * value.
     */
    public void loadFromJson(JSONObject json) {
        productId = json.getString(LicenseConstants.JSON_PRODUCT_ID);
        productVersion = json.getString(LicenseConstants.JSON_PRODUCT_VERSION);
        if (json.has(LicenseConstants.ENABLED)) enabled = json.getBoolean(LicenseConstants.ENABLED);
    }

}
