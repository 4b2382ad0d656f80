/*
 * Sends a signed report for a SupplierAdListener one second after it starts. The signature is a
 * digest over the app id, slot id, current time in seconds and loader ad id, and the sleep blocks
 * whichever thread runs this task.
 */
package ads;

import core.AdReporter;
import util.StringUtil;

public class DelayedReportTask
implements Runnable {
   public final SupplierAdListener task;

   public DelayedReportTask(SupplierAdListener slot) {
      this.task = slot;
   }

   @Override
   public void run() {
      try {
         // An interrupt only cuts the wait short; the report still goes out.
         Thread.sleep(1000L);
      }
      catch (InterruptedException interruptedException) {
         // empty catch block
      }
      // The same seconds value is digested and passed to report, so the signature and timestamp
      // agree.
      long l = System.currentTimeMillis() / 1000L;
      String string = StringUtil.digest(new StringBuilder().append(this.task.appId).append(this.task.slotId).append(l).append(this.task.loader.adId));
      new AdReporter().report(this.task.context, l, this.task.appId, this.task.loader.adId, this.task.loader.adKey, this.task.slotId, string);
   }
}
