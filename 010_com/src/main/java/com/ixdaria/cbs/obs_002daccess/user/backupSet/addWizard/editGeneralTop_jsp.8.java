package com.ixdaria.cbs.obs_002daccess.user.backupSet.addWizard;
import com.ixdaria.atl.taglib.nestedpriv.PasswordTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;

/**
 * Page servlet for the general section of the add-backup-set wizard. Each private method renders
 * one tag: it takes a handler from a pool, sets its attributes, runs it, and hands it back. Every
 * boolean result follows one rule: true means a tag's doEndTag returned SKIP_PAGE (5), and every
 * caller up the chain must stop writing at once. False means go on.
 */
public final class editGeneralTop_jsp extends HttpJspBase implements JspSourceDependent {
      // Pools of reusable tag handlers, one per tag type and attribute set
      private TagHandlerPool notEqualTagPool;
      /**
       * Every label method shares this pool and calls setKey on each use, so a handler never
       * renders the key left from its previous use.
       */
      private TagHandlerPool messageTagPool;
      private TagHandlerPool equalTagPool;
      private TagHandlerPool writeTagPool;
      /**
       * Root and nested property tags both draw from this pool. get hands out a separate instance
       * on each call, so a property tag and the one nested inside it never share a handler while
       * both are open.
       */
      private TagHandlerPool propertyTagPool;
      private TagHandlerPool selectTagPool2;
      private TagHandlerPool textTagPool;
      private TagHandlerPool passwordTagPool;

      /**
       * Renders the version select only when the current bean's selectVersion equals the string
       * "true". notEqualSelectVersion covers every other value, so for one bean exactly one of the
       * two shows.
       */
      private boolean equalSelectVersion(JspTag paramJspTag, PageContext paramPageContext) {
	  PageContext pageContext = paramPageContext;
	  JspWriter out = paramPageContext.getOut();
	  NestedEqualTag tag = (NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
	  tag.setPageContext(paramPageContext);
	  tag.setParent((Tag) paramJspTag);
	  tag.setProperty("selectVersion");
	  tag.setValue("true");
	  // 0 is SKIP_BODY. Any other start result writes the body straight to out; no body buffer is
	  // pushed for this tag.
	  if(tag.doStartTag() != 0)
	  {
	      do
	      {
		  out.write('\r');
		  out.write('\n');
		  out.write('\t');
		  // A true result means a nested tag asked for SKIP_PAGE. Returning right away keeps the
		  // trailing CRLF and doEndTag from running.
		  if(selectVersionList((JspTag)tag, paramPageContext))
		      return true;
		  out.write('\r');
		  out.write('\n');
		  // doAfterBody returning 2 (EVAL_BODY_AGAIN) runs the body again; any other value ends
		  // the loop.
		  int j = tag.doAfterBody();
		  if(j != 2)
		      break;
	      } while(true);
	      // 5 is SKIP_PAGE. The handler goes back to the pool on both branches before the result
	      // is reported.
	      if(tag.doEndTag() == 5)
	      {
		  equalTagPool.reuse(tag);
		  return true;
	      }
	      else
	      {
		  equalTagPool.reuse(tag);
		  return false;
	      }
	  }
	  // Reached when the condition fails: the body is skipped, but doEndTag still runs and the
	  // handler is still returned.
	  if(tag.doEndTag() == 5)
	  {
	      equalTagPool.reuse(tag);
	      return true;
	  }
	  else
	  {
	      equalTagPool.reuse(tag);
	      return false;
	  }
      }

      /**
       * Writes the select bound to version, with options read from versionList. The start result
       * is ignored; only doEndTag decides whether the page goes on.
       */
      private boolean selectVersionList(JspTag paramJspTag, PageContext paramPageContext) {
	  PageContext pageContext = paramPageContext;
	  JspWriter out = paramPageContext.getOut();
	  SelectTag selectVersionList = (SelectTag) selectTagPool2.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
	  selectVersionList.setPageContext(paramPageContext);
	  selectVersionList.setParent((Tag) paramJspTag);
	  selectVersionList.setOptionsProperty("versionList");
	  selectVersionList.setProperty("version");
	  int sl_startTagResult = selectVersionList.doStartTag();
	  if(selectVersionList.doEndTag() == 5)
	  {
	      selectTagPool2.reuse(selectVersionList);
	      return true;
	  }
	  else
	  {
	      selectTagPool2.reuse(selectVersionList);
	      return false;
	  }
      }

      /**
       * Mirror of equalSelectVersion. When selectVersion is anything other than "true", the
       * version is shown as a read-only text field instead of a choice.
       */
      private boolean notEqualSelectVersion(JspTag paramJspTag, PageContext paramPageContext) {
	  PageContext pageContext = paramPageContext;
	  JspWriter out = paramPageContext.getOut();
	  NestedNotEqualTag tag = (NestedNotEqualTag) notEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
	  tag.setPageContext(paramPageContext);
	  tag.setParent((Tag) paramJspTag);
	  tag.setProperty("selectVersion");
	  tag.setValue("true");
	  if(tag.doStartTag() != 0) {
	      do {
		  out.write('\r');
		  out.write('\n');
		  out.write('\t');
		  if(displayVersionText((JspTag)tag, paramPageContext))
		      return true;
		  out.write('\r');
		  out.write('\n');
		  int j = tag.doAfterBody();
		  if(j != 2)
		      break;
	      } while(true);
	      if(tag.doEndTag() == 5) {
		  notEqualTagPool.reuse(tag);
		  return true;
	      } else {
		  notEqualTagPool.reuse(tag);
		  return false;
	      }
	  }
	  if(tag.doEndTag() == 5) {
	      notEqualTagPool.reuse(tag);
	      return true;
	  } else {
	      notEqualTagPool.reuse(tag);
	      return false;
	  }
      }

      /**
       * Browsers do not submit disabled fields, so displayVersion is display-only and never
       * returns in the form post. Size 80 sets the visible width in characters.
       */
      private boolean displayVersionText(JspTag paramJspTag, PageContext paramPageContext) {
	  PageContext pageContext = paramPageContext;
	  JspWriter out = paramPageContext.getOut();
	  TextTag displayVersion = (TextTag) textTagPool.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
	  displayVersion.setPageContext(paramPageContext);
	  displayVersion.setParent((Tag) paramJspTag);
	  displayVersion.setProperty("displayVersion");
	  displayVersion.setSize("80");
	  displayVersion.setDisabled(true);
	  int displayVersion_startTagResult = displayVersion.doStartTag();
	  if (displayVersion.doEndTag() == 5) {
	      textTagPool.reuse(displayVersion);
	      return true;
	  } else {
	      textTagPool.reuse(displayVersion);
	      return false;
	  }
      }

      /**
       * Writes a label from the message resources by key, in the request's locale. The other
       * message methods follow the same pattern and differ only in key.
       */
      private boolean messageMSSystem(JspTag paramJspTag, PageContext paramPageContext) {
	  PageContext pageContext = paramPageContext;
	  JspWriter out = paramPageContext.getOut();
	  MessageTag msSystemLocation = (MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
	  msSystemLocation.setPageContext(paramPageContext);
	  msSystemLocation.setParent((Tag) paramJspTag);
	  msSystemLocation.setKey("jsp.obs.access.user.backupSets.general.MSSystem");
	  msSystemLocation.doStartTag();
	  if (msSystemLocation.doEndTag() == 5) {
	      messageTagPool.reuse(msSystemLocation);
	      return true;
	  } else {
	      messageTagPool.reuse(msSystemLocation);
	      return false;
	  }
      }

	private boolean messageMSSystemLocation(JspTag paramJspTag,
			PageContext paramPageContext) {
		PageContext pageContext = paramPageContext;
		JspWriter out = paramPageContext.getOut();
		MessageTag systemStateLocation = (MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		systemStateLocation.setPageContext(paramPageContext);
		systemStateLocation.setParent((Tag) paramJspTag);
		systemStateLocation
				.setKey("jsp.obs.access.user.backupSets.general.msSystem.Location");
		systemStateLocation.doStartTag();
		if (systemStateLocation.doEndTag() == 5) {
			messageTagPool.reuse(systemStateLocation);
			return true;
		} else {
			messageTagPool.reuse(systemStateLocation);
			return false;
		}
	}

      private boolean messageMSSystemState(JspTag paramJspTag, PageContext paramPageContext) {
	  PageContext pageContext = paramPageContext;
	  JspWriter out = paramPageContext.getOut();
	  MessageTag systemStateLocation = (MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
	  systemStateLocation.setPageContext(paramPageContext);
	  systemStateLocation.setParent((Tag) paramJspTag);
	  systemStateLocation.setKey("jsp.obs.access.user.backupSets.general.MSSystemState");
	  systemStateLocation.doStartTag();
	  if (systemStateLocation.doEndTag() == 5) {
	      messageTagPool.reuse(systemStateLocation);
	      return true;
	  } else {
	      messageTagPool.reuse(systemStateLocation);
	      return false;
	  }
      }

	private boolean messageMSSystemStateLocation(JspTag paramJspTag,
			PageContext paramPageContext) {
		PageContext pageContext = paramPageContext;
		JspWriter out = paramPageContext.getOut();
		MessageTag systemStateLocation = (MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		systemStateLocation.setPageContext(paramPageContext);
		systemStateLocation.setParent((Tag) paramJspTag);
		systemStateLocation
				.setKey("jsp.obs.access.user.backupSets.general.msSystemState.Location");
		systemStateLocation.doStartTag();
		if (systemStateLocation.doEndTag() == 5) {
			messageTagPool.reuse(systemStateLocation);
			return true;
		} else {
			messageTagPool.reuse(systemStateLocation);
			return false;
		}
	}

      private boolean messageMobile(JspTag paramJspTag, PageContext paramPageContext) {
          PageContext pageContext = paramPageContext;
          JspWriter out = paramPageContext.getOut();
          MessageTag systemStateLocation = (MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
          systemStateLocation.setPageContext(paramPageContext);
          systemStateLocation.setParent((Tag) paramJspTag);
          systemStateLocation.setKey("jsp.obs.access.user.backupSets.general.Mobile");
          systemStateLocation.doStartTag();
          if (systemStateLocation.doEndTag() == 5) {
              messageTagPool.reuse(systemStateLocation);
              return true;
          } else {
              messageTagPool.reuse(systemStateLocation);
              return false;
          }
      }

      /**
       * Parent is null, so this is a root nested tag and the property path below starts at
       * general. With nestedMobile and writeHwId inside it, the value read is general.mobile.hwId.
       */
      private boolean nestedGeneral(PageContext paramPageContext) {
          PageContext pageContext = paramPageContext;
          JspWriter out = paramPageContext.getOut();
          NestedPropertyTag slot = (NestedPropertyTag) propertyTagPool.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
          slot.setPageContext(paramPageContext);
          slot.setParent(null);
          slot.setProperty("general");
          int slot_startTagResult = slot.doStartTag();
          // Start result 1 (EVAL_BODY_INCLUDE) writes the body straight to out. Result 2
          // (EVAL_BODY_BUFFERED) goes through a pushed BodyContent that the tag receives.
          if (slot_startTagResult != 0) {
              if (slot_startTagResult != 1) {
                  // The order pushBody, setBodyContent, doInitBody must hold: the tag needs its
                  // buffer and its init call before the first body pass writes anything.
                  out = paramPageContext.pushBody();
                  slot.setBodyContent((BodyContent) out);
                  slot.doInitBody();
              }
              do {
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  // Only the mobile block is rendered inside this general scope. The other
                  // sections open their own general scope in separate methods.
                  if (nestedMobile((JspTag)slot, paramPageContext)) return true;
                  out.write('\r');
                  out.write('\n');
                  int j = slot.doAfterBody();
                  if (j != 2) break;
              } while (true);
              // Guarded by the same test as pushBody, so the writer stack is popped exactly once
              // for each push, and only for the buffered case. This restores the enclosing writer
              // before doEndTag.
              if (slot_startTagResult != 1) paramPageContext.popBody();
          }
          if (slot.doEndTag() == 5) {
              propertyTagPool.reuse(slot);
              return true;
          } else {
              propertyTagPool.reuse(slot);
              return false;
          }
      }

      /**
       * Opens the mobile scope below the caller's scope. Under nestedGeneral, the properties read
       * inside it resolve as general.mobile.*.
       */
      private boolean nestedMobile(JspTag paramJspTag, PageContext paramPageContext) {
          PageContext pageContext = paramPageContext;
          JspWriter out = paramPageContext.getOut();
          NestedPropertyTag writeHardwareName = (NestedPropertyTag) propertyTagPool.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
          writeHardwareName.setPageContext(paramPageContext);
          writeHardwareName.setParent((Tag) paramJspTag);
          writeHardwareName.setProperty("mobile");
          int _jspx_eval_nested_property_2 = writeHardwareName.doStartTag();
          if (_jspx_eval_nested_property_2 != 0) {
              if (_jspx_eval_nested_property_2 != 1) {
                  out = paramPageContext.pushBody();
                  writeHardwareName.setBodyContent((BodyContent) out);
                  writeHardwareName.doInitBody();
              }
              do {
                  out.write("\r\n\t\t");
                  out.write(" \r\n ");
                  out.write("\r\n");
                  out.write("\r\n");
                  out.write("\r\n");
                  out.write("\r\n");
                  out.write("\r\n");
                  // The write order sets the on-screen layout: ID label, line break, ID value,
                  // cbs-break div, display-name label, line break, display-name value.
                  if (messageHardwareId((JspTag) writeHardwareName, paramPageContext))
                      return true;
                  out.write("<br>\r\n");
                  if (writeHwId((JspTag) writeHardwareName, paramPageContext))
                      return true;
                  out.write("\r\n");
                  out.write("<div class=\"cbs-break\"></div>\r\n");
                  if (messageHardwareDisplayName((JspTag) writeHardwareName, paramPageContext))
                      return true;
                  out.write("<br>\r\n");
                  if (writeHwDisplayName((JspTag) writeHardwareName, paramPageContext)) return true;
                  out.write("\r\n");
                  out.write("\r\n");
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  int j = writeHardwareName.doAfterBody();
                  if (j != 2) break;
              } while (true);
              if (_jspx_eval_nested_property_2 != 1) paramPageContext.popBody();
          }
          if (writeHardwareName.doEndTag() == 5) {
              propertyTagPool.reuse(writeHardwareName);
              return true;
          } else {
              propertyTagPool.reuse(writeHardwareName);
              return false;
          }
      }

      private boolean messageHardwareId(JspTag paramJspTag, PageContext paramPageContext) {
          PageContext pageContext = paramPageContext;
          JspWriter out = paramPageContext.getOut();
          MessageTag systemStateLocation = (MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
          systemStateLocation.setPageContext(paramPageContext);
          systemStateLocation.setParent((Tag) paramJspTag);
          systemStateLocation.setKey("jsp.obs.access.user.backupSets.general.mobile.HardwareId");
          systemStateLocation.doStartTag();
          if (systemStateLocation.doEndTag() == 5) {
              messageTagPool.reuse(systemStateLocation);
              return true;
          } else {
              messageTagPool.reuse(systemStateLocation);
              return false;
          }
      }

      /**
       * Writes the current mobile bean's hwId as text. With filter at the Struts default,
       * HTML-sensitive characters are escaped.
       */
      private boolean writeHwId(JspTag paramJspTag, PageContext paramPageContext) {
          PageContext pageContext = paramPageContext;
          JspWriter out = paramPageContext.getOut();
          NestedWriteTag hwId = (NestedWriteTag) writeTagPool.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
          hwId.setPageContext(paramPageContext);
          hwId.setParent((Tag) paramJspTag);
          hwId.setProperty("hwId");
          hwId.doStartTag();
          if (hwId.doEndTag() == 5) {
              writeTagPool.reuse(hwId);
              return true;
          } else {
              writeTagPool.reuse(hwId);
              return false;
          }
      }

      private boolean messageHardwareDisplayName(JspTag paramJspTag, PageContext paramPageContext) {
          PageContext pageContext = paramPageContext;
          JspWriter out = paramPageContext.getOut();
          MessageTag systemStateLocation = (MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
          systemStateLocation.setPageContext(paramPageContext);
          systemStateLocation.setParent((Tag) paramJspTag);
          systemStateLocation.setKey("jsp.obs.access.user.backupSets.general.mobile.HardwareDisplayName");
          systemStateLocation.doStartTag();
          if (systemStateLocation.doEndTag() == 5) {
              messageTagPool.reuse(systemStateLocation);
              return true;
          } else {
              messageTagPool.reuse(systemStateLocation);
              return false;
          }
      }

      /**
       * Same as writeHwId for hwDisplayName, which resolves to general.mobile.hwDisplayName under
       * nestedGeneral.
       */
      private boolean writeHwDisplayName(JspTag paramJspTag, PageContext paramPageContext) {
          PageContext pageContext = paramPageContext;
          JspWriter out = paramPageContext.getOut();
          NestedWriteTag hwDisplayName = (NestedWriteTag) writeTagPool.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
          hwDisplayName.setPageContext(paramPageContext);
          hwDisplayName.setParent((Tag) paramJspTag);
          hwDisplayName.setProperty("hwDisplayName");
          hwDisplayName.doStartTag();
          if (hwDisplayName.doEndTag() == 5) {
              writeTagPool.reuse(hwDisplayName);
              return true;
          } else {
              writeTagPool.reuse(hwDisplayName);
              return false;
          }
      }

      private boolean messageCloudFileBackup(JspTag paramJspTag, PageContext paramPageContext) {
          PageContext pageContext = paramPageContext;
          JspWriter out = paramPageContext.getOut();
          MessageTag systemStateLocation = (MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
          systemStateLocation.setPageContext(paramPageContext);
          systemStateLocation.setParent((Tag) paramJspTag);
          systemStateLocation.setKey("jsp.obs.access.user.backupSets.general.CloudFileBackup");
          systemStateLocation.doStartTag();
          if (systemStateLocation.doEndTag() == 5) {
              messageTagPool.reuse(systemStateLocation);
              return true;
          } else {
              messageTagPool.reuse(systemStateLocation);
              return false;
          }
      }

      /**
       * Opens its own general scope under the given parent instead of reusing nestedGeneral, so
       * the cloud file section can be placed anywhere in the page on its own.
       */
      private boolean nestedGeneralCloud(JspTag paramJspTag, PageContext paramPageContext) {
          PageContext pageContext = paramPageContext;
          JspWriter out = paramPageContext.getOut();
          HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
          HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();
          NestedPropertyTag nestedCloudFile = (NestedPropertyTag) propertyTagPool.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
          nestedCloudFile.setPageContext(paramPageContext);
          nestedCloudFile.setParent((Tag) paramJspTag);
          nestedCloudFile.setProperty("general");
          int nestedCloudFile_startTagResult = nestedCloudFile.doStartTag();
          if (nestedCloudFile_startTagResult != 0) {
              if (nestedCloudFile_startTagResult != 1) {
                  out = paramPageContext.pushBody();
                  nestedCloudFile.setBodyContent((BodyContent) out);
                  nestedCloudFile.doInitBody();
              }
              do {
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  if (nestedCloudFileBackup((JspTag) nestedCloudFile, paramPageContext))
                      return true;
                  out.write('\r');
                  out.write('\n');
                  int j = nestedCloudFile.doAfterBody();
                  if (j != 2) break;
              } while (true);
              if (nestedCloudFile_startTagResult != 1) paramPageContext.popBody();
          }
          if (nestedCloudFile.doEndTag() == 5) {
              propertyTagPool.reuse(nestedCloudFile);
              return true;
          } else {
              propertyTagPool.reuse(nestedCloudFile);
              return false;
          }
      }

      /**
       * Opens the cloudFileBackup scope; under nestedGeneralCloud the path is
       * general.cloudFileBackup.
       */
      private boolean nestedCloudFileBackup(JspTag paramJspTag, PageContext paramPageContext) {
          PageContext pageContext = paramPageContext;
          JspWriter out = paramPageContext.getOut();
          HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
          HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();
          NestedPropertyTag writeHardwareName = (NestedPropertyTag) propertyTagPool.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
          writeHardwareName.setPageContext(paramPageContext);
          writeHardwareName.setParent((Tag) paramJspTag);
          writeHardwareName.setProperty("cloudFileBackup");
          int _jspx_eval_nested_property_2 = writeHardwareName.doStartTag();
          if (_jspx_eval_nested_property_2 != 0) {
              if (_jspx_eval_nested_property_2 != 1) {
                  out = paramPageContext.pushBody();
                  writeHardwareName.setBodyContent((BodyContent) out);
                  writeHardwareName.doInitBody();
              }
              do {
                  out.write("\r\n\t\t");
                  // The include runs while the general.cloudFileBackup scope is open, so nested
                  // tags in the included page can resolve relative to that path. Its output goes
                  // through out, which lands in the BodyContent when one was pushed. With flush
                  // false, nothing is committed to the client before the include.
                  JspRuntimeLibrary.include(request, response,
                          "/obs-access/user/backupSet/general/cloudFileBackup.jsp", out, false);
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  int j = writeHardwareName.doAfterBody();
                  if (j != 2) break;
              } while (true);
              if (_jspx_eval_nested_property_2 != 1) paramPageContext.popBody();
          }
          if (writeHardwareName.doEndTag() == 5) {
              propertyTagPool.reuse(writeHardwareName);
              return true;
          } else {
              propertyTagPool.reuse(writeHardwareName);
              return false;
          }
      }

      /**
       * This label key sits under GLOBAL.Software, not under the backup-set page keys the other
       * labels use.
       */
      private boolean messageOffice365Mail(JspTag paramJspTag, PageContext paramPageContext) {
          PageContext pageContext = paramPageContext;
          JspWriter out = paramPageContext.getOut();
          MessageTag systemStateLocation = (MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
          systemStateLocation.setPageContext(paramPageContext);
          systemStateLocation.setParent((Tag) paramJspTag);
          systemStateLocation.setKey("GLOBAL.Software.Office365Mail");
          systemStateLocation.doStartTag();
          if (systemStateLocation.doEndTag() == 5) {
              messageTagPool.reuse(systemStateLocation);
              return true;
          } else {
              messageTagPool.reuse(systemStateLocation);
              return false;
          }
      }

      /**
       * Same structure as nestedGeneralCloud, but its body holds only the office365 section.
       */
      private boolean nestedGeneralOffice(JspTag paramJspTag, PageContext paramPageContext) {
          PageContext pageContext = paramPageContext;
          JspWriter out = paramPageContext.getOut();
          HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
          HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();
          NestedPropertyTag nestedOffice = (NestedPropertyTag) propertyTagPool.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
          nestedOffice.setPageContext(paramPageContext);
          nestedOffice.setParent((Tag) paramJspTag);
          nestedOffice.setProperty("general");
          int nestedOffice_startTagResult = nestedOffice.doStartTag();
          if (nestedOffice_startTagResult != 0) {
              if (nestedOffice_startTagResult != 1) {
                  out = paramPageContext.pushBody();
                  nestedOffice.setBodyContent((BodyContent) out);
                  nestedOffice.doInitBody();
              }
              do {
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  if (nestedOffice365((JspTag) nestedOffice, paramPageContext))
                      return true;
                  out.write('\r');
                  out.write('\n');
                  int j = nestedOffice.doAfterBody();
                  if (j != 2) break;
              } while (true);
              if (nestedOffice_startTagResult != 1) paramPageContext.popBody();
          }
          if (nestedOffice.doEndTag() == 5) {
              propertyTagPool.reuse(nestedOffice);
              return true;
          } else {
              propertyTagPool.reuse(nestedOffice);
              return false;
          }
      }

      /**
       * Opens the office365 scope; under nestedGeneralOffice the path is general.office365.
       */
      private boolean nestedOffice365(JspTag paramJspTag, PageContext paramPageContext) {
          PageContext pageContext = paramPageContext;
          JspWriter out = paramPageContext.getOut();
          HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
          HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();
          NestedPropertyTag writeHardwareName = (NestedPropertyTag) propertyTagPool.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
          writeHardwareName.setPageContext(paramPageContext);
          writeHardwareName.setParent((Tag) paramJspTag);
          writeHardwareName.setProperty("office365");
          int _jspx_eval_nested_property_2 = writeHardwareName.doStartTag();
          if (_jspx_eval_nested_property_2 != 0) {
              if (_jspx_eval_nested_property_2 != 1) {
                  out = paramPageContext.pushBody();
                  writeHardwareName.setBodyContent((BodyContent) out);
                  writeHardwareName.doInitBody();
              }
              do {
                  out.write("\r\n\t\t");
                  // The same include rules as the cloud file section apply: output goes through
                  // out, there is no flush, and the office365 scope is open while the included
                  // page runs.
                  JspRuntimeLibrary
                          .include(request, response,
                                  "/obs-access/user/backupSet/general/officeExchangeOnline.jsp",
                                  out, false);
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  int j = writeHardwareName.doAfterBody();
                  if (j != 2) break;
              } while (true);
              if (_jspx_eval_nested_property_2 != 1) paramPageContext.popBody();
          }
          if (writeHardwareName.doEndTag() == 5) {
              propertyTagPool.reuse(writeHardwareName);
              return true;
          } else {
              propertyTagPool.reuse(writeHardwareName);
              return false;
          }
      }

      /**
       * Heading for the Windows user authentication block. The domain, username and password
       * labels below use their own keys under winUserAuth.
       */
      private boolean messageWinUserAuth(JspTag paramJspTag, PageContext paramPageContext) {
	  PageContext pageContext = paramPageContext;
	  JspWriter out = paramPageContext.getOut();
	  MessageTag winUserAuthMsg = (MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
	  winUserAuthMsg.setPageContext(paramPageContext);
	  winUserAuthMsg.setParent((Tag) paramJspTag);
	  winUserAuthMsg.setKey("jsp.obs.access.user.backupSets.general.WinUserAuth");
	  winUserAuthMsg.doStartTag();
	  if(winUserAuthMsg.doEndTag() == 5) {
	      messageTagPool.reuse(winUserAuthMsg);
	      return true;
	  }
	  else {
	      messageTagPool.reuse(winUserAuthMsg);
	      return false;
	  }
      }

      private boolean messageWinUserAuthDomain(JspTag paramJspTag, PageContext paramPageContext) {
	  PageContext pageContext = paramPageContext;
	  JspWriter out = paramPageContext.getOut();
	  MessageTag winUserAuthDomainMsg = (MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
	  winUserAuthDomainMsg.setPageContext(paramPageContext);
	  winUserAuthDomainMsg.setParent((Tag) paramJspTag);
	  winUserAuthDomainMsg.setKey("jsp.obs.access.user.backupSets.general.winUserAuth.Domain");
	  winUserAuthDomainMsg.doStartTag();
	  if(winUserAuthDomainMsg.doEndTag() == 5) {
	      messageTagPool.reuse(winUserAuthDomainMsg);
	      return true;
	  }
	  else {
	      messageTagPool.reuse(winUserAuthDomainMsg);
	      return false;
	  }
      }

      private boolean messageWinUserAuthUsername(JspTag paramJspTag, PageContext paramPageContext) {
	  PageContext pageContext = paramPageContext;
	  JspWriter out = paramPageContext.getOut();
	  MessageTag winUserAuthUsernameMsg = (MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
	  winUserAuthUsernameMsg.setPageContext(paramPageContext);
	  winUserAuthUsernameMsg.setParent((Tag) paramJspTag);
	  winUserAuthUsernameMsg.setKey("jsp.obs.access.user.backupSets.general.winUserAuth.Username");
	  winUserAuthUsernameMsg.doStartTag();
	  if(winUserAuthUsernameMsg.doEndTag() == 5) {
	      messageTagPool.reuse(winUserAuthUsernameMsg);
	      return true;
	  }
	  else {
	      messageTagPool.reuse(winUserAuthUsernameMsg);
	      return false;
	  }
      }

      private boolean messageWinUserAuthPassword(JspTag paramJspTag, PageContext paramPageContext) {
	  PageContext pageContext = paramPageContext;
	  JspWriter out = paramPageContext.getOut();
	  MessageTag winUserAuthPasswordMsg = (MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
	  winUserAuthPasswordMsg.setPageContext(paramPageContext);
	  winUserAuthPasswordMsg.setParent((Tag) paramJspTag);
	  winUserAuthPasswordMsg.setKey("jsp.obs.access.user.backupSets.general.winUserAuth.Password");
	  winUserAuthPasswordMsg.doStartTag();
	  if(winUserAuthPasswordMsg.doEndTag() == 5) {
	      messageTagPool.reuse(winUserAuthPasswordMsg);
	      return true;
	  }
	  else {
	      messageTagPool.reuse(winUserAuthPasswordMsg);
	      return false;
	  }
      }

      /**
       * Password field for the password property of the enclosing bean. It is disabled, so the
       * browser neither edits nor submits it; any stored password stays as it is after a post.
       * Size 50 sets the visible width in characters.
       */
      private boolean passwordPassword(JspTag paramJspTag, PageContext paramPageContext) {
	  PageContext pageContext = paramPageContext;
	  JspWriter out = paramPageContext.getOut();
	  PasswordTag password = (PasswordTag) passwordTagPool.get(com.ixdaria.atl.taglib.nestedpriv.PasswordTag.class);
	  password.setPageContext(paramPageContext);
	  password.setParent((Tag) paramJspTag);
	  password.setProperty("password");
	  password.setSize("50");
	  password.setDisabled(true);
	  // The start result is not used; only doEndTag's SKIP_PAGE (5) changes what the caller does.
	  int password_startTagResult = password.doStartTag();
	  if(password.doEndTag() == 5) {
	      passwordTagPool.reuse(password);
	      return true;
	  }
	  else {
	      passwordTagPool.reuse(password);
	      return false;
	  }
      }

}
