/*
 * Renders the destinations tab of a backup-user policy editor as HTML with embedded JavaScript,
 * one response per call to _jspService. The service method makes the EditDestinationsBean
 * attribute the nesting root. It then writes static markup interleaved with calls to private
 * write* helpers. Each helper borrows a Struts tag handler from one of the instance's
 * TagHandlerPool fields, runs its start/end cycle against the request's shared PageContext,
 * returns the handler to its pool, and reports true when the tag asked to skip the rest of the
 * page. Nested equal/notEqual tags on bean properties choose which sections appear, and the
 * emitted scripts enable module checkboxes per OS, toggle the concurrency block and require at
 * least one destination row. _jspInit must create the pools before any request, and _jspDestroy
 * releases them.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.destination;

import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationsBean;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;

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
import javax.servlet.jsp.tagext.IterationTag;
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
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.html.NestedRadioTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * A single servlet instance serves every request, so the pool, factory and instance-manager fields
 * are shared across concurrent requests. The page context, writer and tag handlers for one request
 * live only in locals and helper parameters. The class is final and takes its request entry point,
 * init and destroy hooks from HttpJspBase.
 */
@SuppressWarnings({"unchecked", "rawtypes", "boxing"})
public final class editDestinationsTop_jsp extends HttpJspBase
	implements JspSourceDependent
{
	
	// Shared factory that hands out and takes back a PageContext for each request, and that
	// supplies the application's JSP context in _jspInit.
	private static final JspFactory jspFactory = JspFactory.getDefaultFactory();
	
	// Maps the path of each page this one depends on to a modification timestamp in milliseconds.
	// The JSP runtime reads it through getDependants to judge whether the rendered page is out of
	// date. It holds two entries, filled once by the static block.
	private static Map<String, Long> dependants = new HashMap<>(2);
	// Each TagHandlerPool recycles handlers of one tag type for the call sites that use it. The
	// three DefineTag pools and the four SelectTag pools (plain OS, disabled OS, mode,
	// concurrency) each serve a single call site with its own attribute set. messageTagPool,
	// equalTagPool, notEqualTagPool, hiddenTagPool, checkboxTagPool and radioTagPool are shared by
	// several call sites. All of them are null until _jspInit runs.
	private TagHandlerPool defineTagPool;
	private TagHandlerPool rootTagPool;
	private TagHandlerPool messageTagPool;
	private TagHandlerPool equalTagPool;
	private TagHandlerPool writeTagPool;
	private TagHandlerPool notEqualTagPool;
	private TagHandlerPool hiddenTagPool;
	private TagHandlerPool textTagPool;
	private TagHandlerPool selectTagPool;
	private TagHandlerPool disabledSelectTagPool;
	private TagHandlerPool checkboxTagPool;
	private TagHandlerPool radioTagPool;
	private TagHandlerPool listDefineTagPool;
	private TagHandlerPool modeSelectTagPool;
	private TagHandlerPool concurrencySelectTagPool;
	private TagHandlerPool nestDefineTagPool;
	
	private ExpressionFactory expressionFactory;
	private InstanceManager instanceManager;
	
	// Registers the two dependency paths with their timestamps when the class loads, before any
	// instance exists. Because the map is static, every instance reports the same entries.
	static
	{
		dependants.put("/obs-policy/backupUser/values/destination/listSystemDestinations.jsp", 1435205272262L);
		dependants.put("/obs-policy/backupUser/values/appliedModules.jsp", 1445253008912L);
	}
	
	public editDestinationsTop_jsp()
	{
	}
	
	// Returns the shared static map itself, not a copy, so a caller that changes it changes what
	// every later caller sees.
	public Map<String, Long> getDependants()
	{
        return dependants;
    }
	
	// Called once before the first request. Each pool is built from this servlet's config, so the
	// pools cannot be created in field initialisers, where getServletConfig is not yet usable. If
	// a request ran before this method, every helper would fail on a null pool.
	public void _jspInit()
	{
        defineTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		rootTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		messageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		equalTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		writeTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		notEqualTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		hiddenTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		textTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		selectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		disabledSelectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		checkboxTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		radioTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		listDefineTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		modeSelectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		concurrencySelectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		nestDefineTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		// The expression factory comes from the JSP application context of this servlet's
		// ServletContext, and the instance manager from the servlet config. Both are set here,
		// once per instance.
		expressionFactory = jspFactory.getJspApplicationContext(this.getServletConfig().getServletContext()).getExpressionFactory();
		instanceManager = InstanceManagerFactory.getInstanceManager(getServletConfig());
    }
	
	// Releases every pool on shutdown so that pooled handlers get their release callbacks. It
	// assumes _jspInit has run: a pool field that was never set would throw here.
	public void _jspDestroy()
	{
        defineTagPool.release();
		rootTagPool.release();
		messageTagPool.release();
		equalTagPool.release();
		writeTagPool.release();
		notEqualTagPool.release();
		hiddenTagPool.release();
		textTagPool.release();
		selectTagPool.release();
		disabledSelectTagPool.release();
		checkboxTagPool.release();
		radioTagPool.release();
		listDefineTagPool.release();
		modeSelectTagPool.release();
		concurrencySelectTagPool.release();
		nestDefineTagPool.release();
    }
	
	// Renders one request. Output runs in document order, and each block either writes a literal
	// or calls a helper that adds tag output to the same writer. A helper returning true means
	// some tag returned SKIP_PAGE, so the method returns at once, and the finally block still
	// releases the page context. Any Throwable other than SkipPageException is turned into the
	// container's page-exception handling.
	public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
		throws IOException, ServletException
	{
		final PageContext pageContext;
		@SuppressWarnings("unused") final HttpSession session = null;
		final ServletContext application;
		final ServletConfig config;
		JspWriter out = null;
		final Object page = this;
		JspWriter _jspx_out = null;
		PageContext _jspx_page_context = null;
		
		try
		{
			// The content type with its UTF-8 charset is set before the page context and its
			// writer are created, so that charset applies to all output. The servlet API ignores a
			// charset set after the response writer has been obtained.
			response.setContentType("text/html; charset=utf-8");
			// Arguments to getPageContext, in order: this servlet, the request and the response,
			// no error page URL, a session is needed, an 8192-character output buffer, and
			// autoflush when the buffer fills. Keeping the result in _jspx_page_context lets the
			// catch and finally blocks reach it even when later steps fail.
			pageContext = _jspx_page_context = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			@SuppressWarnings("unused") final HttpSession jspSession = pageContext.getSession();
			// _jspx_out keeps the outermost writer. Later, out may be swapped for a body-content
			// buffer, and the error path needs the real response writer to clear or flush.
			out = pageContext.getOut();
			_jspx_out = out;
			out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
			// write(int) sends a single character; 13 and 10 are carriage return and line feed, so
			// the pair ends a line of the HTML.
			out.write(13);
			out.write(10);
			
			// Defines the page attribute EditTabsBean from the bean named EditDestinationsBean,
			// declared as EditDestinationsBean. The handler has no parent because it sits at the
			// top level of the page. It is handed back to the pool on both the skip and the normal
			// path so the pool never loses it.
			final DefineTag editTabsTag = (DefineTag) defineTagPool.get(DefineTag.class);
			editTabsTag.setPageContext(_jspx_page_context);
			editTabsTag.setParent(null);
			editTabsTag.setId("EditTabsBean");
			editTabsTag.setName("EditDestinationsBean");
			editTabsTag.setType("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationsBean");
			editTabsTag.doStartTag();
			if (editTabsTag.doEndTag() == Tag.SKIP_PAGE)
			{
				defineTagPool.reuse(editTabsTag);
				return;
			}
			defineTagPool.reuse(editTabsTag);
			Object _jspx_th_bean_define_0_reuse = null;
			
			// findAttribute searches the page, request, session and application scopes in that
			// order. If the attribute holds some other type, the cast throws ClassCastException,
			// which the outer catch hands to handlePageException.
			final EditDestinationsBean editTabBean = (EditDestinationsBean) _jspx_page_context
				.findAttribute("EditTabsBean");
			out.write("\r\n\r\n");
			// The nested root makes EditDestinationsBean the base object, so every nested property
			// below, such as appliedModules.type or mode, is resolved against that bean. Every
			// child tag receives form_nested, or a tag inside it, as its parent so that it can
			// find this root.
			final NestedRootTag form_nested = (NestedRootTag) rootTagPool.get(NestedRootTag.class);
			form_nested.setPageContext(_jspx_page_context);
			form_nested.setParent(null);
			form_nested.setName("EditDestinationsBean");
			
			final int form_nested_eval_status = form_nested.doStartTag();
			// SKIP_BODY leaves out the whole form body. EVAL_BODY_INCLUDE writes the body straight
			// to the current writer. Any other status, which means buffered evaluation, pushes a
			// BodyContent so the root tag can process the body before it is emitted. The helpers
			// call pageContext.getOut(), which returns that pushed buffer, so their output lands
			// in the same place.
			if (form_nested_eval_status != Tag.SKIP_BODY)
			{
				if (form_nested_eval_status != Tag.EVAL_BODY_INCLUDE)
				{
					out = _jspx_page_context.pushBody();
					form_nested.setBodyContent((BodyContent) out);
					form_nested.doInitBody();
				}
				do
				{
					// changeMode hides the #concurrencySettings block when the selected mode is
					// the literal sequential and shows it for any other value. It is attached to
					// the mode dropdown's onchange. The server-side default visibility is set
					// separately further down.
					out
						.write("\r\n<script language=\"JavaScript\" >\t\r\n\t<!--\r\n\tfunction changeMode(value) {\r\n\t\tif (value == \"");
					out.print("sequential");
					out
						.write("\") {\r\n\t\t\tsetVisible('#concurrencySettings', false);\r\n\t\t} else {\r\n\t\t\tsetVisible('#concurrencySettings', true);\r\n\t\t} \r\n\t}\r\n\t//-->\r\n</script>\r\n\r\n<div class=\"cbs-tab-body\">\r\n<div class=\"cbs-main_container\">\r\n\t<h2>");
					// The heading text comes from the message resources. Returning here without
					// popBody is safe only because releasing the page context in the finally block
					// discards the pushed body.
					if (writeDestinationTitle(form_nested, _jspx_page_context))
					{
						return;
					}
					out.write("</h2>\r\n\t");
					out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
					
					out
						.write("\r\n \r\n<script language=\"JavaScript\">\t\r\n\t<!--\r\n\t$(document).ready(function() {\r\n\t\t");
					// This equal tag renders its body only when appliedModules.type equals the
					// DEFAULT type name. In that case the document-ready handler calls changeOS
					// with the bean's current OS name, so the module checkboxes are enabled or
					// disabled to match on first load, not only after the user changes the
					// dropdown. For other types no initial changeOS call is emitted.
					final NestedEqualTag equalOS_nested = (NestedEqualTag) equalTagPool
						.get(NestedEqualTag.class);
					equalOS_nested.setPageContext(_jspx_page_context);
					equalOS_nested.setParent(form_nested);
					equalOS_nested.setProperty("appliedModules.type");
					equalOS_nested.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
					
					final int nestedeq_eval_status_OS = equalOS_nested.doStartTag();
					if (nestedeq_eval_status_OS != Tag.SKIP_BODY)
					{
						do
						{
							out.write("\r\n\t\tchangeOS(\"");
							if (writeOsName(equalOS_nested, _jspx_page_context))
							{
								return;
							}
							out.write("\");\r\n\t\t");
							// The body repeats only while doAfterBody asks for EVAL_BODY_AGAIN.
							// Equal tags normally evaluate their body once, so this loop usually
							// runs a single pass.
							if (equalOS_nested.doAfterBody() != IterationTag.EVAL_BODY_AGAIN) break;
						}
						while (true);
					}
					
					// doEndTag runs even when the body was skipped, and the handler goes back to
					// equalTagPool on both paths. The same pool is borrowed from again for the
					// platform and preempted sections below, so a handler that was never returned
					// would shrink the pool.
					if (equalOS_nested.doEndTag() == Tag.SKIP_PAGE)
					{
						equalTagPool.reuse(equalOS_nested);
						return;
					}
					equalTagPool.reuse(equalOS_nested);
					out.write("\r\n\t\t");
					// Emitted inside the document-ready handler, so the three mode radio buttons
					// are disabled once the DOM exists. It relies on the radio style ids prepend,
					// append and override rendered later in the page.
					if (writeModeDisabledScript(form_nested, _jspx_page_context))
					{
						return;
					}
					// changeOS compares the selected value with the OS names printed from
					// Policy.OS, then calls setModule for each of the 13 module checkbox ids. For
					// example, choosing the MAC name leaves file, domino, mysql, oracle and vmware
					// enabled, and disables and unchecks notes, msExServer, msExMail, mssql,
					// msHyperV, msSysBkp, shadowProtect and msSysStateBkp. A value matching none
					// of the three names changes nothing.
					out.write("\r\n\t});\r\n\t\r\n\tfunction changeOS(value) {\r\n\t\tif (value == \"");
					out.print(Policy.OS.WINDOWS.getName());
					out
						.write("\") {\r\n\t\t\tsetModule(\"file\", true);\r\n\t\t\tsetModule(\"domino\", true);\r\n\t\t\tsetModule(\"notes\", true);\r\n\t\t\tsetModule(\"msExServer\", true);\r\n\t\t\tsetModule(\"msExMail\", true);\r\n\t\t\tsetModule(\"mssql\", true);\r\n\t\t\tsetModule(\"msHyperV\", true);\r\n\t\t\tsetModule(\"msSysBkp\", true);\r\n\t\t\tsetModule(\"mysql\", true);\r\n\t\t\tsetModule(\"oracle\", true);\r\n\t\t\tsetModule(\"shadowProtect\", true);\r\n\t\t\tsetModule(\"msSysStateBkp\", true);\r\n\t\t\tsetModule(\"vmware\", true);\r\n\t\t} else if (value == \"");
					out.print(Policy.OS.MAC.getName());
					out
						.write("\") {\r\n\t\t\tsetModule(\"file\", true);\r\n\t\t\tsetModule(\"domino\", true);\r\n\t\t\tsetModule(\"notes\", false);\r\n\t\t\tsetModule(\"msExServer\", false);\r\n\t\t\tsetModule(\"msExMail\", false);\r\n\t\t\tsetModule(\"mssql\", false);\r\n\t\t\tsetModule(\"msHyperV\", false);\r\n\t\t\tsetModule(\"msSysBkp\", false);\r\n\t\t\tsetModule(\"mysql\", true);\r\n\t\t\tsetModule(\"oracle\", true);\r\n\t\t\tsetModule(\"shadowProtect\", false);\r\n\t\t\tsetModule(\"msSysStateBkp\", false);\r\n\t\t\tsetModule(\"vmware\", true);\r\n\t\t} else if (value == \"");
					out.print(Policy.OS.LINUX.getName());
					// setModule enables the checkbox with the given id, or disables it and clears
					// its checked state, so a module hidden by OS cannot stay selected. The
					// browser does not submit disabled checkboxes. validateName blocks submission
					// when the appliedModulesName field fails validateFieldByID, passing the
					// EMPTY_NAME message.
					out
						.write("\") {\r\n\t\t\tsetModule(\"file\", true);\r\n\t\t\tsetModule(\"domino\", false);\r\n\t\t\tsetModule(\"notes\", false);\r\n\t\t\tsetModule(\"msExServer\", false);\r\n\t\t\tsetModule(\"msExMail\", false);\r\n\t\t\tsetModule(\"mssql\", false);\r\n\t\t\tsetModule(\"msHyperV\", false);\r\n\t\t\tsetModule(\"msSysBkp\", false);\r\n\t\t\tsetModule(\"mysql\", true);\r\n\t\t\tsetModule(\"oracle\", true);\r\n\t\t\tsetModule(\"shadowProtect\", false);\r\n\t\t\tsetModule(\"msSysStateBkp\", false);\r\n\t\t\tsetModule(\"vmware\", true);\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction setModule(id, enable) {\r\n\t\tif (enable) {\r\n\t\t\t$(\"#\" + id).removeAttr(\"disabled\");\r\n\t\t} else {\r\n\t\t\t$(\"#\" + id).attr(\"disabled\", true);\r\n\t\t\t$(\"#\" + id).attr(\"checked\", false);\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction validateName()  {\r\n\t\tif (!validateFieldByID(\"appliedModulesName\", EMPTY_NAME)) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\t//-->\r\n</script>\r\n\t\r\n");
					// The hidden id and type fields send appliedModules.id and appliedModules.type
					// back with the form, so the bean can be re-populated. The equal tags in this
					// page test that same type on the next render.
					if (writeAppliedModulesIdHidden(form_nested, _jspx_page_context))
					{
						return;
					}
					out.write(13);
					out.write(10);
					if (writeAppliedModulesTypeHidden(form_nested, _jspx_page_context))
					{
						return;
					}
					out.write("\r\n\r\n");
					// Name label followed by a 50-column text input whose style id,
					// appliedModulesName, is the id that validateName checks.
					if (writeNameLabel(form_nested, _jspx_page_context))
					{
						return;
					}
					out.write("<br>\r\n");
					if (writeNameText(form_nested, _jspx_page_context))
					{
						return;
					}
					out.write(13);
					out.write(10);
					// Same test as the earlier OS block: the platform section is rendered only
					// when appliedModules.type equals the DEFAULT type name. Preempted values get
					// the mode radios instead, further down.
					final NestedEqualTag equalDefault_nested = (NestedEqualTag) equalTagPool
						.get(NestedEqualTag.class);
					equalDefault_nested.setPageContext(_jspx_page_context);
					equalDefault_nested.setParent(form_nested);
					equalDefault_nested.setProperty("appliedModules.type");
					equalDefault_nested.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
					
					final int nestedeq_eval_status_Default = equalDefault_nested.doStartTag();
					if (nestedeq_eval_status_Default != Tag.SKIP_BODY)
					{
						do
						{
							out.write("\r\n<div");
							// This helper may add a display:none attribute to the opening div tag.
							// That is why it is called between the literal "<div" and the closing
							// ">", and the order of these writes must be kept.
							if (writeOsShowStyle(equalDefault_nested, _jspx_page_context))
							{
								return;
							}
							out.write("> \r\n<div class=\"cbs-break\"></div>\r\n");
							if (writePlatformLabel(equalDefault_nested, _jspx_page_context))
							{
								return;
							}
							out.write("<br>\r\n");
							// The two dropdown helpers test appliedModules.osBean.enable with
							// opposite conditions, equal to true and not equal to true. Exactly
							// one of them renders an OS select.
							if (writeOsEnabledDropdown(equalDefault_nested, _jspx_page_context))
							{
								return;
							}
							out.write(13);
							out.write(10);
							if (writeOsDisabledDropdown(equalDefault_nested, _jspx_page_context))
							{
								return;
							}
							out.write("\r\n</div>\r\n");
							
							if (equalDefault_nested.doAfterBody() != IterationTag.EVAL_BODY_AGAIN) break;
						}
						while (true);
					}
					
					if (equalDefault_nested.doEndTag() == Tag.SKIP_PAGE)
					{
						equalTagPool.reuse(equalDefault_nested);
						return;
					}
					equalTagPool.reuse(equalDefault_nested);
					out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
					// The module table lays out 13 checkboxes, three per row plus a final row with
					// one box and a filler cell. Each checkbox's style id matches an id that
					// changeOS passes to setModule, so renaming one side breaks the OS-based
					// enabling.
					if (writeAppliedModulesLabel(form_nested, _jspx_page_context))
					{
						return;
					}
					out
						.write("<br>\r\n<table width=\"100%\">\t\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
					// Each module is written as a checkbox followed by an empty label bound to the
					// same id and then the localized module name. The checkbox must come first
					// because the label's for attribute refers to its id.
					if (writeFileCheckbox(form_nested, _jspx_page_context))
					{
						return;
					}
					out
						.write("\r\n\t\t\t<label for=\"file\"><!-- label if wanted --></label>\r\n\t\t\t");
					if (writeFileLabel(form_nested, _jspx_page_context))
					{
						return;
					}
					out
						.write("\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
					if (writeMsExServerCheckbox(form_nested, _jspx_page_context))
					{
						return;
					}
					out
						.write("\r\n\t\t\t<label for=\"msExServer\"><!-- label if wanted --></label>\r\n\t\t\t");
					if (writeMsExServerLabel(form_nested, _jspx_page_context))
					{
						return;
					}
					out
						.write("\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
					if (writeMsSqlCheckbox(form_nested, _jspx_page_context))
					{
						return;
					}
					out
						.write("\r\n\t\t\t<label for=\"mssql\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
					if (writeMsSqlLabel(form_nested, _jspx_page_context))
					{
						return;
					}
					out
						.write("\r\n\t\t</td>\t\t\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
					if (writeMySqlCheckbox(form_nested, _jspx_page_context))
					{
						return;
					}
					out
						.write("\r\n\t\t\t<label for=\"mysql\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
					if (writeMySqlLabel(form_nested, _jspx_page_context))
					{
						return;
					}
					out
						.write("\r\n\t\t</td>\t\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
					if (writeOracleCheckbox(form_nested, _jspx_page_context))
					{
						return;
					}
					out
						.write("\r\n\t\t\t<label for=\"oracle\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
					if (writeOracleLabel(form_nested, _jspx_page_context))
					{
						return;
					}
					out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
					if (writeDominoCheckbox(form_nested, _jspx_page_context))
					{
						return;
					}
					out
						.write("\r\n\t\t\t<label for=\"domino\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
					if (writeDominoLabel(form_nested, _jspx_page_context))
					{
						return;
					}
					out
						.write("\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
					if (writeNotesCheckbox(form_nested, _jspx_page_context))
					{
						return;
					}
					out
						.write("\r\n\t\t\t<label for=\"notes\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
					if (writeNotesLabel(form_nested, _jspx_page_context))
					{
						return;
					}
					out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
					if (writeMsSysBkpCheckbox(form_nested, _jspx_page_context))
					{
						return;
					}
					out
						.write("\r\n\t\t\t<label for=\"msSysBkp\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
					if (writeMsSysBkpLabel(form_nested, _jspx_page_context))
					{
						return;
					}
					out
						.write("\r\n\t\t</td>\t\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
					if (writeMsSysStateBkpCheckbox(form_nested, _jspx_page_context))
					{
						return;
					}
					out
						.write("\r\n\t\t\t<label for=\"msSysStateBkp\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
					if (writeMsSysStateBkpLabel(form_nested, _jspx_page_context))
					{
						return;
					}
					out
						.write("\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
					if (writeVmwareCheckbox(form_nested, _jspx_page_context))
					{
						return;
					}
					out
						.write("\r\n\t\t\t<label for=\"vmware\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
					if (writeVmwareLabel(form_nested, _jspx_page_context))
					{
						return;
					}
					out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
					if (writeMsHyperVCheckbox(form_nested, _jspx_page_context))
					{
						return;
					}
					out
						.write("\r\n\t\t\t<label for=\"msHyperV\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
					if (writeMsHyperVLabel(form_nested, _jspx_page_context))
					{
						return;
					}
					out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
					if (writeMsExMailCheckbox(form_nested, _jspx_page_context))
					{
						return;
					}
					out
						.write("\r\n\t\t\t<label for=\"msExMail\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
					if (writeMsExMailLabel(form_nested, _jspx_page_context))
					{
						return;
					}
					out
						.write("\r\n\t\t</td>\t\t\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
					if (writeShadowProtectCheckbox(form_nested, _jspx_page_context))
					{
						return;
					}
					out
						.write("\r\n\t\t\t<label for=\"shadowProtect\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
					if (writeShadowProtectLabel(form_nested, _jspx_page_context))
					{
						return;
					}
					// The last row holds only the shadowProtect box. The colspan of 2 fills the
					// rest of the three-column table so the row stays aligned.
					out
						.write("\r\n\t\t</td>\r\n\t\t<td colspan=\"2\">&nbsp;</td>\r\n\t</tr>\r\n</table>\r\n");
					// Mode radio buttons, shown only for preempted values
					final NestedEqualTag equalPreemtive_nested = (NestedEqualTag) equalTagPool
						.get(NestedEqualTag.class);
					equalPreemtive_nested.setPageContext(_jspx_page_context);
					equalPreemtive_nested.setParent(form_nested);
					equalPreemtive_nested.setProperty("appliedModules.type");
					equalPreemtive_nested
						.setValue(AbstractValueSettings.ValueType.PREEMPTED.getName());
					
					// The body is rendered only when appliedModules.type equals the PREEMPTED type
					// name. It writes the Mode label and three radio buttons.
					final int nestedeq_eval_status_Preemptive = equalPreemtive_nested.doStartTag();
					if (nestedeq_eval_status_Preemptive != Tag.SKIP_BODY)
					{
						do
						{
							out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
							if (writeModeLabel(equalPreemtive_nested, _jspx_page_context))
							{
								return;
							}
							out.write("<br>\r\n");
							
							// All three radios bind to appliedModules.modeBean.mode, so they form
							// one group, and the one whose value equals the bean's current mode is
							// pre-selected. The values are the PREPEND, APPEND and OVERRIDE mode
							// names. The style ids prepend, append and override are the ids
							// disabled by the script from writeModeDisabledScript.
							final NestedRadioTag prependRadio_nested = (NestedRadioTag) radioTagPool
								.get(NestedRadioTag.class);
							prependRadio_nested.setPageContext(_jspx_page_context);
							prependRadio_nested.setParent(equalPreemtive_nested);
							prependRadio_nested.setProperty("appliedModules.modeBean.mode");
							prependRadio_nested.setValue(AbstractValueSettings.ValueMode.PREPEND.getName());
							prependRadio_nested.setStyleId("prepend");
							prependRadio_nested.doStartTag();
							if (prependRadio_nested.doEndTag() == Tag.SKIP_PAGE)
							{
								radioTagPool.reuse(prependRadio_nested);
								return;
							}
							radioTagPool.reuse(prependRadio_nested);
							out.write("&nbsp;");
							if (writePrependLabel(equalPreemtive_nested, _jspx_page_context))
							{
								return;
							}
							out.write("<br>\r\n");
							
							final NestedRadioTag appendRadio_nested = (NestedRadioTag) radioTagPool
								.get(NestedRadioTag.class);
							appendRadio_nested.setPageContext(_jspx_page_context);
							appendRadio_nested.setParent(equalPreemtive_nested);
							appendRadio_nested.setProperty("appliedModules.modeBean.mode");
							appendRadio_nested.setValue(AbstractValueSettings.ValueMode.APPEND.getName());
							appendRadio_nested.setStyleId("append");
							appendRadio_nested.doStartTag();
							if (appendRadio_nested.doEndTag() == Tag.SKIP_PAGE)
							{
								radioTagPool.reuse(appendRadio_nested);
								return;
							}
							radioTagPool.reuse(appendRadio_nested);
							out.write("&nbsp;");
							if (writeAppendLabel(equalPreemtive_nested, _jspx_page_context))
							{
								return;
							}
							out.write("<br>\r\n");
							
							final NestedRadioTag overrideRadio_nested = (NestedRadioTag) radioTagPool
								.get(NestedRadioTag.class);
							overrideRadio_nested.setPageContext(_jspx_page_context);
							overrideRadio_nested.setParent(equalPreemtive_nested);
							overrideRadio_nested.setProperty("appliedModules.modeBean.mode");
							overrideRadio_nested.setValue(AbstractValueSettings.ValueMode.OVERRIDE.getName());
							overrideRadio_nested.setStyleId("override");
							overrideRadio_nested.doStartTag();
							if (overrideRadio_nested.doEndTag() == Tag.SKIP_PAGE)
							{
								radioTagPool.reuse(overrideRadio_nested);
								return;
							}
							radioTagPool.reuse(overrideRadio_nested);
							out.write("&nbsp;");
							if (writeOverrideLabel(equalPreemtive_nested, _jspx_page_context))
							{
								return;
							}
							out.write(13);
							out.write(10);
							
							// A single pass normally renders the three radios once. If the equal
							// tag asked for EVAL_BODY_AGAIN, the radios and labels would be
							// written again with the same ids.
							if (equalPreemtive_nested.doAfterBody() != IterationTag.EVAL_BODY_AGAIN) break;
						}
						while (true);
					}
					
					if (equalPreemtive_nested.doEndTag() == Tag.SKIP_PAGE)
					{
						equalTagPool.reuse(equalPreemtive_nested);
						return;
					}
					equalTagPool.reuse(equalPreemtive_nested);
					out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
					// Copies the EditDestinationsBean object into request scope as
					// ListTableBeanRoot. Request scope is needed because the list-table page
					// included below runs as its own page, with its own page scope, within the
					// same request.
					final DefineTag listDefineRoot_tag = (DefineTag) listDefineTagPool
						.get(DefineTag.class);
					listDefineRoot_tag.setPageContext(_jspx_page_context);
					listDefineRoot_tag.setParent(form_nested);
					listDefineRoot_tag.setId("ListTableBeanRoot");
					listDefineRoot_tag.setName("EditDestinationsBean");
					listDefineRoot_tag.setToScope("request");
					listDefineRoot_tag.doStartTag();
					if (listDefineRoot_tag.doEndTag() == Tag.SKIP_PAGE)
					{
						listDefineTagPool.reuse(listDefineRoot_tag);
						return;
					}
					listDefineTagPool.reuse(listDefineRoot_tag);
					Object _jspx_th_bean_define_1_reuse = null;
					
					// The lookup result is discarded; the request-scope attribute set by the
					// define tag above is the part that has an effect.
					_jspx_page_context.findAttribute("ListTableBeanRoot");
					out.write(13);
					out.write(10);
					out.write(9);
					if (writeDestinationModeLabel(form_nested, _jspx_page_context))
					{
						return;
					}
					out.write("<br>\r\n\t<div class=\"cbs-dropdown\">");
					// The mode dropdown is written inside a cbs-dropdown div and bound to the root
					// bean's mode property, with options from modeList. Its onchange calls
					// changeMode, so the concurrency block can be toggled without a round trip.
					if (writeModeSelect(form_nested, _jspx_page_context))
					{
						return;
					}
					out.write("</div>\r\n\t<div id=\"concurrencySettings\"");
					// Server-side default for the concurrency block: display:none is added to the
					// opening div unless the bean's mode equals concurrent. On the client,
					// changeMode instead hides the block only for sequential, so a mode other than
					// those two starts hidden and becomes visible after a change.
					final NestedNotEqualTag notEqualConcurrent_nested = (NestedNotEqualTag) notEqualTagPool
						.get(NestedNotEqualTag.class);
					notEqualConcurrent_nested.setPageContext(_jspx_page_context);
					notEqualConcurrent_nested.setParent(form_nested);
					notEqualConcurrent_nested.setProperty("mode");
					notEqualConcurrent_nested.setValue("concurrent");
					
					final int nestedneq_eval_status_MODE_CONCURRENT = notEqualConcurrent_nested
						.doStartTag();
					if (nestedneq_eval_status_MODE_CONCURRENT != Tag.SKIP_BODY)
					{
						do
						{
							out.write(" style=\"display:none\"");
							if (notEqualConcurrent_nested.doAfterBody() != IterationTag.EVAL_BODY_AGAIN)
								break;
						}
						while (true);
					}
					
					if (notEqualConcurrent_nested.doEndTag() == Tag.SKIP_PAGE)
					{
						notEqualTagPool.reuse(notEqualConcurrent_nested);
						return;
					}
					notEqualTagPool.reuse(notEqualConcurrent_nested);
					out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
					if (writeConcurrencyLabel(form_nested, _jspx_page_context))
					{
						return;
					}
					out.write("<br>\r\n\t<div class=\"cbs-dropdown\">");
					if (writeConcurrencySelect(form_nested, _jspx_page_context))
					{
						return;
					}
					out.write("</div>\r\n\t</div>\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
					out.write(" \r\n \r\n\r\n\r\n");
					// The predefined destinations section is a label followed by the included list
					// table. Its row count drives the client-side check that at least one
					// destination exists.
					if (writePredefinedDestinationsLabel(form_nested, _jspx_page_context))
					{
						return;
					}
					out.write("<br>\r\n");
					// Puts the literal string listSystemDestinations into request scope as
					// ListTableBeanNest, typed as String, next to ListTableBeanRoot, so that both
					// attributes exist before the include runs.
					final DefineTag listDefineNest_tag = (DefineTag) nestDefineTagPool
						.get(DefineTag.class);
					listDefineNest_tag.setPageContext(_jspx_page_context);
					listDefineNest_tag.setParent(form_nested);
					listDefineNest_tag.setId("ListTableBeanNest");
					listDefineNest_tag.setValue("listSystemDestinations");
					listDefineNest_tag.setType("java.lang.String");
					listDefineNest_tag.setToScope("request");
					listDefineNest_tag.doStartTag();
					if (listDefineNest_tag.doEndTag() == Tag.SKIP_PAGE)
					{
						nestDefineTagPool.reuse(listDefineNest_tag);
						return;
					}
					nestDefineTagPool.reuse(listDefineNest_tag);
					Object _jspx_th_bean_define_2_reuse = null;
					
					final String listTableBeanNest = (String) _jspx_page_context
						.findAttribute("ListTableBeanNest");
					out.write(13);
					out.write(10);
					// Includes /atl/listTable.jsp into the current writer without flushing first
					// (flush argument false). Because out may be a pushed body buffer, the
					// included output stays inside the nested root's body.
					JspRuntimeLibrary.include(request, response,
						"/atl/listTable.jsp", out, false);
					// validateSystemDestinations counts the rows that carry a rowid attribute
					// inside the table whose id comes from the TableID request attribute. It
					// returns true only when the count is above zero. For example, a table with a
					// header row and two data rows gives rowCount 2 and passes.
					out
						.write("\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction validateSystemDestinations()  {\r\n\tvar rowCount = 0;\r\n\t$(\"#\" + \"");
					// TableID is read after the include has run, so any value set during the
					// include is visible here. If the attribute is absent, print writes the text
					// null into the jQuery selector.
					out.print(request.getAttribute("TableID"));
					out
						.write("\" + \" tr\").each(function() {\r\n\t\tvar id = $(this).attr(\"rowid\");\r\n\t\tif (id != null) {\r\n\t\t\trowCount++;\r\n\t\t}\r\n\t});\r\n\treturn rowCount > 0;\r\n}\r\n//-->\r\n</script>");
					out.write(13);
					out.write(10);
					out.write(9);
					out.write(13);
					out.write(10);
					out.write(9);
					// validateDestinations closes the two container divs, then wraps
					// validateSystemDestinations. When no destination rows exist, it shows the
					// NO_DESTINATION alert and returns false.
					out
						.write("\r\n</div>\r\n</div>\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction validateDestinations()  {\r\n\t");
					out.write(13);
					out.write(10);
					out.write(9);
					out
						.write("\r\n\tif (validateSystemDestinations()) {\r\n\t\treturn true;\r\n\t} else {\r\n\t\talert(NO_DESTINATION);\r\n\t\treturn false;\r\n\t}\r\n}\r\n//-->\r\n</script>\r\n\r\n");
					if (form_nested.doAfterBody() != IterationTag.EVAL_BODY_AGAIN) break;
				}
				while (true);
				// popBody runs only if a buffer was pushed. It restores out to the enclosing
				// writer, so the doEndTag call and any later writes go to the response.
				if (form_nested_eval_status != Tag.EVAL_BODY_INCLUDE)
				{
					out = _jspx_page_context.popBody();
				}
				
			}
			
			// The root tag's doEndTag receives the buffered body, if there was one. The root
			// handler is returned to rootTagPool whether or not the page is skipped.
			if (form_nested.doEndTag() == Tag.SKIP_PAGE)
			{
				rootTagPool.reuse(form_nested);
				return;
			}
			rootTagPool.reuse(form_nested);
			
		} catch (Throwable t)
		{
			// SkipPageException is swallowed because it signals an intentional stop. For any other
			// Throwable, the buffered output is dealt with before the error is reported: it is
			// flushed when the response is already committed and cleared otherwise, so a partial
			// page does not precede the error output.
			if (!(t instanceof SkipPageException))
			{
				out = _jspx_out;
				// out is reset to the outermost writer because a pushed body buffer may still be
				// current when the failure happened inside the form body. A zero buffer size means
				// nothing is held back, so there is nothing to clear or flush.
				if (out != null && out.getBufferSize() != 0)
					try
					{
						if (response.isCommitted())
						{
							out.flush();
						} else
						{
							out.clearBuffer();
						}
					} catch (final IOException e)
					{}
					
				// When the failure happened before getPageContext returned, no page context
				// exists, so the Throwable is wrapped in a ServletException for the container
				// instead.
				if (_jspx_page_context != null)
				{
					_jspx_page_context.handlePageException(t);
				} else
				{
					throw new ServletException(t);
				}
			}
		} finally
		{
			// Runs on every exit, including the early returns after SKIP_PAGE, so the page context
			// is returned to the factory even when a helper stopped rendering partway.
			jspFactory.releasePageContext(_jspx_page_context);
		}
	}
	
	// Writes the localized destination title into the h2 heading via a message tag with key
	// jsp.obs.access.user.backupSets.Destination. It returns true only when the tag's doEndTag
	// returns SKIP_PAGE, and the handler goes back to messageTagPool on both paths.
	private boolean writeDestinationTitle(JspTag parent, PageContext _jspx_page_context) 
    throws Throwable
	{
		PageContext pageContext=_jspx_page_context;
		Object out=pageContext.getOut();
		final MessageTag writeDestinationTitle_nested=(MessageTag)messageTagPool.get(MessageTag.class);
		writeDestinationTitle_nested.setPageContext(_jspx_page_context);
		writeDestinationTitle_nested.setParent((Tag)parent);
		writeDestinationTitle_nested.setKey("jsp.obs.access.user.backupSets.Destination");
		writeDestinationTitle_nested.doStartTag();
		if(writeDestinationTitle_nested.doEndTag()==Tag.SKIP_PAGE){
			messageTagPool.reuse(writeDestinationTitle_nested);
			return true;
		}
		messageTagPool.reuse(writeDestinationTitle_nested);
		return false;
		}
	
	// Writes the value of appliedModules.osBean.os, resolved against the nearest nesting root. The
	// caller places it inside a JavaScript string literal as the argument to changeOS. parent is
	// the DEFAULT-type equal tag.
	private boolean writeOsName(JspTag parent, PageContext _jspx_page_context) throws Throwable{
		PageContext pageContext=_jspx_page_context;
		Object out=pageContext.getOut();
		final NestedWriteTag writeGlobalOsName_nested = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
		writeGlobalOsName_nested.setPageContext(_jspx_page_context);
		writeGlobalOsName_nested.setParent((Tag)parent);
		writeGlobalOsName_nested.setProperty("appliedModules.osBean.os");
		writeGlobalOsName_nested.doStartTag();
		if(writeGlobalOsName_nested.doEndTag() == Tag.SKIP_PAGE) {
			writeTagPool.reuse(writeGlobalOsName_nested);
			return true;
		}
		writeTagPool.reuse(writeGlobalOsName_nested);
		return false;
	}
	
	// Emits three jQuery statements that disable the prepend, append and override radios. The
	// statements are written only when appliedModules.modeBean.enable is not equal to true, so a
	// missing or false flag also disables them. The writer comes from pageContext.getOut(), so the
	// output joins whatever buffer the caller is writing into.
	private boolean writeModeDisabledScript( JspTag parent, PageContext _jspx_page_context )
	   throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = pageContext.getOut();
		final NestedNotEqualTag notEqualModeEnabled_nested = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
		notEqualModeEnabled_nested.setPageContext(_jspx_page_context);
		notEqualModeEnabled_nested.setParent((Tag)parent);
		notEqualModeEnabled_nested.setProperty("appliedModules.modeBean.enable");
		notEqualModeEnabled_nested.setValue("true");
		final int nestedneq_eval_status_modeEnabled = notEqualModeEnabled_nested.doStartTag();
		if(nestedneq_eval_status_modeEnabled != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t$(\"#prepend\").attr('disabled', true);\r\n\t\t$(\"#append\").attr('disabled', true);\r\n\t\t$(\"#override\").attr('disabled', true);\r\n\t\t");
				
				if(notEqualModeEnabled_nested.doAfterBody() != IterationTag.EVAL_BODY_AGAIN)
					break;
				} 
			while(true);
			}		   
		if(notEqualModeEnabled_nested.doEndTag() == Tag.SKIP_PAGE) {
			notEqualTagPool.reuse(notEqualModeEnabled_nested);
			return true;
		}
		
		notEqualTagPool.reuse(notEqualModeEnabled_nested);		   
		return false;
	}
	// Hidden input for appliedModules.id, so the record identity survives the form post.
	private boolean writeAppliedModulesIdHidden( JspTag parent, PageContext _jspx_page_context)
	   throws Throwable
	{
	   PageContext pageContext = _jspx_page_context;
	   JspWriter out = pageContext.getOut();
	   final NestedHiddenTag idHidden_nested = (NestedHiddenTag) hiddenTagPool.get(NestedHiddenTag.class);
	   idHidden_nested.setPageContext(_jspx_page_context);
	   idHidden_nested.setParent((Tag)parent);
	   idHidden_nested.setProperty("appliedModules.id");
	   idHidden_nested.doStartTag();
	   if(idHidden_nested.doEndTag() == Tag.SKIP_PAGE) {
		   hiddenTagPool.reuse(idHidden_nested);
		   return true;
		   }
	   hiddenTagPool.reuse(idHidden_nested);
	   return false;
	}
	
	// Hidden input for appliedModules.type. Without it the posted bean would lose the type that
	// chooses between the DEFAULT platform section and the PREEMPTED mode radios.
	private boolean writeAppliedModulesTypeHidden(JspTag parent, PageContext _jspx_page_context) 
	throws Throwable {
		PageContext pageContext=_jspx_page_context;
		Object out=pageContext.getOut();
		final NestedHiddenTag typeHidden_nested=(NestedHiddenTag)hiddenTagPool.get(NestedHiddenTag.class);
		typeHidden_nested.setPageContext(_jspx_page_context);
		typeHidden_nested.setParent((Tag)parent);
		typeHidden_nested.setProperty("appliedModules.type");
		typeHidden_nested.doStartTag();
		if(typeHidden_nested.doEndTag()==Tag.SKIP_PAGE){
			hiddenTagPool.reuse(typeHidden_nested);
			return true;
		}
		hiddenTagPool.reuse(typeHidden_nested);
		return false;
	}
	
	// Label for the name field, taken from message key jsp.obs.policy.Name.
	private boolean writeNameLabel(JspTag parent, PageContext _jspx_page_context) 
	throws Throwable {
		PageContext pageContext=_jspx_page_context;
		Object out=pageContext.getOut();
		final MessageTag writeNameLabel_nested=(MessageTag)messageTagPool.get(MessageTag.class);
		writeNameLabel_nested.setPageContext(_jspx_page_context);
		writeNameLabel_nested.setParent((Tag)parent);
		writeNameLabel_nested.setKey("jsp.obs.policy.Name");
		writeNameLabel_nested.doStartTag();
		if(writeNameLabel_nested.doEndTag()==Tag.SKIP_PAGE){
			messageTagPool.reuse(writeNameLabel_nested);
			return true;
		}
		messageTagPool.reuse(writeNameLabel_nested);
		return false;
	}
	
	// Text input bound to appliedModules.name, 50 columns wide, with style id appliedModulesName.
	// Changing that id would break the lookup in the client-side validateName.
	private boolean writeNameText(JspTag parent, PageContext _jspx_page_context) 
	throws Throwable {
		PageContext pageContext=_jspx_page_context;
		Object out=pageContext.getOut();
		final NestedTextTag nameText_nested=(NestedTextTag)textTagPool.get(NestedTextTag.class);
		nameText_nested.setPageContext(_jspx_page_context);
		nameText_nested.setParent((Tag)parent);
		nameText_nested.setProperty("appliedModules.name");
		nameText_nested.setSize("50");
		nameText_nested.setStyleId("appliedModulesName");
		nameText_nested.doStartTag();
		if(nameText_nested.doEndTag()==Tag.SKIP_PAGE){
			textTagPool.reuse(nameText_nested);
			return true;
		}
		textTagPool.reuse(nameText_nested);
		return false;
	}
	
	// Adds a display:none attribute when appliedModules.osBean.show is not equal to true, hiding
	// the platform section while still rendering it. The caller must have written the start of the
	// div tag and must close it after this returns.
	private boolean writeOsShowStyle(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext=_jspx_page_context;
		JspWriter out=pageContext.getOut();

		final NestedNotEqualTag notEqualOsEnabled_nested=(NestedNotEqualTag)notEqualTagPool.get(NestedNotEqualTag.class);
		notEqualOsEnabled_nested.setPageContext(_jspx_page_context);
		notEqualOsEnabled_nested.setParent((Tag)parent);
		notEqualOsEnabled_nested.setProperty("appliedModules.osBean.show");
		notEqualOsEnabled_nested.setValue("true");

		final int nestedneq_eval_status_default=notEqualOsEnabled_nested.doStartTag();
		if(nestedneq_eval_status_default!=Tag.SKIP_BODY){
		do{

		out.write(" style=\"display:none\"");

			if(notEqualOsEnabled_nested.doAfterBody()!=IterationTag.EVAL_BODY_AGAIN)
		break;
		}while(true);
		}

		if(notEqualOsEnabled_nested.doEndTag()==Tag.SKIP_PAGE) {
			notEqualTagPool.reuse(notEqualOsEnabled_nested);
			return true;
		}
		notEqualTagPool.reuse(notEqualOsEnabled_nested);

		return false;
	}
		
	// Platform label above the OS dropdown, from message key jsp.obs.policy.Platform.
	private boolean writePlatformLabel(JspTag parent, PageContext _jspx_page_context) 
	throws Throwable {
		PageContext pageContext=_jspx_page_context;
		Object out=pageContext.getOut();
		final MessageTag writePlatformLabel_nested=(MessageTag)messageTagPool.get(MessageTag.class);
		writePlatformLabel_nested.setPageContext(_jspx_page_context);
		writePlatformLabel_nested.setParent((Tag)parent);
		writePlatformLabel_nested.setKey("jsp.obs.policy.Platform");
		writePlatformLabel_nested.doStartTag();
		if(writePlatformLabel_nested.doEndTag()==Tag.SKIP_PAGE){
			messageTagPool.reuse(writePlatformLabel_nested);
			return true;
		}
		messageTagPool.reuse(writePlatformLabel_nested);
		return false;
	}
		
	// Renders the editable OS dropdown, wrapped in a cbs-dropdown div, when
	// appliedModules.osBean.enable equals true. If the inner select asks to skip the page, this
	// returns true at once and leaves the remaining steps of this tag to the page-context cleanup.
	private boolean writeOsEnabledDropdown(JspTag parent, PageContext _jspx_page_context) 
    throws Throwable {
		PageContext pageContext=_jspx_page_context;
		JspWriter out=pageContext.getOut();
		final NestedEqualTag equalDefault_nested=(NestedEqualTag)equalTagPool.get(NestedEqualTag.class);
		equalDefault_nested.setPageContext(_jspx_page_context);
		equalDefault_nested.setParent((Tag)parent);
		equalDefault_nested.setProperty("appliedModules.osBean.enable");
		equalDefault_nested.setValue("true");
		
		final int nestedeq_eval_status_default=equalDefault_nested.doStartTag();
		if(nestedeq_eval_status_default!=Tag.SKIP_BODY){
		do{
		
			out.write("\r\n<div class=\"cbs-dropdown\">");
			if(writeOsSelect(equalDefault_nested,_jspx_page_context)){
				return true;
			}
			out.write("</div>\r\n");
		
			if(equalDefault_nested.doAfterBody()!=IterationTag.EVAL_BODY_AGAIN)
			break;
		}while(true);
		}
		if(equalDefault_nested.doEndTag()==Tag.SKIP_PAGE) {
			equalTagPool.reuse(equalDefault_nested);
			return true;
		}
		equalTagPool.reuse(equalDefault_nested);
		return false;
	}
	
	// Select bound to appliedModules.osBean.os, with options taken from
	// appliedModules.osBean.optionList. Its onchange calls changeOS with the chosen value, which
	// re-applies the module checkbox rules on the client.
	private boolean writeOsSelect(JspTag parent, PageContext _jspx_page_context) 
	throws Throwable {
		PageContext pageContext=_jspx_page_context;
		Object out=pageContext.getOut();
		final SelectTag osSelect_nested=(SelectTag)selectTagPool.get(SelectTag.class);
		osSelect_nested.setPageContext(_jspx_page_context);
		osSelect_nested.setParent((Tag)parent);
		osSelect_nested.setOptionsProperty("appliedModules.osBean.optionList");
		osSelect_nested.setProperty("appliedModules.osBean.os");
		osSelect_nested.setOnchange("changeOS(this.value)");
		osSelect_nested.doStartTag();
		if(osSelect_nested.doEndTag()==Tag.SKIP_PAGE){
			selectTagPool.reuse(osSelect_nested);
			return true;
		}
		selectTagPool.reuse(osSelect_nested);
		return false;
	}
	
	// Mirror of writeOsEnabledDropdown for the opposite case, when osBean.enable is not equal to
	// true. It renders a read-only dropdown showing the same OS value.
	private boolean writeOsDisabledDropdown(JspTag parent, PageContext _jspx_page_context) 
    throws Throwable {
		PageContext pageContext=_jspx_page_context;
		JspWriter out=pageContext.getOut();
		final NestedNotEqualTag notEqualDisabled_nested=(NestedNotEqualTag)notEqualTagPool.get(NestedNotEqualTag.class);
		notEqualDisabled_nested.setPageContext(_jspx_page_context);
		notEqualDisabled_nested.setParent((Tag)parent);
		notEqualDisabled_nested.setProperty("appliedModules.osBean.enable");
		notEqualDisabled_nested.setValue("true");

		final int nestedneq_eval_status_disabled=notEqualDisabled_nested.doStartTag();
		if(nestedneq_eval_status_disabled!=Tag.SKIP_BODY){
		do{

			out.write("\r\n<div class=\"cbs-dropdown\">");
	if(writeOsDisabledSelect(notEqualDisabled_nested,_jspx_page_context)){
		return true;
	}
		out.write("</div>\r\n");

	if(notEqualDisabled_nested.doAfterBody()!=IterationTag.EVAL_BODY_AGAIN)
		break;
	}while(true);
	}
	if(notEqualDisabled_nested.doEndTag()==Tag.SKIP_PAGE) {
		notEqualTagPool.reuse(notEqualDisabled_nested);
		return true;
	}
	notEqualTagPool.reuse(notEqualDisabled_nested);
	return false;
	}
	
	// Same bindings as writeOsSelect, but disabled and with no onchange. Browsers do not submit
	// disabled fields, so the OS value is not posted from this control. Disabled selects come from
	// their own pool, separate from the editable one.
	private boolean writeOsDisabledSelect(JspTag parent, PageContext _jspx_page_context) 
	throws Throwable {
		PageContext pageContext=_jspx_page_context;
		Object out=pageContext.getOut();
		final SelectTag disabledOsSelect_nested=(SelectTag)disabledSelectTagPool.get(SelectTag.class);
		disabledOsSelect_nested.setPageContext(_jspx_page_context);
		disabledOsSelect_nested.setParent((Tag)parent);
		disabledOsSelect_nested.setOptionsProperty("appliedModules.osBean.optionList");
		disabledOsSelect_nested.setProperty("appliedModules.osBean.os");
		disabledOsSelect_nested.setDisabled(true);
		disabledOsSelect_nested.doStartTag();
		if(disabledOsSelect_nested.doEndTag()==Tag.SKIP_PAGE){
			disabledSelectTagPool.reuse(disabledOsSelect_nested);
			return true;
		}
		disabledSelectTagPool.reuse(disabledOsSelect_nested);
		return false;
	}
	
	// Heading for the module checkbox table, from message key jsp.obs.policy.AppliedModules.
	private boolean writeAppliedModulesLabel(JspTag parent, PageContext _jspx_page_context) 
	throws Throwable {
		PageContext pageContext=_jspx_page_context;
		Object out=pageContext.getOut();
		final MessageTag writeAppliedModulesLabel_nested=(MessageTag)messageTagPool.get(MessageTag.class);
		writeAppliedModulesLabel_nested.setPageContext(_jspx_page_context);
		writeAppliedModulesLabel_nested.setParent((Tag)parent);
		writeAppliedModulesLabel_nested.setKey("jsp.obs.policy.AppliedModules");
		writeAppliedModulesLabel_nested.doStartTag();
		if(writeAppliedModulesLabel_nested.doEndTag()==Tag.SKIP_PAGE){
			messageTagPool.reuse(writeAppliedModulesLabel_nested);
			return true;
		}
		messageTagPool.reuse(writeAppliedModulesLabel_nested);
		return false;
	}
	
	// Checkbox bound to appliedModules.file that submits true when ticked; its checked state is
	// taken from the bean. Style id file is the id that changeOS enables for all three OS names.
	private boolean writeFileCheckbox(JspTag parent, PageContext _jspx_page_context) 
	throws Throwable {
		PageContext pageContext=_jspx_page_context;
		Object out=pageContext.getOut();
		final NestedCheckboxTag fileCheckbox_nested=(NestedCheckboxTag)checkboxTagPool.get(NestedCheckboxTag.class);
		fileCheckbox_nested.setPageContext(_jspx_page_context);
		fileCheckbox_nested.setParent((Tag)parent);
		fileCheckbox_nested.setProperty("appliedModules.file");
		fileCheckbox_nested.setValue("true");
		fileCheckbox_nested.setStyleId("file");
		fileCheckbox_nested.doStartTag();
		if(fileCheckbox_nested.doEndTag()==Tag.SKIP_PAGE){
			checkboxTagPool.reuse(fileCheckbox_nested);
			return true;
		}
		checkboxTagPool.reuse(fileCheckbox_nested);
		return false;
	}
	
	// Localized name for the file module. The caller writes it inside the same cbs-checkbox div as
	// the checkbox.
	private boolean writeFileLabel(JspTag parent, PageContext _jspx_page_context) 
	throws Throwable {
		PageContext pageContext=_jspx_page_context;
		Object out=pageContext.getOut();
		final MessageTag writeFileLabel_nested=(MessageTag)messageTagPool.get(MessageTag.class);
		writeFileLabel_nested.setPageContext(_jspx_page_context);
		writeFileLabel_nested.setParent((Tag)parent);
		writeFileLabel_nested.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.File");
		writeFileLabel_nested.doStartTag();
		if(writeFileLabel_nested.doEndTag()==Tag.SKIP_PAGE){
			messageTagPool.reuse(writeFileLabel_nested);
			return true;
		}
		messageTagPool.reuse(writeFileLabel_nested);
		return false;
	}
	
	// Checkbox for appliedModules.msExServer with style id msExServer. changeOS leaves it enabled
	// only for the WINDOWS name.
	private boolean writeMsExServerCheckbox(JspTag parent, PageContext _jspx_page_context) 
	throws Throwable {
		PageContext pageContext=_jspx_page_context;
		Object out=pageContext.getOut();
		final NestedCheckboxTag MsExServerCheckbox_nested=(NestedCheckboxTag)checkboxTagPool.get(NestedCheckboxTag.class);
		MsExServerCheckbox_nested.setPageContext(_jspx_page_context);
		MsExServerCheckbox_nested.setParent((Tag)parent);
		MsExServerCheckbox_nested.setProperty("appliedModules.msExServer");
		MsExServerCheckbox_nested.setValue("true");
		MsExServerCheckbox_nested.setStyleId("msExServer");
		MsExServerCheckbox_nested.doStartTag();
		if(MsExServerCheckbox_nested.doEndTag()==Tag.SKIP_PAGE){
			checkboxTagPool.reuse(MsExServerCheckbox_nested);
			return true;
		}
		checkboxTagPool.reuse(MsExServerCheckbox_nested);
		return false;
	}
	
	// Localized name for the Exchange Server module, looked up under the addOnModules message keys
	// like the other module labels.
	private boolean writeMsExServerLabel(JspTag parent, PageContext _jspx_page_context) 
	throws Throwable {
		PageContext pageContext=_jspx_page_context;
		Object out=pageContext.getOut();
		final MessageTag writeMsExServerLabel_nested=(MessageTag)messageTagPool.get(MessageTag.class);
		writeMsExServerLabel_nested.setPageContext(_jspx_page_context);
		writeMsExServerLabel_nested.setParent((Tag)parent);
		writeMsExServerLabel_nested.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.MicrosoftExchangeServer");
		writeMsExServerLabel_nested.doStartTag();
		if(writeMsExServerLabel_nested.doEndTag()==Tag.SKIP_PAGE){
			messageTagPool.reuse(writeMsExServerLabel_nested);
			return true;
		}
		messageTagPool.reuse(writeMsExServerLabel_nested);
		return false;
	}
	
	// Checkbox for appliedModules.mssql with style id mssql. Under the MAC or LINUX names,
	// setModule disables it and clears its checked state.
	private boolean writeMsSqlCheckbox(JspTag parent, PageContext _jspx_page_context) 
	throws Throwable {
		PageContext pageContext=_jspx_page_context;
		Object out=pageContext.getOut();
		final NestedCheckboxTag MsSqlCheckbox_nested=(NestedCheckboxTag)checkboxTagPool.get(NestedCheckboxTag.class);
		MsSqlCheckbox_nested.setPageContext(_jspx_page_context);
		MsSqlCheckbox_nested.setParent((Tag)parent);
		MsSqlCheckbox_nested.setProperty("appliedModules.mssql");
		MsSqlCheckbox_nested.setValue("true");
		MsSqlCheckbox_nested.setStyleId("mssql");
		MsSqlCheckbox_nested.doStartTag();
		if(MsSqlCheckbox_nested.doEndTag()==Tag.SKIP_PAGE){
			checkboxTagPool.reuse(MsSqlCheckbox_nested);
			return true;
		}
		checkboxTagPool.reuse(MsSqlCheckbox_nested);
		return false;
	}
	
	// Localized name for the SQL Server module. The caller writes it after the checkbox div has
	// closed, unlike the file and Exchange Server labels, which sit inside their divs.
	private boolean writeMsSqlLabel(JspTag parent, PageContext _jspx_page_context) 
	throws Throwable {
		PageContext pageContext=_jspx_page_context;
		Object out=pageContext.getOut();
		final MessageTag writeMsSqlLabel_nested=(MessageTag)messageTagPool.get(MessageTag.class);
		writeMsSqlLabel_nested.setPageContext(_jspx_page_context);
		writeMsSqlLabel_nested.setParent((Tag)parent);
		writeMsSqlLabel_nested.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.MicrosoftSQLServer"); 			
		writeMsSqlLabel_nested.doStartTag();
		if(writeMsSqlLabel_nested.doEndTag()==Tag.SKIP_PAGE){
			messageTagPool.reuse(writeMsSqlLabel_nested);
			return true;
		}
		messageTagPool.reuse(writeMsSqlLabel_nested);
		return false;
	}
	
	// Checkbox for appliedModules.mysql with style id mysql. changeOS enables it for all three OS
	// names.
	private boolean writeMySqlCheckbox(JspTag parent, PageContext _jspx_page_context) 
	throws Throwable {
		PageContext pageContext=_jspx_page_context;
		Object out=pageContext.getOut();
		final NestedCheckboxTag MySQLCheckbox_nested=(NestedCheckboxTag)checkboxTagPool.get(NestedCheckboxTag.class);
		MySQLCheckbox_nested.setPageContext(_jspx_page_context);
		MySQLCheckbox_nested.setParent((Tag)parent);
		MySQLCheckbox_nested.setProperty("appliedModules.mysql");
		MySQLCheckbox_nested.setValue("true");
		MySQLCheckbox_nested.setStyleId("mysql");
		MySQLCheckbox_nested.doStartTag();
		if(MySQLCheckbox_nested.doEndTag()==Tag.SKIP_PAGE){
			checkboxTagPool.reuse(MySQLCheckbox_nested);
			return true;
		}
		checkboxTagPool.reuse(MySQLCheckbox_nested);
		return false;
	}
	
	// Localized name for the MySQL module, from the MySQLDatabaseServer message key.
	private boolean writeMySqlLabel(JspTag parent, PageContext _jspx_page_context) 
	throws Throwable {
		PageContext pageContext=_jspx_page_context;
		Object out=pageContext.getOut();
		final MessageTag writeMySqlLabel_nested=(MessageTag)messageTagPool.get(MessageTag.class);
		writeMySqlLabel_nested.setPageContext(_jspx_page_context);
		writeMySqlLabel_nested.setParent((Tag)parent);			
		writeMySqlLabel_nested.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.MySQLDatabaseServer");
		writeMySqlLabel_nested.doStartTag();
		if(writeMySqlLabel_nested.doEndTag()==Tag.SKIP_PAGE){
			messageTagPool.reuse(writeMySqlLabel_nested);
			return true;
		}
		messageTagPool.reuse(writeMySqlLabel_nested);
		return false;
	}
	
	// Checkbox for appliedModules.oracle with style id oracle. Like mysql, it stays enabled under
	// every OS branch in changeOS.
	private boolean writeOracleCheckbox(JspTag parent, PageContext _jspx_page_context) 
	throws Throwable {
		PageContext pageContext=_jspx_page_context;
		Object out=pageContext.getOut();
		final NestedCheckboxTag OracleCheckbox_nested=(NestedCheckboxTag)checkboxTagPool.get(NestedCheckboxTag.class);
		OracleCheckbox_nested.setPageContext(_jspx_page_context);
		OracleCheckbox_nested.setParent((Tag)parent);
		OracleCheckbox_nested.setProperty("appliedModules.oracle");
		OracleCheckbox_nested.setValue("true");
		OracleCheckbox_nested.setStyleId("oracle");
		OracleCheckbox_nested.doStartTag();
		if(OracleCheckbox_nested.doEndTag()==Tag.SKIP_PAGE){
			checkboxTagPool.reuse(OracleCheckbox_nested);
			return true;
		}
		checkboxTagPool.reuse(OracleCheckbox_nested);
		return false;
	}
	
	// Localized name for the Oracle module, from the OracleDatabaseServer message key.
	private boolean writeOracleLabel(JspTag parent, PageContext _jspx_page_context) 
	throws Throwable {
		PageContext pageContext=_jspx_page_context;
		Object out=pageContext.getOut();
		final MessageTag writeOracleLabel_nested=(MessageTag)messageTagPool.get(MessageTag.class);
		writeOracleLabel_nested.setPageContext(_jspx_page_context);
		writeOracleLabel_nested.setParent((Tag)parent);			
		writeOracleLabel_nested.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.OracleDatabaseServer");
		writeOracleLabel_nested.doStartTag();
		if(writeOracleLabel_nested.doEndTag()==Tag.SKIP_PAGE){
			messageTagPool.reuse(writeOracleLabel_nested);
			return true;
		}
		messageTagPool.reuse(writeOracleLabel_nested);
		return false;
	}
	
	// Checkbox for appliedModules.domino with style id domino. changeOS enables it for the WINDOWS
	// and MAC names and disables it for LINUX.
	private boolean writeDominoCheckbox(JspTag parent, PageContext _jspx_page_context) 
	throws Throwable {
		PageContext pageContext=_jspx_page_context;
		Object out=pageContext.getOut();
		final NestedCheckboxTag DominoCheckbox_nested=(NestedCheckboxTag)checkboxTagPool.get(NestedCheckboxTag.class);
		DominoCheckbox_nested.setPageContext(_jspx_page_context);
		DominoCheckbox_nested.setParent((Tag)parent);
		DominoCheckbox_nested.setProperty("appliedModules.domino");
		DominoCheckbox_nested.setValue("true");
		DominoCheckbox_nested.setStyleId("domino");
		DominoCheckbox_nested.doStartTag();
		if(DominoCheckbox_nested.doEndTag()==Tag.SKIP_PAGE){
			checkboxTagPool.reuse(DominoCheckbox_nested);
			return true;
		}
		checkboxTagPool.reuse(DominoCheckbox_nested);
		return false;
	}
	
	// Localized name for the Domino module, from the LotusDomino message key.
	private boolean writeDominoLabel(JspTag parent, PageContext _jspx_page_context) 
	throws Throwable {
		PageContext pageContext=_jspx_page_context;
		Object out=pageContext.getOut();
		final MessageTag writeDominoLabel_nested=(MessageTag)messageTagPool.get(MessageTag.class);
		writeDominoLabel_nested.setPageContext(_jspx_page_context);
		writeDominoLabel_nested.setParent((Tag)parent);
		writeDominoLabel_nested.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.LotusDomino");
		writeDominoLabel_nested.doStartTag();
		if(writeDominoLabel_nested.doEndTag()==Tag.SKIP_PAGE){
			messageTagPool.reuse(writeDominoLabel_nested);
			return true;
		}
		messageTagPool.reuse(writeDominoLabel_nested);
		return false;
	}
	
	// Checkbox for appliedModules.notes with style id notes. changeOS enables it only for the
	// WINDOWS name.
	private boolean writeNotesCheckbox(JspTag parent, PageContext _jspx_page_context) 
	throws Throwable {
		PageContext pageContext=_jspx_page_context;
		Object out=pageContext.getOut();
		final NestedCheckboxTag NotesCheckbox_nested=(NestedCheckboxTag)checkboxTagPool.get(NestedCheckboxTag.class);
		NotesCheckbox_nested.setPageContext(_jspx_page_context);
		NotesCheckbox_nested.setParent((Tag)parent);
		NotesCheckbox_nested.setProperty("appliedModules.notes");
		NotesCheckbox_nested.setValue("true");
		NotesCheckbox_nested.setStyleId("notes");
		NotesCheckbox_nested.doStartTag();
		if(NotesCheckbox_nested.doEndTag()==Tag.SKIP_PAGE){
			checkboxTagPool.reuse(NotesCheckbox_nested);
			return true;
		}
		checkboxTagPool.reuse(NotesCheckbox_nested);
		return false;
	}
	
	// Localized name for the Notes module, from the LotusNotes message key.
	private boolean writeNotesLabel(JspTag parent, PageContext _jspx_page_context) 
	throws Throwable {
		PageContext pageContext=_jspx_page_context;
		Object out=pageContext.getOut();
		final MessageTag writeNotesLabel_nested=(MessageTag)messageTagPool.get(MessageTag.class);
		writeNotesLabel_nested.setPageContext(_jspx_page_context);
		writeNotesLabel_nested.setParent((Tag)parent);
		writeNotesLabel_nested.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.LotusNotes");
		writeNotesLabel_nested.doStartTag();
		if(writeNotesLabel_nested.doEndTag()==Tag.SKIP_PAGE){
			messageTagPool.reuse(writeNotesLabel_nested);
			return true;
		}
		messageTagPool.reuse(writeNotesLabel_nested);
		return false;
	}
	
	// Checkbox for appliedModules.msSysBkp with style id msSysBkp. It is enabled only under the
	// WINDOWS branch.
	private boolean writeMsSysBkpCheckbox(JspTag parent, PageContext _jspx_page_context) 
	throws Throwable {
		PageContext pageContext=_jspx_page_context;
		Object out=pageContext.getOut();
		final NestedCheckboxTag MsSysBkpCheckbox_nested=(NestedCheckboxTag)checkboxTagPool.get(NestedCheckboxTag.class);
		MsSysBkpCheckbox_nested.setPageContext(_jspx_page_context);
		MsSysBkpCheckbox_nested.setParent((Tag)parent);
		MsSysBkpCheckbox_nested.setProperty("appliedModules.msSysBkp");
		MsSysBkpCheckbox_nested.setValue("true");
		MsSysBkpCheckbox_nested.setStyleId("msSysBkp");
		MsSysBkpCheckbox_nested.doStartTag();
		if(MsSysBkpCheckbox_nested.doEndTag()==Tag.SKIP_PAGE){
			checkboxTagPool.reuse(MsSysBkpCheckbox_nested);
			return true;
		}
		checkboxTagPool.reuse(MsSysBkpCheckbox_nested);
		return false;
	}
		
	// Localized name for the system backup module, from the WindowsSystemBackup message key.
	private boolean writeMsSysBkpLabel(JspTag parent, PageContext _jspx_page_context) 
	throws Throwable {
		PageContext pageContext=_jspx_page_context;
		Object out=pageContext.getOut();
		final MessageTag writeMsSysBkpLabel_nested=(MessageTag)messageTagPool.get(MessageTag.class);
		writeMsSysBkpLabel_nested.setPageContext(_jspx_page_context);
		writeMsSysBkpLabel_nested.setParent((Tag)parent);
		writeMsSysBkpLabel_nested.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.WindowsSystemBackup");
		writeMsSysBkpLabel_nested.doStartTag();
		if(writeMsSysBkpLabel_nested.doEndTag()==Tag.SKIP_PAGE){
			messageTagPool.reuse(writeMsSysBkpLabel_nested);
			return true;
		}
		messageTagPool.reuse(writeMsSysBkpLabel_nested);
		return false;
	}
	
	// Checkbox for appliedModules.msSysStateBkp with style id msSysStateBkp. It is enabled only
	// under the WINDOWS branch.
	private boolean writeMsSysStateBkpCheckbox(JspTag parent, PageContext _jspx_page_context) 
	throws Throwable {
		PageContext pageContext=_jspx_page_context;
		Object out=pageContext.getOut();
		final NestedCheckboxTag MsSysStateBkpCheckbox_nested=(NestedCheckboxTag)checkboxTagPool.get(NestedCheckboxTag.class);
		MsSysStateBkpCheckbox_nested.setPageContext(_jspx_page_context);
		MsSysStateBkpCheckbox_nested.setParent((Tag)parent);
		MsSysStateBkpCheckbox_nested.setProperty("appliedModules.msSysStateBkp");
		MsSysStateBkpCheckbox_nested.setValue("true");
		MsSysStateBkpCheckbox_nested.setStyleId("msSysStateBkp");
		MsSysStateBkpCheckbox_nested.doStartTag();
		if(MsSysStateBkpCheckbox_nested.doEndTag()==Tag.SKIP_PAGE){
			checkboxTagPool.reuse(MsSysStateBkpCheckbox_nested);
			return true;
		}
		checkboxTagPool.reuse(MsSysStateBkpCheckbox_nested);
		return false;
	}
	
	// Localized name for the system state backup module, from the WindowsSystemStateBackup message
	// key.
	private boolean writeMsSysStateBkpLabel(JspTag parent, PageContext _jspx_page_context) 
	throws Throwable {
		PageContext pageContext=_jspx_page_context;
		Object out=pageContext.getOut();
		final MessageTag writeMsSysStateBkpLabel_nested=(MessageTag)messageTagPool.get(MessageTag.class);
		writeMsSysStateBkpLabel_nested.setPageContext(_jspx_page_context);
		writeMsSysStateBkpLabel_nested.setParent((Tag)parent);
		writeMsSysStateBkpLabel_nested.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.WindowsSystemStateBackup");
		writeMsSysStateBkpLabel_nested.doStartTag();
		if(writeMsSysStateBkpLabel_nested.doEndTag()==Tag.SKIP_PAGE){
			messageTagPool.reuse(writeMsSysStateBkpLabel_nested);
			return true;
		}
		messageTagPool.reuse(writeMsSysStateBkpLabel_nested);
		return false;
	}
	
	// Checkbox for appliedModules.vmware with style id vmware. changeOS enables it for all three
	// OS names.
	private boolean writeVmwareCheckbox(JspTag parent, PageContext _jspx_page_context) 
	throws Throwable {
		PageContext pageContext=_jspx_page_context;
		Object out=pageContext.getOut();
		final NestedCheckboxTag VmwareCheckbox_nested=(NestedCheckboxTag)checkboxTagPool.get(NestedCheckboxTag.class);
		VmwareCheckbox_nested.setPageContext(_jspx_page_context);
		VmwareCheckbox_nested.setParent((Tag)parent);
		VmwareCheckbox_nested.setProperty("appliedModules.vmware");
		VmwareCheckbox_nested.setValue("true");
		VmwareCheckbox_nested.setStyleId("vmware");
		VmwareCheckbox_nested.doStartTag();
		if(VmwareCheckbox_nested.doEndTag()==Tag.SKIP_PAGE){
			checkboxTagPool.reuse(VmwareCheckbox_nested);
			return true;
		}
		checkboxTagPool.reuse(VmwareCheckbox_nested);
		return false;
	}
	
	// Localized name for the VMware module, from the VMware message key.
	private boolean writeVmwareLabel(JspTag parent, PageContext _jspx_page_context) 
	throws Throwable {
		PageContext pageContext=_jspx_page_context;
		Object out=pageContext.getOut();
		final MessageTag writeVmwareLabel_nested=(MessageTag)messageTagPool.get(MessageTag.class);
		writeVmwareLabel_nested.setPageContext(_jspx_page_context);
		writeVmwareLabel_nested.setParent((Tag)parent);
		writeVmwareLabel_nested.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.VMware");
		writeVmwareLabel_nested.doStartTag();
		if(writeVmwareLabel_nested.doEndTag()==Tag.SKIP_PAGE){
			messageTagPool.reuse(writeVmwareLabel_nested);
			return true;
		}
		messageTagPool.reuse(writeVmwareLabel_nested);
		return false;
	}
	
	// Checkbox for appliedModules.msHyperV with style id msHyperV. It is enabled only under the
	// WINDOWS branch.
	private boolean writeMsHyperVCheckbox(JspTag parent, PageContext _jspx_page_context) 
	throws Throwable {
		PageContext pageContext=_jspx_page_context;
		Object out=pageContext.getOut();
		final NestedCheckboxTag msHyperVCheckbox_nested=(NestedCheckboxTag)checkboxTagPool.get(NestedCheckboxTag.class);
		msHyperVCheckbox_nested.setPageContext(_jspx_page_context);
		msHyperVCheckbox_nested.setParent((Tag)parent);
		msHyperVCheckbox_nested.setProperty("appliedModules.msHyperV");
		msHyperVCheckbox_nested.setValue("true");
		msHyperVCheckbox_nested.setStyleId("msHyperV");
		msHyperVCheckbox_nested.doStartTag();
		if(msHyperVCheckbox_nested.doEndTag()==Tag.SKIP_PAGE){
			checkboxTagPool.reuse(msHyperVCheckbox_nested);
			return true;
		}
		checkboxTagPool.reuse(msHyperVCheckbox_nested);
		return false;
	}
	
	// Localized name for the Hyper-V module, from the HyperV message key.
	private boolean writeMsHyperVLabel(JspTag parent, PageContext _jspx_page_context) 
	throws Throwable {
		PageContext pageContext=_jspx_page_context;
		Object out=pageContext.getOut();
		final MessageTag writeMsHyperVLabel_nested=(MessageTag)messageTagPool.get(MessageTag.class);
		writeMsHyperVLabel_nested.setPageContext(_jspx_page_context);
		writeMsHyperVLabel_nested.setParent((Tag)parent);
		writeMsHyperVLabel_nested.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.HyperV");
		writeMsHyperVLabel_nested.doStartTag();
		if(writeMsHyperVLabel_nested.doEndTag()==Tag.SKIP_PAGE){
			messageTagPool.reuse(writeMsHyperVLabel_nested);
			return true;
		}
		messageTagPool.reuse(writeMsHyperVLabel_nested);
		return false;
	}
	
	// Checkbox for appliedModules.msExMail with style id msExMail. It is enabled only under the
	// WINDOWS branch.
	private boolean writeMsExMailCheckbox(JspTag parent, PageContext _jspx_page_context) 
	throws Throwable {
		PageContext pageContext=_jspx_page_context;
		Object out=pageContext.getOut();
		final NestedCheckboxTag MsExMailCheckbox_nested=(NestedCheckboxTag)checkboxTagPool.get(NestedCheckboxTag.class);
		MsExMailCheckbox_nested.setPageContext(_jspx_page_context);
		MsExMailCheckbox_nested.setParent((Tag)parent);
		MsExMailCheckbox_nested.setProperty("appliedModules.msExMail");
		MsExMailCheckbox_nested.setValue("true");
		MsExMailCheckbox_nested.setStyleId("msExMail");
		MsExMailCheckbox_nested.doStartTag();
		if(MsExMailCheckbox_nested.doEndTag()==Tag.SKIP_PAGE){
			checkboxTagPool.reuse(MsExMailCheckbox_nested);
			return true;
		}
		checkboxTagPool.reuse(MsExMailCheckbox_nested);
		return false;
	}
	
	// Localized name for the Exchange mailbox module, from the MicrosoftExchangeMailbox message
	// key.
	private boolean writeMsExMailLabel(JspTag parent, PageContext _jspx_page_context) 
	throws Throwable {
		PageContext pageContext=_jspx_page_context;
		Object out=pageContext.getOut();
		final MessageTag writeMsExMailLabel_nested=(MessageTag)messageTagPool.get(MessageTag.class);
		writeMsExMailLabel_nested.setPageContext(_jspx_page_context);
		writeMsExMailLabel_nested.setParent((Tag)parent);
		writeMsExMailLabel_nested.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.MicrosoftExchangeMailbox");
		writeMsExMailLabel_nested.doStartTag();
		if(writeMsExMailLabel_nested.doEndTag()==Tag.SKIP_PAGE){
			messageTagPool.reuse(writeMsExMailLabel_nested);
			return true;
		}
		messageTagPool.reuse(writeMsExMailLabel_nested);
		return false;
	}
	
	// Checkbox for appliedModules.shadowProtect with style id shadowProtect. It is enabled only
	// under the WINDOWS branch and sits alone in the table's last row.
	private boolean writeShadowProtectCheckbox(JspTag parent, PageContext _jspx_page_context) 
	throws Throwable {
		PageContext pageContext=_jspx_page_context;
		Object out=pageContext.getOut();
		final NestedCheckboxTag shadowProtectCheckbox_nested=(NestedCheckboxTag)checkboxTagPool.get(NestedCheckboxTag.class);
		shadowProtectCheckbox_nested.setPageContext(_jspx_page_context);
		shadowProtectCheckbox_nested.setParent((Tag)parent);
		shadowProtectCheckbox_nested.setProperty("appliedModules.shadowProtect");
		shadowProtectCheckbox_nested.setValue("true");
		shadowProtectCheckbox_nested.setStyleId("shadowProtect");
		shadowProtectCheckbox_nested.doStartTag();
		if(shadowProtectCheckbox_nested.doEndTag()==Tag.SKIP_PAGE){
			checkboxTagPool.reuse(shadowProtectCheckbox_nested);
			return true;
		}
		checkboxTagPool.reuse(shadowProtectCheckbox_nested);
		return false;
	}
	
	// Localized name for the ShadowProtect module, from the ShadowProtectSystemBackup message key.
	private boolean writeShadowProtectLabel(JspTag parent, PageContext _jspx_page_context) 
	throws Throwable {
		PageContext pageContext=_jspx_page_context;
		Object out=pageContext.getOut();
		final MessageTag writeShadowProtectLabel_nested=(MessageTag)messageTagPool.get(MessageTag.class);
		writeShadowProtectLabel_nested.setPageContext(_jspx_page_context);
		writeShadowProtectLabel_nested.setParent((Tag)parent);
		writeShadowProtectLabel_nested.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.ShadowProtectSystemBackup");
		writeShadowProtectLabel_nested.doStartTag();
		if(writeShadowProtectLabel_nested.doEndTag()==Tag.SKIP_PAGE){
			messageTagPool.reuse(writeShadowProtectLabel_nested);
			return true;
		}
		messageTagPool.reuse(writeShadowProtectLabel_nested);
		return false;
	}
	
	// Label above the three mode radio buttons, from message key jsp.obs.policy.Mode. It is called
	// only inside the PREEMPTED-type section.
	private boolean writeModeLabel(JspTag parent, PageContext _jspx_page_context) 
	throws Throwable {
		PageContext pageContext=_jspx_page_context;
		Object out=pageContext.getOut();
		final MessageTag writeModeLabel_nested=(MessageTag)messageTagPool.get(MessageTag.class);
		writeModeLabel_nested.setPageContext(_jspx_page_context);
		writeModeLabel_nested.setParent((Tag)parent);
		writeModeLabel_nested.setKey("jsp.obs.policy.Mode");
		writeModeLabel_nested.doStartTag();
		if(writeModeLabel_nested.doEndTag()==Tag.SKIP_PAGE){
			messageTagPool.reuse(writeModeLabel_nested);
			return true;
		}
		messageTagPool.reuse(writeModeLabel_nested);
		return false;
	}
	
	// Text written after the prepend radio, from message key jsp.obs.policy.mode.Prepend. parent
	// is the PREEMPTED equal tag.
	private boolean writePrependLabel(JspTag parent, PageContext _jspx_page_context) 
	throws Throwable {
		PageContext pageContext=_jspx_page_context;
		Object out=pageContext.getOut();
		final MessageTag writePrependLabel_nested=(MessageTag)messageTagPool.get(MessageTag.class);
		writePrependLabel_nested.setPageContext(_jspx_page_context);
		writePrependLabel_nested.setParent((Tag)parent);
		writePrependLabel_nested.setKey("jsp.obs.policy.mode.Prepend");
		writePrependLabel_nested.doStartTag();
		if(writePrependLabel_nested.doEndTag()==Tag.SKIP_PAGE){
			messageTagPool.reuse(writePrependLabel_nested);
			return true;
		}
		messageTagPool.reuse(writePrependLabel_nested);
		return false;
	}
	
	// Text written after the append radio, from message key jsp.obs.policy.mode.Append.
	private boolean writeAppendLabel(JspTag parent, PageContext _jspx_page_context) 
	throws Throwable {
		PageContext pageContext=_jspx_page_context;
		Object out=pageContext.getOut();
		final MessageTag writeAppendLabel_nested=(MessageTag)messageTagPool.get(MessageTag.class);
		writeAppendLabel_nested.setPageContext(_jspx_page_context);
		writeAppendLabel_nested.setParent((Tag)parent);
		writeAppendLabel_nested.setKey("jsp.obs.policy.mode.Append");
		writeAppendLabel_nested.doStartTag();
		if(writeAppendLabel_nested.doEndTag()==Tag.SKIP_PAGE){
			messageTagPool.reuse(writeAppendLabel_nested);
			return true;
		}
		messageTagPool.reuse(writeAppendLabel_nested);
		return false;
	}
	// Text written after the override radio, from message key jsp.obs.policy.mode.Override. It is
	// the last item in the preempted section.
	private boolean writeOverrideLabel(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext=_jspx_page_context;
		Object out=pageContext.getOut();
		final MessageTag writeOverrideLabel_nested=(MessageTag)messageTagPool.get(MessageTag.class);
		writeOverrideLabel_nested.setPageContext(_jspx_page_context);
		writeOverrideLabel_nested.setParent((Tag)parent);
		writeOverrideLabel_nested.setKey("jsp.obs.policy.mode.Override");
		writeOverrideLabel_nested.doStartTag();
		if(writeOverrideLabel_nested.doEndTag()==Tag.SKIP_PAGE){
			messageTagPool.reuse(writeOverrideLabel_nested);
			return true;
		}
		messageTagPool.reuse(writeOverrideLabel_nested);
		return false;
	}
	
	// Label for the destination mode dropdown, from message key
	// jsp.obs.access.user.backupSets.destination.Mode. Unlike the policy Mode label, it is written
	// for every value type.
	private boolean writeDestinationModeLabel(JspTag parent, PageContext _jspx_page_context) 
	throws Throwable {
		PageContext pageContext=_jspx_page_context;
		Object out=pageContext.getOut();
		final MessageTag writeDestinationModeLabel_nested=(MessageTag)messageTagPool.get(MessageTag.class);
		writeDestinationModeLabel_nested.setPageContext(_jspx_page_context);
		writeDestinationModeLabel_nested.setParent((Tag)parent);
		writeDestinationModeLabel_nested.setKey("jsp.obs.access.user.backupSets.destination.Mode");
		writeDestinationModeLabel_nested.doStartTag();
		if(writeDestinationModeLabel_nested.doEndTag()==Tag.SKIP_PAGE){
			messageTagPool.reuse(writeDestinationModeLabel_nested);
			return true;
		}
		messageTagPool.reuse(writeDestinationModeLabel_nested);
		return false;
	}
	
	// Dropdown bound to the root bean's mode property, with options from modeList and style id
	// mode. Its pool is separate from the other selects because this one also sets a style id and
	// an onchange handler.
	private boolean writeModeSelect(JspTag parent, PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext=_jspx_page_context;
		Object out=pageContext.getOut();
		final SelectTag modeSelect_nested=(SelectTag)modeSelectTagPool.get(SelectTag.class);
		modeSelect_nested.setPageContext(_jspx_page_context);
		modeSelect_nested.setParent((Tag)parent);
		modeSelect_nested.setOptionsProperty("modeList");
		modeSelect_nested.setProperty("mode");
		modeSelect_nested.setStyleId("mode");
		modeSelect_nested.setOnchange("changeMode(this.value)");
		modeSelect_nested.doStartTag();
		if(modeSelect_nested.doEndTag()==Tag.SKIP_PAGE){
			modeSelectTagPool.reuse(modeSelect_nested);
			return true;
		}
		modeSelectTagPool.reuse(modeSelect_nested);
		return false;
	}
	
	// Label shown inside the #concurrencySettings div, from message key
	// jsp.obs.access.user.backupSets.destination.Concurrency, so it is hidden and shown together
	// with the concurrency dropdown.
	private boolean writeConcurrencyLabel(JspTag parent, PageContext _jspx_page_context)
		 throws Throwable {
		PageContext pageContext=_jspx_page_context;
		Object out=pageContext.getOut();
		final MessageTag writeConcurrencyLabel_nested=(MessageTag)messageTagPool.get(MessageTag.class);
		writeConcurrencyLabel_nested.setPageContext(_jspx_page_context);
		writeConcurrencyLabel_nested.setParent((Tag)parent);
		writeConcurrencyLabel_nested.setKey("jsp.obs.access.user.backupSets.destination.Concurrency");
		writeConcurrencyLabel_nested.doStartTag();
		if(writeConcurrencyLabel_nested.doEndTag()==Tag.SKIP_PAGE){
			messageTagPool.reuse(writeConcurrencyLabel_nested);
			return true;
		}
		messageTagPool.reuse(writeConcurrencyLabel_nested);
		return false;
	}
		
	// Dropdown bound to the concurrency property, with options from concurrencyList. It has no
	// onchange handler; whether it is visible depends only on the enclosing div that changeMode
	// toggles.
	private boolean writeConcurrencySelect(JspTag parent, PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext=_jspx_page_context;
		Object out=pageContext.getOut();
		final SelectTag concurrencySelect_nested=(SelectTag)concurrencySelectTagPool.get(SelectTag.class);
		concurrencySelect_nested.setPageContext(_jspx_page_context);
		concurrencySelect_nested.setParent((Tag)parent);
		concurrencySelect_nested.setOptionsProperty("concurrencyList");
		concurrencySelect_nested.setProperty("concurrency");
		concurrencySelect_nested.doStartTag();
		if(concurrencySelect_nested.doEndTag()==Tag.SKIP_PAGE){
			concurrencySelectTagPool.reuse(concurrencySelect_nested);
			return true;
		}
		concurrencySelectTagPool.reuse(concurrencySelect_nested);
		return false;
	}
	// Label above the included destination list table, from message key
	// jsp.obs.access.user.backupSets.destination.PredefinedDestinations.
	private boolean writePredefinedDestinationsLabel(JspTag parent, PageContext _jspx_page_context)
		throws Throwable {
		PageContext pageContext=_jspx_page_context;
		Object out=pageContext.getOut();
		final MessageTag writePredefinedDestinationsLabel_nested=(MessageTag)messageTagPool.get(MessageTag.class);
		writePredefinedDestinationsLabel_nested.setPageContext(_jspx_page_context);
		writePredefinedDestinationsLabel_nested.setParent((Tag)parent);
		writePredefinedDestinationsLabel_nested.setKey("jsp.obs.access.user.backupSets.destination.PredefinedDestinations");
		writePredefinedDestinationsLabel_nested.doStartTag();
		if(writePredefinedDestinationsLabel_nested.doEndTag()==Tag.SKIP_PAGE){
			messageTagPool.reuse(writePredefinedDestinationsLabel_nested);
			return true;
		}
		messageTagPool.reuse(writePredefinedDestinationsLabel_nested);
		return false;
	}
	
}
