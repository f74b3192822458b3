/*
 * Checked exception base whose nested subclasses name specific failures. Each subclass builds its
 * text once, in its constructor, by putting a bracketed tag before the details, so a catch site
 * can tell the kind from getMessage alone. Several subclasses also keep protocol, host, port or
 * user name in fields with getters, so callers can read them without parsing text. The setters
 * change only those fields: getMessage keeps the text fixed at construction.
 */
package com.ixdaria.rdr.core.dbs;

public class DbsException extends Exception
{
	/**
	 * Used when no detail is given, so getMessage is never null for this base form.
	 */
	public DbsException()
	{
		super( "Unspecified [DbsException]" );
	}
	
	public DbsException( String message )
	{
		super( message );
	}
	
	/**
	 * Keeps the cause so getCause returns the lower-level failure behind this one.
	 */
	public DbsException( String message, Throwable cause )
	{
		super( message, cause );
	}

	// --- Start of Exceptions --- //
	
	public static class ContainsInvalidCharacters extends DbsException
	{
		/**
		 * With no detail the message is the tag plus one trailing space.
		 */
		public ContainsInvalidCharacters()
		{
			super( "[DbsException.ContainsInvalidCharacters] " );
		}
		
		public ContainsInvalidCharacters( String message )
		{
			super( "[DbsException.ContainsInvalidCharacters] " + message );
		}
	}
	
	/**
	 * Same shape as ContainsInvalidCharacters; only the tag differs.
	 */
	public static class StartsWithDot extends DbsException
	{
		public StartsWithDot()
		{
			super( "[DbsException.StartsWithDot] " );
		}
		
		public StartsWithDot( String message )
		{
			super( "[DbsException.StartsWithDot] " + message );
		}
	}
	
	public static class EndsWithDot extends DbsException
	{
		public EndsWithDot()
		{
			super( "[DbsException.EndsWithDot] " );
		}
		
		public EndsWithDot( String message )
		{
			super( "[DbsException.EndsWithDot] " + message );
		}
	}
	
	/**
	 * DuplicateUser
	 * This class is for showing the event for the duplication of user name.
	 */
	public static class DuplicateUser extends DbsException
	{
		public DuplicateUser()
		{
			super( "[DbsException.DuplicateUser] Unnamed" );
		}
		
		/**
		 * Passes the text through as given, so unlike the no-argument form it carries no bracketed
		 * tag.
		 */
		public DuplicateUser( String message )
		{
			super( message );
		}
	}
	
	/**
	 * Keeps the connection details, with the port held as text, not as a number.
	 */
	public static class ConnectObsExpt extends DbsException
	{
		private String protocol;
		private String host;
		private String port;

		/**
		 * This form leaves protocol, host and port null.
		 */
		public ConnectObsExpt( String message )
		{
			super( "[DbsException.ConnectObsExpt] " + message );
		}

		public ConnectObsExpt( String message, String protocol, String host,
				String port )
		{
			super( "[DbsException.ConnectObsExpt] " + message );
			// The details are not part of the message text; a caller must read them through the
			// getters.
			this.protocol = protocol;
			this.host = host;
			this.port = port;
		}

		public String getProtocol()
		{
			return protocol;
		}

		/**
		 * Changes only the field; getMessage still shows the text built at construction.
		 */
		public void setProtocol( String protocol )
		{
			this.protocol = protocol;
		}

		public String getHost()
		{
			return host;
		}

		public void setHost( String host )
		{
			this.host = host;
		}

		public String getPort()
		{
			return port;
		}

		public void setPort( String port )
		{
			this.port = port;
		}
	}

	/**
	 * Keeps the raw error text in originalMsg apart from the tagged message, so callers can show
	 * it without the tag.
	 */
	public static class ExtractUsersExpt extends DbsException
	{
		private String originalMsg;
		private String obsHost;
		private String obsPort;

		/**
		 * Leaves obsHost and obsPort null.
		 */
		public ExtractUsersExpt( String originalMsg )
		{
			super( "[DbsException.ExtractUsersExpt] Error: " + originalMsg );
			this.originalMsg = originalMsg;
		}

		public ExtractUsersExpt( String originalMsg, String obsHost,
				String obsPort )
		{
			// Given "timeout", "h" and "8080", getMessage reads "[DbsException.ExtractUsersExpt]
			// From OBS h:8080, error: timeout"; a null host appears as the word null.
			super( "[DbsException.ExtractUsersExpt] From OBS " + obsHost + ":"
					+ obsPort + ", error: " + originalMsg );
			this.originalMsg = originalMsg;
			this.obsHost = obsHost;
			this.obsPort = obsPort;
		}

		public String getOriginalMsg()
		{
			return originalMsg;
		}

		public void setOriginalMsg( String originalMsg )
		{
			this.originalMsg = originalMsg;
		}

		public String getObsHost()
		{
			return obsHost;
		}

		public void setObsHost( String obsHost )
		{
			this.obsHost = obsHost;
		}

		public String getObsPort()
		{
			return obsPort;
		}

		public void setObsPort( String obsPort )
		{
			this.obsPort = obsPort;
		}
	}
	

		
	/**
	 * SortedFileTableException
	 * This class is for showing the event during a sorted file is processed.
	 */
	public static class SortedFileTableException extends DbsException
	{
		/**
		 * Each of the three forms adds the tag; only the last keeps a cause.
		 */
		public SortedFileTableException() { super( "[DbsException.SortedFileTableException] " ); }
		public SortedFileTableException( String message ) { super( "[DbsException.SortedFileTableException] " + message ); }
		public SortedFileTableException( String message, Throwable cause ) { super( "[DbsException.SortedFileTableException] " + message, cause ); }
	}
	
	/**
	 * DuplicatedBackupUserExpt
	 * This class is for showing the event for the duplication of a backup user on a server and port.
	 */
	public static class DuplicatedBackupUserExpt extends DbsException
	{
		private String host;
		private String userName;
		private long port;
		/**
		 * Takes the user name first, then host and port; given "u1", "h" and 443 the text reads
		 * "User, u1, is already existed in, h:443".
		 */
		public DuplicatedBackupUserExpt( String userName, String host, long port )
		{
			super( "[DbsException.DuplicatedBackupUserExpt] User, " + userName + ", is already existed in, " + host + ":" + port );
			this.host = host;
			this.userName = userName;
			this.port = port;
		}
		public String getHost()
		{
			return host;
		}
		public void setHost( String host )
		{
			this.host = host;
		}
		public String getUserName()
		{
			return userName;
		}
		public void setUserName( String userName )
		{
			this.userName = userName;
		}
		public long getPort()
		{
			return port;
		}
		public void setPort( long port )
		{
			// Updates the field only; the port in the message text stays as built.
			this.port = port;
		}
	}

	/**
	 * DuplicatedBackupServerExpt
	 * This class is for showing the event for the duplication of host name and port for a backup server.
	 */
	public static class DuplicatedBackupServerExpt extends DbsException
	{
		private String host;
		private long port;
		/**
		 * Given "h" and 443 the text reads "Host name h and port 443 are already existed."
		 */
		public DuplicatedBackupServerExpt( String host, long port )
		{
			super( "[DbsException.DuplicatedBackupServerExpt] Host name " + host + " and port " + port + " are already existed." );
			this.host = host;
			this.port = port;
		}
		public String getHost()
		{
			return host;
		}
		public void setHost( String host )
		{
			this.host = host;
		}
		public long getPort()
		{
			return port;
		}
		public void setPort( long port )
		{
			this.port = port;
		}
	}
	
	/**
	 * DesupportLdapExpt
	 * This class is for showing that Windows Active Directory (AD) Authentication is enabled on a server.
	 */
	public static class DesupportLdapExpt extends DbsException
	{
		private String protocol;
		private String host;
		private long port;
		
		public DesupportLdapExpt( String protocol, String host, long port )
		{
			super( "[DbsException.DesupportLdapExpt] Windows Active Directory (AD) Authentication is enabled in '" + protocol + "://" + host + ":" + port + "'" );
			this.protocol = protocol;
			this.host = host;
			this.port = port;
		}

		public String getProtocol()
		{
			return protocol;
		}

		public void setProtocol( String protocol )
		{
			this.protocol = protocol;
		}

		public String getHost()
		{
			return host;
		}

		public void setHost( String host )
		{
			this.host = host;
		}

		public long getPort()
		{
			return port;
		}

		public void setPort( long port )
		{
			this.port = port;
		}
		
	}
	
	/**
	 * NoSuchUserException
	 * This class is for showing that a requested user does not exist.
	 */
	public static class NoSuchUserException extends DbsException
	{
		/**
		 * No detail leaves the tag and one trailing space.
		 */
		public NoSuchUserException()
		{
			super( "[DbsException.NoSuchUserException] " );
		}
		
		public NoSuchUserException( String message )
		{
			super( "[DbsException.NoSuchUserException] " + message );
		}

		/**
		 * Keeps the cause so the lookup failure behind it stays reachable.
		 */
		public NoSuchUserException( String message, Throwable cause )
		{
			super( "[DbsException.NoSuchUserException] " + message, cause );
		}
	}
	
	/**
	 * Desupport55LdapExpt
	 * This class is for showing that Windows Active Directory (AD) Authentication is already defined on a server.
	 */
	public static class Desupport55LdapExpt extends DbsException
	{
		/**
		 * Holds the same three fields as DesupportLdapExpt; only the tag and the wording ("already
		 * defined") differ.
		 */
		private String protocol;
		private String host;
		private long port;
		
		public Desupport55LdapExpt( String protocol, String host, long port )
		{
			super( "[DbsException.Desupport55LdapExpt] Windows Active Directory (AD) Authentication is already defined '" + protocol + "://" + host + ":" + port + "'" );
			this.protocol = protocol;
			this.host = host;
			this.port = port;
		}

		public String getProtocol()
		{
			return protocol;
		}

		public void setProtocol( String protocol )
		{
			this.protocol = protocol;
		}

		public String getHost()
		{
			return host;
		}

		public void setHost( String host )
		{
			this.host = host;
		}

		public long getPort()
		{
			return port;
		}

		public void setPort( long port )
		{
			this.port = port;
		}
	}
	
	/**
	 * InternalSeverErrorException
	 * This class is for reporting an internal error that occurred for a host.
	 */
	public static class InternalSeverErrorException extends DbsException
	{
		private String host;
		
		/**
		 * The message holds only the tagged host; a null host prints as 'null'.
		 */
		public InternalSeverErrorException( String host )
		{
			super( "[DbsException.InternalSeverErrorException] Host = '" + host + "'" );
			this.host = host;
		}
		
		/**
		 * Host goes before the message text, as in "Host = 'h' denied".
		 */
		public InternalSeverErrorException( String message, String host )
		{
			super( "[DbsException.InternalSeverErrorException] Host = '" + host + "' " + message );
			this.host = host;
		}
		
		/**
		 * Same text as the two-argument form, plus the cause.
		 */
		public InternalSeverErrorException( String message, Throwable cause, String host )
		{
			super( "[DbsException.InternalSeverErrorException] Host = '" + host + "' " + message, cause );
			this.host = host;
		}

		public String getHost()
		{
			return host;
		}

		public void setHost( String host )
		{
			this.host = host;
		}

	}
	
	/**
	 * EmptyAdminHostExpt
	 * This class is for showing the exception for the empty admin host.
	 */
	public static class EmptyAdminHostExpt extends DbsException
	{
		/**
		 * These fields are package-private, so code in this package can set them directly as well
		 * as through the setters.
		 */
		String protocol;
		String host;
		long port;

		public void setProtocol( String protocol )
		{
			this.protocol = protocol;
		}

		public String getProtocol()
		{
			return protocol;
		}

		public void setHost( String host )
		{
			this.host = host;
		}

		public String getHost()
		{
			return host;
		}

		public void setPort( long port )
		{
			this.port = port;
		}

		public long getPort()
		{
			return port;
		}

		/**
		 * Leaves protocol and host null and port 0.
		 */
		public EmptyAdminHostExpt()
		{
			super( "[DbsException.EmptyAdminHostExpt]" );
		}

		public EmptyAdminHostExpt( String protocol, String host, long port )
		{
			super( "[DbsException.EmptyAdminHostExpt] Empty host name is found in '" + protocol + "://" + host + ":" + port + "'" );
			this.protocol = protocol;
			this.host = host;
			this.port = port;
		}

	}
}
