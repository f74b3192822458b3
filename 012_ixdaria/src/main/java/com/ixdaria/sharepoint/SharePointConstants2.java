/*
 * Holds shared settings for the package as implicitly static final interface fields, several of
 * them read from system properties once, when the interface is initialized.
 */
package com.ixdaria.sharepoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;

import com.ixdaria.afc.util.TimeDefaults;

public interface SharePointConstants2 extends GraphApi
{
	/**
	 * Clamped to at least 1, so a property of 0 or -5 yields 1; 1000 is the fallback argument
	 * passed to toInt.
	 */
	int itemVersionMetaThreshold=Math.max(1, com.ixdaria.afc.util.NumberUtil.toInt(System.getProperty("com.ixdaria.afc.cloud.office365.sharepoint.separateItemVersionMetaThreshold"),1000));

	String listCountProperty=System.getProperty("com.ixdaria.afc.cloud.office365.sharepoint.list.count");
	/**
	 * An absent property gives 5000, while a non-numeric one makes parseInt throw during interface
	 * initialization.
	 */
	int listCount=(listCountProperty!=null) ? Integer.parseInt(listCountProperty) : 5000;

	/**
	 * Every ItemCategory except UNKNOWN, in declaration order, since EnumSet iterates in that
	 * order.
	 */
	ItemCategory[] siteTypes=EnumSet.complementOf(EnumSet.of(ItemCategory.UNKNOWN)).toArray(new ItemCategory[0]);
	List<ItemCategory> siteTypeList=Arrays.asList(siteTypes);

	ItemCategory[] rootSiteTypes=new ItemCategory[] {ItemCategory.SITE_COLLECTION, ItemCategory.SITE};
	List<ItemCategory> rootSiteTypeList=Arrays.asList(rootSiteTypes);

	long cacheExpiry=TimeDefaults.CACHE_EXPIRY;
	long retryDelay=TimeDefaults.RETRY_DELAY;

	HashMap<String, String> siteTemplates=new SiteTemplateMap();

	/**
	 * Holds the same codes as the keys of siteTemplates, in the same order, which gives a fixed
	 * order that the HashMap lacks.
	 */
	String[] siteTemplateCodes={"STS", "BLOG", "DEV", "PROJECTSITE", "COMMUNITY", "BDR", "EDISC", "OFFILE", "BICENTERSITE",
			"POLICYCTR", "SRCHCEN", "SPSMSITEHOST", "COMMUNITYPORTAL", "SRCHCENTERLITE", "VISPRUS", "BLANKINTERNETCONTAINER", "ENTERWIKI",
			"APPCATALOG", "SITEPAGEPUBLISHING", "GROUP", "SPSPERS", "BLANKINTERNET", "TEAMCHANNEL"};

	ArrayList<String> excludedSiteTemplates=new SiteTemplateList();
}
