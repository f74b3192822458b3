/*
 * Classifies chat path strings by their split segments. Roots are exact names, and a space is a
 * two-segment path under a root. A message path is any path of two or more segments under
 * "Messages". An attachment path needs at least four segments with "Attachments" third, as in
 * Messages/AAA/Attachments/file.
 */
package com.ixdaria.gsuite;

public
class ChatRootMatcher implements com.ixdaria.afc.cloud.google.workspace.chat.ChatAttributeSource
{
  public static
  boolean isMessagesRoot(String appType)
  {
    return "Messages".equals(appType);
  }

  public static
  boolean isMessagesSpace(String appType)
  {
    String[] s = PathUtil.splitPath(appType);
    return s.length == 2 && "Messages".equals(s[0]);
  }

  public static
  boolean isMessagesPath(String path)
  {
    String[] s = PathUtil.splitPath(path);
    return s.length >= 2 && "Messages".equals(s[0]);
  }

  public static
  boolean isAttachmentPath(String path)
  {
    String[] s = PathUtil.splitPath(path);
    return s.length >= 4 && "Messages".equals(s[0]) && "Attachments".equals(s[2]);
  }

  public static
  boolean isSharedFilesRoot(String appType)
  {
    return "Shared Files".equals(appType);
  }

  public static
  boolean isSharedFilesSpace(String appType)
  {
    String[] s = PathUtil.splitPath(appType);
    return s.length == 2 && "Shared Files".equals(s[0]);
  }

  public static
  boolean isSharedMediaRoot(String appType)
  {
    return "Shared Media".equals(appType);
  }
}
