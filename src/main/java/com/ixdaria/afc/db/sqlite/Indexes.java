package com.ixdaria.afc.db.sqlite;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The indexes of a table class, each given as "name->(COL1, COL2)": unique indexes and standard
 * (non-unique) indexes. BaseTable creates them with the table and prepares a search, update and
 * delete for each.
 * <p>
 * The table classes name the elements in several ways: uniqueIndexes, uniqueIndex or value for
 * the unique indexes; standardIndexes, indexes or b for the standard ones. BaseTable reads them
 * through {@link Util}, which joins the names.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Indexes
{
	String[] uniqueIndexes() default {};

	String[] uniqueIndex() default {};

	String[] value() default {};

	String[] standardIndexes() default {};

	String[] indexes() default {};

	String[] b() default {};

	/**
	 * Reads an Indexes whatever names its class used.
	 */
	final class Util
	{
		private Util() {}

		public static String[] uniqueIndexes(Indexes i)
		{
			return join(i.uniqueIndexes(), i.uniqueIndex(), i.value());
		}

		public static String[] standardIndexes(Indexes i)
		{
			return join(i.standardIndexes(), i.indexes(), i.b());
		}

		private static String[] join(String[]... parts)
		{
			int n = 0;
			for (String[] p : parts)
				n += p.length;
			String[] all = new String[n];
			int k = 0;
			for (String[] p : parts)
				for (String s : p)
					all[k++] = s;
			return all;
		}
	}
}
