/*
 * Binds a list of SearchModel profiles to card views. getView inflates item_stack_layout only when
 * no view is given to recycle, caches the child views in a ViewHolder stored as the view's tag,
 * and then fills the image, the texts and the gender icon for the given position. Dislike, like
 * and manager taps go to the listener set through setOnItemClickListener, together with the
 * position. Chat taps skip that listener: they build a ChatUser from the card and start
 * ChatActivity directly. The adapter itself never signals data changes, so the caller must refresh
 * it after changing the list.
 */
package com.ralviza.coumatdating.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralviza.coumatdating.R;
import com.ralviza.coumatdating.model.OnItemClickListener;
import com.ralviza.coumatdating.model.SearchModel;
import com.xw.privatelib.data.ChatUser;
import com.xw.privatelib.ui.ChatActivity;
import com.xw.privatelib.utils.GlideRoundTransform;

import java.util.List;

public class CardAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Held by reference, not copied, so the caller owns it. getCount, getItem and getView all
     * index into it, so positions must stay within 0 to size()-1.
     */
    private List<SearchModel> mCardList;
    /**
     * Built once in the constructor, so every image load applies the same GlideRoundTransform.
     */
    private RequestOptions options;

    /**
     * May stay null. Each forwarding click handler checks for null and then does nothing.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;

    }

    public CardAdapter(Context context, List<SearchModel> list) {
        super();
        this.mContext = context;
        this.mCardList = list;
        this.options = new RequestOptions().transform(new GlideRoundTransform(context, 5));
    }

    @Override
    public int getCount() {
        return mCardList.size();
    }

    @Override
    public Object getItem(int position) {
        return mCardList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an item's id shifts when entries before it are
        // inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no view to recycle, so the layout is inflated and its
        // children are looked up once here.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_stack_layout, parent, false);

            holder = new ViewHolder();
            holder.mCardImageView = convertView.findViewById(R.id.helloText);
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            holder.tv_age = convertView.findViewById(R.id.tv_age);
            holder.tv_address = convertView.findViewById(R.id.tv_address);
            holder.tv_income = convertView.findViewById(R.id.tv_income);
            holder.tv_height = convertView.findViewById(R.id.tv_height);
            holder.tv_religion = convertView.findViewById(R.id.tv_relogion);
            holder.tv_about = convertView.findViewById(R.id.tv_about);
            holder.iv_gender = convertView.findViewById(R.id.iv_gender);
            holder.image_manager = convertView.findViewById(R.id.image_manager);
            holder.image_dislike = convertView.findViewById(R.id.image_dislike);
            holder.image_like = convertView.findViewById(R.id.image_like);
            holder.image_chat = convertView.findViewById(R.id.image_chat);
            convertView.setTag(holder);
        } else {
            // A recycled view carries the holder stored by setTag above, so no findViewById
            // lookups repeat.
            holder = (ViewHolder) convertView.getTag();
        }

        Glide.with(mContext).load(mCardList.get(position).imagePath).apply(options).into(holder.mCardImageView);
        holder.tv_name.setText(mCardList.get(position).name);
        holder.tv_age.setText(mCardList.get(position).age);
        holder.tv_about.setText(mCardList.get(position).about);
        holder.tv_address.setText(mCardList.get(position).address);
        holder.tv_income.setText(mCardList.get(position).income);
        holder.tv_height.setText(mCardList.get(position).height);
        holder.tv_religion.setText(mCardList.get(position).religion);

        // Only gender 0 shows the woman icon; any other value, such as 1 or -1, shows the man
        // icon.
        if (mCardList.get(position).gender == 0) {
            holder.iv_gender.setImageResource(R.mipmap.woman_sex_pic);
        } else {
            holder.iv_gender.setImageResource(R.mipmap.man_sex_pic);
        }

        // Listeners are set again on every bind. A recycled view therefore reports its current
        // position, not the one it was first built for.
        holder.image_dislike.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemDisLikedListener(position);
            }
        });

        holder.image_like.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemLikedListener(position);
            }
        });

        holder.image_chat.setOnClickListener(view -> {
            // Only about, imagePath and name are copied into the ChatUser. The other card fields
            // are not passed along.
            ChatUser chatUser = new ChatUser();
            chatUser.about = mCardList.get(position).about;
            chatUser.imageHead = mCardList.get(position).imagePath;
            chatUser.name = mCardList.get(position).name;
            Intent intent = new Intent(mContext, ChatActivity.class);
            intent.putExtra("theme_color", "#3E404D");
            intent.putExtra("sql_string", "sql_save_chat_user_hundred_forty_five");
            intent.putExtra("data", chatUser);
            mContext.startActivity(intent);
        });

        holder.image_manager.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                // Passes the tapped ImageView together with the position, so the listener gets the
                // view itself.
                onItemClickListener.onItemManagerListener(position, holder.image_manager);
            }
        });

        return convertView;
    }


    /**
     * Caches the child views of one inflated card, so binding does not search the view tree again.
     */
    class ViewHolder {
        ImageView mCardImageView;
        TextView tv_name;
        TextView tv_age;
        TextView tv_address;
        TextView tv_income;
        TextView tv_height;
        TextView tv_religion;
        TextView tv_about;
        ImageView iv_gender;
        ImageView image_manager;
        ImageView image_dislike;
        ImageView image_like;
        ImageView image_chat;
    }

}
