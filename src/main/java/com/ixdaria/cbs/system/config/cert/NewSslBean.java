/*
 * Holds the state of the new-SSL-certificate step for the form framework. That state is the
 * SslCertificate being built, the uploaded PEM key and certificate, and the JKS keystore with its
 * alias and password. It also holds table beans, drop-down options and an error message. The
 * button arrays link each right-hand button to a trigger in NewSsl or EditSsl, so the array chosen
 * decides what the page offers. reset clears tables only when EditTabs.isReset4NoIframe accepts
 * the request, and clone carries a subset of fields between steps.
 */
package com.ixdaria.cbs.system.config.cert;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.system.config.EditConfigBean;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;
import java.util.ArrayList;

import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;

public class NewSslBean extends EditTabsBean implements IConstant
{
	/**
	 * Looked up once for the class by initSetterMethods and handed to the base class through
	 * getSetterMethods.
	 */
	private static final Method[] SETTER_METHODS = initSetterMethods( NewSslBean.class );

	public static final String NEW_CSR_BEAN = "NewSslBean";

	/**
	 * Passed as the base form flag. This page defines no tabs and no left or middle buttons, so
	 * its actions come from one of the right-hand arrays below.
	 */
	private static final boolean USE_FORM = true;

	private static final TabInfo[] TAB_LABELS =
		{
		};

	private static final ButtonInfo[] LEFT_BUTTONS = {};

	private static final ButtonInfo[] MID_BUTTONS = {};

	/**
	 * Default set given to the base constructor: OK saves through EditSsl.saveSslTrigger, while
	 * Cancel and Help use NewSsl's triggers. Each _NO_HELP array below is the matching set without
	 * Help.
	 */
	public static final ButtonInfo[] RIGHT_BUTTONS =
		{ new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", EditSsl.saveSslTrigger ),
		  new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", NewSsl.okTrigger ),
		  new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", NewSsl.helpTrigger ) };

	/**
	 * Set NewSsl installs on the first page; Next runs nextTrigger to import the chosen file.
	 */
	public static final ButtonInfo[] RIGHT_BUTTONS_ADD =
		{ new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Next", "images/btn_ico_next_72.png", NewSsl.nextTrigger ),
		  new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", NewSsl.okTrigger ),
		  new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", NewSsl.helpTrigger ) };

	/**
	 * Adds Prev, which runs EditSsl.backToNewSslTrigger, ahead of OK.
	 */
	public static final ButtonInfo[] RIGHT_BUTTONS_GEN_CSR =
		{ new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Prev", "images/btn_ico_back_72.png", EditSsl.backToNewSslTrigger ),
		  new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", EditSsl.saveSslTrigger ),
		  new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", NewSsl.okTrigger ),
		  new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", NewSsl.helpTrigger ) };

	public static final ButtonInfo[] RIGHT_BUTTONS_NO_HELP =
		{ new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", EditSsl.saveSslTrigger ),
		  new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", NewSsl.okTrigger ) };

	public static final ButtonInfo[] RIGHT_BUTTONS_ADD_NO_HELP =
		{ new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Next", "images/btn_ico_next_72.png", NewSsl.nextTrigger ),
		  new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", NewSsl.okTrigger ) };

	public static final ButtonInfo[] RIGHT_BUTTONS_GEN_CSR_NO_HELP =
		{ new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Prev", "images/btn_ico_back_72.png", EditSsl.backToNewSslTrigger ),
		  new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", EditSsl.saveSslTrigger ),
		  new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", NewSsl.okTrigger ) };

	/**
	 * Set by NewSsl.execute when a trigger returned a forward; read back through
	 * getResetCallTrigger.
	 */
	private boolean bResetCallTrigger = false;

	private EditConfigBean.SslCertificate sslCertificate;
	/**
	 * Starts true and is copied by clone.
	 */
	private boolean isLoadValues = true;

	/**
	 * Uploaded PEM files read by NewSsl's PEM loader. The keystore file, alias and password below
	 * feed the JKS loader instead.
	 */
	private FormFile fSslPrivateKey;
	private FormFile fSslCert;

	private FormFile fKeystoreFile;
	private String sKeyAlias;
	private String sKeystorePass;

	private ListCertificatesBean sslCertificateTable;

	private ListCertificatesBean caCertificatesTable;

	private ListAccessibilityBean accessiblityTable;

	/**
	 * Starts empty and is cleared again by NewSsl.execute on each request; nextTrigger fills it
	 * from a failed import.
	 */
	private String sErrMsg = "";
	private ArrayList<SelectOption> sslTypeOptions;

	private ArrayList<SelectOption> keyLengthOptions;

	@SuppressWarnings( "rawtypes" )
	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	public NewSslBean()
	{
		// Defaults to an empty certificate, empty alias and password strings, and empty option
		// lists; the files and tables stay null until set.
		this( new EditConfigBean.SslCertificate(), null, null, null, "", "", null, null, new ArrayList<SelectOption>(), new ArrayList<SelectOption>(), null );
	}

	public NewSslBean( EditConfigBean.SslCertificate sslCertificate, FormFile fSslPrivateKey, FormFile fSslCert, FormFile fKeystoreFile, String sKeyAlias, String sKeystorePass,
					   ListCertificatesBean sslCertificateTable, ListCertificatesBean caCertificatesTable, ArrayList<SelectOption> sslTypeOptions,
					   ArrayList<SelectOption> keyLengthOptions, ListAccessibilityBean accessiblityTable )
	{
		super( TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS );
		this.sslCertificate = sslCertificate;
		this.fSslPrivateKey = fSslPrivateKey;
		this.fSslCert = fSslCert;
		this.fKeystoreFile = fKeystoreFile;
		this.sKeyAlias = sKeyAlias;
		this.sKeystorePass = sKeystorePass;
		this.sslCertificateTable = sslCertificateTable;
		this.caCertificatesTable = caCertificatesTable;
		this.sslTypeOptions = sslTypeOptions;
		this.keyLengthOptions = keyLengthOptions;
		this.accessiblityTable = accessiblityTable;
	}

	/**
	 * @param bResetCallTrigger
	 *            the bResetCallTrigger to set
	 */
	public void setResetCallTrigger( boolean bResetCallTrigger )
	{
		this.bResetCallTrigger = bResetCallTrigger;
	}

	/**
	 * @return the bResetCallTrigger
	 */
	public boolean getResetCallTrigger()
	{
		return bResetCallTrigger;
	}

	public EditConfigBean.SslCertificate getSslCertificate()
	{
		return sslCertificate;
	}

	public void setSslCertificate( EditConfigBean.SslCertificate sslCertificate )
	{
		this.sslCertificate = sslCertificate;
	}

	public void setLoadValues( boolean bLoadValues )
	{
		this.isLoadValues = bLoadValues;
	}

	public boolean getLoadValues()
	{
		return isLoadValues;
	}

	public FormFile getSslPrivateKey()
	{
		return fSslPrivateKey;
	}

	public void setSslPrivateKey( FormFile f )
	{
		this.fSslPrivateKey = f;
	}

	public FormFile getSslCert()
	{
		return fSslCert;
	}

	public void setSslCert( FormFile f )
	{
		this.fSslCert = f;
	}

	public FormFile getKeystoreFile()
	{
		return fKeystoreFile;
	}

	public void setKeystoreFile( FormFile fKeystoreFile )
	{
		this.fKeystoreFile = fKeystoreFile;
	}

	public String getKeyAlias()
	{
		return sKeyAlias;
	}

	public void setKeyAlias( String sKeyAlias )
	{
		this.sKeyAlias = sKeyAlias;
	}

	public String getKeystorePass()
	{
		return sKeystorePass;
	}

	public void setKeystorePass( String sKeystorePass )
	{
		this.sKeystorePass = sKeystorePass;
	}

	/**
	 * @return the sErrMsg
	 */
	public String getErrMsg()
	{
		return sErrMsg;
	}

	/**
	 * @param sErrMsg
	 *            the sErrMsg to set
	 */
	public void setErrMsg( String sErrMsg )
	{
		this.sErrMsg = sErrMsg;
	}

	public ListCertificatesBean getSslCertificateTable()
	{
		return sslCertificateTable;
	}

	public void setSslCertificateTable( ListCertificatesBean sslCertificateTable )
	{
		this.sslCertificateTable = sslCertificateTable;
	}

	public ListAccessibilityBean getAccessibilityTable()
	{
		return accessiblityTable;
	}

	public void setAccessiblityTable( ListAccessibilityBean accessiblityTable )
	{
		this.accessiblityTable = accessiblityTable;
	}

	public ListCertificatesBean getCaCertificatesTable()
	{
		return caCertificatesTable;
	}

	public void setCaCertificatesTable( ListCertificatesBean caCertificatesTable )
	{
		this.caCertificatesTable = caCertificatesTable;
	}

	public ArrayList<SelectOption> getSslTypeOptions()
	{
		return this.sslTypeOptions;
	}

	public void setSslTypeOptions( ArrayList<SelectOption> sslTypeOptions )
	{
		this.sslTypeOptions = sslTypeOptions;
	}

	public ArrayList<SelectOption> getKeyLengthOptions()
	{
		return this.keyLengthOptions;
	}

	public void setKeyLengthOptions( ArrayList<SelectOption> keyLengthOptions )
	{
		this.keyLengthOptions = keyLengthOptions;
	}

	/**
	 * True while the certificate bean holds no X509 certificate, for example before nextTrigger's
	 * import stores one.
	 */
	public boolean isNoSslCert()
	{
		if ( getSslCertificate().getSslCert() == null )
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * After the base reset, it does more only when EditTabs.isReset4NoIframe accepts the request
	 * for the SYSTEM_CONFIG URL list. In that case it resets the certificate bean, if any, and
	 * replaces the three tables with new empty beans.
	 */
	@Override
	public void reset( ActionMapping mapping, HttpServletRequest request )
	{
		super.reset( mapping, request );

		if ( !EditTabs.isReset4NoIframe( request, IConstant$ParentAction.getUrlList( IConstant$ParentAction.SYSTEM_CONFIG ) ) )
		{
			return;
		}

		if ( sslCertificate != null )
		{
			getSslCertificate().reset( mapping, request );
		}

		setSslCertificateTable( new ListCertificatesBean() );
		setCaCertificatesTable( new ListCertificatesBean() );
		setAccessiblityTable( new ListAccessibilityBean() );
	}

	@Override
	public NewSslBean clone()
	{
		return clone( new NewSslBean() );
	}

	/**
	 * Copies a clone of the certificate bean, the load flag and the two PEM upload files into the
	 * given bean, and returns it. Keystore file, alias, password, tables, options and error
	 * message stay as the target had them. A null target gets a new default bean through clone().
	 */
	public NewSslBean clone( NewSslBean bean )
	{
		if ( bean == null )
		{
			return clone();
		}

		bean.setSslCertificate( getSslCertificate() == null ? null : getSslCertificate().clone() );
		bean.setLoadValues( getLoadValues() );
		bean.setSslPrivateKey( getSslPrivateKey() );
		bean.setSslCert( getSslCert() );

		return bean;
	}
}
