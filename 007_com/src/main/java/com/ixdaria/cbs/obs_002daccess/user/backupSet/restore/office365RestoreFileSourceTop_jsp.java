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

/**
 * Generated servlet class for the Office 365 restore file source page. This covers the
 * page's dependency metadata, its import sets, the tag handler pools, and the init and
 * destroy hooks.
 */
public final class office365RestoreFileSourceTop_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports {

	private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

	/**
	 * Maps each included page path to its last-modified time in epoch milliseconds. The container
	 * compares these values to decide whether this page must be rebuilt after an include changes.
	 */
	private static Map<String, Long> dependantTimestamps = new HashMap<String, Long>(6);

	private static final Set<String> packageImports;
	private static final Set<String> classImports;

	private TagHandlerPool firstTagPool;
	private TagHandlerPool secondTagPool;
	private TagHandlerPool thirdTagPool;
	private TagHandlerPool messageTagPool;
	private TagHandlerPool fifthTagPool;
	private TagHandlerPool sixthTagPool;
	private TagHandlerPool equalTagPool;
	private TagHandlerPool eighthTagPool;
	private TagHandlerPool notEqualTagPool;
	private TagHandlerPool tenthTagPool;
	private TagHandlerPool eleventhTagPool;
	private TagHandlerPool beanMessageTagPool;
	private TagHandlerPool hiddenTagPool;
	private TagHandlerPool notEmptyTagPool;
	private TagHandlerPool emptyValueHiddenTagPool;
	private TagHandlerPool selectTagPool;

	private volatile ExpressionFactory expressionFactory;
	private volatile InstanceManager instanceManager;

	static {
		// When one of these included pages is renamed or added, its path and time must be listed
		// here too, or edits to it will not trigger a rebuild.
		dependantTimestamps.put("/obs-access/user/backupSet/restore/commonRestoreExplorerList.jsp", 1771905396502L);
		dependantTimestamps.put("/obs-access/user/backupSet/restore/office365RestoreListPreview.jsp", 1742910213340L);
		dependantTimestamps.put("/obs-access/user/backupSet/restore/commonRestoreEmailPreview.jsp", 1752453860186L);
		dependantTimestamps.put("/obs-access/user/backupSet/restore/commonRestoreFileSourceTop.jsp", 1763535738958L);
		dependantTimestamps.put("/obs-access/user/backupSet/restore/commonRestoreQuickDownload.jsp", 1752453862329L);
		dependantTimestamps.put("/obs-access/user/backupSet/restore/commonRestoreExplorerLHS.jsp", 1772683984694L);

		// LinkedHashSet keeps the imports in the order they are added.
		packageImports = new LinkedHashSet<String>(6);
		packageImports.add("java.util");
		packageImports.add("jakarta.servlet");
		packageImports.add("jakarta.servlet.http");
		packageImports.add("jakarta.servlet.jsp");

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
     * Returns the shared static map itself, not a copy.
     */
    public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
        return dependantTimestamps;
    }

    public Set<String> getPackageImports() {
        return packageImports;
    }

    public Set<String> getClassImports() {
        return classImports;
    }

    /**
     * False means an EL identifier that does not resolve raises no error while the page renders.
     */
    public boolean getErrorOnELNotFound() {
        return false;
    }

    /**
     * Built lazily on first use, then shared by every later call on this instance. The volatile
     * field and the second null check inside the lock make racing threads end up with the one
     * factory. Without volatile, another thread could see a reference to a factory it cannot yet
     * fully see.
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
     * Uses the same lazy, locked, double-checked pattern as the expression factory, for the same
     * reason. It runs once per servlet instance.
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
     * Runs once before this servlet serves requests. Each tag pool is built from this servlet's
     * own config.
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
    }

    /**
     * Every pool released here must have been created in _jspInit, since none is null-checked. Add
     * or remove a pool in both methods together, or destroy throws or leaves handlers unreleased.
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
    }

}
