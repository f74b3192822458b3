package com.ixdaria.obx.core.backup.file;

// Outcome of validating one block file of a job (RequestGenerator.validateBlocks; 007 form of the 008 ErrorInfo); written for this build, in no file.
abstract class ValidationResult {
  final RequestGenerator owner;

  ValidationResult(RequestGenerator owner) {
    this.owner = owner;
  }

  /** The localized line logged for this result. */
  public abstract String getMessage();
}
