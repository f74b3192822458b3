/*
 * Renders the shared quota section of a backup user's policy settings as HTML, with form fields
 * bound to the EditPolicyBean bean through a Struts nested root tag. _jspService checks the HTTP
 * method and opens a page context. It then writes a script that switches between the total and
 * per-destination quota inputs, followed by an enable toggle, two radio buttons, text inputs and
 * localized labels, and it ends by including a shared list-table page. Every tag handler is
 * borrowed from one of nine pools that _jspInit creates and _jspDestroy releases, so _jspInit must
 * run before any request is served. Each helper method returns true when its tag asks to skip the
 * rest of the page, and the service method then returns at once.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.userSettings;

import jakarta.servlet.ServletException;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.TagHandlerPool;

/**
 * Generated servlet for the shared quota section of the backup user settings policy page.
 */
public final class sharedQuota_jsp extends HttpJspBase
		implements org.apache.jasper.runtime.JspSourceDependent, org.apache.jasper.runtime.JspSourceDirectives,
		org.apache.jasper.runtime.JspSourceImports {

	/**
	 * The default {@code JspFactory} used to obtain page contexts.
	 */
	private final static jakarta.servlet.jsp.JspFactory jspFactory = jakarta.servlet.jsp.JspFactory.getDefaultFactory();
	/**
	 * Resource dependencies of this page; never populated, so {@code null}.
	 */
	private static Map<String, Long> dependants;
	/**
	 * Packages imported by the page.
	 */
	private static final Set<String> packageImports = new LinkedHashSet<String>(6);
	/**
	 * Classes imported by the page.
	 */
	private static final Set<String> classImports = new LinkedHashSet<String>(2);

	static {

		// pre-populate the imports registry
		packageImports.add("jakarta.servlet");
		packageImports.add("java.io");
		packageImports.add("jakarta.servlet.http");
		packageImports.add("jakarta.servlet.jsp");
		// These static sets are built once per class and returned as they are by the getters
		// below, so every instance shares the same sets.
		classImports.add("com.ixdaria.atl.jsp.IConstant");
	}

	public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
		return dependants;
	}

	public Set<String> getPackageImports() {
		return packageImports;
	}

	public Set<String> getClassImports() {
		return classImports;
	}

	/**
	 * Returning false means an EL identifier that cannot be resolved is not treated as an error on
	 * this page.
	 */
	public boolean getErrorOnELNotFound() {
		return false;
	}

	/**
	 * The EL expression factory for the page this object is bound to.
	 */
	private volatile jakarta.el.ExpressionFactory expressionFactory;

	/**
	 * Returns the EL expression factory of the servlet context, creating it lazily.
	 */
	public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
		// The field is volatile, so the unlocked first check sees only a fully published factory.
		// The second check inside the lock stops two threads that both saw null from each fetching
		// the factory.
		if(expressionFactory==null) {
			synchronized(this){
				if(expressionFactory==null) {
					expressionFactory=jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
				}
			}
		}
		return expressionFactory;
	}

	/**
	 * The Tomcat instance manager associated with this JSP object.
	 */
	private volatile org.apache.tomcat.InstanceManager instanceManager;

	/**
	 * Returns the instance manager for the servlet config, creating it lazily.
	 */
	public org.apache.tomcat.InstanceManager _jsp_getInstanceManager() {
		// Uses the same double-checked pattern as the expression factory getter, keyed on the
		// volatile field.
		if(instanceManager==null) {
			synchronized(this){
				if(instanceManager==null) {
					instanceManager=org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
				}
			}
		}
		return instanceManager;
	}

	/**
	 * Handlers are taken with get and go back with reuse only after doEndTag returns something
	 * other than SKIP_PAGE. The two DefineTag pools are kept apart: one serves the define that
	 * uses name, the other the define that uses value and type.
	 */
	private TagHandlerPool rootTagPool;
	private TagHandlerPool messageTagPool;
	private TagHandlerPool checkboxTagPool;
	private TagHandlerPool equalTagPool;
	private TagHandlerPool radioTagPool;
	private TagHandlerPool privTextTagPool;
	private TagHandlerPool nestedTextTagPool;
	private TagHandlerPool defineRootTagPool;
	private TagHandlerPool defineNestTagPool;

	/**
	 * _jspInit() creates the tag handler pools.
	 */
	public void _jspInit() {
		// All nine pools come from the same servlet config. _jspDestroy calls release on each one,
		// so a pool left unassigned here would make teardown throw NullPointerException.
		rootTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		messageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		checkboxTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		equalTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		radioTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		privTextTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		nestedTextTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		defineRootTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		defineNestTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
	}

	/**
	 * _jspDestroy() releases all tag handler pools.
	 */
	public void _jspDestroy() {
		// Runs once at teardown and lets each pool drop the handlers it still holds.
		rootTagPool.release();
		messageTagPool.release();
		checkboxTagPool.release();
		equalTagPool.release();
		radioTagPool.release();
		privTextTagPool.release();
		nestedTextTagPool.release();
		defineRootTagPool.release();
		defineNestTagPool.release();
	}

	/**
	 * Writes the whole section in one pass through the page context's writer. If any helper
	 * returns true, or an inline tag's doEndTag returns SKIP_PAGE, the method returns early, and
	 * the finally block still releases the page context.
	 */
	public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response) throws java.io.IOException, ServletException {
		// Check request method
		//
		// Error dispatches skip this check; otherwise only GET, HEAD and POST are served.
		// OPTIONS requests only get the Allow header.
		if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
			final String method = request.getMethod();
			if ("OPTIONS".equals(method)) {
				response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
				return;
			}
			// For example, a PUT request gets the Allow header and a 405 status, and no page
			// output is written.
			if (!"GET".equals(method) && !"POST".equals(method) && !"HEAD".equals(method)) {
				response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
				response.sendError(jakarta.servlet.http.HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
				return;
			}
		}

		jakarta.servlet.jsp.PageContext pageContext = null;
		jakarta.servlet.jsp.JspWriter out = null;
		final java.lang.Object page = this;
		jakarta.servlet.jsp.JspWriter _jspx_out = null;

		try {
			// The content type and UTF-8 charset are set before any output is written, so the
			// writer opened afterwards uses that encoding.
			response.setContentType("text/html; charset=utf-8");
			// The arguments ask for a session, an 8192 buffer and auto-flush. The null means no
			// error page URL, so exceptions in the catch block below go to the page context's own
			// handling.
			pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
			pageContext.getServletContext();
			pageContext.getServletConfig();
			pageContext.getSession();
			out = pageContext.getOut();
			// _jspx_out keeps the top-level writer, because out is replaced by a body buffer
			// inside the root tag and the catch block must clear or flush the original writer.
			_jspx_out = out;
			out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
			out.write('\r');
			out.write('\n');
			{
				// The nested root tag makes the relative property paths of the nested tags in its
				// body resolve against the EditPolicyBean bean. For example,
				// userSettings.quota.sharedQuotaEnable is read from that bean.
				org.apache.struts.taglib.nested.NestedRootTag __bodyTag0 = (org.apache.struts.taglib.nested.NestedRootTag) rootTagPool.get(org.apache.struts.taglib.nested.NestedRootTag.class);
				__bodyTag0.setPageContext(pageContext);
				__bodyTag0.setParent(null);
				__bodyTag0.setName("EditPolicyBean");
				int _jspx_eval_nested_000frootTag0 = __bodyTag0.doStartTag();
				if (_jspx_eval_nested_000frootTag0!=jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
					// Any start result other than SKIP_BODY or EVAL_BODY_INCLUDE means buffered
					// evaluation. Body output then goes to a new buffer until popBody restores out
					// after the loop.
					if (_jspx_eval_nested_000frootTag0!=jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
						out=JspRuntimeLibrary.startBufferedBody(pageContext, __bodyTag0);
					}
					// The body repeats for as long as doAfterBody returns EVAL_BODY_AGAIN.
					do {
						out.write('\r');
						out.write('\n');
						out.write("\r\n<script type=\"text/javascript\">\r\n");
						// The client script takes the value of the checked radio inside
						// #sharedQuotaTypeRadioButton. When none is checked it falls back to the
						// per-destination type name and passes that to sharedQuotaTypeChanged. The
						// enum names printed into the script must match the radio values set
						// further down.
						out.write("\r\n$(document).ready(function() {\r\n\tsetDefaultSharedQuotaType();\r\n});\r\n\r\nfunction setDefaultSharedQuotaType() {\r\n\tlet selectedQuotaType = $(\"#sharedQuotaTypeRadioButton input[type='radio']:checked\").val();\r\n\tif (\"\" === selectedQuotaType || undefined === selectedQuotaType) {\r\n\t\tselectedQuotaType = \"");
						out.print(com.ixdaria.obx.cxp.cloud.User$QuotaType.PER_DESTINATION_QUOTA.name());
						out.write("\";\r\n\t\t$(\"#\"+selectedQuotaType).prop(\"checked\", true);\r\n\t}\r\n\tsharedQuotaTypeChanged(selectedQuotaType);\r\n}\r\n");
						out.write("\r\n\r\nfunction sharedQuotaTypeChanged(sQuotaType) {\r\n\tif (\"");
						out.print(com.ixdaria.obx.cxp.cloud.User$QuotaType.TOTAL_QUOTA.name());
						// The total type shows the percentage and total input blocks and hides the
						// per-destination block. The per-destination type does the reverse, and
						// any other value leaves visibility unchanged.
						out.write("\" === sQuotaType) {\r\n\t\t$(\"#perDestinationQuotaShared\").hide();\r\n\t\t$(\"#totalQuotaPercentShared\").show();\r\n\t\t$(\"#totalQuotaInputBoxShared\").show();\r\n\t} else if (\"");
						out.print(com.ixdaria.obx.cxp.cloud.User$QuotaType.PER_DESTINATION_QUOTA.name());
						out.write("\" === sQuotaType) {\r\n\t\t$(\"#perDestinationQuotaShared\").show();\r\n\t\t$(\"#totalQuotaPercentShared\").hide();\r\n\t\t$(\"#totalQuotaInputBoxShared\").hide();\r\n\t}\r\n}\r\n</script>\r\n");
						out.write("\r\n\t<div class=\"cbs-common-switch-row cbs-block_header_title\">\r\n\t\t");
						// Writes the section heading label.
						if(_jspx_meth_bean_005fmessage_005f0(__bodyTag0, pageContext)) {
							return;
						}
						out.write("\r\n\t\t<div class=\"cbs-common-switch\">\r\n\t\t\t<label class=\"cbs-togglebtn\">\r\n\t\t\t\t");
						// The toggle's onclick passes the #sharedQuota selector and the checkbox
						// state to setVisible.
						if(_jspx_meth_nested_005fcheckbox_005f0(__bodyTag0, pageContext)) {
							return;
						}
						out.write("\r\n\t\t\t\t<div class=\"cbs-togglebtn-control\"></div>\r\n\t\t\t</label>\r\n\t\t</div>\r\n\t</div>\r\n\t<div id=\"sharedQuota\" class=\"cbs-block_body\"");
						// The helper writes a style attribute into the div start tag that is still
						// open, so the block starts hidden when the bean's enable flag equals
						// false.
						if(_jspx_meth_nested_005fequal_005f0(__bodyTag0, pageContext)) {
							return;
						}
						out.write(">\r\n\t\t");
						out.write("\r\n\t\t");
						out.write("\r\n\t\t");
						// Writes the Type label above the radio group.
						out.write("\r\n\t\t<div id=\"sharedQuotaTypeRadioButton\">\r\n\t\t\t");
						if(_jspx_meth_bean_005fmessage_005f1(__bodyTag0, pageContext)) {
							return;
						}
						out.write("<br/>\r\n\t\t\t<div>\r\n\t\t\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t\t\t");
						{
							// Both radios use the property userSettings.quota.sharedQuotaType, so
							// they form one group, and the bean's current value decides which one
							// renders as checked.
							org.apache.struts.taglib.nested.html.NestedRadioTag __bodyTag3 = (org.apache.struts.taglib.nested.html.NestedRadioTag) radioTagPool.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
							__bodyTag3.setPageContext(pageContext);
							__bodyTag3.setParent(__bodyTag0);
							__bodyTag3.setProperty("userSettings.quota.sharedQuotaType");
							__bodyTag3.setValue(com.ixdaria.obx.cxp.cloud.User$QuotaType.TOTAL_QUOTA.name());
							__bodyTag3.setStyleId("sharedQuotaTotal");
							__bodyTag3.setOnclick("sharedQuotaTypeChanged(this.value)");
							int _jspx_eval_html1 = __bodyTag3.doStartTag();
							// The radio has no body, so only the doEndTag result decides whether
							// the page continues.
							if(__bodyTag3.doEndTag()==jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
								return;
							}
							// The handler goes back to its pool only after a normal end, so the
							// next use can skip creating a new one.
							radioTagPool.reuse(__bodyTag3);
						}
						out.write("\r\n\t\t\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t\t\t");
						if(_jspx_meth_bean_005fmessage_005f2(__bodyTag0, pageContext)) {
							return;
						}
						out.write("\r\n\t\t\t\t</label>\r\n\t\t\t\t<div id=\"totalQuotaInputBoxShared\" style=\"display: inline-block\">\r\n\t\t\t\t\t");
						// The total quota text input is followed by the GB unit label, inside the
						// block that the script shows only for the total type.
						if(_jspx_meth_nested_002dpriv_005ftext_005f0(__bodyTag0, pageContext)) {
							return;
						}
						out.write("\r\n\t\t\t\t\t");
						if(_jspx_meth_bean_005fmessage_005f3(__bodyTag0, pageContext)) {
							return;
						}
						out.write("\r\n\t\t\t\t</div>\r\n\t\t\t\t<div id=\"totalQuotaPercentShared\">\r\n\t\t\t\t\t");
						// The percentage label and its input sit in #totalQuotaPercentShared,
						// which is also shown only for the total type.
						if(_jspx_meth_bean_005fmessage_005f4(__bodyTag0, pageContext)) {
							return;
						}
						out.write("\r\n\t\t\t\t\t");
						if(_jspx_meth_nested_005ftext_005f0(__bodyTag0, pageContext)) {
							return;
						}
						out.write("\r\n\t\t\t\t</div>\r\n\t\t\t</div>\r\n\r\n\t\t\t<div>\r\n\t\t\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t\t\t");
						{
							// This second radio carries the per-destination value, and its id
							// differs from the first radio's id so the labels and scripts can tell
							// the two apart.
							org.apache.struts.taglib.nested.html.NestedRadioTag __bodyTag4 = (org.apache.struts.taglib.nested.html.NestedRadioTag) radioTagPool.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
							__bodyTag4.setPageContext(pageContext);
							__bodyTag4.setParent(__bodyTag0);
							__bodyTag4.setProperty("userSettings.quota.sharedQuotaType");
							__bodyTag4.setValue(com.ixdaria.obx.cxp.cloud.User$QuotaType.PER_DESTINATION_QUOTA.name());
							__bodyTag4.setStyleId("sharedQuotaTotalPerDest");
							__bodyTag4.setOnclick("sharedQuotaTypeChanged(this.value)");
							int _jspx_eval_html2 = __bodyTag4.doStartTag();
							if(__bodyTag4.doEndTag()==jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
								return;
							}
							radioTagPool.reuse(__bodyTag4);
						}
						out.write("\r\n\t\t\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t\t\t");
						if(_jspx_meth_bean_005fmessage_005f5(__bodyTag0, pageContext)) {
							return;
						}
						out.write("\r\n\t\t\t\t</label>\r\n\t\t\t</div>\r\n\t\t</div>\r\n\t\t<div id=\"perDestinationQuotaShared\">\r\n\t\t\t");
						{
							// Copies the EditPolicyBean bean into request scope as
							// ListTableBeanRoot. The next define stores the property path string
							// userSettings.quota.listShareQuotaBean as ListTableBeanNest. Request
							// scope lets the included list-table page, which shares this request,
							// look both attributes up.
							org.apache.struts.taglib.bean.DefineTag __bodyTag5 = (org.apache.struts.taglib.bean.DefineTag) defineRootTagPool.get(org.apache.struts.taglib.bean.DefineTag.class);
							__bodyTag5.setPageContext(pageContext);
							__bodyTag5.setParent(__bodyTag0);
							__bodyTag5.setId("ListTableBeanRoot");
							__bodyTag5.setName("EditPolicyBean");
							__bodyTag5.setToScope("request");
							int _jspx_eval_bean_005fdefine3 = __bodyTag5.doStartTag();
							if(__bodyTag5.doEndTag()==jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
								return;
							}
							defineRootTagPool.reuse(__bodyTag5);
						}
						// findAttribute searches page, request, session and then application
						// scope, so it finds the request attribute that was just set.
						Object ListTableBeanRoot=pageContext.findAttribute("ListTableBeanRoot");
						out.write("\r\n\t\t\t");
						{
							org.apache.struts.taglib.bean.DefineTag __bodyTag6 = (org.apache.struts.taglib.bean.DefineTag) defineNestTagPool.get(org.apache.struts.taglib.bean.DefineTag.class);
							__bodyTag6.setPageContext(pageContext);
							__bodyTag6.setParent(__bodyTag0);
							__bodyTag6.setId("ListTableBeanNest");
							__bodyTag6.setValue("userSettings.quota.listShareQuotaBean");
							__bodyTag6.setType("java.lang.String");
							__bodyTag6.setToScope("request");
							int _jspx_eval_bean_005fdefine4 = __bodyTag6.doStartTag();
							if(__bodyTag6.doEndTag()==jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
								return;
							}
							defineNestTagPool.reuse(__bodyTag6);
						}
						// The define was given a literal value and the type java.lang.String, so
						// the attribute holds that string.
						String ListTableBeanNest=(String)pageContext.findAttribute("ListTableBeanNest");
						out.write("\r\n\t\t\t");
						// Uses flush false, so buffered output is not sent before the included
						// page runs. Its output is written through the current out, which may be
						// the root tag's body buffer.
						JspRuntimeLibrary.include(request,response,"/atl/listTable.jsp",out,false);
						out.write("\r\n\t\t</div>\r\n\t\t");
						out.write("\r\n\t</div>\r\n");
					} while(__bodyTag0.doAfterBody()==jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
					// popBody is needed only when a body buffer was pushed, which matches the
					// condition used when the buffer was started.
					if(_jspx_eval_nested_000frootTag0!=jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
						out=pageContext.popBody();
					}
				}
				// The root tag's end can still request SKIP_PAGE. In that case the method stops
				// before the handler goes back to its pool.
				if(__bodyTag0.doEndTag()==jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
					return;
				}
				rootTagPool.reuse(__bodyTag0);
			}
		} catch(java.lang.Throwable t) {
			// SkipPageException only signals that the rest of the page should be skipped, so it is
			// dropped. Any other Throwable first discards unsent buffered output, or flushes it
			// when the response is already committed, and is then passed on.
			if(!(t instanceof jakarta.servlet.jsp.SkipPageException)) {
				out=_jspx_out;
				if(out!=null && out.getBufferSize()!=0) {
					try {
						if(response.isCommitted()) {
							out.flush();
						}else{
							out.clearBuffer();
						}
					} catch(java.io.IOException e) {
					}
				}
				// Without a page context the Throwable is wrapped in ServletException and thrown
				// to the container.
				if(pageContext!=null) pageContext.handlePageException(t);
				else throw new ServletException(t);
			}
		} finally {
			// Runs on every path, including the early returns. pageContext is still null here if
			// getPageContext failed.
			jspFactory.releasePageContext(pageContext);
		}
	}

	/**
	 * Writes the localized message for its key through a Struts message tag whose parent is the
	 * root tag. It returns true only when doEndTag asks to skip the page, and in that case the
	 * handler is not pooled again. The other message helpers follow the same steps with different
	 * keys.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_000frootTag0, jakarta.servlet.jsp.PageContext pageContext) throws java.lang.Throwable {
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage0 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage0.setPageContext(pageContext);
		_jspx_th_bean_005fmessage0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_000frootTag0);
		_jspx_th_bean_005fmessage0.setKey("jsp.obs.policy.userSettings.quota.SharedQuota");
		{
			int _jspx_eval_bean_005fmessage0=_jspx_th_bean_005fmessage0.doStartTag();
		}
		if(_jspx_th_bean_005fmessage0.doEndTag()==jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		} else {
			messageTagPool.reuse(_jspx_th_bean_005fmessage0);
			return false;
		}
	}

	/**
	 * Renders the enable toggle bound to userSettings.quota.sharedQuotaEnable, with the submitted
	 * value true and the id sharedQuotaEnable so scripts can reach it.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_000frootTag0, jakarta.servlet.jsp.PageContext pageContext) throws java.lang.Throwable {
		org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f0 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) checkboxTagPool.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f0.setPageContext(pageContext);
		_jspx_th_nested_005fcheckbox_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_000frootTag0);
		_jspx_th_nested_005fcheckbox_005f0.setProperty("userSettings.quota.sharedQuotaEnable");
		_jspx_th_nested_005fcheckbox_005f0.setValue("true");
		_jspx_th_nested_005fcheckbox_005f0.setOnclick("setVisible('#sharedQuota', this.checked);");
		_jspx_th_nested_005fcheckbox_005f0.setStyleId("sharedQuotaEnable");
		{
			int _jspx_eval_nested_005fcheckbox0=_jspx_th_nested_005fcheckbox_005f0.doStartTag();
		}
		if(_jspx_th_nested_005fcheckbox_005f0.doEndTag()==jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		} else {
			checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f0);
			return false;
		}
	}

	/**
	 * Writes the display:none attribute only when the enable property equals false. It fetches out
	 * from the page context, so it writes into the root tag's body buffer whenever that buffer is
	 * active.
	 */
	private boolean _jspx_meth_nested_005fequal_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_000frootTag0, jakarta.servlet.jsp.PageContext pageContext) throws java.lang.Throwable {
		jakarta.servlet.jsp.JspWriter out = pageContext.getOut();
		org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f0.setPageContext(pageContext);
		_jspx_th_nested_005fequal_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_000frootTag0);
		_jspx_th_nested_005fequal_005f0.setProperty("userSettings.quota.sharedQuotaEnable");
		_jspx_th_nested_005fequal_005f0.setValue("false");
		int _jspx_eval_nested_005fequal0=_jspx_th_nested_005fequal_005f0.doStartTag();
		// The text is repeated for as long as doAfterBody returns EVAL_BODY_AGAIN; a body that is
		// skipped writes nothing.
		if(_jspx_eval_nested_005fequal0!=jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write(" style=\"display:none\"");
				int evalDoAfterBody=_jspx_th_nested_005fequal_005f0.doAfterBody();
				if (evalDoAfterBody!=jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
					break;
			} while(true);
		}
		if(_jspx_th_nested_005fequal_005f0.doEndTag()==jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		} else {
			equalTagPool.reuse(_jspx_th_nested_005fequal_005f0);
			return false;
		}
	}

	/**
	 * Label for the quota type radio group.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_000frootTag0, jakarta.servlet.jsp.PageContext pageContext) throws java.lang.Throwable {
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage1 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage1.setPageContext(pageContext);
		_jspx_th_bean_005fmessage1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_000frootTag0);
		_jspx_th_bean_005fmessage1.setKey("jsp.obs.policy.Type");
		{
			int _jspx_eval_bean_005fmessage1=_jspx_th_bean_005fmessage1.doStartTag();
		}
		if(_jspx_th_bean_005fmessage1.doEndTag()==jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		} else {
			messageTagPool.reuse(_jspx_th_bean_005fmessage1);
			return false;
		}
	}

	/**
	 * Label that follows the total quota radio.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_000frootTag0, jakarta.servlet.jsp.PageContext pageContext) throws java.lang.Throwable {
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage2 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage2.setPageContext(pageContext);
		_jspx_th_bean_005fmessage2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_000frootTag0);
		_jspx_th_bean_005fmessage2.setKey("jsp.obs.access.user.quota.TotalQuota");
		{
			int _jspx_eval_bean_005fmessage2=_jspx_th_bean_005fmessage2.doStartTag();
		}
		if(_jspx_th_bean_005fmessage2.doEndTag()==jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		} else {
			messageTagPool.reuse(_jspx_th_bean_005fmessage2);
			return false;
		}
	}

	/**
	 * Renders a text input of size 5 for userSettings.quota.sharedTotalQuota with the id
	 * totalQuotaShared. Its handler class comes from the application's own tag library, not from
	 * Struts.
	 */
	private boolean _jspx_meth_nested_002dpriv_005ftext_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_000frootTag0, jakarta.servlet.jsp.PageContext pageContext) throws java.lang.Throwable {
		com.ixdaria.atl.taglib.nestedpriv.TextTag _jspx_th_nested_002dpriv_005ftext_005f0 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) privTextTagPool.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
		_jspx_th_nested_002dpriv_005ftext_005f0.setPageContext(pageContext);
		_jspx_th_nested_002dpriv_005ftext_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_000frootTag0);
		_jspx_th_nested_002dpriv_005ftext_005f0.setProperty("userSettings.quota.sharedTotalQuota");
		_jspx_th_nested_002dpriv_005ftext_005f0.setSize("5");
		_jspx_th_nested_002dpriv_005ftext_005f0.setStyleId("totalQuotaShared");
		{
			int _jspx_eval_nested_002dpriv_005ftext0=_jspx_th_nested_002dpriv_005ftext_005f0.doStartTag();
		}
		if(_jspx_th_nested_002dpriv_005ftext_005f0.doEndTag()==jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		} else {
			privTextTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f0);
			return false;
		}
	}

	/**
	 * Unit label written after the total quota input.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_000frootTag0, jakarta.servlet.jsp.PageContext pageContext) throws java.lang.Throwable {
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage3 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage3.setPageContext(pageContext);
		_jspx_th_bean_005fmessage3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_000frootTag0);
		_jspx_th_bean_005fmessage3.setKey("GLOBAL.Label.GBytes");
		{
			int _jspx_eval_bean_005fmessage3=_jspx_th_bean_005fmessage3.doStartTag();
		}
		if(_jspx_th_bean_005fmessage3.doEndTag()==jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		} else {
			messageTagPool.reuse(_jspx_th_bean_005fmessage3);
			return false;
		}
	}

	/**
	 * Label for the maximum percentage input.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_000frootTag0, jakarta.servlet.jsp.PageContext pageContext) throws java.lang.Throwable {
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage4 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage4.setPageContext(pageContext);
		_jspx_th_bean_005fmessage4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_000frootTag0);
		_jspx_th_bean_005fmessage4.setKey("jsp.obs.policy.userSettings.sharedQuota.Percentage");
		{
			int _jspx_eval_bean_005fmessage4=_jspx_th_bean_005fmessage4.doStartTag();
		}
		if(_jspx_th_bean_005fmessage4.doEndTag()==jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		} else {
			messageTagPool.reuse(_jspx_th_bean_005fmessage4);
			return false;
		}
	}

	/**
	 * Renders a text input of size 5 bound to userSettings.quota.sharedTotalMaxPercentage, with
	 * the id sharedTotalMaxPercentage.
	 */
	private boolean _jspx_meth_nested_005ftext_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_000frootTag0, jakarta.servlet.jsp.PageContext pageContext) throws java.lang.Throwable {
		org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f0 = (org.apache.struts.taglib.nested.html.NestedTextTag) nestedTextTagPool.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
		_jspx_th_nested_005ftext_005f0.setPageContext(pageContext);
		_jspx_th_nested_005ftext_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_000frootTag0);
		_jspx_th_nested_005ftext_005f0.setProperty("userSettings.quota.sharedTotalMaxPercentage");
		_jspx_th_nested_005ftext_005f0.setSize("5");
		_jspx_th_nested_005ftext_005f0.setStyleId("sharedTotalMaxPercentage");
		{
			int _jspx_eval_nested_005ftext0=_jspx_th_nested_005ftext_005f0.doStartTag();
		}
		if(_jspx_th_nested_005ftext_005f0.doEndTag()==jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		} else {
			nestedTextTagPool.reuse(_jspx_th_nested_005ftext_005f0);
			return false;
		}
	}

	/**
	 * Label that follows the per-destination radio.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f5(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_000frootTag0, jakarta.servlet.jsp.PageContext pageContext) throws java.lang.Throwable {
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage5 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage5.setPageContext(pageContext);
		_jspx_th_bean_005fmessage5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_000frootTag0);
		_jspx_th_bean_005fmessage5.setKey("jsp.obs.access.user.quota.PerDestinationQuota");
		{
			int _jspx_eval_bean_005fmessage5=_jspx_th_bean_005fmessage5.doStartTag();
		}
		if(_jspx_th_bean_005fmessage5.doEndTag()==jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		} else {
			messageTagPool.reuse(_jspx_th_bean_005fmessage5);
			return false;
		}
	}
}
