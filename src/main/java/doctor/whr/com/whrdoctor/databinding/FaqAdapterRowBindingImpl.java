/*
 * Keeps one FAQ row's two text views in step with the bound FAQPOJO by means of a dirty-flag
 * bitmask. setFaq and invalidateAll set bits and request a rebind. executeBindings later reads and
 * clears those bits, then copies the question and answer into the views. The constructor locates
 * the views, clears their lookup tags and calls invalidateAll, so the first pass always fills both
 * texts. Every read or write of mDirtyFlags is done while synchronized on the binding itself.
 */
package doctor.whr.com.whrdoctor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.sylaren.models.FAQPOJO;

import doctor.whr.com.whrdoctor.BR;
import doctor.whr.com.whrdoctor.R;

public class FaqAdapterRowBindingImpl extends FaqAdapterRowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the mainLayout id to slot 3 of the bindings array, because that view carries an id
        // but no binding expression of its own.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mainLayout, 3);
    }
    // views
    @NonNull
    private final android.support.v7.widget.CardView mboundView0;
    @NonNull
    private final com.sylaren.ViewPackage.OpenSans_Bold mboundView1;
    @NonNull
    private final com.sylaren.ViewPackage.OpenSansRegular mboundView2;
    /**
     * Starts with every bit set. The constructor's invalidateAll immediately replaces this with
     * 0x2.
     */
    private long mDirtyFlags = -1L;

    public FaqAdapterRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the layout's views into a four-slot array: slots 0 to 2 hold the views with
        // expressions, and slot 3 holds mainLayout through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FaqAdapterRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            );
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        // Clearing each view's tag removes the marker mapBindings used to find it, leaving the tag
        // free for other use.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.sylaren.ViewPackage.OpenSans_Bold) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.sylaren.ViewPackage.OpenSansRegular) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x2 alone is enough, because executeBindings tests the
                // mask 0x3, which includes it.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.faq == variableId) {
            setFaq((FAQPOJO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFaq(@Nullable FAQPOJO Faq) {
        this.mFaq = Faq;
        synchronized(this) {
            // Sets bit 0x1 while keeping any other pending bits, so the next pass still covers
            // every queued reason.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.faq);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step. A setFaq arriving during the pass then
        // marks a fresh flag for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FAQPOJO faq = mFaq;
        java.lang.String faqQuestion = null;
        java.lang.String faqAnswer = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null faq leaves both strings null, so both text views are emptied rather than
                // keeping the previous row's text.
                if (faq != null) {
                    // read faq.question
                    faqQuestion = faq.getQuestion();
                    // read faq.answer
                    faqAnswer = faq.getAnswer();
                }
        }
        // Example: after setFaq, dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so both texts are
        // rewritten. After invalidateAll, 0x2 & 0x3 passes in the same way.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, faqQuestion);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, faqAnswer);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): faq
        flag 1 (0x2L): null
    flag mapping end*/
}
