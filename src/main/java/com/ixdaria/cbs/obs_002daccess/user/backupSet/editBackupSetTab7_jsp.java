/*
 * Renders the retention-policy tab of a backup-set edit page as HTML, reading values from the
 * EditBackupSetBean through Struts nested tags. _jspService writes the markup in one pass. A
 * nested root on EditBackupSetBean, a nested property on retentionPolicy and an equal test on
 * enableRead gate the whole body, and inside it checkbox, radio and select tags bind to
 * retentionPolicy fields while inline scripts switch between the simple and advanced sections. Tag
 * handlers come from per-instance pools that _jspInit creates and _jspDestroy releases, and a
 * handler goes back to its pool with reuse once its doEndTag has not asked to skip the page. The
 * private render helpers each drive one message, write or equal tag and return true on a page
 * skip, so the caller returns at once.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet;

import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.RadioTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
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
import jakarta.servlet.jsp.tagext.BodyTag;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import java.io.IOException;
import java.util.HashMap;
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
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * Implements the dependency, directive and import reporting interfaces so the container can query
 * this page's included sources and imports through the getters below.
 */
public final class editBackupSetTab7_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports {

	private static final JspFactory factory = JspFactory.getDefaultFactory();

	/**
	 * Maps an included source path to the stamp recorded for it, which the container can compare
	 * against that file to tell whether this page is out of date.
	 */
	private static Map<String, Long> dependants = new HashMap<String, Long>(1);

	static {
		// Only this path is listed; the pages pulled in at request time through
		// JspRuntimeLibrary.include are not dependants.
		dependants.put("/obs-access/user/backupSet/retentionPolicy/retentionPolicy.jsp", Long.valueOf(1723685180154L));
	}

	private static final Set<String> packageImports;

	private static final Set<String> classImports;

	static {
		// Insertion-ordered sets of the packages and single classes the page imports, which are
		// used when resolving names in EL expressions; the constructor numbers are only initial
		// capacities.
		packageImports = new LinkedHashSet<String>(4);
		packageImports.add("jakarta.servlet");
		packageImports.add("jakarta.servlet.http");
		packageImports.add("jakarta.servlet.jsp");
		classImports = new LinkedHashSet<String>(6);
		classImports.add("com.ixdaria.atl.jsp.IConstant");
		classImports.add("com.ixdaria.obs.core.cxp.User");
		classImports.add("com.ixdaria.obx.cxp.cloud.RetentionPolicySettings");
		classImports.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
	}

	/**
	 * Each pool holds idle handlers for one tag usage with a fixed set of attributes. Usages with
	 * the same attribute set share a pool: four notEqual tests set only property and value, and
	 * six message tags set only key.
	 */
	private TagHandlerPool rootTagPool;

	private TagHandlerPool propertyTagPool;

	private TagHandlerPool equalTagPool;

	/**
	 * Two DefineTag pools are kept because the root define sets a name while the nested define
	 * sets a value and a type, so their handlers are configured differently.
	 */
	private TagHandlerPool rootDefineTagPool;

	private TagHandlerPool nestDefineTagPool;

	private TagHandlerPool notEqualTagPool;

	private TagHandlerPool messageTagPool;

	private TagHandlerPool checkboxTagPool;

	private TagHandlerPool radioTagPool;

	private TagHandlerPool writeTagPool;

	/**
	 * Period and unit selects get separate pools because only the period select also sets a
	 * styleId.
	 */
	private TagHandlerPool periodSelectTagPool;

	private TagHandlerPool unitSelectTagPool;

	/**
	 * Both lazily created fields are volatile so that the double-checked locking below publishes a
	 * fully built object to other threads.
	 */
	private volatile ExpressionFactory expressionFactory;

	private volatile InstanceManager instanceManager;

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
	 * Returning false means an EL identifier that cannot be resolved is not raised as an error for
	 * this page.
	 */
	public boolean getErrorOnELNotFound() {
		return false;
	}

	/**
	 * Double-checked locking: the unlocked null test keeps later calls cheap, and the second test
	 * under the lock stops two racing first callers from both fetching the factory.
	 */
	public ExpressionFactory _jsp_getExpressionFactory() {
		if (expressionFactory == null) {
			synchronized (this) {
				if (expressionFactory == null) {
					expressionFactory = factory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
				}
			}
		}
		return expressionFactory;
	}

	/**
	 * Same lazy pattern as the expression factory, keyed to this servlet's config.
	 */
	public InstanceManager _jsp_getInstanceManager() {
		if (instanceManager == null) {
			synchronized (this) {
				if (instanceManager == null) {
					instanceManager = InstanceManagerFactory.getInstanceManager(getServletConfig());
				}
			}
		}
		return instanceManager;
	}

	/**
	 * Must run before any request is served, because _jspService calls get on every one of these
	 * pools and would fail on a null field.
	 */
	public void _jspInit() {
		rootTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		propertyTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		equalTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		rootDefineTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		nestDefineTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		notEqualTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		messageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		checkboxTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		radioTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		writeTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		periodSelectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		unitSelectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
	}

	/**
	 * Releases each pool's idle handlers; the pools are not meant for use after this point.
	 */
	public void _jspDestroy() {
		rootTagPool.release();
		propertyTagPool.release();
		equalTagPool.release();
		rootDefineTagPool.release();
		nestDefineTagPool.release();
		notEqualTagPool.release();
		messageTagPool.release();
		checkboxTagPool.release();
		radioTagPool.release();
		writeTagPool.release();
		periodSelectTagPool.release();
		unitSelectTagPool.release();
	}

	/**
	 * Writes the whole tab into the response buffer. The tag stack is root, then property, then
	 * enableRead, and a tag returning SKIP_PAGE from doEndTag ends the method early. That early
	 * return skips reuse for the handler, but the finally block still releases the page context.
	 */
	public void _jspService(final HttpServletRequest request, final HttpServletResponse response) throws IOException, ServletException {

		// Error dispatches skip the method check so that an error page can render whatever method
		// the failing request used.
		if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
			final String method = request.getMethod();
			// OPTIONS gets only an Allow header and no body.
			if ("OPTIONS".equals(method)) {
				response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
				return;
			}
			// Any other method, such as PUT or DELETE, is refused with 405 and the same Allow
			// list.
			if (!"GET".equals(method) && !"POST".equals(method) && !"HEAD".equals(method)) {
				response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
				response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
				return;
			}
		}

		final PageContext pageContext;
		JspWriter out = null;
		final Object page = this;
		JspWriter writer = null;
		PageContext context = null;

		try {
			response.setContentType("text/html; charset=utf-8");
			// No error page URL is given, a session is required, and output goes through an
			// 8192-byte buffer with autoflush on.
			pageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
			context = pageContext;
			pageContext.getServletContext();
			pageContext.getServletConfig();
			pageContext.getSession();
			out = pageContext.getOut();
			// Keeps the top-level writer, because out is swapped to a body buffer when a tag asks
			// for buffering. The catch block needs the real writer to flush or clear the output.
			writer = out;

			out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
			out.write('\r');
			out.write('\n');
			out.write('\r');
			out.write('\n');

			// These headers are added when only whitespace has gone into the 8192-byte buffer, so
			// the response is not committed yet and the headers still reach the client.
			response.addHeader("Pragma", "no-cache");
			response.addHeader("Cache-Control", "no-cache");
			response.addHeader("Expires", "1");

			out.write('\r');
			out.write('\n');
			out.write('\r');
			out.write('\n');
			out.write('\r');
			out.write('\n');
			// Request-time include written to the current out without flushing first, so the tab
			// markup keeps accumulating in the same buffer.
			JspRuntimeLibrary.include(request, response, "/include4VertTabs.jsp", out, false);
			out.write('\r');
			out.write('\n');
			//  nested:root
			NestedRootTag rootTag = (NestedRootTag) rootTagPool.get(NestedRootTag.class);
			rootTag.setPageContext(pageContext);
			rootTag.setParent(null);
			rootTag.setName("EditBackupSetBean");
			int rootEval = rootTag.doStartTag();
			// SKIP_BODY drops the body and EVAL_BODY_INCLUDE writes it straight to out. Any other
			// result buffers it in a pushed body, which is popped again after the loop.
			if (rootEval != Tag.SKIP_BODY) {
				if (rootEval != Tag.EVAL_BODY_INCLUDE) {
					out = JspRuntimeLibrary.startBufferedBody(pageContext, rootTag);
				}
				do {
					out.write('\r');
					out.write('\n');
					//  nested:property
					NestedPropertyTag propertyTag = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
					propertyTag.setPageContext(pageContext);
					propertyTag.setParent(rootTag);
					// Sets the nested base to retentionPolicy. The radio tags further down
					// therefore produce inputs named retentionPolicy.retentionType, which is the
					// name the validation script selects on.
					propertyTag.setProperty("retentionPolicy");
					int propertyEval = propertyTag.doStartTag();
					if (propertyEval != Tag.SKIP_BODY) {
						if (propertyEval != Tag.EVAL_BODY_INCLUDE) {
							out = JspRuntimeLibrary.startBufferedBody(pageContext, propertyTag);
						}
						do {
							out.write("\r\n" + "<div class=\"cbs-tab-body\">\r\n" + "	");
							//  nested:equal
							NestedEqualTag enableReadTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
							enableReadTag.setPageContext(pageContext);
							enableReadTag.setParent(propertyTag);
							// The tab's contents render only when enableRead is "true"; otherwise
							// just the empty cbs-tab-body wrapper is written.
							enableReadTag.setProperty("enableRead");
							enableReadTag.setValue("true");
							int enableReadEval = enableReadTag.doStartTag();
							if (enableReadEval != Tag.SKIP_BODY) {
								do {
									out.write('\r');
									out.write('\n');
									out.write('	');
									//  bean:define
									DefineTag rootDefineTag = (DefineTag) rootDefineTagPool.get(DefineTag.class);
									rootDefineTag.setPageContext(pageContext);
									rootDefineTag.setParent(enableReadTag);
									rootDefineTag.setId("ListTableBeanRoot");
									rootDefineTag.setName("EditBackupSetBean");
									rootDefineTag.setToScope("request");
									rootDefineTag.doStartTag();
									if (rootDefineTag.doEndTag() == Tag.SKIP_PAGE) {
										return;
									}
									rootDefineTagPool.reuse(rootDefineTag);
									java.lang.Object ListTableBeanRoot = null;
									{
										ListTableBeanRoot = (java.lang.Object) context.findAttribute("ListTableBeanRoot");
									}
									out.write('\r');
									out.write('\n');
									out.write('	');
									//  bean:define
									DefineTag nestDefineTag = (DefineTag) nestDefineTagPool.get(DefineTag.class);
									nestDefineTag.setPageContext(pageContext);
									nestDefineTag.setParent(enableReadTag);
									nestDefineTag.setId("ListTableBeanNest");
									// A value attribute with type String stores the literal text
									// "retentionPolicy.listAdvancedPolicies" as ListTableBeanNest,
									// not the list it names.
									nestDefineTag.setValue("retentionPolicy.listAdvancedPolicies");
									nestDefineTag.setType("java.lang.String");
									nestDefineTag.setToScope("request");
									nestDefineTag.doStartTag();
									if (nestDefineTag.doEndTag() == Tag.SKIP_PAGE) {
										return;
									}
									nestDefineTagPool.reuse(nestDefineTag);
									java.lang.String ListTableBeanNest = null;
									{
										ListTableBeanNest = (java.lang.String) context.findAttribute("ListTableBeanNest");
									}
									out.write('\r');
									out.write('\n');
									out.write('	');
									out.write("\r\n" + "\r\n" + "\r\n" + "\r\n" + "\r\n" + "\r\n" + "\r\n" + "\r\n" + "\r\n" + "\r\n" + "\r\n" + "");
									out.write('\r');
									out.write('\n');
									out.write('\r');
									out.write('\n');
									out.write('\r');
									out.write('\n');
									out.write("\r\n" + "<script type=\"text/javascript\">\r\n");
									// SIMPLE and ADVANCED are printed into the script as the
									// values to compare, and they match the radio values set
									// further down. Clicking a radio therefore shows one policy
									// div and hides the other.
									out.write("\r\n" + "function changeRetentionType(value) {\r\n" + "	if (value == \"");
									out.print("SIMPLE");
									out.write("\") {\r\n" + "		$(\"#simpleRetentionPolicy\").show();\r\n" + "		$(\"#advRetentionPolicy\").hide();\r\n"
											+ "	} else if (value == \"");
									out.print("ADVANCED");
									out.write("\") {\r\n" + "		$(\"#simpleRetentionPolicy\").hide();\r\n" + "		$(\"#advRetentionPolicy\").show();\r\n" + "	}\r\n"
											+ "}\r\n" + "\r\n" + "$(function() {\r\n" + "	");
									// Once the DOM is ready, the element with id period is turned
									// into a combobox; that id is the styleId given to the period
									// select below.
									out.write("\r\n" + "	change2Combobox($(\"#period\"));\r\n" + "});\r\n" + "</script>\r\n" + "");
									out.write('\r');
									out.write('\n');
									out.write('\r');
									out.write('\n');
									out.write('\r');
									out.write('\n');
									out.write("\r\n" + "<div ");
									//  nested:notEqual
									NestedNotEqualTag containerClassTag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
									containerClassTag.setPageContext(pageContext);
									containerClassTag.setParent(enableReadTag);
									containerClassTag.setProperty("clientType");
									containerClassTag.setValue("ACB");
									int containerClassEval = containerClassTag.doStartTag();
									if (containerClassEval != Tag.SKIP_BODY) {
										do {
											out.write(" class=\"cbs-main_container\" ");
										} while (containerClassTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
									}
									if (containerClassTag.doEndTag() == Tag.SKIP_PAGE) {
										return;
									}
									notEqualTagPool.reuse(containerClassTag);
									out.write('>');
									out.write('\r');
									out.write('\n');
									out.write("\r\n" + "<div class=\"cbs-common-switch-row cbs-block_header_title\" style=\"text-indent: 4px;\">");
									// Each helper returns true only when its tag asked to skip the
									// rest of the page, and the caller then stops writing.
									if (renderRunRetentionMessage(enableReadTag, context)) {
										return;
									}
									out.write("\r\n" + "	<div class=\"cbs-common-switch\">\r\n" + "		<label class=\"cbs-togglebtn\">\r\n" + "			");
									//  atl:checkbox
									CheckboxTag enabledCheckbox = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
									enabledCheckbox.setPageContext(pageContext);
									enabledCheckbox.setParent(enableReadTag);
									enabledCheckbox.setProperty("enabled");
									enabledCheckbox.setValue("true");
									enabledCheckbox.setOnclick("setVisible('#retentionPolicy', this.checked);");
									enabledCheckbox.setStyleId("retentionPolicyEnabled");
									enabledCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
									enabledCheckbox.doStartTag();
									if (enabledCheckbox.doEndTag() == Tag.SKIP_PAGE) {
										return;
									}
									checkboxTagPool.reuse(enabledCheckbox);
									out.write("\r\n" + "			<div class=\"cbs-togglebtn-control\"></div>\r\n" + "		</label>\r\n" + "	</div>\r\n" + "</div>\r\n" + "");
									out.write('\r');
									out.write('\n');
									out.write("\r\n" + "<div id=\"retentionPolicy\"");
									// Hides the block on first render when enabled is false,
									// matching the state the checkbox's click handler would
									// produce.
									if (renderDisabledStyle(enableReadTag, context)) {
										return;
									}
									out.write('>');
									out.write('\r');
									out.write('\n');
									out.write('\r');
									out.write('\n');
									if (renderDescMessage(enableReadTag, context)) {
										return;
									}
									out.write('\r');
									out.write('\n');
									out.write('\r');
									out.write('\n');
									out.write('\r');
									out.write('\n');
									//  nested:notEqual
									NestedNotEqualTag retentionTypeTag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
									retentionTypeTag.setPageContext(pageContext);
									retentionTypeTag.setParent(enableReadTag);
									retentionTypeTag.setProperty("clientType");
									retentionTypeTag.setValue("ACB");
									int retentionTypeEval = retentionTypeTag.doStartTag();
									if (retentionTypeEval != Tag.SKIP_BODY) {
										do {
											out.write('\r');
											out.write('\n');
											out.write('	');
											out.write("\r\n" + "	<div>\r\n" + "		<label class=\"cbs-radiobtn\">\r\n" + "			");
											//  atl:radio
											RadioTag simpleRadio = (RadioTag) radioTagPool.get(RadioTag.class);
											simpleRadio.setPageContext(pageContext);
											simpleRadio.setParent(retentionTypeTag);
											simpleRadio.setProperty("retentionType");
											simpleRadio.setValue("SIMPLE");
											simpleRadio.setOnclick("changeRetentionType(this.value)");
											simpleRadio.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
											simpleRadio.doStartTag();
											if (simpleRadio.doEndTag() == Tag.SKIP_PAGE) {
												return;
											}
											radioTagPool.reuse(simpleRadio);
											out.write("\r\n" + "			<div class=\"cbs-radiobtn-control\"></div>\r\n" + "			");
											// The label text for each radio is rendered with
											// retentionTypeTag as parent, so it exists only inside
											// the non-ACB block.
											if (renderSimpleMessage(retentionTypeTag, context)) {
												return;
											}
											out.write("\r\n" + "		</label>\r\n" + "	</div>\r\n" + "	");
											out.write("\r\n" + "	<div>\r\n" + "		<label class=\"cbs-radiobtn\">\r\n" + "			");
											//  atl:radio
											RadioTag advancedRadio = (RadioTag) radioTagPool.get(RadioTag.class);
											advancedRadio.setPageContext(pageContext);
											advancedRadio.setParent(retentionTypeTag);
											advancedRadio.setProperty("retentionType");
											advancedRadio.setValue("ADVANCED");
											advancedRadio.setOnclick("changeRetentionType(this.value)");
											advancedRadio.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
											advancedRadio.doStartTag();
											if (advancedRadio.doEndTag() == Tag.SKIP_PAGE) {
												return;
											}
											radioTagPool.reuse(advancedRadio);
											out.write("\r\n" + "			<div class=\"cbs-radiobtn-control\"></div>\r\n" + "			");
											if (renderAdvancedMessage(retentionTypeTag, context)) {
												return;
											}
											out.write("\r\n" + "		</label>\r\n" + "	</div>\r\n" + "");
										} while (retentionTypeTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
									}
									if (retentionTypeTag.doEndTag() == Tag.SKIP_PAGE) {
										return;
									}
									notEqualTagPool.reuse(retentionTypeTag);
									out.write("\r\n" + "<div id=\"simpleRetentionPolicy\"");
									//  nested:notEqual
									NestedNotEqualTag simpleHiddenTag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
									simpleHiddenTag.setPageContext(pageContext);
									simpleHiddenTag.setParent(enableReadTag);
									simpleHiddenTag.setProperty("retentionType");
									simpleHiddenTag.setValue("SIMPLE");
									int simpleHiddenEval = simpleHiddenTag.doStartTag();
									if (simpleHiddenEval != Tag.SKIP_BODY) {
										do {
											out.write(" style=\"display:none\"");
										} while (simpleHiddenTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
									}
									if (simpleHiddenTag.doEndTag() == Tag.SKIP_PAGE) {
										return;
									}
									notEqualTagPool.reuse(simpleHiddenTag);
									out.write('>');
									out.write('\r');
									out.write('\n');
									if (renderKeepDeletedFilesMessage(enableReadTag, context)) {
										return;
									}
									out.write("<br>\r\n");
									out.write('\r');
									out.write('\n');
									// The current period is written into the wrapper's value
									// attribute before the select is rendered inside the wrapper.
									out.write("\r\n" + "<div class=\"cbs-dropdown combobox\" value=\"");
									if (renderPeriodWrite(enableReadTag, context)) {
										return;
									}
									out.write('"');
									out.write('>');
									//  atl:select
									SelectTag periodSelect = (SelectTag) periodSelectTagPool.get(SelectTag.class);
									periodSelect.setPageContext(pageContext);
									periodSelect.setParent(enableReadTag);
									periodSelect.setOptionsProperty("dayList");
									periodSelect.setProperty("period");
									periodSelect.setStyleId("period");
									periodSelect.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
									periodSelect.doStartTag();
									if (periodSelect.doEndTag() == Tag.SKIP_PAGE) {
										return;
									}
									periodSelectTagPool.reuse(periodSelect);
									out.write("</div>&nbsp;<div class=\"cbs-dropdown\">");
									//  atl:select
									SelectTag unitSelect = (SelectTag) unitSelectTagPool.get(SelectTag.class);
									unitSelect.setPageContext(pageContext);
									unitSelect.setParent(enableReadTag);
									unitSelect.setOptionsProperty("unitList");
									unitSelect.setProperty("unit");
									unitSelect.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
									unitSelect.doStartTag();
									if (unitSelect.doEndTag() == Tag.SKIP_PAGE) {
										return;
									}
									unitSelectTagPool.reuse(unitSelect);
									out.write("</div>\r\n" + "</div>\r\n" + "\r\n" + "<div id=\"advRetentionPolicy\"");
									//  nested:notEqual
									NestedNotEqualTag advancedHiddenTag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
									advancedHiddenTag.setPageContext(pageContext);
									advancedHiddenTag.setParent(enableReadTag);
									advancedHiddenTag.setProperty("retentionType");
									advancedHiddenTag.setValue("ADVANCED");
									int advancedHiddenEval = advancedHiddenTag.doStartTag();
									if (advancedHiddenEval != Tag.SKIP_BODY) {
										do {
											out.write(" style=\"display:none\"");
										} while (advancedHiddenTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
									}
									if (advancedHiddenTag.doEndTag() == Tag.SKIP_PAGE) {
										return;
									}
									notEqualTagPool.reuse(advancedHiddenTag);
									out.write(">\r\n" + "<div class=\"cbs-main_container\">\r\n" + "<h3>");
									if (renderExistingMessage(enableReadTag, context)) {
										return;
									}
									out.write("</h3>\r\n");
									// The existing advanced policies are listed by this
									// request-time include, placed under the Existing heading.
									JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
									out.write("\r\n" + "</div>\r\n" + "</div>\r\n" + "</div>\r\n" + "</div>\r\n" + "<script type=\"text/javascript\">\r\n"
											+ "function validateRetentionPolicy()  {\r\n" + "	");
									out.write('\r');
									out.write('\n');
									out.write('	');
									// validateRetentionPolicy first reads the checked retention
									// type radio. For ADVANCED it counts the table rows that carry
									// a rowid, so a table with one header row and two data rows
									// gives rowCount 2 and passes, while zero rows raises an alert
									// and returns false.
									out.write("\r\n" + "	var type = $(\"#retentionPolicy input:radio[name='retentionPolicy.retentionType']:checked\").val();\r\n"
											+ "	if (type == \"");
									out.print("ADVANCED");
									out.write("\") {\r\n" + "		var rowCount = 0;\r\n" + "		$(\"#\" + \"");
									// TableID is read from the request only after the
									// listTable.jsp include has run, so a value set during that
									// include is visible here.
									out.print(request.getAttribute("TableID"));
									out.write("\" + \" tr\").each(function() {\r\n" + "			var id = $(this).attr(\"rowid\");\r\n"
											+ "			if (id != null) {\r\n" + "				rowCount++;\r\n" + "			}\r\n" + "		});\r\n" + "		if (rowCount > 0) {\r\n"
											+ "			return true;\r\n" + "		} else {\r\n" + "			alert(NO_ADVANCED_RETENTION_POLICY);\r\n"
											+ "			return false;\r\n" + "		}\r\n" + "	");
									out.write("\r\n" + "	} else {\r\n" + "		var sPeriod = \"retentionPolicy.period\";\r\n" + "		");
									out.write("\r\n" + "		");
									out.write("\r\n" + "		");
									out.write("\r\n" + "		");
									// In the simple branch the script looks for an input named
									// retentionPolicy.period and falls back to plain period when
									// none exists. It then requires the field to be non-empty and
									// its value to pass validateDecimal.
									out.write("\r\n" + "		if ($('input[name=\\\"' + sPeriod + '\\\"]').length == 0) {\r\n" + "			sPeriod = \"period\";\r\n"
											+ "		}\r\n" + "		if (!validateField(sPeriod, EMPTY_SIMPLE_RETENTION_POLICY)) {\r\n" + "			return false;\r\n"
											+ "		}\r\n" + "		var iPeriod = $('input[name=\\\"' + sPeriod + '\\\"]').val();\r\n" + "		if (!validateDecimal(iPeriod)) {\r\n"
											+ "			alert(INVALID_SIMPLE_RETENTION_POLICY);\r\n" + "			return false;\r\n" + "		}\r\n" + "	}\r\n"
											+ "	return true;\r\n" + "}\r\n" + "</script>");
									out.write('\r');
									out.write('\n');
									out.write('	');
								} while (enableReadTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
							}
							if (enableReadTag.doEndTag() == Tag.SKIP_PAGE) {
								return;
							}
							equalTagPool.reuse(enableReadTag);
							out.write("\r\n" + "</div>\r\n" + "");
						} while (propertyTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
						// Restores the writer that was active before this tag's body was buffered;
						// it runs only when a body was pushed.
						if (propertyEval != Tag.EVAL_BODY_INCLUDE) {
							out = pageContext.popBody();
						}
					}
					if (propertyTag.doEndTag() == Tag.SKIP_PAGE) {
						return;
					}
					propertyTagPool.reuse(propertyTag);
					out.write('\r');
					out.write('\n');
				} while (rootTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
				if (rootEval != Tag.EVAL_BODY_INCLUDE) {
					out = pageContext.popBody();
				}
			}
			if (rootTag.doEndTag() == Tag.SKIP_PAGE) {
				return;
			}
			rootTagPool.reuse(rootTag);
			out.write('\r');
			out.write('\n');
		} catch (final java.lang.Throwable t) {
			// A SkipPageException just ends the page quietly. For other errors, a committed
			// response can only be flushed, while an uncommitted one has its buffer cleared before
			// the error is handled.
			if (!(t instanceof SkipPageException)) {
				out = writer;
				if (out != null && out.getBufferSize() != 0)
					try {
						if (response.isCommitted()) {
							out.flush();
						} else {
							out.clearBuffer();
						}
					} catch (final IOException e) { // NOPMD
					}
				// context is still null only when getPageContext itself failed, and then the error
				// is wrapped in a ServletException instead.
				if (context != null) {
					context.handlePageException(t);
				} else {
					throw new ServletException(t);
				}
			}
		} finally {
			// Runs on every path, including the early returns after SKIP_PAGE, so the page context
			// obtained above is always handed back.
			factory.releasePageContext(context);
		}
	}

	/**
	 * Writes the localized text for the run-retention key inside the tab header. Only if doEndTag
	 * does not return SKIP_PAGE does the handler go back to the pool, and the helper returns
	 * false.
	 */
	private boolean renderRunRetentionMessage(final JspTag parent, final PageContext context)
			throws Throwable {
		final PageContext pageContext = context;

		//  bean:message
		MessageTag tag = (MessageTag) messageTagPool.get(MessageTag.class);
		tag.setPageContext(context);
		tag.setParent((Tag) parent);
		tag.setKey("jsp.obs.access.user.backupSets.backupSchedule.RunRetentionPolicy");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(tag);
		return false;
	}

	/**
	 * Writes through context.getOut(), which is the page context's current writer, so the style
	 * attribute lands in the caller's active output even while a parent tag's body is buffered.
	 * The attribute is written once per pass while enabled equals "false".
	 */
	private boolean renderDisabledStyle(final JspTag parent, final PageContext context) throws Throwable {
		final PageContext pageContext = context;
		final JspWriter out = context.getOut();

		//  nested:equal
		NestedEqualTag tag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
		tag.setPageContext(context);
		tag.setParent((Tag) parent);
		tag.setProperty("enabled");
		tag.setValue("false");
		int eval = tag.doStartTag();
		if (eval != Tag.SKIP_BODY) {
			do {
				out.write(" style=\"display:none\"");
			} while (tag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		equalTagPool.reuse(tag);
		return false;
	}

	/**
	 * Writes the description text for the retention policy block, right after the opening
	 * #retentionPolicy div.
	 */
	private boolean renderDescMessage(final JspTag parent, final PageContext context) throws Throwable {
		final PageContext pageContext = context;

		//  bean:message
		MessageTag tag = (MessageTag) messageTagPool.get(MessageTag.class);
		tag.setPageContext(context);
		tag.setParent((Tag) parent);
		tag.setKey("jsp.obs.access.user.backupSets.retentionPolicy.Desc");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(tag);
		return false;
	}

	/**
	 * Writes the label text for the simple radio; its parent is the non-ACB test, so it only
	 * appears when the radios do.
	 */
	private boolean renderSimpleMessage(final JspTag parent, final PageContext context)
			throws Throwable {
		final PageContext pageContext = context;

		//  bean:message
		MessageTag tag = (MessageTag) messageTagPool.get(MessageTag.class);
		tag.setPageContext(context);
		tag.setParent((Tag) parent);
		tag.setKey("jsp.obs.access.user.backupSets.retentionPolicy.Simple");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(tag);
		return false;
	}

	/**
	 * Writes the label text for the advanced radio, under the same non-ACB parent as the simple
	 * label.
	 */
	private boolean renderAdvancedMessage(final JspTag parent, final PageContext context)
			throws Throwable {
		final PageContext pageContext = context;

		//  bean:message
		MessageTag tag = (MessageTag) messageTagPool.get(MessageTag.class);
		tag.setPageContext(context);
		tag.setParent((Tag) parent);
		tag.setKey("jsp.obs.access.user.backupSets.retentionPolicy.Advanced");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(tag);
		return false;
	}

	/**
	 * Writes the keep-deleted-files prompt that opens the simple section, before the period and
	 * unit selects.
	 */
	private boolean renderKeepDeletedFilesMessage(final JspTag parent, final PageContext context)
			throws Throwable {
		final PageContext pageContext = context;

		//  bean:message
		MessageTag tag = (MessageTag) messageTagPool.get(MessageTag.class);
		tag.setPageContext(context);
		tag.setParent((Tag) parent);
		tag.setKey("jsp.obs.access.user.backupSets.retentionPolicy.simple.KeepDeletedFiles");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(tag);
		return false;
	}

	/**
	 * Writes the nested period value, resolved under retentionPolicy, into the value attribute of
	 * the period wrapper div.
	 */
	private boolean renderPeriodWrite(final JspTag parent, final PageContext context) throws Throwable {
		final PageContext pageContext = context;

		//  nested:write
		NestedWriteTag tag = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
		tag.setPageContext(context);
		tag.setParent((Tag) parent);
		tag.setProperty("period");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		writeTagPool.reuse(tag);
		return false;
	}

	/**
	 * Writes the heading text above the included list of existing advanced policies.
	 */
	private boolean renderExistingMessage(final JspTag parent, final PageContext context)
			throws Throwable {
		final PageContext pageContext = context;

		//  bean:message
		MessageTag tag = (MessageTag) messageTagPool.get(MessageTag.class);
		tag.setPageContext(context);
		tag.setParent((Tag) parent);
		tag.setKey("jsp.obs.access.user.backupSets.retentionPolicy.advanced.Existing");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(tag);
		return false;
	}
}
