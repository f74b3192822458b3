/*
 * Declares a field-only marker annotation with no elements, retained at runtime so reflection can
 * detect it.
 */
package com.ixdaria.ani.db.tmp;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ReadOnly
{

}
