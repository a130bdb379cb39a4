/*
 * Renders one medicine row. The bold text shows the name followed by the quantity in parentheses,
 * three texts show the morning, afternoon and night quantities, and the last shows the description
 * and is hidden when it is empty. Setters store the value, set a dirty bit and request a rebind.
 * executeBindings takes a snapshot of the flags, derives all text from the current Medicine in one
 * pass and writes it. Clicks on the name view go through mCallback1 to _internalCallbackOnClick,
 * which passes the current Medicine to OnClickItem if set. The Medicine is not observed, so edits
 * to it appear only after setMedicine or invalidateAll.
 */
package doctor.whr.com.whrdoctor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.sylaren.ViewPackage.OpenSansRegular;
import com.sylaren.ViewPackage.OpenSansSemiBold;
import com.sylaren.ViewPackage.OpenSans_Bold;
import com.sylaren.activities.adapters.MedicineListAdapter;
import com.sylaren.models.Medicine;

import doctor.whr.com.whrdoctor.BR;
import doctor.whr.com.whrdoctor.generated.callback.OnClickListener;

public class RecyclerItemMedicineBindingImpl extends RecyclerItemMedicineBinding implements OnClickListener.Listener {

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
    @NonNull
    private final OpenSans_Bold mboundView1;
    @NonNull
    private final OpenSansSemiBold mboundView2;
    @NonNull
    private final OpenSansSemiBold mboundView3;
    @NonNull
    private final OpenSansSemiBold mboundView4;
    @NonNull
    private final OpenSansRegular mboundView5;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;

    public RecyclerItemMedicineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects six views, indexed 0 to 5 to match the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RecyclerItemMedicineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (OpenSans_Bold) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (OpenSansSemiBold) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (OpenSansSemiBold) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (OpenSansSemiBold) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (OpenSansRegular) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Runs after mCallback1 exists, because the first pass sees bit 0x4 and attaches it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone triggers every update block, since mask 0x6 and the click check
                // both include it.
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
        // Only variables onClickItem and medicine are accepted. Any other id returns false.
        if (BR.onClickItem == variableId) {
            setOnClickItem((MedicineListAdapter.OnClickItem) variable);
        }
        else if (BR.medicine == variableId) {
            setMedicine((Medicine) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickItem(@Nullable MedicineListAdapter.OnClickItem OnClickItem) {
        this.mOnClickItem = OnClickItem;
        synchronized(this) {
            // No block in executeBindings tests bit 0x1, so a new callback changes no view; clicks
            // read mOnClickItem when they happen.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onClickItem);
        super.requestRebind();
    }
    @Override
    public void setMedicine(@Nullable Medicine Medicine) {
        this.mMedicine = Medicine;
        synchronized(this) {
            // Bit 0x2 is in mask 0x6, so a new Medicine rewrites all five texts and the
            // description's visibility.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MedicineListAdapter.OnClickItem onClickItem = mOnClickItem;
        java.lang.String medicineAfternoonQty = null;
        java.lang.String medicineNightQty = null;
        java.lang.String androidStringMboundView1JavaLangStringMedicineMedicineName = null;
        java.lang.String medicineQuantityInParentheses = null;
        java.lang.String medicineMedicineName = null;
        boolean invokeMedicineDescriptionIsEmpty = false;
        com.sylaren.models.Medicine medicine = mMedicine;
        java.lang.String medicineMorniingQty = null;
        java.lang.String medicineDescription = null;
        java.lang.String invokeMedicineQuantity = null;
        int medicineDescriptionIsEmptyViewGONEViewVISIBLE = 0;
        java.lang.String medicineQuantity = null;

        if ((dirtyFlags & 0x6L) != 0) {

                // With medicine null, the name, the three quantities and the description are all
                // set to null, and the description view stays visible.
                if (medicine != null) {
                    // read medicine.afternoonQty
                    medicineAfternoonQty = medicine.getAfternoonQty();
                    // read medicine.description
                    medicineDescription = medicine.getDescription();
                    // read medicine.nightQty
                    medicineNightQty = medicine.getNightQty();
                    // read medicine.medicineName
                    medicineMedicineName = medicine.getMedicineName();
                    // read medicine.morniingQty
                    medicineMorniingQty = medicine.getMorniingQty();
                    // read medicine.quantity
                    medicineQuantity = medicine.getQuantity();
                }

                // A null description counts as not empty, so its view stays visible with no text.
                if (medicineDescription != null) {
                    // read medicine.description.isEmpty()
                    invokeMedicineDescriptionIsEmpty = medicineDescription.isEmpty();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(invokeMedicineDescriptionIsEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read ("(") + (medicine.quantity)
                invokeMedicineQuantity = ("(") + (medicineQuantity);
                // read medicine.description.isEmpty() ? View.GONE : View.VISIBLE
                medicineDescriptionIsEmptyViewGONEViewVISIBLE = ((invokeMedicineDescriptionIsEmpty) ? (View.GONE) : (View.VISIBLE));
                // read ("(") + (medicine.quantity) + (")")
                medicineQuantityInParentheses = invokeMedicineQuantity + (")");
                // The name is joined only when present, with no space: "Paracetamol" and quantity
                // "10" give "Paracetamol(10)", while a null name leaves the text null.
                if (medicineMedicineName != null) {
                    // read medicine.medicineName.concat(("(") + (medicine.quantity) + (")"))
                    androidStringMboundView1JavaLangStringMedicineMedicineName = medicineMedicineName.concat(medicineQuantityInParentheses);
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached only when bit 0x4 is set, as after the constructor's invalidateAll.
            this.mboundView1.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, androidStringMboundView1JavaLangStringMedicineMedicineName);
            TextViewBindingAdapter.setText(this.mboundView2, medicineMorniingQty);
            TextViewBindingAdapter.setText(this.mboundView3, medicineAfternoonQty);
            TextViewBindingAdapter.setText(this.mboundView4, medicineNightQty);
            TextViewBindingAdapter.setText(this.mboundView5, medicineDescription);
            // View.GONE removes the description from layout, so the row shrinks when there is no
            // description.
            this.mboundView5.setVisibility(medicineDescriptionIsEmptyViewGONEViewVISIBLE);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // onClickItem
        MedicineListAdapter.OnClickItem onClickItem = mOnClickItem;
        // medicine
        com.sylaren.models.Medicine medicine = mMedicine;
        // onClickItem != null
        boolean onClickItemJavaLangObjectNull = false;

        // Listener and model are read when the click happens, so medicine may be null when passed
        // to click.
        onClickItemJavaLangObjectNull = (onClickItem) != (null);
        if (onClickItemJavaLangObjectNull) {
            onClickItem.click(medicine);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: onClickItem
        0x2L: medicine
        0x4L: invalidate all
        0x8L: medicine.description is not empty
        0x10L: medicine.description is empty
    */
}
