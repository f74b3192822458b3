/*
 * Wraps advertisement results for list display and adds totals and an edit flag. setValues clears
 * the ads collection and refills it with one EditAdvertisementForm per advertisement, numbered
 * from 1. It sums each ad's hits into totalHits and sets canEditAds from the current session
 * user's type. The three period totals are summed from the current collection on each call.
 * totalHits changes only in setValues, so replacing the list through setAdvertisements leaves it
 * as it was. times and moves hold select options that the caller sets.
 */
package com.ixdaria.obs.www.system.config;

import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.AdvertisementResult;
import com.ixdaria.cbs.Advertisement2;
import com.ixdaria.obs.core.ServerContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.struts.action.ActionForm;

public class ListAdvertisementForm extends ActionForm
{
	public static final String TIME_PARAM = "time";
	public static final String TO_PARAM = "to";

	private Collection<EditAdvertisementForm> ads = new ArrayList<EditAdvertisementForm>(64);
	private int totalHits;
	/**
	 * Starts false, so a fresh form stays read-only if the session or user lookup throws before
	 * the flag is set.
	 */
	private boolean canEditAds = false;
	
	private ArrayList<SelectOption> times = new ArrayList<SelectOption>();
	private ArrayList<SelectOption> moves = new ArrayList<SelectOption>();
	
	public void setValues(AdvertisementResult ad_res)
	{
		List<Advertisement2> ads_tmp = ad_res.getData().getAdvertisements();
		// Reset before the loop, so calling setValues again starts from 0 rather than adding to
		// the previous sum.
		totalHits = 0;
		
		// ads are read-only for user type 14
		try
		{
			// Any exception from the session or user lookup is printed and swallowed, and
			// canEditAds keeps its current value.
			canEditAds = ServerContext.getCurrentSession().getUser().getType() != 14;
		}
		catch (Exception exp)
		{
			exp.printStackTrace();
		}
		
		ads.clear();
		// The first ad gets count 1, the second gets 2, and so on, in the order the result list
		// returns them.
		int count = 1;
		for (Advertisement2 ad : ads_tmp)
		{
			totalHits += ad.getHits(0L);
			EditAdvertisementForm ad2 = new EditAdvertisementForm(ad);
			ad2.setCount(count++);
			ads.add(ad2);
		}
		
		try
		{
			canEditAds = ServerContext.getCurrentSession().getUser().getType() != 14;
		}
		catch (Exception exp)
		{
			exp.printStackTrace();
		}
	}
	
	public Object[] getAdvertisements()
	{
		// The array holds EditAdvertisementForm objects, returned with the static type Object[].
		return ads.toArray();
	}

	public void setAdvertisements(Collection<EditAdvertisementForm> ads)
	{
		this.ads = ads;
	}
	
	/**
	 * Summed over whatever collection is current, so after setAdvertisements these totals follow
	 * the new list, unlike getTotalHits.
	 */
	public int getTotalHitsPeriod3()
	{
		int hits = 0;
		for (EditAdvertisementForm ad : ads)
		{
			hits += ad.getHitsPeriod3();
		}
		return hits;
	}
	
	public int getTotalHitsPeriod2()
	{
		int hits = 0;
		for (EditAdvertisementForm ad : ads)
		{
			hits += ad.getHitsPeriod2();
		}
		return hits;
	}
	
	public int getTotalHitsPeriod1()
	{
		int hits = 0;
		for (EditAdvertisementForm ad : ads)
		{
			hits += ad.getHitsPeriod1();
		}
		return hits;
	}
	
	public int getTotalHits()
	{
		return totalHits;
	}
	
	public int getAdsCount()
	{
		return ads.size();
	}

	public boolean getCanEditAds()
	{
		return canEditAds;
	}
	
	public void setTimes(ArrayList<SelectOption> times)
	{
		this.times = times;
	}

	public ArrayList<SelectOption> getTimes()
	{
		return times;
	}
	
	public void setMoves(ArrayList<SelectOption> moves)
	{
		this.moves = moves;
	}

	public ArrayList<SelectOption> getMoves()
	{
		return moves;
	}
}
