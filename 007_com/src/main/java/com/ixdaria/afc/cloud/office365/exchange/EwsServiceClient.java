package com.ixdaria.sharepoint;

import com.ixdaria.afc.io.CachedInputStream2;
import com.ixdaria.afc.util.OperationException;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Each call goes straight to the backend when no controller is set. Otherwise it is wrapped in a
 * call object and run through waitThenExecute under an operation name.
 */
public class EwsServiceClient {
    final ExchangeService backend;
    private final CachedCloudRetryController remoteCaller;

    public EwsServiceClient(ExchangeService service, CachedCloudRetryController controller) {
        backend = service;
        remoteCaller = controller;
    }

    public FolderId createFolder(ExchangeFolder folder, FolderId folderId)
        throws OperationException, SharePointException, ServiceException2 {
        // Without a controller, backend exceptions propagate unchanged.
        if (remoteCaller == null)
            return backend.createFolder(folder, folderId);

        return (FolderId) remoteCaller.waitThenExecute("EwsService.createFolder", new CreateFolderCall(this, folder, folderId));
    }

    public FolderId createFolder(ExchangeFolder folder, DistinguishedFolder folderId)
        throws OperationException, SharePointException, ServiceException2 {
        if (remoteCaller == null)
            return backend.createFolder(folder, folderId);

        // Uses the same operation name as the FolderId overload.
        return (FolderId) remoteCaller.waitThenExecute("EwsService.createFolder", new CallableFolderRef(this, folder, folderId));
    }

    public DeleteResponse deleteFolder(FolderId folder, DeleteType deleteType)
        throws OperationException, SharePointException, ServiceException2 {
        if (remoteCaller == null)
            return backend.deleteFolder(folder, deleteType);

        return (DeleteResponse) remoteCaller.waitThenExecute("EwsService.deleteFolder", new CallableItemFilter(this, folder, deleteType));
    }

    public DeleteResponse deleteItem(FileEntry3 file, DeleteType deleteType)
        throws OperationException, SharePointException ,ServiceException2 {
        if (remoteCaller == null)
            return backend.deleteItem(file, deleteType);

        return (DeleteResponse) remoteCaller.waitThenExecute("EwsService.deleteItem", new CallableFileFilter(this, file, deleteType));
    }

    public List exportItems(List fileEntries)
        throws OperationException, SharePointException {
        if (remoteCaller == null)
            return backend.exportItems(fileEntries);

        return (List) remoteCaller.waitThenExecute("EwsService.exportItems", new CallableExportItemsList(this, fileEntries));
    }

    public InputStream exportItemsStream(List fileEntries)
        throws OperationException, SharePointException {
        if (remoteCaller == null)
            return backend.exportItemsStream(fileEntries);

        // Shares the operation name "EwsService.exportItems" with exportItems.
        return (InputStream) remoteCaller.waitThenExecute("EwsService.exportItems", new CallableExportItemsStream(this, fileEntries));
    }

    public FindFolderResponse findFolder(FolderView parentFolder, FolderId folderId, FolderShape folderInfo,
            PagedRequest request) throws OperationException, SharePointException, ServiceException2 {
        if (remoteCaller == null)
            return backend.findFolders(parentFolder, folderId, folderInfo, request);

        return (FindFolderResponse) remoteCaller.waitThenExecute("EwsService.findFolder", new FindFolderCall(this, parentFolder, folderId, folderInfo, request));
    }

    public FindItemResponse findItem(FolderId folder, ItemShape itemInfo, AbstractValueConverter filter)
        throws OperationException, SharePointException, ServiceException2 {
        if (remoteCaller == null)
            return backend.findItems(folder, itemInfo, filter);

        return (FindItemResponse) remoteCaller.waitThenExecute("EwsService.findItem", new FindItemCall(this, folder, itemInfo, filter));
    }

    public ExchangeFolder getFolder(FolderId folderId)
        throws OperationException, SharePointException, ServiceException2 {
        if (remoteCaller == null)
            return backend.getFolder(folderId);

        return (ExchangeFolder) remoteCaller.waitThenExecute("EwsService.getFolder", new GetFolderByIdCall(this, folderId));
    }

    public ExchangeFolder getFolder(FolderId folderId, FolderShape folderShape)
        throws OperationException, SharePointException, ServiceException2 {
        if (remoteCaller == null)
            return backend.getFolder(folderId, folderShape);

        // All three getFolder overloads share the operation name "EwsService.getFolder".
        return (ExchangeFolder) remoteCaller.waitThenExecute("EwsService.getFolder", new GetFolderByShapeCall(this, folderId, folderShape));
    }

    public ExchangeFolder getFolder(DistinguishedFolder folderPath, FolderShape folderShape)
        throws OperationException, SharePointException, ServiceException2 {
        if (remoteCaller == null)
            return backend.getFolder(folderPath, folderShape);

        return (ExchangeFolder) remoteCaller.waitThenExecute("EwsService.getFolder", new GetFolderByPathCall(this, folderPath, folderShape));
    }

    public FolderInfoResponse getFolderInfo(FolderIdWrapper folderId, FolderShape folderShape)
        throws OperationException, SharePointException, ServiceException2 {
        if (remoteCaller == null)
            return backend.getFolderInfo(folderId, folderShape);

        // The operation name here is "EwsService.getFolderInfoResponse", not
        // "EwsService.getFolderInfo".
        return (FolderInfoResponse) remoteCaller.waitThenExecute("EwsService.getFolderInfoResponse", new GetFolderInfoCall(this, folderId, folderShape));
    }

    public SyncFolderItemsResponse syncItems(FolderId folderId, ItemShape folderShape, String syncState)
        throws OperationException, SharePointException, ServiceException2 {
        if (remoteCaller == null)
            return backend.syncFolderItems(folderId, folderShape, syncState);

        return (SyncFolderItemsResponse) remoteCaller.waitThenExecute("EwsService.syncItems", new SyncItemsCall(this, folderId, folderShape, syncState));
    }

    public ExchangeItem getItem(FileEntry3 fileEntry, ItemShape itemShape)
        throws OperationException, SharePointException, ServiceException2 {
        if (remoteCaller == null)
            return backend.getItem(fileEntry, itemShape);

        return (ExchangeItem) remoteCaller.waitThenExecute("EwsService.getItem", new CallableFileRef(this, fileEntry, itemShape));
    }

    public List getItems(List entries, ItemShape itemShape)
        throws OperationException, SharePointException, ServiceException2 {
        if (remoteCaller == null)
            return backend.getItems(entries, itemShape);

        return (List) remoteCaller.waitThenExecute("EwsService.getItems", new CallableList(this, entries, itemShape));
    }

    public ItemInfo2 getSearchableMailboxes(String user)
        throws OperationException, SharePointException, ServiceException2 {
        if (remoteCaller == null)
            return backend.searchableMailboxes(user);

        return (ItemInfo2) remoteCaller.waitThenExecute("EwsService.getSearchableMailboxes", new CallablePath(this, user));
    }

    public FolderId moveFolder(FolderId sourceFolderId, FolderId targetFolder)
        throws OperationException, SharePointException, ServiceException2 {
        if (remoteCaller == null)
            return backend.moveFolder(sourceFolderId, targetFolder);

        return (FolderId) remoteCaller.waitThenExecute("EwsService.moveFolder", new CallableItemPair(this, sourceFolderId, targetFolder));
    }

    public FileInfo3 moveItem(FileEntry3 fileEntry, FolderId targetFolder)
        throws OperationException, SharePointException, ServiceException2 {
        if (remoteCaller == null)
            return backend.moveItem(fileEntry, targetFolder);

        return (FileInfo3) remoteCaller.waitThenExecute("EwsService.moveItem", new CallableFileInfo(this, fileEntry, targetFolder));
    }

    public ResolveNamesResponse resolveNames(String nameToResolve, boolean namesOnly,
            ResolutionSource contactsView)
        throws OperationException, SharePointException, ServiceException2 {
        if (remoteCaller == null)
            return backend.resolveNames(nameToResolve, namesOnly, contactsView);

        return (ResolveNamesResponse) remoteCaller.waitThenExecute("EwsService.resolveNames", new CallableNamedService(this, nameToResolve, namesOnly, contactsView));
    }

    public FileEntry3 updateItem(FileEntry3 fileEntry, ItemUpdate itemType)
        throws OperationException, SharePointException, ServiceException2 {
        if (remoteCaller == null)
            return backend.updateItem(fileEntry, itemType);

        return (FileEntry3) remoteCaller.waitThenExecute("EwsService.updateItem", new CallableFileUpdate(this, fileEntry, itemType));
    }

    public List updateItems(List newItems)
        throws OperationException, SharePointException, ServiceException2 {
        if (remoteCaller == null)
            return backend.updateItems(newItems);

        return (List) remoteCaller.waitThenExecute("EwsService.updateItems", new CallableAllItems(this, newItems));
    }

    /**
     * The request body is built first. Without a controller it is sent directly; with one, it is
     * copied into a CachedInputStream2 so the call no longer needs the source stream.
     */
    public StreamResult2 uploadItem(FileOpenRequest fileUpload)
        throws SharePointException, ServiceException2, IOException {
        CachedInputStream2 buf = null;
        InputStream inputStream = null;
        try {
            inputStream = SoapRequestInputStreamFactory.getSoapRequestInputStream(backend, fileUpload);
            try {
                if (remoteCaller == null)
                    return backend.uploadItems(inputStream);
                else {
                    int priority = backend.getPriority();
                    // Priority 20 gives 1<<20 = 1,048,576 bytes, and zero or negative gives 32 MiB
                    // = 33,554,432. Only priorities 1 to 30 give a positive shifted size.
                    int percent25 = (priority > 0) ? (1 << priority) : 32 * 1024 * 1024;
                    buf = new CachedInputStream2(percent25, backend.getClientContext());
                    buf.cacheStream(inputStream);
                }
            } finally {
                // The source stream is closed even when caching fails, and on the direct path only
                // after uploadItems returns.
                inputStream.close();
            }

            return (StreamResult2) remoteCaller.waitThenExecute("EwsService.uploadItem", new CallableStream(this, buf));
        } finally {
            // The cached copy is released only after waitThenExecute returns or throws.
            if (buf != null) buf.close();
        }
    }

    public void close() {
        // Shuts down the backend service used by every method here.
        backend.shutdown();
    }
}
