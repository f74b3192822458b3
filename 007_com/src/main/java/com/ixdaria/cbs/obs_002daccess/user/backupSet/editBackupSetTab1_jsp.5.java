package com.ixdaria.cbs.obs_002daccess.user.backupSet;
import com.ixdaria.atl.taglib.nestedpriv.PasswordTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.tagext.BodyTag;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.html.NestedPasswordTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;

/**
 * Renders the first tab of the backup set edit page. Each private helper renders one tag and
 * returns true only when that tag answers STOP_PAGE; every caller then returns at once, so no
 * further output is written and no later tag runs.
 */
public final class editBackupSetTab1_jsp extends HttpJspBase implements JspSourceDependent,
        JspSourceDirectives, JspSourceImports
{
    /**
     * One pool per tag handler type. A handler taken with get is handed back with reuse only after
     * its doEndTag finishes without STOP_PAGE.
     */
    private TagHandlerPool equalNamedTagPool;

    private TagHandlerPool notEqualNamedTagPool;

    private TagHandlerPool messageTagPool;

    private TagHandlerPool writeTagPool;

    private TagHandlerPool propertyTagPool;

    private TagHandlerPool selectTagPool2;

    private TagHandlerPool passwordTagPool;

    private TagHandlerPool checkboxTagPool2;

    private TagHandlerPool nestedPasswordTagPool2;

		/**
		 * Label text for the SID key. A message tag has no body, so the doStartTag result is not
		 * consulted; only doEndTag decides whether the page stops.
		 */
		private boolean messageOracleSid(final JspTag parentTag,
						final PageContext pageContext) throws Throwable {
						final PageContext pageContextCopy = pageContext;
						MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
						messageTag.setPageContext(pageContext);
						messageTag.setParent((Tag) parentTag);
						messageTag.setKey("jsp.obs.access.user.backupSets.general.oracle.SID");
						int evalStart = messageTag.doStartTag();
						if (messageTag.doEndTag() == Tag.STOP_PAGE) {
										return true;
						}
						// On the STOP_PAGE path above, the handler is not handed back to the pool.
						messageTagPool.reuse(messageTag);
						return false;
		}

		/**
		 * Opens the nested "general" level. Nested tags inside resolve their properties relative
		 * to it, so the inner block reads general.postgreSQL.
		 */
		private boolean nestedGeneralDbBlock(final JspTag parentTag,
						final PageContext pageContext) throws Throwable {
						final PageContext pageContextCopy = pageContext;
						JspWriter out = pageContext.getOut();
						final HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
						final HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();
						NestedPropertyTag propertyTag = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
						propertyTag.setPageContext(pageContext);
						propertyTag.setParent((Tag) parentTag);
						propertyTag.setProperty("general");
						int evalStart = propertyTag.doStartTag();
						// SKIP_BODY skips the body entirely. EVAL_BODY_INCLUDE writes straight to
						// the current writer. Any other result buffers the body in a pushed
						// BodyContent, so out must be swapped for it.
						if (evalStart != Tag.SKIP_BODY) {
										if (evalStart != BodyTag.EVAL_BODY_INCLUDE) {
														out = JspRuntimeLibrary.startBufferedBody(pageContext, propertyTag);
										}
										// The body repeats only while doAfterBody answers
										// EVAL_BODY_AGAIN.
										do {
														out.write("\r\n\t\t\t\t");
														// A true result means the page was stopped deeper
														// down. Return immediately, without running doEndTag
														// here.
														if (nestedPostgreSqlBlock(propertyTag, pageContext))
																		return true;
														out.write("\r\n\t\t\t");
														int evalDoAfterBody = propertyTag.doAfterBody();
														if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) {
																		break;
														}
										} while (true);
										// Pairs with startBufferedBody above: popBody restores the
										// enclosing writer, so later writes do not land in this
										// tag's buffer.
										if (evalStart != Tag.EVAL_BODY_INCLUDE) {
														out = pageContext.popBody();
										}
						}
						// doEndTag runs even when the body was skipped.
						if (propertyTag.doEndTag() == Tag.STOP_PAGE) {
										return true;
						}
						propertyTagPool.reuse(propertyTag);
						return false;
		}

		/**
		 * Second nested level under "general". Anything the included page reads through nested
		 * tags is resolved below this property.
		 */
		private boolean nestedPostgreSqlBlock(final JspTag parentTag,
						final PageContext pageContext) throws Throwable {
						final PageContext pageContextCopy = pageContext;
						JspWriter out = pageContext.getOut();
						final HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
						final HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();
						NestedPropertyTag propertyTag = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
						propertyTag.setPageContext(pageContext);
						propertyTag.setParent((Tag) parentTag);
						propertyTag.setProperty("postgreSQL");
						int evalStart = propertyTag.doStartTag();
						if (evalStart != Tag.SKIP_BODY) {
										if (evalStart != BodyTag.EVAL_BODY_INCLUDE) {
														out = JspRuntimeLibrary.startBufferedBody(pageContext, propertyTag);
										}
										do {
														out.write("\r\n\t\t\t\t\t");
														out.write(" \r\n ");
														out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
														out.write("\r\n");
														// The included page writes through out, so its
														// output lands in the body buffer when one is
														// pushed. With false, out is not flushed before the
														// include. The leading slash makes the path
														// context-relative.
														JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/commonSQL.jsp",
																		out, false);
														out.write("\r\n\t\t\t\t");
														int evalDoAfterBody = propertyTag.doAfterBody();
														if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) {
																		break;
														}
										} while (true);
										if (evalStart != Tag.EVAL_BODY_INCLUDE) {
														out = pageContext.popBody();
										}
						}
						if (propertyTag.doEndTag() == Tag.STOP_PAGE) {
										return true;
						}
						propertyTagPool.reuse(propertyTag);
						return false;
		}

		/**
		 * Same shape as nestedGeneralDbBlock, but wraps the "proxmoxVE" level.
		 */
		private boolean nestedGeneralBlock2(final JspTag parentTag,
						final PageContext pageContext) throws Throwable {
						final PageContext pageContextCopy = pageContext;
						JspWriter out = pageContext.getOut();
						final HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
						final HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();
						NestedPropertyTag propertyTag = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
						propertyTag.setPageContext(pageContext);
						propertyTag.setParent((Tag) parentTag);
						propertyTag.setProperty("general");
						int evalStart = propertyTag.doStartTag();
						if (evalStart != Tag.SKIP_BODY) {
										if (evalStart != BodyTag.EVAL_BODY_INCLUDE) {
														out = JspRuntimeLibrary.startBufferedBody(pageContext, propertyTag);
										}
										do {
														out.write("\r\n\t\t\t\t");
														if (nestedProxmoxBlock(propertyTag, pageContext))
																		return true;
														out.write("\r\n\t\t\t");
														int evalDoAfterBody = propertyTag.doAfterBody();
														if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) {
																		break;
														}
										} while (true);
										if (evalStart != Tag.EVAL_BODY_INCLUDE) {
														out = pageContext.popBody();
										}
						}
						if (propertyTag.doEndTag() == Tag.STOP_PAGE) {
										return true;
						}
						propertyTagPool.reuse(propertyTag);
						return false;
		}

		/**
		 * Included page output goes through out, as in nestedPostgreSqlBlock.
		 */
		private boolean nestedProxmoxBlock(final JspTag parentTag,
						final PageContext pageContext) throws Throwable {
						final PageContext pageContextCopy = pageContext;
						JspWriter out = pageContext.getOut();
						final HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
						final HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();
						NestedPropertyTag propertyTag = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
						propertyTag.setPageContext(pageContext);
						propertyTag.setParent((Tag) parentTag);
						propertyTag.setProperty("proxmoxVE");
						int evalStart = propertyTag.doStartTag();
						if (evalStart != Tag.SKIP_BODY) {
										if (evalStart != BodyTag.EVAL_BODY_INCLUDE) {
														out = JspRuntimeLibrary.startBufferedBody(pageContext, propertyTag);
										}
										do {
														out.write("\r\n\t\t\t\t\t");
														JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/proxmox.jsp", out,
																		false);
														out.write("\r\n\t\t\t\t");
														int evalDoAfterBody = propertyTag.doAfterBody();
														if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) {
																		break;
														}
										} while (true);
										if (evalStart != Tag.EVAL_BODY_INCLUDE) {
														out = pageContext.popBody();
										}
						}
						if (propertyTag.doEndTag() == Tag.STOP_PAGE) {
										return true;
						}
						propertyTagPool.reuse(propertyTag);
						return false;
		}

		/**
		 * Section label. Like every message helper here, it returns true only on STOP_PAGE.
		 */
		private boolean messageTibero(final JspTag parentTag,
						final PageContext pageContext) throws Throwable {
						final PageContext pageContextCopy = pageContext;
						MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
						messageTag.setPageContext(pageContext);
						messageTag.setParent((Tag) parentTag);
						messageTag.setKey("jsp.obs.access.user.backupSets.general.Tibero");
						int evalStart = messageTag.doStartTag();
						if (messageTag.doEndTag() == Tag.STOP_PAGE) {
										return true;
						}
						messageTagPool.reuse(messageTag);
						return false;
		}

		private boolean messageTiberoSid(final JspTag parentTag,
						final PageContext pageContext) throws Throwable {
						final PageContext pageContextCopy = pageContext;
						MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
						messageTag.setPageContext(pageContext);
						messageTag.setParent((Tag) parentTag);
						messageTag.setKey("jsp.obs.access.user.backupSets.general.tibero.SID");
						int evalStart = messageTag.doStartTag();
						if (messageTag.doEndTag() == Tag.STOP_PAGE) {
										return true;
						}
						messageTagPool.reuse(messageTag);
						return false;
		}

		private boolean messageTiberoLoginId(final JspTag parentTag,
						final PageContext pageContext) throws Throwable {
						final PageContext pageContextCopy = pageContext;
						MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
						messageTag.setPageContext(pageContext);
						messageTag.setParent((Tag) parentTag);
						messageTag.setKey("jsp.obs.access.user.backupSets.general.tibero.LoginID");
						int evalStart = messageTag.doStartTag();
						if (messageTag.doEndTag() == Tag.STOP_PAGE) {
										return true;
						}
						messageTagPool.reuse(messageTag);
						return false;
		}

		private boolean messageTiberoPassword(final JspTag parentTag,
						final PageContext pageContext) throws Throwable {
						final PageContext pageContextCopy = pageContext;
						MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
						messageTag.setPageContext(pageContext);
						messageTag.setParent((Tag) parentTag);
						messageTag.setKey("jsp.obs.access.user.backupSets.general.tibero.Password");
						int evalStart = messageTag.doStartTag();
						if (messageTag.doEndTag() == Tag.STOP_PAGE) {
										return true;
						}
						messageTagPool.reuse(messageTag);
						return false;
		}

		/**
		 * Bound to "password" relative to the enclosing nested level. Size is given as a string,
		 * as tag attributes are.
		 */
		private boolean passwordField(final JspTag parentTag,
						final PageContext pageContext) throws Throwable {
						final PageContext pageContextCopy = pageContext;
						PasswordTag passwordTag = (PasswordTag) passwordTagPool.get(PasswordTag.class);
						passwordTag.setPageContext(pageContext);
						passwordTag.setParent((Tag) parentTag);
						passwordTag.setProperty("password");
						passwordTag.setSize("50");
						int evalStart = passwordTag.doStartTag();
						if (passwordTag.doEndTag() == Tag.STOP_PAGE) {
										return true;
						}
						passwordTagPool.reuse(passwordTag);
						return false;
		}

		private boolean messageShadowProtect(final JspTag parentTag,
						final PageContext pageContext) throws Throwable {
						final PageContext pageContextCopy = pageContext;
						MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
						messageTag.setPageContext(pageContext);
						messageTag.setParent((Tag) parentTag);
						messageTag.setKey("jsp.obs.access.user.backupSets.general.ShadowProtect");
						int evalStart = messageTag.doStartTag();
						if (messageTag.doEndTag() == Tag.STOP_PAGE) {
										return true;
						}
						messageTagPool.reuse(messageTag);
						return false;
		}

		private boolean messageShadowProtectPath(final JspTag parentTag,
						final PageContext pageContext) throws Throwable {
						final PageContext pageContextCopy = pageContext;
						MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
						messageTag.setPageContext(pageContext);
						messageTag.setParent((Tag) parentTag);
						messageTag.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.Path");
						int evalStart = messageTag.doStartTag();
						if (messageTag.doEndTag() == Tag.STOP_PAGE) {
										return true;
						}
						messageTagPool.reuse(messageTag);
						return false;
		}

		/**
		 * The checkbox submits "true" only when checked; an unchecked box submits nothing. The
		 * styleId becomes the element id, and the click handler runs on every toggle in the
		 * browser.
		 */
		private boolean encryptionCheckbox(final JspTag parentTag,
						final PageContext pageContext) throws Throwable {
						final PageContext pageContextCopy = pageContext;
						NestedCheckboxTag checkboxTag = (NestedCheckboxTag) checkboxTagPool2.get(NestedCheckboxTag.class);
						checkboxTag.setPageContext(pageContext);
						checkboxTag.setParent((Tag) parentTag);
						checkboxTag.setProperty("encryptionEnabled");
						checkboxTag.setValue("true");
						checkboxTag.setStyleId("encryptionEnabled");
						checkboxTag.setOnclick("changeEncryptImageFile()");
						int evalStart = checkboxTag.doStartTag();
						if (checkboxTag.doEndTag() == Tag.STOP_PAGE) {
										return true;
						}
						checkboxTagPool2.reuse(checkboxTag);
						return false;
		}

		private boolean messageEncryptImageFile(final JspTag parentTag,
						final PageContext pageContext) throws Throwable {
						final PageContext pageContextCopy = pageContext;
						MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
						messageTag.setPageContext(pageContext);
						messageTag.setParent((Tag) parentTag);
						messageTag.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.EncryptImageFile");
						int evalStart = messageTag.doStartTag();
						if (messageTag.doEndTag() == Tag.STOP_PAGE) {
										return true;
						}
						messageTagPool.reuse(messageTag);
						return false;
		}

		// Preempted sets: shows the encryption password with a toggle between plain and masked view
		private boolean equalPreemptedBlock(final JspTag parentTag,
						final PageContext pageContext) throws Throwable {
						final PageContext pageContextCopy = pageContext;
						final JspWriter out = pageContext.getOut();
						NestedEqualTag equalTag = (NestedEqualTag) equalNamedTagPool.get(NestedEqualTag.class);
						equalTag.setPageContext(pageContext);
						equalTag.setParent((Tag) parentTag);
						// Name is given explicitly, so the test reads general.preempted from the
						// bean named EditTabsBeanRoot, not from the enclosing nested level.
						equalTag.setName("EditTabsBeanRoot");
						equalTag.setProperty("general.preempted");
						equalTag.setValue("true");
						// notEqualPreemptedBlock tests the same name, property and value with the
						// opposite outcome. Changing one without the other can render both blocks
						// or neither. A logic tag's body is written straight to out, which is why
						// no buffered body is pushed here.
						int evalStart = equalTag.doStartTag();
						if (evalStart != Tag.SKIP_BODY) {
										do {
														out.write("\r\n");
														// The div ids must match the '#'-prefixed selectors
														// passed to setVisible in both links below.
														out.write("<div id=\"unmaskEncryptionPassword\">\r\n");
														out.write("<table width=\"60%\">\r\n");
														out.write("\t<tr>\r\n");
														out.write("\t\t<td width=\"30%\">");
														if (messageEncryptionPassword(equalTag, pageContext))
																		return true;
														out.write("</td>\r\n");
														out.write("\t\t<td>");
														if (writeEncryptionPassword(equalTag, pageContext))
																		return true;
														out.write("</td>\r\n");
														out.write("\t</tr>\r\n");
														out.write("\t<tr>\r\n");
														out.write(
																		"\t\t<td colspan=\"2\"><a href=\"javascript:setVisible('#maskEncryptionPassword', true); setVisible('#unmaskEncryptionPassword', false);\">");
														if (messageMaskEncryptionPassword(equalTag, pageContext))
																		return true;
														out.write("</a></td>\r\n");
														out.write("\t</tr>\r\n");
														out.write("</table>\r\n");
														out.write("</div>\r\n");
														out.write("<div id=\"maskEncryptionPassword\">\r\n");
														out.write("<table width=\"60%\">\r\n");
														out.write("\t<tr>\r\n");
														out.write("\t\t<td width=\"30%\">");
														if (messageEncryptionPassword2(equalTag, pageContext))
																		return true;
														out.write("</td>\r\n");
														// Always six asterisks, so the masked text says
														// nothing about the password length.
														out.write("\t\t<td>******</td>\r\n");
														out.write("\t</tr>\r\n");
														out.write("\t<tr>\r\n");
														out.write(
																		"\t\t<td colspan=\"2\"><a href=\"javascript:setVisible('#unmaskEncryptionPassword', true); setVisible('#maskEncryptionPassword', false);\">");
														if (messageUnmaskEncryptionPassword(equalTag, pageContext))
																		return true;
														out.write("</a></td>\r\n");
														out.write("\t</tr>\r\n");
														out.write("</table>\r\n");
														out.write("</div>\r\n");
														int evalDoAfterBody = equalTag.doAfterBody();
														// Without EVAL_BODY_AGAIN the body is written once.
														if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
																		break;
										} while (true);
						}
						if (equalTag.doEndTag() == Tag.STOP_PAGE) {
										return true;
						}
						equalNamedTagPool.reuse(equalTag);
						return false;
		}

		private boolean messageEncryptionPassword(final JspTag parentTag,
						final PageContext pageContext) throws Throwable {
						final PageContext pageContextCopy = pageContext;
						MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
						messageTag.setPageContext(pageContext);
						messageTag.setParent((Tag) parentTag);
						messageTag.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.EncryptionPassword");
						int evalStart = messageTag.doStartTag();
						if (messageTag.doEndTag() == Tag.STOP_PAGE) {
										return true;
						}
						messageTagPool.reuse(messageTag);
						return false;
		}

		/**
		 * Renders encryptionPassword relative to the enclosing nested level. Filtering is left at
		 * the write tag's default.
		 */
		private boolean writeEncryptionPassword(final JspTag parentTag,
						final PageContext pageContext) throws Throwable {
						final PageContext pageContextCopy = pageContext;
						NestedWriteTag writeTag = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
						writeTag.setPageContext(pageContext);
						writeTag.setParent((Tag) parentTag);
						writeTag.setProperty("encryptionPassword");
						int evalStart = writeTag.doStartTag();
						if (writeTag.doEndTag() == Tag.STOP_PAGE) {
										return true;
						}
						writeTagPool.reuse(writeTag);
						return false;
		}

		private boolean messageMaskEncryptionPassword(final JspTag parentTag,
						final PageContext pageContext) throws Throwable {
						final PageContext pageContextCopy = pageContext;
						MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
						messageTag.setPageContext(pageContext);
						messageTag.setParent((Tag) parentTag);
						messageTag.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.MaskEncryptionPassword");
						int evalStart = messageTag.doStartTag();
						if (messageTag.doEndTag() == Tag.STOP_PAGE) {
										return true;
						}
						messageTagPool.reuse(messageTag);
						return false;
		}

		/**
		 * Same key as messageEncryptionPassword. Each call site has its own helper, and each call
		 * takes its own handler from the pool.
		 */
		private boolean messageEncryptionPassword2(final JspTag parentTag,
						final PageContext pageContext) throws Throwable {
						final PageContext pageContextCopy = pageContext;
						MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
						messageTag.setPageContext(pageContext);
						messageTag.setParent((Tag) parentTag);
						messageTag.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.EncryptionPassword");
						int evalStart = messageTag.doStartTag();
						if (messageTag.doEndTag() == Tag.STOP_PAGE) {
										return true;
						}
						messageTagPool.reuse(messageTag);
						return false;
		}

		private boolean messageUnmaskEncryptionPassword(final JspTag parentTag,
						final PageContext pageContext) throws Throwable {
						final PageContext pageContextCopy = pageContext;
						MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
						messageTag.setPageContext(pageContext);
						messageTag.setParent((Tag) parentTag);
						messageTag.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.UnmaskEncryptionPassword");
						int evalStart = messageTag.doStartTag();
						if (messageTag.doEndTag() == Tag.STOP_PAGE) {
										return true;
						}
						messageTagPool.reuse(messageTag);
						return false;
		}

		// Non-preempted sets: the encryption password is only shown masked
		private boolean notEqualPreemptedBlock(final JspTag parentTag,
						final PageContext pageContext) throws Throwable {
						final PageContext pageContextCopy = pageContext;
						final JspWriter out = pageContext.getOut();
						NestedNotEqualTag notEqualTag = (NestedNotEqualTag) notEqualNamedTagPool
										.get(NestedNotEqualTag.class);
						notEqualTag.setPageContext(pageContext);
						notEqualTag.setParent((Tag) parentTag);
						// Must stay identical to the test in equalPreemptedBlock so that exactly
						// one of the two bodies renders.
						notEqualTag.setName("EditTabsBeanRoot");
						notEqualTag.setProperty("general.preempted");
						notEqualTag.setValue("true");
						int evalStart = notEqualTag.doStartTag();
						if (evalStart != Tag.SKIP_BODY) {
										do {
														out.write("\r\n");
														// Emits a bare table row with no table or div of its
														// own. Unlike the preempted block, it has no link to
														// reveal the value.
														out.write("\t<tr>\r\n");
														out.write("\t\t<td width=\"30%\">");
														if (messageEncryptionPassword3(notEqualTag, pageContext))
																		return true;
														out.write("</td>\r\n");
														out.write("\t\t<td>******</td>\r\n");
														out.write("\t</tr>\r\n");
														out.write("\t");
														int evalDoAfterBody = notEqualTag.doAfterBody();
														if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
																		break;
										} while (true);
						}
						if (notEqualTag.doEndTag() == Tag.STOP_PAGE) {
										return true;
						}
						notEqualNamedTagPool.reuse(notEqualTag);
						return false;
		}

		/**
		 * Same key as messageEncryptionPassword, rendered for the non-preempted row.
		 */
		private boolean messageEncryptionPassword3(final JspTag parentTag,
						final PageContext pageContext) throws Throwable {
						final PageContext pageContextCopy = pageContext;
						MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
						messageTag.setPageContext(pageContext);
						messageTag.setParent((Tag) parentTag);
						messageTag.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.EncryptionPassword");
						int evalStart = messageTag.doStartTag();
						if (messageTag.doEndTag() == Tag.STOP_PAGE) {
										return true;
						}
						messageTagPool.reuse(messageTag);
						return false;
		}

		private boolean messageAlgorithm(final JspTag parentTag,
						final PageContext pageContext) throws Throwable {
						final PageContext pageContextCopy = pageContext;
						MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
						messageTag.setPageContext(pageContext);
						messageTag.setParent((Tag) parentTag);
						messageTag.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.Algorithm");
						int evalStart = messageTag.doStartTag();
						if (messageTag.doEndTag() == Tag.STOP_PAGE) {
										return true;
						}
						messageTagPool.reuse(messageTag);
						return false;
		}

		/**
		 * Reads displayEncryptionAlgorithm, a different property from the encryptionAlgorithm
		 * bound by selectEncryptionAlgorithm.
		 */
		private boolean writeEncryptionAlgorithm(final JspTag parentTag,
						final PageContext pageContext) throws Throwable {
						final PageContext pageContextCopy = pageContext;
						NestedWriteTag writeTag = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
						writeTag.setPageContext(pageContext);
						writeTag.setParent((Tag) parentTag);
						writeTag.setProperty("displayEncryptionAlgorithm");
						int evalStart = writeTag.doStartTag();
						if (writeTag.doEndTag() == Tag.STOP_PAGE) {
										return true;
						}
						writeTagPool.reuse(writeTag);
						return false;
		}

		/**
		 * Same key as messageAlgorithm, for a second call site.
		 */
		private boolean messageAlgorithm2(final JspTag parentTag,
						final PageContext pageContext) throws Throwable {
						final PageContext pageContextCopy = pageContext;
						MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
						messageTag.setPageContext(pageContext);
						messageTag.setParent((Tag) parentTag);
						messageTag.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.Algorithm");
						int evalStart = messageTag.doStartTag();
						if (messageTag.doEndTag() == Tag.STOP_PAGE) {
										return true;
						}
						messageTagPool.reuse(messageTag);
						return false;
		}

		private boolean selectEncryptionAlgorithm(final JspTag parentTag,
						final PageContext pageContext) throws Throwable {
						final PageContext pageContextCopy = pageContext;
						SelectTag selectTag = (SelectTag) selectTagPool2.get(SelectTag.class);
						selectTag.setPageContext(pageContext);
						selectTag.setParent((Tag) parentTag);
						selectTag.setOptionsProperty("encryptionAlgorithmList");
						selectTag.setProperty("encryptionAlgorithm");
						int evalStart = selectTag.doStartTag();
						if (selectTag.doEndTag() == Tag.STOP_PAGE) {
										return true;
						}
						selectTagPool2.reuse(selectTag);
						return false;
		}

		/**
		 * Same key as messageEncryptionPassword, for the password input below.
		 */
		private boolean messageEncryptionPassword4(final JspTag parentTag,
						final PageContext pageContext) throws Throwable {
						final PageContext pageContextCopy = pageContext;
						MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
						messageTag.setPageContext(pageContext);
						messageTag.setParent((Tag) parentTag);
						messageTag.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.EncryptionPassword");
						int evalStart = messageTag.doStartTag();
						if (messageTag.doEndTag() == Tag.STOP_PAGE) {
										return true;
						}
						messageTagPool.reuse(messageTag);
						return false;
		}

		/**
		 * Bound to encryptionPassword, the same property writeEncryptionPassword renders. The
		 * styleId makes the element id "encryptionPassword", distinct from the mask and unmask div
		 * ids. Redisplay is left at the tag's default.
		 */
		private boolean nestedPasswordField(final JspTag parentTag,
						final PageContext pageContext) throws Throwable {
						final PageContext pageContextCopy = pageContext;
						NestedPasswordTag nestedPasswordTag = (NestedPasswordTag) nestedPasswordTagPool2
										.get(NestedPasswordTag.class);
						nestedPasswordTag.setPageContext(pageContext);
						nestedPasswordTag.setParent((Tag) parentTag);
						nestedPasswordTag.setProperty("encryptionPassword");
						nestedPasswordTag.setSize("50");
						nestedPasswordTag.setStyleId("encryptionPassword");
						int evalStart = nestedPasswordTag.doStartTag();
						if (nestedPasswordTag.doEndTag() == Tag.STOP_PAGE) {
										return true;
						}
						nestedPasswordTagPool2.reuse(nestedPasswordTag);
						return false;
		}

}
