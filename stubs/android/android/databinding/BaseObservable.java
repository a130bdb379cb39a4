/*
 * Stand-in for the data-binding runtime library (android.databinding), which is not served here:
 * a small working replacement with the members the generated binding classes call.
 */
package android.databinding;

public class BaseObservable implements Observable {

    private final java.util.List<OnPropertyChangedCallback> callbacks = new java.util.ArrayList<>();

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        callbacks.remove(callback);
    }

    public void notifyChange() {
        notifyPropertyChanged(0);
    }

    public void notifyPropertyChanged(int fieldId) {
        for (OnPropertyChangedCallback callback : new java.util.ArrayList<>(callbacks)) {
            callback.onPropertyChanged(this, fieldId);
        }
    }
}
