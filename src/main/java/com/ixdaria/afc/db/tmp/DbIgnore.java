// Written for this build: the marker for a row field that is not stored with the row (SharePointElement's manager); taken from its use.
package com.ixdaria.afc.db.tmp;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field of a temporary-table row object that is left out when the row is stored.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface DbIgnore
{
}
