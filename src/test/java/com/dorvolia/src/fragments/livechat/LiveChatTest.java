/*
 * Robolectric tests that drive the live-chat screens through their fragments and view models
 * against the stub comments server, doing the host app's part. Each test seeds a chat container in
 * the server's store, shows VFLiveChatFragment or one of its dialogs, and waits on list counts,
 * view-model fields or store state, because fetches and the event feed answer asynchronously. The
 * message helper builds stored messages, and bottomRow finds the list's last row once it is laid
 * out. Beyond the long send, like, reply and rename flow, the tests cover paging, quoting, drafts,
 * rotation, restore after process death, failing fetches and offline state.
 */
package com.dorvolia.src.fragments.livechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.SdkHost;
import com.dorvolia.src.fragments.chatContainerSettings.ChatContainerSettingsFragment;
import com.dorvolia.src.fragments.chatReply.ChatReplyFragment;
import com.dorvolia.src.fragments.singleChat.SingleChatFragment;
import com.dorvolia.src.model.local.ChatContent;
import com.dorvolia.src.model.local.ContainerSetting;
import com.dorvolia.src.model.local.ContainerSettingKey;
import com.galveren.dorvolia.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.comments.CommentsServer;
import stubserver.comments.CommentsStore;

/**
 * The app shows no live chat; this does the host's part as the README example does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveChatTest {

    /**
     * Stub server shared by the test methods; each test checks the screens' effects on
     * server.store.
     */
    private CommentsServer server;

    @Before
    public void setUp() throws Exception {
        server = SdkHost.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void chatThenLikeItAloneThenReplyThenRenameTheChat() throws Exception {
        // The host signs in as a moderator, which the moderation tab checked near the end expects.
        CommentsStore.User host = SdkHost.login(server, server.store.addUser("Hal Host", "hal@example.com", "pw", true));
        // Earlier messages fill the screen, so that the new ones sit at the bottom of the list.
        CommentsStore.Container container = server.store.container("chat-42", true, true, null);
        // A second, non-moderator user writes the seeded messages, so the host's new message can
        // be told apart by its author.
        String guest = server.store.addUser("Gil Guest", "gil@example.com", "pw", false).uuid;
        for (int i = 1; i <= 8; i++) {
            CommentsStore.Content content = new CommentsStore.Content();
            // Each seeded message hangs directly off the container and is its own thread root, the
            // same shape the message helper builds.
            content.containerUUID = content.parentUUID = container.uuid;
            content.threadUUID = content.uuid;
            content.actorUUID = guest;
            content.text = "earlier " + i;
            // Dates rise with i, from 1000 up to 8000, so "earlier 8" is the newest seeded
            // message.
            content.dateCreated = 1000L * i;
            container.contents.add(content);
        }
        VFLiveChatFragment chat = VFLiveChatFragment.newInstance("chat-42", SdkHost.article("42"), SdkHost.settings());
        FragmentActivity activity = SdkHost.show(chat);
        LiveChatViewModel viewModel = new ViewModelProvider(chat).get(LiveChatViewModel.class);
        RecyclerView list = chat.requireView().findViewById(R.id.chat_list);
        // Sending starts only once the settings are in, the feed has a subscriber on this
        // container's channel and all eight seeded rows are bound, so the sent message can arrive
        // through the feed.
        SdkHost.waitFor(() -> viewModel.containerSettings != null && server.feed().hasSubscriber("livechat/" + container.uuid)
                && list.getAdapter().getItemCount() == 8);

        // One-element array so the lambda can store the callback's error; it starts non-null, and
        // the wait below reads a null error as success.
        String[] sent = {"pending"};
        viewModel.sendMessage("Hello, chat", error -> sent[0] = error);
        // The new message reaches the list through the event feed.
        SdkHost.waitFor(() -> sent[0] == null && viewModel.chatContents.size() == 9);
        // chatContents holds the newest first, so index 0 is the new message, while the list shows
        // it last, at adapter position 8.
        ChatContent message = viewModel.chatContents.get(0);
        assertEquals("Hello, chat", message.getChat().content);
        assertEquals(host.uuid, message.getUser().uuid);

        // On the default screen the message is the list's last, at the bottom above the post bar,
        // with no show/hide toggle (nothing reported it) and no moderation empty text over it; a
        // tap low on its bubble opens it as a single chat.
        SdkHost.waitFor(() -> list.getAdapter().getItemCount() == 9);
        // Position 8 is the ninth and last row; the wait also requires that the list can scroll no
        // further down.
        list.scrollToPosition(8);
        SdkHost.waitFor(() -> bottomRow(list, 9) != null && !list.canScrollVertically(1));
        assertTrue(chat.requireView().findViewById(R.id.chat_text).getHeight() > 0);
        assertFalse(bottomRow(list, 9).findViewById(R.id.row_chat_show).isShown());
        assertFalse(chat.requireView().findViewById(R.id.chat_moderation_empty).isShown());
        SdkHost.tap(bottomRow(list, 9).findViewById(R.id.row_chat_content_holder), 0.9f);
        SdkHost.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("singleChatFragment") != null);
        SingleChatFragment single = (SingleChatFragment) activity.getSupportFragmentManager().findFragmentByTag("singleChatFragment");
        SdkHost.tap(single.requireView().findViewById(R.id.single_chat_like_circle));
        // Index 8 in the store is the host's message, appended after the eight seeded ones.
        SdkHost.waitFor(() -> container.contents.get(8).likes.contains(host.uuid));

        // The reply dialog is built directly from the message and the container settings the chat
        // view model already holds.
        ChatReplyFragment reply = ChatReplyFragment.newInstance(message, viewModel.containerSettings, "chat-42", SdkHost.article("42"), SdkHost.settings());
        SdkHost.show(reply);
        com.dorvolia.src.fragments.chatReply.ChatReplyViewModel replyModel = new ViewModelProvider(reply).get(com.dorvolia.src.fragments.chatReply.ChatReplyViewModel.class);
        // sent[0] is already null from the first send, so success is mapped to "replied" for the
        // wait to tell the two apart.
        replyModel.sendMessage("Welcome!", error -> sent[0] = error == null ? "replied" : error);
        SdkHost.waitFor(() -> "replied".equals(sent[0]));
        // Ten stored contents: eight seeded, the host's message and the reply, whose parent is the
        // host's message.
        assertEquals(10, container.contents.size());
        assertEquals(container.contents.get(8).uuid, container.contents.get(9).parentUUID);
        // The reply, at the bottom, names the message it answers; a tap there shows both.
        SdkHost.waitFor(() -> list.getAdapter().getItemCount() == 10);
        list.scrollToPosition(9);
        SdkHost.waitFor(() -> bottomRow(list, 10) != null);
        // The reply row names the author of the message it answers, here the host.
        assertEquals("Replying to Hal Host", ((TextView) bottomRow(list, 10).findViewById(R.id.row_chat_replying_text)).getText().toString());
        SdkHost.tap(bottomRow(list, 10).findViewById(R.id.row_chat_replying_text));
        SdkHost.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("viewChatReplyFragment") != null);

        // The moderation tab of a moderator with nothing reported says so.
        SdkHost.tap(((com.google.android.material.tabs.TabLayout) chat.requireView().findViewById(R.id.chat_section)).getTabAt(1).view);
        TextView emptyModeration = chat.requireView().findViewById(R.id.chat_moderation_empty).findViewById(R.id.empty_chats_text);
        SdkHost.waitFor(emptyModeration::isShown);
        assertEquals("No messages awaiting moderation", emptyModeration.getText().toString());

        ChatContainerSettingsFragment settings = ChatContainerSettingsFragment.newInstance("chat-42", SdkHost.settings());
        SdkHost.show(settings);
        com.dorvolia.src.fragments.chatContainerSettings.ChatContainerSettingsViewModel settingsModel = new ViewModelProvider(settings).get(com.dorvolia.src.fragments.chatContainerSettings.ChatContainerSettingsViewModel.class);
        // Three settings load for the chat container; only displayName is changed before
        // updateSettings sends them.
        SdkHost.waitFor(() -> settingsModel.settingList.size() == 3);
        for (ContainerSetting setting : settingsModel.settingList) if (setting.id == ContainerSettingKey.displayName) setting.setValue("Journal club");
        settingsModel.updateSettings();
        // The new display name arrives in the store as the container's title.
        SdkHost.waitFor(() -> "Journal club".equals(container.title));
        // The chat list still holds its messages after the rename.
        assertTrue(viewModel.chatContents.size() >= 1);
    }

    @Test
    public void whileOlderMessagesLoadEachRowShowsItsOwnMessage() throws Exception {
        CommentsStore.Container container = server.store.container("chat-7", true, true, null);
        String guest = server.store.addUser("Gil Guest", "gil@example.com", "pw", false).uuid;
        // Fifteen messages dated 1000 to 15000, so "message 15" is the newest.
        for (int i = 1; i <= 15; i++) message(container, guest, "message " + i, 1000L * i);
        VFLiveChatFragment chat = VFLiveChatFragment.newInstance("chat-7", SdkHost.article("7"), SdkHost.settings());
        SdkHost.show(chat);
        RecyclerView list = chat.requireView().findViewById(R.id.chat_list);
        // The first page opens scrolled to its newest message.
        SdkHost.waitFor(() -> bottomRow(list, 10) != null && !list.canScrollVertically(1) && list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);

        // The server answers the older page only once the store is let go, so the loading row
        // stays on top of the first page meanwhile; under it comes the oldest message loaded.
        synchronized (server.store) {
            list.smoothScrollToPosition(0);
            // Eleven rows are the ten messages plus the loading row at position 0, so position 1
            // holds the oldest loaded message, "message 6".
            SdkHost.waitFor(() -> list.getAdapter().getItemCount() == 11 && list.findViewHolderForAdapterPosition(1) != null);
            assertEquals("message 6", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.row_chat_content)).getText().toString());
        }
        // Once the store is released the remaining five messages arrive, and all fifteen rows are
        // messages with no loading row left.
        SdkHost.waitFor(() -> list.getAdapter().getItemCount() == 15);
    }

    @Test
    public void aReplyQuotesTheMessageItAnswers() throws Exception {
        CommentsStore.Container container = server.store.container("chat-8", true, true, null);
        String guest = server.store.addUser("Gil Guest", "gil@example.com", "pw", false).uuid;
        CommentsStore.Content question = message(container, guest, "Who presents on Friday?", 1000L);
        // Changing parentUUID after message() turns the second message into a reply to the first
        // in the same container.
        message(container, guest, "I do", 2000L).parentUUID = question.uuid;
        VFLiveChatFragment chat = VFLiveChatFragment.newInstance("chat-8", SdkHost.article("8"), SdkHost.settings());
        SdkHost.show(chat);
        RecyclerView list = chat.requireView().findViewById(R.id.chat_list);
        // With both rows bound, the bottom row is the reply; it shows its own text and quotes the
        // question's text.
        SdkHost.waitFor(() -> bottomRow(list, 2) != null);
        assertEquals("I do", ((TextView) bottomRow(list, 2).findViewById(R.id.row_chat_content)).getText().toString());
        assertEquals("Who presents on Friday?", ((TextView) bottomRow(list, 2).findViewById(R.id.row_chat_replying_content)).getText().toString());
    }

    @Test
    public void anUnsentMessageIsBackWhenTheChatOpensAgain() throws Exception {
        // The container exists, but nothing is ever sent; only the text typed into the first
        // fragment is expected back.
        server.store.container("chat-7", true, true, null);
        VFLiveChatFragment first = VFLiveChatFragment.newInstance("chat-7", SdkHost.article("7"), SdkHost.settings());
        SdkHost.show(first);
        ((TextView) first.requireView().findViewById(R.id.chat_text)).setText("Half a thought");

        // A new fragment for the same container id must come up with the first fragment's unsent
        // text already in its input.
        VFLiveChatFragment again = VFLiveChatFragment.newInstance("chat-7", SdkHost.article("7"), SdkHost.settings());
        SdkHost.show(again);
        assertEquals("Half a thought", ((TextView) again.requireView().findViewById(R.id.chat_text)).getText().toString());
    }

    @Test
    public void aPageWithAMessageOfAClosedAccountStillLoads() throws Exception {
        CommentsStore.Container container = server.store.container("chat-8", true, true, null);
        message(container, server.store.addUser("Gil Guest", "gil@example.com", "pw", false).uuid, "message 0", 1000L);
        // The second message's author has no account any more.
        message(container, java.util.UUID.randomUUID().toString(), "message 1", 2000L);
        VFLiveChatFragment chat = VFLiveChatFragment.newInstance("chat-8", SdkHost.article("8"), SdkHost.settings());
        SdkHost.show(chat);
        LiveChatViewModel viewModel = new ViewModelProvider(chat).get(LiveChatViewModel.class);
        android.view.View loading = chat.requireView().findViewById(R.id.chat_loading);
        // The container's answer starts the page's load, which shows the loading view.
        SdkHost.waitFor(() -> viewModel.containerSettings != null && !loading.isShown());
        // Only the message whose author exists is listed, yet the page load still ends and hides
        // the loading view.
        assertEquals(1, ((RecyclerView) chat.requireView().findViewById(R.id.chat_list)).getAdapter().getItemCount());
        assertEquals("message 0", viewModel.chatContents.get(0).getChat().content);
    }

    @Test
    public void aSingleChatTurnedWithTheDeviceStillOpensItsReply() throws Exception {
        CommentsStore.Container container = server.store.container("chat-9", true, true, null);
        message(container, server.store.addUser("Gil Guest", "gil@example.com", "pw", false).uuid, "Worth a reply", 0L);
        VFLiveChatFragment chat = VFLiveChatFragment.newInstance("chat-9", SdkHost.article("9"), SdkHost.settings());
        SdkHost.show(chat);
        LiveChatViewModel viewModel = new ViewModelProvider(chat).get(LiveChatViewModel.class);
        // The settings and the one message must both be loaded, because the single-chat dialog is
        // built from them.
        SdkHost.waitFor(() -> viewModel.containerSettings != null && viewModel.chatContents.size() == 1);

        // A separate activity hosts the single-chat dialog so that the test can rotate it; the
        // MaterialComponents theme is set before setup creates the activity, since Material
        // widgets inflate only under such a theme.
        org.robolectric.android.controller.ActivityController<FragmentActivity> controller = org.robolectric.Robolectric.buildActivity(FragmentActivity.class);
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        controller.setup();
        SingleChatFragment.newInstance(viewModel.chatContents.get(0), viewModel.containerSettings, "chat-9", SdkHost.article("9"), SdkHost.settings())
                .showNow(controller.get().getSupportFragmentManager(), "singleChatFragment");
        android.content.res.Configuration turned = new android.content.res.Configuration(controller.get().getResources().getConfiguration());
        turned.orientation = android.content.res.Configuration.ORIENTATION_LANDSCAPE;
        // The configuration change can recreate the activity, so the dialog is looked up again by
        // tag on controller.get() afterwards.
        controller.configurationChange(turned);
        FragmentActivity activity = controller.get();
        SdkHost.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("singleChatFragment") != null
                && activity.getSupportFragmentManager().findFragmentByTag("singleChatFragment").getView() != null);
        // The dialog restored after rotation must still open the reply dialog, quoting the
        // original message's text.
        SdkHost.tap(activity.getSupportFragmentManager().findFragmentByTag("singleChatFragment").requireView().findViewById(R.id.single_chat_reply_circle));
        SdkHost.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("chatReplyFragment") != null
                && activity.getSupportFragmentManager().findFragmentByTag("chatReplyFragment").getView() != null);
        assertEquals("Worth a reply", ((TextView) activity.getSupportFragmentManager().findFragmentByTag("chatReplyFragment").requireView().findViewById(R.id.chat_reply_original_content)).getText().toString());
    }

    @Test
    public void theChatSettingsLoadAgainWhenRestoredAfterTheProcessIsKilled() throws Exception {
        server.store.container("chat-5", true, true, "Grand rounds");
        FragmentActivity first = SdkHost.show(ChatContainerSettingsFragment.newInstance("chat-5", SdkHost.settings()));
        android.os.Bundle saved = new android.os.Bundle();
        // Saves the first activity's state, including the shown settings dialog, into saved.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(first, saved);
        // A new activity from the saved state alone: the restored dialog has no container id of its own.
        org.robolectric.android.controller.ActivityController<FragmentActivity> controller = org.robolectric.Robolectric.buildActivity(FragmentActivity.class);
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        // setup(saved) rebuilds the fragment manager from the bundle alone, and the restored
        // dialog is then found under the tag "sdk-dialog".
        controller.setup(saved);
        com.dorvolia.src.fragments.chatContainerSettings.ChatContainerSettingsViewModel settingsModel = new ViewModelProvider(
                controller.get().getSupportFragmentManager().findFragmentByTag("sdk-dialog")).get(com.dorvolia.src.fragments.chatContainerSettings.ChatContainerSettingsViewModel.class);
        SdkHost.waitFor(() -> settingsModel.settingList.size() == 3);
        // The first setting holds the title the container was created with in the store.
        assertEquals("Grand rounds", settingsModel.settingList.get(0).value);
    }

    @Test
    public void aChatSettingsFetchThatFailsStopsTheLoadingView() throws Exception {
        // With the server stopped, the settings fetch fails, and the loading view must still end
        // up GONE.
        server.stop();
        ChatContainerSettingsFragment settings = ChatContainerSettingsFragment.newInstance("chat-4", SdkHost.settings());
        SdkHost.show(settings);
        android.view.View loading = settings.requireView().findViewById(R.id.chat_container_settings_loading);
        SdkHost.waitFor(() -> loading.getVisibility() == android.view.View.GONE);
    }

    @Test
    public void aChatFetchAnsweredWithAnErrorStatusEndsAsAFailedOne() throws Exception {
        // The chat service answers 404 on this path, to the chat and to its settings.
        com.dorvolia.src.Constants.liveChatBasePath = server.baseUrl() + "nowhere/";
        SdkHost.show(VFLiveChatFragment.newInstance("chat-4", SdkHost.article("4"), SdkHost.settings()));
        ChatContainerSettingsFragment settings = ChatContainerSettingsFragment.newInstance("chat-4", SdkHost.settings());
        SdkHost.show(settings);
        android.view.View loading = settings.requireView().findViewById(R.id.chat_container_settings_loading);
        // Both screens share the chat client: once it has no call left, each answer has been handled.
        java.lang.reflect.Field client = com.dorvolia.src.services.network.clients.RestClient.class.getDeclaredField("retrofit");
        client.setAccessible(true);
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) ((retrofit2.Retrofit) client.get(com.dorvolia.src.services.network.clients.LiveChatRestClient.getInstance())).callFactory()).dispatcher();
        // Done only when the loading view is gone, OkHttp is running no calls and the main looper
        // is idle, so no answer is still waiting for the main thread.
        SdkHost.waitFor(() -> loading.getVisibility() == android.view.View.GONE && calls.runningCallsCount() == 0
                && org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).isIdle());
    }

    @Test
    public void aSignInWhileOfflineLeavesTheChatShownOffline() throws Exception {
        server.store.container("chat-6", true, true, null);
        VFLiveChatFragment chat = VFLiveChatFragment.newInstance("chat-6", SdkHost.article("6"), SdkHost.settings());
        SdkHost.show(chat);
        // The send button's alpha is how this test reads the offline state: 0 means offline.
        android.view.View send = chat.requireView().findViewById(R.id.chat_send);
        android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager) DorvoLia.context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // Calling onLost on every registered network callback simulates losing the connection.
        for (android.net.ConnectivityManager.NetworkCallback callback : org.robolectric.Shadows.shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onLost(org.robolectric.shadows.ShadowNetwork.newInstance(1));
        }
        SdkHost.waitFor(() -> send.getAlpha() == 0f);

        // A moderator's sign-in shows the section tabs; the chat stays offline all the same.
        SdkHost.login(server, server.store.addUser("Hal Host", "hal@example.com", "pw", true));
        SdkHost.waitFor(() -> chat.requireView().findViewById(R.id.chat_section_holder).isShown());
        // Runs the main looper 400 ms ahead so that delayed UI updates after the sign-in happen
        // before the exact check that the send button is still at alpha 0.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        assertEquals(0f, send.getAlpha(), 0f);
    }

    /** A message of actor in container, as the chat service stores it. */
    private static CommentsStore.Content message(CommentsStore.Container container, String actor, String text, long time) {
        CommentsStore.Content content = new CommentsStore.Content();
        content.containerUUID = content.parentUUID = container.uuid;
        // The message is its own thread root; a caller may change parentUUID afterwards to make it
        // a reply.
        content.threadUUID = content.uuid;
        content.actorUUID = actor;
        content.text = text;
        content.dateCreated = time;
        // Appended in call order, which is the order the tests index into container.contents.
        container.contents.add(content);
        return content;
    }

    /** The row of the list's last message (of count), once the list shows it. */
    private static android.view.View bottomRow(RecyclerView list, int count) {
        // count - 1 is the last adapter position; findViewHolderForAdapterPosition returns null
        // while that row is not laid out.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(count - 1);
        // Also null when the adapter holds any other number of items, so waiting on this also
        // waits for the count.
        return list.getAdapter().getItemCount() == count && row != null ? row.itemView : null;
    }
}
