/*
 * Routes events to handlers registered per event class, each handler running on the executor it
 * was subscribed with. Until drainQueue runs, publish only appends events to the pending queue;
 * drainQueue detaches that queue under the lock and republishes each event, and from then on
 * publish hands events straight to the subscribers' executors. subscribe and the queue switch
 * share the instance lock.
 */
package app.events;

import com.google.firebase.components.Preconditions;
import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import com.google.firebase.events.Publisher;
import com.google.firebase.events.Subscriber;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

class EventBus implements Subscriber, Publisher {
  /**
   * Keyed by event class; a handler subscribed twice for one class keeps only its latest executor,
   * since the inner map holds one entry per handler.
   */
  private final Map<Class, ConcurrentHashMap<EventHandler, Executor>> subscribers = new HashMap<>();

  /**
   * Non-null means events are still being held; only drainQueue sets it to null, and nothing sets
   * it back, so queuing happens once.
   */
  private Queue<Event> pending = new ArrayDeque<>();
  private final Executor executor;

  EventBus(Executor executor) {
    this.executor = executor;
  }

  private synchronized Set<Map.Entry<EventHandler, Executor>> subscribersFor(Event event) {
    throw null;
  }

  public static void deliver(Map.Entry<EventHandler, Executor> subscriber, Event event) {
    invokeSubscriber(subscriber, event);
  }

  private static void invokeSubscriber(Map.Entry<EventHandler, Executor> subscriber, Event event) {
    subscriber.getKey().handle(event);
  }

  @Override
  public  synchronized void subscribe(Class eventType, Executor executor, EventHandler subscriber) {
    Preconditions.checkNotNull(eventType);
    Preconditions.checkNotNull(subscriber);
    Preconditions.checkNotNull(executor);
    if (!subscribers.containsKey(eventType)) {
      subscribers.put(eventType, new ConcurrentHashMap<>());
    }
    subscribers.get(eventType).put(subscriber, executor);
  }

  void drainQueue() {
    Queue<Event> queue = null;
    // Swapping under the lock means a second drainQueue call finds null and does nothing, and
    // events published meanwhile skip the queue.
    synchronized (EventBus.this) {
      if (pending != null) {
        queue = pending;
        pending = null;
      }
    }

    if (queue != null) {
      for (Event event : queue) {
        androidx.activity.result.d_2.a(event);
        publish(event);
      }
    }
  }

  @Override
  public void publish(Event event) {
    Preconditions.checkNotNull(event);

    synchronized (EventBus.this) {
      if (pending != null) {
        pending.add(event);
        return;
      }
    }

    // Each handler runs on the executor it was subscribed with, not on the publishing thread.
    for (Map.Entry<EventHandler, Executor> subscriber : subscribersFor(event)) {
      final Map.Entry<EventHandler, Executor> s = subscriber;
      s.getValue().execute(
          () -> EventBus.deliver(s, event));

    }
  }
}
