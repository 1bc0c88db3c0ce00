/*
 * Click handler for a HelpDialog's button: dismisses the dialog it was built with, then calls
 * buttonSound.f() only while the static effectEnabled flag is true.
 */
package com.melravan.jellyworlds;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {
  final ShowDialogTask owner;
  private final HelpDialog dialog;
  DialogDismissListener(ShowDialogTask showDialogTask, HelpDialog dialog) {
    super();
    this.owner = showDialogTask; 
    this.dialog=dialog;
  }
  @Override
  public void onClick(View v) {
    dialog.dismiss();
    if(MainActivity.effectEnabled) {
      MainActivity.buttonSound.f();
    }
  }
}
