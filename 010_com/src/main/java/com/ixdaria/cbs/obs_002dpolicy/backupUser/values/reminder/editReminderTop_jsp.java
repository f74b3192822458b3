/*
 * Renders the HTML tab body for editing a reminder policy value. It holds a heading, the hidden id
 * and type, a name field, a dropdown bound to appliedModules.osBean.os, a grid of fifteen module
 * checkboxes, prepend/append/override radios, and a logout reminder block. _jspService writes the
 * fixed markup and the inline jQuery scripts itself. It hands each custom tag to a private helper
 * that borrows a handler from a pool built in _jspInit, sets it up, runs it and returns it. A
 * helper returns true only when doEndTag gives 5, SKIP_PAGE, and the caller then returns at once.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.reminder;

import com.ixdaria.afc.cpf.Policy.OS;
import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import com.ixdaria.cbs.obs.access.user.backupSet.reminder.EditReminderBean;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueMode;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueType;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.el.ExpressionFactory;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.html.NestedRadioTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * Servlet for the reminder edit tab. A container makes one instance and may run _jspService on it
 * for many requests at once, so per-request state lives only in locals and the PageContext. The
 * fields hold only pools and factories that are set in _jspInit and dropped in _jspDestroy. The
 * helpers take a parent tag and the current page context and write through whatever writer the
 * context holds at that moment.
 */
public final class editReminderTop_jsp extends HttpJspBase implements JspSourceDependent {
	/**
	 * Shared JSP factory. _jspService gets and releases each request's PageContext through it, and
	 * _jspInit reads the EL expression factory from it. It is static because it never changes per
	 * instance.
	 */
	private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

	/**
	 * Paths of the pages whose content is merged into this one. The container reads this map
	 * through getDependants. The initial capacity of 3 matches the three entries put in the static
	 * block.
	 */
	private static Map<String, Long> dependants = new HashMap<String, Long>(3);

	static {
		// Each key is a page path and each long value is what the container compares with that
		// page's current state. Adding or removing a merged page means changing this map, or edits
		// to that page may go unnoticed.
		dependants.put("/obs-access/user/backupSet/reminder/reminder.jsp", 1444384196008L);
		dependants.put("/obs-policy/backupUser/values/appliedModules.jsp", 1504375732772L);
		dependants.put("/obs-access/user/backupSet/reminder/logoutReminder.jsp", 1447333901131L);
	}

	/**
	 * Pool of DefineTag handlers, used once per request to copy the "EditReminderBean" attribute
	 * into the "EditTabsBean" page variable.
	 */
	private TagHandlerPool defineTagPool;

	/**
	 * Pool of NestedRootTag handlers. The root tag opens "EditReminderBean" as the base that every
	 * nested property path in the page resolves from.
	 */
	private TagHandlerPool rootTagPool;

	/**
	 * Pool of MessageTag handlers shared by all 25 message helpers. They all set only a key, so a
	 * reused handler always gets its one attribute set again.
	 */
	private TagHandlerPool messageTagPool;

	/**
	 * Pool of NestedEqualTag handlers. Every user sets both property and value, so no stale
	 * attribute from one use reaches the next. This covers the two DEFAULT type checks, the
	 * PREEMPTED check, the osBean.enable check and the fifteen module show checks.
	 */
	private TagHandlerPool equalTagPool;

	/**
	 * Pool of NestedWriteTag handlers. They write the raw value of appliedModules.osBean.os and of
	 * computerName.show into script text.
	 */
	private TagHandlerPool writeTagPool;

	/**
	 * Pool of NestedNotEqualTag handlers. Each use sets property and value, and the pool is shared
	 * by the negative branches of every equal/not-equal pair on the page.
	 */
	private TagHandlerPool notEqualTagPool;

	/**
	 * Pool for hidden inputs that set only a property: the id and type fields. These are kept
	 * apart from styledHiddenTagPool, whose handlers also carry a styleId.
	 */
	private TagHandlerPool hiddenTagPool;

	/**
	 * Pool of NestedTextTag handlers for the policy name field, which is sized 50 with styleId
	 * appliedModulesName.
	 */
	private TagHandlerPool textTagPool;

	/**
	 * Pool for the enabled dropdown handler, which carries an onchange handler. It is kept apart
	 * from disabledSelectTagPool so a reused handler never carries a disabled flag or a missing
	 * onchange into the wrong branch.
	 */
	private TagHandlerPool selectTagPool;

	/**
	 * Pool for the disabled dropdown handler. Its users always call setDisabled(true) and never
	 * set onchange.
	 */
	private TagHandlerPool disabledSelectTagPool;

	/**
	 * Pool for the fifteen hidden "<module>Show" inputs. Each sets both property and styleId, and
	 * the client script reads those ids in setModule.
	 */
	private TagHandlerPool styledHiddenTagPool;

	/**
	 * Pool for enabled module checkboxes. Its helpers never call setDisabled, so keeping disabled
	 * handlers in disabledCheckboxTagPool stops a reused handler from bringing a disabled state
	 * here.
	 */
	private TagHandlerPool checkboxTagPool;

	/**
	 * Pool for module checkboxes written disabled. Each user sets disabled to true along with
	 * property, value and styleId.
	 */
	private TagHandlerPool disabledCheckboxTagPool;

	/**
	 * Pool of NestedRadioTag handlers for the three mode radios. Each radio sets property, value
	 * and styleId.
	 */
	private TagHandlerPool radioTagPool;

	/**
	 * Pool of NestedPropertyTag handlers. The single user shifts the nesting base to
	 * "logoutReminder" for the logout block.
	 */
	private TagHandlerPool propertyTagPool;

	/**
	 * Pool for the logout reminder switch. The handler is the privilege-aware CheckboxTag,
	 * configured with an onclick, a styleId and a write-privilege name.
	 */
	private TagHandlerPool enableCheckboxTagPool;

	/**
	 * Pool for the privilege-aware TextTag that writes the logout computer-name field.
	 */
	private TagHandlerPool privTextTagPool;

	/**
	 * EL expression factory of the web application, taken once in _jspInit from the JSP
	 * application context.
	 */
	private ExpressionFactory _el_expressionfactory;

	/**
	 * Instance manager for this servlet config, obtained in _jspInit.
	 */
	private InstanceManager _jsp_instancemanager;

	/**
	 * Returns the static map itself, so a caller sees the same three entries that the static block
	 * put in.
	 */
	public java.util.Map<java.lang.String, java.lang.Long> getDependants() {
		return dependants;
	}

	/**
	 * Builds every pool and factory from this servlet's config. It must run before any request,
	 * because each helper dereferences these fields without a null check. Seventeen pools are
	 * created here, and _jspDestroy releases exactly these seventeen.
	 */
	public void _jspInit() {
		this.defineTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		this.rootTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		this.messageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		this.equalTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		this.writeTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		this.notEqualTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		this.hiddenTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		this.textTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		this.selectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		this.disabledSelectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		this.styledHiddenTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		this.checkboxTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		this.disabledCheckboxTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		this.radioTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		this.propertyTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		this.enableCheckboxTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		this.privTextTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		// The expression factory comes from the JSP application context of this servlet's
		// ServletContext, so every instance in the same application gets the same one.
		this._el_expressionfactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
		this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
	}

	/**
	 * Releases each of the seventeen pools made in _jspInit, which hands their cached handlers
	 * back for release. No request may run after this, because the helpers would then borrow from
	 * released pools.
	 */
	public void _jspDestroy() {
		this.defineTagPool.release();
		this.rootTagPool.release();
		this.messageTagPool.release();
		this.equalTagPool.release();
		this.writeTagPool.release();
		this.notEqualTagPool.release();
		this.hiddenTagPool.release();
		this.textTagPool.release();
		this.selectTagPool.release();
		this.disabledSelectTagPool.release();
		this.styledHiddenTagPool.release();
		this.checkboxTagPool.release();
		this.disabledCheckboxTagPool.release();
		this.radioTagPool.release();
		this.propertyTagPool.release();
		this.enableCheckboxTagPool.release();
		this.privTextTagPool.release();
	}

	/**
	 * Writes one full response. It sets the content type, opens a PageContext, defines the bean
	 * variable, opens the nested root and writes the page inside its body loop. Any SKIP_PAGE from
	 * a tag or helper ends the method at once. A SkipPageException is swallowed, other throwables
	 * go to the page context's error handling, and the finally block always releases the
	 * PageContext.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
		// Declared before the try so that the catch and finally blocks can reach the context even
		// when getPageContext itself throws.
		PageContext _jspx_page_context = null;

		HttpSession session = null;
		ServletContext application = null;
		ServletConfig config = null;
		JspWriter out = null;
		Object page = this;
		// Holds the base writer of the page. The out variable gets replaced by pushBody while a
		// body is being buffered, and the error path needs the base writer back.
		JspWriter _jspx_out = null;

		try {
			// Set before the page context is created, so the writer it makes encodes its output as
			// utf-8.
			response.setContentType("text/html; charset=utf-8");
			// Arguments are: this servlet, request, response, no error page URL, a session
			// required, an 8192-character buffer and autoflush on. With autoflush on, a full
			// buffer is flushed rather than raising an overflow.
			_jspx_page_context = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
			application = _jspx_page_context.getServletContext();
			config = _jspx_page_context.getServletConfig();
			session = _jspx_page_context.getSession();
			// Both names point at the same base writer here. Only out moves later.
			_jspx_out = out = _jspx_page_context.getOut();
			out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");

			// Copies the bean stored under "EditReminderBean" into the page-scope variable
			// "EditTabsBean", typed EditReminderBean. The handler has no parent, because it sits
			// outside every other tag.
			DefineTag dt_id_EditTabsBean = (DefineTag) this.defineTagPool.get(DefineTag.class);
			dt_id_EditTabsBean.setPageContext(_jspx_page_context);
			dt_id_EditTabsBean.setParent((Tag) null);
			dt_id_EditTabsBean.setId("EditTabsBean");
			dt_id_EditTabsBean.setName("EditReminderBean");
			dt_id_EditTabsBean.setType("com.ixdaria.cbs.obs.access.user.backupSet.reminder.EditReminderBean");
			// The start result is not used. This tag has no body, so only the end result matters.
			int _jspx_eval_dt_id_EditTabsBean = dt_id_EditTabsBean.doStartTag();
			// 5 is Tag.SKIP_PAGE. The handler is still returned to its pool before the early
			// return, so the pool keeps its size.
			if (dt_id_EditTabsBean.doEndTag() == 5) {
				this.defineTagPool.reuse(dt_id_EditTabsBean);
				return;
			}
			this.defineTagPool.reuse(dt_id_EditTabsBean);

			EditReminderBean editTabsBean = null;
			// findAttribute looks through page, request, session and application scope in that
			// order and yields null when none holds "EditTabsBean". The cast assumes that
			// DefineTag stored an EditReminderBean.
			editTabsBean = (EditReminderBean) _jspx_page_context.findAttribute("EditTabsBean");

			out.write("\r\n\r\n<div class=\"cbs-tab-body\">\r\n<div class=\"cbs-main_container\">\r\n");

			// Opens "EditReminderBean" as the root for all nested property paths below. Every
			// later handler in this method and in the helpers hangs off this tag, directly or
			// through another tag.
			NestedRootTag root_name_EditReminderBean = (NestedRootTag) this.rootTagPool.get(NestedRootTag.class);
			root_name_EditReminderBean.setPageContext(_jspx_page_context);
			root_name_EditReminderBean.setParent((Tag) null);
			root_name_EditReminderBean.setName("EditReminderBean");
			// 0 means skip the body, 1 means include the body straight into out, and any other
			// value (2, buffered) routes the body into a pushed BodyContent.
			int _jspx_eval_root_name_EditReminderBean = root_name_EditReminderBean.doStartTag();
			if (_jspx_eval_root_name_EditReminderBean != 0) {
				// Only the buffered case swaps out for a new BodyContent. The matching popBody
				// after the loop checks the same condition, so push and pop stay paired.
				if (_jspx_eval_root_name_EditReminderBean != 1) {
					out = _jspx_page_context.pushBody();
					root_name_EditReminderBean.setBodyContent((BodyContent) out);
					root_name_EditReminderBean.doInitBody();
				}
				// The whole page body runs inside this loop and runs again each time doAfterBody
				// returns 2, EVAL_BODY_AGAIN. Any other result leaves the loop.
				do {
					out.write("\r\n\t<h2>");
					// Heading text from the "jsp.obs.access.user.backupSets.Reminder" key. Every
					// helper call below follows the same rule: on true, return from the method
					// straight away.
					if (_jspx_meth_bean_message_0((JspTag) root_name_EditReminderBean, _jspx_page_context)) {
						return;
					}
					out.write("</h2>\r\n\t");
					out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
					// Starts the inline script. Its $(document).ready block runs only once the
					// page has loaded, so it can safely touch the checkboxes and radios written
					// later in the same response.
					out.write("\r\n \r\n<script language=\"JavaScript\">\t\r\n\t<!--\r\n\t$(document).ready(function() {\r\n\t\t");

					// The changeOS call is written into the ready block only when
					// appliedModules.type equals the name of ValueType.DEFAULT. For other types,
					// the checkboxes keep whatever state the server wrote.
					NestedEqualTag eq_property_appliedModules_type_value_DEFAULT = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
					eq_property_appliedModules_type_value_DEFAULT.setPageContext(_jspx_page_context);
					eq_property_appliedModules_type_value_DEFAULT.setParent((Tag) root_name_EditReminderBean);
					eq_property_appliedModules_type_value_DEFAULT.setProperty("appliedModules.type");
					// The comparison is made on the string from getName(), so the stored type must
					// render to exactly that string for the block to appear.
					eq_property_appliedModules_type_value_DEFAULT.setValue(ValueType.DEFAULT.getName());
					int _jspx_eval_eq_property_appliedModules_type_value_DEFAULT = eq_property_appliedModules_type_value_DEFAULT.doStartTag();
					if (_jspx_eval_eq_property_appliedModules_type_value_DEFAULT != 0) {
						do {
							// Writes changeOS("<value>") with the raw appliedModules.osBean.os
							// value between double quotes. For example, a value of "X" yields
							// changeOS("X"), and the script then matches "X" against the three
							// names printed below.
							out.write("\r\n\t\tchangeOS(\"");
							if (_jspx_meth_nested_write_0((JspTag) eq_property_appliedModules_type_value_DEFAULT, _jspx_page_context)) {
								return;
							}
							out.write("\");\r\n\t\t");
							// A body of this tag runs once more only if doAfterBody returns 2.
							int evalDoAfterBody = eq_property_appliedModules_type_value_DEFAULT.doAfterBody();
							if (evalDoAfterBody != 2) {
								break;
							}
						} while (true);
					}
					// The end result is checked after the body even when the body was skipped.
					// That way, a skip signalled at the end still stops the page.
					if (eq_property_appliedModules_type_value_DEFAULT.doEndTag() == 5) {
						this.equalTagPool.reuse(eq_property_appliedModules_type_value_DEFAULT);
						return;
					}
					this.equalTagPool.reuse(eq_property_appliedModules_type_value_DEFAULT);
					out.write("\r\n\t\t");
					// The helper adds script lines that disable the three mode radios unless
					// appliedModules.modeBean.enable is "true".
					if (_jspx_meth_nestedNotEqual_0((JspTag) root_name_EditReminderBean, _jspx_page_context)) {
						return;
					}
					// changeOS compares its argument with the names from OS.WINDOWS, OS.MAC and
					// OS.LINUX, printed into the script at render time. An argument matching none
					// of them changes no checkbox.
					out.write("\r\n\t});\r\n\t\r\n\tfunction changeOS(value) {\r\n\t\tif (value == \"");
					out.print(OS.WINDOWS.getName());
					// The OS.WINDOWS branch passes true for all fifteen module ids, so each module
					// ends up enabled exactly when its hidden "<id>Show" input holds "true".
					out.write("\") {\r\n\t\t\tsetModule(\"file\", true);\r\n\t\t\tsetModule(\"domino\", true);\r\n\t\t\tsetModule(\"notes\", true);\r\n\t\t\tsetModule(\"msExServer\", true);\r\n\t\t\tsetModule(\"msExMail\", true);\r\n\t\t\tsetModule(\"mssql\", true);\r\n\t\t\tsetModule(\"msHyperV\", true);\r\n\t\t\tsetModule(\"msSysBkp\", true);\r\n\t\t\tsetModule(\"mysql\", true);\r\n\t\t\tsetModule(\"oracle\", true);\r\n\t\t\tsetModule(\"shadowProtect\", true);\r\n\t\t\tsetModule(\"msSysStateBkp\", true);\r\n\t\t\tsetModule(\"vmware\", true);\r\n\t\t\t");

					// This string closes the OS.WINDOWS branch with cloudFile and
					// office365ExchangeOnline and opens the OS.MAC test. Each branch must list the
					// same fifteen ids that the checkbox grid uses as styleIds.
					out.write("\r\n\t\t\tsetModule(\"cloudFile\", true);\r\n\t\t\tsetModule(\"office365ExchangeOnline\", true);\r\n\t\t} else if (value == \"");
					out.print(OS.MAC.getName());
					// The OS.MAC branch passes true for file, domino, mysql, oracle, vmware,
					// cloudFile and office365ExchangeOnline, and false for the other eight. For
					// example, "notes" is disabled and unchecked here even when notesShow is
					// "true".
					out.write("\") {\r\n\t\t\tsetModule(\"file\", true);\r\n\t\t\tsetModule(\"domino\", true);\r\n\t\t\tsetModule(\"notes\", false);\r\n\t\t\tsetModule(\"msExServer\", false);\r\n\t\t\tsetModule(\"msExMail\", false);\r\n\t\t\tsetModule(\"mssql\", false);\r\n\t\t\tsetModule(\"msHyperV\", false);\r\n\t\t\tsetModule(\"msSysBkp\", false);\r\n\t\t\tsetModule(\"mysql\", true);\r\n\t\t\tsetModule(\"oracle\", true);\r\n\t\t\tsetModule(\"shadowProtect\", false);\r\n\t\t\tsetModule(\"msSysStateBkp\", false);\r\n\t\t\tsetModule(\"vmware\", true);\r\n\t\t\tsetModule(\"cloudFile\", true);\r\n\t\t\tsetModule(\"office365ExchangeOnline\", true);\r\n\t\t} else if (value == \"");
					out.print(OS.LINUX.getName());
					// The OS.LINUX branch also passes false for domino, so only six ids can be
					// enabled. setModule enables an id only when enable is true and its "<id>Show"
					// value is "true". Otherwise it disables the box and clears its check.
					// validateName checks the appliedModulesName field against EMPTY_NAME.
					out.write("\") {\r\n\t\t\tsetModule(\"file\", true);\r\n\t\t\tsetModule(\"domino\", false);\r\n\t\t\tsetModule(\"notes\", false);\r\n\t\t\tsetModule(\"msExServer\", false);\r\n\t\t\tsetModule(\"msExMail\", false);\r\n\t\t\tsetModule(\"mssql\", false);\r\n\t\t\tsetModule(\"msHyperV\", false);\r\n\t\t\tsetModule(\"msSysBkp\", false);\r\n\t\t\tsetModule(\"mysql\", true);\r\n\t\t\tsetModule(\"oracle\", true);\r\n\t\t\tsetModule(\"shadowProtect\", false);\r\n\t\t\tsetModule(\"msSysStateBkp\", false);\r\n\t\t\tsetModule(\"vmware\", true);\r\n\t\t\tsetModule(\"cloudFile\", true);\r\n\t\t\tsetModule(\"office365ExchangeOnline\", true);\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction setModule(id, enable) {\r\n\t\tif (enable && $(\"#\" + id + \"Show\").val() == \"true\") {\r\n\t\t\t$(\"#\" + id).removeAttr(\"disabled\");\r\n\t\t} else {\r\n\t\t\t$(\"#\" + id).attr(\"disabled\", true);\r\n\t\t\t$(\"#\" + id).attr(\"checked\", false);\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction validateName()  {\r\n\t\tif (!validateFieldByID(\"appliedModulesName\", EMPTY_NAME)) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\t\r\n\t");

					// validateAppliedModules counts the checked inputs in the first table of the
					// document and alerts NO_APPLIED_MODULE when the count is 0. For example, two
					// checked boxes give 2, and it returns true. It depends on the module grid
					// being the first table written to the page.
					out.write("\r\n\tfunction validateAppliedModules(){\r\n\t\tvar iAppliedModules = 0;\r\n\t\t// first table is the applied module table\r\n\t\t$(\"table\").first().find(\"input:checked\").each(function() {\r\n\t\t\tiAppliedModules = iAppliedModules + 1;\r\n\t\t});\r\n\t\tif (iAppliedModules == 0) {\r\n\t\t\talert(NO_APPLIED_MODULE);\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\t");

					out.write("\r\n\t//-->\r\n</script>\r\n\t\r\n");

					// Writes the hidden appliedModules.id so that a submitted form carries the id
					// of the value being edited.
					if (_jspx_meth_nested_hidden_0((JspTag) root_name_EditReminderBean, _jspx_page_context)) {
						return;
					}
					// Writes a carriage return (13) and a line feed (10), one character each.
					out.write(13);
					out.write(10);
					// Writes the hidden appliedModules.type. The form posts back the same type
					// that the equal tags on this page tested.
					if (_jspx_meth_nested_hidden_1((JspTag) root_name_EditReminderBean, _jspx_page_context)) {
						return;
					}
					out.write("\r\n\r\n");
					// Label text from the "jsp.obs.policy.Name" key.
					if (_jspx_meth_bean_message_1((JspTag) root_name_EditReminderBean, _jspx_page_context)) {
						return;
					}
					out.write("<br>\r\n");
					// Name field with styleId appliedModulesName, the id that the client-side
					// validateName looks up.
					if (_jspx_meth_nested_text_0((JspTag) root_name_EditReminderBean, _jspx_page_context)) {
						return;
					}
					out.write(13);
					out.write(10);

					// A second test on the same DEFAULT type guards the dropdown section. It needs
					// its own handler from the equal pool because the first one was already
					// returned.
					NestedEqualTag eq_property_appliedModules_type_value_DEFAULT1 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
					eq_property_appliedModules_type_value_DEFAULT1.setPageContext(_jspx_page_context);
					eq_property_appliedModules_type_value_DEFAULT1.setParent((Tag) root_name_EditReminderBean);
					eq_property_appliedModules_type_value_DEFAULT1.setProperty("appliedModules.type");
					eq_property_appliedModules_type_value_DEFAULT1.setValue(ValueType.DEFAULT.getName());
					int _jspx_eval_eq_property_appliedModules_type_value_DEFAULT1 = eq_property_appliedModules_type_value_DEFAULT1.doStartTag();
					if (_jspx_eval_eq_property_appliedModules_type_value_DEFAULT1 != 0) {
						do {
							out.write("\r\n<div");
							// Adds style="display:none" to the opening div when osBean.show is not
							// "true". The div and its dropdown are still written, only hidden.
							if (_jspx_meth_nestedNotEqual_1((JspTag) eq_property_appliedModules_type_value_DEFAULT1, _jspx_page_context)) {
								return;
							}
							out.write("> \r\n<div class=\"cbs-break\"></div>\r\n");
							// Label text from the "jsp.obs.policy.Platform" key.
							if (_jspx_meth_bean_message_2((JspTag) eq_property_appliedModules_type_value_DEFAULT1, _jspx_page_context)) {
								return;
							}
							out.write("<br>\r\n");
							// The equal and not-equal tags test osBean.enable against the same
							// value, so exactly one of the two dropdowns is written: the enabled
							// one with the onchange, or the disabled one.
							if (_jspx_meth_nestedEqual_2((JspTag) eq_property_appliedModules_type_value_DEFAULT1, _jspx_page_context)) {
								return;
							}
							out.write(13);
							out.write(10);
							if (_jspx_meth_nestedNotEqual_2((JspTag) eq_property_appliedModules_type_value_DEFAULT1, _jspx_page_context)) {
								return;
							}
							out.write("\r\n</div>\r\n");
							int evalDoAfterBody = eq_property_appliedModules_type_value_DEFAULT1.doAfterBody();
							if (evalDoAfterBody != 2) {
								break;
							}
						} while (true);
					}
					if (eq_property_appliedModules_type_value_DEFAULT1.doEndTag() == 5) {
						this.equalTagPool.reuse(eq_property_appliedModules_type_value_DEFAULT1);
						return;
					}
					this.equalTagPool.reuse(eq_property_appliedModules_type_value_DEFAULT1);
					out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
					// Heading text for the module grid, from the "jsp.obs.policy.AppliedModules"
					// key.
					if (_jspx_meth_bean_message_3((JspTag) root_name_EditReminderBean, _jspx_page_context)) {
						return;
					}
					// Opens the module table. Every cell follows one pattern: a hidden "<id>Show"
					// input, then an equal/not-equal pair on "<id>.show" that writes either the
					// enabled or the disabled checkbox with styleId "<id>", then a label and its
					// message. The ids must match those in changeOS.
					out.write("<br>\r\n<table width=\"100%\">\t\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t\t");
					// Cell for "file": the hidden show input, then the equal and not-equal pair,
					// then the label.
					if (_jspx_meth_nested_hidden_2((JspTag) root_name_EditReminderBean, _jspx_page_context)) {
						return;
					}
					out.write("\r\n\t\t\t\t");
					if (_jspx_meth_nestedEqual_3((JspTag) root_name_EditReminderBean, _jspx_page_context)) {
						return;
					}
					out.write("\t\r\n\t\t\t\t");
					if (_jspx_meth_nestedNotEqual_3((JspTag) root_name_EditReminderBean, _jspx_page_context)) {
						return;
					}
					out.write("\r\n\t\t\t<label for=\"file\"><!-- label if wanted --></label>\r\n\t\t\t");
					if (_jspx_meth_bean_message_4((JspTag) root_name_EditReminderBean, _jspx_page_context)) {
						return;
					}
					out.write("\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t\t");
					// Cell for "msExServer", built the same way.
					if (_jspx_meth_nested_hidden_3((JspTag) root_name_EditReminderBean, _jspx_page_context)) {
						return;
					}
					out.write("\r\n\t\t\t\t");
					if (_jspx_meth_nestedEqual_4((JspTag) root_name_EditReminderBean, _jspx_page_context)) {
						return;
					}
					out.write("\r\n\t\t\t\t");
					if (_jspx_meth_nestedNotEqual_4((JspTag) root_name_EditReminderBean, _jspx_page_context)) {
						return;
					}
					out.write("\r\n\t\t\t<label for=\"msExServer\"><!-- label if wanted --></label>\r\n\t\t\t");
					if (_jspx_meth_bean_message_5((JspTag) root_name_EditReminderBean, _jspx_page_context)) {
						return;
					}
					out.write("\r\n\t\t\t</div>\t\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t\t");
					// Cell for "mssql". The closing div comes before its message here, unlike most
					// other cells.
					if (_jspx_meth_nested_hidden_4((JspTag) root_name_EditReminderBean, _jspx_page_context)) {
						return;
					}
					out.write("\r\n\t\t\t\t");
					if (_jspx_meth_nestedEqual_5((JspTag) root_name_EditReminderBean, _jspx_page_context)) {
						return;
					}
					out.write("\r\n\t\t\t\t");
					if (_jspx_meth_nestedNotEqual_5((JspTag) root_name_EditReminderBean, _jspx_page_context)) {
						return;
					}
					out.write("\r\n\t\t\t\t<label for=\"mssql\"><!-- label if wanted --></label>\r\n\t\t\t\t</div>\r\n\t\t\t\t");
					if (_jspx_meth_bean_message_6((JspTag) root_name_EditReminderBean, _jspx_page_context)) {
						return;
					}
					out.write("\r\n\t\t</td>\t\t\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t\t");
					// The second row starts with the "mysql" cell.
					if (_jspx_meth_nested_hidden_5((JspTag) root_name_EditReminderBean, _jspx_page_context)) {
						return;
					}
					out.write("\r\n\t\t\t\t");
					if (_jspx_meth_nestedEqual_6((JspTag) root_name_EditReminderBean, _jspx_page_context)) {
						return;
					}
					out.write("\r\n\t\t\t\t");
					if (_jspx_meth_nestedNotEqual_6((JspTag) root_name_EditReminderBean, _jspx_page_context)) {
						return;
					}
					out.write("\r\n\t\t\t<label for=\"mysql\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
					if (_jspx_meth_bean_message_7((JspTag) root_name_EditReminderBean, _jspx_page_context)) {
						return;
					}
					out.write("\r\n\t\t</td>\t\r\n\t\t<td>\r\n\t\t\t\r\n\t\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t\t");
					// Cell for "oracle".
					if (_jspx_meth_nested_hidden_6((JspTag) root_name_EditReminderBean, _jspx_page_context)) {
						return;
					}
					out.write("\r\n\t\t\t\t");
					if (_jspx_meth_nestedEqual_7((JspTag) root_name_EditReminderBean, _jspx_page_context)) {
						return;
					}
					out.write("\r\n\t\t\t\t");
					if (_jspx_meth_nestedNotEqual_7((JspTag) root_name_EditReminderBean, _jspx_page_context)) {
						return;
					}
					out.write("\r\n\t\t\t\t<label for=\"oracle\"><!-- label if wanted --></label>\r\n\t\t\t\t</div>\r\n\t\t\t\t");
					if (_jspx_meth_bean_message_8((JspTag) root_name_EditReminderBean, _jspx_page_context)) {
						return;
					}
					out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
					// Cell for "domino". Inside this and the following cells the markup is
					// indented one tab less, which does not change the output's meaning.
					if (_jspx_meth_nested_hidden_7((JspTag) root_name_EditReminderBean, _jspx_page_context)) {
						return;
					}
					out.write("\r\n\t\t\t");
					if (_jspx_meth_nestedEqual_8((JspTag) root_name_EditReminderBean, _jspx_page_context)) {
						return;
					}
					out.write("\r\n\t\t\t");
					if (_jspx_meth_nestedNotEqual_8((JspTag) root_name_EditReminderBean, _jspx_page_context)) {
						return;
					}
					out.write("\r\n\t\t\t<label for=\"domino\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
					if (_jspx_meth_bean_message_9((JspTag) root_name_EditReminderBean, _jspx_page_context)) {
						return;
					}
					out.write("\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
					// The third row starts with the "notes" cell.
					if (_jspx_meth_nested_hidden_8((JspTag) root_name_EditReminderBean, _jspx_page_context)) {
						return;
					}
					out.write("\r\n\t\t\t");
					if (_jspx_meth_nestedEqual_9((JspTag) root_name_EditReminderBean, _jspx_page_context)) {
						return;
					}
					out.write("\r\n\t\t\t");
					if (_jspx_meth_nestedNotEqual_9((JspTag) root_name_EditReminderBean, _jspx_page_context)) {
						return;
					}
					out.write("\r\n\t\t\t<label for=\"notes\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t\t");
					if (_jspx_meth_bean_message_10((JspTag) root_name_EditReminderBean, _jspx_page_context)) {
						return;
					}
					out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
					// Cell for "msSysBkp".
					if (_jspx_meth_nested_hidden_9((JspTag) root_name_EditReminderBean, _jspx_page_context)) {
						return;
					}
					out.write("\r\n\t\t\t");
					if (_jspx_meth_nestedEqual_10((JspTag) root_name_EditReminderBean, _jspx_page_context)) {
						return;
					}
					out.write("\r\n\t\t\t");
					if (_jspx_meth_nestedNotEqual_10((JspTag) root_name_EditReminderBean, _jspx_page_context)) {
						return;
					}
					out.write("\r\n\t\t\t<label for=\"msSysBkp\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
					if (_jspx_meth_bean_message_11((JspTag) root_name_EditReminderBean, _jspx_page_context)) {
						return;
					}
					out.write("\r\n\t\t</td>\t\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
					// Cell for "msSysStateBkp".
					if (_jspx_meth_nested_hidden_10((JspTag) root_name_EditReminderBean, _jspx_page_context)) {
						return;
					}
					out.write("\r\n\t\t\t");
					if (_jspx_meth_nestedEqual_11((JspTag) root_name_EditReminderBean, _jspx_page_context)) {
						return;
					}
					out.write("\r\n\t\t\t");
					if (_jspx_meth_nestedNotEqual_11((JspTag) root_name_EditReminderBean, _jspx_page_context)) {
						return;
					}
					out.write("\r\n\t\t\t<label for=\"msSysStateBkp\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
					if (_jspx_meth_bean_message_12((JspTag) root_name_EditReminderBean, _jspx_page_context)) {
						return;
					}
					out.write("\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
					// The fourth row starts with the "vmware" cell.
					if (_jspx_meth_nested_hidden_11((JspTag) root_name_EditReminderBean, _jspx_page_context)) {
						return;
					}
					out.write("\r\n\t\t\t");
					if (_jspx_meth_nestedEqual_12((JspTag) root_name_EditReminderBean, _jspx_page_context)) {
						return;
					}
					out.write("\r\n\t\t\t");
					if (_jspx_meth_nestedNotEqual_12((JspTag) root_name_EditReminderBean, _jspx_page_context)) {
						return;
					}
					out.write("\r\n\t\t\t<label for=\"vmware\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
					if (_jspx_meth_bean_message_13((JspTag) root_name_EditReminderBean, _jspx_page_context)) {
						return;
					}
					out.write("\t\t\t\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
					// Cell for "msHyperV".
					if (_jspx_meth_nested_hidden_12((JspTag) root_name_EditReminderBean, _jspx_page_context)) {
						return;
					}
					out.write("\r\n\t\t\t");
					if (_jspx_meth_nestedEqual_13((JspTag) root_name_EditReminderBean, _jspx_page_context)) {
						return;
					}
					out.write("\r\n\t\t\t");
					if (_jspx_meth_nestedNotEqual_13((JspTag) root_name_EditReminderBean, _jspx_page_context)) {
						return;
					}
					out.write("\t\r\n\t\t\t<label for=\"msHyperV\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
					if (_jspx_meth_bean_message_14((JspTag) root_name_EditReminderBean, _jspx_page_context)) {
						return;
					}
					out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
					// Cell for "msExMail".
					if (_jspx_meth_nested_hidden_13((JspTag) root_name_EditReminderBean, _jspx_page_context)) {
						return;
					}
					out.write("\r\n\t\t\t");
					if (_jspx_meth_nestedEqual_14((JspTag) root_name_EditReminderBean, _jspx_page_context)) {
						return;
					}
					out.write("\r\n\t\t\t");
					if (_jspx_meth_nestedNotEqual_14((JspTag) root_name_EditReminderBean, _jspx_page_context)) {
						return;
					}
					out.write("\r\n\t\t\t<label for=\"msExMail\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
					if (_jspx_meth_bean_message_15((JspTag) root_name_EditReminderBean, _jspx_page_context)) {
						return;
					}
					out.write("\r\n\t\t</td>\t\t\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\t\t\t\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
					// The fifth row starts with the "shadowProtect" cell.
					if (_jspx_meth_nested_hidden_14((JspTag) root_name_EditReminderBean, _jspx_page_context)) {
						return;
					}
					out.write("\r\n\t\t\t");
					if (_jspx_meth_nestedEqual_15((JspTag) root_name_EditReminderBean, _jspx_page_context)) {
						return;
					}
					out.write("\r\n\t\t\t");
					if (_jspx_meth_nestedNotEqual_15((JspTag) root_name_EditReminderBean, _jspx_page_context)) {
						return;
					}
					out.write("\t\r\n\t\t\t<label for=\"shadowProtect\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
					if (_jspx_meth_bean_message_16((JspTag) root_name_EditReminderBean, _jspx_page_context)) {
						return;
					}
					out.write("\t\t\t\r\n\t\t</td>\r\n\t\t<td>\t\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
					// Cell for "cloudFile".
					if (_jspx_meth_nested_hidden_15((JspTag) root_name_EditReminderBean, _jspx_page_context)) {
						return;
					}
					out.write("\r\n\t\t\t");
					if (_jspx_meth_nestedEqual_16((JspTag) root_name_EditReminderBean, _jspx_page_context)) {
						return;
					}
					out.write("\r\n\t\t\t");
					if (_jspx_meth_nestedNotEqual_16((JspTag) root_name_EditReminderBean, _jspx_page_context)) {
						return;
					}
					out.write("\r\n\t\t\t<label for=\"cloudFile\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
					if (_jspx_meth_bean_message_17((JspTag) root_name_EditReminderBean, _jspx_page_context)) {
						return;
					}
					out.write("\r\n\t\t\t\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
					// Cell for "office365ExchangeOnline", the last of the fifteen cells in five
					// rows of three.
					if (_jspx_meth_nested_hidden_16((JspTag) root_name_EditReminderBean, _jspx_page_context)) {
						return;
					}
					out.write("\r\n\t\t\t");
					if (_jspx_meth_nestedEqual_17((JspTag) root_name_EditReminderBean, _jspx_page_context)) {
						return;
					}
					out.write("\r\n\t\t\t");
					if (_jspx_meth_nestedNotEqual_17((JspTag) root_name_EditReminderBean, _jspx_page_context)) {
						return;
					}
					out.write("\r\n\t\t\t<label for=\"office365ExchangeOnline\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
					if (_jspx_meth_bean_message_18((JspTag) root_name_EditReminderBean, _jspx_page_context)) {
						return;
					}
					// Closes the table. Any table written earlier on the page would change which
					// table validateAppliedModules counts from.
					out.write("\r\n\t\t\t\r\n\t\t</td>\r\n\t</tr>\r\n</table>\r\n");

					// The mode radios are written only when appliedModules.type equals the name of
					// ValueType.PREEMPTED. Since DEFAULT and PREEMPTED are tested on the same
					// property, a type matching one cannot match the other.
					NestedEqualTag eq_property_appliedModules_type_value_PREEMPTED = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
					eq_property_appliedModules_type_value_PREEMPTED.setPageContext(_jspx_page_context);
					eq_property_appliedModules_type_value_PREEMPTED.setParent((Tag) root_name_EditReminderBean);
					eq_property_appliedModules_type_value_PREEMPTED.setProperty("appliedModules.type");
					eq_property_appliedModules_type_value_PREEMPTED.setValue(ValueType.PREEMPTED.getName());
					int _jspx_eval_eq_property_appliedModules_type_value_PREEMPTED = eq_property_appliedModules_type_value_PREEMPTED.doStartTag();
					if (_jspx_eval_eq_property_appliedModules_type_value_PREEMPTED != 0) {
						do {
							out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
							if (_jspx_meth_bean_message_19((JspTag) eq_property_appliedModules_type_value_PREEMPTED, _jspx_page_context)) {
								return;
							}
							out.write("<br>\r\n");

							// All three radios are bound to appliedModules.modeBean.mode. The
							// browser shows the one whose value matches the stored mode as
							// checked. The styleId "prepend" is the id that the ready-block script
							// disables.
							NestedRadioTag nestedRadio_property_appliedModules_modeBean_mode_PREPEND = (NestedRadioTag) this.radioTagPool.get(NestedRadioTag.class);
							nestedRadio_property_appliedModules_modeBean_mode_PREPEND.setPageContext(_jspx_page_context);
							nestedRadio_property_appliedModules_modeBean_mode_PREPEND.setParent((Tag) eq_property_appliedModules_type_value_PREEMPTED);
							nestedRadio_property_appliedModules_modeBean_mode_PREPEND.setProperty("appliedModules.modeBean.mode");
							nestedRadio_property_appliedModules_modeBean_mode_PREPEND.setValue(ValueMode.PREPEND.getName());
							nestedRadio_property_appliedModules_modeBean_mode_PREPEND.setStyleId("prepend");
							int _jspx_eval_nestedRadio_property_appliedModules_modeBean_mode_PREPEND = nestedRadio_property_appliedModules_modeBean_mode_PREPEND.doStartTag();
							// The radio has no body, so only its end result is checked. On
							// SKIP_PAGE the handler goes back to the pool before the return.
							if (nestedRadio_property_appliedModules_modeBean_mode_PREPEND.doEndTag() == 5) {
								this.radioTagPool.reuse(nestedRadio_property_appliedModules_modeBean_mode_PREPEND);
								return;
							}
							this.radioTagPool.reuse(nestedRadio_property_appliedModules_modeBean_mode_PREPEND);
							out.write("&nbsp;");
							if (_jspx_meth_bean_message_20((JspTag) eq_property_appliedModules_type_value_PREEMPTED, _jspx_page_context)) {
								return;
							}
							out.write("<br>\r\n");

							// The APPEND radio gets styleId "append", which matches the disable
							// script.
							NestedRadioTag nestedRadio_property_appliedModules_modeBean_mode_APPEND = (NestedRadioTag) this.radioTagPool.get(NestedRadioTag.class);
							nestedRadio_property_appliedModules_modeBean_mode_APPEND.setPageContext(_jspx_page_context);
							nestedRadio_property_appliedModules_modeBean_mode_APPEND.setParent((Tag) eq_property_appliedModules_type_value_PREEMPTED);
							nestedRadio_property_appliedModules_modeBean_mode_APPEND.setProperty("appliedModules.modeBean.mode");
							nestedRadio_property_appliedModules_modeBean_mode_APPEND.setValue(ValueMode.APPEND.getName());
							nestedRadio_property_appliedModules_modeBean_mode_APPEND.setStyleId("append");
							int _jspx_eval_nestedRadio_property_appliedModules_modeBean_mode_APPEND = nestedRadio_property_appliedModules_modeBean_mode_APPEND.doStartTag();
							if (nestedRadio_property_appliedModules_modeBean_mode_APPEND.doEndTag() == 5) {
								this.radioTagPool.reuse(nestedRadio_property_appliedModules_modeBean_mode_APPEND);
								return;
							}
							this.radioTagPool.reuse(nestedRadio_property_appliedModules_modeBean_mode_APPEND);
							out.write("&nbsp;");
							if (_jspx_meth_bean_message_21((JspTag) eq_property_appliedModules_type_value_PREEMPTED, _jspx_page_context)) {
								return;
							}
							out.write("<br>\r\n");

							// The OVERRIDE radio gets styleId "override", which matches the
							// disable script.
							NestedRadioTag nestedRadio_property_appliedModules_modeBean_mode_OVERRIDE = (NestedRadioTag) this.radioTagPool.get(NestedRadioTag.class);
							nestedRadio_property_appliedModules_modeBean_mode_OVERRIDE.setPageContext(_jspx_page_context);
							nestedRadio_property_appliedModules_modeBean_mode_OVERRIDE.setParent((Tag) eq_property_appliedModules_type_value_PREEMPTED);
							nestedRadio_property_appliedModules_modeBean_mode_OVERRIDE.setProperty("appliedModules.modeBean.mode");
							nestedRadio_property_appliedModules_modeBean_mode_OVERRIDE.setValue(ValueMode.OVERRIDE.getName());
							nestedRadio_property_appliedModules_modeBean_mode_OVERRIDE.setStyleId("override");
							int _jspx_eval_nestedRadio_property_appliedModules_modeBean_mode_OVERRIDE = nestedRadio_property_appliedModules_modeBean_mode_OVERRIDE.doStartTag();
							if (nestedRadio_property_appliedModules_modeBean_mode_OVERRIDE.doEndTag() == 5) {
								this.radioTagPool.reuse(nestedRadio_property_appliedModules_modeBean_mode_OVERRIDE);
								return;
							}
							this.radioTagPool.reuse(nestedRadio_property_appliedModules_modeBean_mode_OVERRIDE);
							out.write("&nbsp;");
							if (_jspx_meth_bean_message_22((JspTag) eq_property_appliedModules_type_value_PREEMPTED, _jspx_page_context)) {
								return;
							}
							out.write(13);
							out.write(10);
							// This body runs again only while doAfterBody returns 2.
							int evalDoAfterBody = eq_property_appliedModules_type_value_PREEMPTED.doAfterBody();
							if (evalDoAfterBody != 2) {
								break;
							}
						} while (true);
					}
					if (eq_property_appliedModules_type_value_PREEMPTED.doEndTag() == 5) {
						this.equalTagPool.reuse(eq_property_appliedModules_type_value_PREEMPTED);
						return;
					}
					this.equalTagPool.reuse(eq_property_appliedModules_type_value_PREEMPTED);
					out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t");

					// Adds validateReminder, which always returns true, so it never blocks a
					// submit.
					out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction validateReminder() {\r\n\treturn true;\r\n}\r\n//-->\r\n</script>\r\n\r\n");
					out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
					out.write("\r\n \r\n");

					// Shifts the nested base to the "logoutReminder" property of the root bean.
					// Inside, a path like "enable" resolves as logoutReminder.enable, and
					// "computerName.value" as logoutReminder.computerName.value.
					NestedPropertyTag pt_property_logoutReminder = (NestedPropertyTag) this.propertyTagPool.get(NestedPropertyTag.class);
					pt_property_logoutReminder.setPageContext(_jspx_page_context);
					pt_property_logoutReminder.setParent((Tag) root_name_EditReminderBean);
					pt_property_logoutReminder.setProperty("logoutReminder");
					int _jspx_eval_pt_property_logoutReminder = pt_property_logoutReminder.doStartTag();
					if (_jspx_eval_pt_property_logoutReminder != 0) {
						// Like the root tag, a result other than 0 or 1 buffers the body. The
						// popBody after the loop repeats this test, so a body that was not pushed
						// is never popped.
						if (_jspx_eval_pt_property_logoutReminder != 1) {
							out = _jspx_page_context.pushBody();
							pt_property_logoutReminder.setBodyContent((BodyContent) out);
							pt_property_logoutReminder.doInitBody();
						}
						do {
							// setVisible gets the raw computerName.show value as an unquoted
							// script literal. A value of true yields
							// setVisible('#logoutComputerNameDiv', true), so the value must render
							// as valid script.
							out.write("\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\n$(document).ready(function() {\r\n\tsetVisible('#logoutComputerNameDiv', ");
							if (_jspx_meth_nested_write_1((JspTag) pt_property_logoutReminder, _jspx_page_context)) {
								return;
							}
							out.write(");\r\n\t");
							// Adds a script line that disables the computer-name input unless
							// computerName.enable is "true".
							if (_jspx_meth_nestedNotEqual_18((JspTag) pt_property_logoutReminder, _jspx_page_context)) {
								return;
							}
							// setEnableLogoutReminder shows or hides #logoutReminder. It writes
							// '*' into the computer-name field when switched on and clears the
							// field when switched off. For example, ticking the switch calls it
							// with true, the block appears and the field holds '*'.
							out.write("\r\n});\r\n\r\nfunction setEnableLogoutReminder(value) {\r\n\tsetVisible('#logoutReminder', value);\r\n\tif (value) {\r\n\t\t$('#logoutComputerName').val('*');\r\n\t} else {\r\n\t\t$('#logoutComputerName').val('');\r\n\t}\t\r\n}\r\n//-->\r\n</script>\r\n<div class=\"cbs-main_container\">\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">\r\n\t<div style=\"display: table-row;\">\r\n\t\t<div style=\"display: table-cell; width:100%; vertical-align:middle;\">\r\n\t\t\t");
							if (_jspx_meth_bean_message_23((JspTag) pt_property_logoutReminder, _jspx_page_context)) {
								return;
							}
							out.write("\r\n\t\t</div>\r\n\t\t<div style=\"display: table-cell; text-align:right;\">\r\n\t\t\t<div class=\"cbs-common-switch\">\r\n\t\t\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t\t\t");

							// The switch checkbox is bound to "enable" under logoutReminder, with
							// styleId logoutReminderEnable. Its onclick passes this.checked to
							// setEnableLogoutReminder, so the block's visibility follows each
							// click.
							CheckboxTag checkbox_property_enable_value_true_styleId = (CheckboxTag) this.enableCheckboxTagPool.get(CheckboxTag.class);
							checkbox_property_enable_value_true_styleId.setPageContext(_jspx_page_context);
							checkbox_property_enable_value_true_styleId.setParent((Tag) pt_property_logoutReminder);
							checkbox_property_enable_value_true_styleId.setProperty("enable");
							checkbox_property_enable_value_true_styleId.setValue("true");
							checkbox_property_enable_value_true_styleId.setOnclick("setEnableLogoutReminder(this.checked);");
							checkbox_property_enable_value_true_styleId.setStyleId("logoutReminderEnable");
							// Hands the tag the write-privilege name of
							// PrivilegeConstant$Privilege.ReminderSettings. The tag's own code
							// decides what that name does to the output.
							checkbox_property_enable_value_true_styleId.setWritePrivileges(PrivilegeConstant$Privilege.ReminderSettings.getWriteName());
							int _jspx_eval_checkbox_property_enable_value_true_styleId = checkbox_property_enable_value_true_styleId.doStartTag();
							if (checkbox_property_enable_value_true_styleId.doEndTag() == 5) {
								this.enableCheckboxTagPool.reuse(checkbox_property_enable_value_true_styleId);
								return;
							}
							this.enableCheckboxTagPool.reuse(checkbox_property_enable_value_true_styleId);
							out.write("\r\n\t\t\t\t<label for=\"logoutReminderEnable\"><!-- label if wanted --></label>\r\n\t\t\t\t</div>\r\n\t\t\t</div>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n<div id=\"logoutReminder\"");
							// Hides the outer #logoutReminder div when enable is not "true", so
							// the block starts in the same state the switch shows.
							if (_jspx_meth_nestedNotEqual_19((JspTag) pt_property_logoutReminder, _jspx_page_context)) {
								return;
							}
							out.write(">\r\n<div class=\"cbs-break\"></div>\r\n<div id=\"logoutComputerNameDiv\"");
							// Runs the same enable test for the inner div. When the reminder is
							// off, both the block and the computer-name row start hidden.
							if (_jspx_meth_nestedNotEqual_20((JspTag) pt_property_logoutReminder, _jspx_page_context)) {
								return;
							}
							// Closes the div tag that the previous helper may have extended with a
							// style attribute, then writes CR and LF.
							out.write('>');
							out.write(13);
							out.write(10);
							// Label text from the
							// "jsp.obs.access.user.backupSets.reminder.ComputerName" key.
							if (_jspx_meth_bean_message_24((JspTag) pt_property_logoutReminder, _jspx_page_context)) {
								return;
							}
							out.write("<br>\r\n");
							// Computer-name field with styleId logoutComputerName, the id that
							// both the enable script and the disable line target.
							if (_jspx_meth_nestedPriv_text_0((JspTag) pt_property_logoutReminder, _jspx_page_context)) {
								return;
							}
							out.write("\r\n</div>\r\n</div>\r\n");
							// This body runs again only when doAfterBody returns 2.
							int evalDoAfterBody = pt_property_logoutReminder.doAfterBody();
							if (evalDoAfterBody != 2) {
								break;
							}
						} while (true);
						// Restores the enclosing writer only when the body was pushed. Otherwise
						// out still points at the root's writer.
						if (_jspx_eval_pt_property_logoutReminder != 1) {
							out = _jspx_page_context.popBody();
						}
					}
					// The end result of the property tag can still stop the page after its body
					// has finished.
					if (pt_property_logoutReminder.doEndTag() == 5) {
						this.propertyTagPool.reuse(pt_property_logoutReminder);
						return;
					}
					this.propertyTagPool.reuse(pt_property_logoutReminder);
					out.write("\r\n</div>\r\n");
					out.write(13);
					out.write(10);
					// The root body is done once per pass. A result of 2 from doAfterBody would
					// write the whole page body again.
					int evalDoAfterBody = root_name_EditReminderBean.doAfterBody();
					if (evalDoAfterBody != 2) {
						break;
					}
				} while (true);
				// Pops only when the root body was pushed, and puts out back on the base page
				// writer for the closing markup.
				if (_jspx_eval_root_name_EditReminderBean != 1) {
					out = _jspx_page_context.popBody();
				}
			}
			// This end check of the root tag is the last point where a SKIP_PAGE can stop the
			// page.
			if (root_name_EditReminderBean.doEndTag() == 5) {
				this.rootTagPool.reuse(root_name_EditReminderBean);
				return;
			}
			this.rootTagPool.reuse(root_name_EditReminderBean);
			// Closes the two container divs opened before the root tag.
			out.write("\r\n</div>\r\n</div>");
		} catch (Throwable t) {
			// A SkipPageException only means "stop here", so it is swallowed. The finally block
			// still releases the context.
			if (!(t instanceof SkipPageException)) {
				// Goes back to the base writer, because out may still point at a pushed
				// BodyContent when the throw happened inside a body.
				out = _jspx_out;
				// When the response is already committed, the buffered text is flushed because it
				// can no longer be discarded. Otherwise the buffer is cleared so the error output
				// starts clean. An IOException here is ignored so that the original throwable is
				// still handled.
				if ((out != null) && (out.getBufferSize() != 0)) try {
					if (response.isCommitted()) out.flush();
					else out.clearBuffer();
				} catch (IOException iOException) {}
				// handlePageException passes the throwable to the page's error handling. When the
				// context was never created, the throwable is wrapped in a ServletException and
				// rethrown.
				if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
				else
					throw new ServletException(t);
			}
		} finally {
			// Runs on every path, including the early returns after SKIP_PAGE, so each request's
			// PageContext goes back to the factory.
			jspFactory.releasePageContext(_jspx_page_context);
		}
	}

	/**
	 * Writes the heading text from the "jsp.obs.access.user.backupSets.Reminder" key, parented to
	 * the root tag. Like every helper here, it returns true only on SKIP_PAGE, and the handler
	 * goes back to the message pool on both paths.
	 */
	private boolean _jspx_meth_bean_message_0(JspTag _jspx_th_root_name_EditReminderBean_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		// out is the writer the context holds right now. Inside a pushed body that is the
		// BodyContent, so helper output lands in the enclosing tag's buffer, not straight in the
		// response.
		JspWriter out = _jspx_page_context.getOut();

		MessageTag message_key_jsp_obs_access_user_backupSets_Reminder = (MessageTag) this.messageTagPool.get(MessageTag.class);
		message_key_jsp_obs_access_user_backupSets_Reminder.setPageContext(_jspx_page_context);
		message_key_jsp_obs_access_user_backupSets_Reminder.setParent((Tag) _jspx_th_root_name_EditReminderBean_0);
		message_key_jsp_obs_access_user_backupSets_Reminder.setKey("jsp.obs.access.user.backupSets.Reminder");
		int _jspx_eval_bean_message_0 = message_key_jsp_obs_access_user_backupSets_Reminder.doStartTag();
		// 5 is Tag.SKIP_PAGE. The true result tells _jspService to stop writing.
		if (message_key_jsp_obs_access_user_backupSets_Reminder.doEndTag() == 5) {
			this.messageTagPool.reuse(message_key_jsp_obs_access_user_backupSets_Reminder);
			return true;
		}
		this.messageTagPool.reuse(message_key_jsp_obs_access_user_backupSets_Reminder);
		return false;
	}

	/**
	 * Writes the raw value of appliedModules.osBean.os as the argument text of the changeOS call.
	 * It is parented to the DEFAULT equal tag, so it runs only when that test passed.
	 */
	private boolean _jspx_meth_nested_write_0(JspTag _jspx_th_nestedEqual_value_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedWriteTag write_property_appliedModules_osBean_os = (NestedWriteTag) this.writeTagPool.get(NestedWriteTag.class);
		write_property_appliedModules_osBean_os.setPageContext(_jspx_page_context);
		write_property_appliedModules_osBean_os.setParent((Tag) _jspx_th_nestedEqual_value_0);
		write_property_appliedModules_osBean_os.setProperty("appliedModules.osBean.os");
		int _jspx_eval_nested_write_0 = write_property_appliedModules_osBean_os.doStartTag();
		if (write_property_appliedModules_osBean_os.doEndTag() == 5) {
			this.writeTagPool.reuse(write_property_appliedModules_osBean_os);
			return true;
		}
		this.writeTagPool.reuse(write_property_appliedModules_osBean_os);
		return false;
	}

	/**
	 * Writes three script lines that disable the prepend, append and override radios when
	 * appliedModules.modeBean.enable is anything other than "true". When the property is "true",
	 * nothing is written and the radios stay usable.
	 */
	private boolean _jspx_meth_nestedNotEqual_0(JspTag _jspx_th_root_name_EditReminderBean_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedNotEqualTag notEq_property_appliedModules_modeBean_enable_value_true = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
		notEq_property_appliedModules_modeBean_enable_value_true.setPageContext(_jspx_page_context);
		notEq_property_appliedModules_modeBean_enable_value_true.setParent((Tag) _jspx_th_root_name_EditReminderBean_0);
		notEq_property_appliedModules_modeBean_enable_value_true.setProperty("appliedModules.modeBean.enable");
		notEq_property_appliedModules_modeBean_enable_value_true.setValue("true");
		int _jspx_eval_nestedNotEqual_0 = notEq_property_appliedModules_modeBean_enable_value_true.doStartTag();
		if (_jspx_eval_nestedNotEqual_0 != 0) {
			do {
				// The ids here must match the styleIds set on the three NestedRadioTag handlers in
				// _jspService.
				out.write("\r\n\t\t$(\"#prepend\").attr('disabled', true);\r\n\t\t$(\"#append\").attr('disabled', true);\r\n\t\t$(\"#override\").attr('disabled', true);\r\n\t\t");
				// The body is written once. It repeats only when doAfterBody returns 2.
				int evalDoAfterBody = notEq_property_appliedModules_modeBean_enable_value_true.doAfterBody();
				if (evalDoAfterBody != 2) break;
			} while (true);
		}
		if (notEq_property_appliedModules_modeBean_enable_value_true.doEndTag() == 5) {
			this.notEqualTagPool.reuse(notEq_property_appliedModules_modeBean_enable_value_true);
			return true;
		}
		this.notEqualTagPool.reuse(notEq_property_appliedModules_modeBean_enable_value_true);
		return false;
	}

	/**
	 * Writes a hidden input for appliedModules.id with no styleId, so that the id travels back
	 * with the form.
	 */
	private boolean _jspx_meth_nested_hidden_0(JspTag _jspx_th_root_name_EditReminderBean_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedHiddenTag nestedHidden_property_appliedModules_id = (NestedHiddenTag) this.hiddenTagPool.get(NestedHiddenTag.class);
		nestedHidden_property_appliedModules_id.setPageContext(_jspx_page_context);
		nestedHidden_property_appliedModules_id.setParent((Tag) _jspx_th_root_name_EditReminderBean_0);
		nestedHidden_property_appliedModules_id.setProperty("appliedModules.id");
		int _jspx_eval_nested_hidden_0 = nestedHidden_property_appliedModules_id.doStartTag();
		if (nestedHidden_property_appliedModules_id.doEndTag() == 5) {
			this.hiddenTagPool.reuse(nestedHidden_property_appliedModules_id);
			return true;
		}
		this.hiddenTagPool.reuse(nestedHidden_property_appliedModules_id);
		return false;
	}

	/**
	 * Writes a hidden input for appliedModules.type, the same property that the DEFAULT and
	 * PREEMPTED tests read.
	 */
	private boolean _jspx_meth_nested_hidden_1(JspTag _jspx_th_root_name_EditReminderBean_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedHiddenTag nestedHidden_property_appliedModules_type = (NestedHiddenTag) this.hiddenTagPool.get(NestedHiddenTag.class);
		nestedHidden_property_appliedModules_type.setPageContext(_jspx_page_context);
		nestedHidden_property_appliedModules_type.setParent((Tag) _jspx_th_root_name_EditReminderBean_0);
		nestedHidden_property_appliedModules_type.setProperty("appliedModules.type");
		int _jspx_eval_nested_hidden_1 = nestedHidden_property_appliedModules_type.doStartTag();
		if (nestedHidden_property_appliedModules_type.doEndTag() == 5) {
			this.hiddenTagPool.reuse(nestedHidden_property_appliedModules_type);
			return true;
		}
		this.hiddenTagPool.reuse(nestedHidden_property_appliedModules_type);
		return false;
	}

	/**
	 * Label text for the name field, from the "jsp.obs.policy.Name" key.
	 */
	private boolean _jspx_meth_bean_message_1(JspTag _jspx_th_root_name_EditReminderBean_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		MessageTag message_key_jsp_obs_policy_Name = (MessageTag) this.messageTagPool.get(MessageTag.class);
		message_key_jsp_obs_policy_Name.setPageContext(_jspx_page_context);
		message_key_jsp_obs_policy_Name.setParent((Tag) _jspx_th_root_name_EditReminderBean_0);
		message_key_jsp_obs_policy_Name.setKey("jsp.obs.policy.Name");
		int _jspx_eval_bean_message_1 = message_key_jsp_obs_policy_Name.doStartTag();
		if (message_key_jsp_obs_policy_Name.doEndTag() == 5) {
			this.messageTagPool.reuse(message_key_jsp_obs_policy_Name);
			return true;
		}
		this.messageTagPool.reuse(message_key_jsp_obs_policy_Name);
		return false;
	}

	/**
	 * Writes the text input for appliedModules.name, sized 50 with styleId appliedModulesName. The
	 * client-side validateName finds the field by that id.
	 */
	private boolean _jspx_meth_nested_text_0(JspTag _jspx_th_root_name_EditReminderBean_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedTextTag nestedText_property_appliedModules_name_size_50_styleId = (NestedTextTag) this.textTagPool.get(NestedTextTag.class);
		nestedText_property_appliedModules_name_size_50_styleId.setPageContext(_jspx_page_context);
		nestedText_property_appliedModules_name_size_50_styleId.setParent((Tag) _jspx_th_root_name_EditReminderBean_0);
		nestedText_property_appliedModules_name_size_50_styleId.setProperty("appliedModules.name");
		nestedText_property_appliedModules_name_size_50_styleId.setSize("50");
		nestedText_property_appliedModules_name_size_50_styleId.setStyleId("appliedModulesName");
		int _jspx_eval_nested_text_0 = nestedText_property_appliedModules_name_size_50_styleId.doStartTag();
		if (nestedText_property_appliedModules_name_size_50_styleId.doEndTag() == 5) {
			this.textTagPool.reuse(nestedText_property_appliedModules_name_size_50_styleId);
			return true;
		}
		this.textTagPool.reuse(nestedText_property_appliedModules_name_size_50_styleId);
		return false;
	}

	/**
	 * Appends style="display:none" to the open div tag when appliedModules.osBean.show is not
	 * "true". Output goes into the middle of a tag, so it must stay a single attribute with a
	 * leading space.
	 */
	private boolean _jspx_meth_nestedNotEqual_1(JspTag _jspx_th_nestedEqual_value_DEFAULT_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedNotEqualTag notEq_property_appliedModules_osBean_show_value_true = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
		notEq_property_appliedModules_osBean_show_value_true.setPageContext(_jspx_page_context);
		notEq_property_appliedModules_osBean_show_value_true.setParent((Tag) _jspx_th_nestedEqual_value_DEFAULT_0);
		notEq_property_appliedModules_osBean_show_value_true.setProperty("appliedModules.osBean.show");
		notEq_property_appliedModules_osBean_show_value_true.setValue("true");
		int _jspx_eval_nestedNotEqual_1 = notEq_property_appliedModules_osBean_show_value_true.doStartTag();
		if (_jspx_eval_nestedNotEqual_1 != 0) {
			do {
				// The leading space separates this attribute from "<div".
				out.write(" style=\"display:none\"");
				int evalDoAfterBody = notEq_property_appliedModules_osBean_show_value_true.doAfterBody();
				if (evalDoAfterBody != 2) break;
			} while (true);
		}
		if (notEq_property_appliedModules_osBean_show_value_true.doEndTag() == 5) {
			this.notEqualTagPool.reuse(notEq_property_appliedModules_osBean_show_value_true);
			return true;
		}
		this.notEqualTagPool.reuse(notEq_property_appliedModules_osBean_show_value_true);
		return false;
	}

	/**
	 * Label text for the dropdown section, from the "jsp.obs.policy.Platform" key. It is parented
	 * to the DEFAULT equal tag.
	 */
	private boolean _jspx_meth_bean_message_2(JspTag _jspx_th_nestedEqual_value_DEFAULT_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		MessageTag message_key_jsp_obs_policy_Platform = (MessageTag) this.messageTagPool.get(MessageTag.class);
		message_key_jsp_obs_policy_Platform.setPageContext(_jspx_page_context);
		message_key_jsp_obs_policy_Platform.setParent((Tag) _jspx_th_nestedEqual_value_DEFAULT_0);
		message_key_jsp_obs_policy_Platform.setKey("jsp.obs.policy.Platform");
		int _jspx_eval_bean_message_2 = message_key_jsp_obs_policy_Platform.doStartTag();
		if (message_key_jsp_obs_policy_Platform.doEndTag() == 5) {
			this.messageTagPool.reuse(message_key_jsp_obs_policy_Platform);
			return true;
		}
		this.messageTagPool.reuse(message_key_jsp_obs_policy_Platform);
		return false;
	}

	/**
	 * When appliedModules.osBean.enable is "true", wraps the enabled dropdown in a cbs-dropdown
	 * div. Paired with _jspx_meth_nestedNotEqual_2 on the same test, so exactly one dropdown
	 * appears.
	 */
	private boolean _jspx_meth_nestedEqual_2(JspTag _jspx_th_nestedEqual_value_DEFAULT_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedEqualTag eq_property_appliedModules_osBean_enable_value_true = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
		eq_property_appliedModules_osBean_enable_value_true.setPageContext(_jspx_page_context);
		eq_property_appliedModules_osBean_enable_value_true.setParent((Tag) _jspx_th_nestedEqual_value_DEFAULT_0);
		eq_property_appliedModules_osBean_enable_value_true.setProperty("appliedModules.osBean.enable");
		eq_property_appliedModules_osBean_enable_value_true.setValue("true");
		int _jspx_eval_nestedEqual_2 = eq_property_appliedModules_osBean_enable_value_true.doStartTag();
		if (_jspx_eval_nestedEqual_2 != 0) {
			do {
				out.write("\r\n<div class=\"cbs-dropdown\">");
				// A skip from the nested dropdown is passed straight upward, before this tag's own
				// end is processed.
				if (_jspx_meth_nested_priv_select_0((JspTag) eq_property_appliedModules_osBean_enable_value_true, _jspx_page_context))
					return true;
				out.write("</div>\r\n");
				int evalDoAfterBody = eq_property_appliedModules_osBean_enable_value_true.doAfterBody();
				if (evalDoAfterBody != 2) break;
			} while (true);
		}
		if (eq_property_appliedModules_osBean_enable_value_true.doEndTag() == 5) {
			this.equalTagPool.reuse(eq_property_appliedModules_osBean_enable_value_true);
			return true;
		}
		this.equalTagPool.reuse(eq_property_appliedModules_osBean_enable_value_true);
		return false;
	}

	/**
	 * Configures the enabled dropdown with property appliedModules.osBean.os, options from
	 * appliedModules.osBean.optionList, and an onchange of changeOS(this.value). A new choice
	 * therefore re-runs the module enabling at once.
	 */
	private boolean _jspx_meth_nested_priv_select_0(JspTag _jspx_th_nestedEqual_value_true_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		SelectTag nested_priv_select_property_appliedModules_osBean_os_optionsProperty_appliedModules_osBean_optionList_onchange = (SelectTag) this.selectTagPool.get(SelectTag.class);
		nested_priv_select_property_appliedModules_osBean_os_optionsProperty_appliedModules_osBean_optionList_onchange.setPageContext(_jspx_page_context);
		nested_priv_select_property_appliedModules_osBean_os_optionsProperty_appliedModules_osBean_optionList_onchange.setParent((Tag) _jspx_th_nestedEqual_value_true_0);
		nested_priv_select_property_appliedModules_osBean_os_optionsProperty_appliedModules_osBean_optionList_onchange.setOptionsProperty("appliedModules.osBean.optionList");
		nested_priv_select_property_appliedModules_osBean_os_optionsProperty_appliedModules_osBean_optionList_onchange.setProperty("appliedModules.osBean.os");
		nested_priv_select_property_appliedModules_osBean_os_optionsProperty_appliedModules_osBean_optionList_onchange.setOnchange("changeOS(this.value)");
		int _jspx_eval_nested_priv_select_0 = nested_priv_select_property_appliedModules_osBean_os_optionsProperty_appliedModules_osBean_optionList_onchange.doStartTag();
		if (nested_priv_select_property_appliedModules_osBean_os_optionsProperty_appliedModules_osBean_optionList_onchange.doEndTag() == 5) {
			this.selectTagPool.reuse(nested_priv_select_property_appliedModules_osBean_os_optionsProperty_appliedModules_osBean_optionList_onchange);
			return true;
		}
		this.selectTagPool.reuse(nested_priv_select_property_appliedModules_osBean_os_optionsProperty_appliedModules_osBean_optionList_onchange);
		return false;
	}

	/**
	 * When appliedModules.osBean.enable is not "true", wraps the disabled dropdown in a
	 * cbs-dropdown div. It writes the same wrapper as the equal branch, so the layout is the same
	 * either way.
	 */
	private boolean _jspx_meth_nestedNotEqual_2(JspTag _jspx_th_nestedEqual_value_DEFAULT_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedNotEqualTag notEq_property_appliedModules_osBean_enable_value_true = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
		notEq_property_appliedModules_osBean_enable_value_true.setPageContext(_jspx_page_context);
		notEq_property_appliedModules_osBean_enable_value_true.setParent((Tag) _jspx_th_nestedEqual_value_DEFAULT_0);
		notEq_property_appliedModules_osBean_enable_value_true.setProperty("appliedModules.osBean.enable");
		notEq_property_appliedModules_osBean_enable_value_true.setValue("true");
		int _jspx_eval_nestedNotEqual_2 = notEq_property_appliedModules_osBean_enable_value_true.doStartTag();
		if (_jspx_eval_nestedNotEqual_2 != 0) {
			do {
				out.write("\r\n<div class=\"cbs-dropdown\">");
				if (_jspx_meth_nested_priv_select_1((JspTag) notEq_property_appliedModules_osBean_enable_value_true, _jspx_page_context))
					return true;
				out.write("</div>\r\n");
				int evalDoAfterBody = notEq_property_appliedModules_osBean_enable_value_true.doAfterBody();
				if (evalDoAfterBody != 2) break;
			} while (true);
		}
		if (notEq_property_appliedModules_osBean_enable_value_true.doEndTag() == 5) {
			this.notEqualTagPool.reuse(notEq_property_appliedModules_osBean_enable_value_true);
			return true;
		}
		this.notEqualTagPool.reuse(notEq_property_appliedModules_osBean_enable_value_true);
		return false;
	}

	/**
	 * Configures the dropdown with the same property and option list, with disabled set to true
	 * and no onchange. A user cannot change the value, and changeOS is only called from the ready
	 * block.
	 */
	private boolean _jspx_meth_nested_priv_select_1(JspTag _jspx_th_nestedNotEqual_value_true_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		SelectTag nested_priv_select_property_appliedModules_osBean_os_optionsProperty_appliedModules_osBean_optionList_disabled_value_true = (SelectTag) this.disabledSelectTagPool.get(SelectTag.class);
		nested_priv_select_property_appliedModules_osBean_os_optionsProperty_appliedModules_osBean_optionList_disabled_value_true.setPageContext(_jspx_page_context);
		nested_priv_select_property_appliedModules_osBean_os_optionsProperty_appliedModules_osBean_optionList_disabled_value_true.setParent((Tag) _jspx_th_nestedNotEqual_value_true_0);
		nested_priv_select_property_appliedModules_osBean_os_optionsProperty_appliedModules_osBean_optionList_disabled_value_true.setOptionsProperty("appliedModules.osBean.optionList");
		nested_priv_select_property_appliedModules_osBean_os_optionsProperty_appliedModules_osBean_optionList_disabled_value_true.setProperty("appliedModules.osBean.os");
		nested_priv_select_property_appliedModules_osBean_os_optionsProperty_appliedModules_osBean_optionList_disabled_value_true.setDisabled(true);
		int _jspx_eval_nested_priv_select_1 = nested_priv_select_property_appliedModules_osBean_os_optionsProperty_appliedModules_osBean_optionList_disabled_value_true.doStartTag();
		if (nested_priv_select_property_appliedModules_osBean_os_optionsProperty_appliedModules_osBean_optionList_disabled_value_true.doEndTag() == 5) {
			this.disabledSelectTagPool.reuse(nested_priv_select_property_appliedModules_osBean_os_optionsProperty_appliedModules_osBean_optionList_disabled_value_true);
			return true;
		}
		this.disabledSelectTagPool.reuse(nested_priv_select_property_appliedModules_osBean_os_optionsProperty_appliedModules_osBean_optionList_disabled_value_true);
		return false;
	}

	/**
	 * Heading text for the module grid, from the "jsp.obs.policy.AppliedModules" key.
	 */
	private boolean _jspx_meth_bean_message_3(JspTag _jspx_th_root_name_EditReminderBean_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		MessageTag message_key_jsp_obs_policy_AppliedModules = (MessageTag) this.messageTagPool.get(MessageTag.class);
		message_key_jsp_obs_policy_AppliedModules.setPageContext(_jspx_page_context);
		message_key_jsp_obs_policy_AppliedModules.setParent((Tag) _jspx_th_root_name_EditReminderBean_0);
		message_key_jsp_obs_policy_AppliedModules.setKey("jsp.obs.policy.AppliedModules");
		int _jspx_eval_bean_message_3 = message_key_jsp_obs_policy_AppliedModules.doStartTag();
		if (message_key_jsp_obs_policy_AppliedModules.doEndTag() == 5) {
			this.messageTagPool.reuse(message_key_jsp_obs_policy_AppliedModules);
			return true;
		}
		this.messageTagPool.reuse(message_key_jsp_obs_policy_AppliedModules);
		return false;
	}

	/**
	 * Writes the hidden input for appliedModules.file.show with styleId fileShow.
	 * setModule("file", ...) reads that value and enables the file box only when it is "true".
	 */
	private boolean _jspx_meth_nested_hidden_2(JspTag _jspx_th_root_name_EditReminderBean_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedHiddenTag nestedHidden_property_appliedModules_file_show_styleId_fileShow = (NestedHiddenTag) this.styledHiddenTagPool.get(NestedHiddenTag.class);
		nestedHidden_property_appliedModules_file_show_styleId_fileShow.setPageContext(_jspx_page_context);
		nestedHidden_property_appliedModules_file_show_styleId_fileShow.setParent((Tag) _jspx_th_root_name_EditReminderBean_0);
		nestedHidden_property_appliedModules_file_show_styleId_fileShow.setProperty("appliedModules.file.show");
		// The styleId is the module id followed by "Show". That naming is the only link between
		// the checkbox and its flag in setModule.
		nestedHidden_property_appliedModules_file_show_styleId_fileShow.setStyleId("fileShow");
		int _jspx_eval_nested_hidden_2 = nestedHidden_property_appliedModules_file_show_styleId_fileShow.doStartTag();
		if (nestedHidden_property_appliedModules_file_show_styleId_fileShow.doEndTag() == 5) {
			this.styledHiddenTagPool.reuse(nestedHidden_property_appliedModules_file_show_styleId_fileShow);
			return true;
		}
		this.styledHiddenTagPool.reuse(nestedHidden_property_appliedModules_file_show_styleId_fileShow);
		return false;
	}

	/**
	 * Writes the enabled "file" checkbox when appliedModules.file.show is "true". Paired with
	 * _jspx_meth_nestedNotEqual_3, so one of the two boxes is always written.
	 */
	private boolean _jspx_meth_nestedEqual_3(JspTag _jspx_th_root_name_EditReminderBean_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedEqualTag eq_property_appliedModules_file_show_value_true = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
		eq_property_appliedModules_file_show_value_true.setPageContext(_jspx_page_context);
		eq_property_appliedModules_file_show_value_true.setParent((Tag) _jspx_th_root_name_EditReminderBean_0);
		eq_property_appliedModules_file_show_value_true.setProperty("appliedModules.file.show");
		eq_property_appliedModules_file_show_value_true.setValue("true");
		int _jspx_eval_nestedEqual_3 = eq_property_appliedModules_file_show_value_true.doStartTag();
		// 0 means the show flag is not "true", and the body, with its checkbox, is skipped.
		if (_jspx_eval_nestedEqual_3 != 0) {
			do {
				out.write(" \r\n\t\t\t\t\t");
				if (_jspx_meth_nestedCheckbox_0((JspTag) eq_property_appliedModules_file_show_value_true, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = eq_property_appliedModules_file_show_value_true.doAfterBody();
				if (evalDoAfterBody != 2) break;
			} while (true);
		}
		if (eq_property_appliedModules_file_show_value_true.doEndTag() == 5) {
			this.equalTagPool.reuse(eq_property_appliedModules_file_show_value_true);
			return true;
		}
		this.equalTagPool.reuse(eq_property_appliedModules_file_show_value_true);
		return false;
	}

	/**
	 * Enabled "file" checkbox bound to appliedModules.file.enable with value "true" and styleId
	 * "file". The browser shows it checked when the property matches "true".
	 */
	private boolean _jspx_meth_nestedCheckbox_0(JspTag _jspx_th_nestedEqual_value_true_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedCheckboxTag nestedCheckbox_property_appliedModules_file_enable_value_true_styleId_file = (NestedCheckboxTag) this.checkboxTagPool.get(NestedCheckboxTag.class);
		nestedCheckbox_property_appliedModules_file_enable_value_true_styleId_file.setPageContext(_jspx_page_context);
		nestedCheckbox_property_appliedModules_file_enable_value_true_styleId_file.setParent((Tag) _jspx_th_nestedEqual_value_true_0);
		nestedCheckbox_property_appliedModules_file_enable_value_true_styleId_file.setProperty("appliedModules.file.enable");
		nestedCheckbox_property_appliedModules_file_enable_value_true_styleId_file.setValue("true");
		nestedCheckbox_property_appliedModules_file_enable_value_true_styleId_file.setStyleId("file");
		int _jspx_eval_nestedCheckbox_0 = nestedCheckbox_property_appliedModules_file_enable_value_true_styleId_file.doStartTag();
		if (nestedCheckbox_property_appliedModules_file_enable_value_true_styleId_file.doEndTag() == 5) {
			this.checkboxTagPool.reuse(nestedCheckbox_property_appliedModules_file_enable_value_true_styleId_file);
			return true;
		}
		this.checkboxTagPool.reuse(nestedCheckbox_property_appliedModules_file_enable_value_true_styleId_file);
		return false;
	}

	/**
	 * Writes the disabled "file" checkbox when appliedModules.file.show is not "true", keeping the
	 * same styleId so the script finds either variant.
	 */
	private boolean _jspx_meth_nestedNotEqual_3(JspTag _jspx_th_root_name_EditReminderBean_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedNotEqualTag notEq_property_appliedModules_file_show_value_true = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
		notEq_property_appliedModules_file_show_value_true.setPageContext(_jspx_page_context);
		notEq_property_appliedModules_file_show_value_true.setParent((Tag) _jspx_th_root_name_EditReminderBean_0);
		notEq_property_appliedModules_file_show_value_true.setProperty("appliedModules.file.show");
		notEq_property_appliedModules_file_show_value_true.setValue("true");
		int _jspx_eval_nestedNotEqual_3 = notEq_property_appliedModules_file_show_value_true.doStartTag();
		if (_jspx_eval_nestedNotEqual_3 != 0) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nestedCheckbox_1((JspTag) notEq_property_appliedModules_file_show_value_true, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = notEq_property_appliedModules_file_show_value_true.doAfterBody();
				if (evalDoAfterBody != 2) break;
			} while (true);
		}
		if (notEq_property_appliedModules_file_show_value_true.doEndTag() == 5) {
			this.notEqualTagPool.reuse(notEq_property_appliedModules_file_show_value_true);
			return true;
		}
		this.notEqualTagPool.reuse(notEq_property_appliedModules_file_show_value_true);
		return false;
	}

	/**
	 * Disabled "file" checkbox. A disabled box is not submitted by the browser, so this module's
	 * enable flag does not come back with the form.
	 */
	private boolean _jspx_meth_nestedCheckbox_1(JspTag _jspx_th_nestedNotEqual_value_true_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedCheckboxTag nestedCheckbox_property_appliedModules_file_enable_value_true_disabled_value_true_styleId_file = (NestedCheckboxTag) this.disabledCheckboxTagPool
				.get(NestedCheckboxTag.class);
		nestedCheckbox_property_appliedModules_file_enable_value_true_disabled_value_true_styleId_file.setPageContext(_jspx_page_context);
		nestedCheckbox_property_appliedModules_file_enable_value_true_disabled_value_true_styleId_file.setParent((Tag) _jspx_th_nestedNotEqual_value_true_0);
		nestedCheckbox_property_appliedModules_file_enable_value_true_disabled_value_true_styleId_file.setProperty("appliedModules.file.enable");
		nestedCheckbox_property_appliedModules_file_enable_value_true_disabled_value_true_styleId_file.setValue("true");
		// A handler that carries disabled=true is borrowed only from the disabled pool, so an
		// enabled cell never gets it.
		nestedCheckbox_property_appliedModules_file_enable_value_true_disabled_value_true_styleId_file.setDisabled(true);
		nestedCheckbox_property_appliedModules_file_enable_value_true_disabled_value_true_styleId_file.setStyleId("file");
		int _jspx_eval_nestedCheckbox_1 = nestedCheckbox_property_appliedModules_file_enable_value_true_disabled_value_true_styleId_file.doStartTag();
		if (nestedCheckbox_property_appliedModules_file_enable_value_true_disabled_value_true_styleId_file.doEndTag() == 5) {
			this.disabledCheckboxTagPool.reuse(nestedCheckbox_property_appliedModules_file_enable_value_true_disabled_value_true_styleId_file);
			return true;
		}
		this.disabledCheckboxTagPool.reuse(nestedCheckbox_property_appliedModules_file_enable_value_true_disabled_value_true_styleId_file);
		return false;
	}

	/**
	 * Caption for the "file" cell, written after its label.
	 */
	private boolean _jspx_meth_bean_message_4(JspTag _jspx_th_root_name_EditReminderBean_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		MessageTag message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_File = (MessageTag) this.messageTagPool.get(MessageTag.class);
		message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_File.setPageContext(_jspx_page_context);
		message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_File.setParent((Tag) _jspx_th_root_name_EditReminderBean_0);
		message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_File.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.File");
		int _jspx_eval_bean_message_4 = message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_File.doStartTag();
		if (message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_File.doEndTag() == 5) {
			this.messageTagPool.reuse(message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_File);
			return true;
		}
		this.messageTagPool.reuse(message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_File);
		return false;
	}

	/**
	 * Writes the hidden input for appliedModules.msExServer.show with styleId msExServerShow, read
	 * by setModule("msExServer", ...).
	 */
	private boolean _jspx_meth_nested_hidden_3(JspTag _jspx_th_root_name_EditReminderBean_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedHiddenTag nestedHidden_property_appliedModules_msExServer_show_styleId_msExServerShow = (NestedHiddenTag) this.styledHiddenTagPool.get(NestedHiddenTag.class);
		nestedHidden_property_appliedModules_msExServer_show_styleId_msExServerShow.setPageContext(_jspx_page_context);
		nestedHidden_property_appliedModules_msExServer_show_styleId_msExServerShow.setParent((Tag) _jspx_th_root_name_EditReminderBean_0);
		nestedHidden_property_appliedModules_msExServer_show_styleId_msExServerShow.setProperty("appliedModules.msExServer.show");
		nestedHidden_property_appliedModules_msExServer_show_styleId_msExServerShow.setStyleId("msExServerShow");
		int _jspx_eval_nested_hidden_3 = nestedHidden_property_appliedModules_msExServer_show_styleId_msExServerShow.doStartTag();
		if (nestedHidden_property_appliedModules_msExServer_show_styleId_msExServerShow.doEndTag() == 5) {
			this.styledHiddenTagPool.reuse(nestedHidden_property_appliedModules_msExServer_show_styleId_msExServerShow);
			return true;
		}
		this.styledHiddenTagPool.reuse(nestedHidden_property_appliedModules_msExServer_show_styleId_msExServerShow);
		return false;
	}

	/**
	 * Writes the enabled "msExServer" checkbox when its show flag is "true". Paired with
	 * _jspx_meth_nestedNotEqual_4.
	 */
	private boolean _jspx_meth_nestedEqual_4(JspTag _jspx_th_root_name_EditReminderBean_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedEqualTag eq_property_appliedModules_msExServer_show_value_true = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
		eq_property_appliedModules_msExServer_show_value_true.setPageContext(_jspx_page_context);
		eq_property_appliedModules_msExServer_show_value_true.setParent((Tag) _jspx_th_root_name_EditReminderBean_0);
		eq_property_appliedModules_msExServer_show_value_true.setProperty("appliedModules.msExServer.show");
		eq_property_appliedModules_msExServer_show_value_true.setValue("true");
		int _jspx_eval_nestedEqual_4 = eq_property_appliedModules_msExServer_show_value_true.doStartTag();
		if (_jspx_eval_nestedEqual_4 != 0) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nestedCheckbox_2((JspTag) eq_property_appliedModules_msExServer_show_value_true, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = eq_property_appliedModules_msExServer_show_value_true.doAfterBody();
				if (evalDoAfterBody != 2) break;
			} while (true);
		}
		if (eq_property_appliedModules_msExServer_show_value_true.doEndTag() == 5) {
			this.equalTagPool.reuse(eq_property_appliedModules_msExServer_show_value_true);
			return true;
		}
		this.equalTagPool.reuse(eq_property_appliedModules_msExServer_show_value_true);
		return false;
	}

	/**
	 * Enabled checkbox bound to appliedModules.msExServer.enable with value "true" and styleId
	 * "msExServer". changeOS may still disable and uncheck it on load, depending on the selected
	 * value.
	 */
	private boolean _jspx_meth_nestedCheckbox_2(JspTag _jspx_th_nestedEqual_value_true_1, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedCheckboxTag nestedCheckbox_property_appliedModules_msExServer_enable_value_true_styleId_msExServer = (NestedCheckboxTag) this.checkboxTagPool.get(NestedCheckboxTag.class);
		nestedCheckbox_property_appliedModules_msExServer_enable_value_true_styleId_msExServer.setPageContext(_jspx_page_context);
		nestedCheckbox_property_appliedModules_msExServer_enable_value_true_styleId_msExServer.setParent((Tag) _jspx_th_nestedEqual_value_true_1);
		nestedCheckbox_property_appliedModules_msExServer_enable_value_true_styleId_msExServer.setProperty("appliedModules.msExServer.enable");
		nestedCheckbox_property_appliedModules_msExServer_enable_value_true_styleId_msExServer.setValue("true");
		nestedCheckbox_property_appliedModules_msExServer_enable_value_true_styleId_msExServer.setStyleId("msExServer");
		int _jspx_eval_nestedCheckbox_2 = nestedCheckbox_property_appliedModules_msExServer_enable_value_true_styleId_msExServer.doStartTag();
		if (nestedCheckbox_property_appliedModules_msExServer_enable_value_true_styleId_msExServer.doEndTag() == 5) {
			this.checkboxTagPool.reuse(nestedCheckbox_property_appliedModules_msExServer_enable_value_true_styleId_msExServer);
			return true;
		}
		this.checkboxTagPool.reuse(nestedCheckbox_property_appliedModules_msExServer_enable_value_true_styleId_msExServer);
		return false;
	}

	/**
	 * Writes the disabled "msExServer" checkbox when its show flag is not "true".
	 */
	private boolean _jspx_meth_nestedNotEqual_4(JspTag _jspx_th_root_name_EditReminderBean_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedNotEqualTag notEq_property_appliedModules_msExServer_show_value_true = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
		notEq_property_appliedModules_msExServer_show_value_true.setPageContext(_jspx_page_context);
		notEq_property_appliedModules_msExServer_show_value_true.setParent((Tag) _jspx_th_root_name_EditReminderBean_0);
		notEq_property_appliedModules_msExServer_show_value_true.setProperty("appliedModules.msExServer.show");
		notEq_property_appliedModules_msExServer_show_value_true.setValue("true");
		int _jspx_eval_nestedNotEqual_4 = notEq_property_appliedModules_msExServer_show_value_true.doStartTag();
		if (_jspx_eval_nestedNotEqual_4 != 0) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nestedCheckbox_3((JspTag) notEq_property_appliedModules_msExServer_show_value_true, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = notEq_property_appliedModules_msExServer_show_value_true.doAfterBody();
				if (evalDoAfterBody != 2) break;
			} while (true);
		}
		if (notEq_property_appliedModules_msExServer_show_value_true.doEndTag() == 5) {
			this.notEqualTagPool.reuse(notEq_property_appliedModules_msExServer_show_value_true);
			return true;
		}
		this.notEqualTagPool.reuse(notEq_property_appliedModules_msExServer_show_value_true);
		return false;
	}

	/**
	 * Disabled "msExServer" checkbox with the same property, value and styleId as the enabled one.
	 * setModule keeps it disabled, because the hidden flag is not "true".
	 */
	private boolean _jspx_meth_nestedCheckbox_3(JspTag _jspx_th_nestedNotEqual_value_true_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedCheckboxTag nestedCheckbox_property_appliedModules_msExServer_enable_value_true_disabled_value_true_styleId_msExServer = (NestedCheckboxTag) this.disabledCheckboxTagPool
				.get(NestedCheckboxTag.class);
		nestedCheckbox_property_appliedModules_msExServer_enable_value_true_disabled_value_true_styleId_msExServer.setPageContext(_jspx_page_context);
		nestedCheckbox_property_appliedModules_msExServer_enable_value_true_disabled_value_true_styleId_msExServer.setParent((Tag) _jspx_th_nestedNotEqual_value_true_0);
		nestedCheckbox_property_appliedModules_msExServer_enable_value_true_disabled_value_true_styleId_msExServer.setProperty("appliedModules.msExServer.enable");
		nestedCheckbox_property_appliedModules_msExServer_enable_value_true_disabled_value_true_styleId_msExServer.setValue("true");
		nestedCheckbox_property_appliedModules_msExServer_enable_value_true_disabled_value_true_styleId_msExServer.setDisabled(true);
		nestedCheckbox_property_appliedModules_msExServer_enable_value_true_disabled_value_true_styleId_msExServer.setStyleId("msExServer");
		int _jspx_eval_nestedCheckbox_3 = nestedCheckbox_property_appliedModules_msExServer_enable_value_true_disabled_value_true_styleId_msExServer.doStartTag();
		if (nestedCheckbox_property_appliedModules_msExServer_enable_value_true_disabled_value_true_styleId_msExServer.doEndTag() == 5) {
			this.disabledCheckboxTagPool.reuse(nestedCheckbox_property_appliedModules_msExServer_enable_value_true_disabled_value_true_styleId_msExServer);
			return true;
		}
		this.disabledCheckboxTagPool.reuse(nestedCheckbox_property_appliedModules_msExServer_enable_value_true_disabled_value_true_styleId_msExServer);
		return false;
	}

	/**
	 * Caption for the "msExServer" cell.
	 */
	private boolean _jspx_meth_bean_message_5(JspTag _jspx_th_root_name_EditReminderBean_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		MessageTag message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_MicrosoftExchangeServer = (MessageTag) this.messageTagPool.get(MessageTag.class);
		message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_MicrosoftExchangeServer.setPageContext(_jspx_page_context);
		message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_MicrosoftExchangeServer.setParent((Tag) _jspx_th_root_name_EditReminderBean_0);
		message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_MicrosoftExchangeServer
				.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.MicrosoftExchangeServer");
		int _jspx_eval_bean_message_5 = message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_MicrosoftExchangeServer.doStartTag();
		if (message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_MicrosoftExchangeServer.doEndTag() == 5) {
			this.messageTagPool.reuse(message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_MicrosoftExchangeServer);
			return true;
		}
		this.messageTagPool.reuse(message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_MicrosoftExchangeServer);
		return false;
	}

	/**
	 * Writes the hidden input for appliedModules.mssql.show with styleId mssqlShow. For example,
	 * "false" here makes setModule("mssql", true) disable and uncheck the box under every branch.
	 */
	private boolean _jspx_meth_nested_hidden_4(JspTag _jspx_th_root_name_EditReminderBean_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedHiddenTag nestedHidden_property_appliedModules_mssql_show_styleId_mssqlShow = (NestedHiddenTag) this.styledHiddenTagPool.get(NestedHiddenTag.class);
		nestedHidden_property_appliedModules_mssql_show_styleId_mssqlShow.setPageContext(_jspx_page_context);
		nestedHidden_property_appliedModules_mssql_show_styleId_mssqlShow.setParent((Tag) _jspx_th_root_name_EditReminderBean_0);
		nestedHidden_property_appliedModules_mssql_show_styleId_mssqlShow.setProperty("appliedModules.mssql.show");
		nestedHidden_property_appliedModules_mssql_show_styleId_mssqlShow.setStyleId("mssqlShow");
		int _jspx_eval_nested_hidden_4 = nestedHidden_property_appliedModules_mssql_show_styleId_mssqlShow.doStartTag();
		if (nestedHidden_property_appliedModules_mssql_show_styleId_mssqlShow.doEndTag() == 5) {
			this.styledHiddenTagPool.reuse(nestedHidden_property_appliedModules_mssql_show_styleId_mssqlShow);
			return true;
		}
		this.styledHiddenTagPool.reuse(nestedHidden_property_appliedModules_mssql_show_styleId_mssqlShow);
		return false;
	}

	/**
	 * Writes the enabled "mssql" checkbox when its show flag is "true". Paired with
	 * _jspx_meth_nestedNotEqual_5.
	 */
	private boolean _jspx_meth_nestedEqual_5(JspTag _jspx_th_root_name_EditReminderBean_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedEqualTag eq_property_appliedModules_mssql_show_value_true = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
		eq_property_appliedModules_mssql_show_value_true.setPageContext(_jspx_page_context);
		eq_property_appliedModules_mssql_show_value_true.setParent((Tag) _jspx_th_root_name_EditReminderBean_0);
		eq_property_appliedModules_mssql_show_value_true.setProperty("appliedModules.mssql.show");
		eq_property_appliedModules_mssql_show_value_true.setValue("true");
		int _jspx_eval_nestedEqual_5 = eq_property_appliedModules_mssql_show_value_true.doStartTag();
		if (_jspx_eval_nestedEqual_5 != 0) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nestedCheckbox_4((JspTag) eq_property_appliedModules_mssql_show_value_true, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = eq_property_appliedModules_mssql_show_value_true.doAfterBody();
				if (evalDoAfterBody != 2) break;
			} while (true);
		}
		if (eq_property_appliedModules_mssql_show_value_true.doEndTag() == 5) {
			this.equalTagPool.reuse(eq_property_appliedModules_mssql_show_value_true);
			return true;
		}
		this.equalTagPool.reuse(eq_property_appliedModules_mssql_show_value_true);
		return false;
	}

	/**
	 * Enabled checkbox bound to appliedModules.mssql.enable with value "true" and styleId "mssql".
	 * The OS.MAC and OS.LINUX branches pass false for this id.
	 */
	private boolean _jspx_meth_nestedCheckbox_4(JspTag _jspx_th_nestedEqual_value_true_2, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedCheckboxTag nestedCheckbox_property_appliedModules_mssql_enable_value_true_styleId_mssql = (NestedCheckboxTag) this.checkboxTagPool.get(NestedCheckboxTag.class);
		nestedCheckbox_property_appliedModules_mssql_enable_value_true_styleId_mssql.setPageContext(_jspx_page_context);
		nestedCheckbox_property_appliedModules_mssql_enable_value_true_styleId_mssql.setParent((Tag) _jspx_th_nestedEqual_value_true_2);
		nestedCheckbox_property_appliedModules_mssql_enable_value_true_styleId_mssql.setProperty("appliedModules.mssql.enable");
		nestedCheckbox_property_appliedModules_mssql_enable_value_true_styleId_mssql.setValue("true");
		nestedCheckbox_property_appliedModules_mssql_enable_value_true_styleId_mssql.setStyleId("mssql");
		int _jspx_eval_nestedCheckbox_4 = nestedCheckbox_property_appliedModules_mssql_enable_value_true_styleId_mssql.doStartTag();
		if (nestedCheckbox_property_appliedModules_mssql_enable_value_true_styleId_mssql.doEndTag() == 5) {
			this.checkboxTagPool.reuse(nestedCheckbox_property_appliedModules_mssql_enable_value_true_styleId_mssql);
			return true;
		}
		this.checkboxTagPool.reuse(nestedCheckbox_property_appliedModules_mssql_enable_value_true_styleId_mssql);
		return false;
	}

	/**
	 * Writes the disabled "mssql" checkbox when its show flag is not "true".
	 */
	private boolean _jspx_meth_nestedNotEqual_5(JspTag _jspx_th_root_name_EditReminderBean_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedNotEqualTag notEq_property_appliedModules_mssql_show_value_true = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
		notEq_property_appliedModules_mssql_show_value_true.setPageContext(_jspx_page_context);
		notEq_property_appliedModules_mssql_show_value_true.setParent((Tag) _jspx_th_root_name_EditReminderBean_0);
		notEq_property_appliedModules_mssql_show_value_true.setProperty("appliedModules.mssql.show");
		notEq_property_appliedModules_mssql_show_value_true.setValue("true");
		int _jspx_eval_nestedNotEqual_5 = notEq_property_appliedModules_mssql_show_value_true.doStartTag();
		if (_jspx_eval_nestedNotEqual_5 != 0) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nestedCheckbox_5((JspTag) notEq_property_appliedModules_mssql_show_value_true, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = notEq_property_appliedModules_mssql_show_value_true.doAfterBody();
				if (evalDoAfterBody != 2) break;
			} while (true);
		}
		if (notEq_property_appliedModules_mssql_show_value_true.doEndTag() == 5) {
			this.notEqualTagPool.reuse(notEq_property_appliedModules_mssql_show_value_true);
			return true;
		}
		this.notEqualTagPool.reuse(notEq_property_appliedModules_mssql_show_value_true);
		return false;
	}

	/**
	 * Disabled "mssql" checkbox. It is written with disabled=true from the start, so the page
	 * never shows it usable, even for a moment before the ready block runs.
	 */
	private boolean _jspx_meth_nestedCheckbox_5(JspTag _jspx_th_nestedNotEqual_value_true_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedCheckboxTag nestedCheckbox_property_appliedModules_mssql_enable_value_true_disabled_value_true_styleId_mssql = (NestedCheckboxTag) this.disabledCheckboxTagPool
				.get(NestedCheckboxTag.class);
		nestedCheckbox_property_appliedModules_mssql_enable_value_true_disabled_value_true_styleId_mssql.setPageContext(_jspx_page_context);
		nestedCheckbox_property_appliedModules_mssql_enable_value_true_disabled_value_true_styleId_mssql.setParent((Tag) _jspx_th_nestedNotEqual_value_true_0);
		nestedCheckbox_property_appliedModules_mssql_enable_value_true_disabled_value_true_styleId_mssql.setProperty("appliedModules.mssql.enable");
		nestedCheckbox_property_appliedModules_mssql_enable_value_true_disabled_value_true_styleId_mssql.setValue("true");
		nestedCheckbox_property_appliedModules_mssql_enable_value_true_disabled_value_true_styleId_mssql.setDisabled(true);
		nestedCheckbox_property_appliedModules_mssql_enable_value_true_disabled_value_true_styleId_mssql.setStyleId("mssql");
		int _jspx_eval_nestedCheckbox_5 = nestedCheckbox_property_appliedModules_mssql_enable_value_true_disabled_value_true_styleId_mssql.doStartTag();
		if (nestedCheckbox_property_appliedModules_mssql_enable_value_true_disabled_value_true_styleId_mssql.doEndTag() == 5) {
			this.disabledCheckboxTagPool.reuse(nestedCheckbox_property_appliedModules_mssql_enable_value_true_disabled_value_true_styleId_mssql);
			return true;
		}
		this.disabledCheckboxTagPool.reuse(nestedCheckbox_property_appliedModules_mssql_enable_value_true_disabled_value_true_styleId_mssql);
		return false;
	}

	/**
	 * Caption for the "mssql" cell, written after the closing div in this cell.
	 */
	private boolean _jspx_meth_bean_message_6(JspTag _jspx_th_root_name_EditReminderBean_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		MessageTag message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_MicrosoftSQLServer = (MessageTag) this.messageTagPool.get(MessageTag.class);
		message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_MicrosoftSQLServer.setPageContext(_jspx_page_context);
		message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_MicrosoftSQLServer.setParent((Tag) _jspx_th_root_name_EditReminderBean_0);
		message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_MicrosoftSQLServer
				.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.MicrosoftSQLServer");
		int _jspx_eval_bean_message_6 = message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_MicrosoftSQLServer.doStartTag();
		if (message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_MicrosoftSQLServer.doEndTag() == 5) {
			this.messageTagPool.reuse(message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_MicrosoftSQLServer);
			return true;
		}
		this.messageTagPool.reuse(message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_MicrosoftSQLServer);
		return false;
	}

	/**
	 * Writes the hidden input for appliedModules.mysql.show with styleId mysqlShow, the flag
	 * setModule checks for "mysql".
	 */
	private boolean _jspx_meth_nested_hidden_5(JspTag _jspx_th_root_name_EditReminderBean_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedHiddenTag nestedHidden_property_appliedModules_mysql_show_styleId_mysqlShow = (NestedHiddenTag) this.styledHiddenTagPool.get(NestedHiddenTag.class);
		nestedHidden_property_appliedModules_mysql_show_styleId_mysqlShow.setPageContext(_jspx_page_context);
		nestedHidden_property_appliedModules_mysql_show_styleId_mysqlShow.setParent((Tag) _jspx_th_root_name_EditReminderBean_0);
		nestedHidden_property_appliedModules_mysql_show_styleId_mysqlShow.setProperty("appliedModules.mysql.show");
		nestedHidden_property_appliedModules_mysql_show_styleId_mysqlShow.setStyleId("mysqlShow");
		int _jspx_eval_nested_hidden_5 = nestedHidden_property_appliedModules_mysql_show_styleId_mysqlShow.doStartTag();
		if (nestedHidden_property_appliedModules_mysql_show_styleId_mysqlShow.doEndTag() == 5) {
			this.styledHiddenTagPool.reuse(nestedHidden_property_appliedModules_mysql_show_styleId_mysqlShow);
			return true;
		}
		this.styledHiddenTagPool.reuse(nestedHidden_property_appliedModules_mysql_show_styleId_mysqlShow);
		return false;
	}

	/**
	 * Writes the enabled "mysql" checkbox when its show flag is "true". Paired with
	 * _jspx_meth_nestedNotEqual_6.
	 */
	private boolean _jspx_meth_nestedEqual_6(JspTag _jspx_th_root_name_EditReminderBean_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedEqualTag eq_property_appliedModules_mysql_show_value_true = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
		eq_property_appliedModules_mysql_show_value_true.setPageContext(_jspx_page_context);
		eq_property_appliedModules_mysql_show_value_true.setParent((Tag) _jspx_th_root_name_EditReminderBean_0);
		eq_property_appliedModules_mysql_show_value_true.setProperty("appliedModules.mysql.show");
		eq_property_appliedModules_mysql_show_value_true.setValue("true");
		int _jspx_eval_nestedEqual_6 = eq_property_appliedModules_mysql_show_value_true.doStartTag();
		if (_jspx_eval_nestedEqual_6 != 0) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nestedCheckbox_6((JspTag) eq_property_appliedModules_mysql_show_value_true, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = eq_property_appliedModules_mysql_show_value_true.doAfterBody();
				if (evalDoAfterBody != 2) break;
			} while (true);
		}
		if (eq_property_appliedModules_mysql_show_value_true.doEndTag() == 5) {
			this.equalTagPool.reuse(eq_property_appliedModules_mysql_show_value_true);
			return true;
		}
		this.equalTagPool.reuse(eq_property_appliedModules_mysql_show_value_true);
		return false;
	}

	/**
	 * Enabled checkbox bound to appliedModules.mysql.enable with value "true" and styleId "mysql".
	 * All three changeOS branches pass true for it, so on load only its show flag decides.
	 */
	private boolean _jspx_meth_nestedCheckbox_6(JspTag _jspx_th_nestedEqual_value_true_3, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedCheckboxTag nestedCheckbox_property_appliedModules_mysql_enable_value_true_styleId_mysql = (NestedCheckboxTag) this.checkboxTagPool.get(NestedCheckboxTag.class);
		nestedCheckbox_property_appliedModules_mysql_enable_value_true_styleId_mysql.setPageContext(_jspx_page_context);
		nestedCheckbox_property_appliedModules_mysql_enable_value_true_styleId_mysql.setParent((Tag) _jspx_th_nestedEqual_value_true_3);
		nestedCheckbox_property_appliedModules_mysql_enable_value_true_styleId_mysql.setProperty("appliedModules.mysql.enable");
		nestedCheckbox_property_appliedModules_mysql_enable_value_true_styleId_mysql.setValue("true");
		nestedCheckbox_property_appliedModules_mysql_enable_value_true_styleId_mysql.setStyleId("mysql");
		int _jspx_eval_nestedCheckbox_6 = nestedCheckbox_property_appliedModules_mysql_enable_value_true_styleId_mysql.doStartTag();
		if (nestedCheckbox_property_appliedModules_mysql_enable_value_true_styleId_mysql.doEndTag() == 5) {
			this.checkboxTagPool.reuse(nestedCheckbox_property_appliedModules_mysql_enable_value_true_styleId_mysql);
			return true;
		}
		this.checkboxTagPool.reuse(nestedCheckbox_property_appliedModules_mysql_enable_value_true_styleId_mysql);
		return false;
	}

	/**
	 * Writes the disabled "mysql" checkbox when its show flag is not "true".
	 */
	private boolean _jspx_meth_nestedNotEqual_6(JspTag _jspx_th_root_name_EditReminderBean_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedNotEqualTag notEq_property_appliedModules_mysql_show_value_true = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
		notEq_property_appliedModules_mysql_show_value_true.setPageContext(_jspx_page_context);
		notEq_property_appliedModules_mysql_show_value_true.setParent((Tag) _jspx_th_root_name_EditReminderBean_0);
		notEq_property_appliedModules_mysql_show_value_true.setProperty("appliedModules.mysql.show");
		notEq_property_appliedModules_mysql_show_value_true.setValue("true");
		int _jspx_eval_nestedNotEqual_6 = notEq_property_appliedModules_mysql_show_value_true.doStartTag();
		if (_jspx_eval_nestedNotEqual_6 != 0) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nestedCheckbox_7((JspTag) notEq_property_appliedModules_mysql_show_value_true, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = notEq_property_appliedModules_mysql_show_value_true.doAfterBody();
				if (evalDoAfterBody != 2) break;
			} while (true);
		}
		if (notEq_property_appliedModules_mysql_show_value_true.doEndTag() == 5) {
			this.notEqualTagPool.reuse(notEq_property_appliedModules_mysql_show_value_true);
			return true;
		}
		this.notEqualTagPool.reuse(notEq_property_appliedModules_mysql_show_value_true);
		return false;
	}

	/**
	 * Disabled "mysql" checkbox, taken from the disabled pool with disabled set to true.
	 */
	private boolean _jspx_meth_nestedCheckbox_7(JspTag _jspx_th_nestedNotEqual_value_true_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedCheckboxTag nestedCheckbox_property_appliedModules_mysql_enable_value_true_disabled_value_true_styleId_mysql = (NestedCheckboxTag) this.disabledCheckboxTagPool
				.get(NestedCheckboxTag.class);
		nestedCheckbox_property_appliedModules_mysql_enable_value_true_disabled_value_true_styleId_mysql.setPageContext(_jspx_page_context);
		nestedCheckbox_property_appliedModules_mysql_enable_value_true_disabled_value_true_styleId_mysql.setParent((Tag) _jspx_th_nestedNotEqual_value_true_0);
		nestedCheckbox_property_appliedModules_mysql_enable_value_true_disabled_value_true_styleId_mysql.setProperty("appliedModules.mysql.enable");
		nestedCheckbox_property_appliedModules_mysql_enable_value_true_disabled_value_true_styleId_mysql.setValue("true");
		nestedCheckbox_property_appliedModules_mysql_enable_value_true_disabled_value_true_styleId_mysql.setDisabled(true);
		nestedCheckbox_property_appliedModules_mysql_enable_value_true_disabled_value_true_styleId_mysql.setStyleId("mysql");
		int _jspx_eval_nestedCheckbox_7 = nestedCheckbox_property_appliedModules_mysql_enable_value_true_disabled_value_true_styleId_mysql.doStartTag();
		if (nestedCheckbox_property_appliedModules_mysql_enable_value_true_disabled_value_true_styleId_mysql.doEndTag() == 5) {
			this.disabledCheckboxTagPool.reuse(nestedCheckbox_property_appliedModules_mysql_enable_value_true_disabled_value_true_styleId_mysql);
			return true;
		}
		this.disabledCheckboxTagPool.reuse(nestedCheckbox_property_appliedModules_mysql_enable_value_true_disabled_value_true_styleId_mysql);
		return false;
	}

	/**
	 * Caption for the "mysql" cell.
	 */
	private boolean _jspx_meth_bean_message_7(JspTag _jspx_th_root_name_EditReminderBean_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		MessageTag message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_MySQLDatabaseServer = (MessageTag) this.messageTagPool.get(MessageTag.class);
		message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_MySQLDatabaseServer.setPageContext(_jspx_page_context);
		message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_MySQLDatabaseServer.setParent((Tag) _jspx_th_root_name_EditReminderBean_0);
		message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_MySQLDatabaseServer
				.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.MySQLDatabaseServer");
		int _jspx_eval_bean_message_7 = message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_MySQLDatabaseServer.doStartTag();
		if (message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_MySQLDatabaseServer.doEndTag() == 5) {
			this.messageTagPool.reuse(message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_MySQLDatabaseServer);
			return true;
		}
		this.messageTagPool.reuse(message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_MySQLDatabaseServer);
		return false;
	}

	/**
	 * Writes the hidden input for appliedModules.oracle.show with styleId oracleShow.
	 */
	private boolean _jspx_meth_nested_hidden_6(JspTag _jspx_th_root_name_EditReminderBean_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedHiddenTag nestedHidden_property_appliedModules_oracle_show_styleId_oracleShow = (NestedHiddenTag) this.styledHiddenTagPool.get(NestedHiddenTag.class);
		nestedHidden_property_appliedModules_oracle_show_styleId_oracleShow.setPageContext(_jspx_page_context);
		nestedHidden_property_appliedModules_oracle_show_styleId_oracleShow.setParent((Tag) _jspx_th_root_name_EditReminderBean_0);
		nestedHidden_property_appliedModules_oracle_show_styleId_oracleShow.setProperty("appliedModules.oracle.show");
		nestedHidden_property_appliedModules_oracle_show_styleId_oracleShow.setStyleId("oracleShow");
		int _jspx_eval_nested_hidden_6 = nestedHidden_property_appliedModules_oracle_show_styleId_oracleShow.doStartTag();
		if (nestedHidden_property_appliedModules_oracle_show_styleId_oracleShow.doEndTag() == 5) {
			this.styledHiddenTagPool.reuse(nestedHidden_property_appliedModules_oracle_show_styleId_oracleShow);
			return true;
		}
		this.styledHiddenTagPool.reuse(nestedHidden_property_appliedModules_oracle_show_styleId_oracleShow);
		return false;
	}

	/**
	 * Writes the enabled "oracle" checkbox when its show flag is "true". Paired with
	 * _jspx_meth_nestedNotEqual_7.
	 */
	private boolean _jspx_meth_nestedEqual_7(JspTag _jspx_th_root_name_EditReminderBean_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedEqualTag eq_property_appliedModules_oracle_show_value_true = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
		eq_property_appliedModules_oracle_show_value_true.setPageContext(_jspx_page_context);
		eq_property_appliedModules_oracle_show_value_true.setParent((Tag) _jspx_th_root_name_EditReminderBean_0);
		eq_property_appliedModules_oracle_show_value_true.setProperty("appliedModules.oracle.show");
		eq_property_appliedModules_oracle_show_value_true.setValue("true");
		int _jspx_eval_nestedEqual_7 = eq_property_appliedModules_oracle_show_value_true.doStartTag();
		if (_jspx_eval_nestedEqual_7 != 0) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nestedCheckbox_8((JspTag) eq_property_appliedModules_oracle_show_value_true, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = eq_property_appliedModules_oracle_show_value_true.doAfterBody();
				if (evalDoAfterBody != 2) break;
			} while (true);
		}
		if (eq_property_appliedModules_oracle_show_value_true.doEndTag() == 5) {
			this.equalTagPool.reuse(eq_property_appliedModules_oracle_show_value_true);
			return true;
		}
		this.equalTagPool.reuse(eq_property_appliedModules_oracle_show_value_true);
		return false;
	}

	/**
	 * Enabled checkbox bound to appliedModules.oracle.enable with value "true" and styleId
	 * "oracle". Like "mysql", every changeOS branch passes true for it.
	 */
	private boolean _jspx_meth_nestedCheckbox_8(JspTag _jspx_th_nestedEqual_value_true_4, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedCheckboxTag nestedCheckbox_property_appliedModules_oracle_enable_value_true_styleId_oracle = (NestedCheckboxTag) this.checkboxTagPool.get(NestedCheckboxTag.class);
		nestedCheckbox_property_appliedModules_oracle_enable_value_true_styleId_oracle.setPageContext(_jspx_page_context);
		nestedCheckbox_property_appliedModules_oracle_enable_value_true_styleId_oracle.setParent((Tag) _jspx_th_nestedEqual_value_true_4);
		nestedCheckbox_property_appliedModules_oracle_enable_value_true_styleId_oracle.setProperty("appliedModules.oracle.enable");
		nestedCheckbox_property_appliedModules_oracle_enable_value_true_styleId_oracle.setValue("true");
		nestedCheckbox_property_appliedModules_oracle_enable_value_true_styleId_oracle.setStyleId("oracle");
		int _jspx_eval_nestedCheckbox_8 = nestedCheckbox_property_appliedModules_oracle_enable_value_true_styleId_oracle.doStartTag();
		if (nestedCheckbox_property_appliedModules_oracle_enable_value_true_styleId_oracle.doEndTag() == 5) {
			this.checkboxTagPool.reuse(nestedCheckbox_property_appliedModules_oracle_enable_value_true_styleId_oracle);
			return true;
		}
		this.checkboxTagPool.reuse(nestedCheckbox_property_appliedModules_oracle_enable_value_true_styleId_oracle);
		return false;
	}

	/**
	 * Writes the disabled "oracle" checkbox when its show flag is not "true".
	 */
	private boolean _jspx_meth_nestedNotEqual_7(JspTag _jspx_th_root_name_EditReminderBean_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedNotEqualTag notEq_property_appliedModules_oracle_show_value_true = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
		notEq_property_appliedModules_oracle_show_value_true.setPageContext(_jspx_page_context);
		notEq_property_appliedModules_oracle_show_value_true.setParent((Tag) _jspx_th_root_name_EditReminderBean_0);
		notEq_property_appliedModules_oracle_show_value_true.setProperty("appliedModules.oracle.show");
		notEq_property_appliedModules_oracle_show_value_true.setValue("true");
		int _jspx_eval_nestedNotEqual_7 = notEq_property_appliedModules_oracle_show_value_true.doStartTag();
		if (_jspx_eval_nestedNotEqual_7 != 0) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nestedCheckbox_9((JspTag) notEq_property_appliedModules_oracle_show_value_true, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = notEq_property_appliedModules_oracle_show_value_true.doAfterBody();
				if (evalDoAfterBody != 2) break;
			} while (true);
		}
		if (notEq_property_appliedModules_oracle_show_value_true.doEndTag() == 5) {
			this.notEqualTagPool.reuse(notEq_property_appliedModules_oracle_show_value_true);
			return true;
		}
		this.notEqualTagPool.reuse(notEq_property_appliedModules_oracle_show_value_true);
		return false;
	}

	/**
	 * Disabled "oracle" checkbox with the same binding and styleId as the enabled variant.
	 */
	private boolean _jspx_meth_nestedCheckbox_9(JspTag _jspx_th_nestedNotEqual_value_true_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedCheckboxTag nestedCheckbox_property_appliedModules_oracle_enable_value_true_disabled_value_true_styleId_oracle = (NestedCheckboxTag) this.disabledCheckboxTagPool
				.get(NestedCheckboxTag.class);
		nestedCheckbox_property_appliedModules_oracle_enable_value_true_disabled_value_true_styleId_oracle.setPageContext(_jspx_page_context);
		nestedCheckbox_property_appliedModules_oracle_enable_value_true_disabled_value_true_styleId_oracle.setParent((Tag) _jspx_th_nestedNotEqual_value_true_0);
		nestedCheckbox_property_appliedModules_oracle_enable_value_true_disabled_value_true_styleId_oracle.setProperty("appliedModules.oracle.enable");
		nestedCheckbox_property_appliedModules_oracle_enable_value_true_disabled_value_true_styleId_oracle.setValue("true");
		nestedCheckbox_property_appliedModules_oracle_enable_value_true_disabled_value_true_styleId_oracle.setDisabled(true);
		nestedCheckbox_property_appliedModules_oracle_enable_value_true_disabled_value_true_styleId_oracle.setStyleId("oracle");
		int _jspx_eval_nestedCheckbox_9 = nestedCheckbox_property_appliedModules_oracle_enable_value_true_disabled_value_true_styleId_oracle.doStartTag();
		if (nestedCheckbox_property_appliedModules_oracle_enable_value_true_disabled_value_true_styleId_oracle.doEndTag() == 5) {
			this.disabledCheckboxTagPool.reuse(nestedCheckbox_property_appliedModules_oracle_enable_value_true_disabled_value_true_styleId_oracle);
			return true;
		}
		this.disabledCheckboxTagPool.reuse(nestedCheckbox_property_appliedModules_oracle_enable_value_true_disabled_value_true_styleId_oracle);
		return false;
	}

	/**
	 * Caption for the "oracle" cell.
	 */
	private boolean _jspx_meth_bean_message_8(JspTag _jspx_th_root_name_EditReminderBean_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		MessageTag message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_OracleDatabaseServer = (MessageTag) this.messageTagPool.get(MessageTag.class);
		message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_OracleDatabaseServer.setPageContext(_jspx_page_context);
		message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_OracleDatabaseServer.setParent((Tag) _jspx_th_root_name_EditReminderBean_0);
		message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_OracleDatabaseServer
				.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.OracleDatabaseServer");
		int _jspx_eval_bean_message_8 = message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_OracleDatabaseServer.doStartTag();
		if (message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_OracleDatabaseServer.doEndTag() == 5) {
			this.messageTagPool.reuse(message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_OracleDatabaseServer);
			return true;
		}
		this.messageTagPool.reuse(message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_OracleDatabaseServer);
		return false;
	}

	/**
	 * Writes the hidden input for appliedModules.domino.show with styleId dominoShow.
	 */
	private boolean _jspx_meth_nested_hidden_7(JspTag _jspx_th_root_name_EditReminderBean_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedHiddenTag nestedHidden_property_appliedModules_domino_show_styleId_dominoShow = (NestedHiddenTag) this.styledHiddenTagPool.get(NestedHiddenTag.class);
		nestedHidden_property_appliedModules_domino_show_styleId_dominoShow.setPageContext(_jspx_page_context);
		nestedHidden_property_appliedModules_domino_show_styleId_dominoShow.setParent((Tag) _jspx_th_root_name_EditReminderBean_0);
		nestedHidden_property_appliedModules_domino_show_styleId_dominoShow.setProperty("appliedModules.domino.show");
		nestedHidden_property_appliedModules_domino_show_styleId_dominoShow.setStyleId("dominoShow");
		int _jspx_eval_nested_hidden_7 = nestedHidden_property_appliedModules_domino_show_styleId_dominoShow.doStartTag();
		if (nestedHidden_property_appliedModules_domino_show_styleId_dominoShow.doEndTag() == 5) {
			this.styledHiddenTagPool.reuse(nestedHidden_property_appliedModules_domino_show_styleId_dominoShow);
			return true;
		}
		this.styledHiddenTagPool.reuse(nestedHidden_property_appliedModules_domino_show_styleId_dominoShow);
		return false;
	}

	/**
	 * Writes the enabled "domino" checkbox when its show flag is "true". Paired with
	 * _jspx_meth_nestedNotEqual_8. The surrounding whitespace is indented one level less than in
	 * the earlier cells.
	 */
	private boolean _jspx_meth_nestedEqual_8(JspTag _jspx_th_root_name_EditReminderBean_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedEqualTag eq_property_appliedModules_domino_show_value_true = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
		eq_property_appliedModules_domino_show_value_true.setPageContext(_jspx_page_context);
		eq_property_appliedModules_domino_show_value_true.setParent((Tag) _jspx_th_root_name_EditReminderBean_0);
		eq_property_appliedModules_domino_show_value_true.setProperty("appliedModules.domino.show");
		eq_property_appliedModules_domino_show_value_true.setValue("true");
		int _jspx_eval_nestedEqual_8 = eq_property_appliedModules_domino_show_value_true.doStartTag();
		if (_jspx_eval_nestedEqual_8 != 0) {
			do {
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nestedCheckbox_10((JspTag) eq_property_appliedModules_domino_show_value_true, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t");
				int evalDoAfterBody = eq_property_appliedModules_domino_show_value_true.doAfterBody();
				if (evalDoAfterBody != 2) break;
			} while (true);
		}
		if (eq_property_appliedModules_domino_show_value_true.doEndTag() == 5) {
			this.equalTagPool.reuse(eq_property_appliedModules_domino_show_value_true);
			return true;
		}
		this.equalTagPool.reuse(eq_property_appliedModules_domino_show_value_true);
		return false;
	}

	/**
	 * Enabled checkbox bound to appliedModules.domino.enable with value "true" and styleId
	 * "domino". The OS.LINUX branch alone passes false for it. For example, dominoShow "true" with
	 * the OS.MAC value leaves it enabled.
	 */
	private boolean _jspx_meth_nestedCheckbox_10(JspTag _jspx_th_nestedEqual_value_true_5, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedCheckboxTag nestedCheckbox_property_appliedModules_domino_enable_value_true_styleId_domino = (NestedCheckboxTag) this.checkboxTagPool.get(NestedCheckboxTag.class);
		nestedCheckbox_property_appliedModules_domino_enable_value_true_styleId_domino.setPageContext(_jspx_page_context);
		nestedCheckbox_property_appliedModules_domino_enable_value_true_styleId_domino.setParent((Tag) _jspx_th_nestedEqual_value_true_5);
		nestedCheckbox_property_appliedModules_domino_enable_value_true_styleId_domino.setProperty("appliedModules.domino.enable");
		nestedCheckbox_property_appliedModules_domino_enable_value_true_styleId_domino.setValue("true");
		nestedCheckbox_property_appliedModules_domino_enable_value_true_styleId_domino.setStyleId("domino");
		int _jspx_eval_nestedCheckbox_10 = nestedCheckbox_property_appliedModules_domino_enable_value_true_styleId_domino.doStartTag();
		if (nestedCheckbox_property_appliedModules_domino_enable_value_true_styleId_domino.doEndTag() == 5) {
			this.checkboxTagPool.reuse(nestedCheckbox_property_appliedModules_domino_enable_value_true_styleId_domino);
			return true;
		}
		this.checkboxTagPool.reuse(nestedCheckbox_property_appliedModules_domino_enable_value_true_styleId_domino);
		return false;
	}

	/**
	 * Writes the disabled "domino" checkbox when its show flag is not "true".
	 */
	private boolean _jspx_meth_nestedNotEqual_8(JspTag _jspx_th_root_name_EditReminderBean_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedNotEqualTag notEq_property_appliedModules_domino_show_value_true = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
		notEq_property_appliedModules_domino_show_value_true.setPageContext(_jspx_page_context);
		notEq_property_appliedModules_domino_show_value_true.setParent((Tag) _jspx_th_root_name_EditReminderBean_0);
		notEq_property_appliedModules_domino_show_value_true.setProperty("appliedModules.domino.show");
		notEq_property_appliedModules_domino_show_value_true.setValue("true");
		int _jspx_eval_nestedNotEqual_8 = notEq_property_appliedModules_domino_show_value_true.doStartTag();
		if (_jspx_eval_nestedNotEqual_8 != 0) {
			do {
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nestedCheckbox_11((JspTag) notEq_property_appliedModules_domino_show_value_true, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t");
				int evalDoAfterBody = notEq_property_appliedModules_domino_show_value_true.doAfterBody();
				if (evalDoAfterBody != 2) break;
			} while (true);
		}
		if (notEq_property_appliedModules_domino_show_value_true.doEndTag() == 5) {
			this.notEqualTagPool.reuse(notEq_property_appliedModules_domino_show_value_true);
			return true;
		}
		this.notEqualTagPool.reuse(notEq_property_appliedModules_domino_show_value_true);
		return false;
	}

	/**
	 * Disabled "domino" checkbox from the disabled pool.
	 */
	private boolean _jspx_meth_nestedCheckbox_11(JspTag _jspx_th_nestedNotEqual_value_true_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedCheckboxTag nestedCheckbox_property_appliedModules_domino_enable_value_true_disabled_value_true_styleId_domino = (NestedCheckboxTag) this.disabledCheckboxTagPool
				.get(NestedCheckboxTag.class);
		nestedCheckbox_property_appliedModules_domino_enable_value_true_disabled_value_true_styleId_domino.setPageContext(_jspx_page_context);
		nestedCheckbox_property_appliedModules_domino_enable_value_true_disabled_value_true_styleId_domino.setParent((Tag) _jspx_th_nestedNotEqual_value_true_0);
		nestedCheckbox_property_appliedModules_domino_enable_value_true_disabled_value_true_styleId_domino.setProperty("appliedModules.domino.enable");
		nestedCheckbox_property_appliedModules_domino_enable_value_true_disabled_value_true_styleId_domino.setValue("true");
		nestedCheckbox_property_appliedModules_domino_enable_value_true_disabled_value_true_styleId_domino.setDisabled(true);
		nestedCheckbox_property_appliedModules_domino_enable_value_true_disabled_value_true_styleId_domino.setStyleId("domino");
		int _jspx_eval_nestedCheckbox_11 = nestedCheckbox_property_appliedModules_domino_enable_value_true_disabled_value_true_styleId_domino.doStartTag();
		if (nestedCheckbox_property_appliedModules_domino_enable_value_true_disabled_value_true_styleId_domino.doEndTag() == 5) {
			this.disabledCheckboxTagPool.reuse(nestedCheckbox_property_appliedModules_domino_enable_value_true_disabled_value_true_styleId_domino);
			return true;
		}
		this.disabledCheckboxTagPool.reuse(nestedCheckbox_property_appliedModules_domino_enable_value_true_disabled_value_true_styleId_domino);
		return false;
	}

	/**
	 * Caption for the "domino" cell.
	 */
	private boolean _jspx_meth_bean_message_9(JspTag _jspx_th_root_name_EditReminderBean_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		MessageTag message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_LotusDomino = (MessageTag) this.messageTagPool.get(MessageTag.class);
		message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_LotusDomino.setPageContext(_jspx_page_context);
		message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_LotusDomino.setParent((Tag) _jspx_th_root_name_EditReminderBean_0);
		message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_LotusDomino
				.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.LotusDomino");
		int _jspx_eval_bean_message_9 = message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_LotusDomino.doStartTag();
		if (message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_LotusDomino.doEndTag() == 5) {
			this.messageTagPool.reuse(message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_LotusDomino);
			return true;
		}
		this.messageTagPool.reuse(message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_LotusDomino);
		return false;
	}

	/**
	 * Writes the hidden input for appliedModules.notes.show with styleId notesShow.
	 */
	private boolean _jspx_meth_nested_hidden_8(JspTag _jspx_th_root_name_EditReminderBean_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedHiddenTag nestedHidden_property_appliedModules_notes_show_styleId_notesShow = (NestedHiddenTag) this.styledHiddenTagPool.get(NestedHiddenTag.class);
		nestedHidden_property_appliedModules_notes_show_styleId_notesShow.setPageContext(_jspx_page_context);
		nestedHidden_property_appliedModules_notes_show_styleId_notesShow.setParent((Tag) _jspx_th_root_name_EditReminderBean_0);
		nestedHidden_property_appliedModules_notes_show_styleId_notesShow.setProperty("appliedModules.notes.show");
		nestedHidden_property_appliedModules_notes_show_styleId_notesShow.setStyleId("notesShow");
		int _jspx_eval_nested_hidden_8 = nestedHidden_property_appliedModules_notes_show_styleId_notesShow.doStartTag();
		if (nestedHidden_property_appliedModules_notes_show_styleId_notesShow.doEndTag() == 5) {
			this.styledHiddenTagPool.reuse(nestedHidden_property_appliedModules_notes_show_styleId_notesShow);
			return true;
		}
		this.styledHiddenTagPool.reuse(nestedHidden_property_appliedModules_notes_show_styleId_notesShow);
		return false;
	}

	/**
	 * Writes the enabled "notes" checkbox when its show flag is "true". Paired with
	 * _jspx_meth_nestedNotEqual_9.
	 */
	private boolean _jspx_meth_nestedEqual_9(JspTag _jspx_th_root_name_EditReminderBean_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedEqualTag eq_property_appliedModules_notes_show_value_true = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
		eq_property_appliedModules_notes_show_value_true.setPageContext(_jspx_page_context);
		eq_property_appliedModules_notes_show_value_true.setParent((Tag) _jspx_th_root_name_EditReminderBean_0);
		eq_property_appliedModules_notes_show_value_true.setProperty("appliedModules.notes.show");
		eq_property_appliedModules_notes_show_value_true.setValue("true");
		int _jspx_eval_nestedEqual_9 = eq_property_appliedModules_notes_show_value_true.doStartTag();
		if (_jspx_eval_nestedEqual_9 != 0) {
			do {
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nestedCheckbox_12((JspTag) eq_property_appliedModules_notes_show_value_true, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t");
				int evalDoAfterBody = eq_property_appliedModules_notes_show_value_true.doAfterBody();
				if (evalDoAfterBody != 2) break;
			} while (true);
		}
		if (eq_property_appliedModules_notes_show_value_true.doEndTag() == 5) {
			this.equalTagPool.reuse(eq_property_appliedModules_notes_show_value_true);
			return true;
		}
		this.equalTagPool.reuse(eq_property_appliedModules_notes_show_value_true);
		return false;
	}

	/**
	 * Enabled checkbox bound to appliedModules.notes.enable with value "true" and styleId "notes".
	 * Only the OS.WINDOWS branch passes true for it.
	 */
	private boolean _jspx_meth_nestedCheckbox_12(JspTag _jspx_th_nestedEqual_value_true_6, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedCheckboxTag nestedCheckbox_property_appliedModules_notes_enable_value_true_styleId_notes = (NestedCheckboxTag) this.checkboxTagPool.get(NestedCheckboxTag.class);
		nestedCheckbox_property_appliedModules_notes_enable_value_true_styleId_notes.setPageContext(_jspx_page_context);
		nestedCheckbox_property_appliedModules_notes_enable_value_true_styleId_notes.setParent((Tag) _jspx_th_nestedEqual_value_true_6);
		nestedCheckbox_property_appliedModules_notes_enable_value_true_styleId_notes.setProperty("appliedModules.notes.enable");
		nestedCheckbox_property_appliedModules_notes_enable_value_true_styleId_notes.setValue("true");
		nestedCheckbox_property_appliedModules_notes_enable_value_true_styleId_notes.setStyleId("notes");
		int _jspx_eval_nestedCheckbox_12 = nestedCheckbox_property_appliedModules_notes_enable_value_true_styleId_notes.doStartTag();
		if (nestedCheckbox_property_appliedModules_notes_enable_value_true_styleId_notes.doEndTag() == 5) {
			this.checkboxTagPool.reuse(nestedCheckbox_property_appliedModules_notes_enable_value_true_styleId_notes);
			return true;
		}
		this.checkboxTagPool.reuse(nestedCheckbox_property_appliedModules_notes_enable_value_true_styleId_notes);
		return false;
	}

	/**
	 * Writes the disabled "notes" checkbox when its show flag is not "true".
	 */
	private boolean _jspx_meth_nestedNotEqual_9(JspTag _jspx_th_root_name_EditReminderBean_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedNotEqualTag notEq_property_appliedModules_notes_show_value_true = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
		notEq_property_appliedModules_notes_show_value_true.setPageContext(_jspx_page_context);
		notEq_property_appliedModules_notes_show_value_true.setParent((Tag) _jspx_th_root_name_EditReminderBean_0);
		notEq_property_appliedModules_notes_show_value_true.setProperty("appliedModules.notes.show");
		notEq_property_appliedModules_notes_show_value_true.setValue("true");
		int _jspx_eval_nestedNotEqual_9 = notEq_property_appliedModules_notes_show_value_true.doStartTag();
		if (_jspx_eval_nestedNotEqual_9 != 0) {
			do {
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nestedCheckbox_13((JspTag) notEq_property_appliedModules_notes_show_value_true, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t");
				int evalDoAfterBody = notEq_property_appliedModules_notes_show_value_true.doAfterBody();
				if (evalDoAfterBody != 2) break;
			} while (true);
		}
		if (notEq_property_appliedModules_notes_show_value_true.doEndTag() == 5) {
			this.notEqualTagPool.reuse(notEq_property_appliedModules_notes_show_value_true);
			return true;
		}
		this.notEqualTagPool.reuse(notEq_property_appliedModules_notes_show_value_true);
		return false;
	}

	/**
	 * Disabled "notes" checkbox with the same binding and styleId.
	 */
	private boolean _jspx_meth_nestedCheckbox_13(JspTag _jspx_th_nestedNotEqual_value_true_1, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedCheckboxTag nestedCheckbox_property_appliedModules_notes_enable_value_true_disabled_value_true_styleId_notes = (NestedCheckboxTag) this.disabledCheckboxTagPool
				.get(NestedCheckboxTag.class);
		nestedCheckbox_property_appliedModules_notes_enable_value_true_disabled_value_true_styleId_notes.setPageContext(_jspx_page_context);
		nestedCheckbox_property_appliedModules_notes_enable_value_true_disabled_value_true_styleId_notes.setParent((Tag) _jspx_th_nestedNotEqual_value_true_1);
		nestedCheckbox_property_appliedModules_notes_enable_value_true_disabled_value_true_styleId_notes.setProperty("appliedModules.notes.enable");
		nestedCheckbox_property_appliedModules_notes_enable_value_true_disabled_value_true_styleId_notes.setValue("true");
		nestedCheckbox_property_appliedModules_notes_enable_value_true_disabled_value_true_styleId_notes.setDisabled(true);
		nestedCheckbox_property_appliedModules_notes_enable_value_true_disabled_value_true_styleId_notes.setStyleId("notes");
		int _jspx_eval_nestedCheckbox_13 = nestedCheckbox_property_appliedModules_notes_enable_value_true_disabled_value_true_styleId_notes.doStartTag();
		if (nestedCheckbox_property_appliedModules_notes_enable_value_true_disabled_value_true_styleId_notes.doEndTag() == 5) {
			this.disabledCheckboxTagPool.reuse(nestedCheckbox_property_appliedModules_notes_enable_value_true_disabled_value_true_styleId_notes);
			return true;
		}
		this.disabledCheckboxTagPool.reuse(nestedCheckbox_property_appliedModules_notes_enable_value_true_disabled_value_true_styleId_notes);
		return false;
	}

	/**
	 * Caption for the "notes" cell.
	 */
	private boolean _jspx_meth_bean_message_10(JspTag _jspx_th_root_name_EditReminderBean_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		MessageTag message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_LotusNotes = (MessageTag) this.messageTagPool.get(MessageTag.class);
		message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_LotusNotes.setPageContext(_jspx_page_context);
		message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_LotusNotes.setParent((Tag) _jspx_th_root_name_EditReminderBean_0);
		message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_LotusNotes
				.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.LotusNotes");
		int _jspx_eval_bean_message_10 = message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_LotusNotes.doStartTag();
		if (message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_LotusNotes.doEndTag() == 5) {
			this.messageTagPool.reuse(message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_LotusNotes);
			return true;
		}
		this.messageTagPool.reuse(message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_LotusNotes);
		return false;
	}

	/**
	 * Writes the hidden input for appliedModules.msSysBkp.show with styleId msSysBkpShow.
	 */
	private boolean _jspx_meth_nested_hidden_9(JspTag _jspx_th_root_name_EditReminderBean_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedHiddenTag nestedHidden_property_appliedModules_msSysBkp_show_styleId_msSysBkpShow = (NestedHiddenTag) this.styledHiddenTagPool.get(NestedHiddenTag.class);
		nestedHidden_property_appliedModules_msSysBkp_show_styleId_msSysBkpShow.setPageContext(_jspx_page_context);
		nestedHidden_property_appliedModules_msSysBkp_show_styleId_msSysBkpShow.setParent((Tag) _jspx_th_root_name_EditReminderBean_0);
		nestedHidden_property_appliedModules_msSysBkp_show_styleId_msSysBkpShow.setProperty("appliedModules.msSysBkp.show");
		nestedHidden_property_appliedModules_msSysBkp_show_styleId_msSysBkpShow.setStyleId("msSysBkpShow");
		int _jspx_eval_nested_hidden_9 = nestedHidden_property_appliedModules_msSysBkp_show_styleId_msSysBkpShow.doStartTag();
		if (nestedHidden_property_appliedModules_msSysBkp_show_styleId_msSysBkpShow.doEndTag() == 5) {
			this.styledHiddenTagPool.reuse(nestedHidden_property_appliedModules_msSysBkp_show_styleId_msSysBkpShow);
			return true;
		}
		this.styledHiddenTagPool.reuse(nestedHidden_property_appliedModules_msSysBkp_show_styleId_msSysBkpShow);
		return false;
	}

	/**
	 * Writes the enabled "msSysBkp" checkbox when its show flag is "true". Paired with
	 * _jspx_meth_nestedNotEqual_10.
	 */
	private boolean _jspx_meth_nestedEqual_10(JspTag _jspx_th_root_name_EditReminderBean_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedEqualTag eq_property_appliedModules_msSysBkp_show_value_true = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
		eq_property_appliedModules_msSysBkp_show_value_true.setPageContext(_jspx_page_context);
		eq_property_appliedModules_msSysBkp_show_value_true.setParent((Tag) _jspx_th_root_name_EditReminderBean_0);
		eq_property_appliedModules_msSysBkp_show_value_true.setProperty("appliedModules.msSysBkp.show");
		eq_property_appliedModules_msSysBkp_show_value_true.setValue("true");
		int _jspx_eval_nestedEqual_10 = eq_property_appliedModules_msSysBkp_show_value_true.doStartTag();
		if (_jspx_eval_nestedEqual_10 != 0) {
			do {
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nestedCheckbox_14((JspTag) eq_property_appliedModules_msSysBkp_show_value_true, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t");
				int evalDoAfterBody = eq_property_appliedModules_msSysBkp_show_value_true.doAfterBody();
				if (evalDoAfterBody != 2) break;
			} while (true);
		}
		if (eq_property_appliedModules_msSysBkp_show_value_true.doEndTag() == 5) {
			this.equalTagPool.reuse(eq_property_appliedModules_msSysBkp_show_value_true);
			return true;
		}
		this.equalTagPool.reuse(eq_property_appliedModules_msSysBkp_show_value_true);
		return false;
	}

	/**
	 * Enabled checkbox bound to appliedModules.msSysBkp.enable with value "true" and styleId
	 * "msSysBkp". Only the OS.WINDOWS branch keeps it enabled.
	 */
	private boolean _jspx_meth_nestedCheckbox_14(JspTag _jspx_th_nestedEqual_value_true_7, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedCheckboxTag nestedCheckbox_property_appliedModules_msSysBkp_enable_value_true_styleId_msSysBkp = (NestedCheckboxTag) this.checkboxTagPool
				.get(NestedCheckboxTag.class);
		nestedCheckbox_property_appliedModules_msSysBkp_enable_value_true_styleId_msSysBkp.setPageContext(_jspx_page_context);
		nestedCheckbox_property_appliedModules_msSysBkp_enable_value_true_styleId_msSysBkp.setParent((Tag) _jspx_th_nestedEqual_value_true_7);
		nestedCheckbox_property_appliedModules_msSysBkp_enable_value_true_styleId_msSysBkp.setProperty("appliedModules.msSysBkp.enable");
		nestedCheckbox_property_appliedModules_msSysBkp_enable_value_true_styleId_msSysBkp.setValue("true");
		nestedCheckbox_property_appliedModules_msSysBkp_enable_value_true_styleId_msSysBkp.setStyleId("msSysBkp");
		int _jspx_eval_nestedCheckbox_14 = nestedCheckbox_property_appliedModules_msSysBkp_enable_value_true_styleId_msSysBkp.doStartTag();
		if (nestedCheckbox_property_appliedModules_msSysBkp_enable_value_true_styleId_msSysBkp.doEndTag() == 5) {
			this.checkboxTagPool.reuse(nestedCheckbox_property_appliedModules_msSysBkp_enable_value_true_styleId_msSysBkp);
			return true;
		}
		this.checkboxTagPool.reuse(nestedCheckbox_property_appliedModules_msSysBkp_enable_value_true_styleId_msSysBkp);
		return false;
	}

	/**
	 * Writes the disabled "msSysBkp" checkbox when its show flag is not "true".
	 */
	private boolean _jspx_meth_nestedNotEqual_10(JspTag _jspx_th_root_name_EditReminderBean_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedNotEqualTag notEq_property_appliedModules_msSysBkp_show_value_true = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
		notEq_property_appliedModules_msSysBkp_show_value_true.setPageContext(_jspx_page_context);
		notEq_property_appliedModules_msSysBkp_show_value_true.setParent((Tag) _jspx_th_root_name_EditReminderBean_0);
		notEq_property_appliedModules_msSysBkp_show_value_true.setProperty("appliedModules.msSysBkp.show");
		notEq_property_appliedModules_msSysBkp_show_value_true.setValue("true");
		int _jspx_eval_nestedNotEqual_10 = notEq_property_appliedModules_msSysBkp_show_value_true.doStartTag();
		if (_jspx_eval_nestedNotEqual_10 != 0) {
			do {
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nestedCheckbox_15((JspTag) notEq_property_appliedModules_msSysBkp_show_value_true, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t");
				int evalDoAfterBody = notEq_property_appliedModules_msSysBkp_show_value_true.doAfterBody();
				if (evalDoAfterBody != 2) break;
			} while (true);
		}
		if (notEq_property_appliedModules_msSysBkp_show_value_true.doEndTag() == 5) {
			this.notEqualTagPool.reuse(notEq_property_appliedModules_msSysBkp_show_value_true);
			return true;
		}
		this.notEqualTagPool.reuse(notEq_property_appliedModules_msSysBkp_show_value_true);
		return false;
	}

	/**
	 * Disabled "msSysBkp" checkbox, not submitted while disabled.
	 */
	private boolean _jspx_meth_nestedCheckbox_15(JspTag _jspx_th_nestedNotEqual_value_true_2, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedCheckboxTag nestedCheckbox_property_appliedModules_msSysBkp_enable_value_true_disabled_value_true_styleId_msSysBkp = (NestedCheckboxTag) this.disabledCheckboxTagPool
				.get(NestedCheckboxTag.class);
		nestedCheckbox_property_appliedModules_msSysBkp_enable_value_true_disabled_value_true_styleId_msSysBkp.setPageContext(_jspx_page_context);
		nestedCheckbox_property_appliedModules_msSysBkp_enable_value_true_disabled_value_true_styleId_msSysBkp.setParent((Tag) _jspx_th_nestedNotEqual_value_true_2);
		nestedCheckbox_property_appliedModules_msSysBkp_enable_value_true_disabled_value_true_styleId_msSysBkp.setProperty("appliedModules.msSysBkp.enable");
		nestedCheckbox_property_appliedModules_msSysBkp_enable_value_true_disabled_value_true_styleId_msSysBkp.setValue("true");
		nestedCheckbox_property_appliedModules_msSysBkp_enable_value_true_disabled_value_true_styleId_msSysBkp.setDisabled(true);
		nestedCheckbox_property_appliedModules_msSysBkp_enable_value_true_disabled_value_true_styleId_msSysBkp.setStyleId("msSysBkp");
		int _jspx_eval_nestedCheckbox_15 = nestedCheckbox_property_appliedModules_msSysBkp_enable_value_true_disabled_value_true_styleId_msSysBkp.doStartTag();
		if (nestedCheckbox_property_appliedModules_msSysBkp_enable_value_true_disabled_value_true_styleId_msSysBkp.doEndTag() == 5) {
			this.disabledCheckboxTagPool.reuse(nestedCheckbox_property_appliedModules_msSysBkp_enable_value_true_disabled_value_true_styleId_msSysBkp);
			return true;
		}
		this.disabledCheckboxTagPool.reuse(nestedCheckbox_property_appliedModules_msSysBkp_enable_value_true_disabled_value_true_styleId_msSysBkp);
		return false;
	}

	/**
	 * Caption for the "msSysBkp" cell.
	 */
	private boolean _jspx_meth_bean_message_11(JspTag _jspx_th_root_name_EditReminderBean_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		MessageTag message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_WindowsSystemBackup = (MessageTag) this.messageTagPool.get(MessageTag.class);
		message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_WindowsSystemBackup.setPageContext(_jspx_page_context);
		message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_WindowsSystemBackup.setParent((Tag) _jspx_th_root_name_EditReminderBean_0);
		message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_WindowsSystemBackup
				.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.WindowsSystemBackup");
		int _jspx_eval_bean_message_11 = message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_WindowsSystemBackup.doStartTag();
		if (message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_WindowsSystemBackup.doEndTag() == 5) {
			this.messageTagPool.reuse(message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_WindowsSystemBackup);
			return true;
		}
		this.messageTagPool.reuse(message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_WindowsSystemBackup);
		return false;
	}

	/**
	 * Writes the hidden input for appliedModules.msSysStateBkp.show with styleId
	 * msSysStateBkpShow.
	 */
	private boolean _jspx_meth_nested_hidden_10(JspTag _jspx_th_root_name_EditReminderBean_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedHiddenTag nestedHidden_property_appliedModules_msSysStateBkp_show_styleId_msSysStateBkpShow = (NestedHiddenTag) this.styledHiddenTagPool.get(NestedHiddenTag.class);
		nestedHidden_property_appliedModules_msSysStateBkp_show_styleId_msSysStateBkpShow.setPageContext(_jspx_page_context);
		nestedHidden_property_appliedModules_msSysStateBkp_show_styleId_msSysStateBkpShow.setParent((Tag) _jspx_th_root_name_EditReminderBean_0);
		nestedHidden_property_appliedModules_msSysStateBkp_show_styleId_msSysStateBkpShow.setProperty("appliedModules.msSysStateBkp.show");
		nestedHidden_property_appliedModules_msSysStateBkp_show_styleId_msSysStateBkpShow.setStyleId("msSysStateBkpShow");
		int _jspx_eval_nested_hidden_10 = nestedHidden_property_appliedModules_msSysStateBkp_show_styleId_msSysStateBkpShow.doStartTag();
		if (nestedHidden_property_appliedModules_msSysStateBkp_show_styleId_msSysStateBkpShow.doEndTag() == 5) {
			this.styledHiddenTagPool.reuse(nestedHidden_property_appliedModules_msSysStateBkp_show_styleId_msSysStateBkpShow);
			return true;
		}
		this.styledHiddenTagPool.reuse(nestedHidden_property_appliedModules_msSysStateBkp_show_styleId_msSysStateBkpShow);
		return false;
	}

	/**
	 * Writes the enabled "msSysStateBkp" checkbox when its show flag is "true". Paired with
	 * _jspx_meth_nestedNotEqual_11.
	 */
	private boolean _jspx_meth_nestedEqual_11(JspTag _jspx_th_root_name_EditReminderBean_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedEqualTag eq_property_appliedModules_msSysStateBkp_show_value_true = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
		eq_property_appliedModules_msSysStateBkp_show_value_true.setPageContext(_jspx_page_context);
		eq_property_appliedModules_msSysStateBkp_show_value_true.setParent((Tag) _jspx_th_root_name_EditReminderBean_0);
		eq_property_appliedModules_msSysStateBkp_show_value_true.setProperty("appliedModules.msSysStateBkp.show");
		eq_property_appliedModules_msSysStateBkp_show_value_true.setValue("true");
		int _jspx_eval_nestedEqual_11 = eq_property_appliedModules_msSysStateBkp_show_value_true.doStartTag();
		if (_jspx_eval_nestedEqual_11 != 0) {
			do {
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nestedCheckbox_16((JspTag) eq_property_appliedModules_msSysStateBkp_show_value_true, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t");
				int evalDoAfterBody = eq_property_appliedModules_msSysStateBkp_show_value_true.doAfterBody();
				if (evalDoAfterBody != 2) break;
			} while (true);
		}
		if (eq_property_appliedModules_msSysStateBkp_show_value_true.doEndTag() == 5) {
			this.equalTagPool.reuse(eq_property_appliedModules_msSysStateBkp_show_value_true);
			return true;
		}
		this.equalTagPool.reuse(eq_property_appliedModules_msSysStateBkp_show_value_true);
		return false;
	}

	/**
	 * Enabled checkbox bound to appliedModules.msSysStateBkp.enable with value "true" and styleId
	 * "msSysStateBkp". The OS.MAC and OS.LINUX branches disable and uncheck it.
	 */
	private boolean _jspx_meth_nestedCheckbox_16(JspTag _jspx_th_nestedEqual_value_true_8, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedCheckboxTag nestedCheckbox_property_appliedModules_msSysStateBkp_enable_value_true_styleId_msSysStateBkp = (NestedCheckboxTag) this.checkboxTagPool
				.get(NestedCheckboxTag.class);
		nestedCheckbox_property_appliedModules_msSysStateBkp_enable_value_true_styleId_msSysStateBkp.setPageContext(_jspx_page_context);
		nestedCheckbox_property_appliedModules_msSysStateBkp_enable_value_true_styleId_msSysStateBkp.setParent((Tag) _jspx_th_nestedEqual_value_true_8);
		nestedCheckbox_property_appliedModules_msSysStateBkp_enable_value_true_styleId_msSysStateBkp.setProperty("appliedModules.msSysStateBkp.enable");
		nestedCheckbox_property_appliedModules_msSysStateBkp_enable_value_true_styleId_msSysStateBkp.setValue("true");
		nestedCheckbox_property_appliedModules_msSysStateBkp_enable_value_true_styleId_msSysStateBkp.setStyleId("msSysStateBkp");
		int _jspx_eval_nestedCheckbox_16 = nestedCheckbox_property_appliedModules_msSysStateBkp_enable_value_true_styleId_msSysStateBkp.doStartTag();
		if (nestedCheckbox_property_appliedModules_msSysStateBkp_enable_value_true_styleId_msSysStateBkp.doEndTag() == 5) {
			this.checkboxTagPool.reuse(nestedCheckbox_property_appliedModules_msSysStateBkp_enable_value_true_styleId_msSysStateBkp);
			return true;
		}
		this.checkboxTagPool.reuse(nestedCheckbox_property_appliedModules_msSysStateBkp_enable_value_true_styleId_msSysStateBkp);
		return false;
	}

	/**
	 * Writes the disabled "msSysStateBkp" checkbox when its show flag is not "true".
	 */
	private boolean _jspx_meth_nestedNotEqual_11(JspTag _jspx_th_root_name_EditReminderBean_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedNotEqualTag notEq_property_appliedModules_msSysStateBkp_show_value_true = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
		notEq_property_appliedModules_msSysStateBkp_show_value_true.setPageContext(_jspx_page_context);
		notEq_property_appliedModules_msSysStateBkp_show_value_true.setParent((Tag) _jspx_th_root_name_EditReminderBean_0);
		notEq_property_appliedModules_msSysStateBkp_show_value_true.setProperty("appliedModules.msSysStateBkp.show");
		notEq_property_appliedModules_msSysStateBkp_show_value_true.setValue("true");
		int _jspx_eval_nestedNotEqual_11 = notEq_property_appliedModules_msSysStateBkp_show_value_true.doStartTag();
		if (_jspx_eval_nestedNotEqual_11 != 0) {
			do {
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nestedCheckbox_17((JspTag) notEq_property_appliedModules_msSysStateBkp_show_value_true, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t");
				int evalDoAfterBody = notEq_property_appliedModules_msSysStateBkp_show_value_true.doAfterBody();
				if (evalDoAfterBody != 2) break;
			} while (true);
		}
		if (notEq_property_appliedModules_msSysStateBkp_show_value_true.doEndTag() == 5) {
			this.notEqualTagPool.reuse(notEq_property_appliedModules_msSysStateBkp_show_value_true);
			return true;
		}
		this.notEqualTagPool.reuse(notEq_property_appliedModules_msSysStateBkp_show_value_true);
		return false;
	}

	/**
	 * Disabled "msSysStateBkp" checkbox from the disabled pool.
	 */
	private boolean _jspx_meth_nestedCheckbox_17(JspTag _jspx_th_nestedNotEqual_value_true_3, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedCheckboxTag nestedCheckbox_property_appliedModules_msSysStateBkp_enable_value_true_disabled_value_true_styleId_msSysStateBkp = (NestedCheckboxTag) this.disabledCheckboxTagPool
				.get(NestedCheckboxTag.class);
		nestedCheckbox_property_appliedModules_msSysStateBkp_enable_value_true_disabled_value_true_styleId_msSysStateBkp.setPageContext(_jspx_page_context);
		nestedCheckbox_property_appliedModules_msSysStateBkp_enable_value_true_disabled_value_true_styleId_msSysStateBkp.setParent((Tag) _jspx_th_nestedNotEqual_value_true_3);
		nestedCheckbox_property_appliedModules_msSysStateBkp_enable_value_true_disabled_value_true_styleId_msSysStateBkp.setProperty("appliedModules.msSysStateBkp.enable");
		nestedCheckbox_property_appliedModules_msSysStateBkp_enable_value_true_disabled_value_true_styleId_msSysStateBkp.setValue("true");
		nestedCheckbox_property_appliedModules_msSysStateBkp_enable_value_true_disabled_value_true_styleId_msSysStateBkp.setDisabled(true);
		nestedCheckbox_property_appliedModules_msSysStateBkp_enable_value_true_disabled_value_true_styleId_msSysStateBkp.setStyleId("msSysStateBkp");
		int _jspx_eval_nestedCheckbox_17 = nestedCheckbox_property_appliedModules_msSysStateBkp_enable_value_true_disabled_value_true_styleId_msSysStateBkp.doStartTag();
		if (nestedCheckbox_property_appliedModules_msSysStateBkp_enable_value_true_disabled_value_true_styleId_msSysStateBkp.doEndTag() == 5) {
			this.disabledCheckboxTagPool.reuse(nestedCheckbox_property_appliedModules_msSysStateBkp_enable_value_true_disabled_value_true_styleId_msSysStateBkp);
			return true;
		}
		this.disabledCheckboxTagPool.reuse(nestedCheckbox_property_appliedModules_msSysStateBkp_enable_value_true_disabled_value_true_styleId_msSysStateBkp);
		return false;
	}

	/**
	 * Caption for the "msSysStateBkp" cell.
	 */
	private boolean _jspx_meth_bean_message_12(JspTag _jspx_th_root_name_EditReminderBean_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		MessageTag message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_WindowsSystemStateBackup = (MessageTag) this.messageTagPool.get(MessageTag.class);
		message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_WindowsSystemStateBackup.setPageContext(_jspx_page_context);
		message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_WindowsSystemStateBackup.setParent((Tag) _jspx_th_root_name_EditReminderBean_0);
		message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_WindowsSystemStateBackup
				.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.WindowsSystemStateBackup");
		int _jspx_eval_bean_message_12 = message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_WindowsSystemStateBackup.doStartTag();
		if (message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_WindowsSystemStateBackup.doEndTag() == 5) {
			this.messageTagPool.reuse(message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_WindowsSystemStateBackup);
			return true;
		}
		this.messageTagPool.reuse(message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_WindowsSystemStateBackup);
		return false;
	}

	/**
	 * Writes the hidden input for appliedModules.vmware.show with styleId vmwareShow.
	 */
	private boolean _jspx_meth_nested_hidden_11(JspTag _jspx_th_root_name_EditReminderBean_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedHiddenTag nestedHidden_property_appliedModules_vmware_show_styleId_vmwareShow = (NestedHiddenTag) this.styledHiddenTagPool.get(NestedHiddenTag.class);
		nestedHidden_property_appliedModules_vmware_show_styleId_vmwareShow.setPageContext(_jspx_page_context);
		nestedHidden_property_appliedModules_vmware_show_styleId_vmwareShow.setParent((Tag) _jspx_th_root_name_EditReminderBean_0);
		nestedHidden_property_appliedModules_vmware_show_styleId_vmwareShow.setProperty("appliedModules.vmware.show");
		nestedHidden_property_appliedModules_vmware_show_styleId_vmwareShow.setStyleId("vmwareShow");
		int _jspx_eval_nested_hidden_11 = nestedHidden_property_appliedModules_vmware_show_styleId_vmwareShow.doStartTag();
		if (nestedHidden_property_appliedModules_vmware_show_styleId_vmwareShow.doEndTag() == 5) {
			this.styledHiddenTagPool.reuse(nestedHidden_property_appliedModules_vmware_show_styleId_vmwareShow);
			return true;
		}
		this.styledHiddenTagPool.reuse(nestedHidden_property_appliedModules_vmware_show_styleId_vmwareShow);
		return false;
	}

	/**
	 * Writes the enabled "vmware" checkbox when its show flag is "true". Paired with
	 * _jspx_meth_nestedNotEqual_12.
	 */
	private boolean _jspx_meth_nestedEqual_12(JspTag _jspx_th_root_name_EditReminderBean_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedEqualTag eq_property_appliedModules_vmware_show_value_true = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
		eq_property_appliedModules_vmware_show_value_true.setPageContext(_jspx_page_context);
		eq_property_appliedModules_vmware_show_value_true.setParent((Tag) _jspx_th_root_name_EditReminderBean_0);
		eq_property_appliedModules_vmware_show_value_true.setProperty("appliedModules.vmware.show");
		eq_property_appliedModules_vmware_show_value_true.setValue("true");
		int _jspx_eval_nestedEqual_12 = eq_property_appliedModules_vmware_show_value_true.doStartTag();
		if (_jspx_eval_nestedEqual_12 != 0) {
			do {
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nestedCheckbox_18((JspTag) eq_property_appliedModules_vmware_show_value_true, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t");
				int evalDoAfterBody = eq_property_appliedModules_vmware_show_value_true.doAfterBody();
				if (evalDoAfterBody != 2) break;
			} while (true);
		}
		if (eq_property_appliedModules_vmware_show_value_true.doEndTag() == 5) {
			this.equalTagPool.reuse(eq_property_appliedModules_vmware_show_value_true);
			return true;
		}
		this.equalTagPool.reuse(eq_property_appliedModules_vmware_show_value_true);
		return false;
	}

	/**
	 * Enabled checkbox bound to appliedModules.vmware.enable with value "true" and styleId
	 * "vmware". Every changeOS branch passes true for it.
	 */
	private boolean _jspx_meth_nestedCheckbox_18(JspTag _jspx_th_nestedEqual_value_true_9, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedCheckboxTag nestedCheckbox_property_appliedModules_vmware_enable_value_true_styleId_vmware = (NestedCheckboxTag) this.checkboxTagPool.get(NestedCheckboxTag.class);
		nestedCheckbox_property_appliedModules_vmware_enable_value_true_styleId_vmware.setPageContext(_jspx_page_context);
		nestedCheckbox_property_appliedModules_vmware_enable_value_true_styleId_vmware.setParent((Tag) _jspx_th_nestedEqual_value_true_9);
		nestedCheckbox_property_appliedModules_vmware_enable_value_true_styleId_vmware.setProperty("appliedModules.vmware.enable");
		nestedCheckbox_property_appliedModules_vmware_enable_value_true_styleId_vmware.setValue("true");
		nestedCheckbox_property_appliedModules_vmware_enable_value_true_styleId_vmware.setStyleId("vmware");
		int _jspx_eval_nestedCheckbox_18 = nestedCheckbox_property_appliedModules_vmware_enable_value_true_styleId_vmware.doStartTag();
		if (nestedCheckbox_property_appliedModules_vmware_enable_value_true_styleId_vmware.doEndTag() == 5) {
			this.checkboxTagPool.reuse(nestedCheckbox_property_appliedModules_vmware_enable_value_true_styleId_vmware);
			return true;
		}
		this.checkboxTagPool.reuse(nestedCheckbox_property_appliedModules_vmware_enable_value_true_styleId_vmware);
		return false;
	}

	/**
	 * Writes the disabled "vmware" checkbox when its show flag is not "true".
	 */
	private boolean _jspx_meth_nestedNotEqual_12(JspTag _jspx_th_root_name_EditReminderBean_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedNotEqualTag notEq_property_appliedModules_vmware_show_value_true = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
		notEq_property_appliedModules_vmware_show_value_true.setPageContext(_jspx_page_context);
		notEq_property_appliedModules_vmware_show_value_true.setParent((Tag) _jspx_th_root_name_EditReminderBean_0);
		notEq_property_appliedModules_vmware_show_value_true.setProperty("appliedModules.vmware.show");
		notEq_property_appliedModules_vmware_show_value_true.setValue("true");
		int _jspx_eval_nestedNotEqual_12 = notEq_property_appliedModules_vmware_show_value_true.doStartTag();
		if (_jspx_eval_nestedNotEqual_12 != 0) {
			do {
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nestedCheckbox_19((JspTag) notEq_property_appliedModules_vmware_show_value_true, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t");
				int evalDoAfterBody = notEq_property_appliedModules_vmware_show_value_true.doAfterBody();
				if (evalDoAfterBody != 2) break;
			} while (true);
		}
		if (notEq_property_appliedModules_vmware_show_value_true.doEndTag() == 5) {
			this.notEqualTagPool.reuse(notEq_property_appliedModules_vmware_show_value_true);
			return true;
		}
		this.notEqualTagPool.reuse(notEq_property_appliedModules_vmware_show_value_true);
		return false;
	}

	/**
	 * Disabled "vmware" checkbox with the same binding and styleId.
	 */
	private boolean _jspx_meth_nestedCheckbox_19(JspTag _jspx_th_nestedNotEqual_value_true_4, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedCheckboxTag nestedCheckbox_property_appliedModules_vmware_enable_value_true_disabled_value_true_styleId_vmware = (NestedCheckboxTag) this.disabledCheckboxTagPool
				.get(NestedCheckboxTag.class);
		nestedCheckbox_property_appliedModules_vmware_enable_value_true_disabled_value_true_styleId_vmware.setPageContext(_jspx_page_context);
		nestedCheckbox_property_appliedModules_vmware_enable_value_true_disabled_value_true_styleId_vmware.setParent((Tag) _jspx_th_nestedNotEqual_value_true_4);
		nestedCheckbox_property_appliedModules_vmware_enable_value_true_disabled_value_true_styleId_vmware.setProperty("appliedModules.vmware.enable");
		nestedCheckbox_property_appliedModules_vmware_enable_value_true_disabled_value_true_styleId_vmware.setValue("true");
		nestedCheckbox_property_appliedModules_vmware_enable_value_true_disabled_value_true_styleId_vmware.setDisabled(true);
		nestedCheckbox_property_appliedModules_vmware_enable_value_true_disabled_value_true_styleId_vmware.setStyleId("vmware");
		int _jspx_eval_nestedCheckbox_19 = nestedCheckbox_property_appliedModules_vmware_enable_value_true_disabled_value_true_styleId_vmware.doStartTag();
		if (nestedCheckbox_property_appliedModules_vmware_enable_value_true_disabled_value_true_styleId_vmware.doEndTag() == 5) {
			this.disabledCheckboxTagPool.reuse(nestedCheckbox_property_appliedModules_vmware_enable_value_true_disabled_value_true_styleId_vmware);
			return true;
		}
		this.disabledCheckboxTagPool.reuse(nestedCheckbox_property_appliedModules_vmware_enable_value_true_disabled_value_true_styleId_vmware);
		return false;
	}

	/**
	 * Caption for the "vmware" cell.
	 */
	private boolean _jspx_meth_bean_message_13(JspTag _jspx_th_root_name_EditReminderBean_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		MessageTag message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_VMware = (MessageTag) this.messageTagPool.get(MessageTag.class);
		message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_VMware.setPageContext(_jspx_page_context);
		message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_VMware.setParent((Tag) _jspx_th_root_name_EditReminderBean_0);
		message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_VMware
				.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.VMware");
		int _jspx_eval_bean_message_13 = message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_VMware.doStartTag();
		if (message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_VMware.doEndTag() == 5) {
			this.messageTagPool.reuse(message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_VMware);
			return true;
		}
		this.messageTagPool.reuse(message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_VMware);
		return false;
	}

	/**
	 * Writes the hidden input for appliedModules.msHyperV.show with styleId msHyperVShow.
	 */
	private boolean _jspx_meth_nested_hidden_12(JspTag _jspx_th_root_name_EditReminderBean_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedHiddenTag nestedHidden_property_appliedModules_msHyperV_show_styleId_msHyperVShow = (NestedHiddenTag) this.styledHiddenTagPool.get(NestedHiddenTag.class);
		nestedHidden_property_appliedModules_msHyperV_show_styleId_msHyperVShow.setPageContext(_jspx_page_context);
		nestedHidden_property_appliedModules_msHyperV_show_styleId_msHyperVShow.setParent((Tag) _jspx_th_root_name_EditReminderBean_0);
		nestedHidden_property_appliedModules_msHyperV_show_styleId_msHyperVShow.setProperty("appliedModules.msHyperV.show");
		nestedHidden_property_appliedModules_msHyperV_show_styleId_msHyperVShow.setStyleId("msHyperVShow");
		int _jspx_eval_nested_hidden_12 = nestedHidden_property_appliedModules_msHyperV_show_styleId_msHyperVShow.doStartTag();
		if (nestedHidden_property_appliedModules_msHyperV_show_styleId_msHyperVShow.doEndTag() == 5) {
			this.styledHiddenTagPool.reuse(nestedHidden_property_appliedModules_msHyperV_show_styleId_msHyperVShow);
			return true;
		}
		this.styledHiddenTagPool.reuse(nestedHidden_property_appliedModules_msHyperV_show_styleId_msHyperVShow);
		return false;
	}

	/**
	 * Writes the enabled "msHyperV" checkbox when its show flag is "true". Paired with
	 * _jspx_meth_nestedNotEqual_13.
	 */
	private boolean _jspx_meth_nestedEqual_13(JspTag _jspx_th_root_name_EditReminderBean_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedEqualTag eq_property_appliedModules_msHyperV_show_value_true = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
		eq_property_appliedModules_msHyperV_show_value_true.setPageContext(_jspx_page_context);
		eq_property_appliedModules_msHyperV_show_value_true.setParent((Tag) _jspx_th_root_name_EditReminderBean_0);
		eq_property_appliedModules_msHyperV_show_value_true.setProperty("appliedModules.msHyperV.show");
		eq_property_appliedModules_msHyperV_show_value_true.setValue("true");
		int _jspx_eval_nestedEqual_13 = eq_property_appliedModules_msHyperV_show_value_true.doStartTag();
		if (_jspx_eval_nestedEqual_13 != 0) {
			do {
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nestedCheckbox_20((JspTag) eq_property_appliedModules_msHyperV_show_value_true, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t");
				int evalDoAfterBody = eq_property_appliedModules_msHyperV_show_value_true.doAfterBody();
				if (evalDoAfterBody != 2) break;
			} while (true);
		}
		if (eq_property_appliedModules_msHyperV_show_value_true.doEndTag() == 5) {
			this.equalTagPool.reuse(eq_property_appliedModules_msHyperV_show_value_true);
			return true;
		}
		this.equalTagPool.reuse(eq_property_appliedModules_msHyperV_show_value_true);
		return false;
	}

	/**
	 * Enabled checkbox bound to appliedModules.msHyperV.enable with value "true" and styleId
	 * "msHyperV". Only the OS.WINDOWS branch leaves it enabled.
	 */
	private boolean _jspx_meth_nestedCheckbox_20(JspTag _jspx_th_nestedEqual_value_true_10, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedCheckboxTag nestedCheckbox_property_appliedModules_msHyperV_enable_value_true_styleId_msHyperV = (NestedCheckboxTag) this.checkboxTagPool.get(NestedCheckboxTag.class);
		nestedCheckbox_property_appliedModules_msHyperV_enable_value_true_styleId_msHyperV.setPageContext(_jspx_page_context);
		nestedCheckbox_property_appliedModules_msHyperV_enable_value_true_styleId_msHyperV.setParent((Tag) _jspx_th_nestedEqual_value_true_10);
		nestedCheckbox_property_appliedModules_msHyperV_enable_value_true_styleId_msHyperV.setProperty("appliedModules.msHyperV.enable");
		nestedCheckbox_property_appliedModules_msHyperV_enable_value_true_styleId_msHyperV.setValue("true");
		nestedCheckbox_property_appliedModules_msHyperV_enable_value_true_styleId_msHyperV.setStyleId("msHyperV");
		int _jspx_eval_nestedCheckbox_20 = nestedCheckbox_property_appliedModules_msHyperV_enable_value_true_styleId_msHyperV.doStartTag();
		if (nestedCheckbox_property_appliedModules_msHyperV_enable_value_true_styleId_msHyperV.doEndTag() == 5) {
			this.checkboxTagPool.reuse(nestedCheckbox_property_appliedModules_msHyperV_enable_value_true_styleId_msHyperV);
			return true;
		}
		this.checkboxTagPool.reuse(nestedCheckbox_property_appliedModules_msHyperV_enable_value_true_styleId_msHyperV);
		return false;
	}

	/**
	 * Writes the disabled "msHyperV" checkbox when its show flag is not "true".
	 */
	private boolean _jspx_meth_nestedNotEqual_13(JspTag _jspx_th_root_name_EditReminderBean_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedNotEqualTag notEq_property_appliedModules_msHyperV_show_value_true = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
		notEq_property_appliedModules_msHyperV_show_value_true.setPageContext(_jspx_page_context);
		notEq_property_appliedModules_msHyperV_show_value_true.setParent((Tag) _jspx_th_root_name_EditReminderBean_0);
		notEq_property_appliedModules_msHyperV_show_value_true.setProperty("appliedModules.msHyperV.show");
		notEq_property_appliedModules_msHyperV_show_value_true.setValue("true");
		int _jspx_eval_nestedNotEqual_13 = notEq_property_appliedModules_msHyperV_show_value_true.doStartTag();
		if (_jspx_eval_nestedNotEqual_13 != 0) {
			do {
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nestedCheckbox_21((JspTag) notEq_property_appliedModules_msHyperV_show_value_true, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t");
				int evalDoAfterBody = notEq_property_appliedModules_msHyperV_show_value_true.doAfterBody();
				if (evalDoAfterBody != 2) break;
			} while (true);
		}
		if (notEq_property_appliedModules_msHyperV_show_value_true.doEndTag() == 5) {
			this.notEqualTagPool.reuse(notEq_property_appliedModules_msHyperV_show_value_true);
			return true;
		}
		this.notEqualTagPool.reuse(notEq_property_appliedModules_msHyperV_show_value_true);
		return false;
	}

	/**
	 * Disabled "msHyperV" checkbox from the disabled pool.
	 */
	private boolean _jspx_meth_nestedCheckbox_21(JspTag _jspx_th_nestedNotEqual_value_true_5, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedCheckboxTag nestedCheckbox_property_appliedModules_msHyperV_enable_value_true_disabled_value_true_styleId_msHyperV = (NestedCheckboxTag) this.disabledCheckboxTagPool
				.get(NestedCheckboxTag.class);
		nestedCheckbox_property_appliedModules_msHyperV_enable_value_true_disabled_value_true_styleId_msHyperV.setPageContext(_jspx_page_context);
		nestedCheckbox_property_appliedModules_msHyperV_enable_value_true_disabled_value_true_styleId_msHyperV.setParent((Tag) _jspx_th_nestedNotEqual_value_true_5);
		nestedCheckbox_property_appliedModules_msHyperV_enable_value_true_disabled_value_true_styleId_msHyperV.setProperty("appliedModules.msHyperV.enable");
		nestedCheckbox_property_appliedModules_msHyperV_enable_value_true_disabled_value_true_styleId_msHyperV.setValue("true");
		nestedCheckbox_property_appliedModules_msHyperV_enable_value_true_disabled_value_true_styleId_msHyperV.setDisabled(true);
		nestedCheckbox_property_appliedModules_msHyperV_enable_value_true_disabled_value_true_styleId_msHyperV.setStyleId("msHyperV");
		int _jspx_eval_nestedCheckbox_21 = nestedCheckbox_property_appliedModules_msHyperV_enable_value_true_disabled_value_true_styleId_msHyperV.doStartTag();
		if (nestedCheckbox_property_appliedModules_msHyperV_enable_value_true_disabled_value_true_styleId_msHyperV.doEndTag() == 5) {
			this.disabledCheckboxTagPool.reuse(nestedCheckbox_property_appliedModules_msHyperV_enable_value_true_disabled_value_true_styleId_msHyperV);
			return true;
		}
		this.disabledCheckboxTagPool.reuse(nestedCheckbox_property_appliedModules_msHyperV_enable_value_true_disabled_value_true_styleId_msHyperV);
		return false;
	}

	/**
	 * Caption for the "msHyperV" cell.
	 */
	private boolean _jspx_meth_bean_message_14(JspTag _jspx_th_root_name_EditReminderBean_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		MessageTag message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_HyperV = (MessageTag) this.messageTagPool.get(MessageTag.class);
		message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_HyperV.setPageContext(_jspx_page_context);
		message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_HyperV.setParent((Tag) _jspx_th_root_name_EditReminderBean_0);
		message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_HyperV
				.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.HyperV");
		int _jspx_eval_bean_message_14 = message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_HyperV.doStartTag();
		if (message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_HyperV.doEndTag() == 5) {
			this.messageTagPool.reuse(message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_HyperV);
			return true;
		}
		this.messageTagPool.reuse(message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_HyperV);
		return false;
	}

	/**
	 * Writes the hidden input for appliedModules.msExMail.show with styleId msExMailShow.
	 */
	private boolean _jspx_meth_nested_hidden_13(JspTag _jspx_th_root_name_EditReminderBean_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedHiddenTag nestedHidden_property_appliedModules_msExMail_show_styleId_msExMailShow = (NestedHiddenTag) this.styledHiddenTagPool.get(NestedHiddenTag.class);
		nestedHidden_property_appliedModules_msExMail_show_styleId_msExMailShow.setPageContext(_jspx_page_context);
		nestedHidden_property_appliedModules_msExMail_show_styleId_msExMailShow.setParent((Tag) _jspx_th_root_name_EditReminderBean_0);
		nestedHidden_property_appliedModules_msExMail_show_styleId_msExMailShow.setProperty("appliedModules.msExMail.show");
		nestedHidden_property_appliedModules_msExMail_show_styleId_msExMailShow.setStyleId("msExMailShow");
		int _jspx_eval_nested_hidden_13 = nestedHidden_property_appliedModules_msExMail_show_styleId_msExMailShow.doStartTag();
		if (nestedHidden_property_appliedModules_msExMail_show_styleId_msExMailShow.doEndTag() == 5) {
			this.styledHiddenTagPool.reuse(nestedHidden_property_appliedModules_msExMail_show_styleId_msExMailShow);
			return true;
		}
		this.styledHiddenTagPool.reuse(nestedHidden_property_appliedModules_msExMail_show_styleId_msExMailShow);
		return false;
	}

	/**
	 * Writes the enabled "msExMail" checkbox when its show flag is "true". Paired with
	 * _jspx_meth_nestedNotEqual_14.
	 */
	private boolean _jspx_meth_nestedEqual_14(JspTag _jspx_th_root_name_EditReminderBean_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedEqualTag eq_property_appliedModules_msExMail_show_value_true = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
		eq_property_appliedModules_msExMail_show_value_true.setPageContext(_jspx_page_context);
		eq_property_appliedModules_msExMail_show_value_true.setParent((Tag) _jspx_th_root_name_EditReminderBean_0);
		eq_property_appliedModules_msExMail_show_value_true.setProperty("appliedModules.msExMail.show");
		eq_property_appliedModules_msExMail_show_value_true.setValue("true");
		int _jspx_eval_nestedEqual_14 = eq_property_appliedModules_msExMail_show_value_true.doStartTag();
		if (_jspx_eval_nestedEqual_14 != 0) {
			do {
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nestedCheckbox_22((JspTag) eq_property_appliedModules_msExMail_show_value_true, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t");
				int evalDoAfterBody = eq_property_appliedModules_msExMail_show_value_true.doAfterBody();
				if (evalDoAfterBody != 2) break;
			} while (true);
		}
		if (eq_property_appliedModules_msExMail_show_value_true.doEndTag() == 5) {
			this.equalTagPool.reuse(eq_property_appliedModules_msExMail_show_value_true);
			return true;
		}
		this.equalTagPool.reuse(eq_property_appliedModules_msExMail_show_value_true);
		return false;
	}

	/**
	 * Enabled checkbox bound to appliedModules.msExMail.enable with value "true" and styleId
	 * "msExMail". Only the OS.WINDOWS branch keeps it enabled.
	 */
	private boolean _jspx_meth_nestedCheckbox_22(JspTag _jspx_th_nestedEqual_value_true_11, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedCheckboxTag nestedCheckbox_property_appliedModules_msExMail_enable_value_true_styleId_msExMail = (NestedCheckboxTag) this.checkboxTagPool.get(NestedCheckboxTag.class);
		nestedCheckbox_property_appliedModules_msExMail_enable_value_true_styleId_msExMail.setPageContext(_jspx_page_context);
		nestedCheckbox_property_appliedModules_msExMail_enable_value_true_styleId_msExMail.setParent((Tag) _jspx_th_nestedEqual_value_true_11);
		nestedCheckbox_property_appliedModules_msExMail_enable_value_true_styleId_msExMail.setProperty("appliedModules.msExMail.enable");
		nestedCheckbox_property_appliedModules_msExMail_enable_value_true_styleId_msExMail.setValue("true");
		nestedCheckbox_property_appliedModules_msExMail_enable_value_true_styleId_msExMail.setStyleId("msExMail");
		int _jspx_eval_nestedCheckbox_22 = nestedCheckbox_property_appliedModules_msExMail_enable_value_true_styleId_msExMail.doStartTag();
		if (nestedCheckbox_property_appliedModules_msExMail_enable_value_true_styleId_msExMail.doEndTag() == 5) {
			this.checkboxTagPool.reuse(nestedCheckbox_property_appliedModules_msExMail_enable_value_true_styleId_msExMail);
			return true;
		}
		this.checkboxTagPool.reuse(nestedCheckbox_property_appliedModules_msExMail_enable_value_true_styleId_msExMail);
		return false;
	}

	/**
	 * Writes the disabled "msExMail" checkbox when its show flag is not "true".
	 */
	private boolean _jspx_meth_nestedNotEqual_14(JspTag _jspx_th_root_name_EditReminderBean_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedNotEqualTag notEq_property_appliedModules_msExMail_show_value_true = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
		notEq_property_appliedModules_msExMail_show_value_true.setPageContext(_jspx_page_context);
		notEq_property_appliedModules_msExMail_show_value_true.setParent((Tag) _jspx_th_root_name_EditReminderBean_0);
		notEq_property_appliedModules_msExMail_show_value_true.setProperty("appliedModules.msExMail.show");
		notEq_property_appliedModules_msExMail_show_value_true.setValue("true");
		int _jspx_eval_nestedNotEqual_14 = notEq_property_appliedModules_msExMail_show_value_true.doStartTag();
		if (_jspx_eval_nestedNotEqual_14 != 0) {
			do {
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nestedCheckbox_23((JspTag) notEq_property_appliedModules_msExMail_show_value_true, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t");
				int evalDoAfterBody = notEq_property_appliedModules_msExMail_show_value_true.doAfterBody();
				if (evalDoAfterBody != 2) break;
			} while (true);
		}
		if (notEq_property_appliedModules_msExMail_show_value_true.doEndTag() == 5) {
			this.notEqualTagPool.reuse(notEq_property_appliedModules_msExMail_show_value_true);
			return true;
		}
		this.notEqualTagPool.reuse(notEq_property_appliedModules_msExMail_show_value_true);
		return false;
	}

	/**
	 * Disabled "msExMail" checkbox with the same binding and styleId.
	 */
	private boolean _jspx_meth_nestedCheckbox_23(JspTag _jspx_th_nestedNotEqual_value_true_6, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedCheckboxTag nestedCheckbox_property_appliedModules_msExMail_enable_value_true_disabled_value_true_styleId_msExMail = (NestedCheckboxTag) this.disabledCheckboxTagPool
				.get(NestedCheckboxTag.class);
		nestedCheckbox_property_appliedModules_msExMail_enable_value_true_disabled_value_true_styleId_msExMail.setPageContext(_jspx_page_context);
		nestedCheckbox_property_appliedModules_msExMail_enable_value_true_disabled_value_true_styleId_msExMail.setParent((Tag) _jspx_th_nestedNotEqual_value_true_6);
		nestedCheckbox_property_appliedModules_msExMail_enable_value_true_disabled_value_true_styleId_msExMail.setProperty("appliedModules.msExMail.enable");
		nestedCheckbox_property_appliedModules_msExMail_enable_value_true_disabled_value_true_styleId_msExMail.setValue("true");
		nestedCheckbox_property_appliedModules_msExMail_enable_value_true_disabled_value_true_styleId_msExMail.setDisabled(true);
		nestedCheckbox_property_appliedModules_msExMail_enable_value_true_disabled_value_true_styleId_msExMail.setStyleId("msExMail");
		int _jspx_eval_nestedCheckbox_23 = nestedCheckbox_property_appliedModules_msExMail_enable_value_true_disabled_value_true_styleId_msExMail.doStartTag();
		if (nestedCheckbox_property_appliedModules_msExMail_enable_value_true_disabled_value_true_styleId_msExMail.doEndTag() == 5) {
			this.disabledCheckboxTagPool.reuse(nestedCheckbox_property_appliedModules_msExMail_enable_value_true_disabled_value_true_styleId_msExMail);
			return true;
		}
		this.disabledCheckboxTagPool.reuse(nestedCheckbox_property_appliedModules_msExMail_enable_value_true_disabled_value_true_styleId_msExMail);
		return false;
	}

	/**
	 * Caption for the "msExMail" cell, the last cell of the fourth row.
	 */
	private boolean _jspx_meth_bean_message_15(JspTag _jspx_th_root_name_EditReminderBean_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		MessageTag message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_MicrosoftExchangeMailbox = (MessageTag) this.messageTagPool.get(MessageTag.class);
		message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_MicrosoftExchangeMailbox.setPageContext(_jspx_page_context);
		message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_MicrosoftExchangeMailbox.setParent((Tag) _jspx_th_root_name_EditReminderBean_0);
		message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_MicrosoftExchangeMailbox
				.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.MicrosoftExchangeMailbox");
		int _jspx_eval_bean_message_15 = message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_MicrosoftExchangeMailbox.doStartTag();
		if (message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_MicrosoftExchangeMailbox.doEndTag() == 5) {
			this.messageTagPool.reuse(message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_MicrosoftExchangeMailbox);
			return true;
		}
		this.messageTagPool.reuse(message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_MicrosoftExchangeMailbox);
		return false;
	}

	/**
	 * Writes the hidden input for appliedModules.shadowProtect.show with styleId
	 * shadowProtectShow.
	 */
	private boolean _jspx_meth_nested_hidden_14(JspTag _jspx_th_root_name_EditReminderBean_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedHiddenTag nestedHidden_property_appliedModules_shadowProtect_show_styleId_shadowProtectShow = (NestedHiddenTag) this.styledHiddenTagPool.get(NestedHiddenTag.class);
		nestedHidden_property_appliedModules_shadowProtect_show_styleId_shadowProtectShow.setPageContext(_jspx_page_context);
		nestedHidden_property_appliedModules_shadowProtect_show_styleId_shadowProtectShow.setParent((Tag) _jspx_th_root_name_EditReminderBean_0);
		nestedHidden_property_appliedModules_shadowProtect_show_styleId_shadowProtectShow.setProperty("appliedModules.shadowProtect.show");
		nestedHidden_property_appliedModules_shadowProtect_show_styleId_shadowProtectShow.setStyleId("shadowProtectShow");
		int _jspx_eval_nested_hidden_14 = nestedHidden_property_appliedModules_shadowProtect_show_styleId_shadowProtectShow.doStartTag();
		if (nestedHidden_property_appliedModules_shadowProtect_show_styleId_shadowProtectShow.doEndTag() == 5) {
			this.styledHiddenTagPool.reuse(nestedHidden_property_appliedModules_shadowProtect_show_styleId_shadowProtectShow);
			return true;
		}
		this.styledHiddenTagPool.reuse(nestedHidden_property_appliedModules_shadowProtect_show_styleId_shadowProtectShow);
		return false;
	}

	/**
	 * Writes the enabled "shadowProtect" checkbox when its show flag is "true". Paired with
	 * _jspx_meth_nestedNotEqual_15.
	 */
	private boolean _jspx_meth_nestedEqual_15(JspTag _jspx_th_root_name_EditReminderBean_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedEqualTag eq_property_appliedModules_shadowProtect_show_value_true = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
		eq_property_appliedModules_shadowProtect_show_value_true.setPageContext(_jspx_page_context);
		eq_property_appliedModules_shadowProtect_show_value_true.setParent((Tag) _jspx_th_root_name_EditReminderBean_0);
		eq_property_appliedModules_shadowProtect_show_value_true.setProperty("appliedModules.shadowProtect.show");
		eq_property_appliedModules_shadowProtect_show_value_true.setValue("true");
		int _jspx_eval_nestedEqual_15 = eq_property_appliedModules_shadowProtect_show_value_true.doStartTag();
		if (_jspx_eval_nestedEqual_15 != 0) {
			do {
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nestedCheckbox_24((JspTag) eq_property_appliedModules_shadowProtect_show_value_true, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t");
				int evalDoAfterBody = eq_property_appliedModules_shadowProtect_show_value_true.doAfterBody();
				if (evalDoAfterBody != 2) break;
			} while (true);
		}
		if (eq_property_appliedModules_shadowProtect_show_value_true.doEndTag() == 5) {
			this.equalTagPool.reuse(eq_property_appliedModules_shadowProtect_show_value_true);
			return true;
		}
		this.equalTagPool.reuse(eq_property_appliedModules_shadowProtect_show_value_true);
		return false;
	}

	/**
	 * Enabled checkbox bound to appliedModules.shadowProtect.enable with value "true" and styleId
	 * "shadowProtect". Only the OS.WINDOWS branch keeps it enabled.
	 */
	private boolean _jspx_meth_nestedCheckbox_24(JspTag _jspx_th_nestedEqual_value_true_12, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedCheckboxTag nestedCheckbox_property_appliedModules_shadowProtect_enable_value_true_styleId_shadowProtect = (NestedCheckboxTag) this.checkboxTagPool
				.get(NestedCheckboxTag.class);
		nestedCheckbox_property_appliedModules_shadowProtect_enable_value_true_styleId_shadowProtect.setPageContext(_jspx_page_context);
		nestedCheckbox_property_appliedModules_shadowProtect_enable_value_true_styleId_shadowProtect.setParent((Tag) _jspx_th_nestedEqual_value_true_12);
		nestedCheckbox_property_appliedModules_shadowProtect_enable_value_true_styleId_shadowProtect.setProperty("appliedModules.shadowProtect.enable");
		nestedCheckbox_property_appliedModules_shadowProtect_enable_value_true_styleId_shadowProtect.setValue("true");
		nestedCheckbox_property_appliedModules_shadowProtect_enable_value_true_styleId_shadowProtect.setStyleId("shadowProtect");
		int _jspx_eval_nestedCheckbox_24 = nestedCheckbox_property_appliedModules_shadowProtect_enable_value_true_styleId_shadowProtect.doStartTag();
		if (nestedCheckbox_property_appliedModules_shadowProtect_enable_value_true_styleId_shadowProtect.doEndTag() == 5) {
			this.checkboxTagPool.reuse(nestedCheckbox_property_appliedModules_shadowProtect_enable_value_true_styleId_shadowProtect);
			return true;
		}
		this.checkboxTagPool.reuse(nestedCheckbox_property_appliedModules_shadowProtect_enable_value_true_styleId_shadowProtect);
		return false;
	}

	/**
	 * Writes the disabled "shadowProtect" checkbox when its show flag is not "true".
	 */
	private boolean _jspx_meth_nestedNotEqual_15(JspTag _jspx_th_root_name_EditReminderBean_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedNotEqualTag notEq_property_appliedModules_shadowProtect_show_value_true = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
		notEq_property_appliedModules_shadowProtect_show_value_true.setPageContext(_jspx_page_context);
		notEq_property_appliedModules_shadowProtect_show_value_true.setParent((Tag) _jspx_th_root_name_EditReminderBean_0);
		notEq_property_appliedModules_shadowProtect_show_value_true.setProperty("appliedModules.shadowProtect.show");
		notEq_property_appliedModules_shadowProtect_show_value_true.setValue("true");
		int _jspx_eval_nestedNotEqual_15 = notEq_property_appliedModules_shadowProtect_show_value_true.doStartTag();
		if (_jspx_eval_nestedNotEqual_15 != 0) {
			do {
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nestedCheckbox_25((JspTag) notEq_property_appliedModules_shadowProtect_show_value_true, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t");
				int evalDoAfterBody = notEq_property_appliedModules_shadowProtect_show_value_true.doAfterBody();
				if (evalDoAfterBody != 2) break;
			} while (true);
		}
		if (notEq_property_appliedModules_shadowProtect_show_value_true.doEndTag() == 5) {
			this.notEqualTagPool.reuse(notEq_property_appliedModules_shadowProtect_show_value_true);
			return true;
		}
		this.notEqualTagPool.reuse(notEq_property_appliedModules_shadowProtect_show_value_true);
		return false;
	}

	/**
	 * Disabled "shadowProtect" checkbox from the disabled pool.
	 */
	private boolean _jspx_meth_nestedCheckbox_25(JspTag _jspx_th_nestedNotEqual_value_true_7, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedCheckboxTag nestedCheckbox_property_appliedModules_shadowProtect_enable_value_true_disabled_value_true_styleId_shadowProtect = (NestedCheckboxTag) this.disabledCheckboxTagPool
				.get(NestedCheckboxTag.class);
		nestedCheckbox_property_appliedModules_shadowProtect_enable_value_true_disabled_value_true_styleId_shadowProtect.setPageContext(_jspx_page_context);
		nestedCheckbox_property_appliedModules_shadowProtect_enable_value_true_disabled_value_true_styleId_shadowProtect.setParent((Tag) _jspx_th_nestedNotEqual_value_true_7);
		nestedCheckbox_property_appliedModules_shadowProtect_enable_value_true_disabled_value_true_styleId_shadowProtect.setProperty("appliedModules.shadowProtect.enable");
		nestedCheckbox_property_appliedModules_shadowProtect_enable_value_true_disabled_value_true_styleId_shadowProtect.setValue("true");
		nestedCheckbox_property_appliedModules_shadowProtect_enable_value_true_disabled_value_true_styleId_shadowProtect.setDisabled(true);
		nestedCheckbox_property_appliedModules_shadowProtect_enable_value_true_disabled_value_true_styleId_shadowProtect.setStyleId("shadowProtect");
		int _jspx_eval_nestedCheckbox_25 = nestedCheckbox_property_appliedModules_shadowProtect_enable_value_true_disabled_value_true_styleId_shadowProtect.doStartTag();
		if (nestedCheckbox_property_appliedModules_shadowProtect_enable_value_true_disabled_value_true_styleId_shadowProtect.doEndTag() == 5) {
			this.disabledCheckboxTagPool.reuse(nestedCheckbox_property_appliedModules_shadowProtect_enable_value_true_disabled_value_true_styleId_shadowProtect);
			return true;
		}
		this.disabledCheckboxTagPool.reuse(nestedCheckbox_property_appliedModules_shadowProtect_enable_value_true_disabled_value_true_styleId_shadowProtect);
		return false;
	}

	/**
	 * Caption for the "shadowProtect" cell.
	 */
	private boolean _jspx_meth_bean_message_16(JspTag _jspx_th_root_name_EditReminderBean_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		MessageTag message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_ShadowProtectSystemBackup = (MessageTag) this.messageTagPool.get(MessageTag.class);
		message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_ShadowProtectSystemBackup.setPageContext(_jspx_page_context);
		message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_ShadowProtectSystemBackup.setParent((Tag) _jspx_th_root_name_EditReminderBean_0);
		message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_ShadowProtectSystemBackup
				.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.ShadowProtectSystemBackup");
		int _jspx_eval_bean_message_16 = message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_ShadowProtectSystemBackup.doStartTag();
		if (message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_ShadowProtectSystemBackup.doEndTag() == 5) {
			this.messageTagPool.reuse(message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_ShadowProtectSystemBackup);
			return true;
		}
		this.messageTagPool.reuse(message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_ShadowProtectSystemBackup);
		return false;
	}

	/**
	 * Writes the hidden input for appliedModules.cloudFile.show with styleId cloudFileShow.
	 */
	private boolean _jspx_meth_nested_hidden_15(JspTag _jspx_th_root_name_EditReminderBean_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedHiddenTag nestedHidden_property_appliedModules_cloudFile_show_styleId_cloudFileShow = (NestedHiddenTag) this.styledHiddenTagPool.get(NestedHiddenTag.class);
		nestedHidden_property_appliedModules_cloudFile_show_styleId_cloudFileShow.setPageContext(_jspx_page_context);
		nestedHidden_property_appliedModules_cloudFile_show_styleId_cloudFileShow.setParent((Tag) _jspx_th_root_name_EditReminderBean_0);
		nestedHidden_property_appliedModules_cloudFile_show_styleId_cloudFileShow.setProperty("appliedModules.cloudFile.show");
		nestedHidden_property_appliedModules_cloudFile_show_styleId_cloudFileShow.setStyleId("cloudFileShow");
		int _jspx_eval_nested_hidden_15 = nestedHidden_property_appliedModules_cloudFile_show_styleId_cloudFileShow.doStartTag();
		if (nestedHidden_property_appliedModules_cloudFile_show_styleId_cloudFileShow.doEndTag() == 5) {
			this.styledHiddenTagPool.reuse(nestedHidden_property_appliedModules_cloudFile_show_styleId_cloudFileShow);
			return true;
		}
		this.styledHiddenTagPool.reuse(nestedHidden_property_appliedModules_cloudFile_show_styleId_cloudFileShow);
		return false;
	}

	/**
	 * Writes the enabled "cloudFile" checkbox when its show flag is "true". Paired with
	 * _jspx_meth_nestedNotEqual_16.
	 */
	private boolean _jspx_meth_nestedEqual_16(JspTag _jspx_th_root_name_EditReminderBean_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedEqualTag eq_property_appliedModules_cloudFile_show_value_true = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
		eq_property_appliedModules_cloudFile_show_value_true.setPageContext(_jspx_page_context);
		eq_property_appliedModules_cloudFile_show_value_true.setParent((Tag) _jspx_th_root_name_EditReminderBean_0);
		eq_property_appliedModules_cloudFile_show_value_true.setProperty("appliedModules.cloudFile.show");
		eq_property_appliedModules_cloudFile_show_value_true.setValue("true");
		int _jspx_eval_nestedEqual_16 = eq_property_appliedModules_cloudFile_show_value_true.doStartTag();
		if (_jspx_eval_nestedEqual_16 != 0) {
			do {
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nestedCheckbox_26((JspTag) eq_property_appliedModules_cloudFile_show_value_true, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t");
				int evalDoAfterBody = eq_property_appliedModules_cloudFile_show_value_true.doAfterBody();
				if (evalDoAfterBody != 2) break;
			} while (true);
		}
		if (eq_property_appliedModules_cloudFile_show_value_true.doEndTag() == 5) {
			this.equalTagPool.reuse(eq_property_appliedModules_cloudFile_show_value_true);
			return true;
		}
		this.equalTagPool.reuse(eq_property_appliedModules_cloudFile_show_value_true);
		return false;
	}

	/**
	 * Enabled checkbox bound to appliedModules.cloudFile.enable with value "true" and styleId
	 * "cloudFile". Every changeOS branch passes true for it.
	 */
	private boolean _jspx_meth_nestedCheckbox_26(JspTag _jspx_th_nestedEqual_value_true_13, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedCheckboxTag nestedCheckbox_property_appliedModules_cloudFile_enable_value_true_styleId_cloudFile = (NestedCheckboxTag) this.checkboxTagPool.get(NestedCheckboxTag.class);
		nestedCheckbox_property_appliedModules_cloudFile_enable_value_true_styleId_cloudFile.setPageContext(_jspx_page_context);
		nestedCheckbox_property_appliedModules_cloudFile_enable_value_true_styleId_cloudFile.setParent((Tag) _jspx_th_nestedEqual_value_true_13);
		nestedCheckbox_property_appliedModules_cloudFile_enable_value_true_styleId_cloudFile.setProperty("appliedModules.cloudFile.enable");
		nestedCheckbox_property_appliedModules_cloudFile_enable_value_true_styleId_cloudFile.setValue("true");
		nestedCheckbox_property_appliedModules_cloudFile_enable_value_true_styleId_cloudFile.setStyleId("cloudFile");
		int _jspx_eval_nestedCheckbox_26 = nestedCheckbox_property_appliedModules_cloudFile_enable_value_true_styleId_cloudFile.doStartTag();
		if (nestedCheckbox_property_appliedModules_cloudFile_enable_value_true_styleId_cloudFile.doEndTag() == 5) {
			this.checkboxTagPool.reuse(nestedCheckbox_property_appliedModules_cloudFile_enable_value_true_styleId_cloudFile);
			return true;
		}
		this.checkboxTagPool.reuse(nestedCheckbox_property_appliedModules_cloudFile_enable_value_true_styleId_cloudFile);
		return false;
	}

	/**
	 * Writes the disabled "cloudFile" checkbox when its show flag is not "true".
	 */
	private boolean _jspx_meth_nestedNotEqual_16(JspTag _jspx_th_root_name_EditReminderBean_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedNotEqualTag notEq_property_appliedModules_cloudFile_show_value_true = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
		notEq_property_appliedModules_cloudFile_show_value_true.setPageContext(_jspx_page_context);
		notEq_property_appliedModules_cloudFile_show_value_true.setParent((Tag) _jspx_th_root_name_EditReminderBean_0);
		notEq_property_appliedModules_cloudFile_show_value_true.setProperty("appliedModules.cloudFile.show");
		notEq_property_appliedModules_cloudFile_show_value_true.setValue("true");
		int _jspx_eval_nestedNotEqual_16 = notEq_property_appliedModules_cloudFile_show_value_true.doStartTag();
		if (_jspx_eval_nestedNotEqual_16 != 0) {
			do {
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nestedCheckbox_27((JspTag) notEq_property_appliedModules_cloudFile_show_value_true, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t");
				int evalDoAfterBody = notEq_property_appliedModules_cloudFile_show_value_true.doAfterBody();
				if (evalDoAfterBody != 2) break;
			} while (true);
		}
		if (notEq_property_appliedModules_cloudFile_show_value_true.doEndTag() == 5) {
			this.notEqualTagPool.reuse(notEq_property_appliedModules_cloudFile_show_value_true);
			return true;
		}
		this.notEqualTagPool.reuse(notEq_property_appliedModules_cloudFile_show_value_true);
		return false;
	}

	/**
	 * Disabled "cloudFile" checkbox with the same binding and styleId.
	 */
	private boolean _jspx_meth_nestedCheckbox_27(JspTag _jspx_th_nestedNotEqual_value_true_8, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedCheckboxTag nestedCheckbox_property_appliedModules_cloudFile_enable_value_true_disabled_value_true_styleId_cloudFile = (NestedCheckboxTag) this.disabledCheckboxTagPool
				.get(NestedCheckboxTag.class);
		nestedCheckbox_property_appliedModules_cloudFile_enable_value_true_disabled_value_true_styleId_cloudFile.setPageContext(_jspx_page_context);
		nestedCheckbox_property_appliedModules_cloudFile_enable_value_true_disabled_value_true_styleId_cloudFile.setParent((Tag) _jspx_th_nestedNotEqual_value_true_8);
		nestedCheckbox_property_appliedModules_cloudFile_enable_value_true_disabled_value_true_styleId_cloudFile.setProperty("appliedModules.cloudFile.enable");
		nestedCheckbox_property_appliedModules_cloudFile_enable_value_true_disabled_value_true_styleId_cloudFile.setValue("true");
		nestedCheckbox_property_appliedModules_cloudFile_enable_value_true_disabled_value_true_styleId_cloudFile.setDisabled(true);
		nestedCheckbox_property_appliedModules_cloudFile_enable_value_true_disabled_value_true_styleId_cloudFile.setStyleId("cloudFile");
		int _jspx_eval_nestedCheckbox_27 = nestedCheckbox_property_appliedModules_cloudFile_enable_value_true_disabled_value_true_styleId_cloudFile.doStartTag();
		if (nestedCheckbox_property_appliedModules_cloudFile_enable_value_true_disabled_value_true_styleId_cloudFile.doEndTag() == 5) {
			this.disabledCheckboxTagPool.reuse(nestedCheckbox_property_appliedModules_cloudFile_enable_value_true_disabled_value_true_styleId_cloudFile);
			return true;
		}
		this.disabledCheckboxTagPool.reuse(nestedCheckbox_property_appliedModules_cloudFile_enable_value_true_disabled_value_true_styleId_cloudFile);
		return false;
	}

	/**
	 * Caption for the "cloudFile" cell.
	 */
	private boolean _jspx_meth_bean_message_17(JspTag _jspx_th_root_name_EditReminderBean_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		MessageTag message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_CloudFileBackup = (MessageTag) this.messageTagPool.get(MessageTag.class);
		message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_CloudFileBackup.setPageContext(_jspx_page_context);
		message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_CloudFileBackup.setParent((Tag) _jspx_th_root_name_EditReminderBean_0);
		message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_CloudFileBackup
				.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.CloudFileBackup");
		int _jspx_eval_bean_message_17 = message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_CloudFileBackup.doStartTag();
		if (message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_CloudFileBackup.doEndTag() == 5) {
			this.messageTagPool.reuse(message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_CloudFileBackup);
			return true;
		}
		this.messageTagPool.reuse(message_key_jsp_obs_access_user_userProfile_backupClientSettings_addOnModules_CloudFileBackup);
		return false;
	}

	/**
	 * Writes the hidden input for appliedModules.office365ExchangeOnline.show with styleId
	 * office365ExchangeOnlineShow.
	 */
	private boolean _jspx_meth_nested_hidden_16(JspTag _jspx_th_root_name_EditReminderBean_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedHiddenTag nestedHidden_property_appliedModules_office365ExchangeOnline_show_styleId_office365ExchangeOnlineShow = (NestedHiddenTag) this.styledHiddenTagPool
				.get(NestedHiddenTag.class);
		nestedHidden_property_appliedModules_office365ExchangeOnline_show_styleId_office365ExchangeOnlineShow.setPageContext(_jspx_page_context);
		nestedHidden_property_appliedModules_office365ExchangeOnline_show_styleId_office365ExchangeOnlineShow.setParent((Tag) _jspx_th_root_name_EditReminderBean_0);
		nestedHidden_property_appliedModules_office365ExchangeOnline_show_styleId_office365ExchangeOnlineShow.setProperty("appliedModules.office365ExchangeOnline.show");
		nestedHidden_property_appliedModules_office365ExchangeOnline_show_styleId_office365ExchangeOnlineShow.setStyleId("office365ExchangeOnlineShow");
		int _jspx_eval_nested_hidden_16 = nestedHidden_property_appliedModules_office365ExchangeOnline_show_styleId_office365ExchangeOnlineShow.doStartTag();
		if (nestedHidden_property_appliedModules_office365ExchangeOnline_show_styleId_office365ExchangeOnlineShow.doEndTag() == 5) {
			this.styledHiddenTagPool.reuse(nestedHidden_property_appliedModules_office365ExchangeOnline_show_styleId_office365ExchangeOnlineShow);
			return true;
		}
		this.styledHiddenTagPool.reuse(nestedHidden_property_appliedModules_office365ExchangeOnline_show_styleId_office365ExchangeOnlineShow);
		return false;
	}

	/**
	 * Writes the enabled "office365ExchangeOnline" checkbox when its show flag is "true". Paired
	 * with _jspx_meth_nestedNotEqual_17.
	 */
	private boolean _jspx_meth_nestedEqual_17(JspTag _jspx_th_root_name_EditReminderBean_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedEqualTag eq_property_appliedModules_office365ExchangeOnline_show_value_true = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
		eq_property_appliedModules_office365ExchangeOnline_show_value_true.setPageContext(_jspx_page_context);
		eq_property_appliedModules_office365ExchangeOnline_show_value_true.setParent((Tag) _jspx_th_root_name_EditReminderBean_0);
		eq_property_appliedModules_office365ExchangeOnline_show_value_true.setProperty("appliedModules.office365ExchangeOnline.show");
		eq_property_appliedModules_office365ExchangeOnline_show_value_true.setValue("true");
		int _jspx_eval_nestedEqual_17 = eq_property_appliedModules_office365ExchangeOnline_show_value_true.doStartTag();
		if (_jspx_eval_nestedEqual_17 != 0) {
			do {
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nestedCheckbox_28((JspTag) eq_property_appliedModules_office365ExchangeOnline_show_value_true, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t");
				int evalDoAfterBody = eq_property_appliedModules_office365ExchangeOnline_show_value_true.doAfterBody();
				if (evalDoAfterBody != 2) break;
			} while (true);
		}
		if (eq_property_appliedModules_office365ExchangeOnline_show_value_true.doEndTag() == 5) {
			this.equalTagPool.reuse(eq_property_appliedModules_office365ExchangeOnline_show_value_true);
			return true;
		}
		this.equalTagPool.reuse(eq_property_appliedModules_office365ExchangeOnline_show_value_true);
		return false;
	}

	/**
	 * Enabled checkbox bound to appliedModules.office365ExchangeOnline.enable with value "true"
	 * and styleId "office365ExchangeOnline". Every changeOS branch passes true for it.
	 */
	private boolean _jspx_meth_nestedCheckbox_28(JspTag _jspx_th_nestedEqual_value_true_14, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedCheckboxTag nestedCheckbox_property_appliedModules_office365ExchangeOnline_enable_value_true_styleId_office365ExchangeOnline = (NestedCheckboxTag) this.checkboxTagPool
				.get(NestedCheckboxTag.class);
		nestedCheckbox_property_appliedModules_office365ExchangeOnline_enable_value_true_styleId_office365ExchangeOnline.setPageContext(_jspx_page_context);
		nestedCheckbox_property_appliedModules_office365ExchangeOnline_enable_value_true_styleId_office365ExchangeOnline.setParent((Tag) _jspx_th_nestedEqual_value_true_14);
		nestedCheckbox_property_appliedModules_office365ExchangeOnline_enable_value_true_styleId_office365ExchangeOnline.setProperty("appliedModules.office365ExchangeOnline.enable");
		nestedCheckbox_property_appliedModules_office365ExchangeOnline_enable_value_true_styleId_office365ExchangeOnline.setValue("true");
		nestedCheckbox_property_appliedModules_office365ExchangeOnline_enable_value_true_styleId_office365ExchangeOnline.setStyleId("office365ExchangeOnline");
		int _jspx_eval_nestedCheckbox_28 = nestedCheckbox_property_appliedModules_office365ExchangeOnline_enable_value_true_styleId_office365ExchangeOnline.doStartTag();
		if (nestedCheckbox_property_appliedModules_office365ExchangeOnline_enable_value_true_styleId_office365ExchangeOnline.doEndTag() == 5) {
			this.checkboxTagPool.reuse(nestedCheckbox_property_appliedModules_office365ExchangeOnline_enable_value_true_styleId_office365ExchangeOnline);
			return true;
		}
		this.checkboxTagPool.reuse(nestedCheckbox_property_appliedModules_office365ExchangeOnline_enable_value_true_styleId_office365ExchangeOnline);
		return false;
	}

	/**
	 * Writes the disabled "office365ExchangeOnline" checkbox when its show flag is not "true".
	 */
	private boolean _jspx_meth_nestedNotEqual_17(JspTag _jspx_th_root_name_EditReminderBean_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedNotEqualTag notEq_property_appliedModules_office365ExchangeOnline_show_value_true = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
		notEq_property_appliedModules_office365ExchangeOnline_show_value_true.setPageContext(_jspx_page_context);
		notEq_property_appliedModules_office365ExchangeOnline_show_value_true.setParent((Tag) _jspx_th_root_name_EditReminderBean_0);
		notEq_property_appliedModules_office365ExchangeOnline_show_value_true.setProperty("appliedModules.office365ExchangeOnline.show");
		notEq_property_appliedModules_office365ExchangeOnline_show_value_true.setValue("true");
		int _jspx_eval_nestedNotEqual_17 = notEq_property_appliedModules_office365ExchangeOnline_show_value_true.doStartTag();
		if (_jspx_eval_nestedNotEqual_17 != 0) {
			do {
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nestedCheckbox_29((JspTag) notEq_property_appliedModules_office365ExchangeOnline_show_value_true, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t");
				int evalDoAfterBody = notEq_property_appliedModules_office365ExchangeOnline_show_value_true.doAfterBody();
				if (evalDoAfterBody != 2) break;
			} while (true);
		}
		if (notEq_property_appliedModules_office365ExchangeOnline_show_value_true.doEndTag() == 5) {
			this.notEqualTagPool.reuse(notEq_property_appliedModules_office365ExchangeOnline_show_value_true);
			return true;
		}
		this.notEqualTagPool.reuse(notEq_property_appliedModules_office365ExchangeOnline_show_value_true);
		return false;
	}

	/**
	 * Disabled "office365ExchangeOnline" checkbox. Here disabled is set before value, and since
	 * every setter runs before doStartTag, the order changes nothing.
	 */
	private boolean _jspx_meth_nestedCheckbox_29(JspTag _jspx_th_nestedNotEqual_value_true_9, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedCheckboxTag nestedCheckbox_property_appliedModules_office365ExchangeOnline_enable_value_true_disabled_value_true_styleId_office365ExchangeOnline = (NestedCheckboxTag) this.disabledCheckboxTagPool
				.get(NestedCheckboxTag.class);
		nestedCheckbox_property_appliedModules_office365ExchangeOnline_enable_value_true_disabled_value_true_styleId_office365ExchangeOnline.setPageContext(_jspx_page_context);
		nestedCheckbox_property_appliedModules_office365ExchangeOnline_enable_value_true_disabled_value_true_styleId_office365ExchangeOnline.setParent((Tag) _jspx_th_nestedNotEqual_value_true_9);
		nestedCheckbox_property_appliedModules_office365ExchangeOnline_enable_value_true_disabled_value_true_styleId_office365ExchangeOnline.setProperty("appliedModules.office365ExchangeOnline.enable");
		nestedCheckbox_property_appliedModules_office365ExchangeOnline_enable_value_true_disabled_value_true_styleId_office365ExchangeOnline.setDisabled(true);
		nestedCheckbox_property_appliedModules_office365ExchangeOnline_enable_value_true_disabled_value_true_styleId_office365ExchangeOnline.setValue("true");
		nestedCheckbox_property_appliedModules_office365ExchangeOnline_enable_value_true_disabled_value_true_styleId_office365ExchangeOnline.setStyleId("office365ExchangeOnline");
		int _jspx_eval_nestedCheckbox_29 = nestedCheckbox_property_appliedModules_office365ExchangeOnline_enable_value_true_disabled_value_true_styleId_office365ExchangeOnline.doStartTag();
		if (nestedCheckbox_property_appliedModules_office365ExchangeOnline_enable_value_true_disabled_value_true_styleId_office365ExchangeOnline.doEndTag() == 5) {
			this.disabledCheckboxTagPool.reuse(nestedCheckbox_property_appliedModules_office365ExchangeOnline_enable_value_true_disabled_value_true_styleId_office365ExchangeOnline);
			return true;
		}
		this.disabledCheckboxTagPool.reuse(nestedCheckbox_property_appliedModules_office365ExchangeOnline_enable_value_true_disabled_value_true_styleId_office365ExchangeOnline);
		return false;
	}

	/**
	 * Caption for the last cell. Unlike the other fourteen captions, it reads the
	 * "GLOBAL.Software.Office365Mail" key.
	 */
	private boolean _jspx_meth_bean_message_18(JspTag _jspx_th_root_name_EditReminderBean_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		MessageTag message_key_GLOBAL_Software_Office365Mail = (MessageTag) this.messageTagPool.get(MessageTag.class);
		message_key_GLOBAL_Software_Office365Mail.setPageContext(_jspx_page_context);
		message_key_GLOBAL_Software_Office365Mail.setParent((Tag) _jspx_th_root_name_EditReminderBean_0);
		message_key_GLOBAL_Software_Office365Mail.setKey("GLOBAL.Software.Office365Mail");
		int _jspx_eval_bean_message_18 = message_key_GLOBAL_Software_Office365Mail.doStartTag();
		if (message_key_GLOBAL_Software_Office365Mail.doEndTag() == 5) {
			this.messageTagPool.reuse(message_key_GLOBAL_Software_Office365Mail);
			return true;
		}
		this.messageTagPool.reuse(message_key_GLOBAL_Software_Office365Mail);
		return false;
	}

	/**
	 * Label above the mode radios, from the "jsp.obs.policy.Mode" key, parented to the PREEMPTED
	 * equal tag.
	 */
	private boolean _jspx_meth_bean_message_19(JspTag _jspx_th_nestedEqual_value_PREEMPTED_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		MessageTag message_key_jsp_obs_policy_Mode = (MessageTag) this.messageTagPool.get(MessageTag.class);
		message_key_jsp_obs_policy_Mode.setPageContext(_jspx_page_context);
		message_key_jsp_obs_policy_Mode.setParent((Tag) _jspx_th_nestedEqual_value_PREEMPTED_0);
		message_key_jsp_obs_policy_Mode.setKey("jsp.obs.policy.Mode");
		int _jspx_eval_bean_message_19 = message_key_jsp_obs_policy_Mode.doStartTag();
		if (message_key_jsp_obs_policy_Mode.doEndTag() == 5) {
			this.messageTagPool.reuse(message_key_jsp_obs_policy_Mode);
			return true;
		}
		this.messageTagPool.reuse(message_key_jsp_obs_policy_Mode);
		return false;
	}

	/**
	 * Text after the PREPEND radio, written after a non-breaking space.
	 */
	private boolean _jspx_meth_bean_message_20(JspTag _jspx_th_nestedEqual_value_PREEMPTED_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		MessageTag message_key_jsp_obs_policy_mode_Prepend = (MessageTag) this.messageTagPool.get(MessageTag.class);
		message_key_jsp_obs_policy_mode_Prepend.setPageContext(_jspx_page_context);
		message_key_jsp_obs_policy_mode_Prepend.setParent((Tag) _jspx_th_nestedEqual_value_PREEMPTED_0);
		message_key_jsp_obs_policy_mode_Prepend.setKey("jsp.obs.policy.mode.Prepend");
		int _jspx_eval_bean_message_20 = message_key_jsp_obs_policy_mode_Prepend.doStartTag();
		if (message_key_jsp_obs_policy_mode_Prepend.doEndTag() == 5) {
			this.messageTagPool.reuse(message_key_jsp_obs_policy_mode_Prepend);
			return true;
		}
		this.messageTagPool.reuse(message_key_jsp_obs_policy_mode_Prepend);
		return false;
	}

	/**
	 * Text after the APPEND radio.
	 */
	private boolean _jspx_meth_bean_message_21(JspTag _jspx_th_nestedEqual_value_PREEMPTED_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		MessageTag message_key_jsp_obs_policy_mode_Append = (MessageTag) this.messageTagPool.get(MessageTag.class);
		message_key_jsp_obs_policy_mode_Append.setPageContext(_jspx_page_context);
		message_key_jsp_obs_policy_mode_Append.setParent((Tag) _jspx_th_nestedEqual_value_PREEMPTED_0);
		message_key_jsp_obs_policy_mode_Append.setKey("jsp.obs.policy.mode.Append");
		int _jspx_eval_bean_message_21 = message_key_jsp_obs_policy_mode_Append.doStartTag();
		if (message_key_jsp_obs_policy_mode_Append.doEndTag() == 5) {
			this.messageTagPool.reuse(message_key_jsp_obs_policy_mode_Append);
			return true;
		}
		this.messageTagPool.reuse(message_key_jsp_obs_policy_mode_Append);
		return false;
	}

	/**
	 * Text after the OVERRIDE radio.
	 */
	private boolean _jspx_meth_bean_message_22(JspTag _jspx_th_nestedEqual_value_PREEMPTED_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		MessageTag message_key_jsp_obs_policy_mode_Override = (MessageTag) this.messageTagPool.get(MessageTag.class);
		message_key_jsp_obs_policy_mode_Override.setPageContext(_jspx_page_context);
		message_key_jsp_obs_policy_mode_Override.setParent((Tag) _jspx_th_nestedEqual_value_PREEMPTED_0);
		message_key_jsp_obs_policy_mode_Override.setKey("jsp.obs.policy.mode.Override");
		int _jspx_eval_bean_message_22 = message_key_jsp_obs_policy_mode_Override.doStartTag();
		if (message_key_jsp_obs_policy_mode_Override.doEndTag() == 5) {
			this.messageTagPool.reuse(message_key_jsp_obs_policy_mode_Override);
			return true;
		}
		this.messageTagPool.reuse(message_key_jsp_obs_policy_mode_Override);
		return false;
	}

	/**
	 * Writes the raw computerName.show value under logoutReminder into the setVisible call. It is
	 * not quoted, so the value itself must be a valid script literal such as true or false.
	 */
	private boolean _jspx_meth_nested_write_1(JspTag _jspx_th_property_logoutReminder_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedWriteTag write_property_computerName_show = (NestedWriteTag) this.writeTagPool.get(NestedWriteTag.class);
		write_property_computerName_show.setPageContext(_jspx_page_context);
		write_property_computerName_show.setParent((Tag) _jspx_th_property_logoutReminder_0);
		write_property_computerName_show.setProperty("computerName.show");
		int _jspx_eval_nested_write_1 = write_property_computerName_show.doStartTag();
		if (write_property_computerName_show.doEndTag() == 5) {
			this.writeTagPool.reuse(write_property_computerName_show);
			return true;
		}
		this.writeTagPool.reuse(write_property_computerName_show);
		return false;
	}

	/**
	 * Writes a script line that disables #logoutComputerName when computerName.enable is not
	 * "true". Clicking the switch does not re-enable the field, because setEnableLogoutReminder
	 * only changes visibility and value.
	 */
	private boolean _jspx_meth_nestedNotEqual_18(JspTag _jspx_th_property_logoutReminder_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedNotEqualTag notEq_property_computerName_enable_value_true = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
		notEq_property_computerName_enable_value_true.setPageContext(_jspx_page_context);
		notEq_property_computerName_enable_value_true.setParent((Tag) _jspx_th_property_logoutReminder_0);
		notEq_property_computerName_enable_value_true.setProperty("computerName.enable");
		notEq_property_computerName_enable_value_true.setValue("true");
		int _jspx_eval_nestedNotEqual_18 = notEq_property_computerName_enable_value_true.doStartTag();
		if (_jspx_eval_nestedNotEqual_18 != 0) {
			do {
				// The id targeted here is the styleId that _jspx_meth_nestedPriv_text_0 sets.
				out.write("\r\n\t$(\"#logoutComputerName\").attr('disabled', true);\r\n\t");
				int evalDoAfterBody = notEq_property_computerName_enable_value_true.doAfterBody();
				if (evalDoAfterBody != 2) break;
			} while (true);
		}
		if (notEq_property_computerName_enable_value_true.doEndTag() == 5) {
			this.notEqualTagPool.reuse(notEq_property_computerName_enable_value_true);
			return true;
		}
		this.notEqualTagPool.reuse(notEq_property_computerName_enable_value_true);
		return false;
	}

	/**
	 * Title text of the logout reminder switch row, from the
	 * "jsp.obs.access.user.backupSets.reminder.LogoutReminder" key.
	 */
	private boolean _jspx_meth_bean_message_23(JspTag _jspx_th_property_logoutReminder_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		MessageTag message_key_jsp_obs_access_user_backupSets_reminder_LogoutReminder = (MessageTag) this.messageTagPool.get(MessageTag.class);
		message_key_jsp_obs_access_user_backupSets_reminder_LogoutReminder.setPageContext(_jspx_page_context);
		message_key_jsp_obs_access_user_backupSets_reminder_LogoutReminder.setParent((Tag) _jspx_th_property_logoutReminder_0);
		message_key_jsp_obs_access_user_backupSets_reminder_LogoutReminder.setKey("jsp.obs.access.user.backupSets.reminder.LogoutReminder");
		int _jspx_eval_bean_message_23 = message_key_jsp_obs_access_user_backupSets_reminder_LogoutReminder.doStartTag();
		if (message_key_jsp_obs_access_user_backupSets_reminder_LogoutReminder.doEndTag() == 5) {
			this.messageTagPool.reuse(message_key_jsp_obs_access_user_backupSets_reminder_LogoutReminder);
			return true;
		}
		this.messageTagPool.reuse(message_key_jsp_obs_access_user_backupSets_reminder_LogoutReminder);
		return false;
	}

	/**
	 * Appends style="display:none" to the #logoutReminder div when enable, resolved under
	 * logoutReminder, is not "true".
	 */
	private boolean _jspx_meth_nestedNotEqual_19(JspTag _jspx_th_property_logoutReminder_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedNotEqualTag notEq_property_enable_value_true = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
		notEq_property_enable_value_true.setPageContext(_jspx_page_context);
		notEq_property_enable_value_true.setParent((Tag) _jspx_th_property_logoutReminder_0);
		notEq_property_enable_value_true.setProperty("enable");
		notEq_property_enable_value_true.setValue("true");
		int _jspx_eval_nestedNotEqual_19 = notEq_property_enable_value_true.doStartTag();
		if (_jspx_eval_nestedNotEqual_19 != 0) {
			do {
				out.write(" style=\"display:none\"");
				int evalDoAfterBody = notEq_property_enable_value_true.doAfterBody();
				if (evalDoAfterBody != 2) break;
			} while (true);
		}
		if (notEq_property_enable_value_true.doEndTag() == 5) {
			this.notEqualTagPool.reuse(notEq_property_enable_value_true);
			return true;
		}
		this.notEqualTagPool.reuse(notEq_property_enable_value_true);
		return false;
	}

	/**
	 * Same test as _jspx_meth_nestedNotEqual_19, applied to #logoutComputerNameDiv. It has its own
	 * method because each tag use borrows and returns its own handler.
	 */
	private boolean _jspx_meth_nestedNotEqual_20(JspTag _jspx_th_property_logoutReminder_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedNotEqualTag notEq_property_enable_value_true = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
		notEq_property_enable_value_true.setPageContext(_jspx_page_context);
		notEq_property_enable_value_true.setParent((Tag) _jspx_th_property_logoutReminder_0);
		notEq_property_enable_value_true.setProperty("enable");
		notEq_property_enable_value_true.setValue("true");
		int _jspx_eval_nestedNotEqual_20 = notEq_property_enable_value_true.doStartTag();
		if (_jspx_eval_nestedNotEqual_20 != 0) {
			do {
				out.write(" style=\"display:none\"");
				int evalDoAfterBody = notEq_property_enable_value_true.doAfterBody();
				if (evalDoAfterBody != 2) break;
			} while (true);
		}
		if (notEq_property_enable_value_true.doEndTag() == 5) {
			this.notEqualTagPool.reuse(notEq_property_enable_value_true);
			return true;
		}
		this.notEqualTagPool.reuse(notEq_property_enable_value_true);
		return false;
	}

	/**
	 * Label text for the computer-name field, from the
	 * "jsp.obs.access.user.backupSets.reminder.ComputerName" key.
	 */
	private boolean _jspx_meth_bean_message_24(JspTag _jspx_th_property_logoutReminder_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		MessageTag message_key_jsp_obs_access_user_backupSets_reminder_ComputerName = (MessageTag) this.messageTagPool.get(MessageTag.class);
		message_key_jsp_obs_access_user_backupSets_reminder_ComputerName.setPageContext(_jspx_page_context);
		message_key_jsp_obs_access_user_backupSets_reminder_ComputerName.setParent((Tag) _jspx_th_property_logoutReminder_0);
		message_key_jsp_obs_access_user_backupSets_reminder_ComputerName.setKey("jsp.obs.access.user.backupSets.reminder.ComputerName");
		int _jspx_eval_bean_message_24 = message_key_jsp_obs_access_user_backupSets_reminder_ComputerName.doStartTag();
		if (message_key_jsp_obs_access_user_backupSets_reminder_ComputerName.doEndTag() == 5) {
			this.messageTagPool.reuse(message_key_jsp_obs_access_user_backupSets_reminder_ComputerName);
			return true;
		}
		this.messageTagPool.reuse(message_key_jsp_obs_access_user_backupSets_reminder_ComputerName);
		return false;
	}

	/**
	 * Computer-name field bound to computerName.value under logoutReminder, sized 50 with styleId
	 * logoutComputerName. setEnableLogoutReminder fills it with '*' or empties it through that id.
	 */
	private boolean _jspx_meth_nestedPriv_text_0(JspTag _jspx_th_property_logoutReminder_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		TextTag nested_priv_text_property_computerName_value_size_50_styleId = (TextTag) this.privTextTagPool.get(TextTag.class);
		nested_priv_text_property_computerName_value_size_50_styleId.setPageContext(_jspx_page_context);
		nested_priv_text_property_computerName_value_size_50_styleId.setParent((Tag) _jspx_th_property_logoutReminder_0);
		nested_priv_text_property_computerName_value_size_50_styleId.setProperty("computerName.value");
		nested_priv_text_property_computerName_value_size_50_styleId.setSize("50");
		nested_priv_text_property_computerName_value_size_50_styleId.setStyleId("logoutComputerName");
		int _jspx_eval_nested_priv_text_0 = nested_priv_text_property_computerName_value_size_50_styleId.doStartTag();
		if (nested_priv_text_property_computerName_value_size_50_styleId.doEndTag() == 5) {
			this.privTextTagPool.reuse(nested_priv_text_property_computerName_value_size_50_styleId);
			return true;
		}
		this.privTextTagPool.reuse(nested_priv_text_property_computerName_value_size_50_styleId);
		return false;
	}
}
