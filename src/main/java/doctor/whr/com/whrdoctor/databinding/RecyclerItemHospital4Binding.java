/*
 * Binds the recycler_item_hospital4 layout to a HospitalModel held in mH and to a
 * HospitalListAdapter4.OnClickListener. The static inflate and bind methods create or attach the
 * binding, using either the default component or one that is passed in. setH and
 * setOnClickListener are abstract, so a concrete subclass must store the values and schedule the
 * refresh. The getters return the stored fields, which are null until set.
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

import com.sylaren.activities.adapters.HospitalListAdapter4;
import com.sylaren.models.HospitalModel;

import doctor.whr.com.whrdoctor.R;

@SuppressWarnings("unchecked")
public abstract class RecyclerItemHospital4Binding extends ViewDataBinding {

  /**
   * Holds the HospitalModel given through setH. It is protected so the subclass can assign it.
   */
  @Bindable
  protected HospitalModel mH;

  /**
   * Holds the listener given through setOnClickListener and is returned unchanged by
   * getOnClickListener.
   */
  @Bindable
  protected HospitalListAdapter4.OnClickListener mOnClickListener;

  /**
   * Receives no views, so the layout publishes none of them as fields.
   */
  protected RecyclerItemHospital4Binding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setH(@Nullable HospitalModel h);

  @Nullable
  public HospitalModel getH() {
    return mH;
  }

  public abstract void setOnClickListener(@Nullable HospitalListAdapter4.OnClickListener onClickListener);

  @Nullable
  public HospitalListAdapter4.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the view
   * later.
   */
  @NonNull
  public static RecyclerItemHospital4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerItemHospital4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (RecyclerItemHospital4Binding)ViewDataBinding.<RecyclerItemHospital4Binding>inflateInternal(inflater, R.layout.recycler_item_hospital4, root, attachToRoot, component);
  }

  /**
   * Uses no parent, so the caller must attach the returned row.
   */
  @NonNull
  public static RecyclerItemHospital4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerItemHospital4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (RecyclerItemHospital4Binding)ViewDataBinding.<RecyclerItemHospital4Binding>inflateInternal(inflater, R.layout.recycler_item_hospital4, null, false, component);
  }

  /**
   * Attaches a binding to a view already inflated from recycler_item_hospital4, using the default
   * component.
   */
  public static RecyclerItemHospital4Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerItemHospital4Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from recycler_item_hospital4.
    return (RecyclerItemHospital4Binding)bind(component, view, R.layout.recycler_item_hospital4);
  }
}
