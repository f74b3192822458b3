package com.ixdaria.cbs.obs_002daccess.user.backupSet.addWizard;

import java.util.HashMap;
import java.util.Map;

import javax.el.ExpressionFactory;
import javax.servlet.jsp.JspFactory;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.tomcat.InstanceManager;

// Holds the JSP factory, the dependency timestamps for the general backup set pages,
// the tag handler pools and the initialisation and teardown methods.
public final class editGeneralTop_jsp extends HttpJspBase implements JspSourceDependent {
    private static final JspFactory defaultJspFactory = JspFactory.getDefaultFactory();

    /**
     * Paths of the included pages mapped to the last-modified time, in milliseconds, that each had
     * when this class was built.
     */
    private static Map<String, Long> dependants = null;

    static {
        // Capacity 18 rounds up to a table of 32 with a resize threshold of 24, so the 18 entries
        // below never trigger a rehash.
        dependants = new HashMap<String, Long>(18);
        dependants.put("/obs-access/user/backupSet/general/mobile.jsp",1451986855044L);
        dependants.put("/obs-access/user/backupSet/general/msExMail.jsp",1429250340186L);
        dependants.put("/obs-access/user/backupSet/general/type.jsp",1472716049614L);
        dependants.put("/obs-access/user/backupSet/general/winUserAuth.jsp",1429863867234L);
        dependants.put("/obs-access/user/backupSet/general/vmware.jsp",1449575959835L);
        dependants.put("/obs-access/user/backupSet/general/msSystem.jsp",1429863809165L);
        dependants.put("/obs-access/user/backupSet/general/shadowProtect.jsp",1431506201197L);
        dependants.put("/obs-access/user/backupSet/general/msHyperV.jsp",1429250362956L);
        dependants.put("/obs-access/user/backupSet/general/general.jsp",1471261214854L);
        dependants.put("/obs-access/user/backupSet/general/name.jsp",1434971402538L);
        dependants.put("/obs-access/user/backupSet/general/oracle.jsp",1429863839721L);
        dependants.put("/obs-access/user/backupSet/general/shadowProtectEncryption.jsp",1434971397570L);
        dependants.put("/obs-access/user/backupSet/general/msSystemState.jsp",1429863814236L);
        dependants.put("/obs-access/user/backupSet/general/mssql.jsp",1489584989013L);
        dependants.put("/obs-access/user/backupSet/general/lotusDomino.jsp",1429863773152L);
        dependants.put("/obs-access/user/backupSet/general/msExServer.jsp",1429250348272L);
        dependants.put("/obs-access/user/backupSet/general/lotusNotes.jsp",1429863783312L);
        dependants.put("/obs-access/user/backupSet/general/mysql.jsp",1429863823837L);
    }

    /**
     * Jasper compares these timestamps with the files on disk. If any included page is newer, the
     * page is rebuilt. The shared static map is returned directly, not a copy.
     */
    public Map<String, Long> getDependants() {
        return dependants;
    }

    /**
     * Each field is a separate pool of reusable tag handlers. Every pool created in _jspInit must
     * also be released in _jspDestroy, so add or remove a field in both methods together.
     */
    private TagHandlerPool defineTagPool;
    private TagHandlerPool notEqualTagPool;
    private TagHandlerPool messageTagPool;
    private TagHandlerPool equalTagPool;
    private TagHandlerPool equalByNameTagPool;
    private TagHandlerPool writeTagPool;
    private TagHandlerPool propertyTagPool;
    private TagHandlerPool auxiliaryTagPool;
    private TagHandlerPool displayOsTextTagPool;
    private TagHandlerPool osTextTagPool;
    private TagHandlerPool selectTagPool;
    private TagHandlerPool displayTypeTextTagPool;
    private TagHandlerPool hiddenTagPool;
    private TagHandlerPool selectTagPool2;
    private TagHandlerPool textTagPool;
    private TagHandlerPool nestedTextTagPool;
    private TagHandlerPool auxiliaryTagPool2;
    private TagHandlerPool passwordTagPool;
    private TagHandlerPool checkboxTagPool;
    private TagHandlerPool notEqualTagPool2;
    private TagHandlerPool nestedPasswordTagPool;
    private TagHandlerPool checkboxTagPool2;

    private ExpressionFactory expressionFactory;
    private InstanceManager instanceManager;

    /**
     * Runs once per servlet instance. HttpJspBase calls it after the servlet config is set, so
     * getServletConfig() is non-null here.
     */
    public void _jspInit() {
        defineTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        notEqualTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        messageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        equalTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        equalByNameTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        writeTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        propertyTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        auxiliaryTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        displayOsTextTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        osTextTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        selectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        displayTypeTextTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        hiddenTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        selectTagPool2 = TagHandlerPool.getTagHandlerPool(getServletConfig());
        textTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        nestedTextTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        auxiliaryTagPool2 = TagHandlerPool.getTagHandlerPool(getServletConfig());
        passwordTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        checkboxTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        notEqualTagPool2 = TagHandlerPool.getTagHandlerPool(getServletConfig());
        nestedPasswordTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        checkboxTagPool2 = TagHandlerPool.getTagHandlerPool(getServletConfig());
        // The expression factory is shared per web application and is looked up through the
        // servlet context.
        expressionFactory = defaultJspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        // The instance manager creates and cleans up tag handler instances for this servlet.
        instanceManager = InstanceManagerFactory.getInstanceManager(getServletConfig());
    }

    /**
     * Assumes _jspInit has run. Any pool that was never assigned would throw a
     * NullPointerException here.
     */
    public void _jspDestroy() {
        defineTagPool.release();
        notEqualTagPool.release();
        messageTagPool.release();
        equalTagPool.release();
        equalByNameTagPool.release();
        writeTagPool.release();
        propertyTagPool.release();
        auxiliaryTagPool.release();
        displayOsTextTagPool.release();
        osTextTagPool.release();
        selectTagPool.release();
        displayTypeTextTagPool.release();
        hiddenTagPool.release();
        selectTagPool2.release();
        textTagPool.release();
        nestedTextTagPool.release();
        auxiliaryTagPool2.release();
        passwordTagPool.release();
        checkboxTagPool.release();
        notEqualTagPool2.release();
        nestedPasswordTagPool.release();
        checkboxTagPool2.release();
    }

}
