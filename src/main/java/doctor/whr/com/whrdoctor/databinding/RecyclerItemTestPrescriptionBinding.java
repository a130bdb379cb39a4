/*
 * Holds the bindable state of a test row, a Test and a click handler, in protected fields, and
 * provides factories that inflate or attach the layout recycler_item_test_prescription. Subclasses
 * implement the two setters, while the getters just return the fields. Each inflate and bind
 * overload without a component argument forwards to its deprecated sibling with
 * DataBindingUtil.getDefaultComponent().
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

import com.sylaren.activities.adapters.MedicineTreatmentSurgeryTestListAdapter;
import com.sylaren.activities.prescription.Test;

import doctor.whr.com.whrdoctor.R;

public abstract class RecyclerItemTestPrescriptionBinding extends ViewDataBinding {
  @Bindable
  protected Test mTest;

  @Bindable
  protected MedicineTreatmentSurgeryTestListAdapter.OnClickItem mOnClick;

  protected RecyclerItemTestPrescriptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations must also flag a rebind so the row's text follows the new Test.
   */
  public abstract void setTest(@Nullable Test test);

  @Nullable
  public Test getTest() {
    return mTest;
  }

  public abstract void setOnClick(@Nullable MedicineTreatmentSurgeryTestListAdapter.OnClickItem onClick);

  @Nullable
  public MedicineTreatmentSurgeryTestListAdapter.OnClickItem getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static RecyclerItemTestPrescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerItemTestPrescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Casts the binding created for this layout. Here root and attachToRoot keep LayoutInflater's
    // usual meaning.
    return (RecyclerItemTestPrescriptionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.recycler_item_test_prescription, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerItemTestPrescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerItemTestPrescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false for attaching, so the row's root view comes back unattached and
    // the caller must add it.
    return (RecyclerItemTestPrescriptionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.recycler_item_test_prescription, null, false, component);
  }

  public static RecyclerItemTestPrescriptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerItemTestPrescriptionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an already inflated view of this layout instead of inflating a new one.
    return (RecyclerItemTestPrescriptionBinding)bind(component, view, R.layout.recycler_item_test_prescription);
  }
}
