package com.ixdaria.cloudbacko.ui.buy;

import com.ixdaria.afc.shop.bean.RequestBillingAddress;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.FilterOption;

public class BuyOption$BillingAddress extends RequestBillingAddress
{
	private String stateDisplayName = null;
	private String countryDisplayName = null;

	public BuyOption$BillingAddress(String street1, 
				     String street2, 
				     String city, 
				     FilterOption state, 
				     String postalCode, 
				     FilterOption country)
	{
		// state and country must be non-null. Their values go to the base request, and their
		// display names are kept for getDisplayString.
		super(street1, street2, city, state.getValue(), postalCode, country.getValue());
		stateDisplayName = state.getDisplayName();
		countryDisplayName = country.getDisplayName();
	}

	/**
	 * The same address from the contact panel's combo entries (JBuyInappContactInfoPanel builds the
	 * state and country as ComboItems): the key goes to the base request, the label is the display
	 * name, as for the FilterOption form. state and country must be non-null.
	 */
	public BuyOption$BillingAddress(String street1,
				     String street2,
				     String city,
				     com.ixdaria.cloudbacko.ComboItem state,
				     String postalCode,
				     com.ixdaria.cloudbacko.ComboItem country)
	{
		super(street1, street2, city, state.getValue(), postalCode, country.getValue());
		stateDisplayName = state.getLabel();
		countryDisplayName = country.getLabel();
	}

	public String getStateDisplayName()
	{
		return stateDisplayName;
	}

	public String getCountryDisplayName()
	{
		return countryDisplayName;
	}

	public String getDisplayString()
	{
		String streetAddress1 = StringUtil.removeTrailing(getStreet1(), ",");
		String streetAddress2 = StringUtil.removeTrailing(getStreet2(), ",");
		String cityName = StringUtil.removeTrailing(getCity(), ",");
		String state = StringUtil.removeTrailing(getStateDisplayName(), ",");
		String postal = StringUtil.removeTrailing(getPostalCode(), ",");
		String country = getCountryDisplayName();
		// Empty parts are skipped along with their separator, and street1 always leads. For
		// example, "1 Main St,", "", "Springfield", "IL", "", "US" gives "1 Main St, Springfield,
		// IL, US". The country's trailing comma is not stripped.
		return streetAddress1 + ("".equals(streetAddress2)? "" : ", " + streetAddress2) + ("".equals(cityName)? "" : ", " + cityName) + ("".equals(state)? "" : ", " + state) + ("".equals(postal)? "" : ", " + postal) + ("".equals(country)? "" : ", " + country);
	}
}
