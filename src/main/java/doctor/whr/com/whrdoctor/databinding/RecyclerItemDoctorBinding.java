/*
 * Binds the recycler_item_doctor layout to a single DoctorModel. The static inflate and bind
 * methods create or attach the binding, using either the default component or one that is passed
 * in. A concrete subclass implements setDoctor, which stores the model in mDoctor and schedules a
 * refresh. getDoctor returns the stored value, or null until one is set.
 */
package doctor.whr.com.whrdoctor.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sylaren.demo.DoctorModel;

import doctor.whr.com.whrdoctor.R;

@SuppressWarnings("unchecked")
public abstract class RecyclerItemDoctorBinding extends ViewDataBinding {

  @Bindable
  protected DoctorModel mDoctor;

  /**
   * Takes no views, so the layout exposes none of them as public fields.
   */
  protected RecyclerItemDoctorBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setDoctor(@Nullable DoctorModel doctor);

  @Nullable
  public DoctorModel getDoctor() {
    return mDoctor;
  }

  /**
   * attachToRoot decides whether the row is added to root or whether root only supplies layout
   * parameters. The default binding component is used.
   */
  @NonNull
  public static RecyclerItemDoctorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerItemDoctorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (RecyclerItemDoctorBinding)ViewDataBinding.<RecyclerItemDoctorBinding>inflateInternal(inflater, R.layout.recycler_item_doctor, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller attaches the returned view.
   */
  @NonNull
  public static RecyclerItemDoctorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerItemDoctorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (RecyclerItemDoctorBinding)ViewDataBinding.<RecyclerItemDoctorBinding>inflateInternal(inflater, R.layout.recycler_item_doctor, null, false, component);
  }

  /**
   * Wraps a view already inflated from recycler_item_doctor instead of inflating a new one.
   */
  public static RecyclerItemDoctorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerItemDoctorBinding bind(@NonNull View view, @Nullable Object component) {
    return (RecyclerItemDoctorBinding)bind(component, view, R.layout.recycler_item_doctor);
  }
}
