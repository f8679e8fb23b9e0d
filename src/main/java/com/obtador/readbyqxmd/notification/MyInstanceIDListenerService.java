package com.obtador.readbyqxmd.notification;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.obtador.readbyqxmd.managers.BackgroundTaskManager;
import com.obtador.readbyqxmd.managers.UserManager;
import com.obtador.readbyqxmd.model.db.User;
import com.obtador.readbyqxmd.util.Logger;

public class MyInstanceIDListenerService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        String regToken = FirebaseInstanceId.getInstance().getToken();
        Logger.log(this, "Refreshed token");

        // get user
        User user = UserManager.getInstance().getUser();

        // Without a signed-in user the new token is neither flagged nor uploaded.
        if (user == null) {
            // we don't have a valid user object, there is nothing further to do
            return;
        }

        // reset token saved state
        user.setPnTokenSaved(false);
        user.update();

        // launch the background task that saves the token to the server, unless it is already running
        BackgroundTaskManager bm = BackgroundTaskManager.getInstance();
        // If the save task is already running, no second one is started.
        if (!bm.isTaskRunning("TASK_ID_UPDATE_PN_TOKEN")) {
            bm.updatePushToken(regToken);
        }
    }
}
