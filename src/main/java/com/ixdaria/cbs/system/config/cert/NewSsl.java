/*
 * Runs the first step of adding an SSL certificate in the system configuration screens. execute
 * sends requests with no "system" session attribute to the logon forward. Otherwise it lets the
 * EditTabs base run whichever button trigger was pressed. It then either restores a NewSslBean
 * saved in the session under "newSsl" or starts with an empty certificate and fills the
 * import-type and key-length lists. The Next trigger reads an uploaded PEM certificate and key, or
 * a JKS keystore, copies the subject fields, key, certificate and CA list into the form's
 * SslCertificate, and redirects to the editSsl page with id=0.
 */
package com.ixdaria.cbs.system.config.cert;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.core.key.SslKeyException;
import com.ixdaria.cbs.core.key.KeyStoreEntry;
import com.ixdaria.cbs.core.key.KeyStoreUtil;
import com.ixdaria.cbs.core.key.SslManager;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.system.config.EditConfigBean;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Locale;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.cert.jcajce.JcaX509CertificateHolder;
import com.ixdaria.cbs.system.config.EditConfigBean$SslCertificateStatus;

public class NewSsl extends EditTabs<NewSsl> implements IConstant, com.ixdaria.cbs.IConstant
{
	private static final NewSsl instance = new NewSsl();

	/**
	 * Runs when Next is pressed. It parses a file only when the certificate bean marks a file
	 * import, and it picks the loader by comparing the import type with the PEM and JKS enum
	 * values. Any other type, or no import, goes straight on to editSsl with nothing loaded.
	 */
	public static final ITrigger<NewSsl> nextTrigger = new ITrigger<NewSsl>()
	{
		@Override
		public ActionForward execute( StrutsAction action, ActionMapping mapping, ActionForm form,
									  HttpServletRequest request, HttpServletResponse response )
		{
			NewSslBean newSslBean = (NewSslBean) form;

			EditConfigBean.SslCertificate sslCertificateBean = newSslBean.getSslCertificate();

			try
			{
				if ( sslCertificateBean.isImportSslFile() )
				{
					if ( NewSsl$ImportSslType.PEM.getValue().equals( sslCertificateBean.getImportSslType() ) )
					{
						loadPemCertificate( sslCertificateBean, newSslBean, request );
					}
					else if ( NewSsl$ImportSslType.JKS.getValue().equals( sslCertificateBean.getImportSslType() ) )
					{
						loadJksCertificate( sslCertificateBean, newSslBean, request );
					}
				}
			}
			catch ( Exception e )
			{
				// Every exception from either loader lands here and its message is stored on the
				// form for display. That includes the PEM key/certificate mismatch and a cast
				// failure for a non-RSA key.
				newSslBean.setErrMsg( e.getMessage() );
				ActionForward actionForward = mapping.findForward( "failure" );
				// With no "failure" forward mapped the trigger returns null; otherwise the mapped
				// path and redirect flag are copied into a new ActionForward.
				if ( actionForward == null )
				{
					return null;
				}
				String path = actionForward.getPath();
				return new ActionForward( path, actionForward.getRedirect() );
			}

			ActionForward actionForward = mapping.findForward( "editSsl" );
			if ( actionForward == null )
			{
				return null;
			}
			// Appending "?id=0" hands the editSsl page an id of 0; the failure forward above gets
			// no such parameter.
			String path = actionForward.getPath() + "?id=0";
			return new ActionForward( path, actionForward.getRedirect() );
		}

		// Loads the uploaded keystore as type JKS with the submitted password and lets
		// KeyStoreUtil.resolveKeyAlias settle which alias to use, given the submitted one. That
		// same password is then used to read the key entry, so keystore and key must share it.
		private void loadJksCertificate( EditConfigBean.SslCertificate sslCertificateBean, NewSslBean newSslBean,
										 HttpServletRequest request ) throws Exception
		{
			String keystorePass = newSslBean.getKeystorePass();
			KeyStore keyStore = KeyStoreUtil.loadKeyStore( "JKS", newSslBean.getKeystoreFile(), newSslBean.getKeystorePass() );
			String keyAlias = KeyStoreUtil.resolveKeyAlias( keyStore, newSslBean.getKeyAlias() );
			KeyStoreEntry keyStoreEntry = new KeyStoreEntry( keyStore, keyAlias, keystorePass );

			PrivateKey privateKey = keyStoreEntry.getPrivateKey();
			X509Certificate[] certs = keyStoreEntry.getCertificateChain();

			// The key is cast to RSAPrivateKey, so an entry holding any other key type throws
			// ClassCastException, which the trigger's catch turns into an error message.
			RSAPrivateKey rsaPrivateKey = (RSAPrivateKey) keyStoreEntry.getPrivateKey();

			X509Certificate sslCert = null;
			ArrayList<X509Certificate> candidateCaList = new ArrayList<>( );
			// Splits the chain by RSA modulus: a certificate whose public modulus equals the
			// private key's becomes sslCert, and every other one becomes a CA candidate. For a
			// chain [server, intermediate, root] this gives sslCert=server and candidates
			// [intermediate, root]; if two matched, the later one would win.
			for ( X509Certificate cert : certs )
			{
				// The certificate whose modulus matches the private key is the SSL certificate itself
				RSAPublicKey rsaPublicKey = (RSAPublicKey) cert.getPublicKey();

				if ( rsaPrivateKey.getModulus().compareTo( rsaPublicKey.getModulus() ) == 0 )
				{
					sslCert = cert;
				}
				else
				{
					candidateCaList.add( cert );
				}
			}

			ArrayList<X509Certificate> caList = new ArrayList<>();
			// caList is passed in as an output list. On a false result it is replaced by a new
			// empty list before buildChainInto adds the path built by SslManager.buildCertPath, so
			// nothing from the failed check is kept.
			if ( !SslManager.validateCertChain( sslCert, candidateCaList, caList ) )
			{
				caList = new ArrayList<>();

				KeyStoreUtil.buildChainInto( SslManager.buildCertPath( sslCert, candidateCaList ), caList, sslCert );
			}

			// Subject attributes are read by RDN type through Bouncy Castle; any that come back
			// null are stored as empty strings below.
			X500Name x500NameSubject = new JcaX509CertificateHolder( sslCert ).getSubject();
			String commonName = SslManager.getRdnValue( BCStyle.CN, x500NameSubject );
			String organization = SslManager.getRdnValue( BCStyle.O, x500NameSubject );
			String organizationalUnit = SslManager.getRdnValue( BCStyle.OU, x500NameSubject );
			String location = SslManager.getRdnValue( BCStyle.L, x500NameSubject );
			String state = SslManager.getRdnValue( BCStyle.SERIALNUMBER, x500NameSubject );
			String country = SslManager.getRdnValue( BCStyle.C, x500NameSubject );

			sslCertificateBean.setCommonName( commonName != null ? commonName : "" );
			sslCertificateBean.updateSubjectAlternativeNames( sslCert );
			sslCertificateBean.setOrganizationalUnit( organizationalUnit != null ? organizationalUnit : "" );
			sslCertificateBean.setOrganizationalName( organization != null ? organization : "" );
			sslCertificateBean.setLocation( location != null ? location : "" );
			sslCertificateBean.setState( state != null ? state : "" );
			sslCertificateBean.setCountry( country != null ? country : "" );
			// Both loaders give the imported certificate the CSR_PENDING status and store its
			// private key beside it.
			sslCertificateBean.setStatus( EditConfigBean$SslCertificateStatus.CSR_PENDING.getStatus() );
			sslCertificateBean.setPrivateKey( privateKey );
			sslCertificateBean.setSslCert( sslCert );
			sslCertificateBean.setCaCertificates( caList );

			Locale locale = MessageLookup.getLocale( request );
			// The notAfter date is turned into display text using a date pattern looked up for the
			// request's locale.
			String expiryDateStr = DateUtil.toDisplayDate( sslCert.getNotAfter(), DateUtil.getDatePattern( locale.toString() ), locale );
			sslCertificateBean.setExpiryDate( expiryDateStr );

		}

		// Parses the uploaded PEM certificate and private key, and throws SslKeyException when
		// SslManager finds the key does not belong to the certificate. It then fills the same
		// subject, key, certificate and expiry fields as the JKS path. It never calls
		// setCaCertificates, so the bean's CA list is left as it was.
		private void loadPemCertificate( EditConfigBean.SslCertificate sslCertificateBean, NewSslBean newSslBean,
										 HttpServletRequest request ) throws Exception
		{
			X509Certificate sslCert = SslManager.parseUploadedCertificate( newSslBean.getSslCert() );
			PrivateKey privateKey = SslManager.parseUploadedPrivateKey( newSslBean.getSslPrivateKey() );

			if ( !SslManager.keyMatchesCertificate( privateKey, sslCert ) )
			{
				throw new SslKeyException( "Private key and SSL Cert modulus mismatch" );
			}

			X500Name x500NameSubject = new JcaX509CertificateHolder( sslCert ).getSubject();
			String commonName = SslManager.getRdnValue( BCStyle.CN, x500NameSubject );
			String organization = SslManager.getRdnValue( BCStyle.O, x500NameSubject );
			String organizationalUnit = SslManager.getRdnValue( BCStyle.OU, x500NameSubject );
			String location = SslManager.getRdnValue( BCStyle.L, x500NameSubject );
			String state = SslManager.getRdnValue( BCStyle.SERIALNUMBER, x500NameSubject );
			String country = SslManager.getRdnValue( BCStyle.C, x500NameSubject );

			sslCertificateBean.setCommonName( commonName != null ? commonName : "" );
			sslCertificateBean.updateSubjectAlternativeNames( sslCert );
			sslCertificateBean.setOrganizationalUnit( organizationalUnit != null ? organizationalUnit : "" );
			sslCertificateBean.setOrganizationalName( organization != null ? organization : "" );
			sslCertificateBean.setLocation( location != null ? location : "" );
			sslCertificateBean.setState( state != null ? state : "" );
			sslCertificateBean.setCountry( country != null ? country : "" );
			sslCertificateBean.setStatus( EditConfigBean$SslCertificateStatus.CSR_PENDING.getStatus() );
			sslCertificateBean.setPrivateKey( privateKey );
			sslCertificateBean.setSslCert( sslCert );

			Locale locale = MessageLookup.getLocale( request );
			String expiryDateStr = DateUtil.toDisplayDate( sslCert.getNotAfter(), DateUtil.getDatePattern( MessageLookup.getLocaleName( locale ) ), locale );
			sslCertificateBean.setExpiryDate( expiryDateStr );
		}
	};

	/**
	 * Cancel passes the SYSTEM_SHOWCONFIGURATION URL and the "ajaxOK" marker to executeNAddHeader
	 * without reading the form.
	 */
	public static final ITrigger<NewSsl> okTrigger = (action, mapping, form, request, response) -> executeNAddHeader( request, response, com.ixdaria.cbs.IConstant$ParentAction.SYSTEM_SHOWCONFIGURATION.getUrl(), "ajaxOK" );

	/**
	 * Help returns null, so no forward is chosen for it here.
	 */
	public static final ITrigger<NewSsl> helpTrigger = (action, mapping, form, request, response) -> null;

	@Override
	public ActionForward execute( ActionMapping mapping, ActionForm frm, HttpServletRequest request, HttpServletResponse response )
	{
		HttpSession session = request.getSession();
		if ( session.getAttribute( "system" ) == null )
			return getActionForward( mapping, "system-logon", request, response );

		String sParam = "";
		request.getParameter( "id" );

		NewSslBean bean = (NewSslBean) frm;
		// Clears the error text before any trigger runs, so a message shown afterwards comes from
		// this request's trigger.
		bean.setErrMsg( "" );

		try
		{
			// Executed base trigger
			ActionForward actionForward = getActionForward( this, bean, mapping, request, response );
			if ( isForward( actionForward ) )
			{
				bean.setResetCallTrigger( true );
				return actionForward;
			}

			// Set up the navigation buttons.
			setRightButtons( request, bean );

			// Loading back the previous data if any
			if ( "Y".equals( request.getParameter( "prev" ) ) )
			{
				// With prev=Y the form is refilled from the bean saved in the session. If none is
				// saved, it goes to success with the form as posted. prevBean.clone(bean) copies
				// into this request's bean, not the other way round.
				NewSslBean prevBean = (NewSslBean) session.getAttribute( "newSsl" );
				if ( prevBean == null )
				{
					return getActionForward( mapping, "success", request, response );
				}
				prevBean.clone( bean );
			}
			else
			{
				// A fresh visit starts from an empty SslCertificate and rebuilds both option
				// lists; the prev path does not rebuild them.
				bean.setSslCertificate( new EditConfigBean.SslCertificate() );
				setOptionLists( request, bean );
			}

			return getActionForward( mapping, "success", request, response );
		}
		catch ( Exception e )
		{
			// Any failure is logged as SystemConfigError with an empty message, and the failure
			// forward is used.
			DestinationManager.getInstance().logError( "", e, SystemLog.Type.SystemConfigError );
			return getActionForward( mapping, "failure", request, response );
		}
	}

	/**
	 * Chooses the Next/Cancel set, with Help added only when HelpManager reports help is on.
	 */
	private void setRightButtons( HttpServletRequest request, NewSslBean bean )
	{
		if ( HelpManager.isShowHelp( request ) )
		{
			bean.setRightButtons( NewSslBean.RIGHT_BUTTONS_ADD );
		}
		else
		{
			bean.setRightButtons( NewSslBean.RIGHT_BUTTONS_ADD_NO_HELP );
		}
	}

	private void setOptionLists( HttpServletRequest request, NewSslBean bean )
	{
		if ( bean == null )
		{
			return;
		}
		bean.setSslTypeOptions( getSslTypeOptions() );
		bean.setKeyLengthOptions( getKeyLengthOptions() );
	}

	/**
	 * Import-type choices, PEM then JKS; their values are the ones nextTrigger compares against.
	 */
	private ArrayList<SelectOption> getSslTypeOptions()
	{
		ArrayList<SelectOption> list = new ArrayList<SelectOption>();

		list.add( new SelectOption( NewSsl$ImportSslType.PEM.getName(), NewSsl$ImportSslType.PEM.getValue() ) );
		list.add( new SelectOption( NewSsl$ImportSslType.JKS.getName(), NewSsl$ImportSslType.JKS.getValue() ) );

		return list;
	}

	/**
	 * Key-length choices 4096 then 3072, each with the same text as label and value.
	 */
	private ArrayList<SelectOption> getKeyLengthOptions()
	{
		ArrayList<SelectOption> list = new ArrayList<SelectOption>();

		list.add( new SelectOption( ( "4096" ), "4096" ) );
		list.add( new SelectOption( ( "3072" ), "3072" ) );

		return list;
	}

}
