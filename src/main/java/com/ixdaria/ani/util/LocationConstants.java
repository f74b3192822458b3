package com.ixdaria.ani.util;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Maps to Windows geographical location ids (GEOID, as GetUserGeoID returns them), for systems
 * without the Windows call: from the Mac country code and from the Java time zone id.
 */
public interface LocationConstants
{
	int GEO_AUSTRALIA = 12;
	int GEO_BRAZIL = 32;
	int GEO_CANADA = 39;
	int GEO_CHINA = 45;
	int GEO_FRANCE = 84;
	int GEO_GERMANY = 94;
	int GEO_HONG_KONG = 104;
	int GEO_INDIA = 113;
	int GEO_ITALY = 118;
	int GEO_JAPAN = 122;
	int GEO_KOREA = 134;
	int GEO_MACAO = 151;
	int GEO_NETHERLANDS = 176;
	int GEO_SINGAPORE = 215;
	int GEO_SPAIN = 217;
	int GEO_TAIWAN = 237;
	int GEO_UNITED_KINGDOM = 242;
	int GEO_UNITED_STATES = 244;

	/** ISO 3166 country code (as the Mac locale gives it) to GEOID. */
	Map<String, Integer> MAC_COUNTRY_CODE_TO_WINDOWS_LOCATION_MAP = macCountryCodes();

	/** Java time zone id to the GEOID of the country it belongs to. */
	Map<String, Integer> TIME_ZONE_TO_WINDOWS_LOCATION_MAP = timeZones();

	/** GEOID to the name of the country, for display. */
	Map<Integer, String> WINDOWS_LOCATION_MAP = displayNames();

	private static Map<Integer, String> displayNames()
	{
		Map<Integer, String> n = new HashMap<Integer, String>();
		n.put( GEO_AUSTRALIA, "Australia" );
		n.put( GEO_BRAZIL, "Brazil" );
		n.put( GEO_CANADA, "Canada" );
		n.put( GEO_CHINA, "China" );
		n.put( GEO_FRANCE, "France" );
		n.put( GEO_GERMANY, "Germany" );
		n.put( GEO_HONG_KONG, "Hong Kong SAR" );
		n.put( GEO_INDIA, "India" );
		n.put( GEO_ITALY, "Italy" );
		n.put( GEO_JAPAN, "Japan" );
		n.put( GEO_KOREA, "Korea" );
		n.put( GEO_MACAO, "Macao SAR" );
		n.put( GEO_NETHERLANDS, "Netherlands" );
		n.put( GEO_SINGAPORE, "Singapore" );
		n.put( GEO_SPAIN, "Spain" );
		n.put( GEO_TAIWAN, "Taiwan" );
		n.put( GEO_UNITED_KINGDOM, "United Kingdom" );
		n.put( GEO_UNITED_STATES, "United States" );
		return Collections.unmodifiableMap( n );
	}

	private static Map<String, Integer> macCountryCodes()
	{
		Map<String, Integer> m = new HashMap<String, Integer>();
		m.put( "AU", GEO_AUSTRALIA );
		m.put( "BR", GEO_BRAZIL );
		m.put( "CA", GEO_CANADA );
		m.put( "CN", GEO_CHINA );
		m.put( "FR", GEO_FRANCE );
		m.put( "DE", GEO_GERMANY );
		m.put( "HK", GEO_HONG_KONG );
		m.put( "IN", GEO_INDIA );
		m.put( "IT", GEO_ITALY );
		m.put( "JP", GEO_JAPAN );
		m.put( "KR", GEO_KOREA );
		m.put( "MO", GEO_MACAO );
		m.put( "NL", GEO_NETHERLANDS );
		m.put( "SG", GEO_SINGAPORE );
		m.put( "ES", GEO_SPAIN );
		m.put( "TW", GEO_TAIWAN );
		m.put( "GB", GEO_UNITED_KINGDOM );
		m.put( "US", GEO_UNITED_STATES );
		return Collections.unmodifiableMap( m );
	}

	private static Map<String, Integer> timeZones()
	{
		Map<String, Integer> t = new HashMap<String, Integer>();
		for( String id : new String[] { "Australia/Sydney", "Australia/Melbourne", "Australia/Brisbane", "Australia/Perth", "Australia/Adelaide", "Australia/Darwin", "Australia/Hobart" } )
			t.put( id, GEO_AUSTRALIA );
		for( String id : new String[] { "America/Sao_Paulo", "America/Manaus", "America/Fortaleza", "America/Recife" } )
			t.put( id, GEO_BRAZIL );
		for( String id : new String[] { "America/Toronto", "America/Vancouver", "America/Edmonton", "America/Winnipeg", "America/Halifax", "America/St_Johns", "America/Regina" } )
			t.put( id, GEO_CANADA );
		for( String id : new String[] { "Asia/Shanghai", "Asia/Chongqing", "Asia/Harbin", "Asia/Urumqi", "PRC" } )
			t.put( id, GEO_CHINA );
		t.put( "Europe/Paris", GEO_FRANCE );
		t.put( "Europe/Berlin", GEO_GERMANY );
		t.put( "Asia/Hong_Kong", GEO_HONG_KONG );
		t.put( "Hongkong", GEO_HONG_KONG );
		t.put( "Asia/Kolkata", GEO_INDIA );
		t.put( "Asia/Calcutta", GEO_INDIA );
		t.put( "Europe/Rome", GEO_ITALY );
		t.put( "Asia/Tokyo", GEO_JAPAN );
		t.put( "Japan", GEO_JAPAN );
		t.put( "Asia/Seoul", GEO_KOREA );
		t.put( "Asia/Macau", GEO_MACAO );
		t.put( "Europe/Amsterdam", GEO_NETHERLANDS );
		t.put( "Asia/Singapore", GEO_SINGAPORE );
		t.put( "Europe/Madrid", GEO_SPAIN );
		t.put( "Asia/Taipei", GEO_TAIWAN );
		t.put( "Europe/London", GEO_UNITED_KINGDOM );
		for( String id : new String[] { "America/New_York", "America/Chicago", "America/Denver", "America/Phoenix", "America/Los_Angeles", "America/Anchorage", "Pacific/Honolulu", "America/Detroit" } )
			t.put( id, GEO_UNITED_STATES );
		return Collections.unmodifiableMap( t );
	}
}
