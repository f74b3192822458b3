package com.ixdaria.afc.mail;

import jakarta.mail.Message;

/**
 * Email settings
 */
public class MailSettings
{
	/* Default values */
	private String host = "";
	private String username = "";
	private String password = "";
	private String fromAddress = "";
	private String recipient = "";
	private boolean enabled;
	/**
	 * The no-argument constructor keeps these defaults; the other constructors take every value as
	 * passed, so null can replace them.
	 */
	private AuthSettings authSettings = new AuthSettings();
	
	private MailTransport transport;
	
	public MailSettings()
	{
	}
	
	/**
	 * Constructor
	 * @param host SMTP host address
	 * @param username SMTP username
	 * @param password SMTP password
	 */
	public MailSettings(String host, String username, String password, AuthSettings authSettings)
	{
		// The sender and recipient addresses default to empty strings.
		this(host, username, password, "", "", authSettings);
	}
	
	/**
	 * Constructor
	 * @param host SMTP host address
	 * @param username SMTP username
	 * @param password SMTP password
	 */
	public MailSettings(String host, String username, String password, String fromAddress, String recipient, AuthSettings authSettings)
	{
		// Without a transport, isSupported is false and send always fails.
		this(null, host, username, password, fromAddress, recipient, authSettings);
	}
	
	/**
	 * @param transport MailTransport
	 */
	public MailSettings(MailTransport transport, String host, String username, String password, String fromAddress, String recipient, AuthSettings authSettings)
	{
		this.transport = transport;
		this.host = host;
		this.username = username;
		this.password = password;
		this.fromAddress = fromAddress;
		this.recipient = recipient;
		this.authSettings = authSettings;
	}

	/**
	 * Copy constructor: the transport and authSettings objects are shared with the source, not
	 * copied.
	 */
	public MailSettings(MailSettings source)
	{
		this.transport = source.transport;
		this.host = source.host;
		this.username = source.username;
		this.password = source.password;
		this.fromAddress = source.fromAddress;
		this.recipient = source.recipient;
		// Only this constructor carries over the enabled flag; the others leave it false.
		this.enabled = source.enabled;
		this.authSettings = source.authSettings;
	}
	
	/**
	 * @return SMTP host address
	 */
	public final String getHost()
	{
		return host;
	}
	
	/**
	 * @return Username for SMTP authentication
	 */
	public final String getUsername()
	{
		return username;
	}
	
	public final void setUsername(String username)
	{
		this.username = username;
	}
	
	/**
	 * @return Password for SMTP authentication
	 */
	public final String getPassword()
	{
		return password;
	}
	
	public final void setPassword(String password)
	{
		this.password = password;
	}
	
	/**
	 * @return If any, a different FROM address to use
	 */
	public final String getFromAddress()
	{
		return fromAddress;
	}
	
	/**
	 * @return Recipient address
	 */
	public final String getRecipient()
	{
		return recipient;
	}
	
	/**
	 * @return True if messages are to be sent, false otherwise
	 */
	public boolean isEnabled()
	{
		return enabled;
	}
	
	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}
	
	/**
	 * @return Authentication settings
	 */
	 public AuthSettings getAuthSettings() {
		 return authSettings;
	 }

    /**
     * This method allows you to verify if a MailTransport object has been set or not
     *
     * @return true if mailTransport is set, false otherwise
     */
    public boolean hasTransport() {
        return (transport != null);
    }

    /**
     * This method allows you to get the name of the transport.
     *
     * @return transport name
     */
    public String getTransportName() {
        if (transport == null) {
            return null;
        } else {
            return transport.getName();
        }
    }

    /**
     * This method allows you to verify if the system supports this mail transport.
     *
     * @return true if the transport is supported on this system.
     */
    public boolean isSupported() {
        // Requires both a transport and that transport reporting itself available.
        return (transport == null || !transport.isAvailable()) ? false : true;
    }

    /**
     * This method allows you to send an email message using the mail transport
     *
     * @param email
     *            e-mail message handler object
     */
    public void send(Message email) {
        // Sending first checks isSupported, so a missing or unavailable transport fails before any
        // send is attempted.
        try {
            if (!isSupported())
                throw new Exception("Sending email not supported");
            transport.send(email);
        } catch (Throwable e) {
            // Both the unsupported-case exception and transport failures are rethrown unchanged,
            // without being declared.
            throw sneakyThrow(e);
        }
    }

    /** Rethrows the given exception unchanged without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
