package com.ixdaria.cbs.obs_002daccess.user.backupSet;
import java.util.HashMap;
import java.util.Map;

import javax.el.ExpressionFactory;
import javax.servlet.jsp.JspFactory;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.tomcat.InstanceManager;

/**
 * Page servlet that renders through pooled tag handlers; implementing JspSourceDependent ties its
 * freshness to the fragments listed below.
 */
public final class editBackupSetTab1_jsp extends HttpJspBase implements JspSourceDependent {

	private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

	// Included JSP fragments mapped to their last-modified timestamps
	private static Map<String, Long> dependantTimestamps = new HashMap<>(18);
	static {
		// Each value is a last-modified time in milliseconds since the epoch; if a fragment's file
		// has a different time, the container treats this page as stale and regenerates it. Adding
		// an include means adding its path here too.
		dependantTimestamps.put("/obs-access/user/backupSet/general/mobile.jsp", 1451986855044L);
		dependantTimestamps.put("/obs-access/user/backupSet/general/msExMail.jsp", 1429250340186L);
		dependantTimestamps.put("/obs-access/user/backupSet/general/type.jsp", 1472716049614L);
		dependantTimestamps.put("/obs-access/user/backupSet/general/winUserAuth.jsp", 1429863867234L);
		dependantTimestamps.put("/obs-access/user/backupSet/general/vmware.jsp", 1449575959835L);
		dependantTimestamps.put("/obs-access/user/backupSet/general/msSystem.jsp", 1429863809165L);
		dependantTimestamps.put("/obs-access/user/backupSet/general/shadowProtect.jsp", 1431506201197L);
		dependantTimestamps.put("/obs-access/user/backupSet/general/msHyperV.jsp", 1429250362956L);
		dependantTimestamps.put("/obs-access/user/backupSet/general/general.jsp", 1471261214854L);
		dependantTimestamps.put("/obs-access/user/backupSet/general/name.jsp", 1434971402538L);
		dependantTimestamps.put("/obs-access/user/backupSet/general/oracle.jsp", 1429863839721L);
		dependantTimestamps.put("/obs-access/user/backupSet/general/shadowProtectEncryption.jsp", 1434971397570L);
		dependantTimestamps.put("/obs-access/user/backupSet/general/msSystemState.jsp", 1429863814236L);
		dependantTimestamps.put("/obs-access/user/backupSet/general/mssql.jsp", 1489584989013L);
		dependantTimestamps.put("/obs-access/user/backupSet/general/lotusDomino.jsp", 1429863773152L);
		dependantTimestamps.put("/obs-access/user/backupSet/general/msExServer.jsp", 1429250348272L);
		dependantTimestamps.put("/obs-access/user/backupSet/general/lotusNotes.jsp", 1429863783312L);
		dependantTimestamps.put("/obs-access/user/backupSet/general/mysql.jsp", 1429863823837L);
	}

	/**
	 * There is one pool per tag usage pattern. Each must be created in _jspInit and released in
	 * _jspDestroy, or its cached handlers are never released.
	 */
	private TagHandlerPool cIfTestParentModeNoBodyPool;
	private TagHandlerPool cDefineValueScopeNoBodyPool;
	private TagHandlerPool sIfTestPool;
	private TagHandlerPool sElseIfTestPool;
	private TagHandlerPool sElsePool;
	private TagHandlerPool sActTextNameNoBodyPool;
	private TagHandlerPool cWhenTestPool;
	private TagHandlerPool cOtherwisePool;
	private TagHandlerPool sTextNameNoBodyPool;
	private TagHandlerPool ssfHiddenNameNoBodyPool;
	private TagHandlerPool nestedSelectNameIdPool;
	private TagHandlerPool nestedTextNameIdNoBodyPool;
	private TagHandlerPool nestedTextOnclickNameIdNoBodyPool;
	private TagHandlerPool nestedPasswordNameIdNoBodyPool;
	private TagHandlerPool nestedCheckboxNameIdPool;
	private TagHandlerPool cIfTestPool;
	private TagHandlerPool tagPool17;
	private TagHandlerPool tagPool18;
	private TagHandlerPool tagPool19;
	private TagHandlerPool tagPool20;
	private TagHandlerPool tagPool21;
	private TagHandlerPool tagPool22;
	private TagHandlerPool tagPool23;

	private ExpressionFactory expressionFactory;
	private InstanceManager instanceManager;

	/**
	 * Returns the shared static map itself, not a copy; the timestamps are fixed when the class
	 * loads.
	 */
	public Map<String, Long> getDependants() {
		return dependantTimestamps;
	}

	/**
	 * Runs once before any request is served; every field set here is read during rendering, so
	 * none may be left null.
	 */
	public void _jspInit() {
		cIfTestParentModeNoBodyPool = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		cDefineValueScopeNoBodyPool = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		sIfTestPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		sElseIfTestPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		sElsePool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		sActTextNameNoBodyPool = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		cWhenTestPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		cOtherwisePool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		sTextNameNoBodyPool = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		ssfHiddenNameNoBodyPool = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		nestedSelectNameIdPool = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		nestedTextNameIdNoBodyPool = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		nestedTextOnclickNameIdNoBodyPool = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		nestedPasswordNameIdNoBodyPool = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		nestedCheckboxNameIdPool = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		cIfTestPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		tagPool17 = TagHandlerPool.getTagHandlerPool(getServletConfig());
		tagPool18 = TagHandlerPool.getTagHandlerPool(getServletConfig());
		tagPool19 = TagHandlerPool.getTagHandlerPool(getServletConfig());
		tagPool20 = TagHandlerPool.getTagHandlerPool(getServletConfig());
		tagPool21 = TagHandlerPool.getTagHandlerPool(getServletConfig());
		tagPool22 = TagHandlerPool.getTagHandlerPool(getServletConfig());
		tagPool23 = TagHandlerPool.getTagHandlerPool(getServletConfig());
		// Needs the servlet context, so it can only be obtained once the servlet config exists,
		// not in a static initializer.
		expressionFactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext())
				.getExpressionFactory();
		// Creates the tag handler instances the pools hand out and runs their injection and
		// cleanup hooks.
		instanceManager = InstanceManagerFactory.getInstanceManager(getServletConfig());
	}

	/**
	 * Runs once when the page is unloaded; releasing a pool calls release() on the handlers it
	 * holds. Any pool added to _jspInit needs a matching call here.
	 */
	public void _jspDestroy() {
		cIfTestParentModeNoBodyPool.release();
		cDefineValueScopeNoBodyPool.release();
		sIfTestPool.release();
		sElseIfTestPool.release();
		sElsePool.release();
		sActTextNameNoBodyPool.release();
		cWhenTestPool.release();
		cOtherwisePool.release();
		sTextNameNoBodyPool.release();
		ssfHiddenNameNoBodyPool.release();
		nestedSelectNameIdPool.release();
		nestedTextNameIdNoBodyPool.release();
		nestedTextOnclickNameIdNoBodyPool.release();
		nestedPasswordNameIdNoBodyPool.release();
		nestedCheckboxNameIdPool.release();
		cIfTestPool.release();
		tagPool17.release();
		tagPool18.release();
		tagPool19.release();
		tagPool20.release();
		tagPool21.release();
		tagPool22.release();
		tagPool23.release();
	}

}
