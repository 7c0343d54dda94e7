package app.event;

/**
 * Contains the product id associated with an event.
 */
public final class ProductData {
  /**
   * The product id associated with the event, may be null.
   */
  public final Integer productId;

  public ProductData(Integer productId) {
    this.productId = productId;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ProductData) {
      ProductData that = (ProductData) o;
      // A null productId equals only another null productId.
      if (productId == null) {
        return that.productId == null;
      }
      return productId.equals(that.productId);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // A null id hashes as 0 ^ 1000003 = 1000003. Id 5 gives 5 ^ 1000003 = 1000006.
    return (productId == null ? 0 : productId.hashCode()) ^ 1000003;
  }

  @Override
  public final String toString() {
    return com.google.android.gms.internal.ads.b_2.h(
        new StringBuilder("ProductData{productId="), productId, "}");
  }
}
