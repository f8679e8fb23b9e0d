// Stand-in for Firebase App Indexing's user actions: keeps the actions in progress.
package com.google.firebase.appindexing;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseUserActions {
    private static final FirebaseUserActions INSTANCE = new FirebaseUserActions();
    private final List<Action> inProgress = new ArrayList<>();

    private FirebaseUserActions() {}

    public static FirebaseUserActions getInstance(Context context) { return INSTANCE; }

    public Task<Void> start(Action action) {
        // Unlike the real service, nothing is indexed, and the action only waits in this list
        // until end removes a match.
        inProgress.add(action);
        return Tasks.forResult(null);
    }

    public Task<Void> end(Action action) {
        for (int i = 0; i < inProgress.size(); i++) {
            Action a = inProgress.get(i);
            if (a.getType().equals(action.getType()) && String.valueOf(a.getUrl()).equals(String.valueOf(action.getUrl()))) {
                inProgress.remove(i);
                break;
            }
        }
        return Tasks.forResult(null);
    }
}
