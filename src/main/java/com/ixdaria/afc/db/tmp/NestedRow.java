package com.ixdaria.afc.db.tmp;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field of a row class as the end of a nested field path: {@link TemporaryTable} stops
 * looking inside the field's type there.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface NestedRow
{
}
