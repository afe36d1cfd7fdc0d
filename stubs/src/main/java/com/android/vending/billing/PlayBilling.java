/*
 * Stand-in for Google Play billing (a billing service, not rebuilt): every product is unpaid and
 * a purchase is never paid. Only a test's own call to setPurchased makes a product purchased.
 */
package com.android.vending.billing;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

public final class PlayBilling {

  private static final Set<String> purchased = new HashSet<>();

  public static boolean isPurchased(String productId) {
    return purchased.contains(productId);
  }

  /**
   * Starts the purchase of a product and answers whether it was paid: never, here.
   */
  public static boolean purchase(Activity activity, String productId) {
    // Starts nothing; both arguments are ignored.
    return false;
  }

  public static void setPurchased(String productId, boolean paid) {
    if (paid) {
      purchased.add(productId);
    } else {
      purchased.remove(productId);
    }
  }
}
