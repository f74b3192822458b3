/*
 * Models one SSLHostConfig configuration element whose attribute names come from the nested
 * Attribute enum, with typed getters and setters that read and write them through the
 * ConfigElement base. The constructor itself sets eight attributes to their enum defaults. A
 * Certificate child is found, or created on demand, and parseChild turns Certificate XML child
 * elements into such children during loading. Copies go through copyFrom, which fills a given or
 * new SSLHostConfig through the base copyTo, and attribute cleanup also reaches the certificate
 * child.
 */
package com.ixdaria.connector.element;

import java.util.ArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.TrustManagerFactory;

import org.jdom.Element;

public class SSLHostConfig extends ConfigElement
{
	public static enum Attribute implements AttributeDefinition
	{		
		CERTIFICATE_REVOCATION_LIST_FILE("certificateRevocationListFile", ""),
		CERTIFICATE_REVOCATION_LIST_PATH("certificateRevocationListPath", ""),
		CERTIFICATE_VERIFICATION("certificateVerification", "none"),
		CERTIFICATE_VERIFICATION_DEPTH("certificateVerificationDepth", "10"),
		CA_CERTIFICATE_FILE("caCertificateFile", "${catalina.base}/conf/ca.crt"),
		CA_CERTIFICATE_PATH("caCertificatePath", ""),
		CIPHERS("ciphers", "HIGH:!aNULL:!MD5"),
		DISABLE_COMPRESSION("disableCompression", "true"),
		DISABLE_SESSION_TICKETS("disableSessionTickets", "false"),
		HONOR_CIPHER_ORDER("honorCipherOrder", "true"),
		HOST_NAME("hostName", "_default_"),
		INSECURE_RENEGOTIATION("insecureRenegotiation", "false"),
		/**
		 * Computed once, when the enum is initialized, from the JSSE KeyManagerFactory default
		 * algorithm; later changes to the security configuration are not seen.
		 */
		KEY_MANAGER_ALGORITHM("keyManagerAlgorithm", KeyManagerFactory.getDefaultAlgorithm()),
		PROTOCOLS("protocols", "+TLSv1.3+TLSv1.2"),
		REVOCATION_ENABLED("revocationEnabled", "false"),
		SESSION_CACHE_SIZE("sessionCacheSize", "0"),
		SESSION_TIMEOUT("sessionTimeout", "86400"),
		SSL_PROTOCOL("sslProtocol", ""),
		TRUST_MANAGER_CLASS_NAME("trustManagerClassName", ""),
		TRUSTSTORE_ALGORITHM("truststoreAlgorithm", TrustManagerFactory.getDefaultAlgorithm()),
		/**
		 * System.getProperty returns null when the property is unset, so these four truststore
		 * defaults can be null, and they are read only once, at enum initialization.
		 */
		TRUSTSTORE_FILE("truststoreFile", System.getProperty("javax.net.ssl.trustStore")),
		TRUSTSTORE_PASSWORD("truststorePassword", System.getProperty("javax.net.ssl.trustStorePassword")),
		TRUSTSTORE_PROVIDER("truststoreProvider", System.getProperty("javax.net.ssl.trustStoreProvider")),
		TRUSTSTORE_TYPE("truststoreType", System.getProperty("javax.net.ssl.trustStoreType"));
		
		private String sName; // Attribute name
		private String sDefaultValue; // Default value
		
		private Attribute(String sName, String sDefaultValue)
		{
			this.sName = sName;
			this.sDefaultValue = sDefaultValue;
		}
		
		@Override
		public String getName()
		{
			return sName;
		}
		
		@Override
		public String getDefaultValue()
		{
			return sDefaultValue;
		}
	};
	
	public SSLHostConfig()
	{
		super();
		setCertificateVerification(Attribute.CERTIFICATE_VERIFICATION.getDefaultValue());
		setCertificateVerificationDepth(Attribute.CERTIFICATE_VERIFICATION_DEPTH.getDefaultValue());
		setCiphers(Attribute.CIPHERS.getDefaultValue());
		// The default "true" is parsed to a boolean and turned back into the string "true" by
		// setHonorCipherOrder.
		setHonorCipherOrder(Boolean.parseBoolean(Attribute.HONOR_CIPHER_ORDER.getDefaultValue()));
		setProtocols(Attribute.PROTOCOLS.getDefaultValue());
		setDisableCompression(Attribute.DISABLE_COMPRESSION.getDefaultValue());
		setDisableSessionTickets(Attribute.DISABLE_SESSION_TICKETS.getDefaultValue());
		setInsecureRenegotiation(Attribute.INSECURE_RENEGOTIATION.getDefaultValue());
	}
	
	public String getCertificateVerification()
	{
		return getAttribute(Attribute.CERTIFICATE_VERIFICATION);
	}
	
	public void setCertificateVerification(String sValue)
	{
		putAttributeSafe(Attribute.CERTIFICATE_VERIFICATION.getName(), sValue);
	}
	
	public void setCertificateVerificationDepth(String sValue)
	{
		putAttributeSafe(Attribute.CERTIFICATE_VERIFICATION_DEPTH.getName(), sValue);
	}
	
	public String getCiphers()
	{
		return getAttribute(Attribute.CIPHERS);
	}
	
	public void setCiphers(String sValue)
	{
		putAttributeSafe(Attribute.CIPHERS.getName(), sValue);
	}
	
	public boolean isHonorCipherOrder()
	{
		// parseBoolean gives true only for "true" in any letter case, so a null or misspelled
		// value reads as false even though the enum default is "true".
		return Boolean.parseBoolean(getAttribute(Attribute.HONOR_CIPHER_ORDER));
	}
	
	public void setHonorCipherOrder(boolean bValue)
	{
		putAttributeSafe(Attribute.HONOR_CIPHER_ORDER.getName(), Boolean.toString(bValue));
	}
	
	public String getProtocols()
	{
		return getAttribute(Attribute.PROTOCOLS);
	}
	
	public void setProtocols(String sValue)
	{
		putAttributeSafe(Attribute.PROTOCOLS.getName(), sValue);
	}
	
	public String getCaCertificateFile()
	{
		return getAttribute(Attribute.CA_CERTIFICATE_FILE);
	}
	
	public void setCaCertificateFile(String sValue)
	{
		putAttributeSafe(Attribute.CA_CERTIFICATE_FILE.getName(), sValue);
	}
	
	public void setDisableCompression(String sValue)
	{
		putAttributeSafe(Attribute.DISABLE_COMPRESSION.getName(), sValue);
	}

	public void setDisableSessionTickets(String sValue)
	{
		putAttributeSafe(Attribute.DISABLE_SESSION_TICKETS.getName(), sValue);
	}
	
	public void setInsecureRenegotiation(String sValue)
	{
		putAttributeSafe(Attribute.INSECURE_RENEGOTIATION.getName(), sValue);
	}
	
	public String getSslProtocol()
	{
		return getAttribute(Attribute.SSL_PROTOCOL);
	}
	
	public void setSslProtocol(String sSslProtocol)
	{
		putAttributeSafe(Attribute.SSL_PROTOCOL.getName(), sSslProtocol);
	}
	
	public void addCertificate(Certificate certificate)
	{
		replaceChild(certificate);
	}

	public Certificate getCertificate()
	{
		return getOrCreateCertificate(true);
	}
	
	public Certificate getOrCreateCertificate(boolean bCreate)
	{
		Certificate certificate = findCertificate(null);
		// With bCreate true a missing certificate is created and added, so getCertificate never
		// returns null; with false nothing is added and null can come back.
		if(certificate == null && bCreate)
		{
			Certificate newCertificate = new Certificate();
			addCertificate(newCertificate);
			return newCertificate;
		}
		else
		{
			return certificate;
		}
	}
	
	public Certificate findCertificate(String sCertificateType)
	{
		// Only the first entry that is a Certificate instance is returned, so any further
		// certificates are not reachable through this method.
		ArrayList<ConfigElement> certificates = getChildren("Certificate", sCertificateType);
		
		if(certificates != null)
		{
			for(ConfigElement cert: certificates)
			{
				if(cert instanceof Certificate)
					return (Certificate) cert;
			}
		}
		
		return null;
	}
	
	@Override
	protected String getTagName()
	{
		return "SSLHostConfig";
	}

	@Override
	protected String getType()
	{
		return getAttribute(Attribute.HOST_NAME);
	}
	
	@Override
	protected ConfigElement parseChild(Element childElem)
	{		
		if(childElem != null)
		{
			// Only elements named exactly "Certificate" are handled; other child elements are not
			// turned into children here.
			if("Certificate".equals(childElem.getName()))
			{
				Certificate cert = new Certificate();
				cert.loadFromElement(childElem);
				addCertificate(cert);
			}
		}
		
		// null is returned to indicate that we do not wish to create a child element for this XML element
		return null;
	}
	
	public SSLHostConfig copyDefault()
	{
		return copyFrom(new SSLHostConfig());
	}

	public SSLHostConfig copyFrom(ConfigElement sslHostConfigElem)
	{		
		// For a null target, copyDefault builds a new SSLHostConfig and calls copyFrom on it; that
		// target is not null, so the recursion stops after one step.
		if(sslHostConfigElem == null)
		{
			// Copy default object
			return copyDefault();
		}
		
		if(!(sslHostConfigElem instanceof SSLHostConfig))
		{
			throw new IllegalArgumentException("[SSLHostConfig.clone] Incompatible type, SSLHostConfig object is required.");
		}
		
		// The base copyTo is called directly because this class overrides copyTo to call copyFrom,
		// so this.copyTo here would recurse until the stack overflows.
		super.copyTo(sslHostConfigElem);
		
		return (SSLHostConfig) sslHostConfigElem;
	}

	@Override
	public boolean removeInvalidAttributes()
	{
		boolean bInvalidAttributeRemoved = super.removeInvalidAttributes();

		// No Certificate is created here, so cert is null when none exists.
		Certificate cert = getOrCreateCertificate(false);
		if(cert != null)
		{
			// The non-short-circuit | makes the certificate's cleanup run even when the parent
			// already reported a removal; with || it would be skipped.
			bInvalidAttributeRemoved = bInvalidAttributeRemoved | cert.removeInvalidAttributes();
		}
		
		return bInvalidAttributeRemoved;
	}

	@Override
	public boolean isValidAttribute(String sAttributeName)
	{
		// Only names declared in Attribute count as valid, so "SSLEnabled", for example, is
		// reported invalid here because it is defined in another enum.
		return hasAttributeDefinition(sAttributeName, Attribute.values());
	}

	@Override
	public ConfigElement copyTo(ConfigElement configElem)
	{
		return copyFrom(configElem);
	}

	@Override
	public ConfigElement createEmpty()
	{
		return copyDefault();
	}
	
	@Override
	public Object clone()
	{
		// Returns a new SSLHostConfig filled through copyDefault instead of calling Object.clone,
		// so no CloneNotSupportedException can arise.
		return copyDefault();
	}
}
