package com.ixdaria.afc.db.sqlite;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field of a row class (Row2) as a column of its table: the column name (the field name
 * when empty), its constraints, a CHECK expression, and a DEFAULT value given as raw SQL text.
 * A column that an older table may lack is added to it when the table is opened (autoMigrate),
 * and a column may take over one that stood under another name (renameFrom).
 * <p>
 * The row classes name the elements in several ways: name or a for the name; constraints,
 * constraint or b for the constraints; autoMigrate, addOnUpgrade, addedLater, optional or
 * useDefault for a column added after the table was first made. Read them through {@link Util}.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column2
{
	String name() default "";

	String a() default "";

	IConstraint$Column[] constraints() default {};

	IConstraint$Column[] constraint() default {};

	IConstraint$Column[] b() default {};

	String check() default "";

	String defaultValue() default "";

	boolean autoMigrate() default false;

	boolean addOnUpgrade() default false;

	boolean addedLater() default false;

	boolean optional() default false;

	boolean useDefault() default false;

	String renameFrom() default "";

	/**
	 * Reads a Column2 whatever names its class used.
	 */
	final class Util
	{
		private Util() {}

		/** The column name; empty when the field gives none. */
		public static String name(Column2 c)
		{
			return !"".equals(c.name()) ? c.name() : c.a();
		}

		public static IConstraint$Column[] constraints(Column2 c)
		{
			for (IConstraint$Column[] a : new IConstraint$Column[][] { c.constraints(), c.constraint(), c.b() })
			{
				if (a.length > 0) return a;
			}
			return new IConstraint$Column[0];
		}

		/** Whether the column is added to an existing table that lacks it. */
		public static boolean autoMigrate(Column2 c)
		{
			return c.autoMigrate() || c.addOnUpgrade() || c.addedLater() || c.optional() || c.useDefault();
		}
	}
}
