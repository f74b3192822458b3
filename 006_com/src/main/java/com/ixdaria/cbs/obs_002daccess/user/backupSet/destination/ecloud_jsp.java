/*
 * Renders the HTML fragment of a backup-set destination form for one cloud storage type. It reads
 * its state from the form bean named EditDestinationCommonBean through Struts nested tags. The
 * "mode" property decides what appears. "add" shows editable access-key and secret-key inputs and
 * a sign-up link. "edit" shows the same inputs disabled, hides the test button, and may add a
 * convert or create-pool button. Each tag handler is taken from a per-instance pool and returned
 * after its end tag. A tag that ends the page with SKIP_PAGE makes every enclosing level return at
 * once.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.destination;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.atl.taglib.nestedpriv.ButtonTag;
import com.ixdaria.cbs.MessageBundle;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.io.IOException;
import java.util.Map;

import javax.el.ExpressionFactory;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.html.NestedPasswordTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * JSP page servlet: the container calls _jspInit once, then _jspService per request on the shared
 * instance, then _jspDestroy, so the pool fields are shared across concurrent requests and all
 * per-request state lives in locals.
 */
public final class ecloud_jsp extends HttpJspBase implements JspSourceDependent {
	/**
	 * Shared by every instance; supplies and later releases the PageContext for each request and
	 * the application context used in _jspInit.
	 */
	private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

	private static Map<String, Long> _jspx_dependants;

	/**
	 * Each pool caches reusable tag handlers of one kind; a handler taken with get must go back
	 * with reuse, and each render path below does that before it returns or moves on.
	 */
	private TagHandlerPool rootTagPool;

	private TagHandlerPool messageTagPool;

	private TagHandlerPool equalTagPool;

	private TagHandlerPool textTagPool;

	/**
	 * Disabled text fields draw from their own pool, so a handler on which setDisabled(true) was
	 * called is only handed to a writer that sets disabled again, never to the editable-field
	 * writer that leaves that attribute untouched.
	 */
	private TagHandlerPool disabledTextTagPool;

	private TagHandlerPool passwordTagPool;

	/**
	 * Kept apart from passwordTagPool for the same reason as the disabled text pool: only
	 * writeDisabledSecretKeyField sets disabled on these handlers.
	 */
	private TagHandlerPool disabledPasswordTagPool;

	private TagHandlerPool checkboxTagPool;

	/**
	 * Holds the not-equal handlers used to test that the destination is not a system destination.
	 */
	private TagHandlerPool notEqualTagPool;

	/**
	 * Holds the project button handlers for the convert and create-pool buttons.
	 */
	private TagHandlerPool buttonTagPool;

	private ExpressionFactory el;

	private InstanceManager im;

	public Map<String, Long> getDependants() {
		return _jspx_dependants;
	}

	/**
	 * Creates every pool before the first request; _jspService and the write helpers dereference
	 * these fields without null checks, so this must run first.
	 */
	public void _jspInit() {
		this.rootTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		this.messageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		this.equalTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		this.textTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		this.disabledTextTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		this.passwordTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		this.disabledPasswordTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		this.checkboxTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		this.notEqualTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		this.buttonTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		this.el = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
		this.im = InstanceManagerFactory.getInstanceManager(getServletConfig());
	}

	/**
	 * Releases the handlers still held by each pool when the container takes the page out of
	 * service; after this the pools must not be used again.
	 */
	public void _jspDestroy() {
		this.rootTagPool.release();
		this.messageTagPool.release();
		this.equalTagPool.release();
		this.textTagPool.release();
		this.disabledTextTagPool.release();
		this.passwordTagPool.release();
		this.disabledPasswordTagPool.release();
		this.checkboxTagPool.release();
		this.notEqualTagPool.release();
		this.buttonTagPool.release();
	}

	/**
	 * Renders the whole fragment; the nesting of the tag blocks below mirrors the condition tree,
	 * and each block follows the same protocol: set page context and parent, set attributes,
	 * doStartTag, loop the body while doAfterBody asks again, doEndTag, then return the handler to
	 * its pool.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
		PageContext pageContext = null;
		HttpSession session = null;
		ServletContext application = null;
		ServletConfig config = null;
		JspWriter out = null;
		Object page = this;
		JspWriter _jspx_out = null;

		try {
			// Set before the page context and its writer are obtained, so the writer encodes the
			// output as UTF-8.
			response.setContentType("text/html; charset=utf-8");
			// Arguments: no error page URL, a session is needed, an 8192-character buffer, and
			// autoflush on, so output is flushed when the buffer fills instead of failing.
			pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;

			out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
			out.write("\r\n \r\n");
			//  nested:root
			NestedRootTag rootTag = (NestedRootTag) this.rootTagPool.get(NestedRootTag.class);
			rootTag.setPageContext(pageContext);
			rootTag.setParent(null);
			rootTag.setName("EditDestinationCommonBean");
			int rootEval = rootTag.doStartTag();
			// By the JSP Tag contract 0 is SKIP_BODY, so nothing inside the root renders; 1 is
			// EVAL_BODY_INCLUDE, which writes straight to out; any other value asks for a buffered
			// body.
			if (rootEval != 0) {
				if (rootEval != 1) {
					// For a buffered body, out is swapped for a BodyContent, so every write in the
					// loop goes to the buffer until popBody restores the outer writer.
					out = pageContext.pushBody();
					rootTag.setBodyContent((BodyContent) out);
					rootTag.doInitBody();
				}
				do {
					out.write('\r');
					out.write('\n');
					// Each write helper returns true only when its tag's doEndTag returned
					// SKIP_PAGE; the caller then returns too, so the rest of the page is not
					// rendered.
					if (writeAccessKeyIdLabel(rootTag, pageContext)) {
						return;
					}
					out.write("<br>\r\n");
					//  nested:equal
					NestedEqualTag addAccessKeyTag = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
					addAccessKeyTag.setPageContext(pageContext);
					addAccessKeyTag.setParent(rootTag);
					addAccessKeyTag.setProperty("mode");
					addAccessKeyTag.setValue("add");
					if (addAccessKeyTag.doStartTag() != 0) {
						do {
							out.write('\r');
							out.write('\n');
							out.write('\t');
							if (writeAccessKeyField(addAccessKeyTag, pageContext)) {
								return;
							}
							out.write('\r');
							out.write('\n');
						} while (addAccessKeyTag.doAfterBody() == 2);
					}
					// The handler goes back to the pool even when the page is being skipped, so a
					// SKIP_PAGE end does not leak pooled handlers at this level.
					if (addAccessKeyTag.doEndTag() == Tag.SKIP_PAGE) {
						this.equalTagPool.reuse(addAccessKeyTag);
						return;
					}
					this.equalTagPool.reuse(addAccessKeyTag);
					out.write('\r');
					out.write('\n');
					//  nested:equal
					NestedEqualTag editAccessKeyTag = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
					editAccessKeyTag.setPageContext(pageContext);
					editAccessKeyTag.setParent(rootTag);
					editAccessKeyTag.setProperty("mode");
					editAccessKeyTag.setValue("edit");
					if (editAccessKeyTag.doStartTag() != 0) {
						do {
							out.write('\r');
							out.write('\n');
							out.write('\t');
							if (writeDisabledAccessKeyField(editAccessKeyTag, pageContext)) {
								return;
							}
							out.write('\r');
							out.write('\n');
						} while (editAccessKeyTag.doAfterBody() == 2);
					}
					if (editAccessKeyTag.doEndTag() == Tag.SKIP_PAGE) {
						this.equalTagPool.reuse(editAccessKeyTag);
						return;
					}
					this.equalTagPool.reuse(editAccessKeyTag);
					out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
					// The secret-key section repeats the access-key pattern: a label, then an
					// editable password field for "add" or a disabled one for "edit".
					if (writeSecretAccessKeyLabel(rootTag, pageContext)) {
						return;
					}
					out.write("<br>\r\n");
					//  nested:equal
					NestedEqualTag addSecretKeyTag = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
					addSecretKeyTag.setPageContext(pageContext);
					addSecretKeyTag.setParent(rootTag);
					addSecretKeyTag.setProperty("mode");
					addSecretKeyTag.setValue("add");
					if (addSecretKeyTag.doStartTag() != 0) {
						do {
							out.write('\r');
							out.write('\n');
							out.write('\t');
							if (writeSecretKeyField(addSecretKeyTag, pageContext)) {
								return;
							}
							out.write('\r');
							out.write('\n');
						} while (addSecretKeyTag.doAfterBody() == 2);
					}
					if (addSecretKeyTag.doEndTag() == Tag.SKIP_PAGE) {
						this.equalTagPool.reuse(addSecretKeyTag);
						return;
					}
					this.equalTagPool.reuse(addSecretKeyTag);
					out.write('\r');
					out.write('\n');
					//  nested:equal
					NestedEqualTag editSecretKeyTag = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
					editSecretKeyTag.setPageContext(pageContext);
					editSecretKeyTag.setParent(rootTag);
					editSecretKeyTag.setProperty("mode");
					editSecretKeyTag.setValue("edit");
					if (editSecretKeyTag.doStartTag() != 0) {
						do {
							out.write('\r');
							out.write('\n');
							out.write('\t');
							if (writeDisabledSecretKeyField(editSecretKeyTag, pageContext)) {
								return;
							}
							out.write('\r');
							out.write('\n');
						} while (editSecretKeyTag.doAfterBody() == 2);
					}
					if (editSecretKeyTag.doEndTag() == Tag.SKIP_PAGE) {
						this.equalTagPool.reuse(editSecretKeyTag);
						return;
					}
					this.equalTagPool.reuse(editSecretKeyTag);
					out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
					// Proxy checkbox and label are written only when the bean's userDest property
					// is "true"; otherwise nothing is emitted between the two break divs.
					if (writeProxyOption(rootTag, pageContext)) {
						return;
					}
					// The div id is the cloud constant's enum name followed by "test"; the
					// conditional attribute below is written inside the still-open start tag,
					// before the closing ">".
					out.write("\r\n<div id=\"");
					out.print(IConstant$Cloud.CTYun.name());
					out.write("test\" ");
					//  nested:equal
					NestedEqualTag hideTestTag = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
					hideTestTag.setPageContext(pageContext);
					hideTestTag.setParent(rootTag);
					hideTestTag.setProperty("mode");
					hideTestTag.setValue("edit");
					// In edit mode the test div gets display:none, so the test button is in the
					// markup but hidden; in add mode it is visible.
					if (hideTestTag.doStartTag() != 0) {
						do {
							out.write(" style=\"display:none\"");
						} while (hideTestTag.doAfterBody() == 2);
					}
					if (hideTestTag.doEndTag() == Tag.SKIP_PAGE) {
						this.equalTagPool.reuse(hideTestTag);
						return;
					}
					this.equalTagPool.reuse(hideTestTag);
					out.write(">\r\n\t<input type=\"button\" class=\"cbs-grey_button\" name=\"testBtn\" value=\"");
					if (writeTestLabel(rootTag, pageContext)) {
						return;
					}
					out.write("\" onclick=\"test(this.form, false, '')\" />\r\n</div>\r\n");
					//  nested:equal
					NestedEqualTag signUpTag = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
					signUpTag.setPageContext(pageContext);
					signUpTag.setParent(rootTag);
					signUpTag.setProperty("mode");
					signUpTag.setValue("add");
					if (signUpTag.doStartTag() != 0) {
						do {
							out.write("\t\r\n\t<a href=\"http://www.ctyun.cn/register\" target=\"_blank\">");
							if (writeSignUpLabel(signUpTag, pageContext)) {
								return;
							}
							out.write("</a>\r\n");
						} while (signUpTag.doAfterBody() == 2);
					}
					if (signUpTag.doEndTag() == Tag.SKIP_PAGE) {
						this.equalTagPool.reuse(signUpTag);
						return;
					}
					this.equalTagPool.reuse(signUpTag);
					out.write('\r');
					out.write('\n');
					//  nested:equal
					NestedEqualTag editModeTag = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
					editModeTag.setPageContext(pageContext);
					editModeTag.setParent(rootTag);
					editModeTag.setProperty("mode");
					editModeTag.setValue("edit");
					if (editModeTag.doStartTag() != 0) {
						do {
							out.write('\r');
							out.write('\n');
							out.write('\t');
							//  nested:equal
							NestedEqualTag singleTypeTag = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
							singleTypeTag.setPageContext(pageContext);
							singleTypeTag.setParent(editModeTag);
							singleTypeTag.setProperty("type");
							singleTypeTag.setValue("single");
							if (singleTypeTag.doStartTag() != 0) {
								do {
									out.write("\r\n\t\t");
									//  nested:equal
									NestedEqualTag notInPoolTag = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
									notInPoolTag.setPageContext(pageContext);
									notInPoolTag.setParent(singleTypeTag);
									notInPoolTag.setProperty("inPool");
									notInPoolTag.setValue("false");
									if (notInPoolTag.doStartTag() != 0) {
										do {
											// Both div ids are prefixed with the cloud constant's
											// enum name, the same prefix used for the test div and
											// the proxy checkbox handler.
											out.write("\r\n\t\t\t<div id=\"");
											out.print(IConstant$Cloud.CTYun.name());
											out.write("convert\">\r\n\t\t\t\t");
											//  nested:notEqual
											NestedNotEqualTag notSysDestTag = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
											notSysDestTag.setPageContext(pageContext);
											notSysDestTag.setParent(notInPoolTag);
											notSysDestTag.setProperty("sysDest");
											notSysDestTag.setValue("true");
											if (notSysDestTag.doStartTag() != 0) {
												do {
													out.write("\r\n\t\t\t\t");
													//  nested:equal
													NestedEqualTag showConvertTag = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
													showConvertTag.setPageContext(pageContext);
													showConvertTag.setParent(notSysDestTag);
													showConvertTag.setProperty("showConvertPoolButton");
													showConvertTag.setValue("true");
													if (showConvertTag.doStartTag() != 0) {
														do {
															out.write("\r\n\t\t\t\t\t");
															//  cbs:button
															ButtonTag convertButton = (ButtonTag) this.buttonTagPool.get(ButtonTag.class);
															convertButton.setPageContext(pageContext);
															convertButton.setParent(showConvertTag);
															convertButton.setProperty("");
															convertButton.setStyleClass("cbs-grey_button");
															convertButton.setValue(MessageBundle.getMessage(request,
																	"jsp.obs.access.user.backupSets.destination.Convert"));
															convertButton.setOnclick("convertToPool(this)");
															convertButton.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
															// The start tag's result is not checked because the
															// button's body is never evaluated; only the end tag
															// can stop the page.
															convertButton.doStartTag();
															if (convertButton.doEndTag() == Tag.SKIP_PAGE) {
																this.buttonTagPool.reuse(convertButton);
																return;
															}
															this.buttonTagPool.reuse(convertButton);
															out.write("\r\n\t\t\t\t");
														} while (showConvertTag.doAfterBody() == 2);
													}
													if (showConvertTag.doEndTag() == Tag.SKIP_PAGE) {
														this.equalTagPool.reuse(showConvertTag);
														return;
													}
													this.equalTagPool.reuse(showConvertTag);
													out.write("\r\n\t\t\t\t");
												} while (notSysDestTag.doAfterBody() == 2);
											}
											if (notSysDestTag.doEndTag() == Tag.SKIP_PAGE) {
												this.notEqualTagPool.reuse(notSysDestTag);
												return;
											}
											this.notEqualTagPool.reuse(notSysDestTag);
											out.write("\r\n\t\t\t</div>\r\n\t\t\t<div id=\"");
											out.print(IConstant$Cloud.CTYun.name());
											out.write("createPool\">\r\n\t\t\t\t");
											//  nested:equal
											NestedEqualTag sysDestTag = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
											sysDestTag.setPageContext(pageContext);
											sysDestTag.setParent(notInPoolTag);
											sysDestTag.setProperty("sysDest");
											sysDestTag.setValue("true");
											if (sysDestTag.doStartTag() != 0) {
												do {
													out.write("\r\n\t\t\t\t\t");
													//  cbs:button
													ButtonTag createPoolButton = (ButtonTag) this.buttonTagPool.get(ButtonTag.class);
													createPoolButton.setPageContext(pageContext);
													createPoolButton.setParent(sysDestTag);
													createPoolButton.setProperty("");
													createPoolButton.setStyleClass("cbs-grey_button");
													createPoolButton.setValue(MessageBundle.getMessage(request,
															"jsp.obs.access.user.backupSets.destination.CreatePool"));
													createPoolButton.setOnclick("createPool(this)");
													createPoolButton.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
													createPoolButton.doStartTag();
													if (createPoolButton.doEndTag() == Tag.SKIP_PAGE) {
														this.buttonTagPool.reuse(createPoolButton);
														return;
													}
													this.buttonTagPool.reuse(createPoolButton);
													out.write("\r\n\t\t\t\t");
												} while (sysDestTag.doAfterBody() == 2);
											}
											if (sysDestTag.doEndTag() == Tag.SKIP_PAGE) {
												this.equalTagPool.reuse(sysDestTag);
												return;
											}
											this.equalTagPool.reuse(sysDestTag);
											out.write("\t\r\n\t\t\t</div>\r\n\t\t");
										} while (notInPoolTag.doAfterBody() == 2);
									}
									if (notInPoolTag.doEndTag() == Tag.SKIP_PAGE) {
										this.equalTagPool.reuse(notInPoolTag);
										return;
									}
									this.equalTagPool.reuse(notInPoolTag);
									out.write('\r');
									out.write('\n');
									out.write('\t');
								} while (singleTypeTag.doAfterBody() == 2);
							}
							if (singleTypeTag.doEndTag() == Tag.SKIP_PAGE) {
								this.equalTagPool.reuse(singleTypeTag);
								return;
							}
							this.equalTagPool.reuse(singleTypeTag);
							out.write('\r');
							out.write('\n');
						} while (editModeTag.doAfterBody() == 2);
					}
					if (editModeTag.doEndTag() == Tag.SKIP_PAGE) {
						this.equalTagPool.reuse(editModeTag);
						return;
					}
					this.equalTagPool.reuse(editModeTag);
					// The closing body tag is written inside the root loop, so it repeats along
					// with the rest of the body if the root tag asks for another pass.
					out.write("\r\n</body>\r\n");
				} while (rootTag.doAfterBody() == 2);
				// popBody is only balanced against the pushBody above; for EVAL_BODY_INCLUDE no
				// body was pushed, so popping here would corrupt the writer stack.
				if (rootEval != 1) {
					pageContext.popBody();
				}
			}
			if (rootTag.doEndTag() == Tag.SKIP_PAGE) {
				this.rootTagPool.reuse(rootTag);
				return;
			}
			this.rootTagPool.reuse(rootTag);
		} catch (Throwable t) {
			// A SkipPageException means a tag ended the page on purpose; it is swallowed, and
			// nothing is cleared or reported.
			if (!(t instanceof SkipPageException)) {
				out = _jspx_out;
				// A zero buffer size means the writer is unbuffered, so there is no pending output
				// to flush or discard.
				if ((out != null) && (out.getBufferSize() != 0))
					try {
						// Once the response is committed, the partial output cannot be withdrawn
						// and is flushed. Otherwise the buffer is discarded so the error output
						// does not follow half a form.
						if (response.isCommitted())
							out.flush();
						else {
							out.clearBuffer();
						}
					} catch (IOException e) {
					}
				// With a page context the error goes to the page's standard error handling; if
				// getPageContext itself failed, the throwable is wrapped and rethrown instead.
				if (pageContext != null) pageContext.handlePageException(t);
				else
					throw new ServletException(t);
			}
		} finally {
			// Runs on normal completion, on each early SKIP_PAGE return and after an exception, so
			// the page context goes back to the factory on every path.
			_jspxFactory.releasePageContext(pageContext);
		}
	}

	/**
	 * Writes the localized "access key ID" label via a bean:message tag with no body; it returns
	 * true only if the message tag's end asks to skip the page.
	 */
	private boolean writeAccessKeyIdLabel(JspTag parent, PageContext context) throws Throwable {
		PageContext pageContext = context;
		JspWriter out = context.getOut();
		//  bean:message
		MessageTag message = (MessageTag) this.messageTagPool.get(MessageTag.class);
		message.setPageContext(context);
		message.setParent((Tag) parent);
		message.setKey("jsp.obs.access.user.backupSets.destination.AccessKeyID");
		int evalBody = message.doStartTag();
		if (message.doEndTag() == Tag.SKIP_PAGE) {
			this.messageTagPool.reuse(message);
			return true;
		}
		this.messageTagPool.reuse(message);
		return false;
	}

	/**
	 * Writes an editable 50-character-wide text input bound to the access key inside the bean's
	 * nested cloud settings; true means the caller must stop rendering.
	 */
	private boolean writeAccessKeyField(JspTag parent, PageContext context) throws Throwable {
		PageContext pageContext = context;
		JspWriter out = context.getOut();
		//  nested:text
		NestedTextTag textField = (NestedTextTag) this.textTagPool.get(NestedTextTag.class);
		textField.setPageContext(context);
		textField.setParent((Tag) parent);
		textField.setProperty("ctYun.accessKey");
		textField.setSize("50");
		int evalBody = textField.doStartTag();
		if (textField.doEndTag() == Tag.SKIP_PAGE) {
			this.textTagPool.reuse(textField);
			return true;
		}
		this.textTagPool.reuse(textField);
		return false;
	}

	/**
	 * Same bound property and width as writeAccessKeyField, but rendered disabled. By HTML rules a
	 * browser does not submit a disabled input, so the key cannot be changed from this field in
	 * edit mode.
	 */
	private boolean writeDisabledAccessKeyField(JspTag parent, PageContext context) throws Throwable {
		PageContext pageContext = context;
		JspWriter out = context.getOut();
		//  nested:text
		NestedTextTag textField = (NestedTextTag) this.disabledTextTagPool.get(NestedTextTag.class);
		textField.setPageContext(context);
		textField.setParent((Tag) parent);
		textField.setProperty("ctYun.accessKey");
		textField.setSize("50");
		textField.setDisabled(true);
		int evalBody = textField.doStartTag();
		if (textField.doEndTag() == Tag.SKIP_PAGE) {
			this.disabledTextTagPool.reuse(textField);
			return true;
		}
		this.disabledTextTagPool.reuse(textField);
		return false;
	}

	/**
	 * Writes the localized secret-access-key label in the same way as the access-key label,
	 * returning true only on SKIP_PAGE.
	 */
	private boolean writeSecretAccessKeyLabel(JspTag parent, PageContext context) throws Throwable {
		PageContext pageContext = context;
		JspWriter out = context.getOut();
		//  bean:message
		MessageTag message = (MessageTag) this.messageTagPool.get(MessageTag.class);
		message.setPageContext(context);
		message.setParent((Tag) parent);
		message.setKey("jsp.obs.access.user.backupSets.destination.SecretAccessKey");
		int evalBody = message.doStartTag();
		if (message.doEndTag() == Tag.SKIP_PAGE) {
			this.messageTagPool.reuse(message);
			return true;
		}
		this.messageTagPool.reuse(message);
		return false;
	}

	/**
	 * Writes a password input for the secret key, so the typed value is masked in the browser;
	 * used only in add mode.
	 */
	private boolean writeSecretKeyField(JspTag parent, PageContext context) throws Throwable {
		PageContext pageContext = context;
		JspWriter out = context.getOut();
		//  nested:password
		NestedPasswordTag passwordField = (NestedPasswordTag) this.passwordTagPool.get(NestedPasswordTag.class);
		passwordField.setPageContext(context);
		passwordField.setParent((Tag) parent);
		passwordField.setProperty("ctYun.accessSecretKey");
		passwordField.setSize("50");
		int evalBody = passwordField.doStartTag();
		if (passwordField.doEndTag() == Tag.SKIP_PAGE) {
			this.passwordTagPool.reuse(passwordField);
			return true;
		}
		this.passwordTagPool.reuse(passwordField);
		return false;
	}

	/**
	 * Disabled password input for the secret key, used in edit mode; like the disabled text field,
	 * a browser leaves it out of the submitted form.
	 */
	private boolean writeDisabledSecretKeyField(JspTag parent, PageContext context) throws Throwable {
		PageContext pageContext = context;
		JspWriter out = context.getOut();
		//  nested:password
		NestedPasswordTag passwordField = (NestedPasswordTag) this.disabledPasswordTagPool.get(NestedPasswordTag.class);
		passwordField.setPageContext(context);
		passwordField.setParent((Tag) parent);
		passwordField.setProperty("ctYun.accessSecretKey");
		passwordField.setSize("50");
		passwordField.setDisabled(true);
		int evalBody = passwordField.doStartTag();
		if (passwordField.doEndTag() == Tag.SKIP_PAGE) {
			this.disabledPasswordTagPool.reuse(passwordField);
			return true;
		}
		this.disabledPasswordTagPool.reuse(passwordField);
		return false;
	}

	/**
	 * Renders the proxy option block when userDest equals "true". It returns true as soon as any
	 * nested writer or its own end tag reports SKIP_PAGE, which makes _jspService return too.
	 */
	private boolean writeProxyOption(JspTag parent, PageContext context) throws Throwable {
		PageContext pageContext = context;
		JspWriter out = context.getOut();
		//  nested:equal
		NestedEqualTag userDestTag = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
		userDestTag.setPageContext(context);
		userDestTag.setParent((Tag) parent);
		userDestTag.setProperty("userDest");
		userDestTag.setValue("true");
		int evalBody = userDestTag.doStartTag();
		if (evalBody != 0) {
			do {
				out.write("\r\n\t<div class=\"cbs-checkbox\">\r\n\t");
				// The checkbox and its label text are written by separate helpers. Each helper's
				// SKIP_PAGE result is passed straight up to _jspService.
				if (writeProxyCheckbox(userDestTag, context)) {
					return true;
				}
				// The label's for attribute names the same id that writeProxyCheckbox sets as the
				// checkbox's styleId, so clicking the label toggles the box.
				out.write("\r\n\t<label for=\"ctYunproxy\"><!-- label if wanted --></label>\r\n\t</div>\r\n\t");
				if (writeProxyLabel(userDestTag, context)) {
					return true;
				}
				out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n");
				// The body repeats only while the equal tag returns EVAL_BODY_AGAIN, which is 2;
				// any other value ends the loop before the end tag.
				int evalDoAfterBody = userDestTag.doAfterBody();
				if (evalDoAfterBody != 2) break;
			} while (true);

		}

		if (userDestTag.doEndTag() == Tag.SKIP_PAGE) {
			this.equalTagPool.reuse(userDestTag);
			return true;
		}
		this.equalTagPool.reuse(userDestTag);
		return false;
	}

	/**
	 * Writes a checkbox bound to the proxy flag of the nested cloud settings. It is submitted with
	 * value "true" when checked, and its element id matches the label above.
	 */
	private boolean writeProxyCheckbox(JspTag parent, PageContext context) throws Throwable {
		PageContext pageContext = context;
		JspWriter out = context.getOut();
		//  nested:checkbox
		NestedCheckboxTag checkbox = (NestedCheckboxTag) this.checkboxTagPool
				.get(NestedCheckboxTag.class);
		checkbox.setPageContext(context);
		checkbox.setParent((Tag) parent);
		checkbox.setProperty("ctYun.proxy");
		checkbox.setValue("true");
		checkbox.setStyleId("ctYunproxy");
		// The click handler's argument is the cloud constant's enum name, joined into the script
		// text by string concatenation, so the client code gets the same prefix used in the div
		// ids.
		checkbox.setOnclick(new String("clickCheckbox('" + IConstant$Cloud.CTYun.name() + "')"));
		int evalBody = checkbox.doStartTag();
		if (checkbox.doEndTag() == Tag.SKIP_PAGE) {
			this.checkboxTagPool.reuse(checkbox);
			return true;
		}
		this.checkboxTagPool.reuse(checkbox);
		return false;
	}

	/**
	 * Writes the localized proxy caption after the checkbox block; true means the page must stop.
	 */
	private boolean writeProxyLabel(JspTag parent, PageContext context) throws Throwable {
		PageContext pageContext = context;
		JspWriter out = context.getOut();
		//  bean:message
		MessageTag message = (MessageTag) this.messageTagPool.get(MessageTag.class);
		message.setPageContext(context);
		message.setParent((Tag) parent);
		message.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
		int evalBody = message.doStartTag();
		if (message.doEndTag() == Tag.SKIP_PAGE) {
			this.messageTagPool.reuse(message);
			return true;
		}
		this.messageTagPool.reuse(message);
		return false;
	}

	/**
	 * Writes the test button's caption directly into its value attribute, so the caller has
	 * already opened the quoted attribute and closes it afterwards.
	 */
	private boolean writeTestLabel(JspTag parent, PageContext context) throws Throwable {
		PageContext pageContext = context;
		JspWriter out = context.getOut();
		//  bean:message
		MessageTag message = (MessageTag) this.messageTagPool.get(MessageTag.class);
		message.setPageContext(context);
		message.setParent((Tag) parent);
		message.setKey("jsp.obs.access.user.backupSets.destination.Test");
		int evalBody = message.doStartTag();
		if (message.doEndTag() == Tag.SKIP_PAGE) {
			this.messageTagPool.reuse(message);
			return true;
		}
		this.messageTagPool.reuse(message);
		return false;
	}

	/**
	 * Writes the localized sign-up text inside the anchor opened by the caller; its parent is the
	 * add-mode equal tag rather than the root.
	 */
	private boolean writeSignUpLabel(JspTag parent, PageContext context) throws Throwable {
		PageContext pageContext = context;
		JspWriter out = context.getOut();
		//  bean:message
		MessageTag message = (MessageTag) this.messageTagPool.get(MessageTag.class);
		message.setPageContext(context);
		message.setParent((Tag) parent);
		message.setKey("jsp.obs.access.user.backupSets.destination.SignUpECloud");
		int evalBody = message.doStartTag();
		if (message.doEndTag() == Tag.SKIP_PAGE) {
			this.messageTagPool.reuse(message);
			return true;
		}
		this.messageTagPool.reuse(message);
		return false;
	}
}
