/*
 * Fills a prescription row with a treatment's name and forwards taps on that name to a click
 * handler. Setters store the record or handler, set a flag under a lock and ask for a rebind.
 * executeBindings takes and clears the flags, writes the name when the record changed or after
 * invalidateAll, and attaches the single click listener only after invalidateAll. The listener
 * reads the current record and handler at the moment of the tap.
 */
package doctor.whr.com.whrdoctor.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import doctor.whr.com.whrdoctor.BR;

public class RecyclerItemTreatmentPrescriptionBindingImpl extends RecyclerItemTreatmentPrescriptionBinding implements doctor.whr.com.whrdoctor.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No includes and no views looked up by id; both views are found by tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.sylaren.ViewPackage.OpenSansRegular mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public RecyclerItemTreatmentPrescriptionBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 for the row and 1 for the name view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RecyclerItemTreatmentPrescriptionBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.sylaren.ViewPackage.OpenSansRegular) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new doctor.whr.com.whrdoctor.generated.callback.OnClickListener(this, 1);
        // Sets flag 2, so the first bind writes the name and attaches the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with flag 2 alone, which matches both masks
                // in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.treatment == variableId) {
            setTreatment((com.sylaren.models.TreatmentActivityPojo) variable);
        }
        else if (BR.onClick == variableId) {
            setOnClick((com.sylaren.activities.adapters.MedicineTreatmentSurgeryTestListAdapter.OnClickItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTreatment(@Nullable com.sylaren.models.TreatmentActivityPojo Treatment) {
        this.mTreatment = Treatment;
        synchronized(this) {
            // Flag 0 is in the 0x5 mask, so a new record rewrites the name on the next bind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.treatment);
        super.requestRebind();
    }
    @Override
    public void setOnClick(@Nullable com.sylaren.activities.adapters.MedicineTreatmentSurgeryTestListAdapter.OnClickItem OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            // Flag 1 matches no mask below, so a new handler leads to a bind that changes nothing;
            // taps pick up the handler directly.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and cleared under the setters' lock, so a flag set during this bind survives
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sylaren.models.TreatmentActivityPojo treatment = mTreatment;
        com.sylaren.activities.adapters.MedicineTreatmentSurgeryTestListAdapter.OnClickItem onClick = mOnClick;
        // treatment.tname
        java.lang.String treatmentTname = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null record leaves the name null, and that null is what gets written to the
                // view.
                if (treatment != null) {
                    // read treatment.tname
                    treatmentTname = treatment.getTname();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            this.mboundView1.setOnClickListener(mCallback4);
        }
        // 0x5 matches a new record or a full invalidation, while attaching the listener above
        // needs flag 2.
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, treatmentTname);
        }
    }
    // callback impls
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing here triggers a rebind.
        return false;
    }

    /**
     * The sourceId is not checked because mCallback4, with id 1, is the only listener.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // treatment
        com.sylaren.models.TreatmentActivityPojo treatment = mTreatment;
        // onClick != null
        boolean onClickJavaLangObjectNull = false;
        // onClick
        com.sylaren.activities.adapters.MedicineTreatmentSurgeryTestListAdapter.OnClickItem onClick = mOnClick;



        // onClick != null
        onClickJavaLangObjectNull = (onClick) != (null);
        // Without a handler the tap is ignored; the record passed may be null.
        if (onClickJavaLangObjectNull) {


            onClick.click(treatment);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): treatment
        flag 1 (0x2L): onClick
        flag 2 (0x4L): null
    flag mapping end*/
}
