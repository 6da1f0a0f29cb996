/*
 * Binds favorite packages to cards in a RecyclerView and handles four card actions: delete, share,
 * open details and activate. Delete opens a confirm dialog; on yes, the package is removed from
 * DatabaseHelperFavorite by title and from the in-memory list at the bound position. Share sends a
 * plain-text summary through a chooser, and tapping the card starts PackagesDetail with every
 * field as an extra. Activate shows a dialog whose button opens the dialer with the package's sub
 * code. The constructor keeps the caller's list itself, so removals here also change that list.
 */
package com.elralin.malik.elralin.Adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elralin.malik.elralin.Activities.PackagesDetail;
import com.elralin.malik.elralin.Databases.DatabaseHelperFavorite;
import com.elralin.malik.elralin.Models.PackageItem;
import com.elralin.malik.elralin.R;

import java.util.List;

public class FavoriteItemsAdapter extends RecyclerView.Adapter<FavoriteItemsAdapter.MyViewHolder> {

    /**
     * This is the same List object the caller passed in. Removing an item here removes it for the
     * caller as well.
     */
    private List<PackageItem> itemsList;
    Context context;
    /**
     * Holds the most recently opened dialog so that its own button listeners can dismiss it. Each
     * showPopup call replaces it with a new Dialog.
     */
    Dialog dialog;
    Dialog dialogActivate;

    public FavoriteItemsAdapter(List<PackageItem> itemsList, Context context) {
        this.context = context;
        this.itemsList = itemsList;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle, tvDetail, tvPrice, tvOnnet, tvOffnet, tvSms, tvInternet;
        ImageView imgShare, imgDelete;
        CardView cardView;
        Button btnActivate;
        RelativeLayout RL_outline_red;

        public MyViewHolder(View view) {
            super(view);
            cardView = view.findViewById(R.id.card_view_f);
            tvTitle = view.findViewById(R.id.tv_card_title_f);
            tvDetail = view.findViewById(R.id.tv_card_detail_f);
            tvPrice = view.findViewById(R.id.tv_card_rupees_f);
            btnActivate = view.findViewById(R.id.btn_card_activate_f);
            tvOnnet = view.findViewById(R.id.tv_card_onnet_f);
            tvOffnet = view.findViewById(R.id.tv_card_offnet_f);
            tvSms = view.findViewById(R.id.tv_card_sms_f);
            tvInternet = view.findViewById(R.id.tv_card_internet_f);
            imgShare = view.findViewById(R.id.img_card_share_f);
            imgDelete = view.findViewById(R.id.img_card_delete_f);
            RL_outline_red = view.findViewById(R.id.RL_card_outline_red_f);

        }

    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView attaches the item view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_item_favorite, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // items and position are final so the listeners below can capture them. Each listener acts
        // on the item and position from this bind, not from a later one.
        final PackageItem items = itemsList.get(position);
        holder.tvTitle.setText(items.getTitle());
        holder.tvDetail.setText(items.getDetail());
        // The price and the unit are placed on two lines. A price of "150" shows as 150 above
        // "Rupees".
        holder.tvPrice.setText(items.getPrice() + "\nRupees");
        holder.tvOnnet.setText("On-Net" + "\n" + items.getOn_net());
        holder.tvOffnet.setText("Off-Net" + "\n" + items.getOff_net());
        holder.tvSms.setText("SMS" + "\n" + items.getSms());
        holder.tvInternet.setText("Internet" + "\n" + items.getInternet());

        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position passed here is the one captured at bind time. showPopup later uses
                // it to remove the list entry.
                showPopup(items.getTitle(), position);
            }
        });

        holder.imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent2 = new Intent();
                intent2.setAction(Intent.ACTION_SEND);
                // The shared text lists every field on its own line. It ends with promotional text
                // and a store address built from the app's own package name.
                intent2.putExtra(Intent.EXTRA_TEXT, "Mobile Package:" + items.getCompany() + "\n" +
                        "Type: " + items.getType() + "\n" +
                        "Title: " + items.getTitle() + "\n" +
                        "Price: " + items.getPrice() + "\n" +
                        "Detail: " + items.getDetail() + "\n" +
                        "On-net mints: " + items.getOn_net() + "\n" +
                        "Off-net mints: " + items.getOff_net() + "\n" +
                        "SMS: " + items.getSms() + "\n" +
                        "Internet: " + items.getInternet() + "\n" +
                        "Subscribe: " + items.getSub() + "\n" +
                        "UnSubscribe: " + items.getUnsub() + "\n" +
                        "check Status: " + items.getStatus() + "\n\n" +
                        "You can find all the sms, call and internet packages of Jazz, Telenor, Zong and Ufone by this app and also you can activate them or add them to favorite for future use." +
                        "You can download this app by this link     http://play.google.com/store/apps/details?id=" + context.getPackageName());
                intent2.setType("text/plain");
                intent2.putExtra(Intent.EXTRA_SUBJECT, "Mobile Packages");
                // createChooser makes the user pick the target app each time, instead of using a
                // saved default.
                context.startActivity(Intent.createChooser(intent2, "Share..."));
            }
        });

        // A recycled holder may still show the outline of a card tapped before.
        holder.RL_outline_red.setVisibility(View.GONE);
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The red outline is shown here; the next bind hides it again.
                holder.RL_outline_red.setVisibility(View.VISIBLE);
                // Each field is sent as its own string extra. The key names here are the ones
                // PackagesDetail is given, so renaming a key changes what it receives.
                Intent intent = new Intent(context, PackagesDetail.class);
                intent.putExtra("title", items.getTitle());
                intent.putExtra("price", items.getPrice());
                intent.putExtra("detail", items.getDetail());
                intent.putExtra("sub", items.getSub());
                intent.putExtra("unsub", items.getUnsub());
                intent.putExtra("status", items.getStatus());
                intent.putExtra("onnet", items.getOn_net());
                intent.putExtra("offnet", items.getOff_net());
                intent.putExtra("sms", items.getSms());
                intent.putExtra("internet", items.getInternet());
                intent.putExtra("company", items.getCompany());
                intent.putExtra("type", items.getType());
                intent.putExtra("fb_key", items.getFirebaseKey());
                context.startActivity(intent);
            }
        });

        holder.btnActivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole PackageItem is passed so the dialog can show its fields and dial its
                // sub code.
                showPopupForActivate(items);
            }
        });

    }

    @Override
    public int getItemCount() {
        return itemsList.size();
    }

    public void showPopup(final String title, final int position) {
        // A new Dialog is built on every call. Its listeners close over title and position from
        // this call.
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_confirm_delete);

        TextView closeTV = dialog.findViewById(R.id.tv_dlt_dialog_close);
        TextView packageName = dialog.findViewById(R.id.tv_dlt_dialog_package_name);
        TextView btnYes = dialog.findViewById(R.id.tv_dlt_dialog_yes);
        TextView btnNo = dialog.findViewById(R.id.tv_dlt_dialog_no);
        // The package title is wrapped in parentheses, for example "(Daily Bundle)".
        packageName.setText("(" + title + ")");
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        closeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored row is deleted by title, then the list entry at the captured position
                // is removed. notifyDataSetChanged rebinds every card, so later cards move up a
                // position, and the rebind captures their new positions in fresh listeners.
                DatabaseHelperFavorite.getInstance(context).deletePackageByTitle(title);
                itemsList.remove(position);
                Toast.makeText(context, "Package remove from favorite", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
                notifyDataSetChanged();
            }
        });
        // A transparent window background removes the default dialog frame, so only the layout's
        // own shape shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

    }

    public void showPopupForActivate(final PackageItem packageItem) {
        dialogActivate = new Dialog(context);
        dialogActivate.setContentView(R.layout.dialog_activate);

        TextView tvCancel = dialogActivate.findViewById(R.id.tv_activate_dialog_cancel);
        TextView tvTitle = dialogActivate.findViewById(R.id.tv_activate_dialog_title);
        TextView tvDetail = dialogActivate.findViewById(R.id.tv_activate_dialog_detail);
        TextView tvSub = dialogActivate.findViewById(R.id.tv_activate_dialog_sub);
        TextView tvPrice = dialogActivate.findViewById(R.id.tv_activate_dialog_price);
        TextView tvActivate = dialogActivate.findViewById(R.id.tv_activate_dialog_activate);

        tvTitle.setText(packageItem.getTitle());
        tvDetail.setText(packageItem.getDetail());
        tvPrice.setText("Rs: " + packageItem.getPrice());
        // The sub text shown here is the same code the activate button dials.
        tvSub.setText(packageItem.getSub());

        tvActivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uri.fromParts escapes the sub code as a tel number, so characters such as #
                // survive. ACTION_DIAL only opens the dialer with the number filled in, and the
                // user still has to place the call.
                Intent call = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", packageItem.getSub(), null));
                context.startActivity(call);
                dialogActivate.dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogActivate.dismiss();
            }
        });
        // The activate dialog also gets a transparent background, matching the delete dialog.
        dialogActivate.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogActivate.show();
    }


}
