package com.ixdaria.afc.db.sqlite;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Declares the SQLite table of a table class: its name (the simple class name when empty) and
 * its table constraints, each given as SQL text, e.g. uniqueKeys = "(LoginName, LogSeq)".
 * <p>
 * The table classes name the elements in several ways (name or a for the name; uniqueKeys,
 * uniqueKey, keyColumns, key or c for the unique keys); read the annotation through
 * {@link Util}, which takes whichever is set.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Table
{
	String name() default "";

	String a() default "";

	String[] uniqueKeys() default {};

	String[] uniqueKey() default {};

	String[] keyColumns() default {};

	String[] key() default {};

	String[] c() default {};

	String[] foreignKeys() default {};

	String[] checks() default {};

	/**
	 * Reads a Table whatever names its class used.
	 */
	final class Util
	{
		private Util() {}

		/**
		 * The table name; empty when the class gives none.
		 */
		public static String name(Table t)
		{
			return !"".equals(t.name()) ? t.name() : t.a();
		}

		/**
		 * The UNIQUE constraints, one column list each.
		 */
		public static String[] uniqueKeys(Table t)
		{
			for (String[] a : new String[][] { t.uniqueKeys(), t.uniqueKey(), t.keyColumns(), t.key(), t.c() })
			{
				if (a.length > 0) return a;
			}
			return new String[0];
		}
	}
}
