/*
 * Shows a Test's name in one text view, and tapping that view hands the current Test to the click
 * handler. Each setter records a dirty bit and requests a rebind. executeBindings snapshots and
 * clears the bits under the lock, then reapplies only what those bits cover. The constructor's
 * invalidateAll triggers the first pass, which also attaches the single click listener.
 */
package doctor.whr.com.whrdoctor.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.sylaren.activities.adapters.MedicineTreatmentSurgeryTestListAdapter;
import com.sylaren.activities.prescription.Test;

import doctor.whr.com.whrdoctor.BR;

public class RecyclerItemTestPrescriptionBindingImpl extends RecyclerItemTestPrescriptionBinding implements doctor.whr.com.whrdoctor.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.sylaren.ViewPackage.OpenSansRegular mboundView1;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    public RecyclerItemTestPrescriptionBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 2 bound views: the root layout at index 0 and the text view at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RecyclerItemTestPrescriptionBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.sylaren.ViewPackage.OpenSansRegular) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new doctor.whr.com.whrdoctor.generated.callback.OnClickListener(this, 1);
        // Called last so the scheduled pass finds both views and mCallback5 already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is part of both masks used by executeBindings, so this bit alone forces a
                // full redo.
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
        // Any other id returns false.
        if (BR.test == variableId) {
            setTest((Test) variable);
        }
        else if (BR.onClick == variableId) {
            setOnClick((MedicineTreatmentSurgeryTestListAdapter.OnClickItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTest(@Nullable Test Test) {
        this.mTest = Test;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.test);
        super.requestRebind();
    }
    /**
     * Sets only 0x2, which neither mask tests, so no view is rewritten. The click path reads
     * mOnClick fresh on each tap instead.
     */
    @Override
    public void setOnClick(@Nullable MedicineTreatmentSurgeryTestListAdapter.OnClickItem OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear together under the lock so a setter running during the pass keeps its bit
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Test test = mTest;
        MedicineTreatmentSurgeryTestListAdapter.OnClickItem onClick = mOnClick;
        java.lang.String stringJavaLangStringMTestTname = null;
        java.lang.String mTestTname = null;

        // A mask of 0x5 means either the test changed or a full pass is due.
        if ((dirtyFlags & 0x5L) != 0) {



                if (test != null) {
                    // read Test.tname
                    mTestTname = test.getTname();
                }


                // The name is taken as is, so a null test or a null name passes null to setText
                // rather than an empty string.
                stringJavaLangStringMTestTname = (mTestTname);
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // Set only on a full pass, since mCallback5 is final and never replaced.
            this.mboundView1.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, stringJavaLangStringMTestTname);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onClick
        MedicineTreatmentSurgeryTestListAdapter.OnClickItem onClick = mOnClick;
        // onClick != null
        boolean onClickJavaLangObjectNull = false;
        // test
        Test test = mTest;



        onClickJavaLangObjectNull = (onClick) != (null);
        if (onClickJavaLangObjectNull) {


            // Passes mTest as it stands at tap time, null included. With no handler set, the tap
            // does nothing.
            onClick.click(test);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): test
        flag 1 (0x2L): onClick
        flag 2 (0x4L): null
    flag mapping end*/
}
