/*
 * Renders the "run on" part of a backup set's general settings as an HTML fragment of radio
 * buttons labelled Server and Client, bound to the runOnServer property through Struts nested
 * tags. Each request first passes an HTTP method check. The EditBackupSetBean attribute is then
 * republished in request scope as EditTabsBeanRoot and read back for its general settings. Four
 * nested:equal blocks follow in a fixed order; each compares a mode property with "add" or "edit"
 * and, on a match, writes a radio, its message label and sometimes a hidden runOnServer field. Tag
 * handlers come from pools that _jspInit creates and _jspDestroy releases, and every helper
 * returns true when rendering must stop.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.general;

import com.ixdaria.cbs.CbsConfig;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.TagHandlerPool;

/**
 * JSP page servlet whose container calls _jspInit once, then _jspService per request, then
 * _jspDestroy; the pool fields below are only valid between the first and last of these.
 */
public final class runType_jsp extends HttpJspBase implements org.apache.jasper.runtime.JspSourceDependent,
	org.apache.jasper.runtime.JspSourceDirectives, org.apache.jasper.runtime.JspSourceImports
{

	/**
	 * Shared by all instances; supplies the page context for each request and the application
	 * context from which the EL expression factory is read.
	 */
	private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

	/**
	 * Nothing in this class assigns this map, so getDependants returns null.
	 */
	private static java.util.Map<java.lang.String, java.lang.Long> _jspx_dependants;

	/**
	 * Reported through getPackageImports; LinkedHashSet keeps the entries in the order they are
	 * added.
	 */
	private static final java.util.Set<java.lang.String> _jspx_imports_packages;

	/**
	 * Reported through getClassImports; these names are listed as metadata only, and the page body
	 * refers to its types by fully qualified names.
	 */
	private static final java.util.Set<java.lang.String> _jspx_imports_classes;

	static
	{
		// The initial capacities are sizing hints only; adding more entries still works because
		// LinkedHashSet grows as needed.
		_jspx_imports_packages = new java.util.LinkedHashSet<>(6);
		_jspx_imports_packages.add("jakarta.servlet");
		_jspx_imports_packages.add("java.io");
		_jspx_imports_packages.add("jakarta.servlet.http");
		_jspx_imports_packages.add("jakarta.servlet.jsp");
		_jspx_imports_classes = new java.util.LinkedHashSet<>(7);
		_jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
		_jspx_imports_classes.add("com.ixdaria.obx.core.ObxRes");
		_jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean");
		_jspx_imports_classes.add("com.ixdaria.afc.cpf.Policy");
		_jspx_imports_classes.add("com.ixdaria.cbs.Resource");
	}

	/**
	 * Each pool holds handlers of one tag class used with one exact set of attributes, so a
	 * handler taken from it only ever needs those same setters called again before reuse.
	 */
	private TagHandlerPool _jspx_tagPool_bean_define_type_toScope_name_id_nobody;

	private TagHandlerPool _jspx_tagPool_bean_message_key_nobody;

	/**
	 * nested:equal handlers that set name, property and value; the later equal blocks set no name
	 * and so use the separate pool below.
	 */
	private TagHandlerPool _jspx_tagPool_nested_005fequal_value_property_name_nobody;

	/**
	 * Radio handlers rendered with disabled set; the editable radios set onchange instead and come
	 * from a different pool, so handlers are never shared across the two attribute sets.
	 */
	private TagHandlerPool _jspx_tagPool_nested_002dpriv_005fradio_value_property_disabled_nobody;

	/**
	 * Hidden-field handlers bound to runOnServer, paired with each disabled radio.
	 */
	private TagHandlerPool _jspx_tagPool_nested_005fhidden_property_nobody;

	private TagHandlerPool _jspx_tagPool_nested_002dpriv_005fradio_value_property_onchange_nobody;

	private TagHandlerPool _jspx_tagPool_nested_005fequal_value_property_nobody;

	/**
	 * Volatile so the double-checked lazy initialisation in _jsp_getExpressionFactory publishes a
	 * fully built factory to other request threads.
	 */
	private volatile jakarta.el.ExpressionFactory _el_expressionfactory;

	/**
	 * Volatile for the same double-checked pattern in _jsp_getInstanceManager.
	 */
	private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

	public java.util.Map<java.lang.String, java.lang.Long> getDependants()
	{
		return _jspx_dependants;
	}

	public java.util.Set<java.lang.String> getPackageImports()
	{
		return _jspx_imports_packages;
	}

	public java.util.Set<java.lang.String> getClassImports()
	{
		return _jspx_imports_classes;
	}

	/**
	 * Returning false leaves an unresolvable EL identifier as no error rather than raising one.
	 */
	public boolean getErrorOnELNotFound()
	{
		return false;
	}

	/**
	 * Double-checked locking: the unsynchronised null test keeps the common path lock-free, and
	 * the second test inside the lock stops two threads that both saw null from creating the
	 * factory twice.
	 */
	public jakarta.el.ExpressionFactory _jsp_getExpressionFactory()
	{
		if (_el_expressionfactory == null)
		{
			synchronized (this)
			{
				if (_el_expressionfactory == null)
				{
					// Needs getServletConfig, so this must not run before the servlet has been
					// initialised.
					_el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext())
						.getExpressionFactory();
				}
			}
		}
		return _el_expressionfactory;
	}

	/**
	 * Same double-checked pattern as the expression factory; the instance manager is built once
	 * from the servlet config and then returned unchanged.
	 */
	public org.apache.tomcat.InstanceManager _jsp_getInstanceManager()
	{
		if (_jsp_instancemanager == null)
		{
			synchronized (this)
			{
				if (_jsp_instancemanager == null)
				{
					_jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory
						.getInstanceManager(getServletConfig());
				}
			}
		}
		return _jsp_instancemanager;
	}

	/**
	 * Creates one pool per tag and attribute-set combination; _jspService takes handlers from all
	 * seven, so this must run before any request is served.
	 */
	public void _jspInit()
	{
		_jspx_tagPool_bean_define_type_toScope_name_id_nobody = org.apache.jasper.runtime.TagHandlerPool
			.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_bean_message_key_nobody = org.apache.jasper.runtime.TagHandlerPool
			.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_005fequal_value_property_name_nobody = org.apache.jasper.runtime.TagHandlerPool
			.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_002dpriv_005fradio_value_property_disabled_nobody = org.apache.jasper.runtime.TagHandlerPool
			.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_005fhidden_property_nobody = org.apache.jasper.runtime.TagHandlerPool
			.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_002dpriv_005fradio_value_property_onchange_nobody = org.apache.jasper.runtime.TagHandlerPool
			.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_005fequal_value_property_nobody = org.apache.jasper.runtime.TagHandlerPool
			.getTagHandlerPool(getServletConfig());
	}

	/**
	 * Releases every pool created in _jspInit so the pooled handlers are released too; after this
	 * no request may use the pools.
	 */
	public void _jspDestroy()
	{
		_jspx_tagPool_bean_define_type_toScope_name_id_nobody.release();
		_jspx_tagPool_bean_message_key_nobody.release();
		_jspx_tagPool_nested_005fequal_value_property_name_nobody.release();
		_jspx_tagPool_nested_002dpriv_005fradio_value_property_disabled_nobody.release();
		_jspx_tagPool_nested_005fhidden_property_nobody.release();
		_jspx_tagPool_nested_002dpriv_005fradio_value_property_onchange_nobody.release();
		_jspx_tagPool_nested_005fequal_value_property_nobody.release();
	}

	/**
	 * Writes the fragment in document order: method check, bean lookup, heading, then the four
	 * mode-guarded blocks, stopping early whenever a tag or helper reports SKIP_PAGE.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws java.io.IOException, ServletException
	{

		// Error dispatches skip the method check, so this page still renders as an error target
		// whatever method the failing request used.
		if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType()))
		{
			final java.lang.String _jspx_method = request.getMethod();
			// OPTIONS is answered with only the Allow header and an empty body; no page content is
			// written.
			if ("OPTIONS".equals(_jspx_method))
			{
				response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
				return;
			}
			// Any other method such as PUT or DELETE gets 405 with the same Allow list; HEAD
			// passes through and is rendered like GET.
			if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method))
			{
				response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
				response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED,
					"JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
				return;
			}
		}

		final jakarta.servlet.jsp.PageContext pageContext;
		jakarta.servlet.http.HttpSession session = null;
		final jakarta.servlet.ServletContext application;
		final jakarta.servlet.ServletConfig config;
		jakarta.servlet.jsp.JspWriter out = null;
		final java.lang.Object page = this;
		jakarta.servlet.jsp.JspWriter _jspx_out = null;
		jakarta.servlet.jsp.PageContext _jspx_page_context = null;

		try
		{
			response.setContentType("text/html; charset=utf-8");
			// Arguments: no error page URL, a session is joined or created, an 8192-character
			// output buffer, and auto-flush when the buffer fills.
			pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
			_jspx_page_context = pageContext;
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;

			// Line breaks between the page's leading declarations are copied to the output
			// unchanged; they only add whitespace before the markup.
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write('\r');
			out.write('\n');
			//  bean:define
			org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_0 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_type_toScope_name_id_nobody
				.get(org.apache.struts.taglib.bean.DefineTag.class);
			// bean:define looks up the attribute named EditBackupSetBean, checks it against the
			// given type, and stores it under EditTabsBeanRoot in request scope, where the first
			// equal block reads it by name.
			_jspx_th_bean_define_0.setPageContext(_jspx_page_context);
			_jspx_th_bean_define_0.setParent(null);
			_jspx_th_bean_define_0.setId("EditTabsBeanRoot");
			_jspx_th_bean_define_0.setName("EditBackupSetBean");
			_jspx_th_bean_define_0.setType("com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean");
			_jspx_th_bean_define_0.setToScope("request");
			int _jspx_eval_bean_define_0 = _jspx_th_bean_define_0.doStartTag();
			// SKIP_PAGE ends the request at once; the finally block still releases the page
			// context, while this handler is simply not returned to its pool.
			if (_jspx_th_bean_define_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
				return;
			// Returning the handler only after doEndTag finished keeps a half-used handler out of
			// the pool.
			_jspx_tagPool_bean_define_type_toScope_name_id_nobody.reuse(_jspx_th_bean_define_0);
			com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean EditBackupSetBeanRoot = null;
			// findAttribute searches page, request, session and application scopes in that order,
			// so it finds the request-scope copy just stored; the getGeneral calls below assume
			// this lookup yielded a bean.
			EditBackupSetBeanRoot = (com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean) _jspx_page_context
				.findAttribute("EditTabsBeanRoot");
			out.write("\r\n");
			out.write("<div class=\"cbs-break\"></div>\r\n");
			// Writes the localised "run on" heading; a true result means SKIP_PAGE was returned
			// and the rest of the page must not be written.
			if (_jspx_meth_bean_005fmessage_005f0(_jspx_page_context))
				return;
			out.write("\r\n");
			out.write("<br/>\r\n");
			//  nested:equal
			org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_value_property_name_nobody
				.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
			_jspx_th_nested_005fequal_0.setPageContext(_jspx_page_context);
			_jspx_th_nested_005fequal_0.setParent(null);
			// Tests the mode property of the EditTabsBeanRoot bean against "add"; on a mismatch
			// the whole block, including the server radio, is left out.
			_jspx_th_nested_005fequal_0.setName("EditTabsBeanRoot");
			_jspx_th_nested_005fequal_0.setProperty("mode");
			_jspx_th_nested_005fequal_0.setValue((java.lang.String) "add");
			int _jspx_eval_nested_005fequal_0 = _jspx_th_nested_005fequal_0.doStartTag();
			// The body is written only when the comparison matched, that is when doStartTag did
			// not return SKIP_BODY.
			if (_jspx_eval_nested_005fequal_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY)
			{
				// The body is written again only while doAfterBody returns EVAL_BODY_AGAIN; any
				// other result ends the loop after one pass.
				do
				{
					out.write("\r\n    ");
					out.write("\r\n    ");
					out.write("\r\n    ");
					out.write("\r\n    ");
					out.write("\r\n    ");
					// The server radio is editable only for a non-BIaaS set when the configuration
					// allows server jobs. Example: isBIaaS false and canRunServerJobs true gives
					// the editable radio; isBIaaS true, or server jobs disabled, gives the
					// disabled radio plus a hidden field.
					if ((!EditBackupSetBeanRoot.getGeneral().isBIaaS()) && (CbsConfig.getInstance().canRunServerJobs()))
					{
						out.write("\r\n            ");
						out.write("\r\n            <label class=\"cbs-radiobtn runOnServer-radiobtn\" style=\"margin-right: 15px;\">\r\n            ");
						// The equal tag is passed as parent so the nested radio resolves
						// runOnServer within the same nesting context as its enclosing tag.
						if (_jspx_meth_nested_002dpriv_005fradio_005f1(_jspx_th_nested_005fequal_0, _jspx_page_context))
							return;
						out.write("\r\n            <div class=\"cbs-radiobtn-control\"></div>\r\n            ");
						if (_jspx_meth_bean_005fmessage_005f2(_jspx_th_nested_005fequal_0, _jspx_page_context))
							return;
						out.write("\r\n        </label>\r\n    ");
						out.write("\r\n    ");
					} else
					{
						out.write("\r\n            ");
						out.write("\r\n            <label class=\"cbs-radiobtn runOnServer-radiobtn\" style=\"margin-right: 15px;\">\r\n            ");
						// Disabled radio for value true: the user sees the server option but
						// cannot pick it.
						if (_jspx_meth_nested_002dpriv_005fradio_005f0(_jspx_th_nested_005fequal_0, _jspx_page_context))
							return;
						out.write("\r\n            <div class=\"cbs-radiobtn-control\"></div>\r\n            ");
						if (_jspx_meth_bean_005fmessage_005f1(_jspx_th_nested_005fequal_0, _jspx_page_context))
							return;
						out.write("\r\n        </label>\r\n        ");
						// Browsers do not submit disabled controls, so this hidden field is what
						// carries the current runOnServer value back when the form is posted.
						if (_jspx_meth_nested_005fhidden_005f0(_jspx_th_nested_005fequal_0, _jspx_page_context))
							return;
						out.write("\r\n    ");
						out.write("\r\n    ");
						out.write("\r\n    ");
					}
					out.write('\r');
					out.write('\n');
					int evalDoAfterBody = _jspx_th_nested_005fequal_0.doAfterBody();
					if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
			}
			// Runs whether or not the body matched; its SKIP_PAGE result aborts the request like
			// any other tag.
			if (_jspx_th_nested_005fequal_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
				return;
			_jspx_tagPool_nested_005fequal_value_property_name_nobody.reuse(_jspx_th_nested_005fequal_0);
			out.write('\r');
			out.write('\n');
			//  nested:equal
			org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_5 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_value_property_nobody
				.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
			_jspx_th_nested_005fequal_5.setPageContext(_jspx_page_context);
			_jspx_th_nested_005fequal_5.setParent(null);
			// No name is set, so editDestinationBean.mode is resolved by the nested tag's own bean
			// lookup rather than through EditTabsBeanRoot.
			_jspx_th_nested_005fequal_5.setProperty("editDestinationBean.mode");
			_jspx_th_nested_005fequal_5.setValue((java.lang.String) "edit");
			int _jspx_eval_nested_005fequal_5 = _jspx_th_nested_005fequal_5.doStartTag();
			// In edit mode the server choice is always shown disabled, with no BIaaS or
			// configuration check.
			if (_jspx_eval_nested_005fequal_5 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY)
			{
				do
				{
					out.write("\r\n    <label class=\"cbs-radiobtn\" style=\"margin-right: 15px;\">\r\n        ");
					// Disabled server radio for value true; its hidden companion follows after the
					// label.
					if (_jspx_meth_nested_002dpriv_005fradio_005f2(_jspx_th_nested_005fequal_5, _jspx_page_context))
						return;
					out.write("\r\n        <div class=\"cbs-radiobtn-control\"></div>\r\n        ");
					if (_jspx_meth_bean_005fmessage_005f3(_jspx_th_nested_005fequal_5, _jspx_page_context))
						return;
					out.write("\r\n    </label>\r\n    ");
					// Keeps runOnServer in the submitted form despite the disabled radio above.
					if (_jspx_meth_nested_005fhidden_005f1(_jspx_th_nested_005fequal_5, _jspx_page_context))
						return;
					out.write('\r');
					out.write('\n');
					int evalDoAfterBody = _jspx_th_nested_005fequal_5.doAfterBody();
					if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
			}
			// Ends the second equal block; the same end check and pool return as the first block.
			if (_jspx_th_nested_005fequal_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
				return;
			_jspx_tagPool_nested_005fequal_value_property_nobody.reuse(_jspx_th_nested_005fequal_5);
			out.write('\r');
			out.write('\n');
			//  nested:equal
			org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_6 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_value_property_nobody
				.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
			_jspx_th_nested_005fequal_6.setPageContext(_jspx_page_context);
			_jspx_th_nested_005fequal_6.setParent(null);
			// Add mode for the client choice; this block and the edit-mode block after the next
			// one can both match only if the same property changes between them, so normally one
			// of the two client radios is written.
			_jspx_th_nested_005fequal_6.setProperty("editDestinationBean.mode");
			_jspx_th_nested_005fequal_6.setValue((java.lang.String) "add");
			int _jspx_eval_nested_005fequal_6 = _jspx_th_nested_005fequal_6.doStartTag();
			if (_jspx_eval_nested_005fequal_6 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY)
			{
				do
				{
					out.write("\r\n    ");
					out.write("\r\n    ");
					out.write("\r\n    ");
					// For a BIaaS set the client radio is locked: disabled, with a hidden field
					// keeping runOnServer in the submitted form.
					if (EditBackupSetBeanRoot.getGeneral().isBIaaS())
					{
						out.write("\r\n        <label class=\"cbs-radiobtn runOnClient-radiobtn\" style=\"margin-right: 15px;\">\r\n            ");
						// Disabled radio for value false, the client side of runOnServer.
						if (_jspx_meth_nested_002dpriv_005fradio_005f3(_jspx_th_nested_005fequal_6, _jspx_page_context))
							return;
						out.write("\r\n            <div class=\"cbs-radiobtn-control\"></div>\r\n            ");
						if (_jspx_meth_bean_005fmessage_005f4(_jspx_th_nested_005fequal_6, _jspx_page_context))
							return;
						out.write("\r\n        </label>\r\n        ");
						// Hidden copy of runOnServer, needed because the disabled radio above is
						// not submitted.
						if (_jspx_meth_nested_005fhidden_005f2(_jspx_th_nested_005fequal_6, _jspx_page_context))
							return;
						out.write("\r\n    ");
						out.write("\r\n    ");
						out.write("\r\n    ");
					} else
					{
						out.write("\r\n        ");
						out.write("\r\n        ");
						out.write("\r\n        <label class=\"cbs-radiobtn runOnClient-radiobtn\" style=\"margin-right: 15px;\">\r\n            ");
						// Editable client radio; selecting it calls the page's showPlatform(true)
						// script, the counterpart of showPlatform(false) on the editable server
						// radio.
						if (_jspx_meth_nested_002dpriv_005fradio_005f4(_jspx_th_nested_005fequal_6, _jspx_page_context))
							return;
						out.write("\r\n            <div class=\"cbs-radiobtn-control\"></div>\r\n            ");
						if (_jspx_meth_bean_005fmessage_005f5(_jspx_th_nested_005fequal_6, _jspx_page_context))
							return;
						out.write("\r\n        </label>\r\n    ");
						out.write("\r\n    ");
					}
					out.write('\r');
					out.write('\n');
					int evalDoAfterBody = _jspx_th_nested_005fequal_6.doAfterBody();
					if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
			}
			// Ends the third equal block; same end check and pool return as before.
			if (_jspx_th_nested_005fequal_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
				return;
			_jspx_tagPool_nested_005fequal_value_property_nobody.reuse(_jspx_th_nested_005fequal_6);
			out.write('\r');
			out.write('\n');
			//  nested:equal
			org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_7 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_value_property_nobody
				.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
			_jspx_th_nested_005fequal_7.setPageContext(_jspx_page_context);
			_jspx_th_nested_005fequal_7.setParent(null);
			// Same "edit" test as the second block, so in edit mode both blocks match. Example:
			// editDestinationBean.mode "edit" writes a disabled Server radio, a disabled Client
			// radio and two hidden runOnServer fields.
			_jspx_th_nested_005fequal_7.setProperty("editDestinationBean.mode");
			_jspx_th_nested_005fequal_7.setValue((java.lang.String) "edit");
			int _jspx_eval_nested_005fequal_7 = _jspx_th_nested_005fequal_7.doStartTag();
			if (_jspx_eval_nested_005fequal_7 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY)
			{
				do
				{
					out.write("\r\n    ");
					out.write("\r\n    ");
					out.write("\r\n    <label class=\"cbs-radiobtn\" style=\"margin-right: 15px;\">\r\n        ");
					// Disabled client radio for value false.
					if (_jspx_meth_nested_002dpriv_005fradio_005f5(_jspx_th_nested_005fequal_7, _jspx_page_context))
						return;
					out.write("\r\n        <div class=\"cbs-radiobtn-control\"></div>\r\n        ");
					if (_jspx_meth_bean_005fmessage_005f6(_jspx_th_nested_005fequal_7, _jspx_page_context))
						return;
					out.write("\r\n    </label>\r\n    ");
					// Hidden companion carrying runOnServer for the disabled client radio.
					if (_jspx_meth_nested_005fhidden_005f3(_jspx_th_nested_005fequal_7, _jspx_page_context))
						return;
					out.write('\r');
					out.write('\n');
					int evalDoAfterBody = _jspx_th_nested_005fequal_7.doAfterBody();
					if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
			}
			// Ends the last equal block; the same end check and pool return as the earlier blocks.
			if (_jspx_th_nested_005fequal_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
				return;
			_jspx_tagPool_nested_005fequal_value_property_nobody.reuse(_jspx_th_nested_005fequal_7);
			out.write('\r');
			out.write('\n');
		} catch (java.lang.Throwable t)
		{
			// SkipPageException is the normal way for a tag to stop the page, so it is swallowed
			// without an error page.
			if (!(t instanceof jakarta.servlet.jsp.SkipPageException))
			{
				out = _jspx_out;
				// A buffer size of 0 means output went straight to the response, leaving nothing
				// to clear or flush.
				if (out != null && out.getBufferSize() != 0)
				{
					try
					{
						// Once committed the headers are already sent, so buffered output is
						// flushed; otherwise the partial HTML is discarded so an error page can
						// replace it.
						if (response.isCommitted())
						{
							out.flush();
						} else
						{
							out.clearBuffer();
						}
					} catch (java.io.IOException e)
					{
					}
				}
				// handlePageException forwards to the configured error page or rethrows; without a
				// page context, which happens when getPageContext itself failed, the error is
				// wrapped in a ServletException.
				if (_jspx_page_context != null)
					_jspx_page_context.handlePageException(t);
				else
					throw new ServletException(t);
			}
		} finally
		{
			// Runs on every path, including early returns, so the page context and its writer are
			// always handed back to the factory.
			_jspxFactory.releasePageContext(_jspx_page_context);
		}
	}

	/**
	 * Each helper follows the same contract: take a handler from its pool, set page context,
	 * parent and attributes, run start and end, return the handler to the pool and return false;
	 * it returns true only when doEndTag gives SKIP_PAGE. This one writes the "run on" heading
	 * message with no parent tag.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f0(jakarta.servlet.jsp.PageContext _jspx_page_context)
		throws Throwable
	{
		jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
			.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_1.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_1.setParent(null);
		_jspx_th_bean_message_1.setKey("jsp.obs.access.user.backupSets.general.RunOn");
		int _jspx_eval_bean_message_1 = _jspx_th_bean_message_1.doStartTag();
		if (_jspx_th_bean_message_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_1);
		return false;
	}

	/**
	 * Disabled radio for runOnServer with value true; it is checked when the bean's runOnServer
	 * currently matches "true". Parent is the first equal tag.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fradio_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_0,
		jakarta.servlet.jsp.PageContext _jspx_page_context)
		throws Throwable
	{
		jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		com.ixdaria.atl.taglib.nestedpriv.RadioTag _jspx_th_nested_002dpriv_005fradio_005f0 = (com.ixdaria.atl.taglib.nestedpriv.RadioTag) _jspx_tagPool_nested_002dpriv_005fradio_value_property_disabled_nobody
			.get(com.ixdaria.atl.taglib.nestedpriv.RadioTag.class);
		_jspx_th_nested_002dpriv_005fradio_005f0.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fradio_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_0);
		_jspx_th_nested_002dpriv_005fradio_005f0.setProperty("runOnServer");
		_jspx_th_nested_002dpriv_005fradio_005f0.setValue((java.lang.String) "true");
		// Disabled radios come only from the disabled pool, so the handler taken here always had
		// disabled set the last time it was used.
		_jspx_th_nested_002dpriv_005fradio_005f0.setDisabled(true);
		int _jspx_eval_nested_002dpriv_005fradio_005f0 = _jspx_th_nested_002dpriv_005fradio_005f0.doStartTag();
		if (_jspx_th_nested_002dpriv_005fradio_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_nested_002dpriv_005fradio_value_property_disabled_nobody
			.reuse(_jspx_th_nested_002dpriv_005fradio_005f0);
		return false;
	}

	/**
	 * Server label for the disabled server radio in the first block's else branch.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_0,
		jakarta.servlet.jsp.PageContext _jspx_page_context)
		throws Throwable
	{
		jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
			.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_2.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_0);
		_jspx_th_bean_message_2.setKey("jsp.obs.access.user.backupSets.general.Server");
		int _jspx_eval_bean_message_2 = _jspx_th_bean_message_2.doStartTag();
		if (_jspx_th_bean_message_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_2);
		return false;
	}

	/**
	 * Hidden runOnServer field for the first block's else branch, paired with the disabled radio
	 * so the value is still posted.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_0,
		jakarta.servlet.jsp.PageContext _jspx_page_context)
		throws Throwable
	{
		jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_0 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_005fhidden_property_nobody
			.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
		_jspx_th_nested_005fhidden_0.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fhidden_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_0);
		_jspx_th_nested_005fhidden_0.setProperty("runOnServer");
		int _jspx_eval_nested_005fhidden_0 = _jspx_th_nested_005fhidden_0.doStartTag();
		if (_jspx_th_nested_005fhidden_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_nested_005fhidden_property_nobody.reuse(_jspx_th_nested_005fhidden_0);
		return false;
	}

	/**
	 * Editable server radio; picking it calls showPlatform(false) on the page, while the client
	 * radio calls showPlatform(true).
	 */
	private boolean _jspx_meth_nested_002dpriv_005fradio_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_0,
		jakarta.servlet.jsp.PageContext _jspx_page_context)
		throws Throwable
	{
		jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		com.ixdaria.atl.taglib.nestedpriv.RadioTag _jspx_th_nested_002dpriv_005fradio_005f1 = (com.ixdaria.atl.taglib.nestedpriv.RadioTag) _jspx_tagPool_nested_002dpriv_005fradio_value_property_onchange_nobody
			.get(com.ixdaria.atl.taglib.nestedpriv.RadioTag.class);
		_jspx_th_nested_002dpriv_005fradio_005f1.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fradio_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_0);
		_jspx_th_nested_002dpriv_005fradio_005f1.setProperty("runOnServer");
		_jspx_th_nested_002dpriv_005fradio_005f1.setValue((java.lang.String) "true");
		// onchange fires only when the user changes the selection, not when the page first loads
		// with this radio already checked.
		_jspx_th_nested_002dpriv_005fradio_005f1.setOnchange("showPlatform(false)");
		int _jspx_eval_nested_002dpriv_005fradio_005f1 = _jspx_th_nested_002dpriv_005fradio_005f1.doStartTag();
		if (_jspx_th_nested_002dpriv_005fradio_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_nested_002dpriv_005fradio_value_property_onchange_nobody
			.reuse(_jspx_th_nested_002dpriv_005fradio_005f1);
		return false;
	}

	/**
	 * Server label for the editable server radio; same message key as the disabled case, so both
	 * branches show the same text.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_0,
		jakarta.servlet.jsp.PageContext _jspx_page_context)
		throws Throwable
	{
		jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
			.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_3.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_0);
		_jspx_th_bean_message_3.setKey("jsp.obs.access.user.backupSets.general.Server");
		int _jspx_eval_bean_message_3 = _jspx_th_bean_message_3.doStartTag();
		if (_jspx_th_bean_message_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_3);
		return false;
	}

	/**
	 * Disabled server radio inside the second block, where editDestinationBean.mode is "edit".
	 */
	private boolean _jspx_meth_nested_002dpriv_005fradio_005f2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_5,
		jakarta.servlet.jsp.PageContext _jspx_page_context)
		throws Throwable
	{
		jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		com.ixdaria.atl.taglib.nestedpriv.RadioTag _jspx_th_nested_002dpriv_005fradio_005f2 = (com.ixdaria.atl.taglib.nestedpriv.RadioTag) _jspx_tagPool_nested_002dpriv_005fradio_value_property_disabled_nobody
			.get(com.ixdaria.atl.taglib.nestedpriv.RadioTag.class);
		_jspx_th_nested_002dpriv_005fradio_005f2.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fradio_005f2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_5);
		_jspx_th_nested_002dpriv_005fradio_005f2.setProperty("runOnServer");
		_jspx_th_nested_002dpriv_005fradio_005f2.setValue((java.lang.String) "true");
		_jspx_th_nested_002dpriv_005fradio_005f2.setDisabled(true);
		int _jspx_eval_nested_002dpriv_005fradio_005f2 = _jspx_th_nested_002dpriv_005fradio_005f2.doStartTag();
		if (_jspx_th_nested_002dpriv_005fradio_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_nested_002dpriv_005fradio_value_property_disabled_nobody
			.reuse(_jspx_th_nested_002dpriv_005fradio_005f2);
		return false;
	}

	/**
	 * Server label inside the second block.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_5,
		jakarta.servlet.jsp.PageContext _jspx_page_context)
		throws Throwable
	{
		jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
			.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_4.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_5);
		_jspx_th_bean_message_4.setKey("jsp.obs.access.user.backupSets.general.Server");
		int _jspx_eval_bean_message_4 = _jspx_th_bean_message_4.doStartTag();
		if (_jspx_th_bean_message_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_4);
		return false;
	}

	/**
	 * Hidden runOnServer field inside the second block.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_5,
		jakarta.servlet.jsp.PageContext _jspx_page_context)
		throws Throwable
	{
		jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_1 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_005fhidden_property_nobody
			.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
		_jspx_th_nested_005fhidden_1.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fhidden_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_5);
		_jspx_th_nested_005fhidden_1.setProperty("runOnServer");
		int _jspx_eval_nested_005fhidden_1 = _jspx_th_nested_005fhidden_1.doStartTag();
		if (_jspx_th_nested_005fhidden_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_nested_005fhidden_property_nobody.reuse(_jspx_th_nested_005fhidden_1);
		return false;
	}

	/**
	 * Disabled client radio (value false) for a BIaaS set in add mode, the third block's first
	 * branch.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fradio_005f3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_6,
		jakarta.servlet.jsp.PageContext _jspx_page_context)
		throws Throwable
	{
		jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		com.ixdaria.atl.taglib.nestedpriv.RadioTag _jspx_th_nested_002dpriv_005fradio_005f3 = (com.ixdaria.atl.taglib.nestedpriv.RadioTag) _jspx_tagPool_nested_002dpriv_005fradio_value_property_disabled_nobody
			.get(com.ixdaria.atl.taglib.nestedpriv.RadioTag.class);
		_jspx_th_nested_002dpriv_005fradio_005f3.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fradio_005f3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_6);
		_jspx_th_nested_002dpriv_005fradio_005f3.setProperty("runOnServer");
		_jspx_th_nested_002dpriv_005fradio_005f3.setValue((java.lang.String) "false");
		_jspx_th_nested_002dpriv_005fradio_005f3.setDisabled(true);
		int _jspx_eval_nested_002dpriv_005fradio_005f3 = _jspx_th_nested_002dpriv_005fradio_005f3.doStartTag();
		if (_jspx_th_nested_002dpriv_005fradio_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_nested_002dpriv_005fradio_value_property_disabled_nobody
			.reuse(_jspx_th_nested_002dpriv_005fradio_005f3);
		return false;
	}

	/**
	 * Client label for the BIaaS add-mode branch.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_6,
		jakarta.servlet.jsp.PageContext _jspx_page_context)
		throws Throwable
	{
		jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_5 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
			.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_5.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_6);
		_jspx_th_bean_message_5.setKey("jsp.obs.access.user.backupSets.general.Client");
		int _jspx_eval_bean_message_5 = _jspx_th_bean_message_5.doStartTag();
		if (_jspx_th_bean_message_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_5);
		return false;
	}

	/**
	 * Hidden runOnServer field for the BIaaS add-mode branch, needed because its radio is
	 * disabled.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_6,
		jakarta.servlet.jsp.PageContext _jspx_page_context)
		throws Throwable
	{
		jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_2 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_005fhidden_property_nobody
			.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
		_jspx_th_nested_005fhidden_2.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fhidden_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_6);
		_jspx_th_nested_005fhidden_2.setProperty("runOnServer");
		int _jspx_eval_nested_005fhidden_2 = _jspx_th_nested_005fhidden_2.doStartTag();
		if (_jspx_th_nested_005fhidden_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_nested_005fhidden_property_nobody.reuse(_jspx_th_nested_005fhidden_2);
		return false;
	}

	/**
	 * Editable client radio (value false) for a non-BIaaS set in add mode; picking it calls
	 * showPlatform(true).
	 */
	private boolean _jspx_meth_nested_002dpriv_005fradio_005f4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_6,
		jakarta.servlet.jsp.PageContext _jspx_page_context)
		throws Throwable
	{
		jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		com.ixdaria.atl.taglib.nestedpriv.RadioTag _jspx_th_nested_002dpriv_005fradio_005f4 = (com.ixdaria.atl.taglib.nestedpriv.RadioTag) _jspx_tagPool_nested_002dpriv_005fradio_value_property_onchange_nobody
			.get(com.ixdaria.atl.taglib.nestedpriv.RadioTag.class);
		_jspx_th_nested_002dpriv_005fradio_005f4.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fradio_005f4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_6);
		_jspx_th_nested_002dpriv_005fradio_005f4.setProperty("runOnServer");
		_jspx_th_nested_002dpriv_005fradio_005f4.setValue((java.lang.String) "false");
		_jspx_th_nested_002dpriv_005fradio_005f4.setOnchange("showPlatform(true)");
		int _jspx_eval_nested_002dpriv_005fradio_005f4 = _jspx_th_nested_002dpriv_005fradio_005f4.doStartTag();
		if (_jspx_th_nested_002dpriv_005fradio_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_nested_002dpriv_005fradio_value_property_onchange_nobody
			.reuse(_jspx_th_nested_002dpriv_005fradio_005f4);
		return false;
	}

	/**
	 * Client label for the editable client radio.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f5(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_6,
		jakarta.servlet.jsp.PageContext _jspx_page_context)
		throws Throwable
	{
		jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_6 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
			.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_6.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_6);
		_jspx_th_bean_message_6.setKey("jsp.obs.access.user.backupSets.general.Client");
		int _jspx_eval_bean_message_6 = _jspx_th_bean_message_6.doStartTag();
		if (_jspx_th_bean_message_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_6);
		return false;
	}

	/**
	 * Disabled client radio inside the fourth block, where editDestinationBean.mode is "edit".
	 */
	private boolean _jspx_meth_nested_002dpriv_005fradio_005f5(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_7,
		jakarta.servlet.jsp.PageContext _jspx_page_context)
		throws Throwable
	{
		jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		com.ixdaria.atl.taglib.nestedpriv.RadioTag _jspx_th_nested_002dpriv_005fradio_005f5 = (com.ixdaria.atl.taglib.nestedpriv.RadioTag) _jspx_tagPool_nested_002dpriv_005fradio_value_property_disabled_nobody
			.get(com.ixdaria.atl.taglib.nestedpriv.RadioTag.class);
		_jspx_th_nested_002dpriv_005fradio_005f5.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fradio_005f5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_7);
		_jspx_th_nested_002dpriv_005fradio_005f5.setProperty("runOnServer");
		_jspx_th_nested_002dpriv_005fradio_005f5.setValue((java.lang.String) "false");
		_jspx_th_nested_002dpriv_005fradio_005f5.setDisabled(true);
		int _jspx_eval_nested_002dpriv_005fradio_005f5 = _jspx_th_nested_002dpriv_005fradio_005f5.doStartTag();
		if (_jspx_th_nested_002dpriv_005fradio_005f5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_nested_002dpriv_005fradio_value_property_disabled_nobody
			.reuse(_jspx_th_nested_002dpriv_005fradio_005f5);
		return false;
	}

	/**
	 * Client label inside the fourth block.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f6(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_7,
		jakarta.servlet.jsp.PageContext _jspx_page_context)
		throws Throwable
	{
		jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_7 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
			.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_7.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_7);
		_jspx_th_bean_message_7.setKey("jsp.obs.access.user.backupSets.general.Client");
		int _jspx_eval_bean_message_7 = _jspx_th_bean_message_7.doStartTag();
		if (_jspx_th_bean_message_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_7);
		return false;
	}

	/**
	 * Hidden runOnServer field inside the fourth block; in edit mode this is the second hidden
	 * runOnServer field on the page, after the one from the second block.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_7,
		jakarta.servlet.jsp.PageContext _jspx_page_context)
		throws Throwable
	{
		jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_3 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_005fhidden_property_nobody
			.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
		_jspx_th_nested_005fhidden_3.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fhidden_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_7);
		_jspx_th_nested_005fhidden_3.setProperty("runOnServer");
		int _jspx_eval_nested_005fhidden_3 = _jspx_th_nested_005fhidden_3.doStartTag();
		if (_jspx_th_nested_005fhidden_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_nested_005fhidden_property_nobody.reuse(_jspx_th_nested_005fhidden_3);
		return false;
	}
}
