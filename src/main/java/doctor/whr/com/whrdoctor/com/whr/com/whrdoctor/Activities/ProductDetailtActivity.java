/*
 * Shows one equipment product fetched from the server, lets the doctor pick a quantity, and either
 * adds it to the cart or buys it at once through the Paytm payment SDK. onCreate reads the product
 * id and optional quantity from the launching intent, then getProctuctDetail fills the views and
 * prices. The number picker and the detail response both recompute totalPriceTobuy, the shared
 * field that the cart request, the checksum request and the SDK order all read. Buying runs as a
 * chain of callbacks: generateUniqueKey, then paytmCode (checksum, then SDK transaction), then on
 * success sendAmountToPaytmServer and ApiRequest.
 */
package doctor.whr.com.whrdoctor.com.whr.com.whrdoctor.Activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPGService;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;
import com.shawnlin.numberpicker.NumberPicker;
import com.squareup.picasso.Picasso;
import com.sylaren.ServerUtil.CustomJSONObjectRequest;
import com.sylaren.ServerUtil.CustomVolleyRequestQueue;
import com.sylaren.ServerUtil.GlobalVar;
import com.sylaren.ServerUtil.VolleyErrorHelper;
import com.sylaren.Utils.ConnectionDector;
import com.sylaren.Utils.PreferenceUtils;

import doctor.whr.com.whrdoctor.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductDetailtActivity extends AppCompatActivity {

    private LinearLayout linearLayoutcart;
    private CoordinatorLayout coordinatorLayout;
    private Context context;
    private AppCompatActivity activity;
    private TextView productname, productdescription, discountedprize, productprize, discount, isinstock, addtocart, cartIteamCount, amountTopay, buynow;
    /**
     * Dialog for the product-detail and add-to-cart requests; pDialog serves the checksum and
     * save-transaction requests instead.
     */
    private ProgressDialog progressDialog;
    private PreferenceUtils pref;
    private ImageView productImage;
    private RequestQueue mQueue;
    private GridLayoutManager lLayout;
    private RecyclerView recyclerView;
    private int mainCatId;
    /**
     * Stays 0 when the intent carries no "productId" extra, and 0 is then sent to the server as
     * the product id.
     */
    private int productId = 0;
    private int cart_count = 0;
    String TAG = getClass().getSimpleName();
    private ConnectionDector connectionDector;
    private ProgressDialog pDialog;
    private NumberPicker number_picker;
    /**
     * Offer text from the server; an empty value means no discount, so pricing uses
     * productprizeint instead of discountedprizeint.
     */
    String offer = "";
    double discountedprizeint = 0.0;
    double productprizeint = 0.0;
    /**
     * Quantity times the chosen unit price; it stays 0.0 until the product detail response
     * arrives.
     */
    double totalPriceTobuy = 0.0;
    /**
     * Current quantity; it is sent as prodquantity when adding to the cart and is the multiplier
     * for totalPriceTobuy.
     */
    private int qty = 0;
    /**
     * Quantity passed in by the caller; it only seeds the picker and qty.
     */
    private int quentity = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detailt);
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        context = ProductDetailtActivity.this;

        productname = (TextView) findViewById(R.id.productname);
        productdescription = (TextView) findViewById(R.id.productdescription);
        discountedprize = (TextView) findViewById(R.id.discountedprize);
        productprize = (TextView) findViewById(R.id.productprize);
        discount = (TextView) findViewById(R.id.discount);
        isinstock = (TextView) findViewById(R.id.isinstock);
        addtocart = (TextView) findViewById(R.id.addtocart);
        buynow = (TextView) findViewById(R.id.buynow);
        cartIteamCount = (TextView) findViewById(R.id.cartIteamCount);
        amountTopay = (TextView) findViewById(R.id.amountTopay);
        linearLayoutcart = (LinearLayout) findViewById(R.id.linearLayoutcart);
        productImage = (ImageView) findViewById(R.id.productImage);
        connectionDector = new ConnectionDector(context);

        number_picker = (NumberPicker) findViewById(R.id.number_picker);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        TextView tView = (TextView) toolbar.findViewById(R.id.title);
        tView.setText("Equipment Order");

        // Recomputes the total on every picker change. Example: offer "10% off", discounted price
        // 450.0, new value 3 gives 1350.0, shown as "Total Amount : 1350.0₹". With an empty offer,
        // price 500.0 and value 2 give 1000.0.
        number_picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

                // Uses the same offer test as the detail response, so the picker and the initial
                // total agree on which unit price applies.
                if (offer == null || offer.length() < 1) {
                    totalPriceTobuy = productprizeint * newVal;
                } else {
                    totalPriceTobuy = discountedprizeint * newVal;
                }


                qty = newVal;
                amountTopay.setText("Total Amount : " + totalPriceTobuy + "₹");

            }
        });
        // The launching intent must carry extras, because the bundle is used without a null check.
        Bundle bundle = this.getIntent().getExtras();

        if (!bundle.isEmpty()) {
            Boolean product = bundle.containsKey("productId");
            Boolean quentityChk = bundle.containsKey("quentity");
            if (product) {
                productId = bundle.getInt("productId");

            }
            // When a quantity is passed in, the picker and qty start from it. The total is then
            // computed from this qty once the product prices load.
            if (quentityChk) {
                quentity = bundle.getInt("quentity");
                number_picker.setValue(quentity);
                qty = quentity;
            }
        }

        activity = ProductDetailtActivity.this;
        pref = new PreferenceUtils(context);

        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        // Shared queue used by the detail, cart, unique-key and save-transaction requests. The
        // checksum and verify requests build their own queues instead.
        mQueue = CustomVolleyRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        // Must run after pref, activity, coordinatorLayout and mQueue are assigned, since the
        // request and its callbacks use all of them.
        getProctuctDetail();

        addtocart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addtoCartoinServer();
            }
        });

        linearLayoutcart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, EqupmentCartListActivity.class);
                // Opens the cart list screen with the launched-from-history flag set on the
                // intent.
                intent.setFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
                context.startActivity(intent);

            }
        });
        buynow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the purchase chain; the payment amount is whatever totalPriceTobuy holds
                // when the later requests read it.
                generateUniqueKey();
            }
        });
    }

    private void generateUniqueKey() {




        final String generateUniqueKeyurl = GlobalVar.ServerAddress + "user/GenerateUniquekey";
        JSONObject generateUniqueKeyobj = new JSONObject();

        // The random value lies in 0..999999999 and is only sent as "orderid"; the order id used
        // afterwards comes from the server's uniquekey.
        Random rand = new Random();
        int orderId = rand.nextInt(1000000000);

        try {
            generateUniqueKeyobj.put("orderid", orderId);


            GlobalVar.errorLog(TAG, "url", generateUniqueKeyurl);
            GlobalVar.errorLog(TAG, "obj", generateUniqueKeyobj.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        CustomJSONObjectRequest bookAppointment = new CustomJSONObjectRequest(Request.Method.POST, generateUniqueKeyurl, generateUniqueKeyobj, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                Log.e("bookingAppoint :=>", response.toString());

                try {
                    // Expects a nested response of the form {"uniquekey":{"uniquekey":"..."}}. A
                    // missing key raises JSONException, which is caught and only printed.
                    JSONObject jsonObject = response.getJSONObject("uniquekey");
                    String uniquekey = jsonObject.getString("uniquekey");

                    // An empty key ends the flow without any message to the user.
                    if (uniquekey != null && uniquekey.length() > 0) {
                        if (connectionDector.isConnectingToInternet()) {

                            // paytmCode parses the key with Integer.parseInt. A key that is not a
                            // decimal number within int range throws NumberFormatException, which
                            // the JSONException catch here does not handle.
                            paytmCode(uniquekey);

                        } else {
                            final Snackbar snackbar = Snackbar.make(coordinatorLayout, "No Internet Connection", Snackbar.LENGTH_LONG);
                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                            snackbar.show();
                        }
                    }

                } catch (JSONException jsonEx) {
                    jsonEx.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Errors whose message is null or empty show nothing.
                if (null != error.getMessage() && error.getMessage().length() > 0) {
                    String error_msg = VolleyErrorHelper.getMessage(error, context);
                    final Snackbar snackbar = Snackbar.make(coordinatorLayout, error_msg, Snackbar.LENGTH_LONG);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                    snackbar.show();
                }
            }
        });
        bookAppointment.setTag("get");
        mQueue.add(bookAppointment);


    }

    private void paytmCode(String uniqueKey) {
        // Converts the server key into the numeric order id. The same id is used for ORDER_ID and
        // CUST_ID and in the callback URL.
        final int orderId = Integer.parseInt(String.valueOf(uniqueKey));
        String PAYTM_URL = GlobalVar.checksumAddress() + "Checksum/GenerateChecksum.aspx";
        GlobalVar.errorLog(TAG, "PAYTM_URL", PAYTM_URL);
        // POSTs the form fields from getParams below. The plain response body is the checksum
        // string, which is passed on unchanged as CHECKSUMHASH.
        StringRequest checksumRequest = new StringRequest(Request.Method.POST, PAYTM_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response2) {
                // Closes the dialog opened at the end of this method. The listener runs after that
                // assignment, so pDialog is set by then.
                pDialog.dismiss();
                String result = response2;
                Log.e("paytm_result", result);
                Log.e("OrderIdInLog", String.valueOf(orderId));


                // Targets the production gateway, so transactions started here are real payments.
                PaytmPGService Service = PaytmPGService.getProductionService();
                // These fields repeat the ones sent for the checksum in getParams, since the
                // checksum was computed over that set plus its own hash. TXN_AMOUNT is
                // String.valueOf of a double, e.g. 1350.0 becomes "1350.0".
                Map paramMap = new HashMap();
                paramMap.put("MID", GlobalVar.MID);
                paramMap.put("ORDER_ID", String.valueOf(orderId));
                paramMap.put("CUST_ID", String.valueOf(orderId));
                paramMap.put("INDUSTRY_TYPE_ID", GlobalVar.Industry_type_ID);
                paramMap.put("CHANNEL_ID", GlobalVar.Channel_ID);
                String totalAmountTopay = String.valueOf(totalPriceTobuy);
                Log.e("totalAmountTopay", totalAmountTopay);
                paramMap.put("TXN_AMOUNT", totalAmountTopay);
                paramMap.put("WEBSITE", GlobalVar.Website);
                paramMap.put("CALLBACK_URL", "https://securegw.paytm.in/theia/paytmCallback?ORDER_ID=" + orderId);
                paramMap.put("EMAIL", pref.getEmail());
                paramMap.put("MOBILE_NO", pref.getMobileNumber());
                paramMap.put("CHECKSUMHASH", response2);
                PaytmOrder Order = new PaytmOrder(paramMap);
                // No client certificate is supplied; null is passed for it.
                Service.initialize(Order, null);

                Service.startPaymentTransaction(ProductDetailtActivity.this, true, true, new PaytmPaymentTransactionCallback() {
                    @Override
                    public void someUIErrorOccurred(String inErrorMessage) {

                        Log.e("resultstr", inErrorMessage);
                    }

                    @Override
                    public void onTransactionResponse(Bundle inResponse) {

                        Log.d("LOG", "Payment Transaction : " + inResponse);

                        // The SDK result is read from Bundle.toString(), which has the form
                        // Bundle[{KEY=value, KEY2=value2}]. Removing "Bundle" and splitting on ",
                        // " yields KEY=value chunks.
                        String resultstr = inResponse.toString();
                        Log.e("inResponse_resultstr", resultstr);


                        String ipString = resultstr.replace("Bundle", "");
                        String[] splite = ipString.split(", ");
                        // Both this line and the next index into the split array, so a result
                        // string with fewer than eight chunks throws
                        // ArrayIndexOutOfBoundsException inside the callback.
                        Log.e("bunddleValue_CHECK", splite[1] + "");
                        splite[7].split("=");
                        String RESPCODE = "";
                        String TXNAMOUNT_lastString = "";
                        String TXNID_BuundelValue = "";


                        // Pick the values out of the bundle's string form
                        for (String bundleLastData : splite) {
                            // For each matching chunk, the value is taken from the whole string as
                            // the text after the first "KEY=" up to the next ", ". Example:
                            // "RESPCODE=01, STATUS=..." gives "01". A key in the last position
                            // keeps the trailing "}]" in its value.
                            if (bundleLastData.contains("TXNID")) {
                                TXNID_BuundelValue = ipString.split("TXNID=")[1].split(", ")[0];
                            } else if (bundleLastData.contains("RESPCODE")) {
                                RESPCODE = ipString.split("RESPCODE=")[1].split(", ")[0];
                            } else if (bundleLastData.contains("TXNAMOUNT")) {
                                TXNAMOUNT_lastString = ipString.split("TXNAMOUNT=")[1].split(", ")[0];
                            }
                        }


                        // With no RESPCODE found, nothing is shown or sent.
                        if (RESPCODE != null && RESPCODE.length() > 0) {
                            String TXNAMOUNT = TXNAMOUNT_lastString;
                            try {
                                // parseInt("01") yields 1, so a zero-padded code still matches the
                                // success branch.
                                if (Integer.parseInt(RESPCODE) == 1) {
                                    if (RESPCODE != null) {
                                        if (RESPCODE.length() > 0) {
                                            String bundleValue = resultstr.replace("Bundle", "");

                                            // On success with a connection, it shows the amount
                                            // from the gateway's TXNAMOUNT. It then saves the
                                            // transaction and verifies the checksum, both as
                                            // separate requests that run independently of each
                                            // other.
                                            if (connectionDector.isConnectingToInternet()) {

                                                final Snackbar snackbar = Snackbar.make(coordinatorLayout, "Payment Successful Of ₹ " + TXNAMOUNT, Snackbar.LENGTH_LONG);
                                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.green));
                                                snackbar.show();

                                                sendAmountToPaytmServer(totalPriceTobuy, bundleValue);
                                                ApiRequest(orderId, response2, resultstr);
                                            } else {
                                                final Snackbar snackbar = Snackbar.make(coordinatorLayout, "No Internate Connection", Snackbar.LENGTH_LONG);
                                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                                                snackbar.show();
                                            }
                                        } else {
                                            final Snackbar snackbar = Snackbar.make(coordinatorLayout, "Payment Failed", Snackbar.LENGTH_LONG);
                                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.green));
                                            snackbar.show();
                                        }
                                    }
                                } else if (Integer.parseInt(RESPCODE) == 141) {
                                    final Snackbar snackbar = Snackbar.make(coordinatorLayout, "Transaction cancelled by customer after landing on Payment Gateway Page", Snackbar.LENGTH_LONG);
                                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                                    snackbar.show();
                                } else if (Integer.parseInt(RESPCODE) == 227) {
                                    final Snackbar snackbar = Snackbar.make(coordinatorLayout, "Payment Failed due to a Bank Failure. Please try after some time.", Snackbar.LENGTH_LONG);
                                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                                    snackbar.show();
                                } else if (Integer.parseInt(RESPCODE) == 810) {
                                    final Snackbar snackbar = Snackbar.make(coordinatorLayout, "Page closed by customer after landing on Payment Gateway Page.", Snackbar.LENGTH_LONG);
                                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                                    snackbar.show();
                                } else if (Integer.parseInt(RESPCODE) == 8102) {
                                    final Snackbar snackbar = Snackbar.make(coordinatorLayout, "Customer had sufficient Wallet balance for completing transaction", Snackbar.LENGTH_LONG);
                                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                                    snackbar.show();
                                } else if (Integer.parseInt(RESPCODE) == 8103) {
                                    final Snackbar snackbar = Snackbar.make(coordinatorLayout, "Customer had in-sufficient Wallet balance for completing transaction.", Snackbar.LENGTH_LONG);
                                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                                    snackbar.show();
                                }
                            } catch (Exception e) {
                                String ex = e.getMessage();
                            }

                        }


                    }

                    @Override
                    public void networkNotAvailable() {
                    }

                    @Override
                    public void onErrorLoadingWebPage(int iniErrorCode, String inErrorMessage, String inFailingUrl) {
                        Log.e("resultstr", inErrorMessage);
                    }

                    @Override
                    public void clientAuthenticationFailed(String inErrorMessage) {
                        Log.e("resultstr", inErrorMessage);
                    }

                    @Override
                    public void onBackPressedCancelTransaction() {
                    }

                    @Override
                    public void onTransactionCancel(String inErrorMessage, Bundle inResponse) {
                        Log.d("LOG", "Payment Transaction Failed " + inErrorMessage);
                        Log.e("resultstr", inErrorMessage);
                        Toast.makeText(context, "Payment Transaction Failed ", Toast.LENGTH_LONG).show();
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                // Shows the error only when both the error text and its message are non-empty.
                if (error.toString().length() > 0 && null != error.getMessage() && error.getMessage().length() > 0) {
                    String error_msg = VolleyErrorHelper.getMessage(error, context);
                    final Snackbar snackbar = Snackbar.make(coordinatorLayout, error_msg, Snackbar.LENGTH_LONG);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                    snackbar.show();
                }
            }
        }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("MID", GlobalVar.MID);
                params.put("ORDER_ID", String.valueOf(orderId));
                params.put("CUST_ID", String.valueOf(orderId));
                params.put("CHANNEL_ID", GlobalVar.Channel_ID);
                params.put("INDUSTRY_TYPE_ID", GlobalVar.Industry_type_ID);
                params.put("WEBSITE", GlobalVar.Website);
                params.put("TXN_AMOUNT", String.valueOf(totalPriceTobuy));

                params.put("CALLBACK_URL", "https://securegw.paytm.in/theia/paytmCallback?ORDER_ID=" + orderId);
                params.put("EMAIL", pref.getEmail());
                params.put("MOBILE_NO", pref.getMobileNumber());

                GlobalVar.errorLog(TAG, "obj", params.toString());


                return params;
            }

        };
        // A new Volley queue is created for this call rather than reusing mQueue.
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(checksumRequest);
        // The dialog appears after the request is queued and blocks the screen. Only the two
        // listeners above dismiss it.
        pDialog = ProgressDialog.show(ProductDetailtActivity.this, "Loading", "Please wait", true, false);
    }

    /**
     * Asks the checksum service to verify the order whose ORDERID is parsed from the SDK result
     * string. The response is only logged.
     */
    private void ApiRequest(final int orderId, final String response2Send, final String bunddleValueSend) {

        String url = GlobalVar.checksumAddress() + "Checksum/checksumverify.aspx";
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Parsing json
                Log.e("ApiRequest_resp=>", response.toString());
                try {
                    // Expects {"data":[{"result":...}, ...]}. Each result is read both as a
                    // boolean and as text, and both branches just log it.
                    JSONObject obj = new JSONObject(response);
                    JSONArray jsonArray = new JSONArray();
                    jsonArray = obj.getJSONArray("data");
                    int count = jsonArray.length();
                    for (int i = 0; i < count; i++) {
                        JSONObject object = jsonArray.getJSONObject(i);

                        Boolean hybridButton = object.getBoolean("result");
                        String buttontype = object.getString("result");
                        if (hybridButton) {
                            Log.e("result=>", buttontype);

                        } else {
                            Log.e("result=>", buttontype);

                        }
                        Log.e("result=>", buttontype);

                    }


                } catch (JSONException e) {
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {


            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                String bunddleValue = bunddleValueSend;

                // Assumes the second chunk of the result string holds CHECKSUMHASH=. If it does
                // not, checksumstrresp[1] throws while Volley builds the request body.
                String[] splite = bunddleValue.split(", ");

                Log.e("bunddleValue_CHECK", splite[1] + "");

                String[] checksumstrresp = splite[1].split("CHECKSUMHASH=");

                Log.e("checksumstrresp", checksumstrresp[1] + "");

                String ipString = bunddleValue.replace("Bundle", "");

                // Takes the text after "ORDERID=" up to the next ", ". Example: "...,
                // ORDERID=123456, MID=..." gives "123456".
                String[] resp2 = ipString.split("ORDERID=");
                String resp = resp2[1].split(", ")[0];

                Log.e("finalOrderId", resp + "");
                Log.e("ipString", ipString + "");


                params.put("ORDERID", resp);
                return params;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(jsonObjReq);
    }

    /**
     * POSTs to SaveTransactionId and reports the boolean "result" of the response. The amount and
     * result string passed in are only written to the log here.
     */
    private void sendAmountToPaytmServer(double totalAmountTopay, String bundleValue) {

        JSONObject obj = new JSONObject();

        Log.e("did ", pref.getDoctorId() + " bunddleValue" + bundleValue);

        final String gatePassFilterByGateUrl = GlobalVar.ServerAddress + "user/SaveTransactionId";
        CustomJSONObjectRequest gatePassFilterByGateReq = new CustomJSONObjectRequest(Request.Method.POST, gatePassFilterByGateUrl, obj,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("SaveTransactionIdResp=>", response.toString());
                        // Dismisses only if the dialog is still showing, since pDialog may already
                        // have been replaced or closed.
                        if (pDialog != null && pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                        try {

                            boolean result = response.getBoolean("result");

                            if (result == true) {
                                final Snackbar snackbar = Snackbar.make(coordinatorLayout, "Order Places Successfully", Snackbar.LENGTH_LONG);
                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.green));
                                snackbar.show();
                            } else {
                                final Snackbar snackbar = Snackbar.make(coordinatorLayout, "Try again", Snackbar.LENGTH_LONG);
                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                                snackbar.show();
                            }
                        } catch (JSONException jsonEx) {
                            jsonEx.printStackTrace();
                        }


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (pDialog != null && pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                if (null != error.getMessage() && error.getMessage().length() > 0) {
                    String error_msg = VolleyErrorHelper.getMessage(error, context);
                    final Snackbar snackbar = Snackbar.make(coordinatorLayout, error_msg, Snackbar.LENGTH_LONG);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                    snackbar.show();
                }
            }
        });
        mQueue.add(gatePassFilterByGateReq);
        // Reassigns pDialog after queueing; the listeners above close this new dialog.
        pDialog = ProgressDialog.show(context, "Loading", "Please wait", true, false);


    }

    /**
     * POSTs doctor id, product id, quantity and the current total to AddToCart. On success it
     * updates the cart badge from the response.
     */
    private void addtoCartoinServer() {

        JSONObject obj = new JSONObject();

        try {
            Log.e("productid", productId + " did =" + pref.getDoctorId());
            Log.e("prodquantity", qty + " ");
            obj.put("doctorid", pref.getDoctorId());
            obj.put("productid", productId);
            // qty is 0 when neither the picker nor a "quentity" extra set it, and that 0 is sent
            // as is.
            obj.put("prodquantity", qty);
            obj.put("totalPrice", totalPriceTobuy);

        } catch (Exception e) {
            e.printStackTrace();
        }
        final String addtocartourl = GlobalVar.ServerAddress + "user/AddToCart";
        CustomJSONObjectRequest addtocartreq = new CustomJSONObjectRequest(Request.Method.POST, addtocartourl, obj,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        progressDialog.dismiss();

                        Log.e("AddToCartResp", response.toString());
                        try {
                            // optBoolean returns false for a missing or non-boolean result. A
                            // string result such as "fail to add cart" therefore falls through to
                            // the next test.
                            if (response.optBoolean("result")) {
                                final Snackbar snackbar = Snackbar.make(coordinatorLayout, "successfully added to cart", Snackbar.LENGTH_LONG);
                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(activity, R.color.green));
                                snackbar.show();

                                // The count is nested as {"cart_count":{"cart_count":n}}; the
                                // badge is shown and set to n.
                                JSONObject cart_countobj = response.getJSONObject("cart_count");
                                cart_count = cart_countobj.getInt("cart_count");
                                Log.e("cart_count", cart_count + "");
                                cartIteamCount.setVisibility(View.VISIBLE);
                                cartIteamCount.setText(cart_count + "");
                            } else if (response.getString("result").equals("fail to add cart")) {
                                final Snackbar snackbar = Snackbar.make(coordinatorLayout, "Product is allready in cart", Snackbar.LENGTH_LONG);
                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(activity, R.color.red));
                                snackbar.show();

                            } else if (response.getBoolean("result") == false) {
                                final Snackbar snackbar = Snackbar.make(coordinatorLayout, "Please Try Again", Snackbar.LENGTH_LONG);
                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(activity, R.color.red));
                                snackbar.show();

                            }
                        } catch (JSONException jsonEx) {
                            jsonEx.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("headerError", error.toString());
                final Snackbar snackbar = Snackbar.make(coordinatorLayout, VolleyErrorHelper.getMessage(error, activity), Snackbar.LENGTH_LONG);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(activity, R.color.red));
                snackbar.show();
                progressDialog.dismiss();
            }
        });
        addtocartreq.setTag("get");
        // The dialog is created before queueing; both listeners dismiss it.
        progressDialog = ProgressDialog.show(activity, "", "Please Wait", true, false);
        mQueue.add(addtocartreq);
        progressDialog.show();

    }


    /**
     * Loads product info for productId and the current doctor. It fills the text views, stores the
     * offer and both prices, computes the initial total from qty, loads the image and sets the
     * cart badge.
     */
    private void getProctuctDetail() {

        JSONObject obj = new JSONObject();

        try {
            Log.e("productid", productId + "");
            obj.put("productid", productId);
            obj.put("doctorid", pref.getDoctorId());

        } catch (Exception e) {
            e.printStackTrace();
        }
        final String orderdetailurl = GlobalVar.ServerAddress + "User/GetProductInfo";
        CustomJSONObjectRequest orderdetailreq = new CustomJSONObjectRequest(Request.Method.POST, orderdetailurl, obj,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Dismisses the dialog created at the end of this method, before any
                        // parsing, so a parse failure still clears it.
                        progressDialog.dismiss();
                        Log.e("GetProductInfo", response.toString());
                        Gson gson = new Gson();

                        try {

                            JSONObject productinfo_obj = response.getJSONObject("productinfo");
                            productname.setText(productinfo_obj.getString("productname"));
                            productdescription.setText(productinfo_obj.getString("productdescription"));
                            discount.setText(productinfo_obj.getString("offer"));
                            if (productinfo_obj.getBoolean("instock")) {
                                isinstock.setText("In Stock");
                                isinstock.setTextColor(ContextCompat.getColor(context, R.color.green));
                            } else {
                                isinstock.setText("Iteam Not in Stock");
                                isinstock.setTextColor(ContextCompat.getColor(context, R.color.red));
                            }
                            // Stored so later picker changes apply the same price rule as this
                            // response.
                            offer = productinfo_obj.getString("offer");
                            discountedprizeint = productinfo_obj.getDouble("discountedprize");
                            productprizeint = productinfo_obj.getDouble("productprize");
                            // getString throws rather than returning null for a missing key, so in
                            // practice only the empty-offer test decides the branch. Example:
                            // offer "10% off", productprize 500.0, discountedprize 450.0, qty 2
                            // gives a struck-through "₹500.0", "₹450.0" and a total of 900.0.
                            if (productinfo_obj.getString("offer") == null || productinfo_obj.getString("offer").length() < 1) {
                                productprize.setText("₹" + productinfo_obj.getDouble("productprize"));
                                discountedprize.setText("");
                                totalPriceTobuy = productprizeint * qty;
                                amountTopay.setText("Total Amount : " + totalPriceTobuy + "₹");
                            } else {
                                productprize.setText("₹" + productinfo_obj.getDouble("productprize"));
                                discountedprize.setText("₹" + productinfo_obj.getDouble("discountedprize"));
                                // Strikes through the original price only when a discount is
                                // shown.
                                productprize.setPaintFlags(productprize.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                totalPriceTobuy = discountedprizeint * qty;
                                amountTopay.setText("Total Amount : " + totalPriceTobuy + "₹");
                            }
                            // Removes backslashes, then encodes spaces. Example: "img\/a b.png"
                            // becomes "img/a b.png", then "img/a%20b.png".
                            String text = productinfo_obj.getString("productImage").replace("\\", "");

                            if (null != text && text.length() > 0) {
                                String str = text.replaceAll(" ", "%20");

                                if (str != null) {
                                    Picasso.Builder builder = new Picasso.Builder(context);
                                    builder.listener(new Picasso.Listener() {
                                        @Override
                                        public void onImageLoadFailed(Picasso picasso, Uri uri, Exception e) {
                                            Log.e("PIC", uri.toString(), e);
                                        }
                                    });
                                    // The image is loaded through the shared Picasso instance
                                    // returned by with(context).
                                    Picasso.with(context).load(str).into(productImage);


                                }
                            }

                            // A count of 0 hides the badge; any other count shows it.
                            cart_count = productinfo_obj.getInt("cart_count");
                            if (cart_count == 0) {
                                cartIteamCount.setVisibility(View.GONE);
                                cartIteamCount.setText(cart_count + "");
                            } else {
                                cartIteamCount.setVisibility(View.VISIBLE);
                                cartIteamCount.setText(cart_count + "");

                            }
                        } catch (JSONException jsonEx) {
                            jsonEx.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("headerError", error.toString());
                final Snackbar snackbar = Snackbar.make(coordinatorLayout, VolleyErrorHelper.getMessage(error, activity), Snackbar.LENGTH_LONG);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(activity, R.color.red));
                snackbar.show();
                progressDialog.dismiss();
            }
        });
        orderdetailreq.setTag("get");
        progressDialog = ProgressDialog.show(activity, "", "Please Wait", true, false);
        mQueue.add(orderdetailreq);
        progressDialog.show();

    }


    /**
     * The toolbar Up button closes this screen; other items go to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
