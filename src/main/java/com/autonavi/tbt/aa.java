/*
 * Runs tasks on one shared fixed-size thread pool and keeps a map from each submitted task to its
 * Future. A task already in the map is not submitted again. When a task reports through the ab
 * callback put in its k field, it is dropped from the map without being cancelled. a() cancels
 * every tracked Future, shuts the pool down and clears the singleton, so a later a(int) builds a
 * new pool.
 */
package com.autonavi.tbt;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class aa
{
  private ExecutorService b;
  private ConcurrentHashMap<ac, Future<?>> c = new ConcurrentHashMap();
  private ac.a d = new ab(this);
  private static aa a = null;

  private aa(int maxSize)
  {
    try
    {
      this.b = Executors.newFixedThreadPool(maxSize);
    }
    catch (Throwable e) {
      e.printStackTrace(); } 
  }

  /**
   * maxSize only takes effect on the call that creates the instance; later calls return the
   * existing pool whatever size they pass.
   */
  public static synchronized aa a(int maxSize) { if (a == null) a = new aa(maxSize);
    return a; }

  public void a(ac task) throws h
  {
    try
    {
      if (!b(task)) {
        task.k = this.d;
        Future future = this.b.submit(task);
        if (future != null)
          a(task, future); 
      }
    }
    catch (Throwable e) {
      // Any failure, including a null pool left by a failed constructor, reaches the caller as h.
      throw new h("thread pool has exception");
    }
  }
  public static synchronized void a() {
    try {
      a.b();
      a = null;
    }
    catch (Throwable e) {
      e.printStackTrace();
    }
  }
  private void b() { try { Iterator it = this.c.entrySet().iterator();
      while (it.hasNext()) {
        Map.Entry entry = (Map.Entry)it.next();
        ac task = (ac)entry.getKey();
        Future future = (Future)this.c.get(task);
        if (future != null) try
          {
            future.cancel(true);
          }
          catch (Exception e) {
            e.printStackTrace();
          }
      }
      this.c.clear();
      this.b.shutdown();
    }
    catch (Throwable e) {
      e.printStackTrace();
    }
  }

  private synchronized boolean b(ac task) {
    boolean bool = false;
    try {
      bool = this.c.containsKey(task);
    }
    catch (Throwable e) {
      e.printStackTrace();
    }
    return bool;
  }
  private synchronized void a(ac task, Future<?> future) {
    try {
      this.c.put(task, future);
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  synchronized void a(ac task, boolean cancel)
  {
    try {
      Future future = (Future)this.c.remove(task);
      if ((cancel) && (future != null))
        future.cancel(true);
    }
    catch (Throwable e)
    {
      e.printStackTrace();
    }
  }
}
