/*
 * Compares two aM objects: the inherited BaseItemComparator check must pass first, then b()
 * through e() must match with == and f() with Objects.equals.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.ani.util.Objects;
import com.renronor.exchange.aM;

public class ExchangeObjectComparator<T extends aM> extends BaseItemComparator<T>
{
	
	public ExchangeObjectComparator() {}
	
	@Override
	public boolean equalsItem(T item1, T item2)
	{
		if (!super.equalsItem(item1, item2)) return false;
		return item1.b() == item2.b() && 
				item1.c() == item2.c() && 
				item1.d() == item2.d() && 
				item1.e() == item2.e() && 				
				Objects.equals(item1.f(), item2.f());				
	}
}
