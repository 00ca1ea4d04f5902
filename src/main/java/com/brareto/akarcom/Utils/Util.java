package com.brareto.akarcom.Utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.widget.EditText;

import com.brareto.akarcom.R;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Okio;

/** Helpers the screens share. */
public class Util {

    /** The device's language code ("en", "ar"). */
    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /** The message a failed request shows. */
    public static String handleException(Context context, Throwable t) {
        boolean connection = t instanceof SocketException || t instanceof UnknownHostException
                || t instanceof InterruptedIOException;
        return context.getString(connection ? R.string.msg_check_connection : R.string.msg_error);
    }

    /** A "please wait" dialog the caller shows and hides. */
    public static ProgressDialog loadProgress(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(context.getString(R.string.msg_please_wait));
        dialog.setCancelable(false);
        return dialog;
    }

    // The checks below mark a failing field with its message, focus it and return false.

    private static boolean fail(EditText field, Context context, int message) {
        field.setError(context.getString(message));
        field.requestFocus();
        return false;
    }

    public static boolean checkError(EditText field, Context context) {
        return !field.getText().toString().trim().isEmpty() || fail(field, context, R.string.msg_required_field);
    }

    /** The video link may be left empty; otherwise it must be a web URL. */
    public static boolean checkErrorVideo(EditText field, Context context) {
        String url = field.getText().toString().trim();
        return url.isEmpty() || Patterns.WEB_URL.matcher(url).matches() || fail(field, context, R.string.msg_invalid_url);
    }

    public static boolean checkEmail(EditText field, Context context) {
        return Patterns.EMAIL_ADDRESS.matcher(field.getText().toString().trim()).matches()
                || fail(field, context, R.string.msg_invalid_email);
    }

    public static boolean checkPassSize(EditText field, Context context) {
        return field.getText().length() >= 6 || fail(field, context, R.string.msg_short_password);
    }

    /** The confirmation must equal the password; the error goes on the confirmation. */
    public static boolean checkMatch(Context context, EditText password, EditText confirm) {
        return password.getText().toString().equals(confirm.getText().toString())
                || fail(confirm, context, R.string.msg_password_mismatch);
    }

    /** The local number, without the country code: digits only, at least 9 of them. */
    public static boolean checkPhoneSize(EditText field, Context context) {
        return field.getText().toString().trim().matches("\\d{9,}") || fail(field, context, R.string.msg_invalid_phone);
    }

    /** Sets the app's locale on the given context's and the application's resources. */
    public static void changeLang(Context context, String lang) {
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        for (Resources res : new Resources[]{context.getResources(), context.getApplicationContext().getResources()}) {
            Configuration config = new Configuration(res.getConfiguration());
            config.setLocale(locale);
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
    }

    public static void setConfig(String lang, Context context) {
        changeLang(context, lang);
    }

    /** The file path behind a gallery uri, or the uri's own path when MediaStore has none. */
    public static String getRealPathFromURI(Context context, Uri uri) {
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if (column >= 0 && cursor.moveToFirst()) {
                path = cursor.getString(column);
            }
            cursor.close();
        }
        return path != null ? path : uri.getPath();
    }

    /** Turns the bitmap upright as the EXIF orientation of the file at path says; unchanged if unreadable. */
    public static Bitmap modifyImgOrientation(Bitmap bitmap, String path) {
        int degrees;
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90: degrees = 90; break;
                case ExifInterface.ORIENTATION_ROTATE_180: degrees = 180; break;
                case ExifInterface.ORIENTATION_ROTATE_270: degrees = 270; break;
                default: return bitmap;
            }
        } catch (IOException e) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Scales the bitmap to fit inside maxW x maxH, keeping its aspect ratio. */
    public static Bitmap scaleBitmap(Bitmap bitmap, int maxW, int maxH) {
        float ratio = Math.min((float) maxW / bitmap.getWidth(), (float) maxH / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * ratio)),
                Math.max(1, Math.round(bitmap.getHeight() * ratio)), true);
    }

    public static String encodedBase64(Bitmap bitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        return Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
    }

    public static Bitmap decodedBase64(String encoded) {
        byte[] bytes = Base64.decode(encoded, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** The image behind uri as a JPEG form-data part; null (which Retrofit skips) if it cannot be read. */
    public static MultipartBody.Part convertImgToFile(String partName, Context context, Uri uri, String fileName) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            byte[] bytes = Okio.buffer(Okio.source(in)).readByteArray();
            return MultipartBody.Part.createFormData(partName, fileName, RequestBody.create(MediaType.parse("image/jpeg"), bytes));
        } catch (IOException e) {
            return null;
        }
    }

    /** A backend date ("yyyy-MM-dd HH:mm:ss") as "hh:mm a" when it is today, else "dd/MM/yyyy". */
    public static String getFormattedTime(String date) {
        try {
            Date d = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(date);
            SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
            boolean today = day.format(d).equals(day.format(new Date()));
            return new SimpleDateFormat(today ? "hh:mm a" : "dd/MM/yyyy", Locale.getDefault()).format(d);
        } catch (ParseException e) {
            return date;
        }
    }

    public static void onPrintLog(Object object) {
        Log.d("Util", new Gson().toJson(object));
    }

    // No Toasty library is used anywhere in the app, so there is nothing to set up.
    public static void setToasty(Context context) {
    }

    public static void share_twitter(Context context, String text, String url) {
        share(context, "com.twitter.android", text + " " + url,
                "https://twitter.com/intent/tweet?text=" + Uri.encode(text) + "&url=" + Uri.encode(url));
    }

    public static void share_whats(Context context, String text, String url) {
        share(context, "com.whatsapp", text + "\n" + url, null);
    }

    public static void share_face(Context context, String url) {
        share(context, "com.facebook.katana", url, "https://www.facebook.com/sharer/sharer.php?u=" + Uri.encode(url));
    }

    public static void share_app_twitter(Context context, String url) {
        share_twitter(context, context.getString(R.string.app_name), url);
    }

    public static void share_app_whats(Context context, String url) {
        share_whats(context, context.getString(R.string.app_name), url);
    }

    /** Sends text to the app pkg when installed, else opens webUrl, else (no webUrl) offers a chooser. */
    private static void share(Context context, String pkg, String text, String webUrl) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        boolean installed;
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        if (installed) {
            context.startActivity(intent.setPackage(pkg));
        } else if (webUrl != null) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl)));
        } else {
            context.startActivity(Intent.createChooser(intent, null));
        }
    }
}
