package com.ixdaria.afc.cloud.restclient;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;

import java.util.Date;

/**
 * Holds the user, key and a cached token; getAccessToken fetches a new token through
 * fetchAccessToken whenever needsRefresh says so.
 */
public abstract class AbstractTokenCredentials implements IConstant, TokenCredentials {
    private AbstractCachedCloudManager<?,?> cache;
    private String user;
    private String key;
    private String token;
    private Date expiry;
    private volatile boolean refreshing;
    private String storageUrl;

    public AbstractTokenCredentials(AbstractCachedCloudManager<?,?> cache, String user, String key, String token) {
        this.cache = cache;
        this.user = user;
        this.key = key;
        this.token = token;
        this.expiry = null;
        this.refreshing = false;
    }

    public String getUser2() {
        return user;
    }

    public String getKey() {
        return key;
    }

    @Override
    public AbstractCachedCloudManager<?,?> getCache() {
        return cache;
    }

    @Override
    public String getAccessToken() {
        // The expiry check runs without the lock, but the fetch itself holds this object's
        // monitor, so two fetches never overlap; it is checked again under the lock, so a thread
        // that waited for another's fetch does not fetch again.
        if (needsRefresh()) {
            synchronized (this) {
                if (needsRefresh() && !isRefreshing()) {
                    try {
                        refreshing = true;
                        token = fetchAccessToken();
                    } finally {
                        // The flag is cleared even when fetchAccessToken throws; the exception
                        // propagates and the old token is kept.
                        refreshing = false;
                    }
                }  else {
                    try {
                        while (isRefreshing()) {
                            this.wait(200);
                        }
                    } catch(InterruptedException ex) {}
                }
            }
        }
        // May still be null if the fetch returned null.
        return token;
    }

    @Override
    public String getStorageUrl() { return storageUrl; }
    protected void setStorageUrl(String url) { storageUrl = url; }

    public void setToken(String token) {
        this.token = token;
    }

    public void setExpiry(Date expiry) {
        this.expiry = expiry;
    }

    /**
     * With both token and expiry null, the next getAccessToken fetches again.
     */
    public void clear() {
        setToken(null);
        setExpiry(null);
    }

    protected boolean needsRefresh() {
        if (!isCacheable()) {
            return true;
        }
        if (expiry == null) {
            // Without an expiry, refresh only when there is no token
            return (token == null);
        } else {
            // Treat the token as expired 30 seconds early
            Date now = new Date(System.currentTimeMillis() + 30 * 1000L /*ms*/);
            // An expiry 20 seconds ahead already counts as expired; one 40 seconds ahead does not.
            return expiry.before(now);
        }
    }

    /**
     * The default returns the current token unchanged, so without an override a null token stays
     * null and every call re-enters the refresh path.
     */
    protected String fetchAccessToken() { return token; }

    /** Whether a fetched token is kept for the next calls (by default); if not, every getAccessToken fetches again. */
    protected boolean isCacheable() {
        return true;
    }

    protected boolean isRefreshing() {
        return refreshing;
    }
}
