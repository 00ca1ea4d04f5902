/* Stands in for ChoosePhotoHelper's FileUtilsKt (not served here): a content Uri for a file, from the app's FileProvider. */
package com.aminography.choosephotohelper.utils;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public final class FileUtilsKt {

    public static Uri uriFromFile(Context context, String authority, File file) {
        return FileProvider.getUriForFile(context, authority, file);
    }
}
