/*
 * Shares one SSH session among RefCountedHolder users: createSession opens it on the first
 * acquire, and closeSession ends it after the last release or on clear.
 */
package com.ixdaria.backup.cmd;

public class PveSharedSshHolder extends RefCountedHolder
{
   private final PveTaskExecutor factory;

   public PveSharedSshHolder(ControlManagerBase context, PveTaskExecutor factory)
   {
      super(context);
      this.factory = factory;
   }

   @Override
   protected String getName()
   {
      return "PveShareSshManager";
   }

   protected SshManager createSsh()
   {
      return factory.createSession(context);
   }

   protected void disposeSsh(SshManager manager)
   {
      factory.closeSession(manager);
   }

   @Override
   protected void dispose(Object o)
   {
      disposeSsh((SshManager) o);
   }

   @Override
   protected Object create()
   {
      return createSsh();
   }
}
