/*
 * Shows one Medicine in a row: the name with its quantity, then its morning, afternoon and night
 * amounts, then its description, and hands the Medicine to a click handler when the first view is
 * tapped. Each setter stores its value, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the object lock and rewrites only the
 * views whose inputs changed. The constructor's invalidateAll schedules the first full pass, which
 * also attaches the click listener. The click path reads the current fields at tap time, so it
 * needs no rebind.
 */
package doctor.whr.com.whrdoctor.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.sylaren.activities.adapters.MedicineTreatmentSurgeryTestListAdapter;
import com.sylaren.models.Medicine;

import doctor.whr.com.whrdoctor.BR;

public class RecyclerItemPrescriptionMedicineBindingImpl extends RecyclerItemPrescriptionMedicineBinding implements doctor.whr.com.whrdoctor.generated.callback.OnClickListener.Listener {

    /**
     * Both stay null, so mapBindings is told of no included layouts and no extra id-only views.
     */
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
    private final com.sylaren.ViewPackage.OpenSans_Bold mboundView1;
    @NonNull
    private final com.sylaren.ViewPackage.OpenSansSemiBold mboundView2;
    @NonNull
    private final com.sylaren.ViewPackage.OpenSansSemiBold mboundView3;
    @NonNull
    private final com.sylaren.ViewPackage.OpenSansSemiBold mboundView4;
    @NonNull
    private final com.sylaren.ViewPackage.OpenSansRegular mboundView5;
    /**
     * This single listener is shared by the first text view. Its id 1 is the sourceId passed back
     * into _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public RecyclerItemPrescriptionMedicineBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the count of bound views, indices 0 to 5, which the private constructor then casts
        // one by one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RecyclerItemPrescriptionMedicineBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields means no observable objects are watched, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.sylaren.ViewPackage.OpenSans_Bold) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.sylaren.ViewPackage.OpenSansSemiBold) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.sylaren.ViewPackage.OpenSansSemiBold) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.sylaren.ViewPackage.OpenSansSemiBold) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.sylaren.ViewPackage.OpenSansRegular) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new doctor.whr.com.whrdoctor.generated.callback.OnClickListener(this, 1);
        // Must run after the views and mCallback3 are assigned, because the pass it schedules
        // reads them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x4 alone is enough because every mask tested in
                // executeBindings includes it, so the next pass redoes every view and attaches the
                // listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial all-ones value, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, which tells the caller this layout has no such variable.
        if (BR.onClickItem == variableId) {
            setOnClickItem((com.sylaren.activities.adapters.MedicineTreatmentSurgeryTestListAdapter.OnClickItem) variable);
        }
        else if (BR.medicine == variableId) {
            setMedicine((Medicine) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Changing only the listener sets 0x1, which no mask in executeBindings tests, so no view is
     * redrawn. The click path reads mOnClickItem directly on each tap instead.
     */
    @Override
    public void setOnClickItem(@Nullable MedicineTreatmentSurgeryTestListAdapter.OnClickItem OnClickItem) {
        this.mOnClickItem = OnClickItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onClickItem);
        super.requestRebind();
    }
    /**
     * Sets 0x2, which falls inside the 0x6 mask, so the next pass rewrites all five text views and
     * the description's visibility.
     */
    @Override
    public void setMedicine(@Nullable Medicine Medicine) {
        this.mMedicine = Medicine;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.medicine);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a setter that runs during the pass keeps its
        // bit for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MedicineTreatmentSurgeryTestListAdapter.OnClickItem onClickItem = mOnClickItem;
        Medicine medicine = mMedicine;
        java.lang.String medicineAfternoonQty = null;
        java.lang.String medicineDescription = null;
        java.lang.String medicineNightQty = null;
        boolean stringUtilsIsEmptyMedicineDescription = false;
        java.lang.String medicineMedicineName = null;
        int medicineDescriptionIsEmptyViewGONEViewVISIBLE = 0;
        java.lang.String stringJavaLangStringQuantity = null;
        java.lang.String medicineMorniingQty = null;
        java.lang.String mboundView1MedicineMedicineNameJavaLangObjectQuantity = null;
        java.lang.String medicineQuantity = null;
        java.lang.String stringJavaLangStringMedicineQuantity = null;

        if ((dirtyFlags & 0x6L) != 0) {



                // With a null medicine every local stays null, so each text view is given null
                // text and the description stays visible.
                if (medicine != null) {
                    // read Medicine.afternoonQty
                    medicineAfternoonQty = medicine.getAfternoonQty();
                    // read Medicine.description
                    medicineDescription = medicine.getDescription();
                    // read Medicine.nightQty
                    medicineNightQty = medicine.getNightQty();
                    // read Medicine.medicineName
                    medicineMedicineName = medicine.getMedicineName();
                    // read Medicine.morniingQty
                    medicineMorniingQty = medicine.getMorniingQty();
                    // read Medicine.quantity
                    medicineQuantity = medicine.getQuantity();
                }


                // read Medicine.description.isEmpty()
                if (medicineDescription != null) {
                // A null description leaves this flag false, so the description view stays
                // VISIBLE. Only a non-null empty string hides it with GONE.
                stringUtilsIsEmptyMedicineDescription = medicineDescription.isEmpty();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(stringUtilsIsEmptyMedicineDescription) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read Medicine.quantity
                mboundView1MedicineMedicineNameJavaLangObjectQuantity = ("(" + medicineQuantity);

                // read Medicine.description.isEmpty() ? View.GONE : View.VISIBLE
                medicineDescriptionIsEmptyViewGONEViewVISIBLE = ((stringUtilsIsEmptyMedicineDescription) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // The label is name + "(" + quantity + ")". For example, name "Zinc" with quantity
                // "2" gives "Zinc(2)", and a null quantity becomes the text "(null)" through Java
                // string concatenation.
                stringJavaLangStringQuantity = (mboundView1MedicineMedicineNameJavaLangObjectQuantity + (")"));
                // When the name is null the concatenation is skipped and the first view gets null
                // text, even if a quantity exists.
                if (medicineMedicineName != null) {
                    stringJavaLangStringMedicineQuantity = medicineMedicineName.concat(stringJavaLangStringQuantity);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only on a full pass, since mCallback3 is final and never replaced after
            // construction.
            this.mboundView1.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Uses the same 0x6 mask as the read block, so these setters always receive the values
            // just read rather than the initial nulls.
            TextViewBindingAdapter.setText(this.mboundView1, stringJavaLangStringMedicineQuantity);
            TextViewBindingAdapter.setText(this.mboundView2, medicineMorniingQty);
            TextViewBindingAdapter.setText(this.mboundView3, medicineAfternoonQty);
            TextViewBindingAdapter.setText(this.mboundView4, medicineNightQty);
            TextViewBindingAdapter.setText(this.mboundView5, medicineDescription);
            this.mboundView5.setVisibility(medicineDescriptionIsEmptyViewGONEViewVISIBLE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onClickItem != null
        boolean onClickItemJavaLangObjectNull = false;
        // onClickItem
        MedicineTreatmentSurgeryTestListAdapter.OnClickItem onClickItem = mOnClickItem;
        // medicine
        Medicine medicine = mMedicine;



        onClickItemJavaLangObjectNull = (onClickItem) != (null);
        if (onClickItemJavaLangObjectNull) {


            // Passes whatever mMedicine holds at tap time, which may be null. A tap with no
            // listener set does nothing, and sourceId is not checked because this layout has one
            // callback.
            onClickItem.click(medicine);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickItem
        flag 1 (0x2L): medicine
        flag 2 (0x4L): null
        flag 3 (0x8L): medicine.description.isEmpty() ? View.GONE : View.VISIBLE
        flag 4 (0x10L): medicine.description.isEmpty() ? View.GONE : View.VISIBLE
    flag mapping end*/
}
