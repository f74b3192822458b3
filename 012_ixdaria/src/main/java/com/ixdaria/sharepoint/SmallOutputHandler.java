package com.ixdaria.sharepoint;

/**
 * Sized output handler creating its writer from the restore factory.
 */
class SmallOutputHandler extends SizedOutputHandler {

  final FileNode entry;

  final RestoreFactory factory;

  SmallOutputHandler(RestoreFactory factory, FileNode fNode, long size, FileNode fNode2)
  {
    super(fNode, size);

    this.factory = factory;
    this.entry = fNode2;
  }

  @Override
  protected MessageHandler createWriter()
  {
    // A null entry gives a null writer, so the handler writes nothing.
    return entry != null ? factory.createHandler(entry) : null;
  }
}
