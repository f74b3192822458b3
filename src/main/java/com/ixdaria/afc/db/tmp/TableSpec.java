package com.ixdaria.afc.db.tmp;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Declares the key columns of a row class of a temporary table, with the sort order of each, and
 * optionally a secondary index column and an id column.
 * <p>
 * The row classes name the elements in several ways (keyColumn, column, columns, fields, key,
 * sortKey, sortColumn, sortColumns or a for the keys; sortOrder, order, orders, sortOrders or b
 * for the orders; indexColumn or c for the index). A class uses one name of each kind; read the
 * annotation through {@link Util}, which takes whichever is set.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TableSpec
{
	String[] keyColumn() default {};

	String[] column() default {};

	String[] columns() default {};

	String[] fields() default {};

	String[] key() default {};

	String[] sortKey() default {};

	String[] sortColumn() default {};

	String[] sortColumns() default {};

	String[] a() default {};

	TemporaryTable$SortOrder[] sortOrder() default {};

	TemporaryTable$SortOrder[] order() default {};

	TemporaryTable$SortOrder[] orders() default {};

	TemporaryTable$SortOrder[] sortOrders() default {};

	TemporaryTable$SortOrder[] b() default {};

	String[] indexColumn() default {};

	String[] c() default {};

	String idColumn() default "";

	/**
	 * Reads a TableSpec whatever names its row class used.
	 */
	final class Util
	{
		private Util() {}

		/**
		 * The declaration of a row class: its TableSpec, else its SortKeys (the same declaration under
		 * the name most row classes use) read as a TableSpec; null when it has neither.
		 */
		public static TableSpec of(Class<?> rowClass)
		{
			TableSpec spec = rowClass.getAnnotation(TableSpec.class);
			SortKeys sk = rowClass.getAnnotation(SortKeys.class);
			if (spec != null || sk == null)
				return spec;
			return (TableSpec) java.lang.reflect.Proxy.newProxyInstance(TableSpec.class.getClassLoader(), new Class<?>[] { TableSpec.class },
				(proxy, m, args) -> switch (m.getName())
				{
					case "keyColumn" -> SortKeys.Util.keys(sk);
					case "sortOrder" -> SortKeys.Util.orders(sk);
					case "indexColumn" -> SortKeys.Util.indexes(sk);
					case "idColumn" -> sk.idField();
					case "annotationType" -> TableSpec.class;
					case "equals" -> proxy == args[0];
					case "hashCode" -> sk.hashCode();
					case "toString" -> sk.toString();
					default -> m.getDefaultValue();
				});
		}

		private static <T> T[] first(T[] empty, T[]... candidates)
		{
			for (T[] a : candidates)
			{
				if (a != null && a.length > 0) return a;
			}
			return empty;
		}

		/**
		 * The key columns, in key order.
		 */
		public static String[] primaryKeys(TableSpec spec)
		{
			return first(new String[0], spec.keyColumn(), spec.column(), spec.columns(), spec.fields(), spec.key(),
				spec.sortKey(), spec.sortColumn(), spec.sortColumns(), spec.a());
		}

		/**
		 * The sort order of each key column. Where fewer orders than keys are given, the last
		 * order (ascending when none) holds for the rest.
		 */
		public static TemporaryTable$SortOrder[] sortOrders(TableSpec spec)
		{
			TemporaryTable$SortOrder[] orders = first(new TemporaryTable$SortOrder[0], spec.sortOrder(), spec.order(),
				spec.orders(), spec.sortOrders(), spec.b());
			int n = primaryKeys(spec).length;
			if (orders.length >= n) return orders;
			TemporaryTable$SortOrder[] all = java.util.Arrays.copyOf(orders, n);
			TemporaryTable$SortOrder last = orders.length == 0 ? TemporaryTable$SortOrder.ASCEND : orders[orders.length - 1];
			for (int i = orders.length; i < n; i++) all[i] = last;
			return all;
		}

		/**
		 * The columns of the secondary index; empty when the table has none.
		 */
		public static String[] indexes(TableSpec spec)
		{
			return first(new String[0], spec.indexColumn(), spec.c());
		}

		/**
		 * The id column, or null when the rows have none.
		 */
		public static String idColumn(TableSpec spec)
		{
			return "".equals(spec.idColumn()) ? null : spec.idColumn();
		}
	}
}
