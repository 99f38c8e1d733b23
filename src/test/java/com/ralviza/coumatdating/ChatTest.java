/*
 * Robolectric tests of chatting from the home deck. Each test marks the profile as complete so
 * MainActivity shows the deck, then takes chat intents from the top card and builds ChatActivity
 * with them. ChatActivity's views are reached by child position: bar, message list, then an input
 * row holding the edit text and send button. Results are checked on screen and in the JSON list of
 * chat users saved in preferences. The tests also check that a reopened chat reloads and that the
 * message tab lists one row per user.
 */
package com.ralviza.coumatdating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralviza.coumatdating.ui.activity.AboutActivity;
import com.ralviza.coumatdating.ui.activity.MainActivity;
import com.ralviza.coumatdating.utils.DataUtils;
import com.ralviza.coumatdating.view.SwipeFlingAdapterView;
import com.xw.privatelib.data.ChatUser;
import com.xw.privatelib.ui.ChatActivity;
import com.xw.privatelib.utils.SharePrefrenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * Preference key the saved chat users are read from; it holds a JSON list of ChatUser.
     */
    private static final String KEY = "sql_save_chat_user_hundred_forty_five";
    private final DataUtils data = new DataUtils();
    private final SharePrefrenceUtils utils = new SharePrefrenceUtils(RuntimeEnvironment.getApplication());
    private ActivityController<MainActivity> main;

    @Before
    public void openHome() {
        // Any saved about text passes MainActivity's gate; without it setup would finish the
        // activity.
        utils.putString(AboutActivity.KEY_ABOUT, "Hi");
        main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
    }

    private void idle() {
        // Two seconds of main-looper time runs tasks posted with delays up to that long.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Taps the chat icon of the top card, then swipes that card away with the like button. */
    private Intent chatIntentOfTopCard() {
        // getSelectedView is the top card of the deck.
        View card = ((SwipeFlingAdapterView) main.get().findViewById(R.id.swipe_fling)).getSelectedView();
        card.findViewById(R.id.image_chat).performClick();
        // Liking swipes the card away, so the next call reaches the next profile. The intent
        // returned is the one queued by the chat tap.
        card.findViewById(R.id.image_like).performClick();
        idle();
        // getNextStartedActivity takes the intent off the shadow's queue, so each call returns a
        // different one.
        return shadowOf(main.get()).getNextStartedActivity();
    }

    private ViewGroup chatRoot(ChatActivity chat) {
        // Child 0 of the content frame is the layout ChatActivity built. Its children are found by
        // index, so a change in their order breaks these helpers.
        return (ViewGroup) ((ViewGroup) chat.findViewById(android.R.id.content)).getChildAt(0);
    }

    private void send(ChatActivity chat, String message) {
        ViewGroup inputRow = (ViewGroup) chatRoot(chat).getChildAt(2);
        ((EditText) inputRow.getChildAt(0)).setText(message);
        inputRow.getChildAt(1).performClick();
        idle();
    }

    private ListView messages(ChatActivity chat) {
        return (ListView) chatRoot(chat).getChildAt(1);
    }

    private List<ChatUser> saved() {
        // A TypeToken keeps the element type, so Gson builds ChatUser objects rather than maps.
        return new Gson().fromJson(utils.getString(KEY), new TypeToken<List<ChatUser>>() {
        }.getType());
    }

    @Test
    public void sentMessageIsShownSavedAndBackOnReopen() {
        Intent intent = chatIntentOfTopCard();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        ViewGroup bar = (ViewGroup) chatRoot(chat).getChildAt(0);
        assertEquals(0xFF3E404D, ((ColorDrawable) bar.getBackground()).getColor());
        // The bar has a fixed colour, and its third child shows the name of the first profile,
        // whose card was on top.
        assertEquals(data.getNames()[0], ((TextView) bar.getChildAt(2)).getText().toString());

        // Whitespace alone is not sent: the list stays empty and nothing is saved yet.
        send(chat, "  ");
        assertEquals(0, messages(chat).getCount());
        assertNull(utils.getString(KEY));

        send(chat, "Hello");
        assertEquals("Hello", messages(chat).getItemAtPosition(0));
        assertEquals("Hello", saved().get(0).messages.get(0));

        // A new ChatActivity built from the same intent loads the saved message. Sending again
        // adds to that user's entry instead of saving a second user.
        ChatActivity reopened = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        assertEquals(1, messages(reopened).getCount());
        send(reopened, "Again");
        assertEquals(1, saved().size());
        assertEquals(2, saved().get(0).messages.size());
    }

    @Test
    public void messageTabListsChatsAndReloadsOnEventChat() {
        Intent first = chatIntentOfTopCard();
        // The first intent goes with the first name and the second with the second name, because
        // each call likes the top card away.
        Intent second = chatIntentOfTopCard();
        main.get().findViewById(R.id.tab_message).performClick();
        idle();
        // With no chats yet, the message tab shows its empty view.
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.linear_no_message).getVisibility());

        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, first).setup().get();
        send(chat, "Hello");
        send(Robolectric.buildActivity(ChatActivity.class, second).setup().get(), "Hi there");
        // There is no tab tap after sending, so the shown message tab has to refresh by itself.
        // Sending again from the first chat does not move it, so row 0 stays the first profile and
        // row 1 the second.
        send(chat, "Still there?");
        RecyclerView recycler = main.get().findViewById(R.id.recycler);
        assertEquals(View.VISIBLE, recycler.getVisibility());
        assertEquals(View.GONE, main.get().findViewById(R.id.linear_no_message).getVisibility());
        assertEquals(2, recycler.getAdapter().getItemCount());
        View row = recycler.getChildAt(1);
        assertEquals(data.getNames()[1], ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(data.getSay()[1], ((TextView) row.findViewById(R.id.tv_about)).getText().toString());

        // Tapping row 0 reopens the first chat, which holds Hello and Still there?, hence a count
        // of 2.
        recycler.getChildAt(0).performClick();
        Intent reopen = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(2, messages(Robolectric.buildActivity(ChatActivity.class, reopen).setup().get()).getCount());
        main.destroy();
    }
}
