/*
 * Gives the rest of the server one place to work with the ads held by a single AdConfig. Most
 * calls pass straight through, while moving an ad, recording traffic and removing a group add
 * their own steps. Recording updates the ad's per-date counter for today and then reports the
 * event to the server's stats recorder. Changes stay in memory in the config until its save is
 * called.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.User;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class AdManager
{
  private AdConfig config;
  
  public AdManager(AdConfig aConfig)
  {
    this.config = aConfig;
  }
  
  public AdConfig getConfig()
  {
    return this.config;
  }
  
  public void removeAdvertisement(String anId)
  {
    this.config.removeAdvertisement(anId);
  }
  
  public void addAdvertisement(Advertisement2 m)
  {
    this.config.getAdvertisements().add(m);
  }
  
  public Advertisement2 findAdvertisement(String anId)
  {
    return this.config.findAdvertisement(anId);
  }
  
  public Collection getAdGroups()
  {
    return this.config.getAdGroups();
  }
  
  public Collection getAdGroupIds()
  {
    // A new list of boxed ids in the config's order, including the default group 1.
    Collection coll = new ArrayList();
    Iterator it = this.config.getAdGroups().iterator();
    while (it.hasNext())
    {
      AdGroup ag = (AdGroup)it.next();
      coll.add(new Long(ag.getId()));
    }
    return coll;
  }
  
  public void addAdGroup(String aName)
  {
    this.config.addAdGroup(aName);
  }
  
  public AdGroup findAdGroup(long anId)
  {
    return this.config.findAdGroup(anId);
  }
  
  public void moveAdvertisement(String anId, int newIndex)
  {
    Advertisement2 m = null;
    List list = this.config.getAdvertisements();
    // The ad is taken out first, so newIndex counts positions in the shortened list; moving A to 2
    // in [A, B, C] gives [B, C] and then [B, C, A]. Valid indexes run from zero to the list size
    // minus one.
    for (int i = 0; i < list.size(); i++) {
      if (((Advertisement2)list.get(i)).getId().equals(anId))
      {
        m = (Advertisement2)list.remove(i);
        break;
      }
    }
    // An unknown id leaves the list unchanged.
    if (m != null) {
      list.add(newIndex, m);
    }
  }
  
  public Advertisement2 findAdvertisementForUser(String anId, User anUser)
  {
    return this.config.findAdvertisementForUser(anId, anUser);
  }
  
  public Advertisement2 recordImpression(String anId, String anUserId, String anIp)
  {
    // Counts first, then reports the ad's name, IMP, user, address and target URL; an unknown id
    // gives null and nothing is recorded.
    Advertisement2 m = stampImpression(anId);
    if (m != null)
    {
      String url = m.getTarget(); // getTargetUrl -> picked 007 Advertisement2.getTarget (same body: the target without "http://")
      String name = m.getName();
      ServerContext.getStatsRecorder().record(name, "IMP", anUserId, anIp, url);
    }
    return m;
  }
  
  public Advertisement2 recordHit(String anId, String anUserId, String anIp)
  {
    // Same steps as recordImpression, reporting a HIT event.
    Advertisement2 m = stampHit(anId);
    if (m != null)
    {
      String url = m.getTarget();
      String name = m.getName();
      ServerContext.getStatsRecorder().record(name, "HIT", anUserId, anIp, url);
    }
    return m;
  }
  
  private Advertisement2 stampImpression(String anId)
  {
    // Statistics are keyed by the day string in yyyy-MM-dd form, the same form
    // countRecentImpressions compares.
    String dateStr = DateUtil.format(new Date(), "yyyy-MM-dd");
    Advertisement2 m = this.config.findAdvertisement(anId);
    if (m == null)
    {
      return null;
    }
    m.getHits(dateStr);
    return m;
  }
  
  private Advertisement2 stampHit(String anId)
  {
    String dateStr = DateUtil.format(new Date(), "yyyy-MM-dd");
    Advertisement2 m = this.config.findAdvertisement(anId);
    if (m == null)
    {
      return null;
    }
    m.getImpressions(dateStr);
    return m;
  }
  
  public void removeAdGroup(String id)
  {
    // A non-numeric id throws NumberFormatException before anything is changed.
    this.config.removeAdGroup(Long.parseLong(id));
    Iterator it = this.config.getAdvertisements().iterator();
    while (it.hasNext())
    {
      Advertisement2 m = (Advertisement2)it.next();
      // remove drops one occurrence per ad; an ad left with no groups then matches no user in
      // findAdvertisementForUser.
      if (m.getAdGroups().contains(new Long(id)))
      {
        Long idObj = new Long(id);
        m.getAdGroups().remove(idObj);
      }
    }
  }
}
