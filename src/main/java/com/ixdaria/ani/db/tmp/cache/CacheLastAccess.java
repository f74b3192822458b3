/*
 * Marks fields with a runtime-retained annotation that has no elements, so only its presence
 * matters to reflective readers.
 */
package com.ixdaria.ani.db.tmp.cache;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface CacheLastAccess
{
}
