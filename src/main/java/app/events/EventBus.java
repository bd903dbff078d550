package app.events;

import app.events.d0_2;

import j5.a_2;
import j5.b_2;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/**
 * Routes events to subscribers by event class. While pending is non-null, posts are queued instead
 * of delivered.
 */
class EventBus implements j5.d_2, j5.c_2 {
  /**
   * Guarded by this object's monitor. Each inner map pairs a subscriber with the executor that
   * runs its deliveries.
   */
  private final Map<Class, ConcurrentHashMap<b_2, Executor>> subscribers = new HashMap<>();

  private Queue<a_2> pending = new ArrayDeque<>();
  private final Executor executor;

  EventBus(Executor executor) {
    this.executor = executor;
  }

  private synchronized Set<Map.Entry<b_2, Executor>> subscribersFor(a_2 event) {
    throw null;
  }

  public static void deliver(Map.Entry<b_2, Executor> subscriber, a_2 event) {
    invokeSubscriber(subscriber, event);
  }

  private static void invokeSubscriber(Map.Entry<b_2, Executor> subscriber, a_2 event) {
    subscriber.getKey().a(event);
  }

  @Override
  public  synchronized void a(Class eventType, Executor executor, b_2 subscriber) {
    d0_2.b(eventType);
    d0_2.b(subscriber);
    d0_2.b(executor);
    if (!subscribers.containsKey(eventType)) {
      subscribers.put(eventType, new ConcurrentHashMap<>());
    }
    // Registering the same subscriber again for a type replaces its executor rather than adding a
    // second entry.
    subscribers.get(eventType).put(subscriber, executor);
  }

  void drainQueue() {
    Queue<a_2> queue = null;
    // Swapping pending to null under the lock means later posts deliver directly, and only one
    // caller ever takes the queued events.
    synchronized (EventBus.this) {
      if (pending != null) {
        queue = pending;
        pending = null;
      }
    }

    if (queue != null) {
      for (a_2 event : queue) {
        androidx.activity.result.d_2.a(event);
        post(event);
      }
    }
  }

  public void post(a_2 event) {
    d0_2.b(event);

    synchronized (EventBus.this) {
      if (pending != null) {
        pending.add(event);
        return;
      }
    }

    // Delivery happens outside the lock, on whatever thread each subscriber's executor chooses.
    for (Map.Entry<b_2, Executor> subscriber : subscribersFor(event)) {
      final Map.Entry<b_2, Executor> s = subscriber;
      s.getValue().execute(
          () -> EventBus.deliver(s, event));

    }
  }
}
