/*
 * Reacts to model events by cancelling the generator. Add, build, complete and delete events also
 * empty its sorted file list and pending upload set, while queue, cancel, download and generate
 * events only cancel. A lock event passes the source text to onPendingRemoved.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.ani.event.EventModel.ModelObject;
import com.ixdaria.cbs.DefaultModelListener;

class RequestGeneratorModelListener extends DefaultModelListener {
  final RequestGenerator generator;

  RequestGeneratorModelListener(RequestGenerator generator) {
    this.generator = generator;
  }

  @Override
  public void onAddEvent(ModelObject source) {
    generator.cancel();
    generator.sortedFiles.clear();
    generator.pendingUploadSet.clear();
  }

  @Override
  public void onBuildEvent(ModelObject source) {
    generator.cancel();
    generator.sortedFiles.clear();
    generator.pendingUploadSet.clear();
  }

  @Override
  public void onCompleteEvent(ModelObject source) {
    generator.cancel();
    generator.sortedFiles.clear();
    generator.pendingUploadSet.clear();
  }

  @Override
  public void onDeleteEvent(ModelObject source) {
    generator.cancel();
    generator.sortedFiles.clear();
    generator.pendingUploadSet.clear();
  }

  @Override
  public void onQueueEvent(ModelObject source) {
    generator.cancel();
  }

  @Override
  public void onCancelEvent(ModelObject source) {
    generator.cancel();
  }

  @Override
  public void onDownloadEvent(ModelObject source) {
    generator.cancel();
  }

  @Override
  public void onGenerateEvent(ModelObject source) {
    generator.cancel();
  }

  @Override
  public void onLockEvent(ModelObject source) {
    // A lock event does not cancel; it only reports the source's text as a removed pending entry.
    generator.onPendingRemoved(source.toString());
  }
}
