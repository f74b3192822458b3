/*
 * Emits a script block that defines supportedPlatformMap, a JavaScript Map from each backup-set
 * display name to its platform mask, followed by three operating-system mask constants. Most mask
 * values are read from the BackupSet enum on each request, so the page follows that enum without
 * editing. _jspService first screens the HTTP method. It then obtains a page context, writes the
 * script through the context's writer, and on failure either flushes or clears the buffer before
 * handing the error to the page context. The static import sets and the lazily created expression
 * factory and instance manager serve the Jasper runtime.
 */
package com.ixdaria.cbs.jsp;

import com.ixdaria.obx.cxp.cloud.BackupSet;

import jakarta.servlet.http.HttpServletResponse;

/**
 * Extends HttpJspBase, so the container routes each request to _jspService. The three interfaces
 * expose dependency, directive and import data to the runtime.
 */
public final class js_005fbackupSetPlatform_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent,
                 org.apache.jasper.runtime.JspSourceDirectives,
                 org.apache.jasper.runtime.JspSourceImports {

  /**
   * A single factory shared by all requests. It hands out page contexts and takes them back in the
   * finally block.
   */
  private static final jakarta.servlet.jsp.JspFactory _jspxFactory =
          jakarta.servlet.jsp.JspFactory.getDefaultFactory();

  /**
   * Never assigned in this class, so getDependants returns null.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  private static final java.util.Set<java.lang.String> _jspx_packageImports;

  private static final java.util.Set<java.lang.String> _jspx_classImports;

  static {
    // Each LinkedHashSet keeps its entries in insertion order. These import lists are filled once
    // when the class loads and are only read afterwards.
    _jspx_packageImports = new java.util.LinkedHashSet<>(4);
    _jspx_packageImports.add("jakarta.servlet");
    _jspx_packageImports.add("jakarta.servlet.http");
    _jspx_packageImports.add("jakarta.servlet.jsp");
    _jspx_classImports = new java.util.LinkedHashSet<>(2);
    _jspx_classImports.add("com.ixdaria.obx.cxp.cloud.BackupSet");
  }

  /**
   * Volatile so that the double-checked creation in the getters below publishes a fully built
   * object to other threads.
   */
  private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  public java.util.Set<java.lang.String> getPackageImports() {
    return _jspx_packageImports;
  }

  public java.util.Set<java.lang.String> getClassImports() {
    return _jspx_classImports;
  }

  /**
   * False means an EL identifier that cannot be resolved evaluates quietly instead of raising an
   * error.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * Double-checked locking: the unsynchronized check keeps later calls fast, and the second check
   * inside the lock stops two threads from both creating the factory.
   */
  public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
    if (_el_expressionfactory == null) {
      synchronized (this) {
        if (_el_expressionfactory == null) {
          _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return _el_expressionfactory;
  }

  /**
   * Uses the same double-checked pattern as the expression factory, here based on the servlet
   * config.
   */
  public org.apache.tomcat.InstanceManager _jsp_getInstanceManager() {
    if (_jsp_instancemanager == null) {
      synchronized (this) {
        if (_jsp_instancemanager == null) {
          _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
        }
      }
    }
    return _jsp_instancemanager;
  }

  /**
   * Both lifecycle hooks are empty, so this page holds no per-instance resources to set up or
   * release.
   */
  public void _jspInit() {
  }

  public void _jspDestroy() {
  }

  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
        throws java.io.IOException, jakarta.servlet.ServletException {

    // Error dispatches skip the method check, so this page can render as part of error handling
    // whatever method the failed request used.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final java.lang.String _jspx_method = request.getMethod();
      // OPTIONS gets only the Allow header and an empty body.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any method other than GET, POST or HEAD receives 405, with the same Allow list as OPTIONS.
      if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        return;
      }
    }

    final jakarta.servlet.jsp.PageContext pageContext;
    jakarta.servlet.http.HttpSession session = null;
    final jakarta.servlet.ServletContext application;
    final jakarta.servlet.ServletConfig config;
    jakarta.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    jakarta.servlet.jsp.JspWriter _jspx_out = null;
    jakarta.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      response.setContentType("text/html");
      // No error page, session participation on, an 8192-character buffer and autoflush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // These bare line breaks are written to the output ahead of the script tag.
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n<script language=\"JavaScript\">");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      // Each set call wraps the mask in quotes, so the JavaScript map holds strings, not numbers.
      out.write("var supportedPlatformMap = new Map();");
      out.write("\r\nsupportedPlatformMap.set(\"");
      out.print("FILE");
      out.write("\", \"");
      // The mask is read from the enum constant at request time, and the same pattern repeats for
      // each platform below.
      out.print(BackupSet.FILE.getPlatformMask());
      out.write("\");");
      out.write("\r\nsupportedPlatformMap.set(\"");
      out.print("Lotus Domino");
      out.write("\", \"");
      out.print(BackupSet.LOTUS_DOMINO.getPlatformMask());
      out.write("\");");
      out.write("\r\nsupportedPlatformMap.set(\"");
      out.print("Lotus Notes");
      out.write("\", \"");
      out.print(BackupSet.LOTUS_NOTES.getPlatformMask());
      out.write("\");");
      out.write("\r\nsupportedPlatformMap.set(\"");
      out.print("Microsoft Exchange Server");
      out.write("\", \"");
      out.print(BackupSet.MS_EXCHANGE_SERVER.getPlatformMask());
      out.write("\");");
      out.write("\r\nsupportedPlatformMap.set(\"");
      out.print("Microsoft Exchange Mail (MAPI)");
      out.write("\", \"");
      out.print(BackupSet.MS_EXCHANGE_MAIL_MAPI.getPlatformMask());
      out.write("\");");
      out.write("\r\nsupportedPlatformMap.set(\"");
      out.print("Microsoft SQL Server");
      out.write("\", \"");
      out.print(BackupSet.MS_SQL_SERVER.getPlatformMask());
      out.write("\");");
      out.write("\r\nsupportedPlatformMap.set(\"");
      out.print("Microsoft Windows Virtualization");
      out.write("\", \"");
      out.print(BackupSet.MS_WINDOWS_VIRTUALIZATION.getPlatformMask());
      out.write("\");");
      out.write("\r\nsupportedPlatformMap.set(\"");
      out.print("Microsoft Windows System Backup");
      out.write("\", \"");
      out.print(BackupSet.MS_WINDOWS_SYSTEM_BACKUP.getPlatformMask());
      out.write("\");");
      out.write("\r\nsupportedPlatformMap.set(\"");
      out.print("MySQL");
      out.write("\", \"");
      out.print(BackupSet.MYSQL.getPlatformMask());
      out.write("\");");
      out.write("\r\n");
      out.write("\r\nsupportedPlatformMap.set(\"");
      out.print("MariaDB");
      out.write("\", \"");
      out.print(BackupSet.MARIADB.getPlatformMask());
      out.write("\");");
      out.write("\r\nsupportedPlatformMap.set(\"");
      out.print("Oracle Database Server");
      out.write("\", \"");
      out.print(BackupSet.ORACLE_DATABASE_SERVER.getPlatformMask());
      out.write("\");");
      out.write("\r\n");
      out.write("\r\nsupportedPlatformMap.set(\"");
      out.print("PostgreSQL");
      out.write("\", \"");
      out.print(BackupSet.POSTGRESQL.getPlatformMask());
      out.write("\");");
      out.write("\r\n");
      out.write("\r\nsupportedPlatformMap.set(\"");
      out.print("ProxmoxVE");
      out.write("\", \"");
      // Unlike the other entries, this mask is a literal written directly rather than read from
      // BackupSet.
      out.print(2);
      out.write("\");");
      out.write("\r\n");
      out.write("\r\nsupportedPlatformMap.set(\"");
      out.print("Tibero Database Server");
      out.write("\", \"");
      out.print(BackupSet.TIBERO_DATABASE_SERVER.getPlatformMask());
      out.write("\");");
      out.write("\r\nsupportedPlatformMap.set(\"");
      out.print("ShadowProtect Bare Metal");
      out.write("\", \"");
      out.print(BackupSet.SHADOW_PROTECT_BARE_METAL.getPlatformMask());
      out.write("\");");
      out.write("\r\n");
      out.write("\r\nsupportedPlatformMap.set(\"");
      out.print("Linux Bare Metal");
      out.write("\", \"");
      out.print(BackupSet.LINUX_BARE_METAL.getPlatformMask());
      out.write("\");");
      out.write("\r\nsupportedPlatformMap.set(\"");
      out.print("System State");
      out.write("\", \"");
      out.print(BackupSet.SYSTEM_STATE.getPlatformMask());
      out.write("\");");
      out.write("\r\nsupportedPlatformMap.set(\"");
      out.print("VMware Virtualization");
      out.write("\", \"");
      out.print(BackupSet.VMWARE_VIRTUALIZATION.getPlatformMask());
      out.write("\");");
      out.write("\r\nsupportedPlatformMap.set(\"");
      out.print("Cloud File");
      out.write("\", \"");
      out.print(BackupSet.CLOUD_FILE.getPlatformMask());
      out.write("\");");
      out.write("\r\nsupportedPlatformMap.set(\"");
      out.print("Office 365 Exchange Online");
      out.write("\", \"");
      out.print(BackupSet.OFFICE_365_EXCHANGE_ONLINE.getPlatformMask());
      out.write("\");");
      out.write("\r\n");
      out.write("\r\nsupportedPlatformMap.set(\"");
      out.print("Google Workspace");
      out.write("\", \"");
      out.print(BackupSet.GOOGLE_WORKSPACE.getPlatformMask());
      out.write("\");");
      out.write("\r\n");
      // These three constants are written without quotes, so they are numbers. 1, 2 and 4 are each
      // a distinct single bit.
      out.write("\r\nvar WINDOWS_SUPPORTED_MASK = ");
      out.print(1);
      out.write(";");
      out.write("\r\nvar LINUX_SUPPORTED_MASK = ");
      out.print(2);
      out.write(";");
      out.write("\r\nvar MAC_SUPPORTED_MASK = ");
      out.print(4);
      out.write(";");
      out.write("\r\n</script>\r\n");
    } catch (java.lang.Throwable t) {
      // A SkipPageException ends the page quietly, with no error handling.
      if (!(t instanceof jakarta.servlet.jsp.SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          try {
            // Once the response is committed, the buffered output is flushed because it can no
            // longer be withdrawn. Otherwise the partial script is discarded so that error output
            // starts from an empty buffer.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // The page context takes the error when it exists. If the failure came before it was
        // created, the throwable is wrapped in a ServletException.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new jakarta.servlet.ServletException(t);
      }
    } finally {
      // Runs on every path so that the page context obtained above goes back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
