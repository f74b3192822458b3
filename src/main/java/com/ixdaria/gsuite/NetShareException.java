/*
 * Base checked exception for net-share failures; it optionally carries the location involved.
 */
package com.ixdaria.gsuite;

import com.ixdaria.afc.ExceptionMarker;
import java.io.IOException;

public class NetShareException extends IOException implements ExceptionMarker
	{
		private final NetShareLocation path;

		public NetShareException(NetShareLocation path, String sMessage)
			{
				this(path, sMessage, null);
			}

		public NetShareException(NetShareLocation path, String sMessage, Throwable cause)
			{
				super(sMessage, cause);

				this.path = path;
			}

		@Override
		public String getMessage()
			{
				// The location's text is appended after a space only when a location was given;
				// otherwise the plain message is returned.
				String message = super.getMessage();

				if (this.path != null)
					{
						message += " " + this.path.toString();
					}

				return message;
			}
	}
