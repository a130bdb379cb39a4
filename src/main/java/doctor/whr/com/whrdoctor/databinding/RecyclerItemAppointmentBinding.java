/*
 * Binds the recycler_item_appointment layout to an AppointmentModel and to an
 * AppointmentListAdapter.OnAppointmentClickListener. The static inflate and bind methods create
 * the binding or attach it, using either the default component or one that is passed in. A
 * concrete subclass implements the two setters, storing the values in mAppointment and
 * mOnAppointmentClickListener and scheduling the row's refresh. The getters return whatever the
 * setters last stored, and return null until then.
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

import com.sylaren.activities.adapters.AppointmentListAdapter;
import com.sylaren.models.AppointmentModel;

import doctor.whr.com.whrdoctor.R;

@SuppressWarnings("unchecked")
public abstract class RecyclerItemAppointmentBinding extends ViewDataBinding {
  /**
   * The row's clickable LinearLayout, supplied by the subclass constructor and never reassigned.
   */
  @NonNull
  public final LinearLayout lineClick;

  @Bindable
  protected AppointmentModel mAppointment;

  /**
   * Read by the subclass each time the row is clicked, not only at bind time, so replacing it
   * changes which listener receives later clicks.
   */
  @Bindable
  protected AppointmentListAdapter.OnAppointmentClickListener mOnAppointmentClickListener;

  protected RecyclerItemAppointmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout lineClick) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lineClick = lineClick;
  }

  public abstract void setAppointment(@Nullable AppointmentModel appointment);

  @Nullable
  public AppointmentModel getAppointment() {
    return mAppointment;
  }

  public abstract void setOnAppointmentClickListener(
      @Nullable AppointmentListAdapter.OnAppointmentClickListener onAppointmentClickListener);

  @Nullable
  public AppointmentListAdapter.OnAppointmentClickListener getOnAppointmentClickListener() {
    return mOnAppointmentClickListener;
  }

  /**
   * Uses the default binding component. attachToRoot decides whether the new row is added to root
   * or whether root only supplies layout parameters.
   */
  @NonNull
  public static RecyclerItemAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerItemAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (RecyclerItemAppointmentBinding)ViewDataBinding.<RecyclerItemAppointmentBinding>inflateInternal(inflater, R.layout.recycler_item_appointment, root, attachToRoot, component);
  }

  /**
   * No parent is used, so the caller must attach the returned root view, for example as a list
   * item.
   */
  @NonNull
  public static RecyclerItemAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerItemAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (RecyclerItemAppointmentBinding)ViewDataBinding.<RecyclerItemAppointmentBinding>inflateInternal(inflater, R.layout.recycler_item_appointment, null, false, component);
  }

  /**
   * Attaches a binding to an existing view that was inflated from recycler_item_appointment,
   * rather than inflating a new one.
   */
  public static RecyclerItemAppointmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerItemAppointmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (RecyclerItemAppointmentBinding)bind(component, view, R.layout.recycler_item_appointment);
  }
}
