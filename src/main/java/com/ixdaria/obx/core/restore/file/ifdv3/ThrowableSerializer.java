/*
 * Checks whether a throwable survives Java serialization by writing it to an object stream and
 * Base64-encoding the bytes. ensureSerializable returns the throwable unchanged, or null for null,
 * when that works.
 */
package com.ixdaria.obx.core.restore.file.ifdv3;

import com.ixdaria.cbs.ThrowableFormatter;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.Base64;

public class ThrowableSerializer
{
	private static String serialize( Throwable t )
	throws Exception
	{
		try
		{
			if ( t == null )
				return "";
			else
			{
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				ObjectOutputStream oos = new ObjectOutputStream( baos );
				oos.writeObject( t );
				oos.close();
						
				return Base64.getEncoder().encodeToString( baos.toByteArray() );
			}
		}
		catch ( Throwable thr )
		{
			throw new Exception( "Fail to serialize 'Throwable' object", thr );
		}
	}
	
	public static Throwable ensureSerializable( Throwable thr )
	{
		try
		{
			if ( thr != null )
				serialize( thr );
			
			return thr;
		}
		catch ( Throwable t ) // can't serialize it, replace it with a plain exception
		{
			// Otherwise it returns a RestoreException whose message is the original's description,
			// then " > ", then the serialization failure's description.
			Throwable thrReplaced = new RestoreException( ThrowableFormatter.describeThrowable( thr ) + " > " + ThrowableFormatter.describeThrowable( t ) ); // incorporate all error messages.
			
			return thrReplaced;
		}
	}
}
