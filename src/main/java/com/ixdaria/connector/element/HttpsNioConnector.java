/*
 * Maps the legacy NIO HTTPS connector attributes onto SSL host and certificate configuration, and
 * supports cloning, comparing and validating the connector. Instances are built empty, from a
 * web-server bean or from Properties, and each path seeds the socket receive and transmit buffer
 * sizes with their defaults. Cloning copies this connector's state into a fresh instance, and the
 * same copy step resets a legacy connector to defaults during migration. migrateToV85Format first
 * rewrites the keystore attributes, then moves each non-empty legacy attribute into the
 * SSLHostConfig through the two static maps, and finally imports the keystore, setting certificate
 * paths and adding non-default keys to the caller's list.
 */
package com.ixdaria.connector.element;

import static com.ixdaria.connector.element.IHttpConnectorConstants.DeprecatedHttpNioSslSupportAttribute.ALGORITHM;
import static com.ixdaria.connector.element.IHttpConnectorConstants.DeprecatedHttpNioSslSupportAttribute.KEY_ALIAS;
import static com.ixdaria.connector.element.IHttpConnectorConstants.DeprecatedHttpNioSslSupportAttribute.KEY_PASS;
import static com.ixdaria.connector.element.IHttpConnectorConstants.DeprecatedHttpNioSslSupportAttribute.KEYSTORE_FILE;
import static com.ixdaria.connector.element.IHttpConnectorConstants.DeprecatedHttpNioSslSupportAttribute.KEYSTORE_PASS;
import static com.ixdaria.connector.element.IHttpConnectorConstants.DeprecatedHttpNioSslSupportAttribute.KEYSTORE_PROVIDER;
import static com.ixdaria.connector.element.IHttpConnectorConstants.DeprecatedHttpNioSslSupportAttribute.KEYSTORE_TYPE;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.core.key.SslKeyStoreImport;
import com.ixdaria.cbs.core.key.SslManager;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.cbs.system.config.EditConfigBean.SslCertificate;
import com.ixdaria.cbs.system.config.EditConfigBean.WebServerBean;
import com.ixdaria.obs.core.InitFile2;
import com.ixdaria.obs.core.ServerConfig;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

public class HttpsNioConnector extends AbstractHttpsConnector
{
	/**
	 * Pairs each legacy attribute with an SSLHostConfig attribute; every target is distinct, so
	 * the unspecified HashMap iteration order during migration cannot let two entries overwrite
	 * each other.
	 */
	private static final HashMap< IHttpConnectorConstants.DeprecatedHttpNioSslSupportAttribute, SSLHostConfig.Attribute > sslHostAttributeMap = new HashMap< IHttpConnectorConstants.DeprecatedHttpNioSslSupportAttribute, SSLHostConfig.Attribute >();

	/**
	 * Pairs the legacy keystore and key attributes with their Certificate attributes; it is filled
	 * once in the static block and only read afterwards.
	 */
	private static final HashMap< IHttpConnectorConstants.DeprecatedHttpNioSslSupportAttribute, Certificate.Attribute > certificateAttributeMap = new HashMap< IHttpConnectorConstants.DeprecatedHttpNioSslSupportAttribute, Certificate.Attribute >();

	static
	{
		// initialize sslHostAttributeMap
		sslHostAttributeMap.put( ALGORITHM, SSLHostConfig.Attribute.KEY_MANAGER_ALGORITHM );
		sslHostAttributeMap.put( IHttpConnectorConstants.DeprecatedHttpNioSslSupportAttribute.CIPHERS, SSLHostConfig.Attribute.CIPHERS );
		// Some keys are renamed rather than copied one to one, as here and for
		// TRUST_MAX_CERT_LENGTH, which becomes the certificate verification depth.
		sslHostAttributeMap.put( IHttpConnectorConstants.DeprecatedHttpNioSslSupportAttribute.CLIENT_AUTH, SSLHostConfig.Attribute.CERTIFICATE_VERIFICATION );
		sslHostAttributeMap.put( IHttpConnectorConstants.DeprecatedHttpNioSslSupportAttribute.CRL_FILE, SSLHostConfig.Attribute.CERTIFICATE_REVOCATION_LIST_FILE );
		sslHostAttributeMap.put( IHttpConnectorConstants.DeprecatedHttpNioSslSupportAttribute.SESSION_CACHE_SIZE, SSLHostConfig.Attribute.SESSION_CACHE_SIZE );
		sslHostAttributeMap.put( IHttpConnectorConstants.DeprecatedHttpNioSslSupportAttribute.SESSION_TIMEOUT, SSLHostConfig.Attribute.SESSION_TIMEOUT );
		sslHostAttributeMap.put( IHttpConnectorConstants.DeprecatedHttpNioSslSupportAttribute.SSL_ENABLED_PROTOCOLS, SSLHostConfig.Attribute.PROTOCOLS );
		sslHostAttributeMap.put( IHttpConnectorConstants.DeprecatedHttpNioSslSupportAttribute.SSL_PROTOCOL, SSLHostConfig.Attribute.SSL_PROTOCOL );
		sslHostAttributeMap.put( IHttpConnectorConstants.DeprecatedHttpNioSslSupportAttribute.TRUST_MANAGER_CLASS_NAME, SSLHostConfig.Attribute.TRUST_MANAGER_CLASS_NAME );
		sslHostAttributeMap.put( IHttpConnectorConstants.DeprecatedHttpNioSslSupportAttribute.TRUST_MAX_CERT_LENGTH, SSLHostConfig.Attribute.CERTIFICATE_VERIFICATION_DEPTH );
		sslHostAttributeMap.put( IHttpConnectorConstants.DeprecatedHttpNioSslSupportAttribute.TRUSTSTORE_ALGORITHM, SSLHostConfig.Attribute.TRUSTSTORE_ALGORITHM );
		sslHostAttributeMap.put( IHttpConnectorConstants.DeprecatedHttpNioSslSupportAttribute.TRUSTSTORE_FILE, SSLHostConfig.Attribute.TRUSTSTORE_FILE );
		sslHostAttributeMap.put( IHttpConnectorConstants.DeprecatedHttpNioSslSupportAttribute.TRUSTSTORE_PASS, SSLHostConfig.Attribute.TRUSTSTORE_PASSWORD );
		sslHostAttributeMap.put( IHttpConnectorConstants.DeprecatedHttpNioSslSupportAttribute.TRUSTSTORE_PROVIDER, SSLHostConfig.Attribute.TRUSTSTORE_PROVIDER );
		sslHostAttributeMap.put( IHttpConnectorConstants.DeprecatedHttpNioSslSupportAttribute.TRUSTSTORE_TYPE, SSLHostConfig.Attribute.TRUSTSTORE_TYPE );
		sslHostAttributeMap.put( IHttpConnectorConstants.DeprecatedHttpNioSslSupportAttribute.USE_SERVER_CIPHER_SUITES_ORDER, SSLHostConfig.Attribute.HONOR_CIPHER_ORDER );

		// initialize certificateAttributeMap
		certificateAttributeMap.put( KEY_ALIAS, Certificate.Attribute.CERTIFICATE_KEY_ALIAS );
		certificateAttributeMap.put( KEY_PASS, Certificate.Attribute.CERTIFICATE_KEY_PASSWORD );
		certificateAttributeMap.put( KEYSTORE_FILE, Certificate.Attribute.CERTIFICATE_KEYSTORE_FILE );
		certificateAttributeMap.put( KEYSTORE_PASS, Certificate.Attribute.CERTIFICATE_KEYSTORE_PASSWORD );
		certificateAttributeMap.put( KEYSTORE_PROVIDER, Certificate.Attribute.CERTIFICATE_KEYSTORE_PROVIDER );
		certificateAttributeMap.put( KEYSTORE_TYPE, Certificate.Attribute.CERTIFICATE_KEYSTORE_TYPE );
	}

	public HttpsNioConnector()
	{
		// Starts with an empty address and port and delegates through the protocol constructor, so
		// the socket buffer defaults are still applied.
		this( "", "" );
	}

	public HttpsNioConnector( EditConfigBean.WebServerBean webServerBean )
	{
		// The default constructor runs first so the buffer defaults exist before loadFromBean
		// overwrites whatever the bean supplies.
		this();
		loadFromBean( webServerBean );
	}

	public HttpsNioConnector( String sAddress, String sPort )
	{
		this( Protocol.HTTP11_NIO, sAddress, sPort );
	}

	protected HttpsNioConnector( Protocol protocol, String sAddress, String sPort )

	{
		// Subclasses pass their own protocol here; the buffer sizes set below are the same
		// defaults that loadProperties falls back to when a key is absent.
		super( protocol, sAddress, sPort );

		// java-tcp-socket
		setSocketRxBufSize( JavaTcpSocketAttribute.SOCKET_RX_BUF_SIZE.getDefaultValue() );
		setSocketTxBufSize( JavaTcpSocketAttribute.SOCKET_TX_BUF_SIZE.getDefaultValue() );
	}

	/**
	 * Load properties from the given Properties object.
	 * 
	 * @param properties the properties to load from.
	 */
	@Override
	public void loadProperties( Properties properties )
	{
		super.loadProperties( properties );

		// java-tcp-socket
		setSocketRxBufSize( properties.getProperty( getRxBufSizeKey(), JavaTcpSocketAttribute.SOCKET_RX_BUF_SIZE.getDefaultValue() ) );
		setSocketTxBufSize( properties.getProperty( getTxBufSizeKey(), JavaTcpSocketAttribute.SOCKET_TX_BUF_SIZE.getDefaultValue() ) );
	}

	// createClone/copyFrom are this class's own (HttpsNio2Connector overrides them); Connector's
	// abstract toConnector is the clone.
	public HttpsNioConnector createClone()
	{
		// copyFrom copies this connector's state into the new instance through copyTo and returns
		// that instance, so the result is a copy of this connector, not an empty one.
		return copyFrom( new HttpsNioConnector() );
	}

	@Override
	public Connector toConnector()
	{
		return createClone();
	}

	/**
	 * State flows from this connector into source: source is overwritten and returned. A null
	 * source yields a fresh clone of this connector instead.
	 */
	public HttpsNioConnector copyFrom( ConfigElement source )
	{
		if ( source == null )
		{
			return createClone();
		}
		else
		{
			if ( !( source instanceof HttpsNioConnector ) )
			{
				// Any ConfigElement that is not an HttpsNioConnector or a subclass is rejected
				// before anything is copied.
				throw new IllegalArgumentException( "[HttpsNioConnector.clone] Incompatible type, HttpsNioConnector object is required." );
			}
			else
			{
				super.copyTo( source );
				return ( HttpsNioConnector )source;
			}
		}
	}

	/**
	 * The protocol name of this connector.
	 *
	 * @return protocol name of this connector
	 */
	@Override
	public String getProtocolName()
	{
		// Always the NIO protocol value, whatever protocol was passed to the constructor, unless a
		// subclass overrides this method.
		return Protocol.HTTP11_NIO.getValue();
	}

	/**
	 * Resets the connector to default values, keeping the keystoreFile, keyPass and keystoreType attributes.
	 * A keystoreFile starting with "conf" is prefixed with "${catalina.base}/".
	 * This method will not perform any updates if the connector is already migrated to version 8.5 format.
	 * 
	 * @return updated boolean value which indicates whether the connector was updated based on the conditions being met.
	 */
	private boolean migrateLegacyKeystore()
	{
		// No migration if it is 8.5 format
		if ( getAttribute( IConnectorConstants$CommonAttribute.PROTOCOL.getName() ) != null )
		{
			// A connector that already carries a protocol attribute is treated as being in the
			// newer format and is left untouched; migrateToV85Format ignores this return value.
			return false;
		}

		// The fresh connector holds only defaults for this address and port; the three keystore
		// values are read before it replaces this connector's state.
		HttpsNioConnector paramConnector = new HttpsNioConnector( getAddress(), getPort() );
		String sKeyStoreFile = getAttribute( KEYSTORE_FILE.getName() );
		String sKeyPass = getAttribute( KEY_PASS );
		String sKeyStoreType = getAttribute( KEYSTORE_TYPE );

		// Replace old connector with default value
		paramConnector.copyFrom( this );
		// A relative path under conf gets the catalina.base prefix, so conf/.keystore becomes
		// ${catalina.base}/conf/.keystore; any other path is kept as it was.
		setAttribute( KEYSTORE_FILE.getName(), sKeyStoreFile.startsWith( "conf" )
			? "${catalina.base}/" + sKeyStoreFile
			: sKeyStoreFile );
		setAttribute( KEY_PASS.getName(), sKeyPass );
		setAttribute( KEYSTORE_TYPE.getName(), sKeyStoreType );

		return true; // Was updated
	}

	/**
	 * Changes this connector in place and returns it; the list must be non-null because a custom
	 * keystore appends an imported SslCertificate to it.
	 */
	public HttpsNioConnector migrateToV85Format( List< EditConfigBean.SslCertificate > sslCertificateList )
	{
		// First convert keystoreFile attribute
		// as it is executed for both old format and v8.5 connector
		if ( sslCertificateList == null )
		{
			throw new IllegalArgumentException( "[HttpsNioConnector.migrateToV85Format] sslCertificateList is null." );
		}

		// Runs before anything reads the keystore attributes, so the rest of the migration sees
		// the prefixed path and the reset attributes.
		migrateLegacyKeystore();

		SSLHostConfig sslHostConfig = getSslHostConfig();

		for ( HashMap.Entry< IHttpConnectorConstants.DeprecatedHttpNioSslSupportAttribute, SSLHostConfig.Attribute > entry : sslHostAttributeMap.entrySet() )
		{
			String value = getAttribute( entry.getKey().getName() );
			// An empty or absent legacy value is skipped, which leaves the SSLHostConfig attribute
			// as it was.
			if ( value == null || "".equals( value ) )
			{
				continue;
			}

			if ( IHttpConnectorConstants.DeprecatedHttpNioSslSupportAttribute.SSL_ENABLED_PROTOCOLS.getName().equals( entry.getKey().getName() ) )
			{
				// The enabled protocol list changes separator, so TLSv1.2,TLSv1.3 becomes
				// TLSv1.2+TLSv1.3.
				value = value.replace( ',', '+' );
			}

			sslHostConfig.setAttribute( entry.getValue().getName(), value );
		}

		Certificate certificate = sslHostConfig.getCertificate();

		String keyStoreFile = getAttribute( KEYSTORE_FILE.getName() );

		// Without a keystore file, no certificate or CA paths are set and the list is left
		// unchanged.
		if ( keyStoreFile != null && !"".equals( keyStoreFile ) )
		{
			String keyPass = getAttribute( KEY_PASS );
			String keyStoreType = getAttribute( KEYSTORE_TYPE );
			File keyStore = new File( SslManager.expandCatalinaBase( keyStoreFile ) ); // resolvePath -> expandCatalinaBase (the ${catalina.base} keystore default)
			String keyAlias = getAttribute( KEY_ALIAS.getName() );
			// The import is flagged as the default key only when the file equals the KEYSTORE_FILE
			// default; that flag decides the paths chosen below.
			SslKeyStoreImport keyStoreImport = new SslKeyStoreImport( InitFile2.confDir, StringUtil.isEqual( KEYSTORE_FILE.getDefaultValue(), keyStoreFile ) );
			keyStoreImport.importKeyStore( keyStore, keyPass, keyStoreType, keyAlias );
			// A default key gives a null key path and the DEFAULT type, and a custom key gives its
			// own key path and the CUSTOM type; both then take the CA, certificate and key file
			// paths from SslManager.
			String sslProtocol = keyStoreImport.isDefaultKey() ? null : keyStoreImport.getKeyPath();
			SslManager.SslType sslType = keyStoreImport.isDefaultKey() ? SslManager.SslType.DEFAULT : SslManager.SslType.CUSTOM;
			sslHostConfig.setCaCertificateFile( SslManager.getCaCertPath( sslProtocol, sslType ) );
			certificate.setCertificateFile( SslManager.getSslCertPath( sslProtocol, sslType ) );
			certificate.setCertificateKeyFile( SslManager.getSslKeyPath( sslProtocol, sslType ) );

			// Only a custom key adds an entry to the caller's list, tagged v7 and this connector's
			// port.
			if ( !keyStoreImport.isDefaultKey() )
			{
				// If keyStoreFile is not the default key, import it as SslCertificate object
				sslCertificateList.add( ServerConfig.importSslCertificate( InitFile2.confDir, sslProtocol, "v7", getPort() ) );
			}
		}

		for ( HashMap.Entry< IHttpConnectorConstants.DeprecatedHttpNioSslSupportAttribute, Certificate.Attribute > entry : certificateAttributeMap.entrySet() )
		{
			getAttribute( entry.getKey().getName() );
		}

		return this;
	}

	@Override
	public boolean isValidAttribute( String sAttribute )
	{
		// Each definition set is checked in turn and the first match wins; a name found in none of
		// them is invalid.
		if ( super.isValidAttribute( sAttribute ) )
		{
			return true;
		}
		else if ( hasAttributeDefinition( sAttribute, getHttpNioAttributes() ) )
		{
			return true;
		}
		else if ( hasAttributeDefinition( sAttribute, JavaTcpSocketAttribute.values() ) )
		{
			return true;
		}
		else if ( hasAttributeDefinition( sAttribute, IHttpConnectorConstants.HttpNioSslSupportAttribute.values() ) )
		{
			return true;
		}

		return false;
	}

	/**
	 * Hook that lets a subclass supply its own NIO attribute set to isValidAttribute.
	 */
	protected AttributeDefinition[] getHttpNioAttributes()
	{
		return IHttpConnectorConstants.HttpNioAttribute.values();
	}

	/**
	 * To find out whether the ssl configuration of supplied AbstractHttpsConnector(connector) is exactly equal to current connector.
	 * 
	 * @param connector the connector that compare to current one.
	 * @return the flag that identify two connector is same or not.
	 */
	public boolean isSslConfigEqual( AbstractHttpsConnector connector )
	{
		SSLHostConfig currentSslHostConfig = findOrCreateSslHostConfig( false );
		SSLHostConfig paramSslHostConfig = connector.findOrCreateSslHostConfig( false );

		Certificate currentCertificate = currentSslHostConfig.getOrCreateCertificate( false );
		Certificate paramCertificate = paramSslHostConfig.getOrCreateCertificate( false );

		// Only the CA certificate file, the certificate key file and the certificate file are
		// compared; other SSL host settings such as ciphers or protocols do not change the result.
		return ( StringUtil.isEqual( currentSslHostConfig.getCaCertificateFile(), paramSslHostConfig.getCaCertificateFile() ) &&
			StringUtil.isEqual( currentCertificate.getCertificateKeyFile(), paramCertificate.getCertificateKeyFile() ) &&
			StringUtil.isEqual( currentCertificate.getCertificateFile(), paramCertificate.getCertificateFile() ) );
	}

	/**
	 * To find out whether the connector(other) is same as the current connector.
	 * 
	 * @param other the connector instance is used to compare with current connector.
	 * @return true if connector(other) is same as current connector.<br>
	 *         false if connector(other) is not same as current connector.
	 */
	public boolean isSameConfig( HttpsNioConnector other )
	{
		// avoid comparing changed SSLHostConfig raw object
		HttpsNioConnector otherClone = other.createClone();
		// The clone is given this connector's SSLHostConfig, so the other connector's own
		// SSLHostConfig object does not take part in the equals comparison.
		otherClone.addSslHostConfig( findOrCreateSslHostConfig( false ) );
		return super.equals( otherClone );
	}

	@Override
	public Object clone()
	{
		// Returns the same typed copy as createClone and toConnector.
		return createClone();
	}
}
