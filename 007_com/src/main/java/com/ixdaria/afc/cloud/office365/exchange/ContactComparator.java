/*
 * Extends the base item comparison to G items: once ItemComparator.equalsItem passes, b() must
 * match by Objects.equals, c() by ==, and the d() lists through recurrenceComparators.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.ani.util.Objects;

public class ContactComparator extends ItemComparator<com.renronor.exchange.G>
{
	
	protected static ListComparator<com.renronor.exchange.H> recurrenceComparators = new ListComparator<com.renronor.exchange.H>(new ContactComparator$1());
		
	public ContactComparator() {}
	
	@Override
	public boolean equalsItem(com.renronor.exchange.G item1, com.renronor.exchange.G item2)
	{
		if (!super.equalsItem(item1, item2)) return false;
		return Objects.equals(item1.b(), item2.b()) && 
				item1.c() == item2.c() &&				
				recurrenceComparators.equalsList(item1.d(), item2.d());								
	}
}
