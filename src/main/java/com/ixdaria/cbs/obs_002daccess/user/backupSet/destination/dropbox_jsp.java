package com.ixdaria.cbs.obs_002daccess.user.backupSet.destination;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.atl.taglib.nestedpriv.ButtonTag;
import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import com.ixdaria.cbs.MessageBundle;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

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
import jakarta.servlet.jsp.tagext.BodyTag;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * Renders the Dropbox destination settings of a backup set. All fields bind through the nested
 * root bean "EditTabsBeanRoot" (the destination form). What is shown depends on its userDest, mode, type,
 * inPool, sysDest and showConvertPoolButton properties.
 */
public final class dropbox_jsp extends HttpJspBase implements
    JspSourceDependent
{

  private static final JspFactory _jspxFactory =
      JspFactory.getDefaultFactory();

  /**
   * Never assigned, so getDependants always returns null.
   */
  private static Map<String, Long>                  _jspx_dependants;

  /**
   * A pooled handler may come back from reuse still holding the attribute values of its last use,
   * and a later user overwrites only what it sets itself. The buttons that set write privileges
   * therefore draw from privilegedButtonTagPool, so the test button, which sets none, never picks
   * up a privilege left over from them.
   */
  private TagHandlerPool          rootTagPool,
      equalTagPool,
      checkboxTagPool,
      messageTagPool,
      textTagPool,
      buttonTagPool,
      privilegedButtonTagPool,
      notEqualTagPool;

  private ExpressionFactory       _el_expressionfactory;

  private InstanceManager         _jsp_instancemanager;

  /**
   * @see org.apache.jasper.runtime.JspSourceDependent#getDependants()
   */
  @Override
  public Map< String, Long > getDependants()
  {

    return _jspx_dependants;
  }

  /**
   * @see org.apache.jasper.runtime.HttpJspBase#_jspInit()
   */
  @Override
  public void _jspInit()
  {

    // Each tag use with a distinct attribute set has its own pool. All of these pools are released
    // in _jspDestroy.
    rootTagPool =
        TagHandlerPool.getTagHandlerPool( getServletConfig() );
    equalTagPool =
        TagHandlerPool.getTagHandlerPool( getServletConfig() );
    checkboxTagPool =
        TagHandlerPool.getTagHandlerPool( getServletConfig() );
    messageTagPool =
        TagHandlerPool.getTagHandlerPool( getServletConfig() );
    textTagPool =
        TagHandlerPool.getTagHandlerPool( getServletConfig() );
    buttonTagPool =
        TagHandlerPool.getTagHandlerPool( getServletConfig() );
    privilegedButtonTagPool =
        TagHandlerPool.getTagHandlerPool( getServletConfig() );
    notEqualTagPool =
        TagHandlerPool.getTagHandlerPool( getServletConfig() );
    _el_expressionfactory =
        _jspxFactory.getJspApplicationContext( getServletConfig().getServletContext() )
            .getExpressionFactory();
    _jsp_instancemanager =
        InstanceManagerFactory.getInstanceManager( getServletConfig() );
  }

  /**
   * @see org.apache.jasper.runtime.HttpJspBase#_jspDestroy()
   */
  @Override
  public void _jspDestroy()
  {

    // Releases the pooled handlers when the page is taken out of service.
    rootTagPool.release();
    equalTagPool.release();
    checkboxTagPool.release();
    messageTagPool.release();
    textTagPool.release();
    buttonTagPool.release();
    privilegedButtonTagPool.release();
    notEqualTagPool.release();
  }

  /**
   * @see org.apache.jasper.runtime.HttpJspBase#_jspService(jakarta.servlet.http.HttpServletRequest, jakarta.servlet.http.HttpServletResponse)
   */
  @Override
  public void _jspService( HttpServletRequest request, HttpServletResponse response )
      throws IOException, ServletException
  {

    PageContext pageContext = null;
    JspWriter out = null;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;

    try
    {
      // The charset must be set before the page context obtains its writer, otherwise it would not
      // apply to the output.
      response.setContentType( "text/html; charset=utf-8" );
      // Uses a buffer of 8192 characters with autoflush on and a session required. The page
      // context is released in the finally block on every path, including the early returns.
      pageContext =
          _jspxFactory.getPageContext( this, request, response, null, true, 8192, true );
      _jspx_page_context = pageContext;
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;
      out.write( " \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n" );
      out.write( "\r\n \r\n" );
      NestedRootTag rootTag =
          (NestedRootTag)rootTagPool
              .get( NestedRootTag.class );
      rootTag.setPageContext( _jspx_page_context );
      rootTag.setParent( null );
      // The including Top pages hold EditDestinationCommonBean in their own page scope only; the
      // action's form is in the request as EditTabsBeanRoot, which the sibling pages root on too.
      rootTag.setName( "EditTabsBeanRoot" );
      // Every handler taken from a pool must go back through reuse on each path out, including the
      // SKIP_PAGE returns. Each tag below repeats that pattern; a missed reuse leaves the handler
      // out of its pool.
      int evalRoot = rootTag.doStartTag();
      if( evalRoot != Tag.SKIP_BODY )
      {
        // A start result other than SKIP_BODY and EVAL_BODY_INCLUDE asks for buffering. Output
        // goes into a BodyContent until popBody after the loop restores the enclosing writer.
        if( evalRoot != Tag.EVAL_BODY_INCLUDE )
        {
          out = _jspx_page_context.pushBody();
          rootTag.setBodyContent( (BodyContent)out );
          rootTag.doInitBody();
        }
        // The body is written once, and again only while doAfterBody returns EVAL_BODY_AGAIN.
        do
        {
          out.write( '\r' );
          out.write( '\n' );
          NestedEqualTag userDestTag =
              (NestedEqualTag)equalTagPool
                  .get( NestedEqualTag.class );
          userDestTag.setPageContext( _jspx_page_context );
          userDestTag.setParent( (Tag)rootTag );
          // Properties resolve against the root bean, so "dropbox.proxy" below means the proxy
          // property of the bean's dropbox property. The proxy checkbox appears only when userDest
          // is "true".
          userDestTag.setProperty( "userDest" );
          userDestTag.setValue( "true" );
          int evalUserDest =
              userDestTag.doStartTag();
          if( evalUserDest != Tag.SKIP_BODY )
          {
            do
            {
              out.write( "\r\n\t<div class=\"cbs-checkbox\">\r\n\t" );
              CheckboxTag proxyCheckboxTag =
                  (CheckboxTag)checkboxTagPool
                      .get( CheckboxTag.class );
              proxyCheckboxTag.setPageContext( _jspx_page_context );
              proxyCheckboxTag
                  .setParent( (Tag)userDestTag );
              proxyCheckboxTag.setProperty( "dropbox.proxy" );
              // This id must match the for attribute of the label written right after the
              // checkbox.
              proxyCheckboxTag.setStyleId( "dropBoxproxy" );
              proxyCheckboxTag.setValue( "true" );
              proxyCheckboxTag
                  .setOnclick( "clickCheckbox('Dropbox')" );
              proxyCheckboxTag
                  .setWritePrivileges( PrivilegeConstant$Privilege.DestinationSettings
                      .getWriteName() );
              proxyCheckboxTag.doStartTag();
              // SKIP_PAGE abandons the rest of the page. The handler is still returned to its pool
              // before leaving.
              if( proxyCheckboxTag.doEndTag() == Tag.SKIP_PAGE )
              {
                checkboxTagPool
                    .reuse( proxyCheckboxTag );
                return;
              }
              checkboxTagPool
                  .reuse( proxyCheckboxTag );
              out.write( "\r\n\t<label for=\"dropBoxproxy\"><!-- label if wanted --></label>\r\n\t</div>\r\n\t" );
              // Each helper returns true when its tag asked to skip the page, and the caller then
              // stops as well.
              if( writeProxyMessage( userDestTag,
                  _jspx_page_context ) )
                return;
              out.write( "\r\n\t<div class=\"cbs-break\"></div>\r\n" );
              int evalDoAfterBody = userDestTag.doAfterBody();
              if( evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN )
                break;
            }
            while( true );
          }
          if( userDestTag.doEndTag() == Tag.SKIP_PAGE )
          {
            equalTagPool
                .reuse( userDestTag );
            return;
          }
          equalTagPool
              .reuse( userDestTag );
          // The authorization code label and token field start hidden in the markup.
          out.write( "\r\n<div class=\"dropboxAuth\" style=\"display:none\">\r\n\t" );
          if( writeAuthCodeMessage( rootTag,
              _jspx_page_context ) )
            return;
          out.write( "<br>\r\n\t" );
          if( writeTokenText( rootTag,
              _jspx_page_context ) )
            return;
          out.write( "\r\n\t<div class=\"cbs-break\"></div>\r\n</div>\r\n<div id=\"" );
          // The enum name plus a suffix forms the element id. With Cloud.Dropbox this gives
          // "Dropboxtest", and the same pattern gives "Dropboxconvert" and "DropboxcreatePool"
          // further down. Renaming the constant changes all three ids.
          out.print( IConstant$Cloud.Dropbox.name() );
          out.write( "test\" " );
          // This writes inside the still-open div start tag, before its closing ">", so the test
          // block is hidden in edit mode. The ">" has to stay after this tag.
          NestedEqualTag hideTestTag =
              (NestedEqualTag)equalTagPool
                  .get( NestedEqualTag.class );
          hideTestTag.setPageContext( _jspx_page_context );
          hideTestTag.setParent( (Tag)rootTag );
          hideTestTag.setProperty( "mode" );
          hideTestTag.setValue( "edit" );
          int evalHideTest =
              hideTestTag.doStartTag();
          if( evalHideTest != Tag.SKIP_BODY )
          {
            do
            {
              out.write( " style=\"display:none\"" );
              int evalDoAfterBody = hideTestTag.doAfterBody();
              if( evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN )
                break;
            }
            while( true );
          }
          if( hideTestTag.doEndTag() == Tag.SKIP_PAGE )
          {
            equalTagPool
                .reuse( hideTestTag );
            return;
          }
          equalTagPool
              .reuse( hideTestTag );
          out.write( ">\r\n\t" );
          ButtonTag testButtonTag =
              (ButtonTag)buttonTagPool
                  .get( ButtonTag.class );
          testButtonTag.setPageContext( _jspx_page_context );
          testButtonTag.setParent( (Tag)rootTag );
          testButtonTag.setProperty( "" );
          testButtonTag.setStyleClass( "cbs-grey_button" );
          testButtonTag
              .setValue( MessageBundle
                  .getRequestMessage( request,
                      "jsp.obs.access.user.backupSets.destination.Test" ) );
          testButtonTag.setOnclick( "test(this.form, false, '')" );
          testButtonTag.doStartTag();
          if( testButtonTag.doEndTag() == Tag.SKIP_PAGE )
          {
            buttonTagPool
                .reuse( testButtonTag );
            return;
          }
          buttonTagPool
              .reuse( testButtonTag );
          out.write( "\r\n\t<div class=\"cbs-break\"></div>\r\n</div>\r\n" );
          // In add mode only, this shows a link to the Dropbox site that opens in a new window.
          NestedEqualTag addModeTag =
              (NestedEqualTag)equalTagPool
                  .get( NestedEqualTag.class );
          addModeTag.setPageContext( _jspx_page_context );
          addModeTag.setParent( (Tag)rootTag );
          addModeTag.setProperty( "mode" );
          addModeTag.setValue( "add" );
          int evalAddMode =
              addModeTag.doStartTag();
          if( evalAddMode != Tag.SKIP_BODY )
          {
            do
            {
              out.write( "\t\r\n\t<a href=\"https://www.dropbox.com/\" target=\"_blank\">" );
              if( writeSignUpMessage( addModeTag,
                  _jspx_page_context ) )
                return;
              out.write( "</a>\r\n\t<div class=\"cbs-break\"></div>\r\n" );
              int evalDoAfterBody = addModeTag.doAfterBody();
              if( evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN )
                break;
            }
            while( true );
          }
          if( addModeTag.doEndTag() == Tag.SKIP_PAGE )
          {
            equalTagPool
                .reuse( addModeTag );
            return;
          }
          equalTagPool
              .reuse( addModeTag );
          out.write( '\r' );
          out.write( '\n' );
          // In edit mode only, this shows a refresh button when userDest is "false", and the pool
          // controls when type is "single".
          NestedEqualTag editModeTag =
              (NestedEqualTag)equalTagPool
                  .get( NestedEqualTag.class );
          editModeTag.setPageContext( _jspx_page_context );
          editModeTag.setParent( (Tag)rootTag );
          editModeTag.setProperty( "mode" );
          editModeTag.setValue( "edit" );
          int evalEditMode =
              editModeTag.doStartTag();
          if( evalEditMode != Tag.SKIP_BODY )
          {
            do
            {
              out.write( '\r' );
              out.write( '\n' );
              out.write( '\t' );
              NestedEqualTag notUserDestTag =
                  (NestedEqualTag)equalTagPool
                      .get( NestedEqualTag.class );
              notUserDestTag.setPageContext( _jspx_page_context );
              notUserDestTag
                  .setParent( (Tag)editModeTag );
              notUserDestTag.setProperty( "userDest" );
              notUserDestTag.setValue( "false" );
              int evalNotUserDest =
                  notUserDestTag.doStartTag();
              if( evalNotUserDest != Tag.SKIP_BODY )
              {
                do
                {
                  out.write( "\r\n\t\t" );
                  ButtonTag refreshButtonTag =
                      (ButtonTag)privilegedButtonTagPool
                          .get( ButtonTag.class );
                  refreshButtonTag.setPageContext( _jspx_page_context );
                  refreshButtonTag
                      .setParent( (Tag)notUserDestTag );
                  refreshButtonTag.setProperty( "" );
                  refreshButtonTag
                      .setStyleClass( "cbs-grey_button" );
                  refreshButtonTag
                      .setValue( MessageBundle
                          .getRequestMessage( request,
                              "jsp.obs.access.user.backupSets.destination.Refresh" ) );
                  refreshButtonTag.setOnclick( "refresh(this.form)" );
                  refreshButtonTag
                      .setWritePrivileges( PrivilegeConstant$Privilege.DestinationSettings
                          .getWriteName() );
                  refreshButtonTag.doStartTag();
                  if( refreshButtonTag.doEndTag() == Tag.SKIP_PAGE )
                  {
                    privilegedButtonTagPool
                        .reuse( refreshButtonTag );
                    return;
                  }
                  privilegedButtonTagPool
                      .reuse( refreshButtonTag );
                  out.write( '\r' );
                  out.write( '\n' );
                  out.write( '\t' );
                  int evalDoAfterBody = notUserDestTag.doAfterBody();
                  if( evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN )
                    break;
                }
                while( true );
              }
              if( notUserDestTag.doEndTag() == Tag.SKIP_PAGE )
              {
                equalTagPool
                    .reuse( notUserDestTag );
                return;
              }
              equalTagPool
                  .reuse( notUserDestTag );
              out.write( '\r' );
              out.write( '\n' );
              out.write( '\t' );
              // For a single destination not yet in a pool, both the convert and the create-pool
              // containers are always written. At most one of them gets a button, because one
              // needs sysDest unequal to "true" and the other equal to it. The convert button also
              // needs showConvertPoolButton to be "true".
              NestedEqualTag singleTypeTag =
                  (NestedEqualTag)equalTagPool
                      .get( NestedEqualTag.class );
              singleTypeTag.setPageContext( _jspx_page_context );
              singleTypeTag
                  .setParent( (Tag)editModeTag );
              singleTypeTag.setProperty( "type" );
              singleTypeTag.setValue( "single" );
              int evalSingleType =
                  singleTypeTag.doStartTag();
              if( evalSingleType != Tag.SKIP_BODY )
              {
                do
                {
                  out.write( "\r\n\t\t" );
                  NestedEqualTag notInPoolTag =
                      (NestedEqualTag)equalTagPool
                          .get( NestedEqualTag.class );
                  notInPoolTag.setPageContext( _jspx_page_context );
                  notInPoolTag
                      .setParent( (Tag)singleTypeTag );
                  notInPoolTag.setProperty( "inPool" );
                  notInPoolTag.setValue( "false" );
                  int evalNotInPool =
                      notInPoolTag.doStartTag();
                  if( evalNotInPool != Tag.SKIP_BODY )
                  {
                    do
                    {
                      out.write( "\r\n\t\t\t" );
                      out.write( "<div id=\"" );
                      out.print( IConstant$Cloud.Dropbox.name() );
                      out.write( "convert\">\r\n\t\t\t\t" );
                      NestedNotEqualTag notSysDestTag =
                          (NestedNotEqualTag)notEqualTagPool
                              .get( NestedNotEqualTag.class );
                      notSysDestTag.setPageContext( _jspx_page_context );
                      notSysDestTag
                          .setParent( (Tag)notInPoolTag );
                      notSysDestTag.setProperty( "sysDest" );
                      notSysDestTag.setValue( "true" );
                      int evalNotSysDest =
                          notSysDestTag.doStartTag();
                      if( evalNotSysDest != Tag.SKIP_BODY )
                      {
                        do
                        {
                          out.write( "\r\n\t\t\t\t" );
                          NestedEqualTag showConvertTag =
                              (NestedEqualTag)equalTagPool
                                  .get( NestedEqualTag.class );
                          showConvertTag.setPageContext( _jspx_page_context );
                          showConvertTag
                              .setParent( (Tag)notSysDestTag );
                          showConvertTag
                              .setProperty( "showConvertPoolButton" );
                          showConvertTag.setValue( "true" );
                          int evalShowConvert =
                              showConvertTag.doStartTag();
                          if( evalShowConvert != Tag.SKIP_BODY )
                          {
                            do
                            {
                              out.write( "\r\n\t\t\t\t\t" );
                              ButtonTag convertButtonTag =
                                  (ButtonTag)privilegedButtonTagPool
                                      .get( ButtonTag.class );
                              convertButtonTag
                                  .setPageContext( _jspx_page_context );
                              convertButtonTag
                                  .setParent( (Tag)showConvertTag );
                              convertButtonTag.setProperty( "" );
                              convertButtonTag
                                  .setStyleClass( "cbs-grey_button" );
                              convertButtonTag
                                  .setValue( MessageBundle
                                      .getRequestMessage( request,
                                          "jsp.obs.access.user.backupSets.destination.Convert" ) );
                              convertButtonTag
                                  .setOnclick( "convertToPool(this)" );
                              convertButtonTag
                                  .setWritePrivileges( PrivilegeConstant$Privilege.DestinationSettings
                                      .getWriteName() );
                              convertButtonTag.doStartTag();
                              if( convertButtonTag.doEndTag() == Tag.SKIP_PAGE )
                              {
                                privilegedButtonTagPool
                                    .reuse( convertButtonTag );
                                return;
                              }
                              privilegedButtonTagPool
                                  .reuse( convertButtonTag );
                              out.write( "\r\n\t\t\t\t" );
                              int evalDoAfterBody =
                                  showConvertTag.doAfterBody();
                              if( evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN )
                                break;
                            }
                            while( true );
                          }
                          if( showConvertTag.doEndTag() == Tag.SKIP_PAGE )
                          {
                            equalTagPool
                                .reuse( showConvertTag );
                            return;
                          }
                          equalTagPool
                              .reuse( showConvertTag );
                          out.write( "\t\r\n\t\t\t\t" );
                          int evalDoAfterBody =
                              notSysDestTag.doAfterBody();
                          if( evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN )
                            break;
                        }
                        while( true );
                      }
                      if( notSysDestTag.doEndTag() == Tag.SKIP_PAGE )
                      {
                        notEqualTagPool
                            .reuse( notSysDestTag );
                        return;
                      }
                      notEqualTagPool
                          .reuse( notSysDestTag );
                      out.write( "\r\n\t\t\t</div>\r\n\t\t\t<div id=\"" );
                      out.print( IConstant$Cloud.Dropbox.name() );
                      out.write( "createPool\">\r\n\t\t\t\t" );
                      NestedEqualTag sysDestTag =
                          (NestedEqualTag)equalTagPool
                              .get( NestedEqualTag.class );
                      sysDestTag.setPageContext( _jspx_page_context );
                      sysDestTag
                          .setParent( (Tag)notInPoolTag );
                      sysDestTag.setProperty( "sysDest" );
                      sysDestTag.setValue( "true" );
                      int evalSysDest =
                          sysDestTag.doStartTag();
                      if( evalSysDest != Tag.SKIP_BODY )
                      {
                        do
                        {
                          out.write( "\r\n\t\t\t\t\t" );
                          ButtonTag createPoolButtonTag =
                              (ButtonTag)privilegedButtonTagPool
                                  .get( ButtonTag.class );
                          createPoolButtonTag
                              .setPageContext( _jspx_page_context );
                          createPoolButtonTag
                              .setParent( (Tag)sysDestTag );
                          createPoolButtonTag.setProperty( "" );
                          createPoolButtonTag
                              .setStyleClass( "cbs-grey_button" );
                          createPoolButtonTag
                              .setValue( MessageBundle
                                  .getRequestMessage( request,
                                      "jsp.obs.access.user.backupSets.destination.CreatePool" ) );
                          createPoolButtonTag
                              .setOnclick( "createPool(this)" );
                          createPoolButtonTag
                              .setWritePrivileges( PrivilegeConstant$Privilege.DestinationSettings
                                  .getWriteName() );
                          createPoolButtonTag.doStartTag();
                          if( createPoolButtonTag.doEndTag() == Tag.SKIP_PAGE )
                          {
                            privilegedButtonTagPool
                                .reuse( createPoolButtonTag );
                            return;
                          }
                          privilegedButtonTagPool
                              .reuse( createPoolButtonTag );
                          out.write( "\r\n\t\t\t\t" );
                          int evalDoAfterBody =
                              sysDestTag.doAfterBody();
                          if( evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN )
                            break;
                        }
                        while( true );
                      }
                      if( sysDestTag.doEndTag() == Tag.SKIP_PAGE )
                      {
                        equalTagPool
                            .reuse( sysDestTag );
                        return;
                      }
                      equalTagPool
                          .reuse( sysDestTag );
                      out.write( "\t\r\n\t\t\t</div>\r\n\t\t" );
                      int evalDoAfterBody =
                          notInPoolTag.doAfterBody();
                      if( evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN )
                        break;
                    }
                    while( true );
                  }
                  if( notInPoolTag.doEndTag() == Tag.SKIP_PAGE )
                  {
                    equalTagPool
                        .reuse( notInPoolTag );
                    return;
                  }
                  equalTagPool
                      .reuse( notInPoolTag );
                  out.write( '\r' );
                  out.write( '\n' );
                  out.write( '\t' );
                  int evalDoAfterBody = singleTypeTag.doAfterBody();
                  if( evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN )
                    break;
                }
                while( true );
              }
              if( singleTypeTag.doEndTag() == Tag.SKIP_PAGE )
              {
                equalTagPool
                    .reuse( singleTypeTag );
                return;
              }
              equalTagPool
                  .reuse( singleTypeTag );
              out.write( '\r' );
              out.write( '\n' );
              int evalDoAfterBody = editModeTag.doAfterBody();
              if( evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN )
                break;
            }
            while( true );
          }
          if( editModeTag.doEndTag() == Tag.SKIP_PAGE )
          {
            equalTagPool
                .reuse( editModeTag );
            return;
          }
          equalTagPool
              .reuse( editModeTag );
          out.write( '\r' );
          out.write( '\n' );
          int evalDoAfterBody = rootTag.doAfterBody();
          if( evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN )
            break;
        }
        while( true );
        // Must mirror the pushBody above, since only the buffered case pushed a body.
        if( evalRoot != Tag.EVAL_BODY_INCLUDE )
          out = _jspx_page_context.popBody();
      }
      if( rootTag.doEndTag() == Tag.SKIP_PAGE )
      {
        rootTagPool
            .reuse( rootTag );
        return;
      }
      rootTagPool
          .reuse( rootTag );
    }
    catch( Throwable t )
    {
      // SkipPageException is a normal way to stop the page and is dropped silently.
      if( !( t instanceof SkipPageException ) )
      {
        out = _jspx_out;
        if( out != null && out.getBufferSize() != 0 )
          try
          {
            // Bytes already sent cannot be withdrawn, so a committed response is flushed.
            // Otherwise the buffer is cleared so the error output starts clean. An IOException
            // here is ignored so that the original error is the one reported.
            if( response.isCommitted() )
              out.flush();
            else
              out.clearBuffer();
          }
          catch( IOException e )
          {
          }
        // Without a page context there is no error-page handling, so the error is wrapped in a
        // ServletException instead.
        if( _jspx_page_context != null )
          _jspx_page_context.handlePageException( t );
        else
          throw new ServletException( t );
      }
    }
    finally
    {
      _jspxFactory.releasePageContext( _jspx_page_context );
    }
  }

  /**
   * Writes the localized proxy label through bean:message under the given parent tag. Returns true
   * when the tag asked to skip the rest of the page, and the handler goes back to its pool either
   * way.
   */
  private boolean writeProxyMessage( JspTag parentTag,
      PageContext _jspx_page_context )
      throws Throwable
  {
    _jspx_page_context.getOut();
    // bean:message
    MessageTag messageTag =
        (MessageTag)messageTagPool
            .get( MessageTag.class );
    messageTag.setPageContext( _jspx_page_context );
    messageTag.setParent( (Tag)parentTag );
    messageTag
        .setKey( "jsp.obs.access.user.backupSets.destination.Proxy" );
    messageTag.doStartTag();
    if( messageTag.doEndTag() == Tag.SKIP_PAGE )
    {
      messageTagPool
          .reuse( messageTag );
      return true;
    }
    messageTagPool
        .reuse( messageTag );
    return false;
  }

  /**
   * Works like writeProxyMessage, but for the authorization code label.
   */
  private boolean writeAuthCodeMessage( JspTag parentTag,
      PageContext _jspx_page_context )
      throws Throwable
  {
    _jspx_page_context.getOut();
    // bean:message
    MessageTag messageTag =
        (MessageTag)messageTagPool
            .get( MessageTag.class );
    messageTag.setPageContext( _jspx_page_context );
    messageTag.setParent( (Tag)parentTag );
    messageTag
        .setKey( "jsp.obs.access.user.backupSets.destination.AuthCode" );
    messageTag.doStartTag();
    if( messageTag.doEndTag() == Tag.SKIP_PAGE )
    {
      messageTagPool
          .reuse( messageTag );
      return true;
    }
    messageTagPool
        .reuse( messageTag );
    return false;
  }

  /**
   * Writes the text field bound to dropbox.token with size 50 under the given parent tag. Returns
   * true when the rest of the page is to be skipped, and the handler goes back to its pool either
   * way.
   */
  private boolean writeTokenText( JspTag parentTag,
      PageContext _jspx_page_context )
      throws Throwable
  {
    _jspx_page_context.getOut();
    // nested-priv:text
    TextTag textTag =
        (TextTag)textTagPool
            .get( TextTag.class );
    textTag.setPageContext( _jspx_page_context );
    textTag.setParent( (Tag)parentTag );
    textTag.setProperty( "dropbox.token" );
    textTag.setSize( "50" );
    textTag.doStartTag();
    if( textTag.doEndTag() == Tag.SKIP_PAGE )
    {
      textTagPool
          .reuse( textTag );
      return true;
    }
    textTagPool
        .reuse( textTag );
    return false;
  }

  /**
   * Works like writeProxyMessage, but for the sign-up link text.
   */
  private boolean writeSignUpMessage( JspTag parentTag,
      PageContext _jspx_page_context )
      throws Throwable
  {
    _jspx_page_context.getOut();
    // bean:message
    MessageTag messageTag =
        (MessageTag)messageTagPool
            .get( MessageTag.class );
    messageTag.setPageContext( _jspx_page_context );
    messageTag.setParent( (Tag)parentTag );
    messageTag
        .setKey( "jsp.obs.access.user.backupSets.destination.SignUpDropbox" );
    messageTag.doStartTag();
    if( messageTag.doEndTag() == Tag.SKIP_PAGE )
    {
      messageTagPool
          .reuse( messageTag );
      return true;
    }
    messageTagPool
        .reuse( messageTag );
    return false;
  }
}
