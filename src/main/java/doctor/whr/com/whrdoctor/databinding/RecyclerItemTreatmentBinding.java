/*
 * Declares the binding base for a treatment row. The TreatmentActivityPojo and the row's click
 * handler live in protected bindable fields, and the layout's LinearLayout named line is exposed
 * as a public final field set once in the constructor. Subclasses implement the two setters.
 * Static factories either inflate recycler_item_treatment or bind an existing view, and the
 * non-deprecated forms use DataBindingUtil.getDefaultComponent().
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
import android.widget.LinearLayout;

import com.sylaren.activities.adapters.TreatmentListAdapter;
import com.sylaren.models.TreatmentActivityPojo;

import doctor.whr.com.whrdoctor.R;

public abstract class RecyclerItemTreatmentBinding extends ViewDataBinding {
  /**
   * Public so row code can reach this view directly, and assigned only by the constructor.
   */
  @NonNull
  public final LinearLayout line;

  @Bindable
  protected TreatmentActivityPojo mTreatment;

  @Bindable
  protected TreatmentListAdapter.OnClickTreatment mOnClickTreatment;

  /**
   * The subclass passes in the located line view, and this base class only stores it.
   */
  protected RecyclerItemTreatmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout line) {
    super(_bindingComponent, _root, _localFieldCount);
    this.line = line;
  }

  /**
   * Implementations are expected to store the value and request a rebind so the row follows the
   * new treatment.
   */
  public abstract void setTreatment(@Nullable TreatmentActivityPojo treatment);

  @Nullable
  public TreatmentActivityPojo getTreatment() {
    return mTreatment;
  }

  public abstract void setOnClickTreatment(@Nullable TreatmentListAdapter.OnClickTreatment onClickTreatment);

  @Nullable
  public TreatmentListAdapter.OnClickTreatment getOnClickTreatment() {
    return mOnClickTreatment;
  }

  @NonNull
  public static RecyclerItemTreatmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerItemTreatmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (RecyclerItemTreatmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.recycler_item_treatment, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerItemTreatmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerItemTreatmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root itself.
    return (RecyclerItemTreatmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.recycler_item_treatment, null, false, component);
  }

  public static RecyclerItemTreatmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerItemTreatmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses an already inflated view of this layout rather than creating a new one.
    return (RecyclerItemTreatmentBinding)bind(component, view, R.layout.recycler_item_treatment);
  }
}
