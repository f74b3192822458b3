/*
 * Supplies shared locale and currency constants for the shop, plus a catalogue of countries, each
 * tied to a Locale and an ISO 3166 alpha-2 code. The currency-code constants are computed once,
 * when the interface is initialized, from the default currency formatter of the matching locale.
 * Countries are looked up in one of two ways: by constant name, through a case-insensitive scan,
 * or by code, through a sorted index. The enum's static block fills that index after all constants
 * exist. Most countries reuse the US or German locale instead of a locale of their own.
 */
package com.ixdaria.afc.shop;

import java.text.NumberFormat;
import java.util.Comparator;
import java.util.Locale;
import java.util.TreeMap;

/**
 * Fields declared in an interface are implicitly public, static and final, so every constant here
 * is shared by all implementers and fixed once the interface is initialized. The currency codes
 * read the locales declared above them, which are initialized first because interface fields
 * initialize in textual order.
 */
public interface IShopLocale
{
	/**
	 * US locale
	 */
	public static final Locale usLocale = new Locale("en", "US", "USD");
	
	/**
	 * German locale
	 */
	public static final Locale germanLocale = new Locale("de", "DE", "EURO");

	/**
	 * China locale
	 */
	public static final Locale chinaLocale = Locale.CHINA;

	/**
	 * Hong Kong locale
	 */
	public static final Locale hongKongLocale = new Locale("zh", "HK");

	/**
	 * US currency code
	 */
	public static final String usCurrencyCode = NumberFormat.getCurrencyInstance(usLocale).getCurrency().getCurrencyCode();

	/**
	 * German currency code
	 */
	public static final String germanCurrencyCode = NumberFormat.getCurrencyInstance(germanLocale).getCurrency().getCurrencyCode();

	/**
	 * China currency code
	 */
	public static final String chinaCurrencyCode = NumberFormat.getCurrencyInstance(chinaLocale).getCurrency().getCurrencyCode();

	/**
	 * Each constant carries the Locale used for that country and its two-letter code. Names are
	 * grouped by a region prefix, but the index below keys on the code, not the name. A code may
	 * appear on more than one constant.
	 */
	public enum Countries // ISO-3166 Country Codes - Alpha-2 CODE
	{
		Africa_Algeria(usLocale, "DZ"),
		Africa_Angola(usLocale, "AO"),
		Africa_Benin(usLocale, "BJ"),
		Africa_Botswana(usLocale, "BW"),
		Africa_Bujumbura(usLocale, "BI"),
		Africa_Burkina_Faso(usLocale, "BF"),
		Africa_Cameroon(usLocale, "CM"),
		Africa_C__te_d_Ivoire(usLocale, "CI"),
		Africa_Centrval_African_Republic(usLocale, "CF"),
		Africa_Chad(usLocale, "TD"),
		Africa_Democratic_Republic_of_the_Congo(usLocale, "CD"),
		Africa_Djibouti(usLocale, "DJ"),
		Africa_Egypt(usLocale, "EG"),
		Africa_Equatorial_Guinea(usLocale, "GQ"),
		Africa_Eritrea(usLocale, "ER"),
		Africa_Ethiopia(usLocale, "ET"),
		Africa_Gabon(usLocale, "GA"),
		Africa_Gambia(usLocale, "GM"),
		Africa_Ghana(usLocale, "GH"),
		Africa_Guinea(usLocale, "GN"),
		Africa_Guinea_Bissau(usLocale, "GW"),
		Africa_Kenya(usLocale, "KE"),
		Africa_Lesotho(usLocale, "LS"),
		Africa_Liberia(usLocale, "LR"),
		Africa_Libya(usLocale, "LY"),
		Africa_Malawi(usLocale, "MW"),
		Africa_Mali(usLocale, "ML"),
		Africa_Mauritania(usLocale, "MR"),
		Africa_Morocco(usLocale, "MA"),
		Africa_Mozambique(usLocale, "MZ"),
		Africa_Namibia(usLocale, "NA"),
		Africa_Niger(usLocale, "NE"),
		Africa_Nigeria(usLocale, "NG"),
		Africa_Republic_of_Congo(usLocale, "CG"),
		Africa_Rwanda(usLocale, "RW"),
		Africa_Sao_Tome_and_Principe(usLocale, "ST"),
		Africa_Senegal(usLocale, "SN"),
		Africa_Sierra_Leone(usLocale, "SL"),
		Africa_Somalia(usLocale, "SO"),
		Africa_South_Africa(usLocale, "ZA"),
		Africa_Sudan(usLocale, "SD"),
		Africa_Swaziland(usLocale, "SZ"),
		Africa_Tanzania(usLocale, "TZ"),
		Africa_Togo(usLocale, "TG"),
		Africa_Tunisia(usLocale, "TN"),
		Africa_Uganda(usLocale, "UG"),
		Africa_Western_Sahara(usLocale, "EH"),
		Africa_Zambia(usLocale, "ZM"),
		Africa_Zimbabwe(usLocale, "ZW"),
		
		America_Anguilla(usLocale, "AI"),
		America_Antigua_and_Barbuda(usLocale, "AG"),
		America_Argentina(usLocale, "AR"),
		America_Aruba(usLocale, "AW"),
		America_Bahamas(usLocale, "BS"),
		America_Barbados(usLocale, "BB"),
		America_Belize(usLocale, "BZ"),
		America_Bolivia(usLocale, "BO"),
		America_Brazil(usLocale, "BR"),
		America_Buba(usLocale, "CU"),
		America_Canada(usLocale, "CA"),
		America_Cayman_Islands(usLocale, "KY"),
		America_Chile(usLocale, "CL"),
		America_Colombia(usLocale, "CO"),
		America_Costa_Rica(usLocale, "CR"),
		America_Dominica(usLocale, "DM"),
		America_Dominican_Republic(usLocale, "DO"),
		America_Ecuador(usLocale, "EC"),
		America_El_Salvador(usLocale, "SV"),
		America_French_Guiana(usLocale, "GF"),
		America_Greenland(usLocale, "GL"),
		America_Grenada(usLocale, "GD"),
		America_Guadeloupe(usLocale, "GP"),
		America_Guatemala(usLocale, "GT"),
		America_Guinea_Bissau(usLocale, "GY"),
		America_Haiti(usLocale, "HT"),
		America_Honduras(usLocale, "HN"),
		America_Jamaica(usLocale, "JM"),
		America_Martinique(usLocale, "MQ"),
		America_Mexico(usLocale, "MX"),
		America_Montserrat(usLocale, "MS"),
		America_Netherlands_Antilles(usLocale, "AN"),
		America_Nicaragua(usLocale, "NI"),
		America_Panama(usLocale, "PA"),
		America_Paraguay(usLocale, "PY"),
		America_Peru(usLocale, "PE"),
		America_Puerto_Rico(usLocale, "PR"),
		America_Saint_Barth__lemy(usLocale, "BL"),
		America_Saint_Kitts_and_Nevis(usLocale, "KN"),
		America_Saint_Lucia(usLocale, "LC"),
		America_Saint_Martin(usLocale, "MF"),
		America_Saint_Pierre_and_Miquelon(usLocale, "PM"),
		America_Saint_Vincent_and_The_Grenadines(usLocale, "VC"),
		America_Suriname(usLocale, "SR"),
		America_Trinidad_and_Tobago(usLocale, "TT"),
		America_Turks_and_Caicos_Islands(usLocale, "TC"),
		/**
		 * Uses Locale.US, which has no variant, so it is not equal to usLocale, whose variant is
		 * USD. Code comparing locales with equals treats the two differently.
		 */
		America_United_States(Locale.US, "US"),
		America_Uruguay(usLocale, "UY"),
		America_Venezuela(usLocale, "VE"),
		America_Virgin_Islands_British(usLocale, "VG"),
		America_Virgin_Islands_US(usLocale, "VI"),
		
		Antarctica(usLocale, "AQ"),
		
		Arctic_Svalbard_and_Jan_Mayen(usLocale, "SJ"),
		
		Asia_Afghanistan(usLocale, "AF"),
		Asia_ajikistan(usLocale, "TJ"),
		Asia_Armania(usLocale, "AM"),
		Asia_Azerbaijan(usLocale, "AZ"),
		Asia_Bahrain(usLocale, "BH"),
		Asia_Bangladesh(usLocale, "BD"),
		Asia_Bhutan(usLocale, "BT"),
		Asia_Brunei(usLocale, "BN"),
		Asia_Cambodia(usLocale, "KH"),
		/**
		 * The three-argument constructor stores its third argument as the Locale variant, so EURO
		 * here is kept as a variant string on the locale.
		 */
		Asia_Cyprus(new Locale("el", "CY", "EURO"), "CY"),
		Asia_Georgia(usLocale, "GE"),
		/**
		 * A new Locale equal by value to hongKongLocale but a separate instance, so compare it
		 * with equals rather than ==.
		 */
		Asia_Hong_Kong(new Locale("zh", "HK"), "HK"),
		Asia_India(usLocale, "IN"),
		Asia_Indonesia(usLocale, "ID"),
		Asia_Iran(usLocale, "IR"),
		Asia_Iraq(usLocale, "IQ"),
		Asia_Israel(usLocale, "IL"),
		Asia_Japan(usLocale, "JP"),
		Asia_Jordan(usLocale, "JO"),
		Asia_Kazakhstan(usLocale, "KZ"),
		Asia_North_Korea(usLocale, "KP"),
		Asia_South_Korea(usLocale, "KR"),
		Asia_Kuwait(usLocale, "KW"),
		Asia_Kyrgyzstan(usLocale, "KG"),
		Asia_Lao(usLocale, "LA"),
		Asia_Lebanon(usLocale, "LB"),
		Asia_Macau(usLocale, "MO"),
		Asia_Malaysia(usLocale, "MY"),
		Asia_Mongolia(usLocale, "MN"),
		Asia_Myanmar(usLocale, "MM"),
		Asia_Nepal(usLocale, "NP"),
		Asia_Oman(usLocale, "OM"),
		Asia_Pakistan(usLocale, "PK"),
		Asia_Palestinian_Territory_Occupied(usLocale, "PS"),
		Asia_Philippines(usLocale, "PH"),
		Asia_Qatar(usLocale, "QA"),
		Asia_China(Locale.CHINA, "CN"),
		Asia_Saudi_Arabia(usLocale, "SA"),
		Asia_Singapore(usLocale, "SG"),
		Asia_Sri_Lanka(usLocale, "LK"),
		Asia_Syria(usLocale, "SY"),
		Asia_Taiwan(usLocale, "TW"),
		Asia_Thailand(usLocale, "TH"),
		Asia_Timor_Leste(usLocale, "TL"),
		Asia_Turkmenistan(usLocale, "TM"),
		Asia_United_Arab_Emirates(usLocale, "AE"),
		Asia_Uzbekistan(usLocale, "UZ"),
		Asia_Vietnam(usLocale, "VN"),
		Asia_Yemen(usLocale, "YE"),
		
		Atlantic_Bermuda(usLocale, "BM"),
		Atlantic_Cape_Verde(usLocale, "CV"),
		Atlantic_Falkland_Island(usLocale, "FK"),
		Atlantic_Faroe_Islands(usLocale, "FO"),
		Atlantic_Iceland(usLocale, "IS"),
		Atlantic_South_Georgia_and_the_South_Sandwich_Islands(usLocale, "GS"),
		Atlantic_St_Helena(usLocale, "SH"),
		
		Australia(usLocale, "AU"),
		
		Europe_Albania(germanLocale, "AL"),
		Europe_Andorra(germanLocale, "AD"),
		Europe_Austria(new Locale("de", "AT", "EURO"), "AT"),
		Europe_land_Islands(germanLocale, "AX"),
		Europe_Belarus(germanLocale, "BY"),
		Europe_Belgium(new Locale("nl", "BE", "EURO"), "BE"),
		Europe_Bosnia_and_Herzegovina(germanLocale, "BA"),
		Europe_Bulgaria(germanLocale, "BG"),
		Europe_Croatia(germanLocale, "HR"), 
		Europe_Czech_Republic(germanLocale, "CZ"),
		Europe_Denmark(germanLocale, "DK"),
		Europe_Estonia(germanLocale, "EE"),
		Europe_Finland(new Locale("fi", "FI", "EURO"), "FI"),
		Europe_France(new Locale("fr", "FR", "EURO"), "FR"),
		/**
		 * Equal by value to germanLocale (same language, country and variant) but a distinct
		 * object. Most other European constants share the germanLocale instance itself.
		 */
		Europe_Germany(new Locale("de", "DE", "EURO"), "DE"),
		Europe_Gibraltar(germanLocale, "GI"),
		Europe_Greece(new Locale("el", "GR", "EURO"), "GR"),
		Europe_Guernsey(germanLocale, "GG"),
		Europe_Holy_See(germanLocale, "VA"),
		Europe_Hungary(germanLocale, "HU"),
		Europe_Ireland(new Locale("en", "IE", "EURO"), "IE"),
		Europe_Isle_of_Man(germanLocale, "IM"),
		Europe_Italy(new Locale("it", "IT", "EURO"), "IT"),
		Europe_Jersey(germanLocale, "JE"),
		Europe_Latvia(germanLocale, "LV"),
		Europe_Liechtenstein(germanLocale, "LI"),
		Europe_Lithuania(germanLocale, "LT"),
		Europe_Luxembourg(new Locale("de", "LU", "EURO"), "LU"),
		Europe_Macedonia(germanLocale, "MK"),
		Europe_Malta(germanLocale, "MT"),
		Europe_Moldova(germanLocale, "MD"),
		Europe_Monaco(germanLocale, "MC"),
		Europe_Montenegro(new Locale("sr", "ME", "EURO"), "ME"),
		Europe_Netherlands(new Locale("nl", "NL", "EURO"), "NL"),
		Europe_Norway(germanLocale, "NO"),
		Europe_Poland(germanLocale, "PL"),
		Europe_Portugal(new Locale("pt", "PT", "EURO"), "PT"),
		Europe_Romania(germanLocale, "RO"),
		Europe_Russia(germanLocale, "RU"),
		Europe_San_Marino(germanLocale, "SM"),
		Europe_Serbia(germanLocale, "RS"),
		Europe_Slovakia(germanLocale, "SK"),
		Europe_Slovenia(new Locale("sl", "SI", "EURO"), "SI"),
		Europe_Spain(new Locale("es", "ES", "EURO"), "ES"),
		Europe_Sweden(germanLocale, "SE"),
		Europe_Switzerland(germanLocale, "CH"),
		Europe_Turkey(germanLocale, "TR"),
		Europe_Ukraine(germanLocale, "UA"),
		/**
		 * Shares "UA" with Europe_Ukraine. Being declared later, the code index keeps
		 * Europe_Ukraine for "UA".
		 */
		Europe_Uganda(germanLocale, "UA"),
		Europe_United_Kingdom(usLocale, "GB"),
		/**
		 * Shares "AT" with Europe_Austria. Being declared later, getInstanceByISO3166("AT")
		 * returns Europe_Austria rather than this constant.
		 */
		Europe_Vienna(germanLocale, "AT"),
		
		Indian_British_Indian_Ocean_Territory(usLocale, "IO"),
		Indian_Christmas_Islands(usLocale, "CX"),
		Indian_Cocos_Keeling_Islands(usLocale, "CC"),
		Indian_Comoro(usLocale, "KM"),
		Indian_French_Southern_Territories(usLocale, "TF"),
		Indian_Madagascar(usLocale, "MG"),
		Indian_Maldives(usLocale, "MV"),
		Indian_Mauritius(usLocale, "MU"),
		Indian_Mayotte(usLocale, "YT"),
		Indian_Reunion(usLocale, "RE"),
		Indian_Seychelles(usLocale, "SC"),
		
		Pacific_American_Samoa(usLocale, "AS"),
		Pacific_Cook_Islands(usLocale, "CK"),
		Pacific_Federated_States_of_Micronesia(usLocale, "FM"),
		Pacific_Fiji(usLocale, "FJ"),
		Pacific_French_Polynesia(usLocale, "PF"),
		Pacific_Guam(usLocale, "GU"),
		Pacific_Kiribati(usLocale, "KI"),
		Pacific_Marshall_Islands(usLocale, "MH"),
		Pacific_Nauru(usLocale, "NR"),
		Pacific_New_Caledonia(usLocale, "NC"),
		Pacific_New_Zealand(usLocale, "NZ"),
		Pacific_Niue(usLocale, "NU"),
		Pacific_Norfolk_Island(usLocale, "NF"),
		Pacific_Northern_Mariana_Islands(usLocale, "MP"),
		Pacific_Palau(usLocale, "PW"),
		Pacific_Papua_New_Guinea(usLocale, "PG"),
		Pacific_Pitcairn(usLocale, "PN"),
		Pacific_Samoa(usLocale, "WS"),
		Pacific_Solomon_Islands(usLocale, "SB"),
		Pacific_Tokelau(usLocale, "TK"),
		Pacific_Tonga(usLocale, "TO"),
		Pacific_Tuvalu(usLocale, "TV"),
		Pacific_United_States_Minor_Outlying_Islands(usLocale, "UM"),
		Pacific_Vanuatu(usLocale, "VU"),
		/**
		 * The trailing comma before the semicolon is allowed by the enum grammar. The semicolon
		 * ends the constant list so that fields and methods can follow.
		 */
		Pacific_Wallis_and_Futuna(usLocale, "WF"),;


		/**
		 * Locale returned by getLocale; assigned only in the constructor.
		 */
		private Locale lc;
		/**
		 * Alpha-2 code that keys TM_COUNTRIES; assigned only in the constructor and, being private
		 * with no getter, read only inside this enum.
		 */
		private String sCountryCode;
		
		/**
		 * Index from code to constant. The comparator uses String.compareTo, so ordering and
		 * lookup are case-sensitive: a lookup of "cn" finds nothing because the stored key is
		 * "CN". A null key reaches key1.compareTo and throws NullPointerException.
		 */
		private static final TreeMap<String, Countries> TM_COUNTRIES = new TreeMap<String, Countries>(
			new Comparator<String>()
			{
				@Override
				public int compare(String key1, String key2)
				{
					return key1.compareTo(key2);
				}
			});
		
		/**
		 * Enum constants are created before any other static initializer runs, so values() is
		 * complete here. The TM_COUNTRIES field must stay above this block: static initializers
		 * run in textual order, and otherwise the map would still be null.
		 */
		static
		{
			// values() follows declaration order and an existing key is not replaced, so for a
			// repeated code the first declared constant wins.
			for (Countries country : Countries.values())
			{
				if (!TM_COUNTRIES.containsKey(country.sCountryCode))
				{
					TM_COUNTRIES.put(country.sCountryCode, country);
				}
			}
		}
		
		/**
		 * Runs once per constant during class initialization, before TM_COUNTRIES has been
		 * created, so it must not touch the index.
		 */
		private Countries(Locale lc, String sCountryCode)
		{
			this.lc = lc;
			this.sCountryCode = sCountryCode;
		}
		
		/**
		 * Several constants return the very same Locale object, for example every constant built
		 * with usLocale.
		 */
		public Locale getLocale() { return lc; }
		
		/**
		 * Matches the constant name with equalsIgnoreCase over a linear scan of values(), so
		 * "asia_china" returns Asia_China, while a code such as "CN" matches nothing and throws. A
		 * null argument never matches, since equalsIgnoreCase(null) is false, and ends in the
		 * Exception with null in its message.
		 */
		public static Countries getInstance(String sCountries) throws Exception
		{
			for (Countries country : Countries.values())
			{
				if (country.name().equalsIgnoreCase(sCountries))
				{
					return country;
				}
			}
			
			// Reached only after every constant has been compared; the message quotes the argument
			// exactly as given.
			String msg = "[IConstant.Countries.getInstance] Countries '" + sCountries + "' not supported";
			throw new Exception(msg);
		}
		
		/**
		 * Looks a country up by exact alpha-2 code through the index. For a repeated code it
		 * returns the first declared constant. Unknown codes throw a checked Exception, whose
		 * message tag names getInstanceByShortName.
		 */
		public static Countries getInstanceByISO3166(String sCountryCode) throws Exception
		{
			// A TreeMap lookup needs O(log n) comparisons, unlike the full linear scan in
			// getInstance.
			Countries country = TM_COUNTRIES.get(sCountryCode);
			if (country == null)
			{
				String msg = "[IConstant.Countries.getInstanceByShortName] Countries (ISO-3166) '" + sCountryCode + "' not supported";
				throw new Exception(msg);
			}
			
			return country;
		}
	}
}
