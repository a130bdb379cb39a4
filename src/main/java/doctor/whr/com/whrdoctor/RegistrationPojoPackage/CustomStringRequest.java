/*
 * A Volley string request set to make one attempt only, waiting up to 30 seconds for the answer.
 * With zero retries, the backoff multiplier never takes effect.
 */
package doctor.whr.com.whrdoctor.RegistrationPojoPackage;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

// a request whose answer is read as text
public class CustomStringRequest extends StringRequest {

    public CustomStringRequest(int method, String url, Response.Listener<String> listener,
                               Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }
}
