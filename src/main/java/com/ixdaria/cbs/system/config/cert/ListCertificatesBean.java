package com.ixdaria.cbs.system.config.cert;

import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.cbs.IConstant;

import java.lang.reflect.Method;

/**
 * Read-only table of certificates on the SSL certificate page (NewSslBean's SSL certificate and CA
 * certificates tables, which EditSsl fills with CertificateListView rows): no create, delete or
 * search button, no edit action. Written for this build from its callers (in no file); the list
 * table beside it is ListSslCertificateBean.
 */
public class ListCertificatesBean extends ListTableBean implements IConstant
{
	private static final Method[] SETTER_METHODS = initSetterMethods(ListCertificatesBean.class);

	public ListCertificatesBean()
	{
		super(null, null, null, CertificateListView.viewList, CertificateListView.defaultView, 1, 1, null, EMPTY_CALL_TRIGGER, null, null, Integer.MAX_VALUE, Integer.MAX_VALUE, null, null, null);
		setCurrentPage(1);
	}

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}
}
