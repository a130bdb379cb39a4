/*
 * Declares the binding for recycler_item_medicine, holding a Medicine and a
 * MedicineListAdapter.OnClickItem callback for one row. Subclasses implement the two setters,
 * while the getters return the stored fields. Static inflate and bind methods create the binding
 * by inflating the layout or by attaching to an existing row view, using DataBindingUtil's default
 * component when none is given.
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

import com.sylaren.activities.adapters.MedicineListAdapter;
import com.sylaren.models.Medicine;

import doctor.whr.com.whrdoctor.R;

public abstract class RecyclerItemMedicineBinding extends ViewDataBinding {
  @Bindable
  protected Medicine mMedicine;

  /**
   * Callback for row clicks; it may be null, and the implementation then ignores clicks.
   */
  @Bindable
  protected MedicineListAdapter.OnClickItem mOnClickItem;

  protected RecyclerItemMedicineBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setMedicine(@Nullable Medicine medicine);

  @Nullable
  public Medicine getMedicine() {
    return mMedicine;
  }

  public abstract void setOnClickItem(@Nullable MedicineListAdapter.OnClickItem onClickItem);

  @Nullable
  public MedicineListAdapter.OnClickItem getOnClickItem() {
    return mOnClickItem;
  }

  @NonNull
  public static RecyclerItemMedicineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerItemMedicineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the no-parent variant, each passing
    // R.layout.recycler_item_medicine.
    return ViewDataBinding.<RecyclerItemMedicineBinding>inflateInternal(inflater, R.layout.recycler_item_medicine, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerItemMedicineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerItemMedicineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the row gets no parent layout parameters at inflation.
    return ViewDataBinding.<RecyclerItemMedicineBinding>inflateInternal(inflater, R.layout.recycler_item_medicine, null, false, component);
  }

  public static RecyclerItemMedicineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerItemMedicineBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of recycler_item_medicine.
    return (RecyclerItemMedicineBinding)bind(component, view, R.layout.recycler_item_medicine);
  }
}
