/*
 * Binds one treatment record to a list row: a title, a second name, a description, a fee line, a
 * discount line, an approval status with its own icon and color, and two image buttons. Each
 * setter stores the record or the click handler, sets a bit in mDirtyFlags under a lock and
 * requests a rebind. executeBindings later takes and clears those bits and writes only the views
 * the set bits cover. The two image views get click listeners only when flag 2 is set, and each
 * click reads the current record and handler at the moment of the click, so swapping the handler
 * needs no view refresh.
 */
package doctor.whr.com.whrdoctor.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import doctor.whr.com.whrdoctor.BR;
import doctor.whr.com.whrdoctor.R;

public class RecyclerItemTreatmentBindingImpl extends RecyclerItemTreatmentBinding implements doctor.whr.com.whrdoctor.generated.callback.OnClickListener.Listener {

    /**
     * Null because the row layout includes no other layouts.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Puts the view with id line in slot 9 of the bindings array, so the private constructor
        // can hand it to the superclass; slots 0 to 8 hold the views that mapBindings finds by
        // tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.line, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.sylaren.ViewPackage.OpenSansSemiBold mboundView1;
    @NonNull
    private final com.sylaren.ViewPackage.OpenSansSemiBold mboundView2;
    @NonNull
    private final com.sylaren.ViewPackage.OpenSansRegular mboundView3;
    @NonNull
    private final com.sylaren.ViewPackage.OpenSansSemiBold mboundView4;
    @NonNull
    private final com.sylaren.ViewPackage.OpenSansRegular mboundView5;
    @NonNull
    private final com.sylaren.ViewPackage.OpenSansRegular mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView7;
    @NonNull
    private final android.widget.ImageView mboundView8;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    /**
     * Both listeners are created in the constructor and attached to views 7 and 8 in
     * executeBindings.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    public RecyclerItemTreatmentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 is the slot count: 0 to 8 for the tagged views plus slot 9 for the line view from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private RecyclerItemTreatmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields, which is why onFieldChange has nothing to track; slot 9
        // goes to the superclass as the line view.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // mapBindings locates these views by their tags; each tag is cleared once the view is held
        // in its field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.sylaren.ViewPackage.OpenSansSemiBold) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.sylaren.ViewPackage.OpenSansSemiBold) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.sylaren.ViewPackage.OpenSansRegular) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.sylaren.ViewPackage.OpenSansSemiBold) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.sylaren.ViewPackage.OpenSansRegular) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.sylaren.ViewPackage.OpenSansRegular) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new doctor.whr.com.whrdoctor.generated.callback.OnClickListener(this, 2);
        // Ids 1 and 2 match the cases in _internalCallbackOnClick: id 1, attached to view 7, calls
        // deleteClick, and id 2, attached to view 8, calls editClick.
        mCallback7 = new doctor.whr.com.whrdoctor.generated.callback.OnClickListener(this, 1);
        // Runs last so the first bind sees every view field and both listeners already set; its
        // flag 2 makes the first executeBindings fill all text and attach both click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: it replaces the all-ones starting value with flag 2 alone,
                // which matches both the 0x5 text mask and the 0x4 listener mask.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any set bit still waits for executeBindings, which resets the flags to
            // zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false. A value of the wrong type throws ClassCastException at the
        // cast.
        if (BR.treatment == variableId) {
            setTreatment((com.sylaren.models.TreatmentActivityPojo) variable);
        }
        else if (BR.onClickTreatment == variableId) {
            setOnClickTreatment((com.sylaren.activities.adapters.TreatmentListAdapter.OnClickTreatment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTreatment(@Nullable com.sylaren.models.TreatmentActivityPojo Treatment) {
        // The field is written before the flag, so a rebind caused by the flag reads the new
        // record.
        this.mTreatment = Treatment;
        synchronized(this) {
            // Flag 0 falls under the 0x5 mask, so a new record rewrites all six text views but
            // leaves the click listeners alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.treatment);
        super.requestRebind();
    }
    @Override
    public void setOnClickTreatment(@Nullable com.sylaren.activities.adapters.TreatmentListAdapter.OnClickTreatment OnClickTreatment) {
        this.mOnClickTreatment = OnClickTreatment;
        synchronized(this) {
            // Flag 1 matches neither mask in executeBindings, so a new handler changes no view;
            // the click code reads mOnClickTreatment when the click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onClickTreatment);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the same lock the setters use means a flag set while this
            // bind runs stays set for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Object javaLangStringMFee = null;
        java.lang.String javaLangStringHname = null;
        android.graphics.drawable.Drawable mboundView6AndroidDrawableIcIconApproved = null;
        java.lang.String javaLangStringFees = null;
        com.sylaren.models.TreatmentActivityPojo treatment = mTreatment;
        java.lang.String mboundView4AndroidStringFeesJavaLangStringMFeeMboundView4AndroidStringFees = null;
        int mboundView6JavaLangBooleanFalseMboundView6AndroidColorGreenMboundView6AndroidColorRed = 0;
        java.lang.String mboundView5AndroidStringDiscountJavaLangStringDiscountMboundView5AndroidStringDiscount = null;
        java.lang.String javaLangStringTname = null;
        boolean mboundView6JavaLangBooleanFalse = false;
        java.lang.String mboundView6JavaLangBooleanFalseMboundView6AndroidStringApprovedMboundView6AndroidStringApprovalPending = null;
        com.sylaren.activities.adapters.TreatmentListAdapter.OnClickTreatment onClickTreatment = mOnClickTreatment;

        // 0x5 means flag 0 (a new record) or flag 2 (invalidateAll); a change to the handler alone
        // skips all of this.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null record every value keeps its default, so approvestatus reads false
                // and the pending branch below is taken.
                if (treatment != null) {
                    // read treatment.fee
                    javaLangStringMFee = treatment.getFee();
                    // read treatment.approvestatus
                    mboundView6JavaLangBooleanFalse = treatment.isApprovestatus();
                    // read treatment.hname
                    javaLangStringHname = treatment.getHname();
                    // read treatment.tname
                    javaLangStringTname = treatment.getTname();
                    // read treatment.description
                    javaLangStringFees = treatment.getDescription();
                    // read treatment.discount
                    mboundView5AndroidStringDiscountJavaLangStringDiscountMboundView5AndroidStringDiscount = treatment.getDiscount();
                }
            if ((dirtyFlags & 0x5L) != 0) {
                if (mboundView6JavaLangBooleanFalse) {
                        dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }


                // read "Fees : " + treatment.fee
                mboundView4AndroidStringFeesJavaLangStringMFeeMboundView4AndroidStringFees = "Fees : \u20b9 " + javaLangStringMFee;
            // read (treatment.approvestatus) ? @color/green : @color/red
            mboundView6JavaLangBooleanFalseMboundView6AndroidColorGreenMboundView6AndroidColorRed = mboundView6JavaLangBooleanFalse ? getColorFromResource(mboundView6, R.color.green) : getColorFromResource(mboundView6, R.color.red);
            // read (treatment.approvestatus) ? @drawable/ic_approved : @drawable/ic_not_approved
            mboundView6AndroidDrawableIcIconApproved = mboundView6JavaLangBooleanFalse ? getDrawableFromResource(mboundView6, R.drawable.ic_approved) : getDrawableFromResource(mboundView6, R.drawable.ic_not_approved);
            // read "Discount " + treatment.discount + "%"
            mboundView5AndroidStringDiscountJavaLangStringDiscountMboundView5AndroidStringDiscount = "Discount " + mboundView5AndroidStringDiscountJavaLangStringDiscountMboundView5AndroidStringDiscount + "%";
            // read (treatment.approvestatus) ? "Approved" : "Approval Pending"
            mboundView6JavaLangBooleanFalseMboundView6AndroidStringApprovedMboundView6AndroidStringApprovalPending = ((mboundView6JavaLangBooleanFalse) ? "Approved" : "Approval Pending");
        }
        // Same mask as above, so every value computed there is written here in one pass, with view
        // 6 getting its icon, text and color together.
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, javaLangStringTname);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, javaLangStringHname);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, javaLangStringFees);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, mboundView4AndroidStringFeesJavaLangStringMFeeMboundView4AndroidStringFees);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, mboundView5AndroidStringDiscountJavaLangStringDiscountMboundView5AndroidStringDiscount);
            // The same icon is set as both the start and the left drawable of the status view.
            android.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.mboundView6, mboundView6AndroidDrawableIcIconApproved);
            android.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.mboundView6, mboundView6AndroidDrawableIcIconApproved);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, mboundView6JavaLangBooleanFalseMboundView6AndroidStringApprovedMboundView6AndroidStringApprovalPending);
            this.mboundView6.setTextColor(mboundView6JavaLangBooleanFalseMboundView6AndroidColorGreenMboundView6AndroidColorRed);
        }
        // Only invalidateAll sets 0x4, so the listeners are attached on the first bind and after
        // each full invalidation, never by the setters.
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            this.mboundView7.setOnClickListener(mCallback7);
            this.mboundView8.setOnClickListener(mCallback8);
        }
    }
    // callback impls
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Comes from the listener on view 7 and passes the current record to deleteClick; with
            // no handler set the click does nothing.
            case 1: {
                // localize variables for thread safety
                // treatment
                com.sylaren.models.TreatmentActivityPojo treatment = mTreatment;
                // onClickTreatment
                com.sylaren.activities.adapters.TreatmentListAdapter.OnClickTreatment onClickTreatment = mOnClickTreatment;
                // onClickTreatment != null
                boolean onClickTreatmentJavaLangObjectNull = (onClickTreatment) != (null);
                if (onClickTreatmentJavaLangObjectNull) {
                    onClickTreatment.deleteClick(treatment);
                }
                break;
            }
            // Comes from the listener on view 8 and passes the current record, which is null if
            // none was set, to editClick.
            case 2: {
                // localize variables for thread safety
                // treatment
                com.sylaren.models.TreatmentActivityPojo treatment = mTreatment;
                // onClickTreatment
                com.sylaren.activities.adapters.TreatmentListAdapter.OnClickTreatment onClickTreatment = mOnClickTreatment;
                // onClickTreatment != null
                boolean onClickTreatmentJavaLangObjectNull = (onClickTreatment) != (null);
                if (onClickTreatmentJavaLangObjectNull) {
                    onClickTreatment.editClick(treatment);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): treatment
        flag 1 (0x2L): onClickTreatment
        flag 2 (0x4L): null
        flags 3-8 (0x8L-0x100L): treatment.approvestatus branches
    flag mapping end*/
}
