/*
 * Renders an HTML fragment that lists backup users as one table with three levels of rows: a row
 * for each user, then a row for each of that user's backup sets, then a row for each destination
 * of that set. _jspService writes the static markup and hands each dynamic cell to a private
 * helper. Each helper takes a tag handler from a pool for its kind, runs it against the shared
 * PageContext and puts it back. Every helper returns true only when a tag asks to skip the rest of
 * the page, and the caller then returns at once. The pools are created in _jspInit and released in
 * _jspDestroy, so _jspInit must run before any request is served.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupUsers;

import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.cbs.obs.access.user.backupUsers.EditBackupUsersBean;

import java.io.IOException;
import java.util.Map;

import javax.el.ExpressionFactory;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedIterateTag;
import org.apache.struts.taglib.nested.logic.NestedNotEmptyTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * Holds no per-request state in fields. The only instance fields are the handler pools, the
 * expression factory and the instance manager, all set in _jspInit and shared by every request
 * this servlet instance serves.
 */
public final class editBackupUsersTop_jsp extends HttpJspBase
    implements JspSourceDependent {

  /**
   * Obtains and releases the PageContext for each request, and supplies the application's
   * expression factory in _jspInit.
   */
  private static final JspFactory _jspxFactory =
          JspFactory.getDefaultFactory();

  /**
   * Handed out unchanged by getDependants.
   */
  private static Map<String,Long> _jspx_dependants;

  /**
   * Pools are split by attribute set. The WithName pools serve only tags that also set name: the
   * error-message test and its write. nestedNotEqualTagPool and nestedWriteTagPool serve tags that
   * set property without name. So a handler taken from a pool always gets the same kind of
   * attributes it had the last time it was used.
   */
  private TagHandlerPool nestedNotEqualWithNameTagPool;
  private TagHandlerPool nestedWriteWithNameTagPool;
  /**
   * Shared by every bean:message helper. Each of them sets only parent and key, so a reused
   * handler never carries an attribute the next caller leaves unset.
   */
  private TagHandlerPool messageTagPool;
  private TagHandlerPool nestedRootTagPool;
  /**
   * Serves all three nested iterations. While a destination row is being written, three handlers
   * from this pool are checked out at the same time: user, backup set and destination. Each one
   * goes back to the pool when its own loop ends.
   */
  private TagHandlerPool nestedIterateTagPool;
  private TagHandlerPool nestedEqualTagPool;
  private TagHandlerPool nestedNotEqualTagPool;
  private TagHandlerPool nestedWriteTagPool;
  private TagHandlerPool nestedNotEmptyTagPool;
  /**
   * Serves only writeBackupTypeSelect. Its handler class comes from a different tag library from
   * the Struts tags around it.
   */
  private TagHandlerPool selectTagPool;
  private TagHandlerPool nestedCheckboxTagPool;

  /**
   * Expression factory of this web application, taken from its JSP application context in
   * _jspInit.
   */
  private ExpressionFactory _el_expressionfactory;
  private InstanceManager _jsp_instancemanager;

  /**
   * Returns the static dependency map as it is. It can be null.
   */
  public Map<String,Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Runs once before any request. It creates one pool per handler kind from this servlet's config,
   * then fetches the expression factory and the instance manager. _jspService and the helpers use
   * every pool without a null check, so they depend on this having run first.
   */
  public void _jspInit() {
    nestedNotEqualWithNameTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    nestedWriteWithNameTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    messageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    nestedRootTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    nestedIterateTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    nestedEqualTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    nestedNotEqualTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    nestedWriteTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    nestedNotEmptyTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    selectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    nestedCheckboxTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  /**
   * Releases every pool created in _jspInit, one call per pool. A pool added to _jspInit needs a
   * matching release call here.
   */
  public void _jspDestroy() {
    nestedNotEqualWithNameTagPool.release();
    nestedWriteWithNameTagPool.release();
    messageTagPool.release();
    nestedRootTagPool.release();
    nestedIterateTagPool.release();
    nestedEqualTagPool.release();
    nestedNotEqualTagPool.release();
    nestedWriteTagPool.release();
    nestedNotEmptyTagPool.release();
    selectTagPool.release();
    nestedCheckboxTagPool.release();
  }

  /**
   * Writes the page in document order: the script block with the optional error alert, the
   * heading, then the nested table. The local out is swapped for a BodyContent whenever a tag asks
   * for its body to be buffered, and is restored when that tag's loop ends. Any return inside the
   * try still passes through finally, so the PageContext is released on every exit.
   */
  public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
        throws IOException, ServletException {

    final PageContext pageContext;
    JspWriter out = null;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;


    try {
      // Set before the PageContext creates its writer, because a character encoding set after the
      // response writer has been obtained no longer applies to it.
      response.setContentType("text/html; charset=utf-8");
      // The arguments give no error page URL, require a session, use an 8192-character buffer and
      // turn autoflush on. Once more than 8192 characters are buffered they are flushed and the
      // response is committed, which the catch block checks.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      // out starts as the page's own writer. _jspx_out keeps a second reference that stays on this
      // writer while out is redirected to body buffers, and the error path relies on it.
      out = pageContext.getOut();
      _jspx_out = out;

      // Opens a jQuery document-ready handler. The alert, if any, is written inside it, so it runs
      // once the page has loaded.
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\n\t$(document).ready(function() {\r\n\t\t");
      // Writes alert(...) into the handler only when the bean's error message is set. A true
      // result means a tag skipped the page, so nothing more is written.
      if (renderErrorAlert(_jspx_page_context))
        return;
      out.write("\r\n\t});\r\n//-->\r\n</script>\r\n\r\n<div class=\"cbs-tab-body\">\r\n<div class=\"cbs-main_container\">\r\n\r\n<h2>");
      // The heading text comes from the message resources. The tag has no parent because no body
      // tag is open at this point.
      if (writeTitle(_jspx_page_context))
        return;
      out.write("</h2>\r\n\r\n");
      //  nested:root
      NestedRootTag rootTag = (NestedRootTag) nestedRootTagPool.get(NestedRootTag.class);
      // The root tag finds the EditBackupUsersBean attribute by name and becomes the base for
      // every nested property below. userList is read from that bean, backupSetList from each
      // user, and destinationList from each backup set.
      rootTag.setPageContext(_jspx_page_context);
      rootTag.setParent(null);
      rootTag.setName("EditBackupUsersBean");
      // Every tag with a body here follows the same protocol. SKIP_BODY omits the body.
      // EVAL_BODY_INCLUDE writes the body straight to out. Any other result redirects out to a
      // pushed BodyContent, which is handed to the tag before doInitBody.
      int rootEval = rootTag.doStartTag();
      if (rootEval != Tag.SKIP_BODY) {
        if (rootEval != Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          rootTag.setBodyContent((BodyContent) out);
          rootTag.doInitBody();
        }
        // The body runs once, and runs again only while doAfterBody returns EVAL_BODY_AGAIN.
        do {
          // The header row has eight cells. The first holds a select-all checkbox that passes this
          // table's id to selectAllCheckboxes. Each body row below also writes exactly eight
          // cells, so the columns line up.
          out.write("\r\n<table id=\"backupUsersTable\" width=\"100%\" class=\"list_table\">\r\n\t<thead>\r\n\t\t<tr>\r\n\t\t\t<td><input type=\"checkbox\" name=\"chk0\" onClick=\"selectAllCheckboxes('backupUsersTable')\" /></td>\r\n\t\t\t<td>");
          // Each header label comes from a message key, with rootTag as its parent. Any true
          // result ends the page on the spot.
          if (writeLoginNameAliasHeader((JspTag) rootTag, _jspx_page_context))
            return;
          out.write("</td>\r\n\t\t\t<td>");
          if (writeBackupSetHeader((JspTag) rootTag, _jspx_page_context))
            return;
          out.write("</td>\r\n\t\t\t<td>");
          if (writeDestinationHeader((JspTag) rootTag, _jspx_page_context))
            return;
          out.write("</td>\r\n\t\t\t<td>");
          if (writeBackupTypeHeader((JspTag) rootTag, _jspx_page_context))
            return;
          out.write("</td>\r\n\t\t\t<td>");
          if (writePendingHeader((JspTag) rootTag, _jspx_page_context))
            return;
          out.write("</td>\r\n\t\t\t<td>");
          if (writeLastBackupHeader((JspTag) rootTag, _jspx_page_context))
            return;
          out.write("</td>\r\n\t\t\t<td>");
          if (writeStatusHeader((JspTag) rootTag, _jspx_page_context))
            return;
          out.write("</td>\r\n\t\t</tr>\r\n\t</thead>\r\n\t<tbody>\r\n\t\t");
          //  nested:iterate
          NestedIterateTag userIterateTag = (NestedIterateTag) nestedIterateTagPool.get(NestedIterateTag.class);
          // Walks the root bean's userList and publishes each element as the page attribute user,
          // typed as UserBean. An empty list makes doStartTag return SKIP_BODY, so no user rows
          // are written and only doEndTag runs.
          userIterateTag.setPageContext(_jspx_page_context);
          userIterateTag.setParent((Tag) rootTag);
          userIterateTag.setId("user");
          userIterateTag.setProperty("userList");
          userIterateTag.setType("com.ixdaria.cbs.obs.access.user.backupUsers.EditBackupUsersBean.UserBean");
          int userIterateEval = userIterateTag.doStartTag();
          if (userIterateEval != Tag.SKIP_BODY) {
            EditBackupUsersBean.UserBean user = null;
            if (userIterateEval != Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.pushBody();
              userIterateTag.setBodyContent((BodyContent) out);
              userIterateTag.doInitBody();
            }
            // Reads the current element after the tag has published it. It is read again after
            // each doAfterBody, which moves to the next element, so the local follows the user
            // being rendered.
            user = (EditBackupUsersBean.UserBean) _jspx_page_context.findAttribute("user");
            do {
              out.write("\r\n\t\t<tr>\r\n\t\t\t<td>&nbsp;</td>\r\n\t\t\t<td>\r\n\t\t\t\t");
              //  nested:equal
              NestedEqualTag obmEqualTag = (NestedEqualTag) nestedEqualTagPool.get(NestedEqualTag.class);
              // clientType is tested against OBM here and, just below, with the opposite
              // condition. The two tests choose between the OBM icon and the other icon at the
              // start of the user cell.
              obmEqualTag.setPageContext(_jspx_page_context);
              obmEqualTag.setParent((Tag) userIterateTag);
              obmEqualTag.setProperty("clientType");
              obmEqualTag.setValue("OBM");
              int obmEqualEval = obmEqualTag.doStartTag();
              if (obmEqualEval != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t\t\t\t<img src=\"/cbs/images/ico_obm_16.png\" align=\"absmiddle\" />\r\n\t\t\t\t");
                  int evalDoAfterBody = obmEqualTag.doAfterBody();
                  if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              // Each handler goes back to its pool on both paths: before the early return when the
              // page is skipped, and otherwise right after doEndTag.
              if (obmEqualTag.doEndTag() == Tag.SKIP_PAGE) {
                nestedEqualTagPool.reuse(obmEqualTag);
                return;
              }
              nestedEqualTagPool.reuse(obmEqualTag);
              out.write("\r\n\t\t\t\t");
              //  nested:notEqual
              NestedNotEqualTag obmNotEqualTag = (NestedNotEqualTag) nestedNotEqualTagPool.get(NestedNotEqualTag.class);
              obmNotEqualTag.setPageContext(_jspx_page_context);
              obmNotEqualTag.setParent((Tag) userIterateTag);
              obmNotEqualTag.setProperty("clientType");
              obmNotEqualTag.setValue("OBM");
              int obmNotEqualEval = obmNotEqualTag.doStartTag();
              if (obmNotEqualEval != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t\t\t\t<img src=\"/cbs/images/ico_acb_16.png\" align=\"absmiddle\" />\r\n\t\t\t\t");
                  int evalDoAfterBody = obmNotEqualTag.doAfterBody();
                  if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (obmNotEqualTag.doEndTag() == Tag.SKIP_PAGE) {
                nestedNotEqualTagPool.reuse(obmNotEqualTag);
                return;
              }
              nestedNotEqualTagPool.reuse(obmNotEqualTag);
              out.write("\r\n\t\t\t\t<b>\r\n\t\t\t\t");
              // The user cell shows the login name, then the alias between bracket labels from the
              // message resources. The bracket labels are written whether or not alias has a
              // value.
              if (writeLoginName((JspTag) userIterateTag, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (writeOpenBracket((JspTag) userIterateTag, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (writeAlias((JspTag) userIterateTag, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (writeCloseBracket((JspTag) userIterateTag, _jspx_page_context))
                return;
              // Ends the user row with six blank cells, making eight in total like the header.
              out.write("\r\n\t\t\t\t</b>\r\n\t\t\t</td>\r\n\t\t\t<td>&nbsp;</td>\r\n\t\t\t<td>&nbsp;</td>\r\n\t\t\t<td>&nbsp;</td>\r\n\t\t\t<td>&nbsp;</td>\r\n\t\t\t<td>&nbsp;</td>\r\n\t\t\t<td>&nbsp;</td>\r\n\t\t</tr>\r\n\t\t");
              //  nested:iterate
              NestedIterateTag backupSetIterateTag = (NestedIterateTag) nestedIterateTagPool.get(NestedIterateTag.class);
              // Nested inside the user loop with userIterateTag as parent, so backupSetList
              // resolves against the current user. For example, a user with 2 backup sets, each
              // with 3 destinations, yields 1 user row + 2 set rows + 6 destination rows = 9 rows.
              backupSetIterateTag.setPageContext(_jspx_page_context);
              backupSetIterateTag.setParent((Tag) userIterateTag);
              backupSetIterateTag.setId("backupSet");
              backupSetIterateTag.setProperty("backupSetList");
              backupSetIterateTag.setType("com.ixdaria.cbs.obs.access.user.backupUsers.EditBackupUsersBean.BackupSetBean");
              int backupSetIterateEval = backupSetIterateTag.doStartTag();
              if (backupSetIterateEval != Tag.SKIP_BODY) {
                EditBackupUsersBean.BackupSetBean backupSet = null;
                if (backupSetIterateEval != Tag.EVAL_BODY_INCLUDE) {
                  out = _jspx_page_context.pushBody();
                  backupSetIterateTag.setBodyContent((BodyContent) out);
                  backupSetIterateTag.doInitBody();
                }
                backupSet = (EditBackupUsersBean.BackupSetBean) _jspx_page_context.findAttribute("backupSet");
                do {
                  // A backup-set row leaves its first cell empty, so only destination rows carry
                  // the enable checkbox.
                  out.write("\r\n\t\t<tr>\r\n\t\t\t<td>&nbsp;</td>\r\n\t\t\t<td>&nbsp;</td>\r\n\t\t\t<td>\r\n\t\t\t\t<img src=\"");
                  // Printed straight from the current BackupSetBean rather than through a write
                  // tag.
                  out.print(backupSet.getTypeImageURL());
                  out.write("\" align=\"absmiddle\" />&nbsp;");
                  if (writeBackupSetName((JspTag) backupSetIterateTag, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  // Adds a line break and the version only when the set's version is not empty.
                  if (renderVersion((JspTag) backupSetIterateTag, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t</td>\r\n\t\t\t<td>&nbsp;</td>\r\n\t\t\t<td>\r\n\t\t\t\t");
                  // Writes the backup type dropdown only when the set's backupTypeList is not
                  // empty; otherwise the cell holds only whitespace.
                  if (renderBackupTypeSelect((JspTag) backupSetIterateTag, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t</td>\r\n\t\t\t<td>&nbsp;</td>\r\n\t\t\t<td>&nbsp;</td>\r\n\t\t\t<td>&nbsp;</td>\r\n\t\t</tr>\r\n\t\t");
                  //  nested:iterate
                  NestedIterateTag destinationIterateTag = (NestedIterateTag) nestedIterateTagPool.get(NestedIterateTag.class);
                  // Third level: the current backup set's destinationList, with each element
                  // published as destination.
                  destinationIterateTag.setPageContext(_jspx_page_context);
                  destinationIterateTag.setParent((Tag) backupSetIterateTag);
                  destinationIterateTag.setId("destination");
                  destinationIterateTag.setProperty("destinationList");
                  destinationIterateTag.setType("com.ixdaria.cbs.obs.access.user.backupUsers.EditBackupUsersBean.DestinationBean");
                  int destinationIterateEval = destinationIterateTag.doStartTag();
                  if (destinationIterateEval != Tag.SKIP_BODY) {
                    EditBackupUsersBean.DestinationBean destination = null;
                    if (destinationIterateEval != Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.pushBody();
                      destinationIterateTag.setBodyContent((BodyContent) out);
                      destinationIterateTag.doInitBody();
                    }
                    destination = (EditBackupUsersBean.DestinationBean) _jspx_page_context.findAttribute("destination");
                    do {
                      out.write("\r\n\t\t<tr>\r\n\t\t\t<td>");
                      // The first cell of each destination row holds its enable checkbox, the only
                      // form input written per row.
                      if (writeEnableCheckbox((JspTag) destinationIterateTag, _jspx_page_context))
                        return;
                      out.write("</td>\r\n\t\t\t<td>&nbsp;</td>\r\n\t\t\t<td>&nbsp;</td>\r\n\t\t\t<td><img src=\"");
                      // Printed straight from the current DestinationBean, in the same way as the
                      // backup-set icon above.
                      out.print(destination.getTypeImageURL());
                      out.write("\" align=\"absmiddle\" />&nbsp;");
                      if (writeDestinationName((JspTag) destinationIterateTag, _jspx_page_context))
                        return;
                      out.write("</td>\r\n\t\t\t<td>&nbsp;</td>\r\n\t\t\t<td>");
                      // Pending, last backup and status are read from the current destination
                      // through its iterate parent.
                      if (writePending((JspTag) destinationIterateTag, _jspx_page_context))
                        return;
                      out.write("</td>\r\n\t\t\t<td>");
                      if (writeLastBackup((JspTag) destinationIterateTag, _jspx_page_context))
                        return;
                      out.write("</td>\r\n\t\t\t<td>");
                      if (writeStatus((JspTag) destinationIterateTag, _jspx_page_context))
                        return;
                      out.write("</td>\r\n\t\t</tr>\r\n\t\t");
                      // doAfterBody moves to the next destination. The attribute is read again
                      // before the loop test, so destination already points at the next element
                      // when the body runs again.
                      int evalDoAfterBody = destinationIterateTag.doAfterBody();
                      destination = (EditBackupUsersBean.DestinationBean) _jspx_page_context.findAttribute("destination");
                      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    // Restores the enclosing writer only if this tag pushed one. Popping without a
                    // matching push would leave out pointing at the wrong level for the backup-set
                    // loop.
                    if (destinationIterateEval != Tag.EVAL_BODY_INCLUDE)
                      out = _jspx_page_context.popBody();
                  }
                  // doEndTag runs after popBody, so the enclosing writer is current again.
                  if (destinationIterateTag.doEndTag() == Tag.SKIP_PAGE) {
                    nestedIterateTagPool.reuse(destinationIterateTag);
                    return;
                  }
                  // The handler is returned before the backup set's doAfterBody, so the next
                  // backup set takes a handler from the pool again.
                  nestedIterateTagPool.reuse(destinationIterateTag);
                  out.write("\r\n\t\t");
                  // Moves to the next backup set of the current user, with the same
                  // read-again-before-test order as the destination loop.
                  int evalDoAfterBody = backupSetIterateTag.doAfterBody();
                  backupSet = (EditBackupUsersBean.BackupSetBean) _jspx_page_context.findAttribute("backupSet");
                  if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
                // Matches the push made when this backup-set loop started, if there was one.
                if (backupSetIterateEval != Tag.EVAL_BODY_INCLUDE)
                  out = _jspx_page_context.popBody();
              }
              if (backupSetIterateTag.doEndTag() == Tag.SKIP_PAGE) {
                nestedIterateTagPool.reuse(backupSetIterateTag);
                return;
              }
              nestedIterateTagPool.reuse(backupSetIterateTag);
              out.write("\r\n\t\t");
              // Moves to the next user. Its backup sets and destinations are walked afresh on the
              // next pass.
              int evalDoAfterBody = userIterateTag.doAfterBody();
              user = (EditBackupUsersBean.UserBean) _jspx_page_context.findAttribute("user");
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            // Matches the push made when the user loop started, if there was one.
            if (userIterateEval != Tag.EVAL_BODY_INCLUDE)
              out = _jspx_page_context.popBody();
          }
          if (userIterateTag.doEndTag() == Tag.SKIP_PAGE) {
            nestedIterateTagPool.reuse(userIterateTag);
            return;
          }
          nestedIterateTagPool.reuse(userIterateTag);
          // Closes the table after all user rows. This runs once per pass of the root body.
          out.write("\r\n\t</tbody>\r\n</table>\r\n");
          int evalDoAfterBody = rootTag.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // Restores the page writer if the root tag asked for a buffered body.
        if (rootEval != Tag.EVAL_BODY_INCLUDE)
          out = _jspx_page_context.popBody();
      }
      if (rootTag.doEndTag() == Tag.SKIP_PAGE) {
        nestedRootTagPool.reuse(rootTag);
        return;
      }
      nestedRootTagPool.reuse(rootTag);
      // Closes the two container divs opened before the heading, which happens only when no tag
      // skipped the page.
      out.write("\r\n\r\n</div>\r\n</div>");
    } catch (Throwable t) {
      // A SkipPageException means a tag ended the page on purpose, so it is dropped without any
      // error handling. Every other Throwable goes through the steps below.
      if (!(t instanceof SkipPageException)){
        // out may still point at a pushed BodyContent, so it is reset to the page writer before
        // the buffer is touched.
        out = _jspx_out;
        // A zero buffer size means nothing is held back, so there is nothing to flush or clear.
        if (out != null && out.getBufferSize() != 0)
          try {
            // If part of the page has already reached the client, the remaining buffer is flushed,
            // because what was sent cannot be taken back. Otherwise the buffer is cleared so the
            // error output does not follow a half-written page. An IOException here is ignored so
            // that the original throwable is the one reported.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (IOException e) {}
        // With no error page given when the PageContext was created, handlePageException passes
        // the throwable on to the container. The PageContext is null only when getPageContext
        // itself failed, and then the throwable is wrapped directly.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every exit, including the early returns taken when a tag skips the page.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes alert("message"); inside the script block when EditBackupUsersBean.errorMessage differs
   * from the value set on the tag. The tag has no parent and names the bean itself, because
   * nested:root is opened only later in the page.
   */
  private boolean renderErrorAlert(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    NestedNotEqualTag notEqualTag = (NestedNotEqualTag) nestedNotEqualWithNameTagPool.get(NestedNotEqualTag.class);
    notEqualTag.setPageContext(_jspx_page_context);
    notEqualTag.setParent(null);
    notEqualTag.setName("EditBackupUsersBean");
    notEqualTag.setProperty("errorMessage");
    notEqualTag.setValue("");
    // When the message equals the test value, the body is skipped and no alert is written.
    int notEqualEval = notEqualTag.doStartTag();
    if (notEqualEval != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\talert(\"");
        // The message text goes between the double quotes of the alert call.
        if (writeErrorMessage((JspTag) notEqualTag, _jspx_page_context))
          return true;
        out.write("\");\r\n\t\t");
        int evalDoAfterBody = notEqualTag.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (notEqualTag.doEndTag() == Tag.SKIP_PAGE) {
      nestedNotEqualWithNameTagPool.reuse(notEqualTag);
      return true;
    }
    nestedNotEqualWithNameTagPool.reuse(notEqualTag);
    return false;
  }

  /**
   * Writes the bean's errorMessage into the alert string. Like its parent, it names the bean
   * itself, since no nested:root encloses this part of the page.
   */
  private boolean writeErrorMessage(JspTag parentTag, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  nested:write
    NestedWriteTag writeTag = (NestedWriteTag) nestedWriteWithNameTagPool.get(NestedWriteTag.class);
    writeTag.setPageContext(_jspx_page_context);
    writeTag.setParent((Tag) parentTag);
    writeTag.setName("EditBackupUsersBean");
    writeTag.setProperty("errorMessage");
    writeTag.doStartTag();
    if (writeTag.doEndTag() == Tag.SKIP_PAGE) {
      nestedWriteWithNameTagPool.reuse(writeTag);
      return true;
    }
    nestedWriteWithNameTagPool.reuse(writeTag);
    return false;
  }

  /**
   * Writes the heading text for its key. It takes no parent tag, so the heading does not depend on
   * the nested:root that follows it.
   */
  private boolean writeTitle(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  bean:message
    MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent(null);
    messageTag.setKey("jsp.obs.access.user.BackupUsers");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(messageTag);
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * First of seven header helpers. Each takes rootTag as parent, writes one column label from its
   * message key, and returns true only if the message tag skipped the page.
   */
  private boolean writeLoginNameAliasHeader(JspTag parentTag, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  bean:message
    MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag) parentTag);
    messageTag.setKey("jsp.obs.access.user.backup.LoginNameAlias");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(messageTag);
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Label for the backup-set column, the third header cell.
   */
  private boolean writeBackupSetHeader(JspTag parentTag, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  bean:message
    MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag) parentTag);
    messageTag.setKey("jsp.obs.access.user.backup.BackupSet");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(messageTag);
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Label for the destination column, the fourth header cell.
   */
  private boolean writeDestinationHeader(JspTag parentTag, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  bean:message
    MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag) parentTag);
    messageTag.setKey("jsp.obs.access.user.backup.Destination");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(messageTag);
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Label for the column that holds each backup set's type dropdown.
   */
  private boolean writeBackupTypeHeader(JspTag parentTag, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  bean:message
    MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag) parentTag);
    messageTag.setKey("jsp.obs.access.user.backup.BackupType");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(messageTag);
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Label for the pending column, filled only on destination rows.
   */
  private boolean writePendingHeader(JspTag parentTag, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  bean:message
    MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag) parentTag);
    messageTag.setKey("jsp.obs.access.user.backup.Pending");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(messageTag);
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Label for the last-backup column, filled only on destination rows.
   */
  private boolean writeLastBackupHeader(JspTag parentTag, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  bean:message
    MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag) parentTag);
    messageTag.setKey("jsp.obs.access.user.backup.LastBackup");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(messageTag);
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Label for the status column, the last of the eight header cells.
   */
  private boolean writeStatusHeader(JspTag parentTag, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  bean:message
    MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag) parentTag);
    messageTag.setKey("jsp.obs.access.user.backup.Status");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(messageTag);
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * loginName resolves against the current UserBean through the user iterate parent. For example,
   * for the third user the nested path is userList[2].loginName, read from the root bean. The
   * write tag escapes HTML by default.
   */
  private boolean writeLoginName(JspTag parentTag, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  nested:write
    NestedWriteTag writeTag = (NestedWriteTag) nestedWriteTagPool.get(NestedWriteTag.class);
    writeTag.setPageContext(_jspx_page_context);
    writeTag.setParent((Tag) parentTag);
    writeTag.setProperty("loginName");
    writeTag.doStartTag();
    if (writeTag.doEndTag() == Tag.SKIP_PAGE) {
      nestedWriteTagPool.reuse(writeTag);
      return true;
    }
    nestedWriteTagPool.reuse(writeTag);
    return false;
  }

  /**
   * Opening bracket label written before the alias. It is not conditional on the alias.
   */
  private boolean writeOpenBracket(JspTag parentTag, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  bean:message
    MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag) parentTag);
    messageTag.setKey("GLOBAL.Label.OpenRoundBracket");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(messageTag);
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Reads alias from the current UserBean, the same way loginName is read.
   */
  private boolean writeAlias(JspTag parentTag, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  nested:write
    NestedWriteTag writeTag = (NestedWriteTag) nestedWriteTagPool.get(NestedWriteTag.class);
    writeTag.setPageContext(_jspx_page_context);
    writeTag.setParent((Tag) parentTag);
    writeTag.setProperty("alias");
    writeTag.doStartTag();
    if (writeTag.doEndTag() == Tag.SKIP_PAGE) {
      nestedWriteTagPool.reuse(writeTag);
      return true;
    }
    nestedWriteTagPool.reuse(writeTag);
    return false;
  }

  /**
   * Closing bracket label that pairs with writeOpenBracket.
   */
  private boolean writeCloseBracket(JspTag parentTag, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  bean:message
    MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag) parentTag);
    messageTag.setKey("GLOBAL.Label.CloseRoundBracket");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(messageTag);
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * name here resolves against the current BackupSetBean. writeDestinationName uses the same
   * property name under a destination parent, so it reads DestinationBean.name instead.
   */
  private boolean writeBackupSetName(JspTag parentTag, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  nested:write
    NestedWriteTag writeTag = (NestedWriteTag) nestedWriteTagPool.get(NestedWriteTag.class);
    writeTag.setPageContext(_jspx_page_context);
    writeTag.setParent((Tag) parentTag);
    writeTag.setProperty("name");
    writeTag.doStartTag();
    if (writeTag.doEndTag() == Tag.SKIP_PAGE) {
      nestedWriteTagPool.reuse(writeTag);
      return true;
    }
    nestedWriteTagPool.reuse(writeTag);
    return false;
  }

  /**
   * Adds a line with the backup set's version when one is set.
   */
  private boolean renderVersion(JspTag parentTag, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEmpty
    NestedNotEmptyTag notEmptyTag = (NestedNotEmptyTag) nestedNotEmptyTagPool.get(NestedNotEmptyTag.class);
    notEmptyTag.setPageContext(_jspx_page_context);
    notEmptyTag.setParent((Tag) parentTag);
    notEmptyTag.setProperty("version");
    // A null or empty version gives SKIP_BODY, so neither the line break nor the version is
    // written.
    int notEmptyEval = notEmptyTag.doStartTag();
    if (notEmptyEval != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t<br/>\r\n\t\t\t\t");
        if (writeVersion((JspTag) notEmptyTag, _jspx_page_context))
          return true;
        out.write("\t\t\t\r\n\t\t\t\t");
        int evalDoAfterBody = notEmptyTag.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (notEmptyTag.doEndTag() == Tag.SKIP_PAGE) {
      nestedNotEmptyTagPool.reuse(notEmptyTag);
      return true;
    }
    nestedNotEmptyTagPool.reuse(notEmptyTag);
    return false;
  }

  /**
   * Writes version from the current backup set, nested under the notEmpty test so it runs only
   * after that test passes.
   */
  private boolean writeVersion(JspTag parentTag, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  nested:write
    NestedWriteTag writeTag = (NestedWriteTag) nestedWriteTagPool.get(NestedWriteTag.class);
    writeTag.setPageContext(_jspx_page_context);
    writeTag.setParent((Tag) parentTag);
    writeTag.setProperty("version");
    writeTag.doStartTag();
    if (writeTag.doEndTag() == Tag.SKIP_PAGE) {
      nestedWriteTagPool.reuse(writeTag);
      return true;
    }
    nestedWriteTagPool.reuse(writeTag);
    return false;
  }

  /**
   * Wraps the dropdown in a div only when backupTypeList has entries. An empty or missing list
   * leaves the cell with whitespace only.
   */
  private boolean renderBackupTypeSelect(JspTag parentTag, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEmpty
    NestedNotEmptyTag notEmptyTag = (NestedNotEmptyTag) nestedNotEmptyTagPool.get(NestedNotEmptyTag.class);
    notEmptyTag.setPageContext(_jspx_page_context);
    notEmptyTag.setParent((Tag) parentTag);
    notEmptyTag.setProperty("backupTypeList");
    // A non-empty list runs the body once, and again only if doAfterBody asks for it.
    int notEmptyEval = notEmptyTag.doStartTag();
    if (notEmptyEval != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t<div class=\"cbs-dropdown\">");
        if (writeBackupTypeSelect((JspTag) notEmptyTag, _jspx_page_context))
          return true;
        out.write("</div>\r\n\t\t\t\t");
        int evalDoAfterBody = notEmptyTag.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (notEmptyTag.doEndTag() == Tag.SKIP_PAGE) {
      nestedNotEmptyTagPool.reuse(notEmptyTag);
      return true;
    }
    nestedNotEmptyTagPool.reuse(notEmptyTag);
    return false;
  }

  /**
   * The select handler gets backupTypeList as its options property and backupType as its bound
   * property. Its parent is the notEmpty tag that was opened for the current backup set.
   */
  private boolean writeBackupTypeSelect(JspTag parentTag, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  nested-priv:select
    SelectTag selectTag = (SelectTag) selectTagPool.get(SelectTag.class);
    selectTag.setPageContext(_jspx_page_context);
    selectTag.setParent((Tag) parentTag);
    selectTag.setOptionsProperty("backupTypeList");
    selectTag.setProperty("backupType");
    selectTag.doStartTag();
    if (selectTag.doEndTag() == Tag.SKIP_PAGE) {
      selectTagPool.reuse(selectTag);
      return true;
    }
    selectTagPool.reuse(selectTag);
    return false;
  }

  /**
   * Binds to enable on the current DestinationBean. With nested tags the input name carries the
   * full path: the second destination of the first set of the first user gives
   * userList[0].backupSetList[0].destinationList[1].enable.
   */
  private boolean writeEnableCheckbox(JspTag parentTag, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  nested:checkbox
    NestedCheckboxTag checkboxTag = (NestedCheckboxTag) nestedCheckboxTagPool.get(NestedCheckboxTag.class);
    checkboxTag.setPageContext(_jspx_page_context);
    checkboxTag.setParent((Tag) parentTag);
    checkboxTag.setProperty("enable");
    // The box submits "true" when ticked and is rendered checked when enable reads as true.
    checkboxTag.setValue("true");
    checkboxTag.doStartTag();
    if (checkboxTag.doEndTag() == Tag.SKIP_PAGE) {
      nestedCheckboxTagPool.reuse(checkboxTag);
      return true;
    }
    nestedCheckboxTagPool.reuse(checkboxTag);
    return false;
  }

  /**
   * The destination's display name, written after its type icon in the fourth cell.
   */
  private boolean writeDestinationName(JspTag parentTag, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  nested:write
    NestedWriteTag writeTag = (NestedWriteTag) nestedWriteTagPool.get(NestedWriteTag.class);
    writeTag.setPageContext(_jspx_page_context);
    writeTag.setParent((Tag) parentTag);
    writeTag.setProperty("name");
    writeTag.doStartTag();
    if (writeTag.doEndTag() == Tag.SKIP_PAGE) {
      nestedWriteTagPool.reuse(writeTag);
      return true;
    }
    nestedWriteTagPool.reuse(writeTag);
    return false;
  }

  /**
   * Fills the pending column from the current destination.
   */
  private boolean writePending(JspTag parentTag, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  nested:write
    NestedWriteTag writeTag = (NestedWriteTag) nestedWriteTagPool.get(NestedWriteTag.class);
    writeTag.setPageContext(_jspx_page_context);
    writeTag.setParent((Tag) parentTag);
    writeTag.setProperty("pending");
    writeTag.doStartTag();
    if (writeTag.doEndTag() == Tag.SKIP_PAGE) {
      nestedWriteTagPool.reuse(writeTag);
      return true;
    }
    nestedWriteTagPool.reuse(writeTag);
    return false;
  }

  /**
   * Fills the last-backup column from the current destination.
   */
  private boolean writeLastBackup(JspTag parentTag, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  nested:write
    NestedWriteTag writeTag = (NestedWriteTag) nestedWriteTagPool.get(NestedWriteTag.class);
    writeTag.setPageContext(_jspx_page_context);
    writeTag.setParent((Tag) parentTag);
    writeTag.setProperty("lastBackup");
    writeTag.doStartTag();
    if (writeTag.doEndTag() == Tag.SKIP_PAGE) {
      nestedWriteTagPool.reuse(writeTag);
      return true;
    }
    nestedWriteTagPool.reuse(writeTag);
    return false;
  }

  /**
   * Fills the status column, the last cell of a destination row.
   */
  private boolean writeStatus(JspTag parentTag, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  nested:write
    NestedWriteTag writeTag = (NestedWriteTag) nestedWriteTagPool.get(NestedWriteTag.class);
    writeTag.setPageContext(_jspx_page_context);
    writeTag.setParent((Tag) parentTag);
    writeTag.setProperty("status");
    writeTag.doStartTag();
    if (writeTag.doEndTag() == Tag.SKIP_PAGE) {
      nestedWriteTagPool.reuse(writeTag);
      return true;
    }
    nestedWriteTagPool.reuse(writeTag);
    return false;
  }
}
