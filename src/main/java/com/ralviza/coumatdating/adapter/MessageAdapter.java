/*
 * Shows a RecyclerView list of ChatUser entries, each with an avatar loaded by Glide, a name and
 * an about line. onCreateViewHolder inflates item_message_layout, and the holder registers its
 * click listener once. onBindViewHolder stores the bound user on the holder, so that listener
 * opens ChatActivity for whichever user the row currently shows.
 */
package com.ralviza.coumatdating.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralviza.coumatdating.R;
import com.xw.privatelib.data.ChatUser;
import com.xw.privatelib.ui.ChatActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {

    /**
     * The empty initial list is replaced by the constructor argument, which is kept by reference.
     */
    private List<ChatUser> userModelList = new ArrayList<>();

    public MessageAdapter(List<ChatUser> userModelList) {
        this.userModelList = userModelList;
    }

    @NonNull
    @Override
    public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MessageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MessageViewHolder holder, int position) {
        ChatUser chatUser = userModelList.get(position);
        // Saved on the holder so that the click listener, set once in the holder's constructor,
        // sends the most recently bound user rather than the first one.
        holder.chatUser = chatUser;
        Glide.with(holder.itemView).load(chatUser.imageHead).into(holder.imageHead);
        holder.tvName.setText(chatUser.name);
        holder.tvAbout.setText(chatUser.about);
    }

    @Override
    public int getItemCount() {
        return userModelList.size();
    }

    class MessageViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView imageHead;
        private TextView tvName;
        private TextView tvAbout;
        private ChatUser chatUser;

        public MessageViewHolder(View itemView) {
            super(itemView);
            imageHead = itemView.findViewById(R.id.image_head);
            tvName = itemView.findViewById(R.id.tv_name);
            tvAbout = itemView.findViewById(R.id.tv_about);
            // Reads chatUser at the moment of the click. The theme color differs from
            // CardAdapter's, while the sql_string value is the same.
            itemView.setOnClickListener(view -> {
                Intent intent = new Intent(itemView.getContext(), ChatActivity.class);
                intent.putExtra("theme_color", "#A05AF4");
                intent.putExtra("sql_string", "sql_save_chat_user_hundred_forty_five");
                intent.putExtra("data", chatUser);
                itemView.getContext().startActivity(intent);
            });
        }
    }
}
