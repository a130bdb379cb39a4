/*
 * Declares the binding for recycler_item_prescription_medicine, which holds a Medicine and a
 * MedicineTreatmentSurgeryTestListAdapter.OnClickItem callback. It has the same shape as
 * RecyclerItemMedicineBinding but a different layout and callback type, so the two cannot stand in
 * for each other. Setters are left to subclasses and getters return the stored fields. Static
 * methods inflate the layout or attach to an existing view, defaulting to DataBindingUtil's
 * default component.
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
import com.sylaren.models.Medicine;

import doctor.whr.com.whrdoctor.R;

public abstract class RecyclerItemPrescriptionMedicineBinding extends ViewDataBinding {
  @Bindable
  protected Medicine mMedicine;

  /**
   * Click callback for this row; it may be null.
   */
  @Bindable
  protected MedicineTreatmentSurgeryTestListAdapter.OnClickItem mOnClickItem;

  protected RecyclerItemPrescriptionMedicineBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // _localFieldCount is the number of observable slots the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setMedicine(@Nullable Medicine medicine);

  @Nullable
  public Medicine getMedicine() {
    return mMedicine;
  }

  public abstract void setOnClickItem(@Nullable MedicineTreatmentSurgeryTestListAdapter.OnClickItem onClickItem);

  @Nullable
  public MedicineTreatmentSurgeryTestListAdapter.OnClickItem getOnClickItem() {
    return mOnClickItem;
  }

  @NonNull
  public static RecyclerItemPrescriptionMedicineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerItemPrescriptionMedicineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing root lets its layout parameters apply to the inflated row even when attachToRoot is
    // false.
    return ViewDataBinding.<RecyclerItemPrescriptionMedicineBinding>inflateInternal(inflater, R.layout.recycler_item_prescription_medicine, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerItemPrescriptionMedicineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerItemPrescriptionMedicineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the row gets no parent layout parameters.
    return ViewDataBinding.<RecyclerItemPrescriptionMedicineBinding>inflateInternal(inflater, R.layout.recycler_item_prescription_medicine, null, false, component);
  }

  public static RecyclerItemPrescriptionMedicineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerItemPrescriptionMedicineBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects view to be the root of recycler_item_prescription_medicine.
    return (RecyclerItemPrescriptionMedicineBinding)bind(component, view, R.layout.recycler_item_prescription_medicine);
  }
}
