/*
 * Groups an icon image view and a text label in one object.
 */
package dk.meltatec.sponge;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
  ImageView icon;
  TextView label;
}
