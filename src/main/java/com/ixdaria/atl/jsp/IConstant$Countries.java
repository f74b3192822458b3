/*
 * Maps each listed country, grouped by a region prefix in the constant name, to a Locale and an
 * ISO-3166 country code, ending with an Unassigned_Country entry whose code is a prompt text.
 * Countries without a locale of their own share one of two fallback locales imported from
 * IConstant, UNSUPPORTED_LOCALE_USD or UNSUPPORTED_LOCALE_EURO. A static index is built once at
 * class initialization and maps each code to a constant. Two static lookups resolve a constant,
 * either by enum name ignoring case or by exact code through that index, and both throw
 * AtlException when nothing matches.
 */
package com.ixdaria.atl.jsp;

import static com.ixdaria.atl.jsp.IConstant.UNSUPPORTED_LOCALE_EURO;
import static com.ixdaria.atl.jsp.IConstant.UNSUPPORTED_LOCALE_USD;

import java.util.Locale;
import java.util.TreeMap;

	/**
	 * Each constant passes its locale and code to the private constructor. Declaration order
	 * matters because values() returns constants in that order, which decides the constant the
	 * code index keeps for a repeated code and the order getInstance scans in.
	 */
	public enum IConstant$Countries {
				// Africa
				Africa_Algeria(UNSUPPORTED_LOCALE_USD, "DZ"),
				/**
				 * Every African entry uses UNSUPPORTED_LOCALE_USD and only the code differs, so
				 * getLocale returns the same shared Locale object for all of them.
				 */
				Africa_Angola(UNSUPPORTED_LOCALE_USD, "AO"),
				Africa_Benin(UNSUPPORTED_LOCALE_USD, "BJ"),
				Africa_Botswana(UNSUPPORTED_LOCALE_USD, "BW"),
				Africa_Bujumbura(UNSUPPORTED_LOCALE_USD, "BI"),
				Africa_Burkina_Faso(UNSUPPORTED_LOCALE_USD, "BF"),
				Africa_Cameroon(UNSUPPORTED_LOCALE_USD, "CM"),
				Africa_C__te_d_Ivoire(UNSUPPORTED_LOCALE_USD, "CI"),
				Africa_Centrval_African_Republic(UNSUPPORTED_LOCALE_USD, "CF"),
				Africa_Chad(UNSUPPORTED_LOCALE_USD, "TD"),
				Africa_Democratic_Republic_of_the_Congo(UNSUPPORTED_LOCALE_USD, "CD"),
				Africa_Djibouti(UNSUPPORTED_LOCALE_USD, "DJ"),
				Africa_Egypt(UNSUPPORTED_LOCALE_USD, "EG"),
				Africa_Equatorial_Guinea(UNSUPPORTED_LOCALE_USD, "GQ"),
				Africa_Eritrea(UNSUPPORTED_LOCALE_USD, "ER"),
				Africa_Ethiopia(UNSUPPORTED_LOCALE_USD, "ET"),
				Africa_Gabon(UNSUPPORTED_LOCALE_USD, "GA"),
				Africa_Gambia(UNSUPPORTED_LOCALE_USD, "GM"),
				Africa_Ghana(UNSUPPORTED_LOCALE_USD, "GH"),
				Africa_Guinea(UNSUPPORTED_LOCALE_USD, "GN"),
				Africa_Guinea_Bissau(UNSUPPORTED_LOCALE_USD, "GW"),
				Africa_Kenya(UNSUPPORTED_LOCALE_USD, "KE"),
				Africa_Lesotho(UNSUPPORTED_LOCALE_USD, "LS"),
				Africa_Liberia(UNSUPPORTED_LOCALE_USD, "LR"),
				Africa_Libya(UNSUPPORTED_LOCALE_USD, "LY"),
				Africa_Malawi(UNSUPPORTED_LOCALE_USD, "MW"),
				Africa_Mali(UNSUPPORTED_LOCALE_USD, "ML"),
				Africa_Mauritania(UNSUPPORTED_LOCALE_USD, "MR"),
				Africa_Morocco(UNSUPPORTED_LOCALE_USD, "MA"),
				Africa_Mozambique(UNSUPPORTED_LOCALE_USD, "MZ"),
				Africa_Namibia(UNSUPPORTED_LOCALE_USD, "NA"),
				Africa_Niger(UNSUPPORTED_LOCALE_USD, "NE"),
				Africa_Nigeria(UNSUPPORTED_LOCALE_USD, "NG"),
				Africa_Republic_of_Congo(UNSUPPORTED_LOCALE_USD, "CG"),
				Africa_Rwanda(UNSUPPORTED_LOCALE_USD, "RW"),
				Africa_Sao_Tome_and_Principe(UNSUPPORTED_LOCALE_USD, "ST"),
				Africa_Senegal(UNSUPPORTED_LOCALE_USD, "SN"),
				Africa_Sierra_Leone(UNSUPPORTED_LOCALE_USD, "SL"),
				Africa_Somalia(UNSUPPORTED_LOCALE_USD, "SO"),
				Africa_South_Africa(UNSUPPORTED_LOCALE_USD, "ZA"),
				Africa_Sudan(UNSUPPORTED_LOCALE_USD, "SD"),
				Africa_Swaziland(UNSUPPORTED_LOCALE_USD, "SZ"),
				Africa_Tanzania(UNSUPPORTED_LOCALE_USD, "TZ"),
				Africa_Togo(UNSUPPORTED_LOCALE_USD, "TG"),
				Africa_Tunisia(UNSUPPORTED_LOCALE_USD, "TN"),
				Africa_Uganda(UNSUPPORTED_LOCALE_USD, "UG"),
				Africa_Western_Sahara(UNSUPPORTED_LOCALE_USD, "EH"),
				Africa_Zambia(UNSUPPORTED_LOCALE_USD, "ZM"),
				Africa_Zimbabwe(UNSUPPORTED_LOCALE_USD, "ZW"),

				// America
				America_Anguilla(UNSUPPORTED_LOCALE_USD, "AI"),
				America_Antigua_and_Barbuda(UNSUPPORTED_LOCALE_USD, "AG"),
				America_Argentina(UNSUPPORTED_LOCALE_USD, "AR"),
				America_Aruba(UNSUPPORTED_LOCALE_USD, "AW"),
				America_Bahamas(UNSUPPORTED_LOCALE_USD, "BS"),
				America_Barbados(UNSUPPORTED_LOCALE_USD, "BB"),
				America_Belize(UNSUPPORTED_LOCALE_USD, "BZ"),
				America_Bolivia(UNSUPPORTED_LOCALE_USD, "BO"),
				America_Brazil(UNSUPPORTED_LOCALE_USD, "BR"),
				America_Buba(UNSUPPORTED_LOCALE_USD, "CU"),
				America_Canada(UNSUPPORTED_LOCALE_USD, "CA"),
				America_Cayman_Islands(UNSUPPORTED_LOCALE_USD, "KY"),
				America_Chile(UNSUPPORTED_LOCALE_USD, "CL"),
				America_Colombia(UNSUPPORTED_LOCALE_USD, "CO"),
				America_Costa_Rica(UNSUPPORTED_LOCALE_USD, "CR"),
				America_Dominica(UNSUPPORTED_LOCALE_USD, "DM"),
				America_Dominican_Republic(UNSUPPORTED_LOCALE_USD, "DO"),
				America_Ecuador(UNSUPPORTED_LOCALE_USD, "EC"),
				America_El_Salvador(UNSUPPORTED_LOCALE_USD, "SV"),
				America_French_Guiana(UNSUPPORTED_LOCALE_USD, "GF"),
				America_Greenland(UNSUPPORTED_LOCALE_USD, "GL"),
				America_Grenada(UNSUPPORTED_LOCALE_USD, "GD"),
				America_Guadeloupe(UNSUPPORTED_LOCALE_USD, "GP"),
				America_Guatemala(UNSUPPORTED_LOCALE_USD, "GT"),
				America_Guinea_Bissau(UNSUPPORTED_LOCALE_USD, "GY"),
				America_Haiti(UNSUPPORTED_LOCALE_USD, "HT"),
				America_Honduras(UNSUPPORTED_LOCALE_USD, "HN"),
				America_Jamaica(UNSUPPORTED_LOCALE_USD, "JM"),
				America_Martinique(UNSUPPORTED_LOCALE_USD, "MQ"),
				America_Mexico(UNSUPPORTED_LOCALE_USD, "MX"),
				America_Montserrat(UNSUPPORTED_LOCALE_USD, "MS"),
				America_Netherlands_Antilles(UNSUPPORTED_LOCALE_USD, "AN"),
				America_Nicaragua(UNSUPPORTED_LOCALE_USD, "NI"),
				America_Panama(UNSUPPORTED_LOCALE_USD, "PA"),
				America_Paraguay(UNSUPPORTED_LOCALE_USD, "PY"),
				America_Peru(UNSUPPORTED_LOCALE_USD, "PE"),
				America_Puerto_Rico(UNSUPPORTED_LOCALE_USD, "PR"),
				America_Saint_Barth__lemy(UNSUPPORTED_LOCALE_USD, "BL"),
				America_Saint_Kitts_and_Nevis(UNSUPPORTED_LOCALE_USD, "KN"),
				America_Saint_Lucia(UNSUPPORTED_LOCALE_USD, "LC"),
				America_Saint_Martin(UNSUPPORTED_LOCALE_USD, "MF"),
				America_Saint_Pierre_and_Miquelon(UNSUPPORTED_LOCALE_USD, "PM"),
				America_Saint_Vincent_and_The_Grenadines(UNSUPPORTED_LOCALE_USD, "VC"),
				America_Suriname(UNSUPPORTED_LOCALE_USD, "SR"),
				America_Trinidad_and_Tobago(UNSUPPORTED_LOCALE_USD, "TT"),
				America_Turks_and_Caicos_Islands(UNSUPPORTED_LOCALE_USD, "TC"),
				/**
				 * The only American entry with a locale built into the platform, Locale.US
				 * (language en, country US); every other entry in this group shares
				 * UNSUPPORTED_LOCALE_USD.
				 */
				America_United_States(Locale.US, "US"),
				America_Uruguay(UNSUPPORTED_LOCALE_USD, "UY"),
				America_Venezuela(UNSUPPORTED_LOCALE_USD, "VE"),
				America_Virgin_Islands_British(UNSUPPORTED_LOCALE_USD, "VG"),
				America_Virgin_Islands_US(UNSUPPORTED_LOCALE_USD, "VI"),

				/**
				 * This name has no region prefix, and neither does Australia further down, so
				 * getInstance needs plain "antarctica" or "australia" in any letter case.
				 */
				Antarctica(UNSUPPORTED_LOCALE_USD, "AQ"),

				// Arctic
				Arctic_Svalbard_and_Jan_Mayen(UNSUPPORTED_LOCALE_USD, "SJ"),

				// Asia
				Asia_Afghanistan(UNSUPPORTED_LOCALE_USD, "AF"),
				/**
				 * getInstance matches constant names exactly as they are spelled here, such as
				 * Asia_ajikistan, so renaming any constant changes which strings that lookup
				 * accepts.
				 */
				Asia_ajikistan(UNSUPPORTED_LOCALE_USD, "TJ"),
				Asia_Armania(UNSUPPORTED_LOCALE_USD, "AM"),
				Asia_Azerbaijan(UNSUPPORTED_LOCALE_USD, "AZ"),
				Asia_Bahrain(UNSUPPORTED_LOCALE_USD, "BH"),
				Asia_Bangladesh(UNSUPPORTED_LOCALE_USD, "BD"),
				Asia_Bhutan(UNSUPPORTED_LOCALE_USD, "BT"),
				Asia_Brunei(UNSUPPORTED_LOCALE_USD, "BN"),
				Asia_Cambodia(UNSUPPORTED_LOCALE_USD, "KH"),
				/**
				 * Locale.of takes language, country and variant; because the variant "EURO" is
				 * part of Locale equality, this value does not equal a plain el_CY locale, whereas
				 * Hong Kong and China in this group carry no variant.
				 */
				Asia_Cyprus(Locale.of("el", "CY", "EURO"), "CY"),
				Asia_Georgia(UNSUPPORTED_LOCALE_USD, "GE"),
				Asia_Hong_Kong(Locale.of("zh", "HK"), "HK"),
				Asia_India(UNSUPPORTED_LOCALE_USD, "IN"),
				Asia_Indonesia(UNSUPPORTED_LOCALE_USD, "ID"),
				Asia_Iran(UNSUPPORTED_LOCALE_USD, "IR"),
				Asia_Iraq(UNSUPPORTED_LOCALE_USD, "IQ"),
				Asia_Israel(UNSUPPORTED_LOCALE_USD, "IL"),
				Asia_Japan(UNSUPPORTED_LOCALE_USD, "JP"),
				Asia_Jordan(UNSUPPORTED_LOCALE_USD, "JO"),
				Asia_Kazakhstan(UNSUPPORTED_LOCALE_USD, "KZ"),
				Asia_North_Korea(UNSUPPORTED_LOCALE_USD, "KP"),
				Asia_South_Korea(UNSUPPORTED_LOCALE_USD, "KR"),
				Asia_Kuwait(UNSUPPORTED_LOCALE_USD, "KW"),
				Asia_Kyrgyzstan(UNSUPPORTED_LOCALE_USD, "KG"),
				Asia_Lao(UNSUPPORTED_LOCALE_USD, "LA"),
				Asia_Lebanon(UNSUPPORTED_LOCALE_USD, "LB"),
				Asia_Macau(UNSUPPORTED_LOCALE_USD, "MO"),
				Asia_Malaysia(UNSUPPORTED_LOCALE_USD, "MY"),
				Asia_Mongolia(UNSUPPORTED_LOCALE_USD, "MN"),
				Asia_Myanmar(UNSUPPORTED_LOCALE_USD, "MM"),
				Asia_Nepal(UNSUPPORTED_LOCALE_USD, "NP"),
				Asia_Oman(UNSUPPORTED_LOCALE_USD, "OM"),
				Asia_Pakistan(UNSUPPORTED_LOCALE_USD, "PK"),
				Asia_Palestinian_Territory_Occupied(UNSUPPORTED_LOCALE_USD, "PS"),
				Asia_Philippines(UNSUPPORTED_LOCALE_USD, "PH"),
				Asia_Qatar(UNSUPPORTED_LOCALE_USD, "QA"),
				/**
				 * Locale.CHINA is the platform constant for language zh, country CN.
				 */
				Asia_China(Locale.CHINA, "CN"),
				Asia_Saudi_Arabia(UNSUPPORTED_LOCALE_USD, "SA"),
				Asia_Singapore(UNSUPPORTED_LOCALE_USD, "SG"),
				Asia_Sri_Lanka(UNSUPPORTED_LOCALE_USD, "LK"),
				Asia_Syria(UNSUPPORTED_LOCALE_USD, "SY"),
				Asia_Taiwan(UNSUPPORTED_LOCALE_USD, "TW"),
				Asia_Thailand(UNSUPPORTED_LOCALE_USD, "TH"),
				Asia_Timor_Leste(UNSUPPORTED_LOCALE_USD, "TL"),
				Asia_Turkmenistan(UNSUPPORTED_LOCALE_USD, "TM"),
				Asia_United_Arab_Emirates(UNSUPPORTED_LOCALE_USD, "AE"),
				Asia_Uzbekistan(UNSUPPORTED_LOCALE_USD, "UZ"),
				Asia_Vietnam(UNSUPPORTED_LOCALE_USD, "VN"),
				Asia_Yemen(UNSUPPORTED_LOCALE_USD, "YE"),

				// Atlantic
				Atlantic_Bermuda(UNSUPPORTED_LOCALE_USD, "BM"),
				Atlantic_Cape_Verde(UNSUPPORTED_LOCALE_USD, "CV"),
				Atlantic_Falkland_Island(UNSUPPORTED_LOCALE_USD, "FK"),
				Atlantic_Faroe_Islands(UNSUPPORTED_LOCALE_USD, "FO"),
				Atlantic_Iceland(UNSUPPORTED_LOCALE_USD, "IS"),
				Atlantic_South_Georgia_and_the_South_Sandwich_Islands(UNSUPPORTED_LOCALE_USD, "GS"),
				Atlantic_St_Helena(UNSUPPORTED_LOCALE_USD, "SH"),
				Australia(UNSUPPORTED_LOCALE_USD, "AU"),

				// Europe
				Europe_Albania(UNSUPPORTED_LOCALE_EURO, "AL"),
				/**
				 * European entries default to UNSUPPORTED_LOCALE_EURO, and those with their own
				 * locale build it with Locale.of and the "EURO" variant; Europe_United_Kingdom is
				 * the only European entry that uses UNSUPPORTED_LOCALE_USD.
				 */
				Europe_Andorra(UNSUPPORTED_LOCALE_EURO, "AD"),
				Europe_Austria(Locale.of("de", "AT", "EURO"), "AT"),
				Europe_land_Islands(UNSUPPORTED_LOCALE_EURO, "AX"),
				Europe_Belarus(UNSUPPORTED_LOCALE_EURO, "BY"),
				Europe_Belgium(Locale.of("nl", "BE", "EURO"), "BE"),
				Europe_Bosnia_and_Herzegovina(UNSUPPORTED_LOCALE_EURO, "BA"),
				Europe_Bulgaria(UNSUPPORTED_LOCALE_EURO, "BG"),
				Europe_Croatia(UNSUPPORTED_LOCALE_EURO, "HR"),
				Europe_Czech_Republic(UNSUPPORTED_LOCALE_EURO, "CZ"),
				Europe_Denmark(UNSUPPORTED_LOCALE_EURO, "DK"),
				Europe_Estonia(UNSUPPORTED_LOCALE_EURO, "EE"),
				Europe_Finland(Locale.of("fi", "FI", "EURO"), "FI"),
				Europe_France(Locale.of("fr", "FR", "EURO"), "FR"),
				Europe_Germany(Locale.of("de", "DE", "EURO"), "DE"),
				Europe_Gibraltar(UNSUPPORTED_LOCALE_EURO, "GI"),
				Europe_Greece(Locale.of("el", "GR", "EURO"), "GR"),
				Europe_Guernsey(UNSUPPORTED_LOCALE_EURO, "GG"),
				Europe_Holy_See(UNSUPPORTED_LOCALE_EURO, "VA"),
				Europe_Hungary(UNSUPPORTED_LOCALE_EURO, "HU"),
				Europe_Ireland(Locale.of("en", "IE", "EURO"), "IE"),
				Europe_Isle_of_Man(UNSUPPORTED_LOCALE_EURO, "IM"),
				Europe_Italy(Locale.of("it", "IT", "EURO"), "IT"),
				Europe_Jersey(UNSUPPORTED_LOCALE_EURO, "JE"),
				Europe_Latvia(UNSUPPORTED_LOCALE_EURO, "LV"),
				Europe_Liechtenstein(UNSUPPORTED_LOCALE_EURO, "LI"),
				Europe_Lithuania(UNSUPPORTED_LOCALE_EURO, "LT"),
				Europe_Luxembourg(Locale.of("de", "LU", "EURO"), "LU"),
				Europe_Macedonia(UNSUPPORTED_LOCALE_EURO, "MK"),
				Europe_Malta(UNSUPPORTED_LOCALE_EURO, "MT"),
				Europe_Moldova(UNSUPPORTED_LOCALE_EURO, "MD"),
				Europe_Monaco(UNSUPPORTED_LOCALE_EURO, "MC"),
				Europe_Montenegro(Locale.of("sr", "ME", "EURO"), "ME"),
				Europe_Netherlands(Locale.of("nl", "NL", "EURO"), "NL"),
				Europe_Norway(UNSUPPORTED_LOCALE_EURO, "NO"),
				Europe_Poland(UNSUPPORTED_LOCALE_EURO, "PL"),
				Europe_Portugal(Locale.of("pt", "PT", "EURO"), "PT"),
				Europe_Romania(UNSUPPORTED_LOCALE_EURO, "RO"),
				Europe_Russia(UNSUPPORTED_LOCALE_EURO, "RU"),
				Europe_San_Marino(UNSUPPORTED_LOCALE_EURO, "SM"),
				Europe_Serbia(UNSUPPORTED_LOCALE_EURO, "RS"),
				Europe_Slovakia(UNSUPPORTED_LOCALE_EURO, "SK"),
				Europe_Slovenia(Locale.of("sl", "SI", "EURO"), "SI"),
				Europe_Spain(Locale.of("es", "ES", "EURO"), "ES"),
				Europe_Sweden(UNSUPPORTED_LOCALE_EURO, "SE"),
				Europe_Switzerland(UNSUPPORTED_LOCALE_EURO, "CH"),
				Europe_Turkey(UNSUPPORTED_LOCALE_EURO, "TR"),
				Europe_Ukraine(UNSUPPORTED_LOCALE_EURO, "UA"),
				/**
				 * Europe_Ukraine is declared earlier with the same code "UA", so
				 * getInstanceByISO3166 never returns this constant and only a by-name getInstance
				 * call reaches it.
				 */
				Europe_Uganda(UNSUPPORTED_LOCALE_EURO, "UA"),
				Europe_United_Kingdom(UNSUPPORTED_LOCALE_USD, "GB"),
				/**
				 * Shares "AT" with Europe_Austria but holds UNSUPPORTED_LOCALE_EURO instead of
				 * Austria's de_AT_EURO locale. A caller therefore gets a different locale for "AT"
				 * by code than for this constant by name.
				 */
				Europe_Vienna(UNSUPPORTED_LOCALE_EURO, "AT"),

				// Indian
				Indian_British_Indian_Ocean_Territory(UNSUPPORTED_LOCALE_USD, "IO"),
				/**
				 * Every entry in the Indian and Pacific groups uses UNSUPPORTED_LOCALE_USD.
				 */
				Indian_Christmas_Islands(UNSUPPORTED_LOCALE_USD, "CX"),
				Indian_Cocos_Keeling_Islands(UNSUPPORTED_LOCALE_USD, "CC"),
				Indian_Comoro(UNSUPPORTED_LOCALE_USD, "KM"),
				Indian_French_Southern_Territories(UNSUPPORTED_LOCALE_USD, "TF"),
				Indian_Madagascar(UNSUPPORTED_LOCALE_USD, "MG"),
				Indian_Maldives(UNSUPPORTED_LOCALE_USD, "MV"),
				Indian_Mauritius(UNSUPPORTED_LOCALE_USD, "MU"),
				Indian_Mayotte(UNSUPPORTED_LOCALE_USD, "YT"),
				Indian_Reunion(UNSUPPORTED_LOCALE_USD, "RE"),
				Indian_Seychelles(UNSUPPORTED_LOCALE_USD, "SC"),

				// Pacific
				Pacific_American_Samoa(UNSUPPORTED_LOCALE_USD, "AS"),
				Pacific_Cook_Islands(UNSUPPORTED_LOCALE_USD, "CK"),
				Pacific_Federated_States_of_Micronesia(UNSUPPORTED_LOCALE_USD, "FM"),
				Pacific_Fiji(UNSUPPORTED_LOCALE_USD, "FJ"),
				Pacific_French_Polynesia(UNSUPPORTED_LOCALE_USD, "PF"),
				Pacific_Guam(UNSUPPORTED_LOCALE_USD, "GU"),
				Pacific_Kiribati(UNSUPPORTED_LOCALE_USD, "KI"),
				Pacific_Marshall_Islands(UNSUPPORTED_LOCALE_USD, "MH"),
				Pacific_Nauru(UNSUPPORTED_LOCALE_USD, "NR"),
				Pacific_New_Caledonia(UNSUPPORTED_LOCALE_USD, "NC"),
				Pacific_New_Zealand(UNSUPPORTED_LOCALE_USD, "NZ"),
				Pacific_Niue(UNSUPPORTED_LOCALE_USD, "NU"),
				Pacific_Norfolk_Island(UNSUPPORTED_LOCALE_USD, "NF"),
				Pacific_Northern_Mariana_Islands(UNSUPPORTED_LOCALE_USD, "MP"),
				Pacific_Palau(UNSUPPORTED_LOCALE_USD, "PW"),
				Pacific_Papua_New_Guinea(UNSUPPORTED_LOCALE_USD, "PG"),
				Pacific_Pitcairn(UNSUPPORTED_LOCALE_USD, "PN"),
				Pacific_Samoa(UNSUPPORTED_LOCALE_USD, "WS"),
				Pacific_Solomon_Islands(UNSUPPORTED_LOCALE_USD, "SB"),
				Pacific_Tokelau(UNSUPPORTED_LOCALE_USD, "TK"),
				Pacific_Tonga(UNSUPPORTED_LOCALE_USD, "TO"),
				Pacific_Tuvalu(UNSUPPORTED_LOCALE_USD, "TV"),
				Pacific_United_States_Minor_Outlying_Islands(UNSUPPORTED_LOCALE_USD, "UM"),
				Pacific_Vanuatu(UNSUPPORTED_LOCALE_USD, "VU"),
				Pacific_Wallis_and_Futuna(UNSUPPORTED_LOCALE_USD, "WF"),
				/**
				 * Its code is the prompt text, not an ISO-3166 code, so getInstanceByISO3166
				 * returns this constant only for that exact text compared case-sensitively, while
				 * getInstance returns it for "unassigned_country".
				 */
				Unassigned_Country(UNSUPPORTED_LOCALE_USD, "--- Please select your country ---");

		/**
		 * All countries keyed by their ISO-3166 code; a later entry with the same code does not replace an earlier one.
		 */
		private static final TreeMap<String, IConstant$Countries> TM_COUNTRIES = new TreeMap<String, IConstant$Countries>((s1, s2) -> s1.compareTo(s2));
		static {
			// The enum constants are declared first in the class body, so they are all constructed
			// before this block runs and each sCountryCode is already set here. For the same
			// reason the constructor must not touch TM_COUNTRIES, which is still null while the
			// constants are being built.
			for (IConstant$Countries country : IConstant$Countries.values()) {
				// Constants are put in declaration order and an existing key is kept, so a code that
				// repeats resolves to the first constant declared with it. For example, "UA" yields
				// Europe_Ukraine and "AT" yields Europe_Austria. Reordering or inserting constants
				// can therefore change what getInstanceByISO3166 returns.
				TM_COUNTRIES.putIfAbsent(country.sCountryCode, country);
			}
		}

		/**
		 * Assigned only in the constructor and only read afterwards. Many constants hold the very
		 * same shared fallback Locale object.
		 */
		private Locale locale;
		/**
		 * The key under which the static block indexes this constant; usually a two-letter
		 * ISO-3166 code, but Unassigned_Country holds its prompt text here.
		 */
		private String sCountryCode;

		/**
		 * Enum constructors are implicitly private and run once per constant during class
		 * initialization, before the static index is filled.
		 */
		private IConstant$Countries(Locale locale, String sCountryCode) {
			this.locale = locale;
			this.sCountryCode = sCountryCode;
		}

		/**
		 * Returns the stored Locale itself, which callers cannot change because Locale is
		 * immutable. For fallback entries this is the shared IConstant value, so Africa_Kenya and
		 * Pacific_Fiji return the same object.
		 */
		public Locale getLocale() {
			return locale;
		}

		/**************************************************************************
		 * Return the country according to the name given.
		 **************************************************************************/
		public static IConstant$Countries getInstance(String name) throws AtlException {
			// Linear scan over a fresh copy of all constants, returning the first whose enum name
			// matches ignoring case. For example, "europe_germany" and "EUROPE_GERMANY" both
			// return Europe_Germany, while the code "DE" matches nothing here.
			for (IConstant$Countries country : IConstant$Countries.values()) {
				// equalsIgnoreCase returns false for a null argument, so a null name matches
				// nothing and reaches the exception with 'null' in its message.
				if (country.name().equalsIgnoreCase(name)) {
					return country;
				}
			}
			throw new AtlException("[IConstant.Countries.getInstance] Countries '" + name + "' not supported");
		}

		/**************************************************************************
		 * Return the country according to the ISO-3166 code given.
		 **************************************************************************/
		public static IConstant$Countries getInstanceByISO3166(String shortName) throws AtlException {
			// TreeMap.get uses the String.compareTo lambda, so matching is case-sensitive: "DE"
			// finds Europe_Germany but "de" is a miss. A null shortName makes the lambda call
			// compareTo on null and throws NullPointerException instead of AtlException.
			IConstant$Countries countries = TM_COUNTRIES.get(shortName);
			// Any code not declared by some constant is a miss and is reported as AtlException,
			// with the given code quoted in the message.
			if (countries == null) {
				throw new AtlException(
						"[IConstant.Countries.getInstanceByShortName] Countries (ISO-3166) '" + shortName + "' not supported");
			}
			return countries;
		}
	}
