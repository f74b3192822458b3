package com.ixdaria.afc.cloud.office365.exchange;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

/**
	 * Supplies the service's credentials, prefixing the user name with the domain when one is set.
	 */

  	class CredentialAuthenticator2 extends Authenticator{

  		final ExchangeService credentials;
  		
  		CredentialAuthenticator2(ExchangeService s){
  			credentials = s;
  		}
  		
  		protected PasswordAuthentication getPasswordAuthentication(){
  			if(credentials.domain != null){
  				return(new PasswordAuthentication(credentials.domain+"\\"+credentials.userName, credentials.password.toCharArray()));
  			}
  			return(new PasswordAuthentication(credentials.userName, credentials.password.toCharArray()));
  		}
  		
  	}
