/*
 * Renders the pricing tab as an HTML form fragment by driving Struts tag handlers, plus one select
 * tag, directly from Java. _jspInit builds one handler pool for each tag and attribute set.
 * _jspService then opens a root tag and a nested property tag whose path comes from a request
 * attribute. Inside that body it alternates literal markup with private helpers, and each helper
 * borrows one handler, configures it, runs it and hands it back. The helpers share no state
 * besides the pools and the page context's current writer. Two request attributes are set just
 * before an included list page runs, and _jspDestroy releases the pools.
 */
package com.ixdaria.cbs.obs_002dbill.billPackage;

import com.ixdaria.atl.taglib.nestedpriv.SelectTag;

import java.io.IOException;
import java.util.Map;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;
import jakarta.servlet.jsp.tagext.BodyContent;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.tomcat.InstanceManager;

/**
 * Renders the pricing tab of the package editor as four sections: paid user, client type, monthly
 * usage and backup modules. Each section has a switch checkbox that shows or hides its block.
 * Every form field is a nested property resolved against the bean named EditTabsBeanRoot, at the
 * nesting path taken from the request.
 */
public final class editPackageTab2_jsp extends HttpJspBase implements JspSourceDependent {
   /**
    * Obtained once when the class loads and shared by every request. _jspService gets each page
    * context from it and gives it back in finally, and _jspInit reaches the expression factory
    * through it.
    */
   private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();
   private static Map<String, Long> _jspx_dependants;
   /**
    * Each pool hands out handlers of one tag with one fixed set of attributes. Handlers keep
    * attribute values between uses, so a pool is shared only by call sites that set the same
    * attributes. Every handler taken with get must go back through reuse on every exit path,
    * including the early SKIP_PAGE returns.
    */
   private TagHandlerPool _jspx_tagPool_nested_root_name_nobody;
   /**
    * Only the one nested:property call site draws from this pool. Its handler gets a fresh nesting
    * path on every use, so a value left from an earlier request is overwritten before doStartTag
    * runs.
    */
   private TagHandlerPool _jspx_tagPool_nested_property_property_nobody;
   /**
    * All twenty-two message helpers, _jspx_meth_bean_message_0 through _jspx_meth_bean_message_21,
    * borrow from this pool. Each sets only the key, so a borrowed handler never carries another
    * helper's key into its output.
    */
   private TagHandlerPool _jspx_tagPool_bean_message_key_nobody;
   /**
    * Shared by the four checkbox helpers. Each of them sets all four attributes named in the
    * field, so none relies on a value left behind by another.
    */
   private TagHandlerPool _jspx_tagPool_nested_checkbox_property_styleId_onchange_value_nobody;
   /**
    * Shared by the nineteen write helpers, _jspx_meth_nested_write_0 through
    * _jspx_meth_nested_write_18, which all set the same single property.
    */
   private TagHandlerPool _jspx_tagPool_nested_write_property_nobody;
   /**
    * Shared by the nineteen text helpers, _jspx_meth_nested_text_0 through
    * _jspx_meth_nested_text_18. Each sets its own property path before starting the tag.
    */
   private TagHandlerPool _jspx_tagPool_nested_text_property_nobody;
   /**
    * Used only by the bean:define that copies the root bean into request scope. That call site
    * sets id, name and toScope.
    */
   private TagHandlerPool _jspx_tagPool_bean_define_toScope_type_value_name_id_nobody;
   /**
    * This is a second pool for bean:define. The two define call sites set different attributes
    * (name, against value and type), so they do not share handlers even though the pool names look
    * alike.
    */
   private TagHandlerPool _jspx_tagPool_bean_define_toScope_type_value_name_id_nobody_1;
   /**
    * Handlers in this pool are the SelectTag imported from the nestedpriv package, not a Struts
    * html tag, whatever the field name says.
    */
   private TagHandlerPool _jspx_tagPool_html_select_property_optionsProperty_nobody;
   private ExpressionFactory el20Factory;
   private InstanceManager _jsp_instancemanager;

   /**
    * Returns the shared static map as is. The container reads it to decide whether this page must
    * be rebuilt.
    */
   public Map<String, Long> getDependants() {
      return _jspx_dependants;
   }

   /**
    * Runs once before the first request. Every pool created here must also be released in
    * _jspDestroy, so a new pool field needs a line in both methods.
    */
   public void _jspInit() {
      // Every pool is created here, before any request can reach _jspService, because calling get
      // on a field that was never assigned would throw a NullPointerException. All nine pools come
      // from the same servlet config, so any pool settings the container reads from it apply to
      // each of them alike.
      this._jspx_tagPool_nested_root_name_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_nested_property_property_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_bean_message_key_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_nested_checkbox_property_styleId_onchange_value_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_nested_write_property_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_nested_text_property_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_bean_define_toScope_type_value_name_id_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_bean_define_toScope_type_value_name_id_nobody_1 = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_html_select_property_optionsProperty_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.el20Factory = _jspxFactory.getJspApplicationContext(this.getServletConfig().getServletContext()).getExpressionFactory();
      this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(this.getServletConfig());
   }

   /**
    * Releases each pool created in _jspInit. Keep this list in step with the one there.
    */
   public void _jspDestroy() {
      // After release a pool holds no handlers. The container calls this when it takes the servlet
      // out of service, and no request is served after that, so no get follows.
      this._jspx_tagPool_nested_root_name_nobody.release();
      this._jspx_tagPool_nested_property_property_nobody.release();
      this._jspx_tagPool_bean_message_key_nobody.release();
      this._jspx_tagPool_nested_checkbox_property_styleId_onchange_value_nobody.release();
      this._jspx_tagPool_nested_write_property_nobody.release();
      this._jspx_tagPool_nested_text_property_nobody.release();
      this._jspx_tagPool_bean_define_toScope_type_value_name_id_nobody.release();
      this._jspx_tagPool_bean_define_toScope_type_value_name_id_nobody_1.release();
      this._jspx_tagPool_html_select_property_optionsProperty_nobody.release();
   }

   /**
    * Writes the whole tab in one pass. Whenever a helper returns true, a tag ended with SKIP_PAGE
    * and the method returns at once. The finally block still releases the page context on that
    * path.
    */
   public void _jspService(final HttpServletRequest request, final HttpServletResponse response) throws IOException, ServletException {
      Object page = this;
      // out starts null so that the catch block can tell whether a writer was ever obtained. If
      // getPageContext itself throws, the null check there skips the flush and the clear.
      JspWriter out = null;
      JspWriter _jspx_out = null;
      // This stays null when getPageContext throws. The catch then has no page context to hand the
      // error to and wraps the throwable instead. The finally block passes this same value to
      // releasePageContext.
      PageContext _jspx_page_context = null;
      try {
         // Set before the page context opens the writer, since the response encoding cannot change
         // after the writer exists.
         response.setContentType("text/html");
         // The arguments are: no error page URL, a session is required, an 8192-character buffer,
         // and autoflush on. Because output is buffered, up to 8192 characters can still be
         // discarded by the error handling below if nothing has been flushed yet.
         final PageContext pageContext2 = editPackageTab2_jsp._jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
         _jspx_page_context = pageContext2;
         pageContext2.getServletContext();
         pageContext2.getServletConfig();
         pageContext2.getSession();
         // This is the buffered top-level writer. pushBody and popBody change what the page
         // context's getOut returns, which is why every helper asks the page context for out
         // rather than receiving this local as an argument.
         out = pageContext2.getOut();
         // This local is never reassigned after this point, so the catch block can get back to the
         // top-level writer even after out has been swapped for a body buffer.
         _jspx_out = out;
         // Eleven CR LF pairs go out before any markup. At this point they only sit in the
         // 8192-character buffer, so an error before the first flush discards them along with
         // everything else.
         out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
         // The root handler is held for the whole request and goes back to its pool only after its
         // doEndTag at the bottom of the try block. A handler from this pool has only ever had its
         // name set, and that name is set again here.
         final NestedRootTag _jspx_th_nested_root_0 = (NestedRootTag)this._jspx_tagPool_nested_root_name_nobody.get((Class)NestedRootTag.class);
         // The tag lifecycle requires setPageContext and setParent before any attribute setter and
         // before doStartTag. Every handler in this class is set up in that order.
         _jspx_th_nested_root_0.setPageContext(_jspx_page_context);
         // A null parent marks this as the outermost tag, so lookups that walk up through
         // getParent stop here.
         _jspx_th_nested_root_0.setParent((Tag)null);
         // The root bean is found by this name. The monthly-usage section exposes the same bean
         // again under ListTableBeanRoot.
         _jspx_th_nested_root_0.setName("EditTabsBeanRoot");
         // The start result is kept in a local because two later tests read it: whether to push a
         // body buffer now, and whether to pop one after the body loop ends.
         final int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
         // doStartTag results work as follows. 0 (SKIP_BODY) skips the body entirely. 1
         // (EVAL_BODY_INCLUDE) writes straight to the current writer. 2 (EVAL_BODY_BUFFERED) swaps
         // in a BodyContent buffer first.
         if (_jspx_eval_nested_root_0 != 0) {
            // Any nonzero result other than 1 is treated as the buffered case. Result 2 pushes a
            // buffer, while result 1 writes through the writer already in place.
            if (_jspx_eval_nested_root_0 != 1) {
               // From here until popBody, out points at the tag's body buffer. The local must be
               // reassigned so that body writes land in the buffer.
               out = _jspx_page_context.pushBody();
               _jspx_th_nested_root_0.setBodyContent((BodyContent)out);
               // setBodyContent must come before doInitBody. Both run once, before the first pass,
               // and later passes write into the same buffer.
               _jspx_th_nested_root_0.doInitBody();
            }
            // The body repeats while doAfterBody returns 2 (EVAL_BODY_AGAIN). Each pass re-reads
            // the nesting attribute and rebuilds the inner nested tag.
            do {
               // CR LF (13, 10) is written at the start of each pass of the root body.
               out.write(13);
               out.write(10);
               // An including page can choose the nesting path through this request attribute.
               // When the attribute is absent, the path defaults to "." so setProperty never
               // receives null.
               String nestAttr = (String)request.getAttribute("EditTabsBeanNest");
               // Only null is replaced. An attribute holding an empty string reaches setProperty
               // unchanged. An attribute of any type other than String makes the cast above throw
               // ClassCastException, and the catch block below handles that.
               if (nestAttr == null) {
                  nestAttr = ".";
               }
               out.write(13);
               out.write(10);
               // The handler is borrowed inside the root loop. Each pass of the root body
               // therefore takes one handler and gives it back before the root's next doAfterBody
               // call.
               final NestedPropertyTag _jspx_th_nested_property_0 = (NestedPropertyTag)this._jspx_tagPool_nested_property_property_nobody.get((Class)NestedPropertyTag.class);
               _jspx_th_nested_property_0.setPageContext(_jspx_page_context);
               // The parent link is how nested tags find their enclosing root. All property paths
               // below resolve relative to this tag, so every helper receives it as the parent.
               _jspx_th_nested_property_0.setParent((Tag)_jspx_th_nested_root_0);
               // Every inner property path is appended to this one. With a request attribute of
               // edit, for example, the paid-user price input resolves
               // edit.pricingBean.paidUser.price.
               _jspx_th_nested_property_0.setProperty(nestAttr);
               // Result 0 skips the whole tab body. No helper runs, nothing from the four sections
               // is written, and the include never happens.
               final int _jspx_eval_nested_property_0 = _jspx_th_nested_property_0.doStartTag();
               if (_jspx_eval_nested_property_0 != 0) {
                  if (_jspx_eval_nested_property_0 != 1) {
                     // When the root also pushed, this stacks a second buffer on top of the
                     // root's. The pops must then run in reverse order: this tag's pop first, then
                     // the root's after its own loop.
                     out = _jspx_page_context.pushBody();
                     _jspx_th_nested_property_0.setBodyContent((BodyContent)out);
                     _jspx_th_nested_property_0.doInitBody();
                  }
                  // The whole tab body sits inside this loop. It repeats only while the nested
                  // property tag's doAfterBody returns 2.
                  do {
                     // Opens the outer table and the paid-user header row. The bold element is
                     // left open so that the message helper's text lands inside it, and the next
                     // literal closes it.
                     out.write("\r\n\r\n<table width=\"100%\">\r\n  <tr style=\"border-bottom: 2px solid #B3B3B3;\">\r\n\t<td nowrap>\r\n\t<table width=\"100%\">\r\n\t  <tr>\r\n\t\t<td nowrap>\r\n\t\t\t<b>");
                     // Each helper renders one tag as a child of the nested property tag. A true
                     // result means that tag asked to skip the rest of the page.
                     if (this._jspx_meth_bean_message_0((JspTag)_jspx_th_nested_property_0, _jspx_page_context)) {
                        // On this return the rest of the tab is not written, including its closing
                        // table tags and the script. The finally block still releases the page
                        // context.
                        return;
                     }
                     // Closes the title cell and opens the right-aligned cell whose div carries
                     // the switch class, ready for the checkbox.
                     out.write("</b>\r\n\t\t</td>\r\n\t\t<td nowrap align=\"right\">\r\n\t\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t\t\t");
                     // The checkbox is written before its label, so the label written next sits
                     // right after the input inside the same switch div.
                     if (this._jspx_meth_nested_checkbox_0((JspTag)_jspx_th_nested_property_0, _jspx_page_context)) {
                        return;
                     }
                     // The label's for value must equal the styleId set in
                     // _jspx_meth_nested_checkbox_0. The div class user_type must match the
                     // selector in that checkbox's onchange, or the switch will not show the
                     // block. The block starts hidden.
                     out.write("\r\n\t\t\t\t<label for=\"paidUserEnable\" ><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t  </tr>\r\n\t  <tr>\r\n\t\t<td nowrap colspan=\"2\">\r\n\t\t\t<div class=\"user_type\" style=\"display: none\"><!-- show hide -->\r\n\t\t\t\t<table height=\"100%\">\r\n\t\t\t\t\t<tr><td class=\"label\">\r\n\t\t\t\t\t\t");
                     // The paid-user block has one row, with the currency text followed directly
                     // by the price input in the same cell.
                     if (this._jspx_meth_nested_write_0((JspTag)_jspx_th_nested_property_0, _jspx_page_context)) {
                        return;
                     }
                     out.write("\r\n\t\t\t\t\t\t");
                     // The input follows the currency in the same table cell, with only a line
                     // break and tabs between them.
                     if (this._jspx_meth_nested_text_0((JspTag)_jspx_th_nested_property_0, _jspx_page_context)) {
                        return;
                     }
                     // Ends the paid-user block and row, then opens the client-type header with
                     // its bold title element left open for the next helper.
                     out.write("\r\n\t\t\t\t\t</td></tr>\r\n\t\t\t\t</table>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t  </tr>\r\n\t </table>\r\n\t </td>\r\n\t</tr>\r\n  <tr style=\"border-bottom: 2px solid #B3B3B3;\">\r\n\t<td nowrap>\r\n\t\t<table width=\"100%\">\r\n\t\t\t<td nowrap>\r\n\t\t\t\t<b>");
                     // The client-type title fills the bold element opened just before it.
                     if (this._jspx_meth_bean_message_1((JspTag)_jspx_th_nested_property_0, _jspx_page_context)) {
                        return;
                     }
                     out.write("</b>\r\n\t\t\t</td>\r\n\t\t\t<td nowrap align=\"right\">\r\n\t\t\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t\t\t\t");
                     // This is the second switch. Its checkbox and label use the same layout as
                     // the first section's.
                     if (this._jspx_meth_nested_checkbox_1((JspTag)_jspx_th_nested_property_0, _jspx_page_context)) {
                        return;
                     }
                     // This uses the same pairing as the paid-user section. The label for
                     // clientTypeEnable matches the styleId of _jspx_meth_nested_checkbox_1, and
                     // class client_type matches its onchange selector.
                     out.write("\r\n\t\t\t\t\t<label for=\"clientTypeEnable\" ><!-- label if wanted --></label>\r\n\t\t\t\t</div>\r\n\t\t\t</td>\r\n\t\t  </tr>\r\n\t\t  <tr>\r\n\t\t\t<td nowrap colspan=\"2\">\r\n\t\t\t\t<div class=\"client_type\" style=\"display: none\"><!-- show hide -->\r\n\t\t\t\t\t<table height=\"100%\">\r\n\t\t\t\t\t\t<tr><td class=\"label\">\r\n\t\t\t\t\t\t\t");
                     // The client-type block holds two products. Each takes two table rows: one
                     // for the label, and one for the currency and the price.
                     if (this._jspx_meth_bean_message_2((JspTag)_jspx_th_nested_property_0, _jspx_page_context)) {
                        return;
                     }
                     out.write("\r\n\t\t\t\t\t\t</td></tr>\r\n\t\t\t\t\t\t<tr><td class=\"label\">\r\n\t\t\t\t\t\t\t");
                     // The currency and price of the first client type share the second of its two
                     // rows.
                     if (this._jspx_meth_nested_write_1((JspTag)_jspx_th_nested_property_0, _jspx_page_context)) {
                        return;
                     }
                     out.write("\r\n\t\t\t\t\t\t\t");
                     // Bound to the first client type's price. Its path differs from the second
                     // product's only in the module segment.
                     if (this._jspx_meth_nested_text_1((JspTag)_jspx_th_nested_property_0, _jspx_page_context)) {
                        return;
                     }
                     out.write("\r\n\t\t\t\t\t\t</td></tr>\r\n\t\t\t\t\t\t<tr><td class=\"label\">\r\n\t\t\t\t\t\t\t");
                     // Starts the second client type with its own label row.
                     if (this._jspx_meth_bean_message_3((JspTag)_jspx_th_nested_property_0, _jspx_page_context)) {
                        return;
                     }
                     out.write("\r\n\t\t\t\t\t\t</td></tr>\r\n\t\t\t\t\t\t<tr><td class=\"label\">\r\n\t\t\t\t\t\t\t");
                     // This is the same currency property as on every other row, looked up again
                     // for this cell.
                     if (this._jspx_meth_nested_write_2((JspTag)_jspx_th_nested_property_0, _jspx_page_context)) {
                        return;
                     }
                     out.write("\r\n\t\t\t\t\t\t\t");
                     // This is the last client-type field. After it, the literal text closes the
                     // block and opens the monthly-usage section.
                     if (this._jspx_meth_nested_text_2((JspTag)_jspx_th_nested_property_0, _jspx_page_context)) {
                        return;
                     }
                     // Ends the client-type block and opens the monthly-usage header, again
                     // leaving a bold element open for the title.
                     out.write("\r\n\t\t\t\t\t\t</td></tr>\r\n\t\t\t\t\t</table>\r\n\t\t\t\t</div>\r\n\t\t\t</td>\r\n\t\t  </tr>\r\n\t\t</table>\r\n\t  </td>\r\n   </tr>\r\n   <tr style=\"border-bottom: 2px solid #B3B3B3;\">\r\n\t<td nowrap>\r\n\t\t<table width=\"100%\">\r\n\t\t   <tr>\r\n\t\t\t<td nowrap>\r\n\t\t\t\t<b>");
                     // Writes the title of the third section.
                     if (this._jspx_meth_bean_message_4((JspTag)_jspx_th_nested_property_0, _jspx_page_context)) {
                        return;
                     }
                     out.write("</b>\r\n\t\t\t</td>\r\n\t\t\t<td nowrap align=\"right\">\r\n\t\t\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t\t\t\t");
                     // This is the third switch. Unlike the other sections, its hidden block holds
                     // no fields written by this page, only what the include below writes.
                     if (this._jspx_meth_nested_checkbox_2((JspTag)_jspx_th_nested_property_0, _jspx_page_context)) {
                        return;
                     }
                     // The label for monthlyUsageEnable matches the styleId of
                     // _jspx_meth_nested_checkbox_2, and class monthly_usage matches its onchange
                     // selector. The block's content comes from the included list table.
                     out.write("\r\n\t\t\t\t\t<label for=\"monthlyUsageEnable\" ><!-- label if wanted --></label>\r\n\t\t\t\t</div>\r\n\t\t\t</td>\r\n\t\t  </tr>\r\n\t\t  <tr>\r\n\t\t\t<td nowrap colspan=\"2\">\r\n\t\t\t\t<div class=\"monthly_usage\" style=\"display: none\"><!-- show hide -->\r\n\t\t\t\t\t");
                     // Copies the root bean into request scope under ListTableBeanRoot. Page scope
                     // would not reach the included page, which runs as a separate servlet on the
                     // same request.
                     final DefineTag _jspx_th_bean_define_0 = (DefineTag)this._jspx_tagPool_bean_define_toScope_type_value_name_id_nobody.get((Class)DefineTag.class);
                     // This define handler is a direct child of the nested property tag, like the
                     // helpers, but it is configured inline here rather than in a helper.
                     _jspx_th_bean_define_0.setPageContext(_jspx_page_context);
                     _jspx_th_bean_define_0.setParent((Tag)_jspx_th_nested_property_0);
                     _jspx_th_bean_define_0.setId("ListTableBeanRoot");
                     // The define looks up the bean registered as EditTabsBeanRoot and stores what
                     // it finds under the id ListTableBeanRoot.
                     _jspx_th_bean_define_0.setName("EditTabsBeanRoot");
                     _jspx_th_bean_define_0.setToScope("request");
                     // The start result is not read, because this define has no body. Its effect
                     // is in place once doEndTag returns, which the findAttribute call below
                     // relies on.
                     _jspx_th_bean_define_0.doStartTag();
                     // 5 is SKIP_PAGE. The handler goes back to its pool before the early return,
                     // as on the normal path.
                     if (_jspx_th_bean_define_0.doEndTag() == 5) {
                        this._jspx_tagPool_bean_define_toScope_type_value_name_id_nobody.reuse(_jspx_th_bean_define_0);
                        return;
                     }
                     // On the normal path the handler goes back to the first define pool before
                     // the second define borrows from the other pool.
                     this._jspx_tagPool_bean_define_toScope_type_value_name_id_nobody.reuse(_jspx_th_bean_define_0);
                     // The local mirrors the request attribute the define tag has just set.
                     // Nothing here depends on it afterwards.
                     Object ListTableBeanRoot = null;
                     // findAttribute searches page, request, session and application scopes in
                     // that order. A page-scope attribute with this name would therefore be found
                     // ahead of the request-scope one just set.
                     ListTableBeanRoot = _jspx_page_context.findAttribute("ListTableBeanRoot");
                     out.write("\r\n\t\t\t\t\t");
                     final DefineTag _jspx_th_bean_define_1 = (DefineTag)this._jspx_tagPool_bean_define_toScope_type_value_name_id_nobody_1.get((Class)DefineTag.class);
                     _jspx_th_bean_define_1.setPageContext(_jspx_page_context);
                     _jspx_th_bean_define_1.setParent((Tag)_jspx_th_nested_property_0);
                     // The id becomes the attribute name, ListTableBeanNest. That is the same name
                     // the second local below looks up.
                     _jspx_th_bean_define_1.setId("ListTableBeanNest");
                     // This is a literal String value, not a bean lookup. The included page
                     // receives the text "pricingBean.monthlyUsage" as its nesting path.
                     _jspx_th_bean_define_1.setValue("pricingBean.monthlyUsage");
                     // Declares the value as a String. The value set just above is a string
                     // literal, and the lookup further down casts the attribute to String.
                     _jspx_th_bean_define_1.setType("java.lang.String");
                     // Request scope again, so this attribute also carries over into the include.
                     _jspx_th_bean_define_1.setToScope("request");
                     _jspx_th_bean_define_1.doStartTag();
                     // This has the same SKIP_PAGE handling as the first define, but it uses the
                     // second define pool.
                     if (_jspx_th_bean_define_1.doEndTag() == 5) {
                        this._jspx_tagPool_bean_define_toScope_type_value_name_id_nobody_1.reuse(_jspx_th_bean_define_1);
                        return;
                     }
                     // The handler goes back to the pool only after doEndTag has finished, the
                     // same order as everywhere else in this class.
                     this._jspx_tagPool_bean_define_toScope_type_value_name_id_nobody_1.reuse(_jspx_th_bean_define_1);
                     String ListTableBeanNest = null;
                     // With only the define above in play, this yields the text
                     // pricingBean.monthlyUsage. A page-scope attribute of the same name holding
                     // something other than a String would make this cast throw.
                     ListTableBeanNest = (String)_jspx_page_context.findAttribute("ListTableBeanNest");
                     out.write("\r\n\t\t\t\t\t");
                     // This include must come after both defines. It shares this request, so it
                     // sees both request-scope attributes set above. The final false means
                     // buffered output is not flushed before the included page writes.
                     JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", (JspWriter)out, false);
                     // The included output lands between the opening monthly_usage div and the
                     // closing tags written here, since the include wrote through the same out.
                     // This literal then opens the backup-modules header.
                     out.write("\r\n\t\t\t\t</div>\r\n\t\t\t</td>\r\n\t\t  </tr>\r\n\t\t</table>\r\n\t  </td>\r\n\t</tr>\r\n\t<tr style=\"border-bottom: 2px solid #B3B3B3;\">\r\n\t<td nowrap>\r\n\t\t<table width=\"100%\">\r\n\t\t  <tr>\r\n\t\t\t<td nowrap>\r\n\t\t\t\t<b>");
                     // Writes the title of the fourth and last section.
                     if (this._jspx_meth_bean_message_5((JspTag)_jspx_th_nested_property_0, _jspx_page_context)) {
                        return;
                     }
                     out.write("</b>\r\n\t\t\t</td>\r\n\t\t\t<td nowrap align=\"right\">\r\n\t\t\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t\t\t\t");
                     // This is the fourth switch. The block it toggles holds all sixteen
                     // backup-module rows.
                     if (this._jspx_meth_nested_checkbox_3((JspTag)_jspx_th_nested_property_0, _jspx_page_context)) {
                        return;
                     }
                     // The label for backupModuleEnable matches the styleId of
                     // _jspx_meth_nested_checkbox_3, and class backup_modules matches its onchange
                     // selector.
                     out.write("\r\n\t\t\t\t\t<label for=\"backupModuleEnable\" ><!-- label if wanted --></label>\r\n\t\t\t\t</div>\r\n\t\t\t</td>\r\n\t\t  </tr>\r\n\t\t  <tr>\r\n\t\t\t<td nowrap colspan=\"2\">\r\n\t\t\t\t<div  class=\"backup_modules\" style=\"display: none\"><!-- show hide -->\r\n\t\t\t\t\t<table width=\"100%\">\r\n\t\t\t\t\t\t<tr><td class=\"label\">\r\n\t\t\t\t\t\t\t");
                     // Row 1 label. It is the first of the sixteen backup-module rows.
                     if (this._jspx_meth_bean_message_6((JspTag)_jspx_th_nested_property_0, _jspx_page_context)) {
                        return;
                     }
                     // Each backup-module row has three cells: the label, the currency plus the
                     // price input, and a unit select. Rows without a unit select keep an empty
                     // third cell so the columns stay aligned.
                     out.write("\r\n\t\t\t\t\t\t</td><td align=\"right\">\r\n\t\t\t\t\t\t\t");
                     // Second cell of row 1: the currency followed by the price input, both
                     // right-aligned.
                     if (this._jspx_meth_nested_write_3((JspTag)_jspx_th_nested_property_0, _jspx_page_context)) {
                        return;
                     }
                     out.write("\r\n\t\t\t\t\t\t\t");
                     // Price input for row 1.
                     if (this._jspx_meth_nested_text_3((JspTag)_jspx_th_nested_property_0, _jspx_page_context)) {
                        return;
                     }
                     out.write("\r\n\t\t\t\t\t\t</td><td align=\"right\">\r\n\t\t\t\t\t\t\t");
                     // Row 1 is one of the four rows with a unit select. The others are rows 2, 9
                     // and 16.
                     if (this._jspx_meth_html_select_0((JspTag)_jspx_th_nested_property_0, _jspx_page_context)) {
                        return;
                     }
                     // Closes row 1 and opens row 2 at its label cell.
                     out.write("\r\n\t\t\t\t\t\t</td></tr>\r\n\t\t\t\t\t\t<tr><td class=\"label\">\r\n\t\t\t\t\t\t\t");
                     if (this._jspx_meth_bean_message_7((JspTag)_jspx_th_nested_property_0, _jspx_page_context)) {
                        return;
                     }
                     out.write("\r\n\t\t\t\t\t\t</td><td align=\"right\">\r\n\t\t\t\t\t\t\t");
                     if (this._jspx_meth_nested_write_4((JspTag)_jspx_th_nested_property_0, _jspx_page_context)) {
                        return;
                     }
                     out.write("\r\n\t\t\t\t\t\t\t");
                     if (this._jspx_meth_nested_text_4((JspTag)_jspx_th_nested_property_0, _jspx_page_context)) {
                        return;
                     }
                     out.write("\r\n\t\t\t\t\t\t</td><td align=\"right\">\r\n\t\t\t\t\t\t\t");
                     // Unit select for row 2, in the third cell.
                     if (this._jspx_meth_html_select_1((JspTag)_jspx_th_nested_property_0, _jspx_page_context)) {
                        return;
                     }
                     // Closes row 2 and opens row 3, the first row without a unit select.
                     out.write("\r\n\t\t\t\t\t\t</td></tr>\r\n\t\t\t\t\t\t<tr><td class=\"label\">\r\n\t\t\t\t\t\t\t");
                     if (this._jspx_meth_bean_message_8((JspTag)_jspx_th_nested_property_0, _jspx_page_context)) {
                        return;
                     }
                     out.write("\r\n\t\t\t\t\t\t</td><td align=\"right\">\r\n\t\t\t\t\t\t\t");
                     if (this._jspx_meth_nested_write_5((JspTag)_jspx_th_nested_property_0, _jspx_page_context)) {
                        return;
                     }
                     out.write("\r\n\t\t\t\t\t\t\t");
                     if (this._jspx_meth_nested_text_5((JspTag)_jspx_th_nested_property_0, _jspx_page_context)) {
                        return;
                     }
                     // This third cell is left empty because this row has no unit select.
                     out.write("\r\n\t\t\t\t\t\t</td><td align=\"right\">\r\n\t\t\t\t\t\t</td></tr>\r\n\t\t\t\t\t\t<tr><td class=\"label\">\r\n\t\t\t\t\t\t\t");
                     if (this._jspx_meth_bean_message_9((JspTag)_jspx_th_nested_property_0, _jspx_page_context)) {
                        return;
                     }
                     out.write("\r\n\t\t\t\t\t\t</td><td align=\"right\">\r\n\t\t\t\t\t\t\t");
                     if (this._jspx_meth_nested_write_6((JspTag)_jspx_th_nested_property_0, _jspx_page_context)) {
                        return;
                     }
                     out.write("\r\n\t\t\t\t\t\t\t");
                     if (this._jspx_meth_nested_text_6((JspTag)_jspx_th_nested_property_0, _jspx_page_context)) {
                        return;
                     }
                     // Row 4 ends with an empty third cell. Rows 3 through 8 and rows 10 through
                     // 15 all have this shape.
                     out.write("\r\n\t\t\t\t\t\t</td><td align=\"right\">\r\n\t\t\t\t\t\t</td></tr>\r\n\t\t\t\t\t\t<tr><td class=\"label\">\r\n\t\t\t\t\t\t\t");
                     if (this._jspx_meth_bean_message_10((JspTag)_jspx_th_nested_property_0, _jspx_page_context)) {
                        return;
                     }
                     out.write("\r\n\t\t\t\t\t\t</td><td align=\"right\">\r\n\t\t\t\t\t\t\t");
                     if (this._jspx_meth_nested_write_7((JspTag)_jspx_th_nested_property_0, _jspx_page_context)) {
                        return;
                     }
                     out.write("\r\n\t\t\t\t\t\t\t");
                     if (this._jspx_meth_nested_text_7((JspTag)_jspx_th_nested_property_0, _jspx_page_context)) {
                        return;
                     }
                     out.write("\r\n\t\t\t\t\t\t</td><td align=\"right\">\r\n\t\t\t\t\t\t</td></tr>\r\n\t\t\t\t\t\t<tr><td class=\"label\">\r\n\t\t\t\t\t\t\t");
                     if (this._jspx_meth_bean_message_11((JspTag)_jspx_th_nested_property_0, _jspx_page_context)) {
                        return;
                     }
                     out.write("\r\n\t\t\t\t\t\t</td><td align=\"right\">\r\n\t\t\t\t\t\t\t");
                     if (this._jspx_meth_nested_write_8((JspTag)_jspx_th_nested_property_0, _jspx_page_context)) {
                        return;
                     }
                     out.write("\r\n\t\t\t\t\t\t\t");
                     if (this._jspx_meth_nested_text_8((JspTag)_jspx_th_nested_property_0, _jspx_page_context)) {
                        return;
                     }
                     out.write("\r\n\t\t\t\t\t\t</td><td align=\"right\">\r\n\t\t\t\t\t\t</td></tr>\r\n\t\t\t\t\t\t<tr><td class=\"label\">\r\n\t\t\t\t\t\t\t");
                     if (this._jspx_meth_bean_message_12((JspTag)_jspx_th_nested_property_0, _jspx_page_context)) {
                        return;
                     }
                     out.write("\r\n\t\t\t\t\t\t</td><td align=\"right\">\r\n\t\t\t\t\t\t\t");
                     if (this._jspx_meth_nested_write_9((JspTag)_jspx_th_nested_property_0, _jspx_page_context)) {
                        return;
                     }
                     out.write("\r\n\t\t\t\t\t\t\t");
                     if (this._jspx_meth_nested_text_9((JspTag)_jspx_th_nested_property_0, _jspx_page_context)) {
                        return;
                     }
                     out.write("\r\n\t\t\t\t\t\t</td><td align=\"right\">\r\n\t\t\t\t\t\t</td></tr>\r\n\t\t\t\t\t\t<tr><td class=\"label\">\r\n\t\t\t\t\t\t\t");
                     if (this._jspx_meth_bean_message_13((JspTag)_jspx_th_nested_property_0, _jspx_page_context)) {
                        return;
                     }
                     out.write("\r\n\t\t\t\t\t\t</td><td align=\"right\">\r\n\t\t\t\t\t\t\t");
                     if (this._jspx_meth_nested_write_10((JspTag)_jspx_th_nested_property_0, _jspx_page_context)) {
                        return;
                     }
                     out.write("\r\n\t\t\t\t\t\t\t");
                     if (this._jspx_meth_nested_text_10((JspTag)_jspx_th_nested_property_0, _jspx_page_context)) {
                        return;
                     }
                     out.write("\r\n\t\t\t\t\t\t</td><td align=\"right\">\r\n\t\t\t\t\t\t</td></tr>\r\n\t\t\t\t\t\t<tr><td class=\"label\">\r\n\t\t\t\t\t\t\t");
                     // Row 9 label. This row is followed by a unit select, unlike the rows next to
                     // it.
                     if (this._jspx_meth_bean_message_14((JspTag)_jspx_th_nested_property_0, _jspx_page_context)) {
                        return;
                     }
                     out.write("\r\n\t\t\t\t\t\t</td><td align=\"right\">\r\n\t\t\t\t\t\t\t");
                     if (this._jspx_meth_nested_write_11((JspTag)_jspx_th_nested_property_0, _jspx_page_context)) {
                        return;
                     }
                     out.write("\r\n\t\t\t\t\t\t\t");
                     if (this._jspx_meth_nested_text_11((JspTag)_jspx_th_nested_property_0, _jspx_page_context)) {
                        return;
                     }
                     out.write("\r\n\t\t\t\t\t\t</td><td align=\"right\">\r\n\t\t\t\t\t\t\t");
                     // Unit select for row 9, in the third cell.
                     if (this._jspx_meth_html_select_2((JspTag)_jspx_th_nested_property_0, _jspx_page_context)) {
                        return;
                     }
                     out.write("\r\n\t\t\t\t\t\t</td></tr>\r\n\t\t\t\t\t\t<tr><td class=\"label\">\r\n\t\t\t\t\t\t\t");
                     if (this._jspx_meth_bean_message_15((JspTag)_jspx_th_nested_property_0, _jspx_page_context)) {
                        return;
                     }
                     out.write("\r\n\t\t\t\t\t\t</td><td align=\"right\">\r\n\t\t\t\t\t\t\t");
                     if (this._jspx_meth_nested_write_12((JspTag)_jspx_th_nested_property_0, _jspx_page_context)) {
                        return;
                     }
                     out.write("\r\n\t\t\t\t\t\t\t");
                     if (this._jspx_meth_nested_text_12((JspTag)_jspx_th_nested_property_0, _jspx_page_context)) {
                        return;
                     }
                     out.write("\r\n\t\t\t\t\t\t</td><td align=\"right\">\r\n\t\t\t\t\t\t</td></tr>\r\n\t\t\t\t\t\t<tr><td class=\"label\">\r\n\t\t\t\t\t\t\t");
                     if (this._jspx_meth_bean_message_16((JspTag)_jspx_th_nested_property_0, _jspx_page_context)) {
                        return;
                     }
                     out.write("\r\n\t\t\t\t\t\t</td><td align=\"right\">\r\n\t\t\t\t\t\t\t");
                     if (this._jspx_meth_nested_write_13((JspTag)_jspx_th_nested_property_0, _jspx_page_context)) {
                        return;
                     }
                     out.write("\r\n\t\t\t\t\t\t\t");
                     if (this._jspx_meth_nested_text_13((JspTag)_jspx_th_nested_property_0, _jspx_page_context)) {
                        return;
                     }
                     out.write("\r\n\t\t\t\t\t\t</td><td align=\"right\">\r\n\t\t\t\t\t\t</td></tr>\r\n\t\t\t\t\t\t<tr><td class=\"label\">\r\n\t\t\t\t\t\t\t");
                     if (this._jspx_meth_bean_message_17((JspTag)_jspx_th_nested_property_0, _jspx_page_context)) {
                        return;
                     }
                     out.write("\r\n\t\t\t\t\t\t</td><td align=\"right\">\r\n\t\t\t\t\t\t\t");
                     if (this._jspx_meth_nested_write_14((JspTag)_jspx_th_nested_property_0, _jspx_page_context)) {
                        return;
                     }
                     out.write("\r\n\t\t\t\t\t\t\t");
                     if (this._jspx_meth_nested_text_14((JspTag)_jspx_th_nested_property_0, _jspx_page_context)) {
                        return;
                     }
                     out.write("\r\n\t\t\t\t\t\t</td><td align=\"right\">\r\n\t\t\t\t\t\t</td></tr>\r\n\t\t\t\t\t\t<tr><td class=\"label\">\r\n\t\t\t\t\t\t\t");
                     if (this._jspx_meth_bean_message_18((JspTag)_jspx_th_nested_property_0, _jspx_page_context)) {
                        return;
                     }
                     out.write("\r\n\t\t\t\t\t\t</td><td align=\"right\">\r\n\t\t\t\t\t\t\t");
                     if (this._jspx_meth_nested_write_15((JspTag)_jspx_th_nested_property_0, _jspx_page_context)) {
                        return;
                     }
                     out.write("\r\n\t\t\t\t\t\t\t");
                     if (this._jspx_meth_nested_text_15((JspTag)_jspx_th_nested_property_0, _jspx_page_context)) {
                        return;
                     }
                     out.write("\r\n\t\t\t\t\t\t</td><td align=\"right\">\r\n\t\t\t\t\t\t</td></tr>\r\n\t\t\t\t\t\t<tr><td class=\"label\">\r\n\t\t\t\t\t\t\t");
                     if (this._jspx_meth_bean_message_19((JspTag)_jspx_th_nested_property_0, _jspx_page_context)) {
                        return;
                     }
                     out.write("\r\n\t\t\t\t\t\t</td><td align=\"right\">\r\n\t\t\t\t\t\t\t");
                     if (this._jspx_meth_nested_write_16((JspTag)_jspx_th_nested_property_0, _jspx_page_context)) {
                        return;
                     }
                     out.write("\r\n\t\t\t\t\t\t\t");
                     if (this._jspx_meth_nested_text_16((JspTag)_jspx_th_nested_property_0, _jspx_page_context)) {
                        return;
                     }
                     out.write("\r\n\t\t\t\t\t\t</td><td align=\"right\">\r\n\t\t\t\t\t\t</td></tr>\r\n\t\t\t\t\t\t<tr><td class=\"label\">\r\n\t\t\t\t\t\t\t");
                     if (this._jspx_meth_bean_message_20((JspTag)_jspx_th_nested_property_0, _jspx_page_context)) {
                        return;
                     }
                     out.write("\r\n\t\t\t\t\t\t</td><td align=\"right\">\r\n\t\t\t\t\t\t\t");
                     if (this._jspx_meth_nested_write_17((JspTag)_jspx_th_nested_property_0, _jspx_page_context)) {
                        return;
                     }
                     out.write("\r\n\t\t\t\t\t\t\t");
                     if (this._jspx_meth_nested_text_17((JspTag)_jspx_th_nested_property_0, _jspx_page_context)) {
                        return;
                     }
                     out.write("\r\n\t\t\t\t\t\t</td><td align=\"right\">\r\n\t\t\t\t\t\t</td></tr>\r\n\t\t\t\t\t\t<tr><td class=\"label\">\r\n\t\t\t\t\t\t\t");
                     // Row 16 label. This is the last row, and it has a unit select.
                     if (this._jspx_meth_bean_message_21((JspTag)_jspx_th_nested_property_0, _jspx_page_context)) {
                        return;
                     }
                     out.write("\r\n\t\t\t\t\t\t</td><td align=\"right\">\r\n\t\t\t\t\t\t\t");
                     if (this._jspx_meth_nested_write_18((JspTag)_jspx_th_nested_property_0, _jspx_page_context)) {
                        return;
                     }
                     out.write("\r\n\t\t\t\t\t\t\t");
                     if (this._jspx_meth_nested_text_18((JspTag)_jspx_th_nested_property_0, _jspx_page_context)) {
                        return;
                     }
                     out.write("\r\n\t\t\t\t\t\t</td><td align=\"right\">\r\n\t\t\t\t\t\t\t");
                     // Unit select for row 16. After it, the literal closes the last row, all open
                     // tables, and then emits the script.
                     if (this._jspx_meth_html_select_3((JspTag)_jspx_th_nested_property_0, _jspx_page_context)) {
                        return;
                     }
                     // The script is static text. AddMonthlyUsage reuses an existing iframe with
                     // id monthlyUsageFrame, or else appends a new one to body. Assigning src to
                     // its own value reloads a frame that already exists. The script assumes the
                     // surrounding page has loaded jQuery with a dialog method.
                     out.write("\r\n\t\t\t\t\t\t</td></tr>\r\n\t\t\t\t\t</table>\r\n\t\t\t\t</div>\r\n\t\t\t</td>\r\n\t\t  </tr>\r\n\t\t</table>\r\n\t  </td>\r\n\t</tr>\r\n</table>\r\n<script lanugage=\"JavaScript\">\r\n<!--\r\n\tfunction AddMonthlyUsage() {\r\n\t\tvar frameid = \"monthlyUsageFrame\";\r\n\t\tvar $monthlyUsageFrame = $(\"#\" + frameid);\r\n\t\t// check if the iframe exists already and reuse it\r\n\t\tif ($monthlyUsageFrame.length==0) {\r\n\t\t\t$monthlyUsageFrame = $('<iframe id=\"' + frameid + '\" name=\"' + frameid + '\" src=\"\" frameborder=\"0\"></iframe>');\r\n\t\t\t$monthlyUsageFrame.appendTo('body');\r\n\t\t} else {\r\n\t\t\t$monthlyUsageFrame.attr(\"src\", $monthlyUsageFrame.attr(\"src\"));\r\n\t\t}\r\n\t\tvar width = 700;\r\n\t\tvar height = 200;\r\n");
                     // The dialog is 700 by 200. The frame inside is set to 675 by 195 (700 - 25,
                     // 200 - 5), so it stays inside the dialog. Returning false lets an onclick
                     // caller cancel the default action.
                     out.write("\t\t$monthlyUsageFrame.dialog( { title: \"Monthly Usage\"\r\n\t\t\t, modal: true\r\n\t\t\t, position: 'center'\r\n\t\t\t, width: width\r\n\t\t\t, height: height\r\n\t\t\t}\r\n\t\t).width(width - 25).height(height - 5);\r\n\t\treturn false;\r\n\t}\r\n//-->\r\n</script>\r\n\r\n");
                  } while (_jspx_th_nested_property_0.doAfterBody() == 2);
                  // Pop only when a buffer was pushed, that is, when doStartTag returned something
                  // other than 1. Popping without a push would leave out pointing at the wrong
                  // writer.
                  if (_jspx_eval_nested_property_0 != 1) {
                     // popBody returns the writer that was current before the matching push. That
                     // is the root's buffer when the root pushed, or otherwise the top-level
                     // writer.
                     out = _jspx_page_context.popBody();
                  }
               }
               // 5 is SKIP_PAGE. The handler still goes back to its pool, then the rest of the
               // root body is not written.
               if (_jspx_th_nested_property_0.doEndTag() == 5) {
                  this._jspx_tagPool_nested_property_property_nobody.reuse(_jspx_th_nested_property_0);
                  return;
               }
               // On the normal path the property handler returns to its pool before the root's
               // doAfterBody decides on another pass, so a second pass borrows afresh.
               this._jspx_tagPool_nested_property_property_nobody.reuse(_jspx_th_nested_property_0);
               // CR LF (13, 10) is written after the nested property tag closes. It goes into the
               // root tag's buffer when one was pushed.
               out.write(13);
               out.write(10);
            } while (_jspx_th_nested_root_0.doAfterBody() == 2);
            // This mirrors the pop above for the root tag. The test must use the same start result
            // that decided the push.
            if (_jspx_eval_nested_root_0 != 1) {
               // After this pop, out is the top-level writer again, and nothing else is written
               // before the root's doEndTag.
               out = _jspx_page_context.popBody();
            }
         }
         // The root handler returns to its pool in both cases. Nothing follows the root tag, so
         // SKIP_PAGE and EVAL_PAGE end the page the same way.
         if (_jspx_th_nested_root_0.doEndTag() == 5) {
            this._jspx_tagPool_nested_root_name_nobody.reuse(_jspx_th_nested_root_0);
         } else {
            this._jspx_tagPool_nested_root_name_nobody.reuse(_jspx_th_nested_root_0);
         }
      } catch (Throwable t) {
         // SkipPageException is a normal stop requested by a tag, so it is swallowed rather than
         // reported.
         if (!(t instanceof SkipPageException)) {
            // Restores the top-level writer, because out may still point at a pushed body buffer
            // when the throwable arrived.
            out = _jspx_out;
            // A buffer size of 0 means output already went straight to the client, so there is
            // nothing to flush or clear.
            if (out != null && ((JspWriter)out).getBufferSize() != 0) {
               try {
                  // Once the response is committed, the partial page cannot be withdrawn, so it is
                  // flushed. Otherwise the buffer is cleared so that error output is not mixed
                  // into a half-written table. An IOException here is dropped so it cannot hide
                  // the original throwable.
                  if (response.isCommitted()) {
                     ((JspWriter)out).flush();
                  } else {
                     ((JspWriter)out).clearBuffer();
                  }
               } catch (IOException ex) {}
            }
            // Without a page context, the error page mechanism is unavailable, so the throwable is
            // wrapped in a ServletException instead.
            if (_jspx_page_context != null) {
               // Because this page was given no error page URL, handlePageException has nowhere to
               // forward and rethrows the throwable to the container.
               _jspx_page_context.handlePageException(t);
            } else {
               throw new ServletException(t);
            }
         }
      } finally {
         // Runs on every path, including the early returns after SKIP_PAGE. The page context goes
         // back to the factory it came from.
         editPackageTab2_jsp._jspxFactory.releasePageContext(_jspx_page_context);
      }
   }

   /**
    * Writes the bold title of the paid-user section from its message key. It returns true only
    * when the tag ended with SKIP_PAGE, and the handler is returned to the pool on both paths.
    * Every helper below follows this contract.
    */
   private boolean _jspx_meth_bean_message_0(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
      final PageContext _jspx_page_context2 = _jspx_page_context;
      final JspWriter out = _jspx_page_context.getOut();
      // get returns a handler kept from an earlier use, or a new one when the pool is empty. The
      // cast holds because this pool is only ever given MessageTag handlers.
      final MessageTag _jspx_th_bean_message_0 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get((Class)MessageTag.class);
      _jspx_th_bean_message_0.setPageContext(_jspx_page_context2);
      // The parent is the nested property tag that _jspService passes in. It is typed as JspTag
      // and cast to Tag because the setter takes a Tag.
      _jspx_th_bean_message_0.setParent((Tag)_jspx_th_nested_property_0);
      // The key is looked up in the application's message resources for the request's locale. The
      // text is written to whatever out the page context currently returns.
      _jspx_th_bean_message_0.setKey("jsp.obs.bill.PackagePricingView.PaidUser");
      _jspx_th_bean_message_0.doStartTag();
      // 5 is Tag.SKIP_PAGE. It is the only result that makes the caller stop writing the page.
      if (_jspx_th_bean_message_0.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
         return true;
      }
      this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
      // false tells _jspService to carry on with the next literal.
      return false;
   }

   /**
    * The checkbox is bound to pricingBean.paidUserEnable relative to the current nesting, and
    * submits "true" when checked. Its styleId becomes the HTML id that the paidUserEnable label
    * points at. The onchange shows or hides div.user_type, so the id and the selector must stay in
    * step with the markup in _jspService.
    */
   private boolean _jspx_meth_nested_checkbox_0(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
      final PageContext _jspx_page_context2 = _jspx_page_context;
      final JspWriter out = _jspx_page_context.getOut();
      // The handler is borrowed for the length of this call only. While it is out of the pool, no
      // other request can get the same handler, even though the servlet instance and its pools are
      // shared.
      final NestedCheckboxTag _jspx_th_nested_checkbox_0 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_property_styleId_onchange_value_nobody.get((Class)NestedCheckboxTag.class);
      _jspx_th_nested_checkbox_0.setPageContext(_jspx_page_context2);
      _jspx_th_nested_checkbox_0.setParent((Tag)_jspx_th_nested_property_0);
      // The input's name is this path appended to the current nesting. Browsers leave unchecked
      // boxes out of a form submission, so the property arrives only when the box is ticked.
      _jspx_th_nested_checkbox_0.setProperty("pricingBean.paidUserEnable");
      _jspx_th_nested_checkbox_0.setValue("true");
      _jspx_th_nested_checkbox_0.setStyleId("paidUserEnable");
      // this.checked is the box's new state, so ticking passes true and shows the block, and
      // unticking passes false and hides it. setVisible and $ must exist on the client page for
      // the handler to do anything.
      _jspx_th_nested_checkbox_0.setOnchange("setVisible($('div.user_type'), this.checked);");
      _jspx_th_nested_checkbox_0.doStartTag();
      if (_jspx_th_nested_checkbox_0.doEndTag() == 5) {
         // Reuse comes before the true return, as in every helper, so the caller can return at
         // once without cleanup of its own.
         this._jspx_tagPool_nested_checkbox_property_styleId_onchange_value_nobody.reuse(_jspx_th_nested_checkbox_0);
         return true;
      }
      this._jspx_tagPool_nested_checkbox_property_styleId_onchange_value_nobody.reuse(_jspx_th_nested_checkbox_0);
      return false;
   }

   /**
    * Writes the nested bean's currency beside the paid-user price. The same currency property
    * appears beside every price field on this tab.
    */
   private boolean _jspx_meth_nested_write_0(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
      final PageContext _jspx_page_context2 = _jspx_page_context;
      final JspWriter out = _jspx_page_context.getOut();
      final NestedWriteTag _jspx_th_nested_write_0 = (NestedWriteTag)this._jspx_tagPool_nested_write_property_nobody.get((Class)NestedWriteTag.class);
      _jspx_th_nested_write_0.setPageContext(_jspx_page_context2);
      _jspx_th_nested_write_0.setParent((Tag)_jspx_th_nested_property_0);
      // The path has no pricingBean prefix, so it resolves at the current nesting level itself.
      // With nesting edit, for instance, the lookup is edit.currency.
      _jspx_th_nested_write_0.setProperty("currency");
      // No filter attribute is set, so the write tag's default applies and HTML special characters
      // in the currency are escaped before output.
      _jspx_th_nested_write_0.doStartTag();
      if (_jspx_th_nested_write_0.doEndTag() == 5) {
         this._jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_0);
         return true;
      }
      this._jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_0);
      // false lets the caller write the price input right after the currency.
      return false;
   }

   /**
    * A text input for pricingBean.paidUser.price. The field is named by its nested path, so the
    * submitted value maps back onto the same property.
    */
   private boolean _jspx_meth_nested_text_0(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
      final PageContext _jspx_page_context2 = _jspx_page_context;
      final JspWriter out = _jspx_page_context.getOut();
      // The text and write handlers are different classes with pools of their own, so a text
      // handler is never mixed up with a write handler.
      final NestedTextTag _jspx_th_nested_text_0 = (NestedTextTag)this._jspx_tagPool_nested_text_property_nobody.get((Class)NestedTextTag.class);
      _jspx_th_nested_text_0.setPageContext(_jspx_page_context2);
      _jspx_th_nested_text_0.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_nested_text_0.setProperty("pricingBean.paidUser.price");
      // The input element goes to the current writer during these calls, landing in the same cell
      // right after the currency.
      _jspx_th_nested_text_0.doStartTag();
      if (_jspx_th_nested_text_0.doEndTag() == 5) {
         this._jspx_tagPool_nested_text_property_nobody.reuse(_jspx_th_nested_text_0);
         // An exception from doStartTag or doEndTag leaves this method before any reuse call and
         // travels up to the catch block in _jspService.
         return true;
      }
      this._jspx_tagPool_nested_text_property_nobody.reuse(_jspx_th_nested_text_0);
      return false;
   }

   /**
    * Writes the bold title of the client-type section from its message key.
    */
   private boolean _jspx_meth_bean_message_1(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
      final PageContext _jspx_page_context2 = _jspx_page_context;
      final JspWriter out = _jspx_page_context.getOut();
      final MessageTag _jspx_th_bean_message_1 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get((Class)MessageTag.class);
      _jspx_th_bean_message_1.setPageContext(_jspx_page_context2);
      _jspx_th_bean_message_1.setParent((Tag)_jspx_th_nested_property_0);
      // The title key for the second section. The text lands inside the bold element the caller
      // opened.
      _jspx_th_bean_message_1.setKey("jsp.obs.bill.PackagePricingView.ClientType");
      // The start result is not read. With no body, only the end result matters to this method.
      _jspx_th_bean_message_1.doStartTag();
      if (_jspx_th_bean_message_1.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_1);
         return true;
      }
      this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_1);
      // The caller continues with the right-hand switch cell.
      return false;
   }

   /**
    * The checkbox is bound to pricingBean.clientTypeEnable and submits "true" when checked. Its id
    * matches the clientTypeEnable label, and onchange toggles div.client_type.
    */
   private boolean _jspx_meth_nested_checkbox_1(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
      final PageContext _jspx_page_context2 = _jspx_page_context;
      final JspWriter out = _jspx_page_context.getOut();
      final NestedCheckboxTag _jspx_th_nested_checkbox_1 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_property_styleId_onchange_value_nobody.get((Class)NestedCheckboxTag.class);
      _jspx_th_nested_checkbox_1.setPageContext(_jspx_page_context2);
      _jspx_th_nested_checkbox_1.setParent((Tag)_jspx_th_nested_property_0);
      // Bound under pricingBean like the other switches, so with nesting edit the submitted name
      // is edit.pricingBean.clientTypeEnable.
      _jspx_th_nested_checkbox_1.setProperty("pricingBean.clientTypeEnable");
      _jspx_th_nested_checkbox_1.setValue("true");
      // styleId becomes the input's id attribute. Changing it here means also changing the label's
      // for value written in _jspService.
      _jspx_th_nested_checkbox_1.setStyleId("clientTypeEnable");
      // The selector matches the client_type div written right after this checkbox's label.
      // Renaming either side breaks the toggle.
      _jspx_th_nested_checkbox_1.setOnchange("setVisible($('div.client_type'), this.checked);");
      _jspx_th_nested_checkbox_1.doStartTag();
      if (_jspx_th_nested_checkbox_1.doEndTag() == 5) {
         this._jspx_tagPool_nested_checkbox_property_styleId_onchange_value_nobody.reuse(_jspx_th_nested_checkbox_1);
         return true;
      }
      this._jspx_tagPool_nested_checkbox_property_styleId_onchange_value_nobody.reuse(_jspx_th_nested_checkbox_1);
      return false;
   }

   /**
    * Writes the label of the first client-type row from a GLOBAL.ProductName message key.
    */
   private boolean _jspx_meth_bean_message_2(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
      final PageContext _jspx_page_context2 = _jspx_page_context;
      final JspWriter out = _jspx_page_context.getOut();
      // The key set below replaces whatever key the borrowed handler held from its previous use.
      final MessageTag _jspx_th_bean_message_2 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get((Class)MessageTag.class);
      _jspx_th_bean_message_2.setPageContext(_jspx_page_context2);
      _jspx_th_bean_message_2.setParent((Tag)_jspx_th_nested_property_0);
      // Label of the first client-type product, written into its own row above the price row.
      _jspx_th_bean_message_2.setKey("GLOBAL.ProductName.IxdariaOBM");
      _jspx_th_bean_message_2.doStartTag();
      if (_jspx_th_bean_message_2.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_2);
         // Returning true makes _jspService stop before this product's currency and price are
         // written.
         return true;
      }
      this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_2);
      return false;
   }

   /**
    * Writes the currency beside the first client-type price.
    */
   private boolean _jspx_meth_nested_write_1(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
      final PageContext _jspx_page_context2 = _jspx_page_context;
      final JspWriter out = _jspx_page_context.getOut();
      final NestedWriteTag _jspx_th_nested_write_1 = (NestedWriteTag)this._jspx_tagPool_nested_write_property_nobody.get((Class)NestedWriteTag.class);
      // The handler gets the page context first, because it needs it to find the nesting and to
      // reach the current writer.
      _jspx_th_nested_write_1.setPageContext(_jspx_page_context2);
      _jspx_th_nested_write_1.setParent((Tag)_jspx_th_nested_property_0);
      // Resolved the same way as the paid-user currency, so both rows show the same value.
      _jspx_th_nested_write_1.setProperty("currency");
      _jspx_th_nested_write_1.doStartTag();
      if (_jspx_th_nested_write_1.doEndTag() == 5) {
         this._jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_1);
         return true;
      }
      this._jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_1);
      // The caller goes on to the first client-type price input.
      return false;
   }

   /**
    * A text input for pricingBean.obmClientType.price, the first client-type row.
    */
   private boolean _jspx_meth_nested_text_1(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
      final PageContext _jspx_page_context2 = _jspx_page_context;
      final JspWriter out = _jspx_page_context.getOut();
      // Each text helper returns its handler before the next helper borrows one, so within one
      // request a single pooled text handler can serve every text field in turn.
      final NestedTextTag _jspx_th_nested_text_1 = (NestedTextTag)this._jspx_tagPool_nested_text_property_nobody.get((Class)NestedTextTag.class);
      _jspx_th_nested_text_1.setPageContext(_jspx_page_context2);
      _jspx_th_nested_text_1.setParent((Tag)_jspx_th_nested_property_0);
      // With nesting edit, the submitted name is edit followed by a dot and this path.
      _jspx_th_nested_text_1.setProperty("pricingBean.obmClientType.price");
      _jspx_th_nested_text_1.doStartTag();
      if (_jspx_th_nested_text_1.doEndTag() == 5) {
         this._jspx_tagPool_nested_text_property_nobody.reuse(_jspx_th_nested_text_1);
         return true;
      }
      this._jspx_tagPool_nested_text_property_nobody.reuse(_jspx_th_nested_text_1);
      return false;
   }

   /**
    * Writes the label of the second client-type row from a GLOBAL.ProductName message key.
    */
   private boolean _jspx_meth_bean_message_3(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
      final PageContext _jspx_page_context2 = _jspx_page_context;
      final JspWriter out = _jspx_page_context.getOut();
      final MessageTag _jspx_th_bean_message_3 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get((Class)MessageTag.class);
      _jspx_th_bean_message_3.setPageContext(_jspx_page_context2);
      _jspx_th_bean_message_3.setParent((Tag)_jspx_th_nested_property_0);
      // Label of the second client-type product, in the same layout as the first.
      _jspx_th_bean_message_3.setKey("GLOBAL.ProductName.IxdariaACB");
      _jspx_th_bean_message_3.doStartTag();
      if (_jspx_th_bean_message_3.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_3);
         // true ends the page before this product's price row.
         return true;
      }
      this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_3);
      return false;
   }

   /**
    * Writes the currency beside the second client-type price.
    */
   private boolean _jspx_meth_nested_write_2(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
      final PageContext _jspx_page_context2 = _jspx_page_context;
      final JspWriter out = _jspx_page_context.getOut();
      final NestedWriteTag _jspx_th_nested_write_2 = (NestedWriteTag)this._jspx_tagPool_nested_write_property_nobody.get((Class)NestedWriteTag.class);
      _jspx_th_nested_write_2.setPageContext(_jspx_page_context2);
      _jspx_th_nested_write_2.setParent((Tag)_jspx_th_nested_property_0);
      // Each write helper looks the currency up afresh rather than reusing an earlier result.
      _jspx_th_nested_write_2.setProperty("currency");
      _jspx_th_nested_write_2.doStartTag();
      if (_jspx_th_nested_write_2.doEndTag() == 5) {
         this._jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_2);
         // The handler is back in the pool before the caller returns.
         return true;
      }
      this._jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_2);
      return false;
   }

   /**
    * A text input for pricingBean.acbClientType.price, the second client-type row.
    */
   private boolean _jspx_meth_nested_text_2(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
      final PageContext _jspx_page_context2 = _jspx_page_context;
      final JspWriter out = _jspx_page_context.getOut();
      final NestedTextTag _jspx_th_nested_text_2 = (NestedTextTag)this._jspx_tagPool_nested_text_property_nobody.get((Class)NestedTextTag.class);
      _jspx_th_nested_text_2.setPageContext(_jspx_page_context2);
      _jspx_th_nested_text_2.setParent((Tag)_jspx_th_nested_property_0);
      // This path differs from the first client-type price path only in its middle segment.
      _jspx_th_nested_text_2.setProperty("pricingBean.acbClientType.price");
      _jspx_th_nested_text_2.doStartTag();
      if (_jspx_th_nested_text_2.doEndTag() == 5) {
         this._jspx_tagPool_nested_text_property_nobody.reuse(_jspx_th_nested_text_2);
         return true;
      }
      this._jspx_tagPool_nested_text_property_nobody.reuse(_jspx_th_nested_text_2);
      // The caller closes the client-type block next.
      return false;
   }

   /**
    * Writes the bold title of the monthly-usage section from its message key.
    */
   private boolean _jspx_meth_bean_message_4(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
      final PageContext _jspx_page_context2 = _jspx_page_context;
      final JspWriter out = _jspx_page_context.getOut();
      final MessageTag _jspx_th_bean_message_4 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get((Class)MessageTag.class);
      _jspx_th_bean_message_4.setPageContext(_jspx_page_context2);
      _jspx_th_bean_message_4.setParent((Tag)_jspx_th_nested_property_0);
      // Title of the monthly-usage section, written before the checkbox that toggles it.
      _jspx_th_bean_message_4.setKey("jsp.obs.bill.PackagePricingView.MonthlyUsage");
      _jspx_th_bean_message_4.doStartTag();
      if (_jspx_th_bean_message_4.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_4);
         // On true, the defines and the include in _jspService never run.
         return true;
      }
      this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_4);
      return false;
   }

   /**
    * The checkbox is bound to pricingBean.monthlyUsageEnable and submits "true" when checked. Its
    * id matches the monthlyUsageEnable label, and onchange toggles div.monthly_usage.
    */
   private boolean _jspx_meth_nested_checkbox_2(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
      final PageContext _jspx_page_context2 = _jspx_page_context;
      final JspWriter out = _jspx_page_context.getOut();
      final NestedCheckboxTag _jspx_th_nested_checkbox_2 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_property_styleId_onchange_value_nobody.get((Class)NestedCheckboxTag.class);
      _jspx_th_nested_checkbox_2.setPageContext(_jspx_page_context2);
      _jspx_th_nested_checkbox_2.setParent((Tag)_jspx_th_nested_property_0);
      // Only the enable flag of this section is bound on this page. The section's own fields come
      // from the included list table.
      _jspx_th_nested_checkbox_2.setProperty("pricingBean.monthlyUsageEnable");
      _jspx_th_nested_checkbox_2.setValue("true");
      _jspx_th_nested_checkbox_2.setStyleId("monthlyUsageEnable");
      // The selector matches the monthly_usage div that wraps the included list table, so toggling
      // shows or hides all of that output.
      _jspx_th_nested_checkbox_2.setOnchange("setVisible($('div.monthly_usage'), this.checked);");
      _jspx_th_nested_checkbox_2.doStartTag();
      if (_jspx_th_nested_checkbox_2.doEndTag() == 5) {
         this._jspx_tagPool_nested_checkbox_property_styleId_onchange_value_nobody.reuse(_jspx_th_nested_checkbox_2);
         return true;
      }
      this._jspx_tagPool_nested_checkbox_property_styleId_onchange_value_nobody.reuse(_jspx_th_nested_checkbox_2);
      return false;
   }

   /**
    * Writes the bold title of the backup-modules section from its message key.
    */
   private boolean _jspx_meth_bean_message_5(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
      final PageContext _jspx_page_context2 = _jspx_page_context;
      final JspWriter out = _jspx_page_context.getOut();
      final MessageTag _jspx_th_bean_message_5 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get((Class)MessageTag.class);
      _jspx_th_bean_message_5.setPageContext(_jspx_page_context2);
      _jspx_th_bean_message_5.setParent((Tag)_jspx_th_nested_property_0);
      // Title of the backup-modules section.
      _jspx_th_bean_message_5.setKey("jsp.obs.bill.PackagePricingView.BackupModules");
      _jspx_th_bean_message_5.doStartTag();
      if (_jspx_th_bean_message_5.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_5);
         return true;
      }
      this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_5);
      // The caller goes on to the fourth switch.
      return false;
   }

   /**
    * The checkbox is bound to pricingBean.backupModuleEnable and submits "true" when checked. Its
    * id matches the backupModuleEnable label, and onchange toggles div.backup_modules.
    */
   private boolean _jspx_meth_nested_checkbox_3(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
      final PageContext _jspx_page_context2 = _jspx_page_context;
      final JspWriter out = _jspx_page_context.getOut();
      final NestedCheckboxTag _jspx_th_nested_checkbox_3 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_property_styleId_onchange_value_nobody.get((Class)NestedCheckboxTag.class);
      _jspx_th_nested_checkbox_3.setPageContext(_jspx_page_context2);
      _jspx_th_nested_checkbox_3.setParent((Tag)_jspx_th_nested_property_0);
      // Bound to the fourth enable flag, which sits under the same pricingBean as the flags of the
      // other three sections.
      _jspx_th_nested_checkbox_3.setProperty("pricingBean.backupModuleEnable");
      _jspx_th_nested_checkbox_3.setValue("true");
      _jspx_th_nested_checkbox_3.setStyleId("backupModuleEnable");
      // The selector matches the backup_modules div that wraps all sixteen module rows.
      _jspx_th_nested_checkbox_3.setOnchange("setVisible($('div.backup_modules'), this.checked);");
      _jspx_th_nested_checkbox_3.doStartTag();
      if (_jspx_th_nested_checkbox_3.doEndTag() == 5) {
         this._jspx_tagPool_nested_checkbox_property_styleId_onchange_value_nobody.reuse(_jspx_th_nested_checkbox_3);
         return true;
      }
      this._jspx_tagPool_nested_checkbox_property_styleId_onchange_value_nobody.reuse(_jspx_th_nested_checkbox_3);
      return false;
   }

   /**
    * Writes the label of backup-module row 1 from a GLOBAL.Software message key.
    */
   private boolean _jspx_meth_bean_message_6(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
      final PageContext _jspx_page_context2 = _jspx_page_context;
      final JspWriter out = _jspx_page_context.getOut();
      final MessageTag _jspx_th_bean_message_6 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get((Class)MessageTag.class);
      _jspx_th_bean_message_6.setPageContext(_jspx_page_context2);
      _jspx_th_bean_message_6.setParent((Tag)_jspx_th_nested_property_0);
      // Label of row 1. Every row label in this section comes from a key in the same
      // GLOBAL.Software group.
      _jspx_th_bean_message_6.setKey("GLOBAL.Software.VMware");
      _jspx_th_bean_message_6.doStartTag();
      if (_jspx_th_bean_message_6.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_6);
         // On true, no later row of the section is written.
         return true;
      }
      this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_6);
      return false;
   }

   /**
    * Writes the currency beside the row 1 price.
    */
   private boolean _jspx_meth_nested_write_3(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
      final PageContext _jspx_page_context2 = _jspx_page_context;
      final JspWriter out = _jspx_page_context.getOut();
      final NestedWriteTag _jspx_th_nested_write_3 = (NestedWriteTag)this._jspx_tagPool_nested_write_property_nobody.get((Class)NestedWriteTag.class);
      _jspx_th_nested_write_3.setPageContext(_jspx_page_context2);
      _jspx_th_nested_write_3.setParent((Tag)_jspx_th_nested_property_0);
      // Every backup-module row shows this same currency, looked up at the nesting level rather
      // than per module.
      _jspx_th_nested_write_3.setProperty("currency");
      _jspx_th_nested_write_3.doStartTag();
      if (_jspx_th_nested_write_3.doEndTag() == 5) {
         this._jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_3);
         return true;
      }
      this._jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_3);
      return false;
   }

   /**
    * A text input for the row 1 price, under pricingBean.
    */
   private boolean _jspx_meth_nested_text_3(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
      final PageContext _jspx_page_context2 = _jspx_page_context;
      final JspWriter out = _jspx_page_context.getOut();
      final NestedTextTag _jspx_th_nested_text_3 = (NestedTextTag)this._jspx_tagPool_nested_text_property_nobody.get((Class)NestedTextTag.class);
      _jspx_th_nested_text_3.setPageContext(_jspx_page_context2);
      _jspx_th_nested_text_3.setParent((Tag)_jspx_th_nested_property_0);
      // The module segment of this path must match the one used by row 1's unit select in
      // _jspx_meth_html_select_0.
      _jspx_th_nested_text_3.setProperty("pricingBean.vmWare.price");
      _jspx_th_nested_text_3.doStartTag();
      if (_jspx_th_nested_text_3.doEndTag() == 5) {
         this._jspx_tagPool_nested_text_property_nobody.reuse(_jspx_th_nested_text_3);
         return true;
      }
      this._jspx_tagPool_nested_text_property_nobody.reuse(_jspx_th_nested_text_3);
      return false;
   }

   /**
    * The unit select for row 1. The selected value binds to that module's priceUnit, and the
    * choices come from the same module's unitOptions, so both paths must name the same module.
    */
   private boolean _jspx_meth_html_select_0(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
      final PageContext _jspx_page_context2 = _jspx_page_context;
      final JspWriter out = _jspx_page_context.getOut();
      // The cast relies on this pool only ever being given SelectTag handlers.
      final SelectTag _jspx_th_html_select_0 = (SelectTag)this._jspx_tagPool_html_select_property_optionsProperty_nobody.get((Class)SelectTag.class);
      _jspx_th_html_select_0.setPageContext(_jspx_page_context2);
      _jspx_th_html_select_0.setParent((Tag)_jspx_th_nested_property_0);
      // The selected unit binds to this module's priceUnit under pricingBean.
      _jspx_th_html_select_0.setProperty("pricingBean.vmWare.priceUnit");
      // The two paths differ only in their last segment, priceUnit against unitOptions.
      _jspx_th_html_select_0.setOptionsProperty("pricingBean.vmWare.unitOptions");
      _jspx_th_html_select_0.doStartTag();
      if (_jspx_th_html_select_0.doEndTag() == 5) {
         this._jspx_tagPool_html_select_property_optionsProperty_nobody.reuse(_jspx_th_html_select_0);
         return true;
      }
      this._jspx_tagPool_html_select_property_optionsProperty_nobody.reuse(_jspx_th_html_select_0);
      // The caller closes row 1 and opens row 2.
      return false;
   }

   /**
    * Writes the label of backup-module row 2 from a GLOBAL.Software message key.
    */
   private boolean _jspx_meth_bean_message_7(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
      final PageContext _jspx_page_context2 = _jspx_page_context;
      final JspWriter out = _jspx_page_context.getOut();
      final MessageTag _jspx_th_bean_message_7 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get((Class)MessageTag.class);
      _jspx_th_bean_message_7.setPageContext(_jspx_page_context2);
      _jspx_th_bean_message_7.setParent((Tag)_jspx_th_nested_property_0);
      // Label of row 2.
      _jspx_th_bean_message_7.setKey("GLOBAL.Software.MSExchangeServer");
      // The start call's result is dropped. The end call alone decides whether the page goes on.
      _jspx_th_bean_message_7.doStartTag();
      if (_jspx_th_bean_message_7.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_7);
         return true;
      }
      this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_7);
      return false;
   }

   /**
    * Writes the currency beside the row 2 price.
    */
   private boolean _jspx_meth_nested_write_4(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
      final PageContext _jspx_page_context2 = _jspx_page_context;
      final JspWriter out = _jspx_page_context.getOut();
      final NestedWriteTag _jspx_th_nested_write_4 = (NestedWriteTag)this._jspx_tagPool_nested_write_property_nobody.get((Class)NestedWriteTag.class);
      _jspx_th_nested_write_4.setPageContext(_jspx_page_context2);
      _jspx_th_nested_write_4.setParent((Tag)_jspx_th_nested_property_0);
      // Currency for row 2, the same property as row 1's.
      _jspx_th_nested_write_4.setProperty("currency");
      _jspx_th_nested_write_4.doStartTag();
      if (_jspx_th_nested_write_4.doEndTag() == 5) {
         // The handler is back in its pool before the skip is reported.
         this._jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_4);
         return true;
      }
      this._jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_4);
      return false;
   }

   /**
    * A text input for the row 2 price, under pricingBean.msWinServerVirtalization.
    */
   private boolean _jspx_meth_nested_text_4(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
      final PageContext _jspx_page_context2 = _jspx_page_context;
      final JspWriter out = _jspx_page_context.getOut();
      final NestedTextTag _jspx_th_nested_text_4 = (NestedTextTag)this._jspx_tagPool_nested_text_property_nobody.get((Class)NestedTextTag.class);
      _jspx_th_nested_text_4.setPageContext(_jspx_page_context2);
      _jspx_th_nested_text_4.setParent((Tag)_jspx_th_nested_property_0);
      // The module segment of this row 2 price path matches the one in _jspx_meth_html_select_1.
      _jspx_th_nested_text_4.setProperty("pricingBean.msWinServerVirtalization.price");
      _jspx_th_nested_text_4.doStartTag();
      if (_jspx_th_nested_text_4.doEndTag() == 5) {
         this._jspx_tagPool_nested_text_property_nobody.reuse(_jspx_th_nested_text_4);
         return true;
      }
      this._jspx_tagPool_nested_text_property_nobody.reuse(_jspx_th_nested_text_4);
      // The caller goes on to row 2's unit select.
      return false;
   }

   /**
    * The unit select for row 2. Its priceUnit and unitOptions paths both point at
    * pricingBean.msWinServerVirtalization.
    */
   private boolean _jspx_meth_html_select_1(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
      final PageContext _jspx_page_context2 = _jspx_page_context;
      final JspWriter out = _jspx_page_context.getOut();
      // Borrowed from the select pool, whose four call sites each set both property and
      // optionsProperty.
      final SelectTag _jspx_th_html_select_1 = (SelectTag)this._jspx_tagPool_html_select_property_optionsProperty_nobody.get((Class)SelectTag.class);
      _jspx_th_html_select_1.setPageContext(_jspx_page_context2);
      _jspx_th_html_select_1.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_html_select_1.setProperty("pricingBean.msWinServerVirtalization.priceUnit");
      // Same module as the property path above, with unitOptions as the last segment.
      _jspx_th_html_select_1.setOptionsProperty("pricingBean.msWinServerVirtalization.unitOptions");
      _jspx_th_html_select_1.doStartTag();
      if (_jspx_th_html_select_1.doEndTag() == 5) {
         this._jspx_tagPool_html_select_property_optionsProperty_nobody.reuse(_jspx_th_html_select_1);
         return true;
      }
      this._jspx_tagPool_html_select_property_optionsProperty_nobody.reuse(_jspx_th_html_select_1);
      return false;
   }

   /**
    * Writes the label of backup-module row 3 from a GLOBAL.Software message key. This row has no
    * unit select.
    */
   private boolean _jspx_meth_bean_message_8(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
      final PageContext _jspx_page_context2 = _jspx_page_context;
      final JspWriter out = _jspx_page_context.getOut();
      final MessageTag _jspx_th_bean_message_8 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get((Class)MessageTag.class);
      _jspx_th_bean_message_8.setPageContext(_jspx_page_context2);
      _jspx_th_bean_message_8.setParent((Tag)_jspx_th_nested_property_0);
      // Label of row 3.
      _jspx_th_bean_message_8.setKey("GLOBAL.Software.MySQLServer");
      _jspx_th_bean_message_8.doStartTag();
      if (_jspx_th_bean_message_8.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_8);
         return true;
      }
      this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_8);
      // The caller writes the currency cell next.
      return false;
   }

   /**
    * Writes the currency beside the row 3 price.
    */
   private boolean _jspx_meth_nested_write_5(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
      final PageContext _jspx_page_context2 = _jspx_page_context;
      final JspWriter out = _jspx_page_context.getOut();
      final NestedWriteTag _jspx_th_nested_write_5 = (NestedWriteTag)this._jspx_tagPool_nested_write_property_nobody.get((Class)NestedWriteTag.class);
      _jspx_th_nested_write_5.setPageContext(_jspx_page_context2);
      _jspx_th_nested_write_5.setParent((Tag)_jspx_th_nested_property_0);
      // Currency for row 3.
      _jspx_th_nested_write_5.setProperty("currency");
      _jspx_th_nested_write_5.doStartTag();
      if (_jspx_th_nested_write_5.doEndTag() == 5) {
         this._jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_5);
         return true;
      }
      this._jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_5);
      return false;
   }

   /**
    * A text input for the row 3 price, under pricingBean.
    */
   private boolean _jspx_meth_nested_text_5(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
      final PageContext _jspx_page_context2 = _jspx_page_context;
      final JspWriter out = _jspx_page_context.getOut();
      final NestedTextTag _jspx_th_nested_text_5 = (NestedTextTag)this._jspx_tagPool_nested_text_property_nobody.get((Class)NestedTextTag.class);
      _jspx_th_nested_text_5.setPageContext(_jspx_page_context2);
      _jspx_th_nested_text_5.setParent((Tag)_jspx_th_nested_property_0);
      // Row 3 price. This is the last field in the row, and the caller writes an empty third cell
      // after it.
      _jspx_th_nested_text_5.setProperty("pricingBean.mySql.price");
      _jspx_th_nested_text_5.doStartTag();
      if (_jspx_th_nested_text_5.doEndTag() == 5) {
         this._jspx_tagPool_nested_text_property_nobody.reuse(_jspx_th_nested_text_5);
         return true;
      }
      this._jspx_tagPool_nested_text_property_nobody.reuse(_jspx_th_nested_text_5);
      return false;
   }

   /**
    * Writes the label of backup-module row 4 from a GLOBAL.Software message key.
    */
   private boolean _jspx_meth_bean_message_9(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
      final PageContext _jspx_page_context2 = _jspx_page_context;
      final JspWriter out = _jspx_page_context.getOut();
      final MessageTag _jspx_th_bean_message_9 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get((Class)MessageTag.class);
      // Setting the parent before the key keeps the lifecycle order that doStartTag expects.
      _jspx_th_bean_message_9.setPageContext(_jspx_page_context2);
      _jspx_th_bean_message_9.setParent((Tag)_jspx_th_nested_property_0);
      // Label of row 4.
      _jspx_th_bean_message_9.setKey("GLOBAL.Software.LotusDomino");
      _jspx_th_bean_message_9.doStartTag();
      if (_jspx_th_bean_message_9.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_9);
         return true;
      }
      this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_9);
      return false;
   }

   /**
    * Writes the currency beside the row 4 price.
    */
   private boolean _jspx_meth_nested_write_6(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
      final PageContext _jspx_page_context2 = _jspx_page_context;
      final JspWriter out = _jspx_page_context.getOut();
      final NestedWriteTag _jspx_th_nested_write_6 = (NestedWriteTag)this._jspx_tagPool_nested_write_property_nobody.get((Class)NestedWriteTag.class);
      _jspx_th_nested_write_6.setPageContext(_jspx_page_context2);
      _jspx_th_nested_write_6.setParent((Tag)_jspx_th_nested_property_0);
      // Currency for row 4. The value comes from the same bean level for every row, so it reads
      // the same on each row of one page.
      _jspx_th_nested_write_6.setProperty("currency");
      _jspx_th_nested_write_6.doStartTag();
      if (_jspx_th_nested_write_6.doEndTag() == 5) {
         this._jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_6);
         return true;
      }
      this._jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_6);
      return false;
   }

   /**
    * A text input for the row 4 price, under pricingBean.
    */
   private boolean _jspx_meth_nested_text_6(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
      final PageContext _jspx_page_context2 = _jspx_page_context;
      final JspWriter out = _jspx_page_context.getOut();
      final NestedTextTag _jspx_th_nested_text_6 = (NestedTextTag)this._jspx_tagPool_nested_text_property_nobody.get((Class)NestedTextTag.class);
      _jspx_th_nested_text_6.setPageContext(_jspx_page_context2);
      _jspx_th_nested_text_6.setParent((Tag)_jspx_th_nested_property_0);
      // Row 4 price, under pricingBean. The caller follows it with an empty third cell.
      _jspx_th_nested_text_6.setProperty("pricingBean.lotusDomino.price");
      _jspx_th_nested_text_6.doStartTag();
      if (_jspx_th_nested_text_6.doEndTag() == 5) {
         this._jspx_tagPool_nested_text_property_nobody.reuse(_jspx_th_nested_text_6);
         return true;
      }
      this._jspx_tagPool_nested_text_property_nobody.reuse(_jspx_th_nested_text_6);
      // false lets the caller close row 4.
      return false;
   }

   /**
    * Writes the label of backup-module row 5 from the GLOBAL.Software.DeltaBlock key.
    */
   private boolean _jspx_meth_bean_message_10(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
      final PageContext _jspx_page_context2 = _jspx_page_context;
      final JspWriter out = _jspx_page_context.getOut();
      final MessageTag _jspx_th_bean_message_10 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get((Class)MessageTag.class);
      _jspx_th_bean_message_10.setPageContext(_jspx_page_context2);
      _jspx_th_bean_message_10.setParent((Tag)_jspx_th_nested_property_0);
      // Label of row 5, written into the first cell of the row.
      _jspx_th_bean_message_10.setKey("GLOBAL.Software.DeltaBlock");
      _jspx_th_bean_message_10.doStartTag();
      if (_jspx_th_bean_message_10.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_10);
         // On true, rows 5 through 16 stop here.
         return true;
      }
      this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_10);
      return false;
   }

   /**
    * Writes the currency beside the row 5 price.
    */
   private boolean _jspx_meth_nested_write_7(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
      final PageContext _jspx_page_context2 = _jspx_page_context;
      final JspWriter out = _jspx_page_context.getOut();
      final NestedWriteTag _jspx_th_nested_write_7 = (NestedWriteTag)this._jspx_tagPool_nested_write_property_nobody.get((Class)NestedWriteTag.class);
      _jspx_th_nested_write_7.setPageContext(_jspx_page_context2);
      _jspx_th_nested_write_7.setParent((Tag)_jspx_th_nested_property_0);
      // Currency for row 5.
      _jspx_th_nested_write_7.setProperty("currency");
      _jspx_th_nested_write_7.doStartTag();
      if (_jspx_th_nested_write_7.doEndTag() == 5) {
         // Reuse runs before the early return, so the skip path leaves nothing checked out from
         // this helper.
         this._jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_7);
         return true;
      }
      this._jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_7);
      return false;
   }

   /**
    * A text input for pricingBean.inFileDelta.price, the row 5 price.
    */
   private boolean _jspx_meth_nested_text_7(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
      final PageContext _jspx_page_context2 = _jspx_page_context;
      final JspWriter out = _jspx_page_context.getOut();
      final NestedTextTag _jspx_th_nested_text_7 = (NestedTextTag)this._jspx_tagPool_nested_text_property_nobody.get((Class)NestedTextTag.class);
      _jspx_th_nested_text_7.setPageContext(_jspx_page_context2);
      _jspx_th_nested_text_7.setParent((Tag)_jspx_th_nested_property_0);
      // Row 5 price. With nesting edit, the input name gains the edit prefix ahead of pricingBean.
      _jspx_th_nested_text_7.setProperty("pricingBean.inFileDelta.price");
      _jspx_th_nested_text_7.doStartTag();
      if (_jspx_th_nested_text_7.doEndTag() == 5) {
         this._jspx_tagPool_nested_text_property_nobody.reuse(_jspx_th_nested_text_7);
         return true;
      }
      this._jspx_tagPool_nested_text_property_nobody.reuse(_jspx_th_nested_text_7);
      // The caller closes row 5 with an empty third cell.
      return false;
   }

   /**
    * Writes the label of backup-module row 6 from the GLOBAL.Software.CDP key.
    */
   private boolean _jspx_meth_bean_message_11(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
      final PageContext _jspx_page_context2 = _jspx_page_context;
      final JspWriter out = _jspx_page_context.getOut();
      final MessageTag _jspx_th_bean_message_11 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get((Class)MessageTag.class);
      _jspx_th_bean_message_11.setPageContext(_jspx_page_context2);
      _jspx_th_bean_message_11.setParent((Tag)_jspx_th_nested_property_0);
      // Label of row 6.
      _jspx_th_bean_message_11.setKey("GLOBAL.Software.CDP");
      _jspx_th_bean_message_11.doStartTag();
      if (_jspx_th_bean_message_11.doEndTag() == 5) {
         // Reuse comes first, then true tells the caller to return at once.
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_11);
         return true;
      }
      this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_11);
      return false;
   }

   /**
    * Writes the currency beside the row 6 price.
    */
   private boolean _jspx_meth_nested_write_8(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
      final PageContext _jspx_page_context2 = _jspx_page_context;
      final JspWriter out = _jspx_page_context.getOut();
      final NestedWriteTag _jspx_th_nested_write_8 = (NestedWriteTag)this._jspx_tagPool_nested_write_property_nobody.get((Class)NestedWriteTag.class);
      _jspx_th_nested_write_8.setPageContext(_jspx_page_context2);
      _jspx_th_nested_write_8.setParent((Tag)_jspx_th_nested_property_0);
      // Currency for row 6.
      _jspx_th_nested_write_8.setProperty("currency");
      _jspx_th_nested_write_8.doStartTag();
      if (_jspx_th_nested_write_8.doEndTag() == 5) {
         this._jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_8);
         return true;
      }
      this._jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_8);
      return false;
   }

   /**
    * A text input for pricingBean.cdp.price, the row 6 price.
    */
   private boolean _jspx_meth_nested_text_8(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
      final PageContext _jspx_page_context2 = _jspx_page_context;
      final JspWriter out = _jspx_page_context.getOut();
      final NestedTextTag _jspx_th_nested_text_8 = (NestedTextTag)this._jspx_tagPool_nested_text_property_nobody.get((Class)NestedTextTag.class);
      _jspx_th_nested_text_8.setPageContext(_jspx_page_context2);
      _jspx_th_nested_text_8.setParent((Tag)_jspx_th_nested_property_0);
      // Row 6 price, bound under pricingBean.
      _jspx_th_nested_text_8.setProperty("pricingBean.cdp.price");
      _jspx_th_nested_text_8.doStartTag();
      if (_jspx_th_nested_text_8.doEndTag() == 5) {
         this._jspx_tagPool_nested_text_property_nobody.reuse(_jspx_th_nested_text_8);
         return true;
      }
      this._jspx_tagPool_nested_text_property_nobody.reuse(_jspx_th_nested_text_8);
      // false lets the caller close row 6.
      return false;
   }

   /**
    * Writes the label of backup-module row 7 from the GLOBAL.Software.ShadowCopy key.
    */
   private boolean _jspx_meth_bean_message_12(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
      final PageContext _jspx_page_context2 = _jspx_page_context;
      final JspWriter out = _jspx_page_context.getOut();
      final MessageTag _jspx_th_bean_message_12 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get((Class)MessageTag.class);
      _jspx_th_bean_message_12.setPageContext(_jspx_page_context2);
      _jspx_th_bean_message_12.setParent((Tag)_jspx_th_nested_property_0);
      // Label of row 7.
      _jspx_th_bean_message_12.setKey("GLOBAL.Software.ShadowCopy");
      _jspx_th_bean_message_12.doStartTag();
      if (_jspx_th_bean_message_12.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_12);
         return true;
      }
      this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_12);
      // The caller continues with row 7's currency.
      return false;
   }

   /**
    * Writes the currency beside the row 7 price.
    */
   private boolean _jspx_meth_nested_write_9(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
      final PageContext _jspx_page_context2 = _jspx_page_context;
      final JspWriter out = _jspx_page_context.getOut();
      final NestedWriteTag _jspx_th_nested_write_9 = (NestedWriteTag)this._jspx_tagPool_nested_write_property_nobody.get((Class)NestedWriteTag.class);
      _jspx_th_nested_write_9.setPageContext(_jspx_page_context2);
      _jspx_th_nested_write_9.setParent((Tag)_jspx_th_nested_property_0);
      // Currency for row 7.
      _jspx_th_nested_write_9.setProperty("currency");
      _jspx_th_nested_write_9.doStartTag();
      if (_jspx_th_nested_write_9.doEndTag() == 5) {
         // The handler is returned to the pool before the caller is told to stop.
         this._jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_9);
         return true;
      }
      this._jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_9);
      return false;
   }

   /**
    * A text input for pricingBean.shadowCopy.price, the row 7 price.
    */
   private boolean _jspx_meth_nested_text_9(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
      final PageContext _jspx_page_context2 = _jspx_page_context;
      final JspWriter out = _jspx_page_context.getOut();
      final NestedTextTag _jspx_th_nested_text_9 = (NestedTextTag)this._jspx_tagPool_nested_text_property_nobody.get((Class)NestedTextTag.class);
      _jspx_th_nested_text_9.setPageContext(_jspx_page_context2);
      _jspx_th_nested_text_9.setParent((Tag)_jspx_th_nested_property_0);
      // Row 7 price.
      _jspx_th_nested_text_9.setProperty("pricingBean.shadowCopy.price");
      _jspx_th_nested_text_9.doStartTag();
      if (_jspx_th_nested_text_9.doEndTag() == 5) {
         this._jspx_tagPool_nested_text_property_nobody.reuse(_jspx_th_nested_text_9);
         return true;
      }
      this._jspx_tagPool_nested_text_property_nobody.reuse(_jspx_th_nested_text_9);
      // The caller closes row 7 with an empty third cell.
      return false;
   }

   /**
    * Writes the label of backup-module row 8 from a GLOBAL.Software message key.
    */
   private boolean _jspx_meth_bean_message_13(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
      final PageContext _jspx_page_context2 = _jspx_page_context;
      final JspWriter out = _jspx_page_context.getOut();
      // A handler borrowed here may be the one an earlier message helper just gave back. The key
      // set below makes its earlier state irrelevant.
      final MessageTag _jspx_th_bean_message_13 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get((Class)MessageTag.class);
      _jspx_th_bean_message_13.setPageContext(_jspx_page_context2);
      _jspx_th_bean_message_13.setParent((Tag)_jspx_th_nested_property_0);
      // Label of row 8.
      _jspx_th_bean_message_13.setKey("GLOBAL.Software.NASJREClient");
      _jspx_th_bean_message_13.doStartTag();
      if (_jspx_th_bean_message_13.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_13);
         return true;
      }
      this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_13);
      return false;
   }

   /**
    * Writes the currency beside the row 8 price.
    */
   private boolean _jspx_meth_nested_write_10(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
      final PageContext _jspx_page_context2 = _jspx_page_context;
      final JspWriter out = _jspx_page_context.getOut();
      final NestedWriteTag _jspx_th_nested_write_10 = (NestedWriteTag)this._jspx_tagPool_nested_write_property_nobody.get((Class)NestedWriteTag.class);
      _jspx_th_nested_write_10.setPageContext(_jspx_page_context2);
      _jspx_th_nested_write_10.setParent((Tag)_jspx_th_nested_property_0);
      // Currency for row 8.
      _jspx_th_nested_write_10.setProperty("currency");
      _jspx_th_nested_write_10.doStartTag();
      if (_jspx_th_nested_write_10.doEndTag() == 5) {
         this._jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_10);
         return true;
      }
      this._jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_10);
      return false;
   }

   /**
    * A text input for pricingBean.jvmEmbedded.price, the row 8 price.
    */
   private boolean _jspx_meth_nested_text_10(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
      final PageContext _jspx_page_context2 = _jspx_page_context;
      final JspWriter out = _jspx_page_context.getOut();
      final NestedTextTag _jspx_th_nested_text_10 = (NestedTextTag)this._jspx_tagPool_nested_text_property_nobody.get((Class)NestedTextTag.class);
      _jspx_th_nested_text_10.setPageContext(_jspx_page_context2);
      _jspx_th_nested_text_10.setParent((Tag)_jspx_th_nested_property_0);
      // Row 8 price, under pricingBean.
      _jspx_th_nested_text_10.setProperty("pricingBean.jvmEmbedded.price");
      _jspx_th_nested_text_10.doStartTag();
      if (_jspx_th_nested_text_10.doEndTag() == 5) {
         this._jspx_tagPool_nested_text_property_nobody.reuse(_jspx_th_nested_text_10);
         return true;
      }
      this._jspx_tagPool_nested_text_property_nobody.reuse(_jspx_th_nested_text_10);
      // The caller closes row 8, the last row before the second group of rows that has a unit
      // select.
      return false;
   }

   /**
    * Writes the label of backup-module row 9 from a GLOBAL.Software message key.
    */
   private boolean _jspx_meth_bean_message_14(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
      final PageContext _jspx_page_context2 = _jspx_page_context;
      final JspWriter out = _jspx_page_context.getOut();
      final MessageTag _jspx_th_bean_message_14 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get((Class)MessageTag.class);
      _jspx_th_bean_message_14.setPageContext(_jspx_page_context2);
      _jspx_th_bean_message_14.setParent((Tag)_jspx_th_nested_property_0);
      // Label of row 9, the third of the four rows with a unit select.
      _jspx_th_bean_message_14.setKey("GLOBAL.Software.MicrosoftVmBackup");
      _jspx_th_bean_message_14.doStartTag();
      if (_jspx_th_bean_message_14.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_14);
         // On true, row 9's price and unit select are not written.
         return true;
      }
      this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_14);
      return false;
   }

   /**
    * Writes the currency beside the row 9 price.
    */
   private boolean _jspx_meth_nested_write_11(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
      final PageContext _jspx_page_context2 = _jspx_page_context;
      final JspWriter out = _jspx_page_context.getOut();
      final NestedWriteTag _jspx_th_nested_write_11 = (NestedWriteTag)this._jspx_tagPool_nested_write_property_nobody.get((Class)NestedWriteTag.class);
      _jspx_th_nested_write_11.setPageContext(_jspx_page_context2);
      _jspx_th_nested_write_11.setParent((Tag)_jspx_th_nested_property_0);
      // Currency for row 9.
      _jspx_th_nested_write_11.setProperty("currency");
      _jspx_th_nested_write_11.doStartTag();
      if (_jspx_th_nested_write_11.doEndTag() == 5) {
         this._jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_11);
         return true;
      }
      this._jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_11);
      return false;
   }

   /**
    * A text input for the row 9 price, bound to pricingBean.msWinServerVirtalization.price.
    */
   private boolean _jspx_meth_nested_text_11(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
      final PageContext _jspx_page_context2 = _jspx_page_context;
      final JspWriter out = _jspx_page_context.getOut();
      final NestedTextTag _jspx_th_nested_text_11 = (NestedTextTag)this._jspx_tagPool_nested_text_property_nobody.get((Class)NestedTextTag.class);
      _jspx_th_nested_text_11.setPageContext(_jspx_page_context2);
      _jspx_th_nested_text_11.setParent((Tag)_jspx_th_nested_property_0);
      // Row 9 price. The module segment of this path matches the one the unit select for row 9
      // uses in _jspx_meth_html_select_2.
      _jspx_th_nested_text_11.setProperty("pricingBean.msWinServerVirtalization.price");
      _jspx_th_nested_text_11.doStartTag();
      if (_jspx_th_nested_text_11.doEndTag() == 5) {
         this._jspx_tagPool_nested_text_property_nobody.reuse(_jspx_th_nested_text_11);
         return true;
      }
      this._jspx_tagPool_nested_text_property_nobody.reuse(_jspx_th_nested_text_11);
      // The caller goes on to row 9's unit select.
      return false;
   }

   /**
    * The unit select for row 9. Its priceUnit and unitOptions paths both point at
    * pricingBean.msWinServerVirtalization.
    */
   private boolean _jspx_meth_html_select_2(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
      final PageContext _jspx_page_context2 = _jspx_page_context;
      final JspWriter out = _jspx_page_context.getOut();
      // Borrowed from the select pool. The property and optionsProperty set below overwrite the
      // values the handler held from its previous use.
      final SelectTag _jspx_th_html_select_2 = (SelectTag)this._jspx_tagPool_html_select_property_optionsProperty_nobody.get((Class)SelectTag.class);
      _jspx_th_html_select_2.setPageContext(_jspx_page_context2);
      _jspx_th_html_select_2.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_html_select_2.setProperty("pricingBean.msWinServerVirtalization.priceUnit");
      // Same module as the property path above, with unitOptions as the last segment.
      _jspx_th_html_select_2.setOptionsProperty("pricingBean.msWinServerVirtalization.unitOptions");
      _jspx_th_html_select_2.doStartTag();
      if (_jspx_th_html_select_2.doEndTag() == 5) {
         this._jspx_tagPool_html_select_property_optionsProperty_nobody.reuse(_jspx_th_html_select_2);
         return true;
      }
      this._jspx_tagPool_html_select_property_optionsProperty_nobody.reuse(_jspx_th_html_select_2);
      // The caller closes row 9 and opens row 10.
      return false;
   }

   /**
    * Writes the label of backup-module row 10 from a GLOBAL.Software message key.
    */
   private boolean _jspx_meth_bean_message_15(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
      final PageContext _jspx_page_context2 = _jspx_page_context;
      final JspWriter out = _jspx_page_context.getOut();
      final MessageTag _jspx_th_bean_message_15 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get((Class)MessageTag.class);
      _jspx_th_bean_message_15.setPageContext(_jspx_page_context2);
      _jspx_th_bean_message_15.setParent((Tag)_jspx_th_nested_property_0);
      // Label of row 10.
      _jspx_th_bean_message_15.setKey("GLOBAL.Software.MSSQLServer");
      _jspx_th_bean_message_15.doStartTag();
      if (_jspx_th_bean_message_15.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_15);
         return true;
      }
      this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_15);
      return false;
   }

   /**
    * Writes the currency beside the row 10 price.
    */
   private boolean _jspx_meth_nested_write_12(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
      final PageContext _jspx_page_context2 = _jspx_page_context;
      final JspWriter out = _jspx_page_context.getOut();
      final NestedWriteTag _jspx_th_nested_write_12 = (NestedWriteTag)this._jspx_tagPool_nested_write_property_nobody.get((Class)NestedWriteTag.class);
      _jspx_th_nested_write_12.setPageContext(_jspx_page_context2);
      _jspx_th_nested_write_12.setParent((Tag)_jspx_th_nested_property_0);
      // Currency for row 10.
      _jspx_th_nested_write_12.setProperty("currency");
      _jspx_th_nested_write_12.doStartTag();
      if (_jspx_th_nested_write_12.doEndTag() == 5) {
         this._jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_12);
         return true;
      }
      this._jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_12);
      return false;
   }

   /**
    * A text input for pricingBean.msSql.price, the row 10 price.
    */
   private boolean _jspx_meth_nested_text_12(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
      final PageContext _jspx_page_context2 = _jspx_page_context;
      final JspWriter out = _jspx_page_context.getOut();
      final NestedTextTag _jspx_th_nested_text_12 = (NestedTextTag)this._jspx_tagPool_nested_text_property_nobody.get((Class)NestedTextTag.class);
      _jspx_th_nested_text_12.setPageContext(_jspx_page_context2);
      _jspx_th_nested_text_12.setParent((Tag)_jspx_th_nested_property_0);
      // Row 10 price, bound under pricingBean.
      _jspx_th_nested_text_12.setProperty("pricingBean.msSql.price");
      _jspx_th_nested_text_12.doStartTag();
      if (_jspx_th_nested_text_12.doEndTag() == 5) {
         this._jspx_tagPool_nested_text_property_nobody.reuse(_jspx_th_nested_text_12);
         return true;
      }
      this._jspx_tagPool_nested_text_property_nobody.reuse(_jspx_th_nested_text_12);
      // The caller closes row 10 with an empty third cell.
      return false;
   }

   /**
    * Writes the label of backup-module row 11 from a GLOBAL.Software message key.
    */
   private boolean _jspx_meth_bean_message_16(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
      final PageContext _jspx_page_context2 = _jspx_page_context;
      final JspWriter out = _jspx_page_context.getOut();
      final MessageTag _jspx_th_bean_message_16 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get((Class)MessageTag.class);
      _jspx_th_bean_message_16.setPageContext(_jspx_page_context2);
      _jspx_th_bean_message_16.setParent((Tag)_jspx_th_nested_property_0);
      // Label of row 11.
      _jspx_th_bean_message_16.setKey("GLOBAL.Software.Oracle");
      _jspx_th_bean_message_16.doStartTag();
      if (_jspx_th_bean_message_16.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_16);
         // On true, rows 11 through 16 are not written.
         return true;
      }
      this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_16);
      return false;
   }

   /**
    * Writes the currency beside the row 11 price.
    */
   private boolean _jspx_meth_nested_write_13(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
      final PageContext _jspx_page_context2 = _jspx_page_context;
      final JspWriter out = _jspx_page_context.getOut();
      final NestedWriteTag _jspx_th_nested_write_13 = (NestedWriteTag)this._jspx_tagPool_nested_write_property_nobody.get((Class)NestedWriteTag.class);
      _jspx_th_nested_write_13.setPageContext(_jspx_page_context2);
      _jspx_th_nested_write_13.setParent((Tag)_jspx_th_nested_property_0);
      // Currency for row 11.
      _jspx_th_nested_write_13.setProperty("currency");
      _jspx_th_nested_write_13.doStartTag();
      if (_jspx_th_nested_write_13.doEndTag() == 5) {
         this._jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_13);
         return true;
      }
      this._jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_13);
      return false;
   }

   /**
    * A text input for the row 11 price, under pricingBean.
    */
   private boolean _jspx_meth_nested_text_13(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
      final PageContext _jspx_page_context2 = _jspx_page_context;
      final JspWriter out = _jspx_page_context.getOut();
      final NestedTextTag _jspx_th_nested_text_13 = (NestedTextTag)this._jspx_tagPool_nested_text_property_nobody.get((Class)NestedTextTag.class);
      _jspx_th_nested_text_13.setPageContext(_jspx_page_context2);
      _jspx_th_nested_text_13.setParent((Tag)_jspx_th_nested_property_0);
      // Row 11 price.
      _jspx_th_nested_text_13.setProperty("pricingBean.oracle.price");
      _jspx_th_nested_text_13.doStartTag();
      if (_jspx_th_nested_text_13.doEndTag() == 5) {
         this._jspx_tagPool_nested_text_property_nobody.reuse(_jspx_th_nested_text_13);
         return true;
      }
      this._jspx_tagPool_nested_text_property_nobody.reuse(_jspx_th_nested_text_13);
      // false lets the caller close row 11.
      return false;
   }

   /**
    * Writes the label of backup-module row 12 from a GLOBAL.Software message key.
    */
   private boolean _jspx_meth_bean_message_17(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
      final PageContext _jspx_page_context2 = _jspx_page_context;
      final JspWriter out = _jspx_page_context.getOut();
      final MessageTag _jspx_th_bean_message_17 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get((Class)MessageTag.class);
      _jspx_th_bean_message_17.setPageContext(_jspx_page_context2);
      _jspx_th_bean_message_17.setParent((Tag)_jspx_th_nested_property_0);
      // Label of row 12.
      _jspx_th_bean_message_17.setKey("GLOBAL.Software.LotusNotes");
      _jspx_th_bean_message_17.doStartTag();
      if (_jspx_th_bean_message_17.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_17);
         return true;
      }
      this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_17);
      return false;
   }

   /**
    * Writes the currency beside the row 12 price.
    */
   private boolean _jspx_meth_nested_write_14(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
      final PageContext _jspx_page_context2 = _jspx_page_context;
      final JspWriter out = _jspx_page_context.getOut();
      final NestedWriteTag _jspx_th_nested_write_14 = (NestedWriteTag)this._jspx_tagPool_nested_write_property_nobody.get((Class)NestedWriteTag.class);
      _jspx_th_nested_write_14.setPageContext(_jspx_page_context2);
      _jspx_th_nested_write_14.setParent((Tag)_jspx_th_nested_property_0);
      // Currency for row 12.
      _jspx_th_nested_write_14.setProperty("currency");
      _jspx_th_nested_write_14.doStartTag();
      if (_jspx_th_nested_write_14.doEndTag() == 5) {
         // Reuse before the true return, so the caller's early return has nothing left to clean up
         // for this helper.
         this._jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_14);
         return true;
      }
      this._jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_14);
      return false;
   }

   /**
    * A text input for the row 12 price, under pricingBean.
    */
   private boolean _jspx_meth_nested_text_14(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
      final PageContext _jspx_page_context2 = _jspx_page_context;
      final JspWriter out = _jspx_page_context.getOut();
      final NestedTextTag _jspx_th_nested_text_14 = (NestedTextTag)this._jspx_tagPool_nested_text_property_nobody.get((Class)NestedTextTag.class);
      _jspx_th_nested_text_14.setPageContext(_jspx_page_context2);
      _jspx_th_nested_text_14.setParent((Tag)_jspx_th_nested_property_0);
      // Row 12 price, under pricingBean.
      _jspx_th_nested_text_14.setProperty("pricingBean.lotusNotes.price");
      _jspx_th_nested_text_14.doStartTag();
      if (_jspx_th_nested_text_14.doEndTag() == 5) {
         this._jspx_tagPool_nested_text_property_nobody.reuse(_jspx_th_nested_text_14);
         return true;
      }
      this._jspx_tagPool_nested_text_property_nobody.reuse(_jspx_th_nested_text_14);
      return false;
   }

   /**
    * Writes the label of backup-module row 13 from a GLOBAL.Software message key.
    */
   private boolean _jspx_meth_bean_message_18(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
      final PageContext _jspx_page_context2 = _jspx_page_context;
      final JspWriter out = _jspx_page_context.getOut();
      final MessageTag _jspx_th_bean_message_18 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get((Class)MessageTag.class);
      _jspx_th_bean_message_18.setPageContext(_jspx_page_context2);
      _jspx_th_bean_message_18.setParent((Tag)_jspx_th_nested_property_0);
      // Label of row 13.
      _jspx_th_bean_message_18.setKey("GLOBAL.Software.ShadowProtectBareMetal");
      _jspx_th_bean_message_18.doStartTag();
      if (_jspx_th_bean_message_18.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_18);
         return true;
      }
      this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_18);
      return false;
   }

   /**
    * Writes the currency beside the row 13 price.
    */
   private boolean _jspx_meth_nested_write_15(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
      final PageContext _jspx_page_context2 = _jspx_page_context;
      final JspWriter out = _jspx_page_context.getOut();
      final NestedWriteTag _jspx_th_nested_write_15 = (NestedWriteTag)this._jspx_tagPool_nested_write_property_nobody.get((Class)NestedWriteTag.class);
      _jspx_th_nested_write_15.setPageContext(_jspx_page_context2);
      _jspx_th_nested_write_15.setParent((Tag)_jspx_th_nested_property_0);
      // Currency for row 13.
      _jspx_th_nested_write_15.setProperty("currency");
      _jspx_th_nested_write_15.doStartTag();
      if (_jspx_th_nested_write_15.doEndTag() == 5) {
         this._jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_15);
         return true;
      }
      this._jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_15);
      return false;
   }

   /**
    * A text input for the row 13 price, under pricingBean.
    */
   private boolean _jspx_meth_nested_text_15(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
      final PageContext _jspx_page_context2 = _jspx_page_context;
      final JspWriter out = _jspx_page_context.getOut();
      final NestedTextTag _jspx_th_nested_text_15 = (NestedTextTag)this._jspx_tagPool_nested_text_property_nobody.get((Class)NestedTextTag.class);
      _jspx_th_nested_text_15.setPageContext(_jspx_page_context2);
      _jspx_th_nested_text_15.setParent((Tag)_jspx_th_nested_property_0);
      // Row 13 price. With nesting edit, the input name begins with edit followed by pricingBean.
      _jspx_th_nested_text_15.setProperty("pricingBean.shadowProtect.price");
      _jspx_th_nested_text_15.doStartTag();
      if (_jspx_th_nested_text_15.doEndTag() == 5) {
         this._jspx_tagPool_nested_text_property_nobody.reuse(_jspx_th_nested_text_15);
         return true;
      }
      this._jspx_tagPool_nested_text_property_nobody.reuse(_jspx_th_nested_text_15);
      // The caller closes row 13 with an empty third cell.
      return false;
   }

   /**
    * Writes the label of backup-module row 14 from the GLOBAL.Software.SystemState key.
    */
   private boolean _jspx_meth_bean_message_19(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
      final PageContext _jspx_page_context2 = _jspx_page_context;
      final JspWriter out = _jspx_page_context.getOut();
      final MessageTag _jspx_th_bean_message_19 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get((Class)MessageTag.class);
      _jspx_th_bean_message_19.setPageContext(_jspx_page_context2);
      _jspx_th_bean_message_19.setParent((Tag)_jspx_th_nested_property_0);
      // Label of row 14.
      _jspx_th_bean_message_19.setKey("GLOBAL.Software.SystemState");
      _jspx_th_bean_message_19.doStartTag();
      if (_jspx_th_bean_message_19.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_19);
         // On true, the last three rows and the script are not written.
         return true;
      }
      this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_19);
      return false;
   }

   /**
    * Writes the currency beside the row 14 price.
    */
   private boolean _jspx_meth_nested_write_16(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
      final PageContext _jspx_page_context2 = _jspx_page_context;
      final JspWriter out = _jspx_page_context.getOut();
      final NestedWriteTag _jspx_th_nested_write_16 = (NestedWriteTag)this._jspx_tagPool_nested_write_property_nobody.get((Class)NestedWriteTag.class);
      _jspx_th_nested_write_16.setPageContext(_jspx_page_context2);
      _jspx_th_nested_write_16.setParent((Tag)_jspx_th_nested_property_0);
      // Currency for row 14.
      _jspx_th_nested_write_16.setProperty("currency");
      _jspx_th_nested_write_16.doStartTag();
      if (_jspx_th_nested_write_16.doEndTag() == 5) {
         this._jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_16);
         return true;
      }
      this._jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_16);
      return false;
   }

   /**
    * A text input for pricingBean.systemState.price, the row 14 price.
    */
   private boolean _jspx_meth_nested_text_16(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
      final PageContext _jspx_page_context2 = _jspx_page_context;
      final JspWriter out = _jspx_page_context.getOut();
      final NestedTextTag _jspx_th_nested_text_16 = (NestedTextTag)this._jspx_tagPool_nested_text_property_nobody.get((Class)NestedTextTag.class);
      _jspx_th_nested_text_16.setPageContext(_jspx_page_context2);
      _jspx_th_nested_text_16.setParent((Tag)_jspx_th_nested_property_0);
      // Row 14 price.
      _jspx_th_nested_text_16.setProperty("pricingBean.systemState.price");
      _jspx_th_nested_text_16.doStartTag();
      if (_jspx_th_nested_text_16.doEndTag() == 5) {
         this._jspx_tagPool_nested_text_property_nobody.reuse(_jspx_th_nested_text_16);
         return true;
      }
      this._jspx_tagPool_nested_text_property_nobody.reuse(_jspx_th_nested_text_16);
      return false;
   }

   /**
    * Writes the label of backup-module row 15 from a GLOBAL.Software message key.
    */
   private boolean _jspx_meth_bean_message_20(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
      final PageContext _jspx_page_context2 = _jspx_page_context;
      final JspWriter out = _jspx_page_context.getOut();
      final MessageTag _jspx_th_bean_message_20 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get((Class)MessageTag.class);
      _jspx_th_bean_message_20.setPageContext(_jspx_page_context2);
      _jspx_th_bean_message_20.setParent((Tag)_jspx_th_nested_property_0);
      // Label of row 15.
      _jspx_th_bean_message_20.setKey("GLOBAL.Software.MicrosoftWindowsServer2008BareMetal");
      _jspx_th_bean_message_20.doStartTag();
      if (_jspx_th_bean_message_20.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_20);
         return true;
      }
      this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_20);
      return false;
   }

   /**
    * Writes the currency beside the row 15 price.
    */
   private boolean _jspx_meth_nested_write_17(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
      final PageContext _jspx_page_context2 = _jspx_page_context;
      final JspWriter out = _jspx_page_context.getOut();
      final NestedWriteTag _jspx_th_nested_write_17 = (NestedWriteTag)this._jspx_tagPool_nested_write_property_nobody.get((Class)NestedWriteTag.class);
      _jspx_th_nested_write_17.setPageContext(_jspx_page_context2);
      _jspx_th_nested_write_17.setParent((Tag)_jspx_th_nested_property_0);
      // Currency for row 15.
      _jspx_th_nested_write_17.setProperty("currency");
      _jspx_th_nested_write_17.doStartTag();
      if (_jspx_th_nested_write_17.doEndTag() == 5) {
         this._jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_17);
         return true;
      }
      this._jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_17);
      return false;
   }

   /**
    * A text input for the row 15 price, under pricingBean.
    */
   private boolean _jspx_meth_nested_text_17(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
      final PageContext _jspx_page_context2 = _jspx_page_context;
      final JspWriter out = _jspx_page_context.getOut();
      final NestedTextTag _jspx_th_nested_text_17 = (NestedTextTag)this._jspx_tagPool_nested_text_property_nobody.get((Class)NestedTextTag.class);
      _jspx_th_nested_text_17.setPageContext(_jspx_page_context2);
      _jspx_th_nested_text_17.setParent((Tag)_jspx_th_nested_property_0);
      // Row 15 price, bound under pricingBean. The caller follows it with an empty third cell.
      _jspx_th_nested_text_17.setProperty("pricingBean.msWinServer2008BareMetal.price");
      _jspx_th_nested_text_17.doStartTag();
      if (_jspx_th_nested_text_17.doEndTag() == 5) {
         this._jspx_tagPool_nested_text_property_nobody.reuse(_jspx_th_nested_text_17);
         return true;
      }
      this._jspx_tagPool_nested_text_property_nobody.reuse(_jspx_th_nested_text_17);
      return false;
   }

   /**
    * Writes the label of backup-module row 16, the last row, from a GLOBAL.Software message key.
    */
   private boolean _jspx_meth_bean_message_21(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
      final PageContext _jspx_page_context2 = _jspx_page_context;
      final JspWriter out = _jspx_page_context.getOut();
      final MessageTag _jspx_th_bean_message_21 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get((Class)MessageTag.class);
      _jspx_th_bean_message_21.setPageContext(_jspx_page_context2);
      _jspx_th_bean_message_21.setParent((Tag)_jspx_th_nested_property_0);
      // Label of row 16, the last row of the section.
      _jspx_th_bean_message_21.setKey("GLOBAL.Software.MSExchangeMailbox");
      _jspx_th_bean_message_21.doStartTag();
      if (_jspx_th_bean_message_21.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_21);
         // On true, the closing tables and the script after row 16 are not written.
         return true;
      }
      this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_21);
      return false;
   }

   /**
    * Writes the currency beside the row 16 price.
    */
   private boolean _jspx_meth_nested_write_18(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
      final PageContext _jspx_page_context2 = _jspx_page_context;
      final JspWriter out = _jspx_page_context.getOut();
      final NestedWriteTag _jspx_th_nested_write_18 = (NestedWriteTag)this._jspx_tagPool_nested_write_property_nobody.get((Class)NestedWriteTag.class);
      _jspx_th_nested_write_18.setPageContext(_jspx_page_context2);
      _jspx_th_nested_write_18.setParent((Tag)_jspx_th_nested_property_0);
      // Currency for row 16, the last currency written on the tab.
      _jspx_th_nested_write_18.setProperty("currency");
      _jspx_th_nested_write_18.doStartTag();
      if (_jspx_th_nested_write_18.doEndTag() == 5) {
         this._jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_18);
         return true;
      }
      this._jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_18);
      return false;
   }

   /**
    * A text input for pricingBean.exchangeMailbox.price, the row 16 price.
    */
   private boolean _jspx_meth_nested_text_18(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
      final PageContext _jspx_page_context2 = _jspx_page_context;
      final JspWriter out = _jspx_page_context.getOut();
      final NestedTextTag _jspx_th_nested_text_18 = (NestedTextTag)this._jspx_tagPool_nested_text_property_nobody.get((Class)NestedTextTag.class);
      _jspx_th_nested_text_18.setPageContext(_jspx_page_context2);
      _jspx_th_nested_text_18.setParent((Tag)_jspx_th_nested_property_0);
      // Row 16 price. The module segment of this path matches the one in _jspx_meth_html_select_3.
      _jspx_th_nested_text_18.setProperty("pricingBean.exchangeMailbox.price");
      _jspx_th_nested_text_18.doStartTag();
      if (_jspx_th_nested_text_18.doEndTag() == 5) {
         this._jspx_tagPool_nested_text_property_nobody.reuse(_jspx_th_nested_text_18);
         return true;
      }
      this._jspx_tagPool_nested_text_property_nobody.reuse(_jspx_th_nested_text_18);
      // The caller goes on to the last unit select.
      return false;
   }

   /**
    * The unit select for row 16. Its priceUnit and unitOptions paths both point at
    * pricingBean.exchangeMailbox.
    */
   private boolean _jspx_meth_html_select_3(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
      final PageContext _jspx_page_context2 = _jspx_page_context;
      final JspWriter out = _jspx_page_context.getOut();
      // Borrowed from the select pool by its fourth and last call site.
      final SelectTag _jspx_th_html_select_3 = (SelectTag)this._jspx_tagPool_html_select_property_optionsProperty_nobody.get((Class)SelectTag.class);
      _jspx_th_html_select_3.setPageContext(_jspx_page_context2);
      _jspx_th_html_select_3.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_html_select_3.setProperty("pricingBean.exchangeMailbox.priceUnit");
      // Same module as the property path above, with unitOptions as the last segment.
      _jspx_th_html_select_3.setOptionsProperty("pricingBean.exchangeMailbox.unitOptions");
      _jspx_th_html_select_3.doStartTag();
      if (_jspx_th_html_select_3.doEndTag() == 5) {
         this._jspx_tagPool_html_select_property_optionsProperty_nobody.reuse(_jspx_th_html_select_3);
         return true;
      }
      this._jspx_tagPool_html_select_property_optionsProperty_nobody.reuse(_jspx_th_html_select_3);
      // false lets the caller close the last row, the tables and then emit the script.
      return false;
   }
}
