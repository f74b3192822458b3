/*
 * Compares two bY items. The base ItemComparator chain runs first, and only if it reports a match
 * are the bY accessors b() through D() checked, some with == and others with Objects.equals. A
 * single difference anywhere makes the result false.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.ani.util.Objects;
import com.renronor.exchange.bY;

public class TaskComparator extends ItemComparator<bY>
{
	
	public TaskComparator() {}
	
	@Override
	public boolean equalsItem(bY item1, bY item2)
	{
		if (!super.equalsItem(item1, item2)) return false;
		// f() and h() use an inline null test rather than Objects.equals: both null counts as a
		// match, one null fails, and otherwise item1's equals method decides.
		return item1.b() == item2.b() &&
				Objects.equals(item1.c(), item2.c()) &&
				Objects.equals(item1.d(), item2.d()) &&
				item1.e() == item2.e() &&
				(item1.f() == null ? item2.f() == null : item1.f().equals(item2.f())) &&
				Objects.equals(item1.g(), item2.g()) &&
				(item1.h() == null ? item2.h() == null : item1.h().equals(item2.h())) &&				
				item1.i() == item2.i() &&
				Objects.equals(item1.j(), item2.j()) &&
				Objects.equals(item1.k(), item2.k()) &&
				item1.l() == item2.l() &&
				item1.m() == item2.m() &&
				item1.n() == item2.n() &&
				item1.o() == item2.o() &&
				Objects.equals(item1.p(), item2.p()) &&
				Objects.equals(item1.q(), item2.q()) &&
				item1.r() == item2.r() &&
				Objects.equals(item1.s(), item2.s()) &&
				item1.t() == item2.t() &&
				Objects.equals(item1.u(), item2.u()) &&
				item1.v() == item2.v() &&
				item1.w() == item2.w() &&
				Objects.equals(item1.x(), item2.x()) &&
				Objects.equals(item1.y(), item2.y()) &&
				item1.z() == item2.z() &&
				item1.A() == item2.A() &&
				Objects.equals(item1.B(), item2.B()) &&
				Objects.equals(item1.C(), item2.C()) &&
				item1.D() == item2.D();
	}
}
