/*
 * Wraps a non-null encoding name as a value: equals compares only the name, hashCode mixes the
 * name's hash with a constant, and toString renders Encoding{name="..."}.
 */
package app.event;

import app.text.StringBuilders;

/**
 * Encoding holds the name of the way specific data is encoded.
 */
public final class Encoding {

  public final String name;

  public Encoding(String name) {
    // Rejecting null here lets equals and hashCode use name without checks.
    if (name == null) {
      throw new NullPointerException("name is null");
    }
    this.name = name;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof Encoding)) {
      return false;
    }

    Encoding encoding = (Encoding) o;

    return name.equals(encoding.name);
  }

  @Override
  public final int hashCode() {
    return name.hashCode() ^ 1000003;
  }

  @Override
  public final String toString() {
    return StringBuilders.toStringWith(new StringBuilder("Encoding{name=\""), name, "\"}");
  }
}
