package com.ixdaria.afc.cloud.exchange;

import com.ixdaria.cbs.EqualsUtil;
import com.syterel.exchange.F;
import com.syterel.exchange.H;
import com.syterel.exchange.V;
import com.syterel.exchange.aR;
import com.syterel.exchange.aS;
import com.syterel.exchange.al;
import com.syterel.exchange.ao;
import com.syterel.exchange.aw;
import com.syterel.exchange.bx;
import com.syterel.exchange.j;
import com.syterel.exchange.k;
import com.syterel.exchange.r;

/**
 * Comparison support for all exchange object types
 *
 */
public class ExchangeObjectComparer<T extends ao>
{
	/**
	 * Wraps equalRecipients so that the aQ() values in equalItems are compared through
	 * EqualityHelper instead of plain isEqual.
	 */
	private static EqualityHelper<j> recipientComparer =
			new EqualityHelper<j>(new EqualityComparer<j>()
			{
				public boolean equal(j l, j r)
				{
					return equalRecipients(l, r);
				}
			});

	/**
	 * Compare two {@code j} objects for deep equality.
	 */
	private static final boolean equalRecipients(j l, j r)
	{
		// If isEqual does not match the two recipients, the fields of both are read below, so
		// neither may be null past this check. Two recipients that fail isEqual still count as
		// equal when every listed field matches.
		if (EqualsUtil.isEqual(l, r))
		{
			return true;
		}
		else if (EqualsUtil.isEqual(l.a(), r.a()) && EqualsUtil.isEqual(l.b(), r.b()) &&
		         EqualsUtil.isEqual(l.c(), r.c()) && l.d() == r.d() &&
		         EqualsUtil.isEqual(l.e(), r.e()) && l.f() == r.f())
		{
			return true;
		}

		return false;
	}

	/**
	 * Comparer for {@code aw} objects.
	 */
	protected static EqualityHelper<aw> attachmentComparer =
			new EqualityHelper<aw>(new EqualityComparer<aw>()
			{
				public boolean equal(aw l, aw r)
				{
					return equalAttachments(l, r);
				}
			});

	/**
	 * Compare two {@code aw} objects for deep equality.
	 */
	static final boolean equalAttachments(aw l, aw r)
	{
		if (EqualsUtil.isEqual(l, r))
		{
			return true;
		}
		else if (EqualsUtil.isEqual(l.a(), r.a()) && EqualsUtil.isEqual(l.b(), r.b()) &&
		         EqualsUtil.isEqual(l.c(), r.c()) && EqualsUtil.isEqual(l.d(), r.d()) &&
		         EqualsUtil.isEqual(l.e(), r.e()))
		{
			return true;
		}

		return false;
	}
	
	/**
	 * Compare two {@code H} objects for deep equality.
	 */
	private static final boolean equalFlags(H l, H r)
	{
		// Every field here is compared with ==, so any field that returns an object must return
		// the same instance on both sides to match.
		if (EqualsUtil.isEqual(l, r))
		{
			return true;
		}
		else if (l.a() == r.a() && l.b() == r.b() &&
		         l.c() == r.c() && l.d() == r.d() &&
		         l.e() == r.e() && l.f() == r.f())
		{
			return true;
		}

		return false;
	}

	/**
	 * Compare {@code bx} objects for deep equality.
	 */
	private static final boolean equalRanges(bx l, bx r)
	{
		if (EqualsUtil.isEqual(l, r))
		{
			return true;
		}
		else if (l.a() == r.a() && EqualsUtil.isEqual(l.b(), r.b()))
		{
			return true;
		}

		return false;
	}

	/**
	 * Compare two {@code al} objects for deep equality.
	 */
	static final boolean equalCalendars(al l, al r)
	{
		if (EqualsUtil.isEqual(l, r))
		{
			return true;
		}
		else if (EqualsUtil.isEqual(l.a(), r.a()) && EqualsUtil.isEqual(l.b(), r.b()))
		{
			return true;
		}

		return false;
	}

	/**
	 * Compare {@code V} objects for deep equality.
	 */
	private static final boolean equalTimes(V l, V r)
	{
		if (EqualsUtil.isEqual(l, r))
		{
			return true;
		}
		else if (l.b() == r.b() && EqualsUtil.isEqual(l.c(), r.c()) &&
		         EqualsUtil.isEqual(l.d(), r.d()) && EqualsUtil.isEqual(l.e(), r.e()))
		{
			return true;
		}

		return false;
	}

	/**
	 * Wraps equalKeys, which passes b() to equalRecipients, so each key's b() must be non-null
	 * unless isEqual already matches the two values.
	 */
	static EqualityHelper<k> keyComparer =
			new EqualityHelper<k>(new EqualityComparer<k>()
			{
				public boolean equal(k l, k r)
				{
					return equalKeys(l, r);
				}
			});

	/**
	 * Compare {@code k} objects for deep equality.
	 */
	private static final boolean equalKeys(k l, k r)
	{
		if (EqualsUtil.isEqual(l, r))
		{
			return true;
		}
		else if (equalRecipients(l.b(), r.b()) &&
		         l.c() == r.c() && EqualsUtil.isEqual(l.d(), r.d()))
		{
			return true;
		}

		return false;
	}

	/**
	 * Compare two {@code aR} objects for deep equality.
	 */
	static final boolean equalRules(aR l, aR r)
	{
		if (EqualsUtil.isEqual(l, r))
		{
			return true;
		}
		else if (EqualsUtil.isEqual(l.a(), r.a()) && EqualsUtil.isEqual(l.b(), r.b()) &&
		         EqualsUtil.isEqual(l.c(), r.c()))
		{
			return true;
		}

		return false;
	}

	/**
	 * Compare two {@code aS} objects for deep equality.
	 */
	static final boolean equalStates(aS l, aS r)
	{
		if (EqualsUtil.isEqual(l, r))
		{
			return true;
		}
		else if (l.a() == r.a() && l.b() == r.b() &&
		         l.c() == r.c())
		{
			return true;
		}

		return false;
	}

	/**
	 * Compare two {@code F} objects for deep equality.
	 */
	static final boolean equalLists(F l, F r)
	{
		// b() goes straight to equalRecipients, so the same non-null rule applies to it whenever
		// isEqual does not match the two lists.
		if (EqualsUtil.isEqual(l, r))
		{
			return true;
		}
		else if (EqualsUtil.isEqual(l.a(), r.a()) && equalRecipients(l.b(), r.b()) &&
		         l.c() == r.c())
		{
			return true;
		}

		return false;
	}

	/**
	 * Compare two {@code r} objects for deep equality.
	 */
	static final boolean equalSchedules(r l, r r)
	{
		if (EqualsUtil.isEqual(l, r))
		{
			return true;
		}
		else if (l.a() == r.a() && EqualsUtil.isEqual(l.b(), r.b()) &&
		         l.c() == r.c() && EqualsUtil.isEqual(l.d(), r.d()) &&
		         l.e() == r.e() && EqualsUtil.isEqual(l.f(), r.f()))
		{
			return true;
		}

		return false;
	}

	/**
	 * Compare two item objects for deep equality.
	 */
	public boolean equalItems(T l, T r)
	{
		// Identity also covers two nulls. If exactly one argument is null, the items are not
		// equal.
		if (l == r)
		{
			return true;
		}
		else if (l == null || r == null)
		{
			return false;
		}
		else if (l != null && l.equals(r))
		{
			return true;		
		}
		else if (EqualsUtil.isEqual(l.aK(), r.aK()) && EqualsUtil.isEqual(l.aL(), r.aL()) &&
		         EqualsUtil.isEqual(l.aM(), r.aM()) && recipientComparer.areEqual(l.aQ(), r.aQ()) &&
		         EqualsUtil.isEqual(l.aS(), r.aS()) && EqualsUtil.isEqual(l.aT(), r.aT()) &&
		         l.aV() == r.aV() && EqualsUtil.isEqual(l.aW(), r.aW()) &&
		         equalFlags(l.aX(), r.aX()) && EqualsUtil.isEqual(l.aY(), r.aY()) &&
		         EqualsUtil.isEqual(l.aZ(), r.aZ()) && EqualsUtil.isEqual(l.bb(), r.bb()) &&
		         l.bc() == r.bc() && l.bd() == r.bd() &&
		         EqualsUtil.isEqual(l.be(), r.be()) && EqualsUtil.isEqual(l.bf(), r.bf()) &&
		         EqualsUtil.isEqual(l.aN(), r.aN()) && l.aO() == r.aO() &&
		         l.aP() == r.aP() && equalRanges(l.bg(), r.bg()) &&
		         equalRanges(l.bh(), r.bh()) && equalRanges(l.bi(), r.bi()) &&
		         EqualsUtil.isEqual(l.bj(), r.bj()) && l.bk() == r.bk() &&
		         l.bl() == r.bl() && l.bm() == r.bm() &&
		         l.bn() == r.bn() && l.bo() == r.bo())
		{
			return true;
		}

		return false;
	}
}
