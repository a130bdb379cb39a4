/*
 * Binds product rows for a RecyclerView, each showing the name, a Picasso-loaded image, stock text
 * and a price with optional offer. Tapping a row starts ProductDetailtActivity with the row's
 * product id and a quantity of 1.
 */
package com.sylaren.Adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.sylaren.Pojo.ProductListPojo;

import doctor.whr.com.whrdoctor.R;
import doctor.whr.com.whrdoctor.com.whr.com.whrdoctor.Activities.ProductDetailtActivity;

import java.util.List;

/**
 * Reads every row value through holder.getLayoutPosition() from the list given to the constructor.
 */
public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ProductListAdapterViewHolder> {

    private LayoutInflater inflater;
    private List<ProductListPojo> list;
    private Context context;
    private int mainCatId = 0;
    private int subCategoryId;

    /**
     * The list is kept by reference, so the caller's later changes show once the adapter is
     * notified; the inflater comes from the given context.
     */
    public ProductListAdapter(List<ProductListPojo> list, Context context, int mainCatId, int subCategoryId) {
        this.list = list;
        this.context = context;
        this.mainCatId = mainCatId;
        this.subCategoryId = subCategoryId;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ProductListAdapter.ProductListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows use the sub-category row layout; attachToRoot is false because RecyclerView
        // attaches the view itself.
        View view = inflater.inflate(R.layout.sub_category_adapter_row, parent, false);
        ProductListAdapter.ProductListAdapterViewHolder holder = new ProductListAdapter.ProductListAdapterViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ProductListAdapter.ProductListAdapterViewHolder holder, int position) {
        // Copied into a local so the click handler, which runs later, can capture it.
        int currentPosition = position;
        holder.subcatNameText.setText(list.get(holder.getLayoutPosition()).getProductname());
        holder.subcatlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProductDetailtActivity.class);
                Bundle bundle = new Bundle();
                // The detail screen gets the product id of the row as bound and a starting
                // quantity of 1.
                bundle.putInt("productId", list.get(currentPosition).getProductid());
                bundle.putInt("quentity", 1);
                intent.putExtras(bundle);
                // NEW_TASK lets startActivity work from a context that is not an activity;
                // together with MULTIPLE_TASK it opens a new task even if one already exists for
                // that activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                context.startActivity(intent);
            }
        });
        // A load starts only for a non-null, non-empty image URL; otherwise nothing is requested
        // for this row.
        if (list.get(holder.getLayoutPosition()).getProductImage() != null && list.get(holder.getLayoutPosition()).getProductImage().length() > 0) {
            String url = list.get(holder.getLayoutPosition()).getProductImage();
            // Backslashes are removed and spaces become %20, e.g. "p\/x y.jpg" becomes
            // "p/x%20y.jpg".
            String url1 = url.replace("\\", "");
            if (url.length() > 0) {
                url1 = url1.replaceAll(" ", "%20");
                if (url1 != null) {
                    Picasso.Builder builder = new Picasso.Builder(context);
                    builder.listener(new Picasso.Listener() {
                        @Override
                        public void onImageLoadFailed(Picasso picasso, Uri uri, Exception exception) {
                            Log.e("PIC", uri.toString(), exception);
                        }
                    });
                    Picasso.with(context).load(url1).into(holder.subcatImage);
                }
            }
        }
        // The stock flag chooses between the "In Stock" and "Not In Stock" labels.
        if (list.get(holder.getLayoutPosition()).isInstock()) {
            holder.isinstockText.setText("In Stock");
            ContextCompat.getColor(context, R.color.white);

        } else {
            holder.isinstockText.setText("Not In Stock");
            ContextCompat.getColor(context, R.color.red);
        }
        // A non-empty offer shows the offer text and discounted price and strikes through the
        // regular price. A price of 499 displays as "₹.499". An empty offer hides both offer views
        // and shows only the regular price, as a null offer does.
        if (list.get(holder.getLayoutPosition()).getOffer() != null
                && list.get(holder.getLayoutPosition()).getOffer().length() > 0) {
            holder.discountedPriceText.setVisibility(View.VISIBLE);
            holder.offerText.setVisibility(View.VISIBLE);
            holder.offerText.setText(""+list.get(holder.getLayoutPosition()).getOffer());
            holder.discountedPriceText.setText("\u20B9."+list.get(holder.getLayoutPosition()).getDiscountedPrice());
            holder.PriceText.setText("\u20B9."+list.get(holder.getLayoutPosition()).getPrice());
            // OR adds the strikethrough flag while keeping the view's other paint flags.
            holder.PriceText.setPaintFlags(holder.PriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.offerText.setText("");
            holder.discountedPriceText.setText("");
            // GONE rather than INVISIBLE, so the hidden offer views take no space in the row.
            holder.discountedPriceText.setVisibility(View.GONE);
            holder.offerText.setVisibility(View.GONE);
            holder.PriceText.setText("\u20B9."+list.get(holder.getLayoutPosition()).getPrice());
            // The flag is cleared here because a recycled holder may still carry it from an offer
            // row.
            holder.PriceText.setPaintFlags(holder.PriceText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Finds the row's views once per inflated row, so each bind only sets their values.
     */
    class ProductListAdapterViewHolder extends RecyclerView.ViewHolder {
        LinearLayout subcatlayout;
        ImageView subcatImage;
        TextView subcatNameText, PriceText, discountedPriceText, isinstockText, offerText;

        public ProductListAdapterViewHolder(View view) {
            super(view);
            subcatlayout = (LinearLayout) view.findViewById(R.id.subcatlayout);
            subcatImage = (ImageView) view.findViewById(R.id.subcatImage);
            subcatNameText = (TextView) view.findViewById(R.id.subcatImageNameText);
            isinstockText = (TextView) view.findViewById(R.id.isinstockText);
            PriceText = (TextView) view.findViewById(R.id.PriceText);
            discountedPriceText = (TextView) view.findViewById(R.id.discountedPriceText);
            offerText = (TextView) view.findViewById(R.id.offerText);
        }
    }


}
