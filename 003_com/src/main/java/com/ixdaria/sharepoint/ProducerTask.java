/*
 * Runs on the queue's producer thread and moves each fetched item into the queue's bounded buffer.
 * An offer is retried every five seconds until it is accepted, the queue is cancelled or an error
 * appears, and any exception is stored as the queue's error.
 */
package com.ixdaria.sharepoint;

import java.util.concurrent.TimeUnit;

class ProducerTask implements Runnable {
  final AsyncResultQueue owner;
  
  ProducerTask(AsyncResultQueue queue) {
     this.owner = queue;
  }
  
  @Override
  public void run() {
     try {
       while(this.owner.fetchNext()) {
         QueuedItem task = this.owner.takeTask();
         while(!this.owner.isCancelled() && this.owner.error == null){
           boolean offer = this.owner.buffer.offer(task, 5L, TimeUnit.SECONDS);
           if(offer == true) { break;}
         }  
       }
     } catch (Exception e) {
       this.owner.error = e;
     }
  }
}
