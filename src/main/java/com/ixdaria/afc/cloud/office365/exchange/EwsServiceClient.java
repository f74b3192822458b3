/*
 * Forwards each Exchange operation to an ExchangeService backend, either directly or through a
 * CloudCacheRetryController. When the controller is null, each public method calls the matching
 * backend method and returns its result. Otherwise the method packs its arguments into a small
 * call object and passes it to runWithRetry under a string operation name. The call object's
 * execute reaches back through the client's backend field, and the method casts the Object result
 * to its own return type. uploadItem is the one method that prepares data first: it builds a
 * request stream and, on the controller path, caches it before the call is handed over.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.sharepoint.FindFolderResponse;
import com.ixdaria.sharepoint.FindItemResponse;
import com.ixdaria.sharepoint.SyncFolderItemsResponse;
import com.ixdaria.sharepoint.SearchableMailboxesResponse;
import com.ixdaria.sharepoint.FolderNode;
import com.ixdaria.sharepoint.ItemUpdate;
import com.ixdaria.sharepoint.StreamResult2;
import com.ixdaria.sharepoint.AbstractValueConverter;
import com.ixdaria.sharepoint.ResolveNamesResponse;
import com.ixdaria.sharepoint.DeleteResponse;
import com.ixdaria.sharepoint.DeleteType;
import com.ixdaria.sharepoint.ExchangeFolder;
import com.ixdaria.sharepoint.ExchangeItem;
import com.ixdaria.sharepoint.FileEntry3;
import com.ixdaria.sharepoint.FolderIdWrapper;
import com.ixdaria.sharepoint.FolderResponse;
import com.ixdaria.sharepoint.FileOpenRequest;
import com.ixdaria.afc.cloud.CloudRequestException;
import com.ixdaria.afc.cloud.cache.CloudCacheRetryController;
import com.ixdaria.sharepoint.FolderId;
import com.ixdaria.sharepoint.FolderShape;
import com.ixdaria.sharepoint.ItemResponse;
import com.ixdaria.sharepoint.ItemShape;
import com.ixdaria.sharepoint.PagedRequest;
import com.ixdaria.sharepoint.ResolutionSource;
import com.ixdaria.sharepoint.ServiceException2;
import com.renronor.exchange.StandardFolder;

import com.ixdaria.afc.io.CachedInputStream;
import com.ixdaria.afc.util.RetryAbortedException;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Each call goes straight to the backend when no controller is set. Otherwise it is wrapped in a
 * call object and run through waitThenExecute under an operation name.
 */
public class EwsServiceClient {
    /**
     * Not private because the call objects in this package read service.backend inside execute, so
     * every direct or retried call goes to this one instance.
     */
    final ExchangeService backend;
    /**
     * Null is allowed. Each public method tests it first, and null sends the call straight to the
     * backend with no operation name.
     */
    private final CloudCacheRetryController remoteCaller;

    /**
     * Both references are stored as given, with no null checks. A null controller selects the
     * direct path everywhere, including uploadItem.
     */
    public EwsServiceClient(ExchangeService service, CloudCacheRetryController controller) {
        backend = service;
        remoteCaller = controller;
    }

    public FolderId createFolder(ExchangeFolder folder, FolderId folderId)
        throws RetryAbortedException, CloudRequestException, ServiceException2 {
        // Without a controller, backend exceptions propagate unchanged.
        if (remoteCaller == null)
            return backend.createFolder(folder, folderId);

        // runWithRetry returns Object, so this cast assumes the call object's result is a
        // FolderId; any other type fails here with a ClassCastException.
        return (FolderId) remoteCaller.runWithRetry("EwsService.createFolder", new CreateFolderCall(this, folder, folderId));
    }

    /**
     * Same operation as the overload above, but with a StandardFolder in place of a FolderId as
     * the second argument, so a separate call object type carries it.
     */
    public FolderId createFolder(ExchangeFolder folder, StandardFolder folderId)
        throws RetryAbortedException, CloudRequestException, ServiceException2 {
        if (remoteCaller == null)
            return backend.createFolder(folder, folderId);

        // Uses the same operation name as the FolderId overload.
        return (FolderId) remoteCaller.runWithRetry("EwsService.createFolder", new CallableFolderRef(this, folder, folderId));
    }

    /**
     * The DeleteType is passed through unchanged on both paths.
     */
    public DeleteResponse deleteFolder(FolderId folder, DeleteType deleteType)
        throws RetryAbortedException, CloudRequestException, ServiceException2 {
        if (remoteCaller == null)
            return backend.deleteFolder(folder, deleteType);

        return (DeleteResponse) remoteCaller.runWithRetry("EwsService.deleteFolder", new CallableItemFilter(this, folder, deleteType));
    }

    public DeleteResponse deleteItem(FileEntry3 file, DeleteType deleteType)
        throws RetryAbortedException, CloudRequestException ,ServiceException2 {
        if (remoteCaller == null)
            return backend.deleteItem(file, deleteType);

        return (DeleteResponse) remoteCaller.runWithRetry("EwsService.deleteItem", new CallableFileFilter(this, file, deleteType));
    }

    /**
     * Raw List in and out, so element types are not checked here on either path.
     */
    public List exportItems(List fileEntries)
        throws RetryAbortedException, CloudRequestException, ServiceException2 {
        if (remoteCaller == null)
            return backend.exportItems(fileEntries);

        return (List) remoteCaller.runWithRetry("EwsService.exportItems", new CallableExportItemsList(this, fileEntries));
    }

    /**
     * The throws clause has no ServiceException2, so neither the backend call nor the retried call
     * can raise it as a checked exception here.
     */
    public InputStream exportItemsStream(List fileEntries)
        throws RetryAbortedException, CloudRequestException {
        if (remoteCaller == null)
            return backend.exportItemsStream(fileEntries);

        // Shares the operation name "EwsService.exportItems" with exportItems.
        return (InputStream) remoteCaller.runWithRetry("EwsService.exportItems", new CallableExportItemsStream(this, fileEntries));
    }

    /**
     * Calls backend.findFolders. FindFolderCall stores the same four arguments and passes them in
     * the same order on every execute.
     */
    public FindFolderResponse findFolder(FolderNode parentFolder, FolderId folderId, FolderShape folderInfo,
            PagedRequest request) throws RetryAbortedException, CloudRequestException, ServiceException2 {
        if (remoteCaller == null)
            return backend.findFolders(parentFolder, folderId, folderInfo, request);

        return (FindFolderResponse) remoteCaller.runWithRetry("EwsService.findFolder", new FindFolderCall(this, parentFolder, folderId, folderInfo, request));
    }

    /**
     * Calls backend.findItems. FindItemCall keeps the folder, shape and filter as final fields, so
     * each retry repeats the identical query.
     */
    public FindItemResponse findItem(FolderId folder, ItemShape itemInfo, AbstractValueConverter filter)
        throws RetryAbortedException, CloudRequestException, ServiceException2 {
        if (remoteCaller == null)
            return backend.findItems(folder, itemInfo, filter);

        return (FindItemResponse) remoteCaller.runWithRetry("EwsService.findItem", new FindItemCall(this, folder, itemInfo, filter));
    }

    /**
     * Single-argument form. GetFolderByIdCall calls the one-argument backend.getFolder.
     */
    public ExchangeFolder getFolder(FolderId folderId)
        throws RetryAbortedException, CloudRequestException, ServiceException2 {
        if (remoteCaller == null)
            return backend.getFolder(folderId);

        return (ExchangeFolder) remoteCaller.runWithRetry("EwsService.getFolder", new GetFolderByIdCall(this, folderId));
    }

    public ExchangeFolder getFolder(FolderId folderId, FolderShape folderShape)
        throws RetryAbortedException, CloudRequestException, ServiceException2 {
        if (remoteCaller == null)
            return backend.getFolder(folderId, folderShape);

        // All three getFolder overloads share the operation name "EwsService.getFolder".
        return (ExchangeFolder) remoteCaller.runWithRetry("EwsService.getFolder", new GetFolderByShapeCall(this, folderId, folderShape));
    }

    public ExchangeFolder getFolder(StandardFolder folderPath, FolderShape folderShape)
        throws RetryAbortedException, CloudRequestException, ServiceException2 {
        if (remoteCaller == null)
            return backend.getFolder(folderPath, folderShape);

        return (ExchangeFolder) remoteCaller.runWithRetry("EwsService.getFolder", new GetFolderByPathCall(this, folderPath, folderShape));
    }

    /**
     * Calls backend.getFolderResult, and GetFolderInfoCall calls the same method.
     */
    public FolderResponse getFolderInfo(FolderIdWrapper folderId, FolderShape folderShape)
        throws RetryAbortedException, CloudRequestException, ServiceException2 {
        if (remoteCaller == null)
            return backend.getFolderResult(folderId, folderShape);

        // The operation name here is "EwsService.getFolderInfoResponse", not
        // "EwsService.getFolderInfo".
        return (FolderResponse) remoteCaller.runWithRetry("EwsService.getFolderInfoResponse", new GetFolderInfoCall(this, folderId, folderShape));
    }

    /**
     * The syncState string goes to the backend as is. SyncItemsCall holds it in a final field, so
     * every retry resends the same state rather than any newer one.
     */
    public SyncFolderItemsResponse syncItems(FolderId folderId, ItemShape folderShape, String syncState)
        throws RetryAbortedException, CloudRequestException, ServiceException2 {
        if (remoteCaller == null)
            return backend.syncFolderItems(folderId, folderShape, syncState);

        return (SyncFolderItemsResponse) remoteCaller.runWithRetry("EwsService.syncItems", new SyncItemsCall(this, folderId, folderShape, syncState));
    }

    /**
     * The returned ExchangeItem is whatever the backend builds for the given ItemShape.
     */
    public ExchangeItem getItem(FileEntry3 fileEntry, ItemShape itemShape)
        throws RetryAbortedException, CloudRequestException, ServiceException2 {
        if (remoteCaller == null)
            return backend.getItem(fileEntry, itemShape);

        return (ExchangeItem) remoteCaller.runWithRetry("EwsService.getItem", new CallableFileRef(this, fileEntry, itemShape));
    }

    /**
     * Batch form of getItem, with a raw List of entries and a raw List result.
     */
    public List getItems(List entries, ItemShape itemShape)
        throws RetryAbortedException, CloudRequestException, ServiceException2 {
        if (remoteCaller == null)
            return backend.getItems(entries, itemShape);

        return (List) remoteCaller.runWithRetry("EwsService.getItems", new CallableList(this, entries, itemShape));
    }

    /**
     * The user string is passed to backend.searchableMailboxes unchanged.
     */
    public SearchableMailboxesResponse getSearchableMailboxes(String user)
        throws RetryAbortedException, CloudRequestException, ServiceException2 {
        if (remoteCaller == null)
            return backend.searchableMailboxes(user);

        return (SearchableMailboxesResponse) remoteCaller.runWithRetry("EwsService.getSearchableMailboxes", new CallablePath(this, user));
    }

    /**
     * Returns the FolderId the backend gives for the moved folder.
     */
    public FolderId moveFolder(FolderId sourceFolderId, FolderId targetFolder)
        throws RetryAbortedException, CloudRequestException, ServiceException2 {
        if (remoteCaller == null)
            return backend.moveFolder(sourceFolderId, targetFolder);

        return (FolderId) remoteCaller.runWithRetry("EwsService.moveFolder", new CallableItemPair(this, sourceFolderId, targetFolder));
    }

    /**
     * Unlike moveFolder, the result is an ItemResponse, not a FolderId.
     */
    public ItemResponse moveItem(FileEntry3 fileEntry, FolderId targetFolder)
        throws RetryAbortedException, CloudRequestException, ServiceException2 {
        if (remoteCaller == null)
            return backend.moveItem(fileEntry, targetFolder);

        return (ItemResponse) remoteCaller.runWithRetry("EwsService.moveItem", new CallableFileInfo(this, fileEntry, targetFolder));
    }

    /**
     * The namesOnly flag and the ResolutionSource are forwarded unchanged on both paths.
     */
    public ResolveNamesResponse resolveNames(String nameToResolve, boolean namesOnly,
            ResolutionSource contactsView)
        throws RetryAbortedException, CloudRequestException, ServiceException2 {
        if (remoteCaller == null)
            return backend.resolveNames(nameToResolve, namesOnly, contactsView);

        return (ResolveNamesResponse) remoteCaller.runWithRetry("EwsService.resolveNames", new CallableNamedService(this, nameToResolve, namesOnly, contactsView));
    }

    /**
     * Returns a FileEntry3 from the backend, not the entry that was passed in.
     */
    public FileEntry3 updateItem(FileEntry3 fileEntry, ItemUpdate itemType)
        throws RetryAbortedException, CloudRequestException, ServiceException2 {
        if (remoteCaller == null)
            return backend.updateItem(fileEntry, itemType);

        return (FileEntry3) remoteCaller.runWithRetry("EwsService.updateItem", new CallableFileUpdate(this, fileEntry, itemType));
    }

    /**
     * Batch update. The whole raw List goes to the backend in one call.
     */
    public List updateItems(List newItems)
        throws RetryAbortedException, CloudRequestException, ServiceException2 {
        if (remoteCaller == null)
            return backend.updateItems(newItems);

        return (List) remoteCaller.runWithRetry("EwsService.updateItems", new CallableAllItems(this, newItems));
    }

    /**
     * The request body is built first. Without a controller it is sent directly; with one, it is
     * copied into a CachedInputStream so the call no longer needs the source stream.
     */
    public StreamResult2 uploadItem(FileOpenRequest fileUpload)
        throws CloudRequestException, ServiceException2, IOException {
        // Stays null on the direct path, and also when building or caching the stream throws, so
        // the outer finally closes it only once it exists.
        CachedInputStream buf = null;
        // If building the request throws, this stays null and the inner try never runs, so nothing
        // is closed.
        InputStream inputStream = null;
        try {
            // The request body is built from the backend and the upload request before either path
            // is chosen.
            inputStream = SoapRequestInputStreamFactory.getSoapRequestInputStream(backend, fileUpload);
            try {
                // On the direct path the method returns from inside the inner try, so the later
                // runWithRetry line is never reached without a controller.
                if (remoteCaller == null)
                    return backend.uploadItems(inputStream);
                else {
                    // Priority is read from the backend and used only as the shift exponent below.
                    int priority = backend.getPriority();
                    // Priority 20 gives 1<<20 = 1,048,576 bytes, and zero or negative gives 32 MiB
                    // = 33,554,432. Only priorities 1 to 30 give a positive shifted size.
                    int percent25 = (priority > 0) ? (1 << priority) : 32 * 1024 * 1024;
                    // percent25 is the first constructor argument, paired with the backend's
                    // client context.
                    buf = new CachedInputStream(percent25, backend.getClientContext());
                    // This must finish before the inner finally closes inputStream, because the
                    // retried call reads only buf afterwards.
                    buf.cacheStream(inputStream);
                }
            } finally {
                // The source stream is closed even when caching fails, and on the direct path only
                // after uploadItems returns.
                inputStream.close();
            }

            // Only reached when a controller exists, so buf is non-null here. Every attempt by
            // CallableStream reads the cached copy, not the closed source stream.
            return (StreamResult2) remoteCaller.runWithRetry("EwsService.uploadItem", new CallableStream(this, buf));
        } finally {
            // The cached copy is released only after waitThenExecute returns or throws.
            if (buf != null) buf.close();
        }
    }

    /**
     * Shuts down the one backend shared by this client and every call object built from it.
     */
    public void close() {
        // Shuts down the backend service used by every method here.
        backend.shutdown();
    }
}
