/*
 * Keeps one list row's text view in step with a HospitalModel and a click listener. Setters and
 * observed model changes OR bits into mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the lock and updates only the parts whose bits are set. The
 * text shows the model's name, and its background and text colours swap between primary and white
 * by isSelected. Model changes arrive because setH registers the model as local field 0, which
 * onFieldChange routes to onChangeH. A click on the text goes through mCallback6 to
 * _internalCallbackOnClick, which hands the current model to the adapter's listener if one is set.
 */
package doctor.whr.com.whrdoctor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.sylaren.ViewPackage.OpenSans_Bold;
import com.sylaren.activities.adapters.HospitalListAdapter4;
import com.sylaren.models.HospitalModel;

import doctor.whr.com.whrdoctor.BR;
import doctor.whr.com.whrdoctor.R;
import doctor.whr.com.whrdoctor.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so the shared click stub can call back into this binding
 * with source id 1.
 */
public class RecyclerItemHospital4BindingImpl extends RecyclerItemHospital4Binding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * This text view receives the name, both colours and the click callback; mboundView0 only has
     * its tag cleared.
     */
    @NonNull
    private final OpenSans_Bold mboundView1;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback6;

    public RecyclerItemHospital4BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 2 views from the inflated root into an array indexed 0 and 1,
        // matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RecyclerItemHospital4BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; h uses slot 0, which setH and onFieldChange
        // both rely on.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (OpenSans_Bold) bindings[1];
        this.mboundView1.setTag(null);
        // Ties this binding to the root view so a later bind or getBinding on that root finds this
        // instance.
        setRootTag(root);
        // listeners
        mCallback6 = new OnClickListener(this, 1);
        // Must run after mCallback6 is assigned, because the first executeBindings sees bit 0x10
        // and attaches that callback.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning replaces all pending bits, yet 0x10 alone still refreshes everything
                // because every mask tested in executeBindings (0x1d, 0x15, 0x19, 0x10) includes
                // it.
                mDirtyFlags = 0x10L;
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
        // Only variables onClickListener and h are accepted. Any other id returns false and nothing changes.
        if (BR.onClickListener == variableId) {
            setOnClickListener((HospitalListAdapter4.OnClickListener) variable);
        }
        else if (BR.h == variableId) {
            setH((HospitalModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickListener(@Nullable HospitalListAdapter4.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            // No mask in executeBindings tests 0x2, so a new listener redraws nothing; clicks read
            // mOnClickListener at the moment they happen.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onClickListener);
        super.requestRebind();
    }
    @Override
    public void setH(@Nullable HospitalModel H) {
        // Stops observing the previous model and observes the new one in slot 0, so later property
        // changes on it reach onFieldChange with localFieldId 0.
        updateRegistration(0, H);
        this.mH = H;
        synchronized(this) {
            // Bit 0x1 lies in both the name mask 0x19 and the colour mask 0x15, so a new model
            // refreshes text and colours.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.h);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists; any other id returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeH((HospitalModel) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId BR._all means the whole object changed, BR.selected is isSelected and BR.name is
     * name. Any other field id returns false and schedules no rebind.
     */
    private boolean onChangeH(HospitalModel h, int fieldId) {
        // whole object
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // h.isSelected
        else if (fieldId == BR.selected) {
                synchronized(this) {
                    // 0x4 lies only in mask 0x15, so a selection change recolours the view without
                    // resetting its text.
                    mDirtyFlags |= 0x4L;
                }
            return true;
        }
        // h.name
        else if (fieldId == BR.name) {
                synchronized(this) {
                    // 0x8 lies only in mask 0x19, so a name change resets the text and leaves the
                    // colours alone.
                    mDirtyFlags |= 0x8L;
                }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing together under the lock means a setter running during this pass
            // sets bits that survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HospitalListAdapter4.OnClickListener onClickListener = mOnClickListener;
        java.lang.String androidStringMbundleView1 = null;
        com.sylaren.models.HospitalModel h = mH;
        boolean hIsSelected = false;
        int hIsSelectedViewPrimaryViewPrimary = 0;
        int hIsSelectedViewPrimaryViewWhite = 0;

        if ((dirtyFlags & 0x1dL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {
                if (h != null) {
                    // read h.name
                    androidStringMbundleView1 = h.getName();
                }
            }
            if ((dirtyFlags & 0x15L) != 0) {
                // With h null, hIsSelected stays false and the unselected colours are used.
                if (h != null) {
                    // read h.isSelected
                    hIsSelected = h.isSelected();
                }
                if(hIsSelected) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }

                // read h.isSelected ? @color/white : @color/primary
                hIsSelectedViewPrimaryViewPrimary = ((hIsSelected) ? (getColorFromResource(mboundView1, R.color.white)) : (getColorFromResource(mboundView1, R.color.primary)));
                // read h.isSelected ? @color/primary : @color/white
                hIsSelectedViewPrimaryViewWhite = ((hIsSelected) ? (getColorFromResource(mboundView1, R.color.primary)) : (getColorFromResource(mboundView1, R.color.white)));
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // Example: isSelected true gives a primary background with white text; false or a null
            // model gives a white background with primary text.
            ViewBindingAdapter.setBackground(this.mboundView1, Converters.convertColorToDrawable(hIsSelectedViewPrimaryViewWhite));
            this.mboundView1.setTextColor(hIsSelectedViewPrimaryViewPrimary);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Attached only when bit 0x10 is set, as after the constructor's invalidateAll, not on
            // each model change.
            this.mboundView1.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // With a null model the text is set to null.
            TextViewBindingAdapter.setText(this.mboundView1, androidStringMbundleView1);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // onClickListener
        HospitalListAdapter4.OnClickListener onClickListener = mOnClickListener;
        // onClickListener != null
        boolean onClickListenerJavaLangObjectNull = false;
        // h
        com.sylaren.models.HospitalModel h = mH;

        // Both listener and model are read at click time, so the last values set are used and h
        // may be null when passed to onClickItem.
        onClickListenerJavaLangObjectNull = (onClickListener) != (null);
        if (onClickListenerJavaLangObjectNull) {
            onClickListener.onClickItem(h);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: h
        0x2L: onClickListener
        0x4L: h.isSelected
        0x8L: h.name
        0x10L: invalidate all
        0x20L, 0x80L: h.isSelected false branch
        0x40L, 0x100L: h.isSelected true branch
    */
}
