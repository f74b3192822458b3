package com.ixdaria.afc.bfs;

/**
 * The server (007) name of the read only restore file view: the restore selection, the display
 * info providers and the simple restore files of the web restorer take a FileItemBase where the
 * client code takes a {@link RestoreFileView}. The members are those of RestoreFileView.
 */
public interface FileItemBase<R extends FileItemBase<R>> extends RestoreFileView<R>
{
}
