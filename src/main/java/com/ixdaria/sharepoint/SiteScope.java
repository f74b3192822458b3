package com.ixdaria.sharepoint;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * The Site scope, described by the url pattern.
 */
public enum SiteScope
{
	PERSONAL,
	PUBLIC,
	PRIVATE,
	PORTALS,
	UNKNOWN;
	
	/**
	 * Gets the site scope enumeration based on the site URL.
	 * 
	 * @param url The site URL
	 * 
	 * @return The site scope enumeration
	 */
	public static SiteScope fromUrl(final String url)
	{
	    // Note: The order of the following list is important, the matching will be checked with the order.
	    final Map<SiteScope, String> urlPatternMap = new LinkedHashMap<SiteScope, String>();
	    {
	        final String URL_PATTERN_PREFIX = "https://";
	        
	        urlPatternMap.put(PUBLIC,   URL_PATTERN_PREFIX + "[^.]*(-public\\.sharepoint\\..*).*");
	        urlPatternMap.put(PERSONAL, URL_PATTERN_PREFIX + "[^.]*(-my\\.sharepoint\\..*/personal/).*");
	        urlPatternMap.put(PORTALS,  URL_PATTERN_PREFIX + "[^.]*(\\.sharepoint\\..*/portals/).*");
	        urlPatternMap.put(PRIVATE,  URL_PATTERN_PREFIX + "[^.]*(\\.sharepoint\\..*).*");
	    }
	    
	    for (final Map.Entry<SiteScope, String> currPattern : urlPatternMap.entrySet())
	    {
	        if (Pattern.compile(currPattern.getValue()).matcher(url).matches() == true)
	        {
	            return currPattern.getKey();
	        }
	    }
	    
	    return UNKNOWN;
	}
}
