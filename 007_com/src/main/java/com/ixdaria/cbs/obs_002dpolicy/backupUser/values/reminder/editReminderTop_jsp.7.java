package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.reminder;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.tagext.BodyTag;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;

/**
 * Generated servlet for the top part of the reminder editing page. Each private method renders one
 * custom tag and returns true only when that tag's doEndTag answered SKIP_PAGE, which tells the
 * caller to stop writing the page at once. False means rendering goes on.
 */
public final class editReminderTop_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports
{
  /**
   * Each pool hands out handlers of one tag class for one set of attributes. Handlers go back to
   * the pool only on the normal path.
   */
  private TagHandlerPool beanWritePool;
  /**
   * Kept apart from disabledCheckboxTagPool. Handlers in that pool always get setDisabled(true),
   * and keeping them out of this pool means an enabled checkbox never starts out with that
   * setting.
   */
  private TagHandlerPool checkboxTagPool;
  /**
   * Only the checkboxes with disabled=true come from this pool. The Google Workspace and the
   * hidden-mode Proxmox VE checkboxes both use it.
   */
  private TagHandlerPool disabledCheckboxTagPool;
  private TagHandlerPool equalTagPool;
  /**
   * Used for the hidden field that carries the Proxmox VE show flag.
   */
  private TagHandlerPool hiddenTagPool2;
  private TagHandlerPool messagePool;
  /**
   * One not-equal pool serves every "enable" and "computerName.enable" check on the page.
   */
  private TagHandlerPool notEqualTagPool;
  private TagHandlerPool selectPool;
  private TagHandlerPool textTagPool;
  private TagHandlerPool writeTagPool;


  /**
   * Always renders the Google Workspace enable checkbox disabled. Browsers do not submit disabled
   * inputs, so this box only shows the value and never posts a change.
   */
  private boolean googleWorkspaceCheckbox(JspTag parent, PageContext pageContext) throws Throwable {
    PageContext pageContext20 = pageContext;

            NestedCheckboxTag checkbox5 = (NestedCheckboxTag) this.disabledCheckboxTagPool.get(NestedCheckboxTag.class);
            // Page context and parent must be set before any attribute or doStartTag call. The
            // nested tags resolve their property against the enclosing nested tag through the
            // parent.
            checkbox5.setPageContext(pageContext);
            checkbox5.setParent((Tag)parent);
            checkbox5.setProperty("appliedModules.googleWorkspace.enable");
            checkbox5.setDisabled(true);
            checkbox5.setValue("true");
            checkbox5.setStyleId("googleWorkspace");
            checkbox5.doStartTag();
            // Returns before reuse, so on SKIP_PAGE the handler does not go back to the pool.
            if (checkbox5.doEndTag() == Tag.SKIP_PAGE) return true;
            this.disabledCheckboxTagPool.reuse(checkbox5);
  
    return false;
  }


  /**
   * Writes appliedModules.proxmoxVE.show as a hidden input with id "proxmoxShow". That lets the
   * flag go back with the form and be read on the page.
   */
  private boolean proxmoxShowHidden(JspTag parent, PageContext pageContext) throws Throwable {
    PageContext pageContext20 = pageContext;

            NestedHiddenTag hidden2 = (NestedHiddenTag) this.hiddenTagPool2.get(NestedHiddenTag.class);
            hidden2.setPageContext(pageContext);
            hidden2.setParent((Tag)parent);
            hidden2.setProperty("appliedModules.proxmoxVE.show");
            hidden2.setStyleId("proxmoxShow");
            hidden2.doStartTag();
            if (hidden2.doEndTag() == Tag.SKIP_PAGE) return true;
            this.hiddenTagPool2.reuse(hidden2);
  
    return false;
  }


  /**
   * Renders the enabled Proxmox VE checkbox only when appliedModules.proxmoxVE.show equals "true".
   * proxmoxShowNotEqualBlock covers every other value, so exactly one of the two checkboxes is
   * written.
   */
  private boolean proxmoxShowEqualBlock(JspTag parent, PageContext pageContext) throws Throwable {
    PageContext pageContext20 = pageContext;
    JspWriter out20 = pageContext.getOut();

            NestedEqualTag equal1 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
            equal1.setPageContext(pageContext);
            equal1.setParent((Tag)parent);
            equal1.setProperty("appliedModules.proxmoxVE.show");
            equal1.setValue("true");
            // The body is written only when the comparison matches. It repeats for as long as
            // doAfterBody answers EVAL_BODY_AGAIN.
            if (equal1.doStartTag() != Tag.SKIP_BODY) {
              do {
                            out20.write("\r\n\t\t\t\t\t");
                // A true result from the inner checkbox has to pass straight up so the whole page
                // stops. It also skips this tag's doEndTag and reuse.
                if (proxmoxEnableCheckbox(equal1, pageContext)) return true;
                            out20.write("\r\n\t\t\t\t");
              } while (equal1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
            }
            if (equal1.doEndTag() == Tag.SKIP_PAGE) return true;
            this.equalTagPool.reuse(equal1);
  
    return false;
  }


  /**
   * The editable Proxmox VE checkbox. It uses the same styleId "proxmoxVE" as the disabled one, so
   * script finds it by one id whichever branch rendered.
   */
  private boolean proxmoxEnableCheckbox(JspTag parent, PageContext pageContext) throws Throwable {
    PageContext pageContext20 = pageContext;

                    NestedCheckboxTag checkbox4 = (NestedCheckboxTag) this.checkboxTagPool.get(NestedCheckboxTag.class);
                    checkbox4.setPageContext(pageContext);
                    checkbox4.setParent((Tag)parent);
                    checkbox4.setProperty("appliedModules.proxmoxVE.enable");
                    checkbox4.setValue("true");
                    checkbox4.setStyleId("proxmoxVE");
                    checkbox4.doStartTag();
                    if (checkbox4.doEndTag() == Tag.SKIP_PAGE) return true;
                    this.checkboxTagPool.reuse(checkbox4);
  
    return false;
  }


  /**
   * The counterpart of proxmoxShowEqualBlock. When the show flag is anything other than "true",
   * the checkbox is still written but disabled.
   */
  private boolean proxmoxShowNotEqualBlock(JspTag parent, PageContext pageContext) throws Throwable {
    PageContext pageContext20 = pageContext;
    JspWriter out20 = pageContext.getOut();

            NestedNotEqualTag notEqual7 = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
            notEqual7.setPageContext(pageContext);
            notEqual7.setParent((Tag)parent);
            notEqual7.setProperty("appliedModules.proxmoxVE.show");
            notEqual7.setValue("true");
            if (notEqual7.doStartTag() != Tag.SKIP_BODY) {
              do {
                            out20.write("\r\n\t\t\t\t\t");
                if (proxmoxEnableDisabledCheckbox(notEqual7, pageContext)) return true;
                            out20.write("\r\n\t\t\t\t");
              } while (notEqual7.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
            }
            if (notEqual7.doEndTag() == Tag.SKIP_PAGE) return true;
            this.notEqualTagPool.reuse(notEqual7);
  
    return false;
  }


  /**
   * Takes its handler from the disabled pool because it sets disabled=true.
   */
  private boolean proxmoxEnableDisabledCheckbox(JspTag parent, PageContext pageContext) throws Throwable {
    PageContext pageContext20 = pageContext;

            NestedCheckboxTag disabledCheckbox5 = (NestedCheckboxTag) this.disabledCheckboxTagPool.get(NestedCheckboxTag.class);
            disabledCheckbox5.setPageContext(pageContext);
            disabledCheckbox5.setParent((Tag)parent);
            disabledCheckbox5.setProperty("appliedModules.proxmoxVE.enable");
            disabledCheckbox5.setValue("true");
            disabledCheckbox5.setDisabled(true);
            disabledCheckbox5.setStyleId("proxmoxVE");
            disabledCheckbox5.doStartTag();
            if (disabledCheckbox5.doEndTag() == Tag.SKIP_PAGE) return true;
            this.disabledCheckboxTagPool.reuse(disabledCheckbox5);
  
    return false;
  }


  /**
   * Label for the mode choice. The text comes from the message resources under the given key.
   */
  private boolean modeLabelMessage(JspTag parent, PageContext pageContext) throws Throwable {
    PageContext pageContext20 = pageContext;

            MessageTag message2 = (MessageTag) this.messagePool.get(MessageTag.class);
            message2.setPageContext(pageContext);
            message2.setParent((Tag)parent);
            message2.setKey("jsp.obs.policy.Mode");
            message2.doStartTag();
            if (message2.doEndTag() == Tag.SKIP_PAGE) return true;
            this.messagePool.reuse(message2);
  
    return false;
  }


  /**
   * The prepend, append and override labels each take a new handler from the shared message pool.
   * Each one returns its handler before the next is asked for.
   */
  private boolean modePrependMessage(JspTag parent, PageContext pageContext) throws Throwable {
    PageContext pageContext20 = pageContext;

                    MessageTag message4 = (MessageTag) this.messagePool.get(MessageTag.class);
                    message4.setPageContext(pageContext);
                    message4.setParent((Tag)parent);
                    message4.setKey("jsp.obs.policy.mode.Prepend");
                    message4.doStartTag();
                    if (message4.doEndTag() == Tag.SKIP_PAGE) return true;
                    this.messagePool.reuse(message4);
  
    return false;
  }


  private boolean modeAppendMessage(JspTag parent, PageContext pageContext) throws Throwable {
    PageContext pageContext20 = pageContext;

                    MessageTag message3 = (MessageTag) this.messagePool.get(MessageTag.class);
                    message3.setPageContext(pageContext);
                    message3.setParent((Tag)parent);
                    message3.setKey("jsp.obs.policy.mode.Append");
                    message3.doStartTag();
                    if (message3.doEndTag() == Tag.SKIP_PAGE) return true;
                    this.messagePool.reuse(message3);
  
    return false;
  }


  private boolean modeOverrideMessage(JspTag parent, PageContext pageContext) throws Throwable {
    PageContext pageContext20 = pageContext;

                    MessageTag message2 = (MessageTag) this.messagePool.get(MessageTag.class);
                    message2.setPageContext(pageContext);
                    message2.setParent((Tag)parent);
                    message2.setKey("jsp.obs.policy.mode.Override");
                    message2.doStartTag();
                    if (message2.doEndTag() == Tag.SKIP_PAGE) return true;
                    this.messagePool.reuse(message2);
  
    return false;
  }


  /**
   * Writes computerName.show relative to the enclosing nested bean. It is not filtered through any
   * check here.
   */
  private boolean computerNameWrite(JspTag parent, PageContext pageContext) throws Throwable {
    PageContext pageContext20 = pageContext;

            NestedWriteTag write13 = (NestedWriteTag) this.writeTagPool.get(NestedWriteTag.class);
            write13.setPageContext(pageContext);
            write13.setParent((Tag)parent);
            write13.setProperty("computerName.show");
            write13.doStartTag();
            if (write13.doEndTag() == Tag.SKIP_PAGE) return true;
            this.writeTagPool.reuse(write13);
  
    return false;
  }


  /**
   * Emits a jQuery line into page script that disables the "#logoutComputerName" field whenever
   * computerName.enable is not "true". The id has to match the styleId in logoutComputerNameText,
   * or the field stays editable.
   */
  private boolean computerNameEnableLogoutScript(JspTag parent, PageContext pageContext) throws Throwable {
    PageContext pageContext20 = pageContext;
    JspWriter out20 = pageContext.getOut();

	            NestedNotEqualTag notEqual19 = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
	            notEqual19.setPageContext(pageContext);
	            notEqual19.setParent((Tag)parent);
	            notEqual19.setProperty("computerName.enable");
	            notEqual19.setValue("true");
	            if (notEqual19.doStartTag() != Tag.SKIP_BODY) {
	              do {
	                            // Only usable inside a script block. The surrounding CR/LF and
	                            // tabs just keep the generated script readable.
	                            out20.write("\r\n\t$(\"#logoutComputerName\").attr('disabled', true);\r\n\t");
	              } while (notEqual19.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
	            }
	            if (notEqual19.doEndTag() == Tag.SKIP_PAGE) return true;
	            this.notEqualTagPool.reuse(notEqual19);
  
    return false;
  }


  /**
   * Unlike computerNameWrite, this names the bean "EditBackupSetBean" outright. So it reads
   * general.computerName from that bean and not from the current nested level.
   */
  private boolean generalComputerNameWrite(JspTag parent, PageContext pageContext) throws Throwable {
    PageContext pageContext20 = pageContext;

            // Taken from beanWritePool, not writeTagPool, because this handler has the name
            // attribute set as well.
            NestedWriteTag write12 = (NestedWriteTag) this.beanWritePool.get(NestedWriteTag.class);
            write12.setPageContext(pageContext);
            write12.setParent((Tag)parent);
            write12.setName("EditBackupSetBean");
            write12.setProperty("general.computerName");
            write12.doStartTag();
            if (write12.doEndTag() == Tag.SKIP_PAGE) return true;
            this.beanWritePool.reuse(write12);
  
    return false;
  }


  /**
   * Heading text for the logout reminder section.
   */
  private boolean logoutReminderMessage(JspTag parent, PageContext pageContext) throws Throwable {
    PageContext pageContext20 = pageContext;

                	MessageTag message21 = (MessageTag) this.messagePool.get(MessageTag.class);
                	message21.setPageContext(pageContext);
                	message21.setParent((Tag)parent);
                	message21.setKey("jsp.obs.access.user.backupSets.reminder.LogoutReminder");
                	message21.doStartTag();
                	if (message21.doEndTag() == Tag.SKIP_PAGE) return true;
                	this.messagePool.reuse(message21);
  
    return false;
  }


  /**
   * Adds a display:none style attribute when the reminder's "enable" is not "true", which hides
   * the element until it is turned on. The caller must be inside an open start tag. The leading
   * space keeps the attribute apart from the one before it.
   */
  private boolean logoutNotEqualStyle1(JspTag parent, PageContext pageContext) throws Throwable {
    PageContext pageContext20 = pageContext;
    JspWriter out20 = pageContext.getOut();

		            NestedNotEqualTag notEqual11 = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
		            notEqual11.setPageContext(pageContext);
		            notEqual11.setParent((Tag)parent);
		            notEqual11.setProperty("enable");
		            notEqual11.setValue("true");
		            if (notEqual11.doStartTag() != Tag.SKIP_BODY) {
		              do {
		                            out20.write(" style=\"display:none\"");
		              } while (notEqual11.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		            }
		            if (notEqual11.doEndTag() == Tag.SKIP_PAGE) return true;
		            this.notEqualTagPool.reuse(notEqual11);
  
    return false;
  }


  /**
   * Same hiding rule as logoutNotEqualStyle1, for a second element of the logout section.
   */
  private boolean logoutNotEqualStyle2(JspTag parent, PageContext pageContext) throws Throwable {
    PageContext pageContext20 = pageContext;
    JspWriter out20 = pageContext.getOut();

		            NestedNotEqualTag notEqual13 = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
		            notEqual13.setPageContext(pageContext);
		            notEqual13.setParent((Tag)parent);
		            notEqual13.setProperty("enable");
		            notEqual13.setValue("true");
		            if (notEqual13.doStartTag() != Tag.SKIP_BODY) {
		              do {
		                            out20.write(" style=\"display:none\"");
		              } while (notEqual13.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		            }
		            if (notEqual13.doEndTag() == Tag.SKIP_PAGE) return true;
		            this.notEqualTagPool.reuse(notEqual13);
  
    return false;
  }


  /**
   * Same hiding rule, for a third element of the logout section.
   */
  private boolean logoutNotEqualStyle3(JspTag parent, PageContext pageContext) throws Throwable {
    PageContext pageContext20 = pageContext;
    JspWriter out20 = pageContext.getOut();

		            NestedNotEqualTag notEqual15 = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
		            notEqual15.setPageContext(pageContext);
		            notEqual15.setParent((Tag)parent);
		            notEqual15.setProperty("enable");
		            notEqual15.setValue("true");
		            if (notEqual15.doStartTag() != Tag.SKIP_BODY) {
		              do {
		                            out20.write(" style=\"display:none\"");
		              } while (notEqual15.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		            }
		            if (notEqual15.doEndTag() == Tag.SKIP_PAGE) return true;
		            this.notEqualTagPool.reuse(notEqual15);
  
    return false;
  }


  private boolean logoutComputerNameMessage(JspTag parent, PageContext pageContext) throws Throwable {
    PageContext pageContext20 = pageContext;

				               MessageTag message18 = (MessageTag) this.messagePool.get(MessageTag.class);
				               message18.setPageContext(pageContext);
				               message18.setParent((Tag)parent);
				               message18.setKey("jsp.obs.access.user.backupSets.reminder.ComputerName");
				               message18.doStartTag();
				               if (message18.doEndTag() == Tag.SKIP_PAGE) return true;
				               this.messagePool.reuse(message18);
  
    return false;
  }


  /**
   * Text input for the logout computer name, 50 characters wide. Its id "logoutComputerName" is
   * the one the script from computerNameEnableLogoutScript disables.
   */
  private boolean logoutComputerNameText(JspTag parent, PageContext pageContext) throws Throwable {
    PageContext pageContext20 = pageContext;

					   TextTag text6 = (TextTag) this.textTagPool.get(TextTag.class);
					   text6.setPageContext(pageContext);
					   text6.setParent((Tag)parent);
					   text6.setProperty("computerName.value");
					   text6.setSize("50");
					   text6.setStyleId("logoutComputerName");
					   text6.doStartTag();
					   if (text6.doEndTag() == Tag.SKIP_PAGE) return true;
					   this.textTagPool.reuse(text6);
  
    return false;
  }


  /**
   * Same output as computerNameWrite, for the offline-backup section.
   */
  private boolean computerNameWrite2(JspTag parent, PageContext pageContext) throws Throwable {
    PageContext pageContext20 = pageContext;

            NestedWriteTag write12 = (NestedWriteTag) this.writeTagPool.get(NestedWriteTag.class);
            write12.setPageContext(pageContext);
            write12.setParent((Tag)parent);
            write12.setProperty("computerName.show");
            write12.doStartTag();
            if (write12.doEndTag() == Tag.SKIP_PAGE) return true;
            this.writeTagPool.reuse(write12);
  
    return false;
  }


  /**
   * The offline-backup version of computerNameEnableLogoutScript. It disables
   * "#offlineComputerName" unless computerName.enable is "true", and the id must match
   * offlineComputerNameText.
   */
  private boolean offlineComputerNameScript(JspTag parent, PageContext pageContext) throws Throwable {
    PageContext pageContext20 = pageContext;
    JspWriter out20 = pageContext.getOut();

	            NestedNotEqualTag notEqual11 = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
	            notEqual11.setPageContext(pageContext);
	            notEqual11.setParent((Tag)parent);
	            notEqual11.setProperty("computerName.enable");
	            notEqual11.setValue("true");
	            if (notEqual11.doStartTag() != Tag.SKIP_BODY) {
	              do {
	                            out20.write("\r\n\t$(\"#offlineComputerName\").attr('disabled', true);\r\n\t");
	              } while (notEqual11.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
	            }
	            if (notEqual11.doEndTag() == Tag.SKIP_PAGE) return true;
	            this.notEqualTagPool.reuse(notEqual11);
  
    return false;
  }


  /**
   * Same output as generalComputerNameWrite, reading general.computerName from EditBackupSetBean
   * for the offline-backup section.
   */
  private boolean generalComputerNameWrite2(JspTag parent, PageContext pageContext) throws Throwable {
    PageContext pageContext20 = pageContext;

            NestedWriteTag write12 = (NestedWriteTag) this.beanWritePool.get(NestedWriteTag.class);
            write12.setPageContext(pageContext);
            write12.setParent((Tag)parent);
            write12.setName("EditBackupSetBean");
            write12.setProperty("general.computerName");
            write12.doStartTag();
            if (write12.doEndTag() == Tag.SKIP_PAGE) return true;
            this.beanWritePool.reuse(write12);
  
    return false;
  }


  /**
   * Heading text for the offline-backup reminder section.
   */
  private boolean offlineBackupMessage(JspTag parent, PageContext pageContext) throws Throwable {
    PageContext pageContext20 = pageContext;

                	MessageTag message22 = (MessageTag) this.messagePool.get(MessageTag.class);
                	message22.setPageContext(pageContext);
                	message22.setParent((Tag)parent);
                	message22.setKey("jsp.obs.access.user.backupSets.reminder.OfflineBackup");
                	message22.doStartTag();
                	if (message22.doEndTag() == Tag.SKIP_PAGE) return true;
                	this.messagePool.reuse(message22);
  
    return false;
  }


  /**
   * Hides an offline-backup element with display:none unless "enable" is "true". It must be
   * written inside an open start tag.
   */
  private boolean offlineNotEqualStyle1(JspTag parent, PageContext pageContext) throws Throwable {
    PageContext pageContext20 = pageContext;
    JspWriter out20 = pageContext.getOut();

			            NestedNotEqualTag notEqual11 = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
			            notEqual11.setPageContext(pageContext);
			            notEqual11.setParent((Tag)parent);
			            notEqual11.setProperty("enable");
			            notEqual11.setValue("true");
			            if (notEqual11.doStartTag() != Tag.SKIP_BODY) {
			              do {
			                            out20.write(" style=\"display:none\"");
			              } while (notEqual11.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
			            }
			            if (notEqual11.doEndTag() == Tag.SKIP_PAGE) return true;
			            this.notEqualTagPool.reuse(notEqual11);
  
    return false;
  }


  private boolean offlineNotEqualStyle2(JspTag parent, PageContext pageContext) throws Throwable {
    PageContext pageContext20 = pageContext;
    JspWriter out20 = pageContext.getOut();

			            NestedNotEqualTag notEqual13 = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
			            notEqual13.setPageContext(pageContext);
			            notEqual13.setParent((Tag)parent);
			            notEqual13.setProperty("enable");
			            notEqual13.setValue("true");
			            if (notEqual13.doStartTag() != Tag.SKIP_BODY) {
			              do {
			                            out20.write(" style=\"display:none\"");
			              } while (notEqual13.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
			            }
			            if (notEqual13.doEndTag() == Tag.SKIP_PAGE) return true;
			            this.notEqualTagPool.reuse(notEqual13);
  
    return false;
  }


  /**
   * Label placed before the tolerance period selects.
   */
  private boolean toleranceMessage(JspTag parent, PageContext pageContext) throws Throwable {
    PageContext pageContext20 = pageContext;

                        		MessageTag message6 = (MessageTag) this.messagePool.get(MessageTag.class);
                        		message6.setPageContext(pageContext);
                        		message6.setParent((Tag)parent);
                        		message6.setKey("jsp.obs.access.user.backupSets.reminder.offlineBackup.Tolerance");
                        		message6.doStartTag();
                        		if (message6.doEndTag() == Tag.SKIP_PAGE) return true;
                        		this.messagePool.reuse(message6);
  
    return false;
  }


  /**
   * Day part of the tolerance. The options come from backupIntervalDayList, and the selected value
   * is read from and bound to backupIntervalDay.
   */
  private boolean dayPeriodSelect(JspTag parent, PageContext pageContext) throws Throwable {
    PageContext pageContext20 = pageContext;

	                            // The day and hour selects share one pool. Both set the same
	                            // attributes and differ only in their values.
	                            SelectTag select2 = (SelectTag) this.selectPool.get(SelectTag.class);
	                            select2.setPageContext(pageContext);
	                            select2.setParent((Tag)parent);
	                            select2.setOptionsProperty("backupIntervalDayList");
	                            select2.setProperty("backupIntervalDay");
	                            select2.setStyleId("dayPeriod");
	                            select2.doStartTag();
	                            if (select2.doEndTag() == Tag.SKIP_PAGE) return true;
	                            this.selectPool.reuse(select2);
  
    return false;
  }


  private boolean daysMessage(JspTag parent, PageContext pageContext) throws Throwable {
    PageContext pageContext20 = pageContext;

	                            MessageTag message7 = (MessageTag) this.messagePool.get(MessageTag.class);
	                            message7.setPageContext(pageContext);
	                            message7.setParent((Tag)parent);
	                            message7.setKey("jsp.obs.access.user.backupSets.reminder.offlineBackup.Days");
	                            message7.doStartTag();
	                            if (message7.doEndTag() == Tag.SKIP_PAGE) return true;
	                            this.messagePool.reuse(message7);
  
    return false;
  }


  /**
   * Hour part of the tolerance. The options come from backupIntervalHourList and are bound to
   * backupIntervalHour. The id is "hrPeriod", not "hourPeriod", so script must use that id.
   */
  private boolean hourPeriodSelect(JspTag parent, PageContext pageContext) throws Throwable {
    PageContext pageContext20 = pageContext;

	                            SelectTag select3 = (SelectTag) this.selectPool.get(SelectTag.class);
	                            select3.setPageContext(pageContext);
	                            select3.setParent((Tag)parent);
	                            select3.setOptionsProperty("backupIntervalHourList");
	                            select3.setProperty("backupIntervalHour");
	                            select3.setStyleId("hrPeriod");
	                            select3.doStartTag();
	                            if (select3.doEndTag() == Tag.SKIP_PAGE) return true;
	                            this.selectPool.reuse(select3);
  
    return false;
  }


  private boolean hourMessage(JspTag parent, PageContext pageContext) throws Throwable {
    PageContext pageContext20 = pageContext;

	                            MessageTag message11 = (MessageTag) this.messagePool.get(MessageTag.class);
	                            message11.setPageContext(pageContext);
	                            message11.setParent((Tag)parent);
	                            message11.setKey("jsp.obs.access.user.backupSets.reminder.offlineBackup.Hour");
	                            message11.doStartTag();
	                            if (message11.doEndTag() == Tag.SKIP_PAGE) return true;
	                            this.messagePool.reuse(message11);
  
    return false;
  }


  /**
   * Third hiding attribute for the offline-backup section, with the same "enable" rule.
   */
  private boolean offlineNotEqualStyle3(JspTag parent, PageContext pageContext) throws Throwable {
    PageContext pageContext20 = pageContext;
    JspWriter out20 = pageContext.getOut();

			            NestedNotEqualTag notEqual15 = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
			            notEqual15.setPageContext(pageContext);
			            notEqual15.setParent((Tag)parent);
			            notEqual15.setProperty("enable");
			            notEqual15.setValue("true");
			            if (notEqual15.doStartTag() != Tag.SKIP_BODY) {
			              do {
			                            out20.write(" style=\"display:none\"");
			              } while (notEqual15.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
			            }
			            if (notEqual15.doEndTag() == Tag.SKIP_PAGE) return true;
			            this.notEqualTagPool.reuse(notEqual15);
  
    return false;
  }


  private boolean computerNameMessage2(JspTag parent, PageContext pageContext) throws Throwable {
    PageContext pageContext20 = pageContext;

				             MessageTag message17 = (MessageTag) this.messagePool.get(MessageTag.class);
				             message17.setPageContext(pageContext);
				             message17.setParent((Tag)parent);
				             message17.setKey("jsp.obs.access.user.backupSets.reminder.ComputerName");
				             message17.doStartTag();
				             if (message17.doEndTag() == Tag.SKIP_PAGE) return true;
				             this.messagePool.reuse(message17);
  
    return false;
  }


  /**
   * Text input for the offline computer name, 50 characters wide, with id "offlineComputerName".
   * It is bound to the same computerName.value property as the logout field, each relative to its
   * own enclosing nested bean.
   */
  private boolean offlineComputerNameText(JspTag parent, PageContext pageContext) throws Throwable {
    PageContext pageContext20 = pageContext;

					    TextTag text6 = (TextTag) this.textTagPool.get(TextTag.class);
					    text6.setPageContext(pageContext);
					    text6.setParent((Tag)parent);
					    text6.setProperty("computerName.value");
					    text6.setSize("50");
					    text6.setStyleId("offlineComputerName");
					    text6.doStartTag();
					    if (text6.doEndTag() == Tag.SKIP_PAGE) return true;
					    this.textTagPool.reuse(text6);
  
    return false;
  }
}
