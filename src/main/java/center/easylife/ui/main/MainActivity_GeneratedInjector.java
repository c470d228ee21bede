/*
 * Declares the hook the Hilt component uses to inject a MainActivity's fields.
 */
package center.easylife.ui.main;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
