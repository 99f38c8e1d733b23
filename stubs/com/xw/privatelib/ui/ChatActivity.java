/*
 * Stand-in for the private library com.xw.privatelib: the chat with one profile (extras
 * theme_color, sql_string and data). Each sent message is saved with the profile in the JSON list
 * kept under sql_string, and an EventChat is posted.
 */
package com.xw.privatelib.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xw.privatelib.data.ChatUser;
import com.xw.privatelib.data.EventChat;
import com.xw.privatelib.utils.SharePrefrenceUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatActivity extends BaseActivity {
    private final Gson gson = new Gson();
    private SharePrefrenceUtils utils;
    private String sqlString;
    private ChatUser chatUser;
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        utils = new SharePrefrenceUtils(this);
        sqlString = getIntent().getStringExtra("sql_string");
        chatUser = (ChatUser) getIntent().getSerializableExtra("data");
        // A profile chatted with before brings back its earlier messages.
        for (ChatUser saved : loadUsers()) {
            if (isSameProfile(saved)) {
                chatUser.messages = saved.messages;
            }
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(24, 24, 24, 24);
        bar.setBackgroundColor(Color.parseColor(getIntent().getStringExtra("theme_color")));
        TextView back = new TextView(this);
        back.setText("Back");
        back.setTextColor(Color.WHITE);
        back.setOnClickListener(v -> finish());
        CircleImageView head = new CircleImageView(this);
        Glide.with(this).load(chatUser.imageHead).into(head);
        TextView name = new TextView(this);
        name.setText(chatUser.name);
        name.setTextColor(Color.WHITE);
        name.setTextSize(18);
        bar.addView(back);
        bar.addView(head, new LinearLayout.LayoutParams(120, 120));
        bar.addView(name);
        root.addView(bar);

        ListView messages = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, chatUser.messages);
        messages.setAdapter(adapter);
        root.addView(messages, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout inputRow = new LinearLayout(this);
        EditText input = new EditText(this);
        input.setHint("Say something");
        Button send = new Button(this);
        send.setText("Send");
        send.setOnClickListener(v -> send(input));
        inputRow.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        inputRow.addView(send);
        root.addView(inputRow);
        root.setFitsSystemWindows(true);
        setContentView(root);
    }

    private void send(EditText input) {
        String message = input.getText().toString();
        if (TextUtils.isEmpty(message.trim())) {
            return;
        }
        chatUser.messages.add(message);
        adapter.notifyDataSetChanged();
        input.setText("");
        // One entry per profile: an earlier one is replaced where it stands.
        List<ChatUser> users = loadUsers();
        int index = -1;
        for (int i = 0; i < users.size(); i++) {
            if (isSameProfile(users.get(i))) {
                index = i;
            }
        }
        if (index >= 0) {
            users.set(index, chatUser);
        } else {
            users.add(chatUser);
        }
        utils.putString(sqlString, gson.toJson(users));
        EventBus.getDefault().post(new EventChat(chatUser));
    }

    private List<ChatUser> loadUsers() {
        String json = utils.getString(sqlString);
        List<ChatUser> users = json == null ? null
                : gson.fromJson(json, new TypeToken<List<ChatUser>>() {
        }.getType());
        return users == null ? new ArrayList<>() : users;
    }

    private boolean isSameProfile(ChatUser user) {
        return TextUtils.equals(user.name, chatUser.name) && Objects.equals(user.imageHead, chatUser.imageHead);
    }
}
