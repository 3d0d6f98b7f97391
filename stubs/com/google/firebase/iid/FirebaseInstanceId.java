// Stand-in for Firebase's FirebaseInstanceId (firebase-iid): there are no Google servers here, so the instance id and
// its push token are made locally (random) and kept in memory until deleteInstanceId.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private final SecureRandom random = new SecureRandom();
    private String id;
    private String token;

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public Task<InstanceIdResult> getInstanceId() {
        final String currentId;
        final String currentToken;
        synchronized (this) {
            if (token == null) {
                id = UUID.randomUUID().toString().replace("-", "").substring(0, 11);
                byte[] bytes = new byte[64];
                random.nextBytes(bytes);
                StringBuilder sb = new StringBuilder(id).append(':');
                for (byte b : bytes) {
                    sb.append(String.format("%02x", b));
                }
                token = sb.toString();
            }
            currentId = id;
            currentToken = token;
        }
        // The task is already complete when it is returned, so its listeners run at once;
        // Firebase's task completes only after its servers answer.
        return Tasks.forResult((InstanceIdResult) new InstanceIdResult() {
            @Override
            public String getId() {
                return currentId;
            }

            @Override
            public String getToken() {
                return currentToken;
            }
        });
    }

    /** The current token, null until getInstanceId has made one. */
    public synchronized String getToken() {
        return token;
    }

    public synchronized void deleteInstanceId() throws IOException {
        // This only clears memory; Firebase's call blocks on the network.
        id = null;
        token = null;
    }
}
