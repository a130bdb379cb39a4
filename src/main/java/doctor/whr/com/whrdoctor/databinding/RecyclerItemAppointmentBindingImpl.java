/*
 * Keeps an appointment row's image, three text views and treatment-list view in step with the
 * bound AppointmentModel, and forwards row clicks to the bound listener. The setters mark bits in
 * mDirtyFlags and request a rebind. executeBindings reads and clears those bits, copies model
 * values into the views, and attaches the click callback only on a full refresh. A click travels
 * from lineClick through mCallback2 to _internalCallbackOnClick, which reads the current listener
 * and appointment at click time. The flag field is guarded by synchronizing on the binding.
 */
package doctor.whr.com.whrdoctor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import doctor.whr.com.whrdoctor.BR;
import doctor.whr.com.whrdoctor.generated.callback.OnClickListener;

public class RecyclerItemAppointmentBindingImpl extends RecyclerItemAppointmentBinding implements doctor.whr.com.whrdoctor.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null because every view used here carries a binding expression, so all seven are found
        // without an id table.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.balysv.materialripple.MaterialRippleLayout mboundView0;
    @NonNull
    private final de.hdodenhof.circleimageview.CircleImageView mboundView2;
    @NonNull
    private final com.sylaren.ViewPackage.OpenSansSemiBold mboundView3;
    @NonNull
    private final com.sylaren.ViewPackage.OpenSansSemiBold mboundView4;
    @NonNull
    private final com.sylaren.ViewPackage.OpenSansRegular mboundView5;
    @NonNull
    private final com.sylaren.ViewPackage.OpenSansRegular mboundView6;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Starts with all bits set. The constructor's invalidateAll overwrites this with 0x4.
     */
    private long mDirtyFlags = -1L;

    public RecyclerItemAppointmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Gathers seven views into slots 0 to 6. Slot 1 is lineClick, which goes to the superclass
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RecyclerItemAppointmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            );
        // Clearing each view's tag removes the marker used to locate it, leaving the tag free for
        // other use.
        this.lineClick.setTag(null);
        this.mboundView0 = (com.balysv.materialripple.MaterialRippleLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (de.hdodenhof.circleimageview.CircleImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.sylaren.ViewPackage.OpenSansSemiBold) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.sylaren.ViewPackage.OpenSansSemiBold) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.sylaren.ViewPackage.OpenSansRegular) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.sylaren.ViewPackage.OpenSansRegular) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // Created once with source id 1 and reused on every rebind, so clicks are always routed
        // back into this binding. It is created before invalidateAll so the first pass, which sets
        // it on lineClick, never sees it unset.
        mCallback2 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks a full refresh. It passes both the 0x5 mask used for model values and
                // the 0x4 test used for the click callback.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.appointment == variableId) {
            setAppointment((com.sylaren.models.AppointmentModel) variable);
        }
        else if (BR.onAppointmentClickListener == variableId) {
            setOnAppointmentClickListener((com.sylaren.activities.adapters.AppointmentListAdapter.OnAppointmentClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAppointment(@Nullable com.sylaren.models.AppointmentModel Appointment) {
        this.mAppointment = Appointment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.appointment);
        super.requestRebind();
    }
    @Override
    public void setOnAppointmentClickListener(@Nullable com.sylaren.activities.adapters.AppointmentListAdapter.OnAppointmentClickListener OnAppointmentClickListener) {
        this.mOnAppointmentClickListener = OnAppointmentClickListener;
        synchronized(this) {
            // Sets only bit 0x2, and executeBindings tests 0x5 and 0x4, so changing the listener
            // redraws nothing. The new listener still takes effect because the click handler reads
            // the field at click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onAppointmentClickListener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so any setter called during the pass marks flags
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sylaren.models.AppointmentModel appointment = mAppointment;
        com.sylaren.activities.adapters.AppointmentListAdapter.OnAppointmentClickListener onAppointmentClickListener = mOnAppointmentClickListener;
        java.lang.String appointmentDate = null;
        java.lang.String uname = null;
        java.lang.String hospname = null;
        java.util.List<com.sylaren.models.AppointmentModel.Treatlist> treatlist = null;
        java.lang.String profileImg = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // With a null appointment, all five values stay null and are passed to the views
                // and static setters as null.
                if (appointment != null) {
                    // read Appointment.appointmentDate
                    appointmentDate = appointment.getAppointmentDate();
                    // read Appointment.uname
                    uname = appointment.getUname();
                    // read Appointment.hospname
                    hospname = appointment.getHospname();
                    // read Appointment.treatlist
                    treatlist = appointment.getTreatlist();
                    // read Appointment.profileImg
                    profileImg = appointment.getProfileImg();
                }
        }
        // Attaches the shared callback only on a full refresh (bit 0x4). The callback object never
        // changes, so setting it once is enough.
        if ((dirtyFlags & 0x4L) != 0) {

            this.lineClick.setOnClickListener(mCallback2);
        }
        // Example: setAppointment yields dirtyFlags 0x1, and 0x1 & 0x5 is nonzero, so all five
        // views update. The listener setter alone yields 0x2, and 0x2 & 0x5 is zero, so nothing is
        // rewritten.
        if ((dirtyFlags & 0x5L) != 0) {

            // The image and the treatment list go through static methods on AppointmentModel that
            // take the view and the value. The three strings go through the standard text setter.
            com.sylaren.models.AppointmentModel.setImageUrl(this.mboundView2, profileImg);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, uname);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, hospname);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, appointmentDate);
            com.sylaren.models.AppointmentModel.setTreatListText(this.mboundView6, treatlist);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg) {
        com.sylaren.models.AppointmentModel appointment = mAppointment;
        com.sylaren.activities.adapters.AppointmentListAdapter.OnAppointmentClickListener onAppointmentClickListener = mOnAppointmentClickListener;
        if (onAppointmentClickListener != null) {
            onAppointmentClickListener.onAppointmentClick(appointment);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): appointment
        flag 1 (0x2L): onAppointmentClickListener
        flag 2 (0x4L): null
    flag mapping end*/
}
