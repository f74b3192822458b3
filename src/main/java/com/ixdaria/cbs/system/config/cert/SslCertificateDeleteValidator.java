/*
 * Checks whether SSL certificates can be removed and answers with a PASSED or ERROR result
 * forward. After confirming an admin is in the session, execute runs up to three checks, each only
 * when its request parameters are present. The first validates each certificate through Index, the
 * second scans the branding connector settings in the session's EditSysUserBean, and the third
 * checks each sub-admin's use of the certificate through Index. The helpers read beans that
 * earlier pages stored in the session, so those attributes must exist before this action runs. A
 * conflict is reported by throwing an exception whose localised message becomes the error
 * forward's text.
 */
package com.ixdaria.cbs.system.config.cert;

import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.cbs.system.config.Index;
import com.ixdaria.cbs.system.config.IndexBean;
import com.ixdaria.cbs.system.config.accounts.EditSysUserBean;
import com.ixdaria.cbs.system.config.system.EditServerSettingBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.StrutsAction;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SslCertificateDeleteValidator extends StrutsAction
{
	/**
	 * The checks run in the order shown, and the first helper that throws ends the request in the
	 * catch block, so later checks are skipped. Each helper shown either returns true or throws,
	 * so a conflict is reported through the catch block rather than through the ERROR result.
	 */
	public  ActionForward execute( ActionMapping mapping, ActionForm form, HttpServletRequest request,
									HttpServletResponse response )
	{
		try
		{
			Admin admin = ( Admin ) request.getSession().getAttribute( "system" );
			// With no admin under "system" in the session, the caller is sent to the logon forward
			// before any parameter is read.
			if( admin == null )
			{
				return getActionForward( mapping, "system-logon", request, response );
			}

			SslCertificateDeleteValidator$Result result = SslCertificateDeleteValidator$Result.PASSED;

			// Validate remove ssl cert
			String sslCertSidArrayString = request.getParameter( "sslIds" );
			if( sslCertSidArrayString != null && !validateDeleteSslCert( sslCertSidArrayString, request ) )
			{
				result = SslCertificateDeleteValidator$Result.ERROR;
			}

			// Validate if the admin branding setting is using the ssl cert when delete ssl certificate
			String brandingSslCertIdArrayString = request.getParameter( "brandingSslIds" );
			if( brandingSslCertIdArrayString != null && !validateDeleteSslCertInBranding( brandingSslCertIdArrayString, request ) )
			{
				result = SslCertificateDeleteValidator$Result.ERROR;
			}

			// Validate if the admin access list is using the ssl cert when delete ssl certificate
			String adminSidArrayString = request.getParameter( "subAdminIds" );
			// This check needs both the comma-separated sub-admin ids and the single certificate
			// id; if either is missing, it is skipped.
			String sslCertId = request.getParameter( "sslId" );
			if( adminSidArrayString != null && sslCertId != null &&
				!validateDeleteSubAdminFromAccessibility( adminSidArrayString, sslCertId, request ) )
			{
				result = SslCertificateDeleteValidator$Result.ERROR;
			}

			// End of validate remove ssl cert
			return ErrorForwards.resultForward( result.name() );
		}
		catch( Exception e )
		{
			// The exception message is used as both the log text and the error forward's text, so
			// the localised messages built by the helpers reach the client as they are.
			ServerContext.getSystemLog().writeLog( e.getMessage(), e, "", "", SystemLog.Type.SystemError );
			return ErrorForwards.errorForward( e.getMessage() );
		}
	}

	private boolean validateDeleteSslCert( String sslCertSidArrayString, HttpServletRequest request )
	{
		// An empty string returns early because "".split(",") yields one empty element, which
		// would otherwise be looked up as a certificate id.
		if( sslCertSidArrayString.isEmpty() )
		{
			return true;
		}

		IndexBean indexBean = ( IndexBean ) request.getSession().getAttribute( "ShowConfigurationIndexBean" );
		// For "3,5", the loop looks up certificates "3" and "5" in the session's EditConfigBean
		// and passes each to Index.validateDeleteSslCert. That call's return value is not used, so
		// only an exception from it affects the outcome.
		for( String sid : sslCertSidArrayString.split( "," ) )
		{
			EditConfigBean.SslCertificate tempSslCert = indexBean.getEditConfigBean().getSslCertificate( sid );
			Index.validateDeleteSslCert( request, indexBean, tempSslCert, null, sid );
		}

		return true;
	}

	@SneakyThrows
	private boolean validateDeleteSslCertInBranding( String sslCertIdArrayString, HttpServletRequest request )
	{
		if( sslCertIdArrayString.isEmpty() )
		{
			return true;
		}

		for( String deleSslCertId : sslCertIdArrayString.split( "," ) )
		{
			// The session bean is read again for every id, and every connector setting of the
			// branding is compared against that id.
			EditSysUserBean editSysUserBean = ( EditSysUserBean ) request.getSession().getAttribute( "EditSysUserBean" );
			for( EditServerSettingBean editServerSettingBean : editSysUserBean.getBrandingCbs().getConnectorSettings().
				getEditServerSettingsBeanList() )
			{
				EditConfigBean.WebServerBean webServerBean = editServerSettingBean.getWebServerBean();

				// The comparison is plain string equality. For example, with brandingSslIds "7,9"
				// and a connector whose certificate id is "9", the second pass throws, and the
				// message carries that connector's IP and port.
				if( webServerBean.getSslCertificateId().equals( deleSslCertId ) )
				{
					//delete Sid is being used at branding setting
					//An Exception is throw to the caller that needs to catch and return it to the client
					throw new Exception( MessageLookup.getMessage( request, "jsp.system.config.system.error.SslCertificateInUse",
																   webServerBean.getIp(), webServerBean.getPort() ) );
				}
			}
		}
		return true;
	}

	@SneakyThrows
	private boolean validateDeleteSubAdminFromAccessibility( String subAdminSidArrayString, String sslCertId,
															 HttpServletRequest request )
	{
		if( subAdminSidArrayString.isEmpty() )
		{
			return true;
		}

		IndexBean indexBean = ( IndexBean ) request.getSession().getAttribute( "ShowConfigurationIndexBean" );
		// The same certificate sslId is checked against each sub-admin id in turn. The first
		// sub-admin found using it stops the loop with an exception that names that admin and the
		// certificate.
		for( String subAdminId : subAdminSidArrayString.split( "," ) )
		{
			EditConfigBean.SslCertificate deleteSslCert = indexBean.getEditConfigBean().getSslCertificate( sslCertId );
			if( Index.isSslCertificateInUse( indexBean, deleteSslCert, subAdminId ) )
			{
				// The admin account is looked up only when a conflict is found, to put its name
				// into the message.
				String subAdminName = AccountManager.getAdminByID( subAdminId ).getName();
				String sslCertificateName = deleteSslCert.getName();
				//Throw exception, so that it can return to the caller
				throw new Exception(
					MessageLookup.getMessage( request, "jsp.system.config.system.error.SubAdminSslCertificateUseInBranding",
											  subAdminName, sslCertificateName ) );
			}
		}
		return true;
	}
}
