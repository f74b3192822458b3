package com.ixdaria.ani;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Target;

/******************************************************************************
 * Marks types and methods that must not be obfuscated.
 ******************************************************************************/
@Inherited
@Target({ ElementType.TYPE, ElementType.METHOD })
public @interface NoObfuscation
{
}
