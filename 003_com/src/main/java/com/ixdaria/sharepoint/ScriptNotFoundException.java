package com.ixdaria.sharepoint;

/**
 * {@link Exception} thrown if there is no NFS server script available to be executed to run NFS specific function, e.g. query.
 */
public class ScriptNotFoundException extends Exception {
  /** {@link ExternalNfsServer} that throws this exception */
  final ExternalNfsServer owner;

  /**
   * Construct with information collected from {@link ExternalNfsServer} which throws this exception.
   * 
   * @param owner {@link ExternalNfsServer} that throws this exception
   */
  public ScriptNotFoundException(ExternalNfsServer owner) {
    super("External NFS server script is not found");
    // Keeps the instance that failed, so a catcher can reach it. The constructor does not check it
    // for null.
    this.owner = owner;
  }
}
