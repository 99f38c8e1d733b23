/*
 * Robolectric tests of the swipe deck on the home tab. Setup saves an about text so MainActivity
 * stays open, then finds the deck. The helpers reach into the top card's views and read the
 * adapter's first SearchModel to see which profile is on top. The tests cover the card's contents,
 * the like and dislike buttons, a touch fling, blocking from the manage popup and the chat icon's
 * intent.
 */
package com.ralviza.coumatdating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralviza.coumatdating.model.SearchModel;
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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HomeDeckTest {
    private final DataUtils data = new DataUtils();
    private MainActivity activity;
    private SwipeFlingAdapterView deck;

    @Before
    public void openHome() {
        new SharePrefrenceUtils(RuntimeEnvironment.getApplication()).putString(AboutActivity.KEY_ABOUT, "Hi");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        deck = activity.findViewById(R.id.swipe_fling);
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private String topName() {
        // Item 0 of the adapter is the card on top; after a removal it is the next profile.
        return ((SearchModel) deck.getAdapter().getItem(0)).name;
    }

    private void click(int id) {
        // Clicks go to views inside the top card, and idle lets the removal and its toast finish.
        deck.getSelectedView().findViewById(id).performClick();
        idle();
    }

    private String text(int id) {
        return ((TextView) deck.getSelectedView().findViewById(id)).getText().toString();
    }

    @Test
    public void deckShowsProfilesAndLikeSwipesTopCardAway() {
        assertEquals(data.getNames()[0], text(R.id.tv_name));
        assertEquals(data.getSay()[0], text(R.id.tv_about));
        // Height and address are checked only for membership, since they are not tied to the name
        // index.
        assertTrue(Arrays.asList(data.getHeight()).contains(text(R.id.tv_height)));
        assertTrue(Arrays.asList(data.getAddress()).contains(text(R.id.tv_address)));
        int age = Integer.parseInt(text(R.id.tv_age));
        // Ages on the card lie between 18 and 53.
        assertTrue(age >= 18 && age <= 53);

        click(R.id.image_like);
        assertEquals("Liked", ShadowToast.getTextOfLatestToast());
        // Liking removes the first profile, so the second is on top.
        assertEquals(data.getNames()[1], topName());
    }

    @Test
    public void dislikeAndTouchSwipeRemoveCardsAndDeckRefills() {
        click(R.id.image_dislike);
        assertEquals("DisLiked", ShadowToast.getTextOfLatestToast());
        assertEquals(data.getNames()[1], topName());

        View card = deck.getSelectedView();
        long now = SystemClock.uptimeMillis();
        // A drag from x 100 to 1500 within 100 ms carries the card well off the side, which the
        // deck takes as a fling.
        card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 1500, 100, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 1500, 100, 0));
        // Worked count: a batch of 8 profiles minus the two removed leaves 6, and a new batch of 8
        // brings the adapter to 14.
        idle();
        assertEquals(data.getNames()[2], topName());
        // Down to six cards, the deck appends a new batch behind them.
        assertEquals(data.getNames().length * 2 - 2, deck.getAdapter().getCount());
    }

    @Test
    public void blockInManagePopupRemovesCard() {
        click(R.id.image_manager);
        // The manage icon opens a popup, and the application shadow tracks the latest one shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup actions = (ViewGroup) popup.getContentView();
        assertEquals("Report", ((TextView) actions.getChildAt(0)).getText().toString());
        // The second action blocks the profile: a toast confirms it and the card leaves the deck.
        actions.getChildAt(1).performClick();
        idle();
        assertEquals("Block succeeded", ShadowToast.getTextOfLatestToast());
        assertEquals(data.getNames()[1], topName());
    }

    @Test
    public void chatIconOpensChatWithProfile() {
        click(R.id.image_chat);
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat intent carries the top profile as a serializable ChatUser under the extra data,
        // with its name, about text and head image.
        ChatUser user = (ChatUser) chat.getSerializableExtra("data");
        assertEquals(data.getNames()[0], user.name);
        assertEquals(data.getSay()[0], user.about);
        assertEquals(data.getHeadImg()[0], user.imageHead);
    }
}
