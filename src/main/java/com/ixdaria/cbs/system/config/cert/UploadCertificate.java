/*
 * Takes an uploaded certificate file and attaches it to the SSL certificate being built in the
 * session's NewSslBean. After the logon check, it copies the Type and id request parameters into
 * the form and parses the file, by its extension, into a list of X509 certificates. For the SSL
 * type, the first certificate becomes the server certificate after it is matched against the
 * bean's private key; for any other type, all certificates are merged into the CA list. Parse or
 * key errors are logged and returned on the form with the "failure" forward. A successful upload
 * goes to "upload", and a request without a file goes to "success".
 */
package com.ixdaria.cbs.system.config.cert;

import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.afc.util.ExceptionUtil;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.core.key.SslKeyException;
import com.ixdaria.cbs.core.key.SslManager;
import com.ixdaria.cbs.help.HelpManager;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Iterator;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;

public class UploadCertificate
	extends EditTabs< UploadCertificate >
	implements IConstant
{
	/**
	 * Each of the three triggers returns null for any input.
	 */
	public static final ITrigger< UploadCertificate > sslTrigger =
		( stg, mapping, form, request, response ) -> null;

	public static final ITrigger< UploadCertificate > caTrigger =
		( stg, mapping, form, request, response ) -> null;

	public static final ITrigger< UploadCertificate > defaultTrigger =
		( stg, mapping, form, request, response ) -> null;

	@Override
	@SneakyThrows
	public ActionForward execute( ActionMapping mapping, ActionForm form, HttpServletRequest request,
								  HttpServletResponse response )
	{
		// This check runs before the form is touched, so a request with no "system" session
		// attribute leaves the form unchanged.
		if( request.getSession().getAttribute( "system" ) == null )
		{
			// System not login yet
			return getActionForward( mapping, "system-logon", request, response );
		}

		HttpSession session = request.getSession();
		UploadCertificateForm uploadCertificateForm = ( UploadCertificateForm ) form;
		String type = request.getParameter( "Type" );
		String id = request.getParameter( "id" );
		// Precondition: a new SSL Certificate may already be created
		NewSslBean newSslBean = ( NewSslBean ) session.getAttribute( "NewSslBean" );
		setRightButtons( request, uploadCertificateForm );

		FormFile formFile = uploadCertificateForm.getSslCert();
		InputStream myFile = null;

		// Only a non-empty value overwrites the form, so a request without Type keeps the
		// certificate type set earlier; the same holds for id below.
		if( null != type && !"".equals( type ) )
		{
			uploadCertificateForm.setCertType( type );
		}

		if( id != null && !"".equals( id ) )
		{
			uploadCertificateForm.setId( id );
		}

		if( formFile != null )
		{
			try
			{
				myFile = new ByteArrayInputStream( formFile.getFileData() );
				ArrayList< X509Certificate > listOfCerts = new ArrayList<>();

				// The extension decides the parser. A ".crt" file is read as PEM and may hold
				// several objects, of which only certificates are kept. A ".cer" file yields
				// exactly one certificate, and any other name leaves the list empty.
				if( formFile.getFileName().endsWith( ".crt" ) )
				{
					// Keep only the certificates among the parsed objects
					for( Object object : SslManager.parsePemObjects( myFile, "" ) )
					{
						if( object instanceof X509Certificate )
						{
							listOfCerts.add( ( X509Certificate ) object );
						}
					}
				}
				else if( formFile.getFileName().endsWith( ".cer" ) )
				{
					listOfCerts.add( SslManager.parseCertificate( myFile ) );
				}

				// Set the certificate to the corresponding form component
				if( UploadCertificateForm.CertificateType.SSL.getType().equals( uploadCertificateForm.getCertType() ) )
				{
					// If has more than one certs
					X509Certificate sslCertificate = listOfCerts.get( 0 );
					// Validate certificate with keys
					PrivateKey privateKey = newSslBean.getSslCertificate().getPrivateKey();
					// A missing private key or a key that does not match stops the upload before
					// setSslCert. By this point, an empty list has already failed at get(0) with
					// IndexOutOfBoundsException, and a missing NewSslBean fails with
					// NullPointerException; both reach the catch block below.
					if( privateKey == null )
					{
						throw new SslKeyException( "Private key file invalid" );
					}
					if( !SslManager.keyMatchesCertificate( privateKey, sslCertificate ) )
					{
						throw new SslKeyException( "Private key and Ssl Cert modulus mismatch" );
					}
					newSslBean.getSslCertificate().setSslCert( listOfCerts.get( 0 ) );
				}
				else
				{
					// Remove duplicate certificate before adding new certificate. All certificates must be unique
					Iterator< X509Certificate > iterator =
						newSslBean.getSslCertificate().getCaCertificates().iterator();
					// Existing CAs equal to any uploaded one are removed through the iterator,
					// which allows removal during the loop without
					// ConcurrentModificationException. For example, existing [A, B] and uploaded
					// [B, C] leave [A] after this loop and [A, B, C] after addAll.
					while( iterator.hasNext() )
					{
						X509Certificate ca = iterator.next();
						for( X509Certificate uploadedCa : listOfCerts )
						{
							if( ca.equals( uploadedCa ) )
							{
								// Remove existing one before adding
								iterator.remove();
								// Stops comparing once a match is removed, because a second
								// iterator.remove() on the same element would throw
								// IllegalStateException.
								break;
							}
						}
					}

					newSslBean.getSslCertificate().getCaCertificates().addAll( listOfCerts );
				}
			}
			catch( Exception e )
			{
				// The full exception description goes to the log as a SystemConfigError, while
				// only e.getMessage() is copied to the form for display.
				DestinationManager.getLogger().logError( ExceptionUtil.describe( e ), e, SystemLog.Type.SystemConfigError );
				uploadCertificateForm.setHasErrMsg( true );
				uploadCertificateForm.setsErrMsg( e.getMessage() );
				return getActionForward( mapping, "failure", request, response );
			}
			finally
			{
				// myFile is still null if getFileData threw before the stream was built.
				if( myFile != null )
				{
					myFile.close();
				}
			}

			// Reached only when the whole try block completed without an exception.
			return getActionForward( mapping, "upload", request, response );
		}
		else
		{
			// No certificate file was submitted
			return getActionForward( mapping, "success", request, response );
		}
	}

	/**
	 * Chooses the right-hand button set with or without the help button, according to
	 * HelpManager.isShowHelp for this request.
	 */
	private void setRightButtons( HttpServletRequest request, UploadCertificateForm uploadCertificateForm )
	{
		if( HelpManager.isShowHelp( request ) )
		{
			uploadCertificateForm.setRightButtons( UploadCertificateForm.RIGHT_BUTTONS_EDIT );
		}
		else
		{
			uploadCertificateForm.setRightButtons( UploadCertificateForm.RIGHT_BUTTONS_EDIT_NO_HELP );
		}
	}
}
