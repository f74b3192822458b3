/*
 * Reflection helpers that report whether a field carries a marker annotation: ServiceMarker for
 * key, ReleaseMarker for index, ConfigMarker for unique. getAnnotation finds an annotation only if
 * it is retained at runtime.
 */
package com.ixdaria.sharepoint;

import java.lang.reflect.Field;

public class AnnotationQuery
{
    public static boolean hasKeyAnnotation(Field field)
    {
        ServiceMarker marker = field.getAnnotation( ServiceMarker.class );
        if ( marker != null )
        {
            return true;
        }
        return false;
    }

    public static boolean hasIndexAnnotation(Field field)
    {
        ReleaseMarker marker = field.getAnnotation( ReleaseMarker.class );
        if ( marker != null )
        {
            return true;
        }
        return false;
    }

    public static boolean hasUniqueAnnotation(Field field)
    {
        ConfigMarker marker = field.getAnnotation( ConfigMarker.class );
        if ( marker != null )
        {
            return true;
        }
        return false;
    }
}
