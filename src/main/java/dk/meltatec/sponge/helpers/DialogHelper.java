/*
 * Builds and shows the app's themed dialogs: two info dialogs whose OK buttons only close them,
 * and a list dialog for picking a browser. The picker wraps the caller's listener in
 * BrowserPickListener, so a pick is stored as a preference before the caller hears of it. The
 * picker's header text depends on which installed apps can open a web address.
 */
package dk.meltatec.sponge.helpers;

import akostaapps.clearbrowserhistory.free.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ListHolder;
import com.orhanobut.dialogplus.OnItemClickListener;

import dk.meltatec.sponge.BrowserListAdapter;

import java.util.List;

public final class DialogHelper {

  /**
   * Shows the sync information dialog.
   * 
   * @param context The current context.
   */
  public static void showSyncDialog(final Context context) {
    final AlertDialog.Builder builder =
        new AlertDialog.Builder(
            new ContextThemeWrapper(context, R.style.MaterialThemeDialog));

    final SpannableString message =
        new SpannableString(String.format(
            context.getString(R.string.synchronization_info_dialog_message),
            context.getString(R.string.link_sync_blog_post)));

    // Marks web addresses in the formatted message as URL spans.
    Linkify.addLinks(message, Linkify.WEB_URLS);
    builder.setMessage(message).setTitle(R.string.chrome_sync_dialog_title);

    builder.setPositiveButton("OK", new SyncDialogListener());

    final AlertDialog dialog = builder.create();
    // show() must come first because the message TextView is only available once the dialog is
    // shown. The next line sets a link movement method on it so the linkified spans respond to
    // taps.
    dialog.show();

    ((TextView) dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
  }

  /**
   * Shows the info dialog.
   * 
   * @param context The current context.
   */
  public static void showInfoDialog(final Context context) {
    final AlertDialog.Builder builder =
        new AlertDialog.Builder(
            new ContextThemeWrapper(context, R.style.MaterialThemeDialog));

    builder.setMessage(context.getString(R.string.info_dialog_message)).setTitle(R.string.info_dialog_title);
    builder.setPositiveButton("OK", new InfoDialogListener());
    final AlertDialog dialog = builder.create();
    dialog.show();
  }

  /**
   * Shows the browser picker.
   * 
   * @param activity The current activity.
   * @param listener The listener notified when a browser is picked.
   */
  public static void showBrowserPicker(final Activity activity, final OnItemClickListener listener) {

    // Inflated without a parent, and the reference is kept so its message can be replaced below
    // before the dialog is shown.
    final View header = activity.getLayoutInflater().inflate(R.layout.pick_browser_header, null);

    final DialogPlus dialog =
        DialogPlus.newDialog(activity).setContentHolder(new ListHolder())
            .setAdapter(new BrowserListAdapter(activity)).setOnItemClickListener(new BrowserPickListener(activity, listener))
            .setHeader(header).setCancelable(true).setGravity(Gravity.CENTER).create();
    
    final PackageManager pm = activity.getPackageManager();
    
    // Asks which activities can view a web address, as a proxy for the installed browsers.
    final Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setData(Uri.parse("http://site.example"));
    final List<ResolveInfo> availableApps = pm.queryIntentActivities(intent, 0);
    
    boolean thirdPartyBrowserExists = false;
    
    // Any handler whose package is neither of the two built-in ones counts as a third-party
    // browser. For example, handlers {built-in, other app} set the flag, while an empty list, or
    // one holding only the two built-in packages, leaves it false.
    if (availableApps.size() > 0) {
      for (final ResolveInfo app : availableApps) {
        if (!app.activityInfo.packageName.equals("com.android.browser") && !app.activityInfo.packageName.equals("com.android.chrome")) {
          thirdPartyBrowserExists = true;
          break;
        }
      }
    }
    
    // With no third-party browser, the header's default text is swapped for a message saying so.
    if (!thirdPartyBrowserExists) {
      final TextView message = (TextView) header.findViewById(R.id.dialog_message);
      message.setText(activity.getString(R.string.pick_browser_message_no_third_party_browsers));
    }
    dialog.show();
  }

}
