/*
 * Holds payloads with absolute deadlines in several priority queues, each ordered by earliest
 * deadline, and releases the ones whose deadline has passed. Items enter through add2 or
 * addDelayed. They leave either by polling or through checkExpired, which passes each expired
 * payload and its deadline to a TimeoutHandler. detect runs that check once, while startDetect and
 * startThread hand this detector to a DetectRunnable thread. Polling removes a queue's head and
 * re-adds it when it is not yet due, so only each queue's earliest entry is examined.
 */
package com.tencent.qphone.base.kernel;

import com.tencent.qphone.base.util.QLog;

import java.util.concurrent.PriorityBlockingQueue;

public final class TimeoutDetector
{
  private static final String TAG = "TimeoutDetector";
  private PriorityBlockingQueue[] queues;
  private int index;
  boolean running = true;

  private Thread thread = null;

  public TimeoutDetector()
  {
    // The default is 11 queues.
    this(11);
  }

  public TimeoutDetector(int channelNum)
  {
    // channelNum must be positive. With 0 queues, add2's modulo throws ArithmeticException.
    queues = new PriorityBlockingQueue[channelNum];
    for (int i = 0; i < queues.length; i++)
      queues[i] = new PriorityBlockingQueue();
  }

  // Entries are spread round-robin over the queues
  public void add2(Object v, long deadline)
  {
    Entry e = new Entry(v, deadline);
    // index advances before use, so with 11 queues the entries go to queues 1, 2, …, 10, 0, 1 and
    // so on.
    index = ((index + 1) % queues.length);

    queues[index].add(e);
  }

  public void addDelayed(Object v, long delay) {
    add2(v, System.currentTimeMillis() + delay);
  }

  public Object poll() {
    return pollExpired(System.currentTimeMillis());
  }

  /**
   * Returns the first due payload found while scanning the queues in order, or null if none is
   * due. A deadline equal to now counts as due. Example: at now 150, a head due at 200 is put back
   * and the scan moves to the next queue.
   */
  public Object pollExpired(long now)
  {
    for (PriorityBlockingQueue queue : queues) {
      Entry first = (Entry)queue.poll();
      if (first != null) {
        if (first.deadline <= now)
          return first.payload;
        queue.add(first);
      }
    }
    return null;
  }

  /**
   * Works like pollExpired but returns the whole Entry, so the caller also gets the deadline.
   */
  public Entry pollEntry(long now) {
    Entry result = null;
    for (PriorityBlockingQueue queue : queues) {
      result = pollDeadline(queue, now);
      if (result != null)
        break;
    }
    return result;
  }

  /**
   * Returns null when the queue is empty or its head is not yet due. In the not-yet-due case the
   * head is put back.
   */
  private Entry pollDeadline(PriorityBlockingQueue queue, long now)
  {
    Entry result = (Entry)queue.poll();
    if (result == null)
      result = null;
    else if (result.deadline > now) {
      queue.add(result);
      result = null;
    }
    return result;
  }

  /**
   * The count includes entries that are not yet due.
   */
  public int size() {
    int len = 0;
    for (PriorityBlockingQueue queue : queues) {
      len += queue.size();
    }
    return len;
  }

  public boolean isEmpty()
  {
    for (PriorityBlockingQueue queue : queues) {
      if (!queue.isEmpty()) {
        return false;
      }
    }
    return true;
  }

  public void clear() {
    for (PriorityBlockingQueue queue : queues)
      queue.clear();
  }

  public void detect(TimeoutHandler handler)
  {
    checkExpired(handler);
  }

  public boolean startDetect(TimeoutHandler handler) {
    // Uses a 500 ms check interval.
    return startThread(handler, 500);
  }

  public boolean startThread(TimeoutHandler handler, int interval)
  {
    // At most one thread is ever created per detector, so later calls return false.
    if (thread != null)
      return false;
    thread = new Thread(new DetectRunnable(this, handler, interval));

    thread.start();
    return true;
  }

  public void stop() {
    // This only clears the flag. The thread field stays set, so startThread keeps returning false
    // afterwards.
    running = false;
  }

  final void checkExpired(TimeoutHandler handler) {
    long now = System.currentTimeMillis();
    for (PriorityBlockingQueue queue : queues) {
      Entry first = (Entry)queue.peek();
      // peek skips queues whose head is not due without removing it. A due queue is then drained
      // in deadline order until its head is in the future.
      if ((first != null) && (first.deadline <= now))
        while (((first = pollDeadline(queue, now)) != null) && (first.deadline <= now))
          try {
            handler.onTimeout(first.payload, first.deadline);
          }
          catch (Throwable t)
          {
            // Handler exceptions are logged, and draining continues with the next entry.
            QLog.w("TimeoutDetector", "timeout handler exception: ", t);
          }
    }
  }

  /**
   * Entries are ordered by deadline alone. Comparing against a non-Entry throws
   * ClassCastException.
   */
  public static class Entry
    implements Comparable
  {
    Object payload;
    long deadline;

    @Override
    public int compareTo(Object o)
    {
      return compareDeadline((Entry)o);
    }

    Entry(Object payload, long deadline) {
      this.payload = payload;
      this.deadline = deadline;
    }

    public int compareDeadline(Entry another) {
      // Uses comparison instead of subtraction, so extreme deadlines such as Long.MAX_VALUE still
      // order correctly. Equal deadlines compare as 0.
      return deadline > another.deadline ? 1 : deadline < another.deadline ? -1 : 0;
    }
  }
}
