package com.ixdaria.afc.db.tmp;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Declares the sort keys of a {@link TableRow} class, with the sort order of each, and optionally
 * a secondary index (or timestamp) field and an id field.
 * <p>
 * The row classes name the elements in several ways (key, keys, field, fields, column, columns,
 * names or a for the keys; order, orders or b for the orders; timestampKey or c for the index).
 * A class uses one name of each kind; read the annotation through {@link Util}.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SortKeys
{
	String[] key() default {};

	String[] keys() default {};

	String[] field() default {};

	String[] fields() default {};

	String[] column() default {};

	String[] columns() default {};

	String[] names() default {};

	String[] a() default {};

	TemporaryTable$SortOrder[] order() default {};

	TemporaryTable$SortOrder[] orders() default {};

	TemporaryTable$SortOrder[] b() default {};

	String[] timestampKey() default {};

	String[] c() default {};

	String idField() default "";

	/**
	 * Reads a SortKeys whatever names its row class used.
	 */
	final class Util
	{
		private Util() {}

		private static <T> T[] first(T[] empty, T[]... candidates)
		{
			for (T[] a : candidates)
			{
				if (a != null && a.length > 0) return a;
			}
			return empty;
		}

		/**
		 * The key fields, in key order.
		 */
		public static String[] keys(SortKeys sk)
		{
			return first(new String[0], sk.key(), sk.keys(), sk.field(), sk.fields(), sk.column(), sk.columns(),
				sk.names(), sk.a());
		}

		/**
		 * The sort order of each key. Where fewer orders than keys are given, the last order
		 * (ascending when none) holds for the rest.
		 */
		public static TemporaryTable$SortOrder[] orders(SortKeys sk)
		{
			TemporaryTable$SortOrder[] orders = first(new TemporaryTable$SortOrder[0], sk.order(), sk.orders(), sk.b());
			int n = keys(sk).length;
			if (orders.length >= n) return orders;
			TemporaryTable$SortOrder[] all = java.util.Arrays.copyOf(orders, n);
			TemporaryTable$SortOrder last = orders.length == 0 ? TemporaryTable$SortOrder.ASCEND : orders[orders.length - 1];
			for (int i = orders.length; i < n; i++) all[i] = last;
			return all;
		}

		/**
		 * The fields of the secondary index; empty when there is none.
		 */
		public static String[] indexes(SortKeys sk)
		{
			return first(new String[0], sk.timestampKey(), sk.c());
		}

		/**
		 * The id field, or null when the rows have none.
		 */
		public static String idField(SortKeys sk)
		{
			return "".equals(sk.idField()) ? null : sk.idField();
		}
	}
}
