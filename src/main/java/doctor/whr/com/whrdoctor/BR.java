/*
 * Assigns a fixed integer to each variable name used in data-binding expressions, with 0 reserved
 * for _all. DataBinderMapperImpl's InnerBrLookup maps the same numbers back to these names, so a
 * change here must be matched there.
 */
package doctor.whr.com.whrdoctor;

public class BR {
  public static final int _all = 0;

  public static final int treatment = 1;

  public static final int onClick = 2;

  public static final int test = 3;

  public static final int h = 4;

  public static final int onClickTreatment = 5;

  public static final int medicine = 6;

  public static final int appointment = 7;

  public static final int onClickListener = 8;

  public static final int doctor = 9;

  public static final int faq = 10;

  public static final int onClickItem = 11;

  public static final int name = 12;

  public static final int id = 13;

  public static final int selected = 14;

  public static final int onAppointmentClickListener = 15;

  public static final int personalclinic = 16;
}
