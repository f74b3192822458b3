/*
 * Renders the heading and general-information part of the user group page as HTML, using Struts
 * bean and nested tags bound to the form bean named EditUserGroupBean. _jspInit builds one tag
 * handler pool per tag and attribute combination, _jspService borrows handlers from those pools,
 * drives each through doStartTag and doEndTag and hands it back with reuse, and _jspDestroy
 * releases the pools. The whole body sits inside a nested:root tag, and nested:equal tests on the
 * bean's mode property switch the headings and type field between "add" and "edit". Each private
 * _jspx_meth helper renders one tag and returns true when that tag asks to skip the rest of the
 * page, so its caller returns at once. Two includes of /atl/listTable.jsp follow, each preceded by
 * a bean:define that sets the request attribute ListTableBeanNest to "listUsers" or
 * "listPolicies".
 */
package com.ixdaria.cbs.obs_002daccess.userGroup;

import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import com.ixdaria.cbs.Localizer;
import com.ixdaria.cbs.obs.access.userGroup.EditUserGroupBean;

import java.io.IOException;
import java.util.Map;

import javax.el.ExpressionFactory;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * The JSP is to display the top part of UserGroup setting page. The header and general information.
 * 
 */
public final class editUserGroupTop_jsp extends HttpJspBase
	implements JspSourceDependent {
	
	//
	// basic properties
	//
	private final static JspFactory _jspxFactory = JspFactory.getDefaultFactory();
	/**
	 * Static and not assigned anywhere in this class, so it holds null and getDependants returns
	 * null.
	 */
	private static Map<String, Long> _jspx_dependants;
	/**
	 * Pool for the bean:define handler that copies a named bean under a new id (id, name,
	 * toScope); the define tags that take a literal value use the separate pool below.
	 */
	private TagHandlerPool _005fjspx_005ftagPool_005fbean_005fdefine;
	private TagHandlerPool _005fjspx_005ftagPool_005fnested_005froot;
	private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fequal;
	/**
	 * Shared by all ten bean:message helpers, since they all set only the key attribute.
	 */
	private TagHandlerPool _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey;
	private TagHandlerPool _005fjspx_005ftagPool_005fhtml_005fhidden_0026_005fproperty;
	/**
	 * Pool for the atl text tag used for the group name, whose handlers are configured with
	 * property, size and writePrivileges.
	 */
	private TagHandlerPool _005fjspx_005ftagPool_005fatl_005ftext_0026_005fwritePrivileges_005fsize_005fproperty;
	private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty;
	/**
	 * Used only for the type field that is hidden with a style in add mode.
	 */
	private TagHandlerPool _005fjspx_005ftagPool_005fhtml_005ftext_0026_005fstyle_005fproperty;
	/**
	 * Used only for the disabled displayType field shown in edit mode.
	 */
	private TagHandlerPool _005fjspx_005ftagPool_005fhtml_005ftext_0026_005fsize_005fproperty_005fdisabled;
	/**
	 * Pool for the two define tags that store a literal String value under ListTableBeanNest.
	 */
	private TagHandlerPool _005fjspx_005ftagPool_005fbean_005fdefine_0026_005fvalue_005ftype_005fto_005fid;
	private ExpressionFactory _el_expressionfactory;
	private InstanceManager _jsp_instancemanager;
	
	/**
	 * Returns the static dependants map, which no code in this class fills in.
	 */
	public Map<String, Long> getDependants() {
		return _jspx_dependants;
	}
	
	/**
	 * Runs once before the first request, so every pool exists by the time _jspService borrows
	 * from it; each pool is built from this servlet's config.
	 */
	public void _jspInit() {
		_005fjspx_005ftagPool_005fbean_005fdefine = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_005fjspx_005ftagPool_005fnested_005froot = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_005fjspx_005ftagPool_005fnested_005fequal = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_005fjspx_005ftagPool_005fhtml_005fhidden_0026_005fproperty = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_005fjspx_005ftagPool_005fatl_005ftext_0026_005fwritePrivileges_005fsize_005fproperty = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_005fjspx_005ftagPool_005fhtml_005ftext_0026_005fstyle_005fproperty = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_005fjspx_005ftagPool_005fhtml_005ftext_0026_005fsize_005fproperty_005fdisabled = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_005fjspx_005ftagPool_005fbean_005fdefine_0026_005fvalue_005ftype_005fto_005fid = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		// Obtained through the JSP application context of this servlet's ServletContext.
		_el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext())
				.getExpressionFactory();
		_jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
	}
	
	/**
	 * Releases the handlers held by each pool when the servlet is taken out of service; no pool
	 * may be used after this call.
	 */
	public void _jspDestroy() {
		_005fjspx_005ftagPool_005fbean_005fdefine.release();
		_005fjspx_005ftagPool_005fnested_005froot.release();
		_005fjspx_005ftagPool_005fnested_005fequal.release();
		_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.release();
		_005fjspx_005ftagPool_005fhtml_005fhidden_0026_005fproperty.release();
		_005fjspx_005ftagPool_005fatl_005ftext_0026_005fwritePrivileges_005fsize_005fproperty.release();
		_005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty.release();
		_005fjspx_005ftagPool_005fhtml_005ftext_0026_005fstyle_005fproperty.release();
		_005fjspx_005ftagPool_005fhtml_005ftext_0026_005fsize_005fproperty_005fdisabled.release();
		_005fjspx_005ftagPool_005fbean_005fdefine_0026_005fvalue_005ftype_005fto_005fid.release();
	}
	
	//
	// the method to process request
	//
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws IOException, ServletException {
		
		final PageContext pageContext;
		javax.servlet.http.HttpSession session = null;
		final javax.servlet.ServletContext application;
		final javax.servlet.ServletConfig config;
		JspWriter out = null;
		final Object page = this;
		JspWriter _jspx_out = null;
		PageContext _jspx_page_context = null;
		
		try {
			// Set before the page context and its writer are created, so the page output is
			// declared and encoded as UTF-8.
			response.setContentType("text/html; charset=utf-8");
			// No error page URL, a session is required (created if absent), and an 8192-character
			// buffer that flushes itself when full.
			pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
			_jspx_page_context = pageContext;
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			// Keeps the top-level writer, because out is later swapped for a BodyContent by
			// pushBody and the catch block must write through the real response writer.
			_jspx_out = out;
			
			out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
			out.write("\r\n\r\n");
			//  bean:define
			DefineTag _jspx_th_bean_005fdefine_005f0 = (DefineTag) _005fjspx_005ftagPool_005fbean_005fdefine
					.get(DefineTag.class);
			// A pooled handler can hold settings from an earlier use, so the page context, parent
			// and every attribute are set again before each doStartTag; the parent is null because
			// this tag is at the top level.
			_jspx_th_bean_005fdefine_005f0.setPageContext(_jspx_page_context);
			_jspx_th_bean_005fdefine_005f0.setParent(null);
			// Looks up the bean stored as EditUserGroupBean and stores it again in request scope
			// under ListTableBeanRoot.
			_jspx_th_bean_005fdefine_005f0.setId("ListTableBeanRoot");
			_jspx_th_bean_005fdefine_005f0.setName("EditUserGroupBean");
			_jspx_th_bean_005fdefine_005f0.setToScope("request");
			_jspx_th_bean_005fdefine_005f0.doStartTag();
			// SKIP_PAGE from doEndTag stops the page; the handler goes back to its pool on both
			// paths so that no handler is left checked out.
			if (_jspx_th_bean_005fdefine_005f0.doEndTag() == Tag.SKIP_PAGE) {
				_005fjspx_005ftagPool_005fbean_005fdefine.reuse(_jspx_th_bean_005fdefine_005f0);
				return;
			}
			_005fjspx_005ftagPool_005fbean_005fdefine.reuse(_jspx_th_bean_005fdefine_005f0);
			
			// Scripting variable exposed by bean:define
			Object rootTableBean = _jspx_page_context.findAttribute("ListTableBeanRoot");
			
			// Emits validateInput, which returns false as soon as validateField rejects the "name"
			// field (the property the atl text tag renders below) and true otherwise, so a caller
			// can block the submit.
			out.write("\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction validateInput()  {\r\n\tif (!validateField(\"name\", EMPTY_NAME)) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n//-->\r\n</script>\r\n\r\n");
			//  nested:root
			NestedRootTag _jspx_th_nested_005froot_005f0 = (NestedRootTag) _005fjspx_005ftagPool_005fnested_005froot
					.get(NestedRootTag.class);
			_jspx_th_nested_005froot_005f0.setPageContext(_jspx_page_context);
			_jspx_th_nested_005froot_005f0.setParent(null);
			// Makes EditUserGroupBean the base object for nested tags inside this body, so
			// properties such as mode, groupID, name and owner are resolved against it.
			_jspx_th_nested_005froot_005f0.setName("EditUserGroupBean");
			int _jspx_eval_nested_005froot_005f0 = _jspx_th_nested_005froot_005f0.doStartTag();
			// SKIP_BODY leaves out the whole body. EVAL_BODY_INCLUDE writes the body straight to
			// the current writer. Any other result buffers the body in a pushed BodyContent, which
			// doInitBody sees before the first pass.
			if (_jspx_eval_nested_005froot_005f0 != Tag.SKIP_BODY) {
				if (_jspx_eval_nested_005froot_005f0 != Tag.EVAL_BODY_INCLUDE) {
					out = _jspx_page_context.pushBody();
					_jspx_th_nested_005froot_005f0.setBodyContent((BodyContent) out);
					_jspx_th_nested_005froot_005f0.doInitBody();
				}
				// The body is written again for as long as doAfterBody returns EVAL_BODY_AGAIN.
				do {
					out.write("\r\n\r\n<div class=\"cbs-tab-body\">\r\n\r\n\t");
					//  nested:equal
					NestedEqualTag _jspx_th_nested_005fequal_005f0 = (NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal
							.get(NestedEqualTag.class);
					_jspx_th_nested_005fequal_005f0.setPageContext(_jspx_page_context);
					// The root tag is the parent so this nested tag resolves mode against the root
					// bean.
					_jspx_th_nested_005fequal_005f0.setParent(_jspx_th_nested_005froot_005f0);
					// The body runs only when the bean's mode equals "add". For mode "add" this
					// block writes the AddNewUserGroup heading, and for "edit" the next block
					// writes the UserGroup heading. For any other value neither heading is
					// written.
					_jspx_th_nested_005fequal_005f0.setProperty("mode");
					_jspx_th_nested_005fequal_005f0.setValue("add");
					if (_jspx_th_nested_005fequal_005f0.doStartTag() != Tag.SKIP_BODY) {
						do {
							out.write("\r\n\t<h2 style=\"margin-left:5px;\">");
							// A true result means a tag asked to skip the page; returning here
							// still reaches the finally block, which releases the page context.
							if (_jspx_meth_bean_005fmessage_005f0(_jspx_th_nested_005fequal_005f0, _jspx_page_context))
								return;
							out.write("</h2>\r\n\t<h5 style=\"margin-left:5px;\">");
							// Unlike the other texts, this description comes from Localizer for
							// the current request and is printed directly rather than through a
							// message tag.
							out.print(Localizer.getText(request,
									"jsp.obs.access.userGroup.addNewUserGroup.Description"));
							out.write("</h5>\r\n\t");
							int evalDoAfterBody = _jspx_th_nested_005fequal_005f0.doAfterBody();
							if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
								break;
						} while (true);
					}
					// doEndTag is called even when the body was skipped, because the tag lifecycle
					// requires it before the handler is reused.
					if (_jspx_th_nested_005fequal_005f0.doEndTag() == Tag.SKIP_PAGE) {
						_005fjspx_005ftagPool_005fnested_005fequal.reuse(_jspx_th_nested_005fequal_005f0);
						return;
					}
					_005fjspx_005ftagPool_005fnested_005fequal.reuse(_jspx_th_nested_005fequal_005f0);
					out.write('\r');
					out.write('\n');
					out.write('\t');
					//  nested:equal
					NestedEqualTag _jspx_th_nested_005fequal_005f1 = (NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal
							.get(NestedEqualTag.class);
					_jspx_th_nested_005fequal_005f1.setPageContext(_jspx_page_context);
					_jspx_th_nested_005fequal_005f1.setParent(_jspx_th_nested_005froot_005f0);
					_jspx_th_nested_005fequal_005f1.setProperty("mode");
					// Edit mode shows the UserGroup heading with a description from a message key,
					// where add mode used Localizer text.
					_jspx_th_nested_005fequal_005f1.setValue("edit");
					if (_jspx_th_nested_005fequal_005f1.doStartTag() != Tag.SKIP_BODY) {
						do {
							out.write("\r\n\t<h2 style=\"margin-left:5px;\">");
							if (_jspx_meth_bean_005fmessage_005f1(_jspx_th_nested_005fequal_005f1, _jspx_page_context))
								return;
							out.write("</h2>\r\n\t<h5 style=\"margin-left:5px;\">");
							if (_jspx_meth_bean_005fmessage_005f2(_jspx_th_nested_005fequal_005f1, _jspx_page_context))
								return;
							out.write("</h5>\r\n\t");
							int evalDoAfterBody = _jspx_th_nested_005fequal_005f1.doAfterBody();
							if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
								break;
						} while (true);
					}
					if (_jspx_th_nested_005fequal_005f1.doEndTag() == Tag.SKIP_PAGE) {
						_005fjspx_005ftagPool_005fnested_005fequal.reuse(_jspx_th_nested_005fequal_005f1);
						return;
					}
					_005fjspx_005ftagPool_005fnested_005fequal.reuse(_jspx_th_nested_005fequal_005f1);
					out.write(
							"\r\n\r\n\t<div class=\"cbs-white-bg_lv3\"></div>\r\n\t<div class=\"cbs-main_container_lv2\">\r\n\r\n\t<h3>");
					// The parent passed to each helper is the root tag, so nested tags inside it
					// resolve against EditUserGroupBean.
					if (_jspx_meth_bean_005fmessage_005f3(_jspx_th_nested_005froot_005f0, _jspx_page_context))
						return;
					out.write("</h3>\r\n\t");
					// Writes groupID as a hidden field so the form submits it with the other
					// values.
					if (_jspx_meth_nested_005fhidden_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context))
						return;
					out.write('\r');
					out.write('\n');
					out.write('\t');
					if (_jspx_meth_bean_005fmessage_005f4(_jspx_th_nested_005froot_005f0, _jspx_page_context))
						return;
					out.write("<br>\r\n\t");
					out.write('\r');
					out.write('\n');
					out.write('\t');
					//  atl:text
					TextTag _jspx_th_atl_005ftext_005f0 = (TextTag) _005fjspx_005ftagPool_005fatl_005ftext_0026_005fwritePrivileges_005fsize_005fproperty
							.get(TextTag.class);
					_jspx_th_atl_005ftext_005f0.setPageContext(_jspx_page_context);
					_jspx_th_atl_005ftext_005f0.setParent(_jspx_th_nested_005froot_005f0);
					// The property "name" is the field that validateInput checks; the size is 50
					// characters, matching the type fields below.
					_jspx_th_atl_005ftext_005f0.setProperty("name");
					_jspx_th_atl_005ftext_005f0.setSize("50");
					// The value of EditUserGroupBean.privileges.getWriteName() is passed to the
					// tag as its writePrivileges attribute.
					_jspx_th_atl_005ftext_005f0.setWritePrivileges(EditUserGroupBean.privileges.getWriteName());
					_jspx_th_atl_005ftext_005f0.doStartTag();
					if (_jspx_th_atl_005ftext_005f0.doEndTag() == Tag.SKIP_PAGE) {
						_005fjspx_005ftagPool_005fatl_005ftext_0026_005fwritePrivileges_005fsize_005fproperty
								.reuse(_jspx_th_atl_005ftext_005f0);
						return;
					}
					_005fjspx_005ftagPool_005fatl_005ftext_0026_005fwritePrivileges_005fsize_005fproperty
							.reuse(_jspx_th_atl_005ftext_005f0);
					out.write("&nbsp;");
					// The owner label and the owner value are separated by non-breaking spaces, so
					// they stay on one line with the name field.
					if (_jspx_meth_bean_005fmessage_005f5(_jspx_th_nested_005froot_005f0, _jspx_page_context))
						return;
					out.write("&nbsp;");
					if (_jspx_meth_nested_005fwrite_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context))
						return;
					out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
					if (_jspx_meth_bean_005fmessage_005f6(_jspx_th_nested_005froot_005f0, _jspx_page_context))
						return;
					out.write("<br>\r\n\t");
					//  nested:equal
					NestedEqualTag _jspx_th_nested_005fequal_005f2 = (NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal
							.get(NestedEqualTag.class);
					_jspx_th_nested_005fequal_005f2.setPageContext(_jspx_page_context);
					_jspx_th_nested_005fequal_005f2.setParent(_jspx_th_nested_005froot_005f0);
					_jspx_th_nested_005fequal_005f2.setProperty("mode");
					// In add mode a disabled text box shows the BackupUser label, while the type
					// property goes into a separate text field hidden with display:none. Browsers
					// do not submit disabled inputs, but they do submit inputs hidden by CSS.
					_jspx_th_nested_005fequal_005f2.setValue("add");
					if (_jspx_th_nested_005fequal_005f2.doStartTag() != Tag.SKIP_BODY) {
						do {
							out.write('\r');
							out.write('\n');
							out.write('\t');
							out.write('\r');
							out.write('\n');
							out.write('\t');
							out.write("\r\n\t<input type=\"text\" value=\"");
							if (_jspx_meth_bean_005fmessage_005f7(_jspx_th_nested_005fequal_005f2, _jspx_page_context))
								return;
							out.write("\" disabled=\"disabled\" size=\"50\"/>\r\n\t");
							if (_jspx_meth_nested_005ftext_005f0(_jspx_th_nested_005fequal_005f2, _jspx_page_context))
								return;
							out.write('\r');
							out.write('\n');
							out.write('\t');
							int evalDoAfterBody = _jspx_th_nested_005fequal_005f2.doAfterBody();
							if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
								break;
						} while (true);
					}
					if (_jspx_th_nested_005fequal_005f2.doEndTag() == Tag.SKIP_PAGE) {
						_005fjspx_005ftagPool_005fnested_005fequal.reuse(_jspx_th_nested_005fequal_005f2);
						return;
					}
					_005fjspx_005ftagPool_005fnested_005fequal.reuse(_jspx_th_nested_005fequal_005f2);
					out.write('\r');
					out.write('\n');
					out.write('\t');
					//  nested:equal
					NestedEqualTag _jspx_th_nested_005fequal_005f3 = (NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal
							.get(NestedEqualTag.class);
					_jspx_th_nested_005fequal_005f3.setPageContext(_jspx_page_context);
					_jspx_th_nested_005fequal_005f3.setParent(_jspx_th_nested_005froot_005f0);
					_jspx_th_nested_005fequal_005f3.setProperty("mode");
					// In edit mode only displayType is shown, in a disabled box, so the type
					// cannot be changed here and that box is not submitted.
					_jspx_th_nested_005fequal_005f3.setValue("edit");
					if (_jspx_th_nested_005fequal_005f3.doStartTag() != Tag.SKIP_BODY) {
						do {
							out.write('\r');
							out.write('\n');
							out.write('\t');
							if (_jspx_meth_nested_005ftext_005f1(_jspx_th_nested_005fequal_005f3, _jspx_page_context))
								return;
							out.write('\r');
							out.write('\n');
							out.write('\t');
							int evalDoAfterBody = _jspx_th_nested_005fequal_005f3.doAfterBody();
							if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
								break;
						} while (true);
					}
					if (_jspx_th_nested_005fequal_005f3.doEndTag() == Tag.SKIP_PAGE) {
						_005fjspx_005ftagPool_005fnested_005fequal.reuse(_jspx_th_nested_005fequal_005f3);
						return;
					}
					_005fjspx_005ftagPool_005fnested_005fequal.reuse(_jspx_th_nested_005fequal_005f3);
					out.write("\r\n\t</div>\r\n\r\n\t<div class=\"cbs-main_container_lv2\">\r\n\t<h3>");
					if (_jspx_meth_bean_005fmessage_005f8(_jspx_th_nested_005froot_005f0, _jspx_page_context))
						return;
					out.write("</h3>\r\n\t");
					//  bean:define
					DefineTag _jspx_th_bean_005fdefine_005f1 = (DefineTag) _005fjspx_005ftagPool_005fbean_005fdefine_0026_005fvalue_005ftype_005fto_005fid
							.get(DefineTag.class);
					_jspx_th_bean_005fdefine_005f1.setPageContext(_jspx_page_context);
					_jspx_th_bean_005fdefine_005f1.setParent(_jspx_th_nested_005froot_005f0);
					// Stores the literal String "listUsers" in request scope under
					// ListTableBeanNest. The policies section below overwrites the same attribute
					// with "listPolicies", so each define must run right before its own include.
					_jspx_th_bean_005fdefine_005f1.setId("ListTableBeanNest");
					_jspx_th_bean_005fdefine_005f1.setValue("listUsers");
					_jspx_th_bean_005fdefine_005f1.setType("java.lang.String");
					_jspx_th_bean_005fdefine_005f1.setToScope("request");
					_jspx_th_bean_005fdefine_005f1.doStartTag();
					if (_jspx_th_bean_005fdefine_005f1.doEndTag() == Tag.SKIP_PAGE) {
						_005fjspx_005ftagPool_005fbean_005fdefine_0026_005fvalue_005ftype_005fto_005fid
								.reuse(_jspx_th_bean_005fdefine_005f1);
						return;
					}
					_005fjspx_005ftagPool_005fbean_005fdefine_0026_005fvalue_005ftype_005fto_005fid
							.reuse(_jspx_th_bean_005fdefine_005f1);
					// Scripting variable exposed by bean:define
					String listUserListTable = (String) _jspx_page_context.findAttribute("ListTableBeanNest");
					out.write('\r');
					out.write('\n');
					out.write('\t');
					// Includes the list table page into the current writer without flushing first,
					// so its output joins the same buffer, which is a BodyContent when the root
					// tag pushed one.
					JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
					out.write(
							"\r\n\t</div>\r\n\r\n\t<div class=\"cbs-main_container_lv2\">\r\n\t<h3>");
					if (_jspx_meth_bean_005fmessage_005f9(_jspx_th_nested_005froot_005f0, _jspx_page_context))
						return;
					out.write("</h3>\r\n\t");
					//  bean:define
					DefineTag _jspx_th_bean_005fdefine_005f2 = (DefineTag) _005fjspx_005ftagPool_005fbean_005fdefine_0026_005fvalue_005ftype_005fto_005fid
							.get(DefineTag.class);
					_jspx_th_bean_005fdefine_005f2.setPageContext(_jspx_page_context);
					_jspx_th_bean_005fdefine_005f2.setParent(_jspx_th_nested_005froot_005f0);
					_jspx_th_bean_005fdefine_005f2.setId("ListTableBeanNest");
					_jspx_th_bean_005fdefine_005f2.setValue("listPolicies");
					_jspx_th_bean_005fdefine_005f2.setType("java.lang.String");
					_jspx_th_bean_005fdefine_005f2.setToScope("request");
					_jspx_th_bean_005fdefine_005f2.doStartTag();
					if (_jspx_th_bean_005fdefine_005f2.doEndTag() == Tag.SKIP_PAGE) {
						_005fjspx_005ftagPool_005fbean_005fdefine_0026_005fvalue_005ftype_005fto_005fid
								.reuse(_jspx_th_bean_005fdefine_005f2);
						return;
					}
					_005fjspx_005ftagPool_005fbean_005fdefine_0026_005fvalue_005ftype_005fto_005fid
							.reuse(_jspx_th_bean_005fdefine_005f2);
					// Scripting variable exposed by bean:define
					String listAssignedListTable = (String) _jspx_page_context.findAttribute("ListTableBeanNest");
					out.write('\r');
					out.write('\n');
					out.write('\t');
					// Second include of the same table page, made after ListTableBeanNest has been
					// changed to "listPolicies".
					JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
					out.write("\r\n\t</div>\r\n\t");
					out.write('\r');
					out.write('\n');
					out.write('\t');
					out.write("\r\n</div>\r\n");
					// Ends one pass of the root body; the root tag decides through EVAL_BODY_AGAIN
					// whether to write it again.
					int evalDoAfterBody = _jspx_th_nested_005froot_005f0.doAfterBody();
					if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
				// popBody runs only when pushBody ran, which restores out to the enclosing writer;
				// an unmatched pop or push would send later output to the wrong writer.
				if (_jspx_eval_nested_005froot_005f0 != Tag.EVAL_BODY_INCLUDE) {
					out = _jspx_page_context.popBody();
				}
			}
			// doEndTag of the root is where a buffered body, if one was pushed, is handled by the
			// tag.
			if (_jspx_th_nested_005froot_005f0.doEndTag() == Tag.SKIP_PAGE) {
				_005fjspx_005ftagPool_005fnested_005froot.reuse(_jspx_th_nested_005froot_005f0);
				return;
			}
			_005fjspx_005ftagPool_005fnested_005froot.reuse(_jspx_th_nested_005froot_005f0);
			// Written after the root tag closes, so the page-ready handler that calls
			// removeStyleFromDragNDropTbl is registered after the list tables are in the markup.
			out.write("\r\n<script language=\"JavaScript\" >\r\n<!--\r\n$(function() {\r\n\tremoveStyleFromDragNDropTbl();\r\n});\r\n//-->\r\n</script>\r\n");
		} catch (Throwable t) {
			// A SkipPageException only stops the page and is not reported as an error.
			if (!(t instanceof SkipPageException)) {
				// out may still point at a pushed BodyContent, so the top-level writer is restored
				// before the buffer is flushed or cleared.
				out = _jspx_out;
				if (out != null && out.getBufferSize() != 0)
					try {
						// Once the response is committed, what was buffered is flushed. Otherwise
						// the buffer is cleared, so the error output does not start with half a
						// page.
						if (response.isCommitted()) {
							out.flush();
						} else {
							out.clearBuffer();
						}
					} catch (IOException e) {
					}
				// With a page context the exception goes to handlePageException. If the failure
				// came before the context existed, it is wrapped in a ServletException.
				if (_jspx_page_context != null)
					_jspx_page_context.handlePageException(t);
				else
					throw new ServletException(t);
			}
		} finally {
			// Runs on every exit, including the early returns after SKIP_PAGE, so the page context
			// is always given back to the factory.
			_jspxFactory.releasePageContext(_jspx_page_context);
		}
	}
	
	/**
	 * Writes the add-mode heading text under the given nested:equal parent and returns true only
	 * when the message tag's doEndTag returns SKIP_PAGE. The other helpers below follow the same
	 * borrow, set, run, reuse pattern.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f0(JspTag _jspx_th_nested_005fequal_005f0, PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  bean:message
		MessageTag _jspx_th_bean_message_0 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey
				.get(MessageTag.class);
		_jspx_th_bean_message_0.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_0.setParent((Tag) _jspx_th_nested_005fequal_005f0);
		// MessageTag resolves the key against the Struts message resources for the request's
		// locale.
		_jspx_th_bean_message_0.setKey("jsp.obs.access.userGroup.AddNewUserGroup");
		_jspx_th_bean_message_0.doStartTag();
		if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_message_0);
			return true;
		}
		_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_message_0);
		return false;
	}
	
	/**
	 * Writes the edit-mode heading text. Its parent is the second nested:equal tag, so it runs
	 * only when mode is "edit".
	 */
	private boolean _jspx_meth_bean_005fmessage_005f1(JspTag _jspx_th_nested_005fequal_005f1, PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  bean:message
		MessageTag _jspx_th_bean_message_1 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey
				.get(MessageTag.class);
		_jspx_th_bean_message_1.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_1.setParent((Tag) _jspx_th_nested_005fequal_005f1);
		_jspx_th_bean_message_1.setKey("jsp.obs.access.UserGroup");
		_jspx_th_bean_message_1.doStartTag();
		if (_jspx_th_bean_message_1.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_message_1);
			return true;
		}
		_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_message_1);
		return false;
	}
	
	/**
	 * Writes the edit-mode description text inside the same edit-only block as the heading.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f2(JspTag _jspx_th_nested_005fequal_005f1, PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  bean:message
		MessageTag _jspx_th_bean_message_2 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey
				.get(MessageTag.class);
		_jspx_th_bean_message_2.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_2.setParent((Tag) _jspx_th_nested_005fequal_005f1);
		_jspx_th_bean_message_2.setKey("jsp.obs.access.userGroup.Description");
		_jspx_th_bean_message_2.doStartTag();
		if (_jspx_th_bean_message_2.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_message_2);
			return true;
		}
		_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_message_2);
		return false;
	}
	
	/**
	 * Writes the general-information section title. It is called with the root tag as its parent,
	 * so it is written in every mode.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f3(JspTag _jspx_th_nested_005froot_0, PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  bean:message
		MessageTag _jspx_th_bean_message_3 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey
				.get(MessageTag.class);
		_jspx_th_bean_message_3.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_3.setParent((Tag) _jspx_th_nested_005froot_0);
		_jspx_th_bean_message_3.setKey("jsp.obs.access.userGroup.GeneralInformation");
		_jspx_th_bean_message_3.doStartTag();
		if (_jspx_th_bean_message_3.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_message_3);
			return true;
		}
		_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_message_3);
		return false;
	}
	
	/**
	 * Writes a hidden input for the groupID property of the root bean, which is the only way that
	 * value reaches the submitted form from this section.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f0(JspTag _jspx_th_nested_005froot_0, PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:hidden
		NestedHiddenTag _jspx_th_nested_005fhidden_0 = (NestedHiddenTag) _005fjspx_005ftagPool_005fhtml_005fhidden_0026_005fproperty
				.get(NestedHiddenTag.class);
		_jspx_th_nested_005fhidden_0.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fhidden_0.setParent((Tag) _jspx_th_nested_005froot_0);
		_jspx_th_nested_005fhidden_0.setProperty("groupID");
		_jspx_th_nested_005fhidden_0.doStartTag();
		if (_jspx_th_nested_005fhidden_0.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fhtml_005fhidden_0026_005fproperty.reuse(_jspx_th_nested_005fhidden_0);
			return true;
		}
		_005fjspx_005ftagPool_005fhtml_005fhidden_0026_005fproperty.reuse(_jspx_th_nested_005fhidden_0);
		return false;
	}
	
	/**
	 * Writes the label placed before the name field.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f4(JspTag _jspx_th_nested_005froot_0, PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  bean:message
		MessageTag _jspx_th_bean_message_4 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey
				.get(MessageTag.class);
		_jspx_th_bean_message_4.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_4.setParent((Tag) _jspx_th_nested_005froot_0);
		_jspx_th_bean_message_4.setKey("jsp.obs.access.userGroup.Name");
		_jspx_th_bean_message_4.doStartTag();
		if (_jspx_th_bean_message_4.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_message_4);
			return true;
		}
		_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_message_4);
		return false;
	}
	
	/**
	 * Writes the label placed between the name field and the owner value.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f5(JspTag _jspx_th_nested_005froot_0, PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  bean:message
		MessageTag _jspx_th_bean_message_5 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey
				.get(MessageTag.class);
		_jspx_th_bean_message_5.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_5.setParent((Tag) _jspx_th_nested_005froot_0);
		_jspx_th_bean_message_5.setKey("jsp.obs.access.userGroup.Owner");
		_jspx_th_bean_message_5.doStartTag();
		if (_jspx_th_bean_message_5.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_message_5);
			return true;
		}
		_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_message_5);
		return false;
	}
	
	/**
	 * Writes the root bean's owner property as text. No filter attribute is set, so Struts'
	 * default escaping of HTML special characters applies.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f0(JspTag _jspx_th_nested_005froot_0, PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:write
		NestedWriteTag _jspx_th_nested_005fwrite_0 = (NestedWriteTag) _005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty
				.get(NestedWriteTag.class);
		_jspx_th_nested_005fwrite_0.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fwrite_0.setParent((Tag) _jspx_th_nested_005froot_0);
		_jspx_th_nested_005fwrite_0.setProperty("owner");
		_jspx_th_nested_005fwrite_0.doStartTag();
		if (_jspx_th_nested_005fwrite_0.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty.reuse(_jspx_th_nested_005fwrite_0);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty.reuse(_jspx_th_nested_005fwrite_0);
		return false;
	}
	
	/**
	 * Writes the label placed above the type field, which the mode blocks after it fill in.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f6(JspTag _jspx_th_nested_005froot_0, PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  bean:message
		MessageTag _jspx_th_bean_message_6 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey
				.get(MessageTag.class);
		_jspx_th_bean_message_6.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_6.setParent((Tag) _jspx_th_nested_005froot_0);
		_jspx_th_bean_message_6.setKey("jsp.obs.access.userGroup.Type");
		_jspx_th_bean_message_6.doStartTag();
		if (_jspx_th_bean_message_6.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_message_6);
			return true;
		}
		_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_message_6);
		return false;
	}
	
	/**
	 * Writes the BackupUser text inside the value attribute of the disabled add-mode input, so it
	 * is shown there but not submitted.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f7(JspTag _jspx_th_nested_005fequal_005f2, PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  bean:message
		MessageTag _jspx_th_bean_message_7 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey
				.get(MessageTag.class);
		_jspx_th_bean_message_7.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_7.setParent((Tag) _jspx_th_nested_005fequal_005f2);
		_jspx_th_bean_message_7.setKey("jsp.obs.access.userGroup.type.BackupUser");
		_jspx_th_bean_message_7.doStartTag();
		if (_jspx_th_bean_message_7.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_message_7);
			return true;
		}
		_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_message_7);
		return false;
	}
	
	/**
	 * Renders the type property as a text input hidden with display:none. Unlike the disabled box
	 * beside it, its value is submitted with the form.
	 */
	private boolean _jspx_meth_nested_005ftext_005f0(JspTag _jspx_th_nested_005fequal_005f2, PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:text
		NestedTextTag _jspx_th_nested_005ftext_0 = (NestedTextTag) _005fjspx_005ftagPool_005fhtml_005ftext_0026_005fstyle_005fproperty
				.get(NestedTextTag.class);
		_jspx_th_nested_005ftext_0.setPageContext(_jspx_page_context);
		_jspx_th_nested_005ftext_0.setParent((Tag) _jspx_th_nested_005fequal_005f2);
		_jspx_th_nested_005ftext_0.setProperty("type");
		_jspx_th_nested_005ftext_0.setStyle("display:none");
		_jspx_th_nested_005ftext_0.doStartTag();
		if (_jspx_th_nested_005ftext_0.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fhtml_005ftext_0026_005fstyle_005fproperty.reuse(_jspx_th_nested_005ftext_0);
			return true;
		}
		_005fjspx_005ftagPool_005fhtml_005ftext_0026_005fstyle_005fproperty.reuse(_jspx_th_nested_005ftext_0);
		return false;
	}
	
	/**
	 * Renders displayType with size 50 and disabled set, so in edit mode the type is shown but
	 * cannot be edited or submitted.
	 */
	private boolean _jspx_meth_nested_005ftext_005f1(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:text
		NestedTextTag _jspx_th_nested_005ftext_1 = (NestedTextTag) _005fjspx_005ftagPool_005fhtml_005ftext_0026_005fsize_005fproperty_005fdisabled
				.get(NestedTextTag.class);
		_jspx_th_nested_005ftext_1.setPageContext(_jspx_page_context);
		_jspx_th_nested_005ftext_1.setParent((Tag) _jspx_th_nested_005fequal_005f3);
		_jspx_th_nested_005ftext_1.setProperty("displayType");
		_jspx_th_nested_005ftext_1.setSize("50");
		_jspx_th_nested_005ftext_1.setDisabled(true);
		_jspx_th_nested_005ftext_1.doStartTag();
		if (_jspx_th_nested_005ftext_1.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fhtml_005ftext_0026_005fsize_005fproperty_005fdisabled.reuse(_jspx_th_nested_005ftext_1);
			return true;
		}
		_005fjspx_005ftagPool_005fhtml_005ftext_0026_005fsize_005fproperty_005fdisabled.reuse(_jspx_th_nested_005ftext_1);
		return false;
	}
	
	/**
	 * Writes the title of the assigned users section, above the first list table include.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f8(JspTag _jspx_th_nested_005froot_0, PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  bean:message
		MessageTag _jspx_th_bean_message_8 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey
				.get(MessageTag.class);
		_jspx_th_bean_message_8.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_8.setParent((Tag) _jspx_th_nested_005froot_0);
		_jspx_th_bean_message_8.setKey("jsp.obs.access.userGroup.AssignedUsers");
		_jspx_th_bean_message_8.doStartTag();
		if (_jspx_th_bean_message_8.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_message_8);
			return true;
		}
		_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_message_8);
		return false;
	}
	
	/**
	 * Writes the title of the assigned policies section, above the second list table include.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f9(JspTag _jspx_th_nested_005froot_0, PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  bean:message
		MessageTag _jspx_th_bean_message_9 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey
				.get(MessageTag.class);
		_jspx_th_bean_message_9.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_9.setParent((Tag) _jspx_th_nested_005froot_0);
		_jspx_th_bean_message_9.setKey("jsp.obs.access.userGroup.AssignedPolicies");
		_jspx_th_bean_message_9.doStartTag();
		if (_jspx_th_bean_message_9.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_message_9);
			return true;
		}
		_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_message_9);
		return false;
	}
}
