/*
 * Static helpers: a blank-text test, a short toast, a web-address check using the platform's
 * pattern, and an age in whole years from a dd/MM/yyyy birth date.
 */
package com.sylaren.Utils;

import android.content.Context;
import android.util.Patterns;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class CommanUtils {

    public static boolean isEmpty(String text) {
        // Whitespace counts as empty, so null, "" and "   " all give true.
        return text == null || text.trim().length() == 0;
    }

    public static void getToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static boolean isValidURL(String url) {
        return Patterns.WEB_URL.matcher(url).matches();
    }

    // age in whole years from a birth date dd/MM/yyyy; 0 when there is none
    public static int getAge(String dateOfBirth) {
        Calendar birth = Calendar.getInstance();
        try {
            birth.setTime(new SimpleDateFormat("dd/MM/yyyy", Locale.US).parse(dateOfBirth));
        } catch (ParseException e) {
            return 0;
        }
        Calendar today = Calendar.getInstance();
        int age = today.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // A year is taken off while this year's birthday is still ahead: for someone born on
        // 10/03/1990, on 09/03/2023 day 68 is less than 69, so 33 becomes 32.
        if (today.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR)) {
            age--;
        }
        return age;
    }
}
