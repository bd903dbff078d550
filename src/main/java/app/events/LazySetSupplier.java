/*
 * Collects providers and resolves them all into one set on the first get, after which any provider
 * added is resolved at once. Until then addSource queues into pending; get builds the resolved set
 * under the lock, calls each queued provider once and drops the queue.
 */
package app.events;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.google.firebase.inject.Provider;

class LazySetSupplier implements Provider {

  private volatile Set<Provider> pending;
  private volatile Set<Object> resolved = null;

  LazySetSupplier(Collection<Provider> pending) {
    this.pending = Collections.newSetFromMap(new ConcurrentHashMap<>());
    this.pending.addAll(pending);
  }

  static LazySetSupplier fromCollection(Collection<Provider> pending) {
    return new LazySetSupplier((Set<Provider>) pending);
  }

  private synchronized void drainPending() {
    for (Provider supplier : pending) {
      resolved.add(supplier.get());
    }
    pending = null;
  }

  synchronized void addSource(Provider supplier) {
    if (resolved == null) {
      pending.add(supplier);
    } else {
      resolved.add(supplier.get());
    }
  }

  @Override
  public Set<Object> get() {
    // After the first call get returns without locking; callers cannot change the returned view,
    // though values added later by addSource show through it.
    if (resolved == null) {
      synchronized (this) {
        if (resolved == null) {
          resolved = Collections.newSetFromMap(new ConcurrentHashMap<>());
          drainPending();
        }
      }
    }
    return Collections.unmodifiableSet(resolved);
  }
}
