/*
 * Reads and writes a mailbox's folders and messages through Graph REST paths, scoped to
 * users/<userName> or to me. Public methods validate input, then either call a package-level fetch
 * or post method directly or, when the inherited cache is set, pass cache.call a small call object
 * whose execute runs that same method. Listings return pagers that request pages by skip offset
 * through fetchFolderPage and fetchMessagePage. Single-folder and single-message lookups turn a
 * not-found status into null. Unexpected throwables are wrapped in a ServiceException with a
 * "[context] Failed." prefix, and createMessage cleans its input JSON before posting it.
 */
package com.ixdaria.sharepoint;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import jakarta.ws.rs.core.MediaType;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import com.ixdaria.afc.io.InputStreamWrapper;

import lombok.SneakyThrows;
import com.ixdaria.afc.cloud.CloudConnection;

public class GraphMailService extends GraphService {

   /**
    * When null or empty, requests go to the "me" root instead of a named user.
    */
   private final String userName;

   public GraphMailService(OAuthCredentials credentials,
                           CloudConnection context,
                           ServiceOptions options,
                           String userName, boolean logEnabled, ProgressListener2 callback, boolean supportCache) {
      super(credentials, context, options, logEnabled, callback, supportCache);
      this.userName = userName;
   }

   private String userRoot() {
      // Example: userName "u1" gives "users/u1", so the top-level folder list is requested at
      // v1.0/users/u1/mailFolders.
      return userName != null && !userName.isEmpty() ? "users/" + userName : "me";
   }

   // ────────────────────────────────────────────────────────────────
   // 文件夹（Mail Folder）
   // ────────────────────────────────────────────────────────────────

   /**
    * 列出顶层文件夹（beta 接口）。
    *
    * @return FolderID -> 显示名称 映射
    */
   public Map listFolderNames() {
      // Uses the beta API and lists only top-level folders. Folders with a null or empty display
      // name are left out, and a repeated ID keeps the last name seen.
      Map result = new HashMap();
      AbstractEvent pager = newFolderPager("beta", null);
      while (pager.hasNext()) {
         MailFolder folder = (MailFolder) pager.next();
         String displayName = folder.getDisplayName();
         if (displayName != null && !displayName.isEmpty()) {
            result.put(folder.getId(), displayName);
         }
      }
      return result;
   }

   /**
    * 列出文件夹的直接子文件夹。传入 null 列出顶层文件夹。
    *
    * @param parentFolderId 父文件夹 ID；null 表示顶层
    * @return 子文件夹列表
    */
   public AbstractEvent listMailFolders(String parentFolderId) {
      // This only builds the pager; the call itself sends no request.
      return newFolderPager("v1.0", parentFolderId);
   }

   private AbstractEvent newFolderPager(String apiVersion, String parentFolderId) {
      return new MailFolderPager(this, apiVersion, parentFolderId);
   }

   // ──────────────────────────────────────────
   // 每页获取文件夹列表
   // ──────────────────────────────────────────
   ScopeThree fetchFolderPage(String apiVersion, String parentFolderId, int skip) {
      String[] parts;
      // A null or empty parent selects the top-level folders, otherwise that parent's
      // childFolders. Example with parent P: v1.0/users/u1/mailFolders/P/childFolders.
      if (parentFolderId != null && !parentFolderId.isEmpty()) {
         parts = new String[] { apiVersion, userRoot(), "mailFolders", parentFolderId, "childFolders" };
      } else {
         parts = new String[] { apiVersion, userRoot(), "mailFolders" };
      }
      Map queryParams = new HashMap();
      queryParams.put("$select", "*");
      putTopParam(queryParams);
      // $skip is left out for the first page (skip 0) and sent as the offset for later pages.
      if (skip > 0) {
         queryParams.put("$skip", skip);
      }

      return (ScopeThree) performRequest(HttpMethod.GET, ScopeThree.class, null,
                            baseUrl, parts, queryParams);
   }

   /**
    * 获取指定文件夹的信息。
    *
    * @param folderId 文件夹 ID
    * @return 文件夹对象；不存在返回 null
    */
   public MailFolder getMailFolder(String folderId)
           throws ServiceException {
      String logCtx = "MailService.getMailFolder";
      String logPfx = "[" + logCtx + "] Failed. ";
      // The ID is checked before any cache or network work.
      checkNotEmpty(logCtx + ".sFolderID", folderId);
      try {
         // Without a cache the lookup runs once directly. With a cache, GetFolderCall lets the
         // cache run fetchMailFolder itself.
         if (cache == null) {
            return fetchMailFolder(folderId);
         } else {
            return (MailFolder) cache.call(logCtx, new GetFolderCall(this, folderId));
         }
      } catch (ServiceException e) {
         // A ServiceException passes through unchanged; any other throwable becomes a
         // ServiceException whose message starts with the context prefix.
         throw e;
      } catch (Throwable e) {
         throw new ServiceException(logPfx + e.getMessage(), e);
      }
   }

   final MailFolder fetchMailFolder(String folderId)
           throws ServiceException {
      String[] parts = {"v1.0", userRoot(), "mailFolders", folderId};
      Map queryParams = new HashMap();
      queryParams.put("$select", "*");
      try {
         if (false) {
            throw (ServiceException) null;
         }
         MailFolder p = (MailFolder) performRequest(HttpMethod.GET, MailFolder.class, null,
                                       baseUrl, parts, queryParams);
         return p;
      } catch (ServiceException e) {
         // A not-found status means there is no such folder and returns null. Every other status
         // is rethrown to the caller or the cache.
         if (e.getStatusCode() == HttpErrorCode.NotFound.getCode()) {
            return null;
         } else {
            throw e;
         }
      }
   }

   // ────────────────────────────────────────────────────────────────
   // 邮件（Message）
   // ────────────────────────────────────────────────────────────────

   /**
    * 列出指定文件夹中的邮件。
    *
    * @param folderId 文件夹 ID
    * @return 邮件迭代器
    */
   public AbstractFilter2 listMessages(String folderId) {
      return new MessagePager(this, folderId);
   }

   // ──────────────────────────────────────────
   // 每页获取邮件列表
   // ──────────────────────────────────────────
   ScopeFour fetchMessagePage(String folderId, int skip) {
      String[] parts = {"v1.0", userRoot(), "mailFolders", folderId, "messages"};
      Map queryParams = new HashMap();
      putTopParam(queryParams);
      selectMessageSummaryFields(queryParams);
      if (skip > 0) {
         queryParams.put("$skip", skip);
      }

      return (ScopeFour) performRequest(HttpMethod.GET, ScopeFour.class, null,
                            baseUrl, parts, queryParams);
   }

   /**
    * 获取指定邮件的信息（不含正文内容）。
    *
    * @param messageId 邮件 ID
    * @return 邮件信息；不存在返回 null
    */
   public MailMessage getMessage(String messageId)
           throws ServiceException {
      String logCtx = "MailService.getMessage";
      String logPfx = "[" + logCtx + "] Failed. ";
      checkNotEmpty(logCtx + ".sMessageID", messageId);
      try {
         if (cache == null) {
            return fetchMessage(messageId);
         } else {
            return (MailMessage) cache.call(logCtx, new GetMessageCall(this, messageId));
         }
      } catch (ServiceException e) {
         throw e;
      } catch (Throwable e) {
         throw new ServiceException(logPfx + e.getMessage(), e);
      }
   }

   final MailMessage fetchMessage(String messageId)
           throws ServiceException {
      // Messages are addressed by ID directly under the user root, not under a folder. Only the
      // summary fields and attachment metadata are selected.
      String[] parts = {"v1.0", userRoot(), "messages", messageId};
      Map queryParams = new HashMap();
      selectMessageSummaryFields(queryParams);
      try {
         if (false) {
            throw (ServiceException) null;
         }
         return (MailMessage) performRequest(HttpMethod.GET, MailMessage.class, null,
                               baseUrl, parts, queryParams);
      } catch (ServiceException e) {
         if (e.getStatusCode() == HttpErrorCode.NotFound.getCode()) {
            return null;
         } else {
            throw e;
         }
      }
   }

   /**
    * 下载邮件的完整内容（JSON，含正文和附件）。
    *
    * @param messageId 邮件 ID
    * @return 邮件内容的输入流
    */
   public InputStream downloadMessage(String messageId)
           throws ServiceException {
      String logCtx = "MailService.downloadMessage";
      String logPfx = "[" + logCtx + "] Failed. ";
      checkNotEmpty(logCtx + ".sMessageID", messageId);
      try {
         if (false) {
            throw (ServiceException) null;
         }
         // Uses the same direct-or-cache choice as getMessage, but the result is a raw stream of
         // the full JSON rather than a parsed object.
         if (cache == null) {
            return fetchMessageContent(messageId);
         } else {
            return (InputStream) cache.call(logCtx, new DownloadMessageCall(this, messageId));
         }
      } catch (ServiceException e) {
         throw e;
      } catch (Throwable e) {
         throw new ServiceException(logPfx + e.getMessage(), e);
      }
   }

   final InputStream fetchMessageContent(String messageId) {
      String[] parts = {"v1.0", userRoot(), "messages", messageId};
      Map queryParams = new HashMap();
      // Asks for the full field set and the item expansion. Unlike fetchMessage, a not-found
      // status here is not turned into null.
      selectMessageFullFields(queryParams);
      InputStream p = (InputStream) performRequest(HttpMethod.GET, InputStream.class, null,
                                     baseUrl, parts, queryParams);
      return p;
   }

   // ────────────────────────────────────────────────────────────────
   // 写操作
   // ────────────────────────────────────────────────────────────────

   /**
    * 创建邮件文件夹。displayName 必须填，isHidden 为 false。
    *
    * @param parentFolderId 父文件夹 ID；为空表示顶层
    * @param displayName    文件夹名称
    * @return 创建完成的 MailFolder 对象
    */
   public MailFolder createFolder(String parentFolderId, String displayName)
           throws ServiceException {
      String logCtx = "MailService.createFolder";
      String logPfx = "[" + logCtx + "] Failed. ";
      // Only the display name is checked. The parent may be null or empty, which creates a
      // top-level folder.
      checkNotEmpty(logCtx + ".sDisplayName", displayName);
      try {
         if (false) {
            throw (ServiceException) null;
         }
         if (cache == null) {
            return postFolder(parentFolderId, displayName);
         } else {
            return (MailFolder) cache.call(logCtx, new CreateFolderCall2(this, parentFolderId, displayName));
         }
      } catch (ServiceException e) {
         throw e;
      } catch (Throwable e) {
         throw new ServiceException(logPfx + e.getMessage(), e);
      }
   }

   /**
    * Lombok's SneakyThrows lets the checked encoding exception from getBytes escape without a
    * throws clause.
    */
   @SneakyThrows
   final MailFolder postFolder(String parentFolderId, String sDisplayName) {
      String[] parts;
      // Makes the same path choice as fetchFolderPage, but always on v1.0.
      if (parentFolderId != null && !parentFolderId.isEmpty()) {
         parts = new String[] { "v1.0", userRoot(), "mailFolders", parentFolderId, "childFolders" };
      } else {
         parts = new String[] { "v1.0", userRoot(), "mailFolders" };
      }
      Map queryParams = new HashMap();
      queryParams.put("$select", "*");
      // Request body: {"displayName": name, "isHidden": false}, sent as UTF-8 JSON.
      JSONObject json = new JSONObject()
              .put("displayName", sDisplayName)
              .put("isHidden", false);
      InputStream body = new ByteArrayInputStream(json.toString().getBytes("UTF-8"));
      try {
         return (MailFolder) performRequest(HttpMethod.POST, MailFolder.class, null,
                               baseUrl, parts, queryParams,
                                       null, body, MediaType.APPLICATION_JSON_TYPE);
      } finally {
         // The in-memory body is closed whether the POST succeeds or throws.
         IOUtils.closeQuietly(body, null);
      }
   }

   /**
    * 在指定文件夹中创建邮件（输入为邮件的 JSON 数据）。
    * <p>
    * API：POST /{user}/mailFolders/{folderId}/messages<br/>
    * Request Header：Content-Type: application/json<br/>
    *
    * @param isMessage 邮件 JSON 输入流（会被读取并关闭）
    * @return 创建的邮件对象
    */
   @SneakyThrows
   public MailMessage createMessage(String folderId, InputStream isMessage) {
      String logCtx = "MailService.createMessage";
      String logPfx = "[" + logCtx + "] Failed. ";
      checkNotEmpty(logCtx + ".sFolderID", folderId);
      checkNotNull(logCtx + ".isMessage", isMessage);
      InputStreamReader reader = new InputStreamReader(new InputStreamWrapper(isMessage));
      try {
         // The whole input is parsed before any request is sent, so malformed JSON fails here and
         // is wrapped by the catch below.
         JSONObject jso = new JSONObject(new JSONTokener(reader));

         // 处理 attachments 和 internetMessageHeaders
         sanitizeMessageJson(jso);

         // 移除顶层的 @odata.type
         jso.remove("@odata.type");

         // 然后再创建邮件
         ByteArrayInputStream newInput = new ByteArrayInputStream(jso.toString().getBytes("UTF-8"));
         // The top-level @odata.type is removed only after sanitizing, because sanitizeMessageJson
         // reads the top object's type when it has no attachments array. The cleaned JSON is then
         // held in memory so it can be re-read.
         try {
            if (cache == null) {
               return postMessage(folderId, newInput);
            } else {
               // 标记起点，以便重试时 reset
               newInput.mark(newInput.available());
               // The mark set just above uses readlimit available(), which covers the whole body,
               // so CreateMessageCall can reset to the start before each attempt.
               return (MailMessage) cache.call(logCtx, new CreateMessageCall(this, newInput, folderId));
            }
         } finally {
            // The byte stream is closed only after the direct post or cache.call has returned or
            // thrown.
            newInput.close();
         }
      } catch (ServiceException e) {
         throw e;
      } catch (Throwable e) {
         throw new ServiceException(logPfx + e.getMessage(), e);
      } finally {
         // The reader is closed quietly on every path, including parse failures.
         IOUtils.closeQuietly(reader, null);
      }
   }

   MailMessage postMessage(String folderId, InputStream input) {
      String[] parts = { "v1.0", userRoot(), "mailFolders", folderId, "messages" };
      Map queryParams = new HashMap();
      // The created message comes back with the same summary fields that fetchMessage selects.
      selectMessageSummaryFields(queryParams);
      return (MailMessage) performRequest(HttpMethod.POST, MailMessage.class, null,
                            baseUrl, parts, queryParams,
                                    null, input, MediaType.APPLICATION_JSON_TYPE);
   }

   /**
    * Cleans a message or attachment JSON in place before it is posted, dropping
    * internetMessageHeaders from every object it visits. An object with an attachments array is
    * handled as a container; otherwise it is handled as a single attachment.
    */
   private void sanitizeMessageJson(JSONObject jso) {

      // 删除 internetMessageHeaders 字段
      jso.remove("internetMessageHeaders");

      // 处理附件
      JSONArray aSubs = jso.optJSONArray("attachments");
      if (aSubs != null) {
         Iterator iterator = aSubs.iterator();
         while (iterator.hasNext()) {
            Object obj = iterator.next();
            // Entries in the array that are not JSON objects are left untouched.
            if ((obj instanceof JSONObject)) {
               JSONObject jsoSub = (JSONObject) obj;

               // itemAttachment 只保留 item 为 contact/event/message 的附件
               if ("#microsoft.graph.itemAttachment".equals(jsoSub.optString("@odata.type"))) {
                  JSONObject jsoItem = jsoSub.optJSONObject("item");
                  if (jsoItem != null) {
                     // 其他类型的 item 需要移除
                     String odataType = jsoItem.optString("@odata.type");
                     // optString gives "" for a missing type, so an item with no @odata.type is
                     // also removed. An item attachment with no item object at all is kept.
                     if (!"#microsoft.graph.contact".equals(odataType) &&
                             !"#microsoft.graph.event".equals(odataType) &&
                             !"#microsoft.graph.message".equals(odataType)) {
                        // Removing through the iterator keeps the loop's position, and a removed
                        // attachment is not recursed into.
                        iterator.remove();
                        continue;
                     }
                  }
               }

               // 递归处理单个附件对象
               sanitizeMessageJson(jsoSub);
            }
         }
      } else {
         // 当前是单个附件对象
         String odataType = jso.optString("@odata.type");
         // Reached for an attachment, or for a message without attachments. Recursing into an
         // item's message lets that message's own attachments be cleaned at any depth.
         if ("#microsoft.graph.itemAttachment".equals(odataType)) {
            // 移除 navigation link 字段
            jso.remove("item@odata.associationLink");
            jso.remove("item@odata.navigationLink");

            // 递归处理嵌套的 itemAttachment 中的 item
            JSONObject jsoItem = jso.optJSONObject("item");
            if (jsoItem != null) {
               sanitizeMessageJson(jsoItem);
            }
         } else if ("#microsoft.graph.fileAttachment".equals(odataType)) {
            // 移除 inline attachment 字段
            jso.remove("contentId");
            jso.remove("contentLocation");
         }
      }
   }

   private void selectMessageSummaryFields(Map queryParams) {
      // put replaces any earlier $select, so this summary list is the one sent.
      queryParams.put("$select",
                      "bccRecipients,bodyPreview,ccRecipients,createdDateTime,from,hasAttachments,id,lastModifiedDateTime"
                              + ",parentFolderId,receivedDateTime,sentDateTime,subject,toRecipients"
              );
      queryParams.put("$expand",
                      "attachments($select=contentType,id,isInline,lastModifiedDateTime,name,size)"
      );
   }

   private void selectMessageFullFields(Map queryParams) {
      queryParams.put("$select",
                      "bccRecipients,bodyPreview,ccRecipients,createdDateTime,from,hasAttachments,id,lastModifiedDateTime"
                              + ",parentFolderId,receivedDateTime,sentDateTime,subject,toRecipients"
                              + ",body,changeKey,conversationId,conversationIndex,flag,importance,internetMessageId,isDeliveryReceiptRequested"
                              + ",isDraft,isRead,isReadReceiptRequested,replyTo,sender,webLink"
      );
      // Attachments come back with all their fields, plus the embedded item for item attachments.
      // Three extended properties are filtered in by ID.
      queryParams.put("$expand",
                      "attachments($select=*;$expand=microsoft.graph.itemattachment/item)"
                              + ",singleValueExtendedProperties($filter=(Id eq 'Integer 0x0E07') or (Id eq 'SystemTime 0x0039')"
                              + " or (Id eq 'SystemTime 0x0E06'))"
      );
   }

}
