/*
 * Deep, field-by-field equality for Exchange items and their nested value types. equalItems
 * compares one item's accessors against the other's in a single short-circuiting chain. Object
 * members go through ObjectUtil.isEqual, members compared with == are matched by primitive value
 * or identity, nested structures use the private isSame overloads, and collections use the shared
 * static EqualityChecker instances. Each check first tries ObjectUtil.isEqual on the two whole
 * objects and compares members only when that fails.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.ani.util.ObjectUtil;
import com.renronor.exchange.EmailAddress;
import com.renronor.exchange.ac;
import com.renronor.exchange.au;
import com.renronor.exchange.ax;
import com.renronor.exchange.bL;
import com.renronor.exchange.bd;
import com.renronor.exchange.be;

public class ExchangeItemComparator<T extends ax> {

    /**
     * Shared checker, built on JClosure, that equalItems uses for the two items' aS() values.
     */
    private static EqualityChecker<com.renronor.exchange.j> entryComparator = new EqualityChecker<>(new JClosure());

    /**
     * Package-private checker built on JClosure2, reachable from other classes in this package.
     */
    static EqualityChecker<com.renronor.exchange.k> recordComparator = new EqualityChecker<>(new JClosure2());

    /**
     * Protected checker built on JClosure3, reachable from this package and from subclasses.
     */
    protected static EqualityChecker<EmailAddress> itemComparator = new EqualityChecker<>(new JClosure3());

    /**
     * Six members must all match: d() and f() by ==, and the other four through
     * ObjectUtil.isEqual.
     */
    private static final boolean isSame(com.renronor.exchange.j o1, com.renronor.exchange.j o2) {
        if (ObjectUtil.isEqual(o1, o2)) {
            return true;
        }
        return ObjectUtil.isEqual((Object) o1.a(), (Object) o2.a()) && ObjectUtil.isEqual((Object) o1.b(), (Object) o2.b())
                && ObjectUtil.isEqual((Object) o1.c(), (Object) o2.c()) && o1.d() == o2.d()
                && ObjectUtil.isEqual(o1.e(), o2.e()) && o1.f() == o2.f();
    }

    /**
     * Five members must all match through ObjectUtil.isEqual, starting with getAddress().
     */
    private static final boolean isSame(EmailAddress o1, EmailAddress o2) {
        if (ObjectUtil.isEqual(o1, o2)) {
            return true;
        }
        return ObjectUtil.isEqual((Object) o1.getAddress(), (Object) o2.getAddress()) && ObjectUtil.isEqual((Object) o1.b(), (Object) o2.b())
                && ObjectUtil.isEqual((Object) o1.c(), (Object) o2.c()) && ObjectUtil.isEqual(o1.d(), o2.d())
                && ObjectUtil.isEqual((Object) o1.e(), (Object) o2.e());
    }

    /**
     * All six members are compared with ==, so any member that differs makes the values unequal.
     */
    private static final boolean isSame(com.renronor.exchange.K o1, com.renronor.exchange.K o2) {
        if (ObjectUtil.isEqual(o1, o2)) {
            return true;
        }
        return o1.a() == o2.a() && o1.b() == o2.b() && o1.c() == o2.c() && o1.d() == o2.d() && o1.e() == o2.e() && o1.f() == o2.f();
    }

    /**
     * a() is compared with == and b() with ObjectUtil.isEqual.
     */
    private static final boolean isSame(bL o1, bL o2) {
        if (ObjectUtil.isEqual(o1, o2)) {
            return true;
        }
        return o1.a() == o2.a() && ObjectUtil.isEqual((Object) o1.b(), (Object) o2.b());
    }

    private static final boolean isSame(au o1, au o2) {
        if (ObjectUtil.isEqual(o1, o2)) {
            return true;
        }
        return ObjectUtil.isEqual((Object) o1.a(), (Object) o2.a()) && ObjectUtil.isEqual((Object) o1.b(), (Object) o2.b());
    }

    /**
     * b() is compared with ==, while c(), d() and e() go through ObjectUtil.isEqual; a() takes no
     * part.
     */
    private static final boolean isSame(ac o1, ac o2) {
        if (ObjectUtil.isEqual(o1, o2)) {
            return true;
        }
        return o1.b() == o2.b() && ObjectUtil.isEqual(o1.c(), o2.c()) && ObjectUtil.isEqual(o1.d(), o2.d())
                && ObjectUtil.isEqual(o1.e(), o2.e());
    }

    /**
     * b() is checked by delegating to another isSame overload, so equality of k depends on that
     * nested type's member rules.
     */
    private static final boolean isSame(com.renronor.exchange.k o1, com.renronor.exchange.k o2) {
        if (ObjectUtil.isEqual(o1, o2)) {
            return true;
        }
        return isSame(o1.b(), o2.b()) && o1.c() == o2.c() && ObjectUtil.isEqual(o1.d(), o2.d());
    }

    private static final boolean isSame(bd o1, bd o2) {
        if (ObjectUtil.isEqual(o1, o2)) {
            return true;
        }
        return ObjectUtil.isEqual(o1.a(), o2.a()) && ObjectUtil.isEqual(o1.b(), o2.b()) && ObjectUtil.isEqual(o1.c(), o2.c());
    }

    private static final boolean isSame(be o1, be o2) {
        if (ObjectUtil.isEqual(o1, o2)) {
            return true;
        }
        // Only b(), c() and d() are compared, each with ==.
        return o1.b() == o2.b() && o1.c() == o2.c() && o1.d() == o2.d();
    }

    private static final boolean isSame(com.renronor.exchange.H o1, com.renronor.exchange.H o2) {
        if (ObjectUtil.isEqual(o1, o2)) {
            return true;
        }
        // c() is checked by another isSame overload, between an ObjectUtil check of b() and an
        // identity check of d().
        return ObjectUtil.isEqual((Object) o1.b(), (Object) o2.b()) && isSame(o1.c(), o2.c()) && o1.d() == o2.d();
    }

    private static final boolean isSame(com.renronor.exchange.s o1, com.renronor.exchange.s o2) {
        if (ObjectUtil.isEqual(o1, o2)) {
            return true;
        }
        return o1.a() == o2.a() && ObjectUtil.isEqual((Object) o1.b(), (Object) o2.b()) && o1.c() == o2.c()
                && ObjectUtil.isEqual(o1.d(), o2.d()) && o1.e() == o2.e() && ObjectUtil.isEqual(o1.f(), o2.f());
    }

    /**
     * Returns true at once when ObjectUtil.isEqual treats the two items as equal. Otherwise every
     * listed accessor pair must match, and the first mismatch ends the chain with false.
     */
    public boolean equalItems(T t1, T t2) {
        if (ObjectUtil.isEqual(t1, t2)) {
            return true;
        }
        // Nested members aZ(), bi(), bj() and bk() go through the matching isSame overloads, aS()
        // goes through entryComparator, and the rest are compared directly.
        return ObjectUtil.isEqual((Object) t1.aM(), (Object) t2.aM()) && ObjectUtil.isEqual((Object) t1.aN(), (Object) t2.aN())
                && ObjectUtil.isEqual(t1.aO(), t2.aO()) && entryComparator.isEqual(t1.aS(), t2.aS())
                && ObjectUtil.isEqual(t1.aU(), t2.aU()) && ObjectUtil.isEqual(t1.aV(), t2.aV()) && t1.aX() == t2.aX()
                && ObjectUtil.isEqual((Object) t1.aY(), (Object) t2.aY())
                && isSame(t1.aZ(), t2.aZ()) && ObjectUtil.isEqual((Object) t1.ba(), (Object) t2.ba())
                && ObjectUtil.isEqual((Object) t1.bb(), (Object) t2.bb()) && ObjectUtil.isEqual((Object) t1.bd(), (Object) t2.bd())
                && t1.be() == t2.be() && t1.bf() == t2.bf() && ObjectUtil.isEqual((Object) t1.bg(), (Object) t2.bg())
                && ObjectUtil.isEqual((Object) t1.bh(), (Object) t2.bh())
                && ObjectUtil.isEqual(t1.aP(), t2.aP()) && t1.aQ() == t2.aQ() && t1.aR() == t2.aR() && isSame(t1.bi(), t2.bi())
                && isSame(t1.bj(), t2.bj()) && isSame(t1.bk(), t2.bk()) && ObjectUtil.isEqual(t1.bl(), t2.bl()) && t1.bm() == t2.bm()
                && t1.bn() == t2.bn() && t1.bo() == t2.bo() && t1.bp() == t2.bp() && t1.bq() == t2.bq();
    }
}
