/*
 * Wraps an AdvertisementStore and adds list edits and counting on top of it. Most methods hand
 * straight to the store, while moveAdvertisement and removeAdGroupReferences edit the store's own
 * lists in place. recordImpression and recordHit look an ad up by id and bump today's counter in
 * its statistics through the private stamp methods. They then write one line to ServerConfig's
 * advertisement log. An unknown id returns null and logs nothing.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AdvertisementManager
{
    private AdvertisementStore store;

    public AdvertisementManager(AdvertisementStore adStore)
    {
        this.store = adStore;
    }

    public AdvertisementStore getStore()
    {
        return this.store;
    }

    public void removeAdvertisement(String id)
    {
        this.store.removeAdvertisement(id);
    }

    public void addAdvertisement(Advertisement2 ad)
    {
        // Appends to the store's own list, so the ad goes last and no check is made for a
        // duplicate id.
        this.store.getAdvertisementList().add(ad);
    }

    public Advertisement2 getAdvertisement(String id)
    {
        return this.store.getAdvertisement(id);
    }

    /**
     * Returns the store's ad groups, not advertisements.
     */
    public List<AdGroup> getAdvertisements()
    {
        return this.store.getAdGroups();
    }

    public List<Long> getAdGroupIds()
    {
        List<Long> adGroupIds = new ArrayList<Long>();

        for (AdGroup adGroup : this.store.getAdGroups())
        {
            adGroupIds.add(adGroup.getId());
        }

        return adGroupIds;
    }

    public void purgeAdvertisement(String id)
    {
        this.store.purgeAdvertisement(id);
    }

    public AdGroup getAdGroup(long adGroupId)
    {
        return this.store.getAdGroup(adGroupId);
    }

    public void moveAdvertisement(String id, int newindex)
    {
        Advertisement2 ad = null;
        List<Advertisement2> ads = this.store.getAdvertisementList();

        for (int i = 0; i < ads.size(); i++)
        {
            Advertisement2 tAd = (Advertisement2)ads.get(i);

            if (tAd.getId().equals(id))
            {
                // Removing first shifts later ads down, so newindex counts positions in the
                // shortened list. An index past its end makes add throw IndexOutOfBoundsException.
                // An unknown id leaves the list unchanged.
                ad = (Advertisement2)ads.remove(i);
                break;
            }
        }

        if (ad != null)
            ads.add(newindex, ad);
    }

    public Advertisement2 getUserAdvertisement(String id, User user)
    {
        return this.store.getUserAdvertisement(id, user);
    }

    public Advertisement2 recordImpression(String id, String serviceType, String account)
    {
        Advertisement2 ad = stampImpression(id);

        if (ad != null)
        {
            String targetUrl = ad.getTarget();
            String adName = ad.getName();

            ServerConfig.getAdvertisementLog().logEvent(adName, "IMP", serviceType, account, targetUrl);
        }

        return ad;
    }

    public Advertisement2 recordHit(String id, String serviceType, String account)
    {
        Advertisement2 ad = stampHit(id);

        if (ad != null)
        {
            String targetUrl = ad.getTarget();
            String adName = ad.getName();

            ServerConfig.getAdvertisementLog().logEvent(adName, "HIT", serviceType, account, targetUrl);
        }

        return ad;
    }

    private Advertisement2 stampImpression(String id)
    {
        // The day key has yyyy-MM-dd form. getStatistic creates a zeroed entry for a new day, then
        // getHits increments that day's impression count.
        String sDate = DateUtil.format(new Date(), "yyyy-MM-dd");
        Advertisement2 ad = this.store.getAdvertisement(id);

        if (ad == null)
        {
            return null;
        }

        ad.getHits(sDate);

        return ad;
    }

    private Advertisement2 stampHit(String id)
    {
        String sDate = DateUtil.format(new Date(), "yyyy-MM-dd");
        Advertisement2 ad = this.store.getAdvertisement(id);

        if (ad == null)
        {
            return null;
        }

        // getImpressions increments the day's hit count, and its returned earlier count is
        // dropped.
        ad.getImpressions(sDate);

        return ad;
    }

    public void removeAdGroupReferences(String adGroupId)
    {
        // A non-numeric id throws NumberFormatException before anything changes.
        this.store.removeAdGroup(Long.parseLong(adGroupId));

        for (Advertisement2 advertisement : this.store.getAdvertisementList())
        {
            // Boxing to Long picks List.remove(Object) rather than remove(int index). Only the
            // first matching entry in each ad's list is removed.
            advertisement.getAdGroups().remove(Long.valueOf(Long.parseLong(adGroupId)));
        }
    }
}
