/*
 * Fronts an EwsConnection so each Exchange operation runs either directly or through an optional
 * executor. When executor is null the connection method is called at once. Otherwise the arguments
 * are packed into a task object whose call() repeats that same connection call, the task goes to
 * runWithRetry with a label naming the operation, and the returned Object is cast back to the
 * declared type. The two upload methods first turn their requests into streams, hand the executor
 * path buffered content instead of a one-shot stream, and release streams and buffers in finally
 * blocks.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.io.BlockBufferedInputStream;
import com.ixdaria.afc.io.ContentBuffer;
import com.ixdaria.afc.io.ProgressListener;
import com.ixdaria.afc.io.StreamBuffer;
import com.ixdaria.afc.io.UploadInputStream;
import com.ixdaria.afc.util.OperationException;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class EwsService
{
    /**
     * Package-visible so the task classes can reach it as outer.service; it does the real work on
     * both the direct and the executor path.
     */
    final EwsConnection service;
    /**
     * Optional; when null, every operation below calls service directly and no task object is
     * built.
     */
    private final AliyunStore executor;

    public EwsService(EwsConnection service, AliyunStore executor)
    {
        this.service = service;
        this.executor = executor;
    }

    /**
     * Template for each operation down to updateItems: a null executor means one direct call,
     * otherwise a task capturing the same arguments runs through runWithRetry. The cast expects
     * runWithRetry to hand back what the task's call() returned, which is the value the direct
     * call would give.
     */
    public ContentSource createFolder(Folder2 parent, ContentSource folder) throws OperationException, EwsException, ServiceException2
    {
        if (executor == null)
        {
            return service.createFolder(parent, folder);
        }

        return (ContentSource) executor.runWithRetry("EwsService.createFolder", new CreateFolderTask2(this, parent, folder));
    }

    /**
     * The FolderRef overload uses CreateFolderFromNameTask but the same label string as the
     * ContentSource overload above.
     */
    public ContentSource createFolder(Folder2 parent, FolderRef folder) throws OperationException, EwsException, ServiceException2
    {
        if (executor == null)
        {
            return service.createFolder(parent, folder);
        }

        return (ContentSource) executor.runWithRetry("EwsService.createFolder", new CreateFolderFromNameTask(this, parent, folder));
    }

    public ContentSource updateFolder(ContentSource folder, List propertyChanges) throws OperationException, EwsException, ServiceException2
    {
        if (executor == null)
        {
            return service.updateFolder(folder, propertyChanges);
        }

        return (ContentSource) executor.runWithRetry("EwsService.updateFolder", new UpdateFolderTask(this, folder, propertyChanges));
    }

    public DeleteResponse deleteFolder(ContentSource folder, DeleteOptions options) throws OperationException, EwsException, ServiceException2
    {
        if (executor == null)
        {
            return service.deleteFolder(folder, options);
        }

        return (DeleteResponse) executor.runWithRetry("EwsService.deleteFolder", new DeleteFolderTask(this, folder, options));
    }

    public DeleteResponse deleteItem(ExportMetadata item, DeleteOptions options) throws OperationException, EwsException, ServiceException2
    {
        if (executor == null)
        {
            return service.deleteItem(item, options);
        }

        return (DeleteResponse) executor.runWithRetry("EwsService.deleteItem", new DeleteItemTask(this, item, options));
    }

    public List exportItems(List items) throws OperationException, ServiceException2
    {
        if (executor == null)
        {
            return service.exportItems(items);
        }

        return (List) executor.runWithRetry("EwsService.exportItems", new ExportItemsTask(this, items));
    }

    public InputStream exportItemsStream(List items) throws OperationException, ServiceException2
    {
        if (executor == null)
        {
            return service.exportItemsStream(items);
        }

        // Shares the "EwsService.exportItems" label with the List-returning variant; here the task
        // returns the connection's InputStream.
        return (InputStream) executor.runWithRetry("EwsService.exportItems", new ExportItemsStreamTask(this, items));
    }

    public FindFolderResponse findFolder(FolderQuery query, FolderRef parent, FolderView view)
            throws OperationException, EwsException, ServiceException2
    {
        if (executor == null)
        {
            return service.findFolder(query, parent, view);
        }

        return (FindFolderResponse) executor.runWithRetry("EwsService.findFolder", new FindFolderByRefTask(this, query, parent, view));
    }

    /**
     * The ContentSource-parent overload with FindFolderOptions goes through FindFolderTask; the
     * FolderRef overload above uses FindFolderByRefTask.
     */
    public FindFolderResponse findFolder(FolderQuery query, ContentSource parent, FolderView view, FindFolderOptions options)
            throws OperationException, EwsException, ServiceException2
    {
        if (executor == null)
        {
            return service.findFolder(query, parent, view, options);
        }

        return (FindFolderResponse) executor.runWithRetry("EwsService.findFolder", new FindFolderTask(this, query, parent, view, options));
    }

    public FindItemResponse findItem(ContentSource folder, ItemView view, ItemFilter filter)
            throws OperationException, EwsException, ServiceException2
    {
        if (executor == null)
        {
            return service.findItem(folder, view, filter);
        }

        return (FindItemResponse) executor.runWithRetry("EwsService.findItem", new FindItemTask(this, folder, view, filter));
    }


    /**
     * The ItemQuery form of findItem uses FindItemByQueryTask while the ItemFilter form uses
     * FindItemTask; both carry the label "EwsService.findItem".
     */
    public FindItemResponse findItem(ContentSource folder, ItemView view, ItemQuery query)
                    throws OperationException, EwsException, ServiceException2
    {
        if (executor == null)
        {
                return service.findItem(folder, view, query);
        }

        return (FindItemResponse) executor.runWithRetry("EwsService.findItem", new FindItemByQueryTask(this, folder, view, query));
    }

    /**
     * Three getFolder overloads, each with its own task class: by id alone, by id with a view, and
     * by FolderRef with a view.
     */
    public Folder2 getFolder(ContentSource folderId) throws OperationException, EwsException, ServiceException2
    {
        if (executor == null)
        {
            return service.getFolder(folderId);
        }

        return (Folder2) executor.runWithRetry("EwsService.getFolder", new GetFolderTask2(this, folderId));
    }

    public Folder2 getFolder(ContentSource folderId, FolderView view) throws OperationException, EwsException, ServiceException2
    {
        if (executor == null)
        {
            return service.getFolder(folderId, view);
        }

        return (Folder2) executor.runWithRetry("EwsService.getFolder", new GetFolderWithViewTask(this, folderId, view));
    }

    public Folder2 getFolder(FolderRef name, FolderView view) throws OperationException, EwsException, ServiceException2
    {
        if (executor == null)
        {
            return service.getFolder(name, view);
        }

        return (Folder2) executor.runWithRetry("EwsService.getFolder", new GetFolderByNameTask(this, name, view));
    }

    public FolderInfoResponse getFolderInfoResponse(FolderInfoRequest request, FolderView view)
            throws OperationException, EwsException, ServiceException2
    {
        if (executor == null)
        {
            return service.getFolderInfoResponse(request, view);
        }

        return (FolderInfoResponse) executor.runWithRetry("EwsService.getFolderInfoResponse", new GetFolderInfoTask(this, request, view));
    }

    /**
     * syncState reaches the connection untouched on both the direct and the executor path.
     */
    public SyncItemsResponse syncItems(ContentSource folder, ItemView view, String syncState)
            throws OperationException, EwsException, ServiceException2
    {
        if (executor == null)
        {
            return service.syncItems(folder, view, syncState);
        }

        return (SyncItemsResponse) executor.runWithRetry("EwsService.syncItems", new SyncItemsTask(this, folder, view, syncState));
    }

    public ExchangeItem getItem(ExportMetadata itemId, ItemView view) throws OperationException, EwsException, ServiceException2
    {
        if (executor == null)
        {
            return service.getItem(itemId, view);
        }

        return (ExchangeItem) executor.runWithRetry("EwsService.getItem", new GetItemTask(this, itemId, view));
    }

    public List getItems(List ids, ItemView view) throws OperationException, EwsException, ServiceException2
    {
        if (executor == null)
        {
            return service.getItems(ids, view);
        }

        return (List) executor.runWithRetry("EwsService.getItems", new GetItemsTask(this, ids, view));
    }

    public SearchableMailboxes getSearchableMailboxes(String mailbox) throws OperationException, EwsException, ServiceException2
    {
        if (executor == null)
        {
            return service.getSearchableMailboxes(mailbox);
        }

        return (SearchableMailboxes) executor.runWithRetry("EwsService.getSearchableMailboxes", new GetSearchableMailboxesTask(this, mailbox));
    }

    public ContentSource moveFolder(ContentSource folder, ContentSource destination)
            throws OperationException, EwsException, ServiceException2
    {
        if (executor == null)
        {
            return service.moveFolder(folder, destination);
        }

        return (ContentSource) executor.runWithRetry("EwsService.moveFolder", new MoveFolderTask(this, folder, destination));
    }

    public MoveItemResponse moveItem(ExportMetadata item, ContentSource destination)
            throws OperationException, EwsException, ServiceException2
    {
        if (executor == null)
        {
            return service.moveItem(item, destination);
        }

        return (MoveItemResponse) executor.runWithRetry("EwsService.moveItem", new MoveItemTask(this, item, destination));
    }

    public ResolveNamesResponse resolveNames(String name, boolean full, ResolveNamesOptions options)
            throws OperationException, EwsException, ServiceException2
    {
        if (executor == null)
        {
            return service.resolveNames(name, full, options);
        }

        return (ResolveNamesResponse) executor.runWithRetry("EwsService.resolveNames", new ResolveNamesTask(this, name, full, options));
    }

    public ExportMetadata updateItem(ExportMetadata item, ItemUpdate itemUpdate) throws OperationException, EwsException, ServiceException2
    {
        if (executor == null)
        {
            return service.updateItem(item, itemUpdate);
        }

        return (ExportMetadata) executor.runWithRetry("EwsService.updateItem", new UpdateItemTask(this, item, itemUpdate));
    }

    public List updateItems(List requests) throws OperationException, EwsException, ServiceException2
    {
        if (executor == null)
        {
            return service.updateItems(requests);
        }

        return (List) executor.runWithRetry("EwsService.updateItems", new UpdateItemsTask(this, requests));
    }

    /**
     * Turns the request into a stream with UploadHelper.toStream. Without an executor that stream
     * is uploaded directly; with one, it is first copied into a ContentBuffer and the task
     * receives the buffer, so the stream is already closed when runWithRetry starts.
     */
    public UploadItemResponse uploadItem(UploadItemRequest uploadItem) throws EwsException, ServiceException2, IOException
    {
        // Stays null on the direct path, so the outer finally closes only a buffer that was
        // actually created.
        ContentBuffer content = null;

        try
        {
            InputStream is = UploadHelper.toStream(service, uploadItem);

            try
            {
                if (executor == null)
                {
                    return service.uploadItem(is);
                }

                // Initial buffer size is 2^pow bytes when the connection reports a positive
                // exponent, else 32 << 20 = 33,554,432 bytes (32 MiB); pow = 20 gives 1,048,576
                // bytes. Only exponents 1 to 30 give a positive power of two, since Java masks int
                // shift counts to five bits: 31 yields Integer.MIN_VALUE and 32 yields 1.
                int pow = service.getBufferSizeExponent();
                int assumedSize = (pow > 0) ? (1 << pow) : (32 << 20);

                content = new ContentBuffer(assumedSize, service.getSwapDir());

                // buffer copy
                content.readFrom(is);
            }
            finally
            {
                // Closes the source stream on every way out of the inner try, including the direct
                // upload's return and a failure while copying into the buffer.
                is.close();
            }

            // Runs only after the source stream is closed; the task reads from content.
            return (UploadItemResponse) executor.runWithRetry("EwsService.uploadItem", new UploadItemTask(this, content));
        }
        finally
        {
            // Closes the buffer after the task returns or throws; it is null when the direct path
            // was taken or buffer creation never happened.
            if (content != null)
            {
                content.close();
            }
        }
    }

    /**
     * Combines several upload requests into one StreamBuffer via UploadHelper.toBuffer and uploads
     * them as a single UploadInputStream; activity is always given to a ChunkedOutputStream2
     * layer, and progress to a TypedInputStream only when trackProgress is set.
     */
    public List uploadItems(List uploadItems, ProgressListener2 activity, boolean trackProgress, ProgressListener progress)
                    throws EwsException, ServiceException2, IOException
    {
        StreamBuffer bos = UploadHelper.toBuffer(service, uploadItems);

        try
        {
            // The wrapper chain starts from a NonClosingInputStream over bos; bos itself is
            // released separately by UploadHelper.release in the outer finally.
            InputStream is = new NonClosingInputStream(bos);

            try
            {
                // With tracking the chain is TypedInputStream(progress), then
                // ChunkedOutputStream2(activity), then a BlockBufferedInputStream of (64 << 10) <<
                // 2 = 262,144 bytes (256 KiB); without it only the ChunkedOutputStream2 layer is
                // added. Because is is reassigned, the finally below closes the outermost layer.
                if (trackProgress)
                {
                    is = new TypedInputStream(is, progress);

                    is = new ChunkedOutputStream2(is, activity);

                    is = new BlockBufferedInputStream(is, (64 << 10) << 2);
                }
                else
                {
                    is = new ChunkedOutputStream2(is, activity);
                }

                // Pairs the wrapped stream with bos; the executor path passes both to
                // UploadItemsTask.
                UploadInputStream uis = new UploadInputStream(is, bos);

                if (executor == null)
                {
                    return service.uploadItems(uis);
                }

                return (List) executor.runWithRetry("EwsService.uploadItems", new UploadItemsTask(this, bos, uis));
            }
            finally
            {
                is.close();
            }
        }
        finally
        {
            // Runs after the inner finally has closed the stream chain, whether the upload
            // returned or threw.
            UploadHelper.release(bos);
        }
    }

    /**
     * Delegates to the connection; the executor plays no part.
     */
    public void shutdown()
    {
        service.shutdown();
    }
}
