/*
 * Renders the offline-backup reminder section of a backup set's settings page as an HTML fragment
 * with an inline script. The whole body sits inside a Struts nested property tag set to
 * offlineBackup, and every inner tag gets that tag as its parent, so their relative properties
 * such as enable or computerName.show resolve under that nesting level. The service method writes
 * the markup and calls one private helper per inner tag, in the order the markup needs. Each
 * helper borrows a handler from a pool created in _jspInit and hands it back afterwards;
 * _jspDestroy releases those pools. A helper returns true when its tag answered Tag.SKIP_PAGE (5),
 * and the caller then stops rendering at once.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.reminder;

import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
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
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

public final class offlineBackup_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports {
   /**
    * One JSP factory is shared by all instances; it supplies and later releases the page context
    * for each request and gives the application context for the expression factory.
    */
   private static final JspFactory jspFactory = JspFactory.getDefaultFactory();
   /**
    * Stays null, so getDependants reports no dependency files whose changes the container would
    * track for this page.
    */
   private static Map<String, Long> dependants = null;
   /**
    * The package and class import sets start empty and are filled only in the static initializer
    * at the end of the class.
    */
   private static final Set<String> packageImports = new LinkedHashSet<>(4);
   private static final Set<String> classImports = new LinkedHashSet<>(2);
   /**
    * Each pool recycles handlers for one tag usage. The write tag that carries an explicit name
    * attribute gets its own pool, separate from the plain nested write tag, because its attribute
    * set differs. All pools are null until _jspInit runs.
    */
   private TagHandlerPool nestedPropertyTagPool;
   private TagHandlerPool nestedWriteTagPool;
   private TagHandlerPool nestedNotEqualTagPool;
   private TagHandlerPool nestedWriteNameTagPool;
   private TagHandlerPool messageTagPool;
   private TagHandlerPool checkboxTagPool;
   private TagHandlerPool selectTagPool;
   private TagHandlerPool textTagPool;
   /**
    * Both are volatile and filled lazily by double-checked locking. The volatile keyword makes a
    * fully built object visible to threads that skip the synchronized block.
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
    * Returning false tells the EL runtime not to raise an error when an identifier in an
    * expression cannot be resolved.
    */
   public boolean getErrorOnELNotFound() {
      return false;
   }

   /**
    * The first null check avoids locking on every call, and the second one inside the lock stops
    * two threads that both saw null from looking the factory up twice.
    */
   public ExpressionFactory _jsp_getExpressionFactory() {
      if (this.expressionFactory == null) {
         synchronized (this) {
            if (this.expressionFactory == null) {
               this.expressionFactory = jspFactory.getJspApplicationContext(this.getServletConfig().getServletContext()).getExpressionFactory();
            }
         }
      }

      return this.expressionFactory;
   }

   public InstanceManager _jsp_getInstanceManager() {
      if (this.instanceManager == null) {
         synchronized (this) {
            if (this.instanceManager == null) {
               this.instanceManager = InstanceManagerFactory.getInstanceManager(this.getServletConfig());
            }
         }
      }

      return this.instanceManager;
   }

   /**
    * Must run before any request is served, because the service method and helpers call get and
    * reuse on these pools without null checks.
    */
   public void _jspInit() {
      this.nestedPropertyTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.nestedWriteTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.nestedNotEqualTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.nestedWriteNameTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.messageTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.checkboxTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.selectTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.textTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
   }

   /**
    * Releases the pooled handlers once the servlet is taken out of service. It assumes _jspInit
    * ran, since it dereferences every pool.
    */
   public void _jspDestroy() {
      this.nestedPropertyTagPool.release();
      this.nestedWriteTagPool.release();
      this.nestedNotEqualTagPool.release();
      this.nestedWriteNameTagPool.release();
      this.messageTagPool.release();
      this.checkboxTagPool.release();
      this.selectTagPool.release();
      this.textTagPool.release();
   }

   /**
    * Runs once per request. It checks the HTTP method, sets up the page context, writes the
    * fragment through the nested tags, and always releases the page context in the finally block.
    */
   public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
      // Error dispatches skip the method check, so this page can still render as an error page
      // whatever the method of the failed request.
      if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
         String _jspx_method = request.getMethod();
         // OPTIONS only gets the Allow header and an empty response. Any other method except GET,
         // POST and HEAD gets the same header plus a 405 error.
         if ("OPTIONS".equals(_jspx_method)) {
            response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
            return;
         }

         if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
            response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
            response.sendError(405, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
            return;
         }
      }

      JspWriter out = null;
      Object page = this;
      JspWriter _jspx_out = null;
      PageContext _jspx_page_context = null;

      try {
         // The content type must be set before the page context and its writer exist, so the
         // charset applies to everything written afterwards.
         response.setContentType("text/html; charset=utf-8");
         // Passes no error page URL, asks for a session, uses an 8192-character buffer and turns
         // on auto-flush, so a full buffer is flushed rather than raising an overflow.
         PageContext pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
         _jspx_page_context = pageContext;
         pageContext.getServletContext();
         pageContext.getServletConfig();
         pageContext.getSession();
         out = pageContext.getOut();
         _jspx_out = out;
         out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
         // Writes a carriage return and a line feed as character codes 13 and 10.
         out.write(13);
         out.write(10);
         // The outer nesting tag has no parent. Its property offlineBackup sets the base that
         // every inner nested tag resolves its relative property against.
         NestedPropertyTag _jspx_th_nested_005fproperty_005f0 = (NestedPropertyTag)this.nestedPropertyTagPool.get(NestedPropertyTag.class);
         _jspx_th_nested_005fproperty_005f0.setPageContext(_jspx_page_context);
         _jspx_th_nested_005fproperty_005f0.setParent(null);
         _jspx_th_nested_005fproperty_005f0.setProperty("offlineBackup");
         int _jspx_eval_nested_005fproperty_005f0 = _jspx_th_nested_005fproperty_005f0.doStartTag();
         // A start result of 0 (SKIP_BODY) skips the whole body. A result of 1 (EVAL_BODY_INCLUDE)
         // writes straight to the page writer. Any other result buffers the body, so out is
         // swapped for a body-content writer that is popped again after the loop.
         if (_jspx_eval_nested_005fproperty_005f0 != 0) {
            if (_jspx_eval_nested_005fproperty_005f0 != 1) {
               out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005fproperty_005f0);
            }

            // Writes the body once per pass and repeats only while doAfterBody returns 2
            // (EVAL_BODY_AGAIN). Any other value restores the writer if it was swapped and leaves
            // the loop.
            while(true) {
               // The ready handler passes the written computerName.show value straight into
               // setVisible as a script argument. That value decides whether the computer-name
               // block is shown once the page loads.
               out.write("\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\tsetVisible('#offlineBackupDiv', ");
               // When a helper reports a page skip, the method returns right away. The finally
               // block still releases the page context, but the borrowed outer handler is not
               // given back to its pool.
               if (this._jspx_meth_nested_005fwrite_005f0(_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
                  return;
               }

               out.write(");\r\n\t");
               // Adds a script line that disables the computer-name field when computerName.enable
               // is not "true".
               if (this._jspx_meth_nested_005fnotEqual_005f0(_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
                  return;
               }

               out.write("\r\n});\r\n\r\nfunction setEnableOfflineBackupReminder(value) {\r\n\tsetVisible('#offlineBackup', value);\r\n\tif (value) {\r\n\t\t");
               out.write("\r\n\t\t");
               out.write("\r\n\t\t");
               // The script writes a different default for the computer name depending on the page
               // that includes this fragment. A request URI that starts with the policy reminder
               // edit page path gets '*'. Every other page gets the general.computerName of
               // EditBackupSetBean, written inside a quoted script string.
               if (request.getRequestURI().startsWith("/cbs/obs-policy/backupUser/values/reminder/editReminder.jsp")) {
                  out.write("\r\n\t\t\t$('#offlineComputerName').val('*');\r\n\t\t");
               } else {
                  out.write("\r\n\t\t\t$('#offlineComputerName').val('");
                  if (this._jspx_meth_nested_005fwrite_005f1(_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
                     return;
                  }

                  out.write("');\r\n\t\t");
               }

               out.write("\r\n\t\t");
               out.write("\r\n\t} else {\r\n\t\t$('#offlineComputerName').val('');\r\n\t}\r\n}\r\n</script>\r\n<div class=\"cbs-main_container\">\r\n\t<div class=\"cbs-common-switch-row cbs-block_header_title\">\r\n\t\t<div style=\"display: table-row;\">\r\n\t\t\t");
               out.write("\r\n\t\t\t<div style=\"display: table-cell; width:100%; vertical-align:middle;\">\r\n\t\t\t\t");
               // Writes the localized section title before the toggle.
               if (this._jspx_meth_bean_005fmessage_005f0(_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
                  return;
               }

               out.write("\r\n\t\t\t</div>\r\n\t\t\t<div style=\"display: table-cell; text-align:right;\">\r\n\t\t\t\t<div class=\"cbs-common-switch\">\r\n\t\t\t\t\t<label class=\"cbs-togglebtn\">\r\n\t\t\t\t\t\t");
               // Clicking the checkbox calls setEnableOfflineBackupReminder with its checked
               // state. That shows or hides the #offlineBackup block and sets or clears the
               // computer-name field.
               CheckboxTag _jspx_th_nested_002dpriv_005fcheckbox_005f0 = (CheckboxTag)this.checkboxTagPool.get(CheckboxTag.class);
               _jspx_th_nested_002dpriv_005fcheckbox_005f0.setPageContext(_jspx_page_context);
               _jspx_th_nested_002dpriv_005fcheckbox_005f0.setParent(_jspx_th_nested_005fproperty_005f0);
               _jspx_th_nested_002dpriv_005fcheckbox_005f0.setProperty("enable");
               _jspx_th_nested_002dpriv_005fcheckbox_005f0.setValue("true");
               _jspx_th_nested_002dpriv_005fcheckbox_005f0.setOnclick("setEnableOfflineBackupReminder(this.checked);");
               _jspx_th_nested_002dpriv_005fcheckbox_005f0.setStyleId("offlineBackupReminderEnable");
               // The checkbox is the only control here that is given a write privilege name, taken
               // from the ReminderSettings privilege. The selects and the text field receive none.
               _jspx_th_nested_002dpriv_005fcheckbox_005f0.setWritePrivileges(PrivilegeConstant$Privilege.ReminderSettings.getWriteName());
               _jspx_th_nested_002dpriv_005fcheckbox_005f0.doStartTag();
               // A doEndTag result of 5 is Tag.SKIP_PAGE, which stops the page. Otherwise the
               // handler is returned to its pool so later uses can reuse it.
               if (_jspx_th_nested_002dpriv_005fcheckbox_005f0.doEndTag() == 5) {
                  return;
               }

               this.checkboxTagPool.reuse(_jspx_th_nested_002dpriv_005fcheckbox_005f0);
               out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-togglebtn-control\"></div>\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</div>\r\n\t\t\t</div>\r\n\t\t</div>\r\n\t</div>\r\n\t<div id=\"offlineBackup\"");
               // When enable is not "true", this writes a display:none style. The settings block
               // then starts hidden on the server side, matching the toggle's unchecked state
               // until the script changes it.
               if (this._jspx_meth_nested_005fnotEqual_005f1(_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
                  return;
               }

               out.write(">\r\n\t\t<div class=\"cbs-break\"");
               // This uses the same enable test as the block above, so the separator is hidden on
               // the first render too.
               if (this._jspx_meth_nested_005fnotEqual_005f2(_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
                  return;
               }

               out.write("></div>\r\n\t\t<div id=\"tolerancePeriodDiv\">\r\n\t\t\t");
               if (this._jspx_meth_bean_005fmessage_005f1(_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
                  return;
               }

               out.write("<br>\r\n\t\t\t<div class=\"cbs-dropdown\">");
               // The day and hour dropdowns, each followed by its unit label, form the tolerance
               // period. Their element ids are dayPeriod and hrPeriod.
               if (this._jspx_meth_nested_002dpriv_005fselect_005f0(_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
                  return;
               }

               out.write("</div>\r\n\t\t\t");
               if (this._jspx_meth_bean_005fmessage_005f2(_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
                  return;
               }

               out.write("\r\n\t\t\t<div class=\"cbs-dropdown\">");
               if (this._jspx_meth_nested_002dpriv_005fselect_005f1(_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
                  return;
               }

               out.write("</div>\r\n\t\t\t");
               if (this._jspx_meth_bean_005fmessage_005f3(_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
                  return;
               }

               out.write("<br>\r\n\t\t</div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t<div id=\"offlineBackupDiv\"");
               // The computer-name block is hidden on the first render when enable is not "true".
               // The ready handler then sets its visibility again from computerName.show.
               if (this._jspx_meth_nested_005fnotEqual_005f3(_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
                  return;
               }

               out.write(">\r\n\t\t\t");
               if (this._jspx_meth_bean_005fmessage_005f4(_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
                  return;
               }

               out.write("<br>\r\n\t\t\t");
               // The text field gets the id offlineComputerName, which the script targets to
               // disable it and to set or clear its value.
               if (this._jspx_meth_nested_002dpriv_005ftext_005f0(_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
                  return;
               }

               out.write("\r\n\t\t</div> \r\n\t</div>\r\n</div>\r\n");
               // Only a result other than 2 ends the loop. A buffered body has to be popped before
               // breaking, or later output would still go into the body-content writer.
               if (_jspx_th_nested_005fproperty_005f0.doAfterBody() != 2) {
                  if (_jspx_eval_nested_005fproperty_005f0 != 1) {
                     out = _jspx_page_context.popBody();
                  }
                  break;
               }
            }
         }

         // The outer tag's end result can still stop the page. It is returned to the pool only
         // when rendering goes on.
         if (_jspx_th_nested_005fproperty_005f0.doEndTag() == 5) {
            return;
         }

         this.nestedPropertyTagPool.reuse(_jspx_th_nested_005fproperty_005f0);
         out.write(13);
         out.write(10);
      } catch (Throwable t) {
         // A SkipPageException means a tag already ended the page on purpose. It is swallowed
         // here, and only the finally block runs.
         if (!(t instanceof SkipPageException)) {
            out = (JspWriter)_jspx_out;
            // A committed response can no longer be reset, so buffered output is flushed.
            // Otherwise the buffer is cleared so the error output starts clean. Any IOException
            // from this is ignored so the original throwable still gets handled.
            if (_jspx_out != null && ((JspWriter)_jspx_out).getBufferSize() != 0) {
               try {
                  if (response.isCommitted()) {
                     ((JspWriter)out).flush();
                  } else {
                     ((JspWriter)out).clearBuffer();
                  }
               } catch (IOException ignored) {
               }
            }

            // With a page context, the throwable goes to the page's exception handling. Without
            // one, it is wrapped in a ServletException for the container.
            if (_jspx_page_context != null) {
               _jspx_page_context.handlePageException(t);
            } else {
               throw new ServletException(t);
            }

            return;
         }
      } finally {
         // Runs on every path, including early returns after a page skip, so the page context and
         // its writer are always given back to the factory.
         jspFactory.releasePageContext(_jspx_page_context);
      }

   }

   /**
    * Writes the computerName.show value of the offlineBackup nesting level into the script. It
    * returns true only when the tag asks to skip the rest of the page.
    */
   private boolean _jspx_meth_nested_005fwrite_005f0(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      NestedWriteTag _jspx_th_nested_005fwrite_005f0 = (NestedWriteTag)this.nestedWriteTagPool.get(NestedWriteTag.class);
      _jspx_th_nested_005fwrite_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fwrite_005f0.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
      _jspx_th_nested_005fwrite_005f0.setProperty("computerName.show");
      _jspx_th_nested_005fwrite_005f0.doStartTag();
      if (_jspx_th_nested_005fwrite_005f0.doEndTag() == 5) {
         return true;
      } else {
         this.nestedWriteTagPool.reuse(_jspx_th_nested_005fwrite_005f0);
         return false;
      }
   }

   /**
    * Disables the computer-name input through a script line whenever computerName.enable differs
    * from "true".
    */
   private boolean _jspx_meth_nested_005fnotEqual_005f0(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f0 = (NestedNotEqualTag)this.nestedNotEqualTagPool.get(NestedNotEqualTag.class);
      _jspx_th_nested_005fnotEqual_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fnotEqual_005f0.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
      _jspx_th_nested_005fnotEqual_005f0.setProperty("computerName.enable");
      _jspx_th_nested_005fnotEqual_005f0.setValue("true");
      // The body is written only when the comparison holds, meaning the start result is not 0. It
      // is written again as long as doAfterBody returns 2. The body goes to the writer fetched
      // from the page context at the top of this helper.
      if (_jspx_th_nested_005fnotEqual_005f0.doStartTag() != 0) {
         do {
            out.write("\r\n\t$(\"#offlineComputerName\").attr('disabled', true);\r\n\t");
         } while(_jspx_th_nested_005fnotEqual_005f0.doAfterBody() == 2);
      }

      if (_jspx_th_nested_005fnotEqual_005f0.doEndTag() == 5) {
         return true;
      } else {
         this.nestedNotEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f0);
         return false;
      }
   }

   /**
    * Writes the general.computerName of the bean named EditBackupSetBean. It is used only on pages
    * that are not the policy reminder edit page, and it borrows from the pool kept for write tags
    * with a name attribute.
    */
   private boolean _jspx_meth_nested_005fwrite_005f1(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      NestedWriteTag _jspx_th_nested_005fwrite_005f1 = (NestedWriteTag)this.nestedWriteNameTagPool.get(NestedWriteTag.class);
      _jspx_th_nested_005fwrite_005f1.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fwrite_005f1.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
      _jspx_th_nested_005fwrite_005f1.setName("EditBackupSetBean");
      _jspx_th_nested_005fwrite_005f1.setProperty("general.computerName");
      _jspx_th_nested_005fwrite_005f1.doStartTag();
      if (_jspx_th_nested_005fwrite_005f1.doEndTag() == 5) {
         return true;
      } else {
         this.nestedWriteNameTagPool.reuse(_jspx_th_nested_005fwrite_005f1);
         return false;
      }
   }

   /**
    * Writes the localized message for the offline backup section title, looked up by its resource
    * key.
    */
   private boolean _jspx_meth_bean_005fmessage_005f0(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      MessageTag _jspx_th_bean_005fmessage_005f0 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f0.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
      _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.user.backupSets.reminder.OfflineBackup");
      _jspx_th_bean_005fmessage_005f0.doStartTag();
      if (_jspx_th_bean_005fmessage_005f0.doEndTag() == 5) {
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f0);
         return false;
      }
   }

   /**
    * Hides the #offlineBackup container when enable is not "true". It shares the notEqual pool
    * with the other notEqual helpers, since they all set the same attributes.
    */
   private boolean _jspx_meth_nested_005fnotEqual_005f1(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f1 = (NestedNotEqualTag)this.nestedNotEqualTagPool.get(NestedNotEqualTag.class);
      _jspx_th_nested_005fnotEqual_005f1.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fnotEqual_005f1.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
      _jspx_th_nested_005fnotEqual_005f1.setProperty("enable");
      _jspx_th_nested_005fnotEqual_005f1.setValue("true");
      if (_jspx_th_nested_005fnotEqual_005f1.doStartTag() != 0) {
         do {
            out.write(" style=\"display:none\"");
         } while(_jspx_th_nested_005fnotEqual_005f1.doAfterBody() == 2);
      }

      if (_jspx_th_nested_005fnotEqual_005f1.doEndTag() == 5) {
         return true;
      } else {
         this.nestedNotEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f1);
         return false;
      }
   }

   /**
    * Hides the first separator inside the settings block when enable is not "true". The body and
    * test are the same as the helper that hides the container.
    */
   private boolean _jspx_meth_nested_005fnotEqual_005f2(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f2 = (NestedNotEqualTag)this.nestedNotEqualTagPool.get(NestedNotEqualTag.class);
      _jspx_th_nested_005fnotEqual_005f2.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fnotEqual_005f2.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
      _jspx_th_nested_005fnotEqual_005f2.setProperty("enable");
      _jspx_th_nested_005fnotEqual_005f2.setValue("true");
      if (_jspx_th_nested_005fnotEqual_005f2.doStartTag() != 0) {
         do {
            out.write(" style=\"display:none\"");
         } while(_jspx_th_nested_005fnotEqual_005f2.doAfterBody() == 2);
      }

      if (_jspx_th_nested_005fnotEqual_005f2.doEndTag() == 5) {
         return true;
      } else {
         this.nestedNotEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f2);
         return false;
      }
   }

   /**
    * Writes the localized label shown above the tolerance dropdowns.
    */
   private boolean _jspx_meth_bean_005fmessage_005f1(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      MessageTag _jspx_th_bean_005fmessage_005f1 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f1.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
      _jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.access.user.backupSets.reminder.offlineBackup.Tolerance");
      _jspx_th_bean_005fmessage_005f1.doStartTag();
      if (_jspx_th_bean_005fmessage_005f1.doEndTag() == 5) {
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f1);
         return false;
      }
   }

   /**
    * Renders the day dropdown with options from backupIntervalDayList and the selected value bound
    * to backupIntervalDay, both under the offlineBackup nesting level.
    */
   private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      SelectTag _jspx_th_nested_002dpriv_005fselect_005f0 = (SelectTag)this.selectTagPool.get(SelectTag.class);
      _jspx_th_nested_002dpriv_005fselect_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_002dpriv_005fselect_005f0.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
      _jspx_th_nested_002dpriv_005fselect_005f0.setOptionsProperty("backupIntervalDayList");
      _jspx_th_nested_002dpriv_005fselect_005f0.setProperty("backupIntervalDay");
      _jspx_th_nested_002dpriv_005fselect_005f0.setStyleId("dayPeriod");
      _jspx_th_nested_002dpriv_005fselect_005f0.doStartTag();
      if (_jspx_th_nested_002dpriv_005fselect_005f0.doEndTag() == 5) {
         return true;
      } else {
         this.selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f0);
         return false;
      }
   }

   /**
    * Writes the localized unit label that follows the day dropdown.
    */
   private boolean _jspx_meth_bean_005fmessage_005f2(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      MessageTag _jspx_th_bean_005fmessage_005f2 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f2.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
      _jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.access.user.backupSets.reminder.offlineBackup.Days");
      _jspx_th_bean_005fmessage_005f2.doStartTag();
      if (_jspx_th_bean_005fmessage_005f2.doEndTag() == 5) {
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f2);
         return false;
      }
   }

   /**
    * Renders the hour dropdown with options from backupIntervalHourList and the selection bound to
    * backupIntervalHour. It reuses the same select pool as the day dropdown.
    */
   private boolean _jspx_meth_nested_002dpriv_005fselect_005f1(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      SelectTag _jspx_th_nested_002dpriv_005fselect_005f1 = (SelectTag)this.selectTagPool.get(SelectTag.class);
      _jspx_th_nested_002dpriv_005fselect_005f1.setPageContext(_jspx_page_context);
      _jspx_th_nested_002dpriv_005fselect_005f1.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
      _jspx_th_nested_002dpriv_005fselect_005f1.setOptionsProperty("backupIntervalHourList");
      _jspx_th_nested_002dpriv_005fselect_005f1.setProperty("backupIntervalHour");
      _jspx_th_nested_002dpriv_005fselect_005f1.setStyleId("hrPeriod");
      _jspx_th_nested_002dpriv_005fselect_005f1.doStartTag();
      if (_jspx_th_nested_002dpriv_005fselect_005f1.doEndTag() == 5) {
         return true;
      } else {
         this.selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f1);
         return false;
      }
   }

   /**
    * Writes the localized unit label that follows the hour dropdown.
    */
   private boolean _jspx_meth_bean_005fmessage_005f3(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      MessageTag _jspx_th_bean_005fmessage_005f3 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f3.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
      _jspx_th_bean_005fmessage_005f3.setKey("jsp.obs.access.user.backupSets.reminder.offlineBackup.Hour");
      _jspx_th_bean_005fmessage_005f3.doStartTag();
      if (_jspx_th_bean_005fmessage_005f3.doEndTag() == 5) {
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f3);
         return false;
      }
   }

   /**
    * Adds display:none to #offlineBackupDiv when enable is not "true". The ready handler's
    * setVisible call on that id can change this later on the client.
    */
   private boolean _jspx_meth_nested_005fnotEqual_005f3(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f3 = (NestedNotEqualTag)this.nestedNotEqualTagPool.get(NestedNotEqualTag.class);
      _jspx_th_nested_005fnotEqual_005f3.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fnotEqual_005f3.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
      _jspx_th_nested_005fnotEqual_005f3.setProperty("enable");
      _jspx_th_nested_005fnotEqual_005f3.setValue("true");
      if (_jspx_th_nested_005fnotEqual_005f3.doStartTag() != 0) {
         do {
            out.write(" style=\"display:none\"");
         } while(_jspx_th_nested_005fnotEqual_005f3.doAfterBody() == 2);
      }

      if (_jspx_th_nested_005fnotEqual_005f3.doEndTag() == 5) {
         return true;
      } else {
         this.nestedNotEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f3);
         return false;
      }
   }

   /**
    * Writes the localized label above the computer-name text field.
    */
   private boolean _jspx_meth_bean_005fmessage_005f4(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      MessageTag _jspx_th_bean_005fmessage_005f4 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f4.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
      _jspx_th_bean_005fmessage_005f4.setKey("jsp.obs.access.user.backupSets.reminder.ComputerName");
      _jspx_th_bean_005fmessage_005f4.doStartTag();
      if (_jspx_th_bean_005fmessage_005f4.doEndTag() == 5) {
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f4);
         return false;
      }
   }

   /**
    * Renders the computer-name input, bound to computerName.value, with size 50 and the id
    * offlineComputerName that the page script looks up.
    */
   private boolean _jspx_meth_nested_002dpriv_005ftext_005f0(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      TextTag _jspx_th_nested_002dpriv_005ftext_005f0 = (TextTag)this.textTagPool.get(TextTag.class);
      _jspx_th_nested_002dpriv_005ftext_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_002dpriv_005ftext_005f0.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
      _jspx_th_nested_002dpriv_005ftext_005f0.setProperty("computerName.value");
      _jspx_th_nested_002dpriv_005ftext_005f0.setSize("50");
      _jspx_th_nested_002dpriv_005ftext_005f0.setStyleId("offlineComputerName");
      _jspx_th_nested_002dpriv_005ftext_005f0.doStartTag();
      if (_jspx_th_nested_002dpriv_005ftext_005f0.doEndTag() == 5) {
         return true;
      } else {
         this.textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f0);
         return false;
      }
   }

   static {
      // Fills the import sets returned by getPackageImports and getClassImports once, when the
      // class loads.
      packageImports.add("jakarta.servlet");
      packageImports.add("jakarta.servlet.http");
      packageImports.add("jakarta.servlet.jsp");
      classImports.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
   }
}
