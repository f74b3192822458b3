/*
 * Renders the edit form for a backup user's applied-module and destination policy values.
 * _jspService writes the HTML and inline scripts, and private helper methods each drive one Struts
 * tag handler and return true when the page must stop. Every nested property path resolves against
 * the bean named EditDestinationsBean, which the nested:root tag fixes once, so the helpers only
 * work when called inside that root's body. Tag handlers come from pools, one per attribute set;
 * _jspInit creates the pools and _jspDestroy releases them, so init must run before any request.
 * Server markup and client scripts are tied together by element ids, such as a module checkbox id
 * and the hidden flag whose id is that id plus Show.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.destination;

import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationsBean;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;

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
 * One instance serves all requests. _jspInit runs once to build the tag pools, then _jspService
 * runs for each request, possibly on several threads at once, and _jspDestroy frees the pools at
 * the end. Per-request data lives in locals and in the PageContext. Apart from static metadata,
 * the instance fields hold only the pools and two lazily built helpers, which is why those two
 * helpers are guarded by locking.
 */
public final class editDestinationsTop_jsp extends HttpJspBase
	implements JspSourceDependent,
		JspSourceDirectives,
		JspSourceImports
{

	/**
	 * Default JspFactory shared by every request. _jspService borrows a PageContext from it, and
	 * the finally block hands that same context back, including when rendering fails or returns
	 * early.
	 */
	private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

	/**
	 * Paths of the two pages this one depends on, each paired with a fixed Long value.
	 * getDependants passes this map to the runtime, and the static block below is the only code
	 * here that writes to it.
	 */
	private static Map<String,Long> _jspx_dependants;

	/**
	 * Package names this page imports, returned by getPackageImports. The LinkedHashSet keeps them
	 * in the order the static block adds them.
	 */
	private static final Set<String> _jspx_imports_packages;

	/**
	 * Fully qualified class names this page imports, returned by getClassImports, filled once in
	 * the order listed in the static block.
	 */
	private static final Set<String> _jspx_imports_classes;

	/**
	 * Runs once when the class is loaded, before any instance exists, so all three collections are
	 * filled before the runtime asks for them through the getters.
	 */
	static
	{
		// Sized for the two dependency entries put just below; the key is the page path, the value
		// is the fixed Long that goes with it.
		_jspx_dependants = new HashMap<String,Long>( 2 );
		_jspx_dependants.put( "/obs-policy/backupUser/values/appliedModules.jsp", Long.valueOf( 1745888751869L ) );
		_jspx_dependants.put( "/obs-policy/backupUser/values/destination/listSystemDestinations.jsp", Long.valueOf( 1584666052659L ) );
		// Four package names are added here; getPackageImports reports exactly these, in this
		// order.
		_jspx_imports_packages = new LinkedHashSet<String>( 6 );
		_jspx_imports_packages.add( "jakarta.servlet" );
		_jspx_imports_packages.add( "java.io" );
		_jspx_imports_packages.add( "jakarta.servlet.http" );
		_jspx_imports_packages.add( "jakarta.servlet.jsp" );
		// Six class names follow, and getClassImports returns them in the order they are added.
		_jspx_imports_classes = new LinkedHashSet<String>( 8 );
		_jspx_imports_classes.add( "com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationsBean" );
		_jspx_imports_classes.add( "com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings" );
		_jspx_imports_classes.add( "com.ixdaria.atl.jsp.IConstant" );
		_jspx_imports_classes.add( "com.ixdaria.obx.core.ObxRes" );
		_jspx_imports_classes.add( "com.ixdaria.afc.cpf.Policy" );
		_jspx_imports_classes.add( "com.ixdaria.cbs.Resource" );
	}

	/**
	 * Returns the static map itself, not a copy, so every caller sees the same two entries the
	 * static block put in.
	 */
	public Map<String,Long> getDependants() {
		return _jspx_dependants;
	}

	/**
	 * Returns the shared static set directly, so a change made through one caller would be seen by
	 * every later caller.
	 */
	public Set<String> getPackageImports() {
		return _jspx_imports_packages;
	}

	/**
	 * Like getPackageImports, this hands out the one static set filled at class load.
	 */
	public Set<String> getClassImports() {
		return _jspx_imports_classes;
	}

	/**
	 * Answers false on every call, so an expression that names an identifier resolving to nothing
	 * is not reported as an error on this page.
	 */
	public boolean getErrorOnELNotFound() {
		return false;
	}


	/**
	 * Pool for the one define tag with id, name and type attributes, used only by the bean lookup
	 * at the top of _jspService. Handlers are pooled by attribute set, so a define tag with other
	 * attributes takes its handler from a different pool.
	 */
	private TagHandlerPool _005fjspx_005ftagPool_005fatl_005fstruts_005fdefine_0026_005fvalue_005ftype_005fproperty_005fname_005fid_005fnobody;

	/**
	 * Pool for the nested:root handler that makes EditDestinationsBean the base of every nested
	 * property path on the page.
	 */
	private TagHandlerPool _005fjspx_005ftagPool_005fatl_005fstruts_005froot_005fname;

	/**
	 * Shared by all twelve bean:message helpers. Each borrows a MessageTag, sets only its key, and
	 * puts it back after a normal end.
	 */
	private TagHandlerPool _005fjspx_005ftagPool_005fatl_005fstruts_005fmessage_0026_005fkey_005fnobody;

	/**
	 * Shared by every nested:equal test on the page, whether it runs inline in _jspService or in a
	 * helper. Some tests are nested inside others, so more than one handler from this pool can be
	 * in use at the same time.
	 */
	private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty;

	/**
	 * Pool for the single write helper, which prints the stored OS value into the page-load
	 * script.
	 */
	private TagHandlerPool _005fjspx_005ftagPool_005fbean_005fwrite_0026_005fproperty_005fnobody;

	/**
	 * Shared by every nested:notEqual test, including the one that guards the module table and the
	 * one that hides the concurrency block.
	 */
	private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty;

	/**
	 * Pool for the two hidden fields that have no element id; they post back the applied-modules
	 * id and type.
	 */
	private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fhidden_0026_005fproperty_005fnobody;

	/**
	 * Pool for the policy name text field, whose element id the validateName script looks up.
	 */
	private TagHandlerPool _005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody;

	/**
	 * Pool for the editable OS select, whose onchange handler calls changeOS.
	 */
	private TagHandlerPool _005fjspx_005ftagPool_005fatl_005fselect_0026_005fonchange_005foptionsProperty_005fnobody;

	/**
	 * Pool for the disabled OS select, written when the OS choice may not be edited.
	 */
	private TagHandlerPool _005fjspx_005ftagPool_005fatl_005fselect_0026_005foptionsProperty_005fnobody_005fdisabled;

	/**
	 * Pool for the 21 hidden show flags, one per module cell. Each has an element id ending in
	 * Show, which setModule reads in the browser.
	 */
	private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody;

	/**
	 * Pool for the 21 editable module checkboxes, written when a module's show flag is true.
	 */
	private TagHandlerPool _005fjspx_005ftagPool_005fatl_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody;

	/**
	 * Pool for the 21 disabled module checkboxes, written when a module's show flag is anything
	 * but true. Their attribute set includes disabled, so they don't share a pool with the
	 * editable ones.
	 */
	private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody;

	/**
	 * Pool for the three mode radio buttons shown for the PREEMPTED value type.
	 */
	private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fradio_0026_005fstyleId_005fproperty_005fnobody;

	/**
	 * Pool for the define tag that copies EditDestinationsBean into request scope as
	 * ListTableBeanRoot.
	 */
	private TagHandlerPool _005fjspx_005ftagPool_005fatl_005fstruts_005fdefine_0026_005fvalue_005ftype_005ftoScope_005fproperty_005fnobody_005fnobody;

	/**
	 * Pool for the backup mode select. It has an element id, which validateBackupMode reads, and
	 * an onchange that calls changeMode.
	 */
	private TagHandlerPool _005fjspx_005ftagPool_005fatl_005fselect_0026_005fstyleId_005fonchange_005foptionsProperty_005fnobody;

	/**
	 * Pool for the concurrency select, which has neither an element id nor an onchange handler.
	 */
	private TagHandlerPool _005fjspx_005ftagPool_005fatl_005fselect_0026_005foptionsProperty_005fnobody;

	/**
	 * Pool for the define tag that stores the string listSystemDestinations in request scope as
	 * ListTableBeanNest.
	 */
	private TagHandlerPool _005fjspx_005ftagPool_005fatl_005fstruts_005fdefine_0026_005fvalue_005ftype_005ftoScope_005fproperty_005fnobody;

	/**
	 * Pool for the script message tag that writes the alert text validateBackupMode shows.
	 */
	private TagHandlerPool _005fjspx_005ftagPool_005fatl_005fjavascript_005fmessage_0026_005fkey_005fnobody;

	/**
	 * Built on first use by _jsp_getExpressionFactory. It is volatile so that a thread which sees
	 * it non-null also sees a fully built factory.
	 */
	private volatile ExpressionFactory _el_expressionfactory;

	/**
	 * Built on first use by _jsp_getInstanceManager, and volatile for the same reason as the
	 * expression factory field.
	 */
	private volatile InstanceManager _jsp_instancemanager;

	/**
	 * Fetches the expression factory from the JSP application context of this servlet's context
	 * the first time it is needed. The outer null test skips locking once the field is set; the
	 * second test inside the lock stops two racing threads from both assigning it.
	 */
	public ExpressionFactory _jsp_getExpressionFactory() {
		if ( _el_expressionfactory == null) {
			synchronized (this) {
				if ( _el_expressionfactory == null) {
					_el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
				}
			}
		}
		return _el_expressionfactory;
	}

	/**
	 * Same double-checked pattern as _jsp_getExpressionFactory, here for the instance manager
	 * built from this servlet's configuration; after the first call it returns without taking the
	 * lock.
	 */
	public InstanceManager _jsp_getInstanceManager() {
		if (_jsp_instancemanager == null) {
			synchronized (this) {
				if (_jsp_instancemanager == null) {
					_jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
				}
			}
		}
		return _jsp_instancemanager;
	}

	/**
	 * Creates all 19 tag pools from this servlet's configuration. _jspService and every helper
	 * call get and reuse on these fields without null checks, so this method must have run before
	 * the first request arrives.
	 */
	public void _jspInit() {
		_005fjspx_005ftagPool_005fatl_005fstruts_005fdefine_0026_005fvalue_005ftype_005fproperty_005fname_005fid_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_005fjspx_005ftagPool_005fatl_005fstruts_005froot_005fname = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_005fjspx_005ftagPool_005fatl_005fstruts_005fmessage_0026_005fkey_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_005fjspx_005ftagPool_005fbean_005fwrite_0026_005fproperty_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_005fjspx_005ftagPool_005fnested_005fhidden_0026_005fproperty_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_005fjspx_005ftagPool_005fatl_005fselect_0026_005fonchange_005foptionsProperty_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_005fjspx_005ftagPool_005fatl_005fselect_0026_005foptionsProperty_005fnobody_005fdisabled = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_005fjspx_005ftagPool_005fatl_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_005fjspx_005ftagPool_005fnested_005fradio_0026_005fstyleId_005fproperty_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_005fjspx_005ftagPool_005fatl_005fstruts_005fdefine_0026_005fvalue_005ftype_005ftoScope_005fproperty_005fnobody_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_005fjspx_005ftagPool_005fatl_005fselect_0026_005fstyleId_005fonchange_005foptionsProperty_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_005fjspx_005ftagPool_005fatl_005fselect_0026_005foptionsProperty_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_005fjspx_005ftagPool_005fatl_005fstruts_005fdefine_0026_005fvalue_005ftype_005ftoScope_005fproperty_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_005fjspx_005ftagPool_005fatl_005fjavascript_005fmessage_0026_005fkey_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
	}

	/**
	 * Called at the end of the servlet's life, once requests have stopped. It releases the same 19
	 * pools, in the order _jspInit created them, so pooled handlers can drop what they hold.
	 */
	public void _jspDestroy() {
		_005fjspx_005ftagPool_005fatl_005fstruts_005fdefine_0026_005fvalue_005ftype_005fproperty_005fname_005fid_005fnobody.release();
		_005fjspx_005ftagPool_005fatl_005fstruts_005froot_005fname.release();
		_005fjspx_005ftagPool_005fatl_005fstruts_005fmessage_0026_005fkey_005fnobody.release();
		_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.release();
		_005fjspx_005ftagPool_005fbean_005fwrite_0026_005fproperty_005fnobody.release();
		_005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.release();
		_005fjspx_005ftagPool_005fnested_005fhidden_0026_005fproperty_005fnobody.release();
		_005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody.release();
		_005fjspx_005ftagPool_005fatl_005fselect_0026_005fonchange_005foptionsProperty_005fnobody.release();
		_005fjspx_005ftagPool_005fatl_005fselect_0026_005foptionsProperty_005fnobody_005fdisabled.release();
		_005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody.release();
		_005fjspx_005ftagPool_005fatl_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.release();
		_005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.release();
		_005fjspx_005ftagPool_005fnested_005fradio_0026_005fstyleId_005fproperty_005fnobody.release();
		_005fjspx_005ftagPool_005fatl_005fstruts_005fdefine_0026_005fvalue_005ftype_005ftoScope_005fproperty_005fnobody_005fnobody.release();
		_005fjspx_005ftagPool_005fatl_005fselect_0026_005fstyleId_005fonchange_005foptionsProperty_005fnobody.release();
		_005fjspx_005ftagPool_005fatl_005fselect_0026_005foptionsProperty_005fnobody.release();
		_005fjspx_005ftagPool_005fatl_005fstruts_005fdefine_0026_005fvalue_005ftype_005ftoScope_005fproperty_005fnobody.release();
		_005fjspx_005ftagPool_005fatl_005fjavascript_005fmessage_0026_005fkey_005fnobody.release();
	}

	/**
	 * Renders the whole form for one request. It screens the HTTP method, borrows a PageContext
	 * and exposes the bean. Inside the nested:root body it then writes, in order: the heading and
	 * scripts, the hidden id and type, the name field, the platform block, the module table or the
	 * all-modules notice, the mode radios, the backup mode and concurrency selects, and the
	 * included destination list with its validators. If any helper returns true, or any inline tag
	 * end returns SKIP_PAGE, the method returns at once, and the finally block still releases the
	 * PageContext.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws IOException, ServletException {

		// Error dispatches skip the method screen, so an error page can be rendered whatever
		// method the failed request used.
		if ( !DispatcherType.ERROR.equals( request.getDispatcherType() ) )
		{
			final String _jspx_method = request.getMethod();
			// OPTIONS gets only an Allow header naming the four accepted methods, and no page
			// body.
			if ( "OPTIONS".equals( _jspx_method ) )
			{
				response.setHeader( "Allow", "GET, HEAD, POST, OPTIONS" );
				return;
			}
			// Any other method, for example PUT or DELETE, gets the same Allow header plus a 405
			// error, and no part of the form is written.
			if ( !"GET".equals( _jspx_method ) && !"POST".equals( _jspx_method ) && !"HEAD".equals( _jspx_method ) )
			{
				response.setHeader( "Allow", "GET, HEAD, POST, OPTIONS" );
				response.sendError( HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS" );
				return;
			}
		}

		// Declared before the try so the catch and finally blocks can reach them. All three are
		// still null if getPageContext itself throws.
		JspWriter out = null;
		// _jspx_out keeps the page's base writer, while out may later be switched to a body buffer
		// by the root tag; the catch block restores out from this copy.
		JspWriter _jspx_out = null;
		PageContext _jspx_page_context = null;


		try {
			// Set before the writer is obtained, because a charset set after the writer exists no
			// longer changes how it encodes. This is what makes the form text go out as UTF-8.
			response.setContentType("text/html; charset=utf-8");
			// Arguments: no error page URL, a session is needed, a buffer of 8192, and autoflush
			// on. The buffer is what lets the catch block throw away partial output if nothing has
			// been committed yet.
			PageContext pageContext = _jspxFactory.getPageContext(this, request, response,
						null, true, 8192, true);
			_jspx_page_context = pageContext;
			pageContext.getServletContext();
			pageContext.getServletConfig();
			pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;

			// The response starts with these blank lines, written before the first tag runs.
			out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
			out.write('\r');
			out.write('\n');
			// Looks up EditDestinationsBean and stores it again under the id EditTabsBean, typed
			// as EditDestinationsBean. The handler comes from the pool for define tags with id,
			// name and type.
			DefineTag _jspx_th_atl_005fstruts_005fdefine_005f0 = (DefineTag) _005fjspx_005ftagPool_005fatl_005fstruts_005fdefine_0026_005fvalue_005ftype_005fproperty_005fname_005fid_005fnobody.get(DefineTag.class);
			_jspx_th_atl_005fstruts_005fdefine_005f0.setPageContext(_jspx_page_context);
			_jspx_th_atl_005fstruts_005fdefine_005f0.setParent(null);
			_jspx_th_atl_005fstruts_005fdefine_005f0.setId("EditTabsBean");
			_jspx_th_atl_005fstruts_005fdefine_005f0.setName("EditDestinationsBean");
			_jspx_th_atl_005fstruts_005fdefine_005f0.setType("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationsBean");
			// The tag has no body, so the doStartTag result is not checked; only doEndTag can stop
			// the page.
			_jspx_th_atl_005fstruts_005fdefine_005f0.doStartTag();
			// On SKIP_PAGE the page stops here. The handler is then not returned to its pool, and
			// the finally block still releases the PageContext.
			if (_jspx_th_atl_005fstruts_005fdefine_005f0.doEndTag() == Tag.SKIP_PAGE) {
				return;
			}
			// Returned to the pool only after a normal end, so the same handler can serve a later
			// request.
			_005fjspx_005ftagPool_005fatl_005fstruts_005fdefine_0026_005fvalue_005ftype_005fproperty_005fname_005fid_005fnobody.reuse(_jspx_th_atl_005fstruts_005fdefine_005f0);
			// Reads back the attribute the define tag just stored, searching page, request,
			// session and application scope in that order.
			EditDestinationsBean EditTabsBean = (EditDestinationsBean) _jspx_page_context.findAttribute("EditTabsBean");
			out.write('\r');
			out.write('\n');
			//  nested:root
			NestedRootTag _jspx_th_atl_005fstruts_005froot_005f0 = (NestedRootTag) _005fjspx_005ftagPool_005fatl_005fstruts_005froot_005fname.get(NestedRootTag.class);
			// The root tag names EditDestinationsBean as the base object. Every nested property
			// inside its body resolves against it, so appliedModules.type means the type of that
			// bean's appliedModules value.
			_jspx_th_atl_005fstruts_005froot_005f0.setPageContext(_jspx_page_context);
			_jspx_th_atl_005fstruts_005froot_005f0.setParent(null);
			_jspx_th_atl_005fstruts_005froot_005f0.setName("EditDestinationsBean");
			// The start result decides how the body is written: SKIP_BODY drops it,
			// EVAL_BODY_INCLUDE writes straight to out, and any other value sends it through a
			// buffer.
			int _jspx_eval_atl_005fstruts_005froot_005f0 = _jspx_th_atl_005fstruts_005froot_005f0.doStartTag();
			if (_jspx_eval_atl_005fstruts_005froot_005f0 != Tag.SKIP_BODY) {
				if (_jspx_eval_atl_005fstruts_005froot_005f0 != Tag.EVAL_BODY_INCLUDE) {
					// out now points at a body buffer held by the PageContext. This is why the
					// helpers get their writer from getOut instead of taking one as a parameter.
					out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_atl_005fstruts_005froot_005f0);
				}
				// Body loop: the body is written once and written again for as long as doAfterBody
				// answers EVAL_BODY_AGAIN.
				do {
					// changeMode hides the concurrencySettings block only when the chosen value is
					// sequential, and shows it for any other value. The backup mode select calls
					// it on change.
					out.write("\r\n<script type=\"text/javascript\">\r\nfunction changeMode(value) {\r\n\tif (value == \"");
					out.print("sequential");
					out.write("\") {\r\n\t\tsetVisible('#concurrencySettings', false);\r\n\t} else {\r\n\t\tsetVisible('#concurrencySettings', true);\r\n\t}\r\n}\r\n</script>\r\n<div class=\"cbs-tab-body\">\r\n\t<div class=\"cbs-main_container\">\r\n\t\t<h2>");
					// Every helper returns true when its tag ended with SKIP_PAGE; the page then
					// stops and writes nothing more.
					if (_jspx_meth_bean_005fmessage_005f0(_jspx_th_atl_005fstruts_005froot_005f0, _jspx_page_context))
						return;
					out.write("</h2>\r\n\t\t");
					out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
					// Opens the page-load handler. The two conditional blocks below add statements
					// to it, and the text after them closes it.
					out.write("\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\t");
					//  nested:equal
					NestedEqualTag _jspx_th_nested_005fequal_005f0 = (NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
					// Compares appliedModules.type with the name of the DEFAULT value type. Only
					// on a match does the load handler call changeOS with the stored OS, so the
					// module checkboxes start out matching the saved platform.
					_jspx_th_nested_005fequal_005f0.setPageContext(_jspx_page_context);
					_jspx_th_nested_005fequal_005f0.setParent(_jspx_th_atl_005fstruts_005froot_005f0);
					_jspx_th_nested_005fequal_005f0.setProperty("appliedModules.type");
					_jspx_th_nested_005fequal_005f0.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
					int _jspx_eval_nested_005fequal_005f0 = _jspx_th_nested_005fequal_005f0.doStartTag();
					if (_jspx_eval_nested_005fequal_005f0 != Tag.SKIP_BODY) {
						// The body wraps the stored OS value in a changeOS call. If that value
						// matches none of the changeOS branches, the script changes nothing and
						// the states rendered by the server stand.
						do {
							out.write("\r\n\tchangeOS(\"");
							if (_jspx_meth_nested_005fwrite_005f0(_jspx_th_nested_005fequal_005f0, _jspx_page_context))
								return;
							out.write("\");\r\n\t");
							int evalDoAfterBody = _jspx_th_nested_005fequal_005f0.doAfterBody();
							if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
								break;
						} while (true);
					}
					// SKIP_PAGE at the end of the test stops the whole page, the same as for any
					// other tag end.
					if (_jspx_th_nested_005fequal_005f0.doEndTag() == Tag.SKIP_PAGE) {
						return;
					}
					// Back to the shared equal pool, so a later equal test can take the handler.
					_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f0);
					out.write('\r');
					out.write('\n');
					out.write('\t');
					// Adds statements that disable the three mode radios when modeBean.enable is
					// not true. For those statements to find the radios, the radios' element ids
					// must stay prepend, append and override.
					if (_jspx_meth_nested_005fnotEqual_005f0(_jspx_th_atl_005fstruts_005froot_005f0, _jspx_page_context))
						return;
					// changeOS compares its argument with OS names printed from Policy.OS at
					// render time, so the comparisons follow whatever getName returns for those
					// constants.
					out.write("\r\n});\r\n\r\nfunction changeOS(value) {\r\n\tif (value == \"");
					out.print( Policy.OS.WINDOWS.getName() );
					// First branch: of its 21 setModule calls, 19 pass true and two pass false.
					out.write("\") {\r\n\t\tsetModule(\"file\", true);\r\n\t\tsetModule(\"domino\", true);\r\n\t\tsetModule(\"notes\", true);\r\n\t\tsetModule(\"msExServer\", true);\r\n\t\tsetModule(\"msExMail\", true);\r\n\t\tsetModule(\"mssql\", true);\r\n\t\tsetModule(\"msHyperV\", true);\r\n\t\tsetModule(\"msSysBkp\", true);\r\n\t\tsetModule(\"mysql\", true);\r\n\t\t");
					out.write("\r\n\t\tsetModule(\"mariaDB\", true);\r\n\t\tsetModule(\"oracle\", true);\r\n\t\tsetModule(\"shadowProtect\", true);\r\n\t\tsetModule(\"msSysStateBkp\", true);\r\n\t\tsetModule(\"vmware\", true);\r\n\t\t");
					out.write("\r\n\t\tsetModule(\"cloudFile\", true);\r\n\t\tsetModule(\"office365ExchangeOnline\", true);\r\n\t\t");
					out.write("\r\n\t\tsetModule(\"googleWorkspace\", true);\r\n\t\t");
					out.write("\r\n\t\tsetModule(\"linuxBareMetal\", false);\r\n\t\t");
					out.write("\r\n\t\tsetModule(\"tibero\", true);\r\n\t\t");
					out.write("\r\n\t\tsetModule(\"postgresql\", true);\r\n\t\t");
					out.write("\r\n\t\tsetModule(\"proxmoxVE\", false);\r\n\t} else if (value == \"");
					out.print( Policy.OS.MAC.getName() );
					// Second branch: ten modules are offered and eleven are turned off.
					out.write("\") {\r\n\t\tsetModule(\"file\", true);\r\n\t\tsetModule(\"domino\", true);\r\n\t\tsetModule(\"notes\", false);\r\n\t\tsetModule(\"msExServer\", false);\r\n\t\tsetModule(\"msExMail\", false);\r\n\t\tsetModule(\"mssql\", false);\r\n\t\tsetModule(\"msHyperV\", false);\r\n\t\tsetModule(\"msSysBkp\", false);\r\n\t\tsetModule(\"mysql\", true);\r\n\t\t");
					out.write("\r\n\t\tsetModule(\"mariaDB\", true);\r\n\t\tsetModule(\"oracle\", true);\r\n\t\tsetModule(\"shadowProtect\", false);\r\n\t\tsetModule(\"msSysStateBkp\", false);\r\n\t\tsetModule(\"vmware\", true);\r\n\t\tsetModule(\"cloudFile\", true);\r\n\t\tsetModule(\"office365ExchangeOnline\", true);\r\n\t\t");
					out.write("\r\n\t\tsetModule(\"googleWorkspace\", true);\r\n\t\t");
					out.write("\r\n\t\tsetModule(\"linuxBareMetal\", false);\r\n\t\t");
					out.write("\r\n\t\tsetModule(\"tibero\", false);\r\n\t\t");
					out.write("\r\n\t\tsetModule(\"postgresql\", true);\r\n\t\t");
					out.write("\r\n\t\tsetModule(\"proxmoxVE\", false);\r\n\t} else if (value == \"");
					out.print( Policy.OS.LINUX.getName() );
					// Third branch: twelve modules are offered and nine are turned off. Each
					// branch names all 21 module ids, so every OS switch sets the enabled state of
					// every module checkbox again.
					out.write("\") {\r\n\t\tsetModule(\"file\", true);\r\n\t\tsetModule(\"domino\", false);\r\n\t\tsetModule(\"notes\", false);\r\n\t\tsetModule(\"msExServer\", false);\r\n\t\tsetModule(\"msExMail\", false);\r\n\t\tsetModule(\"mssql\", false);\r\n\t\tsetModule(\"msHyperV\", false);\r\n\t\tsetModule(\"msSysBkp\", false);\r\n\t\tsetModule(\"mysql\", true);\r\n\t\t");
					out.write("\r\n\t\tsetModule(\"mariaDB\", true);\r\n\t\tsetModule(\"oracle\", true);\r\n\t\tsetModule(\"shadowProtect\", false);\r\n\t\tsetModule(\"msSysStateBkp\", false);\r\n\t\tsetModule(\"vmware\", true);\r\n\t\tsetModule(\"cloudFile\", true);\r\n\t\tsetModule(\"office365ExchangeOnline\", true);\r\n\t\t");
					out.write("\r\n\t\tsetModule(\"googleWorkspace\", true);\r\n\t\t");
					out.write("\r\n\t\tsetModule(\"linuxBareMetal\", true);\r\n\t\t");
					out.write("\r\n\t\tsetModule(\"tibero\", true);\r\n\t\t");
					out.write("\r\n\t\tsetModule(\"postgresql\", true);\r\n\t\t");
					// setModule enables a checkbox only when the flag is true and the hidden input
					// with the id plus Show holds the string true; otherwise it disables and
					// unticks the box. Example: flag true but the Show input holds false gives a
					// disabled, unticked box.
					out.write("\r\n\t\tsetModule(\"proxmoxVE\", true);\r\n\t}\r\n}\r\n\r\nfunction setModule(id, enable) {\r\n\tif (enable && $(\"#\" + id + \"Show\").val() == \"true\") {\r\n\t\t$(\"#\" + id).removeAttr(\"disabled\");\r\n\t} else {\r\n\t\t$(\"#\" + id).attr(\"disabled\", true);\r\n\t\t");
					out.write(" \r\n\t\t");
					// validateName checks the field with element id appliedModulesName, which is
					// the styleId the name text helper sets; if either side is renamed, the check
					// no longer finds the field.
					out.write("\r\n\t\t$(\"#\" + id).prop(\"checked\", false);\r\n\t}\r\n}\r\n\r\nfunction validateName()  {\r\n\tif (!validateFieldByID(\"appliedModulesName\", EMPTY_NAME)) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n\r\n");
					// validateAppliedModules counts ticked inputs inside the first table in the
					// document and alerts when the count is 0, so the module table has to stay the
					// first table on the page. Example: two boxes ticked gives 2, and the check
					// passes.
					out.write("\r\nfunction validateAppliedModules(){\r\n\tvar iAppliedModules = 0;\r\n\t// first table is the applied module table\r\n\t$(\"table\").first().find(\"input:checked\").each(function() {\r\n\t\tiAppliedModules = iAppliedModules + 1;\r\n\t});\r\n\tif (iAppliedModules == 0) {\r\n\t\talert(NO_APPLIED_MODULE);\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n");
					out.write("\r\n</script>\r\n\r\n");
					// Hidden appliedModules.id, posted back with the form.
					if (_jspx_meth_nested_005fhidden_005f0(_jspx_th_atl_005fstruts_005froot_005f0, _jspx_page_context))
						return;
					out.write('\r');
					out.write('\n');
					// Hidden appliedModules.type, posted back with the form; the conditional
					// blocks below test this same property on the server.
					if (_jspx_meth_nested_005fhidden_005f1(_jspx_th_atl_005fstruts_005froot_005f0, _jspx_page_context))
						return;
					out.write("\r\n\r\n");
					// Name label; the text field follows on the next line.
					if (_jspx_meth_bean_005fmessage_005f1(_jspx_th_atl_005fstruts_005froot_005f0, _jspx_page_context))
						return;
					out.write("<br>\r\n");
					// Written after the label and a line break, so the field sits on its own line.
					if (_jspx_meth_nested_005ftext_005f0(_jspx_th_atl_005fstruts_005froot_005f0, _jspx_page_context))
						return;
					out.write('\r');
					out.write('\n');
					//  nested:equal
					NestedEqualTag _jspx_th_nested_005fequal_005f1 = (NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
					// Platform block, written only for the DEFAULT value type, the same condition
					// as the changeOS call in the load handler.
					_jspx_th_nested_005fequal_005f1.setPageContext(_jspx_page_context);
					_jspx_th_nested_005fequal_005f1.setParent(_jspx_th_atl_005fstruts_005froot_005f0);
					_jspx_th_nested_005fequal_005f1.setProperty("appliedModules.type");
					_jspx_th_nested_005fequal_005f1.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
					int _jspx_eval_nested_005fequal_005f1 = _jspx_th_nested_005fequal_005f1.doStartTag();
					if (_jspx_eval_nested_005fequal_005f1 != Tag.SKIP_BODY) {
						do {
							// The div tag is left open here so the notEqual helper can add a style
							// attribute inside it before the closing bracket.
							out.write("\r\n<div");
							if (_jspx_meth_nested_005fnotEqual_005f1(_jspx_th_nested_005fequal_005f1, _jspx_page_context))
								return;
							out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
							// Platform label, followed by exactly one of the two OS selects.
							if (_jspx_meth_bean_005fmessage_005f2(_jspx_th_nested_005fequal_005f1, _jspx_page_context))
								return;
							out.write("<br>\r\n\t");
							// Exactly one of this helper and the next writes an OS select, because
							// they test osBean.enable for equal to true and not equal to true.
							if (_jspx_meth_nested_005fequal_005f2(_jspx_th_nested_005fequal_005f1, _jspx_page_context))
								return;
							out.write('\r');
							out.write('\n');
							out.write('\t');
							if (_jspx_meth_nested_005fnotEqual_005f2(_jspx_th_nested_005fequal_005f1, _jspx_page_context))
								return;
							out.write("\r\n</div>\r\n");
							int evalDoAfterBody = _jspx_th_nested_005fequal_005f1.doAfterBody();
							if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
								break;
						} while (true);
					}
					if (_jspx_th_nested_005fequal_005f1.doEndTag() == Tag.SKIP_PAGE) {
						return;
					}
					_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f1);
					out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
					// Label above the module area.
					if (_jspx_meth_bean_005fmessage_005f3(_jspx_th_atl_005fstruts_005froot_005f0, _jspx_page_context))
						return;
					out.write("<br>\r\n");
					out.write('\r');
					out.write('\n');
					// Shows the all-modules notice when applyToAll is true; the table below is
					// then left out.
					if (_jspx_meth_nested_005fequal_005f3(_jspx_th_atl_005fstruts_005froot_005f0, _jspx_page_context))
						return;
					out.write('\r');
					out.write('\n');
					//  nested:notEqual
					NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f3 = (NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.get(NestedNotEqualTag.class);
					// The module table is written only when applyToAll is not true, for example
					// false or empty, which is the exact opposite of the notice test above.
					_jspx_th_nested_005fnotEqual_005f3.setPageContext(_jspx_page_context);
					_jspx_th_nested_005fnotEqual_005f3.setParent(_jspx_th_atl_005fstruts_005froot_005f0);
					_jspx_th_nested_005fnotEqual_005f3.setProperty("appliedModules.applyToAll");
					_jspx_th_nested_005fnotEqual_005f3.setValue("true");
					int _jspx_eval_nested_005fnotEqual_005f3 = _jspx_th_nested_005fnotEqual_005f3.doStartTag();
					if (_jspx_eval_nested_005fnotEqual_005f3 != Tag.SKIP_BODY) {
						do {
							// Table of 7 rows with 3 cells each, one cell per module. Each cell
							// writes a hidden show flag, one checkbox from an equal/notEqual pair,
							// and the localized label.
							out.write("\r\n<table width=\"100%\">\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
							out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
							// First cell: the hidden show flag, then either the editable or the
							// disabled checkbox. Both variants use the same element id, so that id
							// appears only once on the page.
							if (_jspx_meth_nested_005fhidden_005f2(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t");
							if (_jspx_meth_nested_005fequal_005f4(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t");
							if (_jspx_meth_nested_005fnotEqual_005f4(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t");
							out.write("\r\n\t\t\t\t");
							out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
							// Label text looked up by key for the request's locale and printed as
							// returned.
							out.print(ObxMessages.INSTANCE.getMessage("BSETTYPE_FILE", WebResources.getLocale(request)));
							out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
							out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
							if (_jspx_meth_nested_005fhidden_005f3(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t");
							if (_jspx_meth_nested_005fequal_005f5(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t");
							if (_jspx_meth_nested_005fnotEqual_005f5(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t");
							out.write("\r\n\t\t\t\t");
							out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
							out.print(ObxMessages.INSTANCE.getMessage("BSETTYPE_MSEX", WebResources.getLocale(request)));
							out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
							out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
							if (_jspx_meth_nested_005fhidden_005f4(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t");
							if (_jspx_meth_nested_005fequal_005f6(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t");
							if (_jspx_meth_nested_005fnotEqual_005f6(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t");
							out.write("\r\n\t\t\t\t");
							out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
							out.print(ObxMessages.INSTANCE.getMessage("BSETTYPE_MSSQL", WebResources.getLocale(request)));
							// Closes row one and opens row two. The same three-step pattern
							// repeats for each cell below, and only the property path and element
							// id change.
							out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
							out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
							if (_jspx_meth_nested_005fhidden_005f5(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t");
							if (_jspx_meth_nested_005fequal_005f7(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t");
							if (_jspx_meth_nested_005fnotEqual_005f7(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t");
							out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
							out.print(ObxMessages.INSTANCE.getMessage("BSETTYPE_MYSQL", WebResources.getLocale(request)));
							out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
							out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
							if (_jspx_meth_nested_005fhidden_005f6(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t");
							if (_jspx_meth_nested_005fequal_005f8(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t");
							if (_jspx_meth_nested_005fnotEqual_005f8(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t");
							out.write("\r\n\t\t\t\t");
							out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
							out.print(ObxMessages.INSTANCE.getMessage("BSETTYPE_ORACLE", WebResources.getLocale(request)));
							out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
							out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
							if (_jspx_meth_nested_005fhidden_005f7(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t");
							if (_jspx_meth_nested_005fequal_005f9(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t");
							if (_jspx_meth_nested_005fnotEqual_005f9(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t");
							out.write("\r\n\t\t\t\t");
							out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t");
							out.print(ObxMessages.INSTANCE.getMessage("BSETTYPE_LOTUS_DOMINO", WebResources.getLocale(request)));
							out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
							out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
							if (_jspx_meth_nested_005fhidden_005f8(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t");
							if (_jspx_meth_nested_005fequal_005f10(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t");
							if (_jspx_meth_nested_005fnotEqual_005f10(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t");
							out.write("\r\n\t\t\t\t");
							out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
							out.print(ObxMessages.INSTANCE.getMessage("BSETTYPE_LOTUS_NOTES", WebResources.getLocale(request)));
							out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
							out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
							if (_jspx_meth_nested_005fhidden_005f9(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t");
							if (_jspx_meth_nested_005fequal_005f11(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t");
							if (_jspx_meth_nested_005fnotEqual_005f11(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t");
							out.write("\r\n\t\t\t\t");
							out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
							out.print(ObxMessages.INSTANCE.getMessage("BSETTYPE_MSSYSTEM", WebResources.getLocale(request)));
							out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
							out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
							if (_jspx_meth_nested_005fhidden_005f10(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t");
							if (_jspx_meth_nested_005fequal_005f12(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t");
							if (_jspx_meth_nested_005fnotEqual_005f12(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t");
							out.write("\r\n\t\t\t\t");
							out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
							out.print(ObxMessages.INSTANCE.getMessage("BSETTYPE_MSSYSTATE", WebResources.getLocale(request)));
							// Row four opens. Each cell's hidden input id must equal its checkbox
							// id plus Show, or setModule treats the module as hidden.
							out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
							out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
							if (_jspx_meth_nested_005fhidden_005f11(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t");
							if (_jspx_meth_nested_005fequal_005f13(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t");
							if (_jspx_meth_nested_005fnotEqual_005f13(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t");
							out.write("\r\n\t\t\t\t");
							out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
							out.print(ObxMessages.INSTANCE.getMessage("BSETTYPE_VMWARE", WebResources.getLocale(request)));
							out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
							out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
							if (_jspx_meth_nested_005fhidden_005f12(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t");
							if (_jspx_meth_nested_005fequal_005f14(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t");
							if (_jspx_meth_nested_005fnotEqual_005f14(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t");
							out.write("\r\n\t\t\t\t");
							out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
							out.print(ObxMessages.INSTANCE.getMessage("BSETTYPE_MSHYPERV", WebResources.getLocale(request)));
							out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
							out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
							if (_jspx_meth_nested_005fhidden_005f13(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t");
							if (_jspx_meth_nested_005fequal_005f15(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t");
							if (_jspx_meth_nested_005fnotEqual_005f15(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t");
							out.write("\r\n\t\t\t\t");
							out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
							out.print(ObxMessages.INSTANCE.getMessage("BSETTYPE_MSEX_MAPIMAIL", WebResources.getLocale(request)));
							out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
							out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
							if (_jspx_meth_nested_005fhidden_005f14(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t");
							if (_jspx_meth_nested_005fequal_005f16(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t");
							if (_jspx_meth_nested_005fnotEqual_005f16(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t");
							out.write("\r\n\t\t\t\t");
							out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
							out.print(ObxMessages.INSTANCE.getMessage("BSETTYPE_SHADOWPROTECT", WebResources.getLocale(request)));
							out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
							out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
							if (_jspx_meth_nested_005fhidden_005f15(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t");
							if (_jspx_meth_nested_005fequal_005f17(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t");
							if (_jspx_meth_nested_005fnotEqual_005f17(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t");
							out.write("\r\n\t\t\t\t");
							out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
							out.print(ObxMessages.INSTANCE.getMessage("BSETTYPE_CLOUD_FILE", WebResources.getLocale(request)));
							out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
							out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
							if (_jspx_meth_nested_005fhidden_005f16(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t");
							if (_jspx_meth_nested_005fequal_005f18(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t");
							if (_jspx_meth_nested_005fnotEqual_005f18(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t");
							out.write("\r\n\t\t\t\t");
							out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
							out.print(ObxMessages.INSTANCE.getMessage("BSETTYPE_OFFICE365", WebResources.getLocale(request)));
							// Row six opens. Its third cell is one of the two checkboxes
							// validateBackupMode looks at.
							out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
							if (_jspx_meth_nested_005fhidden_005f17(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t");
							if (_jspx_meth_nested_005fequal_005f19(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t");
							if (_jspx_meth_nested_005fnotEqual_005f19(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
							out.print(ObxMessages.INSTANCE.getMessage("BSETTYPE_MARIADB", WebResources.getLocale(request)));
							out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
							out.write("\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
							if (_jspx_meth_nested_005fhidden_005f18(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t");
							if (_jspx_meth_nested_005fequal_005f20(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t");
							if (_jspx_meth_nested_005fnotEqual_005f20(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
							out.print(ObxMessages.INSTANCE.getMessage("BSETTYPE_LINUX_BARE_METAL", WebResources.getLocale(request)));
							out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
							out.write("\r\n\t\t");
							out.write("\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
							if (_jspx_meth_nested_005fhidden_005f19(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t");
							if (_jspx_meth_nested_005fequal_005f21(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t");
							if (_jspx_meth_nested_005fnotEqual_005f21(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
							out.print(ObxMessages.INSTANCE.getMessage("BSETTYPE_TIBERO", WebResources.getLocale(request)));
							out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
							out.write("\r\n\t</tr>\r\n\t");
							// Row seven, the last row, holds the final three of the 21 module
							// cells.
							out.write("\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
							if (_jspx_meth_nested_005fhidden_005f20(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t");
							if (_jspx_meth_nested_005fequal_005f22(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t");
							if (_jspx_meth_nested_005fnotEqual_005f22(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
							out.print(ObxMessages.INSTANCE.getMessage("BSETTYPE_POSTGRESQL", WebResources.getLocale(request)));
							out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
							out.write("\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
							if (_jspx_meth_nested_005fhidden_005f21(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t");
							if (_jspx_meth_nested_005fequal_005f23(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t");
							if (_jspx_meth_nested_005fnotEqual_005f23(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
							out.print(ObxMessages.INSTANCE.getMessage("BSETTYPE_GWS", WebResources.getLocale(request)));
							out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
							out.write("\r\n\t\t");
							out.write("\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
							if (_jspx_meth_nested_005fhidden_005f22(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t");
							if (_jspx_meth_nested_005fequal_005f24(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t");
							if (_jspx_meth_nested_005fnotEqual_005f24(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
							out.print(ObxMessages.INSTANCE.getMessage("BSETTYPE_PROXMOX_VE", WebResources.getLocale(request)));
							out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
							out.write("\r\n\t</tr>\r\n\t");
							out.write("\r\n</table>\r\n");
							// The table body is written once; doAfterBody decides whether it is
							// written again.
							int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f3.doAfterBody();
							if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
								break;
						} while (true);
					}
					// SKIP_PAGE here stops the page before the mode section.
					if (_jspx_th_nested_005fnotEqual_005f3.doEndTag() == Tag.SKIP_PAGE) {
						return;
					}
					_005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f3);
					out.write('\r');
					out.write('\n');
					out.write('\r');
					out.write('\n');
					//  nested:equal
					NestedEqualTag _jspx_th_nested_005fequal_005f25 = (NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
					// The mode radios appear only for the PREEMPTED value type. All three bind
					// appliedModules.modeBean.mode, so at most one is checked, and the checked
					// one's value is the one submitted.
					_jspx_th_nested_005fequal_005f25.setPageContext(_jspx_page_context);
					_jspx_th_nested_005fequal_005f25.setParent(_jspx_th_atl_005fstruts_005froot_005f0);
					_jspx_th_nested_005fequal_005f25.setProperty("appliedModules.type");
					_jspx_th_nested_005fequal_005f25.setValue(AbstractValueSettings.ValueType.PREEMPTED.getName());
					int _jspx_eval_nested_005fequal_005f25 = _jspx_th_nested_005fequal_005f25.doStartTag();
					if (_jspx_eval_nested_005fequal_005f25 != Tag.SKIP_BODY) {
						do {
							out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
							if (_jspx_meth_bean_005fmessage_005f5(_jspx_th_nested_005fequal_005f25, _jspx_page_context))
								return;
							out.write("<br>\r\n");
							//  nested:radio
							NestedRadioTag _jspx_th_nested_005fradio_005f0 = (NestedRadioTag) _005fjspx_005ftagPool_005fnested_005fradio_0026_005fstyleId_005fproperty_005fnobody.get(NestedRadioTag.class);
							_jspx_th_nested_005fradio_005f0.setPageContext(_jspx_page_context);
							_jspx_th_nested_005fradio_005f0.setParent(_jspx_th_nested_005fequal_005f25);
							_jspx_th_nested_005fradio_005f0.setProperty("appliedModules.modeBean.mode");
							// The value is the ValueMode.PREPEND name, so a radio is shown checked
							// when the stored mode equals that name.
							_jspx_th_nested_005fradio_005f0.setValue(AbstractValueSettings.ValueMode.PREPEND.getName());
							// This element id is what the load handler disables when
							// modeBean.enable is not true.
							_jspx_th_nested_005fradio_005f0.setStyleId("prepend");
							_jspx_th_nested_005fradio_005f0.doStartTag();
							if (_jspx_th_nested_005fradio_005f0.doEndTag() == Tag.SKIP_PAGE) {
								return;
							}
							_005fjspx_005ftagPool_005fnested_005fradio_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fradio_005f0);
							// &nbsp; keeps the radio and its label on the same line.
							out.write("&nbsp;");
							if (_jspx_meth_bean_005fmessage_005f6(_jspx_th_nested_005fequal_005f25, _jspx_page_context))
								return;
							out.write("<br>\r\n");
							//  nested:radio
							NestedRadioTag _jspx_th_nested_005fradio_005f1 = (NestedRadioTag) _005fjspx_005ftagPool_005fnested_005fradio_0026_005fstyleId_005fproperty_005fnobody.get(NestedRadioTag.class);
							_jspx_th_nested_005fradio_005f1.setPageContext(_jspx_page_context);
							_jspx_th_nested_005fradio_005f1.setParent(_jspx_th_nested_005fequal_005f25);
							_jspx_th_nested_005fradio_005f1.setProperty("appliedModules.modeBean.mode");
							// Second choice: the submitted value is the ValueMode.APPEND name.
							_jspx_th_nested_005fradio_005f1.setValue(AbstractValueSettings.ValueMode.APPEND.getName());
							_jspx_th_nested_005fradio_005f1.setStyleId("append");
							_jspx_th_nested_005fradio_005f1.doStartTag();
							if (_jspx_th_nested_005fradio_005f1.doEndTag() == Tag.SKIP_PAGE) {
								return;
							}
							_005fjspx_005ftagPool_005fnested_005fradio_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fradio_005f1);
							out.write("&nbsp;");
							if (_jspx_meth_bean_005fmessage_005f7(_jspx_th_nested_005fequal_005f25, _jspx_page_context))
								return;
							out.write("<br>\r\n");
							//  nested:radio
							NestedRadioTag _jspx_th_nested_005fradio_005f2 = (NestedRadioTag) _005fjspx_005ftagPool_005fnested_005fradio_0026_005fstyleId_005fproperty_005fnobody.get(NestedRadioTag.class);
							_jspx_th_nested_005fradio_005f2.setPageContext(_jspx_page_context);
							_jspx_th_nested_005fradio_005f2.setParent(_jspx_th_nested_005fequal_005f25);
							_jspx_th_nested_005fradio_005f2.setProperty("appliedModules.modeBean.mode");
							// Third choice: the submitted value is the ValueMode.OVERRIDE name.
							_jspx_th_nested_005fradio_005f2.setValue(AbstractValueSettings.ValueMode.OVERRIDE.getName());
							_jspx_th_nested_005fradio_005f2.setStyleId("override");
							_jspx_th_nested_005fradio_005f2.doStartTag();
							if (_jspx_th_nested_005fradio_005f2.doEndTag() == Tag.SKIP_PAGE) {
								return;
							}
							_005fjspx_005ftagPool_005fnested_005fradio_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fradio_005f2);
							out.write("&nbsp;");
							if (_jspx_meth_bean_005fmessage_005f8(_jspx_th_nested_005fequal_005f25, _jspx_page_context))
								return;
							out.write('\r');
							out.write('\n');
							int evalDoAfterBody = _jspx_th_nested_005fequal_005f25.doAfterBody();
							if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
								break;
						} while (true);
					}
					if (_jspx_th_nested_005fequal_005f25.doEndTag() == Tag.SKIP_PAGE) {
						return;
					}
					_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f25);
					out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
					// Copies EditDestinationsBean into request scope as ListTableBeanRoot. The
					// list page included further down shares request scope, but not this page's
					// page scope.
					DefineTag _jspx_th_atl_005fstruts_005fdefine_005f1 = (DefineTag) _005fjspx_005ftagPool_005fatl_005fstruts_005fdefine_0026_005fvalue_005ftype_005ftoScope_005fproperty_005fnobody_005fnobody.get(DefineTag.class);
					_jspx_th_atl_005fstruts_005fdefine_005f1.setPageContext(_jspx_page_context);
					_jspx_th_atl_005fstruts_005fdefine_005f1.setParent(_jspx_th_atl_005fstruts_005froot_005f0);
					_jspx_th_atl_005fstruts_005fdefine_005f1.setId("ListTableBeanRoot");
					_jspx_th_atl_005fstruts_005fdefine_005f1.setName("EditDestinationsBean");
					// Request scope makes the attribute last into the include below.
					_jspx_th_atl_005fstruts_005fdefine_005f1.setToScope("request");
					_jspx_th_atl_005fstruts_005fdefine_005f1.doStartTag();
					if (_jspx_th_atl_005fstruts_005fdefine_005f1.doEndTag() == Tag.SKIP_PAGE) {
						return;
					}
					_005fjspx_005ftagPool_005fatl_005fstruts_005fdefine_0026_005fvalue_005ftype_005ftoScope_005fproperty_005fnobody_005fnobody.reuse(_jspx_th_atl_005fstruts_005fdefine_005f1);
					_jspx_page_context.findAttribute("ListTableBeanRoot");
					out.write("\r\n\t\t");
					// Label for the backup mode select.
					if (_jspx_meth_bean_005fmessage_005f9(_jspx_th_atl_005fstruts_005froot_005f0, _jspx_page_context))
						return;
					out.write("<br>\r\n\t\t<div class=\"cbs-dropdown\">");
					// Backup mode select bound to the root bean's mode property, not to
					// appliedModules. Its element id, mode, is what validateBackupMode reads.
					if (_jspx_meth_nested_002dpriv_005fselect_005f2(_jspx_th_atl_005fstruts_005froot_005f0, _jspx_page_context))
						return;
					// Opens the concurrency block; the notEqual test below may add a style
					// attribute before the bracket is closed.
					out.write("</div>\r\n\t\t<div id=\"concurrencySettings\"");
					//  nested:notEqual
					NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f25 = (NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.get(NestedNotEqualTag.class);
					_jspx_th_nested_005fnotEqual_005f25.setPageContext(_jspx_page_context);
					// Hidden at render time unless mode equals concurrent. Example: mode
					// sequential writes display:none, and mode concurrent writes no style.
					_jspx_th_nested_005fnotEqual_005f25.setParent(_jspx_th_atl_005fstruts_005froot_005f0);
					_jspx_th_nested_005fnotEqual_005f25.setProperty("mode");
					_jspx_th_nested_005fnotEqual_005f25.setValue("concurrent");
					int _jspx_eval_nested_005fnotEqual_005f25 = _jspx_th_nested_005fnotEqual_005f25.doStartTag();
					if (_jspx_eval_nested_005fnotEqual_005f25 != Tag.SKIP_BODY) {
						do {
							out.write(" style=\"display:none\"");
							int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f25.doAfterBody();
							if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
								break;
						} while (true);
					}
					if (_jspx_th_nested_005fnotEqual_005f25.doEndTag() == Tag.SKIP_PAGE) {
						return;
					}
					_005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f25);
					out.write(">\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t");
					// Concurrency label, hidden together with its block.
					if (_jspx_meth_bean_005fmessage_005f10(_jspx_th_atl_005fstruts_005froot_005f0, _jspx_page_context))
						return;
					out.write("<br>\r\n\t\t\t<div class=\"cbs-dropdown\">");
					// Concurrency select bound to the root bean's concurrency property, with
					// options from concurrencyList.
					if (_jspx_meth_nested_002dpriv_005fselect_005f3(_jspx_th_atl_005fstruts_005froot_005f0, _jspx_page_context))
						return;
					out.write("</div>\r\n\t\t</div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
					out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
					// Label above the included destination list.
					if (_jspx_meth_bean_005fmessage_005f11(_jspx_th_atl_005fstruts_005froot_005f0, _jspx_page_context))
						return;
					out.write("<br/>\r\n");
					DefineTag _jspx_th_atl_005fstruts_005fdefine_005f2 = (DefineTag) _005fjspx_005ftagPool_005fatl_005fstruts_005fdefine_0026_005fvalue_005ftype_005ftoScope_005fproperty_005fnobody.get(DefineTag.class);
					_jspx_th_atl_005fstruts_005fdefine_005f2.setPageContext(_jspx_page_context);
					// Stores the plain string listSystemDestinations in request scope as
					// ListTableBeanNest right before the include, so the included page can read
					// both request attributes set here.
					_jspx_th_atl_005fstruts_005fdefine_005f2.setParent(_jspx_th_atl_005fstruts_005froot_005f0);
					_jspx_th_atl_005fstruts_005fdefine_005f2.setId("ListTableBeanNest");
					_jspx_th_atl_005fstruts_005fdefine_005f2.setValue("listSystemDestinations");
					_jspx_th_atl_005fstruts_005fdefine_005f2.setType("java.lang.String");
					_jspx_th_atl_005fstruts_005fdefine_005f2.setToScope("request");
					_jspx_th_atl_005fstruts_005fdefine_005f2.doStartTag();
					if (_jspx_th_atl_005fstruts_005fdefine_005f2.doEndTag() == Tag.SKIP_PAGE) {
						return;
					}
					_005fjspx_005ftagPool_005fatl_005fstruts_005fdefine_0026_005fvalue_005ftype_005ftoScope_005fproperty_005fnobody.reuse(_jspx_th_atl_005fstruts_005fdefine_005f2);
					// findAttribute searches page scope first, so this returns the request-scope
					// string set above unless a page attribute with the same name exists.
					String ListTableBeanNest = (String) _jspx_page_context.findAttribute("ListTableBeanNest");
					out.write('\r');
					out.write('\n');
					// Includes the shared list table page without flushing. Passing out sends its
					// output into the current writer, so it lands in order with this page's
					// buffered text.
					JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
					out.write("\r\n<script type=\"text/javascript\">\r\nfunction validateSystemDestinations()  {\r\n\tvar rowCount = 0;\r\n\t$(\"#\" + \"");
					// TableID is read after the include returns, so a value set during the include
					// is seen. If the attribute is absent, print writes null and the selector
					// becomes #null.
					out.print(request.getAttribute("TableID"));
					out.write("\" + \" tr\").each(function() {\r\n\t\tvar id = $(this).attr(\"rowid\");\r\n\t\tif (id != null) {\r\n\t\t\trowCount++;\r\n\t\t}\r\n\t});\r\n\treturn rowCount > 0;\r\n}\r\n</script>");
					out.write("\r\n\t\t");
					out.write("\r\n\t\t");
					out.write("\r\n\t</div>\r\n</div>\r\n<script type=\"text/javascript\">\r\n");
					// validateBackupMode refuses concurrent mode while either of two module
					// checkboxes is ticked: the second cell of row two or the third cell of row
					// six. It reads the select through the id mode.
					out.write("\r\nfunction validateBackupMode() {\r\n\tif (($('#mode').val() == '");
					out.print("concurrent");
					out.write("') \r\n\t\t&& ($('#tibero').is(':checked') || $('#oracle').is(':checked') )) {\r\n\t\talert('");
					// Writes the localized alert text between the single quotes of the script
					// call.
					if (_jspx_meth_javascript_005fmessage_005f0(_jspx_th_atl_005fstruts_005froot_005f0, _jspx_page_context))
						return;
					out.write("');\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n");
					// validateDestinations passes when the included table has at least one row
					// with a rowid attribute; otherwise it alerts NO_DESTINATION and returns
					// false.
					out.write("\r\n\r\nfunction validateDestinations()  {\r\n\t");
					out.write('\r');
					out.write('\n');
					out.write('\t');
					out.write("\r\n\tif (validateSystemDestinations()) {\r\n\t\treturn true;\r\n\t} else {\r\n\t\talert(NO_DESTINATION);\r\n\t\treturn false;\r\n\t}\r\n\t");
					out.write("\r\n\treturn true;\r\n}\r\n</script>\r\n");
					// Decides whether the whole root body is written again.
					int evalDoAfterBody = _jspx_th_atl_005fstruts_005froot_005f0.doAfterBody();
					if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
				// Pops the body buffer only if one was pushed, which restores the writer the page
				// had before the root tag started.
				if (_jspx_eval_atl_005fstruts_005froot_005f0 != Tag.EVAL_BODY_INCLUDE) {
					_jspx_page_context.popBody();
				}
			}
			// End of the root tag; SKIP_PAGE stops the page without returning the root handler to
			// its pool.
			if (_jspx_th_atl_005fstruts_005froot_005f0.doEndTag() == Tag.SKIP_PAGE) {
				return;
			}
			_005fjspx_005ftagPool_005fatl_005fstruts_005froot_005fname.reuse(_jspx_th_atl_005fstruts_005froot_005f0);
		} catch (Throwable t) {
			// A SkipPageException is a normal early stop and is swallowed; any other throwable is
			// reported.
			if (!(t instanceof SkipPageException)){
				// Back to the page's base writer, since out may still point at a body buffer.
				out = _jspx_out;
				// If part of the response has already been sent, the buffer is flushed so the
				// output stays whole. Otherwise the partial output is thrown away before the error
				// is handled. IO failures here are ignored so the original error is the one
				// reported.
				if (out != null && out.getBufferSize() != 0)
					try {
						if (response.isCommitted()) {
							out.flush();
						} else {
							out.clearBuffer();
						}
					} catch (IOException e) {}
				// A null PageContext means the failure came before or inside getPageContext, so
				// the throwable is wrapped in a ServletException instead.
				if (_jspx_page_context != null)
					_jspx_page_context.handlePageException(t);
				else throw new ServletException(t);
			}
		} finally {
		// Runs on every exit, early returns included, and hands the PageContext back to the
		// factory.
		_jspxFactory.releasePageContext(_jspx_page_context);
		}
	}

	/**
	 * Writes the page heading from the destination message key. Like every helper, it returns true
	 * only when its tag ended with SKIP_PAGE, which tells the caller to stop. On a normal end it
	 * returns the handler to its pool and answers false.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f0(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		MessageTag _jspx_th_bean_005fmessage_005f0 = (MessageTag) _005fjspx_005ftagPool_005fatl_005fstruts_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f0.setParent((Tag) parent);
		_jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.user.backupSets.Destination");
		_jspx_th_bean_005fmessage_005f0.doStartTag();
		if (_jspx_th_bean_005fmessage_005f0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fatl_005fstruts_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f0);
		return false;
	}

	/**
	 * Prints appliedModules.osBean.os of the root bean between the quotes of the changeOS call in
	 * the load handler. The equal test that calls it passes itself as parent, so the nested path
	 * resolves through that test to the root.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f0(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		NestedWriteTag _jspx_th_nested_005fwrite_005f0 = (NestedWriteTag) _005fjspx_005ftagPool_005fbean_005fwrite_0026_005fproperty_005fnobody.get(NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f0.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fwrite_005f0.setParent((Tag) parent);
		_jspx_th_nested_005fwrite_005f0.setProperty("appliedModules.osBean.os");
		_jspx_th_nested_005fwrite_005f0.doStartTag();
		if (_jspx_th_nested_005fwrite_005f0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fbean_005fwrite_0026_005fproperty_005fnobody.reuse(_jspx_th_nested_005fwrite_005f0);
		return false;
	}

	/**
	 * When appliedModules.modeBean.enable is anything but true, for example false, writes three
	 * script lines that disable the prepend, append and override radios. Those lines run inside
	 * the page-load handler.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f0(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		// Taken from the PageContext so the text goes into whatever writer is current, which is
		// the root tag's body buffer when one was pushed.
		JspWriter out = _jspx_page_context.getOut();
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f0 = (NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f0.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f0.setParent((Tag) parent);
		_jspx_th_nested_005fnotEqual_005f0.setProperty("appliedModules.modeBean.enable");
		_jspx_th_nested_005fnotEqual_005f0.setValue("true");
		int _jspx_eval_nested_005fnotEqual_005f0 = _jspx_th_nested_005fnotEqual_005f0.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f0 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t$(\"#prepend\").attr('disabled', true);\r\n\t$(\"#append\").attr('disabled', true);\r\n\t$(\"#override\").attr('disabled', true);\r\n\t");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f0.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f0);
		return false;
	}

	/**
	 * Hidden field for appliedModules.id. It has no element id because no script on the page reads
	 * it.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f0(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		NestedHiddenTag _jspx_th_nested_005fhidden_005f0 = (NestedHiddenTag) _005fjspx_005ftagPool_005fnested_005fhidden_0026_005fproperty_005fnobody.get(NestedHiddenTag.class);
		_jspx_th_nested_005fhidden_005f0.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fhidden_005f0.setParent((Tag) parent);
		_jspx_th_nested_005fhidden_005f0.setProperty("appliedModules.id");
		_jspx_th_nested_005fhidden_005f0.doStartTag();
		if (_jspx_th_nested_005fhidden_005f0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fhidden_0026_005fproperty_005fnobody.reuse(_jspx_th_nested_005fhidden_005f0);
		return false;
	}

	/**
	 * Hidden field for appliedModules.type; the same property drives the DEFAULT and PREEMPTED
	 * tests in _jspService.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f1(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		NestedHiddenTag _jspx_th_nested_005fhidden_005f1 = (NestedHiddenTag) _005fjspx_005ftagPool_005fnested_005fhidden_0026_005fproperty_005fnobody.get(NestedHiddenTag.class);
		_jspx_th_nested_005fhidden_005f1.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fhidden_005f1.setParent((Tag) parent);
		_jspx_th_nested_005fhidden_005f1.setProperty("appliedModules.type");
		_jspx_th_nested_005fhidden_005f1.doStartTag();
		if (_jspx_th_nested_005fhidden_005f1.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fhidden_0026_005fproperty_005fnobody.reuse(_jspx_th_nested_005fhidden_005f1);
		return false;
	}

	/**
	 * Label above the policy name field.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f1(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		MessageTag _jspx_th_bean_005fmessage_005f1 = (MessageTag) _005fjspx_005ftagPool_005fatl_005fstruts_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f1.setParent((Tag) parent);
		_jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.policy.Name");
		_jspx_th_bean_005fmessage_005f1.doStartTag();
		if (_jspx_th_bean_005fmessage_005f1.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fatl_005fstruts_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f1);
		return false;
	}

	/**
	 * Text field bound to appliedModules.name, 50 characters wide. Its element id,
	 * appliedModulesName, is what validateName passes to validateFieldByID.
	 */
	private boolean _jspx_meth_nested_005ftext_005f0(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		NestedTextTag _jspx_th_nested_005ftext_005f0 = (NestedTextTag) _005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody.get(NestedTextTag.class);
		_jspx_th_nested_005ftext_005f0.setPageContext(_jspx_page_context);
		_jspx_th_nested_005ftext_005f0.setParent((Tag) parent);
		_jspx_th_nested_005ftext_005f0.setProperty("appliedModules.name");
		_jspx_th_nested_005ftext_005f0.setSize("50");
		_jspx_th_nested_005ftext_005f0.setStyleId("appliedModulesName");
		_jspx_th_nested_005ftext_005f0.doStartTag();
		if (_jspx_th_nested_005ftext_005f0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody.reuse(_jspx_th_nested_005ftext_005f0);
		return false;
	}

	/**
	 * Adds style display:none inside the open platform div when appliedModules.osBean.show is not
	 * true. Inputs in a hidden div still post with the form; they are only not seen.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f1(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		JspWriter out = _jspx_page_context.getOut();
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f1 = (NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f1.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f1.setParent((Tag) parent);
		_jspx_th_nested_005fnotEqual_005f1.setProperty("appliedModules.osBean.show");
		_jspx_th_nested_005fnotEqual_005f1.setValue("true");
		int _jspx_eval_nested_005fnotEqual_005f1 = _jspx_th_nested_005fnotEqual_005f1.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f1 != Tag.SKIP_BODY) {
			do {
				out.write(" style=\"display:none\"");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f1.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f1.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f1);
		return false;
	}

	/**
	 * Platform label inside the platform block.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f2(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		MessageTag _jspx_th_bean_005fmessage_005f2 = (MessageTag) _005fjspx_005ftagPool_005fatl_005fstruts_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f2.setParent((Tag) parent);
		_jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.policy.Platform");
		_jspx_th_bean_005fmessage_005f2.doStartTag();
		if (_jspx_th_bean_005fmessage_005f2.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fatl_005fstruts_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f2);
		return false;
	}

	/**
	 * When appliedModules.osBean.enable is true, wraps the editable OS select in a dropdown div.
	 * The notEqual helper that follows covers every other value, so exactly one select is written.
	 */
	private boolean _jspx_meth_nested_005fequal_005f2(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag _jspx_th_nested_005fequal_005f2 = (NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f2.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f2.setParent((Tag) parent);
		_jspx_th_nested_005fequal_005f2.setProperty("appliedModules.osBean.enable");
		_jspx_th_nested_005fequal_005f2.setValue("true");
		int _jspx_eval_nested_005fequal_005f2 = _jspx_th_nested_005fequal_005f2.doStartTag();
		if (_jspx_eval_nested_005fequal_005f2 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t<div class=\"cbs-dropdown\">");
				// A true result from the inner select is passed straight up, so the whole page
				// stops.
				if (_jspx_meth_nested_002dpriv_005fselect_005f0(_jspx_th_nested_005fequal_005f2, _jspx_page_context))
					return true;
				out.write("</div>\r\n\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f2.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f2.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f2);
		return false;
	}

	/**
	 * Editable select bound to appliedModules.osBean.os, with options from
	 * appliedModules.osBean.optionList. On change it calls changeOS with the picked value, which
	 * sets each module checkbox again for that OS.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		SelectTag _jspx_th_nested_002dpriv_005fselect_005f0 = (SelectTag) _005fjspx_005ftagPool_005fatl_005fselect_0026_005fonchange_005foptionsProperty_005fnobody.get(SelectTag.class);
		_jspx_th_nested_002dpriv_005fselect_005f0.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fselect_005f0.setParent((Tag) parent);
		_jspx_th_nested_002dpriv_005fselect_005f0.setOptionsProperty("appliedModules.osBean.optionList");
		_jspx_th_nested_002dpriv_005fselect_005f0.setProperty("appliedModules.osBean.os");
		_jspx_th_nested_002dpriv_005fselect_005f0.setOnchange("changeOS(this.value)");
		_jspx_th_nested_002dpriv_005fselect_005f0.doStartTag();
		if (_jspx_th_nested_002dpriv_005fselect_005f0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fatl_005fselect_0026_005fonchange_005foptionsProperty_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f0);
		return false;
	}

	/**
	 * When osBean.enable is not true, writes the same OS select but disabled, so the stored choice
	 * stays visible.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f2(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		JspWriter out = _jspx_page_context.getOut();
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f2 = (NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f2.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f2.setParent((Tag) parent);
		_jspx_th_nested_005fnotEqual_005f2.setProperty("appliedModules.osBean.enable");
		_jspx_th_nested_005fnotEqual_005f2.setValue("true");
		int _jspx_eval_nested_005fnotEqual_005f2 = _jspx_th_nested_005fnotEqual_005f2.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f2 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t<div class=\"cbs-dropdown\">");
				if (_jspx_meth_nested_002dpriv_005fselect_005f1(_jspx_th_nested_005fnotEqual_005f2, _jspx_page_context))
					return true;
				out.write("</div>\r\n\t");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f2.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f2.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f2);
		return false;
	}

	/**
	 * Disabled OS select with the same binding and options as the editable one but no onchange.
	 * Browsers leave disabled controls out of the submitted form, so no OS value is posted from
	 * here.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f1(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		SelectTag _jspx_th_nested_002dpriv_005fselect_005f1 = (SelectTag) _005fjspx_005ftagPool_005fatl_005fselect_0026_005foptionsProperty_005fnobody_005fdisabled.get(SelectTag.class);
		_jspx_th_nested_002dpriv_005fselect_005f1.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fselect_005f1.setParent((Tag) parent);
		_jspx_th_nested_002dpriv_005fselect_005f1.setOptionsProperty("appliedModules.osBean.optionList");
		_jspx_th_nested_002dpriv_005fselect_005f1.setProperty("appliedModules.osBean.os");
		_jspx_th_nested_002dpriv_005fselect_005f1.setDisabled(true);
		_jspx_th_nested_002dpriv_005fselect_005f1.doStartTag();
		if (_jspx_th_nested_002dpriv_005fselect_005f1.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fatl_005fselect_0026_005foptionsProperty_005fnobody_005fdisabled.reuse(_jspx_th_nested_002dpriv_005fselect_005f1);
		return false;
	}

	/**
	 * Label above the module area, written before either the notice or the table.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f3(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		MessageTag _jspx_th_bean_005fmessage_005f3 = (MessageTag) _005fjspx_005ftagPool_005fatl_005fstruts_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f3.setParent((Tag) parent);
		_jspx_th_bean_005fmessage_005f3.setKey("jsp.obs.policy.AppliedModules");
		_jspx_th_bean_005fmessage_005f3.doStartTag();
		if (_jspx_th_bean_005fmessage_005f3.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fatl_005fstruts_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f3);
		return false;
	}

	/**
	 * Writes the all-modules notice when appliedModules.applyToAll is true, which is the one case
	 * in which the module table is left out.
	 */
	private boolean _jspx_meth_nested_005fequal_005f3(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag _jspx_th_nested_005fequal_005f3 = (NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f3.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f3.setParent((Tag) parent);
		_jspx_th_nested_005fequal_005f3.setProperty("appliedModules.applyToAll");
		_jspx_th_nested_005fequal_005f3.setValue("true");
		int _jspx_eval_nested_005fequal_005f3 = _jspx_th_nested_005fequal_005f3.doStartTag();
		if (_jspx_eval_nested_005fequal_005f3 != Tag.SKIP_BODY) {
			do {
				out.write('\r');
				out.write('\n');
				if (_jspx_meth_bean_005fmessage_005f4(_jspx_th_nested_005fequal_005f3, _jspx_page_context))
					return true;
				out.write("<br>\r\n");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f3.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f3.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f3);
		return false;
	}

	/**
	 * Notice text for the applyToAll case, looked up by key.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f4(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		MessageTag _jspx_th_bean_005fmessage_005f4 = (MessageTag) _005fjspx_005ftagPool_005fatl_005fstruts_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f4.setParent((Tag) parent);
		_jspx_th_bean_005fmessage_005f4.setKey("jsp.obs.policy.Immutable.AllModules");
		_jspx_th_bean_005fmessage_005f4.doStartTag();
		if (_jspx_th_bean_005fmessage_005f4.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fatl_005fstruts_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f4);
		return false;
	}

	/**
	 * Hidden flag for row one, cell one; its element id, fileShow, is the checkbox id plus Show,
	 * which setModule reads. changeOS passes true for this module in all three branches, so this
	 * flag alone decides whether the box can be used.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f2(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		NestedHiddenTag _jspx_th_nested_005fhidden_005f2 = (NestedHiddenTag) _005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody.get(NestedHiddenTag.class);
		_jspx_th_nested_005fhidden_005f2.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fhidden_005f2.setParent((Tag) parent);
		_jspx_th_nested_005fhidden_005f2.setProperty("appliedModules.file.show");
		_jspx_th_nested_005fhidden_005f2.setStyleId("fileShow");
		_jspx_th_nested_005fhidden_005f2.doStartTag();
		if (_jspx_th_nested_005fhidden_005f2.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fhidden_005f2);
		return false;
	}

	/**
	 * Row one, cell one: writes the editable checkbox when the show flag is the string true.
	 * Together with the notEqual helper below, exactly one checkbox is written for the cell.
	 */
	private boolean _jspx_meth_nested_005fequal_005f4(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag _jspx_th_nested_005fequal_005f4 = (NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f4.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f4.setParent((Tag) parent);
		_jspx_th_nested_005fequal_005f4.setProperty("appliedModules.file.show");
		_jspx_th_nested_005fequal_005f4.setValue("true");
		int _jspx_eval_nested_005fequal_005f4 = _jspx_th_nested_005fequal_005f4.doStartTag();
		if (_jspx_eval_nested_005fequal_005f4 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f0(_jspx_th_nested_005fequal_005f4, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f4.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f4.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f4);
		return false;
	}

	/**
	 * Editable checkbox bound to the cell's enable property with value true, so a ticked box posts
	 * true. It is shown ticked when the bean's current value matches true, and its element id is
	 * the one setModule addresses.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f0(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f0 = (NestedCheckboxTag) _005fjspx_005ftagPool_005fatl_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f0.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f0.setParent((Tag) parent);
		_jspx_th_nested_005fcheckbox_005f0.setProperty("appliedModules.file.enable");
		_jspx_th_nested_005fcheckbox_005f0.setValue("true");
		_jspx_th_nested_005fcheckbox_005f0.setStyleId("file");
		_jspx_th_nested_005fcheckbox_005f0.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fatl_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fcheckbox_005f0);
		return false;
	}

	/**
	 * Row one, cell one: any show value other than true, for example false or empty, writes the
	 * disabled checkbox instead of the editable one.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f4(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		JspWriter out = _jspx_page_context.getOut();
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f4 = (NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f4.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f4.setParent((Tag) parent);
		_jspx_th_nested_005fnotEqual_005f4.setProperty("appliedModules.file.show");
		_jspx_th_nested_005fnotEqual_005f4.setValue("true");
		int _jspx_eval_nested_005fnotEqual_005f4 = _jspx_th_nested_005fnotEqual_005f4.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f4 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f1(_jspx_th_nested_005fnotEqual_005f4, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f4.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f4.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f4);
		return false;
	}

	/**
	 * Disabled checkbox with the same property, value and element id as the editable one. Browsers
	 * leave disabled inputs out of the submitted form, so this cell posts no enable value.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f1(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f1 = (NestedCheckboxTag) _005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f1.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f1.setParent((Tag) parent);
		_jspx_th_nested_005fcheckbox_005f1.setProperty("appliedModules.file.enable");
		_jspx_th_nested_005fcheckbox_005f1.setValue("true");
		_jspx_th_nested_005fcheckbox_005f1.setDisabled(true);
		_jspx_th_nested_005fcheckbox_005f1.setStyleId("file");
		_jspx_th_nested_005fcheckbox_005f1.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f1.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fcheckbox_005f1);
		return false;
	}

	/**
	 * Row one, cell two: show flag. changeOS passes true for this module only in its first branch,
	 * so even with show true the box is disabled and unticked after either of the other two OS
	 * values is chosen.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f3(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		NestedHiddenTag _jspx_th_nested_005fhidden_005f3 = (NestedHiddenTag) _005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody.get(NestedHiddenTag.class);
		_jspx_th_nested_005fhidden_005f3.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fhidden_005f3.setParent((Tag) parent);
		_jspx_th_nested_005fhidden_005f3.setProperty("appliedModules.msExServer.show");
		_jspx_th_nested_005fhidden_005f3.setStyleId("msExServerShow");
		_jspx_th_nested_005fhidden_005f3.doStartTag();
		if (_jspx_th_nested_005fhidden_005f3.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fhidden_005f3);
		return false;
	}

	/**
	 * Row one, cell two: the body runs only when the show property is exactly the string true.
	 */
	private boolean _jspx_meth_nested_005fequal_005f5(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag _jspx_th_nested_005fequal_005f5 = (NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f5.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f5.setParent((Tag) parent);
		_jspx_th_nested_005fequal_005f5.setProperty("appliedModules.msExServer.show");
		_jspx_th_nested_005fequal_005f5.setValue("true");
		int _jspx_eval_nested_005fequal_005f5 = _jspx_th_nested_005fequal_005f5.doStartTag();
		if (_jspx_eval_nested_005fequal_005f5 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f2(_jspx_th_nested_005fequal_005f5, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f5.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f5.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f5);
		return false;
	}

	/**
	 * Checkbox for row one, cell two, ticked when the bean's enable value matches true. setModule
	 * may later disable and untick it in the browser, depending on the OS chosen.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f2(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f2 = (NestedCheckboxTag) _005fjspx_005ftagPool_005fatl_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f2.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f2.setParent((Tag) parent);
		_jspx_th_nested_005fcheckbox_005f2.setProperty("appliedModules.msExServer.enable");
		_jspx_th_nested_005fcheckbox_005f2.setValue("true");
		_jspx_th_nested_005fcheckbox_005f2.setStyleId("msExServer");
		_jspx_th_nested_005fcheckbox_005f2.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f2.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fatl_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fcheckbox_005f2);
		return false;
	}

	/**
	 * Opposite test for row one, cell two: a show value such as false writes the disabled
	 * checkbox.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f5(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		JspWriter out = _jspx_page_context.getOut();
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f5 = (NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f5.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f5.setParent((Tag) parent);
		_jspx_th_nested_005fnotEqual_005f5.setProperty("appliedModules.msExServer.show");
		_jspx_th_nested_005fnotEqual_005f5.setValue("true");
		int _jspx_eval_nested_005fnotEqual_005f5 = _jspx_th_nested_005fnotEqual_005f5.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f5 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f3(_jspx_th_nested_005fnotEqual_005f5, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f5.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f5.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f5);
		return false;
	}

	/**
	 * Disabled form of the row one, cell two checkbox. It keeps the same element id, so scripts
	 * that look the module up by id find this one.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f3(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f3 = (NestedCheckboxTag) _005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f3.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f3.setParent((Tag) parent);
		_jspx_th_nested_005fcheckbox_005f3.setProperty("appliedModules.msExServer.enable");
		_jspx_th_nested_005fcheckbox_005f3.setValue("true");
		_jspx_th_nested_005fcheckbox_005f3.setDisabled(true);
		_jspx_th_nested_005fcheckbox_005f3.setStyleId("msExServer");
		_jspx_th_nested_005fcheckbox_005f3.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f3.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fcheckbox_005f3);
		return false;
	}

	/**
	 * Row one, cell three: hidden copy of the show flag. It is posted back and read in the browser
	 * by setModule. changeOS enables this module in the first branch only.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f4(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		NestedHiddenTag _jspx_th_nested_005fhidden_005f4 = (NestedHiddenTag) _005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody.get(NestedHiddenTag.class);
		_jspx_th_nested_005fhidden_005f4.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fhidden_005f4.setParent((Tag) parent);
		_jspx_th_nested_005fhidden_005f4.setProperty("appliedModules.mssql.show");
		_jspx_th_nested_005fhidden_005f4.setStyleId("mssqlShow");
		_jspx_th_nested_005fhidden_005f4.doStartTag();
		if (_jspx_th_nested_005fhidden_005f4.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fhidden_005f4);
		return false;
	}

	/**
	 * Row one, cell three, show flag true: writes the editable checkbox between the indenting
	 * whitespace.
	 */
	private boolean _jspx_meth_nested_005fequal_005f6(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag _jspx_th_nested_005fequal_005f6 = (NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f6.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f6.setParent((Tag) parent);
		_jspx_th_nested_005fequal_005f6.setProperty("appliedModules.mssql.show");
		_jspx_th_nested_005fequal_005f6.setValue("true");
		int _jspx_eval_nested_005fequal_005f6 = _jspx_th_nested_005fequal_005f6.doStartTag();
		if (_jspx_eval_nested_005fequal_005f6 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f4(_jspx_th_nested_005fequal_005f6, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f6.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f6.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f6);
		return false;
	}

	/**
	 * Editable checkbox for row one, cell three. Its handler comes from the pool shared with the
	 * other 20 editable boxes, since all of them set the same attributes.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f4(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f4 = (NestedCheckboxTag) _005fjspx_005ftagPool_005fatl_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f4.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f4.setParent((Tag) parent);
		_jspx_th_nested_005fcheckbox_005f4.setProperty("appliedModules.mssql.enable");
		_jspx_th_nested_005fcheckbox_005f4.setValue("true");
		_jspx_th_nested_005fcheckbox_005f4.setStyleId("mssql");
		_jspx_th_nested_005fcheckbox_005f4.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f4.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fatl_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fcheckbox_005f4);
		return false;
	}

	/**
	 * Row one, cell three, show flag not true: writes the disabled checkbox. setModule keeps it
	 * disabled as well, because its Show input does not hold true.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f6(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		JspWriter out = _jspx_page_context.getOut();
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f6 = (NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f6.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f6.setParent((Tag) parent);
		_jspx_th_nested_005fnotEqual_005f6.setProperty("appliedModules.mssql.show");
		_jspx_th_nested_005fnotEqual_005f6.setValue("true");
		int _jspx_eval_nested_005fnotEqual_005f6 = _jspx_th_nested_005fnotEqual_005f6.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f6 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f5(_jspx_th_nested_005fnotEqual_005f6, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f6.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f6.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f6);
		return false;
	}

	/**
	 * Disabled checkbox for row one, cell three; it shows the stored enable value but can't be
	 * changed or submitted.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f5(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f5 = (NestedCheckboxTag) _005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f5.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f5.setParent((Tag) parent);
		_jspx_th_nested_005fcheckbox_005f5.setProperty("appliedModules.mssql.enable");
		_jspx_th_nested_005fcheckbox_005f5.setValue("true");
		_jspx_th_nested_005fcheckbox_005f5.setDisabled(true);
		_jspx_th_nested_005fcheckbox_005f5.setStyleId("mssql");
		_jspx_th_nested_005fcheckbox_005f5.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f5.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fcheckbox_005f5);
		return false;
	}

	/**
	 * Row two, cell one: show flag as a hidden field whose element id ends in Show. Example: with
	 * the value true, every changeOS branch enables this box; with false, it stays off whatever OS
	 * is chosen.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f5(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		NestedHiddenTag _jspx_th_nested_005fhidden_005f5 = (NestedHiddenTag) _005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody.get(NestedHiddenTag.class);
		_jspx_th_nested_005fhidden_005f5.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fhidden_005f5.setParent((Tag) parent);
		_jspx_th_nested_005fhidden_005f5.setProperty("appliedModules.mysql.show");
		_jspx_th_nested_005fhidden_005f5.setStyleId("mysqlShow");
		_jspx_th_nested_005fhidden_005f5.doStartTag();
		if (_jspx_th_nested_005fhidden_005f5.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fhidden_005f5);
		return false;
	}

	/**
	 * Row two, cell one: chooses the editable checkbox when the show flag is true.
	 */
	private boolean _jspx_meth_nested_005fequal_005f7(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag _jspx_th_nested_005fequal_005f7 = (NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f7.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f7.setParent((Tag) parent);
		_jspx_th_nested_005fequal_005f7.setProperty("appliedModules.mysql.show");
		_jspx_th_nested_005fequal_005f7.setValue("true");
		int _jspx_eval_nested_005fequal_005f7 = _jspx_th_nested_005fequal_005f7.doStartTag();
		if (_jspx_eval_nested_005fequal_005f7 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f6(_jspx_th_nested_005fequal_005f7, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f7.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f7.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f7);
		return false;
	}

	/**
	 * Editable checkbox of row two, cell one, posting true for its enable property when ticked and
	 * nothing when left unticked.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f6(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f6 = (NestedCheckboxTag) _005fjspx_005ftagPool_005fatl_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f6.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f6.setParent((Tag) parent);
		_jspx_th_nested_005fcheckbox_005f6.setProperty("appliedModules.mysql.enable");
		_jspx_th_nested_005fcheckbox_005f6.setValue("true");
		_jspx_th_nested_005fcheckbox_005f6.setStyleId("mysql");
		_jspx_th_nested_005fcheckbox_005f6.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f6.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fatl_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fcheckbox_005f6);
		return false;
	}

	/**
	 * Row two, cell one: disabled variant for any show value but true.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f7(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		JspWriter out = _jspx_page_context.getOut();
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f7 = (NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f7.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f7.setParent((Tag) parent);
		_jspx_th_nested_005fnotEqual_005f7.setProperty("appliedModules.mysql.show");
		_jspx_th_nested_005fnotEqual_005f7.setValue("true");
		int _jspx_eval_nested_005fnotEqual_005f7 = _jspx_th_nested_005fnotEqual_005f7.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f7 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f7(_jspx_th_nested_005fnotEqual_005f7, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f7.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f7.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f7);
		return false;
	}

	/**
	 * Disabled checkbox of row two, cell one. Its handler goes back to the pool for disabled
	 * boxes, kept apart from the editable ones because its attribute set differs.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f7(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f7 = (NestedCheckboxTag) _005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f7.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f7.setParent((Tag) parent);
		_jspx_th_nested_005fcheckbox_005f7.setProperty("appliedModules.mysql.enable");
		_jspx_th_nested_005fcheckbox_005f7.setValue("true");
		_jspx_th_nested_005fcheckbox_005f7.setDisabled(true);
		_jspx_th_nested_005fcheckbox_005f7.setStyleId("mysql");
		_jspx_th_nested_005fcheckbox_005f7.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f7.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fcheckbox_005f7);
		return false;
	}

	/**
	 * Row two, cell two: show flag. This cell's checkbox is one of the two validateBackupMode
	 * checks when the mode select reads concurrent, and every changeOS branch offers it.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f6(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		NestedHiddenTag _jspx_th_nested_005fhidden_005f6 = (NestedHiddenTag) _005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody.get(NestedHiddenTag.class);
		_jspx_th_nested_005fhidden_005f6.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fhidden_005f6.setParent((Tag) parent);
		_jspx_th_nested_005fhidden_005f6.setProperty("appliedModules.oracle.show");
		_jspx_th_nested_005fhidden_005f6.setStyleId("oracleShow");
		_jspx_th_nested_005fhidden_005f6.doStartTag();
		if (_jspx_th_nested_005fhidden_005f6.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fhidden_005f6);
		return false;
	}

	/**
	 * Row two, cell two: editable checkbox when the show flag is true.
	 */
	private boolean _jspx_meth_nested_005fequal_005f8(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag _jspx_th_nested_005fequal_005f8 = (NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f8.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f8.setParent((Tag) parent);
		_jspx_th_nested_005fequal_005f8.setProperty("appliedModules.oracle.show");
		_jspx_th_nested_005fequal_005f8.setValue("true");
		int _jspx_eval_nested_005fequal_005f8 = _jspx_th_nested_005fequal_005f8.doStartTag();
		if (_jspx_eval_nested_005fequal_005f8 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f8(_jspx_th_nested_005fequal_005f8, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f8.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f8.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f8);
		return false;
	}

	/**
	 * Editable checkbox of row two, cell two. If it is ticked while the backup mode select reads
	 * concurrent, validateBackupMode alerts and returns false.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f8(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f8 = (NestedCheckboxTag) _005fjspx_005ftagPool_005fatl_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f8.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f8.setParent((Tag) parent);
		_jspx_th_nested_005fcheckbox_005f8.setProperty("appliedModules.oracle.enable");
		_jspx_th_nested_005fcheckbox_005f8.setValue("true");
		_jspx_th_nested_005fcheckbox_005f8.setStyleId("oracle");
		_jspx_th_nested_005fcheckbox_005f8.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f8.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fatl_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fcheckbox_005f8);
		return false;
	}

	/**
	 * Row two, cell two: the disabled checkbox for every other show value.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f8(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		JspWriter out = _jspx_page_context.getOut();
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f8 = (NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f8.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f8.setParent((Tag) parent);
		_jspx_th_nested_005fnotEqual_005f8.setProperty("appliedModules.oracle.show");
		_jspx_th_nested_005fnotEqual_005f8.setValue("true");
		int _jspx_eval_nested_005fnotEqual_005f8 = _jspx_th_nested_005fnotEqual_005f8.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f8 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f9(_jspx_th_nested_005fnotEqual_005f8, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f8.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f8.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f8);
		return false;
	}

	/**
	 * Disabled checkbox of row two, cell two. A ticked disabled box still matches :checked in the
	 * scripts, so it counts for validateAppliedModules and validateBackupMode unless setModule has
	 * unticked it.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f9(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f9 = (NestedCheckboxTag) _005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f9.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f9.setParent((Tag) parent);
		_jspx_th_nested_005fcheckbox_005f9.setProperty("appliedModules.oracle.enable");
		_jspx_th_nested_005fcheckbox_005f9.setValue("true");
		_jspx_th_nested_005fcheckbox_005f9.setDisabled(true);
		_jspx_th_nested_005fcheckbox_005f9.setStyleId("oracle");
		_jspx_th_nested_005fcheckbox_005f9.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f9.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fcheckbox_005f9);
		return false;
	}

	/**
	 * Row two, cell three: hidden show flag with its Show-suffixed element id. changeOS passes
	 * true in the first two branches and false in the third, so choosing the third OS disables and
	 * unticks this box.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f7(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		NestedHiddenTag _jspx_th_nested_005fhidden_005f7 = (NestedHiddenTag) _005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody.get(NestedHiddenTag.class);
		_jspx_th_nested_005fhidden_005f7.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fhidden_005f7.setParent((Tag) parent);
		_jspx_th_nested_005fhidden_005f7.setProperty("appliedModules.domino.show");
		_jspx_th_nested_005fhidden_005f7.setStyleId("dominoShow");
		_jspx_th_nested_005fhidden_005f7.doStartTag();
		if (_jspx_th_nested_005fhidden_005f7.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fhidden_005f7);
		return false;
	}

	/**
	 * Row two, cell three: editable checkbox when show is true.
	 */
	private boolean _jspx_meth_nested_005fequal_005f9(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag _jspx_th_nested_005fequal_005f9 = (NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f9.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f9.setParent((Tag) parent);
		_jspx_th_nested_005fequal_005f9.setProperty("appliedModules.domino.show");
		_jspx_th_nested_005fequal_005f9.setValue("true");
		int _jspx_eval_nested_005fequal_005f9 = _jspx_th_nested_005fequal_005f9.doStartTag();
		if (_jspx_eval_nested_005fequal_005f9 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f10(_jspx_th_nested_005fequal_005f9, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f9.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f9.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f9);
		return false;
	}

	/**
	 * Editable checkbox of row two, cell three; the value attribute true is what the form posts
	 * for its enable property when the box is ticked.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f10(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f10 = (NestedCheckboxTag) _005fjspx_005ftagPool_005fatl_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f10.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f10.setParent((Tag) parent);
		_jspx_th_nested_005fcheckbox_005f10.setProperty("appliedModules.domino.enable");
		_jspx_th_nested_005fcheckbox_005f10.setValue("true");
		_jspx_th_nested_005fcheckbox_005f10.setStyleId("domino");
		_jspx_th_nested_005fcheckbox_005f10.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f10.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fatl_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fcheckbox_005f10);
		return false;
	}

	/**
	 * Row two, cell three: the disabled checkbox when show is anything other than true.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f9(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		JspWriter out = _jspx_page_context.getOut();
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f9 = (NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f9.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f9.setParent((Tag) parent);
		_jspx_th_nested_005fnotEqual_005f9.setProperty("appliedModules.domino.show");
		_jspx_th_nested_005fnotEqual_005f9.setValue("true");
		int _jspx_eval_nested_005fnotEqual_005f9 = _jspx_th_nested_005fnotEqual_005f9.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f9 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f11(_jspx_th_nested_005fnotEqual_005f9, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f9.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f9.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f9);
		return false;
	}

	/**
	 * Disabled checkbox of row two, cell three. It shares its element id with the editable
	 * variant, which the page never writes at the same time.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f11(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f11 = (NestedCheckboxTag) _005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f11.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f11.setParent((Tag) parent);
		_jspx_th_nested_005fcheckbox_005f11.setProperty("appliedModules.domino.enable");
		_jspx_th_nested_005fcheckbox_005f11.setValue("true");
		_jspx_th_nested_005fcheckbox_005f11.setDisabled(true);
		_jspx_th_nested_005fcheckbox_005f11.setStyleId("domino");
		_jspx_th_nested_005fcheckbox_005f11.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f11.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fcheckbox_005f11);
		return false;
	}

	/**
	 * Row three, cell one: show flag. changeOS enables this module only in its first branch; the
	 * other two pass false, which disables the box and unticks it.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f8(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		NestedHiddenTag _jspx_th_nested_005fhidden_005f8 = (NestedHiddenTag) _005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody.get(NestedHiddenTag.class);
		_jspx_th_nested_005fhidden_005f8.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fhidden_005f8.setParent((Tag) parent);
		_jspx_th_nested_005fhidden_005f8.setProperty("appliedModules.notes.show");
		_jspx_th_nested_005fhidden_005f8.setStyleId("notesShow");
		_jspx_th_nested_005fhidden_005f8.doStartTag();
		if (_jspx_th_nested_005fhidden_005f8.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fhidden_005f8);
		return false;
	}

	/**
	 * Row three, cell one: editable checkbox when the show flag is true.
	 */
	private boolean _jspx_meth_nested_005fequal_005f10(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag _jspx_th_nested_005fequal_005f10 = (NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f10.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f10.setParent((Tag) parent);
		_jspx_th_nested_005fequal_005f10.setProperty("appliedModules.notes.show");
		_jspx_th_nested_005fequal_005f10.setValue("true");
		int _jspx_eval_nested_005fequal_005f10 = _jspx_th_nested_005fequal_005f10.doStartTag();
		if (_jspx_eval_nested_005fequal_005f10 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f12(_jspx_th_nested_005fequal_005f10, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f10.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f10.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f10);
		return false;
	}

	/**
	 * Editable checkbox of row three, cell one; ticking it sets the enable property to true on
	 * submit.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f12(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f12 = (NestedCheckboxTag) _005fjspx_005ftagPool_005fatl_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f12.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f12.setParent((Tag) parent);
		_jspx_th_nested_005fcheckbox_005f12.setProperty("appliedModules.notes.enable");
		_jspx_th_nested_005fcheckbox_005f12.setValue("true");
		_jspx_th_nested_005fcheckbox_005f12.setStyleId("notes");
		_jspx_th_nested_005fcheckbox_005f12.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f12.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fatl_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fcheckbox_005f12);
		return false;
	}

	/**
	 * Row three, cell one: disabled checkbox for a show flag that is not true.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f10(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		JspWriter out = _jspx_page_context.getOut();
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f10 = (NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f10.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f10.setParent((Tag) parent);
		_jspx_th_nested_005fnotEqual_005f10.setProperty("appliedModules.notes.show");
		_jspx_th_nested_005fnotEqual_005f10.setValue("true");
		int _jspx_eval_nested_005fnotEqual_005f10 = _jspx_th_nested_005fnotEqual_005f10.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f10 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f13(_jspx_th_nested_005fnotEqual_005f10, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f10.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f10.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f10);
		return false;
	}

	/**
	 * Disabled checkbox of row three, cell one, kept on the page so the stored value stays
	 * visible.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f13(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f13 = (NestedCheckboxTag) _005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f13.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f13.setParent((Tag) parent);
		_jspx_th_nested_005fcheckbox_005f13.setProperty("appliedModules.notes.enable");
		_jspx_th_nested_005fcheckbox_005f13.setValue("true");
		_jspx_th_nested_005fcheckbox_005f13.setDisabled(true);
		_jspx_th_nested_005fcheckbox_005f13.setStyleId("notes");
		_jspx_th_nested_005fcheckbox_005f13.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f13.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fcheckbox_005f13);
		return false;
	}

	/**
	 * Row three, cell two: show flag, read by setModule through its Show-suffixed id; only the
	 * first changeOS branch offers this module.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f9(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		NestedHiddenTag _jspx_th_nested_005fhidden_005f9 = (NestedHiddenTag) _005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody.get(NestedHiddenTag.class);
		_jspx_th_nested_005fhidden_005f9.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fhidden_005f9.setParent((Tag) parent);
		_jspx_th_nested_005fhidden_005f9.setProperty("appliedModules.msSysBkp.show");
		_jspx_th_nested_005fhidden_005f9.setStyleId("msSysBkpShow");
		_jspx_th_nested_005fhidden_005f9.doStartTag();
		if (_jspx_th_nested_005fhidden_005f9.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fhidden_005f9);
		return false;
	}

	/**
	 * Row three, cell two: writes the editable checkbox when the show property equals true.
	 */
	private boolean _jspx_meth_nested_005fequal_005f11(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag _jspx_th_nested_005fequal_005f11 = (NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f11.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f11.setParent((Tag) parent);
		_jspx_th_nested_005fequal_005f11.setProperty("appliedModules.msSysBkp.show");
		_jspx_th_nested_005fequal_005f11.setValue("true");
		int _jspx_eval_nested_005fequal_005f11 = _jspx_th_nested_005fequal_005f11.doStartTag();
		if (_jspx_eval_nested_005fequal_005f11 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f14(_jspx_th_nested_005fequal_005f11, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f11.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f11.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f11);
		return false;
	}

	/**
	 * Editable checkbox of row three, cell two; its parent is the equal test, so the nested enable
	 * path resolves through it to the root bean.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f14(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f14 = (NestedCheckboxTag) _005fjspx_005ftagPool_005fatl_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f14.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f14.setParent((Tag) parent);
		_jspx_th_nested_005fcheckbox_005f14.setProperty("appliedModules.msSysBkp.enable");
		_jspx_th_nested_005fcheckbox_005f14.setValue("true");
		_jspx_th_nested_005fcheckbox_005f14.setStyleId("msSysBkp");
		_jspx_th_nested_005fcheckbox_005f14.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f14.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fatl_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fcheckbox_005f14);
		return false;
	}

	/**
	 * Row three, cell two: any other show value gives the disabled checkbox.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f11(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		JspWriter out = _jspx_page_context.getOut();
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f11 = (NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f11.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f11.setParent((Tag) parent);
		_jspx_th_nested_005fnotEqual_005f11.setProperty("appliedModules.msSysBkp.show");
		_jspx_th_nested_005fnotEqual_005f11.setValue("true");
		int _jspx_eval_nested_005fnotEqual_005f11 = _jspx_th_nested_005fnotEqual_005f11.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f11 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f15(_jspx_th_nested_005fnotEqual_005f11, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f11.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f11.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f11);
		return false;
	}

	/**
	 * Disabled checkbox of row three, cell two.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f15(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f15 = (NestedCheckboxTag) _005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f15.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f15.setParent((Tag) parent);
		_jspx_th_nested_005fcheckbox_005f15.setProperty("appliedModules.msSysBkp.enable");
		_jspx_th_nested_005fcheckbox_005f15.setValue("true");
		_jspx_th_nested_005fcheckbox_005f15.setDisabled(true);
		_jspx_th_nested_005fcheckbox_005f15.setStyleId("msSysBkp");
		_jspx_th_nested_005fcheckbox_005f15.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f15.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fcheckbox_005f15);
		return false;
	}

	/**
	 * Row three, cell three: show flag. As with the two cells before it, only the first changeOS
	 * branch passes true for this module.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f10(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		NestedHiddenTag _jspx_th_nested_005fhidden_005f10 = (NestedHiddenTag) _005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody.get(NestedHiddenTag.class);
		_jspx_th_nested_005fhidden_005f10.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fhidden_005f10.setParent((Tag) parent);
		_jspx_th_nested_005fhidden_005f10.setProperty("appliedModules.msSysStateBkp.show");
		_jspx_th_nested_005fhidden_005f10.setStyleId("msSysStateBkpShow");
		_jspx_th_nested_005fhidden_005f10.doStartTag();
		if (_jspx_th_nested_005fhidden_005f10.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fhidden_005f10);
		return false;
	}

	/**
	 * Row three, cell three: editable checkbox when show is true.
	 */
	private boolean _jspx_meth_nested_005fequal_005f12(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag _jspx_th_nested_005fequal_005f12 = (NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f12.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f12.setParent((Tag) parent);
		_jspx_th_nested_005fequal_005f12.setProperty("appliedModules.msSysStateBkp.show");
		_jspx_th_nested_005fequal_005f12.setValue("true");
		int _jspx_eval_nested_005fequal_005f12 = _jspx_th_nested_005fequal_005f12.doStartTag();
		if (_jspx_eval_nested_005fequal_005f12 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f16(_jspx_th_nested_005fequal_005f12, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f12.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f12.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f12);
		return false;
	}

	/**
	 * Editable checkbox of row three, cell three, with value true.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f16(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f16 = (NestedCheckboxTag) _005fjspx_005ftagPool_005fatl_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f16.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f16.setParent((Tag) parent);
		_jspx_th_nested_005fcheckbox_005f16.setProperty("appliedModules.msSysStateBkp.enable");
		_jspx_th_nested_005fcheckbox_005f16.setValue("true");
		_jspx_th_nested_005fcheckbox_005f16.setStyleId("msSysStateBkp");
		_jspx_th_nested_005fcheckbox_005f16.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f16.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fatl_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fcheckbox_005f16);
		return false;
	}

	/**
	 * Row three, cell three: the disabled variant otherwise.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f12(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		JspWriter out = _jspx_page_context.getOut();
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f12 = (NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f12.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f12.setParent((Tag) parent);
		_jspx_th_nested_005fnotEqual_005f12.setProperty("appliedModules.msSysStateBkp.show");
		_jspx_th_nested_005fnotEqual_005f12.setValue("true");
		int _jspx_eval_nested_005fnotEqual_005f12 = _jspx_th_nested_005fnotEqual_005f12.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f12 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f17(_jspx_th_nested_005fnotEqual_005f12, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f12.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f12.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f12);
		return false;
	}

	/**
	 * Disabled checkbox of row three, cell three, returned to the disabled-box pool after a normal
	 * end.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f17(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f17 = (NestedCheckboxTag) _005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f17.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f17.setParent((Tag) parent);
		_jspx_th_nested_005fcheckbox_005f17.setProperty("appliedModules.msSysStateBkp.enable");
		_jspx_th_nested_005fcheckbox_005f17.setValue("true");
		_jspx_th_nested_005fcheckbox_005f17.setDisabled(true);
		_jspx_th_nested_005fcheckbox_005f17.setStyleId("msSysStateBkp");
		_jspx_th_nested_005fcheckbox_005f17.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f17.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fcheckbox_005f17);
		return false;
	}

	/**
	 * Row four, cell one: show flag. All three changeOS branches pass true for this module, so
	 * only this flag decides whether setModule enables the box.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f11(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		NestedHiddenTag _jspx_th_nested_005fhidden_005f11 = (NestedHiddenTag) _005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody.get(NestedHiddenTag.class);
		_jspx_th_nested_005fhidden_005f11.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fhidden_005f11.setParent((Tag) parent);
		_jspx_th_nested_005fhidden_005f11.setProperty("appliedModules.vmware.show");
		_jspx_th_nested_005fhidden_005f11.setStyleId("vmwareShow");
		_jspx_th_nested_005fhidden_005f11.doStartTag();
		if (_jspx_th_nested_005fhidden_005f11.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fhidden_005f11);
		return false;
	}

	/**
	 * Row four, cell one: editable checkbox when show is true.
	 */
	private boolean _jspx_meth_nested_005fequal_005f13(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag _jspx_th_nested_005fequal_005f13 = (NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f13.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f13.setParent((Tag) parent);
		_jspx_th_nested_005fequal_005f13.setProperty("appliedModules.vmware.show");
		_jspx_th_nested_005fequal_005f13.setValue("true");
		int _jspx_eval_nested_005fequal_005f13 = _jspx_th_nested_005fequal_005f13.doStartTag();
		if (_jspx_eval_nested_005fequal_005f13 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f18(_jspx_th_nested_005fequal_005f13, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f13.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f13.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f13);
		return false;
	}

	/**
	 * Editable checkbox of row four, cell one; the bean's enable value decides whether it starts
	 * ticked.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f18(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f18 = (NestedCheckboxTag) _005fjspx_005ftagPool_005fatl_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f18.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f18.setParent((Tag) parent);
		_jspx_th_nested_005fcheckbox_005f18.setProperty("appliedModules.vmware.enable");
		_jspx_th_nested_005fcheckbox_005f18.setValue("true");
		_jspx_th_nested_005fcheckbox_005f18.setStyleId("vmware");
		_jspx_th_nested_005fcheckbox_005f18.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f18.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fatl_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fcheckbox_005f18);
		return false;
	}

	/**
	 * Row four, cell one: disabled checkbox for other show values.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f13(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		JspWriter out = _jspx_page_context.getOut();
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f13 = (NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f13.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f13.setParent((Tag) parent);
		_jspx_th_nested_005fnotEqual_005f13.setProperty("appliedModules.vmware.show");
		_jspx_th_nested_005fnotEqual_005f13.setValue("true");
		int _jspx_eval_nested_005fnotEqual_005f13 = _jspx_th_nested_005fnotEqual_005f13.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f13 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f19(_jspx_th_nested_005fnotEqual_005f13, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f13.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f13.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f13);
		return false;
	}

	/**
	 * Disabled checkbox of row four, cell one.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f19(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f19 = (NestedCheckboxTag) _005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f19.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f19.setParent((Tag) parent);
		_jspx_th_nested_005fcheckbox_005f19.setProperty("appliedModules.vmware.enable");
		_jspx_th_nested_005fcheckbox_005f19.setValue("true");
		_jspx_th_nested_005fcheckbox_005f19.setDisabled(true);
		_jspx_th_nested_005fcheckbox_005f19.setStyleId("vmware");
		_jspx_th_nested_005fcheckbox_005f19.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f19.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fcheckbox_005f19);
		return false;
	}

	/**
	 * Row four, cell two: show flag. Only the first changeOS branch enables this module, so
	 * choosing either of the other OS values leaves the box disabled and unticked.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f12(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		NestedHiddenTag _jspx_th_nested_005fhidden_005f12 = (NestedHiddenTag) _005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody.get(NestedHiddenTag.class);
		_jspx_th_nested_005fhidden_005f12.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fhidden_005f12.setParent((Tag) parent);
		_jspx_th_nested_005fhidden_005f12.setProperty("appliedModules.msHyperV.show");
		_jspx_th_nested_005fhidden_005f12.setStyleId("msHyperVShow");
		_jspx_th_nested_005fhidden_005f12.doStartTag();
		if (_jspx_th_nested_005fhidden_005f12.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fhidden_005f12);
		return false;
	}

	/**
	 * Row four, cell two: chooses the editable checkbox when the show flag equals true.
	 */
	private boolean _jspx_meth_nested_005fequal_005f14(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag _jspx_th_nested_005fequal_005f14 = (NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f14.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f14.setParent((Tag) parent);
		_jspx_th_nested_005fequal_005f14.setProperty("appliedModules.msHyperV.show");
		_jspx_th_nested_005fequal_005f14.setValue("true");
		int _jspx_eval_nested_005fequal_005f14 = _jspx_th_nested_005fequal_005f14.doStartTag();
		if (_jspx_eval_nested_005fequal_005f14 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f20(_jspx_th_nested_005fequal_005f14, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f14.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f14.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f14);
		return false;
	}

	/**
	 * Editable checkbox of row four, cell two; ticked it posts true for the enable property.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f20(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f20 = (NestedCheckboxTag) _005fjspx_005ftagPool_005fatl_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f20.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f20.setParent((Tag) parent);
		_jspx_th_nested_005fcheckbox_005f20.setProperty("appliedModules.msHyperV.enable");
		_jspx_th_nested_005fcheckbox_005f20.setValue("true");
		_jspx_th_nested_005fcheckbox_005f20.setStyleId("msHyperV");
		_jspx_th_nested_005fcheckbox_005f20.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f20.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fatl_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fcheckbox_005f20);
		return false;
	}

	/**
	 * Row four, cell two: disabled checkbox in every other case.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f14(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		JspWriter out = _jspx_page_context.getOut();
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f14 = (NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f14.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f14.setParent((Tag) parent);
		_jspx_th_nested_005fnotEqual_005f14.setProperty("appliedModules.msHyperV.show");
		_jspx_th_nested_005fnotEqual_005f14.setValue("true");
		int _jspx_eval_nested_005fnotEqual_005f14 = _jspx_th_nested_005fnotEqual_005f14.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f14 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f21(_jspx_th_nested_005fnotEqual_005f14, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f14.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f14.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f14);
		return false;
	}

	/**
	 * Disabled checkbox of row four, cell two; browsers do not submit it, so its enable value is
	 * not posted.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f21(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f21 = (NestedCheckboxTag) _005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f21.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f21.setParent((Tag) parent);
		_jspx_th_nested_005fcheckbox_005f21.setProperty("appliedModules.msHyperV.enable");
		_jspx_th_nested_005fcheckbox_005f21.setValue("true");
		_jspx_th_nested_005fcheckbox_005f21.setDisabled(true);
		_jspx_th_nested_005fcheckbox_005f21.setStyleId("msHyperV");
		_jspx_th_nested_005fcheckbox_005f21.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f21.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fcheckbox_005f21);
		return false;
	}

	/**
	 * Row four, cell three: show flag with its Show-suffixed element id. Only the first changeOS
	 * branch offers this module.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f13(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		NestedHiddenTag _jspx_th_nested_005fhidden_005f13 = (NestedHiddenTag) _005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody.get(NestedHiddenTag.class);
		_jspx_th_nested_005fhidden_005f13.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fhidden_005f13.setParent((Tag) parent);
		_jspx_th_nested_005fhidden_005f13.setProperty("appliedModules.msExMail.show");
		_jspx_th_nested_005fhidden_005f13.setStyleId("msExMailShow");
		_jspx_th_nested_005fhidden_005f13.doStartTag();
		if (_jspx_th_nested_005fhidden_005f13.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fhidden_005f13);
		return false;
	}

	/**
	 * Row four, cell three: editable checkbox when show is true.
	 */
	private boolean _jspx_meth_nested_005fequal_005f15(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag _jspx_th_nested_005fequal_005f15 = (NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f15.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f15.setParent((Tag) parent);
		_jspx_th_nested_005fequal_005f15.setProperty("appliedModules.msExMail.show");
		_jspx_th_nested_005fequal_005f15.setValue("true");
		int _jspx_eval_nested_005fequal_005f15 = _jspx_th_nested_005fequal_005f15.doStartTag();
		if (_jspx_eval_nested_005fequal_005f15 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f22(_jspx_th_nested_005fequal_005f15, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f15.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f15.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f15);
		return false;
	}

	/**
	 * Editable checkbox of row four, cell three.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f22(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f22 = (NestedCheckboxTag) _005fjspx_005ftagPool_005fatl_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f22.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f22.setParent((Tag) parent);
		_jspx_th_nested_005fcheckbox_005f22.setProperty("appliedModules.msExMail.enable");
		_jspx_th_nested_005fcheckbox_005f22.setValue("true");
		_jspx_th_nested_005fcheckbox_005f22.setStyleId("msExMail");
		_jspx_th_nested_005fcheckbox_005f22.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f22.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fatl_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fcheckbox_005f22);
		return false;
	}

	/**
	 * Row four, cell three: the disabled checkbox when show is not true.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f15(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		JspWriter out = _jspx_page_context.getOut();
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f15 = (NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f15.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f15.setParent((Tag) parent);
		_jspx_th_nested_005fnotEqual_005f15.setProperty("appliedModules.msExMail.show");
		_jspx_th_nested_005fnotEqual_005f15.setValue("true");
		int _jspx_eval_nested_005fnotEqual_005f15 = _jspx_th_nested_005fnotEqual_005f15.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f15 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f23(_jspx_th_nested_005fnotEqual_005f15, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f15.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f15.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f15);
		return false;
	}

	/**
	 * Disabled checkbox of row four, cell three.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f23(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f23 = (NestedCheckboxTag) _005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f23.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f23.setParent((Tag) parent);
		_jspx_th_nested_005fcheckbox_005f23.setProperty("appliedModules.msExMail.enable");
		_jspx_th_nested_005fcheckbox_005f23.setValue("true");
		_jspx_th_nested_005fcheckbox_005f23.setDisabled(true);
		_jspx_th_nested_005fcheckbox_005f23.setStyleId("msExMail");
		_jspx_th_nested_005fcheckbox_005f23.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f23.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fcheckbox_005f23);
		return false;
	}

	/**
	 * Row five, cell one: show flag. This is another module that only the first changeOS branch
	 * enables.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f14(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		NestedHiddenTag _jspx_th_nested_005fhidden_005f14 = (NestedHiddenTag) _005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody.get(NestedHiddenTag.class);
		_jspx_th_nested_005fhidden_005f14.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fhidden_005f14.setParent((Tag) parent);
		_jspx_th_nested_005fhidden_005f14.setProperty("appliedModules.shadowProtect.show");
		_jspx_th_nested_005fhidden_005f14.setStyleId("shadowProtectShow");
		_jspx_th_nested_005fhidden_005f14.doStartTag();
		if (_jspx_th_nested_005fhidden_005f14.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fhidden_005f14);
		return false;
	}

	/**
	 * Row five, cell one: editable checkbox when the show flag is true.
	 */
	private boolean _jspx_meth_nested_005fequal_005f16(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag _jspx_th_nested_005fequal_005f16 = (NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f16.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f16.setParent((Tag) parent);
		_jspx_th_nested_005fequal_005f16.setProperty("appliedModules.shadowProtect.show");
		_jspx_th_nested_005fequal_005f16.setValue("true");
		int _jspx_eval_nested_005fequal_005f16 = _jspx_th_nested_005fequal_005f16.doStartTag();
		if (_jspx_eval_nested_005fequal_005f16 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f24(_jspx_th_nested_005fequal_005f16, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f16.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f16.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f16);
		return false;
	}

	/**
	 * Editable checkbox of row five, cell one, posting true when ticked.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f24(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f24 = (NestedCheckboxTag) _005fjspx_005ftagPool_005fatl_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f24.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f24.setParent((Tag) parent);
		_jspx_th_nested_005fcheckbox_005f24.setProperty("appliedModules.shadowProtect.enable");
		_jspx_th_nested_005fcheckbox_005f24.setValue("true");
		_jspx_th_nested_005fcheckbox_005f24.setStyleId("shadowProtect");
		_jspx_th_nested_005fcheckbox_005f24.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f24.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fatl_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fcheckbox_005f24);
		return false;
	}

	/**
	 * Row five, cell one: disabled checkbox for other show values.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f16(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		JspWriter out = _jspx_page_context.getOut();
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f16 = (NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f16.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f16.setParent((Tag) parent);
		_jspx_th_nested_005fnotEqual_005f16.setProperty("appliedModules.shadowProtect.show");
		_jspx_th_nested_005fnotEqual_005f16.setValue("true");
		int _jspx_eval_nested_005fnotEqual_005f16 = _jspx_th_nested_005fnotEqual_005f16.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f16 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f25(_jspx_th_nested_005fnotEqual_005f16, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f16.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f16.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f16);
		return false;
	}

	/**
	 * Disabled checkbox of row five, cell one.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f25(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f25 = (NestedCheckboxTag) _005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f25.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f25.setParent((Tag) parent);
		_jspx_th_nested_005fcheckbox_005f25.setProperty("appliedModules.shadowProtect.enable");
		_jspx_th_nested_005fcheckbox_005f25.setValue("true");
		_jspx_th_nested_005fcheckbox_005f25.setDisabled(true);
		_jspx_th_nested_005fcheckbox_005f25.setStyleId("shadowProtect");
		_jspx_th_nested_005fcheckbox_005f25.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f25.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fcheckbox_005f25);
		return false;
	}

	/**
	 * Row five, cell two: show flag. Every changeOS branch passes true here, so setModule's result
	 * depends only on whether this hidden value is true.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f15(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		NestedHiddenTag _jspx_th_nested_005fhidden_005f15 = (NestedHiddenTag) _005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody.get(NestedHiddenTag.class);
		_jspx_th_nested_005fhidden_005f15.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fhidden_005f15.setParent((Tag) parent);
		_jspx_th_nested_005fhidden_005f15.setProperty("appliedModules.cloudFile.show");
		_jspx_th_nested_005fhidden_005f15.setStyleId("cloudFileShow");
		_jspx_th_nested_005fhidden_005f15.doStartTag();
		if (_jspx_th_nested_005fhidden_005f15.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fhidden_005f15);
		return false;
	}

	/**
	 * Row five, cell two: editable checkbox when show is true.
	 */
	private boolean _jspx_meth_nested_005fequal_005f17(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag _jspx_th_nested_005fequal_005f17 = (NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f17.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f17.setParent((Tag) parent);
		_jspx_th_nested_005fequal_005f17.setProperty("appliedModules.cloudFile.show");
		_jspx_th_nested_005fequal_005f17.setValue("true");
		int _jspx_eval_nested_005fequal_005f17 = _jspx_th_nested_005fequal_005f17.doStartTag();
		if (_jspx_eval_nested_005fequal_005f17 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f26(_jspx_th_nested_005fequal_005f17, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f17.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f17.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f17);
		return false;
	}

	/**
	 * Editable checkbox of row five, cell two.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f26(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f26 = (NestedCheckboxTag) _005fjspx_005ftagPool_005fatl_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f26.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f26.setParent((Tag) parent);
		_jspx_th_nested_005fcheckbox_005f26.setProperty("appliedModules.cloudFile.enable");
		_jspx_th_nested_005fcheckbox_005f26.setValue("true");
		_jspx_th_nested_005fcheckbox_005f26.setStyleId("cloudFile");
		_jspx_th_nested_005fcheckbox_005f26.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f26.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fatl_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fcheckbox_005f26);
		return false;
	}

	/**
	 * Row five, cell two: disabled checkbox otherwise.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f17(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		JspWriter out = _jspx_page_context.getOut();
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f17 = (NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f17.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f17.setParent((Tag) parent);
		_jspx_th_nested_005fnotEqual_005f17.setProperty("appliedModules.cloudFile.show");
		_jspx_th_nested_005fnotEqual_005f17.setValue("true");
		int _jspx_eval_nested_005fnotEqual_005f17 = _jspx_th_nested_005fnotEqual_005f17.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f17 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f27(_jspx_th_nested_005fnotEqual_005f17, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f17.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f17.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f17);
		return false;
	}

	/**
	 * Disabled checkbox of row five, cell two.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f27(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f27 = (NestedCheckboxTag) _005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f27.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f27.setParent((Tag) parent);
		_jspx_th_nested_005fcheckbox_005f27.setProperty("appliedModules.cloudFile.enable");
		_jspx_th_nested_005fcheckbox_005f27.setValue("true");
		_jspx_th_nested_005fcheckbox_005f27.setDisabled(true);
		_jspx_th_nested_005fcheckbox_005f27.setStyleId("cloudFile");
		_jspx_th_nested_005fcheckbox_005f27.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f27.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fcheckbox_005f27);
		return false;
	}

	/**
	 * Row five, cell three: show flag. All three changeOS branches offer this module.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f16(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		NestedHiddenTag _jspx_th_nested_005fhidden_005f16 = (NestedHiddenTag) _005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody.get(NestedHiddenTag.class);
		_jspx_th_nested_005fhidden_005f16.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fhidden_005f16.setParent((Tag) parent);
		_jspx_th_nested_005fhidden_005f16.setProperty("appliedModules.office365ExchangeOnline.show");
		_jspx_th_nested_005fhidden_005f16.setStyleId("office365ExchangeOnlineShow");
		_jspx_th_nested_005fhidden_005f16.doStartTag();
		if (_jspx_th_nested_005fhidden_005f16.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fhidden_005f16);
		return false;
	}

	/**
	 * Row five, cell three: editable checkbox when the show flag is true.
	 */
	private boolean _jspx_meth_nested_005fequal_005f18(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag _jspx_th_nested_005fequal_005f18 = (NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f18.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f18.setParent((Tag) parent);
		_jspx_th_nested_005fequal_005f18.setProperty("appliedModules.office365ExchangeOnline.show");
		_jspx_th_nested_005fequal_005f18.setValue("true");
		int _jspx_eval_nested_005fequal_005f18 = _jspx_th_nested_005fequal_005f18.doStartTag();
		if (_jspx_eval_nested_005fequal_005f18 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f28(_jspx_th_nested_005fequal_005f18, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f18.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f18.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f18);
		return false;
	}

	/**
	 * Editable checkbox of row five, cell three, with value true and the module's element id.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f28(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f28 = (NestedCheckboxTag) _005fjspx_005ftagPool_005fatl_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f28.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f28.setParent((Tag) parent);
		_jspx_th_nested_005fcheckbox_005f28.setProperty("appliedModules.office365ExchangeOnline.enable");
		_jspx_th_nested_005fcheckbox_005f28.setValue("true");
		_jspx_th_nested_005fcheckbox_005f28.setStyleId("office365ExchangeOnline");
		_jspx_th_nested_005fcheckbox_005f28.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f28.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fatl_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fcheckbox_005f28);
		return false;
	}

	/**
	 * Row five, cell three: the disabled variant for any other show value.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f18(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		JspWriter out = _jspx_page_context.getOut();
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f18 = (NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f18.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f18.setParent((Tag) parent);
		_jspx_th_nested_005fnotEqual_005f18.setProperty("appliedModules.office365ExchangeOnline.show");
		_jspx_th_nested_005fnotEqual_005f18.setValue("true");
		int _jspx_eval_nested_005fnotEqual_005f18 = _jspx_th_nested_005fnotEqual_005f18.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f18 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f29(_jspx_th_nested_005fnotEqual_005f18, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f18.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f18.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f18);
		return false;
	}

	/**
	 * Disabled checkbox of row five, cell three. It sets disabled before value, unlike its
	 * neighbours, but the tag receives the same attributes either way.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f29(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f29 = (NestedCheckboxTag) _005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f29.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f29.setParent((Tag) parent);
		_jspx_th_nested_005fcheckbox_005f29.setProperty("appliedModules.office365ExchangeOnline.enable");
		_jspx_th_nested_005fcheckbox_005f29.setDisabled(true);
		_jspx_th_nested_005fcheckbox_005f29.setValue("true");
		_jspx_th_nested_005fcheckbox_005f29.setStyleId("office365ExchangeOnline");
		_jspx_th_nested_005fcheckbox_005f29.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f29.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fcheckbox_005f29);
		return false;
	}

	/**
	 * Row six, cell one: show flag. Every changeOS branch passes true for this module.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f17(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		NestedHiddenTag _jspx_th_nested_005fhidden_005f17 = (NestedHiddenTag) _005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody.get(NestedHiddenTag.class);
		_jspx_th_nested_005fhidden_005f17.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fhidden_005f17.setParent((Tag) parent);
		_jspx_th_nested_005fhidden_005f17.setProperty("appliedModules.mariaDB.show");
		_jspx_th_nested_005fhidden_005f17.setStyleId("mariaDBShow");
		_jspx_th_nested_005fhidden_005f17.doStartTag();
		if (_jspx_th_nested_005fhidden_005f17.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fhidden_005f17);
		return false;
	}

	/**
	 * Row six, cell one: editable checkbox when show is true.
	 */
	private boolean _jspx_meth_nested_005fequal_005f19(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag _jspx_th_nested_005fequal_005f19 = (NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f19.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f19.setParent((Tag) parent);
		_jspx_th_nested_005fequal_005f19.setProperty("appliedModules.mariaDB.show");
		_jspx_th_nested_005fequal_005f19.setValue("true");
		int _jspx_eval_nested_005fequal_005f19 = _jspx_th_nested_005fequal_005f19.doStartTag();
		if (_jspx_eval_nested_005fequal_005f19 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f30(_jspx_th_nested_005fequal_005f19, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f19.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f19.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f19);
		return false;
	}

	/**
	 * Editable checkbox of row six, cell one.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f30(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f30 = (NestedCheckboxTag) _005fjspx_005ftagPool_005fatl_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f30.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f30.setParent((Tag) parent);
		_jspx_th_nested_005fcheckbox_005f30.setProperty("appliedModules.mariaDB.enable");
		_jspx_th_nested_005fcheckbox_005f30.setValue("true");
		_jspx_th_nested_005fcheckbox_005f30.setStyleId("mariaDB");
		_jspx_th_nested_005fcheckbox_005f30.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f30.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fatl_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fcheckbox_005f30);
		return false;
	}

	/**
	 * Row six, cell one: disabled checkbox otherwise.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f19(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		JspWriter out = _jspx_page_context.getOut();
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f19 = (NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f19.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f19.setParent((Tag) parent);
		_jspx_th_nested_005fnotEqual_005f19.setProperty("appliedModules.mariaDB.show");
		_jspx_th_nested_005fnotEqual_005f19.setValue("true");
		int _jspx_eval_nested_005fnotEqual_005f19 = _jspx_th_nested_005fnotEqual_005f19.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f19 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f31(_jspx_th_nested_005fnotEqual_005f19, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f19.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f19.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f19);
		return false;
	}

	/**
	 * Disabled checkbox of row six, cell one.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f31(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f31 = (NestedCheckboxTag) _005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f31.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f31.setParent((Tag) parent);
		_jspx_th_nested_005fcheckbox_005f31.setProperty("appliedModules.mariaDB.enable");
		_jspx_th_nested_005fcheckbox_005f31.setValue("true");
		_jspx_th_nested_005fcheckbox_005f31.setDisabled(true);
		_jspx_th_nested_005fcheckbox_005f31.setStyleId("mariaDB");
		_jspx_th_nested_005fcheckbox_005f31.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f31.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fcheckbox_005f31);
		return false;
	}

	/**
	 * Row six, cell two: show flag. This is one of the two modules that the first and second
	 * changeOS branches turn off, so the box can only be enabled after the third OS value is
	 * chosen.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f18(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		NestedHiddenTag _jspx_th_nested_005fhidden_005f18 = (NestedHiddenTag) _005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody.get(NestedHiddenTag.class);
		_jspx_th_nested_005fhidden_005f18.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fhidden_005f18.setParent((Tag) parent);
		_jspx_th_nested_005fhidden_005f18.setProperty("appliedModules.linuxBareMetal.show");
		_jspx_th_nested_005fhidden_005f18.setStyleId("linuxBareMetalShow");
		_jspx_th_nested_005fhidden_005f18.doStartTag();
		if (_jspx_th_nested_005fhidden_005f18.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fhidden_005f18);
		return false;
	}

	/**
	 * Row six, cell two: editable checkbox when the show flag is true.
	 */
	private boolean _jspx_meth_nested_005fequal_005f20(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag _jspx_th_nested_005fequal_005f20 = (NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f20.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f20.setParent((Tag) parent);
		_jspx_th_nested_005fequal_005f20.setProperty("appliedModules.linuxBareMetal.show");
		_jspx_th_nested_005fequal_005f20.setValue("true");
		int _jspx_eval_nested_005fequal_005f20 = _jspx_th_nested_005fequal_005f20.doStartTag();
		if (_jspx_eval_nested_005fequal_005f20 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f32(_jspx_th_nested_005fequal_005f20, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f20.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f20.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f20);
		return false;
	}

	/**
	 * Editable checkbox of row six, cell two. If changeOS runs on page load with the first or
	 * second OS, it is disabled and unticked before the user sees it.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f32(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f32 = (NestedCheckboxTag) _005fjspx_005ftagPool_005fatl_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f32.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f32.setParent((Tag) parent);
		_jspx_th_nested_005fcheckbox_005f32.setProperty("appliedModules.linuxBareMetal.enable");
		_jspx_th_nested_005fcheckbox_005f32.setValue("true");
		_jspx_th_nested_005fcheckbox_005f32.setStyleId("linuxBareMetal");
		_jspx_th_nested_005fcheckbox_005f32.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f32.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fatl_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fcheckbox_005f32);
		return false;
	}

	/**
	 * Row six, cell two: disabled checkbox for other show values.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f20(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		JspWriter out = _jspx_page_context.getOut();
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f20 = (NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f20.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f20.setParent((Tag) parent);
		_jspx_th_nested_005fnotEqual_005f20.setProperty("appliedModules.linuxBareMetal.show");
		_jspx_th_nested_005fnotEqual_005f20.setValue("true");
		int _jspx_eval_nested_005fnotEqual_005f20 = _jspx_th_nested_005fnotEqual_005f20.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f20 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f33(_jspx_th_nested_005fnotEqual_005f20, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f20.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f20.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f20);
		return false;
	}

	/**
	 * Disabled checkbox of row six, cell two.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f33(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f33 = (NestedCheckboxTag) _005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f33.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f33.setParent((Tag) parent);
		_jspx_th_nested_005fcheckbox_005f33.setProperty("appliedModules.linuxBareMetal.enable");
		_jspx_th_nested_005fcheckbox_005f33.setValue("true");
		_jspx_th_nested_005fcheckbox_005f33.setDisabled(true);
		_jspx_th_nested_005fcheckbox_005f33.setStyleId("linuxBareMetal");
		_jspx_th_nested_005fcheckbox_005f33.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f33.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fcheckbox_005f33);
		return false;
	}

	/**
	 * Row six, cell three: show flag. changeOS passes true in the first and third branches and
	 * false in the second.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f19(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		NestedHiddenTag _jspx_th_nested_005fhidden_005f19 = (NestedHiddenTag) _005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody.get(NestedHiddenTag.class);
		_jspx_th_nested_005fhidden_005f19.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fhidden_005f19.setParent((Tag) parent);
		_jspx_th_nested_005fhidden_005f19.setProperty("appliedModules.tibero.show");
		_jspx_th_nested_005fhidden_005f19.setStyleId("tiberoShow");
		_jspx_th_nested_005fhidden_005f19.doStartTag();
		if (_jspx_th_nested_005fhidden_005f19.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fhidden_005f19);
		return false;
	}

	/**
	 * Row six, cell three: editable checkbox when show is true; this body indents one tab less
	 * than the cells before it.
	 */
	private boolean _jspx_meth_nested_005fequal_005f21(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag _jspx_th_nested_005fequal_005f21 = (NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f21.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f21.setParent((Tag) parent);
		_jspx_th_nested_005fequal_005f21.setProperty("appliedModules.tibero.show");
		_jspx_th_nested_005fequal_005f21.setValue("true");
		int _jspx_eval_nested_005fequal_005f21 = _jspx_th_nested_005fequal_005f21.doStartTag();
		if (_jspx_eval_nested_005fequal_005f21 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f34(_jspx_th_nested_005fequal_005f21, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f21.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f21.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f21);
		return false;
	}

	/**
	 * Editable checkbox of row six, cell three. This is the second checkbox validateBackupMode
	 * inspects, so ticking it together with concurrent mode blocks the submit check.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f34(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f34 = (NestedCheckboxTag) _005fjspx_005ftagPool_005fatl_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f34.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f34.setParent((Tag) parent);
		_jspx_th_nested_005fcheckbox_005f34.setProperty("appliedModules.tibero.enable");
		_jspx_th_nested_005fcheckbox_005f34.setValue("true");
		_jspx_th_nested_005fcheckbox_005f34.setStyleId("tibero");
		_jspx_th_nested_005fcheckbox_005f34.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f34.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fatl_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fcheckbox_005f34);
		return false;
	}

	/**
	 * Row six, cell three: the disabled checkbox when show is not true.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f21(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		JspWriter out = _jspx_page_context.getOut();
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f21 = (NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f21.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f21.setParent((Tag) parent);
		_jspx_th_nested_005fnotEqual_005f21.setProperty("appliedModules.tibero.show");
		_jspx_th_nested_005fnotEqual_005f21.setValue("true");
		int _jspx_eval_nested_005fnotEqual_005f21 = _jspx_th_nested_005fnotEqual_005f21.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f21 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f35(_jspx_th_nested_005fnotEqual_005f21, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f21.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f21.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f21);
		return false;
	}

	/**
	 * Disabled checkbox of row six, cell three, with the same element id the backup mode check
	 * looks up.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f35(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f35 = (NestedCheckboxTag) _005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f35.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f35.setParent((Tag) parent);
		_jspx_th_nested_005fcheckbox_005f35.setProperty("appliedModules.tibero.enable");
		_jspx_th_nested_005fcheckbox_005f35.setValue("true");
		_jspx_th_nested_005fcheckbox_005f35.setDisabled(true);
		_jspx_th_nested_005fcheckbox_005f35.setStyleId("tibero");
		_jspx_th_nested_005fcheckbox_005f35.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f35.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fcheckbox_005f35);
		return false;
	}

	/**
	 * Row seven, cell one: show flag. All three changeOS branches offer this module.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f20(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		NestedHiddenTag _jspx_th_nested_005fhidden_005f20 = (NestedHiddenTag) _005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody.get(NestedHiddenTag.class);
		_jspx_th_nested_005fhidden_005f20.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fhidden_005f20.setParent((Tag) parent);
		_jspx_th_nested_005fhidden_005f20.setProperty("appliedModules.postgresql.show");
		_jspx_th_nested_005fhidden_005f20.setStyleId("postgresqlShow");
		_jspx_th_nested_005fhidden_005f20.doStartTag();
		if (_jspx_th_nested_005fhidden_005f20.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fhidden_005f20);
		return false;
	}

	/**
	 * Row seven, cell one: editable checkbox when the show flag is true.
	 */
	private boolean _jspx_meth_nested_005fequal_005f22(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag _jspx_th_nested_005fequal_005f22 = (NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f22.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f22.setParent((Tag) parent);
		_jspx_th_nested_005fequal_005f22.setProperty("appliedModules.postgresql.show");
		_jspx_th_nested_005fequal_005f22.setValue("true");
		int _jspx_eval_nested_005fequal_005f22 = _jspx_th_nested_005fequal_005f22.doStartTag();
		if (_jspx_eval_nested_005fequal_005f22 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f36(_jspx_th_nested_005fequal_005f22, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f22.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f22.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f22);
		return false;
	}

	/**
	 * Editable checkbox of row seven, cell one.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f36(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f36 = (NestedCheckboxTag) _005fjspx_005ftagPool_005fatl_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f36.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f36.setParent((Tag) parent);
		_jspx_th_nested_005fcheckbox_005f36.setProperty("appliedModules.postgresql.enable");
		_jspx_th_nested_005fcheckbox_005f36.setValue("true");
		_jspx_th_nested_005fcheckbox_005f36.setStyleId("postgresql");
		_jspx_th_nested_005fcheckbox_005f36.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f36.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fatl_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fcheckbox_005f36);
		return false;
	}

	/**
	 * Row seven, cell one: disabled checkbox otherwise.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f22(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		JspWriter out = _jspx_page_context.getOut();
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f22 = (NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f22.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f22.setParent((Tag) parent);
		_jspx_th_nested_005fnotEqual_005f22.setProperty("appliedModules.postgresql.show");
		_jspx_th_nested_005fnotEqual_005f22.setValue("true");
		int _jspx_eval_nested_005fnotEqual_005f22 = _jspx_th_nested_005fnotEqual_005f22.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f22 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f37(_jspx_th_nested_005fnotEqual_005f22, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f22.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f22.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f22);
		return false;
	}

	/**
	 * Disabled checkbox of row seven, cell one.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f37(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f37 = (NestedCheckboxTag) _005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f37.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f37.setParent((Tag) parent);
		_jspx_th_nested_005fcheckbox_005f37.setProperty("appliedModules.postgresql.enable");
		_jspx_th_nested_005fcheckbox_005f37.setValue("true");
		_jspx_th_nested_005fcheckbox_005f37.setDisabled(true);
		_jspx_th_nested_005fcheckbox_005f37.setStyleId("postgresql");
		_jspx_th_nested_005fcheckbox_005f37.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f37.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fcheckbox_005f37);
		return false;
	}

	/**
	 * Row seven, cell two: show flag, read by setModule; every changeOS branch passes true here.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f21(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		NestedHiddenTag _jspx_th_nested_005fhidden_005f21 = (NestedHiddenTag) _005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody.get(NestedHiddenTag.class);
		_jspx_th_nested_005fhidden_005f21.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fhidden_005f21.setParent((Tag) parent);
		_jspx_th_nested_005fhidden_005f21.setProperty("appliedModules.googleWorkspace.show");
		_jspx_th_nested_005fhidden_005f21.setStyleId("googleWorkspaceShow");
		_jspx_th_nested_005fhidden_005f21.doStartTag();
		if (_jspx_th_nested_005fhidden_005f21.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fhidden_005f21);
		return false;
	}

	/**
	 * Row seven, cell two: editable checkbox when show is true.
	 */
	private boolean _jspx_meth_nested_005fequal_005f23(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag _jspx_th_nested_005fequal_005f23 = (NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f23.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f23.setParent((Tag) parent);
		_jspx_th_nested_005fequal_005f23.setProperty("appliedModules.googleWorkspace.show");
		_jspx_th_nested_005fequal_005f23.setValue("true");
		int _jspx_eval_nested_005fequal_005f23 = _jspx_th_nested_005fequal_005f23.doStartTag();
		if (_jspx_eval_nested_005fequal_005f23 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f38(_jspx_th_nested_005fequal_005f23, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f23.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f23.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f23);
		return false;
	}

	/**
	 * Editable checkbox of row seven, cell two.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f38(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f38 = (NestedCheckboxTag) _005fjspx_005ftagPool_005fatl_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f38.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f38.setParent((Tag) parent);
		_jspx_th_nested_005fcheckbox_005f38.setProperty("appliedModules.googleWorkspace.enable");
		_jspx_th_nested_005fcheckbox_005f38.setValue("true");
		_jspx_th_nested_005fcheckbox_005f38.setStyleId("googleWorkspace");
		_jspx_th_nested_005fcheckbox_005f38.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f38.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fatl_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fcheckbox_005f38);
		return false;
	}

	/**
	 * Row seven, cell two: the disabled variant for any other show value.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f23(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		JspWriter out = _jspx_page_context.getOut();
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f23 = (NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f23.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f23.setParent((Tag) parent);
		_jspx_th_nested_005fnotEqual_005f23.setProperty("appliedModules.googleWorkspace.show");
		_jspx_th_nested_005fnotEqual_005f23.setValue("true");
		int _jspx_eval_nested_005fnotEqual_005f23 = _jspx_th_nested_005fnotEqual_005f23.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f23 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f39(_jspx_th_nested_005fnotEqual_005f23, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f23.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f23.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f23);
		return false;
	}

	/**
	 * Disabled checkbox of row seven, cell two. disabled is set before value here, which does not
	 * change the attributes the tag writes.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f39(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f39 = (NestedCheckboxTag) _005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f39.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f39.setParent((Tag) parent);
		_jspx_th_nested_005fcheckbox_005f39.setProperty("appliedModules.googleWorkspace.enable");
		_jspx_th_nested_005fcheckbox_005f39.setDisabled(true);
		_jspx_th_nested_005fcheckbox_005f39.setValue("true");
		_jspx_th_nested_005fcheckbox_005f39.setStyleId("googleWorkspace");
		_jspx_th_nested_005fcheckbox_005f39.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f39.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fcheckbox_005f39);
		return false;
	}

	/**
	 * Row seven, cell three: show flag. Like row six, cell two, this module is offered only by the
	 * third changeOS branch.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f22(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		NestedHiddenTag _jspx_th_nested_005fhidden_005f22 = (NestedHiddenTag) _005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody.get(NestedHiddenTag.class);
		_jspx_th_nested_005fhidden_005f22.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fhidden_005f22.setParent((Tag) parent);
		_jspx_th_nested_005fhidden_005f22.setProperty("appliedModules.proxmoxVE.show");
		// setModule() looks the flag up as "#" + id + "Show"
		_jspx_th_nested_005fhidden_005f22.setStyleId("proxmoxVEShow");
		_jspx_th_nested_005fhidden_005f22.doStartTag();
		if (_jspx_th_nested_005fhidden_005f22.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fhidden_005f22);
		return false;
	}

	/**
	 * Row seven, cell three: editable checkbox when the show flag is true.
	 */
	private boolean _jspx_meth_nested_005fequal_005f24(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag _jspx_th_nested_005fequal_005f24 = (NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f24.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f24.setParent((Tag) parent);
		_jspx_th_nested_005fequal_005f24.setProperty("appliedModules.proxmoxVE.show");
		_jspx_th_nested_005fequal_005f24.setValue("true");
		int _jspx_eval_nested_005fequal_005f24 = _jspx_th_nested_005fequal_005f24.doStartTag();
		if (_jspx_eval_nested_005fequal_005f24 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f40(_jspx_th_nested_005fequal_005f24, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f24.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f24.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f24);
		return false;
	}

	/**
	 * Editable checkbox of row seven, cell three, the last of the 21 editable boxes.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f40(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f40 = (NestedCheckboxTag) _005fjspx_005ftagPool_005fatl_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f40.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f40.setParent((Tag) parent);
		_jspx_th_nested_005fcheckbox_005f40.setProperty("appliedModules.proxmoxVE.enable");
		_jspx_th_nested_005fcheckbox_005f40.setValue("true");
		_jspx_th_nested_005fcheckbox_005f40.setStyleId("proxmoxVE");
		_jspx_th_nested_005fcheckbox_005f40.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f40.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fatl_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fcheckbox_005f40);
		return false;
	}

	/**
	 * Row seven, cell three: disabled checkbox for other show values.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f24(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		JspWriter out = _jspx_page_context.getOut();
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f24 = (NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f24.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f24.setParent((Tag) parent);
		_jspx_th_nested_005fnotEqual_005f24.setProperty("appliedModules.proxmoxVE.show");
		_jspx_th_nested_005fnotEqual_005f24.setValue("true");
		int _jspx_eval_nested_005fnotEqual_005f24 = _jspx_th_nested_005fnotEqual_005f24.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f24 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f41(_jspx_th_nested_005fnotEqual_005f24, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f24.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f24.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f24);
		return false;
	}

	/**
	 * Disabled checkbox of row seven, cell three, the last module cell in the table.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f41(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f41 = (NestedCheckboxTag) _005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f41.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f41.setParent((Tag) parent);
		_jspx_th_nested_005fcheckbox_005f41.setProperty("appliedModules.proxmoxVE.enable");
		_jspx_th_nested_005fcheckbox_005f41.setValue("true");
		_jspx_th_nested_005fcheckbox_005f41.setDisabled(true);
		_jspx_th_nested_005fcheckbox_005f41.setStyleId("proxmoxVE");
		_jspx_th_nested_005fcheckbox_005f41.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f41.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fcheckbox_005f41);
		return false;
	}

	/**
	 * Mode label above the three radios, inside the PREEMPTED block.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f5(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		MessageTag _jspx_th_bean_005fmessage_005f5 = (MessageTag) _005fjspx_005ftagPool_005fatl_005fstruts_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f5.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f5.setParent((Tag) parent);
		_jspx_th_bean_005fmessage_005f5.setKey("jsp.obs.policy.Mode");
		_jspx_th_bean_005fmessage_005f5.doStartTag();
		if (_jspx_th_bean_005fmessage_005f5.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fatl_005fstruts_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f5);
		return false;
	}

	/**
	 * Label written after the prepend radio and its &nbsp;.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f6(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		MessageTag _jspx_th_bean_005fmessage_005f6 = (MessageTag) _005fjspx_005ftagPool_005fatl_005fstruts_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f6.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f6.setParent((Tag) parent);
		_jspx_th_bean_005fmessage_005f6.setKey("jsp.obs.policy.mode.Prepend");
		_jspx_th_bean_005fmessage_005f6.doStartTag();
		if (_jspx_th_bean_005fmessage_005f6.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fatl_005fstruts_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f6);
		return false;
	}

	/**
	 * Label for the append radio.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f7(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		MessageTag _jspx_th_bean_005fmessage_005f7 = (MessageTag) _005fjspx_005ftagPool_005fatl_005fstruts_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f7.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f7.setParent((Tag) parent);
		_jspx_th_bean_005fmessage_005f7.setKey("jsp.obs.policy.mode.Append");
		_jspx_th_bean_005fmessage_005f7.doStartTag();
		if (_jspx_th_bean_005fmessage_005f7.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fatl_005fstruts_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f7);
		return false;
	}

	/**
	 * Label for the override radio, the last item in the PREEMPTED block.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f8(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		MessageTag _jspx_th_bean_005fmessage_005f8 = (MessageTag) _005fjspx_005ftagPool_005fatl_005fstruts_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f8.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f8.setParent((Tag) parent);
		_jspx_th_bean_005fmessage_005f8.setKey("jsp.obs.policy.mode.Override");
		_jspx_th_bean_005fmessage_005f8.doStartTag();
		if (_jspx_th_bean_005fmessage_005f8.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fatl_005fstruts_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f8);
		return false;
	}

	/**
	 * Label for the backup mode select.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f9(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		MessageTag _jspx_th_bean_005fmessage_005f9 = (MessageTag) _005fjspx_005ftagPool_005fatl_005fstruts_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f9.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f9.setParent((Tag) parent);
		_jspx_th_bean_005fmessage_005f9.setKey("jsp.obs.access.user.backupSets.destination.Mode");
		_jspx_th_bean_005fmessage_005f9.doStartTag();
		if (_jspx_th_bean_005fmessage_005f9.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fatl_005fstruts_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f9);
		return false;
	}

	/**
	 * Backup mode select bound to the root bean's mode, with options from modeList. Its element
	 * id, mode, feeds validateBackupMode, and its onchange calls changeMode, which shows or hides
	 * the concurrency block straight away.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f2(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		SelectTag _jspx_th_nested_002dpriv_005fselect_005f2 = (SelectTag) _005fjspx_005ftagPool_005fatl_005fselect_0026_005fstyleId_005fonchange_005foptionsProperty_005fnobody.get(SelectTag.class);
		_jspx_th_nested_002dpriv_005fselect_005f2.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fselect_005f2.setParent((Tag) parent);
		_jspx_th_nested_002dpriv_005fselect_005f2.setOptionsProperty("modeList");
		_jspx_th_nested_002dpriv_005fselect_005f2.setProperty("mode");
		_jspx_th_nested_002dpriv_005fselect_005f2.setStyleId("mode");
		_jspx_th_nested_002dpriv_005fselect_005f2.setOnchange("changeMode(this.value)");
		_jspx_th_nested_002dpriv_005fselect_005f2.doStartTag();
		if (_jspx_th_nested_002dpriv_005fselect_005f2.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fatl_005fselect_0026_005fstyleId_005fonchange_005foptionsProperty_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f2);
		return false;
	}

	/**
	 * Label inside the concurrency block, hidden together with it.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f10(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		MessageTag _jspx_th_bean_005fmessage_005f10 = (MessageTag) _005fjspx_005ftagPool_005fatl_005fstruts_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f10.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f10.setParent((Tag) parent);
		_jspx_th_bean_005fmessage_005f10.setKey("jsp.obs.access.user.backupSets.destination.Concurrency");
		_jspx_th_bean_005fmessage_005f10.doStartTag();
		if (_jspx_th_bean_005fmessage_005f10.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fatl_005fstruts_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f10);
		return false;
	}

	/**
	 * Concurrency select bound to the root bean's concurrency property, with options from
	 * concurrencyList. It has no element id because no script on the page looks it up.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f3(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		SelectTag _jspx_th_nested_002dpriv_005fselect_005f3 = (SelectTag) _005fjspx_005ftagPool_005fatl_005fselect_0026_005foptionsProperty_005fnobody.get(SelectTag.class);
		_jspx_th_nested_002dpriv_005fselect_005f3.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fselect_005f3.setParent((Tag) parent);
		_jspx_th_nested_002dpriv_005fselect_005f3.setOptionsProperty("concurrencyList");
		_jspx_th_nested_002dpriv_005fselect_005f3.setProperty("concurrency");
		_jspx_th_nested_002dpriv_005fselect_005f3.doStartTag();
		if (_jspx_th_nested_002dpriv_005fselect_005f3.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fatl_005fselect_0026_005foptionsProperty_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f3);
		return false;
	}

	/**
	 * Heading above the included destination list.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f11(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		MessageTag _jspx_th_bean_005fmessage_005f11 = (MessageTag) _005fjspx_005ftagPool_005fatl_005fstruts_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f11.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f11.setParent((Tag) parent);
		_jspx_th_bean_005fmessage_005f11.setKey("jsp.obs.access.user.backupSets.destination.PredefinedDestinations");
		_jspx_th_bean_005fmessage_005f11.doStartTag();
		if (_jspx_th_bean_005fmessage_005f11.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fatl_005fstruts_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f11);
		return false;
	}

	/**
	 * Uses the page's own script message tag, not the Struts bean:message used for the other
	 * labels, for the alert that validateBackupMode shows. Its output sits between single quotes
	 * in the script.
	 */
	private boolean _jspx_meth_javascript_005fmessage_005f0(
			JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		com.ixdaria.atl.taglib.javascript.MessageTag _jspx_th_javascript_005fmessage_005f0 = (com.ixdaria.atl.taglib.javascript.MessageTag) _005fjspx_005ftagPool_005fatl_005fjavascript_005fmessage_0026_005fkey_005fnobody.get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
		_jspx_th_javascript_005fmessage_005f0.setPageContext(_jspx_page_context);
		_jspx_th_javascript_005fmessage_005f0.setParent((Tag) parent);
		_jspx_th_javascript_005fmessage_005f0.setKey("jsp.system.groupPolicy.policyControl.ConcurrentBackupModeNotSupportedMsg");
		_jspx_th_javascript_005fmessage_005f0.doStartTag();
		if (_jspx_th_javascript_005fmessage_005f0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fatl_005fjavascript_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_javascript_005fmessage_005f0);
		return false;
	}

}
