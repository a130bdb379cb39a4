/*
 * Shows cart items in a RecyclerView, one row per ProductCartPojo, with name, image, price or
 * offer pricing, date added and stock text. Tapping a row opens ProductDetailtActivity with the
 * product id and quantity. Tapping the delete icon posts the row's cart id to the server's
 * user/RemovefromCart endpoint. On a true result the row is taken out of the shared list, the
 * adapter is notified, and a green Snackbar appears on the given CoordinatorLayout. The
 * progressDialog field links the request to its listeners: it is shown before the request is
 * queued and dismissed when a response or error comes back.
 */
package com.sylaren.Adapters;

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
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.sylaren.Pojo.ProductCartPojo;
import com.sylaren.ServerUtil.CustomJSONObjectRequest;
import com.sylaren.ServerUtil.CustomVolleyRequestQueue;
import com.sylaren.ServerUtil.GlobalVar;
import com.sylaren.Utils.PreferenceUtils;

import doctor.whr.com.whrdoctor.R;
import doctor.whr.com.whrdoctor.com.whr.com.whrdoctor.Activities.ProductDetailtActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CartAdapter extends RecyclerView.Adapter<CartAdapter.SubCategoryAdapterViewHolder> {
    /**
     * Held by reference, not copied, so a removal here also changes the caller's list.
     */
    private List<ProductCartPojo> list;
    private Context context;
    private LayoutInflater inflater;
    private PreferenceUtils pref;
    private RequestQueue mQueue;
    private ProgressDialog progressDialog;
    private CoordinatorLayout coordinatorLayout;
    private AppCompatActivity activity;

    public CartAdapter(List<ProductCartPojo> list, Context context, CoordinatorLayout coordinatorLayout, AppCompatActivity activity) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
        // One request queue serves every removal this adapter sends.
        mQueue= CustomVolleyRequestQueue.getInstance(context).getRequestQueue();
        this.coordinatorLayout = coordinatorLayout;
        this.activity = activity;
    }

    @Override
    public CartAdapter.SubCategoryAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = inflater.inflate(R.layout.cart_layout, parent, false);
        CartAdapter.SubCategoryAdapterViewHolder holder = new CartAdapter.SubCategoryAdapterViewHolder(row);
        return holder;
    }

    @Override
    public void onBindViewHolder(final CartAdapter.SubCategoryAdapterViewHolder holder, final int position) {

        // Fields are read at the holder's layout position, and each bind sets every text view,
        // since holders are reused for other items.
        holder.cartIteamName.setText(list.get(holder.getLayoutPosition()).getProductname());
        if (list.get(holder.getLayoutPosition()).getProductImage() != null && list.get(holder.getLayoutPosition()).getProductImage().length() > 0) {
            String image = list.get(holder.getLayoutPosition()).getProductImage();
            // Backslashes are stripped and spaces are encoded before loading, so "shop\/a b.jpg"
            // becomes "shop/a%20b.jpg".
            String Image = image.replace("\\", "");
            if (image.length() > 0) {
                String ImagePath = Image.replaceAll(" ", "%20");
                if (ImagePath != null) {

                    Picasso.Builder builder = new Picasso.Builder(context);
                    builder.listener(new Picasso.Listener() {
                        @Override
                        public void onImageLoadFailed(Picasso picasso, Uri uri, Exception exception) {
                            Log.e("PIC", uri.toString(), exception);

                        }
                    });
                    // Picasso loads the cleaned path into the row image; rows with a null or empty
                    // path skip loading.
                    Picasso.with(context).load(ImagePath).into(holder.subcatImage);
                }
            }
        }

        holder.mainlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen gets the product id under "productId" and the cart quantity
                // under "quentity".
                Intent intent = new Intent(context, ProductDetailtActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("productId", list.get(position).getProductid());
                bundle.putInt("quentity", list.get(holder.getLayoutPosition()).getQuentity());
               intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
                context.startActivity(intent);

            }
        });

        holder.deletefromCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it is the row's place after any earlier
                // removals.
                removiewCardIteam(list.get(holder.getLayoutPosition()).getCartid(), holder.getLayoutPosition());
            }
        });

        holder.discount.setText("" + list.get(holder.getLayoutPosition()).getOffer());
        // A null or empty offer shows only the price, at the _15sdp size and without
        // strike-through. Both are reset here because a reused holder may still carry an offer
        // row's style.
        if (list.get(holder.getLayoutPosition()).getOffer() == null || list.get(holder.getLayoutPosition()).getOffer().length() < 1) {
            holder.productprize.setText("\u20b9 " + list.get(holder.getLayoutPosition()).getPrice());
            holder.discountedprize.setText(" ");
            holder.discount.setText("");
            holder.productprize.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen._15sdp));
            holder.productprize.setPaintFlags(holder.productprize.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);

        } else {
            // With an offer, say "10%" on price 500 with discounted price 450, the row shows "₹
            // 450", a struck-through "₹500" at the layout size, and "10%".
            holder.discountedprize.setText("\u20b9 " + list.get(holder.getLayoutPosition()).getDiscountedPrice());
            holder.productprize.setText("\u20b9" + list.get(holder.getLayoutPosition()).getPrice());
            holder.discount.setText(list.get(holder.getLayoutPosition()).getOffer());
            holder.productprize.setPaintFlags(holder.productprize.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.productprize.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.priceSize);
        }
        // Concatenation turns a null date into the text "null".
        holder.addaedOn.setText("" + list.get(holder.getLayoutPosition()).getDate());

        if (list.get(holder.getLayoutPosition()).isInstock()) {
            holder.isInstock.setText("In Stock");
            ContextCompat.getColor(context, R.color.green);

        } else {
            holder.isInstock.setText("Not In Stock");
            ContextCompat.getColor(context, R.color.red);
        }

    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up each row view once, when RecyclerView creates the holder.
     */
    class SubCategoryAdapterViewHolder extends RecyclerView.ViewHolder {
        ImageView subcatImage;
        LinearLayout mainlayout;
        ImageView deletefromCart;
        TextView cartIteamName;
        TextView productprize, discountedprize, discount, addaedOn, isInstock;
        // the price's size in the layout, which an offer row keeps
        float priceSize;

        public SubCategoryAdapterViewHolder(View itemView) {
            super(itemView);
            mainlayout = itemView.findViewById(R.id.mainlayout);
            subcatImage = itemView.findViewById(R.id.subcatImage);
            deletefromCart = itemView.findViewById(R.id.deletefromCart);
            cartIteamName = itemView.findViewById(R.id.subcatImageNameText);
            discountedprize = itemView.findViewById(R.id.discountedprize);
            productprize = itemView.findViewById(R.id.productprize);
            // Read before any bind changes the size, so a reused row can return to the layout
            // value.
            priceSize = productprize.getTextSize();
            discount = itemView.findViewById(R.id.discount);
            addaedOn = itemView.findViewById(R.id.addaedOn);
            isInstock = itemView.findViewById(R.id.isInstock);
        }
    }

    /**
     * Sends one removal request for a cart id. On success it removes adapterPosition from the
     * list; that position is fixed when the request starts.
     */
    private void removiewCardIteam(int id, final int adapterPosition) {

        JSONObject object = new JSONObject();
        try {
            Log.e("mainCatId",""+id);
            // The body is {"cartid": id}; a failure to build it is only printed, and the request
            // still goes out.
            object.put("cartid", id);

        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = GlobalVar.ServerAddress + "user/RemovefromCart";
        CustomJSONObjectRequest req = new CustomJSONObjectRequest(Request.Method.POST, url, object, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                progressDialog.dismiss();
                Log.e("equpmentResp", response.toString());
                final Gson gson = new Gson();

                try {
                    // Only a true "result" removes the row. False keeps the row silently, and a
                    // missing key throws JSONException, which is printed.
                    if (response.getBoolean("result")) {
                        list.remove(adapterPosition);
                        notifyItemRemoved(adapterPosition);
                        // Rows from the removed position on are rebound, so their bound positions
                        // match the shorter list.
                        notifyItemRangeChanged(adapterPosition, list.size());
                        Snackbar snackbar = Snackbar.make(coordinatorLayout, "Iteam Removes From Cart", Snackbar.LENGTH_LONG);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.green));
                        snackbar.show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();

            }
        });
        // The tag lets Volley cancel these requests as a group with cancelAll("get").
        req.setTag("get");
        // Shown before the request is queued, so the field is set by the time either listener
        // dismisses it; the last argument makes it non-cancelable.
        progressDialog = ProgressDialog.show(activity, "", "Please Wait", true, false);

        mQueue.add(req);
    }


}
