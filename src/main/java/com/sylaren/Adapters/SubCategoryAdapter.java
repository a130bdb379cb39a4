/*
 * Shows subcategory rows with a name and a picture loaded by Picasso, and hides the stock, price,
 * discounted price and offer texts of the row layout. Tapping a row starts ProductListActivity
 * with the subcategory id and the main category id passed to the constructor, both as int extras
 * in one bundle. Image paths are cleaned before loading: backslashes are dropped and spaces are
 * encoded.
 */
package com.sylaren.Adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.sylaren.Pojo.SubcatArry;

import doctor.whr.com.whrdoctor.R;
import doctor.whr.com.whrdoctor.com.whr.com.whrdoctor.Activities.ProductListActivity;

import java.util.List;

public class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryAdapter.SubCategoryAdapterViewHolder> {
private List<SubcatArry>list;
private Context context;
private LayoutInflater inflater;
    /**
     * Sent as the mainCatId extra with every row's click; the constructor value replaces the
     * initial 0.
     */
    private int mainCatId = 0;

    public SubCategoryAdapter(List<SubcatArry> list, Context context, int mainCatId) {
        this.list = list;
        this.context = context;
        this.mainCatId = mainCatId;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public SubCategoryAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = inflater.inflate(R.layout.sub_category_adapter_row,parent,false);
        SubCategoryAdapterViewHolder holder = new SubCategoryAdapterViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(SubCategoryAdapterViewHolder holder, int position) {
     // This hide and the three at the end of the method run on every bind, so a recycled row never
     // shows the stock or price texts.
     holder.isinstockText.setVisibility(View.GONE);
        // The name and image are read through the holder's layout position, while the click below
        // uses the bound position.
        holder.subcatNameText.setText(list.get(holder.getLayoutPosition()).getSubcatName());
        String img =list.get(holder.getLayoutPosition()). getSubcatImag();
        // No load is started for a null or empty path.
        if (img !=null) {
            if (img.length() > 0) {
                String imgurl =list.get(holder.getLayoutPosition()). getSubcatImag();
               // Worked example: a path img\/a b.png becomes img/a b.png once the backslashes go,
               // and img/a%20b.png once the spaces are encoded.
               String  url = imgurl.replace("\\", "");
                if (imgurl.length() > 0) {
                  url = url.replaceAll(" ", "%20");
                    if (url != null) {
                        Picasso.Builder builder = new Picasso.Builder(context);
                        builder.listener(new Picasso.Listener() {
                            @Override
                            public void onImageLoadFailed(Picasso picasso, Uri uri, Exception exception) {
                                Log.e("PIC", uri.toString(), exception);
                            }
                        });
                        Picasso.with(context).load(url).into(holder.subcatImage);
                    }
                }

            }
        }

        holder. subcatlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ProductListActivity.class);
                Bundle bundle = new Bundle();
                // The id comes from position as bound; the listener is replaced on each bind, so
                // it follows the latest binding of this holder.
                bundle.putInt("SubCategoryId",list.get(position).getSubcatid());
                bundle.putInt("mainCatId",mainCatId);
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
                context.startActivity(intent);
            }
        });
        holder.PriceText.setVisibility(View.GONE);
        holder.discountedPriceText.setVisibility(View.GONE);
        holder.offerText.setVisibility(View.GONE);
    }
    @Override
    public int getItemCount() {
        // Reads list directly, and the list passed in is held by reference, not copied.
        return list.size();
    }

    class SubCategoryAdapterViewHolder extends RecyclerView.ViewHolder {
        ImageView subcatImage;
        TextView subcatNameText;
        TextView isinstockText;
    TextView PriceText;
LinearLayout subcatlayout;
        TextView discountedPriceText;
        TextView offerText;
        public SubCategoryAdapterViewHolder(View itemView) {
            super(itemView);
            // All seven views are looked up once per inflated row, and binding reuses them.
            subcatlayout = (LinearLayout) itemView.findViewById(R.id.subcatlayout);
            subcatImage = (ImageView) itemView.findViewById(R.id.subcatImage);
            subcatNameText = (TextView) itemView.findViewById(R.id.subcatImageNameText);
            isinstockText =(TextView)itemView. findViewById(R.id.isinstockText);
            PriceText = (TextView) itemView.findViewById(R.id.PriceText);
            discountedPriceText = (TextView) itemView.findViewById(R.id.discountedPriceText);
            offerText =(TextView) itemView.findViewById(R.id.offerText);
        }
    }
}
