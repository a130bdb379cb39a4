/*
 * Turns an inflated view and its layout resource id into the matching binding class for ten row
 * layouts, and answers the reverse lookups a DataBinderMapper must provide. The static block packs
 * each R.layout id into a local code from 1 to 10. getDataBinder switches on that code and then
 * checks the root view's tag string. getLayoutId goes the other way, from tag string to R.layout
 * id, while convertBrIdToString reads names from a table that mirrors BR. Unknown ids give 0 or
 * null rather than an error, and collectDependencies hands back one further mapper from the
 * library's baseAdapters package.
 */
package doctor.whr.com.whrdoctor;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import doctor.whr.com.whrdoctor.databinding.FaqAdapterRowBindingImpl;
import doctor.whr.com.whrdoctor.databinding.RecyclerItemAppointmentBindingImpl;
import doctor.whr.com.whrdoctor.databinding.RecyclerItemDoctorBindingImpl;
import doctor.whr.com.whrdoctor.databinding.RecyclerItemHospital4BindingImpl;
import doctor.whr.com.whrdoctor.databinding.RecyclerItemHospitalDemoBindingImpl;
import doctor.whr.com.whrdoctor.databinding.RecyclerItemMedicineBindingImpl;
import doctor.whr.com.whrdoctor.databinding.RecyclerItemPrescriptionMedicineBindingImpl;
import doctor.whr.com.whrdoctor.databinding.RecyclerItemTestPrescriptionBindingImpl;
import doctor.whr.com.whrdoctor.databinding.RecyclerItemTreatmentBindingImpl;
import doctor.whr.com.whrdoctor.databinding.RecyclerItemTreatmentPrescriptionBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean
   * "not one of ours" in getDataBinder.
   */
  private static final int LAYOUT_FAQADAPTERROW = 1;

  private static final int LAYOUT_RECYCLERITEMAPPOINTMENT = 2;

  private static final int LAYOUT_RECYCLERITEMDOCTOR = 3;

  private static final int LAYOUT_RECYCLERITEMHOSPITAL4 = 4;

  private static final int LAYOUT_RECYCLERITEMHOSPITALDEMO = 5;

  private static final int LAYOUT_RECYCLERITEMMEDICINE = 6;

  private static final int LAYOUT_RECYCLERITEMPRESCRIPTIONMEDICINE = 7;

  private static final int LAYOUT_RECYCLERITEMTESTPRESCRIPTION = 8;

  private static final int LAYOUT_RECYCLERITEMTREATMENT = 9;

  private static final int LAYOUT_RECYCLERITEMTREATMENTPRESCRIPTION = 10;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    // Keys are R.layout resource ids and values are the local codes above; for example,
    // R.layout.recycler_item_doctor maps to 3, which selects the doctor case in the switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.faq_adapter_row, LAYOUT_FAQADAPTERROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_appointment, LAYOUT_RECYCLERITEMAPPOINTMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_doctor, LAYOUT_RECYCLERITEMDOCTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_hospital4, LAYOUT_RECYCLERITEMHOSPITAL4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_hospital_demo, LAYOUT_RECYCLERITEMHOSPITALDEMO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_medicine, LAYOUT_RECYCLERITEMMEDICINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_prescription_medicine, LAYOUT_RECYCLERITEMPRESCRIPTIONMEDICINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_test_prescription, LAYOUT_RECYCLERITEMTESTPRESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_treatment, LAYOUT_RECYCLERITEMTREATMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_treatment_prescription, LAYOUT_RECYCLERITEMTREATMENTPRESCRIPTION);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id not registered in the static block comes back as 0, skips the whole branch and ends in
    // the null return below.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A layout known here whose root view has no tag fails at once instead of falling through to
      // null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FAQADAPTERROW: {
          // Only this exact tag string is accepted; a faq_adapter_row view tagged with anything
          // else throws IllegalArgumentException naming the tag it received, so a binding class is
          // built only for a view carrying its own layout's tag.
          if ("layout/faq_adapter_row_0".equals(tag)) {
            return new FaqAdapterRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for faq_adapter_row is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERITEMAPPOINTMENT: {
          if ("layout/recycler_item_appointment_0".equals(tag)) {
            return new RecyclerItemAppointmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_item_appointment is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERITEMDOCTOR: {
          if ("layout/recycler_item_doctor_0".equals(tag)) {
            return new RecyclerItemDoctorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_item_doctor is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERITEMHOSPITAL4: {
          if ("layout/recycler_item_hospital4_0".equals(tag)) {
            return new RecyclerItemHospital4BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_item_hospital4 is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERITEMHOSPITALDEMO: {
          if ("layout/recycler_item_hospital_demo_0".equals(tag)) {
            return new RecyclerItemHospitalDemoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_item_hospital_demo is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERITEMMEDICINE: {
          if ("layout/recycler_item_medicine_0".equals(tag)) {
            return new RecyclerItemMedicineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_item_medicine is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERITEMPRESCRIPTIONMEDICINE: {
          if ("layout/recycler_item_prescription_medicine_0".equals(tag)) {
            return new RecyclerItemPrescriptionMedicineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_item_prescription_medicine is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERITEMTESTPRESCRIPTION: {
          if ("layout/recycler_item_test_prescription_0".equals(tag)) {
            return new RecyclerItemTestPrescriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_item_test_prescription is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERITEMTREATMENT: {
          if ("layout/recycler_item_treatment_0".equals(tag)) {
            return new RecyclerItemTreatmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_item_treatment is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERITEMTREATMENTPRESCRIPTION: {
          if ("layout/recycler_item_treatment_prescription_0".equals(tag)) {
            return new RecyclerItemTreatmentPrescriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_item_treatment_prescription is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP, since every known id
    // either returns a binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null before any lookup, so indexing views[0] below cannot go out
    // of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. After that, this overload returns null for every
      // layout, known or not, and throws only when a known layout's first view has no tag.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0 without touching the map, and an unknown tag also gives 0 because the map
    // returns null. For example, "layout/recycler_item_medicine_0" yields
    // R.layout.recycler_item_medicine, while "layout/recycler_item_medicine_1" yields 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids without an entry, so 4 gives "h" and 17 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list and a new library mapper are created on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The JVM runs each nested holder's static block only the first time its sKeys field is read, so
   * these tables stay unfilled until first use.
   */
  private static class InnerBrLookup {
    /**
     * Keys 0 to 16 must stay equal to the constants in BR, with one entry per constant.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(18);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "treatment");
      sKeys.put(2, "onClick");
      sKeys.put(3, "test");
      sKeys.put(4, "h");
      sKeys.put(5, "onClickTreatment");
      sKeys.put(6, "medicine");
      sKeys.put(7, "appointment");
      sKeys.put(8, "onClickListener");
      sKeys.put(9, "doctor");
      sKeys.put(10, "faq");
      sKeys.put(11, "onClickItem");
      sKeys.put(12, "name");
      sKeys.put(13, "id");
      sKeys.put(14, "selected");
      sKeys.put(15, "onAppointmentClickListener");
      sKeys.put(16, "personalclinic");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Holds the same ten tag strings getDataBinder compares against, each mapped back to its
     * R.layout id.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      sKeys.put("layout/faq_adapter_row_0", R.layout.faq_adapter_row);
      sKeys.put("layout/recycler_item_appointment_0", R.layout.recycler_item_appointment);
      sKeys.put("layout/recycler_item_doctor_0", R.layout.recycler_item_doctor);
      sKeys.put("layout/recycler_item_hospital4_0", R.layout.recycler_item_hospital4);
      sKeys.put("layout/recycler_item_hospital_demo_0", R.layout.recycler_item_hospital_demo);
      sKeys.put("layout/recycler_item_medicine_0", R.layout.recycler_item_medicine);
      sKeys.put("layout/recycler_item_prescription_medicine_0", R.layout.recycler_item_prescription_medicine);
      sKeys.put("layout/recycler_item_test_prescription_0", R.layout.recycler_item_test_prescription);
      sKeys.put("layout/recycler_item_treatment_0", R.layout.recycler_item_treatment);
      sKeys.put("layout/recycler_item_treatment_prescription_0", R.layout.recycler_item_treatment_prescription);
    }
  }
}
