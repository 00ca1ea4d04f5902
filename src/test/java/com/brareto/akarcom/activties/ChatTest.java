/*
 * Drives the chat screens end to end under Robolectric against the in-process Backend. Users sign
 * in through the ServiceApi client, open chats from an ad or from their room list, type and send.
 * Each test reads back both the rendered rows and what Backend recorded. Helpers flatten the
 * RecyclerViews into plain strings, "> " for own bubbles and "< " for the other side, so
 * assertions compare lists. A test switches users by calling logIn again before building the next
 * screen. Push tests take the payload Backend recorded and hand it to MyMessageService, then check
 * whether it lands in the open chat or as a notification.
 */
package com.brareto.akarcom.activties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brareto.akarcom.Fcm.MyMessageService;
import com.brareto.akarcom.Network.RetroWeb;
import com.brareto.akarcom.Network.ServiceApi;
import com.brareto.akarcom.R;
import com.brareto.akarcom.ScreenTestBase;
import com.brareto.akarcom.Utils.GlobalPreferences;
import com.brareto.akarcom.Utils.Util;
import com.brareto.akarcom.models.user_model.UserData;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import backend.Backend;

public class ChatTest extends ScreenTestBase {

    /**
     * Robolectric's application, used by the helpers to build intents and preferences and to reach
     * the notification manager.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Creates a fresh ServiceApi from the shared Retrofit client on each call, so tests can act as
     * a user directly without going through any screen.
     */
    private ServiceApi api() {
        return RetroWeb.getClient().create(ServiceApi.class);
    }

    /** Signs in and keeps the user as LoginActivity does. */
    private void logIn(String phone, String password) throws IOException {
        // execute(), body() and getData() are chained without checks, so a failed login shows up
        // as an exception here rather than as a failed assertion; the current Firebase token is
        // sent as the device token.
        UserData user = api().login(phone, "en", password, FirebaseInstanceId.getInstance().getToken()).execute().body().getData();
        GlobalPreferences prefs = new GlobalPreferences(app);
        prefs.storeUser(user);
        prefs.setStatus(true);
    }

    /** The ad's details screen, then its chat button. */
    private ChatActivity chatFromAd(int ad) {
        // The ad id and act_from 1 go in as extras; the chat button is pressed only once the
        // details screen has hidden its progress layout, so the click does not land before the
        // ad's answer.
        Intent details = new Intent(app, PrevAdvActivity.class).putExtra("adv_id", ad).putExtra("act_from", 1);
        PrevAdvActivity screen = Robolectric.buildActivity(PrevAdvActivity.class, details).setup().get();
        waitFor(() -> screen.findViewById(R.id.lay_progress).getVisibility() == View.GONE);
        screen.findViewById(R.id.chat).performClick();
        // Returns the ChatActivity that the click started.
        return follow(ChatActivity.class);
    }

    /** My chats as MainAdapter opens it, once its answer is shown. */
    private ChatRoomsActivity rooms() {
        // The flag matches the intent MainAdapter builds; waiting on lay_progress means the rooms
        // request has answered before any rows are read.
        Intent intent = new Intent(app, ChatRoomsActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ChatRoomsActivity rooms = Robolectric.buildActivity(ChatRoomsActivity.class, intent).setup().get();
        waitFor(() -> rooms.findViewById(R.id.lay_progress).getVisibility() == View.GONE);
        return rooms;
    }

    /** The rooms' rows as "name: last message @ time". */
    private List<String> rows(ChatRoomsActivity rooms) {
        RecyclerView list = rooms.findViewById(R.id.recycler_base);
        List<String> rows = new ArrayList<>();
        // Only children the RecyclerView has laid out are read, so rows scrolled out of view would
        // be missing from the list.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Example: "<name>: Is the price negotiable? @ " followed by whatever
            // Util.getFormattedTime makes of the message date.
            rows.add(text(row, R.id.user_name) + ": " + text(row, R.id.msg) + " @ " + text(row, R.id.date));
        }
        return rows;
    }

    /** The chat's bubbles, "> " for the user's own (end side), "< " for the other's. */
    private List<String> bubbles(ChatActivity chat) {
        RecyclerView list = chat.findViewById(R.id.recycler_msg);
        List<String> bubbles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            LinearLayout row = (LinearLayout) list.getChildAt(i);
            // Masking with RELATIVE_HORIZONTAL_GRAVITY_MASK drops the vertical bits. Example:
            // END|CENTER_VERTICAL masks to END and gives "> ". A row with plain RIGHT does not
            // equal Gravity.END, so it counts as the other side.
            boolean own = (row.getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == Gravity.END;
            bubbles.add((own ? "> " : "< ") + text(row, R.id.msg));
        }
        return bubbles;
    }

    /**
     * Casts without a check, so the id must name a TextView inside parent; if findViewById returns
     * null, this throws.
     */
    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private void send(ChatActivity chat, String msg) {
        ((TextView) chat.findViewById(R.id.txt_msg)).setText(msg);
        // Clicks send whatever text is in the box, blank text included;
        // blankAndFirstOwnerMessagesAreNotSent relies on this to check what the screen refuses.
        chat.findViewById(R.id.send).performClick();
    }

    private Backend.Msg lastMessage() {
        List<Backend.Msg> msgs = Backend.messages();
        // Newest recorded message; throws IndexOutOfBoundsException if Backend holds none.
        return msgs.get(msgs.size() - 1);
    }

    /** Opens the chat from its row in my chats. */
    private ChatActivity openRoom(ChatRoomsActivity rooms) {
        ((RecyclerView) rooms.findViewById(R.id.recycler_base)).getChildAt(0).performClick();
        // The chat's own progress view must hide first, so the history is on screen before bubbles
        // are read.
        ChatActivity chat = follow(ChatActivity.class);
        waitFor(() -> chat.findViewById(R.id.progress).getVisibility() == View.GONE);
        return chat;
    }

    @Test
    public void twoUsersWriteAboutOneAd() throws IOException {
        logIn("503456789", "khalid123");
        ChatActivity chat = chatFromAd(1);
        assertEquals("Ahmed Saleh", text(chat.getWindow().getDecorView(), R.id.iv_name));
        // Sending waits until Backend reports presence 1 for user 4, the sender checked below, in
        // ad 1.
        waitFor(() -> Integer.valueOf(1).equals(Backend.presence(4, 1)));
        send(chat, "Is the price negotiable?");
        // Two messages exist before this send, and the owner's view of the room shows them below,
        // so the new one makes three.
        waitFor(() -> Backend.messages().size() == 3);
        Backend.Msg asked = lastMessage();
        // Checks sender 4, receiver 2 (the ad's owner), ad 1 and the text as one list, so a
        // mismatch shows all four fields at once.
        assertEquals(Arrays.asList(4, 2, 1, "Is the price negotiable?"), Arrays.asList(asked.s_id, asked.r_id, asked.ads_id, asked.msg));
        assertEquals(Arrays.asList("> Is the price negotiable?"), bubbles(chat));

        // Switches to the ad's owner in the same process, so the same Backend state is seen.
        logIn("501234567", "ahmed123");
        ChatRoomsActivity rooms = rooms();
        // The row's time comes from the recorded message date through Util.getFormattedTime, so
        // the assertion holds whatever format that produces.
        assertEquals(Arrays.asList("Khalid Omar: Is the price negotiable? @ " + Util.getFormattedTime(asked.date)), rows(rooms));
        chat = openRoom(rooms);
        assertEquals("Khalid Omar", text(chat.getWindow().getDecorView(), R.id.iv_name));
        assertEquals(Arrays.asList("< Hello, is the apartment still available?", "> Yes, it is. When would you like to visit?",
                "< Is the price negotiable?"), bubbles(chat));
        send(chat, "A little, yes.");
        // The owner's reply is the fourth message, and it must go to user 4.
        waitFor(() -> Backend.messages().size() == 4);
        assertEquals(4, lastMessage().r_id);

        logIn("503456789", "khalid123");
        chat = openRoom(rooms());
        // The asker's view of the room holds only his question and the reply, not the two earlier
        // messages the owner saw.
        assertEquals(Arrays.asList("> Is the price negotiable?", "< A little, yes."), bubbles(chat));
    }

    @Test
    public void aMessageSentBeforeTheHistoryArrivesStays() throws IOException {
        logIn("503456789", "khalid123");
        Intent intent = new Intent(app, ChatActivity.class).putExtra("ads_id", 1).putExtra("name", "Ahmed Saleh");
        ChatActivity chat;
        synchronized (Backend.class) { // the backend answers the history only after the send
            chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
            send(chat, "Is the price negotiable?");
        }
        // settled comes from ScreenTestBase; the check then shows the late history did not remove
        // the bubble already on screen.
        waitFor(this::settled);
        assertEquals(Arrays.asList("> Is the price negotiable?"), bubbles(chat));
    }

    /** Hands a push the backend recorded to the app's messaging service, as Firebase delivers it. */
    private void deliver(Map<String, Object> push) {
        // The action string is the one Firebase messaging uses. Each entry of the push's data map
        // becomes a String extra, so a non-String value would fail the cast.
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT");
        ((Map<?, ?>) push.get("data")).forEach((k, v) -> intent.putExtra((String) k, (String) v));
        // The service is created and started once, with flags 0 and start id 1.
        Robolectric.buildService(MyMessageService.class, intent).create().startCommand(0, 1);
    }

    /** Ahmed answers Sara about ad 1 from his phone; the push it makes. */
    private Map<String, Object> ahmedAnswers(String msg) throws IOException {
        // User 2 writes about ad 1, which must answer "1"; the push Backend made for that message
        // is the last one in its list.
        assertEquals("1", api().send_msg(2, 1, msg).execute().body().getValue());
        List<Map<String, Object>> pushes = Backend.pushes();
        return pushes.get(pushes.size() - 1);
    }

    private List<Notification> notifications() {
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    @Test
    public void pushWithTheChatOpenAppendsToIt() throws IOException {
        logIn("502345678", "sara1234");
        ChatActivity chat = openRoom(rooms());
        // Presence for user 3 in ad 1 is recorded before the reply is sent, so the push carries
        // status "1" as checked next.
        waitFor(() -> Integer.valueOf(1).equals(Backend.presence(3, 1)));
        Map<String, Object> push = ahmedAnswers("Tomorrow at five?");
        assertEquals("1", ((Map<?, ?>) push.get("data")).get("status"));
        deliver(push);
        waitFor(() -> bubbles(chat).size() == 3);
        assertEquals("< Tomorrow at five?", bubbles(chat).get(2));
        // With the chat open, the push becomes the third bubble and no notification is posted.
        assertEquals(0, notifications().size());
    }

    @Test
    public void pushWhileSendingAfterADialogIsShownOnceAndKept() throws IOException {
        logIn("502345678", "sara1234");
        Intent intent = new Intent(app, ChatActivity.class).putExtra("ads_id", 1).putExtra("name", "Ahmed Saleh");
        ActivityController<ChatActivity> open = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        ChatActivity chat = open.get();
        // Both history bubbles and the recorded presence are required; the pause and resume then
        // play a dialog covering the screen before the send.
        waitFor(() -> bubbles(chat).size() == 2 && Integer.valueOf(1).equals(Backend.presence(3, 1)));
        open.pause().resume();
        Map<String, Object> push = ahmedAnswers("Tomorrow at five?");
        synchronized (Backend.class) { // the backend answers the send only after the push is in
            send(chat, "Could we make it six?");
            deliver(push);
        }
        waitFor(this::settled);
        // Only bubbles after the two history ones are compared: the own message first, then the
        // pushed one, each appearing once.
        assertEquals(Arrays.asList("> Could we make it six?", "< Tomorrow at five?"), bubbles(chat).subList(2, bubbles(chat).size()));
    }

    @Test
    public void pushWithTheChatClosedPostsANotificationThatOpensIt() throws IOException {
        logIn("502345678", "sara1234");
        Intent intent = new Intent(app, ChatActivity.class).putExtra("ads_id", 1).putExtra("name", "Ahmed Saleh");
        ActivityController<ChatActivity> open = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        waitFor(() -> Integer.valueOf(1).equals(Backend.presence(3, 1)));
        // Destroying the screen must bring presence back to 0, which makes the push carry status
        // "0" and go to a notification instead.
        open.pause().stop().destroy();
        waitFor(() -> Integer.valueOf(0).equals(Backend.presence(3, 1)));
        Map<String, Object> push = ahmedAnswers("Tomorrow at five?");
        assertEquals("0", ((Map<?, ?>) push.get("data")).get("status"));
        deliver(push);

        // Exactly one notification is posted; its title is the sender's name and its text is the
        // message.
        assertEquals(1, notifications().size());
        Notification n = notifications().get(0);
        assertEquals("Ahmed Saleh", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Tomorrow at five?", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The intent saved inside the PendingIntent is launched directly, playing the part of the
        // tap.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(ChatActivity.class.getName(), tap.getComponent().getClassName());
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, tap).setup().get();
        // The chat it opens loads the two history messages plus the new one, three bubbles in all.
        waitFor(() -> bubbles(chat).size() == 3);
        assertEquals("Ahmed Saleh", text(chat.getWindow().getDecorView(), R.id.iv_name));
        assertEquals("< Tomorrow at five?", bubbles(chat).get(2));
    }

    @Test
    public void pushWithoutATypeIsLeftAlone() {
        // The data map holds only a title key, with no type, and no user is signed in.
        deliver(Map.of("data", Map.of("title", "New offers this week")));
        assertEquals(0, notifications().size());
    }

    /** Drags down on the list, as a person pulls to refresh, and lets the spinner settle. */
    private void pull(SwipeRefreshLayout swipe) throws ReflectiveOperationException {
        // All events share one timestamp. The pointer goes down at y 10, moves in 16 steps of 40
        // px down to y 640, and lifts there, a drag long enough for the layout to start
        // refreshing.
        long t = SystemClock.uptimeMillis();
        float x = swipe.getWidth() / 2f;
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 40; y <= 640; y += 40)
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 640, 0));
        assertTrue(swipe.isRefreshing());
        // The spinner's settling animation calls the refresh listener from its view's onAnimationEnd,
        // which runs when a frame is drawn; Robolectric draws none, so it is called here.
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        // Picks whichever child is not the RecyclerView, so the call does not depend on the order
        // of the layout's children.
        end.invoke(swipe.getChildAt(swipe.getChildAt(0) instanceof RecyclerView ? 1 : 0));
    }

    @Test
    public void emptyChatsShowTheirStateAndPullingLoadsAgain() throws Exception {
        logIn("503456789", "khalid123");
        ChatRoomsActivity rooms = rooms();
        // This user has no rooms yet: the empty layout shows and no rows are drawn.
        assertEquals(View.VISIBLE, rooms.findViewById(R.id.lay_empty).getVisibility());
        assertEquals(0, rows(rooms).size());
        // User 3 writes about ad 4 through the API alone; the open screen learns of it only
        // through the pull.
        assertEquals("1", api().send_msg(3, 4, "Is the plot still for sale?").execute().body().getValue());
        pull(rooms.findViewById(R.id.swipe));
        waitFor(() -> rows(rooms).size() == 1);
        assertEquals(View.GONE, rooms.findViewById(R.id.lay_empty).getVisibility());
        // Only the part before " @ " is compared, because the time depends on when the message was
        // sent.
        assertEquals("Sara Ali: Is the plot still for sale?", rows(rooms).get(0).split(" @ ")[0]);
    }

    @Test
    public void roomsThatFailToLoadOfferAReload() throws IOException {
        logIn("502345678", "sara1234");
        // Makes the all_chat call fail before the screen opens, so it shows its no-internet
        // layout.
        Backend.outage("all_chat", 0);
        ChatRoomsActivity rooms = rooms();
        assertEquals(View.VISIBLE, rooms.findViewById(R.id.lay_no_internet).getVisibility());
        // Reset comes before the tap, so the reload's request runs against a working Backend.
        Backend.reset();
        click(rooms, R.id.rel_btn);
        waitFor(() -> rows(rooms).size() > 0);
        assertEquals(View.GONE, rooms.findViewById(R.id.lay_no_internet).getVisibility());
    }

    @Test
    public void blankAndFirstOwnerMessagesAreNotSent() throws IOException {
        logIn("503456789", "khalid123");
        // The toast below shows that nobody has written to this user about ad 4, so he is opening
        // his own ad's chat.
        ChatActivity chat = chatFromAd(4);
        waitFor(() -> chat.findViewById(R.id.progress).getVisibility() == View.GONE);
        send(chat, "   ");
        // The condition is already true, so this only passes through waitFor before the check that
        // the blank text made no bubble.
        waitFor(() -> true);
        assertEquals(0, bubbles(chat).size());
        send(chat, "Hello?");
        waitFor(() -> "Nobody has written to you about this ad yet".equals(ShadowToast.getTextOfLatestToast()));
        // Neither attempt reached Backend; the two seeded messages are still the whole list.
        assertEquals(2, Backend.messages().size());
    }
}
