/*
 * Backs the browser picker's list with a fixed array of package names, and getItem hands a package
 * name to whoever handles the pick. Each row shows the installed app's label and icon, or the bare
 * package name when the app is missing.
 */
package dk.meltatec.sponge;

import akostaapps.clearbrowserhistory.free.R;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import dk.meltatec.sponge.helpers.PackageInfoHelper;

/**
 * Lists the supported browsers for the browser picker: the stock browser first, then Chrome.
 */
public final class BrowserListAdapter extends BaseAdapter {

  /**
   * Order matters: the array index is the position used for picking, with 0 for the stock browser
   * and 1 for the next.
   */
  private static final String[] BROWSERS = {"com.android.browser", "com.android.chrome"};
  private final Activity activity;

  public BrowserListAdapter(Activity activity) {
    this.activity = activity;
  }

  @Override
  public int getCount() {
    return BROWSERS.length;
  }

  @Override
  public Object getItem(int position) {
    return BROWSERS[position];
  }

  @Override
  public long getItemId(int position) {
    // The array never changes, so positions are stable and can serve as ids.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
    // Rows are recycled: a new row stores a ViewHolder in its tag, and a reused row reads it back
    // instead of looking up its views again.
    if (convertView == null) {
      convertView = activity.getLayoutInflater().inflate(R.layout.browser_list_item, parent, false);
      holder = new ViewHolder();
      holder.icon = (ImageView) convertView.findViewById(R.id.browser_icon);
      holder.label = (TextView) convertView.findViewById(R.id.browser_label);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }

    // A browser that is not installed shows its package name and no icon.
    String packageName = BROWSERS[position];
    if (PackageInfoHelper.isPackageInstalled(activity, packageName)) {
      holder.label.setText(PackageInfoHelper.getAppLabel(packageName));
      holder.icon.setImageDrawable(PackageInfoHelper.getAppIcon(packageName));
    } else {
      holder.label.setText(packageName);
      holder.icon.setImageDrawable(null);
    }
    return convertView;
  }
}
