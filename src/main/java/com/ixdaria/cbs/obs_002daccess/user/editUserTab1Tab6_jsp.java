/*
 * Renders the sixth tab of the user editor, an HTML block listing the user's mobile backups. The
 * page walks Struts nested tags from the EditUserBean request bean into its userProfile and writes
 * a title and a localized heading. It then defines two request attributes and includes
 * /atl/listTable.jsp to draw the table. Tag handlers come from pools created in _jspInit and
 * released in _jspDestroy; each handler goes back to its pool with reuse only after its end tag
 * lets the page continue. Any exception other than SkipPageException is handed to the page
 * context's error handling, and the page context is released in every case.
 */
package com.ixdaria.cbs.obs_002daccess.user;

import com.ixdaria.cbs.core.util.ResourceMessages;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;

/**
 * Tab 6:
 * Tab 6 is MobileBackup related objects Display
 */
public final class editUserTab1Tab6_jsp
extends HttpJspBase
implements org.apache.jasper.runtime.JspSourceDependent,
org.apache.jasper.runtime.JspSourceDirectives, org.apache.jasper.runtime.JspSourceImports
{
	private static final jakarta.servlet.jsp.JspFactory _jspxFactory = jakarta.servlet.jsp.JspFactory.getDefaultFactory();

	private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

	private static final java.util.Set<java.lang.String> _jspx_imports_packages;

	private static final java.util.Set<java.lang.String> _jspx_imports_classes;

	/**
	 * These sets are what getPackageImports and getClassImports return.
	 */
	static
	{
		_jspx_imports_packages = new java.util.LinkedHashSet<>(4);
		_jspx_imports_packages.add("jakarta.servlet");
		_jspx_imports_packages.add("jakarta.servlet.http");
		_jspx_imports_packages.add("jakarta.servlet.jsp");
		_jspx_imports_classes = new java.util.LinkedHashSet<>(3);
		_jspx_imports_classes.add("com.ixdaria.cbs.core.util.ObxResHelper");
		_jspx_imports_classes.add("com.ixdaria.cbs.Resource");
	}

	/**
	 * One pool per tag and attribute combination, so handlers of the same shape are reused across
	 * requests instead of built each time.
	 */
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_root_name_nobody;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_property_property_nobody;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_message_key_nobody;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_define_root_type_toScope_name_id_nobody_nobody;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_define_value_type_toScope_name_id_nobody_nobody;

	/**
	 * Both are volatile because the two getters below fill them lazily with double-checked
	 * locking; without volatile, another thread could see a partly built object.
	 */
	private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
	private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

	public java.util.Map<java.lang.String,java.lang.Long> getDependants()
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
	 * Returning false means an EL identifier that cannot be resolved is not treated as an error on
	 * this page.
	 */
	public boolean getErrorOnELNotFound()
	{
		return false;
	}

	/**
	 * The unsynchronized first check keeps the common path lock-free; the second check inside the
	 * lock stops two threads from both creating the factory.
	 */
	public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
		if (_el_expressionfactory == null) {
			synchronized (this) {
				if (_el_expressionfactory == null) {
					_el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
				}
			}
		}
		return _el_expressionfactory;
	}

	public org.apache.tomcat.InstanceManager _jsp_getInstanceManager() {
		if (_jsp_instancemanager == null) {
			synchronized (this) {
				if (_jsp_instancemanager == null) {
					_jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
				}
			}
		}
		return _jsp_instancemanager;
	}

	/**
	 * Must run before _jspService, which takes every handler from these pools.
	 */
	public void _jspInit()
	{
		_jspx_tagPool_nested_root_name_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_property_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_bean_message_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_define_root_type_toScope_name_id_nobody_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_define_value_type_toScope_name_id_nobody_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
	}

	/**
	 * Releases the handlers held by each pool when the page is taken out of service.
	 */
	public void _jspDestroy()
	{
		_jspx_tagPool_nested_root_name_nobody.release();
		_jspx_tagPool_nested_property_property_nobody.release();
		_jspx_tagPool_bean_message_key_nobody.release();
		_jspx_tagPool_define_root_type_toScope_name_id_nobody_nobody.release();
		_jspx_tagPool_define_value_type_toScope_name_id_nobody_nobody.release();
	}

	public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
	throws java.io.IOException, jakarta.servlet.ServletException {

		// Error dispatches skip the method check, so an error forwarded here renders whatever the
		// original request method was.
		if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
			final java.lang.String _jspx_method = request.getMethod();
			// OPTIONS is answered with the Allow header alone and no body.
			if ("OPTIONS".equals(_jspx_method)) {
				response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
				return;
			}
			// Any other method, such as PUT or DELETE, gets 405 with the same Allow header.
			if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
				response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
				response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
				return;
			}
		}

		final jakarta.servlet.jsp.PageContext pageContext;
		jakarta.servlet.jsp.JspWriter out = null;
		jakarta.servlet.jsp.JspWriter _jspx_out = null;
		jakarta.servlet.jsp.PageContext _jspx_page_context = null;

		try {
			response.setContentType("text/html; charset=utf-8");
			// The arguments ask for an 8192-byte buffer with auto-flush and for the page to take
			// part in the session.
			pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
			_jspx_page_context = pageContext;
			final jakarta.servlet.ServletContext application = pageContext.getServletContext();
			final jakarta.servlet.ServletConfig config = pageContext.getServletConfig();
			final jakarta.servlet.http.HttpSession session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;
			final java.lang.Object page = this;

			out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
			out.write("\r\n<div class=\"cbs-tab-header-base\"></div>\r\n<div class=\"cbs-tab-body\">\r\n\t");
			// -- nested:root
			org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_root_0 = (org.apache.struts.taglib.nested.NestedRootTag) _jspx_tagPool_nested_root_name_nobody.get(org.apache.struts.taglib.nested.NestedRootTag.class);
			_jspx_th_nested_root_0.setPageContext(_jspx_page_context);
			_jspx_th_nested_root_0.setParent(null);
			// Naming EditUserBean as the nested root makes the nested property below resolve
			// against that bean.
			_jspx_th_nested_root_0.setName("EditUserBean");
			int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
			// SKIP_BODY skips the body, and EVAL_BODY_INCLUDE writes it straight to out. Any other
			// value pushes a buffered body that is popped after the loop; the nested property
			// below follows the same pattern.
			if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
				if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
					out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_root_0);
				}
				do {
					out.write("\r\n\t\t");
					// -- nested:property
					org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_property_0 = (org.apache.struts.taglib.nested.NestedPropertyTag) _jspx_tagPool_nested_property_property_nobody.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
					_jspx_th_nested_property_0.setPageContext(_jspx_page_context);
					_jspx_th_nested_property_0.setParent(_jspx_th_nested_root_0);
					_jspx_th_nested_property_0.setProperty("userProfile");
					int _jspx_eval_nested_property_0 = _jspx_th_nested_property_0.doStartTag();
					if (_jspx_eval_nested_property_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
						if (_jspx_eval_nested_property_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
							out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_property_0);
						}
						do {
							out.write("\r\n\t\t\t<div class=\"cbs-main_container\">\r\n\t\t\t\t<h3>");
							// The helper returns true when the message tag ends the page, and
							// rendering stops at once.
							if (_jspx_meth_bean_message_0(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t\t");
							out.write("\r\n\t\t\t\t\t");
							out.write("\r\n\t\t\t\t</h3>\r\n\t\t\t\t");
							out.write("\r\n\t\t\t\t");
							out.write("\r\n\t\t\t\t");
							// Prints the registered-devices message with the localized mobile
							// devices text as its only argument, both in the request's locale.
							out.print( ResourceMessages.getMessage("MOBILE_FEATURE_REGISTERED_MOBILE_DEVICE", com.ixdaria.cbs.MessageLookup.getLocale(request), null,
									new Object[]{ResourceMessages.getText("MOBILE_FEATURE_MOBILE_DEVICES", com.ixdaria.cbs.MessageLookup.getLocale(request), false, false, null)}));
							out.write("\r\n\t\t\t\t");
							// -- bean:define
							org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_0 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_define_root_type_toScope_name_id_nobody_nobody.get(org.apache.struts.taglib.bean.DefineTag.class);
							_jspx_th_bean_define_0.setPageContext(_jspx_page_context);
							_jspx_th_bean_define_0.setParent(_jspx_th_nested_property_0);
							// Puts EditUserBean into request scope under ListTableBeanRoot.
							_jspx_th_bean_define_0.setId("ListTableBeanRoot");
							_jspx_th_bean_define_0.setName("EditUserBean");
							_jspx_th_bean_define_0.setToScope("request");
							_jspx_th_bean_define_0.doStartTag();
							// On SKIP_PAGE the page returns without putting the handler back in
							// its pool.
							if (_jspx_th_bean_define_0.doEndTag() == Tag.SKIP_PAGE) {
								return;
							}
							_jspx_tagPool_define_root_type_toScope_name_id_nobody_nobody.reuse(_jspx_th_bean_define_0);
							java.lang.Object ListTableBeanRoot = null;
							ListTableBeanRoot = (java.lang.Object) _jspx_page_context.findAttribute("ListTableBeanRoot");
							out.write("\r\n\t\t\t\t");
							// -- bean:define
							org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_1 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_define_value_type_toScope_name_id_nobody_nobody.get(org.apache.struts.taglib.bean.DefineTag.class);
							_jspx_th_bean_define_1.setPageContext(_jspx_page_context);
							_jspx_th_bean_define_1.setParent(_jspx_th_nested_property_0);
							_jspx_th_bean_define_1.setId("ListTableBeanNest");
							// The value is the literal path string userProfile.listMobileBackups,
							// not the list itself, which is why the type is String.
							_jspx_th_bean_define_1.setValue("userProfile.listMobileBackups");
							_jspx_th_bean_define_1.setType("java.lang.String");
							_jspx_th_bean_define_1.setToScope("request");
							_jspx_th_bean_define_1.doStartTag();
							if (_jspx_th_bean_define_1.doEndTag() == Tag.SKIP_PAGE) {
								return;
							}
							_jspx_tagPool_define_value_type_toScope_name_id_nobody_nobody.reuse(_jspx_th_bean_define_1);
							java.lang.String ListTableBeanNest = null;
							ListTableBeanNest = (java.lang.String) _jspx_page_context.findAttribute("ListTableBeanNest");
							out.write("\r\n\t\t\t\t");
							// Runs after both defines, so the two request attributes are already
							// set when the included page runs; false means out is not flushed
							// first.
							org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
							out.write("\r\n\t\t\t</div>\r\n\t\t");
						} while (_jspx_th_nested_property_0.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
						if (_jspx_eval_nested_property_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
							out = _jspx_page_context.popBody();
						}
					}
					if (_jspx_th_nested_property_0.doEndTag() == Tag.SKIP_PAGE) {
						return;
					}
					_jspx_tagPool_nested_property_property_nobody.reuse(_jspx_th_nested_property_0);
					out.write('\r');
					out.write('\n');
					out.write('\t');
				} while (_jspx_th_nested_root_0.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
				if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
					out = _jspx_page_context.popBody();
				}
			}
			if (_jspx_th_nested_root_0.doEndTag() == Tag.SKIP_PAGE) {
				return;
			}
			_jspx_tagPool_nested_root_name_nobody.reuse(_jspx_th_nested_root_0);
			out.write("\r\n</div>");
		} catch (java.lang.Throwable t) {
			// SkipPageException ends the page quietly; anything else is reported.
			if (!(t instanceof jakarta.servlet.jsp.SkipPageException)) {
				out = _jspx_out;
				if (out != null && out.getBufferSize() != 0) {
					try {
						// If the response is committed, the rest of the buffer is flushed;
						// otherwise partial output is cleared so error handling starts with an
						// empty buffer.
						if (response.isCommitted()) {
							out.flush();
						} else {
							out.clearBuffer();
						}
					} catch (java.io.IOException e) {}
				}
				// The page context is null only when the failure came before it was obtained, so
				// the error is wrapped in a ServletException instead.
				if (_jspx_page_context != null)
					_jspx_page_context.handlePageException(t);
				else
					throw new ServletException(t);
			}
		} finally {
			// Runs in the finally block, so the page context is released also after the early
			// returns above.
			_jspxFactory.releasePageContext(_jspx_page_context);
		}
	}

	/**
	 * Writes the title for key jsp.obs.policy.MobileBackup.list.Title. It returns true if the
	 * caller must stop rendering and false once the handler is back in its pool.
	 */
	private boolean _jspx_meth_bean_message_0(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, final jakarta.servlet.jsp.PageContext _jspx_page_context)
		throws java.lang.Throwable {
		jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_0.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
		_jspx_th_bean_message_0.setKey("jsp.obs.policy.MobileBackup.list.Title");
		int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
		if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
		return false;
	}
}
