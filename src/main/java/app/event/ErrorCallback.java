package app.event;

/**
 * A callback that defines methods for handling an exception.
 */
public interface ErrorCallback {

  /**
   * An error callback method that accepts an exception.
   */
  void onFailure(Exception exception);
}
