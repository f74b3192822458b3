package com.ixdaria.afc.mail;

import jakarta.mail.Authenticator;
import jakarta.mail.PasswordAuthentication;

/**
 * Email authenticator using credential
 */
class CredentialAuthenticator extends Authenticator
{
	/** Username */
	private String username;
	
	/** Password */
	private String password;
	
	/**
	 * Constructor taking the username and password
	 * 
	 * @param username Username
	 * @param password Password
	 */
	public CredentialAuthenticator(String username, String password)
	{
		// The credentials are stored as given; getPasswordAuthentication returns them for every
		// request the mail session makes.
		this.username = username;
		this.password = password;
	}
	
	/**
	 * @return Password authentication object
	 */
	public PasswordAuthentication getPasswordAuthentication()
	{
		return new PasswordAuthentication(username, password);
	}
	
}
