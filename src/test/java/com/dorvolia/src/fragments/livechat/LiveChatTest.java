package com.dorvolia.src.fragments.livechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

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
        CommentsStore.User host = SdkHost.login(server, server.store.addUser("Hal Host", "hal@example.com", "pw", true));
        VFLiveChatFragment chat = VFLiveChatFragment.newInstance("chat-42", SdkHost.article("42"), SdkHost.settings());
        FragmentActivity activity = SdkHost.show(chat);
        LiveChatViewModel viewModel = new ViewModelProvider(chat).get(LiveChatViewModel.class);
        SdkHost.waitFor(() -> viewModel.containerSettings != null && server.feed().hasSubscriber("livechat/" + server.store.container("chat-42", true, false, null).uuid));
        CommentsStore.Container container = server.store.container("chat-42", true, false, null);

        String[] sent = {"pending"};
        viewModel.sendMessage("Hello, chat", error -> sent[0] = error);
        // The new message reaches the list through the event feed.
        SdkHost.waitFor(() -> sent[0] == null && viewModel.chatContents.size() == 1);
        ChatContent message = viewModel.chatContents.get(0);
        assertEquals("Hello, chat", message.getChat().content);
        assertEquals(host.uuid, message.getUser().uuid);

        // On the default screen the list shows the message above the post bar; a tap on its text
        // opens it as a single chat.
        RecyclerView list = chat.requireView().findViewById(R.id.chat_list);
        SdkHost.waitFor(() -> list.getChildCount() == 1);
        assertTrue(chat.requireView().findViewById(R.id.chat_text).getHeight() > 0);
        SdkHost.tap(list.getChildAt(0).findViewById(R.id.row_chat_content));
        SdkHost.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("singleChatFragment") != null);
        SingleChatFragment single = (SingleChatFragment) activity.getSupportFragmentManager().findFragmentByTag("singleChatFragment");
        SdkHost.tap(single.requireView().findViewById(R.id.single_chat_like_circle));
        SdkHost.waitFor(() -> container.contents.get(0).likes.contains(host.uuid));

        ChatReplyFragment reply = ChatReplyFragment.newInstance(message, viewModel.containerSettings, "chat-42", SdkHost.article("42"), SdkHost.settings());
        SdkHost.show(reply);
        com.dorvolia.src.fragments.chatReply.ChatReplyViewModel replyModel = new ViewModelProvider(reply).get(com.dorvolia.src.fragments.chatReply.ChatReplyViewModel.class);
        replyModel.sendMessage("Welcome!", error -> sent[0] = error == null ? "replied" : error);
        SdkHost.waitFor(() -> "replied".equals(sent[0]));
        assertEquals(2, container.contents.size());
        assertEquals(container.contents.get(0).uuid, container.contents.get(1).parentUUID);
        SdkHost.waitFor(() -> list.getChildCount() == 2);
        assertEquals("Replying to Hal Host", ((TextView) list.getChildAt(1).findViewById(R.id.row_chat_replying_text)).getText().toString());

        ChatContainerSettingsFragment settings = ChatContainerSettingsFragment.newInstance("chat-42", SdkHost.settings());
        SdkHost.show(settings);
        com.dorvolia.src.fragments.chatContainerSettings.ChatContainerSettingsViewModel settingsModel = new ViewModelProvider(settings).get(com.dorvolia.src.fragments.chatContainerSettings.ChatContainerSettingsViewModel.class);
        SdkHost.waitFor(() -> settingsModel.settingList.size() == 3);
        for (ContainerSetting setting : settingsModel.settingList) if (setting.id == ContainerSettingKey.displayName) setting.setValue("Journal club");
        settingsModel.updateSettings();
        SdkHost.waitFor(() -> "Journal club".equals(container.title));
        assertTrue(viewModel.chatContents.size() >= 1);
    }
}
