/*
 * Renders the advanced retention policy editor as an HTML page, taking every value from the bean
 * the nested root tag finds under the name EditAdvancedPolicyBean. _jspInit creates fourteen tag
 * handler pools, _jspService borrows handlers from them while writing the page, and _jspDestroy
 * releases the same pools, so initialisation must come before the first request. Each private
 * helper borrows one handler, sets its attributes, runs it and hands it back, and reports true
 * when the tag ends the page so that every caller returns at once. Bean values leave the server
 * twice: as control values and as literals inside the page script.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.retentionPolicy;

import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.RadioTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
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
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * This page renders the advanced retention policy editor for EditAdvancedPolicyBean. It writes a
 * script block of show/hide and enable/disable functions, then the name field, the type selector
 * and one section each for daily, weekly, monthly, quarterly, yearly and custom. The type and
 * date-type strings appear in three places: the script, the notEqual tests and the radio values.
 * All three must stay identical.
 */
public final class editAdvancedPolicyTop_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports
{
	/**
	 * Obtained once when the class loads and shared by every instance. _jspService asks it for a
	 * page context on each request and gives that context back in its finally block, and
	 * _jsp_getExpressionFactory reaches the application context through it.
	 */
	private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

	/**
	 * This field is never assigned in this class, so getDependants returns null.
	 */
	private static Map<String, Long> _jspx_dependants;

	/**
	 * Package names reported by getPackageImports. The static block below fills it, and
	 * LinkedHashSet keeps the names in the order they were added.
	 */
	private static final Set<String> _jspx_imports_packages;

	/**
	 * Fully qualified class names reported by getClassImports, kept in insertion order like the
	 * package set.
	 */
	private static final Set<String> _jspx_imports_classes;

	/**
	 * These sets are what getPackageImports and getClassImports hand out. The initial capacities
	 * only size the sets; they are 4 and 6 against 3 and 4 entries added.
	 */
	static
	{
		_jspx_imports_packages = new LinkedHashSet<>(4);
		// The three servlet packages go in from the most general to the JSP-specific one, and a
		// caller iterating the set sees them in that order.
		_jspx_imports_packages.add("jakarta.servlet");
		_jspx_imports_packages.add("jakarta.servlet.http");
		_jspx_imports_packages.add("jakarta.servlet.jsp");
		_jspx_imports_classes = new LinkedHashSet<>(6);
		// This entry carries the simple name EditAdvancedPolicyBean, the same text the nested root
		// tag later receives as the name of the bean to look up.
		_jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.retentionPolicy.EditAdvancedPolicyBean");
		_jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
		_jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
		_jspx_imports_classes.add("com.ixdaria.obx.cxp.cloud.AdvancedRetentionPolicy");
	}

	/**
	 * Holds NestedRootTag handlers. A request borrows one for the whole page body and returns it
	 * only after doEndTag, so while a request is rendering, its root handler is not available to
	 * any other request.
	 */
	private TagHandlerPool rootTagPool;

	/**
	 * Serves all eight notEqual tests on the page: readOnly, typeListEnable and the six checks on
	 * type. Each sets only property and value, so a reused handler has both overwritten and keeps
	 * nothing from an earlier test.
	 */
	private TagHandlerPool notEqualTagPool;

	/**
	 * Serves the fourteen write tags. Every one of them sets only property, so each reuse
	 * overwrites the single attribute in which they differ.
	 */
	private TagHandlerPool writeTagPool;

	/**
	 * Serves all thirty-three message tags, which differ only in their key.
	 */
	private TagHandlerPool messageTagPool;

	/**
	 * Holds the handler for the single hidden input, advancedPolicyId.
	 */
	private TagHandlerPool hiddenTagPool;

	/**
	 * Holds the handler for the policy name input, the only text field, which sets property, size
	 * and write privileges.
	 */
	private TagHandlerPool textTagPool;

	/**
	 * Holds the handler for the one equal test, the typeListEnable check that guards the editable
	 * type select.
	 */
	private TagHandlerPool equalTagPool;

	/**
	 * Select handlers are split over four pools by the attributes each use sets. typeSelectTagPool
	 * serves the editable type select, which has no privilege. This pool serves the read-only type
	 * select. keepSelectTagPool serves selects without a styleId, and daySelectTagPool serves
	 * those with one. A pooled handler keeps the values from its last use, and only the attributes
	 * of its own set are assigned again. Mixing sets in one pool could carry a stale styleId,
	 * onchange or privilege over to another control.
	 */
	private TagHandlerPool typeSelectTagPool;

	/**
	 * Used only by the type select that passes "false" as its write privilege, so its handlers
	 * never meet the editable type select's attribute set.
	 */
	private TagHandlerPool readOnlyTypeSelectTagPool;

	/**
	 * Seven selects come from here: the keep selects of the daily, weekly, monthly, quarterly and
	 * yearly sections, quarterly.month and custom.year. Each sets optionsProperty, property and
	 * write privileges and nothing else.
	 */
	private TagHandlerPool keepSelectTagPool;

	/**
	 * Serves the seven weekday checkboxes. Each sets property, value, styleId and write
	 * privileges, so all four attributes are reassigned on every reuse.
	 */
	private TagHandlerPool checkboxTagPool;

	/**
	 * Eight radios come from here: the two date-type radios each of the monthly and quarterly
	 * sections and the two outer radios each of the yearly and custom sections. Each sets
	 * property, value, onclick and write privileges.
	 */
	private TagHandlerPool radioTagPool;

	/**
	 * Serves the eighteen selects that carry a styleId: three each in the monthly and quarterly
	 * sections and six each in the yearly and custom sections. Every one of those ids is one the
	 * page script enables or disables.
	 */
	private TagHandlerPool daySelectTagPool;

	/**
	 * Radios likewise split by attribute set. radioTagPool serves radios without a styleId, and
	 * this pool serves the four inner radios that carry one. The enable functions find those four
	 * by id.
	 */
	private TagHandlerPool dateTypeRadioTagPool;

	/**
	 * Stays null until the first call to _jsp_getExpressionFactory fills it.
	 */
	private volatile ExpressionFactory _el_expressionfactory;
	/**
	 * Stays null until the first call to _jsp_getInstanceManager fills it.
	 */
	private volatile InstanceManager _jsp_instancemanager;

	public Map<String, Long> getDependants()
	{
		return _jspx_dependants;
	}

	public Set<String> getPackageImports()
	{
		// Returns the static set itself, not a copy, so a caller that changes it changes what
		// every later call returns.
		return _jspx_imports_packages;
	}

	public Set<String> getClassImports()
	{
		// Like getPackageImports, this hands out the shared static set rather than a copy.
		return _jspx_imports_classes;
	}

	/**
	 * Returning false means an EL identifier that cannot be resolved does not raise an error.
	 */
	public boolean getErrorOnELNotFound()
	{
		return false;
	}

	/**
	 * The expression factory is created lazily with a double check. The field is volatile, so a
	 * thread that sees it non-null also sees a fully built factory. The second null check inside
	 * the lock stops two threads from both assigning it.
	 */
	public ExpressionFactory _jsp_getExpressionFactory()
	{
		if (_el_expressionfactory == null)
		{
			synchronized (this)
			{
				if (_el_expressionfactory == null)
				{
					// The factory is looked up through the JSP application context of this
					// servlet's ServletContext, so the call needs the servlet config, which is in
					// place once the servlet has been initialised.
					_el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
				}
			}
		}
		return _el_expressionfactory;
	}

	/**
	 * The instance manager uses the same lazy, double-checked pattern as the expression factory.
	 */
	public InstanceManager _jsp_getInstanceManager()
	{
		if (_jsp_instancemanager == null)
		{
			synchronized (this)
			{
				if (_jsp_instancemanager == null)
				{
					// The instance manager is built from this servlet's config, and the lock taken
					// above is this page instance, the same lock the expression factory uses.
					_jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
				}
			}
		}
		return _jsp_instancemanager;
	}

	/**
	 * Each pool is obtained from this servlet's config. _jspDestroy releases exactly this list, so
	 * a pool added here must also be released there.
	 */
	public void _jspInit()
	{
		// Every pool is created from the same servlet config, so any pool settings read from that
		// config apply to all fourteen alike.
		rootTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		notEqualTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		writeTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		messageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		hiddenTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		textTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		equalTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		typeSelectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		readOnlyTypeSelectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		keepSelectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		checkboxTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		radioTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		daySelectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		dateTypeRadioTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
	}

	/**
	 * This releases every pool set up in _jspInit, in the same order. It relies on _jspInit having
	 * assigned them all.
	 */
	public void _jspDestroy()
	{
		// No pool depends on another, so the release order carries no meaning beyond matching
		// _jspInit and keeping the two lists easy to compare line by line.
		rootTagPool.release();
		notEqualTagPool.release();
		writeTagPool.release();
		messageTagPool.release();
		hiddenTagPool.release();
		textTagPool.release();
		equalTagPool.release();
		typeSelectTagPool.release();
		readOnlyTypeSelectTagPool.release();
		keepSelectTagPool.release();
		checkboxTagPool.release();
		radioTagPool.release();
		daySelectTagPool.release();
		dateTypeRadioTagPool.release();
	}

	/**
	 * This method rejects methods outside GET, POST and HEAD (OPTIONS gets only an Allow header),
	 * then renders the page inside the nested root tag. It always releases the page context on the
	 * way out.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException
	{

		// Error dispatches skip the method check, so an error page can render for whatever method
		// the failing request used.
		if (!DispatcherType.ERROR.equals(request.getDispatcherType()))
		{
			// The method name is read once and compared exactly. String.equals is case-sensitive,
			// so a request sent as "get" would not match GET and would take the 405 branch below.
			final String _jspx_method = request.getMethod();
			// OPTIONS gets only the Allow header and an empty response. Nothing after this point
			// runs for it.
			if ("OPTIONS".equals(_jspx_method))
			{
				// The Allow list names OPTIONS along with the three methods that render the page.
				// The 405 branch sends the same string, so a client sees one answer on both paths.
				response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
				// This return comes before the try block, so no page context is created and the
				// finally block is never entered. The response keeps its default status and has an
				// empty body.
				return;
			}
			// Any method other than GET, POST and HEAD gets a 405 with the same Allow list.
			if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method))
			{
				response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
				// sendError sends status 405 with this text as the message. Like the OPTIONS
				// branch, the return that follows sits outside the try block, so nothing is
				// rendered and no page context is obtained.
				response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
				return;
			}
		}

		final PageContext pageContext;
		jakarta.servlet.http.HttpSession session = null;
		final jakarta.servlet.ServletContext application;
		final jakarta.servlet.ServletConfig config;
		// Starts null so the catch block can tell whether a writer had been obtained before the
		// failure.
		JspWriter out = null;
		final Object page = this;
		// Keeps the page's own writer even while out is switched to a body buffer, so the catch
		// block can get back to the writer that owns the response.
		JspWriter _jspx_out = null;
		// Stays null if getPageContext throws. The catch block uses that to choose between
		// handlePageException and wrapping the Throwable itself.
		PageContext _jspx_page_context = null;

		try
		{
			// The content type and charset are set before the page context and its writer are
			// obtained, so the text written later is encoded as UTF-8.
			response.setContentType("text/html; charset=utf-8");
			// The arguments here are no error page URL, a session required, an 8192-byte output
			// buffer and autoflush on. Because the output is buffered, the catch block below can
			// still discard partial output if nothing has been committed.
			pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
			_jspx_page_context = pageContext;
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			// All page output goes through this JspWriter. It holds up to the 8192 bytes asked for
			// above before its first flush.
			out = pageContext.getOut();
			_jspx_out = out;

			// These writes emit only line breaks, which reach the client as blank lines before the
			// script block.
			out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
			out.write('\r');
			out.write('\n');

			// The root handler is borrowed first and returned last. Every other handler is
			// parented to it, except the six write tags inside the readOnly test and the two type
			// selects, whose parents are the conditional tags around them.
			NestedRootTag _jspx_th_nested_005froot_005f0 = (NestedRootTag) rootTagPool.get(NestedRootTag.class);
			// The page context has to be set before doStartTag, because the nested tags reach both
			// the bean and the current writer through it.
			_jspx_th_nested_005froot_005f0.setPageContext(_jspx_page_context);
			// The parent is null because this tag encloses everything else on the page.
			_jspx_th_nested_005froot_005f0.setParent(null);
			// Every nested property on this page, such as "type", "daily.keep" or
			// "yearly.dateType", resolves relative to the bean named here.
			_jspx_th_nested_005froot_005f0.setName("EditAdvancedPolicyBean");
			// The returned code picks the body handling: SKIP_BODY omits the script and the whole
			// form, EVAL_BODY_INCLUDE writes straight through, and any other value takes the
			// buffered path below.
			int _jspx_eval_nested_005froot_005f0 = _jspx_th_nested_005froot_005f0.doStartTag();
			if (_jspx_eval_nested_005froot_005f0 != Tag.SKIP_BODY)
			{
				if (_jspx_eval_nested_005froot_005f0 != Tag.EVAL_BODY_INCLUDE)
				{
					// This is reached only when the root tag asks for a buffered body. out then
					// points at a body buffer until popBody below restores the enclosing writer.
					// Helper methods call getOut() on the page context, so they write into the
					// same buffer.
					out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005froot_005f0);
				}
				// The body is written once per pass and runs again only if the root tag's
				// doAfterBody returns EVAL_BODY_AGAIN. In that case the script and the form would
				// both be written a second time.
				do
				{
					// The ready handler opened here is closed by the next write, and whether
					// anything sits between the two depends on readOnly.
					out.write("\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\t");
					// The ready handler gets a body only when readOnly is not "true". The body
					// replays the saved date types through the enable functions, so on load the
					// dropdowns are enabled and disabled as a click on the saved choice would
					// leave them. With readOnly "true" the handler is empty, and no control is
					// switched by script.
					if (_jspx_meth_nested_005fnotEqual_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context))
						return;
					// changeType compares its argument with == against each type string, and every
					// string is printed on its own between the script fragments.
					out.write("\r\n});\r\n\r\nfunction changeType(value) {\r\n\tif (value == \"");
					// The type strings are literals here, not bean values. The option values the
					// type select receives from typeList must equal them for a change to show a
					// section. An option value such as Daily would match no branch, because the
					// comparison is case-sensitive, and every section would stay as it was.
					out.print("DAILY");
					// changeType shows one of six divs and hides the other five. The ids daily,
					// weekly, monthly, quarterly, yearly and custom are the literal ids of the
					// section divs written below. The quoted type values are the ones the notEqual
					// tags compare against. A value outside the six changes nothing.
					out.write("\") {\r\n\t\t$(\"#daily\").show();\r\n\t\t$(\"#weekly\").hide();\r\n\t\t$(\"#monthly\").hide();\r\n\t\t$(\"#quarterly\").hide();\r\n\t\t$(\"#yearly\").hide();\r\n\t\t$(\"#custom\").hide();\r\n\t} else if (value == \"");
					out.print("WEEKLY");
					out.write("\") {\r\n\t\t$(\"#daily\").hide();\r\n\t\t$(\"#weekly\").show();\r\n\t\t$(\"#monthly\").hide();\r\n\t\t$(\"#quarterly\").hide();\r\n\t\t$(\"#yearly\").hide();\r\n\t\t$(\"#custom\").hide();\r\n\t} else if (value == \"");
					out.print("MONTHLY");
					out.write("\") {\r\n\t\t$(\"#daily\").hide();\r\n\t\t$(\"#weekly\").hide();\r\n\t\t$(\"#monthly\").show();\r\n\t\t$(\"#quarterly\").hide();\r\n\t\t$(\"#yearly\").hide();\r\n\t\t$(\"#custom\").hide();\r\n\t} else if (value == \"");
					out.print("QUARTERLY");
					out.write("\") {\r\n\t\t$(\"#daily\").hide();\r\n\t\t$(\"#weekly\").hide();\r\n\t\t$(\"#monthly\").hide();\r\n\t\t$(\"#quarterly\").show();\r\n\t\t$(\"#yearly\").hide();\r\n\t\t$(\"#custom\").hide();\r\n\t} else if (value == \"");
					out.print("YEARLY");
					out.write("\") {\r\n\t\t$(\"#daily\").hide();\r\n\t\t$(\"#weekly\").hide();\r\n\t\t$(\"#monthly\").hide();\r\n\t\t$(\"#quarterly\").hide();\r\n\t\t$(\"#yearly\").show();\r\n\t\t$(\"#custom\").hide();\r\n\t} else if (value == \"");
					// CUSTOM is the last branch. A seventh type would need its own branch here, a
					// hide call for its id in every existing branch, and a matching section div
					// with its own notEqual test on type.
					out.print("CUSTOM");
					out.write("\") {\r\n\t\t$(\"#daily\").hide();\r\n\t\t$(\"#weekly\").hide();\r\n\t\t$(\"#monthly\").hide();\r\n\t\t$(\"#quarterly\").hide();\r\n\t\t$(\"#yearly\").hide();\r\n\t\t$(\"#custom\").show();\r\n\t}\r\n}\r\n\r\nfunction setMonthlyEnable(value) {\r\n\tif (value == \"");
					out.print("EXACT");
					// setMonthlyEnable enables either the exact-day select or the week and
					// day-of-week pair, never both. This keeps only one writer of monthly.day
					// active.
					out.write("\") {\r\n\t\t$(\"#monthlyExactDay\").removeAttr(\"disabled\");\r\n\t\t$(\"#monthlyWeek\").attr(\"disabled\", \"disabled\");\r\n\t\t$(\"#monthlyDayOfWeek\").attr(\"disabled\", \"disabled\");\r\n\t} else if (value == \"");
					out.print("WEEK_OF_MONTH");
					// Example: with monthly.dateType WEEK_OF_MONTH, the ready handler calls
					// setMonthlyEnable("WEEK_OF_MONTH"). That disables monthlyExactDay and enables
					// monthlyWeek and monthlyDayOfWeek, so a submission carries monthly.week and
					// the monthly.day chosen from the day-of-week list.
					out.write("\") {\r\n\t\t$(\"#monthlyExactDay\").attr(\"disabled\", \"disabled\");\r\n\t\t$(\"#monthlyWeek\").removeAttr(\"disabled\");\r\n\t\t$(\"#monthlyDayOfWeek\").removeAttr(\"disabled\");\r\n\t}\r\n}\r\n\r\nfunction setQuarterlyEnable(value) {\r\n\tif (value == \"");
					// setQuarterlyEnable repeats setMonthlyEnable's two branches over
					// quarterlyExactDay, quarterlyWeek and quarterlyDayOfWeek. A change to the
					// value strings or to the id scheme has to be made in both functions.
					out.print("EXACT");
					out.write("\") {\r\n\t\t$(\"#quarterlyExactDay\").removeAttr(\"disabled\");\r\n\t\t$(\"#quarterlyWeek\").attr(\"disabled\", \"disabled\");\r\n\t\t$(\"#quarterlyDayOfWeek\").attr(\"disabled\", \"disabled\");\r\n\t} else if (value == \"");
					out.print("WEEK_OF_MONTH");
					out.write("\") {\r\n\t\t$(\"#quarterlyExactDay\").attr(\"disabled\", \"disabled\");\r\n\t\t$(\"#quarterlyWeek\").removeAttr(\"disabled\");\r\n\t\t$(\"#quarterlyDayOfWeek\").removeAttr(\"disabled\");\r\n\t}\r\n}\r\n\r\nfunction setYearlyEnable(value) {\r\n\tif (value == \"");
					out.print("EXACT_OR_WEEK_OF_MONTH");
					// For EXACT_OR_WEEK_OF_MONTH, the month select and both inner radios are
					// enabled. Each inner dropdown is enabled only if its radio is already
					// checked, and the week-of-year controls are disabled. The :checked tests read
					// the live radio state, so they reflect clicks made after load.
					out.write("\") {\r\n\t\t$(\"#yearlyMonth\").removeAttr(\"disabled\");\r\n\t\t$(\"#yearlyDateTypeExactDate\").removeAttr(\"disabled\");\r\n\t\t");
					// The yearlyExactDay test runs after yearlyDateTypeExactDate has been enabled
					// in the same branch. The :checked test reports the selection even on a
					// disabled radio, so the order of these two steps does not change what the
					// test returns.
					out.write("\r\n\t\tif ($(\"#yearlyDateTypeExactDate\").is(':checked')) {\r\n\t\t\t$(\"#yearlyExactDay\").removeAttr(\"disabled\");\r\n\t\t}\r\n\t\t");
					// Example: with the inner WEEK_OF_MONTH radio checked and the EXACT one not, a
					// call with EXACT_OR_WEEK_OF_MONTH leaves yearlyExactDay as it was, enables
					// yearlyWeek and yearlyDay, and disables yearlyDayOfWeek and yearlyWeekOfYear.
					out.write("\r\n\t\t$(\"#yearlyDateTypeWeekOfMonth\").removeAttr(\"disabled\");\r\n\t\tif ($(\"#yearlyDateTypeWeekOfMonth\").is(':checked')) {\r\n\t\t\t$(\"#yearlyWeek\").removeAttr(\"disabled\");\r\n\t\t\t$(\"#yearlyDay\").removeAttr(\"disabled\");\r\n\t\t}\r\n\t\t$(\"#yearlyDayOfWeek\").attr(\"disabled\", \"disabled\");\r\n\t\t$(\"#yearlyWeekOfYear\").attr(\"disabled\", \"disabled\");\r\n\t} else if (value == \"");
					out.print("WEEK_OF_YEAR");
					// WEEK_OF_YEAR disables the whole month-based group, including both inner
					// radios and their dropdowns. It enables only yearlyDayOfWeek and
					// yearlyWeekOfYear.
					out.write("\") {\r\n\t\t$(\"#yearlyMonth\").attr(\"disabled\", \"disabled\");\r\n\t\t$(\"#yearlyDateTypeExactDate\").attr(\"disabled\", \"disabled\");\r\n\t\t$(\"#yearlyExactDay\").attr(\"disabled\", \"disabled\");\r\n\t\t$(\"#yearlyDateTypeWeekOfMonth\").attr(\"disabled\", \"disabled\");\r\n\t\t$(\"#yearlyWeek\").attr(\"disabled\", \"disabled\");\r\n\t\t$(\"#yearlyDay\").attr(\"disabled\", \"disabled\");\r\n\t\t$(\"#yearlyDayOfWeek\").removeAttr(\"disabled\");\r\n\t\t$(\"#yearlyWeekOfYear\").removeAttr(\"disabled\");\r\n\t}\r\n}\r\n\r\nfunction setYearlyExactWeekOfMonthEnable(value) {\r\n\tif (\"");
					out.print("WEEK_OF_MONTH");
					out.write("\" == \"");
					// The left operand of this script test is a fixed literal. The right operand
					// is the bean's yearly.dateType, written into the script at render time. The
					// test therefore gives the same answer on every call within one loaded page,
					// and clicking the radios later does not change it. When it is true, the
					// function returns before touching any control.
					if (_jspx_meth_nested_005fwrite_005f6(_jspx_th_nested_005froot_005f0, _jspx_page_context))
						return;
					// Example: with yearly.dateType EXACT, the script reads if ("WEEK_OF_MONTH" ==
					// "EXACT"), which is false. A click on the inner WEEK_OF_MONTH radio then
					// disables yearlyExactDay and enables yearlyWeek and yearlyDay. An empty
					// yearly.dateType also gives false. With WEEK_OF_MONTH, every call returns at
					// this point.
					out.write("\") {\r\n\t\treturn;\r\n\t}\r\n\tif (value == \"");
					out.print("EXACT");
					// Unlike setYearlyEnable, this function leaves the radios and yearlyMonth
					// alone. It only switches yearlyExactDay against the yearlyWeek and yearlyDay
					// pair.
					out.write("\") {\r\n\t\t$(\"#yearlyExactDay\").removeAttr(\"disabled\");\r\n\t\t$(\"#yearlyWeek\").attr(\"disabled\", \"disabled\");\r\n\t\t$(\"#yearlyDay\").attr(\"disabled\", \"disabled\");\r\n\t} else if (value == \"");
					out.print("WEEK_OF_MONTH");
					out.write("\") {\r\n\t\t$(\"#yearlyExactDay\").attr(\"disabled\", \"disabled\");\r\n\t\t$(\"#yearlyWeek\").removeAttr(\"disabled\");\r\n\t\t$(\"#yearlyDay\").removeAttr(\"disabled\");\r\n\t}\r\n}\r\n\r\nfunction setCustomEnable(value) {\r\n\tif (value == \"");
					out.print("EXACT_OR_WEEK_OF_MONTH");
					// The custom EXACT_OR_WEEK_OF_MONTH branch keeps the yearly order: each inner
					// radio is enabled first, and its dropdowns are enabled only if its :checked
					// test succeeds.
					out.write("\") {\r\n\t\t$(\"#customMonth\").removeAttr(\"disabled\");\r\n\t\t$(\"#customDateTypeExactDate\").removeAttr(\"disabled\");\r\n\t\t");
					out.write("\r\n\t\tif ($(\"#customDateTypeExactDate\").is(':checked')) {\r\n\t\t\t$(\"#customExactDay\").removeAttr(\"disabled\");\r\n\t\t}\r\n\t\t$(\"#customDateTypeWeekOfMonth\").removeAttr(\"disabled\");\r\n\t\t");
					out.write("\r\n\t\tif ($(\"#customDateTypeWeekOfMonth\").is(':checked')) {\r\n\t\t\t$(\"#customWeek\").removeAttr(\"disabled\");\r\n\t\t\t$(\"#customDay\").removeAttr(\"disabled\");\r\n\t\t}\r\n\t\t$(\"#customDayOfWeek\").attr(\"disabled\", \"disabled\");\r\n\t\t$(\"#customWeekOfYear\").attr(\"disabled\", \"disabled\");\r\n\t} else if (value == \"");
					out.print("WEEK_OF_YEAR");
					// setCustomEnable mirrors setYearlyEnable with the custom ids. The same ids
					// appear as styleIds on the custom section's controls below.
					out.write("\") {\r\n\t\t$(\"#customMonth\").attr(\"disabled\", \"disabled\");\r\n\t\t$(\"#customDateTypeExactDate\").attr(\"disabled\", \"disabled\");\r\n\t\t$(\"#customExactDay\").attr(\"disabled\", \"disabled\");\r\n\t\t$(\"#customDateTypeWeekOfMonth\").attr(\"disabled\", \"disabled\");\r\n\t\t$(\"#customWeek\").attr(\"disabled\", \"disabled\");\r\n\t\t$(\"#customDay\").attr(\"disabled\", \"disabled\");\r\n\t\t$(\"#customDayOfWeek\").removeAttr(\"disabled\");\r\n\t\t$(\"#customWeekOfYear\").removeAttr(\"disabled\");\r\n\t}\r\n}\r\n\r\nfunction setCustomExactWeekOfMonthEnable(value) {\r\n\tif (\"");
					out.print("WEEK_OF_MONTH");
					out.write("\" == \"");
					// The custom guard is built the same way from custom.dateType. Example:
					// custom.dateType EXACT writes if ("WEEK_OF_MONTH" == "EXACT"), which is
					// false, so the inner custom radios switch customExactDay against customWeek
					// and customDay.
					if (_jspx_meth_nested_005fwrite_005f7(_jspx_th_nested_005froot_005f0, _jspx_page_context))
						return;
					out.write("\") {\r\n\t\treturn;\r\n\t}\r\n\tif (value == \"");
					out.print("EXACT");
					// setCustomExactWeekOfMonthEnable touches only customExactDay, customWeek and
					// customDay, mirroring its yearly counterpart with the custom ids.
					out.write("\") {\r\n\t\t$(\"#customExactDay\").removeAttr(\"disabled\");\r\n\t\t$(\"#customWeek\").attr(\"disabled\", \"disabled\");\r\n\t\t$(\"#customDay\").attr(\"disabled\", \"disabled\");\r\n\t} else if (value == \"");
					out.print("WEEK_OF_MONTH");
					// validateInput stops at the first failing check and returns false. The
					// weekday check only applies when #type reads WEEKLY.
					out.write("\") {\r\n\t\t$(\"#customExactDay\").attr(\"disabled\", \"disabled\");\r\n\t\t$(\"#customWeek\").removeAttr(\"disabled\");\r\n\t\t$(\"#customDay\").removeAttr(\"disabled\");\r\n\t}\r\n}\r\n\r\nfunction validateInput()  {\r\n\tif (!validateField(\"name\", EMPTY_NAME)) {\r\n\t\treturn false;\r\n\t}\r\n\tif (!validateWeekly()) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n\r\nfunction validateWeekly() {\r\n\tvar type = $(\"#type\").val();\r\n\tif (type != \"");
					out.print("WEEKLY");
					// The ids sun through sat are the styleIds set on the weekly checkboxes.
					// jQuery's :checked test on an id that matches nothing yields false. If a
					// checkbox's styleId were renamed, that day would always count as unchecked
					// here.
					out.write("\") {\r\n\t\treturn true;\r\n\t}\r\n\tvar sun = $(\"#sun\").is(\":checked\");\r\n\tvar mon = $(\"#mon\").is(\":checked\");\r\n\tvar tue = $(\"#tue\").is(\":checked\");\r\n\tvar wed = $(\"#wed\").is(\":checked\");\r\n\tvar thu = $(\"#thu\").is(\":checked\");\r\n\tvar fri = $(\"#fri\").is(\":checked\");\r\n\tvar sat = $(\"#sat\").is(\":checked\");\r\n\tif (!sun && !mon && !tue && !wed && !thu && !fri && !sat) {\r\n\t\talert(\"Please select at least one day\");\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n</script>\r\n<div class=\"cbs-tab-body\">\r\n<div class=\"cbs-main_container\">\r\n<h2>");
					// The heading and every label below come from the Struts message resources by
					// key, so the visible text is whatever the resource bundle holds for that key.
					if (_jspx_meth_bean_005fmessage_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context))
						return;
					out.write("</h2>\r\n");
					// The Name label is followed by a line break, so the hidden field and the name
					// input start on the next line.
					if (_jspx_meth_bean_005fmessage_005f1(_jspx_th_nested_005froot_005f0, _jspx_page_context))
						return;
					out.write("<br>\r\n");
					// The hidden advancedPolicyId input is a Struts nested tag that sets no write
					// privilege, so unlike the visible controls nothing about it depends on
					// RetentionPolicySettings.
					if (_jspx_meth_nested_005fhidden_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context))
						return;
					out.write('\r');
					out.write('\n');
					TextTag _jspx_th_msg_005ftext_005f0 = (TextTag) textTagPool.get(TextTag.class);
					_jspx_th_msg_005ftext_005f0.setPageContext(_jspx_page_context);
					_jspx_th_msg_005ftext_005f0.setParent(_jspx_th_nested_005froot_005f0);
					// This is the policy name input, 50 characters wide. validateInput passes the
					// id "name" to validateField before anything else is checked.
					_jspx_th_msg_005ftext_005f0.setProperty("name");
					// size sets the input's visible width in characters. It is not a limit on how
					// long the name may be.
					_jspx_th_msg_005ftext_005f0.setSize("50");
					// Every editable control on the page passes the write-privilege name of
					// RetentionPolicySettings. Only the two type dropdowns differ.
					_jspx_th_msg_005ftext_005f0.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
					// The doStartTag result is ignored because this tag has no body, so only
					// doEndTag decides whether rendering goes on. The same holds for every
					// body-less tag on the page.
					_jspx_th_msg_005ftext_005f0.doStartTag();
					// A SKIP_PAGE result ends rendering at once. On that path the handler is not
					// returned to its pool, and the finally block still releases the page context.
					if (_jspx_th_msg_005ftext_005f0.doEndTag() == Tag.SKIP_PAGE)
						return;
					textTagPool.reuse(_jspx_th_msg_005ftext_005f0);
					// The cbs-break divs only separate rows. They have no id, and no script
					// touches them.
					out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
					// The Type label comes before exactly one of the two type selects written by
					// the equal and notEqual blocks below.
					if (_jspx_meth_bean_005fmessage_005f2(_jspx_th_nested_005froot_005f0, _jspx_page_context))
						return;
					out.write("<br>\r\n");
					// The equal block here and the notEqual block that follows test typeListEnable
					// against the same "true". The two tests are complementary, so exactly one
					// type select is rendered. Both selects carry styleId "type", which
					// changeType's onchange and validateWeekly's $("#type") depend on.
					if (_jspx_meth_nested_005fequal_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context))
						return;
					out.write('\r');
					out.write('\n');
					if (_jspx_meth_nested_005fnotEqual_005f1(_jspx_th_nested_005froot_005f0, _jspx_page_context))
						return;
					// Each section div is opened with its id, the notEqual tag may then add a
					// style attribute, and only after that is the tag closed with >. Moving the >
					// before the notEqual block would put the style text outside the tag.
					out.write("\r\n<div class=\"cbs-break\"></div>\r\n<div id=\"daily\"");
					// Each section div gets style="display:none" unless the bean's type equals
					// that section's value. On first load, only the saved type's section is
					// visible, and after that changeType takes over. The value strings here must
					// match the strings printed into changeType. Otherwise the initial state and
					// the script disagree about which section belongs to which type.
					NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f2 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
					_jspx_th_nested_005fnotEqual_005f2.setPageContext(_jspx_page_context);
					_jspx_th_nested_005fnotEqual_005f2.setParent(_jspx_th_nested_005froot_005f0);
					_jspx_th_nested_005fnotEqual_005f2.setProperty("type");
					// Example: with type WEEKLY, this test is true and daily gets display:none,
					// while the WEEKLY test further down is false and leaves that div visible. If
					// type equals none of the six strings, all six divs are hidden until
					// changeType runs.
					_jspx_th_nested_005fnotEqual_005f2.setValue("DAILY");
					int _jspx_eval_nested_005fnotEqual_005f2 = _jspx_th_nested_005fnotEqual_005f2.doStartTag();
					// SKIP_BODY here means type equals DAILY, so the div is written without a
					// style and is visible.
					if (_jspx_eval_nested_005fnotEqual_005f2 != Tag.SKIP_BODY)
					{
						do
						{
							out.write(" style=\"display:none\"");
						} while (_jspx_th_nested_005fnotEqual_005f2.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
					}
					// If this tag asks to skip the page, rendering stops with the div's opening
					// tag unfinished, and the handler is not returned to the pool.
					if (_jspx_th_nested_005fnotEqual_005f2.doEndTag() == Tag.SKIP_PAGE)
						return;
					notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f2);
					out.write(">\r\n\t");
					// The label at the top of each section comes from that section's own
					// KeepThoseFiles key.
					if (_jspx_meth_bean_005fmessage_005f3(_jspx_th_nested_005froot_005f0, _jspx_page_context))
						return;
					out.write("<br>\r\n\t");
					out.write('\r');
					out.write('\n');
					out.write('\t');
					out.write("\r\n\t<div class=\"cbs-dropdown combobox\" value=\"");
					// The combobox wrapper carries the current daily.keep value in its value
					// attribute, next to the select bound to the same property. The weekly,
					// monthly, quarterly and yearly keep fields and custom.year use the same
					// wrapper.
					if (_jspx_meth_nested_005fwrite_005f8(_jspx_th_nested_005froot_005f0, _jspx_page_context))
						return;
					out.write("\">\r\n\t\t");
					// The daily keep select draws its options from daily.keepList and posts
					// daily.keep. It has no styleId, so no script function can disable it. Hiding
					// its section with display:none does not stop it being posted either, because
					// only disabled controls drop out of a submission.
					SelectTag _jspx_th_msg_005fselect_005f3 = (SelectTag) keepSelectTagPool.get(SelectTag.class);
					_jspx_th_msg_005fselect_005f3.setPageContext(_jspx_page_context);
					_jspx_th_msg_005fselect_005f3.setParent(_jspx_th_nested_005froot_005f0);
					_jspx_th_msg_005fselect_005f3.setOptionsProperty("daily.keepList");
					_jspx_th_msg_005fselect_005f3.setProperty("daily.keep");
					_jspx_th_msg_005fselect_005f3.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
					_jspx_th_msg_005fselect_005f3.doStartTag();
					if (_jspx_th_msg_005fselect_005f3.doEndTag() == Tag.SKIP_PAGE)
						return;
					keepSelectTagPool.reuse(_jspx_th_msg_005fselect_005f3);
					out.write("\r\n\t</div>\r\n\t");
					// The Days label follows the select, so the unit text reads after the chosen
					// value.
					if (_jspx_meth_bean_005fmessage_005f4(_jspx_th_nested_005froot_005f0, _jspx_page_context))
						return;
					// The weekly div follows the daily pattern: the id first, an optional style
					// from a notEqual test on type, then the closing >.
					out.write("\r\n</div>\r\n<div id=\"weekly\"");
					NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f3 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
					_jspx_th_nested_005fnotEqual_005f3.setPageContext(_jspx_page_context);
					_jspx_th_nested_005fnotEqual_005f3.setParent(_jspx_th_nested_005froot_005f0);
					_jspx_th_nested_005fnotEqual_005f3.setProperty("type");
					_jspx_th_nested_005fnotEqual_005f3.setValue("WEEKLY");
					int _jspx_eval_nested_005fnotEqual_005f3 = _jspx_th_nested_005fnotEqual_005f3.doStartTag();
					if (_jspx_eval_nested_005fnotEqual_005f3 != Tag.SKIP_BODY)
					{
						do
						{
							out.write(" style=\"display:none\"");
						} while (_jspx_th_nested_005fnotEqual_005f3.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
					}
					if (_jspx_th_nested_005fnotEqual_005f3.doEndTag() == Tag.SKIP_PAGE)
						return;
					notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f3);
					out.write(">\r\n\t");
					if (_jspx_meth_bean_005fmessage_005f5(_jspx_th_nested_005froot_005f0, _jspx_page_context))
						return;
					// Each weekday is wrapped in a cbs-checkbox label with an inline 15px right
					// margin. The checkbox sits inside the label, so a click on the day's text
					// also toggles the box.
					out.write("<br>\r\n\t<label class=\"cbs-checkbox\" style=\"margin-right: 15px;\">\r\n\t\t");
					CheckboxTag _jspx_th_msg_005fcheckbox_005f0 = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
					_jspx_th_msg_005fcheckbox_005f0.setPageContext(_jspx_page_context);
					_jspx_th_msg_005fcheckbox_005f0.setParent(_jspx_th_nested_005froot_005f0);
					// Each day posts to its own property, weekly.sun through weekly.sat, so the
					// seven choices arrive as separate request parameters rather than as one list.
					_jspx_th_msg_005fcheckbox_005f0.setProperty("weekly.sun");
					_jspx_th_msg_005fcheckbox_005f0.setValue("true");
					// styleId "sun" is the id validateWeekly reads, and weekly.sun is the property
					// posted. With value "true", a checked box posts "true". A browser sends
					// nothing for an unchecked box.
					_jspx_th_msg_005fcheckbox_005f0.setStyleId("sun");
					_jspx_th_msg_005fcheckbox_005f0.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
					_jspx_th_msg_005fcheckbox_005f0.doStartTag();
					if (_jspx_th_msg_005fcheckbox_005f0.doEndTag() == Tag.SKIP_PAGE)
						return;
					checkboxTagPool.reuse(_jspx_th_msg_005fcheckbox_005f0);
					out.write("\r\n\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t");
					if (_jspx_meth_bean_005fmessage_005f6(_jspx_th_nested_005froot_005f0, _jspx_page_context))
						return;
					out.write("\r\n\t</label>\r\n\t<label class=\"cbs-checkbox\" style=\"margin-right: 15px;\">\r\n\t\t");
					// The Monday to Saturday checkboxes repeat the Sunday pattern exactly, and
					// only the property, the styleId and the message key change.
					CheckboxTag _jspx_th_msg_005fcheckbox_005f1 = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
					_jspx_th_msg_005fcheckbox_005f1.setPageContext(_jspx_page_context);
					_jspx_th_msg_005fcheckbox_005f1.setParent(_jspx_th_nested_005froot_005f0);
					_jspx_th_msg_005fcheckbox_005f1.setProperty("weekly.mon");
					_jspx_th_msg_005fcheckbox_005f1.setValue("true");
					_jspx_th_msg_005fcheckbox_005f1.setStyleId("mon");
					_jspx_th_msg_005fcheckbox_005f1.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
					_jspx_th_msg_005fcheckbox_005f1.doStartTag();
					if (_jspx_th_msg_005fcheckbox_005f1.doEndTag() == Tag.SKIP_PAGE)
						return;
					checkboxTagPool.reuse(_jspx_th_msg_005fcheckbox_005f1);
					out.write("\r\n\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t");
					if (_jspx_meth_bean_005fmessage_005f7(_jspx_th_nested_005froot_005f0, _jspx_page_context))
						return;
					out.write("\r\n\t</label>\r\n\t<label class=\"cbs-checkbox\" style=\"margin-right: 15px;\">\r\n\t\t");
					CheckboxTag _jspx_th_msg_005fcheckbox_005f2 = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
					_jspx_th_msg_005fcheckbox_005f2.setPageContext(_jspx_page_context);
					_jspx_th_msg_005fcheckbox_005f2.setParent(_jspx_th_nested_005froot_005f0);
					_jspx_th_msg_005fcheckbox_005f2.setProperty("weekly.tue");
					_jspx_th_msg_005fcheckbox_005f2.setValue("true");
					_jspx_th_msg_005fcheckbox_005f2.setStyleId("tue");
					_jspx_th_msg_005fcheckbox_005f2.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
					_jspx_th_msg_005fcheckbox_005f2.doStartTag();
					if (_jspx_th_msg_005fcheckbox_005f2.doEndTag() == Tag.SKIP_PAGE)
						return;
					checkboxTagPool.reuse(_jspx_th_msg_005fcheckbox_005f2);
					out.write("\r\n\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t");
					if (_jspx_meth_bean_005fmessage_005f8(_jspx_th_nested_005froot_005f0, _jspx_page_context))
						return;
					out.write("\r\n\t</label>\r\n\t<label class=\"cbs-checkbox\" style=\"margin-right: 15px;\">\r\n\t\t");
					CheckboxTag _jspx_th_msg_005fcheckbox_005f3 = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
					_jspx_th_msg_005fcheckbox_005f3.setPageContext(_jspx_page_context);
					_jspx_th_msg_005fcheckbox_005f3.setParent(_jspx_th_nested_005froot_005f0);
					_jspx_th_msg_005fcheckbox_005f3.setProperty("weekly.wed");
					_jspx_th_msg_005fcheckbox_005f3.setValue("true");
					_jspx_th_msg_005fcheckbox_005f3.setStyleId("wed");
					_jspx_th_msg_005fcheckbox_005f3.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
					_jspx_th_msg_005fcheckbox_005f3.doStartTag();
					if (_jspx_th_msg_005fcheckbox_005f3.doEndTag() == Tag.SKIP_PAGE)
						return;
					checkboxTagPool.reuse(_jspx_th_msg_005fcheckbox_005f3);
					out.write("\r\n\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t");
					if (_jspx_meth_bean_005fmessage_005f9(_jspx_th_nested_005froot_005f0, _jspx_page_context))
						return;
					out.write("\r\n\t</label>\r\n\t<label class=\"cbs-checkbox\" style=\"margin-right: 15px;\">\r\n\t\t");
					CheckboxTag _jspx_th_msg_005fcheckbox_005f4 = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
					_jspx_th_msg_005fcheckbox_005f4.setPageContext(_jspx_page_context);
					_jspx_th_msg_005fcheckbox_005f4.setParent(_jspx_th_nested_005froot_005f0);
					_jspx_th_msg_005fcheckbox_005f4.setProperty("weekly.thu");
					_jspx_th_msg_005fcheckbox_005f4.setValue("true");
					_jspx_th_msg_005fcheckbox_005f4.setStyleId("thu");
					_jspx_th_msg_005fcheckbox_005f4.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
					_jspx_th_msg_005fcheckbox_005f4.doStartTag();
					if (_jspx_th_msg_005fcheckbox_005f4.doEndTag() == Tag.SKIP_PAGE)
						return;
					checkboxTagPool.reuse(_jspx_th_msg_005fcheckbox_005f4);
					out.write("\r\n\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t");
					if (_jspx_meth_bean_005fmessage_005f10(_jspx_th_nested_005froot_005f0, _jspx_page_context))
						return;
					out.write("\r\n\t</label>\r\n\t<label class=\"cbs-checkbox\" style=\"margin-right: 15px;\">\r\n\t\t");
					CheckboxTag _jspx_th_msg_005fcheckbox_005f5 = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
					_jspx_th_msg_005fcheckbox_005f5.setPageContext(_jspx_page_context);
					_jspx_th_msg_005fcheckbox_005f5.setParent(_jspx_th_nested_005froot_005f0);
					_jspx_th_msg_005fcheckbox_005f5.setProperty("weekly.fri");
					_jspx_th_msg_005fcheckbox_005f5.setValue("true");
					_jspx_th_msg_005fcheckbox_005f5.setStyleId("fri");
					_jspx_th_msg_005fcheckbox_005f5.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
					_jspx_th_msg_005fcheckbox_005f5.doStartTag();
					if (_jspx_th_msg_005fcheckbox_005f5.doEndTag() == Tag.SKIP_PAGE)
						return;
					checkboxTagPool.reuse(_jspx_th_msg_005fcheckbox_005f5);
					out.write("\r\n\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t");
					if (_jspx_meth_bean_005fmessage_005f11(_jspx_th_nested_005froot_005f0, _jspx_page_context))
						return;
					out.write("\r\n\t</label>\r\n\t<label class=\"cbs-checkbox\" style=\"margin-right: 15px;\">\r\n\t\t");
					CheckboxTag _jspx_th_msg_005fcheckbox_005f6 = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
					_jspx_th_msg_005fcheckbox_005f6.setPageContext(_jspx_page_context);
					_jspx_th_msg_005fcheckbox_005f6.setParent(_jspx_th_nested_005froot_005f0);
					_jspx_th_msg_005fcheckbox_005f6.setProperty("weekly.sat");
					_jspx_th_msg_005fcheckbox_005f6.setValue("true");
					// Example: a weekly policy with only Saturday checked passes validateWeekly,
					// which fails only when none of sun through sat is checked.
					_jspx_th_msg_005fcheckbox_005f6.setStyleId("sat");
					_jspx_th_msg_005fcheckbox_005f6.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
					_jspx_th_msg_005fcheckbox_005f6.doStartTag();
					if (_jspx_th_msg_005fcheckbox_005f6.doEndTag() == Tag.SKIP_PAGE)
						return;
					checkboxTagPool.reuse(_jspx_th_msg_005fcheckbox_005f6);
					out.write("\r\n\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t");
					if (_jspx_meth_bean_005fmessage_005f12(_jspx_th_nested_005froot_005f0, _jspx_page_context))
						return;
					// ForThePast starts the weekly keep row, with the keep select and the Weeks
					// label after it.
					out.write("\r\n\t</label>\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
					if (_jspx_meth_bean_005fmessage_005f13(_jspx_th_nested_005froot_005f0, _jspx_page_context))
						return;
					out.write("<br>\r\n\t");
					out.write('\r');
					out.write('\n');
					out.write('\t');
					out.write("\r\n\t<div class=\"cbs-dropdown combobox\" value=\"");
					// weekly.keep is written into the wrapper here and bound again by the select
					// inside it, so both carry the same bean value when the page is sent.
					if (_jspx_meth_nested_005fwrite_005f9(_jspx_th_nested_005froot_005f0, _jspx_page_context))
						return;
					out.write("\">\r\n\t\t");
					SelectTag _jspx_th_msg_005fselect_005f4 = (SelectTag) keepSelectTagPool.get(SelectTag.class);
					_jspx_th_msg_005fselect_005f4.setPageContext(_jspx_page_context);
					_jspx_th_msg_005fselect_005f4.setParent(_jspx_th_nested_005froot_005f0);
					_jspx_th_msg_005fselect_005f4.setOptionsProperty("weekly.keepList");
					_jspx_th_msg_005fselect_005f4.setProperty("weekly.keep");
					_jspx_th_msg_005fselect_005f4.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
					_jspx_th_msg_005fselect_005f4.doStartTag();
					if (_jspx_th_msg_005fselect_005f4.doEndTag() == Tag.SKIP_PAGE)
						return;
					keepSelectTagPool.reuse(_jspx_th_msg_005fselect_005f4);
					out.write("\r\n\t</div>\r\n\t");
					if (_jspx_meth_bean_005fmessage_005f14(_jspx_th_nested_005froot_005f0, _jspx_page_context))
						return;
					// The monthly div uses the same visibility test, with MONTHLY as the value.
					out.write("\r\n</div>\r\n<div id=\"monthly\"");
					NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f4 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
					_jspx_th_nested_005fnotEqual_005f4.setPageContext(_jspx_page_context);
					_jspx_th_nested_005fnotEqual_005f4.setParent(_jspx_th_nested_005froot_005f0);
					_jspx_th_nested_005fnotEqual_005f4.setProperty("type");
					_jspx_th_nested_005fnotEqual_005f4.setValue("MONTHLY");
					int _jspx_eval_nested_005fnotEqual_005f4 = _jspx_th_nested_005fnotEqual_005f4.doStartTag();
					if (_jspx_eval_nested_005fnotEqual_005f4 != Tag.SKIP_BODY)
					{
						do
						{
							out.write(" style=\"display:none\"");
						} while (_jspx_th_nested_005fnotEqual_005f4.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
					}
					if (_jspx_th_nested_005fnotEqual_005f4.doEndTag() == Tag.SKIP_PAGE)
						return;
					notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f4);
					out.write(">\r\n\t");
					if (_jspx_meth_bean_005fmessage_005f15(_jspx_th_nested_005froot_005f0, _jspx_page_context))
						return;
					// Each monthly choice is a row: a cbs-radiobtn label holding the radio, its
					// control div, its message and the dropdowns it governs. The dropdowns
					// therefore sit inside the radio's label.
					out.write("<br>\r\n\t<div>\r\n\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t");
					RadioTag _jspx_th_msg_005fradio_005f0 = (RadioTag) radioTagPool.get(RadioTag.class);
					_jspx_th_msg_005fradio_005f0.setPageContext(_jspx_page_context);
					_jspx_th_msg_005fradio_005f0.setParent(_jspx_th_nested_005froot_005f0);
					// Both monthly radios post monthly.dateType, so a submission carries EXACT or
					// WEEK_OF_MONTH, whichever one is selected.
					_jspx_th_msg_005fradio_005f0.setProperty("monthly.dateType");
					_jspx_th_msg_005fradio_005f0.setValue("EXACT");
					// The onclick passes the radio's own value, EXACT here and WEEK_OF_MONTH on
					// the sibling. Those are the two strings setMonthlyEnable tests for.
					_jspx_th_msg_005fradio_005f0.setOnclick("setMonthlyEnable(this.value)");
					_jspx_th_msg_005fradio_005f0.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
					_jspx_th_msg_005fradio_005f0.doStartTag();
					if (_jspx_th_msg_005fradio_005f0.doEndTag() == Tag.SKIP_PAGE)
						return;
					radioTagPool.reuse(_jspx_th_msg_005fradio_005f0);
					out.write("\r\n\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t");
					if (_jspx_meth_bean_005fmessage_005f16(_jspx_th_nested_005froot_005f0, _jspx_page_context))
						return;
					out.write("\r\n\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t");
					SelectTag _jspx_th_msg_005fselect_005f5 = (SelectTag) daySelectTagPool.get(SelectTag.class);
					_jspx_th_msg_005fselect_005f5.setPageContext(_jspx_page_context);
					_jspx_th_msg_005fselect_005f5.setParent(_jspx_th_nested_005froot_005f0);
					// The exact-day options come from monthly.exactDayList, a different list from
					// the monthly.dayOfWeekList used by the day-of-week select, although both post
					// monthly.day.
					_jspx_th_msg_005fselect_005f5.setOptionsProperty("monthly.exactDayList");
					// This select shares monthly.day with the day-of-week select two controls
					// further down; that one carries the reasoning. The styleId monthlyExactDay is
					// the literal id setMonthlyEnable toggles, so renaming it means changing the
					// script string too.
					_jspx_th_msg_005fselect_005f5.setProperty("monthly.day");
					_jspx_th_msg_005fselect_005f5.setStyleId("monthlyExactDay");
					_jspx_th_msg_005fselect_005f5.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
					_jspx_th_msg_005fselect_005f5.doStartTag();
					if (_jspx_th_msg_005fselect_005f5.doEndTag() == Tag.SKIP_PAGE)
						return;
					daySelectTagPool.reuse(_jspx_th_msg_005fselect_005f5);
					out.write("\r\n\t\t\t</div>\r\n\t\t</label>\r\n\t</div>\r\n\t<div>\r\n\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t");
					RadioTag _jspx_th_msg_005fradio_005f1 = (RadioTag) radioTagPool.get(RadioTag.class);
					_jspx_th_msg_005fradio_005f1.setPageContext(_jspx_page_context);
					_jspx_th_msg_005fradio_005f1.setParent(_jspx_th_nested_005froot_005f0);
					_jspx_th_msg_005fradio_005f1.setProperty("monthly.dateType");
					_jspx_th_msg_005fradio_005f1.setValue("WEEK_OF_MONTH");
					_jspx_th_msg_005fradio_005f1.setOnclick("setMonthlyEnable(this.value)");
					_jspx_th_msg_005fradio_005f1.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
					_jspx_th_msg_005fradio_005f1.doStartTag();
					if (_jspx_th_msg_005fradio_005f1.doEndTag() == Tag.SKIP_PAGE)
						return;
					radioTagPool.reuse(_jspx_th_msg_005fradio_005f1);
					out.write("\r\n\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t");
					SelectTag _jspx_th_msg_005fselect_005f6 = (SelectTag) daySelectTagPool.get(SelectTag.class);
					_jspx_th_msg_005fselect_005f6.setPageContext(_jspx_page_context);
					_jspx_th_msg_005fselect_005f6.setParent(_jspx_th_nested_005froot_005f0);
					// monthlyWeek posts monthly.week from monthly.weekList, and setMonthlyEnable
					// always switches it together with monthlyDayOfWeek.
					_jspx_th_msg_005fselect_005f6.setOptionsProperty("monthly.weekList");
					_jspx_th_msg_005fselect_005f6.setProperty("monthly.week");
					_jspx_th_msg_005fselect_005f6.setStyleId("monthlyWeek");
					_jspx_th_msg_005fselect_005f6.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
					_jspx_th_msg_005fselect_005f6.doStartTag();
					if (_jspx_th_msg_005fselect_005f6.doEndTag() == Tag.SKIP_PAGE)
						return;
					daySelectTagPool.reuse(_jspx_th_msg_005fselect_005f6);
					out.write("\r\n\t\t\t</div>\r\n\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t");
					SelectTag _jspx_th_msg_005fselect_005f7 = (SelectTag) daySelectTagPool.get(SelectTag.class);
					_jspx_th_msg_005fselect_005f7.setPageContext(_jspx_page_context);
					_jspx_th_msg_005fselect_005f7.setParent(_jspx_th_nested_005froot_005f0);
					_jspx_th_msg_005fselect_005f7.setOptionsProperty("monthly.dayOfWeekList");
					// This select and the exact-day select above both bind to monthly.day.
					// Browsers leave disabled controls out of a form submission, and
					// setMonthlyEnable always disables one side while enabling the other. That way
					// only the control for the chosen monthly.dateType posts monthly.day. If both
					// selects were enabled at once, the request would carry two monthly.day
					// values.
					_jspx_th_msg_005fselect_005f7.setProperty("monthly.day");
					_jspx_th_msg_005fselect_005f7.setStyleId("monthlyDayOfWeek");
					_jspx_th_msg_005fselect_005f7.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
					_jspx_th_msg_005fselect_005f7.doStartTag();
					if (_jspx_th_msg_005fselect_005f7.doEndTag() == Tag.SKIP_PAGE)
						return;
					daySelectTagPool.reuse(_jspx_th_msg_005fselect_005f7);
					out.write("\r\n\t\t\t</div>\r\n\t\t</label>\r\n\t</div>\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
					// OfEachMonth labels the monthly keep row that follows.
					if (_jspx_meth_bean_005fmessage_005f17(_jspx_th_nested_005froot_005f0, _jspx_page_context))
						return;
					out.write("<br>\r\n\t");
					out.write('\r');
					out.write('\n');
					out.write('\t');
					out.write("\r\n\t<div class=\"cbs-dropdown combobox\" value=\"");
					// monthly.keep goes into the wrapper's value attribute, just as daily.keep and
					// weekly.keep do in their sections.
					if (_jspx_meth_nested_005fwrite_005f10(_jspx_th_nested_005froot_005f0, _jspx_page_context))
						return;
					out.write("\" >\r\n\t\t");
					SelectTag _jspx_th_msg_005fselect_005f8 = (SelectTag) keepSelectTagPool.get(SelectTag.class);
					_jspx_th_msg_005fselect_005f8.setPageContext(_jspx_page_context);
					_jspx_th_msg_005fselect_005f8.setParent(_jspx_th_nested_005froot_005f0);
					_jspx_th_msg_005fselect_005f8.setOptionsProperty("monthly.keepList");
					_jspx_th_msg_005fselect_005f8.setProperty("monthly.keep");
					_jspx_th_msg_005fselect_005f8.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
					_jspx_th_msg_005fselect_005f8.doStartTag();
					if (_jspx_th_msg_005fselect_005f8.doEndTag() == Tag.SKIP_PAGE)
						return;
					keepSelectTagPool.reuse(_jspx_th_msg_005fselect_005f8);
					out.write("\r\n\t</div>\r\n\t");
					if (_jspx_meth_bean_005fmessage_005f18(_jspx_th_nested_005froot_005f0, _jspx_page_context))
						return;
					// The quarterly div uses the same visibility test, with QUARTERLY as the
					// value.
					out.write("\r\n</div>\r\n<div id=\"quarterly\"");
					NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f5 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
					_jspx_th_nested_005fnotEqual_005f5.setPageContext(_jspx_page_context);
					_jspx_th_nested_005fnotEqual_005f5.setParent(_jspx_th_nested_005froot_005f0);
					_jspx_th_nested_005fnotEqual_005f5.setProperty("type");
					_jspx_th_nested_005fnotEqual_005f5.setValue("QUARTERLY");
					int _jspx_eval_nested_005fnotEqual_005f5 = _jspx_th_nested_005fnotEqual_005f5.doStartTag();
					if (_jspx_eval_nested_005fnotEqual_005f5 != Tag.SKIP_BODY)
					{
						do
						{
							out.write(" style=\"display:none\"");
						} while (_jspx_th_nested_005fnotEqual_005f5.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
					}
					if (_jspx_th_nested_005fnotEqual_005f5.doEndTag() == Tag.SKIP_PAGE)
						return;
					notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f5);
					out.write(">\r\n\t");
					if (_jspx_meth_bean_005fmessage_005f19(_jspx_th_nested_005froot_005f0, _jspx_page_context))
						return;
					out.write("<br>\r\n\t<div>\r\n\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t");
					RadioTag _jspx_th_msg_005fradio_005f2 = (RadioTag) radioTagPool.get(RadioTag.class);
					_jspx_th_msg_005fradio_005f2.setPageContext(_jspx_page_context);
					_jspx_th_msg_005fradio_005f2.setParent(_jspx_th_nested_005froot_005f0);
					_jspx_th_msg_005fradio_005f2.setProperty("quarterly.dateType");
					_jspx_th_msg_005fradio_005f2.setValue("EXACT");
					// setQuarterlyEnable receives this radio's value. The two quarterly radios
					// mirror the monthly pair, with EXACT here and WEEK_OF_MONTH on the second.
					_jspx_th_msg_005fradio_005f2.setOnclick("setQuarterlyEnable(this.value)");
					_jspx_th_msg_005fradio_005f2.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
					_jspx_th_msg_005fradio_005f2.doStartTag();
					if (_jspx_th_msg_005fradio_005f2.doEndTag() == Tag.SKIP_PAGE)
						return;
					radioTagPool.reuse(_jspx_th_msg_005fradio_005f2);
					out.write("\r\n\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t");
					if (_jspx_meth_bean_005fmessage_005f20(_jspx_th_nested_005froot_005f0, _jspx_page_context))
						return;
					out.write("\r\n\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t");
					SelectTag _jspx_th_msg_005fselect_005f9 = (SelectTag) daySelectTagPool.get(SelectTag.class);
					_jspx_th_msg_005fselect_005f9.setPageContext(_jspx_page_context);
					_jspx_th_msg_005fselect_005f9.setParent(_jspx_th_nested_005froot_005f0);
					_jspx_th_msg_005fselect_005f9.setOptionsProperty("quarterly.exactDayList");
					_jspx_th_msg_005fselect_005f9.setProperty("quarterly.day");
					// quarterlyExactDay is the id setQuarterlyEnable enables for EXACT and
					// disables for WEEK_OF_MONTH.
					_jspx_th_msg_005fselect_005f9.setStyleId("quarterlyExactDay");
					_jspx_th_msg_005fselect_005f9.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
					_jspx_th_msg_005fselect_005f9.doStartTag();
					if (_jspx_th_msg_005fselect_005f9.doEndTag() == Tag.SKIP_PAGE)
						return;
					daySelectTagPool.reuse(_jspx_th_msg_005fselect_005f9);
					out.write("\r\n\t\t\t</div>\r\n\t\t</label>\r\n\t</div>\r\n\t<div>\r\n\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t");
					RadioTag _jspx_th_msg_005fradio_005f3 = (RadioTag) radioTagPool.get(RadioTag.class);
					_jspx_th_msg_005fradio_005f3.setPageContext(_jspx_page_context);
					_jspx_th_msg_005fradio_005f3.setParent(_jspx_th_nested_005froot_005f0);
					_jspx_th_msg_005fradio_005f3.setProperty("quarterly.dateType");
					_jspx_th_msg_005fradio_005f3.setValue("WEEK_OF_MONTH");
					_jspx_th_msg_005fradio_005f3.setOnclick("setQuarterlyEnable(this.value)");
					_jspx_th_msg_005fradio_005f3.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
					_jspx_th_msg_005fradio_005f3.doStartTag();
					if (_jspx_th_msg_005fradio_005f3.doEndTag() == Tag.SKIP_PAGE)
						return;
					radioTagPool.reuse(_jspx_th_msg_005fradio_005f3);
					out.write("\r\n\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t");
					SelectTag _jspx_th_msg_005fselect_005f10 = (SelectTag) daySelectTagPool.get(SelectTag.class);
					_jspx_th_msg_005fselect_005f10.setPageContext(_jspx_page_context);
					_jspx_th_msg_005fselect_005f10.setParent(_jspx_th_nested_005froot_005f0);
					_jspx_th_msg_005fselect_005f10.setOptionsProperty("quarterly.weekList");
					// quarterlyWeek posts quarterly.week and is switched together with
					// quarterlyDayOfWeek.
					_jspx_th_msg_005fselect_005f10.setProperty("quarterly.week");
					_jspx_th_msg_005fselect_005f10.setStyleId("quarterlyWeek");
					_jspx_th_msg_005fselect_005f10.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
					_jspx_th_msg_005fselect_005f10.doStartTag();
					if (_jspx_th_msg_005fselect_005f10.doEndTag() == Tag.SKIP_PAGE)
						return;
					daySelectTagPool.reuse(_jspx_th_msg_005fselect_005f10);
					out.write("\r\n\t\t\t</div>\r\n\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t");
					SelectTag _jspx_th_msg_005fselect_005f11 = (SelectTag) daySelectTagPool.get(SelectTag.class);
					_jspx_th_msg_005fselect_005f11.setPageContext(_jspx_page_context);
					_jspx_th_msg_005fselect_005f11.setParent(_jspx_th_nested_005froot_005f0);
					_jspx_th_msg_005fselect_005f11.setOptionsProperty("quarterly.dayOfWeekList");
					// Like the monthly pair, this select and quarterlyExactDay both bind to
					// quarterly.day. setQuarterlyEnable disables one of them whenever it enables
					// the other, so only one of them posts the value.
					_jspx_th_msg_005fselect_005f11.setProperty("quarterly.day");
					_jspx_th_msg_005fselect_005f11.setStyleId("quarterlyDayOfWeek");
					_jspx_th_msg_005fselect_005f11.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
					_jspx_th_msg_005fselect_005f11.doStartTag();
					if (_jspx_th_msg_005fselect_005f11.doEndTag() == Tag.SKIP_PAGE)
						return;
					daySelectTagPool.reuse(_jspx_th_msg_005fselect_005f11);
					out.write("\r\n\t\t\t</div>\r\n\t\t</label>\r\n\t</div>\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
					if (_jspx_meth_bean_005fmessage_005f21(_jspx_th_nested_005froot_005f0, _jspx_page_context))
						return;
					// The quarterly month select sits in a plain cbs-dropdown, without the
					// combobox class or a value attribute, unlike the keep selects.
					out.write("<br>\r\n\t<div class=\"cbs-dropdown\">\r\n\t\t");
					SelectTag _jspx_th_msg_005fselect_005f12 = (SelectTag) keepSelectTagPool.get(SelectTag.class);
					_jspx_th_msg_005fselect_005f12.setPageContext(_jspx_page_context);
					_jspx_th_msg_005fselect_005f12.setParent(_jspx_th_nested_005froot_005f0);
					// This select has no styleId, so none of the script functions enable or
					// disable it. It stays active in every state of the quarterly section.
					_jspx_th_msg_005fselect_005f12.setOptionsProperty("quarterly.monthList");
					_jspx_th_msg_005fselect_005f12.setProperty("quarterly.month");
					_jspx_th_msg_005fselect_005f12.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
					_jspx_th_msg_005fselect_005f12.doStartTag();
					if (_jspx_th_msg_005fselect_005f12.doEndTag() == Tag.SKIP_PAGE)
						return;
					keepSelectTagPool.reuse(_jspx_th_msg_005fselect_005f12);
					out.write("\r\n\t</div>\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
					if (_jspx_meth_bean_005fmessage_005f22(_jspx_th_nested_005froot_005f0, _jspx_page_context))
						return;
					out.write("<br>\r\n\t");
					out.write('\r');
					out.write('\n');
					out.write('\t');
					out.write("\r\n\t<div class=\"cbs-dropdown combobox\" value=\"");
					// quarterly.keep fills the wrapper's value attribute for the quarterly keep
					// row.
					if (_jspx_meth_nested_005fwrite_005f11(_jspx_th_nested_005froot_005f0, _jspx_page_context))
						return;
					out.write("\" >\r\n\t\t");
					SelectTag _jspx_th_msg_005fselect_005f13 = (SelectTag) keepSelectTagPool.get(SelectTag.class);
					_jspx_th_msg_005fselect_005f13.setPageContext(_jspx_page_context);
					_jspx_th_msg_005fselect_005f13.setParent(_jspx_th_nested_005froot_005f0);
					_jspx_th_msg_005fselect_005f13.setOptionsProperty("quarterly.keepList");
					_jspx_th_msg_005fselect_005f13.setProperty("quarterly.keep");
					_jspx_th_msg_005fselect_005f13.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
					_jspx_th_msg_005fselect_005f13.doStartTag();
					if (_jspx_th_msg_005fselect_005f13.doEndTag() == Tag.SKIP_PAGE)
						return;
					keepSelectTagPool.reuse(_jspx_th_msg_005fselect_005f13);
					out.write("\r\n\t</div>\r\n\t");
					if (_jspx_meth_bean_005fmessage_005f23(_jspx_th_nested_005froot_005f0, _jspx_page_context))
						return;
					// The yearly div uses the same visibility test, with YEARLY as the value.
					out.write("\r\n</div>\r\n<div id=\"yearly\"");
					NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f6 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
					_jspx_th_nested_005fnotEqual_005f6.setPageContext(_jspx_page_context);
					_jspx_th_nested_005fnotEqual_005f6.setParent(_jspx_th_nested_005froot_005f0);
					_jspx_th_nested_005fnotEqual_005f6.setProperty("type");
					_jspx_th_nested_005fnotEqual_005f6.setValue("YEARLY");
					int _jspx_eval_nested_005fnotEqual_005f6 = _jspx_th_nested_005fnotEqual_005f6.doStartTag();
					if (_jspx_eval_nested_005fnotEqual_005f6 != Tag.SKIP_BODY)
					{
						do
						{
							out.write(" style=\"display:none\"");
						} while (_jspx_th_nested_005fnotEqual_005f6.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
					}
					if (_jspx_th_nested_005fnotEqual_005f6.doEndTag() == Tag.SKIP_PAGE)
						return;
					notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f6);
					out.write(">\r\n\t");
					if (_jspx_meth_bean_005fmessage_005f24(_jspx_th_nested_005froot_005f0, _jspx_page_context))
						return;
					out.write("<br>\r\n\t<div>\r\n\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t");
					RadioTag _jspx_th_msg_005fradio_005f4 = (RadioTag) radioTagPool.get(RadioTag.class);
					_jspx_th_msg_005fradio_005f4.setPageContext(_jspx_page_context);
					_jspx_th_msg_005fradio_005f4.setParent(_jspx_th_nested_005froot_005f0);
					_jspx_th_msg_005fradio_005f4.setProperty("yearly.yearlyDateType");
					// The outer yearly radios post yearly.yearlyDateType. The inner ones post
					// yearly.dateType, a separate property, so both choices are kept.
					_jspx_th_msg_005fradio_005f4.setValue("EXACT_OR_WEEK_OF_MONTH");
					// setYearlyEnable receives EXACT_OR_WEEK_OF_MONTH from this radio and
					// WEEK_OF_YEAR from the outer radio further down, the only two values it
					// handles.
					_jspx_th_msg_005fradio_005f4.setOnclick("setYearlyEnable(this.value)");
					_jspx_th_msg_005fradio_005f4.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
					_jspx_th_msg_005fradio_005f4.doStartTag();
					if (_jspx_th_msg_005fradio_005f4.doEndTag() == Tag.SKIP_PAGE)
						return;
					radioTagPool.reuse(_jspx_th_msg_005fradio_005f4);
					out.write("\r\n\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t");
					// yearlyMonth sits in the first outer row and posts yearly.month.
					// setYearlyEnable enables it for EXACT_OR_WEEK_OF_MONTH and disables it for
					// WEEK_OF_YEAR.
					SelectTag _jspx_th_msg_005fselect_005f14 = (SelectTag) daySelectTagPool.get(SelectTag.class);
					_jspx_th_msg_005fselect_005f14.setPageContext(_jspx_page_context);
					_jspx_th_msg_005fselect_005f14.setParent(_jspx_th_nested_005froot_005f0);
					_jspx_th_msg_005fselect_005f14.setOptionsProperty("yearly.monthList");
					_jspx_th_msg_005fselect_005f14.setProperty("yearly.month");
					_jspx_th_msg_005fselect_005f14.setStyleId("yearlyMonth");
					_jspx_th_msg_005fselect_005f14.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
					_jspx_th_msg_005fselect_005f14.doStartTag();
					if (_jspx_th_msg_005fselect_005f14.doEndTag() == Tag.SKIP_PAGE)
						return;
					daySelectTagPool.reuse(_jspx_th_msg_005fselect_005f14);
					// The inner rows are wrapped in a div indented by 24px, which places them
					// visually under the first outer radio.
					out.write("\r\n\t\t\t</div>\r\n\t\t</label>\r\n\t</div>\r\n\t<div style=\"margin-left:24px;\">\r\n\t\t<div>\r\n\t\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t\t");
					RadioTag _jspx_th_msg_005fradio_005f5 = (RadioTag) dateTypeRadioTagPool.get(RadioTag.class);
					_jspx_th_msg_005fradio_005f5.setPageContext(_jspx_page_context);
					_jspx_th_msg_005fradio_005f5.setParent(_jspx_th_nested_005froot_005f0);
					_jspx_th_msg_005fradio_005f5.setProperty("yearly.dateType");
					// The inner values EXACT and WEEK_OF_MONTH are the strings
					// setYearlyExactWeekOfMonthEnable compares its argument with. WEEK_OF_MONTH is
					// also the literal on the left of that function's guard.
					_jspx_th_msg_005fradio_005f5.setValue("EXACT");
					_jspx_th_msg_005fradio_005f5.setStyleId("yearlyDateTypeExactDate");
					// The styleIds on the two inner radios are what setYearlyEnable's :checked
					// tests read. The onclick goes to setYearlyExactWeekOfMonthEnable, which first
					// evaluates the guard written at render time.
					_jspx_th_msg_005fradio_005f5.setOnclick("setYearlyExactWeekOfMonthEnable(this.value)");
					_jspx_th_msg_005fradio_005f5.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
					_jspx_th_msg_005fradio_005f5.doStartTag();
					if (_jspx_th_msg_005fradio_005f5.doEndTag() == Tag.SKIP_PAGE)
						return;
					dateTypeRadioTagPool.reuse(_jspx_th_msg_005fradio_005f5);
					out.write("\r\n\t\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t\t");
					if (_jspx_meth_bean_005fmessage_005f25(_jspx_th_nested_005froot_005f0, _jspx_page_context))
						return;
					out.write("\r\n\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t");
					SelectTag _jspx_th_msg_005fselect_005f15 = (SelectTag) daySelectTagPool.get(SelectTag.class);
					_jspx_th_msg_005fselect_005f15.setPageContext(_jspx_page_context);
					_jspx_th_msg_005fselect_005f15.setParent(_jspx_th_nested_005froot_005f0);
					_jspx_th_msg_005fselect_005f15.setOptionsProperty("yearly.exactDayList");
					_jspx_th_msg_005fselect_005f15.setProperty("yearly.day");
					// yearlyExactDay posts yearly.day from yearly.exactDayList, and it is one of
					// the three yearly.day controls.
					_jspx_th_msg_005fselect_005f15.setStyleId("yearlyExactDay");
					_jspx_th_msg_005fselect_005f15.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
					_jspx_th_msg_005fselect_005f15.doStartTag();
					if (_jspx_th_msg_005fselect_005f15.doEndTag() == Tag.SKIP_PAGE)
						return;
					daySelectTagPool.reuse(_jspx_th_msg_005fselect_005f15);
					out.write("\r\n\t\t\t\t</div>\r\n\t\t\t</label>\r\n\t\t</div>\r\n\t\t<div>\r\n\t\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t\t");
					RadioTag _jspx_th_msg_005fradio_005f6 = (RadioTag) dateTypeRadioTagPool.get(RadioTag.class);
					_jspx_th_msg_005fradio_005f6.setPageContext(_jspx_page_context);
					_jspx_th_msg_005fradio_005f6.setParent(_jspx_th_nested_005froot_005f0);
					_jspx_th_msg_005fradio_005f6.setProperty("yearly.dateType");
					_jspx_th_msg_005fradio_005f6.setValue("WEEK_OF_MONTH");
					_jspx_th_msg_005fradio_005f6.setStyleId("yearlyDateTypeWeekOfMonth");
					_jspx_th_msg_005fradio_005f6.setOnclick("setYearlyExactWeekOfMonthEnable(this.value)");
					_jspx_th_msg_005fradio_005f6.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
					_jspx_th_msg_005fradio_005f6.doStartTag();
					if (_jspx_th_msg_005fradio_005f6.doEndTag() == Tag.SKIP_PAGE)
						return;
					dateTypeRadioTagPool.reuse(_jspx_th_msg_005fradio_005f6);
					out.write("\r\n\t\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t");
					SelectTag _jspx_th_msg_005fselect_005f16 = (SelectTag) daySelectTagPool.get(SelectTag.class);
					_jspx_th_msg_005fselect_005f16.setPageContext(_jspx_page_context);
					_jspx_th_msg_005fselect_005f16.setParent(_jspx_th_nested_005froot_005f0);
					_jspx_th_msg_005fselect_005f16.setOptionsProperty("yearly.weekList");
					_jspx_th_msg_005fselect_005f16.setProperty("yearly.week");
					// yearlyWeek posts yearly.week from yearly.weekList and is switched together
					// with yearlyDay.
					_jspx_th_msg_005fselect_005f16.setStyleId("yearlyWeek");
					_jspx_th_msg_005fselect_005f16.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
					_jspx_th_msg_005fselect_005f16.doStartTag();
					if (_jspx_th_msg_005fselect_005f16.doEndTag() == Tag.SKIP_PAGE)
						return;
					daySelectTagPool.reuse(_jspx_th_msg_005fselect_005f16);
					out.write("\r\n\t\t\t\t</div>\r\n\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t");
					SelectTag _jspx_th_msg_005fselect_005f17 = (SelectTag) daySelectTagPool.get(SelectTag.class);
					_jspx_th_msg_005fselect_005f17.setPageContext(_jspx_page_context);
					_jspx_th_msg_005fselect_005f17.setParent(_jspx_th_nested_005froot_005f0);
					_jspx_th_msg_005fselect_005f17.setOptionsProperty("yearly.dayOfWeekList");
					_jspx_th_msg_005fselect_005f17.setProperty("yearly.day");
					// yearlyDay posts yearly.day from yearly.dayOfWeekList.
					// setYearlyExactWeekOfMonthEnable enables it for WEEK_OF_MONTH and disables it
					// for EXACT.
					_jspx_th_msg_005fselect_005f17.setStyleId("yearlyDay");
					_jspx_th_msg_005fselect_005f17.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
					_jspx_th_msg_005fselect_005f17.doStartTag();
					if (_jspx_th_msg_005fselect_005f17.doEndTag() == Tag.SKIP_PAGE)
						return;
					daySelectTagPool.reuse(_jspx_th_msg_005fselect_005f17);
					out.write("\r\n\t\t\t\t</div>\r\n\t\t\t</label>\r\n\t\t</div>\r\n\t</div>\r\n\t<div>\r\n\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t");
					RadioTag _jspx_th_msg_005fradio_005f7 = (RadioTag) radioTagPool.get(RadioTag.class);
					_jspx_th_msg_005fradio_005f7.setPageContext(_jspx_page_context);
					_jspx_th_msg_005fradio_005f7.setParent(_jspx_th_nested_005froot_005f0);
					_jspx_th_msg_005fradio_005f7.setProperty("yearly.yearlyDateType");
					_jspx_th_msg_005fradio_005f7.setValue("WEEK_OF_YEAR");
					// This outer radio and the one in the first row both post
					// yearly.yearlyDateType, so a submission carries one of EXACT_OR_WEEK_OF_MONTH
					// and WEEK_OF_YEAR.
					_jspx_th_msg_005fradio_005f7.setOnclick("setYearlyEnable(this.value)");
					_jspx_th_msg_005fradio_005f7.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
					_jspx_th_msg_005fradio_005f7.doStartTag();
					if (_jspx_th_msg_005fradio_005f7.doEndTag() == Tag.SKIP_PAGE)
						return;
					radioTagPool.reuse(_jspx_th_msg_005fradio_005f7);
					out.write("\r\n\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t");
					SelectTag _jspx_th_msg_005fselect_005f18 = (SelectTag) daySelectTagPool.get(SelectTag.class);
					_jspx_th_msg_005fselect_005f18.setPageContext(_jspx_page_context);
					_jspx_th_msg_005fselect_005f18.setParent(_jspx_th_nested_005froot_005f0);
					_jspx_th_msg_005fselect_005f18.setOptionsProperty("yearly.yearlyDayOfWeekList");
					// This is the third control bound to yearly.day, after yearlyExactDay and
					// yearlyDay. setYearlyEnable("WEEK_OF_YEAR") disables both of those and
					// enables this one. "EXACT_OR_WEEK_OF_MONTH" disables this one. Whichever
					// group the outer radio selects supplies the posted yearly.day.
					_jspx_th_msg_005fselect_005f18.setProperty("yearly.day");
					_jspx_th_msg_005fselect_005f18.setStyleId("yearlyDayOfWeek");
					_jspx_th_msg_005fselect_005f18.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
					_jspx_th_msg_005fselect_005f18.doStartTag();
					if (_jspx_th_msg_005fselect_005f18.doEndTag() == Tag.SKIP_PAGE)
						return;
					daySelectTagPool.reuse(_jspx_th_msg_005fselect_005f18);
					out.write("\r\n\t\t\t</div>\r\n\t\t\t");
					if (_jspx_meth_bean_005fmessage_005f26(_jspx_th_nested_005froot_005f0, _jspx_page_context))
						return;
					out.write("\r\n\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t");
					SelectTag _jspx_th_msg_005fselect_005f19 = (SelectTag) daySelectTagPool.get(SelectTag.class);
					_jspx_th_msg_005fselect_005f19.setPageContext(_jspx_page_context);
					_jspx_th_msg_005fselect_005f19.setParent(_jspx_th_nested_005froot_005f0);
					_jspx_th_msg_005fselect_005f19.setOptionsProperty("yearly.yearlyWeekList");
					// yearly.week is also bound by yearlyWeek in the week-of-month group. The two
					// are switched on and off in opposite groups by setYearlyEnable, so a disabled
					// one drops out of the submission.
					_jspx_th_msg_005fselect_005f19.setProperty("yearly.week");
					// yearlyWeekOfYear draws from yearly.yearlyWeekList, a separate list from the
					// yearly.weekList that yearlyWeek uses.
					_jspx_th_msg_005fselect_005f19.setStyleId("yearlyWeekOfYear");
					_jspx_th_msg_005fselect_005f19.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
					_jspx_th_msg_005fselect_005f19.doStartTag();
					if (_jspx_th_msg_005fselect_005f19.doEndTag() == Tag.SKIP_PAGE)
						return;
					daySelectTagPool.reuse(_jspx_th_msg_005fselect_005f19);
					out.write("\r\n\t\t\t</div>\r\n\t\t</label>\r\n\t</div>\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
					// ForThePast labels the yearly keep row.
					if (_jspx_meth_bean_005fmessage_005f27(_jspx_th_nested_005froot_005f0, _jspx_page_context))
						return;
					out.write("<br>\r\n\t");
					out.write('\r');
					out.write('\n');
					out.write('\t');
					out.write("\r\n\t<div class=\"cbs-dropdown combobox\" value=\"");
					// yearly.keep fills the wrapper's value attribute for the yearly keep row.
					if (_jspx_meth_nested_005fwrite_005f12(_jspx_th_nested_005froot_005f0, _jspx_page_context))
						return;
					out.write("\" >\r\n\t\t");
					SelectTag _jspx_th_msg_005fselect_005f20 = (SelectTag) keepSelectTagPool.get(SelectTag.class);
					_jspx_th_msg_005fselect_005f20.setPageContext(_jspx_page_context);
					_jspx_th_msg_005fselect_005f20.setParent(_jspx_th_nested_005froot_005f0);
					_jspx_th_msg_005fselect_005f20.setOptionsProperty("yearly.keepList");
					_jspx_th_msg_005fselect_005f20.setProperty("yearly.keep");
					_jspx_th_msg_005fselect_005f20.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
					_jspx_th_msg_005fselect_005f20.doStartTag();
					if (_jspx_th_msg_005fselect_005f20.doEndTag() == Tag.SKIP_PAGE)
						return;
					keepSelectTagPool.reuse(_jspx_th_msg_005fselect_005f20);
					out.write("\r\n\t</div>\r\n\t");
					if (_jspx_meth_bean_005fmessage_005f28(_jspx_th_nested_005froot_005f0, _jspx_page_context))
						return;
					// The custom div uses the same visibility test with CUSTOM. Its controls
					// mirror the yearly ones, under custom property names and custom ids.
					out.write("\r\n</div>\r\n<div id=\"custom\"");
					NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f7 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
					_jspx_th_nested_005fnotEqual_005f7.setPageContext(_jspx_page_context);
					_jspx_th_nested_005fnotEqual_005f7.setParent(_jspx_th_nested_005froot_005f0);
					_jspx_th_nested_005fnotEqual_005f7.setProperty("type");
					_jspx_th_nested_005fnotEqual_005f7.setValue("CUSTOM");
					int _jspx_eval_nested_005fnotEqual_005f7 = _jspx_th_nested_005fnotEqual_005f7.doStartTag();
					if (_jspx_eval_nested_005fnotEqual_005f7 != Tag.SKIP_BODY)
					{
						do
						{
							out.write(" style=\"display:none\"");
						} while (_jspx_th_nested_005fnotEqual_005f7.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
					}
					if (_jspx_th_nested_005fnotEqual_005f7.doEndTag() == Tag.SKIP_PAGE)
						return;
					notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f7);
					out.write(">\r\n\t");
					if (_jspx_meth_bean_005fmessage_005f29(_jspx_th_nested_005froot_005f0, _jspx_page_context))
						return;
					out.write("<br>\r\n\t<div>\r\n\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t");
					RadioTag _jspx_th_msg_005fradio_005f8 = (RadioTag) radioTagPool.get(RadioTag.class);
					_jspx_th_msg_005fradio_005f8.setPageContext(_jspx_page_context);
					_jspx_th_msg_005fradio_005f8.setParent(_jspx_th_nested_005froot_005f0);
					_jspx_th_msg_005fradio_005f8.setProperty("custom.yearlyDateType");
					_jspx_th_msg_005fradio_005f8.setValue("EXACT_OR_WEEK_OF_MONTH");
					// setCustomEnable receives this radio's value, EXACT_OR_WEEK_OF_MONTH, and
					// WEEK_OF_YEAR from the outer radio further down.
					_jspx_th_msg_005fradio_005f8.setOnclick("setCustomEnable(this.value)");
					_jspx_th_msg_005fradio_005f8.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
					_jspx_th_msg_005fradio_005f8.doStartTag();
					if (_jspx_th_msg_005fradio_005f8.doEndTag() == Tag.SKIP_PAGE)
						return;
					radioTagPool.reuse(_jspx_th_msg_005fradio_005f8);
					out.write("\r\n\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t");
					SelectTag _jspx_th_msg_005fselect_005f21 = (SelectTag) daySelectTagPool.get(SelectTag.class);
					_jspx_th_msg_005fselect_005f21.setPageContext(_jspx_page_context);
					_jspx_th_msg_005fselect_005f21.setParent(_jspx_th_nested_005froot_005f0);
					_jspx_th_msg_005fselect_005f21.setOptionsProperty("custom.monthList");
					_jspx_th_msg_005fselect_005f21.setProperty("custom.month");
					// customMonth posts custom.month. setCustomEnable disables it for
					// WEEK_OF_YEAR.
					_jspx_th_msg_005fselect_005f21.setStyleId("customMonth");
					_jspx_th_msg_005fselect_005f21.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
					_jspx_th_msg_005fselect_005f21.doStartTag();
					if (_jspx_th_msg_005fselect_005f21.doEndTag() == Tag.SKIP_PAGE)
						return;
					daySelectTagPool.reuse(_jspx_th_msg_005fselect_005f21);
					out.write("\r\n\t\t\t</div>\r\n\t\t</label>\r\n\t</div>\r\n\t<div style=\"margin-left:24px;\">\r\n\t\t<div>\r\n\t\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t\t");
					// This extra write adds only a line break and indentation before the first
					// inner custom radio.
					out.write("\r\n\t\t\t\t");
					RadioTag _jspx_th_msg_005fradio_005f9 = (RadioTag) dateTypeRadioTagPool.get(RadioTag.class);
					_jspx_th_msg_005fradio_005f9.setPageContext(_jspx_page_context);
					_jspx_th_msg_005fradio_005f9.setParent(_jspx_th_nested_005froot_005f0);
					_jspx_th_msg_005fradio_005f9.setProperty("custom.dateType");
					_jspx_th_msg_005fradio_005f9.setValue("EXACT");
					// customDateTypeExactDate is the id setCustomEnable tests with :checked. The
					// radio's onclick goes to setCustomExactWeekOfMonthEnable, whose guard reads
					// custom.dateType.
					_jspx_th_msg_005fradio_005f9.setStyleId("customDateTypeExactDate");
					_jspx_th_msg_005fradio_005f9.setOnclick("setCustomExactWeekOfMonthEnable(this.value)");
					_jspx_th_msg_005fradio_005f9.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
					_jspx_th_msg_005fradio_005f9.doStartTag();
					if (_jspx_th_msg_005fradio_005f9.doEndTag() == Tag.SKIP_PAGE)
						return;
					dateTypeRadioTagPool.reuse(_jspx_th_msg_005fradio_005f9);
					out.write("\r\n\t\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t\t");
					if (_jspx_meth_bean_005fmessage_005f30(_jspx_th_nested_005froot_005f0, _jspx_page_context))
						return;
					out.write("\r\n\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t");
					SelectTag _jspx_th_msg_005fselect_005f22 = (SelectTag) daySelectTagPool.get(SelectTag.class);
					_jspx_th_msg_005fselect_005f22.setPageContext(_jspx_page_context);
					_jspx_th_msg_005fselect_005f22.setParent(_jspx_th_nested_005froot_005f0);
					_jspx_th_msg_005fselect_005f22.setOptionsProperty("custom.exactDayList");
					_jspx_th_msg_005fselect_005f22.setProperty("custom.day");
					// customExactDay posts custom.day from custom.exactDayList, and it is one of
					// the three custom.day controls.
					_jspx_th_msg_005fselect_005f22.setStyleId("customExactDay");
					_jspx_th_msg_005fselect_005f22.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
					_jspx_th_msg_005fselect_005f22.doStartTag();
					if (_jspx_th_msg_005fselect_005f22.doEndTag() == Tag.SKIP_PAGE)
						return;
					daySelectTagPool.reuse(_jspx_th_msg_005fselect_005f22);
					out.write("\r\n\t\t\t\t</div>\r\n\t\t\t</label>\r\n\t\t</div>\r\n\t\t<div>\r\n\t\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t\t");
					RadioTag _jspx_th_msg_005fradio_005f10 = (RadioTag) dateTypeRadioTagPool.get(RadioTag.class);
					_jspx_th_msg_005fradio_005f10.setPageContext(_jspx_page_context);
					_jspx_th_msg_005fradio_005f10.setParent(_jspx_th_nested_005froot_005f0);
					_jspx_th_msg_005fradio_005f10.setProperty("custom.dateType");
					_jspx_th_msg_005fradio_005f10.setValue("WEEK_OF_MONTH");
					_jspx_th_msg_005fradio_005f10.setStyleId("customDateTypeWeekOfMonth");
					_jspx_th_msg_005fradio_005f10.setOnclick("setCustomExactWeekOfMonthEnable(this.value)");
					_jspx_th_msg_005fradio_005f10.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
					_jspx_th_msg_005fradio_005f10.doStartTag();
					if (_jspx_th_msg_005fradio_005f10.doEndTag() == Tag.SKIP_PAGE)
						return;
					dateTypeRadioTagPool.reuse(_jspx_th_msg_005fradio_005f10);
					out.write("\r\n\t\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t");
					SelectTag _jspx_th_msg_005fselect_005f23 = (SelectTag) daySelectTagPool.get(SelectTag.class);
					_jspx_th_msg_005fselect_005f23.setPageContext(_jspx_page_context);
					_jspx_th_msg_005fselect_005f23.setParent(_jspx_th_nested_005froot_005f0);
					_jspx_th_msg_005fselect_005f23.setOptionsProperty("custom.weekList");
					_jspx_th_msg_005fselect_005f23.setProperty("custom.week");
					// customWeek posts custom.week and is switched together with customDay by
					// setCustomExactWeekOfMonthEnable.
					_jspx_th_msg_005fselect_005f23.setStyleId("customWeek");
					_jspx_th_msg_005fselect_005f23.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
					_jspx_th_msg_005fselect_005f23.doStartTag();
					if (_jspx_th_msg_005fselect_005f23.doEndTag() == Tag.SKIP_PAGE)
						return;
					daySelectTagPool.reuse(_jspx_th_msg_005fselect_005f23);
					out.write("\r\n\t\t\t\t</div>\r\n\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t");
					SelectTag _jspx_th_msg_005fselect_005f24 = (SelectTag) daySelectTagPool.get(SelectTag.class);
					_jspx_th_msg_005fselect_005f24.setPageContext(_jspx_page_context);
					_jspx_th_msg_005fselect_005f24.setParent(_jspx_th_nested_005froot_005f0);
					_jspx_th_msg_005fselect_005f24.setOptionsProperty("custom.dayOfWeekList");
					_jspx_th_msg_005fselect_005f24.setProperty("custom.day");
					_jspx_th_msg_005fselect_005f24.setStyleId("customDay");
					_jspx_th_msg_005fselect_005f24.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
					_jspx_th_msg_005fselect_005f24.doStartTag();
					if (_jspx_th_msg_005fselect_005f24.doEndTag() == Tag.SKIP_PAGE)
						return;
					daySelectTagPool.reuse(_jspx_th_msg_005fselect_005f24);
					out.write("\r\n\t\t\t\t</div>\r\n\t\t\t</label>\r\n\t\t</div>\r\n\t</div>\r\n\t<div>\r\n\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t");
					RadioTag _jspx_th_msg_005fradio_005f11 = (RadioTag) radioTagPool.get(RadioTag.class);
					_jspx_th_msg_005fradio_005f11.setPageContext(_jspx_page_context);
					_jspx_th_msg_005fradio_005f11.setParent(_jspx_th_nested_005froot_005f0);
					_jspx_th_msg_005fradio_005f11.setProperty("custom.yearlyDateType");
					_jspx_th_msg_005fradio_005f11.setValue("WEEK_OF_YEAR");
					// This outer WEEK_OF_YEAR radio posts custom.yearlyDateType, like the first
					// outer radio, so a submission carries one of the two values.
					_jspx_th_msg_005fradio_005f11.setOnclick("setCustomEnable(this.value)");
					_jspx_th_msg_005fradio_005f11.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
					_jspx_th_msg_005fradio_005f11.doStartTag();
					if (_jspx_th_msg_005fradio_005f11.doEndTag() == Tag.SKIP_PAGE)
						return;
					radioTagPool.reuse(_jspx_th_msg_005fradio_005f11);
					out.write("\r\n\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t");
					SelectTag _jspx_th_msg_005fselect_005f25 = (SelectTag) daySelectTagPool.get(SelectTag.class);
					_jspx_th_msg_005fselect_005f25.setPageContext(_jspx_page_context);
					_jspx_th_msg_005fselect_005f25.setParent(_jspx_th_nested_005froot_005f0);
					_jspx_th_msg_005fselect_005f25.setOptionsProperty("custom.yearlyDayOfWeekList");
					// This is the custom counterpart of yearlyDayOfWeek: a third control bound to
					// custom.day, beside customExactDay and customDay. setCustomEnable enables it
					// only for WEEK_OF_YEAR and disables it for EXACT_OR_WEEK_OF_MONTH.
					_jspx_th_msg_005fselect_005f25.setProperty("custom.day");
					_jspx_th_msg_005fselect_005f25.setStyleId("customDayOfWeek");
					_jspx_th_msg_005fselect_005f25.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
					_jspx_th_msg_005fselect_005f25.doStartTag();
					if (_jspx_th_msg_005fselect_005f25.doEndTag() == Tag.SKIP_PAGE)
						return;
					daySelectTagPool.reuse(_jspx_th_msg_005fselect_005f25);
					out.write("\r\n\t\t\t</div>\r\n\t\t\t");
					if (_jspx_meth_bean_005fmessage_005f31(_jspx_th_nested_005froot_005f0, _jspx_page_context))
						return;
					out.write("\r\n\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t");
					SelectTag _jspx_th_msg_005fselect_005f26 = (SelectTag) daySelectTagPool.get(SelectTag.class);
					_jspx_th_msg_005fselect_005f26.setPageContext(_jspx_page_context);
					_jspx_th_msg_005fselect_005f26.setParent(_jspx_th_nested_005froot_005f0);
					_jspx_th_msg_005fselect_005f26.setOptionsProperty("custom.yearlyWeekList");
					// custom.week is shared with customWeek in the week-of-month group.
					// setCustomEnable puts the two in opposite groups.
					_jspx_th_msg_005fselect_005f26.setProperty("custom.week");
					// customWeekOfYear draws from custom.yearlyWeekList, unlike customWeek, which
					// uses custom.weekList.
					_jspx_th_msg_005fselect_005f26.setStyleId("customWeekOfYear");
					_jspx_th_msg_005fselect_005f26.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
					_jspx_th_msg_005fselect_005f26.doStartTag();
					if (_jspx_th_msg_005fselect_005f26.doEndTag() == Tag.SKIP_PAGE)
						return;
					daySelectTagPool.reuse(_jspx_th_msg_005fselect_005f26);
					out.write("\r\n\t\t\t</div>\r\n\t\t</label>\r\n\t</div>\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
					if (_jspx_meth_bean_005fmessage_005f32(_jspx_th_nested_005froot_005f0, _jspx_page_context))
						return;
					out.write("&nbsp;\r\n\t");
					out.write('\r');
					out.write('\n');
					out.write('\t');
					out.write("\r\n\t<div class=\"cbs-dropdown combobox\" value=\"");
					if (_jspx_meth_nested_005fwrite_005f13(_jspx_th_nested_005froot_005f0, _jspx_page_context))
						return;
					out.write("\">\r\n\t\t");
					SelectTag _jspx_th_msg_005fselect_005f27 = (SelectTag) keepSelectTagPool.get(SelectTag.class);
					_jspx_th_msg_005fselect_005f27.setPageContext(_jspx_page_context);
					_jspx_th_msg_005fselect_005f27.setParent(_jspx_th_nested_005froot_005f0);
					// custom.year is bound by this select and also written into the wrapper's
					// value attribute just above.
					_jspx_th_msg_005fselect_005f27.setOptionsProperty("custom.yearList");
					_jspx_th_msg_005fselect_005f27.setProperty("custom.year");
					_jspx_th_msg_005fselect_005f27.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
					_jspx_th_msg_005fselect_005f27.doStartTag();
					if (_jspx_th_msg_005fselect_005f27.doEndTag() == Tag.SKIP_PAGE)
						return;
					keepSelectTagPool.reuse(_jspx_th_msg_005fselect_005f27);
					// These four closing tags end the year wrapper, the custom div, and the
					// cbs-main_container and cbs-tab-body divs opened before the heading.
					out.write("\r\n\t</div>\r\n</div>\r\n</div>\r\n</div>\r\n");
				} while (_jspx_th_nested_005froot_005f0.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
				// This test must mirror the startBufferedBody condition above. Popping without a
				// push, or pushing without a pop, leaves out pointing at the wrong writer for the
				// rest of the page.
				if (_jspx_eval_nested_005froot_005f0 != Tag.EVAL_BODY_INCLUDE)
					out = _jspx_page_context.popBody();
			}
			// If the root tag ends the page, this returns without handing the handler back to its
			// pool.
			if (_jspx_th_nested_005froot_005f0.doEndTag() == Tag.SKIP_PAGE)
				return;
			// The root handler goes back to its pool only after the whole page has been written
			// and its doEndTag has let the page continue.
			rootTagPool.reuse(_jspx_th_nested_005froot_005f0);
		}
		catch (Throwable t)
		{
			// SkipPageException is how a tag ends the page without an error, so it is not
			// reported. For any other failure, the buffer is flushed if the response is already
			// committed, because the headers have gone out and nothing can be taken back.
			// Otherwise it is cleared so error output starts from an empty buffer. An IOException
			// during that step is dropped, so the original Throwable is the one handled.
			if (!(t instanceof SkipPageException))
			{
				// out may still point at a body buffer if the failure came from inside a buffered
				// root body, so it is reset to the page's own writer before the buffer is flushed
				// or cleared.
				out = _jspx_out;
				// A buffer size of zero means the writer is unbuffered, so there is nothing held
				// back to flush or clear.
				if (out != null && out.getBufferSize() != 0)
					try
					{
						if (response.isCommitted())
						{
							out.flush();
						}
						else
						{
							out.clearBuffer();
						}
					}
					catch (IOException e)
					{
					}
				// With a page context, handlePageException deals with the failure. If
				// getPageContext itself failed, no context exists, and the Throwable is wrapped in
				// a ServletException instead.
				if (_jspx_page_context != null)
					_jspx_page_context.handlePageException(t);
				else
					throw new ServletException(t);
			}
		}
		finally
		{
			// The finally block runs on every exit, including the early returns after SKIP_PAGE.
			// The page context is always handed back to the factory.
			_jspxFactory.releasePageContext(_jspx_page_context);
		}
	}

	/**
	 * This writes the page-load calls into $(document).ready. It returns true when a nested tag
	 * asked to skip the rest of the page, and the caller then returns at once. false means
	 * rendering goes on. Every helper method below follows the same convention.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f0(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f0 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f0.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f0.setParent((Tag) _jspx_th_nested_005froot_005f0);
		// readOnly is compared with the text "true". The comparison is case-sensitive, so any
		// other value, such as "TRUE" or "false", lets the enable calls through.
		_jspx_th_nested_005fnotEqual_005f0.setProperty("readOnly");
		_jspx_th_nested_005fnotEqual_005f0.setValue("true");
		int _jspx_eval_nested_005fnotEqual_005f0 = _jspx_th_nested_005fnotEqual_005f0.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f0 != Tag.SKIP_BODY)
		{
			do
			{
				// The argument of each call is the bean's current value, written between the
				// quotes. The functions compare against EXACT, WEEK_OF_MONTH,
				// EXACT_OR_WEEK_OF_MONTH and WEEK_OF_YEAR. Any other value, including an empty
				// one, matches no branch and leaves the controls as rendered.
				out.write("\r\n\tsetMonthlyEnable(\"");
				// Each argument goes between the quote the previous write opens and the quote the
				// next write closes. A write that outputs nothing still leaves a pair of quotes,
				// so the function then receives an empty string.
				if (_jspx_meth_nested_005fwrite_005f0(_jspx_th_nested_005fnotEqual_005f0, _jspx_page_context))
					return true;
				out.write("\");\r\n\tsetQuarterlyEnable(\"");
				if (_jspx_meth_nested_005fwrite_005f1(_jspx_th_nested_005fnotEqual_005f0, _jspx_page_context))
					return true;
				out.write("\");\r\n\t");
				out.write('\r');
				out.write('\n');
				out.write('\t');
				// yearly.yearlyDateType chooses between the month-based group and the week-of-year
				// group. yearly.dateType, written in the next call, chooses inside the month-based
				// group. The custom pair below follows the same split.
				out.write("\r\n\tsetYearlyEnable(\"");
				if (_jspx_meth_nested_005fwrite_005f2(_jspx_th_nested_005fnotEqual_005f0, _jspx_page_context))
					return true;
				// The inner yearly call comes after setYearlyEnable, so for EXACT_OR_WEEK_OF_MONTH
				// the outer call has already enabled both inner radios by the time the inner call
				// adjusts the dropdowns.
				out.write("\");\r\n\tsetYearlyExactWeekOfMonthEnable(\"");
				if (_jspx_meth_nested_005fwrite_005f3(_jspx_th_nested_005fnotEqual_005f0, _jspx_page_context))
					return true;
				out.write("\");\r\n\t");
				out.write('\r');
				out.write('\n');
				out.write('\t');
				out.write("\r\n\tsetCustomEnable(\"");
				if (_jspx_meth_nested_005fwrite_005f4(_jspx_th_nested_005fnotEqual_005f0, _jspx_page_context))
					return true;
				// The custom pair follows the yearly order: setCustomEnable first, then
				// setCustomExactWeekOfMonthEnable with custom.dateType.
				out.write("\");\r\n\tsetCustomExactWeekOfMonthEnable(\"");
				if (_jspx_meth_nested_005fwrite_005f5(_jspx_th_nested_005fnotEqual_005f0, _jspx_page_context))
					return true;
				out.write("\");\r\n\t");
			} while (_jspx_th_nested_005fnotEqual_005f0.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
		}
		// On SKIP_PAGE this handler stays out of its pool, and returning true makes _jspService
		// return at once.
		if (_jspx_th_nested_005fnotEqual_005f0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		// The handler goes back to the pool only after the readOnly body, with all six nested
		// writes, has been written.
		notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f0);
		return false;
	}

	/**
	 * This writes monthly.dateType as the argument of setMonthlyEnable. Its five siblings write
	 * quarterly.dateType, yearly.yearlyDateType, yearly.dateType, custom.yearlyDateType and
	 * custom.dateType in the same way. Each is nested under the readOnly notEqual tag.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f0(JspTag _jspx_th_nested_005fnotEqual_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;

		NestedWriteTag _jspx_th_nested_005fwrite_005f0 = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f0.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fwrite_005f0.setParent((Tag) _jspx_th_nested_005fnotEqual_005f0);
		// The path is resolved against the nested root bean, and the value is written during
		// doStartTag into the current writer, which at this point is inside the ready handler's
		// script.
		_jspx_th_nested_005fwrite_005f0.setProperty("monthly.dateType");
		_jspx_th_nested_005fwrite_005f0.doStartTag();
		if (_jspx_th_nested_005fwrite_005f0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		writeTagPool.reuse(_jspx_th_nested_005fwrite_005f0);
		return false;
	}

	private boolean _jspx_meth_nested_005fwrite_005f1(JspTag _jspx_th_nested_005fnotEqual_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;

		NestedWriteTag _jspx_th_nested_005fwrite_005f1 = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f1.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fwrite_005f1.setParent((Tag) _jspx_th_nested_005fnotEqual_005f0);
		// quarterly.dateType becomes the argument of setQuarterlyEnable in the ready handler.
		_jspx_th_nested_005fwrite_005f1.setProperty("quarterly.dateType");
		_jspx_th_nested_005fwrite_005f1.doStartTag();
		if (_jspx_th_nested_005fwrite_005f1.doEndTag() == Tag.SKIP_PAGE)
			return true;
		writeTagPool.reuse(_jspx_th_nested_005fwrite_005f1);
		return false;
	}

	private boolean _jspx_meth_nested_005fwrite_005f2(JspTag _jspx_th_nested_005fnotEqual_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;

		NestedWriteTag _jspx_th_nested_005fwrite_005f2 = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f2.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fwrite_005f2.setParent((Tag) _jspx_th_nested_005fnotEqual_005f0);
		// yearly.yearlyDateType becomes the argument of setYearlyEnable, which picks the
		// month-based group or the week-of-year group.
		_jspx_th_nested_005fwrite_005f2.setProperty("yearly.yearlyDateType");
		_jspx_th_nested_005fwrite_005f2.doStartTag();
		if (_jspx_th_nested_005fwrite_005f2.doEndTag() == Tag.SKIP_PAGE)
			return true;
		writeTagPool.reuse(_jspx_th_nested_005fwrite_005f2);
		return false;
	}

	private boolean _jspx_meth_nested_005fwrite_005f3(JspTag _jspx_th_nested_005fnotEqual_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;

		NestedWriteTag _jspx_th_nested_005fwrite_005f3 = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f3.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fwrite_005f3.setParent((Tag) _jspx_th_nested_005fnotEqual_005f0);
		// yearly.dateType is written here as the argument of the inner yearly call. The helper for
		// the guard writes the same property a second time.
		_jspx_th_nested_005fwrite_005f3.setProperty("yearly.dateType");
		_jspx_th_nested_005fwrite_005f3.doStartTag();
		if (_jspx_th_nested_005fwrite_005f3.doEndTag() == Tag.SKIP_PAGE)
			return true;
		writeTagPool.reuse(_jspx_th_nested_005fwrite_005f3);
		return false;
	}

	private boolean _jspx_meth_nested_005fwrite_005f4(JspTag _jspx_th_nested_005fnotEqual_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;

		NestedWriteTag _jspx_th_nested_005fwrite_005f4 = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f4.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fwrite_005f4.setParent((Tag) _jspx_th_nested_005fnotEqual_005f0);
		// custom.yearlyDateType becomes the argument of setCustomEnable.
		_jspx_th_nested_005fwrite_005f4.setProperty("custom.yearlyDateType");
		_jspx_th_nested_005fwrite_005f4.doStartTag();
		if (_jspx_th_nested_005fwrite_005f4.doEndTag() == Tag.SKIP_PAGE)
			return true;
		writeTagPool.reuse(_jspx_th_nested_005fwrite_005f4);
		return false;
	}

	private boolean _jspx_meth_nested_005fwrite_005f5(JspTag _jspx_th_nested_005fnotEqual_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;

		NestedWriteTag _jspx_th_nested_005fwrite_005f5 = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f5.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fwrite_005f5.setParent((Tag) _jspx_th_nested_005fnotEqual_005f0);
		// custom.dateType becomes the argument of setCustomExactWeekOfMonthEnable. The custom
		// guard helper writes the same property again.
		_jspx_th_nested_005fwrite_005f5.setProperty("custom.dateType");
		_jspx_th_nested_005fwrite_005f5.doStartTag();
		if (_jspx_th_nested_005fwrite_005f5.doEndTag() == Tag.SKIP_PAGE)
			return true;
		writeTagPool.reuse(_jspx_th_nested_005fwrite_005f5);
		return false;
	}

	/**
	 * This writes yearly.dateType as the right operand of the guard in
	 * setYearlyExactWeekOfMonthEnable. The value is fixed once the page is sent.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f6(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;

		NestedWriteTag _jspx_th_nested_005fwrite_005f6 = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f6.setPageContext(_jspx_page_context);
		// This tag is parented to the root, not to the readOnly test, so the guard value is
		// written whatever readOnly holds.
		_jspx_th_nested_005fwrite_005f6.setParent((Tag) _jspx_th_nested_005froot_005f0);
		_jspx_th_nested_005fwrite_005f6.setProperty("yearly.dateType");
		_jspx_th_nested_005fwrite_005f6.doStartTag();
		if (_jspx_th_nested_005fwrite_005f6.doEndTag() == Tag.SKIP_PAGE)
			return true;
		writeTagPool.reuse(_jspx_th_nested_005fwrite_005f6);
		return false;
	}

	private boolean _jspx_meth_nested_005fwrite_005f7(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;

		NestedWriteTag _jspx_th_nested_005fwrite_005f7 = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f7.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fwrite_005f7.setParent((Tag) _jspx_th_nested_005froot_005f0);
		// custom.dateType is written as the right side of the custom guard. Like the yearly guard
		// helper, it hangs off the root tag, so it is written even when readOnly is "true".
		_jspx_th_nested_005fwrite_005f7.setProperty("custom.dateType");
		_jspx_th_nested_005fwrite_005f7.doStartTag();
		if (_jspx_th_nested_005fwrite_005f7.doEndTag() == Tag.SKIP_PAGE)
			return true;
		writeTagPool.reuse(_jspx_th_nested_005fwrite_005f7);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f0(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;

		MessageTag _jspx_th_msg_005fmessage_005f0 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_msg_005fmessage_005f0.setPageContext(_jspx_page_context);
		_jspx_th_msg_005fmessage_005f0.setParent((Tag) _jspx_th_nested_005froot_005f0);
		// This is the page heading key. The other keys follow the same retentionPolicy prefix,
		// with one segment per section.
		_jspx_th_msg_005fmessage_005f0.setKey("jsp.obs.access.user.backupSets.retentionPolicy.AdvancedRetentionPolicy");
		_jspx_th_msg_005fmessage_005f0.doStartTag();
		if (_jspx_th_msg_005fmessage_005f0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_msg_005fmessage_005f0);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f1(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;

		MessageTag _jspx_th_msg_005fmessage_005f1 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_msg_005fmessage_005f1.setPageContext(_jspx_page_context);
		_jspx_th_msg_005fmessage_005f1.setParent((Tag) _jspx_th_nested_005froot_005f0);
		// The Name key labels the policy name input.
		_jspx_th_msg_005fmessage_005f1.setKey("jsp.obs.access.user.backupSets.retentionPolicy.Name");
		_jspx_th_msg_005fmessage_005f1.doStartTag();
		if (_jspx_th_msg_005fmessage_005f1.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_msg_005fmessage_005f1);
		return false;
	}

	private boolean _jspx_meth_nested_005fhidden_005f0(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;

		NestedHiddenTag _jspx_th_nested_005fhidden_005f0 = (NestedHiddenTag) hiddenTagPool.get(NestedHiddenTag.class);
		_jspx_th_nested_005fhidden_005f0.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fhidden_005f0.setParent((Tag) _jspx_th_nested_005froot_005f0);
		// This renders the bean's advancedPolicyId as a hidden input, the only hidden field on
		// this page.
		_jspx_th_nested_005fhidden_005f0.setProperty("advancedPolicyId");
		_jspx_th_nested_005fhidden_005f0.doStartTag();
		if (_jspx_th_nested_005fhidden_005f0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		hiddenTagPool.reuse(_jspx_th_nested_005fhidden_005f0);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f2(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;

		MessageTag _jspx_th_msg_005fmessage_005f2 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_msg_005fmessage_005f2.setPageContext(_jspx_page_context);
		_jspx_th_msg_005fmessage_005f2.setParent((Tag) _jspx_th_nested_005froot_005f0);
		// The Type key labels whichever type select is rendered.
		_jspx_th_msg_005fmessage_005f2.setKey("jsp.obs.access.user.backupSets.retentionPolicy.Type");
		_jspx_th_msg_005fmessage_005f2.doStartTag();
		if (_jspx_th_msg_005fmessage_005f2.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_msg_005fmessage_005f2);
		return false;
	}

	private boolean _jspx_meth_nested_005fequal_005f0(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedEqualTag _jspx_th_nested_005fequal_005f0 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f0.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f0.setParent((Tag) _jspx_th_nested_005froot_005f0);
		// This tag renders its body when typeListEnable equals "true". The notEqual sibling tests
		// the same value, so exactly one of the two bodies appears.
		_jspx_th_nested_005fequal_005f0.setProperty("typeListEnable");
		// "true" is matched as text. Example: typeListEnable "TRUE" skips this body and renders
		// the read-only variant from the notEqual branch instead.
		_jspx_th_nested_005fequal_005f0.setValue("true");
		int _jspx_eval_nested_005fequal_005f0 = _jspx_th_nested_005fequal_005f0.doStartTag();
		if (_jspx_eval_nested_005fequal_005f0 != Tag.SKIP_BODY)
		{
			do
			{
				// The editable select is wrapped in a cbs-dropdown div. The notEqual branch writes
				// the same wrapper, so the layout is the same whichever select appears.
				out.write("\r\n\t<div class=\"cbs-dropdown\">\r\n\t\t");
				// The equal handler, not the root, is the parent passed to the select helper.
				if (_jspx_meth_nested_002dpriv_005fselect_005f0(_jspx_th_nested_005fequal_005f0, _jspx_page_context))
					return true;
				out.write("\r\n\t</div>\r\n");
			} while (_jspx_th_nested_005fequal_005f0.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
		}
		if (_jspx_th_nested_005fequal_005f0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		equalTagPool.reuse(_jspx_th_nested_005fequal_005f0);
		return false;
	}

	/**
	 * This is the editable type select. Unlike every other control, it sets no write privilege.
	 * Its onchange is what switches sections after load.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(JspTag _jspx_th_nested_005fequal_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;

		SelectTag _jspx_th_msg_005fselect_005f0 = (SelectTag) typeSelectTagPool.get(SelectTag.class);
		_jspx_th_msg_005fselect_005f0.setPageContext(_jspx_page_context);
		_jspx_th_msg_005fselect_005f0.setParent((Tag) _jspx_th_nested_005fequal_005f0);
		// Both type selects take their options from typeList and post type, so the submitted value
		// has the same name whichever variant was shown.
		_jspx_th_msg_005fselect_005f0.setOptionsProperty("typeList");
		_jspx_th_msg_005fselect_005f0.setProperty("type");
		// The styleId "type" is shared with the read-only variant. Only one of the two is ever
		// rendered.
		_jspx_th_msg_005fselect_005f0.setStyleId("type");
		_jspx_th_msg_005fselect_005f0.setOnchange("changeType(this.value)");
		_jspx_th_msg_005fselect_005f0.doStartTag();
		if (_jspx_th_msg_005fselect_005f0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		typeSelectTagPool.reuse(_jspx_th_msg_005fselect_005f0);
		return false;
	}

	private boolean _jspx_meth_nested_005fnotEqual_005f1(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f1 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f1.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f1.setParent((Tag) _jspx_th_nested_005froot_005f0);
		_jspx_th_nested_005fnotEqual_005f1.setProperty("typeListEnable");
		_jspx_th_nested_005fnotEqual_005f1.setValue("true");
		int _jspx_eval_nested_005fnotEqual_005f1 = _jspx_th_nested_005fnotEqual_005f1.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f1 != Tag.SKIP_BODY)
		{
			do
			{
				out.write("\r\n\t<div class=\"cbs-dropdown\">\r\n\t\t");
				// The read-only select gets the notEqual handler as its parent, just as the
				// editable one gets the equal handler.
				if (_jspx_meth_nested_002dpriv_005fselect_005f1(_jspx_th_nested_005fnotEqual_005f1, _jspx_page_context))
					return true;
				out.write("\r\n\t</div>\r\n");
			} while (_jspx_th_nested_005fnotEqual_005f1.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
		}
		if (_jspx_th_nested_005fnotEqual_005f1.doEndTag() == Tag.SKIP_PAGE)
			return true;
		notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f1);
		return false;
	}

	/**
	 * This is the type select used when typeListEnable is not "true". It carries the same id,
	 * options and onchange as the editable one.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f1(JspTag _jspx_th_nested_005fnotEqual_005f1, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;

		SelectTag _jspx_th_msg_005fselect_005f1 = (SelectTag) readOnlyTypeSelectTagPool.get(SelectTag.class);
		_jspx_th_msg_005fselect_005f1.setPageContext(_jspx_page_context);
		_jspx_th_msg_005fselect_005f1.setParent((Tag) _jspx_th_nested_005fnotEqual_005f1);
		_jspx_th_msg_005fselect_005f1.setOptionsProperty("typeList");
		_jspx_th_msg_005fselect_005f1.setProperty("type");
		_jspx_th_msg_005fselect_005f1.setStyleId("type");
		_jspx_th_msg_005fselect_005f1.setOnchange("changeType(this.value)");
		// This read-only variant of the type dropdown passes the literal "false" as its write
		// privilege, not a privilege name. The editable variant in the sibling method passes none
		// at all. Because their attribute sets differ, each has its own handler pool.
		_jspx_th_msg_005fselect_005f1.setWritePrivileges("false");
		_jspx_th_msg_005fselect_005f1.doStartTag();
		if (_jspx_th_msg_005fselect_005f1.doEndTag() == Tag.SKIP_PAGE)
			return true;
		readOnlyTypeSelectTagPool.reuse(_jspx_th_msg_005fselect_005f1);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f3(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;

		MessageTag _jspx_th_msg_005fmessage_005f3 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_msg_005fmessage_005f3.setPageContext(_jspx_page_context);
		_jspx_th_msg_005fmessage_005f3.setParent((Tag) _jspx_th_nested_005froot_005f0);
		// Each section's opening label has its own KeepThoseFiles key, one per type, so the six
		// sections can word their headings differently.
		_jspx_th_msg_005fmessage_005f3.setKey("jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.daily.KeepThoseFiles");
		_jspx_th_msg_005fmessage_005f3.doStartTag();
		if (_jspx_th_msg_005fmessage_005f3.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_msg_005fmessage_005f3);
		return false;
	}

	private boolean _jspx_meth_nested_005fwrite_005f8(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;

		NestedWriteTag _jspx_th_nested_005fwrite_005f8 = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f8.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fwrite_005f8.setParent((Tag) _jspx_th_nested_005froot_005f0);
		// daily.keep is read here for the wrapper's value attribute, and the select inside the
		// wrapper reads the same property again when it renders.
		_jspx_th_nested_005fwrite_005f8.setProperty("daily.keep");
		_jspx_th_nested_005fwrite_005f8.doStartTag();
		if (_jspx_th_nested_005fwrite_005f8.doEndTag() == Tag.SKIP_PAGE)
			return true;
		writeTagPool.reuse(_jspx_th_nested_005fwrite_005f8);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f4(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;

		MessageTag _jspx_th_msg_005fmessage_005f4 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_msg_005fmessage_005f4.setPageContext(_jspx_page_context);
		_jspx_th_msg_005fmessage_005f4.setParent((Tag) _jspx_th_nested_005froot_005f0);
		// The Days key is the unit label after the daily keep select.
		_jspx_th_msg_005fmessage_005f4.setKey("jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.daily.Days");
		_jspx_th_msg_005fmessage_005f4.doStartTag();
		if (_jspx_th_msg_005fmessage_005f4.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_msg_005fmessage_005f4);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f5(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;

		MessageTag _jspx_th_msg_005fmessage_005f5 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_msg_005fmessage_005f5.setPageContext(_jspx_page_context);
		_jspx_th_msg_005fmessage_005f5.setParent((Tag) _jspx_th_nested_005froot_005f0);
		_jspx_th_msg_005fmessage_005f5.setKey("jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.weekly.KeepThoseFiles");
		_jspx_th_msg_005fmessage_005f5.doStartTag();
		if (_jspx_th_msg_005fmessage_005f5.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_msg_005fmessage_005f5);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f6(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;

		MessageTag _jspx_th_msg_005fmessage_005f6 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_msg_005fmessage_005f6.setPageContext(_jspx_page_context);
		_jspx_th_msg_005fmessage_005f6.setParent((Tag) _jspx_th_nested_005froot_005f0);
		// Each weekday label has its own key, Sun through Sat, and is written after its checkbox
		// inside the same label element.
		_jspx_th_msg_005fmessage_005f6.setKey("jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.weekly.Sun");
		_jspx_th_msg_005fmessage_005f6.doStartTag();
		if (_jspx_th_msg_005fmessage_005f6.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_msg_005fmessage_005f6);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f7(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;

		MessageTag _jspx_th_msg_005fmessage_005f7 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_msg_005fmessage_005f7.setPageContext(_jspx_page_context);
		_jspx_th_msg_005fmessage_005f7.setParent((Tag) _jspx_th_nested_005froot_005f0);
		_jspx_th_msg_005fmessage_005f7.setKey("jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.weekly.Mon");
		_jspx_th_msg_005fmessage_005f7.doStartTag();
		if (_jspx_th_msg_005fmessage_005f7.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_msg_005fmessage_005f7);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f8(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;

		MessageTag _jspx_th_msg_005fmessage_005f8 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_msg_005fmessage_005f8.setPageContext(_jspx_page_context);
		_jspx_th_msg_005fmessage_005f8.setParent((Tag) _jspx_th_nested_005froot_005f0);
		_jspx_th_msg_005fmessage_005f8.setKey("jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.weekly.Tue");
		_jspx_th_msg_005fmessage_005f8.doStartTag();
		if (_jspx_th_msg_005fmessage_005f8.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_msg_005fmessage_005f8);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f9(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;

		MessageTag _jspx_th_msg_005fmessage_005f9 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_msg_005fmessage_005f9.setPageContext(_jspx_page_context);
		_jspx_th_msg_005fmessage_005f9.setParent((Tag) _jspx_th_nested_005froot_005f0);
		_jspx_th_msg_005fmessage_005f9.setKey("jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.weekly.Wed");
		_jspx_th_msg_005fmessage_005f9.doStartTag();
		if (_jspx_th_msg_005fmessage_005f9.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_msg_005fmessage_005f9);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f10(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;

		MessageTag _jspx_th_msg_005fmessage_005f10 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_msg_005fmessage_005f10.setPageContext(_jspx_page_context);
		_jspx_th_msg_005fmessage_005f10.setParent((Tag) _jspx_th_nested_005froot_005f0);
		_jspx_th_msg_005fmessage_005f10.setKey("jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.weekly.Thu");
		_jspx_th_msg_005fmessage_005f10.doStartTag();
		if (_jspx_th_msg_005fmessage_005f10.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_msg_005fmessage_005f10);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f11(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;

		MessageTag _jspx_th_msg_005fmessage_005f11 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_msg_005fmessage_005f11.setPageContext(_jspx_page_context);
		_jspx_th_msg_005fmessage_005f11.setParent((Tag) _jspx_th_nested_005froot_005f0);
		_jspx_th_msg_005fmessage_005f11.setKey("jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.weekly.Fri");
		_jspx_th_msg_005fmessage_005f11.doStartTag();
		if (_jspx_th_msg_005fmessage_005f11.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_msg_005fmessage_005f11);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f12(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;

		MessageTag _jspx_th_msg_005fmessage_005f12 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_msg_005fmessage_005f12.setPageContext(_jspx_page_context);
		_jspx_th_msg_005fmessage_005f12.setParent((Tag) _jspx_th_nested_005froot_005f0);
		_jspx_th_msg_005fmessage_005f12.setKey("jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.weekly.Sat");
		_jspx_th_msg_005fmessage_005f12.doStartTag();
		if (_jspx_th_msg_005fmessage_005f12.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_msg_005fmessage_005f12);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f13(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;

		MessageTag _jspx_th_msg_005fmessage_005f13 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_msg_005fmessage_005f13.setPageContext(_jspx_page_context);
		_jspx_th_msg_005fmessage_005f13.setParent((Tag) _jspx_th_nested_005froot_005f0);
		// The weekly ForThePast key opens the weekly keep row. The quarterly and yearly sections
		// have their own ForThePast keys.
		_jspx_th_msg_005fmessage_005f13.setKey("jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.weekly.ForThePast");
		_jspx_th_msg_005fmessage_005f13.doStartTag();
		if (_jspx_th_msg_005fmessage_005f13.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_msg_005fmessage_005f13);
		return false;
	}

	private boolean _jspx_meth_nested_005fwrite_005f9(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;

		NestedWriteTag _jspx_th_nested_005fwrite_005f9 = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f9.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fwrite_005f9.setParent((Tag) _jspx_th_nested_005froot_005f0);
		// weekly.keep is read for the weekly wrapper's value attribute.
		_jspx_th_nested_005fwrite_005f9.setProperty("weekly.keep");
		_jspx_th_nested_005fwrite_005f9.doStartTag();
		if (_jspx_th_nested_005fwrite_005f9.doEndTag() == Tag.SKIP_PAGE)
			return true;
		writeTagPool.reuse(_jspx_th_nested_005fwrite_005f9);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f14(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;

		MessageTag _jspx_th_msg_005fmessage_005f14 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_msg_005fmessage_005f14.setPageContext(_jspx_page_context);
		_jspx_th_msg_005fmessage_005f14.setParent((Tag) _jspx_th_nested_005froot_005f0);
		// The Weeks key is the unit label after the weekly keep select.
		_jspx_th_msg_005fmessage_005f14.setKey("jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.weekly.Weeks");
		_jspx_th_msg_005fmessage_005f14.doStartTag();
		if (_jspx_th_msg_005fmessage_005f14.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_msg_005fmessage_005f14);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f15(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;

		MessageTag _jspx_th_msg_005fmessage_005f15 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_msg_005fmessage_005f15.setPageContext(_jspx_page_context);
		_jspx_th_msg_005fmessage_005f15.setParent((Tag) _jspx_th_nested_005froot_005f0);
		// The monthly KeepThoseFiles key opens the monthly section.
		_jspx_th_msg_005fmessage_005f15.setKey("jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.monthly.KeepThoseFiles");
		_jspx_th_msg_005fmessage_005f15.doStartTag();
		if (_jspx_th_msg_005fmessage_005f15.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_msg_005fmessage_005f15);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f16(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;

		MessageTag _jspx_th_msg_005fmessage_005f16 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_msg_005fmessage_005f16.setPageContext(_jspx_page_context);
		_jspx_th_msg_005fmessage_005f16.setParent((Tag) _jspx_th_nested_005froot_005f0);
		_jspx_th_msg_005fmessage_005f16.setKey("jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.monthly.Day");
		_jspx_th_msg_005fmessage_005f16.doStartTag();
		if (_jspx_th_msg_005fmessage_005f16.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_msg_005fmessage_005f16);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f17(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;

		MessageTag _jspx_th_msg_005fmessage_005f17 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_msg_005fmessage_005f17.setPageContext(_jspx_page_context);
		_jspx_th_msg_005fmessage_005f17.setParent((Tag) _jspx_th_nested_005froot_005f0);
		// OfEachMonth labels the monthly keep row.
		_jspx_th_msg_005fmessage_005f17.setKey("jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.monthly.OfEachMonth");
		_jspx_th_msg_005fmessage_005f17.doStartTag();
		if (_jspx_th_msg_005fmessage_005f17.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_msg_005fmessage_005f17);
		return false;
	}

	private boolean _jspx_meth_nested_005fwrite_005f10(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;

		NestedWriteTag _jspx_th_nested_005fwrite_005f10 = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f10.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fwrite_005f10.setParent((Tag) _jspx_th_nested_005froot_005f0);
		// monthly.keep is read for the monthly wrapper's value attribute.
		_jspx_th_nested_005fwrite_005f10.setProperty("monthly.keep");
		_jspx_th_nested_005fwrite_005f10.doStartTag();
		if (_jspx_th_nested_005fwrite_005f10.doEndTag() == Tag.SKIP_PAGE)
			return true;
		writeTagPool.reuse(_jspx_th_nested_005fwrite_005f10);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f18(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;

		MessageTag _jspx_th_msg_005fmessage_005f18 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_msg_005fmessage_005f18.setPageContext(_jspx_page_context);
		_jspx_th_msg_005fmessage_005f18.setParent((Tag) _jspx_th_nested_005froot_005f0);
		// The Months key is the unit label after the monthly keep select.
		_jspx_th_msg_005fmessage_005f18.setKey("jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.monthly.Months");
		_jspx_th_msg_005fmessage_005f18.doStartTag();
		if (_jspx_th_msg_005fmessage_005f18.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_msg_005fmessage_005f18);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f19(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;

		MessageTag _jspx_th_msg_005fmessage_005f19 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_msg_005fmessage_005f19.setPageContext(_jspx_page_context);
		_jspx_th_msg_005fmessage_005f19.setParent((Tag) _jspx_th_nested_005froot_005f0);
		// The quarterly KeepThoseFiles key opens the quarterly section.
		_jspx_th_msg_005fmessage_005f19.setKey("jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.quarterly.KeepThoseFiles");
		_jspx_th_msg_005fmessage_005f19.doStartTag();
		if (_jspx_th_msg_005fmessage_005f19.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_msg_005fmessage_005f19);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f20(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;

		MessageTag _jspx_th_msg_005fmessage_005f20 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_msg_005fmessage_005f20.setPageContext(_jspx_page_context);
		_jspx_th_msg_005fmessage_005f20.setParent((Tag) _jspx_th_nested_005froot_005f0);
		// The quarterly exact-day label reuses the monthly "Day" key, as do the yearly and custom
		// exact-day labels. Editing that resource text changes all four.
		_jspx_th_msg_005fmessage_005f20.setKey("jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.monthly.Day");
		_jspx_th_msg_005fmessage_005f20.doStartTag();
		if (_jspx_th_msg_005fmessage_005f20.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_msg_005fmessage_005f20);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f21(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;

		MessageTag _jspx_th_msg_005fmessage_005f21 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_msg_005fmessage_005f21.setPageContext(_jspx_page_context);
		_jspx_th_msg_005fmessage_005f21.setParent((Tag) _jspx_th_nested_005froot_005f0);
		// OfTheseMonths labels the quarterly.month select.
		_jspx_th_msg_005fmessage_005f21.setKey("jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.quarterly.OfTheseMonths");
		_jspx_th_msg_005fmessage_005f21.doStartTag();
		if (_jspx_th_msg_005fmessage_005f21.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_msg_005fmessage_005f21);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f22(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;

		MessageTag _jspx_th_msg_005fmessage_005f22 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_msg_005fmessage_005f22.setPageContext(_jspx_page_context);
		_jspx_th_msg_005fmessage_005f22.setParent((Tag) _jspx_th_nested_005froot_005f0);
		// The quarterly ForThePast key opens the quarterly keep row.
		_jspx_th_msg_005fmessage_005f22.setKey("jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.quarterly.ForThePast");
		_jspx_th_msg_005fmessage_005f22.doStartTag();
		if (_jspx_th_msg_005fmessage_005f22.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_msg_005fmessage_005f22);
		return false;
	}

	private boolean _jspx_meth_nested_005fwrite_005f11(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;

		NestedWriteTag _jspx_th_nested_005fwrite_005f11 = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f11.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fwrite_005f11.setParent((Tag) _jspx_th_nested_005froot_005f0);
		// quarterly.keep is read for the quarterly wrapper's value attribute.
		_jspx_th_nested_005fwrite_005f11.setProperty("quarterly.keep");
		_jspx_th_nested_005fwrite_005f11.doStartTag();
		if (_jspx_th_nested_005fwrite_005f11.doEndTag() == Tag.SKIP_PAGE)
			return true;
		writeTagPool.reuse(_jspx_th_nested_005fwrite_005f11);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f23(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;

		MessageTag _jspx_th_msg_005fmessage_005f23 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_msg_005fmessage_005f23.setPageContext(_jspx_page_context);
		_jspx_th_msg_005fmessage_005f23.setParent((Tag) _jspx_th_nested_005froot_005f0);
		// The Quarters key is the unit label after the quarterly keep select.
		_jspx_th_msg_005fmessage_005f23.setKey("jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.quarterly.Quarters");
		_jspx_th_msg_005fmessage_005f23.doStartTag();
		if (_jspx_th_msg_005fmessage_005f23.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_msg_005fmessage_005f23);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f24(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;

		MessageTag _jspx_th_msg_005fmessage_005f24 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_msg_005fmessage_005f24.setPageContext(_jspx_page_context);
		_jspx_th_msg_005fmessage_005f24.setParent((Tag) _jspx_th_nested_005froot_005f0);
		// The yearly KeepThoseFiles key opens the yearly section.
		_jspx_th_msg_005fmessage_005f24.setKey("jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.yearly.KeepThoseFiles");
		_jspx_th_msg_005fmessage_005f24.doStartTag();
		if (_jspx_th_msg_005fmessage_005f24.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_msg_005fmessage_005f24);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f25(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;

		MessageTag _jspx_th_msg_005fmessage_005f25 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_msg_005fmessage_005f25.setPageContext(_jspx_page_context);
		_jspx_th_msg_005fmessage_005f25.setParent((Tag) _jspx_th_nested_005froot_005f0);
		_jspx_th_msg_005fmessage_005f25.setKey("jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.monthly.Day");
		_jspx_th_msg_005fmessage_005f25.doStartTag();
		if (_jspx_th_msg_005fmessage_005f25.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_msg_005fmessage_005f25);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f26(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;

		MessageTag _jspx_th_msg_005fmessage_005f26 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_msg_005fmessage_005f26.setPageContext(_jspx_page_context);
		_jspx_th_msg_005fmessage_005f26.setParent((Tag) _jspx_th_nested_005froot_005f0);
		// The yearly week-of-year row uses this "Of" key. The custom section uses the same key for
		// its matching row.
		_jspx_th_msg_005fmessage_005f26.setKey("jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.yearly.Of");
		_jspx_th_msg_005fmessage_005f26.doStartTag();
		if (_jspx_th_msg_005fmessage_005f26.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_msg_005fmessage_005f26);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f27(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;

		MessageTag _jspx_th_msg_005fmessage_005f27 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_msg_005fmessage_005f27.setPageContext(_jspx_page_context);
		_jspx_th_msg_005fmessage_005f27.setParent((Tag) _jspx_th_nested_005froot_005f0);
		// The yearly ForThePast key opens the yearly keep row.
		_jspx_th_msg_005fmessage_005f27.setKey("jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.yearly.ForThePast");
		_jspx_th_msg_005fmessage_005f27.doStartTag();
		if (_jspx_th_msg_005fmessage_005f27.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_msg_005fmessage_005f27);
		return false;
	}

	private boolean _jspx_meth_nested_005fwrite_005f12(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;

		NestedWriteTag _jspx_th_nested_005fwrite_005f12 = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f12.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fwrite_005f12.setParent((Tag) _jspx_th_nested_005froot_005f0);
		// yearly.keep is read for the yearly wrapper's value attribute.
		_jspx_th_nested_005fwrite_005f12.setProperty("yearly.keep");
		_jspx_th_nested_005fwrite_005f12.doStartTag();
		if (_jspx_th_nested_005fwrite_005f12.doEndTag() == Tag.SKIP_PAGE)
			return true;
		writeTagPool.reuse(_jspx_th_nested_005fwrite_005f12);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f28(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;

		MessageTag _jspx_th_msg_005fmessage_005f28 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_msg_005fmessage_005f28.setPageContext(_jspx_page_context);
		_jspx_th_msg_005fmessage_005f28.setParent((Tag) _jspx_th_nested_005froot_005f0);
		// The Years key is the unit label after the yearly keep select. The custom section writes
		// no unit label after its year select.
		_jspx_th_msg_005fmessage_005f28.setKey("jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.yearly.Years");
		_jspx_th_msg_005fmessage_005f28.doStartTag();
		if (_jspx_th_msg_005fmessage_005f28.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_msg_005fmessage_005f28);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f29(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;

		MessageTag _jspx_th_msg_005fmessage_005f29 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_msg_005fmessage_005f29.setPageContext(_jspx_page_context);
		_jspx_th_msg_005fmessage_005f29.setParent((Tag) _jspx_th_nested_005froot_005f0);
		// The custom KeepThoseFiles key opens the custom section.
		_jspx_th_msg_005fmessage_005f29.setKey("jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.custom.KeepThoseFiles");
		_jspx_th_msg_005fmessage_005f29.doStartTag();
		if (_jspx_th_msg_005fmessage_005f29.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_msg_005fmessage_005f29);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f30(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;

		MessageTag _jspx_th_msg_005fmessage_005f30 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_msg_005fmessage_005f30.setPageContext(_jspx_page_context);
		_jspx_th_msg_005fmessage_005f30.setParent((Tag) _jspx_th_nested_005froot_005f0);
		_jspx_th_msg_005fmessage_005f30.setKey("jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.monthly.Day");
		_jspx_th_msg_005fmessage_005f30.doStartTag();
		if (_jspx_th_msg_005fmessage_005f30.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_msg_005fmessage_005f30);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f31(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;

		MessageTag _jspx_th_msg_005fmessage_005f31 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_msg_005fmessage_005f31.setPageContext(_jspx_page_context);
		_jspx_th_msg_005fmessage_005f31.setParent((Tag) _jspx_th_nested_005froot_005f0);
		_jspx_th_msg_005fmessage_005f31.setKey("jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.yearly.Of");
		_jspx_th_msg_005fmessage_005f31.doStartTag();
		if (_jspx_th_msg_005fmessage_005f31.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_msg_005fmessage_005f31);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f32(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;

		MessageTag _jspx_th_msg_005fmessage_005f32 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_msg_005fmessage_005f32.setPageContext(_jspx_page_context);
		_jspx_th_msg_005fmessage_005f32.setParent((Tag) _jspx_th_nested_005froot_005f0);
		// This is the label in front of the custom year select. In the page body it is followed by
		// a non-breaking space rather than a line break, so the select sits on the same line.
		_jspx_th_msg_005fmessage_005f32.setKey("jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.custom.OfYear");
		_jspx_th_msg_005fmessage_005f32.doStartTag();
		if (_jspx_th_msg_005fmessage_005f32.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_msg_005fmessage_005f32);
		return false;
	}

	private boolean _jspx_meth_nested_005fwrite_005f13(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;

		NestedWriteTag _jspx_th_nested_005fwrite_005f13 = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f13.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fwrite_005f13.setParent((Tag) _jspx_th_nested_005froot_005f0);
		// custom.year is written into the wrapper's value attribute. The custom section is the
		// only one whose wrapper holds a year rather than a keep value.
		_jspx_th_nested_005fwrite_005f13.setProperty("custom.year");
		_jspx_th_nested_005fwrite_005f13.doStartTag();
		if (_jspx_th_nested_005fwrite_005f13.doEndTag() == Tag.SKIP_PAGE)
			return true;
		writeTagPool.reuse(_jspx_th_nested_005fwrite_005f13);
		return false;
	}
}
