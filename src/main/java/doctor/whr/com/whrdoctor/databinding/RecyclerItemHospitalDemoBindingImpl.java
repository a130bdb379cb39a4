/*
 * Fills a card row's single text view with the demo HospitalModel's toString() text. setH stores
 * the model, marks bit 0x1 and requests a rebind. executeBindings then swaps out the flags under
 * the lock and sets the text when the model bit or the full-invalidation bit is set. The model is
 * not observed, so changes inside it show only after setH or invalidateAll is called again.
 */
package doctor.whr.com.whrdoctor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.sylaren.demo.HospitalModel;

import doctor.whr.com.whrdoctor.BR;

public class RecyclerItemHospitalDemoBindingImpl extends RecyclerItemHospitalDemoBinding  {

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
    private final CardView mboundView0;
    @NonNull
    private final TextView mboundView1;

    public RecyclerItemHospitalDemoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the root card at index 0 and the text view at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RecyclerItemHospitalDemoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Starts with bit 0x2 set so the first pass writes the text even before any model is
        // given.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Only variable h is accepted. Any other id returns false.
        if (BR.h == variableId) {
            setH((HospitalModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setH(@Nullable HospitalModel H) {
        this.mH = H;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.h);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock keeps bits set by a concurrent setH for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String androidStringMboundView1 = null;
        com.sylaren.demo.HospitalModel h = mH;

        // Mask 0x3 covers both the model bit and the invalidate bit, so either one rewrites the
        // text.
        if ((dirtyFlags & 0x3L) != 0) {

                if (h != null) {
                    // read h.toString()
                    androidStringMboundView1 = h.toString();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // With h null the text is set to null, clearing the row.
            TextViewBindingAdapter.setText(this.mboundView1, androidStringMboundView1);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: h
        0x2L: invalidate all
    */
}
