/*
 * Writes localized messages, bean properties, hidden form fields and select lists for an Office
 * 365 restore page, and gives the JSP container the metadata it needs to manage the page. The
 * static block fills the included-page timestamp map and the two import sets once per class.
 * _jspInit creates every tag pool and _jspDestroy releases the same ones, so init must come before
 * any helper call. Each _jspx_meth helper borrows a handler from a pool, sets page context, parent
 * and attributes, runs doStartTag and doEndTag, then hands it back. A true result means the tag
 * asked to skip the rest of the page, and callers pass that straight up.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.restore;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.jsp.JspFactory;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.tomcat.InstanceManager;
import com.ixdaria.atl.taglib.javascript.MessageTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.tagext.BodyTag;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEmptyTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;

/**
 * Generated servlet class for the Office 365 restore file source page. This covers the
 * page's dependency metadata, its import sets, the tag handler pools, and the init and
 * destroy hooks.
 */
public final class office365RestoreFileSourceTop_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports {

	/**
	 * Shared by all instances of the page; used only to reach the application context the first
	 * time the expression factory is requested.
	 */
	private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

	/**
	 * Maps each included page path to a stored timestamp number, which the container can compare
	 * against the included files to notice a change. Filled once in the static block and handed
	 * out as is by getDependants.
	 */
	private static Map<String, Long> dependantTimestamps = new HashMap<String, Long>(6);

	/**
	 * Created in the static block and returned by reference from the getters, so every caller sees
	 * the same set objects.
	 */
	private static final Set<String> packageImports;
	private static final Set<String> classImports;

	/**
	 * Each pool holds reusable tag handlers for this servlet instance. All of them are null until
	 * _jspInit fills them and must not be used after _jspDestroy has released them.
	 */
	private TagHandlerPool firstTagPool;
	private TagHandlerPool secondTagPool;
	private TagHandlerPool thirdTagPool;
	/**
	 * Shared by every javascript:message helper below, so one pool serves handlers for several
	 * keys; each helper sets its key again before use.
	 */
	private TagHandlerPool messageTagPool;
	private TagHandlerPool fifthTagPool;
	private TagHandlerPool sixthTagPool;
	/**
	 * Feeds the nested:equal helper, while notEqualTagPool feeds the nested:notEqual helper.
	 */
	private TagHandlerPool equalTagPool;
	private TagHandlerPool eighthTagPool;
	private TagHandlerPool notEqualTagPool;
	private TagHandlerPool tenthTagPool;
	private TagHandlerPool eleventhTagPool;
	/**
	 * Holds Struts bean:message handlers, a different type from the custom javascript MessageTag
	 * kept in messageTagPool.
	 */
	private TagHandlerPool beanMessageTagPool;
	private TagHandlerPool hiddenTagPool;
	private TagHandlerPool notEmptyTagPool;
	private TagHandlerPool emptyValueHiddenTagPool;
	private TagHandlerPool selectTagPool;

	/**
	 * Volatile so the double-checked lazy set-up below publishes a fully built object to other
	 * request threads.
	 */
	private volatile ExpressionFactory expressionFactory;
	private volatile InstanceManager instanceManager;

	static {
		// Six included pages, each paired with its recorded timestamp.
		dependantTimestamps.put("/obs-access/user/backupSet/restore/commonRestoreExplorerList.jsp", 1771905396502L);
		dependantTimestamps.put("/obs-access/user/backupSet/restore/office365RestoreListPreview.jsp", 1742910213340L);
		dependantTimestamps.put("/obs-access/user/backupSet/restore/commonRestoreEmailPreview.jsp", 1752453860186L);
		dependantTimestamps.put("/obs-access/user/backupSet/restore/commonRestoreFileSourceTop.jsp", 1763535738958L);
		dependantTimestamps.put("/obs-access/user/backupSet/restore/commonRestoreQuickDownload.jsp", 1752453862329L);
		dependantTimestamps.put("/obs-access/user/backupSet/restore/commonRestoreExplorerLHS.jsp", 1772683984694L);

		// Insertion-ordered sets keep imports in the order listed. This one holds four package
		// names.
		packageImports = new LinkedHashSet<String>(6);
		packageImports.add("java.util");
		packageImports.add("jakarta.servlet");
		packageImports.add("jakarta.servlet.http");
		packageImports.add("jakarta.servlet.jsp");

		// Twenty-two fully qualified class names. A capacity of 30 gives a resize threshold of 24
		// at the default load factor, so all entries fit without resizing.
		classImports = new LinkedHashSet<String>(30);
		classImports.add("com.ixdaria.afc.cloud.office365.Constant");
		classImports.add("com.ixdaria.obx.core.ObxRes");
		classImports.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.ListIndexFileBean");
		classImports.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.StartQuickDownload");
		classImports.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.DownloadRestoreFile");
		classImports.add("com.ixdaria.cbs.Resource");
		classImports.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.RestoreFileBean");
		classImports.add("com.ixdaria.cbs.core.rpt.ReportConstant");
		classImports.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.GetRestorePreview");
		classImports.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.InterruptRestoreJob");
		classImports.add("com.ixdaria.atl.jsp.IConstant");
		classImports.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365RestoreFileBean");
		classImports.add("com.ixdaria.cbs.core.util.ObxResHelper");
		classImports.add("com.ixdaria.afc.util.StringUtil");
		classImports.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.ListSource");
		classImports.add("com.ixdaria.obs.api.ApiStructsAction");
		classImports.add("com.ixdaria.cbs.help.IHelpConstant");
		classImports.add("com.ixdaria.cbs.DownloadFile");
		classImports.add("com.ixdaria.obs.api.json.user.CheckRunningJob");
		classImports.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.ListSourceContent");
		classImports.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean");
		classImports.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.GwsRestoreFileBean");
	}

    /**
     * Returns the shared static map itself, so a change made through the returned reference would
     * affect every instance.
     */
    public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
        return dependantTimestamps;
    }

    /**
     * Returns the shared package import set filled in the static block.
     */
    public Set<String> getPackageImports() {
        return packageImports;
    }

    /**
     * Returns the shared class import set filled in the static block.
     */
    public Set<String> getClassImports() {
        return classImports;
    }

    /**
     * Always false for this page, so an EL identifier that cannot be resolved does not raise an
     * error.
     */
    public boolean getErrorOnELNotFound() {
        return false;
    }

    /**
     * Double-checked locking. The first, unlocked read skips the lock once the field is set. The
     * second check inside the lock stops two threads that both saw null from each building a
     * factory. Relies on getServletConfig, so it is only valid after the servlet has been
     * initialised.
     */
    public ExpressionFactory _jsp_getExpressionFactory() {
        if (expressionFactory == null) {
            synchronized (this) {
                if (expressionFactory == null) {
                    expressionFactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
                }
            }
        }
        return expressionFactory;
    }

    /**
     * Same lazy pattern as the expression factory, locking on this instance. The manager is looked
     * up from the servlet config on first use and cached for later calls.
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
     * Creates all 21 pools from the servlet config. This must complete before any _jspx_meth
     * helper runs, since each helper calls get on one of these fields.
     */
    public void _jspInit() {
        firstTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        secondTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        thirdTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        messageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        fifthTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        sixthTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        equalTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        eighthTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        notEqualTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        tenthTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        eleventhTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        beanMessageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        hiddenTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        notEmptyTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        emptyValueHiddenTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        selectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        // The five pools declared below the lifecycle methods are created here too, after the
        // sixteen declared at the top of the class.
        writeTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        tagPool_html_hidden_styleId_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        tagPool_logic_notEmpty_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        tagPool__hidden_value_styleId_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        tagPool__select_styleId_property_optionsProperty_onchange_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    }

    /**
     * Releases the same 21 pools that _jspInit creates, in the same order. A field that was never
     * filled would make this throw NullPointerException, so it relies on _jspInit having run.
     */
    public void _jspDestroy() {
        firstTagPool.release();
        secondTagPool.release();
        thirdTagPool.release();
        messageTagPool.release();
        fifthTagPool.release();
        sixthTagPool.release();
        equalTagPool.release();
        eighthTagPool.release();
        notEqualTagPool.release();
        tenthTagPool.release();
        eleventhTagPool.release();
        beanMessageTagPool.release();
        hiddenTagPool.release();
        notEmptyTagPool.release();
        emptyValueHiddenTagPool.release();
        selectTagPool.release();
        // The later-declared pools are released last, matching their order in _jspInit.
        writeTagPool.release();
        tagPool_html_hidden_styleId_property_nobody.release();
        tagPool_logic_notEmpty_property_nobody.release();
        tagPool__hidden_value_styleId_property_nobody.release();
        tagPool__select_styleId_property_optionsProperty_onchange_nobody.release();
    }

    /**
     * Serves the five nested:write helpers.
     */
    private TagHandlerPool writeTagPool;
    /**
     * Used by the hidden fields that set both property and styleId, including the one written
     * inside the equal block.
     */
    private TagHandlerPool tagPool_html_hidden_styleId_property_nobody; // NestedHiddenTag
    /**
     * Used by the nested:notEmpty condition around the cleared error-message field.
     */
    private TagHandlerPool tagPool_logic_notEmpty_property_nobody;
    /**
     * Used only by the hidden field that sets an explicit empty value.
     */
    private TagHandlerPool tagPool__hidden_value_styleId_property_nobody;
    /**
     * Shared by the three select helpers for the job, date and time lists.
     */
    private TagHandlerPool tagPool__select_styleId_property_optionsProperty_onchange_nobody; // SelectTag

    /**
     * Writes the localized text for the Continue label key. The parent is null because this tag
     * sits at top level, not inside another tag.
     */
    private boolean _jspx_meth_javascript_005fmessage_005f0(PageContext context) throws Throwable {
        PageContext pageCtx = context;
        // javascript:message
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        // Set on every use because pooled handlers serve many requests, and the handler writes
        // through this context.
        messageTag.setPageContext(context);
        messageTag.setParent(null);
        messageTag.setKey("com.ixdaria.atl.jsp.LabelInfo.Continue");
        messageTag.doStartTag();
        // SKIP_PAGE from doEndTag ends rendering, and returning true tells the caller to stop. Any
        // other result falls through so the handler goes back to the pool.
        if (messageTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        // Returning the handler lets later message tags reuse it instead of creating a new one.
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Same steps as the Continue helper, for the Back label key.
     */
    private boolean _jspx_meth_javascript_005fmessage_005f1(PageContext context) throws Throwable {
        PageContext pageCtx = context;
        // javascript:message
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent(null);
        messageTag.setKey("GLOBAL.Label.Back");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Writes the Close label at top level. The same key is also written by the message helpers
     * _005f6 and _005f7, which differ only in taking a parent tag.
     */
    private boolean _jspx_meth_javascript_005fmessage_005f2(PageContext context) throws Throwable {
        PageContext pageCtx = context;
        // javascript:message
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent(null);
        messageTag.setKey("com.ixdaria.atl.jsp.LabelInfo.Close");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Writes the value of listIndexFile.job, a dotted property path that the Struts nested tag
     * resolves against the bean of its enclosing nested context.
     */
    private boolean _jspx_meth_nested_005fwrite_005f0(JspTag parentTag, PageContext context) throws Throwable {
        PageContext pageCtx = context;
        // nested:write
        NestedWriteTag writeTag = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
        writeTag.setPageContext(context);
        // Passing the parent lets the nested tag find that context. The cast needs a classic Tag,
        // so a SimpleTag parent would fail with ClassCastException.
        writeTag.setParent((Tag) parentTag);
        writeTag.setProperty("listIndexFile.job");
        writeTag.doStartTag();
        if (writeTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        writeTagPool.reuse(writeTag);
        return false;
    }

    /**
     * Writes the localized dialog title. Unlike message helpers _005f0 to _005f2, it takes a
     * parent, so it is called from within another tag's body.
     */
    private boolean _jspx_meth_javascript_005fmessage_005f3(JspTag parentTag,
            PageContext context) throws Throwable {
        PageContext pageCtx = context;
        // javascript:message
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) parentTag);
        messageTag.setKey("jsp.system.config.sysUser.BrandingProperties.Error.Dialog.Title");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Writes the localized OK label under the given parent tag.
     */
    private boolean _jspx_meth_javascript_005fmessage_005f4(JspTag parentTag,
            PageContext context) throws Throwable {
        PageContext pageCtx = context;
        // javascript:message
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) parentTag);
        messageTag.setKey("GLOBAL.Label.Ok");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Writes listIndexFile.errorMessage. The same property drives the notEmpty test and the
     * cleared hidden field further down.
     */
    private boolean _jspx_meth_nested_005fwrite_005f1(JspTag parentTag, PageContext context) throws Throwable {
        PageContext pageCtx = context;
        // nested:write
        NestedWriteTag writeTag = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
        writeTag.setPageContext(context);
        writeTag.setParent((Tag) parentTag);
        writeTag.setProperty("listIndexFile.errorMessage");
        writeTag.doStartTag();
        if (writeTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        writeTagPool.reuse(writeTag);
        return false;
    }

    /**
     * Writes the userName property of the current nested bean.
     */
    private boolean _jspx_meth_nested_005fwrite_005f2(JspTag parentTag, PageContext context) throws Throwable {
        PageContext pageCtx = context;
        // nested:write
        NestedWriteTag writeTag = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
        writeTag.setPageContext(context);
        writeTag.setParent((Tag) parentTag);
        writeTag.setProperty("userName");
        writeTag.doStartTag();
        if (writeTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        writeTagPool.reuse(writeTag);
        return false;
    }

    /**
     * Writes the backupSet property of the current nested bean.
     */
    private boolean _jspx_meth_nested_005fwrite_005f3(JspTag parentTag, PageContext context) throws Throwable {
        PageContext pageCtx = context;
        // nested:write
        NestedWriteTag writeTag = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
        writeTag.setPageContext(context);
        writeTag.setParent((Tag) parentTag);
        writeTag.setProperty("backupSet");
        writeTag.doStartTag();
        if (writeTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        writeTagPool.reuse(writeTag);
        return false;
    }

    /**
     * Writes the localized message for the downloaded restorer key under the given parent.
     */
    private boolean _jspx_meth_javascript_005fmessage_005f5(JspTag parentTag,
            PageContext context) throws Throwable {
        PageContext pageCtx = context;
        // javascript:message
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) parentTag);
        messageTag.setKey("jsp.obs.access.user.fileViewer.DownloadedRestorer");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Uses the Struts bean:message tag rather than the custom MessageTag, so its handler comes
     * from beanMessageTagPool. Writes the text for the file viewer key.
     */
    private boolean _jspx_meth_bean_005fmessage_005f0(JspTag parentTag, PageContext context) throws Throwable {
        PageContext pageCtx = context;
        // bean:message
        org.apache.struts.taglib.bean.MessageTag beanMessageTag = (org.apache.struts.taglib.bean.MessageTag) beanMessageTagPool
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        beanMessageTag.setPageContext(context);
        beanMessageTag.setParent((Tag) parentTag);
        beanMessageTag.setKey("jsp.obs.access.user.FileViewer");
        beanMessageTag.doStartTag();
        if (beanMessageTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        beanMessageTagPool.reuse(beanMessageTag);
        return false;
    }

    /**
     * Writes the backupSetName property of the current nested bean.
     */
    private boolean _jspx_meth_nested_005fwrite_005f4(JspTag parentTag, PageContext context) throws Throwable {
        PageContext pageCtx = context;
        // nested:write
        NestedWriteTag writeTag = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
        writeTag.setPageContext(context);
        writeTag.setParent((Tag) parentTag);
        writeTag.setProperty("backupSetName");
        writeTag.doStartTag();
        if (writeTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        writeTagPool.reuse(writeTag);
        return false;
    }

    /**
     * Renders a hidden field for pageName with the element id pageName. No value is set, so the
     * Struts hidden tag takes the value from the bean property.
     */
    private boolean _jspx_meth_nested_005fhidden_005f0(JspTag parentTag, PageContext context) throws Throwable {
        PageContext pageCtx = context;
        // nested:hidden
        NestedHiddenTag hiddenTag = (NestedHiddenTag) tagPool_html_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
        hiddenTag.setPageContext(context);
        hiddenTag.setParent((Tag) parentTag);
        hiddenTag.setProperty("pageName");
        hiddenTag.setStyleId("pageName");
        hiddenTag.doStartTag();
        if (hiddenTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        tagPool_html_hidden_styleId_property_nobody.reuse(hiddenTag);
        return false;
    }

    /**
     * Hidden field for runOnServer. The element id isRunOnServer differs from the property name,
     * so lookups by id must use isRunOnServer.
     */
    private boolean _jspx_meth_nested_005fhidden_005f1(JspTag parentTag, PageContext context) throws Throwable {
        PageContext pageCtx = context;
        // nested:hidden
        NestedHiddenTag hiddenTag = (NestedHiddenTag) tagPool_html_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
        hiddenTag.setPageContext(context);
        hiddenTag.setParent((Tag) parentTag);
        hiddenTag.setProperty("runOnServer");
        hiddenTag.setStyleId("isRunOnServer");
        hiddenTag.doStartTag();
        if (hiddenTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        tagPool_html_hidden_styleId_property_nobody.reuse(hiddenTag);
        return false;
    }

    /**
     * Hidden field for destID, with an element id equal to the property name.
     */
    private boolean _jspx_meth_nested_005fhidden_005f2(JspTag parentTag, PageContext context) throws Throwable {
        PageContext pageCtx = context;
        // nested:hidden
        NestedHiddenTag hiddenTag = (NestedHiddenTag) tagPool_html_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
        hiddenTag.setPageContext(context);
        hiddenTag.setParent((Tag) parentTag);
        hiddenTag.setProperty("destID");
        hiddenTag.setStyleId("destID");
        hiddenTag.doStartTag();
        if (hiddenTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        tagPool_html_hidden_styleId_property_nobody.reuse(hiddenTag);
        return false;
    }

    /**
     * Hidden field carrying selectedPathList, paired with the deselected list written by the next
     * helper.
     */
    private boolean _jspx_meth_nested_005fhidden_005f3(JspTag parentTag, PageContext context) throws Throwable {
        PageContext pageCtx = context;
        // nested:hidden
        NestedHiddenTag hiddenTag = (NestedHiddenTag) tagPool_html_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
        hiddenTag.setPageContext(context);
        hiddenTag.setParent((Tag) parentTag);
        hiddenTag.setProperty("selectedPathList");
        hiddenTag.setStyleId("selectedPathList");
        hiddenTag.doStartTag();
        if (hiddenTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        tagPool_html_hidden_styleId_property_nobody.reuse(hiddenTag);
        return false;
    }

    /**
     * Hidden field carrying deselectedPathList, with an element id equal to the property name.
     */
    private boolean _jspx_meth_nested_005fhidden_005f4(JspTag parentTag, PageContext context) throws Throwable {
        PageContext pageCtx = context;
        // nested:hidden
        NestedHiddenTag hiddenTag = (NestedHiddenTag) tagPool_html_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
        hiddenTag.setPageContext(context);
        hiddenTag.setParent((Tag) parentTag);
        hiddenTag.setProperty("deselectedPathList");
        hiddenTag.setStyleId("deselectedPathList");
        hiddenTag.doStartTag();
        if (hiddenTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        tagPool_html_hidden_styleId_property_nobody.reuse(hiddenTag);
        return false;
    }

    /**
     * Reads the nested path listIndexFile.changeJob but gives the element the shorter id
     * changeJob.
     */
    private boolean _jspx_meth_nested_005fhidden_005f5(JspTag parentTag, PageContext context) throws Throwable {
        PageContext pageCtx = context;
        // nested:hidden
        NestedHiddenTag hiddenTag = (NestedHiddenTag) tagPool_html_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
        hiddenTag.setPageContext(context);
        hiddenTag.setParent((Tag) parentTag);
        hiddenTag.setProperty("listIndexFile.changeJob");
        hiddenTag.setStyleId("changeJob");
        hiddenTag.doStartTag();
        if (hiddenTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        tagPool_html_hidden_styleId_property_nobody.reuse(hiddenTag);
        return false;
    }

    /**
     * Reads listIndexFile.changeTime and gives the element the id changeTime.
     */
    private boolean _jspx_meth_nested_005fhidden_005f6(JspTag parentTag, PageContext context) throws Throwable {
        PageContext pageCtx = context;
        // nested:hidden
        NestedHiddenTag hiddenTag = (NestedHiddenTag) tagPool_html_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
        hiddenTag.setPageContext(context);
        hiddenTag.setParent((Tag) parentTag);
        hiddenTag.setProperty("listIndexFile.changeTime");
        hiddenTag.setStyleId("changeTime");
        hiddenTag.doStartTag();
        if (hiddenTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        tagPool_html_hidden_styleId_property_nobody.reuse(hiddenTag);
        return false;
    }

    /**
     * Writes its body only when listIndexFile.errorMessage is non-empty. The body is a line break,
     * indentation and the hidden field from the _005f7 helper, with this tag passed as that
     * field's parent.
     */
    private boolean _jspx_meth_nested_005fnotEmpty_005f0(JspTag parentTag,
            PageContext context) throws Throwable {
        PageContext pageCtx = context;
        // Fetched once so the body text goes to the page's current writer.
        JspWriter out = context.getOut();
        // nested:notEmpty
        NestedNotEmptyTag notEmptyTag = (NestedNotEmptyTag) tagPool_logic_notEmpty_property_nobody.get(NestedNotEmptyTag.class);
        notEmptyTag.setPageContext(context);
        notEmptyTag.setParent((Tag) parentTag);
        notEmptyTag.setProperty("listIndexFile.errorMessage");
        // SKIP_BODY means the property is empty or missing, and the body is not written at all.
        int evalBody = notEmptyTag.doStartTag();
        if (evalBody != Tag.SKIP_BODY) {
            do {
                out.write("\r\n");
                out.write("\t\t");
                // A true result from the child means skip the page, and it is passed straight up
                // without running this tag's doEndTag.
                if (_jspx_meth_nested_005fhidden_005f7(notEmptyTag, context))
                    return true;
                out.write("\r\n");
                out.write("\t\t");
                // The loop repeats only while doAfterBody returns EVAL_BODY_AGAIN, so any other
                // result writes the body exactly once.
                int evalDoAfterBody = notEmptyTag.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        // doEndTag runs whether or not the body was written, and SKIP_PAGE from it still ends the
        // page.
        if (notEmptyTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        tagPool_logic_notEmpty_property_nobody.reuse(notEmptyTag);
        return false;
    }

    /**
     * Hidden field for listIndexFile.errorMessage with an explicit empty value, so the submitted
     * field is blank whatever the bean holds. It draws from its own pool because its attribute set
     * differs from the other hidden fields.
     */
    private boolean _jspx_meth_nested_005fhidden_005f7(JspTag parentTag, PageContext context) throws Throwable {
        PageContext pageCtx = context;
        // nested:hidden
        NestedHiddenTag hiddenTag = (NestedHiddenTag) tagPool__hidden_value_styleId_property_nobody
                .get(NestedHiddenTag.class);
        hiddenTag.setPageContext(context);
        hiddenTag.setParent((Tag) parentTag);
        hiddenTag.setProperty("listIndexFile.errorMessage");
        // An explicit value takes the place of the bean property in the output.
        hiddenTag.setValue("");
        hiddenTag.doStartTag();
        if (hiddenTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        tagPool__hidden_value_styleId_property_nobody.reuse(hiddenTag);
        return false;
    }

    /**
     * Compares the classname property of the bean named MS365GwsRestoreFileBean with the full
     * GwsRestoreFileBean class name, and writes the gwsDocCopyDestID hidden field only on a match.
     * If classname holds exactly that string, the body is written; any other value, such as
     * another bean class name, skips it.
     */
    private boolean _jspx_meth_nested_005fequal_005f6(JspTag parentTag, PageContext context) throws Throwable {
        PageContext pageCtx = context;
        JspWriter out = context.getOut();
        // nested:equal
        NestedEqualTag equalTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
        equalTag.setPageContext(context);
        equalTag.setParent((Tag) parentTag);
        equalTag.setName("MS365GwsRestoreFileBean");
        equalTag.setProperty("classname");
        equalTag.setValue("com.ixdaria.cbs.obs.access.user.backupSet.restore.GwsRestoreFileBean");
        // A result other than SKIP_BODY means the comparison matched.
        int evalBody = equalTag.doStartTag();
        if (evalBody != Tag.SKIP_BODY) {
            do {
                out.write("\r\n");
                out.write("\t\t\t");
                // This equal tag is passed as the hidden field's parent, and a true result returns
                // at once, as in the notEmpty helper.
                if (_jspx_meth_nested_005fhidden_005f8(equalTag, context))
                    return true;
                out.write("\r\n");
                out.write("\t\t");
                int evalDoAfterBody = equalTag.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (equalTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        equalTagPool.reuse(equalTag);
        return false;
    }

    /**
     * Hidden field for gwsDocCopyDestID. It is written only inside the equal block above and
     * shares the pool of the plain hidden fields.
     */
    private boolean _jspx_meth_nested_005fhidden_005f8(JspTag parentTag, PageContext context) throws Throwable {
        PageContext pageCtx = context;
        // nested:hidden
        NestedHiddenTag hiddenTag = (NestedHiddenTag) tagPool_html_hidden_styleId_property_nobody
                .get(NestedHiddenTag.class);
        hiddenTag.setPageContext(context);
        hiddenTag.setParent((Tag) parentTag);
        hiddenTag.setProperty("gwsDocCopyDestID");
        hiddenTag.setStyleId("gwsDocCopyDestID");
        hiddenTag.doStartTag();
        if (hiddenTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        tagPool_html_hidden_styleId_property_nobody.reuse(hiddenTag);
        return false;
    }

    /**
     * Renders a select for listIndexFile.job, with its options from listIndexFile.jobList. A
     * change calls the page script function changeBJob.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(JspTag parentTag,
            PageContext context) throws Throwable {
        PageContext pageCtx = context;
        // nested-priv:select
        SelectTag selectTag = (SelectTag) tagPool__select_styleId_property_optionsProperty_onchange_nobody
                .get(SelectTag.class);
        selectTag.setPageContext(context);
        selectTag.setParent((Tag) parentTag);
        selectTag.setOptionsProperty("listIndexFile.jobList");
        selectTag.setProperty("listIndexFile.job");
        selectTag.setStyleId("job");
        selectTag.setOnchange("changeBJob()");
        selectTag.doStartTag();
        if (selectTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        tagPool__select_styleId_property_optionsProperty_onchange_nobody.reuse(selectTag);
        return false;
    }

    /**
     * Date select, with options from listIndexFile.dateList and the chosen value in
     * listIndexFile.date. A change calls the same changeBJob function as the job select.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f1(JspTag parentTag,
            PageContext context) throws Throwable {
        PageContext pageCtx = context;
        // nested-priv:select
        SelectTag selectTag = (SelectTag) tagPool__select_styleId_property_optionsProperty_onchange_nobody
                .get(SelectTag.class);
        selectTag.setPageContext(context);
        selectTag.setParent((Tag) parentTag);
        selectTag.setOptionsProperty("listIndexFile.dateList");
        selectTag.setProperty("listIndexFile.date");
        selectTag.setStyleId("date");
        selectTag.setOnchange("changeBJob()");
        selectTag.doStartTag();
        if (selectTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        tagPool__select_styleId_property_optionsProperty_onchange_nobody.reuse(selectTag);
        return false;
    }

    /**
     * Time select, with options from listIndexFile.timeList. Unlike the job and date selects, a
     * change calls onChangeTime.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f2(JspTag parentTag,
            PageContext context) throws Throwable {
        PageContext pageCtx = context;
        // nested-priv:select
        SelectTag selectTag = (SelectTag) tagPool__select_styleId_property_optionsProperty_onchange_nobody
                .get(SelectTag.class);
        selectTag.setPageContext(context);
        selectTag.setParent((Tag) parentTag);
        selectTag.setOptionsProperty("listIndexFile.timeList");
        selectTag.setProperty("listIndexFile.time");
        selectTag.setStyleId("time");
        selectTag.setOnchange("onChangeTime()");
        selectTag.doStartTag();
        if (selectTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        tagPool__select_styleId_property_optionsProperty_onchange_nobody.reuse(selectTag);
        return false;
    }

    /**
     * Writes the Struts message for the restore backup files key under the given parent.
     */
    private boolean _jspx_meth_bean_005fmessage_005f1(JspTag parentTag, PageContext context) throws Throwable {
        PageContext pageCtx = context;
        // bean:message
        org.apache.struts.taglib.bean.MessageTag beanMessageTag = (org.apache.struts.taglib.bean.MessageTag) beanMessageTagPool
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        beanMessageTag.setPageContext(context);
        beanMessageTag.setParent((Tag) parentTag);
        beanMessageTag.setKey("jsp.obs.access.user.fileViewer.RestoreBackupFiles");
        beanMessageTag.doStartTag();
        if (beanMessageTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        beanMessageTagPool.reuse(beanMessageTag);
        return false;
    }

    /**
     * Writes the text return; into the output only when the errorMessage property differs from the
     * empty string. This reads errorMessage on the current nested bean, not
     * listIndexFile.errorMessage. A message of Failed emits the line, while an empty string skips
     * it.
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f2(JspTag parentTag, PageContext context) throws Throwable {
        PageContext pageCtx = context;
        JspWriter out = context.getOut();
        // nested:notEqual
        NestedNotEqualTag notEqualTag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
        notEqualTag.setPageContext(context);
        notEqualTag.setParent((Tag) parentTag);
        notEqualTag.setProperty("errorMessage");
        notEqualTag.setValue("");
        int evalBody = notEqualTag.doStartTag();
        if (evalBody != Tag.SKIP_BODY) {
            do {
                out.write("\r\n");
                // Body text goes out verbatim each pass; the tag decides only whether it is
                // written.
                out.write("\t\t\treturn;\r\n");
                out.write("\t\t");
                int evalDoAfterBody = notEqualTag.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (notEqualTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        notEqualTagPool.reuse(notEqualTag);
        return false;
    }

    /**
     * Writes the Struts message for the GLOBAL.DateTime.To key under the given parent.
     */
    private boolean _jspx_meth_bean_005fmessage_005f2(JspTag parentTag, PageContext context) throws Throwable {
        PageContext pageCtx = context;
        // bean:message
        org.apache.struts.taglib.bean.MessageTag beanMessageTag = (org.apache.struts.taglib.bean.MessageTag) beanMessageTagPool
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        beanMessageTag.setPageContext(context);
        beanMessageTag.setParent((Tag) parentTag);
        beanMessageTag.setKey("GLOBAL.DateTime.To");
        beanMessageTag.doStartTag();
        if (beanMessageTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        beanMessageTagPool.reuse(beanMessageTag);
        return false;
    }

    /**
     * Writes the Close label under a parent tag. It uses the same key as the _005f2 helper, but it
     * takes a parent.
     */
    private boolean _jspx_meth_javascript_005fmessage_005f6(JspTag parentTag,
            PageContext context) throws Throwable {
        PageContext pageCtx = context;
        // javascript:message
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) parentTag);
        messageTag.setKey("com.ixdaria.atl.jsp.LabelInfo.Close");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Same key and steps as the _005f6 helper, for another Close label that also sits under a
     * parent tag.
     */
    private boolean _jspx_meth_javascript_005fmessage_005f7(JspTag parentTag,
            PageContext context) throws Throwable {
        PageContext pageCtx = context;
        // javascript:message
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) parentTag);
        messageTag.setKey("com.ixdaria.atl.jsp.LabelInfo.Close");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(messageTag);
        return false;
    }
}
