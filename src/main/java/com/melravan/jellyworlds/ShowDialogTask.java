/*
 * Runnable that builds and shows a HelpDialog, then wires its close button to a
 * DialogDismissListener.
 */
package com.melravan.jellyworlds;

import android.widget.Button;

class ShowDialogTask implements Runnable {
  final MainActivity activity;

  ShowDialogTask(MainActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void run() {
    HelpDialog dialog = new HelpDialog(activity, R.style.customdialog);
    dialog.show();
    // Looked up after show(), since a Dialog runs onCreate on its first show.
    Button closeButton = (Button) dialog.findViewById(R.id.clbutton);
    closeButton.setOnClickListener(new DialogDismissListener(this, dialog));
  }
}
