/*
 * Renders a form for editing one IP range. A script validateInput checks that the from and to
 * fields are filled in and hold valid IPs. A Struts nested root bound to EditAllowedIPBean renders
 * a heading, a hidden allowedIPId input, and from and to text inputs that carry the
 * write-privilege name of AllowedIPSettings. Tag handlers come from four pools that _jspInit
 * creates and _jspDestroy releases. Each tag is taken from its pool, configured, run, and handed
 * back through reuse only if its doEndTag did not ask to skip the page. Each _jspx_meth helper
 * renders one child tag and returns true to tell _jspService to stop at once.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.allowedIP;

import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.DispatcherType;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.tomcat.InstanceManager;

public final class editAllowedIPTop_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports {
	private static final JspFactory jspFactory = JspFactory.getDefaultFactory();
	private static Map<String, Long> _jspx_dependants;
	private static final Set<String> _jspx_imports_packages;
	private static final Set<String> _jspx_imports_classes;
	/**
	 * Pools are kept per tag type and attribute set, so each handler is reused only with the same
	 * attributes.
	 */
	private TagHandlerPool _jspx_tagPool_nested_root_name;
	private TagHandlerPool _jspx_tagPool_bean_message_key;
	private TagHandlerPool _jspx_tagPool_nested_hidden_property;
	/**
	 * The from and to inputs share this pool because they set the same four attributes.
	 */
	private TagHandlerPool _jspx_tagPool_nested_text_writePrivileges_styleId_size_property_nobody;
	private volatile ExpressionFactory _el_expressionfactory;
	private volatile InstanceManager _jsp_instancemanager;

	public editAllowedIPTop_jsp() {
	}

	public Map<String, Long> getDependants() {
		return editAllowedIPTop_jsp._jspx_dependants;
	}

	public Set<String> getPackageImports() {
		return editAllowedIPTop_jsp._jspx_imports_packages;
	}

	public Set<String> getClassImports() {
		return editAllowedIPTop_jsp._jspx_imports_classes;
	}

	public boolean getErrorOnELNotFound() {
		return false;
	}

	public ExpressionFactory _jsp_getExpressionFactory() {
		if (this._el_expressionfactory == null) {
			synchronized (this) {
				if (this._el_expressionfactory == null) {
					this._el_expressionfactory = editAllowedIPTop_jsp.jspFactory.getJspApplicationContext(this.getServletConfig().getServletContext()).getExpressionFactory();
				}
			}
		}
		return this._el_expressionfactory;
	}

	public InstanceManager _jsp_getInstanceManager() {
		if (this._jsp_instancemanager == null) {
			synchronized (this) {
				if (this._jsp_instancemanager == null) {
					this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(this.getServletConfig());
				}
			}
		}
		return this._jsp_instancemanager;
	}

	/**
	 * This must run before any request, because _jspService and the helpers read these pools
	 * without null checks.
	 */
	public void _jspInit() {
		this._jspx_tagPool_nested_root_name = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
		this._jspx_tagPool_bean_message_key = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
		this._jspx_tagPool_nested_hidden_property = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
		this._jspx_tagPool_nested_text_writePrivileges_styleId_size_property_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
	}

	/**
	 * Releasing the pools frees every pooled handler when the servlet is destroyed.
	 */
	public void _jspDestroy() {
		this._jspx_tagPool_nested_root_name.release();
		this._jspx_tagPool_bean_message_key.release();
		this._jspx_tagPool_nested_hidden_property.release();
		this._jspx_tagPool_nested_text_writePrivileges_styleId_size_property_nobody.release();
	}

	public void _jspService(final HttpServletRequest request, final HttpServletResponse response) throws IOException, ServletException {
		PageContext pageContext = null;
		final editAllowedIPTop_jsp _jspx_page_editAllowedIPTop_jsp = this;
		JspWriter out = null;
		jakarta.servlet.ServletContext application = null;
		jakarta.servlet.ServletConfig config = null;
		JspWriter writer = null;
		// Error dispatches bypass the method filter, so an error page can render for any method.
		if (DispatcherType.ERROR.equals(request.getDispatcherType())) {
		} else {
			final String method = request.getMethod();
			if ("OPTIONS".equals(method)) {
				response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
				return;
			}
			// For example, a DELETE request gets a 405 error along with the Allow header.
			if (!"GET".equals(method) && !"POST".equals(method) && !"HEAD".equals(method)) {
				response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
				response.sendError(405, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
				return;
			}
		}
		try {
			response.setContentType("text/html; charset=utf-8");
			// The arguments are: no error page, a session is required, an 8192-character buffer,
			// and auto-flush on.
			final PageContext pageContext2 = editAllowedIPTop_jsp.jspFactory.getPageContext(this, request, response, null, true, 8192, true);
			pageContext = pageContext2;
			application = pageContext2.getServletContext();
			config = pageContext2.getServletConfig();
			final jakarta.servlet.http.HttpSession session = pageContext2.getSession();
			final JspWriter out2 = pageContext2.getOut();
			writer = out2;
			final JspWriter out3 = out2;
			out = out2;
			out3.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
			// The checks run in order, from then to. The first failure alerts and returns false,
			// so an empty from field stops validation before to is examined.
			out3.write("\r\n<script type=\"text/javascript\">\r\nfunction validateInput() {\r\n\tif (!validateField(\"from\", EMPTY_FROM_IP_ADDRESS)) {\r\n\t\treturn false;\r\n\t}\r\n\tif (!validateIP($(\"#from\").val())) {\r\n        ");
			out3.write("\r\n        alert(INVALID_IP);\r\n\t\treturn false;\r\n\t}\r\n\tif (!validateField(\"to\", EMPTY_TO_IP_ADDRESS)) {\r\n\t\treturn false;\r\n\t}\r\n\tif (!validateIP($(\"#to\").val())) {\r\n\t    ");
			out3.write("\r\n\t    alert(INVALID_IP);\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n</script>\r\n");
			// The root tag names EditAllowedIPBean as the object that the nested tags below
			// resolve their property names against.
			final NestedRootTag _jspx_th_nested_root_0 = (NestedRootTag) this._jspx_tagPool_nested_root_name.get(NestedRootTag.class);
			_jspx_th_nested_root_0.setPageContext(pageContext);
			_jspx_th_nested_root_0.setParent(null);
			_jspx_th_nested_root_0.setName("EditAllowedIPBean");
			final int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
			// A return value of 0 (SKIP_BODY) means no body is rendered; the root tag's doEndTag
			// still runs.
			if (_jspx_eval_nested_root_0 != 0) {
				// the body is buffered unless the tag asks for EVAL_BODY_INCLUDE
				if (_jspx_eval_nested_root_0 != 1) {
					// The body is pushed as buffered content. Until popBody, out points at that
					// buffer instead of the page writer.
					out = JspRuntimeLibrary.startBufferedBody(pageContext, _jspx_th_nested_root_0);
				}
				do {
					out.write("\r\n<div class=\"cbs-tab-body\">\r\n\t<div style=\"margin-left:5px;\">\r\n\t\t<h2>");
					// On SKIP_PAGE the method returns at once. The finally block still releases
					// the page context, but this root handler is not given back to its pool.
					if (_jspx_meth_bean_message_0(_jspx_th_nested_root_0, pageContext)) {
						return;
					}
					out.write("</h2>\r\n\t</div>\r\n\t");
					if (_jspx_meth_nested_hidden_0(_jspx_th_nested_root_0, pageContext)) {
						return;
					}
					out.write("\r\n\t<div class=\"cbs-main_container\">\r\n\t\t");
					if (_jspx_meth_bean_message_1(_jspx_th_nested_root_0, pageContext)) {
						return;
					}
					out.write("<br>\r\n\t\t");
					// The pool may hand back the same handler instance for the to field, because
					// this one is returned through reuse before the next get.
					final TextTag _jspx_th_nested_text_0 = (TextTag) this._jspx_tagPool_nested_text_writePrivileges_styleId_size_property_nobody.get(TextTag.class);
					_jspx_th_nested_text_0.setPageContext(pageContext);
					_jspx_th_nested_text_0.setParent(_jspx_th_nested_root_0);
					_jspx_th_nested_text_0.setProperty("from");
					_jspx_th_nested_text_0.setSize("20");
					_jspx_th_nested_text_0.setStyleId("from");
					// The tag receives the write-privilege name of AllowedIPSettings, and the to
					// field gets the same value.
					_jspx_th_nested_text_0.setWritePrivileges(PrivilegeConstant$Privilege.AllowedIPSettings.getWriteName());
					_jspx_th_nested_text_0.doStartTag();
					// A result of 5 (SKIP_PAGE) abandons the rest of the page without returning
					// the handler to its pool.
					if (_jspx_th_nested_text_0.doEndTag() == 5) {
						return;
					}
					// The handler is returned to its pool only after a normal end, so it can serve
					// the to field or later requests.
					this._jspx_tagPool_nested_text_writePrivileges_styleId_size_property_nobody.reuse(_jspx_th_nested_text_0);
					out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
					if (_jspx_meth_bean_message_2(_jspx_th_nested_root_0, pageContext)) {
						return;
					}
					out.write("<br>\r\n\t\t");
					final TextTag _jspx_th_nested_text_1 = (TextTag) this._jspx_tagPool_nested_text_writePrivileges_styleId_size_property_nobody.get(TextTag.class);
					_jspx_th_nested_text_1.setPageContext(pageContext);
					_jspx_th_nested_text_1.setParent(_jspx_th_nested_root_0);
					_jspx_th_nested_text_1.setProperty("to");
					_jspx_th_nested_text_1.setSize("20");
					_jspx_th_nested_text_1.setStyleId("to");
					_jspx_th_nested_text_1.setWritePrivileges(PrivilegeConstant$Privilege.AllowedIPSettings.getWriteName());
					_jspx_th_nested_text_1.doStartTag();
					if (_jspx_th_nested_text_1.doEndTag() == 5) {
						return;
					}
					this._jspx_tagPool_nested_text_writePrivileges_styleId_size_property_nobody.reuse(_jspx_th_nested_text_1);
					out.write("\r\n\t</div>\r\n</div>\r\n");
				} while (_jspx_th_nested_root_0.doAfterBody() == 2);
				// This check must mirror the one that started buffering, so the writer stack is
				// popped exactly once and out points at the page writer again.
				if (_jspx_eval_nested_root_0 != 1) {
					out = pageContext.popBody();
				}
			}
			// doEndTag runs whether or not the body was evaluated, and SKIP_PAGE stops the page
			// here too.
			if (_jspx_th_nested_root_0.doEndTag() == 5) {
				return;
			}
			this._jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
		} catch (final Throwable t) {
			if (!(t instanceof SkipPageException)) {
				out = writer;
				if (writer != null && out.getBufferSize() != 0) {
					try {
						if (response.isCommitted()) {
							out.flush();
						} else {
							out.clearBuffer();
						}
					} catch (final IOException ex) {
					}
				}
				if (pageContext != null) {
					pageContext.handlePageException(t);
				} else {
					throw new ServletException(t);
				}
			}
		} finally {
			editAllowedIPTop_jsp.jspFactory.releasePageContext(pageContext);
		}
	}

	/**
	 * Writes the localized message for the Desc key inside the h2 heading. It returns true only
	 * when the tag asks to skip the rest of the page.
	 */
	private boolean _jspx_meth_bean_message_0(final JspTag _jspx_parent, final PageContext pageContext) throws Throwable {
		final PageContext pageContext2 = pageContext;
		final MessageTag _jspx_th_bean_message_0 = (MessageTag) this._jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_0.setPageContext(pageContext);
		_jspx_th_bean_message_0.setParent((Tag) _jspx_parent);
		_jspx_th_bean_message_0.setKey("jsp.obs.access.user.backupSets.allowedIP.Desc");
		_jspx_th_bean_message_0.doStartTag();
		if (_jspx_th_bean_message_0.doEndTag() == 5) {
			return true;
		}
		this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
		return false;
	}

	/**
	 * Writes the bean's allowedIPId property as a hidden input, so the value travels with the
	 * form. It returns true on SKIP_PAGE.
	 */
	private boolean _jspx_meth_nested_hidden_0(final JspTag _jspx_parent, final PageContext pageContext) throws Throwable {
		final PageContext pageContext2 = pageContext;
		final NestedHiddenTag _jspx_th_nested_hidden_0 = (NestedHiddenTag) this._jspx_tagPool_nested_hidden_property.get(NestedHiddenTag.class);
		_jspx_th_nested_hidden_0.setPageContext(pageContext);
		_jspx_th_nested_hidden_0.setParent((Tag) _jspx_parent);
		_jspx_th_nested_hidden_0.setProperty("allowedIPId");
		_jspx_th_nested_hidden_0.doStartTag();
		// On SKIP_PAGE the handler is left out of the pool and the caller stops rendering.
		if (_jspx_th_nested_hidden_0.doEndTag() == 5) {
			return true;
		}
		this._jspx_tagPool_nested_hidden_property.reuse(_jspx_th_nested_hidden_0);
		return false;
	}

	/**
	 * Writes the label text for the From key above the from input. It follows the same pool and
	 * SKIP_PAGE rule as the other message helpers.
	 */
	private boolean _jspx_meth_bean_message_1(final JspTag _jspx_parent, final PageContext pageContext) throws Throwable {
		final PageContext pageContext2 = pageContext;
		final MessageTag _jspx_th_bean_message_1 = (MessageTag) this._jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_1.setPageContext(pageContext);
		_jspx_th_bean_message_1.setParent((Tag) _jspx_parent);
		_jspx_th_bean_message_1.setKey("jsp.obs.access.user.backupSets.allowedIP.From");
		_jspx_th_bean_message_1.doStartTag();
		if (_jspx_th_bean_message_1.doEndTag() == 5) {
			return true;
		}
		this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_1);
		return false;
	}

	/**
	 * Writes the label text for the To key above the to input. It draws from the same message pool
	 * as the other two label helpers.
	 */
	private boolean _jspx_meth_bean_message_2(final JspTag _jspx_parent, final PageContext pageContext) throws Throwable {
		final PageContext pageContext2 = pageContext;
		final MessageTag _jspx_th_bean_message_2 = (MessageTag) this._jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_2.setPageContext(pageContext);
		_jspx_th_bean_message_2.setParent((Tag) _jspx_parent);
		_jspx_th_bean_message_2.setKey("jsp.obs.access.user.backupSets.allowedIP.To");
		_jspx_th_bean_message_2.doStartTag();
		if (_jspx_th_bean_message_2.doEndTag() == 5) {
			return true;
		}
		this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_2);
		return false;
	}

	static {
		(_jspx_imports_packages = new LinkedHashSet<String>(4)).add("jakarta.servlet");
		// These import sets are reported through getPackageImports and getClassImports, and
		// insertion order is kept.
		editAllowedIPTop_jsp._jspx_imports_packages.add("jakarta.servlet.http");
		editAllowedIPTop_jsp._jspx_imports_packages.add("jakarta.servlet.jsp");
		(_jspx_imports_classes = new LinkedHashSet<String>(2)).add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
	}
}
