/*
 * Declares the binding type for a prescription list row, holding a treatment record and a click
 * handler as bindable fields that subclasses fill through the abstract setters. The static inflate
 * and bind methods all end in ViewDataBinding's internal inflate or bind with the
 * recycler_item_treatment_prescription layout. The overloads without a component pass
 * DataBindingUtil's default component.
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

public abstract class RecyclerItemTreatmentPrescriptionBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected com.sylaren.activities.adapters.MedicineTreatmentSurgeryTestListAdapter.OnClickItem mOnClick;
    /**
     * Both fields are written only by the subclass setters; the getters return them as they are,
     * null until set.
     */
    @Bindable
    protected com.sylaren.models.TreatmentActivityPojo mTreatment;

    protected RecyclerItemTreatmentPrescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        // The local field count goes straight to ViewDataBinding; the implementation in this
        // document passes 0.
        super(_bindingComponent, _root, _localFieldCount
            );
    }
    public abstract void setOnClick(@Nullable com.sylaren.activities.adapters.MedicineTreatmentSurgeryTestListAdapter.OnClickItem OnClick);
    @Nullable
    public com.sylaren.activities.adapters.MedicineTreatmentSurgeryTestListAdapter.OnClickItem getOnClick() {
        return mOnClick;
    }
    public abstract void setTreatment(@Nullable com.sylaren.models.TreatmentActivityPojo Treatment);
    @Nullable
    public com.sylaren.models.TreatmentActivityPojo getTreatment() {
        return mTreatment;
    }
    @NonNull
    public static RecyclerItemTreatmentPrescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Delegates to the four-argument form with the default binding component.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RecyclerItemTreatmentPrescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // With attachToParent true the row is added to parent; with false the parent only supplies
        // layout parameters.
        return (RecyclerItemTreatmentPrescriptionBinding) ViewDataBinding.inflateInternal(inflater, doctor.whr.com.whrdoctor.R.layout.recycler_item_treatment_prescription, parent, attachToParent, bindingComponent);
    }
    @NonNull
    public static RecyclerItemTreatmentPrescriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RecyclerItemTreatmentPrescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is given, so the row is inflated unattached.
        return (RecyclerItemTreatmentPrescriptionBinding) ViewDataBinding.inflateInternal(inflater, doctor.whr.com.whrdoctor.R.layout.recycler_item_treatment_prescription, null, false, bindingComponent);
    }
    public static RecyclerItemTreatmentPrescriptionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RecyclerItemTreatmentPrescriptionBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only when view is the root of the prescription row layout.
        return (RecyclerItemTreatmentPrescriptionBinding)bind(bindingComponent, view, doctor.whr.com.whrdoctor.R.layout.recycler_item_treatment_prescription);
    }
}
