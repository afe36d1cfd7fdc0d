/*
 * Immutable holder for the two title strings; its fields are package-private, so only code in the
 * dialog package reads them.
 */
package dk.meltatec.rating.dialog;

/**
 * The texts of a rate dialog: its title in two parts.
 */
public final class RateDialogContent {

  final String titleFirstPart;
  final String titleSecondPart;

  public RateDialogContent(String titleFirstPart, String titleSecondPart) {
    this.titleFirstPart = titleFirstPart;
    this.titleSecondPart = titleSecondPart;
  }
}
