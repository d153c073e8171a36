/*
 * Builds and starts share intents: to a chosen social app, through a system chooser, by email, or
 * as an SMS. Every entry point is a static method that takes a Context to start the activity. The
 * email path is driven by the nested EmailSettings builder. getEmailIntent builds the same intent
 * as sendEmail but returns it instead of starting it. Failures are handled differently per method:
 * an alert, a toast, a printed stack trace, or an exception thrown to the caller.
 */
package com.torbevel.avm.share;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.widget.Toast;

import com.torbevel.avm.R;
import com.torbevel.avm.utils.SimpleDialogManager;
import com.torbevel.avm.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * Share information with social networks, email or sms
 */
public class ShareAction {

    public static void socialShare(Context context, ShareType shareType, String subject, String prepareText) {
        // A launch intent exists only when the package is installed and has a launcher activity,
        // so it serves as an install check; it is never started itself.
        final Intent intent = context.getPackageManager().getLaunchIntentForPackage(shareType.getApplicationKey());
        if (intent != null) {
            final Intent shareIntent = new Intent();
            shareIntent.setType("text/plain");
            shareIntent.setAction(Intent.ACTION_SEND);
            // setPackage limits the send to that one app, so no chooser appears. If the app has no
            // text/plain ACTION_SEND handler, ActivityNotFoundException reaches the caller, since
            // startActivity is not wrapped.
            shareIntent.setPackage(shareType.getApplicationKey());
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            shareIntent.putExtra(Intent.EXTRA_TEXT, prepareText);
            context.startActivity(shareIntent);
        } else {
            SimpleDialogManager.showAlert(context, context.getString(R.string.msg_sorry), "App not found!");
        }
    }

    public static void simpleShare(Context context, String subject, String prepareText) {
        final Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/html");
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        // Html.fromHtml turns the markup into styled text, so tags such as <b> arrive as
        // formatting rather than literal characters.
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml(prepareText));
        // The chooser is shown even when only one app matches. Its title is fixed text, not a
        // resource.
        context.startActivity(Intent.createChooser(sharingIntent, "Share using"));
    }

    /**
     * <p/>
     * Send email
     *
     * @param context       {@link android.content.Context}
     * @param emailSettings  {@link EmailSettings}
     */
    public static void sendEmail(Context context, EmailSettings emailSettings) {
        final Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("message/rfc822");
        // The value from getSender becomes the only entry of the recipient array.
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{Utils.validString(emailSettings.getSender())});
        emailIntent.putExtra(Intent.EXTRA_TEXT, emailSettings.getMessage());
        //ATTACHMENT BLOCK
        if (emailSettings.getFiles() != null) {
            ArrayList<Uri> files = new ArrayList<Uri>();
            for (File file : emailSettings.getFiles()) {
                final Uri uri = Uri.fromFile(file);
                files.add(uri);
            }
            emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
        }
        //ATTACHMENT BLOCK END
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, Utils.validString(emailSettings.getTitle()));
        try {
            // getHeader() is the chooser title; the subject comes from getTitle() instead.
            context.startActivity(Intent.createChooser(emailIntent, emailSettings.getHeader()));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(context, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * <p/>
     * Send email create Intent
     *
     * @param emailSettings  {@link EmailSettings}
     */
    public static Intent getEmailIntent(EmailSettings emailSettings) {
        // Same intent as sendEmail but not started, so the caller decides how to launch it and
        // must handle a missing email app itself.
        final Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{Utils.validString(emailSettings.getSender())});
        emailIntent.putExtra(Intent.EXTRA_TEXT, emailSettings.getMessage());
        //ATTACHMENT BLOCK
        if (emailSettings.getFiles() != null) {
            ArrayList<Uri> files = new ArrayList<Uri>();
            for (File file : emailSettings.getFiles()) {
                final Uri uri = Uri.fromFile(file);
                files.add(uri);
            }
            emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
        }
        //ATTACHMENT BLOCK END
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, Utils.validString(emailSettings.getTitle()));
        return emailIntent;
    }

    public static void createSms(Context context, String message) {
        // Below KitKat (API 19) the intent targets the built-in messaging type. From KitKat on,
        // ACTION_SENDTO with a bare smsto: URI lets the default SMS app open with no recipient.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            final Intent sendIntent = new Intent(Intent.ACTION_VIEW);
            sendIntent.putExtra("sms_body", message);
            sendIntent.setType("vnd.android-dir/mms-sms");
            try {
                context.startActivity(sendIntent);
            } catch (ActivityNotFoundException exception) {
                // A missing SMS app is only logged; the user gets no feedback.
                exception.printStackTrace();
            }
        } else {
            final Uri sms_uri = Uri.parse("smsto:");
            final Intent sendIntent = new Intent(Intent.ACTION_SENDTO, sms_uri);
            sendIntent.putExtra("sms_body", message);
            try {
                context.startActivity(sendIntent);
            } catch (ActivityNotFoundException exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * <p/>
     * Preparing email configuration
     */
    public static class EmailSettings {

        private String title;
        private CharSequence message;
        private String header;
        private String sender;
        /**
         * Stays null unless setFiles is called, which skips the attachment block; neither
         * constructor sets it.
         */
        private List<File> files;

        public EmailSettings(String title, String message, String header, String sender) {
            this.title = title;
            this.message = message;
            this.header = header;
            this.sender = sender;
        }

        public EmailSettings() {
        }

        public String getSender() {
            return sender;
        }

        /**
         * Each setter returns this, so calls chain, e.g. new
         * EmailSettings().setTitle(t).setMessage(m).
         */
        public EmailSettings setSender(String sender) {
            this.sender = sender;
            return this;
        }

        public String getTitle() {
            return title;
        }

        public EmailSettings setTitle(String title) {
            this.title = title;
            return this;
        }

        public CharSequence getMessage() {
            return message;
        }

        public EmailSettings setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public String getHeader() {
            return header;
        }

        public EmailSettings setHeader(String header) {
            this.header = header;
            return this;
        }

        public EmailSettings setFiles(List<File> files) {
            this.files = files;
            return this;
        }

        public List<File> getFiles() {
            return files;
        }
    }

}
