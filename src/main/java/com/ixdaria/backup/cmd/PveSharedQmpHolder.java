/*
 * Shares one QMP client for a VM id and node id among RefCountedHolder users, creating it through
 * the factory on the first acquire and handing it to removeEntry when the last user releases it or
 * clear runs.
 */
package com.ixdaria.backup.cmd;

public class PveSharedQmpHolder<M extends QmpClient> extends RefCountedHolder
{
   private final PveTaskExecutor<M> factory;
   private final int vid;
   private final int nodeId;

   public PveSharedQmpHolder(ControlManagerBase context, PveTaskExecutor<M> factory, int vid, int nodeId)
   {
      super(context);
      this.factory = factory;
      this.vid = vid;
      this.nodeId = nodeId;
   }

   @Override
   protected String getName()
   {
      return "PveSharedQmpManager";
   }

   protected M createQmp() throws Exception
   {
      // The holder passes itself and its name to the factory along with the ids.
      return factory.createEntry(context, vid, nodeId, this, getName());
   }

   protected void disposeQmp(M manager)
   {
      factory.removeEntry(manager);
   }

   @Override
   protected void dispose(Object o)
   {
      // The cast is unchecked, but every object here comes from create.
      disposeQmp((M) (QmpClient) o);
   }

   @Override
   protected Object create() throws Exception
   {
      return createQmp();
   }
}
