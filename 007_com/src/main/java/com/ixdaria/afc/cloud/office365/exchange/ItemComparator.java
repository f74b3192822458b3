/*
 * Decides whether two ax items hold the same values by checking a long chain of their accessors,
 * and ContactComparator and TaskComparator build on it. equalsItem is the entry point. It mixes
 * plain Objects.equals and == tests with the private static helpers for nested values and with the
 * shared ListComparator fields for list-valued accessors. The && chain stops at the first
 * mismatch. Subclasses call super.equalsItem before comparing their own accessors, so any change
 * here changes their results as well.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.ani.util.Objects;
import com.renronor.exchange.EmailAddress;
import com.renronor.exchange.ac;
import com.renronor.exchange.au;
import com.renronor.exchange.ax;
import com.renronor.exchange.bL;
import com.renronor.exchange.bd;
import com.renronor.exchange.be;

public class ItemComparator<T extends ax>
{
	
	/**
	 * Shared by all instances; its per-element test comes from ItemComparator$1, and equalsItem
	 * uses it for the aS() lists.
	 */
	private static ListComparator<com.renronor.exchange.j> eventComparators = new ListComparator<com.renronor.exchange.j>(new ItemComparator$1());
	
	/**
	 * Package-visible, so other classes in this package can reuse it; its element test comes from
	 * ItemComparator$2.
	 */
	static ListComparator<com.renronor.exchange.k> kindComparators = new ListComparator<com.renronor.exchange.k>(new ItemComparator$2());
	
	/**
	 * Protected, so subclasses can compare EmailAddress lists with the ItemComparator$3 element
	 * test.
	 */
	protected static ListComparator<EmailAddress> itemComparators = new ListComparator<EmailAddress>(new ItemComparator$3());
	
	public ItemComparator() {}
		
	/**
	 * Pairs that Objects.equals accepts pass at once; otherwise a() through f() must all match,
	 * with d() and f() compared by ==.
	 */
	private final static boolean equalsEvent(com.renronor.exchange.j item1, com.renronor.exchange.j item2)
	{
		if (Objects.equals(item1, item2)) return true;
		return Objects.equals(item1.a(), item2.a()) &&		
				Objects.equals(item1.b(), item2.b()) &&		
				Objects.equals(item1.c(), item2.c()) &&
				item1.d() == item2.d() &&
				Objects.equals(item1.e(), item2.e()) &&		
				item1.f() == item2.f();		
	}
	
	/**
	 * After the Objects.equals shortcut, a null on either side gives false; otherwise getAddress
	 * and b() through e() must all match. equalsItem uses it for aZ(), and equalsAttachment uses
	 * it for b().
	 */
	private final static boolean equalsReminder(EmailAddress item1, EmailAddress item2)
	{
		if (Objects.equals(item1, item2)) return true;
		if (item1 == null || item2 == null) return false;
		return Objects.equals(item1.getAddress(), item2.getAddress()) &&		
				Objects.equals(item1.b(), item2.b()) &&		
				Objects.equals(item1.c(), item2.c()) &&
				Objects.equals(item1.d(), item2.d()) &&
				Objects.equals(item1.e(), item2.e());		
	}
	
	private final static boolean equalsSchedule(com.renronor.exchange.K item1, com.renronor.exchange.K item2)
	{
		if (Objects.equals(item1, item2)) return true;
		return item1.a() == item2.a() &&		
				item1.b() == item2.b() &&		
				item1.c() == item2.c() &&
				item1.d() == item2.d() &&
				item1.e() == item2.e() &&		
				item1.f() == item2.f();		
	}
	
	/**
	 * A null on one side gives false; a() must match by == and b() by Objects.equals.
	 */
	private final static boolean equalsRecipient(bL item1, bL item2)
	{
		if (Objects.equals(item1, item2)) return true;
		if (item1 == null || item2 == null) return false;
		return item1.a() == item2.a() &&		
				Objects.equals(item1.b(), item2.b());		
	}
	
	private final static boolean equalsFlag(au item1, au item2)
	{
		if (Objects.equals(item1, item2)) return true;
		if (item1 == null || item2 == null) return false;
		return Objects.equals(item1.a(), item2.a()) && Objects.equals(item1.b(), item2.b());		
	}

	/**
	 * b() is compared by == and c() to e() by Objects.equals; equalsAttendee relies on this for
	 * its c() value.
	 */
	private final static boolean equalsAddress(ac item1, ac item2)
	{
		if (Objects.equals(item1, item2)) return true;
		return item1.b() == item2.b() &&		
				Objects.equals(item1.c(), item2.c()) &&
				Objects.equals(item1.d(), item2.d()) &&
				Objects.equals(item1.e(), item2.e());		
	}

	/**
	 * Delegates b() to equalsReminder, so a null EmailAddress on only one side makes the two
	 * differ.
	 */
	private final static boolean equalsAttachment(com.renronor.exchange.k item1, com.renronor.exchange.k item2)
	{
		if (Objects.equals(item1, item2)) return true;
		return equalsReminder(item1.b(), item2.b()) &&		
				item1.c() == item2.c() &&
				Objects.equals(item1.d(), item2.d());				
	}
	
	private final static boolean equalsBody(bd item1, bd item2)
	{
		if (Objects.equals(item1, item2)) return true;
		return Objects.equals(item1.a(), item2.a()) &&							
				Objects.equals(item1.b(), item2.b()) &&
				Objects.equals(item1.c(), item2.c());				
	}
	
	private final static boolean equalsTime(be item1, be item2)
	{
		if (Objects.equals(item1, item2)) return true;
		return item1.b() == item2.b() &&		
				item1.c() == item2.c() &&
				item1.d() == item2.d();				
	}
	
	/**
	 * Chains into equalsAddress for c(); b() and d() are checked directly.
	 */
	private final static boolean equalsAttendee(com.renronor.exchange.H item1, com.renronor.exchange.H item2)
	{
		if (Objects.equals(item1, item2)) return true;
		return Objects.equals(item1.b(), item2.b()) &&		
				equalsAddress(item1.c(), item2.c()) &&
				item1.d() == item2.d();				
	}
	
	/**
	 * Guards against nulls, then checks a(), c() and e() by == and b(), d() and f() by
	 * Objects.equals.
	 */
	private final static boolean equalsLocation(com.renronor.exchange.s item1, com.renronor.exchange.s item2)
	{
		if (Objects.equals(item1, item2)) return true;
		if (item1 == null || item2 == null) return false;
		return item1.a() == item2.a() &&
				Objects.equals(item1.b(), item2.b()) &&
				item1.c() == item2.c() &&
				Objects.equals(item1.d(), item2.d()) &&
				item1.e() == item2.e() &&
				Objects.equals(item1.f(), item2.f());				
	}

						
	/**
	 * Fast path: if Objects.equals accepts the pair, no accessor is read. Otherwise every accessor
	 * from aM() to bq() must agree. List, EmailAddress, flag, location and recipient values go
	 * through their own helpers, and the rest use Objects.equals or ==.
	 */
	public boolean equalsItem(T item1, T item2)
	{
		if (Objects.equals(item1, item2)) return true;
		return Objects.equals(item1.aM(), item2.aM()) &&		
				Objects.equals(item1.aN(), item2.aN()) &&
				Objects.equals(item1.aO(), item2.aO()) &&
				eventComparators.equalsList(item1.aS(), item2.aS()) &&
				Objects.equals(item1.aU(), item2.aU()) &&
				Objects.equals(item1.aV(), item2.aV()) &&
				item1.aX() == item2.aX() &&
				Objects.equals(item1.aY(), item2.aY()) &&						
				equalsReminder(item1.aZ(), item2.aZ()) &&
				Objects.equals(item1.ba(), item2.ba()) &&
				Objects.equals(item1.bb(), item2.bb()) &&
				Objects.equals(item1.bd(), item2.bd()) &&		
				item1.be() == item2.be() &&					
				item1.bf() == item2.bf() &&
				Objects.equals(item1.bg(), item2.bg()) &&
				Objects.equals(item1.bh(), item2.bh()) &&
				
				Objects.equals(item1.aP(), item2.aP()) &&
				item1.aQ() == item2.aQ() &&
				item1.aR() == item2.aR() &&
				equalsFlag(item1.bi(), item2.bi()) &&
				equalsLocation(item1.bj(), item2.bj()) &&
				equalsRecipient(item1.bk(), item2.bk()) &&
				Objects.equals(item1.bl(), item2.bl()) &&
				item1.bm() == item2.bm() &&
				item1.bn() == item2.bn() &&
				item1.bo() == item2.bo() &&
				item1.bp() == item2.bp() &&
				item1.bq() == item2.bq();				
		
	}			  
}
