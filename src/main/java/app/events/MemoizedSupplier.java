/*
 * Calls the wrapped provider once, on the first get, and returns that value from then on, using
 * double-checked locking on a volatile field.
 */
package app.events;

import com.google.firebase.inject.Provider;

public class MemoizedSupplier implements Provider {
  /**
   * A private sentinel rather than null marks the value as not computed, so a provider that
   * returns null is also called only once.
   */
  private static final Object UNSET = new Object();

  private volatile Provider supplier;
  private volatile Object value = UNSET;

  public MemoizedSupplier(Provider supplier) {
    this.supplier = supplier;
  }

  @Override
  public Object get() {
    Object v = value;
    if (v == UNSET) {
      synchronized (this) {
        v = value;
        if (v == UNSET) {
          v = supplier.get();
          value = v;
          supplier = null;
        }
      }
    }
    return v;
  }
}
