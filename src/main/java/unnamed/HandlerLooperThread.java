/*
 * Background thread that runs its own message loop and a CaptureHandler bound to it, so messages
 * sent to that handler are processed on this thread. Callers start the thread, then call
 * getHandler, which waits on a one-shot latch.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.tencent.mpay.activity.CaptureActivity;

import java.util.concurrent.CountDownLatch;

public final class HandlerLooperThread extends Thread {
  /**
   * Runs a Looper with a CaptureHandler; getHandler() blocks until the handler is ready.
   */
  private final CaptureActivity activity;
  private Handler handler;
  private final CountDownLatch readyLatch;

  public HandlerLooperThread(CaptureActivity captureActivity) {
    this.activity = captureActivity;
    this.readyLatch = new CountDownLatch(1);
  }

  public Handler getHandler() {
    try {
      // On interrupt, the method stops waiting and returns, so the result can be null if run has
      // not yet assigned the handler.
      this.readyLatch.await();
    } catch (InterruptedException e) {
    }
    return this.handler;
  }

  public void run() {
    Looper.prepare();
    this.handler = new CaptureHandler(this.activity);
    // The latch opens after the handler is assigned and before loop(), which does not return while
    // the loop runs; counting down after loop() would leave getHandler waiting.
    readyLatch.countDown();
    Looper.loop();
  }
}
