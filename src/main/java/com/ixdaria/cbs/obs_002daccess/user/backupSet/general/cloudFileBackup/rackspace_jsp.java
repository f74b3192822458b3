/*
 * Renders the Rackspace part of a backup-destination settings form as HTML. It writes a client
 * script block, then sections for the username, API key, region, proxy, test button, container and
 * sign-up link. Each section is shown or varied by comparing properties of the nested form bean
 * (mode, userDest, cloudSource, rackspace.showDetails, rackspace.showContainerList) with fixed
 * string values. _jspService writes the output in page order and hands single tags to private
 * render helpers; a helper returns true when its tag asks to skip the rest of the page, and the
 * caller then returns at once. Tag handlers come from pools that _jspInit must create before any
 * request and _jspDestroy releases. The element ids set on the fields are the ids the embedded
 * script looks up, so the two must change together.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.general.cloudFileBackup;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.atl.taglib.nestedpriv.ButtonTag;
import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.cbs.Resource;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;
import jakarta.servlet.jsp.tagext.BodyTag;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.html.NestedPasswordTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;

// Compiled page for the Rackspace destination settings form.
public final class rackspace_jsp extends HttpJspBase implements JspSourceDependent,
		JspSourceDirectives,
		JspSourceImports {
	/**
	 * Shared by every instance of the page. It supplies the per-request page context and the
	 * application context from which the expression factory is read.
	 */
	private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

	/**
	 * Maps the page source path to a long value. The runtime reads this map through getDependants
	 * when it checks whether the page must be reloaded. It is sized 1 because only one entry is
	 * stored.
	 */
	private static Map<String, Long> dependants;
	static {
		dependants = new HashMap<String, Long>(1);
		dependants.put(
				"/obs-access/user/backupSet/cloud/rackspace.jsp",
				Long.valueOf(1750399311986L));
	}

	/**
	 * Package names that the page imports on demand, reported through getPackageImports.
	 * LinkedHashSet keeps them in insertion order.
	 */
	private static final Set<String> packageImports;
	static {
		packageImports = new LinkedHashSet<String>(6);
		packageImports.add("jakarta.servlet");
		packageImports.add("java.io");
		packageImports.add("jakarta.servlet.http");
		packageImports.add("jakarta.servlet.jsp");
	}

	/**
	 * Single-class imports reported through getClassImports, also kept in insertion order.
	 */
	private static final Set<String> classImports;
	static {
		classImports = new LinkedHashSet<String>(6);
		classImports.add("com.ixdaria.atl.jsp.IConstant");
		classImports.add("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
		classImports.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
		classImports.add("com.ixdaria.cbs.Resource");
	}

	/**
	 * Returns the shared static map itself, so every caller sees the one entry put in the static
	 * block.
	 */
	public Map<String, Long> getDependants() {
		return dependants;
	}

	public Set<String> getPackageImports() {
		return packageImports;
	}

	public Set<String> getClassImports() {
		return classImports;
	}

	/**
	 * False means that an EL identifier which cannot be resolved is not raised as an error.
	 */
	public boolean getErrorOnELNotFound() {
		return false;
	}

	/**
	 * Both fields are built lazily on first use. They are volatile so that the double-checked
	 * locking below hands a fully built object to other request threads.
	 */
	private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
	private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

	public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
		// The outer test avoids taking the lock once the factory exists. The inner test, made
		// under the lock, stops two threads that both saw null from each building its own factory.
		if (_el_expressionfactory == null) {
			synchronized (this) {
				if (_el_expressionfactory == null) {
					_el_expressionfactory = jspFactory.getJspApplicationContext(getServletConfig()
							.getServletContext()).getExpressionFactory();
				}
			}
		}
		return _el_expressionfactory;
	}

	public org.apache.tomcat.InstanceManager _jsp_getInstanceManager() {
		// Same double-checked pattern as the expression factory: one InstanceManager per page
		// instance, taken from the servlet config on first use.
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
	 * Must run before _jspService, which takes every tag handler from these pools. Fields with
	 * different fixed attribute sets get their own pool, such as the disabled text and password
	 * inputs. Because the enabled fields never call setDisabled, a handler reused from a shared
	 * pool could otherwise carry over disabled=true from an earlier use.
	 */
	public void _jspInit() {
		messageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		nestedEqualTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		nestedTextTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		disabledNestedTextTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		nestedPasswordTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		disabledNestedPasswordTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		regionSelectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		selectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		checkboxTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		buttonTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
	}

	/**
	 * Releases every pool made in _jspInit. The pool fields are null until _jspInit has run, so
	 * this must come after it.
	 */
	public void _jspDestroy() {
		messageTagPool.release();
		nestedEqualTagPool.release();
		nestedTextTagPool.release();
		disabledNestedTextTagPool.release();
		nestedPasswordTagPool.release();
		disabledNestedPasswordTagPool.release();
		regionSelectTagPool.release();
		selectTagPool.release();
		checkboxTagPool.release();
		buttonTagPool.release();
	}

	/**
	 * Serves one request. It filters the HTTP method, obtains a page context, writes the form
	 * fragment from top to bottom, and sends any failure other than a deliberate page skip to the
	 * page context. When a tag's doEndTag returns SKIP_PAGE, or a helper returns true, output ends
	 * with a plain return, and the finally block still releases the page context.
	 */
	public void _jspService(final jakarta.servlet.http.HttpServletRequest request,
			final jakarta.servlet.http.HttpServletResponse response) throws IOException, ServletException {
		// Outside error dispatches only GET, POST, HEAD and OPTIONS are served
		if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
			final String _jspx_method = request.getMethod();
			// OPTIONS is answered with only the Allow header and an empty body.
			if ("OPTIONS".equals(_jspx_method)) {
				response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
				return;
			}
			// Any other method, for example PUT or DELETE, gets a 405 error with the same Allow
			// header.
			if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method)
					&& !"HEAD".equals(_jspx_method)) {
				response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
				response.sendError(
						HttpServletResponse.SC_METHOD_NOT_ALLOWED,
						"JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
				return;
			}
		}

		final PageContext pageContext;

		JspWriter out = null;
		JspWriter _jspx_out = null;
		// Stays null until getPageContext succeeds. The catch block tests it to choose between
		// handlePageException and wrapping the error in a ServletException.
		PageContext _jspx_page_context = null;
		try {
			response.setContentType("text/html; charset=utf-8");
			// The content type is set before the page context is created so that the UTF-8 charset
			// is in place before any writer is obtained. The arguments ask for a session, an
			// 8192-byte buffer and auto-flush.
			pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
			_jspx_page_context = pageContext;

			pageContext.getServletContext();
			pageContext.getServletConfig();
			pageContext.getSession();
			// out and _jspx_out both hold the page's top-level writer. The catch block works
			// through _jspx_out.
			out = pageContext.getOut();
			_jspx_out = out;

		
			if (true) {
				out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
			}
		
			if (true) {
				out.write("\r\n \r\n");
			}
		
			if (true) {
				out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
			}
		
			if (true) {
				// On page load, a visible container-name block sets the page-level verified flag.
				// That block is written with display:block only by renderEqual12, that is, in add
				// mode with rackspace.showContainerList "true" under cloudSource "true".
				out.write("\r\n<script type=\"text/javascript\">\r\n$(function() {\r\n\tif ($(\"#rackspaceContainerNameDiv\").is(\":visible\")) {\r\n\t\tverified = true;\r\n\t}\r\n});\r\n\r\n");
			}
		
			if (true) {
				// Validation requires both the username and the API key, found by the ids
				// rackspaceUsername and rackspaceApiKey that the fields below are given. Reset
				// tests each element's length first, because which fields exist depends on mode
				// and the bean's flags.
				out.write("\r\nfunction validateRackspaceDesInput() {\r\n\treturn validateFieldByID(\"rackspaceUsername\", EMPTY_USER_NAME) && validateFieldByID(\"rackspaceApiKey\", EMPTY_API_KEY);\r\n}\r\n\r\nfunction resetRackspace() {\r\n\tif ($(\"#rackspaceUsername\").length) {\r\n\t\t$(\"#rackspaceUsername\").val(\"\");\r\n\t}\r\n\tif ($(\"#rackspaceApiKey\").length) {\r\n\t\t$(\"#rackspaceApiKey\").val(\"\");\r\n\t}\r\n\tif ($(\"#rackspaceRegion\").length) {\r\n\t\t");
			}
		
			if (true) {
				out.write("\r\n\t\t");
			}
		
			if (true) {
				// When the region dropdown exists, reset moves it back to its first option. The
				// container dropdown is handled the same way just after.
				out.write("\r\n\t\tselectFirstDropdownOption(\"#rackspaceRegion\");\r\n\t}\r\n\tif ($(\"#rackspaceContainerName\").length) {\r\n\t\t");
			}
		
			if (true) {
				out.write("\r\n\t\t");
			}
		
			if (true) {
				out.write("\r\n\t\tselectFirstDropdownOption(\"#rackspaceContainerName\");\r\n\t}\r\n\tif ($(\"#rackspaceproxy\").length) {\r\n\t\t");
			}
		
			if (true) {
				out.write("\r\n\t\t");
			}
		
			if (true) {
				// Reset unchecks the proxy box by its id rackspaceproxy. It then removes the
				// container options and hides the rackspaceContainerNameDiv and rackspaceRegionDiv
				// wrappers that renderEqual12 and renderEqual6 write.
				out.write("\r\n\t\t$('#rackspaceproxy').prop('checked', false);\r\n\t}\r\n\tif ($(\"#rackspaceContainerNameDiv\").length) {\r\n\t\t$('#rackspaceContainerName').find('option').remove();\r\n\t\t$(\"#rackspaceContainerNameDiv\").css('display','none');\r\n\r\n\t}\r\n\tif ($(\"#rackspaceRegionDiv\").length) {\r\n\t\t$(\"#rackspaceRegionDiv\").css('display','none');\r\n\t\t$('#rackspaceRegion').find('option').remove();\r\n\t\t");
			}
		
			if (true) {
				// Adds a hidden input named rackspace.showDetails with value false to each form on
				// the page. A following submit then carries showDetails as false.
				out.write("\r\n\t\t$('<input>').attr({\r\n\t\t\ttype: 'hidden',\r\n\t\t\tname: 'rackspace.showDetails',\r\n\t\t\tvalue: false\r\n\t\t}).appendTo('form');\r\n\t\t");
			}
		
			if (true) {
				out.write("\r\n\t}\r\n}\r\n</script>\r\n");
			}
		
			// Username label. Like every render helper, it returns true only when its tag's
			// doEndTag yields SKIP_PAGE.
			if (renderMessage0(_jspx_page_context))
				return;
		
			if (true) {
				out.write("<br/>\r\n");
			}
		
			// Compares the bean's mode property with "add" and writes the body only on a match,
			// here the editable username field. The loop repeats the body while doAfterBody
			// returns EVAL_BODY_AGAIN. The handler goes back to its pool only after doEndTag has
			// not asked to skip the page.
			NestedEqualTag _jspx_th_nested_equal_0 = (NestedEqualTag) nestedEqualTagPool.get(NestedEqualTag.class);
			_jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
			_jspx_th_nested_equal_0.setParent(null);
			_jspx_th_nested_equal_0.setProperty("mode");
			_jspx_th_nested_equal_0.setValue("add");
			if (_jspx_th_nested_equal_0.doStartTag() != Tag.SKIP_BODY) {
				do {
				
					if (true) {
						out.write('\r');
						out.write('\n');
						out.write('\t');
					}
				
					if (renderText0(_jspx_th_nested_equal_0, _jspx_page_context))
						return;
				
					if (true) {
						out.write('\r');
						out.write('\n');
					}
				
					int evalDoAfterBody = _jspx_th_nested_equal_0.doAfterBody();
					if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
			}
			if (_jspx_th_nested_equal_0.doEndTag() == Tag.SKIP_PAGE) {
				return;
			}
			nestedEqualTagPool.reuse(_jspx_th_nested_equal_0);
			if (true) {
				out.write('\r');
				out.write('\n');
			}
		
			// In edit mode the same username is written as a disabled field. It stays visible but
			// cannot be changed, and browsers leave disabled fields out of form submissions.
			NestedEqualTag _jspx_th_nested_equal_1 = (NestedEqualTag) nestedEqualTagPool.get(NestedEqualTag.class);
			_jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
			_jspx_th_nested_equal_1.setParent(null);
			_jspx_th_nested_equal_1.setProperty("mode");
			_jspx_th_nested_equal_1.setValue("edit");
			if (_jspx_th_nested_equal_1.doStartTag() != Tag.SKIP_BODY) {
				do {
				
					if (true) {
						out.write('\r');
						out.write('\n');
						out.write('\t');
					}
				
					if (renderText1(_jspx_th_nested_equal_1, _jspx_page_context))
						return;
				
					if (true) {
						out.write('\r');
						out.write('\n');
					}
				
					int evalDoAfterBody = _jspx_th_nested_equal_1.doAfterBody();
					if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
			}
			if (_jspx_th_nested_equal_1.doEndTag() == Tag.SKIP_PAGE) {
				return;
			}
			nestedEqualTagPool.reuse(_jspx_th_nested_equal_1);
			if (true) {
				out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
			}
		
			// API key label, written for every mode.
			if (renderMessage1(_jspx_page_context))
				return;
		
			if (true) {
				out.write("<br/>\r\n");
			}
		
			// Add mode: editable password-type input for the API key, with id rackspaceApiKey.
			NestedEqualTag _jspx_th_nested_equal_2 = (NestedEqualTag) nestedEqualTagPool.get(NestedEqualTag.class);
			_jspx_th_nested_equal_2.setPageContext(_jspx_page_context);
			_jspx_th_nested_equal_2.setParent(null);
			_jspx_th_nested_equal_2.setProperty("mode");
			_jspx_th_nested_equal_2.setValue("add");
			if (_jspx_th_nested_equal_2.doStartTag() != Tag.SKIP_BODY) {
				do {
				
					if (true) {
						out.write('\r');
						out.write('\n');
						out.write('\t');
					}
				
					if (renderPassword0(_jspx_th_nested_equal_2, _jspx_page_context))
						return;
				
					if (true) {
						out.write('\r');
						out.write('\n');
					}
				
					int evalDoAfterBody = _jspx_th_nested_equal_2.doAfterBody();
					if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
			}
			if (_jspx_th_nested_equal_2.doEndTag() == Tag.SKIP_PAGE) {
				return;
			}
			nestedEqualTagPool.reuse(_jspx_th_nested_equal_2);
			if (true) {
				out.write('\r');
				out.write('\n');
			}
		
			// Edit mode: the same API key input, disabled.
			NestedEqualTag _jspx_th_nested_equal_3 = (NestedEqualTag) nestedEqualTagPool.get(NestedEqualTag.class);
			_jspx_th_nested_equal_3.setPageContext(_jspx_page_context);
			_jspx_th_nested_equal_3.setParent(null);
			_jspx_th_nested_equal_3.setProperty("mode");
			_jspx_th_nested_equal_3.setValue("edit");
			if (_jspx_th_nested_equal_3.doStartTag() != Tag.SKIP_BODY) {
				do {
				
					if (true) {
						out.write('\r');
						out.write('\n');
						out.write('\t');
					}
				
					if (renderPassword1(_jspx_th_nested_equal_3, _jspx_page_context))
						return;
				
					if (true) {
						out.write('\r');
						out.write('\n');
					}
				
					int evalDoAfterBody = _jspx_th_nested_equal_3.doAfterBody();
					if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
			}
			if (_jspx_th_nested_equal_3.doEndTag() == Tag.SKIP_PAGE) {
				return;
			}
			nestedEqualTagPool.reuse(_jspx_th_nested_equal_3);
			if (true) {
				out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
			}
		
			// Edit mode shows the region as a disabled select, label included. It has no
			// rackspaceRegionDiv wrapper, so the part of resetRackspace that hides that wrapper
			// finds nothing here.
			NestedEqualTag _jspx_th_nested_equal_4 = (NestedEqualTag) nestedEqualTagPool.get(NestedEqualTag.class);
			_jspx_th_nested_equal_4.setPageContext(_jspx_page_context);
			_jspx_th_nested_equal_4.setParent(null);
			_jspx_th_nested_equal_4.setProperty("mode");
			_jspx_th_nested_equal_4.setValue("edit");
			if (_jspx_th_nested_equal_4.doStartTag() != Tag.SKIP_BODY) {
				do {
				
					if (true) {
						out.write('\r');
						out.write('\n');
						out.write('\t');
					}
				
					if (renderMessage2(_jspx_th_nested_equal_4, _jspx_page_context))
						return;
				
					if (true) {
						out.write("<br/>\r\n\t<div class=\"cbs-dropdown\">\r\n\t\t");
					}
				
					if (renderSelect0(_jspx_th_nested_equal_4, _jspx_page_context))
						return;
				
					if (true) {
						out.write("\r\n\t</div>\r\n\t<div class=\"cbs-break\"></div>\r\n");
					}
				
					int evalDoAfterBody = _jspx_th_nested_equal_4.doAfterBody();
					if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
			}
			if (_jspx_th_nested_equal_4.doEndTag() == Tag.SKIP_PAGE) {
				return;
			}
			nestedEqualTagPool.reuse(_jspx_th_nested_equal_4);
			if (true) {
				out.write('\r');
				out.write('\n');
			}
		
			// Add mode hands the region to renderEqual6, which writes it only when
			// rackspace.showDetails equals "true".
			NestedEqualTag _jspx_th_nested_equal_5 = (NestedEqualTag) nestedEqualTagPool.get(NestedEqualTag.class);
			_jspx_th_nested_equal_5.setPageContext(_jspx_page_context);
			_jspx_th_nested_equal_5.setParent(null);
			_jspx_th_nested_equal_5.setProperty("mode");
			_jspx_th_nested_equal_5.setValue("add");
			if (_jspx_th_nested_equal_5.doStartTag() != Tag.SKIP_BODY) {
				do {
				
					if (true) {
						out.write('\r');
						out.write('\n');
						out.write('\t');
					}
				
					if (renderEqual6(_jspx_th_nested_equal_5, _jspx_page_context))
						return;
				
					if (true) {
						out.write('\r');
						out.write('\n');
					}
				
					int evalDoAfterBody = _jspx_th_nested_equal_5.doAfterBody();
					if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
			}
			if (_jspx_th_nested_equal_5.doEndTag() == Tag.SKIP_PAGE) {
				return;
			}
			nestedEqualTagPool.reuse(_jspx_th_nested_equal_5);
			if (true) {
				out.write('\r');
				out.write('\n');
			}
		
			// The proxy checkbox is written when the bean's userDest property equals "true".
			NestedEqualTag _jspx_th_nested_equal_6 = (NestedEqualTag) nestedEqualTagPool.get(NestedEqualTag.class);
			_jspx_th_nested_equal_6.setPageContext(_jspx_page_context);
			_jspx_th_nested_equal_6.setParent(null);
			_jspx_th_nested_equal_6.setProperty("userDest");
			_jspx_th_nested_equal_6.setValue("true");
			if (_jspx_th_nested_equal_6.doStartTag() != Tag.SKIP_BODY) {
				do {
				
					if (true) {
						out.write("\r\n\t<label class=\"cbs-checkbox\">\r\n\t\t");
					}
				
					// The checkbox is bound to rackspace.proxy with the value "true", and its
					// parent is the userDest test. The id rackspaceproxy is the one resetRackspace
					// unchecks, a click calls clickCheckbox('Rackspace'), and the tag is given the
					// write-privilege name of DestinationSettings.
					CheckboxTag _jspx_th_html_checkbox_0 = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
					_jspx_th_html_checkbox_0.setPageContext(_jspx_page_context);
					_jspx_th_html_checkbox_0.setParent(_jspx_th_nested_equal_6);
					_jspx_th_html_checkbox_0.setProperty("rackspace.proxy");
					_jspx_th_html_checkbox_0.setValue("true");
					_jspx_th_html_checkbox_0.setStyleId("rackspaceproxy");
					_jspx_th_html_checkbox_0.setOnclick("clickCheckbox('Rackspace')");
					_jspx_th_html_checkbox_0.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
					_jspx_th_html_checkbox_0.doStartTag();
					if (_jspx_th_html_checkbox_0.doEndTag() == Tag.SKIP_PAGE) {
						return;
					}
					// The checkbox has no body, so only doStartTag and doEndTag are called before
					// the handler returns to its pool.
					checkboxTagPool.reuse(_jspx_th_html_checkbox_0);
					if (true) {
						out.write("\r\n\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t");
					}
				
					if (renderMessage4(_jspx_th_nested_equal_6, _jspx_page_context))
						return;
				
					if (true) {
						out.write("\r\n\t</label>\r\n");
					}
				
					int evalDoAfterBody = _jspx_th_nested_equal_6.doAfterBody();
					if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
			}
			if (_jspx_th_nested_equal_6.doEndTag() == Tag.SKIP_PAGE) {
				return;
			}
			nestedEqualTagPool.reuse(_jspx_th_nested_equal_6);
			if (true) {
				out.write('\r');
				out.write('\n');
			}
		
			// The same checkbox and proxy label are written when cloudSource equals "true". This
			// test does not depend on the userDest test above.
			NestedEqualTag _jspx_th_nested_equal_7 = (NestedEqualTag) nestedEqualTagPool.get(NestedEqualTag.class);
			_jspx_th_nested_equal_7.setPageContext(_jspx_page_context);
			_jspx_th_nested_equal_7.setParent(null);
			_jspx_th_nested_equal_7.setProperty("cloudSource");
			_jspx_th_nested_equal_7.setValue("true");
			if (_jspx_th_nested_equal_7.doStartTag() != Tag.SKIP_BODY) {
				do {
				
					if (true) {
						out.write("\r\n\t<label class=\"cbs-checkbox\">\r\n\t\t");
					}
				
					CheckboxTag _jspx_th_html_checkbox_1 = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
					_jspx_th_html_checkbox_1.setPageContext(_jspx_page_context);
					_jspx_th_html_checkbox_1.setParent(_jspx_th_nested_equal_7);
					_jspx_th_html_checkbox_1.setProperty("rackspace.proxy");
					_jspx_th_html_checkbox_1.setValue("true");
					_jspx_th_html_checkbox_1.setStyleId("rackspaceproxy");
					_jspx_th_html_checkbox_1.setOnclick("clickCheckbox('Rackspace')");
					_jspx_th_html_checkbox_1.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
					_jspx_th_html_checkbox_1.doStartTag();
					if (_jspx_th_html_checkbox_1.doEndTag() == Tag.SKIP_PAGE) {
						return;
					}
					checkboxTagPool.reuse(_jspx_th_html_checkbox_1);
					if (true) {
						out.write("\r\n\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t");
					}
				
					if (renderMessage5(_jspx_th_nested_equal_7, _jspx_page_context))
						return;
				
					if (true) {
						out.write("\r\n\t</label>\r\n");
					}
				
					int evalDoAfterBody = _jspx_th_nested_equal_7.doAfterBody();
					if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
			}
			if (_jspx_th_nested_equal_7.doEndTag() == Tag.SKIP_PAGE) {
				return;
			}
			nestedEqualTagPool.reuse(_jspx_th_nested_equal_7);
			if (true) {
				// Starts the test-button wrapper; its id is completed by the next two writes.
				out.write("\r\n<div class=\"cbs-break\"></div>\r\n<div id=\"");
			}
		
			if (true) {
				// Rackspace.name() gives "Rackspace", and "test" is appended after it, so the div
				// id comes out as "Rackspacetest".
				out.print(IConstant$Cloud.Rackspace.name());
			}
		
			if (true) {
				out.write("test\" ");
			}
		
			// In edit mode the attribute style="display:none" is written into the open div tag, so
			// the test button starts hidden. In any other mode the attribute is left out and the
			// button shows.
			NestedEqualTag _jspx_th_nested_equal_8 = (NestedEqualTag) nestedEqualTagPool.get(NestedEqualTag.class);
			_jspx_th_nested_equal_8.setPageContext(_jspx_page_context);
			_jspx_th_nested_equal_8.setParent(null);
			_jspx_th_nested_equal_8.setProperty("mode");
			_jspx_th_nested_equal_8.setValue("edit");
			if (_jspx_th_nested_equal_8.doStartTag() != Tag.SKIP_BODY) {
				do {
				
					if (true) {
						out.write(" style=\"display:none\"");
					}
				
					int evalDoAfterBody = _jspx_th_nested_equal_8.doAfterBody();
					if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
			}
			if (_jspx_th_nested_equal_8.doEndTag() == Tag.SKIP_PAGE) {
				return;
			}
			nestedEqualTagPool.reuse(_jspx_th_nested_equal_8);
			if (true) {
				out.write(">\r\n\t");
			}
		
			// Test button with the style class cbs-grey_button. Its label comes from
			// Resource.getString using the request and the destination Test key, and a click calls
			// test(this.form, false, '').
			ButtonTag _jspx_th_html_button_0 = (ButtonTag) buttonTagPool.get(ButtonTag.class);
			_jspx_th_html_button_0.setPageContext(_jspx_page_context);
			_jspx_th_html_button_0.setParent(null);
			_jspx_th_html_button_0.setProperty("testBtn");
			_jspx_th_html_button_0.setStyleClass("cbs-grey_button");
			_jspx_th_html_button_0.setValue(Resource.getString(request, "jsp.obs.access.user.backupSets.destination.Test"));
			_jspx_th_html_button_0.setOnclick("test(this.form, false, '')");
			_jspx_th_html_button_0.doStartTag();
			if (_jspx_th_html_button_0.doEndTag() == Tag.SKIP_PAGE) {
				return;
			}
			buttonTagPool.reuse(_jspx_th_html_button_0);
			if (true) {
				out.write("\r\n</div>\r\n");
			}
		
			// Container section, written only when cloudSource equals "true". In add mode it holds
			// a container dropdown, but only if showContainerList is "true". In edit mode it holds
			// the stored container name as a disabled text field.
			NestedEqualTag _jspx_th_nested_equal_9 = (NestedEqualTag) nestedEqualTagPool.get(NestedEqualTag.class);
			_jspx_th_nested_equal_9.setPageContext(_jspx_page_context);
			_jspx_th_nested_equal_9.setParent(null);
			_jspx_th_nested_equal_9.setProperty("cloudSource");
			_jspx_th_nested_equal_9.setValue("true");
			if (_jspx_th_nested_equal_9.doStartTag() != Tag.SKIP_BODY) {
				do {
				
					if (true) {
						out.write('\r');
						out.write('\n');
						out.write('\t');
					}
				
					NestedEqualTag _jspx_th_nested_equal_10 = (NestedEqualTag) nestedEqualTagPool.get(NestedEqualTag.class);
					_jspx_th_nested_equal_10.setPageContext(_jspx_page_context);
					// The parent is the outer cloudSource tag, so both this mode test and its body
					// sit inside that condition.
					_jspx_th_nested_equal_10.setParent(_jspx_th_nested_equal_9);
					_jspx_th_nested_equal_10.setProperty("mode");
					_jspx_th_nested_equal_10.setValue("add");
					if (_jspx_th_nested_equal_10.doStartTag() != Tag.SKIP_BODY) {
						do {
						
							if (true) {
								out.write("\r\n\t\t");
							}
						
							if (renderEqual12(_jspx_th_nested_equal_10, _jspx_page_context))
								return;
						
							if (true) {
								out.write('\r');
								out.write('\n');
								out.write('\t');
							}
						
							int evalDoAfterBody = _jspx_th_nested_equal_10.doAfterBody();
							if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
								break;
						} while (true);
					}
					if (_jspx_th_nested_equal_10.doEndTag() == Tag.SKIP_PAGE) {
						return;
					}
					nestedEqualTagPool.reuse(_jspx_th_nested_equal_10);
					if (true) {
						out.write('\r');
						out.write('\n');
						out.write('\t');
					}
				
					NestedEqualTag _jspx_th_nested_equal_11 = (NestedEqualTag) nestedEqualTagPool.get(NestedEqualTag.class);
					_jspx_th_nested_equal_11.setPageContext(_jspx_page_context);
					// Edit-mode branch under the same cloudSource parent. Mode cannot equal both
					// "add" and "edit", so only one of the two container forms is written.
					_jspx_th_nested_equal_11.setParent(_jspx_th_nested_equal_9);
					_jspx_th_nested_equal_11.setProperty("mode");
					_jspx_th_nested_equal_11.setValue("edit");
					if (_jspx_th_nested_equal_11.doStartTag() != Tag.SKIP_BODY) {
						do {
						
							if (true) {
								out.write("\r\n\t\t");
							}
						
							if (renderMessage7(_jspx_th_nested_equal_11, _jspx_page_context))
								return;
						
							if (true) {
								out.write("<br/>\r\n\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t");
							}
						
							if (renderText2(_jspx_th_nested_equal_11, _jspx_page_context))
								return;
						
							if (true) {
								out.write("\r\n\t\t</div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t");
							}
						
							int evalDoAfterBody = _jspx_th_nested_equal_11.doAfterBody();
							if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
								break;
						} while (true);
					}
					if (_jspx_th_nested_equal_11.doEndTag() == Tag.SKIP_PAGE) {
						return;
					}
					nestedEqualTagPool.reuse(_jspx_th_nested_equal_11);
					if (true) {
						out.write('\r');
						out.write('\n');
					}
				
					int evalDoAfterBody = _jspx_th_nested_equal_9.doAfterBody();
					if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
			}
			if (_jspx_th_nested_equal_9.doEndTag() == Tag.SKIP_PAGE) {
				return;
			}
			nestedEqualTagPool.reuse(_jspx_th_nested_equal_9);
			if (true) {
				out.write('\r');
				out.write('\n');
			}
		
			// Add mode ends with a sign-up link that opens in a new window. Its text comes from
			// the SignUpRackspace message key.
			NestedEqualTag _jspx_th_nested_equal_12 = (NestedEqualTag) nestedEqualTagPool.get(NestedEqualTag.class);
			_jspx_th_nested_equal_12.setPageContext(_jspx_page_context);
			_jspx_th_nested_equal_12.setParent(null);
			_jspx_th_nested_equal_12.setProperty("mode");
			_jspx_th_nested_equal_12.setValue("add");
			if (_jspx_th_nested_equal_12.doStartTag() != Tag.SKIP_BODY) {
				do {
				
					if (true) {
						out.write("\r\n\t<a href=\"https://cart.rackspace.com/cloud/\" target=\"_blank\">");
					}
				
					if (renderMessage8(_jspx_th_nested_equal_12, _jspx_page_context))
						return;
				
					if (true) {
						out.write("</a>\r\n");
					}
				
					int evalDoAfterBody = _jspx_th_nested_equal_12.doAfterBody();
					if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
			}
			if (_jspx_th_nested_equal_12.doEndTag() == Tag.SKIP_PAGE) {
				return;
			}
			nestedEqualTagPool.reuse(_jspx_th_nested_equal_12);
			if (true) {
				out.write('\r');
				out.write('\n');
			}
		
			if (true) {
				out.write('\r');
				out.write('\n');
			}
		} catch (Throwable t) {
			// SkipPageException means a tag ended the page on purpose, so it is not reported. For
			// any other error, buffered output is flushed if the response is already committed,
			// because a committed response cannot be cleared; otherwise the buffer is cleared.
			if (!(t instanceof SkipPageException)) {
				out = _jspx_out;
				if (out != null && out.getBufferSize() != 0) {
					// An IOException while flushing or clearing is dropped, so the original error
					// is still the one reported.
					try {
						if (response.isCommitted()) {
							out.flush();
						} else {
							out.clearBuffer();
						}
					} catch (java.io.IOException e) {
					}
				}
				// The page context is null only if the failure came before getPageContext
				// returned. In that case the error is wrapped in a ServletException.
				if (_jspx_page_context != null) {
					_jspx_page_context.handlePageException(t);
				} else {
					throw new ServletException(t);
				}
			}
		} finally {
			// Runs on every exit, including the early returns after SKIP_PAGE, so each page
			// context obtained is released.
			jspFactory.releasePageContext(_jspx_page_context);
		}
	}

	/**
	 * Writes the localized Username label at top level, so it has no parent tag. On SKIP_PAGE it
	 * returns true before the reuse call.
	 */
	private boolean renderMessage0(PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		MessageTag _jspx_th_message_0 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_message_0.setPageContext(_jspx_page_context);
		_jspx_th_message_0.setParent(null);
		_jspx_th_message_0.setKey("jsp.obs.access.user.backupSets.destination.Username");
		_jspx_th_message_0.doStartTag();
		if (_jspx_th_message_0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(_jspx_th_message_0);
		return false;
	}

	/**
	 * Editable username field, 50 columns wide, bound to rackspace.username, with the id
	 * rackspaceUsername that validateRackspaceDesInput checks. _container_tag is the enclosing
	 * mode test and becomes the field's parent tag.
	 */
	private boolean renderText0(JspTag _container_tag, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedTextTag _jspx_th_html_text_0 = (NestedTextTag) nestedTextTagPool.get(NestedTextTag.class);
		_jspx_th_html_text_0.setPageContext(_jspx_page_context);
		_jspx_th_html_text_0.setParent((Tag) _container_tag);
		_jspx_th_html_text_0.setProperty("rackspace.username");
		_jspx_th_html_text_0.setSize("50");
		_jspx_th_html_text_0.setStyleId("rackspaceUsername");
		_jspx_th_html_text_0.doStartTag();
		if (_jspx_th_html_text_0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		nestedTextTagPool.reuse(_jspx_th_html_text_0);
		return false;
	}

	/**
	 * Disabled username field for edit mode. It comes from disabledNestedTextTagPool because it
	 * calls setDisabled(true), which renderText0 never calls.
	 */
	private boolean renderText1(JspTag _container_tag, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedTextTag _jspx_th_html_text_1 = (NestedTextTag) disabledNestedTextTagPool.get(NestedTextTag.class);
		_jspx_th_html_text_1.setPageContext(_jspx_page_context);
		_jspx_th_html_text_1.setParent((Tag) _container_tag);
		_jspx_th_html_text_1.setProperty("rackspace.username");
		_jspx_th_html_text_1.setSize("50");
		_jspx_th_html_text_1.setDisabled(true);
		_jspx_th_html_text_1.setStyleId("rackspaceUsername");
		_jspx_th_html_text_1.doStartTag();
		if (_jspx_th_html_text_1.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		disabledNestedTextTagPool.reuse(_jspx_th_html_text_1);
		return false;
	}

	/**
	 * API key label at top level.
	 */
	private boolean renderMessage1(PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		MessageTag _jspx_th_message_1 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_message_1.setPageContext(_jspx_page_context);
		_jspx_th_message_1.setParent(null);
		_jspx_th_message_1.setKey("jsp.obs.access.user.backupSets.destination.APIKey");
		_jspx_th_message_1.doStartTag();
		if (_jspx_th_message_1.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(_jspx_th_message_1);
		return false;
	}

	/**
	 * Editable API key input bound to rackspace.apiKey. Its id rackspaceApiKey is checked by
	 * validation and cleared by reset.
	 */
	private boolean renderPassword0(JspTag _container_tag, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedPasswordTag _jspx_th_html_password_0 = (NestedPasswordTag) nestedPasswordTagPool.get(NestedPasswordTag.class);
		_jspx_th_html_password_0.setPageContext(_jspx_page_context);
		_jspx_th_html_password_0.setParent((Tag) _container_tag);
		_jspx_th_html_password_0.setProperty("rackspace.apiKey");
		_jspx_th_html_password_0.setSize("50");
		_jspx_th_html_password_0.setStyleId("rackspaceApiKey");
		_jspx_th_html_password_0.doStartTag();
		if (_jspx_th_html_password_0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		nestedPasswordTagPool.reuse(_jspx_th_html_password_0);
		return false;
	}

	/**
	 * Disabled API key input for edit mode. It is kept in its own pool for the same reason as
	 * renderText1.
	 */
	private boolean renderPassword1(JspTag _container_tag, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedPasswordTag _jspx_th_html_password_1 = (NestedPasswordTag) disabledNestedPasswordTagPool.get(NestedPasswordTag.class);
		_jspx_th_html_password_1.setPageContext(_jspx_page_context);
		_jspx_th_html_password_1.setParent((Tag) _container_tag);
		_jspx_th_html_password_1.setProperty("rackspace.apiKey");
		_jspx_th_html_password_1.setSize("50");
		_jspx_th_html_password_1.setDisabled(true);
		_jspx_th_html_password_1.setStyleId("rackspaceApiKey");
		_jspx_th_html_password_1.doStartTag();
		if (_jspx_th_html_password_1.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		disabledNestedPasswordTagPool.reuse(_jspx_th_html_password_1);
		return false;
	}

	/**
	 * Region label inside the edit-mode test.
	 */
	private boolean renderMessage2(JspTag _container_tag, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		MessageTag _jspx_th_message_2 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_message_2.setPageContext(_jspx_page_context);
		_jspx_th_message_2.setParent((Tag) _container_tag);
		_jspx_th_message_2.setKey("jsp.obs.access.user.backupSets.destination.Rackspace.Region");
		_jspx_th_message_2.doStartTag();
		if (_jspx_th_message_2.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(_jspx_th_message_2);
		return false;
	}

	/**
	 * Edit-mode region select: options come from rackspace.regionList and the selected value from
	 * rackspace.region, and it is disabled. It uses regionSelectTagPool, which is kept apart from
	 * selectTagPool because the other selects never call setDisabled.
	 */
	private boolean renderSelect0(JspTag _container_tag, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		SelectTag _jspx_th_html_select_0 = (SelectTag) regionSelectTagPool.get(SelectTag.class);
		_jspx_th_html_select_0.setPageContext(_jspx_page_context);
		_jspx_th_html_select_0.setParent((Tag) _container_tag);
		_jspx_th_html_select_0.setOptionsProperty("rackspace.regionList");
		_jspx_th_html_select_0.setProperty("rackspace.region");
		_jspx_th_html_select_0.setStyleId("rackspaceRegion");
		_jspx_th_html_select_0.setDisabled(true);
		_jspx_th_html_select_0.doStartTag();
		if (_jspx_th_html_select_0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		regionSelectTagPool.reuse(_jspx_th_html_select_0);
		return false;
	}

	/**
	 * Add-mode region block. It writes the rackspaceRegionDiv wrapper, the label and an enabled
	 * region select only when rackspace.showDetails equals "true". It takes its writer from the
	 * page context because out is local to _jspService. A true result from an inner helper, or
	 * SKIP_PAGE from its own doEndTag, is passed up as true.
	 */
	private boolean renderEqual6(JspTag _container_tag, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag _jspx_th_nested_equal_13 = (NestedEqualTag) nestedEqualTagPool.get(NestedEqualTag.class);
		_jspx_th_nested_equal_13.setPageContext(_jspx_page_context);
		_jspx_th_nested_equal_13.setParent((Tag) _container_tag);
		_jspx_th_nested_equal_13.setProperty("rackspace.showDetails");
		_jspx_th_nested_equal_13.setValue("true");
		if (_jspx_th_nested_equal_13.doStartTag() != Tag.SKIP_BODY) {
			do {
			
				if (true) {
					out.write("\r\n\t\t<div id=\"rackspaceRegionDiv\" style=\"display:block\">\r\n\t\t\t");
				}
			
				if (renderMessage3(_jspx_th_nested_equal_13, _jspx_page_context))
					return true;
			
				if (true) {
					out.write("<br/>\r\n\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t");
				}
			
				if (renderSelect1(_jspx_th_nested_equal_13, _jspx_page_context))
					return true;
			
				if (true) {
					out.write("\r\n\t\t\t</div>\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t</div>\r\n\t");
				}
			
				int evalDoAfterBody = _jspx_th_nested_equal_13.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_equal_13.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		nestedEqualTagPool.reuse(_jspx_th_nested_equal_13);
		return false;
	}

	/**
	 * Region label inside the showDetails block; it uses the same message key as renderMessage2.
	 */
	private boolean renderMessage3(JspTag _container_tag, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		MessageTag _jspx_th_message_3 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_message_3.setPageContext(_jspx_page_context);
		_jspx_th_message_3.setParent((Tag) _container_tag);
		_jspx_th_message_3.setKey("jsp.obs.access.user.backupSets.destination.Rackspace.Region");
		_jspx_th_message_3.doStartTag();
		if (_jspx_th_message_3.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(_jspx_th_message_3);
		return false;
	}

	/**
	 * Enabled region select with the same property, options and id as renderSelect0. Those two sit
	 * in exclusive mode branches, so at most one rackspaceRegion element is written.
	 */
	private boolean renderSelect1(JspTag _container_tag, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		SelectTag _jspx_th_html_select_1 = (SelectTag) selectTagPool.get(SelectTag.class);
		_jspx_th_html_select_1.setPageContext(_jspx_page_context);
		_jspx_th_html_select_1.setParent((Tag) _container_tag);
		_jspx_th_html_select_1.setOptionsProperty("rackspace.regionList");
		_jspx_th_html_select_1.setProperty("rackspace.region");
		_jspx_th_html_select_1.setStyleId("rackspaceRegion");
		_jspx_th_html_select_1.doStartTag();
		if (_jspx_th_html_select_1.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		selectTagPool.reuse(_jspx_th_html_select_1);
		return false;
	}

	/**
	 * Proxy label for the userDest checkbox.
	 */
	private boolean renderMessage4(JspTag _container_tag, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		MessageTag _jspx_th_message_4 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_message_4.setPageContext(_jspx_page_context);
		_jspx_th_message_4.setParent((Tag) _container_tag);
		_jspx_th_message_4.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
		_jspx_th_message_4.doStartTag();
		if (_jspx_th_message_4.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(_jspx_th_message_4);
		return false;
	}

	/**
	 * Proxy label for the cloudSource checkbox, with the same key as renderMessage4.
	 */
	private boolean renderMessage5(JspTag _container_tag, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		MessageTag _jspx_th_message_5 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_message_5.setPageContext(_jspx_page_context);
		_jspx_th_message_5.setParent((Tag) _container_tag);
		_jspx_th_message_5.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
		_jspx_th_message_5.doStartTag();
		if (_jspx_th_message_5.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(_jspx_th_message_5);
		return false;
	}

	/**
	 * Add-mode container block, written only when rackspace.showContainerList equals "true". It is
	 * wrapped in rackspaceContainerNameDiv, which the load script tests and resetRackspace hides.
	 */
	private boolean renderEqual12(JspTag _container_tag, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag _jspx_th_nested_equal_14 = (NestedEqualTag) nestedEqualTagPool.get(NestedEqualTag.class);
		_jspx_th_nested_equal_14.setPageContext(_jspx_page_context);
		_jspx_th_nested_equal_14.setParent((Tag) _container_tag);
		_jspx_th_nested_equal_14.setProperty("rackspace.showContainerList");
		_jspx_th_nested_equal_14.setValue("true");
		if (_jspx_th_nested_equal_14.doStartTag() != Tag.SKIP_BODY) {
			do {
			
				if (true) {
					out.write("\r\n\t\t\t<div id=\"rackspaceContainerNameDiv\" style=\"display:block\">\r\n\t\t\t\t");
				}
			
				if (renderMessage6(_jspx_th_nested_equal_14, _jspx_page_context))
					return true;
			
				if (true) {
					out.write("<br/>\r\n\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t");
				}
			
				if (renderSelect2(_jspx_th_nested_equal_14, _jspx_page_context))
					return true;
			
				if (true) {
					out.write("\r\n\t\t\t\t</div>\r\n\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t</div>\r\n\t\t");
				}
			
				int evalDoAfterBody = _jspx_th_nested_equal_14.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_equal_14.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		nestedEqualTagPool.reuse(_jspx_th_nested_equal_14);
		return false;
	}

	/**
	 * Container-name label inside the add-mode container block.
	 */
	private boolean renderMessage6(JspTag _container_tag, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		MessageTag _jspx_th_message_6 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_message_6.setPageContext(_jspx_page_context);
		_jspx_th_message_6.setParent((Tag) _container_tag);
		_jspx_th_message_6.setKey("jsp.obs.access.user.backupSets.destination.ContainerName");
		_jspx_th_message_6.doStartTag();
		if (_jspx_th_message_6.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(_jspx_th_message_6);
		return false;
	}

	/**
	 * Container dropdown: options come from rackspace.containerList and the selected value from
	 * rackspace.containerName. Its id rackspaceContainerName is the element whose options
	 * resetRackspace removes.
	 */
	private boolean renderSelect2(JspTag _container_tag, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		SelectTag _jspx_th_html_select_2 = (SelectTag) selectTagPool.get(SelectTag.class);
		_jspx_th_html_select_2.setPageContext(_jspx_page_context);
		_jspx_th_html_select_2.setParent((Tag) _container_tag);
		_jspx_th_html_select_2.setOptionsProperty("rackspace.containerList");
		_jspx_th_html_select_2.setProperty("rackspace.containerName");
		_jspx_th_html_select_2.setStyleId("rackspaceContainerName");
		_jspx_th_html_select_2.doStartTag();
		if (_jspx_th_html_select_2.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		selectTagPool.reuse(_jspx_th_html_select_2);
		return false;
	}

	/**
	 * Container-name label for edit mode; it uses the same key as renderMessage6.
	 */
	private boolean renderMessage7(JspTag _container_tag, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		MessageTag _jspx_th_message_7 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_message_7.setPageContext(_jspx_page_context);
		_jspx_th_message_7.setParent((Tag) _container_tag);
		_jspx_th_message_7.setKey("jsp.obs.access.user.backupSets.destination.ContainerName");
		_jspx_th_message_7.doStartTag();
		if (_jspx_th_message_7.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(_jspx_th_message_7);
		return false;
	}

	/**
	 * Edit-mode container name as a disabled 50-column text field. It shares the id
	 * rackspaceContainerName with the add-mode dropdown, and only one of the two is written
	 * because they sit in exclusive mode branches.
	 */
	private boolean renderText2(JspTag _container_tag, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedTextTag _jspx_th_html_text_2 = (NestedTextTag) disabledNestedTextTagPool.get(NestedTextTag.class);
		_jspx_th_html_text_2.setPageContext(_jspx_page_context);
		_jspx_th_html_text_2.setParent((Tag) _container_tag);
		_jspx_th_html_text_2.setProperty("rackspace.containerName");
		_jspx_th_html_text_2.setSize("50");
		_jspx_th_html_text_2.setStyleId("rackspaceContainerName");
		_jspx_th_html_text_2.setDisabled(true);
		_jspx_th_html_text_2.doStartTag();
		if (_jspx_th_html_text_2.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		disabledNestedTextTagPool.reuse(_jspx_th_html_text_2);
		return false;
	}

	/**
	 * Sign-up link text, written inside the anchor that _jspService opens.
	 */
	private boolean renderMessage8(JspTag _container_tag, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		MessageTag _jspx_th_message_8 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_message_8.setPageContext(_jspx_page_context);
		_jspx_th_message_8.setParent((Tag) _container_tag);
		_jspx_th_message_8.setKey("jsp.obs.access.user.backupSets.destination.SignUpRackspace");
		_jspx_th_message_8.doStartTag();
		if (_jspx_th_message_8.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(_jspx_th_message_8);
		return false;
	}

	/**
	 * Each pool holds one handler type with one fixed set of attributes. All pools are assigned in
	 * _jspInit and released in _jspDestroy.
	 */
	private org.apache.jasper.runtime.TagHandlerPool messageTagPool;
	/**
	 * Used by every mode, flag and showDetails/showContainerList test, including the nested ones
	 * in renderEqual6 and renderEqual12. They all set only property and value.
	 */
	private org.apache.jasper.runtime.TagHandlerPool nestedEqualTagPool;
	private org.apache.jasper.runtime.TagHandlerPool nestedTextTagPool;
	/**
	 * Holds text fields that call setDisabled(true), kept apart from nestedTextTagPool.
	 */
	private org.apache.jasper.runtime.TagHandlerPool disabledNestedTextTagPool;
	private org.apache.jasper.runtime.TagHandlerPool nestedPasswordTagPool;
	/**
	 * Holds disabled API key inputs, kept apart from nestedPasswordTagPool for the same reason.
	 */
	private org.apache.jasper.runtime.TagHandlerPool disabledNestedPasswordTagPool;
	/**
	 * Holds only the disabled edit-mode region select.
	 */
	private org.apache.jasper.runtime.TagHandlerPool regionSelectTagPool;
	/**
	 * Holds the enabled region and container selects, which set the same attributes and never call
	 * setDisabled.
	 */
	private org.apache.jasper.runtime.TagHandlerPool selectTagPool;
	private org.apache.jasper.runtime.TagHandlerPool checkboxTagPool;
	private org.apache.jasper.runtime.TagHandlerPool buttonTagPool;
}
