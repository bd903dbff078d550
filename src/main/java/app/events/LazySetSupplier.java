package app.events;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import l5.b_2;

/**
 * Collects suppliers until the first get(), then resolves them all into one set. Sources added
 * after that are resolved immediately.
 */
class LazySetSupplier implements b_2 {

  private volatile Set<b_2> pending;
  private volatile Set<Object> resolved = null;

  LazySetSupplier(Collection<b_2> pending) {
    this.pending = Collections.newSetFromMap(new ConcurrentHashMap<>());
    this.pending.addAll(pending);
  }

  static LazySetSupplier fromCollection(Collection<b_2> pending) {
    return new LazySetSupplier((Set<b_2>) pending);
  }

  private synchronized void drainPending() {
    for (b_2 supplier : pending) {
      resolved.add(supplier.get());
    }
    pending = null;
  }

  synchronized void addSource(b_2 supplier) {
    if (resolved == null) {
      pending.add(supplier);
    } else {
      resolved.add(supplier.get());
    }
  }

  @Override
  public Set<Object> get() {
    if (resolved == null) {
      synchronized (this) {
        // Resolving under the same lock as addSource keeps a supplier from being added between
        // draining and clearing pending.
        if (resolved == null) {
          resolved = Collections.newSetFromMap(new ConcurrentHashMap<>());
          drainPending();
        }
      }
    }
    // The read-only view still reflects sources added later.
    return Collections.unmodifiableSet(resolved);
  }
}
