package w.x;

//noinspection unused
public class DataBindingInfo {
  /**
   * Empty constructor. The class has no fields or behaviour.
   */
  public DataBindingInfo() {
  }
}
