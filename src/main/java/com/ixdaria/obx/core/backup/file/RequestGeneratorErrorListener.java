/*
 * Removes the generator's temp file when an error event carries a Throwable that is not a
 * DeltaException; delta errors and non-Throwable payloads leave the file in place.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.delta.DeltaException;
import com.ixdaria.ani.event.EventModel.ModelObject;
import com.ixdaria.cbs.ModelListenerAdapter;

import java.io.File;

class RequestGeneratorErrorListener extends ModelListenerAdapter {
  final RequestGenerator generator;

  final File file;

  RequestGeneratorErrorListener(RequestGenerator generator, File file) {
    this.generator = generator;
    this.file = file;
  }

  @Override
  public void doError(ModelObject source) {
    Object object = source.getObject();
    if (object instanceof Throwable) {
      try {
        // Rethrowing lets the catch clauses sort the error by type, with DeltaException and its
        // subclasses matched first.
        throw (Throwable) object;
      } catch (DeltaException bdfe) {
        // Do nothing
      } catch (Throwable t) {
        generator.removeTempFile(file);
      }
    }
  }
}
