package app.event;

/**
 * A simple data object describing an individual event: its payload, priority and optional
 * product data.
 */
public final class Event {

  /**
   * The payload of the event.
   */
  public final Object payload;

  /**
   * The priority of the event.
   */
  public final Priority priority;

  /**
   * The product data of the event, may be null.
   */
  public final ProductData productData;

  /**
   * Only payload is checked here, but priority must also be non-null because equals and hashCode
   * call its methods. productData may be null.
   */
  public Event(Object payload, Priority priority, ProductData productData) {
    if (payload == null) {
      throw new NullPointerException("Null payload");
    }
    this.payload = payload;
    this.priority = priority;
    this.productData = productData;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Event) {
      Event that = (Event) o;
      if (payload.equals(that.payload) && priority.equals(that.priority)) {
        // A null productData equals only another null productData.
        return productData == null ? that.productData == null : productData.equals(that.productData);
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Fields are mixed in a fixed order with the multiplier 1000003. Equal events give equal
    // hashes, and a null productData adds 0. Any field added to equals must also be mixed in here.
    int h = ((1000003 * 1000003 ^ payload.hashCode()) * 1000003 ^ priority.hashCode()) * 1000003;
    return (h ^ (productData == null ? 0 : productData.hashCode())) * 1000003;
  }

  @Override
  public final String toString() {
    return "Event{code=null, payload=" + payload + ", priority=" + priority
        + ", productData=" + productData + ", eventContext=null}";
  }
}
