/*
 * Declares the binding type for the recycler_item_hospital_demo layout, holding the bound model in
 * mH and leaving setH to subclasses. Static factories either inflate that layout or attach to an
 * existing view. Overloads without a component use DataBindingUtil.getDefaultComponent() and
 * delegate to the overloads marked deprecated, which pass the layout id to ViewDataBinding.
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

import com.sylaren.demo.HospitalModel;

import doctor.whr.com.whrdoctor.R;

/**
 * Binding for recycler_item_hospital_demo with one variable, h. Its type is
 * com.sylaren.demo.HospitalModel, not the models package class.
 */
public abstract class RecyclerItemHospitalDemoBinding extends ViewDataBinding {
  @Bindable
  protected HospitalModel mH;

  protected RecyclerItemHospitalDemoBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // _localFieldCount is the number of observable slots the subclass will register; the demo
    // implementation passes 0.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setH(@Nullable HospitalModel h);

  @Nullable
  public HospitalModel getH() {
    return mH;
  }

  @NonNull
  public static RecyclerItemHospitalDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing root lets its layout parameters apply to the inflated row even when attachToRoot is
    // false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerItemHospitalDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecyclerItemHospitalDemoBinding>inflateInternal(inflater, R.layout.recycler_item_hospital_demo, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerItemHospitalDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerItemHospitalDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the row gets no layout parameters from a parent.
    return ViewDataBinding.<RecyclerItemHospitalDemoBinding>inflateInternal(inflater, R.layout.recycler_item_hospital_demo, null, false, component);
  }

  public static RecyclerItemHospitalDemoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerItemHospitalDemoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of recycler_item_hospital_demo.
    return (RecyclerItemHospitalDemoBinding)bind(component, view, R.layout.recycler_item_hospital_demo);
  }
}
