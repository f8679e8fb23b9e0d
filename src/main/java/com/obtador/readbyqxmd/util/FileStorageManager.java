/*
 * Creates per-user files in either the public Downloads folder or app-private storage, and builds
 * FileProvider content URIs for file paths. It is a lazily created singleton. setContext must be
 * called before createFile, because the storage choice and the internal directory read the stored
 * context, while getUri takes its own context. Each user gets a folder named from their
 * identifier, and createFile prefers the external folder when write permission is granted.
 */
package com.obtador.readbyqxmd.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.obtador.readbyqxmd.managers.CrashLogManager;
import com.obtador.readbyqxmd.model.db.DBUser;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

public class FileStorageManager {

    enum StorageMedium {
        EXTERNAL, INTERNAL, UNAVAILABLE
    }

    private static FileStorageManager instance;

    private static final String TAG = "FileStorageManager";

    private Context context;

    private FileStorageManager() {}

    public static FileStorageManager getInstance() {
        if (instance == null) {
            instance = new FileStorageManager();
        }
        return instance;
    }

    /**
     * The stored context is used for the permission check and for getFilesDir. Without it,
     * createFile throws NullPointerException.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Returns null when the name is null or empty, when the user is null, or when neither folder
     * exists. Otherwise it returns the File even if creating it on disk failed.
     */
    public File createFile(String filename, DBUser user) {
        File file = null;

        if(filename != null && !filename.isEmpty() && user != null) {
            switch(getStorageMedium(user)) {
                case EXTERNAL:
                    file = new File(getExternalDirectory(user), filename);
                    break;

                case INTERNAL:
                    file = new File(getInternalDirectory(user), filename);
                    break;

                default:
                    break;
            }

            if (file != null ) {
                try {
                    // createNewFile returns false for an existing file and leaves it untouched.
                    // The permissions that follow make the file readable by everyone and writable
                    // only by its owner.
                    file.createNewFile();
                    file.setReadable(true, false);
                    file.setWritable(true, true);
                }
                catch(IOException e) {
                    // This goes to this package's Log, whose e method discards its input, so the
                    // failure is silent.
                    Log.e(TAG, e.toString());
                }
            }
        }
        return file;
    }

    private StorageMedium getStorageMedium(DBUser user) {
        // External storage needs both the WRITE_EXTERNAL_STORAGE grant and a folder that exists.
        // getExternalDirectory tries mkdir first, so this exists check also covers a mkdir that
        // failed.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                getExternalDirectory(user).exists()) {
            return StorageMedium.EXTERNAL;

        } else if (getInternalDirectory(user).exists()) {
            return StorageMedium.INTERNAL;

        } else {
            return StorageMedium.UNAVAILABLE;
        }
    }

    private File getExternalDirectory(DBUser user) {
        File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), getDirectoryName(user));
        if (!directory.exists()) {
            // mkdir creates only the last path segment, so the folder is created only when the
            // Downloads directory already exists.
            directory.mkdir();
        }
        return directory;
    }

    private File getInternalDirectory(DBUser user) {
        File directory = new File(context.getFilesDir() + "/" + getDirectoryName(user));
        if (!directory.exists()) {
            directory.mkdir();
            // The folder is made readable by everyone only when it is first created; a folder that
            // already exists keeps its current permissions.
            directory.setReadable(true, false);
        }
        return directory;
    }

    private String getDirectoryName(DBUser user) {
        // Locale.US keeps the digits ASCII. For example, identifier 42 gives "Read-42".
        return String.format(Locale.US, "Read-%d", user.getIdentifier());
    }

    /**
     * Returns null for a null or empty path, a null user or a null context. The user is checked
     * but not otherwise used.
     */
    public Uri getUri(String filePath, DBUser activeUser, Context context) {

        Uri fileUri = null;
        if (filePath != null && activeUser != null && context != null && !filePath.isEmpty()) {
            try {
                // The authority is the package name followed by
                // ".com.obtador.readbyqxmd.provider". FileProvider throws IllegalArgumentException
                // when the path lies outside the roots set up for that authority; the error is
                // logged and null is returned.
                fileUri = FileProvider.getUriForFile(
                        context,
                        context.getApplicationContext().getPackageName() + ".com.obtador.readbyqxmd.provider",
                        new File(filePath)
                );
            } catch (IllegalArgumentException e) {
                CrashLogManager.getInstance().logHandledException(e);
            }
        }

        return fileUri;

    }
}
