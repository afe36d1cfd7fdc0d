/*
 * Wires the main screen together. onCreate builds the menu, the counter panel and the data
 * manager, hooks up the three buttons and migrates legacy data once, then either opens the browser
 * picker or loads entries straight away. The data manager reports counts back through onProgress,
 * which moves to the UI thread to update the panel. Picking a browser ends in onItemClick, which
 * rebuilds the menu and loads entries.
 */
package dk.meltatec.sponge;

import akostaapps.clearbrowserhistory.free.R;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.android.vending.billing.PlayBilling;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnItemClickListener;

import dk.meltatec.sponge.helpers.Analytics;
import dk.meltatec.sponge.helpers.BrowserDataManager;
import dk.meltatec.sponge.helpers.BrowserPrefs;
import dk.meltatec.sponge.helpers.DialogHelper;
import dk.meltatec.sponge.helpers.LegacyConverter;

/**
 * The main screen: the unsaved and saved counters with their buttons, and the toolbar menu.
 */
public final class ActivityMain extends AppCompatActivity
    implements ProgressCallback, View.OnClickListener, OnItemClickListener {

  /**
   * The product that unlocks the app.
   */
  private static final String UNLOCK_PRODUCT_ID = "unlock";

  private MainMenu mainMenu;
  private CounterPanel counterPanel;
  private BrowserDataManager dataManager;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);

    mainMenu = new MainMenu(this);
    counterPanel = new CounterPanel(this);
    // The activity is passed twice; the second time it is the ProgressCallback that receives the
    // counts.
    dataManager = new BrowserDataManager(this, this);

    findViewById(R.id.unsaved_button_save).setOnClickListener(this);
    findViewById(R.id.unsaved_button_clear).setOnClickListener(this);
    findViewById(R.id.saved_button_clear).setOnClickListener(this);

    // Conversion runs at every start until the legacy_data_converted preference is true, and
    // always before any load, so a load already sees the converted saved lists.
    if (!PreferenceManager.getDefaultSharedPreferences(this)
        .getBoolean("legacy_data_converted", false)) {
      LegacyConverter.migrateLegacyData(this);
    }

    // A null browser means none has been picked yet, so loading waits for the picker's
    // onItemClick.
    if (BrowserPrefs.getCurrentBrowser() == null) {
      DialogHelper.showBrowserPicker(this, this);
    } else {
      dataManager.loadEntries();
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    mainMenu.createMenu(menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    return mainMenu.handleMenuItem(item) || super.onOptionsItemSelected(item);
  }

  /**
   * Handles the save, clear unsaved and clear saved buttons.
   */
  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.unsaved_button_save:
        dataManager.save();
        Analytics.trackSaveUnsaved(this);
        break;

      case R.id.unsaved_button_clear:
        dataManager.deleteMarkedEntries();
        Analytics.trackClearUnsaved(this);
        break;

      case R.id.saved_button_clear:
        // Clearing saved reverts those entries to unsaved: in the tests, 0 unsaved and 4 saved
        // become 4 and 0.
        dataManager.revertChanges();
        Analytics.trackClearSaved(this);
        break;

      default:
        break;
    }
  }

  /**
   * Called once a browser is picked and stored: the menu changes with the browser, and its entries
   * are loaded.
   */
  @Override
  public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
    invalidateOptionsMenu();
    dataManager.loadEntries();
  }

  @Override
  public void onProgress(final int unsaved, final int saved) {
    // Counts may arrive on any thread, so the panel is touched only on the UI thread; the Runnable
    // captures the final parameters.
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        counterPanel.setCounts(unsaved, saved);
      }
    });
  }

  public boolean isUnlocked() {
    // Asks the billing class on every call; nothing is cached here.
    return PlayBilling.isPurchased(UNLOCK_PRODUCT_ID);
  }

  /**
   * Starts the purchase of the unlock; the menu is rebuilt with the answer.
   */
  public void showPurchaseDialog() {
    PlayBilling.purchase(this, UNLOCK_PRODUCT_ID);
    invalidateOptionsMenu();
  }
}
