/*
 * Stand-in for the data-binding runtime library (android.databinding), which is not served here:
 * a small working replacement with the members the generated binding classes call.
 */
package android.databinding;

public interface DataBindingComponent {
}
