package app.events;

import l5.b_2;

public class MemoizedSupplier implements b_2 {
  private static final Object UNSET = new Object();

  private volatile b_2 supplier;
  private volatile Object value = UNSET;

  public MemoizedSupplier(b_2 supplier) {
    this.supplier = supplier;
  }

  @Override
  public Object get() {
    // The supplier runs at most once, even if it returns null, because UNSET marks the empty
    // state.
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
