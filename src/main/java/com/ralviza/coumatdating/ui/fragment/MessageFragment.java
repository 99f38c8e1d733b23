/*
 * Lists saved chat users read from shared preferences and switches to an empty-state layout when
 * there are none. onViewCreated binds the RecyclerView to an adapter that wraps userModelList,
 * registers with the default EventBus and loads the list. Each EventChat posted afterwards reloads
 * the list on the main thread, and onDestroyView unregisters. The adapter holds the same list
 * object, so initData refills it in place and then calls notifyDataSetChanged.
 */
package com.ralviza.coumatdating.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralviza.coumatdating.R;
import com.ralviza.coumatdating.adapter.MessageAdapter;
import com.xw.privatelib.data.ChatUser;
import com.xw.privatelib.data.EventChat;
import com.xw.privatelib.utils.SharePrefrenceUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageFragment extends Fragment {
    private RecyclerView recycler;
    private MessageAdapter adapter;
    private List<ChatUser> userModelList = new ArrayList<>();
    private LinearLayout linearNoMessage;
    private SharePrefrenceUtils utils;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_message2, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recycler = view.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(view.getContext()));
        linearNoMessage = view.findViewById(R.id.linear_no_message);
        // Registering here pairs with the unregister in onDestroyView. Events therefore arrive
        // only while the view exists, so initData can safely touch the views.
        EventBus.getDefault().register(this);
        utils = new SharePrefrenceUtils(view.getContext());
        adapter = new MessageAdapter(userModelList);
        recycler.setAdapter(adapter);
        initData();
    }

    private void initData() {
        // The stored string is parsed by Gson as a JSON array of ChatUser objects.
        String messageUsers = utils.getString("sql_save_chat_user_hundred_forty_five");
        // Clearing first means a reload after an event replaces the entries rather than appending
        // duplicates.
        userModelList.clear();
        if (messageUsers != null) {
            Gson gson = new Gson();
            List<ChatUser> savedUsers = gson.fromJson(messageUsers, new TypeToken<List<ChatUser>>() {
            }.getType());
            // A JSON null or an empty array takes the same empty-state branch as a missing stored
            // string.
            if (savedUsers != null && savedUsers.size() > 0) {
                userModelList.addAll(savedUsers);
                adapter.notifyDataSetChanged();
                linearNoMessage.setVisibility(View.GONE);
                recycler.setVisibility(View.VISIBLE);
            } else {
                recycler.setVisibility(View.GONE);
                linearNoMessage.setVisibility(View.VISIBLE);
            }
        } else {
            linearNoMessage.setVisibility(View.VISIBLE);
            recycler.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatEvent(EventChat event) {
        initData();
    }
}
